/*
 * Plays one asset file through a MediaPlayer. The constructor opens the asset, sets it as the
 * source and prepares it, so play can start at once. After stop, the next play prepares the player
 * again before it starts.
 */
package com.tool;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.quatanex.gamework.MyActivity;

import java.io.IOException;

/**
 * Music player for one asset file, played with MediaPlayer.
 */
public class KTSound {
	private MediaPlayer player;
	/**
	 * Set by stop and cleared by play, because a MediaPlayer in the stopped state must be prepared
	 * before it can start again.
	 */
	private boolean stopped;

	public KTSound(String path) {
		player = new MediaPlayer();
		try {
			AssetFileDescriptor fd = MyActivity.am.getAssets().openFd(path);
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			player.prepare();
		} catch (IOException e) {
			// A missing or unreadable asset fails construction with an unchecked exception that
			// names the path.
			throw new RuntimeException("Couldn't load music '" + path + "'", e);
		}
	}

	public void loop() {
		player.setLooping(true);
	}

	/**
	 * A stopped player is prepared again before it starts.
	 */
	public void play() {
		try {
			if (stopped) {
				player.prepare();
				stopped = false;
			}
			player.start();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void stop() {
		player.stop();
		stopped = true;
	}

	public void release() {
		player.release();
	}
}
