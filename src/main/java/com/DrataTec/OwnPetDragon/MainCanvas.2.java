package com.DrataTec.OwnPetDragon;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.engine.Game;
import com.engine.Graphics;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidSprite;
import com.google.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.Random;

public class MainCanvas extends Screen implements TextView.OnEditorActionListener, SensorEventListener, 
	GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	/************************************************************************************************************/
	/************************************ INISIALISASI **********************************************************/
	/************************************************************************************************************/
	private static int bannerHeight			= 0;
	
	private VunglePub vunglePub;
	private BalonVideo balonVideo;
	
	// Variabel iklan admob
	private AdView bannerAds;
	private InterstitialAd ads;
	private AdRequest builder;
	private boolean waitingForAds;
	private boolean adVisible;
	
	private int					w, h, mw, mh;
	private Graphics			gImage, gText, gPaused, gTextPaused;
	private int					rgbPixel[], rgbBack[];
	private int					i, j, k, l;
	private int 				xReleased, yReleased;							// X dan Y yang dilepas
	private AndroidSprite 			iButtonCam;										// Button Camera
	private Image 				iOwn;	
	private AndroidSprite 			popUpBox, button;
	private Image 				imgFont;
	private Image				bata, bataBawah;
	private Image iconOK;
	private ScrollingText[] privacyText;
	private Tracker tracker;											// Tracker Google Analytics
	
	private MyImage resizer;
	private boolean isRotated, isPaused;
	private int statePaused;
	private int delaySleep;
	
	private Game parent;
	private Random acak;
	private int xPressed, yPressed;
	
	private clsFont text;
	private clsFont textPaused;
	private clsFont putih, putihPaused;
	private clsFont textBtn, textBtnPaused;
	private clsFont textKuningMuda, textKuningMudaPaused;
	private clsFont textIjo;
	private fontTitle textJdl, textJdlPaused, textMerah, textBiru;
	
	private TextBoxNama tbCoupon;
	private TextView tbNama;
	private BTWSoundPlayer sound;
	
	// Variabel Fitur InAppPurchase
	private String[] productId;
	private String[] inAppID;
	private String[] price;
	private int duit;
	
	//	Variabel Transisi Halaman	
	private int state,  transisiState, tempState, tempTransisiState;
	
	private int pageTelor;
	// Variabel game
	private int[] udahBeli;
	private int[] tipeRelease;
	private int nMakan, nMandi, nElus, nMaen, nQuest, nDNA;
	private int nCrystal;
	private int uangDisp;
	private boolean newGame;

	// Variabel game (2)
	private int udahFb, udahTwit, udahRating, nUdahBeli;
	private int[] randomTurn;
	private int startX, startY;
	private Calendar now;
	private String version;
	private int versionData;
	private int nWinB, nLoseB, nRaised;
	private boolean[] speciesGet;
	
	private boolean unlockCoupon;
	/**
	 * Starts true so the first ad turn goes to the interstitial side.
	 */
	private boolean admobTurn = true;

    private int moneyGet = 0;
	
	private ObjectOutputStream fileWriter;
	private ObjectInputStream fileReader;
	
	// Variabel waktu iklan Video
	private int timeWanted;
	private int skipBalon;
	private String lastNewsDate, allNews;
	
	private boolean dariAd;
	private boolean boleh;
	
	// Sensor
	private SensorManager mSensorManager;
	private Sensor mAccelerometer;
	
	class ListenerIklan extends AdListener {
		public boolean waiting = true;
		public float scaleY;
		
		public ListenerIklan(float scale) {
			scaleY = scale;
		}
		
		@Override
		public void onAdFailedToLoad(int error) {
			Log.d("ADMOB", "ERROR");
			waiting = false;
		}
		
		@Override
		public void onAdLoaded() {
			Log.d("ADMOB", "LOADED");
			// firstTime is set by getAdBanner, so the banner view is added to the render view once
			// per banner created, on its first successful load.
			if(firstTime) {
				firstTime = false;
				boleh = true;
				((RelativeLayout) ((RelativeLayout) parent.getRenderView())).addView(bannerAds);
			}
			
			// Height is the smart-banner pixel height scaled by scaleY plus an 8 px margin. For
			// example, 50 px at scale 1.5 gives 75 + 8 = 83.
			bannerHeight = (int) (scaleY * AdSize.SMART_BANNER.getHeightInPixels(mContext)) + 8;
			waiting = false;
		}
	}
	
	private Context mContext;
	
	public MainCanvas( Game p ) {
		super(p);
		parent = p;
		
		// Version data must load first, because loadDataG reads versionData to pick how many
		// tipeRelease entries the save file holds.
		loadDataVersion();
		
		boleh = false;
		adVisible = false;
		dariAd = false;
		
		mContext = p.getContext();
		vunglePub = VunglePub.getInstance();
		vunglePub.init(mContext, "YOUR_VUNGLE_APP_ID");
		
		vunglePub.setEventListeners(new EventListener(){

			@Override
			public void onAdEnd(boolean arg0) {
				Log.d("VUNGLE", "Video End");
			}

			@Override
			public void onAdPlayableChanged(boolean arg0) {
				Log.d("VUNGLE", "Video Ad Playable Changed");
				// When a video becomes playable and skipBalon is 1 or 2, the wait is cleared
				// instead of spawning a new balloon. Otherwise a balloon of type 0-2 is created.
				if(arg0) {
					if(skipBalon == 1) {
						timeWanted = 0;
						skipBalon = 0;
					} else if(skipBalon == 2) {
						timeWanted = 0;
						skipBalon = 0;
					} else {
						balonVideo = new BalonVideo(	acak.nextInt(3), 
														acak.nextInt() == 0 ? true : false	);
					}
				}
			}

			@Override
			public void onAdStart() {
				Log.d("VUNGLE", "Video Start");
			}

			@Override
			public void onAdUnavailable(String arg0) {
				Log.d("VUNGLE", "Video Unavailable");
			}

			@Override
			public void onVideoView(boolean arg0, int arg1, int arg2) {
				Log.d("VUNGLE", "Video View");
				// Money is only granted when the first flag is true. Half the time it is 200-299,
				// 30% of the time 450-549, otherwise 700, added to both the balance and moneyGet.
				if(arg0) {
					int temp;
					int random = acak.nextInt(100);
					if(random < 50) {
						temp = 200 + acak.nextInt(100);
					} else if(random < 80) {
						temp = 450 + acak.nextInt(100);
					} else {
						temp = 700;
					}
					
					duit += temp;
					moneyGet += temp;
				}
			}
			
		});
		
		ads = new InterstitialAd(mContext);
		ads.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		builder = new AdRequest.Builder().build();
		
		waitingForAds = false;
		ads.setAdListener(new AdListener() {
			public void onAdLoaded() {
				waitingForAds = false;
			}
			
			public void onAdFailedToLoad(int errorCode) {
				waitingForAds = false;
			}
			
			// Closing an interstitial immediately requests the next one. waitingForAds stays true
			// until the load succeeds or fails.
			public void onAdClosed ()	{
				vservAdFailed();
				waitingForAds = true;
				ads.loadAd(builder);
			}
		});
		
		w 					= 240;
		h 					= 400;
		mw 					= w/2;
		mh 					= h/2;

		gImage 				= parent.getGraphics ();
		gText 				= parent.getGraphics ();
		gPaused				= parent.getGraphicsPaused ();
		gTextPaused			= parent.getGraphicsPaused ();
		
		rgbPixel 			= new int [h*w];
		// Filled below with ARGB black at alpha 0xB4 (180 of 255), a translucent dark overlay the
		// size of the 240x400 screen (96000 pixels).
		rgbBack				= new int [h* w];
		
		// Bikin RGB Back
		for ( i = 0, j = 0xB4000000 ; i < rgbBack.length ; i++ )
			rgbBack[i] = j;
	
		xReleased			= -1;
		yReleased			= -1;
		
		iButtonCam 			= new AndroidSprite(createImage("/button-dragoncamera.png"), 33, 33);
		
		iOwn 				= createImage("/newsplash.png");
		
		popUpBox 			= new AndroidSprite(createImage("/ui/popupbox.png"), 20, 20);
		button				= new AndroidSprite(createImage("/ui/button_wide.png"), 108, 40);
		imgFont 			= createImage("/ownbitmapfont.png");
		bata				= createImage("/ui/bataMenu.png");
		bataBawah 			= createImage("/ui/bataBAwah.png");

		iconOK				= createImage("/iconOwnKingdom.png");

		
		privacyText = new ScrollingText[11];
		privacyText[0] = new ScrollingText("\"Own Pet Dragon\" is a J2ME based mobile");
		privacyText[1] = new ScrollingText("game developed for Nokia ASHA series.");
		privacyText[2] = new ScrollingText("Own Pet Dragon is developed by Zephyr Works.");
		privacyText[3] = new ScrollingText("Own Pet Dragon use Nokia's In-App-Payment");
		privacyText[4] = new ScrollingText("to get user's location data. The location");
		privacyText[5] = new ScrollingText("data will only be used to determine the");
		privacyText[6] = new ScrollingText("price of In-App-Purchase item.");
		privacyText[7] = new ScrollingText("Own Pet Dragon will not gather, store,");
		privacyText[8] = new ScrollingText("or use any other information except");
		privacyText[9] = new ScrollingText("for determining the In-App-Purchase item");
		privacyText[10] = new ScrollingText("price in player's region.");
		
		for(i = 0; i<privacyText.length; i++)
			privacyText[i].setXY(40, i*17 + 90);
		// Bikin tracker
		tracker = GoogleAnalytics.getInstance(mContext).newTracker("UA-XXXXXXXX-X");
		sendTracker ("BEGIN", "START", "MULAI", 1);
		
		// Bikin Resizer	
		resizer = new MyImage ();
		
	    isRotated		= false;
		delaySleep		= 48;
		
		acak			= new Random();
		xPressed		= -1;
		yPressed  		= -1;
		
		text			= new clsFont(gText, imgFont);
		textPaused		= new clsFont(gTextPaused, imgFont);
		// Each recolour targets the colour the previous step produced: black becomes white, then
		// brown, then pale yellow, then green. Reordering these calls breaks the chain. Fonts
		// created earlier keep the image they were given.
		imgFont	= this.ubahWarna(imgFont, new int[]{0xFF000000}, new int[]{0xFFFFFFFF}, true);
		putih			= new clsFont(gText, imgFont);
		putihPaused		= new clsFont(gTextPaused, imgFont);
		imgFont	= this.ubahWarna(imgFont, new int[]{0xFFFFFFFF}, new int[]{0xFF603913}, true);
		textBtn			= new clsFont(gText, imgFont);
		textBtnPaused	= new clsFont(gTextPaused, imgFont);
		imgFont	= this.ubahWarna(imgFont, new int[]{0xFF603913}, new int[]{0xFFF8F5BA}, true);
		textKuningMuda			= new clsFont(gText, imgFont);
		textKuningMudaPaused	= new clsFont(gTextPaused, imgFont);
		imgFont	= this.ubahWarna(imgFont, new int[]{0xFFF8F5BA}, new int[]{0xFF7EC85A}, true);
		textIjo			= new clsFont(gText, imgFont);
		
		textJdl			= new fontTitle(gText, createImage("/fontJudulIjo.png"));
		textJdlPaused	= new fontTitle(gTextPaused, createImage("/fontJudulIjo.png"));
		textMerah		= new fontTitle(gText, createImage("/fontMerahBesar.png"));
		textBiru		= new fontTitle(gText, createImage("/fontBiruBesar.png"));
		
		/********** Bikin TextBox **********/
		tbCoupon = new TextBoxNama(p.getContext(), this);

		tbCoupon.setMaxLines(9);
		tbCoupon.setMaxWidth(9);
		
		tbNama = new TextBoxNama(p.getContext(), this);
		tbNama.setMaxLines(1);
		tbNama.setMaxWidth(9);
		
		InputFilter fileter[] = new InputFilter[]
		{
			new InputFilter ()
			{
				
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
				{
					
					for ( int i = start ; i < end ; i++ )
					{
						// A single non-letter or non-digit drops the whole inserted chunk,
						// including pasted text, not just that character.
						if ( Character.isLetterOrDigit ( source.charAt(i) ) == false )
							return "";
					}

					// Limits the inserted chunk to 9 characters. The LengthFilter below caps the
					// whole field at 9.
					return source.length () <= 9 ?
							source :
								source.subSequence ( 0 , 9 );
						
					
				}
			},
			new InputFilter.LengthFilter ( 9 )
		};
		tbNama.setFilters ( fileter );
		tbNama.setOnEditorActionListener(this);
		
		fileter = new InputFilter[]
		{
			new InputFilter ()
			{
				
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
				{
					
					for ( int i = start ; i < end ; i++ )
					{
						if ( Character.isLetterOrDigit ( source.charAt(i) ) == false )
							return "";
					}

					// The coupon field allows 20 alphanumeric characters in total, even though its
					// width is set to 9.
					return source.length () <= 20 ?
							source :
								source.subSequence ( 0 , 20 );
						
					
				}
			},
			new InputFilter.LengthFilter ( 20 )
		};
		tbCoupon.setFilters ( fileter );
		tbCoupon.setOnEditorActionListener(this);
		/** Akhir bikin Textbox **/
		
		sound			= new BTWSoundPlayer(parent);

		productId		= new String[]{"opd_unlockall", "opd_cage_2", "opd_cage_3", "opd_cage_4", "opd_cage_5"};
		inAppID			= new String[]{"opd_coin_sack", "opd_bag_of_gold", "opd_dragon_dna", "opd_dragon_crystal"};			
		price			= new String[4];
		
		// The screen starts in state -2 with no pending transition.
		state			= -2;
		transisiState 	= 0;
		tempState 		= -1;
		tempTransisiState = 0; 

		pageTelor		= 0;

		/***************** Variabel Game *****************/
		
		udahBeli 		= new int[5];
		// Load Data Beli
		loadDataBeli();
		
		// Must be allocated before loadDataG, which fills it in place.
		tipeRelease 	= new int[60];
		loadDataG();
		
	
		newGame = false;
		
		randomTurn = new int[10];
		startX = -1;
		startY = -1;
		
		now = Calendar.getInstance();
		
		version = "5.0.1";
	    loadDataInApp();
	    
	    // Registered with this screen as listener for the rest of its life; no unregister appears
	    // in this class.
	    mSensorManager = (SensorManager) game.getContext ().getSystemService(Context.SENSOR_SERVICE);
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensorManager.registerListener(this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	private boolean firstTime;
	public AdView getAdBanner(float y) {
		
		// Ads are loaded only when nUdahBeli is 0. Otherwise the banner is built but never loaded,
		// so its listener never fires and the view is never added.
		if(nUdahBeli == 0) {
			final ListenerIklan listener = new ListenerIklan(y);
			firstTime = true;
			bannerHeight = (int)(y * AdSize.SMART_BANNER.getHeightInPixels(mContext)) + 8;
			
			bannerAds = new AdView(mContext);
			
			bannerAds.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
			bannerAds.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
			bannerAds.setAdListener(listener);			
			bannerAds.loadAd(new AdRequest.Builder().build());
			
			setVisibleBannerAds(View.INVISIBLE);

		} else {
			final ListenerIklan listener = new ListenerIklan(y);
			firstTime = true;
			// Evaluates to 8, leaving only the margin with no banner height.
			bannerHeight = (int) + 8;
			
			bannerAds = new AdView(mContext);
			
			bannerAds.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
			bannerAds.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
			bannerAds.setAdListener(listener);			
		}
		
		return bannerAds;
	}
	
	// Cek koneksi internet
	public boolean isOnline ()
	{
		ConnectivityManager cm = (ConnectivityManager)((Activity) parent).getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A connection still being set up counts as online.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}

		return false;
	}
	
	public void sendTracker (String category, String action, String label, long value)
	{
		tracker.send(new HitBuilders.EventBuilder()
	    .setCategory(category)
	    .setAction(action)
	    .setLabel(label)
	    .setValue((long)value)
	    .build());
	}
	
	private void displayAds() {
		while(waitingForAds) {
			
		}
		
		((Activity) parent).runOnUiThread (new Runnable () {
			public void run ()
			{
				admobTurn = true;
				// The interstitial is only shown if a load has finished; show runs on the UI
				// thread.
				if(ads.isLoaded())
					ads.show();
			}
		});
	}
	
	
	/************************************************************************************************************/
	/*************************************** GRAFIK *************************************************************/
	/************************************************************************************************************/
	
	private Image ubahWarna(Image base, int[] warnaAsal, int[] warnaBaru, boolean anu)
	{
		// This reuses the shared fields i, j, k and l, so it must not be called while a caller is
		// looping on them.
		k		= base.getWidth();
		l		= base.getHeight();
		int[] rgbCah = new int[k*l];
		base.getRGB(rgbCah, 0, k, 0, 0, k, l);
		for(i = 0; i <  rgbCah.length; i++)
		{
			for(j = 0; j < warnaAsal.length; j++)
			{
				// The break keeps a pixel from being remapped more than once, so swaps between
				// colours in the two arrays don't cascade.
				if(rgbCah[i] == warnaAsal[j])
				{
					rgbCah[i] = warnaBaru[j];
					break;
				}
			}
		}
		Image newImage = gImage.createRGBImage(rgbCah, k, l, anu);
		System.gc();
		return newImage;
	}
	
	@Override
 	protected void hideNotify() {
		isPaused = true;
		parent.setIsPaused(isPaused);
		if (sound != null) {
			sound.stopAll();
		}
		
		
		// Play states 4-7 map to pause slots 0-3. Any other state has no pause slot (-1).
		switch (state) {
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
	protected void showNotify() {
		// States 4-7 stay paused on return so the pause screen remains until the player resumes.
		// Only states below 4, 8 and 10 resume automatically, and BGM restarts only in state 1.
		if(state < 4 || state == 8) {
			isPaused = false;
			parent.setIsPaused(isPaused);
			
			if (state == 1) {
				sound.playBGM();
			} 
		}
		
		if(state == 10) {
			isPaused = false;
			parent.setIsPaused(isPaused);
		}
	}

	/************************************************************************************************************/
	/********************************* Data di handphone ********************************************************/
	/************************************************************************************************************/

	private void loadDataG() {
		// If the file is missing or cannot be read, counters fall back to defaults with 100
		// starting coins. tipeRelease is not reset, so entries read before a failure keep their
		// values.
		try {
			fileReader = new ObjectInputStream(parent.getContext().openFileInput("OwnPetSaveDataG"));

			duit			= fileReader.readInt();
			udahFb 			= fileReader.readInt();
			udahTwit 		= fileReader.readInt();
			nMakan	 		= fileReader.readInt();
			nMandi			= fileReader.readInt();
			nElus	 		= fileReader.readInt();
			nMaen	 		= fileReader.readInt();
			nQuest	 		= fileReader.readInt();
			udahRating		= fileReader.readInt();


			// Version 3 saves hold only 40 tipeRelease entries; the last 20 keep their initial 0.
			// Every other version reads all 60, in the order saveDataG writes them.
			if(versionData == 3) {
				for(int a = 0; a < 40; a++) {
					tipeRelease[a]	= fileReader.readInt();
				}
			} else {
				for (int a = 0; a < tipeRelease.length; a++) {
					tipeRelease[a]	= fileReader.readInt();
				}
			}


			fileReader.close();
		} catch (Exception e) {
			// Data tdk ada (kalau error)
			duit			= 100;
			udahFb 			= 0;
			udahTwit		= 0;
			nMakan	 		= 0;
			nMandi			= 0;
			nElus 			= 0;
			nMaen			= 0;
			nQuest			= 0;
			udahRating		= 0;

			e.printStackTrace();
			
		}
		
		// The displayed money starts equal to the real balance, whether it was loaded or
		// defaulted.
		uangDisp = duit;

	}
	
	private void saveDataNews() {
		try {
			fileWriter = new ObjectOutputStream(parent.getContext().openFileOutput("OwnPetSaveNews", Activity.MODE_PRIVATE));
			// lastNewsDate and allNews must be non-null, and each must encode to at most 65535
			// bytes for writeUTF. Failures are swallowed.
			fileWriter.writeUTF(lastNewsDate);
			fileWriter.writeUTF(allNews);
			fileWriter.close();
		} catch (Exception e) {
			
		}
	}
	
	private void loadDataNews() {
		try {
			fileReader = new ObjectInputStream(parent.getContext().openFileInput("OwnPetSaveNews"));
			lastNewsDate = fileReader.readUTF();
			allNews = fileReader.readUTF();
			
			fileReader.close();
		} catch (Exception e) {
			// With no stored news, this fixed date acts as the last-seen news time and the news
			// text is empty.
			lastNewsDate = "2015-12-25 10:10:10";
			allNews = "";
		}
	}
	
	private void saveDataG() {
		try {
			fileWriter = new ObjectOutputStream(parent.getContext().openFileOutput("OwnPetSaveDataG", Activity.MODE_PRIVATE));
			// The field order here must match loadDataG. All 60 tipeRelease entries are always
			// written, so a re-saved file is no longer in the 40-entry layout.
			fileWriter.writeInt(duit);
			fileWriter.writeInt(udahFb);
			fileWriter.writeInt(udahTwit);
			fileWriter.writeInt(nMakan);
			fileWriter.writeInt(nMandi);
			fileWriter.writeInt(nElus);
			fileWriter.writeInt(nMaen);
			fileWriter.writeInt(nQuest);
			fileWriter.writeInt(udahRating);
			
			for (int a = 0; a < tipeRelease.length; a++) {
				fileWriter.writeInt(tipeRelease[a]);
			}
			
			fileWriter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private void saveDataInApp() {
		try {
			fileWriter = new ObjectOutputStream(parent.getContext().openFileOutput("OwnPetSaveDataItemGame", Activity.MODE_PRIVATE));

			fileWriter.writeInt(nDNA);
			fileWriter.writeInt(nCrystal);		
			
			fileWriter.close();
		} catch (Exception e) {
			
		}
	}
	
	private void saveDataVersion() {
		try {
			fileWriter = new ObjectOutputStream(parent.getContext().openFileOutput("OwnPetVersion", Activity.MODE_PRIVATE));

			fileWriter.writeInt(versionData);
			fileWriter.writeBoolean(unlockCoupon);
			
			fileWriter.close();
		} catch (Exception e) {
			
		}
	}
	
	private void saveDataBB() {
		try {
			fileWriter = new ObjectOutputStream(parent.getContext().openFileOutput("OwnPetSaveBB", Activity.MODE_PRIVATE));

			fileWriter.writeInt(nWinB);
			fileWriter.writeInt(nLoseB);		
			fileWriter.writeInt(nRaised);		
			
			// speciesGet must hold at least 60 entries before this is called. Any exception is
			// swallowed and nothing is reported.
			for(int a = 0; a < 60; a++) {
				fileWriter.writeBoolean(speciesGet[a]);
			}
			
			fileWriter.close();
		} catch (Exception e) {
			
		}
	}

	private void loadDataVersion() {
		try {
			fileReader = new ObjectInputStream(parent.getContext().openFileInput("OwnPetVersion"));
			
			versionData = fileReader.readInt();
			// Only version 5 files carry the coupon flag after the version int. saveDataVersion
			// always writes it.
			if(versionData == 5)
				unlockCoupon = fileReader.readBoolean();
			else
				unlockCoupon = false;
			Log.d("AAAA", versionData + " " + unlockCoupon);
			fileReader.close();
		} catch (Exception e) {
			// With no version file, data is treated as the version 3 layout. That makes loadDataG
			// read 40 tipeRelease entries.
			versionData = 3;
			unlockCoupon = false;
		}
	}
}
