package com.DrataTec.OwnPetDragon;

import android.content.Intent;
import android.graphics.Paint;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.widget.TextView;
import com.engine.Game;
import com.engine.Graphics;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidSprite;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.Random;

public class MainCanvas extends Screen implements TextView.OnEditorActionListener, SensorEventListener,GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener  {	
	private static int bannerHeight = 0;
	private int addShoot;
	private Image barSpCour;
	private AndroidSprite basicEvolve;
	private AndroidSprite bayiIdle;
	private int bestWave;
	private Image bingkaiBtnSepotong;
	private AndroidSprite btnAbuSepotong;
	private AndroidSprite btnIjoSepotong;
	private boolean courageDepleted;
	private int couragePower;
	private boolean courageUsed;
	private int ctCourage;
	private int dTime;
	private Enemy enemy;
	private boolean firstCourage;
	private int gentongMusuh;
	private int gentongPlayer;
	private int idxCage;
	private boolean isPaused;
	private int nBattle;
	private int nUdahBeli;
	private String nama;
	private AndroidSprite nextEvolve;
	private int opacityTransisi;
	private Image papanBaru;
	private Pet pet;
	private PetBattle player;
	private Shoot shoot;
	private boolean specialDepleted;
	private int specialPower;
	private boolean specialUsed;
	private boolean[] speciesGet;
	private int stateBT;
	private int statePaused;
	private int tempTipe;
	private long timeUang;
	private int totExp;
	private int totGentong;
	private boolean waitCourage;
	private int xBatu;
	private int[] xObstacle;
	private int xSemak;
	private int xTanah;
	private int yScroll;
	private Game parent;
	private int w;
	private int h;
	private int mw;
	private int mh;
	private Graphics gImage;
	private int i;
	private int xReleased;
	private int yReleased;
	private Random acak;
	private int xPressed;
	private int yPressed;
	private clsFont text;
	private clsFont putih;
	private clsFont textKuningMuda;
	private int state;
	private int transisiState;
	private int tempState;
	private int tempTransisiState;
	
