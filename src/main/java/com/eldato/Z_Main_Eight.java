/*
 * Shows a static themed information screen: it applies a theme, loads the layout, styles a few
 * header and content texts with fonts from assets, and lets the back image close the activity. All
 * behaviour lives in onCreate; the lists, buttons, navigation view and counters declared as fields
 * are not set here.
 */
package com.eldato;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Z_Main_Eight extends AppCompatActivity {
    /* ---------------- GET VALUES THROUGH SHARED PREFERNCE ------------*/
    private SharedPreferences File;
    View dashboard,profile,credits,settings;
    String[] creditslist,inrlist;
    ArrayList tokentable;
    TextView creditsavailable;
    Button buycreditsbtn;
    ImageView img_tool_back;

    TextView credits_view;

    JSONParser jsonParser;
    ListView listview;
    int value;

    /* ---------------- INTENT ------------*/
    private Intent Changeactivity = new Intent();

    BottomNavigationView bottomNavigationView;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so the inflated views pick up its styles.
        setTheme(R.style.blacktheme);
        setContentView(R.layout.z_main_eight);
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        jsonParser = new JSONParser();

        img_tool_back = (ImageView) findViewById(R.id.img_tool_back);


        // The toolbar back image ends this activity, returning to whatever screen launched it.
        img_tool_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        TextView shopname_tv = (TextView) findViewById(R.id.shopname);
        shopname_tv.setTextColor(getResources().getColor(R.color.whites));
        // Typefaces are built from files bundled under the app's assets "font" folder; a missing
        // file would make createFromAsset fail when the screen opens.
        Typeface font3 = Typeface.createFromAsset(getAssets(), "font/MyriadPro-Regular.ttf");

        TextView desc_des2 = (TextView) findViewById(R.id.content1);
        desc_des2.setTypeface(font3);

        TextView title = (TextView) findViewById(R.id.titles);
        Typeface facess = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        title.setTypeface(facess);



    }






}
