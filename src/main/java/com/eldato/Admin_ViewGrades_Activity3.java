/*
 * Shows a list of student grades, with male, female and total counts, for the class, section and
 * exam stored in the "shopuser" shared preferences. onCreateView sets up the preferences, local
 * database helper, lists and views, then calls showmarks. showmarks reads rows from the local
 * grade table into parallel arrays and hands them to a RecyclerView adapter. The inner searchmarks
 * task instead clears that table, posts the same selection to a server and fills the same arrays
 * and count labels from the JSON reply. Both paths depend on onCreateView having run first,
 * because the views, preferences, database helper and lists are created there.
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

/**
 * All fields are shared between onCreateView, showmarks and the task. The parallel String arrays
 * are rebuilt on each load, so index i in every array refers to the same student row.
 */
public class Admin_ViewGrades_Activity3 extends Fragment
{


    RecyclerView mRecyclerView2,mRecyclerView,mRecyclerView3;
    RecyclerView.Adapter mAdapter,mAdapters;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3,LayoutManager2;
    /**
     * In both load paths, next_token_time shows the male count, next_token_code the total row
     * count and girls the female count.
     */
    TextView next_token_time,next_token_code,girls;
    ProgressDialog progressDialog;
    /**
     * Assigned in onCreateView. The keys student_class, student_section and exam_name choose which
     * rows are loaded.
     */
    SharedPreferences File;
    JSONParser jsonParser;
    String tokencount,tokencompleted;
    OptionsFabLayout fabWithOptions;
    String[] subject_total,doc_codes,doc_timing,description,doc_name,doc_timing2,status,status_1,imageId,mobiles;
    String[] min_markss,internal,total_markss,exam_status;

    private Intent Changeactivity=new Intent();
    private Intent changeview=new Intent();
    EditText min_marks,total_marks,total_internal;
    View doctor_details,credits,credits_reports,dashboard,profile,settings;
    View layout1,layout2,student_details_view,student_details_view2,view_one;
    TextView next_token_mobile,next_token_num,doc_names,category,date,class_name_view,period_name,shopname;
    Button search_students,back,manage_tokens,start;
    String token_date,hos_name,credits_value,sms_spent,voice_spent;
    String[] tokennumber,student_name,student_reg_num,student_gender,sessions,times,codes,code;
    String[] ids,web,descriptions,doc_timings;
    String[] student_name_1,student_reg_num_1,student_gender_1,sessions1,dates,sessions2,ids1;
    String[] subjectnames_list,examnames_list;
    Integer[] imageId1,imageIds;
    ArrayList<String> tokentable,tokentable2,tokentable3,tokentable4;
    ArrayList<String> sectionsaraylist ;
    ArrayList<String> marks_alist2 ;
    ArrayList<String> classaraylist;
    /**
     * Rebuilt on every load. serial2 holds each row's 1-based position as text, so the first row
     * is "1".
     */
    String[] names2, reg_num2, subjects2, marks2, percentage2, grade2, serial2;
    DatePicker picker;
    TimePicker timepicker;
    EditText shoploginpass;
    TabLayout tabLayout;
    String girls_abs,total,boys,girlss;
    /**
     * Local grade table helper. showmarks reads from it and searchmarks empties it before its
     * request.
     */
    DB_Student_Grades db;
    Spinner classes,sections,period,exam_names;

    ArrayList<String> serial;

    ListView listview1,listview2;
    /**
     * Set only when a server reply carries a "value" key, so a reply without one leaves whatever
     * an earlier run stored.
     */
    int value;
    RecyclerView listview;





