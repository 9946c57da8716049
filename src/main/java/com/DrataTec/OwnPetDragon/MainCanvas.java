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

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Screen of the game that also receives text-editor actions, sensor events and Google API client
 * connection results, since it implements those listener interfaces itself.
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
	/**
	 * Static, so every MainCanvas instance shares this one value and it outlives any single
	 * instance within the process.
	 */
	private static int bannerHeight=0;
	
	//inApp
	private IInAppBillingService mService;
	/**
	 * "inapp" is the In-app Billing item type for one-time products, as opposed to "subs" for
	 * subscriptions.
	 */
	private String  ITEM_TYPE_INAPP = "inapp";
	private ServiceConnection mServiceConn;
	private boolean haveBilling;
	/**
	 * coupon starts as an empty string and yangDibeli starts as null, so the two need different
	 * checks before use.
	 */
	private String yangDibeli,coupon="";
	private int itemYangDibeli,nUdahBeli;
	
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
	
	private Image 
		iOwn,iconOK,iconItem[],obsImage[],statusBar[],
		btnGold,btnPause,bingkaiBtnSepotong,imgFont,bataBawah,bata,
		textAdult,textChild,textBaby;
	// private for ads
	private AdView bannerAds;
	private VunglePub vunglePub;
	private InterstitialAd ads;
	private AdRequest builder;
	private Thread t;
	/**
	 * admobTurn starts true, while adVisible and dariAd start false.
	 */
	private boolean adVisible,admobTurn=true,dariAd;
	private boolean jalaninPokkt=false;
	private int moneyGet=0;
	private Game parent;
	private Context mContext;
	private Tracker tracker;
	
	//image untuk double buffering
	private Graphics gImage,gText,gPaused,gTextPaused;
	private int rgbPixel[],rgbBack[];
	private boolean isPaused,isRotated,isMute;
	
	
	private PetDisplayPhoto petDisplay;
	private CameraPhoto camera;
	private String hargaAll,harga1;
	
	private CoinTako[] coinT;
	private CoinTai[] coinTai;
	private Coin[] coins;
	private Hati[] hatis;
	private Batu[] batus;
	private int ctTurn,dTime,sTough;
	private int cTime,detik,duit,ctCourage,ctP,jam,k,tgl,l,thn,bln,couragePower,specialPower,ctKedip;
	private int menit,batas[],xBatu,xTanah,xSemak,speedX,cageDelete;
	private boolean firstBTArena,adaSlot1,adaSlot2,adaSlot3,adaSlot4,adaSlot5;
	private GameObject tai[];
	private int xObstacle[],tipeObstacle[],vy=0;
	private boolean 
		waitCourage,speciesGet[],courageDepleted,specialDepleted,
		unlockCoupon,malem,onBayangan,boleh,isEvolve,courageUsed,specialUsed,donotSend;
	private int i,j;
	private Thread newsThread;
	private int gentongPlayer,gentongMusuh,
		yNongol,nMaen,
		timePlay,halStatistics;
	private int sClean,sLevel,sExp,sTipe,sHp,sEnergy,sHappy,sSmart,sStr,sAgi,sDef,sIntel;
	private int sMaxH,sMaxE,sMaxC;
	private long sStartEmpty,sStartSick,sLastPlay,sWaktuLahir;
	private String sNama;
	private Pet pet;
	private NagaCave naga;
	private boolean neverClean,holdingPet;
	private int nBattle,nWinBS,nLoseBS,nWinB,nLoseB,sizePet;
	private boolean curing;
	private BalonVideo balonVideo;
	private int totGentong,efekCondition,xPijekan,yPijekan,
		plusStat1,plusStat2,iBeli,xPet,yPet,rgb[],skipBalon,timeWanted;
	private AndroidSprite 
		btnIjoSepotong,nagaIdle1,nagaIdle2,nagaIdle3,nagaIdle4,nagaIdle5,
		btnIjoFull;
	private AndroidSprite 
		pohon,hati,batu,iButtonCam,awanBesar,awanKecil,awanSedang,bintang,coin,
		bgPohonL,telor,obstacle,nextEvolve,elementIcon,iconBar,petToDrawS,popUpBox;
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
	private Button[] buttonBawah;
	private Button[] buttonCamera;
	private String [] error,productId,price,inAppID,serverName,dataCoin,inputCoin;
	private ObsCave[] obsCave;
	private LinkedList<String[]> devices;
	private Shoot shoot;
	private Pilot nagaFly;
	private Pijekan batuJump[];
	private BluetoothServer server;
	private BluetoothClient client;
	private boolean isClient,firstCourage,isScrolling=false;
	private String 
		nama,namaServer;
	private PetBattle player,foe;
	private Enemy enemy;
	private Tako nagaJump;
	private int 
		stateActPet,xCage,xKandang,addShoot,lastTipe,
		stateLab,stateBT,tempJarak,
		w,h,mw,mh,tempState,tempTransisiState;
	private boolean stateFreeGold;
	private int state,transisiState,statePaused,conditionBluetooth,noServer;
	private long timeLeftBT,timeStart,timeUang;
	private DataPet dataServer,dataClient;
	private int xGeserMiniGame,yAwan[],opacity,opacityTransisi;
	private int 
		nCrystal,nDNA,nQuest,nElus,
		udahFb,udahTwit,udahRating,
		nNaga,nMakan,nMandi,
		xSunMoon,ySunMoon;
	private int yGunung,xGeserBgCave1,xGeserBgCave2,xGeserBgCave3,pageTelor,yMenu;
	private int xReleased,yReleased,yScroll,nRaised;
	private int xPressed,yPressed,lastX,lastY,startX,startY;
	private int[] udahBeli,randomTurn,animIdleSlime,animAttackSlime,animIdleBabi,animAttackBabi;
	private int idxCage,nPage,idxPage,animDamagedBabi,animDamagedSlime,tipeNextEvolve;
	private int[] tipeRelease,dAntarButton,xPohon,tipePohon,xPohonL,tipePohonL,tipeAwan,xAwan,xLangit;
	private int[] nagaShow,nagaShowTerpaksa,vBar,xBar;
	private int bestWave,dHati,tempTipe,tempTipeDragon,totExp,uangDisp,versionData,delaySleep;
	private String version,strLevel,lokasiSave;
	private boolean newGame;
	private clsFont 
		text,textPaused,putih,putihPaused,textBtn,textBtnPaused,textKuningMuda,textKuningMudaPaused;
	private fontTitle textJdl, textJdlPaused, textMerah, textBiru;
	private String sNamaBox[];
	private int sLevelBox[],sTipeBox[];
	private clsFont textIjo;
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
	private int cageChosen;
	private AndroidSprite boxMenu,boxBawah,button,iconBawah,iconTambahan;
	private int duitPlus;
	private AndroidSprite basicEvolve;
	private AndroidSprite btnAbuSepotong;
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
	/**
	 * The class registers itself as the SensorEventListener, so readings from this sensor arrive
	 * in its own onSensorChanged.
	 */
	private SensorManager mSensorManager;
	private Sensor mAccelerometer;
}
