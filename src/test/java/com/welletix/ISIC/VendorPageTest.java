/*
 * Opens the vendor page for the left ad and checks the offer, opening hours, logo pixels and
 * branch list. A phone number tap asks for confirmation in a dialog and then starts a call intent.
 * The website and Facebook buttons each start a view intent with their link.
 */
package com.welletix.ISIC;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VendorPageTest {

	@Rule
	public final AppRun.Service service = new AppRun.Service();

	@Test
	public void showsTheOfferHoursLogoAndBranchesAndItsButtonsCallAndOpenLinks() throws Exception {
		VendorActivity page = AppRun.tap(AppRun.launchToMainScreen(), R.id.LeftAddbtn, VendorActivity.class);

		assertEquals("Cafe Hamra", text(page, R.id.titletxt));
		assertEquals("30% off all coffee", text(page, R.id.vendordscttxt));
		assertEquals("Daily 7:00-23:00", text(page, R.id.openingHoursOne));
		assertEquals("Fri 7:00-1:00", text(page, R.id.openingHourstwo));
		Bitmap logo = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.vendorImage)).getDrawable()).getBitmap();
		assertEquals(0xFFE0B020, logo.getPixel(10, 10));
		// Texts come in layout order: each branch's region, then its address, then its phone
		// numbers. The two link buttons close the list.
		assertEquals(Arrays.asList("BEIRUT", "Hamra Street", "01 740 700", "01 740 701", "03 740 702",
				"METN", "Sin el Fil roundabout", "01 490 703", "Visit Website", "Like on Facebook"),
				AppRun.texts(page.findViewById(R.id.AddressLinearLayout)));

		AppRun.withText(page, "03 740 702").performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog message repeats the number exactly as shown, spaces kept.
		assertEquals("Call : 03 740 702", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the click's posted work run before the started activity is read.
		AppRun.idle();
		Intent call = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The tel URI keeps the spaces of the displayed number.
		assertEquals("tel:03 740 702", call.getDataString());

		assertEquals("http://www.cafehamra.example", opened(page, "Visit Website"));
		assertEquals("http://facebook.example/cafehamra", opened(page, "Like on Facebook"));
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String opened(Activity screen, String button) {
		// The search is limited to the address layout, where both link buttons sit.
		AppRun.withText(screen.findViewById(R.id.AddressLinearLayout), button).performClick();
		// getNextStartedActivity removes the intent it returns, so each call sees only the
		// activity started by this click.
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view.getDataString();
	}
}
