/*
 * Declares the drawing surface that screens paint on. It covers image loading and creation,
 * pixel-array blits, lines, rectangles and strings. Several drawImage overloads handle whole
 * images, anchored placement, rotation, source regions with a transform code, and scaled regions.
 * Width, height and the underlying Canvas are exposed for callers that need them.
 */
package com.engine;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface Graphics {
	/**
	 * Pixel layouts an image can be loaded with; the Android render view wraps its game
	 * framebuffer as RGB565.
	 */
	public static enum ImageFormat {
		ARGB8888, ARGB4444, RGB565
	}

	public Image newImage(String path, ImageFormat format);
	public Image newImage(String path, ImageFormat format, float scale);

	public Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha);

	public void drawRGB(int[] rgb, int offset, int stride, int x, int y, int width, int height, boolean processAlpha);

	public void clearScreen(int color);

	public void drawLine(int x, int y, int x2, int y2, int color);

	public void drawRect(int x, int y, int width, int height, int color);

	public void drawRect(int x, int y, int width, int height, int color, Paint.Style style);
	/**
	 * The opacity overload is the one the host uses to tint its whole paused buffer, passing color
	 * 0 and opacity 180 over 400 by 400.
	 */
	public void drawRect(int x, int y, int width, int height, int color, int opac);

	public void drawImage(Image image, int x, int y, int srcX, int srcY, int width, int height, int transform);
	
	public void drawRegion(Image image, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor);

	public void drawImage(Image img, int x, int y, float derajat);

	public void drawImage(Image img, int x, int y, boolean bisa);

	public void drawImage(Image img, int x, int y);

	public void drawImage(Image img, int x, int y, int anchor);

	public void drawImage(Image img, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight);

	public void drawARGB(int a, int r, int g, int b);

	public void drawImage(Image img, int x, int y, int srcX, int srcY,
						  int srcWidth, int srcHeight, float scaleX, float scaleY);

	public void drawString(String str, int x, int y, Paint paint);

	public int getWidth();
	public int getHeight();

	Canvas getCanvas();
}
