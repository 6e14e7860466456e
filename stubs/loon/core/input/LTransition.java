// Stand-in for the LGame (loon) engine's LTransition: only the empty transition this game asks for.
package loon.core.input;

public class LTransition {

	public static LTransition newEmpty() {
		return new LTransition();
	}
}
