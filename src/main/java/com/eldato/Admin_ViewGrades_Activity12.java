/*
 * Shows one exam's marks for a class and section as a scrolling list, along with counts of boys,
 * girls and all rows. onCreateView inflates the layout, binds three count views and the
 * RecyclerView, applies fonts, and then calls showmarks, which needs those views to be bound
 * already. showmarks reads class, section and exam name from the "shopuser" preferences, queries
 * DB_Student_Grades through getE2, and fills parallel String arrays that are handed to an adapter.
 * The inner searchmarks task is a network path: it posts the same preference values to a URL
 * stored under "utype" and, when the reply carries value 1, shows the server's counts and rows
 * through a different adapter.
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
 * Fragment whose fields mostly hold per-row arrays and view references, filled by showmarks or
 * searchmarks and passed as a group to an adapter.
 */
public class Admin_ViewGrades_Activity12 extends Fragment {
    RecyclerView mRecyclerView, mRecyclerView2, mRecyclerView3;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager2, mLayoutManager3, LayoutManager2;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3;
    RecyclerView.Adapter mAdapters;
    /**
     * Preferences file "shopuser". It supplies the class, section and exam keys for both loads and
     * the request fields for searchmarks, and showmarks writes "A3" into it.
     */
    SharedPreferences File;
    JSONParser jsonParser;
    /**
     * Set from the JSON "value" in searchmarks. onPostExecute updates the screen only when it
     * equals 1, and as an instance field it keeps its last value between runs.
     */
    int value;
    String sms_spent, voice_spent, hos_name;


    RecyclerView listview;
    View layout1, layout2;
    TextView date, category, class_name_view;
    Spinner classes, sections;
    EditText min_marks, total_internal, total_marks;
    Spinner exam_names, period;
    ListView listview1, listview2;

    /**
     * Each of these arrays is indexed by row, so index i in every array describes the same
     * student. Each load replaces them with new arrays sized to that load's row count.
     */
    String[] names2;
    String[] serial2;
    String[] reg_num2;
    String[] subjects2;
    String[] marks2;
    String[] percentage2;
    String[] grade2;
    String[] subject_total;
    String[] total_markss;
    String[] min_markss;
    String[] internal;
    String[] exam_status;
    String[] doc_codes;
    String[] student_reg_num;
    String[] status;
    String[] student_name;
    String[] student_gender;
    String[] examnames_list;
    String[] subjectnames_list;
    /**
     * Local grades store queried by showmarks and cleared by searchmarks before a network load.
     */
    DB_Student_Grades db;

    String[] web;
    String[] doc_name;
    String[] imageId;
    String[] mobiles;
    String[] doc_timings;
    String[] doc_timing;
    String[] codes;
    String[] doc_timing2;
    Integer[] imageIds;

    String[] sessions;
    String[] sessions2;
    String[] times;
    String[] description;
    String[] status_1;
    String[] student_reg_num_1;
    String[] student_name_1;
    String[] student_gender_1;


    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();

    String[] sessions1;
    String[] code;
    String[] ids;
    String[] ids1;
    String[] dates;
    String[] descriptions;
    String[] tokennumber;
    String total, boys, girlss;
    Integer[] imageId1;
    TextView next_token_time, next_token_code, next_token_num, next_token_mobile, girls, doc_names, period_name, shopname;
    Button back, manage_tokens, start, search_students;
    String girls_abs, credits_value, token_date, tokencompleted, tokencount;
    /**
     * tokentable4 and marks_alist2 are emptied before each load. Only searchmarks adds to
     * tokentable4, one student name per row.
     */
    ArrayList<String> tokentable, tokentable2, tokentable3, tokentable4, serial, classaraylist, sectionsaraylist, marks_alist2;
    TabLayout tabLayout;
    RecyclerView.Adapter mAdapter;
    View credits, credits_reports, dashboard, doctor_details, profile, settings, student_details_view, student_details_view2, view_one;
    EditText shoploginpass;
    DatePicker picker;
    TimePicker timepicker;
    ProgressDialog progressDialog;
    OptionsFabLayout fabWithOptions;

