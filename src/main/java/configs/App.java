/*
 * Holds process-wide settings in static fields that other code reads directly.
 * Application.onCreate runs before any activity, so dbpath is filled in before the screens start.
 */
package configs;

import android.app.Application;

/**
 * The application: its settings, and the database folder, which is known only once a context
 * exists.
 */
public class App extends Application {

	public static String dbname = "isic.db";
	/**
	 * The folder of dbname, ending in a separator; set in onCreate to the folder the
	 * SQLiteOpenHelper of the same name opens.
	 */
	public static String dbpath = "";
	/**
	 * The web service and the registration address; both point at this machine, where the
	 * service stub of stubs/ listens.
	 */
	public static String ServiceUrl = "http://127.0.0.1:8089/service/";
	public static String analyticsurl = "http://127.0.0.1:8089/register/";
	public static String DeviceId = "android";
	public static String isdebugMode = "false";

	@Override
	public void onCreate() {
		super.onCreate();
		// getParent drops the file name, and the added separator makes dbpath + dbname the full
		// path of the database file.
		dbpath = getDatabasePath(dbname).getParent() + "/";
	}
}
