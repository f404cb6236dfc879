/*
 * Shows one team's fixtures, loaded over Retrofit through getfixturebyteam, with text search over
 * team names. The constructor stores the ids in the arguments bundle, and onCreate reads them
 * back. onCreateView then starts the first load, and update repeats it. Each response replaces
 * loadeddata, and a body with status "true" gets a new FixtureAdapter. search filters whatever the
 * last response left in loadeddata.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Adapters.FixtureAdapter;
import com.bradalin.airscore.Interfaces.Searchable;
import com.bradalin.airscore.Interfaces.Updateable;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.FixtureModel;
import com.bradalin.airscore.Model.UniqueGroup;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TournamentListFragmentbyTeam extends Fragment implements Updateable, Searchable {

    private static final String TAG = "TournamentListFragment";
    private Context context;

    private RecyclerView recyclerView;
    private FixtureAdapter adapter;
    private SpinKitView progressbar;
    FixtureModel loadeddata;
    private String teamid;
    String seasonid, leagueid;

    private RelativeLayout nodatafound;
    private TextView errortitle, errordesc;
    private ImageView imgerror;

    /**
     * Ids go into the arguments as well as the fields, so onCreate can restore them when the
     * framework recreates the fragment with the empty constructor.
     */
    public TournamentListFragmentbyTeam(String teamid, String seasonid, String leagueid) {
        this.teamid = teamid;
        this.seasonid = seasonid;
        this.leagueid = leagueid;
        Bundle args = new Bundle();
        args.putString("teamid", teamid);
        args.putString("seasonid", seasonid);
        args.putString("leagueid", leagueid);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments override the fields. With the empty constructor and no arguments, all three
        // ids stay null.
        if (getArguments() != null) {
            teamid = getArguments().getString("teamid");
            seasonid = getArguments().getString("seasonid");
            leagueid = getArguments().getString("leagueid");
        }
        context = getContext();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_tournament_list, container, false);


        recyclerView = view.findViewById(R.id.fixturerecycle);
        progressbar = view.findViewById(R.id.progressbar);
        nodatafound = view.findViewById(R.id.nodatafound);
        errortitle = view.findViewById(R.id.errortitle);
        errordesc = view.findViewById(R.id.errordesc);
        imgerror = view.findViewById(R.id.imgerror);


        // Only the team id is sent; season and league go as empty strings whatever the stored
        // fields hold.
        refreshData(teamid, "", "");
        return view;
    }


    @Override
    public void update() {
        refreshData(teamid, "", "");
    }


    private void refreshData(String teamid, String seasonid, String leagueid) {
        Log.d(TAG, "refreshData: " + teamid + " " + seasonid + " " + leagueid);

        progressbar.setVisibility(View.VISIBLE);

        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<FixtureModel> call = service.getfixturebyteam(teamid, seasonid, leagueid);
        call.enqueue(new Callback<FixtureModel>() {
            @Override
            public void onResponse(Call<FixtureModel> call, Response<FixtureModel> response) {
                progressbar.setVisibility(View.GONE);

                // The body, which may be null, is kept for search even when its status is not
                // "true".
                loadeddata = response.body();
                generateDataList(loadeddata);
            }

            @Override
            public void onFailure(Call<FixtureModel> call, Throwable t) {

                progressbar.setVisibility(View.GONE);
                // Clears the not-touchable window flag so the screen takes touches again. If the
                // fragment is detached, getActivity() is null, requireNonNull throws, and the
                // catch only prints the error.
                try {
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                imgerror.setImageResource(R.drawable.nointernet);
                errortitle.setText(R.string.no_internet_title);
                errordesc.setText(R.string.no_internet_desc);
                nodatafound.setVisibility(View.VISIBLE);
            }
        });
    }


    private void generateDataList(FixtureModel body) {

        // Success needs a non-null body with status "true", ignoring case; anything else shows the
        // empty state.
        if (body != null && body.getStatus().equalsIgnoreCase("true")) {

            nodatafound.setVisibility(View.GONE);
            // A fresh adapter and layout manager are made on every successful load instead of
            // updating the old adapter. The third argument, 1, is passed to FixtureAdapter as it
            // stands.
            adapter = new FixtureAdapter(context, body, 1);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

        } else {
            nodatafound.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Used by the framework on recreation; the ids then come only from the saved arguments.
     */
    public TournamentListFragmentbyTeam() {
    }

    /**
     * Same filter as the date list, but it matches only the home and visitor team names, ignoring
     * case. Groups are kept when a matched fixture shares their league id. The adapter gets the
     * filtered model, while loadeddata keeps the full list.
     */
    @Override
    public void search(String query) {
        List<Fixture> fixtures = new ArrayList<>();
        List<UniqueGroup> uniqueGroups = new ArrayList<>();
        List<String> leagueids = new ArrayList<>();

        if (loadeddata != null) {
            if (loadeddata.getFixtures() != null && loadeddata.getFixtures().size() > 0) {
                for (Fixture fixture : loadeddata.getFixtures()) {
                    if (fixture.getLocalTeam().getLocalTeamData().getName().toLowerCase().contains(query.toLowerCase()) || fixture.getVisitorTeam().getLocalTeamData().getName().toLowerCase().contains(query.toLowerCase())) {
                        fixtures.add(fixture);
                        leagueids.add(fixture.getLeagueId());
                    }
                }

                for (UniqueGroup group : loadeddata.getUniqueGroups()) {
                    if (leagueids.contains(group.getLeagueid()) && !uniqueGroups.contains(group))
                        uniqueGroups.add(group);
                }

                FixtureModel newfixture = new FixtureModel();
                newfixture.setFixtures(fixtures);
                newfixture.setUniqueGroups(uniqueGroups);

                adapter.updateList(newfixture);
            }
        }
    }

}
