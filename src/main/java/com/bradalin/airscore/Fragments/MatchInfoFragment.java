/*
 * Fills a match information screen from one fixture: a banner ad, the kick-off date and time in
 * the device's zone, the league name, both coaches' details, a weather card, referee, venue,
 * attendance and a list of match events. All binding happens in updateui, which runs from
 * onViewCreated and from update() once the inflated root is stored in view. The fixture comes from
 * the constructor, from its JSON argument when the framework recreates the fragment with the empty
 * constructor, or from update(). When the fixture or its time data is null, nothing beyond the ad
 * is bound.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Adapters.MatchFactAdapter;
import com.bradalin.airscore.Interfaces.UpdateableFixture;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.WeatherReport;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public class MatchInfoFragment extends Fragment implements UpdateableFixture {
    private static final String TAG = "TournamentListFragment";
    /**
     * Source of every value shown; update() replaces it and onCreate restores it from the
     * arguments.
     */
    private Fixture fixture;
    private Context context;
    RecyclerView matchfacts;
    View view;
    /**
     * Kept as a field so the failure callback can hide the banner.
     */
    private AdView adView;


    /**
     * Stores the fixture plus a JSON copy in the arguments, which survive recreation through the
     * empty constructor.
     */
    public MatchInfoFragment(Fixture fixture) {
        this.fixture = fixture;
        Bundle args = new Bundle();
        args.putString("fixture", new Gson().toJson(fixture));
        setArguments(args);
    }

    public MatchInfoFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here and reused for the 24-hour check, the drawables and the adapter.
        context = getContext();
        // Null only on the empty-constructor path, where the fixture is decoded from the stored
        // JSON.
        if (fixture == null && getArguments() != null) {
            fixture = new Gson().fromJson(getArguments().getString("fixture"), Fixture.class);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateui();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_information, container, false);
        return view;
    }

    @Override
    public void update(Fixture fixture) {
        this.fixture = fixture;
        // Without an inflated view the fixture is only stored, and onViewCreated binds it later.
        if (view != null) {
            updateui();
        }
    }

    private void updateui(){
        adView = view.findViewById(R.id.adView);
        // A new ad request is made each time updateui runs, including on every update().
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Hide the banner when the ad request fails.
                adView.setVisibility(View.GONE);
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

        TextView refreeName = view.findViewById(R.id.refreeName);
        TextView venueName = view.findViewById(R.id.venueName);
        TextView attendance = view.findViewById(R.id.attendance);
        TextView tournament = view.findViewById(R.id.tournament);
        TextView matchdate = view.findViewById(R.id.matchdate);
        LinearLayout attendancell = view.findViewById(R.id.attendancell);

        // Everything below depends on this check, so a fixture without time data leaves the fields
        // as the layout or an earlier run set them.
        if (fixture != null && fixture.getTime() != null) {
            // The date is parsed in the fixture's own zone and formatted in the device's default
            // zone. TimeZone.getTimeZone falls back to GMT for an unknown id.
            SimpleDateFormat matchDate = new SimpleDateFormat("yyyy-MM-dd");
            matchDate.setTimeZone(TimeZone.getTimeZone(fixture.getTime().getStartingAt().getTimezone()));
            SimpleDateFormat formattedDate = new SimpleDateFormat("EEEE, dd MMMM yyyy");
            formattedDate.setTimeZone(TimeZone.getDefault());
            try {
                Date date = matchDate.parse(fixture.getDate());
                String matchdate1 = formattedDate.format(date);
                try {
                    // Kick-off time gets the same zone conversion, in 24-hour or 12-hour form to
                    // match the device setting. For example, "2020-05-01 18:30:00" for a UTC
                    // fixture, shown on a device at UTC+2 in 24-hour mode, gives "20:30".
                    String dateTime = fixture.getTime().getStartingAt().getDateTime();
                    SimpleDateFormat matchTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    matchTime.setTimeZone(TimeZone.getTimeZone(fixture.getTime().getStartingAt().getTimezone()));
                    Date date1 = matchTime.parse(dateTime);
                    SimpleDateFormat formattedTime;
                    if (android.text.format.DateFormat.is24HourFormat(context)) {
                        formattedTime = new SimpleDateFormat("HH:mm");
                    } else {
                        formattedTime = new SimpleDateFormat("hh:mm aa");
                    }
                    formattedTime.setTimeZone(TimeZone.getDefault());
                    String startTime = formattedTime.format(date1);
                    matchdate.setText(String.format("%s %s", matchdate1, startTime));
                } catch (Exception e) {
                    String dateTime = fixture.getTime().getStartingAt().getTime();
                    dateTime = dateTime.substring(0, dateTime.lastIndexOf(":"));
                    matchdate.setText(String.format("%s %s", matchdate1, dateTime));
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The league name is read through nested data objects without null checks, unlike the
            // referee and venue below.
            tournament.setText(fixture.getLeague().getLeagueData().getName());


            TextView HomecoachfullName = view.findViewById(R.id.homeCoachfullName);
            TextView visitorcoachfullName = view.findViewById(R.id.visitorCoachfullName);

            TextView HomecoachcommonName = view.findViewById(R.id.homeCoachcommonName);
            TextView visitorcoachcommonName = view.findViewById(R.id.visitorCoachcommonName);

            TextView HomecoachnationalityName = view.findViewById(R.id.homeCoachnationalityName);
            TextView visitorcoachnationalityName = view.findViewById(R.id.visitorCoachnationalityName);

            TextView Homecoachdob = view.findViewById(R.id.homeCoachdob);
            TextView Visitorcoachdob = view.findViewById(R.id.visitorCoachdob);

            TextView Homecoachbirthplace = view.findViewById(R.id.homeCoachbirthplace);
            TextView Visitorcoachbirthplace = view.findViewById(R.id.visitorCoachbirthplace);

            TextView HomecoachInfo = view.findViewById(R.id.HomecoachInfo);
            TextView visitorcoachInfo = view.findViewById(R.id.visitorcoachInfo);

            TextView weathertype, humidity, windspeed, temperature, clouds;
            weathertype = view.findViewById(R.id.weathertype);
            clouds = view.findViewById(R.id.clouds);
            humidity = view.findViewById(R.id.humidity);
            windspeed = view.findViewById(R.id.windspeed);
            temperature = view.findViewById(R.id.temperature);
            ImageView weathericon;
            CardView cardFour;
            weathericon = view.findViewById(R.id.weathericon);
            cardFour = view.findViewById(R.id.cardfour);
            ImageView visitorcoachlogo, homecoachlogo;
            visitorcoachlogo = view.findViewById(R.id.visitorCoachLogo);
            homecoachlogo = view.findViewById(R.id.homeCoachLogo);

            // Each title is the team's name, then "'s", then the localized coach-information
            // string.
            HomecoachInfo.setText(String.format("%s's %s", fixture.getLocalTeam().getLocalTeamData().getName(), getString(R.string.coach_information)));
            visitorcoachInfo.setText(String.format("%s's %s", fixture.getVisitorTeam().getLocalTeamData().getName(), getString(R.string.coach_information)));
            // The weather card appears only when a report exists and is hidden otherwise, so an
            // update without weather hides a card shown before.
            if (fixture.getWeatherReport() != null) {
                cardFour.setVisibility(View.VISIBLE);
                WeatherReport weatherReport = fixture.getWeatherReport();
                weathertype.setText(weatherReport.getType());
                clouds.setText(weatherReport.getClouds());
                humidity.setText(weatherReport.getHumidity());
                windspeed.setText(weatherReport.getWind().getSpeed());
                // The pattern ##.## keeps at most two decimals and drops trailing zeros: 21.456
                // shows as "21.46" and 21.0 as "21", followed by the unit.
                DecimalFormat precision = new DecimalFormat("##.##");
                String n = precision.format(weatherReport.getTemperature().getTemp());
                temperature.setText(n + " " + weatherReport.getTemperature().getUnit());
                Picasso.get().load(Constant.checkblank(weatherReport.getIcon()))
                        .placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(weathericon);
            } else {
                cardFour.setVisibility(View.GONE);
            }

            // Referee and venue are written only when present; otherwise the text from the layout
            // or an earlier update stays.
            if (fixture.getReferee() != null) {
                refreeName.setText(fixture.getReferee().getData().getCommonName());
            }
            if (fixture.getVenue() != null) {
                venueName.setText(fixture.getVenue().getVenueData().getName());
            }

            // Both null and empty attendance hide the whole row.
            if (fixture.getAttendance() != null && !fixture.getAttendance().equalsIgnoreCase("")) {
                attendancell.setVisibility(View.VISIBLE);
                attendance.setText(fixture.getAttendance());
            } else {
                attendancell.setVisibility(View.GONE);
            }


            // The coach block is filled only when that coach is present, and the world icon is
            // shown while the image loads and when loading fails.
            if (fixture.getLocalCoach() != null) {
                Picasso.get().load(Constant.checkblank(fixture.getLocalCoach().getLocalCoachData().getImagePath())).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world))).
                        error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world))).into(homecoachlogo);
                HomecoachfullName.setText(fixture.getLocalCoach().getLocalCoachData().getFullname());
                HomecoachcommonName.setText(fixture.getLocalCoach().getLocalCoachData().getCommonName());
                HomecoachnationalityName.setText(fixture.getLocalCoach().getLocalCoachData().getNationality());
                Homecoachdob.setText(fixture.getLocalCoach().getLocalCoachData().getBirthdate());
                Homecoachbirthplace.setText(fixture.getLocalCoach().getLocalCoachData().getBirthplace());
            }
            // Mirrors the home coach block using the visitor coach's data, with the same fallback
            // icon.
            if (fixture.getVisitorCoach() != null) {
                Picasso.get().load(Constant.checkblank(fixture.getVisitorCoach().getLocalCoachData().getImagePath())).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world))).
                        error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world))).into(visitorcoachlogo);
                visitorcoachfullName.setText(fixture.getVisitorCoach().getLocalCoachData().getFullname());
                visitorcoachcommonName.setText(fixture.getVisitorCoach().getLocalCoachData().getCommonName());
                visitorcoachnationalityName.setText(fixture.getVisitorCoach().getLocalCoachData().getNationality());
                Visitorcoachdob.setText(fixture.getVisitorCoach().getLocalCoachData().getBirthdate());
                Visitorcoachbirthplace.setText(fixture.getVisitorCoach().getLocalCoachData().getBirthplace());
            }

            matchfacts = view.findViewById(R.id.matchfacts);
            // Match facts come from the fixture's event list, and a new adapter is built on each
            // run, so update() replaces the whole list.
            MatchFactAdapter adapter = new MatchFactAdapter(fixture, context, fixture.getEvents().getData());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            matchfacts.setLayoutManager(layoutManager);
            matchfacts.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }


}
