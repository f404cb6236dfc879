/*
 * Lists the user's favourite players and lets the list be filtered by search text. Favourites of
 * type player come from Realm, either passed into the constructor or queried in onCreate. On every
 * resume their names are joined with commas and sent as one request, and a successful reply is
 * kept in loadeddata and shown through FavouritePlayerAdapter. search filters that stored reply in
 * memory, and removedata drops a player from it.
 */
package com.bradalin.airscore.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Adapters.FavouritePlayerAdapter;
import com.bradalin.airscore.Interfaces.Searchable;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.Model.Teamplayer;
import com.bradalin.airscore.Model.Teamsquad;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerFavouriteFragment extends Fragment implements Searchable {

    private static final String TAG = "TeamFavourite";
    private Context context;
    SpinKitView progressbar;
     private RecyclerView recycler;
     private RelativeLayout nodatafound;
    /**
     * Realm results filtered to type player; onResume reads them each time to build the request.
     */
    private RealmResults<RealmFavourite> results;
    /**
     * Last server reply. search and removedata work on this list, so nothing can be filtered
     * before the first reply arrives.
     */
    private Teamsquad loadeddata;
    boolean isSearch;
    FavouritePlayerAdapter adapter;
    /**
     * Set only when onCreate opens its own Realm instance, and onDestroy closes only that
     * instance.
     */
    private Realm realm;

    /**
     * Narrows the given favourites to those whose type is player, using a query on the passed
     * results.
     */
    public PlayerFavouriteFragment(RealmResults<RealmFavourite> results) {

        this.results =   results.where().equalTo("type","player").findAll();

    }

    public PlayerFavouriteFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated through the empty constructor has no results, so it opens the
        // default Realm and runs the same player query.
        if (results == null) {
            realm = Realm.getDefaultInstance();
            results = realm.where(RealmFavourite.class).equalTo("type", "player").findAll();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_players_favourite_list, container, false);
        // The activity is stored as the context used later by the adapter and the layout manager.
        context = getActivity();
        progressbar = view.findViewById(R.id.progressbar);
        nodatafound = view.findViewById(R.id.nodatafound);
        recycler = view.findViewById(R.id.fixturerecycle);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The list stays hidden until a fresh reply arrives; only generateDataList shows it again,
        // and only on a successful status.
        recycler.setVisibility(View.GONE);
        StringBuilder stringBuilder = new StringBuilder();
        // Favourite names are joined into a comma-separated string and the trailing comma is
        // removed, so names 12 and 34 give "12,34," and then "12,34". With no favourites the
        // request gets an empty string.
        for(RealmFavourite fav: results){
            stringBuilder.append(fav.getName()).append(",");
        }
        refreshData(stringBuilder.toString().replaceAll(",$", ""));
    }

    private void refreshData(String ids) {
        progressbar.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        service.getplayerbyids(ids).enqueue(new Callback<Teamsquad>() {
            @Override
            public void onResponse(Call<Teamsquad> call, Response<Teamsquad> response) {
                progressbar.setVisibility(View.GONE);

                loadeddata = response.body();
                generateDataList(loadeddata);
                try {
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                }catch (Exception e){
                    e.printStackTrace();
                }

            }


            @Override
            public void onFailure(Call<Teamsquad> call, Throwable t) {

                progressbar.setVisibility(View.GONE);
                try {
                    Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                }catch (Exception e){
                    e.printStackTrace();
                }
                nodatafound.setVisibility(View.VISIBLE);

            }
        });

    }

    private void generateDataList(Teamsquad teamsquad) {

        // A reply counts as usable only when its status string equals true, ignoring case.
        // Otherwise the no-data view is shown and the list stays hidden.
        if (teamsquad != null && teamsquad.getStatus().equalsIgnoreCase("true")) {


            // The adapter receives this fragment as well as the player list.
            adapter = new FavouritePlayerAdapter(context,PlayerFavouriteFragment.this,teamsquad.getTeamplayers());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(adapter);
            recycler.setVisibility(View.VISIBLE);
            nodatafound.setVisibility(View.GONE);


        }else {

            nodatafound.setVisibility(View.VISIBLE);

        }


    }

    @Override
    public void search(String text) {
        // Non-empty text keeps players whose common name, or team name when present, contains the
        // text ignoring case; for example, "an" matches a common name of "Juan". Nothing is
        // updated when there is no loaded data or the adapter is not yet set.
        if(text.length()>0){
           isSearch = true;
           List<Teamplayer> teamplayers = new ArrayList<>();

           if(loadeddata!=null&& loadeddata.getTeamplayers()!=null&&loadeddata.getTeamplayers().size()>0){
               for(Teamplayer teamplayer: loadeddata.getTeamplayers()){
                   if(teamplayer.getCommonname().toLowerCase().contains(text.toLowerCase())||(teamplayer.getTeamname()!=null&&teamplayer.getTeamname().toLowerCase().contains(text.toLowerCase()))){
                       teamplayers.add(teamplayer);
                   }
               }

               if(adapter!=null){
                   adapter.updateList(teamplayers,isSearch);
               }

           }


        }else {
            // Empty text restores the full loaded list and clears the search flag passed to the
            // adapter.
            isSearch = false;

            if(loadeddata!=null){
                List<Teamplayer> teamplayers =   loadeddata.getTeamplayers();
                if(adapter!=null){
                    adapter.updateList(teamplayers,isSearch);
                }
            }
        }

    }

    /**
     * Removes the player from the loaded list itself, so the empty-text restore and later searches
     * no longer include it.
     */
    public void removedata(Teamplayer teamplayer) {
        this.loadeddata.getTeamplayers().remove(teamplayer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null)
            realm.close();
    }
}
