/*
 * Reusable collectible: state 0 scrolls it left vx px per act, cycles frame cIdx through 0 to 7
 * and deactivates it at x -15; state 1 steps cIdx to 5, then deactivates.
 */
package com.DrataTec.OwnPetDragon;

public class Coin {
	public int x,y,cIdx,state;
	public boolean isActive;
	private int vx;
	
	public void createObstacle(int x,int y,int vx,int cIdx){
		this.x = x;
		this.y = y;
		this.vx = vx;
		isActive = true;
		state = 0;
		this.cIdx = cIdx;
	}
	
	public void act(){
		switch(state){
		case 0:
			x-=vx;
			if (x<=-15){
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
