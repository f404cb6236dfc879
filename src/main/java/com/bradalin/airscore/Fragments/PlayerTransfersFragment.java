/*
 * Shows a player's transfers for a season, requested with gettransferbyplayer every time the view
 * is created. The two-argument constructor stores the ids in the arguments, and onCreate restores
 * them. The callback hides the spinner and clears the window's not-touchable flag. It then passes
 * a non-null body to generateDataList or shows the no-data block, and failures show the same
 * block.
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
import com.bradalin.airscore.Model.Transfersdata;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerTransfersFragment extends Fragment {
    private static final String TAG = "PlayerTransfersFragment";
    TrasnfersAdapter adapter;
    RecyclerView transferrecycler;
    private RelativeLayout nodatafound;
    private Context context;
    private String playerid, seasonid;
    SpinKitView progressbar;


    /**
     * The arguments copy is what a system-recreated fragment reads back, since its fields start
     * empty.
     */
    public PlayerTransfersFragment(String playerid, String seasonid) {
        this.playerid = playerid;
        this.seasonid = seasonid;
        Bundle args = new Bundle();
        args.putString("playerid", playerid);
        args.putString("seasonid", seasonid);
        setArguments(args);
    }

    public PlayerTransfersFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            playerid = getArguments().getString("playerid");
            seasonid = getArguments().getString("seasonid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_transfers, container, false);
        // The activity serves as the context for the adapter and layout manager built after the
        // response.
        context = getActivity();
        transferrecycler = view.findViewById(R.id.transferrecycler);
        progressbar = view.findViewById(R.id.spin_kit);
        nodatafound = view.findViewById(R.id.nodatafound);
        refreshData(playerid, seasonid);

        return view;
    }

    private void refreshData(String playerid, String seasonid) {

        progressbar.setVisibility(View.VISIBLE);

        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        // The callback runs after onCreateView has returned the view.
        Call<Transfersdata> call = service.gettransferbyplayer(playerid, seasonid);
        call.enqueue(new Callback<Transfersdata>() {
            @Override
            public void onResponse(Call<Transfersdata> call, Response<Transfersdata> response) {
                progressbar.setVisibility(View.GONE);
                try {
                    // A detached fragment makes requireNonNull throw; the catch prints the error
                    // so the body check below still runs.
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Retrofit leaves the body null for an error status, and that is shown as no data.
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
                // Any failure, whether network or parsing, ends in the no-data block.
                nodatafound.setVisibility(View.VISIBLE);
            }
        });

    }

    private void generateDataList(Transfersdata transfersdata) {

        // Both conditions must hold: status equal to true ignoring case, and at least one
        // transfer. Status true with an empty list, or false with entries, shows no data.
        if (transfersdata.getStatus().equalsIgnoreCase("true") && transfersdata.getTransfersdata().size() > 0) {

            // The adapter gets the whole response object, not just its list.
            adapter = new TrasnfersAdapter(context, transfersdata);
            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(context);
            transferrecycler.setLayoutManager(linearLayoutManager);
            transferrecycler.setAdapter(adapter);

        } else {
            nodatafound.setVisibility(View.VISIBLE);
        }


    }
}
