// Stand-in for the LGame (loon) engine's Screen: the callbacks loon.LGame calls each frame and on
// each touch.
package loon.core.graphics;

import loon.core.graphics.opengl.GLEx;
import loon.core.input.LTouch;
import loon.core.input.LTransition;
import loon.core.timer.LTimerContext;

public abstract class Screen {

	public abstract void draw(GLEx g);

	public abstract void alter(LTimerContext timer);

	public abstract void touchDown(LTouch touch);

	public abstract void touchUp(LTouch touch);

	public abstract void touchMove(LTouch touch);

	public abstract void touchDrag(LTouch touch);

	public abstract LTransition onTransition();
}
