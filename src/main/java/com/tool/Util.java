package com.tool;

import android.content.Context;
import android.widget.Toast;

import java.util.Random;

public class Util {
	private static Toast mToast = null;
	private static Random ran = new Random();

	// 音效开启时播放音效
	public static void StartSound(String name, float cjvel) {
		// A sound plays only while bool_music is true.
		if (Data.bool_music) {
			Data.SoundPool.play(name, cjvel);
		}
	}

	/**
	 * 显示toast
	 * 
	 * @param text
	 *            显示的文本
	 * @param i
	 *            显示的时间
	 */
	public static void showToast(Context c, String text, int i) {

		// One Toast is reused, so a new message replaces the one being shown instead of queueing
		// behind it. It keeps the application context, so no Activity outlives its screen.
		if (mToast == null) {
			mToast = Toast.makeText(c.getApplicationContext(), text, i);
		} else {
			mToast.setText(text);
			mToast.setDuration(i);
		}

		// 显示toast信息
		mToast.show();

	}

	/**
	 * 检查 点和矩形是否碰撞
	 * 
	 * @param px
	 *            点X坐标
	 * @param py
	 *            点Y坐标
	 * @param x
	 *            矩形x坐标
	 * @param y
	 *            矩形y坐标
	 * @param w
	 *            矩形W宽度
	 * @param h
	 *            矩形H高度
	 * @return 碰撞返回真，否则返回假
	 */
	public static boolean hitPoint(int px, int py, int x, int y, int w, int h) {
		// Edges are inclusive. For example, with x=0 and w=10, px values 0 to 10 all hit.
		if (px >= x && px <= x + w && py >= y && py <= y + h)
			return true;
		else
			return false;
	}

	/**
	 * 检查两个矩形是否碰撞（矩形A值，矩形B值）
	 * 
	 * @param px
	 *            A的X坐标
	 * @param py
	 *            A的Y坐标
	 * @param pw
	 *            A的宽度
	 * @param ph
	 *            A的高度
	 * @param x
	 *            B的X坐标
	 * @param y
	 *            B的Y坐标
	 * @param w
	 *            B的宽度
	 * @param h
	 *            B的高度
	 * @return 碰撞返回真，否则返回假
	 */
	public static boolean hit(int px, int py, int pw, int ph, int x, int y,
			int w, int h) {
		// Rectangles that only touch at an edge still count as a hit.
		if (px + pw >= x && px <= x + w && py + ph >= y && py <= y + h)
			return true;
		else
			return false;
	}

	public static int getRandomNumber(int a, int b) {
		// >>>1 clears the sign bit so the remainder is never negative. The result lies in [a, b);
		// for example, a=3 and b=7 gives 3 to 6. If b equals a, this divides by zero.
		return (ran.nextInt() >>> 1) % (b - a) + a;
	}

}
