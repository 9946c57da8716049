package com.DrataTec.OwnPetDragon;

import android.hardware.SensorEventListener;
import android.widget.TextView;
import com.engine.Graphics;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidSprite;
import com.google.android.gms.common.api.GoogleApiClient;

public class MainCanvas extends Screen 
implements 
TextView.OnEditorActionListener,
SensorEventListener,
GoogleApiClient.ConnectionCallbacks,
GoogleApiClient.OnConnectionFailedListener
{
	/*Field*/
	private Button[] buttonBawah;
	private int opacityTransisi;

	private boolean neverClean;
	private boolean firstCourage;
	private boolean waitCourage;

	private boolean firstBTArena;
	private int[] tipeObstacle;

	private AndroidSprite basicEvolve;
	private Image bayangan;
	private Image tanah;
	private int w,mw;
	/*Image for background*/
	private Image langit;
	private Image semak;
	private Image batuDepan;
	private Image iBayiPetNaga;
	private Image bayBayi;

	private Image bgKandang;
	
	private Shoot shoot;

	/*sprite*/
	private Image baseEmot;
	private int xSemak;
	private int xTanah;
	private int xBatu;
	/*sprite*/
	private AndroidSprite bayiHappy;
	private AndroidSprite bayiIdle;
	private AndroidSprite bayiTidur;
	private AndroidSprite bayiSakit;
	private AndroidSprite bayiIdleBat;
	private AndroidSprite bayiAttack;
	private AndroidSprite bayiJalan;
	private AndroidSprite bayiNembak;
	private AndroidSprite bayiDamaged;
	private AndroidSprite efekElus;
	private AndroidSprite efekMandi;
	private AndroidSprite efekMakan;

	private AndroidSprite iconBar;
	private AndroidSprite iconBawah;
	private AndroidSprite bintang;
	private AndroidSprite emot;
	
	private AndroidSprite sizeMeat;
	private AndroidSprite obstacle;
	private AndroidSprite boxBawah;

	private BalonVideo balonVideo;
	private Image papanNama;
	private AndroidSprite nagaKiri;
	private AndroidSprite nagaKanan;

	private int transisiState;
	private Image[] statusBar;

	private boolean newGame;

	private int addShoot;
	private int i;
	private Graphics gImage;

	private Pet pet;
	private int[] xObstacle;		
	private Enemy enemy;
	private PetBattle player;
    private static int bannerHeight = 0;

	/**
	 * tipePet packs type in the tens digit and kind in the ones digit. Multiples of 10 up to 50
	 * get their height from the block below; other codes come from the switch. Any code not listed
	 * returns 0. For example, 30 gives 30/10=3, so 23.
	 */
	private int getHeightPet(int tipePet) {
		int res=0;
		
		if (tipePet % 10==0) {
			if (tipePet<=50) {
				if (tipePet / 10==3 || tipePet/10==5) {
					res=23;
				} else if (tipePet / 10==4){
					res=25;
				} else {
					res=20;
				}
			}
		}
		
		
		// No case here covers 0, 10, 20, 30, 40 or 50, so the value set above survives for them
		// through default.
		switch (tipePet) {
		case 1:
			res=66;
			break;
		case 2:
			res=49;
			break;
		case 3:
			res=79;
			break;
		case 4:
			res=71;
			break;
		case 5:
			res=59;
			break;
		case 11:
			res=73;
			break;
		case 12:
			res=49;
			break;
		case 13:
			res=89;
			break;
		case 14:
			res=85;
			break;
		case 15:
			res=65;
			break;
		case 21:
			res=72;
			break;
		case 22:
			res=47;
			break;
		case 23:
			res=89;
			break;
		case 24:
			res=77;
			break;
		case 25:
			res=64;
			break;
		case 31:
			res=70;
			break;
		case 32:
			res=48;
			break;
		case 33:
			res=88;
			break;
		case 34:
			res=82;
			break;
		case 35:
			res=60;
			break;
		case 41:
			res=69;
			break;
		case 42:
			res=53;
			break;
		case 43:
			res=80;
			break;
		case 44:
			res=59;
			break;
		case 45:
			res=64;
			break;
		case 51:
			res=41;
			break;
		case 52:
			res=49;
			break;
		case 53:
			res=58;
			break;
		case 54:
			res=60;
			break;
		case 55:
			res=64;
			break;

		case 60:
			res=26;
			break;
		case 61:
			res=49;
			break;
		case 62:
			res=56;
			break;
		case 63:
			res=69;
			break;
		case 64:
			res=73;
			break;
		case 65:
			res=60;
			break;

		case 70:
			res=31;
			break;
		case 71:
			res=45;
			break;
		case 72:
			res=58;
			break;
		case 73:
			res=80;
			break;
		case 74:
			res=54;
			break;
		case 75:
			res=68;
			break;
		default:
			break;
		}
		
		return res;
	}
	
	/*Load a sprite of the given dragon type showing only the given frames*/
	private AndroidSprite loadNagaCertainFrame(int tipePet, int[] frakmonChar) {
		AndroidSprite res;
		
		String namaFile;
		// The path is built as "<type>/<kind>/", so a given tipePet always reads the same
		// NagaKandang.png sheet.
		namaFile = getType(tipePet / 10).toLowerCase() + "/" + getKind(tipePet%10) + "/";

		Image iBayiPet=createImage(namaFile + "NagaKandang.png");
		
		int widthValue=getWidthPet(tipePet);
		int heightValue=getHeightPet(tipePet);
		// The frame size must match this type's sheet layout, or the frame indices below select
		// the wrong cells.
		res=new AndroidSprite(iBayiPet, widthValue, heightValue);			
		res.setFrameSequence(frakmonChar);
		return res;
	}

	private void loadNagaPetting(int tipePet) {
		/*Load image depend on type*/
		String namaFile = getType(tipePet / 10).toLowerCase() + "/" + getKind(tipePet%10) + "/";
		
		iBayiPetNaga=createImage(namaFile + "NagaKandang.png");
		
		int widthValue=getWidthPet(tipePet);
		int heightValue=getHeightPet(tipePet);
		// Kind 0 uses an 18-frame layout where walk is frames 15-16 and the evolve pose is 17.
		if (tipePet % 10==0){
			bayiIdle=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
			bayiIdle.setFrameSequence(new int[]{0,1,2,1});
			
			bayiHappy=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
			bayiHappy.setFrameSequence(new int[]{3,4,5,4});

			bayiTidur=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
			bayiTidur.setFrameSequence(new int[]{6,7,8,7});
			
			bayiSakit=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
			bayiSakit.setFrameSequence(new int[]{9,10,11,10});
			
			bayiJalan=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
			bayiJalan.setFrameSequence(new int[]{15,16});
			
			basicEvolve=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
			basicEvolve.setFrameSequence(new int[]{17});

			// The side previews are the two evolution targets: left is kind 2 and right is kind 1
			// of the same type.
			nagaKiri=loadNagaCertainFrame(tipePet+2, new int[]{getEvolveFrame(tipePet+2)});
			nagaKanan=loadNagaCertainFrame(tipePet+1, new int[]{getEvolveFrame(tipePet+1)});
		} else {
			// Kinds 1 and 2 preview kind 5 on the left and kind+2 on the right. For example, 21
			// shows 25 and 23. Kinds 3 and up leave nagaKiri and nagaKanan holding whatever was
			// loaded before.
			if (tipePet % 10 <3) {
				nagaKiri=loadNagaCertainFrame((tipePet/10*10)+5, new int[]{getEvolveFrame((tipePet/10*10)+5)});
				nagaKanan=loadNagaCertainFrame(tipePet+2, new int[]{getEvolveFrame(tipePet+2)});
			}
			
			if (tipePet==11 || tipePet==31 || tipePet==43) {
				bayiIdle=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
				bayiIdle.setFrameSequence(new int[]{0,1,2,1});
				
				bayiHappy=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
				bayiHappy.setFrameSequence(new int[]{3,4,5,4});

				bayiSakit=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
				bayiSakit.setFrameSequence(new int[]{6,7,8,7});
				
				bayiJalan=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
				bayiJalan.setFrameSequence(new int[]{12,13,14,13});
				
				bayiTidur=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
				bayiTidur.setFrameSequence(new int[]{9,10,11,10});
				
				basicEvolve=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
				basicEvolve.setFrameSequence(new int[]{15});
			} else if(tipePet==13 || tipePet==14) {
				bayiIdle=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
				bayiIdle.setFrameSequence(new int[]{0,1,2,1});
				
				bayiHappy=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
				bayiHappy.setFrameSequence(new int[]{3,4,5,4});

				bayiSakit=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
				bayiSakit.setFrameSequence(new int[]{6,7,8,7});
				
				bayiJalan=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
				bayiJalan.setFrameSequence(new int[]{0,1,2,1});
				
				bayiTidur=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
				bayiTidur.setFrameSequence(new int[]{9,10,11,10});
				
				basicEvolve=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
				basicEvolve.setFrameSequence(new int[]{12});
			} else {
				bayiIdle=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
				bayiIdle.setFrameSequence(new int[]{0,1,2,1});
				
				bayiHappy=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
				bayiHappy.setFrameSequence(new int[]{3,4,5,4});

				bayiSakit=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
				bayiSakit.setFrameSequence(new int[]{6,7,8,7});
				
				bayiJalan=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
				bayiJalan.setFrameSequence(new int[]{12,13,14,15});
				
				bayiTidur=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
				bayiTidur.setFrameSequence(new int[]{9,10,11,10});
				
				basicEvolve=new AndroidSprite(iBayiPetNaga, widthValue, heightValue);
				basicEvolve.setFrameSequence(new int[]{16});
			}
		}
	}

	/*Prepare picture for kandang.*/
	/**New Game*/
	private void prepareKandang(int tipePet) {
		// The pet must exist before the sprites load, because later drawing reads pet.width and
		// pet.height.
		neverClean=true;
		newGame=true;
		firstBTArena=true;
		sendTracker("OPD", "PLAY", "TIPE NAGA", tipePet);
		int widthValue=getWidthPet(tipePet);
		int heightValue=getHeightPet(tipePet);
		
		// Only multiples of 10 from 0 to 70 create a new Pet. Any other code keeps the previous
		// pet object.
		switch (tipePet) {
		case 0:		pet=new Pet(0, 50, 50, 50, widthValue, heightValue, 15, 30, 8, 5, 30, 100); 	break;
		case 10:		pet=new Pet(10, 50, 50, 50, widthValue, heightValue,15,25, 10, 10, 30,80); break;
		case 20:		pet=new Pet(20, 50, 50, 50, widthValue, heightValue,15, 25, 10, 5, 50,80); 		break;
		case 30:		pet=new Pet(30, 50, 50, 50, widthValue, heightValue,15, 20, 12, 5, 25, 120);	break;
		case 40:		pet=new Pet(40, 50, 50, 50, widthValue, heightValue,15, 35, 8, 10, 40, 90);		break;
		case 50:		pet=new Pet(50, 50, 50, 50, widthValue, heightValue,15, 25, 20, 3, 40, 150); 	break;
		case 60:		pet=new Pet(60, 50, 50, 50, widthValue, heightValue,15, 35, 8, 10, 40, 90);		break;
		case 70:		pet=new Pet(70, 50, 50, 50, widthValue, heightValue,15, 25, 20, 3, 40, 150); 	break;

		default:
			break;
		}
		loadNagaPetting(tipePet);
		loadImageKandang(tipePet);
	}

	/**
	 * Keeps the existing pet and only reloads its images.
	 */
	private void continueGame(int tipePet) {
		neverClean=false;
		firstBTArena=false;
		loadNagaPetting(tipePet);
		loadImageKandang(tipePet);
	}

	/*Release the nest images from memory*/
	private void removeKandang(int tipePet) {
		// Only the references listed here are released. nagaKiri, nagaKanan and basicEvolve keep
		// theirs.
		iBayiPetNaga=null;
		bayBayi=null;

		bayiIdle=null;
		bayiHappy=null;
		bayiTidur=null;
		bayiSakit=null;
		bayiJalan=null;
		buttonBawah=null;
		baseEmot=null;
		emot=null;
		boxBawah=null;
		iconBawah=null;
		statusBar=null;
		balonVideo=null;
		iconBar=null;
		sizeMeat=null;
		papanNama=null;
		efekMakan=null;
		efekElus=null;
		efekMandi=null;
		System.gc();
	}

	private void drawBgPlay() {
		/*DRAW BG*/
		gImage.drawImage(langit, 0, 0, 0);
		// Each layer is drawn twice, w apart, so the screen stays covered while its x scrolls
		// between -w and 0.
		gImage.drawImage(semak, xSemak, 74, 0);
		gImage.drawImage(semak, xSemak+w, 74, 0);

		// One obstacle sprite is moved and repainted for each entry. tipeObstacle must be at least
		// as long as xObstacle.
		for (i = 0; i < xObstacle.length; i++) {
			obstacle.setRefPixelPosition(xObstacle[i], 61);
			obstacle.setFrame(tipeObstacle[i]);
			obstacle.paint(gImage);
		}

		// The ground is drawn after the obstacles so it overlaps their bases.
		gImage.drawImage(tanah, xTanah, w-142, 0);
		gImage.drawImage(tanah, xTanah+w, w-142, 0);

		gImage.drawImage(batuDepan, xBatu, w-50, 0);
		gImage.drawImage(batuDepan, xBatu+w, w-50, 0);
	}

	private void drawBgPlayBT() {
		gImage.drawImage(bgKandang, mw-200, bannerHeight);
		if (transisiState==1 || transisiState==2) {
			// While a shot flies, the screen darkens until drawSetengahDarkening reports done,
			// then holds at 180. Afterwards it lightens back to 0.
			if (shoot.isActive) {
				//darken the background while a shot is active
				if (drawSetengahDarkening()) {
					opacityTransisi=180;
				}
				drawShootBT();
			} else if (opacityTransisi>0 && drawLightening()) {
				opacityTransisi=0;
			}
		}
	}

	private int getDiffY() {
		int res;
		
		// tipe%10 is only 0-9, so kinds 2, 3 and 4 return 7 and every other kind returns 0.
		switch (pet.tipe%10) {
		case 0:
			res=0;
			break;
		case 1:
			res=0;
			break;
		case 2:
		case 3:
		case 4:
		case 13:
		case 14:
		case 23:
		case 24:
		case 33:
		case 34:
			res=7;
			break;
		case 5:
		case 15:
		case 25:
		case 35:
		case 45:
		case 55:
		case 65:
		case 75:
			res=0;
			break;			
		default:
			res=0;
			break;
		}
		return res;
	}

	private void drawPetBattle() {
		// Kind 0 sheets use different frame timings and a smaller shadow than the other kinds.
		switch (player.tipe%10) {
		case 0:
			//draw bayangan
			gImage.drawImage(bayBayi, player.x+player.width/2-14, player.baseY+player.height-3, 0);
			
			switch (player.stateAnim) {
			case 0:
				// Transform 2 is applied only to the kind 0 idle and walk sprites.
				bayiIdleBat.setTransform(2);
				bayiIdleBat.setRefPixelPosition(player.x, player.y);
				bayiIdleBat.nextFrame();
				bayiIdleBat.paint(gImage);
				break;
			case 1:
				bayiJalan.setTransform(2);
				// The sprite is lifted by twice dLoncat and shows frame 0 while rising.
				bayiJalan.setRefPixelPosition(player.x, player.y-player.dLoncat*2);
				if (player.dLoncat>0) {
					bayiJalan.setFrame(0);
				} else {
					bayiJalan.setFrame(1);
				}
				bayiJalan.paint(gImage);	
				break;
			case 2:
				bayiAttack.setTransform(0);
				bayiAttack.setRefPixelPosition(player.x, player.y);
				bayiAttack.nextFrame();
				bayiAttack.paint(gImage);	
				// On the hit frame the normal attack deals str damage and returns to idle. While
				// waitCourage is set, the hit deals str*2 once and then rewinds one frame, so the
				// attack loops until waitCourage clears.
				if (bayiAttack.getFrame()==2) {
					if (!waitCourage) {
						player.setIdle();
						enemy.setDamaged(player.str, 0);
					} else {
						if (firstCourage) {
							enemy.setDamaged(player.str*2, 0);
							firstCourage=false;		
						}

						bayiAttack.setFrame(1);
					}
				}
				break;
			case 3:
				bayiNembak.setTransform(0);
				bayiNembak.setRefPixelPosition(player.x, player.y);
				bayiNembak.nextFrame();
				bayiNembak.paint(gImage);			
				if (bayiNembak.getFrame()==2) {
					player.setIdle();
					player.state=-1;
					// Shot count is 3 for kinds 3-4, 2 for kinds 1 and 5, and 1 otherwise, plus
					// addShoot. For example, kind 4 with addShoot=1 fires 4. Setting state to -1
					// stops the shot from refiring on the next frame.
					shoot.setShoot(player.x+player.height, player.y, (player.tipe/10), player.str+player.intel, 33, false, (player.tipe%10==3 || player.tipe%10==4? 3 : (player.tipe%10==1 || player.tipe%10==5? 2 : 1)) + addShoot);
				}
				break;
			case 4:
				bayiDamaged.setTransform(0);
				bayiDamaged.setRefPixelPosition(player.x, player.y);
				bayiDamaged.paint(gImage);
				bintang.setRefPixelPosition(player.x+player.width-33, player.y);
				bintang.nextFrame();
				bintang.paint(gImage);
				break;
			case 5:
				bayiSakit.setTransform(0);
				bayiSakit.setRefPixelPosition(player.x, player.y);
				bayiSakit.nextFrame();
				bayiSakit.paint(gImage);
				break;
			default:
				break;
			}
			break;
		default:
			if (player.tipe==23) {
				// For type 23, (width-20)/2 moves the shadow 10 px left of the usual centre.
				gImage.drawImage(bayangan, player.x+(player.width-20)/2 - 29, player.baseY+player.height-8, 0);
			} else {
				gImage.drawImage(bayangan, player.x+player.width/2 - 29, player.baseY+player.height-8, 0);
			}
			
			switch (player.stateAnim) {
			case 0:
				bayiIdleBat.setTransform(0);
				bayiIdleBat.setRefPixelPosition(player.x, player.y);
				bayiIdleBat.nextFrame();
				bayiIdleBat.paint(gImage);
				break;
			case 1:
				bayiJalan.setTransform(0);
				// Type 33 walks with a sprite of pet.width, centred within the battle width.
				if (player.tipe==33) {
					bayiJalan.setRefPixelPosition(player.x+(player.width/2-pet.width/2), player.y+(player.height-getDiff(player.tipe)-pet.height));
				} else {
					bayiJalan.setRefPixelPosition(player.x, player.y+(player.height-getDiff(player.tipe)-pet.height));
				}
				bayiJalan.nextFrame();
				bayiJalan.paint(gImage);	
				break;
			case 2:
				bayiAttack.setTransform(0);
				bayiAttack.setRefPixelPosition(player.x, player.y);
				bayiAttack.nextFrame();
				bayiAttack.paint(gImage);	
				if (bayiAttack.getFrame()==3) {
					if (!waitCourage) {
						player.setIdle();
						enemy.setDamaged(player.str, 0);
					} else {
						if (firstCourage) {
							enemy.setDamaged(player.str*2, 0);
							firstCourage=false;		
						}

						bayiAttack.setFrame(2);
					}
				}
				break;
			case 3:
				bayiNembak.setTransform(0);
				bayiNembak.setRefPixelPosition(player.x, player.y);
				bayiNembak.nextFrame();
				bayiNembak.paint(gImage);			
				if (bayiNembak.getFrame()==3) {
					player.setIdle();
					player.state=-1;
					shoot.setShoot(player.x+player.height, player.y+player.height-33, (player.tipe/10), player.intel+player.str, 33, false, (player.tipe%10==3 || player.tipe%10==4? 3 : (player.tipe%10==1 || player.tipe%10==5? 2 : 1)) + addShoot);
				}
				break;
			case 4:
				bayiDamaged.setTransform(0);
				bayiDamaged.setRefPixelPosition(player.x, player.y);
				bayiDamaged.paint(gImage);
				bintang.setRefPixelPosition(player.x+player.width-33, player.y);
				bintang.nextFrame();
				bintang.paint(gImage);
				break;
			case 5:
				bayiSakit.setTransform(0);
				bayiSakit.setRefPixelPosition(player.x, player.y);
				bayiSakit.nextFrame();
				bayiSakit.paint(gImage);
				break;
			default:
				break;
			}
			break;
		}
		// Runs after painting, so state changes made in act() show on the next frame.
		player.act();
	}

}
