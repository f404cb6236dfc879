/*
 * Builds a OneSignal open result by hand and passes it to the handler that
 * OneSignal.getNotificationOpenedHandler() returns. A push about one match, marked by isforall
 * "false", makes the handler fetch the match and start SplashActivity with it, and SplashActivity
 * then starts DetailActivity. Pushes for everyone, or without the flag, start nothing, and a
 * failed fetch shows a toast. Started activities are read from the Application's shadow.
 */
package com.bradalin.airscore.Utils;

import static android.os.Looper.getMainLooper;
import static com.bradalin.airscore.TestHost.texts;
import static com.bradalin.airscore.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.bradalin.airscore.Activities.DetailActivity;
import com.bradalin.airscore.Activities.SplashActivity;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.TestHost;
import com.google.gson.Gson;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

// Tapping a push: the push service hands it to the opened handler the Application registered.
@RunWith(RobolectricTestRunner.class)
public class MyNotificationClickedTest {

    private Application app;

    @Before
    public void setUp() {
        TestHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestHost.stopTimers();
    }

    private static void tap(String additionalData) throws JSONException {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.title = "Goal!";
        // Only the title and additionalData are filled in; the rest of the notification keeps its
        // defaults.
        result.notification.payload.additionalData = new JSONObject(additionalData);
        // Calls the handler directly, as a tap would; this throws a NullPointerException if no
        // handler was registered.
        OneSignal.getNotificationOpenedHandler().notificationOpened(result);
    }

    // Runs the main looper a while, long enough for the server to answer a request.
    private static void settle() throws InterruptedException {
        // Twenty rounds give two seconds of looper time and one second of real time, for tests
        // that wait for something not to happen.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void tappingAMatchPushOpensThatMatch() throws JSONException {
        tap("{\"isforall\":\"false\",\"matchid\":\"1003\",\"league_id\":\"564\",\"localteam\":\"21\",\"visitorteam\":\"22\"}");
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, since
        // getNextStartedActivity removes it from the queue.
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(SplashActivity.class.getName(), started[0].getComponent().getClassName());
        // The fetched fixture reaches SplashActivity as JSON; it is match 1003.
        assertEquals("1003", new Gson().fromJson(started[0].getStringExtra("fixture"), Fixture.class).getMatchid());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, started[0]).setup().get();
        // Three seconds of looper time lets the splash run its posted work and start
        // DetailActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent detail = shadowOf(splash).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        View screen = Robolectric.buildActivity(DetailActivity.class, detail).setup().get().getWindow().getDecorView();
        String shown = texts(screen);
        // The detail screen must show both teams and the league of match 1003; the screen's text
        // is the failure message.
        assertEquals(shown, true, shown.contains("Real Solano") && shown.contains("Atletico Verano") && shown.contains("Liga Primera"));
    }

    @Test
    public void tappingAPushForAllOrWithoutItsFlagDoesNothing() throws Exception {
        tap("{\"isforall\":\"true\",\"matchid\":\"1003\"}");
        tap("{\"matchid\":\"1003\"}");
        // Both pushes go in before settling, so a late start from either one is caught.
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tappingAMatchPushWithoutTheServerSaysSomethingWentWrong() throws JSONException {
        // Nothing is expected to listen on loopback port 9, so the match fetch fails.
        Constant.BASE_URL = "http://127.0.0.1:9/";
        tap("{\"isforall\":\"false\",\"matchid\":\"1003\"}");
        // Waits for the toast, since the failure arrives asynchronously.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
        // After the failure no activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
