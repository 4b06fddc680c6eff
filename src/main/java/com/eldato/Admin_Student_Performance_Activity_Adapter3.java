/*
 * Shows exam performance as a drill-down: a list of exams, then the classes for a chosen exam,
 * then that class's sections, then a section's grade list, and finally one student's subject
 * marks. Each step is an AsyncTask. It posts form fields, mostly read from the "shopuser"
 * SharedPreferences, to the URL stored under "utype". It fills parallel String arrays from the
 * JSON reply in the background, then builds a RecyclerView adapter and switches panel visibility
 * on the UI thread. A row tap saves the chosen exam, class, section or student into those
 * preferences before starting the next task, which reads them back as request fields. The tasks
 * share the int field value as their success flag and share several arrays.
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
import org.eazegraph.lib.charts.BarChart;
import org.eazegraph.lib.charts.ValueLineChart;
import org.eazegraph.lib.models.BarModel;
import org.eazegraph.lib.models.ValueLineSeries;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A Fragment whose fields hold the view references and the arrays parsed from each reply. Each
 * task's background half writes these fields, and its UI half and the tap listeners read them.
 */
public class Admin_Student_Performance_Activity_Adapter3 extends Fragment
{
    private Intent Changeactivity = new Intent();
    /**
     * examnames_list, sno, titles, student_classes, subjectss, percentages and total_subjectss
     * hold one entry per row of whichever exam, class or section list was loaded last. reg_num,
     * names, subjects, marks, percentage, grade and serial hold the grade list that
     * searchexammarks fills, and the grade-list tap reads them by row position.
     */
    String[]examnames_list,subjectss,reg_num,sno,sections,names,names2,subjects,status;
    /**
     * Arrays ending in 2, plus subject_total, internal, total_markss and exam_status, hold one
     * student's per-subject rows from searchmarks. All arrays in a group are parallel: index i in
     * each describes the same row.
     */
    String[]class_names,sectionstring,classstring,class_string,sec_string,classes,titles,percentages,total_subjectss,subjects2,reg_num2,serial,serial2,student_name,student_name_1,student_gender,student_gender_1,student_reg_num,student_reg_num_1,status_1,exam_names,exam_status,student_classes,internal, total_markss, grade,marks,marks2,exam_names_list,percentage,percentage2,subject_total,grade2;
    Integer[] imageId;
    /**
     * statI through statT, totals, tboys and tgirls are copied as strings from the reply keys "i"
     * to "t", "total", "tboys" and "tgirls" in searchexammarks, and are shown only when that task
     * succeeds.
     */
    String token_code,token_num,token_date,token_time,token_mobilenum,tboys,statI,tgirls,statJ,statK,statL,statM,statN,statO,statP,statQ,totals,statR,statS,statT,t_percent,t_marks,t_subs,t_gde,t_total;
    Button search_marks,Generatetokenbtn,searchstudents,back3,back,back1;
    EditText examdate,examsubject,totalmarks,examname;
    Spinner subjectname,sectionnames,classnames;
    /**
     * tokentable collects exam names, and marks_alist and marks_alist2 collect serial numbers.
     * Each is cleared in the onPreExecute of the task that fills it, so a repeated fetch does not
     * append duplicates.
     */
    ArrayList<String> Examstorage,tokentable,tokentable2,marks_alist,marks_alist2;
    ArrayList<String>classaraylist,sectionsaraylist;
    ArrayList classstorage,sectionstorage,examsnameslist;
    /**
     * The "shopuser" preferences are both the source of the session fields sent with every request
     * and the channel that passes selections from a tap to the task it starts.
     */
    SharedPreferences File;
    JSONParser jsonParser;
    TextView subs,got_marks,gde,percent;
    TextView total_stds,doc_name,token_dates,category,timing;
    TextView next_token_num,next_token_time,next_token_mobile,next_token_code;
    ListView choosed;
    ListView customers;
    int customercount;
    View listviewshow;
    View view2;
    View marks_view;
    View total_marks_view,total_marks_view2;
    String new_time,newexam;
    TextView shoptitle;
    /**
     * Success flag shared by every task: it is set from the reply's "value" key, and each
     * onPostExecute updates the screen only when it equals 1.
     */
    int value;
    RecyclerView listview;
    TextView total,exam_title;
    ValueLineChart mCubicValueLineChart;
    ValueLineSeries series;
    TextView titles2;
    /**
     * mAdapter drives the horizontal gender summary. mAdapter2 is the exam list, mAdapter3 the
     * class list and mAdapter5 the student's subject list. mAdapter4 is assigned by both
     * searchexammarks and searchsections, so it refers to whichever of those two ran last.
     */
    RecyclerView.Adapter mAdapter;
    RecyclerView.Adapter mAdapter2;
    RecyclerView.Adapter mAdapter3;
    RecyclerView.Adapter mAdapter4;
    RecyclerView.Adapter mAdapter5;
    /**
     * mLayoutManager is first given to examnames and later reassigned to the horizontal manager of
     * mRecyclerView. examnames keeps the vertical manager object it was given.
     */
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView.LayoutManager mLayoutManager2;
    RecyclerView.LayoutManager mLayoutManager3;
    RecyclerView.LayoutManager mLayoutManager4;
    RecyclerView.LayoutManager mLayoutManager5;
    RecyclerView mRecyclerView;
    RecyclerView mRecyclerView2;
    RecyclerView mRecyclerView3;
    RecyclerView listview2,listview3,marks_listview,marks_listview2,examnames;
    /**
     * One dialog field shared by searchmarks and searchexammarks. Each creates a new dialog in
     * onPreExecute and dismisses the one this field refers to in onPostExecute.
     */
    ProgressDialog progressDialog;
    String tokenwaiting, subjectnames_list[];
    String waiting_tokens;
    String  ArrayListstrings;
    String ongoing;
    /**
     * Builds the screen: it inflates the layout, gives every list a LinearLayoutManager, hides
     * every panel but the exam list, applies two asset fonts and seeds the gender summary with
     * placeholder zeros. It then calls initialize, which starts the first fetch, and fills the bar
     * chart.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.sc_student_performance3,container,false);

        // Opened before initialize runs, because the listeners and tasks started there read and
        // write File immediately.
        File=getActivity().getSharedPreferences("shopuser",Context.MODE_PRIVATE);

        // One parser instance serves every task in this fragment.
        jsonParser = new JSONParser();
        tokentable = new ArrayList<>();
        marks_alist = new ArrayList<>();
        marks_alist2 = new ArrayList<>();

        // Exam list, the first level of the drill-down; searchexamnames fills it.
        examnames = (RecyclerView)view. findViewById(R.id.examnames);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        examnames.setLayoutManager(mLayoutManager);

        mRecyclerView2 = (RecyclerView)view. findViewById(R.id.mRecyclerView2);
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);

        mRecyclerView3 = (RecyclerView)view. findViewById(R.id.mRecyclerView3);
        mLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView3.setLayoutManager(mLayoutManager3);

        // The class list (mRecyclerView2) and the section list (mRecyclerView3) stay hidden until
        // searchclasses or searchsections shows one of them.
        mRecyclerView2.setVisibility(View.GONE);
        mRecyclerView3.setVisibility(View.GONE);

        marks_listview = (RecyclerView)view. findViewById(R.id.marks_listview);
        mLayoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        marks_listview.setLayoutManager(mLayoutManager4);

        marks_listview2 = (RecyclerView)view. findViewById(R.id.marks_listview2);
        mLayoutManager5 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        marks_listview2.setLayoutManager(mLayoutManager5);

        classaraylist = new ArrayList<String>();
        sectionsaraylist = new ArrayList<String>();

        back3 = (Button)view.findViewById(R.id.back3);
        back = (Button)view.findViewById(R.id.back);
        back1 = (Button)view.findViewById(R.id.back1);

        view2 = view.findViewById(R.id.view2);
        marks_view = view.findViewById(R.id.marks_view);
        listviewshow = view.findViewById(R.id.listviewshow);

        total_marks_view2 = view.findViewById(R.id.total_marks_view2);
        total_marks_view = view.findViewById(R.id.total_marks_view);
        // The class/section panel, the grade panel and both marks panels start hidden, so only the
        // exam list is visible on entry.
        total_marks_view2.setVisibility(View.GONE);
        total_marks_view.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        marks_view.setVisibility(View.GONE);

        subs = (TextView)view.findViewById(R.id.subs);
        got_marks = (TextView)view.findViewById(R.id.got_marks);
        gde = (TextView)view.findViewById(R.id.gde);
        percent = (TextView)view.findViewById(R.id.percent);
        total_stds = (TextView)view.findViewById(R.id.total_stds);
        doc_name = (TextView)view.findViewById(R.id.doc_name);
        token_dates = (TextView)view.findViewById(R.id.token_dates);
        category = (TextView)view.findViewById(R.id.category);
        timing = (TextView)view.findViewById(R.id.timing);

        exam_title = (TextView)view.findViewById(R.id.exam_title);

        TextView textview1=(TextView)view.findViewById(R.id.titles1);

        titles2 = (TextView)view.findViewById(R.id.titles2);

        TextView textview11=(TextView)view.findViewById(R.id.textview1);
        TextView textview22=(TextView)view.findViewById(R.id.textview2);
        TextView textview33=(TextView)view.findViewById(R.id.textview3);
        TextView textview44=(TextView)view.findViewById(R.id.textview4);
        TextView textview55=(TextView)view.findViewById(R.id.textview5);
        TextView textview66=(TextView)view.findViewById(R.id.textview6);
        TextView textview77=(TextView)view.findViewById(R.id.textview7);
        TextView textview88=(TextView)view.findViewById(R.id.textview8);

        // Fonts are loaded from the app's assets folder each time the view is created.
        Typeface typeFace11=Typeface.createFromAsset(getActivity().getAssets(),"font/Aharoni Bold.ttf");
        textview1.setTypeface(typeFace11);
        titles2.setTypeface(typeFace11);
        exam_title.setTypeface(typeFace11);

        Typeface typeFace13=Typeface.createFromAsset(getActivity().getAssets(),"font/Cronos-Pro-Semibold.ttf");
        doc_name.setTypeface(typeFace13);
        back3.setTypeface(typeFace13);
        back.setTypeface(typeFace13);
        back1.setTypeface(typeFace13);
        subs.setTypeface(typeFace13);

        got_marks.setTypeface(typeFace13);
        gde.setTypeface(typeFace13);
        percent.setTypeface(typeFace13);
        total_stds.setTypeface(typeFace13);
        doc_name.setTypeface(typeFace13);
        token_dates.setTypeface(typeFace13);
        category.setTypeface(typeFace13);
        timing.setTypeface(typeFace13);


        textview11.setTypeface(typeFace13);
        textview22.setTypeface(typeFace13);
        textview33.setTypeface(typeFace13);
        textview44.setTypeface(typeFace13);
        textview55.setTypeface(typeFace13);
        textview66.setTypeface(typeFace13);
        textview77.setTypeface(typeFace13);
        textview88.setTypeface(typeFace13);


        // Header labels come from the stored "class_type" and "section_type" preferences, and are
        // empty when those keys are absent.
        textview11.setText(File.getString("class_type",""));

        textview22.setText(File.getString("section_type",""));


        mRecyclerView = (RecyclerView)view. findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // Horizontal layout for the gender summary strip, which shows one card per row of the
        // adapter arrays.
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);


        // Placeholder summary shown before any grades load: labels Boys, Girls and Total, each
        // paired by index with "Sec" and three zeros. searchexammarks later replaces this adapter
        // with real figures.
        String[] numbers4=new String[]{"Boys","Girls","Total"};

        String[] numbers1=new String[]{"Sec","Sec","Sec"};

        String[] numbers2=new String[]{"0","0","0"};

        String[] numbers3=new String[]{"0","0","0"};

        String[] numbers5=new String[]{"0","0","0"};

        mAdapter = new HLVAdapter_Marks_Gender_adapter(getActivity(),numbers4,numbers1,numbers2,numbers3,numbers5);
        mRecyclerView.setAdapter(mAdapter);

        // Called after every view is bound, because the listeners it installs and the first task's
        // onPreExecute use those fields.
        initialize();

        // The bar chart gets eight fixed values and colours that do not come from any reply, then
        // animates them.
        BarChart mBarChart =(BarChart)view.findViewById(R.id.barchart);

        mBarChart.addBar(new BarModel(2.3f, 0xFF123456));
        mBarChart.addBar(new BarModel(2f, 0xFF343456));
        mBarChart.addBar(new BarModel(3.3f, 0xFF563456));
        mBarChart.addBar(new BarModel(1.1f, 0xFF873F56));
        mBarChart.addBar(new BarModel(2.7f, 0xFF56B7F1));
        mBarChart.addBar(new BarModel(2f, 0xFF343456));
        mBarChart.addBar(new BarModel(.4f, 0xFF1FF4AC));
        mBarChart.addBar(new BarModel(4f, 0xFF1BA4E6));
        mBarChart.startAnimation();


        return view;
    }

    /**
     * Starts the exam fetch and installs the listeners for the drill-down. Exam tap goes to
     * searchclasses, class tap to searchsections, section tap to searchexammarks and student tap
     * to searchmarks. The back buttons re-run an earlier fetch or swap panels.
     */
    public void initialize()
    {

        new searchexamnames().execute();

        // Goes back from the section list to the class list by fetching the classes again for the
        // stored exam_name.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                new searchclasses().execute();
            }
        });

        // Goes back to the exam list by fetching it again; that task's onPostExecute hides the
        // class/section panel.
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                new searchexamnames().execute();
            }
        });


        // Goes back from one student's marks to the section's grade summary without a request; the
        // grade data loaded earlier is still in place.
        back3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                total_marks_view.setVisibility(View.VISIBLE);
                total_marks_view2.setVisibility(View.GONE);
            }
        });
        // Saves the tapped exam as "exam_name", which every later task sends as a request field,
        // and loads its classes. The position indexes examnames_list as last filled, which matches
        // this list only while no other list task has finished since.
        examnames.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener()
        {
            @Override public void onItemClick(View view, int position)
            {
                File.edit().putString("exam_name",examnames_list[position]).apply();
                new searchclasses().execute();
            }
        }));

        // examnames_list here holds the "exams" entries from the searchclasses reply. Tapping row
        // 2 saves examnames_list[2] as "student_class", which searchsections then sends.
        mRecyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {

                File.edit().putString("student_class",examnames_list[position]).apply();
                new searchsections().execute();

            }
        }));

        // Both class and section come from the tapped section row: its "exams" entry becomes
        // "student_class" and its "student_class" entry becomes "student_section". searchexammarks
        // then loads that section's grades.
        mRecyclerView3.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {

                File.edit().putString("student_class",examnames_list[position]).apply();
                File.edit().putString("student_section",student_classes[position]).apply();
                new searchexammarks().execute();

            }
        }));

        // Copies the tapped student's row from the grade arrays into preferences. searchmarks
        // sends "register" and "name" in its request, and on success shows the other four values
        // from preferences.
        marks_listview.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {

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
     * Fetches one student's per-subject marks for the stored exam, class and section and shows
     * them in total_marks_view2 with a summary line.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // The old adapter is detached before the arrays it reads are replaced in the
            // background.
            marks_listview2.setAdapter(null);
            marks_alist2.clear();
        }


        @Override
        protected String doInBackground(String... args) {

            // Each request carries an action name, the stored session fields (phone number, user
            // type, session number, employee type, login name, database name) and the selections
            // this step needs.
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("action_perform","show_student_marks"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("exam_name",File.getString("exam_name","")));
            params.add(new BasicNameValuePair("student_class",File.getString("student_class","")));
            params.add(new BasicNameValuePair("student_section",File.getString("student_section","")));
            params.add(new BasicNameValuePair("student_reg_num",File.getString("register","")));
            params.add(new BasicNameValuePair("name",File.getString("name","")));
            params.add(new BasicNameValuePair("status","student"));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));

            // The request URL is the stored "utype" preference. A null JSON return skips parsing
            // and leaves value at 0.
            value = 0;
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            if(json!=null)
            {

                try
                {
                    if(!json.isNull("value"))
                    {

                        value = json.getInt("value");

                        JSONArray users = json.getJSONArray("students_marks");

                        // Arrays are sized from the reply. An empty "students_marks" array gives
                        // zero-length arrays and an empty list, while value still comes from the
                        // reply.
                        serial2=new String[users.length()];
                        names2=new String[users.length()];
                        reg_num2=new String[users.length()];
                        subjects2=new String[users.length()];
                        subject_total=new String[users.length()];
                        internal=new String[users.length()];
                        total_markss=new String[users.length()];
                        percentage2=new String[users.length()];
                        exam_status=new String[users.length()];

                        int a=1;

                        for(int i=0; i<users.length();i++)
                        {
                            JSONObject c = users.getJSONObject(i);

                            // Serial numbers are 1-based: a starts at 1 and grows with i, so the
                            // first row gets "1" and the third "3".
                            serial2[i]=a+ "";
                            names2[i]=c.getString("name");
                            reg_num2[i]=c.getString("reg_num");
                            subjects2[i]=c.getString("subjects");
                            subject_total[i]=c.getString("subject_total");
                            internal[i]=c.getString("internal");
                            total_markss[i]=c.getString("total_marks");
                            percentage2[i]=c.getString("percentage");
                            exam_status[i]=c.getString("status");



                            marks_alist2.add(serial2[i]);

                            a++;

                        }

                    }
                }
                catch (Exception e)
                {
                    // Any JSON error, such as a missing key or wrong type, is logged and value is
                    // reset, so onPostExecute skips the partly filled arrays.
                    value = 0;
                    Log.d("ERROR", e.getMessage());
                }

            }

            return null;
        }

        protected void onPostExecute(final String temp) {
            super.onPostExecute(temp);

            // Dismissed before the value check, so the dialog also closes when the request fails.
            progressDialog.dismiss();

            // value is one field shared by every task in this fragment. It is reset before the
            // request, so a response without "value" or a failed one leaves it at 0.
            if(value==1)
            {
                // The summary line shows the values saved from the tapped grade row, not figures
                // from this reply.
                subs.setText(File.getString("subjects",""));
                got_marks.setText(File.getString("total",""));
                percent.setText(File.getString("percent",""));
                gde.setText(File.getString("gde",""));
                doc_name.setText(File.getString("student_class",""));
                category.setText(File.getString("student_section",""));

                // Swaps the grade summary for the per-student panel; back3 reverses this swap.
                total_marks_view2.setVisibility(View.VISIBLE);
                total_marks_view.setVisibility(View.GONE);

                // Nine parallel arrays, all the length of the reply's "students_marks" array.
                mAdapter5 = new List_Adapter_Marks(getActivity(),serial2,reg_num2,names2,subjects2,subject_total,internal,total_markss,percentage2,exam_status);
                marks_listview2.setAdapter(mAdapter5);

            }

        }
    }

    /**
     * Fetches the exam list with no exam or class field and fills examnames. Unlike the marks
     * tasks, it shows no progress dialog.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchexamnames extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared first so that re-running the fetch, for example from back1, does not append
            // to the earlier names.
            tokentable.clear();
            examnames.setAdapter(null);
        }


        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // Reset before the request so that a null reply or one without "value" leaves the flag
            // at 0.
            value = 0;
            params.add(new BasicNameValuePair("action_perform","show_top_performance"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            if(json!=null)
            {

                try
                {
                    if(!json.isNull("value"))
                    {

                        value = json.getInt("value");

                        JSONArray users = json.getJSONArray("exam_names");

                        examnames_list = new String[users.length()];
                        sno = new String[users.length()];
                        titles = new String[users.length()];
                        student_classes = new String[users.length()];
                        subjectss=new String[users.length()];
                        percentages=new String[users.length()];
                        total_subjectss=new String[users.length()];
                        int a=1;

                        for(int i=0; i<users.length();i++)
                        {
                            JSONObject c = users.getJSONObject(i);


                            sno[i]=a+ "";
                            examnames_list[i]=c.getString("exams");

                            student_classes[i]=c.getString("student_class");
                            total_subjectss[i]=c.getString("total_subjects");
                            subjectss[i]=c.getString("subjects");
                            percentages[i]=c.getString("percentage");
                            // Every row gets the same title, the stored "class_type" label.
                            titles[i] = File.getString("class_type","");

                            String strStudent = examnames_list[i];
                            // The parsed value is unused. A non-integer "percentage" still throws
                            // NumberFormatException, which the catch below logs; that ends the
                            // loop early and resets value.
                            Integer Percentage= Integer.parseInt(percentages[i]);

                            tokentable.add(examnames_list[i]);

                            a++;

                        }

                    }
                }
                catch (Exception e)
                {
                    value = 0;
                    Log.d("ERROR", e.getMessage());
                }

            }

            return null;
        }

        protected void onPostExecute(final String temp) {
            super.onPostExecute(temp);


            if(value==1)
            {

                // Shows the exam list and hides the class/section panel, which is how back1
                // returns to the first level.
                listviewshow.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);

                mAdapter2 = new List_Adapter_Top_Performance(getActivity(),sno,examnames_list,student_classes,total_subjectss,subjectss,percentages,titles);
                examnames.setAdapter(mAdapter2);


            }

        }
    }

    /**
     * Fetches the grade list and the gender statistics for the stored exam, class and section,
     * then fills the grade panel and rebuilds the gender summary.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchexammarks extends AsyncTask<String, String, String>
    {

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

            List<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("action_perform","show_grades"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("exam_name",File.getString("exam_name","")));
            params.add(new BasicNameValuePair("student_class",File.getString("student_class","")));
            // The reset only has to happen before makeHttpRequest; its place among the parameter
            // lines does not matter.
            value = 0;
            params.add(new BasicNameValuePair("student_section",File.getString("student_section","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            if(json!=null)
            {

                try
                {
                    if(!json.isNull("value"))
                    {

                        value = json.getInt("value");

                        // The twelve single-letter statistics and the three totals are read before
                        // the student array. Any missing key jumps to the catch, which resets
                        // value, so the panel is not updated.
                        statI = json.getString("i");
                        statJ = json.getString("j");
                        statK = json.getString("k");
                        statL = json.getString("l");
                        statM = json.getString("m");
                        statN = json.getString("n");
                        statO = json.getString("o");
                        statP = json.getString("p");
                        statQ = json.getString("q");
                        statR = json.getString("r");
                        statS = json.getString("s");
                        statT = json.getString("t");
                        totals = json.getString("total");
                        tboys = json.getString("tboys");
                        tgirls = json.getString("tgirls");

                        JSONArray users = json.getJSONArray("students_marks");

                        serial=new String[users.length()];
                        names=new String[users.length()];
                        reg_num=new String[users.length()];
                        subjects=new String[users.length()];
                        marks=new String[users.length()];
                        percentage=new String[users.length()];
                        grade=new String[users.length()];

                        int a=1;

                        for(int i=0; i<users.length();i++)
                        {
                            JSONObject c = users.getJSONObject(i);

                            serial[i]=a+ "";
                            names[i]=c.getString("name");
                            reg_num[i]=c.getString("reg_num");
                            subjects[i]=c.getString("subjects");
                            marks[i]=c.getString("total_marks");
                            percentage[i]=c.getString("percentage");
                            grade[i]=c.getString("grade");

                            marks_alist.add(serial[i]);

                            a++;

                        }

                    }
                }
                catch (Exception e)
                {
                    value = 0;
                    Log.d("ERROR", e.getMessage());
                }

            }

            return null;
        }

        protected void onPostExecute(final String temp) {
            super.onPostExecute(temp);

            progressDialog.dismiss();

            if(value==1)
            {

                // Detaches the placeholder or earlier summary adapter before a new one is set
                // below.
                mRecyclerView.setAdapter(null);

                // Shows the grade panel and its summary, and hides the per-student panel and the
                // class/section panel.
                marks_view.setVisibility(View.VISIBLE);
                total_marks_view.setVisibility(View.VISIBLE);

                total_marks_view2.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);

                // The reply's total, tboys and tgirls fill the total_stds, token_dates and timing
                // views; class and section come from preferences.
                total_stds.setText(totals);

                category.setText(File.getString("student_section",""));
                doc_name.setText(File.getString("student_class",""));
                token_dates.setText(tboys);
                timing.setText(tgirls);
                // The header is the stored exam name followed by " MARKS", so an exam saved as
                // "MID" shows "MID MARKS".
                exam_title.setText(File.getString("exam_name","") + " MARKS");

                mAdapter4 = new List_Adapter_Grades2(getActivity(),serial,reg_num,names,marks,subjects,percentage,grade);
                marks_listview.setAdapter(mAdapter4);

                // Rows are paired by index across the arrays: Boys takes statM, statN, statO and
                // statP; Girls takes statQ, statR, statS and statT; Both takes statI, statJ, statK
                // and statL.
                String[] numbers7=new String[]{"Boys","Girls","Both"};

                String[] numbers8=new String[]{statM,statQ,statI};

                String[] numbers9=new String[]{statN,statR,statJ};

                String[] numbers10=new String[]{statO,statS,statK};

                String[] numbers11=new String[]{statP,statT,statL};


                mAdapter = new HLVAdapter_Marks_Gender_adapter(getActivity(),numbers7,numbers8,numbers9,numbers10,numbers11);
                mRecyclerView.setAdapter(mAdapter);

            }

        }
    }



    /**
     * Fetches the sections of the stored class for the stored exam and shows them in
     * mRecyclerView3, where a tap opens that section's grades.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchsections extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The class list is cleared too, so no class row can be tapped while its arrays are
            // being replaced. mRecyclerView2 is hidden in onPostExecute.
            mRecyclerView2.setAdapter(null);
            mRecyclerView3.setAdapter(null);

        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // The three list tasks send the same action. They differ only in whether they add
            // exam_name and student_class.
            params.add(new BasicNameValuePair("action_perform","show_top_performance"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("exam_name",File.getString("exam_name","")));
            params.add(new BasicNameValuePair("student_class",File.getString("student_class","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            if(json!=null)
            {

                try
                {
                    if(!json.isNull("value"))
                    {

                        value = json.getInt("value");

                        JSONArray users = json.getJSONArray("exam_names");

                        examnames_list = new String[users.length()];
                        sno = new String[users.length()];
                        titles = new String[users.length()];
                        student_classes = new String[users.length()];
                        subjectss=new String[users.length()];
                        percentages=new String[users.length()];
                        total_subjectss=new String[users.length()];
                        int a=1;

                        for(int i=0; i<users.length();i++)
                        {
                            JSONObject c = users.getJSONObject(i);


                            sno[i]=a+ "";
                            examnames_list[i]=c.getString("exams");

                            student_classes[i]=c.getString("student_class");
                            total_subjectss[i]=c.getString("total_subjects");
                            subjectss[i]=c.getString("subjects");
                            percentages[i]=c.getString("percentage");

                            // Every row gets the stored "section_type" label as its title.
                            titles[i] = File.getString("section_type","");

                            a++;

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

        protected void onPostExecute(final String temp) {
            super.onPostExecute(temp);


            if(value==1)
            {

                // Switches the class/section panel from the class list to the section list, with
                // the exam name as its heading.
                view2.setVisibility(View.VISIBLE);
                listviewshow.setVisibility(View.GONE);
                mRecyclerView2.setVisibility(View.GONE);
                mRecyclerView3.setVisibility(View.VISIBLE);

                titles2.setText(File.getString("exam_name",""));

                // Uses the same adapter class as the class list, but stores it in mAdapter4, the
                // field searchexammarks also uses.
                mAdapter4 = new List_Adapter_Exam_adapter2(getActivity(),sno,examnames_list,student_classes,total_subjectss,subjectss,percentages,titles);
                mRecyclerView3.setAdapter(mAdapter4);

            }

        }
    }


    /**
     * Fetches the classes for the stored exam and shows them in mRecyclerView2. It runs after an
     * exam tap and from the back button.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchclasses extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Detaches the class list while its arrays are replaced. The section list is left
            // attached and is hidden in onPostExecute.
            mRecyclerView2.setAdapter(null);

        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("action_perform","show_top_performance"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("exam_name",File.getString("exam_name","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            if(json!=null)
            {

                try
                {
                    if(!json.isNull("value"))
                    {

                        value = json.getInt("value");

                        JSONArray users = json.getJSONArray("exam_names");

                        examnames_list = new String[users.length()];
                        sno = new String[users.length()];
                        titles = new String[users.length()];
                        student_classes = new String[users.length()];
                        subjectss=new String[users.length()];
                        percentages=new String[users.length()];
                        total_subjectss=new String[users.length()];
                        int a=1;

                        for(int i=0; i<users.length();i++)
                        {
                            JSONObject c = users.getJSONObject(i);

                            sno[i]=a+ "";
                            examnames_list[i]=c.getString("exams");

                            student_classes[i]=c.getString("student_class");
                            total_subjectss[i]=c.getString("total_subjects");
                            subjectss[i]=c.getString("subjects");
                            percentages[i]=c.getString("percentage");

                            titles[i] =File.getString("section_type","");

                            a++;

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

        protected void onPostExecute(final String temp) {
            super.onPostExecute(temp);


            if(value==1)
            {


                // Hides the grade panel so that the back button from the grades view returns to
                // the class list.
                marks_view.setVisibility(View.GONE);

                view2.setVisibility(View.VISIBLE);
                listviewshow.setVisibility(View.GONE);
                mRecyclerView2.setVisibility(View.VISIBLE);
                mRecyclerView3.setVisibility(View.GONE);

                titles2.setText(File.getString("exam_name",""));

                // The title array repeats the stored "section_type" label, as in searchsections.
                mAdapter3 = new List_Adapter_Exam_adapter2(getActivity(),sno,examnames_list,student_classes,total_subjectss,subjectss,percentages,titles);
                mRecyclerView2.setAdapter(mAdapter3);


            }

        }
    }
}
