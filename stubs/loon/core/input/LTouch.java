// Stand-in for the LGame (loon) engine's LTouch: a touch in the setting's coordinates.
package loon.core.input;

public class LTouch {

	private final float x;
	private final float y;

	public LTouch(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
