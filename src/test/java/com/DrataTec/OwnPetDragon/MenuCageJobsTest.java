package com.DrataTec.OwnPetDragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/** The main menu and the cage, played through the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ShadowScreen.class)
public class MenuCageJobsTest {
	Host host;

	void boot() throws Exception {
		host = new Host(new File("target/shots"));
		host.boot();
	}

	void restart() throws Exception {
		host.stop();
		boot();
	}

	Object f(String name) throws Exception {
		return host.field(name);
	}

	int i(String name) throws Exception {
		return (Integer) f(name);
	}

	Pet pet() throws Exception {
		return (Pet) f("pet");
	}

	boolean at(int state, int transisi) throws Exception {
		return f("state").equals(state) && f("transisiState").equals(transisi);
	}

	void waitFor(Callable<Boolean> condition, long ms) throws Exception {
		assertTrue(host.until(condition, ms));
	}

	/** Taps, then lets the game run until the condition holds. */
	void tap(int x, int y, Callable<Boolean> then) throws Exception {
		host.tap(x, y);
		waitFor(then, 8000);
	}

	/** Writes a dragon into an area through the game's own save code (from the menu). */
	void save(int area, int tipe, String name, Consumer<Pet> setup) throws Exception {
		Pet p = new Pet(tipe, 1000, 1000, 1000, (Integer) host.call("getWidthPet", tipe), (Integer) host.call("getHeightPet", tipe),
				15, 30, 8, 5, 30, 100);
		setup.accept(p);
		host.set("pet", p);
		host.set("nama", name);
		host.call("saveSlot", host.call("saveString", area));
	}

	/** Moves the saved time of an area's last play back by ms, as if the player had been away. */
	void away(int area, long ms) throws Exception {
		String name = (String) host.call("saveString", area);
		host.call("loadDataSlot", name);
		File file = host.activity.getFileStreamPath(name);
		byte[] data = Files.readAllBytes(file.toPath()), was = ByteBuffer.allocate(8).putLong((Long) f("sLastPlay")).array();
		for (int k = 0; k + 8 <= data.length; k++)
			if (ByteBuffer.wrap(data, k, 8).equals(ByteBuffer.wrap(was)))
				ByteBuffer.wrap(data).putLong(k, (Long) f("sLastPlay") - ms);
		Files.write(file.toPath(), data);
	}

	/** Scrolls the area list until the area's buttons show, then taps one (x 60 left, 180 right). */
	void tapArea(int area, int x, Callable<Boolean> then) throws Exception {
		waitFor(() -> f("vy").equals(0), 5000);
		for (int k = 0; k < 10 && (150 * area + 164 + i("yScroll") > 320 || 150 * area + 164 + i("yScroll") < 60); k++) {
			int dy = 150 * area + 164 + i("yScroll") > 320 ? -100 : 100;
			host.step("down 4 200");
			host.run(100);
			host.step("move 4 " + (200 + dy / 2));
			host.run(100);
			host.step("move 4 " + (200 + dy));
			host.run(100);
			host.step("up 4 " + (200 + dy));
			waitFor(() -> f("vy").equals(0), 5000);
			host.run(200);
		}
		tap(x, 150 * area + 164 + i("yScroll"), then);
	}

	/** Plays the dragon of an area from the menu. */
	void play(int area) throws Exception {
		tap(60, 240, () -> at(1, 3));
		tapArea(area, 60, () -> f("state").equals(4));
	}

	/** Where the dragon shows on the screen (the cage scrolls with it). */
	int drawnX() throws Exception {
		return pet().x + (Integer) host.call("getDiffFromBg");
	}

	/** Keeps a finger on the dragon where it shows, following it, until the condition holds. */
	void rub(Callable<Boolean> until) throws Exception {
		host.step("down " + (drawnX() + 10) + " 170");
		for (int k = 0; k < 200 && !until.call(); k++) {
			pet().x = 250; // the dragon stays at the right of its cage
			host.step("move " + (drawnX() + pet().width / 2) + " " + (pet().y + pet().height / 2));
			host.run(50);
		}
		host.step("up 4 240");
		host.run(200);
		assertTrue(until.call());
	}

	@Test
	public void adoptNamesABabyOfTheChosenElement() throws Exception {
		boot();
		tap(60, 240, () -> at(1, 3));
		tapArea(0, 120, () -> at(1, 7));
		// a Light egg asks for adult Sky and Water/Forest dragons first
		tap(25, 260, () -> at(1, -82));
		tap(120, 200, () -> at(1, 7));
		// once an adult Water and an adult Sky dragon were raised it hatches
		((boolean[]) f("speciesGet"))[23] = ((boolean[]) f("speciesGet"))[43] = true;
		tap(25, 260, () -> at(1, 8));
		tap(180, 320, () -> at(1, 10));
		// FINISH with no name warns
		tap(177, 270, () -> at(1, 11));
		tap(120, 200, () -> at(1, 10));
		tap(120, 215, () -> at(1, 110));
		host.type("rex");
		waitFor(() -> at(1, 10), 5000);
		tap(177, 270, () -> at(4, -15));
		tap(120, 325, () -> at(4, 1));
		assertEquals(60, pet().tipe);
		assertEquals("REX", f("nama"));
		assertEquals(1, i("nRaised"));
		restart();
		play(0);
		assertEquals(60, pet().tipe);
		assertEquals("REX", f("nama"));
	}

	/** Releases the dragon of an area from the area list, closing the last box by a tap or the back key: an adult brings 5000 gold. */
	void release(int area, boolean back) throws Exception {
		int tipe = ((int[]) f("sTipeBox"))[area], gold = i("duit");
		tapArea(area, 180, () -> at(1, -3));
		tap(177, 260, () -> at(1, -4));
		if (back) {
			host.step("back");
			waitFor(() -> at(1, 3), 8000);
		} else
			tap(120, 200, () -> at(1, 3));
		assertFalse((Boolean) host.call("adaSlot", area));
		assertEquals(1, ((int[]) f("tipeRelease"))[tipe]);
		assertEquals(gold + (tipe % 10 >= 3 ? 5000 : 0), i("duit"));
	}

	@Test
	public void releasingAnAdultOfEachElementPaysAndEmptiesItsArea() throws Exception {
		boot();
		int[] tipe = {3, 14, 25, 33, 44};
		for (int a = 0; a < 5; a++)
			save(a, tipe[a], "D" + a, p -> {});
		restart();
		tap(60, 240, () -> at(1, 3));
		for (int a = 0; a < 5; a++)
			release(a, false);
		assertEquals(25100, i("duit"));
		tap(120, 370, () -> at(1, 2));
		// Rock, Light and Dark adults, a Dark child (no reward) and a Dark baby (refused); the Dark adult and child are released by the back key
		tipe = new int[] {55, 63, 74, 71, 70};
		for (int a = 0; a < 5; a++)
			save(a, tipe[a], "E" + a, p -> {});
		restart();
		assertEquals(25100, i("duit"));
		assertEquals(5, (int) (Integer) host.call("nReleased"));
		tap(60, 240, () -> at(1, 3));
		for (int a = 0; a < 4; a++)
			release(a, a >= 2);
		assertEquals(40100, i("duit"));
		tapArea(4, 180, () -> at(1, -3));
		tap(120, 200, () -> at(1, 3));
		assertTrue((Boolean) host.call("adaSlot", 4));
		assertEquals(40100, i("duit"));
	}

	@Test
	public void continuingShowsTheSavedDragonAgedByTheTimeAway() throws Exception {
		long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
		// hungry and dirty since it was left five days ago: sick from the fourth day, not dead before the eighth
		Pet left = new Pet(10, 0, 0, 0, 40, 40, now - 6 * day, 100, 100, 100, 0, now - 5 * day, 0, 10, 10, 60, 10, 10, 0, 0, 0, 1);
		assertEquals(2, left.condition);
		assertEquals(now - day, left.startSick, 3 * 3600 * 1000L);
		boot();
		save(0, 23, "W", p -> p.energy = p.happines = p.cleanliness = 800);
		save(1, 10, "X", p -> {
			p.startEmpty = System.currentTimeMillis() - 9 * day;
			p.startSick = System.currentTimeMillis() - 5 * day;
		});
		// four hours away: three passes of an adult's decay (energy and cleanliness -30 each)
		away(0, 4 * 3600 * 1000L);
		restart();
		play(0);
		waitFor(() -> at(4, 1), 8000);
		assertEquals(23, pet().tipe);
		assertEquals("W", f("nama"));
		assertEquals(710, pet().energy);
		assertEquals(710, pet().cleanliness);
		assertTrue(pet().happines <= 695);
		// a dragon left sick for days has died: its area empties
		tap(215, 332, () -> (Boolean) f("isPaused"));
		tap(120, 260, () -> at(1, 2));
		play(1);
		waitFor(() -> at(4, -1), 8000);
		tap(120, 200, () -> f("state").equals(1));
		assertFalse((Boolean) host.call("adaSlot", 1));
		assertFalse(host.activity.getFileStreamPath("OwnPetSaveSlot2").exists());
	}

	@Test
	public void careInTheCageShowsOnTheBarsAndCoinsAndIsSaved() throws Exception {
		boot();
		host.set("duit", 560);
		host.call("saveDataG");
		save(0, 0, "F", p -> {
			p.energy = p.happines = 100;
			p.cleanliness = 0;
			p.startEmpty = p.startSick = System.currentTimeMillis() - 3600 * 1000L;
		});
		restart();
		play(0);
		// a sick dragon is offered a cure at once; NO for now
		waitFor(() -> at(4, -2), 8000);
		tap(62, 240, () -> at(4, 1));
		// small meat: 45 gold, +110 energy, +4% mood; large meat costs more than is left
		tap(23, 281, () -> at(4, 2));
		tap(68, 95, () -> at(4, 1));
		assertEquals(515, i("duit"));
		assertEquals(210, pet().energy);
		assertEquals(140, pet().happines);
		tap(23, 281, () -> at(4, 2));
		tap(68, 235, () -> at(4, -3));
		tap(62, 360, () -> at(4, 1));
		assertEquals(515, i("duit"));
		// the status pages scroll; a sick dragon's page offers the cure (150 gold for a baby)
		tap(167, 332, () -> at(4, 6));
		host.step("down 120 300");
		host.run(100);
		host.step("move 120 200");
		host.run(100);
		host.step("move 120 100");
		host.run(100);
		host.step("up 4 100");
		waitFor(() -> i("yScroll") < 0, 3000);
		tap(180, 365, () -> at(4, -2));
		tap(177, 240, () -> at(4, 1));
		assertEquals(365, i("duit"));
		assertEquals(0, pet().startSick);
		assertTrue(pet().condition != 2);
		// rubbing cleans (+1/30 of the bar) and stroking cheers (+1/50), each paying 3 gold
		tap(71, 281, () -> at(4, 3));
		rub(() -> pet().cleanliness > 0);
		int gold = i("duit"), mood = pet().happines;
		assertEquals(365 + 3 * pet().cleanliness / 33, gold);
		tap(167, 332, () -> at(4, 1));
		rub(() -> pet().happines > mood);
		assertEquals(gold + 3 * (pet().happines - mood) / 20, i("duit"));
		// three hours on, the dragon leaves a dropping where it stands; tapped, it pays 1, 3 or 5
		GameObject tai = ((GameObject[]) f("tai"))[0];
		for (int k = 0; k < 5 && !tai.getActive(); k++) {
			pet().x = 280;
			host.set("pet.lastDecay", 0L);
			host.run(300);
		}
		assertTrue(tai.x >= 0 && tai.x + 19 <= 240);
		gold = i("duit");
		tap(tai.x + 9, tai.y + 14, () -> !tai.getActive());
		assertEquals(gold + 2 * tai.tipe + 1, i("duit"));
		// exit to menu saves; all of it is there after a restart
		int energy = pet().energy, clean = pet().cleanliness, happy = pet().happines;
		gold = i("duit");
		tap(215, 332, () -> (Boolean) f("isPaused"));
		tap(120, 260, () -> at(1, 2));
		restart();
		assertEquals(gold, i("duit"));
		play(0);
		assertEquals(energy, pet().energy);
		assertEquals(clean, pet().cleanliness);
		assertEquals(happy, pet().happines);
		assertEquals(0, pet().startSick);
	}

	@Test
	public void bgmPauseExitToMenuAndTheBackKey() throws Exception {
		boot();
		save(0, 0, "P", p -> {});
		restart();
		tap(60, 290, () -> (Boolean) f("isMute"));
		tap(60, 290, () -> !(Boolean) f("isMute"));
		tap(60, 240, () -> at(1, 3));
		host.step("back");
		waitFor(() -> at(1, 2), 5000);
		play(0);
		waitFor(() -> at(4, 1), 8000);
		// back pauses the cage and resumes it; it closes the food and status boxes
		host.step("back");
		waitFor(() -> (Boolean) f("isPaused") && f("statePaused").equals(0), 5000);
		host.step("back");
		waitFor(() -> !(Boolean) f("isPaused"), 5000);
		tap(23, 281, () -> at(4, 2));
		host.step("back");
		waitFor(() -> at(4, 1), 5000);
		tap(167, 332, () -> at(4, 6));
		host.step("back");
		waitFor(() -> at(4, 1), 5000);
		// the pause menu: BGM, RESUME, and EXIT TO MENU, which saves what was not saved yet
		tap(215, 332, () -> (Boolean) f("isPaused"));
		tap(120, 210, () -> (Boolean) f("isMute"));
		tap(120, 160, () -> !(Boolean) f("isPaused"));
		GameObject tai = ((GameObject[]) f("tai"))[0];
		tai.activate(0, 100, 150);
		tap(109, 164, () -> i("duit") == 101);
		tap(215, 332, () -> (Boolean) f("isPaused"));
		tap(120, 260, () -> at(1, 2));
		host.set("duit", 0);
		host.call("loadDataG");
		assertEquals(101, i("duit"));
		// back on the menu leaves the game
		host.step("back");
		waitFor(() -> ShadowProcess.wasKilled(Process.myPid()), 8000);
	}

	@Test
	public void exitLeavesTheGame() throws Exception {
		boot();
		tap(217, 24, () -> ShadowProcess.wasKilled(Process.myPid()));
	}
}
