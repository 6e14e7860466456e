/*
 * Animates the hero as a state machine: hero_states picks the state, logic() advances that state's
 * frame counter once per tick, and paint(GLEx) turns the counter into a frame of the matching
 * sprite strip. The DOWN, HIT, PUT, SHOVEL and ZHUAN states set hero_states themselves when their
 * counter runs out. HIT, PUT, SHOVEL and WIN also change shared counters and flags in Data and
 * GamePlay. Some strips are sliced into sub-textures in the constructor, with a horizontally
 * flipped copy for the other facing; the rest are drawn whole through a clip one frame wide. gc()
 * releases the textures, so paint() must not run after it.
 */
package com.beltaren;

import com.quatanex.gamework.MyCanvas;
import com.tool.ALUtilRecord;
import com.tool.Data;
import com.tool.Util;

import loon.core.graphics.opengl.GLEx;
import loon.core.graphics.opengl.LTexture;

/****************************************
 * 英雄类
 * 
 */
public class MyHero {
	// 0 run 1 creep，2 down, 3 stand, 4 hit, 5 shovel, 6 zhuan, 8 put,9 die, 10 win
	public final static int RUN = 0;
	public final static int CREEP = 1;
	public final static int DOWN = 2;
	public final static int STAND = 3;
	public final static int HIT = 4;
	public final static int SHOVEL = 5;
	public final static int ZHUAN = 6;
	public final static int PUT = 8;
	public final static int DIE = 9;
	public final static int WIN = 10;
	/**
	 * Filled by the constructor; run_img_j and the ...r arrays hold the horizontally flipped
	 * copies that paint uses when direction is true.
	 */
	private LTexture[] run_img = new LTexture[8];
	private LTexture[] run_img_j = new LTexture[8];
	private LTexture[] zhuanimgl = new LTexture[3];
	private LTexture[] zhuanimgr = new LTexture[3];
	private LTexture[] dieimgl = new LTexture[4];
	private LTexture[] dieimgr = new LTexture[4];
	private LTexture[] hitimgl = new LTexture[9];
	private LTexture[] hitimgr = new LTexture[9];
	private LTexture[] putimgl = new LTexture[5];
	private LTexture[] putimgr = new LTexture[5];
	private int[] star = new int[29];

	/**
	 * Per-state tick counters; paint divides each one by its ticks-per-frame rate, e.g. run_index
	 * 0..23 / 3 gives frames 0..7.
	 */
	private int run_index;
	private int creep_index;
	private int down_index;
	private int stand_index;
	private int shovel_index;
	private int zhuan_index;
	private int die_index;
	private int win_index;
	private int hit_index;
	private int put_index;
	private int hero_states;
	/**
	 * False while the DOWN animation plays; true once it finishes and on every STAND tick.
	 */
	private boolean downover;
	private LTexture winimg = new LTexture("assets/gamepakages/hero/win.png");
	private LTexture dieimg = new LTexture("assets/gamepakages/hero/die.png");
	private LTexture runimg = new LTexture("assets/gamepakages/hero/run.png");
	private LTexture standimg = new LTexture("assets/gamepakages/hero/stand.png");
	private LTexture zhuanimg = new LTexture("assets/gamepakages/hero/zhuan.png");
	private LTexture putimg = new LTexture("assets/gamepakages/hero/put.png");
	private LTexture creepimg = new LTexture("assets/gamepakages/hero/pa.png");
	private LTexture downimg = new LTexture("assets/gamepakages/hero/down.png");
	private LTexture hitimg = new LTexture("assets/gamepakages/hero/chuizi.png");
	private LTexture shovelimg = new LTexture("assets/gamepakages/hero/chanzi.png");

	/**
	 * These read the textures above, so they must stay declared after them, because Java runs
	 * field initializers in source order; each is the strip length divided by its frame count.
	 */
	private int creepimg_w = creepimg.getWidth() / 4;
	private int standimg_w = standimg.getWidth() / 7;
	private int downimg_h = downimg.getHeight() / 8;
	private int shovelimg_w = shovelimg.getWidth() / 6;
	private int winimg_w = winimg.getWidth() / 4;

	private boolean direction = false;// false右，true左
	private int heroX;
	private int heroY;

	/**
	 * @return the hit_index
	 */
	public int getHit_index() {
		return hit_index;
	}

	/**
	 * @param hit_index
	 *            the hit_index to set
	 */
	public void setHit_index(int hit_index) {
		this.hit_index = hit_index;
	}

