/*
 * Hosts four tabbed pages of favourites (leagues, matches, teams and players), all built over one
 * RealmResults<RealmFavourite> set. The results are either handed in through the constructor or,
 * when absent, queried from the default Realm in onCreate. In the second case this fragment opened
 * that Realm and closes it in onDestroy. search forwards the query to whichever page is currently
 * shown, choosing the page type by instanceof.
 */
package com.bradalin.airscore.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bradalin.airscore.Adapters.MainPagerAdapter;
import com.bradalin.airscore.Interfaces.Searchable;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.R;

import io.realm.Realm;
import io.realm.RealmResults;

public class FavouriteFragment extends Fragment implements Searchable {

    private static final String TAG = "ComingSoonFragment";
    MainPagerAdapter adapter;
    RealmResults<RealmFavourite> results;
    private Realm realm;

    private ViewPager viewpager ;
    public FavouriteFragment(RealmResults<RealmFavourite> results) {
        this.results=results;
    }

    public FavouriteFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers the empty constructor, including system re-creation, because the results are not
        // kept in the arguments.
        if (results == null) {
            realm = Realm.getDefaultInstance();
            results = realm.where(RealmFavourite.class).findAll();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourites, container, false);
        viewpager = view.findViewById(R.id.viewpager);
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        setupViewPager(viewpager);
        tabLayout.setupWithViewPager(viewpager);
        return view;
    }

    private void setupViewPager(ViewPager viewpager) {
        // The child fragment manager scopes the four pages to this fragment; the order of the
        // addFragment calls sets the tab order.
        adapter = new MainPagerAdapter(getChildFragmentManager());

        adapter.addFragment(new LeaguesFavouriteFragment(results), getString(R.string.menu_leagues));
        adapter.addFragment(new MatchFavouriteFragment(results), getString(R.string.match));
        adapter.addFragment(new TeamFavouriteFragment(results), getString(R.string.teams));
        adapter.addFragment(new PlayerFavouriteFragment(results), getString(R.string.players));

        viewpager.setAdapter(adapter);
    }

    @Override
    public void search(String query) {
        // Asks the adapter for the page at the current index. A page of none of the four types is
        // left without a search call.
        Fragment item = (Fragment) adapter.instantiateItem(viewpager, viewpager.getCurrentItem());
        if(item instanceof LeaguesFavouriteFragment){
            LeaguesFavouriteFragment currentFragment = (LeaguesFavouriteFragment)(item);
            currentFragment.search(query);
        }else if(item instanceof MatchFavouriteFragment){
            MatchFavouriteFragment currentFragment = (MatchFavouriteFragment)(item);
            currentFragment.search(query);
        }else if(item instanceof TeamFavouriteFragment){
            TeamFavouriteFragment currentFragment = (TeamFavouriteFragment)(item);
            currentFragment.search(query);
        }else if(item instanceof PlayerFavouriteFragment){
            PlayerFavouriteFragment currentFragment = (PlayerFavouriteFragment)(item);
            currentFragment.search(query);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a Realm opened in onCreate is closed here; results passed in through the
        // constructor are left to whoever supplied them.
        if (realm != null)
            realm.close();
    }
}
