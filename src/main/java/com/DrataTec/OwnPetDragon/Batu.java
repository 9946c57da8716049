/*
 * Reusable obstacle: createObstacle resets it, state 0 scrolls it left vx px per act until x
 * reaches -29, and state 1 steps cIdx to 5, then deactivates.
 */
package com.DrataTec.OwnPetDragon;

public class Batu {
	public int tipe,x,y,cIdx,state;
	public boolean isActive;
	protected int vx;
	
	public void createObstacle(int tipe, int x, int y, int vx){
		this.tipe = tipe;
		this.x = x;
		this.y = y;
		this.vx = vx;
		isActive = true;
		state = 0;
		cIdx = 0;
	}
	
	public void act(){
		switch(state){
		case 0:
			x-=vx;
			if (x <= -29){
				isActive = false;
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
