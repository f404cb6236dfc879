/*
 * Robolectric tests that open PlayerActivity with a "player" id extra and wait until its pager has
 * an adapter before reading any tab. Tabs are read through helpers shared with TeamActivityTest:
 * tab() for one page, pickSeason() for the season dialog and rotatedTabsShow() for recreation.
 * Favourite and notification state is checked straight in the default Realm. Toasts and started
 * intents are checked through Robolectric shadows, and TestHost.serverFails() covers the error
 * path.
 */
package com.bradalin.airscore.Activities;

import static com.bradalin.airscore.Activities.TeamActivityTest.pickSeason;
import static com.bradalin.airscore.Activities.TeamActivityTest.rotatedTabsShow;
import static com.bradalin.airscore.Activities.TeamActivityTest.tab;
import static com.bradalin.airscore.TestHost.texts;
import static com.bradalin.airscore.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.RealmFavourite;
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
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

// A player's screen, opened with the player's id (a squad, transfers, the stats lists with a season): the header,
// its tabs for the player's latest season, the season picker, favourite and notifications.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PlayerActivityTest {

    /**
     * Page indexes in the pager's order, passed to tab().
     */
    private static final int INFO = 0, STATS = 1, MATCHES = 2, CAREER = 3, TRANSFERS = 4, INJURIES = 5, TROPHIES = 6;

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stopTimers();
    }

    /**
     * The pager's adapter is null until the activity has set it, so this waits for it before any
     * test reads a tab.
     */
    private static PlayerActivity open(String id) {
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, new Intent().putExtra("player", id)).setup().get();
        waitUntil(() -> ((ViewPager) player.findViewById(R.id.viewpager)).getAdapter() != null);
        return player;
    }

    /**
     * Returns null when no row has that id as its name with that type. The tests use the types
     * "player" and "playernotification".
     */
    private static RealmFavourite favourite(String id, String type) {
        return Realm.getDefaultInstance().where(RealmFavourite.class).equalTo("name", id).equalTo("type", type).findFirst();
    }

    @Test
    public void headerAndInfoTab() {
        PlayerActivity player = open("501");
        assertEquals("A. Marsh", ((TextView) player.findViewById(R.id.title)).getText().toString());
        String info = texts(tab(player, INFO, "Alan Marsh"));
        assertTrue(info, info.contains("1996-04-12") && info.contains("182 cm") && info.contains("76 kg"));
    }

    @Test
    public void statsTabShowsTheLatestSeason() {
        String stats = texts(tab(open("501"), STATS, "Minutes"));
        // Each label and its value are read as consecutive lines of texts(), so a label must be
        // followed by its own number.
        assertTrue(stats, stats.contains("Goals\n1\n") && stats.contains("Minutes\n75\n") && stats.contains("Fouls drawn\n3\n"));
    }

    @Test
    public void matchesTabOpensAMatch() {
        PlayerActivity player = open("501");
        View matches = tab(player, MATCHES, "Not started");
        RecyclerView list = matches.findViewById(R.id.recycler);
        // The first group row's inner list holds two matches. The click goes to the first match
        // row's mainLayout, and its fixture comes back as Gson JSON.
        View first = list.getChildAt(0).findViewById(R.id.innerrecycler);
        assertEquals(2, ((RecyclerView) first).getAdapter().getItemCount());
        ((RecyclerView) first).getChildAt(0).findViewById(R.id.mainLayout).performClick();
        Intent detail = shadowOf(player).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", new Gson().fromJson(detail.getStringExtra("fixture"), Fixture.class).getMatchid());
    }

    @Test
    public void careerTabOpensTheTeam() {
        // Player 504 is used here, since its career lists the team checked below.
        PlayerActivity player = open("504");
        View career = tab(player, CAREER, "Eastfield United");
        career.findViewById(R.id.parent).performClick();
        Intent team = shadowOf(player).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), team.getComponent().getClassName());
        // Builds the team screen from the very intent the player screen started, so the extras it
        // passes are what the team screen reads.
        TeamActivity eastfield = TeamActivityTest.open(team);
        assertEquals("Eastfield United", ((TextView) eastfield.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void transfersInjuriesAndTrophiesTabs() {
        PlayerActivity player = open("501");
        String transfers = texts(tab(player, TRANSFERS, "Alan Marsh"));
        assertTrue(transfers, transfers.contains("Eastfield United") && transfers.contains("Northbridge FC") && transfers.contains("$12.5m"));
        // The injury row prints its two dates joined by " to ".
        assertTrue(texts(tab(player, INJURIES, "Hamstring Injury")).contains(" to "));
        assertTrue(texts(tab(player, TROPHIES, "Premier Division")).contains("Winner"));
    }

    @Test
    public void aPlayerWithoutInjuriesOrTrophiesShowsNone() {
        PlayerActivity player = open("502");
        for (int each : new int[]{INJURIES, TROPHIES}) {
            // An empty expected text is passed, since these pages have no rows to wait for. Both
            // pages use the injuriesrecycler id, left without an adapter.
            View page = tab(player, each, "");
            assertEquals(View.VISIBLE, page.findViewById(R.id.nodatafound).getVisibility());
            assertNull(((RecyclerView) page.findViewById(R.id.injuriesrecycler)).getAdapter());
        }
    }

    @Test
    public void pickingASeasonRebuildsTheTabsForIt() {
        PlayerActivity player = open("501");
        tab(player, STATS, "Minutes");
        pickSeason(player, "2023/2024");
        // Picking a season closes the dialog before the tabs are rebuilt for it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(tab(player, STATS, "Minutes")).contains("Goals\n11\n"));
        String matches = texts(tab(player, MATCHES, "Full time"));
        assertTrue(matches, matches.contains("3 - 0") && !matches.contains("Not started"));
        View transfers = tab(player, TRANSFERS, "");
        // The rebuilt transfers page for that season fills in later, so the test waits for its
        // no-data block.
        waitUntil(() -> transfers.findViewById(R.id.nodatafound).getVisibility() == View.VISIBLE);
    }

    @Test
    public void favouriteAndNotificationsToggle() {
        PlayerActivity player = open("501");
        ImageButton star = player.findViewById(R.id.favourite);
        star.performClick();
        assertNotNull(favourite("501", "player"));
        assertEquals("Player added", ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.reminder).performClick();
        assertNotNull(favourite("501", "playernotification"));
        assertEquals("Player notifications on", ShadowToast.getTextOfLatestToast());

        // kept: a new screen of the player shows both on, and turns them off
        PlayerActivity again = open("501");
        // The star is checked by the resource its drawable was created from, to show the state was
        // kept across screens.
        assertEquals(R.drawable.ic_icon_ic_star_filled, shadowOf(((ImageButton) again.findViewById(R.id.favourite)).getDrawable()).getCreatedFromResId());
        again.findViewById(R.id.favourite).performClick();
        assertNull(favourite("501", "player"));
        assertEquals("Player removed", ShadowToast.getTextOfLatestToast());
        again.findViewById(R.id.reminder).performClick();
        assertNull(favourite("501", "playernotification"));
        assertEquals(R.drawable.icon_ic_notification, shadowOf(((ImageButton) again.findViewById(R.id.reminder)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anUnknownPlayerClosesTheScreen() {
        // An id with no player behind it finishes the activity and shows the generic error toast.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, new Intent().putExtra("player", "999")).setup().get();
        waitUntil(player::isFinishing);
        assertEquals("Something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServerErrorClosesTheScreenAndSaysSo() {
        // The server fails before the activity is built, so its first load already fails.
        TestHost.serverFails();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, new Intent().putExtra("player", "501")).setup().get();
        waitUntil(player::isFinishing);
        assertEquals("Something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Passes three of the seven tabs plus seven text pairs, one per tab in pager order, each
     * setting a text of player 504 beside one seen on player 501's screen in the tests above.
     */
    @Test
    public void rotatedTabsStillShowThePlayer() {
        // D. Reyes: no injuries or trophies
        rotatedTabsShow(Robolectric.buildActivity(PlayerActivity.class, new Intent().putExtra("player", "504")).setup(), new int[]{1, 4, 6}, new String[][]{
                {"Diego Reyes", "Alan Marsh"}, {"Minutes\n180\n", "Minutes\n75\n"}, {"Eastfield United", "Real Solano"},
                {"Eastfield United", "Northbridge FC"}, {"Diego Reyes", "Alan Marsh"}, {"No data found", "Hamstring"}, {"No data found", "Winner"}});
    }
}
