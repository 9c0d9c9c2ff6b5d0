/*
 * Small static helpers over shared settings and framework services. One maps the configured
 * dimension unit name to a TypedValue unit constant. The other asks the ActivityManager for the
 * frontmost task and compares that task's top activity's package with the app's own package.
 */
package com.welletix.ISIC;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.TypedValue;

import dataUtilities.Constants;

import java.util.List;

public class ApplicationHelper {

	/**
	 * The TypedValue unit that Constants.Dimensionunit names: "px", "dp" (or "dip") or "sp".
	 */
	public static int fontUnit() {
		if (Constants.Dimensionunit.equals("px"))
			return TypedValue.COMPLEX_UNIT_PX;
		if (Constants.Dimensionunit.equals("dp") || Constants.Dimensionunit.equals("dip"))
			return TypedValue.COMPLEX_UNIT_DIP;
		// Any other name, including "sp" itself and any misspelling, falls through to scaled
		// pixels.
		return TypedValue.COMPLEX_UNIT_SP;
	}

	/**
	 * True when the task on top now belongs to another package, as when the user has left the
	 * app; false while one of its own screens is on top or nothing is known.
	 */
	@SuppressWarnings("deprecation")
	public static boolean isApplicationSentToBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the single most recent task is requested, and an empty list gives false rather than
		// a guess.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			return !topActivity.getPackageName().equals(context.getPackageName());
		}
		return false;
	}
}
