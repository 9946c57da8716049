package com.DrataTec.OwnPetDragon;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.widget.TextView.OnEditorActionListener;
import com.engine.Game;
import com.engine.Graphics;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidGame;
import com.renrotia.AndroidSprite;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.vungle.publisher.VunglePub;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.Random;
import java.util.Set;

/**
 * This is the main game screen. kandang draws the cage and runs its dialogs and menus as a state
 * machine on transisiState.
 */
public class MainCanvas extends Screen implements OnEditorActionListener, SensorEventListener, ConnectionCallbacks, OnConnectionFailedListener {

    private int state, transisiState, stateLab, stateBT, statePaused, idxPage, noServer, idxCage, efekCondition, nWinB, nLoseB, nWinBS, nLoseBS, conditionBluetooth, nQuest, nMaen, nDNA, nCrystal, nMakan, nMandi, nElus, nRaised, itemYangDibeli, timeWanted;
    private boolean isPaused, isEvolve, firstBTArena, neverClean, stateFreeGold, newGame, curing, malem, dariAd, donotSend;
    private int[] randomTurn;
    private ScrollingText[] privacyText;
    private Random acak;
    private AndroidSprite btnIjoFull, bayiHappy;
    private Image bingkaiBtnFull, fb, twit, boxUang;
    private Pet pet;
    private clsFont putih, textKuningMuda;
    private Game parent;
    private BluetoothServer server;
    private BluetoothClient client;
    private String[] error, inAppID, price;
    private DataPet dataServer, dataClient;
    private Calendar now;
    /**
     * i is a field shared by the loops and by the food-menu selection, so nested uses would
     * overwrite each other.
     */
    private int xPressed, yPressed, xReleased, yReleased, i, w, h, halStatistics;
    private String namaServer, nama;
    private LinkedList<String[]> devices;
    private int[] rgbBack;
    private Graphics gImage;
    private CameraPhoto camera;
    private BTWSoundPlayer sound;
    private Image[] iconItem;
    private int yScroll, nPage, tipeNextEvolve, mw, mh, opacityTransisi;
    private static int bannerHeight = 0;
    private BalonVideo balonVideo;
    private VunglePub vunglePub;
    private int moneyGet = 0;
    private long timeStart;
    /**
     * duit is the real coin balance. uangDisp is the animated figure shown in the coin box.
     */
    private int xBoxUang, duit, uangDisp, jam, udahFb, udahTwit;
    private long timeUang, timeLeftBT;

