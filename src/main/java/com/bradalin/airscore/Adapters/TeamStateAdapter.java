/*
 * Shows team statistics in a list, with up to two ad rows mixed in. The constructor inserts marker
 * elements into the caller's list; a marker's team id equals the advertismentid string.
 * onBindViewHolder uses that marker to choose between an AdView and the stats card in one layout.
 * Tapping a card opens a detail screen with the element as JSON, while the logo or name opens the
 * team screen through getteam with only the team id.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Activities.TeamActivity;
import com.bradalin.airscore.Activities.TeamStateDetail;
import com.bradalin.airscore.Model.Teamstatedata;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import java.util.List;
import java.util.Objects;

public class TeamStateAdapter extends RecyclerView.Adapter<TeamStateAdapter.CustomViewHolder>{
    private Context context;
    private List<Teamstatedata.Teamstatedatum> values;

    public TeamStateAdapter(Context context, List<Teamstatedata.Teamstatedatum> values) {
        this.context = context;
        this.values = values;
        // Counts the inserted ads; the loop stops at two.
        int count = 0;
        // Example with 25 teams: a marker goes in at index 10, the size becomes 26, then another
        // goes in at 20 and the loop breaks. That gives 10 teams, an ad, 9 teams, an ad, then the
        // rest. A list of 10 or fewer teams gets no ad.
        for(int i = 10 ; i < values.size() ; i+=10){
            count++;
            // The marker carries only the ad id and is added to the caller's list in place.
            values.add(i,new Teamstatedata.Teamstatedatum(context.getString(R.string.advertismentid)));
            if(count == 2){
               break;
            }
        }
    }

    /**
     * Each position is its own view type, so holders are only reused at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public TeamStateAdapter.CustomViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                              int viewType) {
        //CREATE THE VIEW HOLDER FROM THE LAYOUT ITEM
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_team_stats, parent, false);

        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TeamStateAdapter.CustomViewHolder holder, int position) {
        //BIND THE DATA HERE
        final Teamstatedata.Teamstatedatum single = values.get(position);

        // Picks an ad row by comparing the team id, ignoring case, with the ad id resource.
        if(single.getTeamid().equalsIgnoreCase(context.getString(R.string.advertismentid))){
            holder.parent.setVisibility(View.GONE);
            holder.adView.setVisibility(View.VISIBLE);

            // A new ad request is made on every bind of an ad row.
            AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(adRequest);

            holder.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // On load failure the ad row collapses, because the stats card is already
                    // hidden.
                    holder.adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClicked() {

                }
            });
        }else{
            // Both visibilities are reset for stats rows.
            holder.adView.setVisibility(View.GONE);
            holder.parent.setVisibility(View.VISIBLE);
            // Concatenating with "" turns each value into text for the text views.
            holder.teamname.setText(""+single.getTeamname());
            // The first column is the total of goals scored, and the (int) cast drops any
            // fractional part so the column shows a whole number.
            holder.valueone.setText(""+(int)single.getGoalsfor().getTotal());
            // The second and third columns show red cards and yellow cards.
            holder.valuetwo.setText(""+single.getRedcards());
            holder.valuethree.setText(""+single.getYellowcards());

            // The nologofound drawable serves as both placeholder and error image, and
            // requireNonNull throws if it is missing.
            Picasso.get().load(Constant.checkblank(single.getTeamlogo()))
                    .placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound)))
                    .error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound)))
                    .into(holder.teamlogo);

            // The whole element is sent as JSON under "data" to the stats detail screen.
            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TeamStateDetail.class);
                    intent.putExtra("data",new Gson().toJson(single));
                    context.startActivity(intent);
                }
            });

            // The logo and the name share getteam, so both open the same team screen.
            holder.teamlogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getteam(single.getTeamid());
                }
            });

            holder.teamname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getteam(single.getTeamid());
                }
            });

        }
    }

    /**
     * Opens the team screen with only the team id, under the "teamidcheck" key.
     */
    private void getteam(String teamid) {
        Intent intent = new Intent(context, TeamActivity.class);
        intent.putExtra("teamidcheck",teamid);
        context.startActivity(intent);
    }

    /**
     * The count includes the inserted ad markers.
     */
    @Override
    public int getItemCount() {
        //RETURN THE NUMBER OF ITEMS IN THE LIST
        return values.size();
    }

    /**
     * Caches the stats card's views and the AdView shown on ad rows.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView teamname;
        CardView parent;
        TextView valueone;
        TextView valuetwo;
        TextView valuethree;
        ImageView teamlogo;
        AdView adView;
        final View mView;

        CustomViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            teamname = this.mView.findViewById(R.id.teamname);
            parent = this.mView.findViewById(R.id.card_view);
            valueone = this.mView.findViewById(R.id.value);
            valuetwo = this.mView.findViewById(R.id.valuetwo);
            valuethree = this.mView.findViewById(R.id.valuethree);
            teamlogo = this.mView.findViewById(R.id.teamlogo);
            adView = this.mView.findViewById(R.id.adView);
        }
    }
}
