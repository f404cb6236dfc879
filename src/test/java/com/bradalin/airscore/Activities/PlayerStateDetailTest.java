/*
 * Opens league 8 from the list, taps B. Okafor's row on its player stats tab, and builds
 * PlayerStateDetail from the intent that tap produced. It then checks how the detail screen treats
 * partial data. Figures the server sends appear with their values, figures it leaves out appear as
 * a dash, and four kinds of figure must have no row at all.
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

// A player's season figures when the server sends only some of them.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class PlayerStateDetailTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @Test
    public void figuresTheServerLeavesOutShowADashOrNoRow() {
        LeagueDetailsActivity league = LeagueDetailsActivityTest.open(LeagueDetailsActivityTest.fromList("8"));
        LeagueDetailsActivityTest.row(LeagueDetailsActivityTest.tab(league, LeagueDetailsActivityTest.PLAYER_STATS, "B. Okafor"),
                R.id.card_view, "B. Okafor").performClick();
        // Robolectric records a started activity instead of starting it, so the detail screen is
        // built here from the intent the league screen recorded.
        PlayerStateDetail detail = Robolectric.buildActivity(PlayerStateDetail.class,
                LeagueDetailsActivityTest.next(league, PlayerStateDetail.class)).setup().get();
        // The array alternates a label resource with the text expected beside it: goals read 1,
        // while lineups and saves read a dash because the server left them out.
        LeagueDetailsActivityTest.assertFigures(detail, new Object[]{R.string.goalss, "1", R.string.assists, "1", R.string.minutes, "90",
                R.string.lineups, "-", R.string.saves, "-"});
        String figures = texts(detail.findViewById(R.id.recycler));
        // The whole recycler text is the failure message, so a stray row shows up in the report.
        assertFalse(figures, figures.contains(detail.getString(R.string.foulscommited)) || figures.contains(detail.getString(R.string.dribblesattempts))
                || figures.contains(detail.getString(R.string.passestotal)) || figures.contains(detail.getString(R.string.penaltiessaves)));
    }
}
