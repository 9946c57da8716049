package com.DrataTec.OwnPetDragon;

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
		host.boot();
		host.stop();
	}
}
