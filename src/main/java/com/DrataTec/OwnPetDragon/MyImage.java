package com.DrataTec.OwnPetDragon;

import com.engine.Graphics;
import com.engine.Image;

/**
 * Enlarges the pet on the photo editor by repeating each pixel, alpha included, so the picture
 * stays sharp and its transparent parts stay transparent.
 */
public class MyImage {
	
	public Image doubleImage(Image img, Graphics g){
		return scale(img, g, 2);
	}
	
	public Image tripleImage(Image img, Graphics g){
		return scale(img, g, 3);
	}
	
	private Image scale(Image img, Graphics g, int n){
		int w = img.getWidth();
		int h = img.getHeight();
		int[] src = new int[w*h];
		img.getRGB(src, 0, w, 0, 0, w, h);
		int[] dest = new int[w*n*h*n];
		for (int j = 0; j < h*n; j++){
			for (int i = 0; i < w*n; i++){
				dest[j*w*n+i] = src[(j/n)*w+i/n];
			}
		}
		return g.createRGBImage(dest, w*n, h*n, true);
	}
}