	/**
	 * @return the shovel_index
	 */
	public int getShovel_index() {
		return shovel_index;
	}

	/**
	 * @param shovel_index
	 *            the shovel_index to set
	 */
	public void setShovel_index(int shovel_index) {
		this.shovel_index = shovel_index;
	}

	/**
	 * @return the downover
	 */
	public boolean isDownover() {
		return downover;
	}

	/**
	 * @return the down_index
	 */
	public int getDown_index() {
		return down_index;
	}

	/**
	 * @param down_index
	 *            the down_index to set
	 */
	public void setDown_index(int down_index) {
		this.down_index = down_index;
	}

	/**
	 * @return the put_index
	 */
	public int getPut_index() {
		return put_index;
	}

	/**
	 * @param put_index
	 *            the put_index to set
	 */
	public void setPut_index(int put_index) {
		this.put_index = put_index;
	}

	/**
	 * @return the direction
	 */
	public boolean isDirection() {
		return direction;
	}

	/**
	 * @param direction
	 *            the direction to set
	 */
	public void setDirection(boolean direction) {
		this.direction = direction;
	}

	/**
	 * @return the hero_states
	 */
	public int getHero_states() {
		return hero_states;
	}

	/**
	 * @param hero_states
	 *            the hero_states to set
	 */
	public void setHero_states(int hero_states) {
		// Once DIE is set, this setter ignores every later state; logic() assigns hero_states
		// directly, but its DIE case never leaves DIE.
		if (this.hero_states != MyHero.DIE)
			this.hero_states = hero_states;
	}

	/**
	 * @return the run_index
	 */
	public int getRun_index() {
		return run_index;
	}

	/**
	 * @param run_index
	 *            the run_index to set
	 */
	public void setRun_index(int run_index) {
		this.run_index = run_index;
	}

	/**
	 * @return the heroX
	 */
	public int getHeroX() {
		return heroX;
	}

	/**
	 * @param heroX
	 *            the heroX to set
	 */
	public void setHeroX(int heroX) {
		this.heroX = heroX;
	}

	/**
	 * @return the heroY
	 */
	public int getHeroY() {
		return heroY;
	}

	/**
	 * @param heroY
	 *            the heroY to set
	 */
	public void setHeroY(int heroY) {
		this.heroY = heroY;
	}

	/**
	 * Cuts zhuanimg (3), putimg (4), runimg (8) and dieimg (4) into equal-width columns and hitimg
	 * into 9 equal-height rows, and mirrors each frame; the other strips are clipped in paint
	 * instead.
	 */
	public MyHero() {
		int i;
		for (i = 0; i < 3; i++) {
			zhuanimgl[i] = zhuanimg.getSubTexture(zhuanimg.getWidth() * i / 3,
					0, zhuanimg.getWidth() / 3, zhuanimg.getHeight());
			zhuanimgr[i] = zhuanimgl[i].flip(true, false);
		}
		for (i = 0; i < 9; i++) {
			hitimgl[i] = hitimg.getSubTexture(0,
					hitimg.getHeight() * i / 9, hitimg.getWidth(),
					hitimg.getHeight() / 9);
			hitimgr[i] = hitimgl[i].flip(true, false);
		}
		for (i = 0; i < 4; i++) {
			putimgl[i] = putimg.getSubTexture(putimg.getWidth() * i / 4, 0,
					putimg.getWidth() / 4, putimg.getHeight());
			putimgr[i] = putimgl[i].flip(true, false);
		}
		for (i = 0; i < 8; i++) {
			run_img[i] = runimg.getSubTexture(runimg.getWidth() * i / 8, 0,
					runimg.getWidth() / 8, runimg.getHeight());
			run_img_j[i] = run_img[i].flip(true, false);
		}
		for (i = 0; i < 4; i++) {
			dieimgl[i] = dieimg.getSubTexture(dieimg.getWidth() * i / 4, 0,
					dieimg.getWidth() / 4, dieimg.getHeight());
			dieimgr[i] = dieimgl[i].flip(true, false);
		}

	}

	/**
	 * Resets only four counters; the others are reset when their own state finishes, and die_index
	 * and win_index are never reset here.
	 */
	public void init_index() {
		run_index = 0;
		stand_index = 0;
		zhuan_index = 0;

		creep_index = 0;

	}

