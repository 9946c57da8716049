package com.DrataTec.OwnPetDragon;
import android.content.Context;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.engine.Game;
import com.engine.Graphics;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidSprite;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.vungle.publisher.VunglePub;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import com.google.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.vungle.publisher.EventListener;
import com.renrotia.AndroidGraphics;
import java.util.Vector;
import android.graphics.Paint;
import android.graphics.Bitmap;
import com.renrotia.AndroidImage;
import java.util.Date;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import java.util.ArrayList;
import org.json.JSONObject;
import android.bluetooth.BluetoothAdapter;
import android.net.Uri;
import android.widget.TextView.OnEditorActionListener;
import com.renrotia.AndroidGame;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import java.util.Set;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import java.net.URL;
import android.content.ComponentName;
import android.os.IBinder;
import com.engine.Input;
import java.util.List;
import android.view.KeyEvent;
import android.os.RemoteException;
import com.google.android.gms.common.ConnectionResult;

/**
 * Screen of the game that also receives text-editor actions, sensor events and Google API client
 * connection results, since it implements those listener interfaces itself.
 * <p>
 * Game screen for the pet's pen. It draws the pet, its effects and droppings over a day or night
 * background.
 * <p>
 * Screen that also takes editor actions, sensor events and Google API connection callbacks; battle
 * drawing and the cave mini-game setup live here.
 * <p>
 * The screen that spawns, draws and collides the flying pilot with stone, coin and heart pools,
 * and builds the battle sprite sets.
 * <p>
 * Screen that draws the pet's header panel, bottom buttons, egg boxes, jump and flying minigames,
 * and battle enemy onto gImage. All drawing methods share the field i as their loop counter.
 * <p>
 * Popup boxes and buttons are drawn in two parallel sets, one onto gImage and one onto gPaused.
 * Each set uses its own fonts, so a layout change in one set has to be repeated in the other.
 * <p>
 * This is the main game screen. kandang draws the cage and runs its dialogs and menus as a state
 * machine on transisiState.
 * <p>
 * Drives the whole game as one screen. state selects the screen, transisiState the step within it,
 * and statePaused the pause overlay drawn instead of the game.
 */
public class MainCanvas extends Screen implements TextView.OnEditorActionListener, SensorEventListener,
		GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener {
	// storage keys for saved data
	static final String 
		REC_STORE="OwnPetSaveData",
		REC_STORE1="OwnPetSaveSlot1",
		REC_STORE2="OwnPetSaveSlot2",
		REC_STORE3="OwnPetSaveSlot3",
		REC_STORE4="OwnPetSaveSlot4",
		REC_STORE5="OwnPetSaveSlot5",
		REC_STOREG="OwnPetSaveDataG",
		REC_DATA="OwnPetSaveDataItemGame",
		REC_NEWS="OwnPetSaveNews",
		REC_Version="OwnPetVersion",
		REC_BB="OwnPetSaveBB";
	/************************************************************************************************************/
	/************************************ INISIALISASI **********************************************************/
	/************************************************************************************************************/
	/**
	 * Static, so every MainCanvas instance shares this one value and it outlives any single
	 * instance within the process.
	 */
	private static int bannerHeight=0;
	
	//inapp purchase
	//inApp
	private IInAppBillingService mService;
	/**
	 * "inapp" is the In-app Billing item type for one-time products, as opposed to "subs" for
	 * subscriptions.
	 */
	private String  ITEM_TYPE_INAPP = "inapp";
	private ServiceConnection mServiceConn;
	private boolean haveBilling;
	//id yang di-restore
	/**
	 * coupon starts as an empty string and yangDibeli starts as null, so the two need different
	 * checks before use.
	 */
	private String yangDibeli,coupon="";
    /**
     * While this is 0, interstitials are loaded and returns to the cage pass through the ad
     * screens.
     */
	private int itemYangDibeli,nUdahBeli;
	
	/*Image for background*/
	/*sprite*/
    //LIST SPRITE BATTLE---------------------------------------------------------------------------
	// MainStateMiniGame 
	//cave
	private Image 
		potDuit,logoMenu,iconInApp,slotHati,fb,twit,
		tanah,nagaJumpFly,semak,bingkaiBtnFull,barHp,barSpCour,barItem,banner,
		batuDepan,boxUang,
		bayBayi,bayToDraw,sunMoon,bayangan,
		iAwanBesar,iAwanKecil,iAwanSedang,
		iBayiPetNaga,iBayiPetNagaFoe,iBayiBattleNaga,iBayiBattleNagaFoe,
		papanBaru,papanNama,petToDraw,photo,
		iBgPohon,iBgPohonL,
		platformDuriA,platformDuriAB,platformDuriB,platformPer,platformRetak,platformNormal,
		telorSky,telorDark,telorLight,telorBiru,telorIjo,telorBatu,
		bgAtas,bgAtasB,bgBawah,bgBawahB,bgLangit,bgKandang,bgMountain,
		langit,bgJump,
		baseEmot,menuAtas;
	
	//button
	private Image 
		iOwn,iconOK,iconItem[],obsImage[],statusBar[],
		btnGold,btnPause,bingkaiBtnSepotong,imgFont,bataBawah,bata,
		textAdult,textChild,textBaby;
	// Variabel iklan admob
	// private for ads
	private AdView bannerAds;
	private VunglePub vunglePub;
	private InterstitialAd ads;
	private AdRequest adRequest;
	private Thread t;
    // ads
	/**
	 * admobTurn starts true, while adVisible and dariAd start false.
	 */
	private boolean adVisible,admobTurn=true,dariAd;
	private boolean jalaninPokkt=false;
	private int moneyGet=0;
    //mentornya
	private Game parent;
	private Context mContext;
	// Tracker Google Analytics
	private Tracker tracker;
	
    // graphics and rendering
	//image untuk double buffering
	private Graphics gImage,gText,gPaused,gTextPaused;
	private int rgbPixel[],rgbBack[];
	private boolean isMute;
	
	
	private PetDisplayPhoto petDisplay;
	//Photo Process
	private CameraPhoto camera;
	private String hargaAll,harga1;
	
	private CoinTako[] coinT;
	private CoinTai[] coinTai;
    /**
     * Fixed pool of 150 coins.
     */
	private Coin[] coins;
    /**
     * Fixed pool of 10 hearts.
     */
	private Hati[] hatis;
    /**
     * Fixed pool of 100 stones. Slots are reused when inactive.
     */
	private Batu[] batus;
	private int ctTurn,dTime,sTough;
    /**
     * Frames until the next pattern, set by addItem from maxX and the pilot speed.
     */
    //timer pembuat obstacle
    /**
     * duit is the real coin balance. uangDisp is the animated figure shown in the coin box.
     */
	//banyak duit
	private int cTime,detik,duit,ctCourage,ctP,jam,k,tgl,l,thn,bln,couragePower,specialPower,ctKedip;
	private int menit,batas[],xBatu,xTanah,xSemak,speedX,cageDelete;
    //for boxes
	private boolean firstBTArena,adaSlot1,adaSlot2,adaSlot3,adaSlot4,adaSlot5;
	private GameObject tai[];
	private int xObstacle[],tipeObstacle[],vy=0;
    /**
     * Indexed by pet tipe and set whenever an evolution reaches a new form.
     */
	private boolean 
		waitCourage,speciesGet[],courageDepleted,specialDepleted,
		unlockCoupon,malem,onBayangan,boleh,isEvolve,courageUsed,specialUsed,donotSend;
	private Thread newsThread;
	// BATTLE OPERATION
    /**
     * Turn gauges for both sides. The lower one acts next, and both return to 0 on a tie at
     * totGentong.
     */
	private int gentongPlayer,gentongMusuh,
		yNongol,nMaen,
		timePlay,halStatistics;
    //temporary
	private int sClean,sLevel,sExp,sTipe,sHp,sEnergy,sHappy,sSmart,sStr,sAgi,sDef,sIntel;
	private int sMaxH,sMaxE,sMaxC;
	private long sStartEmpty,sStartSick,sLastPlay,sWaktuLahir;
	private String sNama;
    /**
     * pet.tipe packs two digits. tipe / 10 picks the background folder, and tipe % 10 is the
     * growth stage, where 0 is the baby.
     */
	private Pet pet;
	//when state_dragon_rider up
	private NagaCave naga;
	private boolean neverClean,holdingPet;
	private int nBattle,sizePet;
	//status apakah lagi ngobatin hewan dengan ads apa enggak
	private boolean curing;
	private BalonVideo balonVideo;
	// Variabel waktu iklan Video
	//indeks yang dibeli
	private int totGentong,efekCondition,xPijekan,yPijekan,
		plusStat1,plusStat2,iBeli,xPet,yPet,rgb[],skipBalon,timeWanted;
	private AndroidSprite 
		btnIjoSepotong,nagaIdle1,nagaIdle2,nagaIdle3,nagaIdle4,nagaIdle5,
		btnIjoFull;
	// Button Camera
    //SPRITE
    // UI controls and sprites
	private AndroidSprite 
		pohon,hati,batu,iButtonCam,awanBesar,awanKecil,awanSedang,bintang,coin,
		bgPohonL,telor,obstacle,nextEvolve,elementIcon,iconBar,petToDrawS,popUpBox;
	/*sprite*/
	private AndroidSprite 
		bayiAttack,bayiAttackFoe,bayiDamaged,bayiDamagedFoe,bayiHappy,bayiIdle,
		bayiIdleBat,bayiIdleBatFoe,bayiJalan,bayiJalanFoe,bayiNembak,bayiNembakFoe,
		bayiSakit,bayiSakitFoe,bayiTidur;
	private AndroidSprite 
		efekAir,efekApi,efekBatu,efekCoin,efekDaun,efekElus,efekHati,efekListrik,
		efekMakan,efekMandi,efekTembakanBatu,efekTembakanDark,efekTembakanLight,efekTembakanSky;
	private AndroidSprite 
		tembakanAir,tembakanApi,tembakanBatu,tembakanDark,tembakanDaun,
		tembakanLight,tembakanListrik,tembakanSky;
	private AndroidSprite[] balon;
	private boolean first,firstTime;
	/*Field*/
	private Button[] buttonBawah;
	private Button[] buttonCamera;
	// Variabel Fitur InAppPurchase
    //ITEM'S-----------------------------------------------------------------------------------
    //id in app
	//string error
	//potongan pesan dari lawan
	private String [] error,productId,price,inAppID,serverName,dataCoin,inputCoin;
	private ObsCave[] obsCave;
	//list devicenya
	private LinkedList<String[]> devices;
    /**********************************************************************
     ** UNTUK BATTLE
     */
	private Shoot shoot;
    //OBJECT
	private Pilot nagaFly;
	private Pijekan batuJump[];
	//server
	private BluetoothServer server;
	//client
	private BluetoothClient client;
	private boolean firstCourage,isScrolling=false;
	private String 
		nama,namaServer;
	private PetBattle player,foe;
	private Enemy enemy;
	private Tako nagaJump;
    /**
     * Shared scratch counters reused across methods. yNongol is the top y of the pattern being
     * spawned, and h is its left x.
     */
	//game properties
	//koordinat x kandang ke berapa
	private int 
		stateActPet,xCage,xKandang,addShoot,lastTipe,
		stateLab,stateBT,tempJarak,
		w,h,mw,mh,tempState,tempTransisiState;
	private boolean stateFreeGold;
    //state transisi
	//0:light,-1:dark,-100:news
    //transisi state
	private int transisiState,statePaused,conditionBluetooth,noServer;
	private long timeLeftBT,timeStart,timeUang;
	//data pet server dan client
	private DataPet dataServer,dataClient;
	//untuk efek transisi
	private int xGeserMiniGame,yAwan[],opacity,opacityTransisi;
	// Variabel game (2)
    //ItemGame
	//in-app
	private int 
		nCrystal,nDNA,nQuest,nElus,
		udahFb,udahTwit,udahRating,
		nNaga,nMakan,nMandi,
		xSunMoon,ySunMoon;
	private int yGunung,xGeserBgCave1,xGeserBgCave2,xGeserBgCave3,pageTelor,yMenu;
	// X dan Y yang dilepas
	//input
	private int xReleased,yReleased,yScroll,nRaised;
    // input and state variables
	private int xPressed,yPressed,lastX,lastY,startX,startY;
	// Variabel game
    /**
     * randomTurn is read in a loop through ctTurn, which wraps at its length.
     */
    //random turn
	//udah beli
	private int[] udahBeli,randomTurn,animIdleSlime,animAttackSlime,animIdleBabi,animAttackBabi;
	//index kandang ke berapa
    //indeks kandang
	private int idxCage,nPage,idxPage,animDamagedBabi,animDamagedSlime,tipeNextEvolve;
	private int[] tipeRelease,dAntarButton,xPohon,tipePohon,xPohonL,tipePohonL,tipeAwan,xAwan,xLangit;
	private int[] nagaShow,nagaShowTerpaksa,vBar,xBar;
	//untuk tipe dari dragon yang akan ditentukan
	private int bestWave,dHati,tempTipe,tempTipeDragon,uangDisp,versionData,delaySleep;
	private String version,strLevel,lokasiSave;
	private boolean newGame;
	//komponen buatan
	private clsFont 
		text,textPaused,putih,putihPaused,textBtn,textBtnPaused,textKuningMuda,textKuningMudaPaused;
	private fontTitle textJdl, textJdlPaused, textMerah, textBiru;
	private String sNamaBox[];
    /**
     * Index k holds slot k+1, and -1 means the slot is empty.
     */
	private int sLevelBox[],sTipeBox[];
	private clsFont textIjo;
	//sensor control
	private SensorEvent data;
	private String allNews, lastNewsDate;
	private int yScrollNews, lastYScrollNews, xBoxUang;
	private TextBoxNama tbCoupon;
	private TextView tbNama;
	/**
	 * A ConcurrentLinkedQueue lets one thread add items while another reads them without extra
	 * locking.
	 */
	private ConcurrentLinkedQueue<NewsData> news;
	private ScrollingText[] privacyText;
	private BTWSoundPlayer sound;
	private boolean waitingForAds;
	private AndroidSprite nagaDown,nagaKiri,nagaKanan,nagaUp,emot,musuh,sizeMeat;
	private AndroidSprite[] sTai,efekBalon;
	//index kandang yang dipilih
	private int cageChosen;
    //boxbawah = 44*44
	private AndroidSprite boxMenu,boxBawah,button,iconBawah,iconTambahan;
	private int duitPlus;
	private AndroidSprite basicEvolve;
	private AndroidSprite btnAbuSepotong;
    /**
     * The rightmost x reached by the last spawned pattern.
     */
    //maximum jarak obstacle buatan
	private int maxX;
	/**
	 * Object streams read back in exactly the order and types they were written, so any change to
	 * the write sequence must be matched on the read side.
	 */
	private ObjectInputStream fileReader;
	private ObjectOutputStream fileWriter;
	private MyImage resizer;
	private Random acak;
	private Calendar now;
	// Sensor
	/**
	 * The class registers itself as the SensorEventListener, so readings from this sensor arrive
	 * in its own onSensorChanged.
	 */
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
				((RelativeLayout) parent.getRenderView()).addView(bannerAds);
			}
			
			// Height is the smart-banner pixel height scaled by scaleY plus an 8 px margin. For
			// example, 50 px at scale 1.5 gives 75 + 8 = 83.
			bannerHeight = (int) (scaleY * AdSize.SMART_BANNER.getHeightInPixels(mContext)) + 8;
			waiting = false;
		}
	}
	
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
			public void onAdEnd(boolean wasCallToActionClicked) {
				Log.d("VUNGLE", "Video End");
			}

			@Override
			public void onAdPlayableChanged(boolean isAdPlayable) {
				Log.d("VUNGLE", "Video Ad Playable Changed");
				// When a video becomes playable and skipBalon is 1 or 2, the wait is cleared
				// instead of spawning a new balloon. Otherwise a balloon of type 0-2 is created.
				if(isAdPlayable) {
					if(skipBalon == 1) {
						timeWanted = 0;
						skipBalon = 0;
					} else if(skipBalon == 2) {
						timeWanted = 0;
						skipBalon = 0;
					} else {
						balonVideo = new BalonVideo(	acak.nextInt(3), 
														acak.nextInt(2) == 0	);
					}
				}
			}

			@Override
			public void onAdStart() {
				Log.d("VUNGLE", "Video Start");
			}

			@Override
			public void onAdUnavailable(String reason) {
				Log.d("VUNGLE", "Video Unavailable");
			}

			@Override
			public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
				Log.d("VUNGLE", "Video View");
				// Money is only granted when the first flag is true. Half the time it is 200-299,
				// 30% of the time 450-549, otherwise 700, added to both the balance and moneyGet.
				if(isCompletedView) {
					int reward;
					int random = acak.nextInt(100);
					if(random < 50) {
						reward = 200 + acak.nextInt(100);
					} else if(random < 80) {
						reward = 450 + acak.nextInt(100);
					} else {
						reward = 700;
					}
					
					duit += reward;
					moneyGet += reward;
				}
			}
			
		});
		
		ads = new InterstitialAd(mContext);
		ads.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		adRequest = new AdRequest.Builder().build();
		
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
				ads.loadAd(adRequest);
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
		
		InputFilter filters[] = new InputFilter[]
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
		tbNama.setFilters ( filters );
		tbNama.setOnEditorActionListener(this);
		
		filters = new InputFilter[]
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
		tbCoupon.setFilters ( filters );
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
		tipeRelease 	= new int[80];
		loadDataG();
		
	
		newGame = false;
		
		randomTurn = new int[10];
		startX = -1;
		startY = -1;
		
		now = Calendar.getInstance();
		
		version = "5.0.1";
	    loadDataInApp();
	    
	    // Registered with this screen as listener; pause() unregisters it and resume() registers it
	    // again.
	    mSensorManager = (SensorManager) game.getContext ().getSystemService(Context.SENSOR_SERVICE);
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensorManager.registerListener(this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
	}
	public AdView getAdBanner(float scale) {
		
		// Ads are loaded only when nUdahBeli is 0. Otherwise the banner is built but never loaded,
		// so its listener never fires and the view is never added.
		if(nUdahBeli == 0) {
			final ListenerIklan listener = new ListenerIklan(scale);
			firstTime = true;
			bannerHeight = (int)(scale * AdSize.SMART_BANNER.getHeightInPixels(mContext)) + 8;
			
			bannerAds = new AdView(mContext);
			
			bannerAds.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
			bannerAds.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
			bannerAds.setAdListener(listener);			
			bannerAds.loadAd(new AdRequest.Builder().build());
			
			setVisibleBannerAds(View.INVISIBLE);

		} else {
			final ListenerIklan listener = new ListenerIklan(scale);
			firstTime = true;
			// Only the 8 px margin, with no banner height.
			bannerHeight = 8;
			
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
	    .setValue(value)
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
	
	private Image ubahWarna(Image base, int[] warnaAsal, int[] warnaBaru, boolean processAlpha)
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
		Image newImage = gImage.createRGBImage(rgbCah, k, l, processAlpha);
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
			fileReader = new ObjectInputStream(parent.getContext().openFileInput(REC_STOREG));

			duit			= fileReader.readInt();
			udahFb 			= fileReader.readInt();
			udahTwit 		= fileReader.readInt();
			nMakan	 		= fileReader.readInt();
			nMandi			= fileReader.readInt();
			nElus	 		= fileReader.readInt();
			nMaen	 		= fileReader.readInt();
			nQuest	 		= fileReader.readInt();
			udahRating		= fileReader.readInt();


			// Version 3 saves hold only 40 tipeRelease entries; the rest keep their initial 0.
			// Every other version reads all 80, in the order saveDataG writes them.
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
			try { fileReader.close(); } catch (Exception ce) { }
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
			fileWriter = new ObjectOutputStream(parent.getContext().openFileOutput(REC_NEWS, Activity.MODE_PRIVATE));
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
			fileReader = new ObjectInputStream(parent.getContext().openFileInput(REC_NEWS));
			lastNewsDate = fileReader.readUTF();
			allNews = fileReader.readUTF();
			
			fileReader.close();
		} catch (Exception e) {
			try { fileReader.close(); } catch (Exception ce) { }
			// With no stored news, this fixed date acts as the last-seen news time and the news
			// text is empty.
			lastNewsDate = "2015-12-25 10:10:10";
			allNews = "";
		}
	}
	
	private void saveDataG() {
		try {
			fileWriter = new ObjectOutputStream(parent.getContext().openFileOutput(REC_STOREG, Activity.MODE_PRIVATE));
			// The field order here must match loadDataG. All 80 tipeRelease entries are always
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
			fileWriter = new ObjectOutputStream(parent.getContext().openFileOutput(REC_BB, Activity.MODE_PRIVATE));

			fileWriter.writeInt(nWinB);
			fileWriter.writeInt(nLoseB);		
			fileWriter.writeInt(nRaised);		
			
			// speciesGet must hold at least 80 entries before this is called. Any exception is
			// swallowed and nothing is reported.
			for(int a = 0; a < 80; a++) {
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
			try { fileReader.close(); } catch (Exception ce) { }
			// With no version file, data is treated as the version 3 layout. That makes loadDataG
			// read 40 tipeRelease entries.
			versionData = 3;
			unlockCoupon = false;
		}
	}

    private void loadDataBB()
    {
        try
        {
            //try to load the game, may no be OK
            fileReader = new ObjectInputStream(parent.getContext().openFileInput(REC_BB));
            nWinB = fileReader.readInt();
            nLoseB = fileReader.readInt();
            nRaised = fileReader.readInt();
            // There is one flag per type, and types 0 to 79 are used directly as indices.
            speciesGet = new boolean[80];
            // Version 3 files hold 40 species flags, while version 4 and later hold 80. Below
            // version 3 no flags are read, so all 80 stay false.
            if(versionData==3)
            {
                versionData = 5; //karena speciesGet hanya memiliki 40 data, sementara total ada 60
                for(int k=0;k<40;k++)
                {
                   speciesGet[k] = fileReader.readBoolean();
                }
            }
            else if(versionData>=4)
            {
                versionData = 5;
                for(int k=0;k<80;k++)
                {
                   speciesGet[k] = fileReader.readBoolean();
                }
            }
            fileReader.close();
            saveDataVersion(); //menyimpan versi yang sudah diperbarui
        }
        catch(Exception ex)
        {
            try { fileReader.close(); } catch (Exception ce) { }
            //that means save data not found, then create a new
            versionData = 5; //pengguna versi baru, langsung data versi 5
            saveDataVersion();
            nWinB = 0;
            nLoseB = 0;
            nRaised = nNaga;
            speciesGet = new boolean[80]; //semua
            int k;
            for(k=0;k<speciesGet.length;k++)
            {
                speciesGet[k] = false;
            }
            // When there is no BB file, the species list is rebuilt from the boxes, so sTipeBox
            // and nNaga must already be loaded. For example, type 23 marks 23 and also its base
            // type 20. Types must be below 80 to index the array.
            for(k=0;k<sTipeBox.length;k++)
            {
                if(sTipeBox[k]!=-1)
                {
                    speciesGet[sTipeBox[k]] = true; 
                    if(sTipeBox[k]%10>0) //bukan dewasa
                    {
                        speciesGet[(sTipeBox[k]/10)*10] = true;
                    }
                }
            }
            saveDataBB();
        }
    }
    
    private void loadDataInApp()
    {
        try
        {
            //try to load the game, may no be OK
            fileReader = new ObjectInputStream(parent.getContext().openFileInput("OwnPetSaveDataItemGame"));
            nDNA = fileReader.readInt();
            nCrystal = fileReader.readInt();
            fileReader.close();
        }
        catch(Exception ex)
        {
            try { fileReader.close(); } catch (Exception ce) { }
            //that means save data not found, then create a new
            nDNA = 0;
            nCrystal = 0;
        }
    }
    
    private void loadDataBeli()
    {
        try
        {
            fileReader = new ObjectInputStream(parent.getContext().openFileInput("OwnPetSaveData"));
            // nUdahBeli is only incremented here, so it must start at 0. Index 0 is never counted,
            // and only the value 1 counts.
            udahBeli[0] = fileReader.readInt();
            udahBeli[1] = fileReader.readInt();
            if(udahBeli[1]==1)
            {
                nUdahBeli++;
            }
            udahBeli[2] = fileReader.readInt();
            if(udahBeli[2]==1)
            {
                nUdahBeli++;
            }
            udahBeli[3] = fileReader.readInt();
            if(udahBeli[3]==1)
            {
                nUdahBeli++;
            }
            udahBeli[4] = fileReader.readInt();
            if(udahBeli[4]==1)
            {
                nUdahBeli++;
            }
            if(unlockCoupon)
            {
                nUdahBeli = 0;
                Log.d("AAAA", "" +nUdahBeli);
            }
            fileReader.close();
        }
        catch(Exception ex)
        {
            try { fileReader.close(); } catch (Exception ce) { }
            //that means save data not found, then create a new
            udahBeli = new int[]{1,0,0,0,0};
            nUdahBeli = 0;
        }
    }
    
    private void saveDataBeli()
    {
        try
        {
            // Mode 0 is Context.MODE_PRIVATE, which overwrites the file. The write order must
            // match loadDataBeli.
            fileWriter = new ObjectOutputStream(parent.getContext().openFileOutput("OwnPetSaveData", 0));
            fileWriter.writeInt(udahBeli[0]);
            fileWriter.writeInt(udahBeli[1]);
            fileWriter.writeInt(udahBeli[2]);
            fileWriter.writeInt(udahBeli[3]);
            fileWriter.writeInt(udahBeli[4]);
            fileWriter.close();
        }
        catch(Exception ex)
        {
        }
    }
    
    private void deleteSlot(String saveSlot)
    {
        parent.getContext().deleteFile(saveSlot);
        // Only these five names clear a slot flag. Any other name only deletes the file.
        if(saveSlot.compareTo(REC_STORE1)==0)
        {
            adaSlot1 = false;
        }
        else if(saveSlot.compareTo(REC_STORE2)==0)
        {
            adaSlot2 = false;
        }
        else if(saveSlot.compareTo(REC_STORE3)==0)
        {
            adaSlot3 = false;
        }
        else if(saveSlot.compareTo(REC_STORE4)==0)
        {
            adaSlot4 = false;
        }
        else if(saveSlot.compareTo(REC_STORE5)==0)
        {
            adaSlot5 = false;
        }
    }
    
    private void saveSlot(String slotSave)
    {
        try
        {
            fileWriter = new ObjectOutputStream(
                                parent.getContext()
                                    .openFileOutput(slotSave, Activity.MODE_PRIVATE));
            // The field order written here is the slot file format. loadDataSlot reads all of it
            // in the same order, and loadDataSlotBox reads only the first fourteen fields, so new
            // fields may only be appended after nLoseBS.
            fileWriter.writeInt(pet.tipe);
            fileWriter.writeInt(pet.happines);
            fileWriter.writeInt(pet.maxHappiness);
            fileWriter.writeInt(pet.energy);
            fileWriter.writeInt(pet.maxEnergy);
            fileWriter.writeInt(pet.cleanliness);
            fileWriter.writeInt(pet.maxCleanliness);
            fileWriter.writeInt(pet.level);
            fileWriter.writeInt(pet.exp);
            fileWriter.writeLong(pet.waktuLahir);
            fileWriter.writeLong(pet.startEmpty);
            fileWriter.writeInt(pet.str);
            fileWriter.writeInt(pet.agi);
            fileWriter.writeUTF(nama);
            fileWriter.writeLong(System.currentTimeMillis());
            fileWriter.writeLong(pet.startSick);
            fileWriter.writeInt(pet.def);
            fileWriter.writeInt(pet.intel);
            fileWriter.writeInt(pet.maxHp);
            fileWriter.writeInt(pet.tough);
            fileWriter.writeInt(pet.smart);
            fileWriter.writeInt(bestWave);
            fileWriter.writeInt(nWinBS);
            fileWriter.writeInt(nLoseBS);
            fileWriter.close();
        }
        catch(Exception ex)
        {
            //some error occured at saving
        }
    }
    
    private boolean loadDataSlotBox(String saveName, int idx)
    {
        try
        {
            //try to load the game, may no be OK
            fileReader = new ObjectInputStream(parent.getContext().openFileInput(saveName));
            // This reads only type, level and name. The six ints after type are happiness through
            // maxCleanliness, and the int, two longs and two ints after level are exp, waktuLahir,
            // startEmpty, str and agi, skipped to reach the name.
            sTipeBox[idx] = fileReader.readInt();
            fileReader.readInt();
            fileReader.readInt();
            fileReader.readInt();
            fileReader.readInt();
            fileReader.readInt();
            fileReader.readInt();
            sLevelBox[idx] = fileReader.readInt();
            fileReader.readInt();
            fileReader.readLong();
            fileReader.readLong();
            fileReader.readInt();
            fileReader.readInt();
            sNamaBox[idx] = fileReader.readUTF();
            fileReader.close();
            return true;
        }
        catch(Exception ex)
        {
            try { fileReader.close(); } catch (Exception ce) { }
            //that means save data not found, the slot is empty
            sTipeBox[idx] = -1;
            return false;
        }
    }
    
    private void loadDataSlot1Box()
    {
        adaSlot1 = loadDataSlotBox(REC_STORE1, 0);
    }
    private void loadDataSlot2Box()
    {
        adaSlot2 = loadDataSlotBox(REC_STORE2, 1);
    }
    private void loadDataSlot3Box()
    {
        adaSlot3 = loadDataSlotBox(REC_STORE3, 2);
    }
    private void loadDataSlot4Box()
    {
        adaSlot4 = loadDataSlotBox(REC_STORE4, 3);
    }
    private void loadDataSlot5Box()
    {
        adaSlot5 = loadDataSlotBox(REC_STORE5, 4);
    }
    
    private void loadDataSlot(String slotSave)
    {
        try
        {
            //try to load the game, may no be OK
            fileReader = new ObjectInputStream(parent.getContext().openFileInput(slotSave));
            sTipe = fileReader.readInt();
            sHappy = fileReader.readInt();
            sMaxH = fileReader.readInt();
            sEnergy = fileReader.readInt();
            sMaxE = fileReader.readInt();
            sClean = fileReader.readInt();
            sMaxC = fileReader.readInt();
            sLevel = fileReader.readInt();
            sExp = fileReader.readInt();
            sWaktuLahir = fileReader.readLong();
            sStartEmpty = fileReader.readLong();
            sStr = fileReader.readInt();
            sAgi = fileReader.readInt();
            sNama = fileReader.readUTF();
            sLastPlay = fileReader.readLong();
            sStartSick = fileReader.readLong();
            sDef = fileReader.readInt();
            sIntel = fileReader.readInt();
            sHp = fileReader.readInt();
            sTough = fileReader.readInt();
            sSmart = fileReader.readInt();
            bestWave = fileReader.readInt();
            nWinBS = fileReader.readInt();
            nLoseBS = fileReader.readInt();
            fileReader.close();
        }
        catch(Exception ex)
        {
            try { fileReader.close(); } catch (Exception ce) { }
        }
    }
    
    @Override
    protected void pointerReleased(int x, int y)
    {
        // -1 in the pressed and start fields means no touch is in progress. The release point is
        // kept for hit tests.
        xReleased = x;
        yReleased = y;
        xPressed = -1;
        yPressed = -1;
        startX = -1;
        startY = -1;
        holdingPet = false;
    }

    @Override
    protected void pointerDragged(int x, int y)
    {
        // The start point stays where the press began, so the drag distance can be measured
        // against it.
        xPressed = x;
        yPressed = y;
    }

    @Override
    protected void pointerPressed(int x, int y)
    {
        xPressed = x;
        yPressed = y;
        startX = x;
        startY = y;
    }

    private boolean drawSetengahDarkening()
    {
        // Alpha sits in the top byte and rises by 63 per frame. From 0 it reaches 189 on the third
        // call, which passes 180, so rgbBack is drawn and the fade reports done.
        opacityTransisi += 63;
        opacity = (opacityTransisi << 24);
        // rgbPixel must hold w*h pixels, because it is drawn with scan length w over a w by h
        // area.
        for (i = 0; i < rgbPixel.length; i++)
        {
            rgbPixel[i] = opacity;
        }
        if (opacityTransisi >= 180)
        {
            gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
            return true;

        }
        else
        {
            gImage.drawRGB(rgbPixel, 0, w, 0, 0, w, h, true);
            return false;
        }
    }

    private boolean drawDarkening()
    {
        // From 0 the values run 63, 126, 189, 252, and then 315 on the fifth call. That passes
        // 255, so a solid rect is drawn instead of the pixel buffer.
        opacityTransisi += 63;
        opacity = (opacityTransisi << 24);
        for (i = 0; i < rgbPixel.length; i++)
        {
            rgbPixel[i] = opacity;
        }
        if (opacityTransisi >= 255)
        {
            gImage.drawRect(0, 0, w, h, 0);
            return true;
        }
        else
        {
            gImage.drawRGB(rgbPixel, 0, w, 0, 0, w, h, true);
            return false;
        }
    }

    private boolean drawLightening()
    {
        // The fade is done once alpha reaches 0 or less. From 315 that happens on the fifth call,
        // with nothing drawn on that frame.
        opacityTransisi -= 63;
        opacity = (opacityTransisi << 24);
        for (i = 0; i < rgbPixel.length; i++)
        {
            rgbPixel[i] = opacity;
        }
        if (opacityTransisi > 0)
        {
            gImage.drawRGB(rgbPixel, 0, w, 0, 0, w, h, true);
            return false;
        }
        else
        {
            return true;
        }
    }

    private boolean drawSetengahLightening()
    {
        // This stops as soon as alpha drops to 180 or below, drawing nothing on that frame.
        opacityTransisi -= 63;
        opacity = (opacityTransisi << 24);
        for (i = 0; i < rgbPixel.length; i++)
        {
            rgbPixel[i] = opacity;
        }
        if (opacityTransisi > 180)
        {
            gImage.drawRGB(rgbPixel, 0, w, 0, 0, w, h, true);
            return false;
        }
        else
        {
            return true;
        }
    }

    private void drawBg()
    {
        gImage.drawImage(bgKandang, xKandang, 8);
        // The cage scrolls against the pet's centre and is clamped to between -160 and 0. With mw
        // 120 and the pet centred at 100, the result is 120+20-200 = -60. The image was already
        // drawn with the previous frame's value.
        xKandang = mw + (mw - (pet.x + pet.width / 2)) - 200;
        if (xKandang > 0)
        {
            xKandang = 0;
        }
        if (xKandang < -160)
        {
            xKandang = -160;
        }
        if (balonVideo != null)
        {
            if (balonVideo.state == 0)
            {
                balon[balonVideo.warna].setRefPixelPosition(balonVideo.x + xKandang, balonVideo.y);
                balon[balonVideo.warna].nextFrame();
                balon[balonVideo.warna].paint(gImage);
                balonVideo.act();
                // The hit box is 32 by 64 pixels at the balloon's screen position. It tests the
                // release point of this frame; update clears it at the end of each frame.
                if (xReleased >= balonVideo.x + xKandang && xReleased <= balonVideo.x + xKandang + 32
                        && yReleased >= balonVideo.y && yReleased <= balonVideo.y + 64)
                {
                    balonVideo.state = 1;
                }
                // These bounds are in cage coordinates. A balloon that leaves without being hit
                // resets timeWanted.
                if (balonVideo.x <= -100 || balonVideo.x >= 500)
                {
                    balonVideo = null;
                    timeWanted = 0;
                }
            }
            else
            {
                efekBalon[balonVideo.warna].setRefPixelPosition(balonVideo.x + xKandang, balonVideo.y);
                efekBalon[balonVideo.warna].nextFrame();
                efekBalon[balonVideo.warna].paint(gImage);
                // The pop effect plays until frame 2, and then the balloon is removed and
                // transisiState is set to -51.
                if(efekBalon[balonVideo.warna].getFrame()==2)
                {
                    balonVideo = null;
                    transisiState = -51;
                }
            }
        }
    }

    private void drawEnergyBar(int y)
    {
        gImage.drawImage(statusBar[0], xBar[0], y - 3, 0);
        // The fill width is energy*50/maxEnergy, so maxEnergy must be non-zero. For example, 30 of
        // 60 gives 25 pixels. The three rects at y+10, y+11 and y+13 form one 4-pixel-high bar.
        gImage.drawRect(xBar[0] + 22, y + 10, (pet.energy * 50) / pet.maxEnergy, 1, 16775065);
        gImage.drawRect(xBar[0] + 22, y + 11, (pet.energy * 50) / pet.maxEnergy, 2, 16763955);
        gImage.drawRect(xBar[0] + 22, y + 13, (pet.energy * 50) / pet.maxEnergy, 1, 11042563);
    }

    private void drawHappyBar(int y)
    {
        gImage.drawImage(statusBar[1], xBar[1], y - 3, 0);
        // The width is happines*50/maxHappiness, which is 0 to 50 pixels while happines stays
        // within its max.
        gImage.drawRect(xBar[1] + 22, y + 10, (pet.happines * 50) / pet.maxHappiness, 1, 16369886);
        gImage.drawRect(xBar[1] + 22, y + 11, (pet.happines * 50) / pet.maxHappiness, 2, 15756969);
        gImage.drawRect(xBar[1] + 22, y + 13, (pet.happines * 50) / pet.maxHappiness, 1, 11220074);
    }

    private void drawCleanBar(int y)
    {
        gImage.drawImage(statusBar[2], xBar[2], y - 3, 0);
        // The width is cleanliness*50/maxCleanliness, which is 0 to 50 pixels while cleanliness
        // stays within its max.
        gImage.drawRect(xBar[2] + 22, y + 10, (pet.cleanliness * 50) / pet.maxCleanliness, 1, 12449660);
        gImage.drawRect(xBar[2] + 22, y + 11, (pet.cleanliness * 50) / pet.maxCleanliness, 2, 8043047);
        gImage.drawRect(xBar[2] + 22, y + 13, (pet.cleanliness * 50) / pet.maxCleanliness, 1, 5141788);
    }

    private void drawAtas()
    {
        drawBackgroundBata();
        drawEnergyBar(198);
        drawHappyBar(198);
        drawCleanBar(198);
        for (i = 0; i < xBar.length; i++)
        {
            // Each bar slides left faster each frame, moving 0, 10, 20 and so on, until it stops
            // at batas.
            xBar[i] -= vBar[i];
            vBar[i] += 10;
            if (xBar[i] < batas[i])
            {
                xBar[i] = batas[i];
                vBar[i] = 0;
            }
            // A bar still right of mw holds back the bars after it, so they enter one after
            // another.
            if (xBar[i] > mw)
            {
                break;
            }
        }
    }

    private void drawDiePet(int x, int y)
    {
        bayiSakit.setTransform(0);
        bayiSakit.setRefPixelPosition(x, y);
        bayiSakit.nextFrame();
        bayiSakit.paint(gImage);
    }

    private void drawHappyPet(int x, int y)
    {
        bayiHappy.setTransform(0);
        bayiHappy.setRefPixelPosition(x, y);
        bayiHappy.nextFrame();
        bayiHappy.paint(gImage);
    }

    private String getCondition(int condition)
    {
        // An unknown code gives an empty string.
        String res = "";
        switch (condition)
        {
            case 0:
            {
                res = "Angry";
            }
            break;
            case 1:
            {
                res = "Happy";
            }
            break;
            case 2:
            {
                res = "Sick";
            }
            break;
            case 3:
            {
                res = "Sleep";
            }
            break;
            case 4:
            {
                res = "Hungry";
            }
            break;
            case 5:
            {
                res = "Idle";
            }
            break;
        }
        return res;
    }

    private void drawPetCondition(int condition, int x, int y)
    {
        switch (condition)
        {
            case 1:
            {
                drawHappyPet(x, y);
            }
            break;
            case 3:
            {
                bayiTidur.setTransform(0);
                bayiTidur.setRefPixelPosition(x, y);
                bayiTidur.nextFrame();
                bayiTidur.paint(gImage);
            }
            break;
            case 5:
            {
                bayiIdle.setTransform(0);
                bayiIdle.setRefPixelPosition(x, y);
                bayiIdle.nextFrame();
                bayiIdle.paint(gImage);
            }
            break;
            // Angry, sick and hungry all share the sick sprite.
            default:
            {
                drawDiePet(x, y);
            }
            break;
        }
        if (condition != 5)
        {
            // The emoticon frame is the condition code itself, so emot frames follow the order in
            // getCondition. Idle shows no emoticon.
            drawEmoticon(x, y - pet.height, condition);
        }
    }

    private void drawEmoticon(int x, int y, int frame)
    {
        gImage.drawImage(baseEmot, x - 35, y, 0);
        // The icon sits 7 pixels right of and 2 below the bubble drawn at x-35.
        emot.setRefPixelPosition(x - 28, y + 2);
        emot.setFrame(frame);
        emot.paint(gImage);
    }
    
    private int getDiffFromBg() //untuk mengetahui selisih koordinat relatif pet dengan kordinat absolut
    {
        int res = 0;
        // The offset applies only once the pet's centre is past x 120. Otherwise it is 0.
        if(pet.x>120-pet.width/2)
        {
            res = xKandang+80;
        }
        return res;
    }

    /**
     * Draws one frame of the pet, then advances its emote timer and its behaviour, and may spawn a
     * dropping. pet.act() runs after painting, so this frame shows the state from before the
     * update.
     */
    private void drawPet() {
        switch (pet.tipe % 10) {
            case 0:
                // The baby walk sprite gets 0 when facing left, but the grown branch below gives 2
                // when facing left. Keep the two mappings separate.
                if(pet.ngadepKiri)
                	bayiJalan.setTransform(0);
                else bayiJalan.setTransform(2);
                // Types whose tens digit is 4 get no shadow. The same holds in the grown branch.
                if(pet.tipe/10 != 4) gImage.drawImage(bayBayi, pet.x+pet.width/2-14+getDiffFromBg(), pet.y+pet.height-3, 0);
                switch (pet.stateAnim) {
                case 0:
                	bayiIdle.setRefPixelPosition(pet.x+getDiffFromBg(), pet.y);
            		bayiIdle.nextFrame();
                    bayiIdle.paint(gImage);
                    break;
                case 1:
                	// The hop raises the sprite by twice dLoncat, so dLoncat 3 draws it 6 px
                	// higher. The frame is picked from dLoncat rather than advanced.
                	bayiJalan.setRefPixelPosition(pet.x+getDiffFromBg(), pet.y+(pet.dLoncat*-2));
                	if(pet.dLoncat > 0) bayiJalan.setFrame(0);
                	else bayiJalan.setFrame(1);
                    bayiJalan.paint(gImage);
                    break;
                    case 2:
                    	bayiHappy.setRefPixelPosition(pet.x+getDiffFromBg(), pet.y);
                    	bayiHappy.nextFrame();
                        bayiHappy.paint(gImage);
                        break;
                    case 3:
                    	bayiTidur.setRefPixelPosition(pet.x+getDiffFromBg(), pet.y);
                    	bayiTidur.nextFrame();
                        bayiTidur.paint(gImage);
                        break;
                    case 4:
                        bayiSakit.setRefPixelPosition(pet.x+getDiffFromBg(), pet.y);
                        bayiSakit.nextFrame();
                        bayiSakit.paint(gImage);
                        break;
                    default:
                        break;
                }
                break;
            default:
            	if(pet.ngadepKiri) {
            		bayiJalan.setTransform(2);
                	bayiIdle.setTransform(2);
                    bayiHappy.setTransform(2);
                    bayiTidur.setTransform(2);
                    bayiSakit.setTransform(2);
            	}else {
            		bayiJalan.setTransform(0);
                	bayiIdle.setTransform(0);
                    bayiHappy.setTransform(0);
                    bayiTidur.setTransform(0);
                    bayiSakit.setTransform(0);
            	}
            	if(pet.tipe/10 != 4) gImage.drawImage(bayangan, pet.x+pet.width/2-29+getDiffFromBg(), pet.y+pet.height-8, 0);
                switch (pet.stateAnim) {
                    case 0:
                    	// Idle, walk and happy poses are lifted by getDiff(pet.tipe). Sleep and
                    	// sick poses below are not.
                    	bayiIdle.setRefPixelPosition(pet.x+getDiffFromBg(), pet.y-getDiff(pet.tipe));
                		bayiIdle.nextFrame();
                        bayiIdle.paint(gImage);
                        break;
                    case 1:
                    	bayiJalan.setRefPixelPosition(pet.x+getDiffFromBg(), pet.y-getDiff(pet.tipe));
                		bayiJalan.nextFrame();
                    	bayiJalan.paint(gImage);
                        break;
                    case 2:
                        bayiHappy.setRefPixelPosition(pet.x+getDiffFromBg(), pet.y-getDiff(pet.tipe));
                        bayiHappy.nextFrame();
                        bayiHappy.paint(gImage);
                        break;
                    case 3:
                    	bayiTidur.setRefPixelPosition(pet.x+getDiffFromBg(), pet.y);
                    	bayiTidur.nextFrame();
                        bayiTidur.paint(gImage);
                        break;
                    case 4:
                        bayiSakit.setRefPixelPosition(pet.x+getDiffFromBg(), pet.y);
                        bayiSakit.nextFrame();
                        bayiSakit.paint(gImage);
                        break;
                    default:
                        break;
                }
                break;
        }
		switch(pet.stateEfek) {
		case 1:
			// Each effect paints before nextFrame, so the first frame drawn is the start of the
			// sequence {4, 3, 2, 1, 0}.
			efekMakan.setRefPixelPosition(pet.x + pet.width/2 - 25+getDiffFromBg(), pet.y + pet.height - 98);
			efekMakan.paint(gImage);
			efekMakan.nextFrame();
		break;
		case 2:
			efekMandi.setRefPixelPosition(pet.x + pet.width/2 - 25+getDiffFromBg(), pet.y + pet.height - 98);
			efekMandi.paint(gImage);
			efekMandi.nextFrame();
		break;
		case 3:
			efekElus.setRefPixelPosition(pet.x + pet.width/2 - 25+getDiffFromBg(), pet.y + pet.height - 98);
			efekElus.paint(gImage);
			efekElus.nextFrame();
		break;
		}
        
        if (pet.showEmot) {
            gImage.drawImage(baseEmot, pet.x - 35+getDiffFromBg(), pet.y - 34, 0);
            emot.setRefPixelPosition(pet.x - 28+getDiffFromBg(), pet.y - 32);
            // While delayAwakened is above zero the emote shows frame 0 instead of the condition
            // frame. It only counts down while the emote is visible.
            if (pet.delayAwakened > 0) {
                pet.delayAwakened--;
                emot.setFrame(0);
            } else {
                emot.setFrame(pet.condition);
            }
            emot.paint(gImage);
        }
        // The emote visibility flips each time delayEmot reaches zero or below.
        pet.delayEmot--;
        if (pet.delayEmot <= 0) {
            if (pet.showEmot) {
                pet.hideEmot();
            } else {
                pet.showEmot();
            }
        }
        pet.act();
        if(pet.decayIfDue()) {
        	// nextInt(100) gives 0..99. At cleanliness 70 only 71..99 pass, a 29% chance. At 100 a
        	// dropping never spawns.
        	if(acak.nextInt(100) > pet.getPercentageCleanliness()) trySpawnTai();
        }
    }

    /**
     * Fills the first inactive slot in tai. When all 10 are active, nothing spawns. The loop uses
     * the shared field i, so nothing called inside may loop on i.
     */
    private void trySpawnTai() {
        for (i = 0; i < tai.length; i++) {
            if (!tai[i].getActive()) {
                int roll = acak.nextInt(100);

                if (pet.tipe % 10 == 0) {
                    // Baby
                    if (roll <= 75) {
                        tai[i].activate(0, pet.x + getDiffFromBg(), pet.y);
                    } else {
                        tai[i].activate(1, pet.x + getDiffFromBg(), pet.y);
                    }
                } else if (pet.tipe % 10 >= 1 && pet.tipe % 10 <= 2) {
                    // Stages 1-2: 61% level 1, 39% level 0.
                    if (roll <= 60) {
                        tai[i].activate(1, pet.x + getDiffFromBg(), pet.y);
                    } else {
                        tai[i].activate(0, pet.x + getDiffFromBg(), pet.y);
                    }
                } else {
                    // Other stages: 0..30 gives level 2 (31%), 31..80 level 1 (50%), 81..99 level
                    // 0 (19%). The level indexes sTai.
                    if (roll <= 30) {
                        tai[i].activate(2, pet.x + getDiffFromBg(), pet.y);
                    } else if (roll <= 80) {
                        tai[i].activate(1, pet.x + getDiffFromBg(), pet.y);
                    } else {
                        tai[i].activate(0, pet.x + getDiffFromBg(), pet.y);
                    }
                }
                break;
            }
        }

    }
    
    /**
     * Shifts the sprite left by half its width and up by its full height from (x, y). It draws
     * nothing when the matching sTipeBox entry is -1.
     */
    private void drawPetIdle(int tipe, int x, int y) {
		switch(tipe) {
		case 0:
			if(sTipeBox[nagaShow[tipe]] != -1) {
				nagaIdle1.setRefPixelPosition(x-nagaIdle1.getWidth()/2, y-nagaIdle1.getHeight());
				nagaIdle1.nextFrame();
				nagaIdle1.paint(gImage);
			}
		break;
		case 1:
			if(sTipeBox[nagaShow[tipe]] != -1) {
				nagaIdle2.setRefPixelPosition(x-nagaIdle2.getWidth()/2, y-nagaIdle2.getHeight());
				nagaIdle2.nextFrame();
				nagaIdle2.paint(gImage);
			}
		break;
		case 2:
			if(sTipeBox[nagaShow[tipe]] != -1) {
				nagaIdle3.setRefPixelPosition(x-nagaIdle3.getWidth()/2, y-nagaIdle3.getHeight());
				nagaIdle3.nextFrame();
				nagaIdle3.paint(gImage);
			}
		break;
		case 3:
			if(sTipeBox[nagaShow[tipe]] != -1) {
				nagaIdle4.setRefPixelPosition(x-nagaIdle4.getWidth()/2, y-nagaIdle4.getHeight());
				nagaIdle4.nextFrame();
				nagaIdle4.paint(gImage);
			}
		break;
		case 4:
			if(sTipeBox[nagaShow[tipe]] != -1) {
				nagaIdle5.setRefPixelPosition(x-nagaIdle5.getWidth()/2, y-nagaIdle5.getHeight());
				nagaIdle5.nextFrame();
				nagaIdle5.paint(gImage);
			}
		break;
		}
	}
    
    /**
     * Unlike drawPetIdle, this centres the sprite on (x, y) both ways and only checks that the
     * sprite exists.
     */
    private void drawPetIdle2(int tipe, int x, int y) {
		switch(tipe) {
		case 0:
			if(nagaIdle1 != null) {
				nagaIdle1.setRefPixelPosition(x-nagaIdle1.getWidth()/2, y-nagaIdle1.getHeight()/2);
				nagaIdle1.nextFrame();
				nagaIdle1.paint(gImage, 50, 340);
			}
		break;
		case 1:
			if(nagaIdle2 != null) {
				nagaIdle2.setRefPixelPosition(x-nagaIdle2.getWidth()/2, y-nagaIdle2.getHeight()/2);
				nagaIdle2.nextFrame();
				nagaIdle2.paint(gImage, 50, 340);
			}
		break;
		case 2:
			if(nagaIdle3 != null) {
				nagaIdle3.setRefPixelPosition(x-nagaIdle3.getWidth()/2, y-nagaIdle3.getHeight()/2);
				nagaIdle3.nextFrame();
				nagaIdle3.paint(gImage, 50, 340);
			}
		break;
		case 3:
			if(nagaIdle4 != null) {
				nagaIdle4.setRefPixelPosition(x-nagaIdle4.getWidth()/2, y-nagaIdle4.getHeight()/2);
				nagaIdle4.nextFrame();
				nagaIdle4.paint(gImage, 50, 340);
			}
		break;
		case 4:
			if(nagaIdle5 != null) {
				nagaIdle5.setRefPixelPosition(x-nagaIdle5.getWidth()/2, y-nagaIdle5.getHeight()/2);
				nagaIdle5.nextFrame();
				nagaIdle5.paint(gImage, 50, 340);
			}
		break;
		}
	}

    /**
     * Builds all pen resources. pet, w, mw and gImage must already be set, because the background
     * step reads the pet's time and merges through gImage.
     */
    private void loadImageKandang(int tipePet) {
    	// The money display starts at the real amount, so it does not count up on entry.
    	uangDisp = duit;
    	xBoxUang = w+92;
    	buttonBawah = new Button[10];
		for(i = 0; i < buttonBawah.length; i++) {
			buttonBawah[i] = new Button(i);
		}
		
		// All ten buttons start with tipe equal to their index. These five are then reassigned.
		buttonBawah[9].tipe = 6;
		buttonBawah[8].tipe = 7;
		buttonBawah[7].tipe = 5;
		buttonBawah[5].tipe = 10;
		buttonBawah[6].tipe = 11;
    	
    	sTai = new AndroidSprite[3];
		sTai[0] = new AndroidSprite(createImage("tai_lv1.png"), 19, 28);
		sTai[1] = new AndroidSprite(createImage("tai_lv2.png"), 19, 28);
		sTai[2] = new AndroidSprite(createImage("tai_lv3.png"), 19, 28);

        // Fixed pools. At most 10 droppings and 20 coin drops can be active at once.
        tai = new GameObject[10];
        for (i = 0; i < tai.length; i++) {
            tai[i] = new GameObject();
        }
        
        coinTai = new CoinTai[20];
        for(i = 0; i < coinTai.length; i++) {
        	coinTai[i] = new CoinTai(0);
        }
        iconInApp = createImage("/dragonLab.png");
        iconItem = new Image[4];
        iconItem[0] = createImage("/sackOfCoins.png");
        iconItem[1] = createImage("/bagOfCoins.png");
        iconItem[2] = createImage("/dragonDNA.png");
        iconItem[3] = createImage("/dragoncrystal.png");
        baseEmot = createImage("/emotBase.png");
        emot = new AndroidSprite(createImage("/emotGambar.png"), 26, 24);
        boxBawah = new AndroidSprite(createImage("/ui/btn_base_baru.png"), 43, 43);
    	iconTambahan = new AndroidSprite(createImage("/ui/icon_gold_lab.png"), 33, 33);
    	iconBawah = new AndroidSprite(createImage("/icongameplay.png"), 33, 33);
		Image barMood = createImage("/ui/barMood.png");
		Image barEnergy = createImage("/ui/barEnergy.png");
		Image barClean = createImage("/ui/barHygiene.png");
		// The order is energy, mood, hygiene. xBar and vBar are parallel arrays in that same
		// order.
		statusBar = new Image[]{barEnergy, barMood, barClean};
		xBar = new int[]{w, w, w};
		vBar = new int[]{40, 40, 40}; 
		batas = new int[]{1, mw-38, w-77};
		boxUang = createImage("/bar_uang.png");
		elementIcon = new AndroidSprite(createImage("/ui/element.png"), 23, 24);
		menuAtas = createImage("/ui/menuAtas.png");
		textBaby = createImage("/ui/text_baby.png");
		textChild = createImage("/ui/text_child.png");
		textAdult = createImage("/ui/text_adult.png");
		iconBar = new AndroidSprite(createImage("/iconbar.png"), 17, 18);
		sizeMeat = new AndroidSprite(createImage("/smlx.png"), 7, 11);
		papanNama = createImage("/boxnamadanduit.png");
		papanBaru = createImage("/ui/bar_polos.png");
		efekMakan = new AndroidSprite(createImage("/efekEnergi.png"), 60, 98);
		efekMakan.setFrameSequence(new int[] { 4, 3, 2, 1, 0});
		efekElus = new AndroidSprite(createImage("/efekSenang.png"), 60, 98);
		efekElus.setFrameSequence(new int[] { 4, 3, 2, 1, 0});
		efekMandi = new AndroidSprite(createImage("/efekTakoTribeDoctor.png"), 60, 98);
		efekMandi.setFrameSequence(new int[] { 4, 3, 2, 1, 0});
		coin = new AndroidSprite(createImage("/coin.png"), 15, 15);
    	// Each coin frame is doubled, so the spin holds every frame for two ticks, 8 ticks per
    	// cycle. efekCoin takes 6 ticks.
    	coin.setFrameSequence(new int[]{0, 0, 1, 1, 2, 2, 3, 3});
    	efekCoin = new AndroidSprite(createImage("/efekTouchCoin.png"), 16, 22);
    	efekCoin.setFrameSequence(new int[]{0, 0, 1, 1, 2, 2});
    	btnPause = createImage("/btnPause.png");
    	btnGold = createImage("/btnFreeGold.png");
		bayangan = createImage("/bayangan.png");
		bayBayi = createImage("/bayangan-bayi.png");
		fb = createImage("/btnFB.png");
		twit = createImage("/btnTwitter.png");
		btnIjoFull = new AndroidSprite(createImage("/ui/btn_cheer_bluetooth.png"), 92, 37);
		bingkaiBtnFull = createImage("/ui/case_btn_cheer_bluetooth.png");
		balon = new AndroidSprite[3];
		balon[0] = new AndroidSprite(createImage("/ui/balonVideo1.png"), 32, 64);
		balon[1] = new AndroidSprite(createImage("/ui/balonVideo2.png"), 32, 64);
		balon[2] = new AndroidSprite(createImage("/ui/balonVideo3.png"), 32, 64);
		efekBalon = new AndroidSprite[3];
		efekBalon[0] = new AndroidSprite(createImage("/ui/efekBalonPecah1.png"), 50, 70);
		efekBalon[1] = new AndroidSprite(createImage("/ui/efekBalonPecah2.png"), 50, 70);
		efekBalon[2] = new AndroidSprite(createImage("/ui/efekBalonPecah3.png"), 50, 70);
		
		bgKandang = loadBgKandang(tipePet);
		xKandang = mw - 200;
    }

    /**
     * Loads the background for tipePet / 10. As a side effect it sets malem, which records whether
     * the night image was chosen.
     */
    private Image loadBgKandang(int tipePet) {
        Image bawah = null;
        Image bg = null;
        String nameFile = getType(tipePet / 10);
        nameFile = nameFile.toLowerCase();
        int time = pet.getTime();

        // Only types below 40 have a BgBawah layer merged into the sky image. From 40 up the
        // single image is used as is.
        if (tipePet < 40) {
            bawah = createImage(nameFile + "/BgBawah.png");
        }

        // day background from 6 to 18, night background otherwise
        if (time >= 6 && time < 18) {
            nameFile += "/BgSiang.png";
            malem = false;
        } else {
            nameFile += "/BgMalam.png";
            malem = true;
        }
        bg = createImage(nameFile);

        if (bawah != null) {
        	bg = ((AndroidGraphics)gImage).mergeImage(bg, bawah, true);
        }

        return bg;
    }

    /**
     * Gives pixel widths by full type code, and unlisted codes give 0. Babies up to 50 get 27, or
     * 29 for tens digit 5. Baby codes 60 and 70 skip that rule and take their widths from the
     * switch.
     */
    private int getWidthPet(int tipePet) {
        int res = 0;

        if (tipePet % 10 == 0 && tipePet <= 50) {
            if (tipePet / 10 == 5) {
                res = 29;
            } else {
                res = 27;
            }
        }
        switch (tipePet) {
            case 1:
                res = 70;
                break;
            case 2:
                res = 50;
                break;
            case 3:
                res = 83;
                break;
            case 4:
                res = 70;
                break;
            case 5:
                res = 75;
                break;
            case 11:
                res = 52;
                break;
            case 12:
                res = 50;
                break;
            case 13:
                res = 62;
                break;
            case 14:
                res = 82;
                break;
            case 15:
                res = 67;
                break;
            case 21:
                res = 53;
                break;
            case 22:
                res = 50;
                break;
            case 23:
                res = 66;
                break;
            case 24:
                res = 83;
                break;
            case 25:
                res = 81;
                break;
            case 31:
                res = 62;
                break;
            case 32:
                res = 50;
                break;
            case 33:
                res = 86;
                break;
            case 34:
                res = 73;
                break;
            case 35:
                res = 77;
                break;
            case 41:
                res = 65;
                break;
            case 42:
                res = 53;
                break;
            case 43:
                res = 102;
                break;
            case 44:
                res = 73;
                break;
            case 45:
                res = 71;
                break;
            case 51:
                res = 90;
                break;
            case 52:
                res = 54;
                break;
            case 53:
                res = 127;
                break;
            case 54:
                res = 80;
                break;
            case 55:
                res = 73;
                break;
            case 60:
                res = 37;
                break;
            case 61:
                res = 67;
                break;
            case 62:
                res = 55;
                break;
            case 63:
                res = 119;
                break;
            case 64:
                res = 81;
                break;
            case 65:
                res = 69;
                break;
            case 70:
                res = 38;
                break;
            case 71:
                res = 82;
                break;
            case 72:
                res = 65;
                break;
            case 73:
                res = 114;
                break;
            case 74:
                res = 95;
                break;
            case 75:
                res = 72;
                break;
        }

        return res;

    }

    /**
     * Maps codes 0..5 to names. Any other value gives an empty string.
     */
    private String getKind(int tipePet) {
        String res = "";

        switch (tipePet) {
            case 0:
                res = "baby";
                break;
            case 1:
                res = "good";
                break;
            case 2:
                res = "average";
                break;
            case 3:
                res = "perfect";
                break;
            case 4:
                res = "ancient";
                break;
            case 5:
                res = "mutant";
                break;
        }

        return res;
    }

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
	private AndroidSprite loadNagaCertainFrame(int tipePet, int[] frames) {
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
		res.setFrameSequence(frames);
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

// Draws the player's pet battle sprites and their hit effects, chosen by the pet type and
// animation state, and then advances the player's battle state.
    /**
     * Draws one frame of the player's pet and then advances it. tipe%10 picks the body form: 0
     * uses its own sprite offsets, and every other form shares the default branch. tipe/10 is
     * passed to the shot as its element. Any stateAnim outside 0 to 13 draws nothing, but act()
     * still runs.
     */
    private void drawPetBattleBT(){
        // Example: tipe 23 gives form 3 and element 2, so it takes the default branch and fires
        // shots of tier 3.
        switch (player.tipe%10){
            case 0:
                // element type 4 gets no shadow
                if(player.tipe/10!= 4) gImage.drawImage(bayBayi, player.x+player.width/2-14, player.baseY+player.height-3, 0);
                switch (player.stateAnim){
                    case 0:
                        // The sprite objects are shared across states, and form 0 uses transform 2
                        // for idle and walk. Every state therefore sets its own transform each
                        // frame, or it would inherit the last one used.
                        bayiIdleBat.setTransform(2);
                        bayiIdleBat.setRefPixelPosition(player.x, player.y);
                        bayiIdleBat.nextFrame();
                        bayiIdleBat.paint(gImage);
                        break;
                    case 1:
                        bayiJalan.setTransform(2);
                        // The sprite is raised by twice dLoncat; for example, dLoncat 5 lifts it
                        // 10 px. Frame 0 is shown while dLoncat is above zero, and frame 1 at zero
                        // or below. The frame is chosen here instead of being advanced.
                        bayiJalan.setRefPixelPosition(player.x, player.y-player.dLoncat*2);
                        if(player.dLoncat>0) bayiJalan.setFrame(0);
                        else bayiJalan.setFrame(1);
                        bayiJalan.paint(gImage);
                        break;
                    case 2:
                        bayiAttack.setTransform(0);
                        bayiAttack.setRefPixelPosition(player.x, player.y);
                        bayiAttack.nextFrame();
                        bayiAttack.paint(gImage);
                        // This check runs after nextFrame(), so it tests the frame just painted.
                        // Form 0 ends its attack on frame 2, while other forms wait for frame 3.
                        // The melee hit on foe is applied at that moment, together with the switch
                        // to idle.
                        if(bayiAttack.getFrame()==2){
                            player.setIdle();
                            foe.setKedamage(player.str, 0);
                        }
                        break;
                    case 3:
                        bayiNembak.setTransform(0);
                        bayiNembak.setRefPixelPosition(player.x, player.y);
                        bayiNembak.nextFrame();
                        bayiNembak.paint(gImage);
                        // Same as the melee case, but here the player is set to idle and state is
                        // set to -1 before setShoot. Form 0 fires on frame 2 and other forms on
                        // frame 3.
                        if(bayiNembak.getFrame()==2){
                            player.setIdle();
                            player.state = -1;
                            shoot.setShoot(player.x + player.height, player.y, player.tipe/10, player.str+player.intel, 33, false,
                                    (player.tipe%10==3 || player.tipe%10==4 ? 3:(player.tipe%10==1 || player.tipe%10==5 ? 2:1)));
                        }
                        break;
                    case 4:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        // The damaged pose is painted without nextFrame(), so it holds its current
                        // frame. Only the overlay animates.
                        bayiDamaged.paint(gImage);

                        // Hit overlays sit 33 px in from the right edge of the player box. For
                        // form 0 they stay level with player.y.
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
                    case 6:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekApi.setRefPixelPosition(player.x+player.width-33, player.y);
                        efekApi.nextFrame();
                        efekApi.paint(gImage);
                        break;
                    case 7:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekListrik.setRefPixelPosition(player.x+player.width-33, player.y);
                        efekListrik.nextFrame();
                        efekListrik.paint(gImage);
                        break;
                    case 8:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekAir.setRefPixelPosition(player.x+player.width-33, player.y);
                        efekAir.nextFrame();
                        efekAir.paint(gImage);
                        break;
                    case 9:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekDaun.setRefPixelPosition(player.x+player.width-33, player.y);
                        efekDaun.nextFrame();
                        efekDaun.paint(gImage);
                        break;
                    case 10:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekTembakanSky.setRefPixelPosition(player.x+player.width-33, player.y);
                        efekTembakanSky.nextFrame();
                        efekTembakanSky.paint(gImage);
                        break;
                    case 11:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekTembakanBatu.setRefPixelPosition(player.x+player.width-33, player.y);
                        efekTembakanBatu.nextFrame();
                        efekTembakanBatu.paint(gImage);
                        break;
                    case 12:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekTembakanLight.setRefPixelPosition(player.x+player.width-33, player.y);
                        efekTembakanLight.nextFrame();
                        efekTembakanLight.paint(gImage);
                        break;
                    case 13:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekTembakanDark.setRefPixelPosition(player.x+player.width-33, player.y);
                        efekTembakanDark.nextFrame();
                        efekTembakanDark.paint(gImage);
                        break;
                }
                break;
            default:
                // The shadow is centred at x+width/2 minus 29 and sits 8 px above the box bottom,
                // measured from baseY rather than y. A jump therefore lifts the sprite but not its
                // shadow. For example, x 100 and width 64 put it at 103.
                if(player.tipe/10!= 4) gImage.drawImage(bayangan, player.x+player.width/2-29, player.baseY+player.height-8, 0);
                switch (player.stateAnim){
                    case 0:
                        bayiIdleBat.setTransform(0);
                        bayiIdleBat.setRefPixelPosition(player.x, player.y);
                        bayiIdleBat.nextFrame();
                        bayiIdleBat.paint(gImage);
                        break;
                    case 1:
                        bayiJalan.setTransform(0);
                        // The walk sprite is aligned to the bottom-right of the player box using
                        // pet's size. For example, a player width of 80 and a pet width of 60
                        // shift it 20 px right.
                        bayiJalan.setRefPixelPosition(player.x+(player.width-pet.width), player.y+(player.height-pet.height));
                        bayiJalan.nextFrame();
                        bayiJalan.paint(gImage);
                        break;
                    case 2:
                        bayiAttack.setTransform(0);
                        bayiAttack.setRefPixelPosition(player.x, player.y);
                        bayiAttack.nextFrame();
                        bayiAttack.paint(gImage);
                        if(bayiAttack.getFrame()==3){
                            player.setIdle();
                            foe.setKedamage(player.str, 0);
                        }
                        break;
                    case 3:
                        bayiNembak.setTransform(0);
                        bayiNembak.setRefPixelPosition(player.x, player.y);
                        bayiNembak.nextFrame();
                        bayiNembak.paint(gImage);
                        if(bayiNembak.getFrame()==3){
                            player.setIdle();
                            player.state = -1;
                            // Shot tier comes from the body form: forms 3 or 4 give 3, forms 1 or
                            // 5 give 2, and all others give 1. Shot power is str+intel. Unlike
                            // form 0, which fires from player.y, the shot starts 33 px above the
                            // bottom of the player box.
                            shoot.setShoot(player.x + player.height, player.y + player.height - 33, player.tipe/10, player.intel+player.str,
                                    33, false,(player.tipe%10==3 || player.tipe%10==4 ? 3:(player.tipe%10==1 || player.tipe%10==5 ? 2:1)));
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
                    case 6:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        // In this branch the overlays are also dropped to 33 px above the bottom
                        // of the box. The x inset varies by effect (33, 31, 24 or 25). The rock,
                        // light and dark overlays stay at player.y.
                        efekApi.setRefPixelPosition(player.x+player.width-33, player.y+player.height-33);
                        efekApi.nextFrame();
                        efekApi.paint(gImage);
                        break;
                    case 7:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekListrik.setRefPixelPosition(player.x+player.width-31, player.y+player.height-33);
                        efekListrik.nextFrame();
                        efekListrik.paint(gImage);
                        break;
                    case 8:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekAir.setRefPixelPosition(player.x+player.width-24, player.y+player.height-33);
                        efekAir.nextFrame();
                        efekAir.paint(gImage);
                        break;
                    case 9:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekDaun.setRefPixelPosition(player.x+player.width-25, player.y+player.height-33);
                        efekDaun.nextFrame();
                        efekDaun.paint(gImage);
                        break;
                    case 10:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekTembakanSky.setRefPixelPosition(player.x+player.width-25, player.y+player.height-33);
                        efekTembakanSky.nextFrame();
                        efekTembakanSky.paint(gImage);
                        break;
                    case 11:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekTembakanBatu.setRefPixelPosition(player.x+player.width-25, player.y);
                        efekTembakanBatu.nextFrame();
                        efekTembakanBatu.paint(gImage);
                        break;
                    case 12:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekTembakanLight.setRefPixelPosition(player.x+player.width-25, player.y);
                        efekTembakanLight.nextFrame();
                        efekTembakanLight.paint(gImage);
                        break;
                    case 13:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekTembakanDark.setRefPixelPosition(player.x+player.width-25, player.y);
                        efekTembakanDark.nextFrame();
                        efekTembakanDark.paint(gImage);
                        break;
                }
                break;
        }

        // act() runs after drawing, so the setIdle() and state changes made above take effect
        // within the same frame.
        player.act();
    }

	private boolean isRotated = false;

	//	Variabel Transisi Halaman	
    //keadaan layar yg sedang aktif
	//State
    //state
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

    /**
     * Spawns one random pattern, either stones or coins, to the right of x = h, and sets cTime
     * from how far it reaches. Each pattern entry is "row,col". The column times the cell width
     * gives the x offset and the row gives the y offset: 29 x 23 px for stones and 15 x 15 px for
     * coins. j is reused in turn as the category pick, the pattern pick and the entry counter.
     * This works only because each switch reads j before it is overwritten.
     */
    private void addItem() {
        // Starts below any real x, so the first placed cell always sets maxX.
        maxX = -100; //set maxX awal
        j = acak.nextInt(2);
        switch (j) {
            case 0://batu
                j = acak.nextInt(5);
                switch (j) {
                    case 0:
                        dataCoin = split("0,1|0,2|0,3|0,4|0,5", "|");
                        // The top row falls between 30 and 192. This pattern is a single row of
                        // five stones.
                        yNongol = acak.nextInt(163) + 30;
                        for (j = 0; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            // This takes the first inactive stone from the pool of 100. If all are
                            // active, this cell is silently skipped, but maxX below still counts
                            // it, so the timing does not change.
                            for (i = 0; i < 100; i++) {
                                if (!batus[i].isActive) {
                                    batus[i].createObstacle(acak.nextInt(3),
                                            h + (k * 29), yNongol + (l * 23), nagaFly.vx);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 29))) {
                                maxX = h + (k * 29);
                            }
                        }
                        break;
                    case 1:
                        dataCoin = split("0,0|0,3|0,6|0,10|0,11|1,0|1,1|1,10|7,5|8,3|8,5|8,8|8,9", "|");
                        // Fixed top. These patterns span up to 9 rows, which is 8 * 23 = 184 px
                        // below 30.
                        yNongol = 30;
                        for (j = 0; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            for (i = 0; i < 100; i++) {
                                if (!batus[i].isActive) {
                                    batus[i].createObstacle(acak.nextInt(3),
                                            h + (k * 29), yNongol + (l * 23), nagaFly.vx);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 29))) {
                                maxX = h + (k * 29);
                            }
                        }
                        break;
                    case 2:
                        dataCoin = split("0,0|0,18|1,5|2,14|3,10|5,10|6,14|7,5|8,0|8,18", "|");
                        yNongol = 30;
                        for (j = 0; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            for (i = 0; i < 100; i++) {
                                if (!batus[i].isActive) {
                                    batus[i].createObstacle(acak.nextInt(3),
                                            h + (k * 29), yNongol + (l * 23), nagaFly.vx);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 29))) {
                                maxX = h + (k * 29);
                            }
                        }
                        break;
                    case 3:
                        dataCoin = split("0,0|1,0|2,0", "|");
                        // The top falls between 30 and 109. This pattern is one column of three
                        // stones, so the lowest one sits 46 px below it.
                        yNongol = acak.nextInt(80) + 30;
                        for (j = 0; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            for (i = 0; i < 100; i++) {
                                if (!batus[i].isActive) {
                                    batus[i].createObstacle(acak.nextInt(3),
                                            h + (k * 29), yNongol + (l * 23), nagaFly.vx);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 29))) {
                                maxX = h + (k * 29);
                            }
                        }
                        break;
                    case 4:
                        dataCoin = split("0,0|0,1|0,2|1,8|1,9|1,10|1,18|2,18|3,18|3,27|4,23|4,24|4,25|5,27|6,3|6,4|6,5|8,13|8,14|8,15", "|");
                        yNongol = 30;
                        for (j = 0; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            for (i = 0; i < 100; i++) {
                                if (!batus[i].isActive) {
                                    batus[i].createObstacle(acak.nextInt(3),
                                            h + (k * 29), yNongol + (l * 23), nagaFly.vx);
                                    break;
                                }
                            }
                            // This pattern reaches further than the others, so six extra columns
                            // (6 * 29 = 174 px) are added to maxX. That holds back the next
                            // pattern longer than the last stone alone would.
                            if (maxX < (h + ((k + 6) * 29))) {
                                maxX = h + ((k + 6) * 29);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1://coin
                j = acak.nextInt(7);
                switch (j) {
                    case 0:
                        dataCoin = split("0,1|0,2|0,14|0,15|1,0|1,3|1,5|1,8|1,11|1,13|1,16|2,0|" +
                                "2,3|2,5|2,8|2,11|2,13|2,16|3,1|3,2|3,6|3,7|3,9|3,10|3,13|3,16", "|");
                        j = 0;
                        // Every coin pattern starts its top row between 30 and 134. With four rows
                        // (0 to 3), the lowest coin lands at most 134 + 45 = 179.
                        yNongol = acak.nextInt(105) + 30;
                        for (; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            // This takes the first inactive coin from the pool of 150. When the
                            // pool is full the coin is dropped, but maxX still includes it.
                            for (i = 0; i < 150; i++) {
                                if (!coins[i].isActive) {
                                    coins[i].createObstacle(h + (k * 15),
                                            yNongol + (l * 15), nagaFly.vx, 0);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 15))) {
                                maxX = h + (k * 15);
                            }
                        }
                        break;
                    case 1:
                        dataCoin = split("0,1|0,2|0,3|0,4|0,7|0,8|0,9|0,12|0,13|0,14|0,16|0,20|0,23|0,24|0,25|0,26|0,28|0,30|0,32|" +
                                "1,0|1,6|1,10|1,13|1,16|1,17|1,20|1,22|1,28|1,30|1,32|" +
                                "2,0|2,6|2,10|2,13|2,16|2,18|2,20|2,23|2,24|2,25|2,28|2,30|2,32|" +
                                "3,0|3,6|3,10|3,13|3,16|3,19|3,20|3,26|" +
                                "4,1|4,2|4,3|4,4|4,7|4,8|4,9|4,12|4,13|4,14|4,16|4,20|4,22|4,23|4,24|4,25|4,28|4,30|4,32", "|");
                        j = 0;
                        yNongol = acak.nextInt(105) + 30;
                        for (; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            for (i = 0; i < 150; i++) {
                                if (!coins[i].isActive) {
                                    coins[i].createObstacle(h + (k * 15),
                                            yNongol + (l * 15), nagaFly.vx, 0);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 15))) {
                                maxX = h + (k * 15);
                            }
                        }
                        break;
                    case 2:
                        dataCoin = split("0,0|0,1|0,2|0,3|0,4|0,5|0,6|" +
                                "1,0|1,6|" +
                                "2,0|2,2|2,3|2,4|2,6|" +
                                "3,0|3,2|3,4|3,6|" +
                                "4,0|4,2|4,3|4,4|4,6|" +
                                "5,0|5,6|" +
                                "6,0|6,1|6,2|6,3|6,4|6,5|6,6", "|");
                        j = 0;
                        yNongol = acak.nextInt(105) + 30;
                        for (; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            for (i = 0; i < 150; i++) {
                                if (!coins[i].isActive) {
                                    coins[i].createObstacle(h + (k * 15),
                                            yNongol + (l * 15), nagaFly.vx, 0);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 15))) {
                                maxX = h + (k * 15);
                            }
                        }
                        break;
                    case 3:
                        dataCoin = split("0,12|0,13|0,14|0,15|1,8|1,9|1,10|1,11|1,12|2,4|2,5|2,6|2,7|2,8|3,0|3,1|3,2|3,3|3,4", "|");
                        j = 0;
                        yNongol = acak.nextInt(105) + 30;
                        for (; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            for (i = 0; i < 150; i++) {
                                if (!coins[i].isActive) {
                                    coins[i].createObstacle(h + (k * 15),
                                            yNongol + (l * 15), nagaFly.vx, 0);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 15))) {
                                maxX = h + (k * 15);
                            }
                        }
                        break;
                    case 4:
                        dataCoin = split("0,2|0,8|" +
                                "1,1|1,3|1,7|1,9|" +
                                "2,0|2,4|2,6|2,10|" +
                                "4,0|4,1|4,2|4,3|4,4|4,5|4,6|4,7|4,8|4,9|4,10|" +
                                "5,0|5,10|" +
                                "6,1|6,9|" +
                                "7,2|7,3|7,4|7,5|7,6|7,7|7,8", "|");
                        j = 0;
                        yNongol = acak.nextInt(105) + 30;
                        for (; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            for (i = 0; i < 150; i++) {
                                if (!coins[i].isActive) {
                                    coins[i].createObstacle(h + (k * 15),
                                            yNongol + (l * 15), nagaFly.vx, 0);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 15))) {
                                maxX = h + (k * 15);
                            }
                        }
                        break;
                    case 5:
                        dataCoin = split("0,0|0,2|0,4|" +
                                "1,1|1,3|" +
                                "2,0|2,2|2,4|" +
                                "3,1|3,3|" +
                                "4,0|4,2|4,4", "|");
                        j = 0;
                        yNongol = acak.nextInt(105) + 30;
                        for (; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            for (i = 0; i < 150; i++) {
                                if (!coins[i].isActive) {
                                    coins[i].createObstacle(h + (k * 15),
                                            yNongol + (l * 15), nagaFly.vx, 0);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 15))) {
                                maxX = h + (k * 15);
                            }
                        }
                        break;
                    case 6:
                        dataCoin = split("0,0|0,1|0,2|0,3|" +
                                "1,3|1,4|1,5|1,6|1,7|" +
                                "2,7|2,8|2,9|2,10|2,11|" +
                                "3,11|3,12|3,13|3,14|3,15", "|");
                        j = 0;
                        yNongol = acak.nextInt(105) + 30;
                        for (; j < dataCoin.length; j++) {
                            inputCoin = split(dataCoin[j], ",");
                            k = Integer.parseInt(inputCoin[1]);
                            l = Integer.parseInt(inputCoin[0]);
                            for (i = 0; i < 150; i++) {
                                if (!coins[i].isActive) {
                                    coins[i].createObstacle(h + (k * 15),
                                            yNongol + (l * 15), nagaFly.vx, 0);
                                    break;
                                }
                            }
                            if (maxX < (h + (k * 15))) {
                                maxX = h + (k * 15);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        // Sets the delay before the next pattern from the right edge of the one just placed,
        // divided by one and a half times the pilot speed, using integer division. With h at 300
        // and pattern 0 of the stones, maxX is 300 + 5 * 29 = 445. With vx at 4 the divisor is 6,
        // so cTime is 74. vx must be at least 1, because vx * 3 / 2 is 0 when vx is 0.
        cTime = maxX / (nagaFly.vx * 3 / 2);
    }

    private void drawCoin() {
        // The loop bounds assume at least 150 coins, 100 stones and 10 hearts in the pools. The
        // shared field i is the counter, so these draws must not be called from inside another
        // loop over i.
        for (i = 0; i < 150; i++) {
            if (coins[i].isActive) {
                switch (coins[i].state) {
                    case 0://keadaan normal
                        coin.setRefPixelPosition(coins[i].x, coins[i].y);
                        coin.setFrame(coins[i].cIdx);
                        coin.paint(gImage);
                        // Coins move only while transisiState is 2, or while state and
                        // transisiState are both 4. At other times they stay drawn and can still
                        // be picked up.
                        if (transisiState == 2 ||
                                (state == 4 && transisiState == 4)) {
                            coins[i].act();
                        }
                        //cek ambil coin
                        if (coins[i].x <= nagaFly.x + nagaFly.width
                                && coins[i].x + 15 > nagaFly.x
                                && coins[i].y >= nagaFly.y
                                && coins[i].y <= nagaFly.y + nagaFly.height) {
                            // Leaving state 0 makes sure each coin is counted once. After this
                            // only the effect animation runs.
                            coins[i].state = 1; //efek coin
                            coins[i].cIdx = 0;
                            nagaFly.coin++;
                        }
                        break;
                    case 1://efek coin
                        efekCoin.setRefPixelPosition(coins[i].x, coins[i].y);
                        efekCoin.setFrame(coins[i].cIdx);
                        efekCoin.paint(gImage);
                        // The effect keeps animating even while normal movement is held.
                        coins[i].act();
                        break;
                }
            }
        }
    }

    private void drawBatu() {
        for (i = 0; i < 100; i++) {
            if (batus[i].isActive) {
                switch (batus[i].state) {
                    case 0://keadaan normal
                        batu.setRefPixelPosition(batus[i].x, batus[i].y);
                        batu.setFrame(batus[i].tipe);
                        batu.paint(gImage);
                        //act
                        if (transisiState == 2 ||
                                (state == 4 && transisiState == 4)) {
                            batus[i].act();
                        }
                        //cek accpet damage
                        if (nagaFly.cDamage == 0
                                && batus[i].x <= nagaFly.x + nagaFly.width
                                && batus[i].x + 30 > nagaFly.x
                                && batus[i].y >= nagaFly.y
                                && batus[i].y <= nagaFly.y + nagaFly.height) {
                            batus[i].state = 1; //efek batu
                            batus[i].cIdx = 0;
                            nagaFly.keDamage();
                        }
                        break;
                    case 1://efek batu
                        efekBatu.setRefPixelPosition(batus[i].x, batus[i].y);
                        efekBatu.setFrame(batus[i].cIdx);
                        efekBatu.paint(gImage);
                        batus[i].act();
                        break;
                }
            }
        }
    }

    private void drawHati() {
        for (i = 0; i < 10; i++) {
            if (hatis[i].isActive) {
                switch (hatis[i].state) {
                    case 0://keadaan normal
                        hati.setRefPixelPosition(hatis[i].x, hatis[i].y);
                        hati.setFrame(hatis[i].cIdx);
                        hati.paint(gImage);
                        //act
                        if (transisiState == 2 ||
                                (state == 4 && transisiState == 4)) {
                            hatis[i].act();
                        }
                        //cek ambil hati
                        if (nagaFly.life > 0
                                && hatis[i].x <= nagaFly.x + nagaFly.width
                                && hatis[i].x + 15 > nagaFly.x
                                && hatis[i].y >= nagaFly.y
                                && hatis[i].y <= nagaFly.y + nagaFly.height) {
                            // The heart is used up even at full life. Life stays capped at 3.
                            hatis[i].state = 1; //efek hati
                            hatis[i].cIdx = 0;
                            if (nagaFly.life < 3) {
                                nagaFly.life++;
                            }
                        }
                        break;
                    case 1://efek hati
                        efekHati.setRefPixelPosition(hatis[i].x, hatis[i].y);
                        efekHati.setFrame(hatis[i].cIdx);
                        efekHati.paint(gImage);
                        hatis[i].act();
                        break;
                }
            }
        }
    }

    //DRAW ITEM
    private void drawItem() {
        drawCoin();
        drawBatu();
        drawHati();
    }


    //BATTLE
    private int getWidthBattle(int tipePet) {
        switch (tipePet) {
            case 0:
                return 30;
            case 1:
                return 77;
            case 2:
                return 62;
            case 3:
                return 109;
            case 4:
                return 78;
            case 5:
                return 81;
            case 10:
                return 30;
            case 11:
                return 52;
            case 12:
                return 62;
            case 13:
                return 70;
            case 14:
                return 77;
            case 15:
                return 76;
            case 20:
                return 30;
            case 21:
                return 68;
            case 22:
                return 62;
            case 23:
                return 94;
            case 24:
                return 81;
            case 25:
                return 81;
            case 30:
                return 30;
            case 31:
                return 61;
            case 32:
                return 62;
            case 33:
                return 113;
            case 34:
                return 92;
            case 35:
                return 72;
            case 40:
                return 30;
            case 41:
                return 77;
            case 42:
                return 66;
            case 43:
                return 114;
            case 44:
                return 90;
            case 45:
                return 81;
            case 50:
                return 30;
            case 51:
                return 93;
            case 52:
                return 67;
            case 53:
                return 134;
            case 54:
                return 87;
            case 55:
                return 81;
            case 60:
                return 42;
            case 61:
                return 69;
            case 62:
                return 66;
            case 63:
                return 117;
            case 64:
                return 105;
            case 65:
                return 81;
            case 70:
                return 35;
            case 71:
                return 94;
            case 72:
                return 59;
            case 73:
                return 141;
            case 74:
                return 112;
            case 75:
                return 82;
            default:
                return 0;
        }
    }

    /**
     * Frame height in px matching getWidthBattle code for code, for example 23 gives 86. A code
     * not listed gives 0.
     */
    private int getHeightBattle(int tipePet) {
        switch (tipePet) {
            case 0:
                return 23;
            case 1:
                return 66;
            case 2:
                return 56;
            case 3:
                return 82;
            case 4:
                return 69;
            case 5:
                return 59;
            case 10:
                return 23;
            case 11:
                return 74;
            case 12:
                return 56;
            case 13:
                return 86;
            case 14:
                return 77;
            case 15:
                return 67;
            case 20:
                return 23;
            case 21:
                return 72;
            case 22:
                return 56;
            case 23:
                return 86;
            case 24:
                return 68;
            case 25:
                return 61;
            case 30:
                return 23;
            case 31:
                return 70;
            case 32:
                return 56;
            case 33:
                return 97;
            case 34:
                return 82;
            case 35:
                return 66;
            case 40:
                return 26;
            case 41:
                return 70;
            case 42:
                return 56;
            case 43:
                return 80;
            case 44:
                return 65;
            case 45:
                return 65;
            case 50:
                return 26;
            case 51:
                return 54;
            case 52:
                return 56;
            case 53:
                return 77;
            case 54:
                return 67;
            case 55:
                return 63;
            case 60:
                return 33;
            case 61:
                return 56;
            case 62:
                return 56;
            case 63:
                return 78;
            case 64:
                return 77;
            case 65:
                return 62;
            case 70:
                return 30;
            case 71:
                return 54;
            case 72:
                return 55;
            case 73:
                return 74;
            case 74:
                return 58;
            case 75:
                return 69;
            default:
                return 0;
        }
    }

    private AndroidSprite[] loadSpriteBattle(int tipePet) {
        // Always four sprites, in the same slot order on both branches. Every sprite on the battle
        // sheet shares one image.
        AndroidSprite[] res = new AndroidSprite[4];

        // tipePet holds the type in its tens digit and the kind in its units digit. For example,
        // 23 builds getType(2) lowercased, then "/", then getKind(3), then "/".
        String nameFile = getType(tipePet / 10).toLowerCase() + "/" + getKind(tipePet % 10) + "/";

        iBayiBattleNaga = createImage(nameFile + "NagaBattle.png");
        int width, height;
        width = getWidthBattle(tipePet);
        height = getHeightBattle(tipePet);
        // Kind 0, and type 1 kind 1 (tipePet 11), use another sheet layout. They have three-frame
        // actions and an idle sprite taken from the NagaKandang image at pet size. All others take
        // all four sequences from the battle sheet.
        if (tipePet % 10 != 0 && tipePet != 11) {
            res[0] = new AndroidSprite(iBayiBattleNaga, width, height);
            res[0].setFrameSequence(new int[]{3, 4, 5, 5});
            res[1] = new AndroidSprite(iBayiBattleNaga, width, height);
            res[1].setFrameSequence(new int[]{6, 7, 8, 8});
            res[2] = new AndroidSprite(iBayiBattleNaga, width, height);
            res[2].setFrameSequence(new int[]{9});
            res[3] = new AndroidSprite(iBayiBattleNaga, width, height);
            // res[3] is the idle loop, 0, 1, 2, 1. res[0] and res[1] repeat their last frame so it
            // is held for two steps.
            res[3].setFrameSequence(new int[]{0, 1, 2, 1});

        } else {
            // This is loaded only on this branch. On the other branch iBayiPetNaga keeps whatever
            // it held from an earlier call.
            iBayiPetNaga = createImage(nameFile + "NagaKandang.png");
            res[0] = new AndroidSprite(iBayiBattleNaga, width, height);
            res[0].setFrameSequence(new int[]{0, 1, 2});
            res[1] = new AndroidSprite(iBayiBattleNaga, width, height);
            res[1].setFrameSequence(new int[]{3, 4, 5});
            res[2] = new AndroidSprite(iBayiBattleNaga, width, height);
            res[2].setFrameSequence(new int[]{6});
            res[3] = new AndroidSprite(iBayiPetNaga, getWidthPet(tipePet), getHeightPet(tipePet));
            if (tipePet == 11) {
                // Tipe 11 gets a back-and-forth idle loop. The other branch sprites play 12, 13,
                // 14 and restart.
                res[3].setFrameSequence(new int[]{12, 13, 14, 13});
            } else {
                res[3].setFrameSequence(new int[]{12, 13, 14});
            }
        }
        return res;
    }

	private void loadSpriteBattle(int tipePet, boolean isFoe){
		// The helper's result must hold at least four sprites, in the order attack, shoot,
		// damaged, idle.
		AndroidSprite res[] = loadSpriteBattle(tipePet);
		
		if(!isFoe){
			bayiAttack = res[0];
			bayiNembak = res[1];
			bayiDamaged = res[2];
			bayiIdleBat = res[3];
		}else{
			bayiAttackFoe = res[0];
			bayiNembakFoe = res[1];
			bayiDamagedFoe = res[2];
			bayiIdleBatFoe = res[3];
			// The foe's sakit sprite is the same object as its damaged sprite. Any frame or
			// position change to one shows on the other.
			bayiSakitFoe = res[2];
		}
		
	}

	/**
	 * Returns a vertical adjustment added to the battle height for the listed pet types. Every
	 * other type gets 0.
	 */
	private int getDiff(int tipe){
    	switch(tipe){
    		case 3 : return -3;
    		case 4 : return -5;
    		case 23 : return -7;
    		case 24 : return -7;
    		case 60 : return -5;
    		case 33 : return  -2;
    		case 25 : return -2;
    		default : return 0;
    	}
    }
	
	/**
	 * Resets all courage, special and battle counters before building the player and loading every
	 * battle asset. Nothing here assigns acak, so it must already be set when this runs.
	 */
	private void prepareGame(){
		waitCourage = false;
		courageDepleted = false;
		courageUsed = false;
		ctCourage = 0;
		firstCourage = false;
		
		addShoot = 0;
		
		specialUsed = false;
		couragePower = 0;
		specialPower = 0;
		specialDepleted = false;
		
		nBattle = 0;
		totExp = 0;
		
		// i and j hold the battle sprite size only until the PetBattle is built. The obstacle loop
		// below overwrites i.
		i = getWidthBattle(pet.tipe);
		j = getHeightBattle(pet.tipe);
		
		// Type 24 is built with the unadjusted height, so its getDiff entry is not applied here.
		// Starting HP scales maxHp by the energy ratio, multiplying first so integer division
		// keeps precision. For example, energy 30, maxHp 200 and maxEnergy 60 give 6000 / 60 =
		// 100. A maxEnergy of 0 throws.
		if(pet.tipe != 24)
			player = new PetBattle(pet.tipe,pet.str,pet.agi,pet.def,pet.intel,pet.maxHp,
															i, j + getDiff(pet.tipe), false,pet.energy*pet.maxHp/pet.maxEnergy);
		else
			player = new PetBattle(pet.tipe,pet.str,pet.agi,pet.def,pet.intel,pet.maxHp,
				i, j, false,pet.energy*pet.maxHp/pet.maxEnergy);
		
		// x and baseX shift together so the resting position stays where the sprite starts.
		player.x -= 60;
		player.baseX -= 60;
		
		langit = createImage("/quest-layer-05.png");
		semak = createImage("/quest-layer-04.png");
		obstacle = new AndroidSprite(createImage("/quest-layer-03.png"),124,61);
		tanah = createImage("/quest-layer-02.png");
		batuDepan = createImage("/quest-layer-01.png");
		
		loadSpriteBattle(pet.tipe, false);
		barSpCour = createImage("/ui/bar_Special_Courage.png");
		btnIjoSepotong = new	AndroidSprite((createImage("/ui/btn_cheer_special.png")),89, 37);
		btnAbuSepotong = new	AndroidSprite((createImage("/ui/btn_Cheer_special_disabled.png")),89, 37);
		bingkaiBtnSepotong = createImage("/ui/case_btn_cheer_special.png");
		bintang = new AndroidSprite((createImage("/efekGebug-Lucyan.png")), 29, 24);
		
		tembakanApi = new AndroidSprite((createImage("/tembakanApi.png")), 33, 22);
		tembakanListrik = new AndroidSprite((createImage("/tembakanPetir.png")), 30, 30);
		tembakanAir = new AndroidSprite((createImage("/tembakanbiru.png")), 38, 22);
		tembakanDaun = new AndroidSprite((createImage("/tembakanIjo.png")), 37, 13);
		tembakanSky = new AndroidSprite((createImage("/tembakan-sky-dragon.png")), 30, 30);
		tembakanBatu = new AndroidSprite((createImage("/tembakan_batu.png")), 25, 24);
		
		efekApi = new AndroidSprite((createImage("/ledakanApi.png")), 33, 30);
		efekListrik = new AndroidSprite((createImage("/efekTembakanPetir.png")), 41, 32);
		efekAir = new AndroidSprite((createImage("/efekLedakBiru.png")), 24, 35);
		efekDaun = new AndroidSprite((createImage("/efekLedakIjo.png")), 25, 29);
		efekTembakanSky = new AndroidSprite((createImage("efekLedakanSkyDragon.png")), 30, 30);
		efekTembakanBatu = new AndroidSprite((createImage("/ledakan_batu.png")), 30, 30);
		
		tembakanLight = new AndroidSprite((createImage("/tembakanNagaLight.png")), 31, 23);
		tembakanDark = new AndroidSprite((createImage("/tembakanNagaDark.png")), 38, 33);
		efekTembakanLight = new AndroidSprite((createImage("/efekLedakanNagaLight.png")), 32, 31);
		efekTembakanDark = new AndroidSprite((createImage("/efekLedakanNagaDark.png")), 34, 33);
		
		barHp = createImage("/ui/BaseBar.png");
		
		animIdleSlime = new int[]{0,1,2,1};                          	
		animAttackSlime = new int[]{3,4,5,5,5};                         
		animDamagedSlime = 6;

		animIdleBabi = new int[]{0,0,1,1};
		animAttackBabi = new int[]{2,3,4,4,4};
		animDamagedBabi = 5;
		
		enemy = new Enemy();
		
		xBatu = 0;
		xSemak = 0;
		xTanah = 0;
		
		xObstacle = new int[5];
		tipeObstacle = new int[5];
		
		// The obstacles start 150 apart, at 0, 150, 300, 450 and 600. Each gets a random type from
		// 0 to 2.
		for(i = 0; i < xObstacle.length; i++){
			xObstacle[i] = i*150;
			tipeObstacle[i] = acak.nextInt(3);
		}
		
		shoot = new Shoot();
	}
	
	/**
	 * Sets the turn cycle length to the lcm of both agility values and clears both counters.
	 * Agility 6 and 4 give a cycle of 12.
	 */
	public void itungTurn(){
		totGentong = kpk(player.agi, enemy.agi);
		gentongPlayer = gentongMusuh = 0;
	}
	
	public void itungTurnBT(){
		totGentong = kpk(player.agi, foe.agi);
		gentongPlayer = gentongMusuh = 0;
	}
	
	/**
	 * Returns the greatest common divisor by Euclid's remainder loop. For example, fpb(12, 18):
	 * (12,18) goes to (18,12), then (12,6), then (6,0), which returns 6. If b is 0 on entry, a is
	 * returned unchanged.
	 */
	private int fpb(int a, int b)
    { 
        int tmp = 0;
        
        while(b != 0) 
        { 
            tmp = a % b; 
            a = b; 
            b = tmp; 
        }
        return a; 
    }
	
	/**
	 * Returns the least common multiple of a and b. For example, kpk(6, 4) = 24 / fpb(6, 4) = 24 /
	 * 2 = 12.
	 */
	private int kpk(int a, int b)
    {  
		// mencari KPK A dan B

        return (a*b)/fpb(a,b); 
    }
	
	private void prepareNextBattle(){
		
		// The field i is reused here, first as a roll from 0 to 99 and then as the enemy index the
		// switch reads. Any other user of i loses its value.
		i = acak.nextInt(100);
		
		// The first three battles always pick index 0, whatever the roll.
		if(nBattle < 3) 							i = 0;
		else	if(nBattle < 10){
			// The bands are inclusive, so "<= 30" covers 31 rolls. Here that gives index 0 at 31%,
			// index 1 at 40% and index 5 at 29%. Since nextInt(100) never returns 100, the final
			// "< 100" test always passes.
			if(		i <= 30  )  						i = 0;					//slime biru
			else	if(	i <= 70 )							i = 1;					//merah
			else	if(	i < 100 )							i = 5;					//babi hutan
		}
		else	if(nBattle < 20){
			if(		i <= 10  )							i = 0;					//biru 1
			else	if(	i <= 30 )							i = 1;					//merah 2
			else	if(	i <= 55 )							i = 5;					//babi hutan 4
			else	if(	i <= 80 )							i = 2;					//hijau 3
			else	                   						i = 6;					//babi coklat 5
		}
		else	if(nBattle < 30){
			if(		i <= 5  )  							i = 1;					//merah 2
			else	if(	i <= 10 )						i = 5;					//babi hutan 4
			else	if(	i <= 40 )							i = 2;					//hijau 3
			else	if(	i <= 70 )							i = 6;					//babi coklat 5
			else	if(	i < 100 )							i = 3;					//kuning 6
		}
		else	if(nBattle < 40){
			if(		i <= 20  )  						i = 2;					//hijau 3
			else	if(	i <= 40 )							i = 6;					//babi coklat 5
			else	if(	i <= 70 )							i = 3;					//kuning 6
			else	if(	i < 100 )							i = 7;					//babi garuru 7
		}
		else	if(nBattle < 60){
			if(		i <= 20  )  						i = 3;					//kuning 6
			else	if(	i <= 40 )							i = 7;					//garuru 7
			else	if(	i <= 70 )							i = 4;					//slime item 8
			else	if(	i < 100 )							i = 8;					//hantu 9
		}
		else	if(nBattle < 80){
			if(		i <= 5  )  								i = 3;					//kuning 6
			else	if(	i <= 35 )							i = 4;					//slime item 8
			else	if(	i <= 65 )							i = 8;					//hantu 9
			else	if(	i <= 95 )							i = 9;					//hutan 10
			else	if(	i < 100 )							i = 10;					//garuru_hutan 11
		}
		else	if(nBattle < 110){
			if(		i <= 5  )  								i = 8;					//hantu 9
			else	if(	i <= 25 )							i = 4;					//slime item 8
			else	if(	i <= 45 )							i = 9;					//hutan 10
			else	if(	i <= 75 )							i = 10;					//garuru_hutan 11
			else	if(	i <= 95 )							i = 11;					//hantu_hutan 12
			else	if(	i < 100 )							i = 12;					//ref_hutan 13
		}
		else	{
			if(		i <= 5  )  								i = 4;					//slime item 8
			else	if(	i <= 10 )							i = 9;					//hutan 10
			else	if(	i <= 30 )							i = 10;					//garuru_hutan 11
			else	if(	i <= 60 )							i = 11;					//hantu_hutan 12
			else	if(	i < 100 )							i = 12;					//ref_hutan 13
		}

		// Every index from 0 to 12 that the bands can yield has a case, so enemy.setEnemy always
		// runs once per battle.
		switch(i){
                case 0 :
                    	enemy.setEnemy(i,50,15,3,5,5);
                    	// If loading the sprite throws, the exception is dropped and musuh keeps
                    	// whatever sprite it held before.
                    	try{
                    		musuh = new AndroidSprite((createImage("/spriteSlimeBiru.png")), 32, 29);
                		}catch(Exception e){

                		}  

                    	break;
                case 1 :

                    	enemy.setEnemy(i,70,30,8,8,15);
                    	try{
                    		musuh = new AndroidSprite((createImage("/spriteSlimeMerah.png")), 32, 29);
                		}catch(Exception e){

                		}
                    	break;
                case 2 :

                    	enemy.setEnemy(i,150,60,20,13,25);
	                    try{
	                    	musuh = new AndroidSprite((createImage("/spriteSlimeIjo.png")), 32, 29);
	                    }catch(Exception e){

	                	}
                    	break;
                case 3 :

                    	enemy.setEnemy(i,300,120,30,21,50);
	                    try{
	                    musuh = new AndroidSprite((createImage("/spriteSlimeKuning.png")), 32, 29);
	                	}catch(Exception e){

	                	}
                    	break;
                case 4 :

                    	// From battle 80 on (the later bands), index 4 gets the stronger stats.
                    	if(nBattle >= 80){
                    		enemy.setEnemy(i,900,360,112,51,120);
                    		}
                    	else{
                    		enemy.setEnemy(i,600,240,75,34,80);
                    	}
                    	try{    	
	                    	musuh = new AndroidSprite((createImage("/spriteSlimeItem.png")), 32, 29);
	                    }catch(Exception e){

	                	}

                    	break;
                case 5 :

                    	enemy.setEnemy(i,100,40,15,11,20);
                    	try{
                    		musuh = new AndroidSprite((createImage("/spriteBabi.png")), 33, 27);
                		}catch(Exception e){

                		}
                    	break;
                case 6 :

                    	enemy.setEnemy(i,250,80,30,16,50);
	                    try{
	                    	musuh = new AndroidSprite((createImage("/spriteBabiCoklat.png")), 33, 27);
	                    }catch(Exception e){

	                	}
                    	break;
                case 7 :

                    	enemy.setEnemy(i,400,150,45,22,70);
	                    try{
	                    	musuh = new AndroidSprite((createImage("/spriteBabiGaruru.png")), 33, 27);
	                    }catch(Exception e){

	                	}
                    	break;
                case 8 :

                    	enemy.setEnemy(i,550,200,90,27,90);
	                    try{
	                    	musuh = new AndroidSprite((createImage("/spriteBabiHantu.png")), 33, 27);
	                    }catch(Exception e){

	                	}
                    	break;
                case 9 :

                    	enemy.setEnemy(i,750,270,110,34,110);
	                    try{
	                    	musuh = new AndroidSprite((createImage("/spriteBabiHutan.png")), 33, 27);
	                    }catch(Exception e){

	                	}
                    	break;
                case 10 :

                    	enemy.setEnemy(i,900,310,130,39,130);
	                    try{
	                    	musuh = new AndroidSprite((createImage("/spriteBabiHutanGaruru.png")), 33, 27);
	                    }catch(Exception e){

	                	}
                    	break;
                case 11 :

                    	enemy.setEnemy(i,1050,340,150,42,150);
	                    try{
	                    	musuh = new AndroidSprite((createImage("/spriteBabiHutanHantu.png")), 33, 27);
	                    }catch(Exception e){

	                	}
                    	break;
                case 12 :

                    	enemy.setEnemy(i,1250,400,170,48,170);
	                    try{
	                    	musuh = new AndroidSprite((createImage("/spriteBabiHutanGaruruApi.png")), 33, 27);
	                    }catch(Exception e){

	                	}
                    	break;
            }
		player.setJalan();
		
		itungTurn();
	}
	
	private void loadSpriteMiniGame(int tipePet){
		// The tens digit of tipePet selects the type folder and the units digit the kind folder.
		// For example, 23 gives the path getType(2) in lower case, then "/", then getKind(3), then
		// "/".
		String tipe = getType(tipePet/10).toLowerCase();
		String kind = getKind(tipePet%10);
		String nameFile = tipe +"/"+ kind + "/";
		
		// Kind 0 takes single fixed frames 15 and 16 from its sheet. Other kinds loop two frames
		// each, holding every frame for two ticks. In both branches nagaUp and nagaDown share one
		// image.
		if(tipePet%10 == 0){
			nagaJumpFly = createImage(nameFile+"NagaKandang.png");
			nagaUp = new AndroidSprite(nagaJumpFly, getWidthMiniGame(tipePet), getHeightMiniGame(tipePet));
			nagaUp.setFrameSequence(new int[]{15});
			
			nagaDown = new AndroidSprite(nagaJumpFly, getWidthMiniGame(tipePet), getHeightMiniGame(tipePet));
			nagaDown.setFrameSequence(new int[]{16});
		}else{
		nagaJumpFly = createImage(nameFile+"NagaTerbang.png");
		nagaUp = new AndroidSprite(nagaJumpFly, getWidthMiniGame(tipePet), getHeightMiniGame(tipePet));
		nagaUp.setFrameSequence(new int[]{0,0,1,1});
		
		nagaDown = new AndroidSprite(nagaJumpFly, getWidthMiniGame(tipePet), getHeightMiniGame(tipePet));
		nagaDown.setFrameSequence(new int[]{2,2,3,3});
		}
	}
	
	private int getWidthMiniGame(int tipePet) {
		int out = 0;
		
		switch(tipePet){
			// Literals 00 to 05 are octal in Java. They equal the decimal values only because each
			// digit is below 8, so a key written as 08 would not compile.
			case 00 : out = 27;break;
			case 01 : out = 47;break;
			case 02 : out = 47;break;
			case 03 : out = 65;break;
			case 04 : out = 63;break;
			case 05 : out = 59;break;
			
			case 10 : out = 27;break;
			case 11 : out = 50;break;
			case 12 : out = 47;break;
			case 13 : out = 63;break;
			case 14 : out = 59;break;
			case 15 : out = 58;break;
			
			case 20 : out = 27;break;
			case 21 : out = 56;break;
			case 22 : out = 47;break;
			case 23 : out = 61;break;
			case 24 : out = 70;break;
			case 25 : out = 61;break;
			
			case 30 : out = 27;break;
			case 31 : out = 55;break;
			case 32 : out = 47;break;
			case 33 : out = 64;break;
			case 34 : out = 60;break;
			case 35 : out = 58;break;
			
			case 40 : out = 27;break;
			case 41 : out = 59;break;
			case 42 : out = 47;break;
			case 43 : out = 62;break;
			case 44 : out = 64;break;
			case 45 : out = 59;break;
			
			case 50 : out = 29;break;
			case 51 : out = 62;break;
			case 52 : out = 47;break;
			case 53 : out = 62;break;
			case 54 : out = 50;break;
			case 55 : out = 59;break;
			
			case 60 : out = 37;break;
			case 61 : out = 50;break;
			case 62 : out = 48;break;
			case 63 : out = 63;break;
			case 64 : out = 64;break;
			case 65 : out = 59;break;
			
			case 70 : out = 38;break;
			case 71 : out = 58;break;
			case 72 : out = 50;break;
			case 73 : out = 68;break;
			case 74 : out = 68;break;
			case 75 : out = 54;break;
			
		
		}
		
		// A tipePet with no case returns 0, so the sprite is built with a zero width.
		return out;
	}

	private int getHeightMiniGame(int tipePet) {
		int out = 0;
		switch(tipePet){
		case 00 : out = 20;break;
		case 01 : out = 49;break;
		case 02 : out = 47;break;
		case 03 : out = 45;break;
		case 04 : out = 37;break;
		case 05 : out = 38;break;
		
		case 10 : out = 20;break;
		case 11 : out = 54;break;
		case 12 : out = 47;break;
		case 13 : out = 45;break;
		case 14 : out = 44;break;
		case 15 : out = 41;break;
		
		case 20 : out = 20;break;
		case 21 : out = 57;break;
		case 22 : out = 47;break;
		case 23 : out = 45;break;
		case 24 : out = 45;break;
		case 25 : out = 44;break;

			
		case 30 : out = 25;break;
		case 31 : out = 51;break;
		case 32 : out = 47;break;
		case 33 : out = 45;break;
		case 34 : out = 45;break;
		case 35 : out = 42;break;
		
			
		case 40 : out = 23;break;
		case 41 : out = 43;break;
		case 42 : out = 51;break;
		case 43 : out = 46;break;
		case 44 : out = 47;break;
		case 45 : out = 43;break;
			
			
		case 50 : out = 23;break;
		case 51 : out = 38;break;
		case 52 : out = 46;break;
		case 53 : out = 38;break;
		case 54 : out = 36;break;
		case 55 : out = 41;break;
		
		case 60 : out = 26;break;
		case 61 : out = 37;break;
		case 62 : out = 49;break;
		case 63 : out = 43;break;
		case 64 : out = 43;break;
		case 65 : out = 40;break;
				
			
		case 70 : out = 31;break;
		case 71 : out = 39;break;
		case 72 : out = 50;break;
		case 73 : out = 43;break;
		case 74 : out = 43;break;
		case 75 : out = 40;break;
		
		
		}
		return out;
	}

	/**
	 * i and j are shared scratch fields; prepareDragonCave overwrites both, so no caller can
	 * expect them to keep a value across that call.
	 */
	/**
	 * Shared scratch fields: addWave, prepareDragonRider and addHati all overwrite these, so no
	 * value survives a call to any of them.
	 */
    /**
     * Shared loop counter for every drawing method here. Any method called from inside one of
     * these loops must not use it, or the outer loop loses its place. drawBoxBawah, called from
     * the loop in drawBawah, leaves it alone.
     */
    // shared loop counter
    /**
     * Shared counters and temporaries: several touch methods and the battle setup overwrite i, so
     * none of them may run inside another's loop over i.
     */
    /**
     * i is a field shared by the loops and by the food-menu selection, so nested uses would
     * overwrite each other.
     */
	//untuk executor kecil
	private int i=0,j=0;
	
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
			// Tilts within ±1 are a dead zone. Example: speedX=3 gives maxSpeed=6 and moves left.
			speedX=(int)data.values[0];
			if(speedX>1){
				nagaJump.maxSpeed=2*speedX;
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
				awanKecil.setRefPixelPosition(xAwan[i], yAwan[i]);
				awanKecil.setFrame(tipeAwan[i]);
				awanKecil.paint(gImage);
			}else if(tipeAwan[i]<8){
				awanSedang.setRefPixelPosition(xAwan[i], yAwan[i]);
				awanSedang.setFrame(tipeAwan[i]-5);
				awanSedang.paint(gImage);
			}else{
				awanBesar.setRefPixelPosition(xAwan[i], yAwan[i]);
				awanBesar.setFrame(tipeAwan[i]-8);
				awanBesar.paint(gImage);
			}
		}


	}

	private void drawPohonL() {
		for(i=0;i<4;i++){
			bgPohonL.setRefPixelPosition(xPohonL[i], w-80);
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
				yGunung+=nagaJump.dBg>>2;
			}
			for(i=0;i<yAwan.length;i++){
				yAwan[i]+=nagaJump.dBg>>3;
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

    private void drawJumpPlayer() {
        // the dragon is also drawn one screen width to each side so it wraps around the edges
        if (nagaJump.isFalling) {
            nagaDown.setRefPixelPosition(nagaJump.xTako, nagaJump.yTako);
            nagaDown.nextFrame();
            nagaDown.paint(gImage);
            // nextFrame runs before each of the three paints, so the dragon's animation advances
            // three frames per call, not one.
            nagaDown.setRefPixelPosition(nagaJump.xTako - 240, nagaJump.yTako);
            nagaDown.nextFrame();
            nagaDown.paint(gImage);
            nagaDown.setRefPixelPosition(nagaJump.xTako + 240, nagaJump.yTako);
            nagaDown.nextFrame();
            nagaDown.paint(gImage);
        } else {
            nagaUp.setRefPixelPosition(nagaJump.xTako, nagaJump.yTako);
            nagaUp.nextFrame();
            nagaUp.paint(gImage);
            nagaUp.setRefPixelPosition(nagaJump.xTako - 240, nagaJump.yTako);
            nagaUp.nextFrame();
            nagaUp.paint(gImage);
            nagaUp.setRefPixelPosition(nagaJump.xTako + 240, nagaJump.yTako);
            nagaUp.nextFrame();
            nagaUp.paint(gImage);
        }

        if (nagaJump.state == 1) {
            if (nagaJump.isFalling) {
                cekEndless();
            } else {
                cekUpEndless();
            }
            for (i = 0; i < coinT.length; i++) {
                if (coinT[i].isActive && coinT[i].state == 0) {
                    // A coin is taken when its point lies inside the dragon's box, edges included,
                    // at the unshifted position only. Setting its state to 1 stops the same coin
                    // being counted again on later frames.
                    if (coinT[i].x >= nagaJump.xTako && coinT[i].x <= nagaJump.xTako + nagaJump.width) {
                        if (coinT[i].y >= nagaJump.yTako && coinT[i].y <= nagaJump.yTako + nagaJump.height) {
                            nagaJump.nCoin++;
                            coinT[i].state = 1;
                            coinT[i].cIdx = 0;
                        }
                    }
                }
            }
        }
        // Shifts xTako by a full screen width once it passes -40 or 240, so -45 becomes 195 and
        // 250 becomes 10. The copies drawn at ±240 cover the seam.
        if (nagaJump.xTako < -40) {
            nagaJump.xTako += 240;
        } else if (nagaJump.xTako > 240) {
            nagaJump.xTako -= 240;
        }
    }

    private void drawBgJump() {
        // Ten 24 px tiles span the 240 px width.
        for (i = 0; i < 10; i += 1) {
            gImage.drawImage(bgJump, i * 24, 0, 0);
        }

        gImage.drawImage(bgMountain, 0, yGunung, 0);
        for (i = 0; i < 20; i += 1) {
            // The cloud type picks sheet and frame: 0 to 4 are small (frames 0 to 4), 5 to 7
            // medium (frames 0 to 2), and 8 and up large (frame type - 8). The three cloud arrays
            // need at least 20 entries.
            if (tipeAwan[i] < 5) {
                awanKecil.setRefPixelPosition(xAwan[i], yAwan[i]);
                awanKecil.setFrame(tipeAwan[i]);
                awanKecil.paint(gImage);
            } else if (tipeAwan[i] < 8) {
                awanSedang.setRefPixelPosition(xAwan[i], yAwan[i]);
                awanSedang.setFrame(tipeAwan[i] - 5);
                awanSedang.paint(gImage);
            } else {
                awanBesar.setRefPixelPosition(xAwan[i], yAwan[i]);
                awanBesar.setFrame(tipeAwan[i] - 8);
                awanBesar.paint(gImage);
            }
        }
    }

    private void drawPilot() {
        // While cDamage counts down, the dragon is drawn only on even values, which makes it
        // blink.
        if (nagaFly.cDamage % 2 == 0) {
            // States 3, 0, -8 and -4 use the falling sprite, 1, 2, -2 and -3 the rising one, and
            // -1 a still rising frame. Any other state draws nothing.
            switch (nagaFly.state) {
                case 3:
                    nagaDown.setRefPixelPosition(nagaFly.x, nagaFly.y);
                    nagaDown.nextFrame();
                    nagaDown.paint(gImage);
                    break;
                case 0:
                    nagaDown.setRefPixelPosition(nagaFly.x, nagaFly.y);
                    nagaDown.nextFrame();
                    nagaDown.paint(gImage);
                    break;
                case -8:
                    nagaDown.setRefPixelPosition(nagaFly.x, nagaFly.y);
                    nagaDown.nextFrame();
                    nagaDown.paint(gImage);
                    break;
                case -4:
                    nagaDown.setRefPixelPosition(nagaFly.x, nagaFly.y);
                    nagaDown.nextFrame();
                    nagaDown.paint(gImage);
                    break;
                case 1:
                    nagaUp.setRefPixelPosition(nagaFly.x, nagaFly.y);
                    nagaUp.nextFrame();
                    nagaUp.paint(gImage);
                    break;
                case 2:
                    nagaUp.setRefPixelPosition(nagaFly.x, nagaFly.y);
                    nagaUp.nextFrame();
                    nagaUp.paint(gImage);
                    break;
                case -2:
                    nagaUp.setRefPixelPosition(nagaFly.x, nagaFly.y);
                    nagaUp.nextFrame();
                    nagaUp.paint(gImage);
                    break;
                case -3:
                    nagaUp.setRefPixelPosition(nagaFly.x, nagaFly.y);
                    nagaUp.nextFrame();
                    nagaUp.paint(gImage);
                    break;
                case -1:
                    nagaUp.setRefPixelPosition(nagaFly.x, nagaFly.y);
                    nagaUp.setFrame(0);
                    nagaUp.paint(gImage);
                    break;
            }
        }
        if (nagaFly.cDamage > 0) {
            nagaFly.cDamage--;
        }
        // Runs after drawing, so each frame shows the state from before this update.
        nagaFly.act();
    }

    private void drawBackgroundBata() {
        // Eight 31 px bricks (248 px) run past the 240 px width, so no gap shows at the right
        // edge.
        for (i = 0; i < 8; i++) {
            gImage.drawImage(bata, i * 31, 198);
        }

        gImage.drawRect(0, 227, 240, h, 0x252525, Paint.Style.FILL);

        // Drawn after the dark fill, so the bottom brick row sits on top of it.
        for (i = 0; i < 8; i++) {
            gImage.drawImage(bataBawah, i * 31, h - 25);
        }
    }

    private void drawBawah() {
        for (i = 0; i < buttonBawah.length; i++) {
            // Five columns 48 px apart, and rows 51 px apart starting at y 260. Button 7 is in
            // column 2 of row 1, at (98, 311).
            drawBoxBawah(i, i % 5 * 48 + 2, i / 5 * 51 + 260);
        }
    }

    private void drawBoxBawah(int tipe, int x, int y) {
        if (buttonBawah[tipe].isPressed) {
            boxBawah.setFrame(1);
            boxBawah.setRefPixelPosition(x, y);
            boxBawah.paint(gImage);
        } else {
            boxBawah.setFrame(0);
            boxBawah.setRefPixelPosition(x, y);
            boxBawah.paint(gImage);
        }
        // Types 10 and up come from the extra icon sheet, frame tipe % 10, so 12 gives frame 2.
        if (buttonBawah[tipe].tipe >= 10) {
            iconTambahan.setFrame(buttonBawah[tipe].tipe % 10);
            iconTambahan.setRefPixelPosition(x + 5, y + 5);
            iconTambahan.paint(gImage);
        } else {
            iconBawah.setFrame(buttonBawah[tipe].tipe);
            iconBawah.setRefPixelPosition(x + 5, y + 5);
            iconBawah.paint(gImage);
        }
    }

    private void drawBoxTelor(int tipe, int x, int y) {
        if (buttonBawah[tipe].isPressed) {
            boxBawah.setRefPixelPosition(x, y);
            boxBawah.setFrame(1);
            boxBawah.paint(gImage);
        } else {
            boxBawah.setRefPixelPosition(x, y);
            boxBawah.setFrame(0);
            boxBawah.paint(gImage);
        }

        // Types 0 to 2 are frames of the egg sprite and 3 to 8 have their own images. Any other
        // type draws no egg.
        if (buttonBawah[tipe].tipe <= 2) {
            telor.setFrame(buttonBawah[tipe].tipe);
            telor.setRefPixelPosition(x + 8, y + 5);
            telor.paint(gImage);
        } else {
            if (buttonBawah[tipe].tipe == 3) {
                gImage.drawImage(telorBiru, x + 8, y + 5, 0);
            } else if (buttonBawah[tipe].tipe == 4) {
                gImage.drawImage(telorIjo, x + 8, y + 5, 0);
            } else if (buttonBawah[tipe].tipe == 5) {
                gImage.drawImage(telorSky, x + 8, y + 5, 0);
            } else if (buttonBawah[tipe].tipe == 6) {
                gImage.drawImage(telorBatu, x + 8, y + 5, 0);
            } else if (buttonBawah[tipe].tipe == 7) {
                gImage.drawImage(telorLight, x + 8, y + 5, 0);
            } else if (buttonBawah[tipe].tipe == 8) {
                gImage.drawImage(telorDark, x + 8, y + 5, 0);
            }
        }
        // Type 0 gets an egg picture but no label.
        switch (buttonBawah[tipe].tipe) {
            case 1:
                putih.drawString("Fire", x + 50, y + 10);
                putih.drawString("Egg", x + 50, y + 27);
                break;
            case 2:
                putih.drawString("Thunder", x + 50, y + 10);
                putih.drawString("Egg", x + 50, y + 27);
                break;
            case 3:
                putih.drawString("Water", x + 50, y + 10);
                putih.drawString("Egg", x + 50, y + 27);
                break;
            case 4:
                putih.drawString("Forest", x + 50, y + 10);
                putih.drawString("Egg", x + 50, y + 27);
                break;
            case 5:
                putih.drawString("Sky", x + 50, y + 10);
                putih.drawString("Egg", x + 50, y + 27);
                break;
            case 6:
                putih.drawString("Rock", x + 50, y + 10);
                putih.drawString("Egg", x + 50, y + 27);
                break;
            case 7:
                putih.drawString("Light", x + 50, y + 10);
                putih.drawString("Egg", x + 50, y + 27);
                break;
            case 8:
                putih.drawString("Dark", x + 50, y + 10);
                putih.drawString("Egg", x + 50, y + 27);
                break;
        }
    }

    private void drawPapan() {
        // The panel starts 8 px above the banner's bottom edge. With bannerHeight 0 it starts at
        // -8.
        int m = bannerHeight - 8;
        gImage.drawImage(menuAtas, 0, m);
        textKuningMuda.drawString(nama, 33, m + 6);
        // The last digit of tipe is the growth stage: 0 is baby, 1 or 2 is child, and 3 or more is
        // adult.
        if (pet.tipe % 10 == 0) {
            gImage.drawImage(textBaby, mw + 22, m + 6);
        } else if (pet.tipe % 10 < 3) {
            gImage.drawImage(textChild, mw + 22, m + 6);
        } else {
            gImage.drawImage(textAdult, mw + 22, m + 6);
        }
        textKuningMuda.drawStringRight("" + pet.level, w - 5, m + 6);
        elementIcon.setRefPixelPosition(3, m + 2);
        // The element icon frame is tipe / 10, except that 6 and 7 swap. For example, tipe 61
        // shows frame 7 with the child label (61 % 10 = 1).
        if (pet.tipe / 10 == 6) {
            elementIcon.setFrame(7);
        } else if (pet.tipe / 10 == 7) {
            elementIcon.setFrame(6);
        } else {
            elementIcon.setFrame(pet.tipe / 10);
        }
        elementIcon.paint(gImage);

        gImage.drawRect(0, 0, w, bannerHeight - 8, 0);

        // The flag is only ever set here; nothing in this method clears it.
        if (nUdahBeli == 0) {
            adVisible = true;
        }
    }

    private void setVisibleBannerAds(final int visible) {
        // Does nothing unless boleh is set. Views may only be changed on Android's UI thread,
        // hence runOnUiThread, and parent must be an Activity for the cast.
        if (boleh)
            ((Activity) parent).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Skips the call when the banner already has the requested View visibility
                    // value.
                    if (bannerAds.getVisibility() != visible) {
                        bannerAds.setVisibility(visible);
                    }
                }
            });
    }

    private void drawPapanBT() {
        gImage.drawImage(papanNama, mw - 135, 14, 0);
        gImage.drawImage(papanNama, mw + 55, 14, 0);
        // The host's name board is always on the left (mw - 88) and the client's on the right, so
        // the local player's side depends on isClient. The other side's DataPet must be set before
        // this draws.
        if (isClient) {
            putih.drawStringCenter(nama, mw + 92, 18);
            putih.drawStringCenter("LEVEL " + pet.level, mw + 92, 32);
            putih.drawStringCenter(dataServer.name, mw - 88, 18);
            putih.drawStringCenter("LEVEL " + dataServer.lvl, mw - 88, 32);
        } else {
            putih.drawStringCenter(nama, mw - 88, 18);
            putih.drawStringCenter("LEVEL " + pet.level, mw - 88, 32);
            putih.drawStringCenter(dataClient.name, mw + 92, 18);
            putih.drawStringCenter("LEVEL " + dataClient.lvl, mw + 92, 32);
        }
    }

    private void drawEnemy() {
        // The shadow is drawn first and from baseY, so it stays under the enemy while y moves.
        gImage.drawImage(bayBayi, enemy.x + 2 +0, enemy.baseY + 26, 0);
        // Types up to 4 use the slime frame tables and higher types the babi tables. ctr indexes
        // those tables, so it must stay within their length.
        if (enemy.tipe <= 4) {
            switch (enemy.stateAnim) {
                case 0:
                    musuh.setRefPixelPosition(enemy.x - 1 +0, enemy.y + 4);
                    musuh.setFrame(animIdleSlime[enemy.ctr]);
                    musuh.paint(gImage);
                    break;
                case 1:
                    musuh.setRefPixelPosition(enemy.x - 1 +0, enemy.y + 4);
                    musuh.setFrame(animAttackSlime[enemy.ctr]);
                    musuh.paint(gImage);
                    // Damage lands on attack frame 3 of ctr, not when the attack starts.
                    if (enemy.ctr == 3) {
                        player.setKedamage(enemy.str, 0);
                        // Rescales hp onto the pet's energy range. Multiplying before dividing
                        // keeps precision under integer division: hp 30 of 60 with maxEnergy 100
                        // gives 50. A maxHp of zero throws ArithmeticException.
                        pet.energy = player.hp * pet.maxEnergy / player.maxHp;
                    }
                    break;
                case 2:
                    musuh.setRefPixelPosition(enemy.x - 1 +0, enemy.y + 4);
                    musuh.setFrame(animDamagedSlime);
                    musuh.paint(gImage);
                    switch (enemy.stateEfek) {
                        case 0:
                            bintang.setRefPixelPosition(enemy.x +0, enemy.y);
                            bintang.nextFrame();
                            bintang.paint(gImage);
                            if (bintang.getFrame() == 2) {
                                // Set to -1 once the effect's last frame has been painted, so each
                                // hit effect plays once. No case matches -1, so later frames show
                                // only the damaged pose. The last frame is 5 for fire, 3 for light
                                // and dark, and 2 for the rest.
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 1:
                            efekApi.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekApi.nextFrame();
                            efekApi.paint(gImage);
                            if (efekApi.getFrame() == 5) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 2:
                            efekListrik.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekListrik.nextFrame();
                            efekListrik.paint(gImage);
                            if (efekListrik.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 3:
                            efekAir.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekAir.nextFrame();
                            efekAir.paint(gImage);
                            if (efekAir.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 4:
                            efekDaun.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekDaun.nextFrame();
                            efekDaun.paint(gImage);
                            if (efekDaun.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 5:
                            efekTembakanSky.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekTembakanSky.nextFrame();
                            efekTembakanSky.paint(gImage);
                            if (efekTembakanSky.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 6:
                            efekTembakanBatu.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekTembakanBatu.nextFrame();
                            efekTembakanBatu.paint(gImage);
                            if (efekTembakanBatu.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 7:
                            efekTembakanLight.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekTembakanLight.nextFrame();
                            efekTembakanLight.paint(gImage);
                            if (efekTembakanLight.getFrame() == 3) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 8:
                            efekTembakanDark.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekTembakanDark.nextFrame();
                            efekTembakanDark.paint(gImage);
                            if (efekTembakanDark.getFrame() == 3) {
                                enemy.stateEfek = -1;
                            }
                            break;
                    }
                    break;
                case 3:
                    musuh.setRefPixelPosition(enemy.x - 1, enemy.y + 4);
                    musuh.setFrame(animDamagedSlime);
                    // In state 3 the enemy is drawn only on even ctr, so it flickers.
                    if (enemy.ctr % 2 == 0) {
                        musuh.paint(gImage);
                    }
                    break;
            }
        } else {
            switch (enemy.stateAnim) {
                case 0:
                    musuh.setRefPixelPosition(enemy.x - 1 +0, enemy.y + 4);
                    musuh.setFrame(animIdleBabi[enemy.ctr]);
                    musuh.paint(gImage);
                    break;
                case 1:
                    musuh.setRefPixelPosition(enemy.x - 1 +0, enemy.y + 4);
                    musuh.setFrame(animAttackBabi[enemy.ctr]);
                    musuh.paint(gImage);
                    if (enemy.ctr == 3) {
                        player.setKedamage(enemy.str, 0);
                        pet.energy = player.hp * pet.maxEnergy / player.maxHp;
                    }
                    break;
                case 2:
                    musuh.setRefPixelPosition(enemy.x - 1 +0, enemy.y + 4);
                    musuh.setFrame(animDamagedBabi);
                    musuh.paint(gImage);
                    switch (enemy.stateEfek) {
                        case 0:
                            bintang.setRefPixelPosition(enemy.x +0, enemy.y);
                            bintang.nextFrame();
                            bintang.paint(gImage);
                            if (bintang.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 1:
                            efekApi.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekApi.nextFrame();
                            efekApi.paint(gImage);
                            if (efekApi.getFrame() == 5) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 2:
                            efekListrik.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekListrik.nextFrame();
                            efekListrik.paint(gImage);
                            if (efekListrik.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 3:
                            efekAir.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekAir.nextFrame();
                            efekAir.paint(gImage);
                            if (efekAir.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 4:
                            efekDaun.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekDaun.nextFrame();
                            efekDaun.paint(gImage);
                            if (efekDaun.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 5:
                            efekTembakanSky.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekTembakanSky.nextFrame();
                            efekTembakanSky.paint(gImage);
                            if (efekTembakanSky.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 6:
                            efekTembakanBatu.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekTembakanBatu.nextFrame();
                            efekTembakanBatu.paint(gImage);
                            if (efekTembakanBatu.getFrame() == 2) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 7:
                            efekTembakanLight.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekTembakanLight.nextFrame();
                            efekTembakanLight.paint(gImage);
                            if (efekTembakanLight.getFrame() == 3) {
                                enemy.stateEfek = -1;
                            }
                            break;
                        case 8:
                            efekTembakanDark.setRefPixelPosition(enemy.x +0, enemy.y);
                            efekTembakanDark.nextFrame();
                            efekTembakanDark.paint(gImage);
                            if (efekTembakanDark.getFrame() == 3) {
                                enemy.stateEfek = -1;
                            }
                            break;
                    }
                    break;
                case 3:
                    musuh.setRefPixelPosition(enemy.x - 1 +0, enemy.y + 4);
                    musuh.setFrame(animDamagedBabi);
                    if (enemy.ctr % 2 == 0) {
                        musuh.paint(gImage);
                    }
                    break;
            }
        }
        // The enemy advances after drawing, so the frame shown is from before this update.
        enemy.act();
    }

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

	private void drawDepanJump(){
		coin.setRefPixelPosition(0, 0);
		coin.setFrame(0);
		coin.paint(gImage);
		
		//Font depends on the time of day
		if(timePlay>=6&&timePlay<18){
			textBtn.drawString(""+nagaJump.nCoin, 20, 3);
			textBtn.drawStringCenter(""+nagaJump.yTempuh, mw, 3);
		}else{
			putih.drawString(""+nagaJump.nCoin, 20, 3);
			putih.drawStringCenter(""+nagaJump.yTempuh, mw, 3);
		}
		gImage.drawImage(btnPause, w-25, 4, 0);
	}
	
	private void drawCoinT(){
		for (i = 0; i < coinT.length; i++) {
			if(coinT[i].isActive){
				switch(coinT[i].state){
				case 0:
					coin.setRefPixelPosition(coinT[i].x, coinT[i].y);
					coin.setFrame(coinT[i].cIdx);
					coin.paint(gImage);
					break;
				case 1:
					efekCoin.setRefPixelPosition(coinT[i].x, coinT[i].y);
					efekCoin.setFrame(coinT[i].cIdx);
					efekCoin.paint(gImage);
					break;
				}
				// act() runs after drawing, so a state change shows on the next pass. State 0
				// draws the coin and state 1 draws the pickup effect.
				coinT[i].act();
			}
		}
	}
	
	private void drawDepanJetpack(){
		gImage.drawImage(barItem, 0, 6, 0);
		gImage.drawImage(potDuit, 5, 10, 0);
		// In this layout, x positions use h and y positions use w.
		gImage.drawRegion(barItem, 0, 0, 128, 30, 2, h-128, 6, 0);
		putih.drawString(""+nagaFly.coin, 32, 18);
		
		//Life slots
		for (i = 0; i < 3; i++) {
			gImage.drawImage(slotHati, mh-30+i*20, 8, 0);
			if(i<nagaFly.life){
				hati.setRefPixelPosition(mh-29+i*20, 9);
				hati.setFrame(0);
				hati.paint(gImage);
			}
		}
		putih.drawStringRight("DISTANCE:", h-2, 6);
		putih.drawStringRight(nagaFly.distance+" M", h-2, 23);
		gImage.drawImage(btnPause, h-30, w-30, 0);
	}
	
	/**
	 * Species whose id ends in 0 cost 150 to cure; every other species costs 500.
	 */
	private int cureIll(){
		return (pet.tipe%10==0)?150:500;
	}
	
	/**
	 * Species ids are grouped in tens: the tens digit is the element index used by getType, and
	 * the units digit 0 to 5 picks the species within that element. For example, 23 gives TIDEON,
	 * a WATER species. Ids outside the table return an empty string.
	 */
	private String getSpecies(int tipe) {
		String ket = "";

		switch (tipe) {
			case 0:
				ket = "FIREGON";
				break;
			case 1:
				ket = "FLAMEGON";
				break;
			case 2:
				ket = "OGREON";
				break;
			case 3:
				ket = "BLAZEON";
				break;
			case 4:
				ket = "ISMENION";
				break;
			case 5:
				ket = "LIZARDON";
				break;

			case 10:
				ket = "LIGHTNON";
				break;
			case 11:
				ket = "THUNDRON";
				break;
			case 12:
				ket = "GOBLION";
				break;
			case 13:
				ket = "BRATTLEON";
				break;
			case 14:
				ket = "PYTHON";
				break;
			case 15:
				ket = "BOLTON";
				break;

			case 20:
				ket = "WATERON";
				break;
			case 21:
				ket = "OCEON";
				break;
			case 22:
				ket = "KAPPAEON";
				break;
			case 23:
				ket = "TIDEON";
				break;
			case 24:
				ket = "HYDRON";
				break;
			case 25:
				ket = "FORDON";
				break;

			case 30:
				ket = "FORESTON";
				break;
			case 31:
				ket = "LEAFON";
				break;
			case 32:
				ket = "PIXON";
				break;
			case 33:
				ket = "WEALDON";
				break;
			case 34:
				ket = "LADON";
				break;
			case 35:
				ket = "KOMODON";
				break;

			case 40:
				ket = "SKYON";
				break;
			case 41:
				ket = "AIRON";
				break;
			case 42:
				ket = "HARPON";
				break;
			case 43:
				ket = "CIRRON";
				break;
			case 44:
				ket = "INTORTUSON";
				break;
			case 45:
				ket = "CLOUDON";
				break;

			case 50:
				ket = "ROCKON";
				break;
			case 51:
				ket = "STONEON";
				break;
			case 52:
				ket = "PEBBLON";
				break;
			case 53:
				ket = "BOULDRON";
				break;
			case 54:
				ket = "CANYON";
				break;
			case 55:
				ket = "AKIKON";
				break;

			case 60:
				ket = "LIGHTON";
				break;
			case 61:
				ket = "RAYGON";
				break;
			case 62:
				ket = "TRANGON";
				break;
			case 63:
				ket = "BRIGHTON";
				break;
			case 64:
				ket = "SHINEON";
				break;
			case 65:
				ket = "CRINGON";
				break;

			case 70:
				ket = "DARKON";
				break;
			case 71:
				ket = "PITCHON";
				break;
			case 72:
				ket = "GLAPON";
				break;
			case 73:
				ket = "HELLON";
				break;
			case 74:
				ket = "DRAKON";
				break;
			case 75:
				ket = "BLEKON";
				break;
		}

		return ket;
	}
	
	private void drawCage(int idxCage){
		// Each cage is a 150 px band, and text is clipped to y 50 to 340. For example, cage 2 with
		// yScroll 0 puts its label at 350, so it is hidden.
		textKuningMuda.drawStringMuter("AREA "+(idxCage+1), 25, idxCage*150+50+yScroll, 50, 340);
		//Lines are only drawn inside the visible scroll area
		if(idxCage*150+68+yScroll>=50&&idxCage*150+68+yScroll<=340){
			gImage.drawRect(20, idxCage*150+68+yScroll, w-40, 2, 0xffffff);
		}
		
		if(adaSlot(idxCage)){
			putih.drawStringMuter(""+sNamaBox[idxCage].toUpperCase(), mw+2, idxCage*150+90+yScroll, 50, 340);
			drawPetIdle2(nagaShowTerpaksa[idxCage], mw/2, idxCage*150+115+yScroll);
			putih.drawStringMuter("Lv. "+sLevelBox[idxCage], mw+2, idxCage*150+108+yScroll, 50, 340);
			putih.drawStringMuter(""+getSpecies(sTipeBox[idxCage]), mw+2, idxCage*150+126+yScroll, 50, 340);
			drawButton(mw-100, yScroll+(idxCage*150+144), "PLAY", 50, 340);
			drawButton(mw+14, yScroll+(idxCage*150+144), "RELEASE", 50, 340);
		}else if(udahBeli[idxCage]==1){
			putih.drawStringMuterCenter("Adopt New Dragon", mw, idxCage*150+110+yScroll, 50, 340);
			drawButton(mw-43, yScroll+(idxCage*150+144), "ADOPT", 50, 340);
		}else{
			putih.drawStringMuterCenter("Build New Area", mw, idxCage*150+110+yScroll, 50, 340);
			drawButton(mw-43, yScroll+(idxCage*150+144), "BUILD", 50, 340);
		}
		
		if(idxCage*150+191+yScroll>=50&&idxCage*150+191+yScroll<=340){
			gImage.drawRect(15, idxCage*150+191+yScroll, w-30, 2, 0xffffff);
		}
	}
	
	private void drawCages(){
		drawBoxKecil(5, 5, w-10, h-10, "SELECT DRAGON");
		for (l = 0; l < 5; l++) {
			drawCage(l);
		}
		drawButton(mw-43, h-50, "BACK");
	}
	
	/**
	 * Maps cage indexes 0 to 4 to their save slot names; any other index returns an empty string.
	 */
	private String saveString(int cageIdx) {
		String name = "";

		switch (cageIdx) {
			case 0:
				name = REC_STORE1;
				break;

			case 1:
				name = REC_STORE2;
				break;

			case 2:
				name = REC_STORE3;
				break;

			case 3:
				name = REC_STORE4;
				break;

			case 4:
				name = REC_STORE5;
				break;
		}

		return name;
	}
	
	private void drawObsCave() {
		for (i = 0; i < obsCave.length; i++) {
			if (obsCave[i].isActive) {
				//Draw Obs
				if(obsCave[i].tipe<5){
					// Ids 1 to 4 are obstacles and index obsImage from 0; ids of 5 and above are
					// coins.
					gImage.drawImage(obsImage[obsCave[i].tipe-1], obsCave[i].x, obsCave[i].y, 0);
					
					//Collision Detection
					if(naga.x+naga.width>=obsCave[i].x
						&&naga.x<obsCave[i].x){
						// Odd obstacle ids only check whether the dragon's top edge falls inside
						// the obstacle. Even ids also catch an obstacle whose top lies inside the
						// dragon.
						if (obsCave[i].tipe % 2 == 1) {
							if (naga.y >= obsCave[i].y
									&& naga.y <= obsCave[i].y
											+ obsCave[i].height && naga.regen==0) {
								naga.life--;
								// While regen is above zero, further obstacle hits cost no life.
								naga.regen=30;
							}
						} else {
							if(((naga.y<=obsCave[i].y&&naga.y+naga.height>=obsCave[i].y)||
									(naga.y>=obsCave[i].y&&naga.y<=obsCave[i].y+obsCave[i].height))
									&&naga.regen==0){
								naga.life--;
								naga.regen=30;
							}
						}
					}
					
				}else{
					//Draw Coin
					coin.setRefPixelPosition(obsCave[i].x, obsCave[i].y);
					coin.paint(gImage);
					
					//Collision Detection
					if(naga.x+naga.width>=obsCave[i].x
							&&naga.x<obsCave[i].x
							&&naga.y<=obsCave[i].y
							&&naga.y+naga.height>=obsCave[i].y){
						naga.coin++;
						obsCave[i].isActive=false;
					}
				}
				// The obstacle moves left after drawing and testing, so a hit is checked at the
				// position that was drawn. It is dropped once its right edge passes x = 0.
				obsCave[i].x-=naga.vx;
				if(obsCave[i].x+obsCave[i].width<=0){
					obsCave[i].isActive=false;
				}
			}
		}
		// Advanced once per pass, so all coins share one animation frame.
		coin.nextFrame();
	}
	
	private String getType(int tipe) {
		String ket = "";

		switch (tipe) {
			case 0:
				ket = "FIRE";
				break;

			case 1:
				ket = "THUNDER";
				break;

			case 2:
				ket = "WATER";
				break;

			case 3:
				ket = "FOREST";
				break;

			case 4:
				ket = "SKY";
				break;

			case 5:
				ket = "ROCK";
				break;

			case 6:
				ket = "LIGHT";
				break;

			case 7:
				ket = "DARK";
				break;
		}

		return ket;
	}
	
	private void drawPetPhoto() {
		if (onBayangan) {
			// The shadow is centred under the pet and raised (sizePet+1)*7 px from its bottom
			// edge, for example 21 px at size 2.
			gImage.drawImage(bayToDraw, petDisplay.x+petToDraw.getWidth()/2-bayToDraw.getWidth()/2,
					petDisplay.y+petToDraw.getHeight()-((sizePet+1)*7), 0);
		}

		// Only sizes 0 to 2 draw the pet.
		switch (sizePet) {
			case 0:
				petToDrawS.setRefPixelPosition(petDisplay.x, petDisplay.y);
				petToDrawS.paint(gImage);
				break;

			case 1:
				petToDrawS.setRefPixelPosition(petDisplay.x, petDisplay.y);
				petToDrawS.paint(gImage);
				break;

			case 2:
				petToDrawS.setRefPixelPosition(petDisplay.x, petDisplay.y);
				petToDrawS.paint(gImage);
				break;
		}
	}
	
	private void drawButton2Photo() {
		drawButtonEditPhoto();

		switch (touchEdit()) {
			case 0: //Save photo
				// The photo and pet are drawn into gImage before the file is written.
				gImage.drawImage(photo, 0, 0, 0);
				drawPetPhoto();
				now.setTime(new Date(System.currentTimeMillis()));
				thn = now.get(Calendar.YEAR);
				bln = (now.get(Calendar.MONTH) + 1);
				tgl = now.get(Calendar.DATE);
				jam = now.get(Calendar.HOUR_OF_DAY);
				menit = now.get(Calendar.MINUTE);
				detik = now.get(Calendar.SECOND);
				lokasiSave = camera.savePhoto(petToDraw, bayToDraw,
						"OPD_" + nama + ctP + "_" + thn + bln + tgl + jam + menit
								+ detik, petDisplay.x, petDisplay.y, petDisplay.x+petToDraw.getWidth()/2-bayToDraw.getWidth()/2,
								petDisplay.y+petToDraw.getHeight()-((sizePet+1)*7), onBayangan);
				// ctP increases after each save, so names from one run differ even when the time
				// parts match.
				ctP++;
				transisiState = 4;
				break;

			case 1:
				transisiState = 3;
				break;

			case 2: // Bayangan
				onBayangan = !onBayangan;
				break;

			case 3: //Action
				stateActPet++;

				// Species ending in 0 cycle through actions 0 to 5; the others also reach 6 and 7,
				// which come from the jump and fly sheet.
				if (pet.tipe % 10 == 0) {
					if (stateActPet > 5) {
						stateActPet = 0;
					}
				} else {
					if (stateActPet > 7) {
						stateActPet = 0;
					}
				}

				// selectImage has to run before resizing, because scaling starts from the frame it
				// cuts out.
				if (sizePet == 0) {
					selectImage();
					petToDrawS = new AndroidSprite(petToDraw, petToDraw.getWidth(),
							petToDraw.getHeight());
				} else if (sizePet == 1) {
					selectImage();
					petToDraw = resizer.doubleImage(petToDraw,
							gImage);
					petToDrawS = new AndroidSprite(petToDraw, petToDraw.getWidth(),
							petToDraw.getHeight());
				} else if (sizePet == 2) {
					selectImage();
					petToDraw = resizer.tripleImage(petToDraw,
							gImage);
					petToDrawS = new AndroidSprite(petToDraw, petToDraw.getWidth(),
							petToDraw.getHeight());
				}

				break;

			case 4: // HUGE
				sizePet++;

				// Size cycles 0, 1, 2, 0. Each step up moves the origin back by half the pet size,
				// and the wrap adds both halves back. For example, with width 40: -20, -20, then
				// +40.
				if (sizePet >= 3) {
					sizePet = 0;
					petDisplay.x += pet.width;
					petDisplay.y += pet.height;
				} else {
					petDisplay.x -= (pet.width / 2);
					petDisplay.y -= (pet.height / 2);
				}

				if (sizePet == 0) {
					if(pet.tipe%10==0)
						bayToDraw=bayBayi;
					else
						bayToDraw=bayangan;
					selectImage();
					petToDrawS = new AndroidSprite(petToDraw, petToDraw.getWidth(),
							petToDraw.getHeight());
				} else if (sizePet == 1) {
					selectImage();
					petToDraw = resizer.doubleImage(petToDraw,
							gImage);
					bayToDraw = resizer.doubleImage(((pet.tipe%10==0)
							?bayBayi:bayangan), gImage);
					petToDrawS = new AndroidSprite(petToDraw, petToDraw.getWidth(),
							petToDraw.getHeight());
				} else if (sizePet == 2) {
					selectImage();
					petToDraw = resizer.tripleImage(petToDraw,
							gImage);
					bayToDraw = resizer.tripleImage(((pet.tipe%10==0)
							?bayBayi:bayangan), gImage);
					petToDrawS = new AndroidSprite(petToDraw, petToDraw.getWidth(),
							petToDraw.getHeight());
				}

				break;
		}
	}
	/**
	 * transform is not used. The region is copied into a new RGB565 image.
	 */
	public Image createImage(Image image, int x, int y, int width, int height, int transform) {
		Bitmap dest = Bitmap.createBitmap(((AndroidImage)image).bitmap, x, y, width, height);
		return new AndroidImage(dest,Graphics.ImageFormat.RGB565);
	}
	/**
	 * The source x is a multiple of the frame width, so each case picks a column of the sheet.
	 */
	private void selectImage(){
		switch (stateActPet) {
		case 0:
			petToDraw=createImage(
					iBayiPetNaga, 0, 0, bayiIdle.getWidth(), bayiIdle.getHeight(), 0);
			break;
		case 1:
			petToDraw=createImage(
					iBayiPetNaga, bayiHappy.getWidth()*3, 0, bayiHappy.getWidth(), bayiHappy.getHeight(), 0);
			break;
		case 2:
			if(pet.tipe==13||pet.tipe==14){
				petToDraw=createImage(
						iBayiPetNaga, 0, 0, bayiJalan.getWidth(), bayiJalan.getHeight(), 0);
			}else
			petToDraw=createImage(
					iBayiPetNaga, bayiJalan.getWidth()*12, 0, bayiJalan.getWidth(), bayiJalan.getHeight(), 0);
			break;
		case 3:
			if(pet.tipe%10==0){
				petToDraw=createImage(
						iBayiPetNaga, bayiTidur.getWidth()*6, 0, bayiTidur.getWidth(), bayiTidur.getHeight(), 0);
			}else{
				petToDraw=createImage(
						iBayiPetNaga, bayiTidur.getWidth()*9, 0, bayiTidur.getWidth(), bayiTidur.getHeight(), 0);
			}
			break;
		case 4:
			if(pet.tipe%10==0||pet.tipe==11){
				petToDraw=createImage(
						iBayiBattleNaga, bayiDamaged.getWidth()*6, 0, bayiDamaged.getWidth(), bayiDamaged.getHeight(), 0);
			}else{
				petToDraw=createImage(
						iBayiBattleNaga, bayiDamaged.getWidth()*9, 0, bayiDamaged.getWidth(), bayiDamaged.getHeight(), 0);
			}
			break;
		case 5:
			if(pet.tipe%10==0){
				petToDraw=createImage(
						iBayiPetNaga, bayiSakit.getWidth()*9, 0, bayiSakit.getWidth(), bayiSakit.getHeight(), 0);
			}else{
				petToDraw=createImage(
						iBayiPetNaga, bayiSakit.getWidth()*6, 0, bayiSakit.getWidth(), bayiSakit.getHeight(), 0);
			}
			break;
		case 6:
			petToDraw=createImage(
					nagaJumpFly, nagaUp.getWidth(), 0, nagaUp.getWidth(), nagaUp.getHeight(), 0);
			break;
		case 7:
			petToDraw=createImage(
					nagaJumpFly, nagaDown.getWidth()*2, 0, nagaDown.getWidth(), nagaDown.getHeight(), 0);
			break;
		}
	}
	private void drawBoxDaging(int i,int xx,int yy,boolean isProsesAnim){
		if(isProsesAnim){
			boxBawah.setFrame(1);
			boxBawah.setRefPixelPosition(xx-2, yy);
			boxBawah.paint(gImage);	
		}else{
			boxBawah.setFrame(0);
			boxBawah.setRefPixelPosition(xx-2, yy);
			boxBawah.paint(gImage);
		}
		
		iconBawah.setFrame(0);
		iconBawah.setRefPixelPosition(xx+3, yy+5);
		iconBawah.paint(gImage);
		
		// Size 3 draws frame 3 and then frame 2 beside it, 8 px to the right.
		if(i==3){
			sizeMeat.setFrame(i);
			sizeMeat.setRefPixelPosition(xx+24, yy+4);
			sizeMeat.paint(gImage);	
			
			sizeMeat.setFrame(i-1);
			sizeMeat.setRefPixelPosition(xx+32, yy+4);
			sizeMeat.paint(gImage);
		}else{
			sizeMeat.setFrame(i);
			sizeMeat.setRefPixelPosition(xx+32, yy+4);
			sizeMeat.paint(gImage);	
		}
		
		switch(i){
		case 0:
			textKuningMuda.drawString("MEAT (S)", xx+49, yy-5);
			gImage.drawRect(xx+47, yy+10, 95, 2, 0xffffff);
			putih.drawString("45 Gold", xx+49, yy+13);
			putih.drawString("110 Energy", xx+49, yy+30);
			break;
		case 1:
			textKuningMuda.drawString("MEAT (M)", xx+49, yy-5);
			gImage.drawRect(xx+47, yy+10, 95, 2, 0xffffff);
			putih.drawString("360 Gold", xx+49, yy+13);
			putih.drawString("550 Energy", xx+49, yy+30);
			break;
		case 2:
			textKuningMuda.drawString("MEAT (L)", xx+49, yy-5);
			gImage.drawRect(xx+47, yy+10, 95, 2, 0xffffff);
			putih.drawString("1800 Gold", xx+49, yy+13);
			putih.drawString("2200 Energy", xx+49, yy+30);
			break;
		case 3:
			textKuningMuda.drawString("MEAT (XL)", xx+49, yy-5);
			gImage.drawRect(xx+47, yy+10, 95, 2, 0xffffff);
			putih.drawString("13500 Gold", xx+49, yy+13);
			putih.drawString("11000 Energy", xx+49, yy+30);
			break;
		}
		
	}

    private void drawBox(int x, int y, int width, int height) {
        // ***** AD POSITION TRACKING *****
        if (y < bannerHeight) adVisible = false;
        // main border
        gImage.drawRect(x + 3, y + 3, width - 6, height - 6, 0x252525);
        // The four frames are the corners, each placed 20 px in from the far edges. The straight
        // edges below run from +20 to -20, so they meet the corners. A 200 px box at x=10 has its
        // right corner at 190 and its top line spanning 30 to 190.
        popUpBox.setFrame(0);
        popUpBox.setRefPixelPosition(x, y);
        popUpBox.paint(gImage);
        popUpBox.setFrame(1);
        popUpBox.setRefPixelPosition(x + width - 20, y);
        popUpBox.paint(gImage);
        popUpBox.setFrame(2);
        popUpBox.setRefPixelPosition(x, y + height - 20);
        popUpBox.paint(gImage);
        popUpBox.setFrame(3);
        popUpBox.setRefPixelPosition(x + width - 20, y + height - 20);
        popUpBox.paint(gImage);

        // border
        gImage.drawLine(x + 20, y, x + width - 20, y, 0x252525);
        gImage.drawLine(x, y + 20, x, y + height - 20, 0x252525);
        gImage.drawLine(x + 20, y + height - 1, x + width - 20, y + height - 1, 0x252525);
        gImage.drawLine(x + width - 1, y + 20, x + width - 1, y + height - 20, 0x252525);
        // border 1
        gImage.drawLine(x + 20, y + 1, x + width - 20, y + 1, 0xe6e6e6);
        gImage.drawLine(x + 1, y + 20, x + 1, y + height - 20, 0xe6e6e6);
        gImage.drawLine(x + 20, y + height - 4, x + width - 20, y + height - 4, 0xe6e6e6);
        gImage.drawLine(x + width - 2, y + 20, x + width - 2, y + height - 20, 0xe6e6e6);
        // border 2
        gImage.drawLine(x + 20, y + 2, x + width - 20, y + 2, 0xb3b3b3);
        gImage.drawLine(x + 2, y + 20, x + 2, y + height - 20, 0xb3b3b3);
        gImage.drawLine(x + 20, y + height - 3, x + width - 20, y + height - 3, 0xb3b3b3);
        gImage.drawLine(x + width - 3, y + 20, x + width - 3, y + height - 20, 0xb3b3b3);
        // border 3
        gImage.drawLine(x + 20, y + 3, x + width - 20, y + 3, 0x696969);
        gImage.drawLine(x + 3, y + 20, x + 3, y + height - 20, 0x696969);
        gImage.drawLine(x + 20, y + height - 2, x + width - 20, y + height - 2, 0x696969);
        gImage.drawLine(x + width - 4, y + 20, x + width - 4, y + height - 20, 0x696969);
    }

    private void drawBoxKecil(int x, int y, int width, int height) {
        drawBox(x, y, width, height);
    }

    private void drawBoxPausedKecil(int x, int y, int width, int height) {
        drawBoxPaused(x, y, width, height);
    }

    /**
     * This matches drawBox line for line but paints onto gPaused. Keep the two in step.
     */
    private void drawBoxPaused(int x, int y, int width, int height) {
        // ***** AD POSITION TRACKING *****
        if (y < bannerHeight) adVisible = false;
        // main border
        gPaused.drawRect(x + 3, y + 3, width - 6, height - 6, 0x252525);
        popUpBox.setFrame(0);
        popUpBox.setRefPixelPosition(x, y);
        popUpBox.paint(gPaused);
        popUpBox.setFrame(1);
        popUpBox.setRefPixelPosition(x + width - 20, y);
        popUpBox.paint(gPaused);
        popUpBox.setFrame(2);
        popUpBox.setRefPixelPosition(x, y + height - 20);
        popUpBox.paint(gPaused);
        popUpBox.setFrame(3);
        popUpBox.setRefPixelPosition(x + width - 20, y + height - 20);
        popUpBox.paint(gPaused);

        // border
        gPaused.drawLine(x + 20, y, x + width - 20, y, 0x252525);
        gPaused.drawLine(x, y + 20, x, y + height - 20, 0x252525);
        gPaused.drawLine(x + 20, y + height - 1, x + width - 20, y + height - 1, 0x252525);
        gPaused.drawLine(x + width - 1, y + 20, x + width - 1, y + height - 20, 0x252525);
        // border 1
        gPaused.drawLine(x + 20, y + 1, x + width - 20, y + 1, 0xe6e6e6);
        gPaused.drawLine(x + 1, y + 20, x + 1, y + height - 20, 0xe6e6e6);
        gPaused.drawLine(x + 20, y + height - 4, x + width - 20, y + height - 4, 0xe6e6e6);
        gPaused.drawLine(x + width - 2, y + 20, x + width - 2, y + height - 20, 0xe6e6e6);
        // border 2
        gPaused.drawLine(x + 20, y + 2, x + width - 20, y + 2, 0xb3b3b3);
        gPaused.drawLine(x + 2, y + 20, x + 2, y + height - 20, 0xb3b3b3);
        gPaused.drawLine(x + 20, y + height - 3, x + width - 20, y + height - 3, 0xb3b3b3);
        gPaused.drawLine(x + width - 3, y + 20, x + width - 3, y + height - 20, 0xb3b3b3);
        // border 3
        gPaused.drawLine(x + 20, y + 3, x + width - 20, y + 3, 0x696969);
        gPaused.drawLine(x + 3, y + 20, x + 3, y + height - 20, 0x696969);
        gPaused.drawLine(x + 20, y + height - 2, x + width - 20, y + height - 2, 0x696969);
        gPaused.drawLine(x + width - 4, y + 20, x + width - 4, y + height - 20, 0x696969);
    }

    // box standar one
    private void drawBox(int x, int y, int width, int height, String[] judul, String btn) {
        drawBoxKecil(x, y, width, height);
        // The shared field i is the loop counter here, so nothing called inside this loop may loop
        // on i itself.
        for (i = 0; i < judul.length; i++) {
            // Centres the title block on y. For example, 3 lines with y=100 gives 17*3/2=25
            // (integer division), so the lines sit at 125, 142 and 159.
            textBtn.drawStringCenter(judul[i], width / 2 + x, i * 17 + y + judul.length * 17 / 2);
        }
        drawButton(width / 2 + x - 43, y + height - 60, btn);
    }

    // box loader
    private void drawBoxLoad(int x, int y, int width, int height, String[] judul, String btn, String btn2) {
        drawBoxKecil(x, y, width, height);
        for (i = 0; i < judul.length; i++) {
            textBtn.drawStringCenter(judul[i], width / 2 + x, y - 17 + i * 17 + judul.length * 17 / 2);
        }
        drawButton(width / 2 + x - 43, y + height - 92, btn);
        drawButton(width / 2 + x - 43, y + height - 50, btn2);
    }

    // new popup box
    private void drawBox(int x, int y, int width, int height, String judul, String[] isi) {
        // rgbBack is drawn full screen before the box, using w as its scan length, so it must hold
        // at least w*h pixels.
        gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBox(x, y, width, height);
        textJdl.drawStringCenter(judul, width / 2 + x, y + 15);
        gImage.drawRect(x + 15, y + 35, width - 30, 2, 0xffffff);
        for (i = 0; i < isi.length; i++) {
            // Two lines or fewer are centred. Longer text is left-aligned 20 px inside the box.
            if (isi.length < 3) {
                putih.drawStringCenter(isi[i], width / 2 + x, y + 45 + i * 17);
            } else {
                putih.drawString(isi[i], x + 20, y + 45 + i * 17);
            }
        }
    }

    // new popup box
    private void drawBoxPaused(int x, int y, int width, int height, String judul, String[] isi) {
        gPaused.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBoxPaused(x, y, width, height, judul);
        for (i = 0; i < isi.length; i++) {
            if (isi.length < 3) {
                putihPaused.drawStringCenter(isi[i], width / 2 + x, y + 45 + i * 17);
            } else {
                // In the paused version, long text is indented 40 px instead of 20.
                putihPaused.drawString(isi[i], x + 40, y + 45 + i * 17);
            }
        }
    }

    // new popup box
    private void drawBoxL(int x, int y, int width, int height, String judul, String[] isi) {
        gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBox(x, y, width, height);
        textJdl.drawStringCenter(judul, width / 2 + x, y + 15);
        gImage.drawRect(x + 15, y + 35, width - 30, 2, 0xffffff);
        for (i = 0; i < isi.length; i++) {
            putih.drawString(isi[i], x + 20, y + 45 + i * 17);
        }
    }

    // muter text
    private void drawBoxKecil(int x, int y, int width, int height, String judul, ScrollingText[] isi) {
        gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBoxKecil(x, y, width, height);
        textJdl.drawStringCenter(judul, width / 2 + x, y + 10);
        gImage.drawRect(x + 10, y + 30, width - 20, 2, 0xffffff);
        putih.drawMuter(isi, y + 35, y + height - 60, false);
        if (textBeScrolled(x, y, width, height, y + 35, y + height - 40, isi)) {
            ScrollingText.isHold = true;
        } else {
            ScrollingText.isHold = false;
        }
    }


    
    private void drawBoxKecil(int x, int y, int width, int height, String judul, String[] isi) {
        gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBoxKecil(x, y, width, height);
        textJdl.drawStringCenter(judul, width / 2 + x, y + 10);
        gImage.drawRect(x + 10, y + 30, width - 20, 2, 0xffffff);
        for (i = 0; i < isi.length; i++) {
            if (isi.length < 3) {
                putih.drawStringCenter(isi[i], width / 2 + x, y + 40 + i * 17);
            } else {
                putih.drawString(isi[i], x + 20, y + 40 + i * 17);
            }
        }
    }

    private void drawBoxKecil(int x, int y, int width, int height, String judul, ScrollingText[] isi, String btn) {
        drawBoxKecil(x, y, width, height, judul, isi);
        // The button is centred on mw, not on the box. The box must therefore be centred on mw for
        // the button to appear inside it and to match touchNotifKecil.
        drawButton(mw - 43, y + height - 45, btn);
    }

    private void drawBoxKecil(int x, int y, int width, int height, String judul, String[] isi, String btn) {
        drawBoxKecil(x, y, width, height, judul, isi);
        drawButton(mw - 43, y + height - 45, btn);
    }

    private void drawBoxKecil(int x, int y, int width, int height, String judul, String btn) {
        drawBoxKecil(x, y, width, height, judul);
        drawButton(mw - 43, y + height - 45, btn);
    }

    private boolean touchNotifKecil(int y, int height) {
        // This tests the released point, so it fires once on lift. The hit area is mw±43 wide and
        // 38 px tall, ending 7 px above the box bottom.
        if (xReleased >= mw - 43 && xReleased <= mw + 43 && yReleased >= y + height - 45 && yReleased <= y + height - 7) {
            return true;
        }
        return false;
    }

    /**
     * For Integer.MIN_VALUE the negation overflows and the result stays negative.
     */
    private int abs(int x) {
        if (x < 0) {
            return x * -1;
        }
        return x;
    }

    // drags the lines by the touch movement and wraps lines that leave the visible range
    private boolean textBeScrolled(int x, int y, int w, int h, int batesAtas, int batesBawah, ScrollingText[] isi) {
        if (startX >= x && startX <= x + w && startY >= y && startY <= y + h) {
            // Drags of 5 px or less are ignored, so a tap does not nudge the text.
            if (abs(yPressed - startY) > 5) {
                for (i = 0; i < isi.length; i++) {
                    isi[i].geser(yPressed - startY);
                    if (yPressed - startY < 0) {
                        // The lines wrap around as a loop of length*17+85 px. For example, with 10
                        // lines a line that rises past batesAtas-170 jumps down 255 px.
                        if (isi[i].y + 15 < batesAtas - isi.length * 17) {
                            isi[i].y += isi.length * 17 + 85;
                        }
                    }
                    if (yPressed - startY > 0) {
                        if (isi[i].y > isi.length * 17 + batesBawah - 85) {
                            isi[i].y -= isi.length * 17 + 85;
                        }
                    }
                }
                // Moving the anchor to the current point makes the next frame shift only by the
                // new movement, not by the total drag.
                startY = yPressed;
            }

            return true;
        }
        return false;
    }

   
    private void drawBoxPortrait(int x, int y, int width, int height, String judul, String[] isi) {
        gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBoxKecil(x, y, width, height);
        textJdl.drawStringCenter(judul, width / 2 + x, y + 10);
        gImage.drawRect(x + 25, y + 30, width - 50, 2, 0xffffff);
        for (i = 0; i < isi.length; i++) {
            putih.drawStringCenter(isi[i], width / 2 + x, y + 40 + i * 17);
        }
    }

    private void drawBoxPortraitPaused(int x, int y, int width, int height, String judul, String[] isi) {
        drawBoxPausedKecil(x, y, width, height);
        textJdlPaused.drawStringCenter(judul, width / 2 + x, y + 10);
        gPaused.drawRect(x + 45, y + 30, width - 90, 2, 0x000000);
        for (i = 0; i < isi.length; i++) {
            textPaused.drawStringCenter(isi[i], width / 2 + x, y + 40 + i * 17);
        }
    }

    // muter text
    private void drawBoxCre(int x, int y, int width, int height, String judul, ScrollingText[] isi) {
        gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBox(x, y, width, height);
        textKuningMuda.drawStringCenter(judul, width / 2 + x, y + 15);
        gImage.drawRect(x + 5, y + 30, width - 10, 2, 0xffffff);
        putih.drawMuter(isi, y + 45, y + height - 60, true);
        if (textBeScrolled(x, y, width, height, y + 45, y + height - 60, isi)) {
            ScrollingText.isHold = true;
        } else {
            ScrollingText.isHold = false;
        }
    }

    private void drawBox(int x, int y, int width, int height, String judul, String[] isi, String btn) {
        gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBox(x, y, width, height, judul, isi);
        drawButton(mw - 43, y + height - 60, btn);
    }

    private void drawBoxL(int x, int y, int width, int height, String judul, String[] isi, String btn) {
        gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBoxL(x, y, width, height, judul, isi);
        drawButton(mw - 43, y + height - 60, btn);
    }

    private boolean touchBoxNotif(int x, int y, int width, int height, boolean scrolling) {
        // This tests the pressed point, so it is true for as long as the finger stays on the
        // button. The hit area is mw±50 and 40 px tall.
        if ((scrolling && xPressed >= mw - 50 && xPressed <= mw + 50 && yPressed >= y + height - 60 && yPressed <= y + height - 20)
                || !scrolling && xPressed >= mw - 50 && xPressed <= mw + 50 && yPressed >= y + height - 60 && yPressed <= y + height - 20) {
            return true;
        }
        return false;
    }

    private void drawBoxPortrait(int x, int y, int width, int height, String judul, String[] isi, String btn) {
        gImage.drawRGB(rgbBack, 0, h, 0, 0, h, w, true);
        drawBoxPortrait(x, y, width, height, judul, isi);
        drawButton(mw - 43, y + height - 60, btn);
    }

    private void drawBoxPortraitPaused(int x, int y, int width, int height, String judul, String[] isi, String btn) {
        drawBoxPortraitPaused(x, y, width, height, judul, isi);
        drawButtonPaused(mw - 43, y + height - 60, btn);
    }

    private void drawBox(int x, int y, int width, int height, String judul) {
        gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBox(x, y, width, height);
        textJdl.drawStringCenter(judul, width / 2 + x, y + 35);
        gImage.drawRect(x + 45, y + 55, width - 90, 2, 0xffffff);
    }

    private void drawBoxKecil(int x, int y, int width, int height, String judul) {
        gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
        drawBoxKecil(x, y, width, height);
        textJdl.drawStringCenter(judul, width / 2 + x, y + 10);
        gImage.drawRect(x + 10, y + 30, width - 20, 2, 0xffffff);
    }

    private void drawBoxPaused(int x, int y, int width, int height, String judul) {
        drawBoxPaused(x, y, width, height);
        textJdlPaused.drawStringCenter(judul, width / 2 + x, y + 15);
        gPaused.drawRect(x + 25, y + 35, width - 50, 2, 0xffffff);
    }
    
    /**
     * judul must hold at least two entries, and only the first two are drawn.
     */
    private void drawBoxKecil(int x, int y, int width, int height, String[] judul, String efek1, String efek2) {
        drawBoxKecil(x, y, width, height);
        textJdl.drawStringCenter(judul[0], width / 2 + x, y + 10);
        textJdl.drawStringCenter(judul[1], width / 2 + x, y + 30);
        gImage.drawRect(x + 10, y + 50, width - 20, 2, 0x000000);
        textBtn.drawStringCenter(efek1, width / 2 + x, y + 65);
        textBtn.drawStringCenter(efek2, width / 2 + x, y + 82);
        drawButton(width / 2 + x - 43, y + height - 50, "PLAY");
    }

    // button function
    private void drawButton(int x, int y, String isi) {
        // The sprite sits 11 px left of x and the label is centred at x+43. Callers pass centre-43
        // so the button is centred on the point they mean. The pressed frame shows while the touch
        // is inside the 105×40 hit area.
        button.setRefPixelPosition(x - 11, y);
        if (xPressed >= x - 11 && xPressed <= x + 94 && yPressed >= y && yPressed <= y + 40) {
            button.setFrame(1);
        } else {
            button.setFrame(0);
        }
        button.paint(gImage);
        textKuningMuda.drawStringCenter(isi, x + 43, y + 14);
    }

    // scrol button function
    private void drawButton(int x, int y, String isi, int batasAtas, int batasBawah) {
        // The button is skipped entirely unless some part of it lies between batasAtas and
        // batasBawah. Painting is clipped to that band.
        if (button.getHeight() + y > batasAtas && y < batasBawah) {
            button.setRefPixelPosition(x - 11, y);
            if (xPressed >= x - 11 && xPressed <= x + 94 && yPressed >= y && yPressed <= y + 40) {
                button.setFrame(1);
            } else {
                button.setFrame(0);
            }
            button.paint(gImage, batasAtas, batasBawah);
            // drawStringMuter takes a left x, so half the measured text length is subtracted to
            // centre the label.
            textKuningMuda.drawStringMuter(isi, x + 43 - textKuningMuda.countLength(isi) / 2, y + 14, batasAtas, batasBawah);
        }
    }

    // button function
    private void drawButtonPaused(int x, int y, String isi) {
        button.setRefPixelPosition(x - 11, y);
        // The hit area here reaches x+97, 3 px wider than in the other button methods.
        if (xPressed >= x - 11 && xPressed <= x + 97 && yPressed >= y && yPressed <= y + 40) {
            button.setFrame(1);
        } else {
            button.setFrame(0);
        }
        button.paint(gPaused);
        textKuningMudaPaused.drawStringCenter(isi, x + 43, y + 14);
    }

    // button function
    private void drawButtonPaused(int x, int y, String[] isi) {
        button.setRefPixelPosition(x - 11, y);
        if (xPressed >= x - 11 && xPressed <= x + 94 && yPressed >= y && yPressed <= y + 40) {
            button.setFrame(1);
        } else {
            button.setFrame(0);
        }
        button.paint(gPaused);
        textKuningMudaPaused.drawStringCenter(isi[0], x + 43, y + 7);
        textKuningMudaPaused.drawStringCenter(isi[1], x + 43, y + 22);
    }

    // button function
    private void drawButton(int x, int y, String[] isi) {
        button.setRefPixelPosition(x - 11, y);
        if (xPressed >= x - 11 && xPressed <= x + 94 && yPressed >= y && yPressed <= y + 40) {
            button.setFrame(1);
        } else {
            button.setFrame(0);
        }
        button.paint(gImage);
        // A one-line label is vertically centred at y+14. Otherwise only the first two lines are
        // drawn, at y+7 and y+22. An empty array throws.
        if (isi.length == 1) {
            textKuningMuda.drawStringCenter(isi[0], x + 43, y + 14);
        } else {
            textKuningMuda.drawStringCenter(isi[0], x + 43, y + 7);
            textKuningMuda.drawStringCenter(isi[1], x + 43, y + 22);
        }
    }

    private void drawConfiBox(int x, int y, int width, int height, String judul, String[] isi, String choice1, String choice2) {
        drawBox(x, y, width, height, judul, isi);
        // The two buttons are centred at one quarter and three quarters of the width. A 400 px box
        // at x=0 puts them at 100 and 300.
        drawButton(width / 4 + x - 43, y + height - 60, choice1);
        drawButton(width * 3 / 4 + x - 43, y + height - 60, choice2);
    }

    private void drawConfiBoxPaused(int x, int y, int width, int height, String judul, String[] isi, String choice1, String choice2) {
        drawBoxPaused(x, y, width, height, judul, isi);
        drawButtonPaused(width / 4 + x - 43, y + height - 60, choice1);
        drawButtonPaused(width * 3 / 4 + x - 43, y + height - 60, choice2);
    }

    private void drawConfiBoxKecil(int x, int y, int width, int height, String judul, String[] isi, String btn, String btn2) {
        drawBoxKecil(x, y, width, height, judul, isi);
        drawButton(width / 4 + x - 43, y + height - 38, btn);
        drawButton(width * 3 / 4 + x - 43, y + height - 38, btn2);
    }

    private void drawConfiBoxKecil(int x, int y, int width, int height, String judul, String[] isi, String[] btn, String btn2) {
        drawBoxKecil(x, y, width, height, judul, isi);
        drawButton(width / 4 + x - 43, y + height - 38, btn);
        drawButton(width * 3 / 4 + x - 43, y + height - 38, btn2);
    }
 
    private void drawConfiBoxKecil(int x, int y, int width, int height, String judul, ScrollingText[] isi, String btn, String btn2) {
        drawBoxKecil(x, y, width, height, judul, isi);
        drawButton(width / 4 + x - 43, y + height - 50, btn);
        drawButton(width * 3 / 4 + x - 43, y + height - 50, btn2);
    }

    // 0 = left button, 1 = right button, -1 = none
    private int touchConfiKecil(int x, int y, int width, int height) {
        // This vertical band matches buttons placed at height-38. The left button is tested first,
        // so where the ±50 ranges overlap it wins. With width 160 the ranges are -10..90 and
        // 70..170, and a release at 80 returns 0.
        if (yReleased >= y + height - 38 && yReleased <= y + height) {
            if (xReleased >= width / 4 + x - 50 && xReleased <= width / 4 + x + 50) {
                return 0;
            } else if (xReleased >= width * 3 / 4 + x - 50 && xReleased <= width * 3 / 4 + x + 50) {
                return 1;
            }
        }
        return -1;
    }

    private void drawConfiBoxCre(int x, int y, int width, int height, String judul, ScrollingText[] isi, String choice1, String choice2) {
        drawBoxCre(x, y, width, height, judul, isi);
        drawButton(width / 2 + x - 43, y + height - 50, choice1);
    }

    private void doScroll(int bAtas, int bBawah){
        if(startY>=0 && startY<=h &&
                startX>=0 && startX<=w){
            // A drag starts only after the finger moves at least 5 px; once scrolling, every move
            // counts, and startY is moved up so each call adds only the new delta.
            if(abs(yPressed-startY)>=5 || isScrolling){
                isScrolling = true;
                vy = (yPressed-startY);
                yScroll+=(yPressed-startY);
                startY = yPressed;
            }
        }else{
            // With no touch inside the screen, the last delta keeps coasting and halves each call
            // by integer division, for example 20, 10, 5, 2, 1, 0.
            if(vy!=0){
                yScroll+=vy;
                vy/=2;
            }
        }
        // bAtas is the upper limit and bBawah the lower; bBawah is applied last, so it wins if the
        // two cross.
        if(yScroll>bAtas) yScroll = bAtas;
        if(yScroll<bBawah) yScroll = bBawah;


        // Any release, on either axis, ends the drag.
        if(xReleased!=-1 || yReleased!=-1) isScrolling = false;
    }

    private void touchGeserPet(){
        // The hit box grows with sizePet: its width is pet.width times (sizePet+1).
        if(!holdingPet && startX>=petDisplay.x && startX<=petDisplay.x+pet.width*(sizePet+1) &&
                startY>=petDisplay.y && startY<=petDisplay.y+pet.height*(sizePet+1)){
            holdingPet = true;
            // The grab offset is kept so the pet does not jump to put its corner under the finger.
            xPet = startX-petDisplay.x;
            yPet = startY-petDisplay.y;
        }
        if(holdingPet){
            petDisplay.x = xPressed-xPet;
            petDisplay.y = yPressed-yPet;
        }
    }

    private boolean touchAnyWhere(){
        // -1 marks "no release" on an axis; both must be set.
        return xReleased!=-1 && yReleased!=-1;
    }

    // returns 0 when an element was chosen (stored in tempTipeDragon), -2 for the notification, -1 otherwise
    private int touchElement(){
        for(i=0;i<buttonBawah.length;i++){
            buttonBawah[i].isPressed = false;
        }
        // The left column lights the even buttons and the right column the odd ones, four rows 42
        // px tall spaced 50 px apart from mh-110.
        if(xPressed>=mw-110 && xPressed<=mw-77){
            if(yPressed>=mh-110 && yPressed<=mh-68){
                buttonBawah[0].isPressed = true;
            }else if(yPressed>=mh-60 && yPressed<=mh-18){
                buttonBawah[2].isPressed = true;
            }else if(yPressed>=mh-10 && yPressed<=mh+32){
                buttonBawah[4].isPressed = true;
            }else if(yPressed>=mh+40 && yPressed<=mh+82){
                buttonBawah[6].isPressed = true;
            }
        }else if(xPressed>=mw+5 && xPressed<=mw+48){
            if(yPressed>=mh-110 && yPressed<=mh-68){
                buttonBawah[1].isPressed = true;
            }else if(yPressed>=mh-60 && yPressed<=mh-18){
                buttonBawah[3].isPressed = true;
            }else if(yPressed>=mh-10 && yPressed<=mh+32){
                buttonBawah[5].isPressed = true;
            }else if(yPressed>=mh+40 && yPressed<=mh+82){
                buttonBawah[7].isPressed = true;
            }
        }
        // The element number is the index of the button in that cell, so a release on the third
        // row of the right column gives 5.
        if(xReleased>=mw-110 && xReleased<=mw-77){
            if(yReleased>=mh-110 && yReleased<=mh-68){
                tempTipeDragon = 0;
                return 0;
            }else if(yReleased>=mh-60 && yReleased<=mh-18){
                tempTipeDragon = 2;
                return 0;
            }else if(yReleased>=mh-10 && yReleased<=mh+32){
                tempTipeDragon = 4;
                return 0;
            }else if(yReleased>=mh+40 && yReleased<=mh+82){
                tempTipeDragon = 6;
                return 0;
            }
        }else if(xReleased>=mw+5 && xReleased<=mw+48){
            if(yReleased>=mh-110 && yReleased<=mh-68){
                tempTipeDragon = 1;
                return 0;
            }else if(yReleased>=mh-60 && yReleased<=mh-18){
                tempTipeDragon = 3;
                return 0;
            }else if(yReleased>=mh-10 && yReleased<=mh+32){
                tempTipeDragon = 5;
                return 0;
            }else if(yReleased>=mh+40 && yReleased<=mh+82){
                tempTipeDragon = 7;
                return 0;
            }
        }
        // The notification is only checked when the release hit no element cell.
        if(touchNotifKecil(mh-125, 250)){
            return -2;
        }



        return -1;
    }
    private int dagingPressed(){
        // Four food slots, each 50 px tall and 70 px apart, starting at y 70.
        if(xPressed>=mw-77 && xPressed<=mw-27){
            if(yPressed>=70 && yPressed<=120){
                return 0;
            }else if(yPressed>=140 && yPressed<=190){
                return 1;
            }else if(yPressed>=210 && yPressed<=260){
                return 2;
            }else if(yPressed>=280 && yPressed<=330){
                return 3;
            }
        }
        return -1;
    }
    private int dagingTouch(){
        if(xReleased>=mw-77 && xReleased<=mw-27){
            if(yReleased>=70 && yReleased<=120){
                return 0;
            }else if(yReleased>=140 && yReleased<=190){
                return 1;
            }else if(yReleased>=210 && yReleased<=260){
                return 2;
            }else if(yReleased>=280 && yReleased<=330){
                return 3;
            }
        }else if(touchNotifKecil(20, 360)){
            return 4;
        }
        return -1;
    }
    private int touchMainMenu(){
        // The codes do not follow screen order: the left column gives 0, 4, 2 from top to bottom
        // and the right gives 5, 1, 3.
        if(xReleased>=mw-111 && xReleased<=mw-3){
            if(yReleased>=220 && yReleased<=260){
                return 0;
            }else if(yReleased>=270 && yReleased<=310){
                return 4;
            }else if(yReleased>=320 && yReleased<=360){
                return 2;
            }
        }else if(xReleased>=mw+3 && xReleased<=mw+111){
            if(yReleased>=220 && yReleased<=260){
                return 5;
            }else if(yReleased>=270 && yReleased<=310){
                return 1;
            }else if(yReleased>=320 && yReleased<=360){
                return 3;
            }
        }
        return -1;
    }

    // 0: solo, 1: multiplayer (only for pets whose type is not a multiple of 10), -2: back
    private int touchPlay(){
        // Types that are a multiple of 10 get a single centred solo button; other types get solo
        // at a fixed x of 57 to 143 and multiplayer to the right of the centre.
        if(pet.tipe % 10==0){
            if(yReleased>=145 && yReleased<=182){
                if(xReleased>=mw-43 && xReleased<=mw+43){
                    return 0;
                }  
            }
        }else{
            if(yReleased>=145 && yReleased<=182){
                if(xReleased>=57 && xReleased<=143){
                    return 0;
                }else if(xReleased>=mw+57 && xReleased<=mw+143){
                    return 1;
                }
            }
        }
        
        // Back is the bottom 40 px of the centre strip and is checked after the mode buttons.
        if(xReleased>=mw-43 && xReleased<=mw+43){
            if(yReleased>=h-40){
                return -2;
            }
        }
        return -1;
    }
    // 3: go to the chosen cage, -3: delete the cage, 1: back
    private int touchCage(){
        // Five cage rows, 150 px apart and 50 px tall, shifted by yScroll; this writes the shared
        // field i.
        for(i=0;i<5;i++){
            if(yReleased>=150*i+144+yScroll && yReleased<=150*i+194+yScroll){
                // A filled cage splits into open (left) and delete (right); an empty one has one
                // centred button that opens it.
                if(adaSlot(i)){
                    if(xReleased>=mw-111 && xReleased<=mw-3){
                        cageChosen = i;
                        return 3;
                    }else if(xReleased>=mw+3 && xReleased<=mw+111){
                        cageDelete = i;
                        return -3;
                    }
                }else{
                    if(xReleased>=mw-54 && xReleased<=mw+54){
                        cageChosen = i;
                        return 3;
                    }
                }
            }
        }
        if(yReleased>=h-50){
            if(xReleased>=mw-54 && xReleased<=mw+54){
                return 1;
            }
        }
        return -1;
    }

    private int touchBluetooth(){
        // The centred button sits below the row of two side-by-side buttons.
        if(xReleased>=mw-54 && xReleased<=mw+54){
            if(yReleased>=267 && yReleased<=307){
                return 2;
            }
        }
        if(yReleased>=217 && yReleased<=257){
            if(xReleased>=mw-111 && xReleased<=mw-3){
                return 0;
            }else if(xReleased>=mw+3 && xReleased<=mw+111){
                return 1;
            }
        }
        return -1;
    }

    private int touchOption(){
        if(xReleased>=mw-54 && xReleased<=mw+108){
            if(yReleased>=140 && yReleased<=180){
                return 0;
            }else if(yReleased>=190 && yReleased<=230){
                return 1;
            }else if(yReleased>=240 && yReleased<=280){
                return 2;
            }
        }
        return -1;
    }

    private int touchFbTwit(){
        if(yReleased>=130 && yReleased<=180){
            // Each pair of buttons reacts only while udahFb or udahTwit is 0; the left buttons
            // exclude x equal to mw-3.
            if(udahFb == 0){
                if(xReleased>=mw-111 && xReleased<mw-3){
                    return 0;
                }else if(xReleased>=mw+3 && xReleased<=mw+111){
                    return 1;
                }
            }
        }else if(yReleased>=250 && yReleased<=300){
            if(udahTwit == 0){
                if(xReleased>=mw-111 && xReleased<mw-3){
                    return 2;
                }else if(xReleased>=mw+3 && xReleased<=mw+111){
                    return 3;
                }
            }
        }
        // 4 closes the screen; it is checked even when both pairs are hidden.
        if(yReleased>=h-85 && yReleased<=h-35){
            if(xReleased>=mw-54 && xReleased<=mw+54){
                return 4;
            }
        }
        return -1;
    }

    private int pauseJump(){
        if(xReleased>=mw-43 && xReleased<=mw+43){
            if(yReleased>=130 && yReleased<=167){
                return 0;
            }else if(yReleased>=170 && yReleased<=207){
                return 1;
            }else if(yReleased>=210 && yReleased<=247){
                return 2;
            }else if(yReleased>=250 && yReleased<=287){
                return 3;
            }
        }
        return -1;
    }

    private int touchOptionRider(){
        if(xReleased>=mh-43 && xReleased<=mh+43){
            if(yReleased>=55 && yReleased<=92){
                return 0;
            }else if(yReleased>=95 && yReleased<=132){
                return 1;
            }else if(yReleased>=135 && yReleased<=172){
                return 2;
            }else if(yReleased>=175 && yReleased<=212){
                return 3;
            }
        }
        return -1;
    }

    private boolean petTouch(){
        if(xPressed>=pet.x+getDiffFromBg()-50 && xPressed<=pet.x+getDiffFromBg()+pet.width+50 &&
                yPressed>=pet.y-50 && yPressed<=pet.y+pet.height+50){
            return true;
        }
        return false;
    }

    private int touchPet(){
        for(i=0;i<buttonBawah.length;i++){
            // Buttons form a grid of five per row, cells 48 px wide and 51 px tall, with a 43 px
            // hit area from (2, 260); for example i = 7 is row 1, column 2, so x 98 to 141 and y
            // 311 to 354.
            if(yPressed>=51*(i/5)+260 && yPressed<=51*(i/5)+303){
                if(xPressed>=48*(i%5)+2 && xPressed<=48*(i%5)+45){
                    buttonBawah[i].isPressed = true;
                }else{
                    buttonBawah[i].isPressed = false;
                }
            }else{
                buttonBawah[i].isPressed = false;
            }
            if(yReleased>=51*(i/5)+260 && yReleased<=51*(i/5)+303){
                if(xReleased>=48*(i%5)+2 && xReleased<=48*(i%5)+45){
                    if(i!=1) buttonBawah[i].isPressed = false;
                    // The button's tipe is returned, not its index; the loop stops here, so later
                    // buttons keep their old pressed state for this call.
                    return buttonBawah[i].tipe;
                }
            }
            // button 1 stays pressed while its state (3) is shown
            if(i==1 && transisiState == 3){
                buttonBawah[i].isPressed = true;
            }
        }
        return -1;
    }

    // 0: a server was chosen (stored in noServer), 1: previous page, 2: next page, 3: back
    private int touchBattleServer(){
        // Devices are paged six at a time; with three or fewer left on this page they are shown as
        // one column of rows 42 px apart from y 128.
        if(devices.size()-idxPage*6<=3){
            for(i=idxPage*6;i<devices.size();i++){
                if(xReleased>=mw-54 && xReleased<=mw+54){
                    if(yReleased>=(i-idxPage*6)*42+128 && yReleased<=(i-idxPage*6)*42+165){
                        // noServer is the position within the current page, not the index into
                        // devices.
                        noServer = i-idxPage*6;
                        return 0;
                    }
                }
            }
        }else if(devices.size()-idxPage*6>6){
            // A full page is shown as three rows of two, left entry at even positions and right at
            // odd.
            for(i=idxPage*6;i<(idxPage+1)*6;i+=2){
                if(i+1<(idxPage+1)*6){
                    if(yReleased>=((i-idxPage*6)/2)*42+128 && yReleased<=((i-idxPage*6)/2)*42+165){
                        if(xReleased>=mw-111 && xReleased<=mw-3){
                            noServer = i-idxPage*6;
                            return 0;
                        }else if(xReleased>=mw+3 && xReleased<=mw+111){
                            noServer = i+1-idxPage*6;
                            return 0;
                        }
                    }
                }else{
                    if(xReleased>=mw-54 && xReleased<=mw+54){
                        if(yReleased>=((i-idxPage*6)/2)*42+128 && yReleased<=((i-idxPage*6)/2)*42+165){
                            noServer = i-idxPage*6;
                            return 0;
                        }
                    }
                }

            }
        }else{
            for(i=idxPage*6;i<devices.size();i+=2){
                if(i+1<devices.size()){
                    if(yReleased>=((i-idxPage*6)/2)*42+128 && yReleased<=((i-idxPage*6)/2)*42+165){
                        if(xReleased>=mw-111 && xReleased<=mw-3){
                            noServer = i-idxPage*6;
                            return 0;
                        }else if(xReleased>=mw+3 && xReleased<=mw+111){
                            noServer = i+1-idxPage*6;
                            return 0;
                        }
                    }
                }else{
                    if(xReleased>=mw-54 && xReleased<=mw+54){
                        if(yReleased>=((i-idxPage*6)/2)*42+128 && yReleased<=((i-idxPage*6)/2)*42+165){
                            noServer = i-idxPage*6;
                            return 0;
                        }
                    }
                }

            }
        }

        if(yReleased>=mh+80 && yReleased<=mh+120){
            // Previous and next only react when such a page exists.
            if(idxPage>0){
                if(xReleased>=mw-111 && xReleased<=mw-3){
                    return 1;
                }
            }
            if(idxPage+1<nPage){
                if(xReleased>=mw+3 && xReleased<=mw+111){
                    return 2;
                }
            }
        }else if(yReleased>=mh+130 && yReleased<=mh+170){
            if(xReleased>=mw-54 && xReleased<=mw+54){
                return 3;
            }
        }
        return -1;
    }

    // 0: yes, 1: no
    private int touchConfi(int xx, int yy, int ww, int hh, boolean scrollAble){
        // Yes sits centred at a quarter of the width and no at three quarters, each 100 px wide;
        // with xx 0 and ww 400 that is 50 to 150 and 250 to 350. A scrollable box puts them in its
        // bottom 40 px, others 20 px higher.
        if(scrollAble){
            if(yReleased>=yy+hh-40 && yReleased<=yy+hh){
                if(xReleased>=xx+ww/4-50 && xReleased<=xx+ww/4+50){
                    return 0;
                }else if(xReleased>=xx+ww*3/4-50 && xReleased<=xx+ww*3/4+50){
                    return 1;
                }
            }
        }else{
            if(yReleased>=yy+hh-60 && yReleased<=yy+hh-20){
                if(xReleased>=xx+ww/4-50 && xReleased<=xx+ww/4+50){
                    return 0;
                }else if(xReleased>=xx+ww*3/4-50 && xReleased<=xx+ww*3/4+50){
                    return 1;
                }
            }
        }
        return -1;
    }

    public void start() {
        t.start();
    }
    public void accBattle(){
        transisiState = -17;
    }

    public void rejectBattle(String s){
        transisiState = 14;
        error = new String[]{s+" reject", "your invitation."};
    }

    public void displayDuelConfirmation(String info){
        // Fields 1 to 9 must be integers; field 1 also picks the battle size, and fields 0 and 10
        // are passed as text.
        serverName = split(info, "|");
        // Fewer than 11 fields cannot fill the constructor, so the request is dropped.
        if(serverName == null || serverName.length < 11){
            dropDuelRequest();
            return;
        }
        try{
            dataClient = new DataPet(info,serverName[0], Integer.parseInt(serverName[1]), Integer.parseInt(serverName[2]), Integer.parseInt(serverName[3]),
                    Integer.parseInt(serverName[4]), Integer.parseInt(serverName[5]), Integer.parseInt(serverName[6]), Integer.parseInt(serverName[7]), Integer.parseInt(serverName[8]),
                    Integer.parseInt(serverName[9]), serverName[10] , getWidthBattle(Integer.parseInt(serverName[1])), getHeightBattle(Integer.parseInt(serverName[1])));
            if(dataClient.gameVersion.compareTo(version)==0){
                // Courage is read from the last field; with exactly 11 fields that is field 10 as
                // well. A non-number there also lands in the catch below.
                int courage = Integer.parseInt(serverName[serverName.length-1]);
                transisiState = 15;
                dataClient.efekCourage = courage;
            }else{
                // The link is cancelled and cleared before the error screen is shown.
                server.giveMessage("Beda version oi!");
                server.cancel();
                server = null;
                informSearchError(new String[]{"Someone wants to battle,", "But you have different", "version with him/her."});
            }
        }catch(NumberFormatException e){
            dropDuelRequest();
        }
    }

    private void dropDuelRequest(){
        // The link may already be gone, so it is only cancelled when present.
        if(server != null){
            server.cancel();
            server = null;
        }
        informSearchError(new String[]{"Someone wants to battle,", "But the request", "could not be read."});
    }

    private void prepareBluetoothBattleClient(){
        nBattle = 0;
        totExp = 0;
        i = getWidthBattle(pet.tipe);
        j= getHeightBattle(pet.tipe);
        // The foe is this device's own pet, with str raised by efekCondition percent: str 40 and
        // efekCondition 25 give 40 + 10 = 50, rounded down.
        foe = new PetBattle(pet.tipe,pet.str+(efekCondition*pet.str/100), pet.agi, pet.def, pet.intel, pet.maxHp, i, j, true, pet.maxHp);
        // A pet wider than mw-30 starts 25 px right of the centre; narrower ones are aligned 5 px
        // from the right edge.
        if(foe.width>mw-30){
            foe.x = (mw)+25; foe.baseX = (mw)+25;
        }else{
            foe.x = (w-5)-(foe.width);
            foe.baseX = (w-5)-(foe.width);
        }
        // The shared baby sprites are copied to the foe fields before the foe's battle sprites are
        // loaded.
        bayiSakitFoe = bayiSakit;
        bayiJalanFoe = bayiJalan;
        loadSpriteBattle(foe.tipe, true);
        xBatu = 0;
        xSemak = 0;
        xTanah = 0;
        // Five obstacles start 150 px apart (0 to 600), each with a random type from 0 to 2.
        xObstacle = new int[5];
        tipeObstacle = new int[5];
        for(i=0;i<xObstacle.length;i++){
            xObstacle[i] = i*150;
            tipeObstacle[i] = acak.nextInt(3);
        }

        shoot = new Shoot();
        isClient = true;
        // The player is the remote pet from dataServer, with str raised by its courage percent in
        // the same way.
        player = new PetBattle(dataServer.tipePet,
                dataServer.str+(dataServer.efekCourage*dataServer.str/100),
                dataServer.agi, dataServer.def, dataServer.intel, dataServer.maxHp, dataServer.width, dataServer.height, false, dataServer.maxHp);
        if(player.width>mw-30){
            player.x = (mw)-25-(player.width); player.baseX = (mw)-25-(player.width);
        }else{
            player.x = (5);
            player.baseX = (5);
        }
        // Turns are computed only after both fighters exist.
        itungTurnBT();
        // The cage background follows the remote pet's type.
        bgKandang = loadBgKandang(player.tipe);
        loadSpriteBattle(player.tipe, false);
        
        bintang = new AndroidSprite(createImage("/efekGebug-Lucyan.png"), 29, 24);
        tembakanApi = new AndroidSprite(createImage("/tembakanApi.png"), 33, 22);
        tembakanListrik = new AndroidSprite(createImage("/tembakanPetir.png"), 30, 30);
        tembakanAir = new AndroidSprite(createImage("/tembakanbiru.png"), 38, 22);
        tembakanDaun = new AndroidSprite(createImage("/tembakanIjo.png"), 37, 13);
        tembakanSky = new AndroidSprite(createImage("/tembakan-sky-dragon.png"), 30, 30);
        tembakanBatu = new AndroidSprite(createImage("/tembakan_batu.png"), 25,24);
        efekApi = new AndroidSprite(createImage("/ledakanApi.png"), 33, 30);
        efekListrik = new AndroidSprite(createImage("/efekTembakanPetir.png"), 41, 32);
        efekAir = new AndroidSprite(createImage("/efekLedakBiru.png"), 24, 35);
        efekDaun = new AndroidSprite(createImage("/efekLedakIjo.png"), 25, 29);
        efekTembakanSky = new AndroidSprite(createImage("efekLedakanSkyDragon.png"), 30, 30);
        efekTembakanBatu = new AndroidSprite(createImage("/ledakan_batu.png"), 30, 30);
        tembakanLight = new AndroidSprite(createImage("/tembakanNagaLight.png"), 31, 23);
        tembakanDark = new AndroidSprite(createImage("/tembakanNagaDark.png"), 38, 33);
        efekTembakanLight = new AndroidSprite(createImage("/efekLedakanNagaLight.png"), 32, 31);
        efekTembakanDark = new AndroidSprite(createImage("/efekLedakanNagaDark.png"), 34, 33);
        barHp = createImage("/ui/BaseBar.png");
    }

    public void informSearchError(String[] s){
        transisiState = 14;
        error = s;
    }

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

    // Draws the cage screen and handles the dialog belonging to the current transisiState.
    private void kandang() {
        // Drawing goes back to front. Each call paints over the ones before it, so the dialogs
        // drawn in the switch below always end up on top.
        drawBg();
        drawTai();
        if (pet.condition != -1) {
            drawPet();
        }
        showCoinTai();
        drawPapan();
        if (uangDisp != duit) {
            // While the shown amount differs from duit, the box first slides in 50 px per frame
            // until xBoxUang reaches w - 5. Counting starts only at that exact value, and the
            // clamp guarantees it is reached.
            if (xBoxUang > w - 5) {
                xBoxUang -= 50;
                if (xBoxUang < w - 5) {
                    xBoxUang = w - 5;
                }
            } else if (xBoxUang == w - 5) {
                if (uangDisp > duit) {
                    // Each frame closes a tenth of the gap, rounded up, so the count always moves
                    // by at least 1. From 1500 down to 1000 the steps are 50, 45, 41 and so on.
                    // The clamp below stops it from overshooting.
                    uangDisp -= Math.ceil((uangDisp - duit) / 10f);
                    if (uangDisp < duit) {
                        uangDisp = duit;
                    }
                } else {
                    // The upward count works the same way. This compound assignment turns
                    // Math.ceil's double back into an int.
                    uangDisp += Math.ceil((duit - uangDisp) / 10f);
                    if (uangDisp > duit) {
                        uangDisp = duit;
                    }
                }
                // timeUang is stamped only when the count lands on duit. The 5 second wait before
                // the box slides away starts from that moment.
                if (uangDisp == duit) {
                    timeUang = System.currentTimeMillis();
                }
            }
        } else {
            // Once the values agree, the box waits 5 s and then slides right 50 px per frame. It
            // stops at w + 92, which puts the image's left edge at w, off the right of the screen.
            if (xBoxUang != 0) {
                if ((System.currentTimeMillis() - timeUang) / 1000 >= 5) {
                    xBoxUang += 50;
                    if (xBoxUang > w + 92) {
                        xBoxUang = w + 92;
                    }
                }
            }
        }
        // xBoxUang is the right edge of the coin box. The image is drawn 92 px to its left, and
        // the amount is right-aligned 8 px inside it.
        gImage.drawImage(boxUang, xBoxUang - 92, bannerHeight + 20);
        textKuningMuda.drawStringRight("" + uangDisp, xBoxUang - 8, bannerHeight + 27);
        drawAtas();
        drawBawah();

        if (vunglePub.isAdPlayable() && balonVideo == null) {
            if (timeWanted == 0) {
                timeWanted = 5;
                timeStart = System.currentTimeMillis();
            } else {
                // No new offer is created once moneyGet reaches 5000, while an ad cannot be
                // played, or while balonVideo is still set.
                if ((System.currentTimeMillis() - timeStart) / 1000 >= timeWanted * 60) {
                    if (moneyGet < 5000) {
                        balonVideo = new BalonVideo(acak.nextInt(3), acak.nextInt(2) == 0);
                        timeWanted = 0;
                    }
                }
            }
        }

        // Only the branch for the current transisiState runs each frame. Negative values are
        // dialogs and overlays, while 1 is the idle cage that reads pet and menu touches. A new
        // value takes effect on the next call.
        switch (transisiState) {
            case -105:
                gImage.drawRect(0, 0, w, h, 0, 180);
                putih.drawStringCenter("SETTING UP BLUETOOTH", mw, mh - 10);
                break;
            case -104:
                // The timer shows a fixed 5.000 until a press sets a non-zero bonus. After that it
                // counts down from timeLeftBT.
                drawBoxKecil(5, mh - 140, w - 10, 280, "BATTLE ARENA", new String[]{
                    "Encourage your dragon",
                    "before battle!",
                    "Time: " + (efekCondition == 0 ? String.format("%.3f", 5f) : String.format("%.3f", 5f - (System.currentTimeMillis() - timeLeftBT) / 1000f)) + "s"
                });
                drawPetCondition(conditionBluetooth, mw - bayiHappy.getWidth() / 2, mh + 47 - pet.height);
                putih.drawStringCenter(nama + " is " + getCondition(conditionBluetooth), mw, mh + 50);
                if (efekCondition < 0) {
                    putih.drawStringCenter("Attack " + efekCondition + "%", mw, mh + 67);
                } else {
                    putih.drawStringCenter("Attack +" + efekCondition + "%", mw, mh + 67);
                }
                gImage.drawImage(bingkaiBtnFull, mw - 70, mh + 90);
                btnIjoFull.setRefPixelPosition(mw - 47, mh + 107);
                // The button shows its pressed frame while the finger is down inside its 94 by 40
                // box. The action fires only on release inside the same box.
                if (xPressed >= mw - 47 && xPressed <= mw + 47
                        && yPressed >= mh + 107 && yPressed <= mh + 147) {
                    btnIjoFull.setFrame(1);
                } else {
                    btnIjoFull.setFrame(0);
                }
                btnIjoFull.paint(gImage);
                textKuningMuda.drawStringCenter("ENCOURAGE", mw, mh + 117);

                if (xReleased >= mw - 47 && xReleased <= mw + 47
                        && yReleased >= mh + 107 && yReleased <= mh + 147) {
                    // Each ENCOURAGE press rolls a new conditionBluetooth in 0..5 and replaces the
                    // attack bonus with getValue of it. The clock is stamped only while
                    // efekCondition is still 0, so presses after a non-zero roll do not extend the
                    // 5 s window. A roll that gives 0 restarts it.
                    conditionBluetooth = acak.nextInt(6);
                    if (efekCondition == 0) {
                        timeLeftBT = System.currentTimeMillis();
                    }
                    efekCondition = getValue(conditionBluetooth);
                }

                // The countdown ends only after a non-zero bonus. The final efekCondition is then
                // carried as the last field of the Bluetooth payload built in -12 and -11.
                if (efekCondition != 0) {
                    if (5f - (System.currentTimeMillis() - timeLeftBT) / 1000f <= 0) {
                        transisiState = 10;
                    }
                }
                break;
            case -52:
                if (drawDarkening()) {
                    state = 1;
                    transisiState = 0;
                    prepareMainMenu();
                    sound.playBGM();
                }
                break;
            case -51:
                drawConfiBox(mw - 120, mh - 120, 240, 240, "BONUS COIN!!", new String[]{
                    "Do you want to watch this",
                    "video and get 500 coins?",
                    "Warning you need to watch",
                    "the video until finish or",
                    "the reward won't be given."
                }, "LATER!", "WATCH!");
                switch (touchConfi(mw - 120, mh - 120, 240, 240, false)) {
                    case 0:
                        transisiState = 1;
                        break;
                    case 1:
                        // dariAd is set before playAd, so it is already true when the ad starts.
                        dariAd = true;
                        vunglePub.playAd();
                        transisiState = 1;
                        break;
                }
                break;
            case -50:
                drawBox(mw - 120, 20, 240, h - 40, "INFORMATION", error, "OK");
                if (touchAnyWhere()) {
                    transisiState = 1;
                }
                break;
            case -26:
                drawBoxKecil(0, mh - 90, w, 180, "DRAGON CRYSTAL", new String[]{
                    "Your dragon cannot evolve",
                    "anymore. If you want to",
                    "change to another adult",
                    "form, please use dragon",
                    "DNA instead."
                }, "OK");
                if (touchNotifKecil(mh - 90, 180)) {
                    transisiState = -21;
                }
                break;
            case -25:
                drawBoxKecil(0, mh - 100, w, 200, "DRAGON CRYSTAL", new String[]{
                    "Choose the adult dragon",
                    "form that you want"
                });
                drawButton(mw - 100, mh - 10, "PERFECT");
                drawButton(mw + 14, mh - 10, "ANCIENT");
                drawButton(mw - 43, mh + 40, "MUTANT");
                drawButton(mw - 43, mh + 110, "BACK");
                if (xReleased >= mw - 54 && xReleased <= (mw + 54) && yReleased >= (mh + 110) && yReleased <= (mh + 150)) {
                    transisiState = -21;
                }
                if (yReleased >= (mh - 10) && yReleased <= (mh + 30)) {
                    // The hit boxes follow the rule used across this screen. They start 11 px left
                    // of the x given to drawButton, are 108 px wide and 40 px tall. So the button
                    // drawn at mw - 100 answers on mw - 111..mw - 3.
                    if (xReleased >= (mw - 111) && xReleased <= (mw - 3)) {//Perfect
                        // The crystal is spent as soon as a form is tapped, before evolveTo runs.
                        // The break leaves the switch so nothing else in this case runs in the
                        // same frame.
                        nCrystal--;
                        // (tipe / 10) * 10 keeps the tens digit and replaces the units digit with
                        // the chosen adult form. For tipe 21 this gives 23 for PERFECT, 24 for
                        // ANCIENT and 25 for MUTANT.
                        evolveTo((pet.tipe / 10) * 10 + 3);
                        tipeNextEvolve = (pet.tipe / 10) * 10 + 3;
                        state = -27;
                        transisiState = 0;
                        isEvolve = true;
                        break;
                    } else if (xReleased >= (mw + 3) && xReleased <= (mw + 111)) {//Ancient
                        nCrystal--;
                        evolveTo((pet.tipe / 10) * 10 + 4);
                        tipeNextEvolve = (pet.tipe / 10) * 10 + 4;
                        state = -27;
                        transisiState = 0;
                        isEvolve = true;
                        break;
                    }
                } else if ((yReleased >= (mh + 40) && yReleased <= (mh + 80)) && (xReleased >= (mw - 54) && xReleased <= (mw + 54))) {//Mutant
                    nCrystal--;
                    evolveTo((pet.tipe / 10) * 10 + 5);
                    tipeNextEvolve = (pet.tipe / 10) * 10 + 5;
                    state = -27;
                    transisiState = 0;
                    isEvolve = true;
                    break;
                }
                break;
            case -24:
                drawBoxKecil(10, mh - 100, w - 20, 200, "DRAGON DNA", new String[]{
                    "Dragon DNA is used to",
                    "change your dragon adult",
                    "form to another form.",
                    "If you want to evolve",
                    "your dragon to adult",
                    "form. please use dragon",
                    "crystal instead."
                }, "OK");
                if (touchNotifKecil(mh - 100, 200)) {
                    transisiState = -21;
                }
                break;
            case -23:
                drawBoxKecil(10, mh - 100, w - 20, 200, "DRAGON DNA", new String[]{
                    "Choose the adult dragon",
                    "form that you want"
                });
                drawButton(mw - 100, mh - 10, "PERFECT");
                drawButton(mw + 14, mh - 10, "ANCIENT");
                drawButton(mw - 43, mh + 40, "MUTANT");
                drawButton(mw - 43, mh + 110, "BACK");
                if (xReleased >= mw - 54 && xReleased <= (mw + 54) && yReleased >= (mh + 110) && yReleased <= (mh + 150)) {
                    transisiState = -21;
                }
                if (yReleased >= (mh - 10) && yReleased <= (mh + 30)) {
                    if (xReleased >= (mw - 111) && xReleased <= (mw - 3)) {//Perfect
                        // This is the same choice as the crystal dialog, but it spends a DNA, and
                        // isEvolve is false instead of true. Both paths hand over to state -27
                        // with transisiState 0.
                        nDNA--;
                        evolveTo((pet.tipe / 10) * 10 + 3);
                        tipeNextEvolve = (pet.tipe / 10) * 10 + 3;
                        state = -27;
                        transisiState = 0;
                        isEvolve = false;
                        break;
                    } else if (xReleased >= (mw + 3) && xReleased <= (mw + 111)) {//Ancient
                        nDNA--;
                        evolveTo((pet.tipe / 10) * 10 + 4);
                        tipeNextEvolve = (pet.tipe / 10) * 10 + 4;
                        state = -27;
                        transisiState = 0;
                        isEvolve = false;
                        break;
                    }
                } else if ((xReleased >= (mw - 54) && xReleased <= (mw + 54)) && (yReleased >= (mh + 40) && yReleased <= (mh + 80))) {//Mutant
                    nDNA--;
                    evolveTo((pet.tipe / 10) * 10 + 5);
                    tipeNextEvolve = (pet.tipe / 10) * 10 + 5;
                    state = -27;
                    transisiState = 0;
                    isEvolve = false;
                    break;
                }
                break;
            case -22://Purchase Details
                gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
                drawConfiBoxKecil(5, mh - 80, w - 10, 160, getTitleItem(itemYangDibeli), getKetItem(itemYangDibeli), "BACK", "BUY");
                switch (touchConfiKecil(5, mh - 80, w - 10, 160)) {
                    case 0:
                        transisiState = -21;
                        break;
                    case 1:
                        purchase(inAppID[itemYangDibeli]);
                        break;
                }
                break;
            case -21: //Shop List
                gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
                drawBoxKecil(0, 0, w, h, "DRAGON LAB");
                // The FAILED box is drawn before the state switch so it sits under nothing else.
                // Tapping it returns to the cage, not to the list.
                if (stateLab == -3) {
                    drawBoxKecil(mw - 160, 40, 320, h - 80, "FAILED", new String[]{
                        "Please check your internet",
                        "connection."
                    }, "OK");
                }
                switch (stateLab) {
                    case -3:
                        if (touchBoxNotif(mw - 160, 40, 320, h - 80, false)) {
                            transisiState = 1;
                        }
                        break;
                    case -2:
                        getHarga();
                        // Prices count as loaded only when all four are non-null and differ from
                        // the "abc" placeholder. compareTo returns 0 only for equal strings.
                        if (price[0] != null && price[0].compareTo("abc") != 0
                                && price[1] != null && price[1].compareTo("abc") != 0
                                && price[2] != null && price[2].compareTo("abc") != 0
                                && price[3] != null && price[3].compareTo("abc") != 0) {
                            stateLab = 0;
                        } else {
                            stateLab = -3;
                        }
                        break;
                    case -1:
                        // Step -1 only paints the waiting text and moves to -2. That way the
                        // message is on screen for one frame before getHarga is called.
                        gImage.drawRect(0, 0, w, h, 0, 180);
                        putih.drawStringCenter("WAITING FOR", mw, mh - 10);
                        putih.drawStringCenter("PLAY STORE...", mw, mh + 10);
                        stateLab = -2;
                        break;
                    case 0:
                        // Rows show icons in the order (i + 2) % 4, which is 2, 3, 0, 1. The same
                        // value indexes price and inAppID. Row 0 is DNA (price[2]), row 1 Crystal
                        // (price[3]), row 2 Sack Of Gold (price[0]) and row 3 Bag Of Gold
                        // (price[1]).
                        for (i = 0; i < 4; i++) {
                            if (i < 2) {
                                // The list is visible between y 45 and 340. The first two rows sit
                                // at 45 + i * 123 + yScroll and have their tops cropped when
                                // scrolled above 45. The last two sit at 271 + (i - 2) * 150 +
                                // yScroll and have their bottoms cropped past 340.
                                if (45 + i * 43 + i * 80 + yScroll < 45) {
                                    if (45 + i * 43 + i * 80 + yScroll + iconItem[(i + 2) % 4].getHeight() > 45) {
                                        gImage.drawRegion(iconItem[(i + 2) % 4], 0, 45 - (45 + i * 43 + i * 80 + yScroll), iconItem[(i + 2) % 4].getWidth(), iconItem[(i + 2) % 4].getHeight() - (45 - (45 + i * 43 + i * 80 + yScroll)), 0, 25, 45, -1);
                                    }
                                } else {
                                    gImage.drawImage(iconItem[(i + 2) % 4], 25, 45 + i * 43 + i * 80 + yScroll, 0);
                                }
                            } else {
                                if (271 + yScroll + (i - 2) * 150 + iconItem[(i + 2) % 4].getHeight() > 340) {
                                    if (271 + yScroll + (i - 2) * 150 < 340) {
                                        gImage.drawRegion(iconItem[(i + 2) % 4], 0, 0, iconItem[(i + 2) % 4].getWidth(), 340 - (271 + yScroll + (i - 2) * 150), 0, 25, 271 + yScroll + (i - 2) * 150, -1);
                                    }
                                } else {
                                    gImage.drawImage(iconItem[(i + 2) % 4], 25, 271 + yScroll + (i - 2) * 150, 0);
                                }

                            }

                            if (i == 0) {//DNA
                                if (nDNA > 0) {
                                    drawButton(mw - 43, 120 + yScroll, "USE");
                                } else {
                                    drawButton(mw - 43, 120 + yScroll, "BUY", 45, 340);
                                }
                            } else if (i == 1) {//Crystal
                                if (nCrystal > 0) {
                                    drawButton(mw - 43, yScroll + 227, "USE");
                                } else {
                                    drawButton(mw - 43, yScroll + 227, "BUY", 45, 340);
                                }
                            } else if (i == 2) {
                                drawButton(mw - 43, yScroll + 349, "BUY", 45, 340);
                                if (xReleased >= mw - 54 && xReleased <= mw + 54 && yReleased >= yScroll + 349 && yReleased <= yScroll + 394) {
                                    itemYangDibeli = (i + 2) % 4;
                                    transisiState = -22;
                                }
                            } else {
                                drawButton(mw - 43, yScroll + 471, "BUY", 45, 340);
                                if (xReleased >= mw - 54 && xReleased <= mw + 54 && yReleased >= yScroll + 471 && yReleased <= yScroll + 516) {
                                    itemYangDibeli = (i + 2) % 4;
                                    transisiState = -22;
                                }
                            }
                            if ((xReleased >= mw - 54 && xReleased <= mw + 54)) {
                                // The USE/BUY bands for the first two rows are 120..165 and
                                // 227..272 plus yScroll, matching where their buttons are drawn.
                                if (i < 2 && yReleased >= 120 + i * 107 + yScroll && yReleased <= 165 + i * 107 + yScroll) {
                                    if (i == 0 && nDNA > 0) {
                                        // DNA applies only to an adult form (units digit 3 or
                                        // more). Otherwise its help text -24 is shown. Crystal
                                        // applies only below adult. Otherwise -26 is shown.
                                        if (pet.tipe % 10 >= 3) {
                                            transisiState = -23;
                                        } else {
                                            transisiState = -24;
                                        }
                                    } else if (i == 1 && nCrystal > 0) {
                                        if (pet.tipe % 10 < 3) {
                                            transisiState = -25;
                                        } else {
                                            transisiState = -26;
                                        }
                                    } else {
                                        // With none owned, the tap opens the purchase details.
                                        // Here i + 2 equals (i + 2) % 4 because i is 0 or 1.
                                        itemYangDibeli = i + 2;
                                        transisiState = -22;
                                    }
                                }

                            }
                        }
                        textKuningMuda.drawStringMuter("Dragon DNA", 80, 48 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Price: " + price[2], 80, 66 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Change your dragon", 80, 84 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("form!", 80, 102 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Dragon Crystal", 80, 170 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Price: " + price[3], 80, 188 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Evolve your dragon!", 80, 209 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Sack Of Gold", 80, 277 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Price: " + price[0], 80, 295 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Get extra 10000", 80, 313 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Gold!", 80, 331 + yScroll, 45, 340);

                        textKuningMuda.drawStringMuter("Bag Of Gold", 80, 399 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Price: " + price[1], 80, 417 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Get extra 100000", 80, 435 + yScroll, 45, 340);
                        textKuningMuda.drawStringMuter("Gold!", 80, 453 + yScroll, 45, 340);
                        doScroll(0, -190);
                        drawButton(mw - 43, h - 50, "BACK");

                        // BACK has no lower y bound. Any release at or below h - 50 within the
                        // button's width counts.
                        if (xReleased >= mw - 54 && xReleased <= mw + 54 && yReleased >= h - 50) {
                            transisiState = 1;
                        }
                        break;
                }
                break;
            case -20:
                gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
                drawBoxKecil(0, 25, w, h - 50, "GET FREE GOLD!");
                drawButton(mw - 43, h - 85, "LATER");
                gImage.drawImage(fb, 26, 76, 0);
                // 16777215 is 0xFFFFFF, the colour used for the divider lines on these screens.
                gImage.drawRect(15, 180, w - 30, 2, 16777215);
                gImage.drawImage(twit, 26, 196, 0);
                gImage.drawRect(15, 300, w - 30, 2, 16777215);
                if (udahFb == 0) {
                    textKuningMuda.drawString("Get 500 gold by", 80, 76);
                    textKuningMuda.drawString("like or share", 80, 91);
                    textKuningMuda.drawString("Lumo Studio's facebook", 80, 106);

                    drawButton(mw - 100, 130, "LIKE");
                    drawButton(mw + 14, 130, "SHARE");
                } else {
                    putih.drawString("THANK YOU!", 80, 76);
                    putih.drawString("FOR LIKE/", 80, 91);
                    putih.drawString("SHARE US.", 80, 106);
                }
                if (udahTwit == 0) {
                    textKuningMuda.drawString("Get 500 gold by", 80, 196);
                    textKuningMuda.drawString("follow or twit", 80, 211);
                    textKuningMuda.drawString("Lumo Studio's twitter", 80, 226);
                    drawButton(mw - 100, 250, "FOLLOW");
                    drawButton(mw + 14, 250, "TWIT");
                } else {
                    putih.drawString("THANK YOU!", 80, 196);
                    putih.drawString("FOR FOLLOW/", 80, 211);
                    putih.drawString("TWIT US.", 80, 226);
                }
                switch (touchFbTwit()) {
                    case 0://Fb Like
                        try {
                            // The flag and the 500 gold are set and saved before the browser is
                            // opened. Because the catch discards any exception, the reward stays
                            // even if startActivity throws.
                            udahFb = 1;
                            duit += 500;
                            saveDataG();
                            saveSlot(saveString(idxCage));
                            Uri uri = Uri.parse("http://m.facebook.com/lumo-studio");
                            Intent openURL = new Intent(Intent.ACTION_VIEW, uri);
                            parent.getContext().startActivity(openURL);
                        } catch (Exception e) {
                        }
                        break;
                    case 1://Fb Share
                        try {
                            udahFb = 1;
                            duit += 500;
                            saveDataG();
                            saveSlot(saveString(idxCage));
                            Uri uri = Uri.parse("http://www.facebook.com/sharer.php?u=www.facebook.com/lumostudio&t=Lumo_Studio");
                            Intent openURL = new Intent(Intent.ACTION_VIEW, uri);
                            parent.getContext().startActivity(openURL);
                        } catch (Exception e) {
                        }
                        break;
                    case 2://Follow
                        try {
                            udahTwit = 1;
                            duit += 500;
                            saveDataG();
                            saveSlot(saveString(idxCage));
                            Uri uri = Uri.parse("http://www.twitter.com/lumostudio");
                            Intent openURL = new Intent(Intent.ACTION_VIEW, uri);
                            parent.getContext().startActivity(openURL);
                        } catch (Exception e) {
                        }
                        break;
                    case 3://Twit
                        try {
                            udahTwit = 1;
                            duit += 500;
                            saveDataG();
                            saveSlot(saveString(idxCage));
                            Uri uri = Uri.parse("http://twitter.com/share?text=Hey%20guys%21%20Check%20%23OwnPetDragon%20a%20game%20by%20@lumostudio%20for%20Android%20http://lumostudio.example/app");
                            Intent openURL = new Intent(Intent.ACTION_VIEW, uri);
                            parent.getContext().startActivity(openURL);
                        } catch (Exception e) {
                        }
                        break;
                    case 4:
                        transisiState = 1;
                        break;
                    case 5:
                        stateFreeGold = !stateFreeGold;
                        break;
                }
                break;
            case -18:
                switch (stateBT) {
                    case 0:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Preparing battle arena."
                        });
                        // stateBT cycles 0..3, one step per frame, so the dots go 1, 2, 3, none
                        // and repeat. The same counter drives cases 11, 12 and 16, and it is reset
                        // to 0 before each of them is entered.
                        stateBT++;
                        break;
                    case 1:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Preparing battle arena.."
                        });
                        stateBT++;
                        break;
                    case 2:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Preparing battle arena..."
                        });
                        stateBT++;
                        break;
                    case 3:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Preparing battle arena"
                        });
                        stateBT = 0;
                        break;
                }
                break;
            case -17:
                drawConfiBox(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                    dataServer.name + " level " + dataServer.lvl + " ready",
                    "to fight against you!"
                }, "FIGHT!", "RETREAT");
                switch (touchConfi(5, mh - 80, w - 10, 160, false)) {
                    case 0:
                        // These exact strings go to the other device as the client's answer. On
                        // refusal the client is cancelled and dropped before returning to the
                        // arena menu.
                        client.giveMessage("Ayo");
                        transisiState = 17;
                        break;
                    case 1:
                        client.giveMessage("Ga Mau");
                        client.cancel();
                        client = null;
                        transisiState = 10;
                        break;
                }
                break;
            case -15: //Introduction
                drawBoxKecil(0, 50, w, h - 100, "INTRODUCTION", privacyText, "OK");
                if (touchNotifKecil(50, h - 100)) {
                    // After the intro, condition -1 opens the death dialog, 2 opens the cure
                    // offer, and anything else opens the idle cage.
                    if (pet.condition == -1) {
                        transisiState = -1;
                    } else if (pet.condition == 2) {
                        transisiState = -2;
                    } else {
                        transisiState = 1;
                    }
                }
                break;
            case -12:
                drawConfiBox(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                    "Make sure that your friend",
                    "has select SERVER  before",
                    "you press OK"
                }, "OK", "CANCEL");
                switch (touchConfi(5, mh - 80, w - 10, 160, false)) {
                    case 0:
                        try {
                            if (BluetoothAdapter.getDefaultAdapter() != null) {
                                // The payload is pipe-separated:
                                // name|tipe|level|str|def|agi|intel|energy|maxHp|jam|version|efekCondition.
                                // A '|' inside nama would shift every later field.
                                client = new BluetoothClient(BluetoothAdapter.getDefaultAdapter(), (Activity) parent, "" + nama + "|" + pet.tipe + "|" + pet.level + "|" + pet.str + "|" + pet.def + "|" + pet.agi + "|" + pet.intel + "|" + pet.energy + "|" + pet.maxHp + "|" + jam + "|" + version + "|" + efekCondition, this);
                                client.enableBluetooth();
                                transisiState = -105;
                            } else {
                                //Push Alert
                                transisiState = 14;
                                error = new String[]{
                                    "Your phone do not",
                                    "support bluetotooth."
                                };
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        transisiState = 10;
                        break;
                }
                break;
            case -11:
                drawConfiBox(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                    "Tell your friend to",
                    "select CLIENT."
                }, "OK", "CANCEL");
                switch (touchConfi(5, mh - 80, w - 10, 160, false)) {
                    case 0:
                        // The turn order is rolled once each time hosting is confirmed, and then
                        // travels inside the advertised name.
                        for (i = 0; i < 10; i++) {
                            randomTurn[i] = acak.nextInt(2);
                        }
                        now.setTime(new Date(System.currentTimeMillis()));
                        jam = now.get(Calendar.HOUR_OF_DAY);

                        // The server sends the same twelve fields as the client, plus a thirteenth
                        // holding ten comma-separated 0/1 turn values, for example
                        // "...|5.0.1|10|0,1,1,0,0,1,0,1,1,0".
                        namaServer = "" + nama + "|" + pet.tipe + "|" + pet.level + "|" + pet.str + "|" + pet.def + "|" + pet.agi + "|" + pet.intel + "|" + pet.energy + "|" + pet.maxHp + "|" + jam + "|" + version + "|" + efekCondition;
                        namaServer = namaServer + "|" + randomTurn[0];
                        for (i = 1; i < 10; i++) {
                            namaServer += "," + randomTurn[i];
                        }
                        if (BluetoothAdapter.getDefaultAdapter() != null) {
                            server = new BluetoothServer(BluetoothAdapter.getDefaultAdapter(), (Activity) parent, namaServer, this);
                            server.enableBluetooth();
                            transisiState = -105;
                        } else {
                            //Push Alert
                            transisiState = 14;
                            error = new String[]{
                                "Your phone do not",
                                "support bluetotooth."
                            };
                        }
                        break;
                    case 1:
                        transisiState = 10;
                        break;
                }
                break;
            case -5://Alert
                // The box grows with the message: its top is (8 - lines) * 10 and its height is h
                // minus twice that. Three lines give a top of 50 and a height of h - 100. More
                // than 8 lines would push the top above 0.
                drawBoxKecil(mw - 160, (8 - error.length) * 10, 320, h - (8 - error.length) * 20, "INFORMATION", error, "OK");
                if (touchNotifKecil((8 - error.length) * 10, h - (8 - error.length) * 20)) {
                    transisiState = 1;
                }
                break;
            case -4:
                drawConfiBox(mw - 200, 10, 400, h - 20, "CURE ILLNESS", new String[]{
                    "Save up some money!",
                    "Cure by watching this video",
                    "till it finish!"
                }, "LATER", "WATCH!");
                switch (touchConfi(mw - 200, 10, 400, h - 20, false)) {
                    case 0://Later
                        // LATER pays with coins when they suffice, exactly as OK does in -2. WATCH
                        // only sets curing and leaves the dialog open.
                        if (duit >= cureIll()) {
                            transisiState = 1;
                            // cureIll() is evaluated again after cure(), so the amount deducted is
                            // whatever it returns at that point.
                            cure();
                            duit -= cureIll();
                        } else {
                            transisiState = -3;//Masih belum bisa
                        }
                        break;
                    case 1://Watch
                        curing = true;
                        break;
                }
                break;
            case -3:
                if (price[0] == null) {
                    getHarga();
                }
                // Only price[0] is checked here. When it is loaded, both gold packs are offered.
                // Otherwise the offline text is shown.
                if (price[0] != null && price[0].compareTo("abc") != 0) {
                    drawConfiBox(5, 0, w - 10, h, "OOPPSS!!", new String[]{
                        "You don't have enough money",
                        "to buy the item."
                    }, "OK", "FREE COIN");
                    gImage.drawImage(iconItem[0], 25, 92, 0);
                    gImage.drawImage(iconItem[1], 25, 214, 0);
                    textKuningMuda.drawString("Sack Of Gold", 80, 92);
                    textKuningMuda.drawString("Price: " + price[0], 80, 110);
                    textKuningMuda.drawString("Get extra 10000", 80, 128);
                    textKuningMuda.drawString("Gold!", 80, 146);
                    drawButton(mw - 43, 164, "BUY");
                    // These BUY bands are 50 px tall (164..214 and 287..337), taller than the 40
                    // or 45 px used elsewhere. Each buys the gold pack whose price it shows,
                    // inAppID[0] and inAppID[1].
                    if (xReleased >= mw - 54 && xReleased <= mw + 54 && yReleased >= 164 && yReleased <= 214) {
                        purchase(inAppID[0]);
                    }
                    textKuningMuda.drawString("Bag of Gold", 80, 214);
                    textKuningMuda.drawString("Price: " + price[1], 80, 232);
                    textKuningMuda.drawString("Get extra 100000", 80, 250);
                    textKuningMuda.drawString("Gold!", 80, 250 + 18);
                    drawButton(mw - 43, 287, "BUY");
                    if (xReleased >= mw - 54 && xReleased < mw + 54 && yReleased >= 287 && yReleased <= 337) {
                        purchase(inAppID[1]);
                    }

                    switch (touchConfi(5, 0, w - 10, h, false)) {
                        case 0:
                            transisiState = 1;
                            break;
                        case 1:
                            transisiState = -20;
                            break;
                    }
                } else {
                    drawBox(5, mh - 100, w - 10, 200, "OOPPSS!!", new String[]{
                        "You don't have enough",
                        "money to buy the item.",
                        "Connect to internet to get",
                        "more coins.",
                        "(including free coins!)"
                    }, "OK");
                    if (touchNotifKecil(mh - 100, 200)) {
                        transisiState = 1;
                    }
                }
                break;
            case -2:
                drawConfiBox(5, mh - 80, w - 10, 160, "CURE ILLNESS", new String[]{
                    "Your dragon is ill.",
                    "Do you want to cure",
                    "your dragon for " + cureIll() + " G"
                }, "NO", "OK");
                switch (touchConfi(5, mh - 80, w - 10, 160, false)) {
                    case 0:
                        transisiState = 1;
                        break;
                    case 1:
                        if (duit >= cureIll()) {
                            transisiState = 1;
                            cure();
                            duit -= cureIll();
                        } else {
                            transisiState = -3;//Masih belum bisa
                        }
                        break;
                }
                break;
            case -1:
                drawBox(mw - 200, 10, 400, h - 20, "YOUR DRAGON HAS DIED", new String[]{
                    "Your dragon has died",
                    "You have abandoned it to long.",
                    "We will direct you back to main menu"
                }, "OK");
                if (touchAnyWhere()) {
                    state = 1;
                    transisiState = 0;
                    // The slot is deleted only when the death dialog is tapped. Leaving before
                    // that keeps the slot.
                    deleteSlot(saveString(idxCage));
                    prepareMainMenu();
                }
                break;
            case 0:
                if (drawLightening()) {
                    // newGame is cleared here so the introduction scroll appears only once.
                    // Otherwise the same condition routing as after the intro applies.
                    if (newGame) {
                        transisiState = -15;
                        newGame = false;
                        makeScroll(new String[]{
                            "Hi there! Welcome to own ",
                            "pet dragon! As you know, ",
                            "long time ago, the dragons ",
                            "live freely on earth. Until",
                            "one day, a meteor has ",
                            "crushed the earth and made ",
                            "the dragons extinct. After ",
                            "long research the ",
                            "scientists of Own Kingdom ",
                            "have found a secret part of",
                            "the world where the dragons",
                            "still exist. The King is ",
                            "really excited to know this",
                            "fact. It has been his ",
                            "biggest dream to make a ",
                            "world where human and ",
                            "dragon can live happily ",
                            "together. Therefore he ",
                            "invites you to raise the ",
                            "dragon and together build ",
                            "the dream world. Are you ",
                            "ready to raise the dragons?",
                            "Raising the dragon is ",
                            "simple. But it is not easy.",
                            "You have to pay attention ",
                            "to your dragon everyday, ",
                            "pet them, feed them, keep ",
                            "them clean, and play with ",
                            "them. You will also need to",
                            "take them on some adventure",
                            "so they can live in the ",
                            "real world someday. Once ",
                            "your dragon evolved, you ",
                            "can choose to keep raising ",
                            "it or release them to the ",
                            "real world. Take care!!"
                        }, 15, 65);
                    } else {
                        if (pet.condition == -1) {
                            transisiState = -1;
                        } else if (pet.condition == 2) {
                            transisiState = -2;
                        } else {
                            transisiState = 1;
                        }
                    }
                    // opacityTransisi is reset only after the fade-in reports completion.
                    opacityTransisi = 0;
                }
                break;
            case 1:
                switch (touchPet()) {
                    case -1:
                        if (petTouch()) {
                            if (pet.stateAnim != 2) {
                                pet.setIdle();
                                // delayElus counts qualifying touches, so only every 10th one
                                // rewards. Each reward adds maxHappiness / 50 (2%, e.g. 20 of
                                // 1000) and resets the counter to 10.
                                pet.delayElus--;
                                if (pet.delayElus > 0) {
                                    pet.setIdle();
                                } else {
                                    nElus++;

                                    pet.setHappy(9, 3);
                                    pet.happines += pet.maxHappiness / 50;
                                    // The coin is checked after the happiness gain, so no coin
                                    // drops once happiness has reached 100%. The clamp below keeps
                                    // happiness at most maxHappiness.
                                    if (pet.getPercentageHappiness() < 100) {
                                        plusCoinTai(1, pet.x + acak.nextInt(10), pet.y);
                                    }
                                    pet.delayElus = 10;
                                    if (pet.happines > pet.maxHappiness) {
                                        pet.happines = pet.maxHappiness;
                                    }
                                    // Every reward writes both the global data and the current
                                    // slot, so a crash right after loses nothing.
                                    saveDataG();
                                    saveSlot(saveString(idxCage));
                                }
                            }
                        }
                        break;
                    case 0:
                        transisiState = 2;//Eat Menu
                        break;
                    case 1:
                        transisiState = 3;//Bathe Menu
                        break;
                    case 2:
                        transisiState = 4;//Play Menu
                        break;
                    case 3:
                        // Training and battle are both refused while condition is 2. Only the
                        // message text differs.
                        if (pet.condition == 2) {
                            transisiState = -5;
                            error = new String[]{
                                "Your dragon is sick.",
                                "He doesn't have any energy",
                                "to go to adventure."
                            };
                        } else {
                            transisiState = 5;//Train Menu
                        }
                        break;
                    case 4:
                        if (pet.condition == 2) {
                            transisiState = -5;
                            error = new String[]{
                                "Your dragon is sick.",
                                "He doesn't have any energy",
                                "to go to battle arena."
                            };
                        } else {
                            // These three resets make -104 start with no bonus, a neutral
                            // condition and a stopped 5.000 timer. Without them, the previous
                            // battle's bonus would be sent again.
                            transisiState = -104;//Battle Menu
                            conditionBluetooth = 5;
                            efekCondition = 0;
                            timeLeftBT = System.currentTimeMillis();
                        }
                        break;
                    case 5:
                        // Photos are refused when condition is 0 or 2. Any other condition opens
                        // the camera.
                        if (pet.condition == 0) {
                            transisiState = -5;
                            error = new String[]{
                                "Your dragon is angry.",
                                "He doesn't want to take any",
                                "picture right now.",
                                "Please pet your dragon or",
                                "play around with him for",
                                "a while until his mood changes."
                            };
                        } else if (pet.condition == 2) {
                            transisiState = -5;
                            error = new String[]{
                                "Your dragon is sick.",
                                "He doesn't want to take any",
                                "picture right now.",
                                "Please cure your dragon illness",
                                "first before taking any picture."
                            };
                        } else {
                            state = 10;
                            transisiState = 0;
                            // Sound is destroyed before the camera screen is built and the state
                            // switches to 10.
                            sound.destroy();
                            camera = new CameraPhoto(this, (AndroidGame) parent);
                            loadButtonCamera();
                        }
                        break;
                    case 6:
                        isPaused = true;
                        parent.setIsPaused(isPaused);
                        statePaused = 0;
                        break;
                    case 7:
                        transisiState = 6;//Status Menu
                        yScroll = 0;
                        break;
                    case 10:
                        transisiState = -20;//Get Free Gold Menu
                        donotSend = false;
                        break;
                    case 11:
                        yScroll = 0;
                        transisiState = -21;
                        // If all four prices are already cached, the lab skips the fetch and opens
                        // the list directly.
                        if (price[0] != null && price[0].compareTo("abc") != 0
                                && price[1] != null && price[1].compareTo("abc") != 0
                                && price[2] != null && price[2].compareTo("abc") != 0
                                && price[3] != null && price[3].compareTo("abc") != 0) {
                            stateLab = 0;
                        } else {
                            stateLab = -1;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 2://Eat Menu
                drawBoxKecil(10, 20, w - 20, 360, "SELECT FOOD", "CANCEL");
                i = dagingPressed();
                drawBoxDaging(0, mw - 75, 70, i == 0);
                drawBoxDaging(1, mw - 75, 140, i == 1);
                drawBoxDaging(2, mw - 75, 210, i == 2);
                drawBoxDaging(3, mw - 75, 280, i == 3);
                switch (dagingTouch()) {
                    case 0:
                        // nMakan counts every food choice, including ones refused for lack of
                        // coins.
                        nMakan++;
                        // The food table (cost, energy, happiness share) is 45/110/4%, 360/550/5%,
                        // 1800/2200/10% and 13500/11000/20%. Energy and happiness are clamped to
                        // their maxima afterwards.
                        if (duit >= 45) {
                            duit -= 45;
                            pet.energy += 110;
                            pet.setHappy(4, 1);
                            transisiState = 1;
                            pet.happines += pet.maxHappiness / 25;
                            if (pet.energy > pet.maxEnergy) {
                                pet.energy = pet.maxEnergy;
                            }
                            if (pet.happines > pet.maxHappiness) {
                                pet.happines = pet.maxHappiness;
                            }
                            saveDataG();
                            saveSlot(saveString(idxCage));
                        } else {
                            transisiState = -3;//Masih belum bisa
                        }
                        break;
                    case 1:
                        nMakan++;
                        if (duit >= 360) {
                            duit -= 360;
                            pet.energy += 550;
                            pet.setHappy(9, 1);
                            transisiState = 1;
                            pet.happines += pet.maxHappiness / 20;
                            if (pet.energy > pet.maxEnergy) {
                                pet.energy = pet.maxEnergy;
                            }
                            if (pet.happines > pet.maxHappiness) {
                                pet.happines = pet.maxHappiness;
                            }
                            saveDataG();
                            saveSlot(saveString(idxCage));
                        } else {
                            transisiState = -3;//Masih belum bisa
                        }
                        break;
                    case 2:
                        nMakan++;
                        if (duit >= 1800) {
                            duit -= 1800;
                            pet.energy += 2200;
                            pet.setHappy(14, 1);
                            transisiState = 1;
                            pet.happines += pet.maxHappiness / 10;
                            if (pet.energy > pet.maxEnergy) {
                                pet.energy = pet.maxEnergy;
                            }
                            if (pet.happines > pet.maxHappiness) {
                                pet.happines = pet.maxHappiness;
                            }
                            saveDataG();
                            saveSlot(saveString(idxCage));
                        } else {
                            transisiState = -3;//Masih belum bisa
                        }
                        break;
                    case 3:
                        nMakan++;
                        if (duit >= 13500) {
                            duit -= 13500;
                            pet.energy += 11000;
                            pet.setHappy(19, 1);
                            transisiState = 1;
                            pet.happines += pet.maxHappiness / 5;
                            if (pet.energy > pet.maxEnergy) {
                                pet.energy = pet.maxEnergy;
                            }
                            if (pet.happines > pet.maxHappiness) {
                                pet.happines = pet.maxHappiness;
                            }
                            saveDataG();
                            saveSlot(saveString(idxCage));
                        } else {
                            transisiState = -3;//Masih belum bisa
                        }
                        break;
                    case 4://Cancel
                        transisiState = 1;
                        break;
                }
                break;
            case 3://Clean Menu
                // The rubbing hint is shown until it is dismissed once. After that, the menu goes
                // straight to rubbing.
                if (neverClean) {
                    drawBox(mw - 180, 20, 360, h - 40, "CLEAN YOUR DRAGON", new String[]{
                        "Keep your dragon healthy.",
                        "Rub your dragon to clean it."
                    }, "OK");
                    if (touchBoxNotif(mw - 180, 20, 360, h - 40, false)) {
                        neverClean = false;
                    }
                } else {
                    switch (touchPet()) {
                        case -1:
                            if (petTouch()) {
                                if (pet.stateAnim != 2) {
                                    pet.setIdle();
                                    pet.delayElus--;
                                    if (pet.delayElus > 0) {
                                        pet.setIdle();
                                    } else {
                                        nMandi++;
                                        pet.setHappy(9, 2);
                                        // Rubbing uses the same every-10th-touch rule as petting
                                        // and adds maxCleanliness / 30 per reward. Touching any
                                        // menu target instead returns to the cage.
                                        pet.cleanliness += pet.maxCleanliness / 30;
                                        if (pet.getPercentageCleanliness() < 100) {
                                            plusCoinTai(1, pet.x + acak.nextInt(10), pet.y);
                                        }
                                        if (pet.cleanliness > pet.maxCleanliness) {
                                            pet.cleanliness = pet.maxCleanliness;
                                        }
                                        pet.delayElus = 10;
                                        saveDataG();
                                        saveSlot(saveString(idxCage));
                                    }
                                }
                            }
                            break;
                        default:
                            transisiState = 1;
                            break;
                    }
                }
                break;
            case 4://Play Menu
                gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
                drawBoxKecil(10, 10, w - 20, h - 20, "MINI GAME", "CANCEL");
                // CANCEL is checked before the game rows, so a game tap in the same frame
                // overrides it.
                if (touchNotifKecil(10, h - 20)) {
                    transisiState = 1;
                }
                // The units digit of tipe sets the tier. 0 offers one game, 1 and 2 add DRAGON
                // FLY, and 3 or more add DRAGON CAVE.
                if (pet.tipe % 10 == 0) { //Egg
                    if (displayMiniGame("DRAGON JUMP", "ATTACK+", "HEALTH+", 55)) { //TAKOJUMP
                        transisiState = 8;
                    }
                    gImage.drawLine(20, 140, w - 20, 140, 16777215);
                    putih.drawStringCenter("Raise your dragon to", mw, 150);
                    putih.drawStringCenter("become child dragon and", mw, 165);
                    putih.drawStringCenter("unlock new mini game.", mw, 180);
                    gImage.drawLine(20, 235, w - 20, 235, 16777215);
                } else {
                    if (pet.tipe % 10 <= 2) { //Child
                        //TAKOJUMP
                        if (displayMiniGame("DRAGON JUMP", "ATTACK+", "HEALTH+", 55)) {
                            transisiState = 8;
                        }
                        gImage.drawLine(20, 140, w - 20, 140, 16777215);
                        if (displayMiniGame("DRAGON FLY", "HEALTH++", "AGILITY+", 150)) {
                            transisiState = 9;
                        }
                        gImage.drawLine(20, 235, w - 20, 235, 16777215);

                        putih.drawStringCenter("Raise your dragon to", mw, 245);
                        putih.drawStringCenter("become adult dragon and", mw, 260);
                        putih.drawStringCenter("unlock new mini game.", mw, 275);
                        gImage.drawLine(20, 330, w - 20, 330, 16777215);
                    } else { //Adult

                        if (displayMiniGame("DRAGON JUMP", "ATTACK+", "HEALTH+", 55)) {
                            transisiState = 8;
                        }
                        gImage.drawLine(20, 140, w - 20, 140, 16777215);
                        if (displayMiniGame("DRAGON FLY", "HEALTH++", "AGILITY+", 150)) {
                            transisiState = 9;
                        }
                        gImage.drawLine(20, 235, w - 20, 235, 16777215);
                        if (displayMiniGame("DRAGON CAVE", "ATTACK+", "AGILITY+", 245)) {
                            transisiState = 25;
                        }
                        gImage.drawLine(20, 330, w - 20, 330, 16777215);
                    }
                }
                break;
            case 5://Train Menu
                if (malem) {
                    drawBoxKecil(0, mh - 90, w, 180, "CANNOT TRAIN", new String[]{
                        "It is dark already.",
                        "It is dangerous for your",
                        "dragon. You cannot train",
                        "your dragon at night."
                    }, "OK");
                    if (touchNotifKecil(mh - 90, 180)) {
                        transisiState = 1;
                    }
                } else {
                    drawConfiBoxKecil(0, mh - 120, w, 240, "START TRAINING", new String[]{
                        "Training your dragon will",
                        "make it stronger. But be",
                        "carefull, don't let your",
                        "dragon fainted, it will",
                        "make the dragon sick."
                    }, "CANCEL", "START");
                    switch (touchConfiKecil(0, mh - 120, w, 240)) {
                        case 0:
                            transisiState = 1;
                            break;
                        case 1:
                            transisiState = 7;
                            break;
                    }
                }
                break;
            case 6://Status Menu
                if (pet.condition == 2) {
                    // When condition is 2 the statistics box gains a CURE button that leads to the
                    // cure offer in -2.
                    drawConfiBoxKecil(0, 15, w, h - 30, "STATISTICS", new String[]{}, "BACK", "CURE");
                    switch (touchConfiKecil(0, 15, w, h - 30)) {
                        case 0:
                            transisiState = 1;
                            break;
                        case 1:
                            transisiState = -2;
                            break;
                    }
                } else {
                    drawBoxKecil(0, 15, w, h - 30, "STATISTICS", "BACK");
                    if (touchNotifKecil(15, h - 30)) {
                        transisiState = 1;
                    }
                }
                switch (halStatistics) {
                    case 0:
                        putih.drawStringMuterRight("NAME     :", mw - 4, 60 + yScroll, 60, 330);
                        putih.drawStringMuterRight("AGE      :", mw - 4, 77 + yScroll, 60, 330);
                        putih.drawStringMuterRight("LEVEL    :", mw - 4, 94 + yScroll, 60, 330);
                        putih.drawStringMuterRight("EXP      :", mw - 4, 111 + yScroll, 60, 330);
                        putih.drawStringMuterRight("TYPE     :", mw - 4, 128 + yScroll, 60, 330);
                        putih.drawStringMuterRight("SPECIES  :", mw - 4, 145 + yScroll, 60, 330);
                        putih.drawStringMuterRight("MOOD     :", mw - 4, 162 + yScroll, 60, 330);
                        putih.drawStringMuter(nama.toUpperCase(), mw + 10, 60 + yScroll, 60, 330);
                        putih.drawStringMuter(pet.printAge(), mw + 10, 77 + yScroll, 60, 330);
                        putih.drawStringMuter(pet.level + "", mw + 10, 94 + yScroll, 60, 330);
                        putih.drawStringMuter(pet.exp + "", mw + 10, 111 + yScroll, 60, 330);
                        putih.drawStringMuter(getType(pet.tipe / 10) + "", mw + 10, 128 + yScroll, 60, 330);
                        putih.drawStringMuter(getSpecies(pet.tipe) + "", mw + 10, 145 + yScroll, 60, 330);
                        putih.drawStringMuter(pet.getCondition() + "", mw + 10, 162 + yScroll, 60, 330);
                        putih.drawStringMuterRight("WILL     :", mw - 4, 179 + yScroll, 60, 330);
                        putih.drawStringMuterRight("INTEL    :", mw - 4, 196 + yScroll, 60, 330);
                        putih.drawStringMuterRight("ATTACK   :", mw - 4, 213 + yScroll, 60, 330);
                        putih.drawStringMuterRight("DEFEND   :", mw - 4, 230 + yScroll, 60, 330);
                        putih.drawStringMuterRight("SPEED    :", mw - 4, 247 + yScroll, 60, 330);
                        putih.drawStringMuterRight("NATURAL  :", mw - 4, 264 + yScroll, 60, 330);
                        putih.drawStringMuter(pet.tough + " pt", mw + 10, 179 + yScroll, 60, 330);
                        putih.drawStringMuter(pet.smart + " pt", mw + 10, 196 + yScroll, 60, 330);
                        putih.drawStringMuter(pet.str + " pt", mw + 10, 213 + yScroll, 60, 330);
                        putih.drawStringMuter(pet.def + " pt", mw + 10, 230 + yScroll, 60, 330);
                        putih.drawStringMuter(pet.agi + " pt", mw + 10, 247 + yScroll, 60, 330);
                        putih.drawStringMuter(pet.intel + " pt", mw + 10, 264 + yScroll, 60, 330);
                        gImage.drawRect(15, 281 + yScroll, w - 30, 2, 16777215);
                        putih.drawStringMuter("BATTLE STATISTICS", 20, 288 + yScroll, 60, 330);
                        putih.drawStringMuter("" + nama, 20, 306 + yScroll, 60, 330);
                        putih.drawStringMuterRight("Win     :", mw - 4, 324 + yScroll, 60, 330);
                        putih.drawStringMuterRight("Lose    :", mw - 4, 342 + yScroll, 60, 330);
                        putih.drawStringMuter(nWinBS + "", mw + 10, 324 + yScroll, 60, 330);
                        putih.drawStringMuter(nLoseBS + "", mw + 10, 342 + yScroll, 60, 330);
                        putih.drawStringMuter("All Dragons", 20, 360 + yScroll, 60, 330);
                        putih.drawStringMuterRight("Win     :", mw - 4, 378 + yScroll, 60, 330);
                        putih.drawStringMuterRight("Lose    :", mw - 4, 396 + yScroll, 60, 330);
                        putih.drawStringMuter(nWinB + "", mw + 10, 378 + yScroll, 60, 330);
                        putih.drawStringMuter(nLoseB + "", mw + 10, 396 + yScroll, 60, 330);
                        putih.drawStringMuter("Total " + nRaised + " dragon raised.", 20, 414 + yScroll, 60, 330);
                        putih.drawStringMuter("Total " + nSpecies() + " species collected.", 20, 432 + yScroll, 60, 330);
                        putih.drawStringMuter("Total " + nReleased() + " dragons released.", 20, 450 + yScroll, 60, 330);
                        break;
                    case 1:
                        break;
                }
                doScroll(0, -135);
                break;
            case 7:
                if (drawDarkening()) {
                    // drawDarkening is true only once the fade ends, so each counter here
                    // increments once per entry.
                    nQuest++;
                    prepareGame();
                    state = 5;
                    transisiState = 0;
                }
                break;
            case 8:
                if (drawDarkening()) {
                    nMaen++;
                    prepareTakoJump();
                    sound.stopAll();
                    sound.playJetpack();
                }
                break;
            case 9:
                if (drawDarkening()) {
                    nMaen++;
                    prepareDragonRider();
                    sound.stopAll();
                    sound.playJetpack();
                }
                break;
            case 10://BT Arena
                // The arena welcome text is shown until it is dismissed once. SERVER then leads to
                // -11 and CLIENT to -12.
                if (firstBTArena) {
                    drawBoxKecil(mw - 160, 0, 320, 240, "BATTLE ARENA", new String[]{
                        "Welcome to Battle Arena!!",
                        "In this arena, you can fight",
                        "with your friend's dragon and",
                        "find out who has the best dragon.",
                        "",
                        "To access battle arena, you'll",
                        "need bluetooth connection in your",
                        "and your friend's mobile phone."
                    }, "OK");
                    if (touchNotifKecil(0, 240)) {
                        firstBTArena = false;
                    }
                } else {
                    drawBox(5, 60, w - 10, h - 120, "BATTLE ARENA", new String[]{
                        "Choose SERVER to tell",
                        "everyone that you are",
                        "ready to fight.",
                        "Choose CLIENT to search",
                        "for dragons near you."
                    });
                    drawButton(mw - 100, 217, "SERVER");
                    drawButton(mw + 14, 217, "CLIENT");
                    drawButton(mw - 43, 267, "CANCEL");
                    switch (touchBluetooth()) {
                        case 0:
                            stateBT = 0;
                            transisiState = -11;

                            break;
                        case 1:
                            stateBT = 0;
                            if (transisiState == 10) {
                                transisiState = -12;
                            }
                            //Setting bluetooth as Client
                            break;
                        case 2:
                            transisiState = 1;
                            break;
                    }
                }
                break;
            case 11:
                switch (stateBT) {
                    case 0:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Waiting for your",
                            "friend's dragon."
                        }, "CANCEL");
                        stateBT++;
                        break;
                    case 1:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Waiting for your",
                            "friend's dragon.."
                        }, "CANCEL");
                        stateBT++;
                        break;
                    case 2:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Waiting for your",
                            "friend's dragon..."
                        }, "CANCEL");
                        stateBT++;
                        break;
                    case 3:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Waiting for your",
                            "friend's dragon"
                        }, "CANCEL");
                        stateBT = 0;
                        break;
                }
                if (touchBoxNotif(5, mh - 80, w - 10, 160, false)) {
                    server.cancel();
                    server = null;
                    System.gc();
                    transisiState = 10;
                }
                break;
            case 12:
                switch (stateBT) {
                    case 0:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Searching for dragons",
                            "around your area."
                        }, "CANCEL");
                        stateBT++;
                        break;
                    case 1:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Searching for dragons",
                            "around your area.."
                        }, "CANCEL");
                        stateBT++;
                        break;
                    case 2:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Searching for dragons",
                            "around your area..."
                        }, "CANCEL");
                        stateBT++;
                        break;
                    case 3:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Searching for dragons",
                            "around your area"
                        }, "CANCEL");
                        stateBT = 0;
                        break;
                }
                // If client has already been cleared, the search screen falls back to the arena
                // menu instead of reading from it.
                if (client != null) {
                    if (touchBoxNotif(5, mh - 80, w - 10, 160, false)) {
                        client.cancelSearch();
                        client.cancel();
                        client = null;
                        System.gc();
                        transisiState = 10;
                    } else {
                        // The search result set is copied into a list so it can be indexed by page
                        // and position.
                        if (client.getBeresSearch()) {
                            Set<String[]> found = client.getDevices();
                            devices = new LinkedList<String[]>();
                            for (String[] el : found) {
                                devices.add(el);
                            }
                            // This is ceil(size / 6) pages. For example, 13 devices give 3 pages
                            // and 6 give 1. With no devices nPage stays 0 and NEXT is never drawn.
                            nPage = devices.size() / 6;
                            if (devices.size() % 6 != 0) {
                                nPage++;
                            }
                            transisiState = 13;
                        }
                    }
                } else {
                    System.gc();
                    transisiState = 10;
                }
                break;
            case 13:
                drawBoxKecil(5, mh - 130, w - 10, 260, "BATTLE ARENA", new String[]{
                    "Device(s) near you:"
                });
                // The layout depends on how many devices remain from this page on. Three or fewer
                // use one column. Four to six use two columns. More than six fill the page with
                // three rows of two. Rows are 42 px apart.
                if (devices.size() - idxPage * 6 <= 3) {//1 Col
                    for (i = idxPage * 6; i < devices.size(); i++) {
                        drawButton(mw - 43, 128 + (i - idxPage * 6) * 42, devices.get(i));
                    }
                } else if (devices.size() - idxPage * 6 > 6) {
                    for (i = idxPage * 6; i < (idxPage + 1) * 6; i += 2) {
                        if (i + 1 < (idxPage + 1) * 6) {
                            drawButton(mw - 100, 128 + ((i - idxPage * 6) / 2) * 42, devices.get(i));
                            drawButton(mw + 14, 128 + ((i - idxPage * 6) / 2) * 42, devices.get(i + 1));
                        } else {
                            drawButton(mw - 43, 128 + ((i - idxPage * 6) / 2) * 42, devices.get(i));
                        }
                    }

                } else {
                    for (i = idxPage * 6; i < devices.size(); i += 2) {
                        if (i + 1 < devices.size()) {
                            drawButton(mw - 100, 128 + ((i - idxPage * 6) / 2) * 42, devices.get(i));
                            drawButton(mw + 14, 128 + ((i - idxPage * 6) / 2) * 42, devices.get(i + 1));
                        } else {
                            drawButton(mw - 43, 128 + ((i - idxPage * 6) / 2) * 42, devices.get(i));
                        }
                    }
                }
                if (idxPage > 0) {
                    drawButton(mw - 100, mh + 80, "BACK");
                }
                if (idxPage + 1 < nPage) {
                    drawButton(mw + 14, mh + 80, "NEXT");
                }
                drawButton(mw - 43, mh + 130, "CANCEL");

                switch (touchBattleServer()) {
                    case 0:
                        // The device index passed on is idxPage * 6 + noServer. The device name
                        // shown in 16 is built from the same index.
                        client.connectDevice(noServer + idxPage * 6);
                        transisiState = 16;
                        break;
                    case 1:
                        idxPage--;
                        break;
                    case 2:
                        idxPage++;
                        break;
                    case 3:
                        client.cancelSearch();
                        client.cancel();
                        client = null;
                        System.gc();
                        transisiState = 10;
                        break;
                }
                break;
            case 14:
                // The box is centred on mh and grows by 20 px per line of error. error is always
                // assigned in the same frame that sets transisiState 14, so it is ready here.
                drawBoxL(5, mh - 60 - error.length * 10, w - 10, error.length * 20 + 120, "BATTLE ARENA", error, "OK");
                if (touchBoxNotif(5, mh - 60 - error.length * 10, w - 10, error.length * 20 + 120, false)) {
                    // The dialog can be reached from either role, so whichever of server or client
                    // exists is torn down before returning to the arena menu.
                    if (server != null) {
                        server.cancel();
                        server = null;
                    }
                    if (client != null) {
                        client.cancelSearch();
                        client.cancel();
                        client = null;
                    }
                    System.gc();
                    transisiState = 10;
                }
                break;
            case 15://Battle Arena Server
                drawConfiBox(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                    "Dragon " + dataClient.name + " Lv." + dataClient.lvl,
                    "wants to fight you."
                }, "ACCEPT", "REJECT");
                switch (touchConfi(5, mh - 80, w - 10, 160, false)) {
                    case 0:
                        // The server answers with "diterima|" or "ditolak|" followed by its own
                        // name. Accept moves to -18, and nothing in this method moves on from
                        // there.
                        server.giveMessage("diterima|" + server.getName());
                        transisiState = -18;
                        break;
                    case 1:
                        server.giveMessage("ditolak|" + server.getName());
                        server.cancel();
                        server = null;
                        transisiState = 10;
                        break;
                }
                break;
            case 16:
                switch (stateBT) {
                    case 0:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Waiting for",
                            getDeviceName(noServer + idxPage * 6) + "."
                        });
                        stateBT++;
                        break;
                    case 1:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Waiting for",
                            getDeviceName(noServer + idxPage * 6) + ".."
                        });
                        stateBT++;
                        break;
                    case 2:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Waiting for",
                            getDeviceName(noServer + idxPage * 6) + "..."
                        });
                        stateBT++;
                        // Waiting for the chosen server only animates. No branch here leaves state
                        // 16.
                        break;
                    case 3:
                        drawBoxL(5, mh - 80, w - 10, 160, "BATTLE ARENA", new String[]{
                            "Waiting for",
                            getDeviceName(noServer + idxPage * 6) + ""
                        });
                        stateBT = 0;
                        break;
                }
                break;
            case 17:
                if (drawDarkening()) {
                    state = 8;
                    transisiState = 0;
                    opacityTransisi = 255;
                    // The Bluetooth object is cancelled before the battle is prepared.
                    // opacityTransisi is set to 255 so the next screen starts from a full fade.
                    client.cancel();
                    prepareBluetoothBattleClient();
                }
                break;
            case 18:
                if (drawDarkening()) {
                    state = 8;
                    transisiState = 0;
                    opacityTransisi = 255;
                    server.cancel();
                    prepareBluetoothBattleServer();
                }
                break;
            case 25:
                if (drawDarkening()) {
                    nMaen++;
                    prepareDragonCave();
                    sound.stopAll();
                    sound.playJetpack();
                    opacityTransisi = 255;
                }
                break;
        }
    }

	private String getTitleItem(int idx) {
		String title ="";
		switch (idx) {
			case 0:
				title="SACK OF GOLD";
				break;
			case 1:
				title="BAG OF GOLD";
				break;
			case 2:
				title="DRAGON DNA";
				break;
			case 3:
				title="DRAGON CRYSTAL";
				break;
		}
		return title;
	}
	private String[] getKetItem(int idx) {
		String[] ket = new String[]{};
		switch (idx) {
			case 0:
				// price needs at least four entries. An idx outside 0..3 gives an empty array.
				ket = new String[]{"Get 10000 extra gold","for "+price[idx]};
				break;
			case 1:
				ket = new String[]{"Get 100000 extra gold","for "+price[idx]};
				break;
			case 2:
				ket = new String[]{"Change your adult dragon","to perfect, ancient, or","mutant form","for "+price[idx]};
				break;
			case 3:
				ket = new String[]{"Evolve your dragon to","adult perfect, ancient,","or mutant form","for "+price[idx]};
				break;
		}
		return ket;
	}

	private int nSpecies() {
		int amount = 0;
		// This loop uses the field i, so calling it inside another loop over i overwrites that
		// counter.
		for (i=0;i<speciesGet.length;i++) {
			if (speciesGet[i]) {
				amount++;
			}
		}
		return amount;
	}

	private int nReleased() {
		int amount = 0;
		for (i=0;i<tipeRelease.length;i++) {
			amount+=tipeRelease[i];
		}
		return amount;
	}

	/**
	 * Restores the state saved before the ad. Background music resumes only when that state is 4.
	 */
	public void vservAdFailed() {
		state = tempState;
		transisiState = tempTransisiState;
		if (state == 4) sound.playBGM();
	}

	public void vservAdReceived() {
		state = tempState;
		transisiState = tempTransisiState;
		if (state == 4) sound.playBGM();
	}

	private void drawDepanCave() {
		gImage.drawImage(barItem, 0, 6, 0);
		gImage.drawImage(potDuit, 5, 10, 0);
		gImage.drawRegion(barItem, 0, 0, 128, 30, 2, h-128, 6, 0);
		putih.drawString(""+naga.coin, 32, 18);
		gImage.drawImage(slotHati, mh-10, 8, 0);
		if (naga.life==1) {
			hati.setRefPixelPosition(mh-9, 9);
			hati.setFrame(0);
			hati.paint(gImage);
		}
		// h is used as the horizontal extent and w as the vertical one.
		putih.drawStringRight("DISTANCE:", h-2, 6);
		putih.drawStringRight(naga.distance+" M", h-2, 23);
		gImage.drawImage(btnPause, h-30, w-30, 0);
	}

	/**
	 * Wraps text into lines of at most 27 characters, breaking only at spaces or at '\n', which
	 * always starts a new line. A word longer than 27 stays whole on its own line. If the text
	 * opens with such a word, an empty first line is added. Empty input gives one empty line.
	 */
	public String[] generate(String tulisan) {
		LinkedList<String> hasil = new LinkedList<String>();
		int counter = 0;
		int i=0;
		int bates = 27;
		int ct=0;
		String baris="";
		while (i<tulisan.length()) {
			if (tulisan.charAt(i)=='\n') {
				hasil.add(baris);
				baris = "";
				ct++;
				i++;
				counter=0;
			}
			else if (tulisan.charAt(i)==' ') {
				if (counter==bates) {
					ct++;
					hasil.add(baris);
					baris="";
					counter = 0;
				}
				else if (next(tulisan,i+1)+counter+1<=bates) {
					baris+=" ";
					counter++;
				}
				else {
					counter++;
				}
				i++;
			}
			else {

				if (next(tulisan,i)+counter<=bates) {
					baris+=nextString(tulisan,i);
					counter+=next(tulisan,i);
					i+=next(tulisan,i);
				}
				else {
					hasil.add(baris);
					ct++;
					baris = nextString(tulisan,i);
					counter = next(tulisan,i);
					i+=next(tulisan,i);
				}
			}
		}
		// The last line is always added, so ct matches the list size and the array is filled
		// exactly.
		hasil.add(baris);
		ct++;
		return hasil.toArray(new String[ct]);
	}

	/**
	 * Returns the length of the word starting at dariSini. It returns 0 at a space, a newline or
	 * the end of the text.
	 */
	public int next(String cari, int dariSini) {
		int ct=0;
		for (int i=dariSini;(i<cari.length());i++){
			if ((cari.charAt(i)!=' ') && (cari.charAt(i)!='\n')) {
				ct++;
			}
			else break;
		}
		return ct;
	}

	public String nextString(String cari, int dariSini) {
		String kata = new String();
		for (int i=dariSini;(i<cari.length());i++){
			if ((cari.charAt(i)!=' ') && (cari.charAt(i)!='\n')) {
				kata+=String.valueOf(cari.charAt(i));
			}
			else break;
		}
		return kata;
	}
	/**
	 * The hit area is 44x44, x..x+43 inclusive. The button shows pressed while touched, and the
	 * method returns true when the release lands inside.
	 */
	private boolean drawButtonKecil(int x, int y, int frameIcon) {
		boxBawah.setRefPixelPosition(x, y);
        if ((xPressed>=x) && (xPressed <=x+43) && (yPressed>=y) && (yPressed <=y+43)) boxBawah.setFrame(1);
        else boxBawah.setFrame(0);
		boxBawah.paint(gImage);
		iButtonCam.setRefPixelPosition(x+5,y+5);
		iButtonCam.setFrame(frameIcon);
		iButtonCam.paint(gImage);

        return ((xReleased>=x) && (xReleased <=x+43) && (yReleased>=y) && (yReleased <=y+43));
	}

	private void permenuan(){
		gImage.drawImage(langit, 0, 0,0);
		gImage.drawImage(semak, 0, 74,0);
		gImage.drawImage(tanah, 0, w-142,0);

	//untuk menggambar naga dilayar menu
		if(transisiState==0 || transisiState==1 || transisiState==2 || transisiState==6 || transisiState==-6){
			for(i=0; i<nNaga; i++)
				drawPetIdle(i,mw-(nNaga-1)*40+i*80, 180);
		}
		gImage.drawImage(batuDepan, 0, w-50, 0);
		gImage.drawImage(logoMenu, mw-110, yMenu,0);

		gImage.drawRect(0, 198, w, h, 0X252525);
		for(i=0;i<8;i++){
			gImage.drawImage(bata, i*31,198);
			gImage.drawImage(bataBawah, i*31,h-25);
		}
		switch(transisiState){
		case 0:
			if(drawLightening()) 
			{
				transisiState = 1;
				opacityTransisi = 0;
				sound.playBGM();
			}
		break;
		case 1:
			if(yMenu == 0) transisiState = 2;
			else
			{
				yMenu+=8;
				if(yMenu>0) yMenu=0;
				if(touchAnyWhere())yMenu=0;
			}
		break;
		case 2:// gambar button di menu
			drawButton(mw-100-dAntarButton[0]/2, 220,"PLAY");
			drawButton(mw+14+dAntarButton[0]/2, 220,"GUIDE");
			if(isMute) drawButton(mw-100-dAntarButton[1]/2, 270,"BGM: OFF");
			else drawButton(mw-100-dAntarButton[1]/2, 270,"BGM: ON");
			drawButton(mw+14+dAntarButton[1]/2, 270,"ABOUT");
			drawButton(mw-100-dAntarButton[2]/2, 320,new String[]{"NEWS"});
			drawButton(mw+14+dAntarButton[2]/2, 320,"COUPONS");
			
			for(i=0;i<dAntarButton.length;i++){
				dAntarButton[i]-=70;
				if(dAntarButton[i]<0) dAntarButton[i]=0;
			}

			if(drawButtonKecil(w-45, 2, 0)){transisiState=6;}

			switch(touchMainMenu()){
			case -2: transisiState=1;break;
			case 5: 
				Uri uri = Uri.parse("http://www.maple-studio.example/OPD");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				parent.getContext().startActivity(intent);
				break;
			case 0: transisiState=3; xCage=mw-155;yScroll=-50; vy=30; break;//new game
			case 4: isMute = !isMute; //mute sound
				if(isMute){sound.muteSound();} 
				else
				{
					sound.unMuteSound();
					sound.playBGM();
				}
				break;
			case 3:
				transisiState = -53;
				break;
			case 1: transisiState=4;
				privacyText = new ScrollingText[20];
				privacyText[0] = new ScrollingText("Game Design:");
				privacyText[1] = new ScrollingText("Alden Marsh");
				privacyText[2] = new ScrollingText("");
				privacyText[3] = new ScrollingText("Project Manager:");
				privacyText[4] = new ScrollingText("Alden Marsh");
				privacyText[5] = new ScrollingText("");
				privacyText[6] = new ScrollingText("Artists:");
				privacyText[7] = new ScrollingText("Alden Marsh");
				privacyText[8] = new ScrollingText("Corin Hale");
				privacyText[9] = new ScrollingText("Mira Stone");
				privacyText[10] = new ScrollingText("");
				privacyText[11] = new ScrollingText("Programmer:");
				privacyText[12] = new ScrollingText("Dale Fenwick");
				privacyText[13] = new ScrollingText("R. Quill. T.");
				privacyText[14] = new ScrollingText("");
				privacyText[15] = new ScrollingText("Background Music by:");
				privacyText[16] = new ScrollingText("Partners in Rhyme");
				privacyText[17] = new ScrollingText("This game brought to you by:");
				privacyText[18] = new ScrollingText("Maple Studio");
				privacyText[19] = new ScrollingText("www.maple-studio.example");
				for (i = 0; i < privacyText.length; i++) {
					privacyText[i].setXY(mw, 55+i*17);
				}
				break;
			case 2:
				transisiState = -100;
				if(news==null){
					newsThread = new Thread(new Runnable()
					{
						public void run()
						{
							news = new ConcurrentLinkedQueue<NewsData>();
							loadDataNews();
							String newsData = "";
							if(isOnline()) newsData = HttpConnector.getDataWithPOST("http://www.maple-studio.example/tomadog/GetNews.php",
									new String[]{"key","date"}, new String[]{"YOUR_NEWS_API_KEY",lastNewsDate});
							if(!newsData.isEmpty()){
								if(!allNews.isEmpty()) allNews+="`";
								allNews+=newsData;
							}
							if(!allNews.isEmpty()){
								String[] ns = allNews.split("`");
								for(int idx = ns.length-1; idx>=0; idx--){
									String n = ns[idx];
									String[] part = n.split("\\*");
									String[] title = generate(part[0]);
									String[] content = generate(part[1]);
									Image img = null;
									try {
										InputStream gambarNews = new URL(part[2]).openConnection().getInputStream();
										Bitmap bmp = BitmapFactory.decodeStream(gambarNews);
										gambarNews.close();
										float scale = 220f/bmp.getWidth();
										Matrix matrix = new Matrix();
										matrix.setScale(scale, scale);
										img = new AndroidImage(Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), 
												bmp.getHeight(), matrix, true), Graphics.ImageFormat.ARGB8888);
									} catch (Exception e) { }
									if(idx==ns.length-1) lastNewsDate = part[5];
									news.add(new NewsData(title, content, img, Integer.parseInt(part[3]),
											part[5], part[4],part[2]));
								}
							}
							saveDataNews();
						}
					});
					newsThread.start();
				}
				break;
			}
			break;
		case 3://scrolling cages
			drawCages();
			doScroll(0, -460);
			switch(touchCage()){
			case -3: transisiState = -3; break;
			case 0: idxCage--;
				transisiState = -10;
				break;
			case 1: transisiState = 2;idxCage = 0; 
				break;
			case 2: idxCage++;
				transisiState = -10;
				break;
			case 3: 
				Log.d("Touch Cage",cageChosen+"");
				idxCage = cageChosen;
				transisiState = 7;
				if(adaSlot(cageChosen))//kalau kandang sudah ada
				{
					transisiState = -1;
					skipBalon = 1;
				}
				else//kalau kandang kosong
				{
					skipBalon = 2;
					if(udahBeli[cageChosen]==1){
						transisiState = 7;
					}		
					else{
						if(nUdahBeli==0){
							iBeli=cageChosen+1;
							transisiState = -7;//munculkan popup pilihan transaksi
							if(hargaAll!=null && hargaAll.compareTo("abc")!=0){
								if(harga1!=null && harga1.compareTo("abc")!=0){}
								else{tempTransisiState = -7;transisiState = -11;first=true;}//komunikasi connect ke google play
							}
							else {
								tempTransisiState = -7;
								transisiState = -13;
								first = true;
							}
						}
						else{
							iBeli=cageChosen+1;
							transisiState = -8;
							if(harga1!=null && harga1.compareTo("abc")!=0){}
							else{tempTransisiState = -8;transisiState = -11;first=true;}//komunikasi connect ke google play
						}
					}
				}
				break;
			}
			break;
		case 4://privacy
			drawConfiBoxCre(0, 5, w, h-10, "OWN PET DRAGON V.5.0.2",  privacyText, "GO BACK", "PRIVACY");;
			if(xReleased>=mw-43 && xReleased<=mw+43 && yReleased>=h-50){transisiState = 2;}
			break;
		case 5://more games (iklan)
			drawConfiBoxKecil(5, 20, w-10, h-40, "PLAY MORE", new String[0], "LATER" , "GO");
			gImage.drawImage(iconOK, mw-38-iconOK.getWidth(), 60);
			textKuningMuda.drawString("OWN KINGDOM", mw-32, 60);
			putih.drawString("FREE", mw-32, 75);
			putih.drawString("Fantasy strategy", mw-32, 90);
			putih.drawString("game in the", mw-32, 107);
			putih.drawString("medieval world!", mw-32, 124);
			putih.drawString("Call forth the palladin,", 20, 141);
			putih.drawString("wizards, and rangers to", 20, 158);
			putih.drawString("protect the castle from ", 20, 175);
			putih.drawString("the demons.", 20, 192);
			drawButton(mw-43, 209, "PLAY");
			gImage.drawRect(15, 263, w-30, 2, 0xffffff);
			putih.drawStringCenter("Visit our google play", mw, 272);
			putih.drawStringCenter("store for more games", mw, 289);
			
			switch(touchConfiKecil(5, 20, w-10, h-40)){
			case 1:
				Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Maple+Studio");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				parent.getContext().startActivity(intent);
				break;
			case 0:transisiState = -100;break;
			}
			break;
		case 6://executor button
			drawButton(mw-100-dAntarButton[0]/2, 220,"PLAY");
			drawButton(mw+14+dAntarButton[0]/2, 220,"GUIDE");
			if(isMute) drawButton(mw-100-dAntarButton[1]/2, 270,"BGM: OFF");
			else drawButton(mw-100-dAntarButton[1]/2, 270,"BGM: ON");
			drawButton(mw+14+dAntarButton[1]/2, 270,"ABOUT");
			drawButton(mw-100-dAntarButton[2]/2, 320,new String[]{"NEWS"});
			drawButton(mw+14+dAntarButton[2]/2, 320,"EXIT");

			for(i=dAntarButton.length-1;i>=0;i--){
				dAntarButton[i]+=70;
				if(dAntarButton[i]<108*1) break;
			}
			if(dAntarButton[0]>=w) transisiState = -6;
			break;
		case 7://memilih telor
			drawBoxKecil(0, mh - 150, w, 300, "SELECT ELEMENT", new String[0], "CANCEL");
			drawBoxTelor(0, mw-110, mh-110);
			drawBoxTelor(1, mw+5, mh-110);
			drawBoxTelor(2, mw-110, mh-60);
			drawBoxTelor(3, mw+5, mh-60);
			drawBoxTelor(4, mw-110, mh-10);
			drawBoxTelor(5, mw+5, mh-10);
			drawBoxTelor(6, mw-110, mh+40);
			drawBoxTelor(7, mw+5, mh+40);
			
			switch(touchElement()){
			case -4: pageTelor--; break;
			case -3: pageTelor++; break;
			case -2: transisiState = 3;break;
			case 0: 
				boolean success = true;
				switch(tempTipeDragon){
				case 0: 
					makeScroll(new String[]{
							"Fire Dragon's Egg can be ",
							"found in the lava stream ",
							"near volcanoes. It is said ",
							"that Fire Dragon hide their",
							"eggs at the hottest flow of",
							"lava so it will be save ",
							"from predator's attack. ",
							"",
							"Fire Dragon are very ",
							"active, powerful, and have ",
							"lots of power. However you ",
							"must pay attention to this ",
							"type of dragon, because ",
							"they easily become angry ",
							"and hungry."
					}, 10, 65);
					break;
				case 1: 
					makeScroll(new String[]{
							"Lightning Dragon loves high",
							"places. They often enjoy",
							"themselves flying up and ",
							"down rapidly that will make",
							"loud noises. Though ",
							"Lightning Dragon is not as",
							"powerful as Fire Dragon, ",
							"Lightning Dragon is the ",
							"fastest dragon ever! ",
							"",
							"Lightning Dragon's Egg is ",
							"rare. You must climb to the",
							"highest rocky mountains ",
							"just to get it."
					}, 10, 100);
					break;
				case 2: 
					makeScroll(new String[]{
							"After a lot of research,",
							"scientists have broken the ",
							"myth. Deep down under the ",
							"north ocean, the ",
							"scientist's submarine has ",
							"found a colony of Water ",
							"Dragon.  Water Dragon has a",
							"calm personality and good ",
							"attitude that make them ",
							"easy to raise. Tough easy, ",
							"you still have to pay a ",
							"good attention to grow them",
							"into the ultimate form."
					}, 10, 100);
					break;
				case 3:
					makeScroll(new String[]{
							"Forest Dragon was believed ",
							"to be extinct a thousand ",
							"years ago. Until a hiker ",
							"was accidentally fallen ",
							"into the misty valley and ",
							"found the legendary Forest",
							"Dragon's Egg. The ",
							"scientists have used all of",
							"their knowledge to revive ",
							"the legendary Dragon thus ",
							"today we can easily get the",
							"Forest Dragon's Egg. ",
							"",
							"Forest Dragon is extremely ",
							"calm, healthy, and almost ",
							"never get sick. You should ",
							"pay attention when this ",
							"dragon fight with another ",
							"type of dragon, because ",
							"they are not as strong as ",
							"the others."
					}, 10, 100
					);
					break;
				case 4:
					if(!anyAdultDragon()){success = false;transisiState=-80;}
					makeScroll(new String[]{
							"\"Even the egg is floating!\"",
							"said the Scientist. Sky ",
							"Dragon is light, calm, and ",
							"kind. They don't have much",
							"defense, but they able to ",
							"land a strong attack in a ",
							"very high speed. They have ",
							"a radiant blue sky scales ",
							"and covered by a golden ",
							"cloud. Sometimes, you see a",
							"golden cloud in the sky ",
							"during sunrise and sunset. ",
							"Is it just a reflection of ",
							"the sun ray? Or is it part ",
							"of the Sky Dragon's golden ",
							"cloud? Well, nobody knows."
					}, 10, 100
					);
					break;
				case 5:
					if(!anyAdultDragon()){success = false;transisiState=-80;}
					makeScroll(new String[]{
							"The dragon researcher team ",
							"in the desert was just ",
							"about to be dismissed. The ",
							"council decides that the ",
							"team was just wasting money",
							"in studying the rock and ",
							"the fossils in the desert. ",
							"Until one day, a bright ",
							"young scientist found a ",
							"rock in the desert that has",
							"a dragon soul inside and ",
							"resurrect the dragon soul. ",
							"",
							"Rock dragon is really slow,",
							"but they are extremely ",
							"strong. They don't want to ",
							"waste too much energy ",
							"during the day, thus makes ",
							"them love to stay in the ",
							"same location all day doing",
							"nothing that make it so ",
							"hard to differentiate them ",
							"with a normal rock."
					}, 10, 100
					);
					break;

				case 6: 
					if(!syaratLight()){success = false; transisiState = -82;}
					makeScroll(generate("Thanks to the "
					+ "discovery of the sky dragon, "
					+ "now the scientist can easily "
					+ "do their research in the sky, "
					+ "even in the highest point! High"
					+ " high in the sky, the scientist "
					+ "finaly reach the hidden temple "
					+ "of the legendary light dragon.\n"
					+ "Light dragon is really wise that"
					+ " sometimes you won't understand "
					+ "them at all. They have a very "
					+ "very long age and can live "
					+ "with little to no food. "
					+ "They are strong both in attack "
					+ "and defense, and not to mention "
					+ "they are also have a really fast"
					+ " movement. Instead of having wings,"
					+ " they have a green light panel "
					+ "behind their back."),10,100
					);
					break;

				case 7: 
					if(!syaratDark()){success = false; transisiState = -81;}
					makeScroll(generate("Dig, dig, and dig! "
					+ "The scientist really love how "
					+ "fast the rock dragon can dig "
					+ "into the deep, deep earth. "
					+ "People say you can find the hell "
					+ "deep inside the earth, "
					+ "well the scientist didn't find "
					+ "the hell. But they found "
					+ "something quite similar with hell:"
					+ " Dark Dragon.\n"
					+ "With only bones wrapped in "
					+ "cold purple fire, the dark dragon"
					+ " live in the cave deep down the "
					+ "earth. Despite their evil looks, "
					+ "they are actually pretty easy "
					+ "to be tamed. They are very strong "
					+ "in the battle and also fast in the movement."),10,100
					);
					break;

				}
				if(success)transisiState=8;
				break;
			}
			break;
		case 8://keterangan telor
			switch(tempTipeDragon){
			case 0: 
				drawConfiBoxKecil(0, mh-140, w, 280, "FIRE DRAGON", privacyText, "CANCEL", "ADOPT");
			break;
			case 1: 
				drawConfiBoxKecil(0, mh-140, w, 280, "THUNDER DRAGON", privacyText, "CANCEL", "ADOPT");
				break;
			case 2: 
				drawConfiBoxKecil(0, mh-140, w, 280, "WATER DRAGON", privacyText, "CANCEL", "ADOPT");
				break;
			case 3: 
				drawConfiBoxKecil(0, mh-140, w, 280, "FOREST DRAGON", privacyText, "CANCEL", "ADOPT");
				break;
			case 4: 
				drawConfiBoxKecil(0, mh-140, w, 280, "SKY DRAGON", privacyText, "CANCEL", "ADOPT");
				break;
			case 5: 
				drawConfiBoxKecil(0, mh-140, w, 280, "ROCK DRAGON", privacyText, "CANCEL", "ADOPT");
				break;
			case 6: 
				drawConfiBoxKecil(0, mh-140, w, 280, "LIGHT DRAGON", privacyText, "CANCEL", "ADOPT");
				break;
			case 7: 
				drawConfiBoxKecil(0, mh-140, w, 280, "DARK DRAGON", privacyText, "CANCEL", "ADOPT");
				break;
			}
			switch(touchConfiKecil(0, mh-140, w, 280)){
			case 1: 
				transisiState=10;
				break;
			case 0: transisiState = 7;break;
			}
			break;
		case 10: //masukkan nama. 
			drawConfiBoxKecil(0, mh-90, w, 180, "GIVE A NAME", new String[]{
					"Give a name to your dragon!",
					"Touch the textbox to name",
					"your dragon."
			}, "BACK", "FINISH");
			gImage.drawRect(mw-80, mh+5, 160, 25, 0);
			gImage.drawRect(mw-79, mh+6, 158, 23, 0xffffff);
			textBtn.drawStringCenter(nama, mw, mh+8);
			if(xReleased>=mw-80 && xReleased<=mw+80 && yReleased>=mh+5 && yReleased<=mh+30){
				((Activity) parent).runOnUiThread(new Runnable() {
					public void run() {
						((Activity) parent).setContentView(tbNama);
						tbNama.requestFocus();
					}
				});
				transisiState = 110;
				break;
			}
			
			switch(touchConfiKecil(5, mh-90, w-10, 180)){
			case 0: transisiState = 8;break;//back
			case 1: if(nama.compareTo("")==0) transisiState = 11; 
				else {transisiState=12;nama = nama.toUpperCase();}
				break;
			}
			break;
		case 11: drawBox(5, mh-70, w-10, 140, "GIVE A NAME", new String[]{
					"You still haven't give a name",
					"for your dragon."
				}, "OK");
			if(touchAnyWhere()) transisiState = 10;break;
		case 12:
			if(drawDarkening()){
				state = 4;
				transisiState = 0;
				prepareKandang(tempTipeDragon*10);
				nRaised++;
				saveSlot(saveString(idxCage));
				saveDataG();
				saveDataBB();
			}
			
			break;
		
		case -1: //loading animasi
			if(drawDarkening()){
				loadDataSlot(saveString(idxCage));
				nama = sNama;
				pet = new Pet(sTipe, sHappy, sClean, sEnergy, getWidthPet(sTipe), getHeightPet(sTipe), sWaktuLahir, sMaxE, sMaxH, sMaxC, sStartEmpty, sLastPlay, sExp, sStr, sAgi, sHp, sDef, sIntel, sStartSick, sTough, sSmart, sLevel);
				continueGame(sTipe);
				state = 4;
				transisiState = 0;
			}
			break;
		case -56:
			drawBox(5, mh-90, w-10, 180, "FAILED!!", new String[]{
					"Wrong coupon code.",
					"Please check agian your",
					"coupon code."
			},"OK");
			if(touchBoxNotif(5, mh-90, w-10, 180,false)){transisiState = -53;}
			break;
		case -55:
			drawBox(5, mh-90, w-10, 180, "FAILED!!", new String[]{
					"Couldn't connect to server.",
					"Please check your",
					"internet connection."
			}, "OK");
			if(touchBoxNotif(5, mh-90, w-10, 180,false)){transisiState = -53;} 
			break;
		case -54:
			drawBox(5, mh-90, w-10, 180, "SUCCESS!!", new String[]{
					"Congratulations! You have",
					"unlocked cage 2,3,4, and 5."
			}, "OK");
			if(touchBoxNotif(5, mh-90, w-10, 180,false)){transisiState = 2;} 
			break;
		case -53: drawConfiBox(0, mh-100, w, 200, "COUPONS", new String[]{"Insert your coupon here:"}, "CLAIM", "CANCEL");
			gImage.drawRect(30, mh-30, w-60, 30, 0x000000);
			gImage.drawRect(32, mh-28, w-64, 26, 0xffffff);
			text.drawStringCenter(coupon, mw, mh-22);
			if(xReleased>=30 && xReleased<=w-30 && yReleased>=mh-30 && yReleased<=mh){
				((Activity) parent).runOnUiThread(new Runnable() {
					public void run() {
						((Activity) parent).setContentView(tbCoupon);
						tbCoupon.requestFocus();
					}
				});
				transisiState = 110;
			}
			switch(touchConfi(0, mh-100, w, 200, false)){
			case 0:
				try {
					String res = HttpConnector.putData("http://maple-studio.example/coupon/opd.php", coupon);
					if(res.length()>2){
						int x = Integer.parseInt(res.substring(0, 2));
						res = res.substring(2);
						String result="";
						for(int pos=0; pos<res.length(); pos++){
							int temp = (res.charAt(pos)-97-x)%26+97;
							if(temp<97) temp+=26;
							result+=(char)(temp);
						}
						if(result.compareTo("grcnz")==0){
							transisiState = -54;
							udahBeli = new int[]{1,1,1,1,1};
							saveDataBeli();
							if(nUdahBeli==0) unlockCoupon = true;
							saveDataVersion();
							sendTracker(
								       "COUPON", 
								       "UNLOCK ALL", 
								       "SUCCESS", 
								       unlockCoupon?1L:0L);
						} else {
							transisiState = -56;//wrong coupon
							sendTracker(
								       "COUPON", 
								       "UNLOCK ALL", 
								       "FAILED", 
								       1L);
						}
					} else {
						transisiState = -55;//couldn't connect
						sendTracker(
							       "COUPON", 
							       "UNLOCK ALL", 
							       "FAILED", 
							       0L);
					}
				} catch(Exception e){
					transisiState = -55;//couldn't connect
					sendTracker(
						       "COUPON", 
						       "UNLOCK ALL", 
						       "FAILED", 
						       0L);
				}
			break;
			case 1: transisiState = 2;break;
			}
			break;
		case -7: drawBox(0, mh-100, w, 200, "BUILD NEW AREA", new String[]{
					"Do you want to buy new area",
					"to raise more dragon?",
				});
				drawButton(mw-100, mh, new String[]{"BUY 4","AREA"});
				drawButton(mw+13, mh, new String[]{"BUY 1","AREA"});
				drawButton(mw-43, mh+50, "CANCEL");
				if(yReleased>=mh && yReleased<=mh+40){
					if(xReleased>=mw-111 && xReleased<=mw-3){transisiState=-9;break;}
					if(xReleased>=mw+3 && xReleased<=mw+111){transisiState=-8;break;}
				}
				else if(yReleased>=mh+50 && yReleased<=mh+90 && xReleased>=mw-54 && xReleased<=mw+54){
					transisiState=3;break;
				}
			break;
		case -8: if(nUdahBeli==0){
					drawConfiBox(0, mh-120, w, 240, "PURCHASE AREA "+iBeli, new String[]{
							"Are you sure to buy area "+iBeli,
							"for " + harga1,
							"(it will also remove the ads)",
							"PS: you cannot buy the 4",
							"area promotion anymore.",
						}, "CANCEL", "BUY");
					switch(touchConfi(0, mh-120, w, 240, false)){
					case 0: transisiState = 3;break;
					case 1: transisiState = -16;first=true;break;//tanda2 connection lagi attempt to connect google play
					}
				} else {
					drawConfiBox(0, mh-100, w, 200, "PURCHASE AREA "+iBeli, new String[]{
							"Are you sure to buy",
							" area "+iBeli+" for " + harga1,
						}, "CANCEL", "BUY");
					switch(touchConfi(0, mh-100, w, 200, false)){
					case 0: transisiState = 3;break;
					case 1: transisiState = -16;first=true;break;//tanda2 connection lagi attempt to connect google play
					}
				}
			break;
		case -9: drawConfiBox(0, mh-100, w, 200, "PURCHASE 4 AREA", new String[]{
						"Are you sure to buy all 4",
						"area for "+hargaAll,
						"(it will also remove the ads)"
						
					}, "CANCEL", "BUY");
			switch(touchConfi(0, mh-100, w, 200, false)){
			case 0: transisiState = 3;break;
			case 1: transisiState = -15;first=true;break;//tanda2 connection lagi attempt to connect google play
			}
			break;
		case -10: //bergerak ke kandang sebelah
			drawCages();
			if(idxCage*-160-155+mw>xCage)xCage+=20;
			else if(idxCage*-160-155+mw<xCage)xCage-=20;
			else transisiState = 3;
			break;
		case -11://komunikasi dengan google_play
			gImage.drawRect(0, 0, w, h, 0);
			putih.drawStringCenter("WAITING FOR", mw, mh-10);
			putih.drawStringCenter("PLAY STORE...", mw, mh+10);
			if(first) first=false;
			else {
				getHarga();
				if(harga1!=null && harga1.compareTo("abc")!=0){
					transisiState = tempTransisiState;
				}
				else {transisiState = -12;}
			}
			break;
		case -12:
			drawBox(mw-180, 30, 360, h-60, "INFORMATION", new String[]{
					"Sorry, but your phone don't",
					"support billing service."
				},"OK");
			if(touchBoxNotif(mw-180, 30, 360, h-60,false)){transisiState = 3;}
			break;
		case -13://komunikasi dengan google_play
			gImage.drawRect(0, 0, w, h, 0);
			putih.drawStringCenter("WAITING FOR", mw, mh-10);
			putih.drawStringCenter("PLAY STORE...", mw, mh+10);
			if(first) first=false;
			else {
				getHarga();
				if(harga1!=null && harga1.compareTo("abc")!=0){
					transisiState = tempTransisiState;
				}
				else {transisiState = -12;}
			}
			break;
		case -15://komunikasi dengan google_play
			gImage.drawRect(0, 0, w, h, 0);
			putih.drawStringCenter("WAITING FOR", mw, mh-10);
			putih.drawStringCenter("PLAY STORE...", mw, mh+10);
			if(first) first=false;
			else {
				transisiState = -200;
				purchase(0);
				break;
			}
			break;
		case -16:
			gImage.drawRect(0, 0, w, h, 0);
			putih.drawStringCenter("WAITING FOR", mw, mh-10);
			putih.drawStringCenter("PLAY STORE...", mw, mh+10);
			if(first) first=false;
			else {
				transisiState = -200;
				purchase(iBeli-1);
				break;
			}
			break;
		case -100: //animasi dan popup NEWS dulu
			gImage.drawRect(0, 0, w, h, 0, 180);
			textJdl.drawStringCenter("NEWS", mw, 15);
			int batesScrollAtas = 50;
			int batesScrollBawah = 350;
			if(yScrollNews>0){
				yScrollNews-=5;
				if(yScrollNews<0) yScrollNews = 0;
			}
			else if(lastYScrollNews>300 && yScrollNews<lastYScrollNews*-1+300){
				yScrollNews+=5;
				if(yScrollNews>lastYScrollNews*-1+300)yScrollNews = lastYScrollNews*-1+300;
			} else if(lastYScrollNews<300 && yScrollNews<0){
				yScrollNews+=5;
				if(yScrollNews>0) yScrollNews = 0;
			}
			
			int y = yScrollNews+50;
			if(news!=null){
			for(NewsData nd:news){
				for(String s:nd.title){
					if((y+20>=batesScrollAtas) || (y<=batesScrollBawah)){
						textIjo.drawStringMuter(s, 10, y, batesScrollAtas, batesScrollBawah);
					}
					y+=20;
				}
				if((y+20>=batesScrollAtas) || (y<=batesScrollBawah))
					textKuningMuda.drawStringMuter(nd.date, 10, y, batesScrollAtas, batesScrollBawah);
				y+=20;
				for(String s:nd.content){
					if((y+20>=batesScrollAtas) || (y<=batesScrollBawah))
						putih.drawStringMuter(s, 10, y, batesScrollAtas, batesScrollBawah);
					y+=20;
				}
				if(nd.hasImage){
					if(nd.img!=null){
						if(y>=batesScrollAtas && (y+nd.img.getHeight())<=batesScrollBawah ){
							gImage.drawImage(nd.img,10,y);
						}else if((y+nd.img.getHeight())>=batesScrollAtas && y<batesScrollAtas){
							gImage.drawImage(nd.img, 10, batesScrollAtas, 0, 
									batesScrollAtas-y, nd.img.getWidth(), (y+nd.img.getHeight())<=batesScrollBawah?
											nd.img.getHeight()-(batesScrollAtas-y):300);
						}else if(y<=batesScrollBawah && y>=batesScrollAtas){
							gImage.drawImage(nd.img, 10, y, 0, 0, nd.img.getWidth(), batesScrollBawah-y);
						}
						y+=nd.img.getHeight();
						y+=15;
					} else {
						textKuningMuda.drawStringMuterCenter("PLEASE CONNECT TO INTERNET", mw, y, batesScrollAtas, batesScrollBawah);
						textKuningMuda.drawStringMuterCenter("TO SEE THE IMAGE", mw, y+20, batesScrollAtas, batesScrollBawah);
						y+=40;
					}
				}
				switch(nd.ActionCode){
				case 1: drawButton(mw-46, y, "VIEW", batesScrollAtas, batesScrollBawah);
					if(xReleased>=mw-46 && xReleased<=mw+46 && yReleased>=y && yReleased<=y+40)
					{
						Uri uri = Uri.parse(nd.ActionToDo);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						parent.getContext().startActivity(intent);
					}
					y+=50;//button
					break;
				case 2: drawButton(mw-46, y, "DOWNLOAD", batesScrollAtas, batesScrollBawah);
					if(xReleased>=mw-46 && xReleased<=mw+46 && yReleased>=y && yReleased<=y+40)
					{
						Uri uri = Uri.parse(nd.ActionToDo);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						parent.getContext().startActivity(intent);
					}
					y+=50;
					break;
				case 3: drawButton(mw-46, y, "GO!", batesScrollAtas, batesScrollBawah);
					if(xReleased>=mw-46 && xReleased<=mw+46 && yReleased>=y && yReleased<=y+40)
					{
							Uri uri = Uri.parse(nd.ActionToDo);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							parent.getContext().startActivity(intent);
					}
					y+=50;
					break;
				case 4: 
					if(nd.ActionToDo.trim().compareTo(version)>0){
						drawButton(mw-46, y, "UPDATE", batesScrollAtas, batesScrollBawah);
						if(xReleased>=mw-46 && xReleased<=mw+46 && yReleased>=y && yReleased<=y+40)
						{
							Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.DrataTec.OwnPetDragon");
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							parent.getContext().startActivity(intent);
						}
						y+=50;//button
					} else {
						textKuningMuda.drawStringMuterCenter("YOU ALREADY HAVE", mw, y, batesScrollAtas, batesScrollBawah);
						textKuningMuda.drawStringMuterCenter("THIS UPDATE", mw, y+20, batesScrollAtas, batesScrollBawah);
						y+=40;
					}
					break;
				}
				if(y<batesScrollBawah && y>batesScrollAtas) gImage.drawRect(0, y, 240, 4, 0xffcc33);
				y+=15;//seperator
			}
			lastYScrollNews = (y-yScrollNews)-10;
			if(abs(yPressed-startY)>10){
				yScrollNews+=yPressed-startY;
				startY = yPressed;
				if(yScrollNews>20) yScrollNews = 20;
				else if(lastYScrollNews>300 && yScrollNews<lastYScrollNews*-1+300-20)yScrollNews = lastYScrollNews*-1+300-20;
				else if(lastYScrollNews<300 && yScrollNews<-20) yScrollNews = -20;
			}
			}
			if(newsThread.isAlive()){
				if((y+20>=batesScrollAtas) || (y<=batesScrollBawah))
					textKuningMuda.drawStringMuterCenter("LOADING", mw, y, batesScrollAtas, batesScrollBawah);
			}
			else if(y==50){
				textKuningMuda.drawStringMuterCenter("THERE IS NO NEWS", mw, y, batesScrollAtas, batesScrollBawah);
				textKuningMuda.drawStringMuterCenter("CURRENTLY.", mw, y+20, batesScrollAtas, batesScrollBawah);
			}
			drawButton(mw-46, h-45, new String[]{"MORE","GAMES"});//button more
			if(xReleased>=mw-46 && xReleased<=mw+46 && yReleased>=h-45 && yReleased<=h-5){
				//more games
				transisiState=5;
			}
			break;
		case -81:
			drawBox(5, mh-100, w-10, 200, "INFORMATION", new String[]{
					"You need to raise at",
					"least 1 rock adult dragon",
					"and 1 fire/thunder adult",
					"dragon to raise",
					"this dragon"
				}, "OK");
			if(touchAnyWhere()){transisiState = 7;}
			break;
		case -82:
			drawBox(5, mh-100, w-10, 200, "INFORMATION", new String[]{
					"You need to raise at",
					"least 1 sky adult dragon",
					"and 1 water/forest adult",
					"dragon to raise",
					"this dragon"
				}, "OK");
			if(touchAnyWhere()){transisiState = 7;}
			break;
		case -80:
			drawBox(5, mh-100, w-10, 200, "INFORMATION", new String[]{
					"You need to raise at",
					"least 1 adult dragon to",
					"raise this dragon",
				}, "OK");
			if(touchAnyWhere()){transisiState = 7;}
			break;
		case -3://popup mau release
			if(sTipeBox[cageDelete]%10!=0){
			drawConfiBox(5, mh-100, w-10, 200, "RELEASE DRAGON", new String[]{
					"Do you think your dragon",
					"is ready to face the",
					"real world?"
				}, "NO", "YES");
			switch(touchConfi(5, mh-100, w-10, 200,false)){
			case 0: transisiState=3;break;
			case 1: transisiState=-4;break;
			}
			}
			else {
				drawBox(5, mh-100, w-10, 200, "RELEASE DRAGON", new String[]{
						"Your dragon is still a baby.",
						"It is to dangerous for",
						"your dragon"
					}, "OK");
				if(touchAnyWhere()) transisiState = 3;
			}
			break;
		case -4:
			if(sTipeBox[cageDelete]%10>=3){
				drawBox(5, mh-120, w-10, 240, "RELEASE DRAGON", new String[]{
						"The king is proud with you!",
						sNamaBox[cageDelete] + " has grown up and",
						"ready to be released to",
						"the wild. The king gives you",
						"5000 gold as a reward."
					}, "OK");
				if(touchAnyWhere()){duit+=5000;transisiState=3;deleteSlot(saveString(cageDelete));tipeRelease[sTipeBox[cageDelete]]++;saveDataG();sTipeBox[cageDelete] = -1;}
			} else {
				drawBox(5, mh-100, w-10, 200, "RELEASE DRAGON", new String[]{
						"See you "+sNamaBox[cageDelete],
						"I will miss you",
					}, "OK");
				if(touchAnyWhere()){transisiState=3;deleteSlot(saveString(cageDelete));tipeRelease[sTipeBox[cageDelete]]++;saveDataG();sTipeBox[cageDelete] = -1;}
			}//release dragon here (delete slot tersebut)
			break;
		case -6://auto tombol back (gambar efek)
			if(drawDarkening()){
				sendTracker("END", "FINISH", "CLOSE", 1L);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			break;
		}
	}

	@SuppressWarnings("deprecation")
	private Image createImage(String filename) {
		return gImage.newImage(filename, Graphics.ImageFormat.RGB565);
	}
	
	private void drawNextStage(int y){
		int tinggiNaga = 0;
		if (pet.tipe%10<3){
			putih.drawStringMuterCenter("NEXT STAGE", mw, yScroll+y, 60, 340);
			
			// Both sprites share a baseline at y+38 plus the taller sprite's height, so the text
			// under them lines up.
			tinggiNaga = Math.max(nagaKiri.getHeight(), nagaKanan.getHeight());
			nagaKiri.setRefPixelPosition(mw/2-nagaKiri.getWidth()/2,y+38+tinggiNaga-nagaKiri.getHeight()+yScroll);
			nagaKanan.setRefPixelPosition(mw*3/2-nagaKanan.getWidth()/2,y+38+tinggiNaga-nagaKanan.getHeight()+yScroll);
			nagaKiri.nextFrame();
			nagaKanan.nextFrame();
			nagaKanan.paint(gImage, 60, 340);
			nagaKiri.paint(gImage, 60, 340);
		}
		// Last digit 0 previews tipe+2 and tipe+1. Last digits 1 and 2 preview the tens group plus
		// 5 and tipe+2; for example, 11 gives 15 and 13. Digits 3 and above show no preview.
		if (pet.tipe%10==0){
			putih.drawStringMuterCenter(""+getSpecies(pet.tipe+2), mw/2, y+20+yScroll, 60, 340);
			putih.drawStringMuterCenter("REQUIRED", mw/2, y+43+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter("Lv. "+5, mw/2, y+61+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter("Evo Time:", mw/2, y+79+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter(pet.printLeftTime(1), mw/2, y+97+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter(""+getSpecies(pet.tipe+1), mw*3/2, y+20+yScroll, 60, 340);
			putih.drawStringMuterCenter("REQUIRED", mw*3/2, y+43+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter("Lv. "+5, mw*3/2, y+61+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter("Evo Time:", mw*3/2, y+79+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter(pet.printLeftTime(2), mw*3/2, y+97+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter("Will | "+(25), mw*3/2, y+115+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter("Intel | "+(20), mw*3/2, y+133+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter("Mood | "+(80)+"%", mw*3/2, y+151+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter("Hygiene | "+(50)+"%", mw*3/2, y+169+tinggiNaga+yScroll, 60, 340);
		}
		else if (pet.tipe%10<3){
			putih.drawStringMuterCenter(""+getSpecies(pet.tipe/10*10+5), mw/2, y+20+yScroll, 60, 340);
			putih.drawStringMuterCenter("REQUIRED", mw/2, y+43+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter("Lv. "+25, mw/2, y+61+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter("Evo Time:", mw/2, y+79+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter(pet.printLeftTime(4), mw/2, y+97+tinggiNaga+yScroll, 60, 340);				
			putih.drawStringMuterCenter(""+getSpecies(pet.tipe+2), mw*3/2, y+20+yScroll, 60, 340);
			putih.drawStringMuterCenter("REQUIRED", mw*3/2, y+43+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter("Lv. "+25, mw*3/2, y+61+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter("Evo Time:", mw*3/2, y+79+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter(pet.printLeftTime(8), mw*3/2, y+97+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter("Will | "+(150), mw*3/2, y+115+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter("Intel | "+(100), mw*3/2, y+133+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter("Mood | "+(80)+"%", mw*3/2, y+151+tinggiNaga+yScroll, 60, 340);
			putih.drawStringMuterCenter("Hygiene | "+(50)+"%", mw*3/2, y+169+tinggiNaga+yScroll, 60, 340);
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

		int choice=-1;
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
					plusStat2=0;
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
				putih.drawStringMuter("Agility " + (pet.agi) + " -> " + (pet.agi+plusStat2), 25, 80+17*2+yScroll, 60, 340);

				choice=touchConfiKecil(0,  20, w, h-40);

			}
			else {
				drawBoxKecil(0,  mh-100, w, 200, "RESULT", new String[]{}, "OK");
				putih.drawStringMuter("You got " + duitPlus +" money", 25, mh-40+yScroll, 60, 340);
				putih.drawStringMuter("Attack " + (pet.str) + " -> " + (pet.str+plusStat1), 25, mh-22+yScroll, 60, 340);
				putih.drawStringMuter("Agility " + (pet.agi) + " -> " + (pet.agi+plusStat2), 25, mh-4+yScroll, 60, 340);		
				if (touchBoxNotif(0,  mh-100, w, 200, false)){
					choice=1;	
				}
			}
			drawNextStage(132);
			// A value of 0 opens the web page, 1 commits the run, and -1 means nothing was chosen
			// this frame.
			switch (choice){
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
				int choice =-1;
				// Only types whose last digit is below 3 get the extra LEARN MORE choice. choice 0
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
						drawNextStage(125+60);
					}else{
						putih.drawStringMuterCenter("You gain "+totExp+" exp.",mw,60+25+yScroll,60,340);
						drawNextStage(69+60);
					}
					choice = touchConfiKecil(0,20,w,h-40);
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
						drawNextStage(180);
					}else{
						putih.drawStringMuterCenter("You gain "+totExp+" exp.",mw,mh-47+yScroll,60,340);
						drawNextStage(129);
					}

					if(touchBoxNotif(0,mh-130,w,260,false)){
						choice = 1;
					}						
				}
				switch(choice){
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
						basicEvolve.setRefPixelPosition(mw-basicEvolve.getWidth()/2, mh-basicEvolve.getHeight() /2);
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
				dTime++;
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

    private boolean isPaused = false;

    //for BB
    /**
     * The B and BS win and loss counters are always raised together.
     */
    private int nWinB = 0, nLoseB = 0, totExp = 0;
    private int nWinBS = 0, nLoseBS = 0;
    private boolean isClient = false;


    /**
     * Runs once per frame: it handles touches, then either the pause overlay or the current state,
     * then clears the frame's release and sleeps.
     */
    @Override
    public void update(float deltaTime) {

        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // Cleared every frame; the banner stays hidden unless something during this frame sets
        // adVisible again.
        adVisible = false;

        // touch input: 0 = down, 2 = dragged, 1 = up
        int len = touchEvents.size();
        // The field i is the loop counter here and in several loops below, so nothing called
        // inside these loops may rely on i staying unchanged.
        for (i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if (event.type == 0)
                pointerPressed(event.x, event.y);
            else if (event.type == 2)
                pointerDragged(event.x, event.y);
            else if (event.type == 1)
                pointerReleased(event.x, event.y);
        }

        // run game
        if (isPaused) {
            // While paused, the state machine below is skipped, so gameplay does not advance. The
            // overlay is drawn on top of the last gameplay image.
            gPaused.drawImage(((AndroidGame) parent).renderView.getGamePlayImage(), 0, 0);
            gPaused.drawRect(0, 0, h, h, 0, 180);
            // statePaused picks the overlay. 0 and 1 are the menu options and exit confirmation, 2
            // and 5 the jump game pause and its tutorial, 3 and 4 the rider pause and its
            // tutorial, 6 and 7 another landscape pause and its touch guide.
            switch (statePaused) {
                case 0:
                    drawBoxPaused(mw - 80, 85, 160, h - 170, "OPTIONS");
                    drawButtonPaused(mw - 43, 140, "RESUME");
                    drawButtonPaused(mw - 43, 190, "BGM: " + ((isMute) ? "OFF" : "ON"));
                    drawButtonPaused(mw - 43, 240, new String[]{"EXIT TO", "MENU"});
                    switch (touchOption()) {
                        case 0:
                            isPaused = false;
                            parent.setIsPaused(isPaused);
                            sound.playBGM();
                            break;
                        case 1:
                            isMute = !isMute;
                            if (!isMute)
                                sound.unMuteSound();
                            else
                                sound.muteSound();
                            break;
                        case 2:
                            isPaused = false;
                            parent.setIsPaused(isPaused);
                            // The slot and game data are saved before leaving, so progress made
                            // before pausing is kept.
                            saveSlot(saveString(idxCage));
                            saveDataG();
                            transisiState = -52;
                    }
                    break;
                case 1:
                    drawConfiBoxPaused(0, mh - 80, 240, 160, "CONFIRMATION", new String[]{"Are you sure?"}, "YES", "NO");
                    switch (touchConfi(0, mh - 80, 240, 160, false)) {
                        case 0:
                            isPaused = false;
                            parent.setIsPaused(isPaused);
                            transisiState = 4;
                            break;
                        case 1:
                            isPaused = false;
                            parent.setIsPaused(isPaused);
                    }
                    break;
                case 2:
                    drawBoxPaused(mw - 120, 65, 240, h - 130, "GAME PAUSED");
                    drawButtonPaused(mw - 43, 130, "RESUME");
                    drawButtonPaused(mw - 43, 170, "BGM: " + ((isMute) ? "OFF" : "ON"));
                    drawButtonPaused(mw - 43, 210, "TUTORIAL");
                    drawButtonPaused(mw - 43, 250, "EXIT");
                    switch (pauseJump()) {
                        case 0:
                            isPaused = false;
                            parent.setIsPaused(isPaused);
                            sound.playJetpack();
                            break;
                        case 1:
                            isMute = !isMute;
                            if (!isMute)
                                sound.unMuteSound();
                            else
                                sound.muteSound();
                            break;
                        case 2:
                            statePaused = 5;
                            break;
                        case 3:
                            isPaused = false;
                            parent.setIsPaused(isPaused);
                            // Exiting sends the jump game into its normal ending (transisiState
                            // 2), so the height reached so far is still rewarded.
                            transisiState = 2;
                            sound.playJetpack();
                    }
                    break;
                case 3:
                    drawBoxPaused(mh - 140, -5, 280, w + 10, "GAME PAUSED");
                    drawButtonPaused(mh - 43, 55, "RESUME");
                    drawButtonPaused(mh - 43, 95, "BGM: " + ((isMute) ? "OFF" : "ON"));
                    drawButtonPaused(mh - 43, 135, "TUTORIAL");
                    drawButtonPaused(mh - 43, 175, "EXIT");
                    switch (touchOptionRider()) {
                        case 0:
                            isPaused = false;
                            parent.setIsPaused(isPaused);
                            sound.playJetpack();
                            break;
                        case 1:
                            isMute = !isMute;
                            if (!isMute)
                                sound.unMuteSound();
                            else
                                sound.muteSound();
                            break;
                        case 2:
                            statePaused = 4;
                            break;
                        case 3:
                            isPaused = false;
                            parent.setIsPaused(isPaused);
                            // Exiting sends the rider game to its fade-out (transisiState 4), so
                            // the distance flown so far is still rewarded.
                            transisiState = 4;
                            sound.playJetpack();
                    }
                    break;
                case 4:
                    drawBoxPaused(mh - 160, 0, 320, h, "INFORMATION");
                    putihPaused.drawStringCenter("Touch to fly!", mh, 65);
                    putihPaused.drawStringCenter("Release to go down!", mh, 82);
                    putihPaused.drawStringCenter("Avoid:", 145, 99);
                    putihPaused.drawStringCenter("Collect:", 245, 99);

                    batu.setRefPixelPosition(125, 115);
                    batu.setFrame(0);
                    batu.paint(gPaused);

                    hati.setRefPixelPosition(238, 115);
                    hati.nextFrame();
                    hati.paint(gPaused);

                    for (i = 0; i < 3; i++) {
                        coin.setRefPixelPosition(223 + i * 15, 133);
                        coin.paint(gPaused);
                    }
                    coin.nextFrame();

                    drawButtonPaused(mh - 43, 163, "OK");
                    // The OK hit area is x mh - 43 to mh + 43 and y 163 to 200, matching the
                    // button drawn just above.
                    if (xReleased >= mh - 43 && xReleased <= mh + 43 && yReleased >= 163 && yReleased <= 200)
                        statePaused = 3;
                    break;
                case 5:
                    drawBoxPortraitPaused(mw - 120, 60, w, h - 120, "INFORMATION",
                            new String[]{"Tilt your phone to",
                                    "control the dragon.",
                                    "",
                                    "tilt left to move left.",
                                    "tilt right to move right.",
                                    "if you move your dragon",
                                    "too far to left,",
                                    "it will appear on the",
                                    "right side, vice versa."},
                            "OK");
                    if (xReleased >= mw - 43 && xReleased <= mw + 43 && yReleased >= h - 120 && yReleased <= h - 80)
                        statePaused = 2;
                    break;
                case 6:
                    drawBoxPaused(mh - 140, -5, 280, w + 10, "GAME PAUSED");
                    drawButtonPaused(mh - 43, 55, "RESUME");
                    drawButtonPaused(mh - 43, 95, "BGM: " + ((isMute) ? "OFF" : "ON"));
                    drawButtonPaused(mh - 43, 135, "TUTORIAL");
                    drawButtonPaused(mh - 43, 175, "EXIT");
                    switch (touchOptionRider()) {
                        case 0:
                            isPaused = false;
                            parent.setIsPaused(isPaused);
                            sound.playJetpack();
                            break;
                        case 1:
                            isMute = !isMute;
                            if (!isMute)
                                sound.unMuteSound();
                            else
                                sound.muteSound();
                            break;
                        case 2:
                            statePaused = 7;
                            break;
                        case 3:
                            isPaused = false;
                            parent.setIsPaused(isPaused);
                            transisiState = 3;
                            sound.playJetpack();
                    }
                    break;
                case 7:
                    drawBoxPaused(mh - 160, 0, 320, w, "INFORMATION");
                    putihPaused.drawStringCenter("Touch upper area of", mh, 65);
                    putihPaused.drawStringCenter("the screen to fly up!", mh, 82);
                    putihPaused.drawStringCenter("Touch lower area of", mh, 99);
                    putihPaused.drawStringCenter("the screen to fly down!", mh, 116);
                    drawButtonPaused(mh - 43, 163, "OK");
                    if (xReleased >= mh - 43 && xReleased <= mh + 43 && yReleased >= 163 && yReleased <= 200)
                        statePaused = 6;
            }
        } else
            switch (state) {
                case 0:
                    gImage.drawRect(0, 0, w, h, 0xFFFFFF);
                    gImage.drawImage(iOwn, 0, 0, 0);
                    // The splash runs fade-in, a 30-frame hold, then fade-out into the main menu.
                    // opacityTransisi is reset to 255 for the menu's own fade.
                    switch (transisiState) {
                        case 0:
                            if (drawLightening()) {
                                opacityTransisi = 0;
                                transisiState = 1;
                                dTime = 30;
                                sound.playOwn();

                            }
                            break;
                        case 1:
                            if (dTime > 0)
                                dTime--;
                            else
                                transisiState = 2;
                            break;
                        case 2:
                            if (drawDarkening()) {
                                state = 1;
                                transisiState = 0;
                                prepareMainMenu();
                                opacityTransisi = 255;
                            }
                    }
                    break;
                case 1:
                    permenuan();
                    break;
                case 4:
                    kandang();
                    break;
                case 5:
                    battleGamePlay();
                    break;
                case 6:
                    if (transisiState != 3) {
                        drawBgJump();
                        drawPijekan();
                        drawCoinT();
                        // While the run is ending, the player is skipped on every fifth frame,
                        // which makes it flicker.
                        if (transisiState != 2 || ctKedip % 5 != 0)
                            drawJumpPlayer();
                        drawDepanJump();
                    }
                    switch (transisiState) {
                        case -1:
                            gImage.drawRect(0, 0, w, h, 0);
                            drawBoxPortrait(mw - 120, 60, w, h - 120, "INFORMATION",
                                    new String[]{"Tilt your phone to",
                                            "control the dragon.",
                                            "",
                                            "tilt left to move left.",
                                            "tilt right to move right.",
                                            "if you move your dragon",
                                            "too far to left,",
                                            "it will appear on the",
                                            "right side, vice versa."},
                                    "OK");
                            if (xReleased >= mw - 43 && xReleased <= mw + 43 && yReleased >= h - 120 && yReleased <= h - 80)
                                transisiState = 0;
                            break;
                        case 0:
                            if (drawLightening()) {
                                transisiState = 1;
                                opacityTransisi = 0;
                            }
                            break;
                        case 1:
                            nagaJump.act();
                            getSpeed();

                            // nagaJump.state 2 ends the run. The time is recorded for the
                            // two-second wait that follows.
                            if (nagaJump.state == 2) {
                                transisiState = 2;
                                ctKedip = 0;
                                timeLeftBT = System.currentTimeMillis();
                            }

                            // Pause button for the jump game, a fixed 40 by 40 area at x 200 to
                            // 240, y 0 to 40.
                            if (xReleased >= 200 && xReleased <= 240 && yReleased >= 0 && yReleased <= 40) {
                                isPaused = true;
                                parent.setIsPaused(isPaused);
                                statePaused = 2;
                            }
                            break;
                        case 2:
                            ctKedip++;
                            // Integer seconds, so the fade starts only after two full seconds have
                            // passed.
                            if ((System.currentTimeMillis() - timeLeftBT) / 1000 >= 2)
                                if (drawDarkening()) {
                                    transisiState = 3;
                                    yScroll = 0;
                                    opacityTransisi = 255;
                                    // The smart bonus must be taken from yTempuh before the steps
                                    // below subtract from it. Take yTempuh 8500: smart gains 2.
                                    // The first 2000 gives plusStat1 = plusStat2 = 1, leaving
                                    // 6500. Each further full 3000 then raises plusStat1 and
                                    // plusStat2 in turn, ending at 2 and 2 with 500 left over.
                                    pet.smart += nagaJump.yTempuh / 3000;
                                    if (nagaJump.yTempuh >= 2000) {
                                        plusStat1 = 1;
                                        plusStat2 = 1;
                                        nagaJump.yTempuh -= 2000;
                                        while (nagaJump.yTempuh - 3000 >= 0) {
                                            // Raising whichever bonus is behind keeps attack and
                                            // health within one point of each other.
                                            if (plusStat1 == plusStat2)
                                                plusStat1++;
                                            else
                                                plusStat2++;
                                            nagaJump.yTempuh -= 3000;
                                        }
                                    } else if (nagaJump.yTempuh >= 1000) {
                                        plusStat1 = 1;
                                        plusStat2 = 0;
                                    } else
                                        plusStat1 = plusStat2 = 0;

                                    duit += nagaJump.nCoin;
                                    duitPlus = nagaJump.nCoin;
                                    removeTakoJump();
                                    gImage.drawRect(0, 0, w, w, 0);
                                }
                            break;
                        case 3:
                            gImage.drawRect(0, 0, w, w, 0);
                            int choice = -1;
                            // Pets whose tipe ends in 0, 1 or 2 get the layout with a LEARN MORE
                            // button. Others get a single OK.
                            if (pet.tipe % 10 < 3) {
                                drawConfiBoxKecil(0, 20, w, h - 40, "RESULT", new String[]{}, new String[]{"LEARN", "MORE"}, "OK");
                                putih.drawStringMuter("You got " + duitPlus + " money", 25, yScroll + 80, 60, 340);
                                putih.drawStringMuter("Attack " + pet.str + " -> " + (pet.str + plusStat1), 25, yScroll + 97, 60, 340);
                                putih.drawStringMuter("Health " + pet.maxHp + " -> " + (pet.maxHp + plusStat2), 25, yScroll + 114, 60, 340);
                                choice = touchConfiKecil(0, 20, w, h - 40);
                            } else {
                                drawBoxKecil(0, mh - 100, w, 200, "RESULT", new String[]{}, "OK");
                                putih.drawStringMuter("You got " + duitPlus + " money", 25, mh - 40 + yScroll, 60, 340);
                                putih.drawStringMuter("Attack " + pet.str + " -> " + (pet.str + plusStat1), 25, mh - 23 + yScroll, 60, 340);
                                putih.drawStringMuter("Health " + pet.maxHp + " -> " + (pet.maxHp + plusStat2), 25, mh - 6 + yScroll, 60, 340);
                                if (touchBoxNotif(0, mh - 100, w, 200, false))
                                    choice = 1;
                            }
                            drawNextStage(132);

                            // choice 0 opens the guide page through ACTION_VIEW and stays on this
                            // screen. choice 1 commits the rewards and leaves.
                            switch (choice) {
                                case 0:
                                    Uri uri = Uri.parse("http://www.studio.example/guide");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    parent.getContext().startActivity(intent);
                                    break;
                                case 1:
                                    // Rewards are only previewed above and become real here, on
                                    // OK.
                                    pet.str += plusStat1;
                                    pet.maxHp += plusStat2;
                                    // While nUdahBeli is 0 the way back to the cage (state 4) goes
                                    // through the loading and ad screens, with the cage saved as
                                    // the state to resume.
                                    if (nUdahBeli == 0) {
                                        tempState = 4;
                                        tempTransisiState = 0;
                                        state = -10;
                                        transisiState = 0;
                                    } else {
                                        state = 4;
                                        transisiState = 0;
                                    }

                                    // After the jump game, cleanliness loses a fifth of its
                                    // maximum, energy loses a twentieth of its current value and
                                    // happiness gains a twentieth of its maximum. With maximums of
                                    // 100 and energy 80, that is -20, -4 and +5.
                                    pet.cleanliness -= pet.maxCleanliness / 5;
                                    if (pet.cleanliness < 0)
                                        pet.cleanliness = 0;
                                    pet.energy -= pet.energy / 20;
                                    if (pet.energy < 0)
                                        pet.energy = 0;
                                    pet.happines += pet.maxHappiness / 20;
                                    if (pet.happines > pet.maxHappiness)
                                        pet.happines = pet.maxHappiness;

                                    // The condition is recalculated after the care changes and
                                    // before saving, so the saved condition matches them.
                                    pet.condition = pet.cekCondition();

                                    saveSlot(saveString(idxCage));
                                    saveDataG();
                                    sound.stopAll();
                                    sound.playBGM();
                            }
                    }
                    break;
                case 7:
                    if (transisiState != 5) {
                        drawBgJetpack();
                        drawPohonL();
                        drawPilot();
                        drawItem();
                        drawDepanJetpack();
                    }
                    switch (transisiState) {
                        case -1:
                            // Landscape screens use h as the width and w as the height.
                            gImage.drawRect(0, 0, h, w, 0);
                            drawBox(mh - 160, 0, 320, w, "INFORMATION");
                            putih.drawStringCenter("Touch to fly!", mh, 65);
                            putih.drawStringCenter("Release to go down!", mh, 82);
                            putih.drawStringCenter("Avoid:", 145, 99);
                            putih.drawStringCenter("Collect:", 245, 99);

                            batu.setRefPixelPosition(125, 115);
                            batu.setFrame(0);
                            batu.paint(gImage);

                            hati.setRefPixelPosition(238, 115);
                            hati.nextFrame();
                            hati.paint(gImage);

                            for (i = 0; i < 3; i++) {
                                coin.setRefPixelPosition(223 + i * 15, 133);
                                coin.paint(gImage);
                            }
                            coin.nextFrame();

                            drawButton(mh - 43, 163, "OK");
                            if (xReleased >= mh - 43 && xReleased <= mh + 43 && yReleased >= 163 && yReleased <= 200)
                                transisiState = 0;
                            break;
                        case 0:
                            if (drawLighteningLandscape()) {
                                opacityTransisi = 0;
                                transisiState = 1;
                            }
                            break;
                        case 1:
                            // State -8 from nagaFly marks the end of its opening move. Play then
                            // begins with nagaFly in state 0.
                            if (nagaFly.state == -8) {
                                transisiState = 2;
                                dTime = 15;
                                nagaFly.state = 0;
                            }
                            break;
                        case 2:
                            // Far trees scroll 3 slower than the dragon and wrap from -180 to 540.
                            // Near trees scroll at full speed and wrap from -210 to 840, which
                            // gives the parallax.
                            for (i = 0; i < xPohon.length; i++) {
                                xPohon[i] -= nagaFly.vx - 3;
                                if (xPohon[i] <= -180) {
                                    xPohon[i] = 540;
                                    tipePohon[i] = acak.nextInt(3);
                                }
                            }
                            for (i = 0; i < xPohonL.length; i++) {
                                xPohonL[i] -= nagaFly.vx;
                                if (xPohonL[i] <= -210) {
                                    xPohonL[i] = 840;
                                    tipePohonL[i] = acak.nextInt(3);
                                }
                            }
                            // Sky tiles are 320 wide. Adding the full strip length keeps them
                            // joined: with 3 tiles, a tile at -322 moves to 638.
                            for (i = 0; i < xLangit.length; i++) {
                                xLangit[i] -= nagaFly.vx - 4;
                                if (xLangit[i] <= -320)
                                    xLangit[i] += xLangit.length * 320;
                            }
                            // The loop is fixed at 20, so xAwan, yAwan and tipeAwan need at least
                            // 20 entries. Each cloud slot keeps its size group when it respawns:
                            // types 0 to 4, 5 to 7 or 8 to 10. Larger groups scroll slower and
                            // wrap later, at -32, -77 and -104.
                            for (i = 0; i < 20; i++) {
                                if (tipeAwan[i] < 5) {
                                    xAwan[i] -= nagaFly.vx - 3;
                                    if (xAwan[i] <= -32) {
                                        xAwan[i] = h;
                                        tipeAwan[i] = acak.nextInt(5);
                                        // The new height lies in 0 to w - 61, offset by slot index
                                        // and the old height to spread clouds out. w must exceed
                                        // 100, or nextInt gets a bound that is not positive and
                                        // throws. With w 320, nextInt(220) is reduced modulo 260.
                                        yAwan[i] = (acak.nextInt(w - 100) + (i * 30) + yAwan[i]) % (w - 60);
                                    }
                                } else if (tipeAwan[i] < 8) {
                                    xAwan[i] -= nagaFly.vx - 2;
                                    if (xAwan[i] <= -77) {
                                        xAwan[i] = h;
                                        tipeAwan[i] = acak.nextInt(3) + 5;
                                        yAwan[i] = (acak.nextInt(w - 100) + (i * 30) + yAwan[i]) % (w - 60);
                                    }
                                } else {
                                    xAwan[i] -= nagaFly.vx - 1;
                                    if (xAwan[i] <= -104) {
                                        xAwan[i] = h;
                                        tipeAwan[i] = acak.nextInt(3) + 8;
                                        yAwan[i] = (acak.nextInt(w - 100) + (i * 30) + yAwan[i]) % (w - 60);
                                    }
                                }
                            }
                            if (nagaFly.state == 3)
                                transisiState = 3;

                            // The pause button is the 40 by 40 corner at the bottom right. In
                            // landscape, h is the horizontal extent and w the vertical one.
                            if (xReleased >= h - 40 && yReleased >= w - 40) {
                                isPaused = true;
                                parent.setIsPaused(isPaused);
                                statePaused = 3;
                            }

                            // A press anywhere outside the pause corner makes the dragon fly
                            // (state 1). When no press is held (both coordinates -1), a release
                            // this frame makes it descend (state 2). Otherwise the state is left
                            // as it is.
                            if (xPressed < h - 40 || yPressed < w - 40)
                                if (xPressed == -1 && yPressed == -1) {
                                    if (xReleased != -1 || yReleased != -1)
                                        nagaFly.state = 2;
                                } else
                                    nagaFly.state = 1;

                            // cTime only counts down while it is above -25. From -25 on, addItem
                            // is called on every frame instead.
                            if (cTime <= -25)
                                addItem();
                            else
                                cTime--;

                            // dHati is the distance at which the next heart appears. Reaching it
                            // schedules the following heart 250 to 749 units further on, so
                            // distance 1000 puts the next one between 1250 and 1749.
                            if (nagaFly.distance - dHati >= 0) {
                                dHati = nagaFly.distance + acak.nextInt(500) + 250;
                                addHati();
                            }
                            // Lines 578 to 583 may have put nagaFly.state back to 1 or 2 in this
                            // same frame. State 3 is set again so the end of the run is not
                            // undone.
                            if (transisiState == 3)
                                nagaFly.state = 3;
                            break;
                        case 3:
                            if (nagaFly.state == 4)
                                transisiState = 4;
                            break;
                        case 4:
                            if (drawDarkeningLandscape()) {
                                transisiState = 5;
                                opacityTransisi = 0;
                                // The rider reward takes smart from the full distance before the
                                // steps below subtract from it. Take distance 9000: smart gains 1.
                                // The first 2000 gives health +2 and agility +1, leaving 7000.
                                // Each further full 3000 adds 2 health and 1 agility, ending at
                                // health +6 and agility +3 with 1000 left over.
                                pet.smart += nagaFly.distance / 5000;
                                if (nagaFly.distance >= 2000) {
                                    plusStat1 = 2;
                                    plusStat2 = 1;
                                    nagaFly.distance -= 2000;
                                    while (nagaFly.distance - 3000 >= 0) {
                                        plusStat1 += 2;
                                        plusStat2++;
                                        nagaFly.distance -= 3000;
                                    }
                                } else if (nagaFly.distance >= 1000) {
                                    plusStat1 = 2;
                                    plusStat2 = 0;
                                } else
                                    plusStat1 = plusStat2 = 0;
                                duit += nagaFly.coin;
                                // Here duitPlus takes the run's coins outright, as the jump
                                // game does.
                                duitPlus = nagaFly.coin;
                                yScroll = 0;
                                removeDragonRider();
                            }
                            break;
                        case 5:
                            gImage.drawRect(0, 0, w, w, 0);
                            int choice = -1;
                            if (pet.tipe % 10 < 3) {
                                drawConfiBoxKecil(0, 20, w, h - 40, "RESULT", new String[]{}, new String[]{"LEARN", "MORE"}, "OK");
                                putih.drawStringMuter("You got " + duitPlus + " money", 25, yScroll + 80, 60, 340);
                                putih.drawStringMuter("Health " + pet.maxHp + " -> " + (pet.maxHp + plusStat1), 25, yScroll + 97, 60, 340);
                                putih.drawStringMuter("Agility " + pet.agi + " -> " + (pet.agi + plusStat2), 25, yScroll + 114, 60, 340);
                                choice = touchConfiKecil(0, 20, w, h - 40);
                            } else {
                                drawBoxKecil(0, mh - 100, w, 200, "RESULT", new String[]{}, "OK");
                                putih.drawStringMuter("You got " + duitPlus + " money", 25, mh - 40 + yScroll, 60, 340);
                                putih.drawStringMuter("Health " + pet.maxHp + " -> " + (pet.maxHp + plusStat1), 25, mh - 23 + yScroll, 60, 340);
                                putih.drawStringMuter("Agility " + pet.agi + " -> " + (pet.agi + plusStat2), 25, mh - 6 + yScroll, 60, 340);
                                if (touchBoxNotif(0, mh - 100, w, 200, false))
                                    choice = 1;
                            }
                            drawNextStage(132);
                            switch (choice) {
                                case 0:
                                    Uri uri = Uri.parse("http://www.studio.example/guide");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    parent.getContext().startActivity(intent);
                                    break;
                                case 1:
                                    pet.maxHp += plusStat1;
                                    pet.agi += plusStat2;
                                    if (nUdahBeli == 0) {
                                        tempState = 4;
                                        tempTransisiState = 0;
                                        state = -10;
                                        transisiState = 0;
                                    } else {
                                        state = 4;
                                        transisiState = 0;
                                    }

                                    // After the rider game, cleanliness loses a third of its
                                    // maximum, energy a tenth of maxEnergy and happiness gains a
                                    // tenth of its maximum, each clamped to its range.
                                    pet.cleanliness -= pet.maxCleanliness / 3;
                                    if (pet.cleanliness < 0)
                                        pet.cleanliness = 0;
                                    pet.energy -= pet.maxEnergy / 10;
                                    if (pet.energy < 0)
                                        pet.energy = 0;
                                    pet.happines += pet.maxHappiness / 10;
                                    if (pet.happines > pet.maxHappiness)
                                        pet.happines = pet.maxHappiness;

                                    pet.condition = pet.cekCondition();

                                    saveSlot(saveString(idxCage));
                                    saveDataG();
                                    sound.stopAll();
                                    sound.playBGM();
                            }
                            break;
                    }
                    break;
                case 8:
                    drawBgPlayBT();
                    drawPapan();
                    drawHpFoe();
                    drawPetBattleBT();
                    drawFoeBattle();
                    drawAtas();
                    drawBawahBT();
                    switch (transisiState) {
                        case -5:
                            gImage.drawRect(0, 0, w, h, 0);
                            int choice = -1;
                            if (pet.tipe % 10 < 3) {
                                drawConfiBoxKecil(0, 20, w, h - 40, "RESULT", new String[]{}, new String[]{"LEARN", "MORE"}, "OK");
                                putih.drawStringMuterCenter("Your dragon is fainted.", mw, yScroll + 106, 60, 340);
                                putih.drawStringMuterCenter("Better luck next time.", mw, yScroll + 123, 60, 340);
                                choice = touchConfiKecil(0, 20, w, h - 40);
                            } else {
                                drawBoxKecil(0, mh - 100, w, 200, "RESULT", new String[]{}, "OK");
                                putih.drawStringMuterCenter("Your dragon is fainted.", mw, mh - 40 + yScroll, 60, 340);
                                putih.drawStringMuterCenter("Better luck next time.", mw, mh - 23 + yScroll, 60, 340);
                                if (touchBoxNotif(0, mh - 100, w, 200, false))
                                    choice = 1;
                            }
                            drawNextStage(141);

                            switch (choice) {
                                case 0:
                                    Uri uri = Uri.parse("http://www.studio.example/guide");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    parent.getContext().startActivity(intent);
                                    break;
                                case 1:
                                    if (nUdahBeli == 0) {
                                        tempState = 4;
                                        tempTransisiState = 0;
                                        state = -10;
                                        transisiState = 0;
                                    } else {
                                        state = 4;
                                        transisiState = 0;
                                    }
                                    saveSlot(saveString(idxCage));
                                    saveDataG();
                            }
                            break;
                        case -1:
                            gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
                            textJdl.drawStringRight("BATTLE", stateBT, 100);
                            textJdl.drawString("ARENA", w - stateBT, 120);
                            // The two title words slide in by 10 pixels a frame until stateBT
                            // reaches mw. ctTurn then holds the title for 5 frames and is reset to
                            // 0, so the fight starts at the beginning of randomTurn.
                            if (stateBT < mw)
                                stateBT += 10;
                            else {
                                ctTurn++;
                                if (ctTurn >= 5) {
                                    stateBT = 35;
                                    transisiState = -2;
                                    ctTurn = 0;
                                }
                            }
                            break;
                        case -2:
                            gImage.drawRGB(rgbBack, 0, w, 0, 0, w, h, true);
                            stateBT--;
                            // The countdown starts from stateBT 35 and decreases before drawing.
                            // Values 34 to 25 show 3, 24 to 15 show 2 and 14 to 5 show 1, ten
                            // frames each. From 4 down to -1 "START!!" is shown, and the fight
                            // begins on the frame stateBT reaches -1.
                            if (stateBT - 5 >= 0) {
                                textJdl.drawStringCenter("" + ((stateBT - 5) / 10 + 1), mw, 110);
                            } else {
                                textJdl.drawStringCenter("START!!", mw, 110);
                                if (stateBT < 0)
                                    transisiState = 1;
                            }
                            break;
                        case 0:
                            // The fade stops at opacity 180, so the arena stays dimly visible
                            // behind the title.
                            if (drawSetengahLightening()) {
                                opacityTransisi = 180;
                                transisiState = -1;
                                ctTurn = 0;
                                stateBT = 0;
                            }
                            break;
                        case 1:
                            // Turn order runs on two gauges. Each player attack adds foe.agi to
                            // gentongPlayer, each foe attack adds player.agi to gentongMusuh, and
                            // the side with the lower gauge acts next, so the faster side acts
                            // more often. With player agility 10 and foe agility 5, the player's
                            // gauge rises by 5 per attack and the foe's by 10, so the player gets
                            // about two attacks for every foe attack.
                            if (gentongPlayer == gentongMusuh) {
                                // Both gauges go back to zero only on an exact tie at totGentong.
                                // A tie at any other value leaves them growing.
                                if (gentongPlayer == totGentong)
                                    gentongPlayer = gentongMusuh = 0;
                                // On a tie, one randomTurn entry decides who acts (0 means the
                                // player) and the next entry becomes the setAttack argument. A tie
                                // therefore uses two entries and a normal turn uses one. ctTurn
                                // wraps at the array length after every use, so randomTurn must
                                // not be empty.
                                if (randomTurn[ctTurn] == 0) {
                                    ctTurn++;
                                    if (ctTurn >= randomTurn.length)
                                        ctTurn = 0;
                                    gentongPlayer += foe.agi;
                                    player.setAttack(randomTurn[ctTurn] == 0);
                                    ctTurn++;
                                    if (ctTurn >= randomTurn.length)
                                        ctTurn = 0;
                                } else {
                                    ctTurn++;
                                    if (ctTurn >= randomTurn.length)
                                        ctTurn = 0;
                                    gentongMusuh += player.agi;
                                    foe.setAttack(randomTurn[ctTurn] == 0);
                                    ctTurn++;
                                    if (ctTurn >= randomTurn.length)
                                        ctTurn = 0;
                                }
                            } else {
                                if (gentongPlayer < gentongMusuh) {
                                    gentongPlayer += foe.agi;
                                    player.setAttack(randomTurn[ctTurn] == 0);

                                    ctTurn++;
                                    if (ctTurn >= randomTurn.length)
                                        ctTurn = 0;
                                } else {
                                    gentongMusuh += player.agi;
                                    foe.setAttack(randomTurn[ctTurn] == 0);

                                    ctTurn++;
                                    if (ctTurn >= randomTurn.length)
                                        ctTurn = 0;
                                }
                            }
                            transisiState = 2;
                            break;
                        case 2:
                            // The next turn starts only once both fighters are back in state 0.
                            // The foe's state 5 is checked first and breaks out, so if both reach
                            // state 5 in the same frame, the foe's defeat is the result taken.
                            if (foe.state == 0 && player.state == 0)
                                transisiState = 1;
                            if (foe.state == 5) {
                                transisiState = 3;
                                break;
                            }
                            if (player.state == 5)
                                transisiState = 4;
                            break;
                        case 3:
                            if (drawDarkening()) {
                                // With isClient set, the outcome reads the other way round. The
                                // foe reaching state 5 counts as a loss here, and the player
                                // reaching state 5 counts as a win in the next case. In both
                                // isClient branches the sick and walking sprites are replaced by
                                // the Foe set, and the cage background is reloaded for pet.tipe.
                                if (isClient) {
                                    nLoseB++;

                                    nLoseBS++;

                                    transisiState = -5;

                                    // Integer scaling to 90 percent, so energy 55 becomes 49.
                                    pet.energy = pet.energy * 9 / 10;
                                    pet.condition = pet.cekCondition();
                                    bayiSakit = bayiSakitFoe;
                                    bayiJalan = bayiJalanFoe;
                                    bgKandang = loadBgKandang(pet.tipe);
                                } else {
                                    nWinB++;

                                    nWinBS++;

                                    transisiState = 5;
                                    j = 5;
                                    k = 5;
                                    totExp = 0;
                                    // Experience starts from a Fibonacci-like run seeded with 5
                                    // and 5, with (lvl + 1) / 9 + 1 steps. Take dataClient.lvl 17:
                                    // 18 / 9 + 1 = 3 steps give 10, 15, 25. Then 18 * 2 / 3 * 9 =
                                    // 108 is added, giving 133. Scaled by 18 / (pet.level + 1)
                                    // with pet.level 8, that becomes 133 * 18 / 9 = 266.
                                    // Multiplying before dividing keeps the integer result from
                                    // truncating early.
                                    for (i = 0; i < (dataClient.lvl + 1) / 9 + 1; i++) {
                                        totExp = j + k;
                                        j = k;
                                        k = totExp;
                                    }

                                    totExp += ((dataClient.lvl + 1) * 2 / 3) * 9;
                                    totExp = totExp * (dataClient.lvl + 1) / (pet.level + 1);
                                    pet.getExp(totExp);


                                    pet.energy = pet.energy * 9 / 10;
                                    pet.condition = pet.cekCondition();
                                }
                                yScroll = 0;
                                System.gc();
                                saveDataBB();
                            }
                            break;
                        case 4:
                            if (drawDarkening()) {
                                opacityTransisi = 255;
                                if (isClient) {
                                    nWinB++;

                                    nWinBS++;

                                    transisiState = 5;
                                    j = 5;
                                    k = 5;
                                    totExp = 0;
                                    // Same experience formula as the non-client win, but it takes
                                    // its level from dataServer. A higher level than the pet's
                                    // raises the reward, and a lower one shrinks it.
                                    for (i = 0; i < (dataServer.lvl + 1) / 9 + 1; i++) {
                                        totExp = j + k;
                                        j = k;
                                        k = totExp;
                                    }

                                    totExp += ((dataServer.lvl + 1) * 2 / 3) * 9;
                                    totExp = totExp * (dataServer.lvl + 1) / (pet.level + 1);
                                    pet.getExp(totExp);

                                    pet.energy = pet.energy * 9 / 10;
                                    pet.condition = pet.cekCondition();
                                    bayiSakit = bayiSakitFoe;
                                    bayiJalan = bayiJalanFoe;
                                    bgKandang = loadBgKandang(pet.tipe);
                                } else {
                                    nLoseB++;

                                    nLoseBS++;


                                    transisiState = -5;

                                    pet.energy = pet.energy * 9 / 10;
                                    pet.condition = pet.cekCondition();
                                }
                                yScroll = 0;
                                System.gc();
                                saveDataBB();
                            }
                            break;
                        case 5:
                            gImage.drawRect(0, 0, w, h, 0);
                            choice = -1;
                            if (pet.tipe % 10 < 3) {
                                drawConfiBoxKecil(0, 20, w, h - 40, "RESULT", new String[]{}, new String[]{"LEARN", "MORE"}, "OK");
                                if (pet.isLevelUp) {
                                    putih.drawStringMuterCenter("You gain " + totExp + " exp.", mw, yScroll + 60, 60, 340);
                                    putih.drawStringMuter("(your dragon reach lv." + pet.level + ")", 25, yScroll + 77, 60, 340);
                                    putih.drawStringMuter("ATK " + player.str + " -> " + pet.str, 25, yScroll + 94, 60, 340);
                                    putih.drawStringMuter("DEF " + player.def + " -> " + pet.def, 25, yScroll + 111, 60, 340);
                                    putih.drawStringMuter("SPD " + player.agi + " -> " + pet.agi, 25, yScroll + 128, 60, 340);
                                    putih.drawStringMuter("NAT " + player.intel + " -> " + pet.intel, 25, yScroll + 145, 60, 340);
                                    putih.drawStringMuter("HP  " + player.maxHp + " -> " + pet.maxHp, 25, yScroll + 162, 60, 340);
                                    drawNextStage(180);
                                } else {
                                    putih.drawStringMuterCenter("You gain " + totExp + " exp.", mw, yScroll + 85, 60, 340);
                                    drawNextStage(129);
                                }
                                choice = touchConfiKecil(0, 20, w, h - 40);
                            } else {
                                drawBoxKecil(0, mh - 130, w, 260, "RESULT", new String[]{}, "OK");
                                // isLevelUp is forced on in this layout, so the stat comparison is
                                // always shown here.
                                pet.isLevelUp = true;
                                if (pet.isLevelUp) {
                                    putih.drawStringMuterCenter("You gain " + totExp + " exp.", mw, mh - 70 + yScroll, 60, 340);
                                    putih.drawStringMuter("(your dragon reach lv." + pet.level + ")", 25, mh - 53 + yScroll, 60, 340);
                                    putih.drawStringMuter("ATK " + player.str + " -> " + pet.str, 25, mh - 31 + yScroll, 60, 340);
                                    putih.drawStringMuter("DEF " + player.def + " -> " + pet.def, 25, mh - 14 + yScroll, 60, 340);
                                    putih.drawStringMuter("SPD " + player.agi + " -> " + pet.agi, 25, mh + 3 + yScroll, 60, 340);
                                    putih.drawStringMuter("NAT " + player.intel + " -> " + pet.intel, 25, mh + 20 + yScroll, 60, 340);
                                    putih.drawStringMuter("HP  " + player.maxHp + " -> " + pet.maxHp, 25, mh + 37 + yScroll, 60, 340);
                                    drawNextStage(180);
                                } else {
                                    putih.drawStringMuterCenter("You gain " + totExp + " exp.", mw, mh - 47 + yScroll, 60, 340);
                                    drawNextStage(129);
                                }
                                if (touchBoxNotif(0, mh - 130, w, 260, false))
                                    choice = 1;
                            }

                            switch (choice) {
                                case 0:
                                    Uri uri = Uri.parse("http://www.studio.example/guide");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    parent.getContext().startActivity(intent);
                                    break;
                                case 1:
                                    // A base form (last digit 0) may evolve at level 5 or more,
                                    // once getAge() is at least 1. Forms ending in 1 or 2 need
                                    // level 25 and age 4. A base form matches the first test
                                    // before the second is reached.
                                    if (pet.level >= 5 && pet.tipe % 10 == 0 && pet.getAge() >= 1) {
                                        transisiState = 6;
                                        prepareEvolve();
                                    } else if (pet.level >= 25 && pet.tipe % 10 <= 2 && pet.getAge() >= 4) {
                                        transisiState = 6;
                                        prepareEvolve();
                                    } else {
                                        if (nUdahBeli == 0) {
                                            tempState = 4;
                                            tempTransisiState = 0;
                                            state = -10;
                                            transisiState = 0;
                                        } else {
                                            state = 4;
                                            transisiState = 0;
                                        }
                                        saveSlot(saveString(idxCage));
                                        saveDataG();
                                    }
                            }
                            break;
                        case 6:
                            gImage.drawRect(0, 0, w, h, 0);
                            // The old and new forms swap every 5 frames while dTime counts down. A
                            // tap before it reaches 0 cancels the evolution.
                            if (dTime > 0) {
                                if (dTime % 10 >= 5) {
                                    basicEvolve.setRefPixelPosition(mw - basicEvolve.getWidth() / 2, mh - basicEvolve.getHeight() / 2);
                                    basicEvolve.paint(gImage);
                                } else {
                                    nextEvolve.setRefPixelPosition(mw - nextEvolve.getWidth() / 2, mh - nextEvolve.getHeight() / 2);
                                    nextEvolve.paint(gImage);
                                }
                                dTime--;
                                drawBoxKecil(0, h - 85, w, 85);
                                putih.drawStringCenter("WHATT?!?! " + nama.toUpperCase(), mw, h - 75);
                                putih.drawStringCenter("IS EVOLVING?", mw, h - 58);
                                putih.drawStringCenter("(TAP ANYWHERE TO", mw, h - 41);
                                putih.drawStringCenter("CANCEL THE EVOLUTION.)", mw, h - 24);
                                if (touchAnyWhere()) {
                                    transisiState = 8;
                                }
                            } else {
                                // Evolution picks the new tipe from the last digit and the pet's
                                // care. From tipe 10, good care gives 11 and otherwise 12. From 11
                                // or 12, the stricter care test gives 13 or 14, and otherwise both
                                // reach 15, by adding 4 to 11 or 3 to 12.
                                transisiState = 7;
                                // The cage for the old tipe is removed before pet.evolve changes
                                // tipe, and continueGame receives the new tipe first.
                                removeKandang(pet.tipe);
                                if (pet.tipe % 10 == 0) {
                                    // The care percentages use integer division, so happiness 79
                                    // of 100 fails the 80 check. maxHappiness and maxCleanliness
                                    // must not be zero.
                                    if (pet.tough >= 25 && pet.smart >= 20 &&
                                            pet.happines * 100 / pet.maxHappiness >= 80 && pet.cleanliness * 100 / pet.maxCleanliness >= 50 &&
                                            pet.getAge() >= 2) {
                                        continueGame(pet.tipe + 1);
                                        pet.evolve(pet.tipe + 1, getWidthPet(pet.tipe + 1), getHeightPet(pet.tipe + 1));
                                    } else {
                                        continueGame(pet.tipe + 2);
                                        pet.evolve(pet.tipe + 2, getWidthPet(pet.tipe + 2), getHeightPet(pet.tipe + 2));
                                    }
                                } else {
                                    if (pet.tough >= 150 && pet.smart >= 100 &&
                                            pet.happines * 100 / pet.maxHappiness >= 80 && pet.cleanliness * 100 / pet.maxCleanliness >= 50 &&
                                            pet.getAge() >= 8) {
                                        continueGame(pet.tipe + 2);
                                        pet.evolve(pet.tipe + 2, getWidthPet(pet.tipe + 2), getHeightPet(pet.tipe + 2));
                                    } else {
                                        // This local tempTipe hides the field of the same name and
                                        // only carries the chosen form to pet.evolve.
                                        int tempTipe = pet.tipe;
                                        if (pet.tipe % 10 == 1) {
                                            tempTipe += 4;
                                            continueGame(pet.tipe + 4);
                                        } else {
                                            tempTipe += 3;
                                            continueGame(pet.tipe + 3);
                                        }
                                        pet.evolve(tempTipe, getWidthPet(tempTipe), getHeightPet(tempTipe));
                                    }
                                }
                                // speciesGet is indexed by the tipe after evolving, so the array
                                // must cover every tipe value evolution can reach.
                                speciesGet[pet.tipe] = true;
                                saveDataBB();
                            }
                            break;
                        case 7:
                            gImage.drawRect(0, 0, w, h, 0);
                            bayiIdle.setRefPixelPosition(mw - 29, mh - 33);
                            bayiIdle.nextFrame();
                            bayiIdle.paint(gImage);
                            drawBoxKecil(0, h - 75, w, 75);
                            putih.drawStringCenter(nama.toUpperCase() + " HAS EVOLVED", mw, h - 65);
                            putih.drawStringCenter("AND GET STRONGER", mw, h - 48);
                            // dTime counts up here, so "TAP TO CONTINUE" blinks in blocks of 10
                            // frames.
                            if (dTime / 10 % 2 != 0)
                                putih.drawStringCenter("TAP TO CONTINUE", mw, h - 27);
                            dTime++;
                            if (touchAnyWhere()) {
                                transisiState = 9;
                            }
                            break;
                        case 8:
                            gImage.drawRect(0, 0, w, h, 0);
                            bayiIdle.setRefPixelPosition(mw - 13, mh + 13);
                            bayiIdle.nextFrame();
                            bayiIdle.paint(gImage);
                            drawBoxKecil(mw - 200, h - 75, 400, 75);
                            putih.drawStringCenter(nama.toUpperCase() + " EVOLUTION", mw, h - 65);
                            putih.drawStringCenter("IS STOPPED", mw, h - 48);
                            if (dTime / 10 % 2 != 0)
                                putih.drawStringCenter("TAP TO CONTINUE", mw, h - 30);
                            dTime++;
                            if (touchAnyWhere()) {
                                if (nUdahBeli == 0) {
                                    tempState = 4;
                                    tempTransisiState = 0;
                                    state = -10;
                                    transisiState = 0;
                                } else {
                                    state = 4;
                                    transisiState = 0;
                                }
                                saveSlot(saveString(idxCage));
                                saveDataG();
                            }
                            break;
                        case 9:
                            gImage.drawRect(0, 0, w, h, 0);
                            drawBoxKecil(10, mh - 90, w - 20, 180, "RESULT", "OK");
                            putih.drawString("ATK " + pet.str + " -> " + pet.strEvo(), mw - 50, mh - 50);
                            putih.drawString("DEF " + pet.def + " -> " + pet.defEvo(), mw - 50, mh - 33);
                            putih.drawString("SPD " + pet.agi + " -> " + pet.agiEvo(), mw - 50, mh - 16);
                            putih.drawString("NAT " + pet.intel + " -> " + pet.intelEvo(), mw - 50, mh + 1);
                            putih.drawString("HP  " + pet.maxHp + " -> " + pet.maxHpEvo(), mw - 50, mh + 18);
                            if (touchAnyWhere()) {
                                // The evolved stats shown above are applied only when the player
                                // taps.
                                pet.statUpEvolve();
                                if (nUdahBeli == 0) {
                                    tempState = 4;
                                    tempTransisiState = 0;
                                    state = -10;
                                    transisiState = 0;
                                } else {
                                    state = 4;
                                    transisiState = 0;
                                }
                                saveSlot(saveString(idxCage));
                                saveDataG();
                            }
                            break;
                    }
                    break;
                case 10:
                    switch (transisiState) {
                        case 0:
                            // No branch here handles transisiState 1 or moves on from it.
                            camera.startCamera();
                            transisiState = 1;
                            break;
                        case 2:
                            gImage.drawImage(photo, 0, 0, 0);
                            if (petDisplay.isActive)
                                drawPetPhoto();
                            touchGeserPet();
                            drawButton2Photo();
                            break;
                        case 3:
                            if (camera.portrait) {
                                drawConfiBox(5, mh - 80, w - 10, 160, "CONFIRMATION", new String[]{"Do you want to exit", "without saving your photo?"}, "YES", "NO");
                                switch (touchConfi(5, mh - 80, w - 10, 160, false)) {
                                    case 0:
                                        camera.deleteFile();
                                        state = 4;
                                        transisiState = 0;
                                        break;
                                    case 1:
                                        transisiState = 2;
                                }
                            } else {
                                gImage.drawRect(0, 0, h, w, 0);

                                drawConfiBox(mh - 115, mw - 80, 230, 160, "CONFIRMATION", new String[]{"Do you want to exit", "without saving your photo?"}, "YES", "NO");
                                switch (touchConfi(mh - 115, mw - 80, 230, 160, false)) {
                                    case 0:
                                        camera.deleteFile();
                                        parent.changeRotation(false);
                                        state = 4;
                                        transisiState = 0;
                                        break;
                                    case 1:
                                        transisiState = 2;
                                }
                            }
                            break;
                        case 4:
                            // Long save paths are split over two lines, at 24 characters in
                            // portrait and 28 in landscape.
                            if (lokasiSave.length() > 24) {
                                String display[] = new String[4];
                                display[0] = "Your photo is saved.";
                                display[1] = "You can find the photo in";
                                if (camera.portrait) {
                                    display[2] = lokasiSave.substring(0, 24);
                                    display[3] = lokasiSave.substring(24);
                                    drawBox(5, mh - 90, w - 10, 180, "INFORMATION", display, "OK");
                                    if (touchBoxNotif(5, mh - 90, w - 10, 180, false)) {
                                        parent.changeRotation(false);
                                        state = 4;
                                        transisiState = 0;
                                    }
                                } else {
                                    display[2] = lokasiSave.substring(0, Math.min(28, lokasiSave.length()));
                                    display[3] = lokasiSave.substring(Math.min(28, lokasiSave.length()));
                                    gImage.drawRect(0, 0, h, w, 0);
                                    drawBox(mh - 160, 0, 320, w, "INFORMATION", display);
                                    drawButton(mh - 43, w - 60, "OK");
                                    // The landscape OK hit area spans mh - 54 to mh + 54 and the
                                    // bottom 60 rows, wider than the button drawn.
                                    if (xReleased >= mh - 54 && xReleased <= mh + 54 && yReleased >= w - 60 && yReleased <= w) {
                                        parent.changeRotation(false);
                                        state = 4;
                                        transisiState = 0;
                                    }
                                }
                            } else {
                                if (camera.portrait) {
                                    drawBox(5, mh - 90, w - 10, 180, "INFORMATION", new String[]{"Your photo is saved.", "You can find the photo in", "" + lokasiSave}, "OK");
                                    if (touchBoxNotif(5, mh - 90, w - 10, 180, false)) {
                                        parent.changeRotation(false);
                                        state = 4;
                                        transisiState = 0;
                                    }
                                } else {
                                    gImage.drawRect(0, 0, h, w, 0);
                                    drawBox(mh - 160, 0, 320, w, "INFORMATION", new String[]{"Your photo is saved.", "You can find the photo in", "" + lokasiSave}, "OK");
                                    drawButton(mh - 43, w - 60, "OK");
                                    if (xReleased >= mh - 54 && xReleased <= mh + 54 && yReleased >= w - 60 && yReleased <= w) {
                                        parent.changeRotation(false);
                                        state = 4;
                                        transisiState = 0;
                                    }
                                }
                            }
                    }
                    break;
                case -1:
                    // Button 0 is NO and mutes, button 1 is YES and unmutes, so the order differs
                    // from the other confirmation boxes.
                    drawConfiBox(0, mh - 80, w, 160, "SOUND CONFIG", new String[]{"Turn sound on?"}, "NO", "YES");
                    switch (transisiState) {
                        case 0:
                            switch (touchConfi(0, mh - 80, w, 160, false)) {
                                case 0:
                                    transisiState = 1;
                                    sound.muteSound();
                                    isMute = true;
                                    break;
                                case 1:
                                    transisiState = 1;
                                    sound.unMuteSound();
                                    isMute = false;
                            }
                            break;
                        case 1:
                            if (drawDarkening()) {
                                state = 0;
                                transisiState = 0;
                                opacityTransisi = 255;
                            }
                            break;
                        case -18:
                            gImage.drawRect(0, 0, w, h, 0);
                            textBiru.drawStringCenter("PURCHASE SUCCESS", mw, mh - 10);
                            if (touchAnyWhere()) {
                                transisiState = 0;
                            }
                            break;
                        case -19:
                            gImage.drawRect(0, 0, w, h, 0);
                            textMerah.drawStringCenter("PURCHASE FAILED", mw, mh - 10);
                            if (touchAnyWhere()) {
                                transisiState = 0;
                            }
                    }
                    break;
                case -2:
                    // Both callbacks move on to the sound prompt (state -1), whether binding
                    // succeeds or is lost. The interstitial is requested only while nUdahBeli is
                    // 0. The service is bound once, while the callback is awaited.
                    if (mServiceConn != null) break;
                    mServiceConn = new ServiceConnection() {
                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                            mService = null;
                            if (nUdahBeli == 0)
                                ads.loadAd(adRequest);
                            state = -1;
                        }

                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            mService = IInAppBillingService.Stub.asInterface(service);
                            groar();
                            if (nUdahBeli == 0)
                                ads.loadAd(adRequest);
                            state = -1;
                        }
                    };
                    // An explicit package is required because Android refuses to bind a service
                    // from an implicit intent since API level 21.
                    Intent inIap = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    inIap.setPackage("com.android.vending");
                    mContext.bindService(inIap, mServiceConn, Context.BIND_AUTO_CREATE);
                    break;
                case -6:
                    gImage.drawRect(0, 0, w, h, 0);
                    putih.drawStringCenter("FAILED TO CONNECT", mw, 15);
                    gImage.drawRect(5, 35, w - 10, 2, 0xFFFFFF);
                    putih.drawStringCenter("TO CONTINUE PLAYING THIS GAME", mw, 62);
                    putih.drawStringCenter("PLEASE GO ONLINE.", mw, 75);
                    if (touchAnyWhere()) {
                    }
                    break;
                case -7:
                    gImage.drawRect(0, 0, w, 240, 0);
                    drawConfiBoxKecil(mw - 160, 0, 320, h, "ADVERTISEMENT", new String[]{"We can provide you a free version", "of this game thanks to our", "advertisers. Visit our sponsor to", "help us provide you more free", "game."}, "SKIP", "GO");
                    gImage.drawImage(banner, mw - banner.getWidth() / 2, 160 - banner.getHeight() / 2, 0);
                    switch (touchConfiKecil(mw - 160, 0, 320, h)) {
                        case 0:
                            // SKIP resumes the state saved in tempState and tempTransisiState
                            // before the loading and ad screens.
                            state = tempState;
                            transisiState = tempTransisiState;
                            break;
                        case 1:
                            hideNotify();
                    }
                    break;
                case -10:
                    gImage.drawRect(0, 0, w, h, 0);
                    putih.drawStringCenter("LOADING", mw, mh - 10);
                    putih.drawStringCenter("PLEASE WAIT...", mw, mh + 10);
                    // The two-step delay lets the LOADING screen be drawn on the frames before
                    // displayAds is called.
                    switch (transisiState) {
                        case 0:
                            transisiState = 1;
                            break;
                        case 1:
                            transisiState = 2;
                            displayAds();
                    }
                    break;
                case -20:
                    gImage.drawRect(0, 0, w, h, 0);
                    putih.drawStringCenter("LOADING", mw, mh - 10);
                    putih.drawStringCenter("PLEASE WAIT...", mw, mh + 10);
                    break;
                case -21:
                    gImage.drawRect(0, 0, w, h, 0);
                    putih.drawStringCenter("LOADING", mw, mh - 10);
                    putih.drawStringCenter("PLEASE WAIT...", mw, mh + 10);
                    break;
                case -22:
                    gImage.drawRect(0, 0, w, h, 0);
                    putih.drawStringCenter("LOADING", mw, mh - 10);
                    putih.drawStringCenter("PLEASE WAIT...", mw, mh + 10);
                    break;
                case -23:
                    gImage.drawRect(0, 0, w, h, 0);
                    putih.drawStringCenter("LOADING", mw, mh - 10);
                    putih.drawStringCenter("PLEASE WAIT...", mw, mh + 10);
                    break;
                case -24:
                    gImage.drawRect(0, 0, w, h, 0);
                    putih.drawStringCenter("LOADING", mw, mh - 10);
                    putih.drawStringCenter("PLEASE WAIT...", mw, mh + 10);
                    break;
                case -27:
                    // evolution outside of battle
                    gImage.drawRect(0, 0, w, h, 0);
                    switch (transisiState) {
                        case 0:
                            if (dTime > 0) {
                                if (dTime % 10 >= 5) {
                                    basicEvolve.setRefPixelPosition(mw - basicEvolve.getWidth() / 2, mh - basicEvolve.getHeight() / 2);
                                    basicEvolve.paint(gImage);
                                } else {
                                    nextEvolve.setRefPixelPosition(mw - nextEvolve.getWidth() / 2, mh - nextEvolve.getHeight() / 2);
                                    nextEvolve.paint(gImage);
                                }
                                dTime--;
                                drawBoxKecil(0, h - 65, w - 10, 65);
                                putih.drawStringCenter("WHATT?!?! " + nama.toUpperCase(), mw, h - 50);
                                putih.drawStringCenter("IS EVOLVING?", mw, h - 37);
                            } else {
                                // The old cage is removed before evolving, and continueGame
                                // receives the tipe after evolving. The slot is saved before
                                // speciesGet is marked, and saveDataBB then stores the new
                                // species.
                                removeKandang(pet.tipe);
                                pet.evolve(tipeNextEvolve, getWidthPet(tipeNextEvolve), getHeightPet(tipeNextEvolve));
                                continueGame(pet.tipe);
                                transisiState = 1;
                                saveSlot(saveString(idxCage));
                                saveDataInApp();
                                speciesGet[tipeNextEvolve] = true;
                                saveDataBB();
                            }
                            break;
                        case 1:
                            gImage.drawRect(0, 0, w, h, 0);
                            bayiIdle.setRefPixelPosition(mw - bayiIdle.getWidth() / 2, mh - bayiIdle.getHeight() / 2);
                            bayiIdle.nextFrame();
                            bayiIdle.paint(gImage);
                            drawBoxKecil(0, h - 75, w, 75);
                            // Only when isEvolve is set does the stat comparison screen follow.
                            // Otherwise the tap returns straight to the cage.
                            if (isEvolve) {
                                putih.drawStringCenter(nama.toUpperCase() + " HAS EVOLVED", mw, h - 65);
                                putih.drawStringCenter("AND GET STRONGER", mw, h - 48);
                            } else {
                                putih.drawStringCenter(nama.toUpperCase() + " HAS EVOLVED", mw, h - 55);
                            }
                            if (dTime / 10 % 2 != 0)
                                putih.drawStringCenter("TAP TO CONTINUE", mw, h - 25);
                            dTime++;
                            if (touchAnyWhere()) {
                                if (isEvolve) {
                                    transisiState = 2;
                                } else {
                                    transisiState = 0;
                                    state = 4;
                                }
                            }
                            break;
                        case 2:
                            gImage.drawRect(0, 0, w, h, 0);
                            drawBoxKecil(10, mh - 90, w - 20, 180, "RESULT", "OK");
                            putih.drawString("ATK " + pet.str + " -> " + pet.strEvo(), mw - 50, mh - 50);
                            putih.drawString("DEF " + pet.def + " -> " + pet.defEvo(), mw - 50, mh - 33);
                            putih.drawString("SPD " + pet.agi + " -> " + pet.agiEvo(), mw - 50, mh - 16);
                            putih.drawString("NAT " + pet.intel + " -> " + pet.intelEvo(), mw - 50, mh + 1);
                            putih.drawString("HP  " + pet.maxHp + " -> " + pet.maxHpEvo(), mw - 50, mh + 18);
                            if (touchAnyWhere()) {
                                pet.statUpEvolve();
                                state = 4;
                                transisiState = 0;
                            }
                            break;
                    }
                    break;
                case 17:
                    doState17();
                    break;
            }

        // Releases count only in the frame they arrive in. Every hit test on xReleased and
        // yReleased must run inside this update, before this reset.
        xReleased = yReleased = -1;
        try {
            // Each frame is paced by sleeping delaySleep milliseconds. An interrupt only cuts that
            // sleep short.
            Thread.sleep(delaySleep);
        } catch (InterruptedException ie) {
        }
        // 0 = visible, 4 = invisible
        if (adVisible)
            setVisibleBannerAds(0);
        else
            setVisibleBannerAds(4);

    }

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
		mSensorManager.unregisterListener(this);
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
		mSensorManager.registerListener(this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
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
		if (mServiceConn != null) mContext.unbindService(mServiceConn);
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
					if(sTipeBox[cageDelete]%10>=3) duit+=5000;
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
				// No pause on the result (-3): the cave is gone, and its EXIT would end the run again.
				if (transisiState == -3)
					break;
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

    public void restoreSuccess()
    {
    	//ganti state biar gak bisa ke mana" dulu
    	state = -1;
    	//cek yang mana yang di-restore
    	if(yangDibeli.compareTo(productId[0])==0)
    	{
    		udahBeli[1] = 1;
    		udahBeli[2] = 1;
    		udahBeli[3] = 1;
    		udahBeli[4] = 1;
    		nUdahBeli = 4;
    		transisiState = -18;
    		saveDataBeli();
    	}//if(yangDibeli.compareTo(productId[0])==0)
    	else
    	{
    		iBeli = getData(yangDibeli);
    		if(iBeli!=0)
    		{
    			//set yang udah dibeli
        		udahBeli[iBeli] = 1;
        		nUdahBeli++;
        		transisiState = -18;
        		saveDataBeli();
    		}
    		else transisiState = -19;
    	}//if(yangDibeli.compareTo(productId[0])==0) else
    }//public void restoreSuccess()

	public void purchaseSuccess(String productId,String purchaseToken)
	{
		//ganti state biar gak bisa ke mana" dulu
		state = -1;
		//cek yang mana yang sukses
		if(productId.compareTo(this.productId[0])==0)
		{
			udahBeli[1] = 1;
			udahBeli[2] = 1;
			udahBeli[3] = 1;
			udahBeli[4] = 1;
			nUdahBeli = 4;
			transisiState = -18;
			saveDataBeli();
		}//if(productId.compareTo(this.productId[0])==0)
		else
		{
			iBeli = getData(productId);
			if(iBeli!=0)
			{
				//set yang udah dibeli
	    		udahBeli[iBeli] = 1;
	    		nUdahBeli++;
	    		transisiState = -18;
	    		saveDataBeli();
			}
			else
			{
				iBeli = getDataInApp(productId);
				switch(iBeli)
				{
				case 0:
					loadDataG();
					duit += 10000;
					saveDataG();
					transisiState = -18;//tampilin belanja nya
					//consume
					consumePurchase(purchaseToken);
					break;
				case 1:
					loadDataG();
					duit += 100000;
					saveDataG();
					transisiState = -18;//tampilin belanja nya
					//consume
					consumePurchase(purchaseToken);
					break;
				case 2:
					loadDataInApp();
					nDNA++;
					saveDataInApp();
					transisiState = -18;
					consumePurchase(purchaseToken);
					break;
				case 3:
					loadDataInApp();
					nCrystal++;
					saveDataInApp();
					transisiState = -18;
					consumePurchase(purchaseToken);
					break;
				default:
					transisiState = -19;
					break;
				}//switch
			}//if(iBeli!=0) else
		}//if(productId.compareTo(this.productId[0])==0) else
	}//public void purchaseSuccess(String productId,String purchaseToken)

	public void readyBluetoothServer()
	{
		transisiState = 11;
		server.start();
	}//public void readyBluetoothServer()

	public void readyEnableDiscover()
	{
		server.enabledDiscoverable();
	}//public void readyEnableDiscover()

	public void cariDevice()
	{
		client.cariDevice();
		transisiState = 12;
	}//public void cariDevice()

	public String getDeviceName(int idx)
	{
		String res = "";
		String[] input = devices.get(idx);
		for(int a=0;a<input.length;a++)
			res += input[a];
		return res;
	}//public String getDeviceName(int idx)

	public void setMessage(String msg)
	{
		if(server!=null)
		{
			if(msg.length()>10)
			{
				displayDuelConfirmation(msg);
			}//if(msg.length()>10)
			else if(msg.compareTo("Ayo")==0) battle();
			else if(msg.compareTo("Ga Mau")==0)
			{
				server.cancel();
				server = null;
				informSearchError(new String[]{dataClient.name+" do not want","to battle with you."});
			}//else if(msg.compareTo("Ga Mau")==0)
		}//if(server!=null)
		else
		{
			if(msg.substring(0,8).compareTo("diterima")==0)
			{
				serverName = split(msg.substring(8),"|");
				dataServer = new DataPet(msg,
						serverName[0],
						Integer.parseInt(serverName[1]),
						Integer.parseInt(serverName[2]),
						Integer.parseInt(serverName[3]),
						Integer.parseInt(serverName[4]),
						Integer.parseInt(serverName[5]),
						Integer.parseInt(serverName[6]),
						Integer.parseInt(serverName[7]),
						Integer.parseInt(serverName[8]),
						Integer.parseInt(serverName[9]),
						serverName[10],
						getWidthBattle(Integer.parseInt(serverName[1])),
						getHeightBattle(Integer.parseInt(serverName[1])));
				dataServer.efekCourage = Integer.parseInt(serverName[serverName.length-2]);
				serverName = split(serverName[serverName.length-1],",");
				for(i=0;i<10;i++) randomTurn[i] = Integer.parseInt(serverName[i]);
				accBattle();
			}//if(msg.substring(0,8).compareTo("diterima")==0)
			else if(msg.substring(0,7).compareTo("ditolak")==0)
			{
				serverName = split(msg.substring(7),"|");
				rejectBattle(serverName[0]+" level "+Integer.parseInt(serverName[2]));
			}//else if(msg.substring(0,7).compareTo("ditolak")==0)
			else if(msg.compareTo("Beda version oi!")==0)
			{
				client.cancel();
				client = null;
				informSearchError(new String[]{"You have different",
					"version. You can't battle","with him/her."});
			}//else if(msg.compareTo("Beda version oi!")==0)
		}//if(server!=null) else
	}//public void setMessage(String msg)

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		data = event;
	}//public void onSensorChanged(SensorEvent event)

	public void consumePurchase(String purchaseToken)
	{
		try
		{
			mService.consumePurchase(3, mContext.getPackageName(), purchaseToken);
		} catch (RemoteException e) {}
	}//public void consumePurchase(String purchaseToken)

	//cek pembelian yang ada: item habis pakai di-consume, item permanen ditandai udah beli
	private void groar()
	{
		try
		{
			Bundle x = mService.getPurchases(3,mContext.getPackageName(),"inapp",null);
			int response = x.getInt("RESPONSE_CODE");
			if(response==0)
			{
				ArrayList<String> purchaseData = x.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				for(String ss : purchaseData)
				{
					JSONObject jo = new JSONObject(ss);
					String productId = jo.getString("productId");
					String purchaseToken = jo.getString("purchaseToken");
					if(productId.compareTo(inAppID[0])==0) consumePurchase(purchaseToken);
					else if(productId.compareTo(inAppID[1])==0) consumePurchase(purchaseToken);
					else if(productId.compareTo(inAppID[2])==0) consumePurchase(purchaseToken);
					else if(productId.compareTo(inAppID[3])==0) consumePurchase(purchaseToken);
					else if(productId.compareTo(this.productId[0])==0)
					{
						udahBeli[1] = 1;
						udahBeli[2] = 1;
						udahBeli[3] = 1;
						udahBeli[4] = 1;
						nUdahBeli += 4;
					}//else if(productId.compareTo(this.productId[0])==0)
					else if(productId.compareTo(this.productId[1])==0)
					{
						udahBeli[1] = 1;
						nUdahBeli++;
					}//else if(productId.compareTo(this.productId[1])==0)
					else if(productId.compareTo(this.productId[2])==0)
					{
						udahBeli[2] = 1;
						nUdahBeli++;
					}//else if(productId.compareTo(this.productId[2])==0)
					else if(productId.compareTo(this.productId[3])==0)
					{
						udahBeli[3] = 1;
						nUdahBeli++;
					}//else if(productId.compareTo(this.productId[3])==0)
					else if(productId.compareTo(this.productId[4])==0)
					{
						udahBeli[4] = 1;
						nUdahBeli++;
					}//else if(productId.compareTo(this.productId[4])==0)
				}//for(String ss : purchaseData)
			}//if(response==0)
		}//try
		catch(Exception e)
		{
			e.printStackTrace();
		}//catch(Exception e)
	}//private void groar()

	public void finishVideo(int coins)
	{
		Log.d("POKKT FINISH",""+coins);
		if(curing)
		{
			curing = false;
			cure();
            saveSlot(saveString(idxCage));
		}//if(curing)
		else
		{
            duit += coins;
            saveDataG();
        }//if(curing) else
	}//public void finishVideo(int coins)

	private void showErrorNotif(String[] error)
	{
		this.error = error;
		transisiState = -50;
	}//private void showErrorNotif(String[] error)

	public void cancelledVideo()
	{
		if(curing) curing = false;
	}//public void cancelledVideo()

	@Override
	public void onConnectionSuspended(int cause)
	{
	}//public void onConnectionSuspended(int cause)

	@Override
	public void onConnected(Bundle connectionHint)
	{
	}//public void onConnected(Bundle connectionHint)

	@Override
	public void onConnectionFailed(ConnectionResult result)
	{
	}//public void onConnectionFailed(ConnectionResult result)
}
