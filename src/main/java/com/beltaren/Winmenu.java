/*
 * Draws the win panel between tanchumx's two layers and turns a release on the next button into a
 * screen change. paint draws tanchumx.paint1 first. It then draws the panel, three empty star
 * slots, Data.star_count filled stars and the next button, and finishes with tanchumx.paint2.
 * Every position is an offset from the panel's centred top-left corner. MouseDown sets pressdown,
 * which switches the drawn button image, and MouseUp sets boolfanhui, which stops the panel from
 * drawing. init must run before paint or the touch methods.
 */
package com.beltaren;

import com.quatanex.gamework.GameMain;
import com.quatanex.gamework.MyCanvas;
import com.tool.Data;
import com.tool.TanChuMatrix;

import loon.core.graphics.opengl.GLEx;
import loon.core.graphics.opengl.LTexture;

/**
 * Win panel drawn between the two TanChuMatrix layers; releasing on the next button requests
 * PLAY, which MyCanvas maps to GamePlay.
 */
public class Winmenu extends GameMain {

	private LTexture star1img, nextimg, nextdownimg, starimg, winbg, wintext;
	private boolean pressdown, boolfanhui;
	private TanChuMatrix tanchumx;

	@Override
	public void init() {
		star1img = new LTexture("assets/gamepakages/winmenu/star1.png");
		nextimg = new LTexture("assets/gamepakages/winmenu/next.png");
		nextdownimg = new LTexture("assets/gamepakages/winmenu/nextdown.png");
		starimg = new LTexture("assets/gamepakages/winmenu/star.png");
		winbg = new LTexture("assets/gamepakages/winmenu/winbg.png");
		wintext = new LTexture("assets/gamepakages/winmenu/wintext.png");
		tanchumx = new TanChuMatrix();
	}

	@Override
	public void gamelogic() {

	}

	@Override
	public void paint(GLEx g) {
		tanchumx.paint1(g);

		if (!boolfanhui) {
			// Subtraction binds tighter than >>, so this centres the panel: with pingw 800 and a
			// 400-wide winbg the left edge is (800 - 400) >> 1 = 200.
			g.drawTexture(winbg, Data.pingw - winbg.getWidth() >> 1,
					Data.pingh - winbg.getHeight() >> 1);

			g.drawTexture(wintext, (Data.pingw - winbg.getWidth() >> 1) + 20,
					(Data.pingh - winbg.getHeight() >> 1) + 40);

			g.drawTexture(starimg, (Data.pingw - winbg.getWidth() >> 1) + 150,
					(Data.pingh - winbg.getHeight() >> 1) + 40);
			g.drawTexture(starimg, (Data.pingw - winbg.getWidth() >> 1) + 190,
					(Data.pingh - winbg.getHeight() >> 1) + 40);
			g.drawTexture(starimg, (Data.pingw - winbg.getWidth() >> 1) + 230,
					(Data.pingh - winbg.getHeight() >> 1) + 40);

			// Filled stars sit 5 pixels left of and above their empty slots (145 against 150, 35
			// against 40) and step 40 pixels apart like the slots; a star_count other than 1, 2 or
			// 3 leaves every slot empty.
			switch (Data.star_count) {

			case 1:
				g.drawTexture(star1img, (Data.pingw - winbg.getWidth() >> 1) + 145,
						(Data.pingh - winbg.getHeight() >> 1) + 35);

				break;

			case 2:
				g.drawTexture(star1img, (Data.pingw - winbg.getWidth() >> 1) + 145,
						(Data.pingh - winbg.getHeight() >> 1) + 35);
				g.drawTexture(star1img, (Data.pingw - winbg.getWidth() >> 1) + 185,
						(Data.pingh - winbg.getHeight() >> 1) + 35);

				break;
			case 3:

				g.drawTexture(star1img, (Data.pingw - winbg.getWidth() >> 1) + 145,
						(Data.pingh - winbg.getHeight() >> 1) + 35);
				g.drawTexture(star1img, (Data.pingw - winbg.getWidth() >> 1) + 185,
						(Data.pingh - winbg.getHeight() >> 1) + 35);
				g.drawTexture(star1img, (Data.pingw - winbg.getWidth() >> 1) + 225,
						(Data.pingh - winbg.getHeight() >> 1) + 35);

				break;
			}
			if (pressdown) {
				g.drawTexture(nextdownimg, (Data.pingw - winbg.getWidth() >> 1) + 230,
						(Data.pingh - winbg.getHeight() >> 1) + 85);
			} else {
				g.drawTexture(nextimg, (Data.pingw - winbg.getWidth() >> 1) + 230,
						(Data.pingh - winbg.getHeight() >> 1) + 85);
			}
		}
		tanchumx.paint2(g);
	}

	@Override
	public void MouseDown(int x, int y) {
		// A press only registers once tanchumx reports isBooltanchuok(); the hit box is the same
		// exclusive 35x45 rectangle MouseUp tests.
		if (tanchumx.isBooltanchuok()) {
			if (x > (Data.pingw - winbg.getWidth() >> 1) + 230
					&& x < (Data.pingw - winbg.getWidth() >> 1) + 265) {
				if (y > (Data.pingh - winbg.getHeight() >> 1) + 85
						&& y < (Data.pingh - winbg.getHeight() >> 1) + 130) {
					pressdown = true;
				}
			}
		}
	}

	@Override
	public void MouseUp(int x, int y) {
		// There is no isBooltanchuok() check here, so a release inside the box switches screens
		// even without a prior press.
		if (x > (Data.pingw - winbg.getWidth() >> 1) + 230
				&& x < (Data.pingw - winbg.getWidth() >> 1) + 265) {
			if (y > (Data.pingh - winbg.getHeight() >> 1) + 85
					&& y < (Data.pingh - winbg.getHeight() >> 1) + 130) {

				// setDisplay only queues PLAY behind MyCanvas's transition, so this screen keeps
				// being painted for a while; boolfanhui hides the panel during that time, and
				// star_count is set back to 3.
				MyCanvas.mc.setDisplay(Data.PLAY);
				Data.star_count = 3;
				boolfanhui = true;
				System.out.println("mouse up" + Data.star_count);
			}
		}
	}

	@Override
	public void MouseMove(int x, int y) {

	}

	@Override
	public void gc() {
		// Each texture is disposed and then nulled, so a second gc call would throw a
		// NullPointerException on the first dispose.
		star1img.dispose();
		star1img = null;
		nextimg.dispose();
		nextimg = null;
		nextdownimg.dispose();
		nextdownimg = null;
		starimg.dispose();
		starimg = null;
		winbg.dispose();
		winbg = null;
		wintext.dispose();
		wintext = null;
		System.out.println("win gc" + Data.star_count);
	}
}
