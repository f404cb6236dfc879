/*
 * Hands out one shared Retrofit instance with Gson conversion. It is built on first use and
 * rebuilt whenever the stored base URL no longer matches Constant.BASE_URL.
 */
package com.bradalin.airscore.Networking;

import com.bradalin.airscore.Utils.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientInstance {

    private static Retrofit retrofit;

    public static Retrofit getRetrofitInstance() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(Constant.BASE_URL)) {
            // Retrofit rejects a base URL whose path does not end in "/", so Constant.BASE_URL
            // must end with one.
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
