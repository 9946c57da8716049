/*
 * Runs the game loop on its own thread and shows the result on a SurfaceView. Each pass measures
 * elapsed time and sleeps 30 ms unless fast-forward is on. It then asks the game's current screen
 * to update and paint into the framebuffer, stretches that bitmap onto the locked canvas and,
 * while paused, draws the paused bitmap over it. resume starts the thread and pause stops and
 * joins it, so the two must alternate with resume first.
 */
package com.renrotia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.engine.Graphics;
import com.engine.Image;

public final class AndroidFastRenderView extends SurfaceView implements Runnable {
    AndroidGame game;
    Bitmap framebuffer;
    SurfaceHolder holder;
    Thread renderThread = null;
    /**
     * Volatile because pause writes it from the caller's thread while the loop thread reads it.
     */
    volatile boolean running = false;
    boolean isPaused;
    boolean isFastForward;
    /**
     * Picks the axis of the 1.67 stretch: true stretches width, false stretches height;
     * AndroidGame.changeRotation sets it.
     */
    boolean rotate;
    Bitmap frameBufferPaused;
    /**
     * Lets the first frame after pausing draw without the paused overlay.
     */
    private boolean first= true;


    public AndroidFastRenderView(AndroidGame game, Bitmap framebuffer, Bitmap frameBufferPaused) {
        super(game);
        this.game = game;
        this.framebuffer = framebuffer;
        this.frameBufferPaused = frameBufferPaused;
        this.holder = getHolder();

        this.isPaused = false;
        this.isFastForward=false;
        this.rotate=true;
    }

    public void setUlangBitmap(Bitmap framebuffer, Bitmap frameBufferPaused){
         	this.framebuffer=framebuffer;
        	this.frameBufferPaused=frameBufferPaused;
    }


    public void setIsFastForward(boolean fastForward){
        this.isFastForward=fastForward;
    }


    public void resume() {
        running = true;
        renderThread = new Thread(this);
        renderThread.start();
    }

    public void run() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();

        while (running) {
            // While the surface is invalid the loop spins without sleeping and keeps startTime, so
            // the first valid pass measures the whole wait and gets clamped.
            if (!holder.getSurface().isValid())
                continue;

            // Elapsed time in units of 10 ms: 33 ms gives 3.3, which the next step clamps to 3.15.
            float deltaTime = (System.nanoTime() - startTime) / 10000000.0f;

            startTime = System.nanoTime();
            if(deltaTime > 3.15)
                deltaTime=3.15f;

            synchronized (getHolder()) {
                // jeda kalau tidak fast forward
                if(!isFastForward) {
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                game.getCurrentScreen().update(deltaTime);
                game.getCurrentScreen().paint(deltaTime);
                Canvas canvas = holder.lockCanvas(null);

                if(canvas != null) {
                    Matrix m = new Matrix();
                    float scale=1.67f;

                    if(rotate)
                        m.setScale(scale,1);
                    else
                        m.setScale(1,scale);

                    canvas.getClipBounds(dstRect);
                    canvas.setMatrix(m);

                    canvas.drawBitmap(framebuffer, null, dstRect, null);

                    // The first paused frame only clears first; later paused frames draw the
                    // overlay, and any unpaused frame re-arms it.
                    if (isPaused) {
                        if(!first)
                            canvas.drawBitmap(frameBufferPaused, null, dstRect, null);
                        else
                            first=false;
                    }else{
                        first=true;
                    }

                    holder.unlockCanvasAndPost(canvas);

                }
            }

        }

    }

    public Image getGamePlayImage() {
        return new AndroidImage(framebuffer, Graphics.ImageFormat.RGB565);
    }

    /**
     * Waits until the loop thread ends, retrying the join after interrupts; renderThread is null
     * before the first resume, so calling pause first throws NullPointerException.
     */
    public void pause() {
        running = false;
        while (true) {
            try {
                renderThread.join();
                break;
            } catch (InterruptedException e) {
                // retry
            }

        }
    }
}
