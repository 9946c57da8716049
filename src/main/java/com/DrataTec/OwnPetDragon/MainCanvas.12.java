package com.DrataTec.OwnPetDragon;

import android.app.Activity;
import android.graphics.Paint;
import android.hardware.SensorEventListener;
import android.widget.TextView;
import com.engine.Game;
import com.engine.Graphics;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidSprite;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Screen that draws the pet's header panel, bottom buttons, egg boxes, jump and flying minigames,
 * and battle enemy onto gImage. All drawing methods share the field i as their loop counter.
 */
public class MainCanvas extends Screen implements
        TextView.OnEditorActionListener,
        SensorEventListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Static, so every instance shares one banner height.
     */
    private static int bannerHeight = 0;
    private Graphics gImage;
    private Game parent;
    private PetBattle player;
    private Tako nagaJump;
    private Pilot nagaFly;
    private AndroidSprite bintang, musuh, efekApi, efekListrik, efekAir, efekDaun, efekTembakanBatu, efekTembakanSky, efekTembakanLight, efekTembakanDark;
    private Enemy enemy;
    private Button[] buttonBawah;
    private clsFont putih;
    private int[] animIdleBabi, animAttackBabi, animIdleSlime, animAttackSlime, tipeAwan, xAwan, yAwan;
    private int animDamagedBabi, animDamagedSlime, w, h, yGunung, mw;
    private boolean adVisible;
    private AndroidSprite telor, iconBawah, iconTambahan, boxBawah;
    private Pet pet;
    private String nama;
    private int nUdahBeli;
    private Image menuAtas, papanNama, bgJump, bgMountain, bata, bataBawah, bayBayi, telorBiru, telorIjo, telorSky, telorBatu, telorLight, telorDark, textAdult, textBaby, textChild;
    private AdView bannerAds;
    private boolean boleh;
    private clsFont textKuningMuda;
    private AndroidSprite nagaDown, nagaUp, awanKecil, awanSedang, awanBesar, elementIcon;

    private DataPet dataServer, dataClient;
    private boolean isClient;

    /**
     * Shared loop counter for every drawing method here. Any method called from inside one of
     * these loops must not use it, or the outer loop loses its place. drawBoxBawah, called from
     * the loop in drawBawah, leaves it alone.
     */
    private int i;

    private CoinTako[] coinT;

    private void drawJumpPlayer() {
        // the dragon is also drawn one screen width to each side so it wraps around the edges
        if (nagaJump.isFalling) {
            nagaDown.setRefPixelPosition(nagaJump.xTako, nagaJump.yTako);
            nagaDown.nextFrame();
            nagaDown.paint(gImage);
            // nextFrame runs before each of the three paints, so the dragon's animation advances
            // three frames per call, not one.
            nagaDown.setRefPixelPosition(nagaJump.xTako - 240, nagaJump.yTako);
            nagaDown.nextFrame();
            nagaDown.paint(gImage);
            nagaDown.setRefPixelPosition(nagaJump.xTako + 240, nagaJump.yTako);
            nagaDown.nextFrame();
            nagaDown.paint(gImage);
        } else {
            nagaUp.setRefPixelPosition(nagaJump.xTako, nagaJump.yTako);
            nagaUp.nextFrame();
            nagaUp.paint(gImage);
            nagaUp.setRefPixelPosition(nagaJump.xTako - 240, nagaJump.yTako);
            nagaUp.nextFrame();
            nagaUp.paint(gImage);
            nagaUp.setRefPixelPosition(nagaJump.xTako + 240, nagaJump.yTako);
            nagaUp.nextFrame();
            nagaUp.paint(gImage);
        }

        if (nagaJump.state == 1) {
            if (nagaJump.isFalling) {
                cekEndless();
            } else {
                cekUpEndless();
            }
            for (i = 0; i < coinT.length; i++) {
                if (coinT[i].isActive && coinT[i].state == 0) {
                    // A coin is taken when its point lies inside the dragon's box, edges included,
                    // at the unshifted position only. Setting its state to 1 stops the same coin
                    // being counted again on later frames.
                    if (coinT[i].x >= nagaJump.xTako && coinT[i].x <= nagaJump.xTako + nagaJump.width) {
                        if (coinT[i].y >= nagaJump.yTako && coinT[i].y <= nagaJump.yTako + nagaJump.height) {
                            nagaJump.nCoin++;
                            coinT[i].state = 1;
                            coinT[i].cIdx = 0;
                        }
                    }
                }
            }
        }
        // Shifts xTako by a full screen width once it passes -40 or 240, so -45 becomes 195 and
        // 250 becomes 10. The copies drawn at ±240 cover the seam.
        if (nagaJump.xTako < -40) {
            nagaJump.xTako += 240;
        } else if (nagaJump.xTako > 240) {
            nagaJump.xTako -= 240;
        }
    }

    private void drawBgJump() {
        // Ten 24 px tiles span the 240 px width.
        for (i = 0; i < 10; i += 1) {
            gImage.drawImage(bgJump, i * 24, 0, 0);
        }

        gImage.drawImage(bgMountain, 0, yGunung, 0);
        for (i = 0; i < 20; i += 1) {
            // The cloud type picks sheet and frame: 0 to 4 are small (frames 0 to 4), 5 to 7
            // medium (frames 0 to 2), and 8 and up large (frame type - 8). The three cloud arrays
            // need at least 20 entries.
            if (tipeAwan[i] < 5) {
                awanKecil.setRefPixelPosition(xAwan[i], yAwan[i]);
                awanKecil.setFrame(tipeAwan[i]);
                awanKecil.paint(gImage);
            } else if (tipeAwan[i] < 8) {
                awanSedang.setRefPixelPosition(xAwan[i], yAwan[i]);
                awanSedang.setFrame(tipeAwan[i] - 5);
                awanSedang.paint(gImage);
            } else {
                awanBesar.setRefPixelPosition(xAwan[i], yAwan[i]);
                awanBesar.setFrame(tipeAwan[i] - 8);
                awanBesar.paint(gImage);
            }
        }
    }

    private void drawPilot() {
        // While cDamage counts down, the dragon is drawn only on even values, which makes it
        // blink.
        if (nagaFly.cDamage % 2 == 0) {
            // States 3, 0, -8 and -4 use the falling sprite, 1, 2, -2 and -3 the rising one, and
            // -1 a still rising frame. Any other state draws nothing.
            switch (nagaFly.state) {
                case 3:
                    nagaDown.setRefPixelPosition(nagaFly.x, nagaFly.y);
                    nagaDown.nextFrame();
                    nagaDown.paint(gImage);
                    break;
                case 0:
                    nagaDown.setRefPixelPosition(nagaFly.x, nagaFly.y);
                    nagaDown.nextFrame();
                    nagaDown.paint(gImage);
                    break;
                case -8:
                    nagaDown.setRefPixelPosition(nagaFly.x, nagaFly.y);
                    nagaDown.nextFrame();
                    nagaDown.paint(gImage);
                    break;
                case -4:
                    nagaDown.setRefPixelPosition(nagaFly.x, nagaFly.y);
                    nagaDown.nextFrame();
                    nagaDown.paint(gImage);
                    break;
                case 1:
                    nagaUp.setRefPixelPosition(nagaFly.x, nagaFly.y);
                    nagaUp.nextFrame();
                    nagaUp.paint(gImage);
                    break;
                case 2:
                    nagaUp.setRefPixelPosition(nagaFly.x, nagaFly.y);
                    nagaUp.nextFrame();
                    nagaUp.paint(gImage);
                    break;
                case -2:
                    nagaUp.setRefPixelPosition(nagaFly.x, nagaFly.y);
                    nagaUp.nextFrame();
                    nagaUp.paint(gImage);
                    break;
                case -3:
                    nagaUp.setRefPixelPosition(nagaFly.x, nagaFly.y);
                    nagaUp.nextFrame();
                    nagaUp.paint(gImage);
                    break;
                case -1:
                    nagaUp.setRefPixelPosition(nagaFly.x, nagaFly.y);
                    nagaUp.setFrame(0);
                    nagaUp.paint(gImage);
                    break;
            }
        }
        if (nagaFly.cDamage > 0) {
            nagaFly.cDamage--;
        }
        // Runs after drawing, so each frame shows the state from before this update.
        nagaFly.act();
    }

    private void drawBackgroundBata() {
        // Eight 31 px bricks (248 px) run past the 240 px width, so no gap shows at the right
        // edge.
        for (i = 0; i < 8; i++) {
            gImage.drawImage(bata, i * 31, 198);
        }

        gImage.drawRect(0, 227, 240, h, 0x252525, Paint.Style.FILL);

        // Drawn after the dark fill, so the bottom brick row sits on top of it.
        for (i = 0; i < 8; i++) {
            gImage.drawImage(bataBawah, i * 31, h - 25);
        }
    }

    private void drawBawah() {
        for (i = 0; i < buttonBawah.length; i++) {
            // Five columns 48 px apart, and rows 51 px apart starting at y 260. Button 7 is in
            // column 2 of row 1, at (98, 311).
            drawBoxBawah(i, i % 5 * 48 + 2, i / 5 * 51 + 260);
        }
    }

    private void drawBoxBawah(int tipe, int x, int y) {
        if (buttonBawah[tipe].isPressed) {
            boxBawah.setFrame(1);
            boxBawah.setRefPixelPosition(x, y);
            boxBawah.paint(gImage);
        } else {
            boxBawah.setFrame(0);
            boxBawah.setRefPixelPosition(x, y);
            boxBawah.paint(gImage);
        }
        // Types 10 and up come from the extra icon sheet, frame tipe % 10, so 12 gives frame 2.
        if (buttonBawah[tipe].tipe >= 10) {
            iconTambahan.setFrame(buttonBawah[tipe].tipe % 10);
            iconTambahan.setRefPixelPosition(x + 5, y + 5);
            iconTambahan.paint(gImage);
        } else {
            iconBawah.setFrame(buttonBawah[tipe].tipe);
            iconBawah.setRefPixelPosition(x + 5, y + 5);
            iconBawah.paint(gImage);
        }
    }

    private void drawBoxTelor(int tipe, int x, int y) {
        if (buttonBawah[tipe].isPressed) {
            boxBawah.setRefPixelPosition(x, y);
            boxBawah.setFrame(1);
            boxBawah.paint(gImage);
        } else {
            boxBawah.setRefPixelPosition(x, y);
            boxBawah.setFrame(0);
            boxBawah.paint(gImage);
        }

        // Types 0 to 2 are frames of the egg sprite and 3 to 8 have their own images. Any other
        // type draws no egg.
        if (buttonBawah[tipe].tipe <= 2) {
            telor.setFrame(buttonBawah[tipe].tipe);
            telor.setRefPixelPosition(x + 8, y + 5);
            telor.paint(gImage);
        } else {
            if (buttonBawah[tipe].tipe == 3) {
                gImage.drawImage(telorBiru, x + 8, y + 5, 0);
            } else if (buttonBawah[tipe].tipe == 4) {
                gImage.drawImage(telorIjo, x + 8, y + 5, 0);
            } else if (buttonBawah[tipe].tipe == 5) {
                gImage.drawImage(telorSky, x + 8, y + 5, 0);
            } else if (buttonBawah[tipe].tipe == 6) {
                gImage.drawImage(telorBatu, x + 8, y + 5, 0);
            } else if (buttonBawah[tipe].tipe == 7) {
                gImage.drawImage(telorLight, x + 8, y + 5, 0);
            } else if (buttonBawah[tipe].tipe == 8) {
                gImage.drawImage(telorDark, x + 8, y + 5, 0);
            }
        }
        // Type 0 gets an egg picture but no label.
        switch (buttonBawah[tipe].tipe) {
            case 1:
                putih.drawString("Fire", x + 50, y + 10);
                putih.drawString("Egg", x + 50, y + 27);
                break;
            case 2:
                putih.drawString("Thunder", x + 50, y + 10);
                putih.drawString("Egg", x + 50, y + 27);
                break;
            case 3:
                putih.drawString("Water", x + 50, y + 10);
                putih.drawString("Egg", x + 50, y + 27);
                break;
            case 4:
                putih.drawString("Forest", x + 50, y + 10);
                putih.drawString("Egg", x + 50, y + 27);
                break;
            case 5:
                putih.drawString("Sky", x + 50, y + 10);
                putih.drawString("Egg", x + 50, y + 27);
                break;
            case 6:
                putih.drawString("Rock", x + 50, y + 10);
                putih.drawString("Egg", x + 50, y + 27);
                break;
            case 7:
                putih.drawString("Light", x + 50, y + 10);
                putih.drawString("Egg", x + 50, y + 27);
                break;
            case 8:
                putih.drawString("Dark", x + 50, y + 10);
                putih.drawString("Egg", x + 50, y + 27);
                break;
        }
    }

    private void drawPapan() {
        // The panel starts 8 px above the banner's bottom edge. With bannerHeight 0 it starts at
        // -8.
        int m = bannerHeight - 8;
        gImage.drawImage(menuAtas, 0, m);
        textKuningMuda.drawString(nama, 33, m + 6);
        // The last digit of tipe is the growth stage: 0 is baby, 1 or 2 is child, and 3 or more is
        // adult.
        if (pet.tipe % 10 == 0) {
            gImage.drawImage(textBaby, mw + 22, m + 6);
        } else if (pet.tipe % 10 < 3) {
            gImage.drawImage(textChild, mw + 22, m + 6);
        } else {
            gImage.drawImage(textAdult, mw + 22, m + 6);
        }
        textKuningMuda.drawStringRight("" + pet.level, w - 5, m + 6);
        elementIcon.setRefPixelPosition(3, m + 2);
        // The element icon frame is tipe / 10, except that 6 and 7 swap. For example, tipe 61
        // shows frame 7 with the child label (61 % 10 = 1).
        if (pet.tipe / 10 == 6) {
            elementIcon.setFrame(7);
        } else if (pet.tipe / 10 == 7) {
            elementIcon.setFrame(6);
        } else {
            elementIcon.setFrame(pet.tipe / 10);
        }
        elementIcon.paint(gImage);

        gImage.drawRect(0, 0, w, bannerHeight - 8, 0);

        // The flag is only ever set here; nothing in this method clears it.
        if (nUdahBeli == 0) {
            adVisible = true;
        }
    }

    private void setVisibleBannerAds(final int visible) {
        // Does nothing unless boleh is set. Views may only be changed on Android's UI thread,
        // hence runOnUiThread, and parent must be an Activity for the cast.
        if (boleh)
            ((Activity) parent).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Skips the call when the banner already has the requested View visibility
                    // value.
                    if (bannerAds.getVisibility() != visible) {
                        bannerAds.setVisibility(visible);
                    }
                }
            });
    }

    private void drawPapanBT() {
        gImage.drawImage(papanNama, mw - 135, 14, 0);
        gImage.drawImage(papanNama, mw + 55, 14, 0);
        // The host's name board is always on the left (mw - 88) and the client's on the right, so
        // the local player's side depends on isClient. The other side's DataPet must be set before
        // this draws.
        if (isClient) {
            putih.drawStringCenter(nama, mw + 92, 18);
            putih.drawStringCenter("LEVEL " + pet.level, mw + 92, 32);
            putih.drawStringCenter(dataServer.name, mw - 88, 18);
            putih.drawStringCenter("LEVEL " + dataServer.lvl, mw - 88, 32);
        } else {
            putih.drawStringCenter(nama, mw - 88, 18);
            putih.drawStringCenter("LEVEL " + pet.level, mw - 88, 32);
            putih.drawStringCenter(dataClient.name, mw + 92, 18);
            putih.drawStringCenter("LEVEL " + dataClient.lvl, mw + 92, 32);
        }
    }

    private void drawEnemy() {
        // The shadow is drawn first and from baseY, so it stays under the enemy while y moves.
        gImage.drawImage(bayBayi, enemy.x + 2 +0, enemy.baseY + 26, 0);
        // Types up to 4 use the slime frame tables and higher types the babi tables. ctr indexes
        // those tables, so it must stay within their length.
        if (enemy.tipe <= 4) {
            switch (enemy.stateAnim) {
                case 0:
                    musuh.setRefPixelPosition(enemy.x - 1 +0, enemy.y + 4);
                    musuh.setFrame(animIdleSlime[enemy.ctr]);
                    musuh.paint(gImage);
                    break;
                case 1:
                    musuh.setRefPixelPosition(enemy.x - 1 +0, enemy.y + 4);
                    musuh.setFrame(animAttackSlime[enemy.ctr]);
                    musuh.paint(gImage);
                    // Damage lands on attack frame 3 of ctr, not when the attack starts.
                    if (enemy.ctr == 3) {
                        player.setKedamage(enemy.str, 0);
                        // Rescales hp onto the pet's energy range. Multiplying before dividing
                        // keeps precision under integer division: hp 30 of 60 with maxEnergy 100
                        // gives 50. A maxHp of zero throws ArithmeticException.
                        pet.energy = player.hp * pet.maxEnergy / player.maxHp;
                    }
                    break;
                case 2:
                    musuh.setRefPixelPosition(enemy.x - 1 +0, enemy.y + 4);
                    musuh.setFrame(animDamagedSlime);
                    musuh.paint(gImage);
                    switch (enemy.stateEfek) {
                        case 0:
                            bintang.setRefPixelPosition(enemy.x +0, enemy.y);
                            bintang.nextFrame();
                            bintang.paint(gImage);
                            if (bintang.getFrame() == 2) {
                                // Set to -1 once the effect's last frame has been painted, so each
                                // hit effect plays once. No case matches -1, so later frames show
                                // only the damaged pose. The last frame is 5 for fire, 3 for light
                                // and dark, and 2 for the rest.
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 1:
                            efekApi.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekApi.nextFrame();
                            efekApi.paint(gImage);
                            if (efekApi.getFrame() == 5) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 2:
                            efekListrik.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekListrik.nextFrame();
                            efekListrik.paint(gImage);
                            if (efekListrik.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 3:
                            efekAir.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekAir.nextFrame();
                            efekAir.paint(gImage);
                            if (efekAir.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 4:
                            efekDaun.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekDaun.nextFrame();
                            efekDaun.paint(gImage);
                            if (efekDaun.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 5:
                            efekTembakanSky.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekTembakanSky.nextFrame();
                            efekTembakanSky.paint(gImage);
                            if (efekTembakanSky.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 6:
                            efekTembakanBatu.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekTembakanBatu.nextFrame();
                            efekTembakanBatu.paint(gImage);
                            if (efekTembakanBatu.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 7:
                            efekTembakanLight.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekTembakanLight.nextFrame();
                            efekTembakanLight.paint(gImage);
                            if (efekTembakanLight.getFrame() == 3) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 8:
                            efekTembakanDark.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekTembakanDark.nextFrame();
                            efekTembakanDark.paint(gImage);
                            if (efekTembakanDark.getFrame() == 3) {
                                enemy.stateEfek = -1;
                            }
                            break;
                    }
                    break;
                case 3:
                    musuh.setRefPixelPosition(enemy.x - 1, enemy.y + 4);
                    musuh.setFrame(animDamagedSlime);
                    // In state 3 the enemy is drawn only on even ctr, so it flickers.
                    if (enemy.ctr % 2 == 0) {
                        musuh.paint(gImage);
                    }
                    break;
            }
        } else {
            switch (enemy.stateAnim) {
                case 0:
                    musuh.setRefPixelPosition(enemy.x - 1 +0, enemy.y + 4);
                    musuh.setFrame(animIdleBabi[enemy.ctr]);
                    musuh.paint(gImage);
                    break;
                case 1:
                    musuh.setRefPixelPosition(enemy.x - 1 +0, enemy.y + 4);
                    musuh.setFrame(animAttackBabi[enemy.ctr]);
                    musuh.paint(gImage);
                    if (enemy.ctr == 3) {
                        player.setKedamage(enemy.str, 0);
                        pet.energy = player.hp * pet.maxEnergy / player.maxHp;
                    }
                    break;
                case 2:
                    musuh.setRefPixelPosition(enemy.x - 1 +0, enemy.y + 4);
                    musuh.setFrame(animDamagedBabi);
                    musuh.paint(gImage);
                    switch (enemy.stateEfek) {
                        case 0:
                            bintang.setRefPixelPosition(enemy.x +0, enemy.y);
                            bintang.nextFrame();
                            bintang.paint(gImage);
                            if (bintang.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 1:
                            efekApi.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekApi.nextFrame();
                            efekApi.paint(gImage);
                            if (efekApi.getFrame() == 5) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 2:
                            efekListrik.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekListrik.nextFrame();
                            efekListrik.paint(gImage);
                            if (efekListrik.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 3:
                            efekAir.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekAir.nextFrame();
                            efekAir.paint(gImage);
                            if (efekAir.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 4:
                            efekDaun.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekDaun.nextFrame();
                            efekDaun.paint(gImage);
                            if (efekDaun.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 5:
                            efekTembakanSky.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekTembakanSky.nextFrame();
                            efekTembakanSky.paint(gImage);
                            if (efekTembakanSky.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 6:
                            efekTembakanBatu.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekTembakanBatu.nextFrame();
                            efekTembakanBatu.paint(gImage);
                            if (efekTembakanBatu.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 7:
                            efekTembakanLight.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekTembakanLight.nextFrame();
                            efekTembakanLight.paint(gImage);
                            if (efekTembakanLight.getFrame() == 3) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 8:
                            efekTembakanDark.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekTembakanDark.nextFrame();
                            efekTembakanDark.paint(gImage);
                            if (efekTembakanDark.getFrame() == 3) {
                                enemy.stateEfek = -1;
                            }
                            break;
                    }
                    break;
                case 3:
                    musuh.setRefPixelPosition(enemy.x - 1 +0, enemy.y + 4);
                    musuh.setFrame(animDamagedBabi);
                    if (enemy.ctr % 2 == 0) {
                        musuh.paint(gImage);
                    }
                    break;
            }
        }
        // The enemy advances after drawing, so the frame shown is from before this update.
        enemy.act();
    }

}
