/*
 * On each broadcast, posts a notification naming the vendor held in the shared static
 * Constants.Vendorname. The notification is built on a new thread so that onReceive returns at
 * once.
 */
package com.welletix.ISIC;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import dataUtilities.Constants;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    sendNotification(context);
                }
            };
            Thread thread = new Thread(runnable);
            thread.start();
        } catch (Exception ex) {
        }
    }

    private void sendNotification(Context context) {
        try {
            // Nothing is posted while no vendor name is set. Id 1 is reused, so each new
            // notification replaces the previous one. Tapping it opens VendorActivity.
            if (!TextUtils.isEmpty(Constants.Vendorname)) {
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = new Notification(R.drawable.ic_launcher, "ISIC", System.currentTimeMillis());
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, com.welletix.ISIC.VendorActivity.class), 0);
                notification.setLatestEventInfo(context, "ISIC", "You are near " + Constants.Vendorname, contentIntent);
                mNotificationManager.notify(1, notification);
            }
        } catch (Exception ex) {
        }
    }
}
