/*
 * Shows one team's squad for a given season and league in a list. The three ids arrive through the
 * constructor, are kept in the fragment arguments and are read back in onCreate. Creating the view
 * binds the list, the spinner and the error panel, then starts an asynchronous Retrofit request
 * with those ids. Its callback either passes the parsed squad to generateDataList, which builds
 * the player adapter, or fills the error panel with the no-internet image and text. Both paths
 * hide the spinner and clear the window's not-touchable flag.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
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
import com.bradalin.airscore.Adapters.TeamPlayersAdapter;
import com.bradalin.airscore.Interfaces.Searchable;
import com.bradalin.airscore.Model.Teamsquad;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SquadListFragment extends Fragment implements Searchable {
    private static final String TAG = "TournamentListFragment";
    private RecyclerView recyclerView;
    private SpinKitView progressbar;
    private Context context;
    private RelativeLayout nodatafound;
    private TeamPlayersAdapter adapter;
    private ImageView imgerror;
    private TextView errortitle,errordesc;

    Teamsquad loadeddata;
    private String seasonid,teamid,leagueid;


    /**
     * Stores the ids both in fields and in the arguments bundle, so a copy the framework recreates
     * through the empty constructor can still recover them in onCreate.
     */
    public SquadListFragment(String teamid, String seasonid, String leagueid) {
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
     * Used when the framework recreates the fragment; the ids then come only from the arguments
     * read in onCreate.
     */
    public SquadListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the empty constructor was used without setArguments, which
        // leaves the ids null for the request.
        if (getArguments() != null) {
            teamid = getArguments().getString("teamid");
            seasonid = getArguments().getString("seasonid");
            leagueid = getArguments().getString("leagueid");
        }

        context = this.getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_squad_list, container, false);

        recyclerView = view.findViewById(R.id.fixturerecycle);
        progressbar = view.findViewById(R.id.progressbar);
        nodatafound = view.findViewById(R.id.nodatafound);
        errortitle = view.findViewById(R.id.errortitle);
        errordesc = view.findViewById(R.id.errordesc);
        imgerror = view.findViewById(R.id.imgerror);

        // Called after every view is bound, because both callbacks write to the spinner and the
        // error views.
        refreshData(teamid, seasonid, leagueid);

        return view;
    }

    private void refreshData(String team_id, String season_id, String league_id) {
        progressbar.setVisibility(View.VISIBLE);

        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<Teamsquad> call = service.getteamsquad(team_id,season_id,league_id);
        // enqueue returns at once, and Retrofit runs the callbacks later on the main thread, so
        // they can change views directly.
        call.enqueue(new Callback<Teamsquad>() {
            @Override
            public void onResponse(Call<Teamsquad> call, Response<Teamsquad> response) {
                progressbar.setVisibility(View.GONE);

                // body() is null for a non-successful HTTP response, and generateDataList then
                // shows the empty panel.
                loadeddata = response.body();
                generateDataList(loadeddata);
                // getActivity() is null once the fragment is detached; requireNonNull then throws,
                // and the catch only logs it, so a late response does not crash.
                try {
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Teamsquad> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                try {
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                imgerror.setImageResource(R.drawable.nointernet);
                errortitle.setText(R.string.no_internet_title);
                errordesc.setText(R.string.no_internet_desc);
                nodatafound.setVisibility(View.VISIBLE);
            }
        });
    }


    private void generateDataList(Teamsquad squad) {
        // Only a status of "true" in any letter case fills the list, so "TRUE" passes. With
        // "false" the empty panel shows whatever image and text the layout already holds.
        if(squad != null && squad.getStatus().equalsIgnoreCase("true")) {
            adapter = new TeamPlayersAdapter(context, squad.getTeamplayers());

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);

            recyclerView.setLayoutManager(mLayoutManager);

            recyclerView.setAdapter(adapter);
        }else {
            nodatafound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void search(String query) {

    }
}
