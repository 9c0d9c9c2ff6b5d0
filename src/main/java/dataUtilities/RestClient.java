/*
 * Runs one HTTP request off the UI thread and hands the response text to the Activity that started
 * it. Callers set isGet, jsonString or GetHeader on the instance before execute; doInBackground
 * then POSTs jsonString to SERVICE_URI or GETs a built URL, storing the body in ServiceResponse
 * and any failure in HasError and ErrorMsg. onPostExecute closes the optional progress dialog and
 * passes ServiceResponse with serviceFlag to the Activity's AsyncTaskListener, so one Activity can
 * tell several requests apart.
 */
package dataUtilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import configs.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class RestClient extends AsyncTask<String, Void, String> {
	protected Context applicationContext;
	public Boolean isGet = false;
	public String GetHeader = "";
	public String SERVICE_URI = App.ServiceUrl;
	private ProgressDialog dialog;
	public String ProcessDialogtext = "";
	public String jsonString = "";
	public boolean HasError;
	public String ErrorMsg;
	String URL = null;
	/**
	 * Stays null when the request or the read fails, and that null is what the listener receives.
	 */
	String ServiceResponse = null;
	boolean ShowDialog = false;
	/**
	 * The flag this task was constructed with, which it reports when it finishes.
	 */
	public String serviceFlag = "";
	private Activity act ;
	private AsyncTaskListener callback;

	public RestClient(Activity ac, String pdTExt, boolean doShowdialog, String ServiceFlag) {
		act = ac;
		// The Activity must implement AsyncTaskListener, or this cast throws ClassCastException at
		// construction.
		callback = (AsyncTaskListener) ac;
		ProcessDialogtext = pdTExt;
		ShowDialog = doShowdialog;
		serviceFlag = ServiceFlag;
	}

	@Override
	protected void onPreExecute() {
		// The last argument makes the dialog indeterminate; it is shown on the UI thread before
		// the request starts.
		if (ShowDialog== true) {
			dialog = ProgressDialog.show(act, null, ProcessDialogtext,
					true);
		}
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			HttpParams httpParameters = new BasicHttpParams();
			// Allows 30 seconds to connect and 150 seconds without data while reading before the
			// request fails.
			int timeoutConnection = 30000;

			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);

			int timeoutSocket = 150000;

			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);

			HttpResponse response = null;

			if (isGet == false) 
			{
				HttpPost httpobj = new HttpPost(SERVICE_URI);

				try {
					// setHeader followed by addHeader sends two Cache-Control headers, no-cache
					// and no-store.
					httpobj.setHeader("Cache-Control", "no-cache");
					httpobj.addHeader("Cache-Control", "no-store");
				} catch (Exception ex) {

				}

				httpobj.setEntity(new StringEntity(jsonString, "UTF-8"));
				try {
					response = httpClient.execute(httpobj);
				} catch (ClientProtocolException e) {
					HasError = true;
					ErrorMsg = "Level : Cp1 " + e.toString();
					e.printStackTrace();
					return null;
				} catch (IOException e) {
					HasError = true;
					ErrorMsg = "Unable To COnnect To Server";
					e.printStackTrace();
					return null;
				}
			} else {
				// GetHeader is appended with no separator, so it must carry any path or query text
				// itself.
				String myHeaderString = SERVICE_URI+GetHeader;
				
				// registration requests carry a full URL in GetHeader
				if(serviceFlag.equals("registerTask"))
				{
					myHeaderString = GetHeader;
				}
				HttpGet httpobj = new HttpGet(myHeaderString);

				try {
					httpobj.setHeader("Cache-Control", "no-cache");
					httpobj.addHeader("Cache-Control", "no-store");
				} catch (Exception ex) {

				}

				try {
					response = httpClient.execute(httpobj);
				} catch (ClientProtocolException e) {
					HasError = true;
					ErrorMsg = "Level : Cp1 " + e.toString();
					e.printStackTrace();
					return null;
				} catch (IOException e) {
					HasError = true;
					ErrorMsg = "Unable To COnnect To Server";
					e.printStackTrace();
					return null;
				}
			}

			// Every failed execute has already returned, so response is set here.
			HttpEntity entity = response.getEntity();

			InputStream is = null;

			try {
				is = entity.getContent();

			} catch (IllegalStateException e) {
				HasError = true;
				ErrorMsg = "Level : Illegal State Exception " + e.toString();
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				HasError = true;
				ErrorMsg = "Level : IO Exception 2" + e.toString();
				e.printStackTrace();
				return null;
			}

			// Both branches read the whole body as text in the platform default charset; a read
			// failure is recorded but still reaches the close and shutdown below.
			if (isGet == false) {
				try {
					ServiceResponse = IOUtils.toString(is);

				} catch (IOException e) {
					HasError = true;
					ErrorMsg = e.toString() + " level :1";

				} catch (Exception ex) {
					HasError = true;
					ErrorMsg = ex.toString() + " level :2";

				}

			} else {

				try {
					ServiceResponse = IOUtils.toString(is);
				} catch (IOException e) {
					HasError = true;
					ErrorMsg = e.toString() + " level :1";

				} catch (Exception ex) {
					HasError = true;
					ErrorMsg = ex.toString() + " level :2";

				}
			}
			IOUtils.closeQuietly(is);
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e) {
			HasError = true;
			ErrorMsg = e.toString() + " level :Main Level";

		}

		// The result is null on every path; callers get ServiceResponse through the listener
		// instead.
		return null;
	}

	/**
	 * Reads the whole stream as UTF-8 in 1024-character chunks and closes it even when reading
	 * fails; a null stream gives an empty string.
	 */
	public static String convertStreamToString(InputStream inputStream)
			throws IOException {

		String ret = "";

		if (inputStream != null) {
			Writer writer = new StringWriter();

			char[] buffer = new char[1024];
			try {
				Reader reader = new BufferedReader(new InputStreamReader(
						inputStream, "UTF-8"), 1024);
				int n;
				while ((n = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, n);
				}
			} finally {
				inputStream.close();
			}
			ret = writer.toString();
		}

		return ret;

	}

	
	@Override
	protected void onPostExecute(String Result) {

		// dialog exists only when ShowDialog was set, so it is checked only then.
		if (ShowDialog== true) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}

		callback.onTaskComplete(ServiceResponse,serviceFlag);
		
	}

 
}
