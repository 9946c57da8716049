/*
 * Tests two small game objects: in these calls a GameObject's getFrame alternates 0 and 1 and
 * restarts at 0 after deactivate and activate. ScrollingText climbs one pixel per act and moves by
 * the offset given to geser.
 */
package com.DrataTec.OwnPetDragon;

import static org.junit.Assert.*;

import org.junit.Test;

public class SmallObjectsTest {

	@Test
	public void droppingsAnimateThroughTheirFramesAndRestartWhenActivated() {
		GameObject tai = new GameObject();
		tai.activate(1, 10, 20);
		int[] got = new int[5];
		for (int i = 0; i < got.length; i++)
			got[i] = tai.getFrame(2);
		assertArrayEquals(new int[]{0, 1, 0, 1, 0}, got);
		tai.deactivate();
		tai.activate(0, 5, 5);
		assertEquals(0, tai.getFrame(8));
		assertEquals(1, tai.getFrame(8));
	}

	@Test
	public void scrollingTextRisesAndFollowsTheDrag() {
		ScrollingText t = new ScrollingText("Programmer:");
		t.setXY(40, 100);
		t.act();
		t.act();
		assertEquals(98, t.y);
		t.geser(-10);
		assertEquals(88, t.y);
		t.geser(5);
		assertEquals(93, t.y);
	}
}
