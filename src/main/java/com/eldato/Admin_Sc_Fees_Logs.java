/*
 * Searches fee payment logs and lists the matches. onCreate builds the screen, fills a spinner
 * with four search categories and calls initialize to wire the button. Each button press runs a
 * Showstudents background task. The task posts the chosen category, the typed value and a stored
 * phone number to the address saved under "utype". It parses the "fees_logs" array into parallel
 * arrays kept as activity fields, then onPostExecute passes those arrays to a
 * Hlv_Fees_Details_Logs adapter on listview2 when the response's "value" is 1.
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Admin_Sc_Fees_Logs extends AppCompatActivity {
    String tokencount;
    String tokencompleted;
    TextView shopname;
    TextView date;
    /**
     * Result flag shared by the background and UI steps of Showstudents: doInBackground writes it
     * and onPostExecute reads it, with 1 meaning the fee arrays hold this search's data.
     */
    int value;
    RecyclerView.LayoutManager mLayoutManager2;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager3;
    SharedPreferences File;
    String credits_value;
    String sms_spent;
    String voice_spent;
    String hos_name;
    JSONParser jsonParser;
    String token_date;
    EditText address;
    TextView girls;
    /**
     * codes, sessions and sessions1 are parallel with doc_name and doc_timing, so index i of each
     * array describes the same log entry.
     */
    String girls_abs,codes[],code[],sessions[],sessions1[];
    String[] sessions2, dates, description, descriptions, times, tokennumber;
    Button back, manage_tokens;
    TextView next_token_code, next_token_mobile, next_token_time, next_token_num;
    /**
     * tokentable2 collects the fees_paid values of the latest search and is emptied before each
     * new one.
     */
    ArrayList<String> tokentable;
    ArrayList<String> tokentable2;
    ArrayList<String> tokentable3;
    RecyclerView listview, listview2, listview3;
    ProgressDialog progressDialog;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    View listview_view, listview_view1;
    View layout1, layout2;
    String[] ids, mobiles;
    DatePicker picker;
    TimePicker timepicker;
    Spinner searchlogsspinner;
    RecyclerView mRecyclerView, mRecyclerView2, mRecyclerView3;
    RecyclerView.Adapter mAdapter2, mAdapter3;
    Button Updateprofile;
    Integer[] imageId;
    String[] web, doc_name, doc_timing, doc_timing2, doc_codes, doc_timings;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_fees_logs);
        // This same file supplies the shop name, phone number, request URL
        // and screen size.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        shopname = findViewById(R.id.shopname);
        jsonParser = new JSONParser();
        ImageView imgBack = findViewById(R.id.img_tool_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        tokentable = new ArrayList<>();
        tokentable2 = new ArrayList<>();
        tokentable3 = new ArrayList<>();

        // Shows an empty name when no shop name has been stored.
        shopname.setText(File.getString("shop_name", ""));
        girls = findViewById(R.id.girls);
        address = findViewById(R.id.address);
        searchlogsspinner = findViewById(R.id.searchlogsspinner);
        layout2 = findViewById(R.id.layout2);
        layout1 = findViewById(R.id.layout1);

        // The selected label is sent verbatim as the "category" request parameter, so these
        // strings are what the server receives.
        String[] spears = {"NAME", "ADMISSIONNO", "REGISTERNO", "INVOICENO"};

        searchlogsspinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, spears));

        Updateprofile = findViewById(R.id.Updateprofile);

        // layout2 is visible from the start, and onPostExecute sets it visible again after a
        // successful search.
        layout2.setVisibility(View.VISIBLE);
        Typeface custom_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        TextView startdate = findViewById(R.id.text2);
        TextView end = findViewById(R.id.text1);
        startdate.setTypeface(custom_font);
        end.setTypeface(custom_font);

        Typeface custom_font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Montserrat-Medium.ttf");
        address.setTypeface(custom_font1);

        Updateprofile.setTypeface(custom_font);

        TextView s = findViewById(R.id.text3);
        listview2 = findViewById(R.id.listview2);
        listview2.setHasFixedSize(true);
        mLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview2.setLayoutManager(mLayoutManager2);
        s.setTypeface(custom_font1);

        // Must run after Updateprofile has been looked up, because initialize attaches its
        // listener to that button.
        initialize();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Runs the default back handling and then finishes this activity explicitly as
                // well.
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void initialize() {
        // A new task object is built on every click, because an AsyncTask instance can be executed
        // only once.
        Updateprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    new Showstudents().execute();

            }
        });
    }

    /**
     * A non-static inner task that keeps a reference to the activity so it can update its views
     * and fields.
     */
    @SuppressLint("StaticFieldLeak")
    private class Showstudents extends AsyncTask<String, String, String> {

        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The task keeps its own reference in dialog, so it dismisses the dialog it opened
            // even if a later task replaces the progressDialog field.
            progressDialog = new ProgressDialog(Admin_Sc_Fees_Logs.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            dialog = progressDialog;
            // Clearing the old results and detaching the adapter keeps a previous search's rows
            // from showing while the new request runs.
            tokentable2.clear();
            listview2.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... args) {
            // Starts each search as failed, so a null response or a parse error leaves the list
            // empty.
            value = 0;
            List<NameValuePair> pairs = new ArrayList<>();
            pairs.add(new BasicNameValuePair("action_perform", "show_fees_logs_search"));
            pairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            pairs.add(new BasicNameValuePair("category", searchlogsspinner.getSelectedItem().toString()));
            pairs.add(new BasicNameValuePair("value", address.getText().toString()));


            // When no response object comes back, parsing is skipped and value stays 0.
            JSONObject jObj = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", pairs);
            if (jObj != null) {
                try {
                    // value is read only when the key is present. A response without a "fees_logs"
                    // array throws in getJSONArray, and the catch block then resets value to 0.
                    if (!jObj.isNull("value")) {
                        value = jObj.getInt("value");
                        JSONArray pluto = jObj.getJSONArray("fees_logs");
                        // Every array is sized to the entry count. For example, 3 log entries give
                        // arrays of length 3, filled at indices 0 to 2.
                        imageId = new Integer[pluto.length()];
                        web = new String[pluto.length()];
                        doc_name = new String[pluto.length()];
                        doc_timing = new String[pluto.length()];
                        codes = new String[pluto.length()];
                        code = new String[pluto.length()];
                        sessions = new String[pluto.length()];
                        sessions1 = new String[pluto.length()];
                        for (int i = 0; i < pluto.length(); i++) {
                            JSONObject c = pluto.getJSONObject(i);
                            codes[i] = c.getString("invoice_no");
                            doc_name[i] = c.getString("student_name");
                            doc_timing[i] = c.getString("fees_paid");
                            sessions[i] = c.getString("category");
                            sessions1[i] = c.getString("date");
                            tokentable2.add(doc_timing[i]);
                        }
                    }
                } catch (Exception e) {
                    // Some exceptions carry no message, so it is converted to a string first.
                    value = 0;
                    Log.d("ERROR", String.valueOf(e.getMessage()));
                }

            }
            // The result string is not used, because onPostExecute works from the activity fields.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Dismissed before the result check, so the dialog closes whether the search succeeded
            // or not.
            dialog.dismiss();

            // value is reset at the start of each search and only set when the response carries
            // a non-null "value" field that parses fully, so a failed or empty search shows no
            // results.
            if (value == 1) {
                layout2.setVisibility(View.VISIBLE);

                if ("NORMAL".equals(File.getString("SCREENSIZE", ""))) {
                }
                else if ("LARGE".equals(File.getString("SCREENSIZE", ""))) {
                }
                else if ("SMALL".equals(File.getString("SCREENSIZE", ""))) {
                }
                // define an adapter
                mAdapter2 = new Hlv_Fees_Details_Logs(Admin_Sc_Fees_Logs.this, doc_name, codes, sessions1, sessions, doc_timing);
                // The adapter receives names, invoice numbers, dates, categories and fees paid in
                // that order, all taken from the same index of each array.
                listview2.setAdapter(mAdapter2);
            }

        }
    }
}
