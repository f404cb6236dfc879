/*
 * Shows one team's statistics as a vertical list. onCreate parses the team record from the JSON
 * string passed under the "data" intent extra and titles the action bar with its team name. It
 * then builds TeamStateCommonModel rows, each holding a localized label, a value and an icon, and
 * gives them to TeamStateDetailsAdapter on the RecyclerView. Fourteen rows are always added. Each
 * of eleven grouped statistics adds three rows (total, home, away) only when its object is
 * non-null, so the list holds between 14 and 47 rows.
 */
package com.bradalin.airscore.Activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalin.airscore.Adapters.TeamStateDetailsAdapter;
import com.bradalin.airscore.Model.TeamStateCommonModel;
import com.bradalin.airscore.Model.Teamstatedata;
import com.bradalin.airscore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields; all screen state lives in the list built during onCreate and in the adapter it
 * is handed to.
 */
public class TeamStateDetail extends AppCompatActivity {


    /**
     * Builds the whole screen once; the order of the add calls below is the order the rows appear,
     * top to bottom.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_state_detail);

        // The caller must pass the team as JSON under the "data" extra in the shape of
        // Teamstatedata.Teamstatedatum, and every value shown below is read from this one object.
        Teamstatedata.Teamstatedatum model=new Gson().fromJson(getIntent().getStringExtra("data"), Teamstatedata.Teamstatedatum.class);

        // The title is the team name followed by the localized stats string; getSupportActionBar()
        // requires the activity theme to supply an action bar.
        getSupportActionBar().setTitle(model.getTeamname()+" "+getString(R.string.stats));
        // Showing the up arrow is what sends a tap on it to onOptionsItemSelected as the
        // android.R.id.home item.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // The adapter receives this list exactly as built, so inserting a row here changes what is
        // shown at that position.
        List<TeamStateCommonModel> list=new ArrayList<>();


        // These fourteen rows are added unconditionally, and their getter results are passed to
        // the model as they come, with no conversion.
        list.add(new TeamStateCommonModel(getString(R.string.btts),model.getBtts(),R.drawable.icon_team_btss));

        list.add(new TeamStateCommonModel(getString(R.string.fouls),model.getFouls(),R.drawable.icon_team_fouls));

        list.add(new TeamStateCommonModel(getString(R.string.offsides),model.getOffsides(),R.drawable.icon_team_offsides));

        list.add(new TeamStateCommonModel(getString(R.string.attacks),model.getAttacks(),R.drawable.icon_team_attacks));


        list.add(new TeamStateCommonModel(getString(R.string.dangerous_attacks),model.getDangerousattacks(),R.drawable.icon_team_dangerous_attacks));


        list.add(new TeamStateCommonModel(getString(R.string.redcards),model.getRedcards(),R.drawable.redcard));

        list.add(new TeamStateCommonModel(getString(R.string.yellocard),model.getYellowcards(),R.drawable.yellowcard));

        list.add(new TeamStateCommonModel(getString(R.string.blockedshots),model.getShotsblocked(),R.drawable.icon_team_blocked_shots));


        list.add(new TeamStateCommonModel(getString(R.string.ongoalshots),model.getShotsontarget(),R.drawable.icon_team_on_goal_shots));

        list.add(new TeamStateCommonModel(getString(R.string.offgoalshots),model.getShotsofftarget(),R.drawable.icon_team_off_goal_shots));

        list.add(new TeamStateCommonModel(getString(R.string.avg_fouls_per_game),model.getAvgfoulspergame(),R.drawable.icon_team_avg_fouls_per_game));

        list.add(new TeamStateCommonModel(getString(R.string.avg_shots_on_target_per_game),model.getAvgshotsontargetpergame(),R.drawable.icon_team_avg_shots_on_target_per_game));
        list.add(new TeamStateCommonModel(getString(R.string.avg_shots_off_target_per_game),model.getAvgshotsofftargetpergame(),R.drawable.icon_team_avg_shots_off_target_per_game));
        list.add(new TeamStateCommonModel(getString(R.string.avg_ball_possesson_percentage),model.getAvgballpossessionpercentage(),R.drawable.icon_team_avg_ball_possesion_perecntage));

        // A null group object skips all three of its rows, so no getter is ever called on a
        // missing group; the first-goal groups pass their values through unconverted.
        if(model.getAvgfirstgoalscored()!=null)
        {
            list.add(new TeamStateCommonModel(getString(R.string.avg_first_goal_scorred),model.getAvgfirstgoalscored().getTotal(),R.drawable.icon_team_avg_first_goal_scored));
            list.add(new TeamStateCommonModel(getString(R.string.avg_first_goal_scorred_home),model.getAvgfirstgoalscored().getHome(),R.drawable.icon_team_avg_first_goal_scored));
            list.add(new TeamStateCommonModel(getString(R.string.avg_first_goal_scorred_away),model.getAvgfirstgoalscored().getAway(),R.drawable.icon_team_avg_first_goal_scored));

        }

        if(model.getAvgfirstgoalconceded()!=null)
        {
            list.add(new TeamStateCommonModel(getString(R.string.avg_first_goal_conceded),model.getAvgfirstgoalconceded().getTotal(),R.drawable.icon_team_avg_first_goal_conceded));
            list.add(new TeamStateCommonModel(getString(R.string.avg_first_goal_conceded_home),model.getAvgfirstgoalconceded().getHome(),R.drawable.icon_team_avg_first_goal_conceded));
            list.add(new TeamStateCommonModel(getString(R.string.avg_first_goal_conceded_away),model.getAvgfirstgoalconceded().getAway(),R.drawable.icon_team_avg_first_goal_conceded));

        }


        // From here on each value is cast with (int) and joined to an empty string to make text;
        // if a getter returns a fractional value, the cast drops the fraction, so 1.8 shows as "1"
        // and 0.6 as "0".
        if(model.getAvggoalspergamescored()!=null)
        {
            list.add(new TeamStateCommonModel(getString(R.string.avg_goals_per_game_scorred),""+(int)model.getAvggoalspergamescored().getTotal(),R.drawable.icon_team_avg_goals_per_game_scored));
            list.add(new TeamStateCommonModel(getString(R.string.avg_goals_per_game_scorred_home),""+(int)model.getAvggoalspergamescored().getHome(),R.drawable.icon_team_avg_goals_per_game_scored));
            list.add(new TeamStateCommonModel(getString(R.string.avg_goals_per_game_scorred_away),""+(int)model.getAvggoalspergamescored().getAway(),R.drawable.icon_team_avg_goals_per_game_scored));

        }

        if(model.getAvggoalspergameconceded()!=null)
        {
            list.add(new TeamStateCommonModel(getString(R.string.avg_goals_per_game_conceded),""+(int)model.getAvggoalspergameconceded().getTotal(),R.drawable.icon_team_avg_goals_per_game_conceded));
            list.add(new TeamStateCommonModel(getString(R.string.avg_goals_per_game_conceded_home),""+(int)model.getAvggoalspergameconceded().getHome(),R.drawable.icon_team_avg_goals_per_game_conceded));
            list.add(new TeamStateCommonModel(getString(R.string.avg_goals_per_game_conceded_away),""+(int)model.getAvggoalspergameconceded().getAway(),R.drawable.icon_team_avg_goals_per_game_conceded));

        }


        // Clean sheet, failed to score, win, draw and lost follow the same pattern: three rows for
        // total, home and away, all sharing one icon per group.
        if(model.getCleansheet()!=null)
        {
            list.add(new TeamStateCommonModel(getString(R.string.cleansheet),""+(int)model.getCleansheet().getTotal(),R.drawable.icon_team_clean_sheet));
            list.add(new TeamStateCommonModel(getString(R.string.cleansheet_home),""+(int)model.getCleansheet().getHome(),R.drawable.icon_team_clean_sheet));
            list.add(new TeamStateCommonModel(getString(R.string.cleansheet_away),""+(int)model.getCleansheet().getAway(),R.drawable.icon_team_clean_sheet));

        }

        if(model.getFailedtoscore()!=null)
        {
            list.add(new TeamStateCommonModel(getString(R.string.failed_to_score),""+(int)model.getFailedtoscore().getTotal(),R.drawable.icon_team_fail_to_score));
            list.add(new TeamStateCommonModel(getString(R.string.failed_to_score_home),""+(int)model.getFailedtoscore().getHome(),R.drawable.icon_team_fail_to_score));
            list.add(new TeamStateCommonModel(getString(R.string.failed_to_score_away),""+(int)model.getFailedtoscore().getAway(),R.drawable.icon_team_fail_to_score));

        }


        if(model.getWin()!=null)
        {
            list.add(new TeamStateCommonModel(getString(R.string.win_total),""+(int)model.getWin().getTotal(),R.drawable.icon_team_win));
            list.add(new TeamStateCommonModel(getString(R.string.win_home),""+(int)model.getWin().getHome(),R.drawable.icon_team_win));
            list.add(new TeamStateCommonModel(getString(R.string.win_away),""+(int)model.getWin().getAway(),R.drawable.icon_team_win));

        }

        if(model.getDraw()!=null)
        {
            list.add(new TeamStateCommonModel(getString(R.string.draw_total),""+(int)model.getDraw().getTotal(),R.drawable.icon_team_draw));
            list.add(new TeamStateCommonModel(getString(R.string.draw_home),""+(int)model.getDraw().getHome(),R.drawable.icon_team_draw));
            list.add(new TeamStateCommonModel(getString(R.string.draw_away),""+(int)model.getDraw().getAway(),R.drawable.icon_team_draw));

        }


        if(model.getLost()!=null)
        {
            list.add(new TeamStateCommonModel(getString(R.string.lost_total),""+(int)model.getLost().getTotal(),R.drawable.icon_team_lost));
            list.add(new TeamStateCommonModel(getString(R.string.lost_home),""+(int)model.getLost().getHome(),R.drawable.icon_team_lost));
            list.add(new TeamStateCommonModel(getString(R.string.lost_away),""+(int)model.getLost().getAway(),R.drawable.icon_team_lost));

        }

        // Goals for and goals against are the last two groups, so when present their six rows end
        // the list.
        if(model.getGoalsfor()!=null)
        {
            list.add(new TeamStateCommonModel(getString(R.string.goalsfor),""+(int)model.getGoalsfor().getTotal(),R.drawable.ocpn_team_goals_for));
            list.add(new TeamStateCommonModel(getString(R.string.goalsfor_home),""+(int)model.getGoalsfor().getHome(),R.drawable.ocpn_team_goals_for));
            list.add(new TeamStateCommonModel(getString(R.string.goalsfor_away),""+(int)model.getGoalsfor().getAway(),R.drawable.ocpn_team_goals_for));

        }

        if(model.getGoalsagainst()!=null)
        {
            list.add(new TeamStateCommonModel(getString(R.string.goalsagainst),""+(int)model.getGoalsagainst().getTotal(),R.drawable.icon_team_goals_against));
            list.add(new TeamStateCommonModel(getString(R.string.goalsagainst_home),""+(int)model.getGoalsagainst().getHome(),R.drawable.icon_team_goals_against));
            list.add(new TeamStateCommonModel(getString(R.string.goalsagainst_away),""+(int)model.getGoalsagainst().getAway(),R.drawable.icon_team_goals_against));

        }


        // The list is complete before the adapter is created, and the activity itself is passed as
        // the adapter's context.
        TeamStateDetailsAdapter adapter=new TeamStateDetailsAdapter(TeamStateDetail.this,list);

        // R.id.recycler must exist in activity_team_state_detail; a LinearLayoutManager built with
        // only a context lays the rows out vertically.
        RecyclerView recyclerView=findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);


    }





    /**
     * Returns true for every item, so every selection counts as handled; only the home item
     * finishes the activity, returning to the screen below it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home)
        {
            finish();
        }

      return true;
    }
}
