/*
 * Drives the game through CageJobs's host with taps at screen coordinates, then waits on
 * MainCanvas fields such as state and transisiState. Each test starts from a cage(...) host, then
 * checks the pet's stats, the counters, and the save slot read back with loadDataSlot.
 */
package com.DrataTec.OwnPetDragon;

import static org.junit.Assert.*;

import org.junit.Test;

/** The training battle, evolution after its result, and the Dragon Lab. */
public class BattleJobsTest extends CageJobs {
	/** TRAIN, START, and the battle's waves until the dragon faints and the result shows. */
	void trainUntilFainted() throws Exception {
		// TRAIN, then wait for transisiState 5 before START can be tapped.
		host.tap(168, 281);
		await(() -> is("transisiState", 5), 10000);
		host.tap(180, 302);	// START
		await(() -> is("state", 5), 15000);
		// state 5 is the battle; this wait allows up to 90000 for the result screen's
		// transisiState 5.
		await(() -> is("transisiState", 5), 90000);
		host.run(500);
	}

	@Test
	public void trainingWinsWavesUntilTheDragonFaintsThenPaysExperienceAndLeavesItSick() throws Exception {
		host = cage(0, 1, 50, 100);
		host.tap(168, 281);
		await(() -> is("transisiState", 5), 10000);
		host.tap(180, 302);
		// Waits for the battle to be in play, transisiState 3, so that ENCOURAGE can be tapped.
		await(() -> is("state", 5) && is("transisiState", 3), 30000);
		for (int i = 0; i < 30; i++) {	// ENCOURAGE, tapped fast
			host.step("down 72 305");
			host.step("up 72 305");
			host.run(40);
		}
		// Either an encourage took effect or the courage ran out; both pass.
		assertTrue(host.field("courageUsed").equals(true) || host.field("courageDepleted").equals(true));
		await(() -> is("transisiState", 5), 90000);
		host.run(500);
		assertTrue(num("nBattle") >= 1);
		int exp = num("totExp");
		assertTrue(exp > 0);
		assertTrue(num("pet.level") > 1);
		// PetBattle.setKedamage stops hp at 0 and MainCanvas turns hp into energy, so a fainted
		// dragon has 0.
		assertEquals(0, num("pet.energy"));
		host.tap(180, 363);	// OK
		await(() -> is("state", 4), 15000);
		// Reading slot 1 back checks what was saved: a sickness start time and the same
		// experience.
		host.call("loadDataSlot", "OwnPetSaveSlot1");
		assertTrue((Long) host.field("sStartSick") != 0);
		assertEquals(num("pet.exp"), num("sExp"));
	}

	@Test
	public void evolutionCanBeCancelledThenTurnsADarkEggIntoItsChildForm() throws Exception {
		// The first evolution is cancelled and tipe 70 stays; a second training evolves it to 72,
		// marks speciesGet and raises str.
		host = cage(70, 5, 10, 20);
		trainUntilFainted();
		host.tap(180, 363);
		await(() -> is("transisiState", 6), 10000);
		host.tap(120, 200);	// cancel
		await(() -> is("transisiState", 8), 5000);
		host.tap(120, 200);
		await(() -> is("state", 4) && is("transisiState", 1), 15000);
		assertEquals(70, num("pet.tipe"));

		trainUntilFainted();
		int str = num("pet.str");
		host.tap(180, 363);
		await(() -> is("transisiState", 7) && is("pet.tipe", 72), 30000);
		assertTrue(((boolean[]) host.field("speciesGet"))[72]);
		host.tap(120, 200);
		await(() -> is("transisiState", 9), 5000);
		host.tap(120, 200);
		await(() -> is("state", 4), 15000);
		assertTrue(num("pet.str") > str);
		host.call("loadDataSlot", "OwnPetSaveSlot1");
		assertEquals(72, num("sTipe"));
	}

	@Test
	public void labCrystalEvolvesAChildDnaChangesAnAdultAndWithoutOneOffersToBuy() throws Exception {
		// With one DNA and one crystal: DNA on a child shows help, the crystal turns 61 into 63,
		// an empty crystal opens purchase item 3, then DNA turns the adult 63 into 64.
		host = cage(61, 10, 50, 20);
		host.set("nDNA", 1);
		host.set("nCrystal", 1);
		host.tap(72, 332);	// LAB
		await(() -> is("transisiState", -21) && is("stateLab", 0), 15000);
		host.tap(120, 142);	// DNA: only for adults, so its help text
		await(() -> is("transisiState", -24), 5000);
		host.tap(120, 275);
		await(() -> is("transisiState", -21), 5000);
		host.tap(120, 250);	// crystal, PERFECT
		await(() -> is("transisiState", -25), 5000);
		host.tap(60, 210);
		await(() -> is("state", -27) && is("transisiState", 1) && is("pet.tipe", 63), 30000);
		// The crystal is spent once the change to 63 is shown.
		assertEquals(0, num("nCrystal"));
		host.tap(120, 200);
		await(() -> is("transisiState", 2), 5000);
		host.tap(120, 200);
		await(() -> is("state", 4) && is("transisiState", 1), 15000);

		host.tap(72, 332);
		await(() -> is("transisiState", -21), 15000);
		host.tap(120, 250);	// no crystal left: its purchase details
		await(() -> is("transisiState", -22) && is("itemYangDibeli", 3), 5000);
		host.tap(60, 262);	// BACK
		await(() -> is("transisiState", -21), 5000);
		host.tap(120, 142);	// DNA on the adult, ANCIENT
		await(() -> is("transisiState", -23), 5000);
		host.tap(180, 210);
		await(() -> is("state", -27) && is("transisiState", 1) && is("pet.tipe", 64), 30000);
		assertEquals(0, num("nDNA"));
		host.tap(120, 200);
		await(() -> is("state", 4), 15000);
	}
}
