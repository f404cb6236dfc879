/*
 * Receives OneSignal's callback when a notification arrives and only writes a debug log line;
 * display is unaffected.
 */
package com.bradalin.airscore.Utils;

import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

public class MyNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    private String TAG="NOTIFICATIONRECEIVED";

    @Override
    public void notificationReceived(OSNotification notification) {
Log.d(TAG, "notificationReceived: ");
    }
}
