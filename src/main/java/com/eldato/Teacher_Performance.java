/*
 * Activity that lists the logged-in employee's class, section and subject assignments from a local
 * database in a vertical RecyclerView, and can refresh a local marks-summary table from the
 * server. onCreate always calls loadsubjects to fill the list. It starts the showmarks_bridge
 * background task only when the two version strings "check_subject_marks" and
 * "check_subject_marks1" in the "shopuser" preferences differ. That task clears the marks table,
 * posts session values from the same preferences, and inserts each returned row. When the server
 * answers with value 1, it copies the newer version into "check_subject_marks", so later launches
 * skip the refresh until the two strings differ again.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Teacher_Performance extends AppCompatActivity {
    /**
     * Preferences named "shopuser", opened in onCreate; they supply the employee id, the session
     * values sent to the server, and the two version strings that decide whether the refresh runs.
     */
    SharedPreferences File;
    /**
     * Local store queried by loadsubjects for the employee's subject rows.
     */
    DB_class_sections dbHelper;
    JSONParser jsonParser;

    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    RecyclerView mRecyclerView2;
    RecyclerView.Adapter mAdapter2;
    RecyclerView.LayoutManager mLayoutManager2;

    RecyclerView mRecyclerView3;
    RecyclerView.Adapter mAdapter3;
    RecyclerView.LayoutManager mLayoutManager3;

    RecyclerView.Adapter mAdapter4;
    RecyclerView.LayoutManager mLayoutManager4;

    RecyclerView.Adapter mAdapter5;
    RecyclerView.LayoutManager mLayoutManager5;

    ArrayList<String> marks_alist;
    View marks_view;
    RecyclerView marks_listview;

    ArrayList<String> marks_alist2;
    RecyclerView marks_listview2;
    RecyclerView listview2;
    RecyclerView listview3;

    View total_marks_view, total_marks_view2;

    Button back, back1, Generatetokenbtn, search_marks;
    Button searchstudents, back3;

    View view2;
    View listviewshow;
    RecyclerView listview;

    /**
     * Local marks-summary table that showmarks_bridge empties and then refills from the server
     * response.
     */
    DB_marks_bridge dbMarksBridge;

    ArrayList classstorage;
    ArrayList<String> classaraylist;
    ArrayList sectionstorage;
    ArrayList<String> sectionsaraylist;
    String ArrayListstrings;
    ArrayList<String> tokentable;

    EditText totalmarks, examdate, examsubject;
    String i, j, k, l, m, n, o, p, q, r, s, t, totals, new_time, tgirls, tboys, newexam, ongoing;

    EditText examname;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it exists only while a refresh is
     * running.
     */
    ProgressDialog progressDialog;
    private Intent Changeactivity = new Intent();

    String token_num, token_date, token_time, token_mobilenum, token_code, tokenwaiting, waiting_tokens;
    ArrayList<String> tokentable2;
    ListView customers;
    /**
     * value holds the server's "value" after a successful parse; as an int field it starts at 0,
     * so a failed request or parse leaves it 0 and the version is not updated.
     */
    int customercount, value;

    Spinner sectionnames, classnames, subjectname;

    TextView shoptitle, doc_name, titles2, timing, total_stds, total, percent, subs, gde, got_marks, category, exam_title;
    TextView next_token_num, next_token_code, next_token_time, token_dates, next_token_mobile;

    String t_gde, t_percent, t_total, t_subs, t_marks;


    ArrayList<String> Examstorage;
    String[] subjectnames_list;


    String[] class_names, class_name, classes, sections, section, sectionstring, years, subjects2, subjectss, terms5, terms6, terms7, terms8;
    String[] term1, term2, term3, term4, term5, term6, term7, term8, term_status;
    String[] categorys, names, titles, fees_terms, fees_id, timess1;
    String[] reg_num, reg_num2, names2, serial, serial2, total_fees, discount_fees, extra, extra2, extra3, extra4;
    String[] marks, marks2, status, status2, status3, status_1, maximum_marks, minimum_marks, internal_marks;
    String[] grade, grade2, percentage2, percentages, subject_total, total_markss, total_subjectss;

    String[] student_reg_num, student_name, student_gender, student_reg_num_1, student_name_1, student_gender_1, student_classes, sec_string;

    ArrayList examsnameslist;
    String[] exam_names, exam_names_list, examnames_list, exam_status;
    String[] subjects, class_string, sno, datess1, student_classss, student_sectionss;
    String[] classstring, exam_namesss, subject_name, total_students, total_marksss;
    String[] total_pass, total_fail, percentage, statuss, emp_id, idsub, tsession_num;


    Integer[] imageId;
    String[] ids, sclass, ssection, employee_id, student_fees_termss, student_fees_totals, subject_code;
    RecyclerView examnames;
    String[] internal;
    String[] fees_request;
    ListView choosed;

    @RequiresApi(api = 19)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout is inflated with it.
        setTheme(R.style.bluetheme);
        setContentView(R.layout.teacher_performance);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow in the toolbar; setTitle(null) below leaves the toolbar without a
        // title.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);

        dbMarksBridge = new DB_marks_bridge(getApplicationContext());
        dbHelper = new DB_class_sections(getApplicationContext());
        File = getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        tokentable = new ArrayList<>();
        marks_alist = new ArrayList<>();
        marks_alist2 = new ArrayList<>();

        examnames = (RecyclerView) findViewById(R.id.examnames);
        // Vertical and not reversed, so the subject rows appear top to bottom in cursor order.
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        examnames.setLayoutManager(mLayoutManager);


        // Loads the font from the app's assets folder; createFromAsset throws if that file is not
        // packaged.
        Typeface type1 = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");
        TextView document_name = (TextView) findViewById(R.id.text1);
        document_name.setTypeface(type1);


        // Refresh the marks summary from the server only when the stored version differs
        if (!File.getString("check_subject_marks", "").equals(File.getString("check_subject_marks1", ""))) {
            // The task runs off the main thread, so loadsubjects below runs at once without
            // waiting for it; the list is built from dbHelper, not from the table the task
            // refills. Example: stored versions "2" and "3" differ, so the task runs; if the
            // server then returns value 1, both become "3" and the next onCreate skips this call.
            new showmarks_bridge().execute();
        }
        loadsubjects();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated fees_menu appear in the toolbar.
        getMenuInflater().inflate(R.menu.fees_menu, menu);
        return true;
    }

    /**
     * Rebuilds the subject list for the employee id stored under "emp_id". The five arrays filled
     * here are parallel: the same index in each describes one row, which the adapter receives as
     * one entry.
     */
    public void loadsubjects() {
        // Detaching the old adapter first clears the list while the arrays are replaced.
        examnames.setAdapter(null);
        // The cursor's row count sizes every array below. Only five of them are filled in the
        // loop, and the rest stay all-null.
        Cursor c5 = dbHelper.getemployee_subs(File.getString("emp_id", ""));
        int count = c5.getCount();
        sclass = new String[count];
        ssection = new String[count];
        subject_name = new String[count];
        subject_code = new String[count];
        maximum_marks = new String[count];
        minimum_marks = new String[count];
        internal_marks = new String[count];
        employee_id = new String[count];
        terms5 = new String[count];
        terms6 = new String[count];
        terms7 = new String[count];
        terms8 = new String[count];
        student_fees_termss = new String[count];
        student_fees_totals = new String[count];
        ids = new String[count];

        // moveToFirst is false when there are no rows, so the loop is skipped and the adapter gets
        // zero-length arrays. Example: with 3 rows, i takes 0, 1 and 2, filling each array
        // exactly.
        if (c5.moveToFirst()) {
            int i = 0;
            do {
                sclass[i] = c5.getString(c5.getColumnIndex("class_name"));
                ssection[i] = c5.getString(c5.getColumnIndex("section_name"));
                subject_name[i] = c5.getString(c5.getColumnIndex("subject_name"));
                subject_code[i] = c5.getString(c5.getColumnIndex("subject_code"));
                employee_id[i] = c5.getString(c5.getColumnIndex("emp_id"));
                i++;
            } while (c5.moveToNext());
        }
        // Closed before the adapter is built; the adapter only sees the copied strings, not the
        // cursor.
        c5.close();
        HLV_Subjects_Performance hlv_subjects_performance = new HLV_Subjects_Performance(Teacher_Performance.this, sclass,
                ssection, subject_name, subject_code, employee_id);
        mAdapter2 = hlv_subjects_performance;
        examnames.setAdapter(mAdapter2);
    }


    @SuppressLint("StaticFieldLeak")
    private class showmarks_bridge extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Teacher_Performance.this);
            progressDialog.setMessage("Please Wait...");
            // Not cancelable, so the user cannot dismiss it before onPostExecute does.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The table is emptied here, before doInBackground runs, so the rows inserted later
            // replace its whole contents instead of adding to them.
            dbMarksBridge.deleteAll();
        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            // The "action_perform" value tells the server which operation this POST is for; the
            // other values come from the stored login session.
            params1.add(new BasicNameValuePair("action_perform", "show_marks_bridge"));
            params1.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params1.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params1.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params1.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params1.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            // Read after the deleteAll in onPreExecute. Each remaining id is added under the same
            // key "ids[]", so the request carries them as a repeated list.
            Cursor c6 = dbMarksBridge.getAllids();
            if (c6.moveToFirst()) {
                do {
                    params1.add(new BasicNameValuePair("ids[]", c6.getString(c6.getColumnIndex("ids"))));
                } while (c6.moveToNext());
            }
            c6.close();
            params1.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            // Posts to the target read from the "utype" preference. A null result, for example
            // after a network failure, skips parsing, so value stays 0 and nothing is inserted.
            JSONObject jsonObject3 = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST",
                    params1);
            if (jsonObject3 != null) {
                try {
                    // When "value" is present but "students_marks" is missing or a row lacks a
                    // field, the exception stops the loop. Rows inserted before that point stay in
                    // the table, and "value" is read only after the loop, so the version is not
                    // marked as current.
                    if (!jsonObject3.isNull("value")) {
                        JSONArray students_marks = jsonObject3.getJSONArray("students_marks");

                        // All fifteen arrays are sized to the response length, so index i in each
                        // holds one field of row i.
                        idsub = new String[students_marks.length()];
                        datess1 = new String[students_marks.length()];
                        timess1 = new String[students_marks.length()];
                        student_classss = new String[students_marks.length()];
                        student_sectionss = new String[students_marks.length()];
                        exam_namesss = new String[students_marks.length()];
                        subject_name = new String[students_marks.length()];
                        total_students = new String[students_marks.length()];
                        total_marksss = new String[students_marks.length()];
                        total_pass = new String[students_marks.length()];
                        total_fail = new String[students_marks.length()];
                        percentage = new String[students_marks.length()];
                        statuss = new String[students_marks.length()];
                        emp_id = new String[students_marks.length()];
                        tsession_num = new String[students_marks.length()];

                        for (int i = 0; i < students_marks.length(); i++) {
                            idsub[i] = students_marks.getJSONObject(i).getString("id");
                            datess1[i] = students_marks.getJSONObject(i).getString("date");
                            timess1[i] = students_marks.getJSONObject(i).getString("time");
                            student_classss[i] = students_marks.getJSONObject(i).getString("student_class");
                            student_sectionss[i] = students_marks.getJSONObject(i).getString("student_section");
                            exam_namesss[i] = students_marks.getJSONObject(i).getString("exam_name");
                            subject_name[i] = students_marks.getJSONObject(i).getString("subject_name");
                            total_students[i] = students_marks.getJSONObject(i).getString("total_students");
                            total_marksss[i] = students_marks.getJSONObject(i).getString("total_marks");
                            total_pass[i] = students_marks.getJSONObject(i).getString("total_pass");
                            total_fail[i] = students_marks.getJSONObject(i).getString("total_fail");
                            percentage[i] = students_marks.getJSONObject(i).getString("percentage");
                            statuss[i] = students_marks.getJSONObject(i).getString("status");
                            emp_id[i] = students_marks.getJSONObject(i).getString("emp_id");
                            tsession_num[i] = students_marks.getJSONObject(i).getString("tsession_num");

                            // Each row is stored as soon as it is parsed. Rows are inserted one at
                            // a time, so any rows added before a failure stay in the table.
                            dbMarksBridge.insert_subjects(idsub[i], datess1[i], timess1[i], student_classss[i], student_sectionss[i], exam_namesss[i],
                                    subject_name[i], total_students[i], total_marksss[i], total_pass[i], total_fail[i], percentage[i], statuss[i],
                                    emp_id[i], tsession_num[i]);

                        }
                        // Read only after every row has been stored. This field is what
                        // onPostExecute checks.
                        value = jsonObject3.getInt("value");
                    }

                } catch (Exception e) {
                    // Log.d throws on a null message, so the exception itself is logged as text.
                    Log.d("ERROR", String.valueOf(e));
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs after doInBackground whether or not parsing failed, because exceptions are
            // caught there, so the dialog is always dismissed.
            progressDialog.dismiss();
            // Only a server value of exactly 1 marks the data as current. Any other value, or a
            // failure, leaves the two version strings different, so the next onCreate runs the
            // refresh again.
            if (value == 1) {
                File.edit().putString("check_subject_marks", File.getString("check_subject_marks1", "")).apply();
            }

        }
    }

}
