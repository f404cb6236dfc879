/*
 * Lists the leagues of one country, or of the domestic or international groups, as RecyclerView
 * rows with a logo, a subtitle and a favourite star, mixed with up to three banner ad rows. The
 * constructor inserts ad markers into the AllLeauge league list and sizes a counts list to match,
 * so counts holds one favourite count per row position. Binding a league row reads its favourite
 * count from the given RealmResults. Tapping the star adds or deletes a RealmFavourite of type
 * league in the default Realm and keeps counts in step, so later taps toggle the right way.
 * Tapping the row opens LeagueDetailsActivity with the league as JSON.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Activities.LeagueDetailsActivity;
import com.bradalin.airscore.Model.AllLeauge;
import com.bradalin.airscore.Model.League;
import com.bradalin.airscore.Model.Leaugesjsondatum;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.lang3.text.WordUtils;

public class CountryLeaugesAdapter extends RecyclerView.Adapter<CountryLeaugesAdapter.CustomViewHolder> {

    private Context context;
    private AllLeauge dataList;
    private List<League> leauges;
    String countryname;
    RealmResults<RealmFavourite> results;
    /**
     * Favourite count per row position, read by the star's click handler; it is filled only after
     * the markers are inserted so that its length matches the row count.
     */
    ArrayList<Long> counts=new ArrayList<>();
    /**
     * Default Realm instance opened when the adapter is built and used for the star's write
     * transactions.
     */
    private Realm realm;


    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView leauge_title,country_title;
        private ImageView leauge_logo;
        LinearLayout parent;
        private ImageView favourite;
        AdView adView;
        RelativeLayout titleLayout;


        public final View mView;

        CustomViewHolder(View view) {
            super(view);
            mView = view;
            leauge_title = mView.findViewById(R.id.leauge_title);
            country_title = mView.findViewById(R.id.country_title);
            leauge_logo = mView.findViewById(R.id.leauge_logo);
            parent = mView.findViewById(R.id.parent);
            favourite=mView.findViewById(R.id.favourite);
            adView=mView.findViewById(R.id.adView);
            titleLayout =mView.findViewById(R.id.titleLayout);
        }
    }


    /**
     * Inserts ad markers at positions 5, 10 and 15 while each is below the league list's current
     * size, each insertion growing the list by one, then fills counts with one zero per row. With
     * 8 leagues a marker goes in at 5 (size 9), 10 is not below 9, and counts gets 9 zeros, so
     * counts.get(position) is in range for every row.
     */
    public CountryLeaugesAdapter(Context context, AllLeauge dataList,String counytryname,RealmResults<RealmFavourite> results) {
        this.context = context;
        this.dataList = dataList;
        this.countryname=counytryname;
        this.realm = Realm.getDefaultInstance();
        this.results=results;

        int noofads=0;
        int position=5;

        // insert an ad placeholder every 5 items, at most 3 of them
        while (position<this.dataList.getLeaugesjsondata().size()){
            noofads++;
            this.dataList.getLeaugesjsondata().add(position,new Leaugesjsondatum(context.getString(R.string.advertismentid)));
            position=position+5;

            if (noofads>=3){
                break;
            }
        }
        // each row's favourite count, by position
        counts.addAll(Collections.nCopies(this.dataList.getLeaugesjsondata().size(), 0L));
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leauges, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        final Leaugesjsondatum f = dataList.getLeaugesjsondata().get(position);

        if (f.getName().equalsIgnoreCase(context.getString(R.string.advertismentid))){

            // Ad rows keep a count of zero, so no favourite count sits on a marker position.
            counts.set(position,0L);
            holder.adView.setVisibility(View.VISIBLE);
            holder.titleLayout.setVisibility(View.GONE);


            //setting ad
            AdRequest adRequest = new AdRequest.Builder().build();
            // Requested on every bind; on failure the listener hides the AdView, and the other
            // callbacks only call the base class.
            holder.adView.loadAd(adRequest);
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
            holder.adView.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.VISIBLE);

            holder.leauge_title.setText(f.getName());


            // For the domestic and international groups the subtitle is each league's country; for
            // a single country it is the league type. capitalizeFully lowercases and then
            // capitalizes each word, so "premier LEAGUE" becomes "Premier League".
            if (countryname.equalsIgnoreCase("domestic") || countryname.equalsIgnoreCase("international")) {
                holder.country_title.setText(WordUtils.capitalizeFully(f.getCountryname()));
            }else{
                holder.country_title.setText(WordUtils.capitalizeFully(f.getType()));
            }



            // The logo path goes through Constant.checkblank before loading, and the nologofound
            // drawable shows while loading and when loading fails.
            Picasso.get().load(Constant.checkblank(f.getLogopath()))
                    .placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound)))
                    .error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound)))
                    .into(holder.leauge_logo);

            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(context, LeagueDetailsActivity.class);
                    // The whole league entry is passed as Gson JSON under the league extra.
                    i.putExtra("league",new Gson().toJson(f));
                    context.startActivity(i);
                }
            });


            // The count is recomputed from the RealmResults on each bind, matching name to the
            // league id and type to league, so the star follows the stored favourites each time
            // the row is shown.
            counts.set(position, results.where()
                    .equalTo("name", f.getLeaugeid())
                    .equalTo("type", "league").count());

            if (counts.get(position) > 0){
                holder.favourite.setImageResource(R.drawable.ic_icon_ic_star_filled);
            }else {
                holder.favourite.setImageResource(R.drawable.icon_ic_star_empty);
            }

            holder.favourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads counts rather than querying Realm, which is why both
                    // branches update it: after adding it becomes 1 so the next tap deletes, and
                    // after deleting it becomes 0 so the next tap adds.
                    if (counts.get(position) > 0) {
                        counts.set(position, 0L);
                        // The transaction is opened before the lookup; it is committed only when a
                        // matching favourite was found and deleted, and cancelled otherwise so the
                        // Realm is not left in a write transaction.
                        realm.beginTransaction();

                        RealmFavourite olditem = realm.where(RealmFavourite.class)
                                .equalTo("name", f.getLeaugeid())
                                .equalTo("type", "league").findFirst();

                        if (olditem != null) {
                            olditem.deleteFromRealm();
                            realm.commitTransaction();
                        } else {
                            realm.cancelTransaction();
                        }
                        holder.favourite.setImageResource(R.drawable.icon_ic_star_empty);
                        Toast.makeText(context, context.getString(R.string.league_removed), Toast.LENGTH_SHORT).show();
                    } else {
                        realm.beginTransaction();

                        counts.set(position, 1L);

                        // createObject takes a random UUID as the primary key, so each added
                        // favourite gets a new key; the league is found again by name and type,
                        // not by this key.
                        RealmFavourite item = realm.createObject(RealmFavourite.class, UUID.randomUUID().toString());

                        item.setType("league");
                        item.setName(f.getLeaugeid());
                        // The value field stores the full league entry as Gson JSON alongside its
                        // id in name.
                        item.setValue(new Gson().toJson(f));

                        realm.commitTransaction();

                        holder.favourite.setImageResource(R.drawable.ic_icon_ic_star_filled);
                        Toast.makeText(context, context.getString(R.string.league_added), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.getLeaugesjsondata().size();

    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so holders are reused only for the row position
        // they were created for.
        return position;
    }

}
