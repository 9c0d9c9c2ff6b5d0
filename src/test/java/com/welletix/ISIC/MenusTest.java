/*
 * Checks the menu wiring without the service stub. Each main and sort menu button must start the
 * screen it names. Area and category buttons must also pass their choice in an extra. Only the
 * sort, area and category menus themselves are built; the list screens are checked by their
 * intents.
 */
package com.welletix.ISIC;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	@Test
	public void eachMenuButtonStartsTheScreenItNamesWithItsExtra() throws Exception {
		MainScreen main = AppRun.launchToMainScreen();
		// started consumes each intent, so every click is checked against its own target.
		main.findViewById(R.id.FeaturedListbtn).performClick();
		AppRun.started(main, FeaturedDiscounts.class);
		main.findViewById(R.id.AboutIsicbtn).performClick();
		AppRun.started(main, AboutIsic.class);
		main.findViewById(R.id.ContactIsicbtn).performClick();
		AppRun.started(main, ContactIsic.class);
		SortListBy sort = AppRun.tap(main, R.id.DiscountListbtn, SortListBy.class);

		sort.findViewById(R.id.Alphabeticalbtn).performClick();
		AppRun.started(sort, VendorAlphabeticalList.class);
		sort.findViewById(R.id.DiscoutnRangebtn).performClick();
		AppRun.started(sort, DiscountRange.class);
		sort.findViewById(R.id.RecentlyAddedbtn).performClick();
		AppRun.started(sort, RecentlyAdded.class);
		SortAreaBy areas = AppRun.tap(sort, R.id.Areabtn, SortAreaBy.class);
		// Both menus come from the same sort screen; tap already consumed the area start, so this
		// reads the category start.
		SortCatgeory categories = AppRun.tap(sort, R.id.Categorybtn, SortCatgeory.class);

		int[] areaButtons = { R.id.Beirutbtn, R.id.Bekaabtn, R.id.Northbtn, R.id.Southbtn, R.id.Choufbtn, R.id.Kesrouanbtn, R.id.Metnbtn };
		String[] areaNames = { "Beirut", "Bekaa", "North", "South", "CHOUF", "KESROUAN", "METN" };
		// Extra values are compared exactly, including their case.
		assertExtras(areas, areaButtons, AreaListView.class, "Area", areaNames);
		int[] categoryButtons = { R.id.BABtn, R.id.CEBtn, R.id.ESBtn, R.id.FBBtn, R.id.GRFBtn, R.id.STBtn, R.id.SEBtn };
		// The category extras are the AdIconHelper constants, so this follows whatever values
		// those hold.
		String[] categoryNames = { AdIconHelper.BA, AdIconHelper.CE, AdIconHelper.ES, AdIconHelper.FB, AdIconHelper.GRE,
				AdIconHelper.ST, AdIconHelper.SE };
		assertExtras(categories, categoryButtons, CategoryList.class, "Category", categoryNames);
	}

	private static void assertExtras(Activity menu, int[] buttons, Class<? extends Activity> screen, String extra, String[] values) {
		// buttons and values are paired by index and must be the same length.
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals(values[i], AppRun.started(menu, screen).getStringExtra(extra));
		}
	}
}
