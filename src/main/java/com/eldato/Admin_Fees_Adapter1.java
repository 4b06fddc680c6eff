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
 * Fragment subclass despite the adapter name. This file overrides no lifecycle methods, so
 * Fragment's defaults apply, and every field below holds only per-instance state.
 */
public class Admin_Fees_Adapter1 extends Fragment {

    RecyclerView listview,listview2,listview3;
    int value;

    View credits,settings,dashboard,profile;

    View t1,t2,t3,t4,t5,t6,t7,t8;
    TabLayout tabLayout;

    Button dashboardbtn;
    BottomNavigationView bottomNavigationView;

    ProgressDialog progressDialog,progressDialog6;
    private SharedPreferences File;

    JSONParser jsonParser;
    DBHandler_students_list dbstudent;
    DBHandler_fees_list2 dbfees;
    DB_Student_Grades dbgrades;
    DB_Student_Overall_Marks dbmarks;

    DB_class_sections dbHelper;
    DecoView decoView,decoView1,decoView2,decoView3;

    Button pay_now;
    Button back,back1,back2,back3,delete_admission,manage_tokens;

    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3;
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;

    Typeface facess,facess2;

    String hos_name;
    long total_fees_value;
    /**
     * These three start at 50, unlike total_fees_value, which starts at the long default of 0.
     */
    long dcview1 = 50L;
    long dcview2 = 50L;
    long dcview3 = 50L;

    /**
     * These view fields stay null until assigned, so any text update before that throws
     * NullPointerException.
     */
    TextView percentages,next_token_time,next_token_code,next_token_mobile,pending_text,title_details_view,term_detail,next_token_num,total_fees,total_paid,total_pending,term1fees,term1paid,term1balance,term2fees,term2paid,term2balance,term3fees,term3paid,term3balance,term4fees,term4paid,term4balance,term5fees,term5paid,term5balance,term6fees,term6paid,term6balance,term7fees,term7paid,term7balance,term8fees,term8paid,term8balance,pending_amount,percentage1,percentage2,percentage3,fees_terms;
    TextView text_view4;
    TextView credits_text,shopname;
    TextView amount1,amount2,amount3,girls;
    TextView textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8;
    String creditss,credits_value;
    String amount1s,amount2s,amount3s,girls_abs;
    DBHandler_complaints_list dbcomplaint;
    String newpay_amount,paying_now;
    View layout1,layout2,listview_view,listview_view1;
    View token_view_layout;
    View bottom_sheet;
    View termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8;
    BottomSheetBehavior sheetBehavior;
    Spinner institutes;
    DatePicker picker;
    TimePicker timepicker;
    /**
     * Three separate timer fields; each is null until a timer is created.
     */
    CountDownTimer timers,timerss,timersss;
    TextView student_class,date,admission_no,class_name,section_name,reg_number,student_names;

    String check_admission,check_class;
    String check_subjects,check_subject_timetable;
    String check_complaints,check_messenger,check_students_list;
    String check_exam_timetable,check_subject_marks,check_exam_grades,check_exam_names;

    OptionsFabLayout fabWithOptions;

    /**
     * Every array field here is null until assigned. Reading an element or its length first throws
     * NullPointerException.
     */
    String[] code,times,serial,sno,reg_num,gender,student_name,student_sections,class_names,section_names,subject_codes,marks,student_section,school_names;
    String[] student_id,student_gender,student_num,student_pass,student_blood,student_photo,student_address,student_emis,student_aadhar,student_date_of_birth,student_caste;
    String[] student_academic_year,student_reg_num,student_sectiones,parent_name,parent_email_2,parent_num_2,parent_name_2,parent_email_1,parent_num;
    String[] student_classs,ids,doc_codes,subjects,timess,grade,percentage,statuss,min_markss,reg_nums;
    String[] fees_discount,student_fees_terms,student_fees_paid,student_fees_balance,student_fees_total;
    String[] otherfees_id,otherfees_categoty,otherfees_fees,otherfees_subfees;
    String[] description,descriptions,web,textings,exam_name,codes,nextpay;
    String[] son_daughter;
    /**
     * Array form; the field on the next line is a single String with a similar name, so keep the
     * two apart.
     */
    String[] student_fees_termss;
    String student_fees_termss2;

