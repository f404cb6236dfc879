/*
 * Shows season leaderboards for one season. It fetches a TopScorers payload on each refresh
 * through the Retrofit service and keeps it in loadeddata, and a spinner then switches between
 * views of that same payload without fetching again. List choices (goals, assists, cards) rebuild
 * the RecyclerView adapter with a type string. Single-record choices hide the list and fill one
 * detail card from the first season entry. The season id is kept in the fragment arguments so
 * onCreate can restore it after recreation, and views must be bound in onCreateView before
 * refreshData runs, because its callbacks write to them.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Activities.PlayerActivity;
import com.bradalin.airscore.Activities.TeamActivity;
import com.bradalin.airscore.Adapters.TopScorerSpinAdapter;
import com.bradalin.airscore.Adapters.TopScorersAdapter;
import com.bradalin.airscore.Interfaces.Updateable;
import com.bradalin.airscore.Model.Seasontop;
import com.bradalin.airscore.Model.TopScorers;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopScorersFragment extends Fragment implements Updateable {
    private static final String TAG="TopScorersFragment";
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Season sent to the top-scorers endpoint; set by the constructors and re-read from the
     * arguments in onCreate, so after recreation the arguments value is the one used.
     */
    private String seasonid;
    private SpinKitView progressbar;
    private RelativeLayout nodatafound;
    private TextView title1,title2;
    TopScorersAdapter adapter;
    private Spinner optionselect;
    /**
     * Last response body, kept so spinner changes can re-render without a network call; it is null
     * when the response had no body, so the detail branches check it and generateDataList rejects
     * it.
     */
    private TopScorers loadeddata;
    CardView card_view,card_details;
    private TextView name;
    ImageView img;

    /**
     * Stores the season in the arguments bundle as well as the field, since only the bundle is
     * carried into an instance the framework rebuilds through the empty constructor.
     */
    public TopScorersFragment(String leagueid, String seasonid) {
        this.seasonid = seasonid;
        Bundle args = new Bundle();
        args.putString("seasonid", seasonid);
        setArguments(args);
    }

    /**
     * Prefers the current season and falls back to the previous one only when current is the empty
     * string; for example ("8", "100", "") loads season "100" and ("8", "100", "200") loads "200".
     * currentseason must not be null, since equalsIgnoreCase is called on it.
     */
    public TopScorersFragment(String leagueid, String priviousseasonid, String currentseason) {
        if(!currentseason.equalsIgnoreCase(""))
            this.seasonid =currentseason;
        else
            this.seasonid = priviousseasonid;
        Bundle args = new Bundle();
        args.putString("seasonid", this.seasonid);
        setArguments(args);
    }

    /**
     * Required by the framework to re-create the fragment; in that case seasonid comes only from
     * the arguments read in onCreate.
     */
    public TopScorersFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            seasonid = getArguments().getString("seasonid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_topscorers, container, false);
        // Captured here and reused by the network callbacks, adapters and click handlers to build
        // strings and start activities.
        context = getActivity();
        recyclerView = root.findViewById(R.id.topscorerrecycler);
        progressbar = root.findViewById(R.id.progressbar);
        nodatafound = root.findViewById(R.id.nodatafound);
        title1 = root.findViewById(R.id.title1);
        title2 = root.findViewById(R.id.title2);
        optionselect = root.findViewById(R.id.optionselect);
        card_view = root.findViewById(R.id.card_view);
        card_details = root.findViewById(R.id.card_details);
        name = root.findViewById(R.id.name);
        img = root.findViewById(R.id.img);
        // Runs only after every findViewById above, because both callbacks write to progressbar,
        // titles, nodatafound and the list.
        refreshData(seasonid);
        return root;
    }

    @Override
    public void update() {
        try {
            // Blocks all touches on the host window while the reload runs; the response and
            // failure callbacks both clear the flag. If the fragment is detached, requireNonNull
            // throws, the catch logs it, and the reload still starts.
            Objects.requireNonNull(getActivity()).getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshData(seasonid);
    }

    private void refreshData(String seasonid) {
        // The progress spinner is shown before enqueueing and hidden as the first step of either
        // callback.
        progressbar.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<TopScorers> call = service.gettopscorers(seasonid);
        call.enqueue(new Callback<TopScorers>() {
            @Override
            public void onResponse(Call<TopScorers> call, Response<TopScorers> response) {
                progressbar.setVisibility(View.GONE);
                // body() is null for a non-successful HTTP response; the null is stored anyway and
                // each consumer handles it.
                loadeddata = response.body();
                // Rebuilds the spinner adapter and listener on every successful load, so the
                // options always read the freshly stored loadeddata.
                setspinner();
                title1.setText(context.getString(R.string.goals));
                title2.setText(context.getString(R.string.penalty_goals));
                // Width 0 with a weight makes LinearLayout split the row by weight; the 16 passed
                // to the constructor is replaced by 1.5 on the next line, and the same params
                // object is shared by both titles, so each gets weight 1.5.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,16);
                param.weight = 1.5f;
                title1.setLayoutParams(param);
                title2.setLayoutParams(param);
                title1.setMaxLines(2);
                title2.setMaxLines(2);
                title1.setVisibility(View.VISIBLE);
                title2.setVisibility(View.VISIBLE);
                // The list opens on goals, matching the first spinner entry, with the goals and
                // penalty-goals headers set just above.
                generateDataList(loadeddata,"goal");
                try {
                    // Lifts the touch block that update() set; done last so input stays blocked
                    // until the list is in place.
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TopScorers> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                try {
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Any failure, network or parsing, ends with the no-data panel shown; the previous
                // list contents are not cleared.
                nodatafound.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Builds eight option labels, binds them to the spinner and chooses a branch by comparing
     * label text rather than position, so reordering the labels does not misroute a branch. The
     * whole method sits in a try because getString throws IllegalStateException when the fragment
     * is no longer attached; the exception is logged and the spinner is left as it was.
     */
    private void setspinner() {
        try {
            ArrayList<String> spinnerdata = new ArrayList<>();
            spinnerdata.add(getString(R.string.goals));
            spinnerdata.add(getString(R.string.assists));
            spinnerdata.add(getString(R.string.cardscorers));
            spinnerdata.add(getString(R.string.most_goal));
            spinnerdata.add(getString(R.string.most_conceded_goals));
            spinnerdata.add(getString(R.string.most_goal_per_match));
            spinnerdata.add(getString(R.string.most_cleansheet));
            spinnerdata.add(getString(R.string.goalkeeper_clean_sheet));
            TopScorerSpinAdapter spinAdapter = new TopScorerSpinAdapter(context, R.layout.item_oddsspinner, R.id.betname, spinnerdata);
            optionselect.setAdapter(spinAdapter);
            optionselect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> view, View view1, int itemposition, long id) {

                    // Goals view: two header columns of weight 1.5 each, centred vertically, with
                    // the list card visible and the detail card hidden, then the adapter rebuilt
                    // in "goal" mode.
                    if (spinnerdata.get(itemposition).equalsIgnoreCase(getString(R.string.goals))) {
                        title1.setText(context.getString(R.string.goals));
                        title2.setText(context.getString(R.string.penalty_goals));
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,16);
                        param.weight = 1.5f;
                        param.gravity = Gravity.CENTER_VERTICAL;
                        title1.setLayoutParams(param);
                        title2.setLayoutParams(param);
                        title1.setMaxLines(2);
                        title2.setMaxLines(2);
                        title1.setGravity(Gravity.CENTER_VERTICAL);
                        title2.setGravity(Gravity.CENTER_VERTICAL);
                        title1.setVisibility(View.VISIBLE);
                        title2.setVisibility(View.VISIBLE);
                        card_view.setVisibility(View.VISIBLE);
                        card_details.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        generateDataList(loadeddata,"goal");
                    } else if (spinnerdata.get(itemposition).equalsIgnoreCase(getString(R.string.assists))) {
                        title1.setText(context.getString(R.string.assists));
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,16);
                        param.weight = 3.0f;
                        title1.setLayoutParams(param);
                        title1.setMaxLines(2);
                        title2.setMaxLines(2);
                        title1.setVisibility(View.VISIBLE);
                        title2.setVisibility(View.GONE);
                        card_view.setVisibility(View.VISIBLE);
                        card_details.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        generateDataList(loadeddata,"assist");
                    } else if (spinnerdata.get(itemposition).equalsIgnoreCase(getString(R.string.cardscorers))) {
                        title1.setText(context.getString(R.string.yellocard));
                        title2.setText(context.getString(R.string.redcards));
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,16);
                        param.weight = 1.5f;
                        title1.setLayoutParams(param);
                        title1.setGravity(Gravity.CENTER_VERTICAL);
                        title2.setLayoutParams(param);
                        title1.setMaxLines(2);
                        title2.setMaxLines(2);
                        title1.setVisibility(View.VISIBLE);
                        title2.setVisibility(View.VISIBLE);
                        card_details.setVisibility(View.GONE);
                        card_view.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        generateDataList(loadeddata,"cards");
                    } else if (spinnerdata.get(itemposition).equalsIgnoreCase(getString(R.string.most_goal))) {
                        card_view.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        if(loadeddata != null && !loadeddata.getSeasondata().isEmpty() && loadeddata.getSeasondata().get(0).getMostgoalsteam()!=null) {
                            card_details.setVisibility(View.VISIBLE);
                            // Picasso shows the nologofound drawable while loading and again if
                            // the load fails, so the image slot is never left empty.
                            Picasso.get().load(Constant.checkblank(loadeddata.getSeasondata().get(0).getMostgoalsteam().getLogoPath())).placeholder(R.drawable.nologofound).error(R.drawable.nologofound).into(img);
                            name.setText(loadeddata.getSeasondata().get(0).getMostgoalsteam().getName());
                            // The listener reads loadeddata when it is clicked, not when the
                            // option was chosen, so after a refresh it opens the team from the
                            // newer payload.
                            card_details.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getteam(String.valueOf(loadeddata.getSeasondata().get(0).getMostgoalsteam().getid()));
                                }
                            });
                        }

                    } else if (spinnerdata.get(itemposition).equalsIgnoreCase(getString(R.string.most_conceded_goals))) {
                        card_view.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        if(loadeddata != null && !loadeddata.getSeasondata().isEmpty() && loadeddata.getSeasondata().get(0).getMostconcededgoalsteam()!=null) {
                            card_details.setVisibility(View.VISIBLE);
                            Picasso.get().load(Constant.checkblank(loadeddata.getSeasondata().get(0).getMostconcededgoalsteam().getLogoPath())).placeholder(R.drawable.nologofound).error(R.drawable.nologofound).into(img);
                            name.setText(loadeddata.getSeasondata().get(0).getMostconcededgoalsteam().getName());
                            card_details.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getteam(String.valueOf(loadeddata.getSeasondata().get(0).getMostconcededgoalsteam().getid()));
                                }
                            });
                        }
                    } else if (spinnerdata.get(itemposition).equalsIgnoreCase(getString(R.string.most_goal_per_match))) {
                        card_view.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        if(loadeddata != null && !loadeddata.getSeasondata().isEmpty() && loadeddata.getSeasondata().get(0).getMostgoalspermatchteam()!=null) {
                            card_details.setVisibility(View.VISIBLE);
                            Picasso.get().load(Constant.checkblank(loadeddata.getSeasondata().get(0).getMostgoalspermatchteam().getLogoPath())).placeholder(R.drawable.nologofound).error(R.drawable.nologofound).into(img);
                            name.setText(loadeddata.getSeasondata().get(0).getMostgoalspermatchteam().getName());
                            card_details.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getteam(String.valueOf(loadeddata.getSeasondata().get(0).getMostgoalspermatchteam().getid()));
                                }
                            });
                        }
                    } else  if (spinnerdata.get(itemposition).equalsIgnoreCase(getString(R.string.most_cleansheet))) {
                        card_view.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        if(loadeddata != null && !loadeddata.getSeasondata().isEmpty() && loadeddata.getSeasondata().get(0).getMostcleansheetsteam()!=null) {
                            card_details.setVisibility(View.VISIBLE);
                            Picasso.get().load(Constant.checkblank(loadeddata.getSeasondata().get(0).getMostcleansheetsteam().getLogoPath())).placeholder(R.drawable.nologofound).error(R.drawable.nologofound).into(img);
                            name.setText(loadeddata.getSeasondata().get(0).getMostcleansheetsteam().getName());
                            card_details.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getteam(String.valueOf(loadeddata.getSeasondata().get(0).getMostcleansheetsteam().getid()));
                                }
                            });
                        }
                    }
                    else  if (spinnerdata.get(itemposition).equalsIgnoreCase(getString(R.string.goalkeeper_clean_sheet))) {
                        card_view.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        if(loadeddata != null && !loadeddata.getSeasondata().isEmpty() && loadeddata.getSeasondata().get(0).getMostcleansheetsgoalkeeper()!=null) {
                            card_details.setVisibility(View.VISIBLE);
                            Picasso.get().load(Constant.checkblank(loadeddata.getSeasondata().get(0).getMostcleansheetsgoalkeeper().getImagePath())).placeholder(R.drawable.nologofound).error(R.drawable.nologofound).into(img);
                            name.setText(loadeddata.getSeasondata().get(0).getMostcleansheetsgoalkeeper().getFullname());
                            card_details.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(context, PlayerActivity.class);
                                    intent.putExtra("player",String.valueOf(loadeddata.getSeasondata().get(0).getMostcleansheetsgoalkeeper().getPlayerid()));
                                    context.startActivity(intent);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens the team screen with the id as a string under the "teamidcheck" extra, using the
     * context captured in onCreateView.
     */
    private void getteam(String teamid) {
        Intent i = new Intent(context, TeamActivity.class);
        i.putExtra("teamidcheck", teamid);
        context.startActivity(i);
    }
    /**
     * Shows the list only when the body is non-null, its status equals "true" ignoring case, and
     * the top-scorers list has at least one entry. Each call creates a new adapter and layout
     * manager, and type ("goal", "assist" or "cards") tells the adapter which figures to show.
     * When any check fails, the no-data panel is shown instead.
     */
    private void generateDataList(TopScorers response, String type) {
        if (response != null && response.getStatus().equalsIgnoreCase("true") && response.getTopscorersdata().size() > 0) {
            adapter = new TopScorersAdapter(context, response, type);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            nodatafound.setVisibility(View.VISIBLE);
        }
    }
}
