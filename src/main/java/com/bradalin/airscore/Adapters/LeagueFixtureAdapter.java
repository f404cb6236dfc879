/*
 * Renders one card per match day, each holding a nested list of that day's fixtures, with ad
 * banners spliced into the outer list. Each constructor inserts marker UniqueGroup entries
 * carrying the advertisement id string into the list from getUniqueGroups(). onBindViewHolder then
 * compares every row's league id with that same string to choose between the AdView and the
 * fixture card. For a day card it formats the group's start date as a heading and filters
 * dataList.getFixtures() down to entries whose date matches the group's date. It hands them to a
 * new FixtureInnerAdapter together with shouldDateShow and isDelete.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.FixtureModel;
import com.bradalin.airscore.Model.League;
import com.bradalin.airscore.Model.UniqueGroup;
import com.bradalin.airscore.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

public class LeagueFixtureAdapter extends RecyclerView.Adapter<LeagueFixtureAdapter.CustomViewHolder> {

    private Context context;

    private List<League> leauges;

    private FixtureModel dataList;

    private FixtureInnerAdapter inneradapter;

    /**
     * Passed unchanged to every FixtureInnerAdapter; stays 0 unless the three- or four-argument
     * constructor sets it.
     */
    private int shouldDateShow = 0;

    /**
     * Only forwarded to FixtureInnerAdapter; false unless the four-argument constructor is used.
     */
    boolean isDelete = false;

    /**
     * Leaves shouldDateShow at 0 and isDelete at false.
     */
    public LeagueFixtureAdapter(Context context, FixtureModel dataList) {

        this.context = context;

        this.dataList = dataList;
        int count = 0;
        // Puts one ad marker after every three real groups, with at most four markers. Each insert
        // shifts later items right, so stepping by 4 lands after three more originals: with ten
        // groups, markers go to 3, 7 and 11, and at 15 the new size of 13 stops the loop. The i <
        // size test adds a marker only where a real group follows it, so six groups get one marker
        // and three get none. count reaches 4 on the fourth insert, which triggers the break.
        for (int i = 3; i < this.dataList.getUniqueGroups().size(); i = i + 4) {
            count++;
            this.dataList.getUniqueGroups().add(i, new UniqueGroup(context.getString(R.string.advertismentid)));
            if (count > 3) {
                break;
            }
        }

    }

    /**
     * Same ad splicing as the first constructor, with shouldDateShow also set.
     */
    public LeagueFixtureAdapter(Context context, FixtureModel dataList, int shouldDateShow) {

        this.context = context;

        this.dataList = dataList;
        this.shouldDateShow = shouldDateShow;
        int count = 0;
        for (int i = 3; i < this.dataList.getUniqueGroups().size(); i = i + 4) {
            count++;
            this.dataList.getUniqueGroups().add(i, new UniqueGroup(context.getString(R.string.advertismentid)));
            if (count > 3) {
                break;
            }
        }

    }

    /**
     * Same ad splicing again; both flags are set before it runs.
     */
    public LeagueFixtureAdapter(Context context, FixtureModel dataList, int shouldDateShow, boolean isDelete) {

        this.context = context;

        this.dataList = dataList;
        this.isDelete = isDelete;
        this.shouldDateShow = shouldDateShow;
        int count = 0;
        for (int i = 3; i < this.dataList.getUniqueGroups().size(); i = i + 4) {
            count++;
            this.dataList.getUniqueGroups().add(i, new UniqueGroup(context.getString(R.string.advertismentid)));
            if (count > 3) {
                break;
            }
        }

    }


    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row inflates the same layout, which holds both the card and the AdView; the view
        // type is not used to pick a layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fixture, parent, false);

        return new CustomViewHolder(view);

    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        final UniqueGroup leauge = dataList.getUniqueGroups().get(position);

        // Rows are told apart only by string content: a group whose league id equals the
        // advertisement id string, ignoring case, is a marker and gets an ad.
        if (leauge.getLeagueid().equalsIgnoreCase(context.getString(R.string.advertismentid))) {
            // Both branches set the visibility of both views, so a reused holder never keeps the
            // other branch's layout.
            holder.adView.setVisibility(View.VISIBLE);
            holder.card_view.setVisibility(View.GONE);


            // A fresh ad request is made on every bind of a marker row.
            AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(adRequest);
            holder.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // If the ad fails, the slot collapses and the row shows neither card nor ad.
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
            holder.card_view.setVisibility(View.VISIBLE);


            // The date is read in the group's starting time zone and printed in the device's
            // default zone. The heading shows a full weekday name, two-digit day, full month name
            // and four-digit year.
            String timezone = leauge.getTime().getStartingAt().getTimezone();
            // This is the group's own date, separate from the starting date parsed below; it is
            // the key used to pick this card's fixtures.
            String date = leauge.getDate();
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");

            inputFormat.setTimeZone(TimeZone.getTimeZone(timezone));
            SimpleDateFormat format = new SimpleDateFormat("EEEE, dd MMMM yyyy");
            format.setTimeZone(TimeZone.getDefault());

            try {
                Date f = inputFormat.parse(leauge.getTime().getStartingAt().getDate());
                String day = format.format(f);
                holder.leauge_title.setText(day);

            } catch (ParseException e) {

                // On an unparsable date the heading keeps whatever text the holder already had.
                e.printStackTrace();
            }

            List<Fixture> fixture = dataList.getFixtures();
            List<Fixture> filteredList = new ArrayList<>();

            // A linear scan over all fixtures on every bind keeps those whose date equals the
            // group's date, ignoring case, in their original order.
            for (int j = 0; j < fixture.size(); j++) {

                if (fixture.get(j).getDate().equalsIgnoreCase(date)) {
                    filteredList.add(fixture.get(j));
                }

            }

            /* adapting the day's fixtures and setting into recycler view */
            inneradapter = new FixtureInnerAdapter(context, filteredList, shouldDateShow, isDelete);

            RecyclerView.LayoutManager llm = new LinearLayoutManager(context);

            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            // requireNonNull throws if the divider drawable cannot be resolved, rather than
            // handing null to the decoration.
            mDividerItemDecoration.setDrawable(
                    Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.divider)));
            // The count check stops rebinding from stacking a second divider on the same inner
            // list.
            if (holder.innerrecycler.getItemDecorationCount() == 0) holder.innerrecycler.addItemDecoration(mDividerItemDecoration);

            holder.innerrecycler.setLayoutManager(llm);

            holder.innerrecycler.setAdapter(inneradapter);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.getUniqueGroups().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }


    class CustomViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        TextView leauge_title;
        private ImageView leauge_logo;
        RecyclerView innerrecycler;
        CardView card_view;
        AdView adView;

        CustomViewHolder(View itemView) {
            super(itemView);

            mView = itemView;
            leauge_title = mView.findViewById(R.id.leauge_title);
            leauge_logo = mView.findViewById(R.id.leauge_logo);
            // The logo view is hidden once at creation and never shown by this adapter.
            leauge_logo.setVisibility(View.GONE);
            innerrecycler = mView.findViewById(R.id.innerrecycler);
            card_view = mView.findViewById(R.id.card_view);
            adView = mView.findViewById(R.id.adView);

        }
    }

}
