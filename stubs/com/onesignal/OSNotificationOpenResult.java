// Stand-in for OneSignal's OSNotificationOpenResult (OneSignal 3.x API): the push the user tapped.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
