/*
 * Shows one student's attendance summary. onCreate sets up the toolbar, fonts and labels from the
 * "shopuser" preferences, draws placeholder pie slices and starts the searchattendance task. That
 * task posts the student's identifiers to the URL stored under "utype" and parses the absent,
 * present and total counts and a list of dated attendance rows into activity fields. Back on the
 * UI thread it fills the count labels, a rounded percentage, a two-slice pie chart and a
 * RecyclerView. The response's "value" field decides which of these steps run.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.models.PieModel;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity fields carry the parsed response from searchattendance.doInBackground to its
 * onPostExecute, so both methods share this instance's state.
 */
public class Student_Attendance_Reports extends AppCompatActivity {
    TimePicker timepicker;
    DatePicker picker;

    /**
     * next_token_num, next_token_mobile and next_token_code show the absent, present and total day
     * counts, and percentagess shows present over total as a whole percent.
     */
    TextView shopname, next_token_time,date, next_token_num, next_token_mobile, next_token_code, section_name, class_name, girls,percentagess;
    RecyclerView listview, listview4;
    View listview_view,listview_view1;
    ListView listview2, listview3;
    ProgressDialog progressDialog;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager3;
    RecyclerView.Adapter mAdapter;

    DBHandler_students_list dbstudent;
    PieChart mPieChart;

    JSONParser jsonParser;
    /**
     * Preferences named "shopuser" supply the request parameters, the endpoint under "utype" and
     * the label texts, each read with an empty-string default when the key is absent.
     */
    SharedPreferences File;
    /**
     * Status from the response's "value" key. It stays 0 until a response parses fully, and
     * onPostExecute acts only on 1 or 2.
     */
    int value;
    Button back, manage_tokens;
    /**
     * Raw count strings from the response; onPostExecute shows them as text and also parses them
     * with Integer.parseInt.
     */
    String credits_value, voice_spent, absent, present, total, sms_spent;


    ArrayList<String> tokentable;
    ArrayList<String> tokentable2,marks_alist;
    ArrayList<String> tokentable3,marks_alist2;


