package com.DrataTec.OwnPetDragon;
import android.hardware.SensorEventListener;
import android.widget.TextView;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidSprite;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.Random;

public class MainCanvas extends Screen
        implements TextView.OnEditorActionListener, SensorEventListener,
        GoogleApiClient.ConnectionCallbacks,
GoogleApiClient.OnConnectionFailedListener
{

	private Image langit, semak, tanah, batuDepan;
	private AndroidSprite obstacle;
	private Image bingkaiBtnSepotong;
	private AndroidSprite musuh;
	private int xBatu,xSemak,xTanah, i, j, xObstacle[], tipeObstacle[];
	private Random acak;

	private Pet pet;
	private PetBattle player, foe;
	private Enemy enemy;
	private Shoot shoot;

	private boolean waitCourage, courageDepleted, courageUsed, firstCourage;
	private boolean specialUsed, specialDepleted;
	private int ctCourage, addShoot, couragePower, specialPower, nBattle, totExp;

	private Image barSpCour, barHp;
	private AndroidSprite btnIjoSepotong, btnAbuSepotong, bintang;

	private AndroidSprite bayiAttack, bayiNembak, bayiDamaged, bayiIdleBat;
	private AndroidSprite bayiAttackFoe, bayiNembakFoe, bayiDamagedFoe, bayiIdleBatFoe, bayiSakitFoe;

	private AndroidSprite tembakanApi, tembakanListrik, tembakanAir, tembakanDaun, tembakanSky, tembakanBatu;
	private AndroidSprite efekApi, efekListrik, efekAir, efekDaun, efekTembakanSky, efekTembakanBatu;
	private AndroidSprite tembakanLight, tembakanDark, efekTembakanLight, efekTembakanDark;

	private int animIdleSlime[], animAttackSlime[], animDamagedSlime;
	private int animIdleBabi[], animAttackBabi[], animDamagedBabi;
	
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

	// BATTLE OPERATION
	private int gentongPlayer, gentongMusuh, totGentong;
	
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

                    	// This uses a strict ">". Index 4 rolled at exactly battle 80 falls in the
                    	// "< 110" band yet still gets the lower stats.
                    	if(nBattle > 80){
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
	
	
	// MainStateMiniGame 
	private Image nagaJumpFly;
	private AndroidSprite nagaUp, nagaDown;
	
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
}
