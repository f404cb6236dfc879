/*
 * Loads the earlier meetings of a fixture's two teams from the network, lists them, and counts how
 * many ended as home wins, draws and away wins. The fixture arrives through the constructor or
 * through update(). onViewCreated calls updateui, which binds the views and calls getdata. The
 * asynchronous callback of getdata then hands the response body to generateDataList. The inflated
 * root in view and the fixture field are shared state, and update() only reruns the load once a
 * view exists.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Adapters.FixtureAdapter;
import com.bradalin.airscore.Interfaces.UpdateableFixture;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.FixtureModel;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;
import com.google.gson.Gson;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchH2HFragment extends Fragment implements UpdateableFixture {
    private static final String TAG = "TournamentListFragment";
    SpinKitView progressbar;
    View view;
    private Context context;
    TextView homewin, draw, awaywin;
    private FixtureAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Supplies the team ids and match id for the request. It is also the reference for deciding
     * which side counts as home when tallying results.
     */
    Fixture fixture;

    /**
     * Stores the fixture directly and also as JSON in the arguments. The framework recreates
     * fragments through the empty constructor, and only the arguments bundle survives that.
     */
    public MatchH2HFragment(Fixture fixture) {
        this.fixture = fixture;
        Bundle args = new Bundle();
        args.putString("fixture", new Gson().toJson(fixture));
        setArguments(args);
    }

    public MatchH2HFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // The other constructor sets the fixture, but after recreation it is null, so it is
        // rebuilt here from the JSON argument.
        if (fixture == null && getArguments() != null) {
            fixture = new Gson().fromJson(getArguments().getString("fixture"), Fixture.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_h2h, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateui();
    }

    private void updateui() {
        recyclerView = view.findViewById(R.id.h2hrecycler);
        progressbar = view.findViewById(R.id.spin_kit);
        homewin = view.findViewById(R.id.homewin);
        draw = view.findViewById(R.id.draw);
        awaywin = view.findViewById(R.id.awaywin);
        getdata(fixture.getLocalteamId(), fixture.getVisitorteamId());
    }

    private void getdata(String localTeamId, String visitorTeamId) {
        // The spinner stays visible until one of the two callbacks below hides it.
        progressbar.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Log.d(TAG, "getdata: " + localTeamId + " " + visitorTeamId + " " + fixture.getMatchid());
        Call<FixtureModel> call = service.geth2h(localTeamId, visitorTeamId, fixture.getMatchid());
        call.enqueue(new Callback<FixtureModel>() {
            @Override
            public void onResponse(Call<FixtureModel> call, Response<FixtureModel> response) {
                progressbar.setVisibility(View.GONE);
                generateDataList(response.body());
                try {
                    // Clears the not-touchable window flag so the screen takes touches again. It
                    // is wrapped because the activity may be gone when the reply arrives;
                    // requireNonNull then throws and the stack trace is only printed.
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FixtureModel> call, Throwable t) {
                // A failed request hides the spinner and shows the no-data message, and the list
                // and counters stay as they were.
                progressbar.setVisibility(View.GONE);
                try {
                    Toast.makeText(context, context.getString(R.string.nodatafound), Toast.LENGTH_SHORT).show();
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    private void generateDataList(FixtureModel fixtureModel) {
        // A null body, or a status other than "true" (case ignored), leaves the list and the three
        // counters unchanged.
        if (fixtureModel != null && fixtureModel.getStatus().equalsIgnoreCase("true")) {
            adapter = new FixtureAdapter(context, fixtureModel, 1);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // The counters start at zero on every response, so a reload after update() recounts
            // from scratch.
            int homewincount = 0,awaywincount=0,drawwincount=0;
            for(int i=0;i<fixtureModel.getFixtures().size();i++){
                Fixture matchdata=fixtureModel.getFixtures().get(i);
                // Only fixtures whose status is not "NS" are tallied, and equal scores count as a
                // draw.
                if(!matchdata.getTime().getStatus().equals("NS")) {
                    if (matchdata.getScores().getVisitorteamScore() == matchdata.getScores().getLocalteamScore()) {
                        drawwincount++;
                    } else if (matchdata.getScores().getVisitorteamScore() > matchdata.getScores().getLocalteamScore()) {
                        if(matchdata.getVisitorteamId().equals(fixture.getVisitorteamId())){
                            awaywincount++;
                        }
                        else {
                            homewincount++;
                        }
                    } else if (matchdata.getScores().getVisitorteamScore() < matchdata.getScores().getLocalteamScore()) {
                        if(matchdata.getLocalteamId().equals(fixture.getLocalteamId())){
                            homewincount++;
                        }
                        else {
                            awaywincount++;
                        }
                    }
                }
            }
            // Concatenating with an empty string passes a CharSequence to setText, so the count is
            // not taken as a string resource id.
            homewin.setText(""+homewincount);
            awaywin.setText(""+awaywincount);
            draw.setText(""+drawwincount);
        }
    }

    @Override
    public void update(Fixture fixture) {
        // The fixture is always replaced. Without a view, onViewCreated later loads with this new
        // fixture.
        this.fixture=fixture;
        if(view!=null) {
            updateui();
        }
    }
}
