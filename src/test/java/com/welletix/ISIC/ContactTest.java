/*
 * Checks the Contact screen reached from the main screen. It covers the header title, a phone
 * button that dials only after confirmation, an email button that starts a SEND intent addressed
 * through EXTRA_EMAIL, and two website buttons that each open their own address.
 */
package com.welletix.ISIC;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

	@Test
	public void phonesAskBeforeDiallingEmailOpensASendIntentAndBothWebsitesOpen() throws Exception {
		ContactIsic contact = AppRun.tap(AppRun.launchToMainScreen(), R.id.ContactIsicbtn, ContactIsic.class);
		// The title is the second shown text inside the header view.
		assertEquals("CONTACT US", AppRun.texts(contact.findViewById(R.id.header)).get(1));

		contact.findViewById(R.id.phonebtn2).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Call : 03000000", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the dialog button's posted click, after which the call intent has been
		// started.
		AppRun.idle();
		assertEquals("tel:03000000", shadowOf(contact).getNextStartedActivity().getDataString());

		contact.findViewById(R.id.emailbtn).performClick();
		Intent mail = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// EXTRA_EMAIL holds an array, so the whole array is compared.
		assertArrayEquals(new String[] { "office@agency.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		contact.findViewById(R.id.websitebtn).performClick();
		assertEquals("http://www.agency.example/", shadowOf(contact).getNextStartedActivity().getDataString());
		contact.findViewById(R.id.websitebtn2).performClick();
		assertEquals("http://www.cardoffice.example", shadowOf(contact).getNextStartedActivity().getDataString());
	}
}
