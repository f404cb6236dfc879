// Stand-in for OneSignal's OSNotificationDisplayedResult (OneSignal 3.x API): the id of the posted notification.
package com.onesignal;

public class OSNotificationDisplayedResult {
    public int androidNotificationId;
}
