/*
 * Loads a list of absent students from a server and lets the user run the query again for a chosen
 * date. On start, searchabsentslist rebuilds a local photo map, posts the stored class, section
 * and session values, and fills parallel arrays from the JSON "student_details" array.
 * searchattendance does the same for the date shown in the date view. Both tasks write the same
 * array fields, the shared result code value and progressDialog, and each onPostExecute turns
 * value into either a List_Adapter_All_Absents on the classess RecyclerView or a toast. The date
 * view holds dd/MM/yyyy text, set to today at start and changed through the picker dialog.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Admin_Absents_List extends AppCompatActivity {
    
    View credits,view_one,doctor_details,dashboard,profile,credits_reports,settings,student_details_view,
            student_details_view2,layout1,layout2;
    private Intent Changeactivity = new Intent(), changeview = new Intent();
    RecyclerView listview;
    ListView listview1,listview2;
    /**
     * date holds the query date as text; searchattendance sends that text unchanged as the "date"
     * parameter, so its format is what the server receives.
     */
    TextView next_token_num,next_token_time,next_token_mobile,category,next_token_code,
            girls,text1, date;
    Button start,back,manage_tokens,search_students;
    ProgressDialog progressDialog;
    JSONParser jsonParser;
    Dialog dialog;
    /**
     * Preferences file "shopuser"; every request reads the session number, database name and utype
     * string from it, and each key falls back to an empty string when absent.
     */
    SharedPreferences File;
    String photo,token_date,tokencompleted,tokencount,hos_name,credits_value;
    EditText shoploginpass;
    String sms_spent,voice_spent;
    RecyclerView.LayoutManager LayoutManager2;
    /**
     * The tasks fill imageId, doc_name, doc_codes, descriptions, sessions1, sessions2,
     * complaint_count, snos, datess, timess and student_photo (plus student_photos in
     * searchabsentslist); each is sized to the response list, so index i refers to the same
     * student in all of them.
     */
    String[] ids,dates,times,student_reg_num,titles,student_reg_num_1,
            student_name_1,student_gender,status,code,codes,percentages,web,description,sessions, doc_name, doc_timings, complaint_count,
            imageId,student_gender_1,status_1,doc_timing2,doc_codes, descriptions,total_subjectss,examnames_list,
            sno,snos,student_name,mobiles,sessions1,sessions2,tokennumber,doc_timing,student_photo,student_photos,datess,timess;
    TextView doc_names,shopname,class_name_view;
    String[] subjectss, student_classes;
    /**
     * classess shows the results; it gets a vertical LinearLayoutManager in onCreate, and its
     * adapter is removed before each query.
     */
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3,classess,sectionss;
    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3,mAdapter4;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3;
    /**
     * Result code shared by both tasks: written in doInBackground and read in onPostExecute, where
     * 1 shows the list, 2 and 4 show toasts, and any other value shows nothing.
     */
    int value;
    /**
     * tokentable4 collects the student names from each response; it and tokentable3 are cleared
     * before each query so names never carry over.
     */
    ArrayList<String> tokentable,tokentable2,tokentable3,tokentable4,classaraylist,sectionsaraylist;
    DBHandler_students_list db;
    Spinner classes,sections,period;
    TextView period_name;
    Integer[] imageIds,imageId1;
    String girls_abs;
    DatePicker picker;
    TimePicker timepicker;
    /**
     * Maps a registration number to the photo column of the local student table; searchphotos
     * rebuilds it.
     */
    HashMap<String, String> student_reg_nums;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout is styled with bluetheme2.
        setTheme(R.style.bluetheme2);
        setContentView(R.layout.sc_all_absents_list);
        Toolbar toolba = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolba);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar shows no title; only the up arrow enabled above is active, and
        // onOptionsItemSelected handles it.
        getSupportActionBar().setTitle(null);


        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        text1 = findViewById(R.id.text1);
        student_reg_nums = new HashMap<String, String>();
        classess = findViewById(R.id.classess);
        mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        classess.setLayoutManager(mLayoutManager2);

        date = findViewById(R.id.date);
        db = new DBHandler_students_list(getApplicationContext());
        jsonParser = new JSONParser();
        tokentable = new ArrayList<String>();
        tokentable2 = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();
        tokentable4 = new ArrayList<String>();
        classaraylist = new ArrayList<String>();
        sectionsaraylist = new ArrayList<String>();
        // Each tap builds a fresh DatePicker and dialog; Datepickers must run after picker is
        // assigned because it initialises that instance.
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Admin_Absents_List.this);
                picker = new DatePicker(Admin_Absents_List.this);
                picker.setCalendarViewShown(false);
                builder.setTitle("Select Date");
                builder.setView(picker);
                Datepickers();
                builder.setNegativeButton("Cancel", null);
                // Search starts searchattendance, which reads the date text; if the user never
                // moved the picker, that text is whatever it held before, today or the last pick.
                builder.setPositiveButton("Search", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new searchattendance().execute();
                    }
                });
                builder.show();
            }
        });
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        text1.setTypeface(typeface);
        // execute runs onPreExecute at once on this thread, so searchphotos and the adapter reset
        // happen before todaydate; this task does not read date, so setting the text afterwards
        // does not change the request.
        new searchabsentslist().execute();
        todaydate();
    }

    /**
     * Sets the current picker to today and attaches a listener that writes each new selection into
     * date; init itself does not fire the listener, so the text changes only when the user moves
     * the picker.
     */
    private void Datepickers() {
        Calendar today = Calendar.getInstance();
        picker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Values come from the picker rather than the listener arguments; getMonth
                        // is zero-based, hence the +1.
                        int month = picker.getMonth() + 1;
                        // Day and month below 10 get a leading zero: day 5 with monthOfYear 2
                        // gives month 3 and text "05/03/" plus the year; day 12 with monthOfYear
                        // 10 gives "12/11/" plus the year.
                        if (picker.getDayOfMonth() >= 10) {
                            if (month >= 10) {
                                date.setText(picker.getDayOfMonth() + "/" + (month)
                                        + "/" + picker.getYear());
                            } else {
                                date.setText(picker.getDayOfMonth() + "/0" + (month)
                                        + "/" + picker.getYear());
                            }

                        } else {
                            if (month >= 10) {
                                date.setText("0" + picker.getDayOfMonth() + "/" + (month)
                                        + "/" + picker.getYear());
                            } else {
                                date.setText("0" + picker.getDayOfMonth() + "/0" + (month)
                                        + "/" + picker.getYear());
                            }
                        }
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes today's date into date with the same zero padding as the picker listener, so both
     * paths produce the same format.
     */
    private void todaydate() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based; January arrives as 0, so day 9 in January gives "09/01/"
        // plus the year.
        month ++;
        if(day >= 10) {
            if (month >= 10) {
                date.setText(day + "/" + (month) + "/" + year);
            } else {
                date.setText(day + "/0" + (month) + "/" + year);
            }
        }else{
            if(month >= 10 ){
                date.setText("0" + day + "/" + (month) + "/" + year);
            }else{
                date.setText("0" + day + "/0" + (month) + "/" + year);
            }
        }
    }

    /**
     * Rebuilds student_reg_nums from every row of the local student table, clearing first so
     * entries no longer in the table do not remain. On an empty cursor moveToFirst is false, the
     * map stays empty and the cursor is still closed. It runs on the UI thread from
     * searchabsentslist.onPreExecute.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void searchphotos() {
        student_reg_nums.clear();
        Cursor cur = db.getAllPersons();
        if (cur.moveToFirst()) {
            do {
                String reg_num1 = cur.getString(cur.getColumnIndex("student_reg_num"));
                String student_photos = cur.getString(cur.getColumnIndex("student_photo"));
                student_reg_nums.put(reg_num1, student_photos);
            } while (cur.moveToNext());
        }
        cur.close();
    }

    /**
     * Fetches absentees for the date currently shown in the date view and replaces the list with
     * the result.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchattendance extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Absents_List.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Clearing the lists and detaching the adapter empties the visible list while the
            // request runs, so a failed request leaves it empty.
            tokentable4.clear();
            tokentable3.clear();
            classess.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The "show_all_absents_old" action sends the date text with the session and database
            // values; no class or section is sent.
            params.add(new BasicNameValuePair("action_perform", "show_all_absents_old"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("date", date.getText().toString()));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            try {
                // If json is null or has no integer "value", the exception goes to the catch
                // block, which sets value to 4.
                value = json.getInt("value");
                if (!json.isNull("value")) {
                    JSONArray student_list = json.getJSONArray("student_details");
                    // Each array is sized to the response list; an empty "student_details" array
                    // gives zero-length arrays and an empty adapter.
                    imageId = new String[student_list.length()];
                    doc_name = new String[student_list.length()];
                    doc_codes = new String[student_list.length()];
                    descriptions = new String[student_list.length()];
                    sessions1 = new String[student_list.length()];
                    sessions2 = new String[student_list.length()];
                    complaint_count = new String[student_list.length()];
                    snos = new String[student_list.length()];
                    datess = new String[student_list.length()];
                    student_photo = new String[student_list.length()];
                    timess = new String[student_list.length()];
                    // j stays one ahead of i, so imageId holds 1-based serial numbers as strings:
                    // i = 0 gives "1", i = 4 gives "5".
                    int j = 1;
                    for (int i = 0; i < student_list.length(); i++) {
                        JSONObject jsonObj = student_list.getJSONObject(i);
                        snos[i] = jsonObj.getString("id");
                        doc_name[i] = jsonObj.getString("class");
                        descriptions[i] = jsonObj.getString("section");
                        sessions1[i] = jsonObj.getString("reg_num");
                        sessions2[i] = jsonObj.getString("name");
                        doc_codes[i] = jsonObj.getString("gender");
                        complaint_count[i] = jsonObj.getString("complaint_count");
                        // The photo comes from the local database by registration number, not from
                        // the response.
                        student_photo[i] = db.getphoto(sessions1[i]);
                        datess[i] = jsonObj.getString("date");
                        timess[i] = jsonObj.getString("time");
                        imageId[i] = "" + j;
                        tokentable4.add(sessions2[i]);

                        j++;
                    }

                }
            } catch (Exception e) {
                // Value 4 triggers the error toast. A missing key in any row also lands here, so
                // array slots after that row stay null.
                value = 4;
                Log.d("ERROR", e.getMessage());
            }

            return null;

        }

        /**
         * After completing background task Dismiss the progress dialog *
         */
        @Override
        protected void onPostExecute(final String file_url) {
            super.onPostExecute(file_url);

            progressDialog.dismiss();
            if (value == 1) {

                // The adapter takes the parallel arrays by position, so the argument order must
                // match its constructor.
                mAdapter4 = new List_Adapter_All_Absents(
                        Admin_Absents_List.this,imageId, sessions1,
                        sessions2,
                        doc_codes, complaint_count, student_photo,
                        datess,timess,doc_name,descriptions);
                classess.setAdapter(mAdapter4);
            } else if (value == 2) {
                StyleableToast.makeText(getApplicationContext(), "No Attendance Found...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            } else if (value == 4) {
                StyleableToast.makeText(getApplicationContext(), "Error...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }

        }
    }

    /**
     * Fetches absentees for the stored class and section with type "ALL" and fills the list;
     * started once from onCreate.
     */
    @SuppressLint("StaticFieldLeak")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private class searchabsentslist extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Absents_List.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            tokentable4.clear();
            tokentable3.clear();
            classess.setAdapter(null);
            // The photo map is rebuilt on the UI thread before the request starts.
            searchphotos();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Sends the stored class, section, "ALL" type and complaint_reg value as sreg_num, but
            // no date.
            params.add(new BasicNameValuePair("action_perform", "show_all_absents"));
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
                    JSONArray student_list = json.getJSONArray("student_details");
                    imageId = new String[student_list.length()];
                    doc_name = new String[student_list.length()];
                    doc_codes = new String[student_list.length()];
                    descriptions = new String[student_list.length()];
                    sessions1 = new String[student_list.length()];
                    sessions2 = new String[student_list.length()];
                    complaint_count = new String[student_list.length()];
                    snos = new String[student_list.length()];
                    datess = new String[student_list.length()];
                    student_photo = new String[student_list.length()];
                    student_photos = new String[student_list.length()];
                    timess = new String[student_list.length()];
                    int j = 1;
                    for (int i = 0; i < student_list.length(); i++) {
                        JSONObject jsonObj = student_list.getJSONObject(i);
                        snos[i] = jsonObj.getString("id");
                        doc_name[i] = jsonObj.getString("class");
                        descriptions[i] = jsonObj.getString("section");
                        sessions1[i] = jsonObj.getString("reg_num");
                        sessions2[i] = jsonObj.getString("name");
                        doc_codes[i] = jsonObj.getString("gender");
                        complaint_count[i] = jsonObj.getString("complaint_count");
                        // The server photo goes into student_photos, while the adapter receives
                        // student_photo, which is read from the local database.
                        student_photos[i] = jsonObj.getString("student_photo");
                        student_photo[i] = db.getphoto(sessions1[i]);
                        datess[i] = jsonObj.getString("date");
                        timess[i] = jsonObj.getString("time");
                        imageId[i] = "" + j;
                        tokentable4.add(sessions2[i]);
                        j++;
                    }

                }
            } catch (Exception e) {
                // Unlike searchattendance, this catch does not set value. onPostExecute uses the
                // value read from the response if that read succeeded, or else the earlier value
                // (0 before any task has finished, which shows nothing).
                Log.d("ERROR",e.getMessage());
            }

            return null;

        }

        /**
         * After completing background task Dismiss the progress dialog *
         */
        @Override
        protected void onPostExecute(final String file_url) {
            super.onPostExecute(file_url);

            progressDialog.dismiss();
            // Same mapping as searchattendance: 1 builds the list from the arrays, 2 and 4 show
            // toasts.
            if (value == 1) {

                mAdapter4 = new List_Adapter_All_Absents(
                        Admin_Absents_List.this,imageId, sessions1,
                        sessions2,
                        doc_codes, complaint_count, student_photo,
                        datess,timess,doc_name,descriptions);
                classess.setAdapter(mAdapter4);
            } else if (value == 2) {
                StyleableToast.makeText(getApplicationContext(), "No Attendance Found...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            } else if (value == 4) {
                StyleableToast.makeText(getApplicationContext(), "Error...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }

        }
    }
}
