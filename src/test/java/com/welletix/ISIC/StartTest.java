/*
 * Without the service stub, checks three things about first setup: building SplashActivity leaves
 * a database file at App.dbname, and both splash records start at version 0 with the image names
 * splash1.png and splash2.png. Only the third skip tap starts MainScreen and finishes the splash.
 */
package com.welletix.ISIC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import configs.App;

import entities.SplashHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstLaunchCopiesTheDatabaseAndTheThirdSkipOpensMainScreen() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

		assertTrue(splash.getDatabasePath(App.dbname).exists());
		SplashHeader first = new SplashHeader(splash, 1);
		SplashHeader second = new SplashHeader(splash, 2);
		assertEquals(0.0, first.getVersion(), 0);
		assertEquals("splash1.png", first.getImageName());
		assertEquals(0.0, second.getVersion(), 0);
		assertEquals("splash2.png", second.getImageName());

		Button skip = (Button) splash.findViewById(R.id.skipbtn);
		skip.performClick();
		skip.performClick();
		// After two taps no activity has been started yet.
		assertNull(shadowOf(splash).getNextStartedActivity());
		skip.performClick();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainScreen.class.getName(), next.getComponent().getClassName());
		// The splash finishes itself, so back from MainScreen does not return to it.
		assertTrue(splash.isFinishing());
	}
}
