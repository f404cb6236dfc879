/*
 * Lists league standings groups, each bound to a nested RecyclerView of team rows and a color
 * legend. The constructor gathers every distinct non-empty result string across all groups and
 * gives each one a color from a fixed twelve-color palette. It keeps the results in resultsarray
 * and the colors in colorsarray, where matching indices go together. Both lists are passed as the
 * same objects to every MatchTableInnerAdapter and ColorBlockAdapter it creates.
 */
package com.bradalin.airscore.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Model.Standing;
import com.bradalin.airscore.Model.StandingsDatum;
import com.bradalin.airscore.Model.StandingsTable;
import com.bradalin.airscore.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MatchTableAdapter extends RecyclerView.Adapter<MatchTableAdapter.CustomViewHolder> {
    private List<Standing> dataList;
    private Context context;
    private String type;
    /**
     * resultsarray[k] and colorsarray[k] form one result-to-color pair, and both lists are shared
     * with the inner and legend adapters.
     */
    private ArrayList<String> resultsarray = new ArrayList<>();
    private ArrayList<Integer> colorsarray = new ArrayList<>();
    /**
     * The palette in use. Each color is removed once it is handed out, so its head is always the
     * next free color.
     */
    private ArrayList<Integer> allcolors = new ArrayList<>();

    public MatchTableAdapter(Context context, List<Standing> dataList, String type) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;

        // The block1 to block12 order is the order in which results receive colors.
        allcolors.add(context.getResources().getColor(R.color.block1));
        allcolors.add(context.getResources().getColor(R.color.block2));
        allcolors.add(context.getResources().getColor(R.color.block3));
        allcolors.add(context.getResources().getColor(R.color.block4));
        allcolors.add(context.getResources().getColor(R.color.block5));
        allcolors.add(context.getResources().getColor(R.color.block6));
        allcolors.add(context.getResources().getColor(R.color.block7));
        allcolors.add(context.getResources().getColor(R.color.block8));
        allcolors.add(context.getResources().getColor(R.color.block9));
        allcolors.add(context.getResources().getColor(R.color.block10));
        allcolors.add(context.getResources().getColor(R.color.block11));
        allcolors.add(context.getResources().getColor(R.color.block12));

        // Walks every team in every group and turns a null result into "", so the list holds no
        // nulls.
        for (int i = 0; i < dataList.size(); i++) {
            for (StandingsDatum info : dataList.get(i).getStandings().getStandingsData()) {
                if (info.getResult() == null) {
                    resultsarray.add("");
                } else resultsarray.add(info.getResult());
            }
        }
        // Passing through a HashSet drops duplicates. The surviving results follow the set's
        // iteration order, not the order in which they were first seen.
        Set<String> hs = new HashSet<>(resultsarray);
        resultsarray.clear();
        resultsarray.addAll(hs);

        // After the dedup there is at most one "", and this removes it, so teams without a result
        // get no color.
        resultsarray.remove("");

        // Each result takes the current head of the palette, which is then dropped. The first
        // result gets block1 and the second gets block2. At most twelve distinct results can be
        // colored this way.
        for (String result : resultsarray) {
            int c = getRandomColor();
            allcolors.remove(0);
            colorsarray.add(c);
        }
    }

    /**
     * Returns the palette head without removing it; the constructor's loop does the removal after
     * each call.
     */
    private int getRandomColor() {
        Log.d("check", "getRandomColor: " + allcolors.get(0));
        return allcolors.get(0);
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_standings, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.leauge_title.setText(dataList.get(position).getName());
        StandingsTable standingsTable = dataList.get(position).getStandings();

        // A new inner adapter is built on every bind, and it receives the shared result and color
        // lists, which it may append to.
        MatchTableInnerAdapter matchTableInnerAdapter = new MatchTableInnerAdapter(context, standingsTable, type, resultsarray, colorsarray);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.innerrecycler.setLayoutManager(linearLayoutManager);
        holder.innerrecycler.setAdapter(matchTableInnerAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        holder.colorgrid.setLayoutManager(linearLayoutManager1);
        // The legend gets the same two lists, so it shows the same result-to-color pairs the team
        // rows use.
        ColorBlockAdapter colorblock = new ColorBlockAdapter(resultsarray, colorsarray);
        holder.colorgrid.setAdapter(colorblock);


    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so each group's holder is reused only for that same group.
        return position;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        TextView leauge_title;
        RecyclerView innerrecycler;
        RecyclerView colorgrid;
        SpinKitView progressbar;
        LinearLayout parent;
        

        CustomViewHolder(View item) {
            super(item);
            mView = item;
            this.leauge_title = mView.findViewById(R.id.leauge_title);
            this.innerrecycler = mView.findViewById(R.id.innerrecycler);
            this.colorgrid = mView.findViewById(R.id.colorgrid);
            this.parent = mView.findViewById(R.id.parent);
        }
    }
}
