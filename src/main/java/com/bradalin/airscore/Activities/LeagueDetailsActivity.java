/*
 * Shows one league's screen: its name, its circular logo, favourite and notification toggles, and
 * six tabbed fragments for a chosen season. The league record comes either from a Retrofit lookup
 * by the "leagueidcheck" extra or from JSON in the "league" extra, and it must be in `data` before
 * `setupViewPager` or the toggles run. Favourite and notification flags are Realm `RealmFavourite`
 * rows matched by type and league id, and the field for each is null when no row exists. Stored
 * seasons for the league are read from Realm into `dataList`, and the newest one becomes
 * `seasonid`. Picking a season in the calendar dialog calls `clicked`, which rebuilds the pager
 * for that season.
 */
package com.bradalin.airscore.Activities;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.bradalin.airscore.Adapters.MainPagerAdapter;
import com.bradalin.airscore.Adapters.SeasonSelectAdapter;
import com.bradalin.airscore.Fragments.LeagueTableFragment;
import com.bradalin.airscore.Fragments.PlayerStatsFragment;
import com.bradalin.airscore.Fragments.TeamStatsFragment;
import com.bradalin.airscore.Fragments.TopScorersFragment;
import com.bradalin.airscore.Fragments.TournamentFixtureFragment;
import com.bradalin.airscore.Fragments.TransfersFragment;
import com.bradalin.airscore.Interfaces.Clickable;
import com.bradalin.airscore.Model.AllLeauge;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.Leaugesjsondatum;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.Model.Seasonsdatamodel;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the back, favourite and notification buttons, and as the
 * `Clickable` callback that the season dialog's adapter reports picks to.
 */
public class LeagueDetailsActivity extends AppCompatActivity implements View.OnClickListener, Clickable {

