// Stand-in for the LGame (loon) engine's LTimerContext: handed to each frame's alter; this game
// reads nothing from it.
package loon.core.timer;

public class LTimerContext {
}
