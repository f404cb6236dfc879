/*
 * Starts MainActivity, moves its main pager to page 3, and checks the teams list loaded there from
 * the sample server. The tests cover starring and unstarring a team in Realm, opening
 * TeamActivity, filtering by the search box, and refreshing, including after a failed refresh.
 * setUp waits for all eight teams, so each test starts from the full list held in list. row finds
 * a row by its text rather than by position, so the tests do not depend on the list's order.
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
import com.bradalin.airscore.Activities.TeamActivity;
import com.bradalin.airscore.Adapters.MainPagerAdapter;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.Model.TeamsFavouriteModel;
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
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

// The Teams tab of MainActivity: all teams from getallteams with their stars, search and refresh.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class TeamsFragmentTest {

    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestHost.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.mainpager);
        // setCurrentItem only selects the page; the fragment's view appears later on the looper,
        // hence the wait.
        pager.setCurrentItem(3);
        waitUntil(() -> ((MainPagerAdapter) pager.getAdapter()).getItem(3).getView() != null);
        list = ((MainPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.fixturerecycle);
        // Eight is the getallteams count that GetDataServiceTest asserts for the same sample data.
        waitUntil(() -> list.getChildCount() == 8);
    }

    @After
    public void tearDown() {
        TestHost.stopTimers();
    }

    private View row(String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // texts joins a row's visible text with newlines, so this matches a team name or a
            // country anywhere in the row.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message carries the whole list's text, so a missing row shows what was on
        // screen instead.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    @Test
    public void listsTheTeamsStarsOneUntilUnstarredAndOpensOne() {
        String shown = texts(list);
        // Each row shows the name and then the country on the next line, which the newlines in
        // these checks rely on.
        assertTrue(shown, shown.contains("Northbridge FC\nEngland") && shown.contains("Real Solano\nSpain") && shown.contains("Lakeshore FC\nUSA"));

        ImageView star = row("Real Solano").findViewById(R.id.favourite);
        star.performClick();
        Realm realm = Realm.getDefaultInstance();
        // The favourite stores the team id (21 for Real Solano) in its name field, not the display
        // name.
        assertEquals(1, realm.where(RealmFavourite.class).equalTo("type", "team").equalTo("name", "21").count());
        assertEquals("Team added", ShadowToast.getTextOfLatestToast());
        // The row is looked up again rather than reusing star, so a rebound row is read too. The
        // icon is compared by the resource it was created from.
        waitUntil(() -> shadowOf(((ImageView) row("Real Solano").findViewById(R.id.favourite)).getDrawable()).getCreatedFromResId() == R.drawable.ic_icon_ic_star_filled);
        row("Real Solano").findViewById(R.id.favourite).performClick();
        // A second click deletes it, leaving no team favourite at all.
        assertEquals(0, realm.where(RealmFavourite.class).equalTo("type", "team").count());
        assertEquals("Team removed", ShadowToast.getTextOfLatestToast());

        row("Bay City SC").findViewById(R.id.parent).performClick();
        Intent team = shadowOf(main).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), team.getComponent().getClassName());
        // The team goes to TeamActivity as JSON in the team extra; Bay City SC is id 31.
        assertEquals("31", new Gson().fromJson(team.getStringExtra("team"), TeamsFavouriteModel.class).getTeamid());
    }

    @Test
    public void searchKeepsTheTeamsNamedAndRefreshBringsAllBack() {
        EditText search = main.findViewById(R.id.search);
        search.setText("fc");
        waitUntil(() -> list.getChildCount() == 2);
        // "fc" keeps Northbridge FC and Lakeshore FC, so the filter ignores case. Each row also
        // shows a Favourite label.
        assertEquals("Northbridge FC\nEngland\nFavourite\nLakeshore FC\nUSA\nFavourite\n", texts(list));
        search.setText("no such team");
        waitUntil(() -> list.getChildCount() == 0);

        // The search box still holds text that matches nothing, yet refresh brings back all eight
        // rows.
        main.findViewById(R.id.refresh).performClick();
        waitUntil(() -> list.getChildCount() == 8);
    }

    @Test
    public void aRefreshThatFailsShowsNoDataClearingTheSearchKeepsItAndTheNextRefreshLoads() {
        // From here on every request gets a 500, until TestHost.start() points Constant.BASE_URL
        // back at the sample server.
        TestHost.serverFails();
        main.findViewById(R.id.refresh).performClick();
        // The no-data view is a sibling of the list, so it is looked up through the list's parent.
        View tab = (View) list.getParent();
        waitUntil(() -> tab.findViewById(R.id.nodatafound).getVisibility() == View.VISIBLE);
        EditText search = main.findViewById(R.id.search);
        search.setText("fc");
        // Filtering and then clearing while nothing is loaded; nothing is asserted between the two
        // calls.
        search.setText("");
        TestHost.start();
        main.findViewById(R.id.refresh).performClick();
        // A working refresh must both fill all eight rows and hide the no-data view again.
        waitUntil(() -> list.getChildCount() == 8 && tab.findViewById(R.id.nodatafound).getVisibility() == View.GONE);
    }
}
