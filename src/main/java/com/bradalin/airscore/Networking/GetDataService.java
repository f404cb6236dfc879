/*
 * Declares the score backend's HTTP endpoints as a Retrofit service. Retrofit builds an
 * implementation at runtime from these annotations, as the notification-open handler does with
 * retrofit.create, and each method returns an unsent Call that the caller runs with enqueue or
 * execute. Paths are relative and resolve against the base URL of the Retrofit instance that
 * creates the service. Most endpoints are POSTs that send their arguments as form-encoded body
 * fields. Each response is parsed into the model type named in its Call, and several endpoints
 * share one model, so FixtureModel, TeamsModel and others carry the results of different queries
 * in the same shape.
 */
package com.bradalin.airscore.Networking;

import com.bradalin.airscore.Model.AllLeauge;
import com.bradalin.airscore.Model.CoachData;
import com.bradalin.airscore.Model.Commentry;
import com.bradalin.airscore.Model.FixtureModel;
import com.bradalin.airscore.Model.Playerstatsbyseason;
import com.bradalin.airscore.Model.Seasonsdatamodel;
import com.bradalin.airscore.Model.StandingsModel;
import com.bradalin.airscore.Model.Teaminfo;
import com.bradalin.airscore.Model.Teamplayer;
import com.bradalin.airscore.Model.TeamsModel;
import com.bradalin.airscore.Model.Teamsquad;
import com.bradalin.airscore.Model.Teamstatedata;
import com.bradalin.airscore.Model.TopScorers;
import com.bradalin.airscore.Model.Transfersdata;
import com.bradalin.airscore.Model.Tv;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface GetDataService {

    /**
     * The only GET here takes no parameters, so it sends no query string, yet it returns the same
     * FixtureModel shape as the dated and by-id fixture calls.
     */
    @GET("getlive.php")
    Call<FixtureModel> getlive();

    @FormUrlEncoded
    @POST("getlivebyid.php")
    Call<FixtureModel> getlivebyid(@Field("matchid") String matchid);

    @FormUrlEncoded
    @POST("gettvschedule.php")
    Call<Tv> gettvschedule(@Field("date") String fromdate);

    @FormUrlEncoded
    @POST("getfixture.php")
    Call<FixtureModel> getFixture(@Field("date")String date);

    @FormUrlEncoded
    @POST("getfixturebyid.php")
    Call<FixtureModel> getfixturebyid(@Field("matchid")String id);

    /**
     * Field names differ between endpoints (leagueid here, league_id and leauge_id elsewhere,
     * seasonid versus season_id); each string is sent verbatim, so copy them per method rather
     * than making them uniform.
     */
    @FormUrlEncoded
    @POST("getfixturebyleauge.php")
    Call<FixtureModel> getFixturebyleauge(@Field("leagueid")String leagueid,@Field("seasonid") String seasonid);

    @FormUrlEncoded
    @POST("getfixturebyteam.php")
    Call<FixtureModel> getfixturebyteam(@Field("team_id")String team_id,@Field("seasonid")String seasonid,@Field("leagueid")String leagueid);

    @FormUrlEncoded
    @POST("getfixturebyplayer.php")
    Call<FixtureModel> getfixturebyplayer(@Field("playerid")String playerid,@Field("seasonid")String seasonid);

    /**
     * Both team ids and a match id travel as three separate form fields; the Java parameter order
     * has no effect on the request, only the field names do.
     */
    @FormUrlEncoded
    @POST("geth2h.php")
    Call<FixtureModel> geth2h(@Field("team1")String team1,@Field("team2")String team2,@Field("matchid")String matchid);

    @FormUrlEncoded
    @POST("getcommentries.php")
    Call<Commentry> getcommentries(@Field("fixture_id")String fixture_id);

    @POST("getallteams.php")
    Call<TeamsModel> getallteams();

    @FormUrlEncoded
    @POST("getteambyid.php")
    Call<TeamsModel> getteambyid(@Field("teamid")String teamid);

    @FormUrlEncoded
    @POST("getteambyplayer.php")
    Call<TeamsModel> getteambyplayer(@Field("playerid")String playerid,@Field("seasonid")String seasonid);

    /**
     * The Java parameter teamid is sent under the key teamone; Retrofit leaves any null argument
     * out of the form body instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("getstandings.php")
    Call<StandingsModel> getstandings(@Field("season_id")String season_id,@Field("leagueid")String leagueid,@Field("roundid")String roundid,@Field("teamone")String teamid);

    /**
     * Unlike the other standings calls, this one takes the league id as a long, which Retrofit
     * writes as decimal text in the league_id field.
     */
    @FormUrlEncoded
    @POST("getstandingsbymatch.php")
    Call<StandingsModel> getstandingsbymatch(@Field("season_id")String season_id,@Field("league_id")long leagueid,@Field("teamone")String teamid);

    @FormUrlEncoded
    @POST("getstandingsbyleague.php")
    Call<StandingsModel> getstandingsbyleague(@Field("season_id")String season_id,@Field("leagueid")String leagueid);

    @FormUrlEncoded
    @POST("getstandingsbyteam.php")
    Call<StandingsModel> getstandingsbyteam(@Field("team_id")String team_id,@Field("seasonid")String seasonid,@Field("leagueid")String leagueid,@Field("teamname")String teamname);

    @FormUrlEncoded
    @POST("getleagues.php")
    Call<AllLeauge> getleagues(@Field("type") String type);

    @POST("getseasons.php")
    Call<Seasonsdatamodel> getseasons();

    @FormUrlEncoded
    @POST("getleaguesbycountry.php")
    Call<AllLeauge> getleaguesbycountry(@Field("country") String country);

    @FormUrlEncoded
    @POST("getleaguesbyid.php")
    Call<AllLeauge> getleaguesbyid(@Field("leauge_id") String leauge_id);

    @FormUrlEncoded
    @POST("getleaguesbycontinents.php")
    Call<AllLeauge> getleaguesbycontinents(@Field("continent") String continent);

    @FormUrlEncoded
    @POST("getplayerstatsbyseason.php")
    Call<Playerstatsbyseason> getplayerstatsbyseason(@Field("season_id") String season_id,@Field("league_id")String leagueid);

    @FormUrlEncoded
    @POST("getplayerstatsbyteam.php")
    Call<Playerstatsbyseason> getplayerstatsbyteam(@Field("team_id") String team_id,@Field("seasonid")String seasonid,@Field("leagueid")String leagueid);

    /**
     * Returns the nested element type of Playerstatsbyseason rather than the wrapper, so this
     * endpoint's JSON is parsed as a single player-season object.
     */
    @FormUrlEncoded
    @POST("getplayerstatebyid.php")
    Call<Playerstatsbyseason.PlayerstatsbyseasonElement> getplayerstatebyid(@Field("playerid") String playerid,@Field("seasonid")String seasonid,@Field("leagueid")String leagueid);

    /**
     * Returns Teamsquad, the same model as getteamsquad and getallplayers, so a player lookup by
     * id shares the squad response shape.
     */
    @FormUrlEncoded
    @POST("getplayerbyids.php")
    Call<Teamsquad> getplayerbyids(@Field("playerid") String playerid);

    @FormUrlEncoded
    @POST("getcoachbyteam.php")
    Call<CoachData> getcoachbyteam(@Field("team_id") String teamid,@Field("seasonid")String seasonid,@Field("leagueid") String leagueid);

    @FormUrlEncoded
    @POST("getplayerbyid.php")
    Call<Teamplayer> getplayerbyid(@Field("playerid") String playerid,@Field("seasonid")String seasonid);

    @FormUrlEncoded
    @POST("getteamstats.php")
    Call<Teamstatedata> getteamstats(@Field("season_id") String season_id,@Field("leagueid")String leagueid);

    @FormUrlEncoded
    @POST("getteamsquad.php")
    Call<Teamsquad> getteamsquad(@Field("team_id") String team_id,@Field("seasonid")String seasonid,@Field("leagueid")String leagueid);

    @FormUrlEncoded
    @POST("getteaminfo.php")
    Call<Teaminfo> getteaminfo(@Field("teamid") String teamid);

    @FormUrlEncoded
    @POST("gettransferbyteam.php")
    Call<Transfersdata> gettransferbyteam(@Field("teamid") String teamid,@Field("seasonid") String seasonid,@Field("leagueid")String leagueid);

    @FormUrlEncoded
    @POST("gettransferbyplayer.php")
    Call<Transfersdata> gettransferbyplayer(@Field("playerid") String playerid,@Field("seasonid") String seasonid);

    /**
     * The int offset is sent as decimal text; getallplayers at the end of the interface sends the
     * same offset key.
     */
    @FormUrlEncoded
    @POST("getalltransfers.php")
    Call<Transfersdata> getalltransfers(@Field("offset") int offset);

    @FormUrlEncoded
    @POST("gettransfersbyseason.php")
    Call<Transfersdata> gettransfersbyseason(@Field("season_id") String season_id,@Field("leagueid")String leagueid);

    @FormUrlEncoded
    @POST("gettopscorers.php")
    Call<TopScorers> gettopscorers(@Field("season_id") String season_id);

    @FormUrlEncoded
    @POST("getteamstatsbyid.php")
    Call<Teamstatedata> getteamstatsbyid(@Field("team_id") String team_id,@Field("seasonid")String seasonid,@Field("leagueid") String leagueid);

    @FormUrlEncoded
    @POST("getallplayers.php")
    Call<Teamsquad> getallplayers(@Field("offset") int offset);
}
