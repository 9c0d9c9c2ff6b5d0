/*
 * Holds mutable static values shared across the app: display metrics (null until assigned), a
 * vendor name, the unit "sp", and integer size settings.
 */
package dataUtilities;

import android.util.DisplayMetrics;

public class Constants {
	public static DisplayMetrics Displaymetrics= null;
	public static String Vendorname ="";
	public static String Dimensionunit ="sp";
	public static int HsizeDifference=4;
	public static int LsizeDifference=4;
	public static int HxsizeDifference=2;
	public static int MsizeDifference=4;
	
	public static int LargestfontSize=40;
	
	
}
