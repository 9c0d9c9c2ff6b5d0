/*
 * Opens the About screen from the main screen and checks its three outgoing actions: each phone
 * button asks before dialling, and the website button opens the site at once.
 */
package com.welletix.ISIC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void phoneButtonsAskBeforeDiallingAndTheWebsiteButtonOpensTheSite() throws Exception {
		AboutIsic about = AppRun.tap(AppRun.launchToMainScreen(), R.id.AboutIsicbtn, AboutIsic.class);

		// The first phone button only shows a confirmation dialog; the call intent is started
		// after the positive button, and only once the looper has idled.
		about.findViewById(R.id.phonebtn1).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Call : 01000000", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppRun.idle();
		Intent call = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:01000000", call.getDataString());

		about.findViewById(R.id.phonebtn2).performClick();
		ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Call : 03000000", shadowOf(ask).getMessage().toString());
		// The negative button must start nothing, so the started-activity queue stays empty.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppRun.idle();
		assertNull(shadowOf(about).getNextStartedActivity());

		// The website button starts its VIEW intent directly, with no dialog in between.
		about.findViewById(R.id.websitebtn).performClick();
		Intent site = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.studentcard.example", site.getDataString());
	}
}
