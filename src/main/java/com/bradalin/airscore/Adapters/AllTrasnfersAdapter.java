/*
 * Shows a list of player transfers, each with the date, player, the from and to teams, transfer
 * kind and fee, mixed with up to two banner ad rows. The constructor takes the transfer list from
 * a Transfersdata object, loads stored favourites whose type matches the prefteamsdata string, and
 * inserts ad placeholder entries into that list. onBindViewHolder shows an ad for a placeholder
 * and otherwise fills a transfer card, resolving team names and logos from the JSON held in those
 * favourite records. Clicking the profile label opens the player screen.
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

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Activities.PlayerActivity;
import com.bradalin.airscore.Model.LocalTeamData;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.Model.Transfersdata;
import com.bradalin.airscore.Model.Transfersdatum;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.text.WordUtils;

public class AllTrasnfersAdapter extends RecyclerView.Adapter<AllTrasnfersAdapter.CustomViewHolder> {
    List<Transfersdatum> transfers;
    private Context context;
    private Transfersdata dataList;
    /**
     * Favourites of the team-data type, acting as a local lookup table from team id to stored team
     * JSON.
     */
    private RealmResults<RealmFavourite> results;
    private Realm realm;
    /**
     * Scratch field reused for the to-team and from-team lookups in each bind.
     */
    RealmFavourite fav;

    public AllTrasnfersAdapter(Context context, Transfersdata dataList) {
        this.context = context;
        this.dataList = dataList;
        transfers = this.dataList.getTransfersdata();

        realm = Realm.getDefaultInstance();
        results = realm.where(RealmFavourite.class).equalTo("type", context.getString(R.string.prefteamsdata)).findAllAsync();
        // load() blocks until the async query is done, so lookups during binding see the data.
        results.load();

        int count = 0;

        // Ads go in every 6 positions, at most 2, in the list owned by dataList. With 20
        // transfers, placeholders land at index 6 (size 21) and 12 (size 22), then the loop stops;
        // 6 or fewer transfers get none.
        if (transfers != null && transfers.size() > 0) {
            for (int i = 6; i < transfers.size(); i += 6) {
                count += 1;
                transfers.add(i, new Transfersdatum(context.getString(R.string.advertismentid)));
                if (count >= 2)
                    break;
            }
        }
    }

    /**
     * Swaps in the given list without adding ad placeholders.
     */
    public void updateList(List<Transfersdatum> list) {
        this.transfers = list;
        notifyDataSetChanged();
    }

    @Override
    public AllTrasnfersAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer, parent, false);
        return new AllTrasnfersAdapter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AllTrasnfersAdapter.CustomViewHolder holder, int position) {
        final Transfersdatum g = transfers.get(position);
        // Ad placeholders carry the advertismentid string resource as their player id; the
        // comparison ignores case.
        if (g.getPlayerid().equalsIgnoreCase(context.getString(R.string.advertismentid))) {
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

            });
        } else {
            holder.adView.setVisibility(View.GONE);
            holder.parent.setVisibility(View.VISIBLE);

            holder.profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, PlayerActivity.class);
                    // PlayerActivity receives only the player id, as a string under the "player"
                    // extra.
                    i.putExtra("player", String.valueOf(g.getPlayer().getPlayer_id()));
                    context.startActivity(i);
                }
            });

            // Converts the API's year-month-day date into day, full month name and year. If
            // parsing fails, the trace is printed and the date text is left as it was.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMMM, yyyy");
            try {
                Date date = sdf.parse(g.getDate());
                String new_date = sdf2.format(date);
                holder.transferdate.setText(new_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            holder.player_name.setText(g.getPlayer().getFullname() + "");

            // Only "in" and "out" set the arrow icon and its green or red tint; any other type
            // leaves the image unchanged.
            if (g.getType().equalsIgnoreCase("in")) {
                holder.arrowimage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_in));
                holder.arrowimage.setColorFilter(ContextCompat.getColor(context, R.color.green), PorterDuff.Mode.SRC_IN);

            } else if (g.getType().equalsIgnoreCase("out")) {
                holder.arrowimage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_out));

                holder.arrowimage.setColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN);

            }

            // The empty defaults give null names and logo paths when a team is not among the
            // stored records, so the labels show "-".
            LocalTeamData t1 = new LocalTeamData(), t2 = new LocalTeamData();

            // t1 is the team the player moves to and t2 the team they leave. The first slot shows
            // t2 and the second shows t1.
            fav = results.where().equalTo("name", g.getToteamid()).findFirst();
            if (fav != null)
                t1 = new Gson().fromJson(fav.getValue(), LocalTeamData.class);

            fav = results.where().equalTo("name", g.getFromteamid()).findFirst();
            if (fav != null)
                t2 = new Gson().fromJson(fav.getValue(), LocalTeamData.class);

            holder.teamfirstname.setText(t2.getName() == null ? "-" : t2.getName());
            holder.teamsecondname.setText(t1.getName() == null ? "-" : t1.getName());

            holder.lbl1.setText(WordUtils.capitalizeFully(g.getTransfer()));


            // With no fee, lbl2 is hidden and lbl1 takes weight 2, centered. With a fee, both
            // labels share one params object of weight 1 and meet at the middle, lbl1 end-aligned
            // and lbl2 start-aligned. The 16f passed to the constructor is overwritten by the
            // weight set just after.
            if (g.getAmount().equalsIgnoreCase("")) {
                holder.lbl2.setVisibility(View.GONE);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 16f);
                params.weight = 2f;
                holder.lbl1.setLayoutParams(params);
                holder.lbl1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 16f);
                params.weight = 1f;
                holder.lbl1.setLayoutParams(params);
                holder.lbl2.setLayoutParams(params);

                holder.lbl2.setVisibility(View.VISIBLE);
                holder.lbl1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                holder.lbl2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                // The fee is shown after three spaces and a "$" sign, with each word capitalised.
                holder.lbl2.setText("   $" + WordUtils.capitalizeFully(g.getAmount()));
            }

            Picasso.get().load(Constant.checkblank(g.getPlayer().getImage_Path())).error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).into(holder.playerimage);
            Picasso.get().load(Constant.checkblank(t2.getLogoPath())).error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).into(holder.teamfirsticon);
            // Logos come from the stored team JSON, not from the transfer item. Missing or failed
            // images fall back to the nologofound drawable.
            Picasso.get().load(Constant.checkblank(t1.getLogoPath())).error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).into(holder.teamsecondicon);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor allows, counts as empty.
        return transfers != null ? transfers.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        TextView profile, teamsecondname, teamfirstname, transferdate, lbl1, lbl2, player_name;
        AdView adView;

        ImageView playerimage, teamfirsticon, teamsecondicon, arrowimage;
        CardView parent;

        CustomViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            transferdate = mView.findViewById(R.id.transferdate);
            profile = mView.findViewById(R.id.profile);
            player_name = mView.findViewById(R.id.player_name);
            teamfirstname = mView.findViewById(R.id.teamfirstname);
            teamsecondname = mView.findViewById(R.id.teamsecondname);
            lbl1 = mView.findViewById(R.id.lbl1);
            lbl2 = mView.findViewById(R.id.lbl2);
            playerimage = mView.findViewById(R.id.playerimage);
            teamfirsticon = mView.findViewById(R.id.teamfirsticon);
            arrowimage = mView.findViewById(R.id.arrowimage);
            teamsecondicon = mView.findViewById(R.id.teamsecondicon);
            adView = mView.findViewById(R.id.adView);
            parent = mView.findViewById(R.id.card_view);
        }
    }
}
