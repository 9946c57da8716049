package com.DrataTec.OwnPetDragon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ShadowScreen.class)
public class StartTest {
	@Test
	public void soundPromptLeadsToMainMenu() throws Exception {
		Host host = new Host(new File("target/shots"));
		host.start();
		// frames run while the store's answer waits on the main looper: the service is bound once
		Thread.sleep(500);
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
		host.toMenu();
		host.stop();
	}
}
