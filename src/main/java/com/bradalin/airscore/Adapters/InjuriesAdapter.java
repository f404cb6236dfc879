/*
 * Shows a team's sidelined entries as rows with a date range and a capitalized description beside
 * a fixed injury icon. The constructor sorts the list returned by getSidelineddata() by start
 * date, newest first. Binding and the item count call getSidelineddata() again each time instead
 * of using the stored field.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class InjuriesAdapter extends RecyclerView.Adapter<InjuriesAdapter.CustomViewHolder> {
    private Teamplayer.Sidelined dataList;
    private List<Teamplayer.Sidelined.Sidelineddatum> data;

    /**
     * Used by the sort comparator to parse "yyyy-MM-dd" start dates.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Context context;

    public InjuriesAdapter(Context context, Teamplayer.Sidelined dataList) {
        this.context = context;
        this.dataList = dataList;
        data = this.dataList.getSidelineddata();
        // Newest start date first
        Collections.sort(data, new Comparator<Teamplayer.Sidelined.Sidelineddatum>() {
            // Dates are compared in reverse, so later starts come first. If either date fails to
            // parse, the raw strings are compared in reverse, which gives the same order for
            // strings in the same year-month-day layout.
            public int compare(Teamplayer.Sidelined.Sidelineddatum m1, Teamplayer.Sidelined.Sidelineddatum m2) {
                Date date1 = null;
                try {
                    date1 = sdf.parse(m1.getStartDate());
                    Date date2 = sdf.parse(m2.getStartDate());
                    return date2.compareTo(date1);
                } catch (ParseException e) {
                    e.printStackTrace();
                    return m2.getStartDate().compareTo(m1.getStartDate());
                }


            }
        });
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_injuries, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, int position) {
        // The entry is read through dataList on every bind.
        final Teamplayer.Sidelined.Sidelineddatum sidelineddatum = dataList.getSidelineddata().get(position);

        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat spf2 = new SimpleDateFormat("dd MMMM, yyyy");

        String datess;
        try {
            // Each date is shown as day, full month name and year, joined by the localized "to"
            // string. Both dates must parse; otherwise the row shows "-" instead of a partial
            // range.
            datess = spf2.format(spf.parse(sidelineddatum.getStartDate())) + " " + context.getString(R.string.to) + " " + spf2.format(spf.parse(sidelineddatum.getEndDate()));
            holder.dates.setText(datess);
        } catch (ParseException e) {
            e.printStackTrace();
            holder.dates.setText("-");
        }

        // WordUtils.capitalize upper-cases the first letter of each whitespace-separated word, so
        // "knee injury" becomes "Knee Injury".
        holder.title.setText(WordUtils.capitalize(sidelineddatum.getDescription()));

    }

    @Override
    public int getItemCount() {
        return dataList.getSidelineddata().size();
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
        TextView dates;
        TextView title;
        ImageView logo;

        CustomViewHolder(View view) {
            super(view);
            mView = view;
            title = mView.findViewById(R.id.title);
            dates = mView.findViewById(R.id.dates);
            logo = mView.findViewById(R.id.logo);
            // The icon is the same on every row, so it is set once per holder rather than on each
            // bind.
            logo.setImageResource(R.drawable.ic_injury);
        }
    }
}
