/*
 * Drives the pager page at item 4 of MainActivity under Robolectric, against the answers TestHost
 * serves, and checks the loaded rows, opening a player, starring, search and refresh. setUp starts
 * the host, builds the activity, selects item 4 and waits until that fragment has a view and its
 * progress view is gone, so every test begins after the first load. The row helper finds a shown
 * row by its text, refresh reloads and waits for the whole list, and playerStars counts player
 * favourites in Realm. tearDown stops the host's timers after each test.
 */
package com.bradalin.airscore.Fragments;

import static com.bradalin.airscore.TestHost.texts;
import static com.bradalin.airscore.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradalin.airscore.Activities.MainActivity;
import com.bradalin.airscore.Activities.PlayerActivity;
import com.bradalin.airscore.Adapters.MainPagerAdapter;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.R;
import com.bradalin.airscore.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

// The Players tab of MainActivity: all players, paged from getallplayers until the server has no more, with their stars,
// search and refresh.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AllPlayerFragmentTest {

    /**
     * Set afresh in setUp before each test, so no test sees another's activity or list.
     */
    private MainActivity main;
    private View tab;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestHost.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.mainpager);
        pager.setCurrentItem(4);
        // Selecting item 4 makes the pager create that fragment, but its view comes later, so the
        // view is read only once the wait sees it.
        waitUntil(() -> ((MainPagerAdapter) pager.getAdapter()).getItem(4).getView() != null);
        tab = ((MainPagerAdapter) pager.getAdapter()).getItem(4).getView();
        list = tab.findViewById(R.id.fixturerecycle);
        // Waiting for the progress view to go keeps every test from reading the list while the
        // first answer is still being handled.
        waitUntil(() -> tab.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    @After
    public void tearDown() {
        TestHost.stopTimers();
    }

    /**
     * Searches only the RecyclerView's children, the rows actually laid out, so a row not laid out
     * is never found. Returns the first row whose joined text contains the given text, and throws
     * AssertionError listing all shown text when none matches.
     */
    private View row(String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    // Taps refresh and waits until the list has come again, page by page, to its end.
    private void refresh() {
        main.findViewById(R.id.refresh).performClick();
        // The click empties the adapter at once, before any answer arrives, and this assertion
        // pins that down.
        assertEquals(0, list.getAdapter().getItemCount());
        // 12 is the full set across all pages, so a hidden progressbar together with 12 items
        // means the last page with data has been added.
        waitUntil(() -> tab.findViewById(R.id.progressbar).getVisibility() == View.GONE && list.getAdapter().getItemCount() == 12);
        // Half a second more lets the empty page that ends the paging come in, so a late answer
        // cannot change the list after refresh returns.
        long settled = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > settled);
    }

    private static long playerStars() {
        // Counts every favourite stored with type player, whatever its id.
        return Realm.getDefaultInstance().where(RealmFavourite.class).equalTo("type", "player").count();
    }

    @Test
    public void pagesUntilTheServerHasNoMoreAndOpensAPlayer() {
        // 12 players: a page of 10, a page of 2, then an empty page ends the paging
        assertEquals(12, list.getAdapter().getItemCount());
        // Each row adds its name, team and favourite label, each followed by a newline, so the
        // start and end of the joined text fix the first and last rows.
        String shown = texts(list);
        assertTrue(shown, shown.startsWith("A. Marsh\nNorthbridge Fc\nFavourite\n") && shown.endsWith("L. Tanaka\nLakeshore Fc\nFavourite\n"));
        // Once rows exist, the no-data block must stay hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.nodatafound).getVisibility());

        // The click lands on the row's parent view, which starts PlayerActivity with the player's
        // id as a string extra; K. Brooks carries 511.
        row("K. Brooks").findViewById(R.id.parent).performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("511", player.getStringExtra("player"));
    }

    @Test
    public void aStarredPlayerStaysStarredAfterARefreshUntilUnstarred() {
        // Starring stores a RealmFavourite whose name is the player's id, 508, not the name shown
        // in the row.
        row("H. Ruiz").findViewById(R.id.favourite).performClick();
        assertEquals(1, Realm.getDefaultInstance().where(RealmFavourite.class).equalTo("type", "player").equalTo("name", "508").count());
        assertEquals("Player added", ShadowToast.getTextOfLatestToast());

        // The refresh rebuilds the row from a new answer, so the filled star asserted next can
        // only come from the Realm record.
        refresh();
        ImageView star = row("H. Ruiz").findViewById(R.id.favourite);
        assertEquals(R.drawable.ic_icon_ic_star_filled, shadowOf(star.getDrawable()).getCreatedFromResId());
        // Tapping the filled star again deletes the record, leaving no player favourites at all.
        star.performClick();
        assertEquals(0, playerStars());
        assertEquals("Player removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchKeepsThePlayersOfTheNameOrTeamTypedAndRefreshLoadsThemAllOnce() {
        EditText search = main.findViewById(R.id.search);
        // Search also matches a team name, ignoring case: "real solano" keeps just the two Real
        // Solano players.
        search.setText("real solano");
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("H. Ruiz\nReal Solano\nFavourite\nI. Moreno\nReal Solano\nFavourite\n", texts(list));
        search.setText("no such player");
        waitUntil(() -> list.getChildCount() == 0);
        // Clearing the text brings back all 12 rows.
        search.setText("");
        waitUntil(() -> list.getChildCount() == 12);

        refresh();
        // After search and a refresh there are still exactly 12 rows, so the reload replaces the
        // list instead of adding to it.
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void aRefreshThatFailsLeavesNoNoDataBlockOnceTheNextRefreshLoads() {
        // With the host failing, the refresh gets no players and the no-data block shows.
        TestHost.serverFails();
        main.findViewById(R.id.refresh).performClick();
        waitUntil(() -> tab.findViewById(R.id.nodatafound).getVisibility() == View.VISIBLE);
        // Restarting the host lets the next refresh load; the block must then be hidden again.
        TestHost.start();
        refresh();
        assertEquals(View.GONE, tab.findViewById(R.id.nodatafound).getVisibility());
    }

    @Test
    public void searchPassesOverAPlayerWithoutATeamName() {
        // a free agent: the server sends no team name
        TestHost.serve(data -> data.getAsJsonArray("players").get(11).getAsJsonObject().remove("teamname"));
        // The refresh makes the list hold the edited answer.
        refresh();
        ((EditText) main.findViewById(R.id.search)).setText("marsh");
        // Searching must pass over the entry with no team name and leave only A. Marsh.
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("A. Marsh\nNorthbridge Fc\nFavourite\n", texts(list));
    }
}
