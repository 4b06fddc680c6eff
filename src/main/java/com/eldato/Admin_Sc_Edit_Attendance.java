/*
 * Drives a drill-down screen for reviewing and editing attendance. A class list loads first, then
 * sections of a tapped class, then periods of a tapped section, and finally the absent and present
 * students of that period. Each level is fetched by its own AsyncTask, which posts parameters from
 * the "shopuser" preferences to the server. The task parses the JSON reply into shared parallel
 * arrays and summary strings, and on success swaps visible panels and attaches a new adapter. Taps
 * write the chosen class, section, period or registration number back into the same preferences
 * before the next task reads them, so preference writes must come before each task starts. A
 * confirmed tap on a student posts a status change, and on success both student lists reload.
 */
package com.eldato;

import android.annotation.SuppressLint;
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
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Admin_Sc_Edit_Attendance extends AppCompatActivity {

    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    /**
     * Preferences file "shopuser". It supplies login and session values for every request and
     * carries the current class, section, period and student registration number from a tap to the
     * task that runs next.
     */
    SharedPreferences File;
    RecyclerView.LayoutManager LayoutManager2;
    /**
     * Each list belongs to one loading task: the task clears it in onPreExecute and appends one
     * entry per parsed row in doInBackground.
     */
    ArrayList<String> tokentable, tokentable2, tokentable4, tokentable6, tokentable5, tokentable3;
    /**
     * Summary counts from the last summary response, copied into the header labels on success:
     * absent, present, boys absent, student count and girls absent.
     */
    String tokencount, hos_name, tokencompleted, sms_spent, credits_value, voice_spent, girls_abs, token_date;
    /**
     * Result code of the most recent task, shared by all of them and read in onPostExecute. 1
     * means success and 3 means the edit time is over; the class loader also handles 2 and other
     * values.
     */
    int value;
    TextView shopname, girls, class_name, section_name, period_name, date;
    /**
     * Each task replaces this with a new dialog in onPreExecute, and the same task dismisses it in
     * onPostExecute.
     */
    ProgressDialog progressDialog;
    JSONParser jsonParser;
    Button manage_tokens;
    /**
     * Parallel per-row arrays that a task reassigns when it parses a reply. Index i in each array
     * describes the same row, and list positions are looked up in whichever arrays the last task
     * filled.
     */
    String[] tokennumber, mobiles, times, web, code, doc_name, doc_codes, codes, doc_timings, doc_timing2, doc_timing,
            dates, ids, ids1, student_reg_num, student_name, student_gender, status, student_name_1, student_reg_num_1,
            student_gender_1, status_1, description, descriptions, sessions, sessions1, sessions2, periods;
    RecyclerView listview, listview2, listview3, listview4;
    View listview_view, listview_view1, listview_view2, layout2, layout1, view_one;
    TextView next_token_num, next_token_mobile, next_token_time, next_token_code;
    RecyclerView mRecyclerView, mRecyclerView2;
    RecyclerView.Adapter mAdapter, mAdapter2, mAdapter3;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager2, mLayoutManager3;
    DatePicker picker;
    Button back;
    TimePicker timepicker;

    Integer[] imageId, imageId1, imageIds;

    /**
     * The steps run in order: inflate the layout, find the views, give each RecyclerView a layout
     * manager, attach listeners in initialize(), apply fonts, and start the class-level load.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.blacktheme);
        setContentView(R.layout.sc_edit_attendance);

        // This must be opened before initialize() and before any task, because every listener and
        // request reads or writes it.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        shopname = (TextView) findViewById(R.id.shopname);
        jsonParser = new JSONParser();
        ImageView close = (ImageView)findViewById(R.id.img_tool_back);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The lists must exist before the first task runs, because onPreExecute calls clear() on
        // them.
        tokentable = new ArrayList<String>();
        tokentable2 = new ArrayList<String>();
        tokentable4 = new ArrayList<String>();
        tokentable6 = new ArrayList<String>();
        tokentable5 = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();

        // Falls back to an empty label when no shop name was saved.
        shopname.setText(File.getString("shop_name", ""));
        next_token_num = (TextView) findViewById(R.id.next_token_num);
        next_token_mobile = (TextView) findViewById(R.id.next_token_mobile);
        next_token_time = (TextView) findViewById(R.id.next_token_time);
        next_token_code = (TextView) findViewById(R.id.next_token_code);
        class_name = (TextView) findViewById(R.id.class_name);
        section_name = (TextView) findViewById(R.id.section_name);
        girls = (TextView) findViewById(R.id.girls);
        period_name = (TextView) findViewById(R.id.period_name);

        listview = (RecyclerView) findViewById(R.id.listview);
        // Row changes do not resize the RecyclerView itself, so RecyclerView can skip a full
        // relayout when rows change.
        listview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);

        listview3 = (RecyclerView) findViewById(R.id.listview3);
        listview3.setHasFixedSize(true);
        mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        listview3.setLayoutManager(mLayoutManager2);

        listview4 = (RecyclerView) findViewById(R.id.listview4);
        listview4.setHasFixedSize(true);
        mLayoutManager3 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        listview4.setLayoutManager(mLayoutManager3);

        listview_view2 = findViewById(R.id.listview_view2);
        layout2 = findViewById(R.id.layout2);
        layout1 = findViewById(R.id.layout1);
        view_one = findViewById(R.id.view_one);
        // Start state: only the class-level panel can show. The student panel, the section and
        // period lists, and view_one stay hidden until their tasks succeed.
        view_one.setVisibility(View.GONE);
        listview_view = findViewById(R.id.listview_view);
        listview_view1 = findViewById(R.id.listview_view1);
        back = (Button) findViewById(R.id.back);

        layout2.setVisibility(View.GONE);
        listview_view1.setVisibility(View.GONE);
        listview_view2.setVisibility(View.GONE);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // This reuses the field, but the instance created above stays attached to listview. A
        // LayoutManager can belong to only one RecyclerView, so each list gets a new one.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView2 = (RecyclerView) findViewById(R.id.recycler_view2);
        mLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);

        // initialize() attaches listeners to back and to the four RecyclerViews, so it has to come
        // after those views are found above.
        initialize();
        // The fonts load from the app's assets folder. tf2 is used for the static captions, tf1
        // for texts 9 to 11, and tf3 for the data labels and the back button.
        Typeface tf1 = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        Typeface tf3 = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");

        TextView textView1 = (TextView) findViewById(R.id.text1);
        TextView textView2 = (TextView) findViewById(R.id.text2);
        TextView textView3 = (TextView) findViewById(R.id.text3);
        TextView textView4 = (TextView) findViewById(R.id.text4);
        TextView textView5 = (TextView) findViewById(R.id.text5);
        TextView textView6 = (TextView) findViewById(R.id.text6);
        TextView textView7 = (TextView) findViewById(R.id.text7);
        TextView textView8 = (TextView) findViewById(R.id.text8);
        TextView textView9 = (TextView) findViewById(R.id.text9);
        TextView textView10 = (TextView) findViewById(R.id.text10);
        TextView textView11 = (TextView) findViewById(R.id.text11);

        textView1.setTypeface(tf2);
        textView2.setTypeface(tf2);
        textView3.setTypeface(tf2);
        textView4.setTypeface(tf2);
        textView5.setTypeface(tf2);
        textView8.setTypeface(tf2);
        textView7.setTypeface(tf2);
        textView6.setTypeface(tf2);
        textView9.setTypeface(tf1);
        textView10.setTypeface(tf1);
        textView11.setTypeface(tf1);
        class_name.setTypeface(tf3);
        section_name.setTypeface(tf3);
        period_name.setTypeface(tf3);
        next_token_num.setTypeface(tf3);
        next_token_mobile.setTypeface(tf3);
        next_token_time.setTypeface(tf3);
        next_token_code.setTypeface(tf3);
        girls.setTypeface(tf3);
        back.setTypeface(tf3);

        // First load. The class list and header counts appear only once the server answers with
        // value 1.
        new Showclassattendance().execute();
    }
    /**
     * The toolbar home item runs the normal back handling and then closes this screen. Other items
     * go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Attaches every tap handler. Each handler writes the selection into preferences before
     * starting the task that reads it.
     */
    public void initialize() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back reloads the class level. On success that load shows layout1 and hides
                // layout2, which returns to the class view from the student view.
                new Showclassattendance().execute();
            }
        });
        // mRecyclerView shows the absent students filled by Absenttask, so position indexes
        // student_reg_num_1. Confirming marks that student present.
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(Admin_Sc_Edit_Attendance.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        new android.support.v7.app.AlertDialog.Builder(Admin_Sc_Edit_Attendance.this)
                                .setTitle("Change Attendance")
                                .setMessage("Are you sure to Change?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener(){
                                    public void onClick(DialogInterface dialog, int whichButton){
                                        // apply() updates the in-memory preferences at once, so
                                        // the getString for reg_num in Markpresent's background
                                        // step already sees this number.
                                        File.edit().putString("reg_num", student_reg_num_1[position]).apply();
                                        new Markpresent().execute();
                                    }})
                                .setNegativeButton("No",null).show();
                    }
                })
        );

        // mRecyclerView2 shows the present students filled by Presenttask, so position indexes
        // student_reg_num. Confirming marks that student absent.
        mRecyclerView2.addOnItemTouchListener(
                new RecyclerItemClickListener(Admin_Sc_Edit_Attendance.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        new android.support.v7.app.AlertDialog.Builder(Admin_Sc_Edit_Attendance.this)
                                .setTitle("Change Attendance")
                                .setMessage("Are you sure to Change?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener(){
                                    public void onClick(DialogInterface dialog, int whichButton){
                                        File.edit().putString("reg_num", student_reg_num[position]).apply();
                                        new Markabsent().execute();
                                    }})
                                .setNegativeButton("No",null).show();
                    }
                })
        );

        // Class row tapped. doc_name was filled by Showclassattendance, so row i gives class
        // doc_name[i]. For example, with rows for three classes, tapping the second stores
        // doc_name[1].
        listview.addOnItemTouchListener(
                new RecyclerItemClickListener(Admin_Sc_Edit_Attendance.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int i) {
                        File.edit().putString("class", doc_name[i]).apply();
                        new Showsectionattendance().execute();
                    }
                })
        );

        // Section row tapped. These arrays come from Showsectionattendance, so row i pairs class
        // doc_name[i] with section descriptions[i].
        listview3.addOnItemTouchListener(
                new RecyclerItemClickListener(Admin_Sc_Edit_Attendance.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int i) {
                        File.edit().putString("class", doc_name[i]).apply();
                        File.edit().putString("sec", descriptions[i]).apply();
                        new Showperiodattendance().execute();
                    }
                })
        );

        // Period row tapped. These arrays come from Showperiodattendance, which also fills
        // periods, so class, section and period all come from the same row i.
        listview4.addOnItemTouchListener(
                new RecyclerItemClickListener(Admin_Sc_Edit_Attendance.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int i) {
                        File.edit().putString("class", doc_name[i]).apply();
                        File.edit().putString("sec", descriptions[i]).apply();
                        File.edit().putString("period", periods[i]).apply();
                        // The header labels are read back from preferences, so they show exactly
                        // the values the student requests will send.
                        class_name.setText(File.getString("class", ""));
                        section_name.setText(File.getString("sec", ""));
                        period_name.setText(File.getString("period", ""));
                        // Both student lists load for the stored class, section and period.
                        // Presenttask's dialog covers the wait, because Absenttask shows none.
                        new Presenttask().execute();
                        new Absenttask().execute();
                    }
                })
        );
    }

    /**
     * Loads the sections of the class stored under "class", plus summary counts. On success it
     * shows the section panel.
     */
    @SuppressLint("StaticFieldLeak")
    private class Showsectionattendance extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog each time, which replaces the shared field so that this task's
            // onPostExecute dismisses its own dialog.
            progressDialog = new ProgressDialog(Admin_Sc_Edit_Attendance.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Clearing the adapter empties listview3 while the request runs, so no old section
            // rows can be tapped against arrays that are about to be replaced.
            tokentable3.clear();
            listview3.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // action_perform selects the server action. Here it is the per-section summary for one
            // class.
            params.add(new BasicNameValuePair("action_perform", "show_school_dashboard3"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("class", File.getString("class", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            // The first argument comes from the utype preference. The call blocks on this
            // background thread, and a null reply leaves value at 0.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            value = 0;
            try {
                if (json != null) {
                    if (!json.isNull("value")) {
                        // value is a field shared by every task in this activity. It is reset
                        // before parsing and on an exception, so after a null response or a
                        // failed parse onPostExecute sees 0.
                        value = json.getInt("value");
                        // A missing key makes getString throw JSONException. The catch below then
                        // sets value to 0, so no panel changes.
                        tokencount = json.getString("students_absent");
                        tokencompleted = json.getString("students_present");
                        sms_spent = json.getString("boys_absent");
                        girls_abs = json.getString("girls_absent");
                        voice_spent = json.getString("students_count");

                        JSONArray infoArray = json.getJSONArray("students_attendance");

                        // Every array gets the row count, so index i lines up across all of them
                        // and with adapter position i. A reply with 4 entries gives arrays of
                        // length 4 and 4 rows.
                        imageId = new Integer[infoArray.length()];
                        doc_name = new String[infoArray.length()];
                        doc_codes = new String[infoArray.length()];
                        descriptions = new String[infoArray.length()];
                        sessions1 = new String[infoArray.length()];
                        sessions2 = new String[infoArray.length()];

                        for (int i = 0; i < infoArray.length(); i++) {
                            JSONObject c = infoArray.getJSONObject(i);
                            doc_name[i] = c.getString("class");
                            descriptions[i] = c.getString("sec");
                            sessions1[i] = c.getString("absent");
                            sessions2[i] = c.getString("present");
                            doc_codes[i] = c.getString("count");
                            // Every row uses the same drawable.
                            imageId[i] = R.drawable.one;

                            tokentable3.add(doc_codes[i]);
                        }
                    }
                }
            } catch (Exception e) {
                value = 0;
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        /**
         * Runs on the UI thread once the request finishes, so the view changes are safe to make
         * here.
         */
        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            progressDialog.dismiss();
            // Only 1 and 3 get a response. Any other value dismisses the dialog and leaves the
            // current panel as it was.
            if (value == 1) {
                // Hides the class panel and shows the section panel.
                listview_view.setVisibility(View.GONE);
                listview_view1.setVisibility(View.VISIBLE);
                next_token_num.setText(tokencount);
                next_token_mobile.setText(tokencompleted);
                next_token_time.setText(sms_spent);
                next_token_code.setText(voice_spent);
                girls.setText(girls_abs);

                // The adapter gets the arrays just parsed. Row i shows class, section, image,
                // absent, present and count at index i.
                mAdapter3 = new List_Adapter_Today_Attendancess22(Admin_Sc_Edit_Attendance.this, doc_name, descriptions, imageId, sessions1, sessions2, doc_codes);
                listview3.setAdapter(mAdapter3);
            } else if (value == 3) {
                StyleableToast.makeText(getApplicationContext(), "Edit Time Ends Can't Change Now...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class Showperiodattendance extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Edit_Attendance.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Clears the period list and removes its adapter, so listview4 shows no rows until the
            // new reply arrives.
            tokentable4.clear();
            listview4.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... args) {
            // Reset before the request, so a null reply or a missing "value" key leaves 0, and
            // onPostExecute then only dismisses the dialog.
            value = 0;
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_period_attendance"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("class", File.getString("class", "")));
            // Unlike the section load, this request also sends the section chosen on the previous
            // tap.
            params.add(new BasicNameValuePair("sec", File.getString("sec", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            try {
                if (json != null) {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        tokencount = json.getString("students_absent");
                        tokencompleted = json.getString("students_present");
                        sms_spent = json.getString("boys_absent");
                        girls_abs = json.getString("girls_absent");
                        voice_spent = json.getString("students_count");

                        JSONArray infoArray = json.getJSONArray("students_attendance");

                        imageId = new Integer[infoArray.length()];
                        doc_name = new String[infoArray.length()];
                        doc_codes = new String[infoArray.length()];
                        descriptions = new String[infoArray.length()];
                        sessions1 = new String[infoArray.length()];
                        sessions2 = new String[infoArray.length()];
                        // periods exists only for this level. The period tap handler reads it at
                        // the same index as doc_name and descriptions.
                        periods = new String[infoArray.length()];

                        for (int i = 0; i < infoArray.length(); i++) {
                            JSONObject c = infoArray.getJSONObject(i);
                            doc_name[i] = c.getString("class");
                            descriptions[i] = c.getString("sec");
                            sessions1[i] = c.getString("absent");
                            sessions2[i] = c.getString("present");
                            doc_codes[i] = c.getString("count");
                            // Each row must carry "periods". Without it getString throws and value
                            // falls back to 0.
                            periods[i] = c.getString("periods");
                            imageId[i] = R.drawable.one;

                            tokentable4.add(doc_codes[i]);
                        }
                    }
                }
            } catch (Exception e) {
                value = 0;
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            progressDialog.dismiss();
            // Success hides both the class and section panels and shows only the period panel.
            if (value == 1) {
                listview_view.setVisibility(View.GONE);
                listview_view1.setVisibility(View.GONE);
                listview_view2.setVisibility(View.VISIBLE);
                next_token_num.setText(tokencount);
                next_token_mobile.setText(tokencompleted);
                next_token_time.setText(sms_spent);
                next_token_code.setText(voice_spent);
                girls.setText(girls_abs);

                // mAdapter2 is also assigned by Presenttask. listview4 keeps its own reference, so
                // reassigning the field later does not detach this adapter.
                mAdapter2 = new List_Adapter_Period_Attendancess2(Admin_Sc_Edit_Attendance.this, doc_name, descriptions, sessions1, sessions2, doc_codes, periods);
                listview4.setAdapter(mAdapter2);
            } else if (value == 3) {
                StyleableToast.makeText(getApplicationContext(), "Edit Time Ends Can't Change Now...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class Showclassattendance extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Edit_Attendance.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            tokentable.clear();
            // Empties listview so the old class rows are not shown while the request runs.
            listview.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_school_dashboard2"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            // Cleared after the request returns and before parsing, so the result code reflects
            // only this reply.
            value = 0;
            try {
                if (json != null) {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        tokencount = json.getString("students_absent");
                        tokencompleted = json.getString("students_present");
                        sms_spent = json.getString("boys_absent");
                        girls_abs = json.getString("girls_absent");
                        voice_spent = json.getString("students_count");

                        JSONArray infoArray = json.getJSONArray("students_attendance");

                        // Class rows carry no section, image or period fields, so only these four
                        // arrays are rebuilt. descriptions and imageId keep whatever a later level
                        // last stored.
                        doc_name = new String[infoArray.length()];
                        doc_codes = new String[infoArray.length()];
                        sessions1 = new String[infoArray.length()];
                        sessions2 = new String[infoArray.length()];

                        for (int i = 0; i < infoArray.length(); i++) {
                            JSONObject c = infoArray.getJSONObject(i);
                            doc_name[i] = c.getString("class");
                            sessions1[i] = c.getString("absent");
                            sessions2[i] = c.getString("present");
                            doc_codes[i] = c.getString("count");

                            tokentable.add(doc_codes[i]);
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            progressDialog.dismiss();
            // This is the only loader that reports every outcome: 1 shows data, 2 means no
            // attendance, 3 means the edit time is over, and anything else, including 0, means no
            // data.
            if (value == 1) {
                // Resets the whole screen to the class level: the student area is hidden and only
                // the class list panel is shown.
                layout2.setVisibility(View.GONE);
                layout1.setVisibility(View.VISIBLE);
                listview_view.setVisibility(View.VISIBLE);
                listview_view1.setVisibility(View.GONE);
                listview_view2.setVisibility(View.GONE);
                next_token_num.setText(tokencount);
                next_token_mobile.setText(tokencompleted);
                next_token_time.setText(sms_spent);
                next_token_code.setText(voice_spent);
                girls.setText(girls_abs);

                // The adapter gets this reply's arrays. Row i shows class doc_name[i] with its
                // absent, present and total counts.
                mAdapter = new List_Adapter_Today_Attendancess_hlv2(Admin_Sc_Edit_Attendance.this, doc_name, sessions1, sessions2, doc_codes);
                listview.setAdapter(mAdapter);
            } else if (value == 2) {
                StyleableToast.makeText(getApplicationContext(), "No Attendance Found...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            } else if (value == 3) {
                StyleableToast.makeText(getApplicationContext(), "Edit Time Ends Can't Change Now...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            } else {
                StyleableToast.makeText(getApplicationContext(), "No Datas Found...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }


    @SuppressLint("StaticFieldLeak")
    private class Presenttask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Edit_Attendance.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            tokentable6.clear();
            // Removing the adapter empties the present list, so taps cannot reach student_reg_num
            // while it is being replaced.
            mRecyclerView2.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // date_search is read from preferences but never written in this activity, so it keeps
            // whatever was saved before this screen opened.
            params.add(new BasicNameValuePair("action_perform", "present_students"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
            params.add(new BasicNameValuePair("date_search", File.getString("date_search", "")));
            params.add(new BasicNameValuePair("period", File.getString("period", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            try {
                if (json != null) {
                    if (!json.isNull("value")) {
                        // value changes only when the reply carries one. This task does not reset
                        // it first.
                        value = json.getInt("value");

                        // Here "students_present" is an array of student rows. The summary replies
                        // use the same key for a count string.
                        JSONArray infoArray = json.getJSONArray("students_present");

                        // Five parallel arrays, each the length of the reply. The tap handler for
                        // mRecyclerView2 looks up position i in student_reg_num.
                        ids = new String[infoArray.length()];
                        student_reg_num = new String[infoArray.length()];
                        student_name = new String[infoArray.length()];
                        student_gender = new String[infoArray.length()];
                        status = new String[infoArray.length()];

                        for (int i = 0; i < infoArray.length(); i++) {
                            JSONObject c = infoArray.getJSONObject(i);
                            ids[i] = c.getString("id");
                            student_reg_num[i] = c.getString("student_reg_num");
                            student_name[i] = c.getString("student_name");
                            student_gender[i] = c.getString("student_gender");
                            status[i] = c.getString("status");

                            tokentable6.add(student_reg_num[i]);
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            progressDialog.dismiss();
            // Success shows the student panel and hides the class-level panel. Absenttask does the
            // same, so whichever finishes first switches the view.
            if (value == 1) {
                mAdapter2 = new HLVAdapter_Attendance_List2(Admin_Sc_Edit_Attendance.this, ids, student_reg_num, student_name, student_gender, status);
                mRecyclerView2.setAdapter(mAdapter2);
                layout2.setVisibility(View.VISIBLE);
                layout1.setVisibility(View.GONE);
                view_one.setVisibility(View.VISIBLE);

            } else if (value == 3) {
                StyleableToast.makeText(getApplicationContext(), "Edit Time Ends Can't Change Now...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class Markpresent extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Edit_Attendance.this);
            progressDialog.setMessage("Please Wait...");
            // No list is cleared here. The lists are rebuilt only after a successful change.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "edit_update_attendance"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
            // reg_num was written by the absent-list tap handler just before this task started.
            params.add(new BasicNameValuePair("student_reg_num", File.getString("reg_num", "")));
            params.add(new BasicNameValuePair("date_search", File.getString("date_search", "")));
            params.add(new BasicNameValuePair("period", File.getString("period", "")));
            // The new status is fixed by the task type: this one always sends PRESENT, and
            // Markabsent sends ABSENT.
            params.add(new BasicNameValuePair("status", "PRESENT"));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            // Reset before the blocking request, so only a reply that carries a value can start
            // the reload below.
            value = 0;
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            try {
                if (json != null) {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                    }
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            progressDialog.dismiss();
            // A fresh result of 1 triggers the reload. If the request produced no value, the
            // field stays 0 and nothing runs.
            if (value == 1) {
                // Reloads both lists so the student moves from the absent list to the present list
                // with fresh server data.
                new Admin_Sc_Edit_Attendance.Presenttask().execute();
                new Admin_Sc_Edit_Attendance.Absenttask().execute();
                StyleableToast.makeText(getApplicationContext(), "Changed as Present...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            } else if (value == 3) {
                StyleableToast.makeText(getApplicationContext(), "Edit Time up Can't Change Now...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }
    @SuppressLint("StaticFieldLeak")
    private class Markabsent extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Edit_Attendance.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "edit_update_attendance"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
            params.add(new BasicNameValuePair("student_reg_num", File.getString("reg_num", "")));
            params.add(new BasicNameValuePair("date_search", File.getString("date_search", "")));
            params.add(new BasicNameValuePair("period", File.getString("period", "")));
            // The only parameter that differs from Markpresent's request.
            params.add(new BasicNameValuePair("status", "ABSENT"));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            // Cleared before the request for the same reason as in Markpresent: a failed or empty
            // reply gives 0 and no reload.
            value = 0;
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            try {
                if (json != null) {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                    }
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            progressDialog.dismiss();
            // On success both lists reload, so the student now appears in the absent list.
            if (value == 1) {
                new Admin_Sc_Edit_Attendance.Presenttask().execute();
                new Admin_Sc_Edit_Attendance.Absenttask().execute();
                StyleableToast.makeText(getApplicationContext(), "Changed as Absent...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            } else if (value == 3) {
                StyleableToast.makeText(getApplicationContext(), "Edit Time up Can't Change Now...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class Absenttask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tokentable5.clear();
            // Empties the absent list so its rows cannot be tapped while student_reg_num_1 is
            // being rebuilt.
            mRecyclerView.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Sends the same selection as Presenttask but asks for the absent students.
            params.add(new BasicNameValuePair("action_perform", "absent_students"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
            params.add(new BasicNameValuePair("date_search", File.getString("date_search", "")));
            params.add(new BasicNameValuePair("period", File.getString("period", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            try {
                if (json != null) {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");

                        // The "_1" arrays hold absent rows, kept apart from the present-row
                        // arrays, so the two lists can be shown and tapped at the same time.
                        JSONArray infoArray = json.getJSONArray("students_absent");

                        ids1 = new String[infoArray.length()];
                        student_reg_num_1 = new String[infoArray.length()];
                        student_name_1 = new String[infoArray.length()];
                        student_gender_1 = new String[infoArray.length()];
                        status_1 = new String[infoArray.length()];

                        for (int i = 0; i < infoArray.length(); i++) {
                            JSONObject c = infoArray.getJSONObject(i);
                            ids1[i] = c.getString("id");
                            student_reg_num_1[i] = c.getString("student_reg_num");
                            student_name_1[i] = c.getString("student_name");
                            student_gender_1[i] = c.getString("student_gender");
                            status_1[i] = c.getString("status");

                            // One registration number per absent row, in the same order as the
                            // adapter positions.
                            tokentable5.add(student_reg_num_1[i]);
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            // Success shows the student panel. No dialog needs dismissing, because this task never
            // showed one.
            if (value == 1) {
                // mAdapter is also assigned by the class loader, but mRecyclerView keeps its own
                // reference to this adapter.
                mAdapter = new HLVAdapter_Attendance_List(Admin_Sc_Edit_Attendance.this, ids1, student_reg_num_1, student_name_1, student_gender_1, status_1);
                mRecyclerView.setAdapter(mAdapter);

                layout2.setVisibility(View.VISIBLE);
                layout1.setVisibility(View.GONE);
                view_one.setVisibility(View.VISIBLE);

            } else if (value == 3) {
                StyleableToast.makeText(getApplicationContext(), "Edit Time up Can't Change Now...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }
}
