/*
 * Screens the marks of past exams and keeps two local tables of results in step with the server.
 * On create, the fragment starts searchexamnames, which lists the marked exams and plots their
 * percentages on a line chart, and check_datas, which compares stored version stamps with the
 * server's and starts a marks or grades download when one differs. A tap on an exam runs
 * searchclasses, a tap on a class runs searchsections, a tap on a section runs searchexammarks,
 * and a tap on a student runs searchmarks. Each tap stores its choice in the "shopuser"
 * SharedPreferences, and the next task reads it back from there. All tasks write the shared value
 * field and overwrite the shared string arrays, which the click listeners then index by list
 * position.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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

import com.muddzdev.styleabletoastlibrary.StyleableToast;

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
 * Fragment whose work runs entirely in inner AsyncTask classes. Their doInBackground methods fill
 * the fields below, and their onPostExecute methods move those fields into adapters and views on
 * the main thread. Because the arrays are plain fields replaced on every response, what an adapter
 * shows and what a click listener reads only match while no other task has refilled the same
 * array.
 */
public class Admin_Student_Performance_Activity_Adapter1 extends Fragment {

    private Intent Changeactivity = new Intent();
    /**
     * Backing store for both the request parameters every task sends (session number, database
     * name, user type, endpoint in "utype") and the selections passed from one step to the next
     * ("exam_name", "student_class", "student_section", "register", "name" and the header texts).
     */
    SharedPreferences File;
    EditText examsubject, examdate, totalmarks, examname;
    /**
     * Lists by step: examnames holds the exams, mRecyclerView2 the classes of the chosen exam,
     * mRecyclerView3 the sections of the chosen class, marks_listview the students of the chosen
     * section, marks_listview2 one student's subject marks, and mRecyclerView the horizontal
     * Boys/Girls summary strip.
     */
    RecyclerView examnames, listview, listview2, listview3, marks_listview, marks_listview2, mRecyclerView, mRecyclerView2, mRecyclerView3;
    /**
     * back reloads the class list, back1 reloads the exam list, back3 returns from one student's
     * subjects to the class marks panel, and delete removes the grades of the last tapped student
     * after a confirmation.
     */
    Button delete, back, back1, Generatetokenbtn, back3, searchstudents, search_marks;
    /**
     * value is one field shared by every task in this class. Each doInBackground writes the
     * server's "value" into it, and each onPostExecute branches on it: 1 means data came back, 2
     * is the other outcome the server reports. When the response is null or has no "value", the
     * field is left as the last task set it (searchmarks, deleteallmarks and deleteallgrades reset
     * it first; the tasks with their own result field branch on that instead, which stays 0 then).
     */
    int value, customercount;
    /**
     * One parser instance serves every task; each doInBackground posts its parameters to the URL
     * stored under "utype" and gets back a JSONObject, or null, which most tasks check for before
     * reading.
     */
    JSONParser jsonParser;
    /**
     * Panels switched by visibility: listviewshow holds the exam list and chart, view2 the class
     * and section lists, marks_view and total_marks_view the class marks, and total_marks_view2 a
     * single student's subjects.
     */
    View listviewshow, view2, total_marks_view, total_marks_view2, marks_view;
    ListView choosed, customers;
    Integer[] imageId;
    /**
     * The check_* strings hold the stamps check_datas reads from the server. The summary_*
     * strings, totals, tboys and tgirls hold the class summary that searchexammarks reads and
     * shows.
     */
    String hos_name, creditss, check_class, check_complaints, check_exam_timetable, check_subject_timetable, check_messenger, check_students_list, check_exam_names, check_subjects, check_subject_marks, check_exam_grades, ongoing, waiting_tokens,
            tokenwaiting, token_date, token_num, token_code, token_time, token_mobilenum, new_time, newexam, ArrayListstrings,
            t_gde, t_marks, t_percent, t_subs, t_total, totals, tboys, tgirls,
            summary_i, summary_j, summary_k, summary_l, summary_m, summary_n, summary_o, summary_p, summary_q, summary_r, summary_s, summary_t;
    /**
     * Parallel arrays: in each task, index i of every array comes from row i of the same JSON
     * array, and each array is sized to that row count. names, reg_num, subjects, marks,
     * percentage and grade are filled by searchexammarks and read by the marks_listview listener.
     * examnames_list and student_classes are refilled by searchexamnames, searchclasses and
     * searchsections, so their contents always belong to whichever of those lists answered last.
     */
    String exam_name[], doc_codes[], name[], gender[], student_reg_num[], son_daughter[], student_photo[], student_classes[],
            status[], ida[], idb[], id[], idss[], idsss[], exam_code[], status_1[], exam_status[], percentage[], percentage2[], percentages[], grade[], grade_ids[], student_name_1[], student_reg_num_1[], student_gender_1[], subjects[], subjects2[], subjectss[], marks[], marks2[], markss[],
            parent_name[], parent_email_1[], parent_name_2[], parent_email_2[], parent_num[], parent_num_2[], exam_names[], exam_names_list[], exam_name2[], exam_namess[],
            reg_num[], reg_num2[], reg_nums[], section[], names[], names2[], serial[], serial2[], sno[], titles[], examnames_list[], total_subjectss[], subject_total[], internal[], total_markss[], min_markss[], genders[],
            subject_name_1[], subject_mark_1[], subject_mark_1_max[], subject_name_2[], subject_mark_2[], subject_mark_2_max[], subject_name_3[], subject_mark_3[], subject_mark_3_max[], subject_name_4[], subject_mark_4[], subject_mark_4_max[], subject_name_5[], subject_mark_5[], subject_mark_5_max[], subject_name_6[], subject_mark_6[], subject_mark_6_max[], subject_name_7[], subject_mark_7[]
            , subject_mark_7_max[], subject_name_8[], subject_mark_8[], subject_mark_8_max[], subject_name_9[], subject_mark_9[], subject_mark_9_max[], subject_name_10[], subject_mark_10[], subject_mark_10_max[], subject_name_11[], subject_mark_11[], subject_mark_11_max[], subject_name_12[], subject_mark_12[], subject_mark_12_max[], subject_name_13[], subject_mark_13[], subject_mark_13_max[], subject_name_14[], subject_mark_14[], subject_mark_14_max[], subject_name_15[], subject_mark_15[], subject_mark_15_max[], subject_name_16[], subject_mark_16[],
            subject_mark_16_max[], grade1[], grade2[], grade3[], grade4[], grade5[], grade6[], grade7[], grade8[], grade9[], grade10[], grade11[], grade12[], grade13[], grade14[], grade15[], grade16[],
            class_names[], sec_string[], class_string[], admission_no[], complaint_count[], datess[], datesss[], random_admission[], subject_codes[], timess[],
            student_aadhar[], student_academic_year[], student_address[], student_blood[], student_caste[], student_class[], student_classs[], student_classses[], student_date_of_birth[], student_emis[], student_gender[], student_id[], student_name[], student_num[], student_num2[], student_pass[], student_section[], student_sectiones[], student_sections[], student_sectionss[];
    /**
     * tokentable collects the exam names seen by searchexamnames; only its size is used
     * afterwards, to set the chart width.
     */
    ArrayList<String> tokentable, tokentable2, marks_alist, marks_alist2, classaraylist, sectionsaraylist, Examstorage;
    ArrayList classstorage, sectionstorage, examsnameslist;

