/*
 * Reads login details and the request URL from the "shopuser" preferences, posts them with an
 * action name to that URL on a background thread, and turns the JSON reply into arrays that feed
 * three RecyclerView adapters, a row of summary counters, a percentage and an arc chart. A tap on
 * a class row writes "class" into the same preferences and starts the section task. A tap on a
 * section row writes "class" and "sec" and starts the student task, and the back button restarts
 * the class task. Each task resets the shared value flag to 0 before its request, and its
 * onPostExecute redraws the screen only when the reply set that flag to 1. View visibility decides
 * which level is on show: layout1 with listview_view for classes, layout1 with listview_view1 for
 * sections, and layout2 with view_one for students.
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
 * Screen showing today's attendance as three levels: a class-wise list, a section-wise list for a
 * chosen class, and a student list for a chosen class and section. The three AsyncTasks share the
 * summary fields, the arrays and the "value" flag, so whichever task finished last decides what
 * the counters and the chart refer to.
 */
public class Admin_Sc_Today_Attendance extends AppCompatActivity {

    RecyclerView listview;
    RecyclerView listview2;
    RecyclerView listview3;
    RecyclerView mRecyclerView;
    RecyclerView mRecyclerView2;
    RecyclerView mRecyclerView3;
    String[] codes;
    String[] code;
    String[] student_photo;
    String[] student_photo2;
    Button manage_tokens;
    Button back;
    TextView text5, text4, text3, text2, text1;
    TextView percentage, text_view4;

    View layout1, layout2;
    View view_one;
    View listview_view;
    View listview_view1;

    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();

    /**
     * Preferences file "shopuser", opened in onCreate. It supplies every request parameter and the
     * URL, and the list taps write the chosen class and section into it for the next task to read.
     */
    SharedPreferences File;
    TextView next_token_num, next_token_mobile, next_token_time, next_token_code, class_name, section_name,girls;
    String credits_value;
    TextView shopname, date;
    String hos_name;
    ArrayList<String> tokentable;
    ArrayList<String> tokentable2;
    ArrayList<String> tokentable3;
    String[] web;
    /**
     * Shared by all three tasks, so it holds class names or student names depending on the task
     * that ran last. The list taps read the copies class_names and section_classes instead.
     */
    String[] doc_name;
    /**
     * Snapshot of doc_name taken by Showclassattendance on success. The listview tap indexes it by
     * the tapped adapter position, so it must match the array that the class adapter was built
     * from.
     */
    String[] class_names;
    /**
     * Snapshot of doc_name taken by Showsectionattendance on success, read by the listview3 tap at
     * the tapped position.
     */
    String[] section_classes;
    String[] doc_timing;
    String[] doc_codes;
    String[] description;
    /**
     * Section names filled only by Showsectionattendance, so the listview3 tap can read this array
     * directly without a copy.
     */
    String[] descriptions;
    String[] sessions1;
    String[] sessions2;
    Integer[] imageId;
    String[] sessions;
    String[] mobiles;
    String[] doc_timing2;
    String[] doc_timings;
    String[] times;
    String[] dates;
    String[] ids;
    String[] tokennumber;
    String[] period2;
    String[] period3;
    String token_date;
    /**
     * Summary strings from the latest reply: tokencount holds students_absent, tokencompleted
     * students_present, sms_spent boys_absent, girls_abs girls_absent and voice_spent
     * students_count. Every onPostExecute passes them to Integer.parseInt, so they must hold
     * integer text.
     */
    String tokencount;
    String tokencompleted;
    String sms_spent;
    String girls_abs;
    String voice_spent;
    DatePicker picker;
    TimePicker timepicker;
    RecyclerView.Adapter mAdapter;
    RecyclerView.Adapter mAdapter2;
    RecyclerView.Adapter mAdapter3;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView.LayoutManager mLayoutManager2;
    RecyclerView.LayoutManager mLayoutManager3;
    /**
     * Result flag of the latest reply. Each doInBackground zeroes it and then copies the reply's
     * "value" into it, and each onPostExecute redraws only when it equals exactly 1, so any other
     * number leaves the screen as it was.
     */
    int value;
    /**
     * Local student table. Showstudents asks it for each student's photo by registration number.
     */
    DBHandler_students_list db;
    PieChart mPieChart;
    ArcProgressStackView arcProgressStackView;

