/*
 * Robolectric tests that build MainActivity after TestHost.start and stop its timers after each
 * test. They reach each tab's fragment through the ViewPager adapters and the fragments' child
 * managers, and use waitUntil to hold until the expected team names show in texts(). They then
 * drive the search field, the refresh button, the calendar, day swipes and the activity lifecycle
 * through ActivityController. Started activities are checked through the shadow's next started
 * intent, and the shared auto refresh timer is probed with schedule().
 */
package com.bradalin.airscore.Activities;

import static com.bradalin.airscore.TestHost.texts;
import static com.bradalin.airscore.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradalin.airscore.Fragments.LiveMatchFragment;
import com.bradalin.airscore.Fragments.TournamentListFragment;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.R;
import com.bradalin.airscore.TestHost;
import com.bradalin.airscore.Utils.Constant;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Date;
import java.util.TimerTask;

// The home of the app: Home's day tabs, Live, search and refresh, as a user reaches them.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MainActivityTest {

    /**
     * Reassigned by tests that build a second activity or recreate one, so that today() and later
     * lookups read the activity now on screen.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // The host is started before buildActivity, so it is ready when setup() takes the activity
        // through create, start and resume.
        TestHost.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Runs after every test, including those that fail part way.
        TestHost.stopTimers();
    }

    /**
     * Asks the main pager's adapter for page 0 and scans that fragment's children for a
     * TournamentListFragment whose "date" argument is today. It returns that fragment's view,
     * which can be null before the view is created, and throws an AssertionError when no child
     * matches.
     */
    private View today() {
        // Uses the same yyyy-MM-dd form as the fragments' "date" argument, taken in the default
        // time zone, so near midnight it follows the device's clock.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        ViewPager tabs = main.findViewById(R.id.mainpager);
        for (Fragment fragment : ((Fragment) tabs.getAdapter().instantiateItem(tabs, 0)).getChildFragmentManager().getFragments()) {
            if (fragment instanceof TournamentListFragment && date.equals(fragment.getArguments().getString("date"))) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab for today");
    }

    @Test
    public void homeShowsTodaysFixturesGroupedByLeague() {
        waitUntil(() -> texts(today()).contains("Bay City SC"));
        String shown = texts(today());
        assertTrue(shown, shown.contains("Northbridge FC") && shown.contains("Real Solano") && shown.contains("Kingsport Athletic"));
        // The outer list counts league groups, not single matches, so the four teams above make up
        // three rows.
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) today().findViewById(R.id.fixturerecycle)).getAdapter().getItemCount());
    }

    @Test
    public void homeShowsItsFixturesAgainWhenTheUserComesBack() {
        waitUntil(() -> texts(today()).contains("Bay City SC"));
        ViewPager tabs = main.findViewById(R.id.mainpager);
        // Walks out to tab 8 and back to tab 0, idling the main looper one second per step so that
        // pages far from the current one are taken down and built again.
        for (int tab = 1; tab < 9; tab++) {
            tabs.setCurrentItem(tab);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        for (int tab = 7; tab >= 0; tab--) {
            tabs.setCurrentItem(tab);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        tabs.setCurrentItem(0);
        // The day pager is looked up on the activity again, since Home's views are replaced after
        // the walk.
        waitUntil(() -> texts(main.findViewById(R.id.viewpagerDate)).contains("Bay City SC"));
    }

    @Test
    public void tappingAMatchOpensItsDetail() {
        waitUntil(() -> texts(today()).contains("Northbridge FC"));
        // findViewById returns the first mainLayout in the tree, which is the first match row, and
        // its fixture travels as Gson JSON under "fixture".
        today().findViewById(R.id.mainLayout).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        Fixture fixture = new Gson().fromJson(detail.getStringExtra("fixture"), Fixture.class);
        assertEquals("1001", fixture.getMatchid());
    }

    @Test
    public void liveTabShowsOnlyTheLiveMatches() {
        ((ViewPager) main.findViewById(R.id.mainpager)).setCurrentItem(1);
        View live = null;
        // Keeps the last LiveMatchFragment found, unlike live() below, which returns the first.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveMatchFragment) {
                live = fragment.getView();
            }
        }
        // The lambda needs an effectively final variable and live is reassigned in the loop, so
        // its value is copied here.
        View shown = live;
        waitUntil(() -> texts(shown).contains("Real Solano"));
        assertTrue(texts(shown).contains("Kingsport Athletic"));
        assertFalse(texts(shown).contains("Northbridge FC"));
        assertFalse(texts(shown).contains("Bay City SC"));
    }

    @Test
    public void searchKeepsTheMatchesOfTheTeamTyped() {
        waitUntil(() -> texts(today()).contains("Northbridge FC"));
        ((EditText) main.findViewById(R.id.search)).setText("bay city");
        // The filter is applied asynchronously, so the test waits for the non-matching team to
        // leave before checking the one kept.
        waitUntil(() -> !texts(today()).contains("Northbridge FC"));
        assertTrue(texts(today()).contains("Bay City SC"));
    }

    @Test
    public void refreshReloadsTheCurrentTab() {
        waitUntil(() -> texts(today()).contains("Northbridge FC"));
        ((EditText) main.findViewById(R.id.search)).setText("bay city");
        waitUntil(() -> !texts(today()).contains("Northbridge FC"));
        // The rows come back even though the search field still holds its text.
        main.findViewById(R.id.refresh).performClick();
        waitUntil(() -> texts(today()).contains("Northbridge FC"));
    }

    @Test
    public void pickingADateOpensItsFixtures() {
        main.findViewById(R.id.calendar).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at zero, so 0 is January and the extra reads "2026-01-05".
        picker.updateDate(2026, 0, 5);
        // Calls the positive button handler directly, as a tap on it would, without showing the
        // dialog's buttons.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        Intent day = shadowOf(main).getNextStartedActivity();
        assertEquals(FixtureCalendarActivity.class.getName(), day.getComponent().getClassName());
        assertEquals("2026-01-05", day.getStringExtra("date"));
    }

    @Test
    public void swipingPastTheLastDayOpensTheDatePicker() {
        ViewPager days = main.findViewById(R.id.viewpagerDate);
        // Starts the gesture on page 4, the last day page. A drag from x 300 to x 100 within 50 ms
        // moves toward a next page that does not exist.
        days.setCurrentItem(4);
        long now = SystemClock.uptimeMillis();
        days.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0));
        days.onInterceptTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }

    @Test
    public void searchAndRefreshReachTheShownTabAfterRotation() {
        // Uses its own controller so the activity can be recreated, as on rotation.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.mainpager)).setCurrentItem(3); // Teams
        // recreate rebuilds the activity, so main is taken again before the search field and
        // refresh button are used.
        controller.recreate();
        main = controller.get();
        ViewPager pager = main.findViewById(R.id.mainpager);
        // The page 3 fragment comes back without a view until the rebuilt pager creates it.
        waitUntil(() -> ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView() != null);
        RecyclerView teams = ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView().findViewById(R.id.fixturerecycle);
        // All 8 rows at first, 2 left after the "fc" filter, and all 8 again after refresh. This
        // proves the new activity's search and refresh act on the restored tab.
        waitUntil(() -> teams.getChildCount() == 8);
        ((EditText) main.findViewById(R.id.search)).setText("fc");
        waitUntil(() -> teams.getChildCount() == 2);
        main.findViewById(R.id.refresh).performClick();
        waitUntil(() -> teams.getChildCount() == 8);
    }

    // A search and its clearing show the leagues' rows again: each league's list keeps a single divider between rows.
    @Test
    public void leagueListsKeepOneDividerAfterASearch() {
        waitUntil(() -> texts(today()).contains("Northbridge FC"));
        EditText search = main.findViewById(R.id.search);
        search.setText("bay city");
        waitUntil(() -> !texts(today()).contains("Northbridge FC"));
        search.setText("");
        waitUntil(() -> texts(today()).contains("Northbridge FC"));
        RecyclerView leagues = today().findViewById(R.id.fixturerecycle);
        for (int i = 0; i < leagues.getChildCount(); i++) {
            // Each outer row holds a league's inner list. A count above 1 would mean a divider was
            // added again when the rows were rebound.
            assertEquals(1, ((RecyclerView) leagues.getChildAt(i).findViewById(R.id.innerrecycler)).getItemDecorationCount());
        }
    }

    private View live(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveMatchFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no live tab");
    }

    @Test
    public void aRefreshThatFailsLeavesNoNoDataBlockOnceTheNextRefreshLoads() {
        ViewPager tabs = main.findViewById(R.id.mainpager);
        // Runs the same failing-then-passing refresh on Home (tab 0) and Live (tab 1), with a team
        // each tab is known to show.
        for (int tab = 0; tab < 2; tab++) {
            tabs.setCurrentItem(tab);
            View shown = tab == 0 ? today() : live(main);
            String team = tab == 0 ? "Bay City SC" : "Real Solano";
            waitUntil(() -> texts(shown).contains(team));
            // With the server failing, the refresh must show the no-data block. TestHost.start
            // then restores the data before the second refresh.
            TestHost.serverFails();
            main.findViewById(R.id.refresh).performClick();
            waitUntil(() -> shown.findViewById(R.id.nodatafound).getVisibility() == View.VISIBLE);
            TestHost.start();
            main.findViewById(R.id.refresh).performClick();
            // Both the progress bar and the no-data block must be gone, not just the team shown
            // again.
            waitUntil(() -> shown.findViewById(R.id.progressbar).getVisibility() == View.GONE && shown.findViewById(R.id.nodatafound).getVisibility() == View.GONE);
            assertTrue(texts(shown).contains(team));
        }
    }

    /**
     * Schedules an empty task 60 s ahead on the shared Constant.timer. java.util.Timer.schedule
     * throws IllegalStateException once the timer is cancelled, so this probe shows whether the
     * timer is live.
     */
    private static void schedule() {
        Constant.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60000);
    }

    @Test
    public void autoRefreshStopsWhileTheAppIsAwayAndStartsAgainOnReturn() {
        waitUntil(() -> texts(today()).contains("Bay City SC") && texts(live(main)).contains("Real Solano"));
        // Stored before a second activity is built, so that activity is set up with auto refresh
        // already on.
        Constant.savevalue(main, "autorefresh", "1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        waitUntil(() -> texts(today()).contains("Bay City SC") && texts(live(main)).contains("Real Solano"));
        // on the Leagues tab, Home taken down and Live beside it; Live's auto refresh runs from its return
        ((ViewPager) main.findViewById(R.id.mainpager)).setCurrentItem(2, false);
        // After a pause and resume the timer accepts tasks, after a pause alone it is cancelled,
        // and after the next resume a live timer is in place again.
        controller.pause().resume();
        schedule();
        controller.pause();
        assertThrows(IllegalStateException.class, MainActivityTest::schedule);
        controller.resume();
        schedule();
    }

    @Test
    public void theDayPickedIsShownAgainWhenTheUserComesBack() {
        ViewPager tabs = main.findViewById(R.id.mainpager);
        ((ViewPager) main.findViewById(R.id.viewpagerDate)).setCurrentItem(3);
        // away to the Teams tab, far enough that Home is taken down, and back
        tabs.setCurrentItem(3, false);
        // Both moves skip the animation, so Home's page is taken down and rebuilt with no time in
        // between.
        tabs.setCurrentItem(0, false);
        ViewPager days = main.findViewById(R.id.viewpagerDate);
        assertEquals(3, days.getCurrentItem());
        Fragment tomorrow = (Fragment) days.getAdapter().instantiateItem(days, 3);
        // The restored page 3 is tomorrow, in the ISO yyyy-MM-dd form LocalDate.toString gives.
        assertEquals(LocalDate.now().plusDays(1).toString(), tomorrow.getArguments().getString("date"));
        waitUntil(() -> tomorrow.getView() != null && texts(tomorrow.getView()).contains("Eastfield United"));
    }
}
