/*
 * Shows one team in a tabbed pager and lets the user mark it as a favourite or as a notification
 * target. The team id comes from the "teamidcheck" extra or from the JSON "team" extra. The team
 * is then fetched through the Retrofit service, and only a non-empty reply fills the header,
 * builds the tabs and attaches click listeners. The chosen season and league ids are shared state
 * passed to every tab, reset when the season picker calls clicked. Flags are RealmFavourite
 * records in a Realm kept open until onDestroy.
 */
package com.bradalin.airscore.Activities;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Adapters.MainPagerAdapter;
import com.bradalin.airscore.Adapters.SeasonSelectAdapter;
import com.bradalin.airscore.Fragments.CoachFragment;
import com.bradalin.airscore.Fragments.PlayerStatsbyTeamFragment;
import com.bradalin.airscore.Fragments.SquadListFragment;
import com.bradalin.airscore.Fragments.TeamInfoFragment;
import com.bradalin.airscore.Fragments.TeamStatsDetailsFragment;
import com.bradalin.airscore.Fragments.TeamTableFragment;
import com.bradalin.airscore.Fragments.TeamTopScorersFragment;
import com.bradalin.airscore.Fragments.TeamTransfersFragment;
import com.bradalin.airscore.Fragments.TournamentListFragmentbyTeam;
import com.bradalin.airscore.Interfaces.Clickable;
import com.bradalin.airscore.Model.LocalTeamData;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.Model.Seasonsdatamodel;
import com.bradalin.airscore.Model.TeamsModel;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the click listener for the header buttons and as the Clickable callback that
 * SeasonSelectAdapter uses to report a chosen season row.
 */
public class TeamActivity extends AppCompatActivity implements View.OnClickListener,Clickable {
    AppBarLayout appbar;
    ProgressBar progressbar;
    ImageView teamLogo;
    TextView title;
    ImageButton back, favourite,reminder,calendar;
    /**
     * Starts empty and is replaced by the fetched team, so the header, tabs and Realm records
     * always use the server copy rather than the intent copy.
     */
    LocalTeamData data;
    private ViewPager viewpager;
    /**
     * Season and league ids handed to every tab fragment. They are overwritten by the newest
     * season after a fetch and by any season picked later.
     */
    String gseasonid,gleagueid;
    /**
     * Kept as a field so clicked can dismiss the picker after a season is chosen. It stays null
     * until the calendar button has opened it once.
     */
    Dialog dialog;
    /**
     * Team seasons in reversed server order, so index 0 is the default season and the picker's
     * positions index straight into this list.
     */
    List<Seasonsdatamodel.Seasonsdatum> dataList = new ArrayList<>();
    /**
     * Managed Realm rows for this team, or null when no record exists. A null or non-null value
     * decides whether each button adds or deletes.
     */
    RealmFavourite notification,fav;
    /**
     * Opened only inside a successful fetch callback, so it stays null when the request fails and
     * onDestroy skips closing it.
     */
    private Realm realm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        teamLogo = findViewById(R.id.teamlogo);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        favourite = findViewById(R.id.favourite);
        reminder = findViewById(R.id.reminder);
        appbar = findViewById(R.id.appbar);
        viewpager = findViewById(R.id.viewpager);
        progressbar = findViewById(R.id.progressbar);
        calendar=findViewById(R.id.calendar);
        changeStatusBarColor();

