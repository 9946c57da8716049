/*
 * Declares what the engine host supplies to screens: drawing targets for play and for the paused
 * overlay, input, files, audio and context, plus control of the current screen, fast-forward and
 * rotation.
 */
package com.engine;

import android.content.Context;
import android.view.View;

public interface Game {
    public Graphics getGraphics();
    public Screen getCurrentScreen();
    public FileIO getFileIO();
    public Input getInput();
    public Context getContext();
    public Audio getAudio();
    public void setScreen(Screen screen);
    public Screen getInitScreen();
    public void setIsFastForward(boolean b);
    public View getRenderView();
    public void changeRotation(boolean b);
    public Graphics getGraphicsPaused();
    public void setIsPaused(boolean b);
}
