/*
 * Lists the teams the user marked as favourite, fetching them from the server by the names of
 * locally stored favourites. The favourites come from results passed to the constructor or, when
 * none were passed, from a default Realm opened in onCreate and closed in onDestroy. Both paths
 * keep only entries of type "team". onCreateView, and later onResume, join those names into one
 * comma-separated string for refreshData, whose callback keeps the response in loadeddata and
 * builds the adapter. search filters loadeddata by name for the adapter, and the adapter can drop
 * entries through removedata.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Adapters.FavouriteTeamAdapter;
import com.bradalin.airscore.Interfaces.Searchable;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.Model.TeamsFavouriteModel;
import com.bradalin.airscore.Model.TeamsModel;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamFavouriteFragment extends Fragment implements Searchable {
    private static final String TAG = "TeamFavourite";

    private TeamsModel loadeddata;
    private RecyclerView recycler;
    private Context context;
    private RelativeLayout nodatafound;
    SpinKitView progressbar;
    FavouriteTeamAdapter adapter;
    boolean is_search_enabled;
    private RealmResults<RealmFavourite> results;
    private Realm realm;

    /**
     * Narrows the given results to entries of type "team". No Realm is opened on this path, so
     * onDestroy has nothing to close.
     */
    public TeamFavouriteFragment(RealmResults<RealmFavourite> results) {
        this.results = results.where().equalTo("type", "team").findAll();
    }

    public TeamFavouriteFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // results is null only after the empty constructor, for example when the framework
        // recreates the fragment. The opened Realm is kept in a field so onDestroy can close it.
        if (results == null) {
            realm = Realm.getDefaultInstance();
            results = realm.where(RealmFavourite.class).equalTo("type", "team").findAll();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teams_favourite_list, container, false);

        context = getActivity();
        progressbar = view.findViewById(R.id.progressbar);
        nodatafound = view.findViewById(R.id.nodatafound);
        recycler = view.findViewById(R.id.fixturerecycle);


        // Names A and B give "A,B,", and the regex then strips only the final comma, leaving
        // "A,B". With no favourites the string sent is empty.
        StringBuilder s = new StringBuilder();
        for (RealmFavourite favourite : results) {
            s.append(favourite.getName()).append(",");
        }

        String str = s.toString().replaceAll(",$", "");
        Log.d(TAG, "onCreateView: " + str);

        refreshData(str);

        return view;

    }


    private void refreshData(String id) {
        progressbar.setVisibility(View.VISIBLE);

        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<TeamsModel> call = service.getteambyid(id);
        call.enqueue(new Callback<TeamsModel>() {
            @Override
            public void onResponse(Call<TeamsModel> call, Response<TeamsModel> response) {
                progressbar.setVisibility(View.GONE);
                // A null body from an unsuccessful response leads to the empty panel in
                // generateDataList.
                loadeddata = response.body();

                generateDataList(loadeddata);
                try {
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
                nodatafound.setVisibility(View.VISIBLE);
            }
        });
    }


    private void generateDataList(TeamsModel model) {
        if (model != null && model.getStatus().equalsIgnoreCase("true")) {
            adapter = new FavouriteTeamAdapter(context, this, model.getTeams());
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);

            recycler.setLayoutManager(mLayoutManager);
            recycler.setAdapter(adapter);

            // Both visibilities are reset here because onResume hides the list before reloading,
            // and an earlier failure may have shown the empty panel.
            recycler.setVisibility(View.VISIBLE);
            nodatafound.setVisibility(View.GONE);
        } else {
            nodatafound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter stays null until a load succeeds, so resuming before then sends no second
        // request. Later resumes rebuild the names from the query results so that changed
        // favourites are fetched again.
        if (adapter != null) {
            // The list stays hidden until generateDataList shows it again, and after a failed
            // reload it stays hidden.
            recycler.setVisibility(View.GONE);

            StringBuilder s = new StringBuilder();
            for (RealmFavourite favourite : results) {
                s.append(favourite.getName()).append(",");
            }

            String str = s.toString().replaceAll(",$", "");

            refreshData(str);
        }
    }

    @Override
    public void search(String query) {
        // A non-empty query keeps the teams whose name contains it, ignoring case: "ars" keeps
        // "Arsenal". If loadeddata holds no teams, the adapter is left unchanged.
        if (query.length() > 0) {
            is_search_enabled = true;
            List<TeamsFavouriteModel> temp = new ArrayList<>();
            if (loadeddata != null && loadeddata.getTeams() != null && loadeddata.getTeams().size() > 0) {
                for (TeamsFavouriteModel team : loadeddata.getTeams()) {
                    if (team.getName().toLowerCase().contains(query.toLowerCase())) {
                        temp.add(team);
                    }
                }
                if (adapter != null)
                    adapter.updateList(temp, is_search_enabled);
            }
        } else {
            is_search_enabled = false;

            // An empty query passes loadeddata's own team list, which restores the full set,
            // including any removals made through removedata.
            if (loadeddata == null)
                return;
            List<TeamsFavouriteModel> temp = loadeddata.getTeams();
            if (adapter != null)
                adapter.updateList(temp, is_search_enabled);

        }
    }

    /**
     * Removes the team only from the loaded list, so a later search or cleared query leaves it
     * out. The Realm favourites are not touched.
     */
    public void removedata(TeamsFavouriteModel fix){
        loadeddata.getTeams().remove(fix);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // realm is set only in onCreate's fallback path, so results given to the one-argument
        // constructor keep their own Realm open.
        if (realm != null)
            realm.close();
    }

}
