/*
 * Loads the full team list from GetDataService, shows it through AllTeamAdapter and filters it in
 * place as search text arrives. The response is kept in loadeddata so search can rebuild the
 * visible list without another request. Non-empty text shows teams whose name contains it,
 * ignoring case, and empty text restores the full list. update() reloads only once an adapter
 * exists, and removedata takes a team out of the kept list.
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
import com.bradalin.airscore.Adapters.AllTeamAdapter;
import com.bradalin.airscore.Interfaces.Searchable;
import com.bradalin.airscore.Interfaces.Updateable;
import com.bradalin.airscore.Model.TeamsFavouriteModel;
import com.bradalin.airscore.Model.TeamsModel;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamsFragment extends Fragment implements Searchable, Updateable {
    private static final String TAG = "TeamFavourite";
    AllTeamAdapter adapter;
    private Context context;
    private RecyclerView recycler;
    SpinKitView progressbar;
    private RelativeLayout nodatafound;
    private  TeamsModel loadeddata;
    /**
     * Passed to the adapter to say whether the list it receives is a filtered subset or the full
     * list.
     */
    boolean is_search_enabled;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_teams_favourite_list, container, false);
        context = getActivity();
        progressbar=view.findViewById(R.id.progressbar);
        nodatafound= view.findViewById(R.id.nodatafound);
        recycler = view.findViewById(R.id.fixturerecycle);

        refreshData();

        return view;
    }

    private void refreshData() {
        progressbar.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<TeamsModel> call = service.getallteams();
        call.enqueue(new Callback<TeamsModel>() {
            @Override
            public void onResponse(Call<TeamsModel> call, Response<TeamsModel> response) {
                progressbar.setVisibility(View.GONE);

                // Stored even when null, so search can tell that no data has arrived.
                loadeddata = response.body();
                generateDataList(loadeddata);

                // Clearing a flag that is not set has no effect, so this runs the same whether or
                // not the window was blocked before the reload.
                try{
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TeamsModel> call, Throwable t) {
                progressbar.setVisibility(View.GONE);

                try{
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }catch (Exception e){
                    e.printStackTrace();
                }
                nodatafound.setVisibility(View.VISIBLE);

            }
        });
    }

    private void generateDataList(TeamsModel model) {

        // Here an empty team list still counts as success. The no-data panel is hidden again, so a
        // panel left by an earlier failure goes away.
        if (model != null && model.getStatus().equalsIgnoreCase("true")) {

             // The adapter also receives this fragment along with the context and the teams.
             adapter = new AllTeamAdapter(context, TeamsFragment.this, model.getTeams());
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(adapter);
            recycler.setVisibility(View.VISIBLE);
            nodatafound.setVisibility(View.GONE);

        } else {
            nodatafound.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void search(String title) {
        // Both sides are lowercased before comparing, so the text "ars" matches a team named
        // "Arsenal".
        if (title.length() > 0) {
            is_search_enabled = true;

            List<TeamsFavouriteModel> filterlist = new ArrayList<>();
            // With no loaded teams nothing is filtered and the adapter keeps its current list.
            if(loadeddata!=null&&loadeddata.getTeams()!=null&&loadeddata.getTeams().size()>0){
                for (TeamsFavouriteModel data : loadeddata.getTeams()) {
                    if (data.getName().toLowerCase().contains(title.toLowerCase())) {
                        filterlist.add(data);
                    }
                }
                // adapter is null until the first successful load, so search text typed earlier is
                // dropped rather than applied later.
                if(adapter!=null){
                    adapter.updateList(filterlist, is_search_enabled);
                }

            }



        } else {
            is_search_enabled = false;
            // Before the first response there is no list to restore.
            if (loadeddata == null)
                return;
            List<TeamsFavouriteModel> newlist=  loadeddata.getTeams();
            if(adapter!=null){
                adapter.updateList(newlist, is_search_enabled);
            }

        }
    }

    /**
     * Removes the team from the list that search filters from, so later searches and a cleared
     * search leave it out. Call this only after a response has set loadeddata.
     */
    public void removedata(TeamsFavouriteModel model) {
        loadeddata.getTeams().remove(model);
    }

    @Override
    public void update() {
        // Without an adapter no load has succeeded yet, so no reload is started. The list is
        // hidden during the reload, and generateDataList shows it again on success.
        if(adapter!=null){
            recycler.setVisibility(View.GONE);
            refreshData();
        }


    }
}
