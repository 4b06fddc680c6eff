/*
 * Shows bus fee figures from the local fee table as a drill-down: all classes, then the sections
 * of one class, then the students of one section, then one student's fees term by term. The
 * preferences keys student_class, student_section and sreg_num record the current level. List
 * clicks set them, back buttons clear them, and onCreateView reopens at the deepest level stored.
 * Each show method refills shared array fields, a list adapter, three percentage rings and
 * animated totals. Payment and deletion dialogs post to the server, and a success leads to a
 * revision check or a full re-download of the fee table.
 */
package com.eldato;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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

/**
 * A Fragment whose fields are shared state between the show methods, the click listeners and the
 * nested AsyncTasks. Many array fields are reallocated by whichever method ran last, so any code
 * that reads them must run after the method that filled them. For example, doc_name holds class
 * names after showtotalfees but student names after showstudentsfees.
 */
public class Admin_Fees_Adapter2 extends Fragment {

    /**
     * Reused for the activity start after an account switch; setClass replaces its target on each
     * use.
     */
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    /**
     * The private "shopuser" preferences store. It holds the drill-down keys, the active account,
     * the request target under utype, the revision stamps, and the password that the delete dialog
     * hands to deletefees.
     */
    private SharedPreferences File;
    /**
     * Makes the blocking POST requests. It is only called from doInBackground of the nested tasks,
     * so it runs off the main thread.
     */
    JSONParser jsonParser;
    /**
     * The show methods, deletefees, payfees and check_datas2 each replace this with a new dialog,
     * so a later dismiss acts on the dialog created most recently.
     */
    ProgressDialog progressDialog;
    /**
     * Horizontal bar used by the two full downloads. It counts elapsed seconds while waiting for
     * the reply, then has its maximum set to the number of rows received.
     */
    ProgressDialog progressDialog6;

    /**
     * password carries the payment password from the pay dialog to payfees. hos_name receives the
     * shop name returned by the check tasks.
     */
    String password, hos_name;

    /**
     * Containers of the class list (listview_view) and the section list (listview_view1); the show
     * methods switch their visibility as the level changes.
     */
    View listview_view, listview_view1;

    /**
     * Per-row column buffers. The download tasks resize these to the length of the received array
     * and fill index i before storing row i. student_reg_num is also rewritten by
     * showstudentsfees, and the student list click reads it from there.
     */
    String[] student_name, student_num, student_date_of_birth, student_fees_paid, student_fees_balance, student_fees_total, student_fees_paid_bus, student_fees_balance_bus,
            student_fees_total_bus, terms1, terms2, terms3, terms4, terms5, terms6, terms7, terms8, student_fees_terms, student_fees_terms_bus, student_fees_termss, student_id, paid_fees_balance, school_names, id, admission_nos, student_classs, student_classses, student_sectiones, student_aadhar,
            student_gender, student_blood, son_daughter, student_pass, student_photo, student_caste, student_address, student_reg_num, student_emis, student_num2, parent_name_2, parent_num_2, student_academic_year,
            student_section, student_sections, parent_name, parent_num, parent_email_1, parent_email_2, reg_num, reg_nums, random_admission, gender;
    /**
     * Term count text of the student shown by showsinglestudent, read from the
     * student_fees_terms_bus column. It decides which of the rows t3 to t8 stay visible, and it is
     * also shown in fees_terms.
     */
    String student_fees_termss2;

    /**
     * Per-row buffers for the school fee payment record of each received student, filled during a
     * download and passed straight to the insert call.
     */
    String[] paid_no, paid_t1, paid_t2, paid_t3, paid_t4, paid_t5, paid_t6, paid_t7, paid_t8, paid_invoice_no, paid_student_total_balance;

    /**
     * sno, doc_name, descriptions, sessions, sessions1 and doc_timing also serve as the column
     * arrays of whichever list was built last. The click listeners index them by list position, so
     * a position must belong to the list that filled them.
     */
    String[] sno, percentage, marks, name, description, statuss, paid_date, paid_time, paid_year, paid_category, paid_mode, paid_reference, paid_total_fees, paid_discount_fees, bus_fees, bus_route, bus_destination, bus_id,
            grade, serial, comclass, descriptions, names, ids, doc_name, doc_timing, doc_timings, section_names, class_names, class_namess, sessions1, sessions;

    /**
     * Paid counts: per class in showtotalfees, and per section in showsectionfees.
     */
    String[] sessions2;
    /**
     * doc_timing holds each listed student's total bus fees as text in showstudentsfees.
     */
    String[] doc_timing2, codes;
    /**
     * passwordss is indexed like the account spinner entries, and it supplies the password stored
     * when an account is switched.
     */
    String[] passwords, passwordss;
    /**
     * Per-row buffers for the bus fee payment record of each received student; they are filled the
     * same way as the school fee buffers above.
     */
    String[] bus_paid_no, bus_paid_t1, bus_paid_t2, bus_paid_t3, bus_paid_t4, bus_paid_t5, bus_paid_t6, bus_paid_t7, bus_paid_t8;
    String[] bus_paid_category, bus_paid_date, bus_paid_discount_fees, bus_paid_fees_balance, bus_paid_invoice_no, bus_paid_mode, bus_paid_reference,
            bus_paid_student_total_balance, bus_paid_time, bus_paid_total_fees, bus_paid_year;

    /**
     * web and code hold the admission numbers and random admission ids of the students listed by
     * showstudentsfees. textings holds each student's next term label (T1 to T8, or All Paid), and
     * doc_codes holds a count column for the class and section lists.
     */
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

    /**
     * check_admission is also reused to hold the revision stamp returned by the check tasks until
     * it is compared with the stored one.
     */
    String check_subjects, check_subject_marks, check_subject_timetable, check_admission, check_class, check_exam_grades, check_exam_timetable, check_exam_names;
    String check_messenger, check_complaints, check_students_list;

    String newpay_amount;
    /**
     * amount1s, amount2s and amount3s hold total, paid and pending as decimal text for textanim,
     * which parses them with Integer.parseInt. random_admissions is the id of the student last
     * shown by showsinglestudent, and payfees sends it.
     */
    String amount1s, amount2s, amount3s, credits_value, creditss, random_admissions;

    /**
     * nextpay holds each listed student's first positive term balance, or "0" when no term has a
     * balance left.
     */
    String[] nextpay, mobiles;

    /**
     * Only dbfees is queried in this class. The other handlers are kept so that an account switch
     * can wipe their tables.
     */
    DBHandler_students_list dbstudent;
    DB_Student_Grades dbgrades;
    DB_Student_Overall_Marks dbmarks;
    DB_class_sections dbHelper;
    DBHandler_complaints_list dbcomplaint;
    /**
     * Source of every figure shown: aggregate queries per class, per section and per student, plus
     * the two insert methods used by the downloads.
     */
    DBHandler_fees_list2 dbfees;

    /**
     * listview lists the classes, listview3 lists the sections of one class, and listview2 lists
     * the students of one section.
     */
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
     * t1 to t8 are the term rows of the single student panel, trimmed by the term count.
     * bottom_sheet stays hidden until showsinglestudent completes.
     */
    View bottom_sheet, t1, t2, t3, t4, t5, t6, t7, t8, layout1, layout2;
    /**
     * Summary rows for terms 1 to 8. Each is hidden whenever the amount for that term at the
     * current level is below 1.
     */
    View termview1, termview2, termview3, termview4, termview5, termview6, termview7, termview8;
    View dashboard, settings, profile, credits;
    Typeface facess, facess2;
    DatePicker picker;
    TimePicker timepicker;
    /**
     * timers drives the download progress bar by elapsed seconds until the server reply arrives.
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
    /**
     * paying_now is the amount typed in the pay dialog. payfees sends it and repeats it in the
     * success message.
     */
    String paying_now, sms_spent, voice_spent, girls_abs, token_date;
    Integer[] imageId;
    /**
     * Result code shared by every task. The tasks treat 1 as success, and deletefees also treats 2
     * as a wrong password.
     */
    int value;

    DecoView decoView, decoView1, decoView2, decoView3;
    /**
     * dcview1 to dcview3 are the ring targets in percent for loaddecodeview; every call of
     * loaddecodeview follows an assignment of all three. total_fees_value is the amount of the
     * next pending term: it prefills the pay dialog and is counted up in the percentages label.
     */
    long dcview1 = 50, dcview2 = 50, dcview3 = 50, total_fees_value;

    // Tokens DB Tables
    String tokencount, tokencompleted;
    /**
     * code holds the random admission id of each listed student. The student list click reads it
     * at the clicked position.
     */
    String[] code, tokennumber;
    /**
     * tokentable2 collects the account keys read by loadaccounts, in spinner order.
     */
    ArrayList<String> tokentable, tokentable2, tokentable3;
    TextView next_token_num, next_token_mobile, next_token_time, next_token_code;
    /**
     * Panel holding one student's fee details. Only showsinglestudent makes it visible; the other
     * levels hide it.
     */
    View token_view_layout;


