/*
 * Lists substitutions, one row per entry, showing the player coming on, the player going off and
 * the minute. The caller's list is shown as given, with no sorting and no ad rows.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalin.airscore.Model.SubstitutionsDatum;
import com.bradalin.airscore.R;

import java.util.ArrayList;

public class LineupSubsAdapter extends RecyclerView.Adapter<LineupSubsAdapter.CustomViewHolder> {

    private Context context;

    private ArrayList<SubstitutionsDatum> playerlist;

    public LineupSubsAdapter(Context context, ArrayList<SubstitutionsDatum> playerlist) {
        this.context = context;
        // The caller's list is kept by reference and is never modified here.
        this.playerlist = playerlist;

    }


    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lineup_subs, parent, false);

        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        SubstitutionsDatum player = playerlist.get(position);

        holder.in.setText(player.getPlayerInName());
        holder.out.setText(player.getPlayerOutName());
        // An apostrophe is appended to the minute, so minute 67 shows as 67'.
        holder.minute.setText(player.getMinute() + "'");

    }

    @Override
    public int getItemCount() {
        return playerlist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, though every row inflates the same layout.
        return position;
    }


    class CustomViewHolder extends RecyclerView.ViewHolder {

        final View mView;
        TextView in, out, minute;

        CustomViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            in = mView.findViewById(R.id.in);
            out = mView.findViewById(R.id.out);
            minute = mView.findViewById(R.id.minute);
        }
    }
}
