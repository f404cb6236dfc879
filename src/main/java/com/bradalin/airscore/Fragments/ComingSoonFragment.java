/*
 * Shows a static placeholder screen: onCreateView inflates the coming-soon layout and stores the
 * hosting activity as context, with no data loading, arguments or click handling.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradalin.airscore.R;

public class ComingSoonFragment extends Fragment {

    private static final String TAG = "ComingSoonFragment";
    private Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comingsoon, container, false);
        context = getActivity();
        return view;
    }
}
