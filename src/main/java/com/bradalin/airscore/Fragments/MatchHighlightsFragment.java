/*
 * Shows a fixture's highlight entries in a list and lets a tap on the note row expand or collapse
 * the note text. The fixture comes from the constructor, from the JSON argument after recreation,
 * or from update(). updateui reads the fixture's highlights and binds them, and it runs from
 * onViewCreated and from update() once a view exists.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalin.airscore.Adapters.MatchHighlights;
import com.bradalin.airscore.Interfaces.UpdateableFixture;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.Highlightsdatum;
import com.bradalin.airscore.Model.HighlightsModel;
import com.bradalin.airscore.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MatchHighlightsFragment extends Fragment implements UpdateableFixture {
    private static final String TAG = "TournamentListFragment";

    /**
     * Holds the highlights shown by updateui; update() replaces it and onCreate restores it from
     * the arguments.
     */
    Fixture fixture;
    TextView note;
    RelativeLayout noterl, desclaimerrl;
    View view;
    private Context context;
    RecyclerView highlightsrecycler;

    /**
     * Keeps the fixture and a JSON copy in the arguments, so the empty-constructor path in
     * onCreate can rebuild it after recreation.
     */
    public MatchHighlightsFragment(Fixture fixture) {
        this.fixture = fixture;
        Bundle args = new Bundle();
        args.putString("fixture", new Gson().toJson(fixture));
        setArguments(args);
    }

    public MatchHighlightsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Null here means the framework built the fragment with the empty constructor, so the
        // fixture is decoded from the stored JSON.
        if (fixture == null && getArguments() != null) {
            fixture = new Gson().fromJson(getArguments().getString("fixture"), Fixture.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_highlights, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateui();
    }

    @Override
    public void update(Fixture fixture) {
        this.fixture=fixture;
        // Before the view is inflated, only the fixture is stored; onViewCreated picks it up.
        if(view!=null){
            updateui();
        }
    }

    private void updateui(){
        noterl = view.findViewById(R.id.noterl);
        desclaimerrl = view.findViewById(R.id.desclaimerrl);
        note = view.findViewById(R.id.note);
        highlightsrecycler = view.findViewById(R.id.highlightsrecycler);
        HighlightsModel model = fixture.getHighlights();
        // Copies the entries into a new list so the adapter holds its own list object, while the
        // entries themselves stay shared with the model.
        List<Highlightsdatum> list = new ArrayList<>();
        Log.d(TAG, "onCreateView: " + model.getHighlightsdata().size());
        for (int i = 0; i < model.getHighlightsdata().size(); i++) {
            list.add(model.getHighlightsdata().get(i));
        }
        MatchHighlights adapter = new MatchHighlights(context, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        highlightsrecycler.setLayoutManager(layoutManager);
        highlightsrecycler.setAdapter(adapter);
        // Each updateui run sets a fresh listener, which replaces the previous one on the same
        // row.
        noterl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The max-lines value doubles as the toggle state: 1 means collapsed, so the tap
                // shows the note with no line limit. Any other value hides the note and resets it
                // to 1, and the disclaimer row is made visible in both cases.
                if (note.getMaxLines() == 1) {
                    desclaimerrl.setVisibility(View.VISIBLE);
                    note.setVisibility(View.VISIBLE);
                    note.setMaxLines(Integer.MAX_VALUE);
                } else {
                    desclaimerrl.setVisibility(View.VISIBLE);
                    note.setVisibility(View.GONE);
                    note.setMaxLines(1);
                }
            }
        });
    }

}
