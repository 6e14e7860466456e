// Stand-in for the LGame (loon) engine's LSetting: only the members this game uses.
package loon;

public class LSetting {

	/** The logical screen size that touches are scaled to. */
	public int width = 480;

	public int height = 320;

	public boolean landscape;
}
