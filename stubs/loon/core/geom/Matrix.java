// Stand-in for the LGame (loon) engine's 2D Matrix: an affine 3x3 matrix with the operations this
// game uses. Each of rotation, translation and scale sets the matrix anew; add appends another.
package loon.core.geom;

public class Matrix {

	/** Row-major: x' = v[0]x + v[1]y + v[2], y' = v[3]x + v[4]y + v[5]. */
	private final float[] v = { 1, 0, 0, 0, 1, 0, 0, 0, 1 };

	private void set(float a, float b, float c, float d, float e, float f) {
		v[0] = a;
		v[1] = b;
		v[2] = c;
		v[3] = d;
		v[4] = e;
		v[5] = f;
	}

	/** Rotation by the angle in degrees. */
	public void rotation(float angle) {
		double r = Math.toRadians(angle);
		float c = (float) Math.cos(r), s = (float) Math.sin(r);
		set(c, -s, 0, s, c, 0);
	}

	public void translation(float x, float y) {
		set(1, 0, x, 0, 1, y);
	}

	public void scale(float sx, float sy) {
		set(sx, 0, 0, 0, sy, 0);
	}

	/** Applies m after this matrix. */
	public void add(Matrix m) {
		float[] a = m.v;
		set(a[0] * v[0] + a[1] * v[3], a[0] * v[1] + a[1] * v[4], a[0] * v[2] + a[1] * v[5] + a[2],
				a[3] * v[0] + a[4] * v[3], a[3] * v[1] + a[4] * v[4], a[3] * v[2] + a[4] * v[5] + a[5]);
	}
}
