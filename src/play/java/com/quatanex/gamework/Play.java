package com.quatanex.gamework;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tool.Data;

import java.time.Duration;
import java.util.Arrays;

import loon.LGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the game in Robolectric, its host here, following the script in -Dplay.script: steps
 * "down:X,Y", "move:X,Y", "up:X,Y" (touches in 480x320 game coordinates), "wait:N" (N frames),
 * "back", "pause" and "resume", separated by spaces. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	private ActivityController<MyActivity> controller;

	@Test
	public void play() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MyActivity.class).setup();
		for (String step : System.getProperty("play.script", "").trim().split("\\s+")) {
			run(step);
		}
		System.out.println("MENU_INDEX=" + Data.MENU_INDEX + " play_guanka=" + Data.play_guanka
				+ " this_guanka=" + Data.this_guanka + " star_count=" + Data.star_count
				+ " bool_music=" + Data.bool_music + " stars=" + Arrays.toString(Data.stars)
				+ (controller.get().isFinishing() ? " finished" : ""));
	}

	private void run(String step) {
		if (step.isEmpty()) {
			return;
		}
		System.out.println("> " + step);
		String[] parts = step.split(":");
		switch (parts[0]) {
		case "down":
			touch(MotionEvent.ACTION_DOWN, parts[1]);
			break;
		case "move":
			touch(MotionEvent.ACTION_MOVE, parts[1]);
			break;
		case "up":
			touch(MotionEvent.ACTION_UP, parts[1]);
			break;
		case "wait":
			frames(Integer.parseInt(parts[1]));
			break;
		case "back":
			controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			frames(1);
			controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			frames(1);
			break;
		case "pause":
			controller.pause();
			break;
		case "resume":
			controller.resume();
			break;
		default:
			throw new IllegalArgumentException("unknown step " + step);
		}
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LGame.FRAME_MILLIS));
		}
	}

	private void touch(int action, String at) {
		View view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		String[] xy = at.split(",");
		float x = Float.parseFloat(xy[0]) * (view.getWidth() > 0 ? view.getWidth() / 480f : 1);
		float y = Float.parseFloat(xy[1]) * (view.getHeight() > 0 ? view.getHeight() / 320f : 1);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
