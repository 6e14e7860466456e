/*
 * Screen contract MyCanvas drives: init on switch, gamelogic and paint per frame, touches
 * forwarded, gc before replacement.
 */
package com.quatanex.gamework;

import loon.core.graphics.opengl.GLEx;

public abstract class GameMain {

	public abstract void init();

	public abstract void gamelogic();

	public abstract void paint(GLEx g);

	public abstract void gc();

	public abstract void MouseUp(int x, int y);

	public abstract void MouseDown(int x, int y);

	public abstract void MouseMove(int x, int y);

}