        data=new LocalTeamData();
        Gson gson = new Gson();
        // A passed season id is only a starting value. It survives only when the fetched team has
        // no seasons, because index 0 then throws and the catch keeps the old ids.
        if (getIntent().hasExtra("seasonid")) {
            gseasonid = getIntent().getStringExtra("seasonid");
        }
        else
        {
            gseasonid="";
            gleagueid="";
        }
        // Both branches run the same fetch-and-build steps. They differ only in where the team id
        // comes from: a bare id extra here, or the id inside the serialized "team" extra below.
        if (getIntent().hasExtra("teamidcheck")) {
            progressbar.setVisibility(View.VISIBLE);
            GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
            Call<TeamsModel> call = service.getteambyid(String.valueOf(getIntent().getStringExtra("teamidcheck")));
            call.enqueue(new Callback<TeamsModel>() {
                @Override
                public void onResponse(Call<TeamsModel> call, Response<TeamsModel> response) {
                    progressbar.setVisibility(View.GONE);
                    if (response.body() != null && response.body().getTeams() != null && response.body().getTeams().size() > 0) {

                        // Serializing the API team and parsing it back copies its fields into
                        // LocalTeamData by matching JSON names, without a hand-written mapping.
                        String jsonInString = gson.toJson(response.body().getTeams().get(0));
                        data = new Gson().fromJson(jsonInString, LocalTeamData.class);

                        Log.d("check", "onCreate: " + getIntent().getStringExtra("team"));
                        realm = Realm.getDefaultInstance();
                        // Favourite and notification records are matched by team id in "name" plus
                        // a "type" tag. findFirst yields null when none exists, which leaves the
                        // default icons in place.
                        fav = realm.where(RealmFavourite.class).equalTo("name", String.valueOf(data.getid())).equalTo("type","team").findFirst();
                        notification = realm.where(RealmFavourite.class).equalTo("name", String.valueOf(data.getid())).equalTo("type","teamnotification").findFirst();
                        if (fav != null) {
                            favourite.setImageResource(R.drawable.ic_icon_ic_star_filled);
                        }
                        if (notification != null) {
                            reminder.setImageResource(R.drawable.icon_notification_active);
                        }
                        dataList = data.getSeasonsdata();
                        // Reversal puts the last server entry first. For example, seasons [A, B,
                        // C] become [C, B, A], so C becomes the default and the picker lists it at
                        // the top.
                        Collections.reverse(dataList);
                        try {
                            gseasonid=dataList.get(0).getSeasonid();
                            gleagueid=dataList.get(0).getLeagueid();
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                        // The pager is built only now, after gseasonid and gleagueid are final,
                        // because each fragment receives the ids at construction.
                        TabLayout tabLayout = findViewById(R.id.tabs);
                        setupViewPager(viewpager);
                        tabLayout.setupWithViewPager(viewpager);
                        // Listeners are attached only after a successful reply, so back,
                        // favourite, reminder and calendar do nothing while the request is
                        // pending.
                        back.setOnClickListener(TeamActivity.this);
                        favourite.setOnClickListener(TeamActivity.this);
                        reminder.setOnClickListener(TeamActivity.this);
                        title.setText(data.getName());
                        calendar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dataList.size() > 0) {
                                    dialog = new Dialog(TeamActivity.this);
                                    dialog.setContentView(R.layout.selectseason);
                                    dialog.setTitle("Title...");
                                    RecyclerView list = dialog.findViewById(R.id.list);
                                    // The current gseasonid is handed to the adapter together with
                                    // this activity as the Clickable, so a row tap comes back
                                    // through clicked with its index into dataList.
                                    SeasonSelectAdapter adapter = new SeasonSelectAdapter(TeamActivity.this, dataList, TeamActivity.this, gseasonid,true);
                                    list.setLayoutManager(new LinearLayoutManager(TeamActivity.this));
                                    list.setAdapter(adapter);
                                    dialog.show();
                                } else {
                                    Toast.makeText(TeamActivity.this, getString(R.string.no_more_seassions), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // Constant.checkblank prepares the logo path for Picasso. The same
                        // placeholder image shows while loading and on error.
                        Picasso.get().load(Constant.checkblank(data.getLogoPath())).placeholder(R.drawable.nologofound).error(R.drawable.nologofound).into(teamLogo);

                    } else {
                        // An empty reply or a team list of size zero counts as failure: the user
                        // sees a toast and the screen closes, since there is nothing to show.
                        Toast.makeText(TeamActivity.this, getString(R.string.somethignwrong), Toast.LENGTH_SHORT).show();
                        TeamActivity.this.finish();
                    }

                }

                @Override
                public void onFailure(Call<TeamsModel> call, Throwable t) {
                    progressbar.setVisibility(View.GONE);
                    Toast.makeText(TeamActivity.this, getString(R.string.somethignwrong), Toast.LENGTH_SHORT).show();
                    TeamActivity.this.finish();
                }
            });

        } else {
            // Requires the "team" extra to hold LocalTeamData JSON. Only its id is used, because
            // data is replaced by the fetched team once the reply arrives.
            data = gson.fromJson(getIntent().getStringExtra("team"), LocalTeamData.class);
            progressbar.setVisibility(View.VISIBLE);
            GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
            Call<TeamsModel> call = service.getteambyid(String.valueOf(data.getid()));
            call.enqueue(new Callback<TeamsModel>() {
                @Override
                public void onResponse(Call<TeamsModel> call, Response<TeamsModel> response) {
                    progressbar.setVisibility(View.GONE);
                    if (response.body() != null && response.body().getTeams() != null && response.body().getTeams().size() > 0) {

                        String jsonInString = gson.toJson(response.body().getTeams().get(0));
                        data = new Gson().fromJson(jsonInString, LocalTeamData.class);


                        realm = Realm.getDefaultInstance();
                        fav = realm.where(RealmFavourite.class).equalTo("name", String.valueOf(data.getid())).equalTo("type","team").findFirst();
                        if (fav != null) {
                            favourite.setImageResource(R.drawable.ic_icon_ic_star_filled);
                        }
                        notification = realm.where(RealmFavourite.class).equalTo("name", String.valueOf(data.getid())).equalTo("type","teamnotification").findFirst();
                        if (notification != null) {
                            reminder.setImageResource(R.drawable.icon_notification_active);
                        }
                        dataList = data.getSeasonsdata();
                        Collections.reverse(dataList);
                        try {
                            gseasonid=dataList.get(0).getSeasonid();
                            gleagueid=dataList.get(0).getLeagueid();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        TabLayout tabLayout = findViewById(R.id.tabs);
                        setupViewPager(viewpager);
                        tabLayout.setupWithViewPager(viewpager);
                        back.setOnClickListener(TeamActivity.this);
                        favourite.setOnClickListener(TeamActivity.this);
                        reminder.setOnClickListener(TeamActivity.this);
                        title.setText(data.getName());
                        calendar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dataList.size() > 0) {
                                    dialog = new Dialog(TeamActivity.this);
                                    dialog.setContentView(R.layout.selectseason);
                                    dialog.setTitle("Title...");
                                    RecyclerView list = dialog.findViewById(R.id.list);
                                    SeasonSelectAdapter adapter = new SeasonSelectAdapter(TeamActivity.this, dataList, TeamActivity.this, gseasonid,true);
                                    list.setLayoutManager(new LinearLayoutManager(TeamActivity.this));
                                    list.setAdapter(adapter);
                                    dialog.show();
                                } else {
                                    Toast.makeText(TeamActivity.this, getString(R.string.no_more_seassions), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        Picasso.get().load(Constant.checkblank(data.getLogoPath())).placeholder(R.drawable.nologofound).error(R.drawable.nologofound).into(teamLogo);

                    } else {
                        Toast.makeText(TeamActivity.this, getString(R.string.somethignwrong), Toast.LENGTH_SHORT).show();
                        TeamActivity.this.finish();
                    }

                }

                @Override
                public void onFailure(Call<TeamsModel> call, Throwable t) {
                    progressbar.setVisibility(View.GONE);
                    Toast.makeText(TeamActivity.this, getString(R.string.somethignwrong), Toast.LENGTH_SHORT).show();
                    TeamActivity.this.finish();
                }
            });
        }


    }

    /**
     * Before Lollipop the status bar is left unchanged. From Lollipop on, translucency is cleared
     * and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, and both are needed for setStatusBarColor to
     * take effect.
     */
    private void changeStatusBarColor() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.parseColor("#FD5602"));
        }
    }

