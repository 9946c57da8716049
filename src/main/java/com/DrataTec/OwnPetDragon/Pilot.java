package com.DrataTec.OwnPetDragon;

/**
 * The player's dragon in Dragon Fly (landscape, 400 x 240). x stays put while the world scrolls
 * by vx.
 *
 * States: -1 flies in from the left, -2 climbs, -3 slows at the top of the climb, -4 sinks back
 * to the middle, -8 holds there until MainCanvas starts play with state 0. In play 0 glides down,
 * 1 is held (climbs), 2 is released (keeps rising on its momentum, then 0). 3 is knocked out:
 * it falls off the bottom, then 4, which MainCanvas waits for to show the result.
 */
public class Pilot {
	public int x,y,width,height,vx,state,cDamage,life,coin,distance;
	private int vy;
	
	public Pilot(int width, int height){
		this.width = width;
		this.height = height;
		x = -width;
		y = 120-height/2;
		vx = 5;
		life = 3;
		state = -1;
	}
	
	/**
	 * Costs one life and starts 30 frames of blinking, counted down by MainCanvas, during which
	 * rocks cannot hit again. The last life knocks the dragon out (state 3).
	 */
	public void keDamage(){
		life--;
		cDamage = 30;
		if (life <= 0){
			state = 3;
		}
	}
	
	public void act(){
		switch(state){
		case -1:
			x+=5;
			if (x >= 40){
				x = 40;
				state = -2;
			}
			break;
		case -2:
			y-=4;
			if (y <= 80-height/2){
				vy = -4;
				state = -3;
			}
			break;
		case -3:
			y+=vy;
			vy++;
			if (vy >= 0){
				state = -4;
			}
			break;
		case -4:
			y+=2;
			if (y >= 120-height/2){
				y = 120-height/2;
				state = -8;
			}
			break;
		case 0:
			if (vy < 4){
				vy++;
			}
			terbang();
			break;
		case 1:
			if (vy > -5){
				vy--;
			}
			terbang();
			break;
		case 2:
			vy++;
			terbang();
			if (vy >= 0){
				state = 0;
			}
			break;
		case 3:
			vy++;
			y+=vy;
			if (y > 240){
				state = 4;
			}
			break;
		}
	}
	
	// Moves by vy inside the screen and counts the distance flown.
	private void terbang(){
		y+=vy;
		if (y < 0){
			y = 0;
			vy = 0;
		} else if (y > 240-height){
			y = 240-height;
			vy = 0;
		}
		distance++;
	}
}
