package com.DrataTec.OwnPetDragon;

import android.app.Activity;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.engine.Game;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidSprite;
import com.google.android.gms.common.api.GoogleApiClient;
import com.vungle.publisher.VunglePub;

public class MainCanvas extends Screen implements TextView.OnEditorActionListener,SensorEventListener,GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{
	
	private BTWSoundPlayer sound;
	private TextView tbNama;
	private TextBoxNama tbCoupon;
	private int state,transisiState;
	private boolean firstBTArena;
	private String nama;
	private Pet pet;
	private PetBattle player,foe;
	private boolean dariAd;
	private int plusStat1, plusStat2;
	private Image bayToDraw,bayBayi,bayangan;
	
	private boolean isPaused,neverClean;	
	private int idxCage;
	private int cageDelete;
	private int nBattle;

	private int dTime;

	private boolean onBayangan;

	private int stateActPet;
	private int sizePet;

	private Image petToDraw;
	private AndroidSprite petToDrawS;

	private int[] sTipeBox,tipeRelease;
	private ScrollingText[] privacyText;

	private int nUdahBeli;

	private CameraPhoto camera;
	private Image photo;
	private PetDisplayPhoto petDisplay;

	private String coupon="";

	
	private boolean isClient;
	private int mh,mw;

	private int tempState,tempTransisiState;
	private int statePaused;

	private Game parent;

	private BluetoothServer server;
	private BluetoothClient client;
	private DataPet dataClient,dataServer;


	private VunglePub vunglePub;

	private clsFont putih;

	//===========================Game Code=================================
	@Override
	public void paint(float deltaTime) {

	}	

	private void drawBawahBT(){
		putih.drawStringCenter("BATTLE AGAINST", mw, 230);
		// The client shows the server's pet with player's HP, and the server shows the client's
		// pet with foe's HP. tipePet/10 selects the type. Labels end at mw and values start at
		// mw+5.
		if(isClient){
			putih.drawStringCenter(dataServer.name, mw, 247);
			putih.drawStringCenter("Lv. "+dataServer.lvl,mw,264);
			putih.drawStringRight("Type :", mw, 281);
			putih.drawStringRight("Species :", mw, 298);
			putih.drawStringRight("HP :", mw, 315);
			putih.drawString(""+getType(dataServer.tipePet/10),mw+5,281);
			putih.drawString(""+getSpecies(dataServer.tipePet),mw+5,298);
			putih.drawString(player.hp+"/"+player.maxHp,mw+5,315);
		}else{
			putih.drawStringCenter(dataClient.name, mw, 247);
			putih.drawStringCenter("Lv. "+dataClient.lvl,mw,264);
			putih.drawStringRight("Type :", mw, 281);
			putih.drawStringRight("Species :", mw, 298);
			putih.drawStringRight("HP :", mw, 315);
			putih.drawString(getType(dataClient.tipePet/10),mw+5,281);
			putih.drawString(getSpecies(dataClient.tipePet),mw+5,298);
			putih.drawString(foe.hp+"/"+foe.maxHp,mw+5,315);
		}
	}


	@Override
	public void pause() {
		vunglePub.onPause();
		isPaused = true;
		parent.setIsPaused(isPaused);
		if(sound!=null)
			sound.stopAll();
		// States 4 to 7 map to statePaused 0 to 3, which backButton uses to resume the matching
		// sound. Any other state gives -1, and resume() then unpauses at once.
		switch(state){
		case 4:
			statePaused = 0;
			break;
		case 5:
			statePaused = 1;
			break;
		case 6:
			statePaused = 2;
			break;
		case 7:
			statePaused = 3;
			break;
		default:
			statePaused = -1;
			break;
		}
	}

	@Override
	public void resume() {
		vunglePub.onResume();
		// resume() leaves the game paused only in states 4 to 7 with a valid statePaused, no
		// Bluetooth session and no return from an ad. The back button clears that pause.
		if(state<4||state==8){
			isPaused = false;
			parent.setIsPaused(isPaused);
			if(state==1||state==4)
				sound.playBGM();
		}
		if(server!=null||client!=null){
			isPaused = false;
			parent.setIsPaused(isPaused);
		}
		if(state==10||statePaused==-1){
			isPaused = false;
			parent.setIsPaused(isPaused);
		}
		if(dariAd){
			isPaused = false;
			parent.setIsPaused(isPaused);
		}
	}

