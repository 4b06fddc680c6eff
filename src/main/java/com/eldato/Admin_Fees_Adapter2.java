package com.eldato;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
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
 * A Fragment with no methods, only fields. It relies on the implicit public no-argument
 * constructor, which Android uses to recreate fragments, so any added constructor must keep a
 * no-argument one.
 */
public class Admin_Fees_Adapter2 extends Fragment {

    /**
     * Both Intents are created when the fragment is constructed, so they are never null, but they
     * carry no target or extras until code sets them.
     */
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    /**
     * This is null until assigned. The field name shadows java.io.File inside this class, which
     * only matters if that type is ever imported here.
     */
    private SharedPreferences File;
    JSONParser jsonParser;
    ProgressDialog progressDialog;
    ProgressDialog progressDialog6;

    String password, hos_name;

    View listview_view, listview_view1;

    /**
     * Every array field starts as null rather than empty, so code must check for null or assign
     * before indexing or reading length.
     */
    String[] student_name, student_num, student_date_of_birth, student_fees_paid, student_fees_balance, student_fees_total, student_fees_paid_bus, student_fees_balance_bus,
            student_fees_total_bus, terms1, terms2, terms3, terms4, terms5, terms6, terms7, terms8, student_fees_terms, student_fees_terms_bus, student_fees_termss, student_id, paid_fees_balance, school_names, id, admission_nos, student_classs, student_classses, student_sectiones, student_aadhar,
            student_gender, student_blood, son_daughter, student_pass, student_photo, student_caste, student_address, student_reg_num, student_emis, student_num2, parent_name_2, parent_num_2, student_academic_year,
            student_section, student_sections, parent_name, parent_num, parent_email_1, parent_email_2, reg_num, reg_nums, random_admission, gender;
    /**
     * Unlike student_fees_termss just above, this one is a single String, not an array.
     */
    String student_fees_termss2;

    String[] paid_no, paid_t1, paid_t2, paid_t3, paid_t4, paid_t5, paid_t6, paid_t7, paid_t8, paid_invoice_no, paid_student_total_balance;

    String[] sno, percentage, marks, name, description, statuss, paid_date, paid_time, paid_year, paid_category, paid_mode, paid_reference, paid_total_fees, paid_discount_fees, bus_fees, bus_route, bus_destination, bus_id,
            grade, serial, comclass, descriptions, names, ids, doc_name, doc_timing, doc_timings, section_names, class_names, class_namess, sessions1, sessions;

    String[] sessions2;
    String[] doc_timing2, codes;
    String[] passwords, passwordss;
    String[] bus_paid_no, bus_paid_t1, bus_paid_t2, bus_paid_t3, bus_paid_t4, bus_paid_t5, bus_paid_t6, bus_paid_t7, bus_paid_t8;
    String[] bus_paid_category, bus_paid_date, bus_paid_discount_fees, bus_paid_fees_balance, bus_paid_invoice_no, bus_paid_mode, bus_paid_reference,
            bus_paid_student_total_balance, bus_paid_time, bus_paid_total_fees, bus_paid_year;

    String[] complalong_count, dates, datess, datesss, doc_codes, exam_code, exam_name, exam_name2, exam_names, idss, min_markss,
            otherfees_categoty, otherfees_fees, otherfees_id, otherfees_subfees, section, session_nums, subject_codes, subjects, subjectss,
            textings, times, timess, web;

    // Per-term fee figures, school fees and bus fees
    String[] term1_bal, term1_bal_bus, term1_lastdate, term1_lastdate_bus, term1_paid, term1_paid_bus, term1_status, term1_status_bus, term1_total, term1_total_bus;
    String[] term2_bal, term2_bal_bus, term2_lastdate, term2_lastdate_bus, term2_paid, term2_paid_bus, term2_status, term2_status_bus, term2_total, term2_total_bus;
    String[] term3_bal, term3_bal_bus, term3_lastdate, term3_lastdate_bus, term3_paid, term3_paid_bus, term3_status, term3_status_bus, term3_total, term3_total_bus;
    String[] term4_bal, term4_bal_bus, term4_lastdate, term4_lastdate_bus, term4_paid, term4_paid_bus, term4_status, term4_status_bus, term4_total, term4_total_bus;
    String[] term5_bal, term5_bal_bus, term5_lastdate, term5_lastdate_bus, term5_paid, term5_paid_bus, term5_status, term5_status_bus, term5_total, term5_total_bus;
    String[] term6_bal, term6_bal_bus, term6_lastdate, term6_lastdate_bus, term6_paid, term6_paid_bus, term6_status, term6_status_bus, term6_total, term6_total_bus;
    String[] term7_bal, term7_bal_bus, term7_lastdate, term7_lastdate_bus, term7_paid, term7_paid_bus, term7_status, term7_status_bus, term7_total, term7_total_bus;
    String[] term8_bal, term8_bal_bus, term8_lastdate, term8_lastdate_bus, term8_paid, term8_paid_bus, term8_status, term8_status_bus, term8_total, term8_total_bus;

