/*
 * Lists teams with their name and logo, and tapping a row opens the team screen with that team's
 * model passed as JSON under the "team" key. The caller's list is kept as given, with no ad rows.
 * The layout's favourite icon gets the delete drawable and is then hidden, so each row shows no
 * remove control.
 */
package com.bradalin.airscore.Adapters;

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

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Activities.TeamActivity;
import com.bradalin.airscore.Model.TeamsFavouriteModel;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import java.util.List;
import java.util.Objects;

public class PlayerTeamAdapter  extends RecyclerView.Adapter<PlayerTeamAdapter.CustomViewHolder>{
    private Context context;
    private List<TeamsFavouriteModel> teams;

    public PlayerTeamAdapter(Context context,  List<TeamsFavouriteModel> teams) {
        this.context = context;
        this.teams = teams;
    }

    /**
     * Each position is its own view type, so a holder is only reused at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public PlayerTeamAdapter.CustomViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                              int viewType) {
        //CREATE THE VIEW HOLDER FROM THE LAYOUT ITEM
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_team_player, parent, false);

        PlayerTeamAdapter.CustomViewHolder viewHolder = new PlayerTeamAdapter.CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerTeamAdapter.CustomViewHolder holder, int position) {
        //BIND THE DATA HERE
        final TeamsFavouriteModel team = teams.get(position);
        // The item's text view shows the team name.
        holder.teamtitle.setText(team.getName());
        // The delete icon is set here, but the view is hidden at the end of this method, so it
        // never shows.
        holder.favourite.setImageResource(R.drawable.icon_delete);


        // The logo loads into the view named playerphoto. The nologofound drawable serves as both
        // placeholder and error image, and requireNonNull throws if it is missing.
        Picasso.get().load(Constant.checkblank(team.getLogo_path()))
                .placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound)))
                .error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound)))
                .into(holder.playerphoto);

        // The whole team model is serialized with Gson, so the team screen gets every field of
        // that team.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TeamActivity.class);
                intent.putExtra("team",new Gson().toJson(team));
                context.startActivity(intent);
            }
        });


        // GONE also removes the icon from the layout, so it takes up no space in the row.
        holder.favourite.setVisibility(View.GONE);

    }

    /**
     * There are no inserted rows, so this is the size of the caller's list.
     */
    @Override
    public int getItemCount() {
        //RETURN THE NUMBER OF ITEMS IN THE LIST
        return teams.size();
    }

    /**
     * Caches the row's lookups. The ids teamtitle, playerphoto, parent and favourite must exist in
     * item_team_player.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView teamtitle;
        LinearLayout parent;
        private ImageView playerphoto;
        private ImageView favourite;
        final View mView;

        CustomViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            teamtitle = this.mView.findViewById(R.id.teamtitle);
            playerphoto = this.mView.findViewById(R.id.playerphoto);
            parent = this.mView.findViewById(R.id.parent);
            favourite = this.mView.findViewById(R.id.favourite);
        }
    }
}
