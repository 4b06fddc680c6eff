package com.eldato;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.hookedonplay.decoviewlib.DecoView;
import java.util.ArrayList;

/**
 * Every field here has package access, so other classes in com.eldato can read and
 * overwrite it. None of the arrays or views is created at declaration, so each stays null until
 * something assigns it.
 */
public class Admin_Student_Details_Activity5 extends Fragment {


    /**
     * These TextViews start as null references. Touching one before it is bound to a layout view
     * throws NullPointerException.
     */
    TextView student_names,student_class,section_name,girls,admission_no,reg_number,term_detail,shopname,date,total_fees,text_view4,total_pending,total_paid,pending_text,fees_terms,pending_amount;
    Button dashboardbtn,back,manage_tokens;
    View listview_view,listview_view1,token_view_layout;

    /**
     * The eight term views and their fee, paid and balance TextViews come in groups of eight. A
     * ninth term would need a new field in each group.
     */
    View t1,t2,t3,t4,t5,t6,t7,t8;
    TextView  term1fees,term2fees,term3fees,term4fees,term5fees,term6fees,term7fees,term8fees;
    TextView  term1paid,term2paid,term3paid,term4paid,term5paid,term6paid,term7paid,term8paid;
    TextView  term1balance,term2balance,term3balance,term4balance,term5balance,term6balance,term7balance,term8balance;
    DecoView decoView,decoView1,decoView2,decoView3;
    long total_fees_value;
    long value;
    /**
     * Only these three counters start at 50. total_fees_value and value start at the default 0, so
     * code that reads them early gets different fallbacks.
     */
    long dcview1=50,dcview2=50,dcview3=50;
    TextView textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8,percentage1,percentage2,percentage3,percentages;

    String[] idss,ids,sessions,sessions1,sessions2,doc_codes,doc_timings,doc_timing2,doc_name,doc_timing,mobiles,web,names,subjectss,timess,dates,datesss,datess,times;
    /**
     * Both Intents are built when the fragment object is constructed and carry no target or
     * extras. A new fragment instance gets a fresh pair, and any extras put on them earlier are
     * lost.
     */
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    SharedPreferences File;
    String[] student_id,student_address,son_daughter,            student_name,

    student_photo,

    student_date_of_birth,

    student_gender,

    student_blood,

    student_aadhar,

    student_pass,

    student_reg_num,

            student_academic_year,

    student_caste,

    student_num,
            student_num2,

    student_section,
            student_sections,
            student_sectiones,
            student_classs,
            student_classses,


    otherfees_id,otherfees_fees,otherfees_categoty,otherfees_subfees,


    student_emis,paid_no,paid_date,paid_mode,paid_reference,paid_total_fees,paid_discount_fees,paid_fees_balance,paid_student_total_balance,paid_category,paid_year,paid_time,paid_invoice_no,
            paid_t1,paid_t2,paid_t3,paid_t4,paid_t5,paid_t6,paid_t7,paid_t8,

  student_fees_total_bus,student_fees_paid_bus,student_fees_balance_bus,student_fees_terms_bus,
           term1_total_bus,term1_paid_bus,term1_bal_bus,term1_status_bus,term1_lastdate_bus,
           term2_total_bus,term2_paid_bus,term2_bal_bus,term2_status_bus,term2_lastdate_bus,
           term3_total_bus,term3_paid_bus,term3_bal_bus,term3_status_bus,term3_lastdate_bus,
           term4_total_bus,term4_paid_bus,term4_bal_bus,term4_status_bus,term4_lastdate_bus,
           term5_total_bus,term5_paid_bus,term5_bal_bus,term5_status_bus,term5_lastdate_bus,
           term6_total_bus,term6_paid_bus,term6_bal_bus,term6_status_bus,term6_lastdate_bus,
           term7_total_bus,term7_paid_bus,term7_bal_bus,term7_status_bus,term7_lastdate_bus,
           term8_total_bus,term8_paid_bus,term8_bal_bus,term8_status_bus,term8_lastdate_bus,

        bus_route,bus_id,bus_destination,bus_fees;

    /**
     * These String arrays are only declared. Reading an element or length before an array is
     * assigned throws NullPointerException.
     */
    String[] student_fees_terms,student_fees_paid,
            student_fees_termss,student_fees_total;

    String[]
            term1_total,term1_paid,term1_bal,term1_status,term1_lastdate,
            term2_total,term2_paid,term2_bal,term2_status,term2_lastdate,
            term3_total,term3_paid,term3_bal,term3_status,term3_lastdate,
            term4_total,term4_paid,term4_bal,term4_status,term4_lastdate,
            term5_total,term5_paid,term5_bal,term5_status,term5_lastdate,
            term6_total,term6_paid,term6_bal,term6_status,term6_lastdate,
            term7_total,term7_paid,term7_bal,term7_status,term7_lastdate,
            term8_total,term8_paid,term8_bal,term8_status,term8_lastdate;

    Button  back1,back2,back3;

    View layout1,layout2,termview1,termview2,termview3,termview4,
            termview5,termview6,termview7,termview8;
    /**
     * The timers are null until started. Cancelling one that was never created must be guarded
     * against null.
     */
    CountDownTimer timers,timerss,timersss;
    TextView class_name;

    String hos_name,amount1s,amount2s,amount3s;
    String voice_spent,sms_spent,tokencount,tokencompleted,token_date;
    DBHandler_fees_list2 dbfees;
    RecyclerView listview,listview2,listview3;
    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3;
    ProgressDialog progressDialog;
    JSONParser jsonParser;
    DatePicker picker ;
    TimePicker timepicker ;
    TextView amount1,amount2,amount3;

    TextView next_token_mobile,next_token_num,next_token_code,next_token_time;

    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;         // Declaring RecyclerView
    View bottom_sheet;

    /**
     * Integer[] holds boxed values. If the array is allocated but not filled, its entries are
     * null, and unboxing one throws.
     */
    Integer[] imageId;
    String[] student_fees_balance,grade,name,description,code,id,reg_num,parent_name,parent_num,parent_email_1,parent_email_2,codes,reg_nums,descriptions,sno,
            gender,parent_name_2,parent_num_2,
            fees_discount,comclass,admission_nos,section,tokennumber,
            bus_paid_date
            ,bus_paid_mode,percentage,bus_paid_no,bus_paid_reference,bus_paid_total_fees
            ,bus_paid_discount_fees,bus_paid_fees_balance,bus_paid_student_total_balance
            ,bus_paid_category,bus_paid_year,bus_paid_time,bus_paid_invoice_no
            ,bus_paid_t1,bus_paid_t2,bus_paid_t3,bus_paid_t4,bus_paid_t5,bus_paid_t6
            ,bus_paid_t7,bus_paid_t8;
    /**
     * This is a single String, unlike student_fees_termss above, which is an array. The two are
     * easy to confuse.
     */
    String student_fees_termss2;
    String[] serial,subjects,marks,min_markss,subject_codes,textings,exam_code,exam_name,exam_names,exam_name2;

    String[] complalong_count;
    String[] nextpay,random_admission,terms2,terms3,terms4,terms5,terms6,terms7,terms8;
    String[] terms1;
    /**
     * These lists are null until constructed, so calling add on one before that throws
     * NullPointerException.
     */
    ArrayList<String> tokentable,tokentable2,tokentable3;
    String check_admission;
    TextView title_details_view;
    String girls_abs;
    String credits_value;
}
