// Stand-in for the LGame (loon) engine's LInputFactory: the keys held down on the activity.
package loon.core.input;

import java.util.HashSet;
import java.util.Set;

public class LInputFactory {

	public static class Key {

		private static final Set<Integer> down = new HashSet<Integer>();

		/** True while that key code is held down on the activity. */
		public static boolean isKeyPressed(int code) {
			synchronized (down) {
				return down.contains(code);
			}
		}

		/** Called by loon.LGame on each key press and release. */
		public static void press(int code, boolean pressed) {
			synchronized (down) {
				if (pressed) {
					down.add(code);
				} else {
					down.remove(code);
				}
			}
		}
	}
}
