/*
 * Lists match commentary for one Fixture in a RecyclerView. The fixture arrives through the
 * constructor and is also stored as JSON in the arguments, so a re-created instance can parse it
 * back in onCreate; its embedded Commentry is rendered as soon as the view exists. update(Fixture)
 * replaces the fixture and re-renders its commentary. refreshData fetches commentary by match id
 * over Retrofit and passes the body through the same generateDataList path. A status other than
 * "true", a null body or a failed fetch shows the no-data layout.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Adapters.CommentryAdapter;
import com.bradalin.airscore.Interfaces.UpdateableFixture;
import com.bradalin.airscore.Model.Commentry;
import com.bradalin.airscore.Model.Fixture;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;
import com.google.gson.Gson;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentriesFragment extends Fragment implements UpdateableFixture {

    private static final String TAG = "CommentriesFragment";
    private Context context;
    RelativeLayout nodatafound;
    SpinKitView progressbar;
    Fixture fixture;
    private Commentry loadeddata;
    private CommentryAdapter adapter;
    private RecyclerView recycler;
    public CommentriesFragment(Fixture fixture) {
        this.fixture = fixture ;
        Bundle args = new Bundle();
        args.putString("fixture", new Gson().toJson(fixture));
        setArguments(args);
    }

    public CommentriesFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps a fixture set by the constructor and parses the JSON only when the
        // instance was re-created from its arguments.
        if (fixture == null && getArguments() != null) {
            fixture = new Gson().fromJson(getArguments().getString("fixture"), Fixture.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commentries, container, false);
        context = getActivity();
        recycler= view.findViewById(R.id.recycler);
        progressbar= view.findViewById(R.id.spin_kit);
        nodatafound= view.findViewById(R.id.nodatafound);
        // With no fixture, nothing is rendered here.
        if(fixture!=null) {
            loadeddata = fixture.getCommentries();
            generateDataList(loadeddata);
        }
        return view;
    }

    private void refreshData() {
        progressbar.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        // Needs fixture to be set, because its match id keys the request.
        Call<Commentry> call = service.getcommentries(fixture.getMatchid());
        call.enqueue(new Callback<Commentry>() {
            @Override
            public void onResponse(Call<Commentry> call, Response<Commentry> response) {
                progressbar.setVisibility(View.GONE);
                // The body, possibly null, replaces loadeddata, and generateDataList chooses
                // between the list and the no-data view.
                loadeddata = response.body();
                generateDataList(loadeddata);
                try {
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<Commentry> call, Throwable t) {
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
    private void generateDataList(Commentry body) {
        // A new adapter and layout manager are built on every call, so each update replaces the
        // whole list rather than merging entries.
        if(body!=null && body.getStatus().equalsIgnoreCase("true")) {
            adapter = new CommentryAdapter(context, body.getCommentries());
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            recycler.setLayoutManager(mLayoutManager);
            recycler.setAdapter(adapter);
        }else{
            nodatafound.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void update(Fixture fixture) {
        // Must run after onCreateView, because generateDataList uses recycler and nodatafound,
        // which are bound there.
        this.fixture = fixture ;
        loadeddata = fixture.getCommentries();
        generateDataList(loadeddata);
    }
}
