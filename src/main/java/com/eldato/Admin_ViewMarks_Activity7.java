/*
 * A support-library Fragment that lists per-student marks records and shows counts of male, female
 * and total rows. When the view is created, it inflates the layout, applies fonts and calls
 * showmarks. showmarks reads rows from a local DB_Student_Marks cursor into parallel string
 * arrays, counts genders, and binds a List_Adapter_Marks to mRecyclerView2. The nested searchmarks
 * task clears the local table, then posts values from the "shopuser" preferences to the URL stored
 * under "utype". It parses the reply into the same arrays and rebinds the list on the UI thread.
 * Both paths write the same array fields and counter views, so the one that runs last decides what
 * is displayed.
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

public class Admin_ViewMarks_Activity7 extends android.support.v4.app.Fragment {

    /**
     * mAdapter holds whichever adapter was last set on mRecyclerView2, by showmarks or by
     * searchmarks.
     */
    RecyclerView.Adapter mAdapter,mAdapters;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3;
    JSONParser jsonParser;
    String[] student_name_1,student_reg_num,student_gender,internal,imageId;
    String[] times,tokennumber,web,student_name,student_reg_num_1,student_gender_1,total_markss;
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3,listview;
    OptionsFabLayout fabWithOptions;
    /**
     * Set only from the reply's "value" key and never reset, so a reply without that key leaves
     * the value from an earlier run, starting at 0.
     */
    int value;
    /**
     * Count strings taken straight from the server reply and shown unchanged by onPostExecute.
     */
    String boys,girlss,girls_abs,total,tokencount,tokencompleted;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3;
    Button manage_tokens,back,start,search_students;
    String[] sessions,code,mobiles,descriptions,status,doc_name,description;
    /**
     * tokentable4 gathers student names in searchmarks and is cleared at the start of each load.
     */
    ArrayList<String> tokentable,tokentable2,tokentable3,tokentable4,marks_alist2;
    /**
     * next_token_time shows the male count, next_token_code the total row count and girls the
     * female count.
     */
    TextView next_token_num,next_token_time,next_token_code,next_token_mobile,girls,shopname,date,category,period_name,class_name_view,doc_names;
    View dashboard,layout1,layout2,credits,credits_reports,doctor_details,student_details_view,student_details_view2,profile,settings,view_one;
    /**
     * serial2, names2, reg_num2 and the other row arrays are parallel: index i in each belongs to
     * the same displayed row, and doc_codes holds each row's gender.
     */
    String[] dates,status_1,doc_codes,codes,examnames_list,subjectnames_list,sessions1,sessions2,doc_timing,doc_timing2,doc_timings,ids,ids1,reg_num2,names2,subjects2,marks2,percentage2,grade2,subject_total,exam_status,serial2;
    Integer[] imageId1,imageIds;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    DB_Student_Marks db;
    RecyclerView.LayoutManager LayoutManager2;
    EditText shoploginpass,min_marks,total_marks,total_internal;
    DatePicker picker;
    /**
     * File supplies the request parameters and URL, and receives the "A7" flag after a local load.
     */
    SharedPreferences File;
    ListView listview1,listview2;
    TimePicker timepicker;
    TabLayout tabLayout;
    ProgressDialog progressDialog;
    String[] min_markss;
    Spinner classes,sections,exam_names,period;
    ArrayList<String> classaraylist,sectionsaraylist,serial;
    String token_date,hos_name,credits_value,sms_spent,voice_spent;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.admin_viewmarksactivity2, container, false);
        File = view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        tokentable4 = new ArrayList<>();
        marks_alist2 = new ArrayList<>();
        // The database helper must exist before showmarks runs below.
        db = new DB_Student_Marks(getActivity());
        next_token_time = (TextView)view. findViewById(R.id.next_token_time);
        next_token_code = (TextView)view.findViewById(R.id.next_token_code);
        girls = (TextView)view.findViewById(R.id.girls);
        TextView t4 = (TextView)view.findViewById(R.id.text13);
        TextView t5 = (TextView)view.findViewById(R.id.text14);
        TextView t6 = (TextView)view.findViewById(R.id.text15);
        mRecyclerView2 = (RecyclerView)view.findViewById(R.id.recycler_view2);
        // The layout manager must be set before any adapter, or the RecyclerView lays out no
        // items.
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(),  "font/Cronos-Pro-Semibold.ttf");
        Typeface custom_font2 = Typeface.createFromAsset(getActivity().getAssets(),  "font/Montserrat-Medium.ttf");
        next_token_time.setTypeface(custom_font);
        next_token_code.setTypeface(custom_font);
        girls.setTypeface(custom_font);
        t4.setTypeface(custom_font2);
        t5.setTypeface(custom_font2);
        t6.setTypeface(custom_font2);
        // Runs synchronously, so the local query happens on the main thread before the view is
        // returned.
        showmarks();
        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showmarks()
    {
        // The old adapter is detached first because the arrays it reads are about to be replaced.
        mRecyclerView2.setAdapter((RecyclerView.Adapter) null);
        marks_alist2.clear();
        tokentable4.clear();
        Cursor c = db.getgirlslowperformance();
        // Every array is sized from the cursor's row count, so an empty result gives zero-length
        // arrays and an empty list.
        serial2 = new String[c.getCount()];
        names2 = new String[c.getCount()];
        reg_num2 = new String[c.getCount()];
        subjects2 = new String[c.getCount()];
        marks2 = new String[c.getCount()];
        percentage2 = new String[c.getCount()];
        grade2 = new String[c.getCount()];
        subject_total = new String[c.getCount()];
        internal = new String[c.getCount()];
        total_markss = new String[c.getCount()];
        exam_status = new String[c.getCount()];
        doc_codes = new String[c.getCount()];
        min_markss = new String[c.getCount()];
        // i indexes the arrays from 0 while m is the 1-based serial shown to the user; the third
        // row gets i = 2 and serial "3".
        int i = 0,boysCount = 0,girlsCount=0;
        // moveToFirst returns false on an empty cursor, which skips the loop and leaves all counts
        // at zero.
        if (c.moveToFirst()) {
            int m = 1;
            do
            {
                serial2[i] = String.valueOf(m);
                names2[i] = c.getString(c.getColumnIndex("student_name"));
                reg_num2[i] = c.getString(c.getColumnIndex("reg_num"));
                subjects2[i] = c.getString(c.getColumnIndex("subject_name"));
                subject_total[i] = c.getString(c.getColumnIndex("subject_marks"));
                internal[i] = c.getString(c.getColumnIndex("internal"));
                total_markss[i] = c.getString(c.getColumnIndex("total_marks"));
                percentage2[i] = c.getString(c.getColumnIndex("percentage"));
                exam_status[i] = c.getString(c.getColumnIndex("status"));
                doc_codes[i] = c.getString(c.getColumnIndex("student_gender"));
                min_markss[i] = c.getString(c.getColumnIndex("min_marks"));
                // count students per gender
                if(Objects.equals(doc_codes[i], "MALE"))
                {
                    boysCount= boysCount +1;
                }
                else if(Objects.equals(doc_codes[i], "FEMALE"))
                {
                    girlsCount= girlsCount +1;
                }
                i++;
                m++;
            } while (c.moveToNext());
        }

        // Concatenating with "" turns the int into text; setText with a bare int would treat it as
        // a string resource id.
        next_token_time.setText(""+boysCount);
        next_token_code.setText(""+c.getCount());
        girls.setText(""+girlsCount);
        // Closed only after getCount is read for the total view.
        c.close();

        // The adapter receives the arrays themselves; gender and min_marks are loaded but not
        // passed to it.
        mAdapter = new List_Adapter_Marks(getActivity(), serial2, reg_num2, names2, subjects2, subject_total, internal, total_markss, percentage2, exam_status);
        mRecyclerView2.setAdapter(mAdapter);
        // apply writes the flag to disk asynchronously without blocking the UI thread.
        File.edit().putString("A7","1").apply();
    }

    /**
     * The inner class keeps a reference to the fragment, which is the leak the lint check flags.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the list and the local table are
            // emptied before the request starts.
            mRecyclerView2.setAdapter((RecyclerView.Adapter) null);
            marks_alist2.clear();
            tokentable4.clear();
            // The local table is cleared whether or not the later request succeeds.
            db.deleteAll();
        }

        @Override
        protected String doInBackground(String... args)
        {
            // Each parameter becomes a POST field; a preference that is missing is sent as an
            // empty string.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_marks_high_girls"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("exam_name", File.getString("exam_name","")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            params.add(new BasicNameValuePair("subject", File.getString("subject","")));
            params.add(new BasicNameValuePair("status", "marks"));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));

            // The target URL is itself read from preferences under "utype".
            String url = File.getString("utype","");
            // Runs on a background thread; a null reply skips parsing and leaves every field as it
            // was.
            JSONObject json = jsonParser.makeHttpRequest(url, "POST", params);
            if (json != null) {
                try {
                    // isNull is true for a missing or JSON-null key, in which case the arrays and
                    // counts are left untouched.
                    if (!json.isNull("value")) {
                        // getInt and getString throw JSONException when a key is absent; the catch
                        // below stops parsing, leaving any arrays already reallocated partly
                        // filled.
                        value = json.getInt("value");
                        boys = json.getString("boys");
                        girlss = json.getString("girls");
                        total = json.getString("total");

                        JSONArray student_marks = json.getJSONArray("students_marks");
                        // These fields are replaced on the background thread and read again in
                        // onPostExecute on the UI thread.
                        serial2 = new String[student_marks.length()];
                        names2 = new String[student_marks.length()];
                        reg_num2 = new String[student_marks.length()];
                        subjects2 = new String[student_marks.length()];
                        marks2 = new String[student_marks.length()];
                        percentage2 = new String[student_marks.length()];
                        grade2 = new String[student_marks.length()];
                        subject_total = new String[student_marks.length()];
                        internal = new String[student_marks.length()];
                        total_markss = new String[student_marks.length()];
                        exam_status = new String[student_marks.length()];

                        // sno provides the 1-based serial, matching the numbering used by
                        // showmarks.
                        int sno = 1;
                        for (int i = 0; i < student_marks.length(); i++) {
                            JSONObject c = student_marks.getJSONObject(i);
                            serial2[i] = String.valueOf(sno);
                            names2[i] = c.getString("name");
                            reg_num2[i] = c.getString("reg_num");
                            subjects2[i] = c.getString("subjects");
                            subject_total[i] = c.getString("subject_total");
                            internal[i] = c.getString("internal");
                            total_markss[i] = c.getString("total_marks");
                            percentage2[i] = c.getString("percentage");
                            exam_status[i] = c.getString("status");
                            tokentable4.add(names2[i]);
                            sno++;
                        }
                    }
                }
                catch(Exception e)
                {
                    // Any parse error ends the loop early, and the task still returns normally.
                    Log.d("ERROR",e.getMessage());
                }
            }
            // The return value is unused; onPostExecute reads the results from the fields instead.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url)
        {
            super.onPostExecute(file_url);
            // The list is rebuilt only when the server reported value 1. Otherwise the views keep
            // showing the empty list left by onPreExecute.
            if (value == 1)
            {
                // Unlike showmarks, the counts come from the server's strings rather than from
                // counting the rows here.
                next_token_time.setText(boys);
                girls.setText(girlss);
                next_token_code.setText(total);
                // Uses the same adapter type and column order as showmarks, so both sources
                // display identically.
                mAdapter = new List_Adapter_Marks(getActivity(), serial2, reg_num2, names2, subjects2, subject_total, internal, total_markss, percentage2, exam_status);
                mRecyclerView2.setAdapter(mAdapter);
            }
        }
    }
}
