/*
 * Fetches one player's statistics for a given season and league and shows them as a list of rows,
 * each holding a label, a value and an icon. The three ids are kept in the arguments bundle and
 * restored in onCreate; onCreateView binds the spinner and the list, then starts getdata. The
 * Retrofit callback stores the body in the data field before it calls generateDataList, which
 * reads that field, so the order of those two steps matters. Rows come from a fixed set of
 * always-present values, followed by optional groups that appear only when the response contains
 * them.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Adapters.TeamStateDetailsAdapter;
import com.bradalin.airscore.Model.Playerstatsbyseason;
import com.bradalin.airscore.Model.TeamStateCommonModel;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerStatDetailsFragment extends Fragment {
    RecyclerView recycler;
    String playerid, gleagueid, seasonid;
    SpinKitView progressbar;
    /**
     * Holds the latest response body; it is written in onResponse and read by generateDataList
     * through this.data, so it must be set before that call.
     */
    Playerstatsbyseason.PlayerstatsbyseasonElement data;
    private static final String TAG = "ComingSoonFragment";

    /**
     * The arguments are in the order player, season, league, which is also the order the request
     * takes them.
     */
    public PlayerStatDetailsFragment(String playerid, String seasonid, String gleagueid) {
        this.playerid = playerid;
        this.seasonid = seasonid;
        this.gleagueid = gleagueid;
        Bundle args = new Bundle();
        args.putString("playerid", playerid);
        args.putString("seasonid", seasonid);
        args.putString("gleagueid", gleagueid);
        setArguments(args);
    }

    /**
     * Used by the framework when it recreates the fragment; the ids then come only from the
     * arguments restored in onCreate.
     */
    public PlayerStatDetailsFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            playerid = getArguments().getString("playerid");
            seasonid = getArguments().getString("seasonid");
            gleagueid = getArguments().getString("gleagueid");
        }
    }

    private Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_states, container, false);
        // Taken from the activity here and reused as the context for the adapter and the layout
        // manager.
        context = getActivity();
        progressbar=view.findViewById(R.id.spin_kit);
        recycler=view.findViewById(R.id.statsrecycler);
        // Runs after spin_kit and statsrecycler are bound, because getdata shows the spinner at
        // once and the callback fills the list.
        getdata(playerid, seasonid, gleagueid);
        return view;
    }

    /**
     * Starts an asynchronous request and returns at once; the spinner stays visible until one of
     * the two callbacks runs.
     */
    public void getdata(String playerid, String seasonid, String gleagueid) {
        progressbar.setVisibility(View.VISIBLE);
        // A service proxy is created from the shared Retrofit instance on every call.
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        service.getplayerstatebyid(playerid, seasonid,gleagueid).enqueue(new Callback<Playerstatsbyseason.PlayerstatsbyseasonElement>() {
            @Override
            public void onResponse(Call<Playerstatsbyseason.PlayerstatsbyseasonElement> call, Response<Playerstatsbyseason.PlayerstatsbyseasonElement> response) {
                // The spinner is hidden before the rows are built, so a response that yields no
                // rows leaves a blank list.
                progressbar.setVisibility(View.GONE);
               // Stored in the field first, because generateDataList checks and reads this.data,
               // not only its parameter.
               data=response.body();
               generateDataList(data);
                try {
                    // Lets touches reach the window again; requireNonNull throws if the fragment
                    // is no longer attached, and the catch only prints the trace.
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Playerstatsbyseason.PlayerstatsbyseasonElement> call, Throwable t) {
                // On failure the spinner is hidden and the list stays empty; this fragment shows
                // no separate no-data view.
                progressbar.setVisibility(View.GONE);
                try {
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds the rows in display order and then attaches a new adapter. With a detached fragment
     * or a null body, nothing is built and the list is left without an adapter.
     */
    private void generateDataList(Playerstatsbyseason.PlayerstatsbyseasonElement data) {
        List<TeamStateCommonModel> stateCommonModels = new ArrayList<>();
        // getActivity() supplies every label string, so a detached fragment skips the whole list.
        if (getActivity() != null && this.data != null) {
            // Each row pairs a localized label, the raw value from the response and an icon. These
            // first eighteen rows are added every time, whatever their values.
            stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.goalss),
                    this.data.getGoals(), R.drawable.icon_team_goal));
            stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.numberofredcards),
                    this.data.getRedcards(), R.drawable.redcard));
            stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.numberofyellowcards),
                    this.data.getYellowcards(), R.drawable.yellowcard));
            stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.yellowred),
                    this.data.getYellowred(), R.drawable.player_yellowredcard));
            stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.minutes),
                    this.data.getMinutes(), R.drawable.player_minutes));
            stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.appearences),
                    this.data.getAppearences(), R.drawable.player_appearences));
            stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.lineups),
                    this.data.getLineups(), R.drawable.player_lineups));
            stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.substitutein),
                    this.data.getSubstitutein(), R.drawable.player_substitute_in));
            stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.substituteout),
                    this.data.getSubstituteout(), R.drawable.player_substitute_out));
            stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.substitutesonbench),
                    this.data.getSubstitutesonbench(), R.drawable.player_substitution_bench));
            stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.assists),
                    this.data.getAssists(), R.drawable.player_assists));
            stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.saves),
                    this.data.getSaves(), R.drawable.player_saves));
            stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.insideboxsaves),
                    this.data.getInsideboxsaves(), R.drawable.player_inside_box_saves));
            stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.dispossesed),
                    this.data.getDispossesed(), R.drawable.player_dispossesed));
            stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.interceptions),
                    this.data.getInterceptions(), R.drawable.player_interceptions));
            stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.tackles),
                    this.data.getTackles(), R.drawable.player_tackles));
            stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.blocks),
                    this.data.getBlocks(), R.drawable.player_blocks));
            stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.hit_post),
                    this.data.getHitPost(), R.drawable.player_hit_post));
            // Fouls and crosses are nested objects. Each group adds its rows only when its object
            // is present, so a response without them just shows fewer rows.
            if (data.getFouls()!=null){
                stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.foulscommited),
                        this.data.getFouls().getCommitted(), R.drawable.player_fouls_commited));
                stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.foulsdrawn),
                        this.data.getFouls().getDrawn(), R.drawable.player_fouls_drawn));
            }
            if (data.getCrosses()!=null){
                stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.crossestotal),
                        this.data.getCrosses().getTotal(), R.drawable.player_total_crosses));
                stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.crossesaccurate),
                        this.data.getCrosses().getAccurate(), R.drawable.player_crosses_accurate));
            }

            //----------dribles----------
            if (data.getDribbles()!=null){
                // Concatenating with an empty string turns each value into its text form for the
                // row, whatever type the getter returns.
                stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.dribblesattempts),
                        this.data.getDribbles().getAttempts()+"", R.drawable.dribble));
                stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.dribblessuccess),
                        this.data.getDribbles().getSuccess()+"", R.drawable.dribble));
                stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.dribblespast),
                        this.data.getDribbles().getDribbledPast()+"", R.drawable.dribble));
            }
            //-----------duels----------
            if (data.getDuels()!=null){
                stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.duelstotal),
                        this.data.getDuels().getTotal()+"", R.drawable.player_dual));
                stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.duelswon),
                        this.data.getDuels().getWon()+"", R.drawable.player_dual));
            }
            //---------passes-------
            if (data.getPasses()!=null){
                // Passes add total, accuracy and key passes; the accuracy value is shown as
                // received, with no formatting added here.
                stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.passestotal),
                        this.data.getPasses().getTotal()+"", R.drawable.pass));
                stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.passesaccuracy),
                        this.data.getPasses().getAccuracy()+"", R.drawable.pass));
                stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.passeskey_passes),
                        this.data.getPasses().getKeyPasses()+"", R.drawable.pass));
            }
            //-----------penalties------
            if (data.getPenalties()!=null){
                // Penalties add five rows, the largest optional group. With every group present
                // the list has 35 rows: 18 fixed rows plus 2, 2, 3, 2, 3 and 5.
                stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.penaltieswon),
                        this.data.getPenalties().getWon()+"", R.drawable.penalties));
                stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.penaltiesscores),
                        this.data.getPenalties().getScores()+"", R.drawable.penalties));
                stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.penaltiesmissed),
                        this.data.getPenalties().getMissed()+"", R.drawable.penalties));
                stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.penaltiescommitted),
                        this.data.getPenalties().getCommitted()+"", R.drawable.penalties));
                stateCommonModels.add(new TeamStateCommonModel(getActivity().getString(R.string.penaltiessaves),
                        this.data.getPenalties().getSaves()+"", R.drawable.penalties));
            }
            // A new adapter is created for each response, so the list shows only the latest body.
            TeamStateDetailsAdapter adapter = new TeamStateDetailsAdapter(context, stateCommonModels);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(adapter);
        }

    }
}
