/*
 * Launches to MainScreen, which fills the local vendor table from the service at vendor version 1.
 * The test then edits the stub's data to delete one vendor, change another and add a third, and
 * raises the vendor version to 2. After a second launch it checks that all three changes reached
 * the local table.
 */
package com.welletix.ISIC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dataUtilities.DataHelper;

import entities.Vendor;
import entities.VendorGetter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VendorSyncTest {

	@Rule
	public final AppRun.Service service = new AppRun.Service();

	@Test
	public void mainScreenFillsTheVendorsThenBringsDeletedUpdatedAndAddedOnes() throws Exception {
		MainScreen main = AppRun.launchToMainScreen();
		VendorGetter vendors = new VendorGetter(main);
		// All 14 sample vendors arrive on the first launch.
		assertEquals(14, vendors.getAlphabetVendors().size());
		assertEquals(1.0, new DataHelper(main).getVendorVersion(), 0);
		Vendor cafe = vendors.getVendor("Cafe Hamra");
		assertEquals("30% off all coffee", cafe.offer);
		assertEquals(2, cafe.branches.size());
		assertEquals("METN", cafe.branches.get(1).branchname);

		synchronized (service.stub.data) {
			JsonArray list = service.stub.data.getAsJsonArray("vendors");
			list.remove(vendor(list, "Quick Print"));
			service.stub.data.getAsJsonArray("deleted").add("Quick Print");
			JsonObject pizza = vendor(list, "Pizza Roma");
			// Version 2 differs from the one the app posts for Pizza Roma, so the stub's updated
			// list includes it.
			pizza.addProperty("Version", 2);
			pizza.addProperty("Discount", 50);
			JsonObject tea = vendor(list, "Book Nook").deepCopy();
			tea.addProperty("vendorname", "Tea Time");
			list.add(tea);
			service.stub.data.addProperty("vendorVersion", 2);
		}
		AppRun.launchToMainScreen();

		assertNull(vendors.getVendor("Quick Print"));
		assertEquals(50.0, vendors.getVendor("Pizza Roma").Discount, 0);
		assertEquals("Bliss Street", vendors.getVendor("Tea Time").branches.get(0).address);
		// The count is unchanged: 14 - 1 deleted + 1 added = 14.
		assertEquals(14, vendors.getAlphabetVendors().size());
		assertEquals(2.0, new DataHelper(main).getVendorVersion(), 0);
	}

	private static JsonObject vendor(JsonArray list, String name) {
		for (JsonElement v : list) {
			if (v.getAsJsonObject().get("vendorname").getAsString().equals(name))
				return v.getAsJsonObject();
		}
		// Fails the test with the name that was not found, rather than returning null.
		throw new AssertionError(name);
	}
}
