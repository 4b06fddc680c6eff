/*
 * Lets the user pick a class, section, fee category and term, then fetch per-student fee records
 * and, on tapping a student, that student's marks. Three AsyncTasks run as a chain. searchclasses
 * runs from onCreate and fills the class and section spinners. searchstudentsdetails posts the
 * selection and fills the first list. searchmarks posts the tapped student and fills the second
 * list. The "shopuser" preferences carry class, sec, register and name between steps, the field
 * value carries each response's status from doInBackground to onPostExecute, and screens are
 * switched by toggling panel visibility.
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

/**
 * Every AsyncTask here is an inner class that reads and writes these fields directly, so a task's
 * results stay in fields until the next task of the same kind overwrites them.
 */
public class Admin_Sc_Student_Details_Fees extends AppCompatActivity {
    TextView timing, total_stds, shoptitle, doc_name, exam_title, token_dates, category, next_token_code, next_token_mobile, next_token_num, next_token_time;
    ProgressDialog progressDialog;
    SharedPreferences File;
    /**
     * Status code of the latest response, where 1 means the task shows its results.
     * searchstudentsdetails and searchmarks reset it to 0 first, but searchclasses does not, so
     * its check relies on the field's starting 0 or an earlier result.
     */
    int value, customercount;
    JSONParser jsonParser;
    /**
     * totals, tboys and tgirls are written in searchstudentsdetails' background step and shown as
     * text in its onPostExecute.
     */
    String token_mobilenum, i, ongoing, waiting_tokens, token_code, token_num, new_time, token_date, token_time, tokenwaiting, tboys, tgirls, j, k, l, m, n, o, p, q, r, s, t, totals, ArrayListstrings;
    /**
     * serial, names, reg_num, subjects, marks, percentage and grade are parallel arrays: index i
     * in each belongs to the same student record. The *2 arrays do the same for one student's
     * marks rows.
     */
    String[] serial, serial2, names, sec_string, names2, sectionstring, reg_num2, grade2, subjects2, marks2, percentage2, reg_num, subjects, marks, percentage, grade, student_reg_num_1, student_name_1, student_gender_1, status_1, sno, student_reg_num, class_names, exam_names, status, student_name, student_gender, class_string, classstring, exam_names_list, subjectnames_list, examnames_list;

    Integer[] imageId;
    Spinner classnames, sectionnames, fees_category, fees_terms;
    Button Generatetokenbtn, search_marks, back1, back, back3, searchstudents;
    EditText examname, examdate, examsubject, totalmarks;
    ListView examnames, choosed, marks_listview, marks_listview2, customers;
    ArrayList classstorage, sectionstorage, examsnameslist;

