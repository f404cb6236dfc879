/*
 * Shows one player's season statistics as a list. onCreate parses the JSON passed in the "data"
 * extra into a PlayerstatsbyseasonElement and puts the player's name in the action bar title. It
 * then builds label, value and icon rows in a fixed order and hands them to
 * TeamStateDetailsAdapter in a vertical RecyclerView. The grouped statistics (fouls, crosses,
 * dribbles, duels, passes and penalties) add their rows only when their group object is present.
 * The up arrow closes the screen.
 */
package com.bradalin.airscore.Activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalin.airscore.Adapters.TeamStateDetailsAdapter;
import com.bradalin.airscore.Model.Playerstatsbyseason;
import com.bradalin.airscore.Model.TeamStateCommonModel;
import com.bradalin.airscore.R;

import java.util.ArrayList;
import java.util.List;

public class PlayerStateDetail extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_state_detail);
        Gson gson = new Gson();
        // The caller must put the statistics in the "data" extra as JSON of this class. Every row
        // below reads from the parsed object.
        Playerstatsbyseason.PlayerstatsbyseasonElement data = gson.fromJson(getIntent().getStringExtra("data"), Playerstatsbyseason.PlayerstatsbyseasonElement.class);
        // The title is the player's common name, then "'s ", then the stats string. For a player
        // named Silva it would read "Silva's " followed by that string.
        getSupportActionBar().setTitle(data.getCommonname() + "'s " + getString(R.string.stats));
        // Shows the up arrow, whose tap reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The order of the adds below is the order the rows appear on screen.
        List<TeamStateCommonModel> teamStateCommonModels = new ArrayList<>();
        // The first eighteen rows are always added, and each getter's value is passed as it is.
        teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.goalss), data.getGoals(), R.drawable.icon_team_goal));
        teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.numberofredcards), data.getRedcards(), R.drawable.redcard));
        teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.numberofyellowcards), data.getYellowcards(), R.drawable.yellowcard));
        teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.yellowred), data.getYellowred(), R.drawable.player_yellowredcard));
        teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.minutes), data.getMinutes(), R.drawable.player_minutes));
        teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.appearences), data.getAppearences(), R.drawable.player_appearences));
        teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.lineups), data.getLineups(), R.drawable.player_lineups));
        teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.substitutein), data.getSubstitutein(), R.drawable.player_substitute_in));
        teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.substituteout), data.getSubstituteout(), R.drawable.player_substitute_out));
        teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.substitutesonbench), data.getSubstitutesonbench(), R.drawable.player_substitution_bench));
        teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.assists), data.getAssists(), R.drawable.player_assists));
        teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.saves), data.getSaves(), R.drawable.player_saves));
        teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.insideboxsaves), data.getInsideboxsaves(), R.drawable.player_inside_box_saves));
        teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.dispossesed), data.getDispossesed(), R.drawable.player_dispossesed));
        teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.interceptions), data.getInterceptions(), R.drawable.player_interceptions));
        teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.tackles), data.getTackles(), R.drawable.player_tackles));
        teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.blocks), data.getBlocks(), R.drawable.player_blocks));
        teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.hit_post), data.getHitPost(), R.drawable.player_hit_post));
        // Each group is checked for null before its fields are read. A missing group drops all of
        // its rows, so the list can be shorter for some players.
        if (data.getFouls() != null) {
            teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.foulscommited), data.getFouls().getCommitted(), R.drawable.player_fouls_commited));
            teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.foulsdrawn), data.getFouls().getDrawn(), R.drawable.player_fouls_drawn));
        }
        if (data.getCrosses() != null) {
            teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.crossestotal), data.getCrosses().getTotal(), R.drawable.player_total_crosses));
            teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.crossesaccurate), data.getCrosses().getAccurate(), R.drawable.player_crosses_accurate));
        }
        if (data.getDribbles() != null) {
            // Adding "" turns the value into text, so a count of 12 becomes "12". The three
            // dribble rows share one icon.
            teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.dribblesattempts), data.getDribbles().getAttempts() + "", R.drawable.dribble));
            teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.dribblessuccess), data.getDribbles().getSuccess() + "", R.drawable.dribble));
            teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.dribblespast), data.getDribbles().getDribbledPast() + "", R.drawable.dribble));
        }
        if (data.getDuels() != null) {
            // Duels, passes and penalties convert their values the same way. Within each group,
            // all rows use the same icon.
            teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.duelstotal), data.getDuels().getTotal() + "", R.drawable.player_dual));
            teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.duelswon), data.getDuels().getWon() + "", R.drawable.player_dual));
        }
        if (data.getPasses() != null) {
            teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.passestotal), data.getPasses().getTotal() + "", R.drawable.pass));
            teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.passesaccuracy), data.getPasses().getAccuracy() + "", R.drawable.pass));
            teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.passeskey_passes), data.getPasses().getKeyPasses() + "", R.drawable.pass));
        }
        // When present, penalties add five rows, the most of any group.
        if (data.getPenalties() != null) {
            teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.penaltieswon), data.getPenalties().getWon() + "", R.drawable.penalties));
            teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.penaltiesscores), data.getPenalties().getScores() + "", R.drawable.penalties));
            teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.penaltiesmissed), data.getPenalties().getMissed() + "", R.drawable.penalties));
            teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.penaltiescommitted), data.getPenalties().getCommitted() + "", R.drawable.penalties));
            teamStateCommonModels.add(new TeamStateCommonModel(getString(R.string.penaltiessaves), data.getPenalties().getSaves() + "", R.drawable.penalties));
        }
        // The adapter gets the finished list. Nothing is added after this point, so the list is
        // fixed for the life of the screen.
        TeamStateDetailsAdapter adapter = new TeamStateDetailsAdapter(this, teamStateCommonModels);
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so the menu event is always treated as handled. Only the
        // home item closes the screen.
        return true;
    }
}
