package com.DrataTec.OwnPetDragon;

/**
 * Where the pet stands on the photo being edited; MainCanvas drags and resizes it through x and y.
 */
public class PetDisplayPhoto {
	public int x,y;
	public boolean isActive;
	
	public void setPetDisplay(int x, int y){
		this.x = x;
		this.y = y;
		isActive = true;
	}
}
