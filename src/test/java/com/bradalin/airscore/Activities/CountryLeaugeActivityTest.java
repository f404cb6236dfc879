/*
 * Robolectric tests of the leagues screen opened two ways: with a string resource id as the
 * country extra, as the Leagues tab's tiles do, and with a country name, as continent rows do.
 * They check the rows shown, the detail screen a row opens, the no-data block, and how each row's
 * star adds and removes RealmFavourite records. Stars are seeded and counted directly in the
 * default Realm through star and leagueStars. One test enlarges the served data through
 * TestHost.serve to force scrolling.
 */
package com.bradalin.airscore.Activities;

import static com.bradalin.airscore.TestHost.texts;
import static com.bradalin.airscore.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalin.airscore.Model.Leaugesjsondatum;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.R;
import com.bradalin.airscore.TestHost;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import io.realm.Realm;

// The leagues of a country (a country of ContinentActivity) or the International/Domestic ones (the Leagues tab's tiles),
// from getleaguesbycountry, with their stars.
@RunWith(RobolectricTestRunner.class)
public class CountryLeaugeActivityTest {

    /**
     * Started before each test, with its timers stopped after, so no scheduled work carries into
     * the next test.
     */
    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stopTimers();
    }

    // As the Leagues tab's International/Domestic tiles start it.
    private static CountryLeaugeActivity openTile(String countryname, int country) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountryLeaugeActivity.class);
        intent.putExtra("countryname", countryname);
        // Here the country extra is an int resource id, unlike openCountry, where it is the name
        // as a String.
        intent.putExtra("country", country);
        return Robolectric.buildActivity(CountryLeaugeActivity.class, intent).setup().get();
    }

    // As ContinentActivity's country rows start it.
    private static CountryLeaugeActivity openCountry(String countryname) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountryLeaugeActivity.class);
        intent.putExtra("countryname", countryname);
        intent.putExtra("country", countryname);
        return Robolectric.buildActivity(CountryLeaugeActivity.class, intent).setup().get();
    }

    private static View row(RecyclerView list, String text) {
        // Only laid-out children are searched, so a row scrolled off screen is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists every row's text to show what was on screen.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    // Stores a league's star, as its row's star does.
    private static RealmFavourite star(String id) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The second argument is the primary key. A random UUID makes each call a separate record,
        // so starring the same id twice gives two records.
        RealmFavourite starred = realm.createObject(RealmFavourite.class, UUID.randomUUID().toString());
        starred.setType("league");
        // The league id goes in name, and leagueStars matches on it together with the type league.
        starred.setName(id);
        realm.commitTransaction();
        return starred;
    }

    private static long leagueStars(String id) {
        // Counts matching records, so 0 means unstarred and 1 means a single star record.
        return Realm.getDefaultInstance().where(RealmFavourite.class).equalTo("type", "league").equalTo("name", id).count();
    }

    @Test
    public void domesticListsItsLeaguesWithTheirStarsFromRealm() {
        // Seeded before the screen opens, so the Liga Primera row, id 564, binds as starred.
        RealmFavourite starred = star("564");

        CountryLeaugeActivity domestic = openTile("Domestic", R.string.domestic);
        assertEquals("Domestic", domestic.getSupportActionBar().getTitle());
        RecyclerView list = domestic.findViewById(R.id.recycler);
        waitUntil(() -> list.getChildCount() == 2);
        String shown = texts(list);
        assertTrue(shown, shown.contains("Premier Division\nEngland") && shown.contains("Liga Primera\nSpain"));
        assertFalse(shown.contains("Americas Cup"));

        ImageView liga = row(list, "Liga Primera").findViewById(R.id.favourite);
        ImageView premier = row(list, "Premier Division").findViewById(R.id.favourite);
        // getCreatedFromResId tells which drawable resource the icon was set from: the filled one
        // for a star, the empty one otherwise.
        assertEquals(R.drawable.ic_icon_ic_star_filled, shadowOf(liga.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_ic_star_empty, shadowOf(premier.getDrawable()).getCreatedFromResId());
        premier.performClick();
        // Premier Division's id is 8, and one tap creates exactly one record.
        assertEquals(1, leagueStars("8"));
        assertEquals("League added", ShadowToast.getTextOfLatestToast());
        liga.performClick();
        assertEquals(0, leagueStars("564"));
        assertEquals("League removed", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_ic_star_empty, shadowOf(liga.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aCountryShowsItsLeaguesTypesAndALeagueOpensItsDetails() {
        CountryLeaugeActivity usa = openCountry("USA");
        RecyclerView list = usa.findViewById(R.id.recycler);
        waitUntil(() -> list.getChildCount() == 1);
        // The whole list text is compared, so this country must have exactly this one row.
        assertEquals("Americas Cup\nInternational\nFavourite\n", texts(list));

        list.getChildAt(0).findViewById(R.id.parent).performClick();
        Intent details = shadowOf(usa).getNextStartedActivity();
        assertEquals(LeagueDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The league is passed as Gson JSON and parsed back here to check its id.
        assertEquals("779", new Gson().fromJson(details.getStringExtra("league"), Leaugesjsondatum.class).getLeaugeid());
    }

    @Test
    public void aCountryWithoutLeaguesShowsTheNoDataBlock() {
        CountryLeaugeActivity none = openCountry("Atlantis");
        waitUntil(() -> none.findViewById(R.id.nodatafound).getVisibility() == View.VISIBLE);
        // No adapter is attached at all when the country has no leagues.
        assertEquals(null, ((RecyclerView) none.findViewById(R.id.recycler)).getAdapter());
    }

    // The star of a league whose record was removed elsewhere (it shows starred): tapping it unstars it, and again stars it.
    @Test
    public void aStarWhoseRecordIsGoneIsTakenOffAndCanBeSetAgain() {
        RealmFavourite starred = star("564");
        RecyclerView list = openTile("Domestic", R.string.domestic).findViewById(R.id.recycler);
        waitUntil(() -> list.getChildCount() == 2);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deleted after the rows were bound, so the row still shows the filled star from before.
        starred.deleteFromRealm();
        realm.commitTransaction();

        ImageView liga = row(list, "Liga Primera").findViewById(R.id.favourite);
        liga.performClick();
        assertEquals("League removed", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_ic_star_empty, shadowOf(liga.getDrawable()).getCreatedFromResId());
        liga.performClick();
        assertEquals("League added", ShadowToast.getTextOfLatestToast());
        assertEquals(1, leagueStars("564"));
    }

    // Domestic with 20 more leagues (League 1..20, ids 901..920), so ad rows come between them and the list scrolls:
    // after scrolling down, back up and down again, League 4 (starred) shows its star and it takes the league off.
    @Test
    public void starsKeepTheirLeaguesAfterScrollingPastTheAds() {
        TestHost.serve(data -> {
            JsonArray leagues = data.getAsJsonArray("leagues");
            for (int i = 1; i <= 20; i++) {
                // deepCopy gives each new league its own object, so changing its id and name
                // leaves the first league untouched.
                JsonObject league = leagues.get(0).getAsJsonObject().deepCopy();
                league.addProperty("leaugeid", String.valueOf(900 + i));
                league.addProperty("name", "League " + i);
                leagues.add(league);
            }
        });
        // 904 is League 4, the fourth added copy.
        star("904");

        RecyclerView list = openTile("Domestic", R.string.domestic).findViewById(R.id.recycler);
        waitUntil(() -> list.getChildCount() > 0);
        // Steps 0 to 39 scroll down 100 pixels each, 4000 in all, and steps 40 to 79 scroll back
        // up the same 4000. From step 80 the loop keeps scrolling down only until League 4 is on
        // screen.
        for (int step = 0; step < 80 || !texts(list).contains("League 4"); step++) { // to the end, the top and down to League 4
            list.scrollBy(0, step < 40 || step >= 80 ? 100 : -100);
            // Idling the main looper lets the list lay out its rows after each scroll, before
            // their text is read.
            shadowOf(getMainLooper()).idle();
        }
        // Looked up only after all the scrolling, so the star checked is the one bound to League 4
        // at that point.
        ImageView star = row(list, "League 4").findViewById(R.id.favourite);
        assertEquals(R.drawable.ic_icon_ic_star_filled, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        assertEquals("League removed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, leagueStars("904"));
    }
}
