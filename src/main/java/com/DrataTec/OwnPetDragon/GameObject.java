package com.DrataTec.OwnPetDragon;

/**
 * A pooled object (droppings in the cage, and CoinTai). It is never moved by itself: the screen
 * reads x, y and tipe, and getFrame animates it even though nothing calls an act on it.
 */
public class GameObject {
	public int x,y,tipe;
	private boolean isActive;
	private int cFrame;
	
	public boolean getActive(){
		return isActive;
	}
	
	public void activate(int tipe, int x, int y){
		this.tipe = tipe;
		this.x = x;
		this.y = y;
		isActive = true;
		cFrame = 0;
	}
	
	public void deactivate(){
		isActive = false;
	}
	
	/**
	 * Returns the current frame and advances to the next one, wrapping to 0 at n: n 2 gives 0, 1,
	 * 0, 1. A counter left at or past a smaller n starts again from 0.
	 */
	public int getFrame(int n){
		if (cFrame >= n){
			cFrame = 0;
		}
		return cFrame++;
	}
}
