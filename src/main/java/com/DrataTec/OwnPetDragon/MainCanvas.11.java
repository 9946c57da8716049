package com.DrataTec.OwnPetDragon;

import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.widget.TextView;
import com.engine.Game;
import com.engine.Graphics;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidSprite;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.Random;

public class MainCanvas extends Screen implements TextView.OnEditorActionListener, SensorEventListener, 
				GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{
	
	private int mw,h,w,xSunMoon,ySunMoon,yGunung;
	private Graphics gImage;
	
	private int xPijekan,yPijekan;
	
	private Image nagaJumpFly,bgJump,bgMountain,iAwanKecil,iAwanSedang,iAwanBesar;
	
	private Pijekan[] batuJump;
	
	private Tako nagaJump;
	
	private int[] xAwan,yAwan,tipeAwan;
	
	private int i=0,j=0;
	
	private int tempTipe;
	
	private int lastX,lastY,lastTipe;
	
	private int timePlay;
	
	private int opacity;
	
	private int[] rgbPixel;
	
	private int opacityTransisi;
	
	private Game parent;
	
	private CoinTako[] coinT;
	
	private int tempJarak;
	
	private AndroidSprite awanKecil,awanSedang,awanBesar,nagaUp,nagaDown,bgPohonL;
	
	private boolean isRotated;
	
	private Image platformNormal,platformRetak,platformPer,platformDuriA,platformDuriB,
			platformDuriAB,sunMoon;
	
	private Pet pet;
	
	private int delaySleep;
	
	private Random acak;
	
	private int speedX;
	
	private SensorEvent data;
	
	private int state;
	
	private int transisiState,l;

	private Image bgLangit;

	private int[] xLangit,xPohon,xPohonL,tipePohon,tipePohonL;

	private AndroidSprite pohon;
	
	private void prepareTakoJump(){
		coinT=new CoinTako[50];
		for(i=0;i<coinT.length;i++){
			coinT[i]=new CoinTako();
		}
		isRotated=false;
		delaySleep=1;
		state=6;
		transisiState=-1;
		nagaJump=new Tako();
		int wPet=getWidthMiniGame(pet.tipe),hPet=getHeightMiniGame(pet.tipe);
		nagaJump.setTako(0, mw-wPet/2, h-hPet, wPet, hPet);
		batuJump=new Pijekan[50];
		
		timePlay=pet.getTime();
		
		for(i=0;i<batuJump.length;i++){
			batuJump[i]=new Pijekan();
		}
		
		lastY=380;
		nagaJump.curSpeed=0;
		nagaJump.isFalling=false;
		nagaJump.dBg=0;
		nagaJump.yTempuh=0;
		nagaJump.state=1;
		

		lastX=0;
		lastTipe=0;
		for(i=0;i<batuJump.length;i++){
			xPijekan=acak.nextInt(200);
			// If the new x falls within 20 of the previous one, the new platform is pushed 30 away
			// from the random x and clamped to 0..200. Example: lastX=50, xPijekan=60 gives
			// lastX=90.
			if(lastX>=xPijekan-20 && lastX<=xPijekan+20){
				// keep new platform away from the previous one
				if(lastX>=xPijekan){
					lastX=xPijekan-30;
				}else{
					lastX=xPijekan+30;
				}
				if(lastX<0){
					lastX=0;
				}else if(lastX>200){
					lastX=200;
				}
			}else{
				lastX=xPijekan;
			}
			
			// The vertical gap is 30..49 pixels. lastY shrinks upward, so each platform sits above
			// the last one.
			yPijekan=acak.nextInt(20)+30;
			lastY-=yPijekan;
			
			// Only types 0, 1 and 2 can appear while yTempuh is 0. The other types unlock once
			// yTempuh passes each threshold, and then take their share of the j range.
			j=acak.nextInt(100);
			if(j<8){
				batuJump[i].setPijekan(1, lastX, lastY, 22);
			}else if(j<14){
				batuJump[i].setPijekan(2,lastX,lastY,33);
			}else if(j<22&& nagaJump.yTempuh>3000){
				batuJump[i].setPijekan(3, lastX, lastY, 0);
			}else if(j<38&& nagaJump.yTempuh>4000){
				batuJump[i].setPijekan(6, lastX, lastY, 22,0,200,5);
			}else if(j<56&& nagaJump.yTempuh>8000){
				batuJump[i].setPijekan(4, lastX, lastY, 0);
			}else if(j<69&& nagaJump.yTempuh>10000){
				batuJump[i].setPijekan(5, lastX, lastY, 0);
			}else{
				batuJump[i].setPijekan(0, lastX, lastY, 22);
			}
			
			j=acak.nextInt(3);
			// Picks the coin count for this platform (0 means none). The random step 0..2 is added
			// to lastTipe+1, so all three counts stay possible. Example: lastTipe=1, nextInt gives
			// 0, so j=2 and two coins are placed.
			j=(j+lastTipe+1)%3;
			lastTipe=j;
			if(j!=0){
				addCoin(lastX,lastY,j);
			}
		}
		platformNormal=createImage("/Platform1.png");
		platformRetak=createImage("/Platform2.png");
		platformPer=createImage("/Platform3.png");
		platformDuriA=createImage("/Platform-4.png");
		platformDuriB=createImage("/Platform-5.png");		
		platformDuriAB=createImage("/Platform-6.png");
		// Day assets are used from hour 6 through 17.
		if(timePlay>=6 && timePlay<18){
			bgJump=createImage("/sky-dayS.png");
			bgMountain=createImage("/mountain-day.png");
			iAwanKecil=createImage("/cloud-dayS.png");
			iAwanSedang=createImage("/cloud-dayM.png");
			iAwanBesar=createImage("/cloud-dayL.png");
		}else{
			bgJump=createImage("/sky-nightS.png");
			bgMountain=createImage("/mountain-night.png");
			iAwanKecil=createImage("/cloud-nightS.png");
			iAwanSedang=createImage("/cloud-nightM.png");
			iAwanBesar=createImage("/cloud-nightL.png");
		}
		loadSpriteMiniGame(pet.tipe);
		
		awanKecil=new AndroidSprite(iAwanKecil, 30, 9);
		awanSedang=new AndroidSprite(iAwanSedang, 76, 17);
		awanBesar=new AndroidSprite(iAwanBesar, 98, 25);
		
		xAwan=new int[20];
		yAwan=new int[20];
		tipeAwan=new int[20];
		
		yGunung=h-159;
		
		tempTipe=0;
		for(i=0;i<9;i++){
			// Cloud tipes 0..4 use the small sprite, 5..7 the medium and 8..10 the large, matching
			// the frame offsets in drawBgJetpack.
			tipeAwan[i]=(tempTipe+acak.nextInt(5))%5;
			tempTipe=tipeAwan[i];
			xAwan[i]=acak.nextInt(w);
			// Each y builds on the previous cloud's y and wraps within h-60, which spreads the
			// clouds vertically.
			yAwan[i]=((yAwan[i]+(acak.nextInt(h-100)+(i*30)))+(i>0?yAwan[i-1]:0))%(h-60);
		}
		tempTipe=0;
		for(i=9;i<16;i++){
			tipeAwan[i]=5+(tempTipe+acak.nextInt(3))%3;
			tempTipe=tipeAwan[i];
			xAwan[i]=acak.nextInt(w);
			yAwan[i]=(acak.nextInt(h-100)+(i-9)*30+yAwan[i-1])%(h-60);
		}
		tempTipe=0;
		for(i=16;i<20;i++){
			tipeAwan[i]=8+(tempTipe+acak.nextInt(3))%3;
			tempTipe=tipeAwan[i];
			xAwan[i]=acak.nextInt(w);
			yAwan[i]=(acak.nextInt(h-100)+(i-16)*30+yAwan[i-1])%(h-60);
		}
		parent.changeRotation(isRotated);

	}
	
	private void removeTakoJump(){
		isRotated=false;
		delaySleep=48;
		nagaJump=null;
		
		batuJump=null;
		platformNormal=null;
		platformRetak=null;
		platformPer=null;
		platformDuriA=null;
		platformDuriB=null;
		platformDuriAB=null;
		
		nagaJumpFly=null;
		bgJump=null;
		bgMountain=null;
		iAwanKecil=null;
		iAwanSedang=null;
		iAwanBesar=null;
		
		nagaUp=null;
		nagaDown=null;

		awanKecil=null;
		awanSedang=null;
		awanBesar=null;
		
		xAwan=null;
		yAwan=null;
		tipeAwan=null;
		// Requests collection after dropping the mini-game images.
		System.gc();
		parent.changeRotation(isRotated);

	}
	
	
	
	private boolean drawLighteningLandscape(){
		boolean isFinished=false;
		opacityTransisi-=63;
		// The fade level goes into the alpha byte with black RGB. Lightening from 255 steps 192,
		// 129, 66, 3, then -60 ends it on the fifth call.
		opacity=(opacityTransisi<<24);
		for(i=0;i<rgbPixel.length;i++){
			rgbPixel[i]=opacity;
		}
		if(opacityTransisi<=0){
			isFinished=true;
			
		}else{
			gImage.drawRGB(rgbPixel, 0, h, 0, 0, h, w, true);
		}
		return isFinished;
	}
	
	private boolean drawDarkeningLandscape(){
		boolean isFinished=false;
		// Darkening from 0 steps 63..252, then 315 ends it, and an opaque rectangle is drawn
		// instead.
		opacityTransisi+=63;
		opacity=(opacityTransisi<<24);
		for(i=0;i<rgbPixel.length;i++){
			rgbPixel[i]=opacity;
		}
		if(opacityTransisi>=255){
			isFinished=true;
			gImage.drawRect(0, 0, h, w, 0);
		}else{
			gImage.drawRGB(rgbPixel, 0, h, 0, 0, h, w, true);
		}
		return isFinished;
	}
	
	
	
	private void getSpeed() {
		if(data!=null){
			// Tilts within ±1 are a dead zone. Example: speedX=3 gives maxSpeed=-6 and moves left.
			speedX=(int)data.values[0];
			if(speedX>1){
				nagaJump.maxSpeed=-2*speedX;
				nagaJump.isLeft=true;
				nagaJump.isRight=false;
				
				// Pets whose tipe is a multiple of 10 have their sprites flipped the other way, so
				// the transforms are swapped.
				if(pet.tipe%10==0){
					nagaUp.setTransform(0);
					nagaDown.setTransform(0);
					nagaJump.transform=0;
				}else{
					nagaUp.setTransform(2);
					nagaDown.setTransform(2);
					nagaJump.transform=2;
				}
				
				
			}else if(speedX<-1){
				nagaJump.maxSpeed=-2*speedX;
				nagaJump.isLeft=false;
				nagaJump.isRight=true;
				
				if(pet.tipe%10==0){
					nagaUp.setTransform(2);
					nagaDown.setTransform(2);
					nagaJump.transform=2;
				}else{
					nagaUp.setTransform(0);
					nagaDown.setTransform(0);
					nagaJump.transform=0;
				}
				
			}else{
				nagaJump.isLeft=false;
				nagaJump.isRight=false;
			}

				
		}
		
	}


	private void drawBgJetpack() {
		if(timePlay>=6&&timePlay<18){
			gImage.drawRect(0, 0, h, w-75, 0x7ABCD6);
		}else{
			gImage.drawRect(0, 0, h, w-75, 0x0D1946);
		}
		for(i=0;i<xLangit.length;i++){
			gImage.drawImage(bgLangit, xLangit[i], w-75, 0);
		}
	
		gImage.drawImage(sunMoon, xSunMoon, ySunMoon, 0);
		
		for(i=0;i<4;i++){
			pohon.setRefPixelPosition(xPohon[i], w-42);
			pohon.setFrame(tipePohon[i]);
			pohon.paint(gImage);
		}
		
		for(i=0;i<20;i++){
			if(tipeAwan[i]<5){
				awanKecil.setRefPixelPosition((int)xAwan[i], (int)yAwan[i]);
				awanKecil.setFrame(tipeAwan[i]);
				awanKecil.paint(gImage);
			}else if(tipeAwan[i]<8){
				awanSedang.setRefPixelPosition((int)xAwan[i], (int)yAwan[i]);
				awanSedang.setFrame(tipeAwan[i]-5);
				awanSedang.paint(gImage);
			}else{
				awanBesar.setRefPixelPosition((int)xAwan[i], (int)yAwan[i]);
				awanBesar.setFrame(tipeAwan[i]-8);
				awanBesar.paint(gImage);
			}
		}


	}

	private void drawPohonL() {
		for(i=0;i<4;i++){
			bgPohonL.setRefPixelPosition((int)xPohonL[i], w-80);
			bgPohonL.setFrame(tipePohonL[i]);
			bgPohonL.paint(gImage);
		}
		
	}

	/**
	 * Coins come from a fixed pool of 50. If no inactive slot is left, the coin is silently
	 * skipped. This uses the field l, not i, because callers are looping over i.
	 */
	private void addCoin(int x,int y,int n){
		switch(n){
		case 1:
			for(l=0;l<coinT.length;l++){
				if(!coinT[l].isActive){
					coinT[l].createObstacle(x+13, y-20);
					break;
				}
			}
			break;
		case 2:
			j=0;
			for(l=0;j<2&&l<coinT.length;l++){
				if(!coinT[l].isActive){
					coinT[l].createObstacle(j==0?x:x+25, y-20);
					j++;
				}
			}
			break;
		}
	}
	
	
	private void drawPijekan() {
		if(nagaJump.dBg!=0){
			for(i=0;i<coinT.length;i++){
				if(coinT[i].isActive){
					coinT[i].y+=nagaJump.dBg;
				}
			}
			for(i=0;i<batuJump.length;i++){
				// Platforms that reach y 400 are reused as the new topmost platform, placed from
				// lastY.
				if(batuJump[i].y<400){
					batuJump[i].y+=nagaJump.dBg;
				}else{
					// platform scrolled off screen: reuse it above the highest one
					batuJump[i].available=false;
					tempJarak=batuJump[i].jarak;
					
					if(!batuJump[i].available){
						xPijekan=acak.nextInt(200);
						if(lastX>=xPijekan-20 && lastX<=xPijekan+20){
							if(lastX>=xPijekan){
								lastX=xPijekan-30;
							}else{
								lastX=xPijekan+30;
							}
							if(lastX<0){
								lastX=0;
							}else if(lastX>200){
								lastX=200;
							}
						}else{
							lastX=xPijekan;
						}
						
						yPijekan=acak.nextInt(20)+30;
						lastY-=yPijekan;
						
						j=acak.nextInt(100);
						if(j<8){
							batuJump[i].setPijekan(1, lastX, lastY, 22);
						}else if(j<14){
							batuJump[i].setPijekan(2,lastX,lastY,33);
						}else if(j<22 &&nagaJump.yTempuh>3000){
							batuJump[i].setPijekan(3, lastX, lastY, 0);
						}else if(j<38 &&nagaJump.yTempuh>4000){
							batuJump[i].setPijekan(6, lastX, lastY, 22,0,200,5);
						}else if(j<56 &&nagaJump.yTempuh>8000){
							batuJump[i].setPijekan(4, lastX, lastY, 0);
						}else if(j<69 &&nagaJump.yTempuh>10000){
							batuJump[i].setPijekan(5, lastX, lastY, 0);
						}else{
							batuJump[i].setPijekan(0, lastX, lastY, 22);
						}
						
						// Adds the jarak the slot held before it was reused.
						batuJump[i].jarak+=tempJarak;
						j=acak.nextInt(3);
						j=(j+lastTipe+1)%3;
						lastTipe=j;
						if(j!=0){
							addCoin(lastX,lastY,j);
						}
					}
					
				}
			}
			if(yGunung<580){
				// Parallax: the mountain moves a quarter of the scroll and stops at 580, and
				// clouds move an eighth. Example: dBg=16 gives 4 and 2.
				yGunung+=(int)(nagaJump.dBg>>2);
			}
			for(i=0;i<yAwan.length;i++){
				yAwan[i]+=(int)(nagaJump.dBg>>3);
				// Clouds that leave the bottom wrap back to just above the top.
				if(yAwan[i]>=400){
					yAwan[i]=-40;;
				}
			}
			// Keeps lastY in step with the scroll, so the next reused platform is placed relative
			// to the current topmost one.
			lastY+=nagaJump.dBg;
		}
		
		for(i=0;i<batuJump.length;i++){
			if(batuJump[i].available){
				if(batuJump[i].tipe==0){
					gImage.drawImage(platformNormal, batuJump[i].x, batuJump[i].y, 0);
				}else if(batuJump[i].tipe==1){
					if(batuJump[i].diinjek){
						// A stepped-on type 1 platform blinks on even counts and disappears once
						// cRetak reaches 5.
						if(batuJump[i].cRetak%2==0){
							gImage.drawImage(platformRetak, batuJump[i].x, batuJump[i].y, 0);
						}
						batuJump[i].cRetak++;
						if(batuJump[i].cRetak==5){
							batuJump[i].available=false;
						}
					}else{
						gImage.drawImage(platformRetak, batuJump[i].x, batuJump[i].y, 0);
					}
				}else if(batuJump[i].tipe==2){
					gImage.drawImage(platformPer, batuJump[i].x, batuJump[i].y, 0);
				}else if(batuJump[i].tipe==3){
					gImage.drawImage(platformDuriA, batuJump[i].x, batuJump[i].y, 0);
				}else if(batuJump[i].tipe==4){
					gImage.drawImage(platformDuriB, batuJump[i].x, batuJump[i].y, 0);
				}else if(batuJump[i].tipe==5){
					gImage.drawImage(platformDuriAB, batuJump[i].x, batuJump[i].y, 0);
				}else if(batuJump[i].tipe==6){
					gImage.drawImage(platformNormal, batuJump[i].x, batuJump[i].y, 0);
					batuJump[i].act();
				}
			}
		}
	}
	


	private void cekEndless(){
		nagaJump.cekHit=false;
			for(i=0;i<batuJump.length&&!nagaJump.cekHit;i++){
				if(batuJump[i].available){
					// The ±240 copies test the dragon against the platform as if the field wrapped
					// every 240 pixels, so a dragon straddling a side edge can still land. A
					// platform counts as 40 wide, the feet must lie within 10 pixels above its
					// top, and only while curSpeed is at least 8.
					if( ((nagaJump.xTako+nagaJump.width>=batuJump[i].x && nagaJump.xTako<=batuJump[i].x+40)||
							(nagaJump.xTako-240+nagaJump.width>=batuJump[i].x && nagaJump.xTako-240<=batuJump[i].x+40)||
							(nagaJump.xTako+240+nagaJump.width>=batuJump[i].x && nagaJump.xTako+240<=batuJump[i].x+40))
							&&
							nagaJump.yTako>=batuJump[i].y-nagaJump.height-10 
							
							&&
							nagaJump.yTako+10<=batuJump[i].y
							&&
							nagaJump.curSpeed>=8){
						
							if(nagaJump.yTempuh<batuJump[i].jarak){
								nagaJump.yTempuh=batuJump[i].jarak;
							}
							// Types 3 and 5 set state 2 and park the dragon 10 pixels higher
							// without a bounce. Other types give the dragon the platform's speed.
							if(batuJump[i].tipe==3){
								batuJump[i].diinjek();
								nagaJump.state=2;
								nagaJump.cekHit=true;
								nagaJump.yTako=batuJump[i].y-nagaJump.height-10;
							}else if(batuJump[i].tipe==5){
								batuJump[i].diinjek();
								nagaJump.state=2;
								nagaJump.cekHit=true;
								nagaJump.yTako=batuJump[i].y-nagaJump.height-10;
							}else{
								nagaJump.yTako=batuJump[i].y-nagaJump.height;
								nagaJump.cekHit=true;
								batuJump[i].diinjek();
								nagaJump.curSpeed=batuJump[i].speed;
								
								
							}
							break;
					}
				}
			}
	}
	
	private void cekUpEndless(){
		nagaJump.cekHitUp=false;
			for(i=0;i<batuJump.length&&!nagaJump.cekHitUp;i++){
				
				// Only types 4 and 5 are tested here.
				if((batuJump[i].tipe==4 ||batuJump[i].tipe==5)&&batuJump[i].available){
					
					if( ((nagaJump.xTako+nagaJump.width-10>=batuJump[i].x && nagaJump.xTako<=batuJump[i].x+nagaJump.width-10)||
							(nagaJump.xTako-240+nagaJump.width-10>=batuJump[i].x && nagaJump.xTako-240<=batuJump[i].x+nagaJump.width-10)||
							(nagaJump.xTako+240+nagaJump.width-10>=batuJump[i].x && nagaJump.xTako+240<=batuJump[i].x+nagaJump.width-10))
							&&
							nagaJump.yTako>=batuJump[i].y-nagaJump.height
							
							&&
							nagaJump.yTako+10<=batuJump[i].y
							&&
							nagaJump.curSpeed>=8){
						
							if(batuJump[i].tipe==4 && nagaJump.yTako>=batuJump[i].y-nagaJump.height-10){
								batuJump[i].diinjek();
								nagaJump.state=2;
								nagaJump.cekHitUp=true;
							}else if(batuJump[i].tipe==5 && nagaJump.yTako>=batuJump[i].y-nagaJump.height-10){
								batuJump[i].diinjek();
								nagaJump.state=2;
								nagaJump.cekHitUp=true;
							}
							
							if(nagaJump.yTempuh<batuJump[i].jarak){
								nagaJump.yTempuh=batuJump[i].jarak;
							}
					}
				}
			}
	}


}
