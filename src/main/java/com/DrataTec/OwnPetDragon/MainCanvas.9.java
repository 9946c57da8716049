package com.DrataTec.OwnPetDragon;

import android.hardware.SensorEventListener;
import android.widget.TextView;
import com.engine.Graphics;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidSprite;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.Random;

/**
 * The screen that spawns, draws and collides the flying pilot with stone, coin and heart pools,
 * and builds the battle sprite sets.
 */
public class MainCanvas extends Screen implements
        TextView.OnEditorActionListener, SensorEventListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private int state; //keadaan layar yg sedang aktif
    private int transisiState;//state transisi
    /**
     * Frames until the next pattern, set by addItem from maxX and the pilot speed.
     */
    private int cTime;//timer pembuat obstacle
    /**
     * The rightmost x reached by the last spawned pattern.
     */
    private int maxX;//maximum jarak obstacle buatan

    //OBJECT
    private Pilot nagaFly;
    /**
     * Fixed pool of 100 stones. Slots are reused when inactive.
     */
    private Batu[] batus;
    /**
     * Fixed pool of 150 coins.
     */
    private Coin[] coins;
    /**
     * Fixed pool of 10 hearts.
     */
    private Hati[] hatis;

    //SPRITE
    private AndroidSprite coin, efekCoin, batu, efekBatu, hati, efekHati;
    private Graphics gImage;
    //LIST SPRITE BATTLE---------------------------------------------------------------------------
    private Image iBayiBattleNaga, iBayiPetNaga;

    //ITEM'S-----------------------------------------------------------------------------------
    private String[] dataCoin, inputCoin;
    private Random acak;
    /**
     * Shared scratch counters reused across methods. yNongol is the top y of the pattern being
     * spawned, and h is its left x.
     */
    private int j, k, l, i, h, yNongol;

    /**
     * Spawns one random pattern, either stones or coins, to the right of x = h, and sets cTime
     * from how far it reaches. Each pattern entry is "row,col". The column times the cell width
     * gives the x offset and the row gives the y offset: 29 x 23 px for stones and 15 x 15 px for
     * coins. j is reused in turn as the category pick, the pattern pick and the entry counter.
     * This works only because each switch reads j before it is overwritten.
     */
    private void addItem() {
        // Starts below any real x, so the first placed cell always sets maxX.
        maxX = -100; //set maxX awal
        j = acak.nextInt(2);
        switch (j) {
            case 0://batu
                j = acak.nextInt(5);
                switch (j) {
                    case 0:
                        dataCoin = split("0,1|0,2|0,3|0,4|0,5", "|");
                        // The top row falls between 30 and 192. This pattern is a single row of
                        // five stones.
                        yNongol = acak.nextInt(163) + 30;
                        for (j = 0; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            // This takes the first inactive stone from the pool of 100. If all are
                            // active, this cell is silently skipped, but maxX below still counts
                            // it, so the timing does not change.
                            for (i = 0; i < 100; i++) {
                                if (!batus[i].isActive) {
                                    batus[i].createObstacle(acak.nextInt(3),
                                            h + (k * 29), yNongol + (l * 23), nagaFly.vx);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 29))) {
                                maxX = h + (k * 29);
                            }
                        }
                        break;
                    case 1:
                        dataCoin = split("0,0|0,3|0,6|0,10|0,11|1,0|1,1|1,10|7,5|8,3|8,5|8,8|8,9", "|");
                        // Fixed top. These patterns span up to 9 rows, which is 8 * 23 = 184 px
                        // below 30.
                        yNongol = 30;
                        for (j = 0; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            for (i = 0; i < 100; i++) {
                                if (!batus[i].isActive) {
                                    batus[i].createObstacle(acak.nextInt(3),
                                            h + (k * 29), yNongol + (l * 23), nagaFly.vx);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 29))) {
                                maxX = h + (k * 29);
                            }
                        }
                        break;
                    case 2:
                        dataCoin = split("0,0|0,18|1,5|2,14|3,10|5,10|6,14|7,5|8,0|8,18", "|");
                        yNongol = 30;
                        for (j = 0; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            for (i = 0; i < 100; i++) {
                                if (!batus[i].isActive) {
                                    batus[i].createObstacle(acak.nextInt(3),
                                            h + (k * 29), yNongol + (l * 23), nagaFly.vx);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 29))) {
                                maxX = h + (k * 29);
                            }
                        }
                        break;
                    case 3:
                        dataCoin = split("0,0|1,0|2,0", "|");
                        // The top falls between 30 and 109. This pattern is one column of three
                        // stones, so the lowest one sits 46 px below it.
                        yNongol = acak.nextInt(80) + 30;
                        for (j = 0; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            for (i = 0; i < 100; i++) {
                                if (!batus[i].isActive) {
                                    batus[i].createObstacle(acak.nextInt(3),
                                            h + (k * 29), yNongol + (l * 23), nagaFly.vx);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 29))) {
                                maxX = h + (k * 29);
                            }
                        }
                        break;
                    case 4:
                        dataCoin = split("0,0|0,1|0,2|1,8|1,9|1,10|1,18|2,18|3,18|3,27|4,23|4,24|4,25|5,27|6,3|6,4|6,5|8,13|8,14|8,15", "|");
                        yNongol = 30;
                        for (j = 0; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            for (i = 0; i < 100; i++) {
                                if (!batus[i].isActive) {
                                    batus[i].createObstacle(acak.nextInt(3),
                                            h + (k * 29), yNongol + (l * 23), nagaFly.vx);
                                    break;
                                }
                            }
                            // This pattern reaches further than the others, so six extra columns
                            // (6 * 29 = 174 px) are added to maxX. That holds back the next
                            // pattern longer than the last stone alone would.
                            if (maxX < (h + ((k + 6) * 29))) {
                                maxX = h + ((k + 6) * 29);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1://coin
                j = acak.nextInt(7);
                switch (j) {
                    case 0:
                        dataCoin = split("0,1|0,2|0,14|0,15|1,0|1,3|1,5|1,8|1,11|1,13|1,16|2,0|" +
                                "2,3|2,5|2,8|2,11|2,13|2,16|3,1|3,2|3,6|3,7|3,9|3,10|3,13|3,16", "|");
                        j = 0;
                        // Every coin pattern starts its top row between 30 and 134. With four rows
                        // (0 to 3), the lowest coin lands at most 134 + 45 = 179.
                        yNongol = acak.nextInt(105) + 30;
                        for (; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            // This takes the first inactive coin from the pool of 150. When the
                            // pool is full the coin is dropped, but maxX still includes it.
                            for (i = 0; i < 150; i++) {
                                if (!coins[i].isActive) {
                                    coins[i].createObstacle(h + (k * 15),
                                            yNongol + (l * 15), nagaFly.vx, 0);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 15))) {
                                maxX = h + (k * 15);
                            }
                        }
                        break;
                    case 1:
                        dataCoin = split("0,1|0,2|0,3|0,4|0,7|0,8|0,9|0,12|0,13|0,14|0,16|0,20|0,23|0,24|0,25|0,26|0,28|0,30|0,32|" +
                                "1,0|1,6|1,10|1,13|1,16|1,17|1,20|1,22|1,28|1,30|1,32|" +
                                "2,0|2,6|2,10|2,13|2,16|2,18|2,20|2,23|2,24|2,25|2,28|2,30|2,32|" +
                                "3,0|3,6|3,10|3,13|3,16|3,19|3,20|3,26|" +
                                "4,1|4,2|4,3|4,4|4,7|4,8|4,9|4,12|4,13|4,14|4,16|4,20|4,22|4,23|4,24|4,25|4,28|4,30|4,32", "|");
                        j = 0;
                        yNongol = acak.nextInt(105) + 30;
                        for (; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            for (i = 0; i < 150; i++) {
                                if (!coins[i].isActive) {
                                    coins[i].createObstacle(h + (k * 15),
                                            yNongol + (l * 15), nagaFly.vx, 0);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 15))) {
                                maxX = h + (k * 15);
                            }
                        }
                        break;
                    case 2:
                        dataCoin = split("0,0|0,1|0,2|0,3|0,4|0,5|0,6|" +
                                "1,0|1,6|" +
                                "2,0|2,2|2,3|2,4|2,6|" +
                                "3,0|3,2|3,4|3,6|" +
                                "4,0|4,2|4,3|4,4|4,6|" +
                                "5,0|5,6|" +
                                "6,0|6,1|6,2|6,3|6,4|6,5|6,6", "|");
                        j = 0;
                        yNongol = acak.nextInt(105) + 30;
                        for (; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            for (i = 0; i < 150; i++) {
                                if (!coins[i].isActive) {
                                    coins[i].createObstacle(h + (k * 15),
                                            yNongol + (l * 15), nagaFly.vx, 0);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 15))) {
                                maxX = h + (k * 15);
                            }
                        }
                        break;
                    case 3:
                        dataCoin = split("0,12|0,13|0,14|0,15|1,8|1,9|1,10|1,11|1,12|2,4|2,5|2,6|2,7|2,8|3,0|3,1|3,2|3,3|3,4", "|");
                        j = 0;
                        yNongol = acak.nextInt(105) + 30;
                        for (; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            for (i = 0; i < 150; i++) {
                                if (!coins[i].isActive) {
                                    coins[i].createObstacle(h + (k * 15),
                                            yNongol + (l * 15), nagaFly.vx, 0);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 15))) {
                                maxX = h + (k * 15);
                            }
                        }
                        break;
                    case 4:
                        dataCoin = split("0,2|0,8|" +
                                "1,1|1,3|1,7|1,9|" +
                                "2,0|2,4|2,6|2,10|" +
                                "4,0|4,1|4,2|4,3|4,4|4,5|4,6|4,7|4,8|4,9|4,10|" +
                                "5,0|5,10|" +
                                "6,1|6,9|" +
                                "7,2|7,3|7,4|7,5|7,6|7,7|7,8", "|");
                        j = 0;
                        yNongol = acak.nextInt(105) + 30;
                        for (; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            for (i = 0; i < 150; i++) {
                                if (!coins[i].isActive) {
                                    coins[i].createObstacle(h + (k * 15),
                                            yNongol + (l * 15), nagaFly.vx, 0);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 15))) {
                                maxX = h + (k * 15);
                            }
                        }
                        break;
                    case 5:
                        dataCoin = split("0,0|0,2|0,4|" +
                                "1,1|1,3|" +
                                "2,0|2,2|2,4|" +
                                "3,1|3,3|" +
                                "4,0|4,2|4,4", "|");
                        j = 0;
                        yNongol = acak.nextInt(105) + 30;
                        for (; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            for (i = 0; i < 150; i++) {
                                if (!coins[i].isActive) {
                                    coins[i].createObstacle(h + (k * 15),
                                            yNongol + (l * 15), nagaFly.vx, 0);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 15))) {
                                maxX = h + (k * 15);
                            }
                        }
                        break;
                    case 6:
                        dataCoin = split("0,0|0,1|0,2|0,3|" +
                                "1,3|1,4|1,5|1,6|1,7|" +
                                "2,7|2,8|2,9|2,10|2,11|" +
                                "3,11|3,12|3,13|3,14|3,15", "|");
                        j = 0;
                        yNongol = acak.nextInt(105) + 30;
                        for (; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            for (i = 0; i < 150; i++) {
                                if (!coins[i].isActive) {
                                    coins[i].createObstacle(h + (k * 15),
                                            yNongol + (l * 15), nagaFly.vx, 0);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 15))) {
                                maxX = h + (k * 15);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        // Sets the delay before the next pattern from the right edge of the one just placed,
        // divided by one and a half times the pilot speed, using integer division. With h at 300
        // and pattern 0 of the stones, maxX is 300 + 5 * 29 = 445. With vx at 4 the divisor is 6,
        // so cTime is 74. vx must be at least 1, because vx * 3 / 2 is 0 when vx is 0.
        cTime = maxX / (nagaFly.vx * 3 / 2);
    }

    private void drawCoin() {
        // The loop bounds assume at least 150 coins, 100 stones and 10 hearts in the pools. The
        // shared field i is the counter, so these draws must not be called from inside another
        // loop over i.
        for (i = 0; i < 150; i++) {
            if (coins[i].isActive) {
                switch (coins[i].state) {
                    case 0://keadaan normal
                        coin.setRefPixelPosition(coins[i].x, coins[i].y);
                        coin.setFrame(coins[i].cIdx);
                        coin.paint(gImage);
                        // Coins move only while transisiState is 2, or while state and
                        // transisiState are both 4. At other times they stay drawn and can still
                        // be picked up.
                        if (transisiState == 2 ||
                                (state == 4 && transisiState == 4)) {
                            coins[i].act();
                        }
                        //cek ambil coin
                        if (coins[i].x <= nagaFly.x + nagaFly.width
                                && coins[i].x + 15 > nagaFly.x
                                && coins[i].y >= nagaFly.y
                                && coins[i].y <= nagaFly.y + nagaFly.height) {
                            // Leaving state 0 makes sure each coin is counted once. After this
                            // only the effect animation runs.
                            coins[i].state = 1; //efek coin
                            coins[i].cIdx = 0;
                            nagaFly.coin++;
                        }
                        break;
                    case 1://efek coin
                        efekCoin.setRefPixelPosition(coins[i].x, coins[i].y);
                        efekCoin.setFrame(coins[i].cIdx);
                        efekCoin.paint(gImage);
                        // The effect keeps animating even while normal movement is held.
                        coins[i].act();
                        break;
                }
            }
        }
    }

    private void drawBatu() {
        for (i = 0; i < 100; i++) {
            if (batus[i].isActive) {
                switch (batus[i].state) {
                    case 0://keadaan normal
                        batu.setRefPixelPosition(batus[i].x, batus[i].y);
                        batu.setFrame(batus[i].tipe);
                        batu.paint(gImage);
                        //act
                        if (transisiState == 2 ||
                                (state == 4 && transisiState == 4)) {
                            batus[i].act();
                        }
                        //cek accpet damage
                        if (nagaFly.cDamage == 0
                                && batus[i].x <= nagaFly.x + nagaFly.width
                                && batus[i].x + 30 > nagaFly.x
                                && batus[i].y >= nagaFly.y
                                && batus[i].y <= nagaFly.y + nagaFly.height) {
                            batus[i].state = 1; //efek batu
                            batus[i].cIdx = 0;
                            nagaFly.keDamage();
                        }
                        break;
                    case 1://efek batu
                        efekBatu.setRefPixelPosition(batus[i].x, batus[i].y);
                        efekBatu.setFrame(batus[i].cIdx);
                        efekBatu.paint(gImage);
                        batus[i].act();
                        break;
                }
            }
        }
    }

    private void drawHati() {
        for (i = 0; i < 10; i++) {
            if (hatis[i].isActive) {
                switch (hatis[i].state) {
                    case 0://keadaan normal
                        hati.setRefPixelPosition(hatis[i].x, hatis[i].y);
                        hati.setFrame(hatis[i].cIdx);
                        hati.paint(gImage);
                        //act
                        if (transisiState == 2 ||
                                (state == 4 && transisiState == 4)) {
                            hatis[i].act();
                        }
                        //cek ambil hati
                        if (nagaFly.life > 0
                                && hatis[i].x <= nagaFly.x + nagaFly.width
                                && hatis[i].x + 15 > nagaFly.x
                                && hatis[i].y >= nagaFly.y
                                && hatis[i].y <= nagaFly.y + nagaFly.height) {
                            // The heart is used up even at full life. Life stays capped at 3.
                            hatis[i].state = 1; //efek hati
                            hatis[i].cIdx = 0;
                            if (nagaFly.life < 3) {
                                nagaFly.life++;
                            }
                        }
                        break;
                    case 1://efek hati
                        efekHati.setRefPixelPosition(hatis[i].x, hatis[i].y);
                        efekHati.setFrame(hatis[i].cIdx);
                        efekHati.paint(gImage);
                        hatis[i].act();
                        break;
                }
            }
        }
    }

    //DRAW ITEM
    private void drawItem() {
        drawCoin();
        drawBatu();
        drawHati();
    }


    //BATTLE
    private int getWidthBattle(int tipePet) {
        switch (tipePet) {
            case 0:
                return 30;
            case 1:
                return 77;
            case 2:
                return 62;
            case 3:
                return 109;
            case 4:
                return 78;
            case 5:
                return 81;
            case 10:
                return 30;
            case 11:
                return 52;
            case 12:
                return 62;
            case 13:
                return 70;
            case 14:
                return 77;
            case 15:
                return 76;
            case 20:
                return 30;
            case 21:
                return 68;
            case 22:
                return 62;
            case 23:
                return 94;
            case 24:
                return 81;
            case 25:
                return 81;
            case 30:
                return 30;
            case 31:
                return 61;
            case 32:
                return 62;
            case 33:
                return 113;
            case 34:
                return 92;
            case 35:
                return 72;
            case 40:
                return 30;
            case 41:
                return 77;
            case 42:
                return 66;
            case 43:
                return 114;
            case 44:
                return 90;
            case 45:
                return 81;
            case 50:
                return 30;
            case 51:
                return 93;
            case 52:
                return 67;
            case 53:
                return 134;
            case 54:
                return 87;
            case 55:
                return 81;
            case 60:
                return 42;
            case 61:
                return 69;
            case 62:
                return 66;
            case 63:
                return 117;
            case 64:
                return 105;
            case 65:
                return 81;
            case 70:
                return 35;
            case 71:
                return 94;
            case 72:
                return 59;
            case 73:
                return 141;
            case 74:
                return 112;
            case 75:
                return 82;
            default:
                return 0;
        }
    }

    /**
     * Frame height in px matching getWidthBattle code for code, for example 23 gives 86. A code
     * not listed gives 0.
     */
    private int getHeightBattle(int tipePet) {
        switch (tipePet) {
            case 0:
                return 23;
            case 1:
                return 66;
            case 2:
                return 56;
            case 3:
                return 82;
            case 4:
                return 69;
            case 5:
                return 59;
            case 10:
                return 23;
            case 11:
                return 74;
            case 12:
                return 56;
            case 13:
                return 86;
            case 14:
                return 77;
            case 15:
                return 67;
            case 20:
                return 23;
            case 21:
                return 72;
            case 22:
                return 56;
            case 23:
                return 86;
            case 24:
                return 68;
            case 25:
                return 61;
            case 30:
                return 23;
            case 31:
                return 70;
            case 32:
                return 56;
            case 33:
                return 97;
            case 34:
                return 82;
            case 35:
                return 66;
            case 40:
                return 26;
            case 41:
                return 70;
            case 42:
                return 56;
            case 43:
                return 80;
            case 44:
                return 65;
            case 45:
                return 65;
            case 50:
                return 26;
            case 51:
                return 54;
            case 52:
                return 56;
            case 53:
                return 77;
            case 54:
                return 67;
            case 55:
                return 63;
            case 60:
                return 33;
            case 61:
                return 56;
            case 62:
                return 56;
            case 63:
                return 78;
            case 64:
                return 77;
            case 65:
                return 62;
            case 70:
                return 30;
            case 71:
                return 54;
            case 72:
                return 55;
            case 73:
                return 74;
            case 74:
                return 58;
            case 75:
                return 69;
            default:
                return 0;
        }
    }

    private AndroidSprite[] loadSpriteBattle(int tipePet) {
        // Always four sprites, in the same slot order on both branches. Every sprite on the battle
        // sheet shares one image.
        AndroidSprite[] res = new AndroidSprite[4];

        // tipePet holds the type in its tens digit and the kind in its units digit. For example,
        // 23 builds getType(2) lowercased, then "/", then getKind(3), then "/".
        String nameFile = getType(tipePet / 10).toLowerCase() + "/" + getKind(tipePet % 10) + "/";

        iBayiBattleNaga = createImage(nameFile + "NagaBattle.png");
        int width, height;
        width = getWidthBattle(tipePet);
        height = getHeightBattle(tipePet);
        // Kind 0, and type 1 kind 1 (tipePet 11), use another sheet layout. They have three-frame
        // actions and an idle sprite taken from the NagaKandang image at pet size. All others take
        // all four sequences from the battle sheet.
        if (tipePet % 10 != 0 && tipePet != 11) {
            res[0] = new AndroidSprite(iBayiBattleNaga, width, height);
            res[0].setFrameSequence(new int[]{3, 4, 5, 5});
            res[1] = new AndroidSprite(iBayiBattleNaga, width, height);
            res[1].setFrameSequence(new int[]{6, 7, 8, 8});
            res[2] = new AndroidSprite(iBayiBattleNaga, width, height);
            res[2].setFrameSequence(new int[]{9});
            res[3] = new AndroidSprite(iBayiBattleNaga, width, height);
            // res[3] is the idle loop, 0, 1, 2, 1. res[0] and res[1] repeat their last frame so it
            // is held for two steps.
            res[3].setFrameSequence(new int[]{0, 1, 2, 1});

        } else {
            // This is loaded only on this branch. On the other branch iBayiPetNaga keeps whatever
            // it held from an earlier call.
            iBayiPetNaga = createImage(nameFile + "NagaKandang.png");
            res[0] = new AndroidSprite(iBayiBattleNaga, width, height);
            res[0].setFrameSequence(new int[]{0, 1, 2});
            res[1] = new AndroidSprite(iBayiBattleNaga, width, height);
            res[1].setFrameSequence(new int[]{3, 4, 5});
            res[2] = new AndroidSprite(iBayiBattleNaga, width, height);
            res[2].setFrameSequence(new int[]{6});
            res[3] = new AndroidSprite(iBayiPetNaga, getWidthPet(tipePet), getHeightPet(tipePet));
            if (tipePet == 11) {
                // Tipe 11 gets a back-and-forth idle loop. The other branch sprites play 12, 13,
                // 14 and restart.
                res[3].setFrameSequence(new int[]{12, 13, 14, 13});
            } else {
                res[3].setFrameSequence(new int[]{12, 13, 14});
            }
        }
        return res;
    }
}
