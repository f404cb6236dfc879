/*
 * Tests the Leagues page of MainActivity, position 2 of its pager. setUp waits until the list has
 * loaded and settled, and each test then works through the page's views and its Realm favourites.
 * Stars are checked as Realm rows and drawables. Taps on rows and tiles are checked through the
 * intents Robolectric records, search through what stays in the list, and refresh through a
 * failing and then a normal server.
 */
package com.bradalin.airscore.Fragments;

import static com.bradalin.airscore.TestHost.texts;
import static com.bradalin.airscore.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradalin.airscore.Activities.ContinentActivity;
import com.bradalin.airscore.Activities.CountryLeaugeActivity;
import com.bradalin.airscore.Activities.LeagueDetailsActivity;
import com.bradalin.airscore.Activities.MainActivity;
import com.bradalin.airscore.Adapters.MainPagerAdapter;
import com.bradalin.airscore.Model.Leaugesjsondatum;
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
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

// The Leagues tab of MainActivity: all leagues with their stars, the continent and International/Domestic tiles, search, refresh.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AllLeaugesFragmentTest {

    /**
     * The screen and the leagues page every test works on, both set in setUp.
     */
    private MainActivity main;
    private View tab;

    @Before
    public void setUp() {
        TestHost.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.mainpager);
        // Selecting the page makes the pager create the fragment; its view then appears later,
        // hence the wait.
        pager.setCurrentItem(2);
        waitUntil(() -> ((MainPagerAdapter) pager.getAdapter()).getItem(2).getView() != null);
        tab = ((MainPagerAdapter) pager.getAdapter()).getItem(2).getView();
        waitUntil(() -> texts(tab).contains("Americas Cup"));
        // Waiting after the list first appears keeps the second load from replacing the list while
        // a test is working on it.
        long settled = System.currentTimeMillis() + 500; // the tab loads in onCreateView and again in onResume
        waitUntil(() -> System.currentTimeMillis() > settled);
    }

    @After
    public void tearDown() {
        TestHost.stopTimers();
    }

    private View row(String text) {
        RecyclerView list = tab.findViewById(R.id.recycler);
        // Only laid-out rows are children, so a league must be on screen to be found; a missing
        // one fails with the list's text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private long leagueStars(String id) {
        // A count, not a row, so the tests also catch duplicate stars: after one tap it must be
        // exactly 1.
        return Realm.getDefaultInstance().where(RealmFavourite.class).equalTo("type", "league").equalTo("name", id).count();
    }

    @Test
    public void listsTheLeaguesAndStarsOneUntilUnstarred() {
        String shown = texts(tab.findViewById(R.id.recycler));
        assertTrue(shown, shown.contains("Premier Division\nEngland") && shown.contains("Liga Primera\nSpain") && shown.contains("Americas Cup\nUSA"));

        ImageView star = row("Liga Primera").findViewById(R.id.favourite);
        star.performClick();
        assertEquals(1, leagueStars("564"));
        assertEquals("League added", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_icon_ic_star_filled, shadowOf(star.getDrawable()).getCreatedFromResId());

        // the star is read back from Realm when the list comes again
        RecyclerView list = tab.findViewById(R.id.recycler);
        // The refresh sets a new adapter, so comparing against the old one tells the reloaded list
        // from the old list.
        RecyclerView.Adapter<?> before = list.getAdapter();
        main.findViewById(R.id.refresh).performClick();
        waitUntil(() -> list.getAdapter() != before && texts(list).contains("Liga Primera"));
        ImageView again = row("Liga Primera").findViewById(R.id.favourite);
        assertEquals(R.drawable.ic_icon_ic_star_filled, shadowOf(again.getDrawable()).getCreatedFromResId());
        again.performClick();
        assertEquals(0, leagueStars("564"));
        assertEquals("League removed", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_ic_star_empty, shadowOf(again.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aLeagueOpensItsDetails() {
        row("Premier Division").findViewById(R.id.parent).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(LeagueDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The league travels as JSON under "league"; its id decides what the details screen loads.
        assertEquals("8", new Gson().fromJson(details.getStringExtra("league"), Leaugesjsondatum.class).getLeaugeid());
    }

    @Test
    public void theTilesOpenAContinentOrTheInternationalAndDomesticLeagues() {
        tab.findViewById(R.id.north_america).performClick();
        Intent continent = shadowOf(main).getNextStartedActivity();
        assertEquals(ContinentActivity.class.getName(), continent.getComponent().getClassName());
        assertEquals("north america", continent.getStringExtra("continent"));
        // The continent goes as a lowercase key plus a capitalised display name.
        assertEquals("North america", continent.getStringExtra("continentname"));

        tab.findViewById(R.id.international).performClick();
        Intent international = shadowOf(main).getNextStartedActivity();
        assertEquals(CountryLeaugeActivity.class.getName(), international.getComponent().getClassName());
        assertEquals("International", international.getStringExtra("countryname"));
        tab.findViewById(R.id.domestic).performClick();
        assertEquals("Domestic", shadowOf(main).getNextStartedActivity().getStringExtra("countryname"));
    }

    @Test
    public void searchKeepsTheLeaguesNamedAndAnUnknownNameLeavesNone() {
        EditText search = main.findViewById(R.id.search);
        // The filter applies as the text changes; "liga" drops Premier Division and keeps Liga
        // Primera, matching regardless of case.
        search.setText("liga");
        waitUntil(() -> !texts(tab.findViewById(R.id.recycler)).contains("Premier Division"));
        assertTrue(texts(tab.findViewById(R.id.recycler)).contains("Liga Primera"));

        search.setText("no such league");
        // A name matching no league leaves the list with no rows at all.
        waitUntil(() -> ((RecyclerView) tab.findViewById(R.id.recycler)).getChildCount() == 0);
        assertFalse(texts(tab).contains("Liga Primera"));
    }

    @Test
    public void aRefreshThatFailsLeavesNoNoDataBlockOnceTheNextRefreshLoads() {
        TestHost.serverFails();
        main.findViewById(R.id.refresh).performClick();
        waitUntil(() -> tab.findViewById(R.id.nodatafound).getVisibility() == View.VISIBLE);
        // Calling start again after the failure lets the next refresh load normally; the test
        // checks that the no-data block from the failed refresh is hidden again.
        TestHost.start();
        main.findViewById(R.id.refresh).performClick();
        waitUntil(() -> tab.findViewById(R.id.progressbar).getVisibility() == View.GONE && tab.findViewById(R.id.nodatafound).getVisibility() == View.GONE);
        assertTrue(texts(tab.findViewById(R.id.recycler)).contains("Americas Cup"));
    }
}
