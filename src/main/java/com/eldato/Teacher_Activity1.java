/*
 * A teacher dashboard screen: it inflates its layout, sets the font on its labels, greets the user
 * from the "shopuser" preferences and wires each tile to open another activity, some through a
 * small choice dialog. It also holds background tasks that POST to the URL stored under "utype"
 * and mirror server data into local SQLite helpers. check_datas sends the stored version stamps
 * and saves the server's new ones under keys ending in "1". It starts the matching sync task when
 * a stamp differs. Each sync task that succeeds copies the pending "…1" stamp into the plain key,
 * so the next check finds no change. The tasks share the fragment's fields, above all the int
 * value.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
 * Has no constructor arguments; all of its state is set up in onCreateView and by the inner
 * AsyncTasks, which are inner classes and so read and write these fields directly.
 */
public class Teacher_Activity1 extends Fragment {


    /**
     * progressDialog belongs to searchstudents and uses a horizontal bar; progressDialog2 belongs
     * to searchcomplaints and shows only a spinner message.
     */
    ProgressDialog progressDialog,progressDialog2;
    /**
     * The "shopuser" preferences, opened in onCreateView. They hold the session values sent with
     * every request (sphonenumber, usertype, tsession_num, emp_type, login_name, db_name), the
     * server URL under "utype", and the version stamps that check_datas compares.
     */
    SharedPreferences File;
    /**
     * One parser shared by every task; each doInBackground calls makeHttpRequest on it with the
     * URL from "utype".
     */
    JSONParser jsonParser;
    /**
     * Reused by every click handler: setClass swaps the target component before each
     * startActivity, and no extras are added anywhere in this class.
     */
    private Intent Changeactivity = new Intent();
    /**
     * Result code from the last parsed response, written in doInBackground and read in
     * onPostExecute; 1 is taken as success. It is one field for all tasks, so each task reads
     * whatever was last stored here.
     */
    int value;
    private HLVAdapter_Dashboard adapter = null;
    private RecyclerView mRecyclerList = null;

    CountDownTimer timers;

    BottomNavigationView bottomNavigationView;

    String[] doc_names,doc_desc;
    String hos_name;
    ArrayList<String> SubjectNames;
    Animation moveanim, animation_out,animation,animbounce;
    String [] code,id,emp_type,reg_num,student_address,student_date_of_birth,student_academic_year,student_num2,student_pass,student_blood,student_caste,mobiles,times,gender;
    String[] student_id,student_num,son_daughter,name,parent_num_2,parent_email_2,parent_num,parent_email_1,student_section,student_class,completeds,codes,dates;
    String[] student_photo,student_name,parent_name,admission_no,parent_name_2,tname,student_gender,student_reg_num,student_emis,student_aadhar;
    RecyclerView.LayoutManager RecyclerViewLayoutManager;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    DBHandler_complaints_list dbcomplaint;
    DBHandler_students_list dbstudent;
    String[] section_names;
    /**
     * Filled from the check_datas response; a value of 1 makes onPostExecute show the
     * account-expired dialog.
     */
    int end_status=0;
    DB_class_sections dbHelper;
    ArrayList<String> alName;
    ArrayList<Integer> alImage;
    /**
     * Filled during syncs with one entry per row the local database accepted: tokentable gets
     * class names, tokentable2 the class of each subject, tokentable3 exam names.
     */
    ArrayList<String> tokentable2,tokentable3,tokentable4,tokentable;
    ListView listview;
    DatePicker picker;
    EditText date;
    String sms_spent,voice_spent,end_date;
    Integer[] sms2s,alert_count,alert_voice;
    Integer[] imageId;
    String[] web,tokennumber,section,subjects,subject_codes,
    maximum_marks,minimum_marks,internal_marks,employee_id,idsub;
    View one,two,three,timetable,syllabus,student_details;
    TextView shopname,next_token_num,next_token_mobile,next_token_code,next_token_time;
    Typeface facess;
    TextView sname,girls,credits_text;
    View credits_view,alert_setting,manage_tokens,tokenreports,generate_tokens;
    String[] datesss,datess,exam_name,exam_code,passwords,random_admission,session1,session2;
    View dashboard,credits,profile,settings,important_questions,credits_reports,patients,four,doctor_details,doctordetails,waiting,misscall,reports_view;
    String girls_abs,token_date;
    /**
     * Parallel arrays for searchcomplaints; index i in each describes the same complaint row from
     * the response.
     */
    String[] ids,idss,timess,tsession,complaint_count,comclass,class_namess,idsss;
    /**
     * Version stamps read from the check_datas response; onPostExecute stores them under the
     * matching "…1" preference keys.
     */
    String creditss,check_fees_list,check_questions,check_admission,check_employees_list,check_cctv,check_subject_marks,check_exam_grades,tokencompleted,check_class,check_complaints,check_exam_timetable,check_subject_timetable,check_messenger,check_students_list,check_exam_names,check_subjects;
    String tokencount,credits_value;

