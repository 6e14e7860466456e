/*
 * Moves a walking creature over a grid of 40-pixel cells read from MyMap, where column 11 is
 * treated as the right edge and row 7 as the bottom. It walks one pixel per tick, turns at walls
 * and drops, and falls where the cell below is empty. logic() runs a small state machine: in run
 * it calls changedir() and then steps sideways, and in down it calls down(), which asks yu_down()
 * for the landing row. sect_index counts animation ticks, and draw() divides it by 3 to choose one
 * of ten frames cut from one sprite strip, mirroring them for rightward motion.
 */
package com.beltaren;

import loon.core.graphics.opengl.GLEx;
import loon.core.graphics.opengl.LTexture;

/**
 * 虫虫
 */
public class Insect {
	private int sect_x;
	private int sect_y;
	private int gex;// 虫子在第几个格子
	private int sectspeed;
	/**
	 * Grows by one each falling tick, so the insect drops 1, 2, 3... pixels per tick, and it is
	 * reset to 0 on landing.
	 */
	private int downspeed;// 虫子下落速度
	private LTexture sectimg;
	private LTexture[] sectimgl;
	private LTexture[] sectimgr;
	/**
	 * True means moving right (x increases) and selects the mirrored frames in draw().
	 */
	private boolean direction;
	private MyMap map;
	private int sect_index;
	private int sect_states;

	public int getSect_states() {
		return sect_states;
	}
	public void setSect_states(int sect_states) {
		this.sect_states = sect_states;
	}
	public int getGex() {
		return gex;
	}
	public void setGex(int gex) {
		this.gex = gex;
	}
	public int getsectx() {
		return sect_x;
	}

	public int getsecty() {
		return sect_y;
	}

	/**
	 * sect_states defaults to 0, so a new insect is in stay, where logic() does nothing until a
	 * caller sets run.
	 */
	public final static int stay = 0;
	public final static int run = 1;
	public final static int down = 2;

	public Insect(MyMap map, boolean dir, int x, int y) {
		direction = dir;
		this.map = map;
		sect_x = x;
		// Column comes from pixel x by integer division, e.g. x=85 gives column 2.
		gex = sect_x / 40;
		sect_y = y;
		sectspeed = 1;

		sectimg = new LTexture("assets/gamepakages/sect.png");
		sectimgl = new LTexture[10];
		sectimgr = new LTexture[10];
		for (int k = 0; k < 10; k++) {
			// Frame k is the k-th of ten equal horizontal bands, taken top to bottom.
			sectimgl[k] = sectimg.getSubTexture(0, sectimg.getHeight() * k
					/ 10, sectimg.getWidth(), sectimg.getHeight() / 10);
			sectimgr[k] = sectimgl[k].flip(true, false);
		}

	}

	/**
	 * 在下面是否可以掉落，如果可以掉落，则返回下方第一个有实体的格子下标(没有则为8)，如果返回0，说明不能掉落。
	 * */
	public int yu_down() {
		// A fall needs three things: the current cell is not 8, the insect is above row 7, and the
		// cell below holds one of the listed codes. The scan then returns the first row below
		// holding 1, 2 or 8, or 8 if none does. Any such row is at least 1, so 0 can safely mean
		// no fall.
		if (map.getMapArray()[sect_y / 40][gex] != 8 && sect_y / 40 != 7
				&& (map.getMapArray()[sect_y / 40 + 1][gex] == 0
						|| map.getMapArray()[sect_y / 40 + 1][gex] == 9
						|| map.getMapArray()[sect_y / 40 + 1][gex] == 4
						|| map.getMapArray()[sect_y / 40 + 1][gex] == 6
						|| map.getMapArray()[sect_y / 40 + 1][gex] == 7 || map
							.getMapArray()[sect_y / 40 + 1][gex] == 11
						|| map.getMapArray()[sect_y / 40 + 1][gex] == 10
						|| map.getMapArray()[sect_y / 40 + 1][gex] == 3 || map
							.getMapArray()[sect_y / 40 + 1][gex] == 5)) {

			for (int k = sect_y / 40 + 1; k < 8; k++) {
				if (map.getMapArray()[k][gex] == 1
						|| map.getMapArray()[k][gex] == 2
						|| map.getMapArray()[k][gex] == 8)
					return k;
			}
			return 8;
		} else
			return 0;
	}

