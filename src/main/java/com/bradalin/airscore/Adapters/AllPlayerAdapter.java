/*
 * Feeds a RecyclerView with players, mixes in up to three placeholder rows that show an AdView,
 * and lets the user star or unstar each player. The constructor opens the default Realm, loads all
 * RealmFavourite records and flags players already stored. It then inserts the placeholders into
 * the same list. onBindViewHolder fills either an ad row or a player row and re-reads each
 * player's favourite flag from the loaded results. Tapping the star writes or deletes a record
 * through that same Realm.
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
import com.bradalin.airscore.Activities.PlayerActivity;
import com.bradalin.airscore.Fragments.AllPlayerFragment;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.Model.Teamplayer;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.lang3.text.WordUtils;

public class AllPlayerAdapter extends RecyclerView.Adapter<AllPlayerAdapter.CustomViewHolder> {
    /**
     * The list is kept by reference, so the placeholder rows inserted by the constructor also
     * appear in the caller's own list.
     */
    private List<Teamplayer> teams;

    private Context context;
    /**
     * Opened when the adapter is built and reused for every write in the star click handlers; a
     * Realm instance is confined to the thread that opened it.
     */
    private Realm realm;

    private RealmResults<RealmFavourite> results;

    private AllPlayerFragment frg;


    public AllPlayerAdapter(Context context, AllPlayerFragment frg, List<Teamplayer> players)
    {
        this.context=context;
        this.teams=players;


        realm=Realm.getDefaultInstance();
        // findAllAsync followed by load() makes the constructor wait for the results, so the
        // counts below already see the stored favourites.
        results=realm.where(RealmFavourite.class).findAllAsync();
        results.load();
        this.frg=frg;

        for(int i=0;i<teams.size();i++)
        {
            // A player is a favourite when some record has its player id as name and "player" as
            // type; count() > 0 also covers duplicate records.
            long items=results.where().equalTo("name",teams.get(i).getPlayerid()).equalTo("type","player").count();
            if(items > 0 )
            {

                teams.get(i).setIsfavourite(true);
            }
        }


        // k counts inserted placeholders; with 100 players they land at indexes 20, 40 and 60,
        // since each insert shifts later rows by one, giving 103 rows. With exactly 20 players
        // none is added, because index 20 is not below the size.
        int k=0;

        // insert an ad placeholder after every 20 players, at most 3 times
        for(int i=20;i<this.teams.size();i=i+20)
        {
            k++;

            // onBindViewHolder recognises these rows by comparing the player id with the same
            // advertismentid string, ignoring case.
            this.teams.add(i,new Teamplayer(context.getString(R.string.advertismentid)));
            if(k>=3)break;
        }


    }



    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_team_favourite, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, int position) {


        final  Teamplayer player=teams.get(position);

        // A placeholder row hides the player layout and requests a new ad on every bind; if
        // loading fails the AdView is hidden as well.
        if(player.getPlayerid().equalsIgnoreCase(context.getString(R.string.advertismentid)))
        {
            holder.titleLayout.setVisibility(View.GONE);

            holder.adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(adRequest);
            holder.adView.setAdListener(new AdListener(){
                @Override
                public void onAdFailedToLoad(int i) {
                    holder.adView.setVisibility(View.GONE);

                }
            });
        }
        else{
            // Both visibilities are set on each bind because a holder keeps whatever visibility it
            // had when it is bound again.
            holder.titleLayout.setVisibility(View.VISIBLE);

            holder.adView.setVisibility(View.GONE);

            // An empty common name falls back to the full name; equalsIgnoreCase("") matches only
            // the empty string.
            holder.teamtitle.setText(player.getCommonname().equalsIgnoreCase("") ? player.getFullname() : player.getCommonname());

            // the pages come after the constructor marked the favourites: mark each row from Realm as it is shown
            player.setIsfavourite(results.where().equalTo("name",player.getPlayerid()).equalTo("type","player").count() > 0);
            if(player.isIsfavourite())
            {
                holder.favourite.setImageResource(R.drawable.ic_icon_ic_star_filled);

            }
            else{
                holder.favourite.setImageResource(R.drawable.icon_ic_star_empty);

            }

            // capitalizeFully also lowercases the rest of each word, so "NORTH CITY" becomes
            // "North City".
            holder.founded.setText(WordUtils.capitalizeFully(player.getTeamname()));

            Picasso.get().load(Constant.checkblank(player.getImagepath())).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound)))
                    .error( Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.nologofound))).into(holder.playerphoto);

            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i=new Intent(context, PlayerActivity.class);
                    i.putExtra("player",player.getPlayerid());
                    context.startActivity(i);
                }
            });



            holder.favourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if(player.isIsfavourite())
                    {
                        // If no matching record exists, the transaction is cancelled instead of
                        // committed, so none stays open on this Realm.
                        realm.beginTransaction();
                        RealmFavourite item=realm.where(RealmFavourite.class).equalTo("name",player.getPlayerid()).equalTo("type","player").findFirst();
                        if (item != null) {
                            item.deleteFromRealm();
                            realm.commitTransaction();
                        } else {
                            realm.cancelTransaction();
                        }
                        player.setIsfavourite(false);
                        holder.favourite.setImageResource(R.drawable.icon_ic_star_empty);
                        // notifyDataSetChanged rebinds every visible row, and each bind sets the
                        // star again from the results.
                        notifyDataSetChanged();
                        Toast.makeText(context, context.getString(R.string.player_removed), Toast.LENGTH_SHORT).show();

                    }
                    else
                    {
                        // The new record gets a random UUID as its key, with "player" as type, the
                        // player id as name and the player serialized by Gson as value; name and
                        // type are the fields every lookup here matches on.
                        realm.beginTransaction();

                        player.setIsfavourite(true);
                        RealmFavourite fav=realm.createObject(RealmFavourite.class, UUID.randomUUID().toString());
                        fav.setType("player");
                        fav.setName(player.getPlayerid());
                        fav.setValue(new Gson().toJson(player));
                        realm.commitTransaction();

                        holder.favourite.setImageResource(R.drawable.ic_icon_ic_star_filled);
                        notifyDataSetChanged();
                        Toast.makeText(context, context.getString(R.string.player_added), Toast.LENGTH_SHORT).show();

                    }
                }
            });

        }






    }


    boolean isSearch=false;

    /**
     * Unlike the constructor, this method inserts no placeholders and marks no favourites up
     * front; each player's star is still set when its row is bound.
     */
    public void updateList(List<Teamplayer> players,boolean isSearch)
    {
        this.teams=players;

        this.isSearch=isSearch;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }


    class CustomViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout titleLayout;

        TextView teamtitle,founded;

        public final View mView;
        private ImageView playerphoto;
        LinearLayout parent;
        private ImageView favourite;
        AdView adView;

        CustomViewHolder(View view) {
            super(view);
            mView = view;
            titleLayout=mView.findViewById(R.id.titleLayout);

            teamtitle=mView.findViewById(R.id.teamtitle);
            founded=mView.findViewById(R.id.founded);
            playerphoto=mView.findViewById(R.id.playerphoto);
            parent=mView.findViewById(R.id.parent);
            favourite=mView.findViewById(R.id.favourite);
            adView=mView.findViewById(R.id.adView);
        }
    }

    /**
     * Returning the position gives each position its own view type, so RecyclerView only reuses a
     * holder for the same position and creates a new one for each distinct position shown.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }



}
