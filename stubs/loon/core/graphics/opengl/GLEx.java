// Stand-in for the LGame (loon) engine's GLEx: it takes every drawing call this game makes. The
// engine's renderer is not rebuilt, so nothing is drawn.
package loon.core.graphics.opengl;

import loon.core.geom.Matrix;
import loon.core.graphics.LColor;

public class GLEx {

	public enum Direction {
		TRANS_MIRROR
	}

	public void drawTexture(LTexture texture, float x, float y) {
	}

	public void drawTexture(LTexture texture, float x, float y, float rotation) {
	}

	public void drawTexture(LTexture texture, float x, float y, LColor color) {
	}

	public void drawTexture(LTexture texture, float x, float y, Direction dir) {
	}

	public void drawTexture(LTexture texture, float x, float y, LColor color, Direction dir) {
	}

	public void setClip(int x, int y, int width, int height) {
	}

	public void setAlphaValue(int alpha) {
	}

	public void setColor(LColor color) {
	}

	public void setColor(int rgb) {
	}

	public void resetColor() {
	}

	public void setBlendMode(int mode) {
	}

	public void fillRect(int x, int y, int width, int height) {
	}

	public void fillArc(int x, int y, int width, int height, int start, int end) {
	}

	public void setMatrixMode(Matrix matrix) {
	}
}
