/*
 * Shows one student's attendance for today as a list. onCreate reads login details from the
 * "shopuser" preferences, fills the header labels, sets up a vertical RecyclerView, copies the
 * student's class and section into the "class" and "sec" keys, and starts Showstudents. That task
 * posts the stored identifiers to the address held under "utype" and parses the
 * "students_attendance" array into parallel arrays on a background thread. onPostExecute builds
 * the list adapter only when the reply's "value" is 1. The value and array fields are the state
 * shared between the background step and the UI step.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Student_Today_Attendance extends AppCompatActivity {

    private Intent Changeactivity = new Intent();

    /**
     * Preference store named "shopuser", opened in onCreate. It supplies header text, request
     * parameters and the server address, and is read from both the UI thread and the background
     * thread.
     */
    SharedPreferences File;

    TextView girls;
    String girls_abs;

    View view_one;

    JSONParser jsonParser;

    RecyclerView listview2;

    RecyclerView.Adapter mAdapter2;

    RecyclerView.LayoutManager mLayoutManager2;

    RecyclerView mRecyclerView2;

    /**
     * Result code written in doInBackground and read in onPostExecute. As an int field it starts
     * at 0, so a null reply or a reply without "value" leaves the list empty.
     */
    int value;

    String tokencount;

    TextView shopname;

    String tokencompleted;

    ArrayList<String> tokentable;
    String[] ids;

    TextView class_name;
    TextView section_name;
    String[] codes;

    String[] web;
    String[] mobiles;
    Integer[] imageId;
    String[] student_photo;
    TextView date;

    String[] period3;
    String[] descriptions;
    String[] doc_name;
    String[] times;
    String[] period2;
    String hos_name;
    Button back;
    String[] code;
    String[] doc_codes;
    String[] doc_timings;
    String[] description;
    String[] doc_timing;
    String[] doc_timing2;
    String[] sessions;
    String sms_spent;
    String voice_spent;
    String[] sessions2;
    String[] sessions1;
    String[] dates;

    /**
     * Collects each student's registration number in reply order. onPreExecute empties it before
     * every load.
     */
    ArrayList<String> tokentable2;

    ProgressDialog progressDialog;
    String credits_value;

    String token_date;

    String[] tokennumber;

    TimePicker timepicker;
    Button manage_tokens;
    DatePicker picker;
    TextView next_token_num;
    TextView next_token_time;
    TextView next_token_code;
    TextView next_token_mobile;

    View layout1;
    View layout2;

    View listview_view;
    View listview_view1;

    RecyclerView listview;

    RecyclerView.Adapter mAdapter;

    RecyclerView.LayoutManager mLayoutManager;

    RecyclerView mRecyclerView;

    RecyclerView.LayoutManager mLayoutManager3;
    ArrayList<String> tokentable3;

    RecyclerView.Adapter mAdapter3;

    RecyclerView mRecyclerView3;

    RecyclerView listview3;

    private Intent changeview = new Intent();

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so that the inflated views pick it up.
        setTheme(R.style.bluetheme);

        setContentView(R.layout.sc_tday_attendance_student);

        File = this.getSharedPreferences("shopuser",Context.MODE_PRIVATE);
        shopname = (TextView) findViewById(R.id.shopname);
        jsonParser = new JSONParser();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // A null title keeps the toolbar text empty, leaving the heading to the layout's own
        // labels.
        getSupportActionBar().setTitle(null);

        tokentable = new ArrayList<String>();

        tokentable2 = new ArrayList<String>();

        tokentable3 = new ArrayList<String>();

        shopname.setText(File.getString("shop_name",""));

        class_name = findViewById(R.id.class_name);
        section_name = findViewById(R.id.section_name);

        TextView textview1 = (TextView) findViewById(R.id.textview1);
        TextView text21 = (TextView) findViewById(R.id.text21);
        TextView text22 = (TextView) findViewById(R.id.text22);
        text21.setText(File.getString("class_type",""));
        text22.setText(File.getString("section_type",""));

        Typeface roboto_medium = Typeface.createFromAsset(getAssets(),"font/Cronos-Pro-Semibold.ttf");
        Typeface roboto_regular = Typeface.createFromAsset(getAssets(),"font/Montserrat-Medium.ttf");
        textview1.setTypeface(roboto_medium);
        text21.setTypeface(roboto_regular);
        text22.setTypeface(roboto_regular);

        listview2 = (RecyclerView) findViewById(R.id.listview2) ;
        // Tells the RecyclerView that its own size does not change with adapter content, so row
        // updates skip a full re-layout.
        listview2.setHasFixedSize(true);
        mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        listview2.setLayoutManager(mLayoutManager2);


        this.back = (Button) findViewById(R.id.back);

        this.back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                finish();

            }
        });


        // Copies the student's class and section into the "class" and "sec" keys, which
        // onPostExecute later reads into the header. apply() updates the in-memory values at once,
        // so those later reads already see the copied values.
        File.edit().putString("class", File.getString("student_class","")).apply();
        File.edit().putString("sec", File.getString("student_section","")).apply();

        // Started last, because onPreExecute detaches the adapter of listview2, which must already
        // be bound by this point.
        new Showstudents().execute();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            // The toolbar's up arrow closes this screen the same way the back button does.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing if the screen is destroyed while the request
        // runs, so the dialog's window is not left attached to a dead activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * As an inner class, the task holds a reference to the activity and writes directly into its
     * fields. The lint warning about that is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private class Showstudents extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Student_Today_Attendance.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

            // Empties the old rows before reloading, so stale data is not shown while the request
            // runs.
            tokentable2.clear();
            listview2.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... args) {

            final List<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("action_perform", "student_show_today_attendance"));
            // Every parameter comes from preferences, so a missing key is sent as an empty string.
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("class", File.getString("student_class","")));
            params.add(new BasicNameValuePair("sec", File.getString("student_section","")));
            params.add(new BasicNameValuePair("reg_num", File.getString("sreg_num","")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));

            // The target address is itself read from preferences under "utype". A null reply skips
            // parsing entirely.
            JSONObject json = jsonParser.makeHttpRequest(
                    File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    // "value" is read before the array, so a reply that has "value" but no
                    // "students_attendance" array falls into the catch block and resets value to
                    // 0.
                    if(!json.isNull("value")) {
                        value = json.getInt("value");

                        JSONArray js = json.getJSONArray("students_attendance");
                        // The arrays are parallel and sized to the reply: index i in every array
                        // refers to the same student.
                        web = new String[js.length()];
                        doc_name = new String[js.length()];
                        doc_timing = new String[js.length()];
                        codes = new String[js.length()];
                        code = new String[js.length()];
                        sessions = new String[js.length()];
                        student_photo = new String[js.length()];
                        period2 = new String[js.length()];
                        period3 = new String[js.length()];
                        // m yields 1-based serial numbers for display. For three students, codes
                        // becomes "1", "2", "3".
                        int m = 1;
                        for (int i = 0; i < js.length(); i++) {
                            JSONObject c = js.getJSONObject(i);
                            doc_name[i]= c.getString("name");
                            doc_timing[i]= c.getString("reg_num");
                            sessions[i]= c.getString("status");
                            student_photo[i]= c.getString("student_photo");
                            period2[i]= c.getString("period2");
                            period3[i]= c.getString("period3");

                            codes[i] = "" + m;

                            tokentable2.add(doc_timing[i]);
                            m++;
                        }

                    }
                } catch (Exception e) {
                    // Any parsing failure, such as a missing key in one entry, sets value to 0, so
                    // onPostExecute shows nothing even if some arrays were partly filled.
                    value = 0;
                    Log.d("ERROR", e.getMessage());
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String content) {
            super.onPostExecute(content);
            // The dialog is dismissed before the result check, so it closes on failure as well.
            progressDialog.dismiss();

            // Only value 1 builds the list. Any other value leaves the adapter null, as set in
            // onPreExecute.
            if (value == 1) {

                class_name.setText(File.getString("class",""));
                section_name.setText(File.getString("sec",""));

                // The adapter receives the arrays in this order: serial number, name, registration
                // number, status, photo, period2, period3. Changing the order here would show
                // values under the wrong columns.
                mAdapter2 = new List_Adapter_Today_Period_Attendance_Admin(Student_Today_Attendance.this,codes,doc_name,doc_timing,sessions,student_photo,period2,period3);
                listview2.setAdapter(mAdapter2);

            }
        }

    }

}
