/*
 * Checks a level's rules by pressing the on-screen buttons through GameHost. It reads the hero,
 * the map and the insects from GamePlay's private fields by reflection. Each test loads a level
 * with playLevel, advances whole frames and compares pixel positions, which are 40 times a cell,
 * and map[row][column] tile codes. Some tests move the hero with setters to skip walking. One sets
 * Data fields and calls MyHero.logic directly to check progress saving.
 */
package com.beltaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.quatanex.gamework.GameHost;
import com.tool.Data;

import loon.core.graphics.opengl.LTexture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A level's rules, played through MyActivity with the on-screen buttons. */
@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {

	/**
	 * Button points in the 480x320 game space that GameHost.touch scales. Holding LEFT_X or
	 * RIGHT_X at SIDE_Y walks that way, and a tap there swings the hammer. LEFT_X with UP_Y or
	 * DOWN_Y climbs, and a tap there places a ladder or digs.
	 */
	private static final int LEFT_X = 30, RIGHT_X = 450, UP_Y = 90, SIDE_Y = 160, DOWN_Y = 230;

	private final GameHost host = new GameHost();

	/**
	 * These helpers read GamePlay fields by name, so a renamed field fails the test with the
	 * AssertionError from GameHost.get.
	 */
	private static MyHero hero(GamePlay play) {
		return (MyHero) GameHost.get(GamePlay.class, play, "myhero");
	}

	private static byte[][] map(GamePlay play) {
		return ((MyMap) GameHost.get(GamePlay.class, play, "map")).getMapArray();
	}

	private static Insect insect(GamePlay play, int i) {
		return ((Insect[]) GameHost.get(GamePlay.class, play, "ist"))[i];
	}

	@Test
	public void levelZeroIsWalkedClimbedAndWon() {
		GamePlay play = host.playLevel(0);
		MyHero hero = hero(play);
		// Level 0 starts the hero at column 10, row 2: 10 * 40 = 400 and 2 * 40 = 80.
		assertEquals(400, hero.getHeroX());
		assertEquals(80, hero.getHeroY());
		host.touch(MotionEvent.ACTION_DOWN, LEFT_X, SIDE_Y);
		host.frames(10);
		// Ten held frames bring the hero to 378, written as 400 - 2 - 20.
		assertEquals("2 px a frame", 400 - 2 - 20, hero.getHeroX());
		host.frames(100);
		host.touch(MotionEvent.ACTION_UP, LEFT_X, SIDE_Y);
		host.frames(20);
		// Letting go mid-cell does not stop the hero at once. He ends on the cell boundary at 160,
		// column 4.
		assertEquals("the step ends on the ladder", 160, hero.getHeroX());
		host.hold(LEFT_X, UP_Y, 10);
		host.frames(20);
		// A ten-frame hold up plus twenty frames of settling ends one whole cell higher, at row 1.
		assertEquals(40, hero.getHeroY());
		host.hold(LEFT_X, SIDE_Y, 90);
		// After 90 frames walking left along row 1, map[1][2] reads 0, and five frames later the
		// state is WIN.
		assertEquals(0, map(play)[1][2]);
		host.frames(5);
		assertEquals(MyHero.WIN, hero.getHero_states());
	}

	@Test
	public void walkingStopsAtBricksAndTheScreenEdge() {
		GamePlay play = host.playLevel(2);
		MyHero hero = hero(play);
		host.hold(RIGHT_X, SIDE_Y, 200);
		host.frames(20);
		// Holding right for 200 frames stops at 160, column 4, and Data.chuizi_count becomes 1 on
		// the way.
		assertEquals(160, hero.getHeroX());
		assertEquals("the hammer on the way is picked up", 1, Data.chuizi_count);
		host.hold(LEFT_X, SIDE_Y, 200);
		host.frames(20);
		// Walking back stops at x 0, the left edge of the screen.
		assertEquals(0, hero.getHeroX());
	}

	@Test
	public void hammerBreaksTheBrickBesideTheHero() {
		GamePlay play = host.playLevel(2);
		host.hold(RIGHT_X, SIDE_Y, 100);
		host.frames(20);
		// With the hero stopped beside the brick, a tap (not a hold) clears map[7][5] and spends
		// the Data.chuizi_count gathered on the way.
		host.tap(RIGHT_X, SIDE_Y);
		host.frames(40);
		assertEquals(0, map(play)[7][5]);
		assertEquals(0, Data.chuizi_count);
		host.hold(RIGHT_X, SIDE_Y, 60);
		// With the brick gone, the hero can now walk past x 200.
		assertTrue(hero(play).getHeroX() > 200);

		// Level 6 checks the other facing: after walking left, the same tap clears map[2][3].
		play = host.playLevel(6);
		host.hold(LEFT_X, SIDE_Y, 160);
		host.frames(20);
		assertEquals(160, hero(play).getHeroX());
		host.tap(LEFT_X, SIDE_Y);
		host.frames(40);
		assertEquals("facing left it breaks the left one", 0, map(play)[2][3]);
	}

	@Test
	public void shovelDigsTheBrickBelowAndTheHeroFallsAndLands() {
		GamePlay play = host.playLevel(3);
		MyHero hero = hero(play);
		host.hold(RIGHT_X, SIDE_Y, 30);
		host.frames(20);
		// Thirty frames right reach x 120, column 3, the column of the tile map[4][3] that the tap
		// then digs.
		assertEquals(120, hero.getHeroX());
		host.tap(LEFT_X, DOWN_Y);
		host.frames(60);
		assertEquals(0, map(play)[4][3]);
		assertEquals(0, Data.chanzi_count);
		// The hero drops through the dug cell and stands at y 280, row 7, the last of the eight
		// map rows.
		assertEquals("lands on the floor below the screen", 280, hero.getHeroY());
		assertEquals(MyHero.STAND, hero.getHero_states());
	}

	@Test
	public void placedLadderIsClimbed() {
		GamePlay play = host.playLevel(1);
		MyHero hero = hero(play);
		host.hold(RIGHT_X, SIDE_Y, 70);
		host.frames(20);
		assertEquals(160, hero.getHeroX());
		assertEquals(1, Data.tizi_count);
		// The hero stands at x 160, column 4, holding one Data.tizi_count. One tap writes tile 8
		// into the hero's own cell, map[1][4], and spends the count.
		host.tap(LEFT_X, UP_Y);
		host.frames(20);
		assertEquals("a tap places it", 8, map(play)[1][4]);
		assertEquals(0, Data.tizi_count);
		host.hold(LEFT_X, UP_Y, 25);
		host.frames(10);
		// Holding up then climbs one cell, from row 1 to y 0.
		assertEquals(0, hero.getHeroY());
	}

	@Test
	public void ladderIsClimbedDownToTheFloor() {
		GamePlay play = host.playLevel(4);
		MyHero hero = hero(play);
		host.hold(RIGHT_X, SIDE_Y, 15);
		host.frames(20);
		// Fifteen frames right reach x 80, column 2.
		assertEquals(80, hero.getHeroX());
		host.hold(LEFT_X, DOWN_Y, 70);
		host.frames(20);
		// Holding down for 70 frames stops at y 160, row 4, and goes no lower.
		assertEquals("stops above the wall", 160, hero.getHeroY());
	}

	@Test
	public void boxCrumblesAfterBeingStoodOn() {
		GamePlay play = host.playLevel(5);
		MyHero hero = hero(play);
		host.hold(RIGHT_X, SIDE_Y, 110);
		host.frames(20);
		// At x 280, column 7, the tile map[4][7] reads 12 at first. Within 80 frames it turns to
		// 0, and the hero lands at y 280.
		assertEquals(280, hero.getHeroX());
		assertEquals(12, map(play)[4][7]);
		host.frames(80);
		assertEquals(0, map(play)[4][7]);
		assertEquals(280, hero.getHeroY());

		// The level is reloaded, giving a fresh GamePlay. The loop below advances frame by frame,
		// with no cap, until the first entry of the map's v list reaches index 57, and only then
		// does the hero walk left.
		play = host.playLevel(5);
		host.hold(RIGHT_X, SIDE_Y, 110);
		host.frames(20);
		MyMap boxes = (MyMap) GameHost.get(GamePlay.class, play, "map");
		while (boxes.v.get(0).getIndex() < 57) {
			host.frames(1);
		}
		host.hold(LEFT_X, SIDE_Y, 40);
		host.frames(40);
		assertEquals("18 px into a step left he falls, as going right", 280, hero(play).getHeroY());
	}

	@Test
	public void doorOpensOnlyWhenNoKeyIsLeft() {
		GamePlay play = host.playLevel(4);
		MyHero hero = hero(play);
		// Moves the hero with setters instead of buttons. At x 240 for 80 frames map[1][6] is
		// cleared, yet dooropen stays false. Only after the second spot, (200, 160), does it turn
		// true.
		hero.setHeroX(240);
		host.frames(80);
		assertEquals(0, map(play)[1][6]);
		assertFalse((Boolean) GameHost.get(GamePlay.class, play, "dooropen"));
		hero.setHeroX(200);
		hero.setHeroY(160);
		host.frames(80);
		assertTrue((Boolean) GameHost.get(GamePlay.class, play, "dooropen"));
		// Once the door is open, putting the hero at (0, 280) gives WIN within two frames.
		hero.setHeroX(0);
		hero.setHeroY(280);
		host.frames(2);
		assertEquals(MyHero.WIN, hero.getHero_states());
	}

	@Test
	public void insectsTurnAtWallsAndEdgesAndFall() {
		// Level 11 has two insects. The loop tracks the furthest x of each over 600 frames, and
		// the least x of insect 1.
		GamePlay play = host.playLevel(11);
		Insect edge = insect(play, 0);
		Insect wall = insect(play, 1);
		int edgeMax = 0, wallMax = 0, wallMin = 480;
		for (int i = 0; i < 600; i++) {
			host.frames(1);
			edgeMax = Math.max(edgeMax, edge.getsectx());
			wallMax = Math.max(wallMax, wall.getsectx());
			wallMin = Math.min(wallMin, wall.getsectx());
		}
		// Insect 0 never passes x 165 and stays at y 120. Insect 1 never passes x 445.
		assertEquals("turns at the ledge's end", 165, edgeMax);
		assertEquals(120, edge.getsecty());
		assertEquals("turns at the screen edge", 445, wallMax);
		// The check passes at any phase of the walk: insect 1 either ends left of 445 or dipped
		// below 400 at some point.
		assertTrue("and walks back", wall.getsectx() < 445 || wallMin < 400);

		// Level 14: after 30 frames the insect is at y 160, row 4. Clearing map[5][1], the row-5
		// tile, and setting Insect.down makes it fall to y 280.
		play = host.playLevel(14);
		Insect sleeper = insect(play, 0);
		host.frames(30);
		assertEquals(160, sleeper.getsecty());
		((MyMap) GameHost.get(GamePlay.class, play, "map")).setMapArray(5, 1, (byte) 0);
		sleeper.setSect_states(Insect.down);
		host.frames(60);
		assertEquals("falls to the bottom row", 280, sleeper.getsecty());

		// Level 15 writes tile 12 at map[4][10] and tile 10 at map[5][10] directly. Within 60
		// frames insect 0 must have left Insect.stay.
		play = host.playLevel(15);
		map(play)[4][10] = 12;
		map(play)[5][10] = 10;
		host.frames(60);
		assertTrue("a sleeper under the box an insect stands on wakes",
				insect(play, 0).getSect_states() != Insect.stay);
	}

	@Test
	public void touchingAnInsectKillsAndEachDeathCostsAStarDownToOne() {
		// Each round puts the hero on level 7's only insect, in row 7 at y 280, expects DIE two
		// frames later, and waits for the game to build a new GamePlay.
		GamePlay play = host.playLevel(7);
		for (int death = 1; death <= 3; death++) {
			MyHero hero = hero(play);
			Insect insect = insect(play, 0);
			hero.setHeroY(280);
			hero.setHeroX(insect.getsectx());
			host.frames(2);
			assertEquals(MyHero.DIE, hero.getHero_states());
			LTexture sheet = (LTexture) GameHost.get(MyHero.class, hero, "dieimg");
			assertEquals("a death frame is a whole quarter of the sheet", sheet.getWidth() / 4,
					((LTexture[]) GameHost.get(MyHero.class, hero, "dieimgl"))[1].getWidth());
			host.frames(198);
			GamePlay next = (GamePlay) host.nextScreen();
			assertNotSame(play, next);
			play = next;
			// max(1, 3 - death) gives 2, 1, 1 for deaths 1 to 3, so the stars never drop below
			// one. Data.guanggao_index goes 1, 2, 0.
			assertEquals(Math.max(1, 3 - death), Data.star_count);
			assertEquals(death % 3, Data.guanggao_index);
		}
	}

	@Test
	public void hintsShowOnTheirCells() {
		// Paints once into a Recorder with the hero at its start and finds GamePlay's zhi at (140,
		// 130). Moving the hero to x 320 hides zhi, and standing at (160, 40) draws zhi1 at the
		// same point.
		GamePlay play = host.playLevel(0);
		GameHost.Recorder g = new GameHost.Recorder();
		play.paint(g);
		Object climb = GameHost.get(GamePlay.class, play, "zhi");
		Object key = GameHost.get(GamePlay.class, play, "zhi1");
		assertTrue(g.drew(climb, 140, 130));
		hero(play).setHeroX(320);
		host.frames(1);
		g = new GameHost.Recorder();
		play.paint(g);
		assertFalse(g.drew(climb, 140, 130));
		hero(play).setHeroX(160);
		hero(play).setHeroY(40);
		host.frames(1);
		g = new GameHost.Recorder();
		play.paint(g);
		assertTrue(g.drew(key, 140, 130));
	}

	@Test
	public void winUnlocksOnlyFromTheNewestLevelAndKeepsTheBestStars() {
		// Calls MyHero.logic directly in the WIN state. Case 1: play_guanka 3 is below this_guanka
		// 5, so this_guanka stays 5. stars[3] keeps the saved 3 over the current 2, and
		// play_guanka advances to 4.
		GamePlay play = host.playLevel(0);
		Data.this_guanka = 5;
		Data.play_guanka = 3;
		Data.star_count = 2;
		GameHost.prefs().edit().putInt("stars3", 3).commit();
		MyHero hero = hero(play);
		hero.setHero_states(MyHero.WIN);
		hero.logic();
		assertEquals(5, Data.this_guanka);
		assertEquals(3, Data.stars[3]);
		assertEquals(4, Data.play_guanka);

		// Case 2: a fresh MyHero on level 28, the last that LevelsWinnableTest plays. Both indexes
		// stay 28, stars28 saves the current 2, and the shown screen is not replaced.
		hero = new MyHero();
		Data.this_guanka = 28;
		Data.play_guanka = 28;
		hero.setHero_states(MyHero.WIN);
		hero.logic();
		assertEquals(28, Data.this_guanka);
		assertEquals(2, GameHost.prefs().getInt("stars28", 0));
		assertEquals(28, Data.play_guanka);
		assertSame(play, GameHost.screen());
	}
}
