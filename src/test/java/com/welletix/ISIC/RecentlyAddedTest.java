/*
 * Opens the recently added list and checks that it puts the newest vendors first with their day. A
 * date in an unexpected form is shown as given. The test also checks search by tag and opening a
 * vendor.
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
public class RecentlyAddedTest {

	@Rule
	public final AppRun.Service service = new AppRun.Service();

	@Test
	public void listsTheNewestVendorsFirstWithTheirDaySearchesAndOpensATappedVendor() throws Exception {
		synchronized (service.stub.data) {
			// a date in another form is shown as it came
			service.stub.data.getAsJsonArray("vendors").get(11).getAsJsonObject().addProperty("DisplayDate", "30/08/2025");
		}
		SortListBy sort = AppRun.tap(AppRun.launchToMainScreen(), R.id.DiscountListbtn, SortListBy.class);
		RecentlyAdded screen = AppRun.tap(sort, R.id.RecentlyAddedbtn, RecentlyAdded.class);
		ListView list = (ListView) screen.findViewById(R.id.VendorsList);

		// Parsed dates show as month and day, newest first; the unparsed date is shown as it came
		// and sorts last.
		assertEquals(Arrays.asList("Cafe Hamra | Mar-10", "Fit Club | Mar-05", "Rose Salon | Mar-02", "Sky Travel | Feb-20",
				"Art House | Feb-14", "Pizza Roma | Feb-01", "Gift Box | Jan-25", "Glam Corner | Jan-11",
				"Cine Star | Dec-24", "Byte Shop | Dec-01", "Book Nook | Nov-20", "Paper Trail | Oct-09",
				"Denim Lab | Sep-15", "Quick Print | 30/08/2025"), AppRun.rows(list));

		// "jeans" is not the start of any name, so Denim Lab is matched by a tag.
		AppRun.search(screen, "jeans");
		assertEquals(Arrays.asList("Denim Lab | Sep-15"), AppRun.rows(list));
		assertEquals("Denim Lab", AppRun.tapRow(screen, list, 0));
		AppRun.search(screen, "");
		assertEquals(14, list.getAdapter().getCount());
	}
}
