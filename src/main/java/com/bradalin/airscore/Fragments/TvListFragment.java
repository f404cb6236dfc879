/*
 * Shows the TV schedule for one date, fetched over Retrofit with gettvschedule and listed by a
 * TvAdapter. newInstance stores the date in the arguments, and onCreate reads it back.
 * onCreateView sets the layout manager and starts the only load this class makes. A body with
 * status "true" gets a new adapter; a missing body, any other status or a failure shows the empty
 * or offline state.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Adapters.TvAdapter;
import com.bradalin.airscore.Model.Tv;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TvListFragment extends Fragment {

    private static final String TAG = "TournamentListFragment";
    private Context context;

    private RecyclerView recyclerView;
    private TvAdapter adapter;
    private SpinKitView progressbar;
    Tv loadeddata;
    RecyclerView.LayoutManager layoutManager;
    private String date;
    int yposition = 0;

    private RelativeLayout nodatafound;
    private TextView errortitle, errordesc;
    private ImageView imgerror;


    /**
     * The date goes in the arguments so it survives recreation through the default constructor.
     */
    static TvListFragment newInstance(String date) {
        TvListFragment myFragment = new TvListFragment();

        Bundle args = new Bundle();
        args.putString("date", date);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();

        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance.
        date = getArguments().getString("date");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_tv_inner, container, false);

        recyclerView = view.findViewById(R.id.fixturerecycle);
        progressbar = view.findViewById(R.id.progressbar);
        nodatafound = view.findViewById(R.id.nodatafound);
        errortitle = view.findViewById(R.id.errortitle);
        errordesc = view.findViewById(R.id.errordesc);
        imgerror = view.findViewById(R.id.imgerror);


        // The layout manager is set once here; only the adapter is replaced on a load.
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);


        refreshData(date);


        return view;
    }


    private void refreshData(final String date) {

        progressbar.setVisibility(View.VISIBLE);

        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<Tv> call = service.gettvschedule(date);
        call.enqueue(new Callback<Tv>() {
            @Override
            public void onResponse(Call<Tv> call, Response<Tv> response) {

                progressbar.setVisibility(View.GONE);

                // A null body, as Retrofit gives for a non-2xx reply, is stored as it is and
                // handled by generateDataList.
                loadeddata = response.body();
                generateDataList();

            }

            @Override
            public void onFailure(Call<Tv> call, Throwable t) {

                progressbar.setVisibility(View.GONE);
                t.printStackTrace();

                imgerror.setImageResource(R.drawable.nointernet);
                errortitle.setText(R.string.no_internet_title);
                errordesc.setText(R.string.no_internet_desc);
                nodatafound.setVisibility(View.VISIBLE);
            }
        });


    }


    /**
     * Binds a new TvAdapter when the status is "true", ignoring case; a null model or any other
     * status shows the empty view.
     */
    private void generateDataList() {

        if (loadeddata != null) {
            if (loadeddata.getStatus() != null && loadeddata.getStatus().equalsIgnoreCase("true")) {
                Log.d(TAG, "generateDataList: inside");

                adapter = new TvAdapter(context, loadeddata);

                recyclerView.setAdapter(adapter);

            } else {
                nodatafound.setVisibility(View.VISIBLE);
            }
        } else {
            nodatafound.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only calls the superclass; no call or timer is cancelled here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
