/*
 * Fills a RecyclerView with match rows plus, for longer lists, one banner ad row. Each constructor
 * stores the caller's list and may insert a placeholder Fixture whose match id is the ad id
 * string; onBindViewHolder checks each row's match id to choose between the ad banner and the
 * match card. A match card shows team names and logos, a status label, and either the kickoff time
 * or the score. It can also show the date, the live minute and a remove button, as chosen by the
 * flags set in the constructor. Tapping a team name opens TeamActivity and tapping the card opens
 * DetailActivity, each receiving its model as Gson JSON in an Intent extra.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Activities.DetailActivity;
import com.bradalin.airscore.Activities.TeamActivity;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.LocalTeamData;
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

public class FixtureInnerAdapter extends RecyclerView.Adapter<FixtureInnerAdapter.CustomViewHolder> {
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE = 1;

    private List<Fixture> dataList;
    private Context context;

    /**
     * Date line mode: 1 shows the formatted match date, 2 hides it but keeps its space, and any
     * other value, including the default 0, leaves the visibility as the layout sets it.
     */
    private int shouldDateShow = 0;
    /**
     * When true, each match card shows a remove button that deletes the match from the Realm
     * favourites and drops the row.
     */
    boolean isDelete;
    /**
     * When true, cards show the live minute, and DetailActivity receives this flag as the
     * "isfromlive" extra.
     */
    boolean isfromlive;

    /**
     * The list is changed in place, so the caller's list also gains the ad placeholder. For
     * example, five fixtures become six rows with the ad fourth, while exactly three fixtures get
     * no ad because the check needs more than three.
     */
    FixtureInnerAdapter(Context context, List<Fixture> dataList) {
        this.context = context;
        this.dataList = dataList;
        if (3 < this.dataList.size()) {
            this.dataList.add(3, new Fixture(context.getString(R.string.advertismentid)));
        }

    }

    /**
     * Same as the two-argument form, but also sets the date line mode.
     */
    FixtureInnerAdapter(Context context, List<Fixture> dataList, int shouldDateShow) {
        this.context = context;
        this.dataList = dataList;
        this.shouldDateShow = shouldDateShow;
        if (3 < this.dataList.size()) {
            this.dataList.add(3, new Fixture(context.getString(R.string.advertismentid)));
        }
    }

    /**
     * Adds the remove-button flag to the date-mode form; the ad insertion rule is the same.
     */
    FixtureInnerAdapter(Context context, List<Fixture> dataList, int shouldDateShow, boolean isDelete) {
        this.context = context;
        this.dataList = dataList;
        this.shouldDateShow = shouldDateShow;
        this.isDelete = isDelete;
        if (3 < this.dataList.size()) {
            this.dataList.add(3, new Fixture(context.getString(R.string.advertismentid)));
        }
    }

    /**
     * The fullest form, which also sets the live flag; the other constructors leave both booleans
     * false.
     */
    FixtureInnerAdapter(Context context, List<Fixture> dataList, int shouldDateShow, boolean isDelete, boolean isfromlive) {
        this.context = context;
        this.dataList = dataList;
        this.shouldDateShow = shouldDateShow;
        this.isDelete = isDelete;
        this.isfromlive = isfromlive;
        if (3 < this.dataList.size()) {
            this.dataList.add(3, new Fixture(context.getString(R.string.advertismentid)));
        }
    }


    /**
     * Ad rows and match rows share one layout; binding decides which of its two sections is
     * visible.
     */
    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewTypes) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fixture_inner, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, int position) {
        final Fixture fixture = dataList.get(position);

        // A row is an ad only when its match id equals the same ad id string the constructors
        // insert, compared ignoring case.
        if (fixture.getMatchid().equalsIgnoreCase(context.getString(R.string.advertismentid))) {
            holder.carddata.setVisibility(View.GONE);
            holder.adView.setVisibility(View.VISIBLE);
            // A fresh ad request is loaded each time this row is bound.
            AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(adRequest);
            holder.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                // When the load fails, the banner is hidden, so the row shows nothing instead of
                // an empty ad frame.
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    holder.adView.setVisibility(View.GONE);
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

            // Both sections are set on every bind because the same layout serves both kinds of
            // row.
            holder.carddata.setVisibility(View.VISIBLE);
            holder.adView.setVisibility(View.GONE);
            // If the home team is null, the name, logo and click handler are left as they were.
            if (fixture.getLocalTeam() != null) {
                holder.homeTeam.setText(fixture.getLocalTeam().getLocalTeamData().getName());
                holder.homeTeam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When tapped, the listener reads the list at the bound position rather
                        // than the captured fixture.
                        gototeam(dataList.get(position).getLocalTeam().getLocalTeamData());
                    }
                });
                // The world icon shows while the logo loads and also if loading fails; the path
                // first passes through Constant.checkblank.
                Picasso.get().load(Constant.checkblank(fixture.getLocalTeam().getLocalTeamData().getLogoPath()))
                        .placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world)))
                        .error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world))).into(holder.homeTeamLogo);
            }
            // The visitor side follows the same rules as the home side, including when the team is
            // null.
            if (fixture.getVisitorTeam() != null) {
                holder.awayTeam.setText(fixture.getVisitorTeam().getLocalTeamData().getName());
                holder.awayTeam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gototeam(dataList.get(position).getVisitorTeam().getLocalTeamData());
                    }
                });
                Picasso.get().load(Constant.checkblank(fixture.getVisitorTeam().getLocalTeamData().getLogoPath()))
                        .placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world)))
                        .error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world))).into(holder.awayTeamLogo);
            }

            // The date is parsed in the fixture's own time zone and printed in the device zone as
            // weekday, day, full month name and year. If parsing fails, the date line keeps its
            // previous text and visibility.
            if (shouldDateShow == 1) {

                SimpleDateFormat spf3 = new SimpleDateFormat("yyyy-MM-dd");
                spf3.setTimeZone(TimeZone.getTimeZone(fixture.getTime().getStartingAt().getTimezone()));

                SimpleDateFormat spf2 = new SimpleDateFormat("EEEE, dd MMMM yyyy");
                spf2.setTimeZone(TimeZone.getDefault());

                String datess;
                try {
                    datess = spf2.format(spf3.parse(fixture.getTime().getStartingAt().getDate()));
                    holder.matchdate.setText(datess);
                    holder.matchdate.setVisibility(View.VISIBLE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (shouldDateShow == 2) {
                holder.matchdate.setVisibility(View.INVISIBLE);
            }

            // Only cards built with the remove flag get the button and its handler.
            if (isDelete) {
                holder.remove.setVisibility(View.VISIBLE);
                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The delete runs in its own transaction. The favourite is matched by name
                        // equal to the match id and by type "match"; if none exists, the
                        // transaction is cancelled. The Realm is closed in both cases.
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        final RealmFavourite object = realm.where(RealmFavourite.class).equalTo("name", fixture.getMatchid())
                                .equalTo("type", "match").findFirst();
                        if (object != null) {
                            object.deleteFromRealm();
                            realm.commitTransaction();
                        } else {
                            realm.cancelTransaction();
                        }
                        realm.close();
                        // The row leaves the list even when no favourite was found; later rows
                        // shift down and notifyDataSetChanged rebinds them all.
                        dataList.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }


            // The live minute gets a trailing apostrophe, so minute 67 shows as "67'".
            if (isfromlive) {
                holder.minute.setVisibility(View.VISIBLE);
                String timeele = fixture.getTime().getMinute() + "'";
                holder.minute.setText(timeele);
            } else {
                holder.minute.setVisibility(View.GONE);
            }

            // Known status codes, compared ignoring case, map to localized labels; a code that is
            // not listed leaves the status text unchanged.
            if (fixture.getTime().getStatus().equalsIgnoreCase("ns")) {
                holder.status.setText(R.string.not_started);
            } else if (fixture.getTime().getStatus().equalsIgnoreCase("ht")) {
                holder.status.setText(R.string.halftime);
            } else if (fixture.getTime().getStatus().equalsIgnoreCase("ft")) {
                holder.status.setText(R.string.fulltime);
            } else if (fixture.getTime().getStatus().equalsIgnoreCase("et")) {
                holder.status.setText(R.string.extratime);
            } else if (fixture.getTime().getStatus().equalsIgnoreCase("PEN_LIVE")) {
                holder.status.setText(R.string.PEN_LIVE);
            } else if (fixture.getTime().getStatus().equalsIgnoreCase("LIVE")) {
                holder.status.setText(R.string.LIVE);
            } else if (fixture.getTime().getStatus().equalsIgnoreCase("AET")) {
                holder.status.setText(R.string.AET);
            } else if (fixture.getTime().getStatus().equalsIgnoreCase("BREAK")) {
                holder.status.setText(R.string.BREAK);
            } else if (fixture.getTime().getStatus().equalsIgnoreCase("FT_PEN")) {
                holder.status.setText(R.string.FT_PEN);
            } else if (fixture.getTime().getStatus().equalsIgnoreCase("CANCL")) {
                holder.status.setText(R.string.CANCL);
            } else if (fixture.getTime().getStatus().equalsIgnoreCase("POSTP")) {
                holder.status.setText(R.string.POSTP);
            } else if (fixture.getTime().getStatus().equalsIgnoreCase("INT")) {
                holder.status.setText(R.string.INT);
            } else if (fixture.getTime().getStatus().equalsIgnoreCase("ABAN")) {
                holder.status.setText(R.string.ABAN);
            } else if (fixture.getTime().getStatus().equalsIgnoreCase("SUSP")) {
                holder.status.setText(R.string.SUSP);
            } else if (fixture.getTime().getStatus().equalsIgnoreCase("AWARDED")) {
                holder.status.setText(R.string.AWARDED);
            } else if (fixture.getTime().getStatus().equalsIgnoreCase("DELAYED")) {
                holder.status.setText(R.string.DELAYED);
            } else if (fixture.getTime().getStatus().equalsIgnoreCase("TBA")) {
                holder.status.setText(R.string.TBA);
            } else if (fixture.getTime().getStatus().equalsIgnoreCase("WO")) {
                holder.status.setText(R.string.WO);
            } else if (fixture.getTime().getStatus().equalsIgnoreCase("AU")) {
                holder.status.setText(R.string.AU);
            } else if (fixture.getTime().getStatus().equalsIgnoreCase("Deleted")) {
                holder.status.setText(R.string.Deleted);
            }

            // When the status equals the not-started status string, the kickoff time is shown in
            // place of the score.
            if (fixture.getTime().getStatus().equalsIgnoreCase(context.getString(R.string.not_started_status))) {
                try {
                    // The start date-time is read in the fixture's time zone and shown in the
                    // device zone, as "HH:mm" or "hh:mm aa" depending on the user's 24-hour
                    // setting.
                    String timeele = fixture.getTime().getStartingAt().getDateTime();
                    SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    spf.setTimeZone(TimeZone.getTimeZone(fixture.getTime().getStartingAt().getTimezone()));

                    Date newDate = spf.parse(timeele);


                    SimpleDateFormat spf2;
                    if (DateFormat.is24HourFormat(context)) {
                        spf2 = new SimpleDateFormat("HH:mm");
                    } else {
                        spf2 = new SimpleDateFormat("hh:mm aa");
                    }

                    spf2.setTimeZone(TimeZone.getDefault());
                    String time = spf2.format(newDate);


                    holder.time.setTextColor(context.getResources().getColor(R.color.grey));
                    holder.time.setText(time);
                } catch (Exception ex) {
                    // If any step of the conversion throws, the raw start time is shown without
                    // zone conversion and cut at its last colon, so "19:45:00" becomes "19:45".
                    String timeele = fixture.getTime().getStartingAt().getTime();
                    timeele = timeele.substring(0, timeele.lastIndexOf(":"));
                    holder.time.setTextColor(context.getResources().getColor(R.color.grey));
                    holder.time.setText(timeele);
                }
            } else {
                holder.time.setTextColor(context.getResources().getColor(R.color.grey));
                // Any other status shows the score as home then visitor; scores of 2 and 1 give "2
                // - 1".
                holder.time.setText(fixture.getScores().getLocalteamScore() + " - " + fixture.getScores().getVisitorteamScore());
            }


            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole fixture is sent as Gson JSON under "fixture", together with the
                    // live flag.
                    Intent gotomatch = new Intent(context, DetailActivity.class);
                    gotomatch.putExtra("fixture", new Gson().toJson(fixture));
                    gotomatch.putExtra("isfromlive", isfromlive);
                    context.startActivity(gotomatch);
                }
            });
        }
    }

    /**
     * Opens the team screen with the team data as Gson JSON under the "team" extra.
     */
    private void gototeam(LocalTeamData localTeamData) {
        Intent intent = new Intent(context, TeamActivity.class);
        intent.putExtra("team", new Gson().toJson(localTeamData));
        context.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Each position reports its own view type, so RecyclerView only reuses a holder for that same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        TextView homeTeam;
        LinearLayout mainLayout;
        TextView matchdate;
        TextView time;
        TextView awayTeam;
        private ImageView homeTeamLogo;
        private ImageView awayTeamLogo;
        private ImageView remove;
        AdView adView;
        LinearLayout carddata;
        TextView status;
        TextView minute;

        CustomViewHolder(View view) {
            super(view);
            mView = view;
            homeTeam = mView.findViewById(R.id.homeTeam);
            mainLayout = mView.findViewById(R.id.mainLayout);
            matchdate = mView.findViewById(R.id.matchdate);
            time = mView.findViewById(R.id.time);
            awayTeam = mView.findViewById(R.id.awayTeam);
            homeTeamLogo = mView.findViewById(R.id.homeTeamLogo);
            awayTeamLogo = mView.findViewById(R.id.awayTeamLogo);
            remove = mView.findViewById(R.id.remove);
            adView = mView.findViewById(R.id.adView);
            carddata = mView.findViewById(R.id.carddata);
            status = mView.findViewById(R.id.status);
            minute = mView.findViewById(R.id.minute);
        }
    }
}
