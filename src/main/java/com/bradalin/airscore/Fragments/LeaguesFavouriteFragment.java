/*
 * Shows the user's favourite leagues. The Realm favourites of type "league" are joined into a
 * comma-separated string of their getName values, which is sent to the getleaguesbyid endpoint.
 * The returned AllLeauge fills a FavouriteLeaugesAdapter and is kept in loadeddata, so search can
 * filter it locally by league name and removedata can drop entries from it. onResume repeats the
 * request once an adapter exists. onDestroy closes the Realm only when onCreate opened it.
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
import com.bradalin.airscore.Adapters.FavouriteLeaugesAdapter;
import com.bradalin.airscore.Interfaces.Searchable;
import com.bradalin.airscore.Model.AllLeauge;
import com.bradalin.airscore.Model.Leaugesjsondatum;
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

public class LeaguesFavouriteFragment extends Fragment implements  Searchable {
    private static final String TAG = "TeamStatsFragment";

    private Context context;
    private RecyclerView recycler;
    SpinKitView progressbar;
    /**
     * Favourites narrowed to type "league"; they are read again on every onResume, so the live
     * Realm query reflects favourites changed while the fragment was away.
     */
    private RealmResults<RealmFavourite> results;
    private RelativeLayout nodatafound;
    /**
     * Set only when onCreate opens its own instance; it stays null when results came through the
     * constructor, so onDestroy leaves the caller's Realm open.
     */
    private Realm realm;

    /**
     * Narrows the given results to leagues with a further Realm query, so callers may pass
     * favourites of every type.
     */
    public LeaguesFavouriteFragment(RealmResults<RealmFavourite> results) {
        this.results = results.where().equalTo("type","league").findAll();
    }

    /**
     * Used when the system recreates the fragment; results stays null and onCreate queries Realm
     * itself.
     */
    public LeaguesFavouriteFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when no results came through the constructor; the Realm opened here belongs to
        // this fragment and is closed in onDestroy.
        if (results == null) {
            realm = Realm.getDefaultInstance();
            results = realm.where(RealmFavourite.class).equalTo("type", "league").findAll();
        }
    }

    /**
     * adapter stays null until the first response with status "true", and onResume checks exactly
     * that; loadeddata holds the last response body that search and removedata work on.
     */
    FavouriteLeaugesAdapter adapter;
    AllLeauge loadeddata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_favourite_leauges, container, false);
        context = getActivity();
        progressbar = root.findViewById(R.id.progressbar);
        nodatafound = root.findViewById(R.id.nodatafound);
        recycler = root.findViewById(R.id.recycler);

        StringBuilder builder  = new StringBuilder();

        if(results != null){
            // Comma-separated list of the favourite league ids
            for (RealmFavourite favourite : results) {
                builder.append(favourite.getName());
                builder.append(",");
            }

            // Drops only the final comma: favourites named "12" and "34" give "12,34," and then
            // "12,34". With no favourites an empty string is still sent.
            String strNotNull = builder.toString().replaceAll(",$", "");
            Log.d(TAG, "onCreateView: "+strNotNull);

            refreshData(strNotNull);
        }

        return root;
    }

    /**
     * Shows the spinner and fetches the leagues for the given ids asynchronously; Retrofit on
     * Android delivers the callbacks on the main thread, so they touch the views directly.
     */
    private void refreshData(String ids) {
        progressbar.setVisibility(View.VISIBLE);
        GetDataService apiInterface = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<AllLeauge> call = apiInterface.getleaguesbyid(ids);
        call.enqueue(new Callback<AllLeauge>() {
            @Override
            public void onResponse(Call<AllLeauge> call, Response<AllLeauge> response) {
                progressbar.setVisibility(View.GONE);
                try {
                    // Clears the not-touchable window flag so the screen takes touches again; when
                    // the fragment is detached, getActivity is null, requireNonNull throws and the
                    // catch only logs it.
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null body, for instance on an error status code, shows the empty view instead
                // of a list.
                if (response.body() != null) {
                    loadeddata = response.body();
                    generateDataList(loadeddata);
                }else {
                    nodatafound.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<AllLeauge> call, Throwable t) {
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
     * Status is compared to "true" ignoring case, and any other value shows the empty view; each
     * successful load replaces the adapter and layout manager.
     */
    private void generateDataList(AllLeauge response) {
        if(response.getStatus().equalsIgnoreCase("true")) {
            adapter = new FavouriteLeaugesAdapter(context,response,"",results,this);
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
        // Skipped before the first successful load, so the first onResume does not send a second
        // request alongside the one from onCreateView.
        if(adapter != null){
            // Hidden while the request runs; generateDataList shows it again on success, so a
            // failed refresh leaves only the empty view visible.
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

    boolean is_search_enabled;
    @Override
    public void search(String key) {
        if (loadeddata == null)
            return;
        if (key.length() > 0) {
            is_search_enabled = true;
            if (loadeddata.getLeaugesjsondata() != null) {
                if (loadeddata.getLeaugesjsondata().size() > 0) {
                    List<Leaugesjsondatum> tmp = new ArrayList<>();
                    for (Leaugesjsondatum leaugesjsondatum : loadeddata.getLeaugesjsondata()) {
                        if (leaugesjsondatum.getName().toLowerCase().contains(key.toLowerCase())) {
                            tmp.add(leaugesjsondatum);
                        }
                    }
                    AllLeauge allLeauge = new AllLeauge();
                    allLeauge.setLeaugesjsondata(tmp);
                    if(adapter != null){
                        adapter.updateList(allLeauge,is_search_enabled);
                    }

                }
            }
        } else {
            is_search_enabled = false;
            List<Leaugesjsondatum> tmp = loadeddata.getLeaugesjsondata();
            AllLeauge allLeauge = new AllLeauge();
            allLeauge.setLeaugesjsondata(tmp);
            if(adapter != null){
                adapter.updateList(allLeauge,is_search_enabled);
            }
        }
    }

    /**
     * Keeps a removed league out of later search results, since search filters loadeddata;
     * loadeddata must already hold a response.
     */
    public void removedata(Leaugesjsondatum leaugesjsondatum) {
        loadeddata.getLeaugesjsondata().remove(leaugesjsondatum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null)
            realm.close();
    }
}
