/*
 * Builds relative request path strings. The splash and ad paths end with App.DeviceId, the vendor
 * list paths carry no parameters, and getSingleVendor adds an encoded name as a query value.
 */
package com.welletix.ISIC;

import android.net.Uri;

import configs.App;

public class RequestHeaderGenerator {

	public static String GetSplashVersion() {
		return "getSplashVersion/" + App.DeviceId;
	}

	public static String GetSplashHeader() {
		return "getSplashHeader/" + App.DeviceId;

	}

	public static String GetSplashVersion2() {
		return "getSplashVersion2/" + App.DeviceId;
	}

	public static String GetSplashHeader2() {
		return "getSplashHeader2/" + App.DeviceId;

	}

	public static String getAdHeaderVersion() {
		return "getAdHeaderVersion/" + App.DeviceId;
	}

	public static String getAdHeader() {
		return "getAdHeader/" + App.DeviceId;
	}

	public static String getVendorVersion() {
		return "getVendorVersion";
	}

	public static String getdeletedVendors() {
		return "getdeletedVendors";
	}

	public static String getSingleVendor(String Name) {
		// Spaces are sent as "_@"; every other character that a query would misread is encoded
		Name = Name.replace(" ", "_@");
		// The "@" is passed as allowed so the "_@" marker stays unescaped. For example, "Le Cafe"
		// becomes "Le_@Cafe", giving "getVendor/?name=Le_@Cafe", while a character such as "&"
		// would become "%26".
		return "getVendor/?name=" + Uri.encode(Name, "@") + "";
	}

	public static String getAddedVendors() {
		return "getAddedVendors";
	}

	public static String getUpdatedVendors() {
		return "getUpdatedVendors";
	}
	
}
