/*
 * Draws proportional-width text from a font image whose glyphs sit side by side in one row. A
 * character maps to the glyph index (char - ' '). charW gives each glyph's width, and posW, built
 * once in the constructor, gives its source x. The draw variants differ in placement: left, right
 * or centred, a capped character count, or clipping between a top and bottom bound for scrolling
 * lines.
 */
package com.DrataTec.OwnPetDragon;

import com.engine.Graphics;
import com.engine.Image;

public class clsFont {
	
	public int charS = 0;
	public int screenW=400;
	public int screenH=400;	
	public int charH=15;
	
	public int []charW ={
	8,5,8,9,9,9,9,3,5,5,9,9,5,9,5,9,9,9,9,9,9,9,9,9,9,9,5,5,9,9,9,
	9,9,9,9,9,9,9,9,9,9,9,9,9,9,9,9,9,9,9,9,9,9,9,9,9,9,9,9,8,8,7,8,9,3,8,8,
	8,8,8,8,8,8,4,6,8,4,8,8,8,8,8,8,8,8,8,8,8,8,8,8,8,8,8
	};
	
	/**
	 * Prefix sums of charW, so posW[i] is the left edge of glyph i in imgFont. For example
	 * posW[1]=8, posW[2]=8+5=13, posW[3]=13+8=21.
	 */
	private int posW[];
	
	private Graphics g;
	private Image imgFont;
	
	public clsFont(Graphics g, Image imgFont){
		this.imgFont = imgFont;
		this.g = g;
		
		posW = new int[charW.length];
		posW[0]=0;
		for (int i = 1; i < charW.length; i++){
			posW[i] = (charW[i-1]) + (posW[i-1]);
		}
	}
	
	public void drawChar(int cIndex, int iX, int iY,int iCW, int iCH) {
		if(cIndex<=94 && cIndex>= 0){
			int	sx=posW[cIndex];
			int sy=0;
			
			g.drawImage(imgFont,iX, iY,sx ,sy ,iCW ,iCH );
		}
	}
	
	public void drawString(String string, int iX, int iY) {
		int iLength = string.length();
		int x = iX;
		
		if(iLength == 0) return;
		
		for(int i = 0; i < iLength; i++) {
			int nChar = (string.charAt(i) - ' ');
			// Characters below space or past the width table are skipped without moving x.
			if(nChar<0||nChar>=charW.length) continue;
			
			int iCW=charW[nChar];
			drawChar(nChar, x, iY, iCW, charH);
			x += (charS + iCW);
		}
	}
	
	/**
	 * Sums glyph widths only, without charS, so right and centre alignment match drawString's
	 * advance while charS is 0.
	 */
	public int countLength(String string){
		int	x=0;
		int iLength = string.length();
		
		if(iLength==0) return x;		
		for (int i = 0; i < iLength; i++) {
			int nChar = string.charAt(i) - ' ';
			if (nChar < 0 || nChar >= charW.length) continue;

			int iCW = charW[nChar];
			x = (x + iCW);
		}
		
		return x;
	}
	
	public void drawCharSatu(int cIndex, int iX, int iY,int iCW, int iCH) {
		if(cIndex<=94 && cIndex>= 0){
			int	sx=posW[cIndex];
			int sy=0;
			
			g.drawImage(imgFont,iX, iY,sx ,sy ,iCW ,iCH );
		}
	}
	
	public void drawSatuCenter(String string, int iX, int iY,int bates){
		drawSatu(string, iX-(countLength(string)/2), iY,bates);
	}
	
	//batas atas, lokasi dimana do rendering di exclude dari nilai ini
	//y kalau menuju kebatas atas minus textury
	//Kalau batasnya di bawah y ditambah textury baru exclude
	public void drawMuter(ScrollingText []text,int batesAtas,int batesBawah, boolean center) {
		// Draws and scrolls in the same pass, so each line is tested against the band at its
		// position before this frame's act().
		for(int i=0;i<text.length;i++){
			// Only lines overlapping the band are drawn.
			if(text[i].y < batesBawah && text[i].y > (batesAtas-charH)){
				if(center){
					drawStringMuterCenter(text[i].text,text[i].x,
						text[i].y,batesAtas,batesBawah);
				} else {
					drawStringMuter(text[i].text,text[i].x,
							text[i].y,batesAtas,batesBawah);
				}
			};
			
			// ScrollingText.isHold is shared by every line, so one flag pauses the whole list at
			// once.
			if (!ScrollingText.isHold){
				text[i].act();
				if((text[i].y+charH)<batesAtas){
					// Recycles a line once it has fully left the top: it drops by
					// text.length*17+85, so 10 lines jump 255 px and re-enter below the others.
					text[i].y += (text.length*17)+85;
				}
			}
		}
	}
	
	//Atas qo bawah lur, sumber rendernya gambarnya ketu proses
	public void drawCharMuter(int cIndex, int iX, int iY,int iCW, int iCH,int batesAtas,int batesBawah) {
		if(cIndex<=94 && cIndex>= 0){
			int	sx=posW[cIndex];
			int sy=0;
			
			//Kalau dibatas bawah baru sumbernya di potong, Kalau di batas atas destinasi di potong
			if(iY > (batesBawah-iCH)){
				iCH = batesBawah-iY;
			} else if (iY < batesAtas){
				sy = batesAtas-iY;
				iCH = iCH-(batesAtas-iY);
				iY = batesAtas;				
			}
			
			g.drawImage(imgFont, iX, iY, sx, sy,iCW, iCH);
		}
	}
	
	public void drawStringMuter(String string, int iX, int iY,int batesAtas,int batesBawah) {	
		int iLength = string.length();
		int x = iX;
		
		if(iLength == 0) return;
		if( iY+charH <= batesAtas ) return; 	//Diatas batas atas

		for(int i = 0; i < iLength; i++) {
			int nChar = (string.charAt(i) - ' ');
			if(nChar<0||nChar>=charW.length) continue;
			
			int iCW=charW[nChar];
			drawCharMuter(nChar, x, iY, iCW, charH,batesAtas,batesBawah);
			x += (charS + iCW);
		}
	}
	
	public void drawStringMuterRight(String string, int iX, int iY,int batesAtas,int batesBawah){
		drawStringMuter(string,iX-countLength(string),iY,batesAtas,batesBawah);
	}
		
	public void drawSatu(String string, int iX, int iY,int bates) {
		int iLength = string.length();
		int x = iX;
		
		if(iLength == 0) return;
		
		// Stops after bates characters, and skipped characters count toward that limit.
		for(int i = 0; i < iLength && i< bates; i++) {
			int nChar = (string.charAt(i) - ' ');
			if(nChar<0||nChar>=charW.length) continue;
			int iCW=charW[nChar];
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
	
	public void drawStringMuterCenter(String string, int iX, int iY,int batesAtas,int batesBawah) {	
		drawStringMuter(string, iX-countLength(string)/2, iY,batesAtas,batesBawah);
	}
}
