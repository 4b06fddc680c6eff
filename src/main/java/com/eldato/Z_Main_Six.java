/*
 * Shows a menu screen with a dark theme, a back image that closes it, and three tiles that each
 * open another screen. onCreate does all the work: it applies the theme, inflates the layout,
 * loads a font asset onto three labels, colours the shop name and attaches click listeners. The
 * three tile listeners share the single changeview Intent and retarget it with setClass just
 * before each startActivity call, so only the latest target is held between clicks.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class Z_Main_Six extends AppCompatActivity {
    ImageView img_tool_back;
    String random;
    int value;
    int pay_amounts;
    String pay_amount;
    String amt;
    String new_amount;
    String paymentId;
    String usernumber;
    TextView trans_id;
    JSONParser jsonParser;
    RecyclerView.Adapter mAdapter;
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    View listviewshow;
    String hos_name;
    TextView shoptitle;
    View profile;
    View dashboard;
    View credits;
    View transaction_layout;
    View settings;
    String credits_value;
    RadioButton pay100;
    RadioButton pay500;
    RadioButton pay1000;
    RadioButton pay2500;
    RadioButton pay5000;
    private Intent Changeactivity = new Intent();
    /**
     * Reused by all three tile listeners; each listener calls setClass before starting, so a tile
     * never launches the previous tile's target.
     */
    private Intent changeview = new Intent();
    Intent intent;
    Integer[] images, images2;
    TextView tax;
    TextView credits_view;
    BottomNavigationView bottomNavigationView;

    ListView listview;
    ArrayList tokentable;
    String[] pricelist;
    String[] inrlist;
    TextView price_view;
    RadioGroup paymentradio;

    private SharedPreferences File;


    String[] price;
    String[] creditss;
    TextView actual_cost;
    TextView creditsavailable;
    TextView total_view;
    TextView voice_costs;
    String call_cost;
    TextView sms_costs;
    TextView miscall_costs;
    String number_cost;
    String sms_cost;
    String miscall_cost;
    TextView gateway;
    TextView rental_cost;
    TextView curency;
    String url;
    String[] creditslist;
    Button purchase_credits;
    Button buycreditsbtn;


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView because views take their styling from the
        // theme when they are inflated; swapping these lines would inflate the layout without the
        // dark style.
        setTheme(R.style.blacktheme);
        setContentView(R.layout.z_main_six);

        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        jsonParser = new JSONParser();


        img_tool_back = (ImageView) findViewById(R.id.img_tool_back);
        img_tool_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and returns to whichever activity started it.
                finish();
            }
        });



        View one = findViewById(R.id.one);
        View two = findViewById(R.id.two);
        View three = findViewById(R.id.three);




        TextView textView1 = (TextView) findViewById(R.id.text);
        TextView textView2 = (TextView) findViewById(R.id.text2);
        TextView textView3 = (TextView) findViewById(R.id.text3);

        // createFromAsset reads the font from the app's assets folder; if the file is missing or
        // unreadable it throws here, so onCreate fails before any listener is attached.
        Typeface mFont = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        textView1.setTypeface(mFont);
        textView2.setTypeface(mFont);
        textView3.setTypeface(mFont);

        TextView shoptitle = (TextView) findViewById(R.id.shopname);
        shoptitle.setTextColor(getResources().getColor(R.color.whites));

        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tile one opens Z_Main_Student_View, which fetches and lists entries from the
                // server.
                changeview.setClass(Z_Main_Six.this, Z_Main_Student_View.class);
                startActivity(changeview);
            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                changeview.setClass(Z_Main_Six.this, Z_Main_Company_View.class);
                startActivity(changeview);
            }
        });
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tile three opens Student_Tracking, while tile two above opens
                // Z_Main_Company_View.
                changeview.setClass(Z_Main_Six.this, Student_Tracking.class);
                startActivity(changeview);
            }
        });

    }


}
