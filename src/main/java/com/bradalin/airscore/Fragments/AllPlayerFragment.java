/*
 * Loads every player through a chain of paged requests and lists them, with local filtering. Each
 * response with status "true" is appended to allplayersdata, the same list the adapter was given.
 * The page offset then grows by 5000 and the next request is sent at once. The chain ends at a
 * non-"true" status, a null body or a failure. update() resets the offset and the list and starts
 * again, search filters the accumulated list, and removedata lets callers drop an entry.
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
import com.bradalin.airscore.Adapters.AllPlayerAdapter;
import com.bradalin.airscore.Interfaces.Searchable;
import com.bradalin.airscore.Interfaces.Updateable;
import com.bradalin.airscore.Model.Teamplayer;
import com.bradalin.airscore.Model.Teamsquad;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllPlayerFragment extends Fragment implements Searchable, Updateable {


    private static final String TAG = "TeamFavourite";
    AllPlayerAdapter adapter;
    /**
     * Offset passed to getallplayers: 0 for the first request, then 5000, 10000 and so on.
     */
    int page = 0;
    ProgressBar progress;
    /**
     * The adapter holds this same list, so appending to it and calling notifyDataSetChanged shows
     * the new rows.
     */
    List<Teamplayer> allplayersdata = new ArrayList<>();
    boolean isSearch;
    private RecyclerView recycler;
    private Context context;
    SpinKitView progressbar;
    private RelativeLayout nodatafound;
    private Teamsquad loadeddata;

    public AllPlayerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_players_favourite_list, container, false);
        context = getActivity();
        progressbar = view.findViewById(R.id.progressbar);
        nodatafound = view.findViewById(R.id.nodatafound);
        recycler = view.findViewById(R.id.fixturerecycle);
        // The adapter gets this fragment and the shared list by reference.
        adapter = new AllPlayerAdapter(context, this, allplayersdata);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        recycler.setVisibility(View.VISIBLE);
        nodatafound.setVisibility(View.GONE);
        // The spinner is hidden when the first response arrives, while the small progress bar
        // stays up until the paging chain ends.
        progressbar.setVisibility(View.VISIBLE);
        progress = view.findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);
        refreshData();
        return view;
    }

    private void refreshData() {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<Teamsquad> call = service.getallplayers(page);
        call.enqueue(new Callback<Teamsquad>() {
            @Override
            public void onResponse(Call<Teamsquad> call, Response<Teamsquad> response) {
                progressbar.setVisibility(View.GONE);
                loadeddata = response.body();
                generateDataList(loadeddata);
                try {
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<Teamsquad> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                try {
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                nodatafound.setVisibility(View.VISIBLE);

            }
        });
    }

    private void generateDataList(Teamsquad loadeddata) {
        if (loadeddata != null) {
            if (loadeddata.getStatus().equalsIgnoreCase("true")) {
                // After each page with status "true", the next request follows right away, so
                // players keep arriving while the list is already visible.
                allplayersdata.addAll(loadeddata.getTeamplayers());
                adapter.notifyDataSetChanged();
                nodatafound.setVisibility(View.GONE);
                // fetch the next page
                page += 5000;
                refreshData();
            } else {
                progress.setVisibility(View.GONE);
                // Once earlier pages have loaded, a final page that is not "true" leaves the list
                // visible.
                if (!(allplayersdata.size() > 0)) {
                    recycler.setVisibility(View.GONE);
                    nodatafound.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A null body also ends the chain, and the no-data view appears only if no players
            // were loaded.
            if (!(allplayersdata.size() > 0)) {
                recycler.setVisibility(View.GONE);
                nodatafound.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void search(String text) {
        // Non-empty text matches commonname or teamname, ignoring case. Players with a null
        // commonname are skipped even when their team name matches. The adapter is not updated
        // when nothing has loaded yet.
        if (text.length() > 0) {
            isSearch = true;
            List<Teamplayer> filterlist = new ArrayList<>();
            if (allplayersdata.size() > 0) {
                for (Teamplayer data : allplayersdata) {
                    if (data.getCommonname() != null) {
                        if ((data.getCommonname().toLowerCase().contains(text.toLowerCase())) || (data.getTeamname() != null && data.getTeamname().toLowerCase().contains(text.toLowerCase()))) {
                            filterlist.add(data);
                        }
                    }
                }
                if (adapter != null) {
                    adapter.updateList(filterlist, isSearch);
                }
            }
        } else {
            isSearch = false;
            // Empty text hands the whole accumulated list back to the adapter by reference.
            List<Teamplayer> allres = allplayersdata;
            if (adapter != null) {
                adapter.updateList(allres, isSearch);
            }
        }
    }

    public void removedata(Teamplayer remove) {

        // Removes the first entry equal to the argument from the shared list; it does not notify
        // the adapter.
        allplayersdata.remove(remove);
    }

    @Override
    public void update() {
        // Resets to offset 0 and an empty list before restarting the chain; it does nothing until
        // onCreateView has created the adapter.
        if (adapter != null) {
            page = 0;
            allplayersdata.clear();
            adapter.notifyDataSetChanged();
            recycler.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.VISIBLE);
            refreshData();
        }
    }
}
