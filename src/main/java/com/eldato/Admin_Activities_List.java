/*
 * Shows a seven-tab pager of admin sections and can load activity records from a server into a
 * list. onCreate sets the theme, layout, toolbar, preferences, font and list fields, then calls
 * viewmarks() to build tabs kept in step with a ViewPager. Two AsyncTasks post a show_activities
 * request through JSONParser, using the "shopuser" preferences. Each parses the student_details
 * array into parallel String arrays held as activity fields and binds them to a
 * HLVAdapter_Recycler_ActivitiesList on classess; the second also sends the date chosen through
 * todaydate() and Datepickers() and writes each row to DB_Activities. Both tasks share value, the
 * row arrays, progressDialog and tokentable4, so each run overwrites what the previous run left.
 */
package com.eldato;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the tab pager, the date picker dialog and the two fetch tasks; most fields are shared
 * between the inner tasks and the views they update.
 */
public class Admin_Activities_List extends AppCompatActivity {

    Spinner classes, sections, period;
    Button manage_tokens, back, search_students, start;
    TextView period_name, category, next_token_code,
            next_token_time, class_name_view, next_token_num, next_token_mobile, shopname, date;
    EditText shoploginpass;
    View settings, student_details_view, student_details_view2, doctor_details, credits;
    DatePicker picker;
    ProgressDialog progressDialog;
    /**
     * Preferences file "shopuser"; the tasks read "sphonenumber", "db_name" and "utype" from it,
     * falling back to empty strings when a key is missing.
     */
    SharedPreferences File;
    JSONParser jsonParser;
    ListView listview1, listview2;
    RecyclerView listview, classess, sectionss;
    /**
     * tokentable4 is cleared at the start of each fetch and then gets one time string per parsed
     * row; the other lists are only created here.
     */
    ArrayList<String> classaraylist, sectionsaraylist, tokentable, tokentable2, tokentable3, tokentable4;
    String hos_name, tokencount, tokencompleted;
    RecyclerView mRecyclerView, mRecyclerView2, mRecyclerView3;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager2, mLayoutManager3;
    RecyclerView.LayoutManager LayoutManager2;
    /**
     * mAdapter4 is replaced by a new adapter after each successful fetch.
     */
    RecyclerView.Adapter mAdapter, mAdapter2, mAdapter3, mAdapter4;
    Typeface facess;
    String[] titles;


    View dashboard, profile, layout1, layout2, credits_reports, view_one;
    Integer[] imageIds;
    Integer[] imageId1;
    String voice_spent, sms_spent, credits_value, girls_abs, token_date;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    String[] total_subjectss, subjectss;
    TextView doc_names, girls;

    /**
     * Parallel arrays indexed by row position, reallocated to the response's array length on every
     * fetch, so index i in each refers to the same record.
     */
    String[] imageId, doc_name, doc_codes, descriptions, sessions1, sessions2, name, snos, emp_type, tsession_num, emp_photo, action_done;
    /**
     * Status from the last response's "value" key; onPostExecute shows rows only when it equals 1,
     * and any parse failure forces it to 0.
     */
    int value;
    TabLayout tabLayout;
    DB_Activities dbactivity;

    String[] codes, sessions, times, dates, status, student_name, student_reg_num, student_gender, mobiles,
            description, examnames_list, student_classes, complaint_count, percentages;
    String[] student_name_1, student_reg_num_1, student_gender_1, status_1, code;
    String[] doc_timing, doc_timing2, doc_timings, ids, sno, tokennumber, web;

    Dialog dialog;
    TimePicker timepicker;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout picks up its attributes.
        setTheme(R.style.bluetheme2);
        setContentView(R.layout.sc_activities_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar() returns the toolbar registered just above, so these calls depend
        // on setSupportActionBar running first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);

        dbactivity = new DB_Activities(getApplicationContext());

        File = getSharedPreferences("shopuser", Context.MODE_PRIVATE);

        TextView text1 = findViewById(R.id.text1);
        // The font is loaded before viewmarks() runs, because the custom tab labels built there
        // apply facess.
        facess = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        text1.setTypeface(facess);

        // Net object
        jsonParser = new JSONParser();

        // The lists are created here so that a task's onPreExecute can clear tokentable4 without
        // meeting a null field.
        tokentable = new ArrayList<>();
        tokentable2 = new ArrayList<>();
        tokentable3 = new ArrayList<>();
        tokentable4 = new ArrayList<>();
        classaraylist = new ArrayList<>();
        sectionsaraylist = new ArrayList<>();

        viewmarks();

    }


