package com.eldato;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.hookedonplay.decoviewlib.DecoView;

import java.util.ArrayList;

/**
 * Activity for the other fees details screen.
 * The fields hold the screen's views, data arrays, term fee values,
 * database helpers and timers.
 */
public class Admin_Sc_Other_Fees_Details extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * None of the array fields is initialised here, so each stays null until code assigns it.
     * Check for null before reading its length or elements.
     */
    String student_id[], section_names[], session_nums[], codes[], class_namess[], sno[];

    String reg_nums[], student_num2[], son_daughter[], student_address[];

    String percentage[], marks[], grade[], serial[], textings[];

    String nextpay[], dates[];

    String[] datess, datesss;

    String[] web;

    String[] otherfees_id, otherfees_fees, otherfees_subfees, otherfees_categoty,fees_discount;

    /**
     * The eight term arrays are separate fields rather than one nested array. Adding a ninth term
     * means declaring another set of fields and views.
     */
    String[] terms1,terms2,terms3,terms4,terms5,terms6,terms7,terms8;

    /**
     * Each term keeps total, paid, balance, status and last date as parallel arrays. Code reading
     * one index across them assumes they have equal lengths.
     */
    String[] term1_total,term1_paid,term1_bal,term1_status,term1_lastdate;
    String[] term2_total,term2_paid,term2_bal,term2_status,term2_lastdate;
    String[] term3_total,term3_paid,term3_bal,term3_status,term3_lastdate;
    String[] term4_total,term4_paid,term4_bal,term4_status,term4_lastdate;
    String[] term5_total,term5_paid,term5_bal,term5_status,term5_lastdate;
    String[] term6_total,term6_paid,term6_bal,term6_status,term6_lastdate;
    String[] term7_total,term7_paid,term7_bal,term7_status,term7_lastdate;
    String[] term8_total,term8_paid,term8_bal,term8_status,term8_lastdate;

    /**
     * The bus fee arrays mirror the per-term fee arrays but are declared separately. Filling one
     * set leaves the other null.
     */
    String[] term1_total_bus,term2_total_bus,term3_total_bus,term4_total_bus,term5_total_bus,term6_total_bus,term7_total_bus,term8_total_bus;
    String[] term1_paid_bus,term2_paid_bus,term3_paid_bus,term4_paid_bus,term5_paid_bus,term6_paid_bus,term7_paid_bus,term8_paid_bus;
    String[] term1_bal_bus,term2_bal_bus,term3_bal_bus,term4_bal_bus,term5_bal_bus,term6_bal_bus,term7_bal_bus,term8_bal_bus;
    String[] term1_status_bus,term2_status_bus,term3_status_bus,term4_status_bus,term5_status_bus,term6_status_bus,term7_status_bus,term8_status_bus;
    String[] term1_lastdate_bus,term2_lastdate_bus,term3_lastdate_bus,term4_lastdate_bus,term5_lastdate_bus,term6_lastdate_bus,term7_lastdate_bus,term8_lastdate_bus;

    String[] statuss;

    TextView term1fees,term2fees,term3fees,term4fees,term5fees,term6fees,term7fees,term8fees;

    TextView term1paid,term2paid,term3paid,term4paid,term5paid,term6paid,term7paid,term8paid;

    TextView term1balance,term2balance,term3balance,term4balance,term5balance,term6balance,term7balance,term8balance;

    TextView textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8;

    String student_fees_total[];

    String student_fees_paid[];

    String student_fees_balance[];

    String student_fees_terms[];

    String student_fees_termss[];

    String student_fees_termss2;

    String student_fees_total_bus[];

    String student_fees_paid_bus[];

    String student_fees_balance_bus[];

    String student_fees_terms_bus[];

    String student_name[],student_sectiones[], student_photo[], student_aadhar[],
            student_emis[],student_date_of_birth[], student_classses[], student_num[], student_reg_num[],
            student_gender[], student_blood[], student_pass[], student_classs[], student_sections[],student_caste[],
            student_section[];

    String student_academic_year[];

    String hos_name;

    String[] parent_name,parent_name_2,parent_num,parent_num_2,parent_email_1,parent_email_2;

    String[] subjects, subjectss, subject_codes;

    String[] exam_code, exam_name, exam_name2, exam_names;

    String[] doc_codes, doc_name, doc_timing, doc_timing2, doc_timings;

    String[] id, idss, name, names, mobiles, gender, section, code, comclass, complalong_count;

    String[] description, descriptions, min_markss, reg_num, school_names, sessions, passwords;

    String[] admission_nos, random_admission;

    String random_admissions;

    /**
     * These are boxed Integers, so any unfilled slot holds null rather than zero, and unboxing it
     * throws.
     */
    Integer[] imageId;

    /**
     * This is a long, unlike the string amount fields, so sums of fees can grow past the int
     * range. It starts at zero.
     */
    long total_fees_value;

    String newpay_amount;

    String paying_now;

    String[] bus_id,bus_fees,bus_destination,bus_route;

    Spinner institutes;

    String credits_value;

    String voice_spent,sms_spent,creditss,girls_abs;

    TextView shopname, credits_text;

    String[] class_names;

    Button back,back1,back2,back3;

    Button delete_admission;

    View dashboard, profile, settings, credits;

    View bottom_sheet;

    DB_class_sections dbHelper;

    DBHandler_complaints_list dbcomplaint;

    DB_Student_Overall_Marks dbmarks;

    DB_Student_Grades dbgrades;

    DBHandler_students_list dbstudent;

    DBHandler_other_fees_list3 dbfees;

    Typeface facess, facess2;

    TextView total_fees, total_paid, total_pending,percentages;

    TextView percentage1,percentage2,percentage3;

    TextView date;

    TextView reg_number, admission_no, girls, pending_text, text_view4, title_details_view;

    TextView student_names,class_name,section_name,pending_amount,fees_terms,student_class,next_token_num,next_token_code,next_token_time,next_token_mobile;

    BottomSheetBehavior sheetBehavior;

    Button dashboardbtn,manage_tokens;

    Button pay_now;

    TextView term_detail;

    OptionsFabLayout fabWithOptions;

    String[] sessions1, sessions2;

    /**
     * The three values start at 50 before any code runs. Any use that reads them before assignment
     * sees 50, not zero.
     */
    long dcview1 = 50L, dcview2 = 50L, dcview3 = 50L;

    DecoView decoView,decoView1,decoView2,decoView3;

    View t1,t2,t3,t4,t5,t6,t7,t8;

    View termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8;

    RecyclerView listview,listview2,listview3;

    View listview_view,listview_view1;

    TabLayout tabLayout;

    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3;

    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3;

    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;

    String passwordss[];

    String check_class,check_students_list,check_admission,check_complaints,check_subjects,check_exam_names,check_exam_grades,check_messenger,check_exam_timetable,check_subject_timetable,check_subject_marks;

    DatePicker picker;

    TimePicker timepicker;

    JSONParser jsonParser;

    String ids[], categories[];

    ProgressDialog progressDialog;

    String password;

    /**
     * This defaults to zero until it is assigned.
     */
    int value;

    String amount1s, amount2s, amount3s;

    /**
     * The field is private, while almost every other field is package-visible. Code outside this
     * class cannot reach the preferences through it.
     */
    private SharedPreferences File;

    ArrayList<String> tokentable;

    ArrayList<String> tokentable2;

    ArrayList<String> tokentable3;

    String tokencount, tokencompleted;

    String token_date;

    View token_view_layout;

    /**
     * All three timers start out null. Cancel a timer only after it has been created, and cancel
     * it when the screen goes away, because a running CountDownTimer keeps calling back after
     * that.
     */
    CountDownTimer timers,timerss,timersss;

    /**
     * Both intents are created when the activity is constructed, so they are never null. Reusing
     * one keeps any extras, flags or component set on it earlier, so stale values can carry into
     * the next launch.
     */
    private Intent Changeactivity = new Intent();

    private Intent changeview = new Intent();

    View layout1,layout2;

    String[] times,timess;

    BottomNavigationView bottomNavigationView;

    String[] tokennumber;

    TextView amount1,amount2,amount3;


}
