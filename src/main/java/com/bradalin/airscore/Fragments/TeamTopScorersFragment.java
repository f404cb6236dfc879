/*
 * Loads a team's player statistics for one season and league through GetDataService and shows them
 * as a ranked list, with a spinner that switches between goals, assists and cards. onCreateView
 * binds the views and starts refreshData. Its callback stores the response in loadeddata, builds
 * the spinner, sets the goal headers and fills the RecyclerView through generateDataList. Spinner
 * choices redraw from the same loadeddata, so switching views sends no new request; only update()
 * fetches again. update() blocks touches on the activity window before the request, and both
 * callbacks lift that block when they finish.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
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
import com.bradalin.airscore.Adapters.TeamTopScorersAdapter;
import com.bradalin.airscore.Adapters.TopScorerSpinAdapter;
import com.bradalin.airscore.Interfaces.Updateable;
import com.bradalin.airscore.Model.Playerstatsbyseason;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamTopScorersFragment extends Fragment implements Updateable {
    private static final String TAG = "TopScorersFragment";
    /**
     * Replaced by each successful generateDataList call, so it always carries the stat type of the
     * last spinner choice or refresh.
     */
    TeamTopScorersAdapter adapter;
    private String leagueid, seasonid, teamid;
    private Context context;
    private RecyclerView recyclerView;
    private Spinner optionselect;
    private RelativeLayout nodatafound;
    private SpinKitView progressbar;
    private TextView title1, title2, name;
    ImageView img;
    /**
     * Last response body; it is null until the first reply arrives or when the reply had no body.
     * The spinner listener redraws from it without fetching again.
     */
    private  Playerstatsbyseason loadeddata;
    CardView card_view, card_details;


    /**
     * The ids also go into the argument Bundle. When the framework recreates the fragment it uses
     * the empty constructor, and onCreate then reads the ids back from these arguments.
     */
    public TeamTopScorersFragment(String teamid, String seasonid, String leagueid) {
        this.teamid = teamid;
        this.seasonid = seasonid;
        this.leagueid = leagueid;
        Bundle args = new Bundle();
        args.putString("teamid", teamid);
        args.putString("seasonid", seasonid);
        args.putString("leagueid", leagueid);
        setArguments(args);
    }

    public TeamTopScorersFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the empty constructor ran without setArguments. The ids
        // then stay null and are passed unchanged to the request.
        if (getArguments() != null) {
            teamid = getArguments().getString("teamid");
            seasonid = getArguments().getString("seasonid");
            leagueid = getArguments().getString("leagueid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topscorers, container, false);
        context = getActivity();
        recyclerView = view.findViewById(R.id.topscorerrecycler);
        progressbar = view.findViewById(R.id.progressbar);
        nodatafound = view.findViewById(R.id.nodatafound);
        title1 = view.findViewById(R.id.title1);
        title2 = view.findViewById(R.id.title2);
        optionselect = view.findViewById(R.id.optionselect);
        card_view = view.findViewById(R.id.card_view);
        card_details = view.findViewById(R.id.card_details);
        name = view.findViewById(R.id.name);
        img = view.findViewById(R.id.img);

        // The second header column is needed only for the cards view, so it starts hidden until
        // setspinner's cards branch shows it.
        title2.setVisibility(View.GONE);

        // This runs on every view creation, so coming back to the fragment from the back stack
        // fetches the data again.
        refreshData(teamid,seasonid,leagueid);


        return view;
    }

    @Override
    public void update() {

        // FLAG_NOT_TOUCHABLE makes the whole activity window ignore touches until a refreshData
        // callback clears it. The try catches the NullPointerException that requireNonNull throws
        // when the fragment has no activity.
        try{
            Objects.requireNonNull(getActivity()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }catch (Exception e){
            e.printStackTrace();
        }
        refreshData(teamid,seasonid,leagueid);

    }

    private void refreshData(String teamid , String seasonid ,String leagueid) {
        // Shown here and hidden first thing in either callback.
        progressbar.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        // enqueue runs the request off the main thread. Retrofit on Android delivers both
        // callbacks on the main thread, which is why they can touch views directly.
        Call<Playerstatsbyseason> call = service.getplayerstatsbyteam(teamid,seasonid,leagueid);
        call.enqueue(new Callback<Playerstatsbyseason>() {
            @Override
            public void onResponse(Call<Playerstatsbyseason> call, Response<Playerstatsbyseason> response) {
                progressbar.setVisibility(View.GONE);
                // A null body, for example from a non-2xx reply, still reaches generateDataList,
                // and its null check then shows the no-data panel.
                loadeddata = response.body();
                // The spinner is built only after data arrives, because the listener it installs
                // reads loadeddata.
                setspinner();

                title1.setText(context.getString(R.string.goals));
                title2.setText(context.getString(R.string.penalty_goals));
                // Zero width plus a weight lets the LinearLayout share space by weight. The
                // constructor's 16 is overwritten on the next line, so title1 ends with weight 3.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,16);
                params.weight = 3;
                title1.setLayoutParams(params);
                title1.setMaxLines(2);
                title2.setMaxLines(2);
                title1.setVisibility(View.VISIBLE);
                title2.setVisibility(View.GONE);
                // Goals is the default view, matching spinner position 0.
                generateDataList(loadeddata,"goal");

                // Re-enables the touches that update() blocked. Clearing a flag that was never
                // set, as on the first load, has no effect.
                try{
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Playerstatsbyseason> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                try{
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }catch (Exception e){
                    e.printStackTrace();
                }
              // On failure loadeddata keeps its earlier value, so a spinner built before still
              // switches among the previous results.
              nodatafound.setVisibility(View.VISIBLE);
            }
        });
    }


    private void setspinner() {
        // The try covers getString, which throws IllegalStateException when the fragment is no
        // longer attached to a context, as happens if the response arrives after the user has
        // left. The error is only printed.
        try {

            // The order here fixes the spinner positions: 0 is goals, 1 is assists and 2 is cards.
            ArrayList<String> spinnerdata = new ArrayList<>();
            spinnerdata.add(getString(R.string.goals));
            spinnerdata.add(getString(R.string.assists));
            spinnerdata.add(getString(R.string.cardscorers));

            TopScorerSpinAdapter spinAdapter = new TopScorerSpinAdapter(context, R.layout.item_oddsspinner, R.id.betname, spinnerdata);
            optionselect.setAdapter(spinAdapter);
            // A selection is matched by its label text against the same string resources, not by
            // position. If two of those strings were equal ignoring case, every matching choice
            // would go to the first branch.
            optionselect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    if (spinnerdata.get(position).equalsIgnoreCase(getString(R.string.goals))) {
                        title1.setText(context.getString(R.string.goals));
                        title2.setText(context.getString(R.string.penalty_goals));
                        // Same weight-3 goals header as in onResponse, plus vertical centring.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,16);
                        params.weight = 3;
                        params.gravity = Gravity.CENTER_VERTICAL;
                        title1.setLayoutParams(params);
                        title1.setMaxLines(2);
                        title2.setMaxLines(2);
                        title1.setGravity(Gravity.CENTER_VERTICAL);
                        title1.setVisibility(View.VISIBLE);
                        title2.setVisibility(View.GONE);
                        card_view.setVisibility(View.VISIBLE);
                        card_details.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        generateDataList(loadeddata,"goal");

                    } else if(spinnerdata.get(position).equalsIgnoreCase(getString(R.string.assists))){
                        title1.setText(context.getString(R.string.assists));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,16);
                        params.weight = 3;
                        title1.setLayoutParams(params);
                        title1.setMaxLines(2);
                        title2.setMaxLines(2);
                        title1.setVisibility(View.VISIBLE);
                        title2.setVisibility(View.GONE);
                        card_view.setVisibility(View.VISIBLE);
                        card_details.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        generateDataList(loadeddata,"assist");
                    }else if(spinnerdata.get(position).equalsIgnoreCase(getString(R.string.cardscorers))){
                        // Cards need two header columns, yellow and red, so title2 is shown here.
                        title1.setText(context.getString(R.string.yellocard));
                        title2.setText(context.getString(R.string.redcards));
                        // One params object serves both headers, so each gets weight 1.5 and they
                        // split the row evenly.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,16);
                        params.weight = 1.5f;
                        title1.setLayoutParams(params);
                        title1.setGravity(Gravity.CENTER_VERTICAL);
                        title2.setLayoutParams(params);
                        title1.setMaxLines(2);
                        title2.setMaxLines(2);
                        title1.setVisibility(View.VISIBLE);
                        title2.setVisibility(View.VISIBLE);
                        card_details.setVisibility(View.GONE);
                        card_view.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Each of the three branches hands TeamTopScorersAdapter the same player
                        // list. Only this type string ("goal", "assist" or "cards") differs
                        // between them.
                        generateDataList(loadeddata,"cards");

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


    private void generateDataList(Playerstatsbyseason data,String type) {

        // The list is shown only when the body exists, its status equals "true" ignoring case, and
        // it holds at least one player. For example, status "TRUE" with 3 players builds the list,
        // while status "false" or an empty list shows the no-data panel.
        if (data != null && data.getStatus().equalsIgnoreCase("true") && data.getPlayerstatsbyseason().size()>0) {

           // A new adapter and layout manager replace the old ones on each call, so every type
           // switch rebuilds the list from the top.
           adapter = new TeamTopScorersAdapter(context, data.getPlayerstatsbyseason(),type);
           RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
           recyclerView.setLayoutManager(layoutManager);
           recyclerView.setAdapter(adapter);



        }else{
            nodatafound.setVisibility(View.VISIBLE);
        }


    }

}
