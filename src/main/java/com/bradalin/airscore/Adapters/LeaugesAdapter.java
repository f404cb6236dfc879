/*
 * Lists leagues with name, country, logo and a favourite star; tapping a row opens a league's
 * detail screen, and the star stores or deletes a favourite in Realm. The constructor marks a
 * league as favourite when the given RealmResults hold an entry whose name equals its league id
 * and whose type is "league". It then splices ad markers into the league list; updateList redoes
 * the marking for a new list without adding markers. onBindViewHolder treats rows whose name
 * equals the advertisement id string as ad slots and binds all others as league rows. The star's
 * click handler keeps the datum's flag, the Realm record and the icon in step.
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
import com.bradalin.airscore.Model.Leaugesjsondatum;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Objects;
import java.util.UUID;

public class LeaugesAdapter extends RecyclerView.Adapter<LeaugesAdapter.CustomViewHolder> {

    private Context context;

    private AllLeauge dataList;

    /**
     * Default Realm instance opened in the constructor and used for every favourite write from
     * this adapter.
     */
    private Realm realm;

    /**
     * Favourites queried with where() to set the initial star state; the click handler writes
     * through realm instead.
     */
    RealmResults<RealmFavourite> results;


    public LeaugesAdapter(Context context, AllLeauge dataList, RealmResults<RealmFavourite> results) {
        this.context = context;

        realm = Realm.getDefaultInstance();

        this.dataList = dataList;

        this.results = results;

        // Marking runs before the ad markers are inserted, so only real leagues are looked up
        // here.
        for (int i = 0; i < dataList.getLeaugesjsondata().size(); i++) {

            Leaugesjsondatum league = dataList.getLeaugesjsondata().get(i);
            // A league counts as favourite when at least one record matches both its id and the
            // type "league".
            RealmResults<RealmFavourite> result = results.where().equalTo("name", league.getLeaugeid()).equalTo("type", "league").findAll();
            if (result.size() > 0) {

                dataList.getLeaugesjsondata().get(i).setFavourite(true);
            }
        }

        int count = 0;
        // The first marker goes after five leagues and each later one after four more, with at
        // most three in all. Each insert shifts the rest right, so with twenty leagues markers
        // land at 5, 10 and 15, and the break fires when count reaches 3. A marker is only added
        // at an index that already holds a league, so five leagues get none.
        for (int i = 5; i < dataList.getLeaugesjsondata().size(); i = i + 5) {
            count++;
            dataList.getLeaugesjsondata().add(i, new Leaugesjsondatum(context.getString(R.string.advertismentid)));
            if (count >= 3) {
                break;
            }
        }

    }

    /**
     * Replaces the whole list and refreshes every row. Entries with a null league id are skipped,
     * and this method only ever sets the flag to true. No ad markers are added, so the new list
     * shows ads only if it already contains them.
     */
    public void updateList(AllLeauge dataList) {
        this.dataList = dataList;

        for (int i = 0; i < this.dataList.getLeaugesjsondata().size(); i++) {

            Leaugesjsondatum league = this.dataList.getLeaugesjsondata().get(i);
            RealmResults<RealmFavourite> result = null;
            if (league.getLeaugeid() != null) {
                result = results.where().equalTo("name", league.getLeaugeid()).equalTo("type", "league").findAll();
                if (result.size() > 0) {

                    this.dataList.getLeaugesjsondata().get(i).setFavourite(true);
                }
            }
        }
        this.notifyDataSetChanged();

    }


    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leauges, parent, false);

        return new CustomViewHolder(view);

    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        final Leaugesjsondatum leaugeDatum = dataList.getLeaugesjsondata().get(position);

        // A row is an ad slot when its name equals the advertisement id string, ignoring case.
        if (leaugeDatum.getName().equalsIgnoreCase(context.getString(R.string.advertismentid))) {
            holder.adView.setVisibility(View.VISIBLE);
            holder.titleLayout.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(adRequest);
            holder.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed ad hides the slot; the title layout is already hidden, so the row
                    // shows nothing.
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
            holder.adView.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.VISIBLE);

            holder.leauge_title.setText(leaugeDatum.getName());
            holder.country_title.setText(leaugeDatum.getCountryname());

            // The icon follows the datum's flag, which both the constructor's marking and the
            // click handler update.
            if (leaugeDatum.isFavourite()) {
                holder.favourite.setImageResource(R.drawable.ic_icon_ic_star_filled);
            } else {
                holder.favourite.setImageResource(R.drawable.icon_ic_star_empty);
            }

            // The logo loads through Picasso, showing the same fallback drawable while loading and
            // on error; requireNonNull throws if that drawable cannot be resolved.
            Picasso.get().load(Constant.checkblank(leaugeDatum.getLogopath()))
                    .placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound)))
                    .error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).into(holder.leauge_logo);

            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LeagueDetailsActivity.class);
                    // The detail screen receives the whole datum as JSON under the "league" extra.
                    intent.putExtra("league", new Gson().toJson(leaugeDatum));
                    context.startActivity(intent);
                }
            });


            holder.favourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The datum's current flag decides which way the toggle goes, so the flag, the
                    // Realm record and the icon change together.
                    if (leaugeDatum.isFavourite()) {
                        leaugeDatum.setFavourite(false);

                        try {
                            // Deletes the first record matching this league's id and the type
                            // "league". If none exists, the transaction is cancelled instead of
                            // committed, and the star still turns empty.
                            realm.beginTransaction();
                            RealmFavourite item = realm.where(RealmFavourite.class).equalTo("name", leaugeDatum.getLeaugeid())
                                    .equalTo("type", "league").findFirst();
                            if (item != null) {
                                item.deleteFromRealm();
                                realm.commitTransaction();
                            } else {
                                realm.cancelTransaction();
                            }

                            holder.favourite.setImageResource(R.drawable.icon_ic_star_empty);

                            Toast.makeText(context, context.getString(R.string.league_removed), Toast.LENGTH_SHORT).show();


                        } catch (Exception error) {
                            // Any exception during removal shows a generic error toast instead of
                            // the removal message.
                            Toast.makeText(context, context.getString(R.string.somethignwrong), Toast.LENGTH_SHORT).show();

                            error.printStackTrace();
                        }

                    } else {

                        // The new record's primary key is a random UUID rather than the league id.
                        // Lookups therefore go by name and type, as above; name holds the league
                        // id and value holds the datum as JSON.
                        realm.beginTransaction();
                        leaugeDatum.setFavourite(true);
                        RealmFavourite realmfav = realm.createObject(RealmFavourite.class, UUID.randomUUID().toString());
                        realmfav.setType("league");
                        realmfav.setName(leaugeDatum.getLeaugeid());
                        realmfav.setValue(new Gson().toJson(leaugeDatum));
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
        // Each position is its own view type, so holders are reused only for the same position
        // while the layout stays the same.
        return position;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        LinearLayout parent;
        TextView leauge_title, country_title;
        private ImageView leauge_logo, favourite;
        AdView adView;
        RelativeLayout titleLayout;

        CustomViewHolder(View itemView) {
            super(itemView);

            mView = itemView;

            parent = mView.findViewById(R.id.parent);

            leauge_title = mView.findViewById(R.id.leauge_title);
            country_title = mView.findViewById(R.id.country_title);
            leauge_logo = mView.findViewById(R.id.leauge_logo);
            favourite = mView.findViewById(R.id.favourite);
            adView = mView.findViewById(R.id.adView);
            titleLayout = mView.findViewById(R.id.titleLayout);
        }
    }


}
