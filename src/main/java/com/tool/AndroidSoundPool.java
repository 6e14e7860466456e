/*
 * Loads sound effects from the app assets into one SoundPool and plays them by asset path.
 * soundMap links each path to its pool id, so a sound must be loaded before play or unload. Pause
 * and Resume act on every active stream at once.
 */
package com.tool;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

public class AndroidSoundPool {
	AssetManager assets;
	SoundPool soundPool;
	HashMap<String, Integer> soundMap = new HashMap<String, Integer>();

	public AndroidSoundPool(Activity activity) {
		// Makes the hardware volume keys adjust the music stream that these effects use.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		// At most 10 sounds play at the same time.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
	}

	public void load(String identifer, int priority) {
		try {
			AssetFileDescriptor descriptor = assets.openFd(identifer);
			int soundId = soundPool.load(descriptor, priority);
			descriptor.close();
			soundMap.put(identifer, soundId);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + identifer
					+ "'", e);
		}
	}

	public void play(String identifer, float volume) {
		// An identifier that was never loaded makes get return null, and unboxing it throws
		// NullPointerException. The call plays at equal left and right volume, priority 0, with no
		// loop, at normal rate.
		soundPool.play(soundMap.get(identifer), volume, volume, 0, 0, 1);
	}

	public void play(String identifer) {
		soundPool.play(soundMap.get(identifer), 1, 1, 0, 0, 1);
	}

	public boolean unload(String identifer) {
		return soundPool.unload(soundMap.get(identifer));
	}

	public void Pause() {
		soundPool.autoPause();
	}

	public void Resume() {
		soundPool.autoResume();
	}
}
