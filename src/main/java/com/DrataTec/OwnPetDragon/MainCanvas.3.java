package com.DrataTec.OwnPetDragon;

import android.hardware.SensorEventListener;
import android.util.Log;
import android.widget.TextView;
import com.engine.Game;
import com.engine.Graphics;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidSprite;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class MainCanvas extends Screen implements TextView.OnEditorActionListener, SensorEventListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    private Game parent;
    private Graphics gImage;
    private int w;
    private int h;
    private int i;
    private int mw;
    private int[] rgbPixel;
    private int[] rgbBack;
    private int opacity;
    private int opacityTransisi;
    private int transisiState;
    private int xPressed;
    private int yPressed;
    private int xReleased;
    private int yReleased;
    private AndroidSprite emot;
    private Image baseEmot;
    private Image bgKandang;
    private AndroidSprite bayiSakit;
    private AndroidSprite bayiHappy;
    private AndroidSprite bayiIdle;
    private AndroidSprite bayiTidur;
    private int xKandang;
    private Pet pet;
    private String nama;
    private BalonVideo balonVideo;
    private AndroidSprite[] balon;
    private AndroidSprite[] efekBalon;
    private int[] udahBeli;
    private int nUdahBeli;
    private boolean unlockCoupon;
    private boolean holdingPet;
    private int startX;
    private int startY;
    private Image[] statusBar;
    private int[] xBar;
    private int[] vBar;
    private int[] batas;
    private int timeWanted;
    private int versionData;
    private ObjectOutputStream fileWriter;
    private ObjectInputStream fileReader;

    //for BB
    private int nWinB;
    private int nLoseB;
    private int nRaised;
    private boolean[] speciesGet;
    
    //ItemGame
    private int nDNA;
    private int nCrystal;
    
    //temporary
    private int sTipe;
    private int sHappy;
    private int sMaxH;
    private int sEnergy;
    private int sMaxE;
    private int sClean;
    private int sMaxC;
    private int sLevel;
    private int sExp;
    private long sWaktuLahir;
    private long sStartEmpty;
    private long sStartSick;
    private int sStr;
    private int sAgi;
    private String sNama;
    private long sLastPlay;
    private int sDef;
    private int sIntel;
    private int sHp;
    private int sTough;
    private int sSmart;
    private int bestWave;
    private int nWinBS;
    private int nLoseBS;
    private int nNaga;
    
    //for boxes
    private boolean adaSlot1;
    private boolean adaSlot2;
    private boolean adaSlot3;
    private boolean adaSlot4;
    private boolean adaSlot5;
    /**
     * Index k holds slot k+1, and -1 means the slot is empty.
     */
    private int[] sTipeBox;
    private String[] sNamaBox;
    private int[] sLevelBox;

    
    private void loadDataBB()
    {
        try
        {
            //try to load the game, may no be OK
            fileReader = new ObjectInputStream(parent.getContext().openFileInput("OwnPetSaveBB"));
            nWinB = fileReader.readInt();
            nLoseB = fileReader.readInt();
            nRaised = fileReader.readInt();
            // There is one flag per type, and types 0 to 59 are used directly as indices.
            speciesGet = new boolean[60];
            // Version 3 files hold 40 species flags, while version 4 and later hold 60. Below
            // version 3 no flags are read, so all 60 stay false.
            if(versionData==3)
            {
                versionData = 5; //karena speciesGet hanya memiliki 40 data, sementara total ada 60
                for(int k=0;k<40;k++)
                {
                   speciesGet[k] = fileReader.readBoolean();
                }
            }
            else if(versionData>=4)
            {
                versionData = 5;
                for(int k=0;k<60;k++)
                {
                   speciesGet[k] = fileReader.readBoolean();
                }
            }
            fileReader.close();
            saveDataVersion(); //menyimpan versi yang sudah diperbarui
        }
        catch(Exception ex)
        {
            //that means save data not found, then create a new
            versionData = 5; //pengguna versi baru, langsung data versi 5
            saveDataVersion();
            nWinB = 0;
            nLoseB = 0;
            nRaised = nNaga;
            speciesGet = new boolean[60]; //semua
            int k;
            for(k=0;k<speciesGet.length;k++)
            {
                speciesGet[k] = false;
            }
            // When there is no BB file, the species list is rebuilt from the boxes, so sTipeBox
            // and nNaga must already be loaded. For example, type 23 marks 23 and also its base
            // type 20. Types must be below 60 to index the array.
            for(k=0;k<sTipeBox.length;k++)
            {
                if(sTipeBox[k]!=-1)
                {
                    speciesGet[sTipeBox[k]] = true; 
                    if(sTipeBox[k]%10>0) //bukan dewasa
                    {
                        speciesGet[(sTipeBox[k]/10)*10] = true;
                    }
                }
            }
            saveDataBB();
        }
    }
    
    private void loadDataInApp()
    {
        try
        {
            //try to load the game, may no be OK
            fileReader = new ObjectInputStream(parent.getContext().openFileInput("OwnPetSaveDataItemGame"));
            nDNA = fileReader.readInt();
            nCrystal = fileReader.readInt();
            fileReader.close();
        }
        catch(Exception ex)
        {
            //that means save data not found, then create a new
            nDNA = 0;
            nCrystal = 0;
        }
    }
    
    private void loadDataBeli()
    {
        try
        {
            fileReader = new ObjectInputStream(parent.getContext().openFileInput("OwnPetSaveData"));
            // nUdahBeli is only incremented here, so it must start at 0. Index 0 is never counted,
            // and only the value 1 counts.
            udahBeli[0] = fileReader.readInt();
            udahBeli[1] = fileReader.readInt();
            if(udahBeli[1]==1)
            {
                nUdahBeli++;
            }
            udahBeli[2] = fileReader.readInt();
            if(udahBeli[2]==1)
            {
                nUdahBeli++;
            }
            udahBeli[3] = fileReader.readInt();
            if(udahBeli[3]==1)
            {
                nUdahBeli++;
            }
            udahBeli[4] = fileReader.readInt();
            if(udahBeli[4]==1)
            {
                nUdahBeli++;
            }
            if(unlockCoupon)
            {
                nUdahBeli = 0;
                Log.d("AAAA", "" +nUdahBeli);
            }
            fileReader.close();
        }
        catch(Exception ex)
        {
            //that means save data not found, then create a new
            udahBeli = new int[]{1,0,0,0,0};
            nUdahBeli = 0;
        }
    }
    
    private void saveDataBeli()
    {
        try
        {
            // Mode 0 is Context.MODE_PRIVATE, which overwrites the file. The write order must
            // match loadDataBeli.
            fileWriter = new ObjectOutputStream(parent.getContext().openFileOutput("OwnPetSaveData", 0));
            fileWriter.writeInt(udahBeli[0]);
            fileWriter.writeInt(udahBeli[1]);
            fileWriter.writeInt(udahBeli[2]);
            fileWriter.writeInt(udahBeli[3]);
            fileWriter.writeInt(udahBeli[4]);
            fileWriter.close();
        }
        catch(Exception ex)
        {
        }
    }
    
    private void deleteSlot(String saveSlot)
    {
        parent.getContext().deleteFile(saveSlot);
        // Only these five names clear a slot flag. Any other name only deletes the file.
        if(saveSlot.compareTo("OwnPetSaveSlot1")==0)
        {
            adaSlot1 = false;
        }
        else if(saveSlot.compareTo("OwnPetSaveSlot2")==0)
        {
            adaSlot2 = false;
        }
        else if(saveSlot.compareTo("OwnPetSaveSlot3")==0)
        {
            adaSlot3 = false;
        }
        else if(saveSlot.compareTo("OwnPetSaveSlot4")==0)
        {
            adaSlot4 = false;
        }
        else if(saveSlot.compareTo("OwnPetSaveSlot5")==0)
        {
            adaSlot5 = false;
        }
    }
    
    private void saveSlot(String slotSave)
    {
        try
        {
            fileWriter = new ObjectOutputStream(
                                parent.getContext()
                                    .openFileOutput(slotSave, 0));
            // The field order written here is the slot file format. loadDataSlot reads all of it
            // in the same order, and loadDataSlotBox reads only the first fourteen fields, so new
            // fields may only be appended after nLoseBS.
            fileWriter.writeInt(pet.tipe);
            fileWriter.writeInt(pet.happines);
            fileWriter.writeInt(pet.maxHappiness);
            fileWriter.writeInt(pet.energy);
            fileWriter.writeInt(pet.maxEnergy);
            fileWriter.writeInt(pet.cleanliness);
            fileWriter.writeInt(pet.maxCleanliness);
            fileWriter.writeInt(pet.level);
            fileWriter.writeInt(pet.exp);
            fileWriter.writeLong(pet.waktuLahir);
            fileWriter.writeLong(pet.startEmpty);
            fileWriter.writeInt(pet.str);
            fileWriter.writeInt(pet.agi);
            fileWriter.writeUTF(nama);
            fileWriter.writeLong(System.currentTimeMillis());
            fileWriter.writeLong(pet.startSick);
            fileWriter.writeInt(pet.def);
            fileWriter.writeInt(pet.intel);
            fileWriter.writeInt(pet.maxHp);
            fileWriter.writeInt(pet.tough);
            fileWriter.writeInt(pet.smart);
            fileWriter.writeInt(bestWave);
            fileWriter.writeInt(nWinBS);
            fileWriter.writeInt(nLoseBS);
            fileWriter.close();
        }
        catch(Exception ex)
        {
            //some error occured at saving
        }
    }
    
    private boolean loadDataSlotBox(String saveName, int idx)
    {
        try
        {
            //try to load the game, may no be OK
            fileReader = new ObjectInputStream(parent.getContext().openFileInput(saveName));
            // This reads only type, level and name. The six ints after type are happiness through
            // maxCleanliness, and the int, two longs and two ints after level are exp, waktuLahir,
            // startEmpty, str and agi, skipped to reach the name.
            sTipeBox[idx] = fileReader.readInt();
            fileReader.readInt();
            fileReader.readInt();
            fileReader.readInt();
            fileReader.readInt();
            fileReader.readInt();
            fileReader.readInt();
            sLevelBox[idx] = fileReader.readInt();
            fileReader.readInt();
            fileReader.readLong();
            fileReader.readLong();
            fileReader.readInt();
            fileReader.readInt();
            sNamaBox[idx] = fileReader.readUTF();
            fileReader.close();
            return true;
        }
        catch(Exception ex)
        {
            //that means save data not found, the slot is empty
            sTipeBox[idx] = -1;
            return false;
        }
    }
    
    private void loadDataSlot1Box()
    {
        adaSlot1 = loadDataSlotBox("OwnPetSaveSlot1", 0);
    }
    private void loadDataSlot2Box()
    {
        adaSlot2 = loadDataSlotBox("OwnPetSaveSlot2", 1);
    }
    private void loadDataSlot3Box()
    {
        adaSlot3 = loadDataSlotBox("OwnPetSaveSlot3", 2);
    }
    private void loadDataSlot4Box()
    {
        adaSlot4 = loadDataSlotBox("OwnPetSaveSlot4", 3);
    }
    private void loadDataSlot5Box()
    {
        adaSlot5 = loadDataSlotBox("OwnPetSaveSlot5", 4);
    }
    
    private void loadDataSlot(String slotSave)
    {
        try
        {
            //try to load the game, may no be OK
            fileReader = new ObjectInputStream(parent.getContext().openFileInput(slotSave));
            sTipe = fileReader.readInt();
            sHappy = fileReader.readInt();
            sMaxH = fileReader.readInt();
            sEnergy = fileReader.readInt();
            sMaxE = fileReader.readInt();
            sClean = fileReader.readInt();
            sMaxC = fileReader.readInt();
            sLevel = fileReader.readInt();
            sExp = fileReader.readInt();
            sWaktuLahir = fileReader.readLong();
            sStartEmpty = fileReader.readLong();
            sStr = fileReader.readInt();
            sAgi = fileReader.readInt();
            sNama = fileReader.readUTF();
            sLastPlay = fileReader.readLong();
            sStartSick = fileReader.readLong();
            sDef = fileReader.readInt();
            sIntel = fileReader.readInt();
            sHp = fileReader.readInt();
            sTough = fileReader.readInt();
            sSmart = fileReader.readInt();
            bestWave = fileReader.readInt();
            nWinBS = fileReader.readInt();
            nLoseBS = fileReader.readInt();
            fileReader.close();
        }
        catch(Exception ex)
        {
        }
    }
    
    @Override
    protected void pointerReleased(int x, int y)
    {
        // -1 in the pressed and start fields means no touch is in progress. The release point is
        // kept for hit tests.
        xReleased = x;
        yReleased = y;
        xPressed = -1;
        yPressed = -1;
        startX = -1;
        startY = -1;
        holdingPet = false;
    }

    @Override
    protected void pointerDragged(int x, int y)
    {
        // The start point stays where the press began, so the drag distance can be measured
        // against it.
        xPressed = x;
        yPressed = y;
    }

    @Override
    protected void pointerPressed(int x, int y)
    {
        xPressed = x;
        yPressed = y;
        startX = x;
        startY = y;
    }

    private boolean drawSetengahDarkening()
    {
        // Alpha sits in the top byte and rises by 63 per frame. From 0 it reaches 189 on the third
        // call, which passes 180, so rgbBack is drawn and the fade reports done.
        opacityTransisi += 63;
        opacity = (opacityTransisi << 24);
        // rgbPixel must hold w*h pixels, because it is drawn with scan length w over a w by h
        // area.
        for (i = 0; i < rgbPixel.length; i++)
        {
            rgbPixel[i] = opacity;
        }
        if (opacityTransisi >= 180)
        {
            gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
            return true;

        }
        else
        {
            gImage.drawRGB(rgbPixel, 0, w, 0, 0, w, h, true);
            return false;
        }
    }

    private boolean drawDarkening()
    {
        // From 0 the values run 63, 126, 189, 252, and then 315 on the fifth call. That passes
        // 255, so a solid rect is drawn instead of the pixel buffer.
        opacityTransisi += 63;
        opacity = (opacityTransisi << 24);
        for (i = 0; i < rgbPixel.length; i++)
        {
            rgbPixel[i] = opacity;
        }
        if (opacityTransisi >= 255)
        {
            gImage.drawRect(0, 0, w, h, 0);
            return true;
        }
        else
        {
            gImage.drawRGB(rgbPixel, 0, w, 0, 0, w, h, true);
            return false;
        }
    }

    private boolean drawLightening()
    {
        // The fade is done once alpha reaches 0 or less. From 315 that happens on the fifth call,
        // with nothing drawn on that frame.
        opacityTransisi -= 63;
        opacity = (opacityTransisi << 24);
        for (i = 0; i < rgbPixel.length; i++)
        {
            rgbPixel[i] = opacity;
        }
        if (opacityTransisi > 0)
        {
            gImage.drawRGB(rgbPixel, 0, w, 0, 0, w, h, true);
            return false;
        }
        else
        {
            return true;
        }
    }

    private boolean drawSetengahLightening()
    {
        // This stops as soon as alpha drops to 180 or below, drawing nothing on that frame.
        opacityTransisi -= 63;
        opacity = (opacityTransisi << 24);
        for (i = 0; i < rgbPixel.length; i++)
        {
            rgbPixel[i] = opacity;
        }
        if (opacityTransisi > 180)
        {
            gImage.drawRGB(rgbPixel, 0, w, 0, 0, w, h, true);
            return false;
        }
        else
        {
            return true;
        }
    }

    private void drawBg()
    {
        gImage.drawImage(bgKandang, xKandang, 8);
        // The cage scrolls against the pet's centre and is clamped to between -160 and 0. With mw
        // 120 and the pet centred at 100, the result is 120+20-200 = -60. The image was already
        // drawn with the previous frame's value.
        xKandang = mw + (mw - (pet.x + pet.width / 2)) - 200;
        if (xKandang > 0)
        {
            xKandang = 0;
        }
        if (xKandang < -160)
        {
            xKandang = -160;
        }
        if (balonVideo != null)
        {
            if (balonVideo.state == 0)
            {
                balon[balonVideo.warna].setRefPixelPosition(balonVideo.x + xKandang, balonVideo.y);
                balon[balonVideo.warna].nextFrame();
                balon[balonVideo.warna].paint(gImage);
                balonVideo.act();
                // The hit box is 32 by 64 pixels at the balloon's screen position. It tests the
                // last release point, which stays set until the next release.
                if (xReleased >= balonVideo.x + xKandang && xReleased <= balonVideo.x + xKandang + 32
                        && yReleased >= balonVideo.y && yReleased <= balonVideo.y + 64)
                {
                    balonVideo.state = 1;
                }
                // These bounds are in cage coordinates. A balloon that leaves without being hit
                // resets timeWanted.
                if (balonVideo.x <= -100 || balonVideo.x >= 500)
                {
                    balonVideo = null;
                    timeWanted = 0;
                }
            }
            else
            {
                efekBalon[balonVideo.warna].setRefPixelPosition(balonVideo.x + xKandang, balonVideo.y);
                efekBalon[balonVideo.warna].nextFrame();
                efekBalon[balonVideo.warna].paint(gImage);
                // The pop effect plays until frame 2, and then the balloon is removed and
                // transisiState is set to -51.
                if(efekBalon[balonVideo.warna].getFrame()==2)
                {
                    balonVideo = null;
                    transisiState = -51;
                }
            }
        }
    }

    private void drawEnergyBar(int y)
    {
        gImage.drawImage(statusBar[0], xBar[0], y - 3, 0);
        // The fill width is energy*50/maxEnergy, so maxEnergy must be non-zero. For example, 30 of
        // 60 gives 25 pixels. The three rects at y+10, y+11 and y+13 form one 4-pixel-high bar.
        gImage.drawRect(xBar[0] + 22, y + 10, (pet.energy * 50) / pet.maxEnergy, 1, 16775065);
        gImage.drawRect(xBar[0] + 22, y + 11, (pet.energy * 50) / pet.maxEnergy, 2, 16763955);
        gImage.drawRect(xBar[0] + 22, y + 13, (pet.energy * 50) / pet.maxEnergy, 1, 11042563);
    }

    private void drawHappyBar(int y)
    {
        gImage.drawImage(statusBar[1], xBar[1], y - 3, 0);
        // The width is happines*50/maxHappiness, which is 0 to 50 pixels while happines stays
        // within its max.
        gImage.drawRect(xBar[1] + 22, y + 10, (pet.happines * 50) / pet.maxHappiness, 1, 16369886);
        gImage.drawRect(xBar[1] + 22, y + 11, (pet.happines * 50) / pet.maxHappiness, 2, 15756969);
        gImage.drawRect(xBar[1] + 22, y + 13, (pet.happines * 50) / pet.maxHappiness, 1, 11220074);
    }

    private void drawCleanBar(int y)
    {
        gImage.drawImage(statusBar[2], xBar[2], y - 3, 0);
        // The width is cleanliness*50/maxCleanliness, which is 0 to 50 pixels while cleanliness
        // stays within its max.
        gImage.drawRect(xBar[2] + 22, y + 10, (pet.cleanliness * 50) / pet.maxCleanliness, 1, 12449660);
        gImage.drawRect(xBar[2] + 22, y + 11, (pet.cleanliness * 50) / pet.maxCleanliness, 2, 8043047);
        gImage.drawRect(xBar[2] + 22, y + 13, (pet.cleanliness * 50) / pet.maxCleanliness, 1, 5141788);
    }

    private void drawAtas()
    {
        drawBackgroundBata();
        drawEnergyBar(198);
        drawHappyBar(198);
        drawCleanBar(198);
        for (i = 0; i < xBar.length; i++)
        {
            // Each bar slides left faster each frame, moving 0, 10, 20 and so on, until it stops
            // at batas.
            xBar[i] -= vBar[i];
            vBar[i] += 10;
            if (xBar[i] < batas[i])
            {
                xBar[i] = batas[i];
                vBar[i] = 0;
            }
            // A bar still right of mw holds back the bars after it, so they enter one after
            // another.
            if (xBar[i] > mw)
            {
                break;
            }
        }
    }

    private void drawDiePet(int x, int y)
    {
        bayiSakit.setTransform(0);
        bayiSakit.setRefPixelPosition(x, y);
        bayiSakit.nextFrame();
        bayiSakit.paint(gImage);
    }

    private void drawHappyPet(int x, int y)
    {
        bayiHappy.setTransform(0);
        bayiHappy.setRefPixelPosition(x, y);
        bayiHappy.nextFrame();
        bayiHappy.paint(gImage);
    }

    private String getCondition(int condition)
    {
        // An unknown code gives an empty string.
        String res = "";
        switch (condition)
        {
            case 0:
            {
                res = "Angry";
            }
            break;
            case 1:
            {
                res = "Happy";
            }
            break;
            case 2:
            {
                res = "Sick";
            }
            break;
            case 3:
            {
                res = "Sleep";
            }
            break;
            case 4:
            {
                res = "Hungry";
            }
            break;
            case 5:
            {
                res = "Idle";
            }
            break;
        }
        return res;
    }

    private void drawPetCondition(int condition, int x, int y)
    {
        switch (condition)
        {
            case 1:
            {
                drawHappyPet(x, y);
            }
            break;
            case 3:
            {
                bayiTidur.setTransform(0);
                bayiTidur.setRefPixelPosition(x, y);
                bayiTidur.nextFrame();
                bayiTidur.paint(gImage);
            }
            break;
            case 5:
            {
                bayiIdle.setTransform(0);
                bayiIdle.setRefPixelPosition(x, y);
                bayiIdle.nextFrame();
                bayiIdle.paint(gImage);
            }
            break;
            // Angry, sick and hungry all share the sick sprite.
            default:
            {
                drawDiePet(x, y);
            }
            break;
        }
        if (condition != 5)
        {
            // The emoticon frame is the condition code itself, so emot frames follow the order in
            // getCondition. Idle shows no emoticon.
            drawEmoticon(x, y - pet.height, condition);
        }
    }

    private void drawEmoticon(int x, int y, int frame)
    {
        gImage.drawImage(baseEmot, x - 35, y, 0);
        // The icon sits 7 pixels right of and 2 below the bubble drawn at x-35.
        emot.setRefPixelPosition(x - 28, y + 2);
        emot.setFrame(frame);
        emot.paint(gImage);
    }
    
    private int getDiffFromBg() //untuk mengetahui selisih koordinat relatif pet dengan kordinat absolut
    {
        int res = 0;
        // The offset applies only once the pet's centre is past x 120. Otherwise it is 0.
        if(pet.x>120-pet.width/2)
        {
            res = xKandang+80;
        }
        return res;
    }
}
