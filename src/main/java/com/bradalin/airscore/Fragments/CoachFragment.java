/*
 * Shows the coach of one team for a given team, season and league. onCreateView binds the views
 * and calls getdata at once; getdata fetches CoachData through the Retrofit service and fills the
 * card when the call succeeds. The three ids are kept both in fields and in the fragment's
 * arguments, so a copy that the system re-creates through the empty constructor gets them back in
 * onCreate before onCreateView runs. Both callbacks hide the spinner and clear the window's
 * not-touchable flag. A response whose status reads "true" shows the card, any other response
 * shows the no-data layout, and a failed call only logs.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.ybq.android.spinkit.SpinKitView;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Model.CoachData;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoachFragment extends Fragment {

    private static final String TAG = "ComingSoonFragment";
    private Context context;
    SpinKitView progressbar;
    CardView cardTwo;
    RelativeLayout nodatafound;
    ImageView homeCoachLogo;
    String seasonid;
    String leagueid;
    String teamid;
    private TextView homeCoachfullName ,homeCoachcommonName , homeCoachnationalityName , homeCoachdob , homeCoachbirthplace ;
    public CoachFragment(String teamid, String seasonid, String leagueid) {
        this.teamid = teamid;
        this.seasonid = seasonid;
        this.leagueid = leagueid;
        Bundle args = new Bundle();
        args.putString("teamid", teamid);
        args.putString("seasonid", seasonid);
        args.putString("leagueid", leagueid);
        setArguments(args);
    }

    /**
     * Needed when the system re-creates the fragment; the ids then come only from the arguments
     * bundle read in onCreate.
     */
    public CoachFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids keep whatever the fields already hold, which is null after the
        // empty constructor is called directly.
        if (getArguments() != null) {
            teamid = getArguments().getString("teamid");
            seasonid = getArguments().getString("seasonid");
            leagueid = getArguments().getString("leagueid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coach, container, false);
        progressbar = view.findViewById(R.id.spin_kit);
        cardTwo = view.findViewById(R.id.cardTwo);
        nodatafound = view.findViewById(R.id.nodatafound);
        homeCoachLogo = view.findViewById(R.id.homeCoachLogo);
        homeCoachfullName = view.findViewById(R.id.homeCoachfullName);
        homeCoachnationalityName = view.findViewById(R.id.homeCoachnationalityName);
        homeCoachdob = view.findViewById(R.id.homeCoachdob);
        homeCoachbirthplace = view.findViewById(R.id.homeCoachbirthplace);
        homeCoachcommonName = view.findViewById(R.id.homeCoachcommonName);
        // The context is taken from the hosting activity and is used later by the drawable lookups
        // inside the response callback.
        context = getActivity();
        getdata(teamid,seasonid, leagueid);
        return view;
    }
    private void getdata(String teamid,String seasonid,String leagueid) {
        // The spinner stays visible until one of the two callbacks hides it.
        progressbar.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<CoachData> call = service.getcoachbyteam(teamid,seasonid, leagueid);
        call.enqueue(new Callback<CoachData>() {
            @Override
            public void onResponse(Call<CoachData> call, Response<CoachData> response) {
                progressbar.setVisibility(View.GONE);
                CoachData data= response.body();
                // Status is compared case-insensitively against "true". A null body, which
                // Retrofit returns for an unsuccessful HTTP response, falls to the no-data branch.
                if (data != null && data.getStatus().equalsIgnoreCase("true")) {
                    // The same world icon is the placeholder while the image loads and the
                    // fallback when the load fails. requireNonNull throws if that drawable cannot
                    // be resolved.
                    Picasso.get().load(Constant.checkblank(data.getImagepath())).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world))).error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world))).into(homeCoachLogo);
                    homeCoachfullName.setText(data.getFullname());
                    homeCoachnationalityName.setText(data.getNationality());
                    homeCoachcommonName.setText(data.getCommonname());
                    // A birthdate of "0000-00-00" is shown as "-"; any other value is shown as
                    // received.
                    homeCoachdob.setText(data.getBirthdate().equalsIgnoreCase("0000-00-00") ? "-": data.getBirthdate());
                    // An empty birthplace is also shown as "-".
                    homeCoachbirthplace.setText(!data.getBirthplace().equalsIgnoreCase("")? data.getBirthplace(): "-");
                    cardTwo.setVisibility(View.VISIBLE);
                    nodatafound.setVisibility(View.GONE);
                }else{
                    cardTwo.setVisibility(View.GONE);
                    nodatafound.setVisibility(View.VISIBLE);
                }
                // Clears the not-touchable window flag so the screen accepts touches again. If the
                // fragment is detached, getActivity() is null, requireNonNull throws, and the
                // catch only prints the trace.
                try {
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onFailure(Call<CoachData> call, Throwable t) {
                // On failure the card and no-data views keep their current visibility; only the
                // spinner is hidden and the message is logged.
                progressbar.setVisibility(View.GONE);
                try {
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "onFailure: "+t.getMessage());
            }
        });
    }
}