	// Draws the battle/training screen and handles its input, the result screen and the evolution screens.
	private void battleGamePlay(){
		drawBgPlay();
		
		// The shoot darkening is skipped during the courage flash and during the fade states 0 and
		// 4.
		if(!waitCourage && transisiState!=4 && transisiState!=0){
			if(shoot.isActive){
				if(drawSetengahDarkening()){
					opacityTransisi = 180;
				}
				drawShoot();
			}else{
				if(opacityTransisi>0){
					if(drawLightening()){
						opacityTransisi = 0;
					}
				}
			}
		}
		if(enemy.isActive){
			drawEnemy();
		}
		drawPetBattle();
		// Once both sides reach anim state 2, the screen flashes white every other frame for 6
		// frames. Then the 10-second courage drain starts and the enemy resumes.
		if(player.stateAnim==2 && enemy.stateAnim==2 && waitCourage){
			if(ctCourage%2==0){
				gImage.drawRect(0,8,240,240, 0xffffff);
			}
			ctCourage++;
			if(ctCourage==6){
				ctCourage = 0;
				courageDepleted = true;
				timeUang = System.currentTimeMillis();
				waitCourage = false;
				enemy.setHaltAnimation(false);
				courageUsed = false;
			}
		}
		drawHp();
		drawAtas();
		drawPapan();
		gImage.drawImage(papanBaru, mw-46, bannerHeight+ 20);
		putih.drawStringCenter("WAVE "+nBattle, mw, bannerHeight+ 28);
		gImage.drawImage(barSpCour, 14, 230);
		gImage.drawImage(bingkaiBtnSepotong, mw-116, 270);
		
		// Bar width in pixels equals the power, so it is capped at 200. The special button only
		// lights at exactly 200.
		if(specialPower>200)
			specialPower = 200;		
		gImage.drawRect(20, 234, specialPower,1,0x6dcff6, Paint.Style.FILL);
		gImage.drawRect(20, 235, specialPower,2,0x72dc,Paint.Style.FILL);
		gImage.drawRect(20, 237, specialPower,1,0x4a80, Paint.Style.FILL);
		
		if(couragePower < 200)
			couragePower = couragePower;		
		else
			couragePower = 200;
		gImage.drawRect(20, 252, couragePower,1,0xf69679, Paint.Style.FILL);
		gImage.drawRect(20, 253, couragePower,2,0xed1c24, Paint.Style.FILL);
		gImage.drawRect(20, 255, couragePower,1, 0x9d0a0e, Paint.Style.FILL);	
			
		if(courageDepleted){
			if(xPressed>=mw-92 && xPressed<=mw-3 && yPressed>=287 && yPressed<=287+37){
				btnAbuSepotong.setFrame(1);
			}else{
				btnAbuSepotong.setFrame(0);
			}
			btnAbuSepotong.setTransform(0);
			btnAbuSepotong.setRefPixelPosition(mw-92,287);
			btnAbuSepotong.paint(gImage);
			textKuningMuda.drawStringCenter("ENCOURAGE", mw-48, 300);
			
			// Courage drains linearly over 10 seconds after a full burst. At 5000 ms elapsed,
			// (10000-5000)*200/10000 = 100. Long math keeps the product from overflowing int.
			couragePower = (int) (((10000L-(System.currentTimeMillis()-timeUang))*200L)/10000L);
			
			if(couragePower<=0){
				couragePower = 0;
				courageDepleted = false;
			}
		}else{
				if(xPressed>=mw-92 && xPressed<=mw-3 && yPressed>=287 && yPressed<=287+37){
					btnIjoSepotong.setFrame(1);
				}else{
					btnIjoSepotong.setFrame(0);
				}
				btnIjoSepotong.setTransform(0);			
				btnIjoSepotong.setRefPixelPosition(mw-92,287);
				btnIjoSepotong.paint(gImage);
				textKuningMuda.drawStringCenter("ENCOURAGE", mw-48, 300);	
				
				// An unfilled courage bar loses 5 per frame, and each release on the button adds
				// 20. Filling it to 200 arms courage for the player's next turn.
				if(couragePower>0 && !courageUsed)
					couragePower-=5;	
				if(xReleased >=mw-92 && xReleased <=mw-3 && yReleased>=287 && yReleased<=287+37){
					couragePower+=20;
					if(couragePower>=200)
						courageUsed = true;
				}
		}
		
		if(specialPower==200 && !specialDepleted && !specialUsed){								
				btnIjoSepotong.setRefPixelPosition(mw+3,287);
				btnIjoSepotong.setTransform(2);
				if(xPressed>=mw+3 && xPressed<=mw+3+89 && yPressed>=287 && yPressed<=287+37){
					btnIjoSepotong.setFrame(1);
				}else{
					btnIjoSepotong.setFrame(0);
				}
				btnIjoSepotong.paint(gImage);
				if(xReleased >=mw+3 && xReleased <=mw+3+89 && yReleased>=287 && yReleased<=287+37){
					specialUsed = true;
				}
		}else{
				if(specialDepleted){
					specialPower-=10;
					if(specialPower<=0){
						specialDepleted = false;
						specialPower  = 0;
					}
				}
				btnAbuSepotong.setRefPixelPosition(mw+3,287);
				btnAbuSepotong.setTransform(2);
				if(xPressed>=mw+3 && xPressed<=mw+3+89 && yPressed>=287 && yPressed<=287+37){
					btnAbuSepotong.setFrame(1);
				}else{
					btnAbuSepotong.setFrame(0);
				}
				btnAbuSepotong.paint(gImage);
		}
		textKuningMuda.drawStringCenter("SPECIAL", mw+47, 300);
		
		drawButton(mw-43,350, new String[]{"STOP","TRAINING"});
		// Stop Training reacts only while a battle is running (states 1 to 3).
		if(transisiState>0 && transisiState<4 && yReleased >=h-50 && xReleased>=mw-54 && xReleased<= mw+54){
			isPaused = true;
			parent.setIsPaused(isPaused);
			statePaused = 1;
		}

		switch(transisiState){
			case -2:
				drawBoxKecil(mw-160,0,320,240,"TRAINING MENU","CANCEL");
				// The second page lists only entries 3 to stateBT-1.
				for(i=3;i<stateBT;i++){
					text.drawString("Start from wave "+getWave(i),mw-120,60+(i-3)*50);
					drawButton(240,50+(i-3)*50,"GO");
					if(xReleased>=240 && xReleased<=326 && yReleased>=50+(i-3)*50 && yReleased<=90+(i-3)*50){
						transisiState = 1;
						nBattle = getWave(i);
						prepareNextBattle();
					}
				}
				drawButton(mw-156,h-38,"PREV");
				if(xReleased>=mw-156 && xReleased<=mw-70 && yReleased>=h-38 && yReleased<=h){
					transisiState = -1;
				}
				if(touchNotifKecil(0, h)){
					state = 4;
					transisiState = 0;
				}
				break;
			case -1:
				drawBoxKecil(mw-160,0,320,240,"TRAINING MENU","CANCEL");
				if(stateBT>3){
						for(i=0;i<3;i++){
							text.drawString("Start from wave "+getWave(i),mw-120,60+i*50);
							drawButton(240,50+i*50,"GO");
							if(xReleased>=240 && xReleased<=326 && yReleased>=50+i*50 && yReleased<=90+i*50){
								transisiState = 1;
								nBattle = getWave(i);
								prepareNextBattle();
							}
						}
						drawButton(mw+70,h-38,"NEXT");
						if(xReleased>=mw+70 && xReleased<=mw+160 && yReleased>=h-38 && yReleased<=h){
							transisiState = -2;
						}
				}else{
					for(i=0;i<stateBT;i++){
						text.drawString("Start from wave "+getWave(i),mw-120,60+i*50);
						drawButton(240,50+i*50,"GO");
						if(xReleased>=240 && xReleased<=326 && yReleased>=50+i*50 && yReleased<=90+i*50){
							transisiState = 1;
							nBattle = getWave(i);
							prepareNextBattle();
						}
					}
				}
				if(touchNotifKecil(0, h)){
					state = 4;
					transisiState = 0;
				}	
				
				break;
			// After the fade-in, a best wave under 10 starts wave play directly. Otherwise a
			// start-wave menu opens with 2 to 5 entries, adding one each for best waves 25, 50 and
			// 100. A best wave of 60 gives stateBT 4: entries 0 to 2 on the first page, entry 3
			// behind NEXT.
			case 0:
				if(drawLightening()){
					opacityTransisi = 0;
					if(bestWave<10){
						transisiState = 1;
						prepareNextBattle();
					}else{
						transisiState = -1;
						stateBT = 2;
						if(bestWave>=25)
							stateBT++;
						if(bestWave>=50)
							stateBT++;
						if(bestWave>=100)
							stateBT++;						
					}
				}
				break;
			case 1:
				// Parallax layers move at 2, 4 and 8 px per frame and snap back to 0 once past -w.
				// Obstacles move 3 px and jump ahead 750 px once below -150.
				if(xSemak>-w){
					xSemak-=2;
				}else{
					xSemak = 0;
				}
				if(xTanah>-w){
					xTanah-=4;
				}else{
					xTanah = 0;
				}
				if(xBatu>-w){
					xBatu-=8;
				}else{
					xBatu = 0;
				}
				for(i=0;i<xObstacle.length;i++){
					xObstacle[i]-=3;
					if(xObstacle[i]<-150)
						xObstacle[i]+=750;
				}
				// The approach ends when the enemy reaches state 0. Both sides then go idle and
				// turns begin.
				if(enemy.state==0){
					player.setIdle();
					enemy.setIdle();
					transisiState = 2;
				}
				break;
			case 2:
				// Each side's gauge grows by the opponent's agi, and the side with the lower gauge
				// acts next. With player agi 6 and enemy agi 3, the player's gauge rises 3 per
				// turn and the enemy's 6, so the player acts twice per enemy turn. On a tie a coin
				// flip picks who acts.
				if(gentongPlayer==gentongMusuh){
					// Both gauges go back to zero only when they are equal and have reached
					// totGentong exactly.
					if(gentongPlayer==totGentong){
						gentongPlayer =0;
						gentongMusuh=0;
					}
					if(acak.nextInt(2)==0){//player dulu
						gentongPlayer+=enemy.agi;
						// A pending special is spent on the player's next turn, and the bar then
						// drains 10 per frame while specialDepleted is set.
						if(specialUsed){
							specialUsed = false;
							specialDepleted = true;
							player.setAttack(true);
							addShoot = 1;
						}else{
							// A full courage bar is spent here: the player's attack waits and the
							// enemy is frozen until the flash sequence finishes.
							if(courageUsed){
								waitCourage = true;
								firstCourage = true;
								player.setAttack(false);
								enemy.setHaltAnimation(true);
							}else{
								boolean add = acak.nextInt(2)==0;
								specialPower+=(add?15:10);
								player.setAttack(add);
								addShoot = 0;
							}
						}
					}else{//Enemy dulu
						gentongMusuh+=player.agi;
						specialPower+=5;
						enemy.setAttack();
					}
				}else if(gentongPlayer<gentongMusuh){
					gentongPlayer+=enemy.agi;
					if(specialUsed){
						specialUsed = false;
						specialDepleted = true;
						player.setAttack(true);
						addShoot = 1;					
					}else{
						if(courageUsed){
							waitCourage = true;
							firstCourage = true;
							player.setAttack(false);
							enemy.setHaltAnimation(true);
						}else{
							boolean add = acak.nextInt(2)==0;
							specialPower+=(add?15:10);
							player.setAttack(add);
							addShoot = 0;
						}
					}					
				}else{
					gentongMusuh+=player.agi;
					specialPower+=5;				
					enemy.setAttack();
				}

				transisiState = 3;
				break;
			case 3:
				// A turn ends only when both sides are back in state 0.
				if(enemy.state==0 && player.state==0){
					transisiState = 2;
				}		
				// prepareNextBattle runs before nBattle is incremented, so it sees the wave just
				// won.
				if(!enemy.isActive){
					transisiState = 1;
					totExp+=enemy.exp;
					prepareNextBattle();
					nBattle++;
				}else if(player.stateAnim==5){
					transisiState = 4;
					pet.startSick = System.currentTimeMillis();
				}
				break;
			case 4:
				if(drawDarkening()){
					opacityTransisi = 255;
					transisiState = 5;
					pet.getExp(totExp);
					// Energy is scaled from remaining battle HP, multiplying before dividing. HP
					// 30 of 60 with maxEnergy 100 gives 50.
					pet.energy = player.hp*pet.maxEnergy/player.maxHp;
					pet.condition = pet.cekCondition();
					yScroll = 0;
				}
				break;
			case 5:	
				gImage.drawRect(0,0,w,h,0x000000);
				int temp =-1;
				// Only types whose last digit is below 3 get the extra LEARN MORE choice. temp 0
				// opens the link and 1 continues.
				if(pet.tipe %10<3){
					drawConfiBoxKecil(0,20,w,h-40,"RESULT",new String[]{},new String[]{"LEARN","MORE"},"OK");
					if(pet.isLevelUp){
						putih.drawStringMuterCenter("You gain "+totExp+" exp.",mw,60+yScroll,60,340);
						putih.drawStringMuter("(your dragon reach lv."+pet.level+")",25,60+17+yScroll,60,340);
						putih.drawStringMuter("ATK "+player.str+" -> "+pet.str,25,60+39+yScroll,60,340);
						putih.drawStringMuter("DEF "+player.def+" -> "+pet.def,25,60+56+yScroll,60,340);
						putih.drawStringMuter("SPD "+player.agi+" -> "+pet.agi,25,60+73+yScroll,60,340);
						putih.drawStringMuter("NAT "+player.intel+" -> "+pet.intel,25,60+90+yScroll,60,340);
						putih.drawStringMuter("HP  "+player.maxHp+" -> "+pet.maxHp,25,60+107+yScroll,60,340);	
						methodResult(125+60);
					}else{
						putih.drawStringMuterCenter("You gain "+totExp+" exp.",mw,60+25+yScroll,60,340);
						methodResult(69+60);
					}
					temp = touchConfiKecil(0,20,w,h-40);
				}else{
					drawBoxKecil(0,mh-130,w,260,"RESULT",new String[]{},"OK");
					pet.isLevelUp = true;
					if(pet.isLevelUp){
						putih.drawStringMuterCenter("You gain "+totExp+" exp.",mw,mh-70+yScroll,60,340);
						putih.drawStringMuter("(your dragon reach lv."+pet.level+")",25,mh-53+yScroll,60,340);
						putih.drawStringMuter("ATK "+player.str+" -> "+pet.str,25,mh-31+yScroll,60,340);
						putih.drawStringMuter("DEF "+player.def+" -> "+pet.def,25,mh-14+yScroll,60,340);
						putih.drawStringMuter("SPD "+player.agi+" -> "+pet.agi,25,mh+3+yScroll,60,340);
						putih.drawStringMuter("NAT "+player.intel+" -> "+pet.intel,25,mh+20+yScroll,60,340);
						putih.drawStringMuter("HP  "+player.maxHp+" -> "+pet.maxHp,25,mh+37+yScroll,60,340);	
						methodResult(180);
					}else{
						putih.drawStringMuterCenter("You gain "+totExp+" exp.",mw,mh-47+yScroll,60,340);
						methodResult(129);
					}

					if(touchBoxNotif(0,mh-130,w,260,false)){
						temp = 1;
					}						
				}
				switch(temp){
					case 0:
						Uri uri = Uri.parse("http://www.dragonhatch.example/OPD");
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						parent.getContext().startActivity(intent);
						break;
					case 1:
					{		
						// Toughness grows by one per five waves reached: wave 12 gives +2.
						pet.tough+=nBattle/5;
						//cek evolve
						if(pet.level>=5 && pet.tipe %10==0 && pet.getAge()>=1){
							transisiState = 6;		
							prepareEvolve();
						}else if(pet.level>=25 && pet.tipe%10<=2 && pet.getAge()>=4){
							transisiState = 6;
							prepareEvolve();
						}else{
							// With nUdahBeli at 0, the game passes through state -10 first and
							// returns to state 4 via tempState and tempTransisiState.
							if(nUdahBeli==0){
								tempState = 4;
								tempTransisiState = 0;
								state = -10;
								transisiState = 0;
							}else{
								state = 4;
								transisiState = 0;
							}
							// The slot and global data are saved after the next state is chosen.
							saveSlot(saveString(idxCage));
							saveDataG();
						}	
					}
					break;
				}
				break;
			case 6:	
				gImage.drawRect(0,0,w,h,0x000000);
				// dTime counts down, swapping the two sprites every 5 frames. A tap during the
				// countdown cancels the evolution.
				if(dTime>0){
					if(dTime%10>=5){
						basicEvolve.setRefPixelPosition(mw-basicEvolve.getWidth()/2, mh+basicEvolve.getHeight() /2);
						basicEvolve.paint(gImage);
					}else{
						nextEvolve.setRefPixelPosition(mw-nextEvolve.getWidth()/2, mh-nextEvolve.getHeight() /2);
						nextEvolve.paint(gImage);
					}
					dTime--;
					drawBoxKecil(0,h-85,w,85);
					putih.drawStringCenter("WHATT?!?! "+nama.toUpperCase(), mw, h-75);
					putih.drawStringCenter("IS EVOLVING?", mw, h-58);
					putih.drawStringCenter("(TAP ANYWHERE TO", mw, h-41);
					putih.drawStringCenter("CANCEL THE EVOLUTION.)", mw, h-24);
					if(touchAnyWhere()){
						transisiState = 8;
					}										
				}else{		
					transisiState = 7;
					// The old type's cage entry is removed before the new type is chosen.
					removeKandang(pet.tipe);
					if(pet.tipe%10==0){
						// Percentages use integer math: happiness 40 of 50 gives 80 and passes.
						// From last digit 0, meeting every threshold gives +1, otherwise +2 (10
						// becomes 11 or 12).
						if(pet.tough >= 25 && pet.smart>=20 && pet.happines*100/pet.maxHappiness>=80 && pet.cleanliness*100/pet.maxCleanliness>=50 && pet.getAge()>=2){
							continueGame(pet.tipe+1);
							pet.evolve(pet.tipe+1, getWidthPet(pet.tipe+1), getHeightPet(pet.tipe+1));
						}else{
							continueGame(pet.tipe+2);
							pet.evolve(pet.tipe+2, getWidthPet(pet.tipe+2), getHeightPet(pet.tipe+2));
						}					
					}else{
						// From a later stage, meeting the higher thresholds gives +2. Otherwise
						// last digit 1 gives +4 and any other digit +3, so 11 becomes 13 or 15 and
						// 12 becomes 14 or 15.
						if(pet.tough >= 150 && pet.smart>=100 && pet.happines*100/pet.maxHappiness>=80 && pet.cleanliness*100/pet.maxCleanliness>=50 && pet.getAge()>=8){
							continueGame(pet.tipe+2);	
							pet.evolve(pet.tipe+2, getWidthPet(pet.tipe+2), getHeightPet(pet.tipe+2));
						}else{
							int tempTipe = pet.tipe;
							if(pet.tipe%10==1){
								tempTipe+=4;
								continueGame(pet.tipe+4);				
							}else{
								tempTipe+=3;
								continueGame(pet.tipe+3);
							}
							pet.evolve(tempTipe, getWidthPet(tempTipe), getHeightPet(tempTipe));		
						}
					}
					// pet.tipe already holds the evolved type here, so the new species is the one
					// recorded.
					speciesGet[pet.tipe] = true;
					saveDataBB();
				}
				break;
			case 7:
				gImage.drawRect(0,0,w,h,0x000000);
				bayiIdle.setRefPixelPosition(mw-29, mh-33);		
				bayiIdle.nextFrame();
				bayiIdle.paint(gImage);
				drawBoxKecil(0,h-75,w,75);
				putih.drawStringCenter(nama.toUpperCase()+" HAS EVOLVED", mw, h-65);
				putih.drawStringCenter("AND GET STRONGER", mw, h-48);
				// The prompt blinks on a 10-frame cycle of dTime.
				if(dTime/10%2!=0){
					putih.drawStringCenter("TAP TO CONTINUE", mw, h-27);
				}
				dTime++;
				if(touchAnyWhere()){
					transisiState = 9;
				}
				break;
			case 8:
				gImage.drawRect(0,0,w,h,0x000000);
				bayiIdle.setRefPixelPosition(mw-13, mh+13);
				bayiIdle.nextFrame();
				bayiIdle.paint(gImage);
				drawBoxKecil(mw-200,h-75,400,75);
				putih.drawStringCenter(nama.toUpperCase()+" EVOLUTION", mw, h-65);
				putih.drawStringCenter("IS STOPPED", mw, h-48);
				if(dTime/10%2!=0){
					putih.drawStringCenter("TAP TO CONTINUE", mw, h-30);
				}				
				if(touchAnyWhere()){
					if(nUdahBeli==0){
						tempState = 4;
						tempTransisiState = 0;
						state = -10;
						transisiState = 0;
					}else{
						state = 4;
						transisiState = 0;
					}
					saveSlot(saveString(idxCage));
					saveDataG();
				}
				break;
			case 9:
				gImage.drawRect(0,0,w,h,0x000000);			
				drawBoxKecil(10,mh-90,w-20,180,"RESULT","OK");
				putih.drawString("ATK "+pet.str+" -> "+pet.strEvo(), mw-50, mh-50);
				putih.drawString("DEF "+pet.def+" -> "+pet.defEvo(), mw-50, mh-33);
				putih.drawString("SPD "+pet.agi+" -> "+pet.agiEvo(), mw-50, mh-16);
				putih.drawString("NAT "+pet.intel+" -> "+pet.intelEvo(), mw-50, mh+1);
				putih.drawString("HP  "+pet.maxHp+" -> "+pet.maxHpEvo(), mw-50, mh+18);	
				if(touchAnyWhere()){
					// The stat gains shown above are applied only when the player taps.
					pet.statUpEvolve();
					if(nUdahBeli==0){
						tempState = 4;
						tempTransisiState = 0;
						state = -10;
						transisiState = 0;
					}else{
						state = 4;
						transisiState = 0;
					}
					saveSlot(saveString(idxCage));
					saveDataG();
				}
				break;
		}
	}
}
