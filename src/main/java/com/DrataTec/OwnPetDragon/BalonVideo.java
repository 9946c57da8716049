/*
 * A sprite that enters from the left (x -32) or the right (x 400) at y 90 and slides 3 px per act.
 */
package com.DrataTec.OwnPetDragon;

public class BalonVideo {
	public int warna,state,x,y;
	private boolean kiri;
	
	public BalonVideo(int warna,boolean kiri){
		this.warna = warna;
		state = 0;
		if (kiri){
			x = -32;
		} else {
			x = 400;
		}
		y = 90;
		this.kiri = kiri;
	}
	
	public void act(){
		if (kiri){
			x+=3;
		} else {
			x-=3;
		}
	}
}
