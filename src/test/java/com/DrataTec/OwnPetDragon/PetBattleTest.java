/*
 * Exercises PetBattle's frame-by-frame state machine without drawing. A fighter or a foe is built,
 * hit, or told to attack or idle, and is then stepped with act() while the tests watch state,
 * stateAnim, hp and position. Results are compared against the values its own base fields hold.
 */
package com.DrataTec.OwnPetDragon;

import static org.junit.Assert.*;

import org.junit.Test;

public class PetBattleTest {

	/**
	 * Steps the fighter only while its state stays 4. The 30-frame cap makes a recoil that never
	 * ends fail the following asserts rather than hang.
	 */
	private static void actUntilSettled(PetBattle p) {
		for (int i = 0; i < 30 && p.state == 4; i++)
			p.act();
	}

	@Test
	public void hurtFighterRecoilsThenIdlesAtItsBase() {
		PetBattle p = new PetBattle(10, 20, 5, 4, 3, 100, 40, 50, false, 100);
		p.setKedamage(14, 0);
		assertEquals(90, p.hp);
		assertEquals(4, p.stateAnim);
		p.act();
		// The player's fighter recoils left of its base, while the foe, built with true, recoils
		// right, as the next test checks.
		assertTrue(p.x < p.baseX);
		actUntilSettled(p);
		assertEquals(0, p.state);
		assertEquals(0, p.stateAnim);
		assertEquals(p.baseX, p.x);
		assertEquals(p.baseY, p.y);
	}

	@Test
	public void shotByAnElementThenKnockedOut() {
		PetBattle foe = new PetBattle(21, 20, 5, 4, 3, 100, 40, 50, true, 5);
		foe.setKedamage(2, 3);
		assertEquals(4, foe.hp);
		assertEquals(8, foe.stateAnim);
		foe.act();
		assertTrue(foe.x > foe.baseX);
		foe.setKedamage(100, 1);
		assertEquals(0, foe.hp);
		actUntilSettled(foe);
		for (int i = 0; i < 10; i++)
			foe.act();
		assertEquals(5, foe.state);
		assertEquals(5, foe.stateAnim);
	}

	@Test
	public void attacksAndShotsInFlightWaitForMainCanvas() {
		PetBattle p = new PetBattle(10, 20, 5, 4, 3, 100, 40, 50, false, 100);
		p.setAttack(false);
		for (int i = 0; i < 20; i++)
			p.act();
		assertEquals(2, p.stateAnim);
		p.setAttack(true);
		assertEquals(3, p.stateAnim);
		p.setIdle();
		p.state = -1;	// the shot is flying
		for (int i = 0; i < 20; i++)
			p.act();
		// act() does not move the state on from -1 by itself, even after 20 frames, so the flying
		// shot's outcome is left to the caller.
		assertEquals(-1, p.state);
	}
}