    /**
     * Inflates the layout and binds its views and fonts. It wires the list clicks, back buttons
     * and dialogs, then picks the first screen from the stored drill-down keys. Every show method
     * uses views bound here, so none of them may run before this returns.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        View rootView = inflater.inflate(R.layout.admin_sc_view_fees_activity2, container, false);

        // Every preference key read or written in this class lives in this one private store.
        File = rootView.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();

        dbgrades = new DB_Student_Grades(getActivity());
        dbcomplaint = new DBHandler_complaints_list(getActivity());
        dbHelper = new DB_class_sections(getActivity());
        dbstudent = new DBHandler_students_list(getActivity());
        dbmarks = new DB_Student_Overall_Marks(getActivity());
        dbfees = new DBHandler_fees_list2(getActivity());

        bottom_sheet=rootView.findViewById(R.id.bottom_sheet);
        // Hidden until showsinglestudent has filled the student panel; a list level never shows
        // it.
        bottom_sheet.setVisibility(View.GONE);
        tokentable = new ArrayList<>();
        tokentable2 = new ArrayList<>();
        tokentable3 = new ArrayList<>();

        section_name = (TextView)rootView.findViewById(R.id.section_name);
        admission_no = (TextView)rootView.findViewById(R.id.admission_no);
        student_names = (TextView)rootView.findViewById(R.id.student_names);
        student_class = (TextView)rootView.findViewById(R.id.student_class);
        reg_number = (TextView)rootView.findViewById(R.id.reg_number);

        term1fees = (TextView)rootView.findViewById(R.id.term1fees);
        term2fees = (TextView)rootView.findViewById(R.id.term2fees);
        term3fees = (TextView)rootView.findViewById(R.id.term3fees);
        term4fees = (TextView)rootView.findViewById(R.id.term4fees);
        term5fees = (TextView)rootView.findViewById(R.id.term5fees);
        term6fees = (TextView)rootView.findViewById(R.id.term6fees);
        term7fees = (TextView)rootView.findViewById(R.id.term7fees);
        term8fees = (TextView)rootView.findViewById(R.id.term8fees);
        fees_terms = (TextView)rootView.findViewById(R.id.fees_terms);

        term1paid = (TextView)rootView.findViewById(R.id.term1paid);
        term2paid = (TextView)rootView.findViewById(R.id.term2paid);
        term3paid = (TextView)rootView.findViewById(R.id.term3paid);
        term4paid = (TextView)rootView.findViewById(R.id.term4paid);
        term5paid = (TextView)rootView.findViewById(R.id.term5paid);
        term6paid = (TextView)rootView.findViewById(R.id.term6paid);
        term7paid = (TextView)rootView.findViewById(R.id.term7paid);
        term8paid = (TextView)rootView.findViewById(R.id.term8paid);

        delete_admission = (Button)rootView.findViewById(R.id.delete_admission);

        percentages = (TextView)rootView.findViewById(R.id.percentage);
        pending_text = (TextView)rootView.findViewById(R.id.pending_text);



        term1balance = (TextView)rootView.findViewById(R.id.term1balance);
        term2balance = (TextView)rootView.findViewById(R.id.term2balance);
        term3balance = (TextView)rootView.findViewById(R.id.term3balance);
        term4balance = (TextView)rootView.findViewById(R.id.term4balance);
        term5balance = (TextView)rootView.findViewById(R.id.term5balance);
        term6balance = (TextView)rootView.findViewById(R.id.term6balance);
        term7balance = (TextView)rootView.findViewById(R.id.term7balance);
        term8balance = (TextView)rootView.findViewById(R.id.term8balance);

       title_details_view = (TextView)rootView.findViewById(R.id.title_details_view);
       pending_amount = (TextView)rootView.findViewById(R.id.pending_amount);
       term_detail = (TextView)rootView.findViewById(R.id.term_detail);

        t1=rootView.findViewById(R.id.t1);
        t2=rootView.findViewById(R.id.t2);
        t3=rootView.findViewById(R.id.t3);
        t4=rootView.findViewById(R.id.t4);
        t5=rootView.findViewById(R.id.t5);
        t6=rootView.findViewById(R.id.t6);
        t7=rootView.findViewById(R.id.t7);
        t8=rootView.findViewById(R.id.t8);


        total_fees = (TextView)rootView.findViewById(R.id.total_fees);
        total_paid = (TextView)rootView.findViewById(R.id.total_paid);
        total_pending = (TextView)rootView.findViewById(R.id.total_pending);
        termview1=rootView.findViewById(R.id.termview1);
        termview2=rootView.findViewById(R.id.termview2);
        termview3=rootView.findViewById(R.id.termview3);
        termview4=rootView.findViewById(R.id.termview4);
        termview5=rootView.findViewById(R.id.termview5);
        termview6=rootView.findViewById(R.id.termview6);
        termview7=rootView.findViewById(R.id.termview7);
        termview8=rootView.findViewById(R.id.termview8);
        layout2 = rootView.findViewById(R.id.layout2);
        layout1 = rootView.findViewById(R.id.layout1);
        listview_view = rootView.findViewById(R.id.listview_view);
        listview_view1 = rootView.findViewById(R.id.listview_view1);
        token_view_layout = rootView.findViewById(R.id.token_view_layout);

        back1 = (Button)rootView.findViewById(R.id.back1);
        back2 = (Button)rootView.findViewById(R.id.back2);
        back3 = (Button)rootView.findViewById(R.id.back3);
        institutes = (Spinner)rootView.findViewById(R.id.institutes);
        // At start the student list and the student panel are hidden; the show method chosen below
        // opens the panels it needs.
        layout2.setVisibility(View.GONE);
        listview_view1.setVisibility(View.GONE);
        token_view_layout.setVisibility(View.GONE);

        TextView text2  = (TextView) rootView.findViewById(R.id.text2);
        TextView text8  = (TextView) rootView.findViewById(R.id.text8);
        TextView text10  = (TextView) rootView.findViewById(R.id.text10);
        TextView text11  = (TextView) rootView.findViewById(R.id.text11);
        TextView text12  = (TextView) rootView.findViewById(R.id.text12);
        TextView text13  = (TextView) rootView.findViewById(R.id.text13);
        TextView text14  = (TextView) rootView.findViewById(R.id.text14);
        TextView text15  = (TextView) rootView.findViewById(R.id.text15);
        TextView text16  = (TextView) rootView.findViewById(R.id.text16);
        TextView text17  = (TextView) rootView.findViewById(R.id.text17);
        TextView text18  = (TextView) rootView.findViewById(R.id.text18);
        TextView text19  = (TextView) rootView.findViewById(R.id.text19);
        TextView text20  = (TextView) rootView.findViewById(R.id.text20);
        TextView text22  = (TextView) rootView.findViewById(R.id.text22);
        TextView text23  = (TextView) rootView.findViewById(R.id.text23);
        TextView text24  = (TextView) rootView.findViewById(R.id.text24);
        TextView text25  = (TextView) rootView.findViewById(R.id.text25);
        TextView text26  = (TextView) rootView.findViewById(R.id.text26);
        TextView text27  = (TextView) rootView.findViewById(R.id.text27);
        TextView text30  = (TextView) rootView.findViewById(R.id.text30);
        TextView text31  = (TextView) rootView.findViewById(R.id.text31);
        TextView text32  = (TextView) rootView.findViewById(R.id.text32);
        TextView text33  = (TextView) rootView.findViewById(R.id.text33);
        TextView text34  = (TextView) rootView.findViewById(R.id.text34);
        TextView text35  = (TextView) rootView.findViewById(R.id.text35);
        TextView text36  = (TextView) rootView.findViewById(R.id.text36);
        TextView text37  = (TextView) rootView.findViewById(R.id.text37);
        TextView text38  = (TextView) rootView.findViewById(R.id.text38);
        TextView text39  = (TextView) rootView.findViewById(R.id.text39);
        TextView text40  = (TextView) rootView.findViewById(R.id.text40);
        TextView text41  = (TextView) rootView.findViewById(R.id.text41);
        TextView text42  = (TextView) rootView.findViewById(R.id.text42);
        TextView text43  = (TextView) rootView.findViewById(R.id.text43);
        TextView text44  = (TextView) rootView.findViewById(R.id.text44);
        TextView text45  = (TextView) rootView.findViewById(R.id.text45);
        TextView text46  = (TextView) rootView.findViewById(R.id.text46);
        TextView text47  = (TextView) rootView.findViewById(R.id.text47);
        TextView text48  = (TextView) rootView.findViewById(R.id.text48);
        TextView text49  = (TextView) rootView.findViewById(R.id.text49);
        TextView text50  = (TextView) rootView.findViewById(R.id.text50);
        TextView text51  = (TextView) rootView.findViewById(R.id.text51);


         pay_now = (Button)rootView.findViewById(R.id.pay_now);

         textterm1 = (TextView)rootView.findViewById(R.id.textterm1);
         textterm2 = (TextView)rootView.findViewById(R.id.textterm2);
         textterm3 = (TextView)rootView.findViewById(R.id.textterm3);
         textterm4 = (TextView)rootView.findViewById(R.id.textterm4);
         textterm5 = (TextView)rootView.findViewById(R.id.textterm5);
         textterm6 = (TextView)rootView.findViewById(R.id.textterm6);
         textterm7 = (TextView)rootView.findViewById(R.id.textterm7);
         textterm8 = (TextView)rootView.findViewById(R.id.textterm8);

        percentage1 = (TextView)rootView.findViewById(R.id.percentage1);
        percentage2 = (TextView)rootView.findViewById(R.id.percentage2);
        percentage3 = (TextView)rootView.findViewById(R.id.percentage3);


        amount1 = (TextView)rootView.findViewById(R.id.amount1);
        amount2 = (TextView)rootView.findViewById(R.id.amount2);
        amount3 = (TextView)rootView.findViewById(R.id.amount3);

       TextView token_time_mobile_view = (TextView)rootView.findViewById(R.id.token_time_mobile_view);
        // The label follows the account type: class_type and section_type are written from
        // session_type when an account is switched.
        token_time_mobile_view.setText(File.getString("class_type",""));

        text2.setText(File.getString("section_type",""));

        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        fees_terms.setTypeface(font);
        pay_now.setTypeface(font);
        percentage1.setTypeface(font);
        percentage2.setTypeface(font);
        percentage3.setTypeface(font);
        reg_number.setTypeface(font);
        text51.setTypeface(font);
        text38.setTypeface(font);
        text39.setTypeface(font);
        text40.setTypeface(font);
        text41.setTypeface(font);
        text42.setTypeface(font);
        text43.setTypeface(font);
        text44.setTypeface(font);
        text45.setTypeface(font);
        text46.setTypeface(font);
        text47.setTypeface(font);
        text48.setTypeface(font);
        text49.setTypeface(font);
        text50.setTypeface(font);

        term5fees .setTypeface(font);
        term6fees .setTypeface(font);
        term7fees .setTypeface(font);
        term8fees .setTypeface(font);

        term5paid.setTypeface(font);
        term6paid.setTypeface(font);
        term7paid.setTypeface(font);
        term8paid.setTypeface(font);
        term5paid.setTypeface(font);
        term6paid.setTypeface(font);
        term7paid.setTypeface(font);
        term8paid.setTypeface(font);


        term5balance.setTypeface(font);
        term6balance.setTypeface(font);
        term7balance.setTypeface(font);
        term8balance.setTypeface(font);

        textterm1.setTypeface(font);
        textterm2.setTypeface(font);
        textterm3.setTypeface(font);
        textterm4.setTypeface(font);
        textterm5.setTypeface(font);
        textterm6.setTypeface(font);
        textterm7.setTypeface(font);
        textterm8.setTypeface(font);

        amount1.setTypeface(font);
        amount2.setTypeface(font);
        amount3.setTypeface(font);

        TextView total1 = (TextView)rootView.findViewById(R.id.total1);
        TextView total2 = (TextView)rootView.findViewById(R.id.total2);
        TextView total3 = (TextView)rootView.findViewById(R.id.total3);

        total1.setTypeface(font);
        total2.setTypeface(font);
        total3.setTypeface(font);

        text30.setTypeface(font);
        text31.setTypeface(font);
        text32.setTypeface(font);
        text33.setTypeface(font);
        text34.setTypeface(font);
        text35.setTypeface(font);
        text36.setTypeface(font);
        text37.setTypeface(font);

        text2.setTypeface(font);
        text10.setTypeface(font);
        text11.setTypeface(font);
        text12.setTypeface(font);
        text13.setTypeface(font);
        text14.setTypeface(font);
        text15.setTypeface(font);
        text16.setTypeface(font);
        text17.setTypeface(font);
        text18.setTypeface(font);
        text19.setTypeface(font);
        text20.setTypeface(font);
        text22.setTypeface(font);
        text23.setTypeface(font);
        text24.setTypeface(font);
        text25.setTypeface(font);
        text26.setTypeface(font);
        text27.setTypeface(font);



        // Kept in a field because the dialogs and the account spinner adapter apply it after
        // onCreateView has returned.
        facess = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        back1.setTypeface(facess);
        back2.setTypeface(facess);
        back3.setTypeface(facess);


        section_name.setTypeface(facess);
        text8.setTypeface(facess);
        pending_text.setTypeface(facess);
        admission_no.setTypeface(facess);
        student_names.setTypeface(facess);
        student_class.setTypeface(facess);
        term1fees .setTypeface(facess);
        term2fees .setTypeface(facess);
        term3fees .setTypeface(facess);
        term4fees .setTypeface(facess);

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

        listview = (RecyclerView)rootView.findViewById(R.id.listview);
        // setHasFixedSize lets RecyclerView skip remeasuring itself when the adapter contents
        // change. Each show method replaces the adapter as a whole rather than updating it.
        listview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);

        token_time_mobile_view.setTypeface(font);

        listview2 = (RecyclerView)rootView.findViewById(R.id.listview2);
        listview2.setHasFixedSize(true);
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listview2.setLayoutManager(mLayoutManager2);

        listview3 = (RecyclerView)rootView.findViewById(R.id.listview3);
        listview3.setHasFixedSize(true);
        mLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listview3.setLayoutManager(mLayoutManager3);


        // Class list click. It stores the chosen class and drills into its sections. position
        // indexes doc_name, which showtotalfees filled with class names in the adapter's row
        // order.
        listview.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {



                // apply() updates the in-memory preferences at once, so showsectionfees reads the
                // new class immediately even though the disk write finishes later.
                File.edit().putString("student_class", doc_name[position]).apply();

              showsectionfees();
            }
        }));


        // Section list click. It stores both the class and the section for showstudentsfees,
        // reading both from the same position of the parallel arrays filled by showsectionfees.
        listview3.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {

                File.edit().putString("student_class", doc_name[position]).apply();
                File.edit().putString("student_section", descriptions[position]).apply();
                showstudentsfees();
            }
        }));


        // Student list click. It stores the identifiers that showsinglestudent and payfees read.
        // code, web and student_reg_num were filled in the same row order by showstudentsfees.
        listview2.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {

                File.edit().putString("random_admission", code[position]).apply();
                File.edit().putString("admission_no", web[position]).apply();
                File.edit().putString("sreg_num", student_reg_num[position]).apply();

                showsinglestudent();
            }
        }));

        // The three rings are emptied and refilled by each show method through loaddecodeview.
        decoView = (DecoView)rootView.findViewById(R.id.dynamicArcView);
        decoView2 = (DecoView)rootView.findViewById(R.id.dynamicArcView2);
        decoView3 = (DecoView)rootView.findViewById(R.id.dynamicArcView3);

        // Returns to the top level. All three drill-down keys are cleared, so a reopened fragment
        // also starts at the class totals instead of at a deeper level.
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File.edit().putString("sreg_num", "").apply();
                File.edit().putString("student_section", "").apply();
                File.edit().putString("student_class", "").apply();

                showtotalfees();
            }
        });

        // Asks for a password and then runs deletefees. The password reaches the task through the
        // "password" preference rather than through a field.
        delete_admission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These assignments reset the fields. The EditText locals named password are
                // declared after them, so password still refers to the field here.
                paying_now = "";
                password = "";

                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_delete_fees);
                final EditText password = (EditText)dialog.findViewById(R.id.password);

                Button addpayment = (Button)dialog.findViewById(R.id.addpayment);
               TextView textviews1 = (TextView)dialog.findViewById(R.id.textviews1);
                textviews1.setTypeface(facess);
                addpayment.setTypeface(facess);
                password.setTypeface(facess);

                addpayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Stored before execute because doInBackground reads the password from
                        // preferences on its worker thread.
                        File.edit().putString("password", password.getText().toString()).apply();
                        dialog.cancel();
                        new deletefees().execute();

                    }
                });



                dialog.show();




            }
        });

        // Opens the payment dialog for the student or level last shown, prefilled with the next
        // pending term amount.
        pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                paying_now = "";
                password = "";

                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_pay_fees);
                final EditText paying_amount = (EditText)dialog.findViewById(R.id.paying_amount);
                final EditText password = (EditText)dialog.findViewById(R.id.password);

                Button addpayment = (Button)dialog.findViewById(R.id.addpayment);
                TextView textviews1 = (TextView)dialog.findViewById(R.id.textviews1);

                // Prefilled with total_fees_value from the last show method. For example, a fully
                // paid term 1 and a term 2 balance of 1500 prefill 1500.
                paying_amount.setText(""+total_fees_value);

                paying_amount.setTypeface(facess);
                textviews1.setTypeface(facess);
                addpayment.setTypeface(facess);
                password.setTypeface(facess);

                addpayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only an empty field is rejected; any other text is sent to the server
                        // exactly as typed.
                        if(paying_amount.length()>0){
                            paying_now = paying_amount.getText().toString();
                            // Qualified with the outer instance because the local EditText named
                            // password shadows the field that payfees reads.
                            Admin_Fees_Adapter2.this.password = password.getText().toString();
                            dialog.cancel();
                            // Both fields are set before execute, since doInBackground reads
                            // paying_now and password directly from them.
                            new payfees().execute();
                        }else{

                            StyleableToast.makeText(getActivity(),"Pay Amount..?", Toast.LENGTH_SHORT,R.style.Dangertoast).show();
                        }


                    }
                });



                dialog.show();
            }
        });


        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File.edit().putString("student_class", "").apply();
                showsectionfees();
            }
        });

        // Clearing sreg_num returns to the student list for the class and section still stored.
        back3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File.edit().putString("sreg_num", "").apply();
                showstudentsfees();
            }
        });


        // Student logins see only their own fee sheet. The admin buttons are hidden and the
        // account spinner is not loaded.
        if(File.getString("usertype","").equals("student")){

            pay_now.setVisibility(View.GONE);
            back1.setVisibility(View.GONE);
            back2.setVisibility(View.GONE);
            back3.setVisibility(View.GONE);
            delete_admission.setVisibility(View.GONE);

            showsinglestudent();
        }else{

            // Reopens at the deepest level stored: a student number takes precedence over a
            // section, and a section over a class.
            if(!File.getString("sreg_num","").isEmpty()){

                showsinglestudent();
            }else if(!File.getString("student_section","").isEmpty()){
                showstudentsfees();
            }else if(!File.getString("student_class","").isEmpty()){
                showsectionfees();
            }else{
                showtotalfees();
            }


            // Only admins get the account spinner; the student branch above skips it.
            loadaccounts();
        }

        return rootView;

    }
    /**
     * Fills the account spinner from DB_Multiple_Accounts and preselects the active account. The
     * new thread only posts to the Handler, so the cursor read and the adapter setup run on the
     * thread that called this method. Choosing a different entry later switches the account.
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
                            // The old adapter is detached before the arrays it displayed are
                            // replaced.
                            institutes.setAdapter(null);
                            DB_Multiple_Accounts ph = new DB_Multiple_Accounts(getActivity());
                            Cursor datas = ph.getAllPersons();
                            tokentable2.clear();
                            int count2 = datas.getCount();
                            // The four arrays are sized from the row count, so totalrows2 stays
                            // within bounds inside the loop.
                            session_nums = new String[count2];
                            school_names = new String[count2];
                            passwordss = new String[count2];
                            statuss = new String[count2];
                            int totalrows2 = 0;
                            if (datas.moveToFirst()) {
                                do {
                                    // The spinner text comes from the class_name column.
                                    // section_name, password and status are kept at the same index
                                    // for use on a switch.
                                    String random_int = datas.getString(datas.getColumnIndex("class_name"));
                                    String names = datas.getString(datas.getColumnIndex("section_name"));
                                    String passes = datas.getString(datas.getColumnIndex("password"));
                                    String tokens = datas.getString(datas.getColumnIndex("status"));
                                    session_nums[totalrows2] = random_int;
                                    school_names[totalrows2] = names;
                                    passwordss[totalrows2] = passes;
                                    statuss[totalrows2] = tokens;
                                    tokentable2.add(session_nums[totalrows2]);
                                    totalrows2 = totalrows2 + 1;

                                } while (datas.moveToNext());
                            }
                            // The adapter shows session_nums and applies facess to both the closed
                            // spinner text and the dropdown rows.
                            ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(getActivity(), R.layout.spinnertext2, session_nums){

                                public View getView(int position, View convertView, ViewGroup parent) {

                                    View v = super.getView(position, convertView, parent);
                                    ((TextView) v).setTypeface(facess);
                                    return v;
                                }

                                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                    View v =super.getDropDownView(position, convertView, parent);
                                    ((TextView) v).setTypeface(facess);
                                    return v;
                                }
                            };
                            institutes.setAdapter(dataAdapter3);

                            // sphonenumber is the account key written by the last switch.
                            String format = File.getString("sphonenumber","");

                            // Stays -1 when the stored key is not in the table; setSelection then
                            // falls back to entry 0.
                            int spinnerPosition = -1;
                            for(int i=0;i<session_nums.length;i++){

                                if(session_nums[i].equals(format) ){

                                    spinnerPosition = i;
                                    break;
                                }

                            }
                            institutes.setSelection(spinnerPosition < 0 ? 0 : spinnerPosition);
                            // The position is captured after the preselection. The spinner can
                            // report that preselected entry through onItemSelected once it is laid
                            // out, and the comparison below ignores that report so that opening
                            // the screen does not switch accounts.
                            final int iCurrentSelection = institutes.getSelectedItemPosition();
                            institutes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                    // Switching to another account wipes the local data and stores the new account
                                    if(iCurrentSelection != i){
                                        SharedPreferences.Editor editor11 = File.edit();
                                        // clear() removes every stored key, the drill-down keys
                                        // and revision stamps included, so the new account starts
                                        // with an empty store and a fresh download.
                                        editor11.clear();
                                        editor11.apply();
                                        dbstudent.deleteAll();
                                        dbHelper.deleteAll();
                                        dbcomplaint.deleteAll();
                                        dbmarks.deleteAll();
                                        dbgrades.deleteAll();
                                        // A failure while wiping the fee table is swallowed so
                                        // that the remaining switch steps still run.
                                        DBHandler_fees_list2 pf = new DBHandler_fees_list2(getActivity());
                                        try{
                                            pf.deleteAll();
                                        }catch (Exception e){
                                        }
                                        DBHandler_fees_details ph = new DBHandler_fees_details(getActivity());
                                        ph.deleteAll();

                                        // apply() updates the in-memory preferences at once, so
                                        // the session_type read just below sees the value written
                                        // a few lines earlier.
                                        File.edit().putString("sphonenumber", session_nums[i]).apply();
                                        File.edit().putString("pass", passwordss[i]).apply();
                                        File.edit().putString("shop_name", school_names[i]).apply();
                                        File.edit().putString("usertype", "shopuser").apply();
                                        File.edit().putString("sender_id", session_nums[i]).apply();
                                        File.edit().putString("reports_view", "0").apply();
                                        File.edit().putString("shop_name", school_names[i]).apply();
                                        File.edit().putString("session_name",school_names[i]).apply();
                                        File.edit().putString("session_type",statuss[i]).apply();
                                        File.edit().putString("login_name",school_names[i]).apply();
                                        File.edit().putString("sender_name", school_names[i]).apply();
                                        // session_type picks the labels: COLLEGE gives Department
                                        // and Year, TRAINING gives Course and Duration, and
                                        // anything else gives Class and Sec.
                                        if(File.getString("session_type","").equals("COLLEGE")){
                                            File.edit().putString("class_type", "Department").apply();
                                            File.edit().putString("section_type", "Year").apply();
                                        }else if(File.getString("session_type","").equals("TRAINING")){
                                            File.edit().putString("class_type", "Course").apply();
                                            File.edit().putString("section_type", "Duration").apply();
                                        }else{
                                            File.edit().putString("class_type", "Class").apply();
                                            File.edit().putString("section_type", "Sec").apply();
                                        }

                                        StyleableToast.makeText(getActivity(), "Account Changed"+school_names[i], Toast.LENGTH_LONG, R.style.Dangertoast).show();
                                        // Starts the fees activity again so that it rebuilds from
                                        // the new account's empty store.
                                        Changeactivity.setClass(getActivity(), Admin_Sc_Fees_Details.class);
                                        startActivity(Changeactivity);
                                    }

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        }catch (Exception e){
                        }
                    }
                });
            }}).start();
    }


    /**
     * Draws the three rings. Each ring gets a light grey track animated to 100 and a coloured arc
     * animated to its dcview value. The callers clear the rings with deleteAll and set dcview1 to
     * dcview3 first. The ranges run from 0 to 100, so dcview1 = 75 fills three quarters of the
     * first ring.
     */
    public void loaddecodeview(){

        // The track starts hidden, and its event at 100 brings it in at full length behind the
        // arc.
        SeriesItem seriesItem22 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        int backIndex22 = decoView.addSeries(seriesItem22);
        decoView.addEvent(new DecoEvent.Builder(100).setIndex(backIndex22).build());
        // The arc is added after its track, so it is drawn over it. The index returned by
        // addSeries ties each event to its own series.
        SeriesItem seriesItem1 = new SeriesItem.Builder(Color.parseColor("#ff890894"))
                .setRange(0, 100, 0)
                .build();
        int series1Index = decoView.addSeries(seriesItem1);
        decoView.addEvent(new DecoEvent.Builder(dcview1).setIndex(series1Index ).build());


        SeriesItem seriesItem222 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        int backIndex222 = decoView2.addSeries(seriesItem222);
        decoView2.addEvent(new DecoEvent.Builder(100).setIndex(backIndex222).build());
        SeriesItem seriesItem2 = new SeriesItem.Builder(Color.parseColor("#ff6fbc73"))
                .setRange(0, 100, 0)
                .build();
        int series2Index = decoView2.addSeries(seriesItem2);
        decoView2.addEvent(new DecoEvent.Builder(dcview2).setIndex(series2Index ).build());

        SeriesItem seriesItem323 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        int backIndex323 = decoView3.addSeries(seriesItem323);
        decoView3.addEvent(new DecoEvent.Builder(100).setIndex(backIndex323).build());
        SeriesItem seriesItem3 = new SeriesItem.Builder(Color.parseColor("#ffff4081"))
                .setRange(0, 100, 0)
                .build();
        int series3Index = decoView3.addSeries(seriesItem3);
        decoView3.addEvent(new DecoEvent.Builder(dcview3).setIndex(series3Index ).build());
    }

