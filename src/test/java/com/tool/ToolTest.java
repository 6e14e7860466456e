/*
 * Checks helper classes with the game started, because several of them use MyActivity.am. It
 * covers ALUtilRecord's preferences and records, Util's toast, hit tests and random numbers,
 * PointOrPoint's path, MyImage, TanChuMatrix's scale animation, Data's sound pool and the levels
 * file read by LevelManager.
 */
package com.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.Toast;

import com.quatanex.gamework.GameHost;
import com.quatanex.gamework.MyActivity;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The library calls the screens rest on, with the game running. */
@RunWith(RobolectricTestRunner.class)
public class ToolTest {

	/**
	 * JUnit builds a fresh instance for each test, so every test gets a newly started activity and
	 * its assets.
	 */
	private final GameHost host = new GameHost();

	@Test
	public void preferencesAndRecordsShareOneFile() {
		ALUtilRecord.setPreferences(true, "b");
		ALUtilRecord.setPreferences(7L, "l");
		ALUtilRecord.setPreferences("i", 5);
		assertTrue(ALUtilRecord.getPreferencesBoolean("b"));
		assertEquals(7L, ALUtilRecord.getPreferencesLong("l"));
		assertEquals(5, ALUtilRecord.getPreferencesInt("i"));
		// A key never set reads false.
		assertFalse(ALUtilRecord.getPreferencesBoolean("never"));
		ALUtilRecord.setmyrecord("star", 1, 3);
		// setmyrecord with an index stores one entry. getmyrecord with a count of 3 returns three
		// entries, with unset ones 0.
		assertArrayEquals(new int[] { 0, 3, 0 }, ALUtilRecord.getmyrecord("star", 3));
		ALUtilRecord.setmyrecord("s", new int[] { 1, 2, 3 }, 2);
		// Given an array and a count of 2, only the first two values of {1, 2, 3} are stored.
		assertArrayEquals(new int[] { 1, 2, 0 }, ALUtilRecord.getmyrecord("s", 3));
		try {
			// A count larger than the array throws, and key t0 is still 0, so nothing was stored
			// before the throw.
			ALUtilRecord.setmyrecord("t", new int[] { 4 }, 2);
			fail();
		} catch (ArrayIndexOutOfBoundsException e) {
			assertEquals(0, ALUtilRecord.getPreferencesInt("t0"));
		}
	}

	@Test
	public void toastIsReusedForTheNextMessage() {
		Util.showToast(MyActivity.am, "one", Toast.LENGTH_SHORT);
		Toast first = ShadowToast.getLatestToast();
		Util.showToast(MyActivity.am, "two", Toast.LENGTH_LONG);
		assertEquals("two", ShadowToast.getTextOfLatestToast());
		// The second message reuses the first Toast object and only replaces its text.
		assertEquals(first, ShadowToast.getLatestToast());
	}

	@Test
	public void hitTestsCountEdgesAndRandomStaysInRange() {
		// Edges count as inside: (10, 10) hits the 10x10 box at the origin, while (11, 5) misses.
		assertTrue(Util.hitPoint(10, 10, 0, 0, 10, 10));
		assertFalse(Util.hitPoint(11, 5, 0, 0, 10, 10));
		// Boxes that just touch at x 10 hit, and a gap to x 11 misses.
		assertTrue(Util.hit(0, 0, 10, 10, 10, 10, 5, 5));
		assertFalse(Util.hit(0, 0, 10, 10, 11, 0, 5, 5));
		boolean low = false, high = false;
		for (int i = 0; i < 500; i++) {
			// Results run from 3 to 6, upper bound excluded, and 500 draws must include both ends.
			int k = Util.getRandomNumber(3, 7);
			assertTrue(k >= 3 && k < 7);
			low |= k == 3;
			high |= k == 6;
		}
		assertTrue(low && high);
		try {
			// Equal bounds throw ArithmeticException.
			Util.getRandomNumber(2, 2);
			fail();
		} catch (ArithmeticException e) {
		}
	}

	@Test
	public void pathRunsFromTheHeroToTheDoor() {
		// From (0, 0) to (2, 6) the path has 7 points, one per unit of the larger span, and starts
		// 17 below y 0. Its last x is 2 + (int)(sin(0.923) * 17) = 2 + 13 = 15.
		PointOrPoint.setPoint(0, 0, 2, 6);
		int[] x = PointOrPoint.getKx();
		int[] y = PointOrPoint.getKy();
		assertEquals(7, x.length);
		assertEquals(0, x[0]);
		assertEquals(17, y[0]);
		assertEquals(2 + (int) (Math.sin(6 / 6.5) * 17), x[6]);
		// A flat span of 100 gives 101 points starting at x 200. A vertical span of 80 gives 81,
		// starting at 80 + 17.
		PointOrPoint.setPoint(200, 40, 100, 40);
		x = PointOrPoint.getKx();
		assertEquals(101, x.length);
		assertEquals(200, x[0]);
		PointOrPoint.setPoint(40, 80, 40, 0);
		y = PointOrPoint.getKy();
		assertEquals(81, y.length);
		assertEquals(80 + 17, y[0]);
		// Going steeply up and to the left, the path still starts at the first point's x, 100.
		PointOrPoint.setPoint(100, 80, 80, 0);
		assertEquals("steeply up-left it also starts at the hero", 100, PointOrPoint.getKx()[0]);
	}

