/*
 * Lists countries as rows in a RecyclerView, each showing the country name, its competition count
 * and a flag page, with up to three banner ad rows mixed in. The constructor inserts ad markers
 * into the AllLeauge unique list, and onBindViewHolder tells marker rows from country rows by the
 * entry's name. Tapping a country row starts CountryLeaugeActivity for that country.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bradalin.airscore.Activities.CountryLeaugeActivity;
import com.bradalin.airscore.Model.AllLeauge;
import com.bradalin.airscore.Model.League;
import com.bradalin.airscore.Model.Leaugesjsondatum;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import java.util.List;

public class ContinentsLeaugesAdapter extends RecyclerView.Adapter<ContinentsLeaugesAdapter.CustomViewHolder> {

    private Context context;
    private AllLeauge dataList;
    private List<League> leauges;



    class CustomViewHolder extends RecyclerView.ViewHolder {

        TextView leauge_title,country_title;
        private WebView leauge_logo;
        LinearLayout parent;
        AdView adView;
        RelativeLayout titleLayout;
        RecyclerView innerrecycler;



        public final View mView;

        CustomViewHolder(View view) {
            super(view);
            mView = view;
            adView=mView.findViewById(R.id.adView);
            titleLayout =mView.findViewById(R.id.titleLayout);
            leauge_title = mView.findViewById(R.id.leauge_title);
            country_title = mView.findViewById(R.id.country_title);
            leauge_logo = mView.findViewById(R.id.leauge_logo);
            parent = mView.findViewById(R.id.parent);
        }
    }


    /**
     * Inserts ad markers at positions 5, 10 and 15 while each is below the list's current size,
     * and each insertion grows the list by one. With 12 countries a marker goes in at 5 (size 13),
     * then at 10 (size 14), and 15 is not below 14, so two are added. Five or fewer countries get
     * none.
     */
    public ContinentsLeaugesAdapter(Context context, AllLeauge dataList) {
        this.context = context;
        this.dataList = dataList;
        int position=5;

        int noofads=0;

        // insert an ad placeholder every 5 items, at most 3 of them
        while (position<this.dataList.getUniquearray().size()){
            noofads++;

            this.dataList.getUniquearray().add(position,new Leaugesjsondatum(context.getString(R.string.advertismentid)));

            position=position+5;

            if (noofads>=3){
                break;
            }

        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leauges_continent, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {

        final Leaugesjsondatum f = dataList.getUniquearray().get(position);

        // Marker rows are found by getName(), while real rows are labelled with getCountryname(),
        // so this check relies on the marker's name being the advertismentid string.
        if (f.getName().equalsIgnoreCase(context.getString(R.string.advertismentid))){
            holder.adView.setVisibility(View.VISIBLE);
            holder.titleLayout.setVisibility(View.GONE);


            //setting ad
            AdRequest adRequest = new AdRequest.Builder().build();
            // A new ad is requested each time this row is bound; on failure the listener hides the
            // AdView, and the other callbacks only call the base class.
            holder.adView.loadAd(adRequest);
            holder.adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    holder.adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });

        }else{
            holder.adView.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.VISIBLE);

            holder.leauge_title.setText(f.getCountryname());
            // The subtitle joins the entry's league count and the competitions string with a
            // space, so a count of 8 gives "8 " followed by that string.
            holder.country_title.setText(String.format("%s %s", f.getNoofleauges(),context.getString(R.string.competitions)));

            // The flag is shown in a WebView with JavaScript and DOM storage enabled, loaded from
            // the country image base URL with the country name appended as it stands.
            holder.leauge_logo.getSettings().setDomStorageEnabled(true);
            holder.leauge_logo.getSettings().setJavaScriptEnabled(true);

            holder.leauge_logo.loadUrl(Constant.COUNTRY_IMAGE_URL + f.getCountryname());

            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The country name is sent under both the countryname and country extras.
                    Intent i=new Intent(context, CountryLeaugeActivity.class);
                    i.putExtra("countryname",f.getCountryname());
                    i.putExtra("country",f.getCountryname());
                    context.startActivity(i);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.getUniquearray().size();

    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is reused only for the row position it
        // was made for.
        return position;
    }

}
