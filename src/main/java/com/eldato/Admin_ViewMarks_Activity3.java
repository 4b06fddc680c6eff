/*
 * Shows student marks in a vertical list with three summary counts (male, total, female), filled
 * either from the local marks database or from a server reply. onCreateView binds the views and
 * fonts, then calls showmarks, which copies every cursor row into parallel string arrays indexed
 * by row and hands them to List_Adapter_Marks. The nested AsyncTask takes the server route: it
 * clears the list and the local table, posts the selection stored in shared preferences, fills the
 * same array fields from the JSON reply off the main thread, and on the main thread shows the
 * server's counts and a new adapter when the reply's value is 1. Both routes overwrite the shared
 * array fields, so an adapter must only be built after its arrays are filled.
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

public class Admin_ViewMarks_Activity3  extends Fragment {

    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2, LayoutManager2,mLayoutManager3;

    RecyclerView mRecyclerView,mRecyclerView2, mRecyclerView3, listview;
    /**
     * Holds the reply's "value" field; it starts at 0, and onPostExecute refreshes the views only
     * when it equals 1.
     */
    int value;
    TextView date,category;
    TextView next_token_time,next_token_code,next_token_mobile;
    String doc_name[];
    String doc_codes[],min_markss[];
    ArrayList<String> tokentable4,classaraylist,marks_alist2,sectionsaraylist;
    String doc_timing[];
    RecyclerView.Adapter mAdapter,mAdapters;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder>mAdapter2;
    RecyclerView.Adapter<RecyclerView.ViewHolder>mAdapter3;
    String[] sessions, sessions1,sessions2;
    TextView next_token_num;
    View profile,dashboard,doctor_details,credits,settings,credits_reports;
    String sms_spent,voice_spent;
    String credits_value,hos_name,tokencount,tokencompleted;
    /**
     * The "shopuser" preferences supply every request parameter and the request URL, and showmarks
     * writes its "A3" flag here.
     */
    SharedPreferences File;
    Button manage_tokens,search_students;
    ListView listview1;
    String[] tokennumber;
    ArrayList<String> tokentable;
    ArrayList<String> tokentable2;
    ArrayList<String> tokentable3;
    ArrayList<String> serial;
    TextView doc_names,girls,period_name;
    OptionsFabLayout fabWithOptions;
    View view_one,student_details_view,layout1,layout2,student_details_view2;
    String imageId[];
    Integer imageId1[],imageIds[];
    TabLayout tabLayout;
    Spinner exam_names,period,sections,classes;
    String[] subjectnames_list, examnames_list;
    String[] student_name,student_reg_num,student_gender;
    /**
     * Parallel arrays: element i of each one describes the same row, and both showmarks and the
     * task replace them wholesale rather than resizing them.
     */
    String[] student_name_1,student_reg_num_1,student_gender_1,serial2,names2,reg_num2,subjects2,marks2,percentage2,exam_status;
     String[] description,status,web,times,doc_timings,status_1, doc_timing2;
    String[] grade2,subject_total,internal,total_markss;
     String[] codes,descriptions,ids,ids1,dates,mobiles,code;
     Button start, back;
    JSONParser jsonParser;
    DatePicker picker;
    TimePicker timepicker;
    EditText min_marks,total_marks,total_internal,shoploginpass;
    /**
     * The local marks store: showmarks reads it, and the task's onPreExecute empties it.
     */
    DB_Student_Marks db;
    TextView shopname,class_name_view;
    ListView listview2;
    String token_date;
    ProgressDialog progressDialog;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    String boys ,girls_abs;
    String girlss,total;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        View rootView = inflater.inflate(R.layout.admin_viewmarksactivity2, container, false);

        // Preferences and the database must be ready before showmarks runs below, because
        // showmarks uses both.
        File = rootView.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        tokentable4 = new ArrayList<String>();
        marks_alist2=new ArrayList<String>();
        db = new DB_Student_Marks(getActivity());

        next_token_time = (TextView)rootView.findViewById(R.id.next_token_time);
        next_token_code = (TextView)rootView.findViewById(R.id.next_token_code);
        girls = (TextView)rootView.findViewById(R.id.girls);
        TextView textView13 = rootView.findViewById(R.id.text13);
        TextView textView14 = rootView.findViewById(R.id.text14);
        TextView textView15 = rootView.findViewById(R.id.text15);

        mRecyclerView2 = (RecyclerView) rootView.findViewById(R.id.recycler_view2);
        // A vertical, non-reversed layout, so row 1 is drawn at the top.
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);

        Typeface text_type =Typeface.createFromAsset(getActivity().getAssets(),"font/Cronos-Pro-Semibold.ttf");
        Typeface text_type2 =Typeface.createFromAsset(getActivity().getAssets(),"font/Montserrat-Medium.ttf");

        next_token_time.setTypeface(text_type); next_token_code.setTypeface(text_type);
        girls.setTypeface(text_type);
        textView13.setTypeface(text_type2); textView14.setTypeface(text_type2); textView15.setTypeface(text_type2);

        // Runs synchronously on the main thread, so the list is already filled from the local
        // database when the view is returned.
        showmarks();

        return rootView;
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showmarks() {
        // Detaches the old adapter first, so the list shows nothing from a previous fill until the
        // new adapter is set at the end.
        mRecyclerView2.setAdapter(null);
        marks_alist2.clear();
        tokentable4.clear();

        Cursor results = db.getabsents();
        // The row count sizes every array so each row has a slot. With zero rows the arrays are
        // empty and all three counts show 0.
        int count = results.getCount();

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

        // index is 0-based for array slots, while serials gives the 1-based number shown to the
        // user. For example, the third row goes in slot 2 and is labelled "3".
        int FEMALE=0,MALE=0,index=0,serials=1;

        // moveToFirst is false on an empty cursor, which skips the do-while so it never reads a
        // missing row.
        if (results.moveToFirst()) {
            do {
                serial2[index] = "" +serials;
                names2[index] = results.getString(results.getColumnIndex("student_name"));
                reg_num2[index] = results.getString(results.getColumnIndex("reg_num"));
                subjects2[index] = results.getString(results.getColumnIndex("subject_name"));
                subject_total[index] = results.getString(results.getColumnIndex("subject_marks"));
                internal[index] = results.getString(results.getColumnIndex("internal"));
                total_markss[index] = results.getString(results.getColumnIndex("total_marks"));
                percentage2[index] = results.getString(results.getColumnIndex("percentage"));
                exam_status[index] = results.getString(results.getColumnIndex("status"));
                // The gender column is kept in doc_codes, and the tallies below are taken from it.
                doc_codes[index] = results.getString(results.getColumnIndex("student_gender"));
                min_markss[index] = results.getString(results.getColumnIndex("min_marks"));

                String gender1 = doc_codes[index];

                // count boys and girls for the summary
                if (Objects.equals(gender1,"MALE")) {
                    // Objects.equals tolerates a null gender. Only the exact strings "MALE" and
                    // "FEMALE" are counted, so rows MALE, FEMALE and null give 1 male, 1 female
                    // and a total of 3.
                    MALE+=1;
                }
                else if (Objects.equals(gender1,"FEMALE")) {
                    FEMALE+=1;
                }

                serials++;
                index++;

            } while (results.moveToNext());
        }
        // Closed once the loop ends; by then the arrays hold copies of every value the adapter
        // needs.
        results.close();

        // next_token_time shows the male count, next_token_code the row total and girls the female
        // count.
        next_token_time.setText(""+MALE);
        next_token_code.setText(""+count);
        girls.setText(""+FEMALE);

        // The adapter's argument order is serial, registration number, name, subject, subject
        // total, internal, total, percentage and status; the server route passes the same order.
        mAdapter = new List_Adapter_Marks(getActivity(), serial2, reg_num2,names2,subjects2,subject_total,
                internal, total_markss, percentage2, exam_status);
        mRecyclerView2.setAdapter(mAdapter);

        // apply writes the "A3" flag asynchronously once the list has been set.
        File.edit().putString("A3", "1").apply();
    }

    /**
     * Suppresses the lint warning about a non-static inner AsyncTask that keeps a reference to the
     * enclosing fragment.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String> {
        /**
         * Runs on the main thread before the request. It deletes every local marks row, so the
         * local data is gone even if the request later fails.
         */
        protected void onPreExecute() {
            super.onPreExecute();

            mRecyclerView2.setAdapter(null);
            marks_alist2.clear();
            tokentable4.clear();
            db.deleteAll();
        }

        /**
         * Builds the POST body. Each preference-backed parameter falls back to "" when its key is
         * absent.
         */
        protected String doInBackground(String... params) {

            List<NameValuePair> param2 = new ArrayList<>();
            param2.add(new BasicNameValuePair("action_perform", "show_marks_high"));
            // The "session_num" parameter is taken from the "sphonenumber" preference key.
            param2.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            param2.add(new BasicNameValuePair("exam_name", File.getString("exam_name","")));
            param2.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
            param2.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            param2.add(new BasicNameValuePair("subject", File.getString("subject","")));
            param2.add(new BasicNameValuePair("status", "marks"));
            param2.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            param2.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            param2.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            param2.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            param2.add(new BasicNameValuePair("db_name", File.getString("db_name","")));

            // The request URL itself comes from the "utype" preference. A null result is handled
            // by the check below.
            JSONObject jsonObjects = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", param2);

            try {

                if (jsonObjects != null) {

                    // A reply that lacks "value", or has it null, leaves value and the counts as
                    // they were.
                    if (!jsonObjects.isNull("value")) {

                        value = jsonObjects.getInt("value");
                        // The boys, girls and total counts are taken as strings from the server
                        // rather than counted from the rows, unlike showmarks.
                        boys = jsonObjects.getString("boys");
                        girlss = jsonObjects.getString("girls");
                        total = jsonObjects.getString("total");

                        JSONArray jsonArray = jsonObjects.getJSONArray("students_marks");
                        // Every array is sized to the JSON array length, so an empty
                        // "students_marks" gives an empty list.
                        serial2 = new String[jsonArray.length()];
                            names2 = new String[jsonArray.length()];
                            reg_num2 = new String[jsonArray.length()];
                            subjects2 = new String[jsonArray.length()];
                            marks2 = new String[jsonArray.length()];
                            percentage2 = new String[jsonArray.length()];
                            grade2 = new String[jsonArray.length()];

                            subject_total = new String[jsonArray.length()];
                            internal = new String[jsonArray.length()];
                            total_markss = new String[jsonArray.length()];
                        exam_status = new String[jsonArray.length()];

                        int serials = 1;

                        // getString throws JSONException for a missing key; that ends the loop at
                        // that entry, and the slots after it stay null.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            serial2[i] = "" +serials;
                            names2[i] = jsonObject.getString("name");
                            reg_num2[i] = jsonObject.getString("reg_num");
                            subjects2[i] = jsonObject.getString("subjects");
                            subject_total[i] = jsonObject.getString("subject_total");
                            internal[i] = jsonObject.getString("internal");
                            total_markss[i] = jsonObject.getString("total_marks");
                            percentage2[i] = jsonObject.getString("percentage");
                            exam_status[i] = jsonObject.getString("status");

                            // Collects each student name in tokentable4, which onPreExecute
                            // cleared.
                            tokentable4.add(names2[i]);

                            serials++;
                        }
                    }
                }
            }
            catch (Exception e) {
                // Any exception is caught and logged, so the task still goes on to onPostExecute.
                Log.d("ERROR", e.getMessage());
            }

            // The return value is not used; onPostExecute reads the fields filled above instead.
            return null;
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            // Runs on the main thread after the request. If value is not 1, the list stays empty,
            // as onPreExecute left it.
            if (value == 1) {

                next_token_time.setText(boys);
                girls.setText(girlss);
                next_token_code.setText(total);

                mAdapter = new List_Adapter_Marks(getActivity(), serial2, reg_num2,names2,subjects2,subject_total,
                        internal, total_markss, percentage2, exam_status);
                mRecyclerView2.setAdapter(mAdapter);
            }
        }
    }
}
