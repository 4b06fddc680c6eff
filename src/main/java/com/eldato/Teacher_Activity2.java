/*
 * Builds a teacher dashboard screen as a support-library Fragment. It inflates the dashboard
 * layout, opens the "shopuser" preferences, applies a bundled Montserrat font to two labels, and
 * wires two tiles to open other screens. Both tiles share one Intent object: each click sets that
 * Intent's target class and then starts it. Nothing here runs before onCreateView, and
 * onCreateView starts no network or timer work, so creating the view only touches layout, assets
 * and preferences.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;

/**
 * The fragment's work happens in onCreateView. The host activity must attach the fragment before
 * the view is built, because the click handlers and the font loading call getActivity().
 */
public class Teacher_Activity2 extends Fragment {


    /**
     * One shared Intent serves both tiles. Each handler calls setClass just before startActivity,
     * so a click always launches its own target, whichever tile was tapped before. Any extra added
     * to this Intent would carry over to later launches from either tile.
     */
    private Intent Changeactivity = new Intent();

    EditText date;
    DatePicker picker;
    TimePicker timepicker;

    String token_date;

    View profile, misscall, settings, patients, enquiries, reports_view, one, two, three, four, student_details, waiting, generate_tokens, doctordetails, credits, syllabus, doctor_details, manage_tokens, fees_list, timetable, tokenreports, credits_view;

    View dashboard;

    View important_questions;

    JSONParser jsonParser;


    BottomNavigationView bottomNavigationView;

    /**
     * Filled once per onCreateView from the app's assets and then set on both dashboard labels.
     * Each recreation of the view loads the font again.
     */
    Typeface facess;

    View alert_setting, credits_reports, activities;

    ProgressBar progressBar;

    Animation animation, moveanim, animation_out, animbounce;

    ListView listview;



    TextView shopname;
    String[] web;
    CoordinatorLayout coordinatorLayout;

    String sms_spent, voice_spent;

    /**
     * Points to the private "shopuser" preferences file. It is obtained in onCreateView, so it
     * stays null until the view has been created at least once.
     */
    SharedPreferences File;

    String[] names2, reg_num2, total_markss, id, student_name, student_photo, student_gender, student_num, student_num2, student_classes, student_sections, student_aadhar, student_emis, student_blood, student_date_of_birth, student_reg_num, student_id, student_caste, student_class, student_section, student_address, student_fees_total, student_fees_paid, student_academic_year, student_fees_balance, student_fees_terms, session1, session2, student_fees_total_bus, student_fees_paid_bus, student_fees_balance_bus, student_fees_terms_bus, student_pass, codes, names, name, passwords;

    String[] subject_total, student_sectiones, student_sectionss;

    String[] subjects2, marks2, percentage2, grade2, idsub;

    String[] exam_names, exam_status, exam_code, grade_ids;
    String[] reg_nums;
    String[] percentage;
    String[] min_markss;
    String[] subjects;

    String[] subject_codes;

    String[] gender;
    String[] genders;

    String[] emp_type;
    String[] employee_id;
    String[] class_names, mobiles, ids, tname;
    String[] fees_discount;
    String[] bus_id, bus_route, bus_destination, bus_fees, wwww;

    String[] parent_email_1, parent_email_2;
    String[] tsession;
    int value;

    String creditss, credits_value;
    TextView credits_text;

    String girls_abs;
    TextView girls;
    TextView next_token_time, next_token_mobile, next_token_code, next_token_num;

    String hos_name;

    DBHandler_students_list dbstudent;

    ArrayList<String> SubjectNames;

    String check_subjects, check_messenger, check_complaints, check_subject_timetable, check_exam_timetable, check_students_list, check_exam_names, check_subject_marks, check_exam_grades, check_class;

    Button startProgress, stopProgress;
    private static final int UPDATE_COUNT = 101;
    private static final int START_PROGRESS = 100;


    //recyleview

    private HLVAdapter_Dashboard adapter = null;
    Integer[] imageId;
    ArrayList<Integer> alImage;
    ArrayList<String> alName;

    private RecyclerView mRecyclerList = null;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager, RecyclerViewLayoutManager;


    String tokencount, tokencompleted;
    ArrayList<String> tokentable, tokentable2, tokentable3, tokentable4;
    String[] times, timess, ida, idb, idss, idsss;
    Integer[] alert_count, alert_voice, sms2s;

    Handler mHandlerThread;

    int MAX = 100;

    Thread thread1;

    CountDownTimer timers;
    TextView textView, sname;

    ProgressDialog progressDialog, progressDialog2, progressDialog3, progressDialog4;

