/*
 * Screen that closes the app: init calls finish on the activity held in MyActivity.am, and its
 * per-frame logic, paint, touch handlers and gc are all empty.
 */
package com.game;

import com.quatanex.gamework.GameMain;
import com.quatanex.gamework.MyActivity;

import loon.core.graphics.opengl.GLEx;

public class GameExit extends GameMain{

	@Override
	public void init() {
		MyActivity.am.finish();	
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
