/*
 * Shows fee figures at four drill-down levels, all read from a local fee table that a server
 * download fills: totals per class, the sections of one class, the students of one section, and
 * one student's term-by-term record. Shared preferences carry the chosen class, section and
 * registration number between levels, and onCreateView opens the deepest level those keys name.
 * Each show method rebuilds the arrays behind its list, fills the eight term rows, hands three
 * percentages to the arc charts through the dcview fields, and sets total_fees_value, which
 * textanim counts up and the pay dialog offers as its default amount. AsyncTasks post forms to the
 * URL stored under "utype": payment and deletion requests, a version check that compares the
 * server's check_admission stamp with the stored one, and a full download that replaces the local
 * fee rows and then reopens a view. One value field carries each task's server status code from
 * doInBackground to its onPostExecute.
 */
package com.eldato;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

// Fragment showing fees totals by class, by section and for a single student.
public class Admin_Fees_Adapter1 extends Fragment {

    /**
     * Lists for the three list levels. listview shows classes, listview3 shows the sections of one
     * class and listview2 shows the students of one section. The touch listeners set up in
     * onCreateView decide which level a tap on each list opens.
     */
    RecyclerView listview,listview2,listview3;
    /**
     * Status code from the latest server reply. Every AsyncTask here writes it in doInBackground
     * and reads it in onPostExecute. The value 1 means success for all of them, and deletefees
     * also treats 2 as a refused password.
     */
    int value;

    View credits,settings,dashboard,profile;

    /**
     * Rows for terms 1 to 8 on the single-student sheet; showsinglestudent hides t2 to t8 from the
     * student's term count down, and first makes them all visible again.
     */
    View t1,t2,t3,t4,t5,t6,t7,t8;
    TabLayout tabLayout;

    Button dashboardbtn;
    BottomNavigationView bottomNavigationView;

    /**
     * progressDialog is shared by the show methods and by the payment, deletion and check tasks,
     * each of which creates a fresh one. progressDialog6 is the horizontal bar that the two
     * download tasks move while waiting and then row by row.
     */
    ProgressDialog progressDialog,progressDialog6;
    /**
     * Preferences file "shopuser". It holds the session and login keys, the server URL under
     * "utype", the drill-down keys student_class, student_section and sreg_num, and the two
     * admission stamps check_admission and check_admission1.
     */
    private SharedPreferences File;

    /**
     * Sends every task's form as a POST and returns the parsed JSON reply; the payment, deletion
     * and check tasks test that reply for null before reading it.
     */
    JSONParser jsonParser;
    DBHandler_students_list dbstudent;
    /**
     * Local fee table. The show methods query it and the two download tasks empty it and insert
     * every downloaded record into it.
     */
    DBHandler_fees_list2 dbfees;
    DB_Student_Grades dbgrades;
    DB_Student_Overall_Marks dbmarks;

    DB_class_sections dbHelper;
    /**
     * Arc charts: decoView and decoView2 both receive the paid share and decoView3 the pending
     * share, each as a percentage from 0 to 100.
     */
    DecoView decoView,decoView1,decoView2,decoView3;

    Button pay_now;
    Button back,back1,back2,back3,delete_admission,manage_tokens;

    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3;
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;

    /**
     * Font used for dialog fields, spinner entries and many labels; face22 in onCreateView is
     * loaded from the same asset file.
     */
    Typeface facess,facess2;

    String hos_name;
    /**
     * Amount offered as the next one to pay. It is the first positive term figure of the level on
     * screen, or the pending total when every term is at zero. textanim counts it up into the
     * percentages label, and the pay dialog uses it as the prefilled amount.
     */
    long total_fees_value;
    /**
     * Chart targets on a 0 to 100 scale for decoView, decoView2 and decoView3. They start at 50,
     * and each show method overwrites all three before it calls loaddecodeview.
     */
    long dcview1 = 50L;
    long dcview2 = 50L;
    long dcview3 = 50L;

    /**
     * Labels of the single-student sheet and the summary panel. Only showsinglestudent fills the
     * termNfees, termNpaid and termNbalance labels, and it later parses the balance labels back as
     * integers.
     */
    TextView percentages,next_token_time,next_token_code,next_token_mobile,pending_text,title_details_view,term_detail,next_token_num,total_fees,total_paid,total_pending,term1fees,term1paid,term1balance,term2fees,term2paid,term2balance,term3fees,term3paid,term3balance,term4fees,term4paid,term4balance,term5fees,term5paid,term5balance,term6fees,term6paid,term6balance,term7fees,term7paid,term7balance,term8fees,term8paid,term8balance,pending_amount,percentage1,percentage2,percentage3,fees_terms;
    TextView text_view4;
    TextView credits_text,shopname;
    TextView amount1,amount2,amount3,girls;
    /**
     * Per-term amounts of the level on screen, each with a rupee sign. The row that holds each
     * one, termview1 to termview8, is hidden when its amount is below 1.
     */
    TextView textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8;
    String creditss,credits_value;
    /**
     * Total, paid and pending amounts as decimal text. Each show method sets them, and textanim
     * parses them to drive the count-up of amount1, amount2 and amount3.
     */
    String amount1s,amount2s,amount3s,girls_abs;
    DBHandler_complaints_list dbcomplaint;
    /**
     * Amount and password typed into the pay dialog, read by payfees when it builds its form.
     */
    String newpay_amount,paying_now;
    View layout1,layout2,listview_view,listview_view1;
    View token_view_layout;
    View bottom_sheet;
    /**
     * Rows of the per-term summary; every show method hides a row whose term amount is below 1 and
     * shows it otherwise.
     */
    View termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8;
    BottomSheetBehavior sheetBehavior;
    /**
     * Spinner listing the saved accounts; choosing an entry other than the current one switches
     * the whole session in loadaccounts.
     */
    Spinner institutes;
    DatePicker picker;
    TimePicker timepicker;
    /**
     * timers counts the seconds spent waiting for a download reply; both download tasks cancel it
     * as soon as the reply arrives.
     */
    CountDownTimer timers,timerss,timersss;
    TextView student_class,date,admission_no,class_name,section_name,reg_number,student_names;

    /**
     * Admission stamp that a check task last read from the server, compared in its onPostExecute
     * with the stored check_admission.
     */
    String check_admission,check_class;
    String check_subjects,check_subject_timetable;
    String check_complaints,check_messenger,check_students_list;
    String check_exam_timetable,check_subject_marks,check_exam_grades,check_exam_names;

    OptionsFabLayout fabWithOptions;

    /**
     * Arrays filled by the list builders and the download tasks. code, web and student_reg_num
     * back the student list click, so their indexes must match the rows of listview2 built in the
     * same pass.
     */
    String[] code,times,serial,sno,reg_num,gender,student_name,student_sections,class_names,section_names,subject_codes,marks,student_section,school_names;
    String[] student_id,student_gender,student_num,student_pass,student_blood,student_photo,student_address,student_emis,student_aadhar,student_date_of_birth,student_caste;
    String[] student_academic_year,student_reg_num,student_sectiones,parent_name,parent_email_2,parent_num_2,parent_name_2,parent_email_1,parent_num;
    String[] student_classs,ids,doc_codes,subjects,timess,grade,percentage,statuss,min_markss,reg_nums;
    String[] fees_discount,student_fees_terms,student_fees_paid,student_fees_balance,student_fees_total;
    String[] otherfees_id,otherfees_categoty,otherfees_fees,otherfees_subfees;
    /**
     * descriptions holds section names for the section list. nextpay and textings hold each
     * student's next amount due and its term label, such as T3 or All Paid.
     */
    String[] description,descriptions,web,textings,exam_name,codes,nextpay;
    String[] son_daughter;
    String[] student_fees_termss;
    /**
     * Term count of the student on the sheet, kept as text. It persists between calls to
     * showsinglestudent, so a query with no rows reuses the previous student's count.
     */
    String student_fees_termss2;

    String[] terms1,session_nums;
    String[] sessions,passwords,doc_timing;
    String[] names,student_classses,exam_name2,class_namess,paid_category,paid_date,paid_time,paid_discount_fees,paid_total_fees,paid_fees_balance,paid_student_total_balance,paid_year,paid_invoice_no,paid_reference,paid_no,paid_mode;
    String[] paid_t1,paid_t2,paid_t3,paid_t4,paid_t5,paid_t6,paid_t7,paid_t8;
    /**
     * doc_name is rebuilt by showtotalfees, showsectionfees and showstudentsfees, each time with a
     * different meaning: class names, the class repeated once per section, or student names. The
     * class and section list clicks read it, so a tap means whatever the latest rebuild stored.
     */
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
     * One array per server field, sized to the record count of the latest download; index i of
     * every array holds record i until that record is written to the table.
     */
    String[] term1_total,term1_lastdate,term1_paid,term1_status,term1_bal,term2_total,term2_lastdate,term2_paid,term2_status,term2_bal,term3_total,term3_lastdate,term3_paid,term3_status,term3_bal,term4_total,term4_lastdate,term4_paid,term4_status,term4_bal,term5_total,term5_lastdate,term5_paid,term5_status,term5_bal,term6_total,term6_lastdate,term6_paid,term6_status,term6_bal,term7_total,term7_lastdate,term7_paid,term7_status,term7_bal,term8_total,term8_lastdate,term8_paid,term8_status,term8_bal;
    /**
     * Bus, other-fee and payment fields of the same records, handled exactly like the term arrays
     * above.
     */
    String[] term1_total_bus,term1_lastdate_bus,term1_paid_bus,term1_status_bus,term1_bal_bus,term2_total_bus,term2_lastdate_bus,term2_paid_bus,term2_status_bus,term2_bal_bus,term3_total_bus,term3_lastdate_bus,term3_paid_bus,term3_status_bus,term3_bal_bus,term4_total_bus,term4_lastdate_bus,term4_paid_bus,term4_status_bus,term4_bal_bus,term5_total_bus,term5_lastdate_bus,term5_paid_bus,term5_status_bus,term5_bal_bus,term6_total_bus,term6_lastdate_bus,term6_paid_bus,term6_status_bus,term6_bal_bus,term7_total_bus,term7_lastdate_bus,term7_paid_bus,term7_status_bus,term7_bal_bus,term8_total_bus,term8_lastdate_bus,term8_paid_bus,term8_status_bus,term8_bal_bus,student_fees_paid_bus,student_fees_balance_bus,student_fees_terms_bus,student_fees_total_bus,bus_route,bus_destination,bus_fees,bus_id,bus_paid_t1,bus_paid_t2,bus_paid_t3,bus_paid_t4,bus_paid_t5,bus_paid_t6,bus_paid_t7,bus_paid_t8,bus_paid_total_fees,bus_paid_discount_fees,bus_paid_student_total_balance,bus_paid_fees_balance,bus_paid_year,bus_paid_category,bus_paid_invoice_no,bus_paid_mode,bus_paid_reference,bus_paid_no,bus_paid_date,bus_paid_time,student_num2;
    String[] id,admission_nos,random_admission,tokennumber;
    String sms_spent,voice_spent;
    Integer[] imageId;

    /**
     * random_admission of the student last loaded by showsinglestudent. payfees sends it, so a
     * payment relies on that method having filled the sheet first.
     */
    String random_admissions;
    String token_date,tokencompleted,tokencount;
    /**
     * tokentable2 collects the account entries that loadaccounts reads into the spinner.
     */
    ArrayList<String> tokentable,tokentable2,tokentable3;

    /**
     * Intent reused to open the activity after an account switch.
     */
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();


    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        View v = inflater.inflate(R.layout.admin_sc_view_fees_activity1, container, false);
        // MODE_PRIVATE keeps the file to this app. Every preference read and write in the fragment
        // and its tasks goes through this one handle.
        File = v.getContext().getSharedPreferences("shopuser", v.getContext().MODE_PRIVATE);
        jsonParser = new JSONParser();
        dbgrades = new DB_Student_Grades(getActivity());
        dbcomplaint = new DBHandler_complaints_list(getActivity());
        dbHelper = new DB_class_sections(getActivity());
        dbstudent = new DBHandler_students_list(getActivity());
        dbmarks = new DB_Student_Overall_Marks(getActivity());
        // The helpers are created up front because the show methods, the account switch and the
        // download tasks all use them directly.
        dbfees = new DBHandler_fees_list2(getActivity());
        bottom_sheet = v.findViewById(R.id.bottom_sheet);
        // The student sheet stays hidden until showsinglestudent has filled it and parsed every
        // term balance.
        bottom_sheet.setVisibility(View.GONE);
        tokentable = new ArrayList<>();
        tokentable2 = new ArrayList<>();
        tokentable3 = new ArrayList<>();
        section_name = (TextView) v.findViewById(R.id.section_name);
        admission_no = (TextView) v.findViewById(R.id.admission_no);
        student_names = (TextView) v.findViewById(R.id.student_names);
        student_class = (TextView) v.findViewById(R.id.student_class);
        reg_number = (TextView) v.findViewById(R.id.reg_number);
        term1fees = (TextView) v.findViewById(R.id.term1fees);
        term2fees = (TextView) v.findViewById(R.id.term2fees);
        term3fees = (TextView) v.findViewById(R.id.term3fees);
        term4fees = (TextView) v.findViewById(R.id.term4fees);
        term5fees = (TextView) v.findViewById(R.id.term5fees);
        term6fees = (TextView) v.findViewById(R.id.term6fees);
        term7fees = (TextView) v.findViewById(R.id.term7fees);
        term8fees = (TextView) v.findViewById(R.id.term8fees);
        fees_terms = (TextView) v.findViewById(R.id.fees_terms);
        term1paid = (TextView) v.findViewById(R.id.term1paid);
        term2paid = (TextView) v.findViewById(R.id.term2paid);
        term3paid = (TextView) v.findViewById(R.id.term3paid);
        term4paid = (TextView) v.findViewById(R.id.term4paid);
        term5paid = (TextView) v.findViewById(R.id.term5paid);
        term6paid = (TextView) v.findViewById(R.id.term6paid);
        term7paid = (TextView) v.findViewById(R.id.term7paid);
        term8paid = (TextView) v.findViewById(R.id.term8paid);
        delete_admission = (Button) v.findViewById(R.id.delete_admission);
        percentages = (TextView) v.findViewById(R.id.percentage);
        pending_text = (TextView) v.findViewById(R.id.pending_text);
        term1balance = (TextView) v.findViewById(R.id.term1balance);
        term2balance = (TextView) v.findViewById(R.id.term2balance);
        term3balance = (TextView) v.findViewById(R.id.term3balance);
        term4balance = (TextView) v.findViewById(R.id.term4balance);
        term5balance = (TextView) v.findViewById(R.id.term5balance);
        term6balance = (TextView) v.findViewById(R.id.term6balance);
        term7balance = (TextView) v.findViewById(R.id.term7balance);
        term8balance = (TextView) v.findViewById(R.id.term8balance);
        title_details_view = (TextView) v.findViewById(R.id.title_details_view);
        pending_amount = (TextView) v.findViewById(R.id.pending_amount);
        term_detail = (TextView) v.findViewById(R.id.term_detail);
        t1 = v.findViewById(R.id.t1);
        t2 = v.findViewById(R.id.t2);
        t3 = v.findViewById(R.id.t3);
        t4 = v.findViewById(R.id.t4);
        t5 = v.findViewById(R.id.t5);
        t6 = v.findViewById(R.id.t6);
        t7 = v.findViewById(R.id.t7);
        t8 = v.findViewById(R.id.t8);
        total_fees = (TextView) v.findViewById(R.id.total_fees);
        total_paid = (TextView) v.findViewById(R.id.total_paid);
        total_pending = (TextView) v.findViewById(R.id.total_pending);
        termview1 = v.findViewById(R.id.termview1);
        termview2 = v.findViewById(R.id.termview2);
        termview3 = v.findViewById(R.id.termview3);
        termview4 = v.findViewById(R.id.termview4);
        termview5 = v.findViewById(R.id.termview5);
        termview6 = v.findViewById(R.id.termview6);
        termview7 = v.findViewById(R.id.termview7);
        termview8 = v.findViewById(R.id.termview8);
        layout2 = v.findViewById(R.id.layout2);
        layout1 = v.findViewById(R.id.layout1);
        listview_view = v.findViewById(R.id.listview_view);
        listview_view1 = v.findViewById(R.id.listview_view1);
        token_view_layout = v.findViewById(R.id.token_view_layout);
        back1 = (Button) v.findViewById(R.id.back1);
        back2 = (Button) v.findViewById(R.id.back2);
        back3 = (Button) v.findViewById(R.id.back3);
        institutes = (Spinner) v.findViewById(R.id.institutes);
        // Only the class-level panels start visible; each show method then switches the panels to
        // its own level.
        layout2.setVisibility(View.GONE);
        listview_view1.setVisibility(View.GONE);
        token_view_layout.setVisibility(View.GONE);
        TextView text1 = (TextView) v.findViewById(R.id.text2);
        TextView text6 = (TextView) v.findViewById(R.id.text8);
        TextView text9 = (TextView) v.findViewById(R.id.text10);
        TextView text10 = (TextView) v.findViewById(R.id.text11);
        TextView text11 = (TextView) v.findViewById(R.id.text12);
        TextView text12 = (TextView) v.findViewById(R.id.text13);
        TextView text13 = (TextView) v.findViewById(R.id.text14);
        TextView text14 = (TextView) v.findViewById(R.id.text15);
        TextView text15 = (TextView) v.findViewById(R.id.text16);
        TextView text16 = (TextView) v.findViewById(R.id.text17);
        TextView text17 = (TextView) v.findViewById(R.id.text18);
        TextView text18 = (TextView) v.findViewById(R.id.text19);
        TextView text19 = (TextView) v.findViewById(R.id.text20);
        TextView text20 = (TextView) v.findViewById(R.id.text22);
        TextView text21 = (TextView) v.findViewById(R.id.text23);
        TextView text22 = (TextView) v.findViewById(R.id.text24);
        TextView text23 = (TextView) v.findViewById(R.id.text25);
        TextView text24 = (TextView) v.findViewById(R.id.text26);
        TextView text25 = (TextView) v.findViewById(R.id.text27);
        TextView text28 = (TextView) v.findViewById(R.id.text30);
        TextView text29 = (TextView) v.findViewById(R.id.text31);
        TextView text30 = (TextView) v.findViewById(R.id.text32);
        TextView text31 = (TextView) v.findViewById(R.id.text33);
        TextView text32 = (TextView) v.findViewById(R.id.text34);
        TextView text33 = (TextView) v.findViewById(R.id.text35);
        TextView text34 = (TextView) v.findViewById(R.id.text36);
        TextView text35 = (TextView) v.findViewById(R.id.text37);
        TextView text36 = (TextView) v.findViewById(R.id.text38);
        TextView text37 = (TextView) v.findViewById(R.id.text39);
        TextView text38 = (TextView) v.findViewById(R.id.text40);
        TextView text39 = (TextView) v.findViewById(R.id.text41);
        TextView text40 = (TextView) v.findViewById(R.id.text42);
        TextView text41 = (TextView) v.findViewById(R.id.text43);
        TextView text42 = (TextView) v.findViewById(R.id.text44);
        TextView text43 = (TextView) v.findViewById(R.id.text45);
        TextView text44 = (TextView) v.findViewById(R.id.text46);
        TextView text45 = (TextView) v.findViewById(R.id.text47);
        TextView text46 = (TextView) v.findViewById(R.id.text48);
        TextView text47 = (TextView) v.findViewById(R.id.text49);
        TextView text48 = (TextView) v.findViewById(R.id.text50);
        TextView text49 = (TextView) v.findViewById(R.id.text51);
        pay_now = (Button) v.findViewById(R.id.pay_now);
        textterm1 = (TextView) v.findViewById(R.id.textterm1);
        textterm2 = (TextView) v.findViewById(R.id.textterm2);
        textterm3 = (TextView) v.findViewById(R.id.textterm3);
        textterm4 = (TextView) v.findViewById(R.id.textterm4);
        textterm5 = (TextView) v.findViewById(R.id.textterm5);
        textterm6 = (TextView) v.findViewById(R.id.textterm6);
        textterm7 = (TextView) v.findViewById(R.id.textterm7);
        textterm8 = (TextView) v.findViewById(R.id.textterm8);
        percentage1 = (TextView) v.findViewById(R.id.percentage1);
        percentage2 = (TextView) v.findViewById(R.id.percentage2);
        percentage3 = (TextView) v.findViewById(R.id.percentage3);
        amount1 = (TextView) v.findViewById(R.id.amount1);
        amount2 = (TextView) v.findViewById(R.id.amount2);
        amount3 = (TextView) v.findViewById(R.id.amount3);
        TextView token_time_mobile_view = (TextView) v.findViewById(R.id.token_time_mobile_view);
        // These labels follow the account type: when an account is picked, loadaccounts writes
        // Department and Year, Course and Duration, or Class and Sec into these keys.
        token_time_mobile_view.setText(File.getString("class_type", ""));
        text1.setText(File.getString("section_type", ""));