    TimePicker timepicker;

    /**
     * Filled by showsubjects, one entry per subject row, in step with subjects and subject_codes.
     */
    String[] student_classs,student_sections;

    /**
     * Builds the view and prepares shared state in a fixed order: preferences and database helpers
     * first, then the tile views, then initialize(), which reads those views. It returns the
     * inflated root for the fragment to show.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view1 = inflater.inflate(R.layout.teacher_dashboard_activity1, container, false);
        Context context = view1.getContext();
        // Must be set before anything reads File; the welcome text below and every task read their
        // session values from it.
        File = context.getSharedPreferences("shopuser", Context.MODE_PRIVATE);

        // The three helpers are built from the hosting activity; the tasks call them from both
        // background and UI callbacks.
        dbHelper = new DB_class_sections(getActivity());
        dbstudent = new DBHandler_students_list(getActivity());
        dbcomplaint = new DBHandler_complaints_list(getActivity());

        // Created here because the sync tasks call clear() and add() on these lists; a task run
        // before onCreateView would hit null.
        tokentable = new ArrayList<String>();
        tokentable2 = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();
        tokentable4 = new ArrayList<String>();

        // Every view the click handlers in initialize() use must be found before initialize()
        // runs.
        manage_tokens = view1.findViewById(R.id.manage_tokens);
        generate_tokens = view1.findViewById(R.id.generate_tokens);
        alert_setting = view1.findViewById(R.id.alert_setting);
        tokenreports = view1.findViewById(R.id.tokenreports);
        patients = view1.findViewById(R.id.patients);
        credits_reports = view1.findViewById(R.id.credits_reports);
        doctor_details = view1.findViewById(R.id.doctor_details);
        credits_view = view1.findViewById(R.id.credits_view);


        jsonParser = new JSONParser();

        timetable = view1.findViewById(R.id.timetable);
        syllabus = view1.findViewById(R.id.syllabus);
        important_questions = view1.findViewById(R.id.important_questions);
        student_details = view1.findViewById(R.id.student_details);

        // Runs after all tile views above are assigned; called any earlier, setOnClickListener
        // would be called on a null view.
        initialize();
        TextView textView1 = view1.findViewById(R.id.textView1);
        TextView textView2 = view1.findViewById(R.id.textView2);
        TextView textView3 = view1.findViewById(R.id.textView3);
        TextView textView4 = view1.findViewById(R.id.textView4);
        TextView textView5 = view1.findViewById(R.id.textView5);
        TextView textView6 = view1.findViewById(R.id.textView6);
        TextView textView7 = view1.findViewById(R.id.textView7);
        TextView textView8 = view1.findViewById(R.id.textView8);
        TextView textView9 = view1.findViewById(R.id.textView9);
        TextView textView10 = view1.findViewById(R.id.textView10);
        TextView textView11 = view1.findViewById(R.id.textView11);
        TextView textView12 = view1.findViewById(R.id.textView12);

        // Loaded after initialize(), yet the dialogs built in the click handlers still get it,
        // because a click can only happen once this method has returned and the view is shown.
        facess = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Regular.ttf");

        textView1.setTypeface(facess);
        textView2.setTypeface(facess);
        textView3.setTypeface(facess);
        textView4.setTypeface(facess);
        textView5.setTypeface(facess);
        textView6.setTypeface(facess);
        textView7.setTypeface(facess);
        textView8.setTypeface(facess);
        textView9.setTypeface(facess);
        textView10.setTypeface(facess);
        textView11.setTypeface(facess);
        textView12.setTypeface(facess);

        sname = view1.findViewById(R.id.sname);
        // Built from two stored values, for example emp_type "TEACHER" and tname "ABC" give
        // "WELCOME TEACHER - ABC". With neither key stored it reads "WELCOME  - ".
        sname.setText("WELCOME " + File.getString("emp_type", "") + " - " + File.getString("tname", ""));
        sname.setTypeface(facess);

        // The service receives KEY1 = "activity1" so it can tell which screen started it.
        Intent i = new Intent(getActivity(),MyBackgroundService.class);
        i.putExtra("KEY1", "activity1");
        getActivity().startService(i);

        // stopService matches the running service by its component, so this second Intent reaches
        // the same service started just above; its extra plays no part in the match.
        Intent i2 = new Intent(getActivity(),MyBackgroundService.class);
        i2.putExtra("KEY1", "activity1");
        getActivity().stopService(i2);

        return view1;
    }

    /**
     * Attaches one listener per tile. Each simple tile retargets the shared Changeactivity and
     * starts it; two tiles instead open a dialog whose own buttons retarget it.
     */
    public void initialize() {

        // Timetable tile opens the subject timetable screen.
        timetable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Changeactivity.setClass(getActivity(), Admin_Sc_Subject_Timetable.class);
                startActivity(Changeactivity);
            }
        });

        // Syllabus tile opens the subject syllabus screen.
        syllabus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Changeactivity.setClass(getActivity(), Admin_Sc_Subject_Syllabus.class);
                startActivity(Changeactivity);
            }
        });

        // Opens the important-questions screen for subjects.
        important_questions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Changeactivity.setClass(getActivity(), Admin_Sc_Subject_Important_ques.class);
                startActivity(Changeactivity);            }
        });

        // Opens the student details list.
        student_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Changeactivity.setClass(getActivity(), Admin_Sc_Student_Details.class);
                startActivity(Changeactivity);            }
        });

        // Despite its id, this tile opens today's attendance screen for the teacher.
        generate_tokens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Changeactivity.setClass(getActivity(), Admin_Sc_Today_Attendance_Teacher.class);
                startActivity(Changeactivity);
            }
        });

        // Opens a chooser dialog for attendance with three actions: mark, edit and delete. A new
        // Dialog is built on each tap.
        manage_tokens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_attendance);

                TextView textView1 = dialog.findViewById(R.id.textView1);
                TextView textView2 = dialog.findViewById(R.id.textView2);
                TextView textView3 = dialog.findViewById(R.id.textView3);
                // The ids textviews1 and textviews are looked up in the dialog layout, not the
                // fragment layout.
                TextView textView4 = dialog.findViewById(R.id.textviews1);
                TextView textView5 = dialog.findViewById(R.id.textviews);

                // These ids are resolved inside dialog_attendance, so they name the dialog's own
                // buttons even though the fragment layout has views with the same ids.
                View generate_attendance = dialog.findViewById(R.id.generate_tokens);
                View edit_attendance = dialog.findViewById(R.id.manage_tokens);
                View delete_attendance = dialog.findViewById(R.id.tokenreports);

                textView1.setTypeface(facess);
                textView2.setTypeface(facess);
                textView3.setTypeface(facess);
                textView4.setTypeface(facess);
                textView5.setTypeface(facess);

                // Mark attendance.
                generate_attendance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Changeactivity.setClass(getActivity(), Admin_Sc_Mark_Attendance.class);
                        startActivity(Changeactivity);
                    }
                });

                // Edit attendance already taken.
                edit_attendance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Changeactivity.setClass(getActivity(), Admin_Sc_Edit_Attendance.class);
                        startActivity(Changeactivity);
                    }
                });

                // Delete attendance.
                delete_attendance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Changeactivity.setClass(getActivity(), Admin_Sc_Delete_Attendance.class);
                        startActivity(Changeactivity);
                    }
                });

                dialog.show();
            }
        });

        // Opens the student exam timetable.
        alert_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Changeactivity.setClass(getActivity(), Admin_Sc_Student_Exam_Timetable.class);
                startActivity(Changeactivity);
            }
        });

        // Opens the student complaint screen.
        tokenreports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Changeactivity.setClass(getActivity(), Admin_Sc_Student_Complaint.class);
                startActivity(Changeactivity);
            }
        });

        // Opens the circulars screen.
        patients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Changeactivity.setClass(getActivity(), Teacher_Circular.class);
                startActivity(Changeactivity);
            }
        });

        // Opens the teacher profile.
        credits_reports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Changeactivity.setClass(getActivity(), Teacher_Profile.class);
                startActivity(Changeactivity);
            }
        });

        // Opens a chooser dialog for marks with four actions: add marks, view marks, view grades
        // and student performance.
        doctor_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_marks);

                TextView textView1 = dialog.findViewById(R.id.textView1);
                TextView textView2 = dialog.findViewById(R.id.textView2);
                TextView textView3 = dialog.findViewById(R.id.textView3);
                TextView textView4 = dialog.findViewById(R.id.textviews1);
                TextView textView5 = dialog.findViewById(R.id.textviews);

                View generate_attendance = dialog.findViewById(R.id.generate_tokens);
                View edit_attendance = dialog.findViewById(R.id.manage_tokens);
                View delete_attendance = dialog.findViewById(R.id.tokenreports);
                // Only dialog_marks has this fourth button, which is why this dialog finds one
                // more view than the attendance dialog.
                View showgrades = dialog.findViewById(R.id.showgrades);

                textView1.setTypeface(facess);
                textView2.setTypeface(facess);
                textView3.setTypeface(facess);
                textView4.setTypeface(facess);
                textView5.setTypeface(facess);

                generate_attendance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Add marks.
                        Changeactivity.setClass(getActivity(), Admin_Sc_Add_Marks.class);
                        startActivity(Changeactivity);
                    }
                });

                edit_attendance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // View marks.
                        Changeactivity.setClass(getActivity(), Admin_Sc_View_Marks.class);
                        startActivity(Changeactivity);
                    }
                });

                showgrades.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // View grades.
                        Changeactivity.setClass(getActivity(), Admin_Sc_View_Grades.class);
                        startActivity(Changeactivity);
                    }
                });

                delete_attendance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Student performance report.
                        Changeactivity.setClass(getActivity(), Admin_Student_Performance_Activity.class);
                        startActivity(Changeactivity);
                    }
                });

                dialog.show();


            }
        });

        // Opens Z_Main_Four.
        credits_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Changeactivity.setClass(getActivity(), Z_Main_Four.class);
                startActivity(Changeactivity);
            }
        });


    }

