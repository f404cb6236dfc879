/*
 * Shows one team's statistics for a given season and league as a vertical list of rows, each with
 * a label, a value and an icon. The three ids pass through the argument bundle and are read back
 * in onCreate, so they are still there when the framework recreates the fragment with the empty
 * constructor. onCreateView looks up the spinner, the empty-state panel and the list, then calls
 * refreshData, which queues a Retrofit request. Its callback hides the spinner, re-enables touch
 * on the activity window and hands a non-null body to generateDataList. That method flattens the
 * first stats record into TeamStateCommonModel rows for a TeamStateDetailsAdapter; an empty or
 * non-"true" reply shows the empty-state panel instead.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Adapters.TeamStateAdapter;
import com.bradalin.airscore.Adapters.TeamStateDetailsAdapter;
import com.bradalin.airscore.Model.TeamStateCommonModel;
import com.bradalin.airscore.Model.Teamstatedata;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields below hold the views found in onCreateView and the ids used for the request; the
 * views are only valid between onCreateView and the destruction of that view.
 */
public class TeamStatsDetailsFragment extends Fragment {
    private static final String TAG = "TeamStatsFragment";
    TeamStateAdapter adapter;
    SpinKitView progressbar;
    private RecyclerView statsrecycler;
    private Context context;
    private RelativeLayout nodatafound;
    /**
     * Set by the constructor, then overwritten from the arguments in onCreate; they stay null when
     * the empty constructor is used and no arguments are supplied.
     */
    private String teamid;
    String seasonid;
    String leagueid;

    /**
     * Stores each id both in a field and in the argument bundle. The bundle keys must match the
     * ones onCreate reads, or the ids are lost when the fragment is recreated.
     */
    public TeamStatsDetailsFragment(String teamid, String seasonid, String leagueid) {
        this.teamid = teamid;
        this.seasonid = seasonid;
        this.leagueid = leagueid;
        Bundle args = new Bundle();
        args.putString("teamid", teamid);
        args.putString("seasonid", seasonid);
        args.putString("leagueid", leagueid);
        setArguments(args);
    }

