/*
 * Checks the path for a vendor page whose vendor is missing from the local table. A vendor the
 * service knows is fetched, stored and shown. A vendor the service lacks produces an internet
 * toast and the page finishes.
 */
package com.welletix.ISIC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import entities.VendorGetter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VendorFetchTest {

	@Rule
	public final AppRun.Service service = new AppRun.Service();

	@Test
	public void aVendorMissingLocallyIsFetchedStoredAndShownAndAnUnknownOneClosesTheScreen() throws Exception {
		// The stub answers on its own thread while holding this same lock, so the edits cannot
		// interleave with a request.
		synchronized (service.stub.data) {
			// the bundled database's vendor version, so that no sync runs and the vendor table stays empty
			service.stub.data.addProperty("vendorVersion", 0);
			// The stub finds no vendor by this name and replies with an empty list and
			// errorMessage "-1".
			service.stub.data.getAsJsonObject("ads").getAsJsonObject("right").addProperty("vendor", "Nobody Here");
		}
		MainScreen main = AppRun.launchToMainScreen();
		VendorGetter vendors = new VendorGetter(main);
		assertNull(vendors.getVendor("Cafe Hamra"));

		VendorActivity page = AppRun.tap(main, R.id.LeftAddbtn, VendorActivity.class);
		assertEquals("Cafe Hamra", ((TextView) page.findViewById(R.id.titletxt)).getText().toString());
		assertEquals("30% off all coffee", ((TextView) page.findViewById(R.id.vendordscttxt)).getText().toString());
		assertNotNull(vendors.getVendor("Cafe Hamra"));
		assertFalse(page.isFinishing());

		VendorActivity unknown = AppRun.tap(main, R.id.RightAddbtn, VendorActivity.class);
		assertEquals("please make sure you are connected to the internet", ShadowToast.getTextOfLatestToast());
		assertTrue(unknown.isFinishing());
	}
}
