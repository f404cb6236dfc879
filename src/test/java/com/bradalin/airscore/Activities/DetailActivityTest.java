/*
 * Drives DetailActivity under Robolectric the way a fixture list opens it, and checks what it
 * shows and stores. The match goes in as Gson JSON in the "fixture" extra, with an "isfromlive"
 * flag. Each test fetches its match through the app's own RetrofitClientInstance (listed), and may
 * edit the parsed Fixture (earlier, or a direct setter) so a later reload or refresh has something
 * visible to change. It then opens the screen and reads back the header, bar title, pager tabs,
 * icons, toasts, dialogs and started intents. Favourites and notifications are counted in the
 * default Realm by type and name. Live refresh is observed through the static Constant.timer and
 * Constant.adtimer, and TestHost.stopTimers runs after each test.
 */
package com.bradalin.airscore.Activities;

import static com.bradalin.airscore.TestHost.texts;
import static com.bradalin.airscore.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bradalin.airscore.Adapters.MainPagerAdapter;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.LocalTeamData;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;
import com.bradalin.airscore.TestHost;
import com.bradalin.airscore.Utils.Constant;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import io.realm.Realm;

// The match detail as a fixture list opens it: header, tabs, reload and live refresh, favourite, bell, share,
// the teams and back, with 1001 (finished, full data), 1002 (live), 1003 (half time) and 1004 (not started).
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class DetailActivityTest {

    @Before
    public void setUp() {
        // Runs before any helper below, since every match a test opens is first fetched through
        // RetrofitClientInstance.
        TestHost.start();
    }

    @After
    public void tearDown() {
        // Live matches leave Constant.timer and Constant.adtimer set (see the pause/resume test).
        // Stopping them here keeps one test's refresh from running into the next, where
        // reloadFetchesTheMatchAndUpdatesTheVisibleTab expects Constant.timer to be null.
        TestHost.stopTimers();
    }

    // The match as a fixture list got it: Home's list of the day (getfixture) or the Live list (getlive).
    private static Fixture listed(String matchid, boolean live) throws IOException {
        // Built from the same shared Retrofit instance the app uses, so the data comes from
        // whatever base URL is current.
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        // Today in the device's default zone, formatted yyyy-MM-dd for the day's fixture call.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // execute() runs the call synchronously on the test thread. The live flag picks the feed
        // and the day list is used otherwise. Only the first fixture with the matching id is
        // returned.
        for (Fixture fixture : (live ? service.getlive() : service.getFixture(today)).execute().body().getFixtures()) {
            if (fixture.getMatchid().equals(matchid)) {
                return fixture;
            }
        }
        // Failing here makes a missing match stop the test at setup instead of surfacing later as
        // a null fixture.
        throw new AssertionError("not listed: " + matchid);
    }

    // The live match as a list had it at 50': 1-0, before the visitors' goal, with fewer corners.
    private static Fixture earlier(boolean live) throws IOException {
        Fixture fixture = listed("1002", live);
        // Each edit is one that a refresh or reload must undo. The header minute goes from 50' to
        // 67' and the score from 1 - 0 to 1 - 1. The second goal and event entries come back. The
        // first team's corners row changes from "1\nCorners\n2" to "4\nCorners\n2".
        fixture.getTime().setMinute(50L);
        fixture.getScores().setVisitorteamScore(0);
        fixture.getGoals().getData().remove(1);
        fixture.getEvents().getData().remove(1);
        fixture.getStats().getData().get(0).setCorners(1);
        return fixture;
    }

    // Opens the detail with the extras a list's row puts (FixtureInnerAdapter).
    private static DetailActivity open(Fixture fixture, boolean live) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        // The screen receives a JSON string, so any setter a test calls on the Fixture before this
        // point is what the screen shows.
        intent.putExtra("fixture", new Gson().toJson(fixture));
        intent.putExtra("isfromlive", live);
        // setup() takes the activity through create, start, resume and visible, so views and click
        // listeners are ready on return.
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static DetailActivity open(String matchid, boolean live) throws IOException {
        // The same flag chooses both the feed the match is fetched from and the "isfromlive"
        // extra.
        return open(listed(matchid, live), live);
    }

    // The kick-off time in this device's zone, as the header shows it.
    private static String kickoff(Fixture fixture) {
        // hh is the 12-hour clock and aa the AM/PM marker, so 18:15 formats as 06:15 PM.
        SimpleDateFormat local = new SimpleDateFormat("hh:mm aa");
        local.setTimeZone(TimeZone.getDefault());
        // The timestamp is in seconds and Date takes milliseconds, so 3600 becomes 3,600,000 ms.
        return local.format(new Date(fixture.getTime().getStartingAt().getTimestamp() * 1000));
    }

    private static String header(Activity detail) {
        // All text under the app bar in view order. The expected strings show each piece followed
        // by a newline, so header, goal rows and tab titles compare as one string.
        return texts(detail.findViewById(R.id.appbar));
    }

    private static String text(Activity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    // The bar's title (the goal rows' TextViews share its id).
    private static TextView title(Activity detail) {
        // Looking up R.id.title from the activity could match a goal row first. Searching only the
        // back button's parent reaches the bar's own title.
        return ((View) detail.findViewById(R.id.back).getParent()).findViewById(R.id.title);
    }

    private static int shown(Activity detail, int id) {
        return detail.findViewById(id).getVisibility();
    }

    private static int icon(Activity detail, int id) {
        // The shadow records which resource the drawable was inflated from, so tests can compare
        // against R.drawable ids instead of bitmaps.
        return shadowOf(((ImageView) detail.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static View tab(DetailActivity detail, int position) {
        ViewPager pager = detail.findViewById(R.id.viewpager);
        // Switches without smooth scrolling, so no animation has to finish before the page is
        // current.
        pager.setCurrentItem(position, false);
        // Idling the main looper for 100 ms lets the fragment create its view and run posted work
        // before getView() is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((MainPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static long count(String type, String matchid) {
        return Realm.getDefaultInstance().where(RealmFavourite.class).equalTo("type", type).equalTo("name", matchid).count();
    }

    @Test
    public void finishedMatchShowsItsHeaderAndEveryTab() throws IOException {
        // 1001 is finished with full data, so all eight tabs are expected in the header's tab row.
        DetailActivity detail = open("1001", false);
        assertEquals("Premier Division\nNorthbridge FC\n2 - 1\nFull time\n90'\nEastfield United\n"
                + "B. Okafor 81'\nA. Marsh 23'\nD. Reyes 58'\nFavourite\n"
                + "Information\nCommentary\nStats\nLineup\nTable\nH2H\nOdds\nVideo highlights\n", header(detail));
        assertEquals("NBR 2 - 1 EFU", title(detail).getText().toString());
        // For a finished match both reload and the bell are hidden. The live test below expects
        // both visible.
        assertEquals(View.GONE, shown(detail, R.id.reload));
        assertEquals(View.GONE, shown(detail, R.id.reminder));
        // The team logos load asynchronously, so the test polls until both image views hold a
        // bitmap.
        waitUntil(() -> ((ImageView) detail.findViewById(R.id.homeTeamLogo)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) detail.findViewById(R.id.awayTeamLogo)).getDrawable() instanceof BitmapDrawable);

        // Tab positions follow the header's tab titles: 0 Information, 1 Commentary, 2 Stats, 3
        // Lineup, 4 Table, 5 H2H, 6 Odds, 7 Video highlights.
        assertTrue(texts(tab(detail, 0)).contains("M. Oliver\nBridge Park\n38112\n"));
        assertTrue(texts(tab(detail, 1)).contains("Goal! D. Reyes equalises for Eastfield United."));
        assertTrue(texts(tab(detail, 2)).startsWith("58\nPossession\n42\n14\nTotal shots\n9\n"));
        assertTrue(texts(tab(detail, 3)).contains("4-3-3\nPlayers\nC. Lindqvist"));
        // Table and H2H are awaited rather than asserted at once, while the other tabs are checked
        // directly from the fixture already passed in.
        View table = tab(detail, 4);
        waitUntil(() -> texts(table).contains("Kingsport Athletic"));
        View h2h = tab(detail, 5);
        waitUntil(() -> texts(h2h).contains("3 - 0"));
        assertTrue(texts(h2h).startsWith("1\n0\n0\n"));
        assertTrue(texts(tab(detail, 6)).contains("3Way Result\n1\nX\n2\nBetOne\n1\n2.10\nX\n3.30\n2\n3.60\n"));
        View highlights = tab(detail, 7);
        // Only the URL handed to the WebView is checked, since nothing renders a page under
        // Robolectric.
        assertEquals("https://video.example/highlights/1001", shadowOf((WebView) highlights.findViewById(R.id.videoview)).getLastLoadedUrl());
    }

    @Test
    public void lineupSwitchesBetweenHomeAndVisitors() throws IOException {
        View lineup = tab(open("1001", false), 3);
        // Each button swap is awaited, because the list redraws after the click rather than during
        // it.
        lineup.findViewById(R.id.buttonvisitorteam).performClick();
        waitUntil(() -> texts(lineup).contains("4-4-2\nPlayers\nE. Novak"));
        assertTrue(texts(lineup).contains("D. Reyes"));
        lineup.findViewById(R.id.buttonhometeam).performClick();
        waitUntil(() -> texts(lineup).contains("4-3-3\nPlayers\nC. Lindqvist"));
    }

    @Test
    public void tableShowsAllHomeOrAwayRecords() throws IOException {
        View table = tab(open("1001", false), 4);
        // In the All view the second-placed team shows 1 played, 1 won, 0 drawn, 0 lost and 2 - 1.
        // In the Away view those fall to zeros, while goal difference +1 and points 3 stay the
        // same in both views.
        waitUntil(() -> texts(table).contains("2\nNorthbridge FC\n1\n1\n0\n0\n2 - 1\n+1\n3\n"));
        table.findViewById(R.id.buttonaway).performClick();
        waitUntil(() -> texts(table).contains("2\nNorthbridge FC\n0\n0\n0\n0\n0 - 0\n+1\n3\n"));
        table.findViewById(R.id.buttonhome).performClick();
        waitUntil(() -> texts(table).contains("1\nKingsport Athletic\n0\n0\n0\n0\n0 - 0\n+2\n3\n"));
    }

    @Test
    public void liveMatchShowsScoreMinuteGoalsAndTheTabsItsDataAllows() throws IOException {
        DetailActivity detail = open("1002", true);
        // A live match with less data gets only Information, Stats and H2H. The bell adds an
        // "Alerts" text before Favourite.
        assertEquals("Premier Division\nKingsport Athletic\n1 - 1\nLive\n67'\nWestmoor Rovers\n"
                + "F. Adeyemi 34'\nG. Hart 61'\nAlerts\nFavourite\nInformation\nStats\nH2H\n", header(detail));
        assertEquals(View.VISIBLE, shown(detail, R.id.reload));
        assertEquals(View.VISIBLE, shown(detail, R.id.reminder));
    }

    @Test
    public void halfTimeAndNotStartedShowTheirLabelScoreOrKickOffAndTitle() throws IOException {
        DetailActivity halftime = open("1003", true);
        assertTrue(header(halftime).startsWith("Liga Primera\nReal Solano\n0 - 0\nHalf time\n45'\nAtletico Verano\nAlerts\nFavourite\nInformation\nH2H\n"));
        assertEquals("RSO 0 - 0 ATV", title(halftime).getText().toString());

        DetailActivity notStarted = open("1004", false);
        // A match not yet started shows its local kick-off time in the score field instead of a
        // score.
        assertEquals(kickoff(listed("1004", false)), text(notStarted, R.id.score));
        assertEquals("Not started", text(notStarted, R.id.status));
        // The bar title joins short codes with "vs" before kick-off and with the score once there
        // is one, as in "RSO 0 - 0 ATV" above.
        assertEquals("BCS vs LSF", title(notStarted).getText().toString());

        // a home team without a short code keeps the rest of the title
        Fixture noCode = listed("1004", false);
        // With no short code the home side falls back to its full name, while the away side keeps
        // its code.
        noCode.getLocalTeam().getLocalTeamData().setShortCode(null);
        assertEquals("Bay City SC vs LSF", title(open(noCode, false)).getText().toString());
    }

    @Test
    public void titleShowsOnlyWhenTheHeaderIsCollapsed() throws IOException {
        DetailActivity detail = open("1001", false);
        AppBarLayout appbar = detail.findViewById(R.id.appbar);
        // The second argument false skips the animation, so the offset change is applied directly
        // and only the title's visibility needs to be awaited.
        appbar.setExpanded(false, false);
        waitUntil(() -> title(detail).getVisibility() == View.VISIBLE);
        appbar.setExpanded(true, false);
        waitUntil(() -> title(detail).getVisibility() == View.GONE);
    }

    @Test
    public void reloadFetchesTheMatchAndUpdatesTheVisibleTab() throws IOException {
        DetailActivity detail = open(earlier(false), false);
        // Opened with isfromlive false, so no refresh timer is started and the only way the screen
        // changes is the reload button.
        assertNull(Constant.timer);
        // For this match the tab row is Information, Stats, H2H, so position 1 is Stats here, not
        // Commentary.
        View stats = tab(detail, 1);
        assertTrue(texts(stats).contains("1\nCorners\n2\n"));
        detail.findViewById(R.id.reload).performClick();
        // The progress bar shows at once on click and is hidden when the answer is applied, which
        // is what the next wait relies on.
        assertEquals(View.VISIBLE, shown(detail, R.id.progressbar));
        waitUntil(() -> shown(detail, R.id.progressbar) == View.GONE);
        assertTrue(header(detail).startsWith("Premier Division\nKingsport Athletic\n1 - 1\nLive\n67'\nWestmoor Rovers\nF. Adeyemi 34'\nG. Hart 61'\n"));
        // The Stats page already built is updated in place, so the same View instance shows the
        // new corner count.
        waitUntil(() -> texts(stats).contains("4\nCorners\n2\n"));

        // a match not started is reloaded by its id too: its kick-off moved
        Fixture moved = listed("1004", false);
        // The expected kick-off is taken before the change. The final wait then passes only once
        // the reload has replaced the altered start with the server's.
        String kickoff = kickoff(moved);
        moved.getTime().getStartingAt().setDateTime(moved.getDate() + " 18:15:00");
        DetailActivity notStarted = open(moved, false);
        notStarted.findViewById(R.id.reload).performClick();
        waitUntil(() -> text(notStarted, R.id.score).equals(kickoff));
    }

    @Test
    public void liveMatchRefreshesOnItsTimerAndReloadsFromTheLiveFeed() throws IOException {
        DetailActivity detail = open(earlier(true), true);
        // With isfromlive true, opening starts Constant.timer.
        assertNotNull(Constant.timer);
        // the timer's first run, at once: the header and the visible tab get the live match
        waitUntil(() -> header(detail).startsWith("Premier Division\nKingsport Athletic\n1 - 1\nLive\n67'\n"));
        // Information is position 0 for this match, and the timer's answer must reach a page built
        // after the header was updated.
        View info = tab(detail, 0);
        waitUntil(() -> texts(info).contains("G. Hart, Goal (1-1)"));
        // A live match reloads from the live feed. After the reload the header still reads 1 - 1
        // at 67'.
        detail.findViewById(R.id.reload).performClick();
        assertEquals(View.VISIBLE, shown(detail, R.id.progressbar));
        waitUntil(() -> shown(detail, R.id.progressbar) == View.GONE);
        assertTrue(header(detail).contains("1 - 1\nLive\n67'\n"));
    }

    // The timer's first answer can come before the pager has built its tabs: the tab shows it once built.
    @Test
    public void aLiveUpdateThatComesBeforeTheTabsAreBuiltIsShownInThem() throws IOException {
        Fixture live = listed("1002", true);
        // Only create() runs first, and no "isfromlive" extra is set, so no timer competes with
        // the hand-made update below.
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("fixture", new Gson().toJson(earlier(false))));
        DetailActivity detail = controller.create().get();
        // Setting data and calling updateui before start stands in for a timer answer that arrives
        // before the pager builds its pages.
        detail.data = live;
        detail.updateui();
        // Only now does the pager build its fragments. They must pick up the data set above rather
        // than the intent's earlier copy.
        controller.start().resume().visible();
        View info = tab(detail, 0);
        waitUntil(() -> texts(info).contains("G. Hart, Goal (1-1)"));
    }

    @Test
    public void reloadWithoutTheServerSaysSoAndKeepsTheMatch() throws IOException {
        DetailActivity detail = open(earlier(false), false);
        // Port 9 on the loopback address is expected to refuse the connection, so the reload fails
        // without waiting on a timeout.
        Constant.BASE_URL = "http://127.0.0.1:9/";
        detail.findViewById(R.id.reload).performClick();
        waitUntil(() -> shown(detail, R.id.progressbar) == View.GONE);
        assertEquals(detail.getString(R.string.somethignwrong), ShadowToast.getTextOfLatestToast());
        // The score stays at the opened value from earlier(), showing that a failed reload does
        // not clear the match.
        assertEquals("1 - 0", text(detail, R.id.score));
    }

    @Test
    public void favouriteALiveMatchAndTurnOnItsNotifications() throws IOException {
        DetailActivity detail = open("1002", true);
        detail.findViewById(R.id.favourite).performClick();
        assertEquals(1, count("match", "1002"));
        // The favourite's value holds the match as Fixture JSON, and its name holds the match id.
        assertEquals("1002", new Gson().fromJson(Realm.getDefaultInstance().where(RealmFavourite.class).equalTo("type", "match")
                .findFirst().getValue(), Fixture.class).getMatchid());
        assertEquals(R.drawable.ic_icon_ic_star_filled, icon(detail, R.id.favourite));
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(texts(question.getWindow().getDecorView()).contains(detail.getString(R.string.do_you_want_to_turn_on_notification)));
        // Confirming the question is what stores the "matchnotification" row, a separate record
        // from the favourite.
        question.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(1, count("matchnotification", "1002"));
        assertEquals(R.drawable.icon_notification_active, icon(detail, R.id.reminder));

        // opened again, the match is a favourite; unfavouriting keeps its notifications
        DetailActivity again = open("1002", true);
        assertEquals(R.drawable.ic_icon_ic_star_filled, icon(again, R.id.favourite));
        assertEquals(R.drawable.icon_notification_active, icon(again, R.id.reminder));
        again.findViewById(R.id.favourite).performClick();
        assertEquals(0, count("match", "1002"));
        assertEquals(R.drawable.icon_ic_star_empty, icon(again, R.id.favourite));
        assertEquals(again.getString(R.string.match_removed), ShadowToast.getTextOfLatestToast());
        // Removing the favourite deletes only the "match" row, and the notification row stays.
        assertEquals(1, count("matchnotification", "1002"));
    }

    @Test
    public void favouriteAsksAboutNotificationsOnlyForAMatchNotFinishedAndNotFollowed() throws IOException {
        open("1003", true).findViewById(R.id.favourite).performClick();
        // Declining the question leaves a favourite without notifications.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertEquals(1, count("match", "1003"));
        assertEquals(0, count("matchnotification", "1003"));

        // Clearing the shadow's dialog record means the following null checks see only dialogs
        // raised after this point.
        ShadowDialog.reset();
        DetailActivity finished = open("1001", false);
        finished.findViewById(R.id.favourite).performClick();
        assertEquals(1, count("match", "1001"));
        assertEquals(finished.getString(R.string.match_added), ShadowToast.getTextOfLatestToast());
        // A finished match is favourited with a toast and no question.
        assertNull(ShadowDialog.getLatestDialog());

        DetailActivity followed = open("1004", false);
        // Turning the bell on first means the match is already followed, so favouriting afterwards
        // asks nothing.
        followed.findViewById(R.id.reminder).performClick();
        followed.findViewById(R.id.favourite).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bellTurnsTheMatchNotificationsOnAndOff() throws IOException {
        DetailActivity detail = open("1002", true);
        // The bell works on its own: it adds or removes the "matchnotification" row whether or not
        // the match is a favourite.
        detail.findViewById(R.id.reminder).performClick();
        assertEquals(1, count("matchnotification", "1002"));
        assertEquals(R.drawable.icon_notification_active, icon(detail, R.id.reminder));
        assertEquals(detail.getString(R.string.match_added_notification), ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.reminder).performClick();
        assertEquals(0, count("matchnotification", "1002"));
        assertEquals(R.drawable.icon_ic_notification, icon(detail, R.id.reminder));
        assertEquals(detail.getString(R.string.match_removed_notification), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheMatchTextThroughAChooser() throws IOException {
        DetailActivity finished = open("1001", false);
        finished.findViewById(R.id.share).performClick();
        // Share starts a chooser, and the actual ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(finished).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("\nPremier Division\nNorthbridge FC | 2 - 1 | Eastfield United\n\nBy AirScore\n"
                + "https://play.google.com/store/apps/details?id=com.bradalin.airscore"));

        DetailActivity notStarted = open("1004", false);
        notStarted.findViewById(R.id.share).performClick();
        send = shadowOf(notStarted).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // For a match not yet started the text gives the start day, formatted here for today in
        // the default zone, followed by the start time in UTC.
        String day = new SimpleDateFormat("EEEE, dd MMMM yyyy").format(new Date());
        // The full text is passed as the assertion message, so a failure shows what was actually
        // sent.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("\nAmericas Cup\nBay City SC | Lakeshore FC\n\nStarting at " + day + ", 20:00:00 UTC\n\nBy AirScore\n"));
    }

    @Test
    public void tappingATeamOpensIt() throws IOException {
        DetailActivity detail = open("1002", true);
        // The home side's area opens TeamActivity with that side's LocalTeamData as JSON in the
        // "team" extra, here id 13.
        detail.findViewById(R.id.homescorell).performClick();
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(13, new Gson().fromJson(home.getStringExtra("team"), LocalTeamData.class).getid());
        // Building TeamActivity from the captured intent checks that the extra is enough for that
        // screen to load the team.
        View team = Robolectric.buildActivity(TeamActivity.class, home).setup().get().getWindow().getDecorView();
        waitUntil(() -> texts(team).contains("Kingsport Athletic"));
        detail.findViewById(R.id.awayscorell).performClick();
        Intent away = shadowOf(detail).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), away.getComponent().getClassName());
        assertEquals("Westmoor Rovers", new Gson().fromJson(away.getStringExtra("team"), LocalTeamData.class).getName());
    }

    @Test
    public void backGoesHomeOnlyWhenTheDetailIsTheOnlyScreen() throws IOException {
        // The shadowed ActivityManager reports one task whose only activity is this detail screen,
        // which is how a screen opened directly sits.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 1;
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), DetailActivity.class);
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
        DetailActivity alone = open("1001", false);
        alone.findViewById(R.id.back).performClick();
        // Alone in its task, back starts MainActivity and then finishes the detail.
        assertEquals(MainActivity.class.getName(), shadowOf(alone).getNextStartedActivity().getComponent().getClassName());
        assertTrue(alone.isFinishing());

        // The same RunningTaskInfo is changed in place, so the list given to the shadow now
        // reports two activities.
        task.numActivities = 2;
        DetailActivity fromList = open("1001", false);
        fromList.onBackPressed();
        // With another screen beneath it, back just finishes the detail and starts nothing.
        assertNull(shadowOf(fromList).getNextStartedActivity());
        assertTrue(fromList.isFinishing());
    }

    @Test
    public void leavingALiveMatchStopsItsTimersAndComingBackStartsThem() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("fixture", new Gson().toJson(listed("1002", true))).putExtra("isfromlive", true);
        ActivityController<DetailActivity> live = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        assertNotNull(Constant.timer);
        assertNotNull(Constant.adtimer);
        // Pausing clears both static timers and resuming sets them again, so a live screen in the
        // background does not keep refreshing.
        live.pause();
        assertNull(Constant.timer);
        assertNull(Constant.adtimer);
        live.resume();
        assertNotNull(Constant.timer);
        assertNotNull(Constant.adtimer);
    }

    // A match whose commentary has no lines: its Commentary tab shows an empty list.
    @Test
    public void commentaryWithoutLinesShowsAnEmptyList() throws IOException {
        Fixture fixture = listed("1001", false);
        // Only the first commentary entry's text is cleared. The list then shows nothing at all,
        // not an empty row.
        fixture.getCommentries().getCommentries().get(0).setCommentrytxt(null);
        assertEquals("", texts(tab(open(fixture, false), 1).findViewById(R.id.recycler)));
    }

    // A bookmaker without odds in the market shown: its row shows its name alone.
    @Test
    public void oddsOfABookmakerWithoutOddsShowItsNameAlone() throws IOException {
        Fixture fixture = listed("1001", false);
        // The first bookmaker of the first market loses all its odds, so its row ends at its name.
        fixture.getOdds().getData().get(0).getBookmaker().getData().get(0).getOdds().setData(new ArrayList<>());
        String shown = texts(tab(open(fixture, false), 6));
        assertTrue(shown, shown.endsWith("3Way Result\n1\nX\n2\nBetOne\n"));
    }

    // A sub-resource of the highlight's page (an image, a script) answering an error leaves the video page shown.
    @Test
    public void highlightKeepsItsPageWhenAPartOfItFails() throws IOException {
        WebView video = tab(open("1001", false), 7).findViewById(R.id.videoview);
        // The request is for a sub-resource: isForMainFrame is false and the URL is an image on
        // the same host.
        WebResourceRequest image = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://video.example/thumb.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // The 404 is delivered straight to the WebViewClient that the highlights page installed.
        shadowOf(video).getWebViewClient().onReceivedHttpError(video, image, new WebResourceResponse("image/png", "UTF-8", 404, "Not Found", null, null));
        // No replacement HTML was loaded, and the last URL is still the highlight page.
        assertNull(shadowOf(video).getLastLoadData());
        assertEquals("https://video.example/highlights/1001", shadowOf(video).getLastLoadedUrl());
    }

    @Test
    public void rotatedMatchStillShowsEveryTab() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("fixture", new Gson().toJson(listed("1001", false)));
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        // Index i holds text expected on tab i for positions 0 to 6. Position 7 is checked by its
        // WebView URL after the loop.
        String[] shows = {"M. Oliver\nBridge Park", "Goal! D. Reyes equalises", "58\nPossession\n42\n", "4-3-3\nPlayers\nC. Lindqvist",
                "Kingsport Athletic", "3 - 0", "3Way Result\n1\nX\n2\nBetOne"};
        ViewPager pager = null;
        // the pages beside the one shown are rebuilt by the system on rotation
        for (int current : new int[]{1, 3, 6}) {
            ((ViewPager) controller.get().findViewById(R.id.viewpager)).setCurrentItem(current, false);
            shadowOf(getMainLooper()).idle();
            controller.recreate();
            pager = controller.get().findViewById(R.id.viewpager);
            // Capping at 6 keeps the index inside shows when the current page is 6.
            for (int index = current - 1; index <= Math.min(current + 1, 6); index++) {
                // instantiateItem returns the page the recreated pager holds for that position, or
                // adds it.
                Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, index);
                String shown = shows[index];
                // page and shown are fresh locals on each pass, so the lambda captures values that
                // are effectively final.
                waitUntil(() -> page.getView() != null && texts(page.getView()).contains(shown));
            }
        }
        View highlights = ((Fragment) pager.getAdapter().instantiateItem(pager, 7)).getView();
        assertEquals("https://video.example/highlights/1001", shadowOf((WebView) highlights.findViewById(R.id.videoview)).getLastLoadedUrl());
    }

    @Test
    public void tableAndH2HWithTheServerFailingShowNoData() throws IOException {
        DetailActivity detail = open("1001", false);
        // The server starts failing only after the screen is open, so it is the H2H fetch made on
        // showing the tab that meets the failure.
        TestHost.serverFails();
        View h2h = tab(detail, 5);
        waitUntil(() -> detail.getString(R.string.nodatafound).equals(ShadowToast.getTextOfLatestToast()));
        // The spinner hides even though the fetch failed.
        waitUntil(() -> h2h.findViewById(R.id.spin_kit).getVisibility() == View.GONE);
    }

    @Test
    public void statsOfOneTeamOnlySaySoInsteadOfCrashing() throws IOException {
        Fixture fixture = listed("1002", false);
        // Removing the second team's stats leaves one entry. Opening must then end in the error
        // toast rather than an exception.
        fixture.getStats().getData().remove(1);
        DetailActivity detail = open(fixture, false);
        assertEquals(detail.getString(R.string.somethignwrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lineupKeepsTheVisitorsShownWhenTheMatchIsReloaded() throws IOException {
        Fixture live = listed("1001", false);
        // A LIVE status makes the reload button available on a match the server lists as finished.
        live.getTime().setStatus("LIVE");
        DetailActivity detail = open(live, false);
        View lineup = tab(detail, 3);
        lineup.findViewById(R.id.buttonvisitorteam).performClick();
        detail.findViewById(R.id.reload).performClick();
        // Waiting for "Full time" shows the reload has been applied, since the server's copy
        // carries the finished status.
        waitUntil(() -> header(detail).contains("Full time"));
        // The Lineup page built before the reload must still show the visitors' side the user
        // picked.
        assertTrue(texts(lineup), texts(lineup).contains("4-4-2\nPlayers\nE. Novak"));
    }
}
