/*
 * App-wide constants and shared static fields, plus helpers that replace blank paths and that
 * write and read string settings in one private SharedPreferences file.
 */
package com.bradalin.airscore.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradalin.airscore.R;

import java.util.Timer;

public class Constant {
    public static String BASE_URL="https://scoreservice.example/paid/API/senddata/";
    public static String PRIVACY_URL="https://scoreservice.example/privacy-policy/";
    public static String CONTACT_URL="https://scoreservice.example/contact-us/";
    public static String FAQ_URL="https://scoreservice.example/";
    public static String COUNTRY_IMAGE_URL="https://scoreservice.example/paid/API/senddata/getcountrylogo.php?country_name=";
    public static String TEAM_IMAGE_URL="https://scoreservice.example/paid/API/senddata/getteamlogo.php?team_id=";

    public static  Timer adtimer;
    public static int adtime=240000;
    public static Timer timer;
    public static String checkblank(String path) {
        if(path==null || path.equalsIgnoreCase("")){
            path="http://";
        }
        return path;
    }

    public static void savevalue(Context context, String key, String value) {
        // The file is named by the app_name resource, the same name getvalue reads, so values
        // saved here are visible there; commit writes synchronously and its boolean result is
        // ignored.
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns defaultValue for a key that was never saved; NotificationExtended reads the
     * notification key this way with default "0".
     */
    public static String getvalue(Context context, String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        return prefs.getString(key,defaultValue);
    }
}
