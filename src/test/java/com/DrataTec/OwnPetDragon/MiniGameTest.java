/*
 * Drives the mini-game sprites directly, with no activity or canvas. Each test builds a Pilot,
 * NagaCave or Pijekan, sets its public fields by hand and calls act() repeatedly as a frame loop
 * would. It then checks the state codes, counters and positions left behind.
 */
package com.DrataTec.OwnPetDragon;

import static org.junit.Assert.*;

import org.junit.Test;

/** The dragon in Fly and Cave, and the Jump platforms. */
public class MiniGameTest {

	@Test
	public void introsEndInTheStatesMainCanvasWaitsFor() {
		Pilot fly = new Pilot(47, 28);
		NagaCave cave = new NagaCave(47, 28);
		// 300 frames is enough for both intros to end: Pilot settles at state -8 with no distance
		// counted, and NagaCave settles at -2.
		for (int i = 0; i < 300; i++) {
			fly.act();
			cave.act();
		}
		assertEquals(-8, fly.state);
		assertEquals(-2, cave.state);
		assertEquals(0, fly.distance);
	}

	@Test
	public void flyHitCostsALifeAndBlinksAndTheLastKnocksTheDragonOff() {
		Pilot p = new Pilot(47, 28);
		p.state = 0;
		p.keDamage();
		assertEquals(2, p.life);
		assertTrue(p.cDamage > 1);
		assertEquals(0, p.state);
		p.act();
		assertEquals(1, p.distance);
		p.keDamage();
		p.keDamage();
		assertEquals(3, p.state);
		// The loop is capped at 100 frames, so a fall that never leaves state 3 fails on the
		// assert below instead of hanging.
		for (int i = 0; i < 100 && p.state == 3; i++)
			p.act();
		assertEquals(4, p.state);
		assertTrue(p.y > 240);
	}

	@Test
	public void caveRegenCountsDownAndNoLifeLeftEndsTheRun() {
		NagaCave n = new NagaCave(47, 28);
		n.ready();
		n.act();
		assertEquals(0, n.state);
		n.life--;	// a hit, as MainCanvas does it
		n.regen = 30;
		n.act();
		assertEquals(29, n.regen);
		assertEquals(-2, n.state);
		for (int i = 0; i < 40; i++)
			n.act();
		assertEquals(0, n.regen);
	}

	@Test
	public void reusedPlatformStartsFreshAndTheMoverStaysInItsBounds() {
		Pijekan p = new Pijekan();
		p.setPijekan(1, 50, 300, 22);
		assertEquals(100, p.jarak);
		p.diinjek();
		assertTrue(p.diinjek);
		p.cRetak = 5;	// the cracked platform broke
		p.available = false;
		p.setPijekan(2, 10, -20, 33);
		assertTrue(p.available);
		assertFalse(p.diinjek);
		assertEquals(0, p.cRetak);
		assertEquals(33, p.speed);
		assertEquals(420, p.jarak);

		p.setPijekan(6, 100, 0, 22, 0, 200, 5);
		// The smallest and largest x reached over 200 frames must equal the bounds 0 and 200
		// exactly, so the platform neither stops short nor passes them.
		int min = 100, max = 100;
		for (int i = 0; i < 200; i++) {
			p.act();
			min = Math.min(min, p.x);
			max = Math.max(max, p.x);
		}
		assertEquals(0, min);
		assertEquals(200, max);
	}
}
