package com.DrataTec.OwnPetDragon;
import android.hardware.SensorEventListener;
import android.widget.TextView;
import com.engine.Graphics;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidSprite;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.Random;

public class MainCanvas extends Screen implements
		TextView.OnEditorActionListener, SensorEventListener,
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	private boolean adaSlot1, adaSlot2, adaSlot3, adaSlot4, adaSlot5;
	private BTWSoundPlayer sound;
	private int[] dAntarButton;
	private Image langit, semak, tanah, batuDepan, logoMenu, barHp,
			telorBiru, telorIjo, telorSky, telorBatu, telorDark, telorLight;
	private AndroidSprite boxBawah, tembakanApi, tembakanAir, tembakanListrik,
			tembakanDaun, tembakanSky, tembakanBatu, tembakanLight, 
			tembakanDark,
			nagaIdle1, nagaIdle2, nagaIdle3, nagaIdle4, nagaIdle5, boxMenu,
			nextEvolve, telor;
	private Pet pet;
	private Button buttonBawah[];
	private Enemy enemy;
	private String nama;
	private int sTipeBox[], sLevelBox[], nNaga, nagaShow[],
			nagaShowTerpaksa[], i, j, dTime, yMenu, yScroll, idxCage;
	private Graphics gImage;
	private PetBattle foe, player;
	private Random acak;
	private Shoot shoot;
	private String sNamaBox[];
	private int w;

	private void drawShoot() {
		switch (shoot.tipe) {
		case 0:
			tembakanApi.setRefPixelPosition(shoot.x, shoot.y);
			// The frame advances once per call, so every projectile in the train shares the same
			// frame.
			tembakanApi.nextFrame();
			tembakanApi.paint(gImage);
			for (int a = 0; a < shoot.nShoot; a++) {
				tembakanApi.setRefPixelPosition(shoot.x - shoot.width * a,
						shoot.y);
				tembakanApi.paint(gImage);
			}
			break;
		case 1:
			tembakanListrik.setRefPixelPosition(shoot.x, shoot.y);
			tembakanListrik.nextFrame();
			tembakanListrik.paint(gImage);
			for (int a = 0; a < shoot.nShoot; a++) {
				tembakanListrik.setRefPixelPosition(shoot.x - shoot.width * a,
						shoot.y);
				tembakanListrik.paint(gImage);
			}
			break;
		case 2:
			tembakanAir.setRefPixelPosition(shoot.x, shoot.y);
			tembakanAir.nextFrame();
			tembakanAir.paint(gImage);
			for (int a = 0; a < shoot.nShoot; a++) {
				tembakanAir.setRefPixelPosition(shoot.x - shoot.width * a,
						shoot.y);
				tembakanAir.paint(gImage);
			}
			break;
		case 3:
			tembakanDaun.setRefPixelPosition(shoot.x, shoot.y);
			tembakanDaun.nextFrame();
			tembakanDaun.paint(gImage);
			for (int a = 0; a < shoot.nShoot; a++) {
				tembakanDaun.setRefPixelPosition(shoot.x - shoot.width * a,
						shoot.y);
				tembakanDaun.paint(gImage);
			}
			break;
		case 4:
			tembakanSky.setRefPixelPosition(shoot.x, shoot.y);
			tembakanSky.nextFrame();
			tembakanSky.paint(gImage);
			for (int a = 0; a < shoot.nShoot; a++) {
				tembakanSky.setRefPixelPosition(shoot.x - shoot.width * a,
						shoot.y);
				tembakanSky.paint(gImage);
			}
			break;
		case 5:
			tembakanBatu.setRefPixelPosition(shoot.x, shoot.y);
			tembakanBatu.nextFrame();
			tembakanBatu.paint(gImage);
			for (int a = 0; a < shoot.nShoot; a++) {
				tembakanBatu.setRefPixelPosition(shoot.x - shoot.width * a,
						shoot.y);
				tembakanBatu.paint(gImage);
			}
			break;
		case 6:
			tembakanLight.setRefPixelPosition(shoot.x, shoot.y);
			tembakanLight.nextFrame();
			tembakanLight.paint(gImage);
			for (int a = 0; a < shoot.nShoot; a++) {
				tembakanLight.setRefPixelPosition(shoot.x - shoot.width * a,
						shoot.y);
				tembakanLight.paint(gImage);
			}
			break;
		case 7:
			tembakanDark.setRefPixelPosition(shoot.x, shoot.y);
			tembakanDark.nextFrame();
			tembakanDark.paint(gImage);
			for (int a = 0; a < shoot.nShoot; a++) {
				tembakanDark.setRefPixelPosition(shoot.x - shoot.width * a,
						shoot.y);
				tembakanDark.paint(gImage);
			}
			break;
		default:
		}
		// The shot moves before the hit test, so the test sees this frame's new position.
		shoot.act();
		// A hit uses up one projectile of the train. x steps back one width so the next trailing
		// projectile is tested on a later frame. The shot goes inactive only when nShoot reaches
		// 0.
		if (shoot.x + shoot.width >= enemy.x) {
			enemy.setDamaged(shoot.damaged, shoot.tipe + 1);
			player.setIdle();
			shoot.nShoot--;
			if (shoot.nShoot == 0) {
				shoot.isActive = false;
			} else {
				shoot.x = shoot.x - shoot.width;
			}
		}
	}

	private void drawShootBT() {
		// Every sprite's transform is set on both sides because the transform stays on the sprite
		// between calls.
		if (shoot.isFoe) {
			// mirrored
			tembakanApi.setTransform(2);
			tembakanListrik.setTransform(2);
			tembakanAir.setTransform(2);
			tembakanDaun.setTransform(2);
			tembakanSky.setTransform(2);
			tembakanBatu.setTransform(2);
			tembakanLight.setTransform(2);
			tembakanDark.setTransform(2);
		} else {
			tembakanApi.setTransform(0);
			tembakanListrik.setTransform(0);
			tembakanAir.setTransform(0);
			tembakanDaun.setTransform(0);
			tembakanSky.setTransform(0);
			tembakanBatu.setTransform(0);
			tembakanLight.setTransform(0);
			tembakanDark.setTransform(0);
		}
		switch (shoot.tipe) {
		case 0:
			tembakanApi.setRefPixelPosition(shoot.x, shoot.y);
			tembakanApi.nextFrame();
			tembakanApi.paint(gImage);
			for (int a = 0; a < shoot.nShoot; a++) {
				if (shoot.isFoe) {
					tembakanApi.setRefPixelPosition(shoot.x + shoot.width * a,
							shoot.y);
				} else {
					tembakanApi.setRefPixelPosition(shoot.x - shoot.width * a,
							shoot.y);
				}
				tembakanApi.paint(gImage);
			}
			break;
		case 1:
			tembakanListrik.setRefPixelPosition(shoot.x, shoot.y);
			tembakanListrik.nextFrame();
			tembakanListrik.paint(gImage);
			for (int a = 0; a < shoot.nShoot; a++) {
				if (shoot.isFoe) {
					tembakanListrik.setRefPixelPosition(shoot.x + shoot.width
							* a, shoot.y);
				} else {
					tembakanListrik.setRefPixelPosition(shoot.x - shoot.width
							* a, shoot.y);
				}
				tembakanListrik.paint(gImage);
			}
			break;
		case 2:
			tembakanAir.setRefPixelPosition(shoot.x, shoot.y);
			tembakanAir.nextFrame();
			tembakanAir.paint(gImage);
			for (int a = 0; a < shoot.nShoot; a++) {
				if (shoot.isFoe) {
					tembakanAir.setRefPixelPosition(shoot.x + shoot.width * a,
							shoot.y);
				} else {
					tembakanAir.setRefPixelPosition(shoot.x - shoot.width * a,
							shoot.y);
				}
				tembakanAir.paint(gImage);
			}
			break;
		case 3:
			tembakanDaun.setRefPixelPosition(shoot.x, shoot.y);
			tembakanDaun.nextFrame();
			tembakanDaun.paint(gImage);
			for (int a = 0; a < shoot.nShoot; a++) {
				if (shoot.isFoe) {
					tembakanDaun.setRefPixelPosition(shoot.x + shoot.width * a,
							shoot.y);
				} else {
					tembakanDaun.setRefPixelPosition(shoot.x - shoot.width * a,
							shoot.y);
				}
				tembakanDaun.paint(gImage);
			}
			break;
		case 4:
			tembakanSky.setRefPixelPosition(shoot.x, shoot.y);
			tembakanSky.nextFrame();
			tembakanSky.paint(gImage);
			for (int a = 0; a < shoot.nShoot; a++) {
				if (shoot.isFoe) {
					tembakanSky.setRefPixelPosition(shoot.x + shoot.width * a,
							shoot.y);
				} else {
					tembakanSky.setRefPixelPosition(shoot.x - shoot.width * a,
							shoot.y);
				}
				tembakanSky.paint(gImage);
			}
			break;
		case 5:
			tembakanBatu.setRefPixelPosition(shoot.x, shoot.y);
			tembakanBatu.nextFrame();
			tembakanBatu.paint(gImage);
			for (int a = 0; a < shoot.nShoot; a++) {
				if (shoot.isFoe) {
					tembakanBatu.setRefPixelPosition(shoot.x + shoot.width * a,
							shoot.y);
				} else {
					tembakanBatu.setRefPixelPosition(shoot.x - shoot.width * a,
							shoot.y);
				}
				tembakanBatu.paint(gImage);
			}
			break;
		case 6:
			tembakanLight.setRefPixelPosition(shoot.x, shoot.y);
			tembakanLight.nextFrame();
			tembakanLight.paint(gImage);
			for (int a = 0; a < shoot.nShoot; a++) {
				if (shoot.isFoe) {
					tembakanLight.setRefPixelPosition(shoot.x + shoot.width * a,
							shoot.y);
				} else {
					tembakanLight.setRefPixelPosition(shoot.x - shoot.width * a,
							shoot.y);
				}
				tembakanLight.paint(gImage);
			}
			break;
		case 7:
			tembakanDark.setRefPixelPosition(shoot.x, shoot.y);
			tembakanDark.nextFrame();
			tembakanDark.paint(gImage);
			for (int a = 0; a < shoot.nShoot; a++) {
				if (shoot.isFoe) {
					tembakanDark.setRefPixelPosition(shoot.x + shoot.width * a,
							shoot.y);
				} else {
					tembakanDark.setRefPixelPosition(shoot.x - shoot.width * a,
							shoot.y);
				}
				tembakanDark.paint(gImage);
			}
			break;
		default:
		}
		shoot.act();
		// Foe shots fly mirrored, so the train trails to the right (+width). They hit when their
		// left edge reaches the player's right edge, and the next projectile is stepped back by
		// +width.
		if (shoot.isFoe) {
			if (shoot.x <= player.x + player.width) {
				// Damage is scaled by getWeak(defender element, attacker element), where the
				// element is tipe / 10. Example: damage 20 against a defender of element 5 from
				// attacker element 2 gives 30. The int cast truncates, so 0.75 on 15 gives 11.
				player.setKedamage((int) (shoot.damaged
						* getWeak(player.tipe / 10, foe.tipe / 10)),
						shoot.tipe + 1);
				foe.setIdle();
				shoot.nShoot--;
				if (shoot.nShoot == 0) {
					shoot.isActive = false;
				} else {
					shoot.x = shoot.x + shoot.width;
				}
			}
		} else {
			if (shoot.x + shoot.width >= foe.x) {
				foe.setKedamage((int) (shoot.damaged
						* getWeak(foe.tipe / 10, player.tipe / 10)),
						shoot.tipe + 1);
				player.setIdle();
				shoot.nShoot--;
				if (shoot.nShoot == 0) {
					shoot.isActive = false;
				} else {
					shoot.x = shoot.x - shoot.width;
				}
			}
		}
	}

	/**
	 * This returns 1.5 for a weakness, 0.75 for a resistance and 1 otherwise. Element 5 uses its
	 * own if, while the chain below starts at 4. The pairwise rule at the end is reached only for
	 * defenders other than 4, 6 and 7.
	 */
	private double getWeak(int tipeDef, int tipeAtk) {
		// Rock dragon
		if (tipeDef == 5) {
			if (tipeAtk == 2 || tipeAtk == 3) {
				return 1.5;
			} else if (tipeAtk == 0 || tipeAtk == 1) {
				return 0.75;
			}
		}
		if (tipeDef == 4) {
			if (tipeAtk == 0 || tipeAtk == 1) {
				return 1.5;
			} else if (tipeAtk == 2 || tipeAtk == 3) {
				return 0.75;
			}
		}
		else if(tipeDef == 6){
			if(tipeAtk == 7){
				return 1.5;
			}
		}
		else if(tipeDef == 7){
			if(tipeAtk == 6){
				return 1.5;
			}
		}
		
		else if (tipeDef == 0 && tipeAtk == 2 || tipeDef == 1 && tipeAtk == 3
				|| tipeDef == 2 && tipeAtk == 1 || tipeDef == 3 && tipeAtk == 0) {
			return 1.5;
		}
		return 1;
	}

	private void drawHp() {
		// The enemy bar is drawn only while the enemy is active with a non-negative state. The
		// player bar is always drawn, centred over its sprite.
		if (enemy.isActive && enemy.state >= 0) {
			gImage.drawImage(barHp, enemy.baseX - 10, enemy.baseY - 15, 0);
			// Bar width is hp * 45 / maxHp in whole pixels, multiplied first so small ratios don't
			// truncate to 0. Example: hp 30 of 80 gives 16 px. A maxHp of 0 throws
			// ArithmeticException. The three rects draw a 1-px light row, a 4-px body and a 1-px
			// dark row.
			gImage.drawRect(enemy.baseX - 9, enemy.baseY - 15, enemy.hp * 45
					/ enemy.maxHp, 1, 0x6EBE94);
			gImage.drawRect(enemy.baseX - 9, enemy.baseY - 14, enemy.hp * 45
					/ enemy.maxHp, 4, 0x3C805C);
			gImage.drawRect(enemy.baseX - 9, enemy.baseY - 10, enemy.hp * 45
					/ enemy.maxHp, 1, 0x065129);
		}
		gImage.drawImage(barHp, player.baseX + player.width / 2
				- barHp.getWidth() / 2, player.baseY - 15, 0);
		gImage.drawRect(player.baseX + player.width / 2 - barHp.getWidth() / 2
				+ 1, player.baseY - 15, player.hp * 45 / player.maxHp, 1,
				0x6EBE94);
		gImage.drawRect(player.baseX + player.width / 2 - barHp.getWidth() / 2
				+ 1, player.baseY - 14, player.hp * 45 / player.maxHp, 4,
				0x3C805C);
		gImage.drawRect(player.baseX + player.width / 2 - barHp.getWidth() / 2
				+ 1, player.baseY - 10, player.hp * 45 / player.maxHp, 1,
				0x065129);
	}

	private void drawHpFoe() {
		// Unlike drawHp, the player bar here starts at baseX and is not centred.
		gImage.drawImage(barHp, player.baseX, player.baseY - 15, 0);
		gImage.drawRect(player.baseX + 1, player.baseY - 15, player.hp * 45
				/ player.maxHp, 1, 0x6EBE94);
		gImage.drawRect(player.baseX + 1, player.baseY - 14, player.hp * 45
				/ player.maxHp, 4, 0x3C805C);
		gImage.drawRect(player.baseX + 1, player.baseY - 10, player.hp * 45
				/ player.maxHp, 1, 0x065129);
		gImage.drawImage(barHp, foe.baseX - 10, foe.baseY - 15, 0);
		gImage.drawRect(foe.baseX - 9, foe.baseY - 15, foe.hp * 45
				/ foe.maxHp, 1, 0x6EBE94);
		gImage.drawRect(foe.baseX - 9, foe.baseY - 14, foe.hp * 45
				/ foe.maxHp, 4, 0x3C805C);
		gImage.drawRect(foe.baseX - 9, foe.baseY - 10, foe.hp * 45
				/ foe.maxHp, 1, 0x065129);
	}
	
	private void prepareMainMenu() {
		langit = createImage("/quest-layer-05.png");
		semak = createImage("/quest-layer-04.png");
		tanah = createImage("/quest-layer-02.png");
		batuDepan = createImage("/quest-layer-01.png");
		boxMenu = new AndroidSprite(createImage("/btnKotak.png"), 60, 60);
		logoMenu = createImage("/logo-main-menu.png");
		boxBawah = new AndroidSprite(createImage("/ui/btn_base_baru.png"), 43,
				43);
		telor = new AndroidSprite(createImage("/telor.png"), 27, 33);
		// img
		telorBiru = createImage("/telor-biru.png");
		telorIjo = createImage("/telor-ijo.png");
		telorSky = createImage("/telor sky.png");
		telorBatu = createImage("/telor_rock_dragon.png");
		telorDark = createImage("/telor_naga_dark.png");
		telorLight = createImage("/telor_naga_light.png");

		nama = new String();
		// Three positions spaced 108 px apart, using w as it is at this moment.
		dAntarButton = new int[] { w, w + 108, w + 216 };
		yScroll = 0;
		dTime = 0;
		idxCage = 0;
		buttonBawah = new Button[8];

		buttonBawah[0] = new Button(1);
		buttonBawah[1] = new Button(2);
		buttonBawah[2] = new Button(3);
		buttonBawah[3] = new Button(4);
		buttonBawah[4] = new Button(5);
		buttonBawah[5] = new Button(6);
		buttonBawah[6] = new Button(7);
		buttonBawah[7] = new Button(8);
		yMenu = -92;
		sNamaBox = new String[5];
		sLevelBox = new int[5];
		sTipeBox = new int[5];
		// Every slot starts at -1 so a slot the loaders leave unset counts as empty in nNaga and
		// in the walk below.
		for (i = 0; i < 5; i++) {
			sTipeBox[i] = -1;
		}
		loadDataSlot1Box();
		loadDataSlot2Box();
		loadDataSlot3Box();
		loadDataSlot4Box();
		loadDataSlot5Box();
		// Counted only after all five slots are loaded, since nagaShow is sized from it.
		nNaga = 0;
		for (i = 0; i < sTipeBox.length; i++) {
			if (sTipeBox[i] != -1) {
				nNaga++;
			}
		}
		loadDataBB();
		nagaShow = new int[nNaga];
		nagaShowTerpaksa = new int[5];
		j = 0;
		// walk the slots cyclically from a random start
		for (i = acak.nextInt(5); j < nNaga; i++) {

			// The loop ends only because nNaga equals the number of slots that are not -1, so j
			// always reaches it. With no dragons, nNaga is 0 and the loop body never runs.
			// nagaShow maps display position to slot, and nagaShowTerpaksa maps slot back to
			// position.
			if (sTipeBox[i] != -1) {
				nagaShow[j] = i;
				nagaShowTerpaksa[i] = j;
				switch (j) {
				case 0:
					loadImage1();
					break;
				case 1:
					loadImage2();
					break;
				case 2:
					loadImage3();
					break;
				case 3:
					loadImage4();
					break;
				case 4:
					loadImage5();
					break;
				default:
					break;
				}
				j++;
			}
			// Setting i to -1 makes the loop's i++ land on slot 0, so the walk wraps around. This
			// has to come after the load above, because loadImageN reads the field i. Example with
			// a start of 3 and only slots 1 and 4 filled: slot 4 becomes position 0, then the walk
			// wraps, and slot 1 becomes position 1.
			if (i >= sTipeBox.length - 1) {
				i = -1;
			}
		}

		sound.playBGM();
	}

	private AndroidSprite loadNagaMenu(int tipeToLoad) {
		// Frames 0, 1, 2, 1 make a back-and-forth idle loop.
		return loadNagaCertainFrame(tipeToLoad, new int[] { 0, 1, 2, 1 });
	}

	private void loadImage1() {
		// This reads the field i, so it is only valid while prepareMainMenu's loop has i on the
		// slot being shown.
		nagaIdle1 = loadNagaMenu(sTipeBox[i]);
	}

	private void loadImage2() {
		nagaIdle2 = loadNagaMenu(sTipeBox[i]);
	}

	private void loadImage3() {
		nagaIdle3 = loadNagaMenu(sTipeBox[i]);
	}

	private void loadImage4() {
		nagaIdle4 = loadNagaMenu(sTipeBox[i]);
	}

	private void loadImage5() {
		nagaIdle5 = loadNagaMenu(sTipeBox[i]);
	}

	private int getEvolveFrame(int tipePet) {
		// This picks the single frame used to show each type. Types not listed use frame 16.
		if (tipePet == 11 || tipePet == 31 || tipePet == 41 || tipePet == 43) {
			return 15;
		} else if (tipePet == 13 || tipePet == 14) {
			return 12;
		} else {
			return 16;
		}
	}

	private void prepareEvolve() {
		// A tipe ending in 0 is the first stage. Meeting every threshold goes to tipe + 1,
		// otherwise to tipe + 2. The percentages use integer division, so 79.9% counts as 79.
		if (pet.tipe % 10 == 0) {
			// tahap satu
			if (pet.tough >= 25 && pet.smart >= 20
					&& (pet.happines * 100 / pet.maxHappiness) >= 80
					&& (pet.cleanliness * 100 / pet.maxCleanliness) >= 50
					&& pet.getAge() >= 2) {
				if (pet.tipe == 0 || pet.tipe == 20) {
					nextEvolve = loadNagaCertainFrame(pet.tipe + 1,
							new int[] { getEvolveFrame(pet.tipe + 1) });
				} else {
					nextEvolve = loadNagaCertainFrame(pet.tipe + 1,
							new int[] { getEvolveFrame(pet.tipe + 1) });
				}
			}
			else {
				nextEvolve = loadNagaCertainFrame(pet.tipe + 2,
						new int[] { getEvolveFrame(pet.tipe + 2) });
			}
		} else {
			// tahap dua
			if (pet.tough >= 150 && pet.smart >= 100
					&& (pet.happines * 100 / pet.maxHappiness) >= 80
					&& (pet.cleanliness * 100 / pet.maxCleanliness) >= 50
					&& pet.getAge() >= 8) {
				if (pet.tipe == 11 || pet.tipe == 12) {
					nextEvolve = loadNagaCertainFrame(pet.tipe + 2,
							new int[] { getEvolveFrame(pet.tipe + 2) });
				} else {
					nextEvolve = loadNagaCertainFrame(pet.tipe + 2,
							new int[] { getEvolveFrame(pet.tipe + 2) });
				}
			}
			// balik ke terakhir
			else {
				// Otherwise it falls to the x5 type of its family, for example 12 becomes 15.
				nextEvolve = loadNagaCertainFrame(pet.tipe / 10 * 10 + 5,
						new int[] { getEvolveFrame((pet.tipe / 10) * 10 + 5) });
			}
		}
		// dTime is set to 100 whenever an evolution sprite is loaded.
		dTime = 100;
	}

	private void evolveTo(int tipeNextEvolve) {
		// Uses frame 12 for types 13 and 14, frame 15 for 43 and frame 16 for all others.
		if (tipeNextEvolve == 13 || tipeNextEvolve == 14) {
			nextEvolve = loadNagaCertainFrame(tipeNextEvolve, new int[] { 12 });
		} else if (tipeNextEvolve == 43) {
			nextEvolve = loadNagaCertainFrame(tipeNextEvolve, new int[] { 15 });
		} else {
			nextEvolve = loadNagaCertainFrame(tipeNextEvolve, new int[] { 16 });
		}
		dTime = 100;
	}

	/**
	 * Indices 0 to 4 map to adaSlot1 to adaSlot5. Any other index returns false.
	 */
	private boolean adaSlot(int idx) {
		switch (idx) {
		case 0:
			return adaSlot1;
		case 1:
			return adaSlot2;
		case 2:
			return adaSlot3;
		case 3:
			return adaSlot4;
		case 4:
			return adaSlot5;
		default:
			return false;
		}
	}
}
