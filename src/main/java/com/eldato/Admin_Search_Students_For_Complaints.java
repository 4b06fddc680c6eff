/*
 * Lets a user find students by typed text, list them, and file a complaint against one of them.
 * Text typed in the toolbar field is copied into the "shopuser" preferences on every change, and
 * pressing Done queries DBHandler_students_list to fill parallel arrays that are bound to the
 * RecyclerView. Tapping a row stores that student's class, section and registration number in
 * preferences and opens a complaint dialog. Its buttons start Markcomplaint or showcomplaints,
 * which post to the URL held in preference "utype" and read those same preference keys. The tasks
 * report their outcome through the shared field value, which each onPostExecute reads to choose an
 * adapter or a toast.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most list state sits in parallel arrays indexed by row position, so every array filled by one
 * load must have the same length as the adapter currently shown.
 */
public class Admin_Search_Students_For_Complaints extends AppCompatActivity {

    View student_details_view;
    View student_details_view2;
    RecyclerView listview;
    ListView listview1;
    ListView listview2;

    String hos_name;
    Integer[] imageId1;
    String[] web;
    String [] ids;
    String [] dates;
    String [] times;
    String [] student_gender;
    String [] student_name;
    String [] student_reg_num;
    String [] student_photo;
    String [] status;
    String [] code;
    String [] mobiles;
    String [] student_gender_1;
    String [] student_name_1;
    String [] student_reg_num_1;
    String [] status_1;
    String [] tokennumber;
    String [] doc_name;
    String [] description;
    String [] descriptions;
    String [] sessions;
    String [] complaint_count;
    String [] attendance;
    String [] sessions1;
    String [] sessions2;
    String [] doc_codes;

    String [] imageId;


    String [] snos;

    /**
     * Preferences named "shopuser" act as the hand-off store: UI callbacks write keys here and the
     * background tasks read them, rather than receiving arguments.
     */
    SharedPreferences File;

    String [] codes;

    String tokencompleted;
    String tokencount;
    String token_date;


    Dialog dialog;
    Button search_students;
    Button back;

    EditText edt_tool_search;

    ArrayList <String> classaraylist;
    ArrayList <String> sectionsaraylist;

    String voice_spent;

    String sms_spent;

    Button start;

    View layout1;
    View layout2;

    ArrayList<String> tokentable2;

    Integer [] imageIds;

    RecyclerView mRecyclerView;
    RecyclerView mRecyclerView2;
    RecyclerView mRecyclerView3;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Result code written in doInBackground and read in onPostExecute on the UI thread; 1 means
     * success in every task, and the other codes differ per task.
     */
    int value;


    ArrayList<String> tokentable;
    ArrayList<String> tokentable3;
    ArrayList<String> tokentable4;

    RecyclerView.Adapter mAdapter2;
    RecyclerView.Adapter mAdapter3;

    RecyclerView.LayoutManager LayoutManager2;
    RecyclerView.LayoutManager mLayoutManager2;
    RecyclerView.LayoutManager mLayoutManager3;

    ProgressDialog progressDialog;

    TextView category;
    TextView date;
    TextView shopname;

    TextView girls;
    Spinner period;
    Spinner classes;
    Spinner sections;
    String girls_abs;

    Button manage_tokens;

    TextView class_name_view;

    TextView period_name;

    DatePicker picker;
    TimePicker timepicker;



    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();


    TextView next_token_time,next_token_num,next_token_mobile,next_token_code;


    /**
     * Local student store queried synchronously by showstudents.
     */
    DBHandler_students_list db;



    TextView doc_names;
    String [] doc_timing;
    String [] doc_timings;
    String [] doc_timing2;


    EditText shoploginpass;

    JSONParser  jsonParser;



    View profile;
    View settings;
    View credits;
    View doctor_details;

    String credits_value;

    View dashboard;
    View credits_reports;

