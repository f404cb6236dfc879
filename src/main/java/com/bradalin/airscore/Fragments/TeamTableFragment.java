/*
 * Shows a standings table for one team's season and league, with All, Home and Away options on a
 * segmented control. The team, season and league ids and the team name travel through the argument
 * bundle and are restored in onCreate. onCreateView wires the control, then getdata queues the
 * standings request; a reply with status "true" is cached in standingglobal and first drawn with
 * "All". Each later switch redraws the cached list with the chosen option string, which
 * MatchTableAdapter receives as is. The empty-state panel and the table container rel are always
 * toggled opposite each other.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Adapters.MatchTableAdapter;
import com.bradalin.airscore.Model.Standing;
import com.bradalin.airscore.Model.StandingsModel;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamTableFragment extends Fragment {
    private static final String TAG = "TournamentListFragment";
    private Context context;
    private RecyclerView recyclerView;
    SpinKitView progressbar;
    RelativeLayout nodatafound, rel;
    private MatchTableAdapter adapter;
    /**
     * Null until the first successful reply, so switching options before then shows the
     * empty-state panel.
     */
    List<Standing> standingglobal;
    private String teamid;
    String seasonid;
    String leagueid;
    String teamname;


    /**
     * Stores all four values in both fields and arguments. The keys must match the ones onCreate
     * reads.
     */
    public TeamTableFragment(String teamid, String seasonid, String leagueid, String teamname) {
        this.teamid = teamid;
        this.seasonid = seasonid;
        this.leagueid = leagueid;
        this.teamname = teamname;
        Bundle args = new Bundle();
        args.putString("teamid", teamid);
        args.putString("seasonid", seasonid);
        args.putString("leagueid", leagueid);
        args.putString("teamname", teamname);
        setArguments(args);
    }

    /**
     * Used when the framework recreates the fragment; the values then come only from the
     * arguments.
     */
    public TeamTableFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            teamid = getArguments().getString("teamid");
            seasonid = getArguments().getString("seasonid");
            leagueid = getArguments().getString("leagueid");
            teamname = getArguments().getString("teamname");
        }
        // The context is taken in onCreate, when the fragment is already attached, and later
        // passed to each adapter.
        this.context = getContext();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_table, container, false);
        progressbar = view.findViewById(R.id.spin_kit);
        recyclerView = view.findViewById(R.id.tablerecycler);
        nodatafound = view.findViewById(R.id.nodatafound);
        rel = view.findViewById(R.id.rel);
        Log.d(TAG, "onCreateView: " + teamid);

        SegmentedGroup segmented = view.findViewById(R.id.optionselect);
        RadioButton all = view.findViewById(R.id.buttonall);
        // "All" is checked before the listener is attached, so this does not trigger a redraw with
        // the still-null cache; the first draw comes from getdata's reply.
        all.setChecked(true);

        // Each option change rebuilds the adapter from the cached list without another request.
        segmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.buttonhome) {
                    generateDataList(standingglobal, "Home");
                } else if (checkedId == R.id.buttonaway) {
                    generateDataList(standingglobal, "Away");
                } else if (checkedId == R.id.buttonall) {
                    generateDataList(standingglobal, "All");
                }
            }
        });
        // The request starts after the listener is in place, and its reply draws the initial "All"
        // table.
        getdata(teamid, seasonid, leagueid);
        return view;
    }


    private void getdata(String teamid, String seasonid, String leagueid) {

        Log.d(TAG, "getdata: " + teamid + " " + seasonid + " " + leagueid);
        this.progressbar.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        // The team name is sent too, read from the field instead of a parameter.
        Call<StandingsModel> call = service.getstandingsbyteam(teamid, seasonid, leagueid, teamname);
        call.enqueue(new Callback<StandingsModel>() {
            @Override
            public void onResponse(Call<StandingsModel> call, Response<StandingsModel> response) {
                progressbar.setVisibility(View.GONE);
                // A null body, such as on a non-2xx reply, or a status other than "true" shows the
                // empty-state panel and hides the table.
                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("true")) {
                    // The list is cached so the option listener can redraw it later.
                    standingglobal = response.body().getStanding();
                    generateDataList(response.body().getStanding(), "All");
                    nodatafound.setVisibility(View.GONE);
                    rel.setVisibility(View.VISIBLE);
                } else {
                    nodatafound.setVisibility(View.VISIBLE);
                    rel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<StandingsModel> call, Throwable t) {
                // Failures only log the message and show the empty-state panel; no retry is made.
                progressbar.setVisibility(View.GONE);
                nodatafound.setVisibility(View.VISIBLE);
                rel.setVisibility(View.GONE);
                Log.d(TAG, "onFailure: " + t.getMessage());


            }
        });


    }

    /**
     * A null or empty list shows the empty-state panel. Otherwise a new adapter for the given
     * option replaces the previous one, and the table is shown.
     */
    private void generateDataList(List<Standing> standing, String option) {
        if (standing != null && standing.size() > 0) {
            adapter = new MatchTableAdapter(context, standing, option);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            nodatafound.setVisibility(View.GONE);
            rel.setVisibility(View.VISIBLE);

        } else {
            nodatafound.setVisibility(View.VISIBLE);
            rel.setVisibility(View.GONE);
        }


    }
}
