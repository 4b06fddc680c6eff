package com.eldato;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Start screen: the way into the role logins and into the public institute pages. The logout
 * paths come back here.
 */
public class MainActivity extends AppCompatActivity {
    private Intent Changeactivity = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The screens that size their lists by hand read this size bucket, so it is stored at the
        // start, as Admin_Sc_Student_Exam_Timetable stores it.
        SharedPreferences File = getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        switch (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                File.edit().putString("SCREENSIZE","SMALL").apply();
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                File.edit().putString("SCREENSIZE","NORMAL").apply();
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                File.edit().putString("SCREENSIZE","LARGE").apply();
                break;
            default:
                File.edit().putString("SCREENSIZE","NORMAL").apply();
        }
    }

    // Each button names this method in the layout (android:onClick).
    public void open(View v) {
        switch (v.getId()) {
            case R.id.login:
                Changeactivity.setClass(this, New_login_Screen.class);
                break;
            case R.id.otp_login:
                Changeactivity.setClass(this, Main_Login.class);
                break;
            case R.id.gallery:
                Changeactivity.setClass(this, Z_Main_Two.class);
                break;
            case R.id.information:
                Changeactivity.setClass(this, Z_Main_Three.class);
                break;
            case R.id.feedbacks:
                Changeactivity.setClass(this, Z_Main_Four.class);
                break;
            case R.id.news:
                Changeactivity.setClass(this, Z_Main_Five.class);
                break;
            case R.id.placements:
                Changeactivity.setClass(this, Z_Main_Six.class);
                break;
            case R.id.more_information:
                Changeactivity.setClass(this, Z_Main_Eight.class);
                break;
            case R.id.about:
                Changeactivity.setClass(this, Z_Main_About.class);
                break;
        }
        startActivity(Changeactivity);
    }
}