    /**
     * marks_alist and marks_alist2 get one entry per parsed row, and their size sets the height of
     * the matching list view.
     */
    ArrayList<String> classaraylist, sectionsaraylist, Examstorage, tokentable, tokentable2, marks_alist, marks_alist2;
    View marks_view, view2, listviewshow, total_marks_view2, total_marks_view;
    String[] classes, sections;
    private Intent Changeactivity = new Intent();
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_student_details_fees);
        // Shared store for request inputs: session number, the target passed to makeHttpRequest,
        // screen size, and the selections handed from one task to the next.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        jsonParser = new JSONParser();
        ImageView toolback = findViewById(R.id.img_tool_back);
        toolback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });
        // Lists must exist before any task runs, because each task's onPreExecute calls clear() on
        // them.
        tokentable = new ArrayList<>();
        marks_alist = new ArrayList<>();
        marks_alist2 = new ArrayList<>();
        marks_listview = findViewById(R.id.marks_listview);
        marks_listview2 = findViewById(R.id.marks_listview2);
        classaraylist = new ArrayList<>();
        sectionsaraylist = new ArrayList<>();
        searchstudents = findViewById(R.id.search_students);
        // Both fields look up the same id, so they refer to one Button. initialize sets its click
        // listener through search_marks, and onCreate sets its typeface through searchstudents.
        search_marks = findViewById(R.id.search_students);
        back3 = findViewById(R.id.back3);
        back = findViewById(R.id.back);
        back1 = findViewById(R.id.back1);
        classnames = findViewById(R.id.classnames);
        sectionnames = findViewById(R.id.sectionnames);
        fees_category = findViewById(R.id.fees_category);
        fees_terms = findViewById(R.id.fees_terms);
        view2 = findViewById(R.id.view2);
        marks_view = findViewById(R.id.marks_view);
        listviewshow = findViewById(R.id.listviewshow);
        total_marks_view2 = findViewById(R.id.total_marks_view2);
        total_marks_view = findViewById(R.id.total_marks_view);
        // Every result panel starts hidden. searchclasses reveals the selection panel view2 only
        // when its response status is 1.
        total_marks_view2.setVisibility(View.GONE);
        total_marks_view.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        marks_view.setVisibility(View.GONE);
        total_stds = findViewById(R.id.total_stds);
        doc_name = findViewById(R.id.doc_name);
        token_dates = findViewById(R.id.token_dates);
        category = findViewById(R.id.category);
        timing = findViewById(R.id.timing);
        exam_title = findViewById(R.id.exam_title);
        // These option strings are sent as-is as the fees_category request value, so the server
        // must accept exactly these spellings.
        ArrayAdapter<CharSequence> subjectadapter = new ArrayAdapter(Admin_Sc_Student_Details_Fees.this, android.R.layout.simple_dropdown_item_1line, new String[]{"MAINFEES", "BUSFEES", "OTHERFEES"});
        fees_category.setAdapter(subjectadapter);
        // Likewise sent verbatim as fees_terms. Both spinners have fixed adapters, so they always
        // have a selected item, defaulting to position 0.
        ArrayAdapter<CharSequence> termsadapter = new ArrayAdapter(Admin_Sc_Student_Details_Fees.this, android.R.layout.simple_dropdown_item_1line, new String[]{"ALLTERMS", "TERM1", "TERM2", "TERM3"});
        fees_terms.setAdapter(termsadapter);
        // onPostExecute runs on the main thread after onCreate returns, so initialize's listeners
        // are in place before the spinners get their data.
        new searchclasses().execute();
        Typeface Regular = Typeface.createFromAsset(this.getApplicationContext().getAssets(), "font/Montserrat-Medium.ttf");
        TextView l1 = findViewById(R.id.text1);
        TextView l2 = findViewById(R.id.text2);
        TextView l3 = findViewById(R.id.text3);
        TextView l4 = findViewById(R.id.text4);
        TextView l5 = findViewById(R.id.text5);
        TextView l6 = findViewById(R.id.text6);
        TextView l7 = findViewById(R.id.text7);
        TextView l8 = findViewById(R.id.text8);
        TextView l9 = findViewById(R.id.text9);
        l1.setTypeface(Regular);
        l2.setTypeface(Regular);
        l3.setTypeface(Regular);
        l4.setTypeface(Regular);
        l5.setTypeface(Regular);
        l6.setTypeface(Regular);
        l7.setTypeface(Regular);
        l8.setTypeface(Regular);
        l9.setTypeface(Regular);
        Typeface SemiBold = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        TextView TestTitle = findViewById(R.id.titles);
        TestTitle.setTypeface(SemiBold);
        searchstudents.setTypeface(SemiBold);
        back1.setTypeface(SemiBold);
        doc_name.setTypeface(SemiBold);
        category.setTypeface(SemiBold);
        token_dates.setTypeface(SemiBold);
        timing.setTypeface(SemiBold);
        total_stds.setTypeface(SemiBold);
        initialize();
    }

    /**
     * Wires the panel navigation and the two searches. back returns from the results to the
     * selection panel, back1 leaves the selection panel for listviewshow, and back3 returns from a
     * student's marks to the student list.
     */
    public void initialize() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only marks_view is hidden here. total_marks_view and total_marks_view2 keep
                // their state for the next search, which sets them again.
                marks_view.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
            }
        });
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listviewshow.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
            }
        });
        back3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                total_marks_view.setVisibility(View.VISIBLE);
                total_marks_view2.setVisibility(View.GONE);
            }
        });
        search_marks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class and section are saved to preferences before the task starts, because
                // searchstudentsdetails reads them from there, not from the spinners.
                // getSelectedItem() is null until searchclasses has filled the adapters, so a tap
                // before then does nothing.
                if (classnames.getSelectedItem() == null || sectionnames.getSelectedItem() == null)
                    return;
                // apply() updates the in-memory preferences at once, so the background task
                // started on the next line already reads these values.
                File.edit().putString("class", classnames.getSelectedItem().toString()).apply();
                File.edit().putString("sec", sectionnames.getSelectedItem().toString()).apply();
                new searchstudentsdetails().execute();
            }
        });
        marks_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 is the tapped row's position. It indexes reg_num and names from the latest
                // student search, which also built this list's adapter, so rows and arrays line
                // up.
                File.edit().putString("register", reg_num[arg2]).apply();
                File.edit().putString("name", names[arg2]).apply();
                new searchmarks().execute();
            }
        });

    }

    //Asynctask classes
    @SuppressLint("StaticFieldLeak")
    private class searchclasses extends AsyncTask<String, String, String> {
        /**
         * Adapters are detached and lists cleared before loading, so the spinners show no stale
         * entries while the request runs.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Student_Details_Fees.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            classaraylist.clear();
            sectionsaraylist.clear();
            classnames.setAdapter(null);
            sectionnames.setAdapter(null);
        }

        /**
         * Expects "value", a "class_names" array of objects with "class", and a "section_names"
         * array of objects with "sec". The two lists are parsed independently and are not paired
         * by index. On any parse exception the lists keep only the entries added before it.
         */
        protected String doInBackground(String... arg0) {
            int i;
            String classparamName;
            String secparamName;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "show_class_sections"));
            // The session is identified by the stored "sphonenumber" value, which every request in
            // this activity sends as session_num.
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("date_search", File.getString("date_search", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            try {
                // A null response or a missing "value" leaves value and both lists untouched.
                if (json != null) {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        JSONArray class_array = json.getJSONArray("class_names");
                        class_string = new String[class_array.length()];
                        for (i = 0; i < class_array.length(); i++) {
                            JSONObject jsonobject = class_array.getJSONObject(i);
                            String class_name = jsonobject.getString("class");
                            class_string[i] = class_name;
                            classparamName = class_string[i];
                            // The list grows on the background thread while no adapter is
                            // attached, because onPreExecute set both spinner adapters to null.
                            classaraylist.add(classparamName);
                        }
                        JSONArray section_array = json.getJSONArray("section_names");
                        sec_string = new String[section_array.length()];
                        for (i = 0; i < section_array.length(); i++) {
                            JSONObject jsonobject = section_array.getJSONObject(i);
                            String section_name = jsonobject.getString("sec");
                            sec_string[i] = section_name;
                            secparamName = sec_string[i];
                            sectionsaraylist.add(secparamName);
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            // Only on status 1 does the selection panel appear with fresh adapters. Otherwise the
            // spinners stay empty, and the search click returns early.
            if (value == 1) {
                view2.setVisibility(View.VISIBLE);
                listviewshow.setVisibility(View.GONE);
                classnames.setAdapter(new ArrayAdapter(Admin_Sc_Student_Details_Fees.this, android.R.layout.simple_dropdown_item_1line, classaraylist));
                sectionnames.setAdapter(new ArrayAdapter(Admin_Sc_Student_Details_Fees.this, android.R.layout.simple_dropdown_item_1line, sectionsaraylist));
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class searchstudentsdetails extends AsyncTask<String, String, String> {
        /**
         * Also clears the list and resets value, so a failed request cannot reuse a status 1 from
         * an earlier search.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Student_Details_Fees.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            marks_listview.setAdapter(null);
            marks_alist.clear();
            value = 0;
        }

        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "show_student_details_fees"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
            // Category and term are read straight from the spinners, while class and section come
            // from preferences saved by the click handler.
            params.add(new BasicNameValuePair("fees_category", fees_category.getSelectedItem().toString()));
            params.add(new BasicNameValuePair("fees_terms", fees_terms.getSelectedItem().toString()));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            try {
                if (json != null) {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        // Summary values: the stored total, boys count and girls count, shown
                        // later in total_stds, token_dates and timing.
                        totals = json.getString("total");
                        tboys = json.getString("tboys");
                        tgirls = json.getString("tgirls");
                        // One object per student. Each field is copied into the same index of the
                        // parallel arrays.
                        JSONArray menu_array = json.getJSONArray("student_details");
                        serial = new String[menu_array.length()];
                        names = new String[menu_array.length()];
                        reg_num = new String[menu_array.length()];
                        subjects = new String[menu_array.length()];
                        marks = new String[menu_array.length()];
                        percentage = new String[menu_array.length()];
                        grade = new String[menu_array.length()];
                        for (int i = 0; i < menu_array.length(); i++) {
                            int j;
                            // j is i + 1 to build a 1-based serial number, then set back to i. For
                            // example, i = 0 stores serial[0] = "1", and serial[0] is added to
                            // marks_alist.
                            j = i + 1;
                            JSONObject jsonobject = menu_array.getJSONObject(i);
                            serial[i] = String.valueOf(j);
                            j = j - 1;
                            names[i] = jsonobject.getString("name");
                            reg_num[i] = jsonobject.getString("reg_num");
                            // The arrays are filled by position, not by their names: subjects gets
                            // "gender", marks gets "present", percentage gets "absent" and grade
                            // gets "total".
                            subjects[i] = jsonobject.getString("gender");
                            marks[i] = jsonobject.getString("present");
                            percentage[i] = jsonobject.getString("absent");
                            grade[i] = jsonobject.getString("total");
                            marks_alist.add(serial[j]);
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            // Success switches from the selection panel to the results panel, showing the student
            // list (total_marks_view) and hiding the marks list (total_marks_view2).
            if (value == 1) {
                marks_view.setVisibility(View.VISIBLE);
                total_marks_view.setVisibility(View.VISIBLE);
                total_marks_view2.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                // This local shadows the status field, so the height figure below does not change
                // the field value.
                int value;
                total_stds.setText(totals);
                // The class and section labels come from preferences, which hold what was selected
                // when the search started.
                category.setText(File.getString("sec", ""));
                doc_name.setText(File.getString("class", ""));
                String s=fees_category.getSelectedItem().toString();
                exam_title.setText(s+" "+fees_terms.getSelectedItem().toString());
                token_dates.setText(tboys);
                timing.setText(tgirls);
                    // Row height in pixels chosen by the stored SCREENSIZE: 220 for NORMAL, 95 for
                    // LARGE or SMALL, and 0 for anything else, including an unset value.
                    if ("NORMAL".equals(File.getString("SCREENSIZE", "")))
                        value = 220;
                    else if("LARGE".equals(File.getString("SCREENSIZE", ""))||"SMALL".equals(File.getString("SCREENSIZE", "")))
                        value = 95;
                    else
                        value = 0;
                    // The list is sized to fit every row. For example, NORMAL with 12 students
                    // gives 220 × 12 = 2640 pixels, while an unknown screen size gives height 0.
                    marks_listview.getLayoutParams().height = value * marks_alist.size();
                marks_listview.requestLayout();
                    // The adapter receives the seven parallel arrays in field order: serial,
                    // names, reg_num, subjects, marks, percentage, grade.
                    marks_listview.setAdapter(new List_Adapter_Student_Details_Fees(Admin_Sc_Student_Details_Fees.this, serial, names, reg_num, subjects, marks, percentage, grade));
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String> {
        /**
         * Resets the marks list, its row counter and the status before each request, the same way
         * the student search does.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Student_Details_Fees.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            marks_listview2.setAdapter(null);
            marks_alist2.clear();
            value = 0;
        }

        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "show_student_marks"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // Every filter value is read from preferences. register and name come from the row
            // tapped in the student list.
            params.add(new BasicNameValuePair("exam_name", File.getString("exam_name", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
            params.add(new BasicNameValuePair("student_reg_num", File.getString("register", "")));
            params.add(new BasicNameValuePair("name", File.getString("name", "")));
            // The fixed status "student" is sent with every marks request from this activity.
            params.add(new BasicNameValuePair("status", "student"));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            try {
                if (json != null) {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        JSONArray menu_array = json.getJSONArray("students_marks");
                        serial2 = new String[menu_array.length()];
                        names2 = new String[menu_array.length()];
                        reg_num2 = new String[menu_array.length()];
                        subjects2 = new String[menu_array.length()];
                        marks2 = new String[menu_array.length()];
                        percentage2 = new String[menu_array.length()];
                        grade2 = new String[menu_array.length()];
                        for (int i = 0; i < menu_array.length(); i++) {
                            int j;
                            j = i + 1;
                            JSONObject jsonobject = menu_array.getJSONObject(i);
                            serial2[i] = String.valueOf(j);
                            j = j - 1;
                            names2[i] = jsonobject.getString("name");
                            reg_num2[i] = jsonobject.getString("reg_num");
                            // The arrays are filled by position: subjects2 gets "subjects", marks2
                            // gets "exam_mark", percentage2 gets "subject_total" and grade2 gets
                            // "max_marks".
                            subjects2[i] = jsonobject.getString("subjects");
                            marks2[i] = jsonobject.getString("exam_mark");
                            percentage2[i] = jsonobject.getString("subject_total");
                            grade2[i] = jsonobject.getString("max_marks");
                            // As in the student search, j ends equal to i, so each row adds its
                            // own 1-based serial to marks_alist2.
                            marks_alist2.add(serial2[j]);
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            // Only the two list panels swap. marks_view stays visible, and back3 later swaps them
            // back.
            if (value == 1) {
                total_marks_view2.setVisibility(View.VISIBLE);
                total_marks_view.setVisibility(View.GONE);
                int value;
                if("NORMAL".equals(File.getString("SCREENSIZE", "")))
                    value=220;
                else if("LARGE".equals(File.getString("SCREENSIZE", ""))||"SMALL".equals(File.getString("SCREENSIZE", "")))
                    value=95;
                else
                    value=0;
                // Same sizing rule as the student list. For example, a SMALL screen with 6
                // subjects gives 95 × 6 = 570 pixels.
                marks_listview2.getLayoutParams().height = value * marks_alist2.size();
                marks_listview2.requestLayout();
                // The same adapter class is reused, but marks2 goes in the fourth slot and
                // subjects2 in the fifth, the reverse of the order used for the student list's
                // arrays.
                marks_listview2.setAdapter(new List_Adapter_Student_Details_Fees(Admin_Sc_Student_Details_Fees.this, serial2, names2, reg_num2, marks2, subjects2, percentage2, grade2));
            }
        }
    }
}
