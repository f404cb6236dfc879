/*
 * Opens FixtureCalendarActivity with a "date" extra in yyyy-MM-dd, offset from today, and checks
 * which teams the list shows. It also checks that an unreachable server brings up the no-internet
 * panel. The base URL that TestHost.start returns is restored after each test, because one test
 * points Constant.BASE_URL elsewhere.
 */
package com.bradalin.airscore.Activities;

import static com.bradalin.airscore.TestHost.texts;
import static com.bradalin.airscore.TestHost.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bradalin.airscore.R;
import com.bradalin.airscore.TestHost;
import com.bradalin.airscore.Utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Calendar;

// The fixtures of a date picked on the home screen's calendar.
@RunWith(RobolectricTestRunner.class)
public class FixtureCalendarActivityTest {

    /**
     * Holds the base URL that TestHost.start returns, so tearDown can put it back.
     */
    private String baseUrl;

    @Before
    public void setUp() {
        baseUrl = TestHost.start();
    }

    @After
    public void tearDown() {
        Constant.BASE_URL = baseUrl;
    }

    private FixtureCalendarActivity open(int days) {
        Calendar day = Calendar.getInstance();
        // The offset is in days from now in the default zone, so -1 is yesterday.
        day.add(Calendar.DATE, days);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FixtureCalendarActivity.class)
                .putExtra("date", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
        return Robolectric.buildActivity(FixtureCalendarActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheFixturesOfThePickedDate() {
        View screen = open(-1).getWindow().getDecorView();
        // The list loads asynchronously, and one team from the day's matches is awaited first.
        waitUntil(() -> texts(screen).contains("Eastfield United"));
        assertTrue(texts(screen).contains("Atletico Verano"));
        // A team that plays on another day must not appear.
        assertFalse(texts(screen).contains("Bay City SC"));
    }

    @Test
    public void saysNoInternetWhenTheServerCannotBeReached() throws IOException {
        // Binding port 0 takes a free port. Closing the socket at the end of the block leaves
        // nothing listening there, so connections are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            Constant.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        FixtureCalendarActivity day = open(0);
        View error = day.findViewById(R.id.nodatafound);
        // The error panel appears only after the request fails, so its visibility is awaited.
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertTrue(texts(error).contains(day.getString(R.string.no_internet_title)));
    }
}