    String check_subjects, check_subject_marks, check_subject_timetable, check_admission, check_class, check_exam_grades, check_exam_timetable, check_exam_names;
    String check_messenger, check_complaints, check_students_list;

    /**
     * These String fields also default to null, so concatenating one before it is set yields the
     * text "null".
     */
    String newpay_amount;
    String amount1s, amount2s, amount3s, credits_value, creditss, random_admissions;

    String[] nextpay, mobiles;

    DBHandler_students_list dbstudent;
    DB_Student_Grades dbgrades;
    DB_Student_Overall_Marks dbmarks;
    DB_class_sections dbHelper;
    DBHandler_complaints_list dbcomplaint;
    DBHandler_fees_list2 dbfees;

    RecyclerView listview, listview2, listview3;
    RecyclerView.Adapter mAdapter, mAdapter2, mAdapter3;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager2, mLayoutManager3;

    RecyclerView mRecyclerView, mRecyclerView2, mRecyclerView3;

    String[] fees_discount;

    Spinner institutes;
    BottomNavigationView bottomNavigationView;
    BottomSheetBehavior sheetBehavior;
    TabLayout tabLayout;
    /**
     * t1 to t8, termview1 to termview8 and textterm1 to textterm8 repeat the eight-term layout of
     * the arrays above. Changing the number of terms means changing all of these sets together.
     */
    View bottom_sheet, t1, t2, t3, t4, t5, t6, t7, t8, layout1, layout2;
    View termview1, termview2, termview3, termview4, termview5, termview6, termview7, termview8;
    View dashboard, settings, profile, credits;
    Typeface facess, facess2;
    DatePicker picker;
    TimePicker timepicker;
    /**
     * A CountDownTimer keeps running after the view is gone unless it is cancelled, so any timer
     * started here needs a cancel when the fragment stops.
     */
    CountDownTimer timers, timerss, timersss;

    TextView reg_number, student_names, student_class, class_name, title_details_view, fees_terms, term1fees, term2fees,
            term3fees, term4fees, term5fees, term6fees, term7fees, term8fees, term1paid, term2paid, term3paid, term4paid, term5paid,
            term6paid, term7paid, term8paid, total_fees, total_paid, term1balance, term2balance, term3balance, term4balance, term5balance,
            term6balance, term7balance, term8balance, total_pending, percentages;
    TextView admission_no, section_name, term_detail, textterm1, textterm2, textterm3, textterm4, textterm5, textterm6, textterm7, textterm8;

    TextView date, amount1, amount2, amount3, percentage1, percentage2, percentage3;
    TextView credits_text, text_view4, shopname, girls, pending_amount, pending_text;
    Button pay_now, back1, delete_admission, manage_tokens, back, dashboardbtn, back2, back3;
    OptionsFabLayout fabWithOptions;
    String paying_now, sms_spent, voice_spent, girls_abs, token_date;
    /**
     * This is a boxed array, so its elements are null until filled, unlike an int[] whose elements
     * start at zero.
     */
    Integer[] imageId;
    /**
     * This defaults to 0 until assigned.
     */
    int value;

    DecoView decoView, decoView1, decoView2, decoView3;
    /**
     * The three dcview fields start at 50. total_fees_value has no initializer and starts at 0, so
     * dividing by it before it is set throws ArithmeticException for long operands.
     */
    long dcview1 = 50, dcview2 = 50, dcview3 = 50, total_fees_value;

    // Tokens DB Tables
    String tokencount, tokencompleted;
    String[] code, tokennumber;
    /**
     * The three lists are null until constructed, so adding to one before it is constructed throws
     * NullPointerException.
     */
    ArrayList<String> tokentable, tokentable2, tokentable3;
    TextView next_token_num, next_token_mobile, next_token_time, next_token_code;
    View token_view_layout;

}