    /**
     * One dialog field is shared by all tasks: a starting task dismisses the dialog on screen
     * before making its own, and each onPostExecute dismisses whichever dialog the field points to
     * at that moment.
     */
    ProgressDialog progressDialog; //for showing progress dialog
    JSONParser jsonParser;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView so that the inflated views pick it up.
        setTheme(R.style.bluetheme2);
        setContentView(R.layout.sc_today_attendance1); //the design file for the activity and associate java file

        db = new DBHandler_students_list(getApplicationContext());

        File = getSharedPreferences("shopuser", MODE_PRIVATE); //shared preferences is used to store small chunk of data in the mobil
        jsonParser = new JSONParser();

        //-----Toolbar setup code---------
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar); //setting the toolbar using supported one
        setSupportActionBar(toolbar); // setting the supported toolbar inside activity
        // getSupportActionBar only returns this toolbar after setSupportActionBar, which is why
        // these calls come after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);
        //-----------------------------
        tokentable = new ArrayList<>();
        tokentable2 = new ArrayList<>();
        tokentable3 = new ArrayList<>();

        next_token_num = (TextView) findViewById(R.id.next_token_num);
        next_token_mobile = (TextView) findViewById(R.id.next_token_mobile);
        next_token_time = (TextView) findViewById(R.id.next_token_time);
        next_token_code = (TextView) findViewById(R.id.next_token_code);
        class_name = (TextView) findViewById(R.id.class_name);
        section_name = (TextView) findViewById(R.id.section_name);
        girls = (TextView) findViewById(R.id.girls);
        TextView textview1 = (TextView) findViewById(R.id.textview1);
        TextView textview2 = (TextView) findViewById(R.id.textview2);
        text5 = (TextView) findViewById(R.id.text5);
        text4 = (TextView) findViewById(R.id.text4);
        text3 = (TextView) findViewById(R.id.text3);
        text2 = (TextView) findViewById(R.id.text2);
        text1 = (TextView) findViewById(R.id.text1);
        TextView t21=(TextView)findViewById(R.id.text21);
        TextView t22=(TextView)findViewById(R.id.text22);

        // Two asset fonts: the semibold one for headers and counter values, the medium one for
        // text1 to text5 and the text21 and text22 labels.
        Typeface custom_font_bold = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");
        Typeface custom_font_bold_tt = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");

        textview1.setTypeface(custom_font_bold);
        textview2.setTypeface(custom_font_bold);

        text1.setTypeface(custom_font_bold_tt);
        text2.setTypeface(custom_font_bold_tt);
        text3.setTypeface(custom_font_bold_tt);
        text4.setTypeface(custom_font_bold_tt);
        text5.setTypeface(custom_font_bold_tt);
        t21.setTypeface(custom_font_bold_tt);
        t22.setTypeface(custom_font_bold_tt);
        class_name.setTypeface(custom_font_bold);
        section_name.setTypeface(custom_font_bold);

        next_token_num.setTypeface(custom_font_bold);
        next_token_mobile.setTypeface(custom_font_bold);
        next_token_time.setTypeface(custom_font_bold);
        next_token_code.setTypeface(custom_font_bold);
        girls.setTypeface(custom_font_bold);

        //----listview for users details in dashboard
        listview = (RecyclerView) findViewById(R.id.listview);
        listview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);
        //-----end of listview-----------

        //----listview for users details in dashboard
        listview2 = (RecyclerView) findViewById(R.id.listview2);
        listview2.setHasFixedSize(true);
        mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        listview2.setLayoutManager(mLayoutManager2);
        //-----end of listview-----------

        //----listview for users details in dashboard
        listview3 = (RecyclerView) findViewById(R.id.listview3);
        listview3.setHasFixedSize(true);
        mLayoutManager3 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        listview3.setLayoutManager(mLayoutManager3);
        //-----end of listview-----------

        percentage = (TextView) findViewById(R.id.percentage);
        text_view4 = (TextView) findViewById(R.id.text_view4);
        percentage.setTypeface(custom_font_bold);
        text_view4.setTypeface(custom_font_bold);

        // The start state is the class level: layout2, view_one and listview_view1 are hidden, so
        // only layout1 with listview_view shows until a task changes it.
        layout2 = findViewById(R.id.layout2);
        layout1 = findViewById(R.id.layout1);
        view_one = findViewById(R.id.view_one);
        view_one.setVisibility(View.GONE);
        listview_view = findViewById(R.id.listview_view);
        listview_view1 = findViewById(R.id.listview_view1);
        back = (Button) findViewById(R.id.back);
        layout2.setVisibility(View.GONE);
        listview_view1.setVisibility(View.GONE);

        //-----initializing all the button click events for controls
        initialize(); //this will intialize if any button on click event

        // The arc view is looked up after the listeners are set but before any onPostExecute can
        // use it, because the task's result is delivered on a later pass of the main thread.
        arcProgressStackView = (ArcProgressStackView) findViewById(R.id.apsv);

        //-----------------loading the class-wise attendance
        new Showclassattendance().execute();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts like the back key and then also finishes the activity
                // explicitly.
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * @description:           initializing all the button click events for controls
     * @param:                 no parameter used in the function
     * @return:                no return type in the function
     */
    public void initialize() { //this will intialize if any button on click event
        // Back reloads the class level. Only that task's onPostExecute hides layout2 and shows
        // layout1 again, and only when its reply succeeds.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Showclassattendance().execute();
            }
        });
        listview.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The chosen class goes into the preferences rather than to the task, because
                // Showsectionattendance reads "class" from there in doInBackground. Position i
                // indexes class_names, the copy kept for the list that is on screen.
                File.edit().putString("class", class_names[i]).apply();
                new Showsectionattendance().execute();
            }
        }));

        //-----------for viewing the student details
        listview3.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Both values come from the section row that was tapped. The row's own class
                // therefore overwrites the class chosen earlier before Showstudents reads "class"
                // and "sec".
                File.edit().putString("class", section_classes[i]).apply();
                File.edit().putString("sec", descriptions[i]).apply();

                new Showstudents().execute();
            }
        }));

    }

    /**
     * This is an asynctask class for making httpconnection in Background thread
     * This loads today's attendance of the students in the selected class and section
     */
    @SuppressLint("StaticFieldLeak")
    private class Showstudents extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //displaying progress dialog while loading the attendance
            if (progressDialog != null) progressDialog.dismiss();
            progressDialog = new ProgressDialog(Admin_Sc_Today_Attendance.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Clearing the list and detaching the adapter before the request makes the old student
            // rows disappear while the reply loads, and they stay gone if the reply fails.
            tokentable2.clear();
            listview2.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... args) {
            // This reset keeps a 1 left by an earlier task from making onPostExecute draw when
            // this reply is null or carries no value.
            value = 0;

            List<NameValuePair> params = new ArrayList<>();
            // This task sends both class and sec. The section task sends only class, and the class
            // task sends neither.
            params.add(new BasicNameValuePair("action_perform", "show_today_attendance"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("class", File.getString("class", "")));
            params.add(new BasicNameValuePair("sec", File.getString("sec", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            // The endpoint itself is stored under "utype". All three tasks post to it, and only
            // action_perform tells the server which view is wanted.
            final String url = File.getString("utype", "");
            JSONObject json = jsonParser.makeHttpRequest(url, "POST", params);
            // A null reply skips all parsing, so value stays 0 and onPostExecute only dismisses
            // the dialog.
            if (json != null) {
                // By using Try catch handling exception we can capture the error parameter
                try {
                    // If "value" is missing or null, none of the fields are assigned and value
                    // stays 0, so onPostExecute changes nothing.
                    if (!json.isNull("value")) { //checking is there any json ojects present in the response
                        int key = 0;
                        value = json.getInt("value");
                        tokencount = json.getString("students_absent");
                        tokencompleted = json.getString("students_present");
                        sms_spent = json.getString("boys_absent");
                        girls_abs = json.getString("girls_absent");
                        voice_spent = json.getString("students_count");
                        // List of JSON object from the response
                        JSONArray docs = json.getJSONArray("students_attendance");
                        // The arrays are recreated with the reply's row count. An empty
                        // students_attendance gives zero-length arrays and an empty list, while
                        // the counters still show.
                        web = new String[docs.length()];
                        doc_name = new String[docs.length()];
                        doc_timing = new String[docs.length()];
                        codes = new String[docs.length()];
                        code = new String[docs.length()];
                        sessions = new String[docs.length()];
                        student_photo = new String[docs.length()];
                        period2 = new String[docs.length()];
                        period3 = new String[docs.length()];
                        student_photo2 = new String[docs.length()];

                        for (int i = 0; i < docs.length(); i++) {
                            JSONObject c = docs.getJSONObject(i);
                            // Storing the JSON_item value in a variable
                            doc_name[i] = c.getString("name");
                            doc_timing[i] = c.getString("reg_num");
                            sessions[i] = c.getString("status");

                            // The photo comes from the local database, looked up by registration
                            // number, and not from the reply.
                            student_photo[i] = db.getphoto(doc_timing[i]);

                            period2[i] = c.getString("period2");
                            period3[i] = c.getString("period3");
                            key = key + 1;
                            codes[i] = "" + key;  //serial number starting from 1
                            tokentable2.add(doc_timing[i]); /* Loading values in the variable */

                        }
                    }
                } catch (Exception e) {
                    // Any JSON error lands here. Fields read before the failing key, value
                    // included, keep what they were given.
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss(); //once the response has been stored in the local variable dismissing the progress dialog
            // On the student level layout2 replaces layout1 and view_one is shown. The class and
            // section headers are read back from the preferences written by the tap.
            if (value == 1) {
                next_token_num.setText(tokencount);
                next_token_mobile.setText(tokencompleted);
                next_token_time.setText(sms_spent);
                next_token_code.setText(voice_spent);
                girls.setText(girls_abs);
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                class_name.setText(File.getString("class",""));
                section_name.setText(File.getString("sec",""));
                view_one.setVisibility(View.VISIBLE);


                // The percentage of students present is rounded. For example, with
                // students_present 18 and students_count 24 the double division gives 0.75, and
                // times 100 that is 75. The cast to double matters, because 18 / 24 in int
                // arithmetic is 0. A count of 0 gives a non-finite double rather than an
                // exception.
                int x = Integer.parseInt(tokencompleted);
                int y = Integer.parseInt(voice_spent);
                int b = (int) Math.round(((double) x / y) * 100);

                percentage.setText("" + b);
                int a = Integer.parseInt(tokencount);
                int c = Integer.parseInt(tokencompleted);
                int d = Integer.parseInt(sms_spent);
                int e = Integer.parseInt(girls_abs);
                arcProgressStackView.postInvalidate();

                // Four arcs are added in the order girls, boys, absents, presents, each with the
                // raw count for its group. The same colour pair is used in all three tasks, so
                // every level looks alike.
                ArrayList<ArcProgressStackView.Model> models = new ArrayList<>();
                models.add(new ArcProgressStackView.Model("Girls", e, Color.parseColor("#00FFFFFF"), Color.parseColor("#9D4265")));

                models.add(new ArcProgressStackView.Model("Boys", d, Color.parseColor("#00FFFFFF"), Color.parseColor("#CF4F66")));

                models.add(new ArcProgressStackView.Model("Absents", a, Color.parseColor("#00FFFFFF"), Color.parseColor("#EF8B73")));

                models.add(new ArcProgressStackView.Model("Presents", c, Color.parseColor("#00FFFFFF"), Color.parseColor("#773863")));

                arcProgressStackView.setModels(models);
                arcProgressStackView.animateProgress();



                // Seven parallel arrays, all sized to the reply's row count, go to the adapter,
                // with codes supplying the 1-based serial numbers.
                mAdapter2 = new List_Adapter_Today_Period_Attendance_Admin(Admin_Sc_Today_Attendance.this, codes, doc_name, doc_timing, sessions, student_photo,period2,period3);
                listview2.setAdapter(mAdapter2);

            }
        }

    }

    /**
     * This is an asynctask class for making httpconnection in Background thread
     * This loads today's section-wise attendance of the selected class
     */
    @SuppressLint("StaticFieldLeak")
    private class Showsectionattendance extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //displaying progress dialog while loading the attendance
            if (progressDialog != null) progressDialog.dismiss();
            progressDialog = new ProgressDialog(Admin_Sc_Today_Attendance.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // As in the other tasks, the section list is emptied before the request, so a failed
            // reply leaves it blank.
            tokentable3.clear();
            listview3.setAdapter(null);
        }


        @Override
        protected String doInBackground(String... args) {
            value = 0;
            List<NameValuePair> params = new ArrayList<>();
            // This asks for the sections of the class stored by the listview tap. No sec is sent,
            // so the reply covers every section of that class.
            params.add(new BasicNameValuePair("action_perform", "show_school_dashboard3"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("class", File.getString("class", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name", "")));
            final String url = File.getString("utype", "");
            JSONObject json = jsonParser.makeHttpRequest(url, "POST", params);
            if (json != null) {
                // By using Try catch handling exception we can capture the error parameter
                try {
                    if (!json.isNull("value")) { //checking is there any json ojects present in the response
                        value = json.getInt("value");
                        tokencount = json.getString("students_absent");
                        tokencompleted = json.getString("students_present");
                        sms_spent = json.getString("boys_absent");
                        girls_abs = json.getString("girls_absent");
                        voice_spent = json.getString("students_count");
                        // List of JSON object from the response
                        JSONArray docs = json.getJSONArray("students_attendance");
                        // Every section row gets the same drawable in imageId, and the row's
                        // class, section, absent, present and count values sit at the same index
                        // in the other arrays.
                        imageId = new Integer[docs.length()];
                        doc_name = new String[docs.length()];
                        doc_codes = new String[docs.length()];
                        descriptions = new String[docs.length()];
                        sessions1 = new String[docs.length()];
                        sessions2 = new String[docs.length()];

                        for (int i = 0; i < docs.length(); i++) {
                            JSONObject c = docs.getJSONObject(i);
                            // Storing the JSON_item value in a variable
                            doc_name[i] = c.getString("class");
                            descriptions[i] = c.getString("sec");
                            sessions1[i] = c.getString("absent");
                            sessions2[i] = c.getString("present");
                            doc_codes[i] = c.getString("count");
                            imageId[i] = R.drawable.one;
                            tokentable3.add(doc_codes[i]); /* Loading values in the variable */
                        }
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss(); //once the response has been stored in the local variable dismissing the progress dialog
            if (value == 1) {
                // The section level keeps layout1 and only swaps listview_view for listview_view1,
                // so the section list takes the class list's place in the same area.
                listview_view.setVisibility(View.GONE);
                listview_view1.setVisibility(View.VISIBLE);
                next_token_num.setText(tokencount);
                next_token_mobile.setText(tokencompleted);
                next_token_time.setText(sms_spent);
                next_token_code.setText(voice_spent);
                girls.setText(girls_abs);

                // The percentage works as in the student task: for example 27 present of 30 gives
                // 0.9 and shows 90.
                int x = Integer.parseInt(tokencompleted);
                int y = Integer.parseInt(voice_spent);
                int b = (int) Math.round(((double) x / y) * 100);

                percentage.setText("" + b);
                // The local names differ from the other tasks, but the arcs get the same values in
                // the same order: girls_absent, boys_absent, students_absent, students_present.
                int a = Integer.parseInt(sms_spent);
                int c = Integer.parseInt(girls_abs);
                int d = Integer.parseInt(tokencount);
                int e = Integer.parseInt(tokencompleted);

                arcProgressStackView.postInvalidate();

                ArrayList<ArcProgressStackView.Model> models = new ArrayList<>();
                models.add(new ArcProgressStackView.Model("Girls", c, Color.parseColor("#00FFFFFF"), Color.parseColor("#9D4265")));

                models.add(new ArcProgressStackView.Model("Boys", a, Color.parseColor("#00FFFFFF"), Color.parseColor("#CF4F66")));

                models.add(new ArcProgressStackView.Model("Absents", d, Color.parseColor("#00FFFFFF"), Color.parseColor("#EF8B73")));

                models.add(new ArcProgressStackView.Model("Presents", e, Color.parseColor("#00FFFFFF"), Color.parseColor("#773863")));

                arcProgressStackView.setModels(models);
                arcProgressStackView.animateProgress();


                // The arrays must be the ones filled by this task. The listview3 tap reads
                // section_classes and descriptions at the tapped position.
                section_classes = doc_name;
                // The adapter gets class, section, image, absent, present and count arrays, all of
                // the same length.
                mAdapter3 = new List_Adapter_Today_Attendancess23(Admin_Sc_Today_Attendance.this, doc_name, descriptions, imageId, sessions1, sessions2,doc_codes);
                listview3.setAdapter(mAdapter3);

            }
        }

    }

    /**
     * This is an asynctask class for making httpconnection in Background thread
     * This loads today's class-wise attendance of the school
     */
    @SuppressLint("StaticFieldLeak")
    private class Showclassattendance extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //displaying progress dialog while loading the attendance
            if (progressDialog != null) progressDialog.dismiss();
            progressDialog = new ProgressDialog(Admin_Sc_Today_Attendance.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // The class list is emptied and detached first, so a failed reload leaves it blank
            // while the counters keep their last values.
            tokentable.clear();
            listview.setAdapter(null);
        }


        @Override
        protected String doInBackground(String... args) {
            value = 0;
            List<NameValuePair> params = new ArrayList<>();
            // Whole-school request: without a class or sec parameter, the reply lists every class.
            params.add(new BasicNameValuePair("action_perform", "show_school_dashboard2"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name", "")));
            final String url = File.getString("utype", "");
            JSONObject json = jsonParser.makeHttpRequest(url, "POST", params);
            if (json != null) {
                // By using Try catch handling exception we can capture the error parameter
                try {
                    if (!json.isNull("value")) { //checking is there any json ojects present in the response
                        value = json.getInt("value");
                        tokencount = json.getString("students_absent");
                        tokencompleted = json.getString("students_present");
                        sms_spent = json.getString("boys_absent");
                        girls_abs = json.getString("girls_absent");
                        voice_spent = json.getString("students_count");
                        // List of JSON object from the response
                        JSONArray docs = json.getJSONArray("students_attendance");
                        // Only four arrays are rebuilt here. The student and section arrays keep
                        // whatever earlier tasks left in them, except doc_name, which is replaced.
                        doc_name = new String[docs.length()];
                        doc_codes = new String[docs.length()];
                        sessions1 = new String[docs.length()];
                        sessions2 = new String[docs.length()];

                        for (int i = 0; i < docs.length(); i++) {
                            JSONObject c = docs.getJSONObject(i);
                            // Storing the JSON_item value in a variable
                            doc_name[i] = c.getString("class");
                            sessions1[i] = c.getString("absent");
                            sessions2[i] = c.getString("present");
                            doc_codes[i] = c.getString("count");
                            tokentable.add(doc_codes[i]); /* Loading values in the variable */
                        }
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss(); //once the response has been stored in the local variable dismissing the progress dialog
            // Success brings back the class level whatever level was showing, with layout1 and
            // listview_view on and layout2 and listview_view1 off. view_one is left as it is.
            if (value == 1) {
                layout2.setVisibility(View.GONE);
                layout1.setVisibility(View.VISIBLE);
                listview_view.setVisibility(View.VISIBLE);
                listview_view1.setVisibility(View.GONE);
                next_token_num.setText(tokencount);
                next_token_mobile.setText(tokencompleted);
                next_token_time.setText(sms_spent);
                next_token_code.setText(voice_spent);
                girls.setText(girls_abs);

                // b and d parse the same students_present string: d feeds the percentage and b the
                // Presents arc. For example, 120 present of 150 gives 0.8 and a percentage of 80.
                int a = Integer.parseInt(tokencount);
                int b = Integer.parseInt(tokencompleted);
                int d = Integer.parseInt(tokencompleted);
                int e = Integer.parseInt(voice_spent);

                int x = (int) Math.round(((double) d / e) * 100);

                percentage.setText("" + x);
                int c = Integer.parseInt(sms_spent);
                int y = Integer.parseInt(girls_abs);

                arcProgressStackView.postInvalidate();

                ArrayList<ArcProgressStackView.Model> models = new ArrayList<>();
                models.add(new ArcProgressStackView.Model("Girls", y, Color.parseColor("#00FFFFFF"), Color.parseColor("#9D4265")));

                models.add(new ArcProgressStackView.Model("Boys", c, Color.parseColor("#00FFFFFF"), Color.parseColor("#CF4F66")));

                models.add(new ArcProgressStackView.Model("Absents", a, Color.parseColor("#00FFFFFF"), Color.parseColor("#EF8B73")));

                models.add(new ArcProgressStackView.Model("Presents", b, Color.parseColor("#00FFFFFF"), Color.parseColor("#773863")));

                arcProgressStackView.setModels(models);
                arcProgressStackView.animateProgress();


                // The copy is taken before building the adapter, because a later section or
                // student task reassigns doc_name while this list may still be tapped.
                class_names = doc_name;
                mAdapter = new List_Adapter_Today_Attendancess(Admin_Sc_Today_Attendance.this, doc_name, sessions1, sessions2,doc_codes);
                listview.setAdapter(mAdapter);

            }else{
                // Without a successful reply the counters, percentage and class list keep their
                // previous content, and the chart is given four fixed values instead of server
                // counts.
                ArrayList<ArcProgressStackView.Model> models = new ArrayList<>();
                models.add(new ArcProgressStackView.Model("Girls", 35, Color.parseColor("#00FFFFFF"), Color.parseColor("#9D4265")));

                models.add(new ArcProgressStackView.Model("Boys", 50, Color.parseColor("#00FFFFFF"), Color.parseColor("#CF4F66")));

                models.add(new ArcProgressStackView.Model("Absents", 75, Color.parseColor("#00FFFFFF"), Color.parseColor("#EF8B73")));

                models.add(new ArcProgressStackView.Model("Presents", 100, Color.parseColor("#00FFFFFF"), Color.parseColor("#773863")));

                arcProgressStackView.setModels(models);
                arcProgressStackView.animateProgress();
            }
        }

}

}
