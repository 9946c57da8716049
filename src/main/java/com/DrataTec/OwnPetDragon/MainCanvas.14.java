package com.DrataTec.OwnPetDragon;

import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.widget.TextView;
import com.engine.Graphics;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidImage;
import com.renrotia.AndroidSprite;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.Calendar;
import java.util.Date;

public class MainCanvas extends Screen implements TextView.OnEditorActionListener,
		SensorEventListener,GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener{
	private Image bayangan,photo,
	potDuit,slotHati,btnPause;
	
	private AndroidSprite coin,hati,boxBawah,iconBawah,sizeMeat;
	
	private AndroidSprite efekCoin;
	
	private CoinTako coinT[];
	
	private clsFont textBtn,putih,textKuningMuda;
	
	private NagaCave naga;
	
	private Tako nagaJump;
	
	private Pilot nagaFly;
	
	private Pet pet;
	
	private Image bayBayi,iBayiBattleNaga,iBayiPetNaga,barItem,nagaJumpFly;
	private AndroidSprite nagaUp,nagaDown,
	bayiIdle,bayiHappy,bayiJalan,bayiTidur,bayiDamaged,bayiSakit;
	private ObsCave obsCave[];
	private Image obsImage[];
	//Photo Process
	private CameraPhoto camera;
	private PetDisplayPhoto petDisplay;
	private int yScroll;
	
	private Calendar now;
	
	private Image petToDraw;
	
	private Image bayToDraw;
	
	private int thn,bln,tgl,jam,menit,detik,ctP,sizePet,
		w,h,mw,mh;
	
	private boolean onBayangan;
	
	private String lokasiSave,nama;
	
	private int stateActPet;
	
	private AndroidSprite petToDrawS;

	private MyImage resizer;
	
	private Graphics gImage;
	
	private int i,l,timePlay,transisiState;
	
	private int nagaShowTerpaksa[],sLevelBox[],sTipeBox[],udahBeli[];
	
	private String sNamaBox[];
	
	private void drawDepanJump(){
		coin.setRefPixelPosition(0, 0);
		coin.setFrame(0);
		coin.paint(gImage);
		
		//Font depends on the time of day
		if(timePlay>=6&&timePlay<18){
			textBtn.drawString(""+nagaJump.nCoin, 20, 3);
			textBtn.drawStringCenter(""+nagaJump.yTempuh, mw, 3);
		}else{
			putih.drawString(""+nagaJump.nCoin, 20, 3);
			putih.drawStringCenter(""+nagaJump.yTempuh, mw, 3);
		}
		gImage.drawImage(btnPause, w-25, 4, 0);
	}
	
	private void drawCoinT(){
		for (i = 0; i < coinT.length; i++) {
			if(coinT[i].isActive){
				switch(coinT[i].state){
				case 0:
					coin.setRefPixelPosition(coinT[i].x, coinT[i].y);
					coin.setFrame(coinT[i].cIdx);
					coin.paint(gImage);
					break;
				case 1:
					efekCoin.setRefPixelPosition(coinT[i].x, coinT[i].y);
					efekCoin.setFrame(coinT[i].cIdx);
					efekCoin.paint(gImage);
					break;
				}
				// act() runs after drawing, so a state change shows on the next pass. State 0
				// draws the coin and state 1 draws the pickup effect.
				coinT[i].act();
			}
		}
	}
	
	private void drawDepanJetpack(){
		gImage.drawImage(barItem, 0, 6, 0);
		gImage.drawImage(potDuit, 5, 10, 0);
		// In this layout, x positions use h and y positions use w.
		gImage.drawRegion(barItem, 0, 0, 128, 30, 2, h-128, 6, 0);
		putih.drawString(""+nagaFly.coin, 32, 18);
		
		//Life slots
		for (i = 0; i < 3; i++) {
			gImage.drawImage(slotHati, mh-30+i*20, 8, 0);
			if(i<nagaFly.life){
				hati.setRefPixelPosition(mh-29+i*20, 9);
				hati.setFrame(0);
				hati.paint(gImage);
			}
		}
		putih.drawStringRight("DISTANCE:", h-2, 6);
		putih.drawStringRight(nagaFly.distance+" M", h-2, 23);
		gImage.drawImage(btnPause, h-30, w-30, 0);
	}
	
	/**
	 * Species whose id ends in 0 cost 150 to cure; every other species costs 500.
	 */
	private int cureIll(){
		return (pet.tipe%10==0)?150:500;
	}
	
	/**
	 * Species ids are grouped in tens: the tens digit is the element index used by getType, and
	 * the units digit 0 to 5 picks the species within that element. For example, 23 gives TIDEON,
	 * a WATER species. Ids outside the table return an empty string.
	 */
	private String getSpecies(int tipe) {
		String ket = "";

		switch (tipe) {
			case 0:
				ket = "FIREGON";
				break;
			case 1:
				ket = "FLAMEGON";
				break;
			case 2:
				ket = "OGREON";
				break;
			case 3:
				ket = "BLAZEON";
				break;
			case 4:
				ket = "ISMENION";
				break;
			case 5:
				ket = "LIZARDON";
				break;

			case 10:
				ket = "LIGHTNON";
				break;
			case 11:
				ket = "THUNDRON";
				break;
			case 12:
				ket = "GOBLION";
				break;
			case 13:
				ket = "BRATTLEON";
				break;
			case 14:
				ket = "PYTHON";
				break;
			case 15:
				ket = "BOLTON";
				break;

			case 20:
				ket = "WATERON";
				break;
			case 21:
				ket = "OCEON";
				break;
			case 22:
				ket = "KAPPAEON";
				break;
			case 23:
				ket = "TIDEON";
				break;
			case 24:
				ket = "HYDRON";
				break;
			case 25:
				ket = "FORDON";
				break;

			case 30:
				ket = "FORESTON";
				break;
			case 31:
				ket = "LEAFON";
				break;
			case 32:
				ket = "PIXON";
				break;
			case 33:
				ket = "WEALDON";
				break;
			case 34:
				ket = "LADON";
				break;
			case 35:
				ket = "KOMODON";
				break;

			case 40:
				ket = "SKYON";
				break;
			case 41:
				ket = "AIRON";
				break;
			case 42:
				ket = "HARPON";
				break;
			case 43:
				ket = "CIRRON";
				break;
			case 44:
				ket = "INTORTUSON";
				break;
			case 45:
				ket = "CLOUDON";
				break;

			case 50:
				ket = "ROCKON";
				break;
			case 51:
				ket = "STONEON";
				break;
			case 52:
				ket = "PEBBLON";
				break;
			case 53:
				ket = "BOULDRON";
				break;
			case 54:
				ket = "CANYON";
				break;
			case 55:
				ket = "AKIKON";
				break;

			case 60:
				ket = "LIGHTON";
				break;
			case 61:
				ket = "RAYGON";
				break;
			case 62:
				ket = "TRANGON";
				break;
			case 63:
				ket = "BRIGHTON";
				break;
			case 64:
				ket = "SHINEON";
				break;
			case 65:
				ket = "CRINGON";
				break;

			case 70:
				ket = "DARKON";
				break;
			case 71:
				ket = "PITCHON";
				break;
			case 72:
				ket = "GLAPON";
				break;
			case 73:
				ket = "HELLON";
				break;
			case 74:
				ket = "DRAKON";
				break;
			case 75:
				ket = "BLEKON";
				break;
		}

		return ket;
	}
	
	private void drawCage(int idxCage){
		// Each cage is a 150 px band, and text is clipped to y 50 to 340. For example, cage 2 with
		// yScroll 0 puts its label at 350, so it is hidden.
		textKuningMuda.drawStringMuter("AREA "+(idxCage+1), 25, idxCage*150+50+yScroll, 50, 340);
		//Lines are only drawn inside the visible scroll area
		if(idxCage*150+68+yScroll>=50&&idxCage*150+68+yScroll<=340){
			gImage.drawRect(20, idxCage*150+68+yScroll, w-40, 2, 0xffffff);
		}
		
		if(adaSlot(idxCage)){
			putih.drawStringMuter(""+sNamaBox[idxCage].toUpperCase(), mw+2, idxCage*150+90+yScroll, 50, 340);
			drawPetIdle2(nagaShowTerpaksa[idxCage], mw/2, idxCage*150+115+yScroll);
			putih.drawStringMuter("Lv. "+sLevelBox[idxCage], mw+2, idxCage*150+108+yScroll, 50, 340);
			putih.drawStringMuter(""+getSpecies(sTipeBox[idxCage]), mw+2, idxCage*150+126+yScroll, 50, 340);
			drawButton(mw-100, yScroll+(idxCage*150+144), "PLAY", 50, 340);
			drawButton(mw+14, yScroll+(idxCage*150+144), "RELEASE", 50, 340);
		}else if(udahBeli[idxCage]==1){
			putih.drawStringMuterCenter("Adopt New Dragon", mw, idxCage*150+110+yScroll, 50, 340);
			drawButton(mw-43, yScroll+(idxCage*150+144), "ADOPT", 50, 340);
		}else{
			putih.drawStringMuterCenter("Build New Area", mw, idxCage*150+110+yScroll, 50, 340);
			drawButton(mw-43, yScroll+(idxCage*150+144), "BUILD", 50, 340);
		}
		
		if(idxCage*150+191+yScroll>=50&&idxCage*150+191+yScroll<=340){
			gImage.drawRect(15, idxCage*150+191+yScroll, w-30, 2, 0xffffff);
		}
	}
	
	private void drawCages(){
		drawBoxKecil(5, 5, w-10, h-10, "SELECT DRAGON");
		for (l = 0; l < 5; l++) {
			drawCage(l);
		}
		drawButton(mw-43, h-50, "BACK");
	}
	
	/**
	 * Maps cage indexes 0 to 4 to their save slot names; any other index returns an empty string.
	 */
	private String saveString(int cageIdx) {
		String name = "";

		switch (cageIdx) {
			case 0:
				name = "" + "OwnPetSaveSlot1";
				break;

			case 1:
				name = "" + "OwnPetSaveSlot2";
				break;

			case 2:
				name = "" + "OwnPetSaveSlot3";
				break;

			case 3:
				name = "" + "OwnPetSaveSlot4";
				break;

			case 4:
				name = "" + "OwnPetSaveSlot5";
				break;
		}

		return name;
	}
	
	private void drawObsCave() {
		for (i = 0; i < obsCave.length; i++) {
			if (obsCave[i].isActive) {
				//Draw Obs
				if(obsCave[i].tipe<5){
					// Ids 1 to 4 are obstacles and index obsImage from 0; ids of 5 and above are
					// coins.
					gImage.drawImage(obsImage[obsCave[i].tipe-1], obsCave[i].x, obsCave[i].y, 0);
					
					//Collision Detection
					if(naga.x+naga.width>=obsCave[i].x
						&&naga.x<obsCave[i].x){
						// Odd obstacle ids only check whether the dragon's top edge falls inside
						// the obstacle. Even ids also catch an obstacle whose top lies inside the
						// dragon.
						if (obsCave[i].tipe % 2 == 1) {
							if (naga.y >= obsCave[i].y
									&& naga.y <= obsCave[i].y
											+ obsCave[i].height && naga.regen==0) {
								naga.life--;
								// While regen is above zero, further obstacle hits cost no life.
								naga.regen=30;
							}
						} else {
							if(((naga.y<=obsCave[i].y&&naga.y+naga.height>=obsCave[i].y)||
									(naga.y>=obsCave[i].y&&naga.y<=obsCave[i].y+obsCave[i].height))
									&&naga.regen==0){
								naga.life--;
								naga.regen=30;
							}
						}
					}
					
				}else{
					//Draw Coin
					coin.setRefPixelPosition(obsCave[i].x, obsCave[i].y);
					coin.paint(gImage);
					
					//Collision Detection
					if(naga.x+naga.width>=obsCave[i].x
							&&naga.x<obsCave[i].x
							&&naga.y<=obsCave[i].y
							&&naga.y+naga.height>=obsCave[i].y){
						naga.coin++;
						obsCave[i].isActive=false;
					}
				}
				// The obstacle moves left after drawing and testing, so a hit is checked at the
				// position that was drawn. It is dropped once its right edge passes x = 0.
				obsCave[i].x-=naga.vx;
				if(obsCave[i].x+obsCave[i].width<=0){
					obsCave[i].isActive=false;
				}
			}
		}
		// Advanced once per pass, so all coins share one animation frame.
		coin.nextFrame();
	}
	
	private String getType(int tipe) {
		String ket = "";

		switch (tipe) {
			case 0:
				ket = "FIRE";
				break;

			case 1:
				ket = "THUNDER";
				break;

			case 2:
				ket = "WATER";
				break;

			case 3:
				ket = "FOREST";
				break;

			case 4:
				ket = "SKY";
				break;

			case 5:
				ket = "ROCK";
				break;

			case 6:
				ket = "LIGHT";
				break;

			case 7:
				ket = "DARK";
				break;
		}

		return ket;
	}
	
	private void drawPetPhoto() {
		if (onBayangan) {
			// The shadow is centred under the pet and raised (sizePet+1)*7 px from its bottom
			// edge, for example 21 px at size 2.
			gImage.drawImage(bayToDraw, petDisplay.x+petToDraw.getWidth()/2-bayToDraw.getWidth()/2,
					petDisplay.y+petToDraw.getHeight()-((sizePet+1)*7), 0);
		}

		// Only sizes 0 to 2 draw the pet.
		switch (sizePet) {
			case 0:
				petToDrawS.setRefPixelPosition(petDisplay.x, petDisplay.y);
				petToDrawS.paint(gImage);
				break;

			case 1:
				petToDrawS.setRefPixelPosition(petDisplay.x, petDisplay.y);
				petToDrawS.paint(gImage);
				break;

			case 2:
				petToDrawS.setRefPixelPosition(petDisplay.x, petDisplay.y);
				petToDrawS.paint(gImage);
				break;
		}
	}
	
	private void drawButton2Photo() {
		drawButtonEditPhoto();

		switch (touchEdit()) {
			case 0: //Save photo
				// The photo and pet are drawn into gImage before the file is written.
				gImage.drawImage(photo, 0, 0, 0);
				drawPetPhoto();
				now.setTime(new Date(System.currentTimeMillis()));
				thn = now.get(Calendar.YEAR);
				bln = (now.get(Calendar.MONTH) + 1);
				tgl = now.get(Calendar.DATE);
				jam = now.get(Calendar.HOUR_OF_DAY);
				menit = now.get(Calendar.MINUTE);
				detik = now.get(Calendar.SECOND);
				lokasiSave = camera.savePhoto(petToDraw, bayToDraw,
						"OPD_" + nama + ctP + "_" + thn + bln + tgl + jam + menit
								+ detik, petDisplay.x, petDisplay.y, petDisplay.x+petToDraw.getWidth()/2-bayToDraw.getWidth()/2,
								petDisplay.y+petToDraw.getHeight()-((sizePet+1)*7), onBayangan);
				// ctP increases after each save, so names from one run differ even when the time
				// parts match.
				ctP++;
				transisiState = 4;
				break;

			case 1:
				transisiState = 3;
				break;

			case 2: // Bayangan
				onBayangan = (onBayangan) ? false : true;
				break;

			case 3: //Action
				stateActPet++;

				// Species ending in 0 cycle through actions 0 to 5; the others also reach 6 and 7,
				// which come from the jump and fly sheet.
				if (pet.tipe % 10 == 0) {
					if (stateActPet > 5) {
						stateActPet = 0;
					}
				} else {
					if (stateActPet > 7) {
						stateActPet = 0;
					}
				}

				// selectImage has to run before resizing, because scaling starts from the frame it
				// cuts out.
				if (sizePet == 0) {
					selectImage();
					petToDrawS = new AndroidSprite(petToDraw, petToDraw.getWidth(),
							petToDraw.getHeight());
				} else if (sizePet == 1) {
					selectImage();
					petToDraw = resizer.doubleImage(petToDraw,
							gImage);
					petToDrawS = new AndroidSprite(petToDraw, petToDraw.getWidth(),
							petToDraw.getHeight());
				} else if (sizePet == 2) {
					selectImage();
					petToDraw = resizer.tripleImage(petToDraw,
							gImage);
					petToDrawS = new AndroidSprite(petToDraw, petToDraw.getWidth(),
							petToDraw.getHeight());
				}

				break;

			case 4: // HUGE
				sizePet++;

				// Size cycles 0, 1, 2, 0. Each step up moves the origin back by half the pet size,
				// and the wrap adds both halves back. For example, with width 40: -20, -20, then
				// +40.
				if (sizePet >= 3) {
					sizePet = 0;
					petDisplay.x += pet.width;
					petDisplay.y += pet.height;
				} else {
					petDisplay.x -= (pet.width / 2);
					petDisplay.y -= (pet.height / 2);
				}

				if (sizePet == 0) {
					if(pet.tipe%10==0)
						bayToDraw=bayBayi;
					else
						bayToDraw=bayangan;
					selectImage();
					petToDrawS = new AndroidSprite(petToDraw, petToDraw.getWidth(),
							petToDraw.getHeight());
				} else if (sizePet == 1) {
					selectImage();
					petToDraw = resizer.doubleImage(petToDraw,
							gImage);
					bayToDraw = resizer.doubleImage(((pet.tipe%10==0)
							?bayBayi:bayangan), gImage);
					petToDrawS = new AndroidSprite(petToDraw, petToDraw.getWidth(),
							petToDraw.getHeight());
				} else if (sizePet == 2) {
					selectImage();
					petToDraw = resizer.tripleImage(petToDraw,
							gImage);
					bayToDraw = resizer.tripleImage(((pet.tipe%10==0)
							?bayBayi:bayangan), gImage);
					petToDrawS = new AndroidSprite(petToDraw, petToDraw.getWidth(),
							petToDraw.getHeight());
				}

				break;
		}
	}
	/**
	 * transform is not used. The region is copied into a new RGB565 image.
	 */
	public Image createImage(Image image, int x, int y, int width, int height, int transform) {
		Bitmap dest = Bitmap.createBitmap(((AndroidImage)image).bitmap, x, y, width, height);
		return new AndroidImage(dest,Graphics.ImageFormat.RGB565);
	}
	/**
	 * The source x is a multiple of the frame width, so each case picks a column of the sheet.
	 */
	private void selectImage(){
		switch (stateActPet) {
		case 0:
			petToDraw=createImage(
					iBayiPetNaga, 0, 0, bayiIdle.getWidth(), bayiIdle.getHeight(), 0);
			break;
		case 1:
			petToDraw=createImage(
					iBayiPetNaga, bayiHappy.getWidth()*3, 0, bayiHappy.getWidth(), bayiHappy.getHeight(), 0);
			break;
		case 2:
			if(pet.tipe==13||pet.tipe==14){
				petToDraw=createImage(
						iBayiPetNaga, 0, 0, bayiJalan.getWidth(), bayiJalan.getHeight(), 0);
			}
			petToDraw=createImage(
					iBayiPetNaga, bayiJalan.getWidth()*12, 0, bayiJalan.getWidth(), bayiJalan.getHeight(), 0);
			break;
		case 3:
			if(pet.tipe%10==0){
				petToDraw=createImage(
						iBayiPetNaga, bayiTidur.getWidth()*6, 0, bayiTidur.getWidth(), bayiTidur.getHeight(), 0);
			}else{
				petToDraw=createImage(
						iBayiPetNaga, bayiTidur.getWidth()*9, 0, bayiTidur.getWidth(), bayiTidur.getHeight(), 0);
			}
			break;
		case 4:
			if(pet.tipe%10==0||pet.tipe==11){
				petToDraw=createImage(
						iBayiBattleNaga, bayiDamaged.getWidth()*6, 0, bayiDamaged.getWidth(), bayiDamaged.getHeight(), 0);
			}else{
				petToDraw=createImage(
						iBayiBattleNaga, bayiDamaged.getWidth()*9, 0, bayiDamaged.getWidth(), bayiDamaged.getHeight(), 0);
			}
			break;
		case 5:
			if(pet.tipe%10==0){
				petToDraw=createImage(
						iBayiPetNaga, bayiSakit.getWidth()*9, 0, bayiSakit.getWidth(), bayiSakit.getHeight(), 0);
			}else{
				petToDraw=createImage(
						iBayiPetNaga, bayiSakit.getWidth()*6, 0, bayiSakit.getWidth(), bayiSakit.getHeight(), 0);
			}
			break;
		case 6:
			petToDraw=createImage(
					nagaJumpFly, nagaUp.getWidth(), 0, nagaUp.getWidth(), nagaUp.getHeight(), 0);
			break;
		case 7:
			petToDraw=createImage(
					nagaJumpFly, nagaDown.getWidth()*2, 0, nagaDown.getWidth(), nagaDown.getHeight(), 0);
			break;
		}
	}
	private void drawBoxDaging(int i,int xx,int yy,boolean isProsesAnim){
		if(isProsesAnim){
			boxBawah.setFrame(1);
			boxBawah.setRefPixelPosition(xx-2, yy);
			boxBawah.paint(gImage);	
		}else{
			boxBawah.setFrame(0);
			boxBawah.setRefPixelPosition(xx-2, yy);
			boxBawah.paint(gImage);
		}
		
		iconBawah.setFrame(0);
		iconBawah.setRefPixelPosition(xx+3, yy+5);
		iconBawah.paint(gImage);
		
		// Size 3 draws frame 3 and then frame 2 beside it, 8 px to the right.
		if(i==3){
			sizeMeat.setFrame(i);
			sizeMeat.setRefPixelPosition(xx+24, yy+4);
			sizeMeat.paint(gImage);	
			
			sizeMeat.setFrame(i-1);
			sizeMeat.setRefPixelPosition(xx+32, yy+4);
			sizeMeat.paint(gImage);
		}else{
			sizeMeat.setFrame(i);
			sizeMeat.setRefPixelPosition(xx+32, yy+4);
			sizeMeat.paint(gImage);	
		}
		
		switch(i){
		case 0:
			textKuningMuda.drawString("MEAT (S)", xx+49, yy-5);
			gImage.drawRect(xx+47, yy+10, 95, 2, 0xffffff);
			putih.drawString("45 Gold", xx+49, yy+13);
			putih.drawString("110 Energy", xx+49, yy+30);
			break;
		case 1:
			textKuningMuda.drawString("MEAT (M)", xx+49, yy-5);
			gImage.drawRect(xx+47, yy+10, 95, 2, 0xffffff);
			putih.drawString("360 Gold", xx+49, yy+13);
			putih.drawString("550 Energy", xx+49, yy+30);
			break;
		case 2:
			textKuningMuda.drawString("MEAT (L)", xx+49, yy-5);
			gImage.drawRect(xx+47, yy+10, 95, 2, 0xffffff);
			putih.drawString("1800 Gold", xx+49, yy+13);
			putih.drawString("2200 Energy", xx+49, yy+30);
			break;
		case 3:
			textKuningMuda.drawString("MEAT (XL)", xx+49, yy-5);
			gImage.drawRect(xx+47, yy+10, 95, 2, 0xffffff);
			putih.drawString("13500 Gold", xx+49, yy+13);
			putih.drawString("11000 Energy", xx+49, yy+30);
			break;
		}
		
	}
}
