/*
 * Opens the featured list straight from the main screen and checks that it holds only featured
 * vendors in name order, with a section index, search and opening a vendor.
 */
package com.welletix.ISIC;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.SectionIndexer;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeaturedDiscountsTest {

	@Rule
	public final AppRun.Service service = new AppRun.Service();

	@Test
	public void listsOnlyFeaturedVendorsSearchesAndOpensATappedVendor() throws Exception {
		FeaturedDiscounts screen = AppRun.tap(AppRun.launchToMainScreen(), R.id.FeaturedListbtn, FeaturedDiscounts.class);
		ListView list = (ListView) screen.findViewById(R.id.VendorsList);

		assertEquals(Arrays.asList("Art House | 25%", "Cafe Hamra | 30%", "Rose Salon | 20%", "Sky Travel | 22%"),
				AppRun.rows(list));
		// Section 17 is R, counting A as 0; Rose Salon is row 2 in this four-row list.
		assertEquals(2, ((SectionIndexer) list.getAdapter()).getPositionForSection(17));

		AppRun.search(screen, "hotels");
		assertEquals(Arrays.asList("Sky Travel | 22%"), AppRun.rows(list));
		assertEquals("Sky Travel", AppRun.tapRow(screen, list, 0));
		AppRun.search(screen, "");
		assertEquals(4, list.getAdapter().getCount());
	}
}
