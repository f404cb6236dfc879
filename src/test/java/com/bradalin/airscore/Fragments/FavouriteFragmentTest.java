/*
 * Checks the pager page at item 7 of MainActivity, which holds its own inner ViewPager of four
 * kinds: 0 leagues, 1 match, 2 teams, 3 players. Each test first writes RealmFavourite records
 * with star, then builds the activity. The pages fetch those ids from TestHost and list what comes
 * back, and a row's remove control deletes its record and shows a toast. openFavourites and
 * shownKinds find the inner pager, kind selects a sub-page, and page and waitShown wait for its
 * answer. Several tests jump the main pager to item 2 and back, then check the pages the adapter
 * restores or rebuilds.
 */
package com.bradalin.airscore.Fragments;

import static com.bradalin.airscore.TestHost.texts;
import static com.bradalin.airscore.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradalin.airscore.Activities.MainActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import io.realm.Realm;

// The Favourites tab of MainActivity: its Leagues, Match, Teams and Players tabs show the favourites kept in Realm, fetched by
// their ids; removing one takes it off.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class FavouriteFragmentTest {

    /**
     * Built inside each test, after its records are written, so the first load sees them.
     */
    private MainActivity main;
    /**
     * The inner pager of the Favourites page. It is read again whenever that page may have been
     * rebuilt, because an old reference would point at a detached view.
     */
    private ViewPager kinds;

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stopTimers();
    }

    // Stores favourites as the stars of the app do: type and the id as name.
    private static void star(String type, String... ids) {
        // All ids go in one transaction. Each record gets a random UUID as its primary key, so
        // starring the same id twice stores two records.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (String id : ids) {
            RealmFavourite favourite = realm.createObject(RealmFavourite.class, UUID.randomUUID().toString());
            favourite.setType(type);
            favourite.setName(id);
        }
        realm.commitTransaction();
    }

    private static long stars(String type) {
        // Counts the stored records of one type, whatever their ids.
        return Realm.getDefaultInstance().where(RealmFavourite.class).equalTo("type", type).count();
    }

    private void openFavourites() {
        // Builds a new MainActivity every call, so the records already in Realm are what the first
        // load fetches.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.mainpager);
        pager.setCurrentItem(7);
        Fragment favourites = ((MainPagerAdapter) pager.getAdapter()).getItem(7);
        waitUntil(() -> favourites.getView() != null);
        kinds = favourites.getView().findViewById(R.id.viewpager);
    }

    // The sub-tab at index, once its answer has come: in the Favourites tab's own pager.
    private View kind(int index) {
        // Moving the inner pager brings up that sub-page. page then waits until its answer has
        // been handled, without moving the pager again.
        kinds.setCurrentItem(index);
        return page(index);
    }

    @Test
    public void leaguesShowsTheStarredLeaguesAndRemovingOneTakesItOff() {
        // Two league favourites, ids 8 and 779.
        star("league", "8", "779");
        openFavourites();
        RecyclerView list = kind(0).findViewById(R.id.recycler);
        waitUntil(() -> list.getChildCount() == 2);
        // Each league row shows its name, its kind and a Remove label in place of the star text.
        assertEquals("Premier Division\nDomestic\nRemove\nAmericas Cup\nInternational\nRemove\n", texts(list));

        // Removing the first row deletes only its record, leaving one league favourite and one
        // row.
        list.getChildAt(0).findViewById(R.id.favourite).performClick();
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("Americas Cup\nInternational\nRemove\n", texts(list));
        assertEquals(1, stars("league"));
        assertEquals("League removed", ShadowToast.getTextOfLatestToast());
    }

    private static String home(View match) {
        return ((TextView) match.findViewById(R.id.homeTeam)).getText().toString();
    }

    @Test
    public void matchShowsTheStarredMatchesAndRemovingOneTakesItOff() {
        star("match", "1001", "1004");
        openFavourites();
        RecyclerView list = kind(1).findViewById(R.id.fixturerecycle);
        waitUntil(() -> list.getChildCount() == 2);
        // Match rows are told apart by home team only.
        assertEquals("Northbridge FC", home(list.getChildAt(0)));
        assertEquals("Bay City SC", home(list.getChildAt(1)));

        // Match rows take the remove view, where the other kinds use favourite.
        list.getChildAt(0).findViewById(R.id.remove).performClick();
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("Bay City SC", home(list.getChildAt(0)));
        assertEquals(1, stars("match"));
        assertEquals("Match removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teamsShowsTheStarredTeamsAndRemovingOneTakesItOff() {
        star("team", "11", "21");
        openFavourites();
        RecyclerView list = kind(2).findViewById(R.id.fixturerecycle);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("Northbridge FC\n1886\nRemove\nReal Solano\n1920\nRemove\n", texts(list));

        // Removes the second row this time, so Northbridge FC is the one left.
        list.getChildAt(1).findViewById(R.id.favourite).performClick();
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("Northbridge FC\n1886\nRemove\n", texts(list));
        assertEquals(1, stars("team"));
        assertEquals("Team removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playersShowsTheStarredPlayersAndRemovingOneTakesItOff() {
        star("player", "501", "508");
        openFavourites();
        RecyclerView list = kind(3).findViewById(R.id.fixturerecycle);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("A. Marsh\nNorthbridge Fc\nRemove\nH. Ruiz\nReal Solano\nRemove\n", texts(list));

        // The first row goes and H. Ruiz remains, with one player record left in Realm.
        list.getChildAt(0).findViewById(R.id.favourite).performClick();
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("H. Ruiz\nReal Solano\nRemove\n", texts(list));
        assertEquals(1, stars("player"));
        assertEquals("Player removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFiltersTheShownKindOnly() {
        star("team", "11", "21");
        openFavourites();
        View teams = kind(2);
        RecyclerView list = teams.findViewById(R.id.fixturerecycle);
        waitUntil(() -> list.getChildCount() == 2);
        // The search field belongs to MainActivity, not to the sub-page, and typing in it filters
        // the teams list shown: "real" keeps Real Solano alone.
        EditText search = main.findViewById(R.id.search);
        search.setText("real");
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("Real Solano\n1920\nRemove\n", texts(list));
        search.setText("no such team");
        waitUntil(() -> list.getChildCount() == 0);
    }

    @Test
    public void leaguesStarredOnTheLeaguesTabShowEachTimeTheTabComesBack() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.mainpager);
        // Jumps without smooth scrolling straight to the Leagues page at item 2. There, starring
        // rows 0 and 1 stores two league favourites.
        pager.setCurrentItem(2, false);
        leaguesTabRow(pager, 0).performClick();
        leaguesTabRow(pager, 1).performClick();

        pager.setCurrentItem(7, false);
        RecyclerView shown = favouriteLeagues(pager);
        waitUntil(() -> shown.getChildCount() == 2);
        // The favourites list holds the two leagues in the order the rows were starred.
        assertEquals("Premier Division\nDomestic\nRemove\nLiga Primera\nDomestic\nRemove\n", texts(shown));

        // away to the Leagues tab, far enough that Favourites is taken down, and back
        pager.setCurrentItem(2, false);
        // Tapping row 0 again unstars Premier Division, so on return only Liga Primera may show.
        // This proves the Favourites page reloads from Realm rather than keeping its old list.
        leaguesTabRow(pager, 0).performClick();
        pager.setCurrentItem(7, false);
        RecyclerView back = favouriteLeagues(pager);
        waitUntil(() -> back.getChildCount() == 1);
        assertEquals("Liga Primera\nDomestic\nRemove\n", texts(back));
        ((EditText) main.findViewById(R.id.search)).setText("no such league");
        waitUntil(() -> back.getChildCount() == 0);
    }

    // The star of a row of the Leagues tab.
    private static View leaguesTabRow(ViewPager pager, int index) {
        // Waits until the Leagues page has laid out its three rows, then returns the star of the
        // row at index.
        RecyclerView leagues = ((MainPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.recycler);
        waitUntil(() -> leagues.getChildCount() == 3);
        return leagues.getChildAt(index).findViewById(R.id.favourite);
    }

    private RecyclerView favouriteLeagues(ViewPager pager) {
        // Reads the inner pager again from item 7, since the Favourites page may have been
        // rebuilt, and returns its leagues list.
        kinds = ((MainPagerAdapter) pager.getAdapter()).getItem(7).getView().findViewById(R.id.viewpager);
        return kind(0).findViewById(R.id.recycler);
    }

    @Test
    public void withNothingStoredEachKindShowsItsNoDataBlock() {
        openFavourites();
        for (int index = 0; index < 4; index++) {
            View kind = kind(index);
            waitUntil(() -> kind.findViewById(R.id.nodatafound).getVisibility() == View.VISIBLE);
            // With no records, every list is empty. Leagues use recycler and the other three kinds
            // fixturerecycle.
            assertEquals("", texts(kind.findViewById(index == 0 ? R.id.recycler : R.id.fixturerecycle)));
        }
    }

    // Favourites whose records were removed elsewhere while their tabs show them: removing each takes its row off.
    @Test
    public void removingAFavouriteWhoseRecordIsGoneTakesItOff() {
        star("league", "8");
        star("team", "11");
        star("player", "501");
        openFavourites();
        int[] lists = {R.id.recycler, R.id.fixturerecycle, R.id.fixturerecycle};
        String[] removed = {"League removed", "Team removed", "Player removed"};
        // Passes 0, 1 and 2 map to kinds 0, 2 and 3; the match kind is skipped.
        for (int index = 0; index < 3; index++) {
            RecyclerView list = kind(index == 0 ? 0 : index + 1).findViewById(lists[index]);
            waitUntil(() -> list.getChildCount() == 1);
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // Deletes the first stored favourite of any type, so after three passes all three
            // records are gone. The click must still take the shown row off and raise its kind's
            // toast.
            realm.where(RealmFavourite.class).findFirst().deleteFromRealm();
            realm.commitTransaction();
            list.getChildAt(0).findViewById(R.id.favourite).performClick();
            waitUntil(() -> list.getChildCount() == 0);
            assertEquals(removed[index], ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Text each kind shows once starOneOfEach's records load, indexed like the inner pager. The
     * match page is matched by its Northbridge FC team name.
     */
    private static final String[] ONE_OF_EACH = {"Premier Division", "Northbridge FC", "Northbridge FC", "A. Marsh"};

    private static void starOneOfEach() {
        star("league", "8");
        star("match", "1001");
        star("team", "11");
        star("player", "501");
    }

    // The kinds pager of the Favourites tab the main pager shows (restored or new).
    private ViewPager shownKinds() {
        ViewPager pager = main.findViewById(R.id.mainpager);
        pager.setCurrentItem(7);
        // Taken through instantiateItem, so it is the fragment the pager itself holds for item 7,
        // not a fresh instance.
        Fragment favourites = (Fragment) pager.getAdapter().instantiateItem(pager, 7);
        waitUntil(() -> favourites.getView() != null);
        return favourites.getView().findViewById(R.id.viewpager);
    }

    // The page the kinds pager shows at index (restored or new), once its answer has come, without moving the pager.
    private View page(int index) {
        // Gets the fragment the inner pager holds at index without changing the current item, then
        // waits until it has a view and its progressbar is gone.
        Fragment kind = (Fragment) kinds.getAdapter().instantiateItem(kinds, index);
        waitUntil(() -> kind.getView() != null && kind.getView().findViewById(R.id.progressbar).getVisibility() == View.GONE);
        // The view must hang in this very inner pager, so a fragment left over from before a
        // rebuild fails here.
        assertSame(kinds, kind.getView().getParent());
        return kind.getView();
    }

    private void waitShown(int index) {
        View page = page(index);
        // The expected text alone is not enough: the no-data block must be hidden too, proving the
        // answer loaded for the stored records.
        waitUntil(() -> texts(page).contains(ONE_OF_EACH[index]) && page.findViewById(R.id.nodatafound).getVisibility() == View.GONE);
    }

    @Test
    public void theKindLeftAndItsNeighboursShowTheirFavouritesWhenTheTabComesBack() {
        starOneOfEach();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // For inner positions 1 and 2, shows that kind, leaves the Favourites page and returns.
        for (int current : new int[] {1, 2}) {
            kinds = shownKinds();
            kinds.setCurrentItem(current, false);
            waitShown(current);
            // away to the Leagues tab, far enough that Favourites is taken down, and back
            ((ViewPager) main.findViewById(R.id.mainpager)).setCurrentItem(2, false);
            kinds = shownKinds();
            // The inner pager must come back on the kind it was left on.
            assertEquals(current, kinds.getCurrentItem());
            // The current kind and both its neighbours, 0 to 2 and then 1 to 3, must each show
            // their favourite again.
            for (int index = current - 1; index <= current + 1; index++) {
                waitShown(index);
            }
        }
    }

    @Test
    public void aServerErrorShowsEachKindsNoDataBlockAndSearchingKeepsIt() {
        starOneOfEach();
        // Every fetch fails, so each kind must end on its no-data block.
        TestHost.serverFails();
        openFavourites();
        EditText search = main.findViewById(R.id.search);
        for (int index = 0; index < 4; index++) {
            View kind = kind(index);
            waitUntil(() -> kind.findViewById(R.id.nodatafound).getVisibility() == View.VISIBLE);
            // Typing and then clearing a search must leave the block visible, because there are no
            // rows for the filter to bring back.
            search.setText("north");
            search.setText("");
            assertEquals(View.VISIBLE, kind.findViewById(R.id.nodatafound).getVisibility());
        }
    }

    @Test
    public void aReloadThatFailsLeavesNoNoDataBlockOnceTheNextReloadLoads() {
        starOneOfEach();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        kinds = shownKinds();
        for (int current : new int[] {1, 2}) {
            kinds.setCurrentItem(current, false);
            // For each position the host runs working, failing, then working again. pause and
            // resume the activity each time so the pages load again.
            for (boolean fails : new boolean[] {false, true, false}) {
                if (fails) {
                    TestHost.serverFails();
                } else {
                    TestHost.start();
                }
                controller.pause().resume();
                // The current kind and its neighbours must show the block while the host fails,
                // and their favourites with the block hidden once it works again.
                for (int index = current - 1; index <= current + 1; index++) {
                    if (fails) {
                        View page = page(index);
                        waitUntil(() -> page.findViewById(R.id.nodatafound).getVisibility() == View.VISIBLE);
                    } else {
                        waitShown(index);
                    }
                }
            }
        }
    }
}
