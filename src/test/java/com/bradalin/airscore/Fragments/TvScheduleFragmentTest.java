/*
 * Opens MainActivity at main pager page 6 and checks the TV tab, whose own date pager holds one
 * fragment per day, counted from today. day selects an offset, checks that the fragment's date
 * argument is today plus that many days, waits for its progress bar to go, and returns its view.
 * The tests read that view through the fixture list, the no-data view and the row text ids.
 * Tapping a match shows a dialog and starts DetailActivity with the fixture as JSON, after which
 * the dialog is no longer showing.
 */
package com.bradalin.airscore.Fragments;

import static com.bradalin.airscore.TestHost.texts;
import static com.bradalin.airscore.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradalin.airscore.Activities.DetailActivity;
import com.bradalin.airscore.Activities.MainActivity;
import com.bradalin.airscore.Adapters.MainPagerAdapter;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.R;
import com.bradalin.airscore.TestHost;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

// The TV tab of MainActivity: a tab per day with that day's televised matches from gettvschedule; a match opens its detail.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class TvScheduleFragmentTest {

    private MainActivity main;
    private Fragment tv;

    @Before
    public void setUp() {
        TestHost.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.mainpager);
        pager.setCurrentItem(6);
        tv = ((MainPagerAdapter) pager.getAdapter()).getItem(6);
        // The tab's view must exist before day() can reach its date pager.
        waitUntil(() -> tv.getView() != null);
    }

    @After
    public void tearDown() {
        TestHost.stopTimers();
    }

    // The tab of today plus days, once its answer has come: in the TV tab's own day pager.
    private View day(int days) {
        ViewPager dates = tv.getView().findViewById(R.id.viewpagerDate);
        dates.setCurrentItem(days);
        // The day pager's adapter is also a MainPagerAdapter, so getItem gives the fragment at
        // that offset.
        Fragment day = ((MainPagerAdapter) dates.getAdapter()).getItem(days);
        // LocalDate.toString gives the yyyy-MM-dd form, so the date argument must be in that form
        // too.
        assertEquals(LocalDate.now().plusDays(days).toString(), day.getArguments().getString("date"));
        // A hidden progress bar marks the day's request as answered, whether or not it found
        // matches.
        waitUntil(() -> day.getView() != null && day.getView().findViewById(R.id.progressbar).getVisibility() == View.GONE);
        // The day's view sits directly in the date pager, which confirms it belongs to that pager
        // and not to the main one.
        assertSame(dates, day.getView().getParent());
        return day.getView();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void todayShowsItsTelevisedMatchesAndAMatchOpensItsDetail() {
        RecyclerView list = day(0).findViewById(R.id.fixturerecycle);
        // Today has three televised matches in the sample data; each row is checked by its
        // position.
        waitUntil(() -> list.getChildCount() == 3);
        View first = list.getChildAt(0), live = list.getChildAt(1);
        assertEquals("Northbridge FC", text(first, R.id.hometeam));
        assertEquals("Eastfield United", text(first, R.id.awayteam));
        assertEquals("Sport One", text(first, R.id.chanels));
        assertEquals("Kingsport Athletic", text(live, R.id.hometeam));
        assertEquals("Live", text(live, R.id.islive));
        // The Live label is hidden on a match that is not live.
        assertEquals(View.GONE, first.findViewById(R.id.islive).getVisibility());
        assertEquals("Bay City SC", text(list.getChildAt(2), R.id.hometeam));
        assertTrue(!texts(list).contains("Real Solano"));

        first.findViewById(R.id.parent).performClick();
        // The click shows a dialog at once, before DetailActivity is started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // peek leaves the intent queued for getNextStartedActivity below.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The fixture goes to DetailActivity as JSON in the fixture extra; the first match is
        // 1001.
        assertEquals("1001", new Gson().fromJson(detail.getStringExtra("fixture"), Fixture.class).getMatchid());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eachDayShowsItsOwnMatchesAndADayWithoutAnyShowsNoMatchFound() {
        RecyclerView tomorrow = day(1).findViewById(R.id.fixturerecycle);
        // Tomorrow holds one match, the reverse of today's first, with Eastfield United at home.
        waitUntil(() -> tomorrow.getChildCount() == 1);
        assertEquals("Eastfield United", text(tomorrow.getChildAt(0), R.id.hometeam));
        assertEquals("Northbridge FC", text(tomorrow.getChildAt(0), R.id.awayteam));

        // day() still waits for the progress bar, so the empty day is checked after its answer
        // arrives, not before.
        View none = day(2);
        assertEquals(View.VISIBLE, none.findViewById(R.id.nodatafound).getVisibility());
        assertEquals("No matches found", text(none, R.id.errortitle));
    }
}