	public void logic() {

		switch (hero_states) {
		case RUN:
			// Cycles 0..23 at 3 ticks per frame over 8 frames; the sound plays once per cycle, on
			// count 6.
			run_index++;
			if (run_index == 6) {
				Util.StartSound("music/run.mp3", 1.0f);
			}
			if (run_index > 23) {
				run_index = 0;
			}
			break;
		case CREEP:
			creep_index++;
			if (creep_index == 5) {
				Util.StartSound("music/pa.mp3", 1.0f);
			}
			if (creep_index > 19) {
				creep_index = 0;
			}
			break;

		case DOWN:
			// Counts 1..12, painted as rows 0..6 at 2 ticks each; on the 13th tick it resets and
			// hands over to STAND.
			down_index++;
			downover = false;
			if (down_index > 12) {
				down_index = 0;
				downover = true;
				hero_states = MyHero.STAND;
			}
			break;
		case STAND:
			// 0..69 at 10 ticks per frame covers the 7 frames of standimg.
			stand_index++;
			downover = true;
			if (stand_index > 69) {
				stand_index = 0;
			}
			break;
		case HIT:
			// Counts 0..25 map to hitimg rows 0..8 at 3 ticks each; on reaching 26 the swing ends,
			// GamePlay.drawsuishi records the facing (2 when direction is true, 1 otherwise), and
			// Data.chuizi_count drops by one.
			hit_index++;
			if (hit_index == 26) {

				if (direction) {
					GamePlay.drawsuishi = 2;
				} else {
					GamePlay.drawsuishi = 1;
				}
				Data.chuizi_count--;
				GamePlay.chuizil = false;
				GamePlay.chuizir = false;
				hero_states = MyHero.STAND;
				hit_index = 0;
			}
			break;
		case PUT:
			// The check runs before the increment, so put_index paints 1..11 (frames 0..3); on the
			// tick after it reaches 11 the state ends, leaving put_index at 1, not 0.
			if (put_index == 11) {
				put_index = 0;
				Data.tizi_count--;
				GamePlay.booltizi = false;
				hero_states = MyHero.STAND;
			}
			put_index++;
			break;
		case SHOVEL:
			// Counts 1..28 paint shovelimg frames 0..5 at 5 ticks each; at 29 Data.chanzi_count
			// drops by one and GamePlay.drawsuishi becomes 3.
			shovel_index++;
			if (shovel_index == 29) {
				Data.chanzi_count--;
				GamePlay.drawsuishi = 3;
				shovel_index = 0;
				hero_states = MyHero.STAND;
			}
			break;
		case ZHUAN:
			// After three ticks the state continues as HIT if either chuizi flag is set, otherwise
			// as RUN.
			zhuan_index++;
			if (zhuan_index > 2) {
				zhuan_index = 0;
				if (GamePlay.chuizil || GamePlay.chuizir) {
					hero_states = MyHero.HIT;
				} else {
					hero_states = MyHero.RUN;
				}
			}
			break;
		case DIE:
			// Climbs to 11 and stays there, so paint holds dieimg's last frame (11 / 3 = 3) and
			// the sound at count 2 plays only once.
			die_index++;
			if (die_index == 2) {
				Util.StartSound("music/die.mp3", 1.0f);
			}
			if (die_index > 11) {
				die_index = 11;
			}
			break;
		case WIN:
			win_index++;
			// Nothing in this class resets win_index, and it is held at 15 (the last frame) below,
			// so this block runs at most once per MyHero.
			if (win_index == 1) {
				Util.StartSound("music/shengli.mp3", 1.0f);
				// The unlocked level advances only when the level just played is the newest one,
				// capped at 28.
				if (Data.play_guanka == Data.this_guanka) {
					Data.this_guanka++;
					if (Data.this_guanka > 28) {
						Data.this_guanka = 28;
					}

				}
				ALUtilRecord.setPreferences("thisguanka", Data.this_guanka);
				// Reloads every stored star count, so the comparison below uses the saved best for
				// this level.
				for (int i = 0; i < Data.stars.length; i++) {
					Data.stars[i] = ALUtilRecord.getPreferencesInt("stars" + i);
				}
				if (Data.star_count > Data.stars[Data.play_guanka]) {
					Data.stars[Data.play_guanka] = Data.star_count;
					ALUtilRecord.setPreferences("stars" + Data.play_guanka,
							Data.star_count);
				}

				// Selects the next level, capped at 28 like this_guanka.
				Data.play_guanka++;
				if (Data.play_guanka > 28) {
					Data.play_guanka = 28;
				}
			}
			if (win_index > 15) {
				win_index = 15;
			}
			break;
		}
	}