    /**
     * A non-static inner class so the task can reach the fragment's views and arrays directly; the
     * annotation turns off the lint check about the task holding the fragment.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Runs on the UI thread before the request, so the list goes blank while the arrays
            // are replaced in the background.
            mRecyclerView2.setAdapter(null);
            marks_alist2.clear();
            tokentable4.clear();
            // Empties the local grade table before the request is sent. If the request then fails,
            // a later showmarks call finds no rows and shows counts of 0.
            db.deleteAll();
        }
        @Override
        protected String doInBackground(String... params)
        {

            // Every field except action_perform and status comes from preferences, and a missing
            // preference is sent as an empty string.
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("action_perform", "show_marks_low"));
            params1.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params1.add(new BasicNameValuePair("exam_name", File.getString("exam_name", "")));
            params1.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params1.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params1.add(new BasicNameValuePair("subject", File.getString("subject", "")));
            params1.add(new BasicNameValuePair("status", "marks"));
            params1.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params1.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params1.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params1.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params1.add(new BasicNameValuePair("db_name", File.getString("db_name","")));

            // The endpoint itself is read from the "utype" preference. A null reply skips all
            // parsing and leaves the arrays as they were.
            JSONObject json1 = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params1);
            if (json1 != null)
            {
                try
                {

                    // Without a "value" key nothing is parsed, and onPostExecute decides from the
                    // field's earlier value.
                    if (!json1.isNull("value"))
                    {

                        value = json1.getInt("value");
                        boys = json1.getString("boys");
                        girlss = json1.getString("girls");
                        total = json1.getString("total");

                        // Arrays are sized to this JSON array. If any entry lacks one of the read
                        // keys, a JSONException jumps to the catch, leaving earlier rows filled
                        // and later slots null.
                        JSONArray data_total = json1.getJSONArray("students_marks");


                        serial2 = new String[data_total.length()];
                        names2 = new String[data_total.length()];
                        reg_num2 = new String[data_total.length()];
                        subjects2 = new String[data_total.length()];
                        marks2 = new String[data_total.length()];
                        percentage2 = new String[data_total.length()];
                        grade2 = new String[data_total.length()];
                        subject_total = new String[data_total.length()];
                        internal = new String[data_total.length()];
                        total_markss = new String[data_total.length()];
                        exam_status = new String[data_total.length()];
                        // Running 1-based counter, so entry i gets serial i+1; for example, index
                        // 0 becomes "1".
                        int a1 =1;
                        for (int i = 0; i < data_total.length(); i++)
                        {
                            JSONObject c = data_total.getJSONObject(i);
                            serial2[i] = a1+"";
                            names2[i] = c.getString("name");
                            reg_num2[i] = c.getString("reg_num");
                            subjects2[i] = c.getString("subjects");
                            subject_total[i] = c.getString("subject_total");
                            internal[i] = c.getString("internal");
                            total_markss[i] = c.getString("total_marks");
                            percentage2[i] = c.getString("percentage");
                            exam_status[i] = c.getString("status");
                            tokentable4.add(names2[i]);
                            a1 ++;
                        }
                    }
                }
                catch (Exception e) {Log.d("ERROR",e.getMessage()); }
            }
            // onPostExecute ignores this result and works only from the fields set above.
            // AsyncTask makes those field writes visible on the UI thread.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url)
        {
            super.onPostExecute(file_url);


            // The list and labels are updated only when the server reported 1; any other value
            // leaves the list empty from onPreExecute.
            if (value == 1)
            {

                next_token_time.setText(boys);
                girls.setText(girlss);


                next_token_code.setText(total);



                // Uses a different adapter and argument order from showmarks, passing the server's
                // status text as the last column.
                mAdapter = new List_Adapter_Marks(getActivity(), serial2,  reg_num2, names2, subjects2,subject_total, internal, total_markss,percentage2,exam_status);
                mRecyclerView2.setAdapter(mAdapter);

            }

        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final  View  v = inflater.inflate(R.layout.admin_viewmarksactivity, container, false);
        // Must be set before showmarks runs, because every query key is read from these
        // preferences.
        File = v.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        // Created here because both showmarks and searchmarks clear these lists before refilling
        // them.
        tokentable4 = new ArrayList<String>();
        marks_alist2 = new ArrayList<String>();

        db = new DB_Student_Grades(getActivity());

        next_token_time = (TextView)v.findViewById(R.id.next_token_time);

        next_token_code = (TextView)v.findViewById(R.id.next_token_code);
        girls = (TextView)v.findViewById(R.id.girls);

        // These three labels get the second typeface, while the count values use the first.
        TextView f1 = (TextView)v.findViewById(R.id.text13);
        TextView f2 = (TextView)v.findViewById(R.id.text14);
        TextView f3 = (TextView)v.findViewById(R.id.text15);

        mRecyclerView2 = (RecyclerView) v.findViewById(R.id.recycler_view2);
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);

        // createFromAsset throws if the named asset is missing from the app's assets, which would
        // stop the view from being built.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Medium.ttf");


        next_token_time.setTypeface(font);
        next_token_code.setTypeface(font);
        girls.setTypeface(font);
        f1.setTypeface(font1);
        f2.setTypeface(font1);
        f3.setTypeface(font1);
        // Loads synchronously on the UI thread from the local table each time the view is created.
        showmarks();
        return v;

    }
    /**
     * Only defers to Fragment; a tab becoming visible does not reload grades, so the data reflects
     * the last onCreateView.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Needs KITKAT because java.util.Objects, used for the gender comparison, was added in API 19.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showmarks()
    {
        mRecyclerView2.setAdapter(null);
        marks_alist2.clear();
        tokentable4.clear();


        // The cursor is filtered by the class, section and exam preferences; empty strings are
        // passed when they are unset.
        Cursor cur = db.getA1(File.getString("student_class",""),File.getString("student_section", ""),File.getString("exam_name", ""));


        // Arrays are sized to the cursor count, so j stays in range. With zero rows, moveToFirst
        // is false and all three counts show 0.
        serial2 = new String[cur.getCount()];
        names2 = new String[cur.getCount()];
        reg_num2 = new String[cur.getCount()];
        subjects2 = new String[cur.getCount()];
        marks2 = new String[cur.getCount()];
        percentage2 = new String[cur.getCount()];
        grade2 = new String[cur.getCount()];
        subject_total = new String[cur.getCount()];
        internal = new String[cur.getCount()];
        total_markss = new String[cur.getCount()];
        exam_status = new String[cur.getCount()];
        doc_codes = new String[cur.getCount()];
        min_markss = new String[cur.getCount()];

        // j: row index, k: male count, g: female count
        int j = 0,k = 0,g = 0;
        int r = 1;
        if (cur.moveToFirst())
        {
            do
            {


                serial2[j] = r+"";
                names2[j] = cur.getString(cur.getColumnIndex("student_name"));
                reg_num2[j] = cur.getString(cur.getColumnIndex("reg_num"));
                subjects2[j] = cur.getString(cur.getColumnIndex("subjects"));
                // The total_marks column fills both subject_total and total_markss, so the two
                // arrays always hold equal values here.
                subject_total[j] = cur.getString(cur.getColumnIndex("total_marks"));
                total_markss[j] = cur.getString(cur.getColumnIndex("total_marks"));
                percentage2[j] = cur.getString(cur.getColumnIndex("percentage"));
                // Gender goes into doc_codes and grade into min_markss; these arrays are reused
                // under different names for this screen.
                doc_codes[j] = cur.getString(cur.getColumnIndex("student_gender"));
                min_markss[j] = cur.getString(cur.getColumnIndex("student_grade"));

                // Subjects are checked in column order 1 to 16, and an empty name skips that pair.
                // For example, subject1 "Maths" with 80, an empty subject2 and subject3 "Science"
                // with 72 give "Maths : 80  ||  Science : 72  ||  ", trailing separator included.
                String a = "";
                String subject_name1 = cur.getString(cur.getColumnIndex("subject1_name"));
                if(subject_name1.length()>0)
                {
                    a = a+subject_name1+" : "+cur.getString(cur.getColumnIndex("subject1_marks"))+"  ||  ";
                }

                String subject_name2 = cur.getString(cur.getColumnIndex("subject2_name"));
                if(subject_name2.length()>0)
                {
                    a = a+subject_name2+" : "+cur.getString(cur.getColumnIndex("subject2_marks"))+"  ||  ";
                }

                String subject_name3 = cur.getString(cur.getColumnIndex("subject3_name"));
                if(subject_name3.length()>0)
                {
                    a = a+subject_name3+" : "+cur.getString(cur.getColumnIndex("subject3_marks"))+"  ||  ";
                }

                String subject_name4 = cur.getString(cur.getColumnIndex("subject4_name"));
                if(subject_name4.length()>0)
                {
                    a = a+subject_name4+" : "+cur.getString(cur.getColumnIndex("subject4_marks"))+"  ||  ";
                }

                String subject_name5 = cur.getString(cur.getColumnIndex("subject5_name"));
                if(subject_name5.length()>0)
                {
                    a = a+subject_name5+" : "+cur.getString(cur.getColumnIndex("subject5_marks"))+"  ||  ";
                }

                String subject_name6 = cur.getString(cur.getColumnIndex("subject6_name"));
                if(subject_name6.length()>0)
                {
                    a = a+subject_name6+" : "+cur.getString(cur.getColumnIndex("subject6_marks"))+"  ||  ";
                }

                String subject_name7 = cur.getString(cur.getColumnIndex("subject7_name"));
                if(subject_name7.length()>0)
                {
                    a = a+subject_name7+" : "+cur.getString(cur.getColumnIndex("subject7_marks"))+"  ||  ";
                }

                String subject_name8 = cur.getString(cur.getColumnIndex("subject8_name"));
                if(subject_name8.length()>0)
                {
                    a = a+subject_name8+" : "+cur.getString(cur.getColumnIndex("subject8_marks"))+"  ||  ";
                }

                String subject_name9 = cur.getString(cur.getColumnIndex("subject9_name"));
                if(subject_name9.length()>0)
                {
                    a = a+subject_name9+" : "+cur.getString(cur.getColumnIndex("subject9_marks"))+"  ||  ";
                }

                String subject_name10 = cur.getString(cur.getColumnIndex("subject10_name"));
                if(subject_name10.length()>0)
                {
                    a = a+subject_name10+" : "+cur.getString(cur.getColumnIndex("subject10_marks"))+"  ||  ";
                }

                String subject_name11 = cur.getString(cur.getColumnIndex("subject11_name"));
                if(subject_name11.length()>0)
                {
                    a = a+subject_name11+" : "+cur.getString(cur.getColumnIndex("subject11_marks"))+"  ||  ";
                }

                String subject_name12 = cur.getString(cur.getColumnIndex("subject12_name"));
                if(subject_name12.length()>0)
                {
                    a = a+subject_name12+" : "+cur.getString(cur.getColumnIndex("subject12_marks"))+"  ||  ";
                }

                String subject_name13 = cur.getString(cur.getColumnIndex("subject13_name"));
                if(subject_name13.length()>0)
                {
                    a = a+subject_name13+" : "+cur.getString(cur.getColumnIndex("subject13_marks"))+"  ||  ";
                }

                String subject_name14 = cur.getString(cur.getColumnIndex("subject14_name"));
                if(subject_name14.length()>0)
                {
                    a = a+subject_name14+" : "+cur.getString(cur.getColumnIndex("subject14_marks"))+"  ||  ";
                }

                String subject_name15 = cur.getString(cur.getColumnIndex("subject15_name"));
                if(subject_name15.length()>0)
                {
                    a = a+subject_name15+" : "+cur.getString(cur.getColumnIndex("subject15_marks"))+"  ||  ";
                }

                String subject_name16 = cur.getString(cur.getColumnIndex("subject16_name"));
                if(subject_name16.length()>0)
                {
                    a = a+subject_name16+" : "+cur.getString(cur.getColumnIndex("subject16_marks"))+"  ||  ";
                }

                // The per-subject text is shown once as the displayed status, so a row with one
                // subject shows "Maths : 80  ||  ".
                exam_status[j] = a;

                // The match is exact and case-sensitive. For rows with genders MALE, FEMALE and
                // "male", k=1, g=1 and the total is 3, because the third row counts only toward
                // the total.
                if(Objects.equals(doc_codes[j], "MALE"))
                {
                    k ++;
                }
                else if(Objects.equals(doc_codes[j], "FEMALE"))
                {
                    g ++;
                }
                j++;
                r++;
            }

            while (cur.moveToNext());

        }

        next_token_time.setText(k+"");


        // The total comes from the cursor count, so it includes rows whose gender matched neither
        // value.
        next_token_code.setText(cur.getCount()+"");

        girls.setText(g+"");
        // Closed only after getCount has been read for the total label; the cursor cannot be read
        // after this.
        cur.close();

        // Argument order differs from the searchmarks adapter: total marks come before subjects,
        // and grade (min_markss) is passed before the per-subject text.
        mAdapter = new List_Adapter_Grades_Adapter(getActivity(), serial2, reg_num2, names2, total_markss, subjects2,percentage2,min_markss,exam_status);
        mRecyclerView2.setAdapter(mAdapter);



        // Stores "1" under A2 after every local load; apply writes to disk asynchronously, so the
        // edit is not yet on disk when this method returns.
        File.edit().putString("A2","1").apply();
    }




}
