/*
 * act never moves the coin; it deactivates it once y reaches 400, cycles cIdx 0 to 7 in state 0,
 * and in state 1 steps cIdx to 5, then deactivates.
 */
package com.DrataTec.OwnPetDragon;

public class CoinTako {
	public int x,y,cIdx,state;
	public boolean isActive;

	public void createObstacle(int x,int y){
		this.x = x;
		this.y = y;
		isActive = true;
		state = 0;
		cIdx = 0;
	}
	
	public void act(){
		switch(state){
		case 0:
			if (y>=400){
				isActive = false;
			}
			if (cIdx < 7){
				cIdx++;
			} else {
				cIdx = 0;
			}
			break;
		case 1:
			if (cIdx < 5){
				cIdx++;
			} else {
				isActive = false;
			}
			break;
		}
	}
}
