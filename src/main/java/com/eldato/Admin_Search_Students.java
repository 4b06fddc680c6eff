/*
 * Searches the students stored on the device, shows a summary dialog for the one tapped, and lets
 * the user file a complaint with an optional camera photo. Typing into the toolbar field calls
 * showstudents, which queries DBHandler_students_list and refills parallel String arrays that both
 * the RecyclerView adapter and the item-click handler index by row position. A tap copies that
 * row's class, section and register number into the "shopuser" SharedPreferences held in File, and
 * the summary dialog, the fee and profile screens and Markcomplaint read those keys back instead
 * of receiving them as arguments. At start-up, when the stored check_admission and
 * check_admission1 values differ, searchstudentsfees replaces the local fee table with a full
 * server download and on success copies one value over the other. A complaint that the server
 * accepts starts check_datas, which opens the complaints list when its own request succeeds.
 */
package com.eldato;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity behind the admin_search_students layout; nearly all of its state lives in fields
 * because listeners, posted Runnables and the three AsyncTask inner classes share it, so a field
 * written by one path (for example student_photo or value) is what the next path reads.
 */
public class Admin_Search_Students extends AppCompatActivity {

    /**
     * One Intent reused for every screen change: each listener calls setClass on it just before
     * startActivity, so it carries no extras and the target screens get the selected student from
     * the preference keys written on tap.
     */
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    /**
     * The "shopuser" SharedPreferences opened in onCreate; it is the hand-off store for this
     * screen, holding the selected student keys (sreg_num, student_class, student_section),
     * complaint_reg and complaint_text, the search text under "value", the check_admission pair
     * and the session values sent with every request.
     */
    SharedPreferences File;
    /**
     * Toolbar search box; its listeners are attached in loadToolBarSearch, and showstudents reads
     * its current text rather than the saved "value" key.
     */
    EditText edt_tool_search;
    RecyclerView listview;
    /**
     * Row labels of the current search results as strings starting at "1", passed to the adapter
     * alongside the other result arrays.
     */
    String[] imageId;
    Integer[] imageId1;
    Integer[] imageIds;
    /**
     * Student class of each search result, indexed by row position; the tap handler copies the
     * tapped entry into the student_class preference.
     */
    String[] doc_name;
    /**
     * Student gender of each search result, filled from the student_gender column and passed to
     * the adapter.
     */
    String[] doc_codes;
    /**
     * Student section of each search result; copied into the student_section preference on tap.
     */
    String[] descriptions;
    String[] description;
    String[] dates;
    String[] datess;
    String[] times;
    /**
     * Shared by showstudents, check_datas and Markcomplaint; each assigns a new dialog here before
     * showing it, so a later dismiss acts on whichever dialog was assigned most recently.
     */
    ProgressDialog progressDialog;
    /**
     * Local student table; supplies the search results and the per-student attendance percentage.
     */
    DBHandler_students_list db;
    String[] student_section;
    String[] student_classs;
    /**
     * dialogs is the complaint form; it is a field so Markcomplaint.onPostExecute can cancel it
     * after the server accepts the complaint.
     */
    Dialog dialog, dialogs;
    EditText shoploginpass;
    String[] attendance;
    /**
     * Local complaints table; only its per-student count is read on this screen.
     */
    DBHandler_complaints_list dbcomp;
    String hos_name;
    /**
     * mAdapter holds the search-results adapter and is replaced by a new one on each search.
     */
    RecyclerView.Adapter mAdapter, mAdapter2, mAdapter3;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager2, mLayoutManager3;
    RecyclerView.LayoutManager LayoutManager2;
    /**
     * Results list; initialize registers its single row-tap listener and showstudents swaps its
     * adapter.
     */
    RecyclerView mRecyclerView, mRecyclerView2, mRecyclerView3;
    String[] web;
    ArrayList<String> tokentable, tokentable2, tokentable3, tokentable4;
    /**
     * sessions1 holds the register number and sessions2 the student name of each search result,
     * both by row position; sessions2 also titles the summary and complaint dialogs.
     */
    String[] sessions, sessions1, sessions2;
    /**
     * One entry per search result, each set to an empty string by showstudents.
     */
    String[] complaint_count;
    Typeface facess;
    ArrayList<String> classaraylist;
    ArrayList<String> sectionsaraylist;
    TextView period_name, category, doc_names, girls, class_name_view;
    /**
     * check_complaints is filled from the check_datas response and handed on through the
     * check_complaints1 preference.
     */
    String girls_abs, check_complaints;
    TextView date;
    TextView shopname;
    String[] student_pass;
    String[] student_aadhar;
    String[] student_blood;
    String[] student_emis;
    String[] student_caste;
    String[] student_id;
    /**
     * Written both by showstudents (one Base64 photo per search row) and by searchstudentsfees
     * (one per downloaded student); the tap handler reads whichever array was assigned most
     * recently, at the tapped position.
     */
    String[] student_photo;
    String[] son_daughter;
    String[] student_address;
    String[] student_reg_num;
    String[] student_name;
    String[] student_gender;
    String[] student_date_of_birth;
    String[] student_num;
    String[] student_num2;
    String[] parent_name;
    String[] parent_num;
    String[] parent_email_1;
    String[] parent_name_2;
    String[] parent_num_2;
    String[] parent_email_2;
    String[] student_academic_year;
    String[] student_name_1;
    String[] student_gender_1;
    String[] student_reg_num_1;
    String[] status_1;
    TextView next_token_code, next_token_num, next_token_mobile, next_token_time;
    String token_date;
    /**
     * Local fee table that searchstudentsfees empties and then refills one student at a time.
     */
    DBHandler_fees_list2 dbfees;
    String tokencompleted, tokencount;
    View view_one, student_details_view, student_details_view2;
    View credits, dashboard, profile, settings;
    View credits_reports, doctor_details, layout1, layout2;
    Button manage_tokens;
    Button back;
    JSONParser jsonParser;
    String[] code, codes, mobiles, status;
    String[] id, ids, doc_timing, doc_timing2, doc_timings;
    String sms_spent, voice_spent, credits_value;
    /**
     * One slot per downloaded student for every fee, term and bus-term field; searchstudentsfees
     * sizes each array to the response length, fills slot i from the i-th JSON object and passes
     * slot i of all of them to insertPerson.
     */
    String[] student_fees_total, fees_discount, student_fees_paid, student_fees_balance, student_fees_terms, term1_total, term1_paid,
            term1_bal, term1_status, term1_lastdate, term2_total, term2_paid, term2_bal, term2_status, term2_lastdate, term3_total,
            term3_paid, term3_bal, term3_status, term3_lastdate, term4_total, term4_paid, term4_bal, term4_status, term4_lastdate,
            term5_total, term5_paid, term5_bal, term5_status, term5_lastdate, term6_total, term6_paid, term6_bal, term6_status,
            term6_lastdate, term7_total, term7_paid, term7_bal, term7_status, term7_lastdate, term8_total, term8_paid, term8_bal,
            term8_status, term8_lastdate, student_fees_total_bus,
            student_fees_paid_bus, student_fees_balance_bus, student_fees_terms_bus, term1_total_bus, term1_paid_bus, term1_bal_bus,
            term1_status_bus, term1_lastdate_bus, term2_total_bus, term2_paid_bus, term2_bal_bus, term2_status_bus, term2_lastdate_bus,
            term3_total_bus, term3_paid_bus, term3_bal_bus, term3_status_bus, term3_lastdate_bus, term4_total_bus, term4_paid_bus,
            term4_bal_bus, term4_status_bus, term4_lastdate_bus, term5_total_bus, term5_paid_bus, term5_bal_bus, term5_status_bus,
            term5_lastdate_bus, term6_total_bus, term6_paid_bus, term6_bal_bus, term6_status_bus, term6_lastdate_bus, term7_total_bus,
            term7_paid_bus, term7_bal_bus, term7_status_bus, term7_lastdate_bus, term8_total_bus, term8_paid_bus, term8_bal_bus,
            term8_status_bus, term8_lastdate_bus;
    /**
     * Bus and other-fee details per downloaded student, sized, filled and inserted the same way as
     * the term arrays.
     */
    String[] bus_id, bus_route, bus_destination, bus_fees;
    String[] otherfees_id, otherfees_categoty, otherfees_fees, otherfees_subfees;
    /**
     * Payment record fields per downloaded student, including the eight per-term paid values,
     * passed to insertPerson in this order.
     */
    String[] paid_date, paid_time, paid_year, paid_invoice_no, paid_category, paid_total_fees, paid_fees_balance, paid_student_total_balance,
            paid_discount_fees, paid_mode, paid_no, paid_reference, paid_t1, paid_t2, paid_t3, paid_t4, paid_t5, paid_t6, paid_t7, paid_t8;
    /**
     * Bus payment record fields per downloaded student, mirroring the payment arrays above and
     * inserted after them.
     */
    String[] bus_paid_date, bus_paid_time, bus_paid_year, bus_paid_invoice_no, bus_paid_category, bus_paid_total_fees, bus_paid_fees_balance,
            bus_paid_student_total_balance, bus_paid_discount_fees, bus_paid_mode, bus_paid_no, bus_paid_reference, bus_paid_t1, bus_paid_t2,
            bus_paid_t3, bus_paid_t4, bus_paid_t5, bus_paid_t6, bus_paid_t7, bus_paid_t8;
    /**
     * Result code of the last server call; searchstudentsfees, check_datas and Markcomplaint all
     * write it in doInBackground and read it in onPostExecute.
     */
    int value;

    /**
     * Local grades table queried for the tapped student's subject marks.
     */
    DB_Student_Grades dbgrades;
    /**
     * Admission numbers per downloaded student, decoded from the response and passed to
     * insertPerson.
     */
    String[] admission_nos, random_admission;
    String[] sno;
    /**
     * Request code sent with the camera permission request and matched in
     * onRequestPermissionsResult.
     */
    public static final int RequestPermissionCode = 1;
    DatePicker picker;
    TimePicker timepicker;
    ListView listview1, listview2;
    Spinner sections, classes, period;
    Button search_students;
    /**
     * timers2 drives the download dialog's progress while searchstudentsfees waits for the server.
     */
    CountDownTimer timers, timers2;
    Button start;
    /**
     * Horizontal, non-cancelable progress dialog of searchstudentsfees; its bar shows elapsed
     * seconds while waiting, then the index of the last inserted student.
     */
    ProgressDialog progressDialog6;
    String[] tokennumber;
    /**
     * Base64 text of the latest photo captured from a complaint form, sent as complaint_image by
     * Markcomplaint; null until a photo has been taken on this screen.
     */
    String encoded;
    /**
     * Photo view of the most recently built complaint form; onActivityResult puts the captured
     * thumbnail here.
     */
    CircleImageView profile_images;

    /**
     * Camera capture intent built when the complaint form's photo is tapped.
     */
    Intent intent;

