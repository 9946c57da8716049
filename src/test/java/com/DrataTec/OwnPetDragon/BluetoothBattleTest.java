package com.DrataTec.OwnPetDragon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import java.io.File;
import java.io.ObjectInputStream;
import java.util.Collections;
import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

/** The Bluetooth battle between two devices: device 1 is the SERVER, device 2 the CLIENT. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ShadowScreen.class)
public class BluetoothBattleTest {

	/** Taps the device's screen and lets the game run until it shows transisiState t. */
	static void go(Host d, int x, int y, int t) throws Exception {
		d.tap(x, y);
		assertTrue("transisiState " + t, d.until(() -> d.field("transisiState").equals(t), 20000));
	}

	static void adopt(Host d, int eggX, String name) throws Exception {
		assertTrue(d.until(() -> d.field("state").equals(-1), 10000));
		d.tap(180, 240);
		assertTrue(d.until(() -> d.field("state").equals(1) && d.field("transisiState").equals(2), 20000));
		go(d, 63, 240, 3);	// PLAY
		go(d, 120, 164, 7);	// ADOPT
		go(d, eggX, 111, 8);
		go(d, 180, 305, 10);	// ADOPT
		go(d, 120, 217, 110);	// the name box
		assertTrue(d.until(() -> d.find(d.activity.getWindow().getDecorView()) != null, 5000));
		d.type(name);
		assertTrue(d.until(() -> d.field("transisiState").equals(10), 5000));
		go(d, 180, 272, -15);	// FINISH, then the introduction
		go(d, 120, 325, 1);
	}

	/** FIGHT from the cage, ENCOURAGE until the dragon's attack changes, and the arena's welcome. */
	static void arena(Host d) throws Exception {
		go(d, 215, 280, -104);
		for (int i = 0; i < 10 && d.field("efekCondition").equals(0); i++)
			d.tap(120, 327);
		assertTrue(d.until(() -> d.field("transisiState").equals(10), 15000));
		if (d.field("firstBTArena").equals(true))
			d.tap(120, 214);
	}

	static void request(Host server, Host client) throws Exception {
		go(server, 65, 237, -11);	// SERVER
		go(server, 62, 240, -105);	// OK
		server.result(101, true, null);
		server.result(102, true, null);
		assertTrue(server.until(() -> server.field("transisiState").equals(11), 5000));
		go(client, 175, 237, -12);	// CLIENT
		go(client, 62, 240, -105);	// OK
		client.result(103, true, null);
		assertTrue(client.until(() -> client.field("transisiState").equals(13), 10000));
		go(client, 120, 146, 16);	// Device 1
		assertEquals(server.radio, client.field("client.mmDevice"));
		assertTrue(server.until(() -> server.field("transisiState").equals(15), 10000));
	}

	static int exp(Host d) throws Exception {
		return ((Pet) d.field("pet")).exp;
	}

	static int[] savedCounts(Host d) throws Exception {
		try (ObjectInputStream in = new ObjectInputStream(d.activity.openFileInput("OwnPetSaveBB"))) {
			return new int[] {in.readInt(), in.readInt()};
		}
	}

	@Test
	public void aRejectedRequestIsToldThenADuelIsFoughtToItsResultOnBoth() throws Exception {
		Host server = new Host(new File("target/shots"));
		server.start();
		adopt(server, 31, "APIE");
		Host client = server.device2();
		adopt(client, 147, "PETIR");
		arena(server);
		arena(client);
		// exp counts down the points the dragon still needs for its next level
		int[] expBefore = {exp(server), exp(client)};
		// a device paired earlier, out of reach: the search lists only the devices it finds
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice("00:00:00:00:00:09")));

		request(server, client);
		go(server, 178, 240, 10);	// REJECT
		assertTrue(client.until(() -> client.field("transisiState").equals(14), 10000));
		assertEquals("APIE level 0 reject", ((String[]) client.field("error"))[0]);
		go(client, 120, 240, 10);

		request(server, client);
		go(server, 62, 240, -18);	// ACCEPT
		assertTrue(client.until(() -> client.field("transisiState").equals(-17), 10000));
		go(client, 62, 240, 17);	// FIGHT!
		assertTrue(server.until(() -> (int) server.field("nWinB") + (int) server.field("nLoseB") == 1
				&& (int) client.field("nWinB") + (int) client.field("nLoseB") == 1, 120000));
		server.run(500);
		int won = (int) server.field("nWinB");
		assertEquals(won, client.field("nLoseB"));
		assertNotEquals(expBefore[1 - won], exp(won == 1 ? server : client));
		assertEquals(expBefore[won], exp(won == 1 ? client : server));
		assertArrayEquals(new int[] {won, 1 - won}, savedCounts(server));
		assertArrayEquals(new int[] {1 - won, won}, savedCounts(client));

		// the second page of ten devices found: its third entry, left on the second row
		client.controller.pause();
		LinkedList<String[]> found = new LinkedList<String[]>();
		for (int k = 0; k < 10; k++)
			found.add(new String[] {"Device " + k});
		client.set("devices", found);
		client.set("idxPage", 1);
		client.set("xReleased", 70);
		client.set("yReleased", 190);
		assertEquals(0, client.call("touchBattleServer"));
		assertEquals(2, client.field("noServer"));
		client.controller.resume();
		server.stop();
	}

	/** A link that ends or breaks ends the chat's reading; a server that could not listen ends at once. */
	@Test
	public void aLinkThatEndsOrBreaksEndsTheChatAndAFailedListenEndsTheServer() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		for (boolean breaks : new boolean[] {false, true}) {
			ShadowBluetoothDevice.reset();
			BluetoothSocket socket = adapter.getRemoteDevice("00:00:00:00:00:01").createRfcommSocketToServiceRecord(MyBluetooth.MY_UUID);
			BluetoothChat chat = new BluetoothChat(null, socket);
			ReflectionHelpers.setField(chat, "isRunning", true);
			if (breaks)	// every read fails
				socket.getInputStream().close();
			else	// the other side closes: reading ends with -1
				shadowOf(socket).getInputStreamFeeder().close();
			Throwable[] failed = {null};
			Thread reader = new Thread(chat);
			reader.setUncaughtExceptionHandler((t, e) -> failed[0] = e);
			reader.start();
			reader.join(2000);
			assertFalse("reading goes on", reader.isAlive());
			assertNull(failed[0]);
		}
		BluetoothServer server = new BluetoothServer(adapter, null, "APIE", null);
		server.run();
		assertTrue(server.getFinish());
		assertNull(server.getEnemy());
	}
}
