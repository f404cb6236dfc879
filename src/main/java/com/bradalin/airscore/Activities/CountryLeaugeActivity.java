/*
 * Lists the leagues of one country together with the user's saved favourites from Realm. onCreate
 * uses the "countryname" extra both as the title and as the API query, opens the default Realm and
 * calls refreshData. The response body is kept in loadeddata so that onResume can rebuild the
 * adapter with a fresh favourites query without fetching again. generateDataList and onResume
 * build CountryLeaugesAdapter from the same four inputs, and the adapter field marks that a list
 * has been shown.
 */
package com.bradalin.airscore.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Adapters.CountryLeaugesAdapter;
import com.bradalin.airscore.Model.AllLeauge;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CountryLeaugeActivity extends AppCompatActivity {

    private SpinKitView progressbar;
    private RelativeLayout nodatafound;
    private RecyclerView recycler;
    /**
     * The empty default is replaced in onCreate by the extra, which is null if the intent lacks
     * it.
     */
    String countryname = "";
    /**
     * Stays null until generateDataList accepts a response; onResume checks it before rebuilding.
     */
    CountryLeaugesAdapter adapter;
    /**
     * Body of the last response, which onResume reuses instead of fetching again.
     */
    AllLeauge loadeddata;
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_leauge);

        countryname = getIntent().getStringExtra("countryname");


        Objects.requireNonNull(getSupportActionBar()).setTitle(countryname);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressbar = findViewById(R.id.progressbar);
        nodatafound = findViewById(R.id.nodatafound);
        recycler = findViewById(R.id.recycler);

        // Realm must be open before refreshData, because generateDataList queries it once the
        // reply arrives.
        realm = Realm.getDefaultInstance();

        refreshData(countryname);

    }

    // Refresh Data
    private void refreshData(String country) {
        progressbar.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<AllLeauge> call = service.getleaguesbycountry(country);
        call.enqueue(new Callback<AllLeauge>() {
            @Override
            public void onResponse(Call<AllLeauge> call, Response<AllLeauge> response) {
                progressbar.setVisibility(View.GONE);
                // Stored before generateDataList runs so that a later onResume can rebuild from
                // the same data.
                loadeddata = response.body();
                generateDataList(loadeddata);

                try {
                    Objects.requireNonNull(CountryLeaugeActivity.this).getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<AllLeauge> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Objects.requireNonNull(CountryLeaugeActivity.this).getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                nodatafound.setVisibility(View.VISIBLE);
            }
        });
    }

    private void generateDataList(AllLeauge response) {
        if (response != null && response.getStatus().equalsIgnoreCase("true")) {
            // findAllAsync returns at once and load() then blocks until the query finishes, so the
            // adapter gets filled results.
            RealmResults<RealmFavourite> realmfvtlist = realm.where(RealmFavourite.class).findAllAsync();
            realmfvtlist.load();

            adapter = new CountryLeaugesAdapter(this, response, countryname, realmfvtlist);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(adapter);

        } else {
            nodatafound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, before the reply, when adapter is still null
        // and nothing happens. Later resumes, such as coming back from another screen, rebuild the
        // list with current favourites.
        if (adapter != null) {
            RealmResults<RealmFavourite> realmfvtlist = realm.where(RealmFavourite.class).findAllAsync();
            realmfvtlist.load();

            // Reuses loadeddata rather than calling the network again.
            adapter = new CountryLeaugesAdapter(this, loadeddata, countryname, realmfvtlist);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(adapter);
        }
    }
}
