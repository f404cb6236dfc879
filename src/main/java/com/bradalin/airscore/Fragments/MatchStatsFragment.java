/*
 * Shows a side-by-side table of match statistics for one fixture. The fixture comes in through the
 * constructor or through update. It is also stored as JSON in the arguments, so onCreate can
 * rebuild it when the framework recreates the fragment through the empty constructor. Once the
 * view exists, updateui splits the fixture's two stats entries into home and visitor sides. It
 * then builds two parallel lists of StatesModel rows, one row per statistic in the same order, and
 * hands both lists to MatchStateAdapter on the RecyclerView.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalin.airscore.Adapters.MatchStateAdapter;
import com.bradalin.airscore.Interfaces.UpdateableFixture;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Model.StatesModel;
import com.bradalin.airscore.Model.StatsDatum;
import com.bradalin.airscore.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UpdateableFixture so a newer fixture can be pushed in through update without building
 * a new fragment.
 */
public class MatchStatsFragment extends Fragment  implements UpdateableFixture {

    private static final String TAG = "TournamentListFragment";


    /**
     * Null after the framework recreates the fragment, until onCreate restores it from the fixture
     * argument.
     */
    Fixture fixture;
    private Context context;
    /**
     * Kept from onCreateView; update treats a non-null value as the sign that updateui can look up
     * the RecyclerView through it.
     */
    View view;
    /**
     * Set in updateui by matching each stats entry's team id against the fixture's local and
     * visitor team ids.
     */
    private StatsDatum homestats;
    private StatsDatum visitstats;

    /**
     * Serializes the fixture with Gson into the arguments bundle. Recreation goes through the
     * no-argument constructor and leaves the field null, so the same data can still be restored.
     */
    public MatchStatsFragment(Fixture fixture) {

        this.fixture = fixture;
        Bundle args = new Bundle();
        args.putString("fixture", new Gson().toJson(fixture));
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because updateui needs a Context for string resources, the adapter and the
        // layout manager.
        context = getContext();
        // The fixture is read back from the arguments only when the field is empty, as after
        // recreation; a fragment built with the fixture constructor keeps the instance it was
        // given.
        if (fixture == null && getArguments() != null) {
            fixture = new Gson().fromJson(getArguments().getString("fixture"), Fixture.class);
        }
    }