    /**
     * Builds a new adapter with nine tabs in a fixed order: info, fixtures, league table, team
     * stats, player stats, transfers, coaches, top scorers and squad. The info tab gets only the
     * team id, the table also gets the team name, and the rest get the id plus the current season
     * and league. Calling it again replaces every fragment, which is how a new season reaches all
     * tabs.
     */
    private void setupViewPager(ViewPager viewPager) {
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new TeamInfoFragment(String.valueOf(data.getid())), getString(R.string.info));
        adapter.addFragment(new TournamentListFragmentbyTeam(String.valueOf(data.getid()),gseasonid,gleagueid), getString(R.string.fixture));
        adapter.addFragment(new TeamTableFragment(String.valueOf(data.getid()),gseasonid,gleagueid,data.getName()), getString(R.string.league_table));
        adapter.addFragment(new TeamStatsDetailsFragment(String.valueOf(data.getid()),gseasonid,gleagueid), getString(R.string.teamstats));
        adapter.addFragment(new PlayerStatsbyTeamFragment(String.valueOf(data.getid()),gseasonid,gleagueid), getString(R.string.playerstats));
        adapter.addFragment(new TeamTransfersFragment(String.valueOf(data.getid()),gseasonid,gleagueid), getString(R.string.transfers));
        adapter.addFragment(new CoachFragment(String.valueOf(data.getid()),gseasonid,gleagueid), getString(R.string.coaches));
        adapter.addFragment(new TeamTopScorersFragment(String.valueOf(data.getid()),gseasonid,gleagueid), getString(R.string.topscorer));
        adapter.addFragment(new SquadListFragment(String.valueOf(data.getid()),gseasonid,gleagueid), getString(R.string.teamsquad));
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.favourite:
                // Toggles the favourite record. Removing deletes the managed row inside a
                // transaction and clears the field, so the next tap goes to the add branch.
                if (fav != null) {
                    realm.beginTransaction();
                    fav.deleteFromRealm();
                    realm.commitTransaction();
                    favourite.setImageResource(R.drawable.icon_ic_star_empty);
                    fav = null;
                    Toast.makeText(this, getString(R.string.team_removed), Toast.LENGTH_SHORT).show();
                } else {
                    realm.beginTransaction();
                    // Each record gets a random UUID as its key, so the name/type pair is what
                    // identifies the team. The full team JSON is stored alongside it in value.
                    fav = realm.createObject(RealmFavourite.class, UUID.randomUUID().toString());
                    fav.setType("team");
                    fav.setName(String.valueOf(data.getid()));
                    fav.setValue(new Gson().toJson(data));
                    realm.commitTransaction();
                    favourite.setImageResource(R.drawable.ic_icon_ic_star_filled);
                    // The notification prompt appears only when notifications are not already on
                    // for this team, so adding a favourite never offers to turn them on twice.
                    if (notification == null) {
                        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.app_name)).setContentText(getString(R.string.do_you_want_to_turn_on_notification_team)).setConfirmText(getString(R.string.yesstring)).setCancelText(getString(R.string.nostring)).
                                setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();

