/*
 * Wraps a texture with a position and a size, and draws it plain, tinted gray, mirrored, or
 * shifted sideways. pointnull releases the texture.
 */
package com.tool;

import loon.core.graphics.LColor;
import loon.core.graphics.opengl.GLEx;
import loon.core.graphics.opengl.LTexture;

public class MyImage {
	private LTexture image;
	private int x;
	private int y;
	private int w;
	private int h;
	// 放大或缩小
	private float bei;
	private float bei_speed = 0.01f;
	private int count;

	public MyImage(String url, int x, int y) {
		image = new LTexture("assets/" + url);
		this.x = x;
		this.y = y;
		// Width and height are read from the texture once. setW and setH change only these fields,
		// not the drawn size.
		this.w = image.getWidth();
		this.h = image.getHeight();
		bei = -0.02f;
	}

	public MyImage(LTexture image, int x, int y) {
		this.image = image;
		this.x = x;
		this.y = y;
		this.w = image.getWidth();
		this.h = image.getHeight();
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getW() {
		return w;
	}

	public void setW(int w) {
		this.w = w;
	}

	public int getH() {
		return h;
	}

	public void setH(int h) {
		this.h = h;
	}

	public void pointnull() {
		// Disposes the texture, including one passed to the second constructor, and clears the
		// field.
		image.dispose();
		image = null;
	}

	public void paint(GLEx g) {
		try {
			// Any exception thrown while drawing is discarded, so a failed draw skips this image
			// without stopping the frame.
			g.drawTexture(image, x, y);
		} catch (Exception e) {
		}
	}

	public void paintGray(GLEx g) {
		try {
			g.drawTexture(image, x, y, LColor.gray);
		} catch (Exception e) {
		}
	}

	public void paintMirror(GLEx g) {
		try {
			g.drawTexture(image, x, y, GLEx.Direction.TRANS_MIRROR);
		} catch (Exception e) {
		}
	}

	public void paintMirrorGray(GLEx g) {
		try {
			g.drawTexture(image, x, y, LColor.gray, GLEx.Direction.TRANS_MIRROR);
		} catch (Exception e) {
		}
	}

	public void paintx(GLEx g, int xlen) {
		try {
			// xlen shifts only this one draw; x itself stays the same.
			g.drawTexture(image, x + xlen, y);
		} catch (Exception e) {
		}
	}

}
