/*
 * Draws monospaced text from a font strip of 8x8 glyphs indexed by (char - ' '). Each character
 * advances x by charW+charS, and countLength is length*charW, which the right and centred variants
 * subtract from the anchor.
 */
package com.DrataTec.OwnPetDragon;

import com.engine.Graphics;
import com.engine.Image;

public class clsFontButton {

	public int charS = 0;
	
	public int screenW = 400;
	public int screenH = 400;
	
	public int charH = 8;
	public int charW = 8;
	
	private Graphics g;
	private Image imgFont;
	
	public clsFontButton(Graphics g, Image imgFont) {
		try {
			this.imgFont = imgFont;
		} catch (Exception e) {
		}
		this.g = g;
	}
	
	public void drawChar(int nChar, int iX, int iY,int iCW, int iCH) {
		// Only glyph indices up to the value of 'Z' (90) are drawn. That covers characters up to
		// 'z', since the index is already offset by ' '.
		if (nChar <= 'Z') {
			// Source x is index*8. For example 'A' gives 65-32=33 and x=264.
			int nW=nChar*8;
			g.drawImage(imgFont, iX, iY, nW, 0, iCW, iCH);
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
		int	x=0;
		int iLength = string.length();
		
		if(iLength==0) return x;
		
		for (int i = 0; i < iLength; i++) {
			int iCW=charW;
			x = (x + iCW);
		}
		
		return x;
	}
	
	/**
	 * Centres on the whole string's width even when bates draws fewer characters.
	 */
	public void drawSatuCenter(String string, int iX, int iY,int bates){
		drawSatu(string, iX-(countLength(string)/2), iY,bates);
	}
	
	public void drawCharSatu(int nChar, int iX, int iY,int iCW, int iCH) {
		if (nChar <= 'Z') {
			int	initX=nChar*8;
			g.drawImage(imgFont, iX, iY, initX, 0, iCW, iCH);
		}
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
	
	public void drawStringRight(String string, int iX, int iY) {
		drawString(string, iX-countLength(string), iY);
	}
	
	public void drawStringCenter(String string, int iX, int iY) {
		drawString(string, iX-countLength(string)/2, iY);
	}
	
	
}
