/*
 * Shows a fragment screen of twelve tiles, each of which opens another activity, and each time its
 * view is created it syncs cached school data from a server into local databases. check_datas
 * posts the stamps saved in the "shopuser" preferences and stores the server's current stamps
 * under keys ending in "1". For each of five categories whose saved stamp differs, it starts a
 * task that downloads that category and stores it locally. When such a task ends with value 1, it
 * copies the "1" stamp over the saved stamp, so a failed sync is retried on the next check. The
 * tasks share this fragment's fields, including File, value and the parsed arrays, and every
 * request goes through one JSONParser with the stored "utype" string as its target.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The nested AsyncTasks are inner classes, so they read and overwrite the fields below directly
 * instead of passing results back through their return values, which are always null.
 */
public class Student_Activity1 extends Fragment {


    /**
     * Assigned in onCreateView. Every task reads session values such as sphonenumber, db_name and
     * utype from it and writes sync stamps back, so it must be set before check_datas starts.
     */
    SharedPreferences File;
    View manage_tokens, generate_tokens,
            alert_setting, tokenreports, patients, credits_reports, doctor_details, credits_view, timetable, syllabus, important_questions, student_details;
    EditText date;
    String creditss, hos_name, check_subjects, check_students_list, check_exam_timetable, check_subject_timetable, check_messenger, check_exam_grades, check_complaints, check_exam_names, check_subject_marks, check_fees_list, check_admission, check_employees_list, end_date, check_cctv, check_questions;
    TextView next_token_code, next_token_mobile, next_token_time, next_token_num, sname, shopname, girls, credits_text;
    /**
     * Created in searchstudents.onPreExecute and dismissed in its onPostExecute; no other task
     * touches it.
     */
    ProgressDialog progressDialog;
    String voice_spent, sms_spent, credits_value, check_class;
    ArrayList<String> alName;
    ArrayList<Integer> alImage;
    ArrayList<String> SubjectNames;
    RecyclerView.LayoutManager RecyclerViewLayoutManager;
    Animation animation, animbounce, moveanim, animation_out;
    /**
     * Set from the check_datas response; 1 makes its onPostExecute show the non-cancelable expiry
     * dialog. It starts at 0, so a response without end_status shows nothing.
     */
    int end_status = 0;
    Typeface facess;
    View four, three, two, one, dashboard, misscall, credits, profile, waiting, doctordetails, reports_view, settings;
    /**
     * One parser shared by all tasks. Each call passes the stored utype string, "POST" and a list
     * of form pairs, and yields a JSONObject or null.
     */
    JSONParser jsonParser;
    BottomNavigationView bottomNavigationView;
    String[] session1, session2;
    String girls_abs;
    /**
     * Result flag written by whichever task parsed a response most recently.
     * check_datas.onPostExecute acts only when it is 1, and each download task derives its own
     * synced flag from it right after its loop.
     */
    int value;
    /**
     * Local student list. searchstudents calls deleteAll on it only after a response with a value
     * has arrived, then reinserts the rows one by one.
     */
    DBHandler_students_list dbstudent;
    /**
     * tokentable receives class names, tokentable2 subject classes and tokentable3 exam names. A
     * name is added only when the local insert returns true, and each list is cleared in its
     * task's onPreExecute.
     */
    ArrayList<String> tokentable;
    ArrayList tokentable2, tokentable3;
    ArrayList tokentable4;
    String subject_codes[], student_classs[], student_sections[], subjects[], maximum_marks[], minimum_marks[], internal_marks[], employee_id[];
    String[] student_id, student_name, parent_num_2, parent_num, parent_email_2, parent_email_1, student_date_of_birth, son_daughter, student_gender, student_class, student_section, student_blood, student_emis, student_caste, student_num2, student_num;
    String[] reg_num, admission_no, random_admission, student_academic_year, student_address, student_reg_num;
    /**
     * student_photo is reassigned by both searchstudents and searchcomplaints, so it holds the
     * array from whichever of the two parsed last.
     */
    String parent_name_2[], parent_name[], student_photo[], student_pass[], student_aadhar[], datess[], web[], class_namess[], section_names[], passwords[];
    /**
     * Holds the class, subject and exam tables. showclasssections, showsubjects and showexams each
     * clear and refill their own table in it.
     */
    DB_class_sections dbHelper;
    String completeds[], mobiles[], ids[], codes[], times[], tokennumber[], complaint_count[];
    String idss[], comclass[], section[], name[], gender[], datesss[], timess[];
    String idsub[];

    String exam_name[], exam_code[];
    String idsss[];
    String id[], code[], dates[], doc_names[], doc_desc[];
    Integer alert_count[], alert_voice[], imageId[], sms2s[];

