/*
 * Shows the league standings table for a fixture's competition, with All, Home and Away filters.
 * The constructor arguments carry the fixture as JSON plus season, league, round and local team
 * name, so onCreate can restore them after recreation. Once the view exists, updaeui wires the
 * segmented control and calls getdata, which requests standings asynchronously through Retrofit.
 * The response is cached in standingglobal and rendered by generateDataList, and later filter
 * changes re-render from that cache without another request.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Adapters.MatchTableAdapter;
import com.bradalin.airscore.Interfaces.UpdateableFixture;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.Standing;
import com.bradalin.airscore.Model.StandingsModel;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;
import com.google.gson.Gson;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchTableFragment  extends Fragment implements UpdateableFixture {

    private static final String TAG = "TournamentListFragment";


    private RecyclerView recyclerView;
    private Context context;
    private MatchTableAdapter adapter;
    View view;
    SpinKitView progressbar;
    /**
     * Last standings list received. It is null before the first response or when the body was
     * null, and filter switches reuse it.
     */
    List<Standing> standingglobal;
    /**
     * These stay empty unless set by the three-argument constructor or restored from arguments;
     * getdata sends them to the request as they are.
     */
    String seasonid = "";
    String leagueid ="";
    String roundid ="";
    String teamone = "";
    Fixture fixture;

    public MatchTableFragment() {
        // Required empty public constructor
    }

    public MatchTableFragment(Fixture fixture) {

        this.fixture = fixture;
        Bundle args = new Bundle();
        args.putString("fixture", new Gson().toJson(fixture));
        setArguments(args);
    }

    /**
     * An empty seasonid falls back to the fixture's own season id. League, round and the local
     * team's name are taken from the fixture and copied with the season into the arguments, so a
     * recreated instance can rebuild the same request.
     */
    public MatchTableFragment(Fixture fixture, String seasonid) {

        this.fixture = fixture;
        if(seasonid.equalsIgnoreCase("")){
            this.seasonid = fixture.getSeasonid();
        }else {
            this.seasonid = seasonid;
        }
        leagueid = fixture.getLeagueId();
        roundid = fixture.getRoundid();
        teamone = fixture.getLocalTeam().getLocalTeamData().getName();
        Bundle args = new Bundle();
        args.putString("fixture", new Gson().toJson(fixture));
        args.putString("seasonid", this.seasonid);
        args.putString("leagueid", leagueid);
        args.putString("roundid", roundid);
        args.putString("teamone", teamone);
        setArguments(args);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        if (fixture == null && getArguments() != null) {
            fixture = new Gson().fromJson(getArguments().getString("fixture"), Fixture.class);
            // getString with a default keeps the field's current value when a key is absent, as
            // with the one-argument constructor, which stores only the fixture.
            seasonid = getArguments().getString("seasonid", seasonid);
            leagueid = getArguments().getString("leagueid", leagueid);
            roundid = getArguments().getString("roundid", roundid);
            teamone = getArguments().getString("teamone", teamone);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_table, container, false);

        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updaeui();
    }

    /**
     * Shows the spinner and enqueues the standings request, then returns straight away; the table
     * is filled later from the callback.
     */
    private void getdata(String seasonid) {
        progressbar.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Log.d(TAG, "cjeckthis: "+seasonid +" "+ leagueid+" "+roundid+" "+teamone);

        service.getstandings(seasonid,leagueid,roundid,teamone).enqueue(new Callback<StandingsModel>() {
            @Override
            public void onResponse(Call<StandingsModel> call, Response<StandingsModel> response) {
                progressbar.setVisibility(View.GONE);

                // A null body is stored as null, which generateDataList reports as no data.
                standingglobal = response.body() != null ? response.body().getStanding() : null;
                // Each new response is rendered with the All filter, whatever segment is currently
                // checked.
                generateDataList(standingglobal,"All");
                try {
                    // Clears the not-touchable window flag so the screen accepts touches again.
                    // requireNonNull throws when the fragment is no longer attached to an
                    // activity, and the catch swallows that.
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                }catch (Exception e){
                    e.printStackTrace();
                }

            }


            @Override
            public void onFailure(Call<StandingsModel> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                try {
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                }catch (Exception e){
                    e.printStackTrace();
                }
                Toast.makeText(context, context.getString(R.string.somethignwrong), Toast.LENGTH_SHORT).show();

                Log.d(TAG, "onFailure: "+t.getMessage());

            }
        });
    }



    /**
     * Builds a fresh adapter for the given filter each time. A null or empty list only shows a
     * toast and leaves the previous adapter in place.
     */
    private void generateDataList(List<Standing> response, String filter) {

        if (response != null && response.size() > 0) {
            adapter = new MatchTableAdapter(context,response,filter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

        }else {
            Toast.makeText(context,context.getString(R.string.nodatafound),Toast.LENGTH_SHORT).show();

            Log.d(TAG, "generateDataList: "+response);
        }


    }

    void updaeui(){
        progressbar = view.findViewById(R.id.spin_kit);

        recyclerView = view.findViewById(R.id.tablerecycler);
        SegmentedGroup segmented = view.findViewById(R.id.optionselect);
        RadioButton buttonall = view.findViewById(R.id.buttonall);
        // On the first call the button is checked before the listener is attached, so this does
        // not trigger a render; the network response does that.
        buttonall.setChecked(true);
        segmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Filter changes re-render from the cached standingglobal with the matching filter
                // string, and no new request is made.
                if(checkedId==R.id.buttonhome){
                    generateDataList(standingglobal,"Home");
                }else if(checkedId==R.id.buttonaway){
                    generateDataList(standingglobal,"Away");

                }else if(checkedId==R.id.buttonall){
                    generateDataList(standingglobal,"All");


                }
            }
        });

        // With no season supplied, the season id is read from the current fixture, so an update
        // with a new fixture can change which season is requested.
        if(seasonid.equalsIgnoreCase("")){
            getdata(fixture.getSeasonId());
        }
        else {
            getdata(seasonid);

        }
    }

    @Override
    public void update(Fixture fixture) {
        // If the view exists, the whole setup runs again, including a fresh network request.
        this.fixture = fixture;
        if(view!=null){
            updaeui();
        }

    }
}