//Delete complaints
    @SuppressLint("StaticFieldLeak")
    private class deletecomplaints extends AsyncTask<String, String, String> {

        /**
         * Asks the server for the complaint ids to drop (type "ALLIDS") and then passes them to
         * the local complaints table. It has no UI of its own; searchcomplaints starts it after a
         * successful download.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {


            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("action_perform", "all_complaints_list"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("type", "ALLIDS"));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            nameValuePairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            nameValuePairs.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            // The endpoint is whatever URL is stored under "utype". A null result leads to a
            // NullPointerException on the next line, which the catch below handles.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);

            try {
                // getInt runs before the isNull check, so a response without "value" throws into
                // the catch and leaves the field as it was.
                value = json.getInt("value");

                if(!json.isNull("value")) {

                    JSONArray complaints = json.getJSONArray("student_details");


                    // Sized to the response, so an empty array gives an empty id list.
                    idsss = new String[complaints.length()];


                    for (int i = 0; i < complaints.length(); i++) {
                        JSONObject c = complaints.getJSONObject(i);


                        idsss[i] = c.getString("id");

                    }
                }
 } catch (Exception e) {

                // Every parse or network error ends here; idsss may then still hold an earlier
                // array or be null.
                Log.d("ERROR", e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String json_new_complaints) {
            super.onPostExecute(json_new_complaints);

            // Only a success code triggers the local delete; any other code leaves the table
            // untouched.
            if (value == 1) {
                try {
                    // Passes the whole id array in one call. The helper decides how the ids match
                    // its rows.
                    dbcomplaint.deletecomplaints(idsss);
                } catch (Exception e) {

                    Log.d("ERROR", e.getMessage());
                }

            }


        }
    }
//Get all the complaints

    @SuppressLint("StaticFieldLeak")
    private class searchcomplaints extends AsyncTask<String, String, String> {

        /**
         * Shows a blocking, non-cancelable dialog; onPostExecute dismisses it in every outcome,
         * because exceptions are caught in doInBackground.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog2 = new ProgressDialog(getActivity());
            progressDialog2.setMessage("Downloading Please Wait...");
            progressDialog2.setCancelable(false);
            progressDialog2.show();

        }

        /**
         * Sends type "ALL" along with the ids already held locally, so the server can tell which
         * complaints the device has.
         */
        @Override
        protected String doInBackground(String... params) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("action_perform", "all_complaints_list"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("type", "ALL"));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            nameValuePairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));

            // Each local row adds one "ids[]" pair; for example three stored rows give three
            // separate ids[] form fields with the same name.
            Cursor c2 = dbcomplaint.getAllids();
            if (c2.moveToFirst()) {
                do {

                    nameValuePairs.add(new BasicNameValuePair("ids[]", c2.getString(c2.getColumnIndex("student_id"))));

                } while (c2.moveToNext());
            }

            // Added after the id list; with form pairs the order of fields does not change their
            // meaning.
            nameValuePairs.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);

            try {
                 // As in deletecomplaints, a missing "value" throws here before the isNull check
                 // is reached.
                 value = json.getInt("value");

                if(!json.isNull("value")) {

                    JSONArray complaints = json.getJSONArray("student_details");

                    // Thirteen parallel arrays, one slot per complaint row, all sized from the
                    // same length.
                    idss = new String[complaints.length()];
                    comclass = new String[complaints.length()];
                    section = new String[complaints.length()];
                    reg_num = new String[complaints.length()];
                    name = new String[complaints.length()];
                    gender = new String[complaints.length()];
                    complaint_count = new String[complaints.length()];
                    datesss = new String[complaints.length()];
                    timess = new String[complaints.length()];
                    tsession = new String[complaints.length()];
                    tname = new String[complaints.length()];
                    emp_type = new String[complaints.length()];
                    student_photo = new String[complaints.length()];

                    for (int i = 0; i < complaints.length(); i++) {
                        JSONObject c = complaints.getJSONObject(i);

                        idss[i] = c.getString("id");
                        comclass[i] = c.getString("class");
                        section[i] = c.getString("section");
                        reg_num[i] = c.getString("reg_num");
                        name[i] = c.getString("name");
                        gender[i] = c.getString("gender");
                        // The complaint text is kept in the array named complaint_count.
                        complaint_count[i] = c.getString("complaint_text");
                        datesss[i] = c.getString("date");
                        timess[i] = c.getString("time");
                        tsession[i] = c.getString("tsession");
                        tname[i] = c.getString("tname");
                        emp_type[i] = c.getString("emp_type");
                        student_photo[i] = c.getString("student_photo");

                        // Inserts each row as soon as it is parsed, so an exception partway
                        // through leaves the rows before it stored.
                        dbcomplaint.insertPerson(idss[i], comclass[i], section[i], reg_num[i], name[i], gender[i], complaint_count[i], datesss[i], timess[i], tsession[i], tname[i], emp_type[i], student_photo[i]);

                    }
                }
            } catch (Exception e) {

                Log.d("ERROR", e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String json_new_complaints) {
            super.onPostExecute(json_new_complaints);

            // Dismissed before the result is checked, so the dialog closes on failure too.
            progressDialog2.dismiss();

            if (value == 1) {
             // On success it starts the delete pass and at once copies the pending stamp into
             // "check_complaints". It does not wait for that delete to finish.
             new deletecomplaints().execute();
                File.edit().putString("check_complaints", File.getString("check_complaints1", "")).apply();
            }

        }
    }
