/*
 * Checks DataHelper's notify-again rule on a local database. A new vendor may be notified at once
 * but not again right away. It is not notified 71 hours after the last time, but is again after
 * 73. An unknown vendor never is.
 */
package com.welletix.ISIC;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import dataUtilities.DataHelper;

import entities.SplashHeader;
import entities.Vendor;
import entities.Vendor_Branch;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifyRuleTest {

	private static final long HOUR = 3600 * 1000L;

	@Test
	public void aVendorIsNotifiedAgainOnlyAfterThreeWholeDays() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		new SplashHeader(app, 1);
		DataHelper db = new DataHelper(app);
		Vendor cafe = new Vendor();
		cafe.vendorname = "Cafe Hamra";
		cafe.branches = new ArrayList<Vendor_Branch>();
		// A vendor with an empty branch list is enough for this rule.
		db.InsertVendors(new ArrayList<Vendor>(Collections.singletonList(cafe)));

		// The first check is true and records now, which is why the immediate second check is
		// false.
		assertTrue(db.CanVendorBeNotified("Cafe Hamra"));
		assertFalse(db.CanVendorBeNotified("Cafe Hamra"));
		// 71 hours is under three whole days, 73 is over.
		db.UpdateLastNotificationTime(hoursAgo(71), "Cafe Hamra");
		assertFalse(db.CanVendorBeNotified("Cafe Hamra"));
		db.UpdateLastNotificationTime(hoursAgo(73), "Cafe Hamra");
		assertTrue(db.CanVendorBeNotified("Cafe Hamra"));
		assertFalse(db.CanVendorBeNotified("Cafe Hamra"));
		assertFalse(db.CanVendorBeNotified("Nobody Here"));
	}

	private static String hoursAgo(int hours) {
		// Formatted as UpdateLastNotificationTime receives it; hours is multiplied by a long, so
		// the product cannot overflow an int.
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis() - hours * HOUR));
	}
}
