/*
 * Shows one player's page. onCreate reads the player id and an optional season id from the intent
 * and asks the service for the player. The response handler reverses the player's season list so
 * its first entry gives the default season and league, and it wires up the season picker.
 * generateDataList then reads the stored favourite and notification rows from Realm, builds the
 * seven tabs and fills in the header. Picking a season calls clicked, which rebuilds the tabs. The
 * star and bell buttons add or delete RealmFavourite rows keyed by player id, and onDestroy closes
 * the Realm that generateDataList opened.
 */
package com.bradalin.airscore.Activities;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Adapters.MainPagerAdapter;
import com.bradalin.airscore.Adapters.SeasonSelectAdapter;
import com.bradalin.airscore.Fragments.PlayerFixtureFragment;
import com.bradalin.airscore.Fragments.PlayerInfoFragment;
import com.bradalin.airscore.Fragments.PlayerInjuriesFragment;
import com.bradalin.airscore.Fragments.PlayerStatDetailsFragment;
import com.bradalin.airscore.Fragments.PlayerTeamsFragment;
import com.bradalin.airscore.Fragments.PlayerTransfersFragment;
import com.bradalin.airscore.Fragments.PlayerTrophiesFragment;
import com.bradalin.airscore.Interfaces.Clickable;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.Model.Seasonsdatamodel;
import com.bradalin.airscore.Model.Teamplayer;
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

