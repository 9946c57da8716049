package com.renrotia;

import android.content.Context;

import com.engine.FileIO;

/**
 * Nothing is read through it: the game saves with Context.openFileInput/openFileOutput.
 */
public class AndroidFileIO implements FileIO {
	public AndroidFileIO(Context context) {
	}
}
