/*
 * Opens league 8 from the list, taps Eastfield United on its team stats tab, and builds
 * TeamStateDetail from the intent that tap recorded. Figures the server sends show their values,
 * including zero, and left-out figures show a dash. Clean sheets and failed to score must have no
 * row.
 */
package com.bradalin.airscore.Activities;

import static com.bradalin.airscore.TestHost.texts;
import static org.junit.Assert.assertFalse;

import com.bradalin.airscore.R;
import com.bradalin.airscore.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A team's season figures when the server sends only some of them.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class TeamStateDetailTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @Test
    public void figuresTheServerLeavesOutShowADashOrNoRow() {
        LeagueDetailsActivity league = LeagueDetailsActivityTest.open(LeagueDetailsActivityTest.fromList("8"));
        LeagueDetailsActivityTest.row(LeagueDetailsActivityTest.tab(league, LeagueDetailsActivityTest.TEAM_STATS, "Eastfield United"),
                R.id.card_view, "Eastfield United").performClick();
        // Robolectric only records the activity the tap starts, so the screen is built from that
        // recorded intent.
        TeamStateDetail detail = Robolectric.buildActivity(TeamStateDetail.class,
                LeagueDetailsActivityTest.next(league, TeamStateDetail.class)).setup().get();
        // Label resources alternate with their expected text: both teams to score and fouls read a
        // dash, wins read 0, losses 2.
        LeagueDetailsActivityTest.assertFigures(detail, new Object[]{R.string.btts, "-", R.string.fouls, "-", R.string.yellocard, "1",
                R.string.win_total, "0", R.string.lost_total, "2", R.string.goalsagainst, "4", R.string.goalsagainst_away, "2"});
        String figures = texts(detail.findViewById(R.id.recycler));
        assertFalse(figures, figures.contains(detail.getString(R.string.cleansheet)) || figures.contains(detail.getString(R.string.failed_to_score)));
    }
}
