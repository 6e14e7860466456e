// Stand-in for the LGame (loon) engine's LSystem: only the members this game uses.
package loon.core;

import android.app.Activity;

public class LSystem {

	/** While set, the Back key does not close the activity. */
	public static boolean isBackLocked;

	/** The running game activity; set by loon.LGame. */
	public static Activity activity;

	public static void runOnUiThread(Runnable runnable) {
		activity.runOnUiThread(runnable);
	}
}
