/*
 * Shows an admin's fee screen as three swipeable tabs ("MAIN FEES", "TRANSPORT", "OTHER FEES")
 * backed by a ViewPager whose pages come from Admin_Fees_Activity_Adapter. onCreate applies the
 * theme, installs the toolbar, opens the "shopuser" preferences and loads the tab font, then calls
 * viewmarks to build the tabs and link them to the pager. Both the system back key and the
 * toolbar's up arrow lead to the same exit confirmation dialog, and the activity closes only when
 * the user answers "Yes".
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.github.ag.floatingactionmenu.OptionsFabLayout;

import java.util.ArrayList;

/**
 * Hosts the fee tabs; the toolbar, the tabs and the pager are all found by id in the
 * admin_sc_view_fees layout.
 */
public class Admin_Sc_View_Fees extends AppCompatActivity {

    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    String hos_name;
    TextView shopname;
    View dashboard, profile, student_details_view,student_details_view2, settings,doctor_details, credits,credits_reports,layout2,layout1;
    View view_one;
    Button search_students, back,  submit_marks, manage_tokens, submit_complaint;
    TextView girls;
    RecyclerView listview;
    RecyclerView.Adapter mAdapter,mAdapters;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    RecyclerView.Adapter<RecyclerView.ViewHolder>  mAdapter3, mAdapter4, mAdapter5;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapters2;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3,mLayoutManager4,mLayoutManager5;
    RecyclerView.LayoutManager LayoutManager2;
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3,mRecyclerView5;
    ProgressDialog progressDialog,progressDialog2;
    String check_class,check_subjects,check_subject_timetable,check_exam_timetable,check_exam_names,check_exam_grades,check_subject_marks,check_messenger,check_students_list,check_complaints;
    /**
     * Tab label font, loaded in onCreate and read in viewmarks, so it must be set before viewmarks
     * runs or the tabs get a null typeface.
     */
    Typeface facess;
    DB_Student_Marks db;
    DB_marks_bridge dbHelper;
    EditText marks,total_marks,min_marks,total_internal,internalmarks2,complaint_text,complaint_text2;
    String girlss, boys, girls_abs, total,creditss,credits_value;
    TextView category,class_name_view,period_name,doc_names,date;
    String section[], exam_code[], exam_name[],exam_status[],subject_codes[],subject_name[],subject_total[];
    String[] grade2,subjects,subjects2,subjectnames_list,ids1,idsub,marks2,percentage2,internal,dates,times,datess,timess,status,status_1,examnames_list,exam_namess,exam_namesss,min_markss;
    String[] doc_name,doc_timing,doc_codes,doc_timings,doc_timing2,ids,statuss,idss,idsss,id,datess1,timess1,names2,datesss,tsession_num,tokennumber,sessions,sessions1,sessions2;
    String[] imageId,ida,code,codes,comclass,description,descriptions,complaint_count,delete_ids,web,admission_no;
    Integer[] imageId1,imageIds;
    String gender[], son_daughter[], parent_name[], student_name[], parent_name_2[], student_academic_year[], student_aadhar[], student_address[],
            student_blood[], student_caste[], student_date_of_birth[], student_class[], student_gender[], student_id[], student_section[], mobiles[], emp_id[];
    String student_name_1[], student_gender_1[], parent_num_2[],total_markss[],total_marksss[],serial2[];
    String [] parent_num,student_classs,student_sections,student_sectionss,student_sectiones,reg_num,reg_num2,student_reg_num,student_num,student_num2,percentage,student_reg_num_1;
    String [] student_pass,name,student_emis,parent_email_1,parent_email_2,student_classss,random_admission;
    String [] student_photo,student_classses;
    TextView textviews1,textviews2,next_token_num,next_token_mobile,next_token_time,next_token_code;
    String[] total_students,total_pass,total_fail;
    ArrayList<String> marks_alist2,tokentable,tokentable2,tokentable3,tokentable4,classaraylist,sectionsaraylist,serial;
    String sms_spent,voice_spent,tokencount,tokencompleted;
    EditText shoploginpass;
    Spinner period,classes;
    Spinner sections;
    String token_date;
    OptionsFabLayout fabWithOptions;
    TabLayout tabLayout;
    ListView listview1,listview2;
    Dialog dialog;
    DatePicker picker;
    Button start;
    TimePicker timepicker;
    CountDownTimer timers, timerss,timersss;
    JSONParser jsonParser;
    DB_Student_Overall_Marks dbmarks;
    DB_class_sections dbclass;
    /**
     * Handle to the private "shopuser" preferences, opened in onCreate.
     */
    SharedPreferences File;
    Spinner exam_names;
    ImageView download_btn;
    int value;

    /**
     * onCreate and viewmarks are both marked as needing KitKat or newer.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout is inflated with fees_theme;
        // setting it afterwards would not restyle views that already exist.
        setTheme(R.style.fees_theme);
        setContentView(R.layout.admin_sc_view_fees);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar installed on the line above, which is why it can
        // be used here without a null check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // A null title keeps the toolbar from showing the activity label next to the up arrow.
        getSupportActionBar().setTitle(null);


        File = getSharedPreferences("shopuser", MODE_PRIVATE);

        // Font used for the tab labels
        facess = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");

        // Runs after the font is loaded because the tab views it builds use facess.
        viewmarks();

    }

    /**
     * Builds the three tabs, attaches the fragment pager adapter and keeps tab and page selection
     * in step in both directions.
     */
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void viewmarks(){

        // Add the fee tabs
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("MAIN FEES"));
        tabLayout.addTab(tabLayout.newTab().setText("TRANSPORT"));
        tabLayout.addTab(tabLayout.newTab().setText("OTHER FEES"));

        // Initializing ViewPager
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);

        // The tab count is read after the three tabs are added, so the adapter receives 3; adding
        // another tab above this line changes the number it is given.
        final Admin_Fees_Activity_Adapter adapter = new Admin_Fees_Activity_Adapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Keep the selected tab and the pager page in sync
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0 to 2 map directly to pager pages 0 to 2, so the tab order must
                // match the page order.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });

        // Replaces each tab's default view with an inflated custom_tab2 view set in the custom
        // font; the cast requires the layout's root to be a TextView.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            // A null parent is passed, so the inflated view gets no parent layout params until
            // TabLayout attaches it.
            TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab2, null);
            tabOne.setTypeface(facess);
            tabLayout.getTabAt(i).setCustomView(tabOne);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so the activity finishes only after the user
        // confirms.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Exit")
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Finishes the outer activity, not the dialog; with "No" the null listener
                        // simply dismisses the dialog and leaves the screen open.
                        Admin_Sc_View_Fees.this.finish();
                    }
                }).setNegativeButton("No", null).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Any other menu item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
