/*
 * Shows a team's lineup players, one card each, sorted by position with ad markers spliced in.
 * Both constructors copy the given list into a new playerlist in position order and insert
 * LineupDatum markers carrying the advertisement id string. The order is G first, then D, M and F,
 * then every other code. onBindViewHolder shows an ad for marker rows; other rows show the
 * player's name, position code and any non-zero goal, assist and conceded counts. isBench only
 * changes how the name line is built.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bradalin.airscore.Model.LineupDatum;
import com.bradalin.airscore.R;

import java.util.ArrayList;

public class LineupPlayersAdapter extends RecyclerView.Adapter<LineupPlayersAdapter.CustomViewHolder> {

    private Context context;

    /**
     * The list actually displayed: the sorted copy plus ad markers, built fresh so the caller's
     * list gains no markers.
     */
    private ArrayList<LineupDatum> playerlist;

    /**
     * Reference to the list the caller passed in; it is only read while sorting.
     */
    private ArrayList<LineupDatum> tempplayerlist;

    /**
     * False when the two-argument constructor is used, so those rows include the formation
     * position.
     */
    boolean isBench;

    public LineupPlayersAdapter(Context context, ArrayList<LineupDatum> playerlist) {
        this.playerlist = new ArrayList<>();
        this.context = context;

        this.tempplayerlist = playerlist;

        // Five passes group players by position code, matched ignoring case: G, D, M, F, then
        // anything else. Order within each group follows the input, so an input of F, G, D, G
        // becomes G, G, D, F.
        for (LineupDatum eachplayer : this.tempplayerlist) {
            if (eachplayer.getPosition().equalsIgnoreCase("G")) {
                this.playerlist.add(eachplayer);
            }
        }
        for (LineupDatum eachplayer : this.tempplayerlist) {
            if (eachplayer.getPosition().equalsIgnoreCase("D")) {
                this.playerlist.add(eachplayer);
            }
        }
        for (LineupDatum eachplayer : this.tempplayerlist) {
            if (eachplayer.getPosition().equalsIgnoreCase("M")) {
                this.playerlist.add(eachplayer);
            }
        }
        for (LineupDatum eachplayer : this.tempplayerlist) {
            if (eachplayer.getPosition().equalsIgnoreCase("F")) {
                this.playerlist.add(eachplayer);
            }
        }
        // Collects every code outside the four, so each player lands in exactly one pass and none
        // is dropped.
        for (LineupDatum eachplayer : this.tempplayerlist) {
            if (!eachplayer.getPosition().equalsIgnoreCase("F") && !eachplayer.getPosition().equalsIgnoreCase("M")
                    && !eachplayer.getPosition().equalsIgnoreCase("D") && !eachplayer.getPosition().equalsIgnoreCase("G")) {
                this.playerlist.add(eachplayer);
            }
        }

        int count = 0;
        // The first marker goes after six players and each later one after five more, with at most
        // four markers. With fifteen players the markers go to 6 and 12, and at 18 the new size of
        // 17 ends the loop. A marker needs a player already at its index, so six players get none.
        for (int i = 6; i < this.playerlist.size(); i = i + 6) {
            count++;
            this.playerlist.add(i, new LineupDatum(context.getString(R.string.advertismentid)));
            if (count > 3) {
                break;
            }
        }

    }

    /**
     * Same sorting and ad splicing as the other constructor; isBench is stored but plays no part
     * in either.
     */
    public LineupPlayersAdapter(Context context, ArrayList<LineupDatum> playerlist, boolean isBench) {
        this.playerlist = new ArrayList<>();
        this.context = context;

        this.tempplayerlist = playerlist;

        for (LineupDatum eachplayer : this.tempplayerlist) {
            if (eachplayer.getPosition().equalsIgnoreCase("G")) {
                this.playerlist.add(eachplayer);
            }
        }
        for (LineupDatum eachplayer : this.tempplayerlist) {
            if (eachplayer.getPosition().equalsIgnoreCase("D")) {
                this.playerlist.add(eachplayer);
            }
        }
        for (LineupDatum eachplayer : this.tempplayerlist) {
            if (eachplayer.getPosition().equalsIgnoreCase("M")) {
                this.playerlist.add(eachplayer);
            }
        }
        for (LineupDatum eachplayer : this.tempplayerlist) {
            if (eachplayer.getPosition().equalsIgnoreCase("F")) {
                this.playerlist.add(eachplayer);
            }
        }
        for (LineupDatum eachplayer : this.tempplayerlist) {
            if (!eachplayer.getPosition().equalsIgnoreCase("F") && !eachplayer.getPosition().equalsIgnoreCase("M")
                    && !eachplayer.getPosition().equalsIgnoreCase("D") && !eachplayer.getPosition().equalsIgnoreCase("G")) {
                this.playerlist.add(eachplayer);
            }
        }

        this.isBench = isBench;

        int count = 0;
        for (int i = 6; i < this.playerlist.size(); i = i + 6) {
            count++;
            this.playerlist.add(i, new LineupDatum(context.getString(R.string.advertismentid)));
            if (count > 3) {
                break;
            }
        }

    }


    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lineup_player, parent, false);

        return new CustomViewHolder(view);

    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        LineupDatum player = playerlist.get(position);

        // Marker rows are recognised by the player name equalling the advertisement id string,
        // ignoring case.
        if (player.getPlayerName().equalsIgnoreCase(context.getString(R.string.advertismentid))) {
            holder.adView.setVisibility(View.VISIBLE);
            holder.cardview.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(adRequest);
            holder.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed ad collapses the slot; the card is already hidden, so the row shows
                    // nothing.
                    holder.adView.setVisibility(View.GONE);
                    // Code to be executed when an ad request fails.
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            });

        } else {
            holder.cardview.setVisibility(View.VISIBLE);
            holder.adView.setVisibility(View.GONE);

            // Bench rows show the name alone; other rows append the formation position, so
            // formation position 4 reads as the name followed by "( 4 )".
            if (isBench) {
                holder.title.setText(player.getPlayerName());
            } else {
                holder.title.setText(player.getPlayerName() + " ( " + player.getFormationPosition() + " )");
            }
            // The raw position code, such as G or D, goes in the description line.
            holder.desc.setText(player.getPosition());

            // Each stat row is hidden when its count is zero and otherwise shows the count as
            // text. A player with one goal and no assists or conceded goals shows only the goals
            // row with "1".
            if (player.getStats().getGoals().getScored() == 0) {
                holder.desc1ll.setVisibility(View.GONE);

            } else {
                holder.desc1ll.setVisibility(View.VISIBLE);
                holder.desc1.setText(player.getStats().getGoals().getScored() + "");

            }
            if (player.getStats().getGoals().getAssists() == 0) {
                holder.desc2ll.setVisibility(View.GONE);

            } else {
                holder.desc2ll.setVisibility(View.VISIBLE);
                holder.desc2.setText(player.getStats().getGoals().getAssists() + "");

            }
            if (player.getStats().getGoals().getConceded() == 0) {
                holder.desc3ll.setVisibility(View.GONE);

            } else {
                holder.desc3ll.setVisibility(View.VISIBLE);
                holder.desc3.setText(player.getStats().getGoals().getConceded() + "");

            }
        }
    }

    @Override
    public int getItemCount() {
        return playerlist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position; every row still uses the same layout.
        return position;
    }


    class CustomViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        TextView title, desc, desc1, desc2, desc3;
        ImageView icon;
        LinearLayout desc1ll, desc2ll, desc3ll;
        AdView adView;
        CardView cardview;

        CustomViewHolder(View itemView) {
            super(itemView);

            mView = itemView;
            title = mView.findViewById(R.id.title);
            desc = mView.findViewById(R.id.desc);
            desc1 = mView.findViewById(R.id.desc1);
            desc2 = mView.findViewById(R.id.desc2);
            desc3 = mView.findViewById(R.id.desc3);
            icon = mView.findViewById(R.id.icon);
            desc1ll = mView.findViewById(R.id.desc1ll);
            desc2ll = mView.findViewById(R.id.desc2ll);
            desc3ll = mView.findViewById(R.id.desc3ll);
            adView = mView.findViewById(R.id.adView);
            cardview = mView.findViewById(R.id.card_view);
        }
    }

}
