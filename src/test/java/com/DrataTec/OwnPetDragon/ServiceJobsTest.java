/*
 * Plays the whole activity through Host under Robolectric, tapping screen coordinates and reading
 * the game's fields by name. Each test starts with boot(), and most then adopt() a dragon. Each
 * tap waits on transisiState (read through ts()) or state before the next one, so every coordinate
 * lands on the screen it was meant for. Buy requests, opened pages and photo choosers are read
 * back from Robolectric's ShadowActivity, and their answers are fed in with host.result. Saved
 * files are read back with ObjectInputStream to check what was written.
 */
package com.DrataTec.OwnPetDragon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;

/**
 * Played through the game: purchases through the unpaid billing stand-in, coupon,
 * news and links, free gold, video bonus, ads, and the pet's photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ShadowScreen.class)
public class ServiceJobsTest {
	/**
	 * Built by boot() in each test and stopped after it.
	 */
	Host host;

	@After
	public void stop() {
		// Stays null when a test fails before boot() creates the host.
		if (host != null)
			host.stop();
	}

	// ---- helpers ----

	void until(Callable<Boolean> condition) throws Exception {
		// Waits made through until share a 30-second limit, and a condition that never holds fails
		// the test here.
		assertTrue(host.until(condition, 30000));
	}

	int i(String field) throws Exception {
		// Casting to Number lets one helper read whichever numeric box the field holds as a plain
		// int.
		return ((Number) host.field(field)).intValue();
	}

	int state() throws Exception {
		return i("state");
	}

	int ts() throws Exception {
		return i("transisiState");
	}

	/**
	 * The tap is sent once and not repeated, so if the screen was not ready for it, the condition
	 * times out.
	 */
	void tapUntil(int x, int y, Callable<Boolean> condition) throws Exception {
		host.tap(x, y);
		until(condition);
	}

	/** Boots to the main menu: sound prompt YES, splash. */
	void boot() throws Exception {
		host = new Host(new File("target/shots"));
		host.boot();
	}

	/** From the main menu: PLAY, ADOPT in area 1, the first egg, ADOPT, name REX, FINISH, the intro's OK. */
	void adopt() throws Exception {
		// Each tap is sent only after ts() reaches the value the previous one leads to. The menu
		// at ts() 3 is then given 1500 ms of frames before its next button is tapped.
		tapUntil(66, 240, () -> ts() == 3);
		host.run(1500);
		tapUntil(120, 165, () -> ts() == 7);
		tapUntil(26, 110, () -> ts() == 8);
		tapUntil(180, 320, () -> ts() == 10);
		// Typing waits until Host finds the name input among the window's views.
		tapUntil(120, 215, () -> host.find(host.activity.getWindow().getDecorView()) != null);
		host.type("REX");
		until(() -> ts() == 10);
		// Naming ends in the intro at state 4, ts() -15, and its OK at 120, 325 leads into the
		// cage at ts() 1.
		tapUntil(175, 270, () -> state() == 4 && ts() == -15);
		tapUntil(120, 325, () -> ts() == 1);
	}

	/** The item the last buy intent asks the billing stand-in for. */
	String boughtItem() {
		// Null until the activity has started an IntentSender, which lets tapUntil keep polling
		// until a buy is actually asked for.
		ShadowActivity.IntentSenderRequest buy = shadowOf(host.activity).getLastIntentSenderRequest();
		if (buy == null)
			return null;
		// Buys are asked for with request code 1001, and buyFails() answers with the same code.
		assertEquals(1001, buy.requestCode);
		// The item travels as the ITEM_ID extra of the pending intent's saved Intent.
		return shadowOf(((RoboIntentSender) buy.intentSender).getPendingIntent()).getSavedIntent().getStringExtra("ITEM_ID");
	}

	/** The pages the game has opened since the last call. */
	List<String> opened() {
		List<String> pages = new ArrayList<String>();
		// Drains Robolectric's queue of started activities, which hands back the most recent
		// first. Inserting each one at index 0 restores the order in which the pages were opened.
		for (Intent in; (in = shadowOf(host.activity).getNextStartedActivity()) != null;)
			pages.add(0, in.getAction() + " " + in.getDataString());
		return pages;
	}

	/** The not-bought answer to the buy screen, then PURCHASE FAILED, and its tap back to the sound prompt. */
	void buyFails() throws Exception {
		host.result(1001, false, null);
		until(() -> state() == -1 && ts() == -19);
		// The refusal's tap returns to ts() 0, the sound prompt, which is why the tests then tap
		// 180, 240 to reach the menu again.
		tapUntil(120, 200, () -> ts() == 0);
	}

	ObjectInputStream saved(String name) throws Exception {
		// Callers must read the values in the order the game wrote them.
		return new ObjectInputStream(host.activity.openFileInput(name));
	}

	// ---- jobs ----

	@Test
	public void buildingAnAreaBuysItThroughTheStoreAndAFailedBuyUnlocksNothing() throws Exception {
		boot();
		// the store reports no past purchases
		assertEquals(0, i("nUdahBeli"));
		tapUntil(66, 240, () -> ts() == 3);
		host.run(1500);
		tapUntil(120, 310, () -> ts() == -7);
		// The box at 64, 220 asks for opd_unlockall and the one at 176, 220 asks for opd_cage_2,
		// and both buys are refused.
		tapUntil(64, 220, () -> ts() == -9);
		tapUntil(180, 260, () -> "opd_unlockall".equals(boughtItem()));
		buyFails();
		tapUntil(180, 240, () -> state() == 1 && ts() == 2);
		tapUntil(66, 240, () -> ts() == 3);
		host.run(1500);
		tapUntil(120, 310, () -> ts() == -7);
		tapUntil(176, 220, () -> ts() == -8);
		tapUntil(180, 280, () -> "opd_cage_2".equals(boughtItem()));
		buyFails();
		// Only the first entry is set from the start, and the two refused buys leave the rest at 0
		// with no purchase counted.
		assertArrayEquals(new int[] {1, 0, 0, 0, 0}, (int[]) host.field("udahBeli"));
		assertEquals(0, i("nUdahBeli"));
	}

	@Test
	public void theLabAndTheOoppssBoxBuyTheItemsTheyShowAndAFailedBuyAddsNothing() throws Exception {
		boot();
		adopt();
		int gold = i("duit");
		// After the lab's opd_dragon_dna buy fails, the test walks back through the sound prompt
		// and the menu into the cage.
		tapUntil(71, 332, () -> ts() == -21 && i("stateLab") == 0);
		tapUntil(120, 140, () -> ts() == -22);
		tapUntil(177, 260, () -> "opd_dragon_dna".equals(boughtItem()));
		buyFails();
		// back into the game: the sound prompt, the menu, and the dragon's cage
		tapUntil(180, 240, () -> state() == 1 && ts() == 2);
		tapUntil(66, 240, () -> ts() == 3);
		host.run(1500);
		tapUntil(66, 165, () -> state() == 4 && ts() == 1);
		tapUntil(23, 282, () -> ts() == 2);
		tapUntil(70, 305, () -> ts() == -3);
		// Two buys are asked for before the single answer. boughtItem() reads only the latest, so
		// each is checked as it is sent.
		tapUntil(120, 185, () -> "opd_coin_sack".equals(boughtItem()));
		tapUntil(120, 310, () -> "opd_bag_of_gold".equals(boughtItem()));
		buyFails();
		assertEquals(gold, i("duit"));
		assertEquals(0, i("nDNA"));
	}

	@Test
	public void aCouponIsRefusedByTheServerAndFailsWhileItIsDown() throws Exception {
		boot();
		tapUntil(180, 340, () -> ts() == -53);
		tapUntil(120, 185, () -> host.find(host.activity.getWindow().getDecorView()) != null);
		host.type("DRAGON123");
		until(() -> "DRAGON123".equals(host.field("coupon")));
		// While the news server is up, sending the code ends at ts() -56. After host.news is
		// stopped, the same code sent from ts() -53 ends at ts() -55 instead.
		tapUntil(60, 260, () -> ts() == -56);
		tapUntil(120, 250, () -> ts() == -53);
		host.news.stop();
		tapUntil(60, 260, () -> ts() == -55);
		assertArrayEquals(new int[] {1, 0, 0, 0, 0}, (int[]) host.field("udahBeli"));
	}

	@Test
	public void newsShowsTheNewerRecordsNewestFirstKeepsTheCacheAndTheMenuOpensItsPages() throws Exception {
		boot();
		// a cache from an earlier visit, written by the game's own code
		host.set("lastNewsDate", "2016-03-01 00:00:00");
		host.set("allNews", "OLD NEWS*kept from before*http://www.maple-studio.example/none.png*1*http://old.example/*2016-03-01 00:00:00");
		host.call("saveDataNews");

		// The wait also requires newsThread to have finished, so the list read below is complete.
		tapUntil(66, 340, () -> ts() == -100 && !((Thread) host.field("newsThread")).isAlive());
		List<String> titles = new ArrayList<String>();
		// Each entry is reduced to its first title, its date and whether an image loaded. The
		// cached record comes back without one.
		for (NewsData n : (Iterable<NewsData>) host.field("news"))
			titles.add(n.title[0] + " " + n.date + " " + (n.img != null));
		assertEquals("[VERSION 5.0.2 2016-04-20 08:15:00 true, DRAGON FESTIVAL 2016-03-15 18:00:00 true, "
				+ "OLD NEWS 2016-03-01 00:00:00 false]", titles.toString());
		// The cache holds the newest date first, then the records joined by backquotes: three
		// after the two fetched ones merge with the cached one.
		ObjectInputStream cache = saved("OwnPetSaveNews");
		assertEquals("2016-04-20 08:15:00", cache.readUTF());
		assertEquals(3, cache.readUTF().split("`").length);
		// Called once with its result discarded, to empty the queue so only the taps below are
		// counted.
		opened();
		// Each tap is followed by 300 ms of frames, so the page it opens is queued before opened()
		// drains it.
		host.tap(120, 285);
		host.run(300);
		List<String> pages = opened();
		// From the news screen, 120, 375 leads to ts() 5, where 180, 370 opens a page. 60, 370
		// returns to the news, back reaches the menu at ts() 2, and its 180, 240 opens the third
		// page.
		host.tap(120, 375);
		until(() -> ts() == 5);
		host.tap(180, 370);
		host.run(300);
		pages.addAll(opened());
		tapUntil(60, 370, () -> ts() == -100);
		host.step("back");
		until(() -> ts() == 2);
		host.tap(180, 240);
		host.run(300);
		pages.addAll(opened());
		assertEquals("[android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.DrataTec.OwnPetDragon, "
				+ "android.intent.action.VIEW https://play.google.com/store/apps/developer?id=Maple+Studio, "
				+ "android.intent.action.VIEW http://www.maple-studio.example/OPD]", pages.toString());
		// ABOUT: the credits scroll up until GO BACK
		tapUntil(180, 290, () -> ts() == 4);
		// The first credits line's y is kept so the wait can see it rise by more than 10 pixels.
		ScrollingText first = ((ScrollingText[]) host.field("privacyText"))[0];
		int y = first.y;
		until(() -> first.y < y - 10);
		tapUntil(120, 375, () -> ts() == 2);
	}

	@Test
	public void freeGoldPaysFiveHundredOnceForFacebookAndOnceForTwitterSavesItAndOpensTheirPages() throws Exception {
		boot();
		adopt();
		int gold = i("duit");
		tapUntil(23, 332, () -> ts() == -20);
		opened();
		tapUntil(66, 150, () -> i("udahFb") == 1);
		// Four taps are made, yet gold must rise by only 1000, 500 per service, and just two pages
		// may open, so no service pays twice.
		host.tap(176, 150);
		tapUntil(176, 270, () -> i("udahTwit") == 1);
		host.tap(66, 270);
		host.run(300);
		assertEquals(gold + 1000, i("duit"));
		assertEquals("[android.intent.action.VIEW http://m.facebook.com/lumo-studio, android.intent.action.VIEW "
				+ "http://twitter.com/share?text=Hey%20guys%21%20Check%20%23OwnPetDragon%20a%20game%20by%20@lumostudio"
				+ "%20for%20Android%20http://lumostudio.example/app]", opened().toString());
		// The gold save starts with the new total, followed by two ints that must both be 1.
		ObjectInputStream save = saved("OwnPetSaveDataG");
		assertEquals(gold + 1000, save.readInt());
		assertEquals(1, save.readInt());
		assertEquals(1, save.readInt());
	}

	@Test
	public void theVideoBalloonOffersAVideoThatPaysTheGoldTheGameComputes() throws Exception {
		boot();
		adopt();
		int gold = i("duit");
		// the balloon drifts in from either side: tap its middle once it is well on screen
		until(() -> host.field("balonVideo") != null && Math.abs(((BalonVideo) host.field("balonVideo")).x + i("xKandang") - 100) < 60);
		host.tap(((BalonVideo) host.field("balonVideo")).x + i("xKandang") + 16, 120);
		until(() -> ts() == -51);
		// The offer at ts() -51 is accepted at 180, 280. The gold paid must lie between 200 and
		// 700, match moneyGet, and leave the game at ts() 1.
		tapUntil(180, 280, () -> i("duit") != gold);
		int paid = i("duit") - gold;
		assertTrue(paid + " gold", paid >= 200 && paid <= 700);
		assertEquals(paid, i("moneyGet"));
		assertEquals(1, ts());
		// the next balloon comes once the wait the game set has passed
		until(() -> i("timeWanted") > 0);
		// Instead of waiting timeWanted minutes, timeStart is moved back by that many minutes at
		// 60000 ms each; a wait of 3 moves it back 180000 ms, so the next balloon is due at once.
		host.set("timeStart", (Long) host.field("timeStart") - i("timeWanted") * 60000L);
		until(() -> host.field("balonVideo") != null);
	}

	@Test
	public void theBannerShowsInTheCageOnlyAndLoadingAfterAMiniGameShowsTheAdAndGoesBack() throws Exception {
		boot();
		// The banner is read once and polled: INVISIBLE on the menu, VISIBLE in the cage,
		// INVISIBLE in the mini-game, and VISIBLE again after the loading returns to the cage.
		View banner = (View) host.field("bannerAds");
		until(() -> banner.getVisibility() == View.INVISIBLE);
		adopt();
		until(() -> banner.getVisibility() == View.VISIBLE);
		// the balloon gone, so the mini-game menu's PLAY does not also pop it
		until(() -> host.field("balonVideo") == null);
		// 120, 282 opens the mini-game menu at ts() 4, 120, 115 starts state 6, and the tap at
		// 120, 300 dismisses its tutorial.
		tapUntil(120, 282, () -> ts() == 4);
		tapUntil(120, 115, () -> state() == 6);
		until(() -> banner.getVisibility() == View.INVISIBLE);
		host.run(1000);
		host.tap(120, 300);
		host.run(1000);
		// pause, EXIT: the result with LEARN MORE, then OK
		tapUntil(226, 14, () -> (Boolean) host.field("isPaused"));
		// The result screen is ts() 3. Its LEARN MORE at 60, 362 must open exactly one page, and
		// its OK at 180, 362 passes through state -10 before the cage returns.
		tapUntil(120, 270, () -> ts() == 3);
		opened();
		host.tap(60, 362);
		host.run(300);
		assertEquals("[android.intent.action.VIEW http://www.studio.example/guide]", opened().toString());
		tapUntil(180, 362, () -> state() == -10);
		until(() -> state() == 4 && ts() == 1);
		until(() -> banner.getVisibility() == View.VISIBLE);
	}

	@Test
	public void aPhotoOfThePetIsRefusedWhileAngryEditedAndSavedAsJpegAndTheCageTurnsBackToPortrait() throws Exception {
		boot();
		adopt();
		Pet pet = (Pet) host.field("pet");
		// The mood is kept so it can be put back after condition 0 has shown the refusal at ts()
		// -5.
		int mood = pet.condition;
		pet.condition = 0;
		tapUntil(119, 332, () -> ts() == -5);
		// While refused, no chooser is started for a result.
		assertNull(shadowOf(host.activity).getNextStartedActivityForResult());
		tapUntil(120, 355, () -> ts() == 1);
		// Moods 0 and 2 are both replaced by 1 before the photo is tried again, and any other mood
		// is restored.
		pet.condition = mood == 0 || mood == 2 ? 1 : mood;

		// a landscape picture from the chooser
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
		// 500x300 is wider than tall, and loading it turns the screen to landscape, as the wait
		// below checks.
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		tapUntil(119, 332, () -> state() == 10 && ts() == 1);
		ShadowActivity.IntentForResult chooser = shadowOf(host.activity).getNextStartedActivityForResult();
		// The chooser uses request code 100 and wraps an intent for external images. host.result
		// answers with the same code and the picture's path.
		assertEquals(100, chooser.requestCode);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
		host.result(100, true, picture.getPath());
		until(() -> ts() == 2 && !host.portrait);
		PetDisplayPhoto shown = (PetDisplayPhoto) host.field("petDisplay");
		int x = shown.x;
		// A press 5 pixels inside the photo, then a move to 40 left and 15 up of its corner, drags
		// it 45 left and 20 up. The wait checks that it moved more than 20 left.
		host.step("down " + (shown.x + 5) + " " + (shown.y + 5));
		host.step("move " + (shown.x - 40) + " " + (shown.y - 15));
		until(() -> shown.x < x - 20);
		host.step("up 100 100");
		// 380, 220 sets sizePet to 1, 20, 220 turns onBayangan on, and 20, 20 saves, reaching ts()
		// 4.
		tapUntil(380, 220, () -> i("sizePet") == 1);
		tapUntil(20, 220, () -> (Boolean) host.field("onBayangan"));
		tapUntil(20, 20, () -> ts() == 4);
		// The saved file is found by its OPD_REX prefix and .jpg ending, and its width must still
		// be the picture's 500.
		File[] photos = new File((String) host.field("lokasiSave")).listFiles((dir, name) -> name.startsWith("OPD_REX") && name.endsWith(".jpg"));
		assertEquals(1, photos.length);
		Bitmap saved = BitmapFactory.decodeFile(photos[0].getPath());
		assertEquals(500, saved.getWidth());
		// a device's shorter storage path is shown whole
		host.set("lokasiSave", "/sdcard/OwnPetDragonPhoto");
		host.run(300);
		tapUntil(200, 210, () -> state() == 4 && host.portrait);

		// EXIT without saving a landscape photo turns the cage back too
		tapUntil(119, 332, () -> state() == 10 && ts() == 1);
		host.result(100, true, picture.getPath());
		until(() -> ts() == 2 && !host.portrait);
		// 380, 20 opens ts() 3, and 142, 160 leaves without saving. The requested orientation must
		// then be portrait again.
		tapUntil(380, 20, () -> ts() == 3);
		tapUntil(142, 160, () -> state() == 4 && host.portrait);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.activity.getRequestedOrientation());
	}
}
