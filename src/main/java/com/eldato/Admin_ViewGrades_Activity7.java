/*
 * Shows the exam marks of one class, section and exam in a RecyclerView, with counts of male,
 * female and total students above the list. onCreateView binds the views and fonts, then calls
 * showmarks, which reads rows from the local DB_Student_Grades table using the class, section and
 * exam name stored in the "shopuser" preferences. The inner searchmarks task is a second path: it
 * empties the local table, POSTs the same filters to a server address read from preferences, and
 * fills the list from the JSON reply with a different adapter. Both paths share the parallel
 * string arrays, the three count views and mAdapter.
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
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.github.ag.floatingactionmenu.OptionsFabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Admin_ViewGrades_Activity7 extends Fragment {
    TabLayout tabLayout;
    RecyclerView mRecyclerView, mRecyclerView2, mRecyclerView3, listview;
    RecyclerView.Adapter mAdapter, mAdapters;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView.LayoutManager mLayoutManager2;
    RecyclerView.LayoutManager mLayoutManager3;
    RecyclerView.LayoutManager LayoutManager2;
    ArrayList<String> tokentable;
    ArrayList<String> marks_alist2;
    ArrayList<String> tokentable2;
    ArrayList<String> tokentable3;
    ArrayList<String> tokentable4;
    ArrayList<String> serial;
    ArrayList<String> classaraylist;
    ArrayList<String> sectionsaraylist;
    ListView listview1, listview2;
    /**
     * Parallel per-student arrays: index i in every array describes the same row, so all of them
     * are reallocated together with one length before they are filled.
     */
    String[] times, reg_num2, student_gender, names2, student_gender_1, student_name_1, dates, ids, subjects2, serial2,
            percentage2, subject_total, status_1, status, student_name, description, doc_timing2, codes, exam_status, web, ids1,
            doc_codes, descriptions, doc_name, code, doc_timings, doc_timing,
            examnames_list, min_markss, subjectnames_list, grade2, marks2, sessions, sessions1,
            sessions2, mobiles, student_reg_num, student_reg_num_1, total_markss, internal, tokennumber, imageId;
    /**
     * next_token_time shows the male count, next_token_code the total and girls the female count;
     * the names do not match their use.
     */
    TextView doc_names, girls, next_token_time, next_token_code, next_token_mobile, next_token_num, category, class_name_view, date, shopname;
    String tokencompleted, token_date, tokencount, voice_spent, sms_spent, hos_name, credits_value, boys, girlss, total, girls_abs;
    View view_one, doctor_details, profile, student_details_view, student_details_view2, settings, dashboard, credits, credits_reports,
            layout1, layout2;
    /**
     * Local grades store; showmarks reads from it and searchmarks.onPreExecute empties it.
     */
    DB_Student_Grades db;
    /**
     * Flag written by the background task; only 1 makes onPostExecute show the server data, and as
     * an int field it starts at 0.
     */
    int value;
    Integer[] imageId1, imageIds;
    /**
     * The "shopuser" preferences, which supply the query filters, the request fields and the
     * server address.
     */
    SharedPreferences File;
    JSONParser jsonParser;
    OptionsFabLayout fabWithOptions;
    Button search_students,start,back;
    TimePicker timepicker;
    DatePicker picker;
    TextView period_name;
    Button manage_tokens;
    Spinner classes,period, sections, exam_names;
    EditText min_marks, total_marks, total_internal, shoploginpass;
    ProgressDialog progressDialog;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View rootView = inflater.inflate(R.layout.admin_viewmarksactivity2, container, false);

        // The preferences and the database must exist before showmarks runs, because it reads both
        // at once.
        File = rootView.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        tokentable4 = new ArrayList<String>();
        marks_alist2 = new ArrayList<String>();
        db = new DB_Student_Grades(getActivity());
        // The three count views must be bound here, since showmarks writes the counts into them.
        next_token_time = (TextView) rootView.findViewById(R.id.next_token_time);
        next_token_code = (TextView) rootView.findViewById(R.id.next_token_code);
        girls = (TextView) rootView.findViewById(R.id.girls);
        TextView back;
        TextView age;
        TextView gender;
        /* Find the recyclerview in Source */
        mRecyclerView2 = (RecyclerView) rootView.findViewById(R.id.recycler_view2);
        /* Now use layout manager */
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Without a layout manager the RecyclerView would show nothing, even once showmarks sets
        // an adapter.
        mRecyclerView2.setLayoutManager(mLayoutManager2);
        Typeface typefaces = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        Typeface typefaces1 = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Medium.ttf");
        next_token_time.setTypeface(typefaces);
        next_token_code.setTypeface(typefaces);
        girls.setTypeface(typefaces);
        back = (TextView) rootView.findViewById(R.id.text13);
        age = (TextView) rootView.findViewById(R.id.text14);
        gender = (TextView) rootView.findViewById(R.id.text15);
        back.setTypeface(typefaces1);
        age.setTypeface(typefaces1);
        gender.setTypeface(typefaces1);
         // Called last because it needs the views, preferences and database set up above.
         showmarks();
        return rootView;
    }
    /**
     * Rebuilds the list from the local table: one cursor row per student becomes one index in the
     * arrays, while gender is counted in the same pass.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showmarks()
    {
        // Detaches the old adapter before the arrays it points at are replaced.
        mRecyclerView2.setAdapter(null);
        marks_alist2.clear();
        tokentable4.clear();
        // Missing preference keys fall back to empty strings, so the query then runs with blank
        // class, section or exam name.
        Cursor res = db.getC1(File.getString("student_class", ""), File.getString("student_section", ""), File.getString("exam_name", ""));
        // Arrays are sized to the row count, so i runs from 0 to count-1; with zero rows they are
        // empty and the counts show 0.
        int arraySize = res.getCount();
        serial2 = new String[arraySize];
        names2 = new String[arraySize];
        reg_num2 = new String[arraySize];
        subjects2 = new String[arraySize];
        marks2 = new String[arraySize];
        percentage2 = new String[arraySize];
        grade2 = new String[arraySize];
        subject_total = new String[arraySize];
        internal = new String[arraySize];
        total_markss = new String[arraySize];
        exam_status = new String[arraySize];
        doc_codes = new String[arraySize];
        min_markss = new String[arraySize];
        // i counts rows, j counts "MALE" rows and k counts "FEMALE" rows.
        int i = 0, j = 0, k = 0;
        if (res.moveToFirst()) {
            do {
                // Serial numbers are 1-based, so the first row shows "1".
                serial2[i] = "" + (i + 1);
                names2[i] = res.getString(res.getColumnIndex("student_name"));
                reg_num2[i] = res.getString(res.getColumnIndex("reg_num"));
                subjects2[i] = res.getString(res.getColumnIndex("subjects"));
                // subject_total and total_markss both come from the total_marks column.
                subject_total[i] = res.getString(res.getColumnIndex("total_marks"));
                total_markss[i] = res.getString(res.getColumnIndex("total_marks"));
                percentage2[i] = res.getString(res.getColumnIndex("percentage"));
                // doc_codes holds the gender and drives the counting below.
                doc_codes[i] = res.getString(res.getColumnIndex("student_gender"));
                // min_markss holds the student_grade column; the adapter receives it in the grade
                // position.
                min_markss[i] = res.getString(res.getColumnIndex("student_grade"));

                // s2 collects a one-line summary of every filled subject slot of this row.
                String s2="";

                // Each of the sixteen subject slots is appended only when its name is non-empty;
                // for example "Math"/"80" and "Art"/"75" give "Math : 80  ||  Art : 75  ||  ",
                // keeping the trailing separator.
                if(res.getString(res.getColumnIndex("subject1_name")).length()>0)
                {
                    s2=s2+res.getString(res.getColumnIndex("subject1_name"))+" : "+res.getString(res.getColumnIndex("subject1_marks"))+"  ||  ";
                }
                if(res.getString(res.getColumnIndex("subject2_name")).length()>0)
                {
                    s2+=res.getString(res.getColumnIndex("subject2_name"))+" : "+res.getString(res.getColumnIndex("subject2_marks"))+"  ||  ";
                }
                if(res.getString(res.getColumnIndex("subject3_name")).length()>0)
                {
                    s2+=res.getString(res.getColumnIndex("subject3_name"))+" : "+res.getString(res.getColumnIndex("subject3_marks"))+"  ||  ";
                }
                if(res.getString(res.getColumnIndex("subject4_name")).length()>0)
                {
                    s2+=res.getString(res.getColumnIndex("subject4_name"))+" : "+res.getString(res.getColumnIndex("subject4_marks"))+"  ||  ";
                }
                if(res.getString(res.getColumnIndex("subject5_name")).length()>0)
                {
                    s2+=res.getString(res.getColumnIndex("subject5_name"))+" : "+res.getString(res.getColumnIndex("subject5_marks"))+"  ||  ";
                }
                if(res.getString(res.getColumnIndex("subject6_name")).length()>0)
                {
                    s2+=res.getString(res.getColumnIndex("subject6_name"))+" : "+res.getString(res.getColumnIndex("subject6_marks"))+"  ||  ";
                }
                if(res.getString(res.getColumnIndex("subject7_name")).length()>0)
                {
                    s2+=res.getString(res.getColumnIndex("subject7_name"))+" : "+res.getString(res.getColumnIndex("subject7_marks"))+"  ||  ";
                }
                if(res.getString(res.getColumnIndex("subject8_name")).length()>0)
                {
                    s2+=res.getString(res.getColumnIndex("subject8_name"))+" : "+res.getString(res.getColumnIndex("subject8_marks"))+"  ||  ";
                }
                if(res.getString(res.getColumnIndex("subject9_name")).length()>0)
                {
                    s2+=res.getString(res.getColumnIndex("subject9_name"))+" : "+res.getString(res.getColumnIndex("subject9_marks"))+"  ||  ";
                }
                if(res.getString(res.getColumnIndex("subject10_name")).length()>0)
                {
                    s2+=res.getString(res.getColumnIndex("subject10_name"))+" : "+res.getString(res.getColumnIndex("subject10_marks"))+"  ||  ";
                }
                if(res.getString(res.getColumnIndex("subject11_name")).length()>0)
                {
                    s2+=res.getString(res.getColumnIndex("subject11_name"))+" : "+res.getString(res.getColumnIndex("subject11_marks"))+"  ||  ";
                }
                if(res.getString(res.getColumnIndex("subject12_name")).length()>0)
                {
                    s2+=res.getString(res.getColumnIndex("subject12_name"))+" : "+res.getString(res.getColumnIndex("subject12_marks"))+"  ||  ";
                }
                if(res.getString(res.getColumnIndex("subject13_name")).length()>0)
                {
                    s2+=res.getString(res.getColumnIndex("subject13_name"))+" : "+res.getString(res.getColumnIndex("subject13_marks"))+"  ||  ";
                }
                if(res.getString(res.getColumnIndex("subject14_name")).length()>0)
                {
                    s2+=res.getString(res.getColumnIndex("subject14_name"))+" : "+res.getString(res.getColumnIndex("subject14_marks"))+"  ||  ";
                }
                if(res.getString(res.getColumnIndex("subject15_name")).length()>0)
                {
                    s2+=res.getString(res.getColumnIndex("subject15_name"))+" : "+res.getString(res.getColumnIndex("subject15_marks"))+"  ||  ";
                }
                if(res.getString(res.getColumnIndex("subject16_name")).length()>0)
                {
                    s2+=res.getString(res.getColumnIndex("subject16_name"))+" : "+res.getString(res.getColumnIndex("subject16_marks"))+"  ||  ";
                }

                // The summary goes into exam_status, which the adapter gets as its last column.
                exam_status[i]=s2;



                // Objects.equals tolerates a null gender, and the match is exact and uppercase, so
                // other values add only to the total.
                if(Objects.equals(doc_codes[i], "MALE"))
                {
                    j=j+1;
                }
                else if (Objects.equals(doc_codes[i], "FEMALE"))
                {
                    k=k+1;
                }
                i=i+1;
            }
            while (res.moveToNext());
        }
        // The cursor is closed only after every row has been copied into the arrays.
        res.close();
        // The total shown is i, the number of rows read, so it always equals j plus k plus any
        // rows with another gender.
        next_token_time.setText("" + j);
        next_token_code.setText("" + (i));
        girls.setText("" + k);
        // Argument order fixes the columns: serial, reg number, name, total, subjects, percentage,
        // grade, subject summary.
        mAdapter = new List_Adapter_Grades_Adapter(getActivity(), serial2, reg_num2, names2,total_markss,subjects2,percentage2,min_markss,exam_status);
        mRecyclerView2.setAdapter(mAdapter);
        // Stores "1" under key A3 once the list is shown; apply writes it to disk asynchronously.
        File.edit().putString("A3","1").apply();
    }
    /**
     * The task is a non-static inner class, so it holds a reference to the fragment while it runs.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String> {
        /**
         * Runs on the UI thread before the request; it empties the list and deletes every local
         * grades row, so the local data is gone even if the request later fails.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mRecyclerView2.setAdapter(null);
            marks_alist2.clear();
            tokentable4.clear();
            db.deleteAll();

        }

        /**
         * Sends the saved filters and session fields as POST parameters and, on a usable reply,
         * refills the shared arrays from the students_marks array.
         */
        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Fixed action and status values go with every request; every other field is read from
            // preferences, with empty strings for missing keys.
            params.add(new BasicNameValuePair("action_perform", "show_marks_high"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("exam_name", File.getString("exam_name", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("subject", File.getString("subject", "")));
            params.add(new BasicNameValuePair("status", "marks"));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            // POST to the URL stored under "utype"
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {
                    // A reply whose "value" is missing or null leaves value and the arrays
                    // untouched, so onPostExecute then draws nothing new.
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        boys = json.getString("boys");
                        girlss = json.getString("girls");
                        total = json.getString("total");
                        // The arrays are reallocated to the server's row count; the grade2 and
                        // marks2 arrays are allocated but never filled here.
                        JSONArray students = json.getJSONArray("students_marks");
                        serial2 = new String[students.length()];
                        names2 = new String[students.length()];
                        reg_num2 = new String[students.length()];
                        subjects2 = new String[students.length()];
                        marks2 = new String[students.length()];
                        percentage2 = new String[students.length()];
                        grade2 = new String[students.length()];
                        subject_total = new String[students.length()];
                        internal = new String[students.length()];
                        total_markss = new String[students.length()];
                        exam_status = new String[students.length()];
                        // i2 rises in step with i, so serials run 1, 2, 3 as in showmarks.
                        int i2 = 0;
                        for (int i = 0; i < students.length(); i++) {
                            JSONObject jstutor3 = students.getJSONObject(i);
                            serial2[i] = "" + (i2 + 1);
                            names2[i] = jstutor3.getString("name");
                            reg_num2[i] = jstutor3.getString("reg_num");
                            subjects2[i] = jstutor3.getString("subjects");
                            subject_total[i] = jstutor3.getString("subject_total");
                            internal[i] = jstutor3.getString("internal");
                            total_markss[i] = jstutor3.getString("total_marks");
                            percentage2[i] = jstutor3.getString("percentage");
                            exam_status[i] = jstutor3.getString("status");
                            // Student names are also collected in tokentable4, which onPreExecute
                            // cleared.
                            tokentable4.add(names2[i]);
                            i2 = i2 + 1;
                        }
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            // The result is unused; onPostExecute reads the fields this method set.
            return null;
        }

        /**
         * Runs on the UI thread after the request finishes, so the views may be touched here.
         */
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // The counts and list change only when the server set value to 1; otherwise the list
            // stays empty after onPreExecute.
            if (value == 1) {
                // Boys, girls and total come straight from the reply instead of being counted from
                // the rows.
                next_token_time.setText(boys);
                girls.setText(girlss);
                next_token_code.setText(total);
                // The server path uses List_Adapter_Marks, which also takes subject_total and
                // internal, so its columns differ from the local path.
                mAdapter = new List_Adapter_Marks(getActivity(), serial2,reg_num2, names2, subjects2, subject_total, internal,total_markss,percentage2, exam_status);
                mRecyclerView2.setAdapter(mAdapter);
            }
        }
    }
}
