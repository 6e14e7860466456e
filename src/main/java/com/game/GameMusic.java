/*
 * Screen built on GameMain in which every hook is empty: init, logic, paint, the three touch
 * handlers and gc do nothing.
 */
package com.game;

import com.quatanex.gamework.GameMain;

import loon.core.graphics.opengl.GLEx;

public class GameMusic extends GameMain{

	@Override
	public void init() {
	}

	@Override
	public void gamelogic() {
	}

	@Override
	public void paint(GLEx g) {
	}

	@Override
	public void MouseDown(int x, int y) {	
	}

	@Override
	public void MouseUp(int x, int y) {
	}

	@Override
	public void MouseMove(int x, int y) {
	}

	@Override
	public void gc() {
	}

}