    // Draws the cage screen and handles the dialog belonging to the current transisiState.
    private void kandang() {
        // Drawing goes back to front. Each call paints over the ones before it, so the dialogs
        // drawn in the switch below always end up on top.
        drawBg();
        drawTai();
        if (pet.condition != -1) {
            drawPet();
        }
        showCoinTai();
        drawPapan();
        if (uangDisp != duit) {
            // While the shown amount differs from duit, the box first slides in 50 px per frame
            // until xBoxUang reaches w - 5. Counting starts only at that exact value, and the
            // clamp guarantees it is reached.
            if (xBoxUang > w - 5) {
                xBoxUang -= 50;
                if (xBoxUang < w - 5) {
                    xBoxUang = w - 5;
                }
            } else if (xBoxUang == w - 5) {
                if (uangDisp > duit) {
                    // Each frame closes a tenth of the gap, rounded up, so the count always moves
                    // by at least 1. From 1500 down to 1000 the steps are 50, 45, 41 and so on.
                    // The clamp below stops it from overshooting.
                    uangDisp -= Math.ceil((uangDisp - duit) / 10f);
                    if (uangDisp < duit) {
                        uangDisp = duit;
                    }
                } else {
                    // The upward count works the same way. This compound assignment turns
                    // Math.ceil's double back into an int.
                    uangDisp += Math.ceil((duit - uangDisp) / 10f);
                    if (uangDisp > duit) {
                        uangDisp = duit;
                    }
                }
                // timeUang is stamped only when the count lands on duit. The 5 second wait before
                // the box slides away starts from that moment.
                if (uangDisp == duit) {
                    timeUang = System.currentTimeMillis();
                }
            }
        } else {
            // Once the values agree, the box waits 5 s and then slides right 50 px per frame. It
            // stops at w + 92, which puts the image's left edge at w, off the right of the screen.
            if (xBoxUang != 0) {
                if ((System.currentTimeMillis() - timeUang) / 1000 >= 5) {
                    xBoxUang += 50;
                    if (xBoxUang > w + 92) {
                        xBoxUang = w + 92;
                    }
                }
            }
        }
        // xBoxUang is the right edge of the coin box. The image is drawn 92 px to its left, and
        // the amount is right-aligned 8 px inside it.
        gImage.drawImage(boxUang, xBoxUang - 92, bannerHeight + 20);
        textKuningMuda.drawStringRight("" + uangDisp, xBoxUang - 8, bannerHeight + 27);
        drawAtas();
        drawBawah();

        if (vunglePub.isAdPlayable() && balonVideo == null) {
            if (timeWanted == 0) {
                timeWanted = 0;
                timeStart = System.currentTimeMillis();
            } else {
                // No new offer is created once moneyGet reaches 5000, while an ad cannot be
                // played, or while balonVideo is still set.
                if ((timeStart - System.currentTimeMillis()) / 1000 >= timeWanted * 60) {
                    if (moneyGet < 5000) {
                        balonVideo = new BalonVideo(acak.nextInt(3), acak.nextInt() == 0);
                        timeWanted = 0;
                    }
                }
            }
        }

        // Only the branch for the current transisiState runs each frame. Negative values are
        // dialogs and overlays, while 1 is the idle cage that reads pet and menu touches. A new
        // value takes effect on the next call.
        switch (transisiState) {
            case -105:
                gImage.drawRect(0, 0, w, h, 0, 180);
                putih.drawStringCenter("SETTING UP BLUETOOTH", mw, mh - 10);
                break;
            case -104:
                // The timer shows a fixed 5.000 until a press sets a non-zero bonus. After that it
                // counts down from timeLeftBT.
                drawBoxKecil(5, mh - 140, w - 10, 280, "BATTLE ARENA", new String[]{
                    "Encourage your dragon",
                    "before battle!",
                    "Time: " + (efekCondition == 0 ? String.format("%.3f", 5f) : String.format("%.3f", 5f - (System.currentTimeMillis() - timeLeftBT) / 1000f)) + "s"
                });
                drawPetCondition(conditionBluetooth, mw - bayiHappy.getWidth() / 2, mh + 47 - pet.height);
                putih.drawStringCenter(nama + " is " + getCondition(conditionBluetooth), mw, mh + 50);
                if (efekCondition < 0) {
                    putih.drawStringCenter("Attack " + efekCondition + "%", mw, mh + 67);
                } else {
                    putih.drawStringCenter("Attack +" + efekCondition + "%", mw, mh + 67);
                }
                gImage.drawImage(bingkaiBtnFull, mw - 70, mh + 90);
                btnIjoFull.setRefPixelPosition(mw - 47, mh + 107);
                // The button shows its pressed frame while the finger is down inside its 94 by 40
                // box. The action fires only on release inside the same box.
                if (xPressed >= mw - 47 && xPressed <= mw + 47
                        && yPressed >= mh + 107 && yPressed <= mh + 147) {
                    btnIjoFull.setFrame(1);
                } else {
                    btnIjoFull.setFrame(0);
                }
                btnIjoFull.paint(gImage);
                textKuningMuda.drawStringCenter("ENCOURAGE", mw, mh + 117);

                if (xReleased >= mw - 47 && xReleased <= mw + 47
                        && yReleased >= mh + 107 && yReleased <= mh + 147) {
                    // Each ENCOURAGE press rolls a new conditionBluetooth in 0..5 and replaces the
                    // attack bonus with getValue of it. The clock is stamped only while
                    // efekCondition is still 0, so presses after a non-zero roll do not extend the
                    // 5 s window. A roll that gives 0 restarts it.
                    conditionBluetooth = acak.nextInt(6);
                    if (efekCondition == 0) {
                        timeLeftBT = System.currentTimeMillis();
                    }
                    efekCondition = getValue(conditionBluetooth);
                }

                // The countdown ends only after a non-zero bonus. The final efekCondition is then
                // carried as the last field of the Bluetooth payload built in -12 and -11.
                if (efekCondition != 0) {
                    if (5f - (System.currentTimeMillis() - timeLeftBT) / 1000f <= 0) {
                        transisiState = 10;
                    }
                }
                break;
            case -52:
                if (drawDarkening()) {
                    state = 1;
                    transisiState = 0;
                    prepareMainMenu();
                    sound.playBGM();
                }
                break;
            case -51:
                drawConfiBox(mw - 120, mh - 120, 240, 240, "BONUS COIN!!", new String[]{
                    "Do you want to watch this",
                    "video and get 500 coins?",
                    "Warning you need to watch",
                    "the video until finish or",
                    "the reward won't be given."
                }, "LATER!", "WATCH!");
                switch (touchConfi(mw - 120, mh - 120, 240, 240, false)) {
                    case 0:
                        transisiState = 1;
                        break;
                    case 1:
                        // dariAd is set before playAd, so it is already true when the ad starts.
                        dariAd = true;
                        vunglePub.playAd();
                        transisiState = 1;
                        break;
                }
                break;
            case -50:
                drawBox(mw - 120, 20, 240, h - 40, "INFORMATION", error, "OK");
                if (touchAnyWhere()) {
                    transisiState = 1;
                }
                break;
            case -26:
                drawBoxKecil(0, mh - 90, w, 180, "DRAGON CRYSTAL", new String[]{
                    "Your dragon cannot evolve",
                    "anymore. If you want to",
                    "change to another adult",
                    "form, please use dragon",
                    "DNA instead."
                }, "OK");
                if (touchNotifKecil(mh - 90, 180)) {
                    transisiState = -21;
                }
                break;
            case -25:
                drawBoxKecil(0, mh - 100, w, 200, "DRAGON CRYSTAL", new String[]{
                    "Choose the adult dragon",
                    "form that you want"
                });
                drawButton(mw - 100, mh - 10, "PERFECT");
                drawButton(mw + 14, mh - 10, "ANCIENT");
                drawButton(mw - 43, mh + 40, "MUTANT");
                drawButton(mw - 43, mh + 110, "BACK");
                if (xReleased >= mw - 54 && xReleased <= (mw + 54) && yReleased >= (mh + 110) && yReleased <= (mh + 150)) {
                    transisiState = -21;
                }
                if (yReleased >= (mh - 10) && yReleased <= (mh + 30)) {
                    // The hit boxes follow the rule used across this screen. They start 11 px left
                    // of the x given to drawButton, are 108 px wide and 40 px tall. So the button
                    // drawn at mw - 100 answers on mw - 111..mw - 3.
                    if (xReleased >= (mw - 111) && xReleased <= (mw - 3)) {//Perfect
                        // The crystal is spent as soon as a form is tapped, before evolveTo runs.
                        // The break leaves the switch so nothing else in this case runs in the
                        // same frame.
                        nCrystal--;
                        // (tipe / 10) * 10 keeps the tens digit and replaces the units digit with
                        // the chosen adult form. For tipe 21 this gives 23 for PERFECT, 24 for
                        // ANCIENT and 25 for MUTANT.
                        evolveTo((pet.tipe / 10) * 10 + 3);
                        tipeNextEvolve = (pet.tipe / 10) * 10 + 3;
                        state = -27;
                        transisiState = 0;
                        isEvolve = true;
                        break;
                    } else if (xReleased >= (mw + 3) && xReleased <= (mw + 111)) {//Ancient
                        nCrystal--;
                        evolveTo((pet.tipe / 10) * 10 + 4);
                        tipeNextEvolve = (pet.tipe / 10) * 10 + 4;
                        state = -27;
                        transisiState = 0;
                        isEvolve = true;
                        break;
                    }
                } else if ((yReleased >= (mh + 40) && yReleased <= (mh + 80)) && (xReleased >= (mw - 54) && xReleased <= (mw + 54))) {//Mutant
                    nCrystal--;
                    evolveTo((pet.tipe / 10) * 10 + 5);
                    tipeNextEvolve = (pet.tipe / 10) * 10 + 5;
                    state = -27;
                    transisiState = 0;
                    isEvolve = true;
                    break;
                }
                break;
            case -24:
                drawBoxKecil(10, mh - 100, w - 20, 200, "DRAGON DNA", new String[]{
                    "Dragon DNA is used to",
                    "change your dragon adult",
                    "form to another form.",
                    "If you want to evolve",
                    "your dragon to adult",
                    "form. please use dragon",
                    "crystal instead."
                }, "OK");
                if (touchNotifKecil(mh - 100, 200)) {
                    transisiState = -21;
                }
                break;
            case -23:
                drawBoxKecil(10, mh - 100, w - 20, 200, "DRAGON DNA", new String[]{
                    "Choose the adult dragon",
                    "form that you want"
                });
                drawButton(mw - 100, mh - 10, "PERFECT");
                drawButton(mw + 14, mh - 10, "ANCIENT");
                drawButton(mw - 43, mh + 40, "MUTANT");
                drawButton(mw - 43, mh + 110, "BACK");
                if (xReleased >= mw - 54 && xReleased <= (mw + 54) && yReleased >= (mh + 110) && yReleased <= (mh + 150)) {
                    transisiState = -21;
                }
                if (yReleased >= (mh - 10) && yReleased <= (mh + 30)) {
                    if (xReleased >= (mw - 111) && xReleased <= (mw - 3)) {//Perfect
                        // This is the same choice as the crystal dialog, but it spends a DNA, and
                        // isEvolve is false instead of true. Both paths hand over to state -27
                        // with transisiState 0.
                        nDNA--;
                        evolveTo((pet.tipe / 10) * 10 + 3);
                        tipeNextEvolve = (pet.tipe / 10) * 10 + 3;
                        state = -27;
                        transisiState = 0;
                        isEvolve = false;
                        break;
                    } else if (xReleased >= (mw + 3) && xReleased <= (mw + 111)) {//Ancient
                        nDNA--;
                        evolveTo((pet.tipe / 10) * 10 + 4);
                        tipeNextEvolve = (pet.tipe / 10) * 10 + 4;
                        state = -27;
                        transisiState = 0;
                        isEvolve = false;
                        break;
                    }
                } else if ((xReleased >= (mw - 54) && xReleased <= (mw + 54)) && (yReleased >= (mh + 40) && yReleased <= (mh + 80))) {//Mutant
                    nDNA--;
                    evolveTo((pet.tipe / 10) * 10 + 5);
                    tipeNextEvolve = (pet.tipe / 10) * 10 + 5;
                    state = -27;
                    transisiState = 0;
                    isEvolve = false;
                    break;
                }
                break;
            case -22://Purchase Details
                gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
                drawConfiBoxKecil(5, mh - 80, w - 10, 160, getTitleItem(itemYangDibeli), getKetItem(itemYangDibeli), "BACK", "BUY");
                switch (touchConfiKecil(5, mh - 80, w - 10, 160)) {
                    case 0:
                        transisiState = -21;
                        break;
                    case 1:
                        purchase(inAppID[itemYangDibeli]);
                        break;
                }
                break;
            case -21: //Shop List
                gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
                drawBoxKecil(0, 0, w, h, "DRAGON LAB");
                // The FAILED box is drawn before the state switch so it sits under nothing else.
                // Tapping it returns to the cage, not to the list.
                if (stateLab == -3) {
                    drawBoxKecil(mw - 160, 40, 320, h - 80, "FAILED", new String[]{
                        "Please check your internet",
                        "connection."
                    }, "OK");
                }
                switch (stateLab) {
                    case -3:
                        if (touchBoxNotif(mw - 160, 40, 320, h - 80, false)) {
                            transisiState = 1;
                        }
                        break;
                    case -2:
                        getHarga();
                        // Prices count as loaded only when all four are non-null and differ from
                        // the "abc" placeholder. compareTo returns 0 only for equal strings.
                        if (price[0] != null && price[0].compareTo("abc") != 0
                                && price[1] != null && price[1].compareTo("abc") != 0
                                && price[2] != null && price[2].compareTo("abc") != 0
                                && price[3] != null && price[3].compareTo("abc") != 0) {
                            stateLab = 0;
                        } else {
                            stateLab = -3;
                        }
                        break;
                    case -1:
                        // Step -1 only paints the waiting text and moves to -2. That way the
                        // message is on screen for one frame before getHarga is called.
                        gImage.drawRect(0, 0, w, h, 0, 180);
                        putih.drawStringCenter("WAITING FOR", mw, mh - 10);
                        putih.drawStringCenter("PLAY STORE...", mw, mh + 10);
                        stateLab = -2;
                        break;
                    case 0:
                        // Rows show icons in the order (i + 2) % 4, which is 2, 3, 0, 1. The same
                        // value indexes price and inAppID. Row 0 is DNA (price[2]), row 1 Crystal
                        // (price[3]), row 2 Sack Of Gold (price[0]) and row 3 Bag Of Gold
                        // (price[1]).
                        for (i = 0; i < 4; i++) {
                            if (i < 2) {
                                // The list is visible between y 45 and 340. The first two rows sit
                                // at 45 + i * 123 + yScroll and have their tops cropped when
                                // scrolled above 45. The last two sit at 271 + (i - 2) * 150 +
                                // yScroll and have their bottoms cropped past 340.
                                if (45 + i * 43 + i * 80 + yScroll < 45) {
                                    if (45 + i * 43 + i * 80 + yScroll + iconItem[(i + 2) % 4].getHeight() > 45) {
                                        gImage.drawRegion(iconItem[(i + 2) % 4], 0, 45 - (45 + i * 43 + i * 80 + yScroll), iconItem[(i + 2) % 4].getWidth(), iconItem[(i + 2) % 4].getHeight() - (45 - (45 + i * 43 + i * 80 + yScroll)), 0, 25, 45, -1);
                                    }
                                } else {
                                    gImage.drawImage(iconItem[(i + 2) % 4], 25, 45 + i * 43 + i * 80 + yScroll, 0);
                                }
                            } else {
                                if (271 + yScroll + (i - 2) * 150 + iconItem[(i + 2) % 4].getHeight() > 340) {
                                    if (271 + yScroll + (i - 2) * 150 < 340) {
                                        gImage.drawRegion(iconItem[(i + 2) % 4], 0, 0, iconItem[(i + 2) % 4].getWidth(), 340 - (271 + yScroll + (i - 2) * 150), 0, 25, 271 + yScroll + (i - 2) * 150, -1);
                                    }
                                } else {
                                    gImage.drawImage(iconItem[(i + 2) % 4], 25, 271 + yScroll + (i - 2) * 150, 0);
                                }

                            }

                            if (i == 0) {//DNA
                                if (nDNA > 0) {
                                    drawButton(mw - 43, 120 + yScroll, "USE");
                                } else {
                                    drawButton(mw - 43, 120 + yScroll, "BUY", 45, 340);
                                }
                            } else if (i == 1) {//Crystal
                                if (nCrystal > 0) {
                                    drawButton(mw - 43, yScroll + 227, "USE");
                                } else {
                                    drawButton(mw - 43, yScroll + 227, "BUY", 45, 340);
                                }
                            } else if (i == 2) {
                                drawButton(mw - 43, yScroll + 349, "BUY", 45, 340);
                                if (xReleased >= mw - 54 && xReleased <= mw + 54 && yReleased >= yScroll + 349 && yReleased <= yScroll + 394) {
                                    itemYangDibeli = (i + 2) % 4;
                                    transisiState = -22;
                                }
                            } else {
                                drawButton(mw - 43, yScroll + 471, "BUY", 45, 340);
                                if (xReleased >= mw - 54 && xReleased <= mw + 54 && yReleased >= yScroll + 471 && yReleased <= yScroll + 516) {
                                    itemYangDibeli = (i + 2) % 4;
                                    transisiState = -22;
                                }
                            }
                            if ((xReleased >= mw - 54 && xReleased <= mw + 54)) {
                                // The USE/BUY bands for the first two rows are 120..165 and
                                // 227..272 plus yScroll, matching where their buttons are drawn.
                                if (i < 2 && yReleased >= 120 + i * 107 + yScroll && yReleased <= 165 + i * 107 + yScroll) {
                                    if (i == 0 && nDNA > 0) {
                                        // DNA applies only to an adult form (units digit 3 or
                                        // more). Otherwise its help text -24 is shown. Crystal
                                        // applies only below adult. Otherwise -26 is shown.
                                        if (pet.tipe % 10 >= 3) {
                                            transisiState = -23;
                                        } else {
                                            transisiState = -24;
                                        }
                                    } else if (i == 1 && nCrystal > 0) {
                                        if (pet.tipe % 10 < 3) {
                                            transisiState = -25;
                                        } else {
                                            transisiState = -26;
                                        }
                                    } else {
                                        // With none owned, the tap opens the purchase details.
                                        // Here i + 2 equals (i + 2) % 4 because i is 0 or 1.
                                        itemYangDibeli = i + 2;
                                        transisiState = -22;
                                    }
                                }

                            }
                        }
                        textKuningMuda.drawStringMuter("Dragon DNA", 80, 48 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Price: " + price[2], 80, 66 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Change your dragon", 80, 84 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("form!", 80, 102 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Dragon Crystal", 80, 170 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Price: " + price[3], 80, 188 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Evolve your dragon!", 80, 209 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Sack Of Gold", 80, 277 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Price: " + price[0], 80, 295 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Get extra 10000", 80, 313 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Gold!", 80, 331 + yScroll, 45, 340);

                        textKuningMuda.drawStringMuter("Bag Of Gold", 80, 399 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Price: " + price[1], 80, 417 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Get extra 100000", 80, 435 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Gold!", 80, 453 + yScroll, 45, 340);
                        doScroll(0, -190);
                        drawButton(mw - 43, h - 50, "BACK");

                        // BACK has no lower y bound. Any release at or below h - 50 within the
                        // button's width counts.
                        if (xReleased >= mw - 54 && xReleased <= mw + 54 && yReleased >= h - 50) {
                            transisiState = 1;
                        }
                        break;
                }
                break;
            case -20:
                gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
                drawBoxKecil(0, 25, w, h - 50, "GET FREE GOLD!");
                drawButton(mw - 43, h - 85, "LATER");
                gImage.drawImage(fb, 26, 76, 0);
                // 16777215 is 0xFFFFFF, the colour used for the divider lines on these screens.
                gImage.drawRect(15, 180, w - 30, 2, 16777215);
                gImage.drawImage(twit, 26, 196, 0);
                gImage.drawRect(15, 300, w - 30, 2, 16777215);
                if (udahFb == 0) {
                    textKuningMuda.drawString("Get 500 gold by", 80, 76);
                    textKuningMuda.drawString("like or share", 80, 91);
                    textKuningMuda.drawString("Lumo Studio's facebook", 80, 106);

                    drawButton(mw - 100, 130, "LIKE");
                    drawButton(mw + 14, 130, "SHARE");
                } else {
                    putih.drawString("THANK YOU!", 80, 76);
                    putih.drawString("FOR LIKE/", 80, 91);
                    putih.drawString("SHARE US.", 80, 106);
                }
                if (udahTwit == 0) {
                    textKuningMuda.drawString("Get 500 gold by", 80, 196);
                    textKuningMuda.drawString("follow or twit", 80, 211);
                    textKuningMuda.drawString("Lumo Studio's twitter", 80, 226);
                    drawButton(mw - 100, 250, "FOLLOW");
                    drawButton(mw + 14, 250, "TWIT");
                } else {
                    putih.drawString("THANK YOU!", 80, 196);
                    putih.drawString("FOR FOLLOW/", 80, 211);
                    putih.drawString("TWIT US.", 80, 226);
                }
                switch (touchFbTwit()) {
                    case 0://Fb Like
                        try {
                            // The flag and the 500 gold are set and saved before the browser is
                            // opened. Because the catch discards any exception, the reward stays
                            // even if startActivity throws.
                            udahFb = 1;
                            duit += 500;
                            saveDataG();
                            saveSlot(saveString(idxCage));
                            Uri uri0 = Uri.parse("http://m.facebook.com/lumo-studio");
                            Intent openURL = new Intent(Intent.ACTION_VIEW, uri0);
                            parent.getContext().startActivity(openURL);
                        } catch (Exception e) {
                        }
                        break;
                    case 1://Fb Share
                        try {
                            udahFb = 1;
                            duit += 500;
                            saveDataG();
                            saveSlot(saveString(idxCage));
                            Uri uri0 = Uri.parse("http://www.facebook.com/sharer.php?u=www.facebook.com/lumostudio&t=Lumo_Studio");
                            Intent openURL = new Intent(Intent.ACTION_VIEW, uri0);
                            parent.getContext().startActivity(openURL);
                        } catch (Exception e) {
                        }
                        break;
                    case 2://Follow
                        try {
                            udahTwit = 1;
                            duit += 500;
                            saveDataG();
                            saveSlot(saveString(idxCage));
                            Uri uri0 = Uri.parse("http://www.twitter.com/lumostudio");
                            Intent openURL = new Intent(Intent.ACTION_VIEW, uri0);
                            parent.getContext().startActivity(openURL);
                        } catch (Exception e) {
                        }
                        break;
                    case 3://Twit
                        try {
                            udahTwit = 1;
                            duit += 500;
                            saveDataG();
                            saveSlot(saveString(idxCage));
                            Uri uri0 = Uri.parse("http://twitter.com/share?text=Hey%20guys%21%20Check%20%23OwnPetDragon%20a%20game%20by%20@lumostudio%20for%20Android%20http://lumostudio.example/app");
                            Intent openURL = new Intent(Intent.ACTION_VIEW, uri0);
                            parent.getContext().startActivity(openURL);
                        } catch (Exception e) {
                        }
                        break;
                    case 4:
                        transisiState = 1;
                        break;
                    case 5:
                        stateFreeGold = !stateFreeGold;
                        break;
                }
                break;
            case -18:
                switch (stateBT) {
                    case 0:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Preparing battle arena."
                        });
                        // stateBT cycles 0..3, one step per frame, so the dots go 1, 2, 3, none
                        // and repeat. The same counter drives cases 11, 12 and 16, and it is reset
                        // to 0 before each of them is entered.
                        stateBT++;
                        break;
                    case 1:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Preparing battle arena.."
                        });
                        stateBT++;
                        break;
                    case 2:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Preparing battle arena..."
                        });
                        stateBT++;
                        break;
                    case 3:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Preparing battle arena"
                        });
                        stateBT = 0;
                        break;
                }
                break;
            case -17:
                drawConfiBox(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                    dataServer.name + " level " + dataServer.lvl + " ready",
                    "to fight against you!"
                }, "FIGHT!", "RETREAT");
                switch (touchConfi(5, mh - 80, w - 10, 160, false)) {
                    case 0:
                        // These exact strings go to the other device as the client's answer. On
                        // refusal the client is cancelled and dropped before returning to the
                        // arena menu.
                        client.giveMessage("Ayo");
                        transisiState = 17;
                        break;
                    case 1:
                        client.giveMessage("Ga Mau");
                        client.cancel();
                        client = null;
                        transisiState = 10;
                        break;
                }
                break;
            case -15: //Introduction
                drawBoxKecil(0, 50, w, h - 100, "INTRODUCTION", privacyText, "OK");
                if (touchNotifKecil(50, h - 100)) {
                    // After the intro, condition -1 opens the death dialog, 2 opens the cure
                    // offer, and anything else opens the idle cage.
                    if (pet.condition == -1) {
                        transisiState = -1;
                    } else if (pet.condition == 2) {
                        transisiState = -2;
                    } else {
                        transisiState = 1;
                    }
                }
                break;
            case -12:
                drawConfiBox(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                    "Make sure that your friend",
                    "has select SERVER  before",
                    "you press OK"
                }, "OK", "CANCEL");
                switch (touchConfi(5, mh - 80, w - 10, 160, false)) {
                    case 0:
                        try {
                            if (BluetoothAdapter.getDefaultAdapter() != null) {
                                // The payload is pipe-separated:
                                // name|tipe|level|str|def|agi|intel|energy|maxHp|jam|4.0.1|efekCondition.
                                // A '|' inside nama would shift every later field.
                                client = new BluetoothClient(BluetoothAdapter.getDefaultAdapter(), (Activity) parent, "" + nama + "|" + pet.tipe + "|" + pet.level + "|" + pet.str + "|" + pet.def + "|" + pet.agi + "|" + pet.intel + "|" + pet.energy + "|" + pet.maxHp + "|" + jam + "|4.0.1|" + efekCondition, this);
                                client.enableBluetooth();
                                transisiState = -105;
                            } else {
                                //Push Alert
                                transisiState = 14;
                                error = new String[]{
                                    "Your phone do not",
                                    "support bluetotooth."
                                };
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        transisiState = 10;
                        break;
                }
                break;
            case -11:
                drawConfiBox(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                    "Tell your friend to",
                    "select CLIENT."
                }, "OK", "CANCEL");
                switch (touchConfi(5, mh - 80, w - 10, 160, false)) {
                    case 0:
                        // The turn order is rolled once each time hosting is confirmed, and then
                        // travels inside the advertised name.
                        for (i = 0; i < 10; i++) {
                            randomTurn[i] = acak.nextInt(2);
                        }
                        now.setTime(new Date((long) (System.currentTimeMillis())));
                        jam = now.get(Calendar.HOUR_OF_DAY);

                        // The server sends the same twelve fields as the client, plus a thirteenth
                        // holding ten comma-separated 0/1 turn values, for example
                        // "...|4.0.1|10|0,1,1,0,0,1,0,1,1,0".
                        namaServer = "" + nama + "|" + pet.tipe + "|" + pet.level + "|" + pet.str + "|" + pet.def + "|" + pet.agi + "|" + pet.intel + "|" + pet.energy + "|" + pet.maxHp + "|" + jam + "|4.0.1|" + efekCondition;
                        namaServer = namaServer + "|" + randomTurn[0];
                        for (i = 1; i < 10; i++) {
                            namaServer += "," + randomTurn[i];
                        }
                        if (BluetoothAdapter.getDefaultAdapter() != null) {
                            server = new BluetoothServer(BluetoothAdapter.getDefaultAdapter(), (Activity) parent, namaServer, this);
                            server.enableBluetooth();
                            transisiState = -105;
                        } else {
                            //Push Alert
                            transisiState = 14;
                            error = new String[]{
                                "Your phone do not",
                                "support bluetotooth."
                            };
                        }
                        break;
                    case 1:
                        transisiState = 10;
                        break;
                }
                break;
            case -5://Alert
                // The box grows with the message: its top is (8 - lines) * 10 and its height is h
                // minus twice that. Three lines give a top of 50 and a height of h - 100. More
                // than 8 lines would push the top above 0.
                drawBoxKecil(mw - 160, (8 - error.length) * 10, 320, h - (8 - error.length) * 20, "INFORMATION", error, "OK");
                if (touchNotifKecil((8 - error.length) * 10, h - (8 - error.length) * 20)) {
                    transisiState = 1;
                }
                break;
            case -4:
                drawConfiBox(mw - 200, 10, 400, h - 20, "CURE ILLNESS", new String[]{
                    "Save up some money!",
                    "Cure by watching this video",
                    "till it finish!"
                }, "LATER", "WATCH!");
                switch (touchConfi(mw - 200, 10, 400, h - 20, false)) {
                    case 0://Later
                        // LATER pays with coins when they suffice, exactly as OK does in -2. WATCH
                        // only sets curing and leaves the dialog open.
                        if (duit >= cureIll()) {
                            transisiState = 1;
                            // cureIll() is evaluated again after cure(), so the amount deducted is
                            // whatever it returns at that point.
                            cure();
                            duit -= cureIll();
                        } else {
                            transisiState = -3;//Masih belum bisa
                        }
                        break;
                    case 1://Watch
                        curing = true;
                        break;
                }
                break;
            case -3:
                if (price[0] == null) {
                    getHarga();
                }
                // Only price[0] is checked here. When it is loaded, both gold packs are offered.
                // Otherwise the offline text is shown.
                if (price[0] != null && price[0].compareTo("abc") != 0) {
                    drawConfiBox(5, 0, w - 10, h, "OOPPSS!!", new String[]{
                        "You don't have enough money",
                        "to buy the item."
                    }, "OK", "FREE COIN");
                    gImage.drawImage(iconItem[0], 25, 92, 0);
                    gImage.drawImage(iconItem[1], 25, 214, 0);
                    textKuningMuda.drawString("Sack Of Gold", 80, 92);
                    textKuningMuda.drawString("Price: " + price[0], 80, 110);
                    textKuningMuda.drawString("Get extra 10000", 80, 128);
                    textKuningMuda.drawString("Gold!", 80, 146);
                    drawButton(mw - 43, 164, "BUY");
                    // These BUY bands are 50 px tall (164..214 and 287..337), taller than the 40
                    // or 45 px used elsewhere. purchase(0) and purchase(1) use the same item
                    // numbers as price[0] and price[1].
                    if (xReleased >= mw - 54 && xReleased <= mw + 54 && yReleased >= 164 && yReleased <= 214) {
                        purchase(0);
                    }
                    textKuningMuda.drawString("Bag of Gold", 80, 214);
                    textKuningMuda.drawString("Price: " + price[1], 80, 232);
                    textKuningMuda.drawString("Get extra 100000", 80, 250);
                    textKuningMuda.drawString("Gold!", 80, 250 + 18);
                    drawButton(mw - 43, 287, "BUY");
                    if (xReleased >= mw - 54 && xReleased < mw + 54 && yReleased >= 287 && yReleased <= 337) {
                        purchase(1);
                    }

                    switch (touchConfi(5, 0, w - 10, h, false)) {
                        case 0:
                            transisiState = 1;
                            break;
                        case 1:
                            transisiState = -20;
                            break;
                    }
                } else {
                    drawBox(5, mh - 100, w - 10, 200, "OOPPSS!!", new String[]{
                        "You don't have enough",
                        "money to buy the item.",
                        "Connect to internet to get",
                        "more coins.",
                        "(including free coins!)"
                    }, "OK");
                    if (touchNotifKecil(mh - 100, 200)) {
                        transisiState = 1;
                    }
                }
                break;
            case -2:
                drawConfiBox(5, mh - 80, w - 10, 160, "CURE ILLNESS", new String[]{
                    "Your dragon is ill.",
                    "Do you want to cure",
                    "your dragon for " + cureIll() + " G"
                }, "NO", "OK");
                switch (touchConfi(5, mh - 80, w - 10, 160, false)) {
                    case 0:
                        transisiState = 1;
                        break;
                    case 1:
                        if (duit >= cureIll()) {
                            transisiState = 1;
                            cure();
                            duit -= cureIll();
                        } else {
                            transisiState = -3;//Masih belum bisa
                        }
                        break;
                }
                break;
            case -1:
                drawBox(mw - 200, 10, 400, h - 20, "YOUR DRAGON HAS DIED", new String[]{
                    "Your dragon has died",
                    "You have abandoned it to long.",
                    "We will direct you back to main menu"
                }, "OK");
                if (touchAnyWhere()) {
                    state = 1;
                    transisiState = 0;
                    // The slot is deleted only when the death dialog is tapped. Leaving before
                    // that keeps the slot.
                    deleteSlot(saveString(idxCage));
                    prepareMainMenu();
                }
                break;
            case 0:
                if (drawLightening()) {
                    // newGame is cleared here so the introduction scroll appears only once.
                    // Otherwise the same condition routing as after the intro applies.
                    if (newGame) {
                        transisiState = -15;
                        newGame = false;
                        makeScroll(new String[]{
                            "Hi there! Welcome to own ",
                            "pet dragon! As you know, ",
                            "long time ago, the dragons ",
                            "live freely on earth. Until",
                            "one day, a meteor has ",
                            "crushed the earth and made ",
                            "the dragons extinct. After ",
                            "long research the ",
                            "scientists of Own Kingdom ",
                            "have found a secret part of",
                            "the world where the dragons",
                            "still exist. The King is ",
                            "really excited to know this",
                            "fact. It has been his ",
                            "biggest dream to make a ",
                            "world where human and ",
                            "dragon can live happily ",
                            "together. Therefore he ",
                            "invites you to raise the ",
                            "dragon and together build ",
                            "the dream world. Are you ",
                            "ready to raise the dragons?",
                            "Raising the dragon is ",
                            "simple. But it is not easy.",
                            "You have to pay attention ",
                            "to your dragon everyday, ",
                            "pet them, feed them, keep ",
                            "them clean, and play with ",
                            "them. You will also need to",
                            "take them on some adventure",
                            "so they can live in the ",
                            "real world someday. Once ",
                            "your dragon evolved, you ",
                            "can choose to keep raising ",
                            "it or release them to the ",
                            "real world. Take care!!"
                        }, 15, 65);
                    } else {
                        if (pet.condition == -1) {
                            transisiState = -1;
                        } else if (pet.condition == 2) {
                            transisiState = -2;
                        } else {
                            transisiState = 1;
                        }
                    }
                    // opacityTransisi is reset only after the fade-in reports completion.
                    opacityTransisi = 0;
                }
                break;
            case 1:
                switch (touchPet()) {
                    case -1:
                        if (petTouch()) {
                            if (pet.stateAnim != 2) {
                                pet.setIdle();
                                // delayElus counts qualifying touches, so only every 10th one
                                // rewards. Each reward adds maxHappiness / 50 (2%, e.g. 20 of
                                // 1000) and resets the counter to 10.
                                pet.delayElus--;
                                if (pet.delayElus > 0) {
                                    pet.setIdle();
                                } else {
                                    nElus++;

                                    pet.setHappy(9, 3);
                                    pet.happines += pet.maxHappiness / 50;
                                    // The coin is checked after the happiness gain, so no coin
                                    // drops once happiness has reached 100%. The clamp below keeps
                                    // happiness at most maxHappiness.
                                    if (pet.getPercentageHappiness() < 100) {
                                        plusCoinTai(1, pet.x + acak.nextInt(10), pet.y);
                                    }
                                    pet.delayElus = 10;
                                    if (pet.happines > pet.maxHappiness) {
                                        pet.happines = pet.maxHappiness;
                                    }
                                    // Every reward writes both the global data and the current
                                    // slot, so a crash right after loses nothing.
                                    saveDataG();
                                    saveSlot(saveString(idxCage));
                                }
                            }
                        }
                        break;
                    case 0:
                        transisiState = 2;//Eat Menu
                        break;
                    case 1:
                        transisiState = 3;//Bathe Menu
                        break;
                    case 2:
                        transisiState = 4;//Play Menu
                        break;
                    case 3:
                        // Training and battle are both refused while condition is 2. Only the
                        // message text differs.
                        if (pet.condition == 2) {
                            transisiState = -5;
                            error = new String[]{
                                "Your dragon is sick.",
                                "He doesn't have any energy",
                                "to go to adventure."
                            };
                        } else {
                            transisiState = 5;//Train Menu
                        }
                        break;
                    case 4:
                        if (pet.condition == 2) {
                            transisiState = -5;
                            error = new String[]{
                                "Your dragon is sick.",
                                "He doesn't have any energy",
                                "to go to battle arena."
                            };
                        } else {
                            // These three resets make -104 start with no bonus, a neutral
                            // condition and a stopped 5.000 timer. Without them, the previous
                            // battle's bonus would be sent again.
                            transisiState = -104;//Battle Menu
                            conditionBluetooth = 5;
                            efekCondition = 0;
                            timeLeftBT = System.currentTimeMillis();
                        }
                        break;
                    case 5:
                        // Photos are refused when condition is 0 or 2. Any other condition opens
                        // the camera.
                        if (pet.condition == 0) {
                            transisiState = -5;
                            error = new String[]{
                                "Your dragon is angry.",
                                "He doesn't want to take any",
                                "picture right now.",
                                "Please pet your dragon or",
                                "play around with him for",
                                "a while until his mood changes."
                            };
                        } else if (pet.condition == 2) {
                            transisiState = -5;
                            error = new String[]{
                                "Your dragon is sick.",
                                "He doesn't want to take any",
                                "picture right now.",
                                "Please cure your dragon illness",
                                "first before taking any picture."
                            };
                        } else {
                            state = 10;
                            transisiState = 0;
                            // Sound is destroyed before the camera screen is built and the state
                            // switches to 10.
                            sound.destroy();
                            camera = new CameraPhoto(this, (AndroidGame) parent);
                            loadButtonCamera();
                        }
                        break;
                    case 6:
                        isPaused = true;
                        parent.setIsPaused(isPaused);
                        statePaused = 0;
                        break;
                    case 7:
                        transisiState = 6;//Status Menu
                        yScroll = 0;
                        break;
                    case 10:
                        transisiState = -20;//Get Free Gold Menu
                        donotSend = false;
                        break;
                    case 11:
                        yScroll = 0;
                        transisiState = -21;
                        // If all four prices are already cached, the lab skips the fetch and opens
                        // the list directly.
                        if (price[0] != null && price[0].compareTo("abc") != 0
                                && price[1] != null && price[1].compareTo("abc") != 0
                                && price[2] != null && price[2].compareTo("abc") != 0
                                && price[3] != null && price[3].compareTo("abc") != 0) {
                            stateLab = 0;
                        } else {
                            stateLab = -1;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 2://Eat Menu
                drawBoxKecil(10, 20, w - 20, 360, "SELECT FOOD", "CANCEL");
                i = dagingPressed();
                drawBoxDaging(0, mw - 75, 70, i == 0);
                drawBoxDaging(1, mw - 75, 140, i == 1);
                drawBoxDaging(2, mw - 75, 210, i == 2);
                drawBoxDaging(3, mw - 75, 280, i == 3);
                switch (dagingTouch()) {
                    case 0:
                        // nMakan counts every food choice, including ones refused for lack of
                        // coins.
                        nMakan++;
                        // The food table (cost, energy, happiness share) is 45/110/4%, 360/550/5%,
                        // 1800/2200/10% and 13500/11000/20%. Energy and happiness are clamped to
                        // their maxima afterwards.
                        if (duit >= 45) {
                            duit -= 45;
                            pet.energy += 110;
                            pet.setHappy(4, 1);
                            transisiState = 1;
                            pet.happines += pet.maxHappiness / 25;
                            if (pet.energy > pet.maxEnergy) {
                                pet.energy = pet.maxEnergy;
                            }
                            if (pet.happines > pet.maxHappiness) {
                                pet.happines = pet.maxHappiness;
                            }
                            saveDataG();
                            saveSlot(saveString(idxCage));
                        } else {
                            transisiState = -3;//Masih belum bisa
                        }
                        break;
                    case 1:
                        nMakan++;
                        if (duit >= 360) {
                            duit -= 360;
                            pet.energy += 550;
                            pet.setHappy(9, 1);
                            transisiState = 1;
                            pet.happines += pet.maxHappiness / 20;
                            if (pet.energy > pet.maxEnergy) {
                                pet.energy = pet.maxEnergy;
                            }
                            if (pet.happines > pet.maxHappiness) {
                                pet.happines = pet.maxHappiness;
                            }
                            saveDataG();
                            saveSlot(saveString(idxCage));
                        } else {
                            transisiState = -3;//Masih belum bisa
                        }
                        break;
                    case 2:
                        nMakan++;
                        if (duit >= 1800) {
                            duit -= 1800;
                            pet.energy += 2200;
                            pet.setHappy(14, 1);
                            transisiState = 1;
                            pet.happines += pet.maxHappiness / 10;
                            if (pet.energy > pet.maxEnergy) {
                                pet.energy = pet.maxEnergy;
                            }
                            if (pet.happines > pet.maxHappiness) {
                                pet.happines = pet.maxHappiness;
                            }
                            saveDataG();
                            saveSlot(saveString(idxCage));
                        } else {
                            transisiState = -3;//Masih belum bisa
                        }
                        break;
                    case 3:
                        nMakan++;
                        if (duit >= 13500) {
                            duit -= 13500;
                            pet.energy += 11000;
                            pet.setHappy(19, 1);
                            transisiState = 1;
                            pet.happines += pet.maxHappiness / 5;
                            if (pet.energy > pet.maxEnergy) {
                                pet.energy = pet.maxEnergy;
                            }
                            if (pet.happines > pet.maxHappiness) {
                                pet.happines = pet.maxHappiness;
                            }
                            saveDataG();
                            saveSlot(saveString(idxCage));
                        } else {
                            transisiState = -3;//Masih belum bisa
                        }
                        break;
                    case 4://Cancel
                        transisiState = 1;
                        break;
                }
                break;
            case 3://Clean Menu
                // The rubbing hint is shown until it is dismissed once. After that, the menu goes
                // straight to rubbing.
                if (neverClean) {
                    drawBox(mw - 180, 20, 360, h - 40, "CLEAN YOUR DRAGON", new String[]{
                        "Keep your dragon healthy.",
                        "Rub your dragon to clean it."
                    }, "OK");
                    if (touchBoxNotif(mw - 180, 20, 360, h - 40, false)) {
                        neverClean = false;
                    }
                } else {
                    switch (touchPet()) {
                        case -1:
                            if (petTouch()) {
                                if (pet.stateAnim != 2) {
                                    pet.setIdle();
                                    pet.delayElus--;
                                    if (pet.delayElus > 0) {
                                        pet.setIdle();
                                    } else {
                                        nMandi++;
                                        pet.setHappy(9, 2);
                                        // Rubbing uses the same every-10th-touch rule as petting
                                        // and adds maxCleanliness / 30 per reward. Touching any
                                        // menu target instead returns to the cage.
                                        pet.cleanliness += pet.maxCleanliness / 30;
                                        if (pet.getPercentageCleanliness() < 100) {
                                            plusCoinTai(1, pet.x + acak.nextInt(10), pet.y);
                                        }
                                        if (pet.cleanliness > pet.maxCleanliness) {
                                            pet.cleanliness = pet.maxCleanliness;
                                        }
                                        pet.delayElus = 10;
                                        saveDataG();
                                        saveSlot(saveString(idxCage));
                                    }
                                }
                            }
                            break;
                        default:
                            transisiState = 1;
                            break;
                    }
                }
                break;
            case 4://Play Menu
                gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
                drawBoxKecil(10, 10, w - 20, h - 20, "MINI GAME", "CANCEL");
                // CANCEL is checked before the game rows, so a game tap in the same frame
                // overrides it.
                if (touchNotifKecil(10, h - 20)) {
                    transisiState = 1;
                }
                // The units digit of tipe sets the tier. 0 offers one game, 1 and 2 add DRAGON
                // FLY, and 3 or more add DRAGON CAVE.
                if (pet.tipe % 10 == 0) { //Egg
                    if (displayMiniGame("DRAGON JUMP", "ATTACK+", "HEALTH+", 55)) { //TAKOJUMP
                        transisiState = 8;
                    }
                    gImage.drawLine(20, 140, w - 20, 140, 16777215);
                    putih.drawStringCenter("Raise your dragon to", mw, 150);
                    putih.drawStringCenter("become child dragon and", mw, 165);
                    putih.drawStringCenter("unlock new mini game.", mw, 180);
                    gImage.drawLine(20, 235, w - 20, 235, 16777215);
                } else {
                    if (pet.tipe % 10 <= 2) { //Child
                        //TAKOJUMP
                        if (displayMiniGame("DRAGON JUMP", "ATTACK+", "HEALTH+", 55)) {
                            transisiState = 8;
                        }
                        gImage.drawLine(20, 140, w - 20, 140, 16777215);
                        if (displayMiniGame("DRAGON FLY", "HEALTH++", "AGILITY+", 150)) {
                            transisiState = 9;
                        }
                        gImage.drawLine(20, 235, w - 20, 235, 16777215);

                        putih.drawStringCenter("Raise your dragon to", mw, 245);
                        putih.drawStringCenter("become adult dragon and", mw, 260);
                        putih.drawStringCenter("unlock new mini game.", mw, 275);
                        gImage.drawLine(20, 330, w - 20, 330, 16777215);
                    } else { //Adult

                        if (displayMiniGame("DRAGON JUMP", "ATTACK+", "HEALTH+", 55)) {
                            transisiState = 8;
                        }
                        gImage.drawLine(20, 140, w - 20, 140, 16777215);
                        if (displayMiniGame("DRAGON FLY", "HEALTH++", "AGILITY+", 150)) {
                            transisiState = 9;
                        }
                        gImage.drawLine(20, 235, w - 20, 235, 16777215);
                        if (displayMiniGame("DRAGON CAVE", "ATTACK+", "AGILITY+", 245)) {
                            transisiState = 25;
                        }
                        gImage.drawLine(20, 330, w - 20, 330, 16777215);
                    }
                }
                break;
            case 5://Train Menu
                if (malem) {
                    drawBoxKecil(0, mh - 90, w, 180, "CANNOT TRAIN", new String[]{
                        "It is dark already.",
                        "It is dangerous for your",
                        "dragon. You cannot train",
                        "your dragon at night."
                    }, "OK");
                    if (touchNotifKecil(mh - 90, 180)) {
                        transisiState = 1;
                    }
                } else {
                    drawConfiBoxKecil(0, mh - 120, w, 240, "START TRAINING", new String[]{
                        "Training your dragon will",
                        "make it stronger. But be",
                        "carefull, don't let your",
                        "dragon fainted, it will",
                        "make the dragon sick."
                    }, "CANCEL", "START");
                    switch (touchConfiKecil(0, mh - 120, w, 240)) {
                        case 0:
                            transisiState = 1;
                            break;
                        case 1:
                            transisiState = 7;
                            break;
                    }
                }
                break;
            case 6://Status Menu
                if (pet.condition == 2) {
                    // When condition is 2 the statistics box gains a CURE button that leads to the
                    // cure offer in -2.
                    drawConfiBoxKecil(0, 15, w, h - 30, "STATISTICS", new String[]{}, "BACK", "CURE");
                    switch (touchConfiKecil(0, 15, w, h - 30)) {
                        case 0:
                            transisiState = 1;
                            break;
                        case 1:
                            transisiState = -2;
                            break;
                    }
                } else {
                    drawBoxKecil(0, 15, w, h - 30, "STATISTICS", "BACK");
                    if (touchNotifKecil(15, h - 30)) {
                        transisiState = 1;
                    }
                }
                switch (halStatistics) {
                    case 0:
                        putih.drawStringMuterRight("NAME     :", mw - 4, 60 + yScroll, 60, 330);
                        putih.drawStringMuterRight("AGE      :", mw - 4, 77 + yScroll, 60, 330);
                        putih.drawStringMuterRight("LEVEL    :", mw - 4, 94 + yScroll, 60, 330);
                        putih.drawStringMuterRight("EXP      :", mw - 4, 111 + yScroll, 60, 330);
                        putih.drawStringMuterRight("TYPE     :", mw - 4, 128 + yScroll, 60, 330);
                        putih.drawStringMuterRight("SPECIES  :", mw - 4, 145 + yScroll, 60, 330);
                        putih.drawStringMuterRight("MOOD     :", mw - 4, 162 + yScroll, 60, 330);
                        putih.drawStringMuter(nama.toUpperCase(), mw + 10, 60 + yScroll, 60, 330);
                        putih.drawStringMuter(pet.printAge(), mw + 10, 77 + yScroll, 60, 330);
                        putih.drawStringMuter(pet.level + "", mw + 10, 94 + yScroll, 60, 330);
                        putih.drawStringMuter(pet.exp + "", mw + 10, 111 + yScroll, 60, 330);
                        putih.drawStringMuter(getType(pet.tipe / 10) + "", mw + 10, 128 + yScroll, 60, 330);
                        putih.drawStringMuter(getSpecies(pet.tipe) + "", mw + 10, 145 + yScroll, 60, 330);
                        putih.drawStringMuter(pet.getCondition() + "", mw + 10, 162 + yScroll, 60, 330);
                        putih.drawStringMuterRight("WILL     :", mw - 4, 179 + yScroll, 60, 330);
                        putih.drawStringMuterRight("INTEL    :", mw - 4, 196 + yScroll, 60, 330);
                        putih.drawStringMuterRight("ATTACK   :", mw - 4, 213 + yScroll, 60, 330);
                        putih.drawStringMuterRight("DEFEND   :", mw - 4, 230 + yScroll, 60, 330);
                        putih.drawStringMuterRight("SPEED    :", mw - 4, 247 + yScroll, 60, 330);
                        putih.drawStringMuterRight("NATURAL  :", mw - 4, 264 + yScroll, 60, 330);
                        putih.drawStringMuter(pet.tough + " pt", mw + 10, 179 + yScroll, 60, 330);
                        putih.drawStringMuter(pet.smart + " pt", mw + 10, 196 + yScroll, 60, 330);
                        putih.drawStringMuter(pet.str + " pt", mw + 10, 213 + yScroll, 60, 330);
                        putih.drawStringMuter(pet.def + " pt", mw + 10, 230 + yScroll, 60, 330);
                        putih.drawStringMuter(pet.agi + " pt", mw + 10, 247 + yScroll, 60, 330);
                        putih.drawStringMuter(pet.intel + " pt", mw + 10, 264 + yScroll, 60, 330);
                        gImage.drawRect(15, 281 + yScroll, w - 30, 2, 16777215);
                        putih.drawStringMuter("BATTLE STATISTICS", 20, 288 + yScroll, 60, 330);
                        putih.drawStringMuter("" + nama, 20, 306 + yScroll, 60, 330);
                        putih.drawStringMuterRight("Win     :", mw - 4, 324 + yScroll, 60, 330);
                        putih.drawStringMuterRight("Lose    :", mw - 4, 342 + yScroll, 60, 330);
                        putih.drawStringMuter(nWinBS + "", mw + 10, 324 + yScroll, 60, 330);
                        putih.drawStringMuter(nLoseBS + "", mw + 10, 342 + yScroll, 60, 330);
                        putih.drawStringMuter("All Dragons", 20, 360 + yScroll, 60, 330);
                        putih.drawStringMuterRight("Win     :", mw - 4, 378 + yScroll, 60, 330);
                        putih.drawStringMuterRight("Lose    :", mw - 4, 396 + yScroll, 60, 330);
                        putih.drawStringMuter(nWinB + "", mw + 10, 378 + yScroll, 60, 330);
                        putih.drawStringMuter(nLoseB + "", mw + 10, 396 + yScroll, 60, 330);
                        putih.drawStringMuter("Total " + nRaised + " dragon raised.", 20, 414 + yScroll, 60, 330);
                        putih.drawStringMuter("Total " + nSpecies() + " species collected.", 20, 432 + yScroll, 60, 330);
                        putih.drawStringMuter("Total " + nReleased() + " dragons released.", 20, 450 + yScroll, 60, 330);
                        break;
                    case 1:
                        break;
                }
                doScroll(0, -135);
                break;
            case 7:
                if (drawDarkening()) {
                    // drawDarkening is true only once the fade ends, so each counter here
                    // increments once per entry.
                    nQuest++;
                    prepareGame();
                    state = 5;
                    transisiState = 0;
                }
                break;
            case 8:
                if (drawDarkening()) {
                    nMaen++;
                    prepareTakoJump();
                    sound.stopAll();
                    sound.playJetpack();
                }
                break;
            case 9:
                if (drawDarkening()) {
                    nMaen++;
                    prepareDragonRider();
                    sound.stopAll();
                    sound.playJetpack();
                }
                break;
            case 10://BT Arena
                // The arena welcome text is shown until it is dismissed once. SERVER then leads to
                // -11 and CLIENT to -12.
                if (firstBTArena) {
                    drawBoxKecil(mw - 160, 0, 320, 240, "BATTLE ARENA", new String[]{
                        "Welcome to Battle Arena!!",
                        "In this arena, you can fight",
                        "with your friend's dragon and",
                        "find out who has the best dragon.",
                        "",
                        "To access battle arena, you'll",
                        "need bluetooth connection in your",
                        "and your friend's mobile phone."
                    }, "OK");
                    if (touchNotifKecil(0, 240)) {
                        firstBTArena = false;
                    }
                } else {
                    drawBox(5, 60, w - 10, h - 120, "BATTLE ARENA", new String[]{
                        "Choose SERVER to tell",
                        "everyone that you are",
                        "ready to fight.",
                        "Choose CLIENT to search",
                        "for dragons near you."
                    });
                    drawButton(mw - 100, 217, "SERVER");
                    drawButton(mw + 14, 217, "CLIENT");
                    drawButton(mw - 43, 267, "CANCEL");
                    switch (touchBluetooth()) {
                        case 0:
                            stateBT = 0;
                            transisiState = -11;

                            break;
                        case 1:
                            stateBT = 0;
                            if (transisiState == 10) {
                                transisiState = -12;
                            }
                            //Setting bluetooth as Client
                            break;
                        case 2:
                            transisiState = 1;
                            break;
                    }
                }
                break;
            case 11:
                switch (stateBT) {
                    case 0:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Waiting for your",
                            "friend's dragon."
                        }, "CANCEL");
                        stateBT++;
                        break;
                    case 1:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Waiting for your",
                            "friend's dragon.."
                        }, "CANCEL");
                        stateBT++;
                        break;
                    case 2:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Waiting for your",
                            "friend's dragon..."
                        }, "CANCEL");
                        stateBT++;
                        break;
                    case 3:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Waiting for your",
                            "friend's dragon"
                        }, "CANCEL");
                        stateBT = 0;
                        break;
                }
                if (touchBoxNotif(5, mh - 80, w - 10, 160, false)) {
                    server.cancel();
                    server = null;
                    System.gc();
                    transisiState = 10;
                }
                break;
            case 12:
                switch (stateBT) {
                    case 0:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Searching for dragons",
                            "around your area."
                        }, "CANCEL");
                        stateBT++;
                        break;
                    case 1:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Searching for dragons",
                            "around your area.."
                        }, "CANCEL");
                        stateBT++;
                        break;
                    case 2:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Searching for dragons",
                            "around your area..."
                        }, "CANCEL");
                        stateBT++;
                        break;
                    case 3:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Searching for dragons",
                            "around your area"
                        }, "CANCEL");
                        stateBT = 0;
                        break;
                }
                // If client has already been cleared, the search screen falls back to the arena
                // menu instead of reading from it.
                if (client != null) {
                    if (touchBoxNotif(5, mh - 80, w - 10, 160, false)) {
                        client.cancelSearch();
                        client.cancel();
                        client = null;
                        System.gc();
                        transisiState = 10;
                    } else {
                        // The search result set is copied into a list so it can be indexed by page
                        // and position.
                        if (client.getBeresSearch()) {
                            Set<String[]> x = client.getDevices();
                            devices = new LinkedList<String[]>();
                            for (String[] el : x) {
                                devices.add(el);
                            }
                            // This is ceil(size / 6) pages. For example, 13 devices give 3 pages
                            // and 6 give 1. With no devices nPage stays 0 and NEXT is never drawn.
                            nPage = devices.size() / 6;
                            if (devices.size() % 6 != 0) {
                                nPage++;
                            }
                            transisiState = 13;
                        }
                    }
                } else {
                    System.gc();
                    transisiState = 10;
                }
                break;
            case 13:
                drawBoxKecil(5, mh - 130, w - 10, 260, "BATTLE ARENA", new String[]{
                    "Device(s) near you:"
                });
                // The layout depends on how many devices remain from this page on. Three or fewer
                // use one column. Four to six use two columns. More than six fill the page with
                // three rows of two. Rows are 42 px apart.
                if (devices.size() - idxPage * 6 <= 3) {//1 Col
                    for (i = idxPage * 6; i < devices.size(); i++) {
                        drawButton(mw - 43, 128 + (i - idxPage * 6) * 42, devices.get(i));
                    }
                } else if (devices.size() - idxPage * 6 > 6) {
                    for (i = idxPage * 6; i < (idxPage + 1) * 6; i += 2) {
                        if (i + 1 < (idxPage + 1) * 6) {
                            drawButton(mw - 100, 128 + ((i - idxPage * 6) / 2) * 42, devices.get(i));
                            drawButton(mw + 14, 128 + ((i - idxPage * 6) / 2) * 42, devices.get(i + 1));
                        } else {
                            drawButton(mw - 43, 128 + ((i - idxPage * 6) / 2) * 42, devices.get(i));
                        }
                    }

                } else {
                    for (i = idxPage * 6; i < devices.size(); i += 2) {
                        if (i + 1 < devices.size()) {
                            drawButton(mw - 100, 128 + ((i - idxPage * 6) / 2) * 42, devices.get(i));
                            drawButton(mw + 14, 128 + ((i - idxPage * 6) / 2) * 42, devices.get(i + 1));
                        } else {
                            drawButton(mw - 43, 128 + ((i - idxPage * 6) / 2) * 42, devices.get(i));
                        }
                    }
                }
                if (idxPage > 0) {
                    drawButton(mw - 100, mh + 80, "BACK");
                }
                if (idxPage + 1 < nPage) {
                    drawButton(mw + 14, mh + 80, "NEXT");
                }
                drawButton(mw - 43, mh + 130, "CANCEL");

                switch (touchBattleServer()) {
                    case 0:
                        // The device index passed on is idxPage * 6 + noServer. The device name
                        // shown in 16 is built from the same index.
                        client.connectDevice(noServer + idxPage * 6);
                        transisiState = 16;
                        break;
                    case 1:
                        idxPage--;
                        break;
                    case 2:
                        idxPage++;
                        break;
                    case 3:
                        client.cancelSearch();
                        client.cancel();
                        client = null;
                        System.gc();
                        transisiState = 10;
                        break;
                }
                break;
            case 14:
                // The box is centred on mh and grows by 20 px per line of error. error is always
                // assigned in the same frame that sets transisiState 14, so it is ready here.
                drawBoxL(5, mh - 60 - error.length * 10, w - 10, error.length * 20 + 120, "BATTLE ARENA", error, "OK");
                if (touchBoxNotif(5, mh - 60 - error.length * 10, w - 10, error.length * 20 + 120, false)) {
                    // The dialog can be reached from either role, so whichever of server or client
                    // exists is torn down before returning to the arena menu.
                    if (server != null) {
                        server.cancel();
                        server = null;
                    }
                    if (client != null) {
                        client.cancelSearch();
                        client.cancel();
                        client = null;
                    }
                    System.gc();
                    transisiState = 10;
                }
                break;
            case 15://Battle Arena Server
                drawConfiBox(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                    "Dragon " + dataClient.name + " Lv." + dataClient.lvl,
                    "wants to fight you."
                }, "ACCEPT", "REJECT");
                switch (touchConfi(5, mh - 80, w - 10, 160, false)) {
                    case 0:
                        // The server answers with "diterima|" or "ditolak|" followed by its own
                        // name. Accept moves to -18, and nothing in this method moves on from
                        // there.
                        server.giveMessage("diterima|" + server.getName());
                        transisiState = -18;
                        break;
                    case 1:
                        server.giveMessage("ditolak|" + server.getName());
                        server.cancel();
                        server = null;
                        transisiState = 10;
                        break;
                }
                break;
            case 16:
                switch (stateBT) {
                    case 0:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Waiting for",
                            getDeviceName(noServer + idxPage * 6) + "."
                        });
                        stateBT++;
                        break;
                    case 1:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Waiting for",
                            getDeviceName(noServer + idxPage * 6) + ".."
                        });
                        stateBT++;
                        break;
                    case 2:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Waiting for",
                            getDeviceName(noServer + idxPage * 6) + "..."
                        });
                        stateBT++;
                        // Waiting for the chosen server only animates. No branch here leaves state
                        // 16.
                        break;
                    case 3:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Waiting for",
                            getDeviceName(noServer + idxPage * 6) + ""
                        });
                        stateBT = 0;
                        break;
                }
                break;
            case 17:
                if (drawDarkening()) {
                    state = 8;
                    transisiState = 0;
                    opacityTransisi = 255;
                    // The Bluetooth object is cancelled before the battle is prepared.
                    // opacityTransisi is set to 255 so the next screen starts from a full fade.
                    client.cancel();
                    prepareBluetoothBattleClient();
                }
                break;
            case 18:
                if (drawDarkening()) {
                    state = 8;
                    transisiState = 0;
                    opacityTransisi = 255;
                    server.cancel();
                    prepareBluetoothBattleServer();
                }
                break;
            case 25:
                if (drawDarkening()) {
                    nMaen++;
                    prepareDragonCave();
                    sound.stopAll();
                    sound.playJetpack();
                    opacityTransisi = 255;
                }
                break;
        }
    }
}
