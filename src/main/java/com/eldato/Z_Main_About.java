/*
 * Renders an about page from the z_main_nine layout with custom fonts. Five section headings get
 * one asset typeface, five content blocks get another, and the title gets a third. The shop name's
 * text is colored with the whites resource. The dark theme is applied before the layout is
 * inflated, and the back image finishes the activity. As on the other info screens, the "shopuser"
 * preferences and a JSONParser are created, but only onCreate's local views drive the display.
 */
package com.eldato;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class Z_Main_About extends AppCompatActivity {
    String hos_name;
    ImageView img_tool_back;
    String credits_value,usernumber,amt,new_amount,number_cost,sms_cost,miscall_cost,call_cost;
    Integer[] images;
    Integer[] images2;
    ListView listview;
    JSONParser jsonParser;

    String[] inrlist;
    int pay_amounts;
    ArrayList tokentable;
    TextView credits_view,price_view,total_view,curency,creditsavailable,sms_costs,voice_costs,miscall_costs,rental_cost,shoptitle,tax,trans_id,gateway,actual_cost;
    String[] price;

    String[] creditslist;
    String[] pricelist;
    String[] creditss;
    String pay_amount;
    private SharedPreferences File;
    Button buycreditsbtn;
    RadioButton pay100,pay500,pay1000,pay2500,pay5000;
    Button purchase_credits;
    String url ;
    String random,paymentId;
    int value;
    View dashboard,credits,listviewshow,settings,profile,transaction_layout;
    RadioGroup paymentradio;
    BottomNavigationView bottomNavigationView;
    Intent intent;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    private Intent Changeactivity = new Intent();

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the theme is set before setContentView, the views inflated from z_main_nine pick
        // up blacktheme's attributes.
        setTheme(R.style.blacktheme);
        setContentView(R.layout.z_main_nine);
        {
            File = getSharedPreferences("shopuser", Context.MODE_PRIVATE);
            jsonParser = new JSONParser();

            img_tool_back= (ImageView)findViewById(R.id.img_tool_back);

            img_tool_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Ends the activity without passing a result back to its caller.
                    finish();
                }
            });

            // Every id here must exist in z_main_nine. A missing one leaves its variable null, and
            // the matching setTypeface call below throws NullPointerException.
            TextView section1 = (TextView)findViewById(R.id.section1);
            TextView section2 = (TextView)findViewById(R.id.section2);
            TextView section3 = (TextView)findViewById(R.id.section3);
            TextView section4 = (TextView)findViewById(R.id.section4);
            TextView section5 = (TextView)findViewById(R.id.section5);

            TextView content1 = (TextView)findViewById(R.id.content1);
            TextView content2 = (TextView)findViewById(R.id.content2);
            TextView content3 = (TextView)findViewById(R.id.content3);
            TextView content4 = (TextView)findViewById(R.id.content4);
            TextView content5 = (TextView)findViewById(R.id.content5);

            // createFromAsset throws a RuntimeException when the path matches no file under
            // assets, so these names, including the space in this one, must match the asset files
            // exactly.
            Typeface tfs = Typeface.createFromAsset(getAssets(),
                    "font/Aharoni Bold.ttf");

            Typeface tfc = Typeface.createFromAsset(getAssets(),
                    "font/MyriadPro-Regular.ttf");

            // All five headings share the tfs instance and all five contents share tfc, so each
            // font file is loaded once here rather than once per view.
            section1.setTypeface(tfs);
            section2.setTypeface(tfs);
            section3.setTypeface(tfs);
            section4.setTypeface(tfs);
            section5.setTypeface(tfs);

            content1.setTypeface(tfc);
            content2.setTypeface(tfc);
            content3.setTypeface(tfc);
            content4.setTypeface(tfc);
            content5.setTypeface(tfc);


            // A third asset font, applied only to the titles view.
            Typeface tf = Typeface.createFromAsset(getAssets(),
                    "font/Cronos-Pro-Semibold.ttf");
            TextView title = (TextView)findViewById(R.id.titles);
            title.setTypeface(tf);
            // Only the text color changes here; the shop name keeps the typeface from the layout.
            TextView name=(TextView)findViewById(R.id.shopname);
            name.setTextColor(getResources().getColor(R.color.whites));
        }
    }
}
