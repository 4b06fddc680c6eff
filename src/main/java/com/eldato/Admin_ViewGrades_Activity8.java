/*
 * Shows the exam grades of one class, section and exam, which it picks from the "shopuser" shared
 * preferences, as a list with boy, girl and total counts. onCreateView inflates the layout, binds
 * the three counter views and the list, sets fonts and then calls showmarks. showmarks reads rows
 * from the local DB_Student_Grades table, fills parallel arrays, counts genders and attaches a
 * List_Adapter_Grades_Adapter. The private AsyncTask searchmarks empties that table and posts the
 * same selection to a server through JSONParser. It fills the same arrays from the reply and, when
 * the reply's value is 1, shows the server's counts in a List_Adapter_Marks list on the same
 * RecyclerView.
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
 * A support-library fragment whose fields are shared state between showmarks and the searchmarks
 * task, so whichever load ran last decides what the arrays and counters hold.
 */
public class Admin_ViewGrades_Activity8 extends Fragment {

    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();

    ListView listview1, listview2;
    EditText shoploginpass, min_marks, total_marks, total_internal;
    Button start, search_students;
    Spinner classes, sections, period, exam_names;
    DatePicker picker;
    TimePicker timepicker;
    View doctor_details, settings, student_details_view, student_details_view2;
    Button manage_tokens, back;
    String token_date;
    String[] ids, status_1, student_reg_num_1, student_gender_1, student_name_1;
    String[] times, description, tokennumber, sessions, code, web, status, ids1, subjectnames_list, examnames_list, mobiles, doc_name, dates, doc_timing, codes, doc_codes, descriptions, doc_timings, sessions1;
    String tokencount, tokencompleted;
    JSONParser jsonParser;
    /**
     * The "shopuser" preferences; their student_class, student_section and exam_name keys select
     * the rows that both loaders fetch.
     */
    SharedPreferences File;
    View profile, layout1, layout2, view_one, dashboard, credits, credits_reports;
    TextView next_token_time, next_token_code, next_token_mobile, next_token_num, category, shopname, date, doc_names, girls;
    Integer[] imageId1, imageIds;
    String[] imageId;
    ProgressDialog progressDialog;
    String[] doc_timing2, student_gender, student_reg_num, student_name;
    /**
     * tokentable4 collects student names in searchmarks; marks_alist2 is only cleared in the shown
     * code.
     */
    ArrayList<String> serial, classaraylist, sectionsaraylist, tokentable, tokentable2, tokentable3, tokentable4, marks_alist2;
    /**
     * Parallel arrays in which position i of each holds the same student; every load reallocates
     * them to that load's row count before filling them.
     */
    String[] percentage2, marks2, serial2, names2, reg_num2, subjects2, grade2, sessions2, min_markss, subject_total, total_markss, exam_status, internal;

    /**
     * Result flag from the server reply; onPostExecute shows data only when it equals 1, and a
     * reply that is null or lacks "value" leaves the previous value in place.
     */
    int value;
    /**
     * Counts received as text from the server, shown as they are without parsing.
     */
    String total, boys, girlss;

    RecyclerView.LayoutManager LayoutManager2;

    String credits_value, sms_spent, voice_spent, girls_abs;

    /**
     * Local grades table that showmarks reads and searchmarks empties.
     */
    DB_Student_Grades db;

    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;

    RecyclerView.LayoutManager mLayoutManager2;
    RecyclerView mRecyclerView2;

    String hos_name;

    RecyclerView listview;

    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3;
    /**
     * mAdapter holds whichever adapter was last attached to mRecyclerView2.
     */
    RecyclerView.Adapter mAdapter, mAdapters;

    RecyclerView.LayoutManager mLayoutManager3, mLayoutManager;
    RecyclerView mRecyclerView3, mRecyclerView;
    OptionsFabLayout fabWithOptions;

    TabLayout tabLayout;


    TextView period_name, class_name_view;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        View rootView = inflater.inflate(R.layout.admin_viewmarksactivity2, container, false);

