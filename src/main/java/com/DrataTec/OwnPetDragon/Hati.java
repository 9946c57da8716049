package com.DrataTec.OwnPetDragon;

/**
 * A heart in Dragon Fly. It moves, animates and plays its pickup effect exactly like a Coin
 * (MainCanvas sets state 1 when the dragon takes it), so only the way it enters differs.
 */
public class Hati extends Coin {
	
	/**
	 * Enters at the right edge of the 400 wide landscape screen.
	 */
	public void createObstacle(int y, int vx){
		createObstacle(400, y, vx, 0);
	}
}
