/*
 * Checks AndroidInput's touch handling. Events dispatched to the view come out of getTouchEvents
 * scaled by the constructor's factors, each batch is handed out only once, and setUlangScale
 * replaces the factors.
 */
package com.renrotia;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.engine.Input.TouchEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidInputTest {
	Context app = RuntimeEnvironment.getApplication();
	View view = new View(app);
	AndroidInput input = new AndroidInput(app, view, 0.5f, 0.25f);

	void touch(int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	String taken() {
		String s = "";
		for (TouchEvent e : input.getTouchEvents())
			s += e.type + ":" + e.x + "," + e.y + " ";
		return s;
	}

	@Test
	public void touchesAreScaledAndHandedOutOnce() {
		touch(MotionEvent.ACTION_DOWN, 100, 400);
		touch(MotionEvent.ACTION_MOVE, 120, 440);
		touch(MotionEvent.ACTION_UP, 120, 440);
		// Down at 100,400 times 0.5 and 0.25 gives 50,100. The types read 0 for down, 2 for move
		// and 1 for up.
		assertEquals("0:50,100 2:60,110 1:60,110 ", taken());
		assertEquals("", taken());
		input.setUlangScale(1, 1);
		touch(MotionEvent.ACTION_DOWN, 7, 9);
		assertEquals("0:7,9 ", taken());
	}
}
