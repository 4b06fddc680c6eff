/*
 * Builds a dashboard fragment whose tiles open the Admin_Model_question_Papers screen and the SMS
 * logs screen. onCreateView inflates student_dashboard_activity3, opens the "shopuser"
 * preferences, applies a font from assets to two section headings and attaches click handlers to
 * two tiles. Each handler points the shared Changeactivity intent at its own target class right
 * before starting it, so one tap never launches the other tile's screen. Sms_logs, reached from
 * the credits_reports tile, reads its request parameters from the same preferences file.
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
 * A support-library Fragment, so it must be hosted by a FragmentActivity such as an
 * AppCompatActivity.
 */
public class Student_Activity2 extends Fragment {
    View settings, dashboard, credits;
    Animation moveanim;
    TextView sname, shopname;
    ProgressDialog progressDialog, progressDialog2, progressDialog3, progressDialog4;
    String token_date;
    TextView girls;

    BottomNavigationView bottomNavigationView;
    CoordinatorLayout coordinatorLayout;
    String[] student_name;
    String creditss;
    DBHandler_students_list dbstudent;
    DBHandler_complaints_list dbcomplaint;
    String[] student_num, student_photo, student_reg_num, id, student_class,subject_total;
String girls_abs;
    /**
     * The private preferences file "shopuser", which Sms_logs and Sms_logs2 also use for the
     * user's phone number, registration number, user type and the chosen reason.
     */
    SharedPreferences File;

    String sms_spent,hos_name,voice_spent;
    Animation animation;
    View one, two, three, four;
    Animation animbounce;

    String[] student_academic_year, student_id, student_gender, student_blood,
            student_caste, student_address, student_date_of_birth, parent_name, parent_name_2,
            parent_num, parent_num_2, parent_email_1, parent_email_2, student_fees_total;
String[] total_markss;

    String[] exam_names;
    String[] subject_codes;
    String[] marks;
    String[] marks2;
    String[] percentage;
    String[] percentage2;
    String[] maximum_marks,min_markss;
    String[] reg_num,grade;
    String[] reg_num2,grade2;
    String[] subjects;

    String[] subjects2;
    String[] exam_status;
    String[] son_daughter;




    String[] student_classses,exam_code,exam_name,exam_name2;

    /**
     * credits_reports is the tile that opens Sms_logs; onCreateView looks it up from the inflated
     * root view.
     */
    View credits_view, credits_reports;
    String[] student_pass;
    DB_Student_Overall_Marks dbmarks;
    String[] student_section;
    DBHandler_fees_list2 dbfees;
    DB_class_sections dbHelper;
    DB_Student_Grades dbgrades;
    /**
     * A single intent shared by both click handlers; setClass replaces its target on each tap, so
     * the last target never carries over.
     */
    private Intent Changeactivity = new Intent();
    String check_subjects;
    String check_exam_grades;
    String check_subject_marks;
    String check_exam_timetable, check_subject_timetable;
    String check_students_list;
    String check_messenger;
    String check_complaints;
    String check_exam_names;
    String check_class;
    String credits_value;
    TextView credits_text;
    View doctordetails;
    private static final int START_PROGRESS = 100;

    private static final int UPDATE_COUNT = 101;
    Button startProgress, stopProgress;
    String[] tname;
    String[] ids,ida,idb;
    private HLVAdapter_Dashboard adapter = null;
    private RecyclerView mRecyclerList = null;
    String[] emp_type, employee_id;
    TextView textView, next_token_code, next_token_time, next_token_mobile, next_token_num;
    JSONParser jsonParser;

    String[] doc_names, doc_codes, doc_desc,completeds,class_names;

    Integer[] imageId;
    String[] web,wwww,idss,tsession,codes,complaint_count,names,otherfees_subfees,
                    otherfees_fees,otherfees_categoty,otherfees_id,internal,comclass,bus_fees,bus_destination,bus_id,bus_route,
    serial,section_names,student_classs,tokennumber;
    Integer[] sms2s, alert_voice;
    RecyclerView.Adapter mAdapter;
    Thread thread1;
    RecyclerView.LayoutManager RecyclerViewLayoutManager;
    int MAX = 100;
    Handler mHandlerThread;
    Integer[] alert_count;
    ArrayList<Integer> alImage;
ArrayList<String> alName;
    ArrayList<String> tokentable;
    ArrayList<String> tokentable2;
    ArrayList<String> tokentable3;
    ArrayList<String> tokentable4;

