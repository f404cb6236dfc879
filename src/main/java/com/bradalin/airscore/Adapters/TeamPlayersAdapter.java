/*
 * Lists a team's players with position and first-season stats, with up to two ad rows mixed in.
 * The constructor inserts marker players into the caller's list; a marker's player id equals the
 * advertismentid string. onBindViewHolder checks for that marker and shows either an AdView or the
 * player row in the same item layout. Tapping a player row opens the player screen with only the
 * player id.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Activities.PlayerActivity;
import com.bradalin.airscore.Model.Teamplayer;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import java.util.List;
import java.util.Objects;

public class TeamPlayersAdapter extends RecyclerView.Adapter<TeamPlayersAdapter.CustomViewHolder>{
    private Context context;
    private List<Teamplayer> playerlist;

    public TeamPlayersAdapter(Context context, List<Teamplayer> playerlist) {
        this.context = context;
        this.playerlist = playerlist;

        // Counts the ads inserted so far; at most two are added.
        int count = 0;
        // Example with 15 players: a marker goes in at index 6, the size becomes 16, then another
        // goes in at 12 and the loop breaks. That leaves 6 players, an ad, 5 players, an ad, then
        // the rest. A list of 6 or fewer players gets no ad.
        for(int i = 6 ; i < playerlist.size() ; i+=6){
            count++;
            // The marker is built from the ad id string alone and is added to the caller's list in
            // place.
            playerlist.add(i,new Teamplayer(context.getString(R.string.advertismentid)));
            if(count == 2){
                break;
            }
        }
    }

    /**
     * Each position is its own view type, so ad and player holders are never swapped between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public TeamPlayersAdapter.CustomViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                              int viewType) {
        //CREATE THE VIEW HOLDER FROM THE LAYOUT ITEM
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_player, parent, false);

        TeamPlayersAdapter.CustomViewHolder viewHolder = new TeamPlayersAdapter.CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TeamPlayersAdapter.CustomViewHolder holder, int position) {
        //BIND THE DATA HERE
        final Teamplayer playerdata = playerlist.get(position);
        // Picks an ad row by comparing the player id, ignoring case, with the ad id resource.
        if(playerdata.getPlayerid().equalsIgnoreCase(context.getString(R.string.advertismentid))){
            holder.parent.setVisibility(View.GONE);
            holder.adView.setVisibility(View.VISIBLE);

            // A new request is loaded on every bind of an ad row.
            AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(adRequest);

            // Only the load failure callback has an effect.
            holder.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // If the ad fails to load, the row collapses, since the player row is already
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
        }else {
            // Both visibilities are reset so a player row never shows the ad.
            holder.adView.setVisibility(View.GONE);
            holder.parent.setVisibility(View.VISIBLE);
            holder.playername.setText(playerdata.getCommonname());
            // The text view named country shows the player's position.
            holder.country.setText(playerdata.getPosition());

            // Only the first stats entry is used. A null or empty stats list shows "-" in all four
            // columns, but getPlayerstatsfromplayer() itself must not be null.
            if(playerdata.getPlayerstatsfromplayer().getData()!=null && playerdata.getPlayerstatsfromplayer().getData().size()>0) {
                // Concatenating with "" turns the value into text. For example, 90 minutes shows
                // as "90", and a null reference would show as "null".
                holder.minute.setText("" + playerdata.getPlayerstatsfromplayer().getData().get(0).getMinutes());
                holder.goals.setText("" + playerdata.getPlayerstatsfromplayer().getData().get(0).getGoals());
                holder.assists.setText("" + playerdata.getPlayerstatsfromplayer().getData().get(0).getAssists());
                holder.redcard.setText("" + playerdata.getPlayerstatsfromplayer().getData().get(0).getRedcards());
            }else{
                holder.minute.setText("-");
                holder.goals.setText("-");
                holder.assists.setText("-");
                holder.redcard.setText("-");
            }

            // The nologofound drawable serves as both placeholder and error image, and
            // requireNonNull throws if it cannot be found.
            Picasso.get().load(Constant.checkblank(playerdata.getImagepath()))
                    .placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound)))
                    .error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound)))
                    .into(holder.playerImage);

            // Only the "player" extra is passed here, with no season id.
            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PlayerActivity.class);
                    intent.putExtra("player", playerdata.getPlayerid());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * The count includes the inserted ad markers.
     */
    @Override
    public int getItemCount() {
        //RETURN THE NUMBER OF ITEMS IN THE LIST
        return playerlist.size();
    }

    /**
     * Caches the row's views: the player info, the four stats columns, and the AdView shown
     * instead of the row on ad rows.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView playername;
        TextView country;
        ImageView playerImage;
        LinearLayout parent;
        AdView adView;
        final View mView;
        TextView minute;
        TextView goals;
        TextView assists;
        TextView redcard;

        CustomViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            adView = this.mView.findViewById(R.id.adView);
            playername = this.mView.findViewById(R.id.playername);
            country = this.mView.findViewById(R.id.country);
            playerImage = this.mView.findViewById(R.id.playerImage);
            parent = this.mView.findViewById(R.id.parent);
            minute = this.mView.findViewById(R.id.minute);
            goals = this.mView.findViewById(R.id.goals);
            assists = this.mView.findViewById(R.id.assists);
            redcard = this.mView.findViewById(R.id.redcard);
        }
    }
}
