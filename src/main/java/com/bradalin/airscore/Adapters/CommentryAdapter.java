/*
 * Shows a match's commentary feed in a RecyclerView, reading every row from the getCommentrytxt()
 * list of the first CommentryElement it is given. The constructor first inserts up to three ad
 * marker entries into that list, and onBindViewHolder tells them apart by comparing each entry's
 * comment with the advertismentid string. Marker rows hide the commentary layout and load a banner
 * into the row's AdView. Other rows get an event title, colour and minute badge chosen from the
 * goal flag and keywords in the comment text. getItemCount and onBindViewHolder read the same
 * list, so the inserted markers count as rows.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bradalin.airscore.Fragments.TeamFavouriteFragment;
import com.bradalin.airscore.Model.CommentryElement;
import com.bradalin.airscore.R;

import io.realm.Realm;

import java.util.List;

public class CommentryAdapter extends RecyclerView.Adapter<CommentryAdapter.CustomViewHolder> {

    private Context context;
    /**
     * Only index 0 of this list is ever read, so it must hold at least one element when the
     * adapter is built, counted or bound.
     */
    List<CommentryElement> commentry;
    private TeamFavouriteFragment frg;
    private Realm realm;
    boolean is_search_enabled;

    /**
     * mainlay carries the commentary event while adView and rladview carry the banner; the bind
     * step shows one side and hides the other.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView title, desc, minutes;
        LinearLayout parent,mainlay;
        private ImageView icon;
        AdView adView;
        RelativeLayout rladview;


        public final View mView;

        CustomViewHolder(View view) {
            super(view);
            mView = view;
            title = mView.findViewById(R.id.title);
            desc = mView.findViewById(R.id.desc);
            minutes = mView.findViewById(R.id.minutes);
            parent = mView.findViewById(R.id.parent);
            icon = mView.findViewById(R.id.icon);
            adView=mView.findViewById(R.id.adView);
            mainlay =mView.findViewById(R.id.mainlay);
            rladview=mView.findViewById(R.id.rladview);
        }
    }


    /**
     * Adds ad markers at positions 10, 20 and 30 while each position is still below the list's
     * current size. Each insertion grows the list by one, so later positions count earlier
     * markers. With 25 entries a marker goes in at 10 (size 26), then at 20 (size 27), and 30 is
     * not below 27, so two are added. A list of 10 or fewer entries gets none, and a null list
     * skips the loop.
     */
    public CommentryAdapter(Context context, List<CommentryElement> dataList) {
        this.context = context;
        this.commentry = dataList;
        int noofads=0;
        int position=10;

        // insert an ad placeholder every 10 items, at most 3 of them
        while (commentry.get(0).getCommentrytxt()!=null && position<commentry.get(0).getCommentrytxt().size()){
            noofads++;

            // The marker's comment is the advertismentid string, which onBindViewHolder matches
            // ignoring case to pick the ad layout.
            commentry.get(0).getCommentrytxt().add(position,new CommentryElement.Commentrytxt(context.getString(R.string.advertismentid)));


            position=position+10;

            // The counter is checked after the insert and the step, so the third marker is added
            // before the loop stops.
            if (noofads>=3){
                break;
            }
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commentry, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        // Positions map straight onto the first element's entry list, markers included, which
        // matches the count getItemCount returns.
        final CommentryElement.Commentrytxt f = commentry.get(0).getCommentrytxt().get(position);

        if (f.getComment().equalsIgnoreCase(context.getString(R.string.advertismentid))){
            // Both branches set all three visibilities, so a holder shows only the layout that
            // fits the entry it is being bound to.
            holder.mainlay.setVisibility(View.GONE);
            holder.adView.setVisibility(View.VISIBLE);
            holder.rladview.setVisibility(View.VISIBLE);


            //setting ad
            AdRequest adRequest = new AdRequest.Builder().build();
            // A fresh ad request is made on each bind of this row, so binding it again loads
            // another ad.
            holder.adView.loadAd(adRequest);
            // Only the failure callback does work, hiding the AdView; the other overrides just
            // call the base class.
            holder.adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    holder.adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });




        }else {
            holder.mainlay.setVisibility(View.VISIBLE);
            holder.adView.setVisibility(View.GONE);
            holder.rladview.setVisibility(View.GONE);

            // The branches are tested in order and the first match wins. The goal flag beats any
            // text, and specific phrases come before broad ones, so a comment containing "shot
            // blocked" gets that title rather than the generic "shot" one near the end. Text is
            // lowercased before each check, so matching ignores case.
            if (f.getGoal()) {
                holder.title.setText(context.getString(R.string.its_goal));
                // Only goals, yellow cards and red cards get their own title colour and badge
                // drawable; every other event uses black text and the black badge.
                holder.title.setTextColor(context.getResources().getColor(R.color.goalgreen));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_green));
            } else if (f.getComment().toLowerCase().contains("yellow card")) {
                holder.title.setText(context.getString(R.string.yellocardtitle));
                holder.title.setTextColor(context.getResources().getColor(R.color.block11));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_yellow));
            } else if (f.getComment().toLowerCase().contains("red card") && !f.getComment().toLowerCase().contains("yellowred")) {
                // A comment containing both "red card" and "yellowred" is kept out of this branch
                // so that it reaches the yellowred branch below instead.
                holder.title.setText(context.getString(R.string.redcardstitle));
                holder.title.setTextColor(context.getResources().getColor(R.color.redcard));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_red));
            } else if (f.getComment().toLowerCase().contains("yellowred")) {
                holder.title.setText(context.getString(R.string.yellowredcardstitle));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            } else if (f.getComment().toLowerCase().contains("replaces")) {
                holder.title.setText(context.getString(R.string.replacetitle));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            } else if (f.getComment().toLowerCase().contains("fouled")) {
                holder.title.setText(context.getString(R.string.foultitle));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            } else if (f.getComment().toLowerCase().contains("corner")) {
                holder.title.setText(context.getString(R.string.cornertitle));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            } else if (f.getComment().toLowerCase().contains("free kick")) {
                holder.title.setText(context.getString(R.string.free_kick_title));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            } else if (f.getComment().toLowerCase().contains("shot blocked")) {
                holder.title.setText(context.getString(R.string.shot_blocked_title));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            } else if (f.getComment().toLowerCase().contains("missed chance")) {
                holder.title.setText(context.getString(R.string.missed_title));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            } else if (f.getComment().toLowerCase().contains("substitution")) {
                holder.title.setText(context.getString(R.string.substitution_title));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            } else if (f.getComment().toLowerCase().contains("hand ball")) {
                holder.title.setText(context.getString(R.string.handball_title));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            } else if (f.getComment().toLowerCase().contains("first half starts")) {
                holder.title.setText(context.getString(R.string.firsthaldstartstitle));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            } else if (f.getComment().toLowerCase().contains("second half starts")) {
                holder.title.setText(context.getString(R.string.secondhaldstartstitle));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            } else if (f.getComment().toLowerCase().contains("new attacking attempt")) {
                holder.title.setText(context.getString(R.string.newattacktitle));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            } else if (f.getComment().toLowerCase().contains("delay")) {
                holder.title.setText(context.getString(R.string.delaytitle));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            } else if (f.getComment().toLowerCase().contains("first half ended")) {
                holder.title.setText(context.getString(R.string.firsthaldendtitle));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            } else if (f.getComment().toLowerCase().contains("second half ended")) {
                holder.title.setText(context.getString(R.string.secondhaldendtitle));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            } else if (f.getComment().toLowerCase().contains("game finished")) {
                holder.title.setText(context.getString(R.string.gamefinished));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            } else if (f.getComment().toLowerCase().contains("second half starts")) {
                holder.title.setText(context.getString(R.string.secondhaldstartstitle));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            } else if (f.getComment().toLowerCase().contains("offside")) {
                holder.title.setText(context.getString(R.string.offside));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            } else if (f.getComment().toLowerCase().contains("var decision")) {
                holder.title.setText(context.getString(R.string.vardecision));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            } else if (f.getComment().toLowerCase().contains("shot")) {
                // Reached only when no earlier phrase matched, so it catches any remaining comment
                // that mentions a shot.
                holder.title.setText(context.getString(R.string.shot));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            } else {
                // No keyword matched: the title text is set but the view is hidden, leaving only
                // the description and minute badge.
                holder.title.setText(context.getString(R.string.app_name));
                holder.title.setVisibility(View.GONE);
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                holder.minutes.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_black));
            }


            // The full comment text is shown under the title, whichever branch picked the title.
            holder.desc.setText(f.getComment());

            // An extra minute replaces the normal minute in the badge: an extra of 3 shows "+3'",
            // while minute 45 with no extra shows "45'".
            if (f.getExtraMinute()!=null){
                holder.minutes.setText(String.format("+%d'", f.getExtraMinute()));

            }else {
                holder.minutes.setText(String.format("%d'", f.getMinute()));

            }



        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the first element has no entry list, otherwise that list's size with
        // markers included; the outer list still needs an element at index 0.
        if (commentry.get(0).getCommentrytxt()!=null) {
            if (commentry.get(0).getCommentrytxt().size() > 0) {
                return commentry.get(0).getCommentrytxt().size();
            } else {
                return 0;
            }
        }else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position and never binds an ad holder to a commentary entry or the reverse.
        return position;
    }

}
