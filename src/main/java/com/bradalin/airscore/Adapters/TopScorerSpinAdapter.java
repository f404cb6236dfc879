/*
 * Supplies a spinner's rows from a list of strings, drawing the closed spinner and each dropdown
 * entry with the item_oddsspinner layout and its betname label. The count and the items are read
 * from the same list passed to the constructor.
 */
package com.bradalin.airscore.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bradalin.airscore.R;

import java.util.ArrayList;
import java.util.Objects;

public class TopScorerSpinAdapter extends ArrayAdapter<String> {

    private Context context;
    ArrayList<String> spinnerdata;

    public TopScorerSpinAdapter(Context context, int resource, int textViewResourceId, ArrayList<String> spinnerdata) {
        super(context, resource, textViewResourceId, spinnerdata);
        this.context = context;
        this.spinnerdata = spinnerdata;
    }

    public int getCount() {
        return spinnerdata.size();

    }

    public String getItem(int position) {
        return spinnerdata.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so the spinner never hands a row built for one position
     * to another.
     */
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Inflates a fresh row on every call and ignores convertView, so the label always shows the
     * list's string at this position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ViewHolder") View row = Objects.requireNonNull(inflater).inflate(R.layout.item_oddsspinner, parent, false);

        TextView label1 = row.findViewById(R.id.betname);
        label1.setText(spinnerdata.get(position));
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // The dropdown entry is built exactly like the closed view, so both show the same layout
        // and text.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ViewHolder") View row = Objects.requireNonNull(inflater).inflate(R.layout.item_oddsspinner, parent, false);

        TextView label1 = row.findViewById(R.id.betname);
        label1.setText(spinnerdata.get(position));
        return row;
    }
}
