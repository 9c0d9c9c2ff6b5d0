package com.welletix.ISIC;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import servicestub.ServiceStub;

/**
 * The start command (see README): starts the service stub with its sample data, launches the app
 * at SplashActivity, taps skip three times into MainScreen, and for each screen prints what it
 * shows and saves a PNG of it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		ServiceStub stub = AppRun.startStub(ServiceStub.sample());
		try {
			SplashActivity splash = AppRun.launch();
			show(splash, "1-splash");
			View skip = splash.findViewById(R.id.skipbtn);
			skip.performClick();
			AppRun.settle();
			show(splash, "2-splash-image-1");
			skip.performClick();
			AppRun.settle();
			show(splash, "3-splash-image-2");
			skip.performClick();
			show(AppRun.open(splash, MainScreen.class), "4-main-screen");
		} finally {
			stub.stop();
		}
	}

	private static void show(Activity screen, String name) throws Exception {
		System.out.println(screen.getClass().getSimpleName() + " shows " + AppRun.texts(screen.getWindow().getDecorView())
				+ ", saved as " + AppRun.screenshot(screen, name));
	}
}
