/*
 * Lists a league's top goal scorers, assist makers or card receivers, chosen by the type string,
 * and opens PlayerActivity for a tapped player. The constructor takes the three scorer lists from
 * the first entry of the TopScorers data and sorts each one by its own natural ordering.
 * onBindViewHolder then reads the list for the current type by position and shows position + 1 as
 * the rank. Holder creation, the holder's view lookups, binding and the item count all branch on
 * the same type, so each row's layout and fields line up.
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

import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Activities.PlayerActivity;
import com.bradalin.airscore.Model.AssistscorersDatum;
import com.bradalin.airscore.Model.CardscorersDatum;
import com.bradalin.airscore.Model.GoalscorersDatum;
import com.bradalin.airscore.Model.TopScorers;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class TopScorersAdapter extends RecyclerView.Adapter<TopScorersAdapter.CustomViewHolder> {
    /**
     * These lists start empty but are replaced in the constructor by the lists taken from the
     * data.
     */
    List<GoalscorersDatum> goalscorersData = new ArrayList<>();
    List<AssistscorersDatum> assistscorersData = new ArrayList<>();
    List<CardscorersDatum> cardscorersData = new ArrayList<>();
    private Context context;
    private TopScorers dataList;
    private String type = "";

    public TopScorersAdapter(Context context, TopScorers dataList, String type) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
        // Only the first element of getTopscorersdata() is used; if that list is empty, get(0)
        // throws IndexOutOfBoundsException.
        goalscorersData = dataList.getTopscorersdata().get(0).getGoalscorers().getGoalscorersData();
        assistscorersData = dataList.getTopscorersdata().get(0).getAssistscorers().getAssistscorersData();
        cardscorersData = dataList.getTopscorersdata().get(0).getCardscorers().getCardscorersData();
        // Each list is sorted in place by its datum class's own compareTo, so that class defines
        // the order shown.
        Collections.sort(goalscorersData);
        Collections.sort(assistscorersData);
        Collections.sort(cardscorersData);
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Unlike TeamTopScorersAdapter, goals get their own item_goal_top_scorer layout, with
        // separate goal and penalty-goal views.
        if (type.equalsIgnoreCase("goal")) {
            View view = inflater.inflate(R.layout.item_goal_top_scorer, parent, false);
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
        // The rank is simply position + 1 because this adapter inserts no ad rows, so positions
        // match the sorted lists.
        holder.position.setText((position + 1) + "");
        if (type.equalsIgnoreCase("goal")) {
            final GoalscorersDatum scorer = goalscorersData.get(position);
            holder.goal.setText(scorer.getGoals() + "");
            // Penalty goals are shown beside total goals only for the goal type.
            holder.penaltygoal.setText(scorer.getPenaltyGoals() + "");
            holder.playername.setText(scorer.getPlayer().getGoalscorersData().getCommonName() + "");
            holder.country_title.setText(scorer.getTeam().getGoalscorersData().getName() + "");
            // The player's name and photo and the team's name come from the datum's nested player
            // and team objects. The photo path passes through Constant.checkblank before Picasso,
            // which shows nologofound while loading and on error.
            Picasso.get().load(Constant.checkblank(scorer.getPlayer().getGoalscorersData().getImagePath())).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).into(holder.playerphoto);
            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PlayerActivity.class);
                    // String.valueOf makes the extra a String, whatever type getPlayerid returns.
                    intent.putExtra("player", String.valueOf(scorer.getPlayerid()));
                    context.startActivity(intent);
                }
            });
        } else if (type.equalsIgnoreCase("assist")) {
            final AssistscorersDatum scorer = assistscorersData.get(position);
            holder.assists.setText(scorer.getAssists() + "");
            holder.playername.setText(scorer.getPlayer().getAssistscorersData().getCommonName() + "");
            holder.country_title.setText(scorer.getTeam().getAssistscorersData().getName() + "");
            Picasso.get().load(Constant.checkblank(scorer.getPlayer().getAssistscorersData().getImagePath())).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).into(holder.playerphoto);

            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PlayerActivity.class);
                    intent.putExtra("player", String.valueOf(scorer.getPlayerid()));
                    context.startActivity(intent);
                }
            });

        } else if (type.equalsIgnoreCase("cards")) {
            final CardscorersDatum scorer = cardscorersData.get(position);


            holder.playername.setText(scorer.getPlayer().getCardscorersData().getCommonName() + "");
            holder.country_title.setText(scorer.getTeam().getCardscorersData().getName() + "");
            Picasso.get().load(Constant.checkblank(scorer.getPlayer().getCardscorersData().getImagePath())).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).into(holder.playerphoto);

            // Both card counts are shown here; the row order comes from the constructor's sort.
            holder.red.setText(scorer.getRedcards() + "");
            holder.yellow.setText(scorer.getYellowcards() + "");

            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PlayerActivity.class);
                    intent.putExtra("player", String.valueOf(scorer.getPlayerid()));
                    context.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is only recycled into the position it was made
        // for.
        return position;
    }

    @Override
    public int getItemCount() {
        // Reads the size for the current type from dataList on each call; an unrecognised type
        // yields zero rows, so no holders are ever created for it.
        if (type.equalsIgnoreCase("goal")) {
            return dataList.getTopscorersdata().get(0).getGoalscorers().getGoalscorersData().size();
        } else if (type.equalsIgnoreCase("assist")) {
            return dataList.getTopscorersdata().get(0).getAssistscorers().getAssistscorersData().size();
        } else if (type.equalsIgnoreCase("cards")) {
            return dataList.getTopscorersdata().get(0).getCardscorers().getCardscorersData().size();
        }
        return 0;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        LinearLayout parent;
        TextView position, goal, penaltygoal, playername, country_title, assists, red, yellow;
        ImageView playerphoto;

        CustomViewHolder(View v) {
            super(v);
            mView = v;
            parent = mView.findViewById(R.id.parent);
            // Only the views in the current type's layout are looked up; the fields for the other
            // types stay null.
            if (type.equalsIgnoreCase("goal")) {
                position = mView.findViewById(R.id.position);
                goal = mView.findViewById(R.id.goal);
                penaltygoal = mView.findViewById(R.id.penaltygoal);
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
