/*
 * Robolectric tests that open the continent screen the way a user does, from a tile on the main
 * screen's Leagues page. They check the countries listed, the country screen a row starts, and the
 * empty case.
 */
package com.bradalin.airscore.Activities;

import static com.bradalin.airscore.TestHost.texts;
import static com.bradalin.airscore.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradalin.airscore.Adapters.MainPagerAdapter;
import com.bradalin.airscore.R;
import com.bradalin.airscore.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// A continent tile of the Leagues tab: the continent's countries from getleaguesbycontinents, each opening its leagues.
@RunWith(RobolectricTestRunner.class)
public class ContinentActivityTest {

    /**
     * Each test gets a started TestHost and stops its timers afterwards, so nothing scheduled runs
     * into the next test.
     */
    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stopTimers();
    }

    // Taps the tile on MainActivity's Leagues tab and opens the screen it starts.
    private ContinentActivity tapTile(int tile) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.mainpager);
        // Index 2 is the Leagues page, third in MainActivity's setupViewPager order.
        pager.setCurrentItem(2);
        // The page's view may not exist right after the switch, so the test waits for it before
        // clicking.
        waitUntil(() -> ((MainPagerAdapter) pager.getAdapter()).getItem(2).getView() != null);
        ((MainPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(tile).performClick();
        // The intent MainActivity started is used to build the continent screen, so the screen
        // receives the same extras as in the app.
        return Robolectric.buildActivity(ContinentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void europeListsItsCountriesAndACountryOpensItsLeagues() {
        ContinentActivity europe = tapTile(R.id.europe);
        assertEquals("Europe", europe.getSupportActionBar().getTitle());
        RecyclerView list = europe.findViewById(R.id.recycler);
        // Rows arrive after the request finishes, and exactly two are expected for Europe.
        waitUntil(() -> list.getChildCount() == 2);
        String shown = texts(list);
        assertTrue(shown, shown.contains("England\n1 Competitions") && shown.contains("Spain\n1 Competitions"));

        // The second row is Spain, so its tap must carry Spain as the country name.
        list.getChildAt(1).findViewById(R.id.parent).performClick();
        Intent country = shadowOf(europe).getNextStartedActivity();
        assertEquals(CountryLeaugeActivity.class.getName(), country.getComponent().getClassName());
        assertEquals("Spain", country.getStringExtra("countryname"));
    }

    @Test
    public void aContinentWithoutLeaguesShowsTheNoDataBlock() {
        ContinentActivity asia = tapTile(R.id.asia);
        waitUntil(() -> asia.findViewById(R.id.nodatafound).getVisibility() == View.VISIBLE);
        // An empty answer attaches no adapter at all, rather than an adapter with zero rows.
        assertEquals(null, ((RecyclerView) asia.findViewById(R.id.recycler)).getAdapter());
    }
}