    /**
     * Arrays ending in 2 are parallel: index i of serial2, names2, reg_num2, subjects2 and marks2
     * all describe the same attendance row.
     */
    String[] ids, serial, serial2, names, names2, reg_num, reg_num2, subjects, subjects2, marks, marks2, percentage, tokennumber, doc_timings, doc_timing, doc_timing2, times, sessions, sessions1, sessions2, code, codes, description, grade, descriptions, web, mobiles;
    String tboys, tgirls, totals, hos_name, tokencount,tokencompleted, girls_abs;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    View layout1, layout2;
    Integer[] imageId;
    String[] doc_name, dates, doc_codes;
    String token_date;
    String total_absent_dates,total_working_dates,total_present_dates;
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the views inflated from the layout pick it up.
        setTheme(R.style.blacktheme);
        setContentView(R.layout.student_attendance_reports);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);

        File = getSharedPreferences("shopuser", MODE_PRIVATE);

        shopname = (TextView) findViewById(R.id.shopname);
        dbstudent = new DBHandler_students_list(getApplicationContext());
        jsonParser = new JSONParser();

        tokentable = new ArrayList<String>();
        tokentable2 = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();
        marks_alist = new ArrayList<String>();
        marks_alist2 = new ArrayList<String>();

        shopname.setText(File.getString("shop_name", ""));

        percentagess = (TextView)findViewById(R.id.percentages);
        next_token_num = (TextView) findViewById(R.id.next_token_num);
        next_token_mobile = (TextView) findViewById(R.id.next_token_mobile);
        next_token_code = (TextView) findViewById(R.id.next_token_code);

        class_name = (TextView) findViewById(R.id.class_name);
        section_name = (TextView) findViewById(R.id.section_name);
        TextView reg_numberss = (TextView) findViewById(R.id.student_regnum);
        reg_numberss.setText(File.getString("sreg_num", ""));

        Typeface fontName = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");
        reg_numberss.setTypeface(fontName);
        class_name.setTypeface(fontName);
        section_name.setTypeface(fontName);

        next_token_num.setTypeface(fontName);
        next_token_mobile.setTypeface(fontName);
        next_token_code.setTypeface(fontName);

        Typeface fontName1 = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        TextView textview1 = (TextView) findViewById(R.id.textview1);
        TextView textview2 = (TextView) findViewById(R.id.textview2);
        TextView textview3 = (TextView) findViewById(R.id.textview3);
        TextView textview4 = (TextView) findViewById(R.id.textview4);
        TextView textview5 = (TextView) findViewById(R.id.textview5);
        TextView textview6 = (TextView) findViewById(R.id.textview6);
        TextView title2 = (TextView) findViewById(R.id.title2);
        textview1.setTypeface(fontName1);
        textview2.setTypeface(fontName1);
        textview3.setTypeface(fontName1);
        textview4.setTypeface(fontName1);
        textview5.setTypeface(fontName1);
        textview6.setTypeface(fontName1);

        textview1.setText(File.getString("class_type",""));
        textview2.setText(File.getString("section_type",""));


        Typeface fontName2 = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        title2.setTypeface(fontName2);

        listview = (RecyclerView) findViewById(R.id.listview);
        // Fixed size lets RecyclerView skip relayout of itself when the adapter's contents change.
        listview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);

        mPieChart = (PieChart) findViewById(R.id.piechart);

        // These slices are placeholder values shown until the server response replaces them in
        // onPostExecute, or clears them when the student has no attendance.
        mPieChart.addPieSlice(new PieModel("Freetime", 15, Color.parseColor("#085E52")));
        mPieChart.addPieSlice(new PieModel("Sleep", 25, Color.parseColor("#d63f41")));
        mPieChart.addPieSlice(new PieModel("Work", 35, Color.parseColor("#56B7F1")));
        mPieChart.addPieSlice(new PieModel("Eating", 9, Color.parseColor("#FE6DA8")));

        // Animates the placeholder slices added above.
        mPieChart.startAnimation();
        mPieChart.refreshDrawableState();

        listview_view = findViewById(R.id.listview_view);


        // The request runs once per creation of the activity, and its results are applied in
        // onPostExecute.
        new searchattendance().execute();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up in the toolbar behaves like Back, and finish() then closes the activity.
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed mid-request is dismissed here so
        // it does not outlive its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
     * As an inner class the task holds a reference to the activity, which the lint suppression
     * covers.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchattendance extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Student_Attendance_Reports.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Removing the adapter drops rows from any earlier result before the new request
            // starts.
            listview.setAdapter(null);
            marks_alist2.clear();
        }

        @Override
        protected String doInBackground(String... params) {
            // Building parameters
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();

            // Form fields sent with the POST: the student's phone number, class, section, register
            // number and name, plus the database name, all read from preferences.
            params1.add(new BasicNameValuePair("action_perform", "show_student_attendance_reports"));
            params1.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params1.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
            params1.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            params1.add(new BasicNameValuePair("student_reg_num", File.getString("sreg_num", "")));
            params1.add(new BasicNameValuePair("name", File.getString("name", "")));
            params1.add(new BasicNameValuePair("status", "student"));
            params1.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            // When makeHttpRequest returns null, parsing is skipped and value is left unchanged.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params1);

            if (json != null) {
                try {
                    // A missing or JSON-null "value" also skips parsing.
                    if (!json.isNull("value")) {
                        int newValue = json.getInt("value");
                        int i;

                        absent = json.getString("absent");
                        present = json.getString("present");
                        total = json.getString("total");

                        // A missing key or wrong type anywhere here throws into the catch below
                        // before value is assigned, so onPostExecute sees no new status.
                        JSONArray results = json.getJSONArray("students_attendance");

                        serial2 = new String[results.length()];
                        names2 = new String[results.length()];
                        reg_num2 = new String[results.length()];
                        subjects2 = new String[results.length()];
                        marks2 = new String[results.length()];
                        // Serial numbers are 1-based: the row at index 0 gets "1", index 1 gets
                        // "2", and so on.
                        int p = 0+1;
                        for (i = 0; i < results.length(); i++) {
                            JSONObject result = results.getJSONObject(i);
                            serial2[i] = ""+p;
                            names2[i] = result.getString("name");
                            reg_num2[i] = result.getString("reg_num");
                            // subjects2 holds each row's date and marks2 its status string.
                            subjects2[i] = result.getString("date");
                            marks2[i] = result.getString("status");
                            marks_alist2.add(serial2[i]);
                            p++;
                        }
                        // Assigned last, so the status changes only after every field above has
                        // parsed.
                        value = newValue;
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            // The return value is unused; results travel through the activity fields instead.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Status 1 renders the counts, chart and list, and 2 clears the chart. Any other
            // value, including the initial 0, leaves the placeholder slices and labels as they
            // are.
            if (value == 1) {
                class_name.setText(File.getString("student_class",""));
                section_name.setText(File.getString("student_section",""));
                next_token_num.setText(absent);
                next_token_mobile.setText(present);
                next_token_code.setText(total);

                // The counts must be integer strings, because Integer.parseInt throws
                // NumberFormatException on anything else.
                int per = Integer.parseInt(present);
                int to = Integer.parseInt(total);
                int as = Integer.parseInt(absent);
                double yourDouble = per;
                double yourDouble2 = to;

                // Converting to double makes the division exact: present 18 and total 20 give 0.9,
                // times 100 rounds to 90, shown as "90 %".
                double result2 = yourDouble/yourDouble2;
                int multiplied = (int) Math.round(result2 * 100.0);

                // Removes the placeholder slices before the real ones are added.
                mPieChart.clearChart();
                mPieChart.update();


                percentagess.setText(multiplied+" %");

                // Present and absent days, in that order; together they make up the total.
                mPieChart.addPieSlice(new PieModel("Present days", per, Color.parseColor("#56B7F1")));
                mPieChart.addPieSlice(new PieModel("Absent days", as, Color.parseColor("#CDA67F")));

                mPieChart.startAnimation();


                // Argument order matters: the status array marks2 is passed before the date array
                // subjects2.
                mAdapter = new List_Adapter_Absent_Dates2(Student_Attendance_Reports.this, serial2, names2, reg_num2, marks2, subjects2);
                listview.setAdapter(mAdapter);

            }  else if (value == 2) {
                // With status 2 the chart is left empty, and the list stays empty from
                // onPreExecute.
                mPieChart.clearChart();
            }
        }
    }
}
