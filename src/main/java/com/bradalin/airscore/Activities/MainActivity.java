/*
 * Hosts the app's tabbed main screen: a pager of nine pages whose tabs are titled from the same
 * adapter, plus a search field and a refresh button. One Realm instance is opened in onCreate and
 * closed in onDestroy, and the favourites page gets its live query from that instance. Text typed
 * in the search field goes to the page on screen if it implements Searchable. A tap on refresh
 * goes to that page if it implements Updateable, and other pages ignore both.
 */
package com.bradalin.airscore.Activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bradalin.airscore.Adapters.MainPagerAdapter;
import com.bradalin.airscore.Fragments.AllLeaugesFragment;
import com.bradalin.airscore.Fragments.AllPlayerFragment;
import com.bradalin.airscore.Fragments.AllTransfersFragment;
import com.bradalin.airscore.Fragments.ComingSoonFragment;
import com.bradalin.airscore.Fragments.FavouriteFragment;
import com.bradalin.airscore.Fragments.HomeFragment;
import com.bradalin.airscore.Fragments.LiveMatchFragment;
import com.bradalin.airscore.Fragments.TeamsFragment;
import com.bradalin.airscore.Fragments.TvScheduleFragment;
import com.bradalin.airscore.Interfaces.Searchable;
import com.bradalin.airscore.Interfaces.Updateable;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.R;

import io.realm.Realm;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private ViewPager viewpager;
    private MainPagerAdapter adapter;
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Opened before setupViewPager because the favourites page is built from a query on this
        // instance.
        realm = Realm.getDefaultInstance();
        viewpager = findViewById(R.id.mainpager);
        TabLayout tabLayout = findViewById(R.id.tabs);
        EditText search = findViewById(R.id.search);
        ImageButton refresh = findViewById(R.id.refresh);
        // The adapter is set first so the tabs can be built from its page titles.
        setupViewPager(viewpager);
        tabLayout.setupWithViewPager(viewpager);
        refresh.setOnClickListener(this);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The page the pager shows (none yet while a recreated screen restores the field's text)
                Fragment fragment = viewpager.isLaidOut() ? (Fragment) adapter.instantiateItem(viewpager, viewpager.getCurrentItem()) : null;
                // A page that is not Searchable drops the text. The field keeps it, but nothing
                // re-sends it when the tab changes, because only afterTextChanged calls search.
                if (fragment instanceof Searchable) {
                    ((Searchable) fragment).search(s.toString());
                }
            }
        });
    }

    /**
     * The order of addFragment calls fixes the tab positions (Home 0, Live 1, Leagues 2 and so
     * on), and the tests select the Leagues page as index 2.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new MainPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HomeFragment(), getString(R.string.menu_home));
        adapter.addFragment(new LiveMatchFragment(), getString(R.string.menu_live));
        adapter.addFragment(new AllLeaugesFragment(), getString(R.string.menu_leagues));
        adapter.addFragment(new TeamsFragment(), getString(R.string.teams));
        adapter.addFragment(new AllPlayerFragment(), getString(R.string.players));
        adapter.addFragment(new AllTransfersFragment(), getString(R.string.transfers));
        adapter.addFragment(new TvScheduleFragment(), getString(R.string.menu_tv));
        // These results stay tied to realm, so they can be read only until onDestroy closes it.
        adapter.addFragment(new FavouriteFragment(realm.where(RealmFavourite.class).findAll()), getString(R.string.menu_favourites));
        adapter.addFragment(new ComingSoonFragment(), getString(R.string.menu_coming_soon));
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refresh) {
            // The page at the current position is fetched through instantiateItem, and only a page
            // implementing Updateable reacts to refresh.
            Fragment fragment = (Fragment) adapter.instantiateItem(viewpager, viewpager.getCurrentItem());
            if (fragment instanceof Updateable) {
                ((Updateable) fragment).update();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances getDefaultInstance in onCreate, so each created activity releases the instance
        // it opened.
        realm.close();
    }
}
