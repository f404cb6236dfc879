/*
 * Follows the launcher's intent into SplashActivity and checks what the splash stores before
 * moving on. It stores an autorefresh setting plus season, team and country rows in Realm. Idling
 * the main looper then lets the splash start MainActivity, which is built from the recorded intent
 * and waited on until today's fixtures show. Finally the whole window is drawn into a bitmap and
 * saved as a PNG.
 */
package com.bradalin.airscore;

import static android.os.Looper.getMainLooper;
import static com.bradalin.airscore.TestHost.texts;
import static com.bradalin.airscore.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bradalin.airscore.Activities.MainActivity;
import com.bradalin.airscore.Activities.SplashActivity;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.Utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import io.realm.Realm;

// The start: the launcher's SplashActivity under Robolectric, past the splash into MainActivity.
// README's start command runs this class and leaves target/airscore-main.png to look at.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stopTimers();
    }

    @Test
    public void launcherGoesPastTheSplashIntoTodaysFixtures() throws IOException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.bradalin.airscore");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Read with a default of "0", so "1" proves the splash wrote the setting.
        assertEquals("1", Constant.getvalue(splash, "autorefresh", "0"));
        Realm realm = Realm.getDefaultInstance();
        // The counts match what the server sends, one row per season, team and country.
        waitUntil(() -> realm.where(RealmFavourite.class).equalTo("type", "seasonsdata").count() == 6
                && realm.where(RealmFavourite.class).equalTo("type", "teamsdata").count() == 8
                && realm.where(RealmFavourite.class).equalTo("type", "countrydata").count() == 3);
        assertEquals("Spain", realm.where(RealmFavourite.class).equalTo("type", "countrydata").equalTo("name", "32").findFirst().getValue());

        // Three seconds of looper time lets the splash's delayed start run; only after that is
        // there a next activity to read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View screen = main.getWindow().getDecorView();
        // Waiting for a fixture's team name makes sure the list has loaded and been laid out, so
        // the window has a size to draw.
        waitUntil(() -> texts(screen).contains("Bay City SC"));

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File("target", "airscore-main.png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect; the target directory
            // must exist or the stream cannot open.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
