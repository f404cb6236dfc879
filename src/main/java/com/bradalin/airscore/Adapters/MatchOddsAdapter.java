/*
 * Shows a single odds card: the adapter always reports one row, titled with a bookmaker name, that
 * hosts a nested vertical list of bookmakers through MatchOddsInnerAdapter. Each bind builds a new
 * inner adapter and LinearLayoutManager for the row's inner RecyclerView.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Model.BookmakerDatum;
import com.bradalin.airscore.Model.PurpleDatum;
import com.bradalin.airscore.R;

import java.util.List;

public class MatchOddsAdapter extends RecyclerView.Adapter<MatchOddsAdapter.CustomViewHolder> {
    private PurpleDatum dataList;
    private Context context;
    private MatchOddsInnerAdapter inneradapter;


    public MatchOddsAdapter(Context context, PurpleDatum dataList){
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_odds, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, final int position) {

        // With only one row the position is always 0, so the title is the first bookmaker's name;
        // an empty bookmaker list throws here.
        holder.title.setText(dataList.getBookmaker().getData().get(position).getName());

        List<BookmakerDatum> data = dataList.getBookmaker().getData();

        // The whole bookmaker list is passed on; the inner adapter copies it, so its removals and
        // ad inserts do not change this list.
        inneradapter = new MatchOddsInnerAdapter(context, data,0,"");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.innerrecycler.setLayoutManager(layoutManager);
        holder.innerrecycler.setAdapter(inneradapter);


    }

    /**
     * Same per-position view type as the other adapters; with a single row only type 0 is used.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        TextView title;
        SpinKitView progressbar;
        RecyclerView innerrecycler;

        CustomViewHolder(View view) {
            super(view);
            this.mView = view;
            title = mView.findViewById(R.id.title);
            innerrecycler = mView.findViewById(R.id.innerrecycler);
        }
    }
}
