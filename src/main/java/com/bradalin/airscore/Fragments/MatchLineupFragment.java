/*
 * Shows one match's starting players, substitutions and bench for either team, switched by a
 * two-button segmented control. The fixture is stored as JSON in the fragment arguments, so it can
 * be rebuilt after the fragment is recreated through the empty constructor. updateui splits the
 * fixture's lineup, bench and substitution lists by team id into six lists and builds an adapter
 * for each. It then binds the three RecyclerViews to whichever team's button is checked. update
 * brings in fresh fixture data and reruns updateui once the view exists.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalin.airscore.Adapters.LineupPlayersAdapter;
import com.bradalin.airscore.Adapters.LineupSubsAdapter;
import com.bradalin.airscore.Interfaces.UpdateableFixture;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.LineupDatum;
import com.bradalin.airscore.Model.SubstitutionsDatum;
import com.bradalin.airscore.R;
import com.google.gson.Gson;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;

public class MatchLineupFragment extends Fragment implements UpdateableFixture {
    private static final String TAG = "TournamentListFragment";
    View view;
    private Fixture fixture;
    /**
     * These per-team lists are fields reused across updates, and updateui clears each one before
     * refilling it.
     */
    private ArrayList<LineupDatum> homeplayers = new ArrayList<LineupDatum>();
    private ArrayList<LineupDatum> visitorplayers = new ArrayList<LineupDatum>();
    private ArrayList<SubstitutionsDatum> homesubs = new ArrayList<SubstitutionsDatum>();
    private ArrayList<SubstitutionsDatum> visitorsubs = new ArrayList<SubstitutionsDatum>();
    private ArrayList<LineupDatum> homebench = new ArrayList<LineupDatum>();
    private ArrayList<LineupDatum> visitorbench = new ArrayList<LineupDatum>();

    ImageView lineupimg;
    RelativeLayout rl;
    TextView txtformation;
    CardView cardTwo;

    private Context context;

    /**
     * Serializes the fixture to JSON under the "fixture" key. onCreate can then restore it when
     * the system recreates the fragment with the no-argument constructor, which leaves the field
     * null.
     */
    public MatchLineupFragment(Fixture fixture) {
        this.fixture = fixture;
        Bundle args = new Bundle();
        args.putString("fixture", new Gson().toJson(fixture));
        setArguments(args);
    }

    /**
     * Used when the fragment is recreated; fixture stays null until onCreate reads it back from
     * the arguments.
     */
    public MatchLineupFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Only deserializes when no fixture was passed in directly, so an instance built with the
        // fixture constructor keeps its own object instead of a JSON copy.
        if (fixture == null && getArguments() != null) {
            fixture = new Gson().fromJson(getArguments().getString("fixture"), Fixture.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lineup, container, false);

        lineupimg = view.findViewById(R.id.lineupimg);
        txtformation = view.findViewById(R.id.txtformation);
        rl = view.findViewById(R.id.rl);
        cardTwo = view.findViewById(R.id.cardTwo);

        RadioButton homeButton = view.findViewById(R.id.buttonhometeam);
        // Checking home here means the first updateui call sees visitorshown as false and binds
        // the home team's lists and formation.
        homeButton.setChecked(true);




        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here rather than in onCreateView, so the view field is already assigned;
        // updateui reads every view through that field.
        updateui();

    }


    /**
     * Rebuilds all lineup views from the current fixture, on first display and on every update.
     * Each call registers a new checked-change listener that replaces the previous one, so team
     * switching always uses the adapters built from the latest data.
     */
    void updateui() {

        lineupimg = view.findViewById(R.id.lineupimg);

        RadioButton homeButton = view.findViewById(R.id.buttonhometeam);
        RadioButton visitorButton = view.findViewById(R.id.buttonvisitorteam);
        homeButton.setText(fixture.getLocalTeam().getLocalTeamData().getName());
        visitorButton.setText(fixture.getVisitorTeam().getLocalTeamData().getName());

        RecyclerView players = view.findViewById(R.id.players);
        RecyclerView subs = view.findViewById(R.id.subs);
        RecyclerView bench = view.findViewById(R.id.bench);

        TextView homename = view.findViewById(R.id.homename);
        TextView visitorname = view.findViewById(R.id.visitorname);

        // Lineup and bench entries carry numeric team ids, so the fixture's string ids are parsed
        // to long. Long.parseLong throws NumberFormatException if an id is not a plain integer.
        // Substitutions carry string team ids, which is why the string copies are kept as well.
        long homeid = Long.parseLong(fixture.getLocalteamId());
        long visitorid = Long.parseLong(fixture.getVisitorteamId());
        String localteamid = fixture.getLocalteamId();
        String visitorteamid = fixture.getVisitorteamId();


        // Clearing first keeps a repeated update from appending the same entries twice.
        homeplayers.clear();
        visitorplayers.clear();
        homebench.clear();
        visitorbench.clear();
        homesubs.clear();
        visitorsubs.clear();

        // An entry whose team id matches neither side is dropped. For example, with home 85 and
        // visitor 86, a row with team id 85 goes to homeplayers, 86 goes to visitorplayers, and 87
        // goes nowhere.
        for (LineupDatum data : fixture.getLineup().getData()) {
            if (data.getTeamid() == homeid) {
                homeplayers.add(data);
            } else if (data.getTeamid() == visitorid) {
                visitorplayers.add(data);
            }
        }

        for (LineupDatum data : fixture.getBench().getData()) {
            if (data.getTeamid() == homeid) {
                homebench.add(data);
            } else if (data.getTeamid() == visitorid) {
                visitorbench.add(data);
            }
        }

        // Substitution team ids are compared as strings ignoring case, unlike the numeric
        // comparison used for lineup and bench.
        for (SubstitutionsDatum data : fixture.getSubstitutions().getData()) {
            if (data.getTeamid().equalsIgnoreCase(localteamid)) {
                homesubs.add(data);
            } else if (data.getTeamid().equalsIgnoreCase(visitorteamid)) {
                visitorsubs.add(data);
            }
        }

        LineupPlayersAdapter home = new LineupPlayersAdapter(context, homeplayers);
        LineupPlayersAdapter visitor = new LineupPlayersAdapter(context, visitorplayers);
        LineupSubsAdapter homesubsadapter = new LineupSubsAdapter(context, homesubs);
        LineupSubsAdapter visitorsubsadapter = new LineupSubsAdapter(context, visitorsubs);
        LineupPlayersAdapter homebenchadapter = new LineupPlayersAdapter(context, homebench,true);
        LineupPlayersAdapter visitorbenchapter = new LineupPlayersAdapter(context, visitorbench,true);

        // the team whose button is checked (a live update keeps the visitors shown)
        boolean visitorshown = visitorButton.isChecked();
        RecyclerView.LayoutManager playersLayoutManager = new LinearLayoutManager(context);
        players.setLayoutManager(playersLayoutManager);
        players.setAdapter(visitorshown ? visitor : home);

        //subs
        RecyclerView.LayoutManager subsLayoutManager = new LinearLayoutManager(context);
        subs.setLayoutManager(subsLayoutManager);
        subs.setAdapter(visitorshown ? visitorsubsadapter : homesubsadapter);

        //bench
        RecyclerView.LayoutManager benchLayoutManager = new LinearLayoutManager(context);
        bench.setLayoutManager(benchLayoutManager);
        bench.setAdapter(visitorshown ? visitorbenchapter : homebenchadapter);

        // Picks the formation of the team currently shown; a null formation leaves the formation
        // display as it was.
        String formation = visitorshown ? fixture.getFormations().getVisitorteamFormation() : fixture.getFormations().getLocalteamFormation();
        if (formation != null) {
            // getDrawable puts the formation text into txtformation, makes cardTwo visible and
            // hides rl. Its null result leaves lineupimg unchanged.
            if (getDrawable(context, formation) != null) {
                lineupimg.setImageDrawable(getDrawable(context, formation));
            }
        }



        // The two heading TextViews get fixed string resources here, not team names.
        homename.setText(getString(R.string.splayers));
        visitorname.setText(getString(R.string.ssubs));

        SegmentedGroup sg = view.findViewById(R.id.teamselection);
        // Each branch gives every RecyclerView a fresh LinearLayoutManager along with the chosen
        // team's adapter, mirroring the initial binding above.
        sg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.buttonhometeam:
                        RecyclerView.LayoutManager homePlayersLayoutManager = new LinearLayoutManager(context);
                        players.setLayoutManager(homePlayersLayoutManager);
                        players.setAdapter(home);

                        //subs
                        RecyclerView.LayoutManager homeSubsLayoutManager = new LinearLayoutManager(context);
                        subs.setLayoutManager(homeSubsLayoutManager);
                        subs.setAdapter(homesubsadapter);

                        //bench
                        RecyclerView.LayoutManager homeBenchLayoutManager = new LinearLayoutManager(context);
                        bench.setLayoutManager(homeBenchLayoutManager);
                        bench.setAdapter(homebenchadapter);
                        if (fixture.getFormations().getLocalteamFormation() != null) {
                            if (getDrawable(context, fixture.getFormations().getLocalteamFormation()) != null) {
                                lineupimg.setImageDrawable(getDrawable(context, fixture.getFormations().getLocalteamFormation()));
                            }
                        } else {
                            cardTwo.setVisibility(View.GONE);
                            lineupimg.setVisibility(View.GONE);
                            lineupimg.setImageDrawable(getResources().getDrawable(R.drawable.noformationfound));
                        }

                        break;
                    case R.id.buttonvisitorteam:
                        RecyclerView.LayoutManager visitorPlayersLayoutManager = new LinearLayoutManager(context);
                        players.setLayoutManager(visitorPlayersLayoutManager);
                        players.setAdapter(visitor);

                        //subs
                        RecyclerView.LayoutManager visitorSubsLayoutManager = new LinearLayoutManager(context);
                        subs.setLayoutManager(visitorSubsLayoutManager);
                        subs.setAdapter(visitorsubsadapter);

                        //bench
                        RecyclerView.LayoutManager visitorBenchLayoutManager = new LinearLayoutManager(context);
                        bench.setLayoutManager(visitorBenchLayoutManager);
                        bench.setAdapter(visitorbenchapter);

                        if (fixture.getFormations().getVisitorteamFormation() != null) {
                            if (getDrawable(context, fixture.getFormations().getVisitorteamFormation()) != null) {
                                lineupimg.setImageDrawable(getDrawable(context, fixture.getFormations().getVisitorteamFormation()));
                            }
                        } else {
                            cardTwo.setVisibility(View.GONE);
                            lineupimg.setVisibility(View.GONE);
                            lineupimg.setImageDrawable(getResources().getDrawable(R.drawable.noformationfound));
                        }
                        break;
                }
            }
        });
    }

    // Shows the formation as text instead of an image; no drawable is returned.
    private Drawable getDrawable(Context context, String name) {
        cardTwo.setVisibility(View.VISIBLE);
        txtformation.setText(name);
        rl.setVisibility(View.GONE);
        return  null;
    }

    @Override
    public void update(Fixture fixture) {
        this.fixture = fixture;
        if (view != null) {
            updateui();
        }

    }
}
