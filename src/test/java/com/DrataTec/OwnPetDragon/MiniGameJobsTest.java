package com.DrataTec.OwnPetDragon;

import static org.junit.Assert.*;

import android.content.pm.ActivityInfo;

import java.io.File;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 8: Dragon Jump, Dragon Fly and Dragon Cave, played from the cage (helpers shared with BattleJobsTest). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ShadowScreen.class)
public class MiniGameJobsTest {
	static final TimeZone ZONE = TimeZone.getDefault();
	Host host;

	@After
	public void tearDown() {
		if (host != null)
			host.stop();
		TimeZone.setDefault(ZONE);
	}

	/** Boots to the menu at noon, saves a dragon into slot 1 through the game's own save code, and continues it into the cage. */
	static Host cage(int tipe, int level, int energy, int str) throws Exception {
		int utc = (int) (System.currentTimeMillis() / 3600000 % 24);
		TimeZone.setDefault(TimeZone.getTimeZone(java.time.ZoneOffset.ofHours((12 - utc + 36) % 24 - 12)));
		Host host = new Host(new File("target/shots"));
		host.boot();
		long now = System.currentTimeMillis();
		host.set("pet", new Pet(tipe, 50, 50, energy, 40, 40, now - 30 * 3600000L, 100, 100, 100, 0, now, 0, str, 5, 60, 5, 5, 0, 0, 0, level));
		host.set("nama", "Rex");
		host.call("saveSlot", "OwnPetSaveSlot1");
		host.call("loadDataSlot1Box");
		host.tap(63, 240);	// PLAY
		assertTrue(host.until(() -> host.field("transisiState").equals(3), 15000));
		host.tap(63, 164);	// the dragon's PLAY
		// the video balloon that crosses the cage at first takes taps meant for the menus under it
		assertTrue(host.until(() -> host.field("state").equals(4) && host.field("transisiState").equals(1) && host.field("balonVideo") == null, 40000));
		return host;
	}

	int num(String path) throws Exception {
		return (Integer) host.field(path);
	}

	boolean is(String path, int value) throws Exception {
		Object v = host.field(path);
		return v != null && v.equals(value);
	}

	void await(Callable<Boolean> condition, long ms) throws Exception {
		assertTrue(host.until(condition, ms));
	}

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
