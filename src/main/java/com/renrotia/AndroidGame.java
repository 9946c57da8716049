/*
 * Hosts the game as a full-screen Activity and wires its parts together. onCreate builds a 400 by
 * 400 RGB_565 framebuffer and a translucent paused buffer, and wraps each in an AndroidGraphics.
 * It then creates the file, audio and input services, fetches the first screen and shows the
 * render view. The Activity lifecycle drives the loop: onResume takes the wake lock and starts the
 * render thread, and onPause stops the thread and releases the lock. Screens are swapped with
 * setScreen, and orientation changes only rescale input, leaving the bitmaps unchanged.
 */
package com.renrotia;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.DrataTec.OwnPetDragon.MainCanvas;
import com.engine.Audio;
import com.engine.FileIO;
import com.engine.Game;
import com.engine.Graphics;
import com.engine.Input;
import com.engine.Screen;

/**
 * Subclasses supply getInitScreen, which must return a MainCanvas because onCreate casts it to
 * fetch the ad banner.
 */
public abstract class AndroidGame extends Activity implements Game {

    public AndroidFastRenderView renderView;
    Graphics graphics,gPaused;
    Audio audio;
    Input input;
    FileIO fileIO;
    Screen screen;
    PowerManager.WakeLock wakeLock;
    /**
     * Current requested orientation; it starts true and is flipped only by changeRotation.
     */
    boolean portrait=true;
    View display;
    boolean changed=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // buat full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // karena bisa muter, brati bisa ganti ukuran
        boolean isPortrait= getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT;
        // Logical size used only for touch scaling; the bitmap itself is 400 by 400 in either
        // orientation.
        int frameBufferWidth=isPortrait?240:400;
        int frameBufferHeight=isPortrait?400:240;

        // bikin bitmap buat di gambar
        Bitmap frameBuffer = Bitmap.createBitmap(400, 400, Bitmap.Config.RGB_565);


        // ARGB_4444 keeps an alpha channel, so the overlay drawn from it can be translucent.
        Bitmap frameBufferPaused = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_4444);

        // scale input
        float scaleX = (float) frameBufferWidth / getWindowManager().getDefaultDisplay().getWidth();
        // Maps display pixels to logical ones: a 480-wide portrait display gives 240 / 480 = 0.5.
        float scaleY = (float) frameBufferHeight / getWindowManager().getDefaultDisplay().getHeight();
        Log.d("ADMOB", "" + getWindowManager().getDefaultDisplay().getHeight());

        renderView = new AndroidFastRenderView(this, frameBuffer,frameBufferPaused);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        gPaused = new AndroidGraphics(getAssets(), frameBufferPaused);
        // The paused overlay is prepared once here, filling the whole paused buffer with color 0
        // at opacity 180.
        gPaused.drawRect(0,0,400,400,0,180);

        fileIO = new AndroidFileIO(this);
        audio = new AndroidAudio(this);
        input = new AndroidInput(this, renderView, scaleX, scaleY);

        // ambil screen awal
        screen= getInitScreen();
        ((MainCanvas)screen).getAdBanner(scaleY);

        // bikin container buat render view
        final RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.addView(renderView);

        display=relativeLayout;
        setContentView(display);

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Acquired in onResume and released in onPause, keeping the screen on only while the game
        // is in the foreground.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "MyGame");
        changed=false;
    }

  public View getRenderView(){
      return display;
  }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        int frameBufferWidth=isPortrait?240:400;
        int frameBufferHeight=isPortrait?400:240;
        // Only the input scale follows the new orientation; the framebuffers and the render view
        // keep their size.
        float scaleX = (float) frameBufferWidth / getWindowManager().getDefaultDisplay().getWidth();
        float scaleY = (float) frameBufferHeight / getWindowManager().getDefaultDisplay().getHeight();
        ((AndroidInput)input).setUlangScale(scaleX,scaleY);

    }

    /**
     * The argument is inverted first: changeRotation(false) asks for portrait and true asks for
     * landscape. Nothing happens when the request matches the current state; otherwise the render
     * view's stretch axis and the requested orientation both follow.
     */
    public void changeRotation(boolean bisa){
        // nilai yang diminta dibalik dulu
        boolean baru = !bisa;
        if(baru!= portrait){
            portrait=baru;
            renderView.rotate=baru;
            changed=true;

            if(portrait){
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }else{
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

    }

    public Context getContext(){
        return this;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The lock comes first, then the screen resumes before the render thread starts, so the
        // loop never updates a screen that has not resumed.
        wakeLock.acquire();

        screen.resume();
        renderView.resume();

    }

    @Override
    public void onPause() {

        super.onPause();


        wakeLock.release();

        // The render thread is joined before the screen pauses, so no update or paint runs during
        // pause or dispose; disposing happens only when the Activity is finishing.
        renderView.pause();
        screen.pause();
        if(isFinishing())
            screen.dispose();

    }
    public Input getInput() {
        return input;
    }

    public FileIO getFileIO() {
        return fileIO;
    }

    public Graphics getGraphics() {
        return graphics;
    }

    public Graphics getGraphicsPaused(){
        return gPaused;
    }
    public void setIsPaused(boolean bisa){
        // Turning this on shows the overlay from the second paused frame on, because the render
        // view skips it on the first.
        renderView.isPaused =bisa;

    }

    public Audio getAudio() {
        return audio;
    }

    public void setScreen(Screen screen) {
        if (screen == null)
            throw new IllegalArgumentException("Screen must not be null");

        // The old screen is paused and disposed, and the new one is resumed and updated with 0
        // before the field points at it, so the render loop's next getCurrentScreen returns a
        // screen that has already been updated once.
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        screen.update(0);
        this.screen = screen;
    }



    public Screen getCurrentScreen() {
        return screen;
    }

    public void setIsFastForward(boolean bisa){
        renderView.setIsFastForward(bisa);
    }


}
