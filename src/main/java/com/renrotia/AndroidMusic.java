package com.renrotia;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.engine.Music;

import java.io.IOException;

public class AndroidMusic implements Music {
	MediaPlayer mediaPlayer = new MediaPlayer();
	boolean prepared;

	AndroidMusic(AssetFileDescriptor fd) throws IOException {
		mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
		mediaPlayer.prepare();
		prepared = true;
	}

	/**
	 * A stopped player has to be prepared again before it can start.
	 */
	@Override
	public void play() {
		try {
			if (!prepared)
				mediaPlayer.prepare();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		prepared = true;
		mediaPlayer.start();
	}

	// BTWSoundPlayer stops twice in a row; the second stop finds nothing to stop.
	@Override
	public void stop() {
		if (prepared)
			mediaPlayer.stop();
		prepared = false;
	}

	@Override
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	@Override
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	@Override
	public void dispose() {
		mediaPlayer.release();
	}
}
