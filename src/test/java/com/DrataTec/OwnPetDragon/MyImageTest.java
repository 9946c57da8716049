/*
 * Checks MyImage's pixel scaling on a 2x2 source built through AndroidGraphics over a Robolectric
 * bitmap. Doubling must copy each source pixel into a 2x2 block, and tripling into a 3x3 block,
 * alpha included.
 */
package com.DrataTec.OwnPetDragon;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.engine.Graphics;
import com.engine.Image;
import com.renrotia.AndroidGraphics;
import com.renrotia.AndroidImage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyImageTest {

	@Test
	public void doublingAndTriplingRepeatEachPixelAndKeepTransparency() {
		Graphics g = new AndroidGraphics(new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		// A fully clear, an opaque and a half-alpha colour, so any change to alpha shows up in the
		// compared values.
		int clear = 0x00000000, red = 0xFFFF0000, halfBlue = 0x800000FF;
		Image src = g.createRGBImage(new int[]{clear, red, halfBlue, red}, 2, 2, true);

		Bitmap two = ((AndroidImage) new MyImage().doubleImage(src, g)).bitmap;
		assertEquals(4, two.getWidth());
		assertEquals(4, two.getHeight());
		int[] px = new int[16];
		two.getPixels(px, 0, 4, 0, 0, 4, 4);
		assertArrayEquals(new int[]{
				clear, clear, red, red,
				clear, clear, red, red,
				halfBlue, halfBlue, red, red,
				halfBlue, halfBlue, red, red}, px);

		Bitmap three = ((AndroidImage) new MyImage().tripleImage(src, g)).bitmap;
		assertEquals(6, three.getWidth());
		// In the 6x6 result, (2,2) falls in the block of source (0,0), the clear pixel, so only
		// its alpha byte is checked. (3,0) maps to source (1,0), red, and (2,5) maps to source
		// (0,1), half blue.
		assertEquals(0, three.getPixel(2, 2) >>> 24);
		assertEquals(red, three.getPixel(3, 0));
		assertEquals(halfBlue, three.getPixel(2, 5));
	}
}
