package com.DrataTec.OwnPetDragon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;
import com.engine.Game;
import com.engine.Graphics;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidImage;
import com.google.android.gms.common.api.GoogleApiClient;
import java.net.URL;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MainCanvas extends Screen implements TextView.OnEditorActionListener,
SensorEventListener,GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener {
	
	private int w,h,mw,mh;
	private int vy=0;
	private Game parent;
	private Pet pet;
	private Image langit;
	private Image tanah;
	private Image semak;
	
	private Image batuDepan;
	private Image logoMenu;
	
	private int yMenu;
	private int yScroll;
	
	private int[] dAntarButton;
	
	private int idxCage; //index kandang ke berapa
	private int xCage;//koordinat x kandang ke berapa
	
	private clsFont text;
	private clsFont textKuningMuda;
	private clsFont putih,textBtn;
	private clsFont textIjo;
	private fontTitle textJdl;
	
	private Graphics gImage;
	
	private int i;//untuk executor kecil
	
	private int xReleased,yReleased,yPressed;
	private int startY;

	private int cageChosen;//index kandang yang dipilih
	private int tempTipeDragon;//untuk tipe dari dragon yang akan ditentukan

	private BTWSoundPlayer sound;
	
	private long sLastPlay,sWaktuLahir,sStartSick,sStartEmpty;
	private int sTipe,sHappy,sEnergy,sClean,sExp,sStr,sAgi,sHp,sDef,sIntel,sTough,sSmart,sLevel;
	private int sMaxH,sMaxE,sMaxC;
	private String sNama;
	private String nama;
	
	private boolean first;
	
	private String hargaAll;
	private String harga1;
	
	private int iBeli;
	
	private int skipBalon;
	
	private int cageDelete;
	
	private int nRaised;
	
	private int[] tipeRelease;
	
	private ScrollingText[] privacyText;
	
	private Image bata,bataBawah;
	
	private boolean isMute;
	
	private int pageTelor;
	
	private int[] udahBeli;
	private int nUdahBeli;
	
	private int opacityTransisi;//untuk efek transisi
	
	private int state;
	
	private int transisiState;//0:light,-1:dark,-100:news
	private int tempTransisiState;
	
	private ConcurrentLinkedQueue<NewsData> news;
	private int lastYScrollNews,yScrollNews;
	private String lastNewsDate;
	private Thread newsThread;
	private String allNews;
	
	private TextView tbNama;

	private String coupon="";
	private TextBoxNama tbCoupon;
	
	private String sNamaBox[];
	private int sTipeBox[];
	
	private boolean unlockCoupon;
	
	private int duit;
	private int nNaga;
	private Image iconOK;

	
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
										Bitmap bmp = BitmapFactory.decodeStream(
								                new URL(part[2]).openConnection().getInputStream());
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
					if(nd.ActionToDo.trim().compareTo("1.0.0")>0){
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

}
