package com.bradalin.airscore.Activities;

import static com.bradalin.airscore.TestHost.texts;
import static com.bradalin.airscore.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static long leagueStars(String id) {
        return Realm.getDefaultInstance().where(RealmFavourite.class).equalTo("type", "league").equalTo("name", id).count();
    }

    @Test
    public void domesticListsItsLeaguesWithTheirStarsFromRealm() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmFavourite starred = realm.createObject(RealmFavourite.class, UUID.randomUUID().toString());
        starred.setType("league");
        starred.setName("564");
        realm.commitTransaction();

        CountryLeaugeActivity domestic = openTile("Domestic", R.string.domestic);
        assertEquals("Domestic", domestic.getSupportActionBar().getTitle());
        RecyclerView list = domestic.findViewById(R.id.recycler);
        waitUntil(() -> list.getChildCount() == 2);
        String shown = texts(list);
        assertTrue(shown, shown.contains("Premier Division\nEngland") && shown.contains("Liga Primera\nSpain"));
        assertFalse(shown.contains("Americas Cup"));

        ImageView liga = row(list, "Liga Primera").findViewById(R.id.favourite);
        ImageView premier = row(list, "Premier Division").findViewById(R.id.favourite);
        assertEquals(R.drawable.ic_icon_ic_star_filled, shadowOf(liga.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_ic_star_empty, shadowOf(premier.getDrawable()).getCreatedFromResId());
        premier.performClick();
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
        assertEquals("Americas Cup\nInternational\n", texts(list));

        list.getChildAt(0).findViewById(R.id.parent).performClick();
        Intent details = shadowOf(usa).getNextStartedActivity();
        assertEquals(LeagueDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("779", new Gson().fromJson(details.getStringExtra("league"), Leaugesjsondatum.class).getLeaugeid());
    }

    @Test
    public void aCountryWithoutLeaguesShowsTheNoDataBlock() {
        CountryLeaugeActivity none = openCountry("Atlantis");
        waitUntil(() -> none.findViewById(R.id.nodatafound).getVisibility() == View.VISIBLE);
        assertEquals(null, ((RecyclerView) none.findViewById(R.id.recycler)).getAdapter());
    }
}
