/*
 * Watches the device position through the network and GPS providers. When a fix falls within 500
 * meters of a stored vendor branch whose vendor passes DataHelper.CanVendorBeNotified, it clears
 * this app's notifications, saves that vendor's name to the default shared preferences and to
 * Constants.Vendorname, and schedules a repeating wake-up broadcast to AlarmReceiver. onStart
 * registers one MyLocationListener with both providers and onDestroy unregisters it. Each fix goes
 * from onLocationChanged into HandleLocationChanged, while isBetterLocation ranks two fixes by
 * age, accuracy and provider.
 */
package com.welletix.ISIC;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import dataUtilities.Constants;
import dataUtilities.DataHelper;

import entities.Vendor_Branch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class LocationService extends Service {
	public static final String BROADCAST_ACTION = "";
	/**
	 * One minute in milliseconds (1000 * 60 * 1 = 60,000); in isBetterLocation a fix more than
	 * this much newer or older than the current best is judged on age alone.
	 */
	private static final int AfterIntervalAccuracy = 1000 * 60 * 1;
	public LocationManager locationManager;
	public MyLocationListener listener;
	public Location previousBestLocation = null;
	Intent intent;
	/**
	 * Passed to requestLocationUpdates as the minimum distance in meters between updates; with the
	 * minimum time below, 1000*60*60*5 = 18,000,000 ms or five hours, it limits how often the
	 * listener runs.
	 */
	private int requestUpdateAftermeters = 1000;
	private int delayBetweenLocationUpdate = 1000*60*60*5;
	int counter = 0;
	
	@Override
	public void onCreate() {
		super.onCreate();
		intent = new Intent(BROADCAST_ACTION);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// One listener serves both providers, so a fix from either reaches HandleLocationChanged.
		// onDestroy removes both registrations with a single call, as does a later start before it
		// registers its own listener.
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		if (listener != null)
			locationManager.removeUpdates(listener);
		listener = new MyLocationListener();
		locationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, delayBetweenLocationUpdate,
				requestUpdateAftermeters, listener);
		locationManager.requestLocationUpdates(
				LocationManager.GPS_PROVIDER, delayBetweenLocationUpdate,
				requestUpdateAftermeters, listener);

	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	/**
	 * Returns true when location should replace currentBestLocation: any fix beats null, a fix
	 * over a minute newer wins and one over a minute older loses; inside that window accuracy
	 * decides, and a newer fix from the same provider is still accepted up to 200 meters less
	 * accurate. For example, a fix 30 s newer with accuracy 50 against 40 gives accuracyDelta 10,
	 * so it wins only when both came from the same provider.
	 */
	protected boolean isBetterLocation(Location location,
			Location currentBestLocation) {
		boolean result = false;
		if (currentBestLocation == null) {
			// A new location is always better than no location
			result = true;
		} else {

			// Check whether the new location fix is newer or older
			long timeDelta = location.getTime() - currentBestLocation.getTime();
			boolean isSignificantlyNewer = timeDelta > AfterIntervalAccuracy;
			boolean isSignificantlyOlder = timeDelta < -AfterIntervalAccuracy;
			boolean isNewer = timeDelta > 0;

			// If it's been more than one minute since the current location,
			// use the new location
			// because the user has likely moved
			if (isSignificantlyNewer) {
				result = true;
				// If the new location is more than one minute older, it must
				// be worse
			} else if (isSignificantlyOlder) {
				result = false;
			} else {
			// Check whether the new location fix is more or less accurate
			int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation
					.getAccuracy());
			// accuracyDelta is the float difference truncated toward zero by the int cast, so
			// accuracies of 40.7 and 40.2 give 0, which counts as neither more nor less accurate.
			boolean isLessAccurate = accuracyDelta > 0;
			boolean isMoreAccurate = accuracyDelta < 0;
			boolean isSignificantlyLessAccurate = accuracyDelta > 200;

			// Check if the old and new location are from the same provider
			boolean isFromSameProvider = isSameProvider(
					location.getProvider(), currentBestLocation.getProvider());

			// Determine location quality using a combination of timeliness and
			// accuracy
			if (isMoreAccurate) {
					result = true;
			} else if (isNewer && !isLessAccurate) {
				result = true;
			} else if (isNewer && !isSignificantlyLessAccurate
					&& isFromSameProvider) {
				result = true;
			}
			}
		}

		return result;
	}

	/**
	 * Two null provider names match and a null never matches a non-null name, and equals is never
	 * called on null.
	 */
	private boolean isSameProvider(String provider1, String provider2) {
		if (provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v("STOP_SERVICE", "DONE");
		locationManager.removeUpdates(listener);
	}
	
	 public static Thread performOnBackgroundThread(final Runnable runnable) {
	        final Thread t = new Thread() {
	            @Override
	            public void run() {
	                runnable.run();
	            }
	        };
	        t.start();
	        return t;
	    }
	

	public class MyLocationListener implements LocationListener {
		/**
		 * Reads every vendor branch from DataHelper on each fix and scans them in list order; the
		 * first branch within 500 meters whose vendor may be notified schedules the alarm and ends
		 * the scan, so later nearby branches are not considered. Any exception, including a failed
		 * database read, is caught at the end and the fix is dropped silently.
		 */
		private void HandleLocationChanged(final Location loc)
		{
			try{
				DataHelper dh = new DataHelper(getApplicationContext());
			ArrayList<Vendor_Branch> branches = dh.getVendorBranches();
			  final int MaxDistanceFromMyPosition = 500;			  
			final Location location = new Location("");
			  for (int i = 0; i < branches.size(); i++) {
			    final Vendor_Branch vb = branches.get(i);
			    // A branch is skipped when either coordinate is exactly 0, even if the other is
			    // set.
			    if (vb.latitude != 0 && vb.longitude != 0)
			    {
			    
			    location.setLatitude(vb.latitude);
			    location.setLongitude(vb.longitude);
			    float meters = loc.distanceTo(location);
			    	
			    if(meters <= MaxDistanceFromMyPosition && meters >= 0){
			    	                     boolean canBeNotified = dh.CanVendorBeNotified(vb.vendorname);
					      		   	
									if (canBeNotified) 
									                    	 {
									   try{
						                     NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);

						                     
						                     // Failures while clearing notifications or saving the
						                     // preference are swallowed by this inner try, so the
						                     // vendor name is still set in Constants and the alarm
						                     // is still scheduled.
						                     notificationManager.cancelAll();
						                     SharedPreferences settings;
											 SharedPreferences.Editor editor;
											 settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
								             editor = settings.edit();
								            
								             editor.putString("notifVendor", vb.vendorname);
								             editor.commit();
						                     
						                   }
						        				catch (Exception e) {
						        				
						        				}
				
				                     Constants.Vendorname = vb.vendorname;
								
								        Calendar cal = Calendar.getInstance();
								        cal.add(Calendar.SECOND, 5);
								        Date notifDate = cal.getTime();
								       
								        	AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

								            Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
								            // A fixed request code of 100 with FLAG_UPDATE_CURRENT
								            // yields the same PendingIntent each time, so a later
								            // match replaces the scheduled alarm rather than
								            // adding a second one.
								            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
								            // RTC_WAKEUP uses wall-clock time and wakes the
								            // device: the first broadcast comes five seconds from
								            // now, then one every 60,000 ms, and nothing here
								            // cancels it.
								            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, notifDate.getTime(), 1000*60, pendingIntent);
								        
								        return;
			    				}
			    }
			    }
			    
			  }
			  
			}
			catch (Exception e) {
			}
		}

		@Override
		public void onLocationChanged(final Location loc) {
			HandleLocationChanged(loc);
		}
		
		

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

	}

}
