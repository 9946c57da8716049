/*
 * Draws titles from a strip of 16x16 glyphs indexed by (char - ' '), laid out horizontally,
 * centred, right-aligned, capped at bates characters, stacked vertically, or in a bobbing wave.
 * The wave reads the public clock together with the offsets d1 and d2, so changing clock between
 * frames moves the bob along the text.
 */
package com.DrataTec.OwnPetDragon;

import com.engine.Graphics;
import com.engine.Image;

public class fontTitle {

	public int charS = 0;
	public int charV = 1;
	
	public int screenW = 400;
	public int screenH = 400;
	
	public int charH = 16;
	public int charW = 16;
	
	private int d1;
	private int d2;
	public int clock;
	
	private Graphics g;
	private Image imgFont;
	
	public fontTitle(Graphics g, Image imgFont) {
		this.imgFont = imgFont;
		this.g = g;
		d1=1;
		d2=2;
		clock=0;
	}
	
	public void drawChar(int nChar, int iX, int iY,int iCW, int iCH) {
		if (nChar <= 'Z') {
			int	initX=nChar*16;
			
			g.drawImage(imgFont, iX, iY, initX, 0, iCW, iCH);
		}
	}
	
	public void drawString(String string, int iX, int iY) {
		int iLength = string.length();
		int x = iX;
		
		if(iLength == 0) return;
		
		for(int i = 0; i < iLength; i++) {
			int nChar = (string.charAt(i) - ' ');
			
			int iCW=charW;
			drawChar(nChar, x, iY, iCW, charH);
			x += (charS + iCW);
		}
	}
	
	public int countLength(String string){
		int x=0;
		int iLength = string.length();
		
		if(iLength==0) return x;
		
		for (int i = 0; i < iLength; i++) {
			int iCW=charW;
			x = (x + iCW);
		}
		
		return x;
	}
	
	public void drawCharSatu(int nChar, int iX, int iY,int iCW, int iCH) {
		// Unlike drawChar, this checks both ends and admits indices 0 to 94.
		if(nChar<=94 && nChar>= 0){
			int	sx=nChar*16;
			int sy=0;
			
			g.drawImage(imgFont,iX, iY,sx ,sy ,iCW ,iCH );
		}
	}
	
	public void drawSatuCenter(String string, int iX, int iY,int bates){
		drawSatu(string, iX-(countLength(string)/2), iY,bates);
	}
	
	public void drawSatu(String string, int iX, int iY,int bates) {
		int iLength = string.length();
		int x = iX;
		
		if(iLength == 0) return;
		
		for(int i = 0; i < iLength && i< bates; i++) {
			int nChar = (string.charAt(i) - ' ');
			int iCW=charW;
			drawCharSatu(nChar, x, iY, iCW, charH);
			x += (charS + iCW);
		}
	}
	
	public void drawStringCenter(String string, int iX, int iY) {
		drawString(string, iX-(countLength(string)/2), iY);
	}
	
	public void drawStringCenterNaekTurun(String string, int iX, int iY) {
		drawNaekTurun(string, iX-(countLength(string)/2), iY);
	}
	
	public void drawNaekTurun(String string, int iX, int iY) {
		int iLength = string.length();
		int x = iX;

		if (iLength == 0)
			return;
		for (int i = 0; i < iLength; i++) {
			int nChar = (string.charAt(i) - ' ');
			
			int iCW = charW;
			
			// (clock+i)%4 cycles each glyph through raises of 0, d1, d2 and d1 pixels. For
			// example, with clock=1, glyph 0 rises 1 px, glyph 1 rises 2 px, glyph 2 rises 1 px
			// and glyph 3 sits on the baseline, so neighbours are out of phase and form a wave.
			if((clock+i)%4==0){
				drawChar(nChar, x, iY, iCW, charH);
			} else if((clock+i)%4==1){
				drawChar(nChar, x, iY-(d1), iCW, charH);
			} else if((clock+i)%4==2){
				drawChar(nChar, x, iY-(d2), iCW, charH);
			} else {
				drawChar(nChar, x, iY-(d1), iCW, charH);
			}
			
			x+= (charS + iCW);
		}
	}
	
	public void drawStringVertical(String string, int iX, int iY) {
		int iLength = string.length();
		int y = iY;
		
		if(iLength == 0) return;
		
		for(int i = 0; i < iLength; i++) {
			int nChar = (string.charAt(i) - ' ');
			// Uses a fixed 16 rather than charW, so vertical text keeps 16-pixel cells even if
			// charW is changed. Each step down adds charV of spacing.
			drawChar(nChar, iX, y, 16, charH);
			y += (charV + 16);
		}
	}
	
	public void drawStringRight(String string, int iX, int iY) {
		drawString(string, iX-countLength(string), iY);
	}
	
	public void drawCharVertical(int nChar, int iX, int iY,int iCW, int iCH) {
		if (nChar <= 'Z') {
			int x = nChar * 16;
			g.drawImage(imgFont, iX, iY, x, 0, iCW, iCH);
		}
	}
}
