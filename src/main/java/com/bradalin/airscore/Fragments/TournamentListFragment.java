/*
 * Shows the fixture list for one date, loaded over Retrofit, filters it by search text, and for
 * today's date reloads it on a timer. onCreateView builds a FixtureAdapter bound to the loadeddata
 * model and calls refreshData. A good response copies status, fixtures and groups into that model,
 * and generateDataList pushes the model to the adapter. When the date is today and the stored
 * autorefresh setting is "1", a Timer kept in the static Constant.timer calls
 * refreshDatabackground every 30 seconds. onPause and onDestroy cancel that timer, onResume starts
 * it again, and search filters the last loaded model without a network call.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Adapters.FixtureAdapter;
import com.bradalin.airscore.Interfaces.Searchable;
import com.bradalin.airscore.Interfaces.Updateable;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.FixtureModel;
import com.bradalin.airscore.Model.UniqueGroup;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TournamentListFragment extends Fragment implements Updateable, Searchable {

    private static final String TAG = "TournamentListFragment";
    private Context context;

    private RecyclerView recyclerView;
    private FixtureAdapter adapter;
    private SpinKitView progressbar;
    /**
     * Created in the constructor so the adapter built in onCreateView always has a model to bind.
     * The foreground refresh fills this same object, while the background refresh replaces it with
     * the response body.
     */
    FixtureModel loadeddata;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Day to load, read from the "date" argument. It is compared as text with today's date in
     * yyyy-MM-dd form, so auto refresh applies only when the argument uses that same form.
     */
    private String date;
    int yposition = 0;

    private RelativeLayout nodatafound;
    private TextView errortitle, errordesc;
    private ImageView imgerror;


    /**
     * Puts the date in the arguments bundle rather than a field, so it survives the framework
     * recreating the fragment through the no-argument constructor; onCreate reads it back.
     */
    static TournamentListFragment newInstance(String date) {
        TournamentListFragment myFragment = new TournamentListFragment();

        Bundle args = new Bundle();
        args.putString("date", date);
        myFragment.setArguments(args);

        return myFragment;
    }

    public TournamentListFragment() {
        loadeddata = new FixtureModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();

        // Needs the "date" argument; a fragment made without newInstance has no arguments, and
        // getArguments() returns null here.
        date = getArguments().getString("date");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_tournament_list, container, false);

        recyclerView = view.findViewById(R.id.fixturerecycle);
        progressbar = view.findViewById(R.id.progressbar);
        nodatafound = view.findViewById(R.id.nodatafound);
        errortitle = view.findViewById(R.id.errortitle);
        errordesc = view.findViewById(R.id.errordesc);
        imgerror = view.findViewById(R.id.imgerror);



        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter holds loadeddata from the start; later loads reach it through updateList
        // rather than through a new adapter.
        adapter = new FixtureAdapter(context, loadeddata);
        recyclerView.setAdapter(adapter);

        refreshData(date);


        return view;
    }


    @Override
    public void update() {
        refreshData(date);
    }


    /**
     * Foreground load: shows the spinner and requests fixtures for the date. On a good response it
     * fills loadeddata, updates the list and sets up auto refresh.
     */
    private void refreshData(final String date) {

        progressbar.setVisibility(View.VISIBLE);

        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<FixtureModel> call = service.getFixture(date);
        call.enqueue(new Callback<FixtureModel>() {
            @Override
            public void onResponse(Call<FixtureModel> call, Response<FixtureModel> response) {

                progressbar.setVisibility(View.GONE);


                // Takes the body only when its status equals "true", ignoring case. A null body
                // (for example from an HTTP error) or any other status falls through to the
                // no-match screen.
                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("true")) {
                    // Fields are copied into the existing model instead of replacing it, which
                    // keeps the object the adapter was built with. Status is set so that
                    // generateDataList passes its check.
                    loadeddata.setStatus("true");
                    loadeddata.setFixtures(response.body().getFixtures());
                    loadeddata.setUniqueGroups(response.body().getUniqueGroups());

                    generateDataList();
                    // Today's date in the same yyyy-MM-dd form as the argument: a fragment for
                    // today compares equal, and one for tomorrow does not.
                    String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

                    // Today's fixtures are reloaded every 30 seconds when auto refresh is enabled
                    if(TournamentListFragment.this.date.equalsIgnoreCase(currentDate)) {
                        if(Constant.getvalue(context,"autorefresh","0").equalsIgnoreCase("1")) {
                            // Both branches leave one fresh Timer in Constant.timer. An existing
                            // timer is cancelled first, so a repeated load does not leave a second
                            // timer running beside the first.
                            if(Constant.timer == null) {


                                Constant.timer = new Timer();

                                // A 30000 ms period is 30 seconds. With no initial delay, the
                                // first background load starts at once, right after this
                                // foreground one. The task runs on the timer's own thread, and
                                // refreshDatabackground only enqueues a call.
                                Constant.timer.scheduleAtFixedRate(new TimerTask() {
                                    @Override
                                    public void run() {
                                        Log.d(TAG, "runfromfixture: ");
                                        refreshDatabackground(TournamentListFragment.this.date);
                                    }
                                }, 0, 30000);
                            }
                            else {
                                Constant.timer.cancel();
                                Constant.timer = new Timer();

                                Constant.timer.scheduleAtFixedRate(new TimerTask() {
                                    @Override
                                    public void run() {
                                        Log.d(TAG, "runfromfixture: ");
                                        refreshDatabackground(TournamentListFragment.this.date);
                                    }
                                }, 0, 30000);
                            }
                        }
                    }
                }
                else {

                    // No-match state: the same layout as the offline state, but with the no-match
                    // image and texts.
                    imgerror.setImageResource(R.drawable.no_match_found);
                    errortitle.setText(R.string.no_match_found);
                    errordesc.setText(R.string.no_match_found_desc);
                    nodatafound.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FixtureModel> call, Throwable t) {

                progressbar.setVisibility(View.GONE);
                t.printStackTrace();

                imgerror.setImageResource(R.drawable.nointernet);
                errortitle.setText(R.string.no_internet_title);
                errordesc.setText(R.string.no_internet_desc);
                nodatafound.setVisibility(View.VISIBLE);

                Toast.makeText(context, "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Silent reload used by the timer: shows no spinner and ignores failures. Any non-null body
     * replaces loadeddata whole, so the body's own status decides in generateDataList whether the
     * list updates.
     */
    private void refreshDatabackground(String date) {

        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<FixtureModel> call = service.getFixture(date);
        call.enqueue(new Callback<FixtureModel>() {
            @Override
            public void onResponse(Call<FixtureModel> call, Response<FixtureModel> response) {

                progressbar.setVisibility(View.GONE);

                if (response.body() != null) {
                    loadeddata = response.body();
                    generateDataList();
                }
            }

            @Override
            public void onFailure(Call<FixtureModel> call, Throwable t) {

            }
        });


    }

    /**
     * Pushes loadeddata to the adapter and hides the empty state when the status is "true". A null
     * model, a null or other status, or an adapter not yet built shows the empty state instead.
     */
    private void generateDataList() {

        if (loadeddata != null) {
            if (loadeddata.getStatus() != null && loadeddata.getStatus().equalsIgnoreCase("true")) {
                if (adapter != null) {
                    Log.d(TAG, "generateDataList: inside");
                    adapter.updateList(loadeddata);
                    nodatafound.setVisibility(View.GONE);
                } else {
                    nodatafound.setVisibility(View.VISIBLE);
                }
            } else {
                nodatafound.setVisibility(View.VISIBLE);
            }
        } else {
            nodatafound.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Filters the last loaded fixtures by league, home team or visitor team name, ignoring case.
     * For example, query "ars" keeps a fixture whose home team name contains "Ars". An empty query
     * keeps every fixture, since every string contains the empty string. Only the adapter's list
     * changes; loadeddata stays whole, so each later search starts from the full set.
     */
    @Override
    public void search(String query) {


        List<Fixture> fixtures = new ArrayList<>();
        List<UniqueGroup> uniqueGroups = new ArrayList<>();
        List<String> leagueids = new ArrayList<>();

        if (loadeddata != null) {
            // With no loaded fixtures the search does nothing, and the list keeps what it showed.
            if (loadeddata.getFixtures() != null && loadeddata.getFixtures().size() > 0) {
                for (Fixture fixture : loadeddata.getFixtures()) {
                    if (fixture.getLeague().getLeagueData().getName().toLowerCase().contains(query.toLowerCase()) || fixture.getLocalTeam().getLocalTeamData().getName().toLowerCase().contains(query.toLowerCase()) || fixture.getVisitorTeam().getLocalTeamData().getName().toLowerCase().contains(query.toLowerCase())) {
                        fixtures.add(fixture);
                        // League ids of matched fixtures are collected, repeats included, to
                        // decide which groups to keep below.
                        leagueids.add(fixture.getLeagueId());
                    }
                }

                // A group is kept only if at least one matched fixture belongs to its league; the
                // contains check skips groups already added.
                for (UniqueGroup group : loadeddata.getUniqueGroups()) {
                    if (leagueids.contains(group.getLeagueid()) && !uniqueGroups.contains(group))
                        uniqueGroups.add(group);
                }

                FixtureModel newfixture = new FixtureModel();
                newfixture.setFixtures(fixtures);
                newfixture.setUniqueGroups(uniqueGroups);

                adapter.updateList(newfixture);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        // Auto refresh restarts only for today's list with the setting on. Otherwise the timer
        // cancelled in onPause stays stopped.
        if(this.date.equalsIgnoreCase(currentDate)) {
            if(Constant.getvalue(context,"autorefresh","0").equalsIgnoreCase("1")) {
                // A cancelled java.util.Timer cannot take new tasks, so a new Timer is made after
                // each cancel.
                if(Constant.timer != null) {
                    Constant.timer.cancel();
                    Constant.timer = new Timer();

                    Constant.timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            Log.d(TAG, "runfromfixture: ");
                            refreshDatabackground(date);
                        }
                    }, 0, 30000);
                }
                else {
                    Constant.timer = new Timer();

                    Constant.timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            Log.d(TAG, "runfromfixture: ");
                            refreshDatabackground(date);
                        }
                    }, 0, 30000);
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume starts today's auto refresh again
        if(Constant.timer != null) {
            Constant.timer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the shared timer so its task stops calling into this fragment once the fragment
        // is destroyed.
        super.onDestroy();
        if(Constant.timer != null) {
            Constant.timer.cancel();
        }
    }
}
