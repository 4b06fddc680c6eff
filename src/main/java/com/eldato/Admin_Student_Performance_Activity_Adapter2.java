/*
 * A fragment that lets a user drill down through exam performance: a list of exams, then the
 * classes for a chosen exam, then that class's sections, then a section's marks table with
 * boys/girls/both figures, and finally one student's subject-by-subject marks. Each level is
 * fetched by its own AsyncTask. The task posts form fields to the URL held in the "utype"
 * preference, parses the JSON reply into parallel String arrays, and then, on the UI thread,
 * changes which layout blocks are visible and installs a new adapter. Row taps store the chosen
 * keys in the "shopuser" SharedPreferences and start the next task, which reads those keys back as
 * request fields. The tasks share the array fields and the value flag, so a tap position indexes
 * whichever arrays a task assigned most recently.
 */
package com.eldato;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.charts.ValueLineChart;
import org.eazegraph.lib.models.PieModel;
import org.eazegraph.lib.models.ValueLineSeries;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps view references and parsed reply data in fields so that the listeners wired in initialize
 * and the nested AsyncTask classes can all reach them; nearly every field is filled in
 * onCreateView or by one of the tasks.
 */
public class Admin_Student_Performance_Activity_Adapter2 extends Fragment{
    @SuppressWarnings("unused")
    private Intent Changeactivity = new Intent();

    /**
     * Top-level list of exams, filled by searchexamnames; tapping a row stores "exam_name" and
     * loads the classes.
     */
    RecyclerView examnames;
    RecyclerView.LayoutManager mLayoutManager;

    /**
     * mRecyclerView is the horizontal summary strip with one entry each for boys, girls and the
     * combined figure; onCreateView fills it with placeholders and searchexammarks replaces them.
     */
    RecyclerView mRecyclerView,listview,listview2,listview3;
    RecyclerView.Adapter mAdapter;

    /**
     * Class list for the chosen exam; it stays hidden until searchclasses succeeds.
     */
    RecyclerView mRecyclerView2;
    RecyclerView.Adapter mAdapter2;
    RecyclerView.LayoutManager mLayoutManager2;

    /**
     * Section list for the chosen class; it stays hidden until searchsections succeeds.
     */
    RecyclerView mRecyclerView3;
    RecyclerView.Adapter mAdapter3;
    RecyclerView.LayoutManager mLayoutManager3;

    /**
     * Per-student marks table for one section, filled by searchexammarks; tapping a row loads that
     * student's subject breakdown.
     */
    RecyclerView marks_listview;
    RecyclerView.Adapter mAdapter4;
    RecyclerView.LayoutManager mLayoutManager4;

    /**
     * Per-subject rows for one student, filled by searchmarks.
     */
    RecyclerView marks_listview2;
    RecyclerView.Adapter mAdapter5;
    RecyclerView.LayoutManager mLayoutManager5;

    ValueLineChart mCubicValueLineChart;
    ValueLineSeries series;

    JSONParser jsonParser ;
    ArrayList<String> tokentable,tokentable2,marks_alist,marks_alist2;

