package com.DrataTec.OwnPetDragon;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.engine.Game;
import com.engine.Graphics;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidSprite;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class MainCanvas extends Screen implements TextView.OnEditorActionListener, SensorEventListener,
	GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	
	private int xReleased, yReleased, xPressed, yPressed, w, h, i, j, mw, mh;

	private Game parent;
	private Context mContext;

	private Pet pet;
	private int totExp, nBattle, xBatu, xSemak, xTanah, efekCondition;
	private Random acak;
	private int[] xObstacle, tipeObstacle;
	private int duit;

	private Graphics gImage;
	
	private clsFont text, putih, textKuningMuda;

	private boolean haveBilling, isClient;
	private CoinTai[] coinTai;
	private GameObject[] tai;
	private AndroidSprite[] sTai;
	private AndroidSprite boxBawah, coin, efekCoin;
	private CameraPhoto camera;
	private Button[] buttonCamera;
	private Shoot shoot;
	private DataPet dataClient;

	private ScrollingText[] privacyText;

	private Image barHp;
	private AndroidSprite iButtonCam, bintang, tembakanApi,
			tembakanDaun, tembakanBatu, tembakanLight, tembakanDark,
			tembakanSky, tembakanListrik, tembakanAir;
	private AndroidSprite efekApi, efekListrik, efekAir, efekDaun,
			efekTembakanSky, efekTembakanBatu, efekTembakanLight,
			efekTembakanDark;

	private boolean speciesGet[];

	private String hargaAll, harga1;

	private String[] productId, inAppID, price;
	private String yangDibeli;
	private IInAppBillingService mService;

	private String ITEM_TYPE_INAPP = "inapp";

	private int transisiState;

	private PetBattle player, foe;

	public void battle() {
		transisiState = 18;

	}

	private void prepareBluetoothBattleServer() {
		nBattle = 0;
		totExp = 0;
		// Strength gets efekCondition percent with integer division. For example, str 40 with 25
		// gives 40 + 1000/100 = 50.
		player = new PetBattle(pet.tipe,
				pet.str + pet.str * efekCondition / 100, pet.agi, pet.def,
				pet.intel, pet.maxHp, getWidthBattle(pet.tipe), getHeightBattle(pet.tipe), false, pet.maxHp);
		loadSpriteBattle(pet.tipe, false);
		// The player stands 20 px left of centre and the foe 20 px right of it, leaving a 40 px
		// gap around mw.
		player.x = mw - 20 - player.width;
		player.baseX = mw - 20 - player.width;
		xBatu = 0;
		xSemak = 0;
		xTanah = 0;
		xObstacle = new int[5];
		tipeObstacle = new int[5];
		for (i = 0; i < xObstacle.length; i++) {
			// Five obstacles start 150 px apart (0 to 600), each with a random type 0–2.
			xObstacle[i] = i * 150;
			tipeObstacle[i] = acak.nextInt(3);
		}
		shoot = new Shoot();
		isClient = false;

		foe = new PetBattle(dataClient.tipePet, dataClient.str + dataClient.efekCourage * dataClient.str / 100 ,
				dataClient.agi, dataClient.def, dataClient.intel,
				dataClient.maxHp,dataClient.width,dataClient.height, true, dataClient.maxHp);
		foe.x = mw +20;
		foe.baseX = mw + 20;
		// Called only after both fighters exist, since turn order depends on both.
		itungTurnBT();

		loadSpriteBattle(foe.tipe, true);

		bintang = new AndroidSprite(createImage("/efekGebug-Lucyan.png"), 29, 24);
		tembakanApi = new AndroidSprite(createImage("/tembakanApi.png"), 33, 22);
		tembakanListrik = new AndroidSprite(createImage("/tembakanPetir.png"),30, 30);
		tembakanAir = new AndroidSprite(createImage("/tembakanbiru.png"), 38, 22);
		tembakanDaun = new AndroidSprite(createImage("/tembakanIjo.png"), 37, 13);
		efekApi = new AndroidSprite(createImage("/ledakanApi.png"), 33, 30);
		efekListrik = new AndroidSprite(createImage("/efekTembakanPetir.png"),41, 32);
		efekAir = new AndroidSprite(createImage("/efekLedakBiru.png"), 24, 35);
		efekDaun = new AndroidSprite(createImage("/efekLedakIjo.png"), 25, 29);
		tembakanSky = new AndroidSprite(createImage("/tembakan-sky-dragon.png"),30, 30);
		efekTembakanSky = new AndroidSprite(createImage("efekLedakanSkyDragon.png"),30, 30);
		tembakanBatu = new AndroidSprite(createImage("/tembakan_batu.png"), 25,24);
		efekTembakanBatu = new AndroidSprite(createImage("/ledakan_batu.png"),30, 30);
		tembakanLight = new AndroidSprite(createImage("/tembakanNagaLight.png"),31, 23);
		tembakanDark = new AndroidSprite(createImage("/tembakanNagaDark.png"),38, 33);
		efekTembakanLight = new AndroidSprite(createImage("/efekLedakanNagaLight.png"), 32, 31);
		efekTembakanDark = new AndroidSprite(createImage("/efekLedakanNagaDark.png"), 34, 33);

		barHp = createImage("/ui/BaseBar.png");

	}

	private void makeScroll(String[] privacy, int x, int y) {
		privacyText = new ScrollingText[privacy.length];
		for (i = 0; i < privacyText.length; i++) {
			privacyText[i] = new ScrollingText(privacy[i]);
			// Lines are spaced 17 px apart, starting at y.
			privacyText[i].setXY(x, (17 * i) + y);

		}
	}

	private void loadButtonCamera() {
		buttonCamera = new Button[6];
		for (i = 0; i < 6; i++) {
			buttonCamera[i] = new Button(i);
		}

		try {
			iButtonCam = new AndroidSprite(createImage("/button-dragoncamera.png"),
					33, 33);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * speciesGet is indexed as 10 * group + stage, with stages 3–5 checked. Here it needs group 0
	 * or 1 plus group 5, so the array must hold at least 56 entries.
	 */
	private boolean syaratDark() {
		boolean adaBiang, adaSwampy, adaEvilSting;
		adaBiang = speciesGet[3] || speciesGet[4] || speciesGet[5];
		adaSwampy = speciesGet[13] || speciesGet[14] || speciesGet[15];
		adaEvilSting = speciesGet[3 + 50] || speciesGet[4 + 50] || speciesGet[5 + 50];

		return (adaBiang || adaSwampy) && adaEvilSting;
	}

	private boolean syaratLight() {
		boolean adaGershom, adaIcy, adaKeach;
		adaGershom = speciesGet[3 + 20] || speciesGet[4 + 20]
				|| speciesGet[5 + 20];
		adaIcy = speciesGet[3 + 30] || speciesGet[4 + 30] || speciesGet[5 + 30];
		adaKeach = speciesGet[3 + 40] || speciesGet[4 + 40]
				|| speciesGet[5 + 40];

		return (adaGershom || adaIcy) && adaKeach;
	}

	/**
	 * Only groups 0–4 are scanned, so group 5 (indices 53–55) never counts here.
	 */
	private boolean anyAdultDragon() {
		for (int i = 0; i < 5; i++) {
			for (int j = 3; j <= 5; j++) {
				if (speciesGet[(10 * i) + j]) {
					return true;
				}
			}
		}
		return false;
	}

	private void drawButtonGambar(int idButton, int x, int y) {
		if (buttonCamera[idButton].isPressed) {
			boxBawah.setFrame(1);
			boxBawah.setRefPixelPosition(x, y);
			boxBawah.paint(gImage);
		} else {
			boxBawah.setFrame(0);
			boxBawah.setRefPixelPosition(x, y);
			boxBawah.paint(gImage);
		}
		// Frame is tipe - 1, so a button's tipe must be at least 1 and within the sprite's frame
		// count.
		iButtonCam.setFrame(buttonCamera[idButton].tipe - 1);
		iButtonCam.setRefPixelPosition(x + 5, y + 5);
		iButtonCam.paint(gImage);
	}

	private void drawButtonEditPhoto() {
		if (camera.portrait) {

			drawButtonGambar(1, w - 45, 2);

			drawButtonGambar(2, 2, 2);

			drawButtonGambar(3, 2, h - 45);

			drawButtonGambar(4, mw - 22, h - 45);

			drawButtonGambar(5, w - 45, h - 45);

		} else {

			drawButtonGambar(1, h - 45, 2);

			drawButtonGambar(2, 2, 2);

			drawButtonGambar(3, 2, w - 45);

			drawButtonGambar(4, mh - 22, w - 45);

			drawButtonGambar(5, h - 45, w - 45);

		}

	}

	// Highlights the pressed edit button and returns the index of the released one, or -1.
	private int touchEdit() {
		// Index 0 is never reset here. The returned code is not the button index: top-left presses
		// button 2 but returns 0, and top-right presses button 1 but returns 1.
		for (i = 1; i < 6; i++) {
			buttonCamera[i].isPressed = false;
		}
		if (camera.portrait) {
			if (yPressed >= 0 && yPressed <= 45) {
				if (xPressed >= 0 && xPressed <= 45) {
					buttonCamera[2].isPressed = true;
				} else if (xPressed >= w - 45 && xPressed <= w) {
					buttonCamera[1].isPressed = true;
				}
			} else if (yPressed >= h - 45 && yPressed <= h) {
				if (xPressed >= 0 && xPressed <= 45) {
					buttonCamera[3].isPressed = true;
				} else if (xPressed >= mw - 22 && xPressed <= mw + 23) {
					buttonCamera[4].isPressed = true;
				} else if (xPressed >= w - 45 && xPressed <= w) {
					buttonCamera[5].isPressed = true;
				}
			}
			if (yReleased >= 0 && yReleased <= 45) {
				if (xReleased >= 0 && xReleased <= 45) {
					return 0;
				} else if (xReleased >= w - 45 && xReleased <= w) {
					return 1;
				}
			} else if (yReleased >= h - 45 && yReleased <= h) {
				if (xReleased >= 0 && xReleased <= 45) {
					return 2;
				} else if (xReleased >= mw - 22 && xReleased <= mw + 23) {
					return 3;
				} else if (xReleased >= w - 45 && xReleased <= w) {
					return 4;
				}
			}
		} else {
			if (yPressed >= 0 && yPressed <= 45) {
				if (xPressed >= 0 && xPressed <= 45) {
					buttonCamera[2].isPressed = true;
				} else if (xPressed >= h - 45 && xPressed <= h) {
					buttonCamera[1].isPressed = true;
				}
			} else if (yPressed >= w - 45 && yPressed <= w) {
				if (xPressed >= 0 && xPressed <= 45) {
					buttonCamera[3].isPressed = true;
				} else if (xPressed >= mh - 22 && xPressed <= mh + 23) {
					buttonCamera[4].isPressed = true;
				} else if (xPressed >= h - 45 && xPressed <= h) {
					buttonCamera[5].isPressed = true;
				}
			}
			if (yReleased >= 0 && yReleased <= 45) {
				if (xReleased >= 0 && xReleased <= 45) {
					return 0;
				} else if (xReleased >= h - 45 && xReleased <= h) {
					return 1;
				}
			} else if (yReleased >= w - 45 && yReleased <= w) {
				if (xReleased >= 0 && xReleased <= 45) {
					return 2;
				} else if (xReleased >= mh - 22 && xReleased <= mh + 23) {
					return 3;
				} else if (xReleased >= h - 45 && xReleased <= h) {
					return 4;
				}
			}
		}

		return -1;
	}

	public void purchase(String id) {
		try {
			Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), id, ITEM_TYPE_INAPP, "");
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			((Activity) parent).startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(),
					Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
		} catch (Exception e) {
		}
	}

	public void purchase(int idx) {
		try {
			Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), productId[idx], ITEM_TYPE_INAPP, "");
			// Recorded only after getBuyIntent returns without throwing. Any exception skips the
			// purchase flow with no report. 1001 is the request code the activity result will
			// carry.
			yangDibeli = productId[idx];
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			((Activity) parent).startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(),
					Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
		} catch (Exception e) {
		}
	}

	public void getHarga() {
		try {
			int response = mService.isBillingSupported(3, mContext.getPackageName(), ITEM_TYPE_INAPP);
			// Response 0 means in-app billing of type "inapp" is supported for API version 3.
			if (response == 0) { // is in app billing supported
				haveBilling = true;
			} else {
				haveBilling = false;
			}
		} catch (Exception e) {
			haveBilling = false;
			Log.d("TAG IAB", e.toString());
		}

		// get harga
		if (haveBilling) {
			// Every displayed price is reset before querying, so SKUs missing from the reply keep
			// this value instead of an older price.
			harga1 = "abc";
			hargaAll = "abc";
			for (i = 0; i < price.length; i++) {
				price[i] = "abc";
			}

			// ArrayList to hold the SKUs that we want to query:
			try {
				// productId and inAppID are queried together in a single getSkuDetails call.
				ArrayList<String> skuList = new ArrayList<String>();
				for (i = 0; i < productId.length; i++) {
					skuList.add(productId[i]);
				}
				for (i = 0; i < inAppID.length; i++) {
					skuList.add(inAppID[i]);
				}

				Bundle querySkus = new Bundle();
				querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
				Bundle skuDetails = mService.getSkuDetails(3, mContext.getPackageName(), ITEM_TYPE_INAPP, querySkus);
				int response = skuDetails.getInt("RESPONSE_CODE");
				if (response == 0) {
					ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

					for (String thisResponse : responseList) {
						JSONObject object = new JSONObject(thisResponse);
						String sku = object.getString("productId");
						String price1 = object.getString("price");

						// productId[0] fills hargaAll and inAppID[0..3] fill price[0..3]. Any
						// other returned SKU falls through to harga1, so the last such SKU in the
						// list wins.
						if (sku.compareTo(productId[0]) == 0) {
							hargaAll = price1;
							continue;
						} else if (sku.compareTo(inAppID[0]) == 0) {
							price[0] = price1;
							continue;
						} else if (sku.compareTo(inAppID[1]) == 0) {
							price[1] = price1;
							continue;
						} else if (sku.compareTo(inAppID[2]) == 0) {
							price[2] = price1;
							continue;
						} else if (sku.compareTo(inAppID[3]) == 0) {
							price[3] = price1;
							continue;
						}
						harga1 = price1;
					}
				}
			} catch (Exception e) {
				haveBilling = false;
				Log.d("TAG IAB", e.toString());
			}
		}
	}

	/**
	 * Maps productId[1..4] to 1..4. productId[0] and unknown IDs both give 0.
	 */
	private int getData(String pd) {
		if (pd.compareTo(productId[1]) == 0) {
			return 1;
		} else if (pd.compareTo(productId[2]) == 0) {
			return 2;
		} else if (pd.compareTo(productId[3]) == 0) {
			return 3;
		} else if (pd.compareTo(productId[4]) == 0) {
			return 4;
		} else {
			return 0;
		}
	}
	/**
	 * Returns the position in inAppID, or -1 when the ID is not listed.
	 */
	private int getDataInApp(String pd) {
		for (int i = 0; i < inAppID.length; i++) {
			if (inAppID[i].compareTo(pd) == 0) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Unlisted wave types give 0. For example, type 3 gives 50.
	 */
	private int getWave(int typeWave) {
		int i = 0;

		switch (typeWave) {
		case 1:
			i = 10;
			break;
		case 2:
			i = 25;
			break;
		case 3:
			i = 50;
			break;
		case 4:
			i = 100;
			break;
		}

		return i;
	}

	/**
	 * Ranges: 0 → -3..-1, 1 → 5..10, 2 → -10..-5, 3 → -7..-5, 4 → -5..-3. Case 5 yields -1 or +1
	 * with equal odds. Other values give 0.
	 */
	private int getValue(int petCourage) {
		int i = 0;

		switch (petCourage) {
		case 0:
			i = acak.nextInt(3)-3;
			break;
		case 1:
			i = acak.nextInt(6)+5;
			break;
		case 2:
			i = acak.nextInt(6)-10;
			break;
		case 3:
			i = acak.nextInt(3)-7;
			break;
		case 4:
			i = acak.nextInt(3) - 5;
			break;
		case 5:
			i = acak.nextInt(2) - 1;
			if (i == 0) {
				i = 1;
			}
			break;
		}

		return i;
	}
	private void cure() {
		pet.startSick = 0L;
		pet.startEmpty = 0L;
		pet.condition = pet.cekCondition();
	}
	
	private void drawTai() {
		for (i = 0; i < tai.length; i++) {
			if (tai[i].getActive()) {
				sTai[tai[i].tipe].setRefPixelPosition(tai[i].x, tai[i].y);
				sTai[tai[i].tipe].setFrame(tai[i].getFrame(2));
				sTai[tai[i].tipe].paint(gImage);
				// A release inside the 19 × 28 box from the drawn position collects the item and
				// deactivates it in the same frame it is drawn.
				if (xReleased >= tai[i].x && xReleased <= tai[i].x + 19 && yReleased >= tai[i].y
						&& yReleased <= tai[i].y + 28) {
					plusCoinTai(tai[i].tipe, tai[i].x, tai[i].y);
					tai[i].deactivate();
				}
			}
		}
	}
	
	/**
	 * Credits the pickup to the first inactive coin slot, worth 1, 3 or 5 for tipe 0, 1 or 2. If
	 * every slot is active, nothing is credited. Any other tipe breaks out of the loop without
	 * adding money. It loops with j because drawTai calls it while iterating with the shared field
	 * i.
	 */
	private void plusCoinTai(int tipe, int x, int y) {
		for (j = 0; j < coinTai.length; j++) {
			if (!coinTai[j].getActive()) {
				if (tipe == 0) {
					coinTai[j].activate(1, x, y);
					duit += 1;
				} else if (tipe == 1) {
					coinTai[j].activate(3, x, y);
					duit += 3;
				} else if (tipe == 2) {
					coinTai[j].activate(5, x, y);
					duit += 5;
				}
				break;
			}
		}
	}
	
	private boolean displayMiniGame(String name, String ingredient1, String ingredient2, int y) {
		textKuningMuda.drawStringCenter(name, mw, y);	
		gImage.drawLine(35, y + 15, w - 35, y + 15, 0xffffff);
		putih.drawStringCenter(ingredient1, mw/2 + 10, y + 22);
		putih.drawStringCenter(ingredient2, mw*3/2 - 10, y + 22);
		drawButton(mw - 43, y + 40, "PLAY");
		// The PLAY hit box is 86 px wide centred on mw and 40 px tall, starting 40 px below y.
		return (yReleased >= y+40 && yReleased <= y+80) && (xReleased >= mw - 43 && xReleased <= mw + 43);
	}
	
	private void showCoinTai() {
		for (i = 0; i < coinTai.length; i++) {
			if (coinTai[i].getActive()) {
				// State 0 draws the 8-frame coin. State 1 draws the 6-frame effect with the value
				// label. act() runs after drawing, so a state change shows next frame.
				switch (coinTai[i].getState()) {
				case 0:
					coin.setRefPixelPosition(coinTai[i].x, coinTai[i].y);
					coin.setFrame(coinTai[i].getFrame(8));
					coin.paint(gImage);
					break;
				case 1:
					efekCoin.setRefPixelPosition(coinTai[i].x, coinTai[i].y);
					efekCoin.setFrame(coinTai[i].getFrame(6));
					efekCoin.paint(gImage);
					text.drawString("+" + coinTai[i].getValue(), coinTai[i].x + 19, coinTai[i].y);
					break;
				}
				coinTai[i].act();
			}
		}
	}

}
