/*
 * Plays frame animations cut from horizontal strips, where each frame is width by height and sits
 * at x = index * width in its source image. A sprite holds either one image, optionally drawn
 * scaled, or several images whose frames are numbered one after another. frameSequence maps each
 * step of the animation to a frame number, and nextFrame, setFrame and setFrameSequence move
 * through it. paint draws the current frame at the reference position, optionally clipped to a
 * vertical band.
 */
package com.renrotia;

import com.engine.Graphics;
import com.engine.Image;

public final class AndroidSprite implements Image {
    private int transform, x, y, width, height;
    private int[] frameSequence;
    /**
     * Cumulative frame counts per image, filled only by the array constructor; paths with a single
     * image never read it.
     */
    private int[] frameEnds;
    Image[] image;
    private int nowFrame;
    private int maxFrame;
    private float sx,sy;

    public AndroidSprite(Image image, int width, int height) {
        this.image = new Image[1];
        this.image[0] = image;
        this.width = width;
        this.height = height;
        // Integer division drops partial frames: a 100-pixel strip with width 32 gives 3 frames.
        maxFrame = image.getWidth() / width;
        frameSequence = new int[maxFrame];

        for (int i = 0; i < maxFrame; i++)
            frameSequence[i] = i;
        // Unit scale selects the drawImage overload that takes a transform instead of scale
        // factors.
        sx=1;sy=1;
    }

    /**
     * Scale factors other than 1 select the scaled drawImage overload, but only when a single
     * image is held.
     */
    public AndroidSprite(Image image,float sx, float sy, int width, int height) {
        this.image = new Image[1];
        this.image[0] = image;
        this.width = width;
        this.height = height;
        this.sx=sx;
        this.sy=sy;
        maxFrame = image.getWidth() / width;
        frameSequence = new int[maxFrame];

        for (int i = 0; i < maxFrame; i++)
            frameSequence[i] = i;
    }

    /**
     * frameEnds holds cumulative frame ends. Widths 64 and 96 with width 32 give {2, 5} and
     * maxFrame 5.
     */
    public AndroidSprite(Image[] image, int width, int height) {
        this.image = image;
        frameEnds = new int[image.length];
        maxFrame = 0;

        for (int i = 0; i < frameEnds.length; i++) {
            frameEnds[i] = maxFrame + image[i].getWidth() / width;
            maxFrame = frameEnds[i];
        }

        this.width = width;
        this.height = height;
        frameSequence = new int[maxFrame];

        for (int i = 0; i < maxFrame; i++)
            frameSequence[i] = i;
        sx=1;sy=1;
    }

    public void setTransform(int i) {
        transform = i;
    }

    public void setRefPixelPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void getRGB(int[] rgb, int offset, int stride,int x, int y, int width, int height) {

    }

    /**
     * With several images, the first image whose cumulative end exceeds the frame number owns that
     * frame. With frameEnds {2, 5}, frame 3 goes to image 1 at source x (3 - 2) * width.
     */
    public void paint(Graphics g) {
        if (image.length == 1) {
            if (sx == 1 && sy == 1) {
                g.drawImage(image[0], x, y,
                        frameSequence[nowFrame] * width, 0,
                        getWidth(), getHeight(), transform);
            } else {
                g.drawImage(image[0], x, y,
                        frameSequence[nowFrame] * width, 0,
                        getWidth(), getHeight(), sx, sy);
            }
        } else {
            int i = 0;

            // Frame numbers must stay below the last cumulative end, or i runs past frameEnds and
            // an ArrayIndexOutOfBoundsException is thrown.
            while (frameSequence[nowFrame] >= frameEnds[i]) {
                i++;
            }

            if (i == 0)
                g.drawImage(image[0], x, y,
                        frameSequence[nowFrame] * width, 0,
                        getWidth(), getHeight(), transform);
            else
                g.drawImage(image[i], x, y,
                        (frameSequence[nowFrame] - frameEnds[i - 1]) * width, 0,
                        getWidth(), getHeight(), transform);
        }

    }

    // gambar hanya bagian di antara batasAtas dan batasBawah
    public void paint(Graphics g, int batasAtas, int batasBawah) {
        // Draws only when the sprite overlaps the band, ends included; otherwise nothing is drawn.
        if (y <= batasBawah && (y + getHeight()) >= batasAtas) {
            int selisihbawah = 0;
            int selisihatas = 0;
            // The drawn top; the sprite's own position y stays as it was set.
            int yGambar = y;

            // Top clipping: y 10 with band top 20 skips 10 source rows and draws from y 20, and
            // with no bottom clipping the same 10 also shortens the height.
            if (batasAtas > y) {

                selisihbawah = batasAtas - y;
                selisihatas =selisihbawah;
                yGambar = batasAtas;
            }

            if (yGambar + getHeight() > batasBawah) {

            // Measured from the moved top and replaces the top value. Height 40, y 10, band 20 to
            // 45 gives 15, drawing 25 rows from source row 10.
            selisihbawah=getHeight()-(batasBawah-yGambar);

            }
            if (image.length == 1) {
                if (sx == 1 && sy == 1) {
                    g.drawImage(image[0], x, yGambar,
                            frameSequence[nowFrame] * width, selisihatas,
                            getWidth(), getHeight()-selisihbawah, transform);
                } else {
                    g.drawImage(image[0], x, yGambar,
                            frameSequence[nowFrame] * width, selisihatas,
                            getWidth(), getHeight()-selisihbawah, sx, sy);
                }
            } else {

                int i = 0;
                while (frameSequence[nowFrame] >= frameEnds[i]) {
                    i++;
                }

                if (i == 0)
                    g.drawImage(image[0], x, yGambar,
                            frameSequence[nowFrame] * width, selisihatas,
                            getWidth(), getHeight()-selisihbawah, transform);
                else
                    g.drawImage(image[i], x, yGambar,
                            (frameSequence[nowFrame] - frameEnds[i - 1]) * width, selisihatas,
                            getWidth(), getHeight()-selisihbawah, transform);
            }
        }
    }

    /**
     * Wraps back to step 0 after the last step of the sequence.
     */
    public void nextFrame() {
        nowFrame++;

        if (nowFrame == maxFrame)
            nowFrame = 0;
    }

    /**
     * The caller's array is kept as is, so later changes to it alter playback; playback restarts
     * at step 0.
     */
    public void setFrameSequence(int[] urut) {
        frameSequence = urut;
        maxFrame = frameSequence.length;
        nowFrame = 0;
    }

    /**
     * With one image this returns nowFrame, the step in the sequence; with several it returns the
     * frame's index within its own image.
     */
    public int getFrame() {
        int frame = 0;

        if (image.length == 1)
            frame = nowFrame;
        else {
            int i = 0;
            while (frameSequence[nowFrame] >= frameEnds[i])
                i++;
            if (i == 0) {
                frame = frameSequence[nowFrame];
            } else {
                frame = frameSequence[nowFrame] - frameEnds[i - 1];
            }
        }

        return frame;

    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public Graphics.ImageFormat getFormat() {
        // The format is taken from the first image only.
        return image[0].getFormat();
    }

    @Override
    public void dispose() {
        // Releases every image and drops the array, so painting afterwards throws
        // NullPointerException.
        for (int i = 0; i < image.length; i++)
            image[i].dispose();

        image = null;
    }

    /**
     * Only the exact value maxFrame is pulled back to the last frame, so 5 becomes 4 when maxFrame
     * is 5; other values are stored unchanged.
     */
    public void setFrame(int i) {
        nowFrame = i;

        if (nowFrame == maxFrame)
            nowFrame = maxFrame -1;
    }


}