    /**
     * Top level. Lists every class with its pending, paid and total counts and its amount, then
     * fills the overall totals, per-term amounts, rings and next pending term. All reads and view
     * writes run in the Runnable posted to the Handler, which belongs to the calling thread.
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
                            // The old adapter is detached before doc_name and the other arrays it
                            // reads are reallocated.
                            listview.setAdapter(null);
                            Cursor datas = dbfees.gettotalfeesbus();
                            long amount1=0,amount2=0,amount3=0,amount_1=0,amount_2=0,amount_3=0,amount_4=0,amount_5=0,amount_6=0,amount_7=0,amount_8=0;
                            // The arrays are sized from the cursor count, so each class row has
                            // one slot in every column array.
                            int count2 = datas.getCount();
                            sno = new String[count2];
                            doc_name = new String[count2];
                            sessions1 = new String[count2];
                            sessions2 = new String[count2];
                            doc_codes = new String[count2];

                            int totalrows2 = 0;
                            if (datas.moveToFirst()) {
                                do {
                                    // Each row gives a class name. The three counts and the amount
                                    // come from four separate queries per class, so n classes cost
                                    // 4n extra queries.
                                    String random_int = datas.getString(datas.getColumnIndex("student_class"));
                                    doc_name[totalrows2] = random_int;

                                    String age =""+dbfees.getpendingcountsbus(doc_name[totalrows2]);
                                    sessions1[totalrows2]= age;

                                    String age1 =""+dbfees.getpaidcountsbus(doc_name[totalrows2]);
                                    sessions2[totalrows2]= age1;

                                    String age2 =""+dbfees.getcountsbus(doc_name[totalrows2]);
                                    doc_codes[totalrows2]= age2;

                                    String age3 =""+dbfees.getclassamountbus(doc_name[totalrows2]);
                                    sno[totalrows2]= age3;

                                    totalrows2 = totalrows2 + 1;

                                } while (datas.moveToNext());
                            }
                            datas.close();
                            // Column order for Hlv_Fees_Details: class names, pending counts, paid
                            // counts, total counts, then amounts.
                            mAdapter = new Hlv_Fees_Details(getActivity(), doc_name,sessions1,sessions2,doc_codes,sno);
                            listview.setAdapter(mAdapter);

                            layout1.setVisibility(View.VISIBLE);
                            listview_view1.setVisibility(View.GONE);
                            listview_view.setVisibility(View.VISIBLE);

                            // Columns: total, paid, pending, then the eight term amounts
                            Cursor datas1 = dbfees.totalfeesbus();
                            // Values are overwritten on each row, so only the figures of the last
                            // row returned remain.
                            if (datas1.moveToFirst()) {
                                do {
                                    amount1 = datas1.getLong(0);
                                    amount2 = datas1.getLong(1);
                                    amount3 = datas1.getLong(2);
                                    amount_1 = datas1.getLong(3);
                                    amount_2 = datas1.getLong(4);
                                    amount_3 = datas1.getLong(5);
                                    amount_4 = datas1.getLong(6);
                                    amount_5 = datas1.getLong(7);
                                    amount_6 = datas1.getLong(8);
                                    amount_7 = datas1.getLong(9);
                                    amount_8 = datas1.getLong(10);
                                } while (datas1.moveToNext());
                            }
                            datas1.close();
                            textterm1.setText("₹ " + amount_1);
                            textterm2.setText("₹ " + amount_2);
                            textterm3.setText("₹ " + amount_3);
                            textterm4.setText("₹ " + amount_4);
                            textterm5.setText("₹ " + amount_5);
                            textterm6.setText("₹ " + amount_6);
                            textterm7.setText("₹ " + amount_7);
                            textterm8.setText("₹ " + amount_8);

                            amount1s = ""+amount1;
                            amount2s = ""+amount2;
                            amount3s = ""+amount3;

                            // Paid share, rounded: a total of 20000 with 15000 paid gives 75. A
                            // total of 0 gives NaN when paid is also 0, which Math.round turns
                            // into 0, and Infinity when paid is above 0, which rounds to
                            // Long.MAX_VALUE.
                            double getamount2  = amount2;
                            double total = amount1;
                            double percentage = ((getamount2/total)*100);
                            long percentages1 = Math.round(percentage);

                            // Pending share, computed the same way: 5000 pending of 20000 gives
                            // 25.
                            double getamount3  = amount3;
                            double total1 = amount1;
                            double pendingPercentage = ((getamount3/total1)*100);
                            long percentages3 = Math.round(pendingPercentage);


                            // The first two labels both show the paid share; only the third shows
                            // the pending share.
                            percentage1.setText(percentages1+" %");
                            percentage2.setText(percentages1+" %");
                            percentage3.setText(percentages3+" %");
                            // Old series are removed and the new values stored first, so the rings
                            // always match the labels, including a paid share of 0 or 1 %.
                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();
                            dcview1=percentages1;dcview2=percentages1;dcview3=percentages3;
                            loaddecodeview();


                            // A term whose summed amount is below 1 hides its summary row, so
                            // terms with nothing recorded do not appear.
                            if(amount_1<1){
                                termview1.setVisibility(View.GONE);
                            }else {
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if(amount_2<1){
                                termview2.setVisibility(View.GONE);
                            }else {
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if(amount_3<1){
                                termview3.setVisibility(View.GONE);
                            }else {
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if(amount_4<1){
                                termview4.setVisibility(View.GONE);
                            }else {
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if(amount_5<1){
                                termview5.setVisibility(View.GONE);
                            }else {
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if(amount_6<1){
                                termview6.setVisibility(View.GONE);
                            }else {
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if(amount_7<1){
                                termview7.setVisibility(View.GONE);
                            }else {
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if(amount_8<1){
                                termview8.setVisibility(View.GONE);
                            }else {
                                termview8.setVisibility(View.VISIBLE);
                            }



                            // The first term with a positive amount is the next pending one. Term
                            // amounts of 0, 1500 and 2000 give term 2 with 1500. When no term is
                            // positive, the value falls back to the pending total.
                            if(amount_1>0){
                                total_fees_value = amount_1;
                                pending_text.setText("Next Pending Term 1");
                            }else if(amount_2>0){
                                total_fees_value = amount_2;
                                pending_text.setText("Next Pending Term 2");
                            }else if(amount_3>0){
                                total_fees_value = amount_3;
                                pending_text.setText("Next Pending Term 3");
                            }else if(amount_4>0){
                                total_fees_value = amount_4;
                                pending_text.setText("Next Pending Term 4");
                            }else if(amount_5>0){
                                total_fees_value = amount_5;
                                pending_text.setText("Next Pending Term 5");
                            }else if(amount_6>0){
                                total_fees_value = amount_6;
                                pending_text.setText("Next Pending Term 6");
                            }else if(amount_7>0){
                                total_fees_value = amount_7;
                                pending_text.setText("Next Pending Term 7");
                            }else if(amount_8>0){
                                total_fees_value = amount_8;
                                pending_text.setText("Next Pending Term 8");
                            }else {
                                total_fees_value = amount3;
                                pending_text.setText("No Peding");
                            }

                            // textanim reads total_fees_value and amount1s to amount3s, so it must
                            // run after both are set, as it does here.
                            textanim();

                        }catch (Exception e){
                        }

                    }
                });
            }}).start();
        progressDialog.dismiss();
    }

    /**
     * Second level. Lists the sections of the stored student_class with their counts and amounts,
     * then fills the class totals, per-term amounts, rings and next pending term.
     */
    public void showsectionfees() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        final Handler mHandler = new Handler();

        Thread mThread = new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        try {

                            long total_scount = 0;
                            long total_pcount = 0;
                            long total_pdcount = 0;

                            long termf1 = 0, termf2 = 0, termf3 = 0, termf4 = 0, termf5 = 0, termf6 = 0, termf7 = 0, termf8 = 0;

                            listview3.setAdapter(null);

                            Cursor feescursor = dbfees.getsectionfeesbus(File.getString("student_class", ""));

                            final int rows = feescursor.getCount();
                            doc_name = new String[rows];
                            descriptions = new String[rows];
                            sessions1 = new String[rows];
                            sessions2 = new String[rows];
                            doc_codes = new String[rows];
                            sno = new String[rows];

                            int i = 0;
                            if (feescursor.moveToFirst()) {
                                do {
                                    // Each row repeats the stored class, so the section click
                                    // reads the class and the section from the same position.
                                    doc_name[i] = File.getString("student_class", "");
                                    descriptions[i] = feescursor.getString(feescursor.getColumnIndex("student_section"));
                                    // Here sessions1 holds total counts and doc_codes pending
                                    // counts, the reverse of showtotalfees, so their meaning
                                    // depends on which level filled them last.
                                    sessions1[i] = "" + dbfees.getsectotalcountsbus(doc_name[i], descriptions[i]);
                                    sessions2[i] = "" + dbfees.getsecpaidcountsbus(doc_name[i], descriptions[i]);
                                    doc_codes[i] = "" + dbfees.getsecpendingcountsbus(doc_name[i], descriptions[i]);
                                    sno[i] = ""+dbfees.getsecamountbus(doc_name[i], descriptions[i]);
                                    i++;
                                } while (feescursor.moveToNext());
                            }
                            feescursor.close();

                            layout2.setVisibility(View.GONE);
                            listview_view.setVisibility(View.GONE);
                            listview_view1.setVisibility(View.VISIBLE);

                            // Argument order gives Hlv_Fees_Details2 the pending counts, then the
                            // paid counts, then the totals, then the amounts.
                            mAdapter3 = new Hlv_Fees_Details2(getActivity(), doc_name, descriptions, doc_codes, sessions2, sessions1,sno);
                            listview3.setAdapter(mAdapter3);
                            // Entries slide in from the right each time this adapter is set.
                            LayoutAnimationController controller3 = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.item_animation_from_right);
                            listview3.setLayoutAnimation(controller3);

                            // Columns 0-2 hold the class totals, columns 3-10 the fees of terms 1-8
                            Cursor cursorf = dbfees.classtotalfeesbus(File.getString("student_class", ""));
                            if (cursorf.moveToFirst()) {
                                do {
                                    total_scount = cursorf.getLong(0);
                                    total_pcount = cursorf.getLong(1);
                                    total_pdcount = cursorf.getLong(2);
                                    termf1 = cursorf.getLong(3);
                                    termf2 = cursorf.getLong(4);
                                    termf3 = cursorf.getLong(5);
                                    termf4 = cursorf.getLong(6);
                                    termf5 = cursorf.getLong(7);
                                    termf6 = cursorf.getLong(8);
                                    termf7 = cursorf.getLong(9);
                                    termf8 = cursorf.getLong(10);
                                } while (cursorf.moveToNext());
                            }
                            cursorf.close();

                            textterm1.setText("₹ " + termf1);
                            textterm2.setText("₹ " + termf2);
                            textterm3.setText("₹ " + termf3);
                            textterm4.setText("₹ " + termf4);
                            textterm5.setText("₹ " + termf5);
                            textterm6.setText("₹ " + termf6);
                            textterm7.setText("₹ " + termf7);
                            textterm8.setText("₹ " + termf8);

