// Stand-in for OneSignal's OSNotificationReceivedResult (OneSignal 3.x API): the push handed to
// NotificationExtenderService.onNotificationProcessing.
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
