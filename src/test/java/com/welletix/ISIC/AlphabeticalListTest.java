/*
 * End-to-end test of the alphabetical vendor list against the stub's sample data. Featured vendors
 * come first, drawn with a star and the featured colour, and the rest follow by name. The adapter
 * also serves as a SectionIndexer. Search filters by name or tag, and a tapped row opens its
 * vendor.
 */
package com.welletix.ISIC;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlphabeticalListTest {

	/**
	 * The rule runs the service stub around the test, so the app syncs the sample vendors shown
	 * here.
	 */
	@Rule
	public final AppRun.Service service = new AppRun.Service();

	@Test
	public void listsFeaturedVendorsFirstMarkedThenFiltersByNameOrTagAndOpensATappedVendor() throws Exception {
		SortListBy sort = AppRun.tap(AppRun.launchToMainScreen(), R.id.DiscountListbtn, SortListBy.class);
		VendorAlphabeticalList screen = AppRun.tap(sort, R.id.Alphabeticalbtn, VendorAlphabeticalList.class);
		ListView list = (ListView) screen.findViewById(R.id.VendorsList);

		// The four featured rows lead, then the rest go A to Z; the vendor with no percentage
		// shows an asterisk instead.
		assertEquals(Arrays.asList("Sky Travel | 22%", "Rose Salon | 20%", "Cafe Hamra | 30%", "Art House | 25%",
				"Book Nook | 10%", "Byte Shop | 12%", "Cine Star | 40%", "Denim Lab | 18%", "Fit Club | 35%",
				"Gift Box | 8%", "Glam Corner | 15%", "Paper Trail | *", "Pizza Roma | 15%", "Quick Print | 5%"),
				AppRun.rows(list));
		int featured = screen.getResources().getColor(R.color.FeautredDiscountColor);
		View sky = list.getAdapter().getView(0, null, list);
		assertEquals(View.VISIBLE, sky.findViewById(R.id.startImg).getVisibility());
		assertEquals(featured, ((TextView) sky.findViewById(R.id.VendorNameLabel)).getCurrentTextColor());
		View book = list.getAdapter().getView(4, null, list);
		assertEquals(View.GONE, book.findViewById(R.id.startImg).getVisibility());
		assertEquals(Color.BLACK, ((TextView) book.findViewById(R.id.VendorNameLabel)).getCurrentTextColor());

		SectionIndexer index = (SectionIndexer) list.getAdapter();
		// Section 1 is B, counting A as 0: Book Nook, the first B name, sits at row 4, after the
		// four featured rows.
		assertEquals(4, index.getPositionForSection(1));
		// no vendor starts with E, so E falls back to D
		assertEquals(7, index.getPositionForSection(4));

		// The upper-case query still matches, so the search ignores case.
		AppRun.search(screen, "PIZ");
		assertEquals(Arrays.asList("Pizza Roma | 15%"), AppRun.rows(list));
		AppRun.search(screen, "nails");
		assertEquals(Arrays.asList("Rose Salon | 20%"), AppRun.rows(list));
		AppRun.search(screen, "");
		assertEquals(14, list.getAdapter().getCount());

		// tapRow counts positions in the list as this query has filtered it, and the returned name
		// shows which vendor each row opened.
		AppRun.search(screen, "o");
		assertEquals("Sky Travel", AppRun.tapRow(screen, list, 0));
		assertEquals("Book Nook", AppRun.tapRow(screen, list, 4));
	}
}
