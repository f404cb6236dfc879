/*
 * Shows transfers for a season, and optionally a league, fetched over Retrofit with
 * gettransfersbyseason into a TrasnfersAdapter list. The constructors save the ids into the
 * arguments bundle, onCreate reads them back, and onCreateView loads once. update reloads after
 * making the activity window ignore touches, and both the response and failure paths clear that
 * flag again. A missing body, an empty transfer list or a failure shows the no-data layout.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Adapters.TrasnfersAdapter;
import com.bradalin.airscore.Interfaces.Updateable;
import com.bradalin.airscore.Model.Transfersdata;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransfersFragment extends Fragment implements Updateable {

    private static final String TAG = "ComingSoonFragment";
    private Context context;


    private RelativeLayout nodatafound;
    SpinKitView progressbar;
    TrasnfersAdapter adapter;

    RecyclerView transferrecycler;

    private String seasonid, leagueid;

    /**
     * Season-only form: leagueid is not stored, so it is null after onCreate.
     */
    public TransfersFragment(String seasonid) {
        this.seasonid = seasonid;
        Bundle args = new Bundle();
        args.putString("seasonid", seasonid);
        setArguments(args);
    }

    public TransfersFragment(String seasonid, String selectedSeasonid, String leagueid) {

        // A non-empty selectedSeasonid wins. For example, seasonid "a" with selectedSeasonid ""
        // gives "a", and with "b" gives "b". A null selectedSeasonid throws here.
        if (!selectedSeasonid.equalsIgnoreCase(""))
            this.seasonid = selectedSeasonid;
        else
            this.seasonid = seasonid;
        this.leagueid = leagueid;
        Bundle args = new Bundle();
        args.putString("seasonid", this.seasonid);
        args.putString("leagueid", leagueid);
        setArguments(args);
    }

    /**
     * Used by the framework on recreation; the ids then come from the saved arguments.
     */
    public TransfersFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            seasonid = getArguments().getString("seasonid");
            leagueid = getArguments().getString("leagueid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_transfers, container, false);
        context = getActivity();
        transferrecycler = view.findViewById(R.id.transferrecycler);
        progressbar = view.findViewById(R.id.spin_kit);
        nodatafound = view.findViewById(R.id.nodatafound);

        refreshData(seasonid, leagueid);

        return view;
    }

    @Override
    public void update() {

        try {
            // Makes the whole window ignore touches until a response or failure arrives and clears
            // the flag. If the fragment is detached, the exception is printed and the reload still
            // starts.
            Objects.requireNonNull(getActivity()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshData(seasonid, leagueid);
    }


    private void refreshData(String seasonid, String leagueid) {
        progressbar.setVisibility(View.VISIBLE);

        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);

        Call<Transfersdata> call = service.gettransfersbyseason(seasonid, leagueid);
        call.enqueue(new Callback<Transfersdata>() {
            @Override
            public void onResponse(Call<Transfersdata> call, Response<Transfersdata> response) {
                progressbar.setVisibility(View.GONE);
                try {
                    // Cleared on every response, including after the first load, which never set
                    // it; clearing a flag that is not set changes nothing.
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (response.body() != null) {
                    generateDataList(response.body());
                } else {
                    nodatafound.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Transfersdata> call, Throwable t) {

                progressbar.setVisibility(View.GONE);
                try {
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                nodatafound.setVisibility(View.VISIBLE);
            }
        });
    }


    private void generateDataList(Transfersdata body) {

        // Rebuilds the adapter and layout manager on each load; a null or empty transfer list
        // shows the no-data view instead.
        if (body.getTransfersdata() != null && body.getTransfersdata().size() > 0) {
            nodatafound.setVisibility(View.GONE);
            adapter = new TrasnfersAdapter(context, body);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            transferrecycler.setLayoutManager(layoutManager);
            transferrecycler.setAdapter(adapter);
        } else {
            nodatafound.setVisibility(View.VISIBLE);
        }
    }
}
