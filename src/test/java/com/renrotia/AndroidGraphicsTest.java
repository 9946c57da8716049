/*
 * Checks the Android drawing layer against a 4x4 ARGB screen bitmap under Robolectric. It covers
 * sprite frames cut from a strip and mirrored, and colours painted opaque with an optional alpha.
 * It also covers ARGB arrays blended only when asked, images loaded from an APK's assets, and
 * mergeImage laying one image over another's bottom rows. Tests paint through the shared
 * AndroidGraphics, then read pixels back by copying a screen region into an AndroidImage and
 * calling getRGB.
 */
package com.renrotia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.engine.Graphics;
import com.engine.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AndroidGraphicsTest {
	static final int R = 0xFFFF0000, G = 0xFF00FF00, B = 0xFF0000FF, W = 0xFFFFFFFF, K = 0xFF000000;
	/**
	 * A new bitmap starts with every pixel 0, so pixels no paint call touched read back as 0.
	 */
	Bitmap screen = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
	AndroidGraphics g = new AndroidGraphics(null, screen);

	/**
	 * The ARGB values are row-major, w per row.
	 */
	static AndroidImage image(int w, int h, int... argb) {
		return new AndroidImage(Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888), Graphics.ImageFormat.RGB565);
	}

	static int[] pixels(Image img, int w, int h) {
		int[] px = new int[w * h];
		img.getRGB(px, 0, w, 0, 0, w, h);
		return px;
	}

	/**
	 * Copies screen row y into its own one-row bitmap, so the assertion sees exactly what earlier
	 * paint calls left there.
	 */
	int[] row(int y) {
		return pixels(new AndroidImage(Bitmap.createBitmap(screen, 0, y, 4, 1), null), 4, 1);
	}

	@Test
	public void spriteFrameIsCutFromItsColumnAndMirrored() {
		// three 2x1 frames: R G | B W | G R
		AndroidSprite sprite = new AndroidSprite(image(6, 1, R, G, B, W, G, R), 2, 1);
		sprite.setFrame(1);
		sprite.setRefPixelPosition(1, 0);
		sprite.paint(g);
		// Frame 1 is strip columns 2 and 3 (B W). With the reference pixel at (1,0), it is drawn
		// from x 1, leaving x 0 and 3 at 0.
		assertArrayEquals(new int[] {0, B, W, 0}, row(0));
		// Transform 2 mirrors the frame, so the same two cells come out W then B.
		sprite.setTransform(2);
		sprite.paint(g);
		assertArrayEquals(new int[] {0, W, B, 0}, row(0));
		// a sprite of frames held in an array of one image
		AndroidSprite held = new AndroidSprite(new Image[] {image(6, 1, R, G, B, W, G, R)}, 2, 1);
		held.setFrame(2);
		held.paint(g);
		// Frame 2 (G R) is painted at x 0 over the mirrored row 0,W,B,0, so x 2 keeps the B from
		// before and x 3 stays 0.
		assertArrayEquals(new int[] {G, R, B, 0}, row(0));
	}

	@Test
	public void coloursWithoutAlphaPaintOpaqueAndOpacIsTheAlpha() {
		g.drawRect(0, 0, 4, 4, 0);
		g.drawRect(0, 0, 4, 2, 0xFFFFFF);
		g.drawLine(0, 3, 3, 3, 0x252525);
		// the pause layer: black at 180 over white leaves 255 - 180 = 0x4B
		g.drawRect(0, 0, 4, 1, 0, 180);
		// Column 1, top to bottom, holds the faded row, the white fill, the opaque black from the
		// first fill and the line colour. Each has alpha FF although the arguments carried none.
		assertArrayEquals(new int[] {0xFF4B4B4B, W, K, 0xFF252525},
				pixels(new AndroidImage(Bitmap.createBitmap(screen, 1, 0, 1, 4), null), 1, 4));
	}

	@Test
	public void rgbPixelsBlendOnlyWithProcessAlpha() {
		int[] fade = {0xB4000000, 0x80FF0000};
		assertArrayEquals(fade, pixels(g.createRGBImage(fade, 2, 1, true), 2, 1));
		// Without processAlpha the alpha is forced to FF: 0xB4000000 becomes black and 0x80FF0000
		// becomes red.
		assertArrayEquals(new int[] {K, R}, pixels(g.createRGBImage(fade, 2, 1, false), 2, 1));
		g.drawRect(0, 0, 4, 4, 0xFFFFFF);
		g.drawRGB(fade, 0, 2, 0, 0, 2, 1, true);
		g.drawRGB(fade, 0, 2, 0, 1, 2, 1, false);
		// Alpha 0xB4 black over white gives 0x4B grey. Alpha 0x80 red keeps red at FF and leaves
		// 255 - 128 = 0x7F of green and blue.
		assertArrayEquals(new int[] {0xFF4B4B4B, 0xFFFF7F7F, W, W}, row(0));
		assertArrayEquals(new int[] {K, R, W, W}, row(1));
	}

	@Test
	public void imageLoadsFromTheAssetsRootKeepingTransparency() throws Exception {
		// the project ships no images, so the test builds an APK holding one asset
		File apk = File.createTempFile("assets", ".apk");
		apk.deleteOnExit();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("assets/fire/t.png"));
			image(2, 1, 0, W).bitmap.compress(Bitmap.CompressFormat.PNG, 100, zip);
		}
		AssetManager assets = new AssetManager();
		assets.addAssetPath(apk.getPath());
		AndroidGraphics loader = new AndroidGraphics(assets, screen);
		// The slash-led path and the bare path must both reach assets/fire/t.png. The transparent
		// first pixel must survive although RGB565 is asked for.
		for (String path : new String[] {"/fire/t.png", "fire/t.png"})
			assertArrayEquals(path, new int[] {0, W}, pixels(loader.newImage(path, Graphics.ImageFormat.RGB565), 2, 1));
	}

	@Test
	public void mergeLaysOverOnTheBottomKeepingTransparency() {
		// base: a transparent row above red; over: blue and a hole
		Image merged = g.mergeImage(image(2, 3, 0, 0, R, R, R, R), image(2, 1, B, 0), true);
		// The 2x1 over image lands on the base's last row. Its blue replaces red at x 0, its
		// transparent pixel leaves the red at x 1, and the rows above stay as they were.
		assertArrayEquals(new int[] {0, 0, R, R, B, R}, pixels(merged, 2, 3));
	}
}
