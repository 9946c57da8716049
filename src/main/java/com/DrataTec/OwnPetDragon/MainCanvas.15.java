package com.DrataTec.OwnPetDragon;
import android.hardware.SensorEventListener;
import android.widget.TextView;
import com.engine.Graphics;
import com.engine.Screen;
import com.renrotia.AndroidSprite;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Popup boxes and buttons are drawn in two parallel sets, one onto gImage and one onto gPaused.
 * Each set uses its own fonts, so a layout change in one set has to be repeated in the other.
 */
public class MainCanvas extends Screen implements TextView.OnEditorActionListener, SensorEventListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static int bannerHeight = 0;
    // graphics and rendering
    private Graphics gImage, gPaused;
    private int w, h, mw;
    private int[] rgbBack;
    // shared loop counter
    private int i;

    // UI controls and sprites
    private AndroidSprite popUpBox, button;

    // input and state variables
    private int xPressed, yPressed, xReleased, yReleased;
    private int startX, startY;

    // ads
    private boolean adVisible;

    private clsFont textPaused, putih, putihPaused, textBtn, textKuningMuda, textKuningMudaPaused;
    private fontTitle textJdl, textJdlPaused;


    private void drawBox(int x, int y, int width, int height) {
        // ***** AD POSITION TRACKING *****
        if (y < bannerHeight) adVisible = false;
        // main border
        gImage.drawRect(x + 3, y + 3, width - 6, height - 6, 0x252525);
        // The four frames are the corners, each placed 20 px in from the far edges. The straight
        // edges below run from +20 to -20, so they meet the corners. A 200 px box at x=10 has its
        // right corner at 190 and its top line spanning 30 to 190.
        popUpBox.setFrame(0);
        popUpBox.setRefPixelPosition(x, y);
        popUpBox.paint(gImage);
        popUpBox.setFrame(1);
        popUpBox.setRefPixelPosition(x + width - 20, y);
        popUpBox.paint(gImage);
        popUpBox.setFrame(2);
        popUpBox.setRefPixelPosition(x, y + height - 20);
        popUpBox.paint(gImage);
        popUpBox.setFrame(3);
        popUpBox.setRefPixelPosition(x + width - 20, y + height - 20);
        popUpBox.paint(gImage);

        // border
        gImage.drawLine(x + 20, y, x + width - 20, y, 0x252525);
        gImage.drawLine(x, y + 20, x, y + height - 20, 0x252525);
        gImage.drawLine(x + 20, y + height - 1, x + width - 20, y + height - 1, 0x252525);
        gImage.drawLine(x + width - 1, y + 20, x + width - 1, y + height - 20, 0x252525);
        // border 1
        gImage.drawLine(x + 20, y + 1, x + width - 20, y + 1, 0xe6e6e6);
        gImage.drawLine(x + 1, y + 20, x + 1, y + height - 20, 0xe6e6e6);
        gImage.drawLine(x + 20, y + height - 4, x + width - 20, y + height - 4, 0xe6e6e6);
        gImage.drawLine(x + width - 2, y + 20, x + width - 2, y + height - 20, 0xe6e6e6);
        // border 2
        gImage.drawLine(x + 20, y + 2, x + width - 20, y + 2, 0xb3b3b3);
        gImage.drawLine(x + 2, y + 20, x + 2, y + height - 20, 0xb3b3b3);
        gImage.drawLine(x + 20, y + height - 3, x + width - 20, y + height - 3, 0xb3b3b3);
        gImage.drawLine(x + width - 3, y + 20, x + width - 3, y + height - 20, 0xb3b3b3);
        // border 3
        gImage.drawLine(x + 20, y + 3, x + width - 20, y + 3, 0x696969);
        gImage.drawLine(x + 3, y + 20, x + 3, y + height - 20, 0x696969);
        gImage.drawLine(x + 20, y + height - 2, x + width - 20, y + height - 2, 0x696969);
        gImage.drawLine(x + width - 4, y + 20, x + width - 4, y + height - 20, 0x696969);
    }

    private void drawBoxKecil(int x, int y, int width, int height) {
        drawBox(x, y, width, height);
    }

    private void drawBoxPausedKecil(int x, int y, int width, int height) {
        drawBoxPaused(x, y, width, height);
    }

    /**
     * This matches drawBox line for line but paints onto gPaused. Keep the two in step.
     */
    private void drawBoxPaused(int x, int y, int width, int height) {
        // ***** AD POSITION TRACKING *****
        if (y < bannerHeight) adVisible = false;
        // main border
        gPaused.drawRect(x + 3, y + 3, width - 6, height - 6, 0x252525);
        popUpBox.setFrame(0);
        popUpBox.setRefPixelPosition(x, y);
        popUpBox.paint(gPaused);
        popUpBox.setFrame(1);
        popUpBox.setRefPixelPosition(x + width - 20, y);
        popUpBox.paint(gPaused);
        popUpBox.setFrame(2);
        popUpBox.setRefPixelPosition(x, y + height - 20);
        popUpBox.paint(gPaused);
        popUpBox.setFrame(3);
        popUpBox.setRefPixelPosition(x + width - 20, y + height - 20);
        popUpBox.paint(gPaused);

        // border
        gPaused.drawLine(x + 20, y, x + width - 20, y, 0x252525);
        gPaused.drawLine(x, y + 20, x, y + height - 20, 0x252525);
        gPaused.drawLine(x + 20, y + height - 1, x + width - 20, y + height - 1, 0x252525);
        gPaused.drawLine(x + width - 1, y + 20, x + width - 1, y + height - 20, 0x252525);
        // border 1
        gPaused.drawLine(x + 20, y + 1, x + width - 20, y + 1, 0xe6e6e6);
        gPaused.drawLine(x + 1, y + 20, x + 1, y + height - 20, 0xe6e6e6);
        gPaused.drawLine(x + 20, y + height - 4, x + width - 20, y + height - 4, 0xe6e6e6);
        gPaused.drawLine(x + width - 2, y + 20, x + width - 2, y + height - 20, 0xe6e6e6);
        // border 2
        gPaused.drawLine(x + 20, y + 2, x + width - 20, y + 2, 0xb3b3b3);
        gPaused.drawLine(x + 2, y + 20, x + 2, y + height - 20, 0xb3b3b3);
        gPaused.drawLine(x + 20, y + height - 3, x + width - 20, y + height - 3, 0xb3b3b3);
        gPaused.drawLine(x + width - 3, y + 20, x + width - 3, y + height - 20, 0xb3b3b3);
        // border 3
        gPaused.drawLine(x + 20, y + 3, x + width - 20, y + 3, 0x696969);
        gPaused.drawLine(x + 3, y + 20, x + 3, y + height - 20, 0x696969);
        gPaused.drawLine(x + 20, y + height - 2, x + width - 20, y + height - 2, 0x696969);
        gPaused.drawLine(x + width - 4, y + 20, x + width - 4, y + height - 20, 0x696969);
    }

    // box standar one
    private void drawBox(int x, int y, int width, int height, String[] judul, String btn) {
        drawBoxKecil(x, y, width, height);
        // The shared field i is the loop counter here, so nothing called inside this loop may loop
        // on i itself.
        for (i = 0; i < judul.length; i++) {
            // Centres the title block on y. For example, 3 lines with y=100 gives 17*3/2=25
            // (integer division), so the lines sit at 125, 142 and 159.
            textBtn.drawStringCenter(judul[i], width / 2 + x, i * 17 + y + judul.length * 17 / 2);
        }
        drawButton(width / 2 + x - 43, y + height - 60, btn);
    }

    // box loader
    private void drawBoxLoad(int x, int y, int width, int height, String[] judul, String btn, String btn2) {
        drawBoxKecil(x, y, width, height);
        for (i = 0; i < judul.length; i++) {
            textBtn.drawStringCenter(judul[i], width / 2 + x, y - 17 + i * 17 + judul.length * 17 / 2);
        }
        drawButton(width / 2 + x - 43, y + height - 92, btn);
        drawButton(width / 2 + x - 43, y + height - 50, btn2);
    }

    // new popup box
    private void drawBox(int x, int y, int width, int height, String judul, String[] isi) {
        // rgbBack is drawn full screen before the box, using w as its scan length, so it must hold
        // at least w*h pixels.
        gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBox(x, y, width, height);
        textJdl.drawStringCenter(judul, width / 2 + x, y + 15);
        gImage.drawRect(x + 15, y + 35, width - 30, 2, 0xffffff);
        for (i = 0; i < isi.length; i++) {
            // Two lines or fewer are centred. Longer text is left-aligned 20 px inside the box.
            if (isi.length < 3) {
                putih.drawStringCenter(isi[i], width / 2 + x, y + 45 + i * 17);
            } else {
                putih.drawString(isi[i], x + 20, y + 45 + i * 17);
            }
        }
    }

    // new popup box
    private void drawBoxPaused(int x, int y, int width, int height, String judul, String[] isi) {
        gPaused.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBoxPaused(x, y, width, height, judul);
        for (i = 0; i < isi.length; i++) {
            if (isi.length < 3) {
                putihPaused.drawStringCenter(isi[i], width / 2 + x, y + 45 + i * 17);
            } else {
                // In the paused version, long text is indented 40 px instead of 20.
                putihPaused.drawString(isi[i], x + 40, y + 45 + i * 17);
            }
        }
    }

    // new popup box
    private void drawBoxL(int x, int y, int width, int height, String judul, String[] isi) {
        gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBox(x, y, width, height);
        textJdl.drawStringCenter(judul, width / 2 + x, y + 15);
        gImage.drawRect(x + 15, y + 35, width - 30, 2, 0xffffff);
        for (i = 0; i < isi.length; i++) {
            putih.drawString(isi[i], x + 20, y + 45 + i * 17);
        }
    }

    // muter text
    private void drawBoxKecil(int x, int y, int width, int height, String judul, ScrollingText[] isi) {
        gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBoxKecil(x, y, width, height);
        textJdl.drawStringCenter(judul, width / 2 + x, y + 10);
        gImage.drawRect(x + 10, y + 30, width - 20, 2, 0xffffff);
        putih.drawMuter(isi, y + 35, y + height - 60, false);
        if (textBeScrolled(x, y, width, height, y + 35, y + height - 40, isi)) {
            ScrollingText.isHold = true;
        } else {
            ScrollingText.isHold = false;
        }
    }


    
    private void drawBoxKecil(int x, int y, int width, int height, String judul, String[] isi) {
        gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBoxKecil(x, y, width, height);
        textJdl.drawStringCenter(judul, width / 2 + x, y + 10);
        gImage.drawRect(x + 10, y + 30, width - 20, 2, 0xffffff);
        for (i = 0; i < isi.length; i++) {
            if (isi.length < 3) {
                putih.drawStringCenter(isi[i], width / 2 + x, y + 40 + i * 17);
            } else {
                putih.drawString(isi[i], x + 20, y + 40 + i * 17);
            }
        }
    }

    private void drawBoxKecil(int x, int y, int width, int height, String judul, ScrollingText[] isi, String btn) {
        drawBoxKecil(x, y, width, height, judul, isi);
        // The button is centred on mw, not on the box. The box must therefore be centred on mw for
        // the button to appear inside it and to match touchNotifKecil.
        drawButton(mw - 43, y + height - 45, btn);
    }

    private void drawBoxKecil(int x, int y, int width, int height, String judul, String[] isi, String btn) {
        drawBoxKecil(x, y, width, height, judul, isi);
        drawButton(mw - 43, y + height - 45, btn);
    }

    private void drawBoxKecil(int x, int y, int width, int height, String judul, String btn) {
        drawBoxKecil(x, y, width, height, judul);
        drawButton(mw - 43, y + height - 45, btn);
    }

    private boolean touchNotifKecil(int y, int height) {
        // This tests the released point, so it fires once on lift. The hit area is mw±43 wide and
        // 38 px tall, ending 7 px above the box bottom.
        if (xReleased >= mw - 43 && xReleased <= mw + 43 && yReleased >= y + height - 45 && yReleased <= y + height - 7) {
            return true;
        }
        return false;
    }

    /**
     * For Integer.MIN_VALUE the negation overflows and the result stays negative.
     */
    private int abs(int x) {
        if (x < 0) {
            return x * -1;
        }
        return x;
    }

    // drags the lines by the touch movement and wraps lines that leave the visible range
    private boolean textBeScrolled(int x, int y, int w, int h, int batesAtas, int batesBawah, ScrollingText[] isi) {
        if (startX >= x && startX <= x + w && startY >= y && startY <= y + h) {
            // Drags of 5 px or less are ignored, so a tap does not nudge the text.
            if (abs(yPressed - startY) > 5) {
                for (i = 0; i < isi.length; i++) {
                    isi[i].geser(yPressed - startY);
                    if (yPressed - startY < 0) {
                        // The lines wrap around as a loop of length*17+85 px. For example, with 10
                        // lines a line that rises past batesAtas-170 jumps down 255 px.
                        if (isi[i].y + 15 < batesAtas - isi.length * 17) {
                            isi[i].y += isi.length * 17 + 85;
                        }
                    }
                    if (yPressed - startY > 0) {
                        if (isi[i].y > isi.length * 17 + batesBawah - 85) {
                            isi[i].y -= isi.length * 17 + 85;
                        }
                    }
                }
                // Moving the anchor to the current point makes the next frame shift only by the
                // new movement, not by the total drag.
                startY = yPressed;
            }

            return true;
        }
        return false;
    }

   
    private void drawBoxPortrait(int x, int y, int width, int height, String judul, String[] isi) {
        gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBoxKecil(x, y, width, height);
        textJdl.drawStringCenter(judul, width / 2 + x, y + 10);
        gImage.drawRect(x + 25, y + 30, width - 50, 2, 0xffffff);
        for (i = 0; i < isi.length; i++) {
            putih.drawStringCenter(isi[i], width / 2 + x, y + 40 + i * 17);
        }
    }

    private void drawBoxPortraitPaused(int x, int y, int width, int height, String judul, String[] isi) {
        drawBoxPausedKecil(x, y, width, height);
        textJdlPaused.drawStringCenter(judul, width / 2 + x, y + 10);
        gPaused.drawRect(x + 45, y + 30, width - 90, 2, 0x000000);
        for (i = 0; i < isi.length; i++) {
            textPaused.drawStringCenter(isi[i], width / 2 + x, y + 40 + i * 17);
        }
    }

    // muter text
    private void drawBoxCre(int x, int y, int width, int height, String judul, ScrollingText[] isi) {
        gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBox(x, y, width, height);
        textKuningMuda.drawStringCenter(judul, width / 2 + x, y + 15);
        gImage.drawRect(x + 5, y + 30, width - 10, 2, 0xffffff);
        putih.drawMuter(isi, y + 45, y + height - 60, true);
        if (textBeScrolled(x, y, width, height, y + 45, y + height - 60, isi)) {
            ScrollingText.isHold = true;
        } else {
            ScrollingText.isHold = false;
        }
    }

    private void drawBox(int x, int y, int width, int height, String judul, String[] isi, String btn) {
        gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBox(x, y, width, height, judul, isi);
        drawButton(mw - 43, y + height - 60, btn);
    }

    private void drawBoxL(int x, int y, int width, int height, String judul, String[] isi, String btn) {
        gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBoxL(x, y, width, height, judul, isi);
        drawButton(mw - 43, y + height - 60, btn);
    }

    private boolean touchBoxNotif(int x, int y, int width, int height, boolean scrolling) {
        // This tests the pressed point, so it is true for as long as the finger stays on the
        // button. The hit area is mw±50 and 40 px tall.
        if ((scrolling && xPressed >= mw - 50 && xPressed <= mw + 50 && yPressed >= y + height - 60 && yPressed <= y + height - 20)
                || !scrolling && xPressed >= mw - 50 && xPressed <= mw + 50 && yPressed >= y + height - 60 && yPressed <= y + height - 20) {
            return true;
        }
        return false;
    }

    private void drawBoxPortrait(int x, int y, int width, int height, String judul, String[] isi, String btn) {
        gImage.drawRGB(rgbBack, 0, h, 0, 0, h, w, true);
        drawBoxPortrait(x, y, width, height, judul, isi);
        drawButton(mw - 43, y + height - 60, btn);
    }

    private void drawBoxPortraitPaused(int x, int y, int width, int height, String judul, String[] isi, String btn) {
        drawBoxPortraitPaused(x, y, width, height, judul, isi);
        drawButtonPaused(mw - 43, y + height - 60, btn);
    }

    private void drawBox(int x, int y, int width, int height, String judul) {
        gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBox(x, y, width, height);
        textJdl.drawStringCenter(judul, width / 2 + x, y + 35);
        gImage.drawRect(x + 45, y + 55, width - 90, 2, 0xffffff);
    }

    private void drawBoxKecil(int x, int y, int width, int height, String judul) {
        gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBoxKecil(x, y, width, height);
        textJdl.drawStringCenter(judul, width / 2 + x, y + 10);
        gImage.drawRect(x + 10, y + 30, width - 20, 2, 0xffffff);
    }

    private void drawBoxPaused(int x, int y, int width, int height, String judul) {
        drawBoxPaused(x, y, width, height);
        textJdlPaused.drawStringCenter(judul, width / 2 + x, y + 15);
        gPaused.drawRect(x + 25, y + 35, width - 50, 2, 0xffffff);
    }
    
    /**
     * judul must hold at least two entries, and only the first two are drawn.
     */
    private void drawBoxKecil(int x, int y, int width, int height, String[] judul, String efek1, String efek2) {
        drawBoxKecil(x, y, width, height);
        textJdl.drawStringCenter(judul[0], width / 2 + x, y + 10);
        textJdl.drawStringCenter(judul[1], width / 2 + x, y + 30);
        gImage.drawRect(x + 10, y + 50, width - 20, 2, 0x000000);
        textBtn.drawStringCenter(efek1, width / 2 + x, y + 65);
        textBtn.drawStringCenter(efek2, width / 2 + x, y + 82);
        drawButton(width / 2 + x - 43, y + height - 50, "PLAY");
    }

    // button function
    private void drawButton(int x, int y, String isi) {
        // The sprite sits 11 px left of x and the label is centred at x+43. Callers pass centre-43
        // so the button is centred on the point they mean. The pressed frame shows while the touch
        // is inside the 105×40 hit area.
        button.setRefPixelPosition(x - 11, y);
        if (xPressed >= x - 11 && xPressed <= x + 94 && yPressed >= y && yPressed <= y + 40) {
            button.setFrame(1);
        } else {
            button.setFrame(0);
        }
        button.paint(gImage);
        textKuningMuda.drawStringCenter(isi, x + 43, y + 14);
    }

    // scrol button function
    private void drawButton(int x, int y, String isi, int batasAtas, int batasBawah) {
        // The button is skipped entirely unless some part of it lies between batasAtas and
        // batasBawah. Painting is clipped to that band.
        if (button.getHeight() + y > batasAtas && y < batasBawah) {
            button.setRefPixelPosition(x - 11, y);
            if (xPressed >= x - 11 && xPressed <= x + 94 && yPressed >= y && yPressed <= y + 40) {
                button.setFrame(1);
            } else {
                button.setFrame(0);
            }
            button.paint(gImage, batasAtas, batasBawah);
            // drawStringMuter takes a left x, so half the measured text length is subtracted to
            // centre the label.
            textKuningMuda.drawStringMuter(isi, x + 43 - textKuningMuda.countLength(isi) / 2, y + 14, batasAtas, batasBawah);
        }
    }

    // button function
    private void drawButtonPaused(int x, int y, String isi) {
        button.setRefPixelPosition(x - 11, y);
        // The hit area here reaches x+97, 3 px wider than in the other button methods.
        if (xPressed >= x - 11 && xPressed <= x + 97 && yPressed >= y && yPressed <= y + 40) {
            button.setFrame(1);
        } else {
            button.setFrame(0);
        }
        button.paint(gPaused);
        textKuningMudaPaused.drawStringCenter(isi, x + 43, y + 14);
    }

    // button function
    private void drawButtonPaused(int x, int y, String[] isi) {
        button.setRefPixelPosition(x - 11, y);
        if (xPressed >= x - 11 && xPressed <= x + 94 && yPressed >= y && yPressed <= y + 40) {
            button.setFrame(1);
        } else {
            button.setFrame(0);
        }
        button.paint(gPaused);
        textKuningMudaPaused.drawStringCenter(isi[0], x + 43, y + 7);
        textKuningMudaPaused.drawStringCenter(isi[1], x + 43, y + 22);
    }

    // button function
    private void drawButton(int x, int y, String[] isi) {
        button.setRefPixelPosition(x - 11, y);
        if (xPressed >= x - 11 && xPressed <= x + 94 && yPressed >= y && yPressed <= y + 40) {
            button.setFrame(1);
        } else {
            button.setFrame(0);
        }
        button.paint(gImage);
        // A one-line label is vertically centred at y+14. Otherwise only the first two lines are
        // drawn, at y+7 and y+22. An empty array throws.
        if (isi.length == 1) {
            textKuningMuda.drawStringCenter(isi[0], x + 43, y + 14);
        } else {
            textKuningMuda.drawStringCenter(isi[0], x + 43, y + 7);
            textKuningMuda.drawStringCenter(isi[1], x + 43, y + 22);
        }
    }

    private void drawConfiBox(int x, int y, int width, int height, String judul, String[] isi, String choice1, String choice2) {
        drawBox(x, y, width, height, judul, isi);
        // The two buttons are centred at one quarter and three quarters of the width. A 400 px box
        // at x=0 puts them at 100 and 300.
        drawButton(width / 4 + x - 43, y + height - 60, choice1);
        drawButton(width * 3 / 4 + x - 43, y + height - 60, choice2);
    }

    private void drawConfiBoxPaused(int x, int y, int width, int height, String judul, String[] isi, String choice1, String choice2) {
        drawBoxPaused(x, y, width, height, judul, isi);
        drawButtonPaused(width / 4 + x - 43, y + height - 60, choice1);
        drawButtonPaused(width * 3 / 4 + x - 43, y + height - 60, choice2);
    }

    private void drawConfiBoxKecil(int x, int y, int width, int height, String judul, String[] isi, String btn, String btn2) {
        drawBoxKecil(x, y, width, height, judul, isi);
        drawButton(width / 4 + x - 43, y + height - 38, btn);
        drawButton(width * 3 / 4 + x - 43, y + height - 38, btn2);
    }

    private void drawConfiBoxKecil(int x, int y, int width, int height, String judul, String[] isi, String[] btn, String btn2) {
        drawBoxKecil(x, y, width, height, judul, isi);
        drawButton(width / 4 + x - 43, y + height - 38, btn);
        drawButton(width * 3 / 4 + x - 43, y + height - 38, btn2);
    }
 
    private void drawConfiBoxKecil(int x, int y, int width, int height, String judul, ScrollingText[] isi, String btn, String btn2) {
        drawBoxKecil(x, y, width, height, judul, isi);
        drawButton(width / 4 + x - 43, y + height - 50, btn);
        drawButton(width * 3 / 4 + x - 43, y + height - 50, btn2);
    }

    // 0 = left button, 1 = right button, -1 = none
    private int touchConfiKecil(int x, int y, int width, int height) {
        // This vertical band matches buttons placed at height-38. The left button is tested first,
        // so where the ±50 ranges overlap it wins. With width 160 the ranges are -10..90 and
        // 70..170, and a release at 80 returns 0.
        if (yReleased >= y + height - 38 && yReleased <= y + height) {
            if (xReleased >= width / 4 + x - 50 && xReleased <= width / 4 + x + 50) {
                return 0;
            } else if (xReleased >= width * 3 / 4 + x - 50 && xReleased <= width * 3 / 4 + x + 50) {
                return 1;
            }
        }
        return -1;
    }

    private void drawConfiBoxCre(int x, int y, int width, int height, String judul, ScrollingText[] isi, String choice1, String choice2) {
        drawBoxCre(x, y, width, height, judul, isi);
        drawButton(width / 2 + x - 43, y + height - 50, choice1);
    }
}
