/*
 * Stores and reads game values in one SharedPreferences file, fetched from MyActivity.am on every
 * call, so MyActivity.am must be set before any method runs. Keys that were never saved read as
 * false or 0. Each setter commits its change before returning. Level records use keys made of a
 * prefix plus an index: setmyrecord writes them and getmyrecord reads them back in index order.
 */
package com.tool;

import android.content.SharedPreferences;

import com.quatanex.gamework.MyActivity;

@SuppressWarnings("static-access")
public class ALUtilRecord {
	private static final String PREFERENCES_NAME = "jiuzhaitanmi";

	public static boolean getPreferencesBoolean(String key) {
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences preferences = MyActivity.am.getSharedPreferences(
				PREFERENCES_NAME, 0);
		return preferences.getBoolean(key, false);
	}

	public static int getPreferencesInt(String key) {
		SharedPreferences preferences = MyActivity.am.getSharedPreferences(
				PREFERENCES_NAME, 0);
		return preferences.getInt(key, 0);
	}

	public static long getPreferencesLong(String key) {
		SharedPreferences preferences = MyActivity.am.getSharedPreferences(
				PREFERENCES_NAME, 0);
		return preferences.getLong(key, 0);
	}

	public static void setPreferences(boolean v, String key) {
		SharedPreferences preferences = MyActivity.am.getSharedPreferences(
				PREFERENCES_NAME, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, v);
		// commit writes synchronously, and its boolean result is ignored.
		editor.commit();
	}

	public static void setPreferences(long v, String key) {
		SharedPreferences preferences = MyActivity.am.getSharedPreferences(
				PREFERENCES_NAME, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, v);
		editor.commit();
	}

	public static void setPreferences(String key, int b) {
		SharedPreferences preferences = MyActivity.am.getSharedPreferences(
				PREFERENCES_NAME, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, b);
		editor.commit();
	}

	public static void setPreferences(String key, String b) {
		SharedPreferences preferences = MyActivity.am.getSharedPreferences(
				PREFERENCES_NAME, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, b);
		editor.commit();
	}

	/**
	 * 存储关卡数据
	 * 
	 * @param name
	 * @param index
	 * @param count
	 */
	static public void setmyrecord(String name, int index, int count) {
		SharedPreferences id_locarl = MyActivity.am.getSharedPreferences(PREFERENCES_NAME,
				0);
		SharedPreferences.Editor editor = id_locarl.edit();
		// The key is name followed by the decimal index, e.g. name "level" and index 3 give
		// "level3".
		editor.putInt(name + index, count);
		editor.commit();
	}

	/**
	 * 获取关卡数据
	 * 
	 * @param name
	 * @param count
	 */
	static public int[] getmyrecord(String name, int count) {
		// 定义数据对像buff，长度count
		int[] buff = new int[count];
		// 获得数据值
		SharedPreferences id_locarl = MyActivity.am.getSharedPreferences(PREFERENCES_NAME,
				0);
		// 读取数据
		for (int i = 0; i < buff.length; i++) {
			// Index i reads the key name+i, matching what setmyrecord writes; levels never saved
			// come back as 0.
			buff[i] = id_locarl.getInt(name + i, 0);
		}
		return buff;
	}

	static public void setmyrecord(String name, int[] buff,
			int does_not_finished) {
		// 存储前 does_not_finished 个关卡数据
		SharedPreferences id_locarl = MyActivity.am.getSharedPreferences(PREFERENCES_NAME,
				0);
		SharedPreferences.Editor editor = id_locarl.edit();
		// Only indices 0 to does_not_finished-1 are written. If it exceeds buff.length, the loop
		// throws before commit, so nothing from this call is saved.
		for (int i = 0; i < does_not_finished; i++) {
			editor.putInt(name + i, buff[i]);
		}
		editor.commit();
	}
}
