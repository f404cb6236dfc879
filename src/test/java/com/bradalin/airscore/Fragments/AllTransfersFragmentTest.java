/*
 * Exercises the pager page at item 5 of MainActivity under Robolectric against the answers
 * TestHost serves: paging, the team names shown on each row, opening a player from a row, search
 * and refresh. setUp first runs SplashActivity and waits for its eight teamsdata records in Realm,
 * and only then builds MainActivity, selects item 5 and waits until the first load is done. The
 * text helper reads one TextView of a row, and tearDown stops the host's timers.
 */
package com.bradalin.airscore.Fragments;

import static com.bradalin.airscore.TestHost.texts;
import static com.bradalin.airscore.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradalin.airscore.Activities.MainActivity;
import com.bradalin.airscore.Activities.PlayerActivity;
import com.bradalin.airscore.Activities.SplashActivity;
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

import io.realm.Realm;

// The Transfers tab of MainActivity: all transfers paged from getalltransfers, the teams named from the records the splash
// keeps in Realm, search and refresh.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AllTransfersFragmentTest {

    private MainActivity main;
    private View tab;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestHost.start();
        // the splash keeps the teams in Realm at the app's start
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Eight teamsdata records is the count this wait expects once the splash has stored the
        // served teams. MainActivity is built only after that, so its rows can find the names.
        waitUntil(() -> Realm.getDefaultInstance().where(RealmFavourite.class).equalTo("type", "teamsdata").count() == 8);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.mainpager);
        pager.setCurrentItem(5);
        waitUntil(() -> ((MainPagerAdapter) pager.getAdapter()).getItem(5).getView() != null);
        tab = ((MainPagerAdapter) pager.getAdapter()).getItem(5).getView();
        // Read only after the wait above guarantees the fragment's view exists.
        list = tab.findViewById(R.id.transferrecycler);
        // Waiting for the progress view to go means the first page has been handled before any
        // test reads the list.
        waitUntil(() -> tab.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    @After
    public void tearDown() {
        TestHost.stopTimers();
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesAllTransfersNamesTheirTeamsAndOpensAPlayer() {
        // 12 transfers: a page of 10, a page of 2, then an empty page ends the paging
        assertEquals(12, list.getAdapter().getItemCount());
        // Row 0 is Alan Marsh's transfer, which the first two asserts check, followed by the two
        // team names looked up from Realm.
        View first = list.getChildAt(0);
        assertEquals("Alan Marsh", text(first, R.id.player_name));
        assertEquals("Eastfield United", text(first, R.id.teamfirstname));
        assertEquals("Northbridge FC", text(first, R.id.teamsecondname));
        assertEquals("Transfer", text(first, R.id.lbl1));
        // The three leading spaces are part of the text the row sets, so the compare must match
        // them exactly.
        assertEquals("   $12.5m", text(first, R.id.lbl2));
        // Row 1 shows a different first team, showing that the names are looked up for each row
        // rather than reused.
        assertEquals("Kingsport Athletic", text(list.getChildAt(1), R.id.teamfirstname));

        // The profile view starts PlayerActivity and passes the player id, 501, as a string extra.
        first.findViewById(R.id.profile).performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("501", player.getStringExtra("player"));
    }

    @Test
    public void refreshLoadsTheTransfersAgainFromTheFirstPage() {
        main.findViewById(R.id.refresh).performClick();
        // Refresh empties the adapter before any page has arrived.
        assertEquals(0, list.getAdapter().getItemCount());
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        long settled = System.currentTimeMillis() + 500; // the empty page that ends the paging
        waitUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(12, list.getAdapter().getItemCount());
        // After a successful reload the no-data block stays hidden and the list starts again from
        // Alan Marsh.
        assertEquals(View.GONE, tab.findViewById(R.id.nodatafound).getVisibility());
        assertEquals("Alan Marsh", text(list.getChildAt(0), R.id.player_name));
    }

    @Test
    public void searchKeepsTheTransfersOfThePlayerOrTeamTyped() {
        EditText search = main.findViewById(R.id.search);
        search.setText("real solano");
        // "real solano" matches three transfers through a team name; the first and last are
        // checked by position.
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("Hugo Ruiz", text(list.getChildAt(0), R.id.player_name));
        assertEquals("Javier Castillo", text(list.getChildAt(2), R.id.player_name));
        // "kyle" matches by player name, ignoring case, leaving one row.
        search.setText("kyle");
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("Kyle Brooks", text(list.getChildAt(0), R.id.player_name));
        search.setText("no such player");
        // Text that matches nothing leaves no rows.
        waitUntil(() -> list.getChildCount() == 0);
    }

    @Test
    public void aRefreshThatFailsLeavesNoNoDataBlockOnceTheNextRefreshLoads() {
        // With the host failing, the refresh shows the no-data block instead of rows.
        TestHost.serverFails();
        main.findViewById(R.id.refresh).performClick();
        waitUntil(() -> tab.findViewById(R.id.nodatafound).getVisibility() == View.VISIBLE);
        TestHost.start();
        main.findViewById(R.id.refresh).performClick();
        // Once the host works again, the next refresh must both fill all 12 rows and hide the
        // block.
        waitUntil(() -> list.getAdapter().getItemCount() == 12 && tab.findViewById(R.id.nodatafound).getVisibility() == View.GONE);
    }
}
