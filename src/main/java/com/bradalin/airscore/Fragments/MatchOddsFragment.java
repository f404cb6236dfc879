/*
 * Lists bookmaker odds for a match, one betting market at a time, chosen from a spinner. The
 * fixture is stored as JSON in the fragment arguments and restored in onCreate when the fragment
 * is recreated empty. updateui keeps only six recognized markets from the fixture's odds and feeds
 * them to the spinner. Each selection sets the column headings and rebuilds the RecyclerView with
 * that market's bookmaker rows. update swaps in a new fixture and reruns updateui once the view
 * exists.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Adapters.MatchOddsInnerAdapter;
import com.bradalin.airscore.Adapters.OddSpinAdapter;
import com.bradalin.airscore.Interfaces.UpdateableFixture;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.PurpleDatum;
import com.bradalin.airscore.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MatchOddsFragment extends Fragment implements UpdateableFixture {
    private static final String TAG = "TournamentListFragment";
    View view;
    Spinner oddspinner;
    TextView lbl1, lbl2, lbl3, lbl21, lbl22;
    Fixture fixture;
    SpinKitView progressbar;

    private RecyclerView recyclerView;
    private MatchOddsInnerAdapter adapter;
    private Context context;
    private LinearLayout lbl3ll, lbl2ll;

    /**
     * Serializes the fixture to JSON so onCreate can rebuild it after recreation through the
     * no-argument constructor.
     */
    public MatchOddsFragment(Fixture fixture) {
        this.fixture = fixture;
        Bundle args = new Bundle();
        args.putString("fixture", new Gson().toJson(fixture));
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Only deserializes when no fixture was passed in directly.
        if (fixture == null && getArguments() != null) {
            fixture = new Gson().fromJson(getArguments().getString("fixture"), Fixture.class);
        }
    }

    public MatchOddsFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_odds, container, false);


        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // updateui reads its views through the view field, which onCreateView has just set.
        updateui();
    }

    void updateui() {
        recyclerView = view.findViewById(R.id.oddsrecycler);
        oddspinner = view.findViewById(R.id.oddspinner);
        lbl3ll = view.findViewById(R.id.lbl3ll);
        lbl2ll = view.findViewById(R.id.lbl2ll);

        lbl1 = view.findViewById(R.id.lbl1);
        lbl2 = view.findViewById(R.id.lbl2);
        lbl3 = view.findViewById(R.id.lbl3);
        lbl21 = view.findViewById(R.id.lbl21);
        lbl22 = view.findViewById(R.id.lbl22);


        // Only markets whose name equals one of these strings exactly, case included, are kept.
        // The spinner lists them in the fixture's order, not in this list's order.
        final ArrayList<String> marketnames = new ArrayList<String>();
        marketnames.add("3Way Result");
        marketnames.add("Over/Under 1.5");
        marketnames.add("Over/Under 2.5");
        marketnames.add("Over/Under 3.5");
        marketnames.add("Double Chance");
        marketnames.add("Both Teams To Score");

        final List<PurpleDatum> datatoshow = new ArrayList<>();
        for (PurpleDatum market : fixture.getOdds().getData()) {
            // Null market entries are skipped.
            if (market != null) {
                if (marketnames.contains(market.getName())) {
                    datatoshow.add(market);
                }
            }
        }

        // spinnerdata holds the same markets in the same order as datatoshow, so one spinner
        // position indexes both lists alike; the listener depends on that.
        final ArrayList<PurpleDatum> spinnerdata = new ArrayList<>();
        for (int i = 0; i < datatoshow.size(); i++) {
            spinnerdata.add(datatoshow.get(i));
        }
        OddSpinAdapter spinAdapter = new OddSpinAdapter(context, R.layout.item_oddsspinner, R.id.betname, spinnerdata);
        oddspinner.setAdapter(spinAdapter);


        // Registered again on every updateui call; each new listener replaces the last one and
        // uses the lists built in that call.
        oddspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the size of t reaches the adapter, as the column count: 3 for 3Way Result
                // and Double Chance, 2 otherwise. The order of its entries plays no part.
                ArrayList<String> t = new ArrayList<String>();
                // Market names are compared ignoring case here, unlike the exact match used when
                // filtering.
                if (spinnerdata.get(position).getName().equalsIgnoreCase("3Way Result")) {
                    lbl3ll.setVisibility(View.VISIBLE);
                    lbl2ll.setVisibility(View.GONE);

                    lbl1.setText(getString(R.string.one));
                    lbl2.setText(getString(R.string.x));
                    lbl3.setText(getString(R.string.two));
                    t.add(getString(R.string.one));
                    t.add(getString(R.string.two));
                    t.add(getString(R.string.x));
                } else if (spinnerdata.get(position).getName().equalsIgnoreCase("Both Teams To Score")) {
                    lbl3ll.setVisibility(View.GONE);
                    lbl2ll.setVisibility(View.VISIBLE);

                    lbl21.setText(getString(R.string.yes));
                    lbl22.setText(getString(R.string.no));
                    t.add(getString(R.string.no));
                    t.add(getString(R.string.yes));

                } else if (spinnerdata.get(position).getName().equalsIgnoreCase("Double Chance")) {
                    lbl3ll.setVisibility(View.VISIBLE);
                    lbl2ll.setVisibility(View.GONE);
                    lbl1.setText(getString(R.string.onex));
                    lbl2.setText(getString(R.string.twox));
                    lbl3.setText(getString(R.string.onetwo));
                    t.add(getString(R.string.onex));
                    t.add(getString(R.string.twox));
                    t.add(getString(R.string.onetwo));
                } else {
                    lbl3ll.setVisibility(View.GONE);
                    lbl2ll.setVisibility(View.VISIBLE);
                    lbl21.setText(getString(R.string.over));
                    lbl22.setText(getString(R.string.under));
                    t.add(getString(R.string.under));
                    t.add(getString(R.string.over));

                }
                // A new adapter and layout manager are created on each selection. The adapter
                // receives the selected market's bookmaker rows, the column count and the market
                // name.
                adapter = new MatchOddsInnerAdapter(context, datatoshow.get(position).getBookmaker().getData(), t.size(),spinnerdata.get(position).getName());
                RecyclerView.LayoutManager recyclerViewlayoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(recyclerViewlayoutManager);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }


    @Override
    public void update(Fixture fixture) {
        this.fixture = fixture;
        if (view != null) {
            updateui();
        }

    }
}
