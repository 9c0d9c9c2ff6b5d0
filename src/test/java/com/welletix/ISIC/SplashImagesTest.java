/*
 * Runs SplashActivity against the service stub. It checks that the first launch registers the
 * device exactly once, even when skip is tapped while the registration task has not run yet. Each
 * later skip tap downloads and stores the next splash image, sets the container's background and
 * records version 1. A relaunch must not register again.
 */
package com.welletix.ISIC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import entities.SplashHeader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashImagesTest {

	@Rule
	public final AppRun.Service service = new AppRun.Service();

	@Test
	public void firstLaunchRegistersOnceAndSkipTapsFetchAndShowBothSplashImages() throws Exception {
		// the first tap comes while the registration is still on its way
		List<Runnable> onTheirWay = new ArrayList<Runnable>();
		// Tasks are collected instead of run, so the first skip tap lands while registration is
		// still pending.
		ShadowPausedAsyncTask.overrideExecutor(onTheirWay::add);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		View skip = splash.findViewById(R.id.skipbtn);
		View container = splash.findViewById(R.id.SkipcontainerLayout);
		skip.performClick();
		// The default executor comes back before the held tasks run, or tasks those runs start
		// would be collected too and never executed.
		ShadowPausedAsyncTask.overrideExecutor(null);
		onTheirWay.forEach(Runnable::run);
		AppRun.settle();
		assertEquals(1, service.stub.registrations.size());
		// The registered GUID is 36 characters of lowercase hex and dashes, as the stub takes it
		// from the last path segment.
		assertTrue(service.stub.registrations.get(0).matches("[0-9a-f-]{36}"));
		assertEquals(1234, splash.getSharedPreferences("MyPreferences", Activity.MODE_PRIVATE).getInt("deviceDidRegister", 0));
		assertTrue(splash.getFileStreamPath("splash1.png").length() > 0);
		assertEquals(0xFF7A1F2B, AppRun.colorOf(container.getBackground()));
		assertEquals(1.0, new SplashHeader(splash, 1).getVersion(), 0);

		skip.performClick();
		AppRun.settle();
		assertTrue(splash.getFileStreamPath("splash2.png").length() > 0);
		assertEquals(0xFF1F6B3A, AppRun.colorOf(container.getBackground()));
		assertEquals(1.0, new SplashHeader(splash, 2).getVersion(), 0);

		// A second launch must leave the registration count at one.
		AppRun.launch();
		assertEquals(1, service.stub.registrations.size());
	}
}