public class PlayerActivity extends AppCompatActivity implements View.OnClickListener, Clickable {
    ImageView teamLogo;
    TextView title;
    ImageButton back, favourite, reminder;
    AppBarLayout appbar;
    private ViewPager viewpager;
    Teamplayer data;
    SpinKitView progressbar;
    ImageButton calendar;
    /**
     * The player's seasons in the reverse of the server's order, so index 0 is the entry the
     * server sent last. The picker dialog and clicked both index this same list.
     */
    List<Seasonsdatamodel.Seasonsdatum> dataList = new ArrayList<>();
    /**
     * gseasonid and gleagueid are the season and league the tabs are built for. Without a
     * "seasonid" extra both start as ""; with one, gleagueid stays null until the response sets
     * it.
     */
    String playerid, gseasonid, gleagueid;
    /**
     * The stored favourite row for this player, or null when there is none. onClick uses it to
     * decide whether a tap adds or removes the favourite.
     */
    RealmFavourite fav;
    Dialog dialog;
    private Realm realm;
    /**
     * The stored "playernotification" row for this player, or null when there is none; it drives
     * the bell button the same way fav drives the star.
     */
    RealmFavourite notification;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        teamLogo = findViewById(R.id.teamlogo);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        favourite = findViewById(R.id.favourite);
        reminder = findViewById(R.id.reminder);
        appbar = findViewById(R.id.appbar);
        viewpager = findViewById(R.id.viewpager);
        progressbar = findViewById(R.id.spin_kit);
        calendar = findViewById(R.id.calendar);
        changeStatusBarColor();
        data = new Teamplayer();
        playerid = getIntent().getStringExtra("player");
        // The season id is optional; when it is present, the response still replaces it with the
        // first season of the reversed list, if that list has one.
        if (getIntent().hasExtra("seasonid")) {
            gseasonid = getIntent().getStringExtra("seasonid");
        } else {
            gseasonid = "";
            gleagueid = "";
        }
        getdata(playerid, gseasonid);
    }

    /**
     * Shows the spinner and sends the request asynchronously. Retrofit on Android runs these
     * callbacks on the main thread, so they can touch views directly.
     */
    private void getdata(String playerId, String seasonId) {
        progressbar.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<Teamplayer> call = service.getplayerbyid(playerId, seasonId);
        call.enqueue(new Callback<Teamplayer>() {


            @Override
            public void onResponse(Call<Teamplayer> call, Response<Teamplayer> response) {
                progressbar.setVisibility(View.GONE);
                data = response.body();
                // A null body and a body without a season list are treated the same way: the
                // screen closes and an error toast is shown.
                dataList = data == null ? null : data.getSeasonsdata();
                if (dataList == null) {
                    // Closes this activity. The toast after it still shows because it uses the
                    // application-wide toast queue.
                    PlayerActivity.super.onBackPressed();
                    Toast.makeText(PlayerActivity.this, getString(R.string.somethignwrong), Toast.LENGTH_SHORT).show();
                } else {
                    // Reverses the list in place, so the season that becomes the default is the
                    // last one the server listed.
                    Collections.reverse(dataList);
                    // On an empty list get(0) throws and is caught here. The ids then keep the
                    // values onCreate gave them.
                    try {
                        gseasonid = dataList.get(0).getSeasonid();
                        gleagueid = dataList.get(0).getLeagueid();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The calendar only gets its listener once data has arrived, so a tap before
                    // that does nothing.
                    calendar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dataList.size() > 0) {
                                dialog = new Dialog(PlayerActivity.this);
                                dialog.setContentView(R.layout.selectseason);
                                dialog.setTitle("Title...");
                                RecyclerView list = dialog.findViewById(R.id.list);
                                // The activity is passed as the Clickable, so a row tap comes back
                                // to clicked(position). The current season id is passed along too.
                                SeasonSelectAdapter adapter = new SeasonSelectAdapter(PlayerActivity.this, dataList, PlayerActivity.this, gseasonid, true);
                                list.setLayoutManager(new LinearLayoutManager(PlayerActivity.this));
                                list.setAdapter(adapter);
                                dialog.show();
                            } else {
                                Toast.makeText(PlayerActivity.this, getString(R.string.no_more_seassions), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // Runs only on the success path. A failed request leaves the screen without
                    // tabs, header or button listeners.
                    generateDataList();
                    try {

                        // Lets the window accept touches again; a failure here is only logged.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

            }


            @Override
            public void onFailure(Call<Teamplayer> call, Throwable t) {
                // The spinner is hidden and a toast is shown, but the activity stays open and
                // empty.
                progressbar.setVisibility(View.GONE);
                try {

                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                t.printStackTrace();
                Toast.makeText(PlayerActivity.this, getString(R.string.somethignwrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void generateDataList() {
        // The Realm instance is kept in a field until onDestroy closes it. onClick relies on it
        // being open.
        realm = Realm.getDefaultInstance();
        // Both lookups match name equal to the player id and a fixed type. findFirst gives null
        // when no row matches, and the layout's default icons stay in that case.
        fav = realm.where(RealmFavourite.class).equalTo("name", String.valueOf(playerid)).equalTo("type", "player").findFirst();
        notification = realm.where(RealmFavourite.class).equalTo("name", String.valueOf(playerid)).equalTo("type", "playernotification").findFirst();
        if (fav != null)
            favourite.setImageResource(R.drawable.ic_icon_ic_star_filled);
        if (notification != null)
            reminder.setImageResource(R.drawable.icon_notification_active);
        TabLayout tabLayout = findViewById(R.id.tabs);
        setupViewPager(viewpager);
        tabLayout.setupWithViewPager(viewpager);
        // The listeners are registered only after realm has been opened, so onClick never runs
        // with a null realm.
        back.setOnClickListener(this);
        favourite.setOnClickListener(this);
        reminder.setOnClickListener(this);
        title.setText(data.getCommonname());
        // The placeholder is shown while the image loads, and the same logo is shown if loading
        // fails.
        Picasso.get().load(Constant.checkblank(data.getImagepath())).placeholder(R.drawable.nologofound).error(R.drawable.nologofound).into(teamLogo);
    }


    private void changeStatusBarColor() {
        // From API 21 the status bar gets a fixed orange color. Older versions keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#FD5602"));
        }
    }


    /**
     * Builds a new adapter on each call, which replaces the pager's previous one. Info, injuries
     * and trophies get the whole player object. Stats, matches, career and transfers get the
     * player id plus the current gseasonid; stats also gets gleagueid, so only these four follow a
     * season change.
     */
    private void setupViewPager(ViewPager viewPager) {
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new PlayerInfoFragment(data), getString(R.string.info));
        adapter.addFragment(new PlayerStatDetailsFragment(data.getPlayerid(), gseasonid, gleagueid), getString(R.string.stats));
        adapter.addFragment(new PlayerFixtureFragment(String.valueOf(data.getPlayerid()), gseasonid), getString(R.string.match));
        adapter.addFragment(new PlayerTeamsFragment(String.valueOf(data.getPlayerid()), gseasonid), getString(R.string.career));
        adapter.addFragment(new PlayerTransfersFragment(String.valueOf(data.getPlayerid()), gseasonid), getString(R.string.transfers));
        adapter.addFragment(new PlayerInjuriesFragment(data), getString(R.string.injuries));
        adapter.addFragment(new PlayerTrophiesFragment(data), getString(R.string.trophy));
        viewPager.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                super.onBackPressed();
                break;
            case R.id.reminder:
                // The bell toggles: an existing row is deleted, otherwise a new one is created.
                if (notification != null) {
                    // Any exception while deleting is swallowed, and the icon and the field then
                    // keep their current state.
                    try {
                        realm.beginTransaction();
                        notification.deleteFromRealm();
                        realm.commitTransaction();
                        reminder.setImageResource(R.drawable.icon_ic_notification);
                        notification = null;
                        Toast.makeText(this, getString(R.string.player_removed_notification), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                } else {
                    realm.beginTransaction();
                    // The primary key is a random UUID, so rows are found by name and type, never
                    // by key.
                    notification = realm.createObject(RealmFavourite.class, UUID.randomUUID().toString());
                    notification.setType("playernotification");
                    notification.setName(data.getPlayerid());
                    // Stores a JSON snapshot of the whole player in value, taken at the moment of
                    // the tap.
                    notification.setValue(new Gson().toJson(data));
                    realm.commitTransaction();
                    reminder.setImageResource(R.drawable.icon_notification_active);
                    Toast.makeText(this, getString(R.string.player_added_notification), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.favourite:
                if (fav != null) {
                    realm.beginTransaction();
                    fav.deleteFromRealm();
                    realm.commitTransaction();
                    favourite.setImageResource(R.drawable.icon_ic_star_empty);
                    // Clearing the reference makes the next tap take the add branch.
                    fav = null;
                    Toast.makeText(this, getString(R.string.player_removed), Toast.LENGTH_SHORT).show();
                } else {
                    realm.beginTransaction();
                    fav = realm.createObject(RealmFavourite.class, UUID.randomUUID().toString());
                    fav.setType("player");
                    // The name is the player id as text, which is the value generateDataList
                    // searches for.
                    fav.setName(String.valueOf(data.getPlayerid()));
                    fav.setValue(new Gson().toJson(data));
                    realm.commitTransaction();
                    favourite.setImageResource(R.drawable.ic_icon_ic_star_filled);
                    Toast.makeText(this, getString(R.string.player_added), Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }

    @Override
    public void clicked(int position) {
        // position is the row tapped in the dialog, which lists dataList in this same order. For
        // example, position 0 picks the season already used as the default.
        gseasonid = dataList.get(position).getSeasonid();
        gleagueid = dataList.get(position).getLeagueid();
        // Rebuilds every tab for the chosen season before the dialog is closed.
        setupViewPager(viewpager);
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // realm is null when the request failed or never succeeded, because only generateDataList
        // opens it.
        if (realm != null)
            realm.close();
    }
}
