package com.DrataTec.OwnPetDragon;

public class Tako {
	public int xTako,yTako,vx,vSX;
	public boolean isLeft;
	public boolean isRight;
	public boolean isFalling;
	
	//jumping proses
	private int grav;
	public int curSpeed;
	public int maxSpeed;
	public int acc;
	public int yTempuh;
	public boolean cekHit;
	public boolean cekHitUp;
	
	//0 idle
	//1 lari
	//2 mati
	//3 Menang
	//4 Stop
	public int state;
	
	//0 depan
	//1 belakang
	public int transform;

	public int height;
	public int width;
	public boolean hit;
	
	//0 planking
	//1 volly
	public int tipe;
	
	//how far the background is moved this step
	public int dBg;
	public int nCoin;
	
	public void setTako(int tipe, int x, int y, int w, int h){
		state = 0;
		isFalling = false;
		grav = 2;
		curSpeed = 0;
		yTempuh = 0;
		vx = 0;
		maxSpeed = 12;
		
		xTako = x;
		yTako = y;
		this.tipe = tipe;
		width = w;
		height = h;
		transform = 0;
		nCoin=0;
	}
	
	public void act(){
		switch(state){
		case 1:
			//player gerak....proses jumping
			//player jatoh...
			if(isFalling){
				dBg =0;
				// Ground line is y=400. Landing counts only while yTempuh is at most 200, and it
				// restarts the bounce at speed 22.
				if(yTempuh<=200&&yTako >= (400-height)){
					isFalling =false;
					curSpeed = 22;
					yTako = 400-height;
				} else if (cekHit){
					isFalling = false;
				} else {
					curSpeed = curSpeed + grav;
					yTako = yTako + curSpeed;
				
					// Passing the ground with yTempuh above 200 means a fall too far, so state 2
					// (mati).
					if(yTako >= 400){
						if(yTempuh<=200){
							isFalling = false;
							curSpeed = 22;
							yTako = 400-height;
						} else {
							//gameover
							state = 2;
						}
					}
				}
			} else {
				if( cekHitUp ) {
					isFalling = false;
				}
				//player naik bro...
				if (curSpeed<=0){
					isFalling=true;
					curSpeed = 0;
				} else {
					// y=75 is the ceiling. The player is held there and the overshoot scrolls the
					// background: yTako 80 with curSpeed 10 gives dBg 5.
					if (yTako - curSpeed < 75){
						dBg = 75 - (yTako - curSpeed);
						yTako = 75;
					} else {
						if(yTako == 75){
							dBg = curSpeed;
						} else {
							yTako = yTako - curSpeed;
							dBg= 0;
						}
					}
					// With grav 2, a bounce of 22 rises for 11 steps before falling starts.
					curSpeed = curSpeed - grav;
				}
			}

			//player masih bisa gerak kiri kanan...
			
			if (isRight){
				//player kanan nih bro...
				if (vx<maxSpeed) vx=vx+2;
				else vx=maxSpeed;
				
				// Reversing from -2 lands on 0, so it is pushed to 2 to keep moving.
				if (vx == 0) vx+=2;
			} else if (isLeft){
				//player kiri nih bro...
				if(vx>-maxSpeed) vx=vx-2;
				else vx = -maxSpeed;
				
				if (vx == 0) vx-=2;
			} else {
				//player Planking proses
				if(vx>0){
					//dari kanan
					vx--;
					// With no input, speed decays by 1 per step down to 0.
					if (vx<0) vx=0;
				} else if (vx < 0){
					//dari kiri
					vx++;
					if (vx>0) vx =0;
				}
			}
			
			xTako = xTako+vx;
			break;
		case 2:
			dBg = 0;
			break;
		case 3:
			dBg = 0;
			break;
		case 4:
			dBg = 0;
			break;
		}
	}
}
