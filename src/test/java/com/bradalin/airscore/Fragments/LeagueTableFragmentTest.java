/*
 * Opens LeagueDetailsActivity for league 8 through the LeagueDetailsActivityTest helpers and keeps
 * its TABLE page, reached once Eastfield United shows. Rows are found by team name among the
 * mainll views and read as newline-joined text. One test clicks the three switch buttons and
 * compares each row's figures. The other checks that each team's zone colour matches the colour
 * block of the legend entry with that name.
 */
package com.bradalin.airscore.Fragments;

import static com.bradalin.airscore.TestHost.texts;
import static com.bradalin.airscore.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.bradalin.airscore.Activities.LeagueDetailsActivity;
import com.bradalin.airscore.Activities.LeagueDetailsActivityTest;
import com.bradalin.airscore.R;
import com.bradalin.airscore.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The league table tab: the All/Home/Away switch and the colours of the result zones.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class LeagueTableFragmentTest {

    private View table;

    @Before
    public void setUp() {
        TestHost.start();
        // The open and tab helpers each return only once their view is ready, so the tests can
        // read the table at once.
        LeagueDetailsActivity league = LeagueDetailsActivityTest.open(LeagueDetailsActivityTest.fromList("8"));
        table = LeagueDetailsActivityTest.tab(league, LeagueDetailsActivityTest.TABLE, "Eastfield United");
    }

    private String row(String team) {
        // Returns empty text when no row names the team, so the waitUntil conditions keep polling
        // instead of failing.
        View row = LeagueDetailsActivityTest.row(table, R.id.mainll, team);
        return row == null ? "" : texts(row);
    }

    @Test
    public void homeAndAwayShowThoseMatchesFigures() {
        // The table's text starts with the three switch labels.
        assertTrue(texts(table), texts(table).startsWith("All\nHome\nAway\n"));
        table.findViewById(R.id.buttonaway).performClick();
        // Under Away, Northbridge FC shows zeros and a 0 - 0 score. The last two figures do not
        // follow the switch: Kingsport Athletic shows +2 and 3 here and again under Home.
        waitUntil(() -> row("Northbridge FC").contains("\n0\n0\n0\n0\n0 - 0\n"));
        assertEquals("1\nKingsport Athletic\n1\n1\n0\n0\n2 - 0\n+2\n3\n", row("Kingsport Athletic"));
        assertTrue(row("Eastfield United"), row("Eastfield United").contains("\n0\n0\n0\n0\n0 - 0\n-3\n0\n"));

        // Home swaps the figures: Northbridge FC now shows 1 1 0 0 and 2 - 1 where it had zeros
        // under Away.
        table.findViewById(R.id.buttonhome).performClick();
        waitUntil(() -> row("Northbridge FC").contains("\n1\n1\n0\n0\n2 - 1\n"));
        assertTrue(row("Kingsport Athletic"), row("Kingsport Athletic").contains("\n0\n0\n0\n0\n0 - 0\n+2\n3\n"));
        assertTrue(row("Eastfield United"), row("Eastfield United").contains("\n2\n0\n0\n2\n1 - 4\n"));

        // All gives Kingsport Athletic the same figures it had under Away, since its Home figures
        // are all zero.
        table.findViewById(R.id.buttonall).performClick();
        waitUntil(() -> row("Kingsport Athletic").contains("\n1\n1\n0\n0\n2 - 0\n"));
        assertTrue(row("Northbridge FC"), row("Northbridge FC").contains("\n1\n1\n0\n0\n2 - 1\n"));
    }

    @Test
    public void aTeamsResultZoneHasTheColourOfItsLegendEntry() {
        int promotion = colour(LeagueDetailsActivityTest.row(table, R.id.colorname, "Promotion"), "Promotion");
        int relegation = colour(LeagueDetailsActivityTest.row(table, R.id.colorname, "Relegation"), "Relegation");
        // The two legend colours must differ, or the zone checks below could not tell Promotion
        // from Relegation.
        assertTrue(promotion != relegation);
        assertEquals(promotion, zone("Kingsport Athletic"));
        assertEquals(relegation, zone("Eastfield United"));
        // Northbridge FC is in no zone, so its result view has no background at all.
        assertNull(LeagueDetailsActivityTest.row(table, R.id.mainll, "Northbridge FC").findViewById(R.id.resultcolor).getBackground());
    }

    // The colour block beside the legend's name.
    private int colour(View name, String zone) {
        // The legend entry is the name's parent view. Its only text must be the zone name, which
        // proves the right entry was found.
        View entry = (View) name.getParent();
        assertEquals(zone + "\n", texts(entry));
        return ((ColorDrawable) entry.findViewById(R.id.colorblock).getBackground()).getColor();
    }

    private int zone(String team) {
        // The cast fails if the team's result view has no plain colour background, as for a team
        // outside every zone.
        return ((ColorDrawable) LeagueDetailsActivityTest.row(table, R.id.mainll, team).findViewById(R.id.resultcolor).getBackground()).getColor();
    }
}
