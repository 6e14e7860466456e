// Stand-in for the LGame (loon) engine's activity: it creates the registered screen, shows a view
// that takes its touches and runs its frame loop on the main thread. It renders nothing.
package loon;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import loon.core.LSystem;
import loon.core.graphics.Screen;
import loon.core.graphics.opengl.GLEx;
import loon.core.input.LInputFactory;
import loon.core.input.LTouch;
import loon.core.timer.LTimerContext;

public abstract class LGame extends Activity {

	/** Time between two frames; a host steps the main looper by it. */
	public static final long FRAME_MILLIS = 33;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final GLEx gl = new GLEx();
	private final LTimerContext timer = new LTimerContext();
	private LSetting setting;
	private Screen screen;
	private boolean running;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (!running || isFinishing() || isDestroyed()) {
				running = false;
				return;
			}
			screen.alter(timer);
			screen.draw(gl);
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public abstract void onMain();

	public abstract void onGamePaused();

	public abstract void onGameResumed();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LSystem.activity = this;
		onMain();
	}

	public void register(LSetting setting, Class<? extends Screen> clazz) {
		this.setting = setting;
		try {
			screen = clazz.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		setContentView(new GameView());
		startLoop();
	}

	private void startLoop() {
		if (screen != null && !running) {
			running = true;
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}

	private void stopLoop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	@Override
	protected void onResume() {
		super.onResume();
		onGameResumed();
		startLoop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onGamePaused();
		stopLoop();
	}

	@Override
	protected void onDestroy() {
		stopLoop();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LInputFactory.Key.press(keyCode, true);
		if (keyCode == KeyEvent.KEYCODE_BACK && LSystem.isBackLocked) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		LInputFactory.Key.press(keyCode, false);
		if (keyCode == KeyEvent.KEYCODE_BACK && LSystem.isBackLocked) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/** Fills the window and hands its touches to the screen in the setting's coordinates. */
	private class GameView extends View {

		private boolean pressed;

		GameView() {
			super(LGame.this);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float sx = getWidth() > 0 ? (float) setting.width / getWidth() : 1;
			float sy = getHeight() > 0 ? (float) setting.height / getHeight() : 1;
			LTouch touch = new LTouch(event.getX() * sx, event.getY() * sy);
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				pressed = true;
				screen.touchDown(touch);
				break;
			case MotionEvent.ACTION_MOVE:
				screen.touchMove(touch);
				if (pressed) {
					screen.touchDrag(touch);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				pressed = false;
				screen.touchUp(touch);
				break;
			}
			return true;
		}
	}
}
