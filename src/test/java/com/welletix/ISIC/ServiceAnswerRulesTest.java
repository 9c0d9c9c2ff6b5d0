/*
 * Feeds SplashHeader, VendorController and AdHeader hand-built service answers. It checks that an
 * answer with a non-empty errorMessage, or with a version equal to the stored one, is refused and
 * stores nothing. The helpers at the end build the service's two-level shape: an outer object
 * whose single key holds the inner result as a serialized JSON string.
 */
package com.welletix.ISIC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import entities.AdHeader;
import entities.SplashHeader;
import entities.VendorController;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceAnswerRulesTest {

	@Test
	public void answersWithAnErrorOrTheStoredVersionChangeNothing() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SplashHeader splash = new SplashHeader(app, 1);

		assertFalse(splash.mustCheckHeader(answer("getSplashVersionResult", "busy", 2)));
		assertFalse(splash.mustCheckHeader(answer("getSplashVersionResult", "", 0)));
		assertTrue(splash.mustCheckHeader(answer("getSplashVersionResult", "", 2)));
		assertEquals(-1, splash.loadnewSplashImage(image("busy", "iVBORw0KGgo=")));
		// An empty error does not save an empty image; both calls give -1.
		assertEquals(-1, splash.loadnewSplashImage(image("", "")));
		// A new SplashHeader still reads version 0 and no splash1.png exists, which shows the
		// refused images left nothing behind.
		assertEquals(0.0, new SplashHeader(app, 1).getVersion(), 0);
		assertFalse(app.getFileStreamPath("splash1.png").exists());

		VendorController vendors = new VendorController(app);
		assertFalse(vendors.mustUpdateVendors(answer("getVendorVersionResult", "busy", 3)));
		assertFalse(vendors.mustUpdateVendors(answer("getVendorVersionResult", "", 0)));
		// An errorMessage of "-1" counts as processed, the value the stub sends for an empty
		// deleted list, while any other message is a failure.
		assertTrue(vendors.didProcessDeletedVendors(deleted("-1")));
		assertFalse(vendors.didProcessDeletedVendors(deleted("busy")));

		AdHeader ads = new AdHeader(app);
		assertFalse(ads.mustUpdateHeader(answer("getAdVersionResult", "busy", 4)));
		JSONObject failedAds = new JSONObject().put("errorMessage", "busy");
		assertFalse(ads.didUpdateHeaders(new JSONObject().put("getAdHeaderResult", failedAds.toString()).toString()));
		// A new AdHeader still has empty left text after the failed update.
		assertEquals("", new AdHeader(app).get_lefttxt());
	}

	/** A version answer, holding its result as a JSON string as the service does. */
	private static String answer(String key, String error, double version) throws Exception {
		JSONObject result = new JSONObject().put("errorMessage", error).put("Version", version);
		// The inner result is put in as a string, not as an object.
		return new JSONObject().put(key, result.toString()).toString();
	}

	private static String image(String error, String base64) throws Exception {
		JSONObject result = new JSONObject().put("errorMessage", error).put("Version", 5).put("splashimg", base64);
		return new JSONObject().put("getSplashHeaderResult", result.toString()).toString();
	}

	private static String deleted(String error) throws Exception {
		JSONObject result = new JSONObject().put("errorMessage", error).put("vendors", new JSONArray().put("Gift Box"));
		return new JSONObject().put("getDeletedVendorsResult", result.toString()).toString();
	}
}
