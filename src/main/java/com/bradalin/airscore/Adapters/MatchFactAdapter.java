/*
 * Renders a match's event timeline as a list, one row per EventsDatum, each row built from
 * item_matchfact. The constructor keeps the fixture and the event list. onBindViewHolder compares
 * each event's team id with the fixture's local team id to pick the left or right half of the row.
 * It then branches on the event type to fill that half's title, description and icons.
 * CustomViewHolder looks up every view of both halves once, so binding only sets text, drawables
 * and visibility.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalin.airscore.Fragments.TeamFavouriteFragment;
import com.bradalin.airscore.Model.EventsDatum;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.R;

import io.realm.Realm;

import java.util.List;

/**
 * Each position in events maps to exactly one row, and the list order is the display order;
 * nothing here sorts, filters or merges events.
 */
public class MatchFactAdapter extends RecyclerView.Adapter<MatchFactAdapter.CustomViewHolder> {
    /**
     * The caller's list is kept by reference, so later changes to it reach the screen only once
     * RecyclerView is notified of them.
     */
    private List<EventsDatum> events;
    private Context context;
    private Realm realm;
    /**
     * Supplies the local team id that decides the side of every event, so it must be non-null with
     * its local team data loaded before the first bind.
     */
    private Fixture fix;
    private TeamFavouriteFragment frg;
    boolean is_search_enabled;


