/*
 * Lists live fixtures from the getlive endpoint and, when the "autorefresh" setting is "1", keeps
 * them current with a background poll every 30 seconds. refreshData does a visible load that
 * rebuilds the FixtureAdapter and then starts the poll again. The poll runs refreshDatabackground
 * on a Timer thread, which hands results to the UI thread and updates the existing adapter in
 * place. The Timer lives in the static Constant.timer, so it is shared beyond this fragment:
 * onPause and onDestroy cancel it and onResume starts a new one. search filters the cached
 * FixtureModel by team name and rebuilds its league groups to match.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveMatchFragment extends Fragment implements Updateable,Searchable  {
    private static final String TAG = "LiveMatchFragment";

    private Context context;
    private SpinKitView progressbar;
    private RecyclerView recyclerView;
    private RelativeLayout nodatafound;
    /**
     * Built by a successful visible load; the background poll reuses it through updateList instead
     * of replacing it.
     */
    private FixtureAdapter adapter;
    /**
     * The error image and texts switch between the no-internet and no-match variants depending on
     * how the load failed.
     */
    private TextView errortitle,errordesc;
    private ImageView imgerror;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the autorefresh setting lookups in onResume and the response callback, and for
        // building adapters.
        context = getContext();
    }

    /**
     * Last response body from either load path; search reads it, and it is null before the first
     * response or after an empty body.
     */
    FixtureModel loadeddata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tournament_list, container, false);
        recyclerView = root.findViewById(R.id.fixturerecycle);
        progressbar = root.findViewById(R.id.progressbar);
        nodatafound = root.findViewById(R.id.nodatafound);
        errortitle = root.findViewById(R.id.errortitle);
        errordesc = root.findViewById(R.id.errordesc);
        imgerror = root.findViewById(R.id.imgerror);
        refreshData();
        return root;
    }

    @Override
    public void update() {
        try {
            Objects.requireNonNull(getActivity()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshData();
    }


    private void refreshData() {
        progressbar.setVisibility(View.VISIBLE);
        GetDataService apiInterface = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        // Each call creates the service from the shared Retrofit instance and enqueues getlive
        // asynchronously.
        Call<FixtureModel> call = apiInterface.getlive();
        call.enqueue(new Callback<FixtureModel>() {
            @Override
            public void onResponse(Call<FixtureModel> call, Response<FixtureModel> response) {
                progressbar.setVisibility(View.GONE);
                // Stored even when null, so a later search finds no data rather than the previous
                // response.
                loadeddata = response.body();
                generateDataList(loadeddata);

                try {
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Restart the periodic background refresh when auto refresh is enabled
                if (Constant.getvalue(context, "autorefresh", "0").equalsIgnoreCase("1")) {
                    // Only one schedule is kept: an existing timer is cancelled and replaced,
                    // because a cancelled java.util.Timer cannot take new tasks. With delay 0 and
                    // period 30000 ms, the first background fetch runs right after this response
                    // and then every 30 seconds.
                    if (Constant.timer == null) {
                        Constant.timer = new Timer();
                        Constant.timer.scheduleAtFixedRate(new TimerTask() {
                            @Override
                            public void run() {
                                Log.d(TAG, "run: ");
                                refreshDatabackground();
                            }
                        }, 0, 30000);
                    } else {
                        Constant.timer.cancel();
                        Constant.timer = new Timer();
                        Constant.timer.scheduleAtFixedRate(new TimerTask() {
                            @Override
                            public void run() {
                                Log.d(TAG, "run: ");
                                refreshDatabackground();
                            }
                        }, 0, 30000);
                    }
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
                // A transport failure is shown as no internet, with the image and texts set before
                // the empty view is revealed.
                imgerror.setImageResource(R.drawable.nointernet);
                errortitle.setText(R.string.no_internet_title);
                errordesc.setText(R.string.no_internet_desc);
                nodatafound.setVisibility(View.VISIBLE);
            }
        });
    }

    private void generateDataList(FixtureModel fixturelist) {
        if (fixturelist != null) {
            // Status "true" in any case builds a fresh adapter, and any other status shows the
            // no-match texts; a null body shows the empty view with whatever texts it already has.
            if (fixturelist.getStatus().equalsIgnoreCase("true")) {
                adapter = new FixtureAdapter(context, fixturelist, true);
                LinearLayoutManager manager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(adapter);
                nodatafound.setVisibility(View.GONE);
            } else {
                imgerror.setImageResource(R.drawable.no_match_found);
                errortitle.setText(R.string.no_match_found);
                errordesc.setText(R.string.no_match_found_desc);
                nodatafound.setVisibility(View.VISIBLE);
            }
        } else {
            nodatafound.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Runs on the Timer thread and shows no spinner; results go through runOnUiThread, and when
     * the fragment is detached, getActivity is null, the call throws and the catch logs it.
     */
    private void refreshDatabackground() {

        GetDataService apiInterface = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<FixtureModel> call = apiInterface.getlive();
        call.enqueue(new Callback<FixtureModel>() {
            @Override
            public void onResponse(Call<FixtureModel> call, Response<FixtureModel> response) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressbar.setVisibility(View.GONE);
                            // Replaces the cached data on each poll, so a later search works on
                            // the newest fixtures.
                            loadeddata = response.body();
                            generateDataListbackground(loadeddata);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FixtureModel> call, Throwable t) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressbar.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Posts again to the UI thread and updates the existing adapter in place when there is one;
     * otherwise it sets up the list as generateDataList would. A status other than "true" or a
     * null body shows the empty view without changing its texts.
     */
    private void generateDataListbackground(FixtureModel fixturelist) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fixturelist != null) {
                        if (fixturelist.getStatus().equalsIgnoreCase("true")) {
                            if (adapter != null) {
                                adapter.updateList(fixturelist);
                            } else {
                                adapter = new FixtureAdapter(context, fixturelist, true);
                                LinearLayoutManager manager = new LinearLayoutManager(context);
                                recyclerView.setLayoutManager(manager);
                                recyclerView.setAdapter(adapter);
                            }
                            nodatafound.setVisibility(View.GONE);
                        } else {
                            nodatafound.setVisibility(View.VISIBLE);
                        }
                    } else {
                        nodatafound.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void search(String key) {
        List<Fixture> fixtures = new ArrayList<>();
        List<UniqueGroup> uniqueGroups = new ArrayList<>();
        List<String> ids = new ArrayList<>();


        if (loadeddata != null) {
            if (loadeddata.getFixtures() != null) {
                if (loadeddata.getFixtures().size() > 0) {
                    for (Fixture fixture : loadeddata.getFixtures()) {
                        if (fixture.getLocalTeam().getLocalTeamData().getName().toLowerCase().contains(key.toLowerCase()) ||
                                fixture.getVisitorTeam().getLocalTeamData().getName().toLowerCase().contains(key.toLowerCase())) {
                            fixtures.add(fixture);
                            // League ids of the matching fixtures decide which groups survive
                            // below.
                            ids.add(fixture.getLeagueId());
                        }
                    }
                    // Keep only the league groups that still have matching fixtures
                    for(UniqueGroup uniqueGroup : loadeddata.getUniqueGroups()){
                        // If matches remain only in leagues A and B, only the groups for A and B
                        // are kept; the contains check skips a group that is already in the list.
                        if(ids.contains(uniqueGroup.getLeagueid()) && !(uniqueGroups.contains(uniqueGroup))){
                            uniqueGroups.add(uniqueGroup);
                        }
                    }
                    FixtureModel fixtureModel = new FixtureModel();
                    fixtureModel.setFixtures(fixtures);
                    fixtureModel.setUniqueGroups(uniqueGroups);
                    // The filtered model carries only fixtures and groups, with no status.
                    adapter.updateList(fixtureModel);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops polling when the fragment goes away; this cancels whatever schedule is held in the
        // shared Constant.timer.
        if (Constant.timer != null)
            Constant.timer.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume starts the auto refresh again
        if (Constant.timer != null)
            Constant.timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling restarts only when the setting is "1", and the default "0" leaves it off. A
        // cancelled Timer cannot be reused, so a new one is created either way, and delay 0
        // triggers an immediate background fetch on return.
        if (Constant.getvalue(context, "autorefresh", "0").equalsIgnoreCase("1")) {
            if (Constant.timer != null) {
                Constant.timer.cancel();
                Constant.timer = new Timer();
                Constant.timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        Log.d(TAG, "run: ");
                        refreshDatabackground();
                    }
                }, 0, 30000);

            } else {
                Constant.timer = new Timer();
                Constant.timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        Log.d(TAG, "run: ");
                        refreshDatabackground();
                    }
                }, 0, 30000);
            }
        }
    }
}