    /**
     * Counts the "percentage" text view from 0 up to 100 over 3000 ms, writing each animated value
     * as its text.
     */
    public void textanim() {
        final TextView textView = findViewById(R.id.percentage);
        ValueAnimator va = new ValueAnimator();
        int animationDuration = 3000; // Animation length in ms
        va.setObjectValues(0, 100);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });

        va.setDuration(animationDuration);
        va.start();
    }

    /**
     * Adds seven tabs, attaches a pager adapter sized to that tab count, links tab and page
     * selection both ways, then swaps each tab's label for a custom view in the loaded font.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void viewmarks() {
        tabLayout = findViewById(R.id.tab_layout);
        // Tab order defines page order: tab position i is the page index handed to setCurrentItem.
        tabLayout.addTab(tabLayout.newTab().setText("ACTIVITIES"));
        tabLayout.addTab(tabLayout.newTab().setText("ATTENDANCE"));
        tabLayout.addTab(tabLayout.newTab().setText("COMPLAINTS"));
        tabLayout.addTab(tabLayout.newTab().setText("ANNOUNCE"));
        tabLayout.addTab(tabLayout.newTab().setText("MARKS"));
        tabLayout.addTab(tabLayout.newTab().setText("FEES"));
        tabLayout.addTab(tabLayout.newTab().setText("HOMEWORK"));

        final ViewPager viewPager = findViewById(R.id.pager);
        // getTabCount() is 7 at this point, so the adapter is built only after all seven addTab
        // calls.
        final Admin_View_Activities_Adapter adapter = new Admin_View_Activities_Adapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // Page swipes update the selected tab here, and the listener below moves the pager when a
        // tab is tapped, keeping the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab1) {
                viewPager.setCurrentItem(tab1.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab1) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab1) {

            }
        });

        // This local array repeats the tab texts above and hides the titles field; its length must
        // not exceed the tab count, or getTabAt(i) returns null for the extra index.
        String[] titles = new String[]{"ACTIVITIES", "ATTENDANCE", "COMPLAINTS", "ANNOUNCE", "MARKS", "FEES", "HOMEWORK"};
        for (int i = 0; i < titles.length; i++) {
            // Each tab gets its own freshly inflated custom_tab4 view, since one view cannot be
            // attached to two tabs.
            View view = LayoutInflater.from(this).inflate(R.layout.custom_tab4, null);
            TextView textView = view.findViewById(R.id.text1);
            textView.setText(titles[i]);
            textView.setTypeface(facess);
            tabLayout.getTabAt(i).setCustomView(view);
        }
    }


    /**
     * Puts today's date into the date view as dd/MM/yyyy and makes a tap open a date dialog whose
     * Search button starts searchactivites2.
     */
    private void todaydate() {
        date = findViewById(R.id.date);
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Admin_Activities_List.this);
                // A new DatePicker is made on every tap, and Datepickers() must run after this
                // assignment because it calls picker.init.
                picker = new DatePicker(Admin_Activities_List.this);
                picker.setCalendarViewShown(false);
                builder.setTitle("Select Date");
                builder.setView(picker);
                Datepickers();
                builder.setNegativeButton("Cancel", null);
                builder.setPositiveButton("Search", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A new task object is created per search, since an AsyncTask instance can
                        // be executed only once.
                        new searchactivites2().execute();
                    }
                });
                builder.show();
            }
        });


        Calendar calender = Calendar.getInstance();
        int year = calender.get(Calendar.YEAR);
        int month = calender.get(Calendar.MONTH);
        int day = calender.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so one is added for display; day 5 with month index 2
        // gives day 5 and month 3.
        month = month + 1;

        // Days and months under 10 get a leading zero, so day 5, month 3 is written as 05/03/
        // followed by the year.
        if (day >= 10) {
            if (month >= 10) {
                date.setText(day + "/" + month + "/" + year);
            } else {
                date.setText(day + "/" + "0" + month + "/" + year);
            }

        } else {
            if (month >= 10) {
                date.setText("0" + day + "/" + month + "/" + year);
            } else {
                date.setText("0" + day + "/" + "0" + month + "/" + year);
            }

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the picker at today's date and rewrites the date view on every picker change, so
     * searchactivites2 later reads the chosen day from that view's text.
     */
    private void Datepickers() {

        Calendar calender = Calendar.getInstance();
        int year = calender.get(Calendar.YEAR);
        int month = calender.get(Calendar.MONTH);
        int day = calender.get(Calendar.DAY_OF_MONTH);
        picker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {

                // getMonth() is zero-based as well; day 9 with month index 10 becomes the text
                // 09/11/ followed by the year, using the same padding as todaydate().
                int monnum = picker.getMonth() + 1;
                if (picker.getDayOfMonth() >= 10) {
                    if (monnum >= 10) {
                        date.setText(picker.getDayOfMonth() + "/" + monnum + "/" + picker.getYear());
                    } else {
                        date.setText(picker.getDayOfMonth() + "/" + "0" + monnum + "/" + picker.getYear());
                    }
                } else {
                    if (monnum >= 10) {
                        date.setText("0" + picker.getDayOfMonth() + "/" + monnum + "/" + picker.getYear());
                    } else {
                        date.setText("0" + picker.getDayOfMonth() + "/" + "0" + monnum + "/" + picker.getYear());
                    }
                }

            }
        });
    }

    /**
     * Loads every activity record for the stored session number, without a date filter, and shows
     * them in classess.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchactivites extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Activities_List.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Old rows are dropped and the adapter detached before the request, so the list stays
            // empty while loading; classess must already refer to a RecyclerView when the task
            // starts.
            tokentable4.clear();
            classess.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... arg0) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The request asks for "show_activities" of type "ACTIVITIES" for the session number
            // and database name kept in preferences.
            params.add(new BasicNameValuePair("action_perform", "show_activities"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("type", "ACTIVITIES"));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            // The "utype" preference is passed as the first argument of makeHttpRequest, with POST
            // as the method.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            try {
                // value is read before the array is parsed, so onPostExecute picks adapter or
                // toast from this field alone; if parsing throws after this line, the catch below
                // sets value to 0 so partly filled arrays are never shown.
                value = json.getInt("value");
                // Reached only when getInt on the line above succeeded.
                if (!json.isNull("value")) {

                    // Every array below is sized to this length; an empty array with value 1 gives
                    // an adapter with no rows rather than the toast.
                    JSONArray jArray = json.getJSONArray("student_details");

                    imageId = new String[jArray.length()];
                    doc_name = new String[jArray.length()];
                    doc_codes = new String[jArray.length()];
                    descriptions = new String[jArray.length()];
                    sessions1 = new String[jArray.length()];
                    sessions2 = new String[jArray.length()];
                    name = new String[jArray.length()];

                    snos = new String[jArray.length()];
                    emp_type = new String[jArray.length()];
                    tsession_num = new String[jArray.length()];
                    emp_photo = new String[jArray.length()];
                    action_done = new String[jArray.length()];


                    // x is a 1-based serial number: the first row gets "1" in both snos and
                    // imageId, the second "2", and so on.
                    int x = 1;
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject oneObject = jArray.getJSONObject(i);
                        snos[i] = x + "";
                        doc_name[i] = oneObject.getString("student_class");
                        descriptions[i] = oneObject.getString("student_section");
                        sessions1[i] = oneObject.getString("date");
                        sessions2[i] = oneObject.getString("time");
                        doc_codes[i] = oneObject.getString("content");
                        name[i] = oneObject.getString("name");
                        tsession_num[i] = oneObject.getString("tsession_num");
                        emp_type[i] = oneObject.getString("emp_type");
                        // Photos are not read from the response; every row gets an empty string.
                        emp_photo[i] = "";
                        action_done[i] = oneObject.getString("action_done");

                        imageId[i] = x + "";

                        // Only the time field of each row goes into tokentable4.
                        tokentable4.add(sessions2[i]);
                        x++;
                    }

                }
            } catch (Exception e) {
                // Any JSON or network failure lands here; value is set to 0 and the error logged,
                // so onPostExecute shows the toast instead of partial rows.
                value = 0;
                Log.d("ERROR", String.valueOf(e.getMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed on the main thread after the background work ends, whatever
            // the outcome.
            progressDialog.dismiss();

            if (value == 1) {
                // The adapter receives eight arrays: serial, date, content, time, name, emp_type,
                // photo and action_done, all of the same length.
                mAdapter4 = new HLVAdapter_Recycler_ActivitiesList(Admin_Activities_List.this,
                        snos,
                        sessions1,
                        doc_codes,
                        sessions2,
                        name,
                        emp_type,
                        emp_photo,
                        action_done);
                classess.setAdapter(mAdapter4);

            } else {
                Toast.makeText(Admin_Activities_List.this, "No Activities Found...", Toast.LENGTH_LONG).show();
            }

        }

    }


    /**
     * Same request as searchactivites plus the chosen date, and each parsed row is also written to
     * the local DB_Activities store.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchactivites2 extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // progressDialog is a shared field, so this replaces any dialog left by an earlier
            // search.
            progressDialog = new ProgressDialog(Admin_Activities_List.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            tokentable4.clear();
            classess.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... arg0) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_activities"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("type", "ACTIVITIES"));
            // The date goes out as the dd/MM/yyyy text currently shown in the date view, set by
            // todaydate() or by the picker listener.
            params.add(new BasicNameValuePair("date", date.getText().toString()));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            try {
                value = json.getInt("value");
                if (!json.isNull("value")) {

                    JSONArray jArray = json.getJSONArray("student_details");

                    imageId = new String[jArray.length()];
                    doc_name = new String[jArray.length()];
                    doc_codes = new String[jArray.length()];
                    descriptions = new String[jArray.length()];
                    sessions1 = new String[jArray.length()];
                    sessions2 = new String[jArray.length()];
                    name = new String[jArray.length()];

                    snos = new String[jArray.length()];
                    emp_type = new String[jArray.length()];
                    tsession_num = new String[jArray.length()];
                    action_done = new String[jArray.length()];
                    emp_photo = new String[jArray.length()];

                    int x = 1;
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject oneObject = jArray.getJSONObject(i);
                        snos[i] = x + "";
                        sessions1[i] = oneObject.getString("date");
                        sessions2[i] = oneObject.getString("time");
                        doc_name[i] = oneObject.getString("student_class");
                        descriptions[i] = oneObject.getString("student_section");
                        doc_codes[i] = oneObject.getString("content");
                        name[i] = oneObject.getString("name");
                        tsession_num[i] = oneObject.getString("tsession_num");
                        emp_type[i] = oneObject.getString("emp_type");
                        action_done[i] = oneObject.getString("action_done");
                        emp_photo[i] = "";

                        imageId[i] = x + "";
                        // insert_activities receives the row's fields in a fixed order: date,
                        // time, class, section, content, name, tsession_num, emp_type,
                        // action_done.
                        boolean res = dbactivity.insert_activities(sessions1[i], sessions2[i], doc_name[i], descriptions[i], doc_codes[i], name[i], tsession_num[i], emp_type[i], action_done[i]);
                        // Only rows whose insert returned true are added to tokentable4, so that
                        // list can end up shorter than the response.
                        if (res) {
                            tokentable4.add(sessions2[i]);

                        }
                        x++;


                    }

                }
            } catch (Exception e) {
                value = 0;
                Log.d("ERROR", String.valueOf(e.getMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();

            // The list shows every parsed row, including rows whose local insert returned false,
            // since the adapter is built from the arrays and not from tokentable4.
            if (value == 1) {
                mAdapter4 = new HLVAdapter_Recycler_ActivitiesList(Admin_Activities_List.this,
                        snos,
                        sessions1,
                        doc_codes,
                        sessions2,
                        name,
                        emp_type,
                        emp_photo,
                        action_done);
                classess.setAdapter(mAdapter4);

            } else {
                Toast.makeText(Admin_Activities_List.this, "No Activities Found...", Toast.LENGTH_LONG).show();
            }

        }

    }


}
