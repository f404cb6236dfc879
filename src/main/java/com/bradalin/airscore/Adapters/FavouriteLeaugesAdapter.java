/*
 * Lists favourite leagues from an AllLeauge container's league data. Each row shows the league
 * name, a capitalised subtitle and a logo, with a delete icon in place of the favourite toggle.
 * Tapping a row opens LeagueDetailsActivity with the league as JSON. Tapping delete removes the
 * matching Realm favourite using the Realm instance opened in the constructor, passes the league
 * to LeaguesFavouriteFragment.removedata, and redraws. updateList swaps the data and search flag.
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

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Activities.LeagueDetailsActivity;
import com.bradalin.airscore.Fragments.LeaguesFavouriteFragment;
import com.bradalin.airscore.Model.AllLeauge;
import com.bradalin.airscore.Model.League;
import com.bradalin.airscore.Model.Leaugesjsondatum;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.text.WordUtils;

public class FavouriteLeaugesAdapter extends RecyclerView.Adapter<FavouriteLeaugesAdapter.CustomViewHolder> {
    private AllLeauge dataList;
    private List<League> leauges;
    private Context context;
    String countryname;
    RealmResults<RealmFavourite> results;
    LeaguesFavouriteFragment frg;
    /**
     * Opened once in the constructor and reused by every delete click; as a Realm instance, it is
     * tied to the thread that opened it.
     */
    private Realm realm;
    /**
     * Set by updateList; when true a deletion also removes the entry from dataList's league list.
     */
    boolean isSearch;

    public FavouriteLeaugesAdapter(Context context, AllLeauge dataList,String countryname, RealmResults<RealmFavourite> results, LeaguesFavouriteFragment frg) {
        this.context = context;
        this.dataList = dataList;
        this.countryname=countryname;
        realm = Realm.getDefaultInstance();
        this.results=results;
        this.frg=frg;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leauges, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, final int position) {
        final Leaugesjsondatum f = dataList.getLeaugesjsondata().get(position);
        holder.leauge_title.setText(f.getName());
        holder.favourite.setImageResource(R.drawable.icon_delete);
        // For the domestic and international groupings the subtitle is the league's country, and
        // otherwise its type. capitalizeFully lowercases each word and then capitalises it, so
        // "premier LEAGUE" reads "Premier League".
        if(countryname.equalsIgnoreCase("domestic") || countryname.equalsIgnoreCase("international")) {
            holder.country_title.setText(WordUtils.capitalizeFully(f.getCountryname()));
        }
        else {
            holder.country_title.setText(WordUtils.capitalizeFully(f.getType()));
        }
        Picasso.get().load(Constant.checkblank(f.getLogopath())).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).into(holder.leauge_logo);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(context, LeagueDetailsActivity.class);
                i.putExtra("league", new Gson().toJson(f));
                context.startActivity(i);
            }
        });
        holder.favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the favourite whose name is the league id and whose type is "league",
                // committing only when one is found. The fragment call and redraw run either way,
                // using the bind-time position that the full rebind after notifyDataSetChanged
                // refreshes.
                realm.beginTransaction();
                RealmFavourite favourite = realm.where(RealmFavourite.class).equalTo("name",f.getLeaugeid()).equalTo("type","league").findFirst();
                if (favourite != null) {
                    favourite.deleteFromRealm();
                    realm.commitTransaction();
                } else {
                    realm.cancelTransaction();
                }
                frg.removedata(dataList.getLeaugesjsondata().get(position));
                if(isSearch)
                {
                    dataList.getLeaugesjsondata().remove(position);
                }
                notifyDataSetChanged();
                Toast.makeText(context,context.getString(R.string.league_removed),Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void updateList(AllLeauge dataList, boolean isSearch) {
        this.dataList=dataList;
        this.isSearch=isSearch;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so holders are only recycled
        // into the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        // The count follows the current AllLeauge's league list, which reflects removals made in
        // search mode.
        return dataList.getLeaugesjsondata().size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView leauge_title,country_title;
        private ImageView leauge_logo;
        LinearLayout parent;
        private ImageView favourite;

        public final View mView;

        CustomViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            leauge_title = mView.findViewById(R.id.leauge_title);
            country_title = mView.findViewById(R.id.country_title);
            leauge_logo = mView.findViewById(R.id.leauge_logo);
            parent = mView.findViewById(R.id.parent);
            favourite = mView.findViewById(R.id.favourite);
            // Relabels the shared row layout's favourite label for removal, once per holder.
            TextView label = mView.findViewById(R.id.favouritelabel);
            label.setText(R.string.cd_remove);
        }
    }
}
