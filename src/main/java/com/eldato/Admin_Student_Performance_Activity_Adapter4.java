/*
 * Drives a drill-down screen for exam results: a list of exams, then the classes and sections for
 * a chosen exam, then one section's marks with per-gender statistics, and finally one student's
 * subject-wise marks. Each step is an AsyncTask that posts a form to the URL stored under the
 * "utype" preference and, when the reply's "value" is 1, changes which views are visible and
 * installs a new adapter. The list click handlers write the chosen exam, class, section and
 * student into the "shopuser" SharedPreferences before starting the next task, and that task's
 * request reads them back. The three list-loading tasks overwrite one shared set of arrays, and
 * all six tasks share the value flag and, where used, one progress dialog field. A
 * grade-generation request can be sent from the exam or class level, and it reloads the exam list
 * on success.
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
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.eazegraph.lib.charts.StackedBarChart;
import org.eazegraph.lib.charts.ValueLineChart;
import org.eazegraph.lib.models.BarModel;
import org.eazegraph.lib.models.StackedBarModel;
import org.eazegraph.lib.models.ValueLinePoint;
import org.eazegraph.lib.models.ValueLineSeries;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The visible step is chosen by toggling listviewshow (exam list), view2 (class or section list),
 * marks_view with total_marks_view (section marks) and total_marks_view2 (one student's marks).
 * onCreateView hides view2, marks_view and both total views, and each task's onPostExecute
 * switches them from there.
 */
