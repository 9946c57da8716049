/*
 * A picture backed by AndroidImage's Bitmap; getRGB copies its ARGB pixels with rows stride apart.
 */
package com.engine;

import com.engine.Graphics.ImageFormat;

public interface Image {
	public int getWidth();
	public int getHeight();
	public ImageFormat getFormat();
	public void dispose();
	public void getRGB(int[] rgb, int offset, int stride, int x, int y, int width, int height);
}
