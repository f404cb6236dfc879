/*
 * Shows the trophies carried by a player object that is handed in, with no request of its own,
 * plus a banner ad when there is something to show. The player is turned into JSON with Gson for
 * the arguments and parsed back in onCreate. A recreated fragment therefore works with a fresh
 * copy rather than the object passed to the constructor. onCreateView fills the list from that
 * copy or shows the no-data block.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.bradalin.airscore.Adapters.TrophiesAdapter;
import com.bradalin.airscore.Model.Teamplayer;
import com.bradalin.airscore.R;

public class PlayerTrophiesFragment extends Fragment {
    TrophiesAdapter adapter;
    AdView adView;
    private String playerid;
    Teamplayer player;

    public PlayerTrophiesFragment(Teamplayer player) {
        this.player = player;
        Bundle args = new Bundle();
        // Serialised so the player can be rebuilt from the arguments after the system recreates
        // the fragment.
        args.putString("player", new Gson().toJson(player));
        setArguments(args);
    }

    public PlayerTrophiesFragment(){

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Replaces the field with the parsed copy whenever arguments exist, even on first
            // creation, so later code reads the parsed player.
            player = new Gson().fromJson(getArguments().getString("player"), Teamplayer.class);
        }
    }
    private Context context;
    private RecyclerView injuriesrecycler;
    private RelativeLayout nodatafound;
    SpinKitView progressbar;
    private static final String TAG = "PlayerTrophiesFragment";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_player_injuries, container, false);
        nodatafound=view.findViewById(R.id.nodatafound);
        injuriesrecycler=view.findViewById(R.id.injuriesrecycler);
        adView = view.findViewById(R.id.adView);
        // Both a trophies object and at least one entry in it are needed. A player with trophies
        // but an empty list gets the no-data block and no ad request.
        if (player.getTrophies() != null && player.getTrophies().getTrophiesdata().size() > 0) {

            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad view's own visibility decides whether it shows: the listener below shows it
            // once loaded and hides it on failure.
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdLeftApplication() {

                }
            });
            // The adapter receives the trophies object rather than its list.
            adapter = new TrophiesAdapter(context, player.getTrophies());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            injuriesrecycler.setLayoutManager(layoutManager);
            injuriesrecycler.setAdapter(adapter);
        } else {
            nodatafound.setVisibility(View.VISIBLE);
        }
        return view;
    }


}
