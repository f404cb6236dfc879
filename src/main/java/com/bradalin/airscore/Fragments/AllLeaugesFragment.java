/*
 * Shows a list of leagues fetched from the server, plus continent and category tiles that open
 * other activities. refreshData runs in onCreateView and again in every onResume. Its response is
 * kept in loadeddata for search and passed to generateDataList, which builds a new adapter pairing
 * the leagues with favourites read from Realm. The Realm instance is opened in onCreateView and
 * closed in onDestroy. Both network callbacks clear FLAG_NOT_TOUCHABLE on the activity window.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Activities.ContinentActivity;
import com.bradalin.airscore.Activities.CountryLeaugeActivity;
import com.bradalin.airscore.Adapters.LeaugesAdapter;
import com.bradalin.airscore.Interfaces.Searchable;
import com.bradalin.airscore.Interfaces.Updateable;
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

public class AllLeaugesFragment extends Fragment implements View.OnClickListener, Searchable, Updateable {

    private static final String TAG = "ComingSoonFragment";

    private RecyclerView recycler;
    private Context context;
    private RelativeLayout nodatafound;
    private SpinKitView progressbar;
    /**
     * Latest response body, read by search; it stays null until a response arrives and is null
     * again whenever a response has no body.
     */
    AllLeauge loadeddata;
    /**
     * Null until the first response with status "true"; update() uses that to skip refreshing
     * before any list exists.
     */
    LeaugesAdapter adapter;
    Realm realm;

    public AllLeaugesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leauges, container, false);
        context = getActivity();
        // Used for the favourites query in generateDataList and closed in onDestroy.
        realm = Realm.getDefaultInstance();
        recycler = view.findViewById(R.id.recycler);
        progressbar = view.findViewById(R.id.progressbar);
        nodatafound = view.findViewById(R.id.nodatafound);
        LinearLayout europe_container = view.findViewById(R.id.europe);
        LinearLayout na_container = view.findViewById(R.id.north_america);
        LinearLayout sa_container = view.findViewById(R.id.south_america);
        LinearLayout africa_container = view.findViewById(R.id.africa);
        LinearLayout asia_container = view.findViewById(R.id.asia);
        LinearLayout ao_container = view.findViewById(R.id.australia_oceania);
        LinearLayout international_container = view.findViewById(R.id.international);
        LinearLayout domestic_container = view.findViewById(R.id.domestic);
        europe_container.setOnClickListener(this);
        na_container.setOnClickListener(this);
        sa_container.setOnClickListener(this);
        africa_container.setOnClickListener(this);
        asia_container.setOnClickListener(this);
        ao_container.setOnClickListener(this);
        international_container.setOnClickListener(this);
        domestic_container.setOnClickListener(this);
        // onResume also calls refreshData, so the first display sends this request and then
        // another one.
        refreshData();
        return view;
    }

    private void refreshData() {
        progressbar.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<AllLeauge> call = service.getleagues("");
        call.enqueue(new Callback<AllLeauge>() {
            @Override
            public void onResponse(Call<AllLeauge> call, Response<AllLeauge> response) {
                progressbar.setVisibility(View.GONE);
                // Retrofit gives a null body for unsuccessful HTTP responses; generateDataList
                // then shows the no-data view.
                loadeddata = response.body();
                generateDataList(loadeddata);
                try {
                    // requireNonNull throws once the fragment is detached, and the catch keeps the
                    // late callback from crashing.
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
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

    private void generateDataList(AllLeauge loadeddata) {
        // The status must equal "true", ignoring case; a null body or any other status shows the
        // no-data view and leaves the old adapter in place.
        if (loadeddata != null && loadeddata.getStatus().equalsIgnoreCase("true")) {
            RealmResults<RealmFavourite> favourites = realm.where(RealmFavourite.class)
                    .findAllAsync();
            // load() on an async query waits until the results are ready, so the adapter receives
            // populated favourites.
            favourites.load();
            // Every successful refresh replaces the adapter, so later search calls update the
            // newest one.
            adapter = new LeaugesAdapter(context, loadeddata, favourites);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(adapter);
            nodatafound.setVisibility(View.GONE);
        } else {
            nodatafound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Continent tiles send a lowercase continent key and a localized display name to
        // ContinentActivity. The international and domestic tiles open CountryLeaugeActivity
        // instead.
        if (view.getId() == R.id.europe) {
            Intent intent = new Intent(context, ContinentActivity.class);
            intent.putExtra("continent", "europe");
            intent.putExtra("continentname", getString(R.string.europe));
            startActivity(intent);
        } else if (view.getId() == R.id.north_america) {
            Intent intent = new Intent(context, ContinentActivity.class);
            intent.putExtra("continent", "north america");
            intent.putExtra("continentname", getString(R.string.north_america));
            startActivity(intent);
        } else if (view.getId() == R.id.south_america) {
            Intent intent = new Intent(context, ContinentActivity.class);
            intent.putExtra("continent", "south america");
            intent.putExtra("continentname", getString(R.string.south_america));
            startActivity(intent);
        } else if (view.getId() == R.id.africa) {
            Intent intent = new Intent(context, ContinentActivity.class);
            intent.putExtra("continent", "africa");
            intent.putExtra("continentname", getString(R.string.africa));
            startActivity(intent);
        } else if (view.getId() == R.id.asia) {
            Intent intent = new Intent(context, ContinentActivity.class);
            intent.putExtra("continent", "asia");
            intent.putExtra("continentname", getString(R.string.asia));
            startActivity(intent);
        } else if (view.getId() == R.id.australia_oceania) {
            Intent intent = new Intent(context, ContinentActivity.class);
            intent.putExtra("continent", "australia");
            intent.putExtra("continentname", getString(R.string.australia_oceania));
            startActivity(intent);
        } else if (view.getId() == R.id.international) {
            Intent intent = new Intent(context, CountryLeaugeActivity.class);
            intent.putExtra("countryname", "International");
            // The "country" extra carries the int resource id, not its text, while "countryname"
            // carries a fixed English string.
            intent.putExtra("country", R.string.international);
            context.startActivity(intent);
        } else if (view.getId() == R.id.domestic) {
            Intent intent = new Intent(context, CountryLeaugeActivity.class);
            intent.putExtra("countryname", "Domestic");
            intent.putExtra("country", R.string.domestic);
            context.startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again each time the fragment resumes, for example when returning from an
        // activity opened by a tile.
        refreshData();
    }

    @Override
    public void search(String text) {
        // Keeps leagues whose name contains the text, ignoring case; empty text matches every
        // league. The matches go into a fresh AllLeauge that holds only that list.
        List<Leaugesjsondatum> filterlist = new ArrayList<>();
        if (loadeddata != null && loadeddata.getLeaugesjsondata() != null) {
            for (Leaugesjsondatum data : loadeddata.getLeaugesjsondata()) {
                if (data.getName().toLowerCase().contains(text.toLowerCase())) {
                    filterlist.add(data);
                }
            }
            AllLeauge leauges = new AllLeauge();
            leauges.setLeaugesjsondata(filterlist);
            adapter.updateList(leauges);
        }
    }

    @Override
    public void update() {
        // Refreshes only after a list has been built once.
        if (adapter != null) {
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreateView.
        if (realm != null)
            realm.close();
    }
}
