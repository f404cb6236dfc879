/*
 * Shows the user's favourite matches. The Realm favourites of type "match" are joined into a
 * comma-separated string of their getName values, which is sent to getfixturebyid. The fixtures of
 * the returned FixtureModel fill a FavouriteFixtureInnerAdapter, and the response is cached in
 * loadeddata for local search by team name and for removedata. onResume refetches once an adapter
 * exists. onDestroy closes the Realm only if onCreate opened it.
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
import com.bradalin.airscore.Adapters.FavouriteFixtureInnerAdapter;
import com.bradalin.airscore.Interfaces.Searchable;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.FixtureModel;
import com.bradalin.airscore.Model.RealmFavourite;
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

public class MatchFavouriteFragment extends Fragment implements  Searchable {
    private static final String TAG = "TeamStatsFragment";

    private Context context;
    private RecyclerView recycler;
    SpinKitView progressbar;
    /**
     * Favourites of type "match"; never null once onCreate has run, because onCreate queries Realm
     * when the constructor gave none.
     */
    private RealmResults<RealmFavourite> results;
    private RelativeLayout nodatafound;
    /**
     * Set only when onCreate opens its own instance, so onDestroy never closes a Realm owned by
     * the caller.
     */
    private Realm realm;

    /**
     * Narrows whatever favourites are passed in to matches with a further Realm query.
     */
    public MatchFavouriteFragment(RealmResults<RealmFavourite> results) {
        this.results = results.where().equalTo("type","match").findAll();
    }

    /**
     * Used when the system recreates the fragment; onCreate then opens its own Realm.
     */
    public MatchFavouriteFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Realm opened here belongs to this fragment and is closed in onDestroy.
        if (results == null) {
            realm = Realm.getDefaultInstance();
            results = realm.where(RealmFavourite.class).equalTo("type", "match").findAll();
        }
    }

    /**
     * adapter stays null until a response with status "true" arrives, and onResume checks exactly
     * that; loadeddata is the cache that search and removedata read.
     */
    FavouriteFixtureInnerAdapter adapter;
    FixtureModel loadeddata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_matches_favourite_list, container, false);
        context = getActivity();
        progressbar = root.findViewById(R.id.progressbar);
        nodatafound = root.findViewById(R.id.nodatafound);
        recycler = root.findViewById(R.id.fixturerecycle);

        StringBuilder builder  = new StringBuilder();

        // Comma-separated list of the favourite match ids
        for (RealmFavourite favourite : results) {
           builder.append(favourite.getName());
           builder.append(",");
        }

        // Removes only the final comma: "101," and "202," become "101,202,", then "101,202". With
        // no favourites an empty id string is still sent.
        String strNotNull = builder.toString().replaceAll(",$", "");
        Log.d(TAG, "onCreateView: "+strNotNull);

        refreshData(strNotNull);

        return root;
    }

    private void refreshData(String ids) {
        // Shows the spinner and enqueues the request; Retrofit runs the callbacks on the main
        // thread, so they touch the views directly.
        progressbar.setVisibility(View.VISIBLE);
        GetDataService apiInterface = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<FixtureModel> call = apiInterface.getfixturebyid(ids);
        call.enqueue(new Callback<FixtureModel>() {
            @Override
            public void onResponse(Call<FixtureModel> call, Response<FixtureModel> response) {
                progressbar.setVisibility(View.GONE);
                // Cached even when null, so a later non-empty search then does nothing.
                loadeddata = response.body();
                generateDataList(loadeddata);
                try {
                    // Lets the window take touches again; a detached fragment makes getActivity
                    // null, which requireNonNull turns into an exception that is only logged.
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FixtureModel> call, Throwable t) {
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

    private void generateDataList(FixtureModel response) {
        // A null body or a status other than "true" (ignoring case) shows the empty view;
        // otherwise a new adapter replaces any earlier one.
        if(response != null && response.getStatus().equalsIgnoreCase("true")) {
            adapter = new FavouriteFixtureInnerAdapter(context,response.getFixtures(),1,true,this);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            recycler.setLayoutManager(manager);
            recycler.setAdapter(adapter);
            recycler.setVisibility(View.VISIBLE);
            nodatafound.setVisibility(View.GONE);
        }else {
            nodatafound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Waits for a first successful load, so the initial onResume does not duplicate the
        // request from onCreateView; the recycler stays hidden until that refresh succeeds.
        if(adapter != null){
            recycler.setVisibility(View.GONE);
            StringBuilder builder  = new StringBuilder();
            for (RealmFavourite favourite : results) {
               builder.append(favourite.getName());
               builder.append(",");
            }
            String strNotNull = builder.toString().replaceAll(",$", "");
            refreshData(strNotNull);
        }

    }

    private boolean is_search_enabled;
    @Override
    public void search(String key) {
        List<Fixture> tmp  = new ArrayList<>();
        if (key.length() > 0) {
            is_search_enabled = true;
            if (loadeddata != null) {
                if (loadeddata.getFixtures() != null) {
                    if (loadeddata.getFixtures().size() > 0) {
                        for (Fixture fixture : loadeddata.getFixtures()) {

                            if (fixture.getLocalTeam().getLocalTeamData().getName().toLowerCase().contains(key.toLowerCase()) ||
                                    fixture.getVisitorTeam().getLocalTeamData().getName().toLowerCase().contains(key.toLowerCase())) {
                                tmp.add(fixture);
                            }
                        }

                        if(adapter != null){
                            adapter.updateList(tmp,is_search_enabled);
                        }
                    }
                }
            }
        } else {
            is_search_enabled = false;
            if (loadeddata == null)
                return;
            List<Fixture> fixtures = loadeddata.getFixtures();
            if(adapter != null){
                adapter.updateList(fixtures,is_search_enabled);
            }
        }
    }

    /**
     * Keeps a removed match out of later searches, which read loadeddata; a response must already
     * be loaded.
     */
    public void removedata(Fixture fixture) {
        loadeddata.getFixtures().remove(fixture);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null)
            realm.close();
    }
}
