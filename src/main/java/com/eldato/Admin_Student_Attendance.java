/*
 * Shows one student's attendance summary. onCreate binds the toolbar and text views, then
 * showdates reads the student's class, section and registration number from the "shopuser"
 * preferences. It loads that student's attendance row through DBHandler_students_list and counts
 * the "<"-separated absent, present and working entries. The counts fill the text views, and the
 * present-to-working ratio, rounded into dcow, drives a DecoView ring drawn by loaddecodeview.
 * viewmarks then builds three tabs whose ViewPager pages come from
 * Admin_Student_Attendance_Adapter.
 */
package com.eldato;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;

public class Admin_Student_Attendance extends
        AppCompatActivity {
    String[] web;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    Button start, search_students;
    /**
     * Holds the Cronos font while onCreate styles the counters; viewmarks later replaces it with
     * the Aharoni font for the tab views, so the views styled earlier keep Cronos.
     */
    Typeface facess;
    Spinner classes, sections, period;
    String[] student_class1;
    String[] student_section1;
    String[] student_gender;
    String[] student_reg_num;
    String[] student_name;
    String[] student_classes;
    TextView date, category, total_days, presents, absents, percentage, class_name_view, period_name, girls;
    JSONParser jsonParser;
    Dialog dialog;
    RecyclerView classess, sectionss;
    RecyclerView.Adapter mAdapter, mAdapter2;
    RecyclerView.LayoutManager mLayoutManager, LayoutManager2;
    String total, total_present_dates, total_absent_dates, total_working_dates, present, absent, percentagea;
    View layout1, layout2, credits, credits_reports, student_details_view, student_details_view2, view_one, settings, profile, doctor_details, dashboard;
    String credits_value;
    RecyclerView listview;
    TextView titles2, next_token_code, next_token_mobile, next_token_num, next_token_time, shopname, doc_names;
    String hos_name, girls_abs, sms_spent, voice_spent;
    /**
     * Preferences named "shopuser"; showdates reads the keys student_class, student_section and
     * sreg_num from it, each defaulting to an empty string.
     */
    SharedPreferences File;
    EditText shoploginpass;
    ProgressDialog progressDialog;
    Button back, manage_tokens;
    String[] serial2;
    String[] reg_num2;
    String[] names2;
    String[] subjects2;
    ListView listview1, listview2;
    String[] ids;
    Integer[] imageIds;
    String[] doc_name;
    String[] doc_codes;
    String[] doc_timings, doc_timing, doc_timing2;
    String[] id1;
    String[] titles;
    String[] times;
    String[] dates;
    String[] codes;
    String[] complaint_count;
    String[] code;
    String[] description;
    String[] mobiles;
    String[] emp_photo, emp_type;
    String[] sessions, sessions1, sessions2, percentages;
    String[] name, day, student_name_1, student_reg_num_1, student_gender_1;
    String[] sno, snos, descriptions, tokennumber, tsession_num, status, status_1, total_subjectss, subjectss, marks2;
    Integer[] imageId1;
    String[] imageId;
    String tokencompleted, token_date, tokencount;
    DB_class_sections dbHelper;
    ArrayList<String> tokentable, classaraylist;
    ArrayList<String> tokentable2, sectionsaraylist;
    ArrayList<String> tokentable3;
    ArrayList<String> tokentable4;
    DBHandler_students_list dbstudent;
    /**
     * dcow holds the rounded attendance percentage set in showdates and read by loaddecodeview as
     * the ring's end value; it stays 0 until a row is parsed.
     */
    int value, dcow = 0;
    DB_Activities dbactivity;
    RecyclerView.Adapter mAdapter3, mAdapter4;
    RecyclerView.LayoutManager mLayoutManager2, mLayoutManager3;
    RecyclerView mRecyclerView, mRecyclerView2, listview4, mRecyclerView3;
    DecoView decoView, decoView1, decoView2, decoView3;
    TabLayout tabLayout;
    TimePicker timepicker;
    DatePicker picker;
    String[] period1;
    String[] period2;
    String[] period3;
    String[] period4;
    String[] period5;
    String[] period6;
    String[] period7;
    String[] period8;
    String[] period1_from;
    String[] period1_to;
    String[] period2_from;
    String[] period2_to;
    String[] period3_from;
    String[] period3_to;
    String[] period4_from;
    String[] period4_to;
    String[] period5_from;
    String[] period5_to;
    String[] period6_from;
    String[] period6_to;
    String[] period7_from;
    String[] period7_to;
    String[] period8_from;
    String[] period8_to;
    String[] action_done;
    String[] breakt;
    String[] breakt_from;
    String[] breakt_to;
    String[] examnames_list;
    DB_Subject_Timetable dbsubtimetable;
    int selecttab = 0;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.noblacktheme);
        setContentView(R.layout.admin_student_attendance);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Attendance OverView");
        dbstudent = new DBHandler_students_list(getApplicationContext());
        dbsubtimetable = new DB_Subject_Timetable(getApplicationContext());
        dbHelper = new DB_class_sections(getApplicationContext());
        // Opened before showdates runs, since the attendance lookup takes its keys from these
        // preferences.
        File = getSharedPreferences("shopuser", Context.MODE_PRIVATE);

        facess = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");
        TextView textview4 = (TextView) findViewById(R.id.textview4);
        TextView textview5 = (TextView) findViewById(R.id.textview5);
        TextView textview6 = (TextView) findViewById(R.id.textview6);
        absents = (TextView) findViewById(R.id.absents);
        presents = (TextView) findViewById(R.id.presents);
        total_days = (TextView) findViewById(R.id.total_days);
        percentage = (TextView) findViewById(R.id.percentage);
        textview4.setTypeface(facess);
        textview5.setTypeface(facess);
        textview6.setTypeface(facess);
        absents.setTypeface(facess);
        presents.setTypeface(facess);
        total_days.setTypeface(facess);
        percentage.setTypeface(facess);
        // Left empty; showdates fills it with the stored percentage when a row is found and
        // parsing succeeds.
        percentage.setText("");
        // Must be found before showdates runs, because a successful read calls loaddecodeview,
        // which adds series to this view.
        decoView = (DecoView) findViewById(R.id.dynamicArcView);
        jsonParser = new JSONParser();
        tokentable = new ArrayList<String>();
        tokentable2 = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();
        tokentable4 = new ArrayList<String>();
        classaraylist = new ArrayList<String>();
        sectionsaraylist = new ArrayList<String>();
        // Fills the counters and ring first; viewmarks then sets up the tabs whatever the outcome
        // of the read.
        showdates();
        viewmarks();
    }

    /**
     * Reads the attendance row for the student in preferences and fills the counters. If the
     * cursor has several rows, only the last one's values survive the loop. Any exception,
     * including no row at all, leaves the counters and the percentage empty.
     */
    public void showdates() {

        Cursor cur = null;
        try {
            // If the lookup itself throws, cur stays null and the finally block skips closing it.
            cur = dbstudent.getsingleattendance2(File.getString("student_class", ""), File.getString("student_section", ""), File.getString("sreg_num", ""));
            if (cur.moveToFirst()) {
                do {
                    String period_absent = cur.getString(cur.getColumnIndex("period_absent"));
                    String period_present = cur.getString(cur.getColumnIndex("period_present"));
                    String period_working = cur.getString(cur.getColumnIndex("period"));
                    percentagea = cur.getString(cur.getColumnIndex("percentage"));
                    // Each stored list starts with a separator, which is dropped and one appended
                    // before splitting; "<d1<d2" becomes "d1<d2<", which splits into 2 entries, and
                    // an empty list becomes "<", which splits into none.
                    total_absent_dates = period_absent.replaceFirst("<", "") + "<";
                    total_present_dates = period_present.replaceFirst("<", "") + "<";
                    total_working_dates = period_working.replaceFirst("<", "") + "<";
                } while (cur.moveToNext());
            }
            // dates are stored as a "<"-separated list
            String[] absent_array = total_absent_dates.split("<");
            String[] present_array = total_present_dates.split("<");
            String[] working_array = total_working_dates.split("<");
            // The lengths are turned into strings for setText and parsed back into ints for the
            // ratio, so these parses cannot fail.
            present = present_array.length + "";
            absent = absent_array.length + "";
            total = working_array.length + "";
            int present1 = Integer.parseInt(present);
            int total1 = Integer.parseInt(total);
            int absent2 = Integer.parseInt(absent);
            // Percentage of working periods present, e.g. 18 of 24 gives 75.0. A total of zero
            // gives NaN, which Math.round turns into 0.
            double s = (double) present1 / total1 * 100;

            try {
                // Math.round returns a long that is cast to int, e.g. 2 present of 3 working gives
                // 66.67 and then 67; with present entries but zero working ones the ratio is
                // infinite, rounds to Long.MAX_VALUE and the cast yields -1.
                int dcow2 = (int) Math.round(s);
                // The text shows the percentage stored in the row, while dcow, computed from the
                // counts, only drives the ring, so the two can differ.
                percentage.setText(percentagea);
                // Assigned before loaddecodeview runs, because that method reads the field rather
                // than taking a parameter.
                dcow = dcow2;
                absents.setText(absent);
                presents.setText(present);
                total_days.setText(total);
                loaddecodeview();

            } catch (Exception e) {
            }


        } catch (Exception e) {
        } finally {
            // Runs on success and after any caught failure, so the cursor is released even when
            // parsing stops early.
            if (cur != null) {
                cur.close();
            }
        }


    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void viewmarks() {
        // Tabs are added in the order absent, present, working; the adapter maps page positions 0
        // to 2 to its fragments in that same order, and its page count is the tab count read here.
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("ABSENT DAYS"));
        tabLayout.addTab(tabLayout.newTab().setText("PRESENT DAYS"));
        tabLayout.addTab(tabLayout.newTab().setText("WORKING DAYS"));
        facess = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // use adapter for view pager
        Admin_Student_Attendance_Adapter adapter = new Admin_Student_Attendance_Adapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // The page listener moves the tab indicator when the user swipes, and the tab listener
        // below moves the pager when a tab is tapped, keeping both in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // view for custom tab
            View v = LayoutInflater.from(this).inflate(R.layout.custom_tab5, null);
            // change font of titles
            ((TextView) v).setTypeface(facess);
            //assain custom view to tab
            tabLayout.getTabAt(i).setCustomView(v);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, acts as the back button; any other item
        // goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void loaddecodeview() {
        // The first series is a background track from 0 to 100, hidden at first; its event
        // animates it to 100 so the full ring shows.
        SeriesItem seriesItem = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        int series1Index = decoView.addSeries(seriesItem);
        decoView.addEvent(new DecoEvent.Builder(100f).setIndex(series1Index)
                .build());

        // Drawn over the track and animated to dcow, e.g. 75 fills three quarters of the ring;
        // each call adds two more series, and showdates calls it once per successful read.
        SeriesItem seriesItem1 = new SeriesItem.Builder(Color.parseColor("#ff890894"))
                .setRange(0, 100, 0)
                .build();
        int series2Index = decoView.addSeries(seriesItem1);
        decoView.addEvent(new DecoEvent.Builder(dcow)
                .setIndex(series2Index)
                .build());
    }

}
