/*
 * Lets a user choose a weekday from a fixed seven-row list, then a class and section, and shows
 * the subject rows the server returns for that combination. Tapping a day saves it to the
 * "shopuser" preferences and runs searchclasses, which fetches class and section names into two
 * spinners and replaces the day list with the spinner panel. Pressing search saves the chosen
 * class and section and runs searchexammarks, which posts day, class and section and fills a
 * horizontal RecyclerView. Both tasks share the preferences, the value flag and the progress
 * dialog field, so the day must be picked before search is reachable.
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
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Admin_Sc_Subject_Timetable extends AppCompatActivity {

    String spareTextOne,spareTextTwo,spareTextThree,spareTextFour,spareTextFive,spareTextSix,spareTextSeven,spareTextEight,spareTextNine,spareTextTen,spareTextEleven,spareTextTwelve;

    ProgressDialog progressDialog;
    JSONParser jsonParser;
    /**
     * Private preferences that carry the chosen day, class and section from the click handlers to
     * the background tasks, along with the session values that every request sends.
     */
    SharedPreferences File;

    Button back,Generatetokenbtn,searchstudents,back1,back3,search_marks;
    TextView timing,next_token_num,next_token_time,next_token_code,
            next_token_mobile,token_dates,category,total_stds,doc_name,shoptitle,exam_title;
    ListView customers,choosed,marks_listview,examnames,marks_listview2;

    View view2,marks_view,total_marks_view,listviewshow,stackview,scrollbars,total_marks_view2;

    String token_time,token_mobilenum,token_date,token_code,token_num,tokenwaiting,tboys,tgirls,new_time,totals;

    /**
     * Outcome flag written in doInBackground by whichever task ran last; only 1 makes
     * onPostExecute update the screen.
     */
    int value,customercount;
    String[] names,names2,sno,student_reg_num,student_gender,student_name,status,reg_num,reg_num2,percentage,grade,percentage2;

    ArrayList sectionstorage,classstorage,examsnameslist;
    /**
     * Class and section lists are filled on the background thread by searchclasses and then handed
     * to the spinner adapters.
     */
    ArrayList<String> tokentable,tokentable2,classaraylist,
            sectionsaraylist,marks_alist,marks_alist2,Examstorage;

    Spinner sectionnames,classnames;

    String[] sections,sectionss,sectionstring,classes,classess,classstring,class_names,sec_string,class_string,exam_names,marks,marks2,exam_names_list;

    String[] student_reg_num_1,student_name_1,student_gender_1,status_1,grade2;

    /**
     * One Intent is reused by every navigation click; setClass replaces its target component each
     * time.
     */
    private Intent Changeactivity= new Intent();
    String ongoing,waiting_tokens;

    Integer[] imageId;

    /**
     * days is indexed by list position in the day click handler; serial, subjects and dayss are
     * rebuilt with each searchexammarks response.
     */
    String[] serial,serial2,subjects,days,dayss,titles,examnames_list,subjects2,subjectnames_list;
    String ArrayListstrings;
    CardView toolbar;
    // RecyclerView
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    BottomNavigationView bottom_navigation;
    Spinner subjectname;
    EditText examname,examdate,totalmarks,examsubject;




    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {




        super.onCreate(savedInstanceState);

        setTheme(R.style.bluetheme);

        setContentView(R.layout.sc_student_subject_timetable);

        // Opened before initialize() attaches listeners, because every handler and task reads or
        // writes these preferences.
        File = getSharedPreferences("shopuser", Context.MODE_PRIVATE);


        jsonParser = new JSONParser();




        ImageView toolbar_back = (ImageView) this.findViewById(R.id.img_tool_back);
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });



        tokentable = new ArrayList<String>();
        marks_alist = new ArrayList<String>();
        marks_alist2 = new ArrayList<String>();
        examnames = (ListView) findViewById(R.id.examnames);

        toolbar = (CardView) findViewById(R.id.toolbar);

        TextView titles2 = (TextView) findViewById(R.id.titles2);
        TextView titles1 = (TextView) findViewById(R.id.titles1);


        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Aharoni Bold.ttf");
        titles2.setTypeface(typeface);
        titles1.setTypeface(typeface);


        classaraylist = new ArrayList<String>();
        sectionsaraylist = new ArrayList<String>();
        search_marks=(Button)findViewById(R.id.search_students);
        back1=(Button)findViewById(R.id.back1);
        classnames = (Spinner) findViewById(R.id.classnames);
        sectionnames = (Spinner) findViewById(R.id.sectionnames);
        listviewshow=findViewById(R.id.listviewshow);
        scrollbars=findViewById(R.id.scrollbars);
        stackview=findViewById(R.id.stackview);
        view2=findViewById(R.id.view2);

        view2.setVisibility(View.GONE);
        stackview.setVisibility(View.GONE);


        // row height of the day list depends on the stored screen size
        String Scrsize = File.getString("SCREENSIZE","");
        int listviewwidth ;

        // Only the exact values "NORMAL" and "LARGE" are matched; any other stored value, or none,
        // takes the smallscreen branch.
        if("NORMAL".equals(Scrsize)){

            // Integer.parseInt throws NumberFormatException if the string resource is not a plain
            // whole number, which would stop onCreate.
            listviewwidth = Integer.parseInt(getString(R.string.normalscreen));
        }else if ("LARGE".equals(Scrsize)){

            listviewwidth = Integer.parseInt(getString(R.string.largescreen));
        }else {

            listviewwidth = Integer.parseInt(getString(R.string.smallscreen));
        }


        // This local sno shadows the field of the same name; it has seven entries so it lines up
        // with days and titles.
        String[] sno={"1","2","3","4","5","6","7"};

        days=new String[]{"MONDAY","TUESDAY","WEDNESDAY","THURSDAY","FRIDAY","SATURDAY","SUNDAY"};

        titles=new String[]{"DAY","DAY","DAY","DAY","DAY","DAY","DAY"};



        // Fixes the list height to hold every row at once: with a per-row height of 50, 50 * 7 =
        // 350.
        examnames.getLayoutParams().height=listviewwidth*(sno.length+0);
        examnames.requestLayout();


        List_Adapter_Exam_adapter adapter_1=new List_Adapter_Exam_adapter(
                Admin_Sc_Subject_Timetable.this,sno,days,titles);

        examnames.setAdapter(adapter_1);



        String[] sno123={"1","2","3","4","5","6","7"};

        String[] class_names={"1","2","3","4","5","6","7"};

        String[] class_form={"1","2","3","4","5","6","7"};

        String[] date_week={"1","2","3","4","5","6","7"};

        String[] emp_type={"1","2","3","4","5","6","7"};

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);


        // Must run after the findViewById calls above, since it attaches listeners to back1,
        // examnames and search_marks.
        initialize();


    }

    public void initialize(){



        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reverses what searchclasses shows on success, returning from the spinner panel
                // to the day list.
                listviewshow.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
            }
        });


        examnames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position maps straight to days: tapping the third row (i = 2) stores
                // "WEDNESDAY". apply() updates the in-memory preferences at once, so the task's
                // background read already sees the new day.
                File.edit().putString("day",days[i]).apply();

                // Each tap starts a new task instance, since an AsyncTask can be executed only
                // once.
                new searchclasses().execute();
            }
        });


        search_marks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getSelectedItem() is null while the spinners have no adapter or no entries, and
                // searchclasses clears both adapters until its response arrives. Tapping search in
                // that window does nothing.
                if (classnames.getSelectedItem() == null || sectionnames.getSelectedItem() == null) {
                    return;
                }
                // The spinners hold the String entries of classaraylist and sectionsaraylist, so
                // toString() gives the class and section name as received.
                File.edit().putString("class", classnames.getSelectedItem().toString()).apply();
                File.edit().putString("sec", sectionnames.getSelectedItem().toString()).apply();

                new searchexammarks().execute();

            }
        });






    }





    /**
     * Wires four bottom-navigation views to other admin screens; each of these ids must exist in
     * the current layout, or findViewById returns null and setOnClickListener throws.
     */
    public void bottom(){



        View home=findViewById(R.id.dashboard);



        View history=findViewById(R.id.profile);
        View settings=findViewById(R.id.settings);
        View credits=findViewById(R.id.credits);



        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                Changeactivity.setClass(getApplicationContext(), Admin_Dashboard.class);
                startActivity(Changeactivity);

            }
        });



        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Changeactivity.setClass(getApplicationContext(), Admin_Sc_Today_Attendance.class);
                startActivity(Changeactivity);


            }
        });

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Changeactivity.setClass(getApplicationContext(), Admin_Sms_Announce_login.class);
                startActivity(Changeactivity);


            }
        });

        credits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Changeactivity.setClass(getApplicationContext(), Admin_Sc_Student_Details.class);
                startActivity(Changeactivity);


            }
        });


    }

    /**
     * Posts the stored day, class and section and turns the "results" array into parallel arrays,
     * one index per row, for the horizontal subject list.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchexammarks extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(Admin_Sc_Subject_Timetable.this);
            progressDialog.setMessage("Please Wait...");

            progressDialog.show();

            // Cleared so serials from an earlier search do not pile up with the new ones.
            marks_alist.clear();
            value = 0;

        }

        protected String doInBackground(String... args) {


            List<NameValuePair> params = new ArrayList<NameValuePair>();






            // The action name together with status "SUBJECT" and the stored day, class and section
            // make up the subject-row query.
            params.add(new BasicNameValuePair("action_perform", "show_extra_options"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("day", File.getString("day","")));
            params.add(new BasicNameValuePair("student_class", File.getString("class","")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec","")));
            params.add(new BasicNameValuePair("status", "SUBJECT"));

            ////////////teacher Details///////////

            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));



            // Runs on the background thread; a null result skips all parsing and leaves value at
            // 0, so nothing changes on screen.
            JSONObject json = jsonParser.makeHttpRequest(
                    File.getString("utype",""), "POST", params);

            if (json != null) {
                try {

                    // A missing or null "value" key also skips parsing, leaving value at 0.
                    if (!json.isNull("value")) {

                        value = json.getInt("value");

                        JSONArray json_data = json.getJSONArray("results");




                        // Every array is sized to the row count: a five-row response gives arrays
                        // of length 5.
                        serial = new String[json_data.length()];

                        names = new String[json_data.length()];


                        reg_num = new String[json_data.length()];
                        subjects = new String[json_data.length()];
                        marks = new String[json_data.length()];
                        percentage = new String[json_data.length()];
                        grade = new String[json_data.length()];

                        classess = new String[json_data.length()];
                        sectionss = new String[json_data.length()];
                        dayss = new String[json_data.length()];


                        for (int i = 0; i < json_data.length(); i++) {

                            JSONObject jsonObject = json_data.getJSONObject(i);

                            serial[i]=jsonObject.getString("one");

                            subjects[i]= jsonObject.getString("two");
                            marks[i]= jsonObject.getString("three");
                            percentage[i]= jsonObject.getString("four");
                            grade[i]= jsonObject.getString("five");
                            // Every row gets the same class, section and day from preferences, so
                            // these arrays stay the same length as the parsed ones the adapter
                            // indexes alongside them.
                            classess[i]= File.getString("class","");
                            sectionss[i]= File.getString("sec","");
                            dayss[i]= File.getString("day","");

                            marks_alist.add(serial[i]);

                        }


                    }

                } catch (Exception e) {
                    // Any JSON key error aborts the whole parse. Arrays filled up to that point
                    // stay partly populated, so value is reset and the list is not shown.
                    value = 0;
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();


            // value is a field shared by both tasks and is reset before each request. If the
            // request fails or returns no "value", the list is not shown.
            if (value == 1) {

                view2.setVisibility(View.GONE);
                // The adapter gets the parallel arrays, where index i across all of them describes
                // one row.
                mRecyclerView.setAdapter(new HLVAdapter_Subject(Admin_Sc_Subject_Timetable.this, serial, subjects, marks, percentage, grade,classess,sectionss,dayss));

                // Hides the selection panel and shows the result stack, so only the results remain
                // after a successful search.
                scrollbars.setVisibility(View.GONE);
                stackview.setVisibility(View.VISIBLE);



                toolbar.setBackgroundColor(getResources().getColor(R.color.cardgreen));


            }

        }
    }

    /**
     * Fetches the class and section names available for the chosen day's session and loads them
     * into the two spinners.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchclasses extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(Admin_Sc_Subject_Timetable.this);
            progressDialog.setMessage("Please Wait...");

            progressDialog.show();


            // The lists are cleared and the adapters detached before the background thread refills
            // the lists, so no spinner is bound to a list while it changes off the UI thread.
            classaraylist.clear();
            sectionsaraylist.clear();


            classnames.setAdapter(null);
            sectionnames.setAdapter(null);
            // Reset here so a failed request cannot reuse a 1 left by an earlier task.
            value = 0;

        }

        protected String doInBackground(String... args) {


            List<NameValuePair> params = new ArrayList<NameValuePair>();






            params.add(new BasicNameValuePair("action_perform", "show_class_sections"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("date_search", File.getString("date_search","")));


            ////////////teacher Details///////////

            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));



            JSONObject json = jsonParser.makeHttpRequest(
                    File.getString("utype",""), "POST", params);

            if (json != null) {
                try {

                    if (!json.isNull("value")) {

                        value = json.getInt("value");

                        // Each element of "class_names" is an object whose "class" string becomes
                        // one spinner entry.
                        JSONArray json_data = json.getJSONArray("class_names");




                        class_string = new String[json_data.length()];




                        for (int i = 0; i < json_data.length(); i++) {

                            JSONObject jsonObject = json_data.getJSONObject(i);

                            class_string[i]= jsonObject.getString("class");


                            classaraylist.add(class_string[i]);

                        }




                        // Parsed after the classes with its own length; four classes and two
                        // sections give spinners of four and two entries.
                        JSONArray sec_name = json.getJSONArray("section_names");


                        sec_string = new String[sec_name.length()];

                        for (int ii = 0; ii < sec_name.length(); ii++) {

                            JSONObject jsonObject = sec_name.getJSONObject(ii);

                            sec_string[ii]= jsonObject.getString("sec");

                            sectionsaraylist.add(sec_string[ii]);

                        }


                    }

                } catch (Exception e) {
                    // If section parsing fails after the classes were read, classaraylist keeps
                    // those entries, but value 0 keeps the spinners detached, and the next run
                    // clears the lists first.
                    value = 0;
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();


            if (value == 1) {

                // Swaps the day list for the spinner panel; back1 swaps them back.
                view2.setVisibility(View.VISIBLE);
                listviewshow.setVisibility(View.GONE);
                // The adapters wrap the same list objects the next onPreExecute clears, which is
                // why that method detaches them first.
                classnames.setAdapter(new ArrayAdapter(Admin_Sc_Subject_Timetable.this, android.R.layout.simple_dropdown_item_1line, classaraylist));
                sectionnames.setAdapter(new ArrayAdapter(Admin_Sc_Subject_Timetable.this, android.R.layout.simple_dropdown_item_1line, sectionsaraylist));

            }

        }
    }

}
