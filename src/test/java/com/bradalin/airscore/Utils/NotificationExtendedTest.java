/*
 * Checks that the app's push extender shows a push only when it is marked for everyone or when a
 * stored favourite matches its match, league or team id, and only while the saved "notification"
 * setting is "1". Each test first stores favourites through follow, then delivers pushes through
 * push. push runs the service the manifest picks for the extender action and reads back what the
 * shadow NotificationManager holds.
 */
package com.bradalin.airscore.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import io.realm.Realm;

// A push as the push service delivers it to the app's NotificationExtended: shown only for what the user follows.
@RunWith(RobolectricTestRunner.class)
public class NotificationExtendedTest {

    private Context app;

    @Before
    public void setUp() {
        TestHost.start();
        app = RuntimeEnvironment.getApplication();
        // Saved before every test so pushes are shown by default; a test turns them off by saving
        // "0", as the one at 105 does.
        Constant.savevalue(app, "notification", "1"); // as the app's first start leaves it
    }

    // As the app's screens save a subscription (DetailActivity's, LeagueDetailsActivity's, TeamActivity's bell).
    private void follow(String type, String name) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // createObject only works inside a transaction and rejects a primary key that is already
        // stored, so each favourite gets a fresh random key.
        RealmFavourite notification = realm.createObject(RealmFavourite.class, UUID.randomUUID().toString());
        notification.setType(type);
        notification.setName(name);
        notification.setValue("{}");
        realm.commitTransaction();
    }

    // Delivers a push as the push service does (to the app's service for its action) and answers the notifications shown so far.
    private List<Notification> push(String title, String additionalData) {
        Intent intent = new Intent("com.onesignal.NotificationExtender").setPackage(app.getPackageName())
                .putExtra("title", title).putExtra("body", "Goal!").putExtra("additionalData", additionalData);
        // Fails here, before the push is handled, if the manifest stops routing this action to
        // NotificationExtended.
        assertEquals(NotificationExtended.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        // startCommand runs onStartCommand synchronously, so the push has been handled and any
        // notification posted by the time the next line reads them.
        Robolectric.buildService(NotificationExtended.class, intent).create().startCommand(0, 1);
        // Returns every notification posted so far in the test, not only this push's, so the lists
        // grow across calls.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String match(String matchid, String leagueId, String localteam, String visitorteam) {
        // Builds the push data without an "isforall" key, so only the followed ids can make a push
        // show.
        return "{\"matchid\":\"" + matchid + "\",\"league_id\":\"" + leagueId + "\",\"localteam\":\"" + localteam
                + "\",\"visitorteam\":\"" + visitorteam + "\"}";
    }

    @Test
    public void aPushIsShownForAFollowedMatchLeagueOrTeam() {
        follow("matchnotification", "1001");
        follow("notificationleague", "564");
        follow("teamnotification", "31");
        follow("teamnotification", "14");
        // Each of the four pushes matches exactly one favourite: match 1001, league 564, home team
        // 31, then away team 14.
        push("Northbridge FC 2-1 Eastfield United", match("1001", "8", "11", "12"));
        push("Real Solano 1-0 Atletico Verano", match("1003", "564", "21", "22"));
        push("Bay City SC 1-0 Lakeshore FC", match("1004", "779", "31", "32"));
        List<Notification> shown = push("Kingsport Athletic 1-2 Westmoor Rovers", match("1002", "8", "13", "14"));
        List<String> titles = new ArrayList<>();
        for (Notification notification : shown) {
            titles.add(notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Goal!", notification.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(0xFFFF8303, notification.color); // the extender's orange (Android makes it opaque)
        }
        // Four titles, because the returned list is cumulative and all four pushes were shown.
        assertEquals(4, titles.size());
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("Northbridge FC 2-1 Eastfield United",
                "Real Solano 1-0 Atletico Verano", "Bay City SC 1-0 Lakeshore FC", "Kingsport Athletic 1-2 Westmoor Rovers")));
    }

    @Test
    public void aPushForAllIsShownWithoutAnySubscription() {
        push("Transfer window opens", "{\"isforall\":\"true\"}");
        // Size 2 because the first push is still listed: both "true" and "1" make a push go to
        // everyone.
        assertEquals(2, push("New season", "{\"isforall\":\"1\"}").size());
    }

    @Test
    public void aPushNobodyFollowsIsNotShown() {
        follow("matchnotification", "1002");
        follow("notificationleague", "564");
        follow("teamnotification", "31");
        // Nothing here is followed (match 1005, league 8, teams 12 and 13), and "isforall" is
        // "false".
        assertTrue(push("Eastfield United 0-2 Kingsport Athletic", "{\"isforall\":\"false\",\"matchid\":\"1005\",\"league_id\":\"8\",\"localteam\":\"12\",\"visitorteam\":\"13\"}").isEmpty());
    }

    @Test
    public void noPushIsShownWhenNotificationsAreTurnedOff() {
        Constant.savevalue(app, "notification", "0");
        follow("matchnotification", "1001");
        // The setting "0" wins even over a push marked for everyone and a followed match.
        assertTrue(push("Transfer window opens", "{\"isforall\":\"true\",\"matchid\":\"1001\",\"league_id\":\"8\",\"localteam\":\"11\",\"visitorteam\":\"12\"}").isEmpty());
    }

    @Test
    public void aPushFollowedSeveralWaysIsShownOnce() {
        follow("matchnotification", "1001");
        follow("notificationleague", "8");
        follow("teamnotification", "11");
        follow("teamnotification", "12");
        // The match, its league and both teams are followed, yet only one notification is posted.
        assertEquals(1, push("Northbridge FC 2-1 Eastfield United", match("1001", "8", "11", "12")).size());
    }
}
