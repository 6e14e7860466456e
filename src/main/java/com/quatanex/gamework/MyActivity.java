/*
 * Android activity that starts the game. onMain sizes a landscape Data.pingw by Data.pingh surface
 * for MyCanvas, sets up the sound pool, loads sounds and shows a floating banner at the bottom.
 * Pause stops the music in Data.as and resume restarts it looping, both only when Data.bool_music
 * is on, and both report to the analytics agent. MyCanvas reaches closealertDialog through the
 * static am when back is pressed.
 */
package com.quatanex.gamework;

import android.content.Context;
import android.media.AudioManager;

import com.qhad.ads.sdk.adcore.Qhad;
import com.qhad.ads.sdk.interfaces.IQhFloatbannerAd;
import com.tool.AndroidSoundPool;
import com.tool.Data;
import com.tool.LoadSound;
import com.umeng.analytics.MobclickAgent;

import loon.LGame;
import loon.LSetting;
import loon.core.LSystem;
import loon.core.graphics.opengl.LTexture;

public class MyActivity extends LGame {

	public static MyActivity am;
	public AudioManager mAudioManager;
	public static IQhFloatbannerAd floatBanner;
	private float steamVolume;

	@Override
	public void onMain() {

		// am is set first because the banner call below and MyCanvas.alter both go through it.
		am = this;
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		steamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		LSystem.isBackLocked = true;

		LTexture.ALL_LINEAR = true;
		LSetting set = new LSetting();

		set.width = Data.pingw;
		set.height = Data.pingh;

		set.landscape = true;

		register(set, MyCanvas.class);

		Data.SoundPool = new AndroidSoundPool(this);

		LoadSound.load();
		// 把声音文件加到分配的对应的内存中去

		floatBanner = Qhad.showFloatbannerAd(am, "YOUR_AD_ID", false,
				Qhad.FLOAT_BANNER_SIZE.SIZE_DEFAULT, Qhad.FLOAT_LOCATION.BOTTOM);// 第四个参数表示横幅尺寸
																	// 第五个参数表示在屏幕底部显示
	}

	@Override
	public void onGamePaused() {// 手机事件处理，来电，短信等
		if (Data.bool_music) {// 在有音乐的情况下暂停音乐
			if (Data.as != null)
				Data.as.stop();
		}
		MobclickAgent.onPause(this);
	}

	@Override
	public void onGameResumed() {// 事件处理完后重新开启游戏
		if (Data.bool_music) {
			if (Data.as != null) {
				// loop is set before play so the resumed music repeats rather than playing once.
				Data.as.loop();
				Data.as.play();

			}
		}
		MobclickAgent.onResume(this);// 开启帐户分析数据统计
	}

	public void closealertDialog() {// 在菜单界面关闭插屏广告并重新显示
		// MENU_INDEX holds the index MyCanvas.setDisplay last switched to; MENU is GameMenu, so
		// the interstitial is only reopened there.
		if (Data.MENU_INDEX == Data.MENU) {
			Qhad.closeInterstitial(am);
			Qhad.showInterstitial(am, Data.guanggao, false);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
