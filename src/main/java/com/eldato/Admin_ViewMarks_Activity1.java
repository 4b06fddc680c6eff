/*
 * Shows the marks of one exam for the class, section and subject saved in the "shopuser"
 * preferences, with counts of male, female and all rows. On view creation, a non-empty
 * "show_marks" preference sends control straight to showmarks, which reads the rows from the local
 * DB_Student_Marks table. Otherwise the searchmarks task empties that table, sends the saved
 * selection to the server and inserts each returned row. Only when the reply's "value" is 1 does
 * it set "show_marks" and call showmarks. Both paths write the same parallel array fields, and the
 * task passes its result through the shared value field rather than its return value.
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
import android.os.CountDownTimer;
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
import android.widget.Toast;

import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment whose parallel String arrays (serial2, names2, reg_num2 and the rest) are indexed
 * together, one entry per marks row, and are reallocated on every load.
 */
public class Admin_ViewMarks_Activity1 extends Fragment {
    /**
     * Success flag copied from the server reply; as an int field it starts at 0 and is changed
     * only when the reply has a non-null "value".
     */
    int value;
    /**
     * Preferences that supply every request parameter and the class, section and exam stored with
     * each row, and hold the "show_marks" flag that decides whether to skip the download.
     */
    SharedPreferences File;
    RecyclerView listview;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    TextView shopname, category,class_name_view;
    TextView period_name,date;
    ProgressDialog progressDialog;
    /**
     * Local cache of marks rows: searchmarks empties and refills it, and showmarks only reads it,
     * so the list always reflects this table.
     */
    DB_Student_Marks db;
    JSONParser jsonParser;
    ArrayList<String> serial;
    ArrayList<String> classaraylist;
    ArrayList<String> tokentable;
    /**
     * Moves the progress bar for up to 60 seconds while the request is pending; searchmarks
     * cancels it once the reply arrives.
     */
    CountDownTimer timers;
    String tokencompleted, sms_spent, voice_spent, token_date;
    TimePicker timepicker;
    ListView listview1, listview2;
    String[] times, imageId;
    TextView next_token_num;
    TextView next_token_time, next_token_code, girls;
    DatePicker picker;
    String tokencount;
    RecyclerView mRecyclerView2;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    RecyclerView.LayoutManager mLayoutManager2;
    RecyclerView.LayoutManager LayoutManager2;
    RecyclerView.Adapter mAdapters;
    Integer[] imageIds;
    ArrayList<String> sectionsaraylist, marks_alist2, tokentable2;
    String[] subjectnames_list, examnames_list, sessions, internal, names2, serial2, reg_num2, subjects2, marks2, percentage2, grade2, subject_total, total_markss, exam_status, min_markss,code,codes,status,status_1,student_gender,student_gender_1,student_name,student_name_1,student_reg_num,student_reg_num_1;
    String total;
    EditText shoploginpass;
    Spinner sections, classes, exam_names, period;
    Button manage_tokens, search_students, start, back;
    OptionsFabLayout fabWithOptions;
    private Intent Changeactivity = new Intent();
    TabLayout tabLayout;
    RecyclerView mRecyclerView3;
    RecyclerView.LayoutManager mLayoutManager3;
    RecyclerView.Adapter<RecyclerView.ViewHolder>  mAdapter3;
    String girlss, hos_name,girls_abs;
    TextView doc_names;
    ArrayList<String> tokentable3, tokentable4;
    String boys;
    EditText total_internal, min_marks, total_marks;
    String[] tokennumber;
    private Intent changeview = new Intent();
    View layout1,doctor_details,view_one,layout2,profile,dashboard,settings, student_details_view,student_details_view2,credits,credits_reports;
    TextView next_token_mobile;
    String[] description, ids, ids1,sessions1,sessions2,doc_name,doc_timing,doc_timing2, mobiles,descriptions,doc_timings,doc_codes,dates,web;
    Integer[] imageId1;
    String credits_value;


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        View v = inflater.inflate(R.layout.admin_viewmarksactivity2, container, false);

        // Opened in private mode under the same name the task reads from, so the selection saved
        // elsewhere in the app reaches the request.
        File = v.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        tokentable4 = new ArrayList<>();
        marks_alist2 = new ArrayList<>();
        db = new DB_Student_Marks(getActivity());

        mRecyclerView2 = (RecyclerView) v.findViewById(R.id.recycler_view2);

