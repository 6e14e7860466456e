/*
 * Holds global state shared across the game: screen ids, the current screen, the selected level,
 * the sound switch, per-level stars and item counters.
 */
package com.tool;

public class Data {
	public static KTSound as = null;
	/**
	 * The screen is 480x320, and TanChuMatrix scales around its centre (240,160).
	 */
	public static final int pingw = 480;
	public static final int pingh = 320;
	public static Long starttime;// 玩游戏消耗总时间
	/**
	 * Must be assigned before LoadSound.load or Util.StartSound runs.
	 */
	public static AndroidSoundPool SoundPool;// 音效系统
	public static int M_TIME = 33;// 游戏时间间隔
	public static final int MENU = 1;// 主界面

	public static final int PLAY = 2;// 游戏界面

	public static final int SELECT = 3;// 选择关卡界面

	public static final int MUSIC = 4;// 音乐界面

	public static final int HELP = 5;// 帮助界面

	public static final int ABOUT = 6;// 关于界面

	public static final int EXIT = 7;// 退出界面

	public static int star_count = 3;

	public static int[] stars = new int[29];// 关卡盾数

	public static boolean bool_music = true;// 默认打开音效

	/**
	 * Holds one of the screen constants above.
	 */
	public static int MENU_INDEX = MENU;// 状态切换  1 2 3 4 5...
	public static int this_guanka;
	public static int play_guanka;

	public static int MySelect = 1;// 获取选择关卡  默认选择第一关

	public static String guanggao = "YOUR_AD_ID";//广告ID号
	public static int chanzi_count;
	public static int guanggao_index;
	public static int chuizi_count;
	public static int tizi_count;

}