    String[] doc_names, doc_codes, doc_desc;
    String[] completeds;
    CountDownTimer timerss, timersss;
    DBHandler_complaints_list dbcomplaint;
    String[] complaint_count;
    String[] comclass;
    DB_class_sections dbHelper;
    String[] section, class_namess;
    String[] section_names;
    DBHandler_fees_list2 dbfees;
    String[] term1_bal, term1_status, term1_total, term1_bal_bus, term1_status_bus, term1_total_bus, term1_lastdate, term1_lastdate_bus, term1_paid_bus, term1_paid, son_daughter;
    String[] term2_bal, term2_status, term2_total, term2_bal_bus, term2_status_bus, term2_total_bus, term2_lastdate, term2_lastdate_bus, term2_paid, term2_paid_bus;

    String[] term3_bal, term3_status, term3_total, term3_bal_bus, term3_status_bus, term3_total_bus, term3_lastdate, term3_lastdate_bus, term3_paid, term3_paid_bus;

    String[] term4_bal, term4_status, term4_total, term4_bal_bus, term4_status_bus, term4_total_bus, term4_lastdate, term4_lastdate_bus, term4_paid, term4_paid_bus;

    String[] term5_bal, term5_status, term5_total, term5_bal_bus, term5_status_bus, term5_total_bus, term5_lastdate, term5_lastdate_bus, term5_paid, term5_paid_bus;

    String[] term6_bal, term6_status, term6_total, term6_bal_bus, term6_status_bus, term6_total_bus, term6_lastdate, term6_lastdate_bus, term6_paid, term6_paid_bus;

    String[] term7_bal, term7_status, term7_total, term7_bal_bus, term7_status_bus, term7_total_bus, term7_lastdate, term7_lastdate_bus, term7_paid, term7_paid_bus;

    String[] term8_bal, term8_status, term8_total, term8_bal_bus, term8_status_bus, term8_total_bus, term8_lastdate, term8_lastdate_bus, term8_paid, term8_paid_bus;

    String[] parent_num, parent_name, student_classs, student_classses;

    String[] otherfees_id,otherfees_subfees,otherfees_fees,otherfees_categoty;
    String[] tokennumber,dates,datess,datesss;


    //studentgrades
    DB_Student_Grades dbgrades;
    String[] exam_name, exam_name2, admission_no, serial, marks, code, grade, random_admission, maximum_marks, minimum_marks, reg_num, parent_name_2, parent_num_2, internal;


    //studentmarks
    DB_Student_Overall_Marks dbmarks;

    String[] subjectss, internal_marks, serial2;


    /**
     * RequiresApi marks the method for lint as needing API 19 (KITKAT) or above. SuppressLint
     * turns off the lint check on string-concatenating setText calls for this method.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @SuppressLint("SetTextI18n")

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing true would add it twice, and Android rejects a child view that
        // already has a parent.
        View v = inflater.inflate(R.layout.teacher_dashboard_activity3, container, false);

        // MODE_PRIVATE keeps the file readable only by this app. The view's context is used
        // because the view has just been inflated and always has one.
        File = v.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        // This finds the tile that opens the model question papers screen. Its handler is set
        // below, together with the performance tile's handler.
        View important_questions = v.findViewById(R.id.impquest);
        View performance=v.findViewById(R.id.performance);
        TextView textView17= (TextView)v.findViewById(R.id.textView17);
        TextView textView18= (TextView)v.findViewById(R.id.textView18);
        // createFromAsset throws a RuntimeException if "font/Montserrat-Regular.ttf" is not among
        // the packaged assets, and then the screen cannot be built. The path is relative to the
        // assets folder.
        facess = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Regular.ttf");
        textView17.setTypeface(facess);
        textView18.setTypeface(facess);



        // The performance tile launches Teacher_Performance as a new activity. This fragment stays
        // on the back stack, so pressing back returns to the dashboard.
        performance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setClass overwrites whatever component the previous click set. getActivity() is
                // non-null here only while the fragment is attached, which holds for clicks on its
                // own live view.
                Changeactivity.setClass(getActivity(), Teacher_Performance.class);
                startActivity(Changeactivity);
            }
        });


        important_questions.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Reuses the same Intent, replacing its target with Admin_Model_question_Papers
                // before launching.
                Changeactivity.setClass(getActivity(), Admin_Model_question_Papers.class);
                startActivity(Changeactivity);

            }
        });


        // The caller receives the inflated, fully wired view. The font and both click listeners
        // are already set, so no setup is left for later lifecycle steps.
        return v;
    }
}
