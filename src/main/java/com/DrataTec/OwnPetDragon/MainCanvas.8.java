package com.DrataTec.OwnPetDragon;

import android.hardware.SensorEventListener;
import android.widget.TextView;
import com.engine.Game;
import com.engine.Graphics;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidSprite;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.Random;
import java.util.Vector;

public class MainCanvas extends Screen implements TextView.OnEditorActionListener,SensorEventListener,
GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener{
	private Game parent;
	
	private int state, transisiState, cTime;
	private int w, h;
	/**
	 * Shared scratch fields: addWave, prepareDragonRider and addHati all overwrite these, so no
	 * value survives a call to any of them.
	 */
	private int i, j, k, l;
	private boolean isRotated;
	
	private Graphics gImage;
	
	//when state_dragon_rider up
	private NagaCave naga;
	private int xSunMoon, ySunMoon;
	private int timePlay, tempTipe;
	private Image potDuit, slotHati, bgLangit, iBgPohon, iBgPohonL, iAwanKecil,
	iAwanSedang, iAwanBesar, sunMoon;
	private AndroidSprite pohon, bgPohonL, awanKecil, awanSedang, awanBesar;
	private int xPohon[], tipePohon[], xPohonL[], tipePohonL[], xLangit[], xAwan[], yAwan[], tipeAwan[];
	private Random acak;
	private AndroidSprite nagaUp, nagaDown, hati, efekHati, batu, efekBatu;
	private Batu batus[];
	private Coin coins[];
	private Hati hatis[];
	private Image nagaJumpFly, barItem;
	private int rgb[];
	private Pet pet;
	private Pilot nagaFly;
	private int dHati;
	
	private ObsCave obsCave[];
	private int maxX;
	private String strLevel;
	private int yNongol;
	private String dataCoin[];
	private String inputCoin[];
	/****************************************************************************/
	/*********************** state_dragon_rider ************************************/
	/****************************************************************************/
	private void addWave(){
		// Picks one of six patterns per distance band: 0-5 up to 1000, 6-11 above 1000, 12-17
		// above 3000.
		i = acak.nextInt(6);
			if (naga.distance > 3000)
				i += 12;
			else if (naga.distance > 1000)
				i += 6;
		switch(i){
		case 0:
			// Each pattern is "column,row,type" entries joined by '|'; types 1-4 are obstacles and
			// any other type places coins.
			strLevel = "0,1,5|0,3,1|2,1,2"; break;
		case 1:
			strLevel = "0,1,1|2,1,5|2,3,2"; break;
		case 2:
			strLevel = "0,0,1|0,1,1|0,2,1|0,3,1|0,4,5|0,5,5|0,6,5|0,7,5|0,8,5|0,9,1|0,10,1|0,11,1|0,12,1|2,1,2|2,2,2|2,4,2|2,5,2|2,6,2|2,7,2|2,8,2|2,10,2|2,11,2"; break;
		case 3:
			strLevel = "0,1,1|0,2,1|0,4,1|0,5,1|0,6,1|0,7,1|0,8,1|0,10,1|0,11,1|2,0,2|2,1,2|2,2,2|2,3,2|2,4,5|2,5,5|2,6,5|2,7,5|2,8,5|2,9,2|2,10,2|2,11,2|2,12,2"; break;
		case 4:
			strLevel = "0,3,1|0,5,1|0,7,1|0,9,1|2,0,2|2,1,2|2,2,2|2,4,5|2,6,5|2,8,5|2,10,2|2,11,2|2,12,2"; break;
		case 5:
			strLevel = "0,0,1|0,1,1|0,2,1|0,4,5|0,6,5|0,8,5|0,10,1|0,11,1|0,12,1|2,3,2|2,5,2|2,7,2|2,9,2"; break;
		case 6:
			strLevel = "0,0,1|0,1,1|0,2,3|0,3,1|0,4,1|1,0,5|1,1,5|1,3,5|1,4,5"; break;
		case 7:
			strLevel = "1,0,5|1,1,5|1,3,5|1,4,5|2,0,2|2,1,2|2,2,4|2,3,2|2,4,2"; break;
		case 8:
			strLevel = "0,0,1|0,1,1|0,2,3|0,3,1|0,4,1|0,5,5|0,6,5|0,7,5|0,8,5|0,9,5|0,10,3|0,11,1|0,12,3|0,13,1|2,5,2|2,6,2|2,7,4|2,8,2|2,9,2"; break;
		case 9:
			strLevel = "0,5,1|0,6,1|0,7,3|0,8,1|0,9,1|2,0,2|2,1,2|2,2,4|2,3,2|2,4,2|2,5,5|2,6,5|2,7,5|2,8,5|2,9,5|2,10,4|2,11,2|2,12,4|2,13,2"; break;
		case 10:
			strLevel = "0,0,3|0,1,1|0,2,1|0,3,1|0,4,1|0,5,1|1,1,5|1,3,5|1,5,5|2,2,2|2,3,2|2,4,2|2,5,2|2,6,2|2,7,4"; break;
		case 11:
			strLevel = "0,2,1|0,3,1|0,4,1|0,5,1|0,6,1|0,7,3|1,1,5|1,3,5|1,5,5|2,0,4|2,1,2|2,2,2|2,3,2|2,4,2|2,5,2"; break;
		case 12:
			strLevel = "0,0,1|0,1,1|0,2,3|0,3,1|0,4,1|1,0,5|1,1,5|1,3,5|1,4,5|2,0,2|2,2,5|2,4,2"; break;
		case 13:
			strLevel = "0,0,1|0,2,5|0,4,1|1,0,5|1,1,5|1,3,5|1,4,5|2,0,2|2,1,2|2,2,4|2,3,2|2,4,2"; break;
		case 14:
			strLevel = "0,0,3|0,1,3|0,2,3|0,4,5|0,5,5|0,6,5|1,3,5|2,0,5|2,1,5|2,2,5|2,4,4|2,5,4|2,6,4"; break;
		case 15:
			strLevel = "0,0,5|0,1,5|0,2,5|0,4,3|0,5,3|0,6,3|1,3,5|2,0,4|2,1,4|2,2,4|2,4,5|2,5,5|2,6,5"; break;
		case 16:
			strLevel = "0,0,1|0,1,3|0,2,1|0,3,1|0,4,1|0,5,3|0,6,1|1,0,5|1,2,5|1,3,5|1,4,5|1,6,5|2,1,5|2,3,2|2,5,5"; break;
		case 17:
			strLevel = "0,1,5|0,3,1|0,5,5|1,0,5|1,2,5|1,3,5|1,4,5|1,6,5|2,0,2|2,1,4|2,2,2|2,3,2|2,4,2|2,5,4|2,6,2"; break;
		}
		/* Split strLevel into entries of (column, row, type) */		
		dataCoin = MainCanvas.split(strLevel, "|");
		/* Add an obstacle or coins for each entry */
		maxX = 320;
		for (i = 0; i < dataCoin.length; i++) {
			inputCoin = MainCanvas.split(dataCoin[i], ",");
			// Rows start at y 400 and step 100, so row 3 sits at y 700.
			yNongol = 400;
			j = Integer.parseInt(inputCoin[0].toString());
			k = Integer.parseInt(inputCoin[1].toString());
			l = Integer.parseInt(inputCoin[2].toString());
			if (l == 1) {
				// Each entry takes the first slot whose setObsCave returns true; if none accepts
				// it, the entry is dropped.
				for (cTime = 0; cTime < obsCave.length; cTime++) {
					if (obsCave[cTime].setObsCave(1
							, yNongol + k * 100, 19, 60,72)) {
						if (maxX < obsCave[cTime].x + obsCave[cTime].width)
							maxX = obsCave[cTime].x + obsCave[cTime].width;
						break;
					}
				}
			} else if (l == 2) {
				for (cTime = 0; cTime < obsCave.length; cTime++) {
					if (obsCave[cTime].setObsCave(2
							, yNongol	+ k * 100, w - 92, 65,72)) {
						if (maxX < obsCave[cTime].x + obsCave[cTime].width)
							maxX = obsCave[cTime].x + obsCave[cTime].width;
						break;
					}
				}
			} 
			else if (l == 3) {
				for (cTime = 0; cTime < obsCave.length; cTime++) {
					if (obsCave[cTime].setObsCave(3
							, yNongol + k * 100, 19, 67,120)) {
						if (maxX < obsCave[cTime].x + obsCave[cTime].width)
							maxX = obsCave[cTime].x + obsCave[cTime].width;
						break;
					}
				}
			} 
			else if (l == 4) {
				for (cTime = 0; cTime < obsCave.length; cTime++) {
					if (obsCave[cTime].setObsCave(4
							, yNongol	+ k * 100, w - 141, 74,121)) {
						if (maxX < obsCave[cTime].x + obsCave[cTime].width)
							maxX = obsCave[cTime].x + obsCave[cTime].width;
						break;
					}
				}
			}
			else {
				// One coin per entry, plus one at each distance past 1000, 3000, 9000 and 15000,
				// so five at most.
				int nCoin = 1;
				if (naga.distance > 1000)
					nCoin++;
				if (naga.distance > 3000)
					nCoin++;
				if (naga.distance > 9000)
					nCoin++;
				if (naga.distance > 15000)
					nCoin++;
				for (int coinNo = 0; coinNo < nCoin; coinNo++){
					for (cTime = 0; cTime < obsCave.length; cTime++) {
						// Coins go at x = column*60+60 and stack 15 apart in y, e.g. column 2, row
						// 1, third coin: x 180, y 530.
						if (obsCave[cTime].setObsCave(5, yNongol	+ k * 100 +(coinNo*15), j*60+60, 15, 15)) {
							if (maxX < obsCave[cTime].x + obsCave[cTime].width)
								maxX = obsCave[cTime].x + obsCave[cTime].width;
							break;
						}
					}
				}
			}
		}
	}

	private void prepareDragonRider(){
		rgb = null;
		rgb = new int[30*128];
		j = 0x02000000;
		for(i=0; i<rgb.length; i++){
			// Each 128-pixel row starts opaque black and loses 2 alpha steps per pixel: 0xff falls
			// to 0x01 at pixel 127, so it never wraps below zero.
			if(i%128!=0){
				rgb[i] = rgb[i-1] - j;
			} else {
				rgb[i] = 0xff000000;
			}
		}				
		barItem = gImage.createRGBImage(rgb, 128, 30, true);		
		
		timePlay = pet.getTime();
			hati = new AndroidSprite(createImage("/hati.png"),15,14);		
			hati.setFrameSequence(new int[] {0,0,1,1,2,2,3,3});
			efekHati = new AndroidSprite(createImage("/efekTouchHati.png"),15,15);
			efekHati.setFrameSequence(new int[] {0,0,1,1,2,2});
			batu = new AndroidSprite(createImage("/BatuTerbang.png"),29,23);
			efekBatu = new AndroidSprite(createImage("/batuPecah.png"),32,25);
			efekBatu.setFrameSequence(new int[] {0,0,1,1,2,2});
			slotHati = createImage("/slotHati.png");		
			potDuit = createImage("/potDuit.png");		
		// Hours 6 to 17 use the day images, all others the night ones.
		if(timePlay>=6 && timePlay<18){
			iAwanKecil = createImage("/cloud-dayS.png");
			iAwanSedang = createImage("/cloud-dayM.png");
			iAwanBesar = createImage("/cloud-dayL.png");
			iBgPohon = createImage("/tree-day.png");
			bgLangit = createImage("/sky-day.png");
			sunMoon = createImage("/sun.png");
			iBgPohonL = createImage("/tree-dayL.png");
		}else{
			iAwanKecil = createImage("/cloud-nightS.png");
			iAwanSedang = createImage("/cloud-nightM.png");
			iAwanBesar = createImage("/cloud-nightL.png");
			iBgPohon = createImage("/tree-night.png");
			bgLangit = createImage("/sky-night.png");
			sunMoon = createImage("/moon.png");
			iBgPohonL = createImage("/tree-nightL.png");
		}
		bgPohonL = new AndroidSprite(iBgPohonL,149,80);
		if(timePlay >=6 && timePlay<=12){
			// Works out to x = (hour-6)*30 and y = 105/(18-hour); e.g. hour 9 gives x 90, y 11.
			xSunMoon = (13 -(12 - (timePlay-6))) * 30 - 30;
			ySunMoon = 105 / (12 - (timePlay-6));
		}else if(timePlay>12 && timePlay<18){
			xSunMoon = (13 - (12 - (timePlay-6))) * 30 - 30;
			// The divisor runs 5 down to 1 for hours 13-17, so it never reaches zero.
			ySunMoon = (h - 105)/ (12 - (timePlay-6));
		}else if((timePlay >=18 && timePlay<24) || timePlay==0){
			// Night hours are shifted by 12 onto the day arc: 18-23 become 6-11 and hour 0 becomes
			// 12, then the hour is restored (24 back to 0).
			timePlay = timePlay-12;
			if(timePlay<0) timePlay =12;
			xSunMoon = (13 - (12 - (timePlay-6))) * 30 - 30;
			ySunMoon = 105 / (12 - (timePlay-6));
			timePlay = timePlay+12;
			if(timePlay==24)timePlay= 0;
		}else if(timePlay>0 && timePlay<6){
			// Hours 1-5 become 13-17 for the arc and are restored afterwards.
			timePlay = timePlay+12;
			xSunMoon = (13 - (12 - (timePlay-6))) * 30 - 30;
			ySunMoon = (h - 105) / (12 - (timePlay-6));
			timePlay = timePlay-12; 
		}
		pohon = new AndroidSprite(iBgPohon,108,36);
		
		awanKecil = new AndroidSprite(iAwanKecil,30,9);
		awanSedang = new AndroidSprite(iAwanSedang,76,17);
		awanBesar = new AndroidSprite(iAwanBesar,98,25);
		
		xPohon = new int[4];
		xPohonL = new int[4];
		tipePohonL = new int[4];
		tipePohon = new int[4];
		tempTipe = 0;
		for(i=0;i<4;i++){
			xPohon[i] = i*180;
			xPohonL[i] = i*210;
			// Adding the previous type varies the sequence, but a zero roll can still repeat a
			// type.
			tipePohon [i] = (acak.nextInt(3)+tempTipe)%3;
			tipePohonL [i] = (acak.nextInt(3)+tempTipe)%3;
			tempTipe = tipePohon[i];
		}		
		xLangit = new int[3];
		for(i=0;i<xLangit.length;i++){
			xLangit[i] = i*320;
		}		

		xAwan = new int[20];
		yAwan = new int[20];
		tipeAwan = new int[20];
		
		tempTipe = 0;		
		// Clouds 0-8 use types 0-4, 9-15 use 5-7 and 16-19 use 8-10; each y is chained to the
		// previous cloud's and wrapped into 0..h-61.
		for(i=0;i<9;i++){
			tipeAwan[i] = (acak.nextInt(5)+tempTipe)%(5);
			tempTipe = tipeAwan[i];
			// nextInt throws unless w > 60 and h > 100.
			xAwan[i] = acak.nextInt(w-20);
			yAwan[i] = (acak.nextInt(h-100)+(i*30)+(i>0?yAwan[i-1]:0))%(h-60);
		}
		tempTipe = 0;
		for(i=9;i<16;i++){
			tipeAwan[i] = (acak.nextInt(3)+tempTipe)%(3)+5;
			tempTipe = tipeAwan[i];
			xAwan[i] = acak.nextInt(w-40)+5;
			yAwan[i] = (acak.nextInt(h-100)+((i-9)*30)+yAwan[i-1])%(h-60);
		}
		tempTipe = 0;
		for(i=16;i<20;i++){
			tipeAwan[i] = (acak.nextInt(3)+tempTipe)%(3)+8;
			tempTipe = tipeAwan[i];
			xAwan[i] = acak.nextInt(w-60)+5;
			yAwan[i] = (acak.nextInt(h-100)+((i-16)*30)+yAwan[i-1])%(h-60);
		}		
		
		loadSpriteMiniGame(pet.tipe);
		nagaFly = new Pilot(getWidthMiniGame(pet.tipe),getHeightMiniGame(pet.tipe));
		
		state = 7;
		transisiState = -1;
		
		// Fixed pools are allocated once here; objects are reused rather than created during play.
		batus = new Batu[100];
		for(i=0; i<batus.length;i++){
			batus[i] = new Batu();
		}
		
		coins = new Coin[150];
		for(i=0; i<coins.length;i++){
			coins[i] = new Coin();
		}
		
		hatis = new Hati[10];
		for(i=0; i<hatis.length;i++){
			hatis[i] = new Hati();
		}
		
		dHati = 0;
		
		cTime = 0;
		
		isRotated = true;
		parent.changeRotation(isRotated);
	}
	
	private void removeDragonRider() {
		nagaJumpFly = null;
		iAwanKecil = null;
		iAwanSedang = null;
		iAwanBesar = null;
		iBgPohon = null;
		bgLangit = null;
		sunMoon = null;
		iBgPohonL = null;		
		bgPohonL = null;
		pohon = null;
		awanKecil = null;
		awanSedang = null;
		awanBesar = null;
		xPohon = null;
		xPohonL = null;
		tipePohonL = null;
		tipePohon = null;
		xLangit = null;
		xAwan = null;
		yAwan = null;
		tipeAwan = null;
		nagaUp = null;
		nagaDown = null;		
		hati = null;		
		batu = null;
		efekBatu = null;
		nagaFly = null;		
		batus = null;
		coins = null;
		hatis = null;
		isRotated = false;
		parent.changeRotation(isRotated);
		System.gc();
	}

	private void addHati() {
		// Reuses the first inactive heart out of 10; when all are active nothing is added. The
		// second argument is always 6 or 8.
		for (i=0; i<10; i++) {
			if(!hatis[i].isActive){
				hatis[i].createObstacle(acak.nextInt(100)+50,(acak.nextInt(2)+3)*2);
				break;
			}
		}		
	}
	
	/**
	 * Any character in delimiter splits; runs of delimiters yield no empty tokens, and an empty
	 * input returns an empty array.
	 */
	public static String[] split(String splitStr, String delimiter) {
		StringBuffer token = new StringBuffer();
		Vector<String> tokens = new Vector<String>();
		// split
		char[] chars = splitStr.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (delimiter.indexOf(chars[i]) != -1) {
				if (token.length() > 0) {
					tokens.addElement(token.toString());
					token.setLength(0);
				}
			} else
				token.append(chars[i]);
		}
		if (token.length() > 0) {
			tokens.addElement(token.toString());
		}
		// convert to array
		String[] splitArray = new String[tokens.size()];
		for (int i = 0; i < splitArray.length; i++) {
			splitArray[i] = tokens.elementAt(i);
		}
		return (splitArray);
	}
}
