/*
 * Builds a swipeable day-by-day schedule screen. onCreateView inflates the layout and keeps the
 * activity as context, then calls setupViewPager to fill an adapter with one TvListFragment per
 * day. Only after that does it bind the tab strip to the pager, so the tabs take their titles from
 * the pages the adapter already holds. The adapter and pager are kept in fields, and the context
 * must be set before setupViewPager runs, because the loop reads the Today and Tomorrow strings
 * through it.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.bradalin.airscore.Adapters.MainPagerAdapter;
import com.bradalin.airscore.Custom.CustomViewPagerEndSwipe;
import com.bradalin.airscore.Model.AllLeauge;
import com.bradalin.airscore.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TvScheduleFragment extends Fragment {

    private static final String TAG = "ComingSoonFragment";
    MainPagerAdapter adapter;
    private Context context;
    AllLeauge loadeddata;

    private CustomViewPagerEndSwipe vpPagerGlobal;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_television, container, false);

        // Must be assigned before setupViewPager below, which calls context.getString for the
        // Today and Tomorrow labels.
        context = getActivity();

        vpPagerGlobal = rootView.findViewById(R.id.viewpagerDate);

        TabLayout tabDate = rootView.findViewById(R.id.tabs);

        setupViewPager(vpPagerGlobal);
        // Runs after the adapter is set on the pager, so setupWithViewPager builds one tab per
        // page using the display strings passed to addFragment.
        tabDate.setupWithViewPager(vpPagerGlobal);

        return rootView;
    }

    /**
     * Creates one tab per day, starting today, for the next five days.
     *
     * @param viewPager global view pager
     */
    private void setupViewPager(CustomViewPagerEndSwipe viewPager) {
        //Remove previous page views if necessary
        viewPager.removeAllViews();

        Calendar today = Calendar.getInstance();
        Calendar tmrw = Calendar.getInstance();
        // Now plus one day; used only to decide which page gets the Tomorrow label.
        tmrw.add(Calendar.DAY_OF_YEAR, 1);
        Date date = new Date();
        today.setTime(date);
        Calendar calendarStartDate = GregorianCalendar.getInstance();
        calendarStartDate.setTime(new Date());
        Date startDate = calendarStartDate.getTime();
        // The end point is five days after the start at the same time of day. The loop adds one
        // day at a time and stops once the current date is no longer before the end, so it always
        // makes five pages: starting on a Monday gives Monday through Friday.
        calendarStartDate.add(Calendar.DAY_OF_YEAR, 5);
        Date endDate = calendarStartDate.getTime();
        Calendar calendarCurrentDate = Calendar.getInstance();
        calendarCurrentDate.setTime(startDate);
        Calendar calendarEndDate = Calendar.getInstance();
        calendarEndDate.setTime(endDate);

        adapter = new MainPagerAdapter(getChildFragmentManager());
        while (calendarCurrentDate.before(calendarEndDate)) {
            // Short weekday name in the device locale; it is replaced below for the first two
            // days.
            String currentDate = calendarCurrentDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
            if (isSameDay(calendarCurrentDate, today)) {
                currentDate = context.getString(R.string.today);
            }
            if (isSameDay(calendarCurrentDate, tmrw)) {
                currentDate = context.getString(R.string.tomorrow);
            }
            // Tab title with the label on one line and the day of the month under it, e.g.
            // "Today\n14".
            String display = currentDate + "\n" + calendarCurrentDate.get(Calendar.DATE);
            // The key passed to each list page is a four-digit year, a two-digit month and a
            // two-digit day joined by dashes, formatted with the default time zone.
            String checkDate = new SimpleDateFormat("yyyy-MM-dd").format(calendarCurrentDate.getTime());
            adapter.addFragment(TvListFragment.newInstance(checkDate), display);
            calendarCurrentDate.add(Calendar.DATE, 1);
        }
        viewPager.setAdapter(adapter);
        // Opens on the first page, which is always today.
        viewPager.setCurrentItem(0);
    }

    // Compares calendar days only, ignoring the time of day
    private static boolean isSameDay(Calendar first, Calendar second) {
        // Comparing the year as well keeps the last day of one year and the first day of the next
        // from matching, even though their day-of-year values could be mixed up without it.
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Adds nothing to the base behaviour; it only forwards to super.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
