/*
 * Shows the user's favourite teams as a list whose rows can be deleted. Each row shows the team's
 * name, its founding text with each word capitalised, and its logo loaded through Picasso. Tapping
 * a row opens TeamActivity with the team serialised to JSON. The delete icon removes the matching
 * Realm favourite record and reports the team to the owning fragment through removedata.
 * updateList swaps the backing list and records whether search is active, which decides whether
 * the adapter also drops the row from its own list.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Activities.TeamActivity;
import com.bradalin.airscore.Fragments.TeamFavouriteFragment;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.Model.TeamsFavouriteModel;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import io.realm.Realm;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.text.WordUtils;

public class FavouriteTeamAdapter extends RecyclerView.Adapter<FavouriteTeamAdapter.CustomViewHolder> {


    private Context context;
    private List<TeamsFavouriteModel> teams;
    private Realm realm;
    private TeamFavouriteFragment frg;
    /**
     * Set only through updateList. When true, the delete handler also removes the row from the
     * adapter's own list before refreshing.
     */
    boolean is_search_enabled;

    public FavouriteTeamAdapter(Context context, TeamFavouriteFragment frg, List<TeamsFavouriteModel> teams) {
        this.context = context;
        this.teams = teams;
        // One default Realm instance is opened per adapter and reused by every delete click.
        realm=Realm.getDefaultInstance();
        this.frg=frg;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_team_favourite, viewGroup, false);
        return new CustomViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holderView, final int position) {

        final TeamsFavouriteModel team = teams.get(position);
        holderView.teamtitle.setText(team.getName());
        holderView.favourite.setImageResource(R.drawable.icon_delete);
        // capitalizeFully lowercases the whole text, then uppercases the first letter of each
        // word, so "founded IN 1899" becomes "Founded In 1899".
        holderView.founded.setText(WordUtils.capitalizeFully(team.getFounded()));
        // The same drawable is used while loading and on error, so a missing or failing logo shows
        // nologofound. requireNonNull throws if that drawable cannot be resolved.
        Picasso.get().load(Constant.checkblank(team.getLogo_path())).
                placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).
                error(Objects.requireNonNull(ContextCompat.getDrawable(context,R.drawable.nologofound))).into(holderView.playerphoto);

        holderView.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, TeamActivity.class);
                // TeamActivity must read the team back from the "team" extra using the same Gson
                // shape.
                i.putExtra("team",new Gson().toJson(team));
                context.startActivity(i);
            }
        });

        holderView.favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The transaction is opened before the lookup so the delete runs inside it. When
                // no record matches, it is cancelled rather than committed, so no write
                // transaction is left open.
                realm.beginTransaction();
                // A team favourite is matched by its name field holding the team id and its type
                // being "team".
                RealmFavourite favourite = realm.where(RealmFavourite.class).equalTo("name",team.getTeamid()).equalTo("type","team").findFirst();
                if (favourite != null) {
                    favourite.deleteFromRealm();
                    realm.commitTransaction();
                } else {
                    realm.cancelTransaction();
                }
                // The fragment is notified even when no Realm record was found. The position used
                // is the one captured when this row was bound.
                frg.removedata(teams.get(position));
                if(is_search_enabled){
                teams.remove(position);
                }
                notifyDataSetChanged();
                Toast.makeText(context,context.getString(R.string.team_removed),Toast.LENGTH_SHORT).show();
            }
        });


    }

    public void updateList(List<TeamsFavouriteModel> team, boolean is_search_enabled) {
        teams = team;
        this.is_search_enabled=is_search_enabled;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        TextView teamtitle;
        private ImageView playerphoto;
        TextView founded;
        LinearLayout parent;
        private ImageView favourite;


        CustomViewHolder(View view) {
            super(view);
            mView = view;
            teamtitle = mView.findViewById(R.id.teamtitle);
            founded = mView.findViewById(R.id.founded);
            playerphoto = mView.findViewById(R.id.playerphoto);
            parent=mView.findViewById(R.id.parent);
            favourite=mView.findViewById(R.id.favourite);
            TextView label = mView.findViewById(R.id.favouritelabel);
            // The shared favourite label is relabelled in every row, because this list only offers
            // removal.
            label.setText(R.string.cd_remove);
        }
    }


}
