/*
 * Lists the teams a player was in for a season, fetched with getteambyplayer when the view is
 * created. The player and season ids are kept in the arguments and read back in onCreate, where
 * the context for the adapter is also captured. The callback passes the body straight to
 * generateDataList, which treats a null body and a status other than true the same way. A failed
 * request only hides the spinner and logs.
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
import com.bradalin.airscore.Adapters.PlayerTeamAdapter;
import com.bradalin.airscore.Model.TeamsModel;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerTeamsFragment extends Fragment {
    private Context context;


    private static final String TAG = "PlayerTeamsFragment";
    SpinKitView progressbar;
    RelativeLayout nodatafound;
    String playerid,seasonid;
    /**
     * Writes the ids to the arguments too, so they survive the system recreating the fragment with
     * the empty constructor.
     */
    public PlayerTeamsFragment(String playerid, String seasonid) {
        this.playerid = playerid;
        this.seasonid = seasonid;
        Bundle args = new Bundle();
        args.putString("playerid", playerid);
        args.putString("seasonid", seasonid);
        setArguments(args);
    }

    public PlayerTeamsFragment(){

    }
    private PlayerTeamAdapter adapter;
    private RecyclerView recyclerView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            playerid = getArguments().getString("playerid");
            seasonid = getArguments().getString("seasonid");
        }

        // Taken in onCreate, before any view exists; generateDataList later builds the adapter and
        // layout manager with it.
        context = getContext();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_fixture,container,false);
        recyclerView = view.findViewById(R.id.recycler);
        progressbar = view.findViewById(R.id.spin_kit);
        nodatafound=view.findViewById(R.id.nodatafound);
        // Each new view sends a fresh request.
        getdata(playerid, seasonid);

        return view;
    }

    private void getdata(String playerid, String seasonid) {
        progressbar.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        service.getteambyplayer(playerid,seasonid).enqueue(new Callback<TeamsModel>() {
            @Override
            public void onResponse(Call<TeamsModel> call, Response<TeamsModel> response) {
                progressbar.setVisibility(View.GONE);
                // Called even when the body is null, because generateDataList handles that case.
                generateDataList(response.body());
                try {
                    // Throws when the fragment is detached; the catch prints the error and the
                    // callback carries on.
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TeamsModel> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                try {
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Nothing else changes on failure: the list gets no adapter and the no-data block
                // keeps the visibility it had.
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });

    }

    private void generateDataList(TeamsModel teamsModel) {
        // The null check comes first, so getStatus is never called on a missing body. The status
        // is compared ignoring case, so True and TRUE both pass.
        if (teamsModel == null || !teamsModel.getStatus().equalsIgnoreCase("true")) {
            nodatafound.setVisibility(View.VISIBLE);
        } else {
            // Hidden on success, but an empty team list still counts as success and shows an empty
            // list.
            nodatafound.setVisibility(View.GONE);
            adapter = new PlayerTeamAdapter(context, teamsModel.getTeams());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }


    }
}
