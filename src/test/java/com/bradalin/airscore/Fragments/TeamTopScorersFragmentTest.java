/*
 * Opens TeamActivity for team 11, picks the second season from the calendar dialog, switches to
 * tab 7, and checks the order of the top scorers list under each spinner option. setUp drives the
 * screen through TestHost's sample server and its waitUntil loops, and leaves the tab's root view
 * in scorers. row, shown and choose then read RecyclerView children by position. tearDown cancels
 * the timer left in Constant.timer, so it does not run into the next test.
 */
package com.bradalin.airscore.Fragments;

import static com.bradalin.airscore.TestHost.texts;
import static com.bradalin.airscore.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradalin.airscore.Activities.TeamActivity;
import com.bradalin.airscore.R;
import com.bradalin.airscore.TestHost;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// A team's top scorers tab: goals, assists or cards, ranked by the count as a number.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class TeamTopScorersFragmentTest {

    /**
     * Root view of the top scorers page; it is set only after setUp has seen C. Lindqvist on it.
     */
    private View scorers;

    @Before
    public void setUp() {
        TestHost.start();
        // Northbridge FC in 2023/2024: A. Marsh 11 goals, 4 assists, 2 yellow; C. Lindqvist 9 goals, 10 assists, 10 yellow, 1 red
        TeamActivity team = Robolectric.buildActivity(TeamActivity.class, new Intent().putExtra("teamidcheck", "11")).setup().get();
        ViewPager pager = team.findViewById(R.id.viewpager);
        // The pager has no adapter until the team screen has loaded, so the tabs are not clicked
        // before then.
        waitUntil(() -> pager.getAdapter() != null);
        team.findViewById(R.id.calendar).performClick();
        RecyclerView seasons = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // The season dialog's list fills asynchronously, and its two rows match the two seasons
        // team 11 has in the sample data.
        waitUntil(() -> seasons.getChildCount() == 2);
        // Clicks the second season row, whose scorers the assertions below expect.
        seasons.getChildAt(1).findViewById(R.id.parent).performClick();
        ((TabLayout) team.findViewById(R.id.tabs)).getTabAt(7).view.performClick();
        // Waiting for a name rather than for any view ensures that the chosen season's scorers
        // have been bound, not just that the page exists.
        waitUntil(() -> page(pager) != null && texts(page(pager)).contains("C. Lindqvist"));
        scorers = page(pager);
    }

    @After
    public void tearDown() {
        TestHost.stopTimers();
    }

    private static View page(ViewPager pager) {
        // Returns the view of the fragment the adapter gives for position 7. The view is null
        // until that fragment has been created, and callers check for that.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, 7)).getView();
    }

    private View row(int index) {
        RecyclerView rows = scorers.findViewById(R.id.topscorerrecycler);
        // The index counts laid-out children, not adapter positions, so it only reaches rows that
        // are on screen.
        return rows.getChildAt(index);
    }

    private String shown(int index, int id) {
        return ((TextView) row(index).findViewById(id)).getText().toString();
    }

    private void choose(int option) {
        // Takes a snapshot of row 0 before switching options, so that the wait below can tell when
        // the list has been rebound.
        String first = texts(row(0));
        ((Spinner) scorers.findViewById(R.id.optionselect)).setSelection(option);
        // Row 0 can be null while the list rebuilds. If an option left the same first row, this
        // would time out after 15 seconds.
        waitUntil(() -> row(0) != null && !texts(row(0)).equals(first));
    }

    @Test
    public void eachOptionRanksByTheCountAsANumber() {
        assertEquals("A. Marsh", shown(0, R.id.playername));
        // Under goals the assists id holds the count: Marsh's 11 sits above Lindqvist's 9.
        assertEquals("11", shown(0, R.id.assists));
        assertEquals("9", shown(1, R.id.assists));

        choose(1);
        assertEquals("C. Lindqvist", shown(0, R.id.playername));
        assertEquals("10", shown(0, R.id.assists));
        // Compared as text, "4" would sort above "10" in descending order, so 10 before 4 shows
        // that the comparison is numeric.
        assertEquals("4", shown(1, R.id.assists));

        choose(2);
        assertEquals("C. Lindqvist", shown(0, R.id.playername));
        // Cards split into yellow and red columns; Lindqvist leads with 10 yellow, ahead of
        // Marsh's 2.
        assertEquals("10", shown(0, R.id.yellow));
        assertEquals("1", shown(0, R.id.red));
        assertEquals("A. Marsh", shown(1, R.id.playername));
        assertEquals("2", shown(1, R.id.yellow));
    }
}