@SuppressWarnings("deprecation")
public class Admin_Student_Performance_Activity_Adapter4 extends Fragment
{
    ArrayList<String> Examstorage;
    String ArrayListstrings;
    /**
     * Preferences named "shopuser". They hold the session and login keys sent with every request,
     * the endpoint URL under "utype", and the exam, class, section and student picked by the list
     * taps.
     */
    SharedPreferences File;
    JSONParser jsonParser;
    /**
     * Per-subject columns for one student, filled by searchmarks from "students_marks". All nine
     * arrays get the reply's length and share one index, so row i of the detail list is built from
     * element i of each.
     */
    String[] names2, reg_num2, subjects2, subject_total, internal, total_markss,percentage2, exam_status, serial2;
    ArrayList<String> marks_alist, marks_alist2;
    RecyclerView.Adapter mAdapter5;
    RecyclerView.LayoutManager mLayoutManager5;
    int customercount;
    ProgressDialog progressDialog;
    /**
     * Outcome flag written by every task from the reply's "value" key. onPostExecute switches
     * views only when it equals 1. searchmarks clears it before its request, and the catches in
     * searchmarks and searchexamnames set it to 0. The other tasks leave it as the previous task
     * set it when the reply is null or lacks "value".
     */
    int value;
    String tokenwaiting, waiting_tokens ;
    private Intent Changeactivity = new Intent();
    TextView gde,subs,got_marks,percent;
    Button Generatetokenbtn;
    ValueLineSeries series;
    Button back3,back,back1;
    View view2,total_marks_view,total_marks_view2;
    TextView next_token_num,next_token_code,next_token_time,next_token_mobile,total_stds,token_dates,doc_name,category,timing,exam_title,titles2,shoptitle,total;
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3,marks_listview,marks_listview2;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3,mLayoutManager4;
    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3,mAdapter4;
    ListView choosed,customers;
    View marks_view,listviewshow;
    EditText totalmarks,examdate,examname,examsubject;
    Integer[] imageId;
    Spinner classnames,sectionnames,subjectname;
    /**
     * Gender statistics from searchexammarks. The both, boys and girls strings come from the reply
     * keys i to l, m to p and q to t. totals, tboys and tgirls are shown in total_stds,
     * token_dates and timing.
     */
    String boysStat1,bothStat1,girlsStat1,bothStat2,boysStat2,girlsStat2,bothStat3,boysStat3,girlsStat3,bothStat4,boysStat4,girlsStat4,totals,tboys,tgirls;
    Button search_marks,generate_grade,generate_grade1,searchstudents;
    /**
     * subjects, marks, percentage, grade, names and reg_num are the section-marks columns filled
     * by searchexammarks and indexed by the marks_listview tap. sno numbers the rows of whichever
     * exam, class or section list was loaded last.
     */
    String[] sno,class_names,sec_string,subjects,marks,percentage,grade,marks2,grade2,student_reg_num_1,student_name_1,status_1,student_gender_1,names,reg_num;
    /**
     * titles, total_subjectss, subjectss, percentages and student_classes are filled together with
     * sno and examnames_list by the three list-loading tasks. Each of those tasks replaces all of
     * them with new arrays of the reply's length.
     */
    String[] titles,total_subjectss,subjectss,percentages,class_string,student_classes,sectionstring,student_reg_num,status,student_name,student_gender;
    String[] classes,sections;
    String[] exam_names;
    String[] exam_names_list;
    String[] classstring;
    String[] serial;
    String[] subjectnames_list;
    String t_gde,t_marks,t_percent,t_total,t_subs;
    String newexam;
    String ongoing;
    ValueLineChart mCubicValueLineChart;
    RecyclerView listview,listview2,listview3;
    /**
     * tokentable collects exam names in searchexamnames and is cleared before each reload.
     */
    ArrayList<String> tokentable=null,tokentable2,classaraylist,sectionsaraylist;
    String token_code,token_date,token_mobilenum,token_num,token_time;
    /**
     * Row key of the latest exam, class or section list. The click handlers on examnames,
     * mRecyclerView2 and mRecyclerView3 all read from it, so a tapped position matches only the
     * list that the last finished list task displayed.
     */
    String[] examnames_list;
    RecyclerView examnames;
    ArrayList classstorage,sectionstorage,examsnameslist;
    String new_time;
    /**
     * Builds the screen on each view creation. It binds views, gives each list a vertical
     * LinearLayoutManager, applies two asset fonts and installs a zero-filled statistics strip and
     * a fixed bar chart. It then starts the exam load through initialize() and clears the stored
     * exam, class and section.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){


        View            rootView = inflater.inflate(R.layout.sc_student_performance4, container, false);
        // Every request, and every later read of the selection, goes through this one preferences
        // object, opened in private mode.
        File = getActivity().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        tokentable = new ArrayList<String>();
        marks_alist = new ArrayList<String>();
        marks_alist2 = new ArrayList<String>();
        // Exam list. It gets the first object stored in mLayoutManager. That field is later
        // reassigned for mRecyclerView, so examnames keeps its own vertical manager while the
        // field ends up holding the horizontal one.
        examnames = (RecyclerView)   rootView.findViewById(R.id.examnames);
        mLayoutManager  = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        examnames.setLayoutManager(mLayoutManager);

        // Class list for the chosen exam, filled by searchclasses.
        mRecyclerView2 = (RecyclerView) rootView.findViewById(R.id.mRecyclerView2);
        mLayoutManager2  = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);

        // Section list, filled by searchsections.
        mRecyclerView3 = (RecyclerView) rootView.findViewById(R.id.mRecyclerView3);
        mLayoutManager3  = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView3.setLayoutManager(mLayoutManager3);

        // Both stay hidden until searchclasses or searchsections reveals one of them.
        mRecyclerView2.setVisibility(View.GONE);
        mRecyclerView3.setVisibility(View.GONE);


        // Section marks, one row per student, filled by searchexammarks.
        marks_listview = (RecyclerView) rootView.findViewById(R.id.marks_listview);
        mLayoutManager4  = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        marks_listview.setLayoutManager(mLayoutManager4);

        // One student's per-subject marks, filled by searchmarks.
        marks_listview2 = (RecyclerView) rootView.findViewById(R.id.marks_listview2);
        mLayoutManager5  = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        marks_listview2.setLayoutManager(mLayoutManager5);

        classaraylist = new ArrayList<>();
        sectionsaraylist = new ArrayList<>();



        back3 = (Button) rootView.findViewById(R.id.back3);
        back = (Button) rootView.findViewById(R.id.back);
        back1 = (Button) rootView.findViewById(R.id.back1);
        view2 = rootView.findViewById(R.id.view2);
        marks_view = rootView.findViewById(R.id.marks_view);
        listviewshow = rootView.findViewById(R.id.listviewshow);

        total_marks_view2 = rootView.findViewById(R.id.total_marks_view2);


        total_marks_view = rootView.findViewById(R.id.total_marks_view);
        // total_marks_view and total_marks_view2 alternate. searchexammarks shows the first,
        // searchmarks shows the second, and back3 switches back without a request.
        total_marks_view2.setVisibility(View.GONE);

        total_marks_view.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        marks_view.setVisibility(View.GONE);
        subs = (TextView)rootView.findViewById(R.id.subs);
        got_marks = (TextView)rootView.findViewById(R.id.got_marks);
        gde = (TextView)rootView.findViewById(R.id.gde);
        percent = (TextView)rootView.findViewById(R.id.percent);

        total_stds= (TextView)rootView.findViewById(R.id.total_stds);
        doc_name = (TextView)rootView.findViewById(R.id.doc_name);
        token_dates = (TextView)rootView.findViewById(R.id.token_dates);
        category = (TextView)rootView.findViewById(R.id.category);
        timing = (TextView)rootView.findViewById(R.id.timing);
        exam_title= (TextView)rootView.findViewById(R.id.exam_title);
        TextView titles1 = (TextView)rootView.findViewById(R.id.titles1);
        titles2 = (TextView)rootView.findViewById(R.id.titles2);
        generate_grade = (Button)rootView.findViewById(R.id.generate_grade);
        generate_grade1 = (Button) rootView.findViewById(R.id.generate_grade1);
        TextView textView1 = (TextView)rootView.findViewById(R.id.textview1);
        TextView textView2 = (TextView)rootView.findViewById(R.id.textview2);
        TextView textView3 = (TextView)rootView.findViewById(R.id.textview3);
        TextView textView4 = (TextView)rootView.findViewById(R.id.textview4);
        TextView textView5 = (TextView)rootView.findViewById(R.id.textview5);
        TextView textView6 = (TextView)rootView.findViewById(R.id.textview6);
        TextView textView7 = (TextView)rootView.findViewById(R.id.textview7);
        TextView textView8 = (TextView)rootView.findViewById(R.id.textview8);
        // Font files are read from the app's assets folder. createFromAsset throws if a file is
        // missing, which would abort view creation.
        Typeface custom_font1 = Typeface.createFromAsset(getActivity().getAssets(),  "font/Aharoni Bold.ttf");
        titles1.setTypeface(custom_font1);
        titles2.setTypeface(custom_font1);
        exam_title.setTypeface(custom_font1);
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(),  "font/Cronos-Pro-Semibold.ttf");
        doc_name.setTypeface(custom_font);
        back3.setTypeface(custom_font);
        back.setTypeface(custom_font);
        back1.setTypeface(custom_font);
        subs.setTypeface(custom_font);
        got_marks.setTypeface(custom_font);
        gde.setTypeface(custom_font);
        percent.setTypeface(custom_font);


        total_stds.setTypeface(custom_font);
        doc_name.setTypeface(custom_font);
        token_dates.setTypeface(custom_font);
        category.setTypeface(custom_font);
        timing.setTypeface(custom_font);
        textView1.setTypeface(custom_font);
        textView2.setTypeface(custom_font);
        textView3.setTypeface(custom_font);
        textView4.setTypeface(custom_font);
        textView5.setTypeface(custom_font);
        textView6.setTypeface(custom_font);
        textView7.setTypeface(custom_font);
        textView8.setTypeface(custom_font);
        // Class and section type labels come from preferences. An empty string is shown when a key
        // is absent.
        textView1.setText(File.getString("class_type", ""));
        textView2.setText(File.getString("section_type", ""));




        // Horizontal strip of gender statistics. Fixed size is declared because its item count
        // does not change its own size.
        mRecyclerView          = (RecyclerView)                rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.    setLayoutManager               (mLayoutManager);
        // Placeholder columns Boys, Girls and Total, each filled with zeros. searchexammarks
        // replaces this adapter with Boys, Girls and Both columns once marks load.
        String Titles1[] = {"Boys","Girls","Total"};
        String Ticket_num[] = {"Sec","Sec","Sec"};
        String Time[] = {"0","0","0"};
        String Tookcare[] = {"0","0","0"};
        String status[] = {"0","0","0"};
        mAdapter = new HLVAdapter_Marks_Gender_adapter(    getActivity(),Titles1 ,Ticket_num,Time,Tookcare,status);
        mRecyclerView.   setAdapter                      (mAdapter);



        // Called after all views are bound, because initialize() attaches listeners to back,
        // back1, back3 and the four lists and starts the exam request.
        initialize();
        // Four stacked bars, each built from three segments with fixed values and colours. None of
        // it depends on fetched data.
        StackedBarChart mStackedBarChart = (StackedBarChart) rootView.findViewById(R.id.stackedbarchart);
        StackedBarModel s1 = new StackedBarModel("12.4");
        s1.addBar(new BarModel(2.3f, 0xFF63CBB0));
        s1.addBar(new BarModel(2.3f, 0xFF56B7F1));
        s1.addBar(new BarModel(2.3f, 0xFFCDA67F));

        StackedBarModel s2 = new StackedBarModel("13.4");
        s2.addBar(new BarModel(1.1f, 0xFF63CBB0));
        s2.addBar(new BarModel(2.7f, 0xFF56B7F1));
        s2.addBar(new BarModel(0.7f, 0xFFCDA67F));
        StackedBarModel s3 = new StackedBarModel("14.4");
        s3.addBar(new BarModel(2.3f, 0xFF63CBB0));
        s3.addBar(new BarModel(2.0f, 0xFF56B7F1));
        s3.addBar(new BarModel(3.3f, 0xFFCDA67F));
        StackedBarModel s4 = new StackedBarModel("15.4");
        s4.addBar(new BarModel(1.0f, 0xFF63CBB0));
        s4.addBar(new BarModel(4.2f, 0xFF56B7F1));
        s4.addBar(new BarModel(2.1f, 0xFFCDA67F));
        mStackedBarChart.addBar(s1);
        mStackedBarChart.addBar(s2);
        mStackedBarChart.addBar(s3);
        mStackedBarChart.addBar(s4);

         mStackedBarChart.startAnimation();

        // Grade buttons start hidden. searchexamnames shows generate_grade1, and searchclasses
        // swaps it for generate_grade.
        generate_grade1.setVisibility(View.GONE);
        generate_grade.setVisibility(View.GONE);


        // Both grade buttons start the same task. The exam, class and section it sends are
        // whatever the preferences hold at tap time.
        generate_grade.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0)
            {

                new generategrades().execute();
            }
        });


        generate_grade1.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0)
            {

                new generategrades().execute();
            }
        });

        {
            // Clears the selection saved in an earlier visit so later requests do not send it.
            // This runs after initialize() has started searchexamnames, but that task sends none
            // of these three keys, so the order does not affect it.
            File.edit().putString("exam_name","").apply();
            File.edit().putString("student_class","").apply();
            File.edit().putString("student_section","").apply();

        }

        return rootView;
}

    /**
     * Starts the exam-list load and wires navigation. back reloads the classes and back1 reloads
     * the exams. back3 returns from a student's detail to the section marks without a request.
     * Each list tap saves its selection and then starts the next step's task.
     */
    public void initialize()
    {
            new searchexamnames().execute();

            back.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0)
            {

                // Reloads the class list with the exam_name still stored. Its onPostExecute hides
                // the marks and section views.
                new searchclasses().execute();

            }
        });
            back1.setOnClickListener(new View.OnClickListener(){
                public void onClick(View arg0)
                {

                    new searchexamnames().execute();

                }
            });

            back3.setOnClickListener(new View.OnClickListener(){
                public void onClick(View arg0)
                {
                    // Local switch only. marks_listview keeps its adapter, so the section marks
                    // reappear as they were.
                    total_marks_view.setVisibility(View.VISIBLE);
                    total_marks_view2.setVisibility(View.GONE);

                }
            });






        // Here examnames_list holds the exams from searchexamnames. The saved exam_name is sent by
        // searchclasses, searchsections, searchexammarks, searchmarks and generategrades.
        examnames.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        File.edit().putString("exam_name",examnames_list[position]).apply();
                        new searchclasses().execute();

                    }
                })
        );

        mRecyclerView2.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // After searchclasses, examnames_list holds the "exams" field of each row,
                        // and that value is saved as student_class and sent by searchsections.
                        File.edit().putString("student_class",examnames_list[position]).apply();
                        new searchsections().execute();

                    }
                })
        );

        mRecyclerView3.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // Row fields come from searchsections. "exams" is saved as student_class
                        // and "student_class" as student_section. searchexammarks then sends both
                        // together with exam_name.
                        File.edit().putString("student_class",examnames_list[position]).apply();
                        File.edit().putString("student_section",student_classes[position]).apply();
                        new searchexammarks().execute();

                    }
                })
        );
        // Saves the tapped student's row from searchexammarks under six keys. register and name go
        // into the searchmarks request, while subjects, total, percent and gde are only shown in
        // the detail header.
        marks_listview.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        File.edit().putString("register",reg_num[position]).apply();
                        File.edit().putString("name",names[position]).apply();
                        File.edit().putString("subjects",subjects[position]).apply();
                        File.edit().putString("total",marks[position]).apply();
                        File.edit().putString("percent",percentage[position]).apply();
                        File.edit().putString("gde",grade[position]).apply();
                        new searchmarks().execute();

                    }
                })
        );


    }





    /**
     * Loads one student's marks for the saved exam, class, section, register number and name. On
     * success it shows them in marks_listview2 under a header taken from the tapped row.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog stays up until onPostExecute dismisses it, which happens whatever the
            // reply was.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Drops the previous student's rows before the new load.
            marks_listview2.setAdapter(null);
            marks_alist2.clear();
            value = 0;
        }
        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_student_marks"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("exam_name", File.getString("exam_name", "")));
            nameValuePairs.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            nameValuePairs.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            nameValuePairs.add(new BasicNameValuePair("student_reg_num", File.getString("register", "")));
            nameValuePairs.add(new BasicNameValuePair("name", File.getString("name", "")));
            nameValuePairs.add(new BasicNameValuePair("status", "student"));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            nameValuePairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            nameValuePairs.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            // Posts to the URL stored under "utype". Every task here uses the same endpoint and
            // tells actions apart by action_perform.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);
            // A null reply skips parsing, leaving value at the 0 set in onPreExecute.
            if (json != null) {
                try {
                    // value is reset in onPreExecute, so a missing or null "value" keeps the
                    // current view.
                    if(!json.isNull("value"))
                    {
                        value = json.getInt("value");
                        JSONArray student_marks = json.getJSONArray("students_marks");
                        serial2 = new String[student_marks.length()];
                        names2 = new String[student_marks.length()];
                        reg_num2 = new String[student_marks.length()];
                        subjects2 = new String[student_marks.length()];
                        subject_total = new String[student_marks.length()];
                        internal = new String[student_marks.length()];
                        total_markss = new String[student_marks.length()];
                        percentage2 = new String[student_marks.length()];
                        exam_status = new String[student_marks.length()];
                        // k numbers rows from 1, so a three-row reply gives serial2 the values
                        // "1", "2", "3".
                        int k = 1;
                        for(int i = 0; i<student_marks.length();i++)
                        {
                            JSONObject student_mark = student_marks.getJSONObject(i);
                            serial2[i] = ""+k;
                            names2[i] = student_mark.getString("name");
                            reg_num2[i] = student_mark.getString("reg_num");
                            subjects2[i] = student_mark.getString("subjects");
                            subject_total[i] = student_mark.getString("subject_total");
                            internal[i] = student_mark.getString("internal");
                            total_markss[i] = student_mark.getString("total_marks");
                            percentage2[i] = student_mark.getString("percentage");
                            exam_status[i] = student_mark.getString("status");
                            marks_alist2.add(serial2[i]);
                            k++;
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure is logged and resets value, so the view does not switch.
                    // Arrays may then be partly filled, with later slots still null.
                    value = 0;
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Only an explicit value of 1 switches to the detail. Any other number keeps the
            // section marks on screen.
            if (value == 1) {
                // Header text comes from the preferences saved by the marks_listview tap, not from
                // this reply.
                subs.setText(File.getString("subjects", ""));
                got_marks.setText(File.getString("total", ""));
                percent.setText(File.getString("percent", ""));
                gde.setText(File.getString("gde", ""));
                doc_name.setText(File.getString("student_class", ""));
                category.setText(File.getString("student_section", ""));

                // Swaps the section totals for the student detail. back3 reverses this.
                total_marks_view2.setVisibility(View.VISIBLE);
                total_marks_view.setVisibility(View.GONE);

                mAdapter5 = new List_Adapter_Marks( getActivity(),serial2, reg_num2, names2, subjects2, subject_total, internal, total_markss, percentage2, exam_status);
                marks_listview2.setAdapter(mAdapter5);

            }

        }


    }
    /**
     * Loads a section's marks and gender statistics for the saved exam, class and section. It then
     * shows the marks list, the header totals and the statistics strip.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchexammarks extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Clears the previous section's rows while the new ones load.
            marks_listview.setAdapter(null);
            marks_alist.clear();
        }
        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_grades"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("exam_name", File.getString("exam_name", "")));
            nameValuePairs.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            nameValuePairs.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            nameValuePairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            nameValuePairs.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);
            if (json != null) {
                try {
                    if(!json.isNull("value"))
                    {
                        // Each of the fifteen keys below is read with getString, which throws when
                        // a key is missing. The catch then only logs, and the student rows are not
                        // parsed.
                        value = json.getInt("value");
                        // i to l feed bothStat1 to bothStat4, m to p feed boysStat1 to boysStat4,
                        // and q to t feed girlsStat1 to girlsStat4.
                        bothStat1 = json.getString("i");
                        bothStat2 = json.getString("j");
                        bothStat3 = json.getString("k");
                        bothStat4 = json.getString("l");
                        boysStat1 = json.getString("m");
                        boysStat2 = json.getString("n");
                        boysStat3 = json.getString("o");
                        boysStat4 = json.getString("p");
                        girlsStat1 = json.getString("q");
                        girlsStat2 = json.getString("r");
                        girlsStat3 = json.getString("s");
                        girlsStat4 = json.getString("t");
                        totals = json.getString("total");
                        tboys = json.getString("tboys");
                        tgirls = json.getString("tgirls");
                        JSONArray student_marks = json.getJSONArray("students_marks");
                        serial = new String[student_marks.length()];
                        names = new String[student_marks.length()];
                        reg_num = new String[student_marks.length()];
                        subjects = new String[student_marks.length()];
                        marks = new String[student_marks.length()];
                        percentage = new String[student_marks.length()];
                        grade = new String[student_marks.length()];
                        int k = 1;
                        for(int i = 0; i<student_marks.length();i++)
                        {
                            JSONObject student_mark = student_marks.getJSONObject(i);
                            // Serial numbers start at 1 and follow reply order.
                            serial[i] = ""+k;
                            names[i] = student_mark.getString("name");
                            reg_num[i] = student_mark.getString("reg_num");
                            subjects[i] = student_mark.getString("subjects");
                            // The marks column is read from the reply's "total_marks" field.
                            marks[i] = student_mark.getString("total_marks");
                            percentage[i] = student_mark.getString("percentage");
                            grade[i] = student_mark.getString("grade");
                            marks_alist.add(serial[i]);
                            k++;
                        }
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (value == 1)
            {
                // The strip is emptied before the new statistics adapter is set below.
                mRecyclerView.   setAdapter                      (null);
                // Shows the marks container and section totals, hides the student detail and the
                // class/section list.
                marks_view.setVisibility(View.VISIBLE);
                total_marks_view.setVisibility(View.VISIBLE);
                total_marks_view2.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                // totals, tboys and tgirls go to total_stds, token_dates and timing. The section
                // and class text repeat the saved selection.
                total_stds.setText(totals);
                category.setText(File.getString("student_section", ""));
                doc_name.setText(File.getString("student_class", ""));
                token_dates.setText(tboys);
                timing.setText(tgirls);
                // The title is the saved exam name followed by " MARKS".
                exam_title.setText(File.getString("exam_name", "")+ " MARKS");

                mAdapter4 = new                List_Adapter_Grades2( getActivity(), serial, reg_num, names, marks, subjects, percentage,grade);
                marks_listview.setAdapter(mAdapter4);

                // Regroups the twelve statistics by position under column labels Boys, Girls and
                // Both. Each StringN holds the Nth statistic of every group, so String1 is built
                // from reply keys m, q and i, and String4 from p, t and l.
                String[] String = {"Boys", "Girls", "Both"};
                String[] String1={boysStat1,girlsStat1,bothStat1};
                String[] String2={boysStat2,girlsStat2,bothStat2};
                String[] String3={boysStat3,girlsStat3,bothStat3};
                String[] String4={boysStat4,girlsStat4,bothStat4};
                // Uses the same six-argument constructor as the zero-filled placeholder, which it
                // replaces.
                mAdapter = new HLVAdapter_Marks_Gender_adapter( getActivity(), String, String1, String2, String3, String4);
                mRecyclerView.setAdapter(mAdapter);



            }

        }

    }

    /**
     * Loads the exam list and returns the screen to it. It runs at start, from back1, and after a
     * successful grade generation.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchexamnames extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // tokentable and the exam list are cleared first. This task shows no progress dialog.
            tokentable.clear();
            examnames.setAdapter(null);

            series = new ValueLineSeries();
            series.setColor(0xFF56B7F1);

            series.addPoint(new ValueLinePoint("FIR", 0.0f));


        }
        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // Sends no exam_name or student_class. searchclasses and searchsections post the same
            // action and add those keys.
            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_pending_generates"));

            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            nameValuePairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            nameValuePairs.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);
            if (json != null) {
                try {
                    if(!json.isNull("value"))
                    {
                        value = json.getInt("value");

                        // Replaces every shared list array, so a tap on any list after this
                        // indexes exam rows.
                        JSONArray player = json.getJSONArray("exam_names");
                        examnames_list = new String[player.length()];
                        sno = new String[player.length()];
                        titles= new String[player.length()];
                        student_classes= new String[player.length()];
                        subjectss= new String[player.length()];
                        percentages= new String[player.length()];
                        total_subjectss= new String[player.length()];

                        int k = 1;
                        for (int i = 0; i < player.length(); i++)
                        {

                            JSONObject playing = player.getJSONObject(i);
                            sno[i] = "" + k;
                            examnames_list[i] = playing.getString("exams");
                            student_classes[i] = playing.getString("student_class");
                            total_subjectss[i] = playing.getString("total_subjects");
                            subjectss[i] = playing.getString("subjects");
                            percentages[i] = playing.getString("percentage");
                           // titles repeats the class_type label on every row.
                           titles[i] = File.getString("class_type", "");
                            String text = examnames_list[i];
                            // parseInt throws on a non-numeric percentage. The catch then stops
                            // the loop and resets value, so the partly filled arrays are not shown.
                            int percentage =Integer.parseInt(percentages[i]);

                            // Only rows whose percentage parsed reach tokentable.
                            tokentable.add(examnames_list[i]);
                            k++;

                        }
                    }
                }
                catch (Exception e)
                {
                    // Any parse failure, including the percentage check above, resets value so the
                    // exam list is not replaced.
                    value = 0;
                    Log.d("ERROR", e.getMessage());
                }

            }

            return null;
        }
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (value == 1)
            {
                // Shows the exam container and hides the class/section container. This is how
                // back1 and a grade generation return here.
                listviewshow.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                mAdapter2 = new             List_Adapter_Exam_adapter_Generate( getActivity(), sno, examnames_list, student_classes, total_subjectss, subjectss, percentages,titles);
                examnames.setAdapter(mAdapter2);
                // At exam level generate_grade1 is offered. It sends whatever class and section
                // are stored, which are empty unless a class or section was picked after
                // onCreateView cleared them.
                generate_grade1.setVisibility(View.VISIBLE);
            }

        }


    }

    /**
     * Loads the rows for the saved exam and class and shows them in mRecyclerView3.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchsections extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears the section list before the new load. Like searchclasses, this task shows no
            // dialog.
            mRecyclerView3.setAdapter(null);



        }
        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // Same action as searchexamnames and searchclasses. This request also sends
            // student_class, and the reply is read from the same exam_names key into the same
            // shared arrays.
            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_pending_generates"));

            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("exam_name", File.getString("exam_name", "")));
            nameValuePairs.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            nameValuePairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            nameValuePairs.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);
            if (json != null) {
                try {
                    if(!json.isNull("value"))
                    {
                        value = json.getInt("value");

                        JSONArray player = json.getJSONArray("exam_names");
                        examnames_list = new String[player.length()];
                        sno = new String[player.length()];
                        titles= new String[player.length()];
                        student_classes= new String[player.length()];
                        subjectss= new String[player.length()];
                        percentages= new String[player.length()];
                        total_subjectss= new String[player.length()];

                        int k = 1;
                        for (int i = 0; i < player.length(); i++)
                        {

                            JSONObject playing = player.getJSONObject(i);
                            sno[i] = "" + k;
                            examnames_list[i] = playing.getString("exams");
                            student_classes[i] = playing.getString("student_class");
                            total_subjectss[i] = playing.getString("total_subjects");
                            subjectss[i] = playing.getString("subjects");
                            percentages[i] = playing.getString("percentage");
                            // Row titles use the section_type label.
                            titles[i] = File.getString("section_type", "");

                            k++;

                        }
                    }
                }
                catch (Exception e)
                {
                    // A parse failure here only logs. value stays as it was before this task ran.
                    Log.d("ERROR", e.getMessage());
                }

            }

            return null;
        }
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (value == 1)
            {
                // Shows view2 for the section list, hiding the exam container and the class list.
                // titles2 shows the saved exam name.
                view2.setVisibility(View.VISIBLE);
                listviewshow.setVisibility(View.GONE);
                mRecyclerView2.setVisibility(View.GONE);
                mRecyclerView3.setVisibility(View.VISIBLE);
                titles2.setText(File.getString("exam_name", ""));
                // Stored in mAdapter4, the same field searchexammarks uses for its marks adapter.
                mAdapter4=new List_Adapter_Exam_adapter2( getActivity(), sno, examnames_list, student_classes, total_subjectss, subjectss, percentages,titles);
                mRecyclerView3.setAdapter(mAdapter4);
            }

        }


    }

    /**
     * Loads the classes for the saved exam into mRecyclerView2. It runs after an exam tap and from
     * the back button.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchclasses extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mRecyclerView2.setAdapter(null);
        }
        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // Sends exam_name but not student_class, which is what sets this request apart from
            // the one in searchsections.
            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_pending_generates"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("exam_name", File.getString("exam_name", "")));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            nameValuePairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            nameValuePairs.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);
            if (json != null) {
                try {
                    if(!json.isNull("value"))
                    {
                        value = json.getInt("value");
                        JSONArray player = json.getJSONArray("exam_names");
                        examnames_list = new String[player.length()];
                        sno = new String[player.length()];
                        titles= new String[player.length()];
                        student_classes= new String[player.length()];
                        subjectss= new String[player.length()];
                        percentages= new String[player.length()];
                        total_subjectss= new String[player.length()];
                        int k = 1;
                        for (int i = 0; i < player.length(); i++)
                        {

                            JSONObject playing = player.getJSONObject(i);
                            sno[i] = "" + k;
                            examnames_list[i] = playing.getString("exams");
                            student_classes[i] = playing.getString("student_class");
                            total_subjectss[i] = playing.getString("total_subjects");
                            subjectss[i] = playing.getString("subjects");
                            percentages[i] = playing.getString("percentage");
                            // Row titles also use section_type, not class_type.
                            titles[i] = File.getString("section_type", "");
                            k++;
                        }
                    }
                }
                catch (Exception e)
                {
                    Log.d("ERROR", e.getMessage());
                }

            }

            return null;
        }
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (value == 1)
            {
                // Hides the section marks, so back from the marks view lands on the class list.
                marks_view.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                listviewshow.setVisibility(View.GONE);
                mRecyclerView2.setVisibility(View.VISIBLE);
                mRecyclerView3.setVisibility(View.GONE);
                titles2.setText(File.getString("exam_name", ""));
                mAdapter3=new List_Adapter_Exam_adapter2( getActivity(), sno, examnames_list, student_classes, total_subjectss, subjectss, percentages,titles);
                mRecyclerView2.setAdapter(mAdapter3);
                // At class level generate_grade replaces generate_grade1. Both start the same
                // task.
                generate_grade.setVisibility(View.VISIBLE);
                generate_grade1.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Asks the server to generate grades for the saved exam, class and section. On success it
     * reloads the exam list.
     */
    @SuppressLint("StaticFieldLeak")
    private class generategrades extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();



        }
        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // The action is fixed. The scope is set only by the exam, class and section keys
            // below.
            nameValuePairs.add(new BasicNameValuePair("action_perform", "generate_grades"));

            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("exam_name", File.getString("exam_name", "")));
            nameValuePairs.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            nameValuePairs.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            // status is fixed to "student", as in searchmarks.
            nameValuePairs.add(new BasicNameValuePair("status", "student"));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            nameValuePairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            nameValuePairs.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);
            if (json != null) {
                try {
                    // Only value is read from the reply.
                    if(!json.isNull("value"))
                    {
                        value = json.getInt("value");
                    }
                }
                catch (Exception e)
                {
                    Log.d("ERROR", e.getMessage());
                }

            }

            return null;
        }
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed before the result check, so the dialog closes on success and failure
            // alike.
            progressDialog.dismiss();
            if (value == 1)
            {
                // The reload returns the screen to the exam list, because searchexamnames shows
                // listviewshow and hides view2.
                new searchexamnames().execute();
            }

        }


    }



}
