/*
 * Shows favourite match fixtures in a RecyclerView, with banner ad rows that the constructors
 * insert into the caller's list before any binding. Each non-ad row shows both teams with logos
 * and an optional date line. It also shows either the local kickoff time or the score, and tapping
 * it opens DetailActivity with the fixture as JSON. In delete mode, a remove button deletes the
 * matching Realm favourite, passes the fixture to the owning MatchFavouriteFragment through
 * removedata, and redraws the list. updateList swaps in a new list and search flag but inserts no
 * ads.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Activities.DetailActivity;
import com.bradalin.airscore.Fragments.MatchFavouriteFragment;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

public class FavouriteFixtureInnerAdapter extends RecyclerView.Adapter<FavouriteFixtureInnerAdapter.CustomViewHolder> {
    private List<Fixture> dataList;
    private Context context;
    /**
     * Date-line mode read in onBindViewHolder: 1 parses and formats the fixture date, 2 only makes
     * the date view visible, and any other value leaves that view as inflated.
     */
    private int shouldDateShow = 0;
    /**
     * When true, every fixture row shows the remove button and gets its deletion handler.
     */
    boolean isDelete;
    /**
     * Receives each removed fixture through removedata; only the five-argument constructor sets
     * it.
     */
    MatchFavouriteFragment frg;
    /**
     * Set by updateList; when true a removal also drops the item from this adapter's own list.
     */
    boolean is_search_enabled;

    public FavouriteFixtureInnerAdapter(Context context, List<Fixture> dataList, int shouldDateShow, boolean isDelete) {
        this.context = context;
        this.dataList = dataList;
        this.shouldDateShow = shouldDateShow;
        this.isDelete = isDelete;

        // Inserts up to three ad placeholders into the passed list itself, testing the bound
        // against the growing size. With 20 fixtures, ads land at 6, 12 and 18 and the size
        // becomes 23. With 7 fixtures one ad lands at 6, and with 6 or fewer none is added. Each
        // insert shifts later items, so six fixtures come before the first ad and five sit between
        // later ads.
        int count=0;
        for(int i=6;i<this.dataList.size();i=i+6)
        {
            count++;
            this.dataList.add(i, new Fixture(context.getString(R.string.advertismentid)));
            if(count>=3)
            {
                break;
            }
        }
    }
    public FavouriteFixtureInnerAdapter(Context context, List<Fixture> dataList, int shouldDateShow, boolean isDelete, MatchFavouriteFragment frg) {
        this.context = context;
        this.dataList = dataList;
        this.shouldDateShow = shouldDateShow;
        this.isDelete = isDelete;
        this.frg = frg;

        // Same capped ad insertion as the first constructor, at indexes 6, 12 and 18 of the
        // growing list.
        int count=0;
        for(int i=6;i<this.dataList.size();i=i+6)
        {
            count++;
            this.dataList.add(i, new Fixture(context.getString(R.string.advertismentid)));
            if(count>=3)
            {
                break;
            }
        }
    }

    /**
     * shouldDateShow stays 0 and isDelete false, so rows get no date line and no remove button.
     */
    FavouriteFixtureInnerAdapter(Context context, List<Fixture> dataList) {
        this.context = context;
        this.dataList = dataList;

        // Same capped ad insertion as the other constructors.
        int count=0;
        for(int i=6;i<this.dataList.size();i=i+6)
        {
            count++;
            this.dataList.add(i, new Fixture(context.getString(R.string.advertismentid)));
            if(count>=3)
            {
                break;
            }
        }
    }

    /**
     * isDelete stays false here, so rows get no remove button.
     */
    FavouriteFixtureInnerAdapter(Context context, List<Fixture> dataList, int shouldDateShow) {
        this.context = context;
        this.dataList = dataList;
        this.shouldDateShow = shouldDateShow;
        // Same capped ad insertion as the other constructors.
        int count=0;
        for(int i=6;i<this.dataList.size();i=i+6)
        {
            count++;
            this.dataList.add(i, new Fixture(context.getString(R.string.advertismentid)));
            if(count>=3)
            {
                break;
            }
        }
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fixture_favourite_inner, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, final int position) {

        final Fixture f = dataList.get(position);
        // A row is an ad slot when its match id equals the advertismentid string, ignoring case.
        // Such a row hides the fixture card and loads a banner into its AdView instead.
        if(f.getMatchid().equalsIgnoreCase(context.getString(R.string.advertismentid)))
        {
            holder.card_view.setVisibility(View.GONE);
            holder.adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(adRequest);
            holder.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load hides the ad view too, so the row shows nothing, since the
                    // card is already gone.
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

        }
        else {
            // Both visibilities are reset on every bind, because the inflated layout holds the
            // card and the ad view together.
            holder.card_view.setVisibility(View.VISIBLE);
            holder.adView.setVisibility(View.GONE);


            holder.homeTeam.setText(f.getLocalTeam().getLocalTeamData().getName());
            holder.awayTeam.setText(f.getVisitorTeam().getLocalTeamData().getName());

            if (shouldDateShow == 1) {
                // Parses the date in the fixture's own time zone and prints it in the device zone
                // as weekday, day, month name and year. A parse failure is only logged, and the
                // date view is left as it was.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");

                inputFormat.setTimeZone(TimeZone.getTimeZone(f.getTime().getStartingAt().getTimezone()));

                SimpleDateFormat outputformat = new SimpleDateFormat("EEEE, dd MMMM yyyy");

                outputformat.setTimeZone(TimeZone.getDefault());
                try {
                    String dateString = outputformat.format(inputFormat.parse(f.getTime().getStartingAt().getDate()));
                    holder.matchdate.setText(dateString);


                    holder.matchdate.setVisibility(View.VISIBLE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (shouldDateShow == 2) {
                holder.matchdate.setVisibility(View.VISIBLE);
            }

            if (isDelete) {
                holder.remove.setVisibility(View.VISIBLE);

                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the favourite whose name is this match id and whose type is
                        // "match". The transaction commits only when a row was found and is
                        // cancelled otherwise; the UI update below runs either way.
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        RealmFavourite favourite = realm.where(RealmFavourite.class)
                                .equalTo("name", f.getMatchid())
                                .equalTo("type", "match").findFirst();
                        if (favourite != null) {
                            favourite.deleteFromRealm();
                            realm.commitTransaction();
                        } else {
                            realm.cancelTransaction();
                        }
                        realm.close();
                        // position is the one captured at this bind; notifyDataSetChanged rebinds
                        // every row, so later handlers capture the shifted positions.
                        frg.removedata(dataList.get(position));
                        // The fragment is always told, but this adapter's list is shortened only
                        // while a search list is shown.
                        if(is_search_enabled)
                        {
                            dataList.remove(position);
                        }
                        notifyDataSetChanged();
                        Toast.makeText(context,context.getString(R.string.match_removed),Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // Fixtures not yet started show their kickoff time converted from the fixture's zone
            // to the device zone; 15:00:00 in UTC reads 17:00 on a device at UTC+2. Any other
            // status shows the score.
            if (f.getTime().getStatus().equalsIgnoreCase(context.getString(R.string.not_started_status))) {
                try {
                    String oldstring = f.getTime().getStartingAt().getDateTime();
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    inputFormat.setTimeZone(TimeZone.getTimeZone(f.getTime().getStartingAt().getTimezone()));
                    Date date = inputFormat.parse(oldstring);


                    SimpleDateFormat outputformat = new SimpleDateFormat("HH:mm");
                    outputformat.setTimeZone(TimeZone.getDefault());
                    String dateString = outputformat.format(date);

                    holder.time.setTextColor(context.getResources().getColor(R.color.grey));
                    holder.time.setText(dateString);
                } catch (Exception e) {
                    // Any failure above falls back to the raw time string cut at its last colon,
                    // with no zone conversion, so 19:45:00 becomes 19:45.
                    String time = f.getTime().getStartingAt().getTime();
                    time = time.substring(0, time.lastIndexOf(":"));

                    holder.time.setTextColor(context.getResources().getColor(R.color.grey));
                    holder.time.setText(time);
                }

            } else
            {

                holder.time.setTextColor(context.getResources().getColor(R.color.grey));
                // Joins the local and visitor scores with a spaced dash, giving e.g. 2 - 1.
                holder.time.setText(f.getScores().getLocalteamScore()+" - "+f.getScores().getVisitorteamScore());
            }




            // Both logos show the world icon while loading and on error; requireNonNull throws if
            // that drawable cannot be resolved.
            Picasso.get().load(Constant.checkblank(f.getLocalTeam().getLocalTeamData().getLogoPath())).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context,R.drawable.icon_ic_world))).error(Objects.requireNonNull(ContextCompat.getDrawable(context,R.drawable.icon_ic_world))).into(holder.homeTeamLogo);
            Picasso.get().load(Constant.checkblank(f.getVisitorTeam().getLocalTeamData().getLogoPath())).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context,R.drawable.icon_ic_world))).error(Objects.requireNonNull(ContextCompat.getDrawable(context,R.drawable.icon_ic_world))).into(holder.awayTeamLogo);

            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, DetailActivity.class);
                    // The whole fixture reaches DetailActivity as a Gson JSON string under the
                    // fixture extra.
                    i.putExtra("fixture", new Gson().toJson(f));
                    context.startActivity(i);
                }
            });
        }
    }
    /**
     * Replaces the list reference and search flag, then redraws everything; unlike the
     * constructors, it inserts no ad placeholders.
     */
    public void updateList(List<Fixture> dataList,boolean is_search_enabled) {
        this.dataList=dataList;
        this.is_search_enabled=is_search_enabled;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only recycles
        // a holder into the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds one row's views; binding toggles between the fixture card and the AdView that share
     * the layout.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView homeTeam, matchdate, time, awayTeam;
        CardView card_view;
        LinearLayout mainLayout;
        AdView adView;
        private ImageView homeTeamLogo, awayTeamLogo,remove;

        final View mView;

        CustomViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            homeTeam = mView.findViewById(R.id.homeTeam);
            mainLayout = mView.findViewById(R.id.mainLayout);
            matchdate = mView.findViewById(R.id.matchdate);
            time = mView.findViewById(R.id.time);
            awayTeam = mView.findViewById(R.id.awayTeam);
            homeTeamLogo = mView.findViewById(R.id.homeTeamLogo);
            awayTeamLogo = mView.findViewById(R.id.awayTeamLogo);
            remove = mView.findViewById(R.id.remove);
            card_view = mView.findViewById(R.id.card_view);
            adView = mView.findViewById(R.id.adView);
        }
    }
}
