/*
 * Keeps a set of local SQLite tables in step with a remote server. onCreate opens the preferences
 * store and six database helpers, then starts check_datas, which posts the stored change markers
 * and receives the server's current ones. Most markers that differ start one AsyncTask that
 * downloads that data set into its table and, on success, copies the pending marker (the key
 * ending in 1) into the plain key, so the next check skips that set. All tasks share the
 * preferences, the parser, the helpers, the array fields and the int field value.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Started service whose work is done by chained AsyncTasks. Each doInBackground builds a POST
 * parameter list, makes the network call and writes table rows off the main thread. Each
 * onPostExecute runs on the main thread, where the preference writes, the complaint pruning and
 * the launch of follow-up tasks happen. Tasks launched with execute() go to AsyncTask's default
 * serial executor, so their background parts run one after another in the order they were queued.
 */
public class MyBackgroundService2 extends Service {

    /**
     * Preferences store opened in onCreate under the name shopuser. Every task reads its request
     * parameters from it: phone number, token, usertype, tsession_num, emp_type, login_name,
     * db_name. Change markers are written back to it. The string stored under utype is passed as
     * the target of every request, so all calls go to the same place and differ only in the
     * action_perform value and the extra parameters.
     */
    SharedPreferences File;
    View activities;
    /**
     * Row buffers: each String[] field that a task assigns is sized to the length of one JSON
     * array and filled one index per row, just before that row is handed to a table helper.
     * Several tasks reassign the same field; student_reg_num, for example, is reallocated by
     * searchstudents, searchstudentsfees and searchstudentsphotos. A buffer's contents are
     * therefore only meaningful inside the task that allocated it most recently.
     */
    String[] admission_no;
    String[] admission_nos;
    View alert_setting;
    String[] breakt;
    String[] breakt_from;
    String[] breakt_to;
    String[] bus_destination;
    String[] bus_fees;
    String[] bus_id;
    String[] bus_paid_category;
    String[] bus_paid_date;
    String[] bus_paid_discount_fees;
    String[] bus_paid_fees_balance;
    String[] bus_paid_invoice_no;
    String[] bus_paid_mode;
    String[] bus_paid_no;
    String[] bus_paid_reference;
    String[] bus_paid_student_total_balance;
    String[] bus_paid_t1;
    String[] bus_paid_t2;
    String[] bus_paid_t3;
    String[] bus_paid_t4;
    String[] bus_paid_t5;
    String[] bus_paid_t6;
    String[] bus_paid_t7;
    String[] bus_paid_t8;
    String[] bus_paid_time;
    String[] bus_paid_total_fees;
    String[] bus_paid_year;
    String[] bus_route;
    /**
     * Server-side change markers, parsed from the check_datas reply. onPostExecute copies each one
     * into a preference key with the suffix 1. The matching download task later promotes that
     * pending key into the plain key. check_class is also overwritten by the showclasssections
     * reply.
     */
    String check_admission;
    String check_admission_of;
    String check_cctv;
    String check_class;
    String check_complaints;
    String check_employees_list;
    String check_exam_grades;
    String check_exam_names;
    String check_exam_timetable;
    String check_fees_list;
    String check_messenger;
    String check_model_question;
    String check_questions;
    String check_students_list;
    String check_subject_marks;
    String check_subject_timetable;
    String check_subjects;
    String[] class_names;
    String[] class_namess;
    String[] code;
    String[] codes;
    String[] comclass;
    String[] complaint_count;
    CoordinatorLayout coordinatorLayout;
    View credits;
    View credits_reports;
    TextView credits_text;
    /**
     * The credits string from the show_credits reply. ShowCredits stores it with a dollar prefix
     * under credits and unchanged under check_credits.
     */
    String credits_value;
    View credits_view;
    /**
     * The credits marker from the check_datas reply. It is compared with the stored check_credits
     * to decide whether ShowCredits runs.
     */
    String creditss;
    View dashboard;
    EditText date;
    String[] dates;
    String[] datess;
    String[] datess1;
    String[] datesss;
    String[] day;

    /*sqlite*/
    DB_class_sections dbHelper;
    /**
     * Local tables. dbHelper holds exam names, subjects and class sections, each cleared and
     * refilled by its own task. dbMarksBridge holds the marks summary, dbcomplaint the complaints,
     * dbfees the fee records, dbgrades the per-student grades and dbstudent the student list,
     * photos and attendance. All six are created in onCreate, before any task can touch them.
     */
    DB_marks_bridge dbMarksBridge;
    DBHandler_complaints_list dbcomplaint;
    DBHandler_fees_list2 dbfees;
    DB_Student_Grades dbgrades;
    DBHandler_students_list dbstudent;

