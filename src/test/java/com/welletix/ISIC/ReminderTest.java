/*
 * Follows the location reminder end to end. When another package's task is on top as the main
 * screen pauses, LocationService starts. A GPS fix near a vendor's branch schedules an alarm, and
 * firing the alarm posts a notification naming the vendor. A later fix near another branch of the
 * same vendor within three days schedules nothing. Tapping the notification opens the vendor's
 * page and clears it.
 */
package com.welletix.ISIC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	@Rule
	public final AppRun.Service service = new AppRun.Service();

	@Test
	public void inTheBackgroundAFixNearABranchRemindsOfItsVendorOnceAndTheReminderOpensIt() throws Exception {
		// The controller is kept so the test can pause and resume the main screen itself.
		ActivityController<MainScreen> main = AppRun.runToMainScreen();
		Context app = main.get().getApplicationContext();

		// moving to another of the app's screens is not going to the background
		showOnTop(app, new ComponentName(app, SortListBy.class));
		main.pause().resume();
		// No service is started while one of the app's own screens is on top.
		assertNull(shadowOf(main.get()).getNextStartedService());

		// A launcher package on top counts as going to the background.
		showOnTop(app, new ComponentName("com.android.launcher", "com.android.launcher.Launcher"));
		main.pause();
		Intent watch = shadowOf(main.get()).getNextStartedService();
		assertEquals(LocationService.class.getName(), watch.getComponent().getClassName());
		// a second start while it runs keeps one listener
		Robolectric.buildService(LocationService.class, watch).create().startCommand(0, 1).startCommand(0, 2);

		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// Two start commands still leave exactly one GPS listener.
		assertEquals(1, shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
		// A fix taken now near one of Cafe Hamra's branches in the sample data.
		Location hamraStreet = fix(33.8970, 35.4820, 0);
		shadowOf(locations).simulateLocation(hamraStreet);
		AppRun.idle();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// getNextScheduledAlarm removes the alarm it returns, so the later null check sees only
		// new alarms.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertNotNull(alarm);

		alarm.operation.send();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification may be posted from another thread, so the loop idles and sleeps for up
		// to about 5 s (250 x 20 ms).
		for (int i = 0; i < 250 && shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
			AppRun.idle();
			Thread.sleep(20);
		}
		Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("You are near Cafe Hamra", shadowOf(reminder).getContentText().toString());

		// the same vendor's other branch, six hours and some kilometres later: within 3 days
		shadowOf(locations).simulateLocation(fix(33.8721, 35.5361, 6 * 3600 * 1000L));
		AppRun.idle();
		// No new alarm: the second fix falls within three days of the first reminder.
		assertNull(alarms.getNextScheduledAlarm());

		// The saved intent is the one a tap on the notification would send.
		Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
		VendorActivity page = Robolectric.buildActivity(VendorActivity.class, tap).setup().get();
		assertEquals("Cafe Hamra", ((TextView) page.findViewById(R.id.titletxt)).getText().toString());
		// Opening the vendor page from the reminder cancels the notification.
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}

	private static void showOnTop(Context app, ComponentName top) {
		// One task whose top activity is top; ApplicationHelper reads only the first task.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = top;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	/** A GPS fix taken later milliseconds from now. */
	private static Location fix(double latitude, double longitude, long later) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		// Both wall time and elapsed realtime are shifted, so the fix is later by either clock.
		fix.setTime(System.currentTimeMillis() + later);
		fix.setElapsedRealtimeNanos((SystemClock.elapsedRealtime() + later) * 1000000L);
		return fix;
	}
}
