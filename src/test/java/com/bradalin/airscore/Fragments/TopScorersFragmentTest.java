/*
 * Opens league 8 in LeagueDetailsActivity through LeagueDetailsActivityTest's helpers and checks
 * the top scorers tab under each spinner option. The options cover the goals, assists and card
 * lists, plus single cards for the season's top teams and goalkeeper, each of which opens
 * TeamActivity or PlayerActivity with its id. setUp leaves the tab's view in scorers once D. Reyes
 * shows. Later tests reopen the screen for a season or a server without data and expect the
 * no-data view and a hidden card. choose waits for a name in the list; chooseAndTap waits for the
 * name on the card.
 */
package com.bradalin.airscore.Fragments;

import static com.bradalin.airscore.TestHost.texts;
import static com.bradalin.airscore.TestHost.waitUntil;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bradalin.airscore.Activities.LeagueDetailsActivity;
import com.bradalin.airscore.Activities.LeagueDetailsActivityTest;
import com.bradalin.airscore.Activities.PlayerActivity;
import com.bradalin.airscore.Activities.TeamActivity;
import com.bradalin.airscore.R;
import com.bradalin.airscore.TestHost;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The top scorers tab's spinner: goals, assists and cards lists, and the season's top teams and goalkeeper.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class TopScorersFragmentTest {

    private LeagueDetailsActivity league;
    private View scorers;

    @Before
    public void setUp() {
        TestHost.start();
        league = LeagueDetailsActivityTest.open(LeagueDetailsActivityTest.fromList("8"));
        // The tab is returned once D. Reyes appears, so the default goals list has loaded before
        // any test runs.
        scorers = LeagueDetailsActivityTest.tab(league, LeagueDetailsActivityTest.TOP_SCORERS, "D. Reyes");
    }

    private void choose(int option, String shows) {
        ((Spinner) scorers.findViewById(R.id.optionselect)).setSelection(option);
        // The expected name should appear only in the chosen list; a name also shown under the
        // previous option would pass at once.
        waitUntil(() -> texts(scorers).contains(shows));
    }

    // Chooses one of the season's top teams or players and taps its card.
    private void chooseAndTap(int option, String name) {
        ((Spinner) scorers.findViewById(R.id.optionselect)).setSelection(option);
        // Card options show a single record in the name view, so the wait is on that name, and
        // then the list must be hidden.
        waitUntil(() -> ((TextView) scorers.findViewById(R.id.name)).getText().toString().equals(name));
        assertEquals(View.GONE, scorers.findViewById(R.id.topscorerrecycler).getVisibility());
        scorers.findViewById(R.id.card_details).performClick();
    }

    @Test
    public void assistsAndCardsListTheirOwnScorers() {
        choose(1, "B. Okafor");
        // Everything from the Assists header to the end must be exactly this, so the assists list
        // holds B. Okafor alone.
        assertEquals("Assists\n1\nB. Okafor\nNorthbridge FC\n1\n", texts(scorers).substring(texts(scorers).indexOf("Assists\n1\n")));
        // The second column title is hidden for assists.
        assertEquals(View.GONE, scorers.findViewById(R.id.title2).getVisibility());

        choose(2, "E. Novak");
        View novak = LeagueDetailsActivityTest.row(scorers, R.id.parent, "E. Novak");
        // Under cards, the first title reads the yellow card string and each row splits into
        // yellow and red counts.
        assertEquals(league.getString(R.string.yellocard), ((TextView) scorers.findViewById(R.id.title1)).getText().toString());
        assertEquals("1", ((TextView) novak.findViewById(R.id.yellow)).getText().toString());
        assertEquals("0", ((TextView) novak.findViewById(R.id.red)).getText().toString());
        novak.performClick();
        // Tapping a scorer row opens PlayerActivity with the player id as a plain string extra; E.
        // Novak is 505.
        assertEquals("505", LeagueDetailsActivityTest.next(league, PlayerActivity.class).getStringExtra("player"));
    }

    @Test
    public void theSeasonsTopTeamsAndGoalkeeperOpenTheirScreens() {
        // Option 3 is the team with most goals and option 4 the team that conceded most; each
        // opens TeamActivity by teamidcheck.
        chooseAndTap(3, "Northbridge FC");
        assertEquals("11", LeagueDetailsActivityTest.next(league, TeamActivity.class).getStringExtra("teamidcheck"));

        chooseAndTap(4, "Eastfield United");
        assertEquals("12", LeagueDetailsActivityTest.next(league, TeamActivity.class).getStringExtra("teamidcheck"));

        // Option 7 opens the player's screen; Carl Lindqvist is 503.
        chooseAndTap(7, "Carl Lindqvist");
        assertEquals("503", LeagueDetailsActivityTest.next(league, PlayerActivity.class).getStringExtra("player"));

        choose(0, "F. Adeyemi");
        // Choosing a list option again hides the card.
        assertEquals(View.GONE, scorers.findViewById(R.id.card_details).getVisibility());
    }

    @Test
    public void aSeasonWithoutTopScorersStillShowsTheTopTeamsItHas() {
        LeagueDetailsActivityTest.startApp();
        league = LeagueDetailsActivityTest.open(LeagueDetailsActivityTest.fromList("8"));
        // The second season has no top scorers, but it does have some top team records.
        LeagueDetailsActivityTest.seasonPicker(league).getChildAt(1).findViewById(R.id.parent).performClick();
        ((TabLayout) league.findViewById(R.id.tabs)).getTabAt(LeagueDetailsActivityTest.TOP_SCORERS).view.performClick();
        ViewPager pager = league.findViewById(R.id.viewpager);
        // findViewById is checked for null first, because the page may not exist yet and
        // getVisibility on null would throw.
        waitUntil(() -> LeagueDetailsActivityTest.page(pager, LeagueDetailsActivityTest.TOP_SCORERS).findViewById(R.id.nodatafound) != null
                && LeagueDetailsActivityTest.page(pager, LeagueDetailsActivityTest.TOP_SCORERS).findViewById(R.id.nodatafound).getVisibility() == View.VISIBLE);
        scorers = LeagueDetailsActivityTest.page(pager, LeagueDetailsActivityTest.TOP_SCORERS);
        // The first season's goals list must be gone; the page's text is the failure message.
        assertFalse(texts(scorers), texts(scorers).contains("F. Adeyemi"));

        // the season's records leave out the team that conceded most: no card
        ((Spinner) scorers.findViewById(R.id.optionselect)).setSelection(4);
        // Nothing should appear, so there is no condition to wait on; idling lets the selection's
        // handling run before the card is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, scorers.findViewById(R.id.card_details).getVisibility());
        chooseAndTap(3, "Northbridge FC");
        // The most-goals team is still present in that season's records, so its card opens team
        // 11.
        assertEquals("11", LeagueDetailsActivityTest.next(league, TeamActivity.class).getStringExtra("teamidcheck"));
    }

    @Test
    public void aServerErrorOrASeasonWithoutRecordsShowsNoDataAndNoTopTeam() {
        Intent intent = LeagueDetailsActivityTest.fromList("8");
        // Every request the new screen makes now answers 500.
        TestHost.serverFails();
        league = LeagueDetailsActivityTest.open(intent);
        noDataAndNoTopTeam();

        TestHost.start();
        LeagueDetailsActivityTest.startApp();
        // Back on the sample server, league 564 is opened and its second season, which has no
        // records, is chosen.
        league = LeagueDetailsActivityTest.open(LeagueDetailsActivityTest.fromList("564"));
        LeagueDetailsActivityTest.seasonPicker(league).getChildAt(1).findViewById(R.id.parent).performClick();
        noDataAndNoTopTeam();
    }

    // The tab says it has no data; the team with most goals then shows no card.
    private void noDataAndNoTopTeam() {
        ((TabLayout) league.findViewById(R.id.tabs)).getTabAt(LeagueDetailsActivityTest.TOP_SCORERS).view.performClick();
        ViewPager pager = league.findViewById(R.id.viewpager);
        // The same null-then-visibility guard as above, since the page may not have been created
        // yet.
        waitUntil(() -> LeagueDetailsActivityTest.page(pager, LeagueDetailsActivityTest.TOP_SCORERS).findViewById(R.id.nodatafound) != null
                && LeagueDetailsActivityTest.page(pager, LeagueDetailsActivityTest.TOP_SCORERS).findViewById(R.id.nodatafound).getVisibility() == View.VISIBLE);
        scorers = LeagueDetailsActivityTest.page(pager, LeagueDetailsActivityTest.TOP_SCORERS);
        ((Spinner) scorers.findViewById(R.id.optionselect)).setSelection(3);
        // Idles instead of waiting, because the expected result is that nothing is shown.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, scorers.findViewById(R.id.card_details).getVisibility());
    }
}
