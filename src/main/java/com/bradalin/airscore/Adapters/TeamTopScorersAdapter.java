/*
 * Lists a team's players ranked by goals, assists or cards, chosen by the type string "goal",
 * "assist" or "cards"; tapping a player opens PlayerActivity. The constructor sorts the caller's
 * list in place and numbers each player with its rank. It then inserts up to two ad placeholder
 * elements, so rank numbers skip ad rows. Holder creation, view lookup and binding all branch on
 * the same type field, which the inner holder class reads from the adapter. That keeps the layout
 * inflated and the views looked up in line with what onBindViewHolder fills.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Activities.PlayerActivity;
import com.bradalin.airscore.Model.Playerstatsbyseason;
import com.bradalin.airscore.Model.Playerstatsbyseason.PlayerstatsbyseasonElement;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.math.NumberUtils;

public class TeamTopScorersAdapter extends RecyclerView.Adapter<TeamTopScorersAdapter.CustomViewHolder> {
    private Context context;
    private List<PlayerstatsbyseasonElement> dataList;
    /**
     * Matched ignoring case against "goal", "assist" and "cards"; any other value leaves the list
     * in the order it was given.
     */
    private String type = "";

    public TeamTopScorersAdapter(Context context, List<Playerstatsbyseason.PlayerstatsbyseasonElement> dataList, String type) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
        if (type.equalsIgnoreCase("goal")) {
            Collections.sort(dataList, new Comparator<PlayerstatsbyseasonElement>() {
                public int compare(PlayerstatsbyseasonElement one, PlayerstatsbyseasonElement other) {
                    // The arguments are swapped (other before one) so the sort is descending.
                    // NumberUtils.toInt turns a null or non-numeric count into 0, so goals of 3,
                    // "x" and 7 are ordered 7, 3, "x".
                    return Integer.compare(NumberUtils.toInt(other.getGoals()), NumberUtils.toInt(one.getGoals()));
                }
            });
        } else if (type.equalsIgnoreCase("assist")) {
            Collections.sort(dataList, new Comparator<PlayerstatsbyseasonElement>() {
                public int compare(PlayerstatsbyseasonElement one, PlayerstatsbyseasonElement other) {
                    return Integer.compare(NumberUtils.toInt(other.getAssists()), NumberUtils.toInt(one.getAssists()));
                }
            });
        } else if (type.equalsIgnoreCase("cards")) {
            Collections.sort(dataList, new Comparator<PlayerstatsbyseasonElement>() {
                public int compare(PlayerstatsbyseasonElement one, PlayerstatsbyseasonElement other) {
                    // Cards are ranked by yellow cards only; red cards do not affect the order.
                    return Integer.compare(NumberUtils.toInt(other.getYellowcards()), NumberUtils.toInt(one.getYellowcards()));
                }
            });
        }
        // Ranks are assigned after sorting and before ads are inserted, so they run 1..n over real
        // players only and an ad row never takes a number.
        int count = 0;
        for (PlayerstatsbyseasonElement element : this.dataList) {
            count++;
            element.setCountid(count + "");
        }

        // insert an ad placeholder after every 8 items, at most two
        int adcount = 0;
        // Each insert shifts later items. With 20 players the ads sit at indexes 8 and 16 with
        // seven players between them, and no more than two are added however long the list is.
        for (int i = 8; i < this.dataList.size(); i += 8) {
            adcount++;
            // onBindViewHolder recognises a placeholder by its getTeamname() equalling the
            // advertismentid string. This list is the caller's, so it holds these entries
            // afterwards.
            this.dataList.add(i, new PlayerstatsbyseasonElement(context.getString(R.string.advertismentid), "", "", ""));
            if (adcount >= 2) {
                break;
            }
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Goal and assist rankings share item_assist_top_scorer, so both fill the same assists
        // TextView; cards use a layout with red and yellow columns.
        if (type.equalsIgnoreCase("goal")) {
            View view = inflater.inflate(R.layout.item_assist_top_scorer, parent, false);
            return new CustomViewHolder(view);
        } else if (type.equalsIgnoreCase("assist")) {
            View view = inflater.inflate(R.layout.item_assist_top_scorer, parent, false);
            return new CustomViewHolder(view);
        } else if (type.equalsIgnoreCase("cards")) {
            View view = inflater.inflate(R.layout.item_card_top_scorer, parent, false);
            return new CustomViewHolder(view);
        }
        return new CustomViewHolder(null);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        final PlayerstatsbyseasonElement scorer = dataList.get(position);
        // Placeholder check: a real player whose team name equals the advertismentid string would
        // be shown as an ad.
        if (scorer.getTeamname().equalsIgnoreCase(context.getString(R.string.advertismentid))) {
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
                    // Hides the banner when loading fails so the row collapses instead of leaving
                    // a blank space.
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
            // Shows the rank stored by the constructor, not position + 1, because ad rows shift
            // the positions of later players.
            holder.position.setText(dataList.get(position).getCountid());
            holder.adView.setVisibility(View.GONE);
            holder.parent.setVisibility(View.VISIBLE);
            if (type.equalsIgnoreCase("goal")) {

                // The goal count goes into the assists view because the goal type inflates the
                // assist layout, which has no separate goal view.
                holder.assists.setText(scorer.getGoals()+"");
                holder.playername.setText(scorer.getCommonname() + "");
                holder.country_title.setText(scorer.getPosition() + "");
                // Picasso shows nologofound while the photo loads and again if loading fails.
                Picasso.get().load(Constant.checkblank(Constant.checkblank(scorer.getPlayerimage()))).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).into(holder.playerphoto);

            } else if (type.equalsIgnoreCase("assist")) {
                holder.assists.setText(scorer.getAssists() + "");
                holder.playername.setText(scorer.getCommonname() + "");
                holder.country_title.setText(scorer.getPosition() + "");
                Picasso.get().load(Constant.checkblank(Constant.checkblank(scorer.getPlayerimage()))).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).into(holder.playerphoto);


            } else if (type.equalsIgnoreCase("cards")) {
                holder.playername.setText(scorer.getCommonname() + "");
                holder.country_title.setText(scorer.getPosition() + "");
                Picasso.get().load(Constant.checkblank(Constant.checkblank(scorer.getPlayerimage()))).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).into(holder.playerphoto);
                holder.red.setText(scorer.getRedcards() + "");
                holder.yellow.setText(scorer.getYellowcards() + "");
            }

            // The listener captures this row's scorer, so a tap opens PlayerActivity for the
            // player bound here, with its id under the "player" extra.
            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PlayerActivity.class);
                    intent.putExtra("player", scorer.getPlayerid());
                    context.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are only reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        LinearLayout parent;
        AdView adView;
        /**
         * Only the fields matching type are looked up in the constructor; the others stay null and
         * must not be touched for that type.
         */
        TextView yellow, red, position, goal, penaltygoal, assists, playername, country_title;
        ImageView playerphoto;

        CustomViewHolder(View v) {
            super(v);
            mView = v;
            parent = mView.findViewById(R.id.parent);
            adView = mView.findViewById(R.id.adView);
            // Reads the adapter's type, which the adapter constructor sets before any holder can
            // exist, so these lookups match the layout onCreateViewHolder inflated.
            if (type.equalsIgnoreCase("goal")) {
                position = mView.findViewById(R.id.position);
                assists = mView.findViewById(R.id.assists);
                playername = mView.findViewById(R.id.playername);
                country_title = mView.findViewById(R.id.country_title);
                playerphoto = mView.findViewById(R.id.playerphoto);
            } else if (type.equalsIgnoreCase("assist")) {
                position = mView.findViewById(R.id.position);
                assists = mView.findViewById(R.id.assists);
                playername = mView.findViewById(R.id.playername);
                country_title = mView.findViewById(R.id.country_title);
                playerphoto = mView.findViewById(R.id.playerphoto);
            } else if (type.equalsIgnoreCase("cards")) {
                position = mView.findViewById(R.id.position);
                red = mView.findViewById(R.id.red);
                yellow = mView.findViewById(R.id.yellow);
                playername = mView.findViewById(R.id.playername);
                country_title = mView.findViewById(R.id.country_title);
                playerphoto = mView.findViewById(R.id.playerphoto);
            }
        }
    }
}
