/*
 * Feeds tab pages to a ViewPager from two parallel lists: addFragment appends a fragment and its
 * title together, and getItem and getPageTitle read both lists at the same position. Add every
 * page before attaching the adapter, because addFragment does not call notifyDataSetChanged.
 */
package com.bradalin.airscore.Adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

// A state adapter: a new adapter set on the same ViewPager (a season pick) shows its own fragments.
public class MainPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Index i here and in titles is one page, and only addFragment writes either list, so the two
     * lengths stay equal.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public MainPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
