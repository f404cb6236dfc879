/*
 * Shows one football fixture in detail: a collapsing header with teams, logos, score or local
 * kickoff time, status and latest goals, above a tab pager whose tabs depend on which data the
 * fixture carries. The fixture arrives as JSON in the launching intent and is drawn by updateui.
 * It is replaced and redrawn whenever refresh, refreshlive or the 30-second background poll
 * returns a fixture. The favourite and reminder toggles store small Realm records keyed by match
 * id and type. Two timers held in static Constant fields, one for the live poll and one for
 * interstitial ads, are shared with any other instance; they are started in onCreate or onResume
 * and cancelled in onPause.
 */
package com.bradalin.airscore.Activities;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Adapters.GoalsAdapter;
import com.bradalin.airscore.Adapters.MainPagerAdapter;
import com.bradalin.airscore.Fragments.CommentriesFragment;
import com.bradalin.airscore.Fragments.MatchH2HFragment;
import com.bradalin.airscore.Fragments.MatchHighlightsFragment;
import com.bradalin.airscore.Fragments.MatchInfoFragment;
import com.bradalin.airscore.Fragments.MatchLineupFragment;
import com.bradalin.airscore.Fragments.MatchOddsFragment;
import com.bradalin.airscore.Fragments.MatchStatsFragment;
import com.bradalin.airscore.Fragments.MatchTableFragment;
import com.bradalin.airscore.Interfaces.AppBarStateChangeListener;
import com.bradalin.airscore.Model.CardsDatum;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.FixtureModel;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the header clicks itself through onClick; the reload button, the app bar and the ad each
 * use their own anonymous listener.
 */
