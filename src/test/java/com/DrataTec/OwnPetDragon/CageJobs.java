package com.DrataTec.OwnPetDragon;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tests that start in the cage with a dragon of a given kind: the helpers of MiniGameJobsTest and BattleJobsTest. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ShadowScreen.class)
public abstract class CageJobs {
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
}
