/*
 * Shows a splash screen for three seconds and then opens the next screen. That screen is
 * DetailActivity when the launching intent carries a "fixture" extra, otherwise MainActivity, and
 * the splash finishes itself either way. The first launch also stores default settings. Meanwhile,
 * three service requests replace the stored seasons, teams and countries. Each category is
 * replaced in its own Realm transaction, using clear and then save on the Realm opened in
 * onCreate.
 */
package com.bradalin.airscore.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.bradalin.airscore.Model.AllLeauge;
import com.bradalin.airscore.Model.Leaugesjsondatum;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.Model.Seasonsdatamodel;
import com.bradalin.airscore.Model.TeamsFavouriteModel;
import com.bradalin.airscore.Model.TeamsModel;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * Holds only the row most recently created by save; nothing reads it afterwards.
     */
    RealmFavourite fav;
    private Realm realm;
    private Handler handler = new Handler();
    /**
     * The same Runnable is kept so that onStop can cancel exactly it and onRestart can post it
     * again.
     */
    private Runnable next;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        realm = Realm.getDefaultInstance();
        // A missing "firsttime" value reads as "0". That case switches auto refresh and
        // notifications on and then marks the app as launched, so later starts skip this block.
        if (Constant.getvalue(this, "firsttime", "0").equalsIgnoreCase("0")) {
            Constant.savevalue(this, "autorefresh", "1");
            Constant.savevalue(this, "notification", "1");
            Constant.savevalue(this, "firsttime", "1");
        }
        savedata();
        handler.postDelayed(next = new Runnable() {
            @Override
            public void run() {

                // A fixture id in the launching intent is passed on to the detail screen, which is
                // also told the launch came from a live fixture.
                if (getIntent().hasExtra("fixture")) {
                    Intent intent = new Intent(SplashActivity.this, DetailActivity.class);
                    intent.putExtra("fixture", getIntent().getStringExtra("fixture"));

                    intent.putExtra("isfromlive", true);
                    startActivity(intent);
                    // The splash finishes on both paths, so Back from the next screen does not
                    // return here.
                    finish();
                } else {


                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 3000);


    }

    // The next screen opens only while the splash is shown; coming back to it waits again.
    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(next);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(next, 3000);
    }

    // Keeps the leagues' seasons, the teams and the countries' names in Realm for the screens that read them there.
    private void savedata() {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        service.getseasons().enqueue(new Callback<Seasonsdatamodel>() {
            @Override
            public void onResponse(Call<Seasonsdatamodel> call, Response<Seasonsdatamodel> response) {
                // Old rows are cleared only after a successful response whose status is "true" (in
                // any case). A failed or rejected request keeps the data already stored.
                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("true")) {
                    // Clearing and saving happen in one transaction, so the old rows and the new
                    // rows are swapped in a single commit.
                    realm.beginTransaction();
                    clear(getString(R.string.prefseasonsdata));
                    for (Seasonsdatamodel.Seasonsdatum season : response.body().getSeasonsdata()) {
                        // Each season row is named by its league id and stores the season as JSON.
                        save(getString(R.string.prefseasonsdata), season.getLeagueid(), new Gson().toJson(season));
                    }
                    realm.commitTransaction();
                }
            }

            @Override
            public void onFailure(Call<Seasonsdatamodel> call, Throwable t) {
            }
        });
        service.getallteams().enqueue(new Callback<TeamsModel>() {
            @Override
            public void onResponse(Call<TeamsModel> call, Response<TeamsModel> response) {
                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("true")) {
                    realm.beginTransaction();
                    clear(getString(R.string.prefteamsdata));
                    for (TeamsFavouriteModel team : response.body().getTeams()) {
                        // Each team row is named by its team id and stores the team as JSON.
                        save(getString(R.string.prefteamsdata), team.getTeamid(), new Gson().toJson(team));
                    }
                    realm.commitTransaction();
                }
            }

            @Override
            public void onFailure(Call<TeamsModel> call, Throwable t) {
            }
        });
        service.getleagues("").enqueue(new Callback<AllLeauge>() {
            @Override
            public void onResponse(Call<AllLeauge> call, Response<AllLeauge> response) {
                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("true")) {
                    // Countries are collected by id, so several leagues in one country give one
                    // row. For example, five leagues from two countries store two rows, in
                    // first-seen order, each with the last name seen for its id.
                    Map<String, String> countries = new LinkedHashMap<>();
                    for (Leaugesjsondatum leauge : response.body().getLeaugesjsondata()) {
                        countries.put(leauge.getCountryid(), leauge.getCountryname());
                    }
                    realm.beginTransaction();
                    clear(getString(R.string.prefcountrydata));
                    for (Map.Entry<String, String> country : countries.entrySet()) {
                        save(getString(R.string.prefcountrydata), country.getKey(), country.getValue());
                    }
                    realm.commitTransaction();
                }
            }

            @Override
            public void onFailure(Call<AllLeauge> call, Throwable t) {
            }
        });
    }

    /**
     * Deletes every row of the given type. The caller must already have a transaction open.
     */
    private void clear(String type) {
        for (RealmFavourite old : realm.where(RealmFavourite.class).equalTo("type", type).findAll()) {
            old.deleteFromRealm();
        }
    }

    private void save(String type, String name, String value) {
        // Creates a new row with a random UUID as its primary key. It must run inside the caller's
        // transaction.
        fav = realm.createObject(RealmFavourite.class, UUID.randomUUID().toString());
        fav.setType(type);
        fav.setName(name);
        fav.setValue(value);
    }
}