                                        // Confirming runs the reminder button's own click handler.
                                        // Because notification is null at this point, that handler
                                        // takes the add branch and creates the "teamnotification"
                                        // record.
                                        reminder.callOnClick();

                                    }
                                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();

                            }
                        }).show();
                    }

                    Toast.makeText(this, getString(R.string.team_added), Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.reminder:
                // Same toggle pattern as the favourite, using a "teamnotification" record. Icon,
                // field and toast change only after the delete commits, because an exception skips
                // the rest of this block.
                if (notification != null) {
                    try {
                        realm.beginTransaction();
                        notification.deleteFromRealm();
                        realm.commitTransaction();
                        reminder.setImageResource(R.drawable.icon_ic_notification);
                        notification = null;
                        Toast.makeText(this, getString(R.string.team_removed_notification), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                } else {

                    realm.beginTransaction();
                    notification = realm.createObject(RealmFavourite.class, UUID.randomUUID().toString());
                    notification.setType("teamnotification");
                    notification.setName(String.valueOf(data.getid()));
                    notification.setValue(new Gson().toJson(data));
                    realm.commitTransaction();
                    reminder.setImageResource(R.drawable.icon_notification_active);
                    Toast.makeText(this, getString(R.string.team_added_notification), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back:
                // Calls the inherited back behaviour directly, so the header back button acts like
                // the system back key.
                super.onBackPressed();
                break;
        }
    }

    /**
     * Called by SeasonSelectAdapter with the tapped row's position, which indexes dataList in the
     * same reversed order the picker shows.
     */
    @Override
    public void clicked(int pos) {
        gseasonid=dataList.get(pos).getSeasonid();
        gleagueid=dataList.get(pos).getLeagueid();
        // Rebuilds every tab so each fragment is constructed with the newly picked season and
        // league. Only afterwards is the picker closed.
        setupViewPager(viewpager);

        // The dialog is null if the picker was never opened. isShowing guards against dismissing a
        // picker that is already gone.
        if(dialog!=null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm only if a successful fetch opened it. The fav and notification rows
        // become unusable once it is closed.
        if (realm != null) {
            realm.close();
        }
    }
}
