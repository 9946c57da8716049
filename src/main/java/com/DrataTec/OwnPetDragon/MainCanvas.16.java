package com.DrataTec.OwnPetDragon;
import android.hardware.SensorEventListener;
import android.widget.TextView;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidSprite;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.LinkedList;
import java.util.Random;

public class MainCanvas extends Screen implements TextView.OnEditorActionListener, SensorEventListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private int xPressed, yPressed, xReleased, yReleased;
    private int startX, startY;
    private int w, h, mw, mh;
    private int xPet, yPet, sizePet;

    private int transisiState;
    private int nPage;
    private BluetoothServer server;
    private DataPet dataClient;
    private DataPet dataServer;

    private LinkedList<String[]> devices;
    private int idxPage;

    private void doScroll(int bAtas, int bBawah){
        if(startY>=0 && startY<=h &&
                startX>=0 && startX<=w){
            // A drag starts only after the finger moves at least 5 px; once scrolling, every move
            // counts, and startY is moved up so each call adds only the new delta.
            if(abs(yPressed-startY)>=5 || isScrolling){
                isScrolling = true;
                vy = (yPressed-startY);
                yScroll+=(yPressed-startY);
                startY = yPressed;
            }
        }else{
            // With no touch inside the screen, the last delta keeps coasting and halves each call
            // by integer division, for example 20, 10, 5, 2, 1, 0.
            if(vy!=0){
                yScroll+=vy;
                vy/=2;
            }
        }
        // bAtas is the upper limit and bBawah the lower; bBawah is applied last, so it wins if the
        // two cross.
        if(yScroll>bAtas) yScroll = bAtas;
        if(yScroll<bBawah) yScroll = bBawah;


        // Any release, on either axis, ends the drag.
        if(xReleased!=-1 || yReleased!=-1) isScrolling = false;
    }

    private boolean isScrolling = false;
    private int vy = 0;

    private String[] error;
    private String[] serverName;
    private boolean holdingPet;

    private void touchGeserPet(){
        // The hit box grows with sizePet: its width is pet.width times (sizePet+1).
        if(!holdingPet && startX>=petDisplay.x && startX<=petDisplay.x+pet.width*(sizePet+1) &&
                startY>=petDisplay.y && startY<=petDisplay.y+pet.height*(sizePet+1)){
            holdingPet = true;
            // The grab offset is kept so the pet does not jump to put its corner under the finger.
            xPet = startX-petDisplay.x;
            yPet = startY-petDisplay.y;
        }
        if(holdingPet){
            petDisplay.x = xPressed-xPet;
            petDisplay.y = yPressed-yPet;
        }
    }

    private boolean touchAnyWhere(){
        // -1 marks "no release" on an axis; both must be set.
        return xReleased!=-1 && yReleased!=-1;
    }

    // returns 0 when an element was chosen (stored in tempTipeDragon), -2 for the notification, -1 otherwise
    private int touchElement(){
        // This local i shadows the field; the reset loop runs on this.i, so the local stays 0 and
        // every "return i" below returns 0.
        int i= 0;
        for(this.i=0;this.i<buttonBawah.length;this.i++){
            buttonBawah[this.i].isPressed = false;
        }
        // The left column lights the even buttons and the right column the odd ones, four rows 42
        // px tall spaced 50 px apart from mh-110.
        if(xPressed>=mw-110 && xPressed<=mw-77){
            if(yPressed>=mh-110 && yPressed<=mh-68){
                buttonBawah[0].isPressed = true;
            }else if(yPressed>=mh-60 && yPressed<=mh-18){
                buttonBawah[2].isPressed = true;
            }else if(yPressed>=mh-10 && yPressed<=mh+32){
                buttonBawah[4].isPressed = true;
            }else if(yPressed>=mh+40 && yPressed<=mh+82){
                buttonBawah[6].isPressed = true;
            }
        }else if(xPressed>=mw+5 && xPressed<=mw+48){
            if(yPressed>=mh-110 && yPressed<=mh-68){
                buttonBawah[1].isPressed = true;
            }else if(yPressed>=mh-60 && yPressed<=mh-18){
                buttonBawah[3].isPressed = true;
            }else if(yPressed>=mh-10 && yPressed<=mh+32){
                buttonBawah[5].isPressed = true;
            }else if(yPressed>=mh+40 && yPressed<=mh+82){
                buttonBawah[7].isPressed = true;
            }
        }
        // The element number is the index of the button in that cell, so a release on the third
        // row of the right column gives 5.
        if(xReleased>=mw-110 && xReleased<=mw-77){
            if(yReleased>=mh-110 && yReleased<=mh-68){
                tempTipeDragon = 0;
                return i;
            }else if(yReleased>=mh-60 && yReleased<=mh-18){
                tempTipeDragon = 2;
                return i;
            }else if(yReleased>=mh-10 && yReleased<=mh+32){
                tempTipeDragon = 4;
                return i;
            }else if(yReleased>=mh+40 && yReleased<=mh+82){
                tempTipeDragon = 6;
                return i;
            }
        }else if(xReleased>=mw+5 && xReleased<=mw+48){
            if(yReleased>=mh-110 && yReleased<=mh-68){
                tempTipeDragon = 1;
                return i;
            }else if(yReleased>=mh-60 && yReleased<=mh-18){
                tempTipeDragon = 3;
                return i;
            }else if(yReleased>=mh-10 && yReleased<=mh+32){
                tempTipeDragon = 5;
                return i;
            }else if(yReleased>=mh+40 && yReleased<=mh+82){
                tempTipeDragon = 7;
                return i;
            }
        }
        // The notification is only checked when the release hit no element cell.
        if(touchNotifKecil(mh-125, 250)){
            return -2;
        }



        i = -1;
        return i;
    }

    private int noServer;

    private int cageDelete;
    private int dagingPressed(){
        // Four food slots, each 50 px tall and 70 px apart, starting at y 70.
        if(xPressed>=mw-77 && xPressed<=mw-27){
            if(yPressed>=70 && yPressed<=120){
                return 0;
            }else if(yPressed>=140 && yPressed<=190){
                return 1;
            }else if(yPressed>=210 && yPressed<=260){
                return 2;
            }else if(yPressed>=280 && yPressed<=330){
                return 3;
            }
        }
        return -1;
    }
    private int dagingTouch(){
        if(xReleased>=mw-77 && xReleased<=mw-27){
            if(yReleased>=70 && yReleased<=120){
                return 0;
            }else if(yReleased>=140 && yReleased<=190){
                return 1;
            }else if(yReleased>=210 && yReleased<=260){
                return 2;
            }else if(yReleased>=280 && yReleased<=330){
                return 3;
            }
        }else if(touchNotifKecil(20, 360)){
            return 4;
        }
        return -1;
    }
    private int touchMainMenu(){
        // The codes do not follow screen order: the left column gives 0, 4, 2 from top to bottom
        // and the right gives 5, 1, 3.
        if(xReleased>=mw-111 && xReleased<=mw-3){
            if(yReleased>=220 && yReleased<=260){
                return 0;
            }else if(yReleased>=270 && yReleased<=310){
                return 4;
            }else if(yReleased>=320 && yReleased<=360){
                return 2;
            }
        }else if(xReleased>=mw+3 && xReleased<=mw+111){
            if(yReleased>=220 && yReleased<=260){
                return 5;
            }else if(yReleased>=270 && yReleased<=310){
                return 1;
            }else if(yReleased>=320 && yReleased<=360){
                return 3;
            }
        }
        return -1;
    }

    // 0: solo, 1: multiplayer (only for pets whose type is not a multiple of 10), -2: back
    private int touchPlay(){
        // Types that are a multiple of 10 get a single centred solo button; other types get solo
        // at a fixed x of 57 to 143 and multiplayer to the right of the centre.
        if(pet.tipe % 10==0){
            if(yReleased>=145 && yReleased<=182){
                if(xReleased>=mw-43 && xReleased<=mw+43){
                    return 0;
                }  
            }
        }else{
            if(yReleased>=145 && yReleased<=182){
                if(xReleased>=57 && xReleased<=143){
                    return 0;
                }else if(xReleased>=mw+57 && xReleased<=mw+143){
                    return 1;
                }
            }
        }
        
        // Back is the bottom 40 px of the centre strip and is checked after the mode buttons.
        if(xReleased>=mw-43 && xReleased<=mw+43){
            if(yReleased>=h-40){
                return -2;
            }
        }
        return -1;
    }


    private int tempTipeDragon;

    private int yScroll;
    // 3: go to the chosen cage, -3: delete the cage, 1: back
    private int touchCage(){
        // Five cage rows, 150 px apart and 50 px tall, shifted by yScroll; this writes the shared
        // field i.
        for(i=0;i<5;i++){
            if(yReleased>=150*i+144+yScroll && yReleased<=150*i+194+yScroll){
                // A filled cage splits into open (left) and delete (right); an empty one has one
                // centred button that opens it.
                if(adaSlot(i)){
                    if(xReleased>=mw-111 && xReleased<=mw-3){
                        cageChosen = i;
                        return 3;
                    }else if(xReleased>=mw+3 && xReleased<=mw+111){
                        cageDelete = i;
                        return -3;
                    }
                }else{
                    if(xReleased>=mw-54 && xReleased<=mw+54){
                        cageChosen = i;
                        return 3;
                    }
                }
            }
        }
        if(yReleased>=h-50){
            if(xReleased>=mw-54 && xReleased<=mw+54){
                return 1;
            }
        }
        return -1;
    }

    private int touchBluetooth(){
        // The centred button sits below the row of two side-by-side buttons.
        if(xReleased>=mw-54 && xReleased<=mw+54){
            if(yReleased>=267 && yReleased<=307){
                return 2;
            }
        }
        if(yReleased>=217 && yReleased<=257){
            if(xReleased>=mw-111 && xReleased<=mw-3){
                return 0;
            }else if(xReleased>=mw+3 && xReleased<=mw+111){
                return 1;
            }
        }
        return -1;
    }

    private int touchOption(){
        if(xReleased>=mw-54 && xReleased<=mw+108){
            if(yReleased>=140 && yReleased<=180){
                return 0;
            }else if(yReleased>=190 && yReleased<=230){
                return 1;
            }else if(yReleased>=240 && yReleased<=280){
                return 2;
            }
        }
        return -1;
    }
    private int udahFb, udahTwit;

    private int touchFbTwit(){
        if(yReleased>=130 && yReleased<=180){
            // Each pair of buttons reacts only while udahFb or udahTwit is 0; the left buttons
            // exclude x equal to mw-3.
            if(udahFb == 0){
                if(xReleased>=mw-111 && xReleased<mw-3){
                    return 0;
                }else if(xReleased>=mw+3 && xReleased<=mw+111){
                    return 1;
                }
            }
        }else if(yReleased>=250 && yReleased<=300){
            if(udahTwit == 0){
                if(xReleased>=mw-111 && xReleased<mw-3){
                    return 2;
                }else if(xReleased>=mw+3 && xReleased<=mw+111){
                    return 3;
                }
            }
        }
        // 4 closes the screen; it is checked even when both pairs are hidden.
        if(yReleased>=h-85 && yReleased<=h-35){
            if(xReleased>=mw-54 && xReleased<=mw+54){
                return 4;
            }
        }
        return -1;
    }

    private int pauseJump(){
        if(xReleased>=mw-43 && xReleased<=mw+43){
            if(yReleased>=130 && yReleased<=167){
                return 0;
            }else if(yReleased>=170 && yReleased<=207){
                return 1;
            }else if(yReleased>=210 && yReleased<=247){
                return 2;
            }else if(yReleased>=250 && yReleased<=287){
                return 3;
            }
        }
        return -1;
    }

    private int touchOptionRider(){
        if(xReleased>=mh-43 && xReleased<=mh+43){
            if(yReleased>=55 && yReleased<=92){
                return 0;
            }else if(yReleased>=95 && yReleased<=132){
                return 1;
            }else if(yReleased>=135 && yReleased<=172){
                return 2;
            }else if(yReleased>=175 && yReleased<=212){
                return 3;
            }
        }
        return -1;
    }

    private Button buttonBawah[];

    private boolean petTouch(){
        if(xPressed>=pet.x-50 && xPressed<=pet.x+pet.width+50 &&
                yPressed>=pet.y-50 && yPressed<=pet.y+pet.height+50){
            return true;
        }
        return false;
    }

    private int touchPet(){
        for(i=0;i<buttonBawah.length;i++){
            // Buttons form a grid of five per row, cells 48 px wide and 51 px tall, with a 43 px
            // hit area from (2, 260); for example i = 7 is row 1, column 2, so x 98 to 141 and y
            // 311 to 354.
            if(yPressed>=51*(i/5)+260 && yPressed<=51*(i/5)+303){
                if(xPressed>=48*(i%5)+2 && xPressed<=48*(i%5)+45){
                    buttonBawah[i].isPressed = true;
                }else{
                    buttonBawah[i].isPressed = false;
                }
            }else{
                buttonBawah[i].isPressed = false;
            }
            if(yReleased>=51*(i/5)+260 && yReleased<=51*(i/5)+303){
                if(xReleased>=48*(i%5)+2 && xReleased<=48*(i%5)+45){
                    if(i!=1) buttonBawah[i].isPressed = false;
                    // The button's tipe is returned, not its index; the loop stops here, so later
                    // buttons keep their old pressed state for this call.
                    return buttonBawah[i].tipe;
                }
            }
            // button 1 stays pressed while its state (3) is shown
            if(i==1 && transisiState == 3){
                buttonBawah[i].isPressed = true;
            }
        }
        return -1;
    }

    // 0: a server was chosen (stored in noServer), 1: previous page, 2: next page, 3: back
    private int touchBattleServer(){
        // Devices are paged six at a time; with three or fewer left on this page they are shown as
        // one column of rows 42 px apart from y 128.
        if(devices.size()-idxPage*6<=3){
            for(i=idxPage*6;i<devices.size();i++){
                if(xReleased>=mw-54 && xReleased<=mw+54){
                    if(yReleased>=(i-idxPage*6)*42+128 && yReleased<=(i-idxPage*6)*42+165){
                        // noServer is the position within the current page, not the index into
                        // devices.
                        noServer = i-idxPage*6;
                        return 0;
                    }
                }
            }
        }else if(devices.size()-idxPage*6>6){
            // A full page is shown as three rows of two, left entry at even positions and right at
            // odd.
            for(i=idxPage*6;i<(idxPage+1)*6;i+=2){
                if(i+1<(idxPage+1)*6){
                    if(yReleased>=((i-idxPage*6)/2)*42+128 && yReleased<=((i-idxPage*6)/2)*42+165){
                        if(xReleased>=mw-111 && xReleased<=mw-3){
                            noServer = i-idxPage*6;
                            return 0;
                        }else if(xReleased>=mw+3 && xReleased<=mw+111){
                            noServer = i+1-idxPage*6;
                            return 0;
                        }
                    }
                }else{
                    if(xReleased>=mw-54 && xReleased<=mw+54){
                        if(yReleased>=((i-idxPage*6)/2)*42+128 && yReleased<=((i-idxPage*6)/2)*42+165){
                            noServer = i-idxPage*6;
                            return 0;
                        }
                    }
                }

            }
        }else{
            for(i=idxPage*6;i<devices.size();i+=2){
                if(i+1<devices.size()){
                    if(yReleased>=(i/2)*42+128 && yReleased<=(i/2)*42+165){
                        if(xReleased>=mw-111 && xReleased<=mw-3){
                            noServer = i-idxPage*6;
                            return 0;
                        }else if(xReleased>=mw+3 && xReleased<=mw+111){
                            noServer = i+1-idxPage*6;
                            return 0;
                        }
                    }
                }else{
                    if(xReleased>=mw-54 && xReleased<=mw+54){
                        if(yReleased>=(i/2)*42+128 && yReleased<=(i/2)*42+165){
                            noServer = i-idxPage*6;
                            return 0;
                        }
                    }
                }

            }
        }

        if(yReleased>=mh+80 && yReleased<=mh+120){
            // Previous and next only react when such a page exists.
            if(idxPage>0){
                if(xReleased>=mw-111 && xReleased<=mw-3){
                    return 1;
                }
            }
            if(idxPage+1<nPage){
                if(xReleased>=mw+3 && xReleased<=mw+111){
                    return 2;
                }
            }
        }else if(yReleased>=mh+130 && yReleased<=mh+170){
            if(xReleased>=mw-54 && xReleased<=mw+54){
                return 3;
            }
        }
        return -1;
    }

    // 0: yes, 1: no
    private int touchConfi(int xx, int yy, int ww, int hh, boolean scrollAble){
        // Yes sits centred at a quarter of the width and no at three quarters, each 100 px wide;
        // with xx 0 and ww 400 that is 50 to 150 and 250 to 350. A scrollable box puts them in its
        // bottom 40 px, others 20 px higher.
        if(scrollAble){
            if(yReleased>=yy+hh-40 && yReleased<=yy+hh){
                if(xReleased>=xx+ww/4-50 && xReleased<=xx+ww/4+50){
                    return 0;
                }else if(xReleased>=xx+ww*3/4-50 && xReleased<=xx+ww*3/4+50){
                    return 1;
                }
            }
        }else{
            if(yReleased>=yy+hh-60 && yReleased<=yy+hh-20){
                if(xReleased>=xx+ww/4-50 && xReleased<=xx+ww/4+50){
                    return 0;
                }else if(xReleased>=xx+ww*3/4-50 && xReleased<=xx+ww*3/4+50){
                    return 1;
                }
            }
        }
        return -1;
    }

    private PetBattle player;
    private PetBattle foe;

    public void start() {
        t.start();
    }
    public void accBattle(){
        transisiState = -17;
    }

    public void rejectBattle(String s){
        transisiState = 14;
        error = new String[]{s+" reject", "your invitation."};
    }

    private Random acak;

    private Pet pet;

    public void displayDuelConfirmation(String info){
        // Fields 1 to 9 must be integers; field 1 also picks the battle size, and fields 0 and 10
        // are passed as text.
        serverName = split(info, "|");
        // Fewer than 11 fields cannot fill the constructor, so the request is dropped.
        if(serverName == null || serverName.length < 11){
            dropDuelRequest();
            return;
        }
        try{
            dataClient = new DataPet(info,serverName[0], Integer.parseInt(serverName[1]), Integer.parseInt(serverName[2]), Integer.parseInt(serverName[3]),
                    Integer.parseInt(serverName[4]), Integer.parseInt(serverName[5]), Integer.parseInt(serverName[6]), Integer.parseInt(serverName[7]), Integer.parseInt(serverName[8]),
                    Integer.parseInt(serverName[9]), serverName[10] , getWidthBattle(Integer.parseInt(serverName[1])), getHeightBattle(Integer.parseInt(serverName[1])));
            if(dataClient.gameVersion.compareTo(version)==0){
                // Courage is read from the last field; with exactly 11 fields that is field 10 as
                // well. A non-number there also lands in the catch below.
                int courage = Integer.parseInt(serverName[serverName.length-1]);
                transisiState = 15;
                dataClient.efekCourage = courage;
            }else{
                // The link is cancelled and cleared before the error screen is shown.
                server.giveMessage("Beda version oi!");
                server.cancel();
                server = null;
                informSearchError(new String[]{"Someone wants to battle,", "But you have different", "version with him/her."});
            }
        }catch(NumberFormatException e){
            dropDuelRequest();
        }
    }

    private void dropDuelRequest(){
        // The link may already be gone, so it is only cancelled when present.
        if(server != null){
            server.cancel();
            server = null;
        }
        informSearchError(new String[]{"Someone wants to battle,", "But the request", "could not be read."});
    }

    private Thread t;

    private void prepareBluetoothBattleClient(){
        nBattle = 0;
        totExp = 0;
        i = getWidthBattle(pet.tipe);
        j= getHeightBattle(pet.tipe);
        // The foe is this device's own pet, with str raised by efekCondition percent: str 40 and
        // efekCondition 25 give 40 + 10 = 50, rounded down.
        foe = new PetBattle(pet.tipe,pet.str+(efekCondition*pet.str/100), pet.agi, pet.def, pet.intel, pet.maxHp, i, j, true, pet.maxHp);
        // A pet wider than mw-30 starts 25 px right of the centre; narrower ones are aligned 5 px
        // from the right edge.
        if(foe.width>mw-30){
            foe.x = (mw)+25; foe.baseX = (mw)+25;
        }else{
            foe.x = (w-5)-(foe.width);
            foe.baseX = (w-5)-(foe.width);
        }
        // The shared baby sprites are copied to the foe fields before the foe's battle sprites are
        // loaded.
        bayiSakitFoe = bayiSakit;
        bayiJalanFoe = bayiJalan;
        loadSpriteBattle(foe.tipe, true);
        xBatu = 0;
        xSemak = 0;
        xTanah = 0;
        // Five obstacles start 150 px apart (0 to 600), each with a random type from 0 to 2.
        xObstacle = new int[5];
        tipeObstacle = new int[5];
        for(i=0;i<xObstacle.length;i++){
            xObstacle[i] = i*150;
            tipeObstacle[i] = acak.nextInt(3);
        }

        shoot = new Shoot();
        isClient = true;
        // The player is the remote pet from dataServer, with str raised by its courage percent in
        // the same way.
        player = new PetBattle(dataServer.tipePet,
                dataServer.str+(dataServer.efekCourage*dataServer.str/100),
                dataServer.agi, dataServer.def, dataServer.intel, dataServer.maxHp, dataServer.width, dataServer.height, false, dataServer.maxHp);
        if(player.width>mw-30){
            player.x = (mw)-25-(player.width); player.baseX = (mw)-25-(player.width);
        }else{
            player.x = (5);
            player.baseX = (5);
        }
        // Turns are computed only after both fighters exist.
        itungTurnBT();
        // The cage background follows the remote pet's type.
        bgKandang = loadBgKandang(player.tipe);
        loadSpriteBattle(player.tipe, false);
        
        bintang = new AndroidSprite(createImage("/efekGebug-Lucyan.png"), 29, 24);
        tembakanApi = new AndroidSprite(createImage("/tembakanApi.png"), 33, 22);
        tembakanListrik = new AndroidSprite(createImage("/tembakanPetir.png"), 30, 30);
        tembakanAir = new AndroidSprite(createImage("/tembakanbiru.png"), 38, 22);
        tembakanDaun = new AndroidSprite(createImage("/tembakanIjo.png"), 37, 13);
        tembakanSky = new AndroidSprite(createImage("/tembakan-sky-dragon.png"), 30, 30);
        tembakanBatu = new AndroidSprite(createImage("/tembakan_batu.png"), 25,24);
        efekApi = new AndroidSprite(createImage("/ledakanApi.png"), 33, 30);
        efekListrik = new AndroidSprite(createImage("/efekTembakanPetir.png"), 41, 32);
        efekAir = new AndroidSprite(createImage("/efekLedakBiru.png"), 24, 35);
        efekDaun = new AndroidSprite(createImage("/efekLedakIjo.png"), 25, 29);
        efekTembakanSky = new AndroidSprite(createImage("efekLedakanSkyDragon.png"), 30, 30);
        efekTembakanBatu = new AndroidSprite(createImage("/ledakan_batu.png"), 30, 30);
        tembakanLight = new AndroidSprite(createImage("/tembakanNagaLight.png"), 31, 23);
        tembakanDark = new AndroidSprite(createImage("/tembakanNagaDark.png"), 38, 33);
        efekTembakanLight = new AndroidSprite(createImage("/efekLedakanNagaLight.png"), 32, 31);
        efekTembakanDark = new AndroidSprite(createImage("/efekLedakanNagaDark.png"), 34, 33);
        barHp = createImage("/ui/BaseBar.png");
    }

    public void informSearchError(String[] s){
        transisiState = 14;
        error = s;
    }

    private PetDisplayPhoto petDisplay;
    /**********************************************************************
     ** UNTUK BATTLE
     */
    private Shoot shoot;
    private boolean isClient;
    private int xBatu, xSemak, xTanah, totExp;
    private int xObstacle[];
    private int tipeObstacle[];
    private int cageChosen;

    private int efekCondition;

    private int nBattle;
    private AndroidSprite bintang;
    private AndroidSprite tembakanApi;
    private AndroidSprite tembakanListrik;
    private AndroidSprite tembakanAir;
    private AndroidSprite tembakanDaun;
    private AndroidSprite tembakanSky, tembakanBatu;
    private AndroidSprite efekApi, efekListrik, efekAir, efekDaun, efekTembakanSky, efekTembakanBatu;

    private AndroidSprite tembakanLight, tembakanDark, efekTembakanLight, efekTembakanDark;

    private Image bgKandang;

    private Image barHp;
    private AndroidSprite bayiJalanFoe;
    private AndroidSprite bayiSakitFoe;
    private AndroidSprite bayiJalan;
    private AndroidSprite bayiSakit;
    private String version;

    /**
     * Shared counters and temporaries: several touch methods and the battle setup overwrite i, so
     * none of them may run inside another's loop over i.
     */
    private int i,j;
}
