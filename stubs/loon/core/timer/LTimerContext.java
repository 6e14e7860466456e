// Stand-in for the LGame (loon) engine's LTimerContext: the time of the frame being run.
package loon.core.timer;

public class LTimerContext {

	public long timeSinceLastUpdate;
}
