/*
 * Loads the fixtures for one league and season and lists them through LeagueFixtureAdapter. Both
 * ids are passed to a constructor, copied into the arguments and read back in onCreate, so a
 * rebuilt instance fetches the same data. onCreateView binds the views and then starts the
 * request, and update() sends it again with the same ids. On failure the shared error panel is
 * switched to a no-internet image and texts.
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
import com.bradalin.airscore.Adapters.LeagueFixtureAdapter;
import com.bradalin.airscore.Interfaces.Updateable;
import com.bradalin.airscore.Model.FixtureModel;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TournamentFixtureFragment extends Fragment implements Updateable {
    private static final String TAG="TournamentListFragment";
    private Context context;
    private RecyclerView recyclerView;
    private String leagueid;
    private String seasonid;
    private SpinKitView progressbar;
    private RelativeLayout nodatafound;
    private TextView errortitle;
    private TextView errordesc;
    private ImageView imgerror;
    private LeagueFixtureAdapter adapter;
    public TournamentFixtureFragment(String leagueid, String seasonid) {
        this.leagueid = leagueid;
        this.seasonid = seasonid;
        Bundle args = new Bundle();
        args.putString("leagueid", leagueid);
        args.putString("seasonid", seasonid);
        setArguments(args);
    }

    /**
     * Uses currentseason unless it is the empty string, in which case it falls back to
     * priviousseasonid; for example ("5", "40", "") fetches season "40". currentseason must not be
     * null.
     */
    public TournamentFixtureFragment(String leagueid, String priviousseasonid, String currentseason) {
        this.leagueid = leagueid;
        if(!currentseason.equalsIgnoreCase(""))
            this.seasonid =currentseason;
        else
            this.seasonid = priviousseasonid;
        Bundle args = new Bundle();
        args.putString("leagueid", leagueid);
        args.putString("seasonid", this.seasonid);
        setArguments(args);
    }

    /**
     * Used by the framework on recreation; leagueid and seasonid then come only from the
     * arguments.
     */
    public TournamentFixtureFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Context is taken in onCreate, before any view exists, and is later passed to the adapter
        // and layout manager.
        context = getContext();
        if (getArguments() != null) {
            leagueid = getArguments().getString("leagueid");
            seasonid = getArguments().getString("seasonid");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tournament_list, container, false);
        recyclerView = root.findViewById(R.id.fixturerecycle);
        progressbar = root.findViewById(R.id.progressbar);
        nodatafound = root.findViewById(R.id.nodatafound);
        errortitle = root.findViewById(R.id.errortitle);
        errordesc = root.findViewById(R.id.errordesc);
        imgerror = root.findViewById(R.id.imgerror);
        // Starts only after every view is bound, because both callbacks write to progressbar, the
        // list and the error panel.
        refreshData(leagueid,seasonid);
        return root;
    }


    @Override
    public void update() {
        // Fetches again with the stored ids; unlike the top-scorers screen, it does not block
        // touches first.
        refreshData(leagueid,seasonid);
    }

    private void refreshData(String leagueid, String seasonid) {
        progressbar.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<FixtureModel> call = service.getFixturebyleauge(leagueid,seasonid);
        call.enqueue(new Callback<FixtureModel>() {
            @Override
            public void onResponse(Call<FixtureModel> call, Response<FixtureModel> response) {
                progressbar.setVisibility(View.GONE);
                generateDataList(response.body());
            }

            @Override
            public void onFailure(Call<FixtureModel> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                try {
                    // Clears the window touch block; when the fragment is detached, requireNonNull
                    // throws and the catch only logs it, so the error panel is still filled.
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every failure, whatever its cause, is shown with the no-internet image and texts
                // on the shared nodatafound panel.
                imgerror.setImageResource(R.drawable.nointernet);
                errortitle.setText(R.string.no_internet_title);
                errordesc.setText(R.string.no_internet_desc);
                nodatafound.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * A null body or a status other than "true" (ignoring case) shows the no-data panel. Otherwise
     * a new adapter and layout manager are installed on each call, and an empty fixture list is
     * passed to the adapter unchecked.
     */
    private void generateDataList(FixtureModel response) {
        if (response != null) {
            if (response.getStatus().equalsIgnoreCase("true")) {
                adapter = new LeagueFixtureAdapter(context, response);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            } else {
                nodatafound.setVisibility(View.VISIBLE);
            }
        } else {
            nodatafound.setVisibility(View.VISIBLE);
        }
    }
}
