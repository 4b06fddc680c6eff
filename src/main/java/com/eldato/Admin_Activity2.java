/*
 * Builds an admin dashboard screen as a support-library Fragment. It inflates a layout, applies
 * one asset font to six labels, and turns six tiles into launchers for other screens. All the work
 * happens in onCreateView. Every tile's click handler reuses the same Intent field, changing only
 * its target class, and calls startActivity from the fragment.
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
 * Must be attached to a host activity while onCreateView runs and while tiles are clicked, because
 * both the font lookup and every click handler call getActivity().
 */
public class Admin_Activity2 extends Fragment {

    DBHandler_students_list dbstudent;
    DBHandler_complaints_list dbcomplaint;
    DBHandler_fees_list2 dbfees;
    DB_Student_Grades dbgrades;
    DB_Student_Overall_Marks dbmarks;
    DB_class_sections dbHelper;

    /**
     * Only enquiries, activities and credits_reports among these are assigned in onCreateView; the
     * other tiles are found into local variables instead.
     */
    View one,two,three,four,fees_list,enquiries,credits,patients,misscall,doctor_details,settings,timetable,credits_reports,tokenreports,dashboard,activities,important_questions,generate_tokens,manage_tokens,syllabus, student_details,profile,reports_view;
    View alert_setting;
    View credits_view;

    View waiting;
    ProgressDialog progressDialog;

    String[] id,web, times;
    EditText date;

    Integer[] alert_voice, alert_count,sms2s,imageId;
    /**
     * Loaded again on every onCreateView call, so each recreated view builds a new Typeface from
     * the asset file.
     */
    Typeface facess;

    TextView shopname, sname, textView,credits_text, girls;
    String sms_spent, voice_spent, credits_value;

    String hos_name,creditss,girls_abs;
    int value;
    String[] tname;

    ProgressDialog progressDialog2;

    JSONParser jsonParser;

    Animation animation, animation_out, animbounce;
    String[] fees_discount;

    DatePicker picker;
    TimePicker timepicker;

    Button startProgress, stopProgress;

    ArrayList<String> tokentable;
    ArrayList<String> tokentable2;
    ArrayList<String> tokentable3;
    ArrayList<String> tokentable4;

    String[] tokennumber, exam_code, name, codes,reg_nums,names,mobiles, student_aadhar, student_academic_year, student_address, student_blood, student_caste,
            son_daughter, parent_name,parent_num, parent_email_1, parent_email_2,  student_date_of_birth,  parent_num_2,
            parent_name_2, student_gender, student_reg_num, student_pass, student_photo,
            student_fees_total, student_fees_paid, student_fees_balance, student_fees_terms;

    String[] bus_id,bus_destination,bus_fees,bus_route;

    String[]  student_id,student_name,student_num,student_classs,student_sectiones;

    String[] student_classes,student_sections,student_fees_paid_bus,student_fees_total_bus,student_fees_balance_bus,student_fees_terms_bus,student_num2;



    String[] emp_type, employee_id, student_emis;

    String[] term1_total,term1_paid,term1_bal,term1_status,term1_lastdate;
    String[] term2_total,term2_paid,term2_bal,term2_status,term2_lastdate;
    String[] term3_total,term3_paid,term3_bal,term3_status,term3_lastdate;
    String[] term4_total,term4_paid,term4_bal,term4_status,term4_lastdate;
    String[] term5_total,term5_paid,term5_bal,term5_status,term5_lastdate;
    String[] term6_total,term6_paid,term6_bal,term6_status,term6_lastdate;
    String[] term7_total,term7_paid,term7_bal,term7_status,term7_lastdate;
    String[] term8_total,term8_paid,term8_bal,term8_status,term8_lastdate;

    String[] term1_total_bus,term1_paid_bus,term1_bal_bus,term1_status_bus,term1_lastdate_bus;
    String[] term2_total_bus,term2_paid_bus,term2_bal_bus,term2_status_bus,term2_lastdate_bus;
    String[] term3_total_bus,term3_paid_bus,term3_bal_bus,term3_status_bus,term3_lastdate_bus;
    String[] term4_total_bus,term4_paid_bus,term4_bal_bus,term4_status_bus,term4_lastdate_bus;
    String[] term5_total_bus,term5_paid_bus,term5_bal_bus,term5_status_bus,term5_lastdate_bus;
    String[] term6_total_bus,term6_paid_bus,term6_bal_bus,term6_status_bus,term6_lastdate_bus;
    String[] term7_total_bus,term7_paid_bus,term7_bal_bus,term7_status_bus,term7_lastdate_bus;
    String[] term8_total_bus,term8_paid_bus,term8_bal_bus,term8_status_bus,term8_lastdate_bus;

    Handler mHandlerThread;
    private static final int START_PROGRESS = 100;
    private static final int UPDATE_COUNT = 101;

    ProgressBar progressBar;
    Thread thread1;
    CountDownTimer timers;
    CountDownTimer timerss;
    CountDownTimer timersss;

    /**
     * One Intent shared by all six click handlers. setClass replaces only the target component, so
     * any extras or flags placed on this object would carry over into every later launch from this
     * fragment.
     */
    private Intent Changeactivity = new Intent();

    ListView listview;

    private HLVAdapter_Dashboard adapter = null;

    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager RecyclerViewLayoutManager;
    RecyclerView.LayoutManager mLayoutManager;