                            if (termf1 < 1) {
                                termview1.setVisibility(View.GONE);
                            } else {
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if (termf2 < 1) {
                                termview2.setVisibility(View.GONE);
                            } else {
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if (termf3 < 1) {
                                termview3.setVisibility(View.GONE);
                            } else {
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if (termf4 < 1) {
                                termview4.setVisibility(View.GONE);
                            } else {
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if (termf5 < 1) {
                                termview5.setVisibility(View.GONE);
                            } else {
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if (termf6 < 1) {
                                termview6.setVisibility(View.GONE);
                            } else {
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if (termf7 < 1) {
                                termview7.setVisibility(View.GONE);
                            } else {
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if (termf8 < 1) {
                                termview8.setVisibility(View.GONE);
                            } else {
                                termview8.setVisibility(View.VISIBLE);
                            }

                            // These strings feed the counting labels in textanim; they are whole
                            // numbers, so parseInt accepts them while they stay within the int
                            // range.
                            amount1s = ""+total_scount;
                            amount2s = ""+total_pcount;
                            amount3s = ""+total_pdcount;

                            // Paid share of the class total: 9000 paid of 12000 gives
                            // Math.round(75.0) = 75. A total of 0 with nothing paid gives NaN,
                            // which rounds to 0.
                            double total_paid1 = total_pcount;
                            double total_paid2 = total_scount;
                            long colpercent = 0;

                            colpercent = Math.round(total_paid1 / total_paid2 * 100);

                            double pdtamoundouble = total_pdcount;
                            double stamount = total_scount;
                            long deamount = 0;

                            // Pending share of the class total: 3000 of 12000 gives 25.
                            deamount = Math.round(pdtamoundouble / stamount * 100);

                            percentage1.setText(colpercent + " %");
                            percentage2.setText(colpercent + " %");
                            percentage3.setText(deamount + " %");

                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();

                            dcview1 = colpercent;
                            dcview2 = colpercent;
                            dcview3 = deamount;

                            loaddecodeview();

                            // Same choice as at the top level, but over the class term amounts.
                            // When no term is positive, it falls back to the class pending total.
                            if (termf1 > 0) {
                                total_fees_value = termf1;
                                pending_text.setText("Next Pending Term 1");
                            } else if (termf2 > 0) {
                                total_fees_value = termf2;
                                pending_text.setText("Next Pending Term 2");
                            } else if (termf3 > 0) {
                                total_fees_value = termf3;
                                pending_text.setText("Next Pending Term 3");
                            } else if (termf4 > 0) {
                                total_fees_value = termf4;
                                pending_text.setText("Next Pending Term 4");
                            } else if (termf5 > 0) {
                                total_fees_value = termf5;
                                pending_text.setText("Next Pending Term 5");
                            } else if (termf6 > 0) {
                                total_fees_value = termf6;
                                pending_text.setText("Next Pending Term 6");
                            }  else if (termf7 > 0) {
                                total_fees_value = termf7;
                                pending_text.setText("Next Pending Term 7");
                            } else if (termf8 > 0) {
                                total_fees_value = termf8;
                                pending_text.setText("Next Pending Term 8");
                            } else {
                                total_fees_value = total_pdcount;
                                pending_text.setText("No Peding");
                            }

                            textanim();

                        } catch (final Exception ex) {

                        }
                    }
                });
            }
        });
        mThread.start();
        progressDialog.dismiss();
    }
  /**
   * Third level. Lists the students of the stored class and section with their bus total, paid,
   * balance and next unpaid term, then fills the section totals, rings and next pending term. The
   * Runnable is named and posted by a Thread subclass, so it likewise runs on the Handler's
   * thread.
   */
  public void  showstudentsfees()
  {

      progressDialog = new ProgressDialog(getActivity());
      progressDialog.setMessage("Please Wait...");
      progressDialog.show();


      final Handler mHandler = new Handler();

      // Create runnable for posting
      final Runnable mUpdateResults = new Runnable() {
          public void run() {


              try {

                  listview2.setAdapter(null);
                  // Both keys are read from preferences, so the section click has to store them
                  // before calling this.
                  Cursor student = dbfees.getstudentsbus(File.getString("student_class", ""), File.getString("student_section", ""));

                  // This local holds the row count and shadows the TextView field of the same name
                  // inside the Runnable.
                  int total_fees = student.getCount();
                  nextpay = new String[total_fees];
                  web = new String[total_fees];
                  doc_name = new String[total_fees];
                  doc_timing = new String[total_fees];
                  codes = new String[total_fees];
                  code = new String[total_fees];
                  sessions = new String[total_fees];
                  sessions1 = new String[total_fees];
                  student_reg_num = new String[total_fees];
                  textings = new String[total_fees];
                  terms1 = new String[total_fees];
                  terms2 = new String[total_fees];
                  terms3 = new String[total_fees];
                  terms4 = new String[total_fees];
                  terms5 = new String[total_fees];
                  terms6 = new String[total_fees];
                  terms7 = new String[total_fees];
                  terms8 = new String[total_fees];
                  student_fees_termss = new String[total_fees];


                  if (student.moveToFirst()) {
                      int j = 0;
                      do {

                          doc_name[j] = student.getString(student.getColumnIndex("student_name"));
                          // Amounts are read with getLong and kept as decimal text for the
                          // adapter.
                          doc_timing[j] = student.getLong(student.getColumnIndex("student_fees_total_bus")) + "";
                          sessions[j] = student.getLong(student.getColumnIndex("student_fees_paid_bus")) + "";
                          sessions1[j] = student.getLong(student.getColumnIndex("student_fees_balance_bus")) + "";
                          web[j] = student.getString(student.getColumnIndex("admission_no"));
                          code[j] = student.getString(student.getColumnIndex("random_admission"));
                          student_reg_num[j] = student.getString(student.getColumnIndex("student_reg_num"));
                          // Term count as text, passed to the adapter with the eight term
                          // balances.
                          student_fees_termss[j] = student.getString(student.getColumnIndex("student_fees_terms_bus"));

                          long term1_bal = student.getLong(student.getColumnIndex("term1_bal_bus"));
                          long term2_bal = student.getLong(student.getColumnIndex("term2_bal_bus"));
                          long term3_bal = student.getLong(student.getColumnIndex("term3_bal_bus"));
                          long term4_bal = student.getLong(student.getColumnIndex("term4_bal_bus"));
                          long term5_bal = student.getLong(student.getColumnIndex("term5_bal_bus"));
                          long term6_bal = student.getLong(student.getColumnIndex("term6_bal_bus"));
                          long term7_bal = student.getLong(student.getColumnIndex("term7_bal_bus"));
                          long term8_bal = student.getLong(student.getColumnIndex("term8_bal_bus"));

                          terms1[j] = term1_bal + "";
                          terms2[j] = term2_bal + "";
                          terms3[j] = term3_bal + "";
                          terms4[j] = term4_bal + "";
                          terms5[j] = term5_bal + "";
                          terms6[j] = term6_bal + "";
                          terms7[j] = term7_bal + "";
                          terms8[j] = term8_bal + "";

                          // The next payable term for each student is the first with a positive
                          // balance. Balances of 0, 0 and 800 give nextpay "800" and the label
                          // "T3".
                          if (term1_bal > 0) {
                              nextpay[j] = term1_bal + "";
                              textings[j] = "T1";
                          } else if (term2_bal > 0) {
                              nextpay[j] = term2_bal + "";
                              textings[j] = "T2";
                          } else if (term3_bal > 0) {
                              nextpay[j] = term3_bal + "";
                              textings[j] = "T3";
                          } else if (term4_bal > 0) {
                              nextpay[j] = term4_bal + "";
                              textings[j] = "T4";
                          } else if (term5_bal > 0) {
                              nextpay[j] = term5_bal + "";
                              textings[j] = "T5";
                          } else if (term6_bal > 0) {
                              nextpay[j] = term6_bal + "";
                              textings[j] = "T6";
                          } else if (term7_bal > 0) {
                              nextpay[j] = term7_bal + "";
                              textings[j] = "T7";
                          } else if (term8_bal > 0) {
                              nextpay[j] = term8_bal + "";
                              textings[j] = "T8";
                          } else {
                              // No term has a balance left, so the amount column shows 0.
                              nextpay[j] = "0";
                              textings[j] = "All Paid";

                          }


                          j++;
                      } while (student.moveToNext());


                  }
                  student.close();
                  layout1.setVisibility(View.GONE);
                  token_view_layout.setVisibility(View.GONE);
                  layout2.setVisibility(View.VISIBLE);
                  listview_view1.setVisibility(View.GONE);

                  // The adapter receives names, registration numbers, balances, paid amounts,
                  // totals, next amounts and labels, the eight term balances and the term count.
                  // All of them are indexed by the same row.
                  mAdapter2 = new Hlv_Fees_Details3(getActivity(), doc_name, student_reg_num, sessions1, sessions, doc_timing, nextpay, textings, terms1, terms2, terms3, terms4, terms5, terms6, terms7, terms8, student_fees_termss);

                  listview2.setAdapter(mAdapter2);
                  LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.item_animation_from_right);
                  listview2.setLayoutAnimation(animation);

                  // Section aggregate: columns 0 to 2 hold total, paid and balance, and columns 3
                  // to 10 the amounts of terms 1 to 8. Only the last row read is kept.
                  Cursor allfees = dbfees.sectotalfeesbus(File.getString("student_class", ""), File.getString("student_section", ""));


                  long term1 = 0, term2 = 0, term3 = 0, term4 = 0, term5 = 0,term6 = 0,term7 = 0,term8 = 0, total = 0, paid = 0, balance = 0;


                  if(allfees.moveToFirst())
                  {
                      do {
                          total =allfees.getLong(0);
                          paid =allfees.getLong(1);
                          balance =allfees.getLong(2);
                          term1 =allfees.getLong(3);
                          term2 =allfees.getLong(4);
                          term3 =allfees.getLong(5);
                          term4 =allfees.getLong(6);
                          term5 =allfees.getLong(7);
                          term6 =allfees.getLong(8);
                          term7 =allfees.getLong(9);
                          term8 =allfees.getLong(10);

                      }while (allfees.moveToNext());
                  }
                  allfees.close();




                  textterm1.setText("₹ "+term1);
                  textterm2.setText("₹ "+term2);
                  textterm3.setText("₹ "+term3);
                  textterm4.setText("₹ "+term4);
                  textterm5.setText("₹ "+term5);
                  textterm6.setText("₹ "+term6);
                  textterm7.setText("₹ "+term7);
                  textterm8.setText("₹ "+term8);


                  // Same rule as the other levels: a section term amount below 1 hides its summary
                  // row.
                  if(term1<1)
                  {
                      termview1.setVisibility(View.GONE);

                  }
                  else
                  {
                      termview1.setVisibility(View.VISIBLE);

                  }

                  if(term2<1)
                  {
                      termview2.setVisibility(View.GONE);

                  }
                  else
                  {
                      termview2.setVisibility(View.VISIBLE);

                  }

                  if(term3<1)
                  {
                      termview3.setVisibility(View.GONE);

                  }
                  else
                  {
                      termview3.setVisibility(View.VISIBLE);

                  }

                  if(term4<1)
                  {
                      termview4.setVisibility(View.GONE);

                  }
                  else
                  {
                      termview4.setVisibility(View.VISIBLE);

                  }

                  if(term5<1)
                  {
                      termview5.setVisibility(View.GONE);

                  }
                  else
                  {
                      termview5.setVisibility(View.VISIBLE);

                  }

                  if(term6<1)
                  {
                      termview6.setVisibility(View.GONE);

                  }
                  else
                  {
                      termview6.setVisibility(View.VISIBLE);

                  }

                  if(term7<1)
                  {
                      termview7.setVisibility(View.GONE);

                  }
                  else
                  {
                      termview7.setVisibility(View.VISIBLE);

                  }

                  if(term8<1)
                  {
                      termview8.setVisibility(View.GONE);

                  }
                  else
                  {
                      termview8.setVisibility(View.VISIBLE);

                  }

                  amount1s = total+"";
                  amount2s = paid+"";
                  amount3s = balance+"";



                  // Paid share of the section total: 4500 of 6000 gives 75.0. A total of 0 gives
                  // NaN or Infinity in double arithmetic instead of throwing.
                  double percentd = (paid*1.0)/(total)*100;


                  long totalPercent = -1;

                  try {


                      // Math.round returns 0 for NaN, so a section with a zero total and nothing
                      // paid shows 0 %.
                      totalPercent = Math.round(percentd);

                  } catch (Exception e) {

                  }


                  // Pending share: 1500 of 6000 gives 25.0, shown as 25.
                  double percentd4 = (balance*1.0)/(total)*100;


                  long totalPercent4 = -1;

                  try {


                      totalPercent4 = Math.round(percentd4);

                  } catch (Exception e) {

                  }

                  percentage1.setText(totalPercent + " %");
                  percentage2.setText(totalPercent + " %");
                  percentage3.setText(totalPercent4 + " %");
                  decoView.deleteAll();
                  decoView2.deleteAll();
                  decoView3.deleteAll();
                  dcview1 =totalPercent;
                  dcview2 =totalPercent;
                  dcview3 =totalPercent4;

                  loaddecodeview();


                  // Next pending term over the section term amounts. When no term is positive, it
                  // falls back to the section balance.
                  if(term1>0)                {
                        total_fees_value = term1;
                        pending_text.setText("Next Pending Term 1");
                  }
                  else if(term2>0)                {

                      total_fees_value = term2;
                      pending_text.setText("Next Pending Term 2");
                  }
                  else if(term3>0)                {

                      total_fees_value = term3;
                      pending_text.setText("Next Pending Term 3");
                  }
                  else if(term4>0)                {

                      total_fees_value = term4;
                      pending_text.setText("Next Pending Term 4");
                  }
                  else if(term5>0)                {

                      total_fees_value = term5;
                      pending_text.setText("Next Pending Term 5");
                  }
                  else if(term6>0)                {

                      total_fees_value = term6;
                      pending_text.setText("Next Pending Term 6");
                  }
                  else if(term7>0)                {

                      total_fees_value = term7;
                      pending_text.setText("Next Pending Term 7");
                  }
                  else if(term8>0)                {

                      total_fees_value = term8;
                      pending_text.setText("Next Pending Term 8");
                  }

                  else {

                      total_fees_value = balance;
                      pending_text.setText("No Peding");
                  }


                  textanim();


              } catch (Exception e) {
              }

          }

      };

      // Create the thread that posts the update, and start it
      Thread mThread = new Thread() {
          public void run() {
              mHandler.post(mUpdateResults);
          }
      };
      mThread.start();

      progressDialog.dismiss();



  }
    /**
     * Fourth level. Reads the fee row for the stored class, section and sreg_num and fills the
     * student panel with per-term fees, paid amounts and balances, totals, rings and the next
     * payable term. It also sets random_admissions and the admission number that payfees sends, so
     * a payment has to follow this method.
     */
    public void showsinglestudent() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");

        progressDialog.show();

        final Handler mHandler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        try {
                            // Matches on all three stored keys. When no row matches, the figures
                            // stay 0.
                            final Cursor cursor = dbfees.getstudentbus(File.getString("student_class", ""), File.getString("student_section", ""), File.getString("sreg_num", ""));
                            cursor.getCount();
                            long validate = 0;
                            long paid = 0;
                            long pending = 0;
                            long term1bal = 0, term2bal = 0, term3bal = 0, term4bal = 0;
                            long term5bal = 0, term6bal = 0, term7bal = 0, term8bal = 0;
                            long term1paids = 0;
                            long term2paids = 0;
                            long term3paids = 0;
                            long term4paids = 0;
                            long term5paids = 0;
                            long term6paids = 0;
                            long term7paids = 0;
                            long term8paids = 0;
                            // When several rows match, balances and the three totals are summed
                            // across rows, while the fee and paid texts keep the last row. For a
                            // single row the sums equal that row.
                            if (cursor.moveToFirst()) {
                                do {
                                    admission_no.setText(cursor.getString(cursor.getColumnIndex("admission_no")));

                                    // Kept for payfees, which sends it as random_admission.
                                    random_admissions = cursor.getString(cursor.getColumnIndex("random_admission"));
                                    student_names.setText(cursor.getString(cursor.getColumnIndex("student_name")));

                                    student_class.setText(cursor.getString(cursor.getColumnIndex("student_class")));
                                    student_fees_termss2 = cursor.getString(cursor.getColumnIndex("student_fees_terms_bus"));

                                    //Term Fees Text
                                    long term1 = cursor.getLong(cursor.getColumnIndex("term1_total_bus"));
                                    long term2 = cursor.getLong(cursor.getColumnIndex("term2_total_bus"));
                                    long term3 = cursor.getLong(cursor.getColumnIndex("term3_total_bus"));
                                    long term4 = cursor.getLong(cursor.getColumnIndex("term4_total_bus"));
                                    long term5 = cursor.getLong(cursor.getColumnIndex("term5_total_bus"));
                                    long term6 = cursor.getLong(cursor.getColumnIndex("term6_total_bus"));
                                    long term7 = cursor.getLong(cursor.getColumnIndex("term7_total_bus"));
                                    long term8 = cursor.getLong(cursor.getColumnIndex("term8_total_bus"));

                                    term1fees.setText(term1 + "");
                                    term2fees.setText(term2 + "");
                                    term3fees.setText(term3 + "");
                                    term4fees.setText(term4 + "");
                                    term5fees.setText(term5 + "");
                                    term6fees.setText(term6 + "");
                                    term7fees.setText(term7 + "");
                                    term8fees.setText(term8 + "");

                                    //term paid text

                                    term1paids = cursor.getLong(cursor.getColumnIndex("term1_paid_bus"));
                                    term2paids = cursor.getLong(cursor.getColumnIndex("term2_paid_bus"));
                                    term3paids = cursor.getLong(cursor.getColumnIndex("term3_paid_bus"));
                                    term4paids = cursor.getLong(cursor.getColumnIndex("term4_paid_bus"));
                                    term5paids = cursor.getLong(cursor.getColumnIndex("term5_paid_bus"));
                                    term6paids = cursor.getLong(cursor.getColumnIndex("term6_paid_bus"));
                                    term7paids = cursor.getLong(cursor.getColumnIndex("term7_paid_bus"));
                                    term8paids = cursor.getLong(cursor.getColumnIndex("term8_paid_bus"));

                                    term1paid.setText(term1paids + "");
                                    term2paid.setText(term2paids + "");
                                    term3paid.setText(term3paids + "");
                                    term4paid.setText(term4paids + "");
                                    term5paid.setText(term5paids + "");
                                    term6paid.setText(term6paids + "");
                                    term7paid.setText(term7paids + "");
                                    term8paid.setText(term8paids + "");

                                    // The bus balance goes through Integer.parseInt. A value above
                                    // 2147483647 throws, and the catch below then skips the rest
                                    // of the panel. The next pending term replaces this value
                                    // further down.
                                    total_fees_value = Integer.parseInt(cursor.getLong(cursor.getColumnIndex("student_fees_balance_bus")) + "");

                                    //term fees balance
                                    term1bal = term1bal + cursor.getLong(cursor.getColumnIndex("term1_bal_bus"));
                                    term2bal = term2bal + cursor.getLong(cursor.getColumnIndex("term2_bal_bus"));
                                    term3bal = term3bal + cursor.getLong(cursor.getColumnIndex("term3_bal_bus"));
                                    term4bal = term4bal + cursor.getLong(cursor.getColumnIndex("term4_bal_bus"));
                                    term5bal = term5bal + cursor.getLong(cursor.getColumnIndex("term5_bal_bus"));
                                    term6bal = term6bal + cursor.getLong(cursor.getColumnIndex("term6_bal_bus"));
                                    term7bal = term7bal + cursor.getLong(cursor.getColumnIndex("term7_bal_bus"));
                                    term8bal = term8bal + cursor.getLong(cursor.getColumnIndex("term8_bal_bus"));

                                    term1balance.setText(term1bal + "");
                                    term2balance.setText(term2bal + "");
                                    term3balance.setText(term3bal + "");
                                    term4balance.setText(term4bal + "");
                                    term5balance.setText(term5bal + "");
                                    term6balance.setText(term6bal + "");
                                    term7balance.setText(term7bal + "");
                                    term8balance.setText(term8bal + "");

                                    //total Fees balance
                                    validate = validate + cursor.getLong(cursor.getColumnIndex("student_fees_total_bus"));
                                    pending = pending + cursor.getLong(cursor.getColumnIndex("student_fees_balance_bus"));
                                    paid = paid + cursor.getLong(cursor.getColumnIndex("student_fees_paid_bus"));

                                    total_fees.setText(validate + "");
                                    total_paid.setText(paid + "");
                                    total_pending.setText(pending + "");

                                } while (cursor.moveToNext());
                            } else {
                                pending = 0;
                                paid = 0;
                                validate = 0;
                                term5bal = term6bal = term7bal = term8bal = term1bal = term2bal = term3bal = term4bal = 0;
                            }
                            cursor.close();

                            // Hides the list levels and shows the student panel.
                            layout2.setVisibility(View.GONE);
                            token_view_layout.setVisibility(View.VISIBLE);
                            layout1.setVisibility(View.GONE);
                            listview_view.setVisibility(View.GONE);
                            // Term count "n" hides rows t(n+1) to t8. Only "2" to "7" hide
                            // anything; "8" or any other value shows every row. Rows t3 to t8 are
                            // shown first, so a smaller count from an earlier student does not
                            // carry over.
                            t3.setVisibility(View.VISIBLE);
                            t4.setVisibility(View.VISIBLE);
                            t5.setVisibility(View.VISIBLE);
                            t6.setVisibility(View.VISIBLE);
                            t7.setVisibility(View.VISIBLE);
                            t8.setVisibility(View.VISIBLE);
                            if ("7".equals(student_fees_termss2)) {
                                t8.setVisibility(View.GONE);
                            } else {
                                if ("6".equals(student_fees_termss2)) {
                                    t8.setVisibility(View.GONE);
                                    t7.setVisibility(View.GONE);
                                } else {
                                    if ("5".equals(student_fees_termss2)) {
                                        t8.setVisibility(View.GONE);
                                        t7.setVisibility(View.GONE);
                                        t6.setVisibility(View.GONE);
                                    } else {
                                        if ("4".equals(student_fees_termss2)) {
                                            t8.setVisibility(View.GONE);
                                            t7.setVisibility(View.GONE);
                                            t6.setVisibility(View.GONE);
                                            t5.setVisibility(View.GONE);
                                        } else {
                                            if ("3".equals(student_fees_termss2)) {
                                                t8.setVisibility(View.GONE);
                                                t7.setVisibility(View.GONE);
                                                t6.setVisibility(View.GONE);
                                                t5.setVisibility(View.GONE);
                                                t4.setVisibility(View.GONE);
                                            } else {
                                                if ("2".equals(student_fees_termss2)) {
                                                    t8.setVisibility(View.GONE);
                                                    t7.setVisibility(View.GONE);
                                                    t6.setVisibility(View.GONE);
                                                    t5.setVisibility(View.GONE);
                                                    t4.setVisibility(View.GONE);
                                                    t3.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Shows the raw term count text next to the rows it trimmed.
                            fees_terms.setText(student_fees_termss2);
                            // At this level the summary amounts are the student's term balances,
                            // not term totals.
                            textterm1.setText("₹ " + term1bal);
                            textterm2.setText("₹ " + term2bal);
                            textterm3.setText("₹ " + term3bal);
                            textterm4.setText("₹ " + term4bal);
                            textterm5.setText("₹ " + term5bal);
                            textterm6.setText("₹ " + term6bal);
                            textterm7.setText("₹ " + term7bal);
                            textterm8.setText("₹ " + term8bal);

                            if (term1bal < 1) {
                                termview1.setVisibility(View.GONE);
                            } else {
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if (term2bal < 1) {
                                termview2.setVisibility(View.GONE);
                            } else {
                                termview2.setVisibility(View.VISIBLE);
                            }

                            if (term3bal < 1) {
                                termview3.setVisibility(View.GONE);
                            } else {
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if (term4bal < 1) {
                                termview4.setVisibility(View.GONE);
                            } else {
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if (term5bal < 1) {
                                termview5.setVisibility(View.GONE);
                            } else {
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if (term6bal < 1) {
                                termview6.setVisibility(View.GONE);
                            } else {
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if (term7bal < 1) {
                                termview7.setVisibility(View.GONE);
                            } else {
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if (term8bal < 1) {
                                termview8.setVisibility(View.GONE);
                            } else {
                                termview8.setVisibility(View.VISIBLE);
                            }
                            // The registration number and the section come from preferences, not
                            // from the cursor row.
                            reg_number.setText(File.getString("sreg_num", ""));
                            section_name.setText(File.getString("student_section", ""));

                            amount1s = "" + validate;
                            amount2s = "" + paid;
                            amount3s = "" + pending;

                            // paid share of the total fees, in percent
                            double p = (double) paid / validate * 100.0;

                            long percentageAmount = 0;

                            try {
                                percentageAmount = Math.round(p);
                            } catch (Exception e) {
                                return;
                            }

                            // pending share of the total fees, in percent
                            double pendingp = (double) pending / validate * 100.0;

                            long pendingPercentageAmount = 0;

                            try {
                                pendingPercentageAmount = Math.round(pendingp);
                            } catch (Exception e) {
                                return;
                            }
                            percentage1.setText(percentageAmount + " %");
                            percentage2.setText(percentageAmount + " %");
                            percentage3.setText(pendingPercentageAmount + " %");

                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();

                            dcview1 = percentageAmount;
                            dcview2 = percentageAmount;
                            dcview3 = pendingPercentageAmount;

                            loaddecodeview();
                            //pending text
                            if (term1bal > 0) {
                                total_fees_value = term1bal;
                                pending_amount.setText("₹" + term1bal);
                                term_detail.setText("Term 1");
                                pending_text.setText("Next Pending Term 1");
                            } else {
                                if (term2bal > 0) {
                                    total_fees_value = term2bal;
                                    pending_amount.setText("₹" + term2bal);
                                    term_detail.setText("Term 2");
                                    pending_text.setText("Next Pending Term 2");
                                } else {
                                    if (term3bal > 0) {
                                        total_fees_value = term3bal;
                                        pending_text.setText("Next Pending Term 3");
                                        pending_amount.setText("₹" + term3bal);
                                        term_detail.setText("Term 3");
                                    } else {
                                        if (term4bal > 0) {
                                            total_fees_value = term4bal;
                                            pending_text.setText("Next Pending Term 4");
                                            pending_amount.setText("₹" + term4bal);
                                            term_detail.setText("Term 4");
                                        } else {
                                            if (term5bal > 0) {
                                                total_fees_value = term5bal;
                                                pending_text.setText("Next Pending Term 5");
                                                pending_amount.setText("₹" + term5bal);
                                                term_detail.setText("Term 5");
                                            } else {
                                                if (term6bal > 0) {
                                                    total_fees_value = term6bal;
                                                    pending_text.setText("Next Pending Term 6");
                                                    pending_amount.setText("₹" + term6bal);
                                                    term_detail.setText("Term 6");
                                                } else {
                                                    if (term7bal > 0) {
                                                        total_fees_value = term7bal;
                                                        pending_text.setText("Next Pending Term 7");
                                                        pending_amount.setText("₹" + term7bal);
                                                        term_detail.setText("Term 7");
                                                    } else {
                                                        if (term8bal > 0) {
                                                            total_fees_value = term8bal;
                                                            pending_text.setText("Next Pending Term 8");
                                                            pending_amount.setText("₹" + term8bal);
                                                            term_detail.setText("Term 8");
                                                        } else {
                                                            total_fees_value = pending;
                                                            pending_text.setText("No Pending");
                                                            pending_amount.setText("₹0");

                                                            term_detail.setText("No Pending All Paid");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // textanim only posts its work, so the count-up animations start after
                            // this Runnable finishes.
                            textanim();
                            // Reads back the balance written above. Above 0 the text turns red; 0
                            // or below is replaced with a green "PAID". parseInt throws on text
                            // that is not an int, which ends the update before the bottom sheet is
                            // shown.
                            int check_manin_marks1 = Integer.parseInt(term1balance.getText().toString());
                            if (check_manin_marks1 > 0) {
                                term1balance.setTextColor(Color.parseColor("#ffd0284b"));
                            } else {
                                term1balance.setTextColor(Color.parseColor("#16861d"));
                                term1balance.setText("PAID");
                            }
                            int check_manin_marks2 = Integer.parseInt(term2balance.getText().toString());
                            if (check_manin_marks2 > 0) {
                                term2balance.setTextColor(Color.parseColor("#ffd0284b"));
                            } else {
                                term2balance.setTextColor(Color.parseColor("#16861d"));
                                term2balance.setText("PAID");
                            }

                            int check_manin_marks3 = Integer.parseInt(term3balance.getText().toString());
                            if (check_manin_marks3 > 0) {
                                term3balance.setTextColor(Color.parseColor("#ffd0284b"));
                            } else {
                                term3balance.setTextColor(Color.parseColor("#16861d"));
                                term3balance.setText("PAID");
                            }

                            int check_manin_marks4 = Integer.parseInt(term4balance.getText().toString());
                            if (check_manin_marks4 > 0) {
                                term4balance.setTextColor(Color.parseColor("#ffd0284b"));
                            } else {
                                term4balance.setTextColor(Color.parseColor("#16861d"));
                                term4balance.setText("PAID");
                            }

                            int check_manin_marks5 = Integer.parseInt(term5balance.getText().toString());
                            if (check_manin_marks5 > 0) {
                                term5balance.setTextColor(Color.parseColor("#ffd0284b"));
                            } else {
                                term5balance.setTextColor(Color.parseColor("#16861d"));
                                term5balance.setText("PAID");
                            }

                            int check_manin_marks6 = Integer.parseInt(term6balance.getText().toString());
                            if (check_manin_marks6 > 0) {
                                term6balance.setTextColor(Color.parseColor("#ffd0284b"));
                            } else {
                                term6balance.setTextColor(Color.parseColor("#16861d"));
                                term6balance.setText("PAID");
                            }

                            int check_manin_marks7 = Integer.parseInt(term7balance.getText().toString());
                            if (check_manin_marks7 > 0) {
                                term7balance.setTextColor(Color.parseColor("#ffd0284b"));
                            } else {
                                term7balance.setTextColor(Color.parseColor("#16861d"));
                                term7balance.setText("PAID");
                            }

                            int check_manin_marks8 = Integer.parseInt(term8balance.getText().toString());
                            if (check_manin_marks8 > 0) {
                                term8balance.setTextColor(Color.parseColor("#ffd0284b"));
                            } else {
                                term8balance.setTextColor(Color.parseColor("#16861d"));
                                term8balance.setText("PAID");
                            }

                            // The bottom sheet is shown only after every step above has completed.
                            bottom_sheet.setVisibility(View.VISIBLE);
                        } catch (Exception e) {

                        }
                    }
                });
            }
        });
        thread.start();
        progressDialog.dismiss();

    }

    /**
     * Wires dashboardbtn to leave the student panel and show the student list again. dashboardbtn
     * must be non-null when this runs.
     */
    public void initialize() {

        dashboardbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                layout2.setVisibility(View.VISIBLE);
                token_view_layout.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Counts four labels up from 0 over two seconds: percentages to total_fees_value, and amount1
     * to amount3 to the parsed amount1s, amount2s and amount3s. Each animator has its own try, so
     * a value that fails to parse leaves only its own label unchanged. The thread only posts to
     * the Handler, so the animators start on the calling thread.
     */
    public void textanim() {

        Handler mHandler = new Handler();
        new Thread(new Runnable() {

                       @Override
                       public void run() {

                           mHandler.post(new Runnable() {

                               @Override
                               public void run() {

                                   try {
                                       // Converted through a String to an int. A value outside the
                                       // int range throws and skips only this animator.
                                       String unit = String.valueOf(total_fees_value);
                                       int num = Integer.parseInt(unit);
                                       ValueAnimator vAnimator = new ValueAnimator();
                                       // Integer end points give integer steps, shown after the
                                       // rupee sign, for example ₹0 rising to ₹1500.
                                       vAnimator.setObjectValues(0, num);
                                       vAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                           @Override
                                           public void onAnimationUpdate(ValueAnimator animator) {
                                               String animation_value = "₹" + animator.getAnimatedValue();
                                               percentages.setText(animation_value);
                                           }
                                       });
                                       vAnimator.setDuration(2000);
                                       vAnimator.start();
                                   } catch (Exception ignored) {

                                   }

                                   try {
                                       // amount1s is the total, amount2s the paid amount and
                                       // amount3s the pending amount set by the last show method.
                                       int num = Integer.parseInt(amount1s);
                                       ValueAnimator vAnimator = new ValueAnimator();

                                       vAnimator.setObjectValues(0, num);

                                       vAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                           @Override
                                           public void onAnimationUpdate(ValueAnimator animator) {
                                               String animation_value = "₹" + animator.getAnimatedValue();
                                               amount1.setText(animation_value);
                                           }
                                       });
                                       vAnimator.setDuration(2000);

                                       vAnimator.start();
                                   } catch (Exception ignored) {

                                   }
                                   try {
                                       int num = Integer.parseInt(amount2s);
                                       ValueAnimator vAnimator = new ValueAnimator();
                                       vAnimator.setObjectValues(0, num);
                                       vAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                           @Override
                                           public void onAnimationUpdate(ValueAnimator animator) {
                                               String animation_value = "₹" + animator.getAnimatedValue();
                                               amount2.setText(animation_value);
                                           }
                                       });
                                       vAnimator.setDuration(2000);
                                       vAnimator.start();
                                   } catch (Exception ignored) {

                                   }
                                   try {
                                       int num = Integer.parseInt(amount3s);
                                       ValueAnimator vAnimator = new ValueAnimator();
                                       vAnimator.setObjectValues(0, num);
                                       vAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                           @Override
                                           public void onAnimationUpdate(ValueAnimator animator) {
                                               String animation_value = "₹" + animator.getAnimatedValue();
                                               amount3.setText(animation_value);
                                           }

                                       });
                                       vAnimator.setDuration(2000);
                                       vAnimator.start();
                                   } catch (Exception ignored) {

                                   }
                               }
                           });
                       }
                   }
        ).start();


    }

    /**
     * Sends a delete_admission request for the stored delete_id, with the password typed in the
     * delete dialog. Result 1 shows a toast and runs check_datas, which downloads the fee table
     * again if the server's admission stamp changed. Result 2 reports a wrong password.
     */
    @SuppressLint("StaticFieldLeak")
    public class deletefees extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the screen cannot be used while the request is running.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            List<NameValuePair> params = new ArrayList<>();
            // Reset before the request so that a failed or unreadable reply cannot reuse a 1 left
            // by an earlier task.
            value = 0;
            params.add(new BasicNameValuePair("action_perform", "delete_admission"));

            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // The record id comes from the delete_id preference, not from the panel on screen.
            params.add(new BasicNameValuePair("id", File.getString("delete_id", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));
            params.add(new BasicNameValuePair("type", "DELETE"));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("password", File.getString("password", "")));

            // utype is passed as the request target. The call blocks this worker thread until a
            // reply or a failure.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            // A null reply leaves value at 0, so onPostExecute shows nothing.
            if (json != null) {

                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");

                    }

                } catch (Exception e) {

                    Log.d("ERROR", e.getMessage());

                }

            }

            return null;

        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            progressDialog.dismiss();

            // Any other value, including the 0 left after a failure, ends without a message.
            if (value == 1) {

                StyleableToast.makeText(getActivity(), "Student Deleted", Toast.LENGTH_SHORT, R.style.Dangertoast).show();

                new check_datas().execute();
            } else if (value == 2) {

                StyleableToast.makeText(getActivity(), "Wrong Password", Toast.LENGTH_SHORT, R.style.Dangertoast).show();

            }
        }
    }

    /**
     * Downloads every student fee row of the account and rebuilds the local fee table through
     * insertPerson2, with a horizontal progress bar. Student logins add their class, section and
     * number to the request. Started after a successful payment and by check_datas2.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees3 extends AsyncTask<String, String, String> {
        /**
         * True only when value was 1 and the whole array was stored without an exception.
         */
        boolean synced;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog6 = new ProgressDialog(getActivity());
            progressDialog6.setMessage("Please Wait...");
            progressDialog6.setCancelable(false);
            progressDialog6.setIndeterminate(false);
            progressDialog6.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog6.show();
            // Reports the elapsed seconds of a one-minute countdown
            timers = new CountDownTimer(60000, 1000) {
                int t;

                public void onTick(long millisUntilFinished) {
                    // For example, 57000 ms left gives (60000 - 57000) / 1000 = 3 seconds elapsed.
                    t = (int) ((60000 - millisUntilFinished) / 1000);
                    onProgressUpdates(t + "");
                }

                public void onFinish() {
                    // After one minute the bar drops back to 0.
                    onProgressUpdates(0 + "");
                }

            }.start();
        }

        @Override
        protected String doInBackground(String... searchstu) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_fees_list"));

            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            // Only student logins narrow the request to their own rows.
            if(File.getString("usertype","").equals("student")){
                params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
                params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
                params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num","")));
            }

            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            // The countdown stops as soon as the reply arrives, and the bar resets before counting
            // rows.
            timers.cancel();
            onProgressUpdates("0");

            try {
                // A null reply makes isNull throw, which goes straight to the catch with nothing
                // deleted.
                if (!json.isNull("value")) {
                    value = json.getInt("value");
                    JSONArray array = json.getJSONArray("student_details");
                    // The old rows are cleared only once a row array has arrived, so a failed
                    // request keeps the local fee data.
                    dbfees.deleteAll();


                    // From here on the bar counts stored rows instead of seconds.
                    progressDialog6.setMax(array.length());

                    // Every buffer is sized to the reply length, so index i is valid for every
                    // field inside the loop.
                    ids = new String[array.length()];
                    datess = new String[array.length()];
                    admission_nos = new String[array.length()];
                    random_admission = new String[array.length()];
                    student_reg_num = new String[array.length()];
                    student_name = new String[array.length()];
                    student_address = new String[array.length()];
                    student_classs = new String[array.length()];
                    student_section = new String[array.length()];
                    student_academic_year = new String[array.length()];
                    student_gender = new String[array.length()];
                    son_daughter = new String[array.length()];
                    student_date_of_birth = new String[array.length()];
                    student_num = new String[array.length()];
                    student_num2 = new String[array.length()];
                    parent_name = new String[array.length()];
                    parent_num = new String[array.length()];
                    parent_email_1 = new String[array.length()];
                    parent_name_2 = new String[array.length()];
                    parent_num_2 = new String[array.length()];
                    parent_email_2 = new String[array.length()];
                    student_pass = new String[array.length()];
                    student_aadhar = new String[array.length()];
                    student_blood = new String[array.length()];
                    student_emis = new String[array.length()];
                    student_caste = new String[array.length()];
                    student_id = new String[array.length()];
                    student_photo = new String[array.length()];
                    student_fees_total = new String[array.length()];
                    fees_discount = new String[array.length()];
                    student_fees_paid = new String[array.length()];
                    student_fees_balance = new String[array.length()];
                    student_fees_terms = new String[array.length()];
                    term1_total = new String[array.length()];
                    term1_paid = new String[array.length()];
                    term1_bal = new String[array.length()];
                    term1_status = new String[array.length()];
                    term1_lastdate = new String[array.length()];
                    term2_total = new String[array.length()];
                    term2_paid = new String[array.length()];
                    term2_bal = new String[array.length()];
                    term2_status = new String[array.length()];
                    term2_lastdate = new String[array.length()];
                    term3_total = new String[array.length()];
                    term3_paid = new String[array.length()];
                    term3_bal = new String[array.length()];
                    term3_status = new String[array.length()];
                    term3_lastdate = new String[array.length()];
                    term4_total = new String[array.length()];
                    term4_paid = new String[array.length()];
                    term4_bal = new String[array.length()];
                    term4_status = new String[array.length()];
                    term4_lastdate = new String[array.length()];
                    term5_total = new String[array.length()];
                    term5_paid = new String[array.length()];
                    term5_bal = new String[array.length()];
                    term5_status = new String[array.length()];
                    term5_lastdate = new String[array.length()];
                    term6_total = new String[array.length()];
                    term6_paid = new String[array.length()];
                    term6_bal = new String[array.length()];
                    term6_status = new String[array.length()];
                    term6_lastdate = new String[array.length()];
                    term7_total = new String[array.length()];
                    term7_paid = new String[array.length()];
                    term7_bal = new String[array.length()];
                    term7_status = new String[array.length()];
                    term7_lastdate = new String[array.length()];
                    term8_total = new String[array.length()];
                    term8_paid = new String[array.length()];
                    term8_bal = new String[array.length()];
                    term8_status = new String[array.length()];
                    term8_lastdate = new String[array.length()];

                    //bus
                    student_fees_total_bus = new String[array.length()];
                    student_fees_paid_bus = new String[array.length()];
                    student_fees_balance_bus = new String[array.length()];
                    student_fees_terms_bus = new String[array.length()];
                    term1_total_bus = new String[array.length()];
                    term1_paid_bus = new String[array.length()];
                    term1_bal_bus = new String[array.length()];
                    term1_status_bus = new String[array.length()];
                    term1_lastdate_bus = new String[array.length()];
                    term2_total_bus = new String[array.length()];
                    term2_paid_bus = new String[array.length()];
                    term2_bal_bus = new String[array.length()];
                    term2_status_bus = new String[array.length()];
                    term2_lastdate_bus = new String[array.length()];
                    term3_total_bus = new String[array.length()];
                    term3_paid_bus = new String[array.length()];
                    term3_bal_bus = new String[array.length()];
                    term3_status_bus = new String[array.length()];
                    term3_lastdate_bus = new String[array.length()];
                    term4_total_bus = new String[array.length()];
                    term4_paid_bus = new String[array.length()];
                    term4_bal_bus = new String[array.length()];
                    term4_status_bus = new String[array.length()];
                    term4_lastdate_bus = new String[array.length()];
                    term5_total_bus = new String[array.length()];
                    term5_paid_bus = new String[array.length()];
                    term5_bal_bus = new String[array.length()];
                    term5_status_bus = new String[array.length()];
                    term5_lastdate_bus = new String[array.length()];
                    term6_total_bus = new String[array.length()];
                    term6_paid_bus = new String[array.length()];
                    term6_bal_bus = new String[array.length()];
                    term6_status_bus = new String[array.length()];
                    term6_lastdate_bus = new String[array.length()];
                    term7_total_bus = new String[array.length()];
                    term7_paid_bus = new String[array.length()];
                    term7_bal_bus = new String[array.length()];
                    term7_status_bus = new String[array.length()];
                    term7_lastdate_bus = new String[array.length()];
                    term8_total_bus = new String[array.length()];
                    term8_paid_bus = new String[array.length()];
                    term8_bal_bus = new String[array.length()];
                    term8_status_bus = new String[array.length()];
                    term8_lastdate_bus = new String[array.length()];
                    bus_id = new String[array.length()];
                    bus_route = new String[array.length()];
                    bus_destination = new String[array.length()];
                    bus_fees = new String[array.length()];

                    //other fees

                    otherfees_id = new String[array.length()];
                    otherfees_categoty = new String[array.length()];
                    otherfees_fees = new String[array.length()];
                    otherfees_subfees = new String[array.length()];

                    //paid fees

                    paid_date = new String[array.length()];
                    paid_time = new String[array.length()];
                    paid_year = new String[array.length()];
                    paid_invoice_no = new String[array.length()];
                    paid_category = new String[array.length()];
                    paid_total_fees = new String[array.length()];
                    paid_fees_balance = new String[array.length()];
                    paid_student_total_balance = new String[array.length()];
                    paid_discount_fees = new String[array.length()];
                    paid_mode = new String[array.length()];
                    paid_no = new String[array.length()];
                    paid_reference = new String[array.length()];
                    paid_t1 = new String[array.length()];
                    paid_t2 = new String[array.length()];
                    paid_t3 = new String[array.length()];
                    paid_t4 = new String[array.length()];
                    paid_t5 = new String[array.length()];
                    paid_t6 = new String[array.length()];
                    paid_t7 = new String[array.length()];
                    paid_t8 = new String[array.length()];

                    //paid fees bus fees

                    bus_paid_date = new String[array.length()];
                    bus_paid_time = new String[array.length()];
                    bus_paid_year = new String[array.length()];
                    bus_paid_invoice_no = new String[array.length()];
                    bus_paid_category = new String[array.length()];
                    bus_paid_total_fees = new String[array.length()];
                    bus_paid_fees_balance = new String[array.length()];
                    bus_paid_student_total_balance = new String[array.length()];
                    bus_paid_discount_fees = new String[array.length()];
                    bus_paid_mode = new String[array.length()];
                    bus_paid_no = new String[array.length()];
                    bus_paid_reference = new String[array.length()];
                    bus_paid_t1 = new String[array.length()];
                    bus_paid_t2 = new String[array.length()];
                    bus_paid_t3 = new String[array.length()];
                    bus_paid_t4 = new String[array.length()];
                    bus_paid_t5 = new String[array.length()];
                    bus_paid_t6 = new String[array.length()];
                    bus_paid_t7 = new String[array.length()];
                    bus_paid_t8 = new String[array.length()];


                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObj2 = array.getJSONObject(i);
                        // Each field is URL-decoded as UTF-8. A missing key makes getString throw,
                        // which stops the loop at that row with the earlier rows already stored.
                        ids[i]          = URLDecoder.decode(jsonObj2.getString("id"), "UTF-8");
                        datess[i]       = URLDecoder.decode(jsonObj2.getString("date"), "UTF-8");
                        admission_nos[i]    = URLDecoder.decode(jsonObj2.getString("admission_no"), "UTF-8");
                        random_admission[i] = URLDecoder.decode(jsonObj2.getString("random_admission"), "UTF-8");
                        student_reg_num[i]  = URLDecoder.decode(jsonObj2.getString("student_reg_num"), "UTF-8");
                        student_name[i]     = URLDecoder.decode(jsonObj2.getString("student_name"), "UTF-8");
                        student_address[i]      = URLDecoder.decode(jsonObj2.getString("student_address"), "UTF-8");
                        student_classs[i]       = URLDecoder.decode(jsonObj2.getString("student_class"), "UTF-8");
                        student_section[i]      = URLDecoder.decode(jsonObj2.getString("student_section"), "UTF-8");
                        student_academic_year[i]    = URLDecoder.decode(jsonObj2.getString("student_academic_year"), "UTF-8");
                        student_gender[i]       = URLDecoder.decode(jsonObj2.getString("student_gender"), "UTF-8");
                        son_daughter[i]         = URLDecoder.decode(jsonObj2.getString("son_daughter"), "UTF-8");
                        student_date_of_birth[i]    = URLDecoder.decode(jsonObj2.getString("student_date_of_birth"), "UTF-8");
                        student_num[i]  = URLDecoder.decode(jsonObj2.getString("student_num"), "UTF-8");
                        student_num2[i]  = URLDecoder.decode(jsonObj2.getString("student_num2"), "UTF-8");
                        parent_name[i]      = URLDecoder.decode(jsonObj2.getString("parent_name"), "UTF-8");
                        parent_num[i]       = URLDecoder.decode(jsonObj2.getString("parent_num"), "UTF-8");
                        parent_email_1[i]   = URLDecoder.decode(jsonObj2.getString("parent_email_1"), "UTF-8");
                        parent_name_2[i]    = URLDecoder.decode(jsonObj2.getString("parent_name_2"), "UTF-8");
                        parent_num_2[i]     = URLDecoder.decode(jsonObj2.getString("parent_num_2"), "UTF-8");
                        parent_email_2[i]   = URLDecoder.decode(jsonObj2.getString("parent_email_2"), "UTF-8");
                        student_pass[i]     = URLDecoder.decode(jsonObj2.getString("student_pass"), "UTF-8");
                        student_aadhar[i]   = URLDecoder.decode(jsonObj2.getString("student_aadhar"), "UTF-8");
                        student_blood[i]    = URLDecoder.decode(jsonObj2.getString("student_blood"), "UTF-8");
                        student_emis[i]     = URLDecoder.decode(jsonObj2.getString("student_emis"), "UTF-8");
                        student_caste[i]    = URLDecoder.decode(jsonObj2.getString("student_caste"), "UTF-8");
                        student_id[i]       = URLDecoder.decode(jsonObj2.getString("student_id"), "UTF-8");
                        student_photo[i]    = URLDecoder.decode(jsonObj2.getString("student_photo"), "UTF-8");
                        student_fees_total[i]   = URLDecoder.decode(jsonObj2.getString("student_fees_total"), "UTF-8");
                        fees_discount[i]    = URLDecoder.decode(jsonObj2.getString("fees_discount"), "UTF-8");
                        student_fees_paid[i]    = URLDecoder.decode(jsonObj2.getString("student_fees_paid"), "UTF-8");
                        student_fees_balance[i] = URLDecoder.decode(jsonObj2.getString("student_fees_balance"), "UTF-8");
                        student_fees_terms[i]   = URLDecoder.decode(jsonObj2.getString("student_fees_terms"), "UTF-8");
                        term1_total[i]          = URLDecoder.decode(jsonObj2.getString("term1_total"), "UTF-8");
                        term1_paid[i]           = URLDecoder.decode(jsonObj2.getString("term1_paid"), "UTF-8");
                        term1_bal[i]            = URLDecoder.decode(jsonObj2.getString("term1_bal"), "UTF-8");
                        term1_status[i]         = URLDecoder.decode(jsonObj2.getString("term1_status"), "UTF-8");
                        term1_lastdate[i]       = URLDecoder.decode(jsonObj2.getString("term1_lastdate"), "UTF-8");
                        term2_total[i]          = URLDecoder.decode(jsonObj2.getString("term2_total"), "UTF-8");
                        term2_paid[i]           = URLDecoder.decode(jsonObj2.getString("term2_paid"), "UTF-8");
                        term2_bal[i]            = URLDecoder.decode(jsonObj2.getString("term2_bal"), "UTF-8");
                        term2_status[i]         = URLDecoder.decode(jsonObj2.getString("term2_status"), "UTF-8");
                        term2_lastdate[i]       = URLDecoder.decode(jsonObj2.getString("term2_lastdate"), "UTF-8");
                        term3_total[i]          = URLDecoder.decode(jsonObj2.getString("term3_total"), "UTF-8");
                        term3_paid[i]           = URLDecoder.decode(jsonObj2.getString("term3_paid"), "UTF-8");
                        term3_bal[i]            = URLDecoder.decode(jsonObj2.getString("term3_bal"), "UTF-8");
                        term3_status[i]         = URLDecoder.decode(jsonObj2.getString("term3_status"), "UTF-8");
                        term3_lastdate[i]       = URLDecoder.decode(jsonObj2.getString("term3_lastdate"), "UTF-8");
                        term4_total[i]          = URLDecoder.decode(jsonObj2.getString("term4_total"), "UTF-8");
                        term4_paid[i]           = URLDecoder.decode(jsonObj2.getString("term4_paid"), "UTF-8");
                        term4_bal[i]            = URLDecoder.decode(jsonObj2.getString("term4_bal"), "UTF-8");
                        term4_status[i]         = URLDecoder.decode(jsonObj2.getString("term4_status"), "UTF-8");
                        term4_lastdate[i]       = URLDecoder.decode(jsonObj2.getString("term4_lastdate"), "UTF-8");
                        term5_total[i]          = URLDecoder.decode(jsonObj2.getString("term5_total"), "UTF-8");
                        term5_paid[i]           = URLDecoder.decode(jsonObj2.getString("term5_paid"), "UTF-8");
                        term5_bal[i]            = URLDecoder.decode(jsonObj2.getString("term5_bal"), "UTF-8");
                        term5_status[i]         = URLDecoder.decode(jsonObj2.getString("term5_status"), "UTF-8");
                        term5_lastdate[i]       = URLDecoder.decode(jsonObj2.getString("term5_lastdate"), "UTF-8");
                        term6_total[i]          = URLDecoder.decode(jsonObj2.getString("term6_total"), "UTF-8");
                        term6_paid[i]           = URLDecoder.decode(jsonObj2.getString("term6_paid"), "UTF-8");
                        term6_bal[i]            = URLDecoder.decode(jsonObj2.getString("term6_bal"), "UTF-8");
                        term6_status[i]         = URLDecoder.decode(jsonObj2.getString("term6_status"), "UTF-8");
                        term6_lastdate[i]       = URLDecoder.decode(jsonObj2.getString("term6_lastdate"), "UTF-8");
                        term7_total[i]          = URLDecoder.decode(jsonObj2.getString("term7_total"), "UTF-8");
                        term7_paid[i]           = URLDecoder.decode(jsonObj2.getString("term7_paid"), "UTF-8");
                        term7_bal[i]            = URLDecoder.decode(jsonObj2.getString("term7_bal"), "UTF-8");
                        term7_status[i]         = URLDecoder.decode(jsonObj2.getString("term7_status"), "UTF-8");
                        term7_lastdate[i]       = URLDecoder.decode(jsonObj2.getString("term7_lastdate"), "UTF-8");
                        term8_total[i]          = URLDecoder.decode(jsonObj2.getString("term8_total"), "UTF-8");
                        term8_paid[i]           = URLDecoder.decode(jsonObj2.getString("term8_paid"), "UTF-8");
                        term8_bal[i]            = URLDecoder.decode(jsonObj2.getString("term8_bal"), "UTF-8");
                        term8_status[i]         = URLDecoder.decode(jsonObj2.getString("term8_status"), "UTF-8");
                        term8_lastdate[i]       = URLDecoder.decode(jsonObj2.getString("term8_lastdate"), "UTF-8");

                        //bus

                        student_fees_total_bus[i]    = URLDecoder.decode(jsonObj2.getString("student_fees_total_bus"), "UTF-8");
                        student_fees_paid_bus[i]     = URLDecoder.decode(jsonObj2.getString("student_fees_paid_bus"), "UTF-8");
                        student_fees_balance_bus[i]  = URLDecoder.decode(jsonObj2.getString("student_fees_balance_bus"), "UTF-8");
                        student_fees_terms_bus[i]    = URLDecoder.decode(jsonObj2.getString("student_fees_terms_bus"), "UTF-8");
                        term1_total_bus[i]          = URLDecoder.decode(jsonObj2.getString("term1_total_bus"), "UTF-8");
                        term1_paid_bus[i]           = URLDecoder.decode(jsonObj2.getString("term1_paid_bus"), "UTF-8");
                        term1_bal_bus[i]            = URLDecoder.decode(jsonObj2.getString("term1_bal_bus"), "UTF-8");
                        term1_status_bus[i]         = URLDecoder.decode(jsonObj2.getString("term1_status_bus"), "UTF-8");
                        term1_lastdate_bus[i]       = URLDecoder.decode(jsonObj2.getString("term1_lastdate_bus"), "UTF-8");
                        term2_total_bus[i]          = URLDecoder.decode(jsonObj2.getString("term2_total_bus"), "UTF-8");
                        term2_paid_bus[i]           = URLDecoder.decode(jsonObj2.getString("term2_paid_bus"), "UTF-8");
                        term2_bal_bus[i]            = URLDecoder.decode(jsonObj2.getString("term2_bal_bus"), "UTF-8");
                        term2_status_bus[i]         = URLDecoder.decode(jsonObj2.getString("term2_status_bus"), "UTF-8");
                        term2_lastdate_bus[i]       = URLDecoder.decode(jsonObj2.getString("term2_lastdate_bus"), "UTF-8");
                        term3_total_bus[i]          = URLDecoder.decode(jsonObj2.getString("term3_total_bus"), "UTF-8");
                        term3_paid_bus[i]           = URLDecoder.decode(jsonObj2.getString("term3_paid_bus"), "UTF-8");
                        term3_bal_bus[i]            = URLDecoder.decode(jsonObj2.getString("term3_bal_bus"), "UTF-8");
                        term3_status_bus[i]         = URLDecoder.decode(jsonObj2.getString("term3_status_bus"), "UTF-8");
                        term3_lastdate_bus[i]       = URLDecoder.decode(jsonObj2.getString("term3_lastdate_bus"), "UTF-8");
                        term4_total_bus[i]          = URLDecoder.decode(jsonObj2.getString("term4_total_bus"), "UTF-8");
                        term4_paid_bus[i]           = URLDecoder.decode(jsonObj2.getString("term4_paid_bus"), "UTF-8");
                        term4_bal_bus[i]            = URLDecoder.decode(jsonObj2.getString("term4_bal_bus"), "UTF-8");
                        term4_status_bus[i]         = URLDecoder.decode(jsonObj2.getString("term4_status_bus"), "UTF-8");
                        term4_lastdate_bus[i]       = URLDecoder.decode(jsonObj2.getString("term4_lastdate_bus"), "UTF-8");
                        term5_total_bus[i]          = URLDecoder.decode(jsonObj2.getString("term5_total_bus"), "UTF-8");
                        term5_paid_bus[i]           = URLDecoder.decode(jsonObj2.getString("term5_paid_bus"), "UTF-8");
                        term5_bal_bus[i]            = URLDecoder.decode(jsonObj2.getString("term5_bal_bus"), "UTF-8");
                        term5_status_bus[i]         = URLDecoder.decode(jsonObj2.getString("term5_status_bus"), "UTF-8");
                        term5_lastdate_bus[i]       = URLDecoder.decode(jsonObj2.getString("term5_lastdate_bus"), "UTF-8");
                        term6_total_bus[i]          = URLDecoder.decode(jsonObj2.getString("term6_total_bus"), "UTF-8");
                        term6_paid_bus[i]           = URLDecoder.decode(jsonObj2.getString("term6_paid_bus"), "UTF-8");
                        term6_bal_bus[i]            = URLDecoder.decode(jsonObj2.getString("term6_bal_bus"), "UTF-8");
                        term6_status_bus[i]         = URLDecoder.decode(jsonObj2.getString("term6_status_bus"), "UTF-8");
                        term6_lastdate_bus[i]       = URLDecoder.decode(jsonObj2.getString("term6_lastdate_bus"), "UTF-8");
                        term7_total_bus[i]          = URLDecoder.decode(jsonObj2.getString("term7_total_bus"), "UTF-8");
                        term7_paid_bus[i]           = URLDecoder.decode(jsonObj2.getString("term7_paid_bus"), "UTF-8");
                        term7_bal_bus[i]            = URLDecoder.decode(jsonObj2.getString("term7_bal_bus"), "UTF-8");
                        term7_status_bus[i]         = URLDecoder.decode(jsonObj2.getString("term7_status_bus"), "UTF-8");
                        term7_lastdate_bus[i]       = URLDecoder.decode(jsonObj2.getString("term7_lastdate_bus"), "UTF-8");
                        term8_total_bus[i]          = URLDecoder.decode(jsonObj2.getString("term8_total_bus"), "UTF-8");
                        term8_paid_bus[i]           = URLDecoder.decode(jsonObj2.getString("term8_paid_bus"), "UTF-8");
                        term8_bal_bus[i]            = URLDecoder.decode(jsonObj2.getString("term8_bal_bus"), "UTF-8");
                        term8_status_bus[i]         = URLDecoder.decode(jsonObj2.getString("term8_status_bus"), "UTF-8");
                        term8_lastdate_bus[i]       = URLDecoder.decode(jsonObj2.getString("term8_lastdate_bus"), "UTF-8");
                        bus_id[i]                   = URLDecoder.decode(jsonObj2.getString("bus_id"), "UTF-8");
                        bus_route[i]                = URLDecoder.decode(jsonObj2.getString("bus_route"), "UTF-8");
                        bus_destination[i]          = URLDecoder.decode(jsonObj2.getString("bus_destination"), "UTF-8");
                        bus_fees[i]                 = URLDecoder.decode(jsonObj2.getString("bus_fees"), "UTF-8");

                        //other fees
                        otherfees_id[i]         = URLDecoder.decode(jsonObj2.getString("otherfees_id"), "UTF-8");
                        otherfees_categoty[i]   = URLDecoder.decode(jsonObj2.getString("otherfees_categoty"), "UTF-8");
                        otherfees_fees[i]       = URLDecoder.decode(jsonObj2.getString("otherfees_fees"), "UTF-8");
                        otherfees_subfees[i]    = URLDecoder.decode(jsonObj2.getString("otherfees_subfees"), "UTF-8");

                        //paid fees

                        paid_date[i]                    = URLDecoder.decode(jsonObj2.getString("paid_date"), "UTF-8");
                        paid_time[i]                    = URLDecoder.decode(jsonObj2.getString("paid_time"), "UTF-8");
                        paid_year[i]                    = URLDecoder.decode(jsonObj2.getString("paid_year"), "UTF-8");
                        paid_invoice_no[i]              = URLDecoder.decode(jsonObj2.getString("paid_invoice_no"), "UTF-8");
                        paid_category[i]                = URLDecoder.decode(jsonObj2.getString("paid_category"), "UTF-8");
                        paid_total_fees[i]              = URLDecoder.decode(jsonObj2.getString("paid_total_fees"), "UTF-8");
                        paid_fees_balance[i]            = URLDecoder.decode(jsonObj2.getString("paid_fees_balance"), "UTF-8");
                        paid_student_total_balance[i]   = URLDecoder.decode(jsonObj2.getString("paid_student_total_balance"), "UTF-8");
                        paid_discount_fees[i]           = URLDecoder.decode(jsonObj2.getString("paid_discount_fees"), "UTF-8");
                        paid_mode[i]                    = URLDecoder.decode(jsonObj2.getString("paid_mode"), "UTF-8");
                        paid_no[i]                      = URLDecoder.decode(jsonObj2.getString("paid_no"), "UTF-8");
                        paid_reference[i]               = URLDecoder.decode(jsonObj2.getString("paid_reference"), "UTF-8");
                        paid_t1[i]                      = URLDecoder.decode(jsonObj2.getString("paid_t1"), "UTF-8");
                        paid_t2[i]                      = URLDecoder.decode(jsonObj2.getString("paid_t2"), "UTF-8");
                        paid_t3[i]                      = URLDecoder.decode(jsonObj2.getString("paid_t3"), "UTF-8");
                        paid_t4[i]                      = URLDecoder.decode(jsonObj2.getString("paid_t4"), "UTF-8");
                        paid_t5[i]                      = URLDecoder.decode(jsonObj2.getString("paid_t5"), "UTF-8");
                        paid_t6[i]                      = URLDecoder.decode(jsonObj2.getString("paid_t6"), "UTF-8");
                        paid_t7[i]                      = URLDecoder.decode(jsonObj2.getString("paid_t7"), "UTF-8");
                        paid_t8[i]                      = URLDecoder.decode(jsonObj2.getString("paid_t8"), "UTF-8");

                        //paid fees bus fees

                        bus_paid_date[i]    = URLDecoder.decode(jsonObj2.getString("bus_paid_date"), "UTF-8");
                        bus_paid_time[i]    = URLDecoder.decode(jsonObj2.getString("bus_paid_time"), "UTF-8");
                        bus_paid_year[i]    = URLDecoder.decode(jsonObj2.getString("bus_paid_year"), "UTF-8");
                        bus_paid_invoice_no[i]  = URLDecoder.decode(jsonObj2.getString("bus_paid_invoice_no"), "UTF-8");
                        bus_paid_category[i]    = URLDecoder.decode(jsonObj2.getString("bus_paid_category"), "UTF-8");
                        bus_paid_total_fees[i]  = URLDecoder.decode(jsonObj2.getString("bus_paid_total_fees"), "UTF-8");
                        bus_paid_fees_balance[i]    = URLDecoder.decode(jsonObj2.getString("bus_paid_fees_balance"), "UTF-8");
                        bus_paid_student_total_balance[i]   = URLDecoder.decode(jsonObj2.getString("bus_paid_student_total_balance"), "UTF-8");
                        bus_paid_discount_fees[i]   = URLDecoder.decode(jsonObj2.getString("bus_paid_discount_fees"), "UTF-8");
                        bus_paid_mode[i]            = URLDecoder.decode(jsonObj2.getString("bus_paid_mode"), "UTF-8");
                        bus_paid_no[i]              = URLDecoder.decode(jsonObj2.getString("bus_paid_no"), "UTF-8");
                        bus_paid_reference[i]       = URLDecoder.decode(jsonObj2.getString("bus_paid_reference"), "UTF-8");
                        bus_paid_t1[i]              = URLDecoder.decode(jsonObj2.getString("bus_paid_t1"), "UTF-8");
                        bus_paid_t2[i]              = URLDecoder.decode(jsonObj2.getString("bus_paid_t2"), "UTF-8");
                        bus_paid_t3[i]              = URLDecoder.decode(jsonObj2.getString("bus_paid_t3"), "UTF-8");
                        bus_paid_t4[i]              = URLDecoder.decode(jsonObj2.getString("bus_paid_t4"), "UTF-8");
                        bus_paid_t5[i]              = URLDecoder.decode(jsonObj2.getString("bus_paid_t5"), "UTF-8");
                        bus_paid_t6[i]              = URLDecoder.decode(jsonObj2.getString("bus_paid_t6"), "UTF-8");
                        bus_paid_t7[i]              = URLDecoder.decode(jsonObj2.getString("bus_paid_t7"), "UTF-8");
                        bus_paid_t8[i]              = URLDecoder.decode(jsonObj2.getString("bus_paid_t8"), "UTF-8");



                        // Arguments follow insertPerson2's parameter order. The progress bar moves
                        // only for rows that the insert reports as stored.
                        if (dbfees.insertPerson2(datess[i], admission_nos[i], random_admission[i], student_reg_num[i], student_name[i], student_address[i], student_classs[i], student_section[i], student_academic_year[i], student_gender[i], son_daughter[i], student_date_of_birth[i], student_num[i], student_num2[i], parent_name[i], parent_num[i], parent_email_1[i], parent_num_2[i], parent_email_2[i], student_pass[i], student_aadhar[i], student_blood[i], student_emis[i], student_caste[i], ids[i], student_photo[i], student_fees_total[i], fees_discount[i], student_fees_paid[i], student_fees_balance[i], student_fees_terms[i], term1_total[i], term1_paid[i], term1_bal[i], term1_status[i], term1_lastdate[i], term2_total[i], term2_paid[i], term2_bal[i], term2_status[i], term2_lastdate[i], term3_total[i], term3_paid[i], term3_bal[i], term3_status[i], term3_lastdate[i], term4_total[i], term4_paid[i], term4_bal[i], term4_status[i], term4_lastdate[i], term5_total[i], term5_paid[i], term5_bal[i], term5_status[i], term5_lastdate[i], term6_total[i], term6_paid[i], term6_bal[i], term6_status[i], term6_lastdate[i], term7_total[i], term7_paid[i], term7_bal[i], term7_status[i], term7_lastdate[i], term8_total[i], term8_paid[i], term8_bal[i], term8_status[i], term8_lastdate[i],student_fees_total_bus[i],student_fees_paid_bus[i],student_fees_balance_bus[i],student_fees_terms_bus[i],term1_total_bus[i],term1_paid_bus[i],term1_bal_bus[i],term1_status_bus[i],term1_lastdate_bus[i],term2_total_bus[i],term2_paid_bus[i],term2_bal_bus[i],term2_status_bus[i],term2_lastdate_bus[i],term3_total_bus[i],term3_paid_bus[i],term3_bal_bus[i],term3_status_bus[i],term3_lastdate_bus[i],term4_total_bus[i],term4_paid_bus[i],term4_bal_bus[i],term4_status_bus[i],term4_lastdate_bus[i],term5_total_bus[i],term5_paid_bus[i],term5_bal_bus[i],term5_status_bus[i],term5_lastdate_bus[i],term6_total_bus[i],term6_paid_bus[i],term6_bal_bus[i],term6_status_bus[i],term6_lastdate_bus[i],term7_total_bus[i],term7_paid_bus[i],term7_bal_bus[i],term7_status_bus[i],term7_lastdate_bus[i],term8_total_bus[i],term8_paid_bus[i],term8_bal_bus[i],term8_status_bus[i],term8_lastdate_bus[i],bus_id[i],bus_route[i],bus_destination[i],bus_fees[i],otherfees_id[i],otherfees_categoty[i],otherfees_fees[i],otherfees_subfees[i],paid_date[i], paid_time[i], paid_year[i], paid_invoice_no[i], paid_category[i], paid_total_fees[i], paid_fees_balance[i], paid_student_total_balance[i], paid_discount_fees[i], paid_mode[i], paid_no[i], paid_reference[i], paid_t1[i], paid_t2[i], paid_t3[i], paid_t4[i], paid_t5[i], paid_t6[i], paid_t7[i], paid_t8[i], bus_paid_date[i], bus_paid_time[i], bus_paid_year[i], bus_paid_invoice_no[i], bus_paid_category[i], bus_paid_total_fees[i], bus_paid_fees_balance[i], bus_paid_student_total_balance[i], bus_paid_discount_fees[i], bus_paid_mode[i], bus_paid_no[i], bus_paid_reference[i], bus_paid_t1[i], bus_paid_t2[i], bus_paid_t3[i], bus_paid_t4[i], bus_paid_t5[i], bus_paid_t6[i], bus_paid_t7[i], bus_paid_t8[i]) == true) {
                            // The bar shows the zero-based index of the row just stored.
                            onProgressUpdates(""+i);
                        }
                    }
                    // Reached only after the last row, so an exception partway through the array
                    // leaves synced false.
                    synced = value == 1;
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            // The result is always null, so completion code cannot tell a full import from a
            // partial or failed one. onPostExecute reads synced instead.
            return null;
        }

        /**
         * Sets the bar from a number string. It is called from the countdown timer and from
         * doInBackground.
         */
        void onProgressUpdates(String i) {
            progressDialog6.setProgress(Integer.parseInt(i));
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog6.dismiss();
            // On success, the stamp parked in check_admission1 becomes the current one only after
            // a complete import, so an interrupted import is detected and fetched again on the
            // next check. The screen then rebuilds from the new table at the level that suits the
            // login type.
            if (value==1) {
                if (synced) File.edit().putString("check_admission", (File.getString("check_admission1", ""))).apply();
                if (File.getString("usertype","").equals("student")) {
                    showsinglestudent();
                }else{
                    showtotalfees();
                }
            }
        }

    }

    /**
     * The same download as searchstudentsfees3, but rows are stored through insertPerson and a
     * failure to clear the table is ignored. Started by check_datas after a deletion.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees extends AsyncTask<String, String, String> {
        boolean synced;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog6 = new ProgressDialog(getActivity());
            progressDialog6.setMessage("Please Wait...");
            progressDialog6.setCancelable(false);
            progressDialog6.setIndeterminate(false);
            progressDialog6.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog6.show();
            // Advances the progress bar by elapsed seconds over one minute
            timers=new CountDownTimer(60000,1000) {

                public void onTick(long millisUntilFinished) {

                    long progress = 60000 - millisUntilFinished;
                    // For example, 45000 ms left gives 15000 ms elapsed, which is 15 seconds.
                    progress = progress / 1000;
                    onProgressUpdates(progress+"");


                }

                public void onFinish() {

                    onProgressUpdates("0");

                }
            }.start();


        }


        @Override
        protected String doInBackground(String... args)
        {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_fees_list"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));

            // As in the other download, only student logins send their class, section and number.
            if(File.getString("usertype", "").equals("student"))
            {
                params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
                params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
                params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num", "")));
            }
            params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            timers.cancel();
            onProgressUpdates("0");
            try
            {
                if (!json.isNull("value"))
                {
                    value = json.getInt("value");
                    JSONArray studentaArray_2 = json.getJSONArray("student_details");
                    // The old rows are cleared only once a row array has arrived, so a failed
                    // request keeps the local fee data.
                    try{
                        // A failure to clear the table is ignored, and the import continues.
                        dbfees.deleteAll();
                    }catch (Exception aa){
                    }
                    // From here on the bar counts stored rows instead of seconds.
                    progressDialog6.setMax(studentaArray_2.length());
                    ids= new String[studentaArray_2.length()] ;
                    datess= new String[studentaArray_2.length()] ;
                    admission_nos= new String[studentaArray_2.length()] ;
                    random_admission= new String[studentaArray_2.length()] ;
                    student_reg_num= new String[studentaArray_2.length()] ;
                    student_name= new String[studentaArray_2.length()] ;
                    student_address= new String[studentaArray_2.length()] ;
                    student_classs= new String[studentaArray_2.length()] ;
                    student_section= new String[studentaArray_2.length()] ;
                    student_academic_year= new String[studentaArray_2.length()] ;
                    student_gender= new String[studentaArray_2.length()] ;
                    son_daughter= new String[studentaArray_2.length()] ;
                    student_date_of_birth= new String[studentaArray_2.length()] ;
                    student_num= new String[studentaArray_2.length()] ;
                    student_num2= new String[studentaArray_2.length()] ;
                    parent_name= new String[studentaArray_2.length()] ;
                    parent_num= new String[studentaArray_2.length()] ;
                    parent_email_1= new String[studentaArray_2.length()] ;
                    parent_name_2= new String[studentaArray_2.length()] ;
                    parent_num_2= new String[studentaArray_2.length()] ;
                    parent_email_2= new String[studentaArray_2.length()] ;
                    student_pass= new String[studentaArray_2.length()] ;
                    student_aadhar= new String[studentaArray_2.length()] ;
                    student_blood= new String[studentaArray_2.length()] ;
                    student_emis= new String[studentaArray_2.length()] ;
                    student_caste= new String[studentaArray_2.length()] ;
                    student_id= new String[studentaArray_2.length()] ;
                    student_photo= new String[studentaArray_2.length()] ;
                    student_fees_total= new String[studentaArray_2.length()] ;
                    fees_discount= new String[studentaArray_2.length()] ;
                    student_fees_paid= new String[studentaArray_2.length()] ;
                    student_fees_balance= new String[studentaArray_2.length()] ;
                    student_fees_terms= new String[studentaArray_2.length()] ;
                    term1_total= new String[studentaArray_2.length()] ;
                    term1_paid= new String[studentaArray_2.length()] ;
                    term1_bal= new String[studentaArray_2.length()] ;
                    term1_status= new String[studentaArray_2.length()] ;
                    term1_lastdate= new String[studentaArray_2.length()] ;
                    term2_total= new String[studentaArray_2.length()] ;
                    term2_paid= new String[studentaArray_2.length()] ;
                    term2_bal= new String[studentaArray_2.length()] ;
                    term2_status= new String[studentaArray_2.length()] ;
                    term2_lastdate= new String[studentaArray_2.length()] ;
                    term3_total= new String[studentaArray_2.length()] ;
                    term3_paid= new String[studentaArray_2.length()] ;
                    term3_bal= new String[studentaArray_2.length()] ;
                    term3_status= new String[studentaArray_2.length()] ;
                    term3_lastdate= new String[studentaArray_2.length()] ;
                    term4_total= new String[studentaArray_2.length()] ;
                    term4_paid= new String[studentaArray_2.length()] ;
                    term4_bal= new String[studentaArray_2.length()] ;
                    term4_status= new String[studentaArray_2.length()] ;
                    term4_lastdate= new String[studentaArray_2.length()] ;
                    term5_total= new String[studentaArray_2.length()] ;
                    term5_paid= new String[studentaArray_2.length()] ;
                    term5_bal= new String[studentaArray_2.length()] ;
                    term5_status= new String[studentaArray_2.length()] ;
                    term5_lastdate= new String[studentaArray_2.length()] ;
                    term6_total= new String[studentaArray_2.length()] ;
                    term6_paid= new String[studentaArray_2.length()] ;
                    term6_bal= new String[studentaArray_2.length()] ;
                    term6_status= new String[studentaArray_2.length()] ;
                    term6_lastdate= new String[studentaArray_2.length()] ;
                    term7_total= new String[studentaArray_2.length()] ;
                    term7_paid= new String[studentaArray_2.length()] ;
                    term7_bal= new String[studentaArray_2.length()] ;
                    term7_status= new String[studentaArray_2.length()] ;
                    term7_lastdate= new String[studentaArray_2.length()] ;
                    term8_total= new String[studentaArray_2.length()] ;
                    term8_paid= new String[studentaArray_2.length()] ;
                    term8_bal= new String[studentaArray_2.length()] ;
                    term8_status= new String[studentaArray_2.length()] ;
                    term8_lastdate= new String[studentaArray_2.length()] ;
                    student_fees_total_bus= new String[studentaArray_2.length()] ;
                    student_fees_paid_bus= new String[studentaArray_2.length()] ;
                    student_fees_balance_bus= new String[studentaArray_2.length()] ;
                    student_fees_terms_bus= new String[studentaArray_2.length()] ;
                    term1_total_bus= new String[studentaArray_2.length()] ;
                    term1_paid_bus= new String[studentaArray_2.length()] ;
                    term1_bal_bus= new String[studentaArray_2.length()] ;
                    term1_status_bus= new String[studentaArray_2.length()] ;
                    term1_lastdate_bus= new String[studentaArray_2.length()] ;
                    term2_total_bus= new String[studentaArray_2.length()] ;
                    term2_paid_bus= new String[studentaArray_2.length()] ;
                    term2_bal_bus= new String[studentaArray_2.length()] ;
                    term2_status_bus= new String[studentaArray_2.length()] ;
                    term2_lastdate_bus= new String[studentaArray_2.length()] ;
                    term3_total_bus= new String[studentaArray_2.length()] ;
                    term3_paid_bus= new String[studentaArray_2.length()] ;
                    term3_bal_bus= new String[studentaArray_2.length()] ;
                    term3_status_bus= new String[studentaArray_2.length()] ;
                    term3_lastdate_bus= new String[studentaArray_2.length()] ;
                    term4_total_bus= new String[studentaArray_2.length()] ;
                    term4_paid_bus= new String[studentaArray_2.length()] ;
                    term4_bal_bus= new String[studentaArray_2.length()] ;
                    term4_status_bus= new String[studentaArray_2.length()] ;
                    term4_lastdate_bus= new String[studentaArray_2.length()] ;
                    term5_total_bus= new String[studentaArray_2.length()] ;
                    term5_paid_bus= new String[studentaArray_2.length()] ;
                    term5_bal_bus= new String[studentaArray_2.length()] ;
                    term5_status_bus= new String[studentaArray_2.length()] ;
                    term5_lastdate_bus= new String[studentaArray_2.length()] ;
                    term6_total_bus= new String[studentaArray_2.length()] ;
                    term6_paid_bus= new String[studentaArray_2.length()] ;
                    term6_bal_bus= new String[studentaArray_2.length()] ;
                    term6_status_bus= new String[studentaArray_2.length()] ;
                    term6_lastdate_bus= new String[studentaArray_2.length()] ;
                    term7_total_bus= new String[studentaArray_2.length()] ;
                    term7_paid_bus= new String[studentaArray_2.length()] ;
                    term7_bal_bus= new String[studentaArray_2.length()] ;
                    term7_status_bus= new String[studentaArray_2.length()] ;
                    term7_lastdate_bus= new String[studentaArray_2.length()] ;
                    term8_total_bus= new String[studentaArray_2.length()] ;
                    term8_paid_bus= new String[studentaArray_2.length()] ;
                    term8_bal_bus= new String[studentaArray_2.length()] ;
                    term8_status_bus= new String[studentaArray_2.length()] ;
                    term8_lastdate_bus= new String[studentaArray_2.length()] ;
                    bus_id = new String[studentaArray_2.length()] ;
                    bus_route = new String[studentaArray_2.length()] ;
                    bus_destination = new String[studentaArray_2.length()] ;
                    bus_fees = new String[studentaArray_2.length()] ;

                    otherfees_id = new String[studentaArray_2.length()] ;
                    otherfees_categoty = new String[studentaArray_2.length()] ;
                    otherfees_fees = new String[studentaArray_2.length()] ;
                    otherfees_subfees = new String[studentaArray_2.length()] ;

                    paid_date = new String[studentaArray_2.length()] ;
                    paid_time = new String[studentaArray_2.length()] ;
                    paid_year = new String[studentaArray_2.length()] ;
                    paid_invoice_no = new String[studentaArray_2.length()] ;
                    paid_category = new String[studentaArray_2.length()] ;
                    paid_total_fees = new String[studentaArray_2.length()] ;
                    paid_fees_balance = new String[studentaArray_2.length()] ;
                    paid_student_total_balance = new String[studentaArray_2.length()] ;
                    paid_discount_fees = new String[studentaArray_2.length()] ;
                    paid_mode = new String[studentaArray_2.length()] ;
                    paid_no = new String[studentaArray_2.length()] ;
                    paid_reference = new String[studentaArray_2.length()] ;
                    paid_t1 = new String[studentaArray_2.length()] ;
                    paid_t2 = new String[studentaArray_2.length()] ;
                    paid_t3 = new String[studentaArray_2.length()] ;
                    paid_t4 = new String[studentaArray_2.length()] ;
                    paid_t5 = new String[studentaArray_2.length()] ;
                    paid_t6 = new String[studentaArray_2.length()] ;
                    paid_t7 = new String[studentaArray_2.length()] ;
                    paid_t8 = new String[studentaArray_2.length()] ;

                    bus_paid_date = new String[studentaArray_2.length()] ;
                    bus_paid_time = new String[studentaArray_2.length()] ;
                    bus_paid_year = new String[studentaArray_2.length()] ;
                    bus_paid_invoice_no = new String[studentaArray_2.length()] ;
                    bus_paid_category = new String[studentaArray_2.length()] ;
                    bus_paid_total_fees = new String[studentaArray_2.length()] ;
                    bus_paid_fees_balance = new String[studentaArray_2.length()] ;
                    bus_paid_student_total_balance = new String[studentaArray_2.length()] ;
                    bus_paid_discount_fees = new String[studentaArray_2.length()] ;
                    bus_paid_mode = new String[studentaArray_2.length()] ;
                    bus_paid_no = new String[studentaArray_2.length()] ;
                    bus_paid_reference = new String[studentaArray_2.length()] ;
                    bus_paid_t1 = new String[studentaArray_2.length()] ;
                    bus_paid_t2 = new String[studentaArray_2.length()] ;
                    bus_paid_t3 = new String[studentaArray_2.length()] ;
                    bus_paid_t4 = new String[studentaArray_2.length()] ;
                    bus_paid_t5 = new String[studentaArray_2.length()] ;
                    bus_paid_t6 = new String[studentaArray_2.length()] ;
                    bus_paid_t7 = new String[studentaArray_2.length()] ;
                    bus_paid_t8 = new String[studentaArray_2.length()] ;
                    for (int i = 0; i < studentaArray_2.length(); i++) {
                        JSONObject c11 = studentaArray_2.getJSONObject(i);
                        // Same field-by-field decode as in searchstudentsfees3; a missing key
                        // stops the loop at this row.
                        ids[i] = URLDecoder.decode(c11.getString("id"), "UTF-8");
                        datess[i] = URLDecoder.decode(c11.getString("date"), "UTF-8");
                        admission_nos[i] = URLDecoder.decode(c11.getString("admission_no"), "UTF-8");
                        random_admission[i] = URLDecoder.decode(c11.getString("random_admission"), "UTF-8");
                        student_reg_num[i] = URLDecoder.decode(c11.getString("student_reg_num"), "UTF-8");
                        student_name[i] = URLDecoder.decode(c11.getString("student_name"), "UTF-8");
                        student_address[i] = URLDecoder.decode(c11.getString("student_address"), "UTF-8");
                        student_classs[i] = URLDecoder.decode(c11.getString("student_class"), "UTF-8");
                        student_section[i] = URLDecoder.decode(c11.getString("student_section"), "UTF-8");
                        student_academic_year[i] = URLDecoder.decode(c11.getString("student_academic_year"), "UTF-8");
                        student_gender[i] = URLDecoder.decode(c11.getString("student_gender"), "UTF-8");
                        son_daughter[i] = URLDecoder.decode(c11.getString("son_daughter"), "UTF-8");
                        student_date_of_birth[i] = URLDecoder.decode(c11.getString("student_date_of_birth"), "UTF-8");
                        student_num[i] = URLDecoder.decode(c11.getString("student_num"), "UTF-8");
                        student_num2[i] = URLDecoder.decode(c11.getString("student_num2"), "UTF-8");
                        parent_name[i] = URLDecoder.decode(c11.getString("parent_name"), "UTF-8");
                        parent_num[i] = URLDecoder.decode(c11.getString("parent_num"), "UTF-8");
                        parent_email_1[i] = URLDecoder.decode(c11.getString("parent_email_1"), "UTF-8");
                        parent_name_2[i] = URLDecoder.decode(c11.getString("parent_name_2"), "UTF-8");
                        parent_num_2[i] = URLDecoder.decode(c11.getString("parent_num_2"), "UTF-8");
                        parent_email_2[i] = URLDecoder.decode(c11.getString("parent_email_2"), "UTF-8");
                        student_pass[i] = URLDecoder.decode(c11.getString("student_pass"), "UTF-8");
                        student_aadhar[i] = URLDecoder.decode(c11.getString("student_aadhar"), "UTF-8");
                        student_blood[i] = URLDecoder.decode(c11.getString("student_blood"), "UTF-8");
                        student_emis[i] = URLDecoder.decode(c11.getString("student_emis"), "UTF-8");
                        student_caste[i] = URLDecoder.decode(c11.getString("student_caste"), "UTF-8");
                        student_id[i] = URLDecoder.decode(c11.getString("student_id"), "UTF-8");
                        student_photo[i] = URLDecoder.decode(c11.getString("student_photo"), "UTF-8");
                        student_fees_total[i] = URLDecoder.decode(c11.getString("student_fees_total"), "UTF-8");
                        fees_discount[i] = URLDecoder.decode(c11.getString("fees_discount"), "UTF-8");
                        student_fees_paid[i] = URLDecoder.decode(c11.getString("student_fees_paid"), "UTF-8");
                        student_fees_balance[i] = URLDecoder.decode(c11.getString("student_fees_balance"), "UTF-8");
                        student_fees_terms[i] = URLDecoder.decode(c11.getString("student_fees_terms"), "UTF-8");
                        term1_total[i] = URLDecoder.decode(c11.getString("term1_total"), "UTF-8");
                        term1_paid[i] = URLDecoder.decode(c11.getString("term1_paid"), "UTF-8");
                        term1_bal[i] = URLDecoder.decode(c11.getString("term1_bal"), "UTF-8");
                        term1_status[i] = URLDecoder.decode(c11.getString("term1_status"), "UTF-8");
                        term1_lastdate[i] = URLDecoder.decode(c11.getString("term1_lastdate"), "UTF-8");
                        term2_total[i] = URLDecoder.decode(c11.getString("term2_total"), "UTF-8");
                        term2_paid[i] = URLDecoder.decode(c11.getString("term2_paid"), "UTF-8");
                        term2_bal[i] = URLDecoder.decode(c11.getString("term2_bal"), "UTF-8");
                        term2_status[i] = URLDecoder.decode(c11.getString("term2_status"), "UTF-8");
                        term2_lastdate[i] = URLDecoder.decode(c11.getString("term2_lastdate"), "UTF-8");
                        term3_total[i] = URLDecoder.decode(c11.getString("term3_total"), "UTF-8");
                        term3_paid[i] = URLDecoder.decode(c11.getString("term3_paid"), "UTF-8");
                        term3_bal[i] = URLDecoder.decode(c11.getString("term3_bal"), "UTF-8");
                        term3_status[i] = URLDecoder.decode(c11.getString("term3_status"), "UTF-8");
                        term3_lastdate[i] = URLDecoder.decode(c11.getString("term3_lastdate"), "UTF-8");
                        term4_total[i] = URLDecoder.decode(c11.getString("term4_total"), "UTF-8");
                        term4_paid[i] = URLDecoder.decode(c11.getString("term4_paid"), "UTF-8");
                        term4_bal[i] = URLDecoder.decode(c11.getString("term4_bal"), "UTF-8");
                        term4_status[i] = URLDecoder.decode(c11.getString("term4_status"), "UTF-8");
                        term4_lastdate[i] = URLDecoder.decode(c11.getString("term4_lastdate"), "UTF-8");
                        term5_total[i] = URLDecoder.decode(c11.getString("term5_total"), "UTF-8");
                        term5_paid[i] = URLDecoder.decode(c11.getString("term5_paid"), "UTF-8");
                        term5_bal[i] = URLDecoder.decode(c11.getString("term5_bal"), "UTF-8");
                        term5_status[i] = URLDecoder.decode(c11.getString("term5_status"), "UTF-8");
                        term5_lastdate[i] = URLDecoder.decode(c11.getString("term5_lastdate"), "UTF-8");
                        term6_total[i] = URLDecoder.decode(c11.getString("term6_total"), "UTF-8");
                        term6_paid[i] = URLDecoder.decode(c11.getString("term6_paid"), "UTF-8");
                        term6_bal[i] = URLDecoder.decode(c11.getString("term6_bal"), "UTF-8");
                        term6_status[i] = URLDecoder.decode(c11.getString("term6_status"), "UTF-8");
                        term6_lastdate[i] = URLDecoder.decode(c11.getString("term6_lastdate"), "UTF-8");
                        term7_total[i] = URLDecoder.decode(c11.getString("term7_total"), "UTF-8");
                        term7_paid[i] = URLDecoder.decode(c11.getString("term7_paid"), "UTF-8");
                        term7_bal[i] = URLDecoder.decode(c11.getString("term7_bal"), "UTF-8");
                        term7_status[i] = URLDecoder.decode(c11.getString("term7_status"), "UTF-8");
                        term7_lastdate[i] = URLDecoder.decode(c11.getString("term7_lastdate"), "UTF-8");
                        term8_total[i] = URLDecoder.decode(c11.getString("term8_total"), "UTF-8");
                        term8_paid[i] = URLDecoder.decode(c11.getString("term8_paid"), "UTF-8");
                        term8_bal[i] = URLDecoder.decode(c11.getString("term8_bal"), "UTF-8");
                        term8_status[i] = URLDecoder.decode(c11.getString("term8_status"), "UTF-8");
                        term8_lastdate[i] = URLDecoder.decode(c11.getString("term8_lastdate"), "UTF-8");
                        student_fees_total_bus[i] = URLDecoder.decode(c11.getString("student_fees_total_bus"), "UTF-8");
                        student_fees_paid_bus[i] = URLDecoder.decode(c11.getString("student_fees_paid_bus"), "UTF-8");
                        student_fees_balance_bus[i] = URLDecoder.decode(c11.getString("student_fees_balance_bus"), "UTF-8");
                        student_fees_terms_bus[i] = URLDecoder.decode(c11.getString("student_fees_terms_bus"), "UTF-8");
                        term1_total_bus[i] = URLDecoder.decode(c11.getString("term1_total_bus"), "UTF-8");
                        term1_paid_bus[i] = URLDecoder.decode(c11.getString("term1_paid_bus"), "UTF-8");
                        term1_bal_bus[i] = URLDecoder.decode(c11.getString("term1_bal_bus"), "UTF-8");
                        term1_status_bus[i] = URLDecoder.decode(c11.getString("term1_status_bus"), "UTF-8");
                        term1_lastdate_bus[i] = URLDecoder.decode(c11.getString("term1_lastdate_bus"), "UTF-8");
                        term2_total_bus[i] = URLDecoder.decode(c11.getString("term2_total_bus"), "UTF-8");
                        term2_paid_bus[i] = URLDecoder.decode(c11.getString("term2_paid_bus"), "UTF-8");
                        term2_bal_bus[i] = URLDecoder.decode(c11.getString("term2_bal_bus"), "UTF-8");
                        term2_status_bus[i] = URLDecoder.decode(c11.getString("term2_status_bus"), "UTF-8");
                        term2_lastdate_bus[i] = URLDecoder.decode(c11.getString("term2_lastdate_bus"), "UTF-8");
                        term3_total_bus[i] = URLDecoder.decode(c11.getString("term3_total_bus"), "UTF-8");
                        term3_paid_bus[i] = URLDecoder.decode(c11.getString("term3_paid_bus"), "UTF-8");
                        term3_bal_bus[i] = URLDecoder.decode(c11.getString("term3_bal_bus"), "UTF-8");
                        term3_status_bus[i] = URLDecoder.decode(c11.getString("term3_status_bus"), "UTF-8");
                        term3_lastdate_bus[i] = URLDecoder.decode(c11.getString("term3_lastdate_bus"), "UTF-8");
                        term4_total_bus[i] = URLDecoder.decode(c11.getString("term4_total_bus"), "UTF-8");
                        term4_paid_bus[i] = URLDecoder.decode(c11.getString("term4_paid_bus"), "UTF-8");
                        term4_bal_bus[i] = URLDecoder.decode(c11.getString("term4_bal_bus"), "UTF-8");
                        term4_status_bus[i] = URLDecoder.decode(c11.getString("term4_status_bus"), "UTF-8");
                        term4_lastdate_bus[i] = URLDecoder.decode(c11.getString("term4_lastdate_bus"), "UTF-8");
                        term5_total_bus[i] = URLDecoder.decode(c11.getString("term5_total_bus"), "UTF-8");
                        term5_paid_bus[i] = URLDecoder.decode(c11.getString("term5_paid_bus"), "UTF-8");
                        term5_bal_bus[i] = URLDecoder.decode(c11.getString("term5_bal_bus"), "UTF-8");
                        term5_status_bus[i] = URLDecoder.decode(c11.getString("term5_status_bus"), "UTF-8");
                        term5_lastdate_bus[i] = URLDecoder.decode(c11.getString("term5_lastdate_bus"), "UTF-8");
                        term6_total_bus[i] = URLDecoder.decode(c11.getString("term6_total_bus"), "UTF-8");
                        term6_paid_bus[i] = URLDecoder.decode(c11.getString("term6_paid_bus"), "UTF-8");
                        term6_bal_bus[i] = URLDecoder.decode(c11.getString("term6_bal_bus"), "UTF-8");
                        term6_status_bus[i] = URLDecoder.decode(c11.getString("term6_status_bus"), "UTF-8");
                        term6_lastdate_bus[i] = URLDecoder.decode(c11.getString("term6_lastdate_bus"), "UTF-8");
                        term7_total_bus[i] = URLDecoder.decode(c11.getString("term7_total_bus"), "UTF-8");
                        term7_paid_bus[i] = URLDecoder.decode(c11.getString("term7_paid_bus"), "UTF-8");
                        term7_bal_bus[i] = URLDecoder.decode(c11.getString("term7_bal_bus"), "UTF-8");
                        term7_status_bus[i] = URLDecoder.decode(c11.getString("term7_status_bus"), "UTF-8");
                        term7_lastdate_bus[i] = URLDecoder.decode(c11.getString("term7_lastdate_bus"), "UTF-8");
                        term8_total_bus[i] = URLDecoder.decode(c11.getString("term8_total_bus"), "UTF-8");
                        term8_paid_bus[i] = URLDecoder.decode(c11.getString("term8_paid_bus"), "UTF-8");
                        term8_bal_bus[i] = URLDecoder.decode(c11.getString("term8_bal_bus"), "UTF-8");
                        term8_status_bus[i] = URLDecoder.decode(c11.getString("term8_status_bus"), "UTF-8");
                        term8_lastdate_bus[i] = URLDecoder.decode(c11.getString("term8_lastdate_bus"), "UTF-8");

                        bus_id[i] = URLDecoder.decode(c11.getString("bus_id"), "UTF-8");
                        bus_route[i] = URLDecoder.decode(c11.getString("bus_route"), "UTF-8");
                        bus_destination[i] = URLDecoder.decode(c11.getString("bus_destination"), "UTF-8");
                        bus_fees[i] = URLDecoder.decode(c11.getString("bus_fees"), "UTF-8");

                        otherfees_id[i] = URLDecoder.decode(c11.getString("otherfees_id"), "UTF-8");
                        otherfees_categoty[i] = URLDecoder.decode(c11.getString("otherfees_categoty"), "UTF-8");
                        otherfees_fees[i] = URLDecoder.decode(c11.getString("otherfees_fees"), "UTF-8");
                        otherfees_subfees[i] = URLDecoder.decode(c11.getString("otherfees_subfees"), "UTF-8");

                        paid_date[i] = URLDecoder.decode(c11.getString("paid_date"), "UTF-8");
                        paid_time[i] = URLDecoder.decode(c11.getString("paid_time"), "UTF-8");
                        paid_year[i] = URLDecoder.decode(c11.getString("paid_year"), "UTF-8");
                        paid_invoice_no[i] = URLDecoder.decode(c11.getString("paid_invoice_no"), "UTF-8");
                        paid_category[i] = URLDecoder.decode(c11.getString("paid_category"), "UTF-8");
                        paid_total_fees[i] = URLDecoder.decode(c11.getString("paid_total_fees"), "UTF-8");
                        paid_fees_balance[i] = URLDecoder.decode(c11.getString("paid_fees_balance"), "UTF-8");
                        paid_student_total_balance[i] = URLDecoder.decode(c11.getString("paid_student_total_balance"), "UTF-8");
                        paid_discount_fees[i] = URLDecoder.decode(c11.getString("paid_discount_fees"), "UTF-8");
                        paid_mode[i] = URLDecoder.decode(c11.getString("paid_mode"), "UTF-8");
                        paid_no[i] = URLDecoder.decode(c11.getString("paid_no"), "UTF-8");
                        paid_reference[i] = URLDecoder.decode(c11.getString("paid_reference"), "UTF-8");
                        paid_t1[i] = URLDecoder.decode(c11.getString("paid_t1"), "UTF-8");
                        paid_t2[i] = URLDecoder.decode(c11.getString("paid_t2"), "UTF-8");
                        paid_t3[i] = URLDecoder.decode(c11.getString("paid_t3"), "UTF-8");
                        paid_t4[i] = URLDecoder.decode(c11.getString("paid_t4"), "UTF-8");
                        paid_t5[i] = URLDecoder.decode(c11.getString("paid_t5"), "UTF-8");
                        paid_t6[i] = URLDecoder.decode(c11.getString("paid_t6"), "UTF-8");
                        paid_t7[i] = URLDecoder.decode(c11.getString("paid_t7"), "UTF-8");
                        paid_t8[i] = URLDecoder.decode(c11.getString("paid_t8"), "UTF-8");

                        bus_paid_date[i] = URLDecoder.decode(c11.getString("bus_paid_date"), "UTF-8");
                        bus_paid_time[i] = URLDecoder.decode(c11.getString("bus_paid_time"), "UTF-8");
                        bus_paid_year[i] = URLDecoder.decode(c11.getString("bus_paid_year"), "UTF-8");
                        bus_paid_invoice_no[i] = URLDecoder.decode(c11.getString("bus_paid_invoice_no"), "UTF-8");
                        bus_paid_category[i] = URLDecoder.decode(c11.getString("bus_paid_category"), "UTF-8");
                        bus_paid_total_fees[i] = URLDecoder.decode(c11.getString("bus_paid_total_fees"), "UTF-8");
                        bus_paid_fees_balance[i] = URLDecoder.decode(c11.getString("bus_paid_fees_balance"), "UTF-8");
                        bus_paid_student_total_balance[i] = URLDecoder.decode(c11.getString("bus_paid_student_total_balance"), "UTF-8");
                        bus_paid_discount_fees[i] = URLDecoder.decode(c11.getString("bus_paid_discount_fees"), "UTF-8");
                        bus_paid_mode[i] = URLDecoder.decode(c11.getString("bus_paid_mode"), "UTF-8");
                        bus_paid_no[i] = URLDecoder.decode(c11.getString("bus_paid_no"), "UTF-8");
                        bus_paid_reference[i] = URLDecoder.decode(c11.getString("bus_paid_reference"), "UTF-8");
                        bus_paid_t1[i] = URLDecoder.decode(c11.getString("bus_paid_t1"), "UTF-8");
                        bus_paid_t2[i] = URLDecoder.decode(c11.getString("bus_paid_t2"), "UTF-8");
                        bus_paid_t3[i] = URLDecoder.decode(c11.getString("bus_paid_t3"), "UTF-8");
                        bus_paid_t4[i] = URLDecoder.decode(c11.getString("bus_paid_t4"), "UTF-8");
                        bus_paid_t5[i] = URLDecoder.decode(c11.getString("bus_paid_t5"), "UTF-8");
                        bus_paid_t6[i] = URLDecoder.decode(c11.getString("bus_paid_t6"), "UTF-8");
                        bus_paid_t7[i] = URLDecoder.decode(c11.getString("bus_paid_t7"), "UTF-8");
                        bus_paid_t8[i] = URLDecoder.decode(c11.getString("bus_paid_t8"), "UTF-8");

                        // insertPerson takes the same argument order as insertPerson2 and returns
                        // true when the row was stored.
                        boolean boolvalue = dbfees.insertPerson(datess[i], admission_nos[i], random_admission[i],
                                student_reg_num[i], student_name[i], student_address[i], student_classs[i], student_section[i],
                                student_academic_year[i], student_gender[i], son_daughter[i], student_date_of_birth[i],
                                student_num[i], student_num2[i], parent_name[i], parent_num[i], parent_email_1[i], parent_num_2[i],
                                parent_email_2[i], student_pass[i], student_aadhar[i],
                                student_blood[i], student_emis[i], student_caste[i], ids[i], student_photo[i], student_fees_total[i],
                                fees_discount[i], student_fees_paid[i], student_fees_balance[i], student_fees_terms[i],
                                term1_total[i], term1_paid[i], term1_bal[i], term1_status[i], term1_lastdate[i],
                                term2_total[i], term2_paid[i], term2_bal[i], term2_status[i], term2_lastdate[i],
                                term3_total[i], term3_paid[i], term3_bal[i], term3_status[i], term3_lastdate[i],
                                term4_total[i], term4_paid[i], term4_bal[i], term4_status[i], term4_lastdate[i],
                                term5_total[i], term5_paid[i], term5_bal[i], term5_status[i], term5_lastdate[i],
                                term6_total[i], term6_paid[i], term6_bal[i], term6_status[i], term6_lastdate[i],
                                term7_total[i], term7_paid[i], term7_bal[i], term7_status[i], term7_lastdate[i],
                                term8_total[i], term8_paid[i], term8_bal[i], term8_status[i], term8_lastdate[i],

                                student_fees_total_bus[i], student_fees_paid_bus[i], student_fees_balance_bus[i], student_fees_terms_bus[i],
                                term1_total_bus[i], term1_paid_bus[i], term1_bal_bus[i], term1_status_bus[i], term1_lastdate_bus[i],
                                term2_total_bus[i], term2_paid_bus[i], term2_bal_bus[i], term2_status_bus[i], term2_lastdate_bus[i],
                                term3_total_bus[i], term3_paid_bus[i], term3_bal_bus[i], term3_status_bus[i], term3_lastdate_bus[i],
                                term4_total_bus[i], term4_paid_bus[i], term4_bal_bus[i], term4_status_bus[i], term4_lastdate_bus[i],
                                term5_total_bus[i], term5_paid_bus[i], term5_bal_bus[i], term5_status_bus[i], term5_lastdate_bus[i],
                                term6_total_bus[i], term6_paid_bus[i], term6_bal_bus[i], term6_status_bus[i], term6_lastdate_bus[i],
                                term7_total_bus[i], term7_paid_bus[i], term7_bal_bus[i], term7_status_bus[i], term7_lastdate_bus[i],
                                term8_total_bus[i], term8_paid_bus[i], term8_bal_bus[i], term8_status_bus[i], term8_lastdate_bus[i],

                                bus_id[i], bus_route[i], bus_destination[i], bus_fees[i],
                                otherfees_id[i], otherfees_categoty[i], otherfees_fees[i], otherfees_subfees[i],
                                paid_date[i], paid_time[i], paid_year[i], paid_invoice_no[i], paid_category[i],
                                paid_total_fees[i], paid_fees_balance[i], paid_student_total_balance[i], paid_discount_fees[i],
                                paid_mode[i], paid_no[i], paid_reference[i],
                                paid_t1[i], paid_t2[i], paid_t3[i], paid_t4[i], paid_t5[i], paid_t6[i], paid_t7[i], paid_t8[i],

                                bus_paid_date[i], bus_paid_time[i], bus_paid_year[i], bus_paid_invoice_no[i], bus_paid_category[i],
                                bus_paid_total_fees[i], bus_paid_fees_balance[i], bus_paid_student_total_balance[i], bus_paid_discount_fees[i],
                                bus_paid_mode[i], bus_paid_no[i], bus_paid_reference[i],
                                bus_paid_t1[i], bus_paid_t2[i], bus_paid_t3[i], bus_paid_t4[i], bus_paid_t5[i], bus_paid_t6[i], bus_paid_t7[i], bus_paid_t8[i]

                        );
                        // Progress moves only for stored rows, to the index of the row just
                        // stored.
                        if (boolvalue) {
                            onProgressUpdates("" + i);
                        }

                    }
                    // Set after the last row only, so a partial import leaves it false.
                    synced = value == 1;
                }
            } catch (Exception e){
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }


           void onProgressUpdates(String s) {

               progressDialog6.setProgress(Integer.parseInt(s));
           }

           @Override
           protected void onPostExecute(String result) {
               super.onPostExecute(result);

               progressDialog6.dismiss();

               // Same completion rule as searchstudentsfees3: the stamp is promoted only when
               // synced is true, then the screen rebuilds.
               if (value == 1) {

                   if (synced) File.edit().putString("check_admission", File.getString("check_admission1", "")).apply();
                   if (File.getString("usertype", "").equals("student")) {

                       showsinglestudent();

                   } else {

                       showtotalfees();

                   }
               }

           }
    }


    /**
     * Asks the server for the account's current revision stamps. When check_admission differs from
     * the stored stamp, it downloads the fee table through searchstudentsfees3. Unlike
     * check_datas, it shows a blocking progress dialog.
     */
    @SuppressLint("StaticFieldLeak")
    public class check_datas2 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<>();
            params.clear();
            params.add(new BasicNameValuePair("action_perform", "check_datas"));

            // The stored check_* stamps tell the server which data the device already holds.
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
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params.add(new BasicNameValuePair("login_pass", File.getString("login_pass","")));



            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            if (json != null) {
                    try {
                        if (!(json.isNull("value"))) {
                            value = json.getInt("value");
                            // A reply with value but no shop_name or check_admission throws here
                            // after value has already been set.
                            hos_name = json.getString("shop_name");
                            check_admission= json.getString("check_admission");
                        }

                    } catch (Exception e) {
                        Log.d("ERROR", e.getMessage());
                    }

                }



            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (value==1) {
                // The new stamp is parked in check_admission1 and moved into check_admission only
                // after a complete download, so an interrupted sync repeats on the next check.
                if (!File.getString("check_admission","").equals(check_admission)) {
                    File.edit().putString("check_admission1",check_admission).apply();
                    new searchstudentsfees3().execute();
                }
            }
        }
    }


    /**
     * Posts a pay_fees_bus request for the student shown by showsinglestudent, with the typed
     * amount and password. On result 1 it downloads the fee table again through
     * searchstudentsfees3 and shows a confirmation naming the amount.
     */
    @SuppressLint("StaticFieldLeak")
    public class  payfees extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<>();
            params.clear();
            // Reset so that a failed request cannot reuse a 1 from an earlier task.
            value = 0;
            params.add(new BasicNameValuePair("action_perform", "pay_fees_bus"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num","")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            // The admission number is read from the panel's TextView, so the panel must show the
            // student being paid for.
            params.add(new BasicNameValuePair("admission_no", admission_no.getText().toString()));
            // Set by the last run of showsinglestudent.
            params.add(new BasicNameValuePair("random_admission", random_admissions));
            params.add(new BasicNameValuePair("password", password));
            params.add(new BasicNameValuePair("paying_now", paying_now));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            if (json != null) {
                try {
                    if (!(json.isNull("value"))) {
                        value = json.getInt("value");
                    }

                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (value==1) {
                // The download starts before the dialog opens; when it completes, the screen
                // rebuilds with the new balances.
                new searchstudentsfees3().execute();

                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Payment Success")
                        .setMessage("payment of "+paying_now+" Has been Paid")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            // Both buttons only close the dialog.
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setNegativeButton("No", null)
                        .show();

            }

        }
    }

       /**
        * A quiet version of check_datas2 with no dialog; a changed check_admission starts
        * searchstudentsfees instead. deletefees runs it after a successful deletion.
        */
       @SuppressLint("StaticFieldLeak")
       public class check_datas extends AsyncTask<String, String, String> {


           @Override
           protected void onPreExecute() {
               super.onPreExecute();
           }

           @Override
           protected String doInBackground(String... params) {

               List<NameValuePair> pairs = new ArrayList<>();

               pairs.add(new BasicNameValuePair("action_perform", "check_datas"));
               // Sends the same request fields as check_datas2.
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

               JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", pairs);

               if (jsonObject != null) {
                   try {

                       if (!jsonObject.isNull("value")) {

                           value = jsonObject.getInt("value");
                           hos_name = jsonObject.getString("shop_name");
                           // Holds the server's stamp until onPostExecute compares it with the
                           // stored one.
                           check_admission = jsonObject.getString("check_admission");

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

               if (value == 1) {

                   // Only a changed stamp starts a download; an equal stamp leaves the local table
                   // as it is.
                   if (!File.getString("check_admission", "").equals(check_admission)) {

                       File.edit().putString("check_admission1", check_admission).apply();

                       new searchstudentsfees().execute();
                   }
               }
           }
       }
}