//Get all the Students

    @SuppressLint("StaticFieldLeak")
    public class searchstudents extends AsyncTask<String, String, String> {
        /**
         * True only when the response parsed through the whole loop and value was 1; it gates the
         * stamp update in onPostExecute.
         */
        boolean synced;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The bar first counts seconds while waiting for the server, then rows as they are
            // stored.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Downloading Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
            // Started on the UI thread in onPreExecute: 60 seconds, ticking each second, showing
            // elapsed time while the request is pending.
            timers = new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {

                    // Elapsed milliseconds; for example millisUntilFinished 45000 gives 15000,
                    // then 15 seconds after the division below. Before setMax runs, the bar's
                    // default max of 100 applies.
                    long time_difference = 60000 - millisUntilFinished;

                    int num_secs = (int) (time_difference) / 1000;

                    // Calls this class's own onProgressUpdate(String) overload directly, not the
                    // AsyncTask varargs callback through publishProgress.
                    onProgressUpdate("" + num_secs);

                }

                public void onFinish() {

                    // Resets the bar when the full minute passes without a response.
                    onProgressUpdate("" + 0);

                }

            }.start();

        }

        @Override
        protected String doInBackground(String... params) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("action_perform", "all_students_list"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            nameValuePairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));

            nameValuePairs.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);

            // The response has arrived, so the waiting counter stops and the bar resets to 0
            // before row counting starts.
            timers.cancel();
            onProgressUpdate("" + 0);
            try {

                // Unlike the complaint tasks, here the isNull check comes before getInt. A null
                // json throws a NullPointerException into the catch, and synced stays false.
                if(!json.isNull("value")) {

                    value = json.getInt("value");

                    JSONArray posts = json.getJSONArray("student_details");
                    // The local student table is emptied before any row is inserted. If parsing
                    // fails partway, it keeps only the rows inserted before the failure.
                    dbstudent.deleteAll();
                    // The bar's max becomes the row count, for example 250 rows gives max 250, and
                    // progress then follows the row index.
                    progressDialog.setMax(posts.length());
                    ids = new String[posts.length()];
                    datess = new String[posts.length()];
                    admission_no = new String[posts.length()];
                    random_admission = new String[posts.length()];
                    student_reg_num = new String[posts.length()];
                    student_name = new String[posts.length()];
                    student_address = new String[posts.length()];
                    student_class = new String[posts.length()];
                    student_section = new String[posts.length()];
                    student_academic_year = new String[posts.length()];
                    student_gender = new String[posts.length()];
                    son_daughter = new String[posts.length()];
                    student_date_of_birth = new String[posts.length()];
                    student_num = new String[posts.length()];
                    student_num2 = new String[posts.length()];
                    parent_name = new String[posts.length()];
                    parent_num = new String[posts.length()];
                    parent_email_1 = new String[posts.length()];
                    parent_name_2 = new String[posts.length()];
                    parent_num_2 = new String[posts.length()];
                    parent_email_2 = new String[posts.length()];
                    student_pass = new String[posts.length()];
                    student_aadhar = new String[posts.length()];
                    student_blood = new String[posts.length()];
                    student_emis = new String[posts.length()];
                    student_caste = new String[posts.length()];
                    student_id = new String[posts.length()];
                    student_photo = new String[posts.length()];

                    for (int i = 0; i < posts.length(); i++) {
                        JSONObject c = posts.getJSONObject(i);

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

                        // Progress only moves when the insert reports success, so for 250 rows the
                        // bar ends at index 249 if the last insert succeeds.
                        boolean on = dbstudent.insertPerson(datess[i], admission_no[i], random_admission[i], student_reg_num[i], student_name[i], student_address[i], student_class[i], student_section[i], student_academic_year[i], student_gender[i], son_daughter[i], student_date_of_birth[i], student_num[i], student_num2[i], parent_name[i], parent_num[i], parent_email_1[i], parent_num_2[i], parent_email_2[i], student_pass[i], student_aadhar[i], student_blood[i], student_emis[i], student_caste[i],ids[i],student_photo[i]);
                        if (on) {

                            onProgressUpdate("" + i);

                        }

                    }
                    // Reached only after every row has been processed without an exception.
                    synced = value == 1;
                }
            } catch (Exception e) {

                Log.d("ERROR", e.getMessage());
            }

            return null;

        }

        /**
         * Overload, not override: AsyncTask declares onProgressUpdate(String...), and this
         * single-String form runs on whichever thread calls it.
         */
        void onProgressUpdate(String values) {

            // The argument is always built in this class from an int, so parseInt gets a plain
            // decimal string.
            progressDialog.setProgress(Integer.parseInt(values));

        }

        @Override
        protected void onPostExecute(String json_new_complaints) {
            super.onPostExecute(json_new_complaints);

            // Dismissed whether or not the sync succeeded.
            progressDialog.dismiss();
            if (synced) {


                // Copies the pending stamp that check_datas saved into "check_students_list", so
                // the next check sees no change.
                File.edit().putString("check_students_list", File.getString("check_students_list1", "")).apply();
            }

        }
    }
