package com.DrataTec.OwnPetDragon;

import static org.junit.Assert.*;

import android.content.pm.ActivityInfo;

import org.junit.Test;

/** Dragon Jump, Dragon Fly and Dragon Cave, played from the cage. */
public class MiniGameJobsTest extends CageJobs {
	@Test
	public void jumpTiltsBothWaysPausesAndPaysTheRunsCoins() throws Exception {
		host = cage(0, 1, 50, 20);
		int duit = num("duit"), str = num("pet.str");
		host.tap(120, 281);	// PLAY menu, DRAGON JUMP
		await(() -> is("transisiState", 4), 10000);
		host.tap(120, 115);
		await(() -> is("state", 6) && is("transisiState", -1), 15000);
		host.tap(120, 300);	// the tutorial's OK
		await(() -> is("transisiState", 1), 10000);

		host.tap(220, 20);	// pause, its tutorial and back, resume
		await(() -> is("statePaused", 2) && host.field("isPaused").equals(true), 5000);
		host.tap(120, 228);
		await(() -> is("statePaused", 5), 5000);
		host.tap(120, 300);
		await(() -> is("statePaused", 2), 5000);
		host.tap(120, 148);
		await(() -> host.field("isPaused").equals(false), 5000);

		host.tilt(4);	// tilted left
		await(() -> num("nagaJump.vx") < 0, 5000);
		host.tilt(-4);
		await(() -> num("nagaJump.vx") > 0, 5000);
		host.tilt(0);

		host.set("duitPlus", 7);	// left over from an earlier run
		host.set("plusStat2", 1);
		host.tap(220, 20);
		await(() -> host.field("isPaused").equals(true), 5000);
		host.set("nagaJump.yTempuh", 1500);	// as high as 1500: attack +1 only
		int coins = num("nagaJump.nCoin"), hp = num("pet.maxHp");
		host.tap(120, 268);	// EXIT: the run ends and is paid
		await(() -> is("transisiState", 3) && host.field("nagaJump") == null, 15000);
		assertEquals(duit + coins, num("duit"));
		assertEquals(coins, num("duitPlus"));
		host.tap(180, 363);	// OK
		await(() -> is("state", 4), 15000);
		assertEquals(str + 1, num("pet.str"));
		assertEquals(hp, num("pet.maxHp"));
		assertEquals(30, num("pet.cleanliness"));
	}

	@Test
	public void flyTurnsTheScreenClimbsWhileHeldAndPaysOnlyItsOwnRun() throws Exception {
		host = cage(1, 10, 50, 20);
		int duit = num("duit"), hp = num("pet.maxHp");
		host.tap(120, 281);
		await(() -> is("transisiState", 4), 10000);
		host.tap(120, 210);	// DRAGON FLY
		await(() -> is("state", 7) && !host.portrait, 15000);
		host.tap(200, 180);	// the tutorial's OK, in the turned 400x240 screen
		await(() -> is("transisiState", 2), 15000);

		host.set("plusStat1", 1);	// left over from an earlier game
		host.set("plusStat2", 1);
		int y = num("nagaFly.y");
		host.step("down 200 120");
		await(() -> is("nagaFly.state", 1) && num("nagaFly.y") < y - 10, 5000);
		host.step("up 200 120");
		await(() -> is("nagaFly.state", 0), 5000);

		host.tap(385, 225);	// pause corner, then EXIT
		await(() -> is("statePaused", 3) && host.field("isPaused").equals(true), 5000);
		int coins = num("nagaFly.coin");
		host.tap(200, 193);
		await(() -> is("transisiState", 5) && host.portrait, 15000);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.activity.getRequestedOrientation());
		assertEquals(duit + coins, num("duit"));
		assertEquals(0, num("plusStat1"));	// a short flight earns no stats
		assertEquals(0, num("plusStat2"));
		host.tap(180, 363);
		await(() -> is("state", 4), 15000);
		assertEquals(hp, num("pet.maxHp"));
	}

	@Test
	public void caveSteersEndsOnAnObstacleAndBackOnTheResultKeepsTheGame() throws Exception {
		host = cage(3, 30, 50, 20);
		int duit = num("duit"), str = num("pet.str"), agi = num("pet.agi");
		host.tap(120, 281);
		await(() -> is("transisiState", 4), 10000);
		host.tap(120, 305);	// DRAGON CAVE
		await(() -> is("state", 17) && !host.portrait, 15000);
		host.tap(200, 180);
		await(() -> is("transisiState", 1), 15000);

		int y = num("naga.y");
		host.step("down 200 200");	// lower half
		await(() -> num("naga.y") > y + 8, 5000);
		host.step("up 200 200");
		host.set("plusStat2", 1);	// left over from an earlier game
		host.set("naga.distance", 1500);	// 1500 far: attack +1 only
		host.step("down 200 40");	// upper half, into the ceiling's rocks
		await(() -> is("transisiState", -3) && host.field("naga") == null, 30000);
		host.step("up 200 40");
		assertEquals(duit + num("duitPlus"), num("duit"));
		assertEquals(1, num("plusStat1"));
		assertEquals(0, num("plusStat2"));

		host.step("back");
		host.tap(200, 193);	// where the pause box's EXIT is
		host.run(1000);
		assertEquals(false, host.field("isPaused"));
		host.tap(120, 260);	// OK
		await(() -> is("state", 4) && host.portrait, 15000);
		assertEquals(str + 1, num("pet.str"));
		assertEquals(agi, num("pet.agi"));
	}
}
