package com.DrataTec.OwnPetDragon;

import android.content.Intent;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.widget.TextView;
import com.engine.Game;
import com.engine.Graphics;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidSprite;
import com.google.android.gms.common.api.GoogleApiClient;

public class MainCanvas extends Screen  implements
TextView.OnEditorActionListener,
SensorEventListener,
GoogleApiClient.ConnectionCallbacks,
GoogleApiClient.OnConnectionFailedListener{

	private Game parent;
	private int w, h, mw, mh;
	private Graphics gImage;
	private int transisiState;
	//State
	private int state;
	private int tempState;
	private int tempTransisiState;
	private int opacityTransisi;
	private boolean isPaused;

	private Pet pet;
	private int duit;
	private int idxCage;
	private int nUdahBeli;

	private clsFont putih;

	//input
	private int xReleased, yReleased, xPressed, yPressed;

	//button
	private Image btnPause;
	
	//cave
	private Image bgLangit, bgAtas, bgBawah, bgAtasB, bgBawahB;
	private int xGeserBgCave1, xGeserBgCave2, xGeserBgCave3;
	private AndroidSprite nagaUp, nagaDown, nagaKiri, nagaKanan;
	private int maxX;
	private NagaCave naga;
	private int statePaused;
	private BTWSoundPlayer sound;
	private int plusStat1, plusStat2;
	private int yScroll;
	private int duitPlus;

	@SuppressWarnings("deprecation")
	private Image createImage(String filename) {
		return gImage.newImage(filename, Graphics.ImageFormat.RGB565);
	}
	
	private void methodResult(int y){
		int varKeajaiban = 0;
		if (pet.tipe%10<3){
			putih.drawStringMuterCenter("NEXT STAGE", mw, yScroll+y, 60, 340);
			
			// Both sprites share a baseline at y+38 plus the taller sprite's height, so the text
			// under them lines up.
			varKeajaiban = Math.max(nagaKiri.getHeight(), nagaKanan.getHeight());
			nagaKiri.setRefPixelPosition(mw/2-nagaKiri.getWidth()/2,y+38+varKeajaiban-nagaKiri.getHeight()+yScroll);
			nagaKanan.setRefPixelPosition(mw*3/2-nagaKanan.getWidth()/2,y+38+varKeajaiban-nagaKanan.getHeight()+yScroll);
			nagaKiri.nextFrame();
			nagaKanan.nextFrame();
			nagaKanan.paint(gImage, 60, 340);
			nagaKiri.paint(gImage, 60, 340);
		}
		// Last digit 0 previews tipe+2 and tipe+1. Last digits 1 and 2 preview the tens group plus
		// 5 and tipe+2; for example, 11 gives 15 and 13. Digits 3 and above show no preview.
		if (pet.tipe%10==0){
			putih.drawStringMuterCenter(""+getSpecies(pet.tipe+2), mw/2, y+20+yScroll, 60, 340);
			putih.drawStringMuterCenter("REQUIRED", mw/2, y+43+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter("Lv. "+5, mw/2, y+61+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter("Evo Time:", mw/2, y+79+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter(pet.printLeftTime(1), mw/2, y+97+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter(""+getSpecies(pet.tipe+1), mw*3/2, y+20+yScroll, 60, 340);
			putih.drawStringMuterCenter("REQUIRED", mw*3/2, y+43+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter("Lv. "+5, mw*3/2, y+61+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter("Evo Time:", mw*3/2, y+79+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter(pet.printLeftTime(2), mw*3/2, y+97+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter("Will | "+(25), mw*3/2, y+115+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter("Intel | "+(20), mw*3/2, y+133+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter("Mood | "+(80)+"%", mw*3/2, y+151+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter("Hygiene | "+(50)+"%", mw*3/2, y+169+varKeajaiban+yScroll, 60, 340);
		}
		else if (pet.tipe%10<3){
			putih.drawStringMuterCenter(""+getSpecies(pet.tipe/10*10+5), mw/2, y+20+yScroll, 60, 340);
			putih.drawStringMuterCenter("REQUIRED", mw/2, y+43+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter("Lv. "+25, mw/2, y+61+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter("Evo Time:", mw/2, y+79+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter(pet.printLeftTime(4), mw/2, y+97+varKeajaiban+yScroll, 60, 340);				
			putih.drawStringMuterCenter(""+getSpecies(pet.tipe+2), mw*3/2, y+20+yScroll, 60, 340);
			putih.drawStringMuterCenter("REQUIRED", mw*3/2, y+43+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter("Lv. "+25, mw*3/2, y+61+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter("Evo Time:", mw*3/2, y+79+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter(pet.printLeftTime(8), mw*3/2, y+97+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter("Will | "+(150), mw*3/2, y+115+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter("Intel | "+(100), mw*3/2, y+133+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter("Mood | "+(80)+"%", mw*3/2, y+151+varKeajaiban+yScroll, 60, 340);
			putih.drawStringMuterCenter("Hygiene | "+(50)+"%", mw*3/2, y+169+varKeajaiban+yScroll, 60, 340);
		}
		
		if (pet.tipe%10<3){
			doScroll(0,-118);
		}
	}

	private void doState17(){
		// On the result screen the cave is not drawn at all.
		if (transisiState!=-3){
			gImage.drawImage(bgLangit, xGeserBgCave1, 54, 0);
			gImage.drawImage(bgLangit, xGeserBgCave1+190, 54, 0);
			gImage.drawImage(bgLangit, xGeserBgCave1+380, 54, 0);			
			gImage.drawImage(bgAtasB, xGeserBgCave2, 19, 0);
			gImage.drawImage(bgBawahB, xGeserBgCave2, w-63, 0);
			gImage.drawImage(bgAtasB, xGeserBgCave2+190, 19, 0);
			gImage.drawImage(bgBawahB, xGeserBgCave2+190, w-63, 0);
			gImage.drawImage(bgAtasB, xGeserBgCave2+380, 19, 0);
			gImage.drawImage(bgBawahB, xGeserBgCave2+380, w-63, 0);	

			if (transisiState>0){
				//OBSTACLE CAVE
				drawObsCave();
			}

			gImage.drawImage(bgAtas, xGeserBgCave3, 0, 0);
			gImage.drawImage(bgBawah, xGeserBgCave3, w-30,0);
			gImage.drawImage(bgAtas, xGeserBgCave3+190, 0, 0);		
			gImage.drawImage(bgBawah, xGeserBgCave3+190, w-30, 0);	
			gImage.drawImage(bgAtas, xGeserBgCave3+380, 0, 0);
			gImage.drawImage(bgBawah, xGeserBgCave3+380, w-30,0);

			//DEPAN CAVE
			drawDepanCave();		
			//NAGA
			if (naga.regen % 2 == 0){
				if (naga.drawUp){
					nagaUp.setRefPixelPosition(naga.x, naga.y);
					nagaUp.nextFrame();
					nagaUp.paint(gImage);
				}
				else{
					nagaDown.setRefPixelPosition(naga.x, naga.y);
					nagaDown.nextFrame();
					nagaDown.paint(gImage);
				}
			}

			// The dragon does not move during the information screen or the fade-in.
			if (transisiState>-1){
				naga.act();
			}

			//MENU
			gImage.drawImage(btnPause, h-30, w-30, 0);
		}

		int temp=-1;
		switch (transisiState){
		case 0:
			if (naga.state==-2){
				transisiState=1;
				naga.ready();
			}
			break;
		case 1:
			if (yReleased>=w-30 && xReleased>=h-30){
				isPaused=true;
				parent.setIsPaused(isPaused);
				statePaused=6;
			}
			// A press on the pause corner does not steer. Otherwise the lower half of the screen
			// flies down and the upper half flies up.
			if (yPressed>=w-30 && xPressed>=h-30){
			}
			else if (yPressed>=mw){
				naga.moveDown();
			}
			else if (yPressed>=0){
				naga.moveUp();
			}
			// Parallax: the sky moves at 2/3 of the speed and the middle layer at 3/4, using
			// integer division. For example, vx=5 moves the layers 3, 3 and 5.
			xGeserBgCave1-=naga.vx*2/3;
			xGeserBgCave2-=naga.vx*3/4;
			xGeserBgCave3-=naga.vx;
			maxX-=naga.vx;
			// maxX moves with the foreground, and a new wave is added once it reaches 40 or less.
			if (maxX<=40){
				addWave();
			}
			// Each tile is 190 wide and drawn at +0, +190 and +380, so shifting back by 190 keeps
			// the strip seamless.
			if (xGeserBgCave1<=-190){
				xGeserBgCave1+=190;
			}
			if (xGeserBgCave2<=-190){
				xGeserBgCave2+=190;
			}
			if (xGeserBgCave3<=-190){
				xGeserBgCave3+=190;
			}
			if (naga.state==-2){
				transisiState=3;
			}
			break;
		case 3:
			if (drawDarkeningLandscape()){
				opacityTransisi=255;
				transisiState=-3;
				// Intel uses the full distance, so this must run before the stat loop below uses
				// up naga.distance. For example, 8000 / 2500 gives +3.
				pet.smart+=naga.distance/2500;

				// Rewards are banded: under 1000 gives nothing, 1000 to 1999 gives +1 Attack only,
				// and 2000 or more gives at least +1 to both.
				if (naga.distance>=2000){
					plusStat1=1;
					plusStat2=1;
					naga.distance-=2000;
					// Each further full 3000 of distance adds one point, alternating between the
					// two stats and starting with Attack. For example, a distance of 8000 gives
					// 1/1 after the first 2000, then 2/1 and finally 2/2, leaving 0.
					while (naga.distance-3000>=0){
						if (plusStat1==plusStat2){
							plusStat1++;
						}
						else {
							plusStat2++;
						}
						naga.distance-=3000;
					}
				}
				else if (naga.distance>=1000){
					plusStat1=1;
				}
				else {
					plusStat1=0;
					plusStat2=0;				
				}

				// The coin count is copied into duitPlus because the result screen still shows it
				// after removeDragonCave() has run.
				duit+=naga.coin;
				duitPlus=naga.coin;
				removeDragonCave();
				yScroll=0;
			}
			break;
		case -3:
			gImage.drawRect(0, 0, w, h, 0);
			if (pet.tipe%10<3){
				drawConfiBoxKecil(0,  20, w, h-40, "RESULT", new String[]{}, new String[]{"LEARN", "MORE"}, "OK");

				putih.drawStringMuter("You got " + duitPlus +" money", 25, 80+yScroll, 60, 340);
				putih.drawStringMuter("Attack " + (pet.str) + " -> " + (pet.str+plusStat1), 25, 80+17+yScroll, 60, 340);
				putih.drawStringMuter("Health " + (pet.agi) + " -> " + (pet.agi+plusStat2), 25, 80+17*2+yScroll, 60, 340);

				temp=touchConfiKecil(0,  20, w, h-40);

			}
			else {
				drawBoxKecil(0,  mh-100, w, 200, "RESULT", new String[]{}, "OK");
				putih.drawStringMuter("You got " + duitPlus +" money", 25, mh-40+yScroll, 60, 340);
				putih.drawStringMuter("Attack " + (pet.str) + " -> " + (pet.str+plusStat1), 25, mh-22+yScroll, 60, 340);
				putih.drawStringMuter("Health " + (pet.agi) + " -> " + (pet.agi+plusStat2), 25, mh-4+yScroll, 60, 340);		
				if (touchBoxNotif(0,  mh-100, w, 200, false)){
					temp=1;	
				}
			}
			methodResult(132);
			// A value of 0 opens the web page, 1 commits the run, and -1 means nothing was chosen
			// this frame.
			switch (temp){
			case 0:
				Uri uri = Uri.parse("http://www.studio.example/info");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				parent.getContext().startActivity(intent);
				break;
			case 1:
				// The gains shown on the result screen are only committed here, when OK is
				// pressed. Cleanliness drops by a fifth of its maximum, energy by a twentieth of
				// its current value, and mood rises by a twentieth of its maximum, each kept
				// within its range.
				pet.str+=plusStat1;
				pet.agi+=plusStat2;
				pet.cleanliness-=pet.maxCleanliness/5;
				if (pet.cleanliness<0){
					pet.cleanliness=0;
				}
				pet.energy-=pet.energy/20;
				if (pet.energy<0){
					pet.energy=0;
				}
				pet.happines+=pet.maxHappiness/20;
				if (pet.happines>pet.maxHappiness){
					pet.happines=pet.maxHappiness;
				}
				// Condition is recomputed from the updated stats before the slot is saved.
				pet.condition=pet.cekCondition();
				saveSlot(saveString(idxCage));
				saveDataG();
				sound.stopAll();
				sound.playBGM();	

				// When nUdahBeli is 0 the game goes to state -10 first and keeps 4 in tempState as
				// the state to return to.
				if (nUdahBeli==0){
					tempState=4;
					tempTransisiState=0;
					state=-10;
					transisiState=0;
				}
				else{
					state=4;
					transisiState=0;
				}


				break;
			}
			break;
		case -2:
			if (drawLighteningLandscape()){
				transisiState=0;
				opacityTransisi=0;
			}
			break;
		case -1:
			gImage.drawRect(0, 0, h, w, 0);
			drawBox(mh-160, 0, 320, w, "INFORMATION");
			putih.drawStringCenter("Touch upper area of", mh, 65);
			putih.drawStringCenter("the screen to fly up!", mh, 82);
			putih.drawStringCenter("Touch lower area of", mh, 99);
			putih.drawStringCenter("the screen to fly down!", mh, 116);
			drawButton(mh-43, 163, "OK");
			if (xReleased>=mh-43 && xReleased<=mh+43 && yReleased>=163 && yReleased<=200){
				transisiState=-2;
			}
			break;
		}

	}
}