//Show the Credits
    @SuppressLint("StaticFieldLeak")
    public class ShowCredits extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Fetches the credit balance and shop name using the stored token.
         */
        @Override
        protected String doInBackground(String... params) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_credits"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("token", File.getString("token", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);

            // A null response skips parsing, and value keeps whatever an earlier task left in it.
            if(json != null) {
                try {

                    if (!json.isNull("value")) {


                        value = json.getInt("value");
                        // hos_name and credits_value are set only when "value" is present.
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
        protected void onPostExecute(String json_new_complaints) {
            super.onPostExecute(json_new_complaints);

            if (value == 1) {



                // Stores the balance twice: with a "$" prefix for display and raw as the stamp
                // check_datas sends. For example "120" becomes "$120" and "120". Each line commits
                // its own separate edit.
                File.edit().putString("credits", "$" + credits_value).apply();
                File.edit().putString("check_credits", credits_value).apply();
                File.edit().putString("shop_name",hos_name).apply();

            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class showexams extends AsyncTask<String, String, String> {
        /**
         * Set only when the exam list fully parses and value is 1.
         */
        boolean synced;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Clears the list and the local exams table before the request is sent. If the request
            // then fails, the table stays empty until a later sync succeeds.
            tokentable3.clear();
            dbHelper.deleteexams();

        }

        @Override
        protected String doInBackground(String... params) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                nameValuePairs.add(new BasicNameValuePair("action_perform", "all_exam_names"));
                nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
                nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
                nameValuePairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
                nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
                nameValuePairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
                nameValuePairs.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));

            nameValuePairs.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));


            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);

            if (json != null) {
                try {

                    if (!json.isNull("value")) {


                        value = json.getInt("value");

                        // Expects exam_names as an array of objects holding exam_name and
                        // exam_code.
                        JSONArray likes = json.getJSONArray("exam_names");

                        exam_name = new String[likes.length()];
                        exam_code = new String[likes.length()];

                        for (int i = 0; i < likes.length(); i++) {
                            exam_name[i] = likes.getJSONObject(i).getString("exam_name");
                            exam_code[i] = likes.getJSONObject(i).getString("exam_code");


                            // This boolean value is scoped to the loop body and hides the int
                            // field only inside it.
                            boolean value = dbHelper.insert_eaxms(exam_name[i], exam_code[i]);
                            if (value) {

                                // Lists only exams the helper reports as inserted.
                                tokentable3.add(exam_name[i]);

                            }

                        }

                        // After the loop the loop-local boolean is out of scope, so value here is
                        // the int result field.
                        synced = value == 1;
                    }
                } catch (Exception e) {

                    Log.d("ERROR", e.getMessage());
                }

            }

            return null;

        }

        @Override
        protected void onPostExecute(String json_new_complaints) {
            super.onPostExecute(json_new_complaints);


            if (synced) {

                // Copies the pending "check_exam_names1" stamp into the plain key.
                File.edit().putString("check_exam_names", File.getString("check_exam_names1", "")).apply();

            }
        }
    }
    @SuppressLint("StaticFieldLeak")
    private class showsubjects extends AsyncTask<String, String, String> {
        boolean synced;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Same pattern as showexams: the subjects table is emptied before the request starts.
            tokentable2.clear();
            dbHelper.deletesubjects();

        }

        @Override
        protected String doInBackground(String... params) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                nameValuePairs.add(new BasicNameValuePair("action_perform", "all_subjects_list"));
                nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
                nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
                nameValuePairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
                nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            nameValuePairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            nameValuePairs.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));

            nameValuePairs.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);

            if (json != null) {
                try {

                    if (!json.isNull("value")) {

                        value = json.getInt("value");

                        // Each entry's keys map onto differently named arrays: max_marks to
                        // maximum_marks, min_marks to minimum_marks, int_marks to internal_marks,
                        // emp_id to employee_id.
                        JSONArray likes = json.getJSONArray("subject_names");

                        student_classs = new String[likes.length()];
                        student_sections = new String[likes.length()];
                        subjects = new String[likes.length()];
                        subject_codes = new String[likes.length()];
                        maximum_marks = new String[likes.length()];
                        minimum_marks = new String[likes.length()];
                        internal_marks = new String[likes.length()];
                        employee_id = new String[likes.length()];
                        idsub = new String[likes.length()];
                        for (int i = 0; i < likes.length(); i++) {
                            student_classs[i] = likes.getJSONObject(i).getString("student_class");
                            student_sections[i] = likes.getJSONObject(i).getString("student_section");
                            subjects[i] = likes.getJSONObject(i).getString("subjects");
                            subject_codes[i] = likes.getJSONObject(i).getString("subject_codes");
                            maximum_marks[i] = likes.getJSONObject(i).getString("max_marks");
                            minimum_marks[i] = likes.getJSONObject(i).getString("min_marks");
                            internal_marks[i] = likes.getJSONObject(i).getString("int_marks");
                            employee_id[i] = likes.getJSONObject(i).getString("emp_id");
                            idsub[i] = likes.getJSONObject(i).getString("id");


                            // Nine values per subject row, passed in the same order they were
                            // read.
                            boolean value = dbHelper.insert_subjects(student_classs[i], student_sections[i], subjects[i], subject_codes[i],
                                    maximum_marks[i], minimum_marks[i], internal_marks[i], employee_id[i], idsub[i]);
                            if (value) {

                                // The class is added once for each inserted subject, so a class
                                // with four subjects appears four times.
                                tokentable2.add(student_classs[i]);

                            }

                        }


                        // Again this is the int field, since the loop's boolean value is out of
                        // scope here.
                        synced = value == 1;
                    }
                } catch (Exception e) {

                    Log.d("ERROR", e.getMessage());
                }

            }

            return null;

        }

        @Override
        protected void onPostExecute(String json_new_complaints) {
            super.onPostExecute(json_new_complaints);


            if (synced) {

                // Copies the pending "check_subjects1" stamp into the plain key.
                File.edit().putString("check_subjects", File.getString("check_subjects1", "")).apply();

            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class showclasssections extends AsyncTask<String, String, String> {
        boolean synced;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Clears the list and the class/section table before the request, as the other table
            // syncs do.
            tokentable.clear();
            dbHelper.deleteclass_names();
        }

        @Override
        protected String doInBackground(String... params) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                nameValuePairs.add(new BasicNameValuePair("action_perform", "all_class_sections"));
                nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // This request also carries the stored "date_search" value.
            nameValuePairs.add(new BasicNameValuePair("date_search", File.getString("date_search", "")));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            nameValuePairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
                nameValuePairs.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));

                nameValuePairs.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);

            if(json != null) {
                try {

                if(!json.isNull("value")) {

                    value = json.getInt("value");

                    // Overwrites the check_class field that check_datas filled, with the server's
                    // value from this response.
                    check_class = json.getString("check_class");


                    JSONArray likes = json.getJSONArray("class_names");

                    class_namess = new String[likes.length()];


                    section_names = new String[likes.length()];
                    passwords = new String[likes.length()];

                    for (int i = 0; i < likes.length(); i++) {
                        class_namess[i] = likes.getJSONObject(i).getString("class");
                        section_names[i] = likes.getJSONObject(i).getString("sec");
                        // Each class row carries its class name, section and password, stored
                        // together by insert_classes.
                        passwords[i] = likes.getJSONObject(i).getString("password");


                        // Named value1, so the int field value below is not hidden.
                        boolean value1 = dbHelper.insert_classes(class_namess[i], section_names[i], passwords[i]);
                        if (value1) {

                            tokentable.add(class_namess[i]);

                        }

                    }
                    // Only a full loop and a success code mark the sync done.
                    synced = value == 1;
                }
                } catch (Exception e) {

                    Log.d("ERROR", e.getMessage());
                }
            }

            return null;

        }

        @Override
        protected void onPostExecute(String json_new_complaints) {
            super.onPostExecute(json_new_complaints);


            if (synced) {

                // Copies the pending "check_class1" stamp into the plain key.
                File.edit().putString("check_class", File.getString("check_class1", "")).apply();

            }
        }
    }

    /**
     * Sends the device's stored stamps with the session and login values, then saves the server's
     * current stamps and starts a sync for each table whose stamp differs. Tasks started through
     * execute() run their background work one after another in the order started, while each
     * onPreExecute runs at once.
     */
    @SuppressLint("StaticFieldLeak")
    public class check_datas extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("action_perform", "check_datas"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("token", File.getString("token", "")));
            nameValuePairs.add(new BasicNameValuePair("check_credits", File.getString("check_credits", "")));
            nameValuePairs.add(new BasicNameValuePair("check_class", File.getString("check_class", "")));
            nameValuePairs.add(new BasicNameValuePair("check_complaints", File.getString("check_complaints", "")));
            nameValuePairs.add(new BasicNameValuePair("check_exam_timetable", File.getString("check_exam_timetable", "")));
            nameValuePairs.add(new BasicNameValuePair("check_subject_timetable", File.getString("check_subject_timetable", "")));
            nameValuePairs.add(new BasicNameValuePair("check_messenger", File.getString("check_messenger", "")));
            nameValuePairs.add(new BasicNameValuePair("check_students_list", File.getString("check_students_list", "")));
            nameValuePairs.add(new BasicNameValuePair("check_exam_names", File.getString("check_exam_names", "")));
            nameValuePairs.add(new BasicNameValuePair("check_subjects", File.getString("check_subjects", "")));
            nameValuePairs.add(new BasicNameValuePair("check_subject_marks", File.getString("check_subject_marks", "")));
            nameValuePairs.add(new BasicNameValuePair("check_exam_grades", File.getString("check_exam_grades", "")));

            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            nameValuePairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            nameValuePairs.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));
            nameValuePairs.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));

            // A null response skips all parsing, so onPostExecute acts on whatever value was
            // already in the field.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);

            if(json != null) {
                try {

                    if(!json.isNull("value")) {

                        // value is set before the other keys are read. If a later key is missing,
                        // getString throws into the catch, and onPostExecute sees value 1 with the
                        // remaining fields as they were.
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
                        // An int flag; 1 means the account has expired.
                        end_status = json.getInt("end_status");

                    }
                } catch (Exception e) {

                    Log.d("ERROR", e.getMessage());
                }

            }

            return null;

        }

        @Override
        protected void onPostExecute(String json_new_complaints) {
            super.onPostExecute(json_new_complaints);


            // Any code other than 1 leaves every stamp and table as it is.
            if (value == 1) {

                // The dialog has no buttons and cannot be cancelled; the stamp writes and sync
                // launches below still run.
                if (end_status==1){

                    AlertDialog.Builder showalert = new AlertDialog.Builder(getActivity());
                    showalert
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Expired")
                            .setMessage("Account Expired on "+end_date+" Contact Admin")
                            .setCancelable(false)
                            .show();

                }

                // The server stamps go under keys ending in "1", as the pending values the sync
                // tasks later copy into the plain keys.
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

                // Compares the stamp of the last finished sync with the server's. For example
                // stored "5" and server "6" differ, so the class sync runs, and after its success
                // "check_class" becomes "6" and the next check matches.
                if (!File.getString("check_class", "").equals(check_class)) {
                    File.edit().putString("check_class1", check_class).apply();
                    new showclasssections().execute();
                }

                // Complaints only get their pending stamp saved here; no download task is started
                // from this method.
                if (!File.getString("check_complaints", "").equals(check_complaints)) {
                    File.edit().putString("check_complaints1", check_complaints).apply();
                }

                // Exam timetable: pending stamp saved only.
                if (!File.getString("check_exam_timetable", "").equals(check_exam_timetable)) {
                    File.edit().putString("check_exam_timetable1", check_exam_timetable).apply();

                }

                // Messenger: pending stamp saved only.
                if (!File.getString("check_messenger", "").equals(check_messenger)) {
                    File.edit().putString("check_messenger1", check_messenger).apply();

                }
                // Starts the student download, which shows its progress dialog as soon as
                // execute() runs onPreExecute.
                if (!File.getString("check_students_list", "").equals(check_students_list)) {
                    File.edit().putString("check_students_list1", check_students_list).apply();
                    new searchstudents().execute();
                }
                // Starts the exam-name sync; its onPreExecute wipes the local exams table right
                // away, even while an earlier task is still running.
                if (!File.getString("check_exam_names", "").equals(check_exam_names)) {
                    File.edit().putString("check_exam_names1", check_exam_names).apply();
                    new showexams().execute();
                }
                // Starts the subject sync, which also clears its table in onPreExecute.
                if (!File.getString("check_subjects", "").equals(check_subjects)) {
                    File.edit().putString("check_subjects1", check_subjects).apply();
                    new showsubjects().execute();
                }
                // Subject marks: pending stamp saved only.
                if (!File.getString("check_subject_marks", "").equals(check_subject_marks)) {
                    File.edit().putString("check_subject_marks1", check_subject_marks).apply();

                }
                // Exam grades: pending stamp saved only.
                if (!File.getString("check_exam_grades", "").equals(check_exam_grades)) {
                    File.edit().putString("check_exam_grades1", check_exam_grades).apply();
                }

            }
        }
    }

}
