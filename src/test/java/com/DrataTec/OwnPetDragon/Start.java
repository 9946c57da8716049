package com.DrataTec.OwnPetDragon;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command: runs the game under Robolectric as a device, playing the steps of the script
 * file named by -Dscript and writing its shots into the folder named by -Dshots.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ShadowScreen.class)
public class Start {
	@Test
	public void run() throws Exception {
		Host host = new Host(new File(System.getProperty("shots", "shots")));
		host.start();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script"))))
			host.step(line);
		host.stop();
	}
}