        Typeface face22 = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        fees_terms.setTypeface(face22);
        pay_now.setTypeface(face22);
        percentage1.setTypeface(face22);
        percentage2.setTypeface(face22);
        percentage3.setTypeface(face22);
        reg_number.setTypeface(face22);
        text49.setTypeface(face22);
        text36.setTypeface(face22);
        text37.setTypeface(face22);
        text38.setTypeface(face22);
        text39.setTypeface(face22);
        text40.setTypeface(face22);
        text41.setTypeface(face22);
        text42.setTypeface(face22);
        text43.setTypeface(face22);
        text44.setTypeface(face22);
        text45.setTypeface(face22);
        text46.setTypeface(face22);
        text47.setTypeface(face22);
        text48.setTypeface(face22);
        term5fees.setTypeface(face22);
        term6fees.setTypeface(face22);
        term7fees.setTypeface(face22);
        term8fees.setTypeface(face22);
        term5paid.setTypeface(face22);
        term6paid.setTypeface(face22);
        term7paid.setTypeface(face22);
        term8paid.setTypeface(face22);
        term5paid.setTypeface(face22);
        term6paid.setTypeface(face22);
        term7paid.setTypeface(face22);
        term8paid.setTypeface(face22);
        term5balance.setTypeface(face22);
        term6balance.setTypeface(face22);
        term7balance.setTypeface(face22);
        term8balance.setTypeface(face22);
        textterm1.setTypeface(face22);
        textterm2.setTypeface(face22);
        textterm3.setTypeface(face22);
        textterm4.setTypeface(face22);
        textterm5.setTypeface(face22);
        textterm6.setTypeface(face22);
        textterm7.setTypeface(face22);
        textterm8.setTypeface(face22);
        amount1.setTypeface(face22);
        amount2.setTypeface(face22);
        amount3.setTypeface(face22);
        TextView total1 = (TextView) v.findViewById(R.id.total1);
        TextView total2 = (TextView) v.findViewById(R.id.total2);
        TextView total3 = (TextView) v.findViewById(R.id.total3);
        total1.setTypeface(face22);
        total2.setTypeface(face22);
        total3.setTypeface(face22);
        text28.setTypeface(face22);
        text29.setTypeface(face22);
        text30.setTypeface(face22);
        text31.setTypeface(face22);
        text32.setTypeface(face22);
        text33.setTypeface(face22);
        text34.setTypeface(face22);
        text35.setTypeface(face22);
        text1.setTypeface(face22);
        text9.setTypeface(face22);
        text10.setTypeface(face22);
        text11.setTypeface(face22);
        text12.setTypeface(face22);
        text13.setTypeface(face22);
        text14.setTypeface(face22);
        text15.setTypeface(face22);
        text16.setTypeface(face22);
        text17.setTypeface(face22);
        text18.setTypeface(face22);
        text19.setTypeface(face22);
        text20.setTypeface(face22);
        text21.setTypeface(face22);
        text22.setTypeface(face22);
        text23.setTypeface(face22);
        text24.setTypeface(face22);
        text25.setTypeface(face22);
        // Same asset as face22. The back buttons, the header labels and the first four term
        // columns use this copy, and the rest use face22.
        facess = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        back1.setTypeface(facess);
        back2.setTypeface(facess);
        back3.setTypeface(facess);
        section_name.setTypeface(facess);
        text6.setTypeface(facess);

