/*
 * Lists a player's trophies in a RecyclerView, binding each entry of Teamplayer.Trophies into the
 * item_injuries row layout. Each row shows the league in the dates view and the status in the
 * title view, beside a fixed trophy icon.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalin.airscore.Model.Teamplayer;
import com.bradalin.airscore.R;

public class TrophiesAdapter extends RecyclerView.Adapter<TrophiesAdapter.CustomViewHolder> {

    private Context context;
    private Teamplayer.Trophies dataList;
    public TrophiesAdapter(Context mcontext, Teamplayer.Trophies dataList) {
        this.context = mcontext;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_injuries, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, final int position) {
        // The list is read from the model afresh on each bind and in getItemCount, so
        // getTrophiesdata() must return a non-null list while the adapter is attached.
        Teamplayer.Trophies.Trophiesdatum datum = dataList.getTrophiesdata().get(position);

        holder.dates.setText(datum.getLeague());
        holder.title.setText(datum.getStatus());
    }

    @Override
    public int getItemCount() {
        return dataList.getTrophiesdata().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so holders are never shared
        // between positions.
        return position;
    }
    class CustomViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        TextView title;
        TextView dates;
        ImageView logo;
        CustomViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            title = this.mView.findViewById(R.id.title);
            dates = this.mView.findViewById(R.id.dates);
            logo = this.mView.findViewById(R.id.logo);
            // The icon is the same for every row, so it is set once when the holder is built
            // rather than on each bind.
            logo.setImageResource(R.drawable.ic_player_trophy);

        }
    }

}
