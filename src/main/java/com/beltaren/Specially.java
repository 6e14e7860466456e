/*
 * Plays a screen-covering circle effect: logic() grows the diameter by 20 per tick from 400, and
 * paint draws the circle from one of four off-screen corners chosen at random by init(). isBoolok
 * becomes true once the diameter passes 1100, which is 36 ticks after init().
 */
package com.beltaren;

import com.tool.Util;

import loon.core.graphics.opengl.GLEx;

public class Specially {
	private int Specially_index;
	private int arc_wh;// 直径

	private int arc_whspeed;// 直径的速度
	private boolean boolok;
	private boolean booyinxiao;

	/**
	 * @return the boolok
	 */
	public boolean isBoolok() {
		return boolok;
	}

	/**
	 * @param boolok
	 *            the boolok to set
	 */
	public void setBoolok(boolean boolok) {
		this.boolok = boolok;
	}

	public Specially() {
		init();
	}

	public void init() {
		arc_whspeed = 20;// 直径的速度
		Specially_index = Util.getRandomNumber(0, 4);
		arc_wh = 400;

		boolok = false;
		booyinxiao = true;
	}

	public void logic() {
		arc_wh += arc_whspeed;
		// The sound plays once, on the third tick (diameter 460), and plays again only after
		// init() sets booyinxiao again.
		if (arc_wh > 440) {
			if (booyinxiao) {
				Util.StartSound("music/feiguo.mp3", 1.0f);
				booyinxiao = false;
			}

		}
		if (arc_wh > 1100) {
			boolok = true;
		} else {
			boolok = false;
		}
	}

	public void paint(GLEx g) {

		g.setColor(0);
		int color = 0xcc6600;
		switch (Specially_index) {
		case 0:
			// Draws three concentric circles: an outer black one of diameter arc_wh+80, a 0xcc6600
			// one of arc_wh+60 inset 10, and a black disc of arc_wh inset 40. This leaves a 10 px
			// black rim and a 30 px coloured band.
			g.fillArc(-440, -500, arc_wh + 40 + 40, arc_wh + 40 + 40, 0, 360);

			g.setColor(color);
			g.fillArc(-440 + 10, -500 + 10, arc_wh + 40 + 20, arc_wh + 40 + 20,
					0, 360);
			g.setColor(0);
			g.fillArc(-400, -460, arc_wh, arc_wh, 0, 360);

			break;
		case 1:
			// Subtracting arc_wh from a fixed edge keeps the outer circle's bottom (y 820) or
			// right (x 920) edge in place while the circle grows.
			g.fillArc(-440, 780 - arc_wh - 40, arc_wh + 40 + 40,
					arc_wh + 40 + 40, 0, 360);

			g.setColor(color);
			g.fillArc(-440 + 10, 780 - arc_wh - 40 + 10, arc_wh + 40 + 20,
					arc_wh + 40 + 20, 0, 360);
			g.setColor(0);
			g.fillArc(-400, 780 - arc_wh, arc_wh, arc_wh, 0, 360);

			break;
		case 2:
			g.fillArc(880 - arc_wh - 40, -500, arc_wh + 40 + 40, arc_wh + 40
					+ 40, 0, 360);
			g.setColor(color);
			g.fillArc(880 - arc_wh - 40 + 10, -500 + 10, arc_wh + 40 + 20,
					arc_wh + 40 + 20, 0, 360);

			g.setColor(0);
			g.fillArc(880 - arc_wh, -460, arc_wh, arc_wh, 0, 360);
			break;
		case 3:
			g.fillArc(880 - arc_wh - 40, 780 - arc_wh - 40, arc_wh + 40 + 40,
					arc_wh + 40 + 40, 0, 360);
			g.setColor(color);
			g.fillArc(880 - arc_wh - 40 + 10, 780 - arc_wh - 40 + 10,
					arc_wh + 40 + 20, arc_wh + 40 + 20, 0, 360);
			g.setColor(0);
			g.fillArc(880 - arc_wh, 780 - arc_wh, arc_wh, arc_wh, 0, 360);

			break;
		}

	}

}
