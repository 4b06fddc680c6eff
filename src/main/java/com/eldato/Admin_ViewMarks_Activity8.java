/*
 * Shows a list of student marks with counts of male, female and total entries, in a
 * support-library Fragment. onCreateView binds the views and fonts, then calls showmarks, which
 * reads rows from the local DB_Student_Marks store into parallel arrays. It counts genders, fills
 * three count TextViews and hands the arrays to List_Adapter_Marks on a RecyclerView. The inner
 * AsyncTask searchmarks is a network path that fills the same arrays and views: it clears the
 * local table, posts filters read from the "shopuser" preferences to a URL also stored there, and
 * fills the arrays from the JSON reply.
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

public class Admin_ViewMarks_Activity8 extends Fragment {

    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    TextView next_token_num,doc_names,shopname,category,date;
    Spinner classes,period,sections,exam_names;
    TextView next_token_code,next_token_time,class_name_view,period_name;
    Button start,back,manage_tokens,search_students;
    DatePicker picker;
    TimePicker timepicker;
    /**
     * Local marks store; showmarks reads the rows it returns and searchmarks calls its deleteAll
     * before each fetch.
     */
    DB_Student_Marks db;
    String token_date,tokencount,tokencompleted;
    EditText shoploginpass,total_marks,total_internal;
    String hos_name,credits_value;
    EditText min_marks;
    ArrayList<String> marks_alist2;
    View layout1,layout2,doctor_details,settings,dashboard,profile,credits,student_details_view,student_details_view2,credits_reports;
    TabLayout tabLayout;
    OptionsFabLayout fabWithOptions;
    TextView next_token_mobile,girls;
    View view_one;
    RecyclerView listview;
    RecyclerView.LayoutManager mLayoutManager,LayoutManager2;
    RecyclerView.Adapter mAdapter,mAdapters;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3;
    String[] tokennumber,web,imageId;
    Integer[] imageId1,imageIds;
    String[] grade2,serial2,names2,reg_num2,subjects2,marks2,percentage2;
    String[] times,student_name,student_reg_num,student_gender,exam_status,status;
    String[] student_name_1, student_reg_num_1, student_gender_1,status_1;
    JSONParser jsonParser;
    /**
     * Result flag from the server reply, written in doInBackground and checked against 1 in
     * onPostExecute; it keeps its previous value when a reply is null or lacks "value".
     */
    int value;
    /**
     * Server-supplied counts kept as strings and shown as-is, unlike showmarks, which counts rows
     * itself.
     */
    String boys, girlss,total,girls_abs;
    String[] mobiles;
    String[] ids,ids1,sessions,sessions1,dates,code,codes,description,descriptions,doc_name,doc_timing,doc_codes,sessions2,min_markss,total_markss,subject_total,internal,doc_timings,doc_timing2;
    ListView listview1,listview2;
    String[] subjectnames_list,examnames_list;
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;
    RecyclerView.LayoutManager mLayoutManager2,mLayoutManager3;
    /**
     * tokentable4 is cleared before each load and, in searchmarks, collects each student name in
     * reply order.
     */
    ArrayList<String> tokentable,tokentable2,tokentable3,serial,classaraylist,sectionsaraylist,tokentable4;
    String sms_spent,voice_spent;
    ProgressDialog progressDialog;

    /**
     * Preferences file "shopuser"; it supplies every request parameter and the request URL, and
     * receives the "A8" flag.
     */
    SharedPreferences File;



    /**
     * Inflates the layout and binds the views and fonts. Only then does it call showmarks, because
     * showmarks writes into next_token_time, next_token_code and girls and would hit null views if
     * called earlier.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.admin_viewmarksactivity2, container, false);
        File = view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        tokentable4 = new ArrayList<String>();
        marks_alist2 = new ArrayList<String>();
        db = new DB_Student_Marks(getActivity());
        next_token_time = view.findViewById(R.id.next_token_time);
        next_token_code = view.findViewById(R.id.next_token_code);
        girls = view.findViewById(R.id.girls);
        TextView t13 = view.findViewById(R.id.text13);
        TextView t14 = view.findViewById(R.id.text14);
        TextView t15 = view.findViewById(R.id.text15);
        mRecyclerView2 = view.findViewById(R.id.recycler_view2);

        // A vertical LinearLayoutManager must be attached before any adapter, or the RecyclerView
        // lays out no rows.
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);
        Typeface Cronos = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        Typeface Montserrat = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Medium.ttf");
        next_token_time.setTypeface(Cronos);
        next_token_code.setTypeface(Cronos);
        girls.setTypeface(Cronos);
        t13.setTypeface(Montserrat);
        t14.setTypeface(Montserrat);
        t15.setTypeface(Montserrat);
        showmarks();
        return view;

    }

    /**
     * Rebuilds the list from the local cursor. Every array is sized to the cursor's row count so
     * that index i in each array describes the same row that the adapter shows.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showmarks() {
        // Detaches the old adapter first so the view never binds against arrays that are being
        // replaced.
        mRecyclerView2.setAdapter(null);
        marks_alist2.clear();
        tokentable4.clear();
        Cursor cursor = db.getboystopperformance();
        // With an empty cursor, every array has length 0, moveToFirst fails, all counts show 0 and
        // the adapter gets empty arrays.
        int count = cursor.getCount();
        serial2 = new String[count];
        names2 = new String[count];
        reg_num2 = new String[count];
        subjects2 = new String[count];
        marks2 = new String[count];
        percentage2 = new String[count];
        grade2 = new String[count];
        subject_total = new String[count];
        internal = new String[count];
        total_markss = new String[count];
        exam_status = new String[count];
        doc_codes = new String[count];
        min_markss = new String[count];
        int i = 0;
        int girls = 0;
        int boys = 0;
        // Serial numbers are 1-based strings, so the third row shows "3".
        int s1 = 1;
        if (cursor.moveToFirst()) {
            do {
                serial2[i] = "" + s1;
                names2[i] = cursor.getString(cursor.getColumnIndex("student_name"));
                reg_num2[i] = cursor.getString(cursor.getColumnIndex("reg_num"));
                subjects2[i] = cursor.getString(cursor.getColumnIndex("subject_name"));
                subject_total[i] = cursor.getString(cursor.getColumnIndex("subject_marks"));
                internal[i] = cursor.getString(cursor.getColumnIndex("internal"));
                total_markss[i] = cursor.getString(cursor.getColumnIndex("total_marks"));
                percentage2[i] = cursor.getString(cursor.getColumnIndex("percentage"));
                exam_status[i] = cursor.getString(cursor.getColumnIndex("status"));
                // doc_codes holds each row's student_gender value, which drives the tallies below.
                doc_codes[i] = cursor.getString(cursor.getColumnIndex("student_gender"));
                min_markss[i] = cursor.getString(cursor.getColumnIndex("min_marks"));
                // Objects.equals tolerates a null gender. Matching is exact and case-sensitive, so
                // for rows MALE, FEMALE and null the counts come out as boys 1, girls 1, total 3.
                if (Objects.equals(doc_codes[i], "MALE")) {
                    boys = boys + 1;
                } else if (Objects.equals(doc_codes[i], "FEMALE")) {
                    girls = girls + 1;
                }
                i++;
                s1 = s1 + 1;

            } while (cursor.moveToNext());

        }
        // The cursor is closed once every row has been copied into the arrays, since nothing below
        // reads it again.
        cursor.close();
        // The local ints boys and girls shadow the String field boys and the TextView field girls,
        // so this.girls is needed to reach the view.
        next_token_time.setText("" + boys);
        next_token_code.setText("" + count);
        this.girls.setText("" + girls);
        mAdapter = new List_Adapter_Marks(getActivity(), serial2, reg_num2, names2, subjects2, subject_total, internal, total_markss, percentage2, exam_status);
        mRecyclerView2.setAdapter(mAdapter);

        // Records "A8" = "1" in the shared preferences after the list has been shown.
        File.edit().putString("A8", "1").apply();
    }


    /**
     * Loads marks from the server. onPreExecute clears state on the UI thread, doInBackground
     * posts the request and fills the arrays, and onPostExecute shows them only when the reply's
     * value is 1. The annotation silences the warning about the inner class holding the Fragment.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String> {
        /**
         * Empties the view, the name lists and the local marks table before the request, so the
         * local rows are gone even if the fetch fails.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            mRecyclerView2.setAdapter(null);
            marks_alist2.clear();
            tokentable4.clear();
            db.deleteAll();
        }

        /**
         * Sends the fixed action "show_marks_high_girls" and status "marks" along with the filters
         * stored in preferences; a missing key is sent as "".
         */
        protected String doInBackground(String... arg0) {
            List<NameValuePair> nameValuePairs1 = new ArrayList<NameValuePair>();
            nameValuePairs1.add(new BasicNameValuePair("action_perform", "show_marks_high_girls"));
            nameValuePairs1.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            nameValuePairs1.add(new BasicNameValuePair("exam_name", File.getString("exam_name", "")));
            nameValuePairs1.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            nameValuePairs1.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            nameValuePairs1.add(new BasicNameValuePair("subject", File.getString("subject", "")));
            nameValuePairs1.add(new BasicNameValuePair("status", "marks"));
            nameValuePairs1.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            nameValuePairs1.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            nameValuePairs1.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            nameValuePairs1.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            nameValuePairs1.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            // The endpoint URL is read from the "utype" preference rather than fixed in code.
            String url_all_category =  File.getString("utype", "");
            JSONObject json = jsonParser.makeHttpRequest(url_all_category, "POST",
                    nameValuePairs1);
            // A null reply skips parsing, so onPostExecute acts on whatever value and arrays were
            // left from earlier.
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        boys = json.getString("boys");
                        girlss = json.getString("girls");
                        total = json.getString("total");
                        JSONArray mobile = json.getJSONArray("students_marks");
                        // The arrays are reassigned on the background thread and later read on the
                        // UI thread in onPostExecute, which AsyncTask runs after this method
                        // returns.
                        serial2 = new String[mobile.length()];
                        names2 = new String[mobile.length()];
                        reg_num2 = new String[mobile.length()];
                        subjects2 = new String[mobile.length()];
                        marks2 = new String[mobile.length()];
                        percentage2 = new String[mobile.length()];
                        grade2 = new String[mobile.length()];
                        subject_total = new String[mobile.length()];
                        internal = new String[mobile.length()];
                        total_markss = new String[mobile.length()];
                        exam_status = new String[mobile.length()];
                        int s1 = 1;
                        // Each object in "students_marks" becomes one row; a missing key throws
                        // and ends the loop, leaving the later slots null.
                        for (int i = 0; i < mobile.length(); i++) {
                            JSONObject c = mobile.getJSONObject(i);
                            serial2[i] = "" + s1;
                            names2[i] = c.getString("name");
                            reg_num2[i] = c.getString("reg_num");
                            subjects2[i] = c.getString("subjects");
                            subject_total[i] = c.getString("subject_total");
                            internal[i] = c.getString("internal");
                            total_markss[i] = c.getString("total_marks");
                            percentage2[i] = c.getString("percentage");
                            exam_status[i] = c.getString("status");
                            // Only names are appended here, one per row, in the same order as the
                            // arrays.
                            tokentable4.add(names2[i]);
                            s1 = s1 + 1;
                        }
                    }
                } catch (Exception e) {
                    // Any JSON error is only logged. value may already be set by then, so
                    // onPostExecute can still show partly filled arrays.
                    Log.d("ERROR", e.getMessage());
                }
            }
            // The return value is unused; results reach the UI through the fields.
            return null;
        }
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // The views change only when the server reported 1. Any other value leaves the list
            // cleared by onPreExecute.
            if (value == 1) {
                next_token_time.setText(boys);
                girls.setText(girlss);
                next_token_code.setText(total);
                // The same adapter type and argument order as in showmarks keep both paths showing
                // identical columns.
                mAdapter = new List_Adapter_Marks(getActivity(), serial2, reg_num2, names2, subjects2, subject_total, internal, total_markss, percentage2, exam_status);
                mRecyclerView2.setAdapter(mAdapter);

            }
        }

    }
}