    String[] doc_codes;
    String[] doc_names;
    View doctor_details;
    String[] emp_id;
    String[] emp_type;
    String[] employee_id;
    /**
     * Set from end_date in the check_datas reply and written to the end_date preference when value
     * is 1.
     */
    String end_date;
    View enquiries;
    String[] exam_code;
    String[] exam_name;
    String[] exam_name2;
    String[] exam_names;
    String[] exam_namesss;
    String[] exam_status;
    Typeface facess;
    String[] fees_discount;
    View fees_list;
    View four;
    String[] gender;
    String[] genders;
    View generate_tokens;
    TextView girls;
    String girls_abs;
    String[] grade;
    String[] grade1;
    String[] grade10;
    String[] grade11;
    String[] grade12;
    String[] grade13;
    String[] grade14;
    String[] grade15;
    String[] grade16;
    String[] grade2;
    String[] grade3;
    String[] grade4;
    String[] grade5;
    String[] grade6;
    String[] grade7;
    String[] grade8;
    String[] grade9;
    String[] grade_ids;
    /**
     * Shop name from the latest reply that carried one: check_datas or ShowCredits. Only
     * ShowCredits writes it to the shop_name preference.
     */
    String hos_name;
    String[] id;
    String[] id1;
    String[] ida;
    String[] idb;
    String[] ids;
    String[] idss;
    String[] idsss;
    String[] idsub;
    Integer[] imageId;
    View important_questions;
    Intent intent;
    String[] internal;
    String[] internal_marks;
    /**
     * One parser instance shared by every task. It is created in onCreate before check_datas is
     * started, because that task's doInBackground uses it straight away.
     */
    JSONParser jsonParser;
    ListView listview;
    RecyclerView.Adapter mAdapter;
    NotificationCompat.Builder mBuilder;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    View manage_tokens;
    String[] marks;
    String[] marks2;
    String[] markss;
    String[] maximum_marks;
    String[] min_markss;
    String[] minimum_marks;
    View misscall;
    String[] mobiles;
    String[] name;
    String[] names;
    String[] names2;
    TextView next_token_code;
    TextView next_token_mobile;
    TextView next_token_num;
    TextView next_token_time;
    NotificationManager notificationManager;
    View one;
    String[] otherfees_categoty;
    String[] otherfees_fees;
    String[] otherfees_id;
    String[] otherfees_subfees;
    String[] paid_category;
    String[] paid_date;
    String[] paid_discount_fees;
    String[] paid_fees_balance;
    String[] paid_invoice_no;
    String[] paid_mode;
    String[] paid_no;
    String[] paid_reference;
    String[] paid_student_total_balance;
    String[] paid_t1;
    String[] paid_t2;
    String[] paid_t3;
    String[] paid_t4;
    String[] paid_t5;
    String[] paid_t6;
    String[] paid_t7;
    String[] paid_t8;
    String[] paid_time;
    String[] paid_total_fees;
    String[] paid_year;
    String[] parent_email_1;
    String[] parent_email_2;
    String[] parent_name;
    String[] parent_name_2;
    String[] parent_num;
    String[] parent_num_2;
    String[] passwords;
    View patients;
    PendingIntent pendingIntent;
    String[] percentage;
    String[] percentage2;
    String[] percentages;
    String[] percentages2;
    String[] period1;
    String[] period1_from;
    String[] period1_to;
    String[] period2;
    String[] period2_from;
    String[] period2_to;
    String[] period3;
    String[] period3_from;
    String[] period3_to;
    String[] period4;
    String[] period4_from;
    String[] period4_to;
    String[] period5;
    String[] period5_from;
    String[] period5_to;
    String[] period6;
    String[] period6_from;
    String[] period6_to;
    String[] period7;
    String[] period7_from;
    String[] period7_to;
    String[] period8;
    String[] period8_from;
    String[] period8_to;
    String[] period_id;
    String[] periods;
    String[] periods2;
    String[] periods2_absent;
    String[] periods2_present;
    String[] periods3;
    String[] periods3_absent;
    String[] periods3_present;
    String[] periods4;
    String[] periods4_absent;
    String[] periods4_present;
    String[] periods5;
    String[] periods5_absent;
    String[] periods5_present;
    String[] periods6;
    String[] periods6_absent;
    String[] periods6_present;
    String[] periods7;
    String[] periods7_absent;
    String[] periods7_present;
    String[] periods8;
    String[] periods8_absent;
    String[] periods8_present;
    String[] periods_absent;
    String[] periods_class;
    String[] periods_present;
    String[] periods_reg_num;
    String[] periods_section;
    DatePicker picker;
    View profile;
    ProgressDialog progressDialog;
    ProgressDialog progressDialog2;
    String[] random_admission;
    String[] reg_num;
    String[] reg_num2;
    String[] reg_nums;
    View reports_view;
    String[] section;
    String[] section_names;
    String[] serial;
    String[] serial2;
    String[] session1;
    String[] session2;
    View settings;
    TextView shopname;
    Integer[] sms2s;
    String sms_spent;
    TextView sname;
    String[] son_daughter;
    String[] status;
    String[] statuss;
    String[] student_aadhar;
    String[] student_academic_year;
    String[] student_address;
    String[] student_blood;
    String[] student_caste;
    String[] student_class;
    String[] student_class1;
    String[] student_classes;
    String[] student_classs;
    String[] student_classses;
    String[] student_classss;
    String[] student_date_of_birth;
    View student_details;
    String[] student_emis;
    String[] student_fees_balance;
    String[] student_fees_balance_bus;
    String[] student_fees_paid;
    String[] student_fees_paid_bus;
    String[] student_fees_terms;
    String[] student_fees_terms_bus;
    String[] student_fees_total;
    String[] student_fees_total_bus;
    String[] student_gender;
    String[] student_id;
    String[] student_name;
    String[] student_num;
    String[] student_num2;
    String[] student_pass;
    String[] student_photo;
    String[] student_photos;
    String[] student_reg_num;
    String[] student_section;
    String[] student_section1;
    String[] student_sectiones;
    String[] student_sections;
    String[] student_sectionss;
    String[] subject_codes;
    String[] subject_mark_1;
    String[] subject_mark_10;
    String[] subject_mark_10_max;
    String[] subject_mark_11;
    String[] subject_mark_11_max;
    String[] subject_mark_12;
    String[] subject_mark_12_max;
    String[] subject_mark_13;
    String[] subject_mark_13_max;
    String[] subject_mark_14;
    String[] subject_mark_14_max;
    String[] subject_mark_15;
    String[] subject_mark_15_max;
    String[] subject_mark_16;
    String[] subject_mark_16_max;
    String[] subject_mark_1_max;
    String[] subject_mark_2;
    String[] subject_mark_2_max;
    String[] subject_mark_3;
    String[] subject_mark_3_max;
    String[] subject_mark_4;
    String[] subject_mark_4_max;
    String[] subject_mark_5;
    String[] subject_mark_5_max;
    String[] subject_mark_6;
    String[] subject_mark_6_max;
    String[] subject_mark_7;
    String[] subject_mark_7_max;
    String[] subject_mark_8;
    String[] subject_mark_8_max;
    String[] subject_mark_9;
    String[] subject_mark_9_max;
    String[] subject_name;
    String[] subject_name_1;
    String[] subject_name_10;
    String[] subject_name_11;
    String[] subject_name_12;
    String[] subject_name_13;
    String[] subject_name_14;
    String[] subject_name_15;
    String[] subject_name_16;
    String[] subject_name_2;
    String[] subject_name_3;
    String[] subject_name_4;
    String[] subject_name_5;
    String[] subject_name_6;
    String[] subject_name_7;
    String[] subject_name_8;
    String[] subject_name_9;
    String[] subject_total;
    String[] subjects;
    String[] subjects2;
    String[] subjectss;
    View syllabus;
    String[] term1_bal;
    String[] term1_bal_bus;
    String[] term1_lastdate;
    String[] term1_lastdate_bus;
    String[] term1_paid;
    String[] term1_paid_bus;
    String[] term1_status;
    String[] term1_status_bus;
    String[] term1_total;
    String[] term1_total_bus;
    String[] term2_bal;
    String[] term2_bal_bus;
    String[] term2_lastdate;
    String[] term2_lastdate_bus;
    String[] term2_paid;
    String[] term2_paid_bus;
    String[] term2_status;
    String[] term2_status_bus;
    String[] term2_total;
    String[] term2_total_bus;
    String[] term3_bal;
    String[] term3_bal_bus;
    String[] term3_lastdate;
    String[] term3_lastdate_bus;
    String[] term3_paid;
    String[] term3_paid_bus;
    String[] term3_status;
    String[] term3_status_bus;
    String[] term3_total;
    String[] term3_total_bus;
    String[] term4_bal;
    String[] term4_bal_bus;
    String[] term4_lastdate;
    String[] term4_lastdate_bus;
    String[] term4_paid;
    String[] term4_paid_bus;
    String[] term4_status;
    String[] term4_status_bus;
    String[] term4_total;
    String[] term4_total_bus;
    String[] term5_bal;
    String[] term5_bal_bus;
    String[] term5_lastdate;
    String[] term5_lastdate_bus;
    String[] term5_paid;
    String[] term5_paid_bus;
    String[] term5_status;
    String[] term5_status_bus;
    String[] term5_total;
    String[] term5_total_bus;
    String[] term6_bal;
    String[] term6_bal_bus;
    String[] term6_lastdate;
    String[] term6_lastdate_bus;
    String[] term6_paid;
    String[] term6_paid_bus;
    String[] term6_status;
    String[] term6_status_bus;
    String[] term6_total;
    String[] term6_total_bus;
    String[] term7_bal;
    String[] term7_bal_bus;
    String[] term7_lastdate;
    String[] term7_lastdate_bus;
    String[] term7_paid;
    String[] term7_paid_bus;
    String[] term7_status;
    String[] term7_status_bus;
    String[] term7_total;
    String[] term7_total_bus;
    String[] term8_bal;
    String[] term8_bal_bus;
    String[] term8_lastdate;
    String[] term8_lastdate_bus;
    String[] term8_paid;
    String[] term8_paid_bus;
    String[] term8_status;
    String[] term8_status_bus;
    String[] term8_total;
    String[] term8_total_bus;
    TextView textView;
    View three;
    TimePicker timepicker;
    CountDownTimer timers;
    CountDownTimer timerss;
    CountDownTimer timersss;
    String[] times;
    String[] timess;
    String[] timess1;
    View timetable;
    String[] tname;
    String token_date;
    String tokencompleted;
    String tokencount;
    String[] tokennumber;
    View tokenreports;
    ArrayList<String> tokentable;
    ArrayList<String> tokentable2;
    ArrayList<String> tokentable3;
    ArrayList<String> tokentable4;
    String[] total_fail;
    String[] total_markss;
    String[] total_marksss;
    String[] total_pass;
    String[] total_studentss;
    String[] tsession;
    String[] tsession_num;
    View two;
    /**
     * Status code from the most recently parsed reply. Every task writes it, and most
     * onPostExecute methods act only when it equals 1. Because it is a single field, an
     * onPostExecute sees whatever value the last finished background step left there.
     * searchstudents, searchstudentsfees and searchgrades keep their own int result, set inside
     * their own doInBackground, and gate on that instead.
     */
    int value;
    String voice_spent;
    View waiting;
    String[] web;
    private Intent Changeactivity = new Intent();
    /**
     * Filled from end_status in the check_datas reply. It keeps 0 until such a reply has been
     * parsed.
     */
    int end_status = 0;

    /**
     * Nothing is set up at construction. The system calls onCreate afterwards, and that is where
     * the preferences, helpers and first task are created.
     */
    @RequiresApi(api = 19)
    public MyBackgroundService2() {
    }

    /**
     * Binding is not offered: any bind attempt throws UnsupportedOperationException. The service
     * is therefore driven through startService and the work begun in onCreate.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come first: every task reads its request parameters from File, and check_datas is
        // launched at the end of this method. MODE_PRIVATE keeps the preferences file private to
        // this app.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);


        // Each helper gets this service as its Context. The download tasks call these helpers from
        // their background threads, so all six must exist before check_datas can start any of
        // them.
        dbstudent = new DBHandler_students_list(this);
        dbHelper = new DB_class_sections(this);
        dbfees = new DBHandler_fees_list2(this);
        dbcomplaint= new DBHandler_complaints_list(this);
        dbMarksBridge = new DB_marks_bridge(this);
        dbgrades =  new DB_Student_Grades(this);

        // Four empty string lists, allocated here so they are non-null for the life of the
        // service.
        tokentable= new ArrayList<>();
        tokentable2= new ArrayList<>();
        tokentable3= new ArrayList<>();
        tokentable4= new ArrayList<>();

        // check_datas is the only task started from here. Every other task is launched from its
        // onPostExecute, or from the onPostExecute of a task it launched. searchstudents starts
        // the photo and attendance loads; searchcomplaints starts deletecomplaints.
        jsonParser = new JSONParser();
        new check_datas().execute();



    }

    /**
     * Delegates to Service, so the default start mode is returned. A later startService call on a
     * running instance does not trigger a new check, because check_datas is started only from
     * onCreate.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Only calls super. Tasks already queued or running are not cancelled here and go on to
     * completion.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }




    /*CHECK CREDITS*/

    @SuppressLint("StaticFieldLeak")
    public class ShowCredits extends AsyncTask<String,String,String> {


        /**
         * ShowCredits is started by check_datas when the stored credits marker differs from the
         * server's. No preparation is needed before the request, so the pre-step only calls super.
         */
        @Override
        protected void onPreExecute(){
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... args) {

            // Unlike the list tasks, this request sends the stored token and no usertype or
            // db_name. The reply is expected to hold value, shop_name and credits.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_credits"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("token",File.getString("token","")));
            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            // A null reply skips all parsing. value then keeps whatever an earlier task set, and
            // the credit fields keep their previous contents.
            if (json !=null) {
                try {

                    // value is read first. If shop_name or credits is then missing, getString
                    // throws JSONException, which is caught below, but value has already been
                    // updated.
                    if (!json.isNull("value")) {

                        value = json.getInt("value");
                        hos_name = json.getString("shop_name");
                        credits_value = json.getString("credits");


                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());

                }
            }

            return null;
        }
        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);

