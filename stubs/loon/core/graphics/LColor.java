// Stand-in for the LGame (loon) engine's LColor: only the colours this game uses.
package loon.core.graphics;

public class LColor {

	public static final LColor black = new LColor(0xff000000);

	public static final LColor gray = new LColor(0xff808080);

	public final int argb;

	public LColor(int argb) {
		this.argb = argb;
	}
}
