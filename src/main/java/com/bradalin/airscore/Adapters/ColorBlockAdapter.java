/*
 * Shows a legend of colour swatches, one row per entry, pairing the label at each index of one
 * list with the colour int at the same index of the other. The row count comes from the label list
 * alone, so the colour list must be at least as long.
 */
package com.bradalin.airscore.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalin.airscore.R;

import java.util.ArrayList;

public class ColorBlockAdapter extends RecyclerView.Adapter<ColorBlockAdapter.CustomViewHolder> {

    private ArrayList<String> colorname;
    private ArrayList<Integer> colorblock;


    public ColorBlockAdapter(ArrayList<String> colorname, ArrayList<Integer> colorblock) {
        this.colorname = colorname;
        this.colorblock = colorblock;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_code, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {

        holder.colorname.setText(colorname.get(position));
        // The integer is used directly as an ARGB colour value, not as a resource id.
        holder.colorbloack.setBackgroundColor(colorblock.get(position));
    }

    @Override
    public int getItemCount() {
        return colorname.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so holders are not shared between rows.
        return position;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        View mView;
        TextView colorname;
        View colorbloack;

        CustomViewHolder(View view) {
            super(view);
            mView = view;
            colorname = mView.findViewById(R.id.colorname);
            colorbloack = mView.findViewById(R.id.colorblock);
        }
    }

}
