/*
 * Runs once when the process starts: it sets up Realm, then registers with OneSignal the handlers
 * for opened and received pushes.
 */
package com.bradalin.airscore;

import android.app.Application;

import com.bradalin.airscore.Utils.MyNotificationClicked;
import com.bradalin.airscore.Utils.MyNotificationReceivedHandler;
import com.onesignal.OneSignal;

import io.realm.Realm;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes before any other work, because Realm must be initialised before any instance is
        // opened.
        Realm.init(this);
        OneSignal.startInit(this).setNotificationOpenedHandler(new MyNotificationClicked(getApplicationContext())).setNotificationReceivedHandler(new MyNotificationReceivedHandler()).init();
    }
}
