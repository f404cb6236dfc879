/*
 * Drives TeamActivity through Robolectric and shared helpers that other screen tests also call.
 * open builds the screen and waits for its pager adapter. tab taps a tab and waits for the page's
 * text, and pickSeason chooses an entry in the season dialog; the tab helper cannot run before
 * open has returned. Each test then checks one area: the info, fixtures, table, season, squad and
 * coach pages, favourites and notifications kept in Realm, an unknown id, a rotation that rebuilds
 * the pages, and failed or unreachable servers.
 */
package com.bradalin.airscore.Activities;

import static com.bradalin.airscore.TestHost.texts;
import static com.bradalin.airscore.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.LocalTeamData;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.R;
import com.bradalin.airscore.TestHost;
import com.bradalin.airscore.Utils.Constant;
import com.google.android.material.tabs.TabLayout;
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
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import io.realm.Realm;

// A team's screen, opened by id (a favourite, a notification) or with the team as JSON (a match, a player's career):
// its tabs for the team's latest season, the season picker, favourite and notifications.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class TeamActivityTest {

    /**
     * Pager positions of the tabs the tests tap; position 7 has no name here but the rotation test
     * walks it.
     */
    private static final int INFO = 0, FIXTURES = 1, TABLE = 2, STATS = 3, PLAYER_STATS = 4, TRANSFERS = 5, COACH = 6, SQUAD = 8;

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stopTimers();
    }

    static TeamActivity open(Intent intent) {
        TeamActivity team = Robolectric.buildActivity(TeamActivity.class, intent).setup().get();
        // The adapter is not set right after setup, and page would throw on a null adapter, so
        // every caller waits here first.
        waitUntil(() -> ((ViewPager) team.findViewById(R.id.viewpager)).getAdapter() != null);
        return team;
    }

    static TeamActivity openById(String id) {
        // The by-id way in; the other way passes the team as JSON under "team", as the info test
        // does with the intent a tap produced.
        return open(new Intent().putExtra("teamidcheck", id));
    }

    // Taps the tab and returns its page once the server's answer shows in it.
    static View tab(Activity team, int index, String shows) {
        ((TabLayout) team.findViewById(R.id.tabs)).getTabAt(index).view.performClick();
        // The wait needs both parts: the fragment builds its view after the tab is selected, and
        // the data arrives later still. Passing "" waits only for the page, since every string
        // contains "".
        ViewPager pager = team.findViewById(R.id.viewpager);
        waitUntil(() -> page(pager, index) != null && texts(page(pager, index)).contains(shows));
        return page(pager, index);
    }

    static View page(ViewPager pager, int index) {
        // getView stays null until the fragment has created its view, which is why every caller
        // loops on it.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    // Opens the season picker and taps the season shown with that name.
    static void pickSeason(Activity team, String name) {
        // The calendar button opens the season dialog; its list fills only after the seasons load,
        // hence the wait below.
        team.findViewById(R.id.calendar).performClick();
        RecyclerView seasons = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        waitUntil(() -> seasons.getChildCount() > 0);
        // Only rows already laid out are children of the RecyclerView, and the first whose text
        // contains the name wins. For example, "2023/2024" matches "2023/2024 (Premier Division)".
        for (int i = 0; i < seasons.getChildCount(); i++) {
            if (texts(seasons.getChildAt(i)).contains(name)) {
                seasons.getChildAt(i).findViewById(R.id.parent).performClick();
                return;
            }
        }
        throw new AssertionError("no season " + name + " in " + texts(seasons));
    }

    // The text of the standings row (item_standings_inner) of that team.
    private static String row(View view, String team) {
        // A depth-first search for the first mainll view whose text names the team. That returns
        // the row text, so the score columns of that row can be checked.
        if (view.getId() == R.id.mainll && texts(view).contains(team)) {
            return texts(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = row(((ViewGroup) view).getChildAt(i), team);
                if (!found.isEmpty()) {
                    return found;
                }
            }
        }
        // An empty string means not found here, and the loop above moves on to the next child.
        return "";
    }

    private static RealmFavourite favourite(String id, String type) {
        // Realm keeps favourites as rows keyed by the id in name and by type; the tests read
        // "team" and "teamnotification". The result is null when no row exists.
        return Realm.getDefaultInstance().where(RealmFavourite.class).equalTo("name", id).equalTo("type", type).findFirst();
    }

    @Test
    public void infoTabShowsTheClubAndOpensItsMatchesAndTheirTeams() {
        TeamActivity team = openById("11");
        assertEquals("Northbridge FC", ((TextView) team.findViewById(R.id.title)).getText().toString());
        View info = tab(team, INFO, "P. Langley");
        String shown = texts(info);
        assertTrue(shown, shown.contains("1886") && shown.contains("Bridge Park") && shown.contains("2 - 1"));

        info.findViewById(R.id.pmatchll).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // right after the click.
        assertEquals("1001", new Gson().fromJson(shadowOf(team).getNextStartedActivity().getStringExtra("fixture"), Fixture.class).getMatchid());
        info.findViewById(R.id.nmatchll).performClick();
        Intent next = shadowOf(team).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1007", new Gson().fromJson(next.getStringExtra("fixture"), Fixture.class).getMatchid());

        info.findViewById(R.id.phomeTeam).performClick();
        // The previous match's home team is team 11 itself, sent as JSON under "team".
        assertEquals(11, new Gson().fromJson(shadowOf(team).getNextStartedActivity().getStringExtra("team"), LocalTeamData.class).getid());
        info.findViewById(R.id.pawayTeam).performClick();
        Intent other = shadowOf(team).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), other.getComponent().getClassName());

        // The away team's screen opens from the JSON intent, not from an id, and still loads its
        // own info.
        TeamActivity eastfield = open(other);
        assertEquals("Eastfield United", ((TextView) eastfield.findViewById(R.id.title)).getText().toString());
        assertTrue(texts(tab(eastfield, INFO, "M. Bellini")).contains("Eastfield Road"));
    }

    @Test
    public void infoTabLeavesOutAMatchTheTeamDoesNotHave() {
        // Kingsport Athletic's only other match is live: a previous match, no next one
        View info = tab(openById("13"), INFO, "S. Doyle");
        assertEquals(View.VISIBLE, info.findViewById(R.id.pmatchll).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.nmatchll).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.next_match_title).getVisibility());
    }

    @Test
    public void fixturesAndLeagueTableTabs() {
        TeamActivity team = openById("11");
        String fixtures = texts(tab(team, FIXTURES, "Northbridge FC"));
        // Finished matches show their scores and an unplayed one shows "Not started"; Kingsport
        // Athletic has no match with this team in the list.
        assertTrue(fixtures, fixtures.contains("3 - 0") && fixtures.contains("2 - 1") && fixtures.contains("Not started"));
        assertFalse(fixtures, fixtures.contains("Kingsport Athletic"));

        View table = tab(team, TABLE, "Westmoor Rovers");
        assertTrue(row(table, "Northbridge FC").contains("2 - 1"));
        // The away filter rebuilds the rows after the click, so the test waits. Northbridge then
        // reads 0 - 0 and Kingsport 2 - 0, and the home filter restores Northbridge's 2 - 1.
        table.findViewById(R.id.buttonaway).performClick();
        waitUntil(() -> row(table, "Northbridge FC").contains("0 - 0"));
        assertTrue(row(table, "Kingsport Athletic").contains("2 - 0"));
        table.findViewById(R.id.buttonhome).performClick();
        waitUntil(() -> row(table, "Kingsport Athletic").contains("0 - 0"));
        assertTrue(row(table, "Northbridge FC").contains("2 - 1"));
    }

    @Test
    public void seasonTabsShowTheLatestSeason() {
        TeamActivity team = openById("11");
        String stats = texts(tab(team, STATS, "Fouls"));
        // texts puts each view's text on its own line, so a label and its value are checked as
        // neighbouring lines.
        assertTrue(stats, stats.contains("Both teams to score\n100") && stats.contains("Fouls\n11"));
        String players = texts(tab(team, PLAYER_STATS, "C. Lindqvist"));
        assertTrue(players, players.contains("A. Marsh") && players.contains("B. Okafor") && !players.contains("D. Reyes"));
        String transfers = texts(tab(team, TRANSFERS, "Diego Reyes"));
        assertTrue(transfers, transfers.contains("Alan Marsh") && transfers.contains("Ben Okafor") && !transfers.contains("Carl Lindqvist"));
        String coach = texts(tab(team, COACH, "Peter Langley"));
        assertTrue(coach, coach.contains("Leeds") && coach.contains("1975-02-03"));
    }

    @Test
    public void squadTabOpensAPlayer() {
        TeamActivity team = openById("11");
        View squad = tab(team, SQUAD, "C. Lindqvist");
        RecyclerView rows = squad.findViewById(R.id.fixturerecycle);
        // Three squad rows; child 1 is the second row, whose tap must start PlayerActivity with
        // player 502 as a string extra.
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.getChildAt(1).findViewById(R.id.parent).performClick();
        Intent player = shadowOf(team).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("502", player.getStringExtra("player"));
    }

    @Test
    public void pickingASeasonRebuildsTheTabsForIt() {
        TeamActivity team = openById("11");
        tab(team, TRANSFERS, "Alan Marsh");
        team.findViewById(R.id.calendar).performClick();
        RecyclerView seasons = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        waitUntil(() -> seasons.getChildCount() > 0);
        String offered = texts(seasons);
        // The newest season is listed first, each shown as "season (league)".
        assertTrue(offered, offered.startsWith("2024/2025 (Premier Division)\n2023/2024 (Premier Division)"));

        pickSeason(team, "2023/2024");
        // Picking a season closes the dialog before the tabs reload.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String transfers = texts(tab(team, TRANSFERS, "Carl Lindqvist"));
        assertFalse(transfers, transfers.contains("Alan Marsh"));
        // After the switch the transfers, player stats and table tabs all show the older season's
        // data, not the newer season's.
        assertTrue(texts(tab(team, PLAYER_STATS, "A. Marsh")).contains("11"));
        String table = texts(tab(team, TABLE, "Eastfield United"));
        assertTrue(table, table.contains("3 - 0") && !table.contains("Kingsport Athletic"));
    }

    @Test
    public void aSeasonWithoutStandingsShowsNoTable() {
        TeamActivity team = openById("21");
        tab(team, TABLE, "Atletico Verano");
        pickSeason(team, "2023/2024");
        // "" only waits for the page to exist; the empty state may come later, so visibility is
        // awaited on its own line.
        View table = tab(team, TABLE, "");
        waitUntil(() -> table.findViewById(R.id.nodatafound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, table.findViewById(R.id.rel).getVisibility());
    }

    @Test
    public void favouriteAsksForNotificationsAndBothToggleOff() {
        TeamActivity team = openById("11");
        ImageButton star = team.findViewById(R.id.favourite);
        // Starring a team with notifications off adds the favourite, toasts, fills the star and
        // then asks about notifications.
        star.performClick();
        assertNotNull(favourite("11", "team"));
        assertEquals("Team added", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_icon_ic_star_filled, shadowOf(star.getDrawable()).getCreatedFromResId());

        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question instanceof SweetAlertDialog && question.isShowing());
        question.findViewById(R.id.confirm_button).performClick();
        assertNotNull(favourite("11", "teamnotification"));
        assertEquals("Team notifications on", ShadowToast.getTextOfLatestToast());

        // kept: a new screen of the team shows both on
        TeamActivity again = openById("11");
        // A fresh screen reads both rows back from Realm, so the reminder starts out active. Each
        // button then deletes its own row.
        assertEquals(R.drawable.icon_notification_active, shadowOf(((ImageButton) again.findViewById(R.id.reminder)).getDrawable()).getCreatedFromResId());
        again.findViewById(R.id.favourite).performClick();
        assertNull(favourite("11", "team"));
        assertEquals("Team removed", ShadowToast.getTextOfLatestToast());
        again.findViewById(R.id.reminder).performClick();
        assertNull(favourite("11", "teamnotification"));
        assertEquals("Team notifications off", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteDoesNotAskWhenNotificationsAreAlreadyOn() {
        TeamActivity team = openById("12");
        team.findViewById(R.id.reminder).performClick();
        assertNotNull(favourite("12", "teamnotification"));
        team.findViewById(R.id.favourite).performClick();
        assertNotNull(favourite("12", "team"));
        // getLatestDialog is null only if no dialog was shown at all during this test, so starring
        // asked nothing.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anUnknownTeamClosesTheScreen() {
        // Built directly, not through open, because open would wait forever for an adapter this
        // screen never gets.
        TeamActivity team = Robolectric.buildActivity(TeamActivity.class, new Intent().putExtra("teamidcheck", "999")).setup().get();
        waitUntil(team::isFinishing);
        assertEquals("Something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
    }

    // Rotation (the activity recreated) with the pager at each of the currents: the pages it held (current and its
    // neighbours) come back through their no-argument constructors. Each shows shows[tab][0], and not shows[tab][1]
    // (what the server sends without ids).
    static void rotatedTabsShow(ActivityController<? extends Activity> controller, int[] currents, String[][] shows) {
        // With 9 tabs and currents 1, 4 and 7, the inner loop checks pages 0-2, 3-5 and 6-8, so
        // every page is seen right after a rotation.
        for (int current : currents) {
            waitUntil(() -> ((ViewPager) controller.get().findViewById(R.id.viewpager)).getAdapter() != null);
            tab(controller.get(), current, shows[current][0]);
            // recreate replaces the activity, so controller.get() and the pager are read again
            // afterwards.
            controller.recreate();
            waitUntil(() -> ((ViewPager) controller.get().findViewById(R.id.viewpager)).getAdapter() != null);
            ViewPager pager = controller.get().findViewById(R.id.viewpager);
            for (int i = current - 1; i <= Math.min(current + 1, shows.length - 1); i++) {
                int restored = i; // a page the pager held, shown where it stands
                waitUntil(() -> page(pager, restored) != null && texts(page(pager, restored)).contains(shows[restored][0]));
                String shown = texts(page(pager, i));
                assertFalse(shown, shown.contains(shows[i][1]));
            }
        }
    }

    @Test
    public void rotatedTabsStillShowTheTeam() {
        rotatedTabsShow(Robolectric.buildActivity(TeamActivity.class, new Intent().putExtra("teamidcheck", "12")).setup(), new int[]{1, 4, 7}, new String[][]{
                {"Eastfield Road", "Bridge Park"}, {"Eastfield United", "Real Solano"}, {"Eastfield United", "Real Solano"},
                {"Yellow card\n1", "Fouls\n11"}, {"D. Reyes", "A. Marsh"}, {"Emil Novak", "Carl Lindqvist"},
                {"Marco Bellini", "Peter Langley"}, {"D. Reyes", "A. Marsh"}, {"E. Novak", "A. Marsh"}});
    }

    @Test
    public void infoTabShowsAServerErrorAsSuch() {
        TeamActivity team = openById("11");
        // The failure is set up before picking a season, so it is the new season's load that
        // fails.
        TestHost.serverFails();
        pickSeason(team, "2023/2024");
        ViewPager pager = team.findViewById(R.id.viewpager);
        // The info page reports the failed load in its no-data block instead of staying blank.
        waitUntil(() -> page(pager, INFO) != null && page(pager, INFO).findViewById(R.id.nodatafound).getVisibility() == View.VISIBLE);
        assertTrue(texts(page(pager, INFO)).contains("Something went wrong"));
    }

    @Test
    public void leavingWhileTheSquadCannotLoadOfflineDoesNotCrash() {
        ActivityController<TeamActivity> controller = Robolectric.buildActivity(TeamActivity.class, new Intent().putExtra("teamidcheck", "12")).setup();
        ViewPager pager = controller.get().findViewById(R.id.viewpager);
        waitUntil(() -> pager.getAdapter() != null);
        Constant.BASE_URL = "http://127.0.0.1:1/"; // offline: nothing answers there
        // Moving to the squad tab starts its load against the unreachable address just before the
        // screen is torn down.
        pager.setCurrentItem(SQUAD, false);
        controller.pause().stop().destroy();
        // Two more seconds of waiting let the failed load finish on the destroyed screen; the test
        // has no assertion and fails only if something throws.
        long end = System.currentTimeMillis() + 2000;
        waitUntil(() -> System.currentTimeMillis() > end);
    }
}
