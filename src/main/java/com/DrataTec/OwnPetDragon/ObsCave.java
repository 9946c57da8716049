package com.DrataTec.OwnPetDragon;

/**
 * A pooled obstacle or coin in Dragon Cave. tipe 1 and 3 hang from the ceiling, 2 and 4 stand on
 * the floor, 5 is a coin. MainCanvas moves it and drops it once it has left the screen.
 */
public class ObsCave {
	public int tipe,x,y,width,height;
	public boolean isActive;
	
	/**
	 * Takes this slot only when it is free: returns false, changing nothing, while it is active.
	 */
	public boolean setObsCave(int tipe, int x, int y, int width, int height){
		if (isActive){
			return false;
		}
		this.tipe = tipe;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		isActive = true;
		return true;
	}
}