    /**
     * Handles the toolbar's up arrow (android.R.id.home, enabled in onCreate) by going back and
     * finishing; every other item falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();

                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView because views take their attributes from the
        // theme at inflation; setting it afterwards would not restyle the inflated layout.
        setTheme(R.style.bluetheme);

        setContentView(R.layout.admin_search_students);

        // Must be opened before loadToolBarSearch, initialize and the admission check below, all
        // of which read or write File.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        db = new DBHandler_students_list(getApplicationContext());

        edt_tool_search = (EditText)findViewById(R.id.edt_tool_search);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The layout's Toolbar becomes the action bar so the up arrow handled in
        // onOptionsItemSelected appears on it.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // Clears the action-bar title; the header text comes from the titles TextView styled
        // below.
        actionBar.setTitle(null);

        // The three local tables and the HTTP helper are created here, before any listener or task
        // that uses them can run.
        dbfees = new DBHandler_fees_list2(getApplicationContext());
        dbgrades = new DB_Student_Grades(getApplicationContext());
        dbcomp = new DBHandler_complaints_list(getApplicationContext());
        jsonParser = new JSONParser();

        tokentable4 = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // Tells the RecyclerView that adapter changes don't alter its own size, so it need not
        // re-measure itself each time the results change.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Loaded once here and reused for the search box, the header and every text view in the
        // summary dialog.
        facess = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        edt_tool_search.setTypeface(facess);

        TextView headers = (TextView) findViewById(R.id.titles);
        headers.setTypeface(facess);

        // Attaches the search listeners, then the row-tap listener, then asks for the camera
        // permission that the complaint photo needs.
        loadToolBarSearch();
        initialize();
        EnableRuntimePermission();
        // Starts the full fee download only when check_admission differs from check_admission1;
        // for example stored values "B" and "A" trigger it, a successful run sets check_admission
        // to "B" so the next launch skips it, and a failed run leaves them different so the next
        // launch tries again.
        if (!File.getString("check_admission", "").equals(File.getString("check_admission1", ""))) {
            new searchstudentsfees().execute();
        }
    }

    /**
     * Registers one row-tap listener on the results list; each tap stores the tapped student in
     * preferences and builds a summary dialog whose payment button depends on the usertype
     * preference.
     */
    private void initialize() {
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int postion) {

                        // apply() updates the in-memory preferences at once, so the queries and
                        // labels below that read these keys back already see the tapped student;
                        // postion indexes the same arrays showstudents built the adapter from.
                        File.edit().putString("sreg_num", sessions1[postion]).apply();
                        File.edit().putString("student_class", doc_name[postion]).apply();
                        File.edit().putString("student_section", descriptions[postion]).apply();

                        // A usertype of "shopuser" gets a visible payment button leading to
                        // Admin_Sc_View_Fees; every other usertype gets the same dialog with that
                        // button hidden.
                        if ("shopuser".equals(File.getString("usertype", ""))) {
                            // A new Dialog is built on every tap, so no view or listener carries
                            // over from a previously tapped student.
                            final Dialog dialog = new Dialog(Admin_Search_Students.this);
                            dialog.setContentView(R.layout.dialog_search_student);

                            TextView sname = (TextView) dialog.findViewById(R.id.sname);
                            Button addpayment = (Button) dialog.findViewById(R.id.addpayment);
                            Button profile = (Button) dialog.findViewById(R.id.profile);
                            Button addcomplaint = (Button) dialog.findViewById(R.id.addcomplaint);

                            TextView student_class = (TextView) dialog.findViewById(R.id.student_class);
                            TextView student_section = (TextView) dialog.findViewById(R.id.student_section);
                            TextView student_reg_num = (TextView) dialog.findViewById(R.id.reg_num);
                            TextView gender = (TextView) dialog.findViewById(R.id.gender);

                            TextView complaint_count = (TextView) dialog.findViewById(R.id.complaint_count);
                            TextView attendance = (TextView) dialog.findViewById(R.id.attendances);
                            attendance.setTypeface(facess);
                            complaint_count.setTypeface(facess);

                            student_class.setTypeface(facess);
                            student_section.setTypeface(facess);
                            student_reg_num.setTypeface(facess);
                            gender.setTypeface(facess);

                            // The worker thread only posts to mHandler4, which was created here on
                            // the UI thread, so the count query and setText run on the UI thread
                            // after onItemClick returns; any exception is swallowed and the field
                            // keeps its layout text.
                            Handler mHandler4 = new Handler();
                            Thread thred = new Thread(new Runnable() {
                                public void run() {
                                    mHandler4.post(new Runnable() {
                                        public void run() {
                                            try {
                                                // Counts the complaints stored for the class,
                                                // section and register number just written to
                                                // preferences.
                                                int value2 = dbcomp.getsinglecompcount(File.getString("student_class", ""), File.getString("student_section", ""), File.getString("sreg_num", ""));
                                                complaint_count.setText("" + value2);
                                            } catch (Exception ex) {
                                            }
                                        }
                                    });
                                }
                            });
                            thred.start();

                            // Same post-to-UI pattern as the complaint count; shows the stored
                            // attendance percentage as a whole number followed by " %", for
                            // example "92 %".
                            Handler mHandler6 = new Handler();
                            Thread thred6 = new Thread(new Runnable() {
                                public void run() {
                                    mHandler6.post(new Runnable() {
                                        public void run() {
                                            try {
                                                int value2 = db.getsingleattper(File.getString("student_class", ""), File.getString("student_section", ""), File.getString("sreg_num", ""));
                                                attendance.setText("" + value2 + " %");

                                            } catch (Exception ex) {
                                            }
                                        }
                                    });
                                }
                            });
                            thred6.start();

                            View t1 = dialog.findViewById(R.id.t1);
                            View t2 = dialog.findViewById(R.id.t2);
                            View t3 = dialog.findViewById(R.id.t3);
                            View t4 = dialog.findViewById(R.id.t4);
                            View t5 = dialog.findViewById(R.id.t5);
                            View t6 = dialog.findViewById(R.id.t6);
                            View t7 = dialog.findViewById(R.id.t7);
                            View t8 = dialog.findViewById(R.id.t8);


                            TextView termv1 = (TextView) dialog.findViewById(R.id.termv1);
                            TextView termv2 = (TextView) dialog.findViewById(R.id.termv2);
                            TextView termv3 = (TextView) dialog.findViewById(R.id.termv3);
                            TextView termv4 = (TextView) dialog.findViewById(R.id.termv4);
                            TextView termv5 = (TextView) dialog.findViewById(R.id.termv5);
                            TextView termv6 = (TextView) dialog.findViewById(R.id.termv6);
                            TextView termv7 = (TextView) dialog.findViewById(R.id.termv7);
                            TextView termv8 = (TextView) dialog.findViewById(R.id.termv8);

                            TextView term1 = (TextView) dialog.findViewById(R.id.term1);
                            TextView term2 = (TextView) dialog.findViewById(R.id.term2);
                            TextView term3 = (TextView) dialog.findViewById(R.id.term3);
                            TextView term4 = (TextView) dialog.findViewById(R.id.term4);
                            TextView term5 = (TextView) dialog.findViewById(R.id.term5);
                            TextView term6 = (TextView) dialog.findViewById(R.id.term6);
                            TextView term7 = (TextView) dialog.findViewById(R.id.term7);
                            TextView term8 = (TextView) dialog.findViewById(R.id.term8);

                            term1.setTypeface(facess);
                            term2.setTypeface(facess);
                            term3.setTypeface(facess);
                            term4.setTypeface(facess);
                            term5.setTypeface(facess);
                            term6.setTypeface(facess);
                            term7.setTypeface(facess);
                            term8.setTypeface(facess);

                            termv1.setTypeface(facess);
                            termv2.setTypeface(facess);
                            termv3.setTypeface(facess);
                            termv4.setTypeface(facess);
                            termv5.setTypeface(facess);
                            termv6.setTypeface(facess);
                            termv7.setTypeface(facess);
                            termv8.setTypeface(facess);

                            // Builds up to eight subject lines from the grades table: for each
                            // subject slot it takes the name from the first row and averages that
                            // slot's marks over all rows.
                            Handler mHandler3 = new Handler();
                            Thread thred3 = new Thread(new Runnable() {
                                public void run() {
                                    mHandler3.post(new Runnable() {
                                        public void run() {
                                            try {

                                                // Each row of this cursor carries eight subject
                                                // names and eight sub_per marks; the row count sizes
                                                // the name arrays, so the row index count3 stays
                                                // within them.
                                                Cursor resss3 = dbgrades.getsinglepersonmarks(File.getString("student_class", ""), File.getString("student_section", ""), File.getString("sreg_num", ""));
                                                int subject_count = resss3.getCount();
                                                String[] sub_namst1 = new String[subject_count];
                                                String[] sub_namst2 = new String[subject_count];
                                                String[] sub_namst3 = new String[subject_count];
                                                String[] sub_namst4 = new String[subject_count];
                                                String[] sub_namst5 = new String[subject_count];
                                                String[] sub_namst6 = new String[subject_count];
                                                String[] sub_namst7 = new String[subject_count];
                                                String[] sub_namst8 = new String[subject_count];

                                                // Running totals of each subject slot's marks across
                                                // all rows, summed as int.
                                                int submarks1 = 0;
                                                int submarks2 = 0;
                                                int submarks3 = 0;
                                                int submarks4 = 0;
                                                int submarks5 = 0;
                                                int submarks6 = 0;
                                                int submarks7 = 0;
                                                int submarks8 = 0;

                                                int count3 = 0;
                                                int per3 = 0;

                                                // Walks every row; per3 is reassigned on each pass,
                                                // and count3 ends equal to the number of rows read.
                                                if (resss3.moveToFirst()) {
                                                    do {
                                                        per3 = resss3.getInt(resss3.getColumnIndex("percentage"));
                                                        sub_namst1[count3] = resss3.getString(resss3.getColumnIndex("subject1_name"));
                                                        submarks1 = submarks1 + resss3.getInt(resss3.getColumnIndex("sub_per1"));
                                                        sub_namst2[count3] = resss3.getString(resss3.getColumnIndex("subject2_name"));
                                                        submarks2 = submarks2 + resss3.getInt(resss3.getColumnIndex("sub_per2"));
                                                        sub_namst3[count3] = resss3.getString(resss3.getColumnIndex("subject3_name"));
                                                        submarks3 = submarks3 + resss3.getInt(resss3.getColumnIndex("sub_per3"));
                                                        sub_namst4[count3] = resss3.getString(resss3.getColumnIndex("subject4_name"));
                                                        submarks4 = submarks4 + resss3.getInt(resss3.getColumnIndex("sub_per4"));
                                                        sub_namst5[count3] = resss3.getString(resss3.getColumnIndex("subject5_name"));
                                                        submarks5 = submarks5 + resss3.getInt(resss3.getColumnIndex("sub_per5"));
                                                        sub_namst6[count3] = resss3.getString(resss3.getColumnIndex("subject6_name"));
                                                        submarks6 = submarks6 + resss3.getInt(resss3.getColumnIndex("sub_per6"));
                                                        sub_namst7[count3] = resss3.getString(resss3.getColumnIndex("subject7_name"));
                                                        submarks7 = submarks7 + resss3.getInt(resss3.getColumnIndex("sub_per7"));
                                                        sub_namst8[count3] = resss3.getString(resss3.getColumnIndex("subject8_name"));
                                                        submarks8 = submarks8 + resss3.getInt(resss3.getColumnIndex("sub_per8"));



                                                        // count3 advances only after all eight slots are
                                                        // read, so each row fills the same index in every
                                                        // name array.
                                                        count3++;
                                                    } while (resss3.moveToNext());
                                                }
                                                // The cursor is closed before the percentages are
                                                // computed, since everything they need is now in
                                                // local arrays and totals.
                                                resss3.close();

                                                // Worked example: two rows with sub_per1 of 80 and
                                                // 91 give submarks1 171 and maxmarks1 200, so
                                                // percent1 is 171*100/200 = 85 after integer
                                                // truncation. With no rows the arrays have length 0
                                                // and sub_namst1[0] throws, as does a null first
                                                // name; the catch swallows it, and because one try
                                                // covers all eight slots, every later slot keeps its
                                                // layout text too.
                                                if (!sub_namst1[0].isEmpty()) {
                                                    int maxmarks1 = count3 * 100;
                                                    termv1.setText(sub_namst1[0]);
                                                    int percent1 = submarks1 * 100 / maxmarks1;
                                                    term1.setText("" + percent1 + " %");
                                                }


                                                // Slot 2 follows the same rule: shown only when the
                                                // first row names a subject, as the truncated
                                                // average of sub_per2 over count3 rows.
                                                if (!sub_namst2[0].isEmpty()) {
                                                    int maxmark2 = count3 * 100;
                                                    termv2.setText(sub_namst2[0]);
                                                    int percent2 = submarks2 * 100 / maxmark2;
                                                    term2.setText("" + percent2 + " %");
                                                }


                                                if (!sub_namst3[0].isEmpty()) {
                                                    int maxmark3 = count3 * 100;
                                                    termv3.setText(sub_namst3[0]);
                                                    int percent3 = submarks3 * 100 / maxmark3;
                                                    term3.setText("" + percent3 + " %");
                                                }


                                                if (!sub_namst4[0].isEmpty()) {
                                                    int maxmark4 = count3 * 100;
                                                    termv4.setText(sub_namst4[0]);
                                                    int percent4 = submarks4 * 100 / maxmark4;
                                                    term4.setText("" + percent4 + " %");
                                                }


                                                if (!sub_namst5[0].isEmpty()) {
                                                    int maxmark5 = count3 * 100;
                                                    termv5.setText(sub_namst5[0]);
                                                    int percent5 = submarks5 * 100 / maxmark5;
                                                    term5.setText("" + percent5 + " %");
                                                }

                                                if (!sub_namst6[0].isEmpty()) {
                                                    int maxmark6 = count3 * 100;
                                                    termv6.setText(sub_namst6[0]);
                                                    int percent6 = submarks6 * 100 / maxmark6;
                                                    term6.setText("" + percent6 + " %");
                                                }

                                                if (!sub_namst7[0].isEmpty()) {
                                                    int maxmark7 = count3 * 100;
                                                    termv7.setText(sub_namst7[0]);
                                                    int percent7 = submarks7 * 100 / maxmark7;
                                                    term7.setText("" + percent7 + " %");
                                                }

                                                if (!sub_namst8[0].isEmpty()) {
                                                    int maxmark8 = count3 * 100;
                                                    termv8.setText(sub_namst8[0]);
                                                    int percent8 = submarks8 * 100 / maxmark8;
                                                    term8.setText("" + percent8 + " %");
                                                }



                                            } catch (Exception ex) {
                                            }
                                        }
                                    });
                                }
                            });
                            thred3.start();
                            // These labels come from the preference keys rather than the arrays,
                            // so they match what the count, attendance and grade queries used.
                            student_class.setText(File.getString("student_class", ""));
                            student_section.setText(File.getString("student_section", ""));
                            student_reg_num.setText(File.getString("sreg_num", ""));

                            // The photo is decoded with the same post-to-UI pattern; profile_image
                            // is final so the posted Runnable can read it.
                            final CircleImageView profile_image = (CircleImageView) dialog.findViewById(R.id.profile_image);
                            Handler mHandlers = new Handler();
                            Thread thred1 = new Thread(new Runnable() {
                                public void run() {
                                    mHandlers.post(new Runnable() {
                                        public void run() {
                                            try {
                                                // Only photo strings longer than 10 characters are
                                                // decoded; shorter ones, and any decode exception,
                                                // leave the layout's default image. If the decoded
                                                // bytes are not an image, decodeByteArray returns
                                                // null and the view is cleared.
                                                if (student_photo[postion].length() > 10) {
                                                    byte[] decodedString = Base64.decode(student_photo[postion], Base64.DEFAULT);
                                                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                                    profile_image.setImageBitmap(decodedByte);
                                                }
                                            } catch (Exception ex) {
                                            }
                                        }
                                    });
                                }
                            });
                            thred1.start();

                            sname.setTypeface(facess);
                            addcomplaint.setTypeface(facess);
                            addpayment.setTypeface(facess);
                            profile.setTypeface(facess);

                            // The student name comes from sessions2 at the tapped position.
                            sname.setText(sessions2[postion]);

                            // Opens the fee view screen with no extras, so it depends on the
                            // sreg_num, student_class and student_section preferences written at
                            // the start of this tap.
                            addpayment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Changeactivity.setClass(getApplicationContext(), Admin_Sc_View_Fees.class);
                                    startActivity(Changeactivity);
                                }
                            });
                            // Opens the student details screen, which likewise gets the selected
                            // student through preferences.
                            profile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    Changeactivity.setClass(getApplicationContext(), Admin_Student_Details_Activity.class);
                                    startActivity(Changeactivity);
                                }
                            });
                            // Replaces the summary dialog with the complaint form for the same
                            // student.
                            addcomplaint.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.cancel();
                                    // complaint_reg is what Markcomplaint sends as student_regnum;
                                    // it is copied now so it names the student this form was
                                    // opened for.
                                    File.edit().putString("complaint_reg", File.getString("sreg_num", "")).apply();

                                    // Stored in the dialogs field rather than a local so
                                    // Markcomplaint can close it after a successful submit.
                                    dialogs = new Dialog(Admin_Search_Students.this);
                                    dialogs.setContentView(R.layout.dialog_mark_complaint);
                                    TextView textviews = (TextView) dialogs.findViewById(R.id.textviews1);
                                    Button notify = (Button) dialogs.findViewById(R.id.submit_complaint);
                                    Button cancel = (Button) dialogs.findViewById(R.id.submit_complaint2);

                                    Typeface faces = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");

                                    final EditText complaint_text = (EditText) dialogs.findViewById(R.id.complaint_text);

                                    // The field is pointed at this form's photo view so
                                    // onActivityResult, which has no other reference to the form,
                                    // can show the captured picture in it.
                                    profile_images = (CircleImageView) dialogs.findViewById(R.id.profile_image);
                                    profile_images.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            //Open the Camera in Build-In Android Imaging APP.
                                            intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

                                            // Request code 7 is the one onActivityResult checks;
                                            // with no output file given, the camera returns a
                                            // thumbnail in the result extras.
                                            startActivityForResult(intent, 7);
                                        }
                                    });

                                    complaint_text.setTypeface(faces);
                                    textviews.setTypeface(faces);
                                    // The form is titled with the student name from sessions2,
                                    // read through the final postion.
                                    textviews.setText(sessions2[postion]);
                                    cancel.setTypeface(faces);
                                    notify.setTypeface(faces);

                                    // The text is written to preferences before the task starts
                                    // because Markcomplaint reads complaint_text from there in
                                    // doInBackground, not from the EditText.
                                    notify.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            File.edit().putString("complaint_text", complaint_text.getText().toString()).apply();
                                            new Markcomplaint().execute();
                                        }
                                    });
                                    // Cancel only closes the form; a photo already captured stays
                                    // in encoded.
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogs.cancel();
                                        }
                                    });
                                    dialogs.show();
                                }
                            });
                            // Shown after all listeners are attached; the posted queries fill
                            // their fields once the UI thread is free.
                            dialog.show();


                        } else {
                            // Other usertypes: same dialog, queries and complaint flow, except
                            // that the payment button is hidden and is wired to
                            // Admin_Sc_Pay_Fees_Details.
                            final Dialog dialog = new Dialog(Admin_Search_Students.this);
                            dialog.setContentView(R.layout.dialog_search_student);

                            TextView sname = (TextView) dialog.findViewById(R.id.sname);
                            Button addpayment = (Button) dialog.findViewById(R.id.addpayment);
                            Button profile = (Button) dialog.findViewById(R.id.profile);
                            Button addcomplaint = (Button) dialog.findViewById(R.id.addcomplaint);
                            // GONE removes the button from the layout, so it takes no space and
                            // receives no taps.
                            addpayment.setVisibility(View.GONE);

                            TextView complaint_count = (TextView) dialog.findViewById(R.id.complaint_count);
                            TextView attendance = (TextView) dialog.findViewById(R.id.attendances);
                            attendance.setTypeface(facess);
                            complaint_count.setTypeface(facess);

                            TextView student_class = (TextView) dialog.findViewById(R.id.student_class);
                            TextView student_section = (TextView) dialog.findViewById(R.id.student_section);
                            TextView student_reg_num = (TextView) dialog.findViewById(R.id.reg_num);
                            TextView gender = (TextView) dialog.findViewById(R.id.gender);

                            student_class.setTypeface(facess);
                            student_section.setTypeface(facess);
                            student_reg_num.setTypeface(facess);
                            gender.setTypeface(facess);

                            // These labels are set before the posted queries start; either order
                            // gives the same result because the queries run only after this
                            // listener returns.
                            student_class.setText(File.getString("student_class", ""));
                            student_section.setText(File.getString("student_section", ""));
                            student_reg_num.setText(File.getString("sreg_num", ""));

                            // Same 10-character threshold and silently ignored decode failures as
                            // the shopuser branch.
                            final CircleImageView profile_image = (CircleImageView) dialog.findViewById(R.id.profile_image);
                            Handler mHandlers = new Handler();
                            Thread thred1 = new Thread(new Runnable() {
                                public void run() {
                                    mHandlers.post(new Runnable() {
                                        public void run() {
                                            try {
                                                if (student_photo[postion].length() > 10) {
                                                    byte[] decodedString = Base64.decode(student_photo[postion], Base64.DEFAULT);
                                                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                                    profile_image.setImageBitmap(decodedByte);
                                                }
                                            } catch (Exception ex) {
                                            }
                                        }
                                    });
                                }
                            });
                            thred1.start();

                            sname.setTypeface(facess);
                            addcomplaint.setTypeface(facess);
                            addpayment.setTypeface(facess);
                            profile.setTypeface(facess);

                            sname.setText(sessions2[postion]);

                            // Target screen differs from the shopuser branch; this listener fires
                            // only if the hidden button is made visible.
                            addpayment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Changeactivity.setClass(getApplicationContext(), Admin_Sc_Pay_Fees_Details.class);
                                    startActivity(Changeactivity);
                                }
                            });
                            profile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Changeactivity.setClass(getApplicationContext(), Admin_Student_Details_Activity.class);
                                    startActivity(Changeactivity);
                                }
                            });
                            // Same complaint flow as the shopuser branch: cancel the summary, copy
                            // sreg_num into complaint_reg, then build and show the form in the
                            // dialogs field.
                            addcomplaint.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.cancel();
                                    File.edit().putString("complaint_reg", File.getString("sreg_num", "")).apply();

                                    dialogs = new Dialog(Admin_Search_Students.this);
                                    dialogs.setContentView(R.layout.dialog_mark_complaint);
                                    TextView textviews = (TextView) dialogs.findViewById(R.id.textviews1);
                                    Button notify = (Button) dialogs.findViewById(R.id.submit_complaint);
                                    Button cancel = (Button) dialogs.findViewById(R.id.submit_complaint2);

                                    Typeface faces = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");

                                    final EditText complaint_text = (EditText) dialogs.findViewById(R.id.complaint_text);

                                    // Repointed again so the next camera result lands in this
                                    // form's photo view.
                                    profile_images = (CircleImageView) dialogs.findViewById(R.id.profile_image);
                                    profile_images.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            //Open the Camera in Build-In Android Imaging APP.
                                            intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

                                            startActivityForResult(intent, 7);
                                        }
                                    });

                                    complaint_text.setTypeface(faces);
                                    textviews.setTypeface(faces);
                                    textviews.setText(sessions2[postion]);
                                    cancel.setTypeface(faces);
                                    notify.setTypeface(faces);

                                    // Saves the typed text, then starts Markcomplaint, which reads
                                    // it and the student keys from preferences.
                                    notify.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            File.edit().putString("complaint_text", complaint_text.getText().toString()).apply();
                                            new Markcomplaint().execute();
                                        }
                                    });
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogs.cancel();
                                        }
                                    });
                                    dialogs.show();
                                }
                            });

                            View t1 = dialog.findViewById(R.id.t1);
                            View t2 = dialog.findViewById(R.id.t2);
                            View t3 = dialog.findViewById(R.id.t3);
                            View t4 = dialog.findViewById(R.id.t4);
                            View t5 = dialog.findViewById(R.id.t5);
                            View t6 = dialog.findViewById(R.id.t6);
                            View t7 = dialog.findViewById(R.id.t7);
                            View t8 = dialog.findViewById(R.id.t8);

                            TextView termv1 = (TextView) dialog.findViewById(R.id.termv1);
                            TextView termv2 = (TextView) dialog.findViewById(R.id.termv2);
                            TextView termv3 = (TextView) dialog.findViewById(R.id.termv3);
                            TextView termv4 = (TextView) dialog.findViewById(R.id.termv4);
                            TextView termv5 = (TextView) dialog.findViewById(R.id.termv5);
                            TextView termv6 = (TextView) dialog.findViewById(R.id.termv6);
                            TextView termv7 = (TextView) dialog.findViewById(R.id.termv7);
                            TextView termv8 = (TextView) dialog.findViewById(R.id.termv8);

                            TextView term1 = (TextView) dialog.findViewById(R.id.term1);
                            TextView term2 = (TextView) dialog.findViewById(R.id.term2);
                            TextView term3 = (TextView) dialog.findViewById(R.id.term3);
                            TextView term4 = (TextView) dialog.findViewById(R.id.term4);
                            TextView term5 = (TextView) dialog.findViewById(R.id.term5);
                            TextView term6 = (TextView) dialog.findViewById(R.id.term6);
                            TextView term7 = (TextView) dialog.findViewById(R.id.term7);
                            TextView term8 = (TextView) dialog.findViewById(R.id.term8);

                            term1.setTypeface(facess);
                            term2.setTypeface(facess);
                            term3.setTypeface(facess);
                            term4.setTypeface(facess);
                            term5.setTypeface(facess);
                            term6.setTypeface(facess);
                            term7.setTypeface(facess);
                            term8.setTypeface(facess);

                            termv1.setTypeface(facess);
                            termv2.setTypeface(facess);
                            termv3.setTypeface(facess);
                            termv4.setTypeface(facess);
                            termv5.setTypeface(facess);
                            termv6.setTypeface(facess);
                            termv7.setTypeface(facess);
                            termv8.setTypeface(facess);

                            // Grade summary with the same first-row name and truncated-average
                            // rule; with no grade rows the first index throws and all eight slots
                            // keep their layout text.
                            Handler mHandler3 = new Handler();
                            Thread thred3 = new Thread(new Runnable() {
                                public void run() {
                                    mHandler3.post(new Runnable() {
                                        public void run() {
                                            try {

                                                Cursor resss3 = dbgrades.getsinglepersonmarks(File.getString("student_class", ""), File.getString("student_section", ""), File.getString("sreg_num", ""));
                                                int subject_count = resss3.getCount();
                                                String[] sub_namst1 = new String[subject_count];
                                                String[] sub_namst2 = new String[subject_count];
                                                String[] sub_namst3 = new String[subject_count];
                                                String[] sub_namst4 = new String[subject_count];
                                                String[] sub_namst5 = new String[subject_count];
                                                String[] sub_namst6 = new String[subject_count];
                                                String[] sub_namst7 = new String[subject_count];
                                                String[] sub_namst8 = new String[subject_count];

                                                int submarks1 = 0;
                                                int submarks2 = 0;
                                                int submarks3 = 0;
                                                int submarks4 = 0;
                                                int submarks5 = 0;
                                                int submarks6 = 0;
                                                int submarks7 = 0;
                                                int submarks8 = 0;

                                                int count3 = 0;
                                                int per3 = 0;

                                                if (resss3.moveToFirst()) {
                                                    do {
                                                        per3 = resss3.getInt(resss3.getColumnIndex("percentage"));
                                                        sub_namst1[count3] = resss3.getString(resss3.getColumnIndex("subject1_name"));
                                                        submarks1 = submarks1 + resss3.getInt(resss3.getColumnIndex("sub_per1"));
                                                        sub_namst2[count3] = resss3.getString(resss3.getColumnIndex("subject2_name"));
                                                        submarks2 = submarks2 + resss3.getInt(resss3.getColumnIndex("sub_per2"));
                                                        sub_namst3[count3] = resss3.getString(resss3.getColumnIndex("subject3_name"));
                                                        submarks3 = submarks3 + resss3.getInt(resss3.getColumnIndex("sub_per3"));
                                                        sub_namst4[count3] = resss3.getString(resss3.getColumnIndex("subject4_name"));
                                                        submarks4 = submarks4 + resss3.getInt(resss3.getColumnIndex("sub_per4"));
                                                        sub_namst5[count3] = resss3.getString(resss3.getColumnIndex("subject5_name"));
                                                        submarks5 = submarks5 + resss3.getInt(resss3.getColumnIndex("sub_per5"));
                                                        sub_namst6[count3] = resss3.getString(resss3.getColumnIndex("subject6_name"));
                                                        submarks6 = submarks6 + resss3.getInt(resss3.getColumnIndex("sub_per6"));
                                                        sub_namst7[count3] = resss3.getString(resss3.getColumnIndex("subject7_name"));
                                                        submarks7 = submarks7 + resss3.getInt(resss3.getColumnIndex("sub_per7"));
                                                        sub_namst8[count3] = resss3.getString(resss3.getColumnIndex("subject8_name"));
                                                        submarks8 = submarks8 + resss3.getInt(resss3.getColumnIndex("sub_per8"));

                                                        count3++;
                                                    } while (resss3.moveToNext());
                                                }
                                                resss3.close();

                                                if (!sub_namst1[0].isEmpty()) {
                                                    int maxmarks1 = count3 * 100;
                                                    termv1.setText(sub_namst1[0]);
                                                    int percent1 = submarks1 * 100 / maxmarks1;
                                                    term1.setText("" + percent1 + " %");
                                                }


                                                if (!sub_namst2[0].isEmpty()) {
                                                    int maxmark2 = count3 * 100;
                                                    termv2.setText(sub_namst2[0]);
                                                    int percent2 = submarks2 * 100 / maxmark2;
                                                    term2.setText("" + percent2 + " %");
                                                }


                                                if (!sub_namst3[0].isEmpty()) {
                                                    int maxmark3 = count3 * 100;
                                                    termv3.setText(sub_namst3[0]);
                                                    int percent3 = submarks3 * 100 / maxmark3;
                                                    term3.setText("" + percent3 + " %");
                                                }


                                                if (!sub_namst4[0].isEmpty()) {
                                                    int maxmark4 = count3 * 100;
                                                    termv4.setText(sub_namst4[0]);
                                                    int percent4 = submarks4 * 100 / maxmark4;
                                                    term4.setText("" + percent4 + " %");
                                                }


                                                if (!sub_namst5[0].isEmpty()) {
                                                    int maxmark5 = count3 * 100;
                                                    termv5.setText(sub_namst5[0]);
                                                    int percent5 = submarks5 * 100 / maxmark5;
                                                    term5.setText("" + percent5 + " %");
                                                }

                                                if (!sub_namst6[0].isEmpty()) {
                                                    int maxmark6 = count3 * 100;
                                                    termv6.setText(sub_namst6[0]);
                                                    int percent6 = submarks6 * 100 / maxmark6;
                                                    term6.setText("" + percent6 + " %");
                                                }

                                                if (!sub_namst7[0].isEmpty()) {
                                                    int maxmark7 = count3 * 100;
                                                    termv7.setText(sub_namst7[0]);
                                                    int percent7 = submarks7 * 100 / maxmark7;
                                                    term7.setText("" + percent7 + " %");
                                                }

                                                if (!sub_namst8[0].isEmpty()) {
                                                    int maxmark8 = count3 * 100;
                                                    termv8.setText(sub_namst8[0]);
                                                    int percent8 = submarks8 * 100 / maxmark8;
                                                    term8.setText("" + percent8 + " %");
                                                }

                                            } catch (Exception ex) {
                                            }
                                        }
                                    });
                                }
                            });
                            thred3.start();
                            // The three threads post independently, so the order in which the
                            // grades, the complaint count and the attendance appear is not fixed.
                            Handler mHandler4 = new Handler();
                            Thread thred = new Thread(new Runnable() {
                                public void run() {
                                    mHandler4.post(new Runnable() {
                                        public void run() {
                                            try {
                                                int value2 = dbcomp.getsinglecompcount(File.getString("student_class", ""), File.getString("student_section", ""), File.getString("sreg_num", ""));
                                                complaint_count.setText("" + value2);


                                            } catch (Exception ex) {
                                            }
                                        }
                                    });
                                }
                            });
                            thred.start();
                            Handler mHandler6 = new Handler();
                            Thread thred6 = new Thread(new Runnable() {
                                public void run() {
                                    mHandler6.post(new Runnable() {
                                        public void run() {
                                            try {
                                                int value2 = db.getsingleattper(File.getString("student_class", ""), File.getString("student_section", ""), File.getString("sreg_num", ""));
                                                attendance.setText("" + value2 + " %");

                                            } catch (Exception ex) {
                                            }
                                        }
                                    });
                                }
                            });
                            thred6.start();
                            // Shown before any posted query runs, since those need the UI thread
                            // that is executing this listener.
                            dialog.show();
                        }
                    }

                })
        );
    }

    /**
     * Wires the toolbar field: the keyboard's Done action searches at any length, while typing
     * searches automatically once the text is longer than five characters.
     */
    public void loadToolBarSearch() {
        edt_tool_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_DONE is consumed; returning false for other actions lets the
                // field handle them normally.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    showstudents();
                    return true;
                } else {
                    return false;
                }
            }

        });
        edt_tool_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        edt_tool_search.addTextChangedListener(new TextWatcher() {

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change saves the full text under "value", even when no search follows.
                // Example: typing "abcdef" saves each prefix but searches first at the sixth
                // character and again on each longer edit; deleting back to five characters stops
                // searching and leaves the previous results in the list.
                File.edit().putString("value", s.toString()).apply();
                if (s.length() > 5) {
                    showstudents();
                }
            }

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    /**
     * Reloads the result list from DBHandler_students_list for the field's current text,
     * rebuilding every per-row array that the adapter and the tap handler share.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showstudents() {

        // The thread only posts, so the whole body runs on the UI thread: the handler belongs to
        // the thread calling showstudents, which is the UI thread for both the Done and the
        // text-change caller, and that is what allows the ProgressDialog and RecyclerView calls
        // inside.
        Handler mHandler3 = new Handler();
        Thread thred3 = new Thread(new Runnable() {
            public void run() {
                mHandler3.post(new Runnable() {
                    public void run() {
                        try {
                            // A new dialog replaces the shared progressDialog field on each call.
                            progressDialog = new ProgressDialog(Admin_Search_Students.this);
                            progressDialog.setMessage("Please Wait...");
                            progressDialog.show();

                            // Detaching the old adapter first keeps the list from binding rows
                            // while the arrays below are replaced.
                            mRecyclerView.setAdapter(null);
                            final Cursor ress1;

                            // The query text is read from the field when the Runnable runs, so a
                            // keystroke made after the post is already included.
                            ress1 = db.searchstudents(edt_tool_search.getText().toString());
                            int cout1 = ress1.getCount();
                            // All arrays are reallocated to the new row count; with zero rows they
                            // are empty and the list stays blank.
                            imageId = new String[cout1];
                            doc_name = new String[cout1];
                            doc_codes = new String[cout1];
                            descriptions = new String[cout1];
                            sessions1 = new String[cout1];
                            sessions2 = new String[cout1];
                            complaint_count = new String[cout1];
                            attendance = new String[cout1];
                            student_photo = new String[cout1];
                            // number indexes the arrays from 0 while num labels rows from 1, so
                            // the third row gets index 2 and label "3".
                            int number = 0;
                            int num = 1;
                            if (ress1.moveToFirst()) {
                                do {
                                    doc_name[number] = (ress1.getString(ress1.getColumnIndex("student_class")));
                                    descriptions[number] = ress1.getString(ress1.getColumnIndex("student_section"));
                                    sessions1[number] = (ress1.getString(ress1.getColumnIndex("student_reg_num")));
                                    sessions2[number] = (ress1.getString(ress1.getColumnIndex("student_name")));
                                    doc_codes[number] = (ress1.getString(ress1.getColumnIndex("student_gender")));
                                    complaint_count[number] = "";
                                    student_photo[number] = (ress1.getString(ress1.getColumnIndex("student_photo")));
                                    imageId[number] = "" + num;
                                    num++;
                                    number++;
                                } while (ress1.moveToNext());
                            }
                            ress1.close();
                            // Arguments go in this order: row labels, register numbers, names,
                            // genders, sections, classes, photos; the adapter is built from the
                            // same arrays the tap handler reads, which keeps positions aligned.
                            mAdapter = new Hlv_Adapter_Search_Students(Admin_Search_Students.this, imageId, sessions1, sessions2, doc_codes, descriptions, doc_name, student_photo);
                            mRecyclerView.setAdapter(mAdapter);
                            // Dismissed only after the adapter is attached; an exception earlier
                            // in the block skips this call.
                            progressDialog.dismiss();

                        } catch (Exception ex) {
                        }
                    }
                });
            }
        });
        thred3.start();

    }

    /**
     * Receives the camera result for request code 7; other codes and cancelled captures are
     * ignored, leaving encoded and the photo view as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent content) {
        if (requestCode == 7 && resultCode == RESULT_OK) {

            // Encode the captured camera thumbnail for the complaint upload
            Bundle extras = content.getExtras();
            // The "data" extra holds the thumbnail Bitmap that the camera returns when no output
            // location was given.
            Bitmap bmps = (Bitmap) extras.get("data");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 50 has no effect on the output.
            bmps.compress(Bitmap.CompressFormat.PNG, 50, baos);
            byte[] imge = baos.toByteArray();
            // Base64.DEFAULT inserts line breaks into the text; Markcomplaint sends this string
            // unchanged.
            encoded = Base64.encodeToString(imge, Base64.DEFAULT);

            // Shows the thumbnail in the form whose view profile_images currently points at.
            profile_images.setImageBitmap(bmps);

        }
    }

    /**
     * Asks for the camera permission on each onCreate unless the platform says a rationale should
     * be shown, in which case nothing is requested here.
     */
    public void EnableRuntimePermission() {
        // shouldShowRequestPermissionRationale returns true after the user has denied the
        // permission without choosing not to be asked again; on first launch it returns false, so
        // the request below is made.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                Admin_Search_Students.this,
                Manifest.permission.CAMERA)) {

        } else {
            // Requests only CAMERA under RequestPermissionCode; the answer arrives in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(Admin_Search_Students.this, new String[]{
                    Manifest.permission.CAMERA}, RequestPermissionCode);
        }

    }

    /**
     * Receives the answer to the camera request; only the first result is inspected, since one
     * permission was asked for.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        switch (requestCode) {
            case RequestPermissionCode:

                // An empty grantResults means the request was interrupted, so no entry is read.
                if (grantResults.length > 0) {
                    int PermissionResult = grantResults[0];

                    if (PermissionResult == PackageManager.PERMISSION_GRANTED) {

                    } else {

                    }
                }
                break;
        }
    }

    /**
     * Full fee download: onPreExecute empties the local fee table and starts a progress display,
     * doInBackground posts one request and inserts each returned student, and onPostExecute
     * records success so onCreate does not repeat the download.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees extends AsyncTask<String, String, String> {

        /**
         * Runs on the UI thread before doInBackground, so the dialog and the timer below are
         * created there.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog6 = new ProgressDialog(Admin_Search_Students.this);
            progressDialog6.setMessage("Please Wait...");
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            progressDialog6.setCancelable(false);
            progressDialog6.setIndeterminate(false);
            // Horizontal style makes setMax and setProgress show a filling bar rather than a
            // spinner.
            progressDialog6.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog6.show();

            // Counts down 60 seconds in 1-second ticks and shows elapsed seconds as progress; at
            // millisUntilFinished 45000 the progress is (60000-45000)/1000 = 15. The timer is
            // created on the UI thread, so its callbacks run there.
            timers2 = new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                    long progress = (60000 - millisUntilFinished) / 1000;
                    onProgressUpdates(progress + "");
                }

                // After 60 seconds without a response the bar drops back to 0.
                public void onFinish() {
                    onProgressUpdates("0");
                }
            }.start();
            try {
                // The local table is emptied before the request, so after a failed download it
                // stays empty until a later successful run; errors from deleteAll are ignored.
                dbfees.deleteAll();
            } catch (Exception ex) {

            }
        }

        /**
         * Runs off the UI thread; the HTTP call below blocks here until JSONParser returns.
         */
        protected String doInBackground(String... params) {

            // POST form fields naming the action and identifying the session, each read from
            // preferences with the default given in its getString call.
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("action_perform", "all_fees_list"));
            params1.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params1.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params1.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params1.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params1.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params1.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            // The endpoint URL itself is read from the utype preference.
            JSONObject json1 = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params1);

            // Once the response is in, the waiting timer stops and the bar resets, so from here
            // progress counts inserted students instead of seconds.
            timers2.cancel();
            onProgressUpdates("0");

            try {
                // A missing or null "value" skips all parsing and leaves value as it was; a null
                // response or any parse error goes to the catch block, which sets value to 0.
                if (!json1.isNull("value")) {
                    value = json1.getInt("value");

                    // student_details holds one JSON object per student; its length sizes every
                    // per-student array and sets the bar's maximum, so 3 students give a maximum
                    // of 3.
                    JSONArray jarray = json1.getJSONArray("student_details");

                    progressDialog6.setMax((jarray.length()));

                    ids = new String[jarray.length()];
                    datess = new String[jarray.length()];
                    admission_nos = new String[jarray.length()];
                    random_admission = new String[jarray.length()];
                    student_reg_num = new String[jarray.length()];
                    student_name = new String[jarray.length()];
                    student_address = new String[jarray.length()];
                    student_classs = new String[jarray.length()];
                    student_section = new String[jarray.length()];
                    student_academic_year = new String[jarray.length()];
                    student_gender = new String[jarray.length()];
                    son_daughter = new String[jarray.length()];
                    student_date_of_birth = new String[jarray.length()];
                    student_num = new String[jarray.length()];
                    student_num2 = new String[jarray.length()];
                    parent_name = new String[jarray.length()];
                    parent_num = new String[jarray.length()];
                    parent_email_1 = new String[jarray.length()];
                    parent_name_2 = new String[jarray.length()];
                    parent_num_2 = new String[jarray.length()];
                    parent_email_2 = new String[jarray.length()];
                    student_pass = new String[jarray.length()];
                    student_aadhar = new String[jarray.length()];
                    student_blood = new String[jarray.length()];
                    student_emis = new String[jarray.length()];
                    student_caste = new String[jarray.length()];
                    student_id = new String[jarray.length()];
                    // Reassigns the shared student_photo field, replacing any search-result
                    // photos; a row tapped afterwards reads this array.
                    student_photo = new String[jarray.length()];
                    student_fees_total = new String[jarray.length()];
                    fees_discount = new String[jarray.length()];
                    student_fees_paid = new String[jarray.length()];
                    student_fees_balance = new String[jarray.length()];
                    student_fees_terms = new String[jarray.length()];
                    term1_total = new String[jarray.length()];
                    term1_paid = new String[jarray.length()];
                    term1_bal = new String[jarray.length()];
                    term1_status = new String[jarray.length()];
                    term1_lastdate = new String[jarray.length()];
                    term2_total = new String[jarray.length()];
                    term2_paid = new String[jarray.length()];
                    term2_bal = new String[jarray.length()];
                    term2_status = new String[jarray.length()];
                    term2_lastdate = new String[jarray.length()];
                    term3_total = new String[jarray.length()];
                    term3_paid = new String[jarray.length()];
                    term3_bal = new String[jarray.length()];
                    term3_status = new String[jarray.length()];
                    term3_lastdate = new String[jarray.length()];
                    term4_total = new String[jarray.length()];
                    term4_paid = new String[jarray.length()];
                    term4_bal = new String[jarray.length()];
                    term4_status = new String[jarray.length()];
                    term4_lastdate = new String[jarray.length()];
                    term5_total = new String[jarray.length()];
                    term5_paid = new String[jarray.length()];
                    term5_bal = new String[jarray.length()];
                    term5_status = new String[jarray.length()];
                    term5_lastdate = new String[jarray.length()];
                    term6_total = new String[jarray.length()];
                    term6_paid = new String[jarray.length()];
                    term6_bal = new String[jarray.length()];
                    term6_status = new String[jarray.length()];
                    term6_lastdate = new String[jarray.length()];
                    term7_total = new String[jarray.length()];
                    term7_paid = new String[jarray.length()];
                    term7_bal = new String[jarray.length()];
                    term7_status = new String[jarray.length()];
                    term7_lastdate = new String[jarray.length()];
                    term8_total = new String[jarray.length()];
                    term8_paid = new String[jarray.length()];
                    term8_bal = new String[jarray.length()];
                    term8_status = new String[jarray.length()];
                    term8_lastdate = new String[jarray.length()];
                    student_fees_total_bus = new String[jarray.length()];
                    student_fees_paid_bus = new String[jarray.length()];
                    student_fees_balance_bus = new String[jarray.length()];
                    student_fees_terms_bus = new String[jarray.length()];

                    term1_total_bus = new String[jarray.length()];
                    term1_paid_bus = new String[jarray.length()];
                    term1_bal_bus = new String[jarray.length()];
                    term1_status_bus = new String[jarray.length()];
                    term1_lastdate_bus = new String[jarray.length()];
                    term2_total_bus = new String[jarray.length()];
                    term2_paid_bus = new String[jarray.length()];
                    term2_bal_bus = new String[jarray.length()];
                    term2_status_bus = new String[jarray.length()];
                    term2_lastdate_bus = new String[jarray.length()];
                    term3_total_bus = new String[jarray.length()];
                    term3_paid_bus = new String[jarray.length()];
                    term3_bal_bus = new String[jarray.length()];
                    term3_status_bus = new String[jarray.length()];
                    term3_lastdate_bus = new String[jarray.length()];
                    term4_total_bus = new String[jarray.length()];
                    term4_paid_bus = new String[jarray.length()];
                    term4_bal_bus = new String[jarray.length()];
                    term4_status_bus = new String[jarray.length()];
                    term4_lastdate_bus = new String[jarray.length()];
                    term5_total_bus = new String[jarray.length()];
                    term5_paid_bus = new String[jarray.length()];
                    term5_bal_bus = new String[jarray.length()];
                    term5_status_bus = new String[jarray.length()];
                    term5_lastdate_bus = new String[jarray.length()];
                    term6_total_bus = new String[jarray.length()];
                    term6_paid_bus = new String[jarray.length()];
                    term6_bal_bus = new String[jarray.length()];
                    term6_status_bus = new String[jarray.length()];
                    term6_lastdate_bus = new String[jarray.length()];
                    term7_total_bus = new String[jarray.length()];
                    term7_paid_bus = new String[jarray.length()];
                    term7_bal_bus = new String[jarray.length()];
                    term7_status_bus = new String[jarray.length()];
                    term7_lastdate_bus = new String[jarray.length()];
                    term8_total_bus = new String[jarray.length()];
                    term8_paid_bus = new String[jarray.length()];
                    term8_bal_bus = new String[jarray.length()];
                    term8_status_bus = new String[jarray.length()];
                    term8_lastdate_bus = new String[jarray.length()];

                    bus_id = new String[jarray.length()];
                    bus_route = new String[jarray.length()];
                    bus_destination = new String[jarray.length()];
                    bus_fees = new String[jarray.length()];

                    otherfees_id = new String[jarray.length()];
                    otherfees_categoty = new String[jarray.length()];
                    otherfees_fees = new String[jarray.length()];
                    otherfees_subfees = new String[jarray.length()];

                    paid_date = new String[jarray.length()];
                    paid_time = new String[jarray.length()];
                    paid_year = new String[jarray.length()];
                    paid_invoice_no = new String[jarray.length()];
                    paid_category = new String[jarray.length()];
                    paid_total_fees = new String[jarray.length()];
                    paid_fees_balance = new String[jarray.length()];
                    paid_student_total_balance = new String[jarray.length()];
                    paid_discount_fees = new String[jarray.length()];
                    paid_mode = new String[jarray.length()];
                    paid_no = new String[jarray.length()];
                    paid_reference = new String[jarray.length()];
                    paid_t1 = new String[jarray.length()];
                    paid_t2 = new String[jarray.length()];
                    paid_t3 = new String[jarray.length()];
                    paid_t4 = new String[jarray.length()];
                    paid_t5 = new String[jarray.length()];
                    paid_t6 = new String[jarray.length()];
                    paid_t7 = new String[jarray.length()];
                    paid_t8 = new String[jarray.length()];

                    bus_paid_date = new String[jarray.length()];
                    bus_paid_time = new String[jarray.length()];
                    bus_paid_year = new String[jarray.length()];
                    bus_paid_invoice_no = new String[jarray.length()];
                    bus_paid_category = new String[jarray.length()];
                    bus_paid_total_fees = new String[jarray.length()];
                    bus_paid_fees_balance = new String[jarray.length()];
                    bus_paid_student_total_balance = new String[jarray.length()];
                    bus_paid_discount_fees = new String[jarray.length()];
                    bus_paid_mode = new String[jarray.length()];
                    bus_paid_no = new String[jarray.length()];
                    bus_paid_reference = new String[jarray.length()];
                    bus_paid_t1 = new String[jarray.length()];
                    bus_paid_t2 = new String[jarray.length()];
                    bus_paid_t3 = new String[jarray.length()];
                    bus_paid_t4 = new String[jarray.length()];
                    bus_paid_t5 = new String[jarray.length()];
                    bus_paid_t6 = new String[jarray.length()];
                    bus_paid_t7 = new String[jarray.length()];
                    bus_paid_t8 = new String[jarray.length()];

                    // Each field is URL-decoded as UTF-8, so "%20" and "+" both become spaces. A
                    // missing key makes getString throw, which ends the loop; students inserted
                    // before that remain in the table, while the catch sets value to 0 so the next
                    // launch downloads again.
                    for (int i = 0; i < jarray.length(); i++) {

                        JSONObject jobject = jarray.getJSONObject(i);

                        ids[i] = URLDecoder.decode(jobject.getString("id"), "UTF-8");
                        datess[i] = URLDecoder.decode(jobject.getString("date"), "UTF-8");
                        admission_nos[i] = URLDecoder.decode(jobject.getString("admission_no"), "UTF-8");
                        random_admission[i] = URLDecoder.decode(jobject.getString("random_admission"), "UTF-8");
                        student_reg_num[i] = URLDecoder.decode(jobject.getString("student_reg_num"), "UTF-8");
                        student_name[i] = URLDecoder.decode(jobject.getString("student_name"), "UTF-8");
                        student_address[i] = URLDecoder.decode(jobject.getString("student_address"), "UTF-8");
                        student_classs[i] = URLDecoder.decode(jobject.getString("student_class"), "UTF-8");
                        student_section[i] = URLDecoder.decode(jobject.getString("student_section"), "UTF-8");
                        student_academic_year[i] = URLDecoder.decode(jobject.getString("student_academic_year"), "UTF-8");
                        student_gender[i] = URLDecoder.decode(jobject.getString("student_gender"), "UTF-8");
                        son_daughter[i] = URLDecoder.decode(jobject.getString("son_daughter"), "UTF-8");
                        student_date_of_birth[i] = URLDecoder.decode(jobject.getString("student_date_of_birth"), "UTF-8");
                        student_num[i] = URLDecoder.decode(jobject.getString("student_num"), "UTF-8");
                        student_num2[i] = URLDecoder.decode(jobject.getString("student_num2"), "UTF-8");
                        parent_name[i] = URLDecoder.decode(jobject.getString("parent_name"), "UTF-8");
                        parent_num[i] = URLDecoder.decode(jobject.getString("parent_num"), "UTF-8");
                        parent_email_1[i] = URLDecoder.decode(jobject.getString("parent_email_1"), "UTF-8");
                        parent_name_2[i] = URLDecoder.decode(jobject.getString("parent_name_2"), "UTF-8");
                        parent_num_2[i] = URLDecoder.decode(jobject.getString("parent_num_2"), "UTF-8");
                        parent_email_2[i] = URLDecoder.decode(jobject.getString("parent_email_2"), "UTF-8");
                        student_pass[i] = URLDecoder.decode(jobject.getString("student_pass"), "UTF-8");
                        student_aadhar[i] = URLDecoder.decode(jobject.getString("student_aadhar"), "UTF-8");
                        student_blood[i] = URLDecoder.decode(jobject.getString("student_blood"), "UTF-8");
                        student_emis[i] = URLDecoder.decode(jobject.getString("student_emis"), "UTF-8");
                        student_caste[i] = URLDecoder.decode(jobject.getString("student_caste"), "UTF-8");
                        student_id[i] = URLDecoder.decode(jobject.getString("student_id"), "UTF-8");
                        student_photo[i] = URLDecoder.decode(jobject.getString("student_photo"), "UTF-8");
                        student_fees_total[i] = URLDecoder.decode(jobject.getString("student_fees_total"), "UTF-8");
                        fees_discount[i] = URLDecoder.decode(jobject.getString("fees_discount"), "UTF-8");
                        student_fees_paid[i] = URLDecoder.decode(jobject.getString("student_fees_paid"), "UTF-8");
                        student_fees_balance[i] = URLDecoder.decode(jobject.getString("student_fees_balance"), "UTF-8");
                        student_fees_terms[i] = URLDecoder.decode(jobject.getString("student_fees_terms"), "UTF-8");
                        term1_total[i] = URLDecoder.decode(jobject.getString("term1_total"), "UTF-8");
                        term1_paid[i] = URLDecoder.decode(jobject.getString("term1_paid"), "UTF-8");
                        term1_bal[i] = URLDecoder.decode(jobject.getString("term1_bal"), "UTF-8");
                        term1_status[i] = URLDecoder.decode(jobject.getString("term1_status"), "UTF-8");
                        term1_lastdate[i] = URLDecoder.decode(jobject.getString("term1_lastdate"), "UTF-8");
                        term2_total[i] = URLDecoder.decode(jobject.getString("term2_total"), "UTF-8");
                        term2_paid[i] = URLDecoder.decode(jobject.getString("term2_paid"), "UTF-8");
                        term2_bal[i] = URLDecoder.decode(jobject.getString("term2_bal"), "UTF-8");
                        term2_status[i] = URLDecoder.decode(jobject.getString("term2_status"), "UTF-8");
                        term2_lastdate[i] = URLDecoder.decode(jobject.getString("term2_lastdate"), "UTF-8");
                        term3_total[i] = URLDecoder.decode(jobject.getString("term3_total"), "UTF-8");
                        term3_paid[i] = URLDecoder.decode(jobject.getString("term3_paid"), "UTF-8");
                        term3_bal[i] = URLDecoder.decode(jobject.getString("term3_bal"), "UTF-8");
                        term3_status[i] = URLDecoder.decode(jobject.getString("term3_status"), "UTF-8");
                        term3_lastdate[i] = URLDecoder.decode(jobject.getString("term3_lastdate"), "UTF-8");
                        term4_total[i] = URLDecoder.decode(jobject.getString("term4_total"), "UTF-8");
                        term4_paid[i] = URLDecoder.decode(jobject.getString("term4_paid"), "UTF-8");
                        term4_bal[i] = URLDecoder.decode(jobject.getString("term4_bal"), "UTF-8");
                        term4_status[i] = URLDecoder.decode(jobject.getString("term4_status"), "UTF-8");
                        term4_lastdate[i] = URLDecoder.decode(jobject.getString("term4_lastdate"), "UTF-8");
                        term5_total[i] = URLDecoder.decode(jobject.getString("term5_total"), "UTF-8");
                        term5_paid[i] = URLDecoder.decode(jobject.getString("term5_paid"), "UTF-8");
                        term5_bal[i] = URLDecoder.decode(jobject.getString("term5_bal"), "UTF-8");
                        term5_status[i] = URLDecoder.decode(jobject.getString("term5_status"), "UTF-8");
                        term5_lastdate[i] = URLDecoder.decode(jobject.getString("term5_lastdate"), "UTF-8");
                        term6_total[i] = URLDecoder.decode(jobject.getString("term6_total"), "UTF-8");
                        term6_paid[i] = URLDecoder.decode(jobject.getString("term6_paid"), "UTF-8");
                        term6_bal[i] = URLDecoder.decode(jobject.getString("term6_bal"), "UTF-8");
                        term6_status[i] = URLDecoder.decode(jobject.getString("term6_status"), "UTF-8");
                        term6_lastdate[i] = URLDecoder.decode(jobject.getString("term6_lastdate"), "UTF-8");
                        term7_total[i] = URLDecoder.decode(jobject.getString("term7_total"), "UTF-8");
                        term7_paid[i] = URLDecoder.decode(jobject.getString("term7_paid"), "UTF-8");
                        term7_bal[i] = URLDecoder.decode(jobject.getString("term7_bal"), "UTF-8");
                        term7_status[i] = URLDecoder.decode(jobject.getString("term7_status"), "UTF-8");
                        term7_lastdate[i] = URLDecoder.decode(jobject.getString("term7_lastdate"), "UTF-8");
                        term8_total[i] = URLDecoder.decode(jobject.getString("term8_total"), "UTF-8");
                        term8_paid[i] = URLDecoder.decode(jobject.getString("term8_paid"), "UTF-8");
                        term8_bal[i] = URLDecoder.decode(jobject.getString("term8_bal"), "UTF-8");
                        term8_status[i] = URLDecoder.decode(jobject.getString("term8_status"), "UTF-8");
                        term8_lastdate[i] = URLDecoder.decode(jobject.getString("term8_lastdate"), "UTF-8");
                        student_fees_total_bus[i] = URLDecoder.decode(jobject.getString("student_fees_total_bus"), "UTF-8");
                        student_fees_paid_bus[i] = URLDecoder.decode(jobject.getString("student_fees_paid_bus"), "UTF-8");
                        student_fees_balance_bus[i] = URLDecoder.decode(jobject.getString("student_fees_balance_bus"), "UTF-8");
                        student_fees_terms_bus[i] = URLDecoder.decode(jobject.getString("student_fees_terms_bus"), "UTF-8");

                        term1_total_bus[i] = URLDecoder.decode(jobject.getString("term1_total_bus"), "UTF-8");
                        term1_paid_bus[i] = URLDecoder.decode(jobject.getString("term1_paid_bus"), "UTF-8");
                        term1_bal_bus[i] = URLDecoder.decode(jobject.getString("term1_bal_bus"), "UTF-8");
                        term1_status_bus[i] = URLDecoder.decode(jobject.getString("term1_status_bus"), "UTF-8");
                        term1_lastdate_bus[i] = URLDecoder.decode(jobject.getString("term1_lastdate_bus"), "UTF-8");
                        term2_total_bus[i] = URLDecoder.decode(jobject.getString("term2_total_bus"), "UTF-8");
                        term2_paid_bus[i] = URLDecoder.decode(jobject.getString("term2_paid_bus"), "UTF-8");
                        term2_bal_bus[i] = URLDecoder.decode(jobject.getString("term2_bal_bus"), "UTF-8");
                        term2_status_bus[i] = URLDecoder.decode(jobject.getString("term2_status_bus"), "UTF-8");
                        term2_lastdate_bus[i] = URLDecoder.decode(jobject.getString("term2_lastdate_bus"), "UTF-8");
                        term3_total_bus[i] = URLDecoder.decode(jobject.getString("term3_total_bus"), "UTF-8");
                        term3_paid_bus[i] = URLDecoder.decode(jobject.getString("term3_paid_bus"), "UTF-8");
                        term3_bal_bus[i] = URLDecoder.decode(jobject.getString("term3_bal_bus"), "UTF-8");
                        term3_status_bus[i] = URLDecoder.decode(jobject.getString("term3_status_bus"), "UTF-8");
                        term3_lastdate_bus[i] = URLDecoder.decode(jobject.getString("term3_lastdate_bus"), "UTF-8");
                        term4_total_bus[i] = URLDecoder.decode(jobject.getString("term4_total_bus"), "UTF-8");
                        term4_paid_bus[i] = URLDecoder.decode(jobject.getString("term4_paid_bus"), "UTF-8");
                        term4_bal_bus[i] = URLDecoder.decode(jobject.getString("term4_bal_bus"), "UTF-8");
                        term4_status_bus[i] = URLDecoder.decode(jobject.getString("term4_status_bus"), "UTF-8");
                        term4_lastdate_bus[i] = URLDecoder.decode(jobject.getString("term4_lastdate_bus"), "UTF-8");
                        term5_total_bus[i] = URLDecoder.decode(jobject.getString("term5_total_bus"), "UTF-8");
                        term5_paid_bus[i] = URLDecoder.decode(jobject.getString("term5_paid_bus"), "UTF-8");
                        term5_bal_bus[i] = URLDecoder.decode(jobject.getString("term5_bal_bus"), "UTF-8");
                        term5_status_bus[i] = URLDecoder.decode(jobject.getString("term5_status_bus"), "UTF-8");
                        term5_lastdate_bus[i] = URLDecoder.decode(jobject.getString("term5_lastdate_bus"), "UTF-8");
                        term6_total_bus[i] = URLDecoder.decode(jobject.getString("term6_total_bus"), "UTF-8");
                        term6_paid_bus[i] = URLDecoder.decode(jobject.getString("term6_paid_bus"), "UTF-8");
                        term6_bal_bus[i] = URLDecoder.decode(jobject.getString("term6_bal_bus"), "UTF-8");
                        term6_status_bus[i] = URLDecoder.decode(jobject.getString("term6_status_bus"), "UTF-8");
                        term6_lastdate_bus[i] = URLDecoder.decode(jobject.getString("term6_lastdate_bus"), "UTF-8");
                        term7_total_bus[i] = URLDecoder.decode(jobject.getString("term7_total_bus"), "UTF-8");
                        term7_paid_bus[i] = URLDecoder.decode(jobject.getString("term7_paid_bus"), "UTF-8");
                        term7_bal_bus[i] = URLDecoder.decode(jobject.getString("term7_bal_bus"), "UTF-8");
                        term7_status_bus[i] = URLDecoder.decode(jobject.getString("term7_status_bus"), "UTF-8");
                        term7_lastdate_bus[i] = URLDecoder.decode(jobject.getString("term7_lastdate_bus"), "UTF-8");
                        term8_total_bus[i] = URLDecoder.decode(jobject.getString("term8_total_bus"), "UTF-8");
                        term8_paid_bus[i] = URLDecoder.decode(jobject.getString("term8_paid_bus"), "UTF-8");
                        term8_bal_bus[i] = URLDecoder.decode(jobject.getString("term8_bal_bus"), "UTF-8");
                        term8_status_bus[i] = URLDecoder.decode(jobject.getString("term8_status_bus"), "UTF-8");
                        term8_lastdate_bus[i] = URLDecoder.decode(jobject.getString("term8_lastdate_bus"), "UTF-8");

                        bus_id[i] = URLDecoder.decode(jobject.getString("bus_id"), "UTF-8");
                        bus_route[i] = URLDecoder.decode(jobject.getString("bus_route"), "UTF-8");
                        bus_destination[i] = URLDecoder.decode(jobject.getString("bus_destination"), "UTF-8");
                        bus_fees[i] = URLDecoder.decode(jobject.getString("bus_fees"), "UTF-8");

                        otherfees_id[i] = URLDecoder.decode(jobject.getString("otherfees_id"), "UTF-8");
                        otherfees_categoty[i] = URLDecoder.decode(jobject.getString("otherfees_categoty"), "UTF-8");
                        otherfees_fees[i] = URLDecoder.decode(jobject.getString("otherfees_fees"), "UTF-8");
                        otherfees_subfees[i] = URLDecoder.decode(jobject.getString("otherfees_subfees"), "UTF-8");

                        paid_date[i] = URLDecoder.decode(jobject.getString("paid_date"), "UTF-8");
                        paid_time[i] = URLDecoder.decode(jobject.getString("paid_time"), "UTF-8");
                        paid_year[i] = URLDecoder.decode(jobject.getString("paid_year"), "UTF-8");
                        paid_invoice_no[i] = URLDecoder.decode(jobject.getString("paid_invoice_no"), "UTF-8");
                        paid_category[i] = URLDecoder.decode(jobject.getString("paid_category"), "UTF-8");
                        paid_total_fees[i] = URLDecoder.decode(jobject.getString("paid_total_fees"), "UTF-8");
                        paid_fees_balance[i] = URLDecoder.decode(jobject.getString("paid_fees_balance"), "UTF-8");
                        paid_student_total_balance[i] = URLDecoder.decode(jobject.getString("paid_student_total_balance"), "UTF-8");
                        paid_discount_fees[i] = URLDecoder.decode(jobject.getString("paid_discount_fees"), "UTF-8");
                        paid_mode[i] = URLDecoder.decode(jobject.getString("paid_mode"), "UTF-8");
                        paid_no[i] = URLDecoder.decode(jobject.getString("paid_no"), "UTF-8");
                        paid_reference[i] = URLDecoder.decode(jobject.getString("paid_reference"), "UTF-8");
                        paid_t1[i] = URLDecoder.decode(jobject.getString("paid_t1"), "UTF-8");
                        paid_t2[i] = URLDecoder.decode(jobject.getString("paid_t2"), "UTF-8");
                        paid_t3[i] = URLDecoder.decode(jobject.getString("paid_t3"), "UTF-8");
                        paid_t4[i] = URLDecoder.decode(jobject.getString("paid_t4"), "UTF-8");
                        paid_t5[i] = URLDecoder.decode(jobject.getString("paid_t5"), "UTF-8");
                        paid_t6[i] = URLDecoder.decode(jobject.getString("paid_t6"), "UTF-8");
                        paid_t7[i] = URLDecoder.decode(jobject.getString("paid_t7"), "UTF-8");
                        paid_t8[i] = URLDecoder.decode(jobject.getString("paid_t8"), "UTF-8");

                        bus_paid_date[i] = URLDecoder.decode(jobject.getString("bus_paid_date"), "UTF-8");
                        bus_paid_time[i] = URLDecoder.decode(jobject.getString("bus_paid_time"), "UTF-8");
                        bus_paid_year[i] = URLDecoder.decode(jobject.getString("bus_paid_year"), "UTF-8");
                        bus_paid_invoice_no[i] = URLDecoder.decode(jobject.getString("bus_paid_invoice_no"), "UTF-8");
                        bus_paid_category[i] = URLDecoder.decode(jobject.getString("bus_paid_category"), "UTF-8");
                        bus_paid_total_fees[i] = URLDecoder.decode(jobject.getString("bus_paid_total_fees"), "UTF-8");
                        bus_paid_fees_balance[i] = URLDecoder.decode(jobject.getString("bus_paid_fees_balance"), "UTF-8");
                        bus_paid_student_total_balance[i] = URLDecoder.decode(jobject.getString("bus_paid_student_total_balance"), "UTF-8");
                        bus_paid_discount_fees[i] = URLDecoder.decode(jobject.getString("bus_paid_discount_fees"), "UTF-8");
                        bus_paid_mode[i] = URLDecoder.decode(jobject.getString("bus_paid_mode"), "UTF-8");
                        bus_paid_no[i] = URLDecoder.decode(jobject.getString("bus_paid_no"), "UTF-8");
                        bus_paid_reference[i] = URLDecoder.decode(jobject.getString("bus_paid_reference"), "UTF-8");
                        bus_paid_t1[i] = URLDecoder.decode(jobject.getString("bus_paid_t1"), "UTF-8");
                        bus_paid_t2[i] = URLDecoder.decode(jobject.getString("bus_paid_t2"), "UTF-8");
                        bus_paid_t3[i] = URLDecoder.decode(jobject.getString("bus_paid_t3"), "UTF-8");
                        bus_paid_t4[i] = URLDecoder.decode(jobject.getString("bus_paid_t4"), "UTF-8");
                        bus_paid_t5[i] = URLDecoder.decode(jobject.getString("bus_paid_t5"), "UTF-8");
                        bus_paid_t6[i] = URLDecoder.decode(jobject.getString("bus_paid_t6"), "UTF-8");
                        bus_paid_t7[i] = URLDecoder.decode(jobject.getString("bus_paid_t7"), "UTF-8");
                        bus_paid_t8[i] = URLDecoder.decode(jobject.getString("bus_paid_t8"), "UTF-8");

                        // Arguments are positional and must follow the parameter order of
                        // DBHandler_fees_list2.insertPerson; adding or moving one shifts every
                        // later column. ids[i] goes in after student_caste, not first.
                        boolean success = dbfees.insertPerson(datess[i], admission_nos[i], random_admission[i], student_reg_num[i], student_name[i], student_address[i],
                                student_classs[i], student_section[i], student_academic_year[i], student_gender[i], son_daughter[i],
                                student_date_of_birth[i], student_num[i], student_num2[i], parent_name[i], parent_num[i], parent_email_1[i],
                                parent_num_2[i], parent_email_2[i], student_pass[i], student_aadhar[i], student_blood[i], student_emis[i],
                                student_caste[i], ids[i], student_photo[i], student_fees_total[i], fees_discount[i], student_fees_paid[i],
                                student_fees_balance[i], student_fees_terms[i], term1_total[i], term1_paid[i], term1_bal[i], term1_status[i],
                                term1_lastdate[i], term2_total[i], term2_paid[i], term2_bal[i], term2_status[i], term2_lastdate[i],
                                term3_total[i], term3_paid[i], term3_bal[i], term3_status[i], term3_lastdate[i], term4_total[i], term4_paid[i],
                                term4_bal[i], term4_status[i], term4_lastdate[i], term5_total[i], term5_paid[i], term5_bal[i], term5_status[i],
                                term5_lastdate[i], term6_total[i], term6_paid[i], term6_bal[i], term6_status[i], term6_lastdate[i],
                                term7_total[i], term7_paid[i], term7_bal[i], term7_status[i], term7_lastdate[i], term8_total[i], term8_paid[i],
                                term8_bal[i], term8_status[i], term8_lastdate[i], student_fees_total_bus[i], student_fees_paid_bus[i], student_fees_balance_bus[i],
                                student_fees_terms_bus[i], term1_total_bus[i], term1_paid_bus[i], term1_bal_bus[i], term1_status_bus[i], term1_lastdate_bus[i],
                                term2_total_bus[i], term2_paid_bus[i], term2_bal_bus[i], term2_status_bus[i], term2_lastdate_bus[i], term3_total_bus[i],
                                term3_paid_bus[i], term3_bal_bus[i], term3_status_bus[i], term3_lastdate_bus[i], term4_total_bus[i], term4_paid_bus[i], term4_bal_bus[i],
                                term4_status_bus[i], term4_lastdate_bus[i], term5_total_bus[i], term5_paid_bus[i], term5_bal_bus[i], term5_status_bus[i], term5_lastdate_bus[i],
                                term6_total_bus[i], term6_paid_bus[i], term6_bal_bus[i], term6_status_bus[i], term6_lastdate_bus[i], term7_total_bus[i], term7_paid_bus[i],
                                term7_bal_bus[i], term7_status_bus[i], term7_lastdate_bus[i], term8_total_bus[i], term8_paid_bus[i], term8_bal_bus[i], term8_status_bus[i],
                                term8_lastdate_bus[i], bus_id[i], bus_route[i], bus_destination[i], bus_fees[i], otherfees_id[i], otherfees_categoty[i], otherfees_fees[i],
                                otherfees_subfees[i], paid_date[i], paid_time[i], paid_year[i], paid_invoice_no[i], paid_category[i], paid_total_fees[i], paid_fees_balance[i],
                                paid_student_total_balance[i], paid_discount_fees[i], paid_mode[i], paid_no[i], paid_reference[i], paid_t1[i], paid_t2[i], paid_t3[i], paid_t4[i],
                                paid_t5[i], paid_t6[i], paid_t7[i], paid_t8[i], bus_paid_date[i], bus_paid_time[i], bus_paid_year[i], bus_paid_invoice_no[i], bus_paid_category[i],
                                bus_paid_total_fees[i], bus_paid_fees_balance[i], bus_paid_student_total_balance[i], bus_paid_discount_fees[i], bus_paid_mode[i], bus_paid_no[i],
                                bus_paid_reference[i], bus_paid_t1[i], bus_paid_t2[i], bus_paid_t3[i], bus_paid_t4[i], bus_paid_t5[i], bus_paid_t6[i], bus_paid_t7[i], bus_paid_t8[i]);

                        // Progress is set to the 0-based index, so with 3 students the last
                        // successful insert shows 2 of 3; a failed insert leaves the bar where it
                        // was.
                        if (success) {
                            onProgressUpdates("" + i);
                        }
                    }

                }
            } catch (Exception e) {
                // Any failure resets value so onPostExecute does not mark the download as done.
                value = 0;
                Log.d("ERROR", e.getMessage());
            }

            return null;
        }

        /**
         * Both the timer and doInBackground pass numeric strings, which parseInt turns back into
         * the bar position; a non-numeric string would throw NumberFormatException.
         */
        void onProgressUpdates(String progress) {
            progressDialog6.setProgress(Integer.parseInt(progress));
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            // Dismissed whatever the outcome, since the user cannot cancel it.
            progressDialog6.dismiss();

            // Only value 1 copies check_admission1 into check_admission, making the two equal so
            // onCreate skips the download next time; any other value leaves them different.
            if (value == 1) {

                File.edit().putString("check_admission", File.getString("check_admission1", "")).apply();
            }
        }
    }

    /**
     * Started after a complaint is accepted; sends a "check_datas" request with the session and
     * login values and, on value 1, stores the returned check_complaints and opens
     * All_complaints_list.
     */
    @SuppressLint("StaticFieldLeak")
    public class check_datas extends AsyncTask<String, String, String> {

        /**
         * Runs on the UI thread; the new dialog replaces the shared progressDialog field for the
         * duration of the request.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Search_Students.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        /**
         * Runs off the UI thread; reads value and check_complaints only when the response is
         * non-null and has a non-null "value".
         */
        protected String doInBackground(String... params) {

            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("action_perform", "check_datas"));
            params1.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params1.add(new BasicNameValuePair("token", File.getString("token", "")));
            params1.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params1.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params1.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params1.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params1.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));
            params1.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));

            // Same endpoint as the other tasks, taken from the utype preference.
            JSONObject json1 = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params1);
            if (json1 != null) {
                try {


                    if (!json1.isNull("value")) {
                        value = json1.getInt("value");
                        check_complaints = json1.getString("check_complaints");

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
            if (value == 1) {

                // Handed to All_complaints_list through the check_complaints1 preference, since
                // Changeactivity carries no extras.
                File.edit().putString("check_complaints1", check_complaints).apply();

                Changeactivity.setClass(getApplicationContext(), All_complaints_list.class);
                startActivity(Changeactivity);
            }
        }
    }

    /**
     * Sends the complaint typed in the dialogs form together with the selected student, the
     * session keys and the optional photo, then reports the server's result code.
     */
    @SuppressLint("StaticFieldLeak")
    private class Markcomplaint extends AsyncTask<String, String, String> {

        /**
         * Replaces the shared progressDialog with a new one while the complaint is sent.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Search_Students.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        protected String doInBackground(String... params) {

            // value is shared with the other tasks, so it is reset first; a null or unparsable
            // response then ends as 0 and falls to the "No Datas Found" branch.
            value = 0;
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("action_perform", "mark_complaint"));
            params1.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));

            // Class and section come from the preferences written when the row was tapped.
            params1.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params1.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params1.add(new BasicNameValuePair("complaint_text", File.getString("complaint_text", "")));
            // student_regnum and sreg_num carry the same register number, because complaint_reg is
            // copied from sreg_num when the form opens.
            params1.add(new BasicNameValuePair("student_regnum", File.getString("complaint_reg", "")));
            params1.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num", "")));
            params1.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params1.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params1.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params1.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));

            // encoded holds the latest photo taken from any complaint form on this screen; without
            // a capture it is null.
            params1.add(new BasicNameValuePair("complaint_image", encoded));
            params1.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject json1 = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params1);

            if (json1 != null) {
                try {

                    // Only a present, non-null "value" changes the result; otherwise the reset 0
                    // stands.
                    if (!json1.isNull("value")) {
                        value = json1.getInt("value");


                    }

                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        /**
         * Maps the result code to a message: 1 accepted (closes the form and starts check_datas),
         * 2 not marked, 3 wrong password, anything else including the reset 0 shows "No Datas
         * Found".
         */
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            progressDialog.dismiss();
            if (value == 1) {
                // Closing the form leaves no dialog open, since the summary dialog was cancelled
                // when the form opened.
                dialogs.cancel();
                Toast.makeText(Admin_Search_Students.this, "Complaint Marked...", Toast.LENGTH_LONG).show();
                // Chained only on success, so the complaints list can open only after an accepted
                // complaint.
                new check_datas().execute();
            } else if (value == 2) {
                Toast.makeText(Admin_Search_Students.this, "Complaint Not Marked...", Toast.LENGTH_LONG).show();
            } else if (value == 3) {
                Toast.makeText(Admin_Search_Students.this, "Wrong Password...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Admin_Search_Students.this, "No Datas Found", Toast.LENGTH_LONG).show();
            }
        }
    }

}
