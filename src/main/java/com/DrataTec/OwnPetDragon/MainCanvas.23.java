package com.DrataTec.OwnPetDragon;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.IBinder;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.engine.Game;
import com.engine.Graphics;
import com.engine.Image;
import com.engine.Input;
import com.engine.Screen;
import com.renrotia.AndroidGame;
import com.renrotia.AndroidSprite;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.List;
import java.util.Random;

/**
 * Drives the whole game as one screen. state selects the screen, transisiState the step within it,
 * and statePaused the pause overlay drawn instead of the game.
 */
public class MainCanvas extends Screen
        implements TextView.OnEditorActionListener, SensorEventListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private Game parent;
    private Context mContext;
    private boolean adVisible;
    private InterstitialAd ads;
    private AdRequest builder;
    private Image banner;
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;
    /**
     * While this is 0, interstitials are loaded and returns to the cage pass through the ad
     * screens.
     */
    private int nUdahBeli;

    private int w, h, mw, mh;
    private boolean isPaused = false;
    private int statePaused;
    private Graphics gImage, gPaused;
    private int[] rgbBack;

    private AndroidSprite basicEvolve, nextEvolve;

    private int i, j, k;
    private int xReleased, yReleased;
    private int xPressed, yPressed;
    private Image iOwn;
    private int delaySleep;
    private Random acak;
    private clsFont putih, putihPaused;
    private fontTitle textJdl, textMerah, textBiru;
    private BTWSoundPlayer sound;
    private int state, transisiState, dTime, opacityTransisi;
    private int tempState, tempTransisiState;
    private int cTime, dHati;

    /**
     * The B and BS win and loss counters are always raised together.
     */
    private int nWinB = 0, nLoseB = 0, totExp = 0;
    private int nWinBS = 0, nLoseBS = 0;
    private boolean isClient = false;
    private int idxCage;
    private int ctKedip, duit, duitPlus;
    private int plusStat1, plusStat2;
    private String nama, lokasiSave;

    private Tako nagaJump;
    private Pilot nagaFly;
    private int[] xAwan, yAwan, tipeAwan;
    private int yScroll;
    private boolean isEvolve;
    private int tipeNextEvolve;

    private int[] xLangit, xPohon, tipePohon, xPohonL, tipePohonL;

    private AndroidSprite hati, coin, batu, bayiIdle, bayiJalan, bayiSakit, bayiJalanFoe, bayiSakitFoe;

    private Image bgKandang;

    /**
     * randomTurn is read in a loop through ctTurn, which wraps at its length.
     */
    private int[] randomTurn;
    private int ctTurn;
    private PetBattle player, foe;
    private int stateBT;
    /**
     * Turn gauges for both sides. The lower one acts next, and both return to 0 on a tie at
     * totGentong.
     */
    private int gentongPlayer, gentongMusuh;
    private int totGentong;
    private long timeLeftBT;

    private Pet pet;
    private DataPet dataClient, dataServer;

    private boolean isMute;

    private Image photo;
    private CameraPhoto camera;
    private PetDisplayPhoto petDisplay;
    private int tempTipe;

    /**
     * Indexed by pet tipe and set whenever an evolution reaches a new form.
     */
    private boolean[] speciesGet;


    /**
     * Runs once per frame: it handles touches, then either the pause overlay or the current state,
     * then clears the frame's release and sleeps.
     */
    @Override
    public void update(float deltaTime) {

        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // Cleared every frame; the banner stays hidden unless something during this frame sets
        // adVisible again.
        adVisible = false;

        // touch input: 0 = down, 2 = dragged, 1 = up
        int len = touchEvents.size();
        // The field i is the loop counter here and in several loops below, so nothing called
        // inside these loops may rely on i staying unchanged.
        for (i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if (event.type == 0)
                pointerPressed(event.x, event.y);
            else if (event.type == 2)
                pointerDragged(event.x, event.y);
            else if (event.type == 1)
                pointerReleased(event.x, event.y);
        }

        // run game
        if (isPaused) {
            // While paused, the state machine below is skipped, so gameplay does not advance. The
            // overlay is drawn on top of the last gameplay image.
            gPaused.drawImage(((AndroidGame) parent).renderView.getGamePlayImage(), 0, 0);
            gPaused.drawRect(0, 0, h, h, 0, 180);
            // statePaused picks the overlay. 0 and 1 are the menu options and exit confirmation, 2
            // and 5 the jump game pause and its tutorial, 3 and 4 the rider pause and its
            // tutorial, 6 and 7 another landscape pause and its touch guide.
            switch (statePaused) {
                case 0:
                    drawBoxPaused(mw - 80, 85, 160, h - 170, "OPTIONS");
                    drawButtonPaused(mw - 43, 140, "RESUME");
                    drawButtonPaused(mw - 43, 190, "BGM: " + ((isMute) ? "OFF" : "ON"));
                    drawButtonPaused(mw - 43, 240, new String[]{"EXIT TO", "MENU"});
                    switch (touchOption()) {
                        case 0:
                            isPaused = false;
                            parent.setIsPaused(isPaused);
                            sound.playBGM();
                            break;
                        case 1:
                            isMute = !isMute;
                            if (!isMute)
                                sound.unMuteSound();
                            else
                                sound.muteSound();
                            break;
                        case 2:
                            isPaused = false;
                            parent.setIsPaused(isPaused);
                            // The slot and game data are saved before leaving, so progress made
                            // before pausing is kept.
                            saveSlot(saveString(idxCage));
                            saveDataG();
                            transisiState = -52;
                    }
                    break;
                case 1:
                    drawConfiBoxPaused(0, mh - 80, 240, 160, "CONFIRMATION", new String[]{"Are you sure?"}, "YES", "NO");
                    switch (touchConfi(0, mh - 80, 240, 160, false)) {
                        case 0:
                            isPaused = false;
                            parent.setIsPaused(isPaused);
                            transisiState = 4;
                            break;
                        case 1:
                            isPaused = false;
                            parent.setIsPaused(isPaused);
                    }
                    break;
                case 2:
                    drawBoxPaused(mw - 120, 65, 240, h - 130, "GAME PAUSED");
                    drawButtonPaused(mw - 43, 130, "RESUME");
                    drawButtonPaused(mw - 43, 170, "BGM: " + ((isMute) ? "OFF" : "ON"));
                    drawButtonPaused(mw - 43, 210, "TUTORIAL");
                    drawButtonPaused(mw - 43, 250, "EXIT");
                    switch (pauseJump()) {
                        case 0:
                            isPaused = false;
                            parent.setIsPaused(isPaused);
                            sound.playJetpack();
                            break;
                        case 1:
                            isMute = !isMute;
                            if (!isMute)
                                sound.unMuteSound();
                            else
                                sound.muteSound();
                            break;
                        case 2:
                            statePaused = 5;
                            break;
                        case 3:
                            isPaused = false;
                            parent.setIsPaused(isPaused);
                            // Exiting sends the jump game into its normal ending (transisiState
                            // 2), so the height reached so far is still rewarded.
                            transisiState = 2;
                            sound.playJetpack();
                    }
                    break;
                case 3:
                    drawBoxPaused(mh - 140, -5, 280, w + 10, "GAME PAUSED");
                    drawButtonPaused(mh - 43, 55, "RESUME");
                    drawButtonPaused(mh - 43, 95, "BGM: " + ((isMute) ? "OFF" : "ON"));
                    drawButtonPaused(mh - 43, 135, "TUTORIAL");
                    drawButtonPaused(mh - 43, 175, "EXIT");
                    switch (touchOptionRider()) {
                        case 0:
                            isPaused = false;
                            parent.setIsPaused(isPaused);
                            sound.playJetpack();
                            break;
                        case 1:
                            isMute = !isMute;
                            if (!isMute)
                                sound.unMuteSound();
                            else
                                sound.muteSound();
                            break;
                        case 2:
                            statePaused = 4;
                            break;
                        case 3:
                            isPaused = false;
                            parent.setIsPaused(isPaused);
                            // Exiting sends the rider game to its fade-out (transisiState 4), so
                            // the distance flown so far is still rewarded.
                            transisiState = 4;
                            sound.playJetpack();
                    }
                    break;
                case 4:
                    drawBoxPaused(mh - 160, 0, 320, h, "INFORMATION");
                    putihPaused.drawStringCenter("Touch to fly!", mh, 65);
                    putihPaused.drawStringCenter("Release to go down!", mh, 82);
                    putihPaused.drawStringCenter("Avoid:", 145, 99);
                    putihPaused.drawStringCenter("Collect:", 245, 99);

                    batu.setRefPixelPosition(125, 115);
                    batu.setFrame(0);
                    batu.paint(gPaused);

                    hati.setRefPixelPosition(238, 115);
                    hati.nextFrame();
                    hati.paint(gPaused);

                    for (i = 0; i < 3; i++) {
                        coin.setRefPixelPosition(223 + i * 15, 133);
                        coin.paint(gPaused);
                    }
                    coin.nextFrame();

                    drawButtonPaused(mh - 43, 163, "OK");
                    // The OK hit area is x mh - 43 to mh + 43 and y 163 to 200, matching the
                    // button drawn just above.
                    if (xReleased >= mh - 43 && xReleased <= mh + 43 && yReleased >= 163 && yReleased <= 200)
                        statePaused = 3;
                    break;
                case 5:
                    drawBoxPortraitPaused(mw - 120, 60, w, h - 120, "INFORMATION",
                            new String[]{"Tilt your phone to",
                                    "control the dragon.",
                                    "",
                                    "tilt left to move left.",
                                    "tilt right to move right.",
                                    "if you move your dragon",
                                    "too far to left,",
                                    "it will appear on the",
                                    "right side, vice versa."},
                            "OK");
                    if (xReleased >= mw - 43 && xReleased <= mw + 43 && yReleased >= h - 120 && yReleased <= h - 80)
                        statePaused = 2;
                    break;
                case 6:
                    drawBoxPaused(mh - 140, -5, 280, w + 10, "GAME PAUSED");
                    drawButtonPaused(mh - 43, 55, "RESUME");
                    drawButtonPaused(mh - 43, 95, "BGM: " + ((isMute) ? "OFF" : "ON"));
                    drawButtonPaused(mh - 43, 135, "TUTORIAL");
                    drawButtonPaused(mh - 43, 175, "EXIT");
                    switch (touchOptionRider()) {
                        case 0:
                            isPaused = false;
                            parent.setIsPaused(isPaused);
                            sound.playJetpack();
                            break;
                        case 1:
                            isMute = !isMute;
                            if (!isMute)
                                sound.unMuteSound();
                            else
                                sound.muteSound();
                            break;
                        case 2:
                            statePaused = 7;
                            break;
                        case 3:
                            isPaused = false;
                            parent.setIsPaused(isPaused);
                            transisiState = 3;
                            sound.playJetpack();
                    }
                    break;
                case 7:
                    drawBoxPaused(mh - 160, 0, 320, w, "INFORMATION");
                    putihPaused.drawStringCenter("Touch upper area of", mw, 65);
                    putihPaused.drawStringCenter("the screen to fly up!", mw, 82);
                    putihPaused.drawStringCenter("Touch lower area of", mw, 99);
                    putihPaused.drawStringCenter("the screen to fly down!", mw, 116);
                    drawButtonPaused(mh - 43, 163, "OK");
                    if (xReleased >= mh - 43 && xReleased <= mh + 43 && yReleased >= 163 && yReleased <= 200)
                        statePaused = 6;
            }
        } else
            switch (state) {
                case 0:
                    gImage.drawRect(0, 0, w, h, 0xFFFFFF);
                    gImage.drawImage(iOwn, 0, 0, 0);
                    // The splash runs fade-in, a 30-frame hold, then fade-out into the main menu.
                    // opacityTransisi is reset to 255 for the menu's own fade.
                    switch (transisiState) {
                        case 0:
                            if (drawLightening()) {
                                opacityTransisi = 0;
                                transisiState = 1;
                                dTime = 30;
                                sound.playOwn();

                            }
                            break;
                        case 1:
                            if (dTime > 0)
                                dTime--;
                            else
                                transisiState = 2;
                            break;
                        case 2:
                            if (drawDarkening()) {
                                state = 1;
                                transisiState = 0;
                                prepareMainMenu();
                                opacityTransisi = 255;
                            }
                    }
                    break;
                case 1:
                    permenuan();
                    break;
                case 4:
                    kandang();
                    break;
                case 5:
                    battleGamePlay();
                    break;
                case 6:
                    if (transisiState != 3) {
                        drawBgJump();
                        drawPijekan();
                        drawCoinT();
                        // While the run is ending, the player is skipped on every fifth frame,
                        // which makes it flicker.
                        if (transisiState != 2 || ctKedip % 5 != 0)
                            drawJumpPlayer();
                        drawDepanJump();
                    }
                    switch (transisiState) {
                        case -1:
                            gImage.drawRect(0, 0, w, h, 0);
                            drawBoxPortrait(mw - 120, 60, w, h - 120, "INFORMATION",
                                    new String[]{"Tilt your phone to",
                                            "control the dragon.",
                                            "",
                                            "tilt left to move left.",
                                            "tilt right to move right.",
                                            "if you move your dragon",
                                            "too far to left,",
                                            "it will appear on the",
                                            "right side, vice versa."},
                                    "OK");
                            if (xReleased >= mw - 43 && xReleased <= mw + 43 && yReleased >= h - 120 && yReleased <= h - 80)
                                transisiState = 0;
                            break;
                        case 0:
                            if (drawLightening()) {
                                transisiState = 1;
                                opacityTransisi = 0;
                            }
                            break;
                        case 1:
                            nagaJump.act();
                            getSpeed();

                            // nagaJump.state 2 ends the run. The time is recorded for the
                            // two-second wait that follows.
                            if (nagaJump.state == 2) {
                                transisiState = 2;
                                ctKedip = 0;
                                timeLeftBT = System.currentTimeMillis();
                            }

                            // Pause button for the jump game, a fixed 40 by 40 area at x 200 to
                            // 240, y 0 to 40.
                            if (xReleased >= 200 && xReleased <= 240 && yReleased >= 0 && yReleased <= 40) {
                                isPaused = true;
                                parent.setIsPaused(isPaused);
                                statePaused = 2;
                            }
                            break;
                        case 2:
                            ctKedip++;
                            // Integer seconds, so the fade starts only after two full seconds have
                            // passed.
                            if ((System.currentTimeMillis() - timeLeftBT) / 1000 >= 2)
                                if (drawDarkening()) {
                                    transisiState = 3;
                                    yScroll = 0;
                                    opacityTransisi = 255;
                                    // The smart bonus must be taken from yTempuh before the steps
                                    // below subtract from it. Take yTempuh 8500: smart gains 2.
                                    // The first 2000 gives plusStat1 = plusStat2 = 1, leaving
                                    // 6500. Each further full 3000 then raises plusStat1 and
                                    // plusStat2 in turn, ending at 2 and 2 with 500 left over.
                                    pet.smart += nagaJump.yTempuh / 3000;
                                    if (nagaJump.yTempuh >= 2000) {
                                        plusStat1 = 1;
                                        plusStat2 = 1;
                                        nagaJump.yTempuh -= 2000;
                                        while (nagaJump.yTempuh - 3000 >= 0) {
                                            // Raising whichever bonus is behind keeps attack and
                                            // health within one point of each other.
                                            if (plusStat1 == plusStat2)
                                                plusStat1++;
                                            else
                                                plusStat2++;
                                            nagaJump.yTempuh -= 3000;
                                        }
                                    } else if (nagaJump.yTempuh >= 1000)
                                        plusStat1 = 1;
                                    else
                                        plusStat1 = plusStat2 = 0;

                                    duit += nagaJump.nCoin;
                                    duitPlus += nagaJump.nCoin;
                                    removeTakoJump();
                                    gImage.drawRect(0, 0, w, w, 0);
                                }
                            break;
                        case 3:
                            gImage.drawRect(0, 0, w, w, 0);
                            int temp = -1;
                            // Pets whose tipe ends in 0, 1 or 2 get the layout with a LEARN MORE
                            // button. Others get a single OK.
                            if (pet.tipe % 10 < 3) {
                                drawConfiBoxKecil(0, 20, w, h - 40, "RESULT", new String[]{}, new String[]{"LEARN", "MORE"}, "OK");
                                putih.drawStringMuter("You got " + duitPlus + " money", 25, yScroll + 80, 60, 340);
                                putih.drawStringMuter("Attack " + pet.str + " -> " + (pet.str + plusStat1), 25, yScroll + 97, 60, 340);
                                putih.drawStringMuter("Health " + pet.maxHp + " -> " + (pet.maxHp + plusStat2), 25, yScroll + 114, 60, 340);
                                temp = touchConfiKecil(0, 20, w, h - 40);
                            } else {
                                drawBoxKecil(0, mh - 100, w, 200, "RESULT", new String[]{}, "OK");
                                putih.drawStringMuter("You got " + duitPlus + " money", 25, mh - 40 + yScroll, 60, 340);
                                putih.drawStringMuter("Attack " + pet.str + " -> " + (pet.str + plusStat1), 25, mh - 23 + yScroll, 60, 340);
                                putih.drawStringMuter("Health " + pet.maxHp + " -> " + (pet.maxHp + plusStat2), 25, mh - 6 + yScroll, 60, 340);
                                if (touchBoxNotif(0, mh - 100, w, 200, false))
                                    temp = 1;
                            }
                            methodResult(132);

                            // temp 0 opens the guide page through ACTION_VIEW and stays on this
                            // screen. temp 1 commits the rewards and leaves.
                            switch (temp) {
                                case 0:
                                    Uri uri = Uri.parse("http://www.studio.example/guide");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    parent.getContext().startActivity(intent);
                                    break;
                                case 1:
                                    // Rewards are only previewed above and become real here, on
                                    // OK.
                                    pet.str += plusStat1;
                                    pet.maxHp += plusStat2;
                                    // While nUdahBeli is 0 the way back to the cage (state 4) goes
                                    // through the loading and ad screens, with the cage saved as
                                    // the state to resume.
                                    if (nUdahBeli == 0) {
                                        tempState = 4;
                                        tempTransisiState = 0;
                                        state = -10;
                                        transisiState = 0;
                                    } else {
                                        state = 4;
                                        transisiState = 0;
                                    }

                                    // After the jump game, cleanliness loses a fifth of its
                                    // maximum, energy loses a twentieth of its current value and
                                    // happiness gains a twentieth of its maximum. With maximums of
                                    // 100 and energy 80, that is -20, -4 and +5.
                                    pet.cleanliness -= pet.maxCleanliness / 5;
                                    if (pet.cleanliness < 0)
                                        pet.cleanliness = 0;
                                    pet.energy -= pet.energy / 20;
                                    if (pet.energy < 0)
                                        pet.energy = 0;
                                    pet.happines += pet.maxHappiness / 20;
                                    if (pet.happines > pet.maxHappiness)
                                        pet.happines = pet.maxHappiness;

                                    // The condition is recalculated after the care changes and
                                    // before saving, so the saved condition matches them.
                                    pet.condition = pet.cekCondition();

                                    saveSlot(saveString(idxCage));
                                    saveDataG();
                                    sound.stopAll();
                                    sound.playBGM();
                            }
                    }
                    break;
                case 7:
                    if (transisiState != 5) {
                        drawBgJetpack();
                        drawPohonL();
                        drawPilot();
                        drawItem();
                        drawDepanJetpack();
                    }
                    switch (transisiState) {
                        case -1:
                            // Landscape screens use h as the width and w as the height.
                            gImage.drawRect(0, 0, h, w, 0);
                            drawBox(mh - 160, 0, 320, w, "INFORMATION");
                            putih.drawStringCenter("Touch to fly!", mh, 65);
                            putih.drawStringCenter("Release to go down!", mh, 82);
                            putih.drawStringCenter("Avoid:", 145, 99);
                            putih.drawStringCenter("Collect:", 245, 99);

                            batu.setRefPixelPosition(125, 115);
                            batu.setFrame(0);
                            batu.paint(gImage);

                            hati.setRefPixelPosition(238, 115);
                            hati.nextFrame();
                            hati.paint(gImage);

                            for (i = 0; i < 3; i++) {
                                coin.setRefPixelPosition(223 + i * 15, 133);
                                coin.paint(gImage);
                            }
                            coin.nextFrame();

                            drawButton(mh - 43, 163, "OK");
                            if (xReleased >= mh - 43 && xReleased <= mh + 43 && yReleased >= 163 && yReleased <= 200)
                                transisiState = 0;
                            break;
                        case 0:
                            if (drawLighteningLandscape()) {
                                opacityTransisi = 0;
                                transisiState = 1;
                            }
                            break;
                        case 1:
                            // State -8 from nagaFly marks the end of its opening move. Play then
                            // begins with nagaFly in state 0.
                            if (nagaFly.state == -8) {
                                transisiState = 2;
                                dTime = 15;
                                nagaFly.state = 0;
                            }
                            break;
                        case 2:
                            // Far trees scroll 3 slower than the dragon and wrap from -180 to 540.
                            // Near trees scroll at full speed and wrap from -210 to 840, which
                            // gives the parallax.
                            for (i = 0; i < xPohon.length; i++) {
                                xPohon[i] -= nagaFly.vx - 3;
                                if (xPohon[i] <= -180) {
                                    xPohon[i] = 540;
                                    tipePohon[i] = acak.nextInt(3);
                                }
                            }
                            for (i = 0; i < xPohonL.length; i++) {
                                xPohonL[i] -= nagaFly.vx;
                                if (xPohonL[i] <= -210) {
                                    xPohonL[i] = 840;
                                    tipePohonL[i] = acak.nextInt(3);
                                }
                            }
                            // Sky tiles are 320 wide. Adding the full strip length keeps them
                            // joined: with 3 tiles, a tile at -322 moves to 638.
                            for (i = 0; i < xLangit.length; i++) {
                                xLangit[i] -= nagaFly.vx - 4;
                                if (xLangit[i] <= -320)
                                    xLangit[i] += xLangit.length * 320;
                            }
                            // The loop is fixed at 20, so xAwan, yAwan and tipeAwan need at least
                            // 20 entries. Each cloud slot keeps its size group when it respawns:
                            // types 0 to 4, 5 to 7 or 8 to 10. Larger groups scroll slower and
                            // wrap later, at -32, -77 and -104.
                            for (i = 0; i < 20; i++) {
                                if (tipeAwan[i] < 5) {
                                    xAwan[i] -= nagaFly.vx - 3;
                                    if (xAwan[i] <= -32) {
                                        xAwan[i] = h;
                                        tipeAwan[i] = acak.nextInt(5);
                                        // The new height lies in 0 to w - 61, offset by slot index
                                        // and the old height to spread clouds out. w must exceed
                                        // 100, or nextInt gets a bound that is not positive and
                                        // throws. With w 320, nextInt(220) is reduced modulo 260.
                                        yAwan[i] = (acak.nextInt(w - 100) + (i * 30) + yAwan[i]) % (w - 60);
                                    }
                                } else if (tipeAwan[i] < 8) {
                                    xAwan[i] -= nagaFly.vx - 2;
                                    if (xAwan[i] <= -77) {
                                        xAwan[i] = h;
                                        tipeAwan[i] = acak.nextInt(3) + 5;
                                        yAwan[i] = (acak.nextInt(w - 100) + (i * 30) + yAwan[i]) % (w - 60);
                                    }
                                } else {
                                    xAwan[i] -= nagaFly.vx - 1;
                                    if (xAwan[i] <= -104) {
                                        xAwan[i] = h;
                                        tipeAwan[i] = acak.nextInt(3) + 8;
                                        yAwan[i] = (acak.nextInt(w - 100) + (i * 30) + yAwan[i]) % (w - 60);
                                    }
                                }
                            }
                            if (nagaFly.state == 3)
                                transisiState = 3;

                            // The pause button is the 40 by 40 corner at the bottom right. In
                            // landscape, h is the horizontal extent and w the vertical one.
                            if (xReleased >= h - 40 && yReleased >= w - 40) {
                                isPaused = true;
                                parent.setIsPaused(isPaused);
                                statePaused = 3;
                            }

                            // A press anywhere outside the pause corner makes the dragon fly
                            // (state 1). When no press is held (both coordinates -1), a release
                            // this frame makes it descend (state 2). Otherwise the state is left
                            // as it is.
                            if (xPressed < h - 40 || yPressed < w - 40)
                                if (xPressed == -1 && yPressed == -1) {
                                    if (xReleased != -1 || yReleased != -1)
                                        nagaFly.state = 2;
                                } else
                                    nagaFly.state = 1;

                            // cTime only counts down while it is above -25. From -25 on, addItem
                            // is called on every frame instead.
                            if (cTime <= -25)
                                addItem();
                            else
                                cTime--;

                            // dHati is the distance at which the next heart appears. Reaching it
                            // schedules the following heart 250 to 749 units further on, so
                            // distance 1000 puts the next one between 1250 and 1749.
                            if (nagaFly.distance - dHati >= 0) {
                                dHati = nagaFly.distance + acak.nextInt(500) + 250;
                                addHati();
                            }
                            // Lines 578 to 583 may have put nagaFly.state back to 1 or 2 in this
                            // same frame. State 3 is set again so the end of the run is not
                            // undone.
                            if (transisiState == 3)
                                nagaFly.state = 3;
                            break;
                        case 3:
                            if (nagaFly.state == 4)
                                transisiState = 4;
                            break;
                        case 4:
                            if (drawDarkeningLandscape()) {
                                transisiState = 5;
                                opacityTransisi = 0;
                                // The rider reward takes smart from the full distance before the
                                // steps below subtract from it. Take distance 9000: smart gains 1.
                                // The first 2000 gives health +2 and agility +1, leaving 7000.
                                // Each further full 3000 adds 2 health and 1 agility, ending at
                                // health +6 and agility +3 with 1000 left over.
                                pet.smart += nagaFly.distance / 5000;
                                if (nagaFly.distance >= 2000) {
                                    plusStat1 = 2;
                                    plusStat2 = 1;
                                    nagaFly.distance -= 2000;
                                    while (nagaFly.distance - 3000 >= 0) {
                                        plusStat1 += 2;
                                        plusStat2++;
                                        nagaFly.distance -= 3000;
                                    }
                                } else if (nagaFly.distance >= 1000) {
                                    plusStat1 = 2;
                                    plusStat2 = 0;
                                }
                                duit += nagaFly.coin;
                                // Here duitPlus takes the run's coins outright, while the jump
                                // game adds them on top of its previous value.
                                duitPlus = nagaFly.coin;
                                yScroll = 0;
                                removeDragonRider();
                            }
                            break;
                        case 5:
                            gImage.drawRect(0, 0, w, w, 0);
                            int temp = -1;
                            if (pet.tipe % 10 < 3) {
                                drawConfiBoxKecil(0, 20, w, h - 40, "RESULT", new String[]{}, new String[]{"LEARN", "MORE"}, "OK");
                                putih.drawStringMuter("You got " + duitPlus + " money", 25, yScroll + 80, 60, 340);
                                putih.drawStringMuter("Health " + pet.maxHp + " -> " + (pet.maxHp + plusStat1), 25, yScroll + 97, 60, 340);
                                putih.drawStringMuter("Agility " + pet.agi + " -> " + (pet.agi + plusStat2), 25, yScroll + 114, 60, 340);
                                temp = touchConfiKecil(0, 20, w, h - 40);
                            } else {
                                drawBoxKecil(0, mh - 100, w, 200, "RESULT", new String[]{}, "OK");
                                putih.drawStringMuter("You got " + duitPlus + " money", 25, mh - 40 + yScroll, 60, 340);
                                putih.drawStringMuter("Health " + pet.maxHp + " -> " + (pet.maxHp + plusStat1), 25, mh - 23 + yScroll, 60, 340);
                                putih.drawStringMuter("Agility " + pet.agi + " -> " + (pet.agi + plusStat2), 25, mh - 6 + yScroll, 60, 340);
                                if (touchBoxNotif(0, mh - 100, w, 200, false))
                                    temp = 1;
                            }
                            methodResult(132);
                            switch (temp) {
                                case 0:
                                    Uri uri = Uri.parse("http://www.studio.example/guide");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    parent.getContext().startActivity(intent);
                                    break;
                                case 1:
                                    pet.maxHp += plusStat1;
                                    pet.agi += plusStat2;
                                    if (nUdahBeli == 0) {
                                        tempState = 4;
                                        tempTransisiState = 0;
                                        state = -10;
                                        transisiState = 0;
                                    } else {
                                        state = 4;
                                        transisiState = 0;
                                    }

                                    // After the rider game, cleanliness loses a third of its
                                    // maximum, energy a tenth of maxEnergy and happiness gains a
                                    // tenth of its maximum, each clamped to its range.
                                    pet.cleanliness -= pet.maxCleanliness / 3;
                                    if (pet.cleanliness < 0)
                                        pet.cleanliness = 0;
                                    pet.energy -= pet.maxEnergy / 10;
                                    if (pet.energy < 0)
                                        pet.energy = 0;
                                    pet.happines += pet.maxHappiness / 10;
                                    if (pet.happines > pet.maxHappiness)
                                        pet.happines = pet.maxHappiness;

                                    pet.condition = pet.cekCondition();

                                    saveSlot(saveString(idxCage));
                                    saveDataG();
                                    sound.stopAll();
                                    sound.playBGM();
                            }
                            break;
                    }
                    break;
                case 8:
                    drawBgPlayBT();
                    drawPapan();
                    drawHpFoe();
                    drawPetBattleBT();
                    drawFoeBattle();
                    drawAtas();
                    drawBawahBT();
                    switch (transisiState) {
                        case -5:
                            gImage.drawRect(0, 0, w, h, 0);
                            int temp = -1;
                            if (pet.tipe % 10 < 3) {
                                drawConfiBoxKecil(0, 20, w, h - 40, "RESULT", new String[]{}, new String[]{"LEARN", "MORE"}, "OK");
                                putih.drawStringMuterCenter("Your dragon is fainted.", mw, yScroll + 106, 60, 340);
                                putih.drawStringMuterCenter("Better luck next time.", mw, yScroll + 123, 60, 340);
                                temp = touchConfiKecil(0, 20, w, h - 40);
                            } else {
                                drawBoxKecil(0, mh - 100, w, 200, "RESULT", new String[]{}, "OK");
                                putih.drawStringMuterCenter("Your dragon is fainted.", mw, mh - 40 + yScroll, 60, 340);
                                putih.drawStringMuterCenter("Better luck next time.", mw, mh - 23 + yScroll, 60, 340);
                                if (touchBoxNotif(0, mh - 100, w, 200, false))
                                    temp = 1;
                            }
                            methodResult(141);

                            switch (temp) {
                                case 0:
                                    Uri uri = Uri.parse("http://www.studio.example/guide");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    parent.getContext().startActivity(intent);
                                    break;
                                case 1:
                                    if (nUdahBeli == 0) {
                                        tempState = 4;
                                        tempTransisiState = 0;
                                        state = -10;
                                        transisiState = 0;
                                    } else {
                                        state = 4;
                                        transisiState = 0;
                                    }
                                    saveSlot(saveString(idxCage));
                                    saveDataG();
                            }
                            break;
                        case -1:
                            gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
                            textJdl.drawStringRight("BATTLE", stateBT, 100);
                            textJdl.drawString("ARENA", w - stateBT, 120);
                            // The two title words slide in by 10 pixels a frame until stateBT
                            // reaches mw. ctTurn then holds the title for 5 frames and is reset to
                            // 0, so the fight starts at the beginning of randomTurn.
                            if (stateBT < mw)
                                stateBT += 10;
                            else {
                                ctTurn++;
                                if (ctTurn >= 5) {
                                    stateBT = 35;
                                    transisiState = -2;
                                    ctTurn = 0;
                                }
                            }
                            break;
                        case -2:
                            gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
                            stateBT--;
                            // The countdown starts from stateBT 35 and decreases before drawing.
                            // Values 34 to 25 show 3, 24 to 15 show 2 and 14 to 5 show 1, ten
                            // frames each. From 4 down to -1 "START!!" is shown, and the fight
                            // begins on the frame stateBT reaches -1.
                            if (stateBT - 5 >= 0) {
                                textJdl.drawStringCenter("" + ((stateBT - 5) / 10 + 1), mw, 110);
                            } else {
                                textJdl.drawStringCenter("START!!", mw, 110);
                                if (stateBT < 0)
                                    transisiState = 1;
                            }
                            break;
                        case 0:
                            // The fade stops at opacity 180, so the arena stays dimly visible
                            // behind the title.
                            if (drawSetengahLightening()) {
                                opacityTransisi = 180;
                                transisiState = -1;
                                ctTurn = 0;
                                stateBT = 0;
                            }
                            break;
                        case 1:
                            // Turn order runs on two gauges. Each player attack adds foe.agi to
                            // gentongPlayer, each foe attack adds player.agi to gentongMusuh, and
                            // the side with the lower gauge acts next, so the faster side acts
                            // more often. With player agility 10 and foe agility 5, the player's
                            // gauge rises by 5 per attack and the foe's by 10, so the player gets
                            // about two attacks for every foe attack.
                            if (gentongPlayer == gentongMusuh) {
                                // Both gauges go back to zero only on an exact tie at totGentong.
                                // A tie at any other value leaves them growing.
                                if (gentongPlayer == totGentong)
                                    gentongPlayer = gentongMusuh = 0;
                                // On a tie, one randomTurn entry decides who acts (0 means the
                                // player) and the next entry becomes the setAttack argument. A tie
                                // therefore uses two entries and a normal turn uses one. ctTurn
                                // wraps at the array length after every use, so randomTurn must
                                // not be empty.
                                if (randomTurn[ctTurn] == 0) {
                                    ctTurn++;
                                    if (ctTurn >= randomTurn.length)
                                        ctTurn = 0;
                                    gentongPlayer += foe.agi;
                                    player.setAttack(randomTurn[ctTurn] == 0);
                                    ctTurn++;
                                    if (ctTurn >= randomTurn.length)
                                        ctTurn = 0;
                                } else {
                                    ctTurn++;
                                    if (ctTurn >= randomTurn.length)
                                        ctTurn = 0;
                                    gentongMusuh += player.agi;
                                    foe.setAttack(randomTurn[ctTurn] == 0);
                                    ctTurn++;
                                    if (ctTurn >= randomTurn.length)
                                        ctTurn = 0;
                                }
                            } else {
                                if (gentongPlayer < gentongMusuh) {
                                    gentongPlayer += foe.agi;
                                    player.setAttack(randomTurn[ctTurn] == 0);

                                    ctTurn++;
                                    if (ctTurn >= randomTurn.length)
                                        ctTurn = 0;
                                } else {
                                    gentongMusuh += player.agi;
                                    foe.setAttack(randomTurn[ctTurn] == 0);

                                    ctTurn++;
                                    if (ctTurn >= randomTurn.length)
                                        ctTurn = 0;
                                }
                            }
                            transisiState = 2;
                            break;
                        case 2:
                            // The next turn starts only once both fighters are back in state 0.
                            // The foe's state 5 is checked first and breaks out, so if both reach
                            // state 5 in the same frame, the foe's defeat is the result taken.
                            if (foe.state == 0 && player.state == 0)
                                transisiState = 1;
                            if (foe.state == 5) {
                                transisiState = 3;
                                break;
                            }
                            if (player.state == 5)
                                transisiState = 4;
                            break;
                        case 3:
                            if (drawDarkening()) {
                                // With isClient set, the outcome reads the other way round. The
                                // foe reaching state 5 counts as a loss here, and the player
                                // reaching state 5 counts as a win in the next case. In both
                                // isClient branches the sick and walking sprites are replaced by
                                // the Foe set, and the cage background is reloaded for pet.tipe.
                                if (isClient) {
                                    nLoseB++;

                                    nLoseBS++;

                                    transisiState = -5;

                                    // Integer scaling to 90 percent, so energy 55 becomes 49.
                                    pet.energy = pet.energy * 9 / 10;
                                    pet.condition = pet.cekCondition();
                                    bayiSakit = bayiSakitFoe;
                                    bayiJalan = bayiJalanFoe;
                                    bgKandang = loadBgKandang(pet.tipe);
                                } else {
                                    nWinB++;

                                    nWinBS++;

                                    transisiState = 5;
                                    j = 5;
                                    k = 5;
                                    totExp = 0;
                                    // Experience starts from a Fibonacci-like run seeded with 5
                                    // and 5, with (lvl + 1) / 9 + 1 steps. Take dataClient.lvl 17:
                                    // 18 / 9 + 1 = 3 steps give 10, 15, 25. Then 18 * 2 / 3 * 9 =
                                    // 108 is added, giving 133. Scaled by 18 / (pet.level + 1)
                                    // with pet.level 8, that becomes 133 * 18 / 9 = 266.
                                    // Multiplying before dividing keeps the integer result from
                                    // truncating early.
                                    for (i = 0; i < (dataClient.lvl + 1) / 9 + 1; i++) {
                                        totExp = j + k;
                                        j = k;
                                        k = totExp;
                                    }

                                    totExp += ((dataClient.lvl + 1) * 2 / 3) * 9;
                                    totExp = totExp * (dataClient.lvl + 1) / (pet.level + 1);
                                    pet.getExp(totExp);


                                    pet.energy = pet.energy * 9 / 10;
                                    pet.condition = pet.cekCondition();
                                }
                                yScroll = 0;
                                System.gc();
                                saveDataBB();
                            }
                            break;
                        case 4:
                            if (drawDarkening()) {
                                opacityTransisi = 255;
                                if (isClient) {
                                    nWinB++;

                                    nWinBS++;

                                    transisiState = 5;
                                    j = 5;
                                    k = 5;
                                    totExp = 0;
                                    // Same experience formula as the non-client win, but it takes
                                    // its level from dataServer. A higher level than the pet's
                                    // raises the reward, and a lower one shrinks it.
                                    for (i = 0; i < (dataServer.lvl + 1) / 9 + 1; i++) {
                                        totExp = j + k;
                                        j = k;
                                        k = totExp;
                                    }

                                    totExp += ((dataServer.lvl + 1) * 2 / 3) * 9;
                                    totExp = totExp * (dataServer.lvl + 1) / (pet.level + 1);
                                    pet.getExp(totExp);

                                    pet.energy = pet.energy * 9 / 10;
                                    pet.condition = pet.cekCondition();
                                    bayiSakit = bayiSakitFoe;
                                    bayiJalan = bayiJalanFoe;
                                    bgKandang = loadBgKandang(pet.tipe);
                                } else {
                                    nLoseB++;

                                    nLoseBS++;


                                    transisiState = -5;

                                    pet.energy = pet.energy * 9 / 10;
                                    pet.condition = pet.cekCondition();
                                }
                                yScroll = 0;
                                System.gc();
                                saveDataBB();
                            }
                            break;
                        case 5:
                            gImage.drawRect(0, 0, w, h, 0);
                            temp = -1;
                            if (pet.tipe % 10 < 3) {
                                drawConfiBoxKecil(0, 20, w, h - 40, "RESULT", new String[]{}, new String[]{"LEARN", "MORE"}, "OK");
                                if (pet.isLevelUp) {
                                    putih.drawStringMuterCenter("You gain " + totExp + " exp.", mw, yScroll + 60, 60, 340);
                                    putih.drawStringMuter("(your dragon reach lv." + pet.level + ")", 25, yScroll + 77, 60, 340);
                                    putih.drawStringMuter("ATK " + player.str + " -> " + pet.str, 25, yScroll + 94, 60, 340);
                                    putih.drawStringMuter("DEF " + player.def + " -> " + pet.def, 25, yScroll + 111, 60, 340);
                                    putih.drawStringMuter("SPD " + player.agi + " -> " + pet.agi, 25, yScroll + 128, 60, 340);
                                    putih.drawStringMuter("NAT " + player.intel + " -> " + pet.intel, 25, yScroll + 145, 60, 340);
                                    putih.drawStringMuter("HP  " + player.maxHp + " -> " + pet.maxHp, 25, yScroll + 162, 60, 340);
                                    methodResult(180);
                                } else {
                                    putih.drawStringMuterCenter("You gain " + totExp + " exp.", mw, yScroll + 85, 60, 340);
                                    methodResult(129);
                                }
                                temp = touchConfiKecil(0, 20, w, h - 40);
                            } else {
                                drawBoxKecil(0, mh - 130, w, 260, "RESULT", new String[]{}, "OK");
                                // isLevelUp is forced on in this layout, so the stat comparison is
                                // always shown here.
                                pet.isLevelUp = true;
                                if (pet.isLevelUp) {
                                    putih.drawStringMuterCenter("You gain " + totExp + " exp.", mw, mh - 70 + yScroll, 60, 340);
                                    putih.drawStringMuter("(your dragon reach lv." + pet.level + ")", 25, mh - 53 + yScroll, 60, 340);
                                    putih.drawStringMuter("ATK " + player.str + " -> " + pet.str, 25, mh - 31 + yScroll, 60, 340);
                                    putih.drawStringMuter("DEF " + player.def + " -> " + pet.def, 25, mh - 14 + yScroll, 60, 340);
                                    putih.drawStringMuter("SPD " + player.agi + " -> " + pet.agi, 25, mh + 3 + yScroll, 60, 340);
                                    putih.drawStringMuter("NAT " + player.intel + " -> " + pet.intel, 25, mh + 20 + yScroll, 60, 340);
                                    putih.drawStringMuter("HP  " + player.maxHp + " -> " + pet.maxHp, 25, mh + 37 + yScroll, 60, 340);
                                    methodResult(180);
                                } else {
                                    putih.drawStringMuterCenter("You gain " + totExp + " exp.", mw, mh - 47 + yScroll, 60, 340);
                                    methodResult(129);
                                }
                                if (touchBoxNotif(0, mh - 130, w, 260, false))
                                    temp = 1;
                            }

                            switch (temp) {
                                case 0:
                                    Uri uri = Uri.parse("http://www.studio.example/guide");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    parent.getContext().startActivity(intent);
                                    break;
                                case 1:
                                    // A base form (last digit 0) may evolve at level 5 or more,
                                    // once getAge() is at least 1. Forms ending in 1 or 2 need
                                    // level 25 and age 4. A base form matches the first test
                                    // before the second is reached.
                                    if (pet.level >= 5 && pet.tipe % 10 == 0 && pet.getAge() >= 1) {
                                        transisiState = 6;
                                        prepareEvolve();
                                    } else if (pet.level >= 25 && pet.tipe % 10 <= 2 && pet.getAge() >= 4) {
                                        transisiState = 6;
                                        prepareEvolve();
                                    } else {
                                        if (nUdahBeli == 0) {
                                            tempState = 4;
                                            tempTransisiState = 0;
                                            state = -10;
                                            transisiState = 0;
                                        } else {
                                            state = 4;
                                            transisiState = 0;
                                        }
                                        saveSlot(saveString(idxCage));
                                        saveDataG();
                                    }
                            }
                            break;
                        case 6:
                            gImage.drawRect(0, 0, w, h, 0);
                            // The old and new forms swap every 5 frames while dTime counts down. A
                            // tap before it reaches 0 cancels the evolution.
                            if (dTime > 0) {
                                if (dTime % 10 >= 5) {
                                    basicEvolve.setRefPixelPosition(mw - basicEvolve.getWidth() / 2, mh - basicEvolve.getHeight() / 2);
                                    basicEvolve.paint(gImage);
                                } else {
                                    nextEvolve.setRefPixelPosition(mw - nextEvolve.getWidth() / 2, mh - nextEvolve.getHeight() / 2);
                                    nextEvolve.paint(gImage);
                                }
                                dTime--;
                                drawBoxKecil(0, h - 85, w, 85);
                                putih.drawStringCenter("WHATT?!?! " + nama.toUpperCase(), mw, h - 75);
                                putih.drawStringCenter("IS EVOLVING?", mw, h - 58);
                                putih.drawStringCenter("(TAP ANYWHERE TO", mw, h - 41);
                                putih.drawStringCenter("CANCEL THE EVOLUTION.)", mw, h - 24);
                                if (touchAnyWhere()) {
                                    transisiState = 8;
                                }
                            } else {
                                // Evolution picks the new tipe from the last digit and the pet's
                                // care. From tipe 10, good care gives 11 and otherwise 12. From 11
                                // or 12, the stricter care test gives 13 or 14, and otherwise both
                                // reach 15, by adding 4 to 11 or 3 to 12.
                                transisiState = 7;
                                // The cage for the old tipe is removed before pet.evolve changes
                                // tipe, and continueGame receives the new tipe first.
                                removeKandang(pet.tipe);
                                if (pet.tipe % 10 == 0) {
                                    // The care percentages use integer division, so happiness 79
                                    // of 100 fails the 80 check. maxHappiness and maxCleanliness
                                    // must not be zero.
                                    if (pet.tough >= 25 && pet.smart >= 20 &&
                                            pet.happines * 100 / pet.maxHappiness >= 80 && pet.cleanliness * 100 / pet.maxCleanliness >= 50 &&
                                            pet.getAge() >= 2) {
                                        continueGame(pet.tipe + 1);
                                        pet.evolve(pet.tipe + 1, getWidthPet(pet.tipe + 1), getHeightPet(pet.tipe + 1));
                                    } else {
                                        continueGame(pet.tipe + 2);
                                        pet.evolve(pet.tipe + 2, getWidthPet(pet.tipe + 2), getHeightPet(pet.tipe + 2));
                                    }
                                } else {
                                    if (pet.tough >= 150 && pet.smart >= 100 &&
                                            pet.happines * 100 / pet.maxHappiness >= 80 && pet.cleanliness * 100 / pet.maxCleanliness >= 50 &&
                                            pet.getAge() >= 8) {
                                        continueGame(pet.tipe + 2);
                                        pet.evolve(pet.tipe + 2, getWidthPet(pet.tipe + 2), getHeightPet(pet.tipe + 2));
                                    } else {
                                        // This local tempTipe hides the field of the same name and
                                        // only carries the chosen form to pet.evolve.
                                        int tempTipe = pet.tipe;
                                        if (pet.tipe % 10 == 1) {
                                            tempTipe += 4;
                                            continueGame(pet.tipe + 4);
                                        } else {
                                            tempTipe += 3;
                                            continueGame(pet.tipe + 3);
                                        }
                                        pet.evolve(tempTipe, getWidthPet(tempTipe), getHeightPet(tempTipe));
                                    }
                                }
                                // speciesGet is indexed by the tipe after evolving, so the array
                                // must cover every tipe value evolution can reach.
                                speciesGet[pet.tipe] = true;
                                saveDataBB();
                            }
                            break;
                        case 7:
                            gImage.drawRect(0, 0, w, h, 0);
                            bayiIdle.setRefPixelPosition(mw - 29, mh - 33);
                            bayiIdle.nextFrame();
                            bayiIdle.paint(gImage);
                            drawBoxKecil(0, h - 75, w, 75);
                            putih.drawStringCenter(nama.toUpperCase() + " HAS EVOLVED", mw, h - 65);
                            putih.drawStringCenter("AND GET STRONGER", mw, h - 48);
                            // dTime counts up here, so "TAP TO CONTINUE" blinks in blocks of 10
                            // frames.
                            if (dTime / 10 % 2 != 0)
                                putih.drawStringCenter("TAP TO CONTINUE", mw, h - 27);
                            dTime++;
                            if (touchAnyWhere()) {
                                transisiState = 9;
                            }
                            break;
                        case 8:
                            gImage.drawRect(0, 0, w, h, 0);
                            bayiIdle.setRefPixelPosition(mw - 13, mh + 13);
                            bayiIdle.nextFrame();
                            bayiIdle.paint(gImage);
                            drawBoxKecil(mw - 200, h - 75, 400, 75);
                            putih.drawStringCenter(nama.toUpperCase() + " EVOLUTION", mw, h - 65);
                            putih.drawStringCenter("IS STOPPED", mw, h - 48);
                            if (dTime / 10 % 2 != 0)
                                putih.drawStringCenter("TAP TO CONTINUE", mw, h - 30);
                            dTime++;
                            if (touchAnyWhere()) {
                                if (nUdahBeli == 0) {
                                    tempState = 4;
                                    tempTransisiState = 0;
                                    state = -10;
                                    transisiState = 0;
                                } else {
                                    state = 4;
                                    transisiState = 0;
                                }
                                saveSlot(saveString(idxCage));
                                saveDataG();
                            }
                            break;
                        case 9:
                            gImage.drawRect(0, 0, w, h, 0);
                            drawBoxKecil(10, mh - 90, w - 20, 180, "RESULT", "OK");
                            putih.drawString("ATK " + pet.str + " -> " + pet.strEvo(), mw - 50, mh - 50);
                            putih.drawString("DEF " + pet.def + " -> " + pet.defEvo(), mw - 50, mh - 33);
                            putih.drawString("SPD " + pet.agi + " -> " + pet.agiEvo(), mw - 50, mh - 16);
                            putih.drawString("NAT " + pet.intel + " -> " + pet.intelEvo(), mw - 50, mh + 1);
                            putih.drawString("HP  " + pet.maxHp + " -> " + pet.maxHpEvo(), mw - 50, mh + 18);
                            if (touchAnyWhere()) {
                                // The evolved stats shown above are applied only when the player
                                // taps.
                                pet.statUpEvolve();
                                if (nUdahBeli == 0) {
                                    tempState = 4;
                                    tempTransisiState = 0;
                                    state = -10;
                                    transisiState = 0;
                                } else {
                                    state = 4;
                                    transisiState = 0;
                                }
                                saveSlot(saveString(idxCage));
                                saveDataG();
                            }
                            break;
                    }
                    break;
                case 10:
                    switch (transisiState) {
                        case 0:
                            // No branch here handles transisiState 1 or moves on from it.
                            camera.startCamera();
                            transisiState = 1;
                            break;
                        case 2:
                            gImage.drawImage(photo, 0, 0, 0);
                            if (petDisplay.isActive)
                                drawPetPhoto();
                            touchGeserPet();
                            drawButton2Photo();
                            break;
                        case 3:
                            if (camera.portrait) {
                                drawConfiBox(5, mh - 80, w - 10, 160, "CONFIRMATION", new String[]{"Do you want to exit", "without saving your photo?"}, "YES", "NO");
                                switch (touchConfi(5, mh - 80, w - 10, 160, false)) {
                                    case 0:
                                        camera.deleteFile();
                                        state = 4;
                                        transisiState = 0;
                                        break;
                                    case 1:
                                        transisiState = 2;
                                }
                            } else {
                                gImage.drawRect(0, 0, h, w, 0);

                                drawConfiBox(mh - 115, mw - 80, 230, 160, "CONFIRMATION", new String[]{"Do you want to exit", "without saving your photo?"}, "YES", "NO");
                                switch (touchConfi(mh - 115, mw - 80, 230, 160, false)) {
                                    case 0:
                                        camera.deleteFile();
                                        state = 4;
                                        transisiState = 0;
                                        break;
                                    case 1:
                                        transisiState = 2;
                                }
                            }
                            break;
                        case 4:
                            // Long save paths are split over two lines, at 24 characters in
                            // portrait and 28 in landscape.
                            if (lokasiSave.length() > 24) {
                                String display[] = new String[4];
                                display[0] = "Your photo is saved.";
                                display[1] = "You can find the photo in";
                                if (camera.portrait) {
                                    display[2] = lokasiSave.substring(0, 24);
                                    display[3] = lokasiSave.substring(24);
                                    drawBox(5, mh - 90, w - 10, 180, "INFORMATION", display, "OK");
                                    if (touchBoxNotif(5, mh - 90, w - 10, 180, false)) {
                                        parent.changeRotation(false);
                                        state = 4;
                                        transisiState = 0;
                                    }
                                } else {
                                    display[2] = lokasiSave.substring(0, 28);
                                    display[3] = lokasiSave.substring(28);
                                    gImage.drawRect(0, 0, h, w, 0);
                                    drawBox(mh - 160, 0, 320, w, "INFORMATION", display);
                                    drawButton(mh - 43, w - 60, "OK");
                                    // The landscape OK hit area spans mh - 54 to mh + 54 and the
                                    // bottom 60 rows, wider than the button drawn.
                                    if (xReleased >= mh - 54 && xReleased <= mh + 54 && yReleased >= w - 60 && yReleased <= w) {
                                        parent.changeRotation(false);
                                        state = 4;
                                        transisiState = 0;
                                    }
                                }
                            } else {
                                if (camera.portrait) {
                                    drawBox(5, mh - 90, w - 10, 180, "INFORMATION", new String[]{"Your photo is saved.", "You can find the photo in", "" + lokasiSave}, "OK");
                                    if (touchBoxNotif(5, mh - 90, w - 10, 180, false)) {
                                        parent.changeRotation(false);
                                        state = 4;
                                        transisiState = 0;
                                    }
                                } else {
                                    gImage.drawRect(0, 0, h, w, 0);
                                    drawBox(mh - 160, 0, 320, w, "INFORMATION", new String[]{"Your photo is saved.", "You can find the photo in", "" + lokasiSave}, "OK");
                                    drawButton(mh - 43, w - 60, "OK");
                                    if (xReleased >= mh - 54 && xReleased <= mh + 54 && yReleased >= w - 60 && yReleased <= w) {
                                        parent.changeRotation(false);
                                        state = 4;
                                        transisiState = 0;
                                    }
                                }
                            }
                    }
                    break;
                case -1:
                    // Button 0 is NO and mutes, button 1 is YES and unmutes, so the order differs
                    // from the other confirmation boxes.
                    drawConfiBox(0, mh - 80, w, 160, "SOUND CONFIG", new String[]{"Turn sound on?"}, "NO", "YES");
                    switch (transisiState) {
                        case 0:
                            switch (touchConfi(0, mh - 80, w, 160, false)) {
                                case 0:
                                    transisiState = 1;
                                    sound.muteSound();
                                    isMute = true;
                                    break;
                                case 1:
                                    transisiState = 1;
                                    sound.unMuteSound();
                                    isMute = false;
                            }
                            break;
                        case 1:
                            if (drawDarkening()) {
                                state = 0;
                                transisiState = 0;
                                opacityTransisi = 255;
                            }
                            break;
                        case -18:
                            gImage.drawRect(0, 0, w, h, 0);
                            textBiru.drawStringCenter("PURCHASE SUCCESS", mw, mh - 10);
                            if (touchAnyWhere()) {
                                transisiState = 0;
                            }
                            break;
                        case -19:
                            gImage.drawRect(0, 0, w, h, 0);
                            textMerah.drawStringCenter("PURCHASE FAILED", mw, mh - 10);
                            if (touchAnyWhere()) {
                                transisiState = 0;
                            }
                    }
                    break;
                case -2:
                    // Both callbacks move on to the sound prompt (state -1), whether binding
                    // succeeds or is lost. The interstitial is requested only while nUdahBeli is
                    // 0.
                    mServiceConn = new ServiceConnection() {
                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                            mService = null;
                            if (nUdahBeli == 0)
                                ads.loadAd(builder);
                            state = -1;
                        }

                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            mService = IInAppBillingService.Stub.asInterface(service);
                            groar();
                            if (nUdahBeli == 0)
                                ads.loadAd(builder);
                            state = -1;
                        }
                    };
                    // An explicit package is required because Android refuses to bind a service
                    // from an implicit intent since API level 21.
                    Intent inIap = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    inIap.setPackage("com.android.vending");
                    mContext.bindService(inIap, mServiceConn, Context.BIND_AUTO_CREATE);
                    break;
                case -6:
                    gImage.drawRect(0, 0, w, h, 0);
                    putih.drawStringCenter("FAILED TO CONNECT", mw, 15);
                    gImage.drawRect(5, 35, w - 10, 2, 0xFFFFFF);
                    putih.drawStringCenter("TO CONTINUE PLAYING THIS GAME", mw, 62);
                    putih.drawStringCenter("PLEASE GO ONLINE.", mw, 75);
                    if (touchAnyWhere()) {
                    }
                    break;
                case -7:
                    gImage.drawRect(0, 0, w, 240, 0);
                    drawConfiBoxKecil(mw - 160, 0, 320, h, "ADVERTISEMENT", new String[]{"We can provide you a free version", "of this game thanks to our", "advertisers. Visit our sponsor to", "help us provide you more free", "game."}, "SKIP", "GO");
                    gImage.drawImage(banner, mw - banner.getWidth() / 2, 160 - banner.getHeight() / 2, 0);
                    switch (touchConfiKecil(mw - 160, 0, 320, h)) {
                        case 0:
                            // SKIP resumes the state saved in tempState and tempTransisiState
                            // before the loading and ad screens.
                            state = tempState;
                            transisiState = tempTransisiState;
                            break;
                        case 1:
                            hideNotify();
                    }
                    break;
                case -10:
                    gImage.drawRect(0, 0, w, h, 0);
                    putih.drawStringCenter("LOADING", mw, mh - 10);
                    putih.drawStringCenter("PLEASE WAIT...", mw, mh + 10);
                    // The two-step delay lets the LOADING screen be drawn on the frames before
                    // displayAds is called.
                    switch (transisiState) {
                        case 0:
                            transisiState = 1;
                            break;
                        case 1:
                            transisiState = 2;
                            displayAds();
                    }
                    break;
                case -20:
                    gImage.drawRect(0, 0, w, h, 0);
                    putih.drawStringCenter("LOADING", mw, mh - 10);
                    putih.drawStringCenter("PLEASE WAIT...", mw, mh + 10);
                    break;
                case -21:
                    gImage.drawRect(0, 0, w, h, 0);
                    putih.drawStringCenter("LOADING", mw, mh - 10);
                    putih.drawStringCenter("PLEASE WAIT...", mw, mh + 10);
                    break;
                case -22:
                    gImage.drawRect(0, 0, w, h, 0);
                    putih.drawStringCenter("LOADING", mw, mh - 10);
                    putih.drawStringCenter("PLEASE WAIT...", mw, mh + 10);
                    break;
                case -23:
                    gImage.drawRect(0, 0, w, h, 0);
                    putih.drawStringCenter("LOADING", mw, mh - 10);
                    putih.drawStringCenter("PLEASE WAIT...", mw, mh + 10);
                    break;
                case -24:
                    gImage.drawRect(0, 0, w, h, 0);
                    putih.drawStringCenter("LOADING", mw, mh - 10);
                    putih.drawStringCenter("PLEASE WAIT...", mw, mh + 10);
                    break;
                case -27:
                    // evolution outside of battle
                    gImage.drawRect(0, 0, w, h, 0);
                    switch (transisiState) {
                        case 0:
                            if (dTime > 0) {
                                if (dTime % 10 >= 5) {
                                    basicEvolve.setRefPixelPosition(mw - basicEvolve.getWidth() / 2, mh - basicEvolve.getHeight() / 2);
                                    basicEvolve.paint(gImage);
                                } else {
                                    nextEvolve.setRefPixelPosition(mw - nextEvolve.getWidth() / 2, mh - nextEvolve.getHeight() / 2);
                                    nextEvolve.paint(gImage);
                                }
                                dTime--;
                                drawBoxKecil(0, h - 65, w - 10, 65);
                                putih.drawStringCenter("WHATT?!?! " + nama.toUpperCase(), mw, h - 50);
                                putih.drawStringCenter("IS EVOLVING?", mw, h - 37);
                            } else {
                                // The old cage is removed before evolving, and continueGame
                                // receives the tipe after evolving. The slot is saved before
                                // speciesGet is marked, and saveDataBB then stores the new
                                // species.
                                removeKandang(pet.tipe);
                                pet.evolve(tipeNextEvolve, getWidthPet(tipeNextEvolve), getHeightPet(tipeNextEvolve));
                                continueGame(pet.tipe);
                                transisiState = 1;
                                saveSlot(saveString(idxCage));
                                saveDataInApp();
                                speciesGet[tipeNextEvolve] = true;
                                saveDataBB();
                            }
                            break;
                        case 1:
                            gImage.drawRect(0, 0, w, h, 0);
                            bayiIdle.setRefPixelPosition(mw - bayiIdle.getWidth() / 2, mh - bayiIdle.getHeight() / 2);
                            bayiIdle.nextFrame();
                            bayiIdle.paint(gImage);
                            drawBoxKecil(0, h - 75, w, 75);
                            // Only when isEvolve is set does the stat comparison screen follow.
                            // Otherwise the tap returns straight to the cage.
                            if (isEvolve) {
                                putih.drawStringCenter(nama.toUpperCase() + " HAS EVOLVED", mw, h - 65);
                                putih.drawStringCenter("AND GET STRONGER", mw, h - 48);
                            } else {
                                putih.drawStringCenter(nama.toUpperCase() + " HAS EVOLVED", mw, h - 55);
                            }
                            if (dTime / 10 % 2 != 0)
                                putih.drawStringCenter("TAP TO CONTINUE", mw, h - 25);
                            dTime++;
                            if (touchAnyWhere()) {
                                if (isEvolve) {
                                    transisiState = 2;
                                } else {
                                    transisiState = 0;
                                    state = 4;
                                }
                            }
                            break;
                        case 2:
                            gImage.drawRect(0, 0, w, h, 0);
                            drawBoxKecil(10, mh - 90, w - 20, 180, "RESULT", "OK");
                            putih.drawString("ATK " + pet.str + " -> " + pet.strEvo(), mw - 50, mh - 50);
                            putih.drawString("DEF " + pet.def + " -> " + pet.defEvo(), mw - 50, mh - 33);
                            putih.drawString("SPD " + pet.agi + " -> " + pet.agiEvo(), mw - 50, mh - 16);
                            putih.drawString("NAT " + pet.intel + " -> " + pet.intelEvo(), mw - 50, mh + 1);
                            putih.drawString("HP  " + pet.maxHp + " -> " + pet.maxHpEvo(), mw - 50, mh + 18);
                            if (touchAnyWhere()) {
                                pet.statUpEvolve();
                                state = 4;
                                transisiState = 0;
                            }
                            break;
                    }
                    break;
                case 17:
                    doState17();
                    break;
            }

        // Releases count only in the frame they arrive in. Every hit test on xReleased and
        // yReleased must run inside this update, before this reset.
        xReleased = yReleased = -1;
        try {
            // Each frame is paced by sleeping delaySleep milliseconds. An interrupt only cuts that
            // sleep short.
            Thread.sleep(delaySleep);
        } catch (InterruptedException ie) {
        }
        // 0 = visible, 4 = invisible
        if (adVisible)
            setVisibleBannerAds(0);
        else
            setVisibleBannerAds(4);

    }
}
