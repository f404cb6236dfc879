/*
 * Shows the team rows of one standings table, inserting ad rows at fixed intervals. Each team row
 * shows the home, away or overall split chosen by type. It colors a marker by looking up the
 * team's result in the shared name and color lists. Tapping a team row opens TeamActivity for that
 * team. Marker rows load a banner ad instead of team data.
 */
package com.bradalin.airscore.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Activities.TeamActivity;
import com.bradalin.airscore.Model.StandingsDatum;
import com.bradalin.airscore.Model.StandingsTable;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import java.util.ArrayList;
import java.util.Objects;

public class MatchTableInnerAdapter extends RecyclerView.Adapter<MatchTableInnerAdapter.CustomViewHolder> {
    /**
     * The table whose getStandingsData() list is both read for binding and inserted into by the
     * constructor.
     */
    private StandingsTable dataList;
    private Context context;
    private String type;
    /**
     * Parallel lists from MatchTableAdapter: the color at index k belongs to the result string at
     * index k.
     */
    private ArrayList<String> namearray = new ArrayList<>();
    private ArrayList<Integer> colorarray = new ArrayList<>();

    /**
     * namearray and colorarray are assigned the caller's lists, not copies. Anything appended to
     * them here shows up in the outer adapter's lists too.
     */
    MatchTableInnerAdapter(Context context, StandingsTable dataList, String type, ArrayList<String> resultsarray, ArrayList<Integer> colorsarray) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
        this.namearray = resultsarray;
        this.colorarray = colorsarray;
        int count=0;
        int limit = 2;
        // Puts an ad marker every eight rows, at most two. A table of 20 teams gets markers at 8
        // and 16 and ends with 22 rows. A table of 8 or fewer teams gets none. The bound re-reads
        // size(), which counts each new marker.
        for (int i = 8; i < this.dataList.getStandingsData().size(); i+=8) {
            count=count + 1;
            this.dataList.getStandingsData().add(i, new StandingsDatum(context.getString(R.string.advertismentid)));
            // A "" result paired with color 0 is appended for each marker. The appends are in
            // step, so the two lists keep the same length.
            this.namearray.add("");
            this.colorarray.add(0);
            if (count>=limit) {
                break;
            }
        }
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_standings_inner, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, @SuppressLint("RecyclerView") int position) {
        StandingsDatum info = dataList.getStandingsData().get(position);

        // A row is an ad when its team name matches the advertismentid string, ignoring case.
        if (info.getTeamName().equalsIgnoreCase(context.getString(R.string.advertismentid))) {
            holder.adView.setVisibility(View.VISIBLE);
            holder.mainLayout.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(adRequest);
            holder.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // The team layout is already GONE for this row, so a failed ad leaves the row
                    // blank.
                    holder.adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }
            });
        } else {
            holder.adView.setVisibility(View.GONE);
            holder.mainLayout.setVisibility(View.VISIBLE);
            // Goal difference and points always come from the total block, whatever the type.
            holder.teamname.setText(info.getTeamName() + "");
            holder.gd.setText(info.getTotal().getGoalDifference() + "");
            holder.pts.setText(info.getTotal().getPoints() + "");
            holder.position.setText(info.getPosition() + "");

            // type picks which split fills played, win, draw, loss and goals. Any value other than
            // "Home", "Away" or "All" leaves those fields unset.
            if (type.equals("Home")) {
                holder.played.setText(info.getHome().getGamesPlayed() + "");
                holder.win.setText(info.getHome().getWon() + "");
                holder.draw.setText(info.getHome().getDraw() + "");
                holder.loss.setText(info.getHome().getLost() + "");
                holder.plusminus.setText(info.getHome().getGoalsScored() + " - " + info.getHome().getGoalsAgainst());
            } else if (type.equals("Away")) {
                holder.played.setText(info.getAway().getGamesPlayed() + "");
                holder.win.setText(info.getAway().getWon() + "");
                holder.draw.setText(info.getAway().getDraw() + "");
                holder.loss.setText(info.getAway().getLost() + "");
                holder.plusminus.setText(info.getAway().getGoalsScored() + " - " + info.getAway().getGoalsAgainst());
            } else if (type.equals("All")) {
                holder.played.setText(info.getOverall().getGamesPlayed() + "");
                holder.win.setText(info.getOverall().getWon() + "");
                holder.draw.setText(info.getOverall().getDraw() + "");
                holder.loss.setText(info.getOverall().getLost() + "");
                holder.plusminus.setText(info.getOverall().getGoalsScored() + " - " + info.getOverall().getGoalsAgainst());
            }
            // indexOf gives the result's slot in the shared list, and the color at that slot is
            // used. A result not in the list gives -1 and the background stays unchanged. A ""
            // result can match an appended "" entry and gets color 0, which is fully transparent.
            int pos = namearray.indexOf(info.getResult());
            if (pos != -1) {
                holder.resultcolor.setBackgroundColor(colorarray.get(pos));
            }


            // Loads the logo from the team-image URL plus the team id. The world icon shows while
            // loading and also on failure.
            Picasso.get().load(Constant.TEAM_IMAGE_URL + info.getTeamid())
                    .placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world))).error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.icon_ic_world))).into(holder.teamlogo);

            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TeamActivity.class);
                    // The row is read again at click time using the position captured at bind
                    // time, and its team id is passed as a string under "teamidcheck".
                    intent.putExtra("teamidcheck", String.valueOf(dataList.getStandingsData().get(position).getTeamid()));
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return dataList.getStandingsData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position keeps holders from moving between rows.
        return position;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        TextView position;
        LinearLayout mainLayout;
        TextView teamname;
        TextView played;
        TextView win;
        TextView draw;
        TextView loss;
        TextView plusminus;
        TextView gd;
        TextView pts;
        private ImageView teamlogo;
        View resultcolor;
        AdView adView;

        CustomViewHolder(View item) {
            super(item);
            mView = item;
            this.position = mView.findViewById(R.id.position);
            this.mainLayout = mView.findViewById(R.id.mainll);
            this.teamname = mView.findViewById(R.id.teamname);
            this.played = mView.findViewById(R.id.played);
            this.win = mView.findViewById(R.id.win);
            this.draw = mView.findViewById(R.id.draw);
            this.loss = mView.findViewById(R.id.loss);
            this.plusminus = mView.findViewById(R.id.plusminus);
            this.gd = mView.findViewById(R.id.gd);
            this.pts = mView.findViewById(R.id.pts);
            this.teamlogo = mView.findViewById(R.id.teamlogo);
            this.resultcolor = mView.findViewById(R.id.resultcolor);
            this.adView = mView.findViewById(R.id.adView);
        }
    }
}
