/*
 * Displays one player's profile fields and a banner ad. The player object is serialized to JSON
 * with Gson into the arguments bundle, so it survives fragment recreation, and onCreate replaces
 * the field with the deserialized copy. onCreateView binds the text views, requests the ad and
 * copies the player's fields into the views.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.bradalin.airscore.Model.Teamplayer;
import com.bradalin.airscore.R;

public class PlayerInfoFragment extends Fragment {
    private Context context;
    private static final String TAG = "ComingSoonFragment";
    Teamplayer player;
    /**
     * The Gson string under key "t" is the only state that outlives recreation through the empty
     * constructor.
     */
    public PlayerInfoFragment(Teamplayer player) {
        this.player=player;
        Bundle args = new Bundle();
        args.putString("t", new Gson().toJson(player));
        setArguments(args);
    }

    public PlayerInfoFragment(){

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Replaces the reference set by the constructor with a new object parsed from the
            // JSON, so later code reads this copy rather than the caller's instance.
            player = new Gson().fromJson(getArguments().getString("t"), Teamplayer.class);
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_info,container,false);
        TextView fullname = view.findViewById(R.id.fullname);
        TextView commonname = view.findViewById(R.id.commonname);
        TextView nalityName = view.findViewById(R.id.nalityName);
        TextView dob = view.findViewById(R.id.dob);
        TextView birthplace = view.findViewById(R.id.birthplace);
        TextView height = view.findViewById(R.id.height);
        TextView weight = view.findViewById(R.id.weight);
        TextView position = view.findViewById(R.id.position);
        TextView number = view.findViewById(R.id.number);
        AdView adView;
        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached after loadAd, and only a load failure has a reaction: it hides
        // the ad view so that it takes no space.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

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
        // A null full name is taken to mean an unfilled player, and none of the nine views is set,
        // so they keep their layout defaults instead of being filled piecemeal.
        if (player.getFullname()!=null){
            fullname.setText(player.getFullname());
            commonname.setText(player.getCommonname());
            nalityName.setText(player.getNationality());
            dob.setText(player.getBirthdate());
            birthplace.setText(player.getBirthcountry());
            height.setText(player.getHeight());
            weight.setText(player.getWeight());
            position.setText(player.getPosition());
            number.setText(player.getNumber());
        }

        context = getActivity();
        return view;
    }
}
