// Stand-in for OneSignal's NotificationExtenderService (OneSignal 3.x API, AndroidX build), as a plain started
// Service. A push is delivered to it as an Intent whose extras carry the payload: "title" and "body" (Strings)
// and "additionalData" (the push's custom data, a JSON object as a String; absent or not JSON gives null, as
// OneSignal gives for a push without data). onStartCommand hands it to onNotificationProcessing on the main
// thread. displayNotification posts title and body, with the extender applied, through the NotificationManager
// (channel "onesignal_default", ids 1, 2, ...) and then tells the registered received handler. If
// onNotificationProcessing returns false nothing is shown here (OneSignal would show it; the app returns true).
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationExtenderService extends Service {

    private static final String CHANNEL = "onesignal_default";
    private static int lastId;
    private OSNotificationReceivedResult current;

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        current = new OSNotificationReceivedResult();
        current.payload = new OSNotificationPayload();
        current.payload.title = intent.getStringExtra("title");
        current.payload.body = intent.getStringExtra("body");
        String data = intent.getStringExtra("additionalData");
        try {
            current.payload.additionalData = data == null ? null : new JSONObject(data);
        } catch (JSONException e) {
            Log.w("NotificationExtender", "additionalData is not a JSON object: " + data);
        }
        onNotificationProcessing(current);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    protected final OSNotificationDisplayedResult displayNotification(OverrideSettings overrideSettings) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(current.payload.title)
                .setContentText(current.payload.body)
                .setAutoCancel(true);
        if (overrideSettings != null && overrideSettings.extender != null) {
            builder.extend(overrideSettings.extender);
        }
        OSNotificationDisplayedResult result = new OSNotificationDisplayedResult();
        result.androidNotificationId = ++lastId;
        manager.notify(result.androidNotificationId, builder.build());
        if (OneSignal.getNotificationReceivedHandler() != null) {
            OSNotification notification = new OSNotification();
            notification.payload = current.payload;
            OneSignal.getNotificationReceivedHandler().notificationReceived(notification);
        }
        return result;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