	/**
	 * Clipped states draw the whole strip shifted left by frame * frameWidth, so only that frame
	 * falls inside a clip one frame wide. For example, stand_index 35 gives frame 3, drawn at
	 * heroX - 3 * standimg_w + 5. Each clipped case then restores the full-screen clip Data.pingw
	 * by Data.pingh.
	 */
	public void paint(GLEx g) {
		switch (hero_states) {
		case RUN:
			if (direction) {
				g.drawTexture(run_img_j[run_index / 3], heroX - 5, heroY);
			} else {
				g.drawTexture(run_img[run_index / 3], heroX + 5, heroY);
			}
			break;
		case CREEP:
			g.setClip(heroX + 7,
					(int) (heroY + MyCanvas.zhencount.floatValue()), creepimg_w,
					creepimg.getHeight());
			g.drawTexture(creepimg, heroX - (creep_index / 5) * creepimg_w + 7,
					heroY);
			g.setClip(0, 0, Data.pingw, Data.pingh);
			break;
		case DOWN:
			// downimg is a vertical strip: the clip is one row high and the image moves up by
			// (down_index / 2) rows.
			g.setClip(heroX - 27,
					(int) (heroY + MyCanvas.zhencount.floatValue()),
					downimg.getWidth(), downimg_h);
			g.drawTexture(downimg, heroX - 27, heroY - (down_index / 2)
					* downimg_h);
			g.setClip(0, 0, Data.pingw, Data.pingh);
			break;
		case STAND:
			g.setClip(heroX + 5,
					(int) (heroY + MyCanvas.zhencount.floatValue()),
					standimg_w, standimg.getHeight());
			g.drawTexture(standimg, heroX - (stand_index / 10) * standimg_w + 5,
					heroY);
			g.setClip(0, 0, Data.pingw, Data.pingh);
			break;
		case HIT:
			if (direction) {
				// The hit frames use x offsets -2 and -33 instead of the ±5 used by most other
				// states.
				g.drawTexture(hitimgr[hit_index / 3], heroX - 2, heroY);
			} else {
				g.drawTexture(hitimgl[hit_index / 3], heroX - 33, heroY);
			}
			break;
		case SHOVEL:
			g.setClip(heroX + 5,
					(int) (heroY - 25 + MyCanvas.zhencount.floatValue()),
					shovelimg_w, shovelimg.getHeight());
			g.drawTexture(shovelimg, heroX - (shovel_index / 5) * shovelimg_w + 5,
					heroY - 25);
			g.setClip(0, 0, Data.pingw, Data.pingh);
			break;
		case ZHUAN:
			if (direction) {
				g.drawTexture(zhuanimgr[zhuan_index], heroX - 5, heroY);
			} else {
				g.drawTexture(zhuanimgl[zhuan_index], heroX + 5, heroY);
			}
			break;
		case PUT:
			if (direction) {
				g.drawTexture(putimgr[put_index / 3], heroX - 5, heroY);
			} else {
				g.drawTexture(putimgl[put_index / 3], heroX + 5, heroY);
			}
			break;
		case DIE:
			if (direction) {
				g.drawTexture(dieimgr[die_index / 3], heroX - 20, heroY + 5);
			} else {
				g.drawTexture(dieimgl[die_index / 3], heroX + 15, heroY + 5);
			}
			break;
		case WIN:
			g.setClip(heroX + 5,
					(int) (heroY + MyCanvas.zhencount.floatValue()), winimg_w,
					winimg.getHeight());
			g.drawTexture(winimg, heroX - (win_index / 4) * winimg_w + 5, heroY);
			g.setClip(0, 0, Data.pingw, Data.pingh);
			break;
		}
	}

	/**
	 * Disposes the source strips and nulls them together with the sliced frame arrays; any later
	 * paint() or gc() call then throws NullPointerException.
	 */
	public void gc() {
		runimg.dispose();
		runimg = null;
		run_img = null;
		run_img_j = null;
		standimg.dispose();
		standimg = null;
		zhuanimg.dispose();
		zhuanimg = null;
		zhuanimgl = null;
		zhuanimgr = null;
		downimg.dispose();
		downimg = null;
		hitimg.dispose();
		hitimg = null;
		hitimgl = null;
		hitimgr = null;
		dieimg.dispose();
		dieimg = null;
		dieimgl = null;
		dieimgr = null;
		shovelimg.dispose();
		shovelimg = null;
		putimg.dispose();
		putimg = null;
		putimgl = null;
		putimgr = null;
		creepimg.dispose();
		creepimg = null;
		winimg.dispose();
		winimg = null;
	}
}