    /**
     * Stores its arguments without checks; the context is used on every bind to fetch colours and
     * drawables.
     */
    public MatchFactAdapter(Fixture fix, Context context, List<EventsDatum> events){
        this.context = context;
        this.events = events;
        this. fix = fix;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params from item_matchfact apply, while
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matchfact, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, final int position) {

        EventsDatum eventsDatum = events.get(position);

        // Events of the local team are shown on the left, all others on the right
        if (eventsDatum.getTeamid().equalsIgnoreCase(String.valueOf(fix.getLocalTeam().getLocalTeamData().getid()))){
            // The team ids are compared as text, with the local id turned into a string and case
            // ignored, so an event with team id "85" goes left when the local team's id is 85; an
            // event whose team id is null throws here. Both halves exist in every row, so the
            // unused one is set to GONE and takes no space.
            holder.mainlay.setVisibility(View.VISIBLE);
            holder.mainlayright.setVisibility(View.GONE);
            // "%d" needs an integral minute, so a minute of 67 is shown as "67'".
            holder.minutes.setText(String.format("%d'",eventsDatum.getMinute()));
            // Types match ignoring case, so "PENALTY" and "penalty" both land here; the title
            // becomes the player's name, then ", Penalty (", the result and ")".
            if (eventsDatum.getType().equalsIgnoreCase("penalty")){
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.title.setText(eventsDatum.getPlayerName()+", "+"Penalty ("+eventsDatum.getResult()+")");
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.player_penalties_scores));
                holder.desc.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
            }else if (eventsDatum.getType().equalsIgnoreCase("substitution")){
                holder.title.setText(eventsDatum.getPlayerName());
                holder.desc.setText(eventsDatum.getRelatedPlayerName());
                holder.desc.setVisibility(View.VISIBLE);
                holder.iconone.setVisibility(View.VISIBLE);
                holder.icontwo.setVisibility(View.VISIBLE);
                holder.iconone.setImageDrawable(context.getResources().getDrawable(R.drawable.inleft));
                holder.icontwo.setImageDrawable(context.getResources().getDrawable(R.drawable.outleft));
            }else if (eventsDatum.getType().equalsIgnoreCase("yellowcard")){
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.title.setText(eventsDatum.getPlayerName()+", "+"Yellow Card");
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.yellowcard));
                holder.desc.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
            }else if (eventsDatum.getType().equalsIgnoreCase("goal")){
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.title.setText(eventsDatum.getPlayerName()+", "+"Goal ("+eventsDatum.getResult()+")");
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_soccer_ball_variant));
                holder.desc.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
            }else if (eventsDatum.getType().equalsIgnoreCase("missed_penalty")){
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.title.setText(eventsDatum.getPlayerName()+", "+"Missed Penalty! ("+eventsDatum.getResult()+")");
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.player_penalties_missed));
                holder.desc.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
            }else if (eventsDatum.getType().equalsIgnoreCase("redcard")){
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.title.setText(eventsDatum.getPlayerName()+", "+"Red Card");
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.redcard));
                holder.desc.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
            }
        }else {
            // Every event whose team id differs from the local team's, whatever its value, is
            // drawn on the right half.
            holder.mainlay.setVisibility(View.GONE);
            holder.mainlayright.setVisibility(View.VISIBLE);
            holder.rightminutes.setText(String.format("%d'",eventsDatum.getMinute()));
            if (eventsDatum.getType().equalsIgnoreCase("penalty")){
                holder.righttitle.setTextColor(context.getResources().getColor(R.color.black));
                holder.righttitle.setText(eventsDatum.getPlayerName()+", "+"Penalty ("+eventsDatum.getResult()+")");
                holder.righticon.setImageDrawable(context.getResources().getDrawable(R.drawable.player_penalties_scores));
                holder.rightdesc.setVisibility(View.GONE);
                holder.righticon.setVisibility(View.VISIBLE);
            }else if (eventsDatum.getType().equalsIgnoreCase("substitution")){
                holder.righttitle.setText(eventsDatum.getPlayerName());
                holder.rightdesc.setText(eventsDatum.getRelatedPlayerName());
                holder.rightdesc.setVisibility(View.VISIBLE);
                holder.righticonone.setVisibility(View.VISIBLE);
                holder.righticontwo.setVisibility(View.VISIBLE);
                // The right half uses the mirrored inright and outright drawables; apart from that
                // the branches repeat the left-side ones field for field, so a change to one side
                // normally needs the same change on the other.
                holder.righticonone.setImageDrawable(context.getResources().getDrawable(R.drawable.inright));
                holder.righticontwo.setImageDrawable(context.getResources().getDrawable(R.drawable.outright));
            }else if (eventsDatum.getType().equalsIgnoreCase("yellowcard")){
                holder.righttitle.setTextColor(context.getResources().getColor(R.color.black));
                holder.righttitle.setText(eventsDatum.getPlayerName()+", "+"Yellow Card");
                holder.righticon.setImageDrawable(context.getResources().getDrawable(R.drawable.yellowcard));
                holder.rightdesc.setVisibility(View.GONE);
                holder.righticon.setVisibility(View.VISIBLE);
            }else if (eventsDatum.getType().equalsIgnoreCase("goal")){
                holder.righttitle.setTextColor(context.getResources().getColor(R.color.black));
                holder.righttitle.setText(eventsDatum.getPlayerName()+", "+"Goal ("+eventsDatum.getResult()+")");
                holder.righticon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_soccer_ball_variant));
                holder.rightdesc.setVisibility(View.GONE);
                holder.righticon.setVisibility(View.VISIBLE);
            }else if (eventsDatum.getType().equalsIgnoreCase("missed_penalty")){
                holder.righttitle.setTextColor(context.getResources().getColor(R.color.black));
                holder.righttitle.setText(eventsDatum.getPlayerName()+", "+"Missed Penalty! ("+eventsDatum.getResult()+")");
                holder.righticon.setImageDrawable(context.getResources().getDrawable(R.drawable.player_penalties_missed));
                holder.rightdesc.setVisibility(View.GONE);
                holder.righticon.setVisibility(View.VISIBLE);
            }else if (eventsDatum.getType().equalsIgnoreCase("redcard")){
                holder.righttitle.setTextColor(context.getResources().getColor(R.color.black));
                holder.righttitle.setText(eventsDatum.getPlayerName()+", "+"Red Card");
                holder.righticon.setImageDrawable(context.getResources().getDrawable(R.drawable.redcard));
                holder.rightdesc.setVisibility(View.GONE);
                holder.righticon.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Returning the position gives every row its own view type; RecyclerView reuses a holder only
     * for items of the same type, so a holder built for one position is not rebound to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // An empty event list simply shows no rows.
        return events.size();
    }

    /**
     * All fourteen child views of both halves are looked up here once, so binding never searches
     * the view tree.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        TextView title,minutes,desc,rightminutes,righttitle,rightdesc;
        LinearLayout mainlay,mainlayright;
        ImageView icon,righticon,iconone,icontwo,righticonone,righticontwo;

        /**
         * Every id must exist in item_matchfact; a missing one leaves its field null, and the
         * first bind that touches it throws.
         */
        CustomViewHolder(View view) {
            super(view);
            this.mView = view;
            title = mView.findViewById(R.id.title);
            minutes = mView.findViewById(R.id.minutes);
            desc = mView.findViewById(R.id.desc);
            rightminutes = mView.findViewById(R.id.rightminutes);
            righttitle = mView.findViewById(R.id.righttitle);
            rightdesc = mView.findViewById(R.id.rightdesc);
            icon = mView.findViewById(R.id.icon);
            righticon = mView.findViewById(R.id.righticon);
            mainlay = mView.findViewById(R.id.mainlay);
            mainlayright = mView.findViewById(R.id.mainlayright);
            righticonone = mView.findViewById(R.id.righticonone);
            righticontwo = mView.findViewById(R.id.righticontwo);
            iconone = mView.findViewById(R.id.iconone);
            icontwo = mView.findViewById(R.id.icontwo);
        }
    }
}
