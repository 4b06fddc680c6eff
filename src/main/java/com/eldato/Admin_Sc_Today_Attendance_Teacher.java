/*
 * Shows today's attendance as three drill-down levels, each loaded by its own AsyncTask that POSTs
 * form fields to the address stored under "utype" and parses the JSON reply. Opening the screen or
 * pressing the back button loads the class totals. Tapping a class stores it under "class" in the
 * "shopuser" preferences and loads that class's sections; tapping a section stores "class" and
 * "sec" and loads its students. The preferences carry the selection from each click handler into
 * the next request, so each write has to come before the execute call. All tasks share the value
 * flag and the count strings, and on success each fills the header counts, the rounded present
 * percentage and a four-arc chart.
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
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import devlight.io.library.ArcProgressStackView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.eazegraph.lib.charts.PieChart;
import org.json.JSONArray;
import org.json.JSONObject;


/**
 * Screen with three drill-down levels: class totals (listview inside layout1), the sections of one
 * class (listview3), and the students of one section (listview2 inside layout2). All three tasks
 * write into the same shared fields; the item click handlers read the copies class_names and
 * section_classes, taken when their list is shown.
 */
public class Admin_Sc_Today_Attendance_Teacher extends AppCompatActivity {

    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    /**
     * These arrays are shared by all three tasks and are replaced by new arrays on each successful
     * response. doc_name holds student names after Showstudents but "class" values after the other
     * two tasks. The click handlers therefore index the saved references instead of doc_name
     * itself.
     */
    String[] web, doc_codes, code, codes, doc_name, doc_timing, ids, tokennumber, descriptions, description, sessions1, sessions2,
            student_photo, times, sessions, mobiles, doc_timings, doc_timing2, dates, period2, period3;
    Integer[] imageId;
    String[] class_names, section_classes;
    DBHandler_students_list db;
    View view_one;
    TextView text_view4, next_token_mobile, next_token_time, percentage, section_name,
            next_token_num, date, next_token_code, class_name, girls;
    Button manage_tokens;
    /**
     * The "shopuser" preferences supply the session and login fields for every request and the
     * request address under "utype". They also hold the selected "class" and "sec" that the click
     * handlers write and the tasks read.
     */
    SharedPreferences File;
    JSONParser jsonParser;
    /**
     * Each task fills these from the same reply keys: tokencount from "students_absent",
     * tokencompleted from "students_present", sms_spent from "boys_absent", girls_abs from
     * "girls_absent" and voice_spent from "students_count". Whichever task finished last owns
     * them.
     */
    String tokencompleted, voice_spent, sms_spent, tokencount, credits_value, hos_name, girls_abs;
    /**
     * Reset to 0 when each request starts and set only when a response carries a non-null
     * "value" that parses fully, so onPostExecute never acts on an earlier task's result.
     */
    int value;
    ProgressDialog progressDialog;
    TextView shopname, text1, text2, text3, text4, text5;
    TimePicker timepicker;
    DatePicker picker;
    PieChart mPieChart;
    ArcProgressStackView arcProgressStackView;
    RecyclerView listview, listview2, listview3, mRecyclerView, mRecyclerView2, mRecyclerView3;
    RecyclerView.Adapter mAdapter, mAdapter2, mAdapter3;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager2, mLayoutManager3;
    ArrayList<String> tokentable, tokentable2, tokentable3;
    View listview_view, listview_view1, layout1, layout2;
    String token_date;
    Button back;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the views inflated from the layout pick it up.
        setTheme(R.style.bluetheme2);
        setContentView(R.layout.sc_today_attendance1);
        db = new DBHandler_students_list(getApplicationContext());
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        jsonParser = new JSONParser();
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // The action bar here is the toolbar installed on the previous line, which adds the up
        // arrow handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);
        tokentable = new ArrayList<>();
        tokentable2 = new ArrayList<>();
        tokentable3 = new ArrayList<>();

