/*
 * Adapts a list of PurpleDatum entries for a spinner, showing each entry's name in an
 * item_oddsspinner row. The closed spinner and the drop-down use the same layout and text, and
 * each call inflates a new view.
 */
package com.bradalin.airscore.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradalin.airscore.Model.PurpleDatum;
import com.bradalin.airscore.R;

import java.util.ArrayList;
import java.util.Objects;

public class OddSpinAdapter extends ArrayAdapter<PurpleDatum> {
    /**
     * The same list object handed to the superclass. Count and item lookups read this list
     * directly.
     */
    ArrayList<PurpleDatum> spinnerdata;
    private Context context;

    public OddSpinAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull ArrayList<PurpleDatum> objects) {
        super(context, resource, textViewResourceId, objects);
        this.context = context;
        spinnerdata = objects;
    }

    @Override
    public int getCount() {
        return spinnerdata.size();
    }

    @Override
    public PurpleDatum getItem(int position) {
        return spinnerdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position itself, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The recycled view passed in is ignored, and a new row is inflated on each call.
        View mySpinner = Objects.requireNonNull((LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_oddsspinner, viewGroup, false);
        TextView main_text = mySpinner.findViewById(R.id.betname);
        main_text.setText(spinnerdata.get(position).getName());

        return mySpinner;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Builds the drop-down row the same way as getView, so the open list looks like the
        // selected item.
        View mySpinner = Objects.requireNonNull((LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_oddsspinner, parent, false);
        TextView main_text = mySpinner.findViewById(R.id.betname);
        main_text.setText(spinnerdata.get(position).getName());

        return mySpinner;
    }
}
