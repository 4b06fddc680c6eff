/*
 * Shows a list of student marks in a fragment. onCreateView inflates the layout, binds three
 * counter views and a vertical RecyclerView, sets two asset fonts and then calls showmarks.
 * showmarks copies rows from the DB_Student_Marks cursor into parallel string arrays, counts rows
 * whose gender column is MALE or FEMALE, and hands the arrays to List_Adapter_Marks. The inner
 * searchmarks task fills the same fields from a POST request built from the shopuser preferences,
 * so both load paths share the arrays, the RecyclerView and the three counter views.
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

public class Admin_ViewMarks_Activity9 extends Fragment
{
    TextView shopname;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    TextView category, doc_names, period_name, class_name_view, date, girls;
    View dashboard, profile, doctor_details, credits, student_details_view, student_details_view2, credits_reports, settings,
            layout1, layout2, view_one;
    Spinner classes, period, sections, exam_names;
    ListView listview1, listview2;
    /**
     * Opened in onCreateView on the shopuser preferences; searchmarks reads its request parameters
     * and target URL from it, and showmarks writes the A9 key to it.
     */
    SharedPreferences File;

    /**
     * Set from the response's value field in doInBackground; onPostExecute only refreshes the
     * views when it equals 1.
     */
    int value;
    TextView next_token_num, next_token_time, next_token_code, next_token_mobile;
    JSONParser jsonParser;


    String hos_name, tokencount, tokencompleted, boys, girlss, girls_abs, total, voice_spent, sms_spent, token_date, credits_value;
    Button manage_tokens;
    /**
     * Parallel arrays where index i in each refers to the same row, so all of them must be sized
     * and filled together before being passed to List_Adapter_Marks.
     */
    String[] serial2, names2, reg_num2, subjects2, marks2, percentage2, grade2, subject_total;

    String[] internal, total_markss, exam_status, doc_codes, min_markss;
    String[] doc_timing2, doc_timings, codes, status, subjectnames_list, examnames_list;

    String[] sessions, sessions1, sessions2, times, student_name, student_reg_num, student_gender, doc_name, dates;
    String[] ids, mobiles, student_name_1, student_reg_num_1, student_gender_1, doc_timing, descriptions,
            description;
    String[] ids1, code, status_1;


    ProgressDialog progressDialog;
    OptionsFabLayout fabWithOptions;


    String[] tokennumber, web;
    EditText shoploginpass;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3;
    RecyclerView mRecyclerView, mRecyclerView2, mRecyclerView3;
    RecyclerView listview;
    RecyclerView.Adapter mAdapter, mAdapters;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    /**
     * tokentable4 receives each student name in searchmarks, and both load paths clear it before
     * loading.
     */
    ArrayList<String> classaraylist, sectionsaraylist, tokentable, tokentable2, tokentable3, tokentable4,
            marks_alist2, serial;
    RecyclerView.LayoutManager mLayoutManager, LayoutManager2, mLayoutManager2, mLayoutManager3;

    String[] imageId;
    Integer[] imageIds, imageId1;
    DB_Student_Marks db;

    Button back, search_students;
    EditText min_marks, total_marks, total_internal;
    DatePicker picker;
    TimePicker timepicker;
    Button start;
    TabLayout tabLayout;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Every field showmarks uses (preferences, parser, lists, database helper, counter views,
        // RecyclerView) must be assigned before the call at the end of this method.
        View root = inflater.inflate(R.layout.admin_viewmarksactivity2, container, false);
        File = root.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        tokentable4 = new ArrayList<>();
        marks_alist2 = new ArrayList<>();
        db = new DB_Student_Marks(getActivity());

        TextView text_one = root.findViewById(R.id.text13);
        TextView text_two = root.findViewById(R.id.text14);
        TextView text_three = root.findViewById(R.id.text15);
        next_token_time = root.findViewById(R.id.next_token_time);
        next_token_code = root.findViewById(R.id.next_token_code);
        girls = root.findViewById(R.id.girls);


        mRecyclerView2 = root.findViewById(R.id.recycler_view2);
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);


        // tf styles the three counter views and tf1 the three static labels.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        Typeface tf1 = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Medium.ttf");
        next_token_time.setTypeface(tf);
        next_token_code.setTypeface(tf);
        girls.setTypeface(tf);

        text_one.setTypeface(tf1);
        text_two.setTypeface(tf1);
        text_three.setTypeface(tf1);

        // Loads from the local database each time the view is created.
        showmarks();

        return root;
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showmarks()
    {
        // Detaches the old adapter before the arrays it renders are replaced.
        mRecyclerView2.setAdapter(null);
        marks_alist2.clear();
        tokentable4.clear();
        // The cursor's row count sizes every array, so an empty result gives zero-length arrays,
        // an empty list and all three counters at 0.
        Cursor res = db.getgirlstopperformance();
        int length = res.getCount();
        int k = 0;
        int boys_count = 0;
        int girls_count = 0;

        serial2 = new String[length];
        names2 = new String[length];
        reg_num2 = new String[length];
        subjects2 = new String[length];
        marks2 = new String[length];
        percentage2 = new String[length];
        grade2 = new String[length];
        subject_total = new String[length];
        internal = new String[length];
        total_markss = new String[length];
        exam_status = new String[length];
        doc_codes = new String[length];
        min_markss = new String[length];

        if (res.moveToFirst())
        {
            do
            {
                // Serial numbers are 1-based, so the first row shows 1.
                int num = k + 1;
                serial2[k] = num + "";
                names2[k] = res.getString(res.getColumnIndex("student_name"));
                reg_num2[k] = res.getString(res.getColumnIndex("reg_num"));
                subjects2[k] = res.getString(res.getColumnIndex("subject_name"));
                subject_total[k] = res.getString(res.getColumnIndex("subject_marks"));
                internal[k] = res.getString(res.getColumnIndex("internal"));
                total_markss[k] = res.getString(res.getColumnIndex("total_marks"));
                percentage2[k] = res.getString(res.getColumnIndex("percentage"));
                exam_status[k] = res.getString(res.getColumnIndex("status"));
                // doc_codes holds the student_gender column, which drives the counts below.
                doc_codes[k] = res.getString(res.getColumnIndex("student_gender"));
                min_markss[k] = res.getString(res.getColumnIndex("min_marks"));

                // Objects.equals avoids a null gender throwing; values other than exactly MALE or
                // FEMALE count in neither total but still in length, e.g. MALE, FEMALE, MALE, null
                // gives 2, 1 and 4.
                if (Objects.equals(doc_codes[k], "MALE"))
                {
                    boys_count = boys_count + 1;
                } else if (Objects.equals(doc_codes[k], "FEMALE"))
                {
                    girls_count = girls_count + 1;
                }
                k++;

            } while (res.moveToNext());
        }
        // All values are already copied into the arrays, so the cursor can be closed before the
        // adapter is built.
        res.close();
        // next_token_time shows the MALE count, next_token_code the total row count and girls the
        // FEMALE count.
        next_token_time.setText(boys_count + "");
        next_token_code.setText(length + "");
        girls.setText(girls_count + "");

        mAdapter = new List_Adapter_Marks(getActivity(), serial2, reg_num2, names2, subjects2, subject_total, internal,
                total_markss, percentage2, exam_status);
        mRecyclerView2.setAdapter(mAdapter);
        // Writes A9 as "1" after every local load.
        File.edit().putString("A9", "1").apply();


    }


    /**
     * Non-static inner task that holds a reference to the fragment and may outlive it, hence the
     * suppressed lint warning.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Runs on the UI thread before the request; local marks are deleted through
            // db.deleteAll even if the request later fails.
            mRecyclerView2.setAdapter(null);
            marks_alist2.clear();
            tokentable4.clear();
            db.deleteAll();

        }

        @Override
        protected String doInBackground(String... voids)
        {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_marks_high_girls"));
            // Missing preference keys are sent as empty strings.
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

            // Target URL comes from the utype preference; a null response skips parsing, so value
            // is left as it was.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            if (json != null)
            {
                try
                {

                    // Without a value field nothing is parsed and value keeps what it held before.
                    if (!json.isNull("value"))
                    {
                        value = json.getInt("value");
                        boys = json.getString("boys");
                        girlss = json.getString("girls");
                        total = json.getString("total");
                        JSONArray o = json.getJSONArray("students_marks");
                        // Arrays are reallocated to the response length, replacing the ones filled
                        // by showmarks.
                        serial2 = new String[o.length()];
                        names2 = new String[o.length()];
                        reg_num2 = new String[o.length()];
                        subjects2 = new String[o.length()];
                        marks2 = new String[o.length()];
                        percentage2 = new String[o.length()];
                        grade2 = new String[o.length()];
                        subject_total = new String[o.length()];
                        internal = new String[o.length()];
                        total_markss = new String[o.length()];
                        exam_status = new String[o.length()];
                        // k always equals i + 1, giving the same 1-based serials as showmarks.
                        int k = 1;

                        for (int i = 0; i < o.length(); i++)
                        {
                            JSONObject c = o.getJSONObject(i);


                            serial2[i] = k + "";
                            names2[i] = c.getString("name");
                            reg_num2[i] = c.getString("reg_num");
                            subjects2[i] = c.getString("subjects");
                            subject_total[i] = c.getString("subject_total");
                            internal[i] = c.getString("internal");
                            total_markss[i] = c.getString("total_marks");
                            percentage2[i] = c.getString("percentage");
                            exam_status[i] = c.getString("status");
                            tokentable4.add(names2[i]);

                            k++;
                        }
                    }
                } catch (Exception e
                )
                {
                    // A missing key throws here and stops the loop; entries already copied stay,
                    // and later slots remain null.
                    Log.d("ERROR", e.getMessage());

                }
            }
            // The result is unused; onPostExecute reads the fields set above instead.
            return null;

        }

        @Override
        protected void onPostExecute(String args)
        {
            super.onPostExecute(args);
            // Runs on the UI thread; here the counters take the server's boys, girls and total
            // strings rather than counting rows.
            if (value == 1)
            {
                next_token_time.setText(boys);
                girls.setText(girlss);
                next_token_code.setText(total);
                mAdapter = new List_Adapter_Marks(getActivity(), serial2, reg_num2, names2, subjects2, subject_total, internal,
                        total_markss, percentage2, exam_status);
                mRecyclerView2.setAdapter(mAdapter);
            }
        }

    }
}
