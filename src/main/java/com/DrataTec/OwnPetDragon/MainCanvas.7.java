package com.DrataTec.OwnPetDragon;

import android.hardware.SensorEventListener;
import android.widget.TextView;
import com.engine.Game;
import com.engine.Graphics;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidSprite;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Screen that also takes editor actions, sensor events and Google API connection callbacks; battle
 * drawing and the cave mini-game setup live here.
 */
public class MainCanvas extends Screen
		implements TextView.OnEditorActionListener, SensorEventListener,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	private int[] rgb;
	private Graphics gImage;
	private Game parent;
	private PetBattle player;
	private Image barItem;
	/**
	 * i and j are shared scratch fields; prepareDragonCave overwrites both, so no caller can
	 * expect them to keep a value across that call.
	 */
	private int xGeserBgCave1, xGeserBgCave2, xGeserBgCave3, i, j;
	private AndroidSprite hati, efekHati;
	private Image[] obsImage;


	private Image slotHati, potDuit;

	private Image bgLangit;
	private NagaCave naga;
	private ObsCave obsCave[];
	private Image bgAtas, bgAtasB, bgBawah, bgBawahB, nagaJumpFly;
	private AndroidSprite bintang;
	private AndroidSprite nagaUp, nagaDown;
	private boolean isRotated = false;

	private Pet pet;

	private AndroidSprite bayiIdleBatFoe, bayiJalanFoe, bayiSakitFoe,
			bayiAttackFoe, bayiDamagedFoe, bayiNembakFoe, efekApi, efekAir, efekDaun, efekListrik,
			efekTembakanSky, efekTembakanBatu, efekTembakanLight, efekTembakanDark;

	private Image bayangan, bayBayi;
	private PetBattle foe;
	private Shoot shoot;
	private int transisiState;

	private int state = 0;

	private void drawFoeBattle(){
		// tipe % 10 == 0 uses its own shadow, offsets and hit frames; every other value shares the
		// default layout.
		switch (foe.tipe % 10) {
			case 0:
			{
				// The shadow is left out whenever player.tipe / 10 is 4.
				if (player.tipe/10 != 4) {
					gImage.drawImage(bayBayi, foe.x + foe.width / 2 - 14, foe.baseY + foe.height - 3, 0);
				}

				switch (foe.stateAnim) {
					case 0:
						// Transform is set on every draw because the same sprite objects are
						// reused with transform 0 in some cases and 2 in others.
						bayiIdleBatFoe.setTransform(0);
						bayiIdleBatFoe.setRefPixelPosition(foe.x, foe.y);
						bayiIdleBatFoe.nextFrame();
						bayiIdleBatFoe.paint(gImage);

						break;
					case 1:
						bayiJalanFoe.setTransform(0);
						// Drawn 2 px higher per unit of dLoncat, e.g. dLoncat 5 lifts it 10 px;
						// the frame is picked by the sign of dLoncat rather than by nextFrame.
						bayiJalanFoe.setRefPixelPosition(foe.x, foe.y - foe.dLoncat * 2);
						if (foe.dLoncat > 0) {
							bayiJalanFoe.setFrame(0);
						} else {
							bayiJalanFoe.setFrame(1);
						}

						bayiJalanFoe.paint(gImage);
						break;
					case 2:
						bayiAttackFoe.setTransform(2);
						bayiAttackFoe.setRefPixelPosition(foe.x, foe.y);
						bayiAttackFoe.nextFrame();
						bayiAttackFoe.paint(gImage);

						// The hit lands on frame 2 here but on frame 3 in the default branch; the
						// check runs after paint, so that frame is still drawn.
						if (bayiAttackFoe.getFrame() == 2) {
							foe.setIdle();
							player.setKedamage(foe.str, 0);
						}

						break;
					case 3:
						bayiNembakFoe.setTransform(2);
						bayiNembakFoe.setRefPixelPosition(foe.x, foe.y);
						bayiNembakFoe.nextFrame();
						bayiNembakFoe.paint(gImage);
							if (bayiNembakFoe.getFrame() == 2) {
							foe.setIdle();
							foe.state = -1;
							// Last argument: tipe % 10 of 3 or 4 gives 3, 1 or 5 gives 2, anything
							// else gives 1; e.g. tipe 23 shoots with tipe / 10 = 2 and last
							// argument 3. Power is str + intel.
							shoot.setShoot(foe.x, foe.y, (foe.tipe) / 10, (foe.str + foe.intel), 33, true, (foe.tipe % 10 == 3 || foe.tipe % 10 == 4 ? 3 : (foe.tipe % 10 == 1 || foe.tipe % 10 == 5 ? 2 : 1)));
						}
						break;
					case 4:
						bayiDamagedFoe.setTransform(2);
						bayiDamagedFoe.setRefPixelPosition(foe.x, foe.y);
						// The damaged pose is a single still frame; only the effect sprite
						// advances.
						bayiDamagedFoe.paint(gImage);


						bintang.setRefPixelPosition(foe.x + foe.width - 33, foe.y);
						bintang.nextFrame();
						bintang.paint(gImage);
						break;
					case 5:
						bayiSakitFoe.setTransform(2);
						bayiSakitFoe.setRefPixelPosition(foe.x, foe.y);
						bayiSakitFoe.nextFrame();
						bayiSakitFoe.paint(gImage);
						break;
					case 6:
						bayiDamagedFoe.setTransform(2);
						bayiDamagedFoe.setRefPixelPosition(foe.x, foe.y);
						bayiDamagedFoe.paint(gImage);

						// In this branch effects sit left of the foe by a fixed offset per effect;
						// the default branch puts them at foe.x and the foe's lower edge minus 33.
						efekApi.setRefPixelPosition(foe.x - 33, foe.y);
						efekApi.nextFrame();
						efekApi.paint(gImage);
						break;
					case 7:
						bayiDamagedFoe.setTransform(2);
						bayiDamagedFoe.setRefPixelPosition(foe.x, foe.y);
						bayiDamagedFoe.paint(gImage);

						efekListrik.setRefPixelPosition(foe.x - 31, foe.y);
						efekListrik.nextFrame();
						efekListrik.paint(gImage);
						break;
					case 8:
						bayiDamagedFoe.setTransform(2);
						bayiDamagedFoe.setRefPixelPosition(foe.x, foe.y);
						bayiDamagedFoe.paint(gImage);

						efekAir.setRefPixelPosition(foe.x - 24, foe.y);
						efekAir.nextFrame();
						efekAir.paint(gImage);
						break;
					case 9:
						bayiDamagedFoe.setTransform(2);
						bayiDamagedFoe.setRefPixelPosition(foe.x, foe.y);
						bayiDamagedFoe.paint(gImage);

						efekDaun.setRefPixelPosition(foe.x - 25, foe.y);
						efekDaun.nextFrame();
						efekDaun.paint(gImage);
						break;
					case 10:
						bayiDamagedFoe.setTransform(2);
						bayiDamagedFoe.setRefPixelPosition(foe.x, foe.y);
						bayiDamagedFoe.paint(gImage);

						efekTembakanSky.setRefPixelPosition(foe.x - 25, foe.y);
						efekTembakanSky.nextFrame();
						efekTembakanSky.paint(gImage);
						break;
					case 11:
						// Cases 11 to 13 draw unflipped (transform 0) only for this branch.
						bayiDamagedFoe.setTransform(0);
						bayiDamagedFoe.setRefPixelPosition(foe.x, foe.y);
						bayiDamagedFoe.paint(gImage);

						efekTembakanBatu.setRefPixelPosition(foe.x - 25, foe.y);
						efekTembakanBatu.nextFrame();
						efekTembakanBatu.paint(gImage);
						break;
					case 12:
						bayiDamagedFoe.setTransform(0);
						bayiDamagedFoe.setRefPixelPosition(foe.x, foe.y);
						bayiDamagedFoe.paint(gImage);

						efekTembakanLight.setRefPixelPosition(foe.x - 25, foe.y);
						efekTembakanLight.nextFrame();
						efekTembakanLight.paint(gImage);
						break;
					case 13:
						bayiDamagedFoe.setTransform(0);
						bayiDamagedFoe.setRefPixelPosition(foe.x, foe.y);
						bayiDamagedFoe.paint(gImage);

						efekTembakanDark.setRefPixelPosition(foe.x - 25, foe.y);
						efekTembakanDark.nextFrame();
						efekTembakanDark.paint(gImage);
						break;
				}
			}
			break;

			default:
			{
				if (player.tipe/10 != 4) {
					gImage.drawImage(bayangan, foe.x + foe.width / 2 - 29, foe.baseY + foe.height - 8, 0);
				}

				switch (foe.stateAnim) {
					case 0:
						bayiIdleBatFoe.setTransform(2);
						bayiIdleBatFoe.setRefPixelPosition(foe.x, foe.y);
						bayiIdleBatFoe.nextFrame();
						bayiIdleBatFoe.paint(gImage);

						break;
					case 1:
						bayiJalanFoe.setTransform(2);
						bayiJalanFoe.setRefPixelPosition(foe.x, foe.y + getDiffY());
						bayiJalanFoe.nextFrame();
						bayiJalanFoe.paint(gImage);

						break;
					case 2:
						bayiAttackFoe.setTransform(2);
						bayiAttackFoe.setRefPixelPosition(foe.x, foe.y);
						bayiAttackFoe.nextFrame();
						bayiAttackFoe.paint(gImage);

						if (bayiAttackFoe.getFrame() == 3) {
							foe.setIdle();
							player.setKedamage(foe.str, 0);
						}

						break;
					case 3:
						bayiNembakFoe.setTransform(2);
						bayiNembakFoe.setRefPixelPosition(foe.x, foe.y);
						bayiNembakFoe.nextFrame();
						bayiNembakFoe.paint(gImage);

						if (bayiNembakFoe.getFrame() == 3) {
							foe.setIdle();
							foe.state = -1;
							shoot.setShoot(foe.x, foe.y + foe.height - 33, (foe.tipe) / 10, (foe.intel + foe.str), 33, true, (foe.tipe % 10 == 3 || foe.tipe % 10 == 4 ? 3 : (foe.tipe % 10 == 1 || foe.tipe % 10 == 5 ? 2 : 1)));
						}
						break;
					case 4:
						bayiDamagedFoe.setTransform(2);
						bayiDamagedFoe.setRefPixelPosition(foe.x, foe.y);
						bayiDamagedFoe.paint(gImage);

						bintang.setRefPixelPosition(foe.x + foe.width - 33, foe.y);
						bintang.nextFrame();
						bintang.paint(gImage);
						break;

					case 5:
						bayiSakitFoe.setTransform(2);
						bayiSakitFoe.setRefPixelPosition(foe.x, foe.y);
						bayiSakitFoe.nextFrame();
						bayiSakitFoe.paint(gImage);
						break;
					case 6:
						bayiDamagedFoe.setTransform(2);
						bayiDamagedFoe.setRefPixelPosition(foe.x, foe.y);
						bayiDamagedFoe.paint(gImage);

						efekApi.setRefPixelPosition(foe.x, foe.y + foe.height - 33);
						efekApi.nextFrame();
						efekApi.paint(gImage);
						break;
					case 7:
						bayiDamagedFoe.setTransform(2);
						bayiDamagedFoe.setRefPixelPosition(foe.x, foe.y);
						bayiDamagedFoe.paint(gImage);

						efekListrik.setRefPixelPosition(foe.x, foe.y + foe.height - 33);
						efekListrik.nextFrame();
						efekListrik.paint(gImage);

						break;
					case 8:
						bayiDamagedFoe.setTransform(2);
						bayiDamagedFoe.setRefPixelPosition(foe.x, foe.y);
						bayiDamagedFoe.paint(gImage);

						efekAir.setRefPixelPosition(foe.x, foe.y + foe.height - 33);
						efekAir.nextFrame();
						efekAir.paint(gImage);
						break;
					case 9:
						bayiDamagedFoe.setTransform(2);
						bayiDamagedFoe.setRefPixelPosition(foe.x, foe.y);
						bayiDamagedFoe.paint(gImage);

						efekDaun.setRefPixelPosition(foe.x, foe.y + foe.height - 33);
						efekDaun.nextFrame();
						efekDaun.paint(gImage);
						break;
					case 10:
						bayiDamagedFoe.setTransform(2);
						bayiDamagedFoe.setRefPixelPosition(foe.x, foe.y);
						bayiDamagedFoe.paint(gImage);

						efekTembakanSky.setRefPixelPosition(foe.x, foe.y + foe.height - 33);
						efekTembakanSky.nextFrame();
						efekTembakanSky.paint(gImage);
						break;
					case 11:
						bayiDamagedFoe.setTransform(2);
						bayiDamagedFoe.setRefPixelPosition(foe.x, foe.y);
						bayiDamagedFoe.paint(gImage);

						efekTembakanBatu.setRefPixelPosition(foe.x, foe.y + foe.height - 33);
						efekTembakanBatu.nextFrame();
						efekTembakanBatu.paint(gImage);
						break;
					case 12:
						bayiDamagedFoe.setTransform(2);
						bayiDamagedFoe.setRefPixelPosition(foe.x, foe.y);
						bayiDamagedFoe.paint(gImage);

						efekTembakanLight.setRefPixelPosition(foe.x, foe.y + foe.height - 33);
						efekTembakanLight.nextFrame();
						efekTembakanLight.paint(gImage);
						break;
					case 13:
						bayiDamagedFoe.setTransform(2);
						bayiDamagedFoe.setRefPixelPosition(foe.x, foe.y);
						bayiDamagedFoe.paint(gImage);

						efekTembakanDark.setRefPixelPosition(foe.x, foe.y + foe.height - 33);
						efekTembakanDark.nextFrame();
						efekTembakanDark.paint(gImage);
						break;

				}

			}
			break;
		}

		// act runs after drawing, so any state it changes shows on the next frame.
		foe.act();
	}

	//-------nyiapin resources sebelum masuk game cave----------
	private void prepareDragonCave() {
		rgb = null;
		rgb = new int[3840];
		// Step of 0x02000000 lowers alpha by 2 per pixel: column 0 is 0xFF000000, column 127 is
		// 0x01000000 (255 - 127*2). The row width and step must keep the total under 255 or the
		// alpha byte borrows and wraps.
		j = 33554432;
		// gradasi alpha per baris (128 x 30) untuk bar item
		for (i = 0; i < rgb.length; i++) {
			// Index 0 always takes the else branch, so rgb[i - 1] is never read at -1; every 128th
			// pixel restarts the row at full alpha.
			if (i % 128 != 0) {
				rgb[i] = rgb[i - 1] - j;
			} else
				rgb[i] = 0xFF000000;
		}

		// True keeps the alpha channel, which is what makes the fade visible.
		barItem = gImage.createRGBImage(rgb, 128, 30, true);

		xGeserBgCave1 = 0;
		xGeserBgCave2 = 0;
		xGeserBgCave3 = 0;
		obsImage = new Image[4];
			obsImage[0] = createImage("/stalaktit1.png");
			obsImage[1] = createImage("/batu.png");
			obsImage[2] = createImage("/stalaktit2.png");
			obsImage[3] = createImage("/patungTako.png");



		hati = new AndroidSprite(createImage("/hati.png"), 15, 14);
		// Each frame is listed twice, so the animation advances one image every two nextFrame
		// calls.
		hati.setFrameSequence(new int[] {
				0, 0, 1, 1, 2, 2, 3, 3
		});

		efekHati = new AndroidSprite(createImage("/efekTouchHati.png"), 15, 15);
		efekHati.setFrameSequence(new int[] {
				0, 0, 1, 1, 2, 2
		});

		slotHati = createImage("/slotHati.png");

		potDuit = createImage("/potDuit.png");

		//asset punya naga
		loadSpriteMiniGame(pet.tipe);
		// The sprite set and the NagaCave size both come from the same pet.tipe, so they match.
		naga = new NagaCave(getWidthMiniGame(pet.tipe), getHeightMiniGame(pet.tipe));


		bgLangit 	= createImage("/backgrounddragoncave.png");
		bgAtas 	= createImage("/langit.png");
		bgAtasB 	= createImage("/langitParalax.png");
		bgBawah 	= createImage("/rumput.png");
		bgBawahB 	= createImage("/rumputparalax.png");

		// The state switches only after every cave asset above is loaded.
		state = 17;
		transisiState = -1;

		// All 100 slots are filled before addWave runs, so no slot is null when the wave is built.
		obsCave = new ObsCave[100];
		for (i = 0; i < obsCave.length; i++) {
			obsCave[i] = new ObsCave();
		}
		addWave();
		isRotated = true;
		// Rotation changes last, once loading is done; removeDragonCave turns it back off.
		parent.changeRotation(isRotated);
	}


	//-------ngelepas resources game cave----------
	private void removeDragonCave() {

		obsImage = null;
		nagaJumpFly = null;
		bgLangit = null;
		bgAtas = null;
		bgAtasB = null;
		bgBawah = null;
		bgBawahB = null;
		nagaUp = null;
		nagaDown = null;
		naga = null;
		obsCave = null;
		isRotated = false;
		parent.changeRotation(isRotated);
		// Only a hint to the VM; the nulled fields above are what let the cave assets be
		// reclaimed.
		System.gc();
	}
}
