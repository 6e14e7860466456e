/*
 * Single screen that hosts the current GameMain, runs it once per frame, applies a spin and a
 * shake to the whole view and paces frames to Data.M_TIME. A screen change takes two steps.
 * setDisplay first stores the target in yuqie_index, which starts the Specially transition. When
 * that transition reports done, the target moves to qie_index, and the next frame's
 * setDisplay(qie_index) disposes the old screen, inits the new one and clears both indices.
 * Touches go to the current screen.
 */
package com.quatanex.gamework;

import android.view.KeyEvent;

import com.game.GameExit;
import com.game.GameMenu;
import com.game.GameMusic;
import com.game.GameSelect;
import com.beltaren.GamePlay;
import com.beltaren.Specially;
import com.tool.ALUtilRecord;
import com.tool.Data;

import loon.core.LSystem;
import loon.core.geom.Matrix;
import loon.core.graphics.Screen;
import loon.core.graphics.opengl.GLEx;
import loon.core.input.LInputFactory;
import loon.core.input.LTouch;
import loon.core.input.LTransition;
import loon.core.timer.LTimerContext;

public class MyCanvas extends Screen {

	public static MyCanvas mc;
	private static GameMain gm;
	Matrix mMatrix = new Matrix();
	Matrix mrotationMatrix = new Matrix();
	// 旋转矩阵
	private Float xuancount = 0.0f;
	public static boolean boolxuan;
	public static boolean boolzhen;
	private int qie_index;
	private int yuqie_index;
	private Float xuanspeed;
	private Float zhenspeed;
	public static Float zhencount = 0.0f;
	private int zhen_count;
	private Specially sply;
	private Long oktime, usetime;

	public MyCanvas() {
		mc = this;
		sply = new Specially();
		gm = new GameMenu();
		gm.init();
		Data.this_guanka=ALUtilRecord.getPreferencesInt("thisguanka");
		for(int i=0;i<Data.stars.length;i++){
			Data.stars[i]=ALUtilRecord.getPreferencesInt("stars"+i);
		}
		zhenspeed = 1.0f;
		xuanspeed = 0.002f;
	}

	public void logic() {
		if (boolxuan) {
			// The spin speeds up by 0.002 each frame, so after n frames xuancount is
			// 0.001·n·(n+1): 0.992 at n = 31 and 1.056 at n = 32, when the spin ends and the
			// rotation resets to 0.
			xuancount += xuanspeed;
			xuanspeed += 0.002f;
			if (xuancount >= 1) {
				xuancount = 0.45f;
				xuanspeed = 0.002f;
				boolxuan = false;

			}

			if (xuancount == 0.45f) {
				mMatrix.rotation(0);
			} else {
				mMatrix.rotation(xuancount * 360);
			}

		}
		if (boolzhen) {
			zhencount += zhenspeed;
			// The bounce limit is 3 for the first two legs and 2 for the third: from 0 at speed 1
			// it goes 1, 2, 3, 4 (flip), 3 down to -1 (flip), 0 up to 3 (third flip), then resets
			// to 0.
			if (zhencount < 0 || zhencount > 3 - (zhen_count >> 1)) {
				zhenspeed = -zhenspeed;
				zhen_count++;
			}
			if (zhen_count == 3) {
				zhencount = 0.0f;
				zhenspeed = 1.0f;
				zhen_count = 0;
				boolzhen = false;
			}

			mMatrix.translation(0, zhencount);
		}
	}

	@Override
	public void draw(GLEx g) {
		if (qie_index == 0) {
			Data.starttime = System.currentTimeMillis();
			gm.gamelogic();
		
			logic();
			gm.paint(g);
		} else {
			// This branch runs only on the frame after the transition has finished, and this call
			// swaps in the new screen.
			setDisplay(qie_index);
			logic();
			gm.paint(g);

		}

		if (yuqie_index != 0) {
			sply.logic();
			sply.paint(g);
			if (sply.isBoolok()) {
				setDisplay(yuqie_index);
			}
		}

		g.setMatrixMode(mMatrix);// 设置矩阵变换状态
		oktime = System.currentTimeMillis();
		usetime = oktime - Data.starttime;
		// Sleeps away the rest of the Data.M_TIME budget, and a slow frame sleeps not at all;
		// starttime is refreshed only on the qie_index == 0 path.
		if (usetime < Data.M_TIME) {
			try {
				Thread.sleep(Data.M_TIME - usetime.longValue());
			} catch (InterruptedException e) {
				
			}
		}
	}

	@Override
	public void touchDown(LTouch touch) {
		try {
			// Touch coordinates are truncated to int, and anything the screen throws is caught and
			// dropped here rather than reaching the framework.
			gm.MouseDown((int) touch.getX(), (int) touch.getY());
		} catch (Exception e) {
			
		}

	}

	@Override
	public void touchDrag(LTouch touch) {

	}

	@Override
	public void touchMove(LTouch touch) {
		try {
			gm.MouseMove((int) touch.getX(), (int) touch.getY());
		} catch (Exception e) {
			
		}

	}

	@Override
	public void touchUp(LTouch touch) {
		try {
			gm.MouseUp((int) touch.getX(), (int) touch.getY());
		} catch (Exception e) {
			
		}

	}

	@Override
	public LTransition onTransition() {
		return LTransition.newEmpty();
	}

	public void setDisplay(int index) {
		if (yuqie_index != 0) {
			if (qie_index != 0) {
				// MENU_INDEX records the screen being switched to, which
				// MyActivity.closealertDialog checks.
				Data.MENU_INDEX = qie_index;
				if (gm != null) {
					gm.gc();
					gm = null;
					System.gc();
				}
				// Only MENU, PLAY, SELECT, MUSIC and EXIT are handled; any other index leaves gm null,
				// so init() throws.
				switch (qie_index) {
				case Data.MENU:
					gm = new GameMenu();
					break;

				case Data.PLAY:
					gm = new GamePlay();
					break;

				case Data.SELECT:
					gm = new GameSelect();

					break;
				case Data.MUSIC:
					gm = new GameMusic();
					break;
				case Data.EXIT:
					gm = new GameExit();
					break;
				}
				gm.init();
				qie_index = 0;
				sply.init();
				yuqie_index = 0;
			} else {
				qie_index = index;

			}
		} else {
			yuqie_index = index;
		}

	}

	@Override
	public void alter(LTimerContext timer) {
		// 重写alter方法，方便更新游戏中一些与时间有关的事务
		if (LInputFactory.Key.isKeyPressed(KeyEvent.KEYCODE_BACK)) {// 当监听到按钮为返回键的时候的操作
			LSystem.runOnUiThread(new Runnable() {// 在UI线程中处理事件
						@Override
						public void run() {
							MyActivity.am.closealertDialog();
							
						}
					});
		}

	}

}
