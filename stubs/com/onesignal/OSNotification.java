// Stand-in for OneSignal's OSNotification (OneSignal 3.x API): a push, with its payload.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
