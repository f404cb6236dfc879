/*
 * Shows the fixtures for one date. onCreate reads the "date" extra in yyyy-MM-dd form, reformats
 * it as the action bar title, binds the views and starts the fixture request itself. A response
 * fills the list through generateDataList. A failure swaps the error image and texts to the
 * no-internet message before showing the no-data panel. refreshDatabackground repeats the request
 * silently, with no spinner and with failures ignored. onDestroy cancels the shared Constant.timer
 * if it is set.
 */
package com.bradalin.airscore.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Adapters.FixtureAdapter;
import com.bradalin.airscore.Model.FixtureModel;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FixtureCalendarActivity extends AppCompatActivity {

    private FixtureAdapter adapter;
    private RecyclerView recyclerView;
    private RelativeLayout nodatafound;
    SpinKitView progressbar;
    TextView errortitle, errordesc;
    ImageView imgerror;

    private String TAG = "tag";
    /**
     * Replaced in onCreate by the "date" extra, which is also sent unchanged to getFixture.
     */
    String date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixture_calendar);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        date = getIntent().getStringExtra("date");

        SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd");
        // Gives the full weekday name, a two-digit day and the full month name, using the default
        // locale.
        SimpleDateFormat dayformate = new SimpleDateFormat("EEEE, dd MMMM");

        try {
            // A date that does not parse is only logged, and the action bar keeps its existing
            // title.
            Date sdate = dates.parse(date);
            String strdate = dayformate.format(sdate);
            getSupportActionBar().setTitle(strdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        recyclerView = findViewById(R.id.fixturerecycle);
        nodatafound = findViewById(R.id.nodatafound);
        progressbar = findViewById(R.id.progressbar);
        // Shown before the request so it covers the wait; both callbacks hide it again.
        progressbar.setVisibility(View.VISIBLE);

        errortitle = findViewById(R.id.errortitle);
        errordesc = findViewById(R.id.errordesc);
        imgerror = findViewById(R.id.imgerror);

        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<FixtureModel> call = service.getFixture(date);
        call.enqueue(new Callback<FixtureModel>() {
            @Override
            public void onResponse(Call<FixtureModel> call, Response<FixtureModel> response) {
                progressbar.setVisibility(View.GONE);
                generateDataList(response.body());
            }

            @Override
            public void onFailure(Call<FixtureModel> call, Throwable t) {
                t.printStackTrace();
                progressbar.setVisibility(View.GONE);
                // The no-data panel is shared. Only this path sets the no-internet image and
                // texts, while generateDataList's empty case shows the panel with whatever it
                // already holds.
                imgerror.setImageResource(R.drawable.nointernet);
                errortitle.setText(R.string.no_internet_title);
                errordesc.setText(R.string.no_internet_desc);
                nodatafound.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Each successful reply builds a new FixtureAdapter that replaces the current one. A failure
     * leaves the list as it was, and the spinner is not touched.
     */
    void refreshDatabackground(String date) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<FixtureModel> call = service.getFixture(date);
        call.enqueue(new Callback<FixtureModel>() {
            @Override
            public void onResponse(Call<FixtureModel> call, Response<FixtureModel> response) {
                generateDataList(response.body());
            }

            @Override
            public void onFailure(Call<FixtureModel> call, Throwable t) {

            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the action bar's up arrow behave like the back button.
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void generateDataList(FixtureModel fixtureModel) {
        // Same rule as the other screens: only a body whose status equals "true", ignoring case,
        // fills the list.
        if (fixtureModel != null && fixtureModel.getStatus().equalsIgnoreCase("true")) {
            adapter = new FixtureAdapter(this, fixtureModel);
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            nodatafound.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Constant.timer is static state shared beyond this screen; the null check covers the case
        // where no timer was ever set.
        if (Constant.timer != null) Constant.timer.cancel();
    }
}
