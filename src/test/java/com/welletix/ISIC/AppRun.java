/*
 * Test harness shared by the screen tests. Launches go through the splash screen. After each tap,
 * the activity the tap started is built from its real intent. settle idles the main looper until
 * the latest dialog is gone, which is how tests wait for background service chains. Service is a
 * JUnit rule around the service stub; the other helpers read what a screen shows, so assertions
 * compare what a user sees.
 */
package com.welletix.ISIC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.SearchView;
import android.widget.TextView;

import configs.App;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import servicestub.ServiceStub;

/**
 * Runs the app as a person would: starts it at its launcher, taps through, and waits for the
 * service requests, which show a "Loading" dialog until their chain ends.
 */
final class AppRun {

	/** Runs the service stub with its sample data, at the addresses the app names, around a test. */
	static class Service extends ExternalResource {
		/**
		 * Kept so after can stop it, and so tests can edit its data and count its recorded
		 * requests.
		 */
		ServiceStub stub;

		@Override
		protected void before() throws Throwable {
			// Started at the addresses the app reads from App, so the app's requests reach the
			// stub unchanged.
			stub = ServiceStub.sample().start(App.ServiceUrl, App.analyticsurl);
		}

		@Override
		protected void after() {
			stub.stop();
		}
	}

	/** Idles the main looper until no "Loading" dialog shows, for at most 30 s. */
	static void settle() throws InterruptedException {
		// 1500 rounds with a 20 ms sleep bound the wait to about 30 s; the sleep lets request
		// threads progress between idles.
		for (int i = 0; i < 1500; i++) {
			idle();
			Dialog loading = ShadowDialog.getLatestDialog();
			// Only the latest dialog is checked; null means no dialog was ever shown, so a screen
			// without requests settles at once.
			if (loading == null || !loading.isShowing())
				return;
			Thread.sleep(20);
		}
		fail("the service requests did not finish");
	}

	static SplashActivity launch() throws Exception {
		// setup runs the whole create, start, resume and visible sequence, as a real launch would.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		settle();
		return splash;
	}

	/** Launches the app and taps skip on the splash screen three times, into MainScreen. */
	static ActivityController<MainScreen> runToMainScreen() throws Exception {
		SplashActivity splash = launch();
		View skip = splash.findViewById(R.id.skipbtn);
		// settle after each tap lets any request that the tap triggers finish before the next tap.
		for (int i = 0; i < 3; i++) {
			skip.performClick();
			settle();
		}
		// The controller is returned, not just the activity, so tests can drive pause and resume.
		return start(splash, MainScreen.class);
	}

	static MainScreen launchToMainScreen() throws Exception {
		return runToMainScreen().get();
	}

	/** Builds the screen that from has just started, as the system would, and lets it settle. */
	static <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
		return start(from, screen).get();
	}

	static <T extends Activity> ActivityController<T> start(Activity from, Class<T> screen) throws Exception {
		// The new activity receives the intent that was actually started, so the extras it reads
		// are the ones the tap set.
		ActivityController<T> controller = Robolectric.buildActivity(screen, started(from, screen)).setup();
		settle();
		return controller;
	}

	/** The intent of the screen that from has just started, which must be screen. */
	static Intent started(Activity from, Class<? extends Activity> screen) {
		// getNextStartedActivity consumes the intent, so each start is checked once; a missing
		// start fails with the screen's name.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(screen.getSimpleName() + " was not started", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Taps the view with the given id and opens the screen that the tap starts. */
	static <T extends Activity> T tap(Activity from, int id, Class<T> screen) throws Exception {
		from.findViewById(id).performClick();
		return open(from, screen);
	}

	/** Runs what waits on the main looper: layout passes, posted clicks. */
	static void idle() {
		// Runs everything already queued on the main looper, such as clicks posted by dialog
		// buttons.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The colour that the middle of the drawable shows. */
	static int colorOf(Drawable drawable) {
		// A small bitmap read at its centre pixel avoids edges and rounded corners; comparing two
		// drawables this way compares their colour, not their identity.
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, 8, 8);
		drawable.draw(new Canvas(bitmap));
		return bitmap.getPixel(4, 4);
	}

	/** The texts of the shown text views and buttons under view, in layout order. */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// A hidden view hides its whole subtree, so the recursion stops there.
		if (view.getVisibility() != View.VISIBLE)
			return texts;
		// Empty labels are skipped, so a blank field adds no empty part to a joined row.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts;
	}

	/** Each row of the list as the adapter draws it: the texts it shows, joined by " | ". */
	static List<String> rows(AbsListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(String.join(" | ", texts(list.getAdapter().getView(i, null, list))));
		return rows;
	}

	static TextView withText(Activity screen, String text) {
		return withText(screen.getWindow().getDecorView(), text);
	}

	/** The first view under root that shows text. */
	static TextView withText(View root, String text) {
		// Depth-first with children in order, so the first match in layout order wins; null when
		// none matches.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return (TextView) root;
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Types the query into the screen's search box. */
	static void search(Activity screen, String query) {
		((SearchView) screen.findViewById(R.id.searchEdt)).setQuery(query, false);
		idle();
	}

	/** Taps the row at position and opens the vendor page it starts, returning the vendor's name. */
	static String tapRow(Activity screen, AbsListView list, int position) {
		// Passing the adapter's own row view and id reaches the screen's item click listener as a
		// real tap would.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		// The vendor page's intent carries the vendor's name in the vendorname extra.
		return started(screen, VendorActivity.class).getStringExtra("vendorname");
	}

	static File screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// The decor view must already be laid out, since createBitmap rejects a width or height of
		// zero.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The file is written under target/screens relative to the working directory, and the
		// folder is created first.
		File file = new File("target/screens", name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
