/*
 * Shows one team's profile: when its view is created it loads a banner ad and requests the team's
 * data through the Retrofit service, then fills the views from the asynchronous callback. The team
 * id is kept in the fragment's argument bundle so it survives re-creation. A response with status
 * "true" fills four areas independently: the first previous fixture, the first next fixture, team
 * details with Twitter and venue, and the coach name, each only when its list or object is
 * non-null. Tapping a fixture opens DetailActivity with that fixture as JSON, and tapping a team
 * name opens TeamActivity with that team as JSON. A rejected response or a network failure shows
 * an error panel instead.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Activities.DetailActivity;
import com.bradalin.airscore.Activities.TeamActivity;
import com.bradalin.airscore.Model.CoachData;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.Teaminfo;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import org.apache.commons.lang3.text.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * View references are fields bound once in onCreateView, so the Retrofit callback and the click
 * listeners it installs can update and read them later.
 */
public class TeamInfoFragment extends Fragment {
    /**
     * Tag for the debug log lines written by refreshData and its failure callback.
     */
    private static final String TAG = "TeaminfoFragment";
    /**
     * Set from getActivity() in onCreateView and used by the callback and click listeners for
     * strings, colors, drawables and starting activities.
     */
    private Context context;
    /**
     * Id sent to getteaminfo; set by the one-argument constructor or restored from the "teamid"
     * argument in onCreate.
     */
    private String teamid;
    private ImageView imgerror;
    private TextView errortitle, errordesc;
    private RelativeLayout nodatafound;
    private SpinKitView progressbar;
    private CardView venueinfo, teaminfolayout;
    private TextView phomeTeam, pawayTeam, ptime, pmatchdate, nhomeTeam, nawayTeam, ntime, nmatchdate, next_match_title, previous_match_title;
    private LinearLayout pmatchll, nmatchll;
    private ImageView phomeTeamLogo, pawayTeamLogo, nhomeTeamLogo, nawayTeamLogo;

    AdView adView;
    TextView founded, coachname, venuename, venueaddress, capacity, surface, twitterlink;
    private LinearLayout twitterlinkll;

    /**
     * Stores the id both in the field and in the argument bundle, because the system re-creates
     * fragments with the no-argument constructor and only the arguments are carried over.
     */
    public TeamInfoFragment(String teamid) {
        this.teamid = teamid;
        Bundle args = new Bundle();
        args.putString("teamid", teamid);
        setArguments(args);
    }

