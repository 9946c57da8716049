package com.DrataTec.OwnPetDragon;
import android.hardware.SensorEventListener;
import android.widget.TextView;
import com.engine.Graphics;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidGraphics;
import com.renrotia.AndroidSprite;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.Random;

/**
 * Game screen for the pet's pen. It draws the pet, its effects and droppings over a day or night
 * background.
 */
public class MainCanvas extends Screen implements TextView.OnEditorActionListener, SensorEventListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * pet.tipe packs two digits. tipe / 10 picks the background folder, and tipe % 10 is the
     * growth stage, where 0 is the baby.
     */
    private Pet pet;
    private int xKandang;
    private int[] batas;
    private AndroidSprite nagaIdle1, nagaIdle2, nagaIdle3, nagaIdle4, nagaIdle5;
    private int[] nagaShow;
    private AndroidSprite bayiIdle, bayiJalan, bayiHappy, bayiTidur, bayiSakit;
    private Image bgKandang, bayangan, bayBayi;
    private AndroidSprite[] sTai;
    private int[] sTipeBox;
    private boolean malem;
    private GameObject[] tai;
    private CoinTai[] coinTai;
    private AndroidSprite emot;
    private Image baseEmot;
    private int duit;
    private Button[] buttonBawah;
    private Image[] iconItem;
    private AndroidSprite boxBawah, iconTambahan, iconBawah;
    private AndroidSprite iconBar;
    private Image[] statusBar;
    private int[] xBar, vBar;
    private AndroidSprite sizeMeat;
    private Image papanNama;
    private Image boxUang;
    private Image iconInApp;
    private AndroidSprite efekMakan;
    private AndroidSprite efekMandi;
    private AndroidSprite efekElus;
    private AndroidSprite coin;
    private AndroidSprite efekCoin;
    private Image btnPause, btnGold;
    private AndroidSprite elementIcon;
    private Image menuAtas;
    private Image textBaby, textChild, textAdult;
    private Image papanBaru;
    private int uangDisp;
    private int xBoxUang;
    private Image fb, twit;
    private AndroidSprite btnIjoFull;
    private Image bingkaiBtnFull;
    private AndroidSprite[] balon;
    private AndroidSprite[] efekBalon;
    
    private int w;
	private int mw;
	
	private Graphics gImage;

	private int i;

    private Random acak;

    /**
     * Draws one frame of the pet, then advances its emote timer and its behaviour, and may spawn a
     * dropping. pet.act() runs after painting, so this frame shows the state from before the
     * update.
     */
    private void drawPet() {
        switch (pet.tipe % 10) {
            case 0:
                // The baby walk sprite gets 0 when facing left, but the grown branch below gives 2
                // when facing left. Keep the two mappings separate.
                if(pet.ngadepKiri)
                	bayiJalan.setTransform(0);
                else bayiJalan.setTransform(2);
                // Types whose tens digit is 4 get no shadow. The same holds in the grown branch.
                if(pet.tipe/10 != 4) gImage.drawImage(bayBayi, pet.x+pet.width/2-14+getDiffFromBg(), pet.y+pet.height-3, 0);
                switch (pet.stateAnim) {
                case 0:
                	bayiIdle.setRefPixelPosition(pet.x+getDiffFromBg(), pet.y);
            		bayiIdle.nextFrame();
                    bayiIdle.paint(gImage);
                    break;
                case 1:
                	// The hop raises the sprite by twice dLoncat, so dLoncat 3 draws it 6 px
                	// higher. The frame is picked from dLoncat rather than advanced.
                	bayiJalan.setRefPixelPosition(pet.x+getDiffFromBg(), pet.y+(pet.dLoncat*-2));
                	if(pet.dLoncat > 0) bayiJalan.setFrame(0);
                	else bayiJalan.setFrame(1);
                    bayiJalan.paint(gImage);
                    break;
                    case 2:
                    	bayiHappy.setRefPixelPosition(pet.x+getDiffFromBg(), pet.y);
                    	bayiHappy.nextFrame();
                        bayiHappy.paint(gImage);
                        break;
                    case 3:
                    	bayiTidur.setRefPixelPosition(pet.x+getDiffFromBg(), pet.y);
                    	bayiTidur.nextFrame();
                        bayiTidur.paint(gImage);
                        break;
                    case 4:
                        bayiSakit.setRefPixelPosition(pet.x+getDiffFromBg(), pet.y);
                        bayiSakit.nextFrame();
                        bayiSakit.paint(gImage);
                        break;
                    default:
                        break;
                }
                break;
            default:
            	if(pet.ngadepKiri) {
            		bayiJalan.setTransform(2);
                	bayiIdle.setTransform(2);
                    bayiHappy.setTransform(2);
                    bayiTidur.setTransform(2);
                    bayiSakit.setTransform(2);
            	}else {
            		bayiJalan.setTransform(0);
                	bayiIdle.setTransform(0);
                    bayiHappy.setTransform(0);
                    bayiTidur.setTransform(0);
                    bayiSakit.setTransform(0);
            	}
            	if(pet.tipe/10 != 4) gImage.drawImage(bayangan, pet.x+pet.width/2-29+getDiffFromBg(), pet.y+pet.height-8, 0);
                switch (pet.stateAnim) {
                    case 0:
                    	// Idle, walk and happy poses are lifted by getDiff(pet.tipe). Sleep and
                    	// sick poses below are not.
                    	bayiIdle.setRefPixelPosition(pet.x+getDiffFromBg(), pet.y-getDiff(pet.tipe));
                		bayiIdle.nextFrame();
                        bayiIdle.paint(gImage);
                        break;
                    case 1:
                    	bayiJalan.setRefPixelPosition(pet.x+getDiffFromBg(), pet.y-getDiff(pet.tipe));
                		bayiJalan.nextFrame();
                    	bayiJalan.paint(gImage);
                        break;
                    case 2:
                        bayiHappy.setRefPixelPosition(pet.x+getDiffFromBg(), pet.y-getDiff(pet.tipe));
                        bayiHappy.nextFrame();
                        bayiHappy.paint(gImage);
                        break;
                    case 3:
                    	bayiTidur.setRefPixelPosition(pet.x+getDiffFromBg(), pet.y);
                    	bayiTidur.nextFrame();
                        bayiTidur.paint(gImage);
                        break;
                    case 4:
                        bayiSakit.setRefPixelPosition(pet.x+getDiffFromBg(), pet.y);
                        bayiSakit.nextFrame();
                        bayiSakit.paint(gImage);
                        break;
                    default:
                        break;
                }
                break;
        }
		switch(pet.stateEfek) {
		case 1:
			// Each effect paints before nextFrame, so the first frame drawn is the start of the
			// sequence {4, 3, 2, 1, 0}.
			efekMakan.setRefPixelPosition(pet.x + pet.width/2 - 25+getDiffFromBg(), pet.y + pet.height - 98);
			efekMakan.paint(gImage);
			efekMakan.nextFrame();
		break;
		case 2:
			efekMandi.setRefPixelPosition(pet.x + pet.width/2 - 25+getDiffFromBg(), pet.y + pet.height - 98);
			efekMandi.paint(gImage);
			efekMandi.nextFrame();
		break;
		case 3:
			efekElus.setRefPixelPosition(pet.x + pet.width/2 - 25+getDiffFromBg(), pet.y + pet.height - 98);
			efekElus.paint(gImage);
			efekElus.nextFrame();
		break;
		}
        
        if (pet.showEmot) {
            gImage.drawImage(baseEmot, pet.x - 35+getDiffFromBg(), pet.y - 34, 0);
            emot.setRefPixelPosition(pet.x - 28+getDiffFromBg(), pet.y - 32);
            // While isSleepAwakened is above zero the emote shows frame 0 instead of the condition
            // frame. It only counts down while the emote is visible.
            if (pet.isSleepAwakened > 0) {
                pet.isSleepAwakened--;
                emot.setFrame(0);
            } else {
                emot.setFrame(pet.condition);
            }
            emot.paint(gImage);
        }
        // The emote visibility flips each time delayEmot reaches zero or below.
        pet.delayEmot--;
        if (pet.delayEmot <= 0) {
            if (pet.showEmot) {
                pet.hideEmot();
            } else {
                pet.showEmot();
            }
        }
        pet.act();
        if(pet.lastHalfHour()) {
        	// nextInt(100) gives 0..99. At cleanliness 70 only 71..99 pass, a 29% chance. At 100 a
        	// dropping never spawns.
        	if(acak.nextInt(100) > pet.getPercentageCleanliness()) trySpawnTai();
        }
    }

    /**
     * Fills the first inactive slot in tai. When all 10 are active, nothing spawns. The loop uses
     * the shared field i, so nothing called inside may loop on i.
     */
    private void trySpawnTai() {
        for (i = 0; i < tai.length; i++) {
            if (!tai[i].getActive()) {
                int aa = acak.nextInt(100);

                if (pet.tipe % 10 == 0) {
                    // Baby
                    if (aa <= 75) {
                        tai[i].activate(0, pet.x, pet.y);
                    } else {
                        tai[i].activate(1, pet.x, pet.y);
                    }
                } else if (pet.tipe % 10 >= 1 && pet.tipe % 10 <= 2) {
                    // Stages 1-2: 61% level 1, 39% level 0.
                    if (aa <= 60) {
                        tai[i].activate(1, pet.x, pet.y);
                    } else {
                        tai[i].activate(0, pet.x, pet.y);
                    }
                } else {
                    // Other stages: 0..30 gives level 2 (31%), 31..80 level 1 (50%), 81..99 level
                    // 0 (19%). The level indexes sTai.
                    if (aa <= 30) {
                        tai[i].activate(2, pet.x, pet.y);
                    } else if (aa <= 80) {
                        tai[i].activate(1, pet.x, pet.y);
                    } else {
                        tai[i].activate(0, pet.x, pet.y);
                    }
                }
                break;
            }
        }

    }
    
    /**
     * Shifts the sprite left by half its width and up by its full height from (x, y). It draws
     * nothing when the matching sTipeBox entry is -1.
     */
    private void drawPetIdle(int tipe, int x, int y) {
		switch(tipe) {
		case 0:
			if(sTipeBox[nagaShow[tipe]] != -1) {
				nagaIdle1.setRefPixelPosition(x-nagaIdle1.getWidth()/2, y-nagaIdle1.getHeight());
				nagaIdle1.nextFrame();
				nagaIdle1.paint(gImage);
			}
		break;
		case 1:
			if(sTipeBox[nagaShow[tipe]] != -1) {
				nagaIdle2.setRefPixelPosition(x-nagaIdle2.getWidth()/2, y-nagaIdle2.getHeight());
				nagaIdle2.nextFrame();
				nagaIdle2.paint(gImage);
			}
		break;
		case 2:
			if(sTipeBox[nagaShow[tipe]] != -1) {
				nagaIdle3.setRefPixelPosition(x-nagaIdle3.getWidth()/2, y-nagaIdle3.getHeight());
				nagaIdle3.nextFrame();
				nagaIdle3.paint(gImage);
			}
		break;
		case 3:
			if(sTipeBox[nagaShow[tipe]] != -1) {
				nagaIdle4.setRefPixelPosition(x-nagaIdle4.getWidth()/2, y-nagaIdle4.getHeight());
				nagaIdle4.nextFrame();
				nagaIdle4.paint(gImage);
			}
		break;
		case 4:
			if(sTipeBox[nagaShow[tipe]] != -1) {
				nagaIdle5.setRefPixelPosition(x-nagaIdle5.getWidth()/2, y-nagaIdle5.getHeight());
				nagaIdle5.nextFrame();
				nagaIdle5.paint(gImage);
			}
		break;
		}
	}
    
    /**
     * Unlike drawPetIdle, this centres the sprite on (x, y) both ways and only checks that the
     * sprite exists.
     */
    private void drawPetIdle2(int tipe, int x, int y) {
		switch(tipe) {
		case 0:
			if(nagaIdle1 != null) {
				nagaIdle1.setRefPixelPosition(x-nagaIdle1.getWidth()/2, y-nagaIdle1.getHeight()/2);
				nagaIdle1.nextFrame();
				nagaIdle1.paint(gImage, 50, 340);
			}
		break;
		case 1:
			if(nagaIdle2 != null) {
				nagaIdle2.setRefPixelPosition(x-nagaIdle2.getWidth()/2, y-nagaIdle2.getHeight()/2);
				nagaIdle2.nextFrame();
				nagaIdle2.paint(gImage, 50, 340);
			}
		break;
		case 2:
			if(nagaIdle3 != null) {
				nagaIdle3.setRefPixelPosition(x-nagaIdle3.getWidth()/2, y-nagaIdle3.getHeight()/2);
				nagaIdle3.nextFrame();
				nagaIdle3.paint(gImage, 50, 340);
			}
		break;
		case 3:
			if(nagaIdle4 != null) {
				nagaIdle4.setRefPixelPosition(x-nagaIdle4.getWidth()/2, y-nagaIdle4.getHeight()/2);
				nagaIdle4.nextFrame();
				nagaIdle4.paint(gImage, 50, 340);
			}
		break;
		case 4:
			if(nagaIdle5 != null) {
				nagaIdle5.setRefPixelPosition(x-nagaIdle5.getWidth()/2, y-nagaIdle5.getHeight()/2);
				nagaIdle5.nextFrame();
				nagaIdle5.paint(gImage, 50, 340);
			}
		break;
		}
	}

    /**
     * Builds all pen resources. pet, w, mw and gImage must already be set, because the background
     * step reads the pet's time and merges through gImage.
     */
    private void loadImageKandang(int tipePet) {
    	// The money display starts at the real amount, so it does not count up on entry.
    	uangDisp = duit;
    	xBoxUang = w+92;
    	buttonBawah = new Button[10];
		for(i = 0; i < buttonBawah.length; i++) {
			buttonBawah[i] = new Button(i);
		}
		
		// All ten buttons start with tipe equal to their index. These five are then reassigned.
		buttonBawah[9].tipe = 6;
		buttonBawah[8].tipe = 7;
		buttonBawah[7].tipe = 5;
		buttonBawah[5].tipe = 10;
		buttonBawah[6].tipe = 11;
    	
    	sTai = new AndroidSprite[3];
		sTai[0] = new AndroidSprite(createImage("tai_lv1.png"), 19, 28);
		sTai[1] = new AndroidSprite(createImage("tai_lv2.png"), 19, 28);
		sTai[2] = new AndroidSprite(createImage("tai_lv3.png"), 19, 28);

        // Fixed pools. At most 10 droppings and 20 coin drops can be active at once.
        tai = new GameObject[10];
        for (i = 0; i < tai.length; i++) {
            tai[i] = new GameObject();
        }
        
        coinTai = new CoinTai[20];
        for(i = 0; i < coinTai.length; i++) {
        	coinTai[i] = new CoinTai(0);
        }
        iconInApp = createImage("/dragonLab.png");
        iconItem = new Image[4];
        iconItem[0] = createImage("/sackOfCoins.png");
        iconItem[1] = createImage("/bagOfCoins.png");
        iconItem[2] = createImage("/dragonDNA.png");
        iconItem[3] = createImage("/dragoncrystal.png");
        baseEmot = createImage("/emotBase.png");
        emot = new AndroidSprite(createImage("/emotGambar.png"), 26, 24);
        boxBawah = new AndroidSprite(createImage("/ui/btn_base_baru.png"), 43, 43);
    	iconTambahan = new AndroidSprite(createImage("/ui/icon_gold_lab.png"), 33, 33);
    	iconBawah = new AndroidSprite(createImage("/icongameplay.png"), 33, 33);
		Image barMood = createImage("/ui/barMood.png");
		Image barEnergy = createImage("/ui/barEnergy.png");
		Image barClean = createImage("/ui/barHygiene.png");
		// The order is energy, mood, hygiene. xBar and vBar are parallel arrays in that same
		// order.
		statusBar = new Image[]{barEnergy, barMood, barClean};
		xBar = new int[]{w, w, w};
		vBar = new int[]{40, 40, 40}; 
		batas = new int[]{1, mw-38, w-77};
		boxUang = createImage("/bar_uang.png");
		elementIcon = new AndroidSprite(createImage("/ui/element.png"), 23, 24);
		menuAtas = createImage("/ui/menuAtas.png");
		textBaby = createImage("/ui/text_baby.png");
		textChild = createImage("/ui/text_child.png");
		textAdult = createImage("/ui/text_adult.png");
		iconBar = new AndroidSprite(createImage("/iconbar.png"), 17, 18);
		sizeMeat = new AndroidSprite(createImage("/smlx.png"), 7, 11);
		papanNama = createImage("/boxnamadanduit.png");
		papanBaru = createImage("/ui/bar_polos.png");
		efekMakan = new AndroidSprite(createImage("/efekEnergi.png"), 60, 98);
		efekMakan.setFrameSequence(new int[] { 4, 3, 2, 1, 0});
		efekElus = new AndroidSprite(createImage("/efekSenang.png"), 60, 98);
		efekElus.setFrameSequence(new int[] { 4, 3, 2, 1, 0});
		efekMandi = new AndroidSprite(createImage("/efekTakoTribeDoctor.png"), 60, 98);
		efekMandi.setFrameSequence(new int[] { 4, 3, 2, 1, 0});
		coin = new AndroidSprite(createImage("/coin.png"), 15, 15);
    	// Each coin frame is doubled, so the spin holds every frame for two ticks, 8 ticks per
    	// cycle. efekCoin takes 6 ticks.
    	coin.setFrameSequence(new int[]{0, 0, 1, 1, 2, 2, 3, 3});
    	efekCoin = new AndroidSprite(createImage("/efekTouchCoin.png"), 16, 22);
    	efekCoin.setFrameSequence(new int[]{0, 0, 1, 1, 2, 2});
    	btnPause = createImage("/btnPause.png");
    	btnGold = createImage("/btnFreeGold.png");
		bayangan = createImage("/bayangan.png");
		bayBayi = createImage("/bayangan-bayi.png");
		fb = createImage("/btnFB.png");
		twit = createImage("/btnTwitter.png");
		btnIjoFull = new AndroidSprite(createImage("/ui/btn_cheer_bluetooth.png"), 92, 37);
		bingkaiBtnFull = createImage("/ui/case_btn_cheer_bluetooth.png");
		balon = new AndroidSprite[3];
		balon[0] = new AndroidSprite(createImage("/ui/balonVideo1.png"), 32, 64);
		balon[1] = new AndroidSprite(createImage("/ui/balonVideo2.png"), 32, 64);
		balon[2] = new AndroidSprite(createImage("/ui/balonVideo3.png"), 32, 64);
		efekBalon = new AndroidSprite[3];
		efekBalon[0] = new AndroidSprite(createImage("/ui/efekBalonPecah1.png"), 50, 70);
		efekBalon[1] = new AndroidSprite(createImage("/ui/efekBalonPecah2.png"), 50, 70);
		efekBalon[2] = new AndroidSprite(createImage("/ui/efekBalonPecah3.png"), 50, 70);
		
		bgKandang = loadBgKandang(tipePet);
		xKandang = mw - 200;
    }

    /**
     * Loads the background for tipePet / 10. As a side effect it sets malem, which records whether
     * the night image was chosen.
     */
    private Image loadBgKandang(int tipePet) {
        Image x = null;
        Image y = null;
        String nameFile = getType(tipePet / 10);
        nameFile = nameFile.toLowerCase();
        int time = pet.getTime();

        // Only types below 40 have a BgBawah layer merged into the sky image. From 40 up the
        // single image is used as is.
        if (tipePet < 40) {
            x = createImage(nameFile + "/BgBawah.png");
        }

        // day background from 6 to 18, night background otherwise
        if (time >= 6 && time < 18) {
            nameFile += "/BgSiang.png";
            malem = false;
        } else {
            nameFile += "/BgMalam.png";
            malem = true;
        }
        y = createImage(nameFile);

        if (x != null) {
        	y = ((AndroidGraphics)gImage).mergeImage(y, x, true);
        }

        return y;
    }

    /**
     * Gives pixel widths by full type code, and unlisted codes give 0. Babies up to 50 get 27, or
     * 29 for tens digit 5. Baby codes 60 and 70 skip that rule and take their widths from the
     * switch.
     */
    private int getWidthPet(int tipePet) {
        int res = 0;

        if (tipePet % 10 == 0 && tipePet <= 50) {
            if (tipePet / 10 == 5) {
                res = 29;
            } else {
                res = 27;
            }
        }
        switch (tipePet) {
            case 1:
                res = 70;
                break;
            case 2:
                res = 50;
                break;
            case 3:
                res = 83;
                break;
            case 4:
                res = 70;
                break;
            case 5:
                res = 75;
                break;
            case 11:
                res = 52;
                break;
            case 12:
                res = 50;
                break;
            case 13:
                res = 62;
                break;
            case 14:
                res = 82;
                break;
            case 15:
                res = 67;
                break;
            case 21:
                res = 53;
                break;
            case 22:
                res = 50;
                break;
            case 23:
                res = 66;
                break;
            case 24:
                res = 83;
                break;
            case 25:
                res = 81;
                break;
            case 31:
                res = 62;
                break;
            case 32:
                res = 50;
                break;
            case 33:
                res = 86;
                break;
            case 34:
                res = 73;
                break;
            case 35:
                res = 77;
                break;
            case 41:
                res = 65;
                break;
            case 42:
                res = 53;
                break;
            case 43:
                res = 102;
                break;
            case 44:
                res = 73;
                break;
            case 45:
                res = 71;
                break;
            case 51:
                res = 90;
                break;
            case 52:
                res = 54;
                break;
            case 53:
                res = 127;
                break;
            case 54:
                res = 80;
                break;
            case 55:
                res = 73;
                break;
            case 60:
                res = 37;
                break;
            case 61:
                res = 67;
                break;
            case 62:
                res = 55;
                break;
            case 63:
                res = 119;
                break;
            case 64:
                res = 81;
                break;
            case 65:
                res = 69;
                break;
            case 70:
                res = 38;
                break;
            case 71:
                res = 82;
                break;
            case 72:
                res = 65;
                break;
            case 73:
                res = 114;
                break;
            case 74:
                res = 95;
                break;
            case 75:
                res = 72;
                break;
        }

        return res;

    }

    /**
     * Maps codes 0..5 to names. Any other value gives an empty string.
     */
    private String getKind(int tipePet) {
        String res = "";

        switch (tipePet) {
            case 0:
                res = "baby";
                break;
            case 1:
                res = "good";
                break;
            case 2:
                res = "average";
                break;
            case 3:
                res = "perfect";
                break;
            case 4:
                res = "ancient";
                break;
            case 5:
                res = "mutant";
                break;
        }

        return res;
    }

	
}