    View marks_view;
    String token_code;
    TextView shoptitle;
    TextView next_token_num;
    TextView next_token_time,titles2;
    TextView next_token_code;
    TextView next_token_mobile,token_dates,timing;
    String token_num,token_date,token_mobilenum;
    String token_time;
    /**
     * Reply status shared by every task: each doInBackground stores the reply's "value" here, and
     * each onPostExecute updates the screen only when it equals 1.
     */
    int value;
    /**
     * Parallel arrays indexed by reply row: the unsuffixed ones come from searchexammarks and the
     * "2" ones from searchmarks, so index i of each describes the same student or subject row.
     */
    String status[],serial[],serial2[],sno[],percentage[],percentage2[];
    String names[],names2[],subjects[],subjects2[],marks[],marks2[],student_classes[],reg_num[],reg_num2[],total_markss[];
    String subjectnames_list[],student_name[],student_reg_num[];
    String student_gender[];
    /**
     * examnames_list and student_classes are rebuilt by searchexamnames, searchclasses and
     * searchsections alike, so their meaning at tap time depends on which list is currently on
     * screen.
     */
    String examnames_list[],internal[],student_name_1[],student_gender_1[],student_reg_num_1[],status_1[],classes[],sections[],subject_total[];
    String exam_names[],class_string[],sec_string[],exam_status[],class_names[];
    String t_marks,t_subs,t_gde,t_total;
    TextView got_marks,gde,percent,total_stds,subs,doc_name,category,exam_title;
    EditText examdate,totalmarks,examname;
    EditText examsubject;
    TextView total;
    ArrayList examsnameslist,classstorage,sectionstorage;
    String newexam,ongoing;
    String waiting_tokens;
    String tokenwaiting;
    /**
     * Shared by searchmarks and searchexammarks: each creates a fresh dialog in onPreExecute and
     * dismisses it in onPostExecute.
     */
    ProgressDialog progressDialog;
    Spinner sectionnames,classnames;

    ListView customers,choosed;
    int customercount;
    String ArrayListstrings; ArrayList<String> classaraylist,sectionsaraylist,Examstorage;
    String[] classstring,sectionstring,titles;
    Button Generatetokenbtn,back,back1,back3,searchstudents,search_marks;
    /**
     * The "shopuser" preferences; they hold the session and login fields sent with every request,
     * plus the exam, class, section and student keys written by row taps.
     */
    SharedPreferences File;
    View listviewshow,total_marks_view2;
    View resultsLayout;
    View total_marks_view;
    String new_time;
    Spinner subjectname;

    String[] exam_names_list;
    Integer[] imageId;

    TextView textview1,textview2,textview3,textview4,textview5,textview6,textview7,textview8;
    String percentages[],t_percent;
    TextView titles1;
    String grade[],grade2[];
    /**
     * Gender figures from searchexammarks; metric numbers 1 to 4 match the four value columns
     * handed to the summary adapter.
     */
    String metric1Both,metric1Boys,metric1Girls,metric2Both,metric2Boys,metric2Girls,totals,tboys,tgirls;
    String metric3Both,metric3Boys,metric3Girls,metric4Both,metric4Boys,metric4Girls;

