/*
 * Lists the SMS log reasons for the signed-in user and opens a detail screen when one is tapped.
 * onCreate styles the toolbar and header, sets up a vertical list with a tap listener, then starts
 * Showsmsreasons. That task posts the user's phone number, registration number and user type from
 * the "shopuser" preferences to the portal endpoint. It copies each returned entry into four
 * parallel arrays and, back on the UI thread, binds them to HLVAdapter_Recycler_smslogs2 only when
 * the reply's value is 1. The tapped reason reaches Sms_logs2 through the same preferences file,
 * under the key "reason".
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Sms_logs extends AppCompatActivity {
    View settings;
    View dashboard;
    View credits;
    /**
     * Private "shopuser" preferences: they supply the request parameters and carry the selected
     * reason on to Sms_logs2.
     */
    SharedPreferences File;
    /**
     * Parallel to sms_logs, sms_count and time: index i in each array describes the same server
     * entry, and all four are allocated together with the same length.
     */
    String[] snos;
    private android.content.Intent changeview = new android.content.Intent();
    private Intent Changeactivity = new Intent();
    View credits_reports;
    View profile;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    Button manage_tokens;

    Spinner number_access_spinner,number_status_spinner;
    Spinner app_booking_spinner;
    String[] sms_logs;
    String[] sms_count;
    String[] time;
    RecyclerView mRecyclerView3;
    RecyclerView.LayoutManager mLayoutManager3;
    RecyclerView.Adapter mAdapter5;
    RecyclerView.Adapter mAdapter;
    RecyclerView.Adapter mAdapter3;
    RecyclerView.Adapter mAdapter4;
    RecyclerView.Adapter mAdapter7;
    RecyclerView mRecyclerView4;
    RecyclerView.LayoutManager mLayoutManager5;
    RecyclerView.LayoutManager mLayoutManager4;
    RecyclerView mRecyclerView5;
    RecyclerView mRecyclerView6;
    RecyclerView mRecyclerView7;
    RecyclerView.LayoutManager mLayoutManager7;
    /**
     * Result flag of the request, written in doInBackground and read in onPostExecute, where only
     * 1 leads to a list.
     */
    int value;
    ProgressDialog progressDialog;
    String token_date;
    EditText date;

    JSONParser jsonParser ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sms_logs);
        // Must be set before the task starts, because doInBackground reads every request parameter
        // from it.
        File = getSharedPreferences("shopuser", Context.MODE_PRIVATE);

        jsonParser = new JSONParser(); Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);

        TextView name = (TextView)findViewById(R.id.text);
        TextView reason = (TextView)findViewById(R.id.reason);
        Typeface fonts = Typeface.createFromAsset(getApplicationContext()
                .getAssets(), "font/Cronos-Pro-Semibold.ttf");
        reason.setTypeface(fonts);
        name.setTypeface(fonts);
        mRecyclerView3 = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView3.setHasFixedSize(true);
        mLayoutManager3 = new LinearLayoutManager(Sms_logs.this,LinearLayoutManager.VERTICAL,false);
        mRecyclerView3.setLayoutManager(mLayoutManager3);

        // Tapping a reason opens the detailed log for that reason
        mRecyclerView3.addOnItemTouchListener(
                new RecyclerItemClickListener(Sms_logs.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {

                        // position indexes sms_logs directly, which works because the adapter is
                        // built from these same arrays, so rows exist only after a successful
                        // load. apply() updates the in-memory preferences at once, so Sms_logs2
                        // sees the new reason in its onCreate.
                        File.edit().putString("reason",sms_logs[position]).apply();
                        Changeactivity.setClass(Sms_logs.this,Sms_logs2.class);
                        startActivity(Changeactivity);

                    }
                })
        );

        // An AsyncTask instance can be executed only once, so any reload needs a new
        // Showsmsreasons.
        new Showsmsreasons().execute();}
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();finish(); return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The inner task reads and writes the activity's fields, so it keeps a reference to the
     * activity until it finishes; the lint warning for that is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private class Showsmsreasons extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears the old list first, so when the reply is not a success the list stays empty
            // instead of showing stale rows.
            mRecyclerView3.setAdapter(null);

        }
        @Override
        protected String doInBackground(String... params) {

            // Building Parameters
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("action_perform", "show_sms_logs"));
            params1.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            params1.add(new BasicNameValuePair("reg_num", File.getString("sreg_num","")));

            params1.add(new BasicNameValuePair("usertype", File.getString("usertype","")));

            JSONObject json = jsonParser.makeHttpRequest("https://school-portal.example/handle/handle.php", "POST",
                    params1);

            try {
                // A null reply, or a missing or null "value", sets value to 0 and leaves the
                // arrays as they were.
                if (!(json == null)) {
                    if (!json.isNull("value")) {
                        // value is stored before the array is read; if "tokenlists" is missing or
                        // an entry fails, the catch block resets value to 0, so no adapter is
                        // built from half-filled arrays.
                        value = json.getInt("value");

                        JSONArray products = json.getJSONArray("tokenlists");

                        sms_count = new String[products.length()];
                        sms_logs = new String[products.length()];
                        time= new String[products.length()];
                        snos= new String[products.length()];

                        // serial numbers start at 1
                        int k=1;
                        // For example, three entries give snos "1", "2", "3", with k staying one
                        // ahead of i.
                        for (int i = 0; i < products.length(); i++) {
                            snos[i]=""+k;
                            JSONObject c = products.getJSONObject(i);
                            // getString throws if an entry lacks reason, sms_count or time, which
                            // sends control to the catch block.
                            sms_logs[i] = c.getString("reason");
                            sms_count[i] = c.getString("sms_count");

                            time[i] = c.getString("time");

                            k++;
                        }
                    }
                    else
                    {

                        value=0;
                    }
                } else {

                    value=0;

                }
            } catch (Exception e) {
                value=0;
                // String.valueOf logs a null exception message as the text "null".
                Log.d("ERROR",String.valueOf(e.getMessage()));
            }

            return null;
        }



        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            if (value==1) {


                // Argument order is serial numbers, counts, reasons, times; Sms_logs2 passes its
                // arrays to the same adapter in this order.
                mAdapter3 = new HLVAdapter_Recycler_smslogs2(Sms_logs.this,snos,sms_count,sms_logs,time);
                mRecyclerView3.setAdapter(mAdapter3);

            }

                }
    }}
