package com.DrataTec.OwnPetDragon;

/**
 * The player's dragon in Dragon Cave (landscape, 400 x 240). It flies in from the left (state -1)
 * and waits at state -2 until MainCanvas calls ready(); in play (0) it is steered with moveUp and
 * moveDown between the ceiling (y 19) and the floor (y 210). MainCanvas takes a life and sets
 * regen 30 on a hit; when no life is left act goes back to -2, which ends the run.
 */
public class NagaCave {
	public int x,y,width,height,vx,life,regen,coin,distance,state;
	public boolean drawUp;
	
	public NagaCave(int width, int height){
		this.width = width;
		this.height = height;
		x = -width;
		y = 120-height/2;
		vx = 5;
		life = 1;
		state = -1;
		drawUp = true;
	}
	
	public void ready(){
		state = 0;
	}
	
	public void moveUp(){
		drawUp = true;
		y-=4;
		if (y < 19){
			y = 19;
		}
	}
	
	public void moveDown(){
		drawUp = false;
		y+=4;
		if (y > 210-height){
			y = 210-height;
		}
	}
	
	/**
	 * Counts regen (the blinking after a hit) down to 0 in every state. In play the distance grows
	 * and drawUp falls back to gliding until moveUp sets it again.
	 */
	public void act(){
		if (regen > 0){
			regen--;
		}
		switch(state){
		case -1:
			x+=5;
			if (x >= 40){
				x = 40;
				drawUp = false;
				state = -2;
			}
			break;
		case 0:
			drawUp = false;
			distance++;
			if (life <= 0){
				state = -2;
			}
			break;
		}
	}
}
