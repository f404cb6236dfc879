/*
 * Handles taps on push notifications: unless the payload marks the notification as meant for
 * everyone, it fetches the tapped match by id and reopens the app at SplashActivity with that
 * fixture attached.
 */
package com.bradalin.airscore.Utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.bradalin.airscore.Activities.SplashActivity;
import com.bradalin.airscore.Model.FixtureModel;
import com.bradalin.airscore.Networking.GetDataService;
import com.bradalin.airscore.Networking.RetrofitClientInstance;
import com.bradalin.airscore.R;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MyNotificationClicked implements OneSignal.NotificationOpenedHandler
{
    /**
     * Kept as a field because the Retrofit callbacks below run after notificationOpened returns
     * and still need a Context to start an activity or show a toast.
     */
    private Context applicationContext;

    public MyNotificationClicked(Context applicationContext) {
this.applicationContext=applicationContext;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result)
    {
        try {
            // getString throws JSONException when isforall is absent, and the catch then returns,
            // so a payload without that key never reaches the match lookup.
            String isforall=result.notification.payload.additionalData.getString("isforall");
            if(isforall.equalsIgnoreCase("true")){
                return;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        try {
            // Likewise, a missing matchid throws before any request is made, and the exception is
            // only logged.
            String matchid=result.notification.payload.additionalData.getString("matchid");
            Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance();
            GetDataService service = retrofit.create(GetDataService.class);
            Call<FixtureModel> call = service.getfixturebyid(matchid);
            call.enqueue(new Callback<FixtureModel>() {
                @Override
                public void onResponse(Call<FixtureModel> call, Response<FixtureModel> response) {
                    try {
                        // A status other than "true" opens nothing; a null body, or an empty
                        // fixture list at get(0), throws inside this try and is only logged.
                        if (response.body().getStatus().equalsIgnoreCase("true"))
                        {

                            Intent intent =new Intent(applicationContext, SplashActivity.class);
                            intent.putExtra("fixture",new Gson().toJson(response.body().getFixtures().get(0)));
                            intent.putExtra("isfromlive",true);
                            // Starting an activity from a non-activity Context needs
                            // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws at startActivity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            applicationContext.startActivity(intent);

                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<FixtureModel> call, Throwable t) {
                    // A network or parsing failure shows a generic error toast instead.
                    Toast.makeText(applicationContext,applicationContext.getString(R.string.somethignwrong),Toast.LENGTH_SHORT).show();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
