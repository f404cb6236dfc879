/*
 * Builds the app's Retrofit GetDataService against the sample server started by TestHost. Each
 * endpoint is called synchronously with execute(), and the parsed model bodies are checked rather
 * than any screen. Each test covers one family: fixtures, leagues and seasons, teams, paged
 * players, season data, and requests for things the sample lacks. Some counts here are the ones
 * the screen tests wait for, such as the eight teams in TeamsFragmentTest.
 */
package com.bradalin.airscore.Networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradalin.airscore.Model.AllLeauge;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.FixtureModel;
import com.bradalin.airscore.Model.Playerstatsbyseason;
import com.bradalin.airscore.Model.StandingsModel;
import com.bradalin.airscore.Model.TeamsModel;
import com.bradalin.airscore.Model.Teamsquad;
import com.bradalin.airscore.Model.TopScorers;
import com.bradalin.airscore.Model.Transfersdata;
import com.bradalin.airscore.Model.Tv;
import com.bradalin.airscore.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

// The app's Retrofit client against stubs/scoreservice: each family of endpoints fills its models.
@RunWith(RobolectricTestRunner.class)
public class GetDataServiceTest {

    private GetDataService service;

    @Before
    public void startService() {
        // start runs first, so Constant.BASE_URL points at the sample server when the client is
        // fetched.
        TestHost.start();
        service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
    }

    @Test
    public void fixturesOfADayAreGroupedByLeagueAndLiveOnesCarryTheirState() throws IOException {
        // The date is today's in yyyy-MM-dd, the form the fixtures endpoint is called with.
        FixtureModel day = service.getFixture(new SimpleDateFormat("yyyy-MM-dd").format(new Date())).execute().body();
        assertEquals("true", day.getStatus());
        assertEquals(4, day.getFixtures().size());
        // Four fixtures fall into three groups, so at least two of them share a league.
        assertEquals(3, day.getUniqueGroups().size());
        Fixture live = service.getlivebyid("1002").execute().body().getFixtures().get(0);
        assertEquals("LIVE", live.getTime().getStatus());
        // Both league id getters must agree on a live fixture.
        assertEquals(live.getLeagueid(), live.getLeagueId());
        // A comma-separated id list is accepted; the first result's home team is Northbridge FC.
        assertEquals("Northbridge FC", service.getfixturebyid("1001,1002").execute().body().getFixtures().get(0).getLocalTeam().getLocalTeamData().getName());
    }

    @Test
    public void leaguesAndSeasonsComeWithTheirCountries() throws IOException {
        AllLeauge spain = service.getleaguesbycountry("Spain").execute().body();
        assertEquals("Liga Primera", spain.getLeaugesjsondata().get(0).getName());
        assertEquals(6, service.getseasons().execute().body().getSeasonsdata().size());
    }

    @Test
    public void teamsAndTheirSeasons() throws IOException {
        TeamsModel team = service.getteambyid("11").execute().body();
        assertEquals("11", team.getTeams().get(0).getTeamid());
        // Team 11 has two seasons, the two rows the team screen's season dialog waits for.
        assertEquals(2, team.getTeams().get(0).getSeasonsdata().size());
        assertEquals(8, service.getallteams().execute().body().getTeams().size());
    }

    @Test
    public void playersArePagedByOffsetUntilNoneAreLeft() throws IOException {
        Teamsquad first = service.getallplayers(0).execute().body();
        Teamsquad second = service.getallplayers(5000).execute().body();
        assertEquals(12, first.getTeamplayers().size() + second.getTeamplayers().size());
        // Offsets step by 5000: offsets 0 and 5000 hold twelve players between them, and offset
        // 10000 answers with status "false".
        assertEquals("false", service.getallplayers(10000).execute().body().getStatus());
    }

    @Test
    public void standingsTransfersTvStatsAndTopScorersOfASeason() throws IOException {
        // Season 102 of league 8; the same pair is used for transfers and player stats below.
        StandingsModel standings = service.getstandingsbyleague("102", "8").execute().body();
        assertEquals("true", standings.getStatus());
        Transfersdata transfers = service.gettransfersbyseason("102", "8").execute().body();
        assertTrue(transfers.getTransfersdata().size() > 0);
        Tv tv = service.gettvschedule(new SimpleDateFormat("yyyy-MM-dd").format(new Date())).execute().body();
        // Only checks that the first channel's schedule parsed to a non-null value.
        assertTrue(tv.getTelevision().get(0).getTvschedule() != null);
        Playerstatsbyseason stats = service.getplayerstatsbyseason("102", "8").execute().body();
        assertEquals("102", stats.getPlayerstatsbyseason().get(0).getSeasonid());
        TopScorers scorers = service.gettopscorers("102").execute().body();
        assertEquals("true", scorers.getStatus());
    }

    @Test
    public void whatTheDataLacksAnswersFalse() throws IOException {
        // An unknown id or country comes back as a body with status "false"; an HTTP error would
        // leave body() null and fail here with an exception.
        assertEquals("false", service.getfixturebyid("999999").execute().body().getStatus());
        assertEquals("false", service.getleaguesbycountry("Atlantis").execute().body().getStatus());
    }
}