    String[] terms1,session_nums;
    String[] sessions,passwords,doc_timing;
    String[] names,student_classses,exam_name2,class_namess,paid_category,paid_date,paid_time,paid_discount_fees,paid_total_fees,paid_fees_balance,paid_student_total_balance,paid_year,paid_invoice_no,paid_reference,paid_no,paid_mode;
    String[] paid_t1,paid_t2,paid_t3,paid_t4,paid_t5,paid_t6,paid_t7,paid_t8;
    String[] sessions1,doc_timings,idss,passwordss,doc_name;
    String[] terms2,sessions2,datess,subjectss;
    String[] terms3,section;
    String password;
    String[] dates,datesss,exam_names,exam_code;
    String[] terms4,doc_timing2;
    String[] terms5;
    String[] terms6;
    String[] terms7,name,mobiles;
    String[] terms8,comclass,complalong_count;
    /**
     * The names repeat for terms 1 to 8 with the same five suffixes: total, lastdate, paid, status
     * and bal. Adding or renaming one suffix means doing it for all eight terms.
     */
    String[] term1_total,term1_lastdate,term1_paid,term1_status,term1_bal,term2_total,term2_lastdate,term2_paid,term2_status,term2_bal,term3_total,term3_lastdate,term3_paid,term3_status,term3_bal,term4_total,term4_lastdate,term4_paid,term4_status,term4_bal,term5_total,term5_lastdate,term5_paid,term5_status,term5_bal,term6_total,term6_lastdate,term6_paid,term6_status,term6_bal,term7_total,term7_lastdate,term7_paid,term7_status,term7_bal,term8_total,term8_lastdate,term8_paid,term8_status,term8_bal;
    /**
     * Bus-fee counterparts of the term fields above use the same term 1 to 8 and suffix pattern,
     * plus bus route and payment fields.
     */
    String[] term1_total_bus,term1_lastdate_bus,term1_paid_bus,term1_status_bus,term1_bal_bus,term2_total_bus,term2_lastdate_bus,term2_paid_bus,term2_status_bus,term2_bal_bus,term3_total_bus,term3_lastdate_bus,term3_paid_bus,term3_status_bus,term3_bal_bus,term4_total_bus,term4_lastdate_bus,term4_paid_bus,term4_status_bus,term4_bal_bus,term5_total_bus,term5_lastdate_bus,term5_paid_bus,term5_status_bus,term5_bal_bus,term6_total_bus,term6_lastdate_bus,term6_paid_bus,term6_status_bus,term6_bal_bus,term7_total_bus,term7_lastdate_bus,term7_paid_bus,term7_status_bus,term7_bal_bus,term8_total_bus,term8_lastdate_bus,term8_paid_bus,term8_status_bus,term8_bal_bus,student_fees_paid_bus,student_fees_balance_bus,student_fees_terms_bus,student_fees_total_bus,bus_route,bus_destination,bus_fees,bus_id,bus_paid_t1,bus_paid_t2,bus_paid_t3,bus_paid_t4,bus_paid_t5,bus_paid_t6,bus_paid_t7,bus_paid_t8,bus_paid_total_fees,bus_paid_discount_fees,bus_paid_student_total_balance,bus_paid_fees_balance,bus_paid_year,bus_paid_category,bus_paid_invoice_no,bus_paid_mode,bus_paid_reference,bus_paid_no,bus_paid_date,bus_paid_time,student_num2;
    String[] id,admission_nos,random_admission,tokennumber;
    String sms_spent,voice_spent;
    Integer[] imageId;

    String random_admissions;
    String token_date,tokencompleted,tokencount;
    /**
     * These lists are null until constructed, unlike the two Intent fields below.
     */
    ArrayList<String> tokentable,tokentable2,tokentable3;

    /**
     * Both Intents are built once, when the fragment is constructed. The same objects are reused,
     * so extras set on one remain on it for later use.
     */
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
}