            // value 1 is taken as success. For example, if check_datas reported credits 120 while
            // check_credits held 100, and this reply also says 120, then credits becomes "$120"
            // and check_credits becomes "120". The next check then finds them equal and does not
            // start this task again.
            if (value==1) {

                File.edit().putString("credits","$"+ credits_value).apply();
                File.edit().putString("check_credits",credits_value).apply();
                // Stored only on success, so the shop_name preference changes only after a credits
                // reply with value 1.
                File.edit().putString("shop_name",hos_name).apply();

            }

        }
    }

    @SuppressLint("StaticFieldLeak")
    private class showexams extends AsyncTask<String, String, String> {
        /**
         * Started when the stored exam names marker differs from the server's. It replaces the
         * whole exam name table with the server's list.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... args) {
            // Shared parameter set used by most list tasks: the phone number as session_num,
            // usertype, tsession_num, emp_type, login_name, reg_num taken from the sreg_num
            // preference, and db_name. Only action_perform changes which list the server returns.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_exam_names"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("reg_num",File.getString("sreg_num","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));

            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json !=null) {
                try {

                    // The old exam rows are deleted as soon as any non-null reply arrives, before
                    // value is checked. A reply without value therefore leaves the table empty
                    // until a later successful run.
                    dbHelper.deleteexams();


                    if (!json.isNull("value")) {

                        value = json.getInt("value");

                        // Each element needs both exam_name and exam_code. A missing key throws
                        // mid-loop, and the rows inserted up to that point stay in the table.
                        JSONArray ja = json.getJSONArray("exam_names");

                        exam_name = new String[ja.length()];
                        exam_code = new String[ja.length()];

                        for (int i = 0; i < ja.length(); i++) {

                            exam_name[i] = ja.getJSONObject(i).getString("exam_name");
                            exam_code[i] = ja.getJSONObject(i).getString("exam_code");

                            // One row per exam, inserted in reply order, name first and code
                            // second.
                            dbHelper.insert_eaxms(exam_name[i],exam_code[i]);



                        }

                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());

                }
            }

            return null;
        }
        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);

            if (value==1) {



                // Promotes the pending marker into check_exam_names. check_datas wrote
                // check_exam_names1 just before starting this task. If the stored marker was 5 and
                // the server reported 6, check_exam_names1 is already 6 and this line sets
                // check_exam_names to 6, so the next check sends 6 and skips the download.
                File.edit().putString("check_exam_names",File.getString("check_exam_names1","")).apply();


            }

        }
    }

    @SuppressLint("StaticFieldLeak")
    private class showsubjects extends AsyncTask<String, String, String> {
        /**
         * Started when the subjects marker changed. It replaces every subject row, across all
         * classes and sections, with the server's list.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... args) {
            // Same parameters as the exam name request. Only the action differs, so the server
            // picks the subject list for the same user and database.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_subjects_list"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("reg_num",File.getString("sreg_num","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json !=null) {
                try {


                    // The subject table is cleared before value is looked at. Any non-null reply
                    // empties it, even one that carries no rows.
                    dbHelper.deletesubjects();

                    if (!json.isNull("value")) {

                        value = json.getInt("value");

                        // The reply keys max_marks, min_marks, int_marks and emp_id are stored in
                        // maximum_marks, minimum_marks, internal_marks and employee_id. The row id
                        // goes into idsub, a buffer that showmarks_bridge also reuses.
                        JSONArray ja = json.getJSONArray("subject_names");

                        student_classs = new String[ja.length()];
                        student_sections = new String[ja.length()];
                        subjects = new String[ja.length()];
                        subject_codes = new String[ja.length()];
                        maximum_marks = new String[ja.length()];
                        minimum_marks = new String[ja.length()];
                        internal_marks = new String[ja.length()];
                        employee_id = new String[ja.length()];
                        idsub = new String[ja.length()];

                        for (int i = 0; i < ja.length(); i++) {

                            student_classs[i] = ja.getJSONObject(i).getString("student_class");
                            student_sections[i] = ja.getJSONObject(i).getString("student_section");
                            subjects[i] = ja.getJSONObject(i).getString("subjects");
                            subject_codes[i] = ja.getJSONObject(i).getString("subject_codes");
                            maximum_marks[i] = ja.getJSONObject(i).getString("max_marks");
                            minimum_marks[i] = ja.getJSONObject(i).getString("min_marks");
                            internal_marks[i] = ja.getJSONObject(i).getString("int_marks");
                            employee_id[i] = ja.getJSONObject(i).getString("emp_id");
                            idsub[i] = ja.getJSONObject(i).getString("id");

                            // Nine columns per row, in this order: class, section, subject,
                            // subject code, maximum, minimum, internal marks, employee id and
                            // server id. Changing the order here needs the same change in the
                            // helper's parameter list.
                            dbHelper.insert_subjects(student_classs[i],student_sections[i],subjects[i],subject_codes[i],maximum_marks[i],minimum_marks[i],internal_marks[i],employee_id[i],idsub[i]);



                        }

                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }

            return null;
        }
        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);

            if (value==1) {



                // On success the pending subjects marker, written by check_datas before launch,
                // becomes the stored marker, and the next check compares against it.
                File.edit().putString("check_subjects",File.getString("check_subjects1","")).apply();

            }

        }
    }

    @SuppressLint("StaticFieldLeak")
    private class showclasssections extends AsyncTask<String, String, String> {
        /**
         * Started when the class marker changed. It rebuilds the class and section table together
         * with each entry's password.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // This action is all_class_sections2. It also sends the date_search preference, which
            // no other task in this service sends.
            params.add(new BasicNameValuePair("action_perform", "all_class_sections2"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("date_search",File.getString("date_search","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("reg_num",File.getString("sreg_num","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));


            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json !=null) {
                try {

                    // Existing class rows are removed before parsing. A reply missing value or
                    // class_names therefore leaves the table empty.
                    dbHelper.deleteclass_names();

                    if (!json.isNull("value")) {

                        value = json.getInt("value");

                        // Overwrites the check_class field that check_datas filled. onPostExecute
                        // does not use this field; it promotes check_class1 from the preferences
                        // instead.
                        check_class = json.getString("check_class");

                        JSONArray ja = json.getJSONArray("class_names");

                        class_namess = new String[ja.length()];
                        section_names = new String[ja.length()];
                        passwords = new String[ja.length()];

                        for (int i = 0; i < ja.length(); i++) {

                            // Class, section and password arrive URL-encoded and are decoded as
                            // UTF-8. For example, "A%20B" and "A+B" both become "A B". A malformed
                            // escape such as "%G1" makes URLDecoder throw
                            // IllegalArgumentException, which the catch below absorbs, ending the
                            // loop at that row.
                            class_namess[i] = URLDecoder.decode(ja.getJSONObject(i).getString("class"), "UTF-8");
                            section_names[i] = URLDecoder.decode(ja.getJSONObject(i).getString("sec"), "UTF-8");
                            passwords[i] = URLDecoder.decode(ja.getJSONObject(i).getString("password"), "UTF-8");

                            // Stored as decoded strings, one row per class and section pair, in
                            // reply order.
                            dbHelper.insert_classes(class_namess[i],section_names[i],passwords[i]);


                        }

                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());

                }
            }

            return null;
        }
        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);


            if (value==1) {



                // Marks the class list as current once value is 1. The next check_datas compares
                // the server marker against this value.
                File.edit().putString("check_class",File.getString("check_class1","")).apply();





            }

        }
    }


    @SuppressLint("StaticFieldLeak")
    private class searchstudents extends AsyncTask<String,String,String> {
        /**
         * Local success flag. It stays 0 unless every row was parsed and inserted, because it is
         * copied from value only after the loop.
         */
        int result;
        @Override
        protected void onPreExecute(){
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The student list request sends neither reg_num nor date_search. The server selects
            // students by user type, session, login name and database.
            params.add(new BasicNameValuePair("action_perform", "all_students_list"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            try {


                // The student table is emptied before the reply is inspected. When the reply lacks
                // value, the table stays empty until a later run.
                dbstudent.deleteAll();



                if (!json.isNull("value")) {

                    value = json.getInt("value");


                    // Each element of student_details becomes one student row. Twenty-eight string
                    // fields are read per element, and any missing key throws and stops the loop.
                    JSONArray ja = json.getJSONArray("student_details");

                    ids = new String[ja.length()];
                    datess = new String[ja.length()];
                    admission_no = new String[ja.length()];
                    random_admission = new String[ja.length()];
                    student_reg_num = new String[ja.length()];
                    student_name = new String[ja.length()];
                    student_address = new String[ja.length()];
                    student_class = new String[ja.length()];
                    student_section = new String[ja.length()];
                    student_academic_year = new String[ja.length()];
                    student_gender = new String[ja.length()];
                    son_daughter = new String[ja.length()];
                    student_date_of_birth = new String[ja.length()];
                    student_num = new String[ja.length()];
                    student_num2 = new String[ja.length()];
                    parent_name = new String[ja.length()];
                    parent_num = new String[ja.length()];
                    parent_email_1 = new String[ja.length()];
                    parent_name_2 = new String[ja.length()];
                    parent_num_2 = new String[ja.length()];
                    parent_email_2 = new String[ja.length()];
                    student_pass = new String[ja.length()];
                    student_aadhar = new String[ja.length()];
                    student_blood = new String[ja.length()];
                    student_emis = new String[ja.length()];
                    student_caste = new String[ja.length()];
                    student_id = new String[ja.length()];
                    student_photo = new String[ja.length()];
                    for (int i = 0; i < ja.length(); i++) {

                        // Reading the element once into c avoids calling getJSONObject for every
                        // field, as the subject and marks tasks do.
                        JSONObject c = ja.getJSONObject(i);

                        ids[i] = c.getString("id");
                        datess[i] = c.getString("date");
                        admission_no[i] = c.getString("admission_no");
                        random_admission[i] = c.getString("random_admission");
                        student_reg_num[i] = c.getString("student_reg_num");
                        student_name[i] = c.getString("student_name");
                        student_address[i] = c.getString("student_address");
                        student_class[i] = c.getString("student_class");
                        student_section[i] = c.getString("student_section");
                        student_academic_year[i] = c.getString("student_academic_year");
                        student_gender[i] = c.getString("student_gender");
                        son_daughter[i] = c.getString("son_daughter");
                        student_date_of_birth[i] = c.getString("student_date_of_birth");
                        student_num[i] = c.getString("student_num");
                        student_num2[i] = c.getString("student_num2");
                        parent_name[i] = c.getString("parent_name");
                        parent_num[i] = c.getString("parent_num");
                        parent_email_1[i] = c.getString("parent_email_1");
                        parent_name_2[i] = c.getString("parent_name_2");
                        parent_num_2[i] = c.getString("parent_num_2");
                        parent_email_2[i] = c.getString("parent_email_2");
                        student_pass[i] = c.getString("student_pass");
                        student_aadhar[i] = c.getString("student_aadhar");
                        student_blood[i] = c.getString("student_blood");
                        student_emis[i] = c.getString("student_emis");
                        student_caste[i] = c.getString("student_caste");
                        student_id[i] = c.getString("student_id");
                        student_photo[i] = c.getString("student_photo");
                        // The helper's argument order differs from the read order: ids[i] is
                        // passed after student_caste, just before student_photo. Keep this order
                        // in step with insertPerson's parameter list.
                        dbstudent.insertPerson(datess[i], admission_no[i], random_admission[i], student_reg_num[i], student_name[i], student_address[i], student_class[i], student_section[i], student_academic_year[i], student_gender[i],
                                son_daughter[i], student_date_of_birth[i], student_num[i], student_num2[i], parent_name[i], parent_num[i], parent_email_1[i], parent_num_2[i], parent_email_2[i], student_pass[i],
                                student_aadhar[i], student_blood[i], student_emis[i], student_caste[i], ids[i], student_photo[i]);


                    }
                    // Reached only when the loop finished without an exception. result therefore
                    // marks a complete load, not just a status of 1 in the reply.
                    result = value;

                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());

            }


            return null;
        }
        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);

            if (result==1) {



                // Only after a complete load is the students marker promoted and the photo and
                // attendance downloads queued. Both are queued from here, after the table has been
                // rebuilt. Because the executor is serial, their requests run after each other in
                // this order.
                File.edit().putString("check_students_list",File.getString("check_students_list1","")).apply();

                new searchstudentsphotos().execute();
                new searchattendance().execute();



            }

        }
    }

    @SuppressLint("StaticFieldLeak")
    private class searchcomplaints extends AsyncTask<String, String, String> {
        /**
         * Started when the complaints marker changed. It adds the server's complaint rows and then
         * hands pruning to deletecomplaints.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // type ALL asks for complaint rows; deletecomplaints uses the same action with type
            // ALLIDS to fetch only ids.
            params.add(new BasicNameValuePair("action_perform", "all_complaints_list"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("type","ALL"));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            // Every stored complaint's student_id is sent as a repeated ids[] parameter, so the
            // request lists the rows the device already has. With an empty table, no ids[] entries
            // are added.
            Cursor c1 = dbcomplaint.getAllids();
            if (c1.moveToFirst()) {

                do {

                    params.add(new BasicNameValuePair("ids[]",c1.getString(c1.getColumnIndex("student_id"))));
                } while (c1.moveToNext());
            }
            // The cursor is closed before the network call, so it is not held open during the
            // request.
            c1.close();
            // db_name is appended after the id list, so it comes last in the parameter order.
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            try {


                // value is read before anything else. If it is absent, getInt throws JSONException
                // and no complaint rows are stored.
                value = json.getInt("value");


                if (!json.isNull("value")) {

                    JSONArray ja = json.getJSONArray("student_details");

                    idss = new String[ja.length()];
                    comclass = new String[ja.length()];
                    section = new String[ja.length()];
                    reg_num = new String[ja.length()];
                    name = new String[ja.length()];
                    gender = new String[ja.length()];
                    complaint_count = new String[ja.length()];
                    datesss = new String[ja.length()];
                    timess = new String[ja.length()];
                    tsession = new String[ja.length()];
                    tname = new String[ja.length()];
                    emp_type = new String[ja.length()];
                    student_photos = new String[ja.length()];


                    for (int i = 0; i < ja.length(); i++) {

                        JSONObject c = ja.getJSONObject(i);
                        idss[i] = c.getString("id");
                        comclass[i] = c.getString("class");
                        section[i] = c.getString("section");
                        reg_num[i] = c.getString("reg_num");
                        name[i] = c.getString("name");
                        gender[i] = c.getString("gender");
                        // The complaint text from complaint_text is kept in complaint_count and
                        // passed to the helper in that position.
                        complaint_count[i] = c.getString("complaint_text");
                        datesss[i] = c.getString("date");
                        timess[i] = c.getString("time");
                        tsession[i] = c.getString("tsession");
                        tname[i] = c.getString("tname");
                        emp_type[i] = c.getString("emp_type");
                        student_photos[i] = c.getString("student_photo");

                        // No table clear happens before these inserts, unlike the other list
                        // tasks. Rows the server no longer lists are handled afterwards by
                        // deletecomplaints, using the full id list it fetches.
                        dbcomplaint.insertPerson(idss[i],comclass[i],section[i],reg_num[i],name[i],gender[i],complaint_count[i],datesss[i],timess[i],tsession[i],tname[i],emp_type[i],student_photos[i]);


                    }
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());

            }


            return null;
        }
        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);

            if (value==1) {


                // Pruning is queued before the marker is promoted. Both the queuing and the
                // preference write happen here on the main thread, before deletecomplaints'
                // request starts.
                new deletecomplaints().execute();

                // After this write, check_complaints matches the marker check_datas received. A
                // later change on the server starts a new complaint download.
                File.edit().putString("check_complaints",File.getString("check_complaints1","")).apply();


            }

        }
    }

    @SuppressLint("StaticFieldLeak")
    private class deletecomplaints extends AsyncTask<String, String, String> {
        /**
         * Queued by searchcomplaints after a successful load. It fetches every complaint id the
         * server still has, then hands that list to the complaint helper.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Only the phone number, type ALLIDS and db_name are sent. The reply's student_details
            // array is read for its id fields only.
            params.add(new BasicNameValuePair("action_perform", "all_complaints_list"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("type","ALLIDS"));

            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            try {


                // Sets the shared value that onPostExecute checks. A reply without value throws
                // here, and no ids are collected.
                value = json.getInt("value");


                if (!json.isNull("value")) {

                    JSONArray ja = json.getJSONArray("student_details");

                    // Sized to the server's id count, so an empty array gives a zero-length list
                    // that is still passed to the helper.
                    idsss = new String[ja.length()];

                    for (int i = 0; i < ja.length(); i++) {

                        JSONObject c = ja.getJSONObject(i);
                        idsss[i] = c.getString("id");
                    }
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());

            }


            return null;
        }
        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);

            if (value==1) {


                // The delete runs on the main thread inside onPostExecute, after doInBackground
                // has filled idsss. Any exception from the helper is logged and otherwise ignored.
                try {

                    // Passes the server's complete id list; the complaint helper decides which
                    // local rows to remove against it.
                    dbcomplaint.deletecomplaints(idsss);

                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());

                }


            }

        }
    }

    @SuppressLint("StaticFieldLeak")
    private class searchattendance extends AsyncTask<String, String, String> {
        /**
         * Started by searchstudents after a full student load, or by check_datas when the student
         * list is unchanged but the attendance date moved on. It writes attendance onto the
         * student table.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Requests the attendance figures with the shared parameter set, minus reg_num.
            params.add(new BasicNameValuePair("action_perform", "all_attendance_dates"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));

            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));
            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            try {


                // Reaching the array requires value. A missing student_details array throws and
                // leaves all student rows without any new attendance.
                if (!json.isNull("value")) {

                    value = json.getInt("value");


                    JSONArray ja = json.getJSONArray("student_details");

                    // Per row, eight periods are read, each as a triple of period, present and
                    // absent, plus a percentage. The first period's keys have no number (period,
                    // period_present, period_absent); the others run period2 to period8.
                    period_id = new String[ja.length()];
                    periods_reg_num = new String[ja.length()];
                    periods_class = new String[ja.length()];
                    periods_section = new String[ja.length()];
                    periods = new String[ja.length()];
                    periods_present = new String[ja.length()];
                    periods_absent = new String[ja.length()];
                    periods2 = new String[ja.length()];
                    periods2_present = new String[ja.length()];
                    periods2_absent = new String[ja.length()];
                    periods3 = new String[ja.length()];
                    periods3_present = new String[ja.length()];
                    periods3_absent = new String[ja.length()];
                    periods4 = new String[ja.length()];
                    periods4_present = new String[ja.length()];
                    periods4_absent = new String[ja.length()];
                    periods5 = new String[ja.length()];
                    periods5_present = new String[ja.length()];
                    periods5_absent = new String[ja.length()];
                    periods6 = new String[ja.length()];
                    periods6_present = new String[ja.length()];
                    periods6_absent = new String[ja.length()];
                    periods7 = new String[ja.length()];
                    periods7_present = new String[ja.length()];
                    periods7_absent = new String[ja.length()];
                    periods8 = new String[ja.length()];
                    periods8_present = new String[ja.length()];
                    periods8_absent = new String[ja.length()];
                    percentages2 = new String[ja.length()];

                    for (int i = 0; i < ja.length(); i++) {

                        JSONObject c = ja.getJSONObject(i);


                        // period_id is filled but not passed to the helper. Rows are addressed by
                        // reg number, class and section instead.
                        period_id[i] = c.getString("id");
                        periods_reg_num[i] = c.getString("student_reg_num");
                        periods_class[i] = c.getString("student_class");
                        periods_section[i] = c.getString("student_section");
                        periods[i] = c.getString("period");
                        periods_present[i] = c.getString("period_present");
                        periods_absent[i] = c.getString("period_absent");

                        periods2[i] = c.getString("period2");
                        periods2_present[i] = c.getString("period2_present");
                        periods2_absent[i] = c.getString("period2_absent");

                        periods3[i] = c.getString("period3");
                        periods3_present[i] = c.getString("period3_present");
                        periods3_absent[i] = c.getString("period3_absent");

                        periods4[i] = c.getString("period4");
                        periods4_present[i] = c.getString("period4_present");
                        periods4_absent[i] = c.getString("period4_absent");

                        periods5[i] = c.getString("period5");
                        periods5_present[i] = c.getString("period5_present");
                        periods5_absent[i] = c.getString("period5_absent");

                        periods6[i] = c.getString("period6");
                        periods6_present[i] = c.getString("period6_present");
                        periods6_absent[i] = c.getString("period6_absent");

                        periods7[i] = c.getString("period7");
                        periods7_present[i] = c.getString("period7_present");
                        periods7_absent[i] = c.getString("period7_absent");

                        periods8[i] = c.getString("period8");
                        periods8_present[i] = c.getString("period8_present");
                        periods8_absent[i] = c.getString("period8_absent");

                        percentages2[i] = c.getString("percentage");




                        // Arguments go reg number, class and section first, then the eight period
                        // triples in order, then the percentage: twenty-eight values per row.
                        // Adding a period means extending both the arrays above and this call.
                        dbstudent.update_attendance(periods_reg_num[i],periods_class[i],periods_section[i],periods[i],periods_present[i],periods_absent[i],periods2[i],periods2_present[i],periods2_absent[i],periods3[i],periods3_present[i],periods3_absent[i],periods4[i],periods4_present[i],periods4_absent[i],periods5[i],periods5_present[i],periods5_absent[i],
                                periods6[i],periods6_present[i],periods6_absent[i],periods7[i],periods7_present[i],periods7_absent[i],periods8[i],periods8_present[i],periods8_absent[i],percentages2[i]);


                    }

                }

            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());

            }

            return null;
        }
        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);


            if (value==1) {


                // Copies today_date into today_date1 to mark attendance as loaded for that date.
                // check_datas compares these two keys to decide whether to run this task again. In
                // this class today_date is only read, never written.
                File.edit().putString("today_date1",File.getString("today_date","")).apply();




            }

        }
    }

    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees extends AsyncTask<String, String, String> {
        /**
         * Local success flag. It is set from value only after every fee row has been decoded and
         * inserted.
         */
        int result;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Requests the full fee list with the shared parameter set, minus reg_num. The reply
            // repeats every student field alongside the fee data.
            params.add(new BasicNameValuePair("action_perform", "all_fees_list"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            try {


                    // The fee table is cleared before the reply is examined. Any reply, including
                    // one without value, starts from an empty table.
                    dbfees.deleteAll();



                if (!json.isNull("value")) {

                    value = json.getInt("value");


                    JSONArray ja = json.getJSONArray("student_details");

                    // The student part reuses the buffers from searchstudents, except
                    // admission_nos and student_classs, which are filled here in their place.
                    ids = new String[ja.length()];
                    datess = new String[ja.length()];
                    admission_nos = new String[ja.length()];
                    random_admission = new String[ja.length()];
                    student_reg_num = new String[ja.length()];
                    student_name = new String[ja.length()];
                    student_address = new String[ja.length()];
                    student_classs = new String[ja.length()];
                    student_section = new String[ja.length()];
                    student_academic_year = new String[ja.length()];
                    student_gender = new String[ja.length()];
                    son_daughter = new String[ja.length()];
                    student_date_of_birth = new String[ja.length()];
                    student_num = new String[ja.length()];
                    student_num2 = new String[ja.length()];
                    parent_name = new String[ja.length()];
                    parent_num = new String[ja.length()];
                    parent_email_1 = new String[ja.length()];
                    parent_name_2 = new String[ja.length()];
                    parent_num_2 = new String[ja.length()];
                    parent_email_2 = new String[ja.length()];
                    student_pass = new String[ja.length()];
                    student_aadhar = new String[ja.length()];
                    student_blood = new String[ja.length()];
                    student_emis = new String[ja.length()];
                    student_caste = new String[ja.length()];
                    student_id = new String[ja.length()];
                    student_photo = new String[ja.length()];

                    // School fee totals: total, discount, paid, balance and term count, one value
                    // per student.
                    student_fees_total = new String[ja.length()];
                    fees_discount = new String[ja.length()];
                    student_fees_paid = new String[ja.length()];
                    student_fees_balance = new String[ja.length()];
                    student_fees_terms = new String[ja.length()];

                    // Eight school terms, each with total, paid, balance, status and last date:
                    // forty buffers in all.
                    term1_total = new String[ja.length()];
                    term1_paid = new String[ja.length()];
                    term1_bal = new String[ja.length()];
                    term1_status = new String[ja.length()];
                    term1_lastdate = new String[ja.length()];
                    term2_total = new String[ja.length()];
                    term2_paid = new String[ja.length()];
                    term2_bal = new String[ja.length()];
                    term2_status = new String[ja.length()];
                    term2_lastdate = new String[ja.length()];
                    term3_total = new String[ja.length()];
                    term3_paid = new String[ja.length()];
                    term3_bal = new String[ja.length()];
                    term3_status = new String[ja.length()];
                    term3_lastdate = new String[ja.length()];
                    term4_total = new String[ja.length()];
                    term4_paid = new String[ja.length()];
                    term4_bal = new String[ja.length()];
                    term4_status = new String[ja.length()];
                    term4_lastdate = new String[ja.length()];
                    term5_total = new String[ja.length()];
                    term5_paid = new String[ja.length()];
                    term5_bal = new String[ja.length()];
                    term5_status = new String[ja.length()];
                    term5_lastdate = new String[ja.length()];
                    term6_total = new String[ja.length()];
                    term6_paid = new String[ja.length()];
                    term6_bal = new String[ja.length()];
                    term6_status = new String[ja.length()];
                    term6_lastdate = new String[ja.length()];
                    term7_total = new String[ja.length()];
                    term7_paid = new String[ja.length()];
                    term7_bal = new String[ja.length()];
                    term7_status = new String[ja.length()];
                    term7_lastdate = new String[ja.length()];
                    term8_total = new String[ja.length()];
                    term8_paid = new String[ja.length()];
                    term8_bal = new String[ja.length()];
                    term8_status = new String[ja.length()];
                    term8_lastdate = new String[ja.length()];

                    // The bus fees repeat the school fee layout: four summary fields, then the
                    // same five fields for each of the eight terms.
                    student_fees_total_bus = new String[ja.length()];
                    student_fees_paid_bus = new String[ja.length()];
                    student_fees_balance_bus = new String[ja.length()];
                    student_fees_terms_bus = new String[ja.length()];

                    term1_total_bus = new String[ja.length()];
                    term1_paid_bus = new String[ja.length()];
                    term1_bal_bus = new String[ja.length()];
                    term1_status_bus = new String[ja.length()];
                    term1_lastdate_bus = new String[ja.length()];
                    term2_total_bus = new String[ja.length()];
                    term2_paid_bus = new String[ja.length()];
                    term2_bal_bus = new String[ja.length()];
                    term2_status_bus = new String[ja.length()];
                    term2_lastdate_bus = new String[ja.length()];
                    term3_total_bus = new String[ja.length()];
                    term3_paid_bus = new String[ja.length()];
                    term3_bal_bus = new String[ja.length()];
                    term3_status_bus = new String[ja.length()];
                    term3_lastdate_bus = new String[ja.length()];
                    term4_total_bus = new String[ja.length()];
                    term4_paid_bus = new String[ja.length()];
                    term4_bal_bus = new String[ja.length()];
                    term4_status_bus = new String[ja.length()];
                    term4_lastdate_bus = new String[ja.length()];
                    term5_total_bus = new String[ja.length()];
                    term5_paid_bus = new String[ja.length()];
                    term5_bal_bus = new String[ja.length()];
                    term5_status_bus = new String[ja.length()];
                    term5_lastdate_bus = new String[ja.length()];
                    term6_total_bus = new String[ja.length()];
                    term6_paid_bus = new String[ja.length()];
                    term6_bal_bus = new String[ja.length()];
                    term6_status_bus = new String[ja.length()];
                    term6_lastdate_bus = new String[ja.length()];
                    term7_total_bus = new String[ja.length()];
                    term7_paid_bus = new String[ja.length()];
                    term7_bal_bus = new String[ja.length()];
                    term7_status_bus = new String[ja.length()];
                    term7_lastdate_bus = new String[ja.length()];
                    term8_total_bus = new String[ja.length()];
                    term8_paid_bus = new String[ja.length()];
                    term8_bal_bus = new String[ja.length()];
                    term8_status_bus = new String[ja.length()];
                    term8_lastdate_bus = new String[ja.length()];

                    // Route details and the other-fees category, four fields each, one value per
                    // student.
                    bus_id = new String[ja.length()];
                    bus_route = new String[ja.length()];
                    bus_destination = new String[ja.length()];
                    bus_fees = new String[ja.length()];

                    otherfees_id = new String[ja.length()];
                    otherfees_categoty = new String[ja.length()];
                    otherfees_fees = new String[ja.length()];
                    otherfees_subfees = new String[ja.length()];

                    // The last school-fee payment: date, time, year, invoice, category, amounts,
                    // mode, number, reference and eight per-term amounts. The bus-paid block below
                    // mirrors it field for field.
                    paid_date = new String[ja.length()];
                    paid_time = new String[ja.length()];
                    paid_year = new String[ja.length()];
                    paid_invoice_no = new String[ja.length()];
                    paid_category = new String[ja.length()];
                    paid_total_fees = new String[ja.length()];
                    paid_fees_balance = new String[ja.length()];
                    paid_student_total_balance = new String[ja.length()];
                    paid_discount_fees = new String[ja.length()];
                    paid_mode = new String[ja.length()];
                    paid_no = new String[ja.length()];
                    paid_reference = new String[ja.length()];
                    paid_t1 = new String[ja.length()];
                    paid_t2 = new String[ja.length()];
                    paid_t3 = new String[ja.length()];
                    paid_t4 = new String[ja.length()];
                    paid_t5 = new String[ja.length()];
                    paid_t6 = new String[ja.length()];
                    paid_t7 = new String[ja.length()];
                    paid_t8 = new String[ja.length()];

                    bus_paid_date = new String[ja.length()];
                    bus_paid_time = new String[ja.length()];
                    bus_paid_year = new String[ja.length()];
                    bus_paid_invoice_no = new String[ja.length()];
                    bus_paid_category = new String[ja.length()];
                    bus_paid_total_fees = new String[ja.length()];
                    bus_paid_fees_balance = new String[ja.length()];
                    bus_paid_student_total_balance = new String[ja.length()];
                    bus_paid_discount_fees = new String[ja.length()];
                    bus_paid_mode = new String[ja.length()];
                    bus_paid_no = new String[ja.length()];
                    bus_paid_reference = new String[ja.length()];
                    bus_paid_t1 = new String[ja.length()];
                    bus_paid_t2 = new String[ja.length()];
                    bus_paid_t3 = new String[ja.length()];
                    bus_paid_t4 = new String[ja.length()];
                    bus_paid_t5 = new String[ja.length()];
                    bus_paid_t6 = new String[ja.length()];
                    bus_paid_t7 = new String[ja.length()];
                    bus_paid_t8 = new String[ja.length()];

                    for (int i = 0; i < ja.length(); i++) {

                        JSONObject c = ja.getJSONObject(i);

                        // Every field in this reply is URL-decoded as UTF-8 before storage, unlike
                        // searchstudents, which stores the raw strings. A "+" in any value becomes
                        // a space, and a malformed escape throws and ends the loop at that row.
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

                        // School fee summary, decoded the same way, followed by the eight term
                        // blocks. Each term block reads its keys as the term number plus _total,
                        // _paid, _bal, _status and _lastdate.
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

                        // Bus fee keys are the school fee keys with the suffix _bus.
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

                        // Route and other-fee fields. The key otherfees_categoty is read with that
                        // exact spelling.
                        bus_id[i] = URLDecoder.decode(c.getString("bus_id"), "UTF-8");
                        bus_route[i] = URLDecoder.decode(c.getString("bus_route"), "UTF-8");
                        bus_destination[i] = URLDecoder.decode(c.getString("bus_destination"), "UTF-8");
                        bus_fees[i] = URLDecoder.decode(c.getString("bus_fees"), "UTF-8");

                        otherfees_id[i] = URLDecoder.decode(c.getString("otherfees_id"), "UTF-8");
                        otherfees_categoty[i] = URLDecoder.decode(c.getString("otherfees_categoty"), "UTF-8");
                        otherfees_fees[i] = URLDecoder.decode(c.getString("otherfees_fees"), "UTF-8");
                        otherfees_subfees[i] = URLDecoder.decode(c.getString("otherfees_subfees"), "UTF-8");

                        // Payment fields use keys prefixed paid_; the bus payment fields below use
                        // keys prefixed bus_paid_.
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


                        // One call per student, with the arguments grouped as student details
                        // (ids[i] after student_caste), school fees, bus fees, route and other
                        // fees, school payment and bus payment. The order must match the helper's
                        // parameter list exactly.
                        dbfees.insertPerson(datess[i], admission_nos[i], random_admission[i], student_reg_num[i], student_name[i], student_address[i], student_classs[i], student_section[i], student_academic_year[i], student_gender[i],
                                son_daughter[i], student_date_of_birth[i], student_num[i], student_num2[i], parent_name[i], parent_num[i], parent_email_1[i], parent_num_2[i], parent_email_2[i], student_pass[i],
                                student_aadhar[i], student_blood[i], student_emis[i], student_caste[i], ids[i], student_photo[i],student_fees_total[i], fees_discount[i], student_fees_paid[i], student_fees_balance[i], student_fees_terms[i],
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
                                paid_date[i], paid_time[i], paid_year[i], paid_invoice_no[i], paid_category[i], paid_total_fees[i], paid_fees_balance[i],
                                paid_student_total_balance[i], paid_discount_fees[i], paid_mode[i], paid_no[i], paid_reference[i],
                                paid_t1[i], paid_t2[i], paid_t3[i], paid_t4[i], paid_t5[i], paid_t6[i], paid_t7[i], paid_t8[i],

                                bus_paid_date[i], bus_paid_time[i], bus_paid_year[i], bus_paid_invoice_no[i], bus_paid_category[i], bus_paid_total_fees[i], bus_paid_fees_balance[i],
                                bus_paid_student_total_balance[i], bus_paid_discount_fees[i], bus_paid_mode[i], bus_paid_no[i], bus_paid_reference[i],
                                bus_paid_t1[i], bus_paid_t2[i], bus_paid_t3[i], bus_paid_t4[i], bus_paid_t5[i], bus_paid_t6[i], bus_paid_t7[i], bus_paid_t8[i]
                        );



                    }
                    // Set only after all rows were inserted, so a decoding error on any row leaves
                    // result at 0 and the admission marker unpromoted.
                    result = value;


                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());

            }


            return null;
        }
        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);

            if (result==1) {



                // Copies check_admission1 into check_admission. check_datas then finds the two
                // keys equal and stops queuing the fee download.
                File.edit().putString("check_admission",File.getString("check_admission1","")).apply();

            }

        }
    }


    @SuppressLint("StaticFieldLeak")
    private class showmarks_bridge extends AsyncTask<String, String, String> {
        /**
         * Started when the subject marks marker changed. It replaces the marks summary table with
         * the server's rows.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The action is show_marks_bridge. Along with the shared parameters, it sends the ids
            // already held locally.
            params.add(new BasicNameValuePair("action_perform", "show_marks_bridge"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));

            // Each stored row's ids column is sent as a repeated ids[] parameter, so the server
            // sees what the device currently has.
            Cursor c1 = dbMarksBridge.getAllids();
            if (c1.moveToFirst()) {

                do {

                    params.add(new BasicNameValuePair("ids[]",c1.getString(c1.getColumnIndex("ids"))));
                } while (c1.moveToNext());
            }
            // The cursor is closed before the request; the ids have already been copied into
            // params.
            c1.close();


            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            if (json != null) {
                try {


                    // The local table is wiped only after the ids were sent and a reply arrived.
                    // The server sees the old contents, while the device rebuilds the table from
                    // the reply alone.
                    dbMarksBridge.deleteAll();


                    if (!json.isNull("value")) {

                        value = json.getInt("value");


                        // Rows come from students_marks. The same key name is used by
                        // searchgrades, but there with a different row shape.
                        JSONArray ja = json.getJSONArray("students_marks");

                        idsub = new String[ja.length()];
                        datess1 = new String[ja.length()];
                        timess1 = new String[ja.length()];
                        student_classss = new String[ja.length()];
                        student_sectionss = new String[ja.length()];
                        exam_namesss = new String[ja.length()];
                        subject_name = new String[ja.length()];
                        total_studentss = new String[ja.length()];
                        total_marksss = new String[ja.length()];
                        total_pass = new String[ja.length()];
                        total_fail = new String[ja.length()];
                        percentage = new String[ja.length()];
                        statuss = new String[ja.length()];
                        emp_id = new String[ja.length()];
                        tsession_num = new String[ja.length()];



                        for (int i = 0; i < ja.length(); i++) {

                            // Fifteen fields per row: id, date, time, class, section, exam,
                            // subject, student count, total marks, pass and fail counts,
                            // percentage, status, employee id and tsession_num.
                            idsub[i] = ja.getJSONObject(i).getString("id");
                            datess1[i] = ja.getJSONObject(i).getString("date");
                            timess1[i] = ja.getJSONObject(i).getString("time");
                            student_classss[i] = ja.getJSONObject(i).getString("student_class");
                            student_sectionss[i] = ja.getJSONObject(i).getString("student_section");
                            exam_namesss[i] = ja.getJSONObject(i).getString("exam_name");
                            subject_name[i] = ja.getJSONObject(i).getString("subject_name");
                            total_studentss[i] = ja.getJSONObject(i).getString("total_students");
                            total_marksss[i] = ja.getJSONObject(i).getString("total_marks");
                            total_pass[i] = ja.getJSONObject(i).getString("total_pass");
                            total_fail[i] = ja.getJSONObject(i).getString("total_fail");
                            percentage[i] = ja.getJSONObject(i).getString("percentage");
                            statuss[i] = ja.getJSONObject(i).getString("status");
                            emp_id[i] = ja.getJSONObject(i).getString("emp_id");
                            tsession_num[i] = ja.getJSONObject(i).getString("tsession_num");




                            // Passed in the same order as they are read. The helper method is
                            // insert_subjects, even though it belongs to the marks summary helper.
                            dbMarksBridge.insert_subjects(idsub[i],datess1[i],timess1[i],student_classss[i],student_sectionss[i],exam_namesss[i],subject_name[i],
                                    total_studentss[i],total_marksss[i],total_pass[i],total_fail[i],percentage[i],statuss[i],emp_id[i],tsession_num[i]);



                        }

                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());

                }
            }


            return null;
        }
        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);

            if (value==1) {


                // On success the marks marker is promoted from its pending key, ending the
                // mismatch that caused this download.
                File.edit().putString("check_subject_marks",File.getString("check_subject_marks1","")).apply();

            }

        }
    }

    @SuppressLint("StaticFieldLeak")
    private class searchgrades extends AsyncTask<String, String, String> {
        /**
         * Local success flag. Here it is copied from value before the rows are parsed, so it holds
         * the reply's status even if a row fails later.
         */
        int result;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The action is all_grades, sent with the shared parameters minus reg_num.
            params.add(new BasicNameValuePair("action_perform", "all_grades"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            try {


                // The grade table is cleared only when a reply was received at all. A null reply
                // keeps the previous grades.
                if (json != null) {
                    dbgrades.deleteAll();
                    if (!json.isNull("value")) {

                        value = json.getInt("value");
                        // Both 1 and 2 are treated as success in onPostExecute. Any other status,
                        // or a missing value, leaves result at 0.
                        result = value;
                        JSONArray ja = json.getJSONArray("students_marks");

                        // Per student: eleven summary fields, sixteen subject name and mark pairs,
                        // sixteen maxima and sixteen per-subject grades.
                        names = new String[ja.length()];
                        reg_nums = new String[ja.length()];
                        subjectss = new String[ja.length()];
                        markss = new String[ja.length()];
                        percentage = new String[ja.length()];
                        grade = new String[ja.length()];
                        student_classes = new String[ja.length()];
                        student_sectionss = new String[ja.length()];
                        idb = new String[ja.length()];
                        genders = new String[ja.length()];
                        exam_name2 = new String[ja.length()];
                        subject_name_1 = new String[ja.length()];
                        subject_mark_1 = new String[ja.length()];
                        subject_name_2 = new String[ja.length()];
                        subject_mark_2 = new String[ja.length()];
                        subject_name_3 = new String[ja.length()];
                        subject_mark_3 = new String[ja.length()];
                        subject_name_4 = new String[ja.length()];
                        subject_mark_4 = new String[ja.length()];
                        subject_name_5 = new String[ja.length()];
                        subject_mark_5 = new String[ja.length()];
                        subject_name_6 = new String[ja.length()];
                        subject_mark_6 = new String[ja.length()];
                        subject_name_7 = new String[ja.length()];
                        subject_mark_7 = new String[ja.length()];
                        subject_name_8 = new String[ja.length()];
                        subject_mark_8 = new String[ja.length()];
                        subject_name_9 = new String[ja.length()];
                        subject_mark_9 = new String[ja.length()];
                        subject_name_10 = new String[ja.length()];
                        subject_mark_10 = new String[ja.length()];
                        subject_name_11 = new String[ja.length()];
                        subject_mark_11 = new String[ja.length()];
                        subject_name_12 = new String[ja.length()];
                        subject_mark_12 = new String[ja.length()];
                        subject_name_13 = new String[ja.length()];
                        subject_mark_13 = new String[ja.length()];
                        subject_name_14 = new String[ja.length()];
                        subject_mark_14 = new String[ja.length()];
                        subject_name_15 = new String[ja.length()];
                        subject_mark_15 = new String[ja.length()];
                        subject_name_16 = new String[ja.length()];
                        subject_mark_16 = new String[ja.length()];

                        // Maxima are read from keys that start with a digit, "1_max" to "16_max".
                        // They are stored in the subject_mark_N_max buffers.
                        subject_mark_1_max = new String[ja.length()];
                        subject_mark_2_max = new String[ja.length()];
                        subject_mark_3_max = new String[ja.length()];
                        subject_mark_4_max = new String[ja.length()];
                        subject_mark_5_max = new String[ja.length()];
                        subject_mark_6_max = new String[ja.length()];
                        subject_mark_7_max = new String[ja.length()];
                        subject_mark_8_max = new String[ja.length()];
                        subject_mark_9_max = new String[ja.length()];
                        subject_mark_10_max = new String[ja.length()];
                        subject_mark_11_max = new String[ja.length()];
                        subject_mark_12_max = new String[ja.length()];
                        subject_mark_13_max = new String[ja.length()];
                        subject_mark_14_max = new String[ja.length()];
                        subject_mark_15_max = new String[ja.length()];
                        subject_mark_16_max = new String[ja.length()];

                        grade1 = new String[ja.length()];
                        grade2 = new String[ja.length()];
                        grade3 = new String[ja.length()];
                        grade4 = new String[ja.length()];
                        grade5 = new String[ja.length()];
                        grade6 = new String[ja.length()];
                        grade7 = new String[ja.length()];
                        grade8 = new String[ja.length()];
                        grade9 = new String[ja.length()];
                        grade10 = new String[ja.length()];
                        grade11 = new String[ja.length()];
                        grade12 = new String[ja.length()];
                        grade13 = new String[ja.length()];
                        grade14 = new String[ja.length()];
                        grade15 = new String[ja.length()];
                        grade16 = new String[ja.length()];


                        for (int i = 0; i < ja.length(); i++) {

                            JSONObject c = ja.getJSONObject(i);

                            // The total marks arrive under total_marks and go into markss. The
                            // overall grade is read from grade, separately from the sixteen
                            // per-subject grades.
                            names[i] = c.getString("name");
                            reg_nums[i] = c.getString("reg_num");
                            subjectss[i] = c.getString("subjects");
                            markss[i] = c.getString("total_marks");
                            percentage[i] = c.getString("percentage");
                            grade[i] = c.getString("grade");
                            exam_name2[i] = c.getString("exam_name");
                            student_classes[i] = c.getString("student_class");
                            student_sectionss[i] = c.getString("student_section");
                            idb[i] = c.getString("id");
                            genders[i] = c.getString("student_gender");


                            // Subjects are numbered 1 to 16 with matching name and mark keys. A
                            // student with fewer subjects still needs all sixteen keys present,
                            // since getString throws on a missing key.
                            subject_name_1[i] = c.getString("subject_name_1");
                            subject_mark_1[i] = c.getString("subject_mark_1");

                            subject_name_2[i] = c.getString("subject_name_2");
                            subject_mark_2[i] = c.getString("subject_mark_2");

                            subject_name_3[i] = c.getString("subject_name_3");
                            subject_mark_3[i] = c.getString("subject_mark_3");

                            subject_name_4[i] = c.getString("subject_name_4");
                            subject_mark_4[i] = c.getString("subject_mark_4");

                            subject_name_5[i] = c.getString("subject_name_5");
                            subject_mark_5[i] = c.getString("subject_mark_5");

                            subject_name_6[i] = c.getString("subject_name_6");
                            subject_mark_6[i] = c.getString("subject_mark_6");

                            subject_name_7[i] = c.getString("subject_name_7");
                            subject_mark_7[i] = c.getString("subject_mark_7");

                            subject_name_8[i] = c.getString("subject_name_8");
                            subject_mark_8[i] = c.getString("subject_mark_8");

                            subject_name_9[i] = c.getString("subject_name_9");
                            subject_mark_9[i] = c.getString("subject_mark_9");

                            subject_name_10[i] = c.getString("subject_name_10");
                            subject_mark_10[i] = c.getString("subject_mark_10");

                            subject_name_11[i] = c.getString("subject_name_11");
                            subject_mark_11[i] = c.getString("subject_mark_11");

                            subject_name_12[i] = c.getString("subject_name_12");
                            subject_mark_12[i] = c.getString("subject_mark_12");

                            subject_name_13[i] = c.getString("subject_name_13");
                            subject_mark_13[i] = c.getString("subject_mark_13");

                            subject_name_14[i] = c.getString("subject_name_14");
                            subject_mark_14[i] = c.getString("subject_mark_14");

                            subject_name_15[i] = c.getString("subject_name_15");
                            subject_mark_15[i] = c.getString("subject_mark_15");

                            subject_name_16[i] = c.getString("subject_name_16");
                            subject_mark_16[i] = c.getString("subject_mark_16");


                            // Maximum marks per subject slot, using the same numbering as the
                            // subject pairs.
                            subject_mark_1_max[i] = c.getString("1_max");
                            subject_mark_2_max[i] = c.getString("2_max");
                            subject_mark_3_max[i] = c.getString("3_max");
                            subject_mark_4_max[i] = c.getString("4_max");
                            subject_mark_5_max[i] = c.getString("5_max");
                            subject_mark_6_max[i] = c.getString("6_max");
                            subject_mark_7_max[i] = c.getString("7_max");
                            subject_mark_8_max[i] = c.getString("8_max");
                            subject_mark_9_max[i] = c.getString("9_max");
                            subject_mark_10_max[i] = c.getString("10_max");
                            subject_mark_11_max[i] = c.getString("11_max");
                            subject_mark_12_max[i] = c.getString("12_max");
                            subject_mark_13_max[i] = c.getString("13_max");
                            subject_mark_14_max[i] = c.getString("14_max");
                            subject_mark_15_max[i] = c.getString("15_max");
                            subject_mark_16_max[i] = c.getString("16_max");

                            // Per-subject grade for each of the sixteen slots.
                            grade1[i] = c.getString("grade1");
                            grade2[i] = c.getString("grade2");
                            grade3[i] = c.getString("grade3");
                            grade4[i] = c.getString("grade4");
                            grade5[i] = c.getString("grade5");
                            grade6[i] = c.getString("grade6");
                            grade7[i] = c.getString("grade7");
                            grade8[i] = c.getString("grade8");
                            grade9[i] = c.getString("grade9");
                            grade10[i] = c.getString("grade10");
                            grade11[i] = c.getString("grade11");
                            grade12[i] = c.getString("grade12");
                            grade13[i] = c.getString("grade13");
                            grade14[i] = c.getString("grade14");
                            grade15[i] = c.getString("grade15");
                            grade16[i] = c.getString("grade16");



                            // Argument order: name, reg number, gender, class, section, subjects,
                            // marks, percentage, grade, exam, id, then the sixteen name and mark
                            // pairs, the sixteen maxima and the sixteen grades. Note that gender
                            // comes third here, although it is read last among the summary fields.
                            dbgrades.insertstudents2(names[i],reg_nums[i],genders[i],student_classes[i],student_sectionss[i],subjectss[i],
                                    markss[i],percentage[i],grade[i],exam_name2[i],idb[i],subject_name_1[i],subject_mark_1[i],subject_name_2[i],subject_mark_2[i],subject_name_3[i],subject_mark_3[i],subject_name_4[i],subject_mark_4[i],subject_name_5[i],subject_mark_5[i],
                                    subject_name_6[i],subject_mark_6[i],subject_name_7[i],subject_mark_7[i],subject_name_8[i],subject_mark_8[i],subject_name_9[i],subject_mark_9[i],subject_name_10[i],subject_mark_10[i],
                                    subject_name_11[i],subject_mark_11[i],subject_name_12[i],subject_mark_12[i],subject_name_13[i],subject_mark_13[i],subject_name_14[i],subject_mark_14[i],subject_name_15[i],subject_mark_15[i],
                                    subject_name_16[i],subject_mark_16[i],subject_mark_1_max[i],subject_mark_2_max[i],subject_mark_3_max[i],subject_mark_4_max[i],subject_mark_5_max[i],subject_mark_6_max[i],subject_mark_7_max[i],subject_mark_8_max[i],subject_mark_9_max[i],subject_mark_10_max[i],subject_mark_11_max[i],
                                    subject_mark_12_max[i],subject_mark_13_max[i],subject_mark_14_max[i],subject_mark_15_max[i],subject_mark_16_max[i],grade1[i],grade2[i],grade3[i],grade4[i],grade5[i],
                                    grade6[i],grade7[i],grade8[i],grade9[i],grade10[i],grade11[i],grade12[i],grade13[i],grade14[i],grade15[i],grade16[i]);


                        }
                    }
                }


            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());

            }

            return null;
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);

            // Status 1 and status 2 both promote the pending grades marker. The same write appears
            // in both branches, so either code ends the pending download.
            if (result == 1) {


                File.edit().putString("check_exam_grades", File.getString("check_exam_grades1", "")).apply();


            } else if (result == 2) {

                File.edit().putString("check_exam_grades", File.getString("check_exam_grades1", "")).apply();


            }


        }
    }

    @SuppressLint("StaticFieldLeak")
    public class check_datas extends AsyncTask<String,String,String> {


        /**
         * check_datas is the only task started from onCreate. It asks the server for its current
         * change markers and decides which downloads to queue.
         */
        @Override
        protected void onPreExecute(){
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... args) {

            // Every stored marker is sent with the login details, so the server receives the
            // device's current view of each data set.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "check_datas"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("token",File.getString("token","")));
            params.add(new BasicNameValuePair("check_credits",File.getString("check_credits","")));
            params.add(new BasicNameValuePair("check_class",File.getString("check_class","")));
            params.add(new BasicNameValuePair("check_complaints",File.getString("check_complaints","")));
            params.add(new BasicNameValuePair("check_exam_timetable",File.getString("check_exam_timetable","")));
            params.add(new BasicNameValuePair("check_subject_timetable",File.getString("check_subject_timetable","")));
            params.add(new BasicNameValuePair("check_messenger",File.getString("check_messenger","")));
            params.add(new BasicNameValuePair("check_students_list",File.getString("check_students_list","")));
            params.add(new BasicNameValuePair("check_exam_names",File.getString("check_exam_names","")));
            params.add(new BasicNameValuePair("check_subjects",File.getString("check_subjects","")));
            params.add(new BasicNameValuePair("check_subject_marks",File.getString("check_subject_marks","")));
            params.add(new BasicNameValuePair("check_exam_grades",File.getString("check_exam_grades","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("login_pass",File.getString("login_pass","")));
            params.add(new BasicNameValuePair("login_pass",File.getString("login_pass","")));
            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            // A null reply skips parsing. value keeps its initial or previous content, and
            // onPostExecute acts on that.
            if (json !=null) {
                try {

                    if (!json.isNull("value")) {

                        // All twenty fields are read in sequence. A missing key throws at that
                        // point and leaves the later fields unchanged, after value has already
                        // been set.
                        value = json.getInt("value");
                        hos_name = json.getString("shop_name");
                        creditss = json.getString("credits");
                        check_class = json.getString("check_class");
                        check_complaints = json.getString("check_complaints");
                        check_exam_timetable = json.getString("check_exam_timetable");
                        check_subject_timetable = json.getString("check_subject_timetable");
                        check_messenger = json.getString("check_messenger");
                        check_students_list = json.getString("check_students_list");
                        check_exam_names = json.getString("check_exam_names");
                        check_subjects = json.getString("check_subjects");
                        check_subject_marks = json.getString("check_subject_marks");
                        check_exam_grades = json.getString("check_exam_grades");
                        check_fees_list = json.getString("check_fees_list");
                        check_admission = json.getString("check_admission");
                        check_employees_list = json.getString("check_employees_list");
                        check_cctv = json.getString("check_cctv");
                        check_questions = json.getString("check_questions");
                        end_date = json.getString("end_date");
                        // end_status is the only field besides value read as an int. A non-numeric
                        // value throws JSONException.
                        end_status = json.getInt("end_status");
                        check_admission_of = json.getString("check_admission_of");

                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());

                }
            }

            return null;
        }
        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);


            // Everything below depends on value 1 from this reply. Pending markers are written
            // first; then each data set whose stored marker differs from the server's has its
            // download queued. With the serial executor, those downloads run in the order they are
            // queued here.
            if (value==1) {


                // Pending markers are always written, whether or not a download follows. A task
                // that succeeds later promotes the pending key it finds at that moment.
                File.edit().putString("check_admission_of1",check_admission_of).apply();

                File.edit().putString("end_date",end_date).apply();

                File.edit().putString("check_questions1",check_questions).apply();

                File.edit().putString("check_cctv1",check_cctv).apply();

                File.edit().putString("check_subject_timetable1",check_subject_timetable).apply();

                // These writes fill every key with the suffix 1 before any download is queued,
                // since the download tasks read these keys in their onPostExecute.
                File.edit().putString("check_credits1",creditss).apply();
                File.edit().putString("check_class1",check_class).apply();
                File.edit().putString("check_complaints1",check_complaints).apply();
                File.edit().putString("check_exam_timetable1",check_exam_timetable).apply();
                File.edit().putString("check_messenger1",check_messenger).apply();
                File.edit().putString("check_students_list1",check_students_list).apply();
                File.edit().putString("check_exam_names1",check_exam_names).apply();
                File.edit().putString("check_subjects1",check_subjects).apply();
                File.edit().putString("check_subject_marks1",check_subject_marks).apply();
                File.edit().putString("check_exam_grades1",check_exam_grades).apply();
                File.edit().putString("check_fees_list1",check_fees_list).apply();
                File.edit().putString("check_admission1",check_admission).apply();
                File.edit().putString("check_employees_list1",check_employees_list).apply();


                // The stored check_credits is compared with the server's value. With "100" stored
                // and "120" received, they differ, so ShowCredits is queued; it later stores "120"
                // under check_credits.
                if (!File.getString("check_credits","").equals(creditss)) {

                    File.edit().putString("check_credits1",creditss).apply();
                    new ShowCredits().execute();

                }

                // A differing class marker rebuilds the class and section table. The pending key
                // is written again here with the same value as above.
                if (!File.getString("check_class","").equals(check_class)) {

                    File.edit().putString("check_class1",check_class).apply();

                    new showclasssections().execute();

                }

                // For the exam timetable, only the pending key is refreshed. No download task is
                // started for it here, so check_exam_timetable stays as stored.
                if (!File.getString("check_exam_timetable","").equals(check_exam_timetable)) {

                    File.edit().putString("check_exam_timetable1",check_exam_timetable).apply();

                }

                // The messenger marker is handled the same way: the pending key is set and no task
                // follows.
                if (!File.getString("check_messenger","").equals(check_messenger)) {

                    File.edit().putString("check_messenger1",check_messenger).apply();

                }

                // A differing student marker reloads the whole student list. searchstudents then
                // queues the photo and attendance downloads itself.
                if (!File.getString("check_students_list","").equals(check_students_list)) {

                    File.edit().putString("check_students_list1",check_students_list).apply();
                    new searchstudents().execute();
                }



                // A differing complaint marker adds the server's complaints. deletecomplaints
                // follows from that task's onPostExecute.
                if (!File.getString("check_complaints","").equals(check_complaints)) {

                    File.edit().putString("check_complaints1",check_complaints).apply();
                    new searchcomplaints().execute();
                }



                // Exam names, subjects, subject marks and grades each follow the same pattern: a
                // mismatch queues one task, which promotes its pending key on success.
                if (!File.getString("check_exam_names","").equals(check_exam_names)) {

                    File.edit().putString("check_exam_names1",check_exam_names).apply();
                    new showexams().execute();
                }



                if (!File.getString("check_subjects","").equals(check_subjects)) {

                    File.edit().putString("check_subjects1",check_subjects).apply();
                    new showsubjects().execute();

                }



                if (!File.getString("check_subject_marks","").equals(check_subject_marks)) {

                    File.edit().putString("check_subject_marks1",check_subject_marks).apply();
                    new showmarks_bridge().execute();

                }

                if (!File.getString("check_exam_grades","").equals(check_exam_grades)) {

                    File.edit().putString("check_exam_grades1",check_exam_grades).apply();
                    new searchgrades().execute();

                }



                // Unlike the others, this compares two stored keys, and check_admission1 was just
                // set from the server. With check_admission "7" and a server value of "8", the
                // keys differ and the fee download is queued; a successful run sets
                // check_admission to "8".
                if (!File.getString("check_admission","").equals(File.getString("check_admission1",""))) {
                    new searchstudentsfees().execute();
                }


                // Attendance is fetched here only when the student list is unchanged, because a
                // student reload already queues searchattendance. The attendance date check then
                // runs it at most once per today_date value.
                if (File.getString("check_students_list","").equals(check_students_list)){

                    if (!File.getString("today_date","").equals(File.getString("today_date1",""))) {

                        new searchattendance().execute();

                    }
                }

            }

        }
    }

    @SuppressLint("StaticFieldLeak")
    private class searchstudentsphotos extends AsyncTask<String, String, String> {
        /**
         * Queued after a full student load. It attaches a photo to students identified by reg
         * number, class and section.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The action is all_students_list_photos, sent with the shared parameters minus
            // reg_num.
            params.add(new BasicNameValuePair("action_perform", "all_students_list_photos"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            try {

                // The student table is not cleared here. The photos are written against the rows
                // searchstudents just inserted.
                if (!json.isNull("value")) {

                    value = json.getInt("value");


                    // This reallocates four buffers that searchstudents also uses; that task has
                    // already finished with them.
                    JSONArray ja = json.getJSONArray("student_details");

                    student_reg_num = new String[ja.length()];
                    student_class = new String[ja.length()];
                    student_section = new String[ja.length()];
                    student_photo = new String[ja.length()];

                    for (int i = 0; i < ja.length(); i++) {

                        JSONObject c = ja.getJSONObject(i);

                        // Each element uses one-letter keys: r goes into student_reg_num, c into
                        // student_class, s into student_section and p into student_photo.
                        student_reg_num[i] = c.getString("r");
                        student_class[i] = c.getString("c");
                        student_section[i] = c.getString("s");
                        student_photo[i] = c.getString("p");

                        // One helper call per element, passing reg number, class, section and
                        // photo in that order.
                        dbstudent.insertPerson_photos(student_reg_num[i],student_class[i],student_section[i],student_photo[i]);

                    }

                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());

            }


            return null;
        }
        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);

            if (value==1) {



                // Writes the students marker from its pending key, as searchstudents already did.
                // The value only differs if check_students_list1 changed in between.
                File.edit().putString("check_students_list",File.getString("check_students_list1","")).apply();

            }

        }
    }

}
