/*
 * A short effect played at a volume; AndroidSound plays it from a SoundPool.
 */
package com.engine;

public interface Sound {
	public void play(float volume);
}
