/*
 * Keeps local copies of school data (classes, students, photos, attendance, fees, complaints,
 * exams, subjects, marks and grades) in step with a server. When the service is created,
 * check_datas posts the stored version stamps and login details and reads the server's current
 * stamps back. For each data set whose stored stamp differs, its onPostExecute queues a download
 * task. AsyncTask.execute runs these tasks one at a time, in the order queued. A successful
 * download copies the pending stamp into the current one, so a failed download leaves the two
 * different and is retried the next time the service is created. All tasks share the preferences,
 * the database handlers, the parser, the value field and the String array buffers held by this
 * class.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyBackgroundService extends Service {
    /**
     * Shared by every task. Each doInBackground builds its own parameter list and passes it to
     * makeHttpRequest with the utype preference and POST, so all requests go through this one
     * object on AsyncTask's worker thread.
     */
    JSONParser jsonParser;
    /**
     * The shopuser preferences, opened in onCreate. They hold the login details sent with each
     * request and the utype string passed to every request. They also hold pairs of stamp keys: a
     * current key such as check_class and a pending key with a trailing 1, such as check_class1.
     * Tasks read it from the worker thread and edit it only in onPostExecute on the main thread.
     */
    SharedPreferences File;
    /**
     * creditss and hos_name are filled by check_datas from the credits and shop_name keys.
     * credits_value is filled by ShowCredits and is the figure that ends up stored.
     */
    String credits_value, creditss, hos_name;
    /**
     * Row buffers for searchcomplaints (idss through student_photos) and for searchstudentsphotos
     * (the arrays ending in 2). Each buffer in this class is reallocated to the reply array's
     * length before its loop, so index i always matches row i of the latest reply. Its contents
     * are read back only within the task that filled it.
     */
    String[] idss, comclass, section, reg_num, name, gender, complaint_count, datesss, timess, tsession, tname, emp_type, student_photos, student_class2, student_reg_num2, student_photo2, student_section2;
    /**
     * Buffers for searchstudents, one entry per student_details row, each filled from the key of
     * the same name except ids and datess, which come from id and date.
     */
    String[] ids, datess, admission_no, random_admission, student_reg_num, student_name, student_address, student_class, student_section, student_academic_year, student_gender, son_daughter, student_date_of_birth, student_num, student_num2, parent_name, parent_num, parent_email_1, parent_name_2, parent_num_2, parent_email_2, student_pass, student_aadhar, student_blood, student_emis, student_caste, student_id, student_photo;
    /**
     * The same student columns with a 3 suffix, filled by searchstudentsfees. Unlike
     * searchstudents, that task URL-decodes every value before storing it.
     */
    String[] ids3, datess3, admission_nos3, random_admission3, student_reg_num3, student_name3, student_address3, student_classs3, student_section3, student_academic_year3, student_gender3, son_daughter3, student_date_of_birth3, student_num3, student_num23, parent_name3, parent_num3, parent_email_13, parent_name_23, parent_num_23, parent_email_23, student_pass3, student_aadhar3, student_blood3, student_emis3, student_caste3, student_id3, student_photo3;
    /**
     * Fee buffers for searchstudentsfees: overall school-fee figures and, below, eight terms of
     * total, paid, balance, status and last date. The same set with a _bus suffix follows, then
     * bus and other-fee details and the paid_ and bus_paid_ payment fields with eight per-term
     * amounts each. Every one is filled from a reply key with exactly the field's name.
     */
    String[] student_fees_total, fees_discount, student_fees_paid, student_fees_balance, student_fees_terms, student_fees_total_bus, student_fees_paid_bus, student_fees_balance_bus, student_fees_terms_bus;
    String[] term1_total, term1_paid, term1_bal, term1_status, term1_lastdate, term2_total, term2_paid, term2_bal, term2_status, term2_lastdate, term3_total, term3_paid, term3_bal, term3_status, term3_lastdate, term4_total, term4_paid, term4_bal, term4_status, term4_lastdate;
    String[] term5_total, term5_paid, term5_bal, term5_status, term5_lastdate, term6_total, term6_paid, term6_bal, term6_status, term6_lastdate, term7_total, term7_paid, term7_bal, term7_status, term7_lastdate, term8_total, term8_paid, term8_bal, term8_status, term8_lastdate;
    String[] term1_total_bus, term1_paid_bus, term1_bal_bus, term1_status_bus, term1_lastdate_bus, term2_total_bus, term2_paid_bus, term2_bal_bus, term2_status_bus, term2_lastdate_bus, term3_total_bus, term3_paid_bus, term3_bal_bus, term3_status_bus, term3_lastdate_bus, term4_total_bus, term4_paid_bus, term4_bal_bus, term4_status_bus, term4_lastdate_bus;
    String[] term5_total_bus, term5_paid_bus, term5_bal_bus, term5_status_bus, term5_lastdate_bus, term6_total_bus, term6_paid_bus, term6_bal_bus, term6_status_bus, term6_lastdate_bus, term7_total_bus, term7_paid_bus, term7_bal_bus, term7_status_bus, term7_lastdate_bus, term8_total_bus, term8_paid_bus, term8_bal_bus, term8_status_bus, term8_lastdate_bus;
    String[] bus_id, bus_route, bus_destination, bus_fees, otherfees_id, otherfees_categoty, otherfees_fees, otherfees_subfees;
    String[] paid_date, paid_time, paid_year, paid_invoice_no, paid_category, paid_total_fees, paid_fees_balance, paid_student_total_balance, paid_discount_fees, paid_mode, paid_no, paid_reference, paid_t1, paid_t2, paid_t3, paid_t4, paid_t5, paid_t6, paid_t7, paid_t8;
    String[] bus_paid_date, bus_paid_time, bus_paid_year, bus_paid_invoice_no, bus_paid_category, bus_paid_total_fees, bus_paid_fees_balance, bus_paid_student_total_balance, bus_paid_discount_fees, bus_paid_mode, bus_paid_no, bus_paid_reference, bus_paid_t1, bus_paid_t2, bus_paid_t3, bus_paid_t4, bus_paid_t5, bus_paid_t6, bus_paid_t7, bus_paid_t8;
    /**
     * Attendance buffers for searchattendance: the row id, reg num, class and section, the first
     * period's value with its present and absent fields, and the row percentage. datess1 and
     * timess1 instead belong to showmarks_bridge.
     */
    String[] periods_reg_num, periods_class, periods_section, period_id, periods, periods_present, periods_absent, percentages2, datess1, timess1;
    /**
     * Periods 2 to 8 for searchattendance, each read as a value, present and absent triple from
     * keys period2 through period8 and their _present and _absent forms.
     */
    String[] periods2, periods2_present, periods2_absent, periods3, periods3_present, periods3_absent, periods4, periods4_present, periods4_absent, periods5, periods5_present, periods5_absent, periods6, periods6_present, periods6_absent, periods7, periods7_present, periods7_absent, periods8, periods8_present, periods8_absent;
    /**
     * class_namess, passwords and section_names are showclasssections buffers. The rest hold the
     * per-row counts, percentage and status that showmarks_bridge reads from students_marks.
     */
    String[] class_namess, passwords, section_names, total_studentss, total_marksss, total_pass, total_fail, percentage, statuss;
    /**
     * exam_name and exam_code belong to showexams. The rest, along with genders and the numbered
     * subject, mark, max and grade arrays below, belong to searchgrades.
     */
    String[] exam_name, exam_code, idb, names, reg_nums, subjectss, markss, percentage2, grade, student_classes, student_sectionss2;
    /**
     * Further showmarks_bridge buffers, one per key of each students_marks row. tsession_num here
     * is the per-row value from the reply, not the tsession_num preference sent with requests.
     */
    String[] student_classss, student_sectionss, exam_namesss, subject_name, tsession_num, emp_id, idsub;
    /**
     * showsubjects buffers, except idsss. idsss holds the id list fetched by deletecomplaints and
     * is handed whole to the complaint handler.
     */
    String[] student_classs, student_sections, subjects, subject_codes, maximum_marks, minimum_marks, internal_marks, employee_id, idsub2, idsss;
    /**
     * Database handlers, all built in onCreate with this service as context. The complaint handler
     * serves searchcomplaints and deletecomplaints. The student handler serves the student, photo
     * and attendance tasks, and the fees handler serves searchstudentsfees. The grades handler
     * serves searchgrades, the class-sections handler the class, exam and subject tasks, and the
     * marks bridge showmarks_bridge.
     */
    DBHandler_complaints_list dbcomplaint;
    DBHandler_students_list dbstudent;
    DBHandler_fees_list2 dbfees;
    DB_Student_Grades dbgrades;
    DB_class_sections dbHelper;
    DB_marks_bridge dbMarksBridge;
    /**
     * Stamp values parsed from the check_datas reply. onPostExecute compares each with the stored
     * current key to decide which downloads to queue. showclasssections later overwrites
     * check_class from its own reply, after check_datas has finished reading it.
     */
    String check_class, check_subjects, check_complaints, check_exam_names, check_exam_timetable, check_subject_timetable, check_messenger, check_students_list, check_exam_grades, check_questions, check_subject_marks, end_date, check_fees_list, check_admission, check_employees_list, check_cctv, check_admission_of, end_status;
    /**
     * searchgrades buffers: sixteen numbered subject-name and mark slots per row, plus exam_name2
     * for the row's exam name.
     */
    String[] subject_name_1, subject_name_2, subject_name_3, subject_name_4, subject_name_5, subject_name_6, subject_name_7, subject_name_8, subject_name_9, subject_name_10, subject_name_11, subject_name_12, subject_name_13, subject_name_14, subject_name_15, subject_name_16, exam_name2;
    String[] subject_mark_1, subject_mark_2, subject_mark_3, subject_mark_4, subject_mark_5, subject_mark_6, subject_mark_7, subject_mark_8, subject_mark_9, subject_mark_10, subject_mark_11, subject_mark_12, subject_mark_13, subject_mark_14, subject_mark_15, subject_mark_16;
    /**
     * Maximum mark for each of the sixteen subject slots, read from keys 1_max to 16_max rather
     * than names matching the fields.
     */
    String[] subject_mark_1_max, subject_mark_2_max, subject_mark_3_max, subject_mark_4_max, subject_mark_5_max, subject_mark_6_max, subject_mark_7_max, subject_mark_8_max, subject_mark_9_max, subject_mark_10_max, subject_mark_11_max, subject_mark_12_max, subject_mark_13_max, subject_mark_14_max, subject_mark_15_max, subject_mark_16_max;
    /**
     * Grade for each subject slot, read from keys grade1 to grade16, alongside the row's overall
     * grade kept in the grade array.
     */
    String[] grade1, grade2, grade3, grade4, grade5, grade6, grade7, grade8, grade9, grade10, grade11, grade12, grade13, grade14, grade15, grade16;
    String[] genders;
    /**
     * Result code of the most recent response. Every task in this service writes this one field,
     * so only check_datas reads it back; each download task keeps its own outcome in its synced
     * field.
     */
    int value;

    /**
     * Android creates the service through this no-argument constructor. All setup waits for
     * onCreate, where the service can act as a Context for the preferences and handlers.
     */
    public MyBackgroundService() {
    }

    /**
     * onBind throws UnsupportedOperationException, so the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Runs once per service instance and is the only place a sync pass begins. The preferences,
     * handlers and parser must all exist before check_datas is executed, because its
     * doInBackground and every task it queues use them from the worker thread.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // The stamps, credentials and utype string read by every task come from this file, so
        // whatever writes them elsewhere has to use the same name for the tasks to see them.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        dbstudent = new DBHandler_students_list(MyBackgroundService.this);
        dbHelper = new DB_class_sections(MyBackgroundService.this);
        dbfees = new DBHandler_fees_list2(MyBackgroundService.this);
        dbcomplaint = new DBHandler_complaints_list(MyBackgroundService.this);
        dbMarksBridge = new DB_marks_bridge(MyBackgroundService.this);
        dbgrades = new DB_Student_Grades(MyBackgroundService.this);

        // One parser serves all tasks. This is safe only because execute runs them one after
        // another, never at the same time.
        jsonParser = new JSONParser();

        // Starts the single sync pass of this instance. onStartCommand starts no work, so starting
        // an already running service checks nothing new until it is destroyed and created again.
        new check_datas().execute();

    }

    /**
     * Returns the base Service result and queues no task, so repeated start requests never trigger
     * another check.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Tasks already queued are not cancelled here and keep using this instance's preferences and
     * handlers until they finish.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * First task of each pass: it posts every stored current stamp with the login details and
     * reads the server's stamps back. Its onPostExecute is the dispatcher for all other tasks, so
     * nothing else runs when the reply is missing or its value is not 1. It is an inner,
     * non-static class, like every task here, so it reads and writes the service's fields
     * directly.
     */
    @SuppressLint("StaticFieldLeak")
    public class check_datas extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Sends the stored state, not data. The server's reply decides which downloads follow, and
         * the fields written here are only read after this method returns, in onPostExecute.
         */
        @Override
        protected String doInBackground(String... args) {
            // Every preference is read with an empty default, so a key never written goes out as
            // an empty string. On a first pass every stamp is sent empty.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Each task sends its own action_perform value as the first pair, and that string is
            // the only difference in how the tasks address the same endpoint.
            params.add(new BasicNameValuePair("action_perform", "check_datas"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("token", File.getString("token", "")));
            params.add(new BasicNameValuePair("check_credits", File.getString("check_credits", "")));
            params.add(new BasicNameValuePair("check_class", File.getString("check_class", "")));
            params.add(new BasicNameValuePair("check_complaints", File.getString("check_complaints", "")));
            params.add(new BasicNameValuePair("check_exam_timetable", File.getString("check_exam_timetable", "")));
            params.add(new BasicNameValuePair("check_subject_timetable", File.getString("check_subject_timetable", "")));
            params.add(new BasicNameValuePair("check_messenger", File.getString("check_messenger", "")));
            params.add(new BasicNameValuePair("check_students_list", File.getString("check_students_list", "")));
            params.add(new BasicNameValuePair("check_exam_names", File.getString("check_exam_names", "")));
            params.add(new BasicNameValuePair("check_subjects", File.getString("check_subjects", "")));
            params.add(new BasicNameValuePair("check_subject_marks", File.getString("check_subject_marks", "")));
            params.add(new BasicNameValuePair("check_exam_grades", File.getString("check_exam_grades", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));
            params.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));
            // Blocking network call on AsyncTask's worker thread. The first argument comes from
            // utype and is identical for every task in this service.
            final JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            // A null reply skips all parsing, so value keeps its initial 0 and onPostExecute
            // queues nothing for this pass.
            if (json != null) {
                try {

                    // isNull is true both when value is absent and when it is JSON null. In either
                    // case none of the stamps below are read.
                    if (!json.isNull("value")) {
                        // getInt and getString throw JSONException on a missing key. getString
                        // also turns a number into its text, so a stamp sent as the number 4
                        // compares equal to a stored "4".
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
                        end_status = json.getString("end_status");
                        check_admission_of = json.getString("check_admission_of");
                    }

                } catch (Exception e) {
                    // The exception is only logged and doInBackground still returns null.
                    // onPostExecute then decides from value alone.
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }


        /**
         * Runs on the main thread after doInBackground. It first stores the server's stamps under
         * the pending keys, then compares each current key with the fresh stamp and queues a
         * download for each mismatch. Tasks queued here run in this order. Follow-on tasks queued
         * from their own onPostExecute, such as photos, attendance and complaint deletion, run
         * after everything already waiting.
         */
        protected void onPostExecute(String file_url) {

            // Only a value of exactly 1 counts. With no reply value is still 0 from field
            // initialisation, because check_datas is the first task of the instance.
            if (value == 1) {
                // shop_name and end_date are stored directly. Every stamp goes under its pending
                // key, which a successful download later copies into the current key. Each apply
                // updates the in-memory preferences at once, so the getString calls below already
                // see these writes.
                File.edit().putString("shop_name", hos_name).apply();
                File.edit().putString("check_admission_of1", check_admission_of).apply();
                File.edit().putString("end_date", end_date).apply();
                File.edit().putString("check_questions1", check_questions).apply();
                File.edit().putString("check_cctv1", check_cctv).apply();
                File.edit().putString("check_subject_timetable1", check_subject_timetable).apply();
                File.edit().putString("check_credits1", creditss).apply();
                File.edit().putString("check_class1", check_class).apply();
                File.edit().putString("check_complaints1", check_complaints).apply();
                File.edit().putString("check_exam_timetable1", check_exam_timetable).apply();
                File.edit().putString("check_messenger1", check_messenger).apply();
                File.edit().putString("check_students_list1", check_students_list).apply();
                File.edit().putString("check_exam_names1", check_exam_names).apply();
                File.edit().putString("check_subjects1", check_subjects).apply();
                File.edit().putString("check_subject_marks1", check_subject_marks).apply();
                File.edit().putString("check_exam_grades1", check_exam_grades).apply();
                File.edit().putString("check_fees_list1", check_fees_list).apply();
                File.edit().putString("check_admission1", check_admission).apply();
                File.edit().putString("check_employees_list1", check_employees_list).apply();

                // Worked case: stored check_class is "3" and the server sends "4", so check_class1
                // becomes "4" and showclasssections is queued. On success check_class becomes "4".
                // On failure it stays "3", and the next service start queues the same download
                // again.
                if (!File.getString("check_class", "").equals(check_class)) {
                    File.edit().putString("check_class1", check_class).apply();
                    new showclasssections().execute();
                }
                // Credits use the credits figure itself as the stamp. ShowCredits stores its own
                // fetched figure into check_credits rather than copying check_credits1, so an
                // unchanged figure on the next check queues nothing.
                if (!File.getString("check_credits", "").equals(creditss)) {
                    File.edit().putString("check_credits1", creditss).apply();
                    new ShowCredits().execute();
                }
                // The exam timetable stamp is only recorded as pending here. No download is queued
                // for it, so its current key is never advanced by this service; the messenger
                // stamp below is handled the same way.
                if (!File.getString("check_exam_timetable", "").equals(check_exam_timetable)) {
                    File.edit().putString("check_exam_timetable1", check_exam_timetable).apply();

                }
                if (!File.getString("check_messenger", "").equals(check_messenger)) {
                    File.edit().putString("check_messenger1", check_messenger).apply();

                }
                // A changed student list queues searchstudents. Its success then queues the photo
                // load and the attendance load for the new rows.
                if (!File.getString("check_students_list", "").equals(check_students_list)) {
                    File.edit().putString("check_students_list1", check_students_list).apply();

                    new searchstudents().execute();
                }
                // Complaints are refreshed by searchcomplaints, which on success queues
                // deletecomplaints to reconcile removed entries.
                if (!File.getString("check_complaints", "").equals(check_complaints)) {
                    File.edit().putString("check_complaints1", check_complaints).apply();

                    new searchcomplaints().execute();
                }
                if (!File.getString("check_exam_names", "").equals(check_exam_names)) {
                    File.edit().putString("check_exam_names1", check_exam_names).apply();

                    new showexams().execute();
                }
                if (!File.getString("check_subjects", "").equals(check_subjects)) {
                    File.edit().putString("check_subjects1", check_subjects).apply();

                    new showsubjects().execute();
                }
                // The subject-marks stamp drives showmarks_bridge, not a task named after the
                // stamp.
                if (!File.getString("check_subject_marks", "").equals(check_subject_marks)) {
                    File.edit().putString("check_subject_marks1", check_subject_marks).apply();

                    new showmarks_bridge().execute();
                }
                if (!File.getString("check_exam_grades", "").equals(check_exam_grades)) {
                    File.edit().putString("check_exam_grades1", check_exam_grades).apply();

                    new searchgrades().execute();

                }
                // The admission set compares its two stored keys instead of a field.
                // check_admission1 was written from the reply above and apply has already updated
                // it in memory, so the effect matches the field comparisons.
                if (!File.getString("check_admission", "").equals(File.getString("check_admission1", ""))) {
                    new searchstudentsfees().execute();
                }
                // Attendance is queued here only when the student list is unchanged and today_date
                // differs from today_date1, the date stored after the last successful attendance
                // load. When the list did change, searchstudents queues attendance after its own
                // success, so one pass never loads it twice. If that student download fails,
                // attendance is skipped for the pass.
                if (File.getString("check_students_list", "").equals(check_students_list)) {
                    if (!File.getString("today_date", "").equals(File.getString("today_date1", ""))) {
                        new searchattendance().execute();
                    }
                }
            }
        }
    }

    /**
     * Fetches the current credits figure with only the session number and token. It stores the
     * figure twice: with a leading dollar sign under credits, and bare under check_credits as the
     * stamp.
     */
    @SuppressLint("StaticFieldLeak")
    public class ShowCredits extends AsyncTask<String, String, String> {
        /**
         * Written only in doInBackground and read in onPostExecute, which runs afterwards on the
         * main thread. It is true only when the reply's value was 1, so a missing reply or parse
         * error stores nothing. Each download task below keeps its own flag with the same rule
         * unless noted.
         */
        boolean synced;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_credits"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("token", File.getString("token", "")));
            final JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        credits_value = json.getString("credits");
                        synced = value == 1;
                    }

                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }


        protected void onPostExecute(String file_url) {

            if (synced) {
                // Example: a fetched figure of 120 is stored as "$120" under credits and as "120"
                // under check_credits, which check_datas compares with the server's next credits
                // value.
                File.edit().putString("credits", "$" + credits_value).apply();
                File.edit().putString("check_credits", credits_value).apply();
            }
        }
    }

    /**
     * Replaces the class and section list. Each class_names entry is URL-decoded and inserted
     * through the class-sections handler, then the class stamp advances.
     */
    @SuppressLint("StaticFieldLeak")
    private class showclasssections extends AsyncTask<String, String, String> {
        boolean synced;

        public showclasssections() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {

// Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_class_sections2"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("date_search", File.getString("date_search", "")));
            // The same role fields go with most downloads. The class, exam and subject tasks also
            // send the stored sreg_num under the name reg_num.
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));


