package com.renrotia;

import android.graphics.Bitmap;

import com.engine.Graphics.ImageFormat;
import com.engine.Image;

public class AndroidImage implements Image {
	public Bitmap bitmap;
	ImageFormat format;

	public AndroidImage(Bitmap bitmap, ImageFormat format) {
		this.bitmap = bitmap;
		this.format = format;
	}

	@Override
	public int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getHeight() {
		return bitmap.getHeight();
	}

	/**
	 * The tag the image was made with, not the bitmap's config.
	 */
	@Override
	public ImageFormat getFormat() {
		return format;
	}

	@Override
	public void dispose() {
		bitmap.recycle();
	}

	/**
	 * Pixels come out as ARGB, alpha included.
	 */
	@Override
	public void getRGB(int[] rgb, int offset, int stride, int x, int y, int width, int height) {
		bitmap.getPixels(rgb, offset, stride, x, y, width, height);
	}
}
