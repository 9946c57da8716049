/*
 * Streamed music; AndroidMusic prepares it again after stop before the next play.
 */
package com.engine;

public interface Music {
	public void play();
	public void stop();
	public void setLooping(boolean looping);
	public void setVolume(float volume);
	public void dispose();
}
