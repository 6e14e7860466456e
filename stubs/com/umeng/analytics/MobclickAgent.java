// Stand-in for the Umeng analytics SDK: nothing is sent; each call prints what it was told.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onPause(Context context) {
		System.out.println("analytics: session paused");
	}

	public static void onResume(Context context) {
		System.out.println("analytics: session resumed");
	}
}
