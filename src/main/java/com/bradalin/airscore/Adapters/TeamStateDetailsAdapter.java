/*
 * Shows a team's statistic rows in a RecyclerView, with up to two banner ad rows mixed in. The
 * constructor inserts ad placeholder models straight into the caller's list. onBindViewHolder
 * tells a placeholder apart by its title matching the advertismentid string resource, and then
 * either loads a banner or fills the row's title, value and icon. Every row inflates one layout
 * that holds both the stat row and the AdView, so binding only switches which of the two is
 * visible.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bradalin.airscore.Model.TeamStateCommonModel;
import com.bradalin.airscore.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TeamStateDetailsAdapter extends RecyclerView.Adapter<TeamStateDetailsAdapter.CustomViewHolder> {
    private List<TeamStateCommonModel> values;
    private Context context;

    public TeamStateDetailsAdapter(Context context, List<TeamStateCommonModel> values) {
        this.context = context;
        this.values = values;
        // insert an ad placeholder after every 8 items, at most two
        int adcount = 0;
        // Each insert makes the list one longer, so later indexes count the earlier ad too. With
        // 20 items the ads land at 8 and 16, leaving seven stat rows between them. With exactly 8
        // items no ad is added, because the loop needs i < size.
        for (int i = 8; i < this.values.size(); i += 8) {
            adcount++;
            // This changes the list passed in, so the caller's list also holds the placeholders
            // afterwards.
            this.values.add(i, new TeamStateCommonModel(context.getString(R.string.advertismentid)));
            if (adcount >= 2) {
                break;
            }
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_team_stats_details, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, int position) {
        TeamStateCommonModel model = values.get(position);
        // A placeholder is recognised only by this title, compared ignoring case, so a real stat
        // with that title would be shown as an ad.
        if (model.getTitle().equalsIgnoreCase(context.getString(R.string.advertismentid))) {
            holder.parent.setVisibility(View.GONE);
            holder.adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(adRequest);
            holder.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Hides the empty banner so a failed request leaves no blank gap; the stat row
                    // was already hidden above.
                    holder.adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdClicked() {

                }
            });
        } else {
            // Both visibilities are set explicitly so the row shows the stat layout whatever this
            // holder displayed before.
            holder.adView.setVisibility(View.GONE);
            holder.parent.setVisibility(View.VISIBLE);
            holder.title.setText(model.getTitle());
            // Null, empty and the literal text "null" all show as "-". Any other value is cut at
            // its first dot, so "12.75" shows "12", while "40" has no dot and stays "40".
            if (model.getValue() != null && !model.getValue().equalsIgnoreCase("") && !model.getValue().equalsIgnoreCase("null")) {
                holder.value.setText(StringUtils.substringBefore(model.getValue(), "."));
            } else {
                holder.value.setText("-");
            }
            holder.icon.setBackgroundResource(model.getIcon());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only recycles a holder back into
        // the position it was created for.
        return position;
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        LinearLayout parent;
        ImageView icon;
        AdView adView;
        TextView title;
        TextView value;


        CustomViewHolder(View v) {
            super(v);
            mView = v;
            parent = mView.findViewById(R.id.parent);
            adView = mView.findViewById(R.id.adView);
            title = mView.findViewById(R.id.title);
            value = mView.findViewById(R.id.value);
            icon = mView.findViewById(R.id.icon);
        }
    }
}
