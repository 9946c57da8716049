package com.DrataTec.OwnPetDragon;

/**
 * One line of a scrolling text box (credits, privacy, info). clsFont.drawMuter draws it, calls
 * act while isHold is false and wraps it back below the box; MainCanvas drags it with geser and
 * holds every line while the box is touched.
 */
public class ScrollingText {
	public String text;
	public int x,y;
	public static boolean isHold;
	
	public ScrollingText(String text){
		this.text = text;
	}
	
	public void setXY(int x, int y){
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Scrolls up 1 px per frame.
	 */
	public void act(){
		y--;
	}
	
	/**
	 * Moves the line with the finger: dy is how far the touch moved since the last frame.
	 */
	public void geser(int dy){
		y+=dy;
	}
}