    Spinner subjectname, sectionnames, classnames;

    /**
     * Each task that shows a dialog assigns a new one to one of these fields in onPreExecute. It
     * then dismisses, in onPostExecute, whichever dialog that field holds at that time.
     */
    ProgressDialog progressDialog, progressDialog2, progressDialog3;
    String[] subjectnames_list, classes, sections, comclass, sectionstring, classstring;

    /**
     * series is rebuilt by each searchexamnames run and handed to the chart only in that task's
     * onPostExecute.
     */
    ValueLineChart mCubicValueLineChart;
    ValueLineSeries series;

    RecyclerView.Adapter mAdapter, mAdapter5, mAdapter2, mAdapter3, mAdapter4;

    RecyclerView.LayoutManager mLayoutManager, mLayoutManager5, mLayoutManager2, mLayoutManager3, mLayoutManager4;

    /**
     * timerss and timers drive the fake progress of the two bulk downloads while their request is
     * in flight. timersss is not assigned in this class.
     */
    CountDownTimer timers, timerss, timersss;
    /**
     * Local SQLite helpers: dbgrades holds per-student grades with sixteen subject slots, and
     * dbmarks holds per-subject marks. Both are kept in step by the download and prune tasks
     * below.
     */
    DB_Student_Grades dbgrades;
    DB_Student_Overall_Marks dbmarks;
    TextView subs, got_marks, gde, percent, doc_name, token_dates, category, timing, exam_title, titles2, total_stds, total, shoptitle,
            next_token_code, next_token_mobile, next_token_num, next_token_time;

