package com.beltaren;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.quatanex.gamework.GameHost;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays every level to the door with the buttons, following level-plans.txt: a line a level, each
 * step an action and the cell (row, column) the hero stands on after it. L/R walk a cell, U/D climb,
 * F drops off a ladder, HL/HR hammer, G digs, P places a ladder, W waits for a box.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelsWinnableTest {

	private final GameHost host = new GameHost();
	private GamePlay play;

	private MyHero hero() {
		return (MyHero) GameHost.get(GamePlay.class, play, "myhero");
	}

	private boolean at(int r, int c) {
		return hero().getHeroX() == c * 40 && hero().getHeroY() == r * 40
				&& hero().getHero_states() == MyHero.STAND;
	}

	/** Holds a button until the hero's coordinate reaches the target, then lets go. */
	private void holdUntil(int x, int y, boolean horizontal, int target) {
		host.touch(MotionEvent.ACTION_DOWN, x, y);
		for (int i = 0; i < 40 && (horizontal ? hero().getHeroX() : hero().getHeroY()) != target; i++) {
			host.frames(1);
		}
		host.touch(MotionEvent.ACTION_UP, x, y);
	}

	private void step(String action, int r, int c) {
		MyHero h = hero();
		switch (action) {
		case "L":
		case "R":
			int column = h.getHeroX() / 40 + (action.equals("L") ? -1 : 1);
			holdUntil(action.equals("L") ? 30 : 450, 160, true, column * 40);
			break;
		case "U":
			holdUntil(30, 90, false, r * 40);
			break;
		case "D":
			holdUntil(30, 230, false, r * 40);
			break;
		case "F":
			holdUntil(30, 230, false, h.getHeroY() + 2);
			break;
		case "HL":
			host.tap(30, 160);
			break;
		case "HR":
		case "G":
			host.tap(action.equals("G") ? 30 : 450, action.equals("G") ? 230 : 160);
			break;
		case "P":
			byte[][] map = ((MyMap) GameHost.get(GamePlay.class, play, "map")).getMapArray();
			host.touch(MotionEvent.ACTION_DOWN, 30, 90);
			for (int i = 0; i < 40 && map[h.getHeroY() / 40][h.getHeroX() / 40] != 8; i++) {
				host.frames(1);
			}
			host.touch(MotionEvent.ACTION_UP, 30, 90);
			break;
		}
		for (int i = 0; i < 400 && h.getHero_states() != MyHero.WIN && !(at(r, c) && settledFor(3, r, c)); i++) {
			host.frames(1);
		}
	}

	private boolean settledFor(int n, int r, int c) {
		host.frames(n);
		return at(r, c);
	}

	@Test
	public void everyLevelIsWonByItsPlan() throws Exception {
		BufferedReader plans = new BufferedReader(new InputStreamReader(
				getClass().getResourceAsStream("/level-plans.txt"), "UTF-8"));
		StringBuilder lost = new StringBuilder();
		for (int level = 0; level < 29; level++) {
			String plan = plans.readLine();
			play = host.playLevel(level);
			host.frames(5);
			for (String s : plan.trim().split(" ")) {
				String[] p = s.split(":");
				step(p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
				if (hero().getHero_states() == MyHero.WIN) {
					break;
				}
			}
			for (int i = 0; i < 100 && hero().getHero_states() != MyHero.WIN; i++) {
				host.frames(1);
			}
			if (hero().getHero_states() != MyHero.WIN) {
				lost.append(level).append(' ');
			}
		}
		assertEquals("levels not won", "", lost.toString());
	}
}
