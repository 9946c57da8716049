package com.DrataTec.OwnPetDragon;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ShadowScreen.class)
public class StartTest {
	@Test
	public void soundPromptLeadsToMainMenu() throws Exception {
		Host host = new Host(new File("target/shots"));
		host.start();
		assertTrue(host.until(() -> host.field("state").equals(-1), 5000));
		host.tap(180, 240);
		assertTrue(host.until(() -> host.field("state").equals(1) && host.field("transisiState").equals(2), 15000));
		host.stop();
	}
}
