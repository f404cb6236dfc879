/*
 * Intercepts each incoming OneSignal push before it is displayed and decides whether to show it.
 * Nothing is shown unless the saved notification setting is "1". When it is, a payload flagged
 * isforall is shown. Separately, the payload's match, league, home team and visitor team ids are
 * checked against Realm favourites of the matching type, and the first hit shows the notification.
 * Every notification shown goes through the same override settings.
 */
package com.bradalin.airscore.Utils;

import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationDisplayedResult;
import com.onesignal.OSNotificationReceivedResult;
import com.bradalin.airscore.Model.RealmFavourite;

import io.realm.Realm;
import io.realm.RealmResults;

import java.math.BigInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationExtended extends NotificationExtenderService {


    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        // The extender takes effect only when displayNotification is called with these settings,
        // so it changes just the notifications this method chooses to show.
        NotificationExtenderService.OverrideSettings overrideSettings = new NotificationExtenderService.OverrideSettings();
        overrideSettings.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                // Sets the notification accent color to orange.
                return builder.setColor(new BigInteger("FF8303", 16).intValue());
            }
        };
        // Only show notifications when the user has enabled them in the settings.
        if(Constant.getvalue(getApplicationContext(),"notification","0").equalsIgnoreCase("1"))
        {

            String title = receivedResult.payload.title;
            String message = receivedResult.payload.body;
            JSONObject myCustomData = receivedResult.payload.additionalData;
            Log.d("notificationextra", "onNotificationProcessing: "+myCustomData);
            // The Realm opened here is closed at the end of this branch, after all queries have
            // run.
            Realm realm = Realm.getDefaultInstance();
            RealmResults<RealmFavourite> notifications= realm.where(RealmFavourite.class).findAll();
            // Stays empty when the key is missing, so the team query below then looks for a
            // favourite with an empty name instead of throwing.
            String localteam="";
            try {
                localteam = myCustomData.getString("localteam");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String visitorteam="";
            try {
                visitorteam = myCustomData.getString("visitorteam");
            } catch (JSONException e) {
                e.printStackTrace();
            }
try {
    // Accepts "true" or "1" in any case; if the isforall key is missing, the exception is caught
    // and logged, and the favourite checks below run in either case.
    if (myCustomData.getString("isforall").equalsIgnoreCase("true")||myCustomData.getString("isforall").equalsIgnoreCase("1")) {
        displayNotification(overrideSettings);
    }
} catch (JSONException e) {
    e.printStackTrace();
}

            try {
                // matchid and league_id are read here with getString, so if either is missing, the
                // JSONException skips all four checks and this block shows nothing.
                RealmFavourite matchnotification=notifications.where().equalTo("name",myCustomData.getString("matchid")).equalTo("type","matchnotification").findFirst();
                RealmFavourite leaguenotification=notifications.where().equalTo("name",myCustomData.getString("league_id")).equalTo("type","notificationleague").findFirst();
                RealmFavourite localteamnotification=notifications.where().equalTo("name",localteam).equalTo("type","teamnotification").findFirst();
                RealmFavourite awayteamnotification=notifications.where().equalTo("name",visitorteam).equalTo("type","teamnotification").findFirst();
                // The else-if chain shows at most one notification from the favourites, checking
                // the match first, then the league, then the home team, then the visitor team.
                if(matchnotification!=null) {
                    OSNotificationDisplayedResult n = displayNotification(overrideSettings);
                    Log.d("OneSignalExample", "Notification displayed with id: " + n.androidNotificationId);
                }
                else if(leaguenotification!=null) {
                    OSNotificationDisplayedResult n = displayNotification(overrideSettings);
                    Log.d("OneSignalExample", "Notification displayed with id: " + n.androidNotificationId);
                }
                else if(localteamnotification!=null) {
                    OSNotificationDisplayedResult n = displayNotification(overrideSettings);

                    Log.d("OneSignalExample", "Notification displayed with id: " + n.androidNotificationId);
                }
                else if(awayteamnotification!=null) {

                    OSNotificationDisplayedResult n = displayNotification(overrideSettings);

                    Log.d("OneSignalExample", "Notification displayed with id: " + n.androidNotificationId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            realm.close();
        }
        // Returning true tells OneSignal not to display the notification itself, so only the
        // displayNotification calls above make anything visible.
        return true;
    }
}
