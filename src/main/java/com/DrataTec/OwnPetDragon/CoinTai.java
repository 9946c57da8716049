/*
 * Floating coin popup built on GameObject activation: it rises 2 px per act for 15 acts (30 px),
 * holds for 6 more acts, then deactivates itself.
 */
package com.DrataTec.OwnPetDragon;

public class CoinTai extends GameObject {
	private int state,counter = 0,value;
	
	public CoinTai(int value){
		this.value = value;
	}
	
	public int getState(){
		return state;
	}
	
	public void act(){
		switch (state){
		case 0:
			if (counter < 15){
				counter++;
				y-=2;
			} else {
				state = 1;
				counter = 0;
			}
			break;
		case 1:
			if (counter < 6){
				counter++;
			} else {
				deactivate();
			}
			break;
		}
	}
	
	/**
	 * Resets state and counter so a pooled instance restarts the rise when it is activated again.
	 */
	public void deactivate(){
		super.deactivate();
		state = 0;
		counter = 0;
	}
	
	public void activate(int tipe, int x, int y){
		super.activate(tipe,x,y);
		value = tipe;
	}
	
	public int getValue(){
		return value;
	}
}