        pending_text.setTypeface(facess);
        admission_no.setTypeface(facess);
        student_names.setTypeface(facess);
        student_class.setTypeface(facess);
        term1fees.setTypeface(facess);
        term2fees.setTypeface(facess);
        term3fees.setTypeface(facess);
        term4fees.setTypeface(facess);
        term1paid.setTypeface(facess);
        term2paid.setTypeface(facess);
        term3paid.setTypeface(facess);
        term4paid.setTypeface(facess);
        term1balance.setTypeface(facess);
        term2balance.setTypeface(facess);
        term3balance.setTypeface(facess);
        term4balance.setTypeface(facess);
        title_details_view.setTypeface(facess);
        total_fees.setTypeface(facess);
        total_paid.setTypeface(facess);
        total_pending.setTypeface(facess);
        listview = (RecyclerView) v.findViewById(R.id.listview);
        // use a linear layout manager
        listview.setHasFixedSize(true);
        // Each list gets its own vertical LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView.
        mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);
        token_time_mobile_view.setTypeface(face22);
        listview2 = (RecyclerView) v.findViewById(R.id.listview2);
        // use a linear layout manager
        listview2.setHasFixedSize(true);
        mLayoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        listview2.setLayoutManager(mLayoutManager2);
        listview3 = (RecyclerView) v.findViewById(R.id.listview3);
        // use a linear layout manager
        listview3.setHasFixedSize(true);
        mLayoutManager3 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        listview3.setLayoutManager(mLayoutManager3);
        // implement setOnItemClickListener event on RecyclerView
        listview2.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes code, web and student_reg_num, which showstudentsfees filled in
                // the same order as the adapter rows.
                File.edit().putString("random_admission", code[position]).apply();
                File.edit().putString("admission_no", web[position]).apply();
                File.edit().putString("sreg_num", student_reg_num[position]).apply();
                showsinglestudent();
            }
        }));

        // Tapping a class stores its name and opens the section list. doc_name holds class names
        // here only while showtotalfees built the last list.
        listview.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                File.edit().putString("student_class", doc_name[position]).apply();
                showsectionfees();
            }
        }));

        // Tapping a section stores both keys and opens its students. doc_name holds the class once
        // per section, exactly as showsectionfees filled it, so both reads use the same position.
        listview3.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                File.edit().putString("student_class", doc_name[position]).apply();
                File.edit().putString("student_section", descriptions[position]).apply();
                showstudentsfees();
            }
        }));
        // check_admission is the stamp of the data held locally, and check_admission1 is the
        // latest stamp a check task saw on the server. When they differ, the whole fee table is
        // downloaded again. This also resumes a download that ended before it could copy the new
        // stamp.
        if (!File.getString("check_admission", "").equals(File.getString("check_admission1", ""))) {
            new searchstudentsfees().execute();
        }
        // The charts are bound before any show method runs below, since every show method clears
        // them and draws on them.
        decoView = (DecoView) v.findViewById(R.id.dynamicArcView);
        decoView2 = (DecoView) v.findViewById(R.id.dynamicArcView2);
        decoView3 = (DecoView) v.findViewById(R.id.dynamicArcView3);
        // Going back to the top clears all three drill-down keys, so a later reopen also starts at
        // the class totals.
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File.edit().putString("sreg_num", "").apply();
                File.edit().putString("student_section", "").apply();
                File.edit().putString("student_class", "").apply();
                showtotalfees();
            }
        });
        // Deletion asks for a password in a dialog. The task reads that password from preferences
        // rather than from a field.
        delete_admission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are cleared so values from an earlier dialog are not sent. The
                // EditText named password declared below is a local that hides the field.
                paying_now = "";
                password = "";
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_delete_fees);
                final EditText password = (EditText) dialog.findViewById(R.id.password);
                Button addpayment = (Button) dialog.findViewById(R.id.addpayment);
                TextView textviews1 = (TextView) dialog.findViewById(R.id.textviews1);
                textviews1.setTypeface(facess);
                addpayment.setTypeface(facess);
                password.setTypeface(facess);
                addpayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // apply() updates the in-memory preferences at once, so deletefees reads
                        // this password even if the disk write is still pending.
                        File.edit().putString("password", password.getText().toString()).apply();
                        dialog.cancel();
                        new deletefees().execute();
                    }
                });

                dialog.show();
            }
        });

        // The pay dialog works on the student shown on the sheet, because payfees names the
        // student by the stored keys and random_admissions.
        pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paying_now = "";
                password = "";
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_pay_fees);
                final EditText paying_amount = (EditText) dialog.findViewById(R.id.paying_amount);
                final EditText password = (EditText) dialog.findViewById(R.id.password);
                Button addpayment = (Button) dialog.findViewById(R.id.addpayment);
                TextView textviews1 = (TextView) dialog.findViewById(R.id.textviews1);
                // Prefilled with total_fees_value. For a student whose term 1 is paid and whose
                // term 2 has 5000 due, showsinglestudent has set this to 5000.
                paying_amount.setText("" + total_fees_value);
                paying_amount.setTypeface(facess);
                textviews1.setTypeface(facess);
                addpayment.setTypeface(facess);
                password.setTypeface(facess);
                addpayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an empty box is refused; any other text is sent exactly as typed,
                        // without a numeric check.
                        if (paying_amount.length() > 0) {
                            paying_now = paying_amount.getText().toString();
                            // The qualified name is needed because the local EditText named
                            // password hides the field that payfees reads.
                            Admin_Fees_Adapter1.this.password = password.getText().toString();
                            dialog.cancel();
                            // The task runs with the class, section and registration number in
                            // preferences and the random_admission of the sheet, so it belongs
                            // with the single-student view.
                            new payfees().execute();
                        } else {
                            StyleableToast.makeText(getActivity(), "Pay Amount..?", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                        }
                    }
                });
                dialog.show();
            }
        });
        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the section is cleared here; a student key left in prefs would still take
                // priority on the next reopen.
                File.edit().putString("student_section", "").apply();
                showsectionfees();
            }
        });
        // Clearing only sreg_num drops back to the students of the same class and section.
        back3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File.edit().putString("sreg_num", "").apply();
                showstudentsfees();
            }
        });
        // A student account sees only its own sheet. The payment, deletion and back controls are
        // hidden, and the account spinner is never filled.
        if (File.getString("usertype", "").equals("student")) {
            pay_now.setVisibility(View.GONE);
            back1.setVisibility(View.GONE);
            back2.setVisibility(View.GONE);
            back3.setVisibility(View.GONE);
            delete_admission.setVisibility(View.GONE);
            showsinglestudent();
        } else {
            // Otherwise the deepest stored key chooses the first view: registration number, then
            // section, then class, then the totals.
            if (!File.getString("sreg_num", "").isEmpty()) {
                showsinglestudent();
            } else if (!File.getString("student_section", "").isEmpty()) {
                showstudentsfees();
            } else if (!File.getString("student_class", "").isEmpty()) {
                showsectionfees();
            } else {
                showtotalfees();
            }
            // The account spinner is filled after the first view has been requested.
            loadaccounts();
        }
        return v;
    }

    /**
     * Fills the account spinner from DB_Multiple_Accounts and switches the session when another
     * account is picked. The new thread only posts a Runnable. The query, the adapter and the
     * listener are therefore set up on the thread that created the Handler, which is the main
     * thread when onCreateView calls this.
     */
    public void loadaccounts() {
        final Handler mHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The old adapter is removed before the arrays it reads are replaced.
                            institutes.setAdapter(null);
                            DB_Multiple_Accounts dbAccounts = new DB_Multiple_Accounts(getActivity());
                            Cursor resultSet1 = dbAccounts.getAllPersons();
                            tokentable2.clear();
                            // Arrays are sized from the cursor count. With no saved accounts they
                            // are empty, the loop below never runs and the spinner has no entries.
                            int count = resultSet1.getCount();
                            session_nums = new String[count];
                            school_names = new String[count];
                            passwordss = new String[count];
                            statuss = new String[count];
                            int m = 0;
                            boolean k = resultSet1.moveToFirst();
                            if (k) {
                                while (true) {
                                    // Columns are read by name. class_name gives the entry shown
                                    // in the spinner and later stored as sphonenumber and
                                    // sender_id, and section_name gives the name written to
                                    // several session keys. password and status are kept
                                    // alongside.
                                    session_nums[m] = resultSet1.getString(resultSet1.getColumnIndex("class_name"));
                                    school_names[m] = resultSet1.getString(resultSet1.getColumnIndex("section_name"));
                                    passwordss[m] = resultSet1.getString(resultSet1.getColumnIndex("password"));
                                    statuss[m] = resultSet1.getString(resultSet1.getColumnIndex("status"));
                                    tokentable2.add(session_nums[m]);
                                    m++;
                                    if (!resultSet1.moveToNext()) {
                                        break;
                                    }
                                }
                            }
                            // getView and getDropDownView are overridden only to apply facess,
                            // both to the closed spinner and to each entry in its open list.
                            ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<String>(
                                    getActivity(), R.layout.spinnertext2, session_nums) {
                                public View getView(int position, View convertView, ViewGroup parent) {
                                    View v = super.getView(position, convertView, parent);
                                    ((TextView) v).setTypeface(facess);

                                    return v;
                                }

                                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                    View v = super.getDropDownView(position, convertView, parent);
                                    ((TextView) v).setTypeface(facess);
                                    return v;
                                }
                            };
                            // Attaching the adapter comes before setSelection, because the
                            // selection indexes into the adapter's entries.
                            institutes.setAdapter(spinnerArrayAdapter);
                            String get_current_name = File.getString("sphonenumber", "");
                            // If the stored phone number matches no account, the first entry is
                            // selected.
                            int get_selectedposition = -1;
                            // Linear search for the first entry equal to the stored number. With
                            // entries A, B and C and B stored, the selection becomes 1.
                            for (int i = 0; i < session_nums.length; i++) {
                                if (session_nums[i].equals(get_current_name)) {
                                    get_selectedposition = i;
                                    break;
                                }
                            }
                            institutes.setSelection(get_selectedposition < 0 ? 0 : get_selectedposition);
                            // The position captured here is the one that does not switch accounts.
                            // Any callback for it, such as one the spinner may deliver after
                            // setup, is ignored by the comparison below.
                            final int iCurrentSelection = institutes.getSelectedItemPosition();
                            institutes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapter, View arg1, int iposition, long id) {
                                    if(iCurrentSelection != iposition)
                                    {
                                        // Picking a different account wipes every preference and
                                        // every local table, so no data of the old account is
                                        // kept. The clear is applied before the new keys are
                                        // written; applied afterwards, it would erase them too.
                                        SharedPreferences.Editor editor = File.edit();
                                        editor.clear();
                                        editor.apply();
                                        dbstudent.deleteAll();
                                        dbHelper.deleteAll();
                                        dbcomplaint.deleteAll();
                                        dbmarks.deleteAll();
                                        dbgrades.deleteAll();

                                        // This table is emptied through a local helper inside its
                                        // own try, so a failure here does not stop the remaining
                                        // steps.
                                        DBHandler_fees_list2 dbfees = new DBHandler_fees_list2(getActivity());
                                        try {
                                            dbfees.deleteAll();
                                        }catch (Exception e) {}

                                        DBHandler_fees_details dbhelper_fees = new DBHandler_fees_details(getActivity());
                                        dbhelper_fees.deleteAll();

                                        // The new account's number, password and name become the
                                        // session keys. sphonenumber is also the key that selects
                                        // this entry the next time the spinner is filled.
                                        File.edit().putString("sphonenumber", session_nums[iposition]).apply();
                                        File.edit().putString("pass", passwordss[iposition]).apply();
                                        File.edit().putString("shop_name", school_names[iposition]).apply();
                                        File.edit().putString("usertype", "shopuser").apply();
                                        File.edit().putString("sender_id", session_nums[iposition]).apply();
                                        File.edit().putString("reports_view", "0").apply();
                                        File.edit().putString("shop_name", school_names[iposition]).apply();
                                        File.edit().putString("session_name", school_names[iposition]).apply();
                                        File.edit().putString("session_type", statuss[iposition]).apply();
                                        File.edit().putString("login_name", school_names[iposition]).apply();
                                        File.edit().putString("sender_name", school_names[iposition]).apply();

                                        // session_type comes from the account's status column and
                                        // chooses the labels shown for the class and section
                                        // levels.
                                        if (File.getString("session_type", "").equals("COLLEGE")) {
                                            File.edit().putString("class_type", "Department").apply();
                                            File.edit().putString("section_type", "Year").apply();
                                        } else if (File.getString("session_type", "").equals("TRAINING")) {
                                            File.edit().putString("class_type", "Course").apply();
                                            File.edit().putString("section_type", "Duration").apply();
                                        } else {
                                            File.edit().putString("class_type", "Class").apply();
                                            File.edit().putString("section_type", "Sec").apply();
                                        }

                                        StyleableToast.makeText(getActivity(), "Account Changed" + school_names[iposition], Toast.LENGTH_LONG, R.style.Dangertoast).show();
                                        // After the switch, Admin_Sc_Fees_Details is opened
                                        // through the reused Changeactivity intent.
                                        Changeactivity.setClass(getActivity(), Admin_Sc_Fees_Details.class);
                                        startActivity(Changeactivity);
                                    }
                                }
                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {
                                }
                            });

                        }catch (Exception e){

                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Draws the three arc charts. For each chart, a background series is added hidden and then
     * animated to the full 100 to form the track, and a second series is animated to its dcview
     * value. Callers clear the charts with deleteAll first, so repeated calls do not stack series.
     */
    public void loaddecodeview(){

        // Every series shares the range 0 to 100, so the dcview values act as percentages; a value
        // of 60 fills three fifths of the arc.
        final float MAX=100f;
        SeriesItem seriesItem1 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, MAX, 0)
                .setInitialVisibility(false)
                .build();
        // addSeries returns the index that an event must name in order to move that series.
        int backIndex1=decoView.addSeries(seriesItem1);
        DecoEvent eventRed = new DecoEvent.Builder(MAX).setIndex(backIndex1).build();
        decoView.addEvent(eventRed);

        SeriesItem seriesItem11 = new SeriesItem.Builder(Color.parseColor("#ff890894"))
                .setRange(0, MAX, 0)
                .build();
        final int progres1 = decoView.addSeries(seriesItem11);
        // The long dcview1 is the position this event animates the series to.
        DecoEvent eventProgress = new DecoEvent.Builder(dcview1).setIndex(progres1).build();
        decoView.addEvent(eventProgress);

        SeriesItem seriesItem2 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, MAX, 0)
                .setInitialVisibility(false)
                .build();
        int backIndex2=decoView2.addSeries(seriesItem2);
        DecoEvent eventRed2 = new DecoEvent.Builder(MAX).setIndex(backIndex2).build();
        decoView2.addEvent(eventRed2);
        SeriesItem seriesItem21 = new SeriesItem.Builder(Color.parseColor("#ff6fbc73"))
                .setRange(0, MAX, 0)
                .build();
        final int progres2 = decoView2.addSeries(seriesItem21);
        DecoEvent eventProgress2 = new DecoEvent.Builder(dcview2).setIndex(progres2).build();
        decoView2.addEvent(eventProgress2);

        SeriesItem seriesItem3 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, MAX, 0)
                .setInitialVisibility(false)
                .build();
        int backIndex3=decoView3.addSeries(seriesItem3);
        DecoEvent eventRed3 = new DecoEvent.Builder(MAX).setIndex(backIndex3).build();
        decoView3.addEvent(eventRed3);
        SeriesItem seriesItem31 = new SeriesItem.Builder(Color.parseColor("#ffff4081"))
                .setRange(0, MAX, 0)
                .build();
        final int progres3 = decoView3.addSeries(seriesItem31);
        DecoEvent eventProgress3 = new DecoEvent.Builder(dcview3).setIndex(progres3).build();
        decoView3.addEvent(eventProgress3);
    }

    /**
     * Builds the class-total level: one list row per class, then the overall totals, percentages,
     * term rows and next pending term. The new thread only posts the Runnable. All database and
     * view work runs on the Handler's thread, which is the main thread when a click or
     * onCreateView calls this.
     */
    public void showtotalfees() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        final Handler mHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The adapter is detached before the arrays behind it are replaced.
                            listview.setAdapter(null);
                            // One row per class. Each class name then feeds four separate count
                            // and amount queries.
                            Cursor resultSet = dbfees.gettotalfees();
                            int count1 = resultSet.getCount();
                            sno = new String[count1];
                            doc_name = new String[count1];
                            sessions1 = new String[count1];
                            sessions2 = new String[count1];
                            doc_codes = new String[count1];
                            int k = 0;
                            boolean h = resultSet.moveToFirst();
                            if(h) {
                                do {
                                    doc_name[k] = resultSet.getString(resultSet.getColumnIndex("student_class"));
                                    // Row figures are stored as text: sessions1 from
                                    // getpendingcounts, sessions2 from getpaidcounts, doc_codes
                                    // from getcounts and sno from getclassamount. Hlv_Fees_Details
                                    // receives them in that order after the class names.
                                    sessions1[k] = ""+dbfees.getpendingcounts(doc_name[k]);
                                    sessions2[k] = ""+dbfees.getpaidcounts(doc_name[k]);
                                    doc_codes[k] = ""+dbfees.getcounts(doc_name[k]);
                                    sno[k] = ""+dbfees.getclassamount(doc_name[k]);
                                    k++;
                                } while (resultSet.moveToNext());
                            }
                            resultSet.close();
                            mAdapter = new Hlv_Fees_Details(getActivity(), doc_name, sessions1,sessions2,doc_codes,sno);
                            listview.setAdapter(mAdapter);
                            // Switches to the class-level panels and hides the section list and
                            // the student sheet.
                            layout1.setVisibility(View.VISIBLE);
                            layout2.setVisibility(View.GONE);
                            token_view_layout.setVisibility(View.GONE);
                            listview_view1.setVisibility(View.GONE);
                            listview_view.setVisibility(View.VISIBLE);

                            long v1,v2,v3,a1,a2,a3,a4,a5,a6,a7,a8;
                            // Overall figures are read by column position: 0 to 2 become v1, v2
                            // and v3, and 3 to 10 the eight term amounts. If the cursor has
                            // several rows the last one wins, and with none every figure is 0.
                            Cursor rss = dbfees.totalfees();
                            if (rss.moveToFirst()) {
                                do {
                                    v1 = rss.getLong(0);
                                    v2 = rss.getLong(1);
                                    v3 = rss.getLong(2);
                                    a1 = rss.getLong(3);
                                    a2 = rss.getLong(4);
                                    a3 = rss.getLong(5);
                                    a4 = rss.getLong(6);
                                    a5 = rss.getLong(7);
                                    a6 = rss.getLong(8);
                                    a7 = rss.getLong(9);
                                    a8 = rss.getLong(10);
                                } while (rss.moveToNext());
                            }else {
                                v1 =0; v2 =0; v3 =0; a1 =0; a2 =0; a3 =0; a4 =0; a5 =0; a6 =0; a7 =0; a8 =0;
                            }
                            rss.close();
                            textterm1.setText("₹ "+a1);textterm2.setText("₹ "+a2);textterm3.setText("₹ "+a3);textterm4.setText("₹ "+a4);
                            textterm5.setText("₹ "+a5);textterm6.setText("₹ "+a6);textterm7.setText("₹ "+a7);textterm8.setText("₹ "+a8);
                            // Kept as text for textanim, which parses each one to an int for its
                            // count-up.
                            amount1s = ""+v1;
                            amount2s = ""+v2;
                            amount3s = ""+v3;

                            long percentage;
                            try {
                                // Share of v2 in v1. With v1 = 50000 and v2 = 30000, p = 60.0 and
                                // the label reads 60 %. The division is in doubles and throws
                                // nothing for v1 = 0; 0/0 gives NaN, which Math.round turns into
                                // 0.
                                double p = (v2 * 1.0 / v1 * 1.0) * 100;
                                percentage = Math.round(p);
                            }catch (Exception e){
                                return;
                            }
                            long percentage_second;
                            try {
                                // Share of v3 in the same total. With v3 = 20000 of 50000, the
                                // label reads 40 %.
                                double p = (v3 * 1.0 / v1 * 1.0) * 100;
                                percentage_second = Math.round(p);
                            }catch (Exception e){
                                return;
                            }

                            // percentage1 and percentage2 both show the share of v2; only
                            // percentage3 shows the share of v3.
                            percentage1.setText(percentage + " %");
                            percentage2.setText(percentage + " %");
                            percentage3.setText(percentage_second + " %");

                            // The charts are cleared first, and the dcview fields always take the
                            // computed figures before the charts are drawn.
                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();
                            dcview1 = percentage;
                            dcview2 = percentage;
                            dcview3 = percentage_second;
                            loaddecodeview();

                            // A term whose amount is below 1 has its row hidden, so only terms
                            // with something to show remain.
                            if (a1<1) {
                                termview1.setVisibility(View.GONE);
                            }else {
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if (a2<1) {
                                termview2.setVisibility(View.GONE);
                            }else {
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if (a3<1) {
                                termview3.setVisibility(View.GONE);
                            }else {
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if (a4<1) {
                                termview4.setVisibility(View.GONE);
                            }else {
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if (a5<1) {
                                termview5.setVisibility(View.GONE);
                            }else {
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if (a6<1) {
                                termview6.setVisibility(View.GONE);
                            }else {
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if (a7<1) {
                                termview7.setVisibility(View.GONE);
                            }else {
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if (a8<1) {
                                termview8.setVisibility(View.GONE);
                            }else {
                                termview8.setVisibility(View.VISIBLE);
                            }

                            // The first term with an amount above zero is shown as the next pending one
                            if (a1>0) {
                                // Example: a1 = 0 and a2 = 5000 make total_fees_value 5000 with
                                // the Term 2 label. With all eight at 0 or less, the pending total
                                // v3 is offered instead.
                                total_fees_value = a1;
                                pending_text.setText("Next Pending Term 1");
                            } else if (a2>0) {
                                total_fees_value = a2;
                                pending_text.setText("Next Pending Term 2");
                            } else if (a3>0) {
                                total_fees_value = a3;
                                pending_text.setText("Next Pending Term 3");
                            }else if (a4>0) {
                                total_fees_value = a4;
                                pending_text.setText("Next Pending Term 4");
                            }else if (a5>0) {
                                total_fees_value = a5;
                                pending_text.setText("Next Pending Term 5");
                            }else if (a6>0) {
                                total_fees_value = a6;
                                pending_text.setText("Next Pending Term 6");
                            }else if (a7>0) {
                                total_fees_value = a7;
                                pending_text.setText("Next Pending Term 7");
                            }else if (a8>0) {
                                total_fees_value = a8;
                                pending_text.setText("Next Pending Term 8");
                            }else {
                                total_fees_value = v3;
                                pending_text.setText("No Peding");
                            }

                            // The count-up starts only after total_fees_value and the three amount
                            // texts have all been set for this level.
                            textanim();

                        }catch (Exception e){

                        }
                    }
                });
            }
        }).start();
        progressDialog.dismiss();
    }


    /*
     * Fills the section list and the term totals of the stored class, then
     * updates the percentage charts and the next pending term.
     */
    public void showsectionfees() {

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        final Handler mHandler = new Handler();

        Thread myThread;
        myThread = new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {


                        try {

                            // Detaches the section adapter before its arrays are replaced.
                            listview3.setAdapter(null);

                            // One row per section of the class stored under student_class, which
                            // the class list click wrote just before calling this.
                            Cursor answer1 = dbfees.getsectionfees(File.getString("student_class", ""));

                            int count = answer1.getCount();

                            doc_name = new String[count];
                            descriptions = new String[count];
                            sessions1 = new String[count];
                            sessions2 = new String[count];
                            doc_codes = new String[count];
                            sno = new String[count];


                            int s = 0;

                            if (answer1.moveToFirst()) {
                                do {


                                    // doc_name repeats the class on every row, so the section
                                    // click can store the class again together with the section at
                                    // the same position.
                                    doc_name[s] = File.getString("student_class", "");

                                    descriptions[s] = answer1.getString(answer1.getColumnIndex("student_section"));

                                    // Per-section figures come from four queries keyed by class
                                    // and section: total count, paid count, pending count and
                                    // amount.
                                    sessions1[s] = "" + dbfees.getsectotalcounts(doc_name[s], descriptions[s]);
                                    sessions2[s] = "" + dbfees.getsecpaidcounts(doc_name[s], descriptions[s]);
                                    doc_codes[s] = "" + dbfees.getsecpendingcounts(doc_name[s], descriptions[s]);
                                    sno[s] = "" + dbfees.getsecamount(doc_name[s], descriptions[s]);


                                    s++;

                                } while (answer1.moveToNext());
                            }
                            answer1.close();

                            // Shows the section list panel and hides the class list and the
                            // student list panel.
                            layout2.setVisibility(View.GONE);
                            listview_view.setVisibility(View.GONE);
                            listview_view1.setVisibility(View.VISIBLE);

                            // Hlv_Fees_Details2 takes the pending counts first, then the paid
                            // counts, then the total counts, which is the reverse of the order
                            // they were read in above.
                            mAdapter3 = new Hlv_Fees_Details2(getActivity(), doc_name, descriptions, doc_codes, sessions2, sessions1, sno);
                            listview3.setAdapter(mAdapter3);
                            //Set animation to listview
                            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.item_animation_from_right);

                            // The animation plays the next time the list lays out its rows, which
                            // follows the adapter set just above.
                            listview3.setLayoutAnimation(controller);

                            // Class totals use the same column layout as the overall totals:
                            // total, paid and pending, then terms 1 to 8. All values stay 0 when
                            // the cursor is empty.
                            Cursor cursor = dbfees.classtotalfees(File.getString("student_class", ""));

                            long total = 0, paid = 0, pending = 0, t1 = 0, t2 = 0, t3 = 0, t4 = 0, t5 = 0, t6 = 0, t7 = 0, t8 = 0;

                            if (cursor.moveToFirst()) {
                                do {
                                    total = cursor.getLong(0);
                                    paid = cursor.getLong(1);
                                    pending = cursor.getLong(2);

                                    t1 = cursor.getLong(3);
                                    t2 = cursor.getLong(4);
                                    t3 = cursor.getLong(5);
                                    t4 = cursor.getLong(6);
                                    t5 = cursor.getLong(7);
                                    t6 = cursor.getLong(8);
                                    t7 = cursor.getLong(9);
                                    t8 = cursor.getLong(10);


                                } while (cursor.moveToNext());
                            }
                            cursor.close();

                            textterm1.setText("₹ " + t1);
                            textterm2.setText("₹ " + t2);
                            textterm3.setText("₹ " + t3);
                            textterm4.setText("₹ " + t4);
                            textterm5.setText("₹ " + t5);
                            textterm6.setText("₹ " + t6);
                            textterm7.setText("₹ " + t7);
                            textterm8.setText("₹ " + t8);

                            // Term rows under 1 are hidden, as on the class-total level.
                            if (t1 < 1) {
                                termview1.setVisibility(View.GONE);
                            } else {
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if (t2 < 1) {
                                termview2.setVisibility(View.GONE);
                            } else {
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if (t3 < 1) {
                                termview3.setVisibility(View.GONE);
                            } else {
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if (t4 < 1) {
                                termview4.setVisibility(View.GONE);
                            } else {
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if (t5 < 1) {
                                termview5.setVisibility(View.GONE);
                            } else {
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if (t6 < 1) {
                                termview6.setVisibility(View.GONE);
                            } else {
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if (t7 < 1) {
                                termview7.setVisibility(View.GONE);
                            } else {
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if (t8 < 1) {
                                termview8.setVisibility(View.GONE);
                            } else {
                                termview8.setVisibility(View.VISIBLE);
                            }


                            // Text copies for textanim's count-up of the three amount labels.
                            amount1s = "" + total;
                            amount2s = "" + paid;
                            amount3s = "" + pending;

                            double div1 = paid;
                            double div2 = total;
                            // Paid share: 7500 paid of 10000 gives 75.0, shown as 75 %. A total of
                            // 0 divides as doubles without throwing; 0/0 is NaN and rounds to 0.
                            double percent1 = (div1 / div2) * 100;

                            long percentages1 = 0;
                            long percentages2 = 0;
                            try {
                                percentages1 = Math.round(percent1);
                            } catch (Exception e) {
                                return;
                            }

                            double div4 = pending;
                            double div5 = total;
                            // Pending share of the same total: 2500 of 10000 gives 25 %.
                            double percent2 = (div4 / div5) * 100;

                            percentages2 = Math.round(percent2);

                            percentage1.setText("" + percentages1 + " %");
                            percentage2.setText("" + percentages1 + " %");
                            percentage3.setText("" + percentages2 + " %");


                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();


                            // The two paid-share charts get the same value and the third chart
                            // gets the pending share.
                            dcview1 = percentages1;
                            dcview2 = percentages1;
                            dcview3 = percentages2;

                            loaddecodeview();


                            // The first term with an amount above 0 decides the amount offered
                            // next. With every term at zero, the class's pending total is offered.
                            if (t1 > 0) {
                                total_fees_value = t1;
                                pending_text.setText("Next Pending Term 1");
                            } else if (t2 > 0) {
                                total_fees_value = t2;
                                pending_text.setText("Next Pending Term 2");
                            } else if (t3 > 0) {
                                total_fees_value = t3;
                                pending_text.setText("Next Pending Term 3");
                            } else if (t4 > 0) {
                                total_fees_value = t4;
                                pending_text.setText("Next Pending Term 4");
                            } else if (t5 > 0) {
                                total_fees_value = t5;
                                pending_text.setText("Next Pending Term 5");
                            } else if (t6 > 0) {
                                total_fees_value = t6;
                                pending_text.setText("Next Pending Term 6");
                            } else if (t7 > 0) {
                                total_fees_value = t7;
                                pending_text.setText("Next Pending Term 7");
                            } else if (t8 > 0) {
                                total_fees_value = t8;
                                pending_text.setText("Next Pending Term 8");
                            } else {
                                total_fees_value = pending;
                                pending_text.setText("No Peding");
                            }


                            textanim();

                        } catch (Exception e) {
                            // Any failure stops the update part way through. Views already changed
                            // keep their new values, and the rest keep the previous level's.
                            return;
                        }
                    }
                });
            }
        });
        myThread.start();


        progressDialog.dismiss();
    }


    /**
     * Builds the student list of the stored class and section, then the section's totals, term
     * rows, charts and next pending term, in the same pattern as the other levels.
     */
    public void showstudentsfees(){
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        Handler mHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        try{

                            listview2.setAdapter(null);
                            // Students of the class and section that the section list click wrote.
                            Cursor crs = dbfees.getstudents(File.getString("student_class", ""), File.getString("student_section", ""));
                            int cts = crs.getCount();
                            // Every array takes the cursor count, so each index is one student and
                            // one adapter row.
                            nextpay = new String[cts];
                            web = new String[cts];
                            doc_name = new String[cts];
                            doc_timing = new String[cts];
                            codes = new String[cts];
                            code = new String[cts];
                            sessions = new String[cts];
                            sessions1 = new String[cts];
                            student_reg_num = new String[cts];
                            textings = new String[cts];
                            terms1 = new String[cts];
                            terms2 = new String[cts];
                            terms3 = new String[cts];
                            terms4 = new String[cts];
                            terms5 = new String[cts];
                            terms6 = new String[cts];
                            terms7 = new String[cts];
                            terms8 = new String[cts];
                            student_fees_termss = new String[cts];
                            if (crs.moveToFirst()) {
                                int i = 0;
                                do {
                                    doc_name[i] = crs.getString(crs.getColumnIndex("student_name"));
                                    // Totals are read as longs and kept as decimal text for the
                                    // adapter.
                                    doc_timing[i] =""+ crs.getLong(crs.getColumnIndex("student_fees_total"));
                                    sessions[i] =""+ crs.getLong(crs.getColumnIndex("student_fees_paid"));
                                    sessions1[i] =""+ crs.getLong(crs.getColumnIndex("student_fees_balance"));
                                    web[i] = crs.getString(crs.getColumnIndex("admission_no"));
                                    // random_admission and the registration number land in code
                                    // and student_reg_num, which the student click later writes to
                                    // preferences.
                                    code[i] = crs.getString(crs.getColumnIndex("random_admission"));
                                    student_reg_num[i] = crs.getString(crs.getColumnIndex("student_reg_num"));
                                    // The term count is passed through unchanged as text to the
                                    // adapter.
                                    student_fees_termss[i] = crs.getString(crs.getColumnIndex("student_fees_terms"));
                                    long term1 = crs.getLong(crs.getColumnIndex("term1_bal"));
                                    long term2 = crs.getLong(crs.getColumnIndex("term2_bal"));
                                    long term3 = crs.getLong(crs.getColumnIndex("term3_bal"));
                                    long term4 = crs.getLong(crs.getColumnIndex("term4_bal"));
                                    long term5 = crs.getLong(crs.getColumnIndex("term5_bal"));
                                    long term6 = crs.getLong(crs.getColumnIndex("term6_bal"));
                                    long term7 = crs.getLong(crs.getColumnIndex("term7_bal"));
                                    long term8 = crs.getLong(crs.getColumnIndex("term8_bal"));
                                    terms1[i] = "" + term1;
                                    terms2[i] = "" + term2;
                                    terms3[i] = "" + term3;
                                    terms4[i] = "" + term4;
                                    terms5[i] = "" + term5;
                                    terms6[i] = "" + term6;
                                    terms7[i] = "" + term7;
                                    terms8[i] = "" + term8;
                                    // The first term with a balance above 0 is the next payment.
                                    // Balances 0, 0 and 1500 for terms 1 to 3 give nextpay 1500
                                    // with the label T3. If all eight are 0 or less, the row shows
                                    // 0 and All Paid.
                                    if (term1 > 0){
                                        nextpay[i] = "" + term1;
                                        textings[i] = "T1";
                                    }else if (term2 > 0){
                                        nextpay[i] = "" + term2;
                                        textings[i] = "T2";
                                    }else if (term3 > 0){
                                        nextpay[i] = "" + term3;
                                        textings[i] = "T3";
                                    }else if (term4 > 0){
                                        nextpay[i] = "" + term4;
                                        textings[i] = "T4";
                                    }else if (term5 > 0){
                                        nextpay[i] = "" + term5;
                                        textings[i] = "T5";
                                    }else if (term6 > 0){
                                        nextpay[i] = "" + term6;
                                        textings[i] = "T6";
                                    }else if (term7 > 0){
                                        nextpay[i] = "" + term7;
                                        textings[i] = "T7";
                                    }else if (term8 > 0){
                                        nextpay[i] = "" + term8;
                                        textings[i] = "T8";
                                    }else {
                                        nextpay[i] = "0";
                                        textings[i] = "All Paid";
                                    }
                                    i++;
                                } while (crs.moveToNext());
                            }
                            crs.close();

                            // Switches to the student list panel and hides the class panel, the
                            // sheet and the section list.
                            layout1.setVisibility(View.GONE);
                            token_view_layout.setVisibility(View.GONE);
                            layout2.setVisibility(View.VISIBLE);
                            listview_view1.setVisibility(View.GONE);

                            // Argument order: names, registration numbers, balances, paid amounts,
                            // totals, next amount, its label, the eight term balances and the term
                            // count.
                            mAdapter2 = new Hlv_Fees_Details3(getActivity(),
                                    doc_name,student_reg_num,sessions1,sessions,doc_timing,nextpay,textings,terms1,terms2,terms3,terms4,terms5,terms6,terms7,terms8,student_fees_termss);
                            listview2.setAdapter(mAdapter2);

                            final LayoutAnimationController controller =
                                    AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.item_animation_from_right);

                            listview2.setLayoutAnimation(controller);

                            // Section totals, read by position like the other levels: total, paid,
                            // balance, then eight term amounts.
                            Cursor crst = dbfees.sectotalfees(File.getString("student_class", ""), File.getString("student_section", ""));
                            long total = 0, fees = 0, balance = 0,fee1 = 0,fee2 = 0,fee3 = 0,fee4 = 0,fee5 = 0,fee6 = 0,fee7 = 0,fee8 = 0;
                            if (crst.moveToFirst()) {
                                do {
                                    total = crst.getLong(0);
                                    fees = crst.getLong(1);
                                    balance = crst.getLong(2);
                                    fee1 = crst.getLong(3);
                                    fee2 = crst.getLong(4);
                                    fee3 = crst.getLong(5);
                                    fee4 = crst.getLong(6);
                                    fee5 = crst.getLong(7);
                                    fee6 = crst.getLong(8);
                                    fee7 = crst.getLong(9);
                                    fee8 = crst.getLong(10);
                                } while (crst.moveToNext());
                            }
                            crst.close();

                            textterm1.setText("₹ "+fee1);
                            textterm2.setText("₹ "+fee2);
                            textterm3.setText("₹ "+fee3);
                            textterm4.setText("₹ "+fee4);
                            textterm5.setText("₹ "+fee5);
                            textterm6.setText("₹ "+fee6);
                            textterm7.setText("₹ "+fee7);
                            textterm8.setText("₹ "+fee8);

                            // Term rows under 1 are hidden.
                            if (fee1 < 1){
                                termview1.setVisibility(View.GONE);
                            }else {
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if (fee2 < 1){
                                termview2.setVisibility(View.GONE);
                            }else {
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if (fee3 < 1){
                                termview3.setVisibility(View.GONE);
                            }else {
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if (fee4 < 1){
                                termview4.setVisibility(View.GONE);
                            }else {
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if (fee5 < 1){
                                termview5.setVisibility(View.GONE);
                            }else {
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if (fee6 < 1){
                                termview6.setVisibility(View.GONE);
                            }else {
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if (fee7 < 1){
                                termview7.setVisibility(View.GONE);
                            }else {
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if (fee8 < 1){
                                termview8.setVisibility(View.GONE);
                            }else {
                                termview8.setVisibility(View.VISIBLE);
                            }

                            amount1s = "" + total;
                            amount2s = "" + fees;
                            amount3s = "" + balance;

                            // paid and balance as rounded percentages of the total
                            long ft1 = Math.round((double) fees / (double) total * 100.0);
                            // fts2 is the balance share: 2500 of 10000 gives 25. When the total is
                            // 0, 0/0 yields NaN, and Math.round returns 0 for it.
                            long fts2 = Math.round((double) balance / (double) total * 100.0);
                            percentage1.setText(ft1+" %");
                            percentage2.setText(ft1+" %");
                            percentage3.setText(fts2+" %");
                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();
                            dcview1 = ft1;
                            dcview2 = ft1;
                            dcview3 = fts2;

                            loaddecodeview();
                            // The first positive term amount becomes the next payment. With every
                            // term at zero, the section balance is offered.
                            if (fee1 > 0) {
                                total_fees_value = fee1;
                                pending_text.setText("Next Pending Term 1");
                            } else if (fee2 > 0) {
                                total_fees_value = fee2;
                                pending_text.setText("Next Pending Term 2");
                            } else if (fee3 > 0) {
                                total_fees_value = fee3;
                                pending_text.setText("Next Pending Term 3");
                            } else if (fee4 > 0) {
                                total_fees_value = fee4;
                                pending_text.setText("Next Pending Term 4");
                            } else if (fee5 > 0) {
                                total_fees_value = fee5;
                                pending_text.setText("Next Pending Term 5");
                            } else if (fee6 > 0) {
                                total_fees_value = fee6;
                                pending_text.setText("Next Pending Term 6");
                            } else if (fee7 > 0) {
                                total_fees_value = fee7;
                                pending_text.setText("Next Pending Term 7");
                            } else if (fee8 > 0) {
                                total_fees_value = fee8;
                                pending_text.setText("Next Pending Term 8");
                            } else {
                                total_fees_value = balance;
                                pending_text.setText("No Peding");
                            }

                            textanim();

                        }catch(Exception e){
                        }
                    }
                });
            }
        }).start();
        progressDialog.dismiss();
    }


    /**
     * Fills one student's sheet with per-term totals, paid amounts and balances, then the summary,
     * the charts and the next pending term. The student is found by the stored class, section and
     * registration number, so all three must be in preferences before the call.
     */
    public void showsinglestudent(){
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        final Handler mHandler = new Handler();

        Thread nThread=new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable(){
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        try {
                            String sclassss = File.getString("student_class", "");
                            String student_section_name = File.getString("student_section", "");
                            String reg = File.getString("sreg_num", "");

                            // The cursor is closed once its rows have been read.
                            Cursor getrecords = dbfees.getstudent(sclassss, student_section_name, reg);
                            getrecords.getCount();
                            long total_fees_balance = 0;
                            long paid;
                            long term1_bal = 0;
                            long term2_bal = 0;
                            long term3_bal = 0;
                            long term4_bal = 0;
                            long term5_bal = 0;
                            long term6_bal = 0;
                            long term7_bal = 0;
                            long term8_bal = 0;

                            long total_paid_amount = 0, total_pending_amount = 0;
                            // If the cursor has no rows, the loop is skipped and every total stays
                            // 0. student_fees_termss2 then keeps whatever an earlier call left, or
                            // is empty on the first call.
                            if (getrecords.moveToFirst()) {
                                do {
                                    // The header shows the admission number, name and class of the
                                    // last row read. random_admissions is kept for payfees.
                                    String admission_nos = getrecords.getString(getrecords.getColumnIndex("admission_no"));
                                    String std_name = getrecords.getString(getrecords.getColumnIndex("student_name"));
                                    String stdclass = getrecords.getString(getrecords.getColumnIndex("student_class"));
                                    random_admissions = getrecords.getString(getrecords.getColumnIndex("random_admission"));

                                    admission_no.setText(admission_nos);
                                    student_names.setText(std_name);
                                    student_class.setText(stdclass);

                                    student_fees_termss2 = getrecords.getString(getrecords.getColumnIndex("student_fees_terms"));
                                    // Term totals and paid amounts are written per row, so with
                                    // several rows the last row's figures remain on screen.
                                    long term1_totals = getrecords.getLong(getrecords.getColumnIndex("term1_total"));
                                    long term2_totals = getrecords.getLong(getrecords.getColumnIndex("term2_total"));
                                    long term3_totals = getrecords.getLong(getrecords.getColumnIndex("term3_total"));
                                    long term4_totals = getrecords.getLong(getrecords.getColumnIndex("term4_total"));
                                    long term5_totals = getrecords.getLong(getrecords.getColumnIndex("term5_total"));
                                    long term6_totals = getrecords.getLong(getrecords.getColumnIndex("term6_total"));
                                    long term7_totals = getrecords.getLong(getrecords.getColumnIndex("term7_total"));
                                    long term8_totals = getrecords.getLong(getrecords.getColumnIndex("term8_total"));

                                    term1fees.setText("" + term1_totals);
                                    term2fees.setText("" + term2_totals);
                                    term3fees.setText("" + term3_totals);
                                    term4fees.setText("" + term4_totals);
                                    term5fees.setText("" + term5_totals);
                                    term6fees.setText("" + term6_totals);
                                    term7fees.setText("" + term7_totals);
                                    term8fees.setText("" + term8_totals);

                                    long term1_paids = getrecords.getLong(getrecords.getColumnIndex("term1_paid"));
                                    long term2_paids = getrecords.getLong(getrecords.getColumnIndex("term2_paid"));
                                    long term3_paids = getrecords.getLong(getrecords.getColumnIndex("term3_paid"));
                                    long term4_paids = getrecords.getLong(getrecords.getColumnIndex("term4_paid"));
                                    long term5_paids = getrecords.getLong(getrecords.getColumnIndex("term5_paid"));
                                    long term6_paids = getrecords.getLong(getrecords.getColumnIndex("term6_paid"));
                                    long term7_paids = getrecords.getLong(getrecords.getColumnIndex("term7_paid"));
                                    long term8_paids = getrecords.getLong(getrecords.getColumnIndex("term8_paid"));

                                    term1paid.setText("" + term1_paids);
                                    term2paid.setText("" + term2_paids);
                                    term3paid.setText("" + term3_paids);
                                    term4paid.setText("" + term4_paids);
                                    term5paid.setText("" + term5_paids);
                                    term6paid.setText("" + term6_paids);
                                    term7paid.setText("" + term7_paids);
                                    term8paid.setText("" + term8_paids);

                                    long st_dt_bal= getrecords.getLong(getrecords.getColumnIndex("student_fees_balance"));

                                    // The balance passes through int parsing. A balance beyond the
                                    // int range throws here, and the catch leaves the sheet as it
                                    // was. The value set here is always replaced later by the next
                                    // pending amount.
                                    int i = Integer.parseInt("" + st_dt_bal);

                                    total_fees_value = i;

                                    // Term balances add up over all rows, unlike the totals and
                                    // paid amounts above. With one row they are simply that row's
                                    // balances.
                                    term1_bal += getrecords.getLong(getrecords.getColumnIndex("term1_bal"));
                                    term2_bal += getrecords.getLong(getrecords.getColumnIndex("term2_bal"));
                                    term3_bal += getrecords.getLong(getrecords.getColumnIndex("term3_bal"));
                                    term4_bal += getrecords.getLong(getrecords.getColumnIndex("term4_bal"));
                                    term5_bal += getrecords.getLong(getrecords.getColumnIndex("term5_bal"));
                                    term6_bal += getrecords.getLong(getrecords.getColumnIndex("term6_bal"));
                                    term7_bal += getrecords.getLong(getrecords.getColumnIndex("term7_bal"));
                                    term8_bal += getrecords.getLong(getrecords.getColumnIndex("term8_bal"));

                                    term1balance.setText("" + term1_bal);
                                    term2balance.setText("" + term2_bal);
                                    term3balance.setText("" + term3_bal);
                                    term4balance.setText("" + term4_bal);
                                    term5balance.setText("" + term5_bal);
                                    term6balance.setText("" + term6_bal);
                                    term7balance.setText("" + term7_bal);
                                    term8balance.setText("" + term8_bal);

                                    // The overall total, pending and paid amounts are summed over
                                    // the rows as well, and they drive the percentages below.
                                    total_fees_balance += getrecords.getLong(getrecords.getColumnIndex("student_fees_total"));
                                    total_pending_amount += getrecords.getLong(getrecords.getColumnIndex("student_fees_balance"));
                                    total_paid_amount += getrecords.getLong(getrecords.getColumnIndex("student_fees_paid"));

                                    total_fees.setText("" + total_fees_balance);
                                    total_paid.setText("" + total_paid_amount);
                                    total_pending.setText("" + total_pending_amount);
                                } while (getrecords.moveToNext());
                            }
                            getrecords.close();
                            // A null term count, from the table or from no earlier call, becomes
                            // empty, so the comparisons below run and hide no row.
                            if (student_fees_termss2 == null) { student_fees_termss2 = ""; }

                            // Shows the student sheet panel and hides the list panels.
                            layout2.setVisibility(View.GONE);
                            token_view_layout.setVisibility(View.VISIBLE);
                            layout1.setVisibility(View.GONE);
                            listview_view.setVisibility(View.GONE);

                            // The term count arrives as text. "7" down to "2" hide the rows after
                            // that term: "1" hides t2 through t8. Any other value, including "8",
                            // hides nothing. Rows t2 to t8 are first made visible again,
                            // so rows hidden by an earlier call come back.
                            t2.setVisibility(View.VISIBLE);
                            t3.setVisibility(View.VISIBLE);
                            t4.setVisibility(View.VISIBLE);
                            t5.setVisibility(View.VISIBLE);
                            t6.setVisibility(View.VISIBLE);
                            t7.setVisibility(View.VISIBLE);
                            t8.setVisibility(View.VISIBLE);
                            if (student_fees_termss2.equals("7")) {
                                t8.setVisibility(View.GONE);
                            } else if (student_fees_termss2.equals("6")) {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                            } else if (student_fees_termss2.equals("5")) {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                            } else if (student_fees_termss2.equals("4")) {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                            } else if (student_fees_termss2.equals("3")) {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                                t4.setVisibility(View.GONE);
                            } else if (student_fees_termss2.equals("2")) {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                                t4.setVisibility(View.GONE);
                                t3.setVisibility(View.GONE);
                            } else if (student_fees_termss2.equals("1")) {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                                t4.setVisibility(View.GONE);
                                t3.setVisibility(View.GONE);
                                t2.setVisibility(View.GONE);
                            }

                            // The raw term count is shown as text, exactly as stored.
                            fees_terms.setText(student_fees_termss2);

                            // The per-term summary shows the summed balances, not the term totals.
                            textterm1.setText("₹ " + term1_bal);

                            textterm2.setText("₹ " + term2_bal);
                            textterm3.setText("₹ " + term3_bal);
                            textterm4.setText("₹ " + term4_bal);

                            textterm5.setText("₹ " + term5_bal);
                            textterm6.setText("₹ " + term6_bal);
                            textterm7.setText("₹ " + term7_bal);
                            textterm8.setText("₹ " + term8_bal);

                            //hide particular item

                            if (term1_bal < 1) {
                                termview1.setVisibility(View.GONE);
                            } else {
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if (term2_bal < 1) {
                                termview2.setVisibility(View.GONE);
                            } else {
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if (term3_bal < 1) {
                                termview3.setVisibility(View.GONE);
                            } else {
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if (term4_bal < 1) {
                                termview4.setVisibility(View.GONE);
                            } else {
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if (term5_bal < 1) {
                                termview5.setVisibility(View.GONE);
                            } else {
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if (term6_bal < 1) {
                                termview6.setVisibility(View.GONE);
                            } else {
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if (term7_bal < 1) {
                                termview7.setVisibility(View.GONE);
                            } else {
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if (term8_bal < 1) {
                                termview8.setVisibility(View.GONE);
                            } else {
                                termview8.setVisibility(View.VISIBLE);
                            }
                            // The registration number and section come straight from preferences,
                            // not from the table.
                            reg_number.setText(File.getString("sreg_num", ""));
                            section_name.setText(File.getString("student_section", ""));

                            amount1s = String.valueOf(total_fees_balance);
                            amount2s = String.valueOf(total_paid_amount);
                            amount3s = String.valueOf(total_pending_amount);

                            // Shares of the summed total: 30000 paid and 20000 pending of 50000
                            // give 60 % and 40 %. A total of 0 gives NaN from 0/0, and Math.round
                            // turns that into 0.
                            double percentage_calculus12 = (((double) total_paid_amount / (double) total_fees_balance) * 100);
                            long percentage_rounds12 = Math.round(percentage_calculus12);

                            double percentage_calculus13 = (((double) total_pending_amount / (double) total_fees_balance) * 100);
                            long percentage_rounds13 = Math.round(percentage_calculus13);


                            percentage1.setText(percentage_rounds12 + " %");

                            percentage2.setText(percentage_rounds12 + " %");
                            percentage3.setText(percentage_rounds13 + " %");

                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();

                            dcview1 = percentage_rounds12;
                            dcview2 = percentage_rounds12;
                            dcview3 = percentage_rounds13;

                            loaddecodeview();

                            // The first term with a balance above 0 becomes the amount due and is
                            // also shown in pending_amount and term_detail. Balances 0 and 3000
                            // for terms 1 and 2 give 3000 with Term 2. With all balances at zero,
                            // the pending total is used and the sheet reads as fully paid.
                            if (term1_bal > 0) {
                                total_fees_value = term1_bal;
                                pending_amount.setText("₹" + term1_bal);
                                term_detail.setText("Term 1");
                                pending_text.setText("Next Pending Term 1");
                            } else if (term2_bal > 0) {
                                total_fees_value = term2_bal;
                                pending_amount.setText("₹" + term2_bal);
                                term_detail.setText("Term 2");
                                pending_text.setText("Next Pending Term 2");
                            } else if (term3_bal > 0) {
                                total_fees_value = term3_bal;
                                pending_text.setText("Next Pending Term 3");
                                pending_amount.setText("₹" + term3_bal);
                                term_detail.setText("Term 3");
                            } else if (term4_bal > 0) {
                                // In these branches paid only carries the balance into the label.
                                total_fees_value = paid = term4_bal;
                                pending_text.setText("Next Pending Term 4");
                                pending_amount.setText("₹" + paid);
                                term_detail.setText("Term 4");
                            } else if (term5_bal > 0) {
                                total_fees_value = paid = term5_bal;
                                pending_text.setText("Next Pending Term 5");
                                pending_amount.setText("₹" + paid);
                                term_detail.setText("Term 5");
                            } else if (term6_bal > 0) {
                                total_fees_value = paid = term6_bal;
                                pending_text.setText("Next Pending Term 6");
                                pending_amount.setText("₹" + paid);
                                term_detail.setText("Term 6");
                            } else if (term7_bal > 0) {
                                total_fees_value = paid = term7_bal;
                                pending_text.setText("Next Pending Term 7");
                                pending_amount.setText("₹" + paid);
                                term_detail.setText("Term 7");
                            } else if (term8_bal > 0) {
                                total_fees_value = paid = term8_bal;
                                pending_text.setText("Next Pending Term 8");
                                pending_amount.setText("₹" + paid);
                                term_detail.setText("Term 8");
                            } else {
                                total_fees_value =  total_pending_amount;
                                pending_text.setText("No Pending");
                                pending_amount.setText("₹" + 0);
                                term_detail.setText("No Pending All Paid");
                            }
                            textanim();

                            // Each balance label is parsed back from the sum written above. A
                            // positive balance keeps its number and gets one color; 0 or less is
                            // replaced by PAID in another color. A label that does not hold an
                            // integer makes parseInt throw, which ends the method in the catch.
                            int t1_bal = Integer.parseInt(term1balance.getText().toString());
                            if (t1_bal > 0) {
                                term1balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {
                                term1balance.setTextColor(Color.parseColor("#16861d"));
                                term1balance.setText("PAID");
                            }

                            int t2_bal = Integer.parseInt(term2balance.getText().toString());
                            if (t2_bal > 0) {
                                term2balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {
                                term2balance.setTextColor(Color.parseColor("#16861d"));
                                term2balance.setText("PAID");
                            }

                            int t3_bal = Integer.parseInt(term3balance.getText().toString());
                            if (t3_bal > 0) {
                                term3balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {
                                term3balance.setTextColor(Color.parseColor("#16861d"));
                                term3balance.setText("PAID");
                            }

                            int t4_bal = Integer.parseInt(term4balance.getText().toString());
                            if (t4_bal > 0) {
                                term4balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {
                                term4balance.setTextColor(Color.parseColor("#16861d"));
                                term4balance.setText("PAID");
                            }

                            int t5_bal = Integer.parseInt(term5balance.getText().toString());
                            if (t5_bal > 0) {
                                term5balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {
                                term5balance.setTextColor(Color.parseColor("#16861d"));
                                term5balance.setText("PAID");
                            }

                            int t6_bal = Integer.parseInt(term6balance.getText().toString());
                            if (t6_bal > 0) {
                                term6balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {
                                term6balance.setTextColor(Color.parseColor("#16861d"));
                                term6balance.setText("PAID");
                            }

                            int t7_bal = Integer.parseInt(term7balance.getText().toString());
                            if (t7_bal > 0) {
                                term7balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {
                                term7balance.setTextColor(Color.parseColor("#16861d"));
                                term7balance.setText("PAID");
                            }


                            int t8_bal = Integer.parseInt(term8balance.getText().toString());
                            if (t8_bal > 0) {
                                term8balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {
                                term8balance.setTextColor(Color.parseColor("#16861d"));
                                term8balance.setText("PAID");
                            }

                            // Reached only when every step above succeeded. The sheet starts
                            // hidden in onCreateView, so a failure before this point keeps it
                            // hidden on a first load.
                            bottom_sheet.setVisibility(View.VISIBLE);

                        } catch (Exception e) {
                            // any failure leaves the views as they are
                        }
                    }
                });
            }
        });nThread.start();

        progressDialog.dismiss();


    }

    /**
     * Counts four labels up from 0 over two seconds, each with a rupee sign: percentages to
     * total_fees_value, and amount1 to amount3 to the three amount texts. Each count sits in its
     * own try, so one that cannot be parsed leaves its label as it was while the others still run.
     */
    public void textanim(){
        Handler mHandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {

                        try {

                            // A total_fees_value beyond the int range makes parseInt throw, and
                            // the label then keeps its old text.
                            final int count = Integer.parseInt( String.valueOf(total_fees_value) );
                            final ValueAnimator animator = new ValueAnimator();
                            // getAnimatedValue then reports the current value between 0 and count.
                            // For a count of 45000, the label ends as the rupee sign followed by
                            // 45000.
                            animator.setObjectValues(0, count);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    String c = String.valueOf(animation.getAnimatedValue());
                                    c = "" + "\u20b9" + c;
                                    percentages.setText( c );

                                }
                            });
                            animator.setDuration(2000);
                            animator.start();

                        }catch (Exception e){

                        }

                        try{

                            // amount1s holds the total of the level on screen. Null or non-numeric
                            // text throws and is ignored.
                            final int count = Integer.parseInt( amount1s );

                            final ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, count);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    String c = String.valueOf(animation.getAnimatedValue());
                                    c = "" + "\u20b9" + c;
                                    amount1.setText( c );

                                }
                            });
                            animator.setDuration(2000);
                            animator.start();

                        }catch (Exception e){

                        }


                        try{

                            // amount2s holds the paid amount of the level on screen.
                            final int count = Integer.parseInt( amount2s );

                            final ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, count);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    String c = String.valueOf(animation.getAnimatedValue());
                                    c = "" + "\u20b9" + c;
                                     amount2.setText( c );

                                }
                            });
                            animator.setDuration(2000);
                            animator.start();

                        }catch (Exception e){

                        }


                        try{

                            // amount3s holds the pending amount of the level on screen.
                            final int count = Integer.parseInt( amount3s );

                            final ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, count);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    String c = String.valueOf(animation.getAnimatedValue());
                                    c = "" + "\u20b9" + c;
                                    amount3.setText( c );

                                }
                            });
                            animator.setDuration(2000);
                            animator.start();

                        }catch (Exception e){

                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Makes dashboardbtn show the student list panel and hide the sheet. dashboardbtn must refer
     * to a view before this is called.
     */
    public void initialize(){

        dashboardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                layout2.setVisibility(View.VISIBLE);
                token_view_layout.setVisibility(View.GONE);

            }
        });
    }




    /**
     * Sends a delete request for the student named by the stored keys and the id under delete_id,
     * checked against the password the delete dialog stored. On success it runs check_datas, which
     * reloads the fees if the server's admission stamp changed.
     */
    @SuppressLint("StaticFieldLeak")
    public class deletefees extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled, so it stays until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<>();
            // The form carries the same session and login keys as the other requests, plus the
            // class, section and registration number that name the student.
            params.add((new BasicNameValuePair("action_perform", "delete_admission")));
            params.add((new BasicNameValuePair("session_num", File.getString("sphonenumber", ""))));
            params.add((new BasicNameValuePair("id", File.getString("delete_id", ""))));
            params.add((new BasicNameValuePair("usertype", File.getString("usertype", ""))));
            params.add((new BasicNameValuePair("tsession_num", File.getString("tsession_num", ""))));
            params.add((new BasicNameValuePair("emp_type", File.getString("emp_type", ""))));
            params.add((new BasicNameValuePair("login_name", File.getString("login_name", ""))));
            params.add((new BasicNameValuePair("login_pass", File.getString("login_pass", ""))));
            params.add((new BasicNameValuePair("type", "DELETE")));
            params.add((new BasicNameValuePair("student_class", File.getString("student_class", ""))));
            params.add((new BasicNameValuePair("student_section", File.getString("student_section", ""))));
            params.add((new BasicNameValuePair("sreg_num", File.getString("sreg_num", ""))));
            // Read from preferences because the delete dialog stored the typed password there just
            // before starting the task.
            params.add((new BasicNameValuePair("password", File.getString("password", ""))));

            // The server URL comes from preferences under utype.
            JSONObject json = jsonParser.makeHttpRequest(
                    File.getString("utype", ""), "POST", params);
            value = 0;

            if (json != null) {
                try {
                    // value is a shared field, reset above. If the response is null or has no
                    // "value" key, it stays 0 and onPostExecute does nothing.
                    if (!(json.isNull("value"))) {
                        value = json.getInt("value");
                    }

                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }

            return null;
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            progressDialog.dismiss();

            // 1 means the student was deleted: a toast, then a version check that may start a full
            // reload. 2 means the password was refused. Any other value does nothing.
            if (value == 1){
                StyleableToast.makeText(getActivity(),"Student Deleted", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                // check_datas compares the server's admission stamp with the stored one and, on a
                // change, downloads the table and reopens the view.
                new check_datas().execute();
            }else if (value == 2){
                StyleableToast.makeText(getActivity(),"Wrong Password", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }



/***********************************
 * Async task that loads the full fees list into the local database
 */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees3 extends AsyncTask<String, String, String> {
        /**
         * Set only after every record was stored and the reply reported 1. onPostExecute copies
         * the new stamp only when it is true.
         */
        boolean synced;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A horizontal bar. First it counts the waiting seconds; once the reply is in, its
            // maximum becomes the record count and it follows the rows inserted.
            progressDialog6 = new ProgressDialog(getActivity());
            progressDialog6.setMessage("Please Wait...");
            progressDialog6.setCancelable(false);
            progressDialog6.setIndeterminate(false);
            progressDialog6.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog6.show();

            // reports the elapsed seconds of a one-minute window
            timers = new CountDownTimer(60000, 1000){
                @Override
                public void onTick(long l) {

                    // Elapsed seconds: with l = 45000 ms left, (60000 - 45000) / 1000 gives 15.
                    long seconds = (60000 - l) / (1000);

                    onProgressUpdates("" + seconds);
                }

                @Override
                public void onFinish() {

                    // When the minute runs out, the bar drops back to 0.
                    onProgressUpdates("0");

                }
            }.start();

        }
		/**
		 * Asks for the whole fee list with action all_fees_list. The reply's student_details array
		 * becomes the new content of the local table.
		 */
		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<>();            
	        params.add(new BasicNameValuePair("action_perform", "all_fees_list"));            
	        params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
			params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
			params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
			params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
			params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
			// Only student accounts add their class, section and registration number to the
			// request.
			if(File.getString("usertype","").equals("student")){
	 		params.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
	 		params.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
	 		params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num","")));
			}
			params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));

	        // getting JSON Object
			JSONObject jsonobj = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
			// The wait counter stops as soon as the reply is in, and the bar resets before it
			// tracks rows.
			timers.cancel(); onProgressUpdates("0");

	        try {
	        	// A reply without a value key skips the whole update and leaves the local table as
	        	// it was.
	        	if(!jsonobj.isNull("value")){
	        		 value=jsonobj.getInt("value");

		        			JSONArray users= jsonobj.getJSONArray("student_details");
		        			// The local fee table is cleared only once the rows have arrived.
		        			dbfees.deleteAll();
		        			// The bar's maximum is the number of records, so progress i means
		        			// record i was stored.
		        			progressDialog6.setMax(users.length());
		        			
			        		// Every array is sized to the record count before the loop fills index
			        		// i from record i.
			        		ids = new String[users.length()];
			        		datess = new String[users.length()];
			        		admission_nos = new String[users.length()];
			        		random_admission = new String[users.length()];
			        		student_reg_num = new String[users.length()];
			        		student_name = new String[users.length()];
			        		student_address = new String[users.length()];
			        		student_classs = new String[users.length()];
			        		student_section = new String[users.length()];
			        		student_academic_year = new String[users.length()];
			        		student_gender = new String[users.length()];
			        		son_daughter = new String[users.length()];
			        		student_date_of_birth = new String[users.length()];
			        		student_num = new String[users.length()];
			        		student_num2 = new String[users.length()];
			        		parent_name = new String[users.length()];
			        		parent_num = new String[users.length()];
			        		parent_email_1 = new String[users.length()];
			        		parent_name_2 = new String[users.length()];
			        		parent_num_2 = new String[users.length()];
			        		parent_email_2 = new String[users.length()];
			        		student_pass = new String[users.length()];
			        		student_aadhar = new String[users.length()];
			        		student_blood = new String[users.length()];
			        		student_emis = new String[users.length()];
			        		student_caste = new String[users.length()];
			        		student_id = new String[users.length()];
			        		student_photo = new String[users.length()];
			        		student_fees_total = new String[users.length()];
			        		fees_discount = new String[users.length()];
			        		student_fees_paid = new String[users.length()];
			        		student_fees_balance = new String[users.length()];
			        		student_fees_terms = new String[users.length()];
			        		term1_total = new String[users.length()];
			        		term1_paid = new String[users.length()];
			        		term1_bal = new String[users.length()];
			        		term1_status = new String[users.length()];
			        		term1_lastdate = new String[users.length()];
			        		term2_total = new String[users.length()];
			        		term2_paid = new String[users.length()];
			        		term2_bal = new String[users.length()];
			        		term2_status = new String[users.length()];
			        		term2_lastdate = new String[users.length()];
			        		term3_total = new String[users.length()];
			        		term3_paid = new String[users.length()];
			        		term3_bal = new String[users.length()];
			        		term3_status = new String[users.length()];
			        		term3_lastdate = new String[users.length()];
			        		term4_total = new String[users.length()];
			        		term4_paid = new String[users.length()];
			        		term4_bal = new String[users.length()];
			        		term4_status = new String[users.length()];
			        		term4_lastdate = new String[users.length()];
			        		term5_total = new String[users.length()];
			        		term5_paid = new String[users.length()];
			        		term5_bal = new String[users.length()];
			        		term5_status = new String[users.length()];
			        		term5_lastdate = new String[users.length()];
			        		term6_total = new String[users.length()];
			        		term6_paid = new String[users.length()];
			        		term6_bal = new String[users.length()];
			        		term6_status = new String[users.length()];
			        		term6_lastdate = new String[users.length()];
			        		term7_total = new String[users.length()];
			        		term7_paid = new String[users.length()];
			        		term7_bal = new String[users.length()];
			        		term7_status = new String[users.length()];
			        		term7_lastdate = new String[users.length()];
			        		term8_total = new String[users.length()];
			        		term8_paid = new String[users.length()];
			        		term8_bal = new String[users.length()];
			        		term8_status = new String[users.length()];
			        		term8_lastdate = new String[users.length()];
			        		
			        		student_fees_total_bus = new String[users.length()];
			        		student_fees_paid_bus = new String[users.length()];
			        		student_fees_balance_bus = new String[users.length()];
			        		student_fees_terms_bus = new String[users.length()];
			        		

			        		term1_total_bus = new String[users.length()];
			        		term1_paid_bus = new String[users.length()];
			        		term1_bal_bus = new String[users.length()];
			        		term1_status_bus = new String[users.length()];
			        		term1_lastdate_bus = new String[users.length()];
			        		term2_total_bus = new String[users.length()];
			        		term2_paid_bus = new String[users.length()];
			        		term2_bal_bus = new String[users.length()];
			        		term2_status_bus = new String[users.length()];
			        		term2_lastdate_bus = new String[users.length()];
			        		term3_total_bus = new String[users.length()];
			        		term3_paid_bus = new String[users.length()];
			        		term3_bal_bus = new String[users.length()];
			        		term3_status_bus = new String[users.length()];
			        		term3_lastdate_bus = new String[users.length()];
			        		term4_total_bus = new String[users.length()];
			        		term4_paid_bus = new String[users.length()];
			        		term4_bal_bus = new String[users.length()];
			        		term4_status_bus = new String[users.length()];
			        		term4_lastdate_bus = new String[users.length()];
			        		term5_total_bus = new String[users.length()];
			        		term5_paid_bus = new String[users.length()];
			        		term5_bal_bus = new String[users.length()];
			        		term5_status_bus = new String[users.length()];
			        		term5_lastdate_bus = new String[users.length()];
			        		term6_total_bus = new String[users.length()];
			        		term6_paid_bus = new String[users.length()];
			        		term6_bal_bus = new String[users.length()];
			        		term6_status_bus = new String[users.length()];
			        		term6_lastdate_bus = new String[users.length()];
			        		term7_total_bus = new String[users.length()];
			        		term7_paid_bus = new String[users.length()];
			        		term7_bal_bus = new String[users.length()];
			        		term7_status_bus = new String[users.length()];
			        		term7_lastdate_bus = new String[users.length()];
			        		term8_total_bus = new String[users.length()];
			        		term8_paid_bus = new String[users.length()];
			        		term8_bal_bus = new String[users.length()];
			        		term8_status_bus = new String[users.length()];
			        		term8_lastdate_bus = new String[users.length()];
			        		
			        		bus_id = new String[users.length()];
			        		bus_route = new String[users.length()];
			        		bus_destination = new String[users.length()];
			        		bus_fees = new String[users.length()];
			        		
			        		otherfees_id = new String[users.length()];
			        		otherfees_categoty = new String[users.length()];
			        		otherfees_fees = new String[users.length()];
			        		otherfees_subfees = new String[users.length()];
			        		
			        		paid_date = new String[users.length()];
			        		paid_time = new String[users.length()];
			        		paid_year = new String[users.length()];
			        		paid_invoice_no = new String[users.length()];
			        		paid_category = new String[users.length()];
			        		paid_total_fees = new String[users.length()];
			        		paid_fees_balance = new String[users.length()];
			        		paid_student_total_balance = new String[users.length()];
			        		paid_discount_fees = new String[users.length()];
			        		paid_mode = new String[users.length()];
			        		paid_no = new String[users.length()];
			        		paid_reference = new String[users.length()];
			        		paid_t1 = new String[users.length()];
			        		paid_t2 = new String[users.length()];
			        		paid_t3 = new String[users.length()];
			        		paid_t4 = new String[users.length()];
			        		paid_t5 = new String[users.length()];
			        		paid_t6 = new String[users.length()];
			        		paid_t7 = new String[users.length()];
			        		paid_t8 = new String[users.length()];
			        		
			        		bus_paid_date = new String[users.length()];
			        		bus_paid_time = new String[users.length()];
			        		bus_paid_year = new String[users.length()];
			        		bus_paid_invoice_no = new String[users.length()];
			        		bus_paid_category = new String[users.length()];
			        		bus_paid_total_fees = new String[users.length()];
			        		bus_paid_fees_balance = new String[users.length()];
			        		bus_paid_student_total_balance = new String[users.length()];
			        		bus_paid_discount_fees = new String[users.length()];
			        		bus_paid_mode = new String[users.length()];
			        		bus_paid_no = new String[users.length()];
			        		bus_paid_reference = new String[users.length()];
			        		bus_paid_t1 = new String[users.length()];
			        		bus_paid_t2 = new String[users.length()];
			        		bus_paid_t3 = new String[users.length()];
			        		bus_paid_t4 = new String[users.length()];
			        		bus_paid_t5 = new String[users.length()];
			        		bus_paid_t6 = new String[users.length()];
			        		bus_paid_t7 = new String[users.length()];
			        		bus_paid_t8 = new String[users.length()];
			        		

			        		for (int i = 0; i < users.length(); i++) {
								JSONObject c = users.getJSONObject(i);
			        		 
								// Each field is fetched with getString and URL-decoded as UTF-8,
								// which turns plus signs into spaces and %XX escapes into
								// characters. A missing key or a malformed escape throws and ends
								// the loop in the catch.
								ids[i] = URLDecoder.decode(c.getString("id"), "UTF-8");
								datess[i] = URLDecoder.decode(c.getString("date"), "UTF-8");
								admission_nos[i] = URLDecoder.decode(c.getString("admission_no"), "UTF-8");
								random_admission[i] = URLDecoder.decode(c.getString("random_admission"), "UTF-8");
								student_reg_num[i] = URLDecoder.decode(c.getString("student_reg_num"), "UTF-8");
								student_name[i] = URLDecoder.decode(c.getString("student_name"), "UTF-8");
								student_address[i] = URLDecoder.decode(c.getString("student_address"), "UTF-8");
								student_classs[i] = URLDecoder.decode(c.getString("student_class"), "UTF-8");
								student_section[i] = URLDecoder.decode(c.getString("student_section"), "UTF-8");
								student_academic_year[i] = URLDecoder.decode(c.getString("student_academic_year"), "UTF-8");
								student_gender[i] = URLDecoder.decode(c.getString("student_gender"), "UTF-8");
								son_daughter[i] = URLDecoder.decode(c.getString("son_daughter"), "UTF-8");
								student_date_of_birth[i] = URLDecoder.decode(c.getString("student_date_of_birth"), "UTF-8");
								student_num[i] = URLDecoder.decode(c.getString("student_num"), "UTF-8");
								student_num2[i] = URLDecoder.decode(c.getString("student_num2"), "UTF-8");
								parent_name[i] = URLDecoder.decode(c.getString("parent_name"), "UTF-8");
								parent_num[i] = URLDecoder.decode(c.getString("parent_num"), "UTF-8");
								parent_email_1[i] = URLDecoder.decode(c.getString("parent_email_1"), "UTF-8");
								parent_name_2[i] = URLDecoder.decode(c.getString("parent_name_2"), "UTF-8");
								parent_num_2[i] = URLDecoder.decode(c.getString("parent_num_2"), "UTF-8");
								parent_email_2[i] = URLDecoder.decode(c.getString("parent_email_2"), "UTF-8");
								student_pass[i] = URLDecoder.decode(c.getString("student_pass"), "UTF-8");
								student_aadhar[i] = URLDecoder.decode(c.getString("student_aadhar"), "UTF-8");
								student_blood[i] = URLDecoder.decode(c.getString("student_blood"), "UTF-8");
								student_emis[i] = URLDecoder.decode(c.getString("student_emis"), "UTF-8");
								student_caste[i] = URLDecoder.decode(c.getString("student_caste"), "UTF-8");
								student_id[i] = URLDecoder.decode(c.getString("student_id"), "UTF-8");
								student_photo[i] = URLDecoder.decode(c.getString("student_photo"), "UTF-8");
								
			        			// Fee totals and term figures stay as text here. The table stores
			        			// them, and the show methods read them back as longs.
			        			student_fees_total[i] = URLDecoder.decode(c.getString("student_fees_total"), "UTF-8");
			        			fees_discount[i] = URLDecoder.decode(c.getString("fees_discount"), "UTF-8");
			        			student_fees_paid[i] = URLDecoder.decode(c.getString("student_fees_paid"), "UTF-8");
			        			student_fees_balance[i] = URLDecoder.decode(c.getString("student_fees_balance"), "UTF-8");
			        			student_fees_terms[i] = URLDecoder.decode(c.getString("student_fees_terms"), "UTF-8");
			        			
			        			
			        			term1_total[i] = URLDecoder.decode(c.getString("term1_total"), "UTF-8");
			        			term1_paid[i] = URLDecoder.decode(c.getString("term1_paid"), "UTF-8");
			        			term1_bal[i] = URLDecoder.decode(c.getString("term1_bal"), "UTF-8");
			        			term1_status[i] = URLDecoder.decode(c.getString("term1_status"), "UTF-8");
			        			term1_lastdate[i] = URLDecoder.decode(c.getString("term1_lastdate"), "UTF-8");

			        			term2_total[i] = URLDecoder.decode(c.getString("term2_total"), "UTF-8");
			        			term2_paid[i] = URLDecoder.decode(c.getString("term2_paid"), "UTF-8");
			        			term2_bal[i] = URLDecoder.decode(c.getString("term2_bal"), "UTF-8");
			        			term2_status[i] = URLDecoder.decode(c.getString("term2_status"), "UTF-8");
			        			term2_lastdate[i] = URLDecoder.decode(c.getString("term2_lastdate"), "UTF-8");

			        			term3_total[i] = URLDecoder.decode(c.getString("term3_total"), "UTF-8");
			        			term3_paid[i] = URLDecoder.decode(c.getString("term3_paid"), "UTF-8");
			        			term3_bal[i] = URLDecoder.decode(c.getString("term3_bal"), "UTF-8");
			        			term3_status[i] = URLDecoder.decode(c.getString("term3_status"), "UTF-8");
			        			term3_lastdate[i] = URLDecoder.decode(c.getString("term3_lastdate"), "UTF-8");

			        			term4_total[i] = URLDecoder.decode(c.getString("term4_total"), "UTF-8");
			        			term4_paid[i] = URLDecoder.decode(c.getString("term4_paid"), "UTF-8");
			        			term4_bal[i] = URLDecoder.decode(c.getString("term4_bal"), "UTF-8");
			        			term4_status[i] = URLDecoder.decode(c.getString("term4_status"), "UTF-8");
			        			term4_lastdate[i] = URLDecoder.decode(c.getString("term4_lastdate"), "UTF-8");

			        			term5_total[i] = URLDecoder.decode(c.getString("term5_total"), "UTF-8");
			        			term5_paid[i] = URLDecoder.decode(c.getString("term5_paid"), "UTF-8");
			        			term5_bal[i] = URLDecoder.decode(c.getString("term5_bal"), "UTF-8");
			        			term5_status[i] = URLDecoder.decode(c.getString("term5_status"), "UTF-8");
			        			term5_lastdate[i] = URLDecoder.decode(c.getString("term5_lastdate"), "UTF-8");

			        			term6_total[i] = URLDecoder.decode(c.getString("term6_total"), "UTF-8");
			        			term6_paid[i] = URLDecoder.decode(c.getString("term6_paid"), "UTF-8");
			        			term6_bal[i] = URLDecoder.decode(c.getString("term6_bal"), "UTF-8");
			        			term6_status[i] = URLDecoder.decode(c.getString("term6_status"), "UTF-8");
			        			term6_lastdate[i] = URLDecoder.decode(c.getString("term6_lastdate"), "UTF-8");

			        			term7_total[i] = URLDecoder.decode(c.getString("term7_total"), "UTF-8");
			        			term7_paid[i] = URLDecoder.decode(c.getString("term7_paid"), "UTF-8");
			        			term7_bal[i] = URLDecoder.decode(c.getString("term7_bal"), "UTF-8");
			        			term7_status[i] = URLDecoder.decode(c.getString("term7_status"), "UTF-8");
			        			term7_lastdate[i] = URLDecoder.decode(c.getString("term7_lastdate"), "UTF-8");

			        			term8_total[i] = URLDecoder.decode(c.getString("term8_total"), "UTF-8");
			        			term8_paid[i] = URLDecoder.decode(c.getString("term8_paid"), "UTF-8");
			        			term8_bal[i] = URLDecoder.decode(c.getString("term8_bal"), "UTF-8");
			        			term8_status[i] = URLDecoder.decode(c.getString("term8_status"), "UTF-8");
			        			term8_lastdate[i] = URLDecoder.decode(c.getString("term8_lastdate"), "UTF-8");


			        			student_fees_total_bus[i] = URLDecoder.decode(c.getString("student_fees_total_bus"), "UTF-8");
			        			student_fees_paid_bus[i] = URLDecoder.decode(c.getString("student_fees_paid_bus"), "UTF-8");
			        			student_fees_balance_bus[i] = URLDecoder.decode(c.getString("student_fees_balance_bus"), "UTF-8");
			        			student_fees_terms_bus[i] = URLDecoder.decode(c.getString("student_fees_terms_bus"), "UTF-8");

			        			term1_total_bus[i] = URLDecoder.decode(c.getString("term1_total_bus"), "UTF-8");
			        			term1_paid_bus[i] = URLDecoder.decode(c.getString("term1_paid_bus"), "UTF-8");
			        			term1_bal_bus[i] = URLDecoder.decode(c.getString("term1_bal_bus"), "UTF-8");
			        			term1_status_bus[i] = URLDecoder.decode(c.getString("term1_status_bus"), "UTF-8");
			        			term1_lastdate_bus[i] = URLDecoder.decode(c.getString("term1_lastdate_bus"), "UTF-8");

			        			term2_total_bus[i] = URLDecoder.decode(c.getString("term2_total_bus"), "UTF-8");
			        			term2_paid_bus[i] = URLDecoder.decode(c.getString("term2_paid_bus"), "UTF-8");
			        			term2_bal_bus[i] = URLDecoder.decode(c.getString("term2_bal_bus"), "UTF-8");
			        			term2_status_bus[i] = URLDecoder.decode(c.getString("term2_status_bus"), "UTF-8");
			        			term2_lastdate_bus[i] = URLDecoder.decode(c.getString("term2_lastdate_bus"), "UTF-8");

			        			term3_total_bus[i] = URLDecoder.decode(c.getString("term3_total_bus"), "UTF-8");
			        			term3_paid_bus[i] = URLDecoder.decode(c.getString("term3_paid_bus"), "UTF-8");
			        			term3_bal_bus[i] = URLDecoder.decode(c.getString("term3_bal_bus"), "UTF-8");
			        			term3_status_bus[i] = URLDecoder.decode(c.getString("term3_status_bus"), "UTF-8");
			        			term3_lastdate_bus[i] = URLDecoder.decode(c.getString("term3_lastdate_bus"), "UTF-8");

			        			term4_total_bus[i] = URLDecoder.decode(c.getString("term4_total_bus"), "UTF-8");
			        			term4_paid_bus[i] = URLDecoder.decode(c.getString("term4_paid_bus"), "UTF-8");
			        			term4_bal_bus[i] = URLDecoder.decode(c.getString("term4_bal_bus"), "UTF-8");
			        			term4_status_bus[i] = URLDecoder.decode(c.getString("term4_status_bus"), "UTF-8");
			        			term4_lastdate_bus[i] = URLDecoder.decode(c.getString("term4_lastdate_bus"), "UTF-8");

			        			term5_total_bus[i] = URLDecoder.decode(c.getString("term5_total_bus"), "UTF-8");
			        			term5_paid_bus[i] = URLDecoder.decode(c.getString("term5_paid_bus"), "UTF-8");
			        			term5_bal_bus[i] = URLDecoder.decode(c.getString("term5_bal_bus"), "UTF-8");
			        			term5_status_bus[i] = URLDecoder.decode(c.getString("term5_status_bus"), "UTF-8");
			        			term5_lastdate_bus[i] = URLDecoder.decode(c.getString("term5_lastdate_bus"), "UTF-8");

			        			term6_total_bus[i] = URLDecoder.decode(c.getString("term6_total_bus"), "UTF-8");
			        			term6_paid_bus[i] = URLDecoder.decode(c.getString("term6_paid_bus"), "UTF-8");
			        			term6_bal_bus[i] = URLDecoder.decode(c.getString("term6_bal_bus"), "UTF-8");
			        			term6_status_bus[i] = URLDecoder.decode(c.getString("term6_status_bus"), "UTF-8");
			        			term6_lastdate_bus[i] = URLDecoder.decode(c.getString("term6_lastdate_bus"), "UTF-8");

			        			term7_total_bus[i] = URLDecoder.decode(c.getString("term7_total_bus"), "UTF-8");
			        			term7_paid_bus[i] = URLDecoder.decode(c.getString("term7_paid_bus"), "UTF-8");
			        			term7_bal_bus[i] = URLDecoder.decode(c.getString("term7_bal_bus"), "UTF-8");
			        			term7_status_bus[i] = URLDecoder.decode(c.getString("term7_status_bus"), "UTF-8");
			        			term7_lastdate_bus[i] = URLDecoder.decode(c.getString("term7_lastdate_bus"), "UTF-8");

			        			term8_total_bus[i] = URLDecoder.decode(c.getString("term8_total_bus"), "UTF-8");
			        			term8_paid_bus[i] = URLDecoder.decode(c.getString("term8_paid_bus"), "UTF-8");
			        			term8_bal_bus[i] = URLDecoder.decode(c.getString("term8_bal_bus"), "UTF-8");
			        			term8_status_bus[i] = URLDecoder.decode(c.getString("term8_status_bus"), "UTF-8");
			        			term8_lastdate_bus[i] = URLDecoder.decode(c.getString("term8_lastdate_bus"), "UTF-8");

			        			bus_id[i] = URLDecoder.decode(c.getString("bus_id"), "UTF-8");
			        			bus_route[i] = URLDecoder.decode(c.getString("bus_route"), "UTF-8");
			        			bus_destination[i] = URLDecoder.decode(c.getString("bus_destination"), "UTF-8");
			        			bus_fees[i] = URLDecoder.decode(c.getString("bus_fees"), "UTF-8");
			        			

			        			otherfees_id[i] = URLDecoder.decode(c.getString("otherfees_id"), "UTF-8");
			        			otherfees_categoty[i] = URLDecoder.decode(c.getString("otherfees_categoty"), "UTF-8");
			        			otherfees_fees[i] = URLDecoder.decode(c.getString("otherfees_fees"), "UTF-8");
			        			otherfees_subfees[i] = URLDecoder.decode(c.getString("otherfees_subfees"), "UTF-8");


			        			paid_date[i] = URLDecoder.decode(c.getString("paid_date"), "UTF-8");
			        			paid_time[i] = URLDecoder.decode(c.getString("paid_time"), "UTF-8");
			        			paid_year[i] = URLDecoder.decode(c.getString("paid_year"), "UTF-8");
			        			paid_invoice_no[i] = URLDecoder.decode(c.getString("paid_invoice_no"), "UTF-8");
			        			paid_category[i] = URLDecoder.decode(c.getString("paid_category"), "UTF-8");
			        			paid_total_fees[i] = URLDecoder.decode(c.getString("paid_total_fees"), "UTF-8");
			        			paid_fees_balance[i] = URLDecoder.decode(c.getString("paid_fees_balance"), "UTF-8");
			        			paid_student_total_balance[i] = URLDecoder.decode(c.getString("paid_student_total_balance"), "UTF-8");
			        			paid_discount_fees[i] = URLDecoder.decode(c.getString("paid_discount_fees"), "UTF-8");
			        			paid_mode[i] = URLDecoder.decode(c.getString("paid_mode"), "UTF-8");
			        			paid_no[i] = URLDecoder.decode(c.getString("paid_no"), "UTF-8");
			        			paid_reference[i] = URLDecoder.decode(c.getString("paid_reference"), "UTF-8");
			        			paid_t1[i] = URLDecoder.decode(c.getString("paid_t1"), "UTF-8");
			        			paid_t2[i] = URLDecoder.decode(c.getString("paid_t2"), "UTF-8");
			        			paid_t3[i] = URLDecoder.decode(c.getString("paid_t3"), "UTF-8");
			        			paid_t4[i] = URLDecoder.decode(c.getString("paid_t4"), "UTF-8");
			        			paid_t5[i] = URLDecoder.decode(c.getString("paid_t5"), "UTF-8");
			        			paid_t6[i] = URLDecoder.decode(c.getString("paid_t6"), "UTF-8");
			        			paid_t7[i] = URLDecoder.decode(c.getString("paid_t7"), "UTF-8");
			        			paid_t8[i] = URLDecoder.decode(c.getString("paid_t8"), "UTF-8");


			        			bus_paid_date[i] = URLDecoder.decode(c.getString("bus_paid_date"), "UTF-8");
			        			bus_paid_time[i] = URLDecoder.decode(c.getString("bus_paid_time"), "UTF-8");
			        			bus_paid_year[i] = URLDecoder.decode(c.getString("bus_paid_year"), "UTF-8");
			        			bus_paid_invoice_no[i] = URLDecoder.decode(c.getString("bus_paid_invoice_no"), "UTF-8");
			        			bus_paid_category[i] = URLDecoder.decode(c.getString("bus_paid_category"), "UTF-8");
			        			bus_paid_total_fees[i] = URLDecoder.decode(c.getString("bus_paid_total_fees"), "UTF-8");
			        			bus_paid_fees_balance[i] = URLDecoder.decode(c.getString("bus_paid_fees_balance"), "UTF-8");
			        			bus_paid_student_total_balance[i] = URLDecoder.decode(c.getString("bus_paid_student_total_balance"), "UTF-8");
			        			bus_paid_discount_fees[i] = URLDecoder.decode(c.getString("bus_paid_discount_fees"), "UTF-8");
			        			bus_paid_mode[i] = URLDecoder.decode(c.getString("bus_paid_mode"), "UTF-8");
			        			bus_paid_no[i] = URLDecoder.decode(c.getString("bus_paid_no"), "UTF-8");
			        			bus_paid_reference[i] = URLDecoder.decode(c.getString("bus_paid_reference"), "UTF-8");
			        			bus_paid_t1[i] = URLDecoder.decode(c.getString("bus_paid_t1"), "UTF-8");
			        			bus_paid_t2[i] = URLDecoder.decode(c.getString("bus_paid_t2"), "UTF-8");
			        			bus_paid_t3[i] = URLDecoder.decode(c.getString("bus_paid_t3"), "UTF-8");
			        			bus_paid_t4[i] = URLDecoder.decode(c.getString("bus_paid_t4"), "UTF-8");
			        			bus_paid_t5[i] = URLDecoder.decode(c.getString("bus_paid_t5"), "UTF-8");
			        			bus_paid_t6[i] = URLDecoder.decode(c.getString("bus_paid_t6"), "UTF-8");
			        			bus_paid_t7[i] = URLDecoder.decode(c.getString("bus_paid_t7"), "UTF-8");
			        			bus_paid_t8[i] = URLDecoder.decode(c.getString("bus_paid_t8"), "UTF-8");

			        			
			        			// insertPerson2 receives the decoded values of record i in the
			        			// order shown. Its result decides only whether the bar advances.
			        			final boolean updatedrowcount = dbfees.insertPerson2(datess[i], admission_nos[i], random_admission[i], student_reg_num[i], student_name[i], student_address[i], student_classs[i], student_section[i], student_academic_year[i], student_gender[i], son_daughter[i], student_date_of_birth[i], student_num[i], student_num2[i], parent_name[i], parent_num[i], parent_email_1[i], parent_num_2[i], parent_email_2[i], student_pass[i], student_aadhar[i], student_blood[i], student_emis[i], student_caste[i], ids[i], student_photo[i],   student_fees_total[i], fees_discount[i], student_fees_paid[i], student_fees_balance[i], student_fees_terms[i], term1_total[i], term1_paid[i], term1_bal[i], term1_status[i], term1_lastdate[i], term2_total[i], term2_paid[i], term2_bal[i], term2_status[i], term2_lastdate[i], term3_total[i], term3_paid[i], term3_bal[i], term3_status[i], term3_lastdate[i], term4_total[i], term4_paid[i], term4_bal[i], term4_status[i], term4_lastdate[i], term5_total[i], term5_paid[i], term5_bal[i], term5_status[i], term5_lastdate[i], term6_total[i], term6_paid[i], term6_bal[i], term6_status[i], term6_lastdate[i], term7_total[i], term7_paid[i], term7_bal[i], term7_status[i], term7_lastdate[i], term8_total[i], term8_paid[i], term8_bal[i], term8_status[i], term8_lastdate[i], 
			        					student_fees_total_bus[i],
			        					student_fees_paid_bus[i],
			        					student_fees_balance_bus[i],
			        					student_fees_terms_bus[i],
			        					

			        					term1_total_bus[i],
			        					term1_paid_bus[i],
			        					term1_bal_bus[i],
			        					term1_status_bus[i],
			        					term1_lastdate_bus[i],
			        					term2_total_bus[i],
			        					term2_paid_bus[i],
			        					term2_bal_bus[i],
			        					term2_status_bus[i],
			        					term2_lastdate_bus[i],
			        					term3_total_bus[i],
			        					term3_paid_bus[i],
			        					term3_bal_bus[i],
			        					term3_status_bus[i],
			        					term3_lastdate_bus[i],
			        					term4_total_bus[i],
			        					term4_paid_bus[i],
			        					term4_bal_bus[i],
			        					term4_status_bus[i],
			        					term4_lastdate_bus[i],
			        					term5_total_bus[i],
			        					term5_paid_bus[i],
			        					term5_bal_bus[i],
			        					term5_status_bus[i],
			        					term5_lastdate_bus[i],
			        					term6_total_bus[i],
			        					term6_paid_bus[i],
			        					term6_bal_bus[i],
			        					term6_status_bus[i],
			        					term6_lastdate_bus[i],
			        					term7_total_bus[i],
			        					term7_paid_bus[i],
			        					term7_bal_bus[i],
			        					term7_status_bus[i],
			        					term7_lastdate_bus[i],
			        					term8_total_bus[i],
			        					term8_paid_bus[i],
			        					term8_bal_bus[i],
			        					term8_status_bus[i],
			        					term8_lastdate_bus[i],

			        					//other
			        					bus_id[i],
			        					bus_route[i],
			        					bus_destination[i],
			        					bus_fees[i],
			        					otherfees_id[i],
			        					otherfees_categoty[i],
			        					otherfees_fees[i],
			        					otherfees_subfees[i],
			        					paid_date[i],
			        					paid_time[i],
			        					paid_year[i],
			        					paid_invoice_no[i],
			        					paid_category[i],
			        					paid_total_fees[i],
			        					paid_fees_balance[i],
			        					paid_student_total_balance[i],
			        					paid_discount_fees[i],
			        					paid_mode[i],
			        					paid_no[i],
			        					paid_reference[i],
			        					paid_t1[i],
			        					paid_t2[i],
			        					paid_t3[i],
			        					paid_t4[i],
			        					paid_t5[i],
			        					paid_t6[i],
			        					paid_t7[i],
			        					paid_t8[i],
			        					bus_paid_date[i],
			        					bus_paid_time[i],
			        					bus_paid_year[i],
			        					bus_paid_invoice_no[i],
			        					bus_paid_category[i],
			        					bus_paid_total_fees[i],
			        					bus_paid_fees_balance[i],
			        					bus_paid_student_total_balance[i],
			        					bus_paid_discount_fees[i],
			        					bus_paid_mode[i],
			        					bus_paid_no[i],
			        					bus_paid_reference[i],
			        					bus_paid_t1[i],
			        					bus_paid_t2[i],
			        					bus_paid_t3[i],
			        					bus_paid_t4[i],
			        					bus_paid_t5[i],
			        					bus_paid_t6[i],
			        					bus_paid_t7[i],
			        					bus_paid_t8[i]
			        					);
			 
						// The bar moves only after a successful insert. A failed insert neither
						// stops the loop nor advances the bar.
						if(updatedrowcount){
							onProgressUpdates(i+"");
							
						}
			        }
			        		// Reached only after the last record, so synced means a complete load
			        		// with status 1.
			        		synced = value == 1;
		        	 
		        }
				
	        	 
	        } catch (Exception e) {
	            // Every failure in parsing, decoding or inserting ends here, after the rows that
	            // were already inserted. Only the exception message is logged, and synced stays
	            // false, so onPostExecute does not mark the list as downloaded.
	            Log.d("ERROR", e.getMessage());

	        }
 
        	return null;

		}


        /**
         * Moves the horizontal bar to the given whole number. Both the timer and the insert loop
         * call it with decimal text.
         */
        void onProgressUpdates(String token) {
            progressDialog6.setProgress(Integer.parseInt(token));
        }
        @Override
        protected void onPostExecute(String tokencredits) {
            super.onPostExecute(tokencredits);
            // The bar is closed before the result is examined.
            progressDialog6.dismiss();


            // With status 1, the new stamp is marked as held locally only if the load finished.
            // The matching view then opens: the student sheet for a student account, the class
            // totals otherwise.
            if (value == 1){
                if (synced) File.edit().putString("check_admission",File.getString("check_admission1","")).apply();
                if(File.getString("usertype","").equals("student"))showsinglestudent();
                else  showtotalfees();

            }
        }
    }
    /**
     * Posts a payment of the typed amount for the student on the sheet. On success it downloads
     * the fee list again and confirms the amount paid.
     */
    @SuppressLint("StaticFieldLeak")
    public class payfees extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //Display proggress bar
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... args) {
            // Building Parameters

            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "pay_fees"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            // The student is named by the stored class, section and registration number, plus the
            // admission number shown on the sheet and random_admissions from showsinglestudent.
            params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num","")));
            params.add(new BasicNameValuePair("student_class",File.getString("student_class","")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            params.add(new BasicNameValuePair("admission_no", admission_no.getText().toString()));
            params.add(new BasicNameValuePair("random_admission", random_admissions));
            // password and paying_now are the fields the pay dialog wrote just before starting the
            // task.
            params.add(new BasicNameValuePair("password", password));
            params.add(new BasicNameValuePair("paying_now", paying_now));

            params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            // Reset before the request, so a null reply or one without a value key leaves 0 and
            // onPostExecute does nothing.
            value = 0;
            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {

                    if(!json.isNull("value")){

                        value= json.getInt("value");

                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // On status 1, the reload and the confirmation start together; the reload's progress
            // bar and view refresh follow when it ends. Both confirmation buttons only close the
            // alert.
            if (value == 1){
                new searchstudentsfees3().execute();
                new AlertDialog.Builder(getActivity())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Payment Success")
                        .setMessage("payment of " + paying_now +" Has been Paid")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }

        }
    }
    /**
     * Asks the server for its current data stamps, sending the stored check_* values, and starts
     * searchstudentsfees3 when the admission stamp differs from the stored one. A blocking
     * progress dialog is shown while it waits.
     */
    @SuppressLint("StaticFieldLeak")
    public class check_datas2 extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //Display proggress bar
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... args) {
            // Building Parameters

            List<NameValuePair> params = new ArrayList<>();
            // The check_* keys hold the stamps this device last stored for each kind of data.
            params.add(new BasicNameValuePair("action_perform", "check_datas"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("token", File.getString("token","")));
            params.add(new BasicNameValuePair("check_credits", File.getString("check_credits","")));
            params.add(new BasicNameValuePair("check_class", File.getString("check_class","")));
            params.add(new BasicNameValuePair("check_complalongs", File.getString("check_complalongs","")));
            params.add(new BasicNameValuePair("check_exam_timetable", File.getString("check_exam_timetable","")));
            params.add(new BasicNameValuePair("check_subject_timetable", File.getString("check_subject_timetable","")));
            params.add(new BasicNameValuePair("check_messenger", File.getString("check_messenger","")));
            params.add(new BasicNameValuePair("check_students_list", File.getString("check_students_list","")));
            params.add(new BasicNameValuePair("check_exam_names", File.getString("check_exam_names","")));
            params.add(new BasicNameValuePair("check_subjects", File.getString("check_subjects","")));
            params.add(new BasicNameValuePair("check_subject_marks", File.getString("check_subject_marks","")));
            params.add(new BasicNameValuePair("check_exam_grades", File.getString("check_exam_grades","")));

            params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params.add(new BasicNameValuePair("login_pass", File.getString("login_pass","")));
            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {

                    if(!json.isNull("value")){

                        value= json.getInt("value");
                        // shop_name and check_admission are read only when value is present. A
                        // missing key throws after value is already set, and the catch logs it.
                        hos_name = json.getString("shop_name");
                        check_admission=json.getString("check_admission");

                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if (value == 1){
                // The new stamp goes to check_admission1 before the download starts. The download
                // copies it to check_admission only when it completes, so an unfinished download
                // is retried when onCreateView next compares the two.
                if(!File.getString("check_admission","").equals(check_admission)){

                    File.edit().putString("check_admission1",check_admission).apply();
                    new searchstudentsfees3().execute();

                }
            }

        }
    }
    /**
     * Same request and table refill as searchstudentsfees3, but each record is stored with
     * insertPerson instead of insertPerson2. onCreateView and check_datas start it.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees extends AsyncTask<String, String, String> {
        /**
         * True only after a full load with status 1.
         */
        boolean synced;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //Display proggress bar

            progressDialog6 = new ProgressDialog(getActivity());
            progressDialog6.setMessage("Please Wait...");
            progressDialog6.setCancelable(false);
            progressDialog6.setIndeterminate(false);
            progressDialog6.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

            progressDialog6.show();
            // Reports the elapsed seconds of a one-minute wait: 10000 ms left gives (60000 -
            // 10000) / 1000 = 50.
            timers = new CountDownTimer(60000, 1000) {

                public void onTick(long millisUntilFinished) {
                    long progress = (60000 - millisUntilFinished) / 1000;
                    onProgressUpdates(progress + "");
                }

                public void onFinish() {
                    onProgressUpdates("0");
                }

            }.start();


        }


        /**
         * Fetches all fee records from the server and stores them in the offline database
         * */
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_fees_list"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            if (File.getString("usertype","").equals("student")) {
                params.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
                params.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
                params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num","")));
            }
            params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));
            // getting JSON Object
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""),
                    "POST", params);
            // Stops the wait counter before the bar is reused for row progress.
            timers. cancel();
            onProgressUpdates("0");
            try {
                // Without a value key, nothing is deleted or inserted and onPostExecute sees the
                // earlier value.
                if (!json.isNull("value")) {
                    value = json.getInt("value");
                    JSONArray statuses = json.getJSONArray("student_details");
                    // The cached fee rows are cleared only once the new records have arrived, so
                    // old and new records are not mixed and a failed load keeps the old ones.
                    dbfees.deleteAll();
                    // The maximum is the record count, so the bar ends full once the last record
                    // is stored.
                    progressDialog6.setMax(statuses.length());
                    // Arrays sized to the record count; index i of each holds one field of record
                    // i.
                    ids       = new String[statuses.length()];
                    datess       = new String[statuses.length()];
                    admission_nos       = new String[statuses.length()];
                    random_admission    = new String[statuses.length()];
                    student_reg_num     = new String[statuses.length()];
                    student_name        = new String[statuses.length()];
                    student_address     = new String[statuses.length()];
                    student_classs      = new String[statuses.length()];
                    student_section     = new String[statuses.length()];
                    student_academic_year   = new String[statuses.length()];
                    student_gender      = new String[statuses.length()];
                    son_daughter        = new String[statuses.length()];
                    student_date_of_birth    = new String[statuses.length()];
                    student_num         = new String[statuses.length()];
                    student_num2        = new String[statuses.length()];
                    parent_name         = new String[statuses.length()];
                    parent_num          = new String[statuses.length()];
                    parent_email_1      = new String[statuses.length()];
                    parent_name_2       = new String[statuses.length()];
                    parent_num_2        = new String[statuses.length()];
                    parent_email_2      = new String[statuses.length()];
                    student_pass        = new String[statuses.length()];
                    student_aadhar      = new String[statuses.length()];
                    student_blood       = new String[statuses.length()];
                    student_emis        = new String[statuses.length()];
                    student_caste       = new String[statuses.length()];
                    student_id          = new String[statuses.length()];
                    student_photo       = new String[statuses.length()];
                    student_fees_total  = new String[statuses.length()];
                    fees_discount       = new String[statuses.length()];
                    student_fees_paid   = new String[statuses.length()];
                    student_fees_balance    = new String[statuses.length()];
                    student_fees_terms      = new String[statuses.length()];
                    term1_total     = new String[statuses.length()];
                    term1_paid      = new String[statuses.length()];
                    term1_bal       = new String[statuses.length()];
                    term1_status    = new String[statuses.length()];
                    term1_lastdate    = new String[statuses.length()];
                    term2_total     = new String[statuses.length()];
                    term2_paid      = new String[statuses.length()];
                    term2_bal       = new String[statuses.length()];
                    term2_status    = new String[statuses.length()];
                    term2_lastdate   = new String[statuses.length()];

                    term3_total     = new String[statuses.length()];
                    term3_paid      = new String[statuses.length()];
                    term3_bal       = new String[statuses.length()];
                    term3_status    = new String[statuses.length()];
                    term3_lastdate   = new String[statuses.length()];


                    term4_total     = new String[statuses.length()];
                    term4_paid      = new String[statuses.length()];
                    term4_bal       = new String[statuses.length()];
                    term4_status    = new String[statuses.length()];
                    term4_lastdate   = new String[statuses.length()];

                    term5_total     = new String[statuses.length()];
                    term5_paid      = new String[statuses.length()];
                    term5_bal       = new String[statuses.length()];
                    term5_status    = new String[statuses.length()];
                    term5_lastdate   = new String[statuses.length()];

                    term6_total     = new String[statuses.length()];
                    term6_paid      = new String[statuses.length()];
                    term6_bal       = new String[statuses.length()];
                    term6_status    = new String[statuses.length()];
                    term6_lastdate   = new String[statuses.length()];

                    term7_total     = new String[statuses.length()];
                    term7_paid      = new String[statuses.length()];
                    term7_bal       = new String[statuses.length()];
                    term7_status    = new String[statuses.length()];
                    term7_lastdate   = new String[statuses.length()];
                    term8_total     = new String[statuses.length()];
                    term8_paid      = new String[statuses.length()];
                    term8_bal       = new String[statuses.length()];
                    term8_status    = new String[statuses.length()];
                    term8_lastdate   = new String[statuses.length()];
                    student_fees_total_bus   = new String[statuses.length()];
                    student_fees_paid_bus    = new String[statuses.length()];
                    student_fees_balance_bus       = new String[statuses.length()];
                    student_fees_terms_bus  = new String[statuses.length()];
                    term1_total_bus     = new String[statuses.length()];
                    term1_paid_bus      = new String[statuses.length()];
                    term1_bal_bus       = new String[statuses.length()];
                    term1_status_bus    = new String[statuses.length()];
                    term1_lastdate_bus   = new String[statuses.length()];
                    term2_total_bus     = new String[statuses.length()];
                    term2_paid_bus      = new String[statuses.length()];
                    term2_bal_bus       = new String[statuses.length()];
                    term2_status_bus    = new String[statuses.length()];
                    term2_lastdate_bus   = new String[statuses.length()];
                    term3_total_bus     = new String[statuses.length()];
                    term3_paid_bus      = new String[statuses.length()];
                    term3_bal_bus       = new String[statuses.length()];
                    term3_status_bus    = new String[statuses.length()];
                    term3_lastdate_bus   = new String[statuses.length()];
                    term4_total_bus     = new String[statuses.length()];
                    term4_paid_bus      = new String[statuses.length()];
                    term4_bal_bus       = new String[statuses.length()];
                    term4_status_bus    = new String[statuses.length()];
                    term4_lastdate_bus   = new String[statuses.length()];
                    term5_total_bus     = new String[statuses.length()];
                    term5_paid_bus      = new String[statuses.length()];
                    term5_bal_bus       = new String[statuses.length()];
                    term5_status_bus    = new String[statuses.length()];
                    term5_lastdate_bus   = new String[statuses.length()];
                    term6_total_bus     = new String[statuses.length()];
                    term6_paid_bus      = new String[statuses.length()];
                    term6_bal_bus       = new String[statuses.length()];
                    term6_status_bus    = new String[statuses.length()];
                    term6_lastdate_bus   = new String[statuses.length()];
                    term7_total_bus     = new String[statuses.length()];
                    term7_paid_bus      = new String[statuses.length()];
                    term7_bal_bus       = new String[statuses.length()];
                    term7_status_bus    = new String[statuses.length()];
                    term7_lastdate_bus   = new String[statuses.length()];
                    term8_total_bus     = new String[statuses.length()];
                    term8_paid_bus      = new String[statuses.length()];
                    term8_bal_bus       = new String[statuses.length()];
                    term8_status_bus    = new String[statuses.length()];
                    term8_lastdate_bus   = new String[statuses.length()];
                    bus_id          = new String[statuses.length()];
                    bus_route          = new String[statuses.length()];
                    bus_destination          = new String[statuses.length()];
                    bus_fees          = new String[statuses.length()];
                    otherfees_id          = new String[statuses.length()];
                    otherfees_categoty          = new String[statuses.length()];
                    otherfees_fees          = new String[statuses.length()];
                    otherfees_subfees          = new String[statuses.length()];
                    paid_date          = new String[statuses.length()];
                    paid_time          = new String[statuses.length()];
                    paid_year          = new String[statuses.length()];
                    paid_invoice_no          = new String[statuses.length()];
                    paid_category          = new String[statuses.length()];
                    paid_total_fees          = new String[statuses.length()];
                    paid_fees_balance          = new String[statuses.length()];
                    paid_student_total_balance          = new String[statuses.length()];
                    paid_discount_fees          = new String[statuses.length()];
                    paid_mode          = new String[statuses.length()];
                    paid_no          = new String[statuses.length()];
                    paid_reference          = new String[statuses.length()];
                    paid_t1          = new String[statuses.length()];
                    paid_t2          = new String[statuses.length()];
                    paid_t3          = new String[statuses.length()];
                    paid_t4          = new String[statuses.length()];
                    paid_t5          = new String[statuses.length()];
                    paid_t6          = new String[statuses.length()];
                    paid_t7          = new String[statuses.length()];
                    paid_t8          = new String[statuses.length()];
                    bus_paid_date          = new String[statuses.length()];
                    bus_paid_time          = new String[statuses.length()];
                    bus_paid_year          = new String[statuses.length()];
                    bus_paid_invoice_no          = new String[statuses.length()];
                    bus_paid_category          = new String[statuses.length()];
                    bus_paid_total_fees          = new String[statuses.length()];
                    bus_paid_fees_balance          = new String[statuses.length()];
                    bus_paid_student_total_balance          = new String[statuses.length()];
                    bus_paid_discount_fees          = new String[statuses.length()];
                    bus_paid_mode          = new String[statuses.length()];
                    bus_paid_no          = new String[statuses.length()];
                    bus_paid_reference          = new String[statuses.length()];
                    bus_paid_t1          = new String[statuses.length()];
                    bus_paid_t2          = new String[statuses.length()];
                    bus_paid_t3          = new String[statuses.length()];
                    bus_paid_t4          = new String[statuses.length()];
                    bus_paid_t5          = new String[statuses.length()];
                    bus_paid_t6          = new String[statuses.length()];
                    bus_paid_t7          = new String[statuses.length()];
                    bus_paid_t8          = new String[statuses.length()];
                    // Looping through records
                    for (int i = 0; i < statuses.length(); i++) {
                        JSONObject c = statuses.getJSONObject(i);
                        // Storing each json item in variable
                        ids[i] = URLDecoder.decode(c.getString("id"), "UTF-8");
                        datess[i] = URLDecoder.decode(c.getString("date"), "UTF-8");
                        admission_nos[i] = URLDecoder.decode(c.getString("admission_no"), "UTF-8");
                        random_admission[i] = URLDecoder.decode(c.getString("random_admission"), "UTF-8");
                        student_reg_num[i] = URLDecoder.decode(c.getString("student_reg_num"), "UTF-8");
                        student_name[i] = URLDecoder.decode(c.getString("student_name"), "UTF-8");
                        student_address[i] = URLDecoder.decode(c.getString("student_address"), "UTF-8");
                        student_classs[i] = URLDecoder.decode(c.getString("student_class"), "UTF-8");
                        student_section[i] = URLDecoder.decode(c.getString("student_section"), "UTF-8");
                        student_academic_year[i] = URLDecoder.decode(c.getString("student_academic_year"), "UTF-8");
                        student_gender[i] = URLDecoder.decode(c.getString("student_gender"), "UTF-8");
                        son_daughter[i] = URLDecoder.decode(c.getString("son_daughter"), "UTF-8");
                        student_date_of_birth[i] = URLDecoder.decode(c.getString("student_date_of_birth"), "UTF-8");
                        student_num[i] = URLDecoder.decode(c.getString("student_num"), "UTF-8");
                        student_num2[i] = URLDecoder.decode(c.getString("student_num2"), "UTF-8");
                        parent_name[i] = URLDecoder.decode(c.getString("parent_name"), "UTF-8");
                        parent_num[i] = URLDecoder.decode(c.getString("parent_num"), "UTF-8");
                        parent_email_1[i] = URLDecoder.decode(c.getString("parent_email_1"), "UTF-8");
                        parent_name_2[i] = URLDecoder.decode(c.getString("parent_name_2"), "UTF-8");
                        parent_num_2[i] = URLDecoder.decode(c.getString("parent_num_2"), "UTF-8");
                        parent_email_2[i] = URLDecoder.decode(c.getString("parent_email_2"), "UTF-8");
                        student_pass[i] = URLDecoder.decode(c.getString("student_pass"), "UTF-8");
                        student_aadhar[i] = URLDecoder.decode(c.getString("student_aadhar"), "UTF-8");
                        student_blood[i] = URLDecoder.decode(c.getString("student_blood"), "UTF-8");
                        student_emis[i] = URLDecoder.decode(c.getString("student_emis"), "UTF-8");
                        student_caste[i] = URLDecoder.decode(c.getString("student_caste"), "UTF-8");
                        student_id[i]  = URLDecoder.decode(c.getString("student_id"), "UTF-8");
                        student_photo[i]  = URLDecoder.decode(c.getString("student_photo"), "UTF-8");
                        student_fees_total[i]  = URLDecoder.decode(c.getString("student_fees_total"), "UTF-8");
                        fees_discount[i]  = URLDecoder.decode(c.getString("fees_discount"), "UTF-8");
                        student_fees_paid[i]  = URLDecoder.decode(c.getString("student_fees_paid"), "UTF-8");
                        student_fees_balance[i]  = URLDecoder.decode(c.getString("student_fees_balance"), "UTF-8");
                        student_fees_terms[i]  = URLDecoder.decode(c.getString("student_fees_terms"), "UTF-8");
                        term1_total[i]  = URLDecoder.decode(c.getString("term1_total"), "UTF-8");
                        term1_paid[i]   = URLDecoder.decode(c.getString("term1_paid"), "UTF-8");
                        term1_bal[i]   = URLDecoder.decode(c.getString("term1_bal"), "UTF-8");
                        term1_status[i]  = URLDecoder.decode(c.getString("term1_status"), "UTF-8");
                        term1_lastdate[i] = URLDecoder.decode(c.getString("term1_lastdate"), "UTF-8");
                        term2_total[i]   = URLDecoder.decode(c.getString("term2_total"),"UTF-8");
                        term2_paid[i]   = URLDecoder.decode(c.getString("term2_paid"), "UTF-8");
                        term2_bal[i]   = URLDecoder.decode(c.getString("term2_bal"), "UTF-8");
                        term2_status[i]  = URLDecoder.decode(c.getString("term2_status"), "UTF-8");
                        term2_lastdate[i] = URLDecoder.decode(c.getString("term2_lastdate"), "UTF-8");
                        term3_total[i]  = URLDecoder.decode(c.getString("term3_total"), "UTF-8");
                        term3_paid[i]   = URLDecoder.decode(c.getString("term3_paid"), "UTF-8");
                        term3_bal[i]  = URLDecoder.decode(c.getString("term3_bal"), "UTF-8");
                        term3_status[i]  = URLDecoder.decode(c.getString("term3_status"), "UTF-8");
                        term3_lastdate[i]  = URLDecoder.decode(c.getString("term3_lastdate"), "UTF-8");
                        term4_total[i]  = URLDecoder.decode(c.getString("term4_total"), "UTF-8");
                        term4_paid[i]   = URLDecoder.decode(c.getString("term4_paid"), "UTF-8");
                        term4_bal[i]  = URLDecoder.decode(c.getString("term4_bal"), "UTF-8");
                        term4_status[i]  = URLDecoder.decode(c.getString("term4_status"), "UTF-8");
                        term4_lastdate[i]  = URLDecoder.decode(c.getString("term4_lastdate"), "UTF-8");
                        term5_total[i]  = URLDecoder.decode(c.getString("term5_total"), "UTF-8");
                        term5_paid[i]   = URLDecoder.decode(c.getString("term5_paid"), "UTF-8");
                        term5_bal[i]  = URLDecoder.decode(c.getString("term5_bal"), "UTF-8");
                        term5_status[i]  = URLDecoder.decode(c.getString("term5_status"), "UTF-8");
                        term5_lastdate[i]  = URLDecoder.decode(c.getString("term5_lastdate"), "UTF-8");
                        term6_total[i]  = URLDecoder.decode(c.getString("term6_total"), "UTF-8");
                        term6_paid[i]   = URLDecoder.decode(c.getString("term6_paid"), "UTF-8");
                        term6_bal[i]  = URLDecoder.decode(c.getString("term6_bal"), "UTF-8");
                        term6_status[i]  = URLDecoder.decode(c.getString("term6_status"), "UTF-8");
                        term6_lastdate[i]  = URLDecoder.decode(c.getString("term6_lastdate"), "UTF-8");
                        term7_total[i]  = URLDecoder.decode(c.getString("term7_total"), "UTF-8");
                        term7_paid[i]   = URLDecoder.decode(c.getString("term7_paid"), "UTF-8");
                        term7_bal[i]  = URLDecoder.decode(c.getString("term7_bal"), "UTF-8");
                        term7_status[i]  = URLDecoder.decode(c.getString("term7_status"), "UTF-8");
                        term7_lastdate[i]  = URLDecoder.decode(c.getString("term7_lastdate"), "UTF-8");
                        term8_total[i]  = URLDecoder.decode(c.getString("term8_total"), "UTF-8");
                        term8_paid[i]   = URLDecoder.decode(c.getString("term8_paid"), "UTF-8");
                        term8_bal[i]  = URLDecoder.decode(c.getString("term8_bal"), "UTF-8");
                        term8_status[i]  = URLDecoder.decode(c.getString("term8_status"), "UTF-8");
                        term8_lastdate[i]  = URLDecoder.decode(c.getString("term8_lastdate"), "UTF-8");
                        student_fees_total_bus[i]  = URLDecoder.decode(c.getString("student_fees_total_bus"), "UTF-8");
                        student_fees_paid_bus[i]   = URLDecoder.decode(c.getString("student_fees_paid_bus"),"UTF-8");
                        student_fees_balance_bus[i]  = URLDecoder.decode(c.getString("student_fees_balance_bus"), "UTF-8");
                        student_fees_terms_bus[i] = URLDecoder.decode(c.getString("student_fees_terms_bus"),"UTF-8");
                        term1_total_bus[i]  = URLDecoder.decode(c.getString("term1_total_bus"), "UTF-8");
                        term1_paid_bus[i]   = URLDecoder.decode(c.getString("term1_paid_bus"), "UTF-8");
                        term1_bal_bus[i]   = URLDecoder.decode(c.getString("term1_bal_bus"), "UTF-8");
                        term1_status_bus[i]  = URLDecoder.decode(c.getString("term1_status_bus"), "UTF-8");
                        term1_lastdate_bus[i] = URLDecoder.decode(c.getString("term1_lastdate_bus"), "UTF-8");
                        term2_total_bus[i]   = URLDecoder.decode(c.getString("term2_total_bus"), "UTF-8");
                        term2_paid_bus[i]   = URLDecoder.decode(c.getString("term2_paid_bus"), "UTF-8");
                        term2_bal_bus[i]   = URLDecoder.decode(c.getString("term2_bal_bus"), "UTF-8");
                        term2_status_bus[i]  = URLDecoder.decode(c.getString("term2_status_bus"), "UTF-8");
                        term2_lastdate_bus[i] = URLDecoder.decode(c.getString("term2_lastdate_bus"), "UTF-8");
                        term3_total_bus[i]  = URLDecoder.decode(c.getString("term3_total_bus"), "UTF-8");
                        term3_paid_bus[i]   = URLDecoder.decode(c.getString("term3_paid_bus"), "UTF-8");
                        term3_bal_bus[i]  = URLDecoder.decode(c.getString("term3_bal_bus"), "UTF-8");
                        term3_status_bus[i]  = URLDecoder.decode(c.getString("term3_status_bus"), "UTF-8");
                        term3_lastdate_bus[i]  = URLDecoder.decode(c.getString("term3_lastdate_bus"), "UTF-8");
                        term4_total_bus[i]  = URLDecoder.decode(c.getString("term4_total_bus"), "UTF-8");
                        term4_paid_bus[i]   = URLDecoder.decode(c.getString("term4_paid_bus"), "UTF-8");
                        term4_bal_bus[i]  = URLDecoder.decode(c.getString("term4_bal_bus"), "UTF-8");
                        term4_status_bus[i]  = URLDecoder.decode(c.getString("term4_status_bus"), "UTF-8");
                        term4_lastdate_bus[i]  = URLDecoder.decode(c.getString("term4_lastdate_bus"), "UTF-8");
                        term5_total_bus[i]  = URLDecoder.decode(c.getString("term5_total_bus"), "UTF-8");
                        term5_paid_bus[i]   = URLDecoder.decode(c.getString("term5_paid_bus"), "UTF-8");
                        term5_bal_bus[i]  = URLDecoder.decode(c.getString("term5_bal_bus"), "UTF-8");
                        term5_status_bus[i]  = URLDecoder.decode(c.getString("term5_status_bus"), "UTF-8");
                        term5_lastdate_bus[i]  = URLDecoder.decode(c.getString("term5_lastdate_bus"), "UTF-8");
                        term6_total_bus[i]  = URLDecoder.decode(c.getString("term6_total_bus"), "UTF-8");
                        term6_paid_bus[i]   = URLDecoder.decode(c.getString("term6_paid_bus"), "UTF-8");
                        term6_bal_bus[i]  = URLDecoder.decode(c.getString("term6_bal_bus"), "UTF-8");
                        term6_status_bus[i]  = URLDecoder.decode(c.getString("term6_status_bus"), "UTF-8");
                        term6_lastdate_bus[i]  = URLDecoder.decode(c.getString("term6_lastdate_bus"), "UTF-8");
                        term7_total_bus[i]  = URLDecoder.decode(c.getString("term7_total_bus"), "UTF-8");
                        term7_paid_bus[i]   = URLDecoder.decode(c.getString("term7_paid_bus"), "UTF-8");
                        term7_bal_bus[i]  = URLDecoder.decode(c.getString("term7_bal_bus"), "UTF-8");
                        term7_status_bus[i]  = URLDecoder.decode(c.getString("term7_status_bus"), "UTF-8");
                        term7_lastdate_bus[i]  = URLDecoder.decode(c.getString("term7_lastdate_bus"), "UTF-8");
                        term8_total_bus[i]  = URLDecoder.decode(c.getString("term8_total_bus"), "UTF-8");
                        term8_paid_bus[i]   = URLDecoder.decode(c.getString("term8_paid_bus"), "UTF-8");
                        term8_bal_bus[i]  = URLDecoder.decode(c.getString("term8_bal_bus"), "UTF-8");
                        term8_status_bus[i]  = URLDecoder.decode(c.getString("term8_status_bus"), "UTF-8");
                        term8_lastdate_bus[i]  = URLDecoder.decode(c.getString("term8_lastdate_bus"), "UTF-8");
                        bus_id[i]  = URLDecoder.decode(c.getString("bus_id"), "UTF-8");
                        bus_route[i]  = URLDecoder.decode(c.getString("bus_route"), "UTF-8");
                        bus_destination[i]  = URLDecoder.decode(c.getString("bus_destination"), "UTF-8");
                        bus_fees[i]  = URLDecoder.decode(c.getString("bus_fees"), "UTF-8");
                        otherfees_id[i]  = URLDecoder.decode(c.getString("otherfees_id"), "UTF-8");
                        otherfees_categoty[i]  = URLDecoder.decode(c.getString("otherfees_categoty"), "UTF-8");
                        otherfees_fees[i]  = URLDecoder.decode(c.getString("otherfees_fees"), "UTF-8");
                        otherfees_subfees[i]  = URLDecoder.decode(c.getString("otherfees_subfees"), "UTF-8");
                        paid_date[i]  = URLDecoder.decode(c.getString("paid_date"), "UTF-8");
                        paid_time[i]  = URLDecoder.decode(c.getString("paid_time"), "UTF-8");
                        paid_year[i]  = URLDecoder.decode(c.getString("paid_year"), "UTF-8");
                        paid_invoice_no[i]  = URLDecoder.decode(c.getString("paid_invoice_no"), "UTF-8");
                        paid_category[i]  = URLDecoder.decode(c.getString("paid_category"), "UTF-8");
                        paid_total_fees[i]  = URLDecoder.decode(c.getString("paid_total_fees"), "UTF-8");
                        paid_fees_balance[i]  = URLDecoder.decode(c.getString("paid_fees_balance"), "UTF-8");
                        paid_student_total_balance[i]  = URLDecoder.decode(c.getString("paid_student_total_balance"), "UTF-8");
                        paid_discount_fees[i]  = URLDecoder.decode(c.getString("paid_discount_fees"), "UTF-8");
                        paid_mode[i]  = URLDecoder.decode(c.getString("paid_mode"), "UTF-8");
                        paid_no[i]  = URLDecoder.decode(c.getString("paid_no"), "UTF-8");
                        paid_reference[i]  = URLDecoder.decode(c.getString("paid_reference"), "UTF-8");
                        paid_t1[i]  = URLDecoder.decode(c.getString("paid_t1"), "UTF-8");
                        paid_t2[i]  = URLDecoder.decode(c.getString("paid_t2"), "UTF-8");
                        paid_t3[i]  = URLDecoder.decode(c.getString("paid_t3"), "UTF-8");
                        paid_t4[i]  = URLDecoder.decode(c.getString("paid_t4"), "UTF-8");
                        paid_t5[i]  = URLDecoder.decode(c.getString("paid_t5"), "UTF-8");
                        paid_t6[i]  = URLDecoder.decode(c.getString("paid_t6"), "UTF-8");
                        paid_t7[i]  = URLDecoder.decode(c.getString("paid_t7"), "UTF-8");
                        paid_t8[i]  = URLDecoder.decode(c.getString("paid_t8"), "UTF-8");
                        bus_paid_date[i]  = URLDecoder.decode(c.getString("bus_paid_date"), "UTF-8");
                        bus_paid_time[i]  = URLDecoder.decode(c.getString("bus_paid_time"), "UTF-8");
                        bus_paid_year[i]  = URLDecoder.decode(c.getString("bus_paid_year"), "UTF-8");
                        bus_paid_invoice_no[i]  = URLDecoder.decode(c.getString("bus_paid_invoice_no"), "UTF-8");
                        bus_paid_category[i]  = URLDecoder.decode(c.getString("bus_paid_category"), "UTF-8");
                        bus_paid_total_fees[i]  = URLDecoder.decode(c.getString("bus_paid_total_fees"), "UTF-8");
                        bus_paid_fees_balance[i]  = URLDecoder.decode(c.getString("bus_paid_fees_balance"), "UTF-8");
                        bus_paid_student_total_balance[i]  = URLDecoder.decode(c.getString("bus_paid_student_total_balance"), "UTF-8");
                        bus_paid_discount_fees[i]  = URLDecoder.decode(c.getString("bus_paid_discount_fees"), "UTF-8");
                        bus_paid_mode[i]  = URLDecoder.decode(c.getString("bus_paid_mode"), "UTF-8");
                        bus_paid_no[i]  = URLDecoder.decode(c.getString("bus_paid_no"), "UTF-8");
                        bus_paid_reference[i]  = URLDecoder.decode(c.getString("bus_paid_reference"), "UTF-8");
                        bus_paid_t1[i]  = URLDecoder.decode(c.getString("bus_paid_t1"), "UTF-8");
                        bus_paid_t2[i]  = URLDecoder.decode(c.getString("bus_paid_t2"), "UTF-8");
                        bus_paid_t3[i]  = URLDecoder.decode(c.getString("bus_paid_t3"), "UTF-8");
                        bus_paid_t4[i]  = URLDecoder.decode(c.getString("bus_paid_t4"), "UTF-8");
                        bus_paid_t5[i]  = URLDecoder.decode(c.getString("bus_paid_t5"), "UTF-8");
                        bus_paid_t6[i]  = URLDecoder.decode(c.getString("bus_paid_t6"), "UTF-8");
                        bus_paid_t7[i]  = URLDecoder.decode(c.getString("bus_paid_t7"), "UTF-8");
                        bus_paid_t8[i]  = URLDecoder.decode(c.getString("bus_paid_t8"), "UTF-8");
						/*DATABASE INSERTION IN TO OFFLINE*/
                        // store the record in the offline fees database
                        boolean isInserted = dbfees.insertPerson(datess[i],admission_nos[i],random_admission[i],student_reg_num[i],
                                student_name[i],student_address[i],student_classs[i],student_section[i],student_academic_year[i],
                                student_gender[i],son_daughter[i],student_date_of_birth[i],student_num[i],student_num2[i],
                                parent_name[i],parent_num[i],parent_email_1[i],parent_num_2[i],parent_email_2[i],student_pass[i],
                                student_aadhar[i],student_blood[i],student_emis[i],student_caste[i],ids[i],student_photo[i],
                                student_fees_total[i],fees_discount[i],student_fees_paid[i], student_fees_balance[i],student_fees_terms[i],
                                term1_total[i],term1_paid[i],term1_bal[i], term1_status[i],term1_lastdate[i],
                                term2_total[i],term2_paid[i],term2_bal[i], term2_status[i],term2_lastdate[i],
                                term3_total[i],term3_paid[i],term3_bal[i], term3_status[i],term3_lastdate[i],
                                term4_total[i],term4_paid[i],term4_bal[i], term4_status[i],term4_lastdate[i],
                                term5_total[i],term5_paid[i],term5_bal[i], term5_status[i],term5_lastdate[i],
                                term6_total[i],term6_paid[i],term6_bal[i], term6_status[i],term6_lastdate[i],
                                term7_total[i],term7_paid[i],term7_bal[i], term7_status[i],term7_lastdate[i],
                                term8_total[i],term8_paid[i],term8_bal[i], term8_status[i],term8_lastdate[i],
                                student_fees_total_bus[i],student_fees_paid_bus[i],student_fees_balance_bus[i],student_fees_terms_bus[i],
                                term1_total_bus[i],term1_paid_bus[i],term1_bal_bus[i], term1_status_bus[i],term1_lastdate_bus[i],
                                term2_total_bus[i],term2_paid_bus[i],term2_bal_bus[i], term2_status_bus[i],term2_lastdate_bus[i],
                                term3_total_bus[i],term3_paid_bus[i],term3_bal_bus[i], term3_status_bus[i],term3_lastdate_bus[i],
                                term4_total_bus[i],term4_paid_bus[i],term4_bal_bus[i], term4_status_bus[i],term4_lastdate_bus[i],
                                term5_total_bus[i],term5_paid_bus[i],term5_bal_bus[i], term5_status_bus[i],term5_lastdate_bus[i],
                                term6_total_bus[i],term6_paid_bus[i],term6_bal_bus[i], term6_status_bus[i],term6_lastdate_bus[i],
                                term7_total_bus[i],term7_paid_bus[i],term7_bal_bus[i], term7_status_bus[i],term7_lastdate_bus[i],
                                term8_total_bus[i],term8_paid_bus[i],term8_bal_bus[i], term8_status_bus[i],term8_lastdate_bus[i],
                                bus_id[i],bus_route[i],bus_destination[i],bus_fees[i],otherfees_id[i],otherfees_categoty[i],
                                otherfees_fees[i],otherfees_subfees[i],paid_date[i],paid_time[i],paid_year[i],paid_invoice_no[i],
                                paid_category[i],paid_total_fees[i],paid_fees_balance[i],paid_student_total_balance[i],paid_discount_fees[i],
                                paid_mode[i],paid_no[i],paid_reference[i],paid_t1[i],paid_t2[i],paid_t3[i],paid_t4[i],paid_t5[i],paid_t6[i],
                                paid_t7[i],paid_t8[i],bus_paid_date[i],bus_paid_time[i],bus_paid_year[i],bus_paid_invoice_no[i],
                                bus_paid_category[i],bus_paid_total_fees[i],bus_paid_fees_balance[i],bus_paid_student_total_balance[i],bus_paid_discount_fees[i],
                                bus_paid_mode[i],bus_paid_no[i],bus_paid_reference[i],bus_paid_t1[i],bus_paid_t2[i],bus_paid_t3[i],bus_paid_t4[i],
                                bus_paid_t5[i],bus_paid_t6[i],bus_paid_t7[i],bus_paid_t8[i]
                        );
                        // check whether table insert query is inserted or not
                        if (isInserted) {
                            // give progress value
                            onProgressUpdates(""+i);
                        }
                    }
                    // Set after the loop, so a failure part way through leaves it false even
                    // though earlier rows are stored.
                    synced = value == 1;
                }
            } catch (Exception e) {
            	// The exception message is logged. value may already be 1 here while synced stays
            	// false, so onPostExecute refreshes the view but leaves check_admission unchanged,
            	// and the next onCreateView starts the download again.
            	Log.d("ERROR", e.getMessage());
            }


            return null;
        }

        /**
         * Parses the decimal text and moves the bar; both the timer and the insert loop call it.
         */
        void onProgressUpdates(String progressValue) {
            progressDialog6.setProgress(Integer.parseInt(progressValue));
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog6.dismiss();
            // On status 1, a complete load marks the new stamp as held, and the view reopens at
            // the student sheet or at the class totals.
            if (value == 1){
                if (synced) File.edit().putString("check_admission",File.getString("check_admission1","")).apply();
                if (File.getString("usertype", "").equals("student")) {
                    showsinglestudent();
                } else {
                    showtotalfees();
                }
            }
        }
    }


    /**
     * Same stamp check as check_datas2 but without a progress dialog. deletefees starts it after a
     * delete, and a changed admission stamp triggers searchstudentsfees.
     */
    @SuppressLint("StaticFieldLeak")
    public class check_datas extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {

            List<NameValuePair> pairs = new ArrayList<>();
            // Sends the stored check_* stamps together with the session and login keys.
            pairs.add(new BasicNameValuePair("action_perform", "check_datas"));
            pairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            pairs.add(new BasicNameValuePair("token", File.getString("token", "")));
            pairs.add(new BasicNameValuePair("check_credits", File.getString("check_credits", "")));
            pairs.add(new BasicNameValuePair("check_class", File.getString("check_class", "")));
            pairs.add(new BasicNameValuePair("check_complalongs", File.getString("check_complalongs", "")));
            pairs.add(new BasicNameValuePair("check_exam_timetable", File.getString("check_exam_timetable", "")));
            pairs.add(new BasicNameValuePair("check_subject_timetable", File.getString("check_subject_timetable", "")));
            pairs.add(new BasicNameValuePair("check_messenger", File.getString("check_messenger", "")));
            pairs.add(new BasicNameValuePair("check_students_list", File.getString("check_students_list", "")));
            pairs.add(new BasicNameValuePair("check_exam_names", File.getString("check_exam_names", "")));
            pairs.add(new BasicNameValuePair("check_subjects", File.getString("check_subjects", "")));
            pairs.add(new BasicNameValuePair("check_subject_marks", File.getString("check_subject_marks", "")));
            pairs.add(new BasicNameValuePair("check_exam_grades", File.getString("check_exam_grades", "")));
            pairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            pairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            pairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            pairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            pairs.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));

            // The reply's value, shop name and admission stamp are kept in fields for
            // onPostExecute.
            JSONObject object = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", pairs);
            if (object != null) {
                try {
                    if (!object.isNull("value")) {
                        value=object.getInt("value");
                        hos_name=object.getString("shop_name");
                        check_admission=object.getString("check_admission");
                    }
                }catch (Exception e){
                    Log.d("ERROR",e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (value == 1){
                // Reload the fees only when the server reports changed admission data
                if (!File.getString("check_admission","").equals(check_admission)){
                    // Storing check_admission1 first lets onCreateView restart the download later
                    // if this one does not complete.
                    File.edit().putString("check_admission1",check_admission).apply();
                    new searchstudentsfees().execute();
                }
            }
        }
    }
}
