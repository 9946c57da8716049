package com.renrotia;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.engine.Graphics;
import com.engine.Image;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws on a Canvas: the framebuffer's (AndroidGame) or one handed in (CameraPhoto). Colours are
 * 0xRRGGBB and paint opaque; transform 2 mirrors left-right; every anchor is top-left.
 */
public class AndroidGraphics implements Graphics {
	AssetManager assets;
	Canvas canvas;
	// no anti-aliasing: lines and rects cover whole pixels
	Paint paint = new Paint(0);
	Rect srcRect = new Rect();
	RectF dstRect = new RectF();

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.canvas = new Canvas(frameBuffer);
	}

	public AndroidGraphics(Canvas canvas) {
		this.canvas = canvas;
	}

	@Override
	public Image newImage(String path, ImageFormat format) {
		return newImage(path, format, 1);
	}

	/**
	 * A leading "/" names the assets root. Decoded as ARGB_8888 whatever the format tag, so
	 * transparency survives (the game asks RGB565 for everything).
	 */
	@Override
	public Image newImage(String path, ImageFormat format, float scale) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bitmap;
		try (InputStream in = assets.open(path.startsWith("/") ? path.substring(1) : path)) {
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load image from asset '" + path + "'", e);
		}
		if (bitmap == null)
			throw new RuntimeException("Couldn't decode image from asset '" + path + "'");
		if (scale != 1)
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
					Math.round(bitmap.getHeight() * scale), false);
		return new AndroidImage(bitmap, format);
	}

	@Override
	public Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		return new AndroidImage(rgbBitmap(rgb, 0, width, width, height, processAlpha), ImageFormat.ARGB8888);
	}

	@Override
	public void drawRGB(int[] rgb, int offset, int stride, int x, int y, int width, int height, boolean processAlpha) {
		canvas.drawBitmap(rgbBitmap(rgb, offset, stride, width, height, processAlpha), x, y, null);
	}

	// Without processAlpha the alpha byte is ignored and every pixel is opaque (as in J2ME).
	private static Bitmap rgbBitmap(int[] rgb, int offset, int stride, int width, int height, boolean processAlpha) {
		if (!processAlpha) {
			int[] opaque = new int[width * height];
			for (int j = 0; j < height; j++)
				for (int i = 0; i < width; i++)
					opaque[j * width + i] = rgb[offset + j * stride + i] | 0xFF000000;
			return Bitmap.createBitmap(opaque, width, height, Bitmap.Config.ARGB_8888);
		}
		return Bitmap.createBitmap(rgb, offset, stride, width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Lays over onto a copy of base, keeping both images' transparency. With diBawah over sits on
	 * base's bottom edge (the cage's BgBawah layer), else on its top edge.
	 */
	public Image mergeImage(Image base, Image over, boolean diBawah) {
		Bitmap merged = ((AndroidImage) base).bitmap.copy(Bitmap.Config.ARGB_8888, true);
		int y = diBawah ? base.getHeight() - over.getHeight() : 0;
		new Canvas(merged).drawBitmap(((AndroidImage) over).bitmap, 0, y, null);
		return new AndroidImage(merged, base.getFormat());
	}

	@Override
	public void clearScreen(int color) {
		canvas.drawColor(color | 0xFF000000);
	}

	@Override
	public void drawLine(int x, int y, int x2, int y2, int color) {
		paint.setColor(color | 0xFF000000);
		canvas.drawLine(x, y, x2, y2, paint);
	}

	@Override
	public void drawRect(int x, int y, int width, int height, int color) {
		drawRect(x, y, width, height, color, Paint.Style.FILL);
	}

	@Override
	public void drawRect(int x, int y, int width, int height, int color, Paint.Style style) {
		paint.setColor(color | 0xFF000000);
		paint.setStyle(style);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	/**
	 * opac is the alpha, 0 to 255 (the pause layer passes 180).
	 */
	@Override
	public void drawRect(int x, int y, int width, int height, int color, int opac) {
		paint.setColor((opac << 24) | (color & 0xFFFFFF));
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	/**
	 * Cuts the width x height region at srcX, srcY and draws it at x, y; the last two ints before
	 * transform are the region's size (AndroidSprite).
	 */
	@Override
	public void drawImage(Image image, int x, int y, int srcX, int srcY, int width, int height, int transform) {
		canvas.save();
		if (transform == 2)
			canvas.scale(-1, 1, x + width / 2f, 0);
		drawImage(image, x, y, srcX, srcY, width, height, 1f, 1f);
		canvas.restore();
	}

	/**
	 * J2ME order: the source region, then where it goes.
	 */
	@Override
	public void drawRegion(Image image, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
		drawImage(image, x_dest, y_dest, x_src, y_src, width, height, transform);
	}

	/**
	 * Turns the image by derajat degrees, clockwise, about its centre.
	 */
	@Override
	public void drawImage(Image img, int x, int y, float derajat) {
		canvas.save();
		canvas.rotate(derajat, x + img.getWidth() / 2f, y + img.getHeight() / 2f);
		drawImage(img, x, y);
		canvas.restore();
	}

	/**
	 * bisa true draws the image mirrored left-right, like transform 2.
	 */
	@Override
	public void drawImage(Image img, int x, int y, boolean bisa) {
		drawImage(img, x, y, 0, 0, img.getWidth(), img.getHeight(), bisa ? 2 : 0);
	}

	@Override
	public void drawImage(Image img, int x, int y) {
		canvas.drawBitmap(((AndroidImage) img).bitmap, x, y, null);
	}

	@Override
	public void drawImage(Image img, int x, int y, int anchor) {
		drawImage(img, x, y);
	}

	@Override
	public void drawImage(Image img, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
		drawImage(img, x, y, srcX, srcY, srcWidth, srcHeight, 1f, 1f);
	}

	@Override
	public void drawARGB(int a, int r, int g, int b) {
		canvas.drawARGB(a, r, g, b);
	}

	/**
	 * The region is stretched by scaleX across and scaleY down from x, y.
	 */
	@Override
	public void drawImage(Image img, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, float scaleX, float scaleY) {
		srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		dstRect.set(x, y, x + srcWidth * scaleX, y + srcHeight * scaleY);
		canvas.drawBitmap(((AndroidImage) img).bitmap, srcRect, dstRect, null);
	}

	@Override
	public void drawString(String str, int x, int y, Paint paint) {
		canvas.drawText(str, x, y, paint);
	}

	@Override
	public int getWidth() {
		return canvas.getWidth();
	}

	@Override
	public int getHeight() {
		return canvas.getHeight();
	}

	@Override
	public Canvas getCanvas() {
		return canvas;
	}
}