    /**
     * Builds the view tree, binds every widget field and starts the first two network tasks. All
     * field assignments here must finish before those tasks call back, which the main-thread
     * ordering of AsyncTask callbacks guarantees.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.sc_student_performance, container, false);
        // Opens the same preferences file the rest of the app writes login and session values
        // into. Every task reads its request parameters from here.
        File = getActivity().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        // Both database helpers are created per fragment view and reused by the tasks; check_datas
        // may start downloads that write into them shortly after this method returns.
        dbgrades = new DB_Student_Grades(getActivity());
        dbmarks = new DB_Student_Overall_Marks(getActivity());
        tokentable = new ArrayList<>();
        marks_alist = new ArrayList<>();
        marks_alist2 = new ArrayList<>();

        // examnames gets a vertical LinearLayoutManager now; mLayoutManager is later reassigned to
        // the horizontal manager of mRecyclerView, which does not affect the manager examnames
        // already holds.
        examnames = (RecyclerView) view.findViewById(R.id.examnames);
        delete = (Button) view.findViewById(R.id.delete);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        examnames.setLayoutManager(mLayoutManager);
        mRecyclerView2 = (RecyclerView) view.findViewById(R.id.mRecyclerView2);
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);
        mRecyclerView3 = (RecyclerView) view.findViewById(R.id.mRecyclerView3);
        mLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView3.setLayoutManager(mLayoutManager3);

        // The class and section lists stay hidden until searchclasses or searchsections reports
        // result 1 and makes one of them visible.
        mRecyclerView2.setVisibility(View.GONE);
        mRecyclerView3.setVisibility(View.GONE);
        marks_listview = (RecyclerView) view.findViewById(R.id.marks_listview);
        mLayoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        marks_listview.setLayoutManager(mLayoutManager4);
        marks_listview2 = (RecyclerView) view.findViewById(R.id.marks_listview2);
        mLayoutManager5 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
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
        // The class marks, student marks and class/section panels start hidden, so only the exam
        // list and chart can appear until a tap moves on.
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

        final Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "font/Aharoni Bold.ttf");
        titles1.setTypeface(custom_font);
        titles2.setTypeface(custom_font);
        exam_title.setTypeface(custom_font);
        final Typeface custom_font1 = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        doc_name.setTypeface(custom_font1);

        back3.setTypeface(custom_font1);
            back.setTypeface(custom_font1);
            back1.setTypeface(custom_font1);

        subs.setTypeface(custom_font1);
        got_marks.setTypeface(custom_font1);
        gde.setTypeface(custom_font1);
        percent.setTypeface(custom_font1);
        total_stds.setTypeface(custom_font1);
        doc_name.setTypeface(custom_font1);
        token_dates.setTypeface(custom_font1);
        category.setTypeface(custom_font1);
        timing.setTypeface(custom_font1);
        textview1.setTypeface(custom_font1);
        textview2.setTypeface(custom_font1);
        textview3.setTypeface(custom_font1);
        textview4.setTypeface(custom_font1);
        textview5.setTypeface(custom_font1);
        textview6.setTypeface(custom_font1);
        textview7.setTypeface(custom_font1);
        textview8.setTypeface(custom_font1);
        // Header labels come straight from preferences: "class_type" and "section_type" are read
        // once here and are not refreshed later by this fragment.
        textview1.setText(File.getString("class_type",""));
        textview2.setText(File.getString("section_type",""));

        // The horizontal strip of three gender cards. setHasFixedSize tells RecyclerView the
        // list's own size does not depend on adapter contents.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Placeholder adapter showing Boys, Girls and Total with zeros. searchexammarks replaces
        // it with the real summary once a section has been chosen.
        mAdapter = new HLVAdapter_Marks_Gender_adapter(getActivity(), new String[]{"Boys", "Girls", "Total"}, new String[]{"Sec","Sec","Sec"},
                new String[]{"0", "0", "0"}, new String[]{"0", "0", "0"}, new String[]{"0","0","0"});
        mRecyclerView.setAdapter(mAdapter);



        // initialize starts searchexamnames before the chart field is bound on the next line. This
        // is fine because that task's onPreExecute never touches the chart, and its onPostExecute
        // is posted to the main thread, so it can only run after onCreateView has returned.
        initialize();
        mCubicValueLineChart = (ValueLineChart)view. findViewById(R.id.cubiclinechart);
        // Starts the stamp check. Its onPostExecute may start searchallmarks and searchgrades,
        // which each show a blocking progress dialog over this screen.
        new check_datas().execute();

        return view;
    }

    /**
     * Starts the exam list and wires all buttons and list taps. It runs once per view creation, so
     * each listener captures this fragment's fields and sees whatever arrays they hold at tap
     * time.
     */
    public void initialize() {

        new searchexamnames().execute();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reruns the class list for the "exam_name" already stored by the last exam tap.
                new searchclasses().execute();
            }
        });
        // Deletion uses the "register", "name", "exam_name", "student_class" and "student_section"
        // values stored by earlier taps. Without a prior student tap, "register" and "name" hold
        // whatever was last stored or an empty string.
        delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                new AlertDialog.Builder(getActivity())
                        .setTitle("Delete Grades")
                        .setMessage("Sure to Delete Grades..?")
                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                      new deletesinglegrade().execute();
                                    }
                                })
                        // A null listener allows the button to dismiss the dialog and take no further action.
                        .setNegativeButton("No", null)
                        .show();
            }
        });
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new searchexamnames().execute();
            }
        });
        // Switches panels locally without a request; the class marks adapter set by
        // searchexammarks is still in place.
        back3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                total_marks_view.setVisibility(View.VISIBLE);
                total_marks_view2.setVisibility(View.GONE);
            }
        });






        // Each item listener is attached once through RecyclerItemClickListener and fires for
        // every tap while the list shows rows.
        examnames.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // examnames_list must still hold the exam list at this point. searchclasses and
                // searchsections refill the same array, but the exam list is hidden while those
                // lists are shown.
                File.edit().putString("exam_name",examnames_list[position]).apply();
                new searchclasses().execute();
            }
        }));

        mRecyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Here examnames_list holds the "exams" values returned by searchclasses, and the
                // tapped one is stored as the class for searchsections to send.
                File.edit().putString("student_class",examnames_list[position]).apply();
                new searchsections().execute();
            }
        }));
        mRecyclerView3.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both values come from the arrays searchsections just filled, so class and
                // section are taken from the same response row.
                File.edit().putString("student_class",examnames_list[position]).apply();
                File.edit().putString("student_section",student_classes[position]).apply();
                new searchexammarks().execute();
            }
        }));
        marks_listview.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Indexes the arrays filled by searchexammarks, which are the ones its
                // List_Adapter_Grades2 displays. The stored texts later fill the student header in
                // searchmarks and identify the student in deletesinglegrade.
                File.edit().putString("register",reg_num[position]).apply();
                File.edit().putString("name",names[position]).apply();
                File.edit().putString("subjects",subjects[position]).apply();
                File.edit().putString("total",marks[position]).apply();
                File.edit().putString("percent",percentage[position]).apply();
                File.edit().putString("gde",grade[position]).apply();
                new searchmarks().execute();
            }
        }));
    }

    /**
     * Sends the stamps stored locally for every data kind and receives the server's current
     * stamps. Only the marks and grades stamps are acted on, by starting a download when they
     * differ.
     */
    @SuppressLint("StaticFieldLeak")
    public class check_datas extends AsyncTask<String, String, String> {
        /**
         * Per-instance copy of the server's value, so that onPostExecute branches on this task's
         * own answer even if another task has since overwritten the shared value field.
         */
        int result;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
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
            params.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));

            // The endpoint URL itself is the "utype" preference. An empty or missing value there
            // is passed unchanged to the parser.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {

                try {
                    // A response without "value" leaves result at 0, so onPostExecute compares no
                    // stamps and starts no download.
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        result = value;

                            // All twelve strings must be present. A missing key throws
                            // JSONException, which is caught and logged; result has already been
                            // set, so onPostExecute compares whatever stamps were read before the
                            // failure against the stored ones.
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
            // The screen was left before the check answered: no download is started for a
            // fragment that has no activity for its dialogs any more.
            if (getActivity() == null) {
                return;
            }
            // Each new stamp is first parked under a key ending in "1" and promoted to the main
            // key only by the download task's onPostExecute. For example, stored
            // "check_subject_marks" = "5" and server "6": "check_subject_marks1" becomes "6", and
            // searchallmarks runs. On result 1 or 2, "check_subject_marks" becomes "6", and the
            // next check sees equal stamps and starts nothing.
            if (result == 1) {

                if (!File.getString("check_subject_marks","").equals(check_subject_marks)){
                    File.edit().putString("check_subject_marks1",check_subject_marks).apply();
                    new searchallmarks().execute();
                }
                // Independent of the marks check, so both downloads can start from one check, each
                // with its own dialog field.
                if (!File.getString("check_exam_grades","").equals(check_exam_grades)){
                    File.edit().putString("check_exam_grades1",check_exam_grades).apply();
                    new searchgrades().execute();
                }


            }

        }

    }



    /**
     * Downloads grade rows into dbgrades. It tells the server which student_id values the local
     * table already holds, inserts every returned row, and then hands over to deleteallgrades to
     * prune local rows and to the stamp promotion.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchgrades extends AsyncTask<String, String, String> {
        /**
         * Per-task result, read by onPostExecute. It stays 0 when the response is null, lacks
         * "value", or the parser fails before value is read.
         */
        int result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Downloading Grades Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_grades"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));

            // Every local id goes out as a repeated "ids[]" parameter. With an empty table,
            // moveToFirst returns false and no ids are sent.
            Cursor rs = dbgrades.getAllids();
            if (rs.moveToFirst()) {
                do {
                    params.add(new BasicNameValuePair("ids[]", rs.getString(rs.getColumnIndex("student_id"))));

                } while (rs.moveToNext());
            }
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            if (json != null) {

                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        // result is set before the rows are parsed, so a JSONException part-way
                        // through still lets onPostExecute prune and promote the stamp, keeping
                        // the rows inserted so far.
                        result = value;
                        // Each of these arrays is sized to the row count and filled at the same
                        // index. A row missing any one of its keys stops the loop at that row.
                        JSONArray file = json.getJSONArray("students_marks");
                        names = new String[file.length()];
                        reg_nums = new String[file.length()];
                        subjectss= new String[file.length()];
                        markss= new String[file.length()];
                        percentage= new String[file.length()];
                        grade= new String[file.length()];
                        student_classes= new String[file.length()];
                        student_sectionss= new String[file.length()];
                        idb= new String[file.length()];
                        genders= new String[file.length()];
                        exam_name2= new String[file.length()];
                        subject_name_1= new String[file.length()];
                        subject_mark_1= new String[file.length()];
                        subject_name_2= new String[file.length()];
                        subject_mark_2= new String[file.length()];
                        subject_name_3= new String[file.length()];
                        subject_mark_3= new String[file.length()];
                        subject_name_4= new String[file.length()];
                        subject_mark_4= new String[file.length()];
                        subject_name_5= new String[file.length()];
                        subject_mark_5= new String[file.length()];
                        subject_name_6= new String[file.length()];
                        subject_mark_6= new String[file.length()];
                        subject_name_7= new String[file.length()];
                        subject_mark_7= new String[file.length()];
                        subject_name_8= new String[file.length()];
                        subject_mark_8= new String[file.length()];
                        subject_name_9= new String[file.length()];
                        subject_mark_9= new String[file.length()];
                        subject_name_10= new String[file.length()];
                        subject_mark_10= new String[file.length()];
                        subject_name_11= new String[file.length()];
                        subject_mark_11= new String[file.length()];
                        subject_name_12= new String[file.length()];
                        subject_mark_12= new String[file.length()];
                        subject_name_13= new String[file.length()];
                        subject_mark_13= new String[file.length()];
                        subject_name_14= new String[file.length()];
                        subject_mark_14= new String[file.length()];
                        subject_name_15= new String[file.length()];
                        subject_mark_15= new String[file.length()];
                        subject_name_16= new String[file.length()];
                        subject_mark_16= new String[file.length()];
                        subject_mark_1_max= new String[file.length()];
                        subject_mark_2_max= new String[file.length()];
                        subject_mark_3_max= new String[file.length()];
                        subject_mark_4_max= new String[file.length()];
                        subject_mark_5_max= new String[file.length()];
                        subject_mark_6_max= new String[file.length()];
                        subject_mark_7_max= new String[file.length()];
                        subject_mark_8_max= new String[file.length()];
                        subject_mark_9_max= new String[file.length()];
                        subject_mark_10_max= new String[file.length()];
                        subject_mark_11_max= new String[file.length()];
                        subject_mark_12_max= new String[file.length()];
                        subject_mark_13_max= new String[file.length()];
                        subject_mark_14_max= new String[file.length()];
                        subject_mark_15_max= new String[file.length()];
                        subject_mark_16_max= new String[file.length()];
                        grade1= new String[file.length()];
                        grade2= new String[file.length()];
                        grade3= new String[file.length()];
                        grade4= new String[file.length()];
                        grade5= new String[file.length()];
                        grade6= new String[file.length()];
                        grade7= new String[file.length()];
                        grade8= new String[file.length()];
                        grade9= new String[file.length()];
                        grade10= new String[file.length()];
                        grade11= new String[file.length()];
                        grade12= new String[file.length()];
                        grade13= new String[file.length()];
                        grade14= new String[file.length()];
                        grade15= new String[file.length()];
                        grade16= new String[file.length()];


                        for (int i = 0; i < file.length(); i++) {

                            JSONObject c = file.getJSONObject(i);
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

                            // One insert per row, with the eleven fixed fields followed by sixteen
                            // subject name and mark pairs, the sixteen maximum marks and the
                            // sixteen per-subject grades. The argument order must match
                            // insertstudents2's parameter order.
                            dbgrades.insertstudents2(names[i],reg_nums[i],genders[i],student_classes[i],student_sectionss[i],subjectss[i],markss[i],percentage[i],grade[i],exam_name2[i],idb[i],subject_name_1[i],subject_mark_1[i],subject_name_2[i],subject_mark_2[i],subject_name_3[i],subject_mark_3[i],
                                    subject_name_4[i],subject_mark_4[i],subject_name_5[i],subject_mark_5[i],subject_name_6[i],subject_mark_6[i],subject_name_7[i],subject_mark_7[i],subject_name_8[i],subject_mark_8[i],subject_name_9[i],subject_mark_9[i],subject_name_10[i],subject_mark_10[i],subject_name_11[i],subject_mark_11[i],subject_name_12[i],subject_mark_12[i],subject_name_13[i],subject_mark_13[i],subject_name_14[i],subject_mark_14[i],subject_name_15[i],
                                    subject_mark_15[i],subject_name_16[i],subject_mark_16[i],subject_mark_1_max[i],subject_mark_2_max[i],subject_mark_3_max[i],subject_mark_4_max[i],subject_mark_5_max[i],subject_mark_6_max[i],subject_mark_7_max[i],subject_mark_8_max[i],subject_mark_9_max[i],subject_mark_10_max[i],subject_mark_11_max[i],subject_mark_12_max[i],subject_mark_13_max[i],
                                    subject_mark_14_max[i],subject_mark_15_max[i],subject_mark_16_max[i],grade1[i],grade2[i],grade3[i],grade4[i],grade5[i],grade6[i],grade7[i],grade8[i],grade9[i],grade10[i],grade11[i],grade12[i],grade13[i],grade14[i],grade15[i],grade16[i]
                                   );

                        }
                        return null;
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
            // The screen was left while the grades came in: the dialog's window went with
            // the activity, and deleteallgrades would have none for its dialog.
            if (getActivity() == null) {
                return;
            }
            // Dismissed before branching, so the dialog also closes on results other than 1 and 2.
            progressDialog.dismiss();
            // Results 1 and 2 do the same thing: prune through deleteallgrades, then copy the
            // parked stamp to "check_exam_grades". Any other result leaves the old stamp in place,
            // so the next check_datas run starts the download again.
            if (result == 1) {
                new deleteallgrades().execute();
              File.edit().putString("check_exam_grades",File.getString("check_exam_grades1","")).apply();

            } else if (result == 2) {

                new deleteallgrades().execute();
               File.edit().putString("check_exam_grades",File.getString("check_exam_grades1","")).apply();

            }

        }

    }



    /**
     * Marks counterpart of searchgrades. It sends the local dbmarks ids, inserts the returned
     * per-subject rows, then runs deleteallmarks and promotes the "check_subject_marks" stamp.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchallmarks extends AsyncTask<String, String, String> {
        int result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog2 = new ProgressDialog(getActivity());
            progressDialog2.setMessage("Downloading Marks Wait...");
            progressDialog2.setCancelable(false);
            progressDialog2.setIndeterminate(false);
            progressDialog2.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog2.show();
            // Fake progress while the request is pending: a 60-second timer ticks each second and
            // sets the bar to the elapsed seconds. For example, millisUntilFinished 45000 gives
            // (60000 − 45000) / 1000 = 15. onFinish resets it to 0.
            timerss = new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                    int progress = (int) (60000 - millisUntilFinished) / 1000;
                    onProgressUpdatesa("" + progress);
                }

                public void onFinish() {

                    onProgressUpdatesa("0");
                }
            }.start();

        }

        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_show_marks"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("status","marks"));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));

            // Same id list as searchgrades but taken from the marks table. An empty table sends no
            // "ids[]" at all.
            Cursor rs = dbmarks.getAllids();
            if (rs.moveToFirst()) {
                do {
                    params.add(new BasicNameValuePair("ids[]", rs.getString(rs.getColumnIndex("student_id"))));

                } while (rs.moveToNext());
            }
            params.add(new BasicNameValuePair("db_name",File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            // Once the request returns, the timer is stopped and the bar reset to 0. From here on,
            // the bar shows the index of the last row inserted.
            timerss.cancel();
            onProgressUpdatesa("0");
            if (json != null) {

                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        result = value;
                        JSONArray file = json.getJSONArray("students_marks");
                        serial2 = new String[file.length()];
                        names2 = new String[file.length()];
                        reg_num2 = new String[file.length()];
                        subjects2 = new String[file.length()];
                        marks2 = new String[file.length()];
                        percentage2 = new String[file.length()];
                        subject_total = new String[file.length()];
                        internal = new String[file.length()];
                        total_markss = new String[file.length()];
                        exam_status = new String[file.length()];
                        doc_codes = new String[file.length()];
                        min_markss= new String[file.length()];
                        ida= new String[file.length()];
                        student_classses= new String[file.length()];
                        student_sectiones= new String[file.length()];
                        exam_namess= new String[file.length()];
                        // k numbers the rows from 1 for display, so serial2[i] is always i + 1 as
                        // text.
                        int k=1;


                        for (int i = 0; i < file.length(); i++) {

                            JSONObject c = file.getJSONObject(i);
                            serial2[i] = ""+k;
                            names2[i] = c.getString("name");
                            reg_num2[i] = c.getString("reg_num");
                            subjects2[i] = c.getString("subjects");
                            subject_total[i] = c.getString("subject_total");
                            internal[i] = c.getString("internal");
                            total_markss[i] = c.getString("total_marks");
                            percentage2[i] = c.getString("percentage");
                            exam_status[i] = c.getString("status");
                            // doc_codes carries the row's "gender" value and is passed to
                            // insertstudents in the gender slot.
                            doc_codes[i] = c.getString("gender");
                            min_markss[i] = c.getString("min_marks");
                            ida[i] = c.getString("id");
                            student_classses[i] = c.getString("student_class");
                            student_sectiones[i] = c.getString("student_section");
                            exam_namess[i] = c.getString("exam_name");
                            // insertstudents' boolean result gates the progress update, so a
                            // failed insert leaves the bar at the previous row's index.
                            if (dbmarks.insertstudents(ida[i],names2[i],doc_codes[i],reg_num2[i],internal[i],subject_total[i],percentage2[i],total_markss[i],student_classses[i],student_sectiones[i],exam_namess[i],subjects2[i],
                                    total_markss[i],internal[i],min_markss[i],exam_status[i])) {

                                onProgressUpdatesa("" + i);
                            }
                            k=k+1;

                    }
                    return null;
                }
            } catch(Exception e){
                Log.d("ERROR", e.getMessage());

            }

        }
        return null;
    }

        /**
         * Parses the text into an int for the bar. Every caller passes a decimal count or "0", so
         * parseInt receives digits only.
         */
        void onProgressUpdatesa(String i) {
        progressDialog2.setProgress(Integer.parseInt(i));

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onPostExecute(String file_url) {
        super.onPostExecute(file_url);
        // Both results 1 and 2 run deleteallmarks and then promote the parked stamp, just as
        // searchgrades does for grades.
        progressDialog2.dismiss();
        if (result == 1) {

            new deleteallmarks().execute();
            File.edit().putString("check_subject_marks",File.getString("check_subject_marks1","")).apply();
        } else if (result == 2) {

            new deleteallmarks().execute();
            File.edit().putString("check_subject_marks",File.getString("check_subject_marks1","")).apply();
        }

    }

}

