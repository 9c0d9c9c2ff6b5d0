/*
 * Opens the discount-range list against the sample data and checks its ordering, search by tag,
 * opening a vendor and restoring the full list.
 */
package com.welletix.ISIC;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscountRangeTest {

	@Rule
	public final AppRun.Service service = new AppRun.Service();

	@Test
	public void listsTheHighestDiscountFirstSearchesAndOpensATappedVendor() throws Exception {
		SortListBy sort = AppRun.tap(AppRun.launchToMainScreen(), R.id.DiscountListbtn, SortListBy.class);
		DiscountRange screen = AppRun.tap(sort, R.id.DiscoutnRangebtn, DiscountRange.class);
		ListView list = (ListView) screen.findViewById(R.id.VendorsList);

		// Ordered by discount, highest first; the two 15% vendors keep name order, and the vendor
		// with no percentage comes last.
		assertEquals(Arrays.asList("Cine Star | 40%", "Fit Club | 35%", "Cafe Hamra | 30%", "Art House | 25%",
				"Sky Travel | 22%", "Rose Salon | 20%", "Denim Lab | 18%", "Glam Corner | 15%", "Pizza Roma | 15%",
				"Byte Shop | 12%", "Book Nook | 10%", "Gift Box | 8%", "Quick Print | 5%", "Paper Trail | *"),
				AppRun.rows(list));

		// "movies" is not the start of any name, so the match comes through a tag.
		AppRun.search(screen, "movies");
		assertEquals(Arrays.asList("Cine Star | 40%"), AppRun.rows(list));
		assertEquals("Cine Star", AppRun.tapRow(screen, list, 0));
		AppRun.search(screen, "");
		assertEquals(14, list.getAdapter().getCount());
	}
}
