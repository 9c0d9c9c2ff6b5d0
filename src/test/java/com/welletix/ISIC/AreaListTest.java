/*
 * Opens the Beirut area list through the sort and area menus. It checks the title, the vendors
 * with a branch there in name order, the section index, search by name or tag, and opening a
 * vendor.
 */
package com.welletix.ISIC;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AreaListTest {

	@Rule
	public final AppRun.Service service = new AppRun.Service();

	@Test
	public void listsTheVendorsWithABranchInTheAreaSearchesByNameOrTagAndOpensATappedVendor() throws Exception {
		SortListBy sort = AppRun.tap(AppRun.launchToMainScreen(), R.id.DiscountListbtn, SortListBy.class);
		SortAreaBy areas = AppRun.tap(sort, R.id.Areabtn, SortAreaBy.class);
		AreaListView screen = AppRun.tap(areas, R.id.Beirutbtn, AreaListView.class);
		ListView list = (ListView) screen.findViewById(R.id.VendorsList);

		assertEquals("Beirut", ((TextView) screen.findViewById(R.id.titletxt)).getText().toString());
		// Cafe Hamra's METN branch also serves Beirut
		assertEquals(Arrays.asList("Book Nook | 10%", "Cafe Hamra | 30%", "Gift Box | 8%", "Rose Salon | 20%", "Sky Travel | 22%"),
				AppRun.rows(list));
		// Section 17 is R, counting A as 0; Rose Salon starts it at row 3.
		assertEquals(3, ((SectionIndexer) list.getAdapter()).getPositionForSection(17));

		// "coffee" is not the start of any vendor's name, so this row is found by something other
		// than its name.
		AppRun.search(screen, "coffee");
		assertEquals(Arrays.asList("Cafe Hamra | 30%"), AppRun.rows(list));
		AppRun.search(screen, "gift");
		assertEquals(Arrays.asList("Gift Box | 8%"), AppRun.rows(list));
		// tapRow uses the filtered position: row 0 is Gift Box under this query.
		assertEquals("Gift Box", AppRun.tapRow(screen, list, 0));
		// Clearing the query restores all five rows.
		AppRun.search(screen, "");
		assertEquals(5, list.getAdapter().getCount());
	}
}
