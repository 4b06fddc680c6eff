/*
 * Loads a list of students' period absences from a server and shows it, first for defaults stored
 * in preferences and then for any date the user picks. onCreate fills the date label with today's
 * date and starts showtodayattendance. Tapping the label opens a DatePicker dialog whose changes
 * rewrite that label, and its Search button starts searchattendance, which posts the label's text.
 * Both tasks share one set of fields: they rebuild the same parallel arrays from the
 * student_details reply and store a result code in value. In onPostExecute they either bind a
 * List_Adapter_All_Absents_period to the classess list or show a toast.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Admin_Absents_List_Period extends AppCompatActivity {

    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    TextView shopname;
    JSONParser jsonParser;
    /**
     * Parallel arrays rebuilt on every reply: at a given index each array holds one field of the
     * same student record, and the adapter reads them by position.
     */
    String[] doc_name, doc_codes, descriptions, sessions1, sessions2, complaint_count, student_reg_num, student_name,
            student_gender, student_reg_num_1, student_name_1, student_gender_1, student_classes, student_photo, datess, timess,
            period2, period3;

    String[] snos, subjectss;
    Button back, manage_tokens, start, search_students;
    ArrayList<String> tokentable, tokentable2, tokentable3, tokentable4;
    Spinner classes, sections;
    TextView category, period_name, class_name_view, doc_names, girls;
    String[] ids, titles, examnames_list, times, sno, sessions;
    RecyclerView listview;
    ListView listview1, listview2;
    View layout1, layout2;
    RecyclerView sectionss, classess;
    String[] description, mobiles, web;
    RecyclerView.Adapter mAdapter, mAdapter3, mAdapter4, mAdapter2;
    RecyclerView.LayoutManager mLayoutManager, LayoutManager2, mLayoutManager3, mLayoutManager2;
    RecyclerView mRecyclerView, mRecyclerView2, mRecyclerView3;
    ArrayList<String> classaraylist, sectionsaraylist;
    String[] imageId, codes, doc_timing, doc_timings, doc_timing2, status, code;

    TextView text1, date;
    String[] status_1, tokennumber, total_subjectss, dates, percentages;
    Integer[] imageId1, imageIds;
    DBHandler_students_list db;
    String token_date, hos_name;

    View view_one, student_details_view, student_details_view2, credits, dashboard, doctor_details, profile, settings, credits_reports;
    /**
     * Preferences file "shopuser". It supplies the session number, the database name and the
     * request target stored under utype to both tasks, plus the class, section and registration
     * values that only showtodayattendance sends.
     */
    SharedPreferences File;
    String sms_spent, voice_spent, credits_value, girls_abs;
    DatePicker picker;
    /**
     * Result code of the last reply: 1 binds the list, 2 shows a no-attendance toast, 4 shows an
     * error toast, and any other value leaves the list empty with no message.
     */
    int value;

    String tokencompleted, tokencount;
    TextView next_token_code, next_token_mobile, next_token_time, next_token_num;
    EditText shoploginpass;

    /**
     * Shared by both tasks: each onPreExecute replaces it with a new dialog, and each
     * onPostExecute dismisses whatever dialog this field holds at that moment.
     */
    ProgressDialog progressDialog;
    Dialog dialog;
    TimePicker timepicker;
    Spinner period;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme2);
        setContentView(R.layout.sc_period_absent_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);

        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        text1 = findViewById(R.id.text1);
        db = new DBHandler_students_list(getApplicationContext());
        classess = findViewById(R.id.classess);
        // classess is the one RecyclerView that both tasks clear and then bind, laid out as a
        // vertical list.
        mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        classess.setLayoutManager(mLayoutManager2);
        date = findViewById(R.id.date);

        jsonParser = new JSONParser();
        tokentable = new ArrayList<String>();
        tokentable2 = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();
        tokentable4 = new ArrayList<String>();
        classaraylist = new ArrayList<String>();
        sectionsaraylist = new ArrayList<String>();

        Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");

        // A fresh DatePicker is built on every tap, so the dialog always opens at today rather
        // than at the last chosen date.
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Admin_Absents_List_Period.this);
                picker = new DatePicker(Admin_Absents_List_Period.this);
                picker.setCalendarViewShown(false);
                alertDialog.setTitle("Select Date");
                alertDialog.setView(picker);

                // Must run after picker is assigned, because it initialises that field and
                // attaches the listener that rewrites the date label.
                Datepickers();
                alertDialog.setNegativeButton("Cancel", null);
                // Search posts whatever text the date label holds when pressed, so searching
                // without touching the picker sends the label as it already stands, which at first
                // is today's date from todaydate.
                alertDialog.setPositiveButton("Search", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface sndr, int idx) {
                        searchattendance s = new searchattendance();
                        s.execute();
                    }
                });
                alertDialog.show();

            }
        });

        // Fills the label before any search can read it; the initial load that follows sends class
        // and section from preferences rather than a date.
        todaydate();
        text1.setTypeface(tf);
        showtodayattendance s = new showtodayattendance();
        s.execute();
    }

    /**
     * Writes the picked date into the label as dd/MM/yyyy with zero padding. For example, day 7
     * with picker month 2 becomes month 3, giving 07/03/ followed by the four-digit year.
     */
    private void Datepickers() {
        Calendar today = Calendar.getInstance();
        picker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Reads the picker's getters rather than the callback arguments; both describe the
                // same newly chosen date. DatePicker months are zero-based, hence the +1.
                int month = picker.getMonth();
                month = month + 1;
                if (picker.getDayOfMonth() >= 10) {
                    if (month >= 10)
                        date.setText("" + picker.getDayOfMonth() + "/" + month + "/" + picker.getYear());
                    else
                        date.setText("" + picker.getDayOfMonth() + "/" + "0" + month + "/" + picker.getYear());

                } else if (month >= 10)
                    date.setText("0" + picker.getDayOfMonth() + "/" + month + "/" + picker.getYear());
                else
                    date.setText("0" + picker.getDayOfMonth() + "/" + "0" + month + "/" + picker.getYear());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int selected = item.getItemId();
        switch (selected) {
            case android.R.id.home:
                // The Up arrow behaves like Back, and finish() then closes this activity.
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }




    /**
     * Same dd/MM/yyyy format as the picker listener, built from the current Calendar, whose MONTH
     * field is also zero-based.
     */
    private void todaydate() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);
        month = month + 1;
        // Four branches cover the padding cases: a single-digit day and a single-digit month each
        // get a leading 0, so the label is always two digits, two digits, then the year.
        if (day >= 10) {
            if (month >= 10)
                date.setText("" + day + "/" + month + "/" + year);
            else
                date.setText("" + day + "/" + "0" + month + "/" + year);

        } else if (month >= 10)
            date.setText("0" + day + "/" + month + "/" + year);
        else
            date.setText("0" + day + "/" + "0" + month + "/" + year);

    }

    /**
     * Fetches absences for the date in the label and rebuilds the shared arrays from the reply.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchattendance extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Absents_List_Period.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Clearing the lists and detaching the adapter keeps the previous result from showing
            // while the new request runs.
            tokentable4.clear();
            tokentable3.clear();
            classess.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... args) {
            // Building Parameters

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The old-date action sends the label's text as date; it sends no class or section.
            params.add(new BasicNameValuePair("action_perform", "show_all_absents_periods_old"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("date", date.getText().toString()));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            // The request target is the string stored under utype in preferences, not a fixed
            // address.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            try {

                // value is a field, so onPostExecute reads whatever this line last stored; a
                // request that throws resets it to 0 in the catch below.
                value = json.getInt("value");
                if (!json.isNull("value")) {
                    JSONArray user = json.getJSONArray("student_details");

                    // Every array is sized to the reply's row count, so an empty student_details
                    // array with value 1 binds an adapter with no rows.
                    imageId = new String[user.length()];
                    doc_name = new String[user.length()];
                    doc_codes = new String[user.length()];
                    descriptions = new String[user.length()];
                    sessions1 = new String[user.length()];
                    sessions2 = new String[user.length()];
                    complaint_count = new String[user.length()];
                    snos = new String[user.length()];
                    datess = new String[user.length()];
                    student_photo = new String[user.length()];
                    timess = new String[user.length()];
                    period2 = new String[user.length()];
                    period3 = new String[user.length()];
                    // Running serial number shown per row, starting at 1.
                    int id = 1;

                    for (int i = 0; i < user.length(); i++) {
                        JSONObject obj = user.getJSONObject(i);
                        snos[i] = obj.getString("id");
                        doc_name[i] = obj.getString("class");
                        descriptions[i] = obj.getString("section");
                        sessions1[i] = obj.getString("reg_num");
                        sessions2[i] = obj.getString("name");
                        doc_codes[i] = obj.getString("gender");
                        complaint_count[i] = obj.getString("complaint_count");
                        // The photo is not part of the reply; it is looked up in the local student
                        // database by registration number.
                        student_photo[i] = db.getphoto(sessions1[i]);
                        datess[i] = obj.getString("date");
                        timess[i] = obj.getString("time");
                        period2[i] = obj.getString("period2");
                        period3[i] = obj.getString("period3");

                        // The serial is stored as text, so three rows give "1", "2" and "3".
                        imageId[i] = "" + id;
                        // Collects each student's name in reply order, alongside the arrays.
                        tokentable4.add(sessions2[i]);
                        id++;
                    }
                }

            } catch (Exception e) {
                value = 0;
                Log.d("ERROR", e.getMessage());

            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (value == 1) {

                // The adapter takes the arrays by position, so their order here must match its
                // constructor's parameters.
                mAdapter4 = new List_Adapter_All_Absents_period(Admin_Absents_List_Period.this, imageId, sessions1, sessions2, doc_codes, complaint_count, student_photo, datess, timess, doc_name, descriptions, period2, period3);
                classess.setAdapter(mAdapter4);
            } else if (value == 2)
                StyleableToast.makeText(getApplicationContext(), "No Attendance Found...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            else if (value == 4)
                StyleableToast.makeText(getApplicationContext(), "Error...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();

        }
    }

    /**
     * Fetches the default list for the class, section and registration values saved in
     * preferences; it runs once from onCreate.
     */
    @SuppressLint("StaticFieldLeak")
    private class showtodayattendance extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Absents_List_Period.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            tokentable4.clear();
            tokentable3.clear();
            classess.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... args) {
            // Building Parameters

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Unlike searchattendance, this action sends no date, but adds class, section, type
            // ALL and sreg_num from preferences.
            params.add(new BasicNameValuePair("action_perform", "show_all_absents_periods"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
            params.add(new BasicNameValuePair("type", "ALL"));
            params.add(new BasicNameValuePair("sreg_num", File.getString("complaint_reg", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));


            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            try {

                value = json.getInt("value");
                if (!json.isNull("value")) {
                    // Fills the same shared arrays, field for field, as searchattendance does.
                    JSONArray user = json.getJSONArray("student_details");

                    imageId = new String[user.length()];
                    doc_name = new String[user.length()];
                    doc_codes = new String[user.length()];
                    descriptions = new String[user.length()];
                    sessions1 = new String[user.length()];
                    sessions2 = new String[user.length()];
                    complaint_count = new String[user.length()];
                    snos = new String[user.length()];
                    datess = new String[user.length()];
                    student_photo = new String[user.length()];
                    timess = new String[user.length()];
                    period2 = new String[user.length()];
                    period3 = new String[user.length()];
                    int id = 1;

                    for (int i = 0; i < user.length(); i++) {
                        JSONObject obj = user.getJSONObject(i);
                        snos[i] = obj.getString("id");
                        doc_name[i] = obj.getString("class");
                        descriptions[i] = obj.getString("section");
                        sessions1[i] = obj.getString("reg_num");
                        sessions2[i] = obj.getString("name");
                        doc_codes[i] = obj.getString("gender");
                        complaint_count[i] = obj.getString("complaint_count");
                        student_photo[i] = db.getphoto(sessions1[i]);
                        datess[i] = obj.getString("date");
                        timess[i] = obj.getString("time");
                        period2[i] = obj.getString("period2");
                        period3[i] = obj.getString("period3");

                        imageId[i] = "" + id;
                        tokentable4.add(sessions2[i]);
                        id++;
                    }
                }

            } catch (Exception e) {
                // Unlike searchattendance, this catch leaves value unchanged, so onPostExecute
                // acts on whatever value held before the failure.
                Log.d("ERROR", e.getMessage());

            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (value == 1) {

                // Binding and toasts follow the same value codes as searchattendance.
                mAdapter4 = new List_Adapter_All_Absents_period(Admin_Absents_List_Period.this, imageId, sessions1, sessions2, doc_codes, complaint_count, student_photo, datess, timess, doc_name, descriptions, period2, period3);
                classess.setAdapter(mAdapter4);
            } else if (value == 2)
                StyleableToast.makeText(getApplicationContext(), "No Attendance Found...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            else if (value == 4)
                StyleableToast.makeText(getApplicationContext(), "Error...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();

        }
    }

}