        next_token_num = findViewById(R.id.next_token_num);
        next_token_mobile = findViewById(R.id.next_token_mobile);
        next_token_time = findViewById(R.id.next_token_time);
        next_token_code = findViewById(R.id.next_token_code);
        class_name = findViewById(R.id.class_name);
        section_name = findViewById(R.id.section_name);
        girls = findViewById(R.id.girls);
        TextView textview1 = findViewById(R.id.textview1);
        TextView textview2 = findViewById(R.id.textview2);
        text5 = findViewById(R.id.text5);
        text4 = findViewById(R.id.text4);
        text3 = findViewById(R.id.text3);
        text2 = findViewById(R.id.text2);
        text1 = findViewById(R.id.text1);

        TextView text21 = findViewById(R.id.text21);
        TextView text22 = findViewById(R.id.text22);
        // Both faces are loaded once from the app's assets and shared by all the labels below.
        Typeface Cronos_Pro_Semibold = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");
        Typeface Montserrat_Medium = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        textview1.setTypeface(Cronos_Pro_Semibold);
        textview2.setTypeface(Cronos_Pro_Semibold);
        text1.setTypeface(Montserrat_Medium);
        text2.setTypeface(Montserrat_Medium);
        text3.setTypeface(Montserrat_Medium);
        text4.setTypeface(Montserrat_Medium);
        text5.setTypeface(Montserrat_Medium);
        text21.setTypeface(Montserrat_Medium);
        text22.setTypeface(Montserrat_Medium);
        class_name.setTypeface(Cronos_Pro_Semibold);
        section_name.setTypeface(Cronos_Pro_Semibold);
        next_token_num.setTypeface(Cronos_Pro_Semibold);
        next_token_mobile.setTypeface(Cronos_Pro_Semibold);
        next_token_time.setTypeface(Cronos_Pro_Semibold);
        next_token_code.setTypeface(Cronos_Pro_Semibold);
        girls.setTypeface(Cronos_Pro_Semibold);

