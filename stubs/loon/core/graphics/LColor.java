// Stand-in for the LGame (loon) engine's LColor: only the colours this game uses. The renderer is
// not rebuilt, so a colour is just a name here.
package loon.core.graphics;

public class LColor {

	public static final LColor black = new LColor();

	public static final LColor gray = new LColor();
}
