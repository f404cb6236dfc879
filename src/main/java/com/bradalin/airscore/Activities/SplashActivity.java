package com.bradalin.airscore.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.bradalin.airscore.Model.RealmFavourite;
import com.bradalin.airscore.R;
import com.bradalin.airscore.Utils.Constant;

import io.realm.Realm;

public class SplashActivity extends AppCompatActivity {
    RealmFavourite fav;
    private Realm realm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        realm = Realm.getDefaultInstance();
        if (Constant.getvalue(this, "firsttime", "0").equalsIgnoreCase("0")) {
            Constant.savevalue(this, "autorefresh", "1");
            Constant.savevalue(this, "notification", "1");
            Constant.savevalue(this, "firsttime", "1");
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (getIntent().hasExtra("fixture")) {
                    Intent intent = new Intent(SplashActivity.this, DetailActivity.class);
                    Gson gson = new Gson();
                    intent.putExtra("fixture", getIntent().getStringExtra("fixture"));

                    intent.putExtra("isfromlive", true);
                    startActivity(intent);
                    finish();
                } else {


                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 3000);


    }
}
