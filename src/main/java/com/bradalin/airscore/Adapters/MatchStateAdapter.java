/*
 * Shows a match's statistics as rows that set the home value of each stat against the visitor
 * value, with ad rows mixed in. The constructor inserts ad marker entries into both lists at the
 * same indices, so the two lists stay aligned by position. onBindViewHolder reads the same index
 * from each list. For a marker row it shows an AdView; otherwise it fills three labels and two
 * progress bars. The row count comes from the home list alone.
 */
package com.bradalin.airscore.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.bradalin.airscore.Model.StatesModel;
import com.bradalin.airscore.R;

import java.util.List;

public class MatchStateAdapter extends RecyclerView.Adapter<MatchStateAdapter.CustomViewHolder> {
    private Context context;
    /**
     * Parallel lists: index i of home and index i of visitor describe the same stat. These are the
     * caller's own list objects, so the constructor's inserts change them in place.
     */
    private List<StatesModel> home;
    private List<StatesModel> visitor;

    /**
     * Inserts an ad marker every ten rows into both lists, at most two markers. With 25 home rows,
     * markers land at indices 10 and 20 and the list grows to 27. With 11 rows there is one marker
     * at 10. With 10 or fewer rows nothing is inserted.
     */
    public MatchStateAdapter(Context context, List<StatesModel> home, List<StatesModel> visitor) {
        this.context = context;
        this.home = home;
        this.visitor = visitor;
        int count=0;
        int limit = 2;
        // The bound re-reads size() on each pass, and that size grows by one after every insert.
        // The step of 10 therefore counts the marker just added.
        for (int i = 10; i < this.home.size(); i+=10) {
            count=count + 1;

            this.home.add(i, new StatesModel(context.getString(R.string.advertismentid)));
            // The visitor list must have at least i entries here, or add(i, ...) throws. Lists of
            // equal length meet this.
            this.visitor.add(i, new StatesModel(context.getString(R.string.advertismentid)));
            // Caps the markers at limit, so a long list still gets only two ads.
            if (count>=limit) {
                break;
            }
        }
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_stats, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, @SuppressLint("RecyclerView") int position) {

        StatesModel homeData = home.get(position);
        StatesModel visitorData = visitor.get(position);
        // A row counts as an ad only when the home entry's name matches the advertismentid string,
        // ignoring case. The visitor entry at that index is not checked.
        if (homeData.getName().equalsIgnoreCase(context.getString(R.string.advertismentid))) {
            holder.adView.setVisibility(View.VISIBLE);
            holder.content.setVisibility(View.GONE);
            // A new ad request is built on every bind of this row.
            AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(adRequest);

            holder.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // content is already GONE for this row, so a failed load leaves the row with
                    // nothing visible.
                    holder.adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }
            });
        } else {
            holder.adView.setVisibility(View.GONE);
            holder.content.setVisibility(View.VISIBLE);
            // A percent of -1 on both sides means the stat has no values. The labels collapse,
            // while INVISIBLE keeps the bars' space in the layout.
            if (homeData.percent == -1 && visitorData.percent == -1) {
                holder.homeTeamdigit.setVisibility(View.GONE);
                holder.stateTitle.setVisibility(View.GONE);
                holder.awayTeamdigit.setVisibility(View.GONE);

                holder.home.setVisibility(View.INVISIBLE);
                holder.visitor.setVisibility(View.INVISIBLE);
            } else {
                holder.homeTeamdigit.setText(homeData.number + "");
                holder.stateTitle.setText(homeData.name);
                holder.awayTeamdigit.setText(visitorData.number + "");

                // percent sets the bar's maximum and number fills it. A percent of 10 with a
                // number of 6 gives a bar six-tenths full.
                holder.home.setMax(homeData.percent);
                holder.visitor.setMax(visitorData.percent);

                holder.home.setProgress(homeData.number);
                holder.visitor.setProgress(visitorData.number);

                // The side with the larger number gets the primary color and the other side gets
                // grey. On a tie, both bars are grey.
                if (homeData.number > visitorData.number) {
                    holder.home.setProgressColors(context.getResources().getColor(R.color.offwhite), context.getResources().getColor(R.color.colorPrimary));
                    holder.visitor.setProgressColors(context.getResources().getColor(R.color.offwhite), context.getResources().getColor(R.color.grey));
                } else if (homeData.number < visitorData.number) {
                    holder.visitor.setProgressColors(context.getResources().getColor(R.color.offwhite), context.getResources().getColor(R.color.colorPrimary));
                    holder.home.setProgressColors(context.getResources().getColor(R.color.offwhite), context.getResources().getColor(R.color.grey));
                } else {
                    holder.visitor.setProgressColors(context.getResources().getColor(R.color.offwhite), context.getResources().getColor(R.color.grey));
                    holder.home.setProgressColors(context.getResources().getColor(R.color.offwhite), context.getResources().getColor(R.color.grey));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return home.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView never hands a
        // holder built for one position to another position.
        return position;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        TextView homeTeamdigit;
        TextView stateTitle;
        TextView awayTeamdigit;
        RoundedHorizontalProgressBar home;
        RoundedHorizontalProgressBar visitor;
        AdView adView;
        LinearLayout content;

        CustomViewHolder(View view) {
            super(view);
            mView = view;
            this.homeTeamdigit = mView.findViewById(R.id.homeTeamdigit);
            this.stateTitle = mView.findViewById(R.id.stateTitle);
            this.awayTeamdigit = mView.findViewById(R.id.awayTeamdigit);
            this.home = mView.findViewById(R.id.home);
            this.visitor = mView.findViewById(R.id.visitor);
            this.adView = mView.findViewById(R.id.adView);
            this.content = mView.findViewById(R.id.content);
        }
    }
}
