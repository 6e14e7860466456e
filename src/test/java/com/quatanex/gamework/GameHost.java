/*
 * Starts MyActivity under Robolectric and drives it the way a player does. Before setup, the
 * constructor resets the static Data, GamePlay and MyCanvas fields, which would otherwise carry
 * over from earlier tests in the same JVM. frames advances the paused main looper by
 * LGame.FRAME_MILLIS per frame, and touch scales 480x320 game points to the view's size. Screen
 * changes are read from MyCanvas's static gm field, so playLevel and nextScreen poll it frame by
 * frame, and get reads any private field by reflection.
 */
package com.quatanex.gamework;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.beltaren.GamePlay;
import com.tool.Data;
import com.tool.KTSound;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import loon.LGame;
import loon.core.graphics.opengl.GLEx;
import loon.core.graphics.opengl.LTexture;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Test helper: launches MyActivity in Robolectric and drives it as a player does. */
public class GameHost {

	public final ActivityController<MyActivity> controller;

	public GameHost() {
		Data.M_TIME = 0;
		Data.as = null;
		Data.star_count = 3;
		Arrays.fill(Data.stars, 0);
		Data.bool_music = true;
		Data.MENU_INDEX = Data.MENU;
		Data.this_guanka = 0;
		Data.play_guanka = 0;
		Data.guanggao_index = 0;
		GamePlay.chuizil = GamePlay.chuizir = false;
		GamePlay.drawsuishi = 0;
		MyCanvas.boolxuan = MyCanvas.boolzhen = false;
		MyCanvas.zhencount = 0.0f;
		// Gives every MediaPlayer source a one-hour duration and no preparation delay, so prepare
		// succeeds for any asset path.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		// setup runs create, start, resume and visible, so the game is already running when the
		// constructor returns.
		controller = Robolectric.buildActivity(MyActivity.class).setup();
	}

	public MyActivity activity() {
		return controller.get();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Each pass moves the looper clock one frame period and runs what falls due, so n
			// frames equal n * LGame.FRAME_MILLIS of game time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LGame.FRAME_MILLIS));
		}
	}

	public void touch(int action, int x, int y) {
		View view = ((ViewGroup) activity().findViewById(android.R.id.content)).getChildAt(0);
		// Before layout the view has size 0, so the scale falls back to 1. For a 960x640 view, the
		// point (30, 160) becomes (60, 320).
		float sx = view.getWidth() > 0 ? view.getWidth() / 480f : 1;
		float sy = view.getHeight() > 0 ? view.getHeight() / 320f : 1;
		long now = SystemClock.uptimeMillis();
		// Down time and event time are equal for every event, so the length of a press comes only
		// from the frames run between calls, as in hold.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * sx, y * sy, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Holds a touch for n frames, then lets go. */
	public void hold(int x, int y, int n) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(n);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void back() {
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(1);
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	/** Runs frames until MyCanvas has built a new screen, and one more. */
	public GameMain nextScreen() {
		GameMain old = screen();
		// Polls for at most 200 frames for gm to become a different, non-null screen. If none
		// appears, the current screen is returned.
		for (int i = 0; i < 200 && (screen() == old || screen() == null); i++) {
			frames(1);
		}
		// The extra frame lets the new screen run once before the caller uses it.
		frames(1);
		return screen();
	}

	/** The screen MyCanvas shows now. */
	public static GameMain screen() {
		// The owner is null because gm is a static field.
		return (GameMain) get(MyCanvas.class, null, "gm");
	}

	/** Switches to level n as the level select does. */
	public GamePlay playLevel(int n) {
		Data.play_guanka = n;
		// play_guanka must be set before setDisplay, because the new screen is built in a later
		// frame that nextScreen waits for.
		MyCanvas.mc.setDisplay(Data.PLAY);
		return (GamePlay) nextScreen();
	}

	/** The preferences the game saves its progress in. */
	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("jiuzhaitanmi", 0);
	}

	public static ShadowMediaPlayer.State state(KTSound sound) {
		// Reads KTSound's private player and returns its shadow's state, such as STARTED, STOPPED
		// or END.
		return shadowOf((MediaPlayer) get(KTSound.class, sound, "player")).getState();
	}

	/** Takes the drawing calls of one paint and keeps where each texture went. */
	public static class Recorder extends GLEx {
		public final List<Object[]> drawn = new ArrayList<Object[]>();

		@Override
		public void drawTexture(LTexture texture, float x, float y) {
			// Records only this drawTexture overload, with positions truncated to int.
			drawn.add(new Object[] { texture, (int) x, (int) y });
		}

		public boolean drew(Object texture, int x, int y) {
			for (Object[] d : drawn) {
				// Textures are matched by identity, not by content.
				if (d[0] == texture && (Integer) d[1] == x && (Integer) d[2] == y) {
					return true;
				}
			}
			return false;
		}
	}

	/** Reads a private field, for what the game keeps to itself. */
	public static Object get(Class<?> type, Object owner, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the calling test as an AssertionError.
			throw new AssertionError(e);
		}
	}
}
