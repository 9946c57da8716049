/*
 * Loads music and sound effects by asset file name for AndroidAudio.
 */
package com.engine;

public interface Audio {
	public Music createMusic(String file);
	public Sound createSound(String file);
}
