/*
 * Lists bookmakers, each with its own line of odds, and mixes banner ads into the list. The
 * constructor copies the given list, drops bookmakers with more odds than maxOdds, and inserts
 * placeholder entries named with the advertisement id string. onBindViewHolder tells the two kinds
 * apart by that name. A placeholder shows an AdView and loads a request, while a bookmaker shows
 * its name and a nested grid backed by MatchOddsInnerLeveltwoAdapter.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bradalin.airscore.Model.BookmakerDatum;
import com.bradalin.airscore.R;

import java.util.ArrayList;
import java.util.List;

public class MatchOddsInnerAdapter extends RecyclerView.Adapter<MatchOddsInnerAdapter.CustomViewHolder> {
    private List<BookmakerDatum> dataList;
    private Context context;

    String name;
    /**
     * Reassigned on every bookmaker bind, so it refers to the last row bound rather than to any
     * particular row.
     */
    MatchOddsInnerLeveltwoAdapter adapter;

    public MatchOddsInnerAdapter(Context context, List<BookmakerDatum> data, int maxOdds, String name) {
        this.context = context;
        this.name = name;
        // Working on a fresh list keeps the removals and inserts below from touching the caller's
        // list.
        this.dataList = new ArrayList<>();
        for (BookmakerDatum bookmakerDatum : data) {
            dataList.add(bookmakerDatum);
        }

        // The loop walks the original list while removing from the copy, so no
        // concurrent-modification error arises; with maxOdds 3, a bookmaker offering 4 odds is
        // dropped and one offering 3 is kept.
        for (BookmakerDatum item : data) {
            if (item.getOdds().getData().size() > maxOdds) {
                dataList.remove(item);
            }
        }

        // Insert an ad placeholder every 6 rows, at most 3 times
        int count = 0;
        // Each insert shifts the later rows, so with 20 bookmakers left the placeholders go in at
        // 6, 12 and 18, and the list grows to 23 before the loop stops. This leaves six bookmakers
        // before the first ad and five between ads. With 6 or fewer bookmakers the loop never
        // runs.
        for (int j = 6; j < dataList.size(); j+=6) {
            count++;
            dataList.add(j, new BookmakerDatum(context.getString(R.string.advertismentid)));
            if (count>2)
                break;
        }

    }


    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_odds_inner, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, final int position) {

        final BookmakerDatum bookmakerDatum = dataList.get(position);

        // The check compares names ignoring case, so a placeholder is recognised before its
        // missing odds would be read; a bookmaker whose name equals that string would also be
        // shown as an ad.
        if (bookmakerDatum.getName().equalsIgnoreCase(context.getString(R.string.advertismentid))) {
            holder.adView.setVisibility(View.VISIBLE);
            holder.value.setVisibility(View.GONE);
            holder.rl.setVisibility(View.GONE);
            // A new ad request is built and loaded every time this row is bound.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            holder.adView.loadAd(adRequest);
            holder.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Hide the slot when the ad request fails.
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
        }else {
            // This branch restores every visibility that the ad branch changes, so the row shows
            // the name and odds and hides the ad.
            holder.value.setVisibility(View.VISIBLE);
            holder.rl.setVisibility(View.VISIBLE);
            holder.adView.setVisibility(View.GONE);
            holder.value.setText(bookmakerDatum.getName());

            adapter = new MatchOddsInnerLeveltwoAdapter(context, bookmakerDatum.getOdds().getData());
            // The span count equals the number of odds in a vertical grid, so all of a bookmaker's
            // odds share one line, and 3 odds give 3 columns. Math.max keeps the count at 1 for an
            // empty odds list, since GridLayoutManager rejects a span count below 1.
            GridLayoutManager layoutManager = new GridLayoutManager(context, Math.max(1, dataList.get(position).getOdds().getData().size()));
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            holder.recyclerView.setLayoutManager(layoutManager);
            holder.recyclerView.setAdapter(adapter);
        }


    }

    /**
     * Per-position view types keep ad rows and bookmaker rows from reusing each other's holders.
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
        TextView value;
        RelativeLayout rl;
        AdView adView;
        RecyclerView recyclerView;
        final View mView;

        CustomViewHolder(View view) {
            super(view);
            this.mView = view;
            value = mView.findViewById(R.id.value);
            recyclerView = mView.findViewById(R.id.leveltworecycler);
            adView = mView.findViewById(R.id.adView);
            rl = mView.findViewById(R.id.rl);
        }
    }


}
