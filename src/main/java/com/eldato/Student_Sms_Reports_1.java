/*
 * A fragment for a student's SMS report counts over a chosen date range. The bottom method sends
 * four navigation views to four different activities. todaydate writes today's date into both date
 * fields in dd/MM/yyyy form and saves the two fields to preferences as from_date and to_date.
 * Clicking a date field opens a picker dialog that rewrites that field as the date changes. The
 * search button saves both fields and starts ShowTokenReports, which posts the range and the
 * student's registration number and shows four counts from the reply. The field value passes the
 * outcome from the background step to the main thread: 1 shows the counts, 2 shows a no-results
 * message, and anything else shows a connection message.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Student_Sms_Reports_1 extends Fragment {

    /**
     * One Intent is reused by every navigation click; setClass replaces its target each time.
     */
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    BottomNavigationView bottomNavigationView;
    SharedPreferences File;
    String tokens_completed, miscall_tokens, app_tokens, token_date, tokens_cancelled, token_code[], code[], token_num[], tokennumber[], token_mobnum[], doc_code[], comp_timing[], times[], doc_timing[], dates[], mobiles[], codes[], description[], ids[];
    View dashboard, profile, settings, credits;
    TextView app, comp, cancel, miscall, shopname;
    TimePicker timepicker;
    Button manage_tokens, searchbtn;
    EditText date, date1;
    ArrayList<String> tokentable;
    JSONParser jsonParser;
    DatePicker picker;
    int value;
    ListView listview;
    Integer[] imageId;
    String web[];

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is returned without any view lookups or listener setup here.
        View view = inflater.inflate(R.layout.admin_dashboard_activity1, container, false);
        return view;
    }

    /**
     * Each listener starts a different activity through the shared Changeactivity intent.
     */
    public void bottom() {
        dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Changeactivity.setClass(getActivity(), Student_Dashboard.class);
                startActivity(Changeactivity);
            }
        });
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Changeactivity.setClass(getActivity(), Student_Today_Attendance.class);
                startActivity(Changeactivity);
            }
        });
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Changeactivity.setClass(getActivity(), Student_Sms_Announce_login.class);
                startActivity(Changeactivity);
            }
        });

        credits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Changeactivity.setClass(getActivity(), Student_Sc_Student_Details.class);
                startActivity(Changeactivity);
            }
        });

    }


    /**
     * Calendar.MONTH counts from 0, so one is added below. For example, day 5 with month index 2
     * becomes "05/03/" followed by the year.
     */
    private void todaydate() {

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        month += 1;
        // Day and month are zero-padded to two digits, and the four branches cover every
        // combination of the two.
        if (dayOfMonth >= 10) {
            if (month >= 10)//both day and month are >=10
                date.setText(dayOfMonth + "/" + month + "/" + year);
            else//only day is >=10
                date.setText(dayOfMonth + "/0" + month + "/" + year);
        } else {
            if (month >= 10)//only month is >=10
                date.setText("0" + dayOfMonth + "/" + month + "/" + year);
            else//neither is >=10
                date.setText("0" + dayOfMonth + "/0" + month + "/" + year);
        }

        // date1 gets the same string, so the default range starts and ends on today.
        if (dayOfMonth >= 10) {
            if (month >= 10)//both day and month are >=10
                date1.setText(dayOfMonth + "/" + month + "/" + year);
            else//only day is >=10
                date1.setText(dayOfMonth + "/0" + month + "/" + year);
        } else {
            if (month >= 10)//only month is >=10
                date1.setText("0" + dayOfMonth + "/" + month + "/" + year);
            else//neither is >=10
                date1.setText("0" + dayOfMonth + "/0" + month + "/" + year);
        }

        // Both fields are stored so the preferences hold the range shown on screen.
        File.edit().putString("from_date", date.getText().toString()).apply();
        File.edit().putString("to_date", date1.getText().toString()).apply();
    }

    public void initialize() {

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new picker is built on each click and stored in the shared picker field.
                // Datepickers must be called after that assignment, because it calls init on that
                // field.
                AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(getActivity());
                picker = new DatePicker(getActivity());
                picker.setCalendarViewShown(false);
                dialogbuilder.setTitle("Choose Date");
                dialogbuilder.setView(picker);
                Datepickers();
                // Neither button has a listener. The field is already updated as the date changes,
                // so Cancel does not undo a change.
                dialogbuilder.setNegativeButton("Cancel", null);
                dialogbuilder.setPositiveButton("SET", null);
                dialogbuilder.show();

            }
        });

        date1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(getActivity());
                picker = new DatePicker(getActivity());
                picker.setCalendarViewShown(false);
                dialogbuilder.setTitle("Choose Date");
                dialogbuilder.setView(picker);
                Datepickers2();
                dialogbuilder.setNegativeButton("Cancel", null);
                dialogbuilder.setPositiveButton("SET", null);
                dialogbuilder.show();

            }
        });

        // The range is written to preferences first, because doInBackground reads it from there
        // and not from the fields.
        searchbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File.edit().putString("from_date", date.getText().toString()).apply();
                File.edit().putString("to_date", date1.getText().toString()).apply();
                new ShowTokenReports().execute();

            }
        });

    }


    private void Datepickers() {

        final Calendar calendar = Calendar.getInstance();
        // The picker starts at today's date. The listener fires only when the user changes the
        // date, so an untouched picker leaves the field as it was.
        picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // The listener reads the picker's own getters rather than its parameters; getMonth
                // is 0-based, hence the +1.
                int month = picker.getMonth() + 1;
                int date_picker = picker.getDayOfMonth();
                if (date_picker >= 10) {
                    if (month >= 10)//both day and month are >=10
                        Student_Sms_Reports_1.this.date.setText(picker.getDayOfMonth() + "/" + month + "/" + picker.getYear());
                    else//only day is >=10
                        Student_Sms_Reports_1.this.date.setText(picker.getDayOfMonth() + "/0" + month + "/" + picker.getYear());
                } else {
                    if (month >= 10)//only month is >=10
                        Student_Sms_Reports_1.this.date.setText("0" + picker.getDayOfMonth() + "/" + month + "/" + picker.getYear());
                    else//neither is >=10
                        Student_Sms_Reports_1.this.date.setText("0" + picker.getDayOfMonth() + "/0" + month + "/" + picker.getYear());
                }

            }
        });

    }

    private void Datepickers2() {

        final Calendar calendar = Calendar.getInstance();
        // This mirrors Datepickers, except that the result goes into date1, the end of the range.
        picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                int month = picker.getMonth() + 1;
                int date_picker = picker.getDayOfMonth();
                if (date_picker >= 10) {
                    if (month >= 10)//both day and month are >=10
                        Student_Sms_Reports_1.this.date1.setText(picker.getDayOfMonth() + "/" + month + "/" + picker.getYear());
                    else//only day is >=10
                        Student_Sms_Reports_1.this.date1.setText(picker.getDayOfMonth() + "/0" + month + "/" + picker.getYear());
                } else {
                    if (month >= 10)//only month is >=10
                        Student_Sms_Reports_1.this.date1.setText("0" + picker.getDayOfMonth() + "/" + month + "/" + picker.getYear());
                    else//neither is >=10
                        Student_Sms_Reports_1.this.date1.setText("0" + picker.getDayOfMonth() + "/0" + month + "/" + picker.getYear());
                }

            }
        });

    }

    @SuppressLint("StaticFieldLeak")
    private class ShowTokenReports extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // value is reset so that a 1 left from an earlier search cannot show stale counts when
            // this reply is missing or lacks "value".
            tokentable.clear();
            value = 0;
        }

        @Override
        protected String doInBackground(String... params) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_sms_reports_count"));
            nameValuePairs.add(new BasicNameValuePair("action_performs", "student"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("from_date", File.getString("from_date", "")));
            nameValuePairs.add(new BasicNameValuePair("to_date", File.getString("to_date", "")));
            // The class and section are copied to the "class" and "sec" keys; neither is added to
            // this request.
            File.edit().putString("class", File.getString("student_class", "")).apply();
            File.edit().putString("sec", File.getString("student_section", "")).apply();
            nameValuePairs.add(new BasicNameValuePair("student_reg_num", File.getString("sreg_num", "")));
            // The request URL comes from the stored "utype" entry, which is an empty string if it
            // was never saved.
            JSONObject jsonResponse = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);
            try {

                if (jsonResponse != null) {
                    // When "value" is absent, value stays 0 from onPreExecute. The reply's
                    // absent_sms, absent_voice, homework_sms and total_sms fields are read into
                    // the four count strings.
                    if (!jsonResponse.isNull("value")) {
                        value = jsonResponse.getInt("value");
                        tokens_completed = jsonResponse.getString("absent_sms");
                        tokens_cancelled = jsonResponse.getString("absent_voice");
                        app_tokens = jsonResponse.getString("homework_sms");
                        miscall_tokens = jsonResponse.getString("total_sms");
                    }
                }
            } catch (Exception e) {
                // Any error while reading the reply forces value to 0, which leads to the
                // connection message.
                value = 0;
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (value == 1) {
                // miscall shows total_sms, comp shows absent_sms, cancel shows absent_voice and
                // app shows homework_sms.
                miscall.setText(miscall_tokens);
                comp.setText(tokens_completed);
                cancel.setText(tokens_cancelled);
                app.setText(app_tokens);
                StyleableToast.makeText(getActivity(), "Token Reports Showed..!", Toast.LENGTH_LONG, R.style.MyToast).show();
            } else if (value == 2) {
                StyleableToast.makeText(getActivity(), "No Results Fount..!", Toast.LENGTH_LONG, R.style.Dangertoast).show();

            } else {
                StyleableToast.makeText(getActivity(), "Connect To Internet..!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            }
        }
    }


}