	@Override
	public void dispose() {

	}

	@Override
	public void backButton() {
		if(isPaused){
			// Codes 0, 2, 3 and 6 unpause and restart the sound for their screen. Codes 4, 5 and 7
			// step back to the enclosing pause screen (3, 2 and 6) without unpausing.
			switch(statePaused){
			case 0:
				isPaused = false;
				parent.setIsPaused(isPaused);
				sound.playBGM();
				break;
			case 1:
				isPaused = false;
				parent.setIsPaused(isPaused);
				break;
			case 2:
				isPaused = false;
				parent.setIsPaused(isPaused);
				sound.playJetpack();
				break;
			case 3:
				isPaused = false;
				parent.setIsPaused(isPaused);
				sound.playJetpack();
				break;
			case 4:
				statePaused = 3;
				break;
			case 5:
				statePaused = 2;
				break;
			case 6:
				isPaused = false;
				parent.setIsPaused(isPaused);
				sound.playJetpack();
				break;
			case 7:
				statePaused = 6;
				break;
			}
		}else{
			switch(state){
			case 1:
				switch(transisiState){
				case 1:
					transisiState = -6;
					break;
				case 2:
					transisiState = 6;
					break;
				case 3:
					transisiState = 2;
					idxCage=0;
					break;
				case 4:
					transisiState = 2;
					break;
				case 5:
					transisiState = -100;
					break;
				case 8:
					transisiState = 7;
					break;
				case 10:
					transisiState = 8;
					break;
				case 11:
					transisiState = 10;
					break;
				case 7:
					transisiState = 3;
					break;
				case -100:
					transisiState = 2;
					break;	
				case -4:
					transisiState = 3;
					deleteSlot(saveString(cageDelete));
					// This must run before sTipeBox[cageDelete] is reset to -1 below, because the
					// old value is the index into tipeRelease.
					tipeRelease[sTipeBox[cageDelete]]++;
					saveDataG();
					sTipeBox[cageDelete]=-1;
					break;
				case -8:
					transisiState = 3;
					break;
				case -7:
					transisiState = 3;
					break;
				case -12:
					transisiState = 3;
					break;
				case -3:
					transisiState = 3;
					break;
				case -9:
					transisiState = 3;
					break;
				case -53:
					transisiState = 2;
					break;
				case -50:
					transisiState = 4;
					privacyText = new ScrollingText[13];
					privacyText[0] = new ScrollingText("Game Design and Project Manager:");
					privacyText[1] = new ScrollingText("Alex Morgan");
					privacyText[2] = new ScrollingText("Artists:");
					privacyText[3] = new ScrollingText("Alex M.");
					privacyText[4] = new ScrollingText("R. Palmer");
					privacyText[5] = new ScrollingText("Programmer:");
					privacyText[6] = new ScrollingText("Jordan K.");
					privacyText[7] = new ScrollingText("T. Lane. B.");
					privacyText[8] = new ScrollingText("Background Music by:");
					privacyText[9] = new ScrollingText("Partners in Rhyme");
					privacyText[10] = new ScrollingText("This game brought to you by:");
					privacyText[11] = new ScrollingText("Studio Placeholder");
					privacyText[12] = new ScrollingText("www.studio-placeholder.example");

					// Layout: single lines are centred on mw, and the two columns sit at mw-75 and
					// mw+75. Rows are 17 px apart and groups 34 px apart, for example 75, 92, then
					// 126.
					privacyText[0].setXY(mw,75);
					privacyText[1].setXY(mw,92);
					privacyText[2].setXY(mw-75,126);
					privacyText[3].setXY(mw-75,143);
					privacyText[4].setXY(mw-75,160);
					privacyText[5].setXY(mw+75,126);
					privacyText[6].setXY(mw+75,143);
					privacyText[7].setXY(mw+75,160);
					privacyText[8].setXY(mw,194);
					privacyText[9].setXY(mw,211);
					privacyText[10].setXY(mw,245);
					privacyText[11].setXY(mw,262);
					privacyText[12].setXY(mw,279);
					break;
				}
				break;
			case 4:
				switch(transisiState){
				case -5:
					transisiState = 1;
					break;
				case -3:
					transisiState = 1;
					break;
				case -2:
					transisiState = 1;
					break;
				case 1:
					isPaused = true;
					parent.setIsPaused(isPaused);
					statePaused = 0;
					break;
				case 3:
					// The first back press only clears the flag and stays on this screen. Later
					// presses leave.
					if(neverClean){
						neverClean = false;	
					}else{
						transisiState = 1;
					}
					break;
				case -21:
					transisiState = 1;
					break;
				case -22:
					transisiState = -21;
					break;
				case -23:
					transisiState = -21;
					break;
				case -24:
					transisiState = -21;
					break;
				case -25:
					transisiState = -21;
					break;
				case -26:
					transisiState = -21;
					break;
				case -104:
					transisiState = 1;
					break;
				case 2:
					transisiState = 1;
					break;
				case 4:
					transisiState = 1;
					break;
				case 5:
					transisiState = 1;
					break;
				case 6:
					transisiState = 1;
					break;
				case -15:
					// A pet with condition -1 goes to transisiState -1, which deletes its slot.
					// Condition 2 goes to -2.
					if(pet.condition==-1){
						transisiState = -1;
					}else if(pet.condition==2){
						transisiState = -2;
					}
					else{
						transisiState = 1;
					}
					break;
				case -20:
					transisiState = 1;
					break;
				case -12:
					transisiState = 1;
					break;
				case -1:
					state = 1;
					transisiState = 0;
					deleteSlot(saveString(idxCage));
					prepareMainMenu();
					break;
				case -11:
					transisiState = 1;
					break;
				case 10:
					if(firstBTArena){
						firstBTArena = false;
					}else{
						transisiState = 1;
					}
					break;
				case 11:
					// The field is nulled after cancelling so that resume() no longer sees an
					// active Bluetooth session and keeps the game paused.
					server.cancel();
					server = null;
					System.gc();
					transisiState = 1;
					break;
				case 12:
					client.cancelSearch();
					client = null;
					System.gc();
					transisiState = 1;
					break;
				case 13:
					client.cancelSearch();	
					client = null;
					System.gc();
					transisiState = 1;
					break;
				case 14:
					if(server != null){
						server.cancel();
						server = null;
					}
					if(client != null){
						client.cancelSearch();
						client = null;
					}
					System.gc();
					transisiState = 1;
					break;
				case 15:
					// The refusal is sent while the server is still open, so it must come before
					// cancel().
					server.giveMessage("ditolak|"+server.getName());
					server.cancel();
					server = null;
					transisiState = 1;
					break;
				case -17:
					client.giveMessage("Ga Mau");
					client.cancel();
					client = null;
					transisiState = 10;
					break;
				}
				break;
			case -2:
				// States -2, -6 and -1 with transisiState 0 end the whole process on back.
				android.os.Process.killProcess(android.os.Process.myPid());
				break;
			case -1:
				switch(transisiState){
				case 0:
					android.os.Process.killProcess(android.os.Process.myPid());
					break;
				case -18:
					transisiState = 0;
					break;
				case -19:
					transisiState = 0;
					break;
				}
				break;
			case -6:
				android.os.Process.killProcess(android.os.Process.myPid());
				break;
			case -7:
				// Returns to the screen saved in tempState/tempTransisiState before the detour.
				state = tempState;
				transisiState = tempTransisiState;
				break;
			case 5:
				// Values 1 to 4 open the pause overlay with statePaused 1. The switch below has no
				// case for them.
				if(transisiState>0&&transisiState<5){
					isPaused = true;
					parent.setIsPaused(isPaused);
					statePaused = 1;
				}
				switch(transisiState){
				case 6:
					if(dTime>0){
						transisiState = 8;
					}
					break;
				case 5:
					// Integer division: 14 battles add 2 to tough, and fewer than 5 add nothing.
					pet.tough += nBattle/5;			
					// Evolution needs level 5 or more, a tipe ending in 0 and an age of at least
					// 1. The same test appears in state 8.
					if(pet.level>=5&&pet.tipe%10==0&&pet.getAge()>=1){
						transisiState=6;
						prepareEvolve();
					}else{
						// When nUdahBeli is 0, the game detours through state -10. tempState and
						// tempTransisiState hold 4/0 so that state -7 can return there. Either way
						// the slot is saved afterwards.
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
				case -2:
					state = 4;
					transisiState = 0;
					break;
				case -1:
					state = 4;
					transisiState = 0;
					break;
				case 8:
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
					break;
				case 7:
					transisiState = 9;
					break;
				case 9:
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
					break;
				}
				break;
			case 10:
				switch(transisiState){
				case 0:
					camera.startCamera();
					transisiState = 1;
					break;
				case 2:
					transisiState = 3;
					break;
				case 3:
					state = 4;
					transisiState = 0;
					break;
				case 4:
					state = 4;
					transisiState = 0;
					break;
				}
				break;
			case 7:
				switch(transisiState){
				case -1:
					transisiState = 0;
					break;
				case 5:
					pet.maxHp += plusStat1;
					pet.agi += plusStat2;
					if(nUdahBeli==0){
						tempState = 4;
						tempTransisiState = 0;
						state = -10;
						transisiState = 0;
					}else{
						state = 4;
						transisiState = 0;
					}
					// Cleanliness drops by a third of its maximum, for example 100 max gives -33,
					// floored at 0. Energy drops by 10% of max and happiness rises by 10% of max,
					// capped at the max.
					pet.cleanliness-=(pet.maxCleanliness/3);
					if(pet.cleanliness<0)
						pet.cleanliness = 0;
					pet.energy -= (pet.maxEnergy/10);
					if(pet.energy<0)
						pet.energy = 0;
					pet.happines += (pet.maxHappiness/10);
					if(pet.happines>pet.maxHappiness)
						pet.happines = pet.maxHappiness;

					// Condition is recomputed from the adjusted stats before saving, so the slot
					// stores the new value.
					pet.condition = pet.cekCondition();
					saveSlot(saveString(idxCage));
					saveDataG();
					sound.stopAll();
					sound.playBGM();
					break;
				case 2:
					isPaused = true;
					parent.setIsPaused(isPaused);
					statePaused = 3;
					break;
				}
				break;

			case 8:
				switch(transisiState){
				case -5:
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
					break;
				case 5:
					if(pet.level>=5&&pet.tipe%10==0&&pet.getAge()>=1){
						transisiState=6;
						prepareEvolve();
					}else{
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
				case 8:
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
					break;
				case 6:
					if(dTime>0){
						transisiState = 8;
					}
					break;
				case 7:
					transisiState = 9;
					break;
				case 9:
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
					break;
				}
				break;
			case 17:
				isPaused = true;
				parent.setIsPaused(isPaused);
				statePaused = 6;
				break;
			case 6:
				switch(transisiState){
				case -1:
					transisiState = 0;
					break;
				case 3:
					pet.str += plusStat1;
					pet.maxHp += plusStat2;
					if(nUdahBeli==0){
						tempState = 4;
						tempTransisiState = 0;
						state = -10;
						transisiState = 0;
					}else{
						state = 4;
						transisiState = 0;
					}
					// Cleanliness drops by a fifth of its max. Energy loses a twentieth of its
					// current value, for example 60 becomes 57. Happiness gains 5% of max.
					pet.cleanliness-=(pet.maxCleanliness/5);
					if(pet.cleanliness<0)
						pet.cleanliness = 0;
					pet.energy -= (pet.energy/20);
					if(pet.energy<0)
						pet.energy = 0;
					pet.happines += (pet.maxHappiness/20);
					if(pet.happines>pet.maxHappiness)
						pet.happines = pet.maxHappiness;

					pet.condition = pet.cekCondition();
					saveSlot(saveString(idxCage));
					saveDataG();
					sound.stopAll();
					sound.playBGM();
					break;
				case 1:
					isPaused = true;
					parent.setIsPaused(isPaused);
					statePaused = 2;
					break;
				}
				break;
			}
		}

	}

	
	@Override
	public boolean getPaused() {
		return isPaused;
	}
	
	/**
	 * The name box returns to transisiState 10 and any other view to -53. setContentView must run
	 * on the UI thread.
	 */
	public void closeTextBox(View v){
		if(v==tbNama){
			transisiState = 10;			
			((Activity) parent).runOnUiThread(new Runnable() {
				public void run() {
					((Activity) parent).setContentView(parent.getRenderView());
				}
			});
		}else{
			transisiState = -53;
			((Activity) parent).runOnUiThread(new Runnable() {
				public void run() {
					((Activity) parent).setContentView(parent.getRenderView());
				}
			});
		}
	}
	
	public void closeTextBoxWithValue(View v){
		if(v==tbNama){
			transisiState = 10;
			((Activity) parent).runOnUiThread(new Runnable() {
				public void run() {
					// The text is read inside the runnable, on the UI thread. transisiState is
					// already set on the calling thread before this runs.
					nama = tbNama.getText().toString();
					((Activity) parent).setContentView(parent.getRenderView());
				}
			});
		}else{
			transisiState = -53;
			((Activity) parent).runOnUiThread(new Runnable() {
				public void run() {
					coupon = tbCoupon.getText().toString();
					((Activity) parent).setContentView(parent.getRenderView());
				}
			});
		}
	}

	
	@Override
	public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
		Log.d("BACK KEY","asdads12");
		if(v==tbNama){
			Log.d("BACK KEY","asdads");
			// 6 matches EditorInfo.IME_ACTION_DONE. The entered text is taken only here, and back
			// closes without reading it.
			if(keyCode==6){				
				nama = tbNama.getText().toString();
				transisiState = 10;
				((Activity) parent).runOnUiThread(new Runnable() {
					public void run() {
						((Activity) parent).setContentView(parent.getRenderView());
					}
				});
			}else if(event!=null&&event.getKeyCode()==KeyEvent.KEYCODE_BACK){
				transisiState = 10;
				((Activity) parent).runOnUiThread(new Runnable() {
					public void run() {
						((Activity) parent).setContentView(parent.getRenderView());
					}
				});
			}

		}else{
			Log.d("BACK KEY","asdads23");
			if(keyCode==6){				
				coupon = tbCoupon.getText().toString();
				transisiState = -53;
				((Activity) parent).runOnUiThread(new Runnable() {
					public void run() {
						((Activity) parent).setContentView(parent.getRenderView());
					}
				});
			}else if(event!=null&&event.getKeyCode()==KeyEvent.KEYCODE_BACK){
				Log.d("BACK KEY","aaaaa");
				transisiState = -53;
				((Activity) parent).runOnUiThread(new Runnable() {
					public void run() {
						((Activity) parent).setContentView(parent.getRenderView());
					}
				});
			}
		}
		// Returning false leaves the action unconsumed, so default editor handling still runs.
		return false;
	}
	
	public void hasilFoto(boolean isCamera, Intent data){		
		photo = camera.getSnapshot(isCamera, data);
		// Rotation is set opposite to the photo's orientation. In landscape, mw and mh are swapped
		// when placing the pet.
		parent.changeRotation(!camera.portrait);
		petDisplay= new PetDisplayPhoto();
		
		if(camera.portrait){
			petDisplay.setPetDisplay(mw-30, mh-20);			
		}else{
			petDisplay.setPetDisplay( mh-30,mw-20);
		}

		sizePet = 0;
		stateActPet = 0;		
		onBayangan = false;
		loadSpriteBattle(pet.tipe,false);
		loadSpriteMiniGame(pet.tipe);
		selectImage();
		petToDrawS = new AndroidSprite(petToDraw, petToDraw.getWidth(),petToDraw.getHeight());
		// Tipes ending in 0 use the baby shadow.
		if(pet.tipe%10==0)
			bayToDraw = bayBayi;
		else
			bayToDraw = bayangan;
		transisiState = 2;
	}
	/**
	 * Cancelling the photo returns to state 4 at transisiState 0.
	 */
	public void batalFoto(){
		state=4;
		transisiState=0;
	}

	
	public void purchaseFailed(){
		// From here the back button moves transisiState -19 to 0.
		state=-1;
		transisiState=-19;
	}
	
}