        next_token_time = (TextView) v.findViewById(R.id.next_token_time);
        next_token_code = (TextView) v.findViewById(R.id.next_token_code);
        girls = (TextView) v.findViewById(R.id.girls);

        // Vertical, non-reversed list for the marks rows.
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mRecyclerView2.setLayoutManager(mLayoutManager2);

        TextView text12 = (TextView) v.findViewById(R.id.text13);
        TextView text13 = (TextView) v.findViewById(R.id.text14);
        TextView text14 = (TextView) v.findViewById(R.id.text15);

        Typeface type_new1 = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");

        Typeface type_new = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Medium.ttf");
        next_token_time.setTypeface(type_new1);
        next_token_code.setTypeface(type_new1);
        girls.setTypeface(type_new1);

        text12.setTypeface(type_new);
        text13.setTypeface(type_new);
        text14.setTypeface(type_new);

        // Marks already cached locally: show them, otherwise fetch from the server
        if (!File.getString("show_marks","").equals("")){
            showmarks();
        } else {

            // Runs only when no marks were cached; a successful run ends by calling showmarks
            // itself.
            new searchmarks().execute();
        }
        return v;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showmarks() {
        // The old adapter is detached before the arrays it may still reference are replaced.
        mRecyclerView2.setAdapter(null);
        marks_alist2.clear();
        tokentable4.clear();
        Cursor data = db.getAllPersons();
        serial2 = new String[data.getCount()];
        names2 = new String[data.getCount()];
        reg_num2 = new String[data.getCount()];
        subjects2 = new String[data.getCount()];
        marks2 = new String[data.getCount()];
        percentage2 = new String[data.getCount()];
        grade2 = new String[data.getCount()];
        subject_total = new String[data.getCount()];

        internal = new String[data.getCount()];
        total_markss = new String[data.getCount()];

        exam_status = new String[data.getCount()];
        doc_codes = new String[data.getCount()];
        min_markss = new String[data.getCount()];
        // Serial numbers are 1-based: with three rows, serial2 holds "1", "2", "3".
        int count = 1;
        int count_male = 0;
        int count_female = 0;
        // moveToFirst is false on an empty cursor, so the arrays stay at length 0, the three
        // counters show "0" and the list is empty.
        if (data.moveToFirst()) {

            for (int i = 0; i < data.getCount(); i++) {
                serial2[i] = "" + count;
                names2[i] = data.getString(data.getColumnIndex("student_name"));
                reg_num2[i] = data.getString(data.getColumnIndex("reg_num"));
                subjects2[i] = data.getString(data.getColumnIndex("subject_name"));
                subject_total[i] = data.getString(data.getColumnIndex("subject_marks"));
                internal[i] = data.getString(data.getColumnIndex("internal"));
                total_markss[i] = data.getString(data.getColumnIndex("total_marks"));
                percentage2[i] = data.getString(data.getColumnIndex("percentage"));
                exam_status[i] = data.getString(data.getColumnIndex("status"));
                doc_codes[i] = data.getString(data.getColumnIndex("student_gender"));
                min_markss[i] = data.getString(data.getColumnIndex("min_marks"));

                // Objects.equals copes with a null column; only the exact values "MALE" and
                // "FEMALE" are counted, so "Male" falls in neither and male plus female can be
                // less than the total.
                if (Objects.equals(doc_codes[i], "MALE")) {
                    count_male = count_male + 1;
                } else if (Objects.equals(doc_codes[i], "FEMALE")) {
                    count_female = count_female + 1;
                }

                count = count + 1;

                data.moveToNext();
            }
        }

        // Rows with genders MALE, FEMALE, MALE give 2 here, 3 as the total and 1 in the female
        // label.
        next_token_time.setText("" + count_male);
        next_token_code.setText("" + data.getCount());
        girls.setText("" + count_female);
        // Closed after its count is used for the total; the adapter receives arrays, not the
        // cursor.
        data.close();
        // Only nine arrays reach the adapter; marks2, grade2, doc_codes and min_markss are not
        // passed.
        mAdapter = new List_Adapter_Marks(getActivity(), serial2, reg_num2, names2, subjects2, subject_total, internal, total_markss, percentage2, exam_status);
        mRecyclerView2.setAdapter(mAdapter);



    }


