/*
 * Plays one SoundPool sample, using the id that SoundPool.load returned.
 */
package com.renrotia;

import android.media.SoundPool;

import com.engine.Sound;

public class AndroidSound implements Sound {
	SoundPool soundPool;
	int soundId;

	AndroidSound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	@Override
	public void play(float volume) {
		// Same volume on the left and right, priority 0, no loop, and normal rate 1.
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}
}
