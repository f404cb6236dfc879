/*
 * Shows televised matches in a RecyclerView, ordered by start time, each with the local kick-off
 * time, both teams and their logos, a live label and the broadcasting stations. The constructor
 * sorts the list returned by getTelevision() once, in place. onBindViewHolder converts each
 * match's start time from its own time zone to the device's zone. Tapping a row fetches the full
 * fixture by match id through Retrofit behind a blocking progress dialog, then opens
 * DetailActivity with that fixture serialized to JSON.
 */
package com.bradalin.airscore.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.bradalin.airscore.Activities.DetailActivity;
import com.bradalin.airscore.Model.FixtureModel;
import com.bradalin.airscore.Model.Television;
import com.bradalin.airscore.Model.Tv;
import com.bradalin.airscore.Model.TvDatum;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TvAdapter extends RecyclerView.Adapter<TvAdapter.CustomViewHolder> {


    private Context context;
    private Tv dataList;

    public TvAdapter(Context context, Tv dataList) {
        this.context = context;
        this.dataList = dataList;
        // Sorting is skipped when there is no list, and getItemCount then reports zero rows.
        if (this.dataList.getTelevision() != null)
            Collections.sort(this.dataList.getTelevision(), new Comparator<Television>() {
                @Override
                public int compare(Television o1, Television o2) {
                    // Timestamps are compared as decimal strings, character by character. This
                    // matches numeric order only while both values have the same number of digits:
                    // "999" sorts after "1000".
                    String time1String = String.valueOf(o1.getTime().getStartingAt().getTimestamp());
                    String time2String = String.valueOf(o2.getTime().getStartingAt().getTimestamp());
                    return time1String.compareTo(time2String);
                }
            });
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_television, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, final int position) {

        final Television television = dataList.getTelevision().get(position);
        SimpleDateFormat timeFormat;
        // The start time string is read as hours, minutes and seconds in the match's own time
        // zone, then printed in the device's default zone.
        final SimpleDateFormat sourceSdf = new SimpleDateFormat("HH:mm:ss");
        sourceSdf.setTimeZone(TimeZone.getTimeZone(television.getTime().getStartingAt().getTimezone()));


        // The output pattern follows the device's 24-hour setting. When both zones match, a start
        // of 19:30:00 prints as "19:30", or as "07:30" followed by the AM/PM marker.
        if (DateFormat.is24HourFormat(context)) {
            timeFormat = new SimpleDateFormat("HH:mm");
        } else {
            timeFormat = new SimpleDateFormat("hh:mm aa");
        }

        timeFormat.setTimeZone(TimeZone.getDefault());
        try {
            String timesp = timeFormat.format(sourceSdf.parse(television.getTime().getStartingAt().getTime()));
            holder.time.setText(timesp);
        } catch (ParseException e) {
            e.printStackTrace();
            // If the time cannot be parsed, the raw date string is shown instead.
            holder.time.setText(television.getTime().getStartingAt().getDate());
        }
        holder.awayteam.setText(television.getVisitorTeam().getLocalTeamData().getName());
        holder.hometeam.setText(television.getLocalTeam().getLocalTeamData().getName());
        Picasso.get().load(Constant.checkblank(television.getLocalTeam().getLocalTeamData().getLogoPath()))
                .placeholder(R.drawable.icon_ic_world_white)
                .error(R.drawable.icon_ic_world_white)
                .into(holder.homeTeamLogo);

        Picasso.get().load(Constant.checkblank(television.getVisitorTeam().getLocalTeamData().getLogoPath()))
                .placeholder(R.drawable.icon_ic_world_white)
                .error(R.drawable.icon_ic_world_white)
                .into(holder.awayTeamLogo);

        // Only a status equal to "Live", ignoring case, shows the label; in every other case it is
        // hidden.
        if (television.getTime().getStatus().equalsIgnoreCase("Live")) {
            holder.islive.setVisibility(View.VISIBLE);
            holder.islive.setText(R.string.menu_live);
        } else {
            holder.islive.setVisibility(View.GONE);
        }

        // Stations are joined with ", " and the regex then strips the trailing separator, so
        // stations A and B give "A, B".
        StringBuilder channels = new StringBuilder();
        if (television.getTvschedule().getTvData() != null) {
            for (TvDatum tvDatum : television.getTvschedule().getTvData()) {
                channels.append(tvDatum.getTvstation()).append(", ");
            }

            holder.chanels.setText(channels.toString().replaceAll(", $", ""));
        } else {

            // Shown when the schedule has no station data at all.
            holder.chanels.setText("No Channel Displays This program");
        }

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be cancelled by the user, so the response callback dismisses
                // it first and the failure callback dismisses it as well.
                final ProgressDialog pd = new ProgressDialog(context);
                pd.setMessage(context.getString(R.string.please_wait));
                pd.setCancelable(false);
                pd.show();
                GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
                // The request runs asynchronously, and one of the two callbacks below handles the
                // outcome.
                Call call1 = service.getfixturebyid(television.getMatchid());
                call1.enqueue(new Callback<FixtureModel>() {
                    @Override
                    public void onResponse(Call<FixtureModel> call, Response<FixtureModel> response) {
                        try {
                            pd.dismiss();
                            // A null body or a null status throws inside the try and ends in the
                            // same error toast. A "true" status with an empty fixture list only
                            // closes the dialog.
                            if (response.body().getStatus().equalsIgnoreCase("true")) {
                                if (response.body().getFixtures().size() > 0) {
                                    Intent detail = new Intent(context, DetailActivity.class);

                                    // Only the first returned fixture is passed on, as JSON under
                                    // "fixture", with "isfromlive" set to false.
                                    detail.putExtra("fixture", new Gson().toJson(response.body().getFixtures().get(0)));
                                    detail.putExtra("isfromlive", false);
                                    pd.dismiss();
                                    context.startActivity(detail);
                                }
                            } else {
                                Toast.makeText(context, context.getString(R.string.somethignwrong), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, context.getString(R.string.somethignwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<FixtureModel> call, Throwable t) {
                        pd.dismiss();
                        Toast.makeText(context, context.getString(R.string.somethignwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return (dataList.getTelevision() != null) ? dataList.getTelevision().size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are reused only for the same position.
        return position;
    }

    //class to define the holder
    class CustomViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        TextView time;
        TextView islive;
        TextView hometeam;
        TextView awayteam;
        TextView chanels;
        ImageView homeTeamLogo;
        ImageView awayTeamLogo;
        /**
         * The whole row is the click target that starts the fixture lookup.
         */
        RelativeLayout parent;

        CustomViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            time = this.mView.findViewById(R.id.time);
            islive = this.mView.findViewById(R.id.islive);
            hometeam = this.mView.findViewById(R.id.hometeam);
            awayteam = this.mView.findViewById(R.id.awayteam);
            chanels = this.mView.findViewById(R.id.chanels);
            homeTeamLogo = this.mView.findViewById(R.id.homeTeamLogo);
            awayTeamLogo = this.mView.findViewById(R.id.awayTeamLogo);
            parent = this.mView.findViewById(R.id.parent);
        }
    }

}