    /**
     * The framework uses this constructor when it re-instantiates the fragment, and the ids then
     * come only from the saved arguments.
     */
    public TeamStatsDetailsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep whatever the constructor set, which is null for the
        // empty constructor.
        if (getArguments() != null) {
            teamid = getArguments().getString("teamid");
            seasonid = getArguments().getString("seasonid");
            leagueid = getArguments().getString("leagueid");
        }
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_team_states, container, false);
        // The activity is kept as the context for the adapter and layout manager built later in
        // generateDataList.
        this.context = getActivity();
        progressbar = view.findViewById(R.id.spin_kit);
        nodatafound = view.findViewById(R.id.nodatafound);
        statsrecycler = view.findViewById(R.id.statsrecycler);

        // A request is issued each time a view is created, so returning to this fragment reloads
        // its data.
        refreshData(teamid, seasonid, leagueid);

        return view;
    }

    /**
     * The parameters shadow the fields of the same names; callers pass the fields, so the request
     * uses the ids restored in onCreate.
     */
    private void refreshData(String teamid, String seasoid, String leagueid) {
        progressbar.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<Teamstatedata> call = service.getteamstatsbyid(teamid, seasoid, leagueid);
        // enqueue returns at once and the result arrives later in one of the two callbacks; both
        // touch views directly, so they depend on being delivered on the main thread.
        call.enqueue(new Callback<Teamstatedata>() {
            @Override
            public void onResponse(Call<Teamstatedata> call, Response<Teamstatedata> response) {
                progressbar.setVisibility(View.GONE);
                try {
                    // Clears the window's not-touchable flag so the screen takes input again. If
                    // the fragment is no longer attached, requireNonNull throws, and the catch
                    // swallows it so the rest of the callback still runs.
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Retrofit gives a null body for a non-2xx reply, and that case falls through to
                // the empty-state panel.
                if (response.body() != null) {
                    generateDataList(response.body());
                } else {
                    nodatafound.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Teamstatedata> call, Throwable t) {
                // Called on a network error or a failed conversion; it does the same cleanup as
                // onResponse, then always shows the empty-state panel.
                progressbar.setVisibility(View.GONE);
                try {
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                nodatafound.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The reply must pass the status check and hold at least one record; otherwise only the
     * empty-state panel is shown, and the list keeps whatever it held before.
     */
    private void generateDataList(Teamstatedata body) {
        // The comparison ignores case, so both "true" and "TRUE" count as success.
        if (body.getStatus().equalsIgnoreCase("true")) {
            if (body.getTeamstatedata().size() > 0) {
                // When the fragment is detached by the time the reply arrives, nothing is built,
                // and neither the list nor the empty-state panel changes.
                if (getActivity() != null) {
                    // Only the first record is shown; any further records in the reply are
                    // ignored.
                    Teamstatedata.Teamstatedatum teamref = body.getTeamstatedata().get(0);
                    // Rows appear on screen in the order they are added here.
                    List<TeamStateCommonModel> list = new ArrayList<>();
                    // Fourteen fixed rows come first. Each pairs a localized label with the
                    // record's value, passed unchanged, and an icon.
                    list.add(new TeamStateCommonModel(getActivity().getString(R.string.btts), teamref.getBtts(), R.drawable.icon_team_btss));
                    list.add(new TeamStateCommonModel(getActivity().getString(R.string.fouls), teamref.getFouls(), R.drawable.icon_team_fouls));
                    list.add(new TeamStateCommonModel(getActivity().getString(R.string.offsides), teamref.getOffsides(), R.drawable.icon_team_offsides));
                    list.add(new TeamStateCommonModel(getActivity().getString(R.string.attacks), teamref.getAttacks(), R.drawable.icon_team_attacks));
                    list.add(new TeamStateCommonModel(getActivity().getString(R.string.dangerous_attacks), teamref.getDangerousattacks(), R.drawable.icon_team_dangerous_attacks));
                    list.add(new TeamStateCommonModel(getActivity().getString(R.string.redcards), teamref.getRedcards(), R.drawable.redcard));
                    list.add(new TeamStateCommonModel(getActivity().getString(R.string.yellocard), teamref.getYellowcards(), R.drawable.yellowcard));
                    list.add(new TeamStateCommonModel(getActivity().getString(R.string.blockedshots), teamref.getShotsblocked(), R.drawable.icon_team_blocked_shots));
                    list.add(new TeamStateCommonModel(getActivity().getString(R.string.ongoalshots), teamref.getShotsontarget(), R.drawable.icon_team_on_goal_shots));
                    list.add(new TeamStateCommonModel(getActivity().getString(R.string.offgoalshots), teamref.getShotsofftarget(), R.drawable.icon_team_off_goal_shots));
                    list.add(new TeamStateCommonModel(getActivity().getString(R.string.avg_fouls_per_game), teamref.getAvgfoulspergame(), R.drawable.icon_team_avg_fouls_per_game));
                    list.add(new TeamStateCommonModel(getActivity().getString(R.string.avg_shots_on_target_per_game), teamref.getAvgshotsontargetpergame(), R.drawable.icon_team_avg_shots_on_target_per_game));
                    list.add(new TeamStateCommonModel(getActivity().getString(R.string.avg_shots_off_target_per_game), teamref.getAvgshotsofftargetpergame(), R.drawable.icon_team_avg_shots_off_target_per_game));
                    list.add(new TeamStateCommonModel(getActivity().getString(R.string.avg_ball_possesson_percentage), teamref.getAvgballpossessionpercentage(), R.drawable.icon_team_avg_ball_possesion_perecntage));
                    // Each grouped statistic adds three rows (total, home, away) only when its
                    // group object is present, so a missing group just drops those three rows.
                    if (teamref.getAvgfirstgoalscored() != null) {
                        // Values in the first-goal groups are passed through as they are, with no
                        // cast.
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.avg_first_goal_scorred), teamref.getAvgfirstgoalscored().getTotal(), R.drawable.icon_team_avg_first_goal_scored));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.avg_first_goal_scorred_home), teamref.getAvgfirstgoalscored().getHome(), R.drawable.icon_team_avg_first_goal_scored));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.avg_first_goal_scorred_away), teamref.getAvgfirstgoalscored().getAway(), R.drawable.icon_team_avg_first_goal_scored));
                    }
                    if (teamref.getAvgfirstgoalconceded() != null) {
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.avg_first_goal_conceded), teamref.getAvgfirstgoalconceded().getTotal(), R.drawable.icon_team_avg_first_goal_conceded));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.avg_first_goal_conceded_home), teamref.getAvgfirstgoalconceded().getHome(), R.drawable.icon_team_avg_first_goal_conceded));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.avg_first_goal_conceded_away), teamref.getAvgfirstgoalconceded().getAway(), R.drawable.icon_team_avg_first_goal_conceded));
                    }
                    if (teamref.getAvggoalspergamescored() != null) {
                        // From here on each value goes through an (int) cast and is then turned
                        // into text by concatenating it with an empty string. A fractional value
                        // is truncated toward zero, so 1.8 is shown as "1".
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.avg_goals_per_game_scorred), "" + (int) teamref.getAvggoalspergamescored().getTotal(), R.drawable.icon_team_avg_goals_per_game_scored));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.avg_goals_per_game_scorred_home), "" + (int) teamref.getAvggoalspergamescored().getHome(), R.drawable.icon_team_avg_goals_per_game_scored));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.avg_goals_per_game_scorred_away), "" + (int) teamref.getAvggoalspergamescored().getAway(), R.drawable.icon_team_avg_goals_per_game_scored));
                    }
                    if (teamref.getAvggoalspergameconceded() != null) {
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.avg_goals_per_game_conceded), "" + (int) teamref.getAvggoalspergameconceded().getTotal(), R.drawable.icon_team_avg_goals_per_game_conceded));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.avg_goals_per_game_conceded_home), "" + (int) teamref.getAvggoalspergameconceded().getHome(), R.drawable.icon_team_avg_goals_per_game_conceded));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.avg_goals_per_game_conceded_away), "" + (int) teamref.getAvggoalspergameconceded().getAway(), R.drawable.icon_team_avg_goals_per_game_conceded));
                    }
                    // Clean-sheet, failed-to-score, win, draw, loss and goal groups follow the
                    // same three-row, int-cast pattern.
                    if (teamref.getCleansheet() != null) {
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.cleansheet), "" + (int) teamref.getCleansheet().getTotal(), R.drawable.icon_team_clean_sheet));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.cleansheet_home), "" + (int) teamref.getCleansheet().getHome(), R.drawable.icon_team_clean_sheet));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.cleansheet_away), "" + (int) teamref.getCleansheet().getAway(), R.drawable.icon_team_clean_sheet));
                    }
                    if (teamref.getFailedtoscore() != null) {
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.failed_to_score), "" + (int) teamref.getFailedtoscore().getTotal(), R.drawable.icon_team_fail_to_score));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.failed_to_score_home), "" + (int) teamref.getFailedtoscore().getHome(), R.drawable.icon_team_fail_to_score));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.failed_to_score_away), "" + (int) teamref.getFailedtoscore().getAway(), R.drawable.icon_team_fail_to_score));
                    }
                    if (teamref.getWin() != null) {
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.win_total), "" + (int) teamref.getWin().getTotal(), R.drawable.icon_team_win));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.win_home), "" + (int) teamref.getWin().getHome(), R.drawable.icon_team_win));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.win_away), "" + (int) teamref.getWin().getAway(), R.drawable.icon_team_win));
                    }
                    if (teamref.getDraw() != null) {
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.draw_total), "" + (int) teamref.getDraw().getTotal(), R.drawable.icon_team_draw));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.draw_home), "" + (int) teamref.getDraw().getHome(), R.drawable.icon_team_draw));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.draw_away), "" + (int) teamref.getDraw().getAway(), R.drawable.icon_team_draw));
                    }
                    if (teamref.getLost() != null) {
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.lost_total), "" + (int) teamref.getLost().getTotal(), R.drawable.icon_team_lost));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.lost_home), "" + (int) teamref.getLost().getHome(), R.drawable.icon_team_lost));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.lost_away), "" + (int) teamref.getLost().getAway(), R.drawable.icon_team_lost));
                    }
                    if (teamref.getGoalsfor() != null) {
                        // These rows reuse one icon for total, home and away, like the other
                        // groups.
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.goalsfor), "" + (int) teamref.getGoalsfor().getTotal(), R.drawable.ocpn_team_goals_for));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.goalsfor_home), "" + (int) teamref.getGoalsfor().getHome(), R.drawable.ocpn_team_goals_for));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.goalsfor_away), "" + (int) teamref.getGoalsfor().getAway(), R.drawable.ocpn_team_goals_for));

                    }
                    if (teamref.getGoalsagainst() != null) {
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.goalsagainst), "" + (int) teamref.getGoalsagainst().getTotal(), R.drawable.icon_team_goals_against));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.goalsagainst_home), "" + (int) teamref.getGoalsagainst().getHome(), R.drawable.icon_team_goals_against));
                        list.add(new TeamStateCommonModel(getActivity().getString(R.string.goalsagainst_away), "" + (int) teamref.getGoalsagainst().getAway(), R.drawable.icon_team_goals_against));
                    }
                    // A new adapter and layout manager replace whatever the list showed before,
                    // using the context captured in onCreateView.
                    TeamStateDetailsAdapter adapter = new TeamStateDetailsAdapter(context, list);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
                    statsrecycler.setLayoutManager(layoutManager);
                    statsrecycler.setAdapter(adapter);
                }
            } else {
                // A reply that reports success but holds no records is shown as no data.
                nodatafound.setVisibility(View.VISIBLE);
            }
        } else {
            // Any status other than "true", ignoring case, is shown as no data.
            nodatafound.setVisibility(View.VISIBLE);
        }
    }
}