	/**
	 * 改变虫子移动方向：到达格子边缘时，如果边界、前方有实体或前方下面是空的，则调转方向；
	 * 如果下一步是无实体的区域，则开始下落
	 * */
	public void changedir() {

		if (direction) {// 向右移动

			// Moving right, it starts falling once it is more than 10 px past the next column's
			// edge over an empty cell. With gex=2 that means sect_x > 95.
			if (sect_x + 35 > (gex + 1) * 40 + 10
					&& sect_y / 40 != 7
					&& map.getMapArray()[sect_y / 40 + 1][gex + 1] == 0) {// 向右边下落

				sect_states = down;

			} else if (sect_x + 35 == (gex + 1) * 40) {// 到达右边界
				if (gex == 11) {// 处于右边界格子
					direction = false;// 向左移动
					return;
				} else if (map.getMapArray()[sect_y / 40][gex + 1] == 2
						|| map.getMapArray()[sect_y / 40][gex + 1] == 1) {// 处于右边一格边界有实体物

					direction = false;// 向左移动

				} else if (sect_y / 40 != 7
						&& (map.getMapArray()[sect_y / 40 + 1][gex + 1] == 0
								|| map.getMapArray()[sect_y / 40 + 1][gex + 1] == 9
								|| map.getMapArray()[sect_y / 40 + 1][gex + 1] == 4
								|| map.getMapArray()[sect_y / 40 + 1][gex + 1] == 6
								|| map.getMapArray()[sect_y / 40 + 1][gex + 1] == 7
								|| map.getMapArray()[sect_y / 40 + 1][gex + 1] == 10
								|| map.getMapArray()[sect_y / 40 + 1][gex + 1] == 3 || map
									.getMapArray()[sect_y / 40 + 1][gex + 1] == 5)) {
					direction = false;
					return;
				}
			}
		} else {// 向左移动

			// Moving left, it falls if it has crossed into the left column above an empty cell, or
			// is still more than 15 px into its own column with nothing below. With gex=3 that
			// means sect_x < 110 or sect_x > 135.
			if ((sect_x < (gex - 1) * 40 + 30 && sect_y / 40 != 7
					&& map.getMapArray()[sect_y / 40 + 1][gex - 1] == 0)
					|| (sect_x > gex * 40 + 15 && sect_y / 40 != 7 && map
							.getMapArray()[sect_y / 40 + 1][gex] == 0)) {// 向左边下落
				sect_states = down;

			} else if (sect_x % 40 <= 1) {
				// 到达左边界

				if (gex == 0) {// 左边界格子
					direction = true;// 向右移动
					return;
				} else if (map.getMapArray()[sect_y / 40][gex - 1] == 1
						|| map.getMapArray()[sect_y / 40][gex - 1] == 2) {// 处于左边一格边界有实体物
					direction = true;// 向右移动
				} else if (sect_y / 40 != 7
						&& (map.getMapArray()[sect_y / 40 + 1][gex - 1] == 0
								|| map.getMapArray()[sect_y / 40 + 1][gex - 1] == 9
								|| map.getMapArray()[sect_y / 40 + 1][gex - 1] == 4
								|| map.getMapArray()[sect_y / 40 + 1][gex - 1] == 6
								|| map.getMapArray()[sect_y / 40 + 1][gex - 1] == 7
								|| map.getMapArray()[sect_y / 40 + 1][gex - 1] == 10
								|| map.getMapArray()[sect_y / 40 + 1][gex - 1] == 3 || map
									.getMapArray()[sect_y / 40 + 1][gex - 1] == 5)) {
					direction = true;
					return;
				}
			}

		}

	}

	/**
	 * 下落，返回0：不能下落，1：下落中，2：已落地
	 * */
	public int down() {
		int result = 0;
		// The landing row p is the first solid row, so the insect stops on top of it at
		// y=(p-1)*40. Example: with p=5 and y=150 plus a step of 12, y is clamped to 160.
		int p = yu_down();
		if (p != 0) {
			downspeed++;
			sect_y = sect_y + downspeed;
			sect_states = down;
			if (sect_y >= (p - 1) * 40) {
				// 落到实体格子上
				sect_y = (p - 1) * 40;
				downspeed = 0;
				result = 2;
			} else {
				result = 1;
			}
		}
		return result;
	}

	/**
	 * 逻辑
	 * */
	public void logic() {
		switch (sect_states) {
		case run:

			changedir();
			sect_index++;
			// Walking keeps sect_index in 18..29, which gives frames 6 to 9.
			if (sect_index < 18) {
				sect_index = 18;
			}
			if (sect_index > 29) {
				sect_index = 18;
			}
			if (direction) {
				sect_x = sect_x + sectspeed;
			} else {
				sect_x = sect_x - sectspeed;
			}
			break;
		case down:
			int result = down();
			sect_index++;
			// Capping at 29 keeps sect_index/3 within the ten frames.
			if (sect_index > 29) {
				sect_index = 29;
			}
			// While still falling, the index is held to 3..8 (frames 1 to 2). After landing, or
			// once past 9, it runs 9..17 (frames 3 to 5) before returning to run. A result of 0
			// with the index at most 9 resumes walking at once.
			if (result == 1) {
				if (sect_index < 3) {
					sect_index = 3;
				}
				if (sect_index > 8) {
					sect_index = 8;
				}
			} else if (result == 2 || sect_index > 9) {
				if (sect_index < 9) {
					sect_index = 9;
				}
				if (sect_index > 17) {
					sect_states = run;
				}
			} else {
				sect_states = run;
			}
			break;
		}
		// gex changes only on exact cell boundaries, so it lags while the insect is between cells.
		if (sect_x % 40 == 0)
			gex = sect_x / 40;

	}

	public void draw(GLEx g) {
		switch (sect_states) {
		// Stay draws frame 0 with a different x offset per direction, and does not use sect_index.
		case stay:
			if (direction)
				g.drawTexture(sectimgr[0], sect_x - 25, sect_y - 1);
			else
				g.drawTexture(sectimgl[0], sect_x - 23, sect_y - 1);
			break;
		case run:
			if (direction)
				g.drawTexture(sectimgr[sect_index / 3], sect_x - 25, sect_y + 8);
			else
				g.drawTexture(sectimgl[sect_index / 3], sect_x - 25, sect_y + 8);
			break;
		case down:
			if (direction)
				g.drawTexture(sectimgr[sect_index / 3], sect_x - 25, sect_y + 8);
			else
				g.drawTexture(sectimgl[sect_index / 3], sect_x - 25, sect_y + 8);
			break;
		}
	}

	public void gc() {
		// Nulls the map and frame arrays, so calling logic() or draw() afterwards would fail.
		map=null;
		sectimg.dispose();
		sectimg = null;
		sectimgl = null;
		sectimgr = null;
	}

}