    /**
     * Used by the framework when it recreates the fragment; the fixture then comes from the
     * arguments in onCreate.
     */
    public MatchStatsFragment() {
        // Required empty public constructor
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_states, container, false);

        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows are built only after the view exists, since updateui finds the RecyclerView through
        // the view field.
        updateui();

    }

    private void updateui() {
        RecyclerView recyclerView = view.findViewById(R.id.statsrecycler);
        List<StatesModel> home = new ArrayList<>();
        List<StatesModel> visit = new ArrayList<>();

        // At least two stats entries are needed because entries 0 and 1 are read directly; any
        // further entries are ignored. Otherwise a toast is shown and the list is left as it was.
        if(fixture!=null && fixture.getStats().getData().size() > 1){

            // An entry becomes the home side when its team id equals the local team id, or the
            // visitor side when it equals the visitor team id. The order of the two entries in the
            // data therefore does not matter.
            if (fixture.getStats().getData().get(0).getTeamid().equals(fixture.getLocalteamid())){

                homestats = fixture.getStats().getData().get(0);
            }
            else  if (fixture.getStats().getData().get(0).getTeamid().equals(fixture.getVisitorteamid())){
                visitstats =  fixture.getStats().getData().get(0);

            }
            if (fixture.getStats().getData().get(1).getTeamid().equals(fixture.getLocalteamid())){

                homestats = fixture.getStats().getData().get(1);
            }
            else  if (fixture.getStats().getData().get(1).getTeamid().equals(fixture.getVisitorteamid())){
                visitstats =  fixture.getStats().getData().get(1);

            }


            // Every statistic follows the same pattern: read both sides, cast to int, sum them,
            // then create one home row and one visitor row that share the label and that sum. For
            // example, possession of 58 and 42 gives a total of 100 on both rows, and corners of 6
            // and 2 give 8. If a getter returns a fraction, the cast drops it, so 57.9 becomes 57.
            int possession = (int) homestats.getPossessiontime();
            int possessionb  = (int) visitstats.getPossessiontime();

            int total = possession+possessionb;

            StatesModel possessionh = new StatesModel(possession,context.getString(R.string.possessiontime),total);
            StatesModel possessionv = new StatesModel(possessionb,context.getString(R.string.possessiontime),total);

            // The home and visit lists receive rows in lockstep, so index i in both lists is the
            // same statistic; a new statistic must be added to both at the same point.
            home.add(possessionh);
            visit.add(possessionv);
            // Shot rows are added only when both sides have a shots object, which keeps the two
            // lists the same length. When either side is missing one, both total and on-goal rows
            // are skipped and corners follow possession directly.
            if(homestats.getShots()!=null&&visitstats.getShots()!=null){
                int totalshotsa = (int) homestats.getShots().getTotal();
                int totalshotsb  = (int) visitstats.getShots().getTotal();

                int totaltotalshots = totalshotsa+totalshotsb;

                StatesModel totalHomeShots= new StatesModel(totalshotsa,context.getString(R.string.totalshots),totaltotalshots);
                StatesModel visitShots= new StatesModel(totalshotsb,context.getString(R.string.totalshots),totaltotalshots);

                home.add(totalHomeShots);
                visit.add(visitShots);

                int on_goal_shotsa = (int) homestats.getShots().getOngoal();
                int on_goal_shotsb  = (int) visitstats.getShots().getOngoal();

                int total_on_goal_shots = on_goal_shotsa+on_goal_shotsb;

                StatesModel totalHomeOnGoalShots= new StatesModel(on_goal_shotsa,context.getString(R.string.ongoalshots),total_on_goal_shots);
                StatesModel visitHomeOnGoalShots= new StatesModel(on_goal_shotsb,context.getString(R.string.ongoalshots),total_on_goal_shots);

                home.add(totalHomeOnGoalShots);

                visit.add(visitHomeOnGoalShots);


            }
            int corners = (int) homestats.getCorners();
            int cornersb  = (int) visitstats.getCorners();
            int totalcorner = corners+cornersb;

            StatesModel corner = new StatesModel(corners,context.getString(R.string.corners),totalcorner);
            StatesModel cornerv = new StatesModel(cornersb,context.getString(R.string.corners),totalcorner);


            home.add(corner);
            visit.add(cornerv);

            int offsides = (int) homestats.getOffsides();
            int offsidesb  = (int) visitstats.getOffsides();

            int totaloffsides = offsides+offsidesb;

            StatesModel offside= new StatesModel(offsides,context.getString(R.string.offsides),totaloffsides);
            StatesModel offsidev= new StatesModel(offsidesb,context.getString(R.string.offsides),totaloffsides);

            home.add(offside);
            visit.add(offsidev);


            int fouls = (int) homestats.getFouls();
            int foulsb  = (int) visitstats.getFouls();
            int totalfouls = fouls+foulsb;

            StatesModel foul= new StatesModel(fouls,context.getString(R.string.fouls),totalfouls);
            StatesModel foulv= new StatesModel(foulsb,context.getString(R.string.fouls),totalfouls);

            home.add(foul);
            visit.add(foulv);



            int yellow = (int) homestats.getYellowcards();
            int yellowb  = (int) visitstats.getYellowcards();

            int totalyellow = yellow+yellowb;

            StatesModel yellowh= new StatesModel(yellow,context.getString(R.string.yellocard),totalyellow);
            StatesModel yellowv= new StatesModel(yellowb,context.getString(R.string.yellocard),totalyellow);

            home.add(yellowh);
            visit.add(yellowv);


            int red = (int) homestats.getRedcards();
            int redb  = (int) visitstats.getRedcards();
            int tred = red+redb;

            StatesModel redh= new StatesModel(red,context.getString(R.string.redcards),tred);
            StatesModel redv= new StatesModel(redb,context.getString(R.string.redcards),tred);

            home.add(redh);
            visit.add(redv);

            int penalties = (int) homestats.getPenalties();
            int penaltiesb  = (int) visitstats.getPenalties();

            int tpenalties = penalties+penaltiesb;


            StatesModel penaltiesh= new StatesModel(penalties,context.getString(R.string.penalties),tpenalties);
            StatesModel penaltiesv= new StatesModel(penaltiesb,context.getString(R.string.penalties),tpenalties);

            home.add(penaltiesh);
            visit.add(penaltiesv);

            int injuries = (int) homestats.getInjuries();
            int injuryb  = (int) visitstats.getInjuries();

            int tinjuries = injuries+injuryb;


            StatesModel injh= new StatesModel(injuries,context.getString(R.string.injuries),tinjuries);
            StatesModel injv= new StatesModel(injuryb,context.getString(R.string.injuries),tinjuries);

            home.add(injh);
            visit.add(injv);


            int subs = (int) homestats.getSubstitutions();
            int subsb  = (int) visitstats.getSubstitutions();

            int tsubs = subs+subsb;


            StatesModel subsh= new StatesModel(subs,context.getString(R.string.substitutions),tsubs);
            StatesModel subsv= new StatesModel(subsb,context.getString(R.string.substitutions),tsubs);

            home.add(subsh);
            visit.add(subsv);


            // Pass rows follow the same both-or-neither rule as shots, covering the total,
            // accurate and percentage rows together.
            if(homestats.getPasses()!=null&&visitstats.getPasses()!=null){
                int passes = (int) homestats.getPasses().getTotal();
                int passesb  = (int) visitstats.getPasses().getTotal();

                int totalpasses = passes+passesb;


                StatesModel passesh= new StatesModel(passes,context.getString(R.string.totalpasses),totalpasses);
                StatesModel passesv= new StatesModel(passesb,context.getString(R.string.totalpasses),totalpasses);

                home.add(passesh);
                visit.add(passesv);



                int accurate = (int) homestats.getPasses().getAccurate();
                int accurateb  = (int) visitstats.getPasses().getAccurate();

                int totalaccurate = accurate+accurateb;


                StatesModel accurateh= new StatesModel(accurate,context.getString(R.string.accuratepasses),totalaccurate);
                StatesModel accuratev= new StatesModel(accurateb,context.getString(R.string.accuratepasses),totalaccurate);

                home.add(accurateh);
                visit.add(accuratev);


                // The pass percentage arrives as a string, is parsed as a double and then
                // truncated, so "61.8" becomes 61. A string that is not a number makes parseDouble
                // throw NumberFormatException, which this method does not catch.
                int ppresent = (int) Double.parseDouble(homestats.getPasses().getPercentage());
                int ppresentb  =(int) Double.parseDouble(visitstats.getPasses().getPercentage());

                // This total is the sum of two percentages, so 61 and 38 give 99; it is not a
                // count of passes.
                int totalppresent = ppresent+ppresentb;


                StatesModel ppresenth= new StatesModel(ppresent,context.getString(R.string.passpercentage),totalppresent);
                StatesModel ppresentv= new StatesModel(ppresentb,context.getString(R.string.passpercentage),totalppresent);

                home.add(ppresenth);
                visit.add(ppresentv);

            }

            int freekick = (int) homestats.getFreeKick();
            int freekickb  = (int) visitstats.getFreeKick();

            int totalfreekick= freekick+freekickb;

            StatesModel freekh= new StatesModel(freekick,context.getString(R.string.free_kick),totalfreekick);
            StatesModel freekv= new StatesModel(freekickb,context.getString(R.string.free_kick),totalfreekick);

            home.add(freekh);
            visit.add(freekv);

            int throwin = (int) homestats.getThrowIn();
            int throwinb  = (int) visitstats.getThrowIn();

            int tthrowin = throwin+throwinb;


            StatesModel throwinh= new StatesModel(throwin,context.getString(R.string.throw_in),tthrowin);
            StatesModel throwinv= new StatesModel(throwinb,context.getString(R.string.throw_in),tthrowin);

            home.add(throwinh);
            visit.add(throwinv);


            // A placeholder row with a value and total of -1 and the blank label closes both
            // lists.
            StatesModel blankh= new StatesModel(-1,context.getString(R.string.blank),-1);
            StatesModel blankv= new StatesModel(-1,context.getString(R.string.blank),-1);

            home.add(blankh);
            visit.add(blankv);


            // A new adapter and layout manager are set on every call, so a refresh through update
            // replaces the whole list rather than changing rows in place.
            MatchStateAdapter adapter = new MatchStateAdapter(context, home,visit);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            recyclerView.setAdapter(adapter);



        }
        else {
            // Reached when the fixture is null or has fewer than two stats entries.
            Toast.makeText(context,getString(R.string.somethignwrong),Toast.LENGTH_SHORT).show();

        }

    }


    @Override
    public void update(Fixture fixture) {
        // The new fixture is stored even without a view, and onViewCreated renders it later; with
        // a view present the rows are rebuilt at once.
        this.fixture = fixture;
        if(view!=null){

            updateui();
        }


    }
}
