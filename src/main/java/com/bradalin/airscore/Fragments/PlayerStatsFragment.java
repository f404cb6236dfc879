/*
 * Shows season-level player statistics for one league as a list loaded from the network. Either
 * constructor stores the season and league ids in the arguments bundle, and onCreate restores
 * them. onCreateView binds the spinner, the no-data layout and the list, then calls refreshData.
 * The Retrofit callback hides the spinner, clears the window's not-touchable flag, and either
 * passes the body to generateDataList or shows the no-data layout. generateDataList makes that
 * choice again, based on the status and the list size.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Adapters.PlayerStateAdapter;
import com.bradalin.airscore.Model.Playerstatsbyseason;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerStatsFragment extends Fragment {
    PlayerStateAdapter adapter;
    private Context context;

    SpinKitView progressbar;
    private RelativeLayout nodatafound;
    private static final String TAG = "TeamStatsFragment";
    private RecyclerView statsrecycler;
    private String seasonid;
    private String leagueid;
    public PlayerStatsFragment() {
    }

    public PlayerStatsFragment(String seasonid, String leagueid) {
        this.seasonid = seasonid;
        this.leagueid = leagueid;
        Bundle args = new Bundle();
        args.putString("seasonid", seasonid);
        args.putString("leagueid", leagueid);
        setArguments(args);
    }

    /**
     * An empty selectedSeasonid, compared ignoring case, falls back to seasonid: ("10","5","")
     * stores season "10", while ("10","5","12") stores "12". It must not be null, since
     * equalsIgnoreCase is called on it.
     */
    public PlayerStatsFragment(String seasonid, String leagueid, String selectedSeasonid) {
        if(!selectedSeasonid.equalsIgnoreCase("")){
            this.seasonid = selectedSeasonid;
        }else{
            this.seasonid = seasonid;
        }

        this.leagueid = leagueid;
        Bundle args = new Bundle();
        // The chosen season, not the raw seasonid parameter, goes into the bundle, so a recreated
        // fragment keeps the selection.
        args.putString("seasonid", this.seasonid);
        args.putString("leagueid", leagueid);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            seasonid = getArguments().getString("seasonid");
            leagueid = getArguments().getString("leagueid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_states,container,false);
        context = getActivity();

        progressbar= view.findViewById(R.id.spin_kit);
        nodatafound = view.findViewById(R.id.nodatafound);
        statsrecycler = view.findViewById(R.id.statsrecycler);
        // Uses the season restored in onCreate; refreshData reads leagueid from the field.
        refreshData(seasonid);
        return view;
    }
    private void refreshData(String seasonid) {
        progressbar.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance
                .getRetrofitInstance().create(GetDataService.class);
        Log.d(TAG, "refreshData: "+seasonid+" "+ leagueid);
        service.getplayerstatsbyseason(seasonid, leagueid).enqueue(new Callback<Playerstatsbyseason>() {
            @Override
            public void onResponse(Call<Playerstatsbyseason> call, Response<Playerstatsbyseason> response) {

                progressbar.setVisibility(View.GONE);
                try {
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A null body, as with an HTTP error response, goes straight to the no-data view
                // without reaching generateDataList.
                if (response.body()!=null){

                    generateDataList(response.body());
                }else{
                    nodatafound.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Playerstatsbyseason> call, Throwable t) {
                progressbar.setVisibility(View.GONE);

                try {
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A network or conversion failure is treated the same as an empty result.
                nodatafound.setVisibility(View.VISIBLE);
            }
        });
    }
    private void generateDataList(Playerstatsbyseason playerstatsbyseason) {
        // Only a status of "true" (ignoring case) together with at least one entry fills the list;
        // any other status or an empty list shows the no-data layout. Both the status and the list
        // are expected to be non-null here.
        if (!playerstatsbyseason.getStatus().equalsIgnoreCase("true")||playerstatsbyseason.getPlayerstatsbyseason().size()<=0){
            nodatafound.setVisibility(View.VISIBLE);
        }else {
            adapter = new PlayerStateAdapter(context, playerstatsbyseason.getPlayerstatsbyseason());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            statsrecycler.setLayoutManager(layoutManager);
            statsrecycler.setAdapter(adapter);
        }

    }

}