     String[] reg_num,reg_num2,subjects,subjects2,subjectss,percentage,serial,serial2,percentage2,names2,session1,session2,grade,grade2,student_class,student_section,passwords;

    String tsession[];


    String[] dates,ids,datess,timess,idss,datesss,idsss,ida,idb,idsub;

    String[] student_classses,student_sectionss,comclass,complaint_count,doc_names,doc_codes,grade_ids,completeds;

    String[] maximum_marks,minimum_marks,section,marks,total_markss;
    String[] otherfees_subfees,otherfees_fees,otherfees_categoty,otherfees_id;

    String check_subject_marks,check_exam_timetable,check_subjects,check_complaints,check_messenger,check_exam_names,check_class,check_subject_timetable,check_students_list,check_exam_grades;

    String[]  internal,internal_marks,marks2, min_markss;
    String[] subject_total, subject_codes;

    String[] admission_no, random_admission, class_names, class_namess, code, gender, genders;

    ArrayList<String> alName;
    ArrayList<Integer> alImage;
    ArrayList<String> SubjectNames;

    String[] section_names;

    String token_date;

    /**
     * Filled in onCreateView from the view's context.
     */
    SharedPreferences File;

    String tokencount,tokencompleted;

    String[]  exam_name, exam_status,exam_name2, exam_names;


    CoordinatorLayout coordinatorLayout;

    TextView next_token_code,next_token_time,next_token_mobile,next_token_num;

    BottomNavigationView bottomNavigationView;

    int MAX = 100;


    /**
     * Inflates the dashboard, styles its labels, and attaches the navigation listeners, then hands
     * the view back to the fragment framework as this fragment's root.
     */
    @Override
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

            // Passing false for attachToRoot leaves attaching the view to the framework; passing
            // true would add it to container a second time.
            View view = inflater.inflate(R.layout.admin_dashboard_activity2, container, false);
            // Any code that reads this data must use the same
            // "shopuser" file name. The reference is kept in the File field, but this method never
            // reads from it.
            File = view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);

            // Lookups run on the freshly inflated view, not the activity, so each id must exist in
            // admin_dashboard_activity2. A missing id yields null, and setting a listener on it
            // would then fail.
            enquiries = view.findViewById(R.id.enquiries);
            activities = view.findViewById(R.id.activities);
            credits_reports = view.findViewById(R.id.credits_reports);
            // Kept as locals because only their click listeners need them after this method
            // returns.
            View view_important_questions = view.findViewById(R.id.impquest);

            View view_faculities = view.findViewById(R.id.faculties);
            View view_timetable = view.findViewById(R.id.performance);

            // The casts rely on these ids being TextViews in the layout; a different widget type
            // at any of them would throw a ClassCastException here.
            TextView textView = (TextView) view.findViewById(R.id.textView13);
            TextView textView2 = (TextView) view.findViewById(R.id.textView14);
            TextView textView3 = (TextView) view.findViewById(R.id.textView15);
            TextView textView4 = (TextView) view.findViewById(R.id.textView16);
            TextView textView5 = (TextView) view.findViewById(R.id.textView17);
            TextView textView6 = (TextView) view.findViewById(R.id.textView18);

            // The path is relative to the app's assets folder. If the file is missing,
            // createFromAsset throws, and the dashboard never gets created.
            facess = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Medium.ttf");
            // Applied one label at a time; a label added to the layout later keeps the default
            // font unless it gets its own call here.
            textView.setTypeface(facess);
            textView2.setTypeface(facess);
            textView3.setTypeface(facess);
            textView4.setTypeface(facess);
            textView5.setTypeface(facess);
            textView6.setTypeface(facess);

            // The faculties tile opens Admin_Employees_List, with the shared Intent retargeted on
            // each click.
            view_faculities.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Changeactivity.setClass(getActivity(), Admin_Employees_List.class);
                    startActivity(Changeactivity);
                }
            });

            // The tile found by R.id.performance opens Admin_Add_Subjects_List; the local
            // variable's name and the id do not match the screen it launches.
            view_timetable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity context is read at click time rather than captured earlier, so
                    // the handler uses whatever activity currently hosts the fragment.
                    Changeactivity.setClass(getActivity(), Admin_Add_Subjects_List.class);
                    startActivity(Changeactivity);
                }
            });

            // The impquest tile launches Admin_Model_question_Papers.
            view_important_questions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Changeactivity.setClass(getActivity(), Admin_Model_question_Papers.class);
                    startActivity(Changeactivity);
                }
            });

            // Uses the activities field assigned above, so that field must be set before this
            // listener is attached.
            activities.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Changeactivity.setClass(getActivity(), Admin_Activities_List.class);
                    startActivity(Changeactivity);
                }
            });

            // The enquiries tile leads to Z_Main_Enquiry_view, following the same
            // setClass-then-startActivity pattern as the other tiles.
            enquiries.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Changeactivity.setClass(getActivity(), Z_Main_Enquiry_view.class);
                    startActivity(Changeactivity);
                }
            });

            // The credits_reports tile opens Sms_logs.
            credits_reports.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because Changeactivity is shared, the target set here stays on the Intent
                    // until another tile's click overwrites it.
                    Changeactivity.setClass(getActivity(), Sms_logs.class);
                    startActivity(Changeactivity);
                }
            });

            // The anonymous listeners hold a reference to this fragment through Changeactivity and
            // getActivity(), so they stay tied to the fragment for as long as this view lives.
            return view;
        }

}