    String tokencount, tokencompleted, token_date;
    /**
     * Started in searchstudents.onPreExecute to push elapsed seconds into the dialog while the
     * request is pending, and cancelled as soon as the response returns.
     */
    CountDownTimer timers;
    /**
     * Local complaint table. searchcomplaints reads its student_id column to build its request and
     * inserts the returned rows, and deletecomplaints passes it the id list from the server.
     */
    DBHandler_complaints_list dbcomplaint;
    TimePicker timepicker;
    ListView listview;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView mRecyclerView;

    /**
     * One Intent is reused by all twelve tile listeners. Each click calls setClass to point it at
     * the next activity and then calls startActivity; no extras are ever added.
     */
    private Intent Changeactivity = new Intent();
    private HLVAdapter_Dashboard adapter = null;
    private RecyclerView mRecyclerList = null;

    DatePicker picker;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        View home = inflater.inflate(R.layout.student_dashboard_activity1, container, false);
   // Opens the private "shopuser" preferences through the view's context. This must come before
   // the welcome text is set and before check_datas runs, since both read from File.
   File = home.getContext().getSharedPreferences("shopuser", home.getContext().MODE_PRIVATE);


        // Fresh lists are built each time the view is created, so names collected by an earlier
        // view are dropped.
        tokentable = new ArrayList();
        tokentable3 = new ArrayList();
        tokentable2 = new ArrayList();
        tokentable4 = new ArrayList();

        // The parser and the three database helpers are created once per view and shared by every
        // task started from it; the helpers take the hosting activity as their context.
        jsonParser = new JSONParser();
        dbHelper = new DB_class_sections(getActivity());
        dbstudent = new DBHandler_students_list(getActivity());
        dbcomplaint = new DBHandler_complaints_list(getActivity());

        // These are the tile views that initialize wires to activities. The visible labels come
        // from textView1 to textView12 below, not from these ids.
        manage_tokens = home.findViewById(R.id.manage_tokens);
        generate_tokens = home.findViewById(R.id.generate_tokens);
        alert_setting = home.findViewById(R.id.alert_setting);
        tokenreports = home.findViewById(R.id.tokenreports);
        patients = home.findViewById(R.id.patients);
        credits_reports = home.findViewById(R.id.credits_reports);
        doctor_details = home.findViewById(R.id.doctor_details);
        credits_view = home.findViewById(R.id.credits_view);
        timetable = home.findViewById(R.id.timetable);
        syllabus = home.findViewById(R.id.syllabus);
        important_questions = home.findViewById(R.id.important_questions);
        student_details = home.findViewById(R.id.student_details);

        // Must follow the findViewById calls above, because each listener is attached to one of
        // those fields and a null field would throw here.
        initialize();

       TextView textViewtokens = (TextView) home.findViewById(R.id.textView1);
        TextView textViewgenerate = (TextView) home.findViewById(R.id.textView2);
        TextView textViewalert = (TextView) home.findViewById(R.id.textView3);
        TextView textViewtokenreports = (TextView) home.findViewById(R.id.textView4);
        TextView textViewtopulp = (TextView) home.findViewById(R.id.textView5);
        TextView textViewcreditreports = (TextView) home.findViewById(R.id.textView6);
        TextView textViewdoctordetails = (TextView) home.findViewById(R.id.textView7);
        TextView textViewviewcredits = (TextView) home.findViewById(R.id.textView8);
        TextView textView9 = (TextView) home.findViewById(R.id.textView9);
        TextView textView10 = (TextView) home.findViewById(R.id.textView10);
        TextView textView11 = (TextView) home.findViewById(R.id.textView11);
        TextView textView12 = (TextView) home.findViewById(R.id.textView12);


        // Loads one typeface from the app's assets and applies it to all twelve tile labels and to
        // the welcome text.
        facess = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Regular.ttf");
        textViewtokens.setTypeface(facess);
        textViewgenerate.setTypeface(facess);
        textViewalert.setTypeface(facess);
        textViewtokenreports.setTypeface(facess);
        textViewtopulp.setTypeface(facess);
        textViewcreditreports.setTypeface(facess);
        textViewdoctordetails.setTypeface(facess);
        textViewviewcredits.setTypeface(facess);
        textView9.setTypeface(facess);
        textView10.setTypeface(facess);
        textView11.setTypeface(facess);
        textView12.setTypeface(facess);

        sname = (TextView) home.findViewById(R.id.sname);
        // Shows the saved login_name after "WELCOME ". With no saved name, the default "" leaves
        // just "WELCOME ".
        sname.setText("WELCOME " + File.getString("login_name", ""));
        sname.setTypeface(facess);

