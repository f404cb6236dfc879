/*
 * Lists fixtures grouped by league, with banner ad slots mixed in between the league groups. Each
 * constructor and updateList insert a few ad marker groups, built from the advertismentid string,
 * into the model's unique-group list. onBindViewHolder either loads an AdView for a marker or
 * fills a league card. A league card shows a title that may be prefixed with a favourite country
 * name, the league logo, a tap target that opens LeagueDetailsActivity, and a nested RecyclerView
 * whose FixtureInnerAdapter holds only that league's fixtures. The Realm query of country
 * favourites runs once in each constructor and is reused on every bind.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Activities.LeagueDetailsActivity;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.FixtureModel;
import com.bradalin.airscore.Model.League;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.Model.UniqueGroup;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FixtureAdapter extends RecyclerView.Adapter<FixtureAdapter.CustomViewHolder> {


    private Context context;
    private FixtureInnerAdapter inneradapter;
    private List<League> leauges;
    private FixtureModel dataList;
    private int shouldDateShow = 0;
    Realm realm;
    private RealmResults<RealmFavourite> results;
    boolean isfromlive;

    /**
     * shouldDateShow is only passed on to each inner adapter. isfromlive stays false with this
     * constructor.
     */
    public FixtureAdapter(Context context, FixtureModel dataList, int shouldDateShow) {
        this.context = context;
        this.dataList = dataList;
        this.shouldDateShow = shouldDateShow;
        // Insert ad placeholder groups between the league groups, starting at index 3
        int i=0;
        // Each insert grows the list, so k indexes the new list. This loop stops after two ads.
        // With 6 groups: an ad goes in at 3 (size 7), then at 5 (size 8), then i reaches 2 and the
        // loop breaks. With 4 groups only one ad is added, at 3. With 3 or fewer groups none is
        // added.
        for (int k=3;k<this.dataList.getUniqueGroups().size();k=k+2){
            i++;
            this.dataList.getUniqueGroups().add(k,new UniqueGroup(context.getString(R.string.advertismentid)));
            if (i>=2){
                break;
            }
        }
        realm= Realm.getDefaultInstance();
        // Holds favourites whose type equals the prefcountrydata string. load() blocks until the
        // async query finishes, so the first bind can filter it.
        results = realm.where(RealmFavourite.class).equalTo("type",context.getString(R.string.prefcountrydata)).findAllAsync();
        results.load();

    }

    /**
     * Like the first constructor, except isfromlive is passed to the inner adapters and
     * shouldDateShow stays 0. The break test i>2 allows up to three ads: with 8 groups they land
     * at 3, 5 and 7.
     */
    public FixtureAdapter(Context context, FixtureModel dataList, boolean isfromlive) {
        this.context = context;
        this.dataList = dataList;
        this.isfromlive=isfromlive;
        int i=0;
        for (int k=3;k<this.dataList.getUniqueGroups().size();k=k+2){
            i++;
            this.dataList.getUniqueGroups().add(k,new UniqueGroup(context.getString(R.string.advertismentid)));
            if (i>2){
                break;
            }
        }

        realm= Realm.getDefaultInstance();
        results = realm.where(RealmFavourite.class).equalTo("type",context.getString(R.string.prefcountrydata)).findAllAsync();
        results.load();

    }

    public FixtureAdapter(Context context, FixtureModel dataList) {
        this.context = context;
        this.dataList = dataList;
        Log.d("check","FixtureAdapter: "+(this.dataList!=null ? this.dataList.getUniqueGroups() : null));
        // A null model or null group list skips ad insertion; getItemCount then reports 0. The
        // insertion rule otherwise matches the second constructor.
        if (this.dataList!=null &&this.dataList.getUniqueGroups()!=null){
        Log.d("added","FixtureAdapter: "+this.dataList.getUniqueGroups().size());
        int i=0;
        for (int k=3;k<this.dataList.getUniqueGroups().size();k=k+2){
            i++;
            this.dataList.getUniqueGroups().add(k,new UniqueGroup(context.getString(R.string.advertismentid)));
            if (i>2){
                break;
            }
        }
        }
        realm= Realm.getDefaultInstance();
        results = realm.where(RealmFavourite.class).equalTo("type",context.getString(R.string.prefcountrydata)).findAllAsync();
        results.load();

    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_fixture, viewGroup, false);
        return new CustomViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holderView, final int position) {

        // position indexes the group list including the inserted ad markers, which getItemCount
        // counts as well.
        final UniqueGroup uniqueGroup = dataList.getUniqueGroups().get(position);

        // Groups whose league id equals the advertismentid string, compared case-insensitively,
        // are treated as ad slots.
        if (uniqueGroup.getLeagueid().equalsIgnoreCase(context.getString(R.string.advertismentid))){

            Log.d("check","insideadvertisment: ");
            // Visibility is set in both branches, so a holder never shows the ad and the card
            // together.
            holderView.adView.setVisibility(View.VISIBLE);
            holderView.card_view.setVisibility(View.GONE);
            // A new ad request is made every time this slot is bound.
            AdRequest adRequest = new AdRequest.Builder().build();
            holderView.adView.loadAd(adRequest);
            holderView.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Hide the slot when the ad request fails.
                    holderView.adView.setVisibility(View.GONE);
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

        }else {
            holderView.adView.setVisibility(View.GONE);
            holderView.card_view.setVisibility(View.VISIBLE);

            // The league id as a string, compared case-insensitively against each fixture's league
            // id below.
            final String leagueID = String.valueOf(uniqueGroup.getLeague().getLeagueData().getid());
            // Finds a country favourite whose name is this league's country id. If one exists, its
            // value prefixes the league name: value "Spain" and name "La Liga" give "Spain - La
            // Liga".
            RealmFavourite realmFavourite = results.where().equalTo("name", "" + uniqueGroup.getLeague().getLeagueData().getCountryid()).findFirst();
            if (realmFavourite != null) {
                holderView.leauge_title.setText(String.format("%s - %s", realmFavourite.getValue(), uniqueGroup.getLeague().getLeagueData().getName()));
            } else {
                holderView.leauge_title.setText(uniqueGroup.getLeague().getLeagueData().getName());
            }
            Picasso.get().load(Constant.checkblank(uniqueGroup.getLeague().getLeagueData().getLogoPath())).
                    placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world))).
                    error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world))).into(holderView.leauge_logo);

            holderView.titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, LeagueDetailsActivity.class);
                    // The group's own league id string is passed under "leagueidcheck".
                    intent.putExtra("leagueidcheck", uniqueGroup.getLeagueid());
                    context.startActivity(intent);
                }
            });

            List<Fixture> fixtures = dataList.getFixtures();
            Log.d("checlit", "onBindViewHolder: " + fixtures.size());


            List<Fixture> temp = new ArrayList<>();
            // Every fixture is scanned for each bound league card, keeping those whose league id
            // matches.
            for (int j = 0; j < fixtures.size(); j++) {
                if (fixtures.get(j).getLeagueid().equalsIgnoreCase(leagueID)) {
                    temp.add(fixtures.get(j));
                }
            }


            // A fresh inner adapter is built on every bind, and the field keeps only the most
            // recent one.
            inneradapter = new FixtureInnerAdapter(context, temp, shouldDateShow, false,isfromlive);
            LinearLayoutManager llm = new LinearLayoutManager(context);
            DividerItemDecoration itemDecor = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            itemDecor.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.divider)));
            // The nested RecyclerView stays with the holder across binds, so the divider is added
            // only when none exists; otherwise dividers would stack.
            if (holderView.innerrecycler.getItemDecorationCount() == 0) holderView.innerrecycler.addItemDecoration(itemDecor);
            holderView.innerrecycler.setLayoutManager(llm);
            holderView.innerrecycler.setAdapter(inneradapter);
        }




    }

    /**
     * Replaces the model and inserts ads every fourth index, at most three. With 12 groups ads
     * land at 3, 7 and 11. With a null model or null group list, no ads are added and no change is
     * notified.
     */
    public void updateList(FixtureModel fmodel) {
        dataList = fmodel;
        if (this.dataList!=null &&this.dataList.getUniqueGroups()!=null){
            Log.d("added","FixtureAdapter: "+this.dataList.getUniqueGroups().size());
            int i=0;
            for (int k=3;k<this.dataList.getUniqueGroups().size();k=k+4){
                i++;
                this.dataList.getUniqueGroups().add(k,new UniqueGroup(context.getString(R.string.advertismentid)));
                if (i>2){
                    break;
                }
            }
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return dataList != null && dataList.getUniqueGroups()!=null?dataList.getUniqueGroups().size():0;
    }

    @Override
    public int getItemViewType(int position) {
        // As with the favourites list, each position gets its own view type, so holders are reused
        // only for the same position.
        return position;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        TextView leauge_title;
        private ImageView leauge_logo;
        RecyclerView innerrecycler;
        RelativeLayout titleLayout;
        CardView card_view;
        /**
         * The ad view and the league card share one item layout, and the bind shows exactly one of
         * them.
         */
        AdView adView;
        CustomViewHolder(View view) {
            super(view);
            mView = view;
            card_view = mView.findViewById(R.id.card_view);
            leauge_title = mView.findViewById(R.id.leauge_title);
            leauge_logo = mView.findViewById(R.id.leauge_logo);
            innerrecycler = mView.findViewById(R.id.innerrecycler);
            titleLayout = mView.findViewById(R.id.titleLayout);
            adView = mView.findViewById(R.id.adView);
        }
    }


}