    /**
     * Used on re-creation; teamid then comes from the arguments in onCreate.
     */
    public TeamInfoFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without the one-argument
        // constructor, in which case teamid keeps its current value.
        if (getArguments() != null) {
            teamid = getArguments().getString("teamid");
        }
    }

    /**
     * Body of the latest response, replaced on each onResponse; null when the body could not be
     * read.
     */
    Teaminfo loadeddata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_teaminfo, container, false);
        context = getActivity();
        adView = view.findViewById(R.id.adView);

        twitterlink = view.findViewById(R.id.twitterlink);
        twitterlinkll = view.findViewById(R.id.twitterlinkll);
        venueinfo = view.findViewById(R.id.venueinfo);
        founded = view.findViewById(R.id.founded);
        coachname = view.findViewById(R.id.coachname);
        venuename = view.findViewById(R.id.venuename);
        venueaddress = view.findViewById(R.id.venueaddress);
        capacity = view.findViewById(R.id.capacity);
        surface = view.findViewById(R.id.surface);
        progressbar = view.findViewById(R.id.spin_kit);
        nodatafound = view.findViewById(R.id.nodatafound);
        errortitle = view.findViewById(R.id.errortitle);
        errordesc = view.findViewById(R.id.errordesc);
        imgerror = view.findViewById(R.id.imgerror);
        teaminfolayout = view.findViewById(R.id.cardOne);

        phomeTeamLogo = view.findViewById(R.id.phomeTeamLogo);
        pawayTeamLogo = view.findViewById(R.id.pawayTeamLogo);
        nhomeTeamLogo = view.findViewById(R.id.nhomeTeamLogo);
        nawayTeamLogo = view.findViewById(R.id.nawayTeamLogo);

        previous_match_title = view.findViewById(R.id.previous_match_title);
        next_match_title = view.findViewById(R.id.next_match_title);

        phomeTeam = view.findViewById(R.id.phomeTeam);
        ptime = view.findViewById(R.id.ptime);
        pawayTeam = view.findViewById(R.id.pawayTeam);

        nhomeTeam = view.findViewById(R.id.nhomeTeam);
        ntime = view.findViewById(R.id.ntime);
        nawayTeam = view.findViewById(R.id.nawayTeam);
        pmatchll = view.findViewById(R.id.pmatchll);
        nmatchll = view.findViewById(R.id.nmatchll);

        pmatchdate = view.findViewById(R.id.pmatchdate);
        nmatchdate = view.findViewById(R.id.nmatchdate);


        // Requests a banner ad; the listener below reacts only to a failed load.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                // GONE removes the ad from layout entirely, so a failed ad leaves no empty gap.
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


        // Runs after every view is bound, because the callback writes into those fields.
        refreshData(teamid);
        return view;
    }

    /**
     * Shows the spinner, enqueues the team info request and fills or hides each section when the
     * asynchronous callback arrives; both onResponse and onFailure hide the spinner again.
     */
    private void refreshData(String teamid) {
        Log.d(TAG, "refreshData: " + teamid);
        progressbar.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<Teaminfo> call = service.getteaminfo(teamid);
        call.enqueue(new Callback<Teaminfo>() {
            @Override
            public void onResponse(Call<Teaminfo> call, Response<Teaminfo> response) {
                progressbar.setVisibility(View.GONE);
                // A null body, for example from an error HTTP status, falls through to the error
                // panel below.
                loadeddata = response.body();

                // The status text is compared ignoring case, so "true" and "TRUE" both count as
                // success.
                if (loadeddata != null && loadeddata.getStatus().equalsIgnoreCase("true")) {
                    if (loadeddata.getPreviousmatch() != null) {
                        // The card is made visible by whichever fixture section is present; it
                        // stays as it was if both are absent.
                        teaminfolayout.setVisibility(View.VISIBLE);
                        pmatchll.setVisibility(View.VISIBLE);
                        previous_match_title.setVisibility(View.VISIBLE);

                        // Only the first fixture of the list is shown.
                        Fixture previousdata = loadeddata.getPreviousmatch().get(0);
                        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
                        // The date is read in the fixture's own time zone and printed in the
                        // device's zone, so it is interpreted as the local day of the match venue
                        // data.
                        parser.setTimeZone(TimeZone.getTimeZone(previousdata.getTime().getStartingAt().getTimezone()));

                        SimpleDateFormat format = new SimpleDateFormat("EEEE, dd MMMM yyyy");

                        format.setTimeZone(TimeZone.getDefault());
                        try {
                            // On a parse failure the date view keeps its layout visibility and the
                            // stack trace is printed; the rest of the section is still filled.
                            Date date = parser.parse(previousdata.getTime().getStartingAt().getDate());
                            String pdate = format.format(date);
                            pmatchdate.setText(pdate);
                            pmatchdate.setVisibility(View.VISIBLE);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // A match that has not started shows its kick-off time; any other status
                        // shows the score instead.
                        if (previousdata.getTime().getStatus().equalsIgnoreCase(context.getString(R.string.not_started_status))) {
                            try {

                                // Kick-off is converted between zones, e.g. "2020-05-03 19:00:00"
                                // in UTC becomes "21:00" on a device set to UTC+2.
                                String mytime = previousdata.getTime().getStartingAt().getDateTime();
                                SimpleDateFormat parser2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                parser2.setTimeZone(TimeZone.getTimeZone(previousdata.getTime().getStartingAt().getTimezone()));

                                Date date2 = parser2.parse(mytime);
                                SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
                                format2.setTimeZone(TimeZone.getDefault());
                                String time = format2.format(date2);

                                ptime.setTextColor(context.getResources().getColor(R.color.grey));
                                ptime.setText(time);
                            } catch (Exception e) {
                                String time2 = previousdata.getTime().getStartingAt().getTime();
                                // Cuts at the last colon, e.g. "19:45:00" has its last colon at
                                // index 5, giving "19:45".
                                String newtime2 = time2.substring(0, time2.lastIndexOf(":"));
                                ptime.setTextColor(context.getResources().getColor(R.color.grey));
                                ptime.setText(newtime2);
                            }
                        } else {
                            ptime.setTextColor(context.getResources().getColor(R.color.grey));
                            // Shows home score first, e.g. local 2 and visitor 1 give "2 - 1".
                            ptime.setText(previousdata.getScores().getLocalteamScore() + " - " + previousdata.getScores().getVisitorteamScore());

                        }
                        phomeTeam.setText(previousdata.getLocalTeam().getLocalTeamData().getName());
                        pawayTeam.setText(previousdata.getVisitorTeam().getLocalTeamData().getName());

                        // The world icon is shown both while the logo loads and if loading fails.
                        Picasso.get().load(Constant.checkblank(previousdata.getLocalTeam().getLocalTeamData().getLogoPath())).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world))).error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world))).into(phomeTeamLogo);
                        Picasso.get().load(Constant.checkblank(previousdata.getVisitorTeam().getLocalTeamData().getLogoPath())).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world))).error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world))).into(pawayTeamLogo);

                        pmatchll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent detailintetn = new Intent(context, DetailActivity.class);
                                // The whole fixture is passed as Gson JSON, with isfromlive false
                                // because this fixture comes from the team screen.
                                detailintetn.putExtra("fixture", new Gson().toJson(previousdata));
                                detailintetn.putExtra("isfromlive", false);
                                context.startActivity(detailintetn);
                            }
                        });

                        // Team taps pass the team object as JSON under the "team" extra.
                        phomeTeam.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent detailintetn = new Intent(context, TeamActivity.class);
                                detailintetn.putExtra("team", new Gson().toJson(previousdata.getLocalTeam().getLocalTeamData()));
                                context.startActivity(detailintetn);
                            }
                        });

                        pawayTeam.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent detailintetn = new Intent(context, TeamActivity.class);
                                detailintetn.putExtra("team", new Gson().toJson(previousdata.getVisitorTeam().getLocalTeamData()));
                                context.startActivity(detailintetn);
                            }
                        });
                    } else {
                        // Hides both the row and its title so no empty heading remains.
                        pmatchll.setVisibility(View.GONE);
                        previous_match_title.setVisibility(View.GONE);
                    }


                    //NEXT MATCH
                    if (loadeddata.getNextmatch() != null) {
                        // Mirrors the previous-match block for the first fixture of the next-match
                        // list, writing into the n-prefixed views.
                        teaminfolayout.setVisibility(View.VISIBLE);
                        nmatchll.setVisibility(View.VISIBLE);
                        next_match_title.setVisibility(View.VISIBLE);
                        Fixture nextData = loadeddata.getNextmatch().get(0);
                        // Same conversion as the previous match: the date is parsed in the
                        // fixture's zone and formatted in the device's zone.
                        SimpleDateFormat parser2 = new SimpleDateFormat("yyyy-MM-dd");
                        parser2.setTimeZone(TimeZone.getTimeZone(nextData.getTime().getStartingAt().getTimezone()));

                        SimpleDateFormat format2 = new SimpleDateFormat("EEEE, dd MMMM yyyy");

                        format2.setTimeZone(TimeZone.getDefault());
                        try {
                            Date date2 = parser2.parse(nextData.getTime().getStartingAt().getDate());
                            String pdate2 = format2.format(date2);
                            nmatchdate.setText(pdate2);
                            nmatchdate.setVisibility(View.VISIBLE);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Not-started fixtures show kick-off time; otherwise the score, as for the
                        // previous match.
                        if (nextData.getTime().getStatus().equalsIgnoreCase(context.getString(R.string.not_started_status))) {
                            try {

                                String mytime = nextData.getTime().getStartingAt().getDateTime();
                                SimpleDateFormat parser3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                parser3.setTimeZone(TimeZone.getTimeZone(nextData.getTime().getStartingAt().getTimezone()));

                                Date date2 = parser3.parse(mytime);
                                SimpleDateFormat format3 = new SimpleDateFormat("HH:mm");
                                format3.setTimeZone(TimeZone.getDefault());
                                String time = format3.format(date2);

                                ntime.setTextColor(context.getResources().getColor(R.color.grey));
                                ntime.setText(time);
                            } catch (Exception e) {
                                // Fallback trims seconds the same way, e.g. "15:00:00" becomes
                                // "15:00".
                                String time3 = nextData.getTime().getStartingAt().getTime();
                                String newtime3 = time3.substring(0, time3.lastIndexOf(":"));
                                ntime.setTextColor(context.getResources().getColor(R.color.grey));
                                ntime.setText(newtime3);
                            }
                        } else {
                            ntime.setTextColor(context.getResources().getColor(R.color.grey));
                            // For any status other than not started, the line reads "local -
                            // visitor".
                            ntime.setText(nextData.getScores().getLocalteamScore() + " - " + nextData.getScores().getVisitorteamScore());

                        }
                        nhomeTeam.setText(nextData.getLocalTeam().getLocalTeamData().getName());
                        nawayTeam.setText(nextData.getVisitorTeam().getLocalTeamData().getName());

                        // Logos use the same world icon as placeholder and error image.
                        Picasso.get().load(Constant.checkblank(nextData.getLocalTeam().getLocalTeamData().getLogoPath())).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world))).error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world))).into(nhomeTeamLogo);
                        Picasso.get().load(Constant.checkblank(nextData.getVisitorTeam().getLocalTeamData().getLogoPath())).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world))).error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world))).into(nawayTeamLogo);

                        nmatchll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent detailintetn = new Intent(context, DetailActivity.class);
                                // Opens the fixture detail with the next fixture as JSON and
                                // isfromlive false.
                                detailintetn.putExtra("fixture", new Gson().toJson(nextData));
                                detailintetn.putExtra("isfromlive", false);
                                context.startActivity(detailintetn);
                            }
                        });

                        nhomeTeam.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent detailintetn = new Intent(context, TeamActivity.class);
                                detailintetn.putExtra("team", new Gson().toJson(nextData.getLocalTeam().getLocalTeamData()));
                                context.startActivity(detailintetn);
                            }
                        });

                        nawayTeam.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent detailintetn = new Intent(context, TeamActivity.class);
                                detailintetn.putExtra("team", new Gson().toJson(nextData.getVisitorTeam().getLocalTeamData()));
                                context.startActivity(detailintetn);
                            }
                        });
                    } else {
                        // No next fixture: hide its row and title.
                        nmatchll.setVisibility(View.GONE);
                        next_match_title.setVisibility(View.GONE);
                    }

                    if (loadeddata.getTeaminfo() != null) {
                        // Only the first team info entry is used.
                        Teaminfo.TeaminfoElement teaminfodata = loadeddata.getTeaminfo().get(0);

                        founded.setText(teaminfodata.getFounded());

                        // An empty Twitter handle hides the whole Twitter row; otherwise the
                        // handle is shown and made tappable.
                        if (teaminfodata.getTwitter().equalsIgnoreCase("")) {
                            twitterlinkll.setVisibility(View.GONE);
                        } else {
                            twitterlinkll.setVisibility(View.VISIBLE);
                            twitterlink.setText(teaminfodata.getTwitter());
                            twitterlink.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + teaminfodata.getTwitter())));
                                    } catch (Exception e) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + teaminfodata.getTwitter())));
                                    }
                                }
                            });
                        }

                        // The venue card is hidden when the name is null or empty, but the texts
                        // below are still written either way.
                        if (teaminfodata.getVenuename() == null || teaminfodata.getVenuename().equalsIgnoreCase("")) {
                            venueinfo.setVisibility(View.GONE);
                        } else {
                            venueinfo.setVisibility(View.VISIBLE);
                        }
                        venuename.setText(teaminfodata.getVenuename());
                        venueaddress.setText(teaminfodata.getVenueaddress());
                        // Capitalizes each word, e.g. "artificial turf" becomes "Artificial Turf".
                        surface.setText(WordUtils.capitalize(teaminfodata.getVenuesurface()));
                        capacity.setText(teaminfodata.getVenuecapacity());
                    }

                    // The coach name is only written when coach data is present; otherwise the
                    // view keeps its layout text.
                    if (loadeddata.getCoachinfo() != null) {
                        CoachData coachData = loadeddata.getCoachinfo();
                        coachname.setText(coachData.getCommonname());
                    }

                } else {
                    // Reached when the body is null or its status is not "true"; shows a generic
                    // error and hides the card.
                    imgerror.setImageResource(R.drawable.no_match_found);
                    errortitle.setText(R.string.somethignwrong);
                    errordesc.setText(R.string.try_again_later);
                    nodatafound.setVisibility(View.VISIBLE);
                    teaminfolayout.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<Teaminfo> call, Throwable t) {
                // Network or conversion failure: the spinner is hidden, the message logged, and
                // the no-internet panel shown in place of the card.
                progressbar.setVisibility(View.GONE);
                Log.d(TAG, "onResponse: " + t.getMessage());
                imgerror.setImageResource(R.drawable.nointernet);
                errortitle.setText(R.string.no_internet_title);
                errordesc.setText(R.string.no_internet_desc);
                nodatafound.setVisibility(View.VISIBLE);
                teaminfolayout.setVisibility(View.GONE);
            }
        });
    }
}
