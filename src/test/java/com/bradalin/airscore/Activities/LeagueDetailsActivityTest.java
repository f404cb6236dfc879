/*
 * Drives LeagueDetailsActivity under Robolectric, opened either with the league's JSON in the
 * "league" extra or with just its id in "leagueidcheck". It checks the header, the six tabs for
 * the current season, the season picker, the favourite star and the notification bell. The public
 * helpers build those intents from the server's own records (fromList), seed or read Realm
 * RealmFavourite rows by type and name (store, stored), and tap a tab and wait for its page to
 * show server data (tab, page). Other helpers find a clickable row by id and text (row) and check
 * the next started screen (next). The season tests first run SplashActivity (startApp), since the
 * picker reads the seasons it keeps in Realm.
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

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.Leaugesjsondatum;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;
import com.bradalin.airscore.TestHost;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import cn.pedant.SweetAlert.SweetAlertDialog;
import io.realm.Realm;

// A league's screen, opened from the league lists (the league as JSON) or by id (the fixture list's league header):
// its header, its six tabs for the current season, the season picker, favourite and notifications.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class LeagueDetailsActivityTest {

    /**
     * Tab positions in the order the tab row shows its titles.
     */
    public static final int TABLE = 0, FIXTURES = 1, TOP_SCORERS = 2, TRANSFERS = 3, TEAM_STATS = 4, PLAYER_STATS = 5;

    @Before
    public void setUp() {
        // Runs before any helper fetches through RetrofitClientInstance.
        TestHost.start();
    }

    // The league as the league lists hand it on: the server's record as JSON.
    public static Intent fromList(String leagueId) {
        try {
            // A synchronous call. Only the first league of the answer is used.
            Leaugesjsondatum league = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class)
                    .getleaguesbyid(leagueId).execute().body().getLeaugesjsondata().get(0);
            // A bare Intent with no component is enough here, because Robolectric.buildActivity
            // supplies the activity class.
            return new Intent().putExtra("league", new Gson().toJson(league));
        } catch (IOException e) {
            // Wrapped so callers can use this inside expressions without declaring IOException.
            throw new AssertionError(e);
        }
    }

    // Runs the splash as the app starts, which keeps every league's seasons in Realm.
    public static void startApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash stores seasons asynchronously, and a "seasonsdata" row in Realm marks that it
        // has done so.
        waitUntil(() -> Realm.getDefaultInstance().where(RealmFavourite.class).equalTo("type", "seasonsdata").findFirst() != null);
    }

    public static LeagueDetailsActivity open(Intent intent) {
        LeagueDetailsActivity league = Robolectric.buildActivity(LeagueDetailsActivity.class, intent).setup().get();
        // Tabs, pages and the picker all work through the pager's adapter, so nothing is touched
        // before it exists.
        waitUntil(() -> ((ViewPager) league.findViewById(R.id.viewpager)).getAdapter() != null);
        return league;
    }

    // Taps the tab and returns its page once the server's answer shows in it.
    public static View tab(LeagueDetailsActivity league, int index, String shows) {
        ((TabLayout) league.findViewById(R.id.tabs)).getTabAt(index).view.performClick();
        ViewPager pager = league.findViewById(R.id.viewpager);
        // Both the page and its text are re-read on each poll, because the fragment's view may not
        // exist yet when polling starts.
        waitUntil(() -> texts(page(pager, index)).contains(shows));
        return page(pager, index);
    }

    public static View page(ViewPager pager, int index) {
        View view = ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
        // A fragment has no view until it is created. An empty View then gives texts() nothing to
        // match, so waitUntil keeps polling instead of failing on null.
        return view == null ? new View(pager.getContext()) : view;
    }

    // The row (the view with that id) that shows the text.
    public static View row(View view, int id, String text) {
        // A view is returned only when its own id matches and its text contains the one sought.
        // Ancestors with other ids are searched depth first in child order.
        if (view.getId() == id && texts(view).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means no such row. A caller that clicks it then fails with a NullPointerException.
        return null;
    }

    // Opens the season picker and returns its list once shown.
    public static RecyclerView seasonPicker(LeagueDetailsActivity league) {
        league.findViewById(R.id.calender).performClick();
        // The picker is the latest dialog, and its list is awaited because rows are bound after
        // the dialog shows.
        RecyclerView seasons = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        waitUntil(() -> seasons.getChildCount() > 0);
        return seasons;
    }

    public static RealmFavourite stored(String type, String id) {
        // Returns the first row with that type and name, or null when none exists.
        return Realm.getDefaultInstance().where(RealmFavourite.class).equalTo("type", type).equalTo("name", id).findFirst();
    }

    public static void store(String type, String id) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The primary key is a random UUID, so repeated calls add rows instead of replacing one.
        // Only type and name are set, and value is left empty.
        RealmFavourite favourite = realm.createObject(RealmFavourite.class, UUID.randomUUID().toString());
        favourite.setType(type);
        favourite.setName(id);
        realm.commitTransaction();
    }

    public static int shown(View button) {
        // The resource id the button's drawable was inflated from, compared against R.drawable
        // ids.
        return shadowOf(((ImageView) button).getDrawable()).getCreatedFromResId();
    }

    public static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, fromToday);
        // The day-header format in the default zone, so day(-1) is yesterday's header text.
        return new SimpleDateFormat("EEEE, dd MMMM yyyy").format(day.getTime());
    }

    public static Intent next(LeagueDetailsActivity league, Class<?> screen) {
        Intent next = shadowOf(league).getNextStartedActivity();
        // getNextStartedActivity also consumes the intent, so each call reads the next screen
        // started.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    // Each (title, value) pair shows as a row of the screen's figures.
    public static void assertFigures(android.app.Activity screen, Object[] expected) {
        String figures = texts(screen.findViewById(R.id.recycler));
        for (int i = 0; i < expected.length; i += 2) {
            // Entries alternate between a string resource id and its value. For example
            // R.string.fouls with "11" becomes "\n" + the fouls label + "\n11\n". The surrounding
            // newlines stop a value like "1" from matching inside "11".
            String figure = "\n" + screen.getString((Integer) expected[i]) + "\n" + expected[i + 1] + "\n";
            // A leading newline is added to the searched text so the first row can match the
            // pattern too.
            assertTrue(figure + " in\n" + figures, ("\n" + figures).contains(figure));
        }
    }

    @Test
    public void headerShowsTheLeagueItsLogoAndWhatIsStoredForIt() {
        // Rows stored before opening make the header show the star filled and the bell active.
        store("league", "8");
        store("notificationleague", "8");
        LeagueDetailsActivity league = open(fromList("8"));
        assertEquals("Premier Division", ((TextView) league.findViewById(R.id.title)).getText().toString());
        ImageView logo = league.findViewById(R.id.header);
        waitUntil(() -> logo.getDrawable() instanceof BitmapDrawable);
        assertEquals(R.drawable.ic_icon_ic_star_filled, shown(league.findViewById(R.id.favourite)));
        assertEquals(R.drawable.icon_notification_active, shown(league.findViewById(R.id.notification)));
        assertEquals("Table\nFixture\nTop scorers\nTransfers\nTeam stats\nPlayer stats\n", texts(league.findViewById(R.id.tabs)));

        // A league with nothing stored shows the empty star and the plain bell.
        LeagueDetailsActivity other = open(fromList("564"));
        assertEquals("Liga Primera", ((TextView) other.findViewById(R.id.title)).getText().toString());
        assertEquals(R.drawable.icon_ic_star_empty, shown(other.findViewById(R.id.favourite)));
        assertEquals(R.drawable.icon_ic_notification, shown(other.findViewById(R.id.notification)));
    }

    @Test
    public void leagueOpenedByIdIsFetchedWithItsTabs() {
        store("league", "564");
        // Only the id is passed, so the screen fetches the league itself and then builds its tabs.
        LeagueDetailsActivity league = open(new Intent().putExtra("leagueidcheck", "564"));
        assertEquals("Liga Primera", ((TextView) league.findViewById(R.id.title)).getText().toString());
        assertEquals(R.drawable.ic_icon_ic_star_filled, shown(league.findViewById(R.id.favourite)));
        String table = texts(tab(league, TABLE, "Atletico Verano"));
        // The table shows only the fetched league's teams, none from the other league.
        assertTrue(table, table.contains("Real Solano") && !table.contains("Northbridge FC"));
    }

    @Test
    public void tableTabShowsTheStandingsWithTheirLegendAndOpensATeam() {
        LeagueDetailsActivity league = open(fromList("8"));
        View table = tab(league, TABLE, "Eastfield United");
        String shown = texts(table);
        // (?s) lets .* cross newlines. The + of +2 is escaped because it is a regex operator here.
        assertTrue(shown, shown.matches("(?s).*Premier Division\n1\nKingsport Athletic\n1\n1\n0\n0\n2 - 0\n\\+2\n3\n2\nNorthbridge FC.*"
                + "Westmoor Rovers.*4\nEastfield United\n2\n0\n0\n2\n1 - 4\n-3\n0\n.*"));
        assertTrue(shown, shown.contains("Promotion") && shown.contains("Relegation"));

        row(table, R.id.mainll, "Westmoor Rovers").performClick();
        // A standings row opens TeamActivity with the team's id in "teamidcheck", 14 for this
        // team.
        assertEquals("14", next(league, TeamActivity.class).getStringExtra("teamidcheck"));
        row(table, R.id.mainll, "Kingsport Athletic").performClick();
        assertEquals("13", next(league, TeamActivity.class).getStringExtra("teamidcheck"));
    }

    @Test
    public void fixturesTabGroupsTheMatchesByDayAndOpensOne() {
        LeagueDetailsActivity league = open(fromList("8"));
        View fixtures = tab(league, FIXTURES, "Northbridge FC");
        String shown = texts(fixtures);
        // Day headers come from day(), so they match whatever today is when the test runs.
        int yesterday = shown.indexOf(day(-1)), today = shown.indexOf(day(0)), tomorrow = shown.indexOf(day(1));
        // Each score must fall under its own day: 0 - 2 after yesterday's header, 2 - 1 after
        // today's, 1 - 1 before tomorrow's, and the match not started after it.
        assertTrue(shown, 0 <= yesterday && yesterday < shown.indexOf("0 - 2") && shown.indexOf("0 - 2") < today
                && today < shown.indexOf("2 - 1") && shown.indexOf("1 - 1") < tomorrow && tomorrow < shown.indexOf("Not started"));
        assertFalse(shown, shown.contains("Real Solano"));

        row(fixtures, R.id.mainLayout, "1 - 1").performClick();
        // A match row opens DetailActivity with the match as Fixture JSON in "fixture".
        assertEquals("1002", new Gson().fromJson(next(league, DetailActivity.class).getStringExtra("fixture"), Fixture.class).getMatchid());
        row(fixtures, R.id.mainLayout, "0 - 2").performClick();
        assertEquals("1005", new Gson().fromJson(next(league, DetailActivity.class).getStringExtra("fixture"), Fixture.class).getMatchid());
    }

    @Test
    public void topScorersTabRanksTheScorersAndOpensAPlayer() {
        LeagueDetailsActivity league = open(fromList("8"));
        View scorers = tab(league, TOP_SCORERS, "D. Reyes");
        String shown = texts(scorers);
        // Rows read as rank, name, team, goals, then a second figure. The first row has 2 goals
        // and the next two have 1 each.
        assertTrue(shown, shown.contains("1\nF. Adeyemi\nKingsport Athletic\n2\n0\n2\nA. Marsh\nNorthbridge FC\n1\n0\n3\nD. Reyes\nEastfield United\n1\n1\n"));

        row(scorers, R.id.parent, "F. Adeyemi").performClick();
        // A scorer row passes the player id as a string in "player".
        assertEquals("506", next(league, PlayerActivity.class).getStringExtra("player"));
        row(scorers, R.id.parent, "D. Reyes").performClick();
        assertEquals("504", next(league, PlayerActivity.class).getStringExtra("player"));
    }

    @Test
    public void transfersTabListsTheSeasonsTransfersAndOpensAPlayer() {
        LeagueDetailsActivity league = open(fromList("8"));
        View transfers = tab(league, TRANSFERS, "Alan Marsh");
        RecyclerView list = transfers.findViewById(R.id.transferrecycler);
        // The adapter's count is checked rather than the rendered text, since not every row need
        // be bound on screen.
        assertEquals(6, list.getAdapter().getItemCount());
        String shown = texts(transfers);
        assertTrue(shown, shown.contains("Alan Marsh\n\nNorthbridge FC\nEastfield United\nTransfer\n   $12.5m\n")
                && shown.contains("Ben Okafor\n\nNorthbridge FC\nKingsport Athletic\nLoan\n") && !shown.contains("Carl Lindqvist"));

        // Only the profile view inside the card opens the player, so the click goes to it rather
        // than to the card.
        row(transfers, R.id.card_view, "Ben Okafor").findViewById(R.id.profile).performClick();
        assertEquals("502", next(league, PlayerActivity.class).getStringExtra("player"));
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void teamStatsTabOpensATeamsFiguresInFull() {
        LeagueDetailsActivity league = open(fromList("8"));
        View stats = tab(league, TEAM_STATS, "Westmoor Rovers");
        assertTrue(texts(stats), texts(stats).contains("Northbridge FC\n2\n0\n0\nEastfield United\n1\n0\n1\n"));
        row(stats, R.id.card_view, "Northbridge FC").performClick();
        // The intent the row started is fed to a new TeamStateDetail, whose bar title is the team
        // name followed by "Stats".
        TeamStateDetail detail = Robolectric.buildActivity(TeamStateDetail.class, next(league, TeamStateDetail.class)).setup().get();
        assertEquals("Northbridge FC Stats", detail.getSupportActionBar().getTitle().toString());
        String figures = texts(detail.findViewById(R.id.recycler));
        Object[] expected = {R.string.btts, "100", R.string.fouls, "11", R.string.offsides, "2", R.string.attacks, "90",
                R.string.dangerous_attacks, "45", R.string.redcards, "0", R.string.blockedshots, "2", R.string.ongoalshots, "6",
                R.string.avg_ball_possesson_percentage, "58", R.string.avg_first_goal_scorred, "23'", R.string.avg_first_goal_conceded_away, "-",
                R.string.avg_goals_per_game_scorred, "2", R.string.cleansheet, "0", R.string.failed_to_score, "0", R.string.win_total, "1",
                R.string.win_home, "1", R.string.win_away, "0", R.string.draw_total, "0", R.string.lost_total, "0", R.string.goalsfor, "2",
                R.string.goalsagainst, "1", R.string.goalsagainst_home, "1"};
        assertFigures(detail, expected);

        // In this list the team-name view opens TeamActivity, while the card opens the figures.
        row(stats, R.id.teamname, "Eastfield United").performClick();
        assertEquals("12", next(league, TeamActivity.class).getStringExtra("teamidcheck"));
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void playerStatsTabOpensAPlayersFiguresInFull() {
        LeagueDetailsActivity league = open(fromList("8"));
        View stats = tab(league, PLAYER_STATS, "G. Hart");
        assertTrue(texts(stats), texts(stats).contains("A. Marsh\n1\n0\n0\nB. Okafor\n1\n0\n0\n"));
        row(stats, R.id.card_view, "A. Marsh").performClick();
        PlayerStateDetail detail = Robolectric.buildActivity(PlayerStateDetail.class, next(league, PlayerStateDetail.class)).setup().get();
        // The player detail title is the name followed by "'s Stats".
        assertEquals("A. Marsh's Stats", detail.getSupportActionBar().getTitle().toString());
        String figures = texts(detail.findViewById(R.id.recycler));
        Object[] expected = {R.string.goalss, "1", R.string.minutes, "75", R.string.appearences, "1", R.string.substituteout, "1",
                R.string.dispossesed, "2", R.string.hit_post, "1", R.string.foulscommited, "1", R.string.foulsdrawn, "3",
                R.string.crossestotal, "4", R.string.crossesaccurate, "2", R.string.dribblesattempts, "5", R.string.dribblessuccess, "3",
                R.string.dribblespast, "1", R.string.duelstotal, "12", R.string.duelswon, "7", R.string.passestotal, "31",
                R.string.passesaccuracy, "81", R.string.passeskey_passes, "2", R.string.penaltiessaves, "0"};
        assertFigures(detail, expected);

        row(stats, R.id.teamname, "B. Okafor").performClick();
        Intent player = next(league, PlayerActivity.class);
        assertEquals("502", player.getStringExtra("player"));
        // Opening a player from the stats also passes the season id, 102 for the current season.
        assertEquals("102", player.getStringExtra("seasonid"));
    }

    @Test
    public void seasonPickerListsTheSeasonsNewestFirstAndRebuildsTheTabsForThePickedOne() {
        // The picker lists seasons from Realm, so the splash must have stored them first.
        startApp();
        LeagueDetailsActivity league = open(fromList("8"));
        tab(league, TABLE, "Westmoor Rovers");
        RecyclerView seasons = seasonPicker(league);
        // Newest season first.
        assertEquals("2024/2025\n2023/2024\n", texts(seasons));

        // Picking the second row chooses the older season and closes the dialog.
        seasons.getChildAt(1).findViewById(R.id.parent).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The table must show the older season's record, 3 - 0 with one win, and none of the
        // current season's teams.
        String table = texts(tab(league, TABLE, "Northbridge FC\n1\n1\n0\n0\n3 - 0"));
        assertFalse(table, table.contains("Westmoor Rovers"));
        String fixtures = texts(tab(league, FIXTURES, "3 - 0"));
        // The older season's match is about 200 days back, and today's 2 - 1 is gone.
        assertTrue(fixtures, fixtures.contains(day(-200)) && !fixtures.contains("2 - 1"));
        String players = texts(tab(league, PLAYER_STATS, "A. Marsh\n11\n"));
        assertFalse(players, players.contains("B. Okafor"));

        // The picker lists the same two seasons again. Picking the first row brings back the
        // current season's table.
        RecyclerView again = seasonPicker(league);
        assertEquals("2024/2025\n2023/2024\n", texts(again));
        again.getChildAt(0).findViewById(R.id.parent).performClick();
        tab(league, TABLE, "Westmoor Rovers");
    }

    @Test
    public void aPickedSeasonWithoutDataLeavesTheTabsEmpty() {
        startApp();
        LeagueDetailsActivity league = open(fromList("564"));
        tab(league, TABLE, "Real Solano");
        RecyclerView seasons = seasonPicker(league);
        assertEquals("2024/2025\n2023/2024\n", texts(seasons));
        // The older season of this league has no data on the server.
        seasons.getChildAt(1).findViewById(R.id.parent).performClick();
        waitUntil(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
        // The table page no longer shows the current season's teams.
        assertFalse(texts(page(league.findViewById(R.id.viewpager), TABLE)).contains("Real Solano"));
        for (int index : new int[]{FIXTURES, TOP_SCORERS, TEAM_STATS, PLAYER_STATS}) {
            ((TabLayout) league.findViewById(R.id.tabs)).getTabAt(index).view.performClick();
            ViewPager pager = league.findViewById(R.id.viewpager);
            // These four pages each show their no-data panel, which may be laid out only once the
            // page has a view.
            waitUntil(() -> page(pager, index).findViewById(R.id.nodatafound) != null
                    && page(pager, index).findViewById(R.id.nodatafound).getVisibility() == View.VISIBLE);
            assertFalse(texts(page(pager, index)), texts(page(pager, index)).contains("Real Solano"));
        }
        // Transfers still load for the picked season: its entry shows, and the current season's
        // does not.
        String transfers = texts(tab(league, TRANSFERS, "Ivan Moreno"));
        assertFalse(transfers, transfers.contains("Hugo Ruiz"));
    }

    @Test
    public void seasonPickerOfALeagueWithNoSeasonsSaysSo() {
        // the splash has kept no seasons (its getseasons failed or has not answered yet)
        LeagueDetailsActivity league = open(fromList("779"));
        league.findViewById(R.id.calender).performClick();
        assertEquals("No more seasons", ShadowToast.getTextOfLatestToast());
        // With no seasons stored the picker is never built, so no dialog exists.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void favouriteAsksToTurnOnNotificationsAndUnfavouriteKeepsThem() {
        LeagueDetailsActivity league = open(fromList("8"));
        league.findViewById(R.id.favourite).performClick();
        assertEquals("League added", ShadowToast.getTextOfLatestToast());
        // Favouriting stores the league as Leaugesjsondatum JSON in the row's value, keyed by its
        // id in name.
        assertEquals("Premier Division", new Gson().fromJson(stored("league", "8").getValue(), Leaugesjsondatum.class).getName());
        assertEquals(R.drawable.ic_icon_ic_star_filled, shown(league.findViewById(R.id.favourite)));
        SweetAlertDialog question = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        // Confirming stores a separate "notificationleague" row and turns the bell on.
        question.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertNotNull(stored("notificationleague", "8"));
        assertEquals(R.drawable.icon_notification_active, shown(league.findViewById(R.id.notification)));

        league.findViewById(R.id.favourite).performClick();
        assertEquals("League removed", ShadowToast.getTextOfLatestToast());
        assertNull(stored("league", "8"));
        // Unfavouriting removes only the "league" row, and notifications stay on.
        assertNotNull(stored("notificationleague", "8"));
        assertEquals(R.drawable.icon_ic_star_empty, shown(league.findViewById(R.id.favourite)));

        // with its notifications already on, favouriting asks nothing
        league.findViewById(R.id.favourite).performClick();
        assertNotNull(stored("league", "8"));
        // The latest dialog is still the earlier one, so no new question was raised.
        assertTrue(ShadowDialog.getLatestDialog() == question);

        // another league, the question declined: a favourite without notifications
        LeagueDetailsActivity other = open(fromList("564"));
        other.findViewById(R.id.favourite).performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertNotNull(stored("league", "564"));
        assertNull(stored("notificationleague", "564"));
        assertEquals(R.drawable.icon_ic_notification, shown(other.findViewById(R.id.notification)));
    }

    @Test
    public void notificationButtonTurnsTheLeaguesNotificationsOnAndOff() {
        LeagueDetailsActivity league = open(fromList("779"));
        // The bell alone stores the league in a "notificationleague" row and does not favourite
        // it.
        league.findViewById(R.id.notification).performClick();
        assertEquals("League notifications on", ShadowToast.getTextOfLatestToast());
        assertEquals("Americas Cup", new Gson().fromJson(stored("notificationleague", "779").getValue(), Leaugesjsondatum.class).getName());
        assertEquals(R.drawable.icon_notification_active, shown(league.findViewById(R.id.notification)));
        assertNull(stored("league", "779"));

        league.findViewById(R.id.notification).performClick();
        assertEquals("League notifications off", ShadowToast.getTextOfLatestToast());
        assertNull(stored("notificationleague", "779"));
        assertEquals(R.drawable.icon_ic_notification, shown(league.findViewById(R.id.notification)));
    }

    @Test
    public void aLeagueByIdThatTheServerFailsOrDoesNotKnowClosesAndSaysSo() {
        for (boolean fails : new boolean[]{true, false}) {
            if (fails) {
                // The first pass makes the server fail for a known league. The second restarts the
                // host and asks for an id it does not know.
                TestHost.serverFails();
            } else {
                TestHost.start();
            }
            LeagueDetailsActivity league = Robolectric.buildActivity(LeagueDetailsActivity.class,
                    new Intent().putExtra("leagueidcheck", fails ? "564" : "999")).setup().get();
            // Either way the screen finishes by itself once the answer is handled.
            waitUntil(league::isFinishing);
            assertEquals(View.GONE, league.findViewById(R.id.progressbar).getVisibility());
            assertEquals("Something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void rotatedLeagueShowsTheSameTabs() {
        ActivityController<LeagueDetailsActivity> controller = Robolectric.buildActivity(LeagueDetailsActivity.class, fromList("564")).setup();
        // Index i holds text the server puts on tab i.
        String[] shows = {"Atletico Verano", "Real Solano", "H. Ruiz", "Hugo Ruiz", "Atletico Verano", "J. Castillo"};
        // the pages beside the one shown are rebuilt by the system on rotation
        for (int current : new int[]{1, 4}) {
            String[] shown = new String[6];
            // The neighbours are opened before the current tab, so the current one ends up shown
            // when the activity is recreated.
            for (int index : new int[]{current - 1, current + 1, current}) {
                shown[index] = texts(tab(controller.get(), index, shows[index]));
            }
            controller.recreate();
            ViewPager pager = controller.get().findViewById(R.id.viewpager);
            // Each of the three pages must show exactly the text it had before the recreate.
            for (int index = current - 1; index <= current + 1; index++) {
                // A copy made for each index, because the lambda needs an effectively final value.
                int i = index;
                waitUntil(() -> texts(page(pager, i)).equals(shown[i]));
            }
        }
    }
}