    View view_one;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_search_students);

        // Must be opened before loadToolBarSearch and initialize, whose listeners write to and
        // read from it.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);

        db = new DBHandler_students_list(getApplicationContext());

        edt_tool_search = findViewById(R.id.edt_tool_search);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow, whose click arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);


        jsonParser = new JSONParser();


        tokentable4 = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();

        mRecyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // A vertical, non-reversed list, so row 0 appears at the top.
        mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        Typeface type = Typeface.createFromAsset(getAssets(),"font/Montserrat-Medium.ttf");


        edt_tool_search.setTypeface(type);

        // Listeners are attached only after every view they touch has been looked up above.
        loadToolBarSearch();

        initialize();

    }




    /**
     * Handles only the toolbar up arrow by running the normal back behaviour and then finishing;
     * all other items go to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == android.R.id.home) {

            onBackPressed();

            finish();


            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initialize() {

        // Only the keyboard's Done action starts a search; other editor actions return false so
        // the system handles them.
        edt_tool_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    showstudents();

                    return true;
                }
                return false;
            }
        });


        edt_tool_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The tapped position indexes the arrays filled by the most recent load, either the local
        // search or showcomplaints.
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {

                        // These three keys are saved before the dialog opens because both tasks
                        // the dialog can start read class, section and registration number from
                        // preferences, not from the row.
                        File.edit().putString("class", doc_name[position]).apply();
                        File.edit().putString("sec", descriptions[position]).apply();
                        File.edit().putString("complaint_reg", sessions1[position]).apply();


                        dialog = new Dialog(Admin_Search_Students_For_Complaints.this);
                        dialog.setContentView(R.layout.dialog_mark_complaint);

                        final TextView tvHeader = dialog.findViewById(R.id.textviews1);
                        final Button submit_complaint = dialog.findViewById(R.id.submit_complaint);
                        final Button cancel_complaint = dialog.findViewById(R.id.submit_complaint2);
                        Typeface type = Typeface.createFromAsset(getAssets(),"font/Montserrat-Medium.ttf");

                        final EditText complaint_text = dialog.findViewById(R.id.complaint_text);

                        complaint_text.setTypeface(type);

                        tvHeader.setTypeface(type);
                        // The dialog header shows the tapped student's name, taken from sessions2
                        // at the same position.
                        tvHeader.setText(sessions2[position]);
                        cancel_complaint.setTypeface(type);
                        submit_complaint.setTypeface(type);

                        submit_complaint.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The typed text is written to preferences first, since
                                // Markcomplaint reads "complaint_text" from there in the
                                // background rather than from the EditText.
                                File.edit().putString("complaint_text",complaint_text.getText().toString()).apply();
                                new Markcomplaint().execute();
                            }
                        });

                        cancel_complaint.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This button also saves the text, then loads the complaint list
                                // for the stored student without marking anything; the dialog
                                // stays open.
                                File.edit().putString("complaint_text",complaint_text.getText().toString()).apply();
                                new showcomplaints().execute();
                            }
                        });

                        dialog.show();


                    }
                })
        );

    }




    /**
     * Mirrors the field into preference "value" on every keystroke, so the stored text always
     * matches the field, including an empty string after clearing it.
     */
    public void loadToolBarSearch() {
        edt_tool_search.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                File.edit().putString("value",edt_tool_search.getText().toString()).apply();

            }
        });
    }




    /**
     * Runs on the UI thread, so the progress dialog is shown and dismissed within this one call
     * while the database query runs synchronously.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showstudents() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // The old adapter is detached before the arrays it was bound to are replaced below.
        mRecyclerView.setAdapter(null);


        // The typed text goes to db.searchstudents as is; the cursor's row count sizes every
        // array, so zero matches yield empty arrays and an empty list.
        Cursor c = db.searchstudents(edt_tool_search.getText().toString());
        int cou =   c.getCount();

        imageId = new String[cou];

        doc_name = new String[cou];
        doc_codes = new String[cou];
        descriptions = new String[cou];
        sessions1 = new String[cou];
        sessions2 = new String[cou];
        complaint_count = new String[cou];
        attendance = new String[cou];
        student_photo = new String[cou];


        // i is the 0-based array slot and j the 1-based serial shown to the user; for example the
        // third cursor row fills slot 2 with serial "3".
        int i = 0;
        int j = 1;
        if (c.moveToFirst())
        {
            do {


                doc_name[i] = c.getString(c.getColumnIndex("student_class"));
                descriptions[i] = c.getString(c.getColumnIndex("student_section"));
                sessions1[i] = c.getString(c.getColumnIndex("student_reg_num"));
                sessions2[i] = c.getString(c.getColumnIndex("student_name"));
                doc_codes[i] = c.getString(c.getColumnIndex("student_gender"));
                // The local table supplies no complaint or attendance data, so both columns get
                // empty strings to keep the arrays the same length.
                complaint_count[i] = "";
                attendance[i] = "";

                student_photo[i]= c.getString(c.getColumnIndex("student_photo"));


                imageId[i] = ""+j;
                i++;
                j++;

            } while (c.moveToNext());
        }
        // Closed before building the adapter; every value needed has already been copied into the
        // arrays.
        c.close();


        // doc_name and descriptions are not passed to the adapter, but the click listener still
        // reads them at the tapped position for class and section.
        mAdapter = new List_Adapter_Students_With_Attendance(Admin_Search_Students_For_Complaints.this, imageId,sessions1,sessions2,doc_codes,complaint_count,attendance,student_photo);
        mRecyclerView.setAdapter(mAdapter);

        progressDialog.dismiss();


    }

    /**
     * Closes a progress dialog that is still showing before the activity's window goes away.
     */
    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }




    /**
     * Fetches the complaint records for the student whose class, section and registration number
     * were last stored by a row tap, then shows them in the same RecyclerView.
     */
    @SuppressLint("StaticFieldLeak")
    private class showcomplaints extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Search_Students_For_Complaints.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

            // The adapter is detached on the UI thread before doInBackground reallocates the
            // arrays it was bound to.
            tokentable4.clear();
            tokentable3.clear();
            mRecyclerView.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_student_complaints"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section",  File.getString("sec", "")));
            // Sends the password field's text when that field has been set, and an empty string
            // otherwise.
            params.add(new BasicNameValuePair("password", shoploginpass != null ? shoploginpass.getText().toString() : ""));
            params.add(new BasicNameValuePair("type", "COMPLAINT"));
            params.add(new BasicNameValuePair("sreg_num", File.getString("complaint_reg", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));


            // The endpoint address is the "utype" preference; the action is chosen by the
            // action_perform parameter.
            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);


            try {
                // getInt throws when the response is null or has no numeric "value"; the catch
                // then sets value to 4, which onPostExecute shows as an error toast.
                value = jsonObject.getInt("value");

                if (!jsonObject.isNull("value")) {

                    // The student_details array is read whenever value was parsed; if a response
                    // with any code lacks this array, the exception path replaces the code with 4.
                    JSONArray jsonArray = jsonObject.getJSONArray("student_details");


                    // Each array is sized to the response length, so rows from the server replace
                    // the local search results that the click listener reads.
                    snos = new String[jsonArray.length()];
                    doc_name = new String[jsonArray.length()];
                    doc_codes = new String[jsonArray.length()];
                    descriptions = new String[jsonArray.length()];
                    sessions1 = new String[jsonArray.length()];
                    sessions2 = new String[jsonArray.length()];
                    complaint_count = new String[jsonArray.length()];

                    imageId = new String[jsonArray.length()];


                    int j = 1;


                    // Each record fills one slot in every array, and imageId gets a 1-based
                    // serial, so the first record is shown as "1".
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonArray1 = jsonArray.getJSONObject(i);

                        snos[i] = jsonArray1.getString("id");

                        doc_name[i] = jsonArray1.getString("class");
                        descriptions[i] = jsonArray1.getString("section");
                        sessions1[i] = jsonArray1.getString("reg_num");
                        sessions2[i] = jsonArray1.getString("name");
                        doc_codes[i] = jsonArray1.getString("gender");
                        complaint_count[i] = jsonArray1.getString("complaint_count");




                        imageId[i] = ""+j;



                        // Names are collected in response order; the list was emptied in
                        // onPreExecute, so it holds only this load.
                        tokentable4.add(sessions2[i]);

                        j++;

                    }

                    return null;

                } else {

                    return null;
                }

            } catch (Exception e) {
                // Marks any failure in parsing or the request so onPostExecute shows the error
                // toast.
                value = 4;
                Log.d("ERROR", e.getMessage());
            }

            return null;


        }

        /**
         * Code 1 binds the complaint adapter, 2 reports no complaints, 4 reports an error; any
         * other code only dismisses the progress dialog.
         */
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            progressDialog.dismiss();

            if (value == 1) {


                mAdapter2 = new List_Adapter_Complaints2(Admin_Search_Students_For_Complaints.this, imageId,sessions1,sessions2,doc_codes,complaint_count);
                mRecyclerView.setAdapter(mAdapter2);

            } else if (value == 2) {
                Toast.makeText(Admin_Search_Students_For_Complaints.this, "No Complaints Found...", Toast.LENGTH_LONG).show();
            }  else if (value == 4) {
                StyleableToast.makeText(getApplicationContext(), "Error...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }



        }

    }




    /**
     * Posts the complaint typed in the dialog for the student stored at the last row tap, and on
     * success closes the dialog and reloads that student's complaints.
     */
    @SuppressLint("StaticFieldLeak")
    private class Markcomplaint extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The new progress dialog replaces the field's reference, so onPostExecute dismisses
            // the one shown by this task.
            progressDialog = new ProgressDialog(Admin_Search_Students_For_Complaints.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "mark_complaint"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));


            // Read from preferences, where the submit click wrote it just before starting this
            // task.
            params.add(new BasicNameValuePair("complaint_text", File.getString("complaint_text", "")));

            // student_regnum is the tapped student's number from "complaint_reg"; sreg_num is a
            // separate preference key sent alongside it.
            params.add(new BasicNameValuePair("student_regnum",  File.getString("complaint_reg", "")));
            params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num", "")));

            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));

            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));

            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));




            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            // If the request returns null, value stays 0.
            value = 0;
            if (jsonObject != null) {

                try {

                    // The code is read only when the key is present and not null. Otherwise value
                    // stays 0.
                    if (!jsonObject.isNull("value")) {

                        value = jsonObject.getInt("value");

                    }



                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }

            return null;
        }


        protected void onPostExecute(String result) {


            super.onPostExecute(result);
            progressDialog.dismiss();


            // On 1 the stored class, section and registration number are still in preferences, so
            // showcomplaints reloads the list for the same student.
            if (value == 1) {

                dialog.cancel();

                new showcomplaints().execute();

                Toast.makeText(Admin_Search_Students_For_Complaints.this, "Complaint Marked...", Toast.LENGTH_LONG).show();

            } else if (value == 2) {

                Toast.makeText(Admin_Search_Students_For_Complaints.this, "Complaint Not Marked...", Toast.LENGTH_LONG).show();

            } else if (value == 3) {
                Toast.makeText(Admin_Search_Students_For_Complaints.this, "Wrong Password...", Toast.LENGTH_LONG).show();
            } else {

                // Any code other than 1, 2 or 3 ends up here, including 0 when no code was
                // received.
                Toast.makeText(Admin_Search_Students_For_Complaints.this, "No Datas Found", Toast.LENGTH_LONG).show();

            }
        }
    }




    /**
     * Asks the server to search students by the text in the toolbar field and shows matches with
     * List_Adapter_Students.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudents extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Search_Students_For_Complaints.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

            tokentable4.clear();
            tokentable3.clear();
            mRecyclerView.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "search_single_student"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // The search text is read straight from the field, not from the "value" preference.
            params.add(new BasicNameValuePair("value", edt_tool_search.getText().toString()));
            params.add(new BasicNameValuePair("type", "STUDENT"));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));




            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);


            try {
                // As in showcomplaints, getInt throws when the response or its code is missing,
                // but here the catch does not touch value.
                value = jsonObject.getInt("value");

                if (!jsonObject.isNull("value")) {

                    JSONArray jsonArray = jsonObject.getJSONArray("student_details");

                    // Arrays are rebuilt at the response length, with serials starting at 1 as in
                    // the other loaders.
                    imageId = new String[jsonArray.length()];

                    doc_name = new String[jsonArray.length()];
                    doc_codes = new String[jsonArray.length()];
                    descriptions = new String[jsonArray.length()];
                    sessions1 = new String[jsonArray.length()];
                    sessions2 = new String[jsonArray.length()];
                    complaint_count = new String[jsonArray.length()];

                    int j = 1;


                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonArray1 = jsonArray.getJSONObject(i);

                        doc_name[i] = jsonArray1.getString("class");
                        descriptions[i] = jsonArray1.getString("section");
                        sessions1[i] = jsonArray1.getString("reg_num");
                        sessions2[i] = jsonArray1.getString("name");
                        doc_codes[i] = jsonArray1.getString("gender");
                        complaint_count[i] = jsonArray1.getString("complaint_count");



                        imageId[i] = ""+j;



                        tokentable4.add(sessions2[i]);

                        j++;

                    }

                    return null;

                } else {

                    return null;
                }

            } catch (Exception e) {
                // value is not reset here, so onPostExecute acts on whatever code the field held
                // before this task ran.
                Log.d("ERROR", e.getMessage());
            }

            return null;


        }

        /**
         * Code 1 binds the results and shows a "Ready" toast, 3 reports no students, 4 an error;
         * other codes show nothing beyond closing the progress dialog.
         */
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            progressDialog.dismiss();

            if (value == 1) {


                // Built with the application context rather than the activity, unlike the adapters
                // in showstudents and showcomplaints.
                mAdapter = new List_Adapter_Students(getApplicationContext(), imageId,sessions1,sessions2,doc_codes,complaint_count);
                mRecyclerView.setAdapter(mAdapter);

                StyleableToast.makeText(getApplicationContext(), "Ready..!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();


            } else if (value == 3) {
                Toast.makeText(getApplicationContext(), "No Students Found...", Toast.LENGTH_LONG).show();
            }  else if (value == 4) {
                StyleableToast.makeText(getApplicationContext(), "Error...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }



        }

    }

}