    EditText date;
    ArrayList<String> SubjectNames;
    String tokencount, tokencompleted;
    int value;
    CountDownTimer timers,timerss,timersss;
    ListView listview;
    /**
     * The heading typeface, loaded in onCreateView and kept in a field.
     */
    Typeface facess;

    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView mRecyclerView;

    View activities, alert_setting, doctor_details, enquiries, fees_list, generate_tokens,
            important_questions, manage_tokens, misscall, patients, profile, reports_view,
            student_details, syllabus, timetable, tokenreports, waiting;
    Animation animation_out;
    DatePicker picker;
    TimePicker timepicker;
    ProgressBar progressBar;

    String[] admission_no, class_namess, code, dates, datess, datesss, fees_discount, gender, genders,
            grade_ids, idsss, idsub, internal_marks, minimum_marks, mobiles, name, names2, passwords,
            random_admission, reg_nums, section, serial2, session1, session2, student_aadhar,
            student_classes, student_emis, student_num2, student_sectiones, student_sections,
            student_sectionss, subjectss, times, timess;

    String[] student_fees_balance, student_fees_balance_bus, student_fees_paid, student_fees_paid_bus,
            student_fees_terms, student_fees_terms_bus, student_fees_total_bus;

    String[] term1_bal, term1_bal_bus, term1_lastdate, term1_lastdate_bus, term1_paid, term1_paid_bus,
            term1_status, term1_status_bus, term1_total, term1_total_bus;
    String[] term2_bal, term2_bal_bus, term2_lastdate, term2_lastdate_bus, term2_paid, term2_paid_bus,
            term2_status, term2_status_bus, term2_total, term2_total_bus;
    String[] term3_bal, term3_bal_bus, term3_lastdate, term3_lastdate_bus, term3_paid, term3_paid_bus,
            term3_status, term3_status_bus, term3_total, term3_total_bus;
    String[] term4_bal, term4_bal_bus, term4_lastdate, term4_lastdate_bus, term4_paid, term4_paid_bus,
            term4_status, term4_status_bus, term4_total, term4_total_bus;
    String[] term5_bal, term5_bal_bus, term5_lastdate, term5_lastdate_bus, term5_paid, term5_paid_bus,
            term5_status, term5_status_bus, term5_total, term5_total_bus;
    String[] term6_bal, term6_bal_bus, term6_lastdate, term6_lastdate_bus, term6_paid, term6_paid_bus,
            term6_status, term6_status_bus, term6_total, term6_total_bus;
    String[] term7_bal, term7_bal_bus, term7_lastdate, term7_lastdate_bus, term7_paid, term7_paid_bus,
            term7_status, term7_status_bus, term7_total, term7_total_bus;
    String[] term8_bal, term8_bal_bus, term8_lastdate, term8_lastdate_bus, term8_paid, term8_paid_bus,
            term8_status, term8_status_bus, term8_total, term8_total_bus;

    /**
     * Does all setup in one pass. It inflates the layout without attaching it to container, since
     * the fragment manager adds the view, then reads preferences, styles the headings, wires the
     * clicks and returns the root. The KITKAT annotation makes lint require API 19 wherever this
     * method is called.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.student_dashboard_activity3, container, false);
        // Preferences are looked up by name across the whole application, so this is the same file
        // the activities open with getSharedPreferences.
        File = rootView.getContext().getSharedPreferences("shopuser",
                Context.MODE_PRIVATE);

// Must be found on rootView, because the fragment's view is not yet attached to the activity while
// onCreateView runs.
credits_reports= rootView.findViewById(R.id.credits_reports);

        View important_questions = rootView.findViewById(R.id.impquest);
        TextView quick_author = (TextView)rootView.findViewById(R.id.textView15);
        TextView recent_activities = (TextView)rootView.findViewById(R.id.textView18);
        // createFromAsset throws a RuntimeException if the font file is missing from assets, and
        // that would stop the fragment's view from being created.
        facess = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Regular.ttf");
        quick_author.setTypeface(facess);
        recent_activities.setTypeface(facess);

        important_questions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() returns the host activity here, because clicks arrive only while
                // the view is shown inside it.
                Changeactivity.setClass(getActivity(),Admin_Model_question_Papers.class);
                startActivity(Changeactivity);
            }
        });

        credits_reports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sms_logs then posts the stored user identifiers and lists the SMS log reasons;
                // tapping one of them leads on to Sms_logs2.
                Changeactivity.setClass(getActivity(),Sms_logs.class);
                startActivity(Changeactivity);
            }
        });


        // The listeners are anonymous inner classes, so they hold this fragment and its
        // Changeactivity for as long as the views are alive.
        return rootView;
    }

}
