/*
 * Shows a list of news items loaded when the screen opens. onCreate gives the RecyclerView a
 * vertical LinearLayoutManager, styles the title, and only then starts shownews. In the
 * background, shownews posts the "news_events" action with a fixed session value, then copies the
 * "news" array into parallel arrays of date, time, content and serial number. On a success flag of
 * 1 it hands those arrays to HLVAdapter_NewsEvents. The value flag and the progressDialog field
 * pass state from the background step to the UI step.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Z_Main_Five extends AppCompatActivity
{
    private Intent Changeactivity = new Intent();
    private SharedPreferences File;
    ImageView img_tool_back;
    /**
     * Written by shownews in the background and read in onPostExecute; 1 means the server returned
     * the news list.
     */
    int value;
    JSONParser jsonParser;
    ProgressDialog progressDialog;
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    TextView shoptitle;
    int pay_amounts;
    String pay_amount;
    RadioButton pay100,pay500,pay1000,pay2500,pay5000;
    RadioGroup paymentradio;
    TextView curency,gateway,tax,total_view,trans_id;
    String amt;
    Button purchase_credits;
    TextView newstext;
    Intent intent;

    View profile,dashboard,transaction_layout,credits,listviewshow,settings;
    ListView listview;
    RecyclerView.Adapter mAdapter;
    String paymentId;
    String usernumber;
    String[] feedbacks;
    String[] date;
    String[] time;
    /**
     * snos holds 1-based serial numbers as strings, one for each news item.
     */
    String[] times,snos;
    String[]dates;
    String content;
    BottomNavigationView bottomNavigationView;
    String[] pricelist;
    String[]price;
    String[] inrlist;
    Integer[] images;
    Integer[] images2;

    String sms_cost,call_cost,number_cost;
    TextView rental_cost,voice_costs,miscall_costs,sms_costs,actual_cost,credits_view;
    String credits_value,new_amount;
    String[] creditss,countss,creditslist;

    ArrayList tokentable;
    String miscall_cost;
    TextView price_view,creditsavailable;
    Button buycreditsbtn;
    String random;
    String hos_name,url;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTheme(R.style.blacktheme);
        setContentView(R.layout.z_main_five);

        File = getSharedPreferences("shopuser", MODE_PRIVATE);

        jsonParser = new JSONParser();

        img_tool_back=findViewById(R.id.img_tool_back);

        img_tool_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView =  findViewById(R.id.recycler_view);
        // The layout manager is set here, before the task attaches its adapter, so the list can
        // lay out rows as soon as the data arrives.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(mLayoutManager);

/*************Action bar Title Setup**************/
        TextView titles = findViewById(R.id.titles);
        String fontPath = "font/Cronos-Pro-Semibold.ttf";
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        titles.setTypeface(tf);

        ((TextView) findViewById(R.id.shopname)).setTextColor(getResources().getColor(R.color.whites));

         // Started last, because onPreExecute touches mRecyclerView, which is assigned earlier in
         // this method.
         new Z_Main_Five.shownews().execute();

    }


    @SuppressLint("StaticFieldLeak")
    private class shownews extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Z_Main_Five.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Clears any previous rows while the request is running.
            mRecyclerView.setAdapter(null);
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> _nameValuePair_ = new ArrayList<>();
            _nameValuePair_.add(new BasicNameValuePair("action_perform", "news_events"));
            // The session value is a fixed string here, not the number stored in preferences.
            _nameValuePair_.add(new BasicNameValuePair("session_num", "dreamindiaiti"));
            JSONObject _jsonObject_ = jsonParser.makeHttpRequest("http://server.example/handle/handle.php", "POST", _nameValuePair_);
            try
            {
                // A null response or a missing "value" sets the flag to 0, so no adapter is
                // attached.
                if(_jsonObject_ != null && !(_jsonObject_.isNull("value"))) {
                    value = _jsonObject_.getInt("value");

                    if(value == 1) {


                        JSONArray _jsonArray = _jsonObject_.getJSONArray("news");

                          // Every array is sized to the number of news items; an empty "news"
                          // array yields zero-length arrays and an empty list.
                          date = new String[_jsonArray.length()];
                         feedbacks = new String[_jsonArray.length()];
                         time = new String[_jsonArray.length()];
                            snos = new String[_jsonArray.length()];


                        for (int i = 0; i < _jsonArray.length(); i++) {
                            JSONObject _jsonObject_2_ = _jsonArray.getJSONObject(i);

                            date[i] = "" + _jsonObject_2_.getString("date");
                            time[i] = "" + _jsonObject_2_.getString("time");
                            // The item's "content" text is stored in feedbacks, which the adapter
                            // receives as its third array.
                            feedbacks[i] = "" + _jsonObject_2_.getString("content");
                            // Serial numbers start at 1, so index 0 becomes "1".
                            snos[i] = "" + (i + 1);
                        }
                    }
                } else {
                    value = 0;
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
            progressDialog.dismiss();

            // For any value other than 1, the recycler stays empty, because onPreExecute already
            // removed the adapter.
            if(value == 1 ) {

               mAdapter = new HLVAdapter_NewsEvents(Z_Main_Five.this,date,time,feedbacks,snos);
              mRecyclerView.setAdapter(mAdapter);
            } else {

            }
        }
    }

}