public class DetailActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView  homeTeamLogo  ;
    LinearLayout homescorell ;
    LinearLayout awayscorell ;
    ImageView  awayTeamLogo ;
    SpinKitView progressbar ;
    TextView minute;
    TextView awayTeam ;
    TextView score ;
    TextView homeTeam ;
    TextView leaugeName ;
    ImageButton back;
    ImageButton favourite ;
    ImageButton reminder;
    ImageButton reload ;
    TextView title ;
    TextView date ;
    AppBarLayout appbar ;
    ImageButton share;
    TextView status ;
    RecyclerView homegoals;
    RecyclerView awaygoals;
    LinearLayout golasll ;
    /**
     * True only when the launching intent carried isfromlive set to true; it makes reload use the
     * live endpoint and turns on the 30-second poll.
     */
    boolean islive ;

    /**
     * The fixture on screen; each successful refresh replaces it whole, and updateui, the tabs,
     * the toggles and the share text all read it.
     */
    Fixture data ;

    /**
     * Realm records for this match of type match and matchnotification; null when absent, and set
     * back to null after deletion so the next click creates a new one.
     */
    RealmFavourite fav ;
    RealmFavourite notification;

    private Realm realm;
    private ViewPager viewpager;
    MainPagerAdapter adapter;
    private String TAG = "DetailActivity";
    /**
     * Set in onCreate when the fixture is already FT; it hides the reminder and stops the
     * notification prompt that would follow a favourite.
     */
    boolean donotoshow ;

    private InterstitialAd mInterstitialAd;
    /**
     * Arms the ad timer: the first tick of a newly started timer only sets this flag, so the first
     * ad can come no earlier than one Constant.adtime interval later; onPause clears it so that
     * delay applies again after a resume.
     */
    boolean addispled ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // The interstitial is loaded once here and loaded again after each failure or close, so an
        // ad is usually ready when the ad timer fires.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interestrial_ad_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Requests a new ad immediately after any failed load.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded() {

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
                // Closing an ad restarts the ad schedule through restarttimer and then requests
                // the next ad.
                restarttimer();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // Starts the ad timer; onResume, which runs after onCreate, finds Constant.adtimer already
        // set and does not start a second one.
        restarttimer();
        // The whole fixture arrives as a JSON string under the fixture extra; every later step
        // reads this object.
        data= new Gson().fromJson(getIntent().getStringExtra("fixture"), Fixture.class);
        if(getIntent().hasExtra("isfromlive")){
            islive = getIntent().getBooleanExtra("isfromlive",false);
        }
        // This Realm instance stays open until onDestroy; fav and notification are live objects
        // that belong to it.
        realm = Realm.getDefaultInstance();
        // A match can have two independent records, type match for the star and type
        // matchnotification for the bell, both with the match id as name.
        fav = realm.where(RealmFavourite.class).equalTo("name",data.getMatchid()).
                equalTo("type","match").findFirst();
        notification = realm.where(RealmFavourite.class).equalTo("name",data.getMatchid()).equalTo("type","matchnotification").findFirst();
        changeStatusBarColor();
        homeTeamLogo = findViewById(R.id.homeTeamLogo);
        progressbar = findViewById(R.id.progressbar);
        awayTeamLogo = findViewById(R.id.awayTeamLogo);
        homescorell = findViewById(R.id.homescorell);
        awayscorell = findViewById(R.id.awayscorell);
        homeTeam = findViewById(R.id.homeTeam);
        score = findViewById(R.id.score);
        awayTeam = findViewById(R.id.awayTeam);
        leaugeName = findViewById(R.id.leaugeName);
        back = findViewById(R.id.back);
        favourite = findViewById(R.id.favourite);
        reminder = findViewById(R.id.reminder);
        reload = findViewById(R.id.reload);
        share  = findViewById(R.id.share);
        title = findViewById(R.id.title);
        date = findViewById(R.id.date);
        appbar = findViewById(R.id.appbar);
        viewpager = findViewById(R.id.viewpager);
        status = findViewById(R.id.status);
        golasll = findViewById(R.id.golasll);
        homegoals = findViewById(R.id.homegoals);
        awaygoals = findViewById(R.id.awaygoals);
        minute = findViewById(R.id.minute);

        // Only status FT, in any letter case, takes this branch.
        if(data.getTime().getStatus().equalsIgnoreCase("FT")){
            reminder.setVisibility(View.GONE);
            findViewById(R.id.reminderlabel).setVisibility(View.GONE);
            donotoshow = true;
        }

        if(islive){
            minute.setVisibility(View.VISIBLE);

        }
        else {
            minute.setVisibility(View.VISIBLE);
        }

        // The icons start from the stored state: a filled star for a favourite and an active bell
        // for a reminder.
        if(fav != null){
            favourite.setImageResource(R.drawable.ic_icon_ic_star_filled);
        }
        if(notification!= null){
            reminder.setImageResource(R.drawable.icon_notification_active);
        }
        // Reload asks the live endpoint on live screens and the fixture endpoint otherwise; both
        // show the spinner until the reply arrives.
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(islive){
                    refreshlive(data.getMatchid());
                }
                else {
                    refresh(data.getMatchid());
                }
            }
        });

        // The short title in the toolbar is shown only while the header is collapsed and the large
        // score block is off screen.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if(state.equals(State.COLLAPSED)){
                    // Collapsed
                    title.setVisibility(View.VISIBLE);

                }else {
                    // Expanded
                    title.setVisibility(View.GONE);
                }
            }
        });
        // Stays hidden until the listener reports the collapsed state.
        title.setVisibility(View.GONE);
        // The pager adapter must exist before updateui runs, because updateui reads adapter to
        // push the fixture into the current tab.
        setupViewPager(viewpager);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewpager);
        updateui();
        back.setOnClickListener(this);
        favourite.setOnClickListener(this);
        reminder.setOnClickListener(this);
        share.setOnClickListener(this);
        homescorell.setOnClickListener(this);
        awayscorell.setOnClickListener(this);
        // Polls the live endpoint at once and then every 30000 ms. Constant.timer is static, so a
        // poll left running by another detail screen is cancelled and replaced here rather than
        // run alongside this one.
        if(islive){
            if(Constant.timer == null)
            {
                Constant.timer = new Timer();
                Constant.timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        Log.d(TAG, "run: ");
                        refreshDatabackground();
                    }
                },0,30000);
            }
            else {
                // Stops the earlier screen's poll, which would otherwise keep fetching that
                // screen's match.
                Constant.timer.cancel();
                Constant.timer = new Timer();
                Constant.timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        Log.d(TAG, "run: ");
                        refreshDatabackground();
                    }
                },0,30000);
            }
        }

    }
    /**
     * Drives the interstitial schedule on Constant.adtimer, a static timer that fires every
     * Constant.adtime ms. With no timer running, it starts one whose first tick, run at once, only
     * sets addispled, so the first show comes one interval later; each later tick shows the loaded
     * ad or requests one. With a timer running and addispled true, it replaces that timer with one
     * that tries to show on every tick, the first of them immediately. With addispled false, it
     * only sets the flag and keeps the running timer.
     */
    private void restarttimer() {
        if(Constant.adtimer == null)
        {
            Constant.adtimer = new Timer();
            Constant.adtimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if(addispled){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Interstitial calls must run on the main thread, hence
                                // runOnUiThread; if the ad is not ready, a new one is requested
                                // instead of waiting.
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                } else {
                                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }

                            }
                        });
                    }
                    else {
                        addispled = true;
                    }

                }
            },0,Constant.adtime);
        }
        else {
            if(addispled){
                Constant.adtimer.cancel();
                Constant.adtimer = new Timer();
                Constant.adtimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                } else {
                                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }

                            }
                        });
                    }
                },0,Constant.adtime);
            }
            else {
                addispled = true;
            }

        }
    }
    /**
     * Called from the poll timer's background thread. Retrofit queues the request and, on Android,
     * delivers the callback on the main thread, so updateui can touch views there. Failures are
     * ignored, and a missed poll simply waits for the next tick.
     */
    private void refreshDatabackground() {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<FixtureModel> call = service.getlivebyid(data.getMatchid());

        call.enqueue(new Callback<FixtureModel>() {
            @Override
            public void onResponse(Call<FixtureModel> call, Response<FixtureModel> response) {
                try {
                    // A status other than true leaves the screen as it is; a null body or an empty
                    // fixture list throws, and the catch below also leaves the screen unchanged.
                    if(response.body().getStatus().equalsIgnoreCase("true")){

                        // Only the first fixture in the reply is used.
                        data = response.body().getFixtures().get(0);
                        updateui();
                    }
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FixtureModel> call, Throwable t) {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    void updateui(){
        // Each team is shown by its short code, or by its full name when the code is null.
        // Example: codes HOM and AWY give HOM vs AWY before kickoff (ns) and HOM 2 - 1 AWY
        // otherwise, using the two score fields.
        if(data.getTime().getStatus().equalsIgnoreCase("ns")){
            title.setText((data.getLocalTeam().getLocalTeamData().getShortCode() == null ? data.getLocalTeam().getLocalTeamData().getName() : data.getLocalTeam().getLocalTeamData().getShortCode()) + " "+getString(R.string.vs) +" "
                    + (data.getVisitorTeam().getLocalTeamData().getShortCode() == null ? data.getVisitorTeam().getLocalTeamData().getName() :  data.getVisitorTeam().getLocalTeamData().getShortCode())     );
        }
        else {
            title.setText((  (data.getLocalTeam().getLocalTeamData().getShortCode()==null ? data.getLocalTeam().getLocalTeamData().getName() : data.getLocalTeam().getLocalTeamData().getShortCode()) +" "+ data.getScores().getLocalteamScore() +" - " + data.getScores().getVisitorteamScore()) +" "
                    +(data.getVisitorTeam().getLocalTeamData().getShortCode() == null ? data.getVisitorTeam().getLocalTeamData().getName() :  data.getVisitorTeam().getLocalTeamData().getShortCode())   );
        }
        // Appends an apostrophe to the minute, so 67 becomes 67'.
        minute.setText(data.getTime().getMinute()+"'"
        );
        // Maps the feed's status code to a localized label, ignoring letter case; a code not in
        // this chain leaves the previous label in place.
        if(data.getTime().getStatus().equalsIgnoreCase("ns")){
            status.setText(R.string.not_started);
        }
        else if(data.getTime().getStatus().equalsIgnoreCase("ht")){
            status.setText(R.string.halftime);

        }
        else if(data.getTime().getStatus().equalsIgnoreCase("ft")){
            status.setText(R.string.fulltime);
            // Reload is hidden at full time, and no branch makes it visible again.
            reload.setVisibility(View.GONE);
        }
        else if(data.getTime().getStatus().equalsIgnoreCase("et")){
            status.setText(R.string.extratime);

        }
        else if(data.getTime().getStatus().equalsIgnoreCase("PEN_LIVE")){
            status.setText(R.string.PEN_LIVE);
        }
        else if(data.getTime().getStatus().equalsIgnoreCase("LIVE")){
            status.setText(R.string.LIVE);
        }
        else if(data.getTime().getStatus().equalsIgnoreCase("AET")){
            status.setText(R.string.AET);
        }
        else if(data.getTime().getStatus().equalsIgnoreCase("BREAK")){
            status.setText(R.string.BREAK);
        }
        else if(data.getTime().getStatus().equalsIgnoreCase("FT_PEN")){
            status.setText(R.string.FT_PEN);
        }
        else if(data.getTime().getStatus().equalsIgnoreCase("CANCL")){
            status.setText(R.string.CANCL);
        }
        else if(data.getTime().getStatus().equalsIgnoreCase("POSTP")){
            status.setText(R.string.POSTP);
        }
        else if(data.getTime().getStatus().equalsIgnoreCase("INT")){
            status.setText(R.string.INT);
        }
        else if(data.getTime().getStatus().equalsIgnoreCase("ABAN")){
            status.setText(R.string.ABAN);
        }
        else if(data.getTime().getStatus().equalsIgnoreCase("SUSP")){
            status.setText(R.string.SUSP);
        }
        else if(data.getTime().getStatus().equalsIgnoreCase("AWARDED")){
            status.setText(R.string.AWARDED);
        }
        else if(data.getTime().getStatus().equalsIgnoreCase("DELAYED")){
            status.setText(R.string.DELAYED);
        }
        else if(data.getTime().getStatus().equalsIgnoreCase("TBA")){
            status.setText(R.string.TBA);
        }
        else if(data.getTime().getStatus().equalsIgnoreCase("WO")){
            status.setText(R.string.WO);
        }
        else if(data.getTime().getStatus().equalsIgnoreCase("AU")){
            status.setText(R.string.AU);
        }
        else if(data.getTime().getStatus().equalsIgnoreCase("Deleted")){
            status.setText(R.string.Deleted);
        }

        // Split goals by team, newest first, at most four per side
        List<CardsDatum> homegoalsList=new ArrayList<>();
        List<CardsDatum> awaygoalsList =new ArrayList<>();
        List<CardsDatum> allgoals = data.getGoals().getData();
        // Reverses the fixture's own goals list in place before splitting, so each side lists its
        // goals in the reverse of the feed's order.
        Collections.reverse(allgoals);
        for(CardsDatum goals : allgoals){
            // A goal whose team id equals the local team id goes to the home list; every other
            // goal, including one with an unmatched id, goes to the away list.
            if(goals.getTeamid().equalsIgnoreCase(data.getLocalteamId())){
                homegoalsList.add(goals);
            }
            else {
                awaygoalsList.add(goals);
            }
        }
        // Keeps the first four entries after the reversal; six home goals, for example, keep
        // entries 0 to 3 and drop 4 and 5. Clearing a subList view removes those entries from the
        // list itself.
        if(homegoalsList.size()> 4){
            homegoalsList.subList(4,homegoalsList.size()).clear();
        }
        if(awaygoalsList.size()> 4){
            awaygoalsList.subList(4,awaygoalsList.size()).clear();
        }
        // The goals strip appears when either side has a goal. Each side gets its own adapter and
        // layout manager, with true passed for the home list and false for the away list.
        if(homegoalsList.size() >0 || awaygoalsList.size() >0){
            golasll.setVisibility(View.VISIBLE);
            GoalsAdapter adapter = new GoalsAdapter(this, homegoalsList,true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);

            homegoals.setLayoutManager(layoutManager);
            homegoals.setAdapter(adapter);

            GoalsAdapter adapter1 = new GoalsAdapter(this, awaygoalsList,false);
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);

            awaygoals.setLayoutManager(layoutManager1);
            awaygoals.setAdapter(adapter1);
        }
        else{
            golasll.setVisibility(View.GONE);
        }
        // The match day is read as yyyy-MM-dd in the fixture's time zone and written as weekday,
        // day and month in the device zone; a parse failure leaves the date text as it was.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        inputFormat.setTimeZone(TimeZone.getTimeZone(data.getTime().getStartingAt().getTimezone()));
        SimpleDateFormat outputFormat = new SimpleDateFormat("EEEE, dd MMMM");
        outputFormat.setTimeZone(TimeZone.getDefault());
        String date1 = "";

        try {
            date1 = outputFormat.format(inputFormat.parse(data.getDate()));
            date.setText(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        date.setVisibility(View.GONE);
        homeTeam.setText(data.getLocalTeam().getLocalTeamData().getName());
        awayTeam.setText(data.getVisitorTeam().getLocalTeamData().getName());
        // Before kickoff the score slot shows the local kickoff time instead. The status is
        // compared with the not_started_status string resource, not with the literal ns used
        // above.
        if(data.getTime().getStatus().equalsIgnoreCase(getString(R.string.not_started_status))){

            try{
                // The kickoff is parsed in the fixture's zone and printed in the device zone, in
                // 24-hour or 12-hour form to match the device setting. Example: 19:30:00 in a UTC
                // fixture on a device at UTC+2 shows 21:30, or 09:30 PM in 12-hour mode.
                String startingAt = data.getTime().getStartingAt().getDateTime();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                formatter.setTimeZone(TimeZone.getTimeZone(data.getTime().getStartingAt().getTimezone()));
                Date convdDate = formatter.parse(startingAt);
                SimpleDateFormat newFormat = null;
                if(DateFormat.is24HourFormat(this)) {
                    newFormat = new SimpleDateFormat("HH:mm");
                }
                else {
                    newFormat = new SimpleDateFormat("hh:mm aa");
                }
                newFormat.setTimeZone(TimeZone.getDefault());
                String formatedlocaldate = newFormat.format(convdDate);
                score.setText(formatedlocaldate);
            }
            catch (Exception e){
                // Fall back to the raw start time without seconds
                String startTime = data.getTime().getStartingAt().getTime();
                // Cuts at the last colon, so 19:30:00 becomes 19:30.
                String modified=startTime.substring(0,startTime.lastIndexOf(":"));
                score.setText(modified);
            }
        }
        else{
            // After kickoff the large score reads local - visitor, for example 2 - 1.
            score.setText((data.getScores().getLocalteamScore() +" - " + data.getScores().getVisitorteamScore()));

        }

        leaugeName.setText(data.getLeague().getLeagueData().getName());
        // Each logo path passes through Constant.checkblank before Picasso loads it; the world
        // icon shows while loading and on error.
        Picasso.get().load(Constant.checkblank(data.getLocalTeam().getLocalTeamData().getLogoPath())).

                placeholder(R.drawable.icon_ic_world_white)
                .error(R.drawable.icon_ic_world_white)
                .into(homeTeamLogo);
        Picasso.get().load(Constant.checkblank(data.getVisitorTeam().getLocalTeamData().getLogoPath())).
                placeholder(R.drawable.icon_ic_world_white)
                .error(R.drawable.icon_ic_world_white)
                .into(awayTeamLogo);


        // The page the pager shows; before its first layout it holds none yet, so the adapter's own page is updated
        Fragment frag = viewpager.isLaidOut() ? (Fragment) adapter.instantiateItem(viewpager, viewpager.getCurrentItem()) : adapter.getItem(viewpager.getCurrentItem());
        // Only the tab on screen receives the new fixture here; the other tabs are not updated by
        // this call.
        if(frag instanceof MatchInfoFragment){
            Log.d(TAG, "updateui: ");

            ((MatchInfoFragment) frag).update(data);
        }
        else if (frag instanceof CommentriesFragment){

            ((CommentriesFragment) frag).update(data);
        }
        else if(frag instanceof MatchStatsFragment){
            ((MatchStatsFragment) frag).update(data);
        }
        else if(frag instanceof MatchLineupFragment){
            ((MatchLineupFragment) frag).update(data);

        }
        else if(frag instanceof MatchTableFragment){
            ((MatchTableFragment) frag).update(data);

        }
        else if(frag instanceof MatchH2HFragment){
            ((MatchH2HFragment) frag).update(data);

        }
        else if(frag instanceof MatchOddsFragment){
            ((MatchOddsFragment) frag).update(data);

        }
        else if(frag instanceof MatchHighlightsFragment){
            ((MatchHighlightsFragment) frag).update(data);

        }

    }

    /**
     * Fetches the fixture by id from the regular fixture endpoint and redraws on success;
     * refreshlive follows the same flow and differs only in calling the live endpoint.
     */
    private void refresh(String matchid) {
        progressbar.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<FixtureModel> call = service.getfixturebyid(matchid);

        call.enqueue(new Callback<FixtureModel>() {
            @Override
            public void onResponse(Call<FixtureModel> call, Response<FixtureModel> response) {
                try {
                    // Hidden before the body is inspected, so a malformed reply still clears the
                    // spinner.
                    progressbar.setVisibility(View.GONE);
                    if(response.body().getStatus().equalsIgnoreCase("true")){

                        data = response.body().getFixtures().get(0);
                        updateui();
                    }
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FixtureModel> call, Throwable t) {
                // A transport failure hides the spinner and shows a generic toast; the screen
                // keeps its last data.
                progressbar.setVisibility(View.GONE);
                Toast.makeText(DetailActivity.this,getString(R.string.somethignwrong),Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Manual reload on live screens, using the same live-by-id endpoint as the background poll.
     */
    private void refreshlive(String matchid) {
        progressbar.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<FixtureModel> call = service.getlivebyid(matchid);

        call.enqueue(new Callback<FixtureModel>() {
            @Override
            public void onResponse(Call<FixtureModel> call, Response<FixtureModel> response) {
                try {
                    progressbar.setVisibility(View.GONE);
                    if(response.body().getStatus().equalsIgnoreCase("true")){

                        data = response.body().getFixtures().get(0);
                        updateui();
                    }
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FixtureModel> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Toast.makeText(DetailActivity.this,getString(R.string.somethignwrong),Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * From API 21 the status bar gets a fixed colour. Clearing the translucent flag and adding the
     * system-bar-backgrounds flag are needed for setStatusBarColor to take effect; older versions
     * keep the theme's bar.
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#FD5602"));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.homescorell:
                Intent intent = new Intent(this,TeamActivity.class);
                // The team is passed as JSON of its LocalTeamData under the team extra; the
                // visitor side uses the same extra.
                intent.putExtra("team",new Gson().toJson(data.getLocalTeam().getLocalTeamData()));
                startActivity(intent);
                break;
            case R.id.awayscorell:
                Intent intent1 = new Intent(this,TeamActivity.class);
                intent1.putExtra("team",new Gson().toJson(data.getVisitorTeam().getLocalTeamData()));
                startActivity(intent1);
                break;
            // Back works like onBackPressed: when this screen is the only activity in the top
            // task, MainActivity is opened before finishing so the app stays open; otherwise, or
            // if the task query throws, default back handling runs.
            case R.id.back:
                try {
                    ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
                    List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(10);
                    if (taskInfo.get(0).numActivities == 1 && taskInfo.get(0).topActivity.getClassName().equals(this.getClass().getName())) {
                        Log.i(TAG, "This is last activity in the stack");
                        startActivity(new Intent(this,MainActivity.class));
                        finish();
                    }
                    else {
                        super.onBackPressed();
                    }
                }
                catch (Exception ex){
                    super.onBackPressed();
                }

                break;
            case R.id.favourite:
                // Toggle: an existing favourite is deleted inside a write transaction and the
                // field cleared; otherwise a new record is created.
                if(fav!= null){
                    realm.beginTransaction();
                    fav.deleteFromRealm();
                    realm.commitTransaction();
                    favourite.setImageResource(R.drawable.icon_ic_star_empty);
                    fav = null;
                    Toast.makeText(this,getString(R.string.match_removed),Toast.LENGTH_SHORT).show();

                }
                else {
                    realm.beginTransaction();
                    // Each record gets a random UUID as primary key; lookups go by name and type,
                    // so the key is never queried here. The value holds a JSON snapshot of the
                    // fixture as it is now.
                    fav = realm.createObject(RealmFavourite.class, UUID.randomUUID().toString());
                    fav.setType("match");
                    fav.setName(data.getMatchid());
                    fav.setValue(new Gson().toJson(data));
                    realm.commitTransaction();
                    favourite.setImageResource(R.drawable.ic_icon_ic_star_filled);
                    Toast.makeText(this,getString(R.string.match_added),Toast.LENGTH_SHORT).show();
                    // After favouriting, a match that was not FT when the screen opened and has no
                    // reminder yet offers one; confirming clicks the reminder button, which runs
                    // its create branch below.
                    if(!donotoshow){
                        if(notification== null){
                            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(getString(R.string.app_name))
                                    .setContentText(getString(R.string.do_you_want_to_turn_on_notification))
                                    .setConfirmText(getString(R.string.yesstring))
                                    .setCancelText((getString(R.string.nostring)))
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            reminder.callOnClick();
                                        }
                                    })
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.cancel();
                                        }
                                    })
                                    .show();
                        }
                    }



                }
                break;
            case R.id.reminder:
                // An exception in the delete steps skips the icon and field updates and is
                // otherwise ignored.
                if(notification!= null){
                    try {
                        realm.beginTransaction();
                        notification.deleteFromRealm();
                        realm.commitTransaction();
                        reminder.setImageResource(R.drawable.icon_ic_notification);
                        notification= null;
                        Toast.makeText(this,getString(R.string.match_removed_notification),Toast.LENGTH_SHORT).show();


                    }
                    catch (Exception ex){

                    }

                }
                else {
                    realm.beginTransaction();
                    // Same record shape as the favourite but with type matchnotification; the bell
                    // turns active.
                    notification= realm.createObject(RealmFavourite.class, UUID.randomUUID().toString());
                    notification.setType("matchnotification");
                    notification.setName(data.getMatchid());
                    notification.setValue(new Gson().toJson(data));
                    realm.commitTransaction();
                    reminder.setImageResource(R.drawable.icon_notification_active);
                    Toast.makeText(this,getString(R.string.match_added_notification),Toast.LENGTH_SHORT).show();



                }

                break;
            case R.id.share:
                // The share text holds the current device time, the league and the teams, then
                // either the kickoff or the score, then the app name and its store page for this
                // package.
                String shareBody = "";
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd MMMM yyyy, HH:mm:ss");
                String currentdatetime = dateFormat.format(cal.getTime());
                if(data.getTime().getStatus().equalsIgnoreCase("NS")) {
                    String startingAt = data.getTime().getStartingAt().getDateTime();
                    // Neither format has a zone set, so the feed's wall-clock kickoff is reprinted
                    // unchanged and followed by the feed's zone name; a parse failure leaves the
                    // time empty.
                    SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String finalTimeStr = "";
                    try {
                        finalTimeStr=dateFormat.format(inputDateFormat.parse(startingAt));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    shareBody = currentdatetime + "\n" + data.getLeague().
                            getLeagueData().getName() +
                            "\n" +
                            data.getLocalTeam().
                                    getLocalTeamData().getName() +" | " +
                            data.getVisitorTeam().getLocalTeamData().getName() + "\n\n" +
                            "Starting at " + finalTimeStr + " " +
                            data.getTime().getStartingAt().getTimezone() + "\n\nBy " +
                            getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                }
                else {
                    shareBody = currentdatetime + "\n" + data.getLeague().
                            getLeagueData().getName() +
                            "\n" +
                            data.getLocalTeam().
                                    getLocalTeamData().getName() +" | " +
                            data.getScores().getLocalteamScore() + " - " + data.getScores().getVisitorteamScore() + " | " +
                            data.getVisitorTeam().getLocalTeamData().getName() +
                            "\n\n" +
                            "By " +
                            getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                }

                // A plain-text send intent, shown through a chooser titled with share_using.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));
                break;

        }
    }
    /**
     * Builds the tabs in a fixed order, adding each one only when the fixture has data for it; the
     * order of adding is the tab order. Information and H2H are always added, so the pager has at
     * least two pages.
     */
    private void setupViewPager(ViewPager viewPager) {

        adapter = new MainPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new MatchInfoFragment (data), getString(R.string.information));
        // The commentary tab needs the commentaries flag to be neither empty nor false, a non-null
        // commentries object with status true, and at least one entry.
        if(!data.getCommentaries().equalsIgnoreCase("") &&
                !data.getCommentaries().equalsIgnoreCase("false") ){
            if(data.getCommentries()!= null){
                if(data.getCommentries().getStatus().equalsIgnoreCase("true")){
                    if(data.getCommentries().getCommentries().size() >0){
                        adapter.addFragment(new CommentriesFragment(data), getString(R.string.commentry));
                    }
                }
            }

        }

        if(data.getStats().getData().size()> 0)
        adapter.addFragment(new MatchStatsFragment(data), getString(R.string.stats));

        // Lineups need both formations; if either is missing, the tab is dropped.
        if(data.getFormations().getLocalteamFormation()!= null &&
                data.getFormations().getVisitorteamFormation()!= null){
            adapter.addFragment(new MatchLineupFragment(data), getString(R.string.lineup));
        }

        // Standings are flagged by the integer 1; any other value hides the table tab.
        if(data.getIsstandings()== 1){
            adapter.addFragment(new MatchTableFragment(data), getString(R.string.table));
        }
        adapter.addFragment(new MatchH2HFragment(data), getString(R.string.h2h));
        if( data.getOdds().getData().size() >  0){
            adapter.addFragment(new MatchOddsFragment(data), getString(R.string.odds));
        }
        if( data.getHighlights().getHighlightsdata().size() >  0){
            adapter.addFragment(new MatchHighlightsFragment(data), getString(R.string.video_highlights));
        }
        // The adapter is set only after every tab is added, so the pager receives the full list at
        // once.
        viewPager.setAdapter(adapter);
    }

    // The live refresh and the ad timer run only while this screen is shown.
    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling the poll and nulling the static field tells onResume to start a fresh poll; a
        // non-live screen leaves another screen's poll running.
        if(islive && Constant.timer != null){
            Constant.timer.cancel();
            Constant.timer = null;
        }
        if(Constant.adtimer != null){
            Constant.adtimer.cancel();
            Constant.adtimer = null;
            // Clearing the flag makes the timer started on resume skip its first tick, so no ad
            // appears the moment the screen returns.
            addispled = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A live screen resumes polling at once and then every 30000 ms, as in onCreate. onResume
        // also runs right after onCreate, when both timers already exist, and then starts nothing.
        if(islive && Constant.timer == null){
            Constant.timer = new Timer();
            Constant.timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    Log.d(TAG, "run: ");
                    refreshDatabackground();
                }
            },0,30000);
        }
        if(Constant.adtimer == null){
            restarttimer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate; fav and notification can no longer be used after
        // this.
        realm.close();
    }

    @Override
    public void onBackPressed() {

        // Uses the same task check as the back button, so the system back key and the toolbar
        // button behave alike.
        try {
            ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
            List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(10);
            if (taskInfo.get(0).numActivities == 1 && taskInfo.get(0).topActivity.getClassName().equals(this.getClass().getName())) {
                Log.i(TAG, "This is last activity in the stack");
                startActivity(new Intent(this,MainActivity.class));
                finish();
            }
            else {
                super.onBackPressed();
            }
        }
        catch (Exception ex){
            super.onBackPressed();
        }
    }
}
