/*
 * Uses a 360x640dp mdpi configuration and native graphics so the saved screenshots are real
 * renderings at a fixed size. Each skip tap that fetches a splash image is followed by
 * AppRun.settle before show, so the picture holds the loaded image. The sort screen is reused as
 * the start point for both the alphabetical list and the categories.
 */
package com.welletix.ISIC;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the service stub with its sample data, launches the app
 * at SplashActivity, taps skip three times into MainScreen, goes on to a vendor page and two of the
 * lists, and for each screen prints what it shows and saves a PNG of it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

	@Rule
	public final AppRun.Service service = new AppRun.Service();

	@Test
	public void start() throws Exception {
		SplashActivity splash = AppRun.launch();
		show(splash, "1-splash");
		View skip = splash.findViewById(R.id.skipbtn);
		skip.performClick();
		AppRun.settle();
		show(splash, "2-splash-image-1");
		skip.performClick();
		AppRun.settle();
		show(splash, "3-splash-image-2");
		// This is the third tap; the first two only changed the splash image, and this one opens
		// MainScreen, as StartTest checks.
		skip.performClick();
		MainScreen main = AppRun.open(splash, MainScreen.class);
		show(main, "4-main-screen");
		show(AppRun.tap(main, R.id.LeftAddbtn, VendorActivity.class), "5-vendor-page");
		SortListBy sort = AppRun.tap(main, R.id.DiscountListbtn, SortListBy.class);
		show(sort, "6-sort-list-by");
		// Both taps start from the same sort screen, so the categories step does not go through
		// the alphabetical list.
		show(AppRun.tap(sort, R.id.Alphabeticalbtn, VendorAlphabeticalList.class), "7-alphabetical-list");
		SortCatgeory categories = AppRun.tap(sort, R.id.Categorybtn, SortCatgeory.class);
		show(categories, "8-categories");
		show(AppRun.tap(categories, R.id.FBBtn, CategoryList.class), "9-category-list");
	}

	private static void show(Activity screen, String name) throws Exception {
		// Prints every text under the window's decor view, then the path returned for the saved
		// PNG.
		System.out.println(screen.getClass().getSimpleName() + " shows " + AppRun.texts(screen.getWindow().getDecorView())
				+ ", saved as " + AppRun.screenshot(screen, name));
	}
}
