/*
 * Shows a five-day strip of fixture lists, running from two days before today to two days after,
 * each a TournamentListFragment for one yyyy-MM-dd date, with today selected first. The home
 * button jumps back to today's page. The calendar button, or a swipe past the last page, opens a
 * date picker limited to one month either side of now, and the chosen date starts
 * FixtureCalendarActivity. search and update go to the page currently shown, cast to
 * TournamentListFragment; the cast holds because setupViewPager adds only that type.
 */
package com.bradalin.airscore.Fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.bradalin.airscore.Activities.FixtureCalendarActivity;
import com.bradalin.airscore.Adapters.MainPagerAdapter;
import com.bradalin.airscore.Custom.CustomViewPagerEndSwipe;
import com.bradalin.airscore.Interfaces.Searchable;
import com.bradalin.airscore.Interfaces.Updateable;
import com.bradalin.airscore.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class HomeFragment extends Fragment implements View.OnClickListener , Searchable , Updateable{

    private static final String TAG = "HomeFragment";
    private Context context;
    ImageButton calendar;
    private MainPagerAdapter adapter;
    private CustomViewPagerEndSwipe vpPagerGlobal;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        context = getActivity();
        calendar = view.findViewById(R.id.calendar);
        ImageButton home = view.findViewById(R.id.home);
        vpPagerGlobal = view.findViewById(R.id.viewpagerDate);
        TabLayout tabs = view.findViewById(R.id.tabs);
        setupViewPager(vpPagerGlobal);
        tabs.setupWithViewPager(vpPagerGlobal);
        calendar.setOnClickListener(this);
        home.setOnClickListener(this);
        // Handle end swipe
        vpPagerGlobal.setOnSwipeOutListener(new CustomViewPagerEndSwipe.OnSwipeOutListener() {
            @Override
            public void onSwipe(CustomViewPagerEndSwipe.SwipeAction action) {
                if (action == CustomViewPagerEndSwipe.SwipeAction.AFTER_LAST_PAGE) {
                    calendar.callOnClick();
                }
            }
        });
        return view;
    }

    private void setupViewPager(CustomViewPagerEndSwipe viewPager) {

        // Views left over from an earlier setup are removed before the new adapter is attached.
        viewPager.removeAllViews();
        // middle is todays date
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());
        // first date is two days before today.
        Calendar firstCal = GregorianCalendar.getInstance();
        firstCal.setTime(new Date());
        firstCal.add(Calendar.DAY_OF_YEAR, -2);
        Date dateBefore2Days = firstCal.getTime();
        // end date (exclusive) is three days after today.
        firstCal.add(Calendar.DAY_OF_YEAR, 5);
        Date dateAfter3Days = firstCal.getTime();
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(dateBefore2Days);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(dateAfter3Days);
        // initialise adapter
         adapter = new MainPagerAdapter(getChildFragmentManager());
        // add view pages
        while (startDate.before(endDate)) {
            // The loop runs once per day from startDate up to endDate exclusive: five pages,
            // indices 0 to 4, with today at index 2. If today is a Wednesday the 10th, the labels
            // read Mon 8, Tue 9, Today 10, Thu 11 and Fri 12.
            String format = startDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
            // Both year and day-of-year are compared, so the same day number in another year does
            // not count as today.
            if (startDate.get(Calendar.YEAR) == today.get(Calendar.YEAR) && startDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                format = context.getString(R.string.today);
            }
            // The page fragment receives its date as yyyy-MM-dd in the default locale. The tab
            // title puts the weekday label and the day of month on two lines.
            adapter.addFragment(TournamentListFragment.newInstance(new SimpleDateFormat("yyyy-MM-dd").format(startDate.getTime())), format + "\n" + startDate.get(Calendar.DAY_OF_MONTH));
            // Move to the next date
            startDate.add(Calendar.DATE, 1);
        }
        // set adapter
        viewPager.setAdapter(adapter);
        // the initial item should be from today
        viewPager.setCurrentItem(2);
        // Handle end swipe
        viewPager.setOnSwipeOutListener(new CustomViewPagerEndSwipe.OnSwipeOutListener() {
            @Override
            public void onSwipe(CustomViewPagerEndSwipe.SwipeAction action) {
                if (action == CustomViewPagerEndSwipe.SwipeAction.AFTER_LAST_PAGE) {
                    calendar.callOnClick();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.calendar:
                // The picker opens on the current date.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme,new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Intent i = new Intent(context, FixtureCalendarActivity.class);
                        // DatePicker months are zero-based, so monthOfYear+1 is written out, and
                        // %02d pads to two digits. For example, monthOfYear 0 and dayOfMonth 7
                        // give the suffix -01-07.
                        i.putExtra("date",year+"-"+ String.format("%02d",(monthOfYear+1)) +"-"+ String.format("%02d" ,(dayOfMonth)));
                        startActivity(i);
                    }
                }, mYear, mMonth, mDay);
                Calendar mCalendar = Calendar.getInstance();
                // The selectable range runs from one month before now to one month after, both
                // measured from the moment the dialog is built.
                mCalendar.add(Calendar.MONTH, -1);
                datePickerDialog.getDatePicker().setMinDate(mCalendar.getTimeInMillis());
                Calendar maxDate= Calendar.getInstance();
                maxDate.add(Calendar.MONTH, 1);
                datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
                datePickerDialog.show();
                break;
            case R.id.home:
                // Index 2 is today's page, as set in setupViewPager.
                vpPagerGlobal.setCurrentItem( 2);
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * adapter is assigned only in setupViewPager, so this call needs onCreateView to have run. The
     * current page is always a TournamentListFragment.
     */
    @Override
    public void search(String query) {
        ((TournamentListFragment) adapter.instantiateItem(vpPagerGlobal, vpPagerGlobal.getCurrentItem())).search(query);
    }

    /**
     * Forwards the refresh only to the visible day's page; the other four pages are not updated
     * here.
     */
    @Override
    public void update() {
        ((TournamentListFragment) adapter.instantiateItem(vpPagerGlobal, vpPagerGlobal.getCurrentItem())).update();
    }

}
