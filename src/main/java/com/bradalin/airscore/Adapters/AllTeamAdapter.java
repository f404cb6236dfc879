/*
 * Shows a list of teams in a RecyclerView, each row with name, country, logo and a star that
 * toggles a favourite record stored in the default Realm. The constructor first marks which teams
 * are already favourites by querying every stored RealmFavourite, then inserts up to three
 * advertisement placeholder entries into the same list. onBindViewHolder tells the two kinds of
 * entry apart by name, showing a banner ad for placeholders and a team row otherwise. Star clicks
 * write to or delete from Realm through the adapter's own Realm instance and then rebind the whole
 * list.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Activities.TeamActivity;
import com.bradalin.airscore.Fragments.TeamsFragment;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.Model.TeamsFavouriteModel;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Each position reports its own view type, so RecyclerView reuses a holder only for the position
 * that created it.
 */
public class AllTeamAdapter extends RecyclerView.Adapter<AllTeamAdapter.CustomViewHolder> {

    private Context context;
    private List<TeamsFavouriteModel> teams;
    private Realm realm;
    /**
     * Snapshot of every stored favourite, used only to set the initial star state of each team.
     */
    RealmResults<RealmFavourite> results;
    /**
     * Set by updateList; not read anywhere in this class.
     */
    boolean is_search_enabled;
    private TeamsFragment frg;

    public AllTeamAdapter(Context context, final TeamsFragment frg, final List<TeamsFavouriteModel> teams) {
        this.context = context;
        this.teams = teams;

        realm = Realm.getDefaultInstance();
        // load() makes the async query block until it finishes, so the counts below see real data.
        results = realm.where(RealmFavourite.class).findAllAsync();
        results.load();

        for (int i = 0; i < teams.size(); i++) {
            // A team counts as a favourite when a record has its team id as "name" and "team" as
            // "type"; the model flag set here decides the star icon later.
            if (results.where().equalTo("name", teams.get(i).getTeamid()).equalTo("type", "team").count() > 0)
                teams.get(i).setIsfavourite(true);
        }

        // Inserts ad placeholders into the caller's own list, since it is kept without copying.
        // With 35 teams, ads go in at index 10 (size becomes 36), 20 (37) and 30, then count
        // reaches 3 and the loop stops. Lists of 10 or fewer get no ad.
        int count = 0;
        for (int i = 10; i < this.teams.size(); i += 10) {
            count += 1;
            this.teams.add(i, new TeamsFavouriteModel(context.getString(R.string.advertismentid)));
            if (count >= 3)
                break;
        }

        this.frg = frg;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_favourite, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {

        final TeamsFavouriteModel f = teams.get(position);
        // Ad placeholders are recognised only by a name equal to the advertismentid string
        // resource, compared ignoring case.
        if (f.getName().equalsIgnoreCase(context.getString(R.string.advertismentid))) {
            holder.titleLayout.setVisibility(View.GONE);
            holder.adView.setVisibility(View.VISIBLE);

            AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(adRequest);

            // If the ad fails to load, only the AdView is hidden; the title layout is already
            // gone, so the row stays empty.
            holder.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    holder.adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                }

            });
        } else {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.adView.setVisibility(View.GONE);

            holder.teamtitle.setText(f.getName());

            if (f.isIsfavourite())
                holder.favourite.setImageResource(R.drawable.ic_icon_ic_star_filled);
            else
                holder.favourite.setImageResource(R.drawable.icon_ic_star_empty);

            // The country value is shown in the "founded" field, with "-" when it is null.
            holder.founded.setText((f.getCountry() != null) ? f.getCountry() : "-");

            Picasso.get().load(Constant.checkblank(f.getLogo_path())).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).into(holder.playerphoto);

            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, TeamActivity.class);
                    // The whole model, including its favourite flag, is passed to TeamActivity as
                    // JSON under the "team" extra.
                    i.putExtra("team", new Gson().toJson(f));
                    context.startActivity(i);
                }
            });

            holder.favourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (f.isIsfavourite()) {
                        // The transaction is opened before the lookup, so the no-match branch must
                        // cancel it to leave Realm out of a write.
                        realm.beginTransaction();
                        RealmFavourite item = realm.where(RealmFavourite.class).equalTo("name", f.getTeamid()).equalTo("type", "team").findFirst();
                        if (item != null) {
                            item.deleteFromRealm();
                            realm.commitTransaction();
                        } else {
                            realm.cancelTransaction();
                        }
                        f.setIsfavourite(false);
                        holder.favourite.setImageResource(R.drawable.icon_ic_star_empty);
                        // Rebinds every row. The star icon itself was already changed on the line
                        // above.
                        notifyDataSetChanged();
                        Toast.makeText(context, context.getString(R.string.team_removed), Toast.LENGTH_SHORT).show();

                    } else {
                        realm.beginTransaction();
                        // The flag is set before serialising, so the JSON stored in "value"
                        // records the team as a favourite.
                        f.setIsfavourite(true);
                        // The random UUID is passed as the primary key, so each add creates a new
                        // record rather than updating an existing one.
                        RealmFavourite favourite = realm.createObject(RealmFavourite.class, UUID.randomUUID().toString());
                        favourite.setType("team");
                        favourite.setName(f.getTeamid());
                        favourite.setValue(new Gson().toJson(f));
                        realm.commitTransaction();
                        holder.favourite.setImageResource(R.drawable.ic_icon_ic_star_filled);
                        notifyDataSetChanged();
                        Toast.makeText(context, context.getString(R.string.team_added), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        TextView teamtitle, founded;
        private ImageView playerphoto, favourite;
        LinearLayout parent;
        AdView adView;
        RelativeLayout titleLayout;

        CustomViewHolder(View view) {
            super(view);
            mView = view;
            teamtitle = mView.findViewById(R.id.teamtitle);
            founded = mView.findViewById(R.id.founded);
            playerphoto = mView.findViewById(R.id.playerphoto);
            parent = mView.findViewById(R.id.parent);
            favourite = mView.findViewById(R.id.favourite);
            adView = mView.findViewById(R.id.adView);
            titleLayout = mView.findViewById(R.id.titleLayout);
        }
    }

    /**
     * Replaces the list reference as given. No ad placeholders are added, so a filtered list shows
     * only the entries passed in.
     */
    public void updateList(List<TeamsFavouriteModel> players, boolean is_search_enabled) {
        this.teams = players;
        this.is_search_enabled = is_search_enabled;
        notifyDataSetChanged();
    }
}
