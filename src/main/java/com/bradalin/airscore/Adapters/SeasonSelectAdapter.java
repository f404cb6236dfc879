/*
 * Shows a list of seasons to pick from, highlights the current one, and reports taps by position
 * through the Clickable callback. If no season id is given, the first row is highlighted;
 * otherwise every row whose season id matches it, ignoring case, is highlighted. The second
 * constructor adds showname, which adds the league name in parentheses after the season name. The
 * caller maps the reported position back to its own list.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalin.airscore.Interfaces.Clickable;
import com.bradalin.airscore.Model.Seasonsdatamodel;
import com.bradalin.airscore.R;

import java.util.List;

public class SeasonSelectAdapter extends RecyclerView.Adapter<SeasonSelectAdapter.CustomViewHolder>{
    private Context context;
    private List<Seasonsdatamodel.Seasonsdatum> dataList;
    Clickable clickable;
    /**
     * An empty string means no season is chosen yet. It must not be null, because bind calls
     * equalsIgnoreCase on it.
     */
    String seasonid = "";
    boolean showname = false;

    /**
     * With this constructor showname stays false, so rows show only the season name.
     */
    public SeasonSelectAdapter(Context context, List<Seasonsdatamodel.Seasonsdatum> topicList, Clickable clickable,String seasonid) {
        this.context = context;
        this.dataList = topicList;
        this.clickable = clickable;
        this.seasonid = seasonid;
    }

    public SeasonSelectAdapter(Context context, List<Seasonsdatamodel.Seasonsdatum> topicList, Clickable clickable,String seasonid,boolean showname) {
        this.context = context;
        this.dataList = topicList;
        this.clickable = clickable;
        this.seasonid = seasonid;
        this.showname = showname;
    }

    /**
     * Highlight colours are only ever set and never cleared. Giving each position its own view
     * type stops a highlighted holder from being reused at another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public SeasonSelectAdapter.CustomViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                              int viewType) {
        //CREATE THE VIEW HOLDER FROM THE LAYOUT ITEM
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_seasonselect, parent, false);

        SeasonSelectAdapter.CustomViewHolder viewHolder = new SeasonSelectAdapter.CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SeasonSelectAdapter.CustomViewHolder holder, final int position) {
        //BIND THE DATA HERE
        final Seasonsdatamodel.Seasonsdatum seasontype = dataList.get(position);

        // With no chosen season, the top row is treated as the current one.
        if(seasonid.equalsIgnoreCase("")){
            if(position == 0){
                holder.parent.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                holder.seasonname.setTextColor(context.getResources().getColor(R.color.white));
            }
        }else{
            // Compares ignoring case, so ids that differ only in letter case still match.
            if(seasontype.getSeasonid().equalsIgnoreCase(seasonid)){
                // The highlighted row gets the accent background and white text.
                holder.parent.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                holder.seasonname.setTextColor(context.getResources().getColor(R.color.white));
            }
        }

        if(showname) {
            // Example: a season named X from league Y shows as "X (Y)".
            holder.seasonname.setText(seasontype.getName() + " (" + seasontype.getLeaguename() + ")");
        }else{
            holder.seasonname.setText(seasontype.getName());
        }

        // The position captured at bind time is passed on, so it indexes dataList as it was when
        // the row was bound.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickable.clicked(position);
            }
        });


    }

    /**
     * The size is logged under the tag sizeis on every call.
     */
    @Override
    public int getItemCount() {
        //RETURN THE NUMBER OF ITEMS IN THE LIST
        Log.d("sizeis", "getItemCount: "+dataList.size());
        // The list is shown as given, with no ad rows added.
        return dataList.size();
    }

    /**
     * Holds the clickable row container and the season name text.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parent;
        TextView seasonname;
        final View mView;

        CustomViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            parent = this.mView.findViewById(R.id.parent);
            seasonname = this.mView.findViewById(R.id.seasonname);
        }
    }
}