	@Test
	public void imagePaintsWhereItStandsAndSurvivesDisposal() {
		MyImage image = new MyImage("menu/fanhui.png", 390, 270);
		// The loaded image at (390, 270) is 80 wide.
		assertEquals(80, image.getW());
		GameHost.Recorder g = new GameHost.Recorder();
		// paintx shifts x by its argument: 390 + 5 = 395.
		image.paintx(g, 5);
		assertEquals(395, g.drawn.get(0)[1]);
		// After one pointnull, paint still runs without throwing, but a second pointnull throws
		// NullPointerException.
		image.pointnull();
		image.paint(g);
		try {
			image.pointnull();
			fail();
		} catch (NullPointerException e) {
		}
	}

	@Test
	public void popupGrowsSettlesThenShrinksAndCloses() {
		TanChuMatrix popup = new TanChuMatrix();
		GameHost.Recorder g = new GameHost.Recorder();
		// Each paint1 steps the scale, which may rise as high as 1.12 but settles at exactly 1
		// within 30 paints.
		for (int i = 0; i < 30 && !popup.isBooltanchuok(); i++) {
			popup.paint1(g);
			assertTrue(popup.getBei() <= 1.12f);
		}
		assertTrue(popup.isBooltanchuok());
		assertEquals(1f, popup.getBei(), 0);
		// After setBoolclose, twenty paints bring the scale to -1 and set boolcloseok.
		popup.setBoolclose(true);
		for (int i = 0; i < 20; i++) {
			popup.paint1(g);
		}
		assertEquals(-1f, popup.getBei(), 0);
		assertTrue(popup.isBoolcloseok());
	}

	@Test
	public void soundPoolHoldsTheEffectsAndRefusesUnknownOnes() {
		// soundMap holds 14 effects, and play with and without a float, Pause, Resume and unload
		// all run without error.
		assertEquals(14, Data.SoundPool.soundMap.size());
		Data.SoundPool.play("music/hit.mp3", 0.5f);
		Data.SoundPool.play("music/die.mp3");
		Data.SoundPool.Pause();
		Data.SoundPool.Resume();
		Data.SoundPool.unload("music/hit.mp3");
		try {
			// A path never loaded throws NullPointerException.
			Data.SoundPool.play("music/none.mp3");
			fail();
		} catch (NullPointerException e) {
		}
	}

	@Test
	public void levelsFileGivesEveryLevelItsTilesAndInsects() throws Exception {
		InputStream in = MyActivity.am.getAssets().open("gamepakages/levels.txt");
		// The array is sized by available() and filled by a single read.
		byte[] levels = new byte[in.available()];
		in.read(levels);
		in.close();
		byte[][] first = new LevelManager(levels, 0).getCurrentLevel();
		assertEquals(12, first.length);
		assertEquals(8, first[0].length);
		// Tiles are indexed [column][row]. Tile 3 at [10][2] matches level 0's hero start of (400,
		// 80), and tile 5 is at [0][1].
		assertEquals("start at column 10, row 2", 3, first[10][2]);
		assertEquals("door at column 0, row 1", 5, first[0][1]);
		// Expected count of tile 10 in each level. Levels not listed expect 0.
		int[] insects = new int[29];
		for (int level : new int[] { 6, 7, 8, 9, 16, 20, 21, 27, 28 }) {
			insects[level] = 1;
		}
		insects[11] = insects[22] = insects[25] = 2;
		insects[24] = 3;
		insects[14] = insects[15] = 4;
		// Every level must have exactly one tile 3, exactly one tile 5 and at least one tile 4.
		for (int level = 0; level < 29; level++) {
			int[] count = new int[13];
			for (byte[] column : new LevelManager(levels, level).getCurrentLevel()) {
				for (byte tile : column) {
					count[tile]++;
				}
			}
			assertEquals("level " + level, 1, count[3]);
			assertEquals("level " + level, 1, count[5]);
			assertTrue("level " + level, count[4] > 0);
			assertEquals("level " + level, insects[level], count[10]);
		}
	}
}
