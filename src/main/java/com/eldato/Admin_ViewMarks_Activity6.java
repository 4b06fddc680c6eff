/*
 * Shows a table of student marks in a fragment, with header counts of male rows, female rows and
 * all rows. onCreateView binds the header text views and the list, then calls showmarks, which
 * reads rows from the local marks database through a cursor. showmarks copies each row into
 * parallel string arrays and passes them to List_Adapter_Marks. The inner searchmarks task can
 * instead fetch marks by HTTP POST, using filters kept in the "shopuser" preferences, and rebuild
 * the same arrays and header. Both paths share the fragment's array fields, so each one replaces
 * all of them before it builds a new adapter.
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
import android.support.annotation.Nullable;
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

public class Admin_ViewMarks_Activity6 extends Fragment {
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager2, mLayoutManager3, LayoutManager2;
    RecyclerView.Adapter mAdapter, mAdapters;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3;
    /**
     * tokentable4 is cleared and refilled with one student name per row fetched by searchmarks.
     */
    ArrayList<String> tokentable, tokentable2, tokentable3, tokentable4, marks_alist2;
    TextView next_token_time, next_token_num, next_token_code, next_token_mobile, category, date, class_name_view, period_name, doc_names, girls;
    ProgressDialog progressDialog;
    String[] web;
    Integer[] imageIds, imageId1;
    JSONParser jsonParser;
    View doctor_details, student_details_view, student_details_view2, view_one, settings, profile, dashboard, credits_reports, credits;
    Button back, search_students, manage_tokens, start;
    ArrayList<String> classaraylist,sectionsaraylist, serial;
    RecyclerView listview, mRecyclerView, mRecyclerView3, mRecyclerView2;
    Spinner classes, sections, period, exam_names;
    EditText shoploginpass,min_marks, total_internal, total_marks;
    /**
     * Preferences named "shopuser", opened in onCreateView. They supply the request filters and
     * endpoint for searchmarks, and showmarks writes the "A6" flag here.
     */
    SharedPreferences File;
    /**
     * Parallel arrays: index k in each one describes the same row. The adapter reads them
     * together, so every array it is given must have the same length.
     */
    String[] student_name, serial2, names2, reg_num2, subjects2, percentage2, marks2, subject_total, internal, total_markss, exam_status;
    String[] ids, doc_name, doc_codes, doc_timings, doc_timing, doc_timing2, times, description, imageId,
            status, code, grade2, tokennumber, student_reg_num, dates, descriptions, student_gender, ids1,
            student_reg_num_1, student_name_1, status_1, sessions, sessions1, codes, sessions2, student_gender_1, min_markss,
            mobiles, examnames_list, subjectnames_list;
    ListView listview1, listview2;
    TimePicker timepicker;
    DatePicker picker;
    String credits_value, hos_name, tokencompleted, token_date, tokencount, sms_spent, voice_spent, boys, girlss, total;
    /**
     * Local marks store, queried by showmarks and emptied by searchmarks before each request.
     */
    DB_Student_Marks db;

    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    TabLayout tabLayout;

    String girls_abs;
    TextView shopname;
    /**
     * Set from the server's "value" field. onPostExecute only redraws when it equals 1. It is left
     * unchanged when the response is null or lacks "value".
     */
    int value;
    OptionsFabLayout fabWithOptions;
    View layout1, layout2;

    /**
     * The KITKAT requirement matches the use of java.util.Objects in showmarks, which needs API
     * 19.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.admin_viewmarksactivity2,container,false);
        // The preferences, the database helper and the three header views must all be ready before
        // showmarks runs at the end of this method, because it uses every one of them.
        File = view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        tokentable4 = new ArrayList<>();
        marks_alist2 = new ArrayList<>();
        db = new DB_Student_Marks(getActivity());
        next_token_time = (TextView) view.findViewById(R.id.next_token_time);
        next_token_code = (TextView) view.findViewById(R.id.next_token_code);
        girls = (TextView) view.findViewById(R.id.girls);
        TextView boys_top = (TextView) view.findViewById(R.id.text13);
        TextView Girls_top = (TextView) view.findViewById(R.id.text14);
        TextView total_v = (TextView) view.findViewById(R.id.text15);
        mRecyclerView2 = (RecyclerView) view.findViewById(R.id.recycler_view2);
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);
        // Loads the fonts from the app's assets. The bold face goes on the three count values and
        // the medium face on their labels.
        Typeface boldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Medium.ttf");
        next_token_time.setTypeface(boldfont);
        next_token_code.setTypeface(boldfont);
        girls.setTypeface(boldfont);
        boys_top.setTypeface(font);
        Girls_top.setTypeface(font);
        total_v.setTypeface(font);
        showmarks();
        return view;
    }

    /**
     * Rebuilds the list from the local database cursor and recounts the header values from the
     * rows themselves.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showmarks() {
        // Detaches the old adapter before the arrays it points at are replaced.
        mRecyclerView2.setAdapter(null);
        marks_alist2.clear();
        tokentable4.clear();
        Cursor cursor = db.getboyslowperformance();
        int cursorcount = cursor.getCount();
        // Every array is sized to the cursor count, so an empty cursor gives zero-length arrays.
        // The loop is then skipped and the header shows 0, 0 and 0.
        serial2 = new String[cursorcount];
        names2 = new String[cursorcount];
        reg_num2 = new String[cursorcount];
        subjects2 = new String[cursorcount];
        marks2 = new String[cursorcount];
        percentage2 = new String[cursorcount];
        grade2 = new String[cursorcount];
        subject_total = new String[cursorcount];
        internal = new String[cursorcount];
        total_markss = new String[cursorcount];
        exam_status = new String[cursorcount];
        doc_codes = new String[cursorcount];
        min_markss = new String[cursorcount];
        int i = 0;
        // counts of male and female rows, shown in the header
        int boyss = 0;
        // This int shadows the String field girlss, which searchmarks fills from the server
        // response.
        int girlss = 0;
        // Serial numbers are 1-based, so row i shows as i+1.
        int s = 1;
        if (cursor.moveToFirst()) {
            do {
                serial2[i] = "" + s;
                names2[i] = cursor.getString(cursor.getColumnIndex("student_name"));
                reg_num2[i] = cursor.getString(cursor.getColumnIndex("reg_num"));
                subjects2[i] = cursor.getString(cursor.getColumnIndex("subject_name"));
                subject_total[i] = cursor.getString(cursor.getColumnIndex("subject_marks"));
                internal[i] = cursor.getString(cursor.getColumnIndex("internal"));
                total_markss[i] = cursor.getString(cursor.getColumnIndex("total_marks"));
                percentage2[i] = cursor.getString(cursor.getColumnIndex("percentage"));
                exam_status[i] = cursor.getString(cursor.getColumnIndex("status"));
                // doc_codes holds the gender column for each row, and it is used here only for
                // counting.
                doc_codes[i] = cursor.getString(cursor.getColumnIndex("student_gender"));
                min_markss[i] = cursor.getString(cursor.getColumnIndex("min_marks"));
                // The match must be exact. For example, with 5 rows where 3 say "MALE", 1 says
                // "FEMALE" and 1 is null, the header shows 3 boys, 1 girl and 5 in total.
                // Objects.equals treats the null as unequal instead of throwing.
                if(Objects.equals(doc_codes[i], "MALE")){
                    boyss++;
                } else if(Objects.equals(doc_codes[i], "FEMALE")) {
                    girlss++;
                }
                i++;
                s++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        next_token_time.setText("" + boyss);
        // The total is the full row count, including rows that are neither "MALE" nor "FEMALE".
        next_token_code.setText("" + cursorcount);
        girls.setText("" + girlss);
        mAdapter = new List_Adapter_Marks(getActivity(),
                serial2, reg_num2, names2, subjects2, subject_total, internal, total_markss, percentage2, exam_status);
        mRecyclerView2.setAdapter(mAdapter);

        // Records "A6" as "1" in the shared preferences after the list is shown.
        File.edit().putString("A6","1").apply();
    }

    /**
     * An inner class that holds a reference to the fragment, and that lint warning is suppressed
     * here.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the request. It clears the list, the name list and the
            // whole local marks table, so the local data is gone even if the request later fails.
            mRecyclerView2.setAdapter(null);
            marks_alist2.clear();
            tokentable4.clear();
            db.deleteAll();
        }
        @Override
        protected String doInBackground(String... args) {
            // Builds the POST form from saved preferences. Any missing key is sent as an empty
            // string, while "action_perform" and "status" are fixed values.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_marks_high_boys"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("exam_name", File.getString("exam_name", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class" ,"")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("subject", File.getString("subject", "")));
            params.add(new BasicNameValuePair("status", "marks"));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            // The endpoint address itself is read from the "utype" preference. A null result skips
            // all parsing.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {
                    // The counts come from the server as strings and are shown as given, unlike
                    // showmarks, which counts the rows itself.
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        boys = json.getString("boys");
                        girlss = json.getString("girls");
                        total = json.getString("total");
                        JSONArray sessionobj = json.getJSONArray("students_marks");

                        // Reallocates the arrays to the length of the JSON array, replacing the
                        // arrays built by showmarks. marks2 and grade2 are sized here but not
                        // filled in this loop.
                        serial2 = new String[sessionobj.length()];
                        names2 = new String[sessionobj.length()];
                        reg_num2 = new String[sessionobj.length()];
                        subjects2 = new String[sessionobj.length()];
                        marks2 = new String[sessionobj.length()];
                        percentage2 = new String[sessionobj.length()];
                        grade2 = new String[sessionobj.length()];
                        subject_total = new String[sessionobj.length()];
                        internal = new String[sessionobj.length()];
                        total_markss = new String[sessionobj.length()];
                        exam_status = new String[sessionobj.length()];
                        int s = 1;
                        for (int k = 0; k < sessionobj.length(); k++) {
                            // Each element must contain all seven keys. Otherwise getString
                            // throws, and the catch below ends the parse, leaving later rows null.
                            final JSONObject innerobj = sessionobj.getJSONObject(k);
                            serial2[k] = "" + s;
                            names2[k] = innerobj.getString("name");
                            reg_num2[k] = innerobj.getString("reg_num");
                            subjects2[k] = innerobj.getString("subjects");
                            subject_total[k] = innerobj.getString("subject_total");
                            internal[k] = innerobj.getString("internal");
                            total_markss[k] = innerobj.getString("total_marks");
                            percentage2[k] = innerobj.getString("percentage");
                            exam_status[k] = innerobj.getString("status");

                            tokentable4.add(names2[k]);
                            s++;
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, and the task still finishes normally into
                    // onPostExecute.
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // When value is not 1, the list stays without an adapter, because onPreExecute
            // detached it.
            if(value == 1) {
                next_token_time.setText(boys);
                girls.setText(girlss);
                next_token_code.setText(total);

                mAdapter = new List_Adapter_Marks(getActivity(),
                        serial2, reg_num2, names2, subjects2, subject_total, internal, total_markss, percentage2, exam_status);
                mRecyclerView2.setAdapter(mAdapter);
            }
        }
    }
}
