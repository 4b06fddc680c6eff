/*
 * Shows bus fee figures level by level: classes, then the sections of a class, then the students
 * of a section, then one student's fees term by term. Each level comes from its own POST request
 * made through JSONParser. Tapping a row stores the chosen class, section or admission keys in the
 * "shopuser" SharedPreferences and starts the next request, which reads them back as parameters.
 * The four AsyncTasks share the activity's fields: each one zeroes value, parses the reply on the
 * background thread and changes the screen on the UI thread only when value is 1. The visibility
 * of layout1, listview_view, listview_view1, layout2 and token_view_layout decides which level is
 * on screen.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Admin_Sc_Bus_Fees_Details extends AppCompatActivity {
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    /**
     * The "shopuser" preferences. Tasks read shop_name, sphonenumber, utype and SCREENSIZE from
     * them, and the click listeners use them to pass class, sec, random_admission and admission_no
     * to the next task.
     */
    SharedPreferences File;
    JSONParser jsonParser;
    TextView shopname;
    TextView date;
    ProgressDialog progressDialog;
    DatePicker picker;
    TimePicker timepicker;
    /**
     * Summary TextViews that every list task refills from the same five keys: students_absent goes
     * to next_token_num, students_present to next_token_mobile, boys_absent to next_token_time,
     * students_count to next_token_code and girls_absent to girls.
     */
    TextView next_token_num, next_token_mobile, next_token_time, next_token_code, class_name, section_name, girls;
    /**
     * Single-student detail fields, filled only by Showfeesdetails2 and shown inside
     * token_view_layout.
     */
    TextView admission_no, student_names, student_class, term1fees, term2fees, term3fees, term1paid, term2paid, term3paid, term1balance, term2balance, term3balance;
    Button back, manage_tokens, dashboardbtn;
    View listview_view, listview_view1;
    /**
     * One list per level. Each list task clears its own list in onPreExecute and then appends one
     * value per parsed row: the count for the class and section levels, the total for the student
     * level.
     */
    ArrayList<String> tokentable, tokentable2, tokentable3;
    String girls_abs, token_date;
    String credits_value;
    /**
     * Status of the most recent response; each onPostExecute only updates the screen when it
     * equals 1. Each request resets it to 0, so a request that gets no JSON, one without "value"
     * or one that fails to parse leaves it at 0.
     */
    int value;
    /**
     * These hold the summary strings from doInBackground until onPostExecute copies them into the
     * TextViews on the UI thread.
     */
    String tokencount, tokencompleted, sms_spent, voice_spent;
    //listview
    RecyclerView listview, listview2, listview3;
    RecyclerView.Adapter mAdapter, mAdapter2, mAdapter3;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager2, mLayoutManager3;
    RecyclerView mRecyclerView, mRecyclerView2, mRecyclerView3;
    View layout1, layout2, token_view_layout;
    String hos_name;
    /**
     * Row arrays shared by the tasks. Each task allocates fresh arrays sized to the length of its
     * response array. doc_name is rewritten by three tasks, so a click handler that reads it sees
     * whatever the most recently completed request stored.
     */
    String[] web, sessions, sno, doc_timing, doc_timing2, times, doc_timings, sessions1;
    /**
     * code and web hold each student's random_admission and admission_no, which listview2 clicks
     * read. descriptions holds each row's section, which listview3 clicks read together with
     * doc_name.
     */
    String[] doc_name, code, doc_codes, codes, ids, tokennumber, mobiles, dates, sessions2, descriptions, description;

    Integer[] imageId;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_fees_pendings_bus);
        // Every later getString on File uses "" as its default, so a missing key is sent to the
        // server as an empty parameter.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        shopname = (TextView) findViewById(R.id.shopname);
        ImageView goback = (ImageView) findViewById(R.id.img_tool_back);
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        jsonParser = new JSONParser();
        tokentable = new ArrayList<String>();
        tokentable2 = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();

        shopname.setText(File.getString("shop_name", ""));
        next_token_num = (TextView) findViewById(R.id.next_token_num);
        next_token_mobile = (TextView) findViewById(R.id.next_token_mobile);
        next_token_time = (TextView) findViewById(R.id.next_token_time);
        next_token_code = (TextView) findViewById(R.id.next_token_code);
        class_name = (TextView) findViewById(R.id.class_name);
        section_name = (TextView) findViewById(R.id.section_name);
        girls = (TextView) findViewById(R.id.girls);
        admission_no = (TextView) findViewById(R.id.admission_no);
        student_names = (TextView) findViewById(R.id.student_names);
        student_class = (TextView) findViewById(R.id.student_class);
        term1fees = (TextView) findViewById(R.id.term1fees);
        term2fees = (TextView) findViewById(R.id.term2fees);
        term3fees = (TextView) findViewById(R.id.term3fees);
        term1paid = (TextView) findViewById(R.id.term1paid);
        term2paid = (TextView) findViewById(R.id.term2paid);
        term3paid = (TextView) findViewById(R.id.term3paid);
        term1balance = (TextView) findViewById(R.id.term1balance);
        term2balance = (TextView) findViewById(R.id.term2balance);
        term3balance = (TextView) findViewById(R.id.term3balance);

        layout2 = findViewById(R.id.layout2);
        layout1 = findViewById(R.id.layout1);
        listview_view = findViewById(R.id.listview_view);
        listview_view1 = findViewById(R.id.listview_view1);
        token_view_layout = findViewById(R.id.token_view_layout);
        back = (Button) findViewById(R.id.back);
        dashboardbtn = (Button) findViewById(R.id.dashboardbtn);
        // Must run after back and dashboardbtn are looked up, because initialize() attaches
        // listeners to both; calling it earlier would dereference null fields.
        initialize();


        // Start on the class level: the student list (layout2), the section list (listview_view1)
        // and the student detail (token_view_layout) stay hidden until their tasks succeed.
        layout2.setVisibility(View.GONE);
        listview_view1.setVisibility(View.GONE);
        token_view_layout.setVisibility(View.GONE);

        TextView text1 = (TextView) findViewById(R.id.text1);
        TextView text2 = (TextView) findViewById(R.id.text2);
        TextView text3 = (TextView) findViewById(R.id.text3);
        TextView text4 = (TextView) findViewById(R.id.text4);
        TextView text5 = (TextView) findViewById(R.id.text5);
        TextView text6 = (TextView) findViewById(R.id.text6);
        TextView text7 = (TextView) findViewById(R.id.text7);
        TextView text8 = (TextView) findViewById(R.id.text8);
        TextView text9 = (TextView) findViewById(R.id.text9);
        TextView text10 = (TextView) findViewById(R.id.text10);
        TextView text11 = (TextView) findViewById(R.id.text11);
        TextView text12 = (TextView) findViewById(R.id.text12);
        TextView text13 = (TextView) findViewById(R.id.text13);
        TextView text14 = (TextView) findViewById(R.id.text14);
        TextView text15 = (TextView) findViewById(R.id.text15);
        TextView text16 = (TextView) findViewById(R.id.text16);
        TextView text17 = (TextView) findViewById(R.id.text17);
        TextView text18 = (TextView) findViewById(R.id.text18);
        TextView text20 = (TextView) findViewById(R.id.text20);
        TextView token_time_mobile_view = (TextView) findViewById(R.id.token_time_mobile_view);

        // Medium weight goes to labels; the semibold face set below goes to class, section,
        // student and fee values and to the summary counts.
        Typeface myfont = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Montserrat-Medium.ttf");
        text1.setTypeface(myfont);
        text2.setTypeface(myfont);
        text3.setTypeface(myfont);
        text4.setTypeface(myfont);
        text5.setTypeface(myfont);
        text6.setTypeface(myfont);
        text7.setTypeface(myfont);
        text10.setTypeface(myfont);
        text11.setTypeface(myfont);
        text12.setTypeface(myfont);
        text13.setTypeface(myfont);
        text14.setTypeface(myfont);
        text15.setTypeface(myfont);
        text16.setTypeface(myfont);
        text17.setTypeface(myfont);
        text18.setTypeface(myfont);
        text20.setTypeface(myfont);
        token_time_mobile_view.setTypeface(myfont);
        Typeface myfont1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        class_name.setTypeface(myfont1);
        section_name.setTypeface(myfont1);
        text8.setTypeface(myfont1);
        text9.setTypeface(myfont1);
        admission_no.setTypeface(myfont1);
        student_names.setTypeface(myfont1);
        student_class.setTypeface(myfont1);
        term1fees.setTypeface(myfont1);
        term2fees.setTypeface(myfont1);
        term3fees.setTypeface(myfont1);
        term1paid.setTypeface(myfont1);
        term2paid.setTypeface(myfont1);
        term3paid.setTypeface(myfont1);
        term1balance.setTypeface(myfont1);
        term2balance.setTypeface(myfont1);
        term3balance.setTypeface(myfont1);
        TextView title_details_view = (TextView) findViewById(R.id.title_details_view);
        title_details_view.setTypeface(myfont1);
        next_token_num.setTypeface(myfont1);
        next_token_mobile.setTypeface(myfont1);
        next_token_time.setTypeface(myfont1);
        girls.setTypeface(myfont1);
        next_token_code.setTypeface(myfont1);


        listview = (RecyclerView) findViewById(R.id.listview);
        // Each of the three lists gets its own vertical LinearLayoutManager, because a layout
        // manager can be attached to only one RecyclerView.
        listview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);

        listview2 = (RecyclerView) findViewById(R.id.listview2);
        listview2.setHasFixedSize(true);
        mLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview2.setLayoutManager(mLayoutManager2);

        listview3 = (RecyclerView) findViewById(R.id.listview3);
        listview3.setHasFixedSize(true);
        mLayoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview3.setLayoutManager(mLayoutManager3);

        // Starts the class-level request. Its onPostExecute runs on the UI thread only after
        // onCreate returns, so the touch listeners below are in place before any row can exist.
        new Showfeesdetails().execute();
        listview.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // apply() updates the in-memory preferences at once, so the getString("class") in
                // the task started on the next line already sees this value.
                File.edit().putString("class", doc_name[position]).apply();
                new Showsectionattendance().execute();
            }
        }));
        listview3.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // A section row needs both keys; Showstudents sends class and sec together, taken
                // from the same row position.
                File.edit().putString("class", doc_name[position]).apply();
                File.edit().putString("sec", descriptions[position]).apply();
                new Showstudents().execute();
            }
        }));
        listview2.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // random_admission and admission_no come from the same row index of code and web,
                // which Showstudents filled in step.
                File.edit().putString("random_admission", code[position]).apply();
                File.edit().putString("admission_no", web[position]).apply();
                new Showfeesdetails2().execute();
            }
        }));

    }

    /**
     * The toolbar home button acts like the back key and then also finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * back refetches and redraws the class level. dashboardbtn returns from the student detail to
     * the student list without a new request, so listview2 keeps the rows from the last
     * Showstudents.
     */
    public void initialize() {
        back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                new Showfeesdetails().execute();
            }
        });
        dashboardbtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                layout2.setVisibility(View.VISIBLE);
                token_view_layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the class-level list (class, absent, present, count per row) plus the summary counts,
     * and shows layout1 with listview_view.
     */
    private class Showfeesdetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each task creates its own dialog and stores it in the shared progressDialog field,
            // which its onPostExecute dismisses.
            progressDialog = new ProgressDialog(Admin_Sc_Bus_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Runs on the UI thread before doInBackground starts appending, and empties the
            // visible list while the request runs.
            tokentable.clear();
            listview.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> params2 = new ArrayList<NameValuePair>();
            // Zeroed first so that a value of 1 left by an earlier task cannot make onPostExecute
            // show this task's arrays when this request fails.
            value = 0;
            params2.add(new BasicNameValuePair("action_perform", "show_fees_pendings1_bus"));
            // Each request identifies itself with the stored sphonenumber, sent as session_num.
            params2.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // The stored "utype" string is passed as the first argument, together with the method
            // and the form parameters.
            final JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params2);
            if (json != null) {
                try {
                    // isNull is true both for a missing key and for a JSON null. In either case
                    // value stays 0 and onPostExecute leaves the screen unchanged.
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        // getString throws JSONException when a key is absent. The catch then
                        // resets value even though it was already set to 1 just above.
                        tokencount = json.getString("students_absent");
                        tokencompleted = json.getString("students_present");
                        sms_spent = json.getString("boys_absent");
                        girls_abs = json.getString("girls_absent");
                        voice_spent = json.getString("students_count");
                        JSONArray json1 = json.getJSONArray("students_attendance");
                        // An empty students_attendance array gives zero-length arrays, so with
                        // value 1 the list is shown with no rows.
                        doc_name = new String[json1.length()];
                        doc_codes = new String[json1.length()];
                        sessions1 = new String[json1.length()];
                        sessions2 = new String[json1.length()];
                        sno = new String[json1.length()];
                        for (int i = 0; i < json1.length(); i++) {
                            JSONObject object = json1.getJSONObject(i);
                            doc_name[i] = object.getString("class");
                            sessions1[i] = object.getString("absent");
                            sessions2[i] = object.getString("present");
                            doc_codes[i] = object.getString("count");
                            // Concatenates the index and "1" as text: row 0 gives "01", row 2
                            // gives "21" and row 10 gives "101".
                            sno[i] = "" + i + "1";
                            tokentable.add(doc_codes[i]);
                        }
                        return null;
                    }
                } catch (Exception e) {
                    // Needed because value may already hold 1 when a later key or a row fails to
                    // parse, and the arrays may then be only partly filled.
                    value = 0;
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Any other status, such as 0 after a failure or another number sent by the server,
            // just closes the dialog and keeps the previous screen.
            if (value == 1) {
                layout2.setVisibility(View.GONE);
                // Switches back to the class level. listview_view1 is hidden so that a section
                // list shown earlier does not remain visible under the class list.
                layout1.setVisibility(View.VISIBLE);
                listview_view.setVisibility(View.VISIBLE);
                listview_view1.setVisibility(View.GONE);
                next_token_num.setText(tokencount);
                next_token_mobile.setText(tokencompleted);
                next_token_time.setText(sms_spent);
                next_token_code.setText(voice_spent);
                girls.setText(girls_abs);

                if ("NORMAL".equals(File.getString("SCREENSIZE", "")) || "LARGE".equals(File.getString("SCREENSIZE", ""))) {
                } else if ("SMALL".equals(File.getString("SCREENSIZE", ""))) {
                }
                // Argument order: class names, absent, present, count, then the row labels built
                // in the loop.
                mAdapter = new Hlv_Fees_Details(Admin_Sc_Bus_Fees_Details.this, doc_name, sessions1, sessions2, doc_codes, sno);
                listview.setAdapter(mAdapter);
            }
        }
    }

    /**
     * Loads the students of the stored class and section (name, total, paid, balance and admission
     * keys) and swaps layout1 for layout2.
     */
    private class Showstudents extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Bus_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            tokentable2.clear();
            listview2.setAdapter(null);

        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> params2 = new ArrayList<NameValuePair>();
            // Same reset rule as the other tasks: only a response that parses completely leaves
            // value set from the server.
            value = 0;
            params2.add(new BasicNameValuePair("action_perform", "show_fees_pendings3_bus"));
            params2.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // Both values were written by the listview3 click just before this task started.
            params2.add(new BasicNameValuePair("class", File.getString("class", "")));
            params2.add(new BasicNameValuePair("sec", File.getString("sec", "")));
            final JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params2);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        tokencount = json.getString("students_absent");
                        tokencompleted = json.getString("students_present");
                        sms_spent = json.getString("boys_absent");
                        girls_abs = json.getString("girls_absent");
                        voice_spent = json.getString("students_count");
                        JSONArray json1 = json.getJSONArray("students_attendance");
                        imageId = new Integer[json1.length()];
                        web = new String[json1.length()];
                        doc_name = new String[json1.length()];
                        doc_timing = new String[json1.length()];
                        codes = new String[json1.length()];
                        code = new String[json1.length()];
                        sessions = new String[json1.length()];
                        sessions1 = new String[json1.length()];
                        sno = new String[json1.length()];
                        // A 1-based running number, unlike the index-plus-"1" labels the class and
                        // section tasks build.
                        int sno1 = 1;
                        for (int i = 0; i < json1.length(); i++) {
                            JSONObject object = json1.getJSONObject(i);
                            doc_name[i] = object.getString("name");
                            doc_timing[i] = object.getString("total");
                            sessions[i] = object.getString("paid");
                            sessions1[i] = object.getString("bal");
                            // codes and sno receive the same text, "1", "2", "3" and so on, one
                            // per student.
                            codes[i] = "" + sno1;
                            // These two arrays feed the listview2 click, which copies them into
                            // preferences for Showfeesdetails2.
                            web[i] = object.getString("admission_no");
                            code[i] = object.getString("random_admission");

                            tokentable2.add(doc_timing[i]);
                            sno[i] = "" + sno1;
                            sno1 = sno1 + 1;
                        }
                        return null;
                    }
                } catch (Exception e) {
                    value = 0;
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (value == 1) {
                next_token_num.setText(tokencount);
                next_token_mobile.setText(tokencompleted);
                next_token_time.setText(sms_spent);
                next_token_code.setText(voice_spent);
                girls.setText(girls_abs);
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                // The headings repeat the stored selection rather than values from the response.
                class_name.setText(File.getString("class", ""));
                section_name.setText(File.getString("sec", ""));
                if ("NORMAL".equals(File.getString("SCREENSIZE", "")) || "LARGE".equals(File.getString("SCREENSIZE", ""))) {
                } else if ("SMALL".equals(File.getString("SCREENSIZE", ""))) {
                }
                // Uses the same slot order as the class list, here with names, balance, paid and
                // total, and with the balance array passed again in the last slot where the class
                // list passes its row labels.
                mAdapter2 = new Hlv_Fees_Details(Admin_Sc_Bus_Fees_Details.this, doc_name, sessions1, sessions, doc_timing, sessions1);
                listview2.setAdapter(mAdapter2);

            }
        }
    }

    /**
     * Loads the sections of the stored class (class, section, absent, present, count) and replaces
     * the class list with the section list inside layout1.
     */
    private class Showsectionattendance extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Bus_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            tokentable3.clear();
            listview3.setAdapter(null);

        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> params2 = new ArrayList<NameValuePair>();
            value = 0;
            params2.add(new BasicNameValuePair("action_perform", "show_fees_pendings2_bus"));
            params2.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // Only class is sent; sec is chosen later, from this response's rows.
            params2.add(new BasicNameValuePair("class", File.getString("class", "")));
            final JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params2);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        tokencount = json.getString("students_absent");
                        tokencompleted = json.getString("students_present");
                        sms_spent = json.getString("boys_absent");
                        girls_abs = json.getString("girls_absent");
                        voice_spent = json.getString("students_count");
                        JSONArray json1 = json.getJSONArray("students_attendance");
                        imageId = new Integer[json1.length()];
                        doc_name = new String[json1.length()];
                        doc_codes = new String[json1.length()];
                        descriptions = new String[json1.length()];
                        sessions1 = new String[json1.length()];
                        sessions2 = new String[json1.length()];
                        sno = new String[json1.length()];
                        for (int i = 0; i < json1.length(); i++) {
                            JSONObject object = json1.getJSONObject(i);
                            doc_name[i] = object.getString("class");
                            // The row's section is kept beside doc_name so that a listview3 tap
                            // can store the matching class and section pair.
                            descriptions[i] = object.getString("sec");
                            sessions1[i] = object.getString("absent");
                            sessions2[i] = object.getString("present");
                            doc_codes[i] = object.getString("count");
                            // Same labelling as the class level: row 1 gives "11" and row 3 gives
                            // "31".
                            sno[i] = "" + i + "1";
                            // Every row gets the same drawable.
                            imageId[i] = R.drawable.one;
                            tokentable3.add(doc_codes[i]);
                        }
                        return null;
                    }
                } catch (Exception e) {
                    value = 0;
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (value == 1) {
                // Stays inside layout1: only the inner list container changes, so the summary
                // above it remains visible.
                listview_view.setVisibility(View.GONE);
                listview_view1.setVisibility(View.VISIBLE);
                next_token_num.setText(tokencount);
                next_token_mobile.setText(tokencompleted);
                next_token_time.setText(sms_spent);
                next_token_code.setText(voice_spent);
                girls.setText(girls_abs);
                if ("NORMAL".equals(File.getString("SCREENSIZE", "")) || "LARGE".equals(File.getString("SCREENSIZE", ""))) {
                } else if ("SMALL".equals(File.getString("SCREENSIZE", ""))) {
                }
                // Uses the second adapter class, with section names after class names, then count,
                // present, absent and the row labels.
                mAdapter3 = new Hlv_Fees_Details2(Admin_Sc_Bus_Fees_Details.this, doc_name, descriptions, doc_codes, sessions2, sessions1, sno);
                listview3.setAdapter(mAdapter3);

            }
        }
    }

    /**
     * Fetches one student's bus fees for the three terms by the stored random_admission and
     * admission_no, and replaces the student list with the detail view.
     */
    private class Showfeesdetails2 extends AsyncTask<String, String, String> {
        /**
         * Set only when the response has "value". onPostExecute reads it only when value is 1,
         * which is reached only after this array is built without an exception.
         */
        private String[] details;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Bus_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> params2 = new ArrayList<NameValuePair>();
            // Unlike the list tasks, nothing is cleared here, so the detail fields keep their old
            // text until a successful response overwrites them.
            value = 0;
            params2.add(new BasicNameValuePair("action_perform", "show_fees_bus_details"));
            params2.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // Both keys were written by the listview2 click immediately before this task started.
            params2.add(new BasicNameValuePair("random_admission", File.getString("random_admission", "")));
            params2.add(new BasicNameValuePair("admission_no", File.getString("admission_no", "")));
            final JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params2);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        // The texts are read here, in doInBackground; onPostExecute puts them into
                        // the TextViews and then reads the balances back out of them.
                        details = new String[]{json.getString("admission_no"), json.getString("student_name"),
                                json.getString("student_class"), json.getString("term1fees"),
                                json.getString("term2fees"), json.getString("term3fees"),
                                json.getString("term1paid"), json.getString("term2paid"),
                                json.getString("term3paid"), json.getString("term1balance"),
                                json.getString("term2balance"), json.getString("term3balance")};
                    }
                } catch (Exception e) {
                    value = 0;
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The twelve entries of details are used in the order they were read: admission
            // number, name, class, then fees, paid and balance for terms 1 to 3.
            if (value == 1) {
                layout2.setVisibility(View.GONE);
                // Hides the student list; dashboardbtn shows it again.
                token_view_layout.setVisibility(View.VISIBLE);
                admission_no.setText(details[0]);
                student_names.setText(details[1]);
                student_class.setText(details[2]);
                term1fees.setText(details[3]);
                term2fees.setText(details[4]);
                term3fees.setText(details[5]);
                term1paid.setText(details[6]);
                term2paid.setText(details[7]);
                term3paid.setText(details[8]);
                term1balance.setText(details[9]);
                term2balance.setText(details[10]);
                term3balance.setText(details[11]);
                // Terms with an outstanding balance are highlighted in red
                if (Integer.parseInt(term1balance.getText().toString()) > 0) {
                    // All three amounts of the term turn red together, not only the balance.
                    term1balance.setTextColor(Color.parseColor("#ffd0284b"));
                    term1fees.setTextColor(Color.parseColor("#ffd0284b"));
                    term1paid.setTextColor(Color.parseColor("#ffd0284b"));
                }

                // Each balance text must be a whole-number string: parseInt throws
                // NumberFormatException for text such as "150.00" or "", and this code does not
                // catch it.
                if (Integer.parseInt(term2balance.getText().toString()) > 0) {
                    term2balance.setTextColor(Color.parseColor("#ffd0284b"));
                    term2fees.setTextColor(Color.parseColor("#ffd0284b"));
                    term2paid.setTextColor(Color.parseColor("#ffd0284b"));
                }

                // The terms are tested independently, so for example balances 0, 200 and 50 turn
                // terms 2 and 3 red and leave term 1 in its current color.
                if (Integer.parseInt(term3balance.getText().toString()) > 0) {
                    term3balance.setTextColor(Color.parseColor("#ffd0284b"));
                    term3fees.setTextColor(Color.parseColor("#ffd0284b"));
                    term3paid.setTextColor(Color.parseColor("#ffd0284b"));
                }


            }
        }
    }
}
