// Stand-in for OneSignal's OSNotificationPayload (OneSignal 3.x API): the push's title, body and custom data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String title;
    public String body;
    public JSONObject additionalData;
}
