/*
 * Keeps one shared MediaPlayer for background music; each new track releases the previous player,
 * and resume restarts only a track that pauseBackgroundMusic itself paused.
 */
package com.belsanex.android.framework.game;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class AndroidAudioHelper {
	private static MediaPlayer sPlayer;
	/**
	 * True only between pausing a playing track and the next resume or new track, so a player that
	 * failed to prepare or had already stopped is never started by resume.
	 */
	private static boolean sPausedByUs;

	public static void playBackgroundMusic(String path, boolean loop) {
		if (sPlayer != null) {
			sPlayer.release();
		}
		sPlayer = new MediaPlayer();
		sPausedByUs = false;
		try {
			sPlayer.setDataSource(path);
			sPlayer.setLooping(loop);
			sPlayer.prepare();
			sPlayer.start();
		} catch (IOException e) {
			Log.e("AndroidAudioHelper", "cannot play " + path, e);
		}
	}

	public static void pauseBackgroundMusic() {
		if (sPlayer != null && sPlayer.isPlaying()) {
			sPlayer.pause();
			sPausedByUs = true;
		}
	}

	public static void resumeBackgroundMusic() {
		if (sPausedByUs) {
			sPlayer.start();
			sPausedByUs = false;
		}
	}
}
