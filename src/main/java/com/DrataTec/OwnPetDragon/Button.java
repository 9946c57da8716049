/*
 * Holds a button's type code and whether it is pressed; pressed starts false.
 */
package com.DrataTec.OwnPetDragon;

public class Button {
	public int tipe;
	public boolean isPressed;
	
	public Button(int tipe){
		this.tipe = tipe;
		isPressed = false;
	}
	
}
