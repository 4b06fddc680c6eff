/*
 * Displays a fixed contact screen from the contact_us layout. A back image finishes the activity,
 * and the toolbar card is painted in the carddark color. No theme is set here, so the theme
 * declared for the activity or application applies. onCreate also opens the "shopuser" preferences
 * and builds a JSONParser, while the remaining fields keep their default values.
 */
package com.eldato;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class Z_Contact_us extends AppCompatActivity {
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
    /**
     * Handle to the app-private "shopuser" preferences, assigned in onCreate.
     */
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
        setContentView(R.layout.contact_us);
        {
            File = getSharedPreferences("shopuser", Context.MODE_PRIVATE);
            jsonParser = new JSONParser();

            // Depends on img_tool_back existing in contact_us; a missing id yields null, and the
            // listener call below throws.
            img_tool_back= (ImageView)findViewById(R.id.img_tool_back);

            img_tool_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Closes this screen, returning to the previous activity on the back stack.
                    finish();
                }
            });

            // The toolbar id must refer to a CardView in contact_us, or the cast throws
            // ClassCastException.
            CardView cardView=(CardView)findViewById(R.id.toolbar);
            cardView.setBackgroundColor(getResources().getColor(R.color.carddark));
        }
    }
}
