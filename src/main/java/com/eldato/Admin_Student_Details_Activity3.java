/*
 * Shows a student's marked exams and then the marks for one chosen exam, fetching both with POST
 * requests run in AsyncTasks. onCreateView binds the views and hides the detail panels, then
 * initialize starts searchexamnames, whose result fills the exam list. Tapping an exam writes its
 * name to the "shopuser" preferences and starts searchmarks, which reads that name back to request
 * the marks and replaces the list panel with the marks panel. The tasks share the value field as
 * their success flag and keep parsed rows in parallel String arrays indexed by list position, so a
 * click handler reads whatever a finished task last stored there.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import org.json.JSONArray;
import org.json.JSONObject;

public class Admin_Student_Details_Activity3 extends Fragment {

    private Intent Changeactivity = new Intent();


    ArrayList classstorage, sectionstorage;
    ListView customers, choosed;
    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3,mAdapter4,mAdapter5;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager2, mLayoutManager3, mLayoutManager4, mLayoutManager5;
    RecyclerView mRecyclerView, listview,examnames, marks_listview,marks_listview2,mRecyclerView2, mRecyclerView3, listview2, listview3;
    View listviewshow, view2, marks_view, total_marks_view, total_marks_view2;
    ArrayList<String> Examstorage;
    ArrayList examsnameslist;
    TextView next_token_num, next_token_time, timing, token_dates,
            category, doc_name, next_token_mobile,
            next_token_code, shoptitle, exam_title, titles2, subs, got_marks, gde, percent, total_stds, total;
    String token_num, token_time, waiting_tokens, tokenwaiting;
    int customercount;
    Spinner subjectname, classnames, sectionnames;
    ArrayList<String> tokentable, tokentable2, classaraylist, sectionsaraylist, marks_alist, marks_alist2;
    /**
     * Preferences file "shopuser", opened in onCreateView. It carries the selected exam, class and
     * section from the click handlers to the tasks, and all three tasks read their session
     * parameters and the first argument of makeHttpRequest from it.
     */
    SharedPreferences File;
    /**
     * Status code from the last parsed response, shared by all three tasks; 1 is the only code
     * that makes a task show its panel. Only searchmarks resets it before a request, so the other
     * tasks can still see a code left by an earlier run if their response is null or lacks
     * "value".
     */
    int value;
    String ongoing, token_code, token_mobilenum;
    String newexam, totals;
    String ArrayListstrings;
    Button Generatetokenbtn, searchstudents, back, search_marks, back1, back3;
    EditText examdate, examname, examsubject, totalmarks;
    ProgressDialog progressDialog;
    JSONParser jsonParser;
    String[] classes, sections, subjects, subjectss, class_string, sec_string, exam_names, exam_names_list, exam_status;
    /**
     * searchexamnames or searchclasses fills examnames_list, student_classes, sno, titles,
     * total_subjectss and percentages together, one slot per "exam_names" entry. sno holds 1-based
     * row numbers, and the click handlers index examnames_list and student_classes by the tapped
     * position.
     */
    String[] class_names, classstring, sectionstring, sno,examnames_list, subjectnames_list, titles, student_classes,
            status, student_name, student_reg_num, student_gender, status_1, student_name_1, student_reg_num_1, student_gender_1,
            total_subjectss, percentages;
    /**
     * serial2, names2, reg_num2, subjects2, subject_total, internal, total_markss and percentage2
     * are the per-row columns searchmarks builds for List_Adapter_Marks, all of the same length.
     */
    String[] reg_num, reg_num2, names, names2, subjects2, subject_total, internal, total_markss, percentage2, serial, serial2, marks, marks2, percentage, grade, grade2;
    String i, j, k, l, n, o, p, s;
    /**
     * Summary values from the marks response; searchmarks writes them in doInBackground and shows
     * them in the header TextViews in onPostExecute.
     */
    String subjectsText, totalMarksText, percentageText, gradeText;
    String t_subs, t_marks, t_percent, t_gde, t_total;
    Integer[] imageId;
    String new_time, token_date;
    String tgirls, tboys;



    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds every panel; the class, marks and totals panels are set GONE below so
        // that only a successful task shows them.
        View view = inflater.inflate(R.layout.sc_student_marks2, container, false);

        // Opened before initialize because the listeners and every task read it.
        File = view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);

        jsonParser = new JSONParser();
        tokentable = new ArrayList<String>();
        marks_alist = new ArrayList<>();
        marks_alist2 = new ArrayList<>();
        // examnames gets its own LinearLayoutManager instance, so reassigning the mLayoutManager
        // field later for mRecyclerView does not change this list.
        examnames = (RecyclerView) view.findViewById(R.id.examnames);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);
        examnames.setLayoutManager(mLayoutManager);

        mRecyclerView2 = (RecyclerView) view.findViewById(R.id.mRecyclerView2);
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);

        mRecyclerView3 = (RecyclerView) view.findViewById(R.id.mRecyclerView3);
        mLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);
        mRecyclerView3.setLayoutManager(mLayoutManager3);

        // Both class lists start hidden. Only searchclasses.onPostExecute makes mRecyclerView2
        // visible, and nothing in this fragment shows mRecyclerView3.
        mRecyclerView2.setVisibility(View.GONE);
        mRecyclerView3.setVisibility(View.GONE);

        marks_listview = (RecyclerView) view.findViewById(R.id.marks_listview);
        mLayoutManager4 = new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);
        marks_listview.setLayoutManager(mLayoutManager4);

        marks_listview2 = (RecyclerView) view.findViewById(R.id.marks_listview2);
        mLayoutManager5 = new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);
        marks_listview2.setLayoutManager(mLayoutManager5);

        classaraylist = new ArrayList<>();
        sectionsaraylist = new ArrayList<>();

        back3 = (Button) view.findViewById(R.id.back3);
        back = (Button) view.findViewById(R.id.back);
        back1 = (Button) view.findViewById(R.id.back1);
        view2 = view.findViewById(R.id.view2);
        marks_view = view.findViewById(R.id.marks_view);
        listviewshow = view.findViewById(R.id.listviewshow);
        total_marks_view2 = view.findViewById(R.id.total_marks_view2);

        total_marks_view = view.findViewById(R.id.total_marks_view);
        total_marks_view2.setVisibility(View.GONE);
        total_marks_view.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        marks_view.setVisibility(View.GONE);

        subs = (TextView) view.findViewById(R.id.subs);
        got_marks = (TextView) view.findViewById(R.id.got_marks);
        gde = (TextView) view.findViewById(R.id.gde);
        percent = (TextView) view.findViewById(R.id.percent);
        total_stds = (TextView) view.findViewById(R.id.total_stds);
        doc_name = (TextView) view.findViewById(R.id.doc_name);
        token_dates = (TextView) view.findViewById(R.id.token_dates);
        category = (TextView) view.findViewById(R.id.category);
        timing = (TextView) view.findViewById(R.id.timing);

        exam_title = (TextView) view.findViewById(R.id.exam_title);
        TextView titles1 = (TextView) view.findViewById(R.id.titles1);
        titles2 = (TextView) view.findViewById(R.id.titles2);
        TextView textview1 = (TextView) view.findViewById(R.id.textview1);
        TextView textview2 = (TextView) view.findViewById(R.id.textview2);
        TextView textview3 = (TextView) view.findViewById(R.id.textview3);
        TextView textview4 = (TextView) view.findViewById(R.id.textview4);
        TextView textview5 = (TextView) view.findViewById(R.id.textview5);
        TextView textview6 = (TextView) view.findViewById(R.id.textview6);
        TextView textview7 = (TextView) view.findViewById(R.id.textview7);
        TextView textview8 = (TextView) view.findViewById(R.id.textview8);

        // Each font is loaded once per view creation and shared by all the labels below.
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "font/Aharoni Bold.ttf");
        titles1.setTypeface(custom_font);
        titles2.setTypeface(custom_font);
        exam_title.setTypeface(custom_font);

        Typeface custom_font2 = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        doc_name.setTypeface(custom_font2);
        back3.setTypeface(custom_font2);
        back.setTypeface(custom_font2);
        back1.setTypeface(custom_font2);
        subs.setTypeface(custom_font2);
        got_marks.setTypeface(custom_font2);
        gde.setTypeface(custom_font2);
        percent.setTypeface(custom_font2);
        total_stds.setTypeface(custom_font2);
        doc_name.setTypeface(custom_font2);
        token_dates.setTypeface(custom_font2);
        category.setTypeface(custom_font2);
        timing.setTypeface(custom_font2);
        textview1.setTypeface(custom_font2);
        textview2.setTypeface(custom_font2);
        textview3.setTypeface(custom_font2);
        textview4.setTypeface(custom_font2);
        textview5.setTypeface(custom_font2);
        textview6.setTypeface(custom_font2);
        textview7.setTypeface(custom_font2);
        textview8.setTypeface(custom_font2);

        // Horizontal strip of Boys, Girls and Total cells; setHasFixedSize tells RecyclerView that
        // adapter content changes will not resize it.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Placeholder adapter with "Sec" labels and zero counts in each of the three columns. No
        // code in this fragment sets another adapter on mRecyclerView, so these zeros stay.
        mAdapter = new HLVAdapter_Marks_Gender_adapter(getActivity(), new String[]{"Boys","Girls","Total"},
                new String[]{"Sec", "Sec", "Sec"}, new String[]{"0", "0", "0"},
                new String[]{"0", "0", "0"},new String[]{"0", "0", "0"});
        mRecyclerView.setAdapter(mAdapter);

        // Called last so that every view field the listeners and tasks touch is already bound.
        initialize();

        return view;

    }

    /**
     * Starts the first exam-list load and attaches the button and row listeners. Each click
     * creates a new task instance, because an AsyncTask can be executed only once.
     */
    public void initialize() {

        // Fills examnames as soon as the fragment opens.
        new searchexamnames().execute();

        // back runs searchclasses, which on success replaces the exam list panel with view2 and
        // its class list.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new searchclasses().execute();
            }
        });

        // back1 returns to the student's own exam list by running searchexamnames again.
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new searchexamnames().execute();
            }
        });

        // Hides the marks and list panels before reloading; searchexamnames makes listviewshow
        // visible again only if its response has value 1.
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

        // Tapping exam row N stores examnames_list[N] as "exam_name", which searchmarks sends and
        // also prints in the marks title. apply updates the in-memory preferences at once, so the
        // task started next already reads the new name.
        examnames.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        File.edit().putString("exam_name", examnames_list[position]).apply();
                        new searchmarks().execute();

                    }
                })
        );

        // Only records the tapped row under "student_class" for a later searchmarks request; no
        // task is started from this list.
        mRecyclerView2.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        File.edit().putString("student_class", examnames_list[position]).apply();

                    }
                })
        );

        // Like the handler above, but it also stores the row's student_classes entry as
        // "student_section".
        mRecyclerView3.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        File.edit().putString("student_class", examnames_list[position]).apply();
                        File.edit().putString("student_section", student_classes[position]).apply();

                    }
                })
        );

        // Copies the tapped row's values into preferences, where searchmarks reads "register" and
        // "name" as request parameters, then reloads the marks.
        marks_listview.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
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
     * Loads marked exams for the class panel. It sends the stored exam name and user type instead
     * of the fixed "student" type used by searchexamnames, and its rows label the title column
     * "Year".
     */
    @SuppressLint("StaticFieldLeak")
    private class searchclasses extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Detaches the old adapter so stale rows are not shown while the request runs.
            mRecyclerView2.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... params) {


            // Parameters are sent as name/value pairs; a key missing from preferences is sent with
            // the getString default.
            List<NameValuePair> urlParameters = new ArrayList<>();
            urlParameters.add(new BasicNameValuePair("action_perform", "show_marked_exams"));
            urlParameters.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            urlParameters.add(new BasicNameValuePair("exam_name", File.getString("exam_name","")));
            urlParameters.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            urlParameters.add(new BasicNameValuePair("reg_num", File.getString("sreg_num","")));

                    urlParameters.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
                        urlParameters.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
                        urlParameters.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
                        urlParameters.add(new BasicNameValuePair("db_name", File.getString("db_name","")));

            // makeHttpRequest runs on this background thread, and a null result skips parsing
            // entirely.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", urlParameters);

            if(json != null) {

                try {
                    // Rows are parsed only when the response has a non-null "value"; otherwise the
                    // arrays keep their previous contents.
                    if (!json.isNull("value")) {

                        value = json.getInt("value");
                        JSONArray array = json.getJSONArray("exam_names");
                        examnames_list = new String[array.length()];

                        sno = new String[array.length()];
                        titles = new String[array.length()];
                        student_classes = new String[array.length()];
                        subjectss = new String[array.length()];

                        percentages = new String[array.length()];
                        total_subjectss = new String[array.length()];

                        // Row numbers start at 1, so three entries give sno "1", "2", "3".
                        int id = 1;
                        for (int i = 0; i < array.length(); i++) {

                            JSONObject jsonObject = array.getJSONObject(i);
                            sno[i] = "" + id;
                            examnames_list[i] = jsonObject.getString("exams");
                            student_classes[i] = jsonObject.getString("student_class");
                            total_subjectss[i] = jsonObject.getString("total_subjects");
                            subjectss[i] = jsonObject.getString("subjects");
                            percentages[i] = jsonObject.getString("percentage");
                            titles[i] = "Year";
                            id++;

                        }

                    }
                } catch (Exception exception) {

                    // Parse failures are only logged, and arrays already allocated stay as filled
                    // up to the failing entry.
                    Log.d("ERROR", exception.getMessage());

                }

            }
            return null;

        }

        /**
         * Runs on the UI thread after doInBackground, and AsyncTask makes the fields written there
         * visible here before they go to an adapter.
         */
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            // On 1 the class panel view2 with mRecyclerView2 replaces the marks and exam list
            // panels; code 2 and any other code only show a toast.
            if (value == 1) {

                marks_view.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                listviewshow.setVisibility(View.GONE);
                mRecyclerView2.setVisibility(View.VISIBLE);
                mRecyclerView3.setVisibility(View.GONE);

                // The heading repeats the exam name stored by the last exam-row tap.
                titles2.setText(File.getString("exam_name",""));
                mAdapter3 = new List_Adapter_Exam_adapter2(getActivity(), sno, examnames_list, student_classes, total_subjectss, subjectss, percentages, titles);
                mRecyclerView2.setAdapter(mAdapter3);

            } else if (value == 2) {

                Toast.makeText(getActivity(), "No Datas Found...", Toast.LENGTH_LONG).show();

            } else {

                Toast.makeText(getActivity(), "No Datas Found", Toast.LENGTH_LONG).show();

            }

        }

    }

    /**
     * Loads the logged-in student's marked exams with usertype fixed to "student", filling both
     * the parallel arrays and tokentable. It writes "admin" under "user" for the length of the
     * request.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchexamnames extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // tokentable is cleared first because doInBackground appends one exam name per row.
            tokentable.clear();
            examnames.setAdapter(null);

            // Only a response with value 1 clears this key in onPostExecute, so after a failed
            // load it stays "admin".
            File.edit().putString("user", "admin").apply();

        }

        @Override
        protected String doInBackground(String... params) {

            List<NameValuePair> urlParameters = new ArrayList<>();
            urlParameters.add(new BasicNameValuePair("action_perform", "show_marked_exams"));
            urlParameters.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            urlParameters.add(new BasicNameValuePair("reg_num", File.getString("sreg_num","")));
            urlParameters.add(new BasicNameValuePair("usertype", "student"));

                    urlParameters.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
                    urlParameters.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
                    urlParameters.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
                    urlParameters.add(new BasicNameValuePair("db_name", File.getString("db_name","")));

            // Same action as searchclasses; only the parameter set differs.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", urlParameters);

            if(json != null) {

                try {
                    if (!json.isNull("value")) {

                        value = json.getInt("value");
                        JSONArray array = json.getJSONArray("exam_names");
                        examnames_list = new String[array.length()];

                        sno = new String[array.length()];
                        titles = new String[array.length()];
                        student_classes = new String[array.length()];
                        subjectss = new String[array.length()];

                        percentages = new String[array.length()];
                        total_subjectss = new String[array.length()];

                        int id = 1;
                        for (int i = 0; i < array.length(); i++) {

                            JSONObject jsonObject = array.getJSONObject(i);
                            sno[i] = "" + id;
                            examnames_list[i] = jsonObject.getString("exams");
                            student_classes[i] = jsonObject.getString("student_class");
                            total_subjectss[i] = jsonObject.getString("total_subjects");
                            subjectss[i] = jsonObject.getString("subjects");
                            percentages[i] = jsonObject.getString("percentage");
                            // The title column comes from the stored "class_type" preference, so
                            // every row shows the same value.
                            titles[i] = File.getString("class_type", "");
                            tokentable.add(examnames_list[i]);
                            id++;

                        }

                    }
                } catch (Exception exception) {

                    Log.d("ERROR", exception.getMessage());

                }

            }
            return null;

        }

        /**
         * On value 1 it shows listviewshow with the new exam rows; any other code leaves the
         * panels as they were, with no toast.
         */
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            if (value == 1) {

                listviewshow.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                mAdapter2 = new List_Adapter_Exam_adapter2(getActivity(), sno, examnames_list, student_classes, total_subjectss, subjectss, percentages, titles);
                examnames.setAdapter(mAdapter2);

                // Clears the marker written in onPreExecute.
                File.edit().putString("user", "").apply();

            }

        }

    }

    /**
     * Fetches one exam's marks using the exam, class, section, register number and name stored by
     * earlier clicks. It then fills the summary labels and marks_listview2 while a ProgressDialog
     * covers the screen.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is created on each run and dismissed in onPostExecute whatever the
            // result.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            marks_listview2.setAdapter(null);
            marks_alist2.clear();
            // Resetting value here means a null response, or one without "value", leaves 0 and
            // keeps the marks panel hidden.
            value = 0;
        }

        @Override
        protected String doInBackground(String... params) {

            List<NameValuePair> urlParameters = new ArrayList<>();
            urlParameters.add(new BasicNameValuePair("action_perform", "show_student_marks"));
            urlParameters.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            urlParameters.add(new BasicNameValuePair("exam_name", File.getString("exam_name","")));
            urlParameters.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
            urlParameters.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            // "register" and "name" are written only by the marks_listview row handler; otherwise
            // they keep whatever was stored before.
            urlParameters.add(new BasicNameValuePair("student_reg_num", File.getString("register","")));
            urlParameters.add(new BasicNameValuePair("name", File.getString("name","")));
            urlParameters.add(new BasicNameValuePair("status", "student"));
            urlParameters.add(new BasicNameValuePair("reg_num", File.getString("sreg_num","")));
            urlParameters.add(new BasicNameValuePair("usertype", File.getString("usertype","")));

                    urlParameters.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
                        urlParameters.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
                        urlParameters.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
                        urlParameters.add(new BasicNameValuePair("db_name", File.getString("db_name","")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", urlParameters);

            if(json != null) {

                try {
                    if (!json.isNull("value")) {

                        // The four summary strings are read before the row array, so a missing one
                        // throws before any row is parsed.
                        value = json.getInt("value");
                        subjectsText = json.getString("subjects");
                        totalMarksText = json.getString("total_marks");
                        percentageText = json.getString("percentage");
                        gradeText = json.getString("grade");

                        // Each entry of "students_marks" becomes one row spread across nine
                        // parallel arrays, with serial2 numbering them from 1.
                        JSONArray array = json.getJSONArray("students_marks");
                        serial2 = new String[array.length()];
                        names2 = new String[array.length()];
                        reg_num2 = new String[array.length()];
                        subjects2 = new String[array.length()];

                        subject_total = new String[array.length()];
                        internal = new String[array.length()];
                        total_markss = new String[array.length()];
                        percentage2 = new String[array.length()];
                        exam_status = new String[array.length()];

                        int id = 1;
                        for (int i = 0; i < array.length(); i++) {

                            JSONObject jsonObject = array.getJSONObject(i);
                            serial2[i] = "" + id;
                            names2[i] = jsonObject.getString("name");
                            reg_num2[i] = jsonObject.getString("reg_num");
                            subjects2[i] = jsonObject.getString("subjects");

                            subject_total[i] = jsonObject.getString("subject_total");
                            internal[i] = jsonObject.getString("internal");
                            total_markss[i] = jsonObject.getString("total_marks");
                            percentage2[i] = jsonObject.getString("percentage");
                            exam_status[i] = jsonObject.getString("status");
                            // marks_alist2 mirrors serial2 and was cleared in onPreExecute, so it
                            // holds only this run's rows.
                            marks_alist2.add(serial2[i]);
                            id++;

                        }

                    }
                } catch (Exception exception) {

                    // Any parse failure turns the whole result into a failure, even if value 1 was
                    // already read, so partly parsed rows are never displayed.
                    value = 0;
                    Log.d("ERROR", exception.getMessage());

                }

            }
            return null;

        }

        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            // Dismissed before the value check so the dialog also closes on failure.
            progressDialog.dismiss();

            if (value == 1) {

                listviewshow.setVisibility(View.GONE);
                marks_view.setVisibility(View.VISIBLE);
                // The title appends " MARKS" to the stored exam name; an exam stored as "Term 1"
                // shows "Term 1 MARKS".
                exam_title.setText(File.getString("exam_name","")+" MARKS");
                subs.setText(subjectsText);
                got_marks.setText(totalMarksText);
                percent.setText(percentageText);
                gde.setText(gradeText);
                // marks_view replaces the list panel, and total_marks_view2 rather than
                // total_marks_view holds the totals.
                total_marks_view.setVisibility(View.GONE);
                total_marks_view2.setVisibility(View.VISIBLE);

                // The argument order must match the List_Adapter_Marks constructor; all the arrays
                // have the length of this response's "students_marks".
                mAdapter5 = new List_Adapter_Marks(getActivity(), serial2, reg_num2, names2, subjects2, subject_total, internal, total_markss, percentage2, exam_status);
                marks_listview2.setAdapter(mAdapter5);

            }

        }

    }

}
