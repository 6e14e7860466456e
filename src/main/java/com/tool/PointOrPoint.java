/*
 * Turns a segment between two integer points into parallel x and y arrays, with one sample per
 * unit along the longer axis, ordered from (x1,y1) to (x2,y2). The arrays live in static fields
 * shared by all callers. setPoint must run before getKx or getKy, and each getter adds a wave
 * offset to its array in place.
 */
package com.tool;

public class PointOrPoint {

	private static int[] Kx;
	private static int[] Ky;
	private static boolean vertical=false;
	/**
	 * A vertical line sets vertical and returns 0. setPoint must check vertical right after
	 * this call.
	 */
	private static float getK(int x1, int y1, int x2, int y2) {
		if(x2-x1==0){
			vertical=true;
			return 0;
		}
		vertical=false;
		return (float) (y2 - y1) / (float) (x2 - x1);

	}

	private static float getB(int x1, int y1, float k) {
		// From y = kx + b, the intercept is b = y1 - k*x1.
		return y1 - x1 * k;
	}

	public static void setPoint(int x1, int y1, int x2, int y2) {
		float k = getK(x1, y1, x2, y2);
		if(vertical){
			if(y2>y1){
				// Vertical example: (5,2) to (5,5) gives Kx 5,5,5,5 and Ky 2,3,4,5.
				Kx = new int[y2 - y1 + 1];
				Ky = new int[y2 - y1 + 1];
				for (int i = 0; i <= y2 - y1; i++) {

					Kx[i] = x1;
					Ky[i] = y1 + i;

				}
			}else{
				Kx = new int[y1-y2 + 1];
				Ky = new int[y1-y2 + 1];
				for (int i = 0; i <= y1-y2; i++) {

					Kx[i] = x1;
					Ky[i] = y1 - i;
				}
			}
		}else{
		float b = getB(x1, y1, k);
		if (k>1) {
			if (y1<y2) {
				Kx = new int[y2 - y1 + 1];
				Ky = new int[y2 - y1 + 1];
				for (int i = 0; i <= y2 - y1; i++) {

					Kx[i] = (int) (i / k + x1);
					Ky[i] = (int) ((x1 + i / k) * k + b);

				}
			} else {
				if (y1>y2) {
					Kx = new int[y1 - y2 + 1];
					Ky = new int[y1 - y2 + 1];
					for (int i = 0; i <= y1 - y2; i++) {
						// Filled from the end: i=0 lands on the last index at x2, and i=y1-y2
						// lands on index 0 at x1.
						Kx[y1 - y2 - i] = (int) (i / k + x2);
						Ky[y1 - y2 - i] = (int) ((x2 + i / k) * k + b);
					}
				} else {
					Kx = new int[y1 - y2 + 1];
					Ky = new int[y1 - y2 + 1];
					for (int i =y1 - y2; i>=0; i--) {
						Kx[i] = (int) (i / k + x2);
						Ky[i] = (int) ((x2 + i / k) * k + b);

					}

				}
			}
		} else {
			if (x1<=x2) {
				int z;
				if(y1-y2>x2-x1)
					z=y1-y2;
				else
					z=x2-x1;
				Kx = new int[ z+ 1];
				Ky = new int[ z+ 1];
				for (int i = 0; i <= z; i++) {
					if(y1-y2>x2-x1){
						Kx[i] = (int) (i / -k + x1);
						Ky[i] = (int) ((x1 + i / -k) * k + b);
					}else{
						// Shallow example: (0,0) to (4,2) gives k=0.5 and z=4, so Kx is 0..4 and
						// Ky is 0,0,1,1,2.
						Kx[i] = i + x1;
						Ky[i] = (int) (k * ((float)  i + x1) + b);
					}
				}
			} else {
				int z;
				if(x1-x2<y2-y1)
					z=y2-y1;
				else
					z=x1-x2;
				Kx = new int[ z+ 1];
				Ky = new int[ z+ 1];
				for (int i = z; i >=0; i--) {
					if(x1-x2<y2-y1){
						Kx[z-i] = (int) (i / -k + x2);
						Ky[z-i] = (int) ((x2 + i / -k) * k + b);
					}else{
						Kx[z-i] = i + x2;
						Ky[z-i] = (int) (k * ((float)  i + x2) + b);						
					}

				}

			}
		}
		}

	}

	public static int[] getKx() {
		for (int i = 0; i < Kx.length; i++) {
			// The offset reaches up to 17 pixels and repeats about every 41 points, with sine for
			// x and cosine for y. Each call adds it again.
			Kx[i] += (int) (Math.sin(i / 6.5) * 17);
		}
		return Kx;
	}

	public static int[] getKy() {
		for (int i = 0; i < Ky.length; i++) {
			Ky[i] += (int) (Math.cos(i / 6.5) * 17);
		}
		return Ky;
	}
}
