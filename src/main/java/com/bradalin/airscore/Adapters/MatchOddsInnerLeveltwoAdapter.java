/*
 * Renders one bookmaker's odds as cells of label and value, one per FluffyDatum, which the parent
 * adapter lays out in a single-line grid. Each value arrives as text and is reformatted to two
 * decimals on bind.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalin.airscore.Model.FluffyDatum;
import com.bradalin.airscore.R;

import java.util.List;

public class MatchOddsInnerLeveltwoAdapter extends RecyclerView.Adapter<MatchOddsInnerLeveltwoAdapter.CustomViewHolder> {
    private List<FluffyDatum> dataList;
    private Context context;
    RecyclerView recyclerView;

    /**
     * The given list is kept directly without a copy, and its size sets the number of cells.
     */
    MatchOddsInnerLeveltwoAdapter(Context context, List<FluffyDatum> fluffyData) {
        this.context = context;
        this.dataList = fluffyData;
    }


    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_odds_inner_level_two, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, final int position) {
        FluffyDatum fluffyDatum = dataList.get(position);
        // Float.parseFloat throws on null or non-numeric text, so every value must be a number;
        // "1.5" is shown as "1.50" and "3" as "3.00", with the decimal separator taken from the
        // default locale.
        float number = Float.parseFloat(fluffyDatum.getValue());
        holder.value.setText(String.format("%.2f",number));
        holder.label.setText(fluffyDatum.getLabel());

    }

    /**
     * Each cell gets its own view type, like the rows of the other adapters.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        TextView label,value;
        CustomViewHolder(View view) {
            super(view);
            this.mView = view;
            value = mView.findViewById(R.id.value);
            label = mView.findViewById(R.id.label);
        }
    }


}
