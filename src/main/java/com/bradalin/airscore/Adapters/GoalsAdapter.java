/*
 * Shows one row per card entry with the player's name and minute, aligned to the start edge for
 * the home side and to the end edge otherwise.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalin.airscore.Model.CardsDatum;
import com.bradalin.airscore.R;

import java.util.List;

public class GoalsAdapter extends RecyclerView.Adapter<GoalsAdapter.CustomViewHolder> {
    private List<CardsDatum> dataList;
    private Context context;
    boolean ishome;

    /**
     * ishome is fixed for the life of the adapter and applied to each holder when it is created.
     */
    public GoalsAdapter(Context context, List<CardsDatum> dataList, boolean ishome) {
        this.context = context;
        this.dataList = dataList;
        this.ishome = ishome;

    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewTypes) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goals, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, int position) {
        final CardsDatum cardsDatum = dataList.get(position);

        // The name and minute are joined by a space, and the minute gets an apostrophe; minute 23
        // ends the text with "23'".
        holder.title.setText(cardsDatum.getPlayerName() + " " + cardsDatum.getMinute() + "'");

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Each position has its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    class CustomViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        TextView title;

        CustomViewHolder(View view) {
            super(view);
            mView = view;
            title = mView.findViewById(R.id.title);
            // Alignment is set once per holder because it depends only on ishome.
            if (!ishome) {
                title.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            } else {
                title.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            }
        }
    }
}
