/*
 * Loads every transfer through a chain of paged requests and lists them, with local filtering.
 * Each page that contains entries is appended to loadeddata's list, which the adapter holds. The
 * offset then grows by 10000 and the next page is fetched, until a page comes back empty or null.
 * update() blocks touches on the activity window, clears the list and restarts from offset 0, and
 * each response clears that block. search filters the accumulated entries.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Adapters.AllTrasnfersAdapter;
import com.bradalin.airscore.Interfaces.Searchable;
import com.bradalin.airscore.Interfaces.Updateable;
import com.bradalin.airscore.Model.Transfersdata;
import com.bradalin.airscore.Model.Transfersdatum;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllTransfersFragment extends Fragment implements Updateable, Searchable {
    private static final String TAG = "ComingSoonFragment";
    RecyclerView transferrecycler;
    List<Transfersdatum> transfers;
    private Context context;
    private RelativeLayout nodatafound;
    AllTrasnfersAdapter adapter;
    SpinKitView progressbar;
    ProgressBar progress;
    private boolean isSearch;
    /**
     * The adapter is built on this object, so changes to its list in place show in the list.
     */
    private Transfersdata loadeddata = new Transfersdata();
    /**
     * Offset passed to getalltransfers: 0, then 10000, 20000 and so on.
     */
    int page = 0;

    public AllTransfersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfers, container, false);
        context = getActivity();
        transferrecycler = view.findViewById(R.id.transferrecycler);
        progressbar = view.findViewById(R.id.spin_kit);
        progress = view.findViewById(R.id.progress);
        nodatafound = view.findViewById(R.id.nodatafound);

        // The list must exist before the adapter is built and before update or generateDataList
        // call getTransfersdata().
        loadeddata.setTransfersdata(new ArrayList<>());
        adapter = new AllTrasnfersAdapter(context, loadeddata);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        transferrecycler.setLayoutManager(layoutManager);
        transferrecycler.setAdapter(adapter);
        progressbar.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        refreshData();
        return view;
    }

    @Override
    public void update() {
        try {
            // Makes the window ignore touches while reloading; both network callbacks clear the
            // flag again.
            Objects.requireNonNull(getActivity()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        page = 0;
        // Clears the list in place, so the adapter's reference stays the same.
        loadeddata.getTransfersdata().clear();
        adapter.notifyDataSetChanged();
        progressbar.setVisibility(View.VISIBLE);
        refreshData();
    }

    private void refreshData() {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<Transfersdata> call = service.getalltransfers(page);
        call.enqueue(new Callback<Transfersdata>() {
            @Override
            public void onResponse(Call<Transfersdata> call, Response<Transfersdata> response) {
                progressbar.setVisibility(View.GONE);
                try {
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null body ends the chain and shows the no-data view whether or not earlier
                // pages were loaded.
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
                    progress.setVisibility(View.GONE);
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                nodatafound.setVisibility(View.VISIBLE);
            }
        });
    }

    private void generateDataList(Transfersdata transfersdata) {
        // A page with entries is appended and triggers the next fetch. An empty or null page ends
        // the chain, hides the small progress bar and shows the no-data view only if nothing has
        // accumulated.
        if (transfersdata.getTransfersdata() != null && transfersdata.getTransfersdata().size() > 0) {
            loadeddata.getTransfersdata().addAll(transfersdata.getTransfersdata());
            adapter.notifyDataSetChanged();
            nodatafound.setVisibility(View.GONE);
            // fetch the next page
            page += 10000;
            refreshData();
        } else {
            progress.setVisibility(View.GONE);
            if (!(loadeddata.getTransfersdata().size() > 0)) {
                nodatafound.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void search(String text) {
        // Non-empty text matches the player's full name, the destination team name or the source
        // team name, ignoring case. Entries without a player or a full name are skipped.
        if (text.length() > 0) {
            isSearch = true;
            List<Transfersdatum> filterlist = new ArrayList<>();
            // When nothing has loaded yet, the adapter is left unchanged.
            if (loadeddata != null && loadeddata.getTransfersdata() != null && loadeddata.getTransfersdata().size() > 0) {
                for (Transfersdatum data : loadeddata.getTransfersdata()) {
                    if (data.getPlayer() != null && data.getPlayer().getFullname() != null) {
                        if (data.getPlayer().getFullname().toLowerCase().contains(text.toLowerCase()) ||
                                data.getToteamname().toLowerCase().contains(text.toLowerCase())
                                || data.getFromteamname().toLowerCase().contains(text.toLowerCase())) {
                            filterlist.add(data);
                        }
                    }
                }
                if (adapter != null) {
                    adapter.updateList(filterlist);
                }
            }
        } else {
            isSearch = false;
            // Empty text restores the whole accumulated list by reference.
            List<Transfersdatum> allres = loadeddata.getTransfersdata();
            if (adapter != null) {
                adapter.updateList(allres);
            }
        }
    }
}
