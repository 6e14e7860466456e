package com.quatanex.gamework;

import android.view.MotionEvent;

import com.tool.Data;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the game in Robolectric, its host here, following the script in -Dplay.script: steps
 * "down:X,Y", "move:X,Y", "up:X,Y" (touches in 480x320 game coordinates), "wait:N" (N frames),
 * "back", "pause" and "resume", separated by spaces. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() {
		GameHost host = new GameHost();
		for (String step : System.getProperty("play.script", "").trim().split("\\s+")) {
			if (step.isEmpty()) {
				continue;
			}
			System.out.println("> " + step);
			String[] parts = step.split("[:,]");
			switch (parts[0]) {
			case "down":
			case "move":
			case "up":
				int action = parts[0].equals("down") ? MotionEvent.ACTION_DOWN
						: parts[0].equals("up") ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
				host.touch(action, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
				break;
			case "wait":
				host.frames(Integer.parseInt(parts[1]));
				break;
			case "back":
				host.back();
				break;
			case "pause":
				host.controller.pause();
				break;
			case "resume":
				host.controller.resume();
				break;
			default:
				throw new IllegalArgumentException("unknown step " + step);
			}
		}
		System.out.println("MENU_INDEX=" + Data.MENU_INDEX + " play_guanka=" + Data.play_guanka
				+ " this_guanka=" + Data.this_guanka + " star_count=" + Data.star_count
				+ " bool_music=" + Data.bool_music + " stars=" + Arrays.toString(Data.stars)
				+ (host.activity().isFinishing() ? " finished" : ""));
	}
}
