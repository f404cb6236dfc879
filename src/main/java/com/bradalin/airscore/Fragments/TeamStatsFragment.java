/*
 * Fetches the stats records for a season and league and shows all of them in a list through a
 * TeamStateAdapter. The constructors pick the season id and store it, together with the league id
 * when one is given, in the argument bundle. onCreate restores them from there. onCreateView finds
 * the spinner, the empty-state panel and the list, then calls refreshData to queue a Retrofit
 * request. Its callback hides the spinner, re-enables touch on the window and passes the body to
 * generateDataList, which fills the list or shows the empty-state panel.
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
import com.bradalin.airscore.Model.Teamstatedata;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamStatsFragment extends Fragment {
    private static final String TAG = "TeamStatsFragment";
    TeamStateAdapter adapter;
    SpinKitView progressbar;
    private RecyclerView statsrecycler;
    private Context context;
    private RelativeLayout nodatafound;
    private String seasonid;
    private String leagueid;

    /**
     * Only the season id is stored, so onCreate reads a missing "leagueid" key as null and the
     * request is sent with a null league.
     */
    public TeamStatsFragment(String seasonid) {
        this.seasonid = seasonid;
        Bundle args = new Bundle();
        args.putString("seasonid", seasonid);
        setArguments(args);
    }


    /**
     * A non-empty selected season takes priority. For example, ("10", "12", "3") requests season
     * "12", while ("10", "", "3") falls back to "10".
     */
    public TeamStatsFragment(String seasonid, String selectedSeasonid, String leagueid) {
        if (!selectedSeasonid.equalsIgnoreCase("")) {
            this.seasonid = selectedSeasonid;
        } else {
            this.seasonid = seasonid;
        }
        this.leagueid = leagueid;
        Bundle args = new Bundle();
        // The chosen season, not the first parameter, is what gets saved, so a recreated fragment
        // keeps the same choice.
        args.putString("seasonid", this.seasonid);
        args.putString("leagueid", leagueid);
        setArguments(args);
    }

    public TeamStatsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments take priority over the constructor fields, so a recreated fragment ends up
            // with the same ids.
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
        // The activity is kept as the context for the adapter and layout manager.
        this.context = getActivity();
        progressbar = view.findViewById(R.id.spin_kit);
        nodatafound = view.findViewById(R.id.nodatafound);
        statsrecycler = view.findViewById(R.id.statsrecycler);

        refreshData(seasonid);

        return view;
    }

    /**
     * The season comes in as a parameter, but the league id is read from the field.
     */
    private void refreshData(String seasoid) {
        progressbar.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<Teamstatedata> call = service.getteamstats(seasoid, leagueid);
        call.enqueue(new Callback<Teamstatedata>() {
            @Override
            public void onResponse(Call<Teamstatedata> call, Response<Teamstatedata> response) {
                progressbar.setVisibility(View.GONE);
                try {
                    // The catch keeps a detached fragment from stopping the callback before the
                    // spinner and panel updates.
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Retrofit gives a null body for a non-2xx reply, and that case is shown as no
                // data.
                if (response.body() != null) {
                    generateDataList(response.body());
                } else {
                    nodatafound.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Teamstatedata> call, Throwable t) {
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
     * Unlike the details screen, the whole returned list goes to the adapter. The adapter is also
     * kept in a field.
     */
    private void generateDataList(Teamstatedata body) {
        if (body.getStatus().equalsIgnoreCase("true")) {
            // A successful reply with an empty list is shown as no data.
            if (body.getTeamstatedata().size() > 0) {
                adapter = new TeamStateAdapter(context, body.getTeamstatedata());
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
                statsrecycler.setLayoutManager(layoutManager);
                statsrecycler.setAdapter(adapter);
            } else {
                nodatafound.setVisibility(View.VISIBLE);
            }
        } else {
            nodatafound.setVisibility(View.VISIBLE);
        }
    }
}