        // Opened before showmarks runs, since showmarks reads its selection keys.
        File = rootView.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);

        jsonParser = new JSONParser();
        // Both lists must exist before showmarks calls clear on them, or that call would throw
        // NullPointerException.
        tokentable4 = new ArrayList<String>();
        marks_alist2 = new ArrayList<String>();

        // Built from getActivity(), which is non-null while onCreateView runs.
        db = new DB_Student_Grades(getActivity());

        // next_token_time shows the boys count, next_token_code the total and girls the girls
        // count, in both load paths.
        next_token_time = (TextView) rootView.findViewById(R.id.next_token_time);
        next_token_code = (TextView) rootView.findViewById(R.id.next_token_code);
        girls = (TextView) rootView.findViewById(R.id.girls);
        TextView group_name0, text14, text15;

        group_name0 = (TextView) rootView.findViewById(R.id.text13);
        text14 = (TextView) rootView.findViewById(R.id.text14);
        text15 = (TextView) rootView.findViewById(R.id.text15);

        mRecyclerView2 = (RecyclerView) rootView.findViewById(R.id.recycler_view2);
        // Vertical, non-reversed layout; the adapter is attached later by showmarks or
        // onPostExecute.
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);


        // Typeface.createFromAsset throws at runtime if a font file is missing from the assets
        // folder.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        Typeface newfont = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Medium.ttf");

        next_token_time.setTypeface(font);
        next_token_code.setTypeface(font);
        girls.setTypeface(font);
        group_name0.setTypeface(newfont);
        text14.setTypeface(newfont);
        text15.setTypeface(newfont);

        // Runs synchronously on the main thread against the local table, so the list is filled
        // before the view is returned.
        showmarks();
        return rootView;

    }

    // Loads the stored grades of the selected class, section and exam and shows them with boy/girl counts
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showmarks() {
        mRecyclerView2.setAdapter(null);
        marks_alist2.clear();
        tokentable4.clear();
        // Missing preference keys are passed as empty strings, so the query still runs and simply
        // matches whatever empty values the table holds.
        Cursor cursor = db.getC2(File.getString("student_class", ""), File.getString("student_section", ""), File.getString("exam_name", ""));
        // The row count sizes every array; with zero rows the arrays are empty, all three counters
        // show 0 and the list is empty.
        int count = cursor.getCount();
        // marks2, grade2 and internal are allocated here but keep null entries in this path,
        // because only the other arrays are filled in the loop.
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
        int index = 0;
        int bcount = 0;
        int gcount = 0;
        if (cursor.moveToFirst()) {
            int ser = 1;
            do {
                // Serial numbers are 1-based display numbers, kept apart from the 0-based index
                // used to fill the arrays.
                serial2[index] = "" + ser;
                names2[index] = cursor.getString(cursor.getColumnIndex("student_name"));
                reg_num2[index] = cursor.getString(cursor.getColumnIndex("reg_num"));
                subjects2[index] = cursor.getString(cursor.getColumnIndex("subjects"));
                // The same total_marks column goes into both subject_total and total_markss.
                subject_total[index] = cursor.getString(cursor.getColumnIndex("total_marks"));
                total_markss[index] = cursor.getString(cursor.getColumnIndex("total_marks"));
                percentage2[index] = cursor.getString(cursor.getColumnIndex("percentage"));
                // doc_codes holds the gender text, which is compared below to count boys and
                // girls.
                doc_codes[index] = cursor.getString(cursor.getColumnIndex("student_gender"));
                // The student_grade column is stored in min_markss, which the adapter receives in
                // its grade position.
                min_markss[index] = cursor.getString(cursor.getColumnIndex("student_grade"));
                // Each subject whose name is non-empty appends "name : marks  ||  ". For example
                // Maths 80 and Science 75 give "Maths : 80  ||  Science : 75  ||  ", keeping the
                // trailing separator. A null name would throw NullPointerException on length().
                String exam_marks = "";
                String subject1_name = cursor.getString(cursor.getColumnIndex("subject1_name"));
                if (subject1_name.length() > 0) {
                    exam_marks = subject1_name + " : " + cursor.getString(cursor.getColumnIndex("subject1_marks")) + "  ||  ";
                }

                String subject2_name = cursor.getString(cursor.getColumnIndex("subject2_name"));
                if (subject2_name.length() > 0) {
                    exam_marks = exam_marks + subject2_name + " : " + cursor.getString(cursor.getColumnIndex("subject2_marks")) + "  ||  ";
                }

                String subject3_name = cursor.getString(cursor.getColumnIndex("subject3_name"));
                if (subject3_name.length() > 0) {
                    exam_marks = exam_marks + subject3_name + " : " + cursor.getString(cursor.getColumnIndex("subject3_marks")) + "  ||  ";
                }

                String subject4_name = cursor.getString(cursor.getColumnIndex("subject4_name"));
                if (subject4_name.length() > 0) {
                    exam_marks = exam_marks + subject4_name + " : " + cursor.getString(cursor.getColumnIndex("subject4_marks")) + "  ||  ";
                }

                String subject5_name = cursor.getString(cursor.getColumnIndex("subject5_name"));
                if (subject5_name.length() > 0) {
                    exam_marks = exam_marks + subject5_name + " : " + cursor.getString(cursor.getColumnIndex("subject5_marks")) + "  ||  ";
                }

                String subject6_name = cursor.getString(cursor.getColumnIndex("subject6_name"));
                if (subject6_name.length() > 0) {
                    exam_marks = exam_marks + subject6_name + " : " + cursor.getString(cursor.getColumnIndex("subject6_marks")) + "  ||  ";
                }

                String subject7_name = cursor.getString(cursor.getColumnIndex("subject7_name"));
                if (subject7_name.length() > 0) {
                    exam_marks = exam_marks + subject7_name + " : " + cursor.getString(cursor.getColumnIndex("subject7_marks")) + "  ||  ";
                }

                String subject8_name = cursor.getString(cursor.getColumnIndex("subject8_name"));
                if (subject8_name.length() > 0) {
                    exam_marks = exam_marks + subject8_name + " : " + cursor.getString(cursor.getColumnIndex("subject8_marks")) + "  ||  ";
                }

                String subject9_name = cursor.getString(cursor.getColumnIndex("subject9_name"));
                if (subject9_name.length() > 0) {
                    exam_marks = exam_marks + subject9_name + " : " + cursor.getString(cursor.getColumnIndex("subject9_marks")) + "  ||  ";
                }

                String subject10_name = cursor.getString(cursor.getColumnIndex("subject10_name"));
                if (subject10_name.length() > 0) {
                    exam_marks = exam_marks + subject10_name + " : " + cursor.getString(cursor.getColumnIndex("subject10_marks")) + "  ||  ";
                }

                String subject11_name = cursor.getString(cursor.getColumnIndex("subject11_name"));
                if (subject11_name.length() > 0) {
                    exam_marks = exam_marks + subject11_name + " : " + cursor.getString(cursor.getColumnIndex("subject11_marks")) + "  ||  ";
                }

                String subject12_name = cursor.getString(cursor.getColumnIndex("subject12_name"));
                if (subject12_name.length() > 0) {
                    exam_marks = exam_marks + subject12_name + " : " + cursor.getString(cursor.getColumnIndex("subject12_marks")) + "  ||  ";
                }

                String subject13_name = cursor.getString(cursor.getColumnIndex("subject13_name"));
                if (subject13_name.length() > 0) {
                    exam_marks = exam_marks + subject13_name + " : " + cursor.getString(cursor.getColumnIndex("subject13_marks")) + "  ||  ";
                }

                String subject14_name = cursor.getString(cursor.getColumnIndex("subject14_name"));
                if (subject14_name.length() > 0) {
                    exam_marks = exam_marks + subject14_name + " : " + cursor.getString(cursor.getColumnIndex("subject14_marks")) + "  ||  ";
                }

                String subject15_name = cursor.getString(cursor.getColumnIndex("subject15_name"));
                if (subject15_name.length() > 0) {
                    exam_marks = exam_marks + subject15_name + " : " + cursor.getString(cursor.getColumnIndex("subject15_marks")) + "  ||  ";
                }

                String subject16_name = cursor.getString(cursor.getColumnIndex("subject16_name"));
                if (subject16_name.length() > 0) {
                    exam_marks = exam_marks + subject16_name + " : " + cursor.getString(cursor.getColumnIndex("subject16_marks")) + "  ||  ";
                }
                // The joined subject text becomes the row's status once; an empty exam_marks gives
                // an empty status.
                exam_status[index] = exam_marks;

                // Objects.equals tolerates a null gender, and the match is exact and
                // case-sensitive. Rows MALE, FEMALE and null give boys 1, girls 1 and total 3,
                // because other values count in neither group but still count in the total.
                // java.util.Objects needs API 19, which matches the KITKAT annotation.
                if (Objects.equals(doc_codes[index], "MALE")) {
                    bcount++;
                } else if (Objects.equals(doc_codes[index], "FEMALE")) {
                    gcount++;
                }
                ser++;
                index++;
            }
            while (cursor.moveToNext());
        }
        // Closed once all values are copied into the arrays, so the adapter never touches the
        // cursor.
        cursor.close();
        next_token_time.setText("" + bcount);
        next_token_code.setText("" + count);
        girls.setText("" + gcount);
        // Argument order maps the arrays to the adapter: serial, registration number, name, total,
        // subjects, percentage, grade and the joined subject marks as status.
        mAdapter = new List_Adapter_Grades_Adapter(getActivity(), serial2, reg_num2, names2, total_markss, subjects2, percentage2, min_markss, exam_status);
        mRecyclerView2.setAdapter(mAdapter);
        // Sets preference key "A3" to "1"; apply() writes to disk asynchronously.
        File.edit().putString("A3", "1").apply();

    }


    /**
     * Non-static inner task that keeps a reference to the fragment and its views, hence the lint
     * suppression. It moves data only through the fragment's fields.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String> {

        /**
         * Clears the shown list and the local grades table before loading
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mRecyclerView2.setAdapter(null);
            marks_alist2.clear();
            tokentable4.clear();
            // The local grades table is emptied before the request is sent, whether or not the
            // request later succeeds.
            db.deleteAll();
        }

        /**
         * Requests the marks of the selected class, section and exam from the server
         */
        @Override
        protected String doInBackground(String... args) {
            // Building Parameters

            List<NameValuePair> params = new ArrayList<NameValuePair>();


            // action_perform picks the server operation, and status is the fixed value "marks".
            params.add(new BasicNameValuePair("action_perform", "show_marks_high"));
            // Preference values go out under the server's parameter names; for example
            // sphonenumber is sent as session_num, and a missing key is sent as an empty string.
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

            // getting JSON string from URL
            String acc_code = File.getString("utype", "");
            JSONObject json = jsonParser.makeHttpRequest(acc_code, "POST", params);

            // Set the JSON Objects into the array

            try {
                // A null reply, or one whose "value" is missing or JSON null, skips all updates
                // and leaves the arrays from the previous load.
                if (json != null) {
                    if (!json.isNull("value")) {
                        // Each getInt or getString throws JSONException when its key is absent;
                        // the catch below then leaves value and the arrays partly updated.
                        value = json.getInt("value");
                        boys = json.getString("boys");
                        girlss = json.getString("girls");
                        total = json.getString("total");
                        JSONArray jsonArray = json.getJSONArray("students_marks");
                        // Arrays are resized to the reply's length, but doc_codes and min_markss
                        // are not reallocated here and keep their earlier contents.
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

                        int ser = 1;

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject getdata = jsonArray.getJSONObject(i);
                            // Serial numbers again start at 1 for display.
                            serial2[i] = "" + ser;
                            names2[i] = getdata.getString("name");
                            reg_num2[i] = getdata.getString("reg_num");
                            subjects2[i] = getdata.getString("subjects");
                            subject_total[i] = getdata.getString("subject_total");
                            internal[i] = getdata.getString("internal");
                            total_markss[i] = getdata.getString("total_marks");
                            percentage2[i] = getdata.getString("percentage");
                            exam_status[i] = getdata.getString("status");
                            ser++;

                            // Names are gathered in tokentable4 in reply order, matching the array
                            // positions.
                            tokentable4.add(names2[i]);

                        }

                    }
                }
            } catch (Exception e) {
                // Any parse or field error only logs, so onPostExecute still runs with whatever
                // state was reached.
                Log.d("ERROR", e.getMessage());
            }

            // The result string is unused; the data passes to onPostExecute through the fragment's
            // fields.
            return null;
        }

        /**
         * Shows the received counts and marks list
         **/
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            // Runs on the main thread and reads the fields written in doInBackground. A value of 1
            // left by an earlier load also passes this check.
            if (value == 1) {

                next_token_time.setText(boys);
                girls.setText(girlss);
                next_token_code.setText(total);
                // Uses a different adapter from showmarks and adds the subject_total and internal
                // columns from the server reply.
                mAdapter = new List_Adapter_Marks(getActivity(), serial2, reg_num2, names2, subjects2, subject_total, internal, total_markss, percentage2, exam_status);
                mRecyclerView2.setAdapter(mAdapter);

            }
        }
    }


}
