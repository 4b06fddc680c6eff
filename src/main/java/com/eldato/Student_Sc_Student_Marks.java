/*
 * Shows one student's exam results. On start it fetches the student's exams, charts the percentage
 * for each and lists them; tapping an exam fetches that exam's per-subject marks. Each screen
 * state comes from an AsyncTask that posts form fields to the server through JSONParser, parses
 * the reply into parallel String arrays held in activity fields, and then, on the UI thread,
 * switches which container views are visible and hands those arrays to a new adapter. The tasks
 * share state in two ways. Click handlers write the chosen exam, class, section or student into
 * the SharedPreferences file before starting a task that reads them back. Fields such as value,
 * the result arrays and the single-letter strings are overwritten by several tasks, so a row click
 * indexes whichever arrays the most recent task filled.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.eazegraph.lib.charts.ValueLineChart;
import org.eazegraph.lib.models.ValueLinePoint;
import org.eazegraph.lib.models.ValueLineSeries;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The tasks are inner classes so they can write this activity's fields directly. AsyncTask runs
 * doInBackground on a worker thread and onPreExecute/onPostExecute on the UI thread, so fields
 * filled in the background are read on the UI thread only after the task finishes.
 */
public class Student_Sc_Student_Marks extends AppCompatActivity {
    /**
     * examnames lists the student's exams, marks_listview2 the subject rows of one exam,
     * marks_listview a list of students' grades, mRecyclerView the horizontal gender summary, and
     * mRecyclerView2/mRecyclerView3 the exam tables filled by searchclasses and searchsections.
     */
    RecyclerView listview, marks_listview, examnames, marks_listview2, mRecyclerView, mRecyclerView2, mRecyclerView3, listview2, listview3;
    RecyclerView.Adapter mAdapter, mAdapter2, mAdapter3, mAdapter4, mAdapter5;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager2, mLayoutManager3, mLayoutManager4, mLayoutManager5;
    private Intent Changeactivity = new Intent();
    /**
     * File is the shopuser preferences. It supplies the session and login fields sent with every
     * request. It also carries selections (exam_name, student_class, student_section, register,
     * name and others) from click handlers to the tasks they start.
     */
    SharedPreferences File;
    JSONParser jsonParser;
    /**
     * One dialog field is shared by searchmarks and searchexammarks; each onPostExecute dismisses
     * whatever dialog the field holds when it runs.
     */
    ProgressDialog progressDialog;
    String newexam, waiting_tokens, tokenwaiting, ongoing, new_time;
    Button Generatetokenbtn, searchstudents, back, search_marks, back1, back3;
    ListView customers, choosed;
    View listviewshow, view2, marks_view, total_marks_view, total_marks_view2;
    ArrayList<String> tokentable, tokentable2, classaraylist, sectionsaraylist, marks_alist, marks_alist2, Examstorage;
    String[] sno, exam_status, names, subjects, status_1, names2, subjects2, total_subjectss, marks2, reg_num2, exam_names_list,
            sections, classes, sec_string, class_string, classstring, sectionstring, student_classes;
    ArrayList sectionstorage, classstorage, examsnameslist;
    TextView shoptitle, doc_name, category, timing, token_dates, next_token_num, next_token_time, next_token_mobile,
            next_token_code, exam_title, subs, got_marks, gde, percent, total_stds, total, titles2;
    Spinner classnames, sectionnames, subjectname;
    EditText examdate, totalmarks, examsubject, examname;
    String[] reg_num, subjectss, exam_names, student_name_1, student_reg_num, student_gender, student_gender_1,
            student_reg_num_1;
    String[] examnames_list, subjectnames_list, serial, serial2, subject_total,
            total_markss, percentages, percentage2, percentage, grade, student_name, grade2;
    String t_subs, t_marks, t_gde, t_percent, t_total, tgirls, tboys, totals;
    ValueLineChart mCubicValueLineChart;
    ValueLineSeries series;
    String s;
    String[] marks, internal, titles, status, class_names;
    /**
     * value holds the status code of the last reply that had a "value" key. Every task writes it
     * in doInBackground and reads it in onPostExecute, and none resets it before sending, so a
     * request with no reply leaves the previous code in place.
     */
    int value, customercount;
    String token_num, token_time, token_mobilenum, token_code, token_date;
    String ArrayListstrings;
    // values read from the server response under the keys of the same name
    String i, j, k, l, m, n, o, p, q, r, t;
    Integer[] imageId;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme);
        setContentView(R.layout.sc_student_marks);
        // MODE_PRIVATE limits the file to this app; the session and login keys read by the tasks
        // must be written to this same file name.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        jsonParser = new JSONParser();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The Up arrow enabled here arrives in onOptionsItemSelected as android.R.id.home; the
        // title is cleared so no text sits beside it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);
        tokentable = new ArrayList<>();
        marks_alist = new ArrayList<>();
        marks_alist2 = new ArrayList<>();
        examnames = (RecyclerView) findViewById(R.id.examnames);
        // examnames keeps this vertical manager even though the mLayoutManager field is reassigned
        // further down, because setLayoutManager has already attached this instance.
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        examnames.setLayoutManager(mLayoutManager);
        mRecyclerView2 = (RecyclerView) findViewById(R.id.mRecyclerView2);
        mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);
        mRecyclerView3 = (RecyclerView) findViewById(R.id.mRecyclerView3);
        mLayoutManager3 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView3.setLayoutManager(mLayoutManager3);
        // Both exam tables start hidden; searchclasses or searchsections makes one of them visible
        // when its reply carries value 1.
        mRecyclerView2.setVisibility(View.GONE);
        mRecyclerView3.setVisibility(View.GONE);
        marks_listview = (RecyclerView) findViewById(R.id.marks_listview);
        mLayoutManager4 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        marks_listview.setLayoutManager(mLayoutManager4);
        marks_listview2 = (RecyclerView) findViewById(R.id.marks_listview2);
        mLayoutManager5 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        marks_listview2.setLayoutManager(mLayoutManager5);
        classaraylist = new ArrayList<>();
        sectionsaraylist = new ArrayList<>();
        back3 = (Button) findViewById(R.id.back3);
        back = (Button) findViewById(R.id.back);
        back1 = (Button) findViewById(R.id.back1);
        view2 = findViewById(R.id.view2);
        marks_view = findViewById(R.id.marks_view);
        listviewshow = findViewById(R.id.listviewshow);
        total_marks_view2 = findViewById(R.id.total_marks_view2);
        total_marks_view = findViewById(R.id.total_marks_view);
        // All result panes start hidden, so the first visible content is listviewshow, which
        // searchexamnames fills.
        total_marks_view2.setVisibility(View.GONE);
        total_marks_view.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        marks_view.setVisibility(View.GONE);
        subs = (TextView) findViewById(R.id.subs);
        got_marks = (TextView) findViewById(R.id.got_marks);
        gde = (TextView) findViewById(R.id.gde);
        percent = (TextView) findViewById(R.id.percent);
        total_stds = (TextView) findViewById(R.id.total_stds);
        doc_name = (TextView) findViewById(R.id.doc_name);
        token_dates = (TextView) findViewById(R.id.token_dates);
        category = (TextView) findViewById(R.id.category);
        timing = (TextView) findViewById(R.id.timing);
        exam_title = (TextView) findViewById(R.id.exam_title);
        TextView titles1 = (TextView) findViewById(R.id.titles1);
        titles2 = (TextView) findViewById(R.id.titles2);
        TextView textview1 = (TextView) findViewById(R.id.textview1);
        TextView textview2 = (TextView) findViewById(R.id.textview2);
        TextView textview3 = (TextView) findViewById(R.id.textview3);
        TextView textview4 = (TextView) findViewById(R.id.textview4);
        TextView textview5 = (TextView) findViewById(R.id.textview5);
        TextView textview6 = (TextView) findViewById(R.id.textview6);
        TextView textview7 = (TextView) findViewById(R.id.textview7);
        TextView textview8 = (TextView) findViewById(R.id.textview8);
        TextView textview9 = (TextView) findViewById(R.id.textview9);
        // createFromAsset raises an exception when the asset path does not exist, so both font
        // files must stay at these paths under assets for onCreate to complete.
        Typeface font1 = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        titles1.setTypeface(font1);
        titles2.setTypeface(font1);
        exam_title.setTypeface(font1);
        //==================TextView=======================
        Typeface font = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");
        doc_name.setTypeface(font);
        back3.setTypeface(font);
        back.setTypeface(font);
        back1.setTypeface(font);
        subs.setTypeface(font);
        got_marks.setTypeface(font);
        gde.setTypeface(font);
        percent.setTypeface(font);
        total_stds.setTypeface(font);
        doc_name.setTypeface(font);
        token_dates.setTypeface(font);
        category.setTypeface(font);
        timing.setTypeface(font);
        textview1.setTypeface(font);
        textview2.setTypeface(font);
        textview3.setTypeface(font);
        textview4.setTypeface(font);
        textview5.setTypeface(font);
        textview6.setTypeface(font);
        textview7.setTypeface(font);
        textview8.setTypeface(font);
        textview9.setTypeface(font);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip re-measuring itself when the strip's content changes.
        mRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        //=============recycler view====================
        mAdapter = new HLVAdapter_Marks_Gender_adapter(Student_Sc_Student_Marks.this, new String[]{"Boys", "Girls", "Total"},
                new String[]{"Sec", "Sec", "Sec"}, new String[]{"0", "0", "0"},
                new String[]{"0", "0", "0"},
                new String[]{"0", "0", "0"});

        mRecyclerView.setAdapter(mAdapter);
        mCubicValueLineChart = (ValueLineChart) findViewById(R.id.cubiclinechart);
        // initialize must come after every findViewById above, because its listeners and the first
        // task's onPostExecute use those view fields.
        initialize();
    }

    /**
     * Handles only the Up arrow and returns true to mark it consumed; any other item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the first load and wires every click path. An AsyncTask instance can be executed only
     * once, so each click builds a new task object.
     */
    public void initialize() {

        new searchexamnames().execute();

        // Switches to the exam table for all classes (searchclasses), which hides the marks pane.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new searchclasses().execute();
            }
        });

        // Reloads the exam list and chart; searchexamnames rebuilds the series and list from
        // scratch each time.
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new searchexamnames().execute();
            }
        });

        // Hides the marks panes before reloading. total_marks_view ends up GONE because the later
        // call overrides the earlier VISIBLE.
        back3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                total_marks_view.setVisibility(View.VISIBLE);
                total_marks_view2.setVisibility(View.GONE);
                listviewshow.setVisibility(View.GONE);
                marks_view.setVisibility(View.GONE);
                total_marks_view.setVisibility(View.GONE);
                new searchexamnames().execute();
            }
        });

        // apply() updates the in-memory preferences at once, so the searchmarks started next reads
        // the new exam_name even before the disk write finishes. position indexes examnames_list,
        // which searchexamnames filled unless searchclasses or searchsections has replaced it
        // since.
        examnames.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        File.edit().putString("exam_name", examnames_list[position]).apply();

                        new searchmarks().execute();

                    }
                })
        );

        // Only records the tapped row's examnames_list entry under student_class; no request
        // follows this tap.
        mRecyclerView2.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        File.edit().putString("student_class", examnames_list[position]).apply();
                    }
                })
        );

        // Records class and section for the tapped row from two arrays that searchsections or
        // searchclasses filled together, so one index selects the matching pair.
        mRecyclerView3.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        File.edit().putString("student_class", examnames_list[position]).apply();
                        File.edit().putString("student_section", student_classes[position]).apply();
                    }
                })
        );

        // Copies the tapped student's row into preferences and then loads that student's marks.
        // searchmarks sends register as student_reg_num and also sends name, so all of these must
        // be written before execute().
        marks_listview.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        File.edit().putString("register", reg_num[position]).apply();
                        File.edit().putString("name", names[position]).apply();
                        File.edit().putString("subjects", subjects[position]).apply();
                        File.edit().putString("total", marks[position]).apply();
                        File.edit().putString("percent", percentage[position]).apply();
                        File.edit().putString("gde", grade[position]).apply();
                        new searchmarks().execute();
                    }
                })
        );
    }

    /**
     * Fetches the per-subject marks for the exam and student stored in preferences and shows them
     * in marks_listview2, with the overall subjects, total, percentage and grade in the header
     * fields.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Student_Sc_Student_Marks.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Clearing the adapter and the list first keeps the previous exam's rows from showing
            // while the new request is pending.
            marks_listview2.setAdapter(null);
            marks_alist2.clear();
        }

        @Override
        protected String doInBackground(String... arg) {
            // Every task sends the same identity fields from preferences; this one adds the chosen
            // exam, class, section and student, and fixes status to "student".
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_student_marks"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("exam_name", File.getString("exam_name", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("student_reg_num", File.getString("register", "")));
            params.add(new BasicNameValuePair("name", File.getString("name", "")));
            params.add(new BasicNameValuePair("status", "student"));
            params.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            // The first argument comes from the stored utype value. A null result means no parsed
            // reply: nothing below runs and value keeps its earlier code.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {
                    // value is assigned before the other reads. If a later key is missing,
                    // getString throws a JSONException that the catch logs, and onPostExecute can
                    // still see value 1 with some arrays left from an earlier run.
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        q = json.getString("subjects");
                        r = json.getString("total_marks");
                        m = json.getString("percentage");
                        t = json.getString("grade");
                        JSONArray files = json.getJSONArray("students_marks");
                        // All nine arrays are sized from one reply and filled by the same index,
                        // so row n of every column belongs to the same subject. An empty
                        // students_marks array yields zero-length arrays and an adapter with no
                        // rows.
                        serial2 = new String[files.length()];
                        names2 = new String[files.length()];
                        reg_num2 = new String[files.length()];
                        subjects2 = new String[files.length()];
                        subject_total = new String[files.length()];
                        internal = new String[files.length()];
                        total_markss = new String[files.length()];
                        percentage2 = new String[files.length()];
                        exam_status = new String[files.length()];
                        // The loop's i and j are locals that shadow the fields i and j, so those
                        // fields keep their values. j runs one ahead of i to give 1-based serials:
                        // the first row gets "1".
                        for (int i = 0, j = 1; i < files.length(); i++, j++) {
                            JSONObject file = files.getJSONObject(i);
                            serial2[i] = "" + j;
                            names2[i] = file.getString("name");
                            reg_num2[i] = file.getString("reg_num");
                            subjects2[i] = file.getString("subjects");
                            subject_total[i] = file.getString("subject_total");
                            internal[i] = file.getString("internal");
                            total_markss[i] = file.getString("total_marks");
                            percentage2[i] = file.getString("percentage");
                            exam_status[i] = file.getString("status");
                            marks_alist2.add(serial2[i]);
                        }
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
            // Only code 1 changes the screen; any other code leaves the views as they were, with
            // the dialog already dismissed above.
            if (value == 1) {
                listviewshow.setVisibility(View.GONE);

                marks_view.setVisibility(View.VISIBLE);
                // For a stored exam_name of "Midterm" the heading reads "Midterm MARKS".
                exam_title.setText(File.getString("exam_name", "") + " MARKS");
                // q, r, m and t are shared with searchexammarks, which stores other keys in them,
                // so they hold whatever the last finished task wrote.
                subs.setText(q);
                got_marks.setText(r);
                percent.setText(m);
                gde.setText(t);

                total_marks_view.setVisibility(View.GONE);
                total_marks_view2.setVisibility(View.VISIBLE);

                // The arrays are passed in the adapter's column order; all of them come from the
                // same reply and share one length.
                mAdapter5 = new List_Adapter_Marks(Student_Sc_Student_Marks.this, serial2, reg_num2, names2, subjects2, subject_total, internal, total_markss, percentage2, exam_status);
                marks_listview2.setAdapter(mAdapter5);
            }
        }
    }

    //=====================Exam names===========================================================================
    @SuppressLint("StaticFieldLeak")
    private class searchexamnames extends AsyncTask<String, String, String> {
        /**
         * Loads every exam the student has taken, draws one chart point per exam at its
         * percentage, and lists the exams in examnames. onPreExecute starts a fresh series so a
         * reload does not pile new points onto old ones, and seeds it with a leading "FIR" point
         * at 0.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tokentable.clear();
            examnames.setAdapter(null);
            series = new ValueLineSeries();
            series.setColor(0xFF56B7F1);
            series.addPoint(new ValueLinePoint("FIR", (float) 0));
        }

        @Override
        protected String doInBackground(String... arg) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Unlike searchmarks, this request carries no exam_name; the reply covers all of the
            // student's exams.
            params.add(new BasicNameValuePair("action_perform", "show_student_performance"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        JSONArray files = json.getJSONArray("exam_names");
                        // These arrays are shared with searchexammarks and with the marks_listview
                        // click handler, so the latest of the two tasks decides what a tapped row
                        // sends.
                        examnames_list = new String[files.length()];
                        serial = new String[files.length()];
                        names = new String[files.length()];
                        reg_num = new String[files.length()];
                        subjects = new String[files.length()];
                        marks = new String[files.length()];
                        percentage = new String[files.length()];
                        grade = new String[files.length()];
                        for (int i = 0, j = 1; i < files.length(); i++, j++) {
                            JSONObject file = files.getJSONObject(i);
                            serial[i] = "" + j;
                            examnames_list[i] = file.getString("exams");
                            names[i] = file.getString("name");
                            reg_num[i] = file.getString("reg_num");
                            subjects[i] = file.getString("subjects");
                            marks[i] = file.getString("total_marks");
                            percentage[i] = file.getString("percentage");
                            grade[i] = file.getString("grade");
                            String ex = examnames_list[i];
                            // parseInt needs a whole number: "78" gives 78, while "78.5" or an
                            // empty string throws. The catch then logs it and the loop stops, so
                            // the exams after that row stay null while value is already 1.
                            int label1 = Integer.parseInt(percentage[i]);
                            // The label joins the exam name and the percentage: exam "Term1" at
                            // "78" gives label "Term178" at height 78.
                            series.addPoint(new ValueLinePoint(ex + label1, (float) label1));
                            // tokentable is cleared in onPreExecute, so after the loop its size is
                            // the number of exams in this reply; onPostExecute sizes the chart
                            // from it.
                            tokentable.add(examnames_list[i]);
                        }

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
            if (value == 1) {

                // widen the chart with the number of exams shown
                if (tokentable.size() == 1) {
                    LinearLayout.LayoutParams params;
                    // The cast requires the chart's parent to be a LinearLayout; any other parent
                    // makes getLayoutParams return a different class and the cast throws.
                    params = (LinearLayout.LayoutParams) mCubicValueLineChart.getLayoutParams();
                    // A single exam gets a fixed width of 1000 px.
                    params.width = 1000;
                    mCubicValueLineChart.setLayoutParams(params);
                } else {
                    int tt = tokentable.size();
                    // Width grows by 620 px per exam: 3 exams give 1860 px. An empty reply also
                    // takes this branch and gives width 0.
                    int js = tt * 620;
                    LinearLayout.LayoutParams params;
                    params = (LinearLayout.LayoutParams) mCubicValueLineChart.getLayoutParams();
                    params.width = js;
                    mCubicValueLineChart.setLayoutParams(params);

                }
                // With "FIR" at 0 and "LAS" at 100, the series always contains both ends of the
                // percentage range alongside the exam points.
                series.addPoint(new ValueLinePoint("LAS", (float) 100));
                // clearChart drops any series from an earlier load before the new one is added and
                // animated.
                mCubicValueLineChart.clearChart();
                mCubicValueLineChart.addSeries(series);
                mCubicValueLineChart.startAnimation();

                // The exam list and chart become visible and the exam table pane is hidden.
                listviewshow.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);

                // The same index runs through all seven arrays; the examnames click handler relies
                // on examnames_list lining up with these rows.
                mAdapter2 = new List_Adapter_Grades3(Student_Sc_Student_Marks.this, serial, reg_num, examnames_list, marks, subjects, percentage, grade);
                examnames.setAdapter(mAdapter2);

            } else if (value == 2) {
                Toast.makeText(Student_Sc_Student_Marks.this, "No Datas Found...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Student_Sc_Student_Marks.this, "No Datas Found", Toast.LENGTH_LONG).show();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class searchexammarks extends AsyncTask<String, String, String> {
        /**
         * Fetches one exam's grades for a whole class and section (show_grades) into
         * marks_listview, and fills the gender strip from the single-letter keys of the reply.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Student_Sc_Student_Marks.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // The old rows are cleared before the request so a slow reply does not show the
            // previous exam's list.
            marks_listview.setAdapter(null);
            marks_alist.clear();
        }

        @Override
        protected String doInBackground(String... arg) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_grades"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("exam_name", File.getString("exam_name", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        // The twelve letter keys fill three columns of four values each;
                        // onPostExecute maps m–p to Boys, q–t to Girls and i–l to Both.
                        i = json.getString("i");
                        j = json.getString("j");
                        k = json.getString("k");
                        l = json.getString("l");
                        m = json.getString("m");

                        n = json.getString("n");
                        o = json.getString("o");
                        p = json.getString("p");

                        q = json.getString("q");
                        r = json.getString("r");
                        s = json.getString("s");
                        t = json.getString("t");

                        // Student counts for the header: total, boys and girls.
                        totals = json.getString("total");
                        tboys = json.getString("tboys");
                        tgirls = json.getString("tgirls");

                        // These arrays replace the ones searchexamnames filled, which changes what
                        // a tap on examnames or marks_listview reads at a given position.
                        JSONArray files = json.getJSONArray("students_marks");
                        serial = new String[files.length()];
                        names = new String[files.length()];
                        reg_num = new String[files.length()];
                        subjects = new String[files.length()];
                        marks = new String[files.length()];
                        percentage = new String[files.length()];
                        grade = new String[files.length()];
                        // Serials are 1-based strings, as in the other tasks, and each serial is
                        // also collected in marks_alist.
                        for (int i = 0, j = 1; i < files.length(); i++, j++) {
                            JSONObject file = files.getJSONObject(i);
                            serial[i] = "" + j;
                            names[i] = file.getString("name");
                            reg_num[i] = file.getString("reg_num");
                            subjects[i] = file.getString("subjects");
                            marks[i] = file.getString("total_marks");
                            percentage[i] = file.getString("percentage");
                            grade[i] = file.getString("grade");
                            marks_alist.add(serial[i]);
                        }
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
            if (value == 1) {
                // The placeholder or previous adapter is removed first; the new one is set at the
                // end of this block.
                mRecyclerView.setAdapter(null);
                marks_view.setVisibility(View.VISIBLE);
                total_marks_view.setVisibility(View.VISIBLE);
                total_marks_view2.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                total_stds.setText(totals);
                // Section and class text come from the sec and class preferences, not from this
                // reply.
                category.setText(File.getString("sec", ""));
                doc_name.setText(File.getString("class", ""));
                token_dates.setText(tboys);
                timing.setText(tgirls);
                exam_title.setText(File.getString("exam_name", "") + " MARKS");
                mAdapter4 = new List_Adapter_Grades2(Student_Sc_Student_Marks.this, serial, reg_num, names, marks, subjects, percentage, grade);
                marks_listview.setAdapter(mAdapter4);
                //=============recycler view====================
                String Headings[] = new String[]{"Boys", "Girls", "Both"};
                String Name[] = new String[]{m, q, i};
                String Count[] = new String[]{n, r, j};
                String Early[] = new String[]{o, s, k};
                String Late[] = new String[]{p, t, l};
                mAdapter = new HLVAdapter_Marks_Gender_adapter(Student_Sc_Student_Marks.this, Headings, Name, Count, Early, Late);
                mRecyclerView.setAdapter(mAdapter);

            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class searchsections extends AsyncTask<String, String, String> {
        /**
         * Lists the marked exams for the stored exam name and class in mRecyclerView3. Its request
         * matches searchclasses except that it adds student_class.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mRecyclerView3.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... arg) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // searchclasses sends the same action without the class filter.
            params.add(new BasicNameValuePair("action_perform", "show_marked_exams"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("exam_name", File.getString("exam_name", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");

                        // The arrays are parallel by row. examnames_list and student_classes are
                        // what the mRecyclerView3 click handler stores for a tapped row.
                        JSONArray files = json.getJSONArray("exam_names");
                        examnames_list = new String[files.length()];
                        sno = new String[files.length()];
                        titles = new String[files.length()];
                        student_classes = new String[files.length()];
                        subjectss = new String[files.length()];
                        percentages = new String[files.length()];
                        total_subjectss = new String[files.length()];
                        for (int i = 0, j = 1; i < files.length(); i++, j++) {
                            JSONObject file = files.getJSONObject(i);
                            sno[i] = "" + j;
                            examnames_list[i] = file.getString("exams");
                            student_classes[i] = file.getString("student_class");
                            total_subjectss[i] = file.getString("total_subjects");
                            subjectss[i] = file.getString("subjects");
                            percentages[i] = file.getString("percentage");
                            // Every row gets the same constant label, so the adapter's titles
                            // column never varies.
                            titles[i] = "Year";
                        }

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
            // On code 1 this shows the exam table pane with mRecyclerView3 and hides the exam list
            // and the all-classes table.
            if (value == 1) {
                view2.setVisibility(View.VISIBLE);
                listviewshow.setVisibility(View.GONE);
                mRecyclerView2.setVisibility(View.GONE);
                mRecyclerView3.setVisibility(View.VISIBLE);
                titles2.setText(File.getString("exam_name", ""));
                mAdapter4 = new List_Adapter_Exam_adapter2(Student_Sc_Student_Marks.this, sno, examnames_list, student_classes, total_subjectss, subjectss, percentages, titles);
                mRecyclerView3.setAdapter(mAdapter4);
            }
            if (value == 2) {
                Toast.makeText(Student_Sc_Student_Marks.this, "No Datas Found...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Student_Sc_Student_Marks.this, "No Datas Found", Toast.LENGTH_LONG).show();
            }
        }
    }

    //============classes=============================================================
    @SuppressLint("StaticFieldLeak")
    private class searchclasses extends AsyncTask<String, String, String> {
        /**
         * Lists the marked exams for the stored exam name across all classes in mRecyclerView2;
         * the back button starts it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mRecyclerView2.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... arg) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Without student_class or student_section, the reply covers every class that has
            // marks for this exam.
            params.add(new BasicNameValuePair("action_perform", "show_marked_exams"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("exam_name", File.getString("exam_name", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");

                        // These arrays replace those from searchexamnames, so a later tap on
                        // examnames indexes this reply's exams until searchexamnames runs again.
                        JSONArray files = json.getJSONArray("exam_names");
                        examnames_list = new String[files.length()];
                        sno = new String[files.length()];
                        titles = new String[files.length()];
                        student_classes = new String[files.length()];
                        subjectss = new String[files.length()];
                        percentages = new String[files.length()];
                        total_subjectss = new String[files.length()];
                        for (int i = 0, j = 1; i < files.length(); i++, j++) {
                            JSONObject file = files.getJSONObject(i);
                            sno[i] = "" + j;
                            examnames_list[i] = file.getString("exams");
                            student_classes[i] = file.getString("student_class");
                            total_subjectss[i] = file.getString("total_subjects");
                            subjectss[i] = file.getString("subjects");
                            percentages[i] = file.getString("percentage");
                            titles[i] = "Year";
                        }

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
            // Code 1 swaps the marks pane and the exam list for the exam table pane, showing
            // mRecyclerView2 and hiding mRecyclerView3.
            if (value == 1) {
                marks_view.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                listviewshow.setVisibility(View.GONE);
                mRecyclerView2.setVisibility(View.VISIBLE);
                mRecyclerView3.setVisibility(View.GONE);
                // The pane heading is the stored exam name itself, without a suffix.
                titles2.setText(File.getString("exam_name", ""));
                // mAdapter3 is used only for this table; searchsections builds its own adapter for
                // mRecyclerView3.
                mAdapter3 = new List_Adapter_Exam_adapter2(Student_Sc_Student_Marks.this, sno, examnames_list, student_classes, total_subjectss, subjectss, percentages, titles);
                mRecyclerView2.setAdapter(mAdapter3);
            } else if (value == 2) {
                Toast.makeText(Student_Sc_Student_Marks.this, "No Datas Found...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Student_Sc_Student_Marks.this, "No Datas Found", Toast.LENGTH_LONG).show();
            }
        }
    }
}
