/*
 * Checks the main screen's two ad slots after a launch against the stub. It covers their texts,
 * their category backgrounds, and downloaded images whose lengths match the stub's files. Each
 * slot must open its vendor. The test then raises the stub's ad version while blanking one ad,
 * relaunches, and checks that the header is fetched only once more.
 */
package com.welletix.ISIC;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenAdsTest {

	@Rule
	public final AppRun.Service service = new AppRun.Service();

	@Test
	public void emptyAdsAreDownloadedShownOnTheirCategoryAndOpenTheirVendor() throws Exception {
		MainScreen main = AppRun.launchToMainScreen();
		assertEquals("30% OFF ALL COFFEE", ((TextView) main.findViewById(R.id.leftaddtxt)).getText().toString());
		assertEquals("22% OFF FLIGHTS", ((TextView) main.findViewById(R.id.rightaddtxt)).getText().toString());
		assertEquals(AppRun.colorOf(main.getResources().getDrawable(R.drawable.fandbback)),
				AppRun.colorOf(main.findViewById(R.id.LeftAddbtn).getBackground()));
		assertEquals(AppRun.colorOf(main.getResources().getDrawable(R.drawable.sandtback)),
				AppRun.colorOf(main.findViewById(R.id.RightAddbtn).getBackground()));
		// The downloaded images are kept in the app's files; their sizes are compared with the
		// files the stub serves.
		assertEquals(new File("stubs/data/logo-gold.png").length(), main.getFileStreamPath("leftad.png").length());
		assertEquals(new File("stubs/data/logo-blue.png").length(), main.getFileStreamPath("rightad.png").length());
		// the forced download leads into one vendor sync, not two
		assertEquals(1, Collections.frequency(service.stub.requests, "getVendorVersion"));

		main.findViewById(R.id.LeftAddbtn).performClick();
		Intent left = shadowOf(main).getNextStartedActivity();
		assertEquals(VendorActivity.class.getName(), left.getComponent().getClassName());
		assertEquals("Cafe Hamra", left.getStringExtra("vendorname"));
		main.findViewById(R.id.RightAddbtn).performClick();
		assertEquals("Sky Travel", shadowOf(main).getNextStartedActivity().getStringExtra("vendorname"));

		// a newer header that still lacks one ad is downloaded once, not again and again
		synchronized (service.stub.data) {
			// The stub serves this data from its own thread, so the edits are made under the
			// data's lock.
			service.stub.data.getAsJsonObject("ads").addProperty("version", 2);
			service.stub.data.getAsJsonObject("ads").getAsJsonObject("right").addProperty("text", "");
		}
		// A second full launch in the same process against the changed stub.
		main = AppRun.launchToMainScreen();
		assertEquals("30% OFF ALL COFFEE", ((TextView) main.findViewById(R.id.leftaddtxt)).getText().toString());
		// Two header requests in all, one per launch, with no extra request for the ad that is
		// still blank.
		assertEquals(2, Collections.frequency(service.stub.requests, "getAdHeader"));
	}
}