        // Starts the sync chain on every view creation. check_datas compares stamps and launches
        // the download tasks from its own onPostExecute.
        new check_datas().execute();

        return home;
    }


    /**
     * Attaches a click listener to each of the twelve tiles. The field names don't describe the
     * targets: for example, manage_tokens opens Admin_Student_Attendance, alert_setting opens
     * Student_Sc_Student_Exam_Timetable and credits_view opens Admin_Sc_View_Fees. It requires the
     * tile fields to be assigned first.
     */
    public void initialize() {

        timetable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Changeactivity.setClass(getActivity(), Student_Subject_TimeTable.class);
                startActivity(Changeactivity);

            }
        });
        syllabus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Changeactivity.setClass(getActivity(), Student_Sc_Subject_Syllabus.class);
                startActivity(Changeactivity);

            }
        });
        important_questions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Changeactivity.setClass(getActivity(), Admin_Sc_Subject_Important_ques.class);
                startActivity(Changeactivity);

            }
        });


        student_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Changeactivity.setClass(getActivity(), Student_Sc_Student_Details_Activity.class);
                startActivity(Changeactivity);

            }
        });
        generate_tokens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The generate_tokens tile opens Z_Main_Student_View. Like every other tile, it
                // overwrites the component set by the previous click.
                Changeactivity.setClass(getActivity(), Z_Main_Student_View.class);
                startActivity(Changeactivity);

            }
        });
        manage_tokens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Changeactivity.setClass(getActivity(), Admin_Student_Attendance.class);
                startActivity(Changeactivity);

            }
        });
        alert_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Changeactivity.setClass(getActivity(), Student_Sc_Student_Exam_Timetable.class);
                startActivity(Changeactivity);

            }
        });
        tokenreports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Changeactivity.setClass(getActivity(), Student_Sc_Student_Complaint.class);
                startActivity(Changeactivity);

            }
        });
        patients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Changeactivity.setClass(getActivity(), Student_Sms_Announce_login.class);
                startActivity(Changeactivity);

            }
        });
        credits_reports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Changeactivity.setClass(getActivity(), Student_Tracking.class);
                startActivity(Changeactivity);

            }
        });
        doctor_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Changeactivity.setClass(getActivity(), Student_Sc_Student_Marks.class);
                startActivity(Changeactivity);

            }
        });
        credits_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Changeactivity.setClass(getActivity(), Admin_Sc_View_Fees.class);
                startActivity(Changeactivity);

            }
        });


    }

    /**
     * Downloads the class and section list. onPreExecute empties the local class table before the
     * request is sent, so a failed request leaves that table empty. In that case synced stays
     * false, the check_class stamp is left unchanged, and the next check_datas run downloads
     * again.
     */
    @SuppressLint("StaticFieldLeak")
    private class showclasssections extends AsyncTask<String, String, String> {
        /**
         * True only when a response with value 1 was parsed through to the end of the loop;
         * onPostExecute copies the stamp only then.
         */
        boolean synced;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tokentable.clear();
            // Runs on the UI thread before doInBackground starts, so the table is already empty
            // while the request is in flight.
            dbHelper.deleteclass_names();
        }

        @Override
        protected String doInBackground(String... params) {
            // Form fields that identify the session. action_perform selects the server operation,
            // and every other value comes straight from the preferences, falling back to "" when
            // the key is absent.
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("action_perform", "all_class_sections"));
            params1.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params1.add(new BasicNameValuePair("date_search", File.getString("date_search", "")));
            params1.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params1.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params1.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params1.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params1.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));

            params1.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            // Blocking call on the task's worker thread. A null result skips all parsing and
            // leaves synced false.
            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params1);
            try {
                if (jsonObject != null) {
                    if (!jsonObject.isNull("value")) {

                        value = jsonObject.getInt("value");

                        // Overwrites the check_class field that check_datas filled. The stamp
                        // copied in onPostExecute comes from the check_class1 preference, not from
                        // this field.
                        check_class = jsonObject.getString("check_class");



                        // Each element must carry class, sec and password strings. A missing key
                        // throws out of the loop before synced is assigned, so synced stays false.
                        JSONArray jsonArray = jsonObject.getJSONArray("class_names");

                        class_namess = new String[jsonArray.length()];
                        section_names = new String[jsonArray.length()];
                        passwords = new String[jsonArray.length()];

                        for (int i = 0; i < jsonArray.length(); i++) {
                            class_namess[i] = jsonArray.getJSONObject(i).getString("class");
                            section_names[i] = jsonArray.getJSONObject(i).getString("sec");
                            passwords[i] = jsonArray.getJSONObject(i).getString("password");

                            // Only rows the helper reports as inserted are added to tokentable.
                            if (dbHelper.insert_classes(class_namess[i], section_names[i], passwords[i])) {
                                tokentable.add(class_namess[i]);
                            }

                        }
                        // Assigned after the loop, so it is true only when every element parsed
                        // and value is 1. An empty array with value 1 also counts as synced.
                        synced = value == 1;


                    }
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;

        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Example: the saved check_class is "4" and the server sends "5". check_datas writes
            // "5" to check_class1 and starts this task. On success, check_class becomes "5" and
            // the next check finds no difference; on failure it stays "4" and the next view
            // creation downloads the classes again.
            if (synced) {
                File.edit().putString("check_class", File.getString("check_class1", "")).apply();
            }

        }
    }

    /**
     * Downloads the subject list. Unlike the class and exam tasks, it clears the local subject
     * table only after a response with a value has arrived, so a null response keeps the old
     * subjects.
     */
    @SuppressLint("StaticFieldLeak")
    private class showsubjects extends AsyncTask<String, String, String> {
        boolean synced;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tokentable2.clear();
        }

        @Override
        protected String doInBackground(String... params)
        {

            // The request runs inside a Runnable that is invoked with run(), not start(). It
            // therefore executes synchronously on this task's worker thread and has finished
            // before doInBackground returns.
            Thread th=new Thread(new Runnable(){
                public void run(){
                    try{

                        List<NameValuePair> params1 = new ArrayList<NameValuePair>();
                        params1.add(new BasicNameValuePair("action_perform", "all_subjects_list"));
                        params1.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
                        params1.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
                        params1.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
                        params1.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
                        params1.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
                        params1.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
                        params1.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

                        // Same session fields as the other list requests, with action_perform set
                        // to all_subjects_list.
                        JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params1);

                        try {
                            if (jsonObject != null) {
                                if (!jsonObject.isNull("value")) {

                                    value = jsonObject.getInt("value");
                                    JSONArray jsonArray = jsonObject.getJSONArray("subject_names");
                                    // Wiped inside the response branch. A null response or a
                                    // missing value leaves the existing rows, but once the wipe
                                    // has run, a parse failure later in the loop is not undone
                                    // here.
                                    dbHelper.deletesubjects();

                                    // Nine parallel arrays sized to the response; index i of each
                                    // one describes the same subject element.
                                    student_classs = new String[jsonArray.length()];
                                    student_sections = new String[jsonArray.length()];
                                    subjects = new String[jsonArray.length()];
                                    subject_codes = new String[jsonArray.length()];
                                    maximum_marks = new String[jsonArray.length()];
                                    minimum_marks = new String[jsonArray.length()];
                                    internal_marks = new String[jsonArray.length()];
                                    employee_id = new String[jsonArray.length()];
                                    idsub = new String[jsonArray.length()];


                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        student_classs[i] = jsonArray.getJSONObject(i).getString("student_class");
                                        student_sections[i] = jsonArray.getJSONObject(i).getString("student_section");
                                        subjects[i] = jsonArray.getJSONObject(i).getString("subjects");
                                        subject_codes[i] = jsonArray.getJSONObject(i).getString("subject_codes");
                                        maximum_marks[i] = jsonArray.getJSONObject(i).getString("max_marks");
                                        minimum_marks[i] = jsonArray.getJSONObject(i).getString("min_marks");
                                        internal_marks[i] = jsonArray.getJSONObject(i).getString("int_marks");
                                        employee_id[i] = jsonArray.getJSONObject(i).getString("emp_id");
                                        idsub[i] = jsonArray.getJSONObject(i).getString("id");


                                        // Each row stores class, section, subject, code, maximum,
                                        // minimum and internal marks, employee id and server id.
                                        // Only rows the helper accepts add their class to
                                        // tokentable2.
                                        if (dbHelper.insert_subjects(student_classs[i],
                                                student_sections[i],
                                                subjects[i],
                                                subject_codes[i],
                                                maximum_marks[i],
                                                minimum_marks[i],
                                                internal_marks[i],
                                                employee_id[i],
                                                idsub[i])) {

                                            tokentable2.add(student_classs[i]);
                                        }

                                    }
                                    synced = value == 1;

                                }
                            }
                        } catch (Exception e) {
                            Log.d("ERROR", e.getMessage());
                        }

                    }catch(Throwable t){
                        // Catches anything the inner catch misses, Errors included. String.valueOf
                        // turns a null message into the text "null".
                        Log.d("ERROR", String.valueOf(t.getMessage()));
                    }
                }
                private void threadMsg(String msg){
                }
            });

            th.run();



            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Same stamp hand-off as the other download tasks, this time from check_subjects1 to
            // check_subjects.
            if (synced) {

                File.edit().putString("check_subjects", File.getString("check_subjects1", "")).apply();
            }

        }
    }

    /**
     * Downloads exam names and codes. Like showclasssections, it clears the local exam table in
     * onPreExecute, before it knows whether the request will succeed.
     */
    @SuppressLint("StaticFieldLeak")
    private class showexams extends AsyncTask<String, String, String> {
        boolean synced;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tokentable3.clear();
            dbHelper.deleteexams();
        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("action_perform", "all_exam_names"));
            params1.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params1.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params1.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params1.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params1.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params1.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
            params1.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params1);

            // A null response skips parsing entirely, so synced stays false and the exam stamp is
            // not advanced.
            if (jsonObject != null) {
                try {

                    if (!jsonObject.isNull("value")) {
                        value = jsonObject.getInt("value");
                        JSONArray jsonArray = jsonObject.getJSONArray("exam_names");
                        exam_name = new String[jsonArray.length()];
                        exam_code = new String[jsonArray.length()];

                        for (int i = 0; i < jsonArray.length(); i++) {
                            exam_name[i] = jsonArray.getJSONObject(i).getString("exam_name");
                            exam_code[i] = jsonArray.getJSONObject(i).getString("exam_code");


                            // Exam names that the helper's insert_eaxms accepts are collected in
                            // tokentable3.
                            if (dbHelper.insert_eaxms(exam_name[i], exam_code[i])) {
                                tokentable3.add(exam_name[i]);

                            }
                        }
                        synced = value == 1;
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
            if (synced) {

                // Copies check_exam_names1 into check_exam_names, so the next check_datas sends
                // the stamp that was just synced.
                File.edit().putString("check_exam_names", File.getString("check_exam_names1", "")).apply();

            }
        }
    }

    /**
     * Downloads the full list for the saved student_class and student_section behind a modal
     * progress dialog. The dialog first counts elapsed seconds while the request waits, then
     * counts inserted rows once the list arrives.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudents extends AsyncTask<String, String, String> {
        boolean synced;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable, so the user waits until onPostExecute dismisses it. The horizontal
            // style draws the setProgress values as a bar.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Downloading Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

            progressDialog.show();
            // Ticks every 1000 ms for up to 60000 ms, in step with the one-minute wait the bar
            // displays.
            timers = new CountDownTimer(60000, 1000) {

                public void onTick(long millisUntilFinished) {

                    // Elapsed whole seconds: with millisUntilFinished at 45000, (60000 - 45000) /
                    // 1000 gives 15.
                    long seconds1 = (60000 - millisUntilFinished) / 1000;

                    onProgressUpdate("" + seconds1);

                }

                public void onFinish() {
                    // After the full minute, the bar is set back to 0.
                    onProgressUpdate("" + 0);
                }
            }.start();
        }

        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_students_list_student"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
            // Unlike the other list requests, this one also sends the saved student_class and
            // student_section.
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));


            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            // The response is in, so the elapsed-seconds timer is stopped and the bar is reset to
            // 0 before row counting starts.
            timers.cancel();
            onProgressUpdate("" + 0);
            try {

                if (jsonObject != null && !jsonObject.isNull("value")) {
                    value = jsonObject.getInt("value");

                    JSONArray jsonArray = jsonObject.getJSONArray("student_details");
                    // The old list is deleted only after a response with a value arrives, so a
                    // null response keeps the previous rows; a parse failure later in the loop is
                    // not rolled back here.
                    dbstudent.deleteAll();

                    // Switches the bar's maximum to the row count. Progress then reports the index
                    // of the latest accepted row: for example, 30 rows give a maximum of 30 and a
                    // final progress of 29.
                    progressDialog.setMax(jsonArray.length());
                    ids = new String[jsonArray.length()];
                    datess = new String[jsonArray.length()];
                    admission_no = new String[jsonArray.length()];
                    random_admission = new String[jsonArray.length()];
                    student_reg_num = new String[jsonArray.length()];
                    student_name = new String[jsonArray.length()];
                    student_address = new String[jsonArray.length()];
                    student_class = new String[jsonArray.length()];
                    student_section = new String[jsonArray.length()];
                    student_academic_year = new String[jsonArray.length()];
                    student_gender = new String[jsonArray.length()];
                    son_daughter = new String[jsonArray.length()];
                    student_date_of_birth = new String[jsonArray.length()];
                    student_num = new String[jsonArray.length()];
                    student_num2 = new String[jsonArray.length()];

                    parent_name = new String[jsonArray.length()];
                    parent_num = new String[jsonArray.length()];
                    parent_email_1 = new String[jsonArray.length()];
                    parent_name_2 = new String[jsonArray.length()];
                    parent_num_2 = new String[jsonArray.length()];
                    parent_email_2 = new String[jsonArray.length()];

                    student_pass = new String[jsonArray.length()];
                    student_aadhar = new String[jsonArray.length()];
                    student_blood = new String[jsonArray.length()];
                    student_emis = new String[jsonArray.length()];
                    student_caste = new String[jsonArray.length()];
                    student_id = new String[jsonArray.length()];
                    student_photo = new String[jsonArray.length()];


                    // Each element must carry all 28 keys read below. The first missing key throws
                    // and ends the loop with synced still false.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        ids[i] = jsonObject1.getString("id");
                        datess[i] = jsonObject1.getString("date");
                        admission_no[i] = jsonObject1.getString("admission_no");
                        random_admission[i] = jsonObject1.getString("random_admission");
                        student_reg_num[i] = jsonObject1.getString("student_reg_num");
                        student_name[i] = jsonObject1.getString("student_name");
                        student_address[i] = jsonObject1.getString("student_address");
                        student_class[i] = jsonObject1.getString("student_class");
                        student_section[i] = jsonObject1.getString("student_section");
                        student_academic_year[i] = jsonObject1.getString("student_academic_year");
                        student_gender[i] = jsonObject1.getString("student_gender");
                        son_daughter[i] = jsonObject1.getString("son_daughter");
                        student_date_of_birth[i] = jsonObject1.getString("student_date_of_birth");
                        student_num[i] = jsonObject1.getString("student_num");
                        student_num2[i] = jsonObject1.getString("student_num2");

                        parent_name[i] = jsonObject1.getString("parent_name");
                        parent_num[i] = jsonObject1.getString("parent_num");
                        parent_email_1[i] = jsonObject1.getString("parent_email_1");
                        parent_name_2[i] = jsonObject1.getString("parent_name_2");
                        parent_num_2[i] = jsonObject1.getString("parent_num_2");
                        parent_email_2[i] = jsonObject1.getString("parent_email_2");

                        student_pass[i] = jsonObject1.getString("student_pass");
                        student_aadhar[i] = jsonObject1.getString("student_aadhar");
                        student_blood[i] = jsonObject1.getString("student_blood");
                        student_emis[i] = jsonObject1.getString("student_emis");
                        student_caste[i] = jsonObject1.getString("student_caste");
                        student_id[i] = jsonObject1.getString("student_id");
                        student_photo[i] = jsonObject1.getString("student_photo");

                        // The bar advances only for rows the handler accepts; a rejected row
                        // leaves it at the previous index.
                        if (dbstudent.insertPerson(datess[i], admission_no[i], random_admission[i], student_reg_num[i], student_name[i], student_address[i], student_class[i], student_section[i], student_academic_year[i], student_gender[i], son_daughter[i], student_date_of_birth[i], student_num[i], student_num2[i], parent_name[i], parent_num[i], parent_email_1[i], parent_num_2[i], parent_email_2[i], "", "", student_blood[i], student_emis[i], student_caste[i], ids[i], student_photo[i])) {

                            onProgressUpdate("" + i);


                        }


                    }
                    synced = value == 1;
                }
            } catch (Exception e) {

                Log.d("ERROR", e.getMessage());
            }

            return null;
        }

        /**
         * Turns the text back into an int for setProgress. Every caller passes whole-number text
         * such as "15" or "0", so parseInt gets a valid number.
         */
        void onProgressUpdate(String progress) {
            progressDialog.setProgress(Integer.parseInt(progress));

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed whether or not the sync succeeded; the stamp is copied only on success.
            progressDialog.dismiss();
            if (synced) {
                File.edit().putString("check_students_list", File.getString("check_students_list1", "")).apply();

            }
        }
    }

    /**
     * Fetches the complaint id list with type "ALLIDS" and, on success, hands that array to
     * dbcomplaint.deletecomplaints on the UI thread. It is started only from
     * searchcomplaints.onPostExecute, after a successful download.
     */
    @SuppressLint("StaticFieldLeak")
    private class deletecomplaints extends AsyncTask<String, String, String> {
        boolean synced;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_complaints_list_student"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // Same action as searchcomplaints, but type "ALLIDS" is sent and only the id field of
            // each element is read.
            params.add(new BasicNameValuePair("type", "ALLIDS"));
            params.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));

            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            try {

                value = jsonObject.getInt("value");
                if (!jsonObject.isNull("value")) {


                    JSONArray jsonArray = jsonObject.getJSONArray("student_details");

                    idsss = new String[jsonArray.length()];

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        idsss[i] = jsonObject1.getString("id");

                    }
                    // synced is set only after every id has parsed, so onPostExecute never passes
                    // on a partly filled array.
                    synced = value == 1;


                }
            } catch (Exception e) {

                Log.d("ERROR", e.getMessage());
            }

            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (synced) {
                try {
                    // Runs on the UI thread with the ids parsed in doInBackground. Exceptions from
                    // the helper are caught here and logged.
                    dbcomplaint.deletecomplaints(idsss);
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }


        }

    }

    /**
     * Downloads complaint entries with type "ALL", sending the student_id of every locally stored
     * complaint as repeated ids[] fields, and inserts each returned entry into the local complaint
     * table. On success it starts deletecomplaints and advances the complaints stamp.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchcomplaints extends AsyncTask<String, String, String> {
        boolean synced;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();



        }

        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_complaints_list_student"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("type", "ALL"));
            params.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            // Read on the worker thread. On an empty table moveToFirst returns false, so no ids[]
            // field is sent at all.
            Cursor datas = dbcomplaint.getAllids();
            // looping through all rows and adding to list
            if (datas.moveToFirst()) {
                do {
                    // One ids[] pair is added per row under the same key; for example, three
                    // stored rows add three ids[] pairs to the form.
                    params.add(new BasicNameValuePair("ids[]", datas.getString(datas.getColumnIndex("student_id"))));
                } while (datas.moveToNext());
            }
            // The cursor is closed once its values are copied into the form, before the network
            // call.
            datas.close();
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            try {

                value = jsonObject.getInt("value");
                if (!jsonObject.isNull("value")) {
                    // Each element must supply id, class, section, reg_num, name, gender,
                    // complaint_text, date, time and student_photo.
                    JSONArray jsonArray = jsonObject.getJSONArray("student_details");

                    idss = new String[jsonArray.length()];
                    comclass = new String[jsonArray.length()];
                    section = new String[jsonArray.length()];
                    reg_num = new String[jsonArray.length()];
                    name = new String[jsonArray.length()];
                    gender = new String[jsonArray.length()];
                    complaint_count = new String[jsonArray.length()];
                    datesss = new String[jsonArray.length()];
                    timess = new String[jsonArray.length()];
                    student_photo = new String[jsonArray.length()];


                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        idss[i] = jsonObject1.getString("id");
                        comclass[i] = jsonObject1.getString("class");
                        section[i] = jsonObject1.getString("section");
                        reg_num[i] = jsonObject1.getString("reg_num");
                        name[i] = jsonObject1.getString("name");
                        gender[i] = jsonObject1.getString("gender");
                        complaint_count[i] = jsonObject1.getString("complaint_text");
                        datesss[i] = jsonObject1.getString("date");
                        timess[i] = jsonObject1.getString("time");
                        student_photo[i] = jsonObject1.getString("student_photo");

                        // Each entry is written to the local table as soon as it parses, before
                        // the next element is read.
                        dbcomplaint.insertPerson(idss[i], comclass[i], section[i], reg_num[i], name[i], gender[i], complaint_count[i], datesss[i], timess[i], timess[i], timess[i], timess[i], student_photo[i]);


                    }
                    synced = value == 1;


                }
            } catch (Exception e) {

                Log.d("ERROR", e.getMessage());
            }

            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // deletecomplaints is queued only after this download succeeded. The stamp is copied
            // right away, without waiting for the deletion to finish.
            if (synced) {
                new deletecomplaints().execute();
                File.edit().putString("check_complaints", File.getString("check_complaints1", "")).apply();


            }


        }

    }

    /**
     * Asks the server for the current stamp of each data category and for the account status. Its
     * onPostExecute decides which download tasks start.
     */
    @SuppressLint("StaticFieldLeak")
    public class check_datas extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            // Sends every saved stamp plus token and login_pass; each missing preference goes out
            // as "".
            params1.add(new BasicNameValuePair("action_perform", "check_datas"));
            params1.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params1.add(new BasicNameValuePair("token", File.getString("token", "")));
            params1.add(new BasicNameValuePair("check_credits", File.getString("check_credits", "")));
            params1.add(new BasicNameValuePair("check_class", File.getString("check_class", "")));
            params1.add(new BasicNameValuePair("check_complaints", File.getString("check_complaints", "")));
            params1.add(new BasicNameValuePair("check_exam_timetable", File.getString("check_exam_timetable", "")));
            params1.add(new BasicNameValuePair("check_subject_timetable", File.getString("check_subject_timetable", "")));
            params1.add(new BasicNameValuePair("check_messenger", File.getString("check_messenger", "")));
            params1.add(new BasicNameValuePair("check_students_list", File.getString("check_students_list", "")));
            params1.add(new BasicNameValuePair("check_exam_names", File.getString("check_exam_names", "")));
            params1.add(new BasicNameValuePair("check_subjects", File.getString("check_subjects", "")));
            params1.add(new BasicNameValuePair("check_subject_marks", File.getString("check_subject_marks", "")));
            params1.add(new BasicNameValuePair("check_exam_grades", File.getString("check_exam_grades", "")));
            params1.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));

            // On a null response, value keeps whatever it already held, which is 0 until some task
            // sets it.
            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params1);
            if (jsonObject != null) {


                try {

                    // Reads fifteen stamps plus shop_name, credits, end_date and end_status;
                    // getString and getInt throw on any missing key.
                    if (!jsonObject.isNull("value")) {
                        value = jsonObject.getInt("value");
                        hos_name = jsonObject.getString("shop_name");
                        creditss = jsonObject.getString("credits");
                        check_class = jsonObject.getString("check_class");
                        check_complaints = jsonObject.getString("check_complaints");
                        check_exam_timetable = jsonObject.getString("check_exam_timetable");
                        check_subject_timetable = jsonObject.getString("check_subject_timetable");
                        check_messenger = jsonObject.getString("check_messenger");
                        check_students_list = jsonObject.getString("check_students_list");
                        check_exam_names = jsonObject.getString("check_exam_names");
                        check_subjects = jsonObject.getString("check_subjects");
                        check_subject_marks = jsonObject.getString("check_subject_marks");
                        check_exam_grades = jsonObject.getString("check_exam_grades");
                        check_fees_list = jsonObject.getString("check_fees_list");
                        check_admission = jsonObject.getString("check_admission");
                        check_employees_list = jsonObject.getString("check_employees_list");
                        check_cctv = jsonObject.getString("check_cctv");
                        check_questions = jsonObject.getString("check_questions");
                        end_date = jsonObject.getString("end_date");
                        end_status = jsonObject.getInt("end_status");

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
            // Everything below requires value 1; otherwise no stamp is stored and no download
            // starts.
            if (value == 1) {

                // The alert does not stop the steps below: stamps are still stored and downloads
                // still start after it is shown.
                if (end_status == 1) {
                    new AlertDialog.Builder(getActivity())
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Expired")
                            .setMessage("Account Expired on "+end_date+" Contact Admin")
                            .setCancelable(false)
                            .show();
                }

                // Stores the server's stamps under keys ending in "1"; the credits value goes to
                // check_credits1. Each download task later copies its pair into the plain key once
                // it succeeds. The questions and cctv stamps are stored here but have no
                // comparison below.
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



                // Compares the stamp from the last successful sync with the server's, and a
                // difference starts the matching download. Example: on a first run check_class is
                // "" and the server sends "7", so showclasssections runs, and on success
                // check_class becomes "7".
                if (!File.getString("check_class", "").equals(check_class)) {
                    File.edit().putString("check_class1", check_class).apply();

                    // On Android 3.0 and later, execute() runs these tasks one after another on a
                    // single background thread, in launch order: classes, complaints, students,
                    // exams, subjects. deletecomplaints is queued after them.
                    new showclasssections().execute();

                }

                if (!File.getString("check_complaints", "").equals(check_complaints)) {
                    File.edit().putString("check_complaints1", check_complaints).apply();

                    new searchcomplaints().execute();

                }
                // For exam timetable, messenger, subject marks and exam grades, only the "1" key
                // is written; this fragment starts no download for them.
                if (!File.getString("check_exam_timetable", "").equals(check_exam_timetable)) {
                    File.edit().putString("check_exam_timetable1", check_exam_timetable).apply();
                }

                if (!File.getString("check_messenger", "").equals(check_messenger)) {
                    File.edit().putString("check_messenger1", check_messenger).apply();
                }

                if (!File.getString("check_students_list", "").equals(check_students_list)) {
                    File.edit().putString("check_students_list1", check_students_list).apply();

                    // Only this download shows a modal dialog, so the screen is blocked only when
                    // the student list stamp changed.
                    new searchstudents().execute();

                }
                if (!File.getString("check_exam_names", "").equals(check_exam_names)) {
                    File.edit().putString("check_exam_names1", check_exam_names).apply();

                    new showexams().execute();

                }
                if (!File.getString("check_subjects", "").equals(check_subjects)) {
                    File.edit().putString("check_subjects1", check_subjects).apply();

                    // Subjects are queued last, so they are fetched after any class, complaint,
                    // student and exam downloads launched above.
                    new showsubjects().execute();

                }
                if (!File.getString("check_subject_marks", "").equals(check_subject_marks)) {
                    File.edit().putString("check_subject_marks1", check_subject_marks).apply();
                }
                if (!File.getString("check_exam_grades", "").equals(check_exam_grades)) {
                    File.edit().putString("check_exam_grades1", check_exam_grades).apply();
                }


            }


        }

    }


}