// getting JSON Object

            final JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            if (json != null) {
                try {
                    // The table is emptied as soon as any reply arrives, before value is checked.
                    // A reply without value, or one that fails partway through the rows, leaves
                    // the table empty or partial, with synced false, until a later pass succeeds.
                    dbHelper.deleteclass_names();

                    if (!json.isNull("value")) {

                        value = json.getInt("value");
                        check_class = json.getString("check_class");
                        JSONArray generalArray1 = json.getJSONArray("class_names");
                        class_namess = new String[generalArray1.length()];
                        section_names = new String[generalArray1.length()];
                        passwords = new String[generalArray1.length()];
                        for (int i = 0; i < generalArray1.length(); i++) {
                            JSONObject childJSONObject = generalArray1.getJSONObject(i);
                            // class, sec and password are URL-decoded: percent escapes become
                            // characters and plus signs become spaces, so "Class+10" is stored as
                            // "Class 10". A malformed escape throws IllegalArgumentException,
                            // which the catch below logs.
                            class_namess[i] = URLDecoder.decode(childJSONObject.getString("class"), "UTF-8");
                            ;
                            section_names[i] = URLDecoder.decode(childJSONObject.getString("sec"), "UTF-8");
                            ;
                            passwords[i] = URLDecoder.decode(childJSONObject.getString("password"), "UTF-8");
                            ;

                            dbHelper.insert_classes(class_namess[i], section_names[i], passwords[i]);
                        }
                        // synced is set only after the loop, so any row that throws leaves it
                        // false and the class stamp unchanged.
                        synced = value == 1;
                    }

                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }


        protected void onPostExecute(String file_url) {

            if (synced) {

                // Copies the pending stamp written by check_datas, not the check_class field this
                // task just parsed.
                File.edit().putString("check_class", File.getString("check_class1", "")).apply();


            }
        }
    }

    /**
     * Reloads the full student list and replaces the student table. On success it advances the
     * student stamp and queues the photo and attendance loads.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudents extends AsyncTask<String, String, String> {
        boolean synced;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
// Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_students_list"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

// getting JSON Object

            final JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            try {
                // The rows are deleted only once the list is in hand, so a failed request ends in
                // the catch with the stored table kept.
                if (!json.isNull("value")) {
                    value = json.getInt("value");
// Storing  given data fields
                    JSONArray generalArray = json.getJSONArray("student_details");
                    // With an empty student_details array the loop does nothing, so a value of 1
                    // leaves the table empty and still marks the list synced.
                    dbstudent.deleteAll();
                    ids = new String[generalArray.length()];
                    datess = new String[generalArray.length()];
                    admission_no = new String[generalArray.length()];
                    random_admission = new String[generalArray.length()];
                    student_reg_num = new String[generalArray.length()];
                    student_name = new String[generalArray.length()];
                    student_address = new String[generalArray.length()];
                    student_class = new String[generalArray.length()];
                    student_section = new String[generalArray.length()];
                    student_academic_year = new String[generalArray.length()];
                    student_gender = new String[generalArray.length()];
                    son_daughter = new String[generalArray.length()];
                    student_date_of_birth = new String[generalArray.length()];
                    student_num = new String[generalArray.length()];
                    student_num2 = new String[generalArray.length()];
                    parent_name = new String[generalArray.length()];
                    parent_num = new String[generalArray.length()];
                    parent_email_1 = new String[generalArray.length()];
                    parent_name_2 = new String[generalArray.length()];
                    parent_num_2 = new String[generalArray.length()];
                    parent_email_2 = new String[generalArray.length()];
                    student_pass = new String[generalArray.length()];
                    student_aadhar = new String[generalArray.length()];
                    student_blood = new String[generalArray.length()];
                    student_emis = new String[generalArray.length()];
                    student_caste = new String[generalArray.length()];
                    student_id = new String[generalArray.length()];
                    student_photo = new String[generalArray.length()];
                    // Every key is read with getString, which throws on a missing key. The throw
                    // comes after deleteAll, so the table keeps only the rows inserted before the
                    // bad one, and synced stays false so the download is retried on a later pass.
                    for (int i = 0; i < generalArray.length(); i++) {
                        JSONObject childJSONObject = generalArray.getJSONObject(i);
                        ids[i] = childJSONObject.getString("id");
                        datess[i] = childJSONObject.getString("date");
                        admission_no[i] = childJSONObject.getString("admission_no");
                        random_admission[i] = childJSONObject.getString("random_admission");
                        student_reg_num[i] = childJSONObject.getString("student_reg_num");
                        student_name[i] = childJSONObject.getString("student_name");
                        student_address[i] = childJSONObject.getString("student_address");
                        student_class[i] = childJSONObject.getString("student_class");
                        student_section[i] = childJSONObject.getString("student_section");
                        student_academic_year[i] = childJSONObject.getString("student_academic_year");
                        student_gender[i] = childJSONObject.getString("student_gender");
                        son_daughter[i] = childJSONObject.getString("son_daughter");
                        student_date_of_birth[i] = childJSONObject.getString("student_date_of_birth");
                        student_num[i] = childJSONObject.getString("student_num");
                        student_num2[i] = childJSONObject.getString("student_num2");
                        parent_name[i] = childJSONObject.getString("parent_name");
                        parent_num[i] = childJSONObject.getString("parent_num");
                        parent_email_1[i] = childJSONObject.getString("parent_email_1");
                        parent_name_2[i] = childJSONObject.getString("parent_name_2");
                        parent_num_2[i] = childJSONObject.getString("parent_num_2");
                        parent_email_2[i] = childJSONObject.getString("parent_email_2");
                        student_pass[i] = childJSONObject.getString("student_pass");
                        student_aadhar[i] = childJSONObject.getString("student_aadhar");
                        student_blood[i] = childJSONObject.getString("student_blood");
                        student_emis[i] = childJSONObject.getString("student_emis");
                        student_caste[i] = childJSONObject.getString("student_caste");
                        student_id[i] = childJSONObject.getString("student_id");
                        student_photo[i] = childJSONObject.getString("student_photo");
                        // Arguments follow insertPerson's order, not the read order. The row id
                        // goes second to last, just before the photo.
                        dbstudent.insertPerson(datess[i], admission_no[i], random_admission[i], student_reg_num[i], student_name[i], student_address[i], student_class[i], student_section[i], student_academic_year[i], student_gender[i], son_daughter[i], student_date_of_birth[i], student_num[i], student_num2[i], parent_name[i], parent_num[i], parent_email_1[i], parent_num_2[i], parent_email_2[i], student_pass[i], student_aadhar[i], student_blood[i], student_emis[i], student_caste[i], ids[i], student_photo[i]);
                    }
                    synced = value == 1;
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }


        protected void onPostExecute(String file_url) {
            if (synced) {
                // Advances the student stamp first, then queues photos and attendance. Both run
                // after any tasks check_datas already queued.
                File.edit().putString("check_students_list", File.getString("check_students_list1", "")).apply();

                new searchstudentsphotos().execute();
                new searchattendance().execute();

            }
        }
    }

    /**
     * Loads student photos in a compact form: each row has only keys r, c, s and p, stored as reg
     * num, class, section and photo. Each row goes to insertPerson_photos, and nothing is cleared
     * first.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsphotos extends AsyncTask<String, String, String> {
        boolean synced;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
// Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_students_list_photos"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            // There is no null check on the reply here or in the attendance, fees and complaint
            // tasks. A missing reply makes the next call throw, which the catch logs with synced
            // left false.
            final JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            try {

                if (!json.isNull("value")) {
                    value = json.getInt("value");
// Storing  given data fields
                    JSONArray generalArray = json.getJSONArray("student_details");
                    student_reg_num2 = new String[generalArray.length()];
                    student_class2 = new String[generalArray.length()];
                    student_section2 = new String[generalArray.length()];
                    student_photo2 = new String[generalArray.length()];
                    for (int i = 0; i < generalArray.length(); i++) {
                        JSONObject childJSONObject = generalArray.getJSONObject(i);
                        student_reg_num2[i] = childJSONObject.getString("r");
                        student_class2[i] = childJSONObject.getString("c");
                        student_section2[i] = childJSONObject.getString("s");
                        student_photo2[i] = childJSONObject.getString("p");
                        dbstudent.insertPerson_photos(student_reg_num2[i], student_class2[i], student_section2[i], student_photo2[i]);
                    }

                    synced = value == 1;
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }


        protected void onPostExecute(String file_url) {

            if (synced) {
                // Writes the same pending student stamp that searchstudents already copied. A
                // photo failure does not roll the stamp back, so photos are fetched again only
                // when the student list changes.
                File.edit().putString("check_students_list", File.getString("check_students_list1", "")).apply();

            }
        }
    }

    /**
     * Loads per-student attendance: eight periods of value, present and absent, plus an overall
     * percentage, each row passed to update_attendance through the student handler.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchattendance extends AsyncTask<String, String, String> {
        boolean synced;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_attendance_dates"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            final JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            try {
                if (!json.isNull("value")) {
                    value = json.getInt("value");
// Storing  given data fields
                    JSONArray generalArray1 = json.getJSONArray("student_details");
                    period_id = new String[generalArray1.length()];
                    periods_reg_num = new String[generalArray1.length()];
                    periods_class = new String[generalArray1.length()];
                    periods_section = new String[generalArray1.length()];
                    periods = new String[generalArray1.length()];
                    periods_present = new String[generalArray1.length()];
                    periods_absent = new String[generalArray1.length()];

                    periods2 = new String[generalArray1.length()];
                    periods2_present = new String[generalArray1.length()];
                    periods2_absent = new String[generalArray1.length()];

                    periods3 = new String[generalArray1.length()];
                    periods3_present = new String[generalArray1.length()];
                    periods3_absent = new String[generalArray1.length()];

                    periods4 = new String[generalArray1.length()];
                    periods4_present = new String[generalArray1.length()];
                    periods4_absent = new String[generalArray1.length()];

                    periods5 = new String[generalArray1.length()];
                    periods5_present = new String[generalArray1.length()];
                    periods5_absent = new String[generalArray1.length()];

                    periods6 = new String[generalArray1.length()];
                    periods6_present = new String[generalArray1.length()];
                    periods6_absent = new String[generalArray1.length()];

                    periods7 = new String[generalArray1.length()];
                    periods7_present = new String[generalArray1.length()];
                    periods7_absent = new String[generalArray1.length()];

                    periods8 = new String[generalArray1.length()];
                    periods8_present = new String[generalArray1.length()];
                    periods8_absent = new String[generalArray1.length()];
                    percentages2 = new String[generalArray1.length()];

                    // Each row supplies its id, the student's reg num, class and section, three
                    // values for each of the eight periods and a percentage. The first period's
                    // keys have no number (period, period_present, period_absent); later ones run
                    // period2 to period8.
                    for (int i = 0; i < generalArray1.length(); i++) {
                        JSONObject childJSONObject1 = generalArray1.getJSONObject(i);
                        period_id[i] = childJSONObject1.getString("id");
                        periods_reg_num[i] = childJSONObject1.getString("student_reg_num");
                        periods_class[i] = childJSONObject1.getString("student_class");
                        periods_section[i] = childJSONObject1.getString("student_section");

                        periods[i] = childJSONObject1.getString("period");
                        periods_present[i] = childJSONObject1.getString("period_present");
                        periods_absent[i] = childJSONObject1.getString("period_absent");

                        periods2[i] = childJSONObject1.getString("period2");
                        periods2_present[i] = childJSONObject1.getString("period2_present");
                        periods2_absent[i] = childJSONObject1.getString("period2_absent");

                        periods3[i] = childJSONObject1.getString("period3");
                        periods3_present[i] = childJSONObject1.getString("period3_present");
                        periods3_absent[i] = childJSONObject1.getString("period3_absent");

                        periods4[i] = childJSONObject1.getString("period4");
                        periods4_present[i] = childJSONObject1.getString("period4_present");
                        periods4_absent[i] = childJSONObject1.getString("period4_absent");

                        periods5[i] = childJSONObject1.getString("period5");
                        periods5_present[i] = childJSONObject1.getString("period5_present");
                        periods5_absent[i] = childJSONObject1.getString("period5_absent");

                        periods6[i] = childJSONObject1.getString("period6");
                        periods6_present[i] = childJSONObject1.getString("period6_present");
                        periods6_absent[i] = childJSONObject1.getString("period6_absent");

                        periods7[i] = childJSONObject1.getString("period7");
                        periods7_present[i] = childJSONObject1.getString("period7_present");
                        periods7_absent[i] = childJSONObject1.getString("period7_absent");

                        periods8[i] = childJSONObject1.getString("period8");
                        periods8_present[i] = childJSONObject1.getString("period8_present");
                        periods8_absent[i] = childJSONObject1.getString("period8_absent");

                        percentages2[i] = childJSONObject1.getString("percentage");

                        // update_attendance gets reg num, class and section first, then the eight
                        // period triples in period order, and the percentage last.
                        dbstudent.update_attendance(periods_reg_num[i], periods_class[i], periods_section[i], periods[i], periods_present[i], periods_absent[i], periods2[i], periods2_present[i], periods2_absent[i], periods3[i], periods3_present[i], periods3_absent[i], periods4[i], periods4_present[i], periods4_absent[i], periods5[i], periods5_present[i], periods5_absent[i], periods6[i], periods6_present[i], periods6_absent[i], periods7[i], periods7_present[i], periods7_absent[i], periods8[i], periods8_present[i], periods8_absent[i], percentages2[i]);

                    }
                    synced = value == 1;
                }
            } catch (Exception e) {
                // The only catch in the class that resets value, to 0. synced is still false here
                // because it is set as the last step of the try.
                value = 0;
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }


        protected void onPostExecute(String file_url) {

            if (synced) {

                // Records today_date as the date of the last attendance load, so check_datas skips
                // attendance until today_date changes.
                File.edit().putString("today_date1", File.getString("today_date", "")).apply();
            }
        }
    }

    /**
     * Replaces the fee table with one row per student. Each row holds the student columns, school
     * and bus fees with eight terms each, bus and other-fee details, and school and bus payment
     * fields, all URL-decoded.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees extends AsyncTask<String, String, String> {
        boolean synced;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
// Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_fees_list"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            final JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            try {
                // The fees table is cleared only once the list is in hand, which matches the
                // student download above.
                if (!json.isNull("value")) {
                    value = json.getInt("value");
// Storing  given data fields
                    JSONArray generalArray = json.getJSONArray("student_details");
                    // As with students, an empty array with value 1 empties the table and still
                    // counts as synced.
                    dbfees.deleteAll();
                    ids3 = new String[generalArray.length()];
                    datess3 = new String[generalArray.length()];
                    admission_nos3 = new String[generalArray.length()];
                    random_admission3 = new String[generalArray.length()];
                    student_reg_num3 = new String[generalArray.length()];
                    student_name3 = new String[generalArray.length()];
                    student_address3 = new String[generalArray.length()];
                    student_classs3 = new String[generalArray.length()];
                    student_section3 = new String[generalArray.length()];
                    student_academic_year3 = new String[generalArray.length()];
                    student_gender3 = new String[generalArray.length()];
                    son_daughter3 = new String[generalArray.length()];
                    student_date_of_birth3 = new String[generalArray.length()];
                    student_num3 = new String[generalArray.length()];
                    student_num23 = new String[generalArray.length()];
                    parent_name3 = new String[generalArray.length()];
                    parent_num3 = new String[generalArray.length()];
                    parent_email_13 = new String[generalArray.length()];
                    parent_name_23 = new String[generalArray.length()];
                    parent_num_23 = new String[generalArray.length()];
                    parent_email_23 = new String[generalArray.length()];
                    student_pass3 = new String[generalArray.length()];
                    student_aadhar3 = new String[generalArray.length()];
                    student_blood3 = new String[generalArray.length()];
                    student_emis3 = new String[generalArray.length()];
                    student_caste3 = new String[generalArray.length()];
                    student_id3 = new String[generalArray.length()];
                    student_photo3 = new String[generalArray.length()];
                    student_fees_total = new String[generalArray.length()];
                    fees_discount = new String[generalArray.length()];
                    student_fees_paid = new String[generalArray.length()];
                    student_fees_balance = new String[generalArray.length()];
                    student_fees_terms = new String[generalArray.length()];

                    term1_total = new String[generalArray.length()];
                    term1_paid = new String[generalArray.length()];
                    term1_bal = new String[generalArray.length()];
                    term1_status = new String[generalArray.length()];
                    term1_lastdate = new String[generalArray.length()];
                    term2_total = new String[generalArray.length()];
                    term2_paid = new String[generalArray.length()];
                    term2_bal = new String[generalArray.length()];
                    term2_status = new String[generalArray.length()];
                    term2_lastdate = new String[generalArray.length()];
                    term3_total = new String[generalArray.length()];
                    term3_paid = new String[generalArray.length()];
                    term3_bal = new String[generalArray.length()];
                    term3_status = new String[generalArray.length()];
                    term3_lastdate = new String[generalArray.length()];
                    term4_total = new String[generalArray.length()];
                    term4_paid = new String[generalArray.length()];
                    term4_bal = new String[generalArray.length()];
                    term4_status = new String[generalArray.length()];
                    term4_lastdate = new String[generalArray.length()];
                    term5_total = new String[generalArray.length()];
                    term5_paid = new String[generalArray.length()];
                    term5_bal = new String[generalArray.length()];
                    term5_status = new String[generalArray.length()];
                    term5_lastdate = new String[generalArray.length()];
                    term6_total = new String[generalArray.length()];
                    term6_paid = new String[generalArray.length()];
                    term6_bal = new String[generalArray.length()];
                    term6_status = new String[generalArray.length()];
                    term6_lastdate = new String[generalArray.length()];
                    term7_total = new String[generalArray.length()];
                    term7_paid = new String[generalArray.length()];
                    term7_bal = new String[generalArray.length()];
                    term7_status = new String[generalArray.length()];
                    term7_lastdate = new String[generalArray.length()];
                    term8_total = new String[generalArray.length()];
                    term8_paid = new String[generalArray.length()];
                    term8_bal = new String[generalArray.length()];
                    term8_status = new String[generalArray.length()];
                    term8_lastdate = new String[generalArray.length()];

                    student_fees_total_bus = new String[generalArray.length()];
                    student_fees_paid_bus = new String[generalArray.length()];
                    student_fees_balance_bus = new String[generalArray.length()];
                    student_fees_terms_bus = new String[generalArray.length()];

                    term1_total_bus = new String[generalArray.length()];
                    term1_paid_bus = new String[generalArray.length()];
                    term1_bal_bus = new String[generalArray.length()];
                    term1_status_bus = new String[generalArray.length()];
                    term1_lastdate_bus = new String[generalArray.length()];
                    term2_total_bus = new String[generalArray.length()];
                    term2_paid_bus = new String[generalArray.length()];
                    term2_bal_bus = new String[generalArray.length()];
                    term2_status_bus = new String[generalArray.length()];
                    term2_lastdate_bus = new String[generalArray.length()];
                    term3_total_bus = new String[generalArray.length()];
                    term3_paid_bus = new String[generalArray.length()];
                    term3_bal_bus = new String[generalArray.length()];
                    term3_status_bus = new String[generalArray.length()];
                    term3_lastdate_bus = new String[generalArray.length()];
                    term4_total_bus = new String[generalArray.length()];
                    term4_paid_bus = new String[generalArray.length()];
                    term4_bal_bus = new String[generalArray.length()];
                    term4_status_bus = new String[generalArray.length()];
                    term4_lastdate_bus = new String[generalArray.length()];
                    term5_total_bus = new String[generalArray.length()];
                    term5_paid_bus = new String[generalArray.length()];
                    term5_bal_bus = new String[generalArray.length()];
                    term5_status_bus = new String[generalArray.length()];
                    term5_lastdate_bus = new String[generalArray.length()];
                    term6_total_bus = new String[generalArray.length()];
                    term6_paid_bus = new String[generalArray.length()];
                    term6_bal_bus = new String[generalArray.length()];
                    term6_status_bus = new String[generalArray.length()];
                    term6_lastdate_bus = new String[generalArray.length()];
                    term7_total_bus = new String[generalArray.length()];
                    term7_paid_bus = new String[generalArray.length()];
                    term7_bal_bus = new String[generalArray.length()];
                    term7_status_bus = new String[generalArray.length()];
                    term7_lastdate_bus = new String[generalArray.length()];
                    term8_total_bus = new String[generalArray.length()];
                    term8_paid_bus = new String[generalArray.length()];
                    term8_bal_bus = new String[generalArray.length()];
                    term8_status_bus = new String[generalArray.length()];
                    term8_lastdate_bus = new String[generalArray.length()];

                    bus_id = new String[generalArray.length()];
                    bus_route = new String[generalArray.length()];
                    bus_destination = new String[generalArray.length()];
                    bus_fees = new String[generalArray.length()];

                    otherfees_id = new String[generalArray.length()];
                    otherfees_categoty = new String[generalArray.length()];
                    otherfees_fees = new String[generalArray.length()];
                    otherfees_subfees = new String[generalArray.length()];

                    paid_date = new String[generalArray.length()];
                    paid_time = new String[generalArray.length()];
                    paid_year = new String[generalArray.length()];
                    paid_invoice_no = new String[generalArray.length()];
                    paid_category = new String[generalArray.length()];
                    paid_total_fees = new String[generalArray.length()];
                    paid_fees_balance = new String[generalArray.length()];
                    paid_student_total_balance = new String[generalArray.length()];
                    paid_discount_fees = new String[generalArray.length()];
                    paid_mode = new String[generalArray.length()];
                    paid_no = new String[generalArray.length()];
                    paid_reference = new String[generalArray.length()];

                    paid_t1 = new String[generalArray.length()];
                    paid_t2 = new String[generalArray.length()];
                    paid_t3 = new String[generalArray.length()];
                    paid_t4 = new String[generalArray.length()];
                    paid_t5 = new String[generalArray.length()];
                    paid_t6 = new String[generalArray.length()];
                    paid_t7 = new String[generalArray.length()];
                    paid_t8 = new String[generalArray.length()];


                    bus_paid_date = new String[generalArray.length()];
                    bus_paid_time = new String[generalArray.length()];
                    bus_paid_year = new String[generalArray.length()];
                    bus_paid_invoice_no = new String[generalArray.length()];
                    bus_paid_category = new String[generalArray.length()];
                    bus_paid_total_fees = new String[generalArray.length()];
                    bus_paid_fees_balance = new String[generalArray.length()];
                    bus_paid_student_total_balance = new String[generalArray.length()];
                    bus_paid_discount_fees = new String[generalArray.length()];
                    bus_paid_mode = new String[generalArray.length()];
                    bus_paid_no = new String[generalArray.length()];
                    bus_paid_reference = new String[generalArray.length()];

                    bus_paid_t1 = new String[generalArray.length()];
                    bus_paid_t2 = new String[generalArray.length()];
                    bus_paid_t3 = new String[generalArray.length()];
                    bus_paid_t4 = new String[generalArray.length()];
                    bus_paid_t5 = new String[generalArray.length()];
                    bus_paid_t6 = new String[generalArray.length()];
                    bus_paid_t7 = new String[generalArray.length()];
                    bus_paid_t8 = new String[generalArray.length()];

                    // Every key must be present. The first missing one throws, leaving the rows
                    // inserted so far, synced false and the admission stamp unchanged.
                    for (int i = 0; i < generalArray.length(); i++) {
                        JSONObject childJSONObject = generalArray.getJSONObject(i);
                        // Each value is URL-decoded, so a plus sign in the reply becomes a space.
                        // A malformed percent escape throws IllegalArgumentException, which the
                        // catch handles like a missing key.
                        ids3[i] = URLDecoder.decode(childJSONObject.getString("id"), "UTF-8");
                        datess3[i] = URLDecoder.decode(childJSONObject.getString("date"), "UTF-8");
                        admission_nos3[i] = URLDecoder.decode(childJSONObject.getString("admission_no"), "UTF-8");
                        random_admission3[i] = URLDecoder.decode(childJSONObject.getString("random_admission"), "UTF-8");
                        student_reg_num3[i] = URLDecoder.decode(childJSONObject.getString("student_reg_num"), "UTF-8");
                        student_name3[i] = URLDecoder.decode(childJSONObject.getString("student_name"), "UTF-8");
                        student_address3[i] = URLDecoder.decode(childJSONObject.getString("student_address"), "UTF-8");
                        student_classs3[i] = URLDecoder.decode(childJSONObject.getString("student_class"), "UTF-8");
                        student_section3[i] = URLDecoder.decode(childJSONObject.getString("student_section"), "UTF-8");
                        student_academic_year3[i] = URLDecoder.decode(childJSONObject.getString("student_academic_year"), "UTF-8");
                        student_gender3[i] = URLDecoder.decode(childJSONObject.getString("student_gender"), "UTF-8");
                        son_daughter3[i] = URLDecoder.decode(childJSONObject.getString("son_daughter"), "UTF-8");
                        student_date_of_birth3[i] = URLDecoder.decode(childJSONObject.getString("student_date_of_birth"), "UTF-8");
                        student_num3[i] = URLDecoder.decode(childJSONObject.getString("student_num"), "UTF-8");
                        student_num23[i] = URLDecoder.decode(childJSONObject.getString("student_num2"), "UTF-8");
                        parent_name3[i] = URLDecoder.decode(childJSONObject.getString("parent_name"), "UTF-8");
                        parent_num3[i] = URLDecoder.decode(childJSONObject.getString("parent_num"), "UTF-8");
                        parent_email_13[i] = URLDecoder.decode(childJSONObject.getString("parent_email_1"), "UTF-8");
                        parent_name_23[i] = URLDecoder.decode(childJSONObject.getString("parent_name_2"), "UTF-8");
                        parent_num_23[i] = URLDecoder.decode(childJSONObject.getString("parent_num_2"), "UTF-8");
                        parent_email_23[i] = URLDecoder.decode(childJSONObject.getString("parent_email_2"), "UTF-8");
                        student_pass3[i] = URLDecoder.decode(childJSONObject.getString("student_pass"), "UTF-8");
                        student_aadhar3[i] = URLDecoder.decode(childJSONObject.getString("student_aadhar"), "UTF-8");
                        student_blood3[i] = URLDecoder.decode(childJSONObject.getString("student_blood"), "UTF-8");
                        student_emis3[i] = URLDecoder.decode(childJSONObject.getString("student_emis"), "UTF-8");
                        student_caste3[i] = URLDecoder.decode(childJSONObject.getString("student_caste"), "UTF-8");
                        student_id3[i] = URLDecoder.decode(childJSONObject.getString("student_id"), "UTF-8");
                        student_photo3[i] = URLDecoder.decode(childJSONObject.getString("student_photo"), "UTF-8");
                        student_fees_total[i] = URLDecoder.decode(childJSONObject.getString("student_fees_total"), "UTF-8");
                        fees_discount[i] = URLDecoder.decode(childJSONObject.getString("fees_discount"), "UTF-8");
                        student_fees_paid[i] = URLDecoder.decode(childJSONObject.getString("student_fees_paid"), "UTF-8");
                        student_fees_balance[i] = URLDecoder.decode(childJSONObject.getString("student_fees_balance"), "UTF-8");
                        student_fees_terms[i] = URLDecoder.decode(childJSONObject.getString("student_fees_terms"), "UTF-8");
                        term1_total[i] = URLDecoder.decode(childJSONObject.getString("term1_total"), "UTF-8");
                        term1_paid[i] = URLDecoder.decode(childJSONObject.getString("term1_paid"), "UTF-8");
                        term1_bal[i] = URLDecoder.decode(childJSONObject.getString("term1_bal"), "UTF-8");
                        term1_status[i] = URLDecoder.decode(childJSONObject.getString("term1_status"), "UTF-8");
                        term1_lastdate[i] = URLDecoder.decode(childJSONObject.getString("term1_lastdate"), "UTF-8");
                        term2_total[i] = URLDecoder.decode(childJSONObject.getString("term2_total"), "UTF-8");
                        term2_paid[i] = URLDecoder.decode(childJSONObject.getString("term2_paid"), "UTF-8");
                        term2_bal[i] = URLDecoder.decode(childJSONObject.getString("term2_bal"), "UTF-8");
                        term2_status[i] = URLDecoder.decode(childJSONObject.getString("term2_status"), "UTF-8");
                        term2_lastdate[i] = URLDecoder.decode(childJSONObject.getString("term2_lastdate"), "UTF-8");
                        term3_total[i] = URLDecoder.decode(childJSONObject.getString("term3_total"), "UTF-8");
                        term3_paid[i] = URLDecoder.decode(childJSONObject.getString("term3_paid"), "UTF-8");
                        term3_bal[i] = URLDecoder.decode(childJSONObject.getString("term3_bal"), "UTF-8");
                        term3_status[i] = URLDecoder.decode(childJSONObject.getString("term3_status"), "UTF-8");
                        term3_lastdate[i] = URLDecoder.decode(childJSONObject.getString("term3_lastdate"), "UTF-8");
                        term4_total[i] = URLDecoder.decode(childJSONObject.getString("term4_total"), "UTF-8");
                        term4_paid[i] = URLDecoder.decode(childJSONObject.getString("term4_paid"), "UTF-8");
                        term4_bal[i] = URLDecoder.decode(childJSONObject.getString("term4_bal"), "UTF-8");
                        term4_status[i] = URLDecoder.decode(childJSONObject.getString("term4_status"), "UTF-8");
                        term4_lastdate[i] = URLDecoder.decode(childJSONObject.getString("term4_lastdate"), "UTF-8");
                        term5_total[i] = URLDecoder.decode(childJSONObject.getString("term5_total"), "UTF-8");
                        term5_paid[i] = URLDecoder.decode(childJSONObject.getString("term5_paid"), "UTF-8");
                        term5_bal[i] = URLDecoder.decode(childJSONObject.getString("term5_bal"), "UTF-8");
                        term5_status[i] = URLDecoder.decode(childJSONObject.getString("term5_status"), "UTF-8");
                        term5_lastdate[i] = URLDecoder.decode(childJSONObject.getString("term5_lastdate"), "UTF-8");
                        term6_total[i] = URLDecoder.decode(childJSONObject.getString("term6_total"), "UTF-8");
                        term6_paid[i] = URLDecoder.decode(childJSONObject.getString("term6_paid"), "UTF-8");
                        term6_bal[i] = URLDecoder.decode(childJSONObject.getString("term6_bal"), "UTF-8");
                        term6_status[i] = URLDecoder.decode(childJSONObject.getString("term6_status"), "UTF-8");
                        term6_lastdate[i] = URLDecoder.decode(childJSONObject.getString("term6_lastdate"), "UTF-8");
                        term7_total[i] = URLDecoder.decode(childJSONObject.getString("term7_total"), "UTF-8");
                        term7_paid[i] = URLDecoder.decode(childJSONObject.getString("term7_paid"), "UTF-8");
                        term7_bal[i] = URLDecoder.decode(childJSONObject.getString("term7_bal"), "UTF-8");
                        term7_status[i] = URLDecoder.decode(childJSONObject.getString("term7_status"), "UTF-8");
                        term7_lastdate[i] = URLDecoder.decode(childJSONObject.getString("term7_lastdate"), "UTF-8");
                        term8_total[i] = URLDecoder.decode(childJSONObject.getString("term8_total"), "UTF-8");
                        term8_paid[i] = URLDecoder.decode(childJSONObject.getString("term8_paid"), "UTF-8");
                        term8_bal[i] = URLDecoder.decode(childJSONObject.getString("term8_bal"), "UTF-8");
                        term8_status[i] = URLDecoder.decode(childJSONObject.getString("term8_status"), "UTF-8");
                        term8_lastdate[i] = URLDecoder.decode(childJSONObject.getString("term8_lastdate"), "UTF-8");

                        student_fees_total_bus[i] = URLDecoder.decode(childJSONObject.getString("student_fees_total_bus"), "UTF-8");
                        student_fees_paid_bus[i] = URLDecoder.decode(childJSONObject.getString("student_fees_paid_bus"), "UTF-8");
                        student_fees_balance_bus[i] = URLDecoder.decode(childJSONObject.getString("student_fees_balance_bus"), "UTF-8");
                        student_fees_terms_bus[i] = URLDecoder.decode(childJSONObject.getString("student_fees_terms_bus"), "UTF-8");

                        term1_total_bus[i] = URLDecoder.decode(childJSONObject.getString("term1_total_bus"), "UTF-8");
                        term1_paid_bus[i] = URLDecoder.decode(childJSONObject.getString("term1_paid_bus"), "UTF-8");
                        term1_bal_bus[i] = URLDecoder.decode(childJSONObject.getString("term1_bal_bus"), "UTF-8");
                        term1_status_bus[i] = URLDecoder.decode(childJSONObject.getString("term1_status_bus"), "UTF-8");
                        term1_lastdate_bus[i] = URLDecoder.decode(childJSONObject.getString("term1_lastdate_bus"), "UTF-8");
                        term2_total_bus[i] = URLDecoder.decode(childJSONObject.getString("term2_total_bus"), "UTF-8");
                        term2_paid_bus[i] = URLDecoder.decode(childJSONObject.getString("term2_paid_bus"), "UTF-8");
                        term2_bal_bus[i] = URLDecoder.decode(childJSONObject.getString("term2_bal_bus"), "UTF-8");
                        term2_status_bus[i] = URLDecoder.decode(childJSONObject.getString("term2_status_bus"), "UTF-8");
                        term2_lastdate_bus[i] = URLDecoder.decode(childJSONObject.getString("term2_lastdate_bus"), "UTF-8");

                        term3_total_bus[i] = URLDecoder.decode(childJSONObject.getString("term3_total_bus"), "UTF-8");
                        term3_paid_bus[i] = URLDecoder.decode(childJSONObject.getString("term3_paid_bus"), "UTF-8");
                        term3_bal_bus[i] = URLDecoder.decode(childJSONObject.getString("term3_bal_bus"), "UTF-8");
                        term3_status_bus[i] = URLDecoder.decode(childJSONObject.getString("term3_status_bus"), "UTF-8");
                        term3_lastdate_bus[i] = URLDecoder.decode(childJSONObject.getString("term3_lastdate_bus"), "UTF-8");
                        term4_total_bus[i] = URLDecoder.decode(childJSONObject.getString("term4_total_bus"), "UTF-8");
                        term4_paid_bus[i] = URLDecoder.decode(childJSONObject.getString("term4_paid_bus"), "UTF-8");
                        term4_bal_bus[i] = URLDecoder.decode(childJSONObject.getString("term4_bal_bus"), "UTF-8");
                        term4_status_bus[i] = URLDecoder.decode(childJSONObject.getString("term4_status_bus"), "UTF-8");
                        term4_lastdate_bus[i] = URLDecoder.decode(childJSONObject.getString("term4_lastdate_bus"), "UTF-8");

                        term5_total_bus[i] = URLDecoder.decode(childJSONObject.getString("term5_total_bus"), "UTF-8");
                        term5_paid_bus[i] = URLDecoder.decode(childJSONObject.getString("term5_paid_bus"), "UTF-8");
                        term5_bal_bus[i] = URLDecoder.decode(childJSONObject.getString("term5_bal_bus"), "UTF-8");
                        term5_status_bus[i] = URLDecoder.decode(childJSONObject.getString("term5_status_bus"), "UTF-8");
                        term5_lastdate_bus[i] = URLDecoder.decode(childJSONObject.getString("term5_lastdate_bus"), "UTF-8");
                        term6_total_bus[i] = URLDecoder.decode(childJSONObject.getString("term6_total_bus"), "UTF-8");
                        term6_paid_bus[i] = URLDecoder.decode(childJSONObject.getString("term6_paid_bus"), "UTF-8");
                        term6_bal_bus[i] = URLDecoder.decode(childJSONObject.getString("term6_bal_bus"), "UTF-8");
                        term6_status_bus[i] = URLDecoder.decode(childJSONObject.getString("term6_status_bus"), "UTF-8");
                        term6_lastdate_bus[i] = URLDecoder.decode(childJSONObject.getString("term6_lastdate_bus"), "UTF-8");

                        term7_total_bus[i] = URLDecoder.decode(childJSONObject.getString("term7_total_bus"), "UTF-8");
                        term7_paid_bus[i] = URLDecoder.decode(childJSONObject.getString("term7_paid_bus"), "UTF-8");
                        term7_bal_bus[i] = URLDecoder.decode(childJSONObject.getString("term7_bal_bus"), "UTF-8");
                        term7_status_bus[i] = URLDecoder.decode(childJSONObject.getString("term7_status_bus"), "UTF-8");
                        term7_lastdate_bus[i] = URLDecoder.decode(childJSONObject.getString("term7_lastdate_bus"), "UTF-8");
                        term8_total_bus[i] = URLDecoder.decode(childJSONObject.getString("term8_total_bus"), "UTF-8");
                        term8_paid_bus[i] = URLDecoder.decode(childJSONObject.getString("term8_paid_bus"), "UTF-8");
                        term8_bal_bus[i] = URLDecoder.decode(childJSONObject.getString("term8_bal_bus"), "UTF-8");
                        term8_status_bus[i] = URLDecoder.decode(childJSONObject.getString("term8_status_bus"), "UTF-8");
                        term8_lastdate_bus[i] = URLDecoder.decode(childJSONObject.getString("term8_lastdate_bus"), "UTF-8");

                        bus_id[i] = URLDecoder.decode(childJSONObject.getString("bus_id"), "UTF-8");
                        bus_route[i] = URLDecoder.decode(childJSONObject.getString("bus_route"), "UTF-8");
                        bus_destination[i] = URLDecoder.decode(childJSONObject.getString("bus_destination"), "UTF-8");
                        bus_fees[i] = URLDecoder.decode(childJSONObject.getString("bus_fees"), "UTF-8");

                        otherfees_id[i] = URLDecoder.decode(childJSONObject.getString("otherfees_id"), "UTF-8");
                        otherfees_categoty[i] = URLDecoder.decode(childJSONObject.getString("otherfees_categoty"), "UTF-8");
                        otherfees_fees[i] = URLDecoder.decode(childJSONObject.getString("otherfees_fees"), "UTF-8");
                        otherfees_subfees[i] = URLDecoder.decode(childJSONObject.getString("otherfees_subfees"), "UTF-8");

                        paid_date[i] = URLDecoder.decode(childJSONObject.getString("paid_date"), "UTF-8");
                        paid_time[i] = URLDecoder.decode(childJSONObject.getString("paid_time"), "UTF-8");
                        paid_year[i] = URLDecoder.decode(childJSONObject.getString("paid_year"), "UTF-8");
                        paid_invoice_no[i] = URLDecoder.decode(childJSONObject.getString("paid_invoice_no"), "UTF-8");
                        paid_category[i] = URLDecoder.decode(childJSONObject.getString("paid_category"), "UTF-8");
                        paid_total_fees[i] = URLDecoder.decode(childJSONObject.getString("paid_total_fees"), "UTF-8");
                        paid_fees_balance[i] = URLDecoder.decode(childJSONObject.getString("paid_fees_balance"), "UTF-8");
                        paid_student_total_balance[i] = URLDecoder.decode(childJSONObject.getString("paid_student_total_balance"), "UTF-8");
                        paid_discount_fees[i] = URLDecoder.decode(childJSONObject.getString("paid_discount_fees"), "UTF-8");
                        paid_mode[i] = URLDecoder.decode(childJSONObject.getString("paid_mode"), "UTF-8");
                        paid_no[i] = URLDecoder.decode(childJSONObject.getString("paid_no"), "UTF-8");
                        paid_reference[i] = URLDecoder.decode(childJSONObject.getString("paid_reference"), "UTF-8");

                        paid_t1[i] = URLDecoder.decode(childJSONObject.getString("paid_t1"), "UTF-8");
                        paid_t2[i] = URLDecoder.decode(childJSONObject.getString("paid_t2"), "UTF-8");
                        paid_t3[i] = URLDecoder.decode(childJSONObject.getString("paid_t3"), "UTF-8");
                        paid_t4[i] = URLDecoder.decode(childJSONObject.getString("paid_t4"), "UTF-8");
                        paid_t5[i] = URLDecoder.decode(childJSONObject.getString("paid_t5"), "UTF-8");
                        paid_t6[i] = URLDecoder.decode(childJSONObject.getString("paid_t6"), "UTF-8");
                        paid_t7[i] = URLDecoder.decode(childJSONObject.getString("paid_t7"), "UTF-8");
                        paid_t8[i] = URLDecoder.decode(childJSONObject.getString("paid_t8"), "UTF-8");

                        bus_paid_date[i] = URLDecoder.decode(childJSONObject.getString("bus_paid_date"), "UTF-8");
                        bus_paid_time[i] = URLDecoder.decode(childJSONObject.getString("bus_paid_time"), "UTF-8");
                        bus_paid_year[i] = URLDecoder.decode(childJSONObject.getString("bus_paid_year"), "UTF-8");
                        bus_paid_invoice_no[i] = URLDecoder.decode(childJSONObject.getString("bus_paid_invoice_no"), "UTF-8");
                        bus_paid_category[i] = URLDecoder.decode(childJSONObject.getString("bus_paid_category"), "UTF-8");
                        bus_paid_total_fees[i] = URLDecoder.decode(childJSONObject.getString("bus_paid_total_fees"), "UTF-8");
                        bus_paid_fees_balance[i] = URLDecoder.decode(childJSONObject.getString("bus_paid_fees_balance"), "UTF-8");
                        bus_paid_student_total_balance[i] = URLDecoder.decode(childJSONObject.getString("bus_paid_student_total_balance"), "UTF-8");
                        bus_paid_discount_fees[i] = URLDecoder.decode(childJSONObject.getString("bus_paid_discount_fees"), "UTF-8");
                        bus_paid_mode[i] = URLDecoder.decode(childJSONObject.getString("bus_paid_mode"), "UTF-8");
                        bus_paid_no[i] = URLDecoder.decode(childJSONObject.getString("bus_paid_no"), "UTF-8");
                        bus_paid_reference[i] = URLDecoder.decode(childJSONObject.getString("bus_paid_reference"), "UTF-8");

                        bus_paid_t1[i] = URLDecoder.decode(childJSONObject.getString("bus_paid_t1"), "UTF-8");
                        bus_paid_t2[i] = URLDecoder.decode(childJSONObject.getString("bus_paid_t2"), "UTF-8");
                        bus_paid_t3[i] = URLDecoder.decode(childJSONObject.getString("bus_paid_t3"), "UTF-8");
                        bus_paid_t4[i] = URLDecoder.decode(childJSONObject.getString("bus_paid_t4"), "UTF-8");
                        bus_paid_t5[i] = URLDecoder.decode(childJSONObject.getString("bus_paid_t5"), "UTF-8");
                        bus_paid_t6[i] = URLDecoder.decode(childJSONObject.getString("bus_paid_t6"), "UTF-8");
                        bus_paid_t7[i] = URLDecoder.decode(childJSONObject.getString("bus_paid_t7"), "UTF-8");
                        bus_paid_t8[i] = URLDecoder.decode(childJSONObject.getString("bus_paid_t8"), "UTF-8");

                        // The argument order follows dbfees.insertPerson. First come the student
                        // columns, in the same order as the student insert, then school fees and
                        // terms, bus fees and terms, bus and other-fee details, school payments
                        // and bus payments.
                        dbfees.insertPerson(datess3[i], admission_nos3[i], random_admission3[i], student_reg_num3[i], student_name3[i], student_address3[i], student_classs3[i], student_section3[i], student_academic_year3[i], student_gender3[i], son_daughter3[i], student_date_of_birth3[i], student_num3[i], student_num23[i], parent_name3[i], parent_num3[i], parent_email_13[i], parent_num_23[i], parent_email_23[i], student_pass3[i], student_aadhar3[i], student_blood3[i], student_emis3[i], student_caste3[i], ids3[i], student_photo3[i], student_fees_total[i], fees_discount[i], student_fees_paid[i], student_fees_balance[i], student_fees_terms[i], term1_total[i], term1_paid[i], term1_bal[i], term1_status[i], term1_lastdate[i], term2_total[i], term2_paid[i], term2_bal[i], term2_status[i], term2_lastdate[i], term3_total[i], term3_paid[i], term3_bal[i], term3_status[i], term3_lastdate[i], term4_total[i], term4_paid[i], term4_bal[i], term4_status[i], term4_lastdate[i], term5_total[i], term5_paid[i], term5_bal[i], term5_status[i], term5_lastdate[i], term6_total[i], term6_paid[i], term6_bal[i], term6_status[i], term6_lastdate[i], term7_total[i], term7_paid[i], term7_bal[i], term7_status[i], term7_lastdate[i], term8_total[i], term8_paid[i], term8_bal[i], term8_status[i], term8_lastdate[i], student_fees_total_bus[i], student_fees_paid_bus[i], student_fees_balance_bus[i], student_fees_terms_bus[i], term1_total_bus[i], term1_paid_bus[i], term1_bal_bus[i], term1_status_bus[i], term1_lastdate_bus[i], term2_total_bus[i], term2_paid_bus[i], term2_bal_bus[i], term2_status_bus[i], term2_lastdate_bus[i], term3_total_bus[i], term3_paid_bus[i], term3_bal_bus[i], term3_status_bus[i], term3_lastdate_bus[i], term4_total_bus[i], term4_paid_bus[i], term4_bal_bus[i], term4_status_bus[i], term4_lastdate_bus[i], term5_total_bus[i], term5_paid_bus[i], term5_bal_bus[i], term5_status_bus[i], term5_lastdate_bus[i], term6_total_bus[i], term6_paid_bus[i], term6_bal_bus[i], term6_status_bus[i], term6_lastdate_bus[i], term7_total_bus[i], term7_paid_bus[i], term7_bal_bus[i], term7_status_bus[i], term7_lastdate_bus[i], term8_total_bus[i], term8_paid_bus[i], term8_bal_bus[i], term8_status_bus[i], term8_lastdate_bus[i], bus_id[i], bus_route[i], bus_destination[i], bus_fees[i], otherfees_id[i], otherfees_categoty[i], otherfees_fees[i], otherfees_subfees[i], paid_date[i], paid_time[i], paid_year[i], paid_invoice_no[i], paid_category[i], paid_total_fees[i], paid_fees_balance[i], paid_student_total_balance[i], paid_discount_fees[i], paid_mode[i], paid_no[i], paid_reference[i], paid_t1[i], paid_t2[i], paid_t3[i], paid_t4[i], paid_t5[i], paid_t6[i], paid_t7[i], paid_t8[i], bus_paid_date[i], bus_paid_time[i], bus_paid_year[i], bus_paid_invoice_no[i], bus_paid_category[i], bus_paid_total_fees[i], bus_paid_fees_balance[i], bus_paid_student_total_balance[i], bus_paid_discount_fees[i], bus_paid_mode[i], bus_paid_no[i], bus_paid_reference[i], bus_paid_t1[i], bus_paid_t2[i], bus_paid_t3[i], bus_paid_t4[i], bus_paid_t5[i], bus_paid_t6[i], bus_paid_t7[i], bus_paid_t8[i]);

                    }
                    synced = value == 1;
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }


        protected void onPostExecute(String file_url) {

            if (synced) {
                // Advances check_admission, the key check_datas compares with check_admission1 to
                // decide whether to queue this task.
                File.edit().putString("check_admission", File.getString("check_admission1", "")).apply();
            }
        }
    }

    /**
     * Fetches complaints of type ALL, sending every student_id already in the local complaint
     * table. It inserts the returned rows without clearing the table first, and on success queues
     * deletecomplaints.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchcomplaints extends AsyncTask<String, String, String> {
        boolean synced;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
// Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_complaints_list"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("type", "ALL"));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            // getAllids yields a cursor over the stored complaints, and each student_id goes out
            // under the repeated key ids[]. Three stored rows add three ids[] pairs; an empty
            // table adds none. getColumnIndex returns -1 when the column is absent, and getString
            // then throws.
            Cursor allids = dbcomplaint.getAllids();
            if (allids.moveToFirst()) {
                do {
                    String ids = allids.getString(allids.getColumnIndex("student_id"));
                    params.add(new BasicNameValuePair("ids[]", ids));
                } while (allids.moveToNext());
            }
            // The cursor is closed before the request, so it is not held open while the network
            // call blocks.
            allids.close();
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            final JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            try {
                // value is read before the isNull check, so an absent value throws here and lands
                // in the catch with synced false. A null reply ends the same way through a
                // NullPointerException.
                value = json.getInt("value");

                if (!json.isNull("value")) {
// Storing  given data fields
                    JSONArray generalArray = json.getJSONArray("student_details");
                    idss = new String[generalArray.length()];
                    comclass = new String[generalArray.length()];
                    section = new String[generalArray.length()];
                    reg_num = new String[generalArray.length()];
                    name = new String[generalArray.length()];
                    gender = new String[generalArray.length()];
                    complaint_count = new String[generalArray.length()];
                    datesss = new String[generalArray.length()];
                    timess = new String[generalArray.length()];
                    tsession = new String[generalArray.length()];
                    tname = new String[generalArray.length()];
                    emp_type = new String[generalArray.length()];
                    student_photos = new String[generalArray.length()];
                    for (int i = 0; i < generalArray.length(); i++) {
                        JSONObject childJSONObject = generalArray.getJSONObject(i);
                        idss[i] = childJSONObject.getString("id");
                        comclass[i] = childJSONObject.getString("class");
                        section[i] = childJSONObject.getString("section");
                        reg_num[i] = childJSONObject.getString("reg_num");
                        name[i] = childJSONObject.getString("name");
                        gender[i] = childJSONObject.getString("gender");
                        // The complaint_text key fills the complaint_count buffer and is passed in
                        // that slot of insertPerson.
                        complaint_count[i] = childJSONObject.getString("complaint_text");
                        datesss[i] = childJSONObject.getString("date");
                        timess[i] = childJSONObject.getString("time");
                        tsession[i] = childJSONObject.getString("tsession");
                        tname[i] = childJSONObject.getString("tname");
                        emp_type[i] = childJSONObject.getString("emp_type");
                        student_photos[i] = childJSONObject.getString("student_photo");
                        // Rows are added to the existing table. Nothing is deleted first, and
                        // removal is left to deletecomplaints.
                        dbcomplaint.insertPerson(idss[i], comclass[i], section[i], reg_num[i], name[i], gender[i], complaint_count[i], datesss[i], timess[i], tsession[i], tname[i], emp_type[i], student_photos[i]);
                    }
                    synced = value == 1;
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }


        protected void onPostExecute(String file_url) {

            if (synced) {

                // deletecomplaints is queued before the stamp is written, but it only runs later
                // on the worker thread. The complaint stamp therefore advances whether or not that
                // cleanup succeeds.
                new deletecomplaints().execute();
                File.edit().putString("check_complaints", File.getString("check_complaints1", "")).apply();

            }
        }
    }

    /**
     * Asks for the ids of all complaints on the server (type ALLIDS, sending only the session
     * number and db_name). Once the reply has been read, it hands the whole list to the complaint
     * handler's deletecomplaints.
     */
    @SuppressLint("StaticFieldLeak")
    private class deletecomplaints extends AsyncTask<String, String, String> {
        boolean synced;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
// Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_complaints_list"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("type", "ALLIDS"));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            final JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            try {

                value = json.getInt("value");

                if (!json.isNull("value")) {
// Storing  given data fields
                    JSONArray generalArray = json.getJSONArray("student_details");
                    // idsss is replaced on every run. If the reply fails, nothing is handed over
                    // because synced stays false.
                    idsss = new String[generalArray.length()];
                    for (int i = 0; i < generalArray.length(); i++) {
                        JSONObject childJSONObject = generalArray.getJSONObject(i);
                        idsss[i] = childJSONObject.getString("id");

                    }

                    synced = value == 1;
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }


        protected void onPostExecute(String file_url) {

            if (synced) {

                try {
                    // Any exception from the handler is logged and ignored.
                    dbcomplaint.deletecomplaints(idsss);
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
        }
    }

    /**
     * Replaces the exam name list in the class-sections handler and then advances the exam-name
     * stamp.
     */
    @SuppressLint("StaticFieldLeak")
    private class showexams extends AsyncTask<String, String, String> {
        boolean synced;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
// Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_exam_names"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

// getting JSON Object

            final JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            // This task, and the class, marks, subject and grade tasks, check for a null reply
            // before touching their table. With no reply at all, the stored rows stay as they
            // were.
            if (json != null) {
                try {

                    // The exams table is cleared once any reply arrives, before value is checked,
                    // so a reply without value leaves it empty.
                    dbHelper.deleteexams();
                    if (!json.isNull("value")) {

                        value = json.getInt("value");

                        JSONArray generalArray = json.getJSONArray("exam_names");
                        exam_name = new String[generalArray.length()];
                        exam_code = new String[generalArray.length()];
                        for (int i = 0; i < generalArray.length(); i++) {
                            JSONObject childJSONObject = generalArray.getJSONObject(i);
                            exam_name[i] = childJSONObject.getString("exam_name");

                            exam_code[i] = childJSONObject.getString("exam_code");


                            // Each row gives exam_name and exam_code, inserted in that order.
                            dbHelper.insert_eaxms(exam_name[i], exam_code[i]);
                        }

                        synced = value == 1;
                    }

                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }


        protected void onPostExecute(String file_url) {

            if (synced) {

                File.edit().putString("check_exam_names", File.getString("check_exam_names1", "")).apply();

            }
        }
    }

    /**
     * Reloads subject mark summaries. It sends the ids currently held in the marks bridge table,
     * then clears that table and inserts every students_marks row returned.
     */
    @SuppressLint("StaticFieldLeak")
    private class showmarks_bridge extends AsyncTask<String, String, String> {
        boolean synced;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
// Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_marks_bridge"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));

            // These ids are read before deleteAll below. Moving the clear above this loop would
            // send no ids[] pairs.
            Cursor allids = dbMarksBridge.getAllids();
            if (allids.moveToFirst()) {
                do {
                    String ids = allids.getString(allids.getColumnIndex("ids"));
                    params.add(new BasicNameValuePair("ids[]", ids));
                } while (allids.moveToNext());
            }
            allids.close();

            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            final JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {
                    // Cleared once any reply arrives, before value is checked, as in the class,
                    // exam, subject and grade tasks.
                    dbMarksBridge.deleteAll();
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
// Storing  given data fields
                        JSONArray generalArray1 = json.getJSONArray("students_marks");
                        idsub = new String[generalArray1.length()];
                        datess1 = new String[generalArray1.length()];
                        timess1 = new String[generalArray1.length()];
                        student_classss = new String[generalArray1.length()];
                        student_sectionss = new String[generalArray1.length()];
                        exam_namesss = new String[generalArray1.length()];
                        subject_name = new String[generalArray1.length()];
                        total_studentss = new String[generalArray1.length()];
                        total_marksss = new String[generalArray1.length()];
                        total_pass = new String[generalArray1.length()];
                        total_fail = new String[generalArray1.length()];
                        percentage = new String[generalArray1.length()];
                        statuss = new String[generalArray1.length()];
                        emp_id = new String[generalArray1.length()];
                        tsession_num = new String[generalArray1.length()];

                        for (int i = 0; i < generalArray1.length(); i++) {
                            JSONObject childJSONObject1 = generalArray1.getJSONObject(i);
                            idsub[i] = childJSONObject1.getString("id");
                            datess1[i] = childJSONObject1.getString("date");
                            timess1[i] = childJSONObject1.getString("time");
                            student_classss[i] = childJSONObject1.getString("student_class");
                            student_sectionss[i] = childJSONObject1.getString("student_section");
                            exam_namesss[i] = childJSONObject1.getString("exam_name");
                            subject_name[i] = childJSONObject1.getString("subject_name");
                            total_studentss[i] = childJSONObject1.getString("total_students");
                            total_marksss[i] = childJSONObject1.getString("total_marks");
                            total_pass[i] = childJSONObject1.getString("total_pass");
                            total_fail[i] = childJSONObject1.getString("total_fail");
                            percentage[i] = childJSONObject1.getString("percentage");
                            statuss[i] = childJSONObject1.getString("status");
                            emp_id[i] = childJSONObject1.getString("emp_id");
                            tsession_num[i] = childJSONObject1.getString("tsession_num");

                            // insert_subjects takes the row id first, then date, time, class,
                            // section, exam, subject, student count, total marks, pass and fail
                            // counts, percentage, status, emp id and tsession_num, in the read
                            // order above.
                            dbMarksBridge.insert_subjects(idsub[i], datess1[i], timess1[i], student_classss[i], student_sectionss[i], exam_namesss[i], subject_name[i], total_studentss[i], total_marksss[i], total_pass[i], total_fail[i], percentage[i], statuss[i], emp_id[i], tsession_num[i]);
                        }

                        synced = value == 1;
                    }

                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }


        protected void onPostExecute(String file_url) {

            if (synced) {

                File.edit().putString("check_subject_marks", File.getString("check_subject_marks1", "")).apply();
            }
        }
    }

    /**
     * Replaces the subject list in the class-sections handler. Like the class and exam tasks, it
     * sends sreg_num as reg_num.
     */
    @SuppressLint("StaticFieldLeak")
    private class showsubjects extends AsyncTask<String, String, String> {
        boolean synced;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
// Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_subjects_list"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

// getting JSON Object

            final JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            if (json != null) {
                try {

                    // The subjects table is cleared once any reply arrives, before value is
                    // checked.
                    dbHelper.deletesubjects();

                    if (!json.isNull("value")) {
                        value = json.getInt("value");

                        JSONArray generalArray = json.getJSONArray("subject_names");
                        student_classs = new String[generalArray.length()];
                        student_sections = new String[generalArray.length()];
                        subjects = new String[generalArray.length()];
                        subject_codes = new String[generalArray.length()];
                        maximum_marks = new String[generalArray.length()];
                        minimum_marks = new String[generalArray.length()];
                        internal_marks = new String[generalArray.length()];
                        employee_id = new String[generalArray.length()];
                        idsub2 = new String[generalArray.length()];
                        for (int i = 0; i < generalArray.length(); i++) {
                            JSONObject childJSONObject = generalArray.getJSONObject(i);
                            student_classs[i] = childJSONObject.getString("student_class");
                            student_sections[i] = childJSONObject.getString("student_section");
                            subjects[i] = childJSONObject.getString("subjects");
                            subject_codes[i] = childJSONObject.getString("subject_codes");
                            // The reply keys max_marks, min_marks and int_marks fill the maximum,
                            // minimum and internal buffers. emp_id fills employee_id, and id fills
                            // idsub2, which is passed last.
                            maximum_marks[i] = childJSONObject.getString("max_marks");
                            minimum_marks[i] = childJSONObject.getString("min_marks");
                            internal_marks[i] = childJSONObject.getString("int_marks");
                            employee_id[i] = childJSONObject.getString("emp_id");
                            idsub2[i] = childJSONObject.getString("id");


                            dbHelper.insert_subjects(student_classs[i], student_sections[i], subjects[i], subject_codes[i], maximum_marks[i], minimum_marks[i], internal_marks[i], employee_id[i], idsub2[i]);


                        }

                        synced = value == 1;
                    }

                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }


        protected void onPostExecute(String file_url) {

            if (synced) {

                File.edit().putString("check_subjects", File.getString("check_subjects1", "")).apply();

            }
        }
    }

    /**
     * Reloads grade rows. Each students_marks entry carries a student's totals, grade and exam,
     * plus sixteen numbered subject slots of name, mark, maximum and grade.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchgrades extends AsyncTask<String, String, String> {
        boolean synced;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
// Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_grades"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            final JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            if (json != null) {
                try {

                    // The grades table is cleared once any reply arrives, before value is checked.
                    dbgrades.deleteAll();

                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        // Unlike the other tasks, value 2 also counts as synced, and the flag is
                        // set before the rows are parsed. A reply with value 1 or 2 therefore
                        // advances the grade stamp even if reading the rows throws partway. For
                        // example, with students_marks missing, the table stays empty and the
                        // stamp still moves on.
                        synced = value == 1 || value == 2;

                        JSONArray generalArray = json.getJSONArray("students_marks");
                        names = new String[generalArray.length()];
                        reg_nums = new String[generalArray.length()];
                        subjectss = new String[generalArray.length()];
                        markss = new String[generalArray.length()];
                        percentage2 = new String[generalArray.length()];
                        grade = new String[generalArray.length()];
                        student_classes = new String[generalArray.length()];
                        student_sectionss2 = new String[generalArray.length()];
                        idb = new String[generalArray.length()];
                        genders = new String[generalArray.length()];
                        exam_name2 = new String[generalArray.length()];

                        subject_name_1 = new String[generalArray.length()];
                        subject_mark_1 = new String[generalArray.length()];
                        subject_name_2 = new String[generalArray.length()];
                        subject_mark_2 = new String[generalArray.length()];
                        subject_name_3 = new String[generalArray.length()];
                        subject_mark_3 = new String[generalArray.length()];
                        subject_name_4 = new String[generalArray.length()];
                        subject_mark_4 = new String[generalArray.length()];
                        subject_name_5 = new String[generalArray.length()];
                        subject_mark_5 = new String[generalArray.length()];
                        subject_name_6 = new String[generalArray.length()];
                        subject_mark_6 = new String[generalArray.length()];
                        subject_name_7 = new String[generalArray.length()];
                        subject_mark_7 = new String[generalArray.length()];
                        subject_name_8 = new String[generalArray.length()];
                        subject_mark_8 = new String[generalArray.length()];
                        subject_name_9 = new String[generalArray.length()];
                        subject_mark_9 = new String[generalArray.length()];
                        subject_name_10 = new String[generalArray.length()];
                        subject_mark_10 = new String[generalArray.length()];
                        subject_name_11 = new String[generalArray.length()];
                        subject_mark_11 = new String[generalArray.length()];
                        subject_name_12 = new String[generalArray.length()];
                        subject_mark_12 = new String[generalArray.length()];
                        subject_name_13 = new String[generalArray.length()];
                        subject_mark_13 = new String[generalArray.length()];
                        subject_name_14 = new String[generalArray.length()];
                        subject_mark_14 = new String[generalArray.length()];
                        subject_name_15 = new String[generalArray.length()];
                        subject_mark_15 = new String[generalArray.length()];
                        subject_name_16 = new String[generalArray.length()];
                        subject_mark_16 = new String[generalArray.length()];

                        subject_mark_1_max = new String[generalArray.length()];
                        subject_mark_2_max = new String[generalArray.length()];
                        subject_mark_3_max = new String[generalArray.length()];
                        subject_mark_4_max = new String[generalArray.length()];
                        subject_mark_5_max = new String[generalArray.length()];
                        subject_mark_6_max = new String[generalArray.length()];
                        subject_mark_7_max = new String[generalArray.length()];
                        subject_mark_8_max = new String[generalArray.length()];
                        subject_mark_9_max = new String[generalArray.length()];
                        subject_mark_10_max = new String[generalArray.length()];
                        subject_mark_11_max = new String[generalArray.length()];
                        subject_mark_12_max = new String[generalArray.length()];
                        subject_mark_13_max = new String[generalArray.length()];
                        subject_mark_14_max = new String[generalArray.length()];
                        subject_mark_15_max = new String[generalArray.length()];
                        subject_mark_16_max = new String[generalArray.length()];


                        grade1 = new String[generalArray.length()];
                        grade2 = new String[generalArray.length()];
                        grade3 = new String[generalArray.length()];
                        grade4 = new String[generalArray.length()];
                        grade5 = new String[generalArray.length()];
                        grade6 = new String[generalArray.length()];
                        grade7 = new String[generalArray.length()];
                        grade8 = new String[generalArray.length()];
                        grade9 = new String[generalArray.length()];
                        grade10 = new String[generalArray.length()];
                        grade11 = new String[generalArray.length()];
                        grade12 = new String[generalArray.length()];
                        grade13 = new String[generalArray.length()];
                        grade14 = new String[generalArray.length()];
                        grade15 = new String[generalArray.length()];
                        grade16 = new String[generalArray.length()];


                        for (int i = 0; i < generalArray.length(); i++) {
                            JSONObject childJSONObject1 = generalArray.getJSONObject(i);

                            names[i] = childJSONObject1.getString("name");
                            reg_nums[i] = childJSONObject1.getString("reg_num");
                            subjectss[i] = childJSONObject1.getString("subjects");
                            markss[i] = childJSONObject1.getString("total_marks");
                            percentage2[i] = childJSONObject1.getString("percentage");
                            grade[i] = childJSONObject1.getString("grade");
                            exam_name2[i] = childJSONObject1.getString("exam_name");
                            student_classes[i] = childJSONObject1.getString("student_class");
                            student_sectionss2[i] = childJSONObject1.getString("student_section");
                            idb[i] = childJSONObject1.getString("id");
                            genders[i] = childJSONObject1.getString("student_gender");
                            subject_name_1[i] = childJSONObject1.getString("subject_name_1");
                            subject_mark_1[i] = childJSONObject1.getString("subject_mark_1");
                            subject_name_2[i] = childJSONObject1.getString("subject_name_2");
                            subject_mark_2[i] = childJSONObject1.getString("subject_mark_2");
                            subject_name_3[i] = childJSONObject1.getString("subject_name_3");
                            subject_mark_3[i] = childJSONObject1.getString("subject_mark_3");
                            subject_name_4[i] = childJSONObject1.getString("subject_name_4");
                            subject_mark_4[i] = childJSONObject1.getString("subject_mark_4");
                            subject_name_5[i] = childJSONObject1.getString("subject_name_5");
                            subject_mark_5[i] = childJSONObject1.getString("subject_mark_5");
                            subject_name_6[i] = childJSONObject1.getString("subject_name_6");
                            subject_mark_6[i] = childJSONObject1.getString("subject_mark_6");
                            subject_name_7[i] = childJSONObject1.getString("subject_name_7");
                            subject_mark_7[i] = childJSONObject1.getString("subject_mark_7");
                            subject_name_8[i] = childJSONObject1.getString("subject_name_8");
                            subject_mark_8[i] = childJSONObject1.getString("subject_mark_8");
                            subject_name_9[i] = childJSONObject1.getString("subject_name_9");
                            subject_mark_9[i] = childJSONObject1.getString("subject_mark_9");
                            subject_name_10[i] = childJSONObject1.getString("subject_name_10");
                            subject_mark_10[i] = childJSONObject1.getString("subject_mark_10");
                            subject_name_11[i] = childJSONObject1.getString("subject_name_11");
                            subject_mark_11[i] = childJSONObject1.getString("subject_mark_11");
                            subject_name_12[i] = childJSONObject1.getString("subject_name_12");
                            subject_mark_12[i] = childJSONObject1.getString("subject_mark_12");
                            subject_name_13[i] = childJSONObject1.getString("subject_name_13");
                            subject_mark_13[i] = childJSONObject1.getString("subject_mark_13");
                            subject_name_14[i] = childJSONObject1.getString("subject_name_14");
                            subject_mark_14[i] = childJSONObject1.getString("subject_mark_14");
                            subject_name_15[i] = childJSONObject1.getString("subject_name_15");
                            subject_mark_15[i] = childJSONObject1.getString("subject_mark_15");
                            subject_name_16[i] = childJSONObject1.getString("subject_name_16");
                            subject_mark_16[i] = childJSONObject1.getString("subject_mark_16");

                            // These keys put the number first: 1_max to 16_max fill
                            // subject_mark_1_max to subject_mark_16_max.
                            subject_mark_1_max[i] = childJSONObject1.getString("1_max");
                            subject_mark_2_max[i] = childJSONObject1.getString("2_max");
                            subject_mark_3_max[i] = childJSONObject1.getString("3_max");
                            subject_mark_4_max[i] = childJSONObject1.getString("4_max");
                            subject_mark_5_max[i] = childJSONObject1.getString("5_max");
                            subject_mark_6_max[i] = childJSONObject1.getString("6_max");
                            subject_mark_7_max[i] = childJSONObject1.getString("7_max");
                            subject_mark_8_max[i] = childJSONObject1.getString("8_max");
                            subject_mark_9_max[i] = childJSONObject1.getString("9_max");
                            subject_mark_10_max[i] = childJSONObject1.getString("10_max");
                            subject_mark_11_max[i] = childJSONObject1.getString("11_max");
                            subject_mark_12_max[i] = childJSONObject1.getString("12_max");
                            subject_mark_13_max[i] = childJSONObject1.getString("13_max");
                            subject_mark_14_max[i] = childJSONObject1.getString("14_max");
                            subject_mark_15_max[i] = childJSONObject1.getString("15_max");
                            subject_mark_16_max[i] = childJSONObject1.getString("16_max");

                            grade1[i] = childJSONObject1.getString("grade1");
                            grade2[i] = childJSONObject1.getString("grade2");
                            grade3[i] = childJSONObject1.getString("grade3");
                            grade4[i] = childJSONObject1.getString("grade4");
                            grade5[i] = childJSONObject1.getString("grade5");
                            grade6[i] = childJSONObject1.getString("grade6");
                            grade7[i] = childJSONObject1.getString("grade7");
                            grade8[i] = childJSONObject1.getString("grade8");
                            grade9[i] = childJSONObject1.getString("grade9");
                            grade10[i] = childJSONObject1.getString("grade10");
                            grade11[i] = childJSONObject1.getString("grade11");
                            grade12[i] = childJSONObject1.getString("grade12");
                            grade13[i] = childJSONObject1.getString("grade13");
                            grade14[i] = childJSONObject1.getString("grade14");
                            grade15[i] = childJSONObject1.getString("grade15");
                            grade16[i] = childJSONObject1.getString("grade16");

                            // insertstudents2 receives name, reg num, gender, class, section,
                            // subjects, total marks, percentage, grade, exam name and id. Then
                            // come the sixteen name-mark pairs, the sixteen maxima and the sixteen
                            // grades.
                            dbgrades.insertstudents2(names[i], reg_nums[i], genders[i], student_classes[i], student_sectionss2[i], subjectss[i], markss[i], percentage2[i], grade[i], exam_name2[i], idb[i], subject_name_1[i], subject_mark_1[i], subject_name_2[i], subject_mark_2[i], subject_name_3[i], subject_mark_3[i], subject_name_4[i], subject_mark_4[i], subject_name_5[i], subject_mark_5[i], subject_name_6[i], subject_mark_6[i], subject_name_7[i], subject_mark_7[i], subject_name_8[i], subject_mark_8[i], subject_name_9[i], subject_mark_9[i], subject_name_10[i], subject_mark_10[i], subject_name_11[i], subject_mark_11[i], subject_name_12[i], subject_mark_12[i], subject_name_13[i], subject_mark_13[i], subject_name_14[i], subject_mark_14[i], subject_name_15[i], subject_mark_15[i], subject_name_16[i], subject_mark_16[i], subject_mark_1_max[i], subject_mark_2_max[i], subject_mark_3_max[i], subject_mark_4_max[i], subject_mark_5_max[i], subject_mark_6_max[i], subject_mark_7_max[i], subject_mark_8_max[i], subject_mark_9_max[i], subject_mark_10_max[i], subject_mark_11_max[i], subject_mark_12_max[i], subject_mark_13_max[i], subject_mark_14_max[i], subject_mark_15_max[i], subject_mark_16_max[i], grade1[i], grade2[i], grade3[i], grade4[i], grade5[i], grade6[i], grade7[i], grade8[i], grade9[i], grade10[i], grade11[i], grade12[i], grade13[i], grade14[i], grade15[i], grade16[i]);
                        }
                    }

                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }


        protected void onPostExecute(String file_url) {

            if (synced) {

                // Copies the pending grade stamp into the current key. Because synced can be true
                // after a partial parse, this can run with fewer rows stored than the reply held.
                File.edit().putString("check_exam_grades", File.getString("check_exam_grades1", "")).apply();

            }

        }
    }
}