    String subjectss [], total_subjectss[];

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sc_student_performance2, container, false);
        // Opened before initialize runs, because the first task reads its request fields from
        // these preferences.
        File = getActivity().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        tokentable = new ArrayList<String>();
        marks_alist = new ArrayList<String>();
        marks_alist2 = new ArrayList<String>();

        examnames = (RecyclerView) rootView.findViewById(R.id.examnames);
        // Each list gets its own LinearLayoutManager, because RecyclerView rejects a layout
        // manager that is already attached to another list.
        mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        examnames.setLayoutManager(mLayoutManager);

        mRecyclerView2 = (RecyclerView) rootView.findViewById(R.id.mRecyclerView2);
        mLayoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);

        mRecyclerView3 = (RecyclerView) rootView.findViewById(R.id.mRecyclerView3);
        mLayoutManager3 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView3.setLayoutManager(mLayoutManager3);

        // The class and section lists start hidden; searchclasses and searchsections reveal
        // whichever one they fill.
        mRecyclerView2.setVisibility(View.GONE);
        mRecyclerView3.setVisibility(View.GONE);



        marks_listview = (RecyclerView) rootView.findViewById(R.id.marks_listview);
        mLayoutManager4 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        marks_listview.setLayoutManager(mLayoutManager4);

        marks_listview2 = (RecyclerView) rootView.findViewById(R.id.marks_listview2);
        mLayoutManager5 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        marks_listview2.setLayoutManager(mLayoutManager5);

        classaraylist = new ArrayList<String>();
        sectionsaraylist = new ArrayList<String>();

        back3 =  rootView.findViewById(R.id.back3);
        back = (Button) rootView.findViewById(R.id.back);
        back1 = (Button) rootView.findViewById(R.id.back1);

        resultsLayout = rootView.findViewById(R.id.view2);
        marks_view = rootView.findViewById(R.id.marks_view);
        listviewshow = rootView.findViewById(R.id.listviewshow);
        total_marks_view2 = rootView.findViewById(R.id.total_marks_view2);
        total_marks_view = rootView.findViewById(R.id.total_marks_view);

        // All result blocks start hidden, so only the exam list area can appear until a task
        // reports success.
        total_marks_view2.setVisibility(View.GONE);
        total_marks_view.setVisibility(View.GONE);
        resultsLayout.setVisibility(View.GONE);
        marks_view.setVisibility(View.GONE);

        subs = (TextView)rootView. findViewById(R.id.subs);
        got_marks = (TextView) rootView.findViewById(R.id.got_marks);
        gde = (TextView) rootView.findViewById(R.id.gde);
        percent = (TextView) rootView.findViewById(R.id.percent);
        total_stds = (TextView) rootView.findViewById(R.id.total_stds);
        doc_name = (TextView) rootView.findViewById(R.id.doc_name);
        token_dates = (TextView) rootView.findViewById(R.id.token_dates);
        category = (TextView) rootView.findViewById(R.id.category);
        timing = (TextView) rootView.findViewById(R.id.timing);
        exam_title = (TextView) rootView.findViewById(R.id.exam_title);
        titles1 = (TextView) rootView.findViewById(R.id.titles1);
        titles2 = (TextView) rootView.findViewById(R.id.titles2);

        textview1 = (TextView) rootView.findViewById(R.id.textview1);
        textview2 = (TextView) rootView.findViewById(R.id.textview2);
        textview3 = (TextView) rootView.findViewById(R.id.textview3);
        textview4 = (TextView) rootView.findViewById(R.id.textview4);
        textview5 = (TextView) rootView.findViewById(R.id.textview5);
        textview6 = (TextView) rootView.findViewById(R.id.textview6);
        textview7 = (TextView) rootView.findViewById(R.id.textview7);
        textview8 = (TextView) rootView.findViewById(R.id.textview8);


        // Fonts are loaded from the app's assets folder; createFromAsset throws a RuntimeException
        // if a file is missing, which would fail view creation.
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "font/Aharoni Bold.ttf");
        Typeface custom_font1 = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");

        titles1.setTypeface(face);
        titles2.setTypeface(face);
        exam_title.setTypeface(face);

        doc_name.setTypeface(custom_font1);
        back.setTypeface(custom_font1);
        back3.setTypeface(custom_font1);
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

        // Class and section labels come from preferences and show as empty text when the keys are
        // unset.
        textview1.setText(File.getString("class_type",""));
        textview2.setText(File.getString("section_type",""));

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // Reassigning the mLayoutManager field does not affect examnames, which keeps the vertical
        // manager object it was given earlier.
        mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Placeholder columns are aligned by index: entry 0 of every array is the boys' row, 1 the
        // girls' and 2 the total, all zero until searchexammarks installs real figures.
        String ab[] = {
                "Boys",
                "Girls",
                "Total"
        };
        String cd[] = {
                "Sec",
                "Sec",
                "Sec"
        };
        String ef[] = {
                "0",
                "0",
                "0"
        };
        String gh[] = {
                "0",
                "0",
                "0"
        };
        String ij[] = {
                "0",
                "0",
                "0"
        };
        mAdapter = new HLVAdapter_Marks_Gender_adapter(getActivity(),ab,cd,ef,gh,ij);
        mRecyclerView.setAdapter(mAdapter);
        // Must run after every view lookup above, since it attaches listeners to the back buttons
        // and lists and starts searchexamnames, whose onPreExecute clears examnames and
        // mRecyclerView3.
        initialize();
        // The pie chart gets four fixed slices that do not depend on any fetched data.
        PieChart mPieChart = rootView.findViewById(R.id.piechart);

        mPieChart.addPieSlice(new PieModel("Freetime", 15, Color.parseColor("#FE6DA8")));
        mPieChart.addPieSlice(new PieModel("Sleep", 25, Color.parseColor("#56B7F1")));
        mPieChart.addPieSlice(new PieModel("Work", 35, Color.parseColor("#CDA67F")));
        mPieChart.addPieSlice(new PieModel("Eating", 9, Color.parseColor("#FED70E")));
        mPieChart.startAnimation();


        return rootView;

    }

    /**
     * Starts the exam-list fetch and wires the navigation. Taps move forward one level (exam,
     * class, section, student), and each back button re-fetches or re-shows a higher level. Each
     * tap writes its keys to preferences before starting the next task, so that task's request
     * carries the new choice.
     */
    public void initialize() {

        new searchexamnames().execute();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Going back from the section or marks level re-runs the class fetch for the exam
                // name still stored in preferences.
                new searchclasses().execute();
            }
        });
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back to the top level re-fetches the exam list, which also shows
                // listviewshow and hides resultsLayout again.
                new searchexamnames().execute();

            }
        });

        back3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only swaps visibility without a fetch, reversing the swap that searchmarks
                // makes, so the section's marks table reappears as it was.
                total_marks_view.setVisibility(View.VISIBLE);
                total_marks_view2.setVisibility(View.GONE);

            }
        });


        examnames.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {

                        {
                            // apply updates the in-memory preferences at once, so searchclasses'
                            // doInBackground already reads the new exam name even before the write
                            // reaches disk.
                            File.edit().putString("exam_name", examnames_list[position]).apply();
                            new searchclasses().execute();

                        }
                    }
                })
        );

        mRecyclerView2.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {

                        {
                            // By now searchclasses has refilled examnames_list, so the tapped
                            // row's "exams" field is what gets stored as the class.
                            File.edit().putString("student_class", examnames_list[position]).apply();
                            new searchsections().execute();

                        }
                    }
                })
        );

        mRecyclerView3.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {

                        {
                            // Rows here come from searchsections: the "exams" field is stored as
                            // the class and the "student_class" field as the section.
                            File.edit().putString("student_class", examnames_list[position]).apply();
                            File.edit().putString("student_section", student_classes[position]).apply();
                            new searchexammarks().execute();

                        }
                    }
                })
        );

        marks_listview.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {

                        {
                            // The tapped row is copied into preferences; searchmarks later shows
                            // subjects, total, percent and grade from these saved values, not from
                            // its own reply.
                            File.edit().putString("register", reg_num[position]).apply();
                            File.edit().putString("name", names[position]).apply();
                            File.edit().putString("subjects", subjects[position]).apply();
                            File.edit().putString("total", marks[position]).apply();
                            File.edit().putString("percent", percentage[position]).apply();
                            File.edit().putString("gde", grade[position]).apply();
                            new searchmarks().execute();
                        }
                    }
                })
        );
    }

    /**
     * Fetches one student's per-subject marks for the exam, class, section, register number and
     * name stored by the earlier taps, then replaces the section table with the student's detail
     * view.
     */
    private class searchmarks extends AsyncTask<String, String,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

            // Clears the previous student's rows and resets the flag before the request, so an
            // earlier success cannot trigger the display.
            marks_listview2.setAdapter(null);
            marks_alist2.clear();
            value = 0;
        }




        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_student_marks"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            nameValuePairs.add(new BasicNameValuePair("exam_name", File.getString("exam_name","")));
            nameValuePairs.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
            nameValuePairs.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            nameValuePairs.add(new BasicNameValuePair("student_reg_num", File.getString("register","")));
            nameValuePairs.add(new BasicNameValuePair("name", File.getString("name","")));



            // The status field is always sent as the fixed text "student".
            nameValuePairs.add(new BasicNameValuePair("status","student"));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            nameValuePairs.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            nameValuePairs.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            nameValuePairs.add(new BasicNameValuePair("db_name",File.getString("db_name","")));

            // getting JSON Object
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""),
                    "POST", nameValuePairs);


            try {

                // A null reply, such as a failed request, or a missing "value" leaves the field
                // value at the 0 set in onPreExecute, so onPostExecute shows nothing.
                if (null != json && !json.isNull("value")){
                    // value is stored before the rows are read, so an exception inside the loop
                    // below leaves it as the server sent it.
                    value = json.getInt("value");

                    JSONArray products = json.getJSONArray("students_marks");

                    // Nine parallel arrays are sized to the row count; an empty "students_marks"
                    // array gives zero-length arrays and an empty list.
                    subject_total = new String[products.length()];

                    exam_status = new String[products.length()];
                    serial2 = new String[products.length()];
                    names2 = new String[products.length()];
                    subjects2 = new String[products.length()];
                    internal = new String[products.length()];

                    total_markss = new String[products.length()];
                    reg_num2 = new String[products.length()];
                    percentage2 = new String[products.length()];
                    int serial_number = 1;
                    for (int i = 0; i <products.length(); i++) {
                        JSONObject c = products.getJSONObject(i);



                        // The serial is the 1-based row position: the first row gets "1" and the
                        // third gets "3".
                        serial2[i] = ""+serial_number;

                        names2[i] = c.getString("name");
                        reg_num2[i] = c.getString("reg_num");
                        subjects2[i] = c.getString("subjects");
                        subject_total[i] = c.getString("subject_total");
                        internal[i] = c.getString("internal");
                        total_markss[i] = c.getString("total_marks");
                        percentage2[i] = c.getString("percentage");
                        exam_status[i] = c.getString("status");
                        marks_alist2.add(serial2[i]);
                        serial_number++;

                    }
                }
            } catch (Exception e) {
                // The exception is only logged; AsyncTask still calls onPostExecute with the null
                // result.
                Log.d("ERROR", e.getMessage());
            }

            return null;
        }

        /**
         * The dialog is dismissed on every outcome, because this runs whether or not the reply
         * parsed.
         */
        protected void onPostExecute(String file_url) {
            // dismiss the dialog
            progressDialog.dismiss();

            // Any status other than 1, including the 0 from a failed reply, leaves the current
            // screen unchanged.
            if (value == 1){


                subs.setText(File.getString("subjects",""));
                got_marks.setText(File.getString("total",""));
                percent.setText(File.getString("percent",""));
                gde.setText(File.getString("gde",""));
                doc_name.setText(File.getString("student_class",""));
                category.setText(File.getString("student_section",""));

                // Hides the section's marks block and shows the student block; back3 swaps them
                // back.
                total_marks_view2.setVisibility(View.VISIBLE);
                total_marks_view.setVisibility(View.GONE);
                // The adapter takes the arrays by position, so the argument order here must match
                // its constructor.
                mAdapter5 = new List_Adapter_Marks(getActivity(),serial2,reg_num2,names2,subjects2,subject_total,internal,
                        total_markss,percentage2,exam_status);
                marks_listview2.setAdapter(mAdapter5);
            }
        }

    }

    /**
     * Loads the top-level list of exams and shows it, hiding the drill-down results.
     */
    private class searchexamnames extends AsyncTask<String, String,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Clears the exam list and the section list before the request, so stale rows are not
            // left visible while the fetch runs.
            tokentable.clear();
            examnames.setAdapter(null);
            mRecyclerView3.setAdapter(null);
        }




        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // Uses the same action as searchclasses and searchsections, but sends no exam, class
            // or section field, only the session and login fields.
            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_low_performance"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));

            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            nameValuePairs.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            nameValuePairs.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            nameValuePairs.add(new BasicNameValuePair("db_name",File.getString("db_name","")));

            // getting JSON Object
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""),
                    "POST", nameValuePairs);


            try {

                if (null != json && !json.isNull("value")){
                    value = json.getInt("value");

                    JSONArray products = json.getJSONArray("exam_names");

                    // New arrays replace those left by searchclasses or searchsections, which
                    // changes what the tap handlers index into.
                    examnames_list = new String[products.length()];
                    sno = new String[products.length()];
                    titles = new String[products.length()];
                    student_classes = new String[products.length()];
                    subjectss = new String[products.length()];
                    percentages = new String[products.length()];
                    total_subjectss = new String[products.length()];
                    int serial_number = 1;
                    for (int i = 0; i <products.length(); i++) {
                        JSONObject c = products.getJSONObject(i);

                        sno[i] = ""+serial_number;

                        examnames_list[i] = c.getString("exams");
                        student_classes[i] = c.getString("student_class");
                        total_subjectss[i] = c.getString("total_subjects");
                        subjectss[i] = c.getString("subjects");
                        percentages[i] = c.getString("percentage");
                        // Every row gets the same title: the class label from preferences.
                        titles[i] = File.getString("class_type","");
                        String status = examnames_list[i];
                        // percent is not used, but the parse throws NumberFormatException when
                        // "percentage" is not a whole number, such as "72.5". The catch then ends
                        // the loop and resets value.
                        int percent= Integer.parseInt(percentages[i]);
                        tokentable.add(examnames_list[i]);

                        serial_number++;

                    }
                }
            } catch (Exception e) {
                // Resetting the flag here means a reply that fails partway through the loop shows
                // nothing, instead of a list with missing entries.
                value = 0;
                Log.d("ERROR", e.getMessage());
            }

            return null;
        }

        protected void onPostExecute(String file_url) {

            if (value == 1){

                // Shows the exam list block and hides the class/section results block.
                listviewshow.setVisibility(View.VISIBLE);
                resultsLayout.setVisibility(View.GONE);
                mAdapter2 = new List_Adapter_Low_Performance(getActivity(),sno,examnames_list,student_classes,
                        total_subjectss,subjectss,percentages,titles);
                examnames.setAdapter(mAdapter2);
            } else {

            }
        }

    }

    /**
     * Loads the grades for the stored exam, class and section, together with the head counts and
     * four gender-split figures, and fills both the marks table and the summary strip.
     */
    private class searchexammarks extends AsyncTask<String, String,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

            marks_listview.setAdapter(null);
            marks_alist.clear();
        }




        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_grades"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            nameValuePairs.add(new BasicNameValuePair("exam_name", File.getString("exam_name","")));
            nameValuePairs.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
            nameValuePairs.add(new BasicNameValuePair("student_section", File.getString("student_section","")));

            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            nameValuePairs.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            nameValuePairs.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            nameValuePairs.add(new BasicNameValuePair("db_name",File.getString("db_name","")));

            // getting JSON Object
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""),
                    "POST", nameValuePairs);


            try {

                if (null != json && !json.isNull("value")){
                    value = json.getInt("value");

                    // Twelve figures are read from single-letter keys: i to l for both, m to p for
                    // boys and q to t for girls; a missing key throws and skips everything after
                    // it.
                    metric1Both=json.getString("i");
                    metric2Both=json.getString("j");
                    metric3Both=json.getString("k");
                    metric4Both=json.getString("l");

                    metric1Boys=json.getString("m");
                    metric2Boys=json.getString("n");
                    metric3Boys=json.getString("o");
                    metric4Boys=json.getString("p");

                    metric1Girls=json.getString("q");
                    metric2Girls=json.getString("r");
                    metric3Girls=json.getString("s");
                    metric4Girls=json.getString("t");

                    // Head counts: all students, boys and girls.
                    totals=json.getString("total");
                    tboys=json.getString("tboys");
                    tgirls=json.getString("tgirls");


                    JSONArray products = json.getJSONArray("students_marks");

                    serial = new String[products.length()];
                    names = new String[products.length()];
                    subjects = new String[products.length()];
                    marks = new String[products.length()];
                    reg_num = new String[products.length()];
                    percentage = new String[products.length()];
                    grade = new String[products.length()];

                    int serial_number = 1;
                    for (int i = 0; i <products.length(); i++) {
                        JSONObject c = products.getJSONObject(i);



                        serial[i] = ""+serial_number;

                        names[i] = c.getString("name");
                        reg_num[i] = c.getString("reg_num");
                        subjects[i] = c.getString("subjects");
                        // The marks array is filled from the reply's "total_marks" field.
                        marks[i] = c.getString("total_marks");
                        percentage[i] = c.getString("percentage");
                        grade[i] = c.getString("grade");

                        marks_alist.add(serial[i]);
                        serial_number++;

                    }
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }

            return null;
        }

        protected void onPostExecute(String file_url) {
            // dismiss the dialog
            progressDialog.dismiss();

            if (value == 1){

                // The placeholder or earlier summary adapter is removed before the new one is set
                // below.
                mRecyclerView.setAdapter(null);
                marks_view.setVisibility(View.VISIBLE);
                total_marks_view.setVisibility(View.VISIBLE);
                total_marks_view2.setVisibility(View.GONE);
                resultsLayout.setVisibility(View.GONE);
                total_stds.setText(totals);
                category.setText(File.getString("student_section",""));
                doc_name.setText(File.getString("student_class",""));
                token_dates.setText(tboys);
                timing.setText(tgirls);
                // The exam name gets a suffix; for example, an exam stored as "Term 1" is titled
                // "Term 1 MARKS".
                exam_title.setText(File.getString("exam_name","")+" MARKS");
                mAdapter4 = new List_Adapter_Grades2(getActivity(),serial,reg_num,names,
                        marks,subjects,percentage,grade);
                marks_listview.setAdapter(mAdapter4);
                // Columns stay aligned by index: entry 0 is boys, 1 girls and 2 both. For example,
                // cd[1] is metric1Girls, read from key "q", and ij[2] is metric4Both, read from
                // key "l".
                String ab[] = {
                        "Boys",
                        "Girls",
                        "Both",

                };
                String cd[] = {
                        metric1Boys,
                        metric1Girls,
                        metric1Both,
                };
                String ef[] = {
                        metric2Boys,
                        metric2Girls,
                        metric2Both,
                };
                String gh[] = {
                        metric3Boys,
                        metric3Girls,
                        metric3Both,
                };
                String ij[] = {
                        metric4Boys,
                        metric4Girls,
                        metric4Both,
                };

                // Replaces the placeholder strip built in onCreateView with the fetched gender
                // figures.
                mAdapter = new HLVAdapter_Marks_Gender_adapter(getActivity(),ab,cd,ef,gh,ij);
                mRecyclerView.setAdapter(mAdapter);
            } else {

            }
        }

    }

    /**
     * Loads the sections of the stored exam and class and shows them in mRecyclerView3 in place of
     * the class list.
     */
    private class searchsections extends AsyncTask<String, String,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // Only the section list is cleared; the class list stays set but is hidden on success.
            mRecyclerView3.setAdapter(null);
        }




        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_low_performance"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            nameValuePairs.add(new BasicNameValuePair("exam_name", File.getString("exam_name","")));
            // Differs from the searchclasses request only by this extra class field.
            nameValuePairs.add(new BasicNameValuePair("student_class", File.getString("student_class","")));

            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            nameValuePairs.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            nameValuePairs.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            nameValuePairs.add(new BasicNameValuePair("db_name",File.getString("db_name","")));

            // getting JSON Object
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""),
                    "POST", nameValuePairs);


            try {

                if (null != json && !json.isNull("value")){
                    value = json.getInt("value");

                    JSONArray products = json.getJSONArray("exam_names");

                    examnames_list = new String[products.length()];
                    sno = new String[products.length()];
                    titles = new String[products.length()];
                    student_classes = new String[products.length()];
                    subjectss = new String[products.length()];
                    percentages = new String[products.length()];
                    total_subjectss = new String[products.length()];
                    int serial_number = 1;
                    for (int i = 0; i <products.length(); i++) {
                        JSONObject c = products.getJSONObject(i);

                        sno[i] = ""+serial_number;
                        examnames_list[i] = c.getString("exams");
                        student_classes[i] = c.getString("student_class");
                        total_subjectss[i] = c.getString("total_subjects");
                        subjectss[i] = c.getString("subjects");
                        percentages[i] = c.getString("percentage");
                        // Row titles use the section label, whereas searchexamnames uses the class
                        // label.
                        titles[i] = File.getString("section_type","");
                        serial_number++;

                    }
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }

            return null;
        }

        protected void onPostExecute(String file_url) {

            if (value == 1){

                // Shows the results block with the section list, and hides the exam list and class
                // list.
                resultsLayout.setVisibility(View.VISIBLE);
                listviewshow.setVisibility(View.GONE);
                mRecyclerView2.setVisibility(View.GONE);
                mRecyclerView3.setVisibility(View.VISIBLE);
                titles2.setText(File.getString("exam_name",""));
                // The mAdapter4 field is also reused by searchexammarks; each RecyclerView keeps
                // the adapter it was given, so only the field's reference changes.
                mAdapter4 = new List_Adapter_Exam_adapter2(getActivity(),sno,examnames_list,student_classes,
                        total_subjectss,subjectss,percentages,titles);
                mRecyclerView3.setAdapter(mAdapter4);
            } else {

            }
        }

    }

    /**
     * Loads the classes for the stored exam and shows them in mRecyclerView2. Both the exam-row
     * tap and the back button start it.
     */
    private class searchclasses extends AsyncTask<String, String,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // Only the class list is cleared before the request; other lists keep their adapters.
            mRecyclerView2.setAdapter(null);
        }




        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_low_performance"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            // Sends the chosen exam but no class or section, so the reply lists the classes of
            // that exam.
            nameValuePairs.add(new BasicNameValuePair("exam_name", File.getString("exam_name","")));

            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            nameValuePairs.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            nameValuePairs.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            nameValuePairs.add(new BasicNameValuePair("db_name",File.getString("db_name","")));

            // getting JSON Object
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""),
                    "POST", nameValuePairs);


            try {

                if (null != json && !json.isNull("value")){
                    value = json.getInt("value");

                    JSONArray products = json.getJSONArray("exam_names");

                    examnames_list = new String[products.length()];
                    sno = new String[products.length()];
                    titles = new String[products.length()];
                    student_classes = new String[products.length()];
                    subjectss = new String[products.length()];
                    percentages = new String[products.length()];
                    total_subjectss = new String[products.length()];
                    int serial_number = 1;
                    for (int i = 0; i <products.length(); i++) {
                        JSONObject c = products.getJSONObject(i);

                        sno[i] = ""+serial_number;
                        examnames_list[i] = c.getString("exams");
                        student_classes[i] = c.getString("student_class");
                        total_subjectss[i] = c.getString("total_subjects");
                        subjectss[i] = c.getString("subjects");
                        percentages[i] = c.getString("percentage");
                        titles[i] = File.getString("section_type","");
                        serial_number++;

                    }
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }

            return null;
        }

        protected void onPostExecute(String file_url) {

            if (value == 1){

                // Also hides the marks table, so coming back through the back button returns
                // cleanly to the class list.
                marks_view.setVisibility(View.GONE);
                resultsLayout.setVisibility(View.VISIBLE);
                listviewshow.setVisibility(View.GONE);
                // Shows the class list and hides the section list, the reverse of searchsections.
                mRecyclerView2.setVisibility(View.VISIBLE);
                mRecyclerView3.setVisibility(View.GONE);
                titles2.setText(File.getString("exam_name",""));
                mAdapter3 = new List_Adapter_Exam_adapter2(getActivity(),sno,examnames_list,student_classes,
                        total_subjectss,subjectss,percentages,titles);
                mRecyclerView2.setAdapter(mAdapter3);
            } else {

            }
        }

    }

}