    private ViewPager viewpager;
    ImageButton calender;
    ImageButton back,favourite,reminder;
    Dialog dialog;
    /**
     * Each holds the Realm row for this league of type "league" or "notificationleague", or null
     * if there is none; null or non-null decides both the icon shown and what the next tap does.
     */
    RealmFavourite fav,notification;
    ImageView header;
    /**
     * In the network path this stays null until a successful response arrives, so `setupViewPager`
     * and the button listeners are only wired up after that.
     */
    Leaugesjsondatum data;
    private Realm realm;
    SpinKitView progressbar;
    /**
     * The league id used for the season queries; it is filled before the season block below runs
     * in both paths.
     */
    String leauge_id_check="";
    /**
     * An empty string means no season has been chosen; every fragment built in `setupViewPager`
     * receives this value.
     */
    String seasonid="";
    /**
     * `clicked` indexes into this list, so it must hold the same entries in the same order as the
     * list given to the season adapter.
     */
    List<Seasonsdatamodel.Seasonsdatum> dataList=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league_details);
        changeStatusBarColor();
        progressbar=findViewById(R.id.progressbar);
        calender=findViewById(R.id.calender);
        realm = Realm.getDefaultInstance();
        // Two entry paths: the network lookup runs only when "leagueidcheck" is present, and
        // otherwise the intent must carry the league as JSON.
        if (getIntent().hasExtra("leagueidcheck")){
            progressbar.setVisibility(View.VISIBLE);
            leauge_id_check = getIntent().getStringExtra("leagueidcheck");
            Call<AllLeauge> call = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class)
                    .getleaguesbyid(leauge_id_check);
            call.enqueue(new Callback<AllLeauge>() {
                @Override
                public void onResponse(Call<AllLeauge> call, Response<AllLeauge> response) {
                    // The status string is compared case-insensitively with "true"; a null body or
                    // any other status goes to `onFailure`, which toasts and finishes the
                    // activity.
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("true")){
                        progressbar.setVisibility(View.GONE);

                        // Takes the first league of the response as the one to show.
                        data=response.body().getLeaugesjsondata().get(0);
                        realm = Realm.getDefaultInstance();
                        fav = realm.where(RealmFavourite.class).equalTo("name", data.getLeaugeid()).equalTo("type", "league").findFirst();
                        notification = realm.where(RealmFavourite.class).equalTo("name", data.getLeaugeid()).equalTo("type", "notificationleague").findFirst();
                        TextView title = findViewById(R.id.title);
                        back = findViewById(R.id.back);
                        favourite = findViewById(R.id.favourite);
                        reminder = findViewById(R.id.notification);
                        header = findViewById(R.id.header);
                        back.setOnClickListener(LeagueDetailsActivity.this);
                        title.setText(data.getName());
                        Picasso.get()
                                .load(Constant.checkblank(data.getLogopath()))
                                .placeholder(R.drawable.nologofound)
                                .error(R.drawable.nologofound)
                                .transform(new CircleTransform())
                                .into(header);

                        if (fav != null) {
                            favourite.setImageResource(R.drawable.ic_icon_ic_star_filled);
                        }
                        if (notification != null) {
                            reminder.setImageResource(R.drawable.icon_notification_active);
                        }

                        favourite.setOnClickListener(LeagueDetailsActivity.this);
                        reminder.setOnClickListener(LeagueDetailsActivity.this);
                        viewpager = findViewById(R.id.viewpager);
                        TabLayout tabLayout = findViewById(R.id.tabs);
                        // The pager is built here, after `data` is set, because the fragments need
                        // its league and current-season ids.
                        setupViewPager(viewpager);
                        tabLayout.setupWithViewPager(viewpager);

                    } else {
                        // `onFailure` does not read the throwable, so passing null here is enough
                        // to show the error toast and close the screen.
                        onFailure(call, null);
                    }

                }

                @Override
                public void onFailure(Call<AllLeauge> call, Throwable t) {
                    progressbar.setVisibility(View.GONE);
                    Toast.makeText(LeagueDetailsActivity.this, getString(R.string.somethignwrong), Toast.LENGTH_SHORT).show();
                    finish();
                }
            });

        }else {
            // The "league" extra is parsed with Gson into the same model the network path
            // produces.
            data = new Gson().fromJson(getIntent().getStringExtra("league"), Leaugesjsondatum.class);
            leauge_id_check = data.getLeaugeid();

            fav = realm.where(RealmFavourite.class).equalTo("name", data.getLeaugeid()).equalTo("type", "league").findFirst();
            notification = realm.where(RealmFavourite.class).equalTo("name", data.getLeaugeid()).equalTo("type", "notificationleague").findFirst();
            TextView title = findViewById(R.id.title);
            back = findViewById(R.id.back);
            favourite = findViewById(R.id.favourite);
            reminder = findViewById(R.id.notification);
            header = findViewById(R.id.header);
            back.setOnClickListener(this);
            title.setText(data.getName());
            Picasso.get()
                    .load(Constant.checkblank(data.getLogopath()))
                    .placeholder(R.drawable.nologofound)
                    .error(R.drawable.nologofound)
                    .transform(new CircleTransform())
                    .into(header);

            if (fav != null) {
                favourite.setImageResource(R.drawable.ic_icon_ic_star_filled);
            }
            if (notification != null) {
                reminder.setImageResource(R.drawable.icon_notification_active);
            }

            favourite.setOnClickListener(this);
            reminder.setOnClickListener(this);
            viewpager = findViewById(R.id.viewpager);
            TabLayout tabLayout = findViewById(R.id.tabs);
            setupViewPager(viewpager);
            tabLayout.setupWithViewPager(viewpager);

        }

        // In the intent path the pager was already built above with an empty `seasonid`, so the
        // value chosen here reaches the fragments only through a later `setupViewPager` call. That
        // later call is either the network callback or `clicked`.
        if (seasonid.equalsIgnoreCase("")) {

            // Each stored season is a `RealmFavourite` whose type is the prefseasonsdata string,
            // whose name is the league id, and whose value holds the season as JSON.
            RealmResults<RealmFavourite> prefs = realm.where(RealmFavourite.class).equalTo("type", getString(R.string.prefseasonsdata)).equalTo("name", leauge_id_check).findAll();
            dataList.clear();
            for (RealmFavourite pref : prefs) {
                Seasonsdatamodel.Seasonsdatum season = new Gson().fromJson(pref.getValue(), Seasonsdatamodel.Seasonsdatum.class);
                dataList.add(season);
            }
            // The list is reversed so the last stored row comes first. For example, rows stored as
            // A, B, C become C, B, A, and `seasonid` takes C's id.
            Collections.reverse(dataList);

            if (dataList.size() > 0) {
                seasonid = dataList.get(0).getSeasonid();
            }
        }

        // Each tap re-reads the seasons from Realm, so the dialog reflects any rows stored since
        // `onCreate`.
        calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new Dialog(LeagueDetailsActivity.this);
                dialog.setContentView(R.layout.selectseason);
                dialog.setTitle("Title...");
                RecyclerView list=dialog.findViewById(R.id.list);
                RealmResults<RealmFavourite> prefs = realm.where(RealmFavourite.class).equalTo("type", getString(R.string.prefseasonsdata)).equalTo("name", leauge_id_check).findAll();
                // Clearing and refilling the shared list keeps the positions reported to `clicked`
                // in line with what this dialog shows.
                dataList.clear();
                Log.d("lid", "onClick: "+leauge_id_check);
                for (RealmFavourite pref : prefs)
                {
                    Log.d("qwerty", "onClick: "+pref.getName());
                    Seasonsdatamodel.Seasonsdatum season = new Gson().fromJson(pref.getValue(), Seasonsdatamodel.Seasonsdatum.class);
                    dataList.add(season);
                }
                Collections.reverse(dataList);
                if (dataList.size()>0){
                    // The adapter gets the activity as its `Clickable` and the current `seasonid`,
                    // and it reports the picked position back through `clicked`.
                    SeasonSelectAdapter adapter=new SeasonSelectAdapter(LeagueDetailsActivity.this,dataList,LeagueDetailsActivity.this,seasonid);
                    list.setLayoutManager(new LinearLayoutManager(LeagueDetailsActivity.this));
                    list.setAdapter(adapter);
                    dialog.show();

                }else {

                    // With no stored seasons the dialog is never shown, and only a toast appears.
                    Toast.makeText(LeagueDetailsActivity.this, getString(R.string.no_more_seassions), Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * On API 21 and up, the translucent flag is cleared and system-bar background drawing is
     * enabled so that `setStatusBarColor` takes effect; older versions keep their default bar.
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
    public void clicked(int position) {
        // The position is an index into `dataList` as it was last filled by the calendar dialog.
        seasonid=dataList.get(position).getSeasonid();
        // A fresh adapter is made, so all six fragments are recreated with the newly chosen
        // season.
        setupViewPager(viewpager);
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();

        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            // Back uses the default back handling, which ends the activity.
            super.onBackPressed();
        } else if (v.getId() == R.id.favourite) {
            // Acts as a toggle: with an existing row, the row is deleted and the icon reset;
            // otherwise a new row is created.
            if (fav != null) {
                realm.beginTransaction();
                fav.deleteFromRealm();
                realm.commitTransaction();
                favourite.setImageResource(R.drawable.icon_ic_star_empty);
                fav = null;
                Toast.makeText(this, getString(R.string.league_removed), Toast.LENGTH_SHORT).show();
            } else {
                realm.beginTransaction();
                // The primary key is a random UUID, so rows are always found by their type and
                // league id rather than by key.
                fav = realm.createObject(RealmFavourite.class, UUID.randomUUID().toString());
                fav.setType("league");
                fav.setName(data.getLeaugeid());
                // The whole league record is stored as JSON in the row's value.
                fav.setValue(new Gson().toJson(data));
                realm.commitTransaction();
                favourite.setImageResource(R.drawable.ic_icon_ic_star_filled);
                // The notification prompt only appears when no notification row exists. Confirming
                // it calls `reminder.callOnClick`, which re-enters `onClick` through the
                // notification branch and creates that row.
                if (notification == null) {
                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.app_name))
                            .setContentText(getString(R.string.do_you_want_to_turn_on_notification_league))
                            .setConfirmText(getString(R.string.yesstring))
                            .setCancelText(getString(R.string.nostring))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    reminder.callOnClick();
                                }
                            })
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.cancel();
                                }
                            })
                            .show();
                }
                // This toast is shown whether or not the prompt appeared.
                Toast.makeText(this, getString(R.string.league_added), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.notification) {
            if (notification != null) {
                // If deleting throws, the stack trace is printed and the icon and field are left
                // unchanged.
                try {
                    realm.beginTransaction();
                    notification.deleteFromRealm();
                    realm.commitTransaction();
                    reminder.setImageResource(R.drawable.icon_ic_notification);
                    notification = null;
                    Toast.makeText(this, getString(R.string.league_removed_notification), Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else {

                // Creates the notification row the same way as the favourite row but with type
                // "notificationleague", then switches the icon to active.
                realm.beginTransaction();
                notification = realm.createObject(RealmFavourite.class, UUID.randomUUID().toString());
                notification.setType("notificationleague");
                notification.setName(data.getLeaugeid());
                notification.setValue(new Gson().toJson(data));
                realm.commitTransaction();
                reminder.setImageResource(R.drawable.icon_notification_active);
                Toast.makeText(this, getString(R.string.league_added_notification), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Builds six tabs in this order: table, fixtures, top scorers, transfers, team stats, player
     * stats. Each gets the league's current-season id together with the selected `seasonid`, and a
     * new adapter replaces any previous one.
     */
    private void setupViewPager(ViewPager viewPager) {
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());

        Fixture fixture = new Fixture();
        // The Fixture carries the league's current season, while the season picked by the user is
        // passed on its own.
        fixture.setSeasonId(data.getCurrentseasonid());
        fixture.setLeagueId(data.getLeaugeid());

        adapter.addFragment(new LeagueTableFragment(fixture,seasonid), getString(R.string.table));
        adapter.addFragment(new TournamentFixtureFragment(data.getLeaugeid(), data.getCurrentseasonid(),seasonid), getString(R.string.fixture));
        adapter.addFragment(new TopScorersFragment(data.getLeaugeid(), data.getCurrentseasonid(),seasonid), getString(R.string.topscorer));
        adapter.addFragment(new TransfersFragment(data.getCurrentseasonid(),seasonid,leauge_id_check), getString(R.string.transfers));
        adapter.addFragment(new TeamStatsFragment(data.getCurrentseasonid(),seasonid,leauge_id_check), getString(R.string.teamstats));
        adapter.addFragment(new PlayerStatsFragment(data.getCurrentseasonid(), data.getLeaugeid(),seasonid), getString(R.string.playerstats));
        viewPager.setAdapter(adapter);
    }


    // Crops the image to a centred square and draws it as a circle.
    private class CircleTransform implements Transformation {

        @Override
        public Bitmap transform(Bitmap source) {
            // The shorter side sets the square. A 200×100 image gives size 100, x = 50, y = 0, so
            // the middle 100×100 is kept.
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap bitmap = Bitmap.createBitmap(source, x, y, size, size);
            // The crop can return the source itself when no cropping is needed, and the source is
            // only recycled when it is a different bitmap.
            if (bitmap != source) {
                source.recycle();
            }

            // The output uses the cropped bitmap's config and starts blank, so pixels outside the
            // drawn circle stay as created.
            Bitmap result = Bitmap.createBitmap(size, size, bitmap.getConfig());

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP tiling with a circle of radius size/2 centred at (r, r) paints the cropped
            // image only inside the inscribed circle.
            paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            // The cropped bitmap is recycled once drawn, since `result` now holds the pixels
            // Picasso will use.
            bitmap.recycle();
            return result;
        }

        @Override
        public String key() {
            // Picasso uses this key to tell transformed results apart in its cache; it is the same
            // for every instance.
            return "circle";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in `onCreate`, after which the stored `fav` and `notification`
        // rows can no longer be used.
        realm.close();
    }

}
