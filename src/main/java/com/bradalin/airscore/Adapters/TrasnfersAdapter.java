/*
 * Shows a list of player transfers in a RecyclerView, with at most two banner-ad rows mixed into
 * it. The constructor takes the transfer list from the Transfersdata model and inserts marker
 * entries whose player id is the advertisement-id string resource. onBindViewHolder compares each
 * entry against that same string to choose between the ad banner and the transfer card. A transfer
 * card shows the date, the player, both teams with logos, a direction arrow, the kind of transfer
 * and the fee. Tapping the profile view opens PlayerActivity for that player.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Activities.PlayerActivity;
import com.bradalin.airscore.Model.Transfersdata;
import com.bradalin.airscore.Model.Transfersdatum;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.text.WordUtils;

public class TrasnfersAdapter extends RecyclerView.Adapter<TrasnfersAdapter.CustomViewHolder> {

    /**
     * Holds the rows being displayed, markers included: the list returned by getTransfersdata()
     * with markers inserted, until updateList replaces it.
     */
    List<Transfersdatum> transfers;
    private Context context;
    private Transfersdata dataList;

    public TrasnfersAdapter(Context context, Transfersdata dataList) {
        this.context = context;
        this.dataList = dataList;
        transfers = this.dataList.getTransfersdata();
        int adcount = 0;
        // Inserts a marker at index 6, then at index 12 of the already-grown list, and stops after
        // two. The bound j < size is rechecked against the growing size. Example: 20 transfers
        // become 22 rows with markers at 6 and 12, so five transfers sit between the two ads.
        // Seven transfers get one marker, and six or fewer get none.
        for (int j = 6; j < transfers.size(); j += 6) {
            adcount++;
            transfers.add(j, new Transfersdatum(context.getString(R.string.advertismentid)));
            if (adcount >= 2) break;
        }
    }

    /**
     * Uses the new list as it is and redraws every row. Unlike the constructor it inserts no
     * markers, so ads appear only if the new list already holds marker entries.
     */
    public void updateList(List<Transfersdatum> newlist) {
        transfers = newlist;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_transfer, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, final int position) {
        final Transfersdatum transfer = transfers.get(position);

        // Rows are told apart by player id, so this check must use the same string resource the
        // constructor used when it built the markers.
        if (transfer.getPlayerid().equalsIgnoreCase(context.getString(R.string.advertismentid))) {
            // Hides the transfer card and sends a new banner request each time the row is bound.
            holder.parent.setVisibility(View.GONE);
            holder.adView.setVisibility(View.VISIBLE);

            AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(adRequest);
            holder.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // The card is already hidden, so a failed ad leaves the row with nothing
                    // visible.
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
            // Both visibilities are set explicitly in this branch as well, so the row does not
            // depend on what the holder showed before.
            holder.adView.setVisibility(View.GONE);
            holder.parent.setVisibility(View.VISIBLE);

            holder.profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PlayerActivity.class);
                    // The player id travels as a string under the key "player".
                    intent.putExtra("player", String.valueOf(transfer.getPlayer().getPlayer_id()));
                    context.startActivity(intent);
                }
            });

            // Dates arrive as year-month-day and are shown as day, full month name and year. If
            // parsing fails, the stack trace is printed and the date view keeps whatever text it
            // had.
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat output = new SimpleDateFormat("dd MMMM, yyyy");

            try {
                String transferDate = output.format(input.parse(transfer.getDate()));
                holder.transferdate.setText(transferDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.player_name.setText("" + transfer.getPlayer().getFullname());
            //set arrow image as per transfer type
            if (transfer.getType().equalsIgnoreCase("in")) {
                // An "in" transfer gets the icon_out drawable tinted green, and an "out" transfer
                // gets icon_in tinted red. Any other type leaves the arrow untouched.
                holder.arrowimage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_out));
                holder.arrowimage.setColorFilter(ContextCompat.getColor(context, R.color.green), PorterDuff.Mode.SRC_IN);
            } else if (transfer.getType().equalsIgnoreCase("out")) {
                holder.arrowimage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_in));
                holder.arrowimage.setColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN);
            }
            // The destination team fills the first slot and the origin team the second. Each slot
            // shows "-" when the name is null.
            holder.teamfirstname.setText(transfer.getToteamname() == null ? "-" :transfer.getToteamname());
            holder.teamsecondname.setText(transfer.getFromteamname() == null ? "-" : transfer.getFromteamname());
            holder.lbl1.setText(WordUtils.capitalizeFully(transfer.getTransfer()));


            // With an empty amount, lbl2 is hidden and lbl1 takes weight 2 and is centred.
            // Otherwise both labels share one LayoutParams object of weight 1, with lbl1 aligned
            // to its end and lbl2 to its start so the two texts meet in the middle. The weight 16
            // given to the constructor is always overwritten by the next line.
            if (transfer.getAmount().equalsIgnoreCase("")) {
                holder.lbl2.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 16);
                params.weight = 2;
                holder.lbl1.setLayoutParams(params);
                holder.lbl1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 16);
                params.weight = 1;
                holder.lbl1.setLayoutParams(params);
                holder.lbl2.setLayoutParams(params);
                holder.lbl2.setVisibility(View.VISIBLE);
                holder.lbl1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                holder.lbl2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                // The fee gets three spaces and a dollar sign in front. capitalizeFully lowercases
                // all but the first letter of each word.
                holder.lbl2.setText("   $" + WordUtils.capitalizeFully(transfer.getAmount()));
            }


            // All three images use nologofound as both placeholder and error image. requireNonNull
            // throws at once if that drawable cannot be loaded, instead of handing null to
            // Picasso.
            Picasso.get().load(Constant.checkblank(transfer.getPlayer().getImage_Path()))
                    .placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound)))
                    .error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound)))
                    .into(holder.playerimage);

            Picasso.get().load(Constant.checkblank(transfer.getTologopath()))
                    .placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound)))
                    .error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound)))
                    .into(holder.teamfirsticon);

            Picasso.get().load(Constant.checkblank(transfer.getFromlogopath()))
                    .placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound)))
                    .error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound)))
                    .into(holder.teamsecondicon);
        }

    }

    @Override
    public int getItemCount() {
        return transfers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the
        // position it was created for.
        return position;
    }

    //class to define the holder
    class CustomViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        TextView transferdate;
        TextView profile;
        TextView player_name;
        TextView teamfirstname;
        TextView teamsecondname;
        TextView lbl1;
        TextView lbl2;
        ImageView playerimage;
        ImageView teamfirsticon;
        ImageView arrowimage;
        ImageView teamsecondicon;
        /**
         * adView and parent are the two alternative contents of a row; onBindViewHolder shows one
         * and hides the other.
         */
        AdView adView;
        CardView parent;
        CustomViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            transferdate = this.mView.findViewById(R.id.transferdate);
            profile = this.mView.findViewById(R.id.profile);
            player_name = this.mView.findViewById(R.id.player_name);
            teamfirstname = this.mView.findViewById(R.id.teamfirstname);
            teamsecondname = this.mView.findViewById(R.id.teamsecondname);
            lbl1 = this.mView.findViewById(R.id.lbl1);
            lbl2 = this.mView.findViewById(R.id.lbl2);
            playerimage = this.mView.findViewById(R.id.playerimage);
            teamfirsticon = this.mView.findViewById(R.id.teamfirsticon);
            arrowimage = this.mView.findViewById(R.id.arrowimage);
            teamsecondicon = this.mView.findViewById(R.id.teamsecondicon);
            adView = this.mView.findViewById(R.id.adView);
            parent = this.mView.findViewById(R.id.card_view);
        }
    }


}