        listview = findViewById(R.id.listview);
        listview.setHasFixedSize(true);
        // Each list gets its own LinearLayoutManager, because a layout manager can be attached to
        // only one RecyclerView at a time.
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);

        listview2 = findViewById(R.id.listview2);
        listview2.setHasFixedSize(true);
        mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        listview2.setLayoutManager(mLayoutManager2);

        listview3 = findViewById(R.id.listview3);
        listview3.setHasFixedSize(true);
        mLayoutManager3 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        listview3.setLayoutManager(mLayoutManager3);

        percentage = findViewById(R.id.percentage);
        text_view4 = findViewById(R.id.text_view4);
        percentage.setTypeface(Cronos_Pro_Semibold);
        text_view4.setTypeface(Cronos_Pro_Semibold);
        // The screen starts at the class level. The student panel (layout2), the section list
        // container (listview_view1) and view_one stay hidden until a task succeeds and shows
        // them.
        layout2 = findViewById(R.id.layout2);
        layout1 = findViewById(R.id.layout1);
        view_one = findViewById(R.id.view_one);
        view_one.setVisibility(View.GONE);
        listview_view = findViewById(R.id.listview_view);
        listview_view1 = findViewById(R.id.listview_view1);
        back = findViewById(R.id.back);
        layout2.setVisibility(View.GONE);
        listview_view1.setVisibility(View.GONE);
        // initialize attaches listeners to back, listview and listview3, so it has to run after
        // those views are looked up above.
        initialize();
        // The chart view is looked up before the first task starts, because every onPostExecute
        // draws on it.
        arcProgressStackView = findViewById(R.id.apsv);

        new Showclassattendance().execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar arrow leaves the screen instead of stepping up one drill-down level; the
            // back button does the stepping.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    public void initialize() {

        // Back re-requests the class totals instead of reusing the last class list.
        // Showclassattendance's onPostExecute then resets every panel to the class level.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Showclassattendance().execute();
            }
        });

        listview.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // class_names is the array given to the class-level adapter, so the position
                // always indexes the rows on screen.
                File.edit().putString("class", class_names[position]).apply();
                // Showsectionattendance reads "class" from the preferences in doInBackground.
                // apply updates the in-memory preferences at once, so the value written above is
                // what the task sends.
                new Showsectionattendance().execute();
            }
        }));

        listview3.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // In listview3, section_classes holds the "class" values and descriptions holds the
                // "sec" values, both filled by Showsectionattendance.
                File.edit().putString("class", section_classes[position]).apply();
                // Two separate edits are applied here. Both are visible in memory before
                // Showstudents reads "class" and "sec" for its request.
                File.edit().putString("sec", descriptions[position]).apply();

                new Showstudents().execute();

            }
        }));

    }

    /**
     * Loads the students of the stored class and section into listview2 and switches the screen
     * from layout1 to layout2.
     */
    @SuppressLint("StaticFieldLeak")
    private class Showstudents extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Any dialog still showing from an earlier task is dismissed before the field is
            // replaced, so taps during a load leave only one "Please Wait..." on screen.
            if (progressDialog != null) progressDialog.dismiss();
            progressDialog = new ProgressDialog(Admin_Sc_Today_Attendance_Teacher.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Removing the adapter clears the old student rows while the request runs. If the
            // request fails, the list stays empty.
            tokentable2.clear();
            listview2.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... aurl) {

            value = 0;
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_today_attendance"));
            // "session_num" is filled from the "sphonenumber" preference. Any preference that was
            // never saved is sent as an empty string.
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("class", File.getString("class", "")));
            params.add(new BasicNameValuePair("sec", File.getString("sec", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));


            // The request address comes from the "utype" preference. A null reply skips parsing,
            // so value stays 0 and onPostExecute changes nothing.
            JSONObject json = jsonParser.makeHttpRequest(
                    File.getString("utype", ""), "POST", params);

            if (json != null) {
                try {
                    // Parsing happens only when "value" is present. Any missing key or wrong type
                    // throws and is caught below, which clears value so the arrays, filled only
                    // up to the failing row, are not shown.
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        tokencount = json.getString("students_absent");
                        tokencompleted = json.getString("students_present");
                        sms_spent = json.getString("boys_absent");
                        girls_abs = json.getString("girls_absent");
                        voice_spent = json.getString("students_count");
                        JSONArray jArray = json.getJSONArray("students_attendance");

                        web = new String[jArray.length()];
                        doc_name = new String[jArray.length()];
                        doc_timing = new String[jArray.length()];
                        codes = new String[jArray.length()];
                        code = new String[jArray.length()];
                        sessions = new String[jArray.length()];
                        student_photo = new String[jArray.length()];
                        period2 = new String[jArray.length()];
                        period3 = new String[jArray.length()];
                        // Serial numbers start at 1 and follow row order. For example, a
                        // three-student reply gives codes "1", "2", "3".
                        int no = 1;
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject object = jArray.getJSONObject(i);
                            doc_name[i] = object.getString("name");
                            doc_timing[i] = object.getString("reg_num");
                            sessions[i] = object.getString("status");
                            student_photo[i] = object.getString("student_photo");
                            period2[i] = object.getString("period2");
                            period3[i] = object.getString("period3");

                            // running serial number shown in the list
                            codes[i] = "" + no;
                            tokentable2.add(doc_timing[i]);
                            no++;
                        }
                    }
                } catch (Exception e) {
                    value = 0;
                    Log.d("ERROR", e.getMessage());
                }
            }

            return null;

        }

        @Override
        protected void onPostExecute(String unused) {

            super.onPostExecute(unused);
            // The dialog is dismissed whether or not the request succeeded.
            progressDialog.dismiss();

            // The screen changes only when the reply's value is exactly 1. Any other number, or
            // the 0 left by a failure, keeps the current view.
            if (value == 1) {

                next_token_num.setText(tokencount);
                next_token_mobile.setText(tokencompleted);
                next_token_time.setText(sms_spent);
                next_token_code.setText(voice_spent);
                girls.setText(girls_abs);
                // Switches to the student level: layout1 is hidden, and layout2 and view_one are
                // shown. The headers read the class and section back from the preferences.
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                class_name.setText(File.getString("class", ""));
                section_name.setText(File.getString("sec", ""));

                view_one.setVisibility(View.VISIBLE);

                // The present count is divided by the total count and rounded. For example, 45
                // present of 50 gives 90.0, shown as "90". With 0 of 0 the result is NaN, which
                // Math.round turns into 0. These parses run outside doInBackground's try, so the
                // count strings have to be plain integer text.
                int tot = Integer.parseInt(tokencompleted);
                int present = Integer.parseInt(voice_spent);
                double percent = (((double) tot / (double) present) * 100);
                percentage.setText("" + (int) Math.round(percent));

                // The four arcs are built in order: Girls from girls_abs, Boys from sms_spent,
                // Absents from tokencount and Presents from tokencompleted.
                int a = Integer.parseInt(tokencount);
                int b = Integer.parseInt(tokencompleted);
                int c = Integer.parseInt(sms_spent);
                int d = Integer.parseInt(girls_abs);
                arcProgressStackView.postInvalidate();
                ArrayList<ArcProgressStackView.Model> modelsEx = new ArrayList<>();
                modelsEx.add(new ArcProgressStackView.Model("Girls", d, Color.parseColor("#00FFFFFF"), Color.parseColor("#9D4265")));
                modelsEx.add(new ArcProgressStackView.Model("Boys", c, Color.parseColor("#00FFFFFF"), Color.parseColor("#CF4F66")));
                modelsEx.add(new ArcProgressStackView.Model("Absents", a, Color.parseColor("#00FFFFFF"), Color.parseColor("#EF8B73")));
                modelsEx.add(new ArcProgressStackView.Model("Presents", b, Color.parseColor("#00FFFFFF"), Color.parseColor("#773863")));

                arcProgressStackView.setModels(modelsEx);
                arcProgressStackView.animateProgress();

                // Every array passed here was sized from the same "students_attendance" length, so
                // all of them line up row by row.
                mAdapter2 = new List_Adapter_Today_Period_Attendance_Admin(Admin_Sc_Today_Attendance_Teacher.this, codes, doc_name, doc_timing, sessions, student_photo, period2, period3);
                listview2.setAdapter(mAdapter2);
            }

        }
    }

    /**
     * Loads the sections of the stored class into listview3. Inside layout1 it swaps the class
     * list container for the section list container, and it leaves layout1 and layout2 as they
     * are.
     */
    @SuppressLint("StaticFieldLeak")
    private class Showsectionattendance extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressDialog != null) progressDialog.dismiss();
            progressDialog = new ProgressDialog(Admin_Sc_Today_Attendance_Teacher.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            tokentable3.clear();
            listview3.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... aurl) {

            value = 0;
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Only "class" is sent here, not "sec", so the section stored by an earlier tap has no
            // effect on this request.
            params.add(new BasicNameValuePair("action_perform", "show_school_dashboard3"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("class", File.getString("class", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));


            JSONObject json = jsonParser.makeHttpRequest(
                    File.getString("utype", ""), "POST", params);

            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        tokencount = json.getString("students_absent");
                        tokencompleted = json.getString("students_present");
                        sms_spent = json.getString("boys_absent");
                        girls_abs = json.getString("girls_absent");
                        voice_spent = json.getString("students_count");
                        JSONArray jArray = json.getJSONArray("students_attendance");

                        doc_name = new String[jArray.length()];
                        doc_codes = new String[jArray.length()];
                        imageId = new Integer[jArray.length()];
                        descriptions = new String[jArray.length()];
                        sessions1 = new String[jArray.length()];
                        sessions2 = new String[jArray.length()];
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject object = jArray.getJSONObject(i);
                            doc_name[i] = object.getString("class");
                            descriptions[i] = object.getString("sec");
                            sessions1[i] = object.getString("absent");
                            sessions2[i] = object.getString("present");
                            doc_codes[i] = object.getString("count");
                            // Every section row gets the same drawable.
                            imageId[i] = R.drawable.one;
                            tokentable3.add(doc_codes[i]);
                        }
                    }
                } catch (Exception e) {
                    value = 0;
                    Log.d("ERROR", e.getMessage());
                }
            }

            return null;

        }

        @Override
        protected void onPostExecute(String unused) {

            super.onPostExecute(unused);
            progressDialog.dismiss();


            if (value == 1) {

                // Within layout1, the class list container is hidden and the section list
                // container is shown in its place.
                listview_view.setVisibility(View.GONE);
                listview_view1.setVisibility(View.VISIBLE);
                next_token_num.setText(tokencount);
                next_token_mobile.setText(tokencompleted);
                next_token_time.setText(sms_spent);
                next_token_code.setText(voice_spent);
                girls.setText(girls_abs);
                // The percentage and the four arcs are worked out exactly as in Showstudents, here
                // from the selected class's totals.
                int tot = Integer.parseInt(tokencompleted);
                int present = Integer.parseInt(voice_spent);
                double percent = (((double) tot / (double) present) * 100);

                percentage.setText("" + (int) Math.round(percent));


                int c = Integer.parseInt(sms_spent);
                int d = Integer.parseInt(girls_abs);
                int a = Integer.parseInt(tokencount);
                int b = Integer.parseInt(tokencompleted);

                arcProgressStackView.postInvalidate();
                ArrayList<ArcProgressStackView.Model> modelsEx = new ArrayList<>();
                modelsEx.add(new ArcProgressStackView.Model("Girls", d, Color.parseColor("#00FFFFFF"), Color.parseColor("#9D4265")));
                modelsEx.add(new ArcProgressStackView.Model("Boys", c, Color.parseColor("#00FFFFFF"), Color.parseColor("#CF4F66")));
                modelsEx.add(new ArcProgressStackView.Model("Absents", a, Color.parseColor("#00FFFFFF"), Color.parseColor("#EF8B73")));
                modelsEx.add(new ArcProgressStackView.Model("Presents", b, Color.parseColor("#00FFFFFF"), Color.parseColor("#773863")));

                arcProgressStackView.setModels(modelsEx);
                arcProgressStackView.animateProgress();


                // Showstudents later assigns a new array to doc_name, so this saved reference
                // still points at the section rows the user sees. descriptions is written only by
                // this task, so it needs no saved copy.
                section_classes = doc_name;
                mAdapter3 = new List_Adapter_Today_Attendancess23(Admin_Sc_Today_Attendance_Teacher.this, doc_name, descriptions, imageId, sessions1, sessions2, doc_codes);
                listview3.setAdapter(mAdapter3);
            }

        }
    }

    /**
     * Loads the per-class totals into listview. It runs when the screen opens and whenever back is
     * pressed, and it is the only task that resets every panel and draws a fallback chart.
     */
    @SuppressLint("StaticFieldLeak")
    private class Showclassattendance extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressDialog != null) progressDialog.dismiss();
            progressDialog = new ProgressDialog(Admin_Sc_Today_Attendance_Teacher.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            tokentable.clear();
            listview.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... aurl) {

            value = 0;
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // No "class" or "sec" is sent, so the stored selection never changes what this request
            // returns.
            params.add(new BasicNameValuePair("action_perform", "show_school_dashboard2_teacher"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));


            JSONObject json = jsonParser.makeHttpRequest(
                    File.getString("utype", ""), "POST", params);

            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        tokencount = json.getString("students_absent");
                        tokencompleted = json.getString("students_present");
                        sms_spent = json.getString("boys_absent");
                        girls_abs = json.getString("girls_absent");
                        voice_spent = json.getString("students_count");
                        JSONArray jArray = json.getJSONArray("students_attendance");

                        doc_name = new String[jArray.length()];
                        doc_codes = new String[jArray.length()];
                        sessions1 = new String[jArray.length()];
                        sessions2 = new String[jArray.length()];
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject object = jArray.getJSONObject(i);
                            doc_name[i] = object.getString("class");
                            sessions1[i] = object.getString("absent");
                            sessions2[i] = object.getString("present");
                            doc_codes[i] = object.getString("count");
                            tokentable.add(doc_codes[i]);
                        }
                    }
                } catch (Exception e) {
                    value = 0;
                    Log.d("ERROR", e.getMessage());
                }
            }

            return null;

        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(String unused) {

            super.onPostExecute(unused);
            progressDialog.dismiss();

            if (value == 1) {
                // Restores the class level: the student panel and the section list are hidden, and
                // layout1 and the class list container are shown.
                layout2.setVisibility(View.GONE);
                listview_view.setVisibility(View.VISIBLE);
                listview_view1.setVisibility(View.GONE);

                layout1.setVisibility(View.VISIBLE);
                next_token_num.setText(tokencount);
                next_token_mobile.setText(tokencompleted);
                next_token_time.setText(sms_spent);
                next_token_code.setText(voice_spent);
                girls.setText(girls_abs);
                int a = Integer.parseInt(tokencount);
                int b = Integer.parseInt(tokencompleted);

                // The percentage is worked out as in the other tasks. For example, 90 present of
                // 120 gives 75.0, shown as "75".
                int tot = Integer.parseInt(tokencompleted);
                int present = Integer.parseInt(voice_spent);
                double percent = (((double) tot / (double) present) * 100);


                percentage.setText("" + (int) Math.round(percent));


                int c = Integer.parseInt(sms_spent);
                int d = Integer.parseInt(girls_abs);

                arcProgressStackView.postInvalidate();
                ArrayList<ArcProgressStackView.Model> modelsEx = new ArrayList<>();
                modelsEx.add(new ArcProgressStackView.Model("Girls", d, Color.parseColor("#00FFFFFF"), Color.parseColor("#9D4265")));
                modelsEx.add(new ArcProgressStackView.Model("Boys", c, Color.parseColor("#00FFFFFF"), Color.parseColor("#CF4F66")));
                modelsEx.add(new ArcProgressStackView.Model("Absents", a, Color.parseColor("#00FFFFFF"), Color.parseColor("#EF8B73")));
                modelsEx.add(new ArcProgressStackView.Model("Presents", b, Color.parseColor("#00FFFFFF"), Color.parseColor("#773863")));

                arcProgressStackView.setModels(modelsEx);
                arcProgressStackView.animateProgress();
                // The saved reference keeps the class rows the listview click handler indexes,
                // even after later tasks assign new arrays to doc_name.
                class_names = doc_name;
                mAdapter = new List_Adapter_Today_Attendancess(Admin_Sc_Today_Attendance_Teacher.this, doc_name, sessions1, sessions2, doc_codes);
                listview.setAdapter(mAdapter);
            }
            else {

                // fixed chart values shown when no attendance data came back
                ArrayList<ArcProgressStackView.Model> modelsEx = new ArrayList<>();
                modelsEx.add(new ArcProgressStackView.Model("Girls", 35.0f, Color.parseColor("#00FFFFFF"), Color.parseColor("#9D4265")));
                modelsEx.add(new ArcProgressStackView.Model("Boys", 50.0f, Color.parseColor("#00FFFFFF"), Color.parseColor("#CF4F66")));
                modelsEx.add(new ArcProgressStackView.Model("Absents", 75.0f, Color.parseColor("#00FFFFFF"), Color.parseColor("#EF8B73")));
                modelsEx.add(new ArcProgressStackView.Model("Presents", 100.0f, Color.parseColor("#00FFFFFF"), Color.parseColor("#773863")));

                // Only the chart changes in this branch. The header labels, lists and panel
                // visibility keep whatever the last successful load set.
                arcProgressStackView.setModels(modelsEx);
                arcProgressStackView.animateProgress();
            }
        }
    }
}