/**
 * Asks the server for the ids it still holds (type "ALLIDS") and reconciles dbmarks with them. On
 * 1, it passes that list to dbmarks.deletecomplaints; on 2, it empties the local table.
 */
@SuppressLint("StaticFieldLeak")
private class deleteallmarks extends AsyncTask<String, String, String> {

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Reset before the request so that a null response, or one without "value", leaves value
        // at 0. Either one makes getInt throw, and onPostExecute then touches neither table.
        value = 0;

    }

    @Override
    protected String doInBackground(String... arg0) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("action_perform", "all_show_marks"));
        params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
        params.add(new BasicNameValuePair("type", "ALLIDS"));
        params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

        JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

        try {
            value = json.getInt("value");
            if (!json.isNull("value")) {
                // idsss gets one entry per "student_details" row, and the whole array is handed to
                // deletecomplaints in one call.
                JSONArray file = json.getJSONArray("student_details");
                idsss = new String[file.length()];

                for (int i = 0; i < file.length(); i++) {

                    JSONObject c = file.getJSONObject(i);
                    idsss[i] = c.getString("id");

                }
                return null;
            }
        } catch(Exception e){
            Log.d("ERROR", e.getMessage());

        }
        return null;
    }

    @Override
    protected void onPostExecute(String file_url) {
        super.onPostExecute(file_url);

        // Runs on the main thread. Exceptions from either database call are logged and do not
        // reach the caller.
        if (value == 1) {
            try {

                dbmarks.deletecomplaints(idsss);

            } catch(Exception e){
                Log.d("ERROR", e.getMessage());

            }

        } else if (value == 2) {

            try {
                dbmarks.deleteAll();


            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());

            }
        }

    }

}

    /**
     * Full grades reload: it empties dbgrades first, downloads every grade row without sending
     * local ids, inserts each row with insertstudents, and toasts the resulting row count.
     */
    @SuppressLint("StaticFieldLeak")
    private class showallmarks extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The table is emptied on the main thread before the request is sent, so it stays
            // empty if the download then fails.
            dbgrades.deleteAll();
            progressDialog2 = new ProgressDialog(getActivity());
            progressDialog2.setMessage("Downloading Please Wait...");
            progressDialog2.setCancelable(false);
            progressDialog2.setIndeterminate(false);
            progressDialog2.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog2.show();
            // Same 60-second elapsed-seconds timer as searchallmarks, stopped and reset once the
            // request returns.
            timers = new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                    int progress = (int) (60000 - millisUntilFinished) / 1000;
                    onProgressUpdate("" + progress);
                }

                public void onFinish() {

                    onProgressUpdate("0");
                }
            }.start();

        }

        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_grades"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            timers.cancel();
            onProgressUpdate("0");
            if (json != null) {

                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        JSONArray file = json.getJSONArray("students_marks");
                        serial = new String[file.length()];
                        names = new String[file.length()];
                        reg_num = new String[file.length()];
                        subjects = new String[file.length()];
                        marks = new String[file.length()];
                        percentage = new String[file.length()];
                        grade = new String[file.length()];
                        student_class = new String[file.length()];
                        student_section = new String[file.length()];
                        student_id = new String[file.length()];
                        int k=1;

                        for (int i = 0; i < file.length(); i++) {

                            JSONObject c = file.getJSONObject(i);
                            serial[i] = ""+k;
                            names[i] = c.getString("name");
                            reg_num[i] = c.getString("reg_num");
                            subjects[i] = c.getString("subjects");
                            marks[i] = c.getString("total_marks");
                            percentage[i] = c.getString("percentage");
                            grade[i] = c.getString("grade");
                            exam_names[i] = c.getString("exam_name");
                            student_class[i] = c.getString("student_class");
                            student_section[i] = c.getString("student_section");
                            student_gender[i] = c.getString("student_gender");
                            student_id[i] = c.getString("student_id");
                            if (dbgrades.insertstudents(names[i],reg_num[i],student_gender[i],student_class[i],student_section[i],subjects[i],marks[i],percentage[i],grade[i],exam_names[i],student_id[i])) {

                                onProgressUpdate("" + i);
                            }
                            k=k+1;

                        }
                        return null;
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());

                }

            }
            return null;
        }

        /**
         * Takes a String, so this overloads AsyncTask's onProgressUpdate(Progress...) rather than
         * overriding it. It is called directly and does not go through publishProgress.
         */
        void onProgressUpdate(String i) {
            progressDialog2.setProgress(Integer.parseInt(i));

        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // The screen was left while the grades came in: no activity for the toast, and the
            // dialog's window went with the activity.
            if (getActivity() == null) {
                return;
            }
            progressDialog2.dismiss();
            // Only result 1 shows the count. dbgrades.numberOfRows is read after every insert in
            // doInBackground has finished.
            if (value == 1) {
                int numberOfRows = dbgrades.numberOfRows();
                Toast.makeText(getActivity(), "" + numberOfRows, Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Loads the marks list of one section for the stored exam, class and section, along with
     * class-level summary figures. On result 1 it shows them in the class marks panel and the
     * gender strip.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchexammarks extends AsyncTask<String, String, String> {
        int result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Empties the list before the request, so a failed or empty response leaves no stale
            // rows from the previous section.
            marks_listview.setAdapter(null);
            marks_alist.clear();

        }

        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_grades"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("exam_name",File.getString("exam_name", "")));
            params.add(new BasicNameValuePair("student_class",File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section",File.getString("student_section", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {

                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        result = value;
                        // Summary strings keyed by single letters. onPostExecute assigns them by
                        // position, so a change on the server side must keep this lettering.
                        summary_i = json.getString("i");
                        summary_j = json.getString("j");
                        summary_k = json.getString("k");
                        summary_l = json.getString("l");
                        summary_m = json.getString("m");
                        summary_n = json.getString("n");
                        summary_o = json.getString("o");
                        summary_p = json.getString("p");
                        summary_q = json.getString("q");
                        summary_r = json.getString("r");
                        summary_s = json.getString("s");
                        summary_t = json.getString("t");
                        totals = json.getString("total");
                        tboys = json.getString("tboys");
                        tgirls = json.getString("tgirls");

                        // These arrays replace the ones the marks_listview listener reads, so a
                        // student tap after this refers to this response's rows.
                        JSONArray file = json.getJSONArray("students_marks");
                        serial = new String[file.length()];
                        names = new String[file.length()];
                        reg_num = new String[file.length()];
                        subjects = new String[file.length()];
                        marks = new String[file.length()];
                        percentage = new String[file.length()];
                        grade = new String[file.length()];
                        int k=1;

                        for (int i = 0; i < file.length(); i++) {

                            JSONObject c = file.getJSONObject(i);
                            serial[i] = ""+k;
                            names[i] = c.getString("name");
                            reg_num[i] = c.getString("reg_num");
                            subjects[i] = c.getString("subjects");
                            marks[i] = c.getString("total_marks");
                            percentage[i] = c.getString("percentage");
                            grade[i] = c.getString("grade");
                            marks_alist.add(serial[i]);

                            k=k+1;

                        }
                        return null;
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
            // Result 1 hides the class/section lists and shows the class marks panel. Other
            // results only dismiss the dialog, so the class/section lists stay where they were.
            if (result == 1) {
                mRecyclerView.setAdapter(null);
                marks_view.setVisibility(View.VISIBLE);
                total_marks_view.setVisibility(View.VISIBLE);
                total_marks_view2.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                // Header texts: totals, tboys and tgirls come from the response, while the class,
                // section and exam name come from preferences stored by earlier taps.
                total_stds.setText(totals);
                category.setText(File.getString("student_section",""));
                doc_name.setText(File.getString("student_class",""));
                token_dates.setText(tboys);
                timing.setText(tgirls);
                exam_title.setText(File.getString("exam_name","")+" MARKS");

                // Takes the same arrays the marks_listview listener indexes, so position p in the
                // list matches reg_num[p], names[p] and the rest.
                mAdapter4 = new List_Adapter_Grades2(getActivity(), serial, reg_num, names, marks, subjects, percentage, grade);
                marks_listview.setAdapter(mAdapter4);

                // These locals shadow the marks and percentage fields only inside this block, so
                // the field arrays the student listener reads are untouched.
                String [] genders={"Boys","Girls","Both"};
                // Card order is Boys, Girls, Both. m, n, o and p fill the Boys card, q, r, s and t
                // the Girls card, and i, j, k and l the Both card, each in the order section,
                // marks, grade, percentage.
                String [] sections={summary_m,summary_q,summary_i};
                String [] marks={summary_n,summary_r,summary_j};
                String [] grades={summary_o,summary_s,summary_k};
                String [] percentage={summary_p,summary_t,summary_l};

                mAdapter = new HLVAdapter_Marks_Gender_adapter(getActivity(), genders, sections,
                        marks, grades, percentage);
                mRecyclerView.setAdapter(mAdapter);

            }

        }

    }

    /**
     * Grades counterpart of deleteallmarks. It fetches the server's id list with type "ALLIDS",
     * passes it to dbgrades.deletecomplaints on 1, or empties dbgrades on 2, and shows its own
     * dialog while doing so.
     */
    @SuppressLint("StaticFieldLeak")
    private class deleteallgrades extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Downloading Grades Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // As in deleteallmarks, a response without "value" leaves 0 here, and onPostExecute
            // then only dismisses the dialog.
            value = 0;

        }

        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_grades"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("type", "ALLIDS"));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            try {
                // getInt throws on a null response as well as on a missing key. Both cases land in
                // the catch with value still 0.
                value = json.getInt("value");
                if (!json.isNull("value")) {
                    JSONArray file = json.getJSONArray("student_details");
                    grade_ids = new String[file.length()];

                    for (int i = 0; i < file.length(); i++) {

                        JSONObject c = file.getJSONObject(i);
                        grade_ids[i] = c.getString("id");

                    }
                    return null;
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());

            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            if (value == 1) {

                try {

                    dbgrades.deletecomplaints(grade_ids);
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());

                }

            } else if (value == 2) {

                try {
                    dbgrades.deleteAll();

                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());

                }
            }

        }

    }

    /**
     * Asks the server to delete one student's grades for the stored exam, class and section, and
     * reports the outcome in a toast.
     */
    @SuppressLint("StaticFieldLeak")
    private class deletesinglegrade extends AsyncTask<String, String, String> {
        int result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Deleting Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "delete_grades"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("exam_name", File.getString("exam_name", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            // The student is identified by the "register" and "name" values stored by the last
            // marks_listview tap.
            params.add(new BasicNameValuePair("student_reg_num", File.getString("register", "")));
            params.add(new BasicNameValuePair("name", File.getString("name", "")));
            params.add(new BasicNameValuePair("status", "student"));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            try {
                // A null response makes this call throw, so result stays 0 and onPostExecute shows
                // no toast.
                value = json.getInt("value");
                result = value;
                if (!json.isNull("value")) {
                    JSONArray file = json.getJSONArray("student_details");
                    grade_ids = new String[file.length()];

                    for (int i = 0; i < file.length(); i++) {

                        JSONObject c = file.getJSONObject(i);
                        grade_ids[i] = c.getString("id");

                    }
                    return null;
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());

            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // The screen was left while the delete ran: no activity for the toast, and the
            // dialog's window went with the activity.
            if (getActivity() == null) {
                return;
            }
            progressDialog.dismiss();
            // Only 1 and 2 produce a toast. The local dbgrades table is not changed here; a later
            // stamp check and deleteallgrades run reconcile it.
            if (result == 1) {
                StyleableToast.makeText(getActivity(), "Grades Deleted...", Toast.LENGTH_SHORT, R.style.Dangertoast).show();

            } else if (result == 2) {

                StyleableToast.makeText(getActivity(), "Grades Not Deleted...", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }

        }

    }

    /**
     * Loads one student's per-subject marks for the stored exam, class, section and register
     * number, and on success swaps the class panel for the student panel.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Marks Please Wait...");
            // setCancelable is not called here, so this dialog keeps the Dialog default and can be
            // dismissed with back, unlike the other tasks' dialogs.
            progressDialog.show();
            marks_listview2.setAdapter(null);
            marks_alist2.clear();
            // Reset so that a failed request leaves 0 and the panel does not switch to the
            // previous student's data.
            value = 0;

        }

        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_student_marks"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("exam_name",File.getString("exam_name", "")));
            params.add(new BasicNameValuePair("student_class",File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section",File.getString("student_section", "")));
            params.add(new BasicNameValuePair("student_reg_num",File.getString("register", "")));
            params.add(new BasicNameValuePair("name",File.getString("name", "")));
            params.add(new BasicNameValuePair("status","student"));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name", "")));

            // serial2, names2 and the other arrays here are shared with searchallmarks, which
            // writes them too while downloading marks.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {

                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");

                        JSONArray file = json.getJSONArray("students_marks");
                        serial2 = new String[file.length()];
                        names2 = new String[file.length()];
                        reg_num2 = new String[file.length()];
                        subjects2 = new String[file.length()];
                        subject_total = new String[file.length()];
                        internal = new String[file.length()];
                        total_markss = new String[file.length()];
                        percentage2 = new String[file.length()];
                        exam_status = new String[file.length()];
                        int k=1;

                        for (int i = 0; i < file.length(); i++) {

                            JSONObject c = file.getJSONObject(i);
                            serial2[i] = ""+k;
                            names2[i] = c.getString("name");
                            reg_num2[i] = c.getString("reg_num");
                            subjects2[i] = c.getString("subjects");
                            subject_total[i] = c.getString("subject_total");
                            internal[i] = c.getString("internal");
                            total_markss[i] = c.getString("total_marks");
                            percentage2[i] = c.getString("percentage");
                            exam_status[i] = c.getString("status");
                            marks_alist2.add(serial2[i]);

                            k=k+1;

                        }
                        return null;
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
            // The header figures come from the texts stored at tap time, not from this response.
            // Only the subject list uses the downloaded rows.
            if (value == 1) {
                subs.setText(File.getString("subjects",""));
                got_marks.setText(File.getString("total",""));
                percent.setText(File.getString("percent",""));
                gde.setText(File.getString("gde",""));
                doc_name.setText(File.getString("student_class",""));
                category.setText(File.getString("student_section",""));
                total_marks_view2.setVisibility(View.VISIBLE);
                total_marks_view.setVisibility(View.GONE);
                // The adapter receives nine parallel arrays, each sized to this response's row
                // count.
                mAdapter5 = new List_Adapter_Marks(getActivity(), serial2, reg_num2, names2, subjects2, subject_total, internal, total_markss,percentage2,exam_status);
                marks_listview2.setAdapter(mAdapter5);
            }

        }

    }

    /**
     * Same "show_marked_exams" request as searchclasses but with student_class added. The reply
     * has the same "exam_names" shape, read here as the sections of that class.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchsections extends AsyncTask<String, String, String> {
        int result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Clearing the adapter first means a failed request shows an empty section list rather
            // than the previous class's.
            mRecyclerView3.setAdapter(null);

        }

        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_marked_exams"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("exam_name",File.getString("exam_name", "")));
            params.add(new BasicNameValuePair("student_class",File.getString("student_class", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {

                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        result = value;

                        JSONArray file = json.getJSONArray("exam_names");
                        examnames_list = new String[file.length()];
                        sno = new String[file.length()];
                        titles = new String[file.length()];
                        student_classes= new String[file.length()];
                        subjectss = new String[file.length()];
                        percentages = new String[file.length()];
                        total_subjectss = new String[file.length()];
                        int k=1;

                        for (int i = 0; i < file.length(); i++) {

                            JSONObject c = file.getJSONObject(i);
                            sno[i] = ""+k;
                            examnames_list[i] = c.getString("exams");
                            student_classes[i] = c.getString("student_class");
                            total_subjectss[i] = c.getString("total_subjects");
                            subjectss[i] = c.getString("subjects");
                            percentages[i] = c.getString("percentage");
                            // Each row title is the "section_type" label from preferences, the
                            // same for every row.
                            titles[i] = File.getString("section_type","");

                            k=k+1;

                        }
                        return null;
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
            // Result 1 swaps the class list for the section list inside view2. Result 2 has an
            // empty branch, so the screen stays as it was apart from the dismissed dialog.
            if (result == 1) {
                view2.setVisibility(View.VISIBLE);
                listviewshow.setVisibility(View.GONE);
                mRecyclerView2.setVisibility(View.GONE);
                mRecyclerView3.setVisibility(View.VISIBLE);
                titles2.setText(File.getString("exam_name",""));
                mAdapter4 = new List_Adapter_Exam_adapter2(getActivity(), sno, examnames_list, student_classes, total_subjectss, subjectss, percentages,titles);
                mRecyclerView3.setAdapter(mAdapter4);

            } else if (result == 2) {

            }

        }

    }

    /**
     * "show_marked_exams" with only exam_name filters down to the classes of the stored exam. The
     * rows reuse the "exams" key, which the mRecyclerView2 listener stores as the chosen class.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchclasses extends AsyncTask<String, String, String> {
        int result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Clears the class list before loading, so that a failed request leaves it empty.
            mRecyclerView2.setAdapter(null);

        }

        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_marked_exams"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("exam_name",File.getString("exam_name", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {

                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        result = value;

                        JSONArray file = json.getJSONArray("exam_names");
                        examnames_list = new String[file.length()];
                        sno = new String[file.length()];
                        titles = new String[file.length()];
                        student_classes= new String[file.length()];
                        subjectss = new String[file.length()];
                        percentages = new String[file.length()];
                        total_subjectss = new String[file.length()];
                        int k=1;

                        for (int i = 0; i < file.length(); i++) {

                            JSONObject c = file.getJSONObject(i);
                            sno[i] = ""+k;
                            examnames_list[i] = c.getString("exams");
                            student_classes[i] = c.getString("student_class");
                            total_subjectss[i] = c.getString("total_subjects");
                            subjectss[i] = c.getString("subjects");
                            percentages[i] = c.getString("percentage");
                            titles[i] = File.getString("section_type","");

                            k=k+1;

                        }
                        return null;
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
            // Result 1 hides the class marks and exam panels and shows the class list. The same
            // step is reached by a tap on an exam and by the back button.
            if (result == 1) {
                marks_view.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                listviewshow.setVisibility(View.GONE);
                mRecyclerView2.setVisibility(View.VISIBLE);
                mRecyclerView3.setVisibility(View.GONE);
                titles2.setText(File.getString("exam_name",""));
                mAdapter3 = new List_Adapter_Exam_adapter2(getActivity(), sno, examnames_list, student_classes, total_subjectss, subjectss, percentages,titles);
                mRecyclerView2.setAdapter(mAdapter3);

            } else if (result == 2) {

            }

        }

    }

    /**
     * Loads the list of marked exams and plots their percentages. It runs at start-up and from
     * back1, and each run replaces the exam list adapter and the chart series.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchexamnames extends AsyncTask<String, String, String> {
        int result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // tokentable is cleared so that the chart width counts only the exams of this run.
            tokentable.clear();
            examnames.setAdapter(null);
            // A fresh series is built on each run; the chart is cleared before it is given the
            // new one.
            series = new ValueLineSeries();

            series.setColor(0xFF56B7F1);
            // Leading point at 0. On result 1, a trailing point "LAS" at 100 follows the exam
            // points. For example, exams A at 70 and B at 85 give FIR 0, A70 70, B85 85, LAS 100.
            series.addPoint(new ValueLinePoint("FIR", 0));

        }

        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_marked_exams"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name", "")));

            // No exam_name or class is sent, so the server answers with the exam level of
            // "show_marked_exams".
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {

                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");

                        JSONArray file = json.getJSONArray("exam_names");
                        examnames_list = new String[file.length()];
                        sno = new String[file.length()];
                        titles = new String[file.length()];
                        student_classes= new String[file.length()];
                        subjectss = new String[file.length()];
                        percentages = new String[file.length()];
                        total_subjectss = new String[file.length()];
                        int k=1;

                        for (int i = 0; i < file.length(); i++) {

                            JSONObject c = file.getJSONObject(i);
                            sno[i] = ""+k;
                            examnames_list[i] = c.getString("exams");
                            student_classes[i] = c.getString("student_class");
                            total_subjectss[i] = c.getString("total_subjects");
                            subjectss[i] = c.getString("subjects");
                            percentages[i] = c.getString("percentage");
                            // These titles use "class_type", whereas searchclasses and
                            // searchsections use "section_type" for the same adapter.
                            titles[i] = File.getString("class_type","");
                            // The percentage must be an integer string. A value such as "72.5"
                            // throws NumberFormatException, the catch sets value to 0, and result
                            // stays 0, so onPostExecute leaves the list and chart untouched.
                            int college_marks = Integer.parseInt(percentages[i]);
                            // The point label is the exam name with the integer appended, for
                            // example "Term1" and 70 give "Term170".
                            series.addPoint(new ValueLinePoint(examnames_list[i]+college_marks,college_marks));
                            tokentable.add(examnames_list[i]);
                            k=k+1;

                        }
                        // result is set only after every row parsed, unlike most tasks, so a
                        // part-parsed response never reaches the screen.
                        result = value;
                        return null;
                    }
                } catch (Exception e) {
                    value = 0;
                    Log.d("ERROR", e.getMessage());

                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            if (result == 1) {


                    // Chart width in pixels: 1000 for a single exam, otherwise 620 per exam. For
                    // example, 3 exams give 1860, and an empty list gives 0.
                    if(tokentable.size()==1){
                        // The cast assumes the chart sits directly inside a LinearLayout in the
                        // layout.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCubicValueLineChart.getLayoutParams();
                        params.width = 1000;
                        mCubicValueLineChart.setLayoutParams(params);
                    }
                    else {
                        int a = tokentable.size() * 620;
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCubicValueLineChart.getLayoutParams();
                        params.width = a;
                        mCubicValueLineChart.setLayoutParams(params);
                    }
                    listviewshow.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                mAdapter2 = new List_Adapter_Exam_adapter2(getActivity(), sno, examnames_list, student_classes, total_subjectss, subjectss, percentages,titles);
                examnames.setAdapter(mAdapter2);
                // Added on the main thread after all exam points from doInBackground, so the
                // series order is FIR, exams, LAS.
                series.addPoint(new ValueLinePoint("LAS", 100));
                mCubicValueLineChart.clearChart();
                mCubicValueLineChart.addSeries(series);
                mCubicValueLineChart.startAnimation();
            } else if (result == 2) {
                // Result 2 plots three fixed points after FIR and leaves the exam list empty,
                // since onPreExecute removed its adapter.
                series.addPoint(new ValueLinePoint("EXAM1", 0));
                series.addPoint(new ValueLinePoint("EXAM2", 50));
                series.addPoint(new ValueLinePoint("EXAM3", 100));
                mCubicValueLineChart.clearChart();
                mCubicValueLineChart.addSeries(series);
                mCubicValueLineChart.startAnimation();


            }

        }

    }



}