    @Override
    @RequiresApi(api = 19)
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.admin_viewmarksactivity2, container, false);
        // Both loads read this preferences file, so it has to be assigned before showmarks runs at
        // the end of this method.
        File = v.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        tokentable4 = new ArrayList<String>();

        marks_alist2 = new ArrayList<String>();
        db = new DB_Student_Grades(getActivity());


        next_token_time = (TextView) v.findViewById(R.id.next_token_time);
        next_token_code = (TextView) v.findViewById(R.id.next_token_code);
        girls = (TextView) v.findViewById(R.id.girls);
        TextView label1 = (TextView) v.findViewById(R.id.text13);
        TextView label2 = (TextView) v.findViewById(R.id.text14);
        TextView label3 = (TextView) v.findViewById(R.id.text15);

        mRecyclerView2 = (RecyclerView) v.findViewById(R.id.recycler_view2);
        // Vertical, non-reversed list, so row 0 (serial "1") is drawn at the top.
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);
        /// Initialize the Type face
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        Typeface montserrat = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Medium.ttf");
        /// Apply the font for the Textviews
        next_token_time.setTypeface(custom_font);
        next_token_code.setTypeface(custom_font);
        girls.setTypeface(custom_font);
        // The Montserrat face goes only on the three static labels, while the count views use the
        // Cronos face.
        label1.setTypeface(montserrat);
        label2.setTypeface(montserrat);
        label3.setTypeface(montserrat);

        // Called last because it writes to next_token_time, next_token_code, girls and
        // mRecyclerView2, which are all bound above.
        showmarks();

        return v;

    }

    @RequiresApi(api = 19)
    public void showmarks() {
        // Detaches the current adapter before the arrays it displays are replaced with new ones.
        mRecyclerView2.setAdapter(null);
        marks_alist2.clear();
        tokentable4.clear();
        // Missing preference keys become empty strings, so the query runs even before a class,
        // section or exam has been chosen.
        Cursor res1 = db.getE2(File.getString("student_class", ""), File.getString("student_section", ""), File.getString("exam_name", ""));
        // Every array is sized to the cursor's row count, so val3 stays in range. For example, 3
        // rows give length-3 arrays, val3 runs 0, 1, 2, and the serials are "1", "2", "3".
        serial2 = new String[res1.getCount()];
        names2 = new String[res1.getCount()];
        reg_num2 = new String[res1.getCount()];
        subjects2 = new String[res1.getCount()];
        marks2 = new String[res1.getCount()];
        percentage2 = new String[res1.getCount()];
        grade2 = new String[res1.getCount()];
        subject_total = new String[res1.getCount()];
        internal = new String[res1.getCount()];
        total_markss = new String[res1.getCount()];
        exam_status = new String[res1.getCount()];
        doc_codes = new String[res1.getCount()];
        min_markss = new String[res1.getCount()];
        // val: serial number, val2: boys, val3: row index, val4: girls
        int val = 0;
        int val2 = 0, val3 = 0, val4 = 0;
        if (res1.moveToFirst()) {
            do {
                val = val + 1;
                serial2[val3] = "" + val;
                names2[val3] = res1.getString(res1.getColumnIndex("student_name"));
                reg_num2[val3] = res1.getString(res1.getColumnIndex("reg_num"));
                subjects2[val3] = res1.getString(res1.getColumnIndex("subjects"));
                // subject_total and total_markss both come from the same total_marks column. Only
                // total_markss is passed to the adapter.
                subject_total[val3] = res1.getString(res1.getColumnIndex("total_marks"));
                total_markss[val3] = res1.getString(res1.getColumnIndex("total_marks"));
                percentage2[val3] = res1.getString(res1.getColumnIndex("percentage"));
                // doc_codes holds the gender column, which the counting below depends on.
                // min_markss holds student_grade and is shown as a column.
                doc_codes[val3] = res1.getString(res1.getColumnIndex("student_gender"));
                min_markss[val3] = res1.getString(res1.getColumnIndex("student_grade"));


                // Builds one line listing every subject with a non-empty name. For example,
                // "Maths"/"80" and "Science"/"75" with the other fourteen names empty give "Maths
                // : 80  ||  Science : 75  ||  ", trailing separator included. Each name column
                // must hold non-null text, because length() is called on the value returned by
                // getString.
                String codess = "";
                if (res1.getString(res1.getColumnIndex("subject1_name")).length() > 0) {
                    codess = res1.getString(res1.getColumnIndex("subject1_name")) + " : " + res1.getString(res1.getColumnIndex("subject1_marks")) + "  ||  ";
                }
                if (res1.getString(res1.getColumnIndex("subject2_name")).length() > 0) {
                    codess = codess + res1.getString(res1.getColumnIndex("subject2_name")) + " : " + res1.getString(res1.getColumnIndex("subject2_marks")) + "  ||  ";
                }
                if (res1.getString(res1.getColumnIndex("subject3_name")).length() > 0) {
                    codess = codess + res1.getString(res1.getColumnIndex("subject3_name")) + " : " + res1.getString(res1.getColumnIndex("subject3_marks")) + "  ||  ";
                }
                if (res1.getString(res1.getColumnIndex("subject4_name")).length() > 0) {
                    codess = codess + res1.getString(res1.getColumnIndex("subject4_name")) + " : " + res1.getString(res1.getColumnIndex("subject4_marks")) + "  ||  ";
                }
                if (res1.getString(res1.getColumnIndex("subject5_name")).length() > 0) {
                    codess = codess + res1.getString(res1.getColumnIndex("subject5_name")) + " : " + res1.getString(res1.getColumnIndex("subject5_marks")) + "  ||  ";
                }
                if (res1.getString(res1.getColumnIndex("subject6_name")).length() > 0) {
                    codess = codess + res1.getString(res1.getColumnIndex("subject6_name")) + " : " + res1.getString(res1.getColumnIndex("subject6_marks")) + "  ||  ";
                }
                if (res1.getString(res1.getColumnIndex("subject7_name")).length() > 0) {
                    codess = codess + res1.getString(res1.getColumnIndex("subject7_name")) + " : " + res1.getString(res1.getColumnIndex("subject7_marks")) + "  ||  ";
                }
                if (res1.getString(res1.getColumnIndex("subject8_name")).length() > 0) {
                    codess = codess + res1.getString(res1.getColumnIndex("subject8_name")) + " : " + res1.getString(res1.getColumnIndex("subject8_marks")) + "  ||  ";
                }
                if (res1.getString(res1.getColumnIndex("subject9_name")).length() > 0) {
                    codess = codess + res1.getString(res1.getColumnIndex("subject9_name")) + " : " + res1.getString(res1.getColumnIndex("subject9_marks")) + "  ||  ";
                }
                if (res1.getString(res1.getColumnIndex("subject10_name")).length() > 0) {
                    codess = codess + res1.getString(res1.getColumnIndex("subject10_name")) + " : " + res1.getString(res1.getColumnIndex("subject10_marks")) + "  ||  ";
                }
                if (res1.getString(res1.getColumnIndex("subject11_name")).length() > 0) {
                    codess = codess + res1.getString(res1.getColumnIndex("subject11_name")) + " : " + res1.getString(res1.getColumnIndex("subject11_marks")) + "  ||  ";
                }
                if (res1.getString(res1.getColumnIndex("subject12_name")).length() > 0) {
                    codess = codess + res1.getString(res1.getColumnIndex("subject12_name")) + " : " + res1.getString(res1.getColumnIndex("subject12_marks")) + "  ||  ";
                }
                if (res1.getString(res1.getColumnIndex("subject13_name")).length() > 0) {
                    codess = codess + res1.getString(res1.getColumnIndex("subject13_name")) + " : " + res1.getString(res1.getColumnIndex("subject13_marks")) + "  ||  ";
                }
                if (res1.getString(res1.getColumnIndex("subject14_name")).length() > 0) {
                    codess = codess + res1.getString(res1.getColumnIndex("subject14_name")) + " : " + res1.getString(res1.getColumnIndex("subject14_marks")) + "  ||  ";
                }
                if (res1.getString(res1.getColumnIndex("subject15_name")).length() > 0) {
                    codess = codess + res1.getString(res1.getColumnIndex("subject15_name")) + " : " + res1.getString(res1.getColumnIndex("subject15_marks")) + "  ||  ";
                }
                if (res1.getString(res1.getColumnIndex("subject16_name")).length() > 0) {
                    codess = codess + res1.getString(res1.getColumnIndex("subject16_name")) + " : " + res1.getString(res1.getColumnIndex("subject16_marks")) + "  ||  ";
                }
                // exam_status carries this joined subject line to the adapter, not an exam state.
                exam_status[val3] = codess;

                // Only the exact uppercase values "MALE" and "FEMALE" are counted, and
                // Objects.equals tolerates a null gender. Any other value is counted in neither,
                // so boys plus girls can be less than the total.
                if (Objects.equals(doc_codes[val3], "MALE")) {
                    val2 = val2 + 1;
                } else if (Objects.equals(doc_codes[val3], "FEMALE")) {
                    val4 = val4 + 1;
                }
                // val3 advances once per cursor row, after all of that row's arrays have been
                // filled.
                val3 = val3 + 1;


            } while (res1.moveToNext());

        }
        // The boys count goes into next_token_time, and the total row count goes into
        // next_token_code.
        next_token_time.setText("" + val2);
        next_token_code.setText("" + res1.getCount());
        // The cursor is closed only after getCount has been read for the total.
        res1.close();
        girls.setText("" + val4);

        // The adapter receives the arrays in this order: serial, registration number, name, total
        // marks, subjects, percentage, grade and subject line.
        mAdapter = new List_Adapter_Grades_Adapter(getActivity(), serial2, reg_num2, names2, total_markss, subjects2, percentage2, min_markss, exam_status);

        mRecyclerView2.setAdapter(mAdapter);

        // Stores "1" under "A3" each time the local list has been shown.
        File.edit().putString("A3", "1").apply();
    }


    /**
     * The lint warning is suppressed because this non-static inner task holds a reference to the
     * enclosing fragment while it runs.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String> {
        /**
         * Runs on the UI thread before doInBackground. It clears the list and calls db.deleteAll()
         * before any reply arrives.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            mRecyclerView2.setAdapter(null);
            marks_alist2.clear();
            tokentable4.clear();
            db.deleteAll();
        }

        /**
         * Builds form fields from preferences, with empty strings for missing keys, and parses the
         * reply off the UI thread into the shared fields.
         */
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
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
            // The request URL is read from the "utype" preference. A null reply skips parsing, so
            // value, the counts and the arrays keep their earlier contents.
            JSONObject json1 = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json1 != null) {
                try {
                    // The reply is processed only when "value" is present and not JSON null.
                    // getInt throws if it is not numeric, and the catch below handles that.
                    if (!json1.isNull("value")) {
                        // value is assigned before the array is parsed, so a later parse error
                        // still leaves it set.
                        value = json1.getInt("value");
                        boys = json1.getString("boys");
                        girlss = json1.getString("girls");
                        total = json1.getString("total");

                        // The arrays are resized to the length of students_marks. min_markss and
                        // doc_codes are not reassigned here.
                        JSONArray info = json1.getJSONArray("students_marks");
                        serial2 = new String[info.length()];
                        names2 = new String[info.length()];
                        reg_num2 = new String[info.length()];
                        subjects2 = new String[info.length()];
                        marks2 = new String[info.length()];
                        percentage2 = new String[info.length()];
                        grade2 = new String[info.length()];
                        subject_total = new String[info.length()];
                        internal = new String[info.length()];
                        total_markss = new String[info.length()];
                        exam_status = new String[info.length()];
                        int val = 0;
                        for (int x = 0; x < info.length(); x++) {
                            JSONObject getjsondata = info.getJSONObject(x);
                            val = val + 1;
                            serial2[x] = "" + val;
                            names2[x] = getjsondata.getString("name");
                            reg_num2[x] = getjsondata.getString("reg_num");
                            subjects2[x] = getjsondata.getString("subjects");
                            subject_total[x] = getjsondata.getString("subject_total");
                            internal[x] = getjsondata.getString("internal");
                            total_markss[x] = getjsondata.getString("total_marks");
                            percentage2[x] = getjsondata.getString("percentage");
                            exam_status[x] = getjsondata.getString("status");
                            // Collects each student's name in reply order, alongside the arrays.
                            tokentable4.add(names2[x]);
                        }
                    }
                } catch (Exception e) {
                    // A JSON or type error at any key ends parsing for the whole reply, and only
                    // the exception message is logged.
                    Log.d("ERROR", e.getMessage());
                }
            }
            // The result is always null. onPostExecute reads the fields set above, not this return
            // value.
            return null;
        }

        protected void onPostExecute(final String file_url) {
            super.onPostExecute(file_url);
            // Only value 1 updates the screen. Any other value, or a reply without one, leaves the
            // list detached as onPreExecute left it.
            if (value == 1) {
                // The count strings from the server are shown unchanged, with boys, girls and
                // total in the same three views that showmarks uses.
                next_token_time.setText(boys);
                girls.setText(girlss);
                next_token_code.setText(total);
                // This adapter takes ten arrays in this order: serial, registration number, name,
                // subjects, subject total, internal, total marks, percentage and status text.
                mAdapter = new List_Adapter_Marks(getActivity(), serial2, reg_num2, names2, subjects2, subject_total, internal, total_markss, percentage2, exam_status);
                mRecyclerView2.setAdapter(mAdapter);
            }
        }
    }
}
