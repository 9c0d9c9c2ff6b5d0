/*
 * Opens the category list from the culture and education button and checks the expandable list.
 * Every category appears as a header followed by its vendors in name order. The list is scrolled
 * so the chosen category's header is on top, and that header has the right background and a text
 * size. Search and tapping work on the grouped rows.
 */
package com.welletix.ISIC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryListTest {

	@Rule
	public final AppRun.Service service = new AppRun.Service();

	@Test
	public void groupsVendorsUnderColouredCategoriesScrollsToTheChosenOneAndSearches() throws Exception {
		SortListBy sort = AppRun.tap(AppRun.launchToMainScreen(), R.id.DiscountListbtn, SortListBy.class);
		SortCatgeory categories = AppRun.tap(sort, R.id.Categorybtn, SortCatgeory.class);
		CategoryList screen = AppRun.tap(categories, R.id.CEBtn, CategoryList.class);
		ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.CategoryListAdapter);

		// rows flattens the expandable list into one sequence, so 7 headers with 2 vendors each
		// give 21 rows.
		assertEquals(Arrays.asList("BEAUTY & ACCESSORIES", "Glam Corner | 15%", "Rose Salon | 20%",
				"CULTURE & EDUCATION", "Art House | 25%", "Book Nook | 10%",
				"ELECTRONICS & STATIONERY", "Byte Shop | 12%", "Paper Trail | *",
				"FOOD & BEVERAGE", "Cafe Hamra | 30%", "Pizza Roma | 15%",
				"GIFT, RETAIL, & FASHION", "Denim Lab | 18%", "Gift Box | 8%",
				"SERVICES & TRAVEL", "Quick Print | 5%", "Sky Travel | 22%",
				"SPORTS & ENTERTAINMENT", "Cine Star | 40%", "Fit Club | 35%"), AppRun.rows(list));
		// After idling, the first visible row is 3, the header of the category whose button was
		// tapped.
		AppRun.idle();
		assertEquals(3, list.getFirstVisiblePosition());

		View header = list.getAdapter().getView(3, null, list);
		// The rendered centre pixels are compared, so the header must show the candeheader
		// drawable's colour, not just any background.
		assertEquals(AppRun.colorOf(screen.getResources().getDrawable(R.drawable.candeheader)),
				AppRun.colorOf(header.findViewById(R.id.CategoryHeaderLinearLayout).getBackground()));
		// Only checks that some size was applied; the exact value depends on the configured
		// dimension unit.
		assertTrue(((TextView) header.findViewById(R.id.CategoryHeaderLbl)).getTextSize() > 0);

		AppRun.search(screen, "gym");
		assertEquals(Arrays.asList("SPORTS & ENTERTAINMENT", "Fit Club | 35%"), AppRun.rows(list));
		// Row 0 is the header, so the matching vendor is at flat position 1.
		assertEquals("Fit Club", AppRun.tapRow(screen, list, 1));
		AppRun.search(screen, "");
		assertEquals(21, list.getAdapter().getCount());
	}
}
