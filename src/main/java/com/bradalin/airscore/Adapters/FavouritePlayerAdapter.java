/*
 * Lists favourite players with their common name, capitalised team name and photo, with a delete
 * icon in place of the favourite toggle. Tapping a row starts PlayerActivity with only the player
 * id. Tapping delete removes the matching Realm favourite on the Realm instance the adapter holds,
 * hands the player to PlayerFavouriteFragment.removedata, and redraws. updateList swaps the list
 * and search flag.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Activities.PlayerActivity;
import com.bradalin.airscore.Fragments.PlayerFavouriteFragment;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.Model.Teamplayer;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import io.realm.Realm;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.text.WordUtils;

public class FavouritePlayerAdapter extends RecyclerView.Adapter<FavouritePlayerAdapter.CustomViewHolder> {
    private List<Teamplayer> teams;
    private Context context;
    private PlayerFavouriteFragment frg;
    /**
     * Opened in the constructor and shared by every delete click; it is tied to the thread that
     * opened it.
     */
    private Realm realm;
    /**
     * Set by updateList; when true a deletion also removes the player from this adapter's list.
     */
    boolean isSearch;

    public FavouritePlayerAdapter(Context context, PlayerFavouriteFragment frg, List<Teamplayer> teams) {
        this.context = context;
        this.teams = teams;
        realm = Realm.getDefaultInstance();
        this.frg=frg;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_favourite, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, final int position) {
        final Teamplayer f = teams.get(position);
        holder.teamtitle.setText(f.getCommonname());
        holder.favourite.setImageResource(R.drawable.icon_delete);
        // The team name goes in the view named founded, capitalised word by word.
        holder.founded.setText(WordUtils.capitalizeFully(f.getTeamname()));
        Picasso.get().load(Constant.checkblank(f.getImagepath())).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context,R.drawable.nologofound))).error(Objects.requireNonNull(ContextCompat.getDrawable(context,R.drawable.nologofound))).into(holder.playerphoto);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(context, PlayerActivity.class);
                // Only the player id is passed, under the player extra.
                i.putExtra("player",f.getPlayerid());
                context.startActivity(i);
            }
        });
        holder.favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the favourite whose name is the player id and whose type is "player",
                // committing only when one is found and cancelling otherwise. The fragment is told
                // either way, the local list is shortened only in search mode, and the full rebind
                // refreshes each row's captured position.
                realm.beginTransaction();
                RealmFavourite favourite = realm.where(RealmFavourite.class).equalTo("name",f.getPlayerid()).equalTo("type","player").findFirst();
                if (favourite != null) {
                    favourite.deleteFromRealm();
                    realm.commitTransaction();
                } else {
                    realm.cancelTransaction();
                }
                frg.removedata(teams.get(position));
                if(isSearch)
                {
                    teams.remove(position);
                }
                notifyDataSetChanged();
                Toast.makeText(context,context.getString(R.string.player_removed),Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void updateList(List<Teamplayer> teams, boolean isSearch) {
        this.teams=teams;
        this.isSearch=isSearch;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only recycled into the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView teamtitle,founded;
        private ImageView playerphoto;
        LinearLayout parent;
        private ImageView favourite;

        public final View mView;

        CustomViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            teamtitle = mView.findViewById(R.id.teamtitle);
            founded = mView.findViewById(R.id.founded);
            playerphoto = mView.findViewById(R.id.playerphoto);
            parent = mView.findViewById(R.id.parent);
            favourite = mView.findViewById(R.id.favourite);
            TextView label = mView.findViewById(R.id.favouritelabel);
            // Relabels the shared row layout's favourite label for removal, once per holder.
            label.setText(R.string.cd_remove);
        }
    }
}
