/*
 * Shows a school exam timetable in three steps, each backed by one AsyncTask that posts to the URL
 * stored under "utype". When the screen opens, searchexamnames fills a ListView with exam names.
 * Tapping an exam stores its name and runs searchclasses, which fills the class and section
 * spinners. Pressing the search button stores the chosen class and section and runs
 * searchexammarks, which fills the timetable RecyclerView. The tasks share state only through the
 * "shopuser" SharedPreferences and the activity's fields, above all the int value, which
 * doInBackground sets and onPostExecute reads as the server's result code.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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

public class Student_Sc_Student_Exam_Timetable extends AppCompatActivity {


    /**
     * value holds the result code of the most recent response: 1 means success, and for exam names
     * 2 means no exams exist. Every task both writes and reads this one field.
     */
    int value, customercount;

    ListView customers, choosed, examnames, marks_listview2;
    RecyclerView listview, listview2, mRecyclerView2, mRecyclerView3, mRecyclerView, listview3, marks_listview;
    RecyclerView.LayoutManager mLayoutManager2, mLayoutManager3, mLayoutManager;
    RecyclerView.Adapter mAdapter, mAdapter2, mAdapter3, mAdapter4;
    JSONParser jsonParser;
    Button back3, back1, searchstudents, back, search_marks, Generatetokenbtn;
    ArrayList<String> tokentable, tokentable2, marks_alist, marks_alist2;
    String token_num, token_date, token_time, ongoing, waiting_tokens, tokenwaiting, token_mobilenum, token_code, ArrayListstrings;
    View view2, marks_view, listviewshow, total_marks_view, total_marks_view2;
    String[] classstring, sec_string, titles, class_names, sectionstring;
    String[] exam_names, exam_names_list, sno;
    TextView timing, total_stds, doc_name, category, exam_title, next_token_time, next_token_mobile, next_token_code, next_token_num, token_dates, shoptitle;
    String new_time;
    Spinner classnames, sectionnames, subjectname;
    ArrayList<String> classaraylist, sectionsaraylist, Examstorage;
    String[] classes, sections, subjects, subjects2, subjectnames_list, student_reg_num, student_name, student_gender, student_reg_num_1, student_name_1, student_gender_1, status, status_1;
    String[] serial, names, reg_num, marks, marks2, names2, grade, grade2, serial2, reg_num2, percentage, percentage2, examnames_list, class_string;
    Integer[] imageId;
    private Intent Changeactivity = new Intent();
    ArrayList classstorage, sectionstorage, examsnameslist;
    ProgressDialog progressDialog;
    /**
     * Holds the login and session entries sent with each request and also the user's choices
     * (exam_name, class, sec), which is how one step hands its selection to the next request.
     */
    SharedPreferences File;
    String s, j, k, l, i, m, n, o, p, q, r, t, tgirls, tboys, totals;
    EditText totalmarks, examname, examsubject, examdate;

    @RequiresApi(api = 19)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme);
        setContentView(R.layout.sc_student_exam_timetable);

        File = getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);

        tokentable = new ArrayList<String>();
        marks_alist = new ArrayList<String>();
        marks_alist2 = new ArrayList<String>();

        examnames = (ListView) findViewById(R.id.examnames);
        marks_listview = (RecyclerView) findViewById(R.id.marks_listview);
        mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        marks_listview.setLayoutManager(mLayoutManager2);
        // Masks out the screen-size bits of the configuration. The switch turns them into a
        // SCREENSIZE label that searchexamnames later uses to choose a per-row list height.
        int res = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        switch (res) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                File.edit().putString("SCREENSIZE", "SMALL").apply();
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                File.edit().putString("SCREENSIZE", "NORMAL").apply();
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                File.edit().putString("SCREENSIZE", "LARGE").apply();
                break;
            // XLARGE and undefined sizes both fall here and are stored as NORMAL, so only SMALL
            // ever leads to the smallscreen row height.
            default:
                File.edit().putString("SCREENSIZE", "NORMAL").apply();
                break;
        }


        classaraylist = new ArrayList<String>();
        sectionsaraylist = new ArrayList<String>();

        search_marks = (Button) findViewById(R.id.search_students);
        back = (Button) findViewById(R.id.back);
        back1 = (Button) findViewById(R.id.back1);

        classnames = (Spinner) findViewById(R.id.classnames);
        sectionnames = (Spinner) findViewById(R.id.sectionnames);


        view2 = findViewById(R.id.view2);
        marks_view = findViewById(R.id.marks_view);
        listviewshow = findViewById(R.id.listviewshow);
        total_marks_view = findViewById(R.id.total_marks_view);

        // The timetable panels and the class/section panel stay hidden until the request that
        // fills them returns value 1.
        total_marks_view.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        marks_view.setVisibility(View.GONE);
        doc_name = (TextView) findViewById(R.id.doc_name);
        category = (TextView) findViewById(R.id.category);
        exam_title = (TextView) findViewById(R.id.exam_title);

        TextView title = (TextView) findViewById(R.id.titles2);
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Aharoni Bold.ttf");
        title.setTypeface(typeface);

        TextView text3 = (TextView) findViewById(R.id.text3);
        TextView text4 = (TextView) findViewById(R.id.text4);

        TextView text8 = (TextView) findViewById(R.id.text8);
        TextView text9 = (TextView) findViewById(R.id.text9);
        // text3 and text8 both show the stored class_type label, and text4 and text9 the
        // section_type label. They are empty when the preference is missing.
        text3.setText(File.getString("class_type", ""));
        text4.setText(File.getString("section_type", ""));
        text8.setText(File.getString("class_type", ""));
        text9.setText(File.getString("section_type", ""));

        // Called last, so every view field it uses has already been looked up.
        initialize();

    }


    //Initialize
    public void initialize() {
        // The first request starts right away, before any listener is attached. The list stays
        // empty until its onPostExecute runs.
        new searchexamnames().execute();

        // Returns from the timetable to the class/section panel, which keeps its spinner choices,
        // so another class can be searched without a new request.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marks_view.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
            }
        });
        // Returns from the class/section panel to the exam list, undoing the visibility swap done
        // in searchclasses.onPostExecute.
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listviewshow.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
            }
        });

        //Exam Names
        this.examnames.setOnItemClickListener(new ListView.OnItemClickListener()

        {
            @Override
            public void onItemClick(AdapterView<?> parent, View container, int position, long id) {

                // position indexes examnames_list because the adapter was built from that same
                // array. The stored name is read later by searchexammarks and the timetable
                // heading. searchclasses itself does not send it.
                File.edit().putString("exam_name", examnames_list[position]).apply();

                new searchclasses().execute();
            }
        });

        search_marks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both spinners must have a selected item. getSelectedItem() returns null on an
                // empty spinner, so it is checked before toString. The values are stored before the
                // task starts so that its background request reads them.
                if (classnames.getSelectedItem() == null || sectionnames.getSelectedItem() == null) {
                    return;
                }
                File.edit().putString("class", classnames.getSelectedItem().toString()).apply();
                File.edit().putString("sec", sectionnames.getSelectedItem().toString()).apply();
                new searchexammarks().execute();
            }
        });
    }


    //OnBackPressed
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the activity. Any other item goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    //Loads the exam names
    @SuppressLint("StaticFieldLeak")
    private class searchexamnames extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // tokentable is cleared first because doInBackground appends to it and its size later
            // sets the list height. Removing the adapter hides stale rows while the request runs.
            tokentable.clear();
            examnames.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Building post parameters
            // key and value pair
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_exam_names"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            nameValuePairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));

            // A null result means no response was parsed. The try block is then skipped and all
            // arrays keep their earlier contents.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);

            if (json != null) {

                try {
                    // Parsing happens only when the response has a non-null "value" key. Otherwise
                    // no arrays are built at all.
                    if (!json.isNull("value")) {
                        value = json.getInt("value");

                        JSONArray jArray = json.getJSONArray("exam_names");

                        //Arrays
                        examnames_list = new String[jArray.length()];
                        sno = new String[jArray.length()];
                        titles = new String[jArray.length()];
                        // j gives 1-based serial numbers and shadows the field of the same name.
                        // Three exams yield sno "1", "2", "3".
                        int j = 1;


                        // Extract each entry from json
                        for (int i = 0; i < jArray.length(); i++) {

                            JSONObject json_data = jArray.getJSONObject(i);

                            sno[i] = j + "";
                            examnames_list[i] = json_data.getString("exams");
                            tokentable.add(examnames_list[i]);
                            // Every row gets the same fixed label, kept in an array parallel to
                            // sno and examnames_list for the adapter.
                            titles[i] = "Exam Name";
                            j++;
                        }
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // 1 shows the list, 2 reports that no exams exist, and any other value reports that no
            // data was found.
            if (value == 1) {
                int a;
                String name = File.getString("SCREENSIZE", "");
                if ("NORMAL".equals(name)) {
                    // The row height comes from a string resource parsed as an int. A value that
                    // is not numeric would throw NumberFormatException here, on the UI thread.
                    a = Integer.parseInt(getString(R.string.normalscreen));
                } else if ("LARGE".equals(name)) {
                    a = Integer.parseInt(getString(R.string.largescreen));
                } else {
                    a = Integer.parseInt(getString(R.string.smallscreen));
                }

                //for setting listview height
                // it depends on the number of exams and the size of the device screen.
                ViewGroup.LayoutParams params = examnames.getLayoutParams();
                // The ListView is sized to fit every row, using height per row times row count.
                // With a per-row value of 120 and 5 exams, the height becomes 600 pixels.
                params.height = a * tokentable.size();
                examnames.requestLayout();

                // The three arrays are parallel, so index i in each describes the same exam.
                examnames.setAdapter(new List_Adapter_Exam_adapter(Student_Sc_Student_Exam_Timetable.this, sno, examnames_list, titles));
                Toast.makeText(Student_Sc_Student_Exam_Timetable.this, "Exam Names Showed...", Toast.LENGTH_LONG).show();

            } else if (value == 2) {
                Toast.makeText(Student_Sc_Student_Exam_Timetable.this, "No Exams Created...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Student_Sc_Student_Exam_Timetable.this, "No Datas Found", Toast.LENGTH_LONG).show();
            }
        }


    }


    //Loads the exam timetable
    @SuppressLint("StaticFieldLeak")
    private class searchexammarks extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            //It Is Used For Progress Bar
            progressDialog = new ProgressDialog(Student_Sc_Student_Exam_Timetable.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

            // Clears the previous timetable so it is not shown while the new one loads.
            marks_listview.setAdapter(null);

        }

        @Override
        protected String doInBackground(String... arg0) {

            // Building post parameters
            // key and value pair
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // value is reset before the request, so a null response or a missing "value" key
            // leaves it at 0, and onPostExecute then shows nothing.
            value = 0;
            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_exam_timetable"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // Sends the three choices stored by the click handlers: the exam from the list tap,
            // and the class and section from the search button.
            nameValuePairs.add(new BasicNameValuePair("exam_name", File.getString("exam_name", "")));
            nameValuePairs.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            nameValuePairs.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            nameValuePairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);


            if (json != null) {

                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");

                        // The array names do not match their contents. names gets "date", marks
                        // gets subject_date, percentage gets subject_time and grade gets
                        // subject_code. Only serial, subjects, marks, percentage and grade reach
                        // the adapter.
                        JSONArray jArray = json.getJSONArray("students_exams");

                        //Arrays
                        serial = new String[jArray.length()];
                        names = new String[jArray.length()];
                        reg_num = new String[jArray.length()];
                        subjects = new String[jArray.length()];
                        marks = new String[jArray.length()];
                        percentage = new String[jArray.length()];
                        grade = new String[jArray.length()];


                        int j = 1;

                        // Extract each entry from json
                        for (int i = 0; i < jArray.length(); i++) {

                            JSONObject json_data = jArray.getJSONObject(i);

                            // Serial numbers are 1-based. The second entry gets "2".
                            serial[i] = j + "";
                            names[i] = json_data.getString("date");
                            subjects[i] = json_data.getString("subject_name");
                            marks[i] = json_data.getString("subject_date");
                            percentage[i] = json_data.getString("subject_time");
                            grade[i] = json_data.getString("subject_code");

                            j++;
                        }
                    }
                } catch (Exception e) {
                    // Any parse error resets value, so partially filled arrays are never shown.
                    value = 0;
                    Log.d("ERROR", e.getMessage());
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before the result is checked, so it closes on failure too.
            progressDialog.dismiss();

            // Only value 1 changes the screen. Any other result leaves the class/section panel in
            // place with no message.
            if (value == 1) {

                marks_view.setVisibility(View.VISIBLE);
                total_marks_view.setVisibility(View.VISIBLE);
                // Swaps the class/section panel for the timetable. The back button reverses this
                // swap.
                view2.setVisibility(View.GONE);
                category.setText(File.getString("sec", ""));
                doc_name.setText(File.getString("class", ""));
                // The heading is the stored exam name followed by a fixed suffix. For example, an
                // exam named "MIDTERM" gives "MIDTERM EXAM DATES".
                exam_title.setText(File.getString("exam_name", "") + " EXAM DATES");
                // The adapter receives the serial numbers, subject names, subject dates, times and
                // codes as parallel arrays of equal length.
                mAdapter = new List_Adapter_Exam_adapter4(Student_Sc_Student_Exam_Timetable.this, serial, subjects, marks, percentage, grade);
                marks_listview.setAdapter(mAdapter);
            }
        }
    }


    //Loads the classes and sections
    @SuppressLint("StaticFieldLeak")
    private class searchclasses extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            //It Is Used For Progress Bar
            progressDialog = new ProgressDialog(Student_Sc_Student_Exam_Timetable.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Both backing lists are cleared because doInBackground appends to them. Without this,
            // each exam tap would add duplicate classes and sections.
            classaraylist.clear();
            sectionsaraylist.clear();
            classnames.setAdapter(null);
            sectionnames.setAdapter(null);

        }


        @Override
        protected String doInBackground(String... arg0) {
            // Building post parameters
            // key and value pair
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // Same reset as in searchexammarks, so any failure path ends with value 0 and no panel
            // change.
            value = 0;
            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_class_sections"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // This request sends date_search instead of the chosen exam name, so the class and
            // section lists do not depend on which exam was tapped.
            nameValuePairs.add(new BasicNameValuePair("date_search", File.getString("date_search", "")));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            nameValuePairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));


            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);


            if (json != null) {

                try {
                    if (!json.isNull("value")) {
                        // The class and section arrays are parsed independently of each other.
                        // An error in one of them sets value back to 0 in the catch below.
                        value = json.getInt("value");


                        //For Class json
                        JSONArray jArray = json.getJSONArray("class_names");

                        class_string = new String[jArray.length()];


                        // Extract each entry from json
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);
                            class_string[i] = json_data.getString("class");
                            // The lists are filled on the background thread but are handed to
                            // adapters only in onPostExecute, after this work has finished.
                            classaraylist.add(class_string[i]);
                        }


                        //For Section Json
                        JSONArray jArray2 = json.getJSONArray("section_names");

                        // Section names are read from their own array, so a response can list
                        // different numbers of classes and sections.
                        sec_string = new String[jArray2.length()];

                        // Extract each entry from json
                        for (int i = 0; i < jArray2.length(); i++) {
                            JSONObject json_data = jArray2.getJSONObject(i);
                            sec_string[i] = json_data.getString("sec");
                            sectionsaraylist.add(sec_string[i]);
                        }
                    }
                } catch (Exception e) {
                    value = 0;
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // The dialog is dismissed before checking value, so it closes whether or not the
            // request succeeded.
            progressDialog.dismiss();

            if (value == 1) {

                // Shows the class/section panel and hides the exam list. back1 reverses this.
                view2.setVisibility(View.VISIBLE);
                listviewshow.setVisibility(View.GONE);

                //for setting the class and section spinners
                classnames.setAdapter(new ArrayAdapter<String>(Student_Sc_Student_Exam_Timetable.this, android.R.layout.simple_dropdown_item_1line, classaraylist));
                sectionnames.setAdapter(new ArrayAdapter<String>(Student_Sc_Student_Exam_Timetable.this, android.R.layout.simple_dropdown_item_1line, sectionsaraylist));
            }
        }


    }


}