    /**
     * Downloads the marks for the saved selection and stores each row in the local table.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before the request, so the table is already empty when the
            // download starts and stays empty if it fails.
            mRecyclerView2.setAdapter(null);
            marks_alist2.clear();
            tokentable4.clear();
            db.deleteAll();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();

            // Progress is elapsed whole seconds: a tick with 45000 ms left gives (60000 - 45000) /
            // 1000 = 15.
            timers = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long l) {
                    int progress = (int) (60000 - l) / 1000;
                    onProgressUpdate("" +progress);
                }

                @Override
                public void onFinish() {
                    onProgressUpdate("0");
                }
            }.start();

        }

        @Override
        protected String doInBackground(String... strings) {
            // Every value comes from the preferences except the fixed action and status; a missing
            // key is sent as "".
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("action_perform", "show_marks"));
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

            // Blocks this background thread until jsonParser returns the reply, which may be null.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            // Stopping the timer here keeps it from moving the bar while the rows are inserted,
            // and the bar restarts from 0.
            timers.cancel();
            onProgressUpdate("0");
            try {
                if (json != null) {

                    // Without a non-null "value" nothing is parsed or stored, and value keeps
                    // whatever it held before.
                    if (!json.isNull("value")) {

                        value = json.getInt("value");
                        // A missing "students_marks" array throws into the catch below; the same
                        // holds for a missing field in any row, and rows inserted before that
                        // point stay in the table.
                        JSONArray jsonarray0 = json.getJSONArray("students_marks");
                        serial2 = new String[jsonarray0.length()];
                        names2 = new String[jsonarray0.length()];
                        reg_num2 = new String[jsonarray0.length()];
                        subjects2 = new String[jsonarray0.length()];
                        marks2 = new String[jsonarray0.length()];
                        percentage2 = new String[jsonarray0.length()];
                        grade2 = new String[jsonarray0.length()];
                        subject_total = new String[jsonarray0.length()];

                        internal = new String[jsonarray0.length()];
                        total_markss = new String[jsonarray0.length()];

                        exam_status = new String[jsonarray0.length()];
                        doc_codes = new String[jsonarray0.length()];
                        min_markss = new String[jsonarray0.length()];
                        int count = 1;
                        // Each reply row fills index i of the arrays and is then written to the
                        // table.
                        for (int i = 0; i < jsonarray0.length(); i++) {
                            JSONObject jsonobject2 = jsonarray0.getJSONObject(i);
                            serial2[i] = "" + count;
                            names2[i] = jsonobject2.getString("name");
                            reg_num2[i] = jsonobject2.getString("reg_num");
                            subjects2[i] = jsonobject2.getString("subjects");
                            subject_total[i] = jsonobject2.getString("subject_total");

                            internal[i] = jsonobject2.getString("internal");
                            total_markss[i] = jsonobject2.getString("total_marks");

                            percentage2[i] = jsonobject2.getString("percentage");
                            exam_status[i] = jsonobject2.getString("status");

                            doc_codes[i] = jsonobject2.getString("gender");
                            min_markss[i] = jsonobject2.getString("min_marks");

                            // Class, section, exam, total marks and total internal come from the
                            // preferences and are the same for every row; the other columns come
                            // from this reply row.
                            boolean isInserted = db.insertstudents(names2[i], doc_codes[i], reg_num2[i], internal[i], subject_total[i],percentage2[i],total_markss[i],File.getString("student_class",""),File.getString("student_section",""),File.getString("exam_name",""),subjects2[i], File.getString("total_marks",""),File.getString("total_internal",""),min_markss[i],exam_status[i]);

                            // Only rows the table accepts are added to tokentable4 and set the
                            // progress bar to their index.
                            if (isInserted) {
                                tokentable4.add(names2[i]);
                                onProgressUpdate("" + i);
                            }

                            count = count + 1;
                        }

                    }

                }

            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }


            // The returned string is ignored; onPostExecute decides from the value field instead.
            return null;

        }

        /**
         * Parses the string as an integer progress value, so callers pass a decimal number such as
         * "15".
         */
        void onProgressUpdate(String i) {
            progressDialog.setProgress(Integer.parseInt(i));
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The screen was left while the download ran: the fragment has no activity for the
            // toast or the list any more, and the dialog's window went with the activity.
            if (getActivity() == null) {
                return;
            }
            progressDialog.dismiss();
            // Setting "show_marks" to "1" makes later visits to this screen read the table in
            // onCreateView without contacting the server.
            if (value == 1) {
                File.edit().putString("show_marks", "1").apply();
                showmarks();



            } else {

                // Covers a reply whose value is not 1 and the case where "value" never arrived,
                // leaving value at 0.
                StyleableToast.makeText(getActivity(), "No Marks Found", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }

        }
    }


    }
