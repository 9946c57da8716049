package com.renrotia;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.engine.Audio;
import com.engine.Music;
import com.engine.Sound;

import java.io.IOException;

/**
 * Music streams from the assets through a MediaPlayer; short sounds are loaded into a SoundPool.
 */
public class AndroidAudio implements Audio {
	AssetManager assets;
	SoundPool soundPool;

	@SuppressWarnings("deprecation")
	public AndroidAudio(Context context) {
		assets = context.getAssets();
		// the old constructor, as the manifest still allows API 9
		soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
	}

	@Override
	public Music createMusic(String file) {
		try (AssetFileDescriptor fd = assets.openFd(file)) {
			return new AndroidMusic(fd);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + file + "'", e);
		}
	}

	@Override
	public Sound createSound(String file) {
		try (AssetFileDescriptor fd = assets.openFd(file)) {
			return new AndroidSound(soundPool, soundPool.load(fd, 0));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + file + "'", e);
		}
	}
}
