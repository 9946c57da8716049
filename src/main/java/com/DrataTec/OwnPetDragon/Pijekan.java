package com.DrataTec.OwnPetDragon;

/**
 * A platform in Dragon Jump, from a pool that is reused as platforms leave the bottom.
 * tipe 0 normal, 1 cracked (vanishes after being stepped on, counted by MainCanvas in cRetak),
 * 2 spring, 3 to 5 spikes (3 on top, 4 underneath, 5 both), 6 moving between minX and maxX.
 * speed is the jump speed the dragon takes on landing.
 */
public class Pijekan {
	public int tipe,x,y,speed,jarak,cRetak;
	public boolean available,diinjek;
	private int minX,maxX,vx;
	
	/**
	 * jarak is the height above the ground line (y 400) at placement; MainCanvas adds the height
	 * the reused slot had, which stands for how far the screen has scrolled since.
	 */
	public void setPijekan(int tipe, int x, int y, int speed){
		this.tipe = tipe;
		this.x = x;
		this.y = y;
		this.speed = speed;
		jarak = 400-y;
		available = true;
		diinjek = false;
		cRetak = 0;
	}
	
	public void setPijekan(int tipe, int x, int y, int speed, int minX, int maxX, int vx){
		setPijekan(tipe, x, y, speed);
		this.minX = minX;
		this.maxX = maxX;
		this.vx = vx;
	}
	
	public void diinjek(){
		diinjek = true;
	}
	
	/**
	 * Moves by vx and turns back on reaching minX or maxX.
	 */
	public void act(){
		x+=vx;
		if (x >= maxX){
			x = maxX;
			vx = -vx;
		} else if (x <= minX){
			x = minX;
			vx = -vx;
		}
	}
}
