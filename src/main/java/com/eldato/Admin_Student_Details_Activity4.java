/*
 * Shows one student's attendance summary in a fragment, using the class, section and registration
 * number kept in the "shopuser" preferences. onCreateView binds the count views and the list, then
 * calls showdates. showdates reads the local attendance record, fills the absent, present and
 * total counts and the stored percentage, and lists each absent date. Only then does it call
 * loaddecodeview, so the arc animates to the rounded present share held in dcow. The private
 * searchattendance task is a network path to the same views: it posts the student's details, fills
 * shared fields in the background and updates the views once it finishes.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Admin_Student_Details_Activity4 extends Fragment {

    /**
     * Preferences named "shopuser", read for the student's class, section and registration number
     * and for every request parameter.
     */
    SharedPreferences File;
    String tboys, tgirls, girls_abs, sms_spent, voice_spent, totals, token_date;
    /**
     * These fields are shared by showdates, loaddecodeview and searchattendance, so present,
     * absent, total, serial2 and subjects2 hold whatever the last source wrote.
     */
    String total, absent, present, percentagea;
    String hos_name;
    String credits_value;
    String total_absent_dates, total_present_dates, total_working_dates;
    TextView shopname, class_name, section_name, date, next_token_time, absents, presents, total_days, girls, percentage, percentagess;
    Button back, manage_tokens;
    String tokencompleted;
    String tokencount, codes[];
    ListView listview2, listview3;
    String doc_timing[], doc_name[], doc_codes[], doc_timing2[];
    Integer imageId[];
    ArrayList<String> tokentable, tokentable2, tokentable3, marks_alist, marks_alist2;
    DecoView decoView, decoView1, decoView2, decoView3;
    RecyclerView listview, listview4;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager3;
    String[] period_id, web, periods, periods_reg_num, periods_section, periods_class, sessions, percentages2, subjects, grade, description, mobiles, serial, names, marks, reg_num, sessions2, sessions1, times, periods_present, periods_absent, periods3_present, periods3_absent, periods4_present, periods4_absent, periods5_present, periods5_absent, periods6_present, periods6_absent, periods7_present, periods7_absent, periods8_present, periods8_absent, periods2_present, periods2_absent;
    String[] serial2, names2, marks2, reg_num2, subjects2;
    String[] code, dates, descriptions, doc_timings, ids, tokennumber;
    String[] periods2, periods3, periods4, periods5, periods6, periods7, periods8;
    DatePicker picker;
    TimePicker timepicker;
    /**
     * Target value of the coloured arc on a 0 to 100 scale; it must be set before loaddecodeview
     * reads it.
     */
    int dcow = 0;
    DBHandler_students_list dbstudent;
    JSONParser jsonParser;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    int value;
    View layout1, layout2;
    View listview_view, listview_view1;
    ProgressDialog progressDialog;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.admin_student_attendance_reports2, container, false);
        File = ((v.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE)));
        jsonParser = new JSONParser();
        tokentable = new ArrayList<>();
        tokentable2 = new ArrayList<>();
        tokentable3 = new ArrayList<>();
        marks_alist = new ArrayList<>();
        marks_alist2 = new ArrayList<>();
        // Created here because showdates, called at the end of this method, queries it straight
        // away.
        dbstudent = new DBHandler_students_list(getActivity());
        absents = (TextView) v.findViewById(R.id.absents);
        presents = (TextView) v.findViewById(R.id.presents);
        total_days = (TextView) v.findViewById(R.id.total_days);
        percentagess = (TextView) v.findViewById(R.id.percentages);
        Typeface facess2 = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        absents.setTypeface(facess2);
        presents.setTypeface(facess2);
        total_days.setTypeface(facess2);

        Typeface facess3 = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Medium.ttf");

        TextView textview4 = (TextView) v.findViewById(R.id.textview4);
        TextView textview5 = (TextView) v.findViewById(R.id.textview5);
        TextView textview6 = (TextView) v.findViewById(R.id.textview6);
        TextView title2 = (TextView) v.findViewById(R.id.title2);

        textview4.setTypeface(facess3);
        textview5.setTypeface(facess3);
        textview6.setTypeface(facess3);
        Typeface facess = Typeface.createFromAsset(getActivity().getAssets(), "font/Aharoni Bold.ttf");
        title2.setTypeface(facess);

        listview = (RecyclerView) v.findViewById(R.id.listview);
        listview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The layout manager is attached before showdates sets an adapter, because a RecyclerView
        // without one lays out no rows.
        listview.setLayoutManager(mLayoutManager);

        decoView = (DecoView) v.findViewById(R.id.dynamicArcView);

        // Runs last so that every view and the database handler above exist before the attendance
        // is loaded.
        showdates();

        return v;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void loaddecodeview() {

        // Grey track over 0 to 100, hidden at first; the event below reveals it by moving it to
        // 100, which gives the full ring behind the coloured arc.
        SeriesItem seriesItem0 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        int series0Index = decoView.addSeries(seriesItem0);
        decoView.addEvent(new DecoEvent.Builder(100).setIndex(series0Index).build());


        // Coloured arc on the same 0 to 100 scale, starting at 0 and animated to dcow, e.g. 90
        // when 18 of 20 working days are present.
        SeriesItem seriesItem1 = new SeriesItem.Builder(Color.parseColor("#ff890894"))
                .setRange(0, 100, 0)
                .build();
        int series1Index = decoView.addSeries(seriesItem1);
        decoView.addEvent(new DecoEvent.Builder(dcow).setIndex(series1Index).build());

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showdates() {
        // The handler is created on the thread that calls showdates, which is the main thread when
        // called from onCreateView, so the posted block runs there and not on the new thread; that
        // block includes the query and the view updates.
        final Handler mHandler = new Handler();
        new Thread(new Runnable() {

            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        try {

                            try {

                                // Looks up the record by class, section and registration number
                                // from preferences; a missing key is passed as an empty string.
                                Cursor res = dbstudent.getsingleattendance2(File.getString("student_class", ""),
                                        File.getString("student_section", ""),
                                        File.getString("sreg_num", ""));
                                try {
                                if (res.moveToFirst()) {
                                    // Each row overwrites the same fields, so when several rows
                                    // match only the last one is kept.
                                    do {
                                        String period_absent = res.getString(res.getColumnIndex("period_absent"));
                                        String period_present = res.getString(res.getColumnIndex("period_present"));
                                        String period = res.getString(res.getColumnIndex("period"));
                                        // Stored percentage text, which is shown unchanged in
                                        // percentagess; the value computed below only drives the
                                        // arc.
                                        percentagea = res.getString(res.getColumnIndex("percentage"));
                                        // The stored strings begin with a separator character;
                                        // dropping it avoids an empty first entry after the split,
                                        // and the appended one makes an empty string no dates.
                                        // Example: "<d1<d2" becomes "d1<d2<", which splits into 2.
                                        total_absent_dates = period_absent.replaceFirst("<", "") + "<";
                                        total_present_dates = period_present.replaceFirst("<", "") + "<";
                                        total_working_dates = period.replaceFirst("<", "") + "<";
                                    } while (res.moveToNext());
                                }
                                } finally {
                                    // Closed in finally so that the cursor is released even when a
                                    // column lookup throws.
                                    res.close();
                                }


                                // If no row was found these fields are null and the split throws,
                                // which the outer catch swallows.
                                String absent_dates[] = total_absent_dates.split("<");
                                String present_dates[] = total_present_dates.split("<");
                                String working_dates[] = total_working_dates.split("<");
                                // The counts are the numbers of split entries, not numeric
                                // columns.
                                present = present_dates.length + "";
                                absent = absent_dates.length + "";
                                total = working_dates.length + "";

                                // Example: 18 present out of 20 working days gives 18 / 20 * 100 =
                                // 90.0, which rounds to 90. With 0 present and 0 working dates, d
                                // is NaN and Math.round gives 0.
                                int a = Integer.parseInt(present);
                                int b = Integer.parseInt(total);
                                int c = Integer.parseInt(absent);

                                double d = ((double) a / (double) b) * 100;
                                try {
                                    int rounded = (int) Math.round(d);
                                    percentagess.setText(percentagea);
                                    dcow = rounded;
                                    absents.setText(absent);
                                    presents.setText(present);
                                    total_days.setText(total);

                                    // The list shows one row per absent date, numbered from 1; for
                                    // absent dates d1 and d2 the rows are "1" with d1 and "2" with
                                    // d2. names2, reg_num2 and marks2 are sized but left null
                                    // here.
                                    int temp = absent_dates.length;
                                    serial2 = new String[temp];
                                    names2 = new String[temp];
                                    reg_num2 = new String[temp];
                                    subjects2 = new String[temp];
                                    marks2 = new String[temp];
                                    int tem = 1;
                                    for (int i = 0; i < temp; i++) {
                                        serial2[i] = tem + "";
                                        subjects2[i] = absent_dates[i];
                                        tem++;

                                    }

                                    // The old adapter is detached first, so the new rows replace
                                    // it rather than being added to it.
                                    listview.setAdapter(null);
                                    mAdapter = new HLV_Attendance_Dates(getActivity(), serial2, subjects2);
                                    listview.setAdapter(mAdapter);
                                    // Called after dcow is assigned above, because the arc event
                                    // reads dcow at the moment it is built.
                                    loaddecodeview();

                                } catch (Exception pe) {
                                    // ignored: the view keeps its previous state
                                }

                            } catch (Exception pe) {
                                // ignored: no attendance data available
                            }

                        } catch (Exception pe) {
                            // ignored
                        }

                    }
                });
            }
        }).start();
    }


    /**
     * Network variant of the attendance load. The callbacks run in AsyncTask order, and the fields
     * filled in the background are read back in onPostExecute on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchattendance extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Empties the list and the serial list before the request, so rows from an earlier
            // load are not shown while it runs.
            listview.setAdapter(null);
            marks_alist2.clear();

        }

        @Override
        protected String doInBackground(String... args) {
            // The parameters name the action, the phone number stored under sphonenumber, the
            // student's class, section, registration number and name, the role "student" and the
            // database name, all taken from preferences.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_student_attendance_reports"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("student_reg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("name", File.getString("name", "")));
            params.add(new BasicNameValuePair("status", "student"));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            // Passes the preference value under utype, the method "POST" and the parameters to
            // makeHttpRequest; a null result leaves value and the other fields unchanged.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", "") ,
                    "POST", params);
            if (json != null) {
                try {
                    // Only a response that carries "value" updates the fields, and onPostExecute
                    // checks value to decide whether anything is shown.
                    if (!json.isNull("value")) {

                        value = json.getInt("value");
                        absent = json.getString("absent");
                        present = json.getString("present");
                        total = json.getString("total");


                        // Each entry supplies name, reg_num, date and status, stored at the same
                        // index in every array with a serial starting at 1, so the third entry
                        // gets serial "3".
                        JSONArray jsonArray = json.getJSONArray("students_attendance");
                        serial2 = new String[jsonArray.length()];
                        names2 = new String[jsonArray.length()];
                        reg_num2 = new String[jsonArray.length()];
                        subjects2 = new String[jsonArray.length()];
                        marks2 = new String[jsonArray.length()];
                        int temp = 1;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject c = jsonArray.getJSONObject(i);
                            serial2[i] = temp + "";
                            names2[i] = c.getString("name");
                            reg_num2[i] = c.getString("reg_num");
                            subjects2[i] = c.getString("date");
                            marks2[i] = c.getString("status");
                            marks_alist2.add(serial2[i]);
                            temp++;
                        }

                    }

                } catch (Exception e) {
                    // On a parse failure the task still returns null, and any fields set before
                    // the failure keep their new values.
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            // Only value 1 updates the views; value 2 and every other value leave them as they
            // were.
            if (value == 1) {

                absents.setText(absent);
                presents.setText(present);
                total_days.setText(total);

                int a = Integer.parseInt(present);
                int b = Integer.parseInt(total);
                int c = Integer.parseInt(absent);

                // Unlike showdates, this computes the percentage text here, e.g. 45 present out of
                // 50 total shows "90 %".
                double d = ((double) a / (double) b) * 100;
                int rounded = (int) Math.round(d);
                percentagess.setText(rounded + " %");

                // This adapter receives all five arrays filled from the response, including the
                // status in marks2 and the date in subjects2.
                mAdapter = new List_Adapter_Absent_Dates3(getActivity(), serial2, names2, reg_num2, marks2, subjects2);
                listview.setAdapter(mAdapter);

            } else if (value == 2) {

            }

        }

    }


}
