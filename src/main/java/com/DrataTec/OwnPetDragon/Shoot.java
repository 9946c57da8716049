package com.DrataTec.OwnPetDragon;

public class Shoot {
	//posisi
	public int x, y;
		
	//active atau engga?
	public boolean isActive = false;
	
	public int width;
	public int tipe;
	
	//damage dibagi sebanyak nShoot
	public int nShoot;
	
	//damage
	public int damaged;
	
	//musuh atau engga...
	public boolean isFoe;
	
	public void setShoot(int x, int y, int tipe, int damaged, int width, boolean isFoe, int nShoot){
		this.width=width;
		this.tipe = tipe;
		this.x = x;
		this.y = y;
		// Integer division, so 10 damage over 3 shots gives 3 each and the remainder is lost;
		// nShoot of 0 throws ArithmeticException.
		this.damaged = damaged/nShoot;
		isActive = true;
		this.isFoe = isFoe;
		this.nShoot = nShoot;
	}
	
	public void act(){
		// Foe shots move left and the player's move right, 15 px per step.
		if (isFoe)
			x -= 15;
		else
			x += 15;
	}
}
