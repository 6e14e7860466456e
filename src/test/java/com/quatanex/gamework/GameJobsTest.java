/*
 * Tests the main menu, the level select, the in-level overlay, the win screen and the activity
 * lifecycle. It taps fixed 480x320 points through GameHost and checks Data fields, saved
 * preferences, the screen in MyCanvas and the MediaPlayer state of Data.as. When a test needs
 * saved progress, it writes the preferences before building GameHost, because the activity reads
 * them at start.
 */
package com.quatanex.gamework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.beltaren.GamePlay;
import com.beltaren.Menu;
import com.beltaren.MyHero;
import com.beltaren.Winmenu;
import com.game.GameExit;
import com.game.GameMenu;
import com.game.GameMusic;
import com.game.GameSelect;
import com.tool.Data;
import com.tool.KTSound;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/** The jobs of the menus, the overlay and the activity, played through MyActivity. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

	@Test
	public void startReadsProgressAndPlaysMenuMusic() {
		// Saves a this_guanka of 4 and three stars for level 2 before the activity starts and
		// reads them.
		GameHost.prefs().edit().putInt("thisguanka", 4).putInt("stars2", 3).commit();
		GameHost host = new GameHost();
		assertSame(host.activity(), MyActivity.am);
		assertTrue(GameHost.screen() instanceof GameMenu);
		assertEquals(Data.MENU, Data.MENU_INDEX);
		assertEquals(4, Data.this_guanka);
		assertEquals(3, Data.stars[2]);
		// The menu music in Data.as is already playing once setup returns.
		assertEquals(State.STARTED, GameHost.state(Data.as));
		assertNotNull(MyActivity.floatBanner);
	}

	@Test
	public void mainMenuTogglesMusicAndStartsTheLevelSelect() {
		GameHost host = new GameHost();
		// The first tap comes before the menu's intro ends and is ignored. After 25 frames, the
		// same point toggles the music.
		host.tap(360, 157);
		assertTrue("taps wait for the intro", Data.bool_music);
		host.frames(25);
		KTSound menuMusic = Data.as;
		host.tap(360, 157);
		assertFalse(Data.bool_music);
		// Turning music off releases the old player, leaving it in END, and clears Data.as.
		// Turning it on again gives a new player that is STARTED.
		assertNull(Data.as);
		assertEquals(State.END, GameHost.state(menuMusic));
		host.tap(360, 157);
		assertEquals(State.STARTED, GameHost.state(Data.as));
		// The select screen appears only after the transition, which nextScreen waits out.
		host.tap(330, 97);
		assertTrue(host.nextScreen() instanceof GameSelect);
		assertEquals(Data.SELECT, Data.MENU_INDEX);
	}

	@Test
	public void exitRollsUpAndFinishes() {
		GameHost host = new GameHost();
		host.frames(25);
		// (390, 217) starts the exit, and 30 frames later the activity is finishing.
		host.tap(390, 217);
		host.frames(30);
		assertTrue(host.activity().isFinishing());
	}

	@Test
	public void levelSelectPagesAndEntersOnlyOpenLevels() {
		GameHost.prefs().edit().putInt("thisguanka", 10).putInt("stars9", 2).commit();
		GameHost host = new GameHost();
		host.frames(25);
		host.tap(330, 97);
		GameSelect select = (GameSelect) host.nextScreen();
		// The select opens on page 1 for this progress and draws image_xing2 at (155, 55).
		assertEquals(1, page(select));
		GameHost.Recorder g = new GameHost.Recorder();
		select.paint(g);
		assertTrue(g.drew(GameHost.get(GameSelect.class, select, "image_xing2"), 155, 55));
		// From page 1, two left taps reach page 0 and stop there. From 0, four right taps stop at
		// 3, so pages run from 0 to 3.
		host.tap(20, 150);
		host.tap(20, 150);
		assertEquals(0, page(select));
		for (int i = 0; i < 4; i++) {
			host.tap(457, 150);
		}
		assertEquals(3, page(select));
		host.tap(20, 150);
		host.tap(20, 150);
		// Back on page 1, (300, 200) is a locked slot, while (200, 100) enters level 9.
		host.tap(300, 200);
		host.frames(50);
		assertSame("a locked slot does nothing", select, GameHost.screen());
		host.tap(200, 100);
		assertTrue(host.nextScreen() instanceof GamePlay);
		assertEquals(9, Data.play_guanka);
		// Entering a level moves Data.guanggao_index from 0 to 1.
		assertEquals(1, Data.guanggao_index);
		host.frames(10);
		assertEquals("b2 plays on levels 8-15", State.STARTED, GameHost.state(Data.as));
	}

	@Test
	public void levelSelectBackReturnsToMenu() {
		GameHost host = new GameHost();
		host.frames(25);
		host.tap(330, 97);
		host.nextScreen();
		host.tap(420, 290);
		assertTrue(host.nextScreen() instanceof GameMenu);
	}

	@Test
	public void overlayRestartsPausesAndLeaves() {
		GameHost host = new GameHost();
		host.playLevel(0);
		// (100, 30) restarts the level and costs a star, 3 to 2.
		host.tap(100, 30);
		GameMain restarted = host.nextScreen();
		assertTrue(restarted instanceof GamePlay);
		assertEquals(2, Data.star_count);
		Menu menu = (Menu) GameHost.get(GamePlay.class, restarted, "me");
		// (50, 30) opens the overlay, read through GamePlay's me field. Twenty frames let it open
		// before its buttons are tapped.
		host.tap(50, 30);
		assertTrue(menu.isBol_menu());
		host.frames(20);
		// (60, 260) toggles music as the main menu does. (60, 60) and the side handle at (130,
		// 140) each close the overlay.
		host.tap(60, 260);
		assertFalse(Data.bool_music);
		assertNull(Data.as);
		host.tap(60, 260);
		assertEquals(State.STARTED, GameHost.state(Data.as));
		host.tap(60, 60);
		host.frames(20);
		assertFalse(menu.isBol_menu());
		host.tap(50, 30);
		host.frames(20);
		host.tap(130, 140);
		host.frames(20);
		assertFalse("the side handle closes it too", menu.isBol_menu());
		host.tap(50, 30);
		host.frames(20);
		// (60, 140) leaves for the level select, and (60, 220) leaves for the main menu.
		host.tap(60, 140);
		assertTrue(host.nextScreen() instanceof GameSelect);
		host.playLevel(0);
		host.tap(50, 30);
		host.frames(20);
		host.tap(60, 220);
		assertTrue(host.nextScreen() instanceof GameMenu);
	}

	@Test
	public void winShowsStarsSavesProgressAndNextPlaysOn() {
		GameHost host = new GameHost();
		GamePlay play = host.playLevel(0);
		MyHero hero = (MyHero) GameHost.get(GamePlay.class, play, "myhero");
		// Placing the hero at (80, 40) for 60 frames, then at x 0, wins level 0 within three
		// frames without walking.
		hero.setHeroX(80);
		hero.setHeroY(40);
		host.frames(60);
		hero.setHeroX(0);
		host.frames(3);
		assertEquals(MyHero.WIN, hero.getHero_states());
		host.frames(20);
		// The finger stays down on Next while painting, so the pressed image shows. The three
		// stars at x 235, 275 and 315 match star_count 3.
		host.touch(MotionEvent.ACTION_DOWN, 335, 190);
		GameHost.Recorder g = new GameHost.Recorder();
		play.paint(g);
		Object wm = GameHost.get(GamePlay.class, play, "wm");
		Object star = GameHost.get(Winmenu.class, wm, "star1img");
		assertTrue(g.drew(star, 235, 115) && g.drew(star, 275, 115) && g.drew(star, 315, 115));
		assertTrue("Next shows pressed", g.drew(GameHost.get(Winmenu.class, wm, "nextdownimg"), 320, 165));
		assertTrue("the hero holds the last win frame", g.drew(GameHost.get(MyHero.class, hero, "winimg"), -115, 40));
		// Progress is saved as the win happens: this_guanka and the thisguanka preference are 1,
		// and stars0 is 3.
		assertEquals(1, Data.this_guanka);
		assertEquals(1, GameHost.prefs().getInt("thisguanka", 0));
		assertEquals(3, GameHost.prefs().getInt("stars0", 0));
		// star_count is lowered just before lifting the finger. Releasing Next sets it back to 3
		// and plays level 1.
		Data.star_count = 1;
		host.touch(MotionEvent.ACTION_UP, 335, 190);
		assertEquals(3, Data.star_count);
		assertTrue(host.nextScreen() instanceof GamePlay);
		assertEquals(1, Data.play_guanka);
		// The new GameHost resets Data to zeros, so reading 1 and 3 back proves the activity loads
		// the saved progress on start.
		host.controller.pause().stop().destroy();
		new GameHost();
		assertEquals(1, Data.this_guanka);
		assertEquals(3, Data.stars[0]);
	}

	@Test
	public void backKeyOnMenuReshowsInterstitialAndKeepsTheGame() {
		GameHost host = new GameHost();
		// System.out is captured for the back key and restored in finally, so later output is not
		// lost.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			host.back();
		} finally {
			System.setOut(out);
		}
		// On the main menu, back prints the two interstitial lines and does not finish the
		// activity.
		assertTrue(printed.toString().contains("interstitial closed"));
		assertTrue(printed.toString().contains("interstitial YOUR_AD_ID shown"));
		assertFalse(host.activity().isFinishing());
		// GameMenu's mymaintime rising over three frames shows the game loop still runs.
		int before = (Integer) GameHost.get(GameMenu.class, GameHost.screen(), "mymaintime");
		host.frames(3);
		assertTrue("frames go on", (Integer) GameHost.get(GameMenu.class, GameHost.screen(), "mymaintime") > before);
	}

	@Test
	public void pauseStopsMusicAndResumePlaysIt() {
		GameHost host = new GameHost();
		host.controller.pause();
		// pause leaves Data.as STOPPED, and resume brings it back to STARTED.
		assertEquals(State.STOPPED, GameHost.state(Data.as));
		host.controller.resume();
		assertEquals(State.STARTED, GameHost.state(Data.as));
	}

	@Test
	public void setDisplaySwitchesBehindTheTransition() {
		GameHost host = new GameHost();
		GameMain menu = GameHost.screen();
		// setDisplay does not switch at once: 20 frames later the menu is still shown, and only
		// nextScreen's polling finds GameMusic.
		MyCanvas.mc.setDisplay(Data.MUSIC);
		host.frames(20);
		assertSame(menu, GameHost.screen());
		assertTrue(host.nextScreen() instanceof GameMusic);
		assertEquals(Data.MUSIC, Data.MENU_INDEX);
		// Data.EXIT builds GameExit and finishes the activity.
		MyCanvas.mc.setDisplay(Data.EXIT);
		assertTrue(host.nextScreen() instanceof GameExit);
		assertTrue(host.activity().isFinishing());
	}

	private static int page(GameSelect select) {
		// int_ye holds the select screen's page number.
		return (Integer) GameHost.get(GameSelect.class, select, "int_ye");
	}
}
