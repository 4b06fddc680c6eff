/*
 * Lets an administrator pick a class and section, ask the server for the next registration and
 * admission numbers, fill in a student form and submit it; after a successful add it refreshes the
 * local student table and opens the student details screen. Control moves through four AsyncTasks,
 * each started from the previous one's onPostExecute: searchregnum fills the form, addstudent
 * posts it, check_datas compares change stamps with the server, and searchstudents downloads the
 * class list into SQLite. They share the SharedPreferences field File, which holds session values,
 * the request URL and the chosen class and section. They also share the int value, which carries
 * each server status code from the background thread to the UI thread, and the single
 * progressDialog field.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity whose layout holds two panes, layout1 with the class and section spinners and the
 * search button and layout2 with the student form. Only one pane is visible at a time:
 * searchregnum's success shows the form and the back button returns to the picker.
 */
public class Admin_Sc_Add_Student extends AppCompatActivity {



    View credits,credits_reports,doctor_details,dashboard,profile,settings,layout1,termview1,termview2,termview3,termview4,termview5,
            termview6,termview7,termview8,termview9,student_details_view2,student_details_view,layout2;
    Typeface facess,facess2,facess3;
    Button start,manage_tokens,back,addstudent,search_students;
    /**
     * Status code of the last server reply. Each task writes it in doInBackground and reads it in
     * onPostExecute, where 1 means success. searchstudents, addstudent and searchregnum set it to
     * 0 around their request, so a missing or malformed reply reads as failure.
     */
    int value;
    /**
     * classes and sections are filled from DB_class_sections in loadclasses and gender holds
     * MALE/FEMALE. The selected class and section are copied into preferences when the search
     * button is pressed, and the requests read them from there.
     */
    Spinner classes,sections,gender,period;


    View view_one;
    DatePicker picker;
    TimePicker timepicker;
    EditText shoploginpass,student_name,reg_num,admission,parent_name,parent_mobile,parent_email,mother_name,mother_mobile,mother_email,blood,caste,address,
            student_dob,student_mobile,student_email,student_aadhar,paid_now,discounts;
    TextView doc_names,shopname,ttotal,period_name,category,total_fee,
    girls,tboys,textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8,date;
    ListView listview1,listview2;
    RecyclerView listview;
    ArrayList<String> classaraylist,sectionsaraylist;
    String hos_name,token_date,tokencompleted,tokencount,credits_value,
            creditss,check_class,check_complaints,check_exam_timetable,check_subject_timetable,
            check_messenger,check_students_list,check_exam_names,check_subjects,check_subject_marks,check_exam_grades,fees_paids;
    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3,LayoutManager2;
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;
    ArrayList<String> tokentable,tokentable2,tokentable3,tokentable4;
    DBHandler_fees_details dbfees;
    CountDownTimer timers;
    String total_feess,fees_termss,fees_discounts,girls_abs;
    /**
     * Preferences file "shopuser", opened in onCreate. Requests read the session keys
     * (sphonenumber, usertype, tsession_num, emp_type, login_name, db_name), the request URL under
     * "utype", the chosen student_class and student_section, and the check_* change stamps from
     * it.
     */
    SharedPreferences File;
    JSONParser jsonParser;
    Dialog dialog;
    TextView next_token_mobile,next_token_num;
    String sms_spent,voice_spent;
    OptionsFabLayout fabWithOptions,fabWithOptions2;

    DBHandler_students_list dbstudent;
    String[] extra,extra2,extra3,extra4;
    /**
     * Per-student columns filled by searchstudents. Each array is sized to the length of the
     * server's student_details array, so slot i in every array belongs to the same student.
     */
    String[] ids,datess,admission_no,random_admission,student_reg_numss,student_names,student_address,student_class,student_section,student_academic_year,
            student_genders,son_daughter,student_date_of_birth,student_num,student_num2,parent_names,parent_num,parent_email_1,parent_name_2,
            parent_num_2,parent_email_2,student_pass,student_aadhars,student_blood,student_emis,student_caste,student_id,student_photos,doc_codes,class_name,
    tokennumber,dates,doc_name,section;
    String[] categorys,complaint_count,mobiles,descriptions,description,status,status2,status3,status_1,attendance,total_fees,student_reg_num_1,
            student_name_1,student_gender_1,student_gender,student_reg_num,student_photo,discount_fees,fees_request,fees_id,fees_terms,
            code,codes,doc_timing,doc_timing2,doc_timings,sessions,sessions1,sessions2,years,term_status,
            term1,term2,term3,term4,term5,term6,term7,term8;
    String term1s,term2s,term3s,term4s,term5s,term6s,term7s,term8s,term_statuss;
    DB_class_sections dbHelper;
    /**
     * Shared by every task: each onPreExecute replaces it with a new dialog and each onPostExecute
     * dismisses whatever dialog the field holds at that moment. The tasks therefore run one after
     * another; each next task is started only after the previous dialog was dismissed.
     */
    ProgressDialog progressDialog;



    /**
     * Reused to open Admin_Student_Details_Activity once searchstudents has stored the downloaded
     * list.
     */
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    int totalfee=0;
    String[] web,times,imageId;
    Integer[] imageId1,imageIds;
    DBHandler_students_list db;

    /**
     * Next registration and admission numbers returned by searchregnum; on success they are
     * written into the reg_num and admission fields of the form.
     */
    String student_reg_nums, admission_nos;
    /**
     * Binds the views and database helpers and wires the three buttons. loadclasses() runs only
     * after the classes, sections and gender spinners and dbHelper are assigned, because it sets
     * adapters on all three spinners and queries dbHelper.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme2);
        setContentView(R.layout.admin_sc_add_student);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(null);
        // Every task reads its request parameters from these preferences, so this must be assigned
        // before any button can start a task.
        File = Admin_Sc_Add_Student.this.getSharedPreferences("shopuser", Context.MODE_PRIVATE);

        // dbstudent is the handle the tasks use for inserts and gender counts; db is a second
        // handle on the same helper class.
        dbstudent = new DBHandler_students_list(getApplicationContext());
        jsonParser = new JSONParser();
        tokentable = new ArrayList<String>();
        tokentable2 = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();
        tokentable4 = new ArrayList<String>();
        classaraylist = new ArrayList<String>();
        sectionsaraylist = new ArrayList<String>();

        termview1 = findViewById(R.id.termview1);
        termview2 = findViewById(R.id.termview2);
        termview3 = findViewById(R.id.termview3);
        termview4 = findViewById(R.id.termview4);
        termview5 = findViewById(R.id.termview5);

        dbHelper = new DB_class_sections(getApplicationContext());
        db = new DBHandler_students_list(getApplicationContext());
        dbfees = new DBHandler_fees_details(getApplicationContext());
        // Fonts are loaded from the app's assets; facess is applied to the form fields, the labels
        // and every spinner row.
        facess3 = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        facess2 = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        facess = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");

        classes = (Spinner) findViewById(R.id.classes);
        sections = (Spinner) findViewById(R.id.sections);
        gender = (Spinner) findViewById(R.id.gender);
        search_students = (Button) findViewById(R.id.search_students);
        loadclasses();

        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        // The form pane starts hidden, so the user must pick a class and section and search before
        // any field can be filled.
        layout2.setVisibility(View.GONE);

        student_name = (EditText) findViewById(R.id.student_name);
        reg_num = (EditText) findViewById(R.id.reg_num);
        admission = (EditText) findViewById(R.id.admission);
        parent_name = (EditText) findViewById(R.id.parent_name);
        parent_mobile = (EditText) findViewById(R.id.parent_mobile);
        parent_email = (EditText) findViewById(R.id.parent_email);
        mother_name = (EditText) findViewById(R.id.mother_name);
        mother_mobile = (EditText) findViewById(R.id.mother_mobile);
        mother_email = (EditText) findViewById(R.id.mother_email);
        blood = (EditText) findViewById(R.id.blood);
        caste = (EditText) findViewById(R.id.caste);
        address = (EditText) findViewById(R.id.address);
        student_dob = (EditText) findViewById(R.id.student_dob);
        student_mobile = (EditText) findViewById(R.id.student_mobile);
        student_email = (EditText) findViewById(R.id.student_email);
        student_aadhar = (EditText) findViewById(R.id.student_aadhar);
        textterm1 = (TextView) findViewById(R.id.textterm1);
        textterm2 = (TextView) findViewById(R.id.textterm2);
        textterm3 = (TextView) findViewById(R.id.textterm3);
        textterm4 = (TextView) findViewById(R.id.textterm4);
        textterm5 = (TextView) findViewById(R.id.textterm5);
        TextView text1 = (TextView) findViewById(R.id.text1);
        TextView text9 = (TextView) findViewById(R.id.text9);
        TextView text10 = (TextView) findViewById(R.id.text10);
        TextView text11 = (TextView) findViewById(R.id.text11);
        TextView text12 = (TextView) findViewById(R.id.text12);
        TextView text13 = (TextView) findViewById(R.id.text13);
        text1.setTypeface(facess);
        text9.setTypeface(facess);
        text10.setTypeface(facess);
        text11.setTypeface(facess);
        text12.setTypeface(facess);
        text13.setTypeface(facess);
        textterm1.setTypeface(facess);
        textterm2.setTypeface(facess);
        textterm3.setTypeface(facess);
        textterm4.setTypeface(facess);
        parent_name.setTypeface(facess);
        parent_mobile.setTypeface(facess);
        parent_email.setTypeface(facess);
        mother_name.setTypeface(facess);
        mother_mobile.setTypeface(facess);
        mother_email.setTypeface(facess);
        blood.setTypeface(facess);
        caste.setTypeface(facess);
        address.setTypeface(facess);
        student_dob.setTypeface(facess);
        student_mobile.setTypeface(facess);
        student_email.setTypeface(facess);
        student_aadhar.setTypeface(facess);
        search_students.setTypeface(facess);
        student_name.setTypeface(facess);
        reg_num.setTypeface(facess);
        admission.setTypeface(facess);

        // If the class or section table is empty, getSelectedItem() returns null and toString()
        // throws. The empty catch then swallows it, so no request is sent. Class and section are
        // saved first because searchregnum and later addstudent read them back from File, not from
        // the spinners.
        search_students.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                try {
                    File.edit().putString("student_class", classes.getSelectedItem().toString()).apply();
                    File.edit().putString("student_section", sections.getSelectedItem().toString()).apply();
                    new searchregnum().execute();

                }catch (Exception e){

                }
            }
        });
        back = (Button) findViewById(R.id.back);
                addstudent = (Button) findViewById(R.id.addstudent);
        // Returns to the picker without clearing the form. The stored class and section stay as
        // they were until the next search.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
            }
        });
        // The task reads the form fields and the gender spinner directly. Class and section come
        // from the preferences saved at search time, so changing the spinners after searching does
        // not change where the student is added.
        addstudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new addstudent().execute();
            }
        });
    }

    /**
     * Fills the class spinner from the class_name column and installs a selection listener. The
     * listener rebuilds the section spinner from getsection for the newly chosen class, so the
     * sections shown always belong to the current class. For example, choosing a class with
     * sections A and B yields a two-item section spinner. The method also sets up the fixed gender
     * spinner.
     */
    public void loadclasses(){
        Cursor cursor = dbHelper.getclassnames();
        // Both lists are cleared first so that calling this again does not append duplicates to
        // the previous contents.
        classaraylist.clear();
        sectionsaraylist.clear();
        if (cursor.moveToFirst()) {
            do {
                String total = cursor.getString(cursor.getColumnIndex("class_name"));
                classaraylist.add(total);
            } while (cursor.moveToNext());
        }
        // The anonymous adapter applies facess in both getView and getDropDownView, so the closed
        // spinner and its dropdown rows share the font. The cast requires the root of
        // R.layout.spinnertext to be a TextView.
        classes.setAdapter(null);
        ArrayAdapter<String> respadapter = new ArrayAdapter<String>(Admin_Sc_Add_Student.this,
                R.layout.spinnertext, classaraylist) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setTypeface(facess);
                return view;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                ((TextView) view).setTypeface(facess);
                return view;
            }
        };
        classes.setAdapter(respadapter);
        classes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(
                    AdapterView<?> parent, View view, int position, long id) {
                // The shared sectionsaraylist is cleared and wrapped in a fresh adapter on each
                // selection. Sections from a previously selected class therefore never remain in
                // the spinner.
                sectionsaraylist.clear();
                Cursor cursor = dbHelper.getsection(classes.getSelectedItem().toString());
                if (cursor.moveToFirst()) {
                    do {
                        String total = cursor.getString(cursor.getColumnIndex("section_name"));
                        sectionsaraylist.add(total);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                sections.setAdapter(null);
                ArrayAdapter<String> adapters = new ArrayAdapter<String>(Admin_Sc_Add_Student.this,
                        R.layout.spinnertext, sectionsaraylist) {
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        ((TextView) view).setTypeface(facess);
                        return view;
                    }

                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        ((TextView) view).setTypeface(facess);
                        return view;
                    }
                };
                sections.setAdapter(adapters);

            }

            // Performs the same reload as onItemSelected, keyed on whatever the classes spinner
            // currently returns.
            public void onNothingSelected(AdapterView<?> parent) {
                sectionsaraylist.clear();
                Cursor cursor = dbHelper.getsection(classes.getSelectedItem().toString());
                if (cursor.moveToFirst()) {
                    do {
                        String total = cursor.getString(cursor.getColumnIndex("section_name"));
                        sectionsaraylist.add(total);
                    } while (cursor.moveToNext());
                }
                sections.setAdapter(null);
                ArrayAdapter<String> adapters = new ArrayAdapter<String>(Admin_Sc_Add_Student.this,
                        R.layout.spinnertext, sectionsaraylist) {
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        ((TextView) view).setTypeface(facess);
                        return view;
                    }

                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        ((TextView) view).setTypeface(facess);
                        return view;
                    }
                };
                sections.setAdapter(adapters);
            }


        });
        // Only the class cursor opened at the top is closed here. The listener opens and uses its
        // own cursor on each selection.
        if (!cursor.isClosed()) {
            cursor.close();
        }
        gender.setAdapter(null);
        // The chosen text is sent verbatim as student_gender by addstudent. The exact string
        // "MALE" is also what searchregnum's counter compares against.
        String[] sub_array = {"MALE", "FEMALE"};
        ArrayAdapter<String> respadapters = new ArrayAdapter<String>(Admin_Sc_Add_Student.this,
                R.layout.spinnertext, sub_array) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setTypeface(facess);
                return view;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                ((TextView) view).setTypeface(facess);
                return view;
            }
        };
        gender.setAdapter(respadapters);


    }


    /**
     * Looks up further views (student_details_view, student_details_view2, doc_name,
     * next_token_code, shoploginpass), hides layout2 and student_details_view2, and applies
     * facess. It dereferences search_students and textterm1..textterm4, which onCreate assigns, so
     * it can only run after onCreate's lookups.
     */
    public void initialize(){


        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        student_details_view = findViewById(R.id.student_details_view);
        student_details_view2 = findViewById(R.id.student_details_view2);
        layout2.setVisibility(View.GONE);


        doc_names = (TextView) findViewById(R.id.doc_name);
        ttotal = (TextView) findViewById(R.id.next_token_code);
        shoploginpass = (EditText) findViewById(R.id.shoploginpass);
        back = (Button) findViewById(R.id.back);

        student_details_view2.setVisibility(View.GONE);


        search_students.setTypeface(facess);
        shoploginpass.setTypeface(facess);
        textterm1.setTypeface(facess);
        textterm2.setTypeface(facess);
        textterm3.setTypeface(facess);
        textterm4.setTypeface(facess);
        ttotal.setTypeface(facess);
        back.setTypeface(facess);


    }




    /**
     * The Up button calls onBackPressed and then finish; every other item is passed on to the
     * superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                finish();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }


    /**
     * Downloads every student of the stored class and section and inserts each one into the local
     * student table. The horizontal dialog first shows elapsed waiting seconds, then the index of
     * each inserted row.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudents extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Add_Student.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();

            // A 60-second countdown ticking once a second. onTick turns the remaining time into
            // elapsed seconds: with 45000 ms left, (60000 − 45000) / 1000 = 15, so the bar moves
            // to 15. When the countdown ends, progress is set to 0.
            timers = new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                    int progress = (int) (60000 - millisUntilFinished) / 1000;
                    onProgressUpdates(progress + "");
                }

                public void onFinish() {
                    onProgressUpdates("0");
                }
            }.start();
        }
        @Override
        protected String doInBackground(String... args) {
            // sreg_num is the registration number that addstudent saved just before its request,
            // so the server knows which newly added student triggered this download.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_students_list"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));


            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            // The timer is cancelled as soon as the reply arrives, and the progress is reset to 0.
            // The bar is then reused as an insert counter.
            timers.cancel();
            onProgressUpdates("0");
            value = 0;

            try {
                // If makeHttpRequest returned null, json.isNull throws a NullPointerException. The
                // catch below handles it, leaving value at 0, so no navigation happens.
                if (!json.isNull("value")) {
                    int success = json.getInt("value");

                    value = success;
                    JSONArray productObj = json.getJSONArray("student_details"); // JSON Array

                    // The maximum equals the number of students, so the insert index runs from 0
                    // to n−1. For example, 30 students give a maximum of 30, and the last update
                    // is 29.
                    progressDialog.setMax(productObj.length());
                    ids = new String[productObj.length()];
                    datess = new String[productObj.length()];
                    admission_no = new String[productObj.length()];
                    random_admission = new String[productObj.length()];
                    student_reg_numss = new String[productObj.length()];
                    student_names = new String[productObj.length()];
                    student_address = new String[productObj.length()];
                    student_class = new String[productObj.length()];
                    student_section = new String[productObj.length()];
                    student_academic_year = new String[productObj.length()];
                    student_genders = new String[productObj.length()];
                    son_daughter = new String[productObj.length()];
                    student_date_of_birth = new String[productObj.length()];
                    student_num = new String[productObj.length()];
                    student_num2 = new String[productObj.length()];
                    parent_names = new String[productObj.length()];
                    parent_num = new String[productObj.length()];
                    parent_email_1 = new String[productObj.length()];
                    parent_name_2 = new String[productObj.length()];
                    parent_num_2 = new String[productObj.length()];
                    parent_email_2 = new String[productObj.length()];
                    student_pass = new String[productObj.length()];
                    student_aadhars = new String[productObj.length()];
                    student_blood = new String[productObj.length()];
                    student_emis = new String[productObj.length()];
                    student_caste = new String[productObj.length()];
                    student_id = new String[productObj.length()];
                    student_photos = new String[productObj.length()];

                    // getString throws JSONException when a key is missing, so one incomplete
                    // record ends the loop. Rows inserted before it stay in the table, and the
                    // catch resets value to 0.
                    for (int i = 0; i < productObj.length(); i++) {
                        JSONObject TagsObj = productObj.getJSONObject(i);
                        ids[i] = TagsObj.getString("id");
                        datess[i] = TagsObj.getString("date");
                        admission_no[i] = TagsObj.getString("admission_no");
                        random_admission[i] = TagsObj.getString("random_admission");
                        student_reg_numss[i] = TagsObj.getString("student_reg_num");
                        student_names[i] = TagsObj.getString("student_name");
                        student_address[i] = TagsObj.getString("student_address");
                        student_class[i] = TagsObj.getString("student_class");
                        student_section[i] = TagsObj.getString("student_section");
                        student_academic_year[i] = TagsObj.getString("student_academic_year");
                        student_genders[i] = TagsObj.getString("student_gender");
                        son_daughter[i] = TagsObj.getString("son_daughter");
                        student_date_of_birth[i] = TagsObj.getString("student_date_of_birth");
                        student_num[i] = TagsObj.getString("student_num");
                        student_num2[i] = TagsObj.getString("student_num2");
                        parent_names[i] = TagsObj.getString("parent_name");
                        parent_num[i] = TagsObj.getString("parent_num");
                        parent_email_1[i] = TagsObj.getString("parent_email_1");
                        parent_name_2[i] = TagsObj.getString("parent_name_2");
                        parent_num_2[i] = TagsObj.getString("parent_num_2");
                        parent_email_2[i] = TagsObj.getString("parent_email_2");
                        student_pass[i] = TagsObj.getString("student_pass");
                        student_aadhars[i] = TagsObj.getString("student_aadhar");
                        student_blood[i] = TagsObj.getString("student_blood");
                        student_emis[i] = TagsObj.getString("student_emis");
                        student_caste[i] = TagsObj.getString("student_caste");
                        student_id[i] = TagsObj.getString("student_id");
                        student_photos[i] = TagsObj.getString("student_photo");

                        // The boolean result only decides whether the progress bar advances; a
                        // failed insert does not stop the loop.
                        boolean chk = dbstudent.insertPerson(datess[i],  admission_no[i], random_admission[i], student_reg_numss[i],
                                student_names[i], student_address[i], student_class[i], student_section[i], student_academic_year[i],
                                student_genders[i], son_daughter[i], student_date_of_birth[i], student_num[i], student_num2[i], parent_names[i],
                                parent_num[i], parent_email_1[i], parent_num_2[i], parent_email_2[i], student_pass[i], student_aadhars[i],
                                student_blood[i], student_emis[i], student_caste[i], ids[i], student_photos[i]);
                        if (chk) {
                            onProgressUpdates(i + "");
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
         * Receives counts as strings and parses them back to int; every caller in this task passes
         * an integer or "0".
         */
        void onProgressUpdates(String counts) {
            progressDialog.setProgress(Integer.parseInt(counts));
        }


        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            // dismiss the dialog
            progressDialog.dismiss();

            // On success, the stamp that check_datas parked under check_students_list1 becomes the
            // committed check_students_list. A failed download keeps the old stamp, so the next
            // check_datas sees a difference again and retries. Afterwards the details screen is
            // opened.
            if (value == 1) {

                File.edit().putString("check_students_list", File.getString("check_students_list1", "")).apply();

                Changeactivity.setClass(Admin_Sc_Add_Student.this, Admin_Student_Details_Activity.class);
                startActivity(Changeactivity);


            }

        }
    }


    /**
     * Sends every stored check_* stamp with the login credentials and reads the server's current
     * stamps and shop details into fields. Only the student list stamp is acted on in
     * onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public class check_datas extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Add_Student.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "check_datas"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("token", File.getString("token", "")));

            params.add(new BasicNameValuePair("check_credits", File.getString("check_credits", "")));
            params.add(new BasicNameValuePair("check_class", File.getString("check_class", "")));
            params.add(new BasicNameValuePair("check_complaints", File.getString("check_complaints", "")));
            params.add(new BasicNameValuePair("check_exam_timetable", File.getString("check_exam_timetable", "")));
            params.add(new BasicNameValuePair("check_subject_timetable", File.getString("check_subject_timetable", "")));
            params.add(new BasicNameValuePair("check_messenger", File.getString("check_messenger", "")));
            params.add(new BasicNameValuePair("check_students_list", File.getString("check_students_list", "")));
            params.add(new BasicNameValuePair("check_exam_names", File.getString("check_exam_names", "")));
            params.add(new BasicNameValuePair("check_subjects", File.getString("check_subjects", "")));
            params.add(new BasicNameValuePair("check_subject_marks", File.getString("check_subject_marks", "")));
            params.add(new BasicNameValuePair("check_exam_grades", File.getString("check_exam_grades", "")));


            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));



            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            // On a null reply nothing is read, and value and the stamp fields keep whatever they
            // held before.
            if (json != null) {
                try {
                    if (!json.isNull("value")) {

                        int success = json.getInt("value");

                        // value is assigned before the other keys are read. A reply with value 1
                        // but a missing later key therefore still counts as success in
                        // onPostExecute, while the remaining fields keep their previous contents.
                        value = success;
                        hos_name = json.getString("shop_name");
                        creditss = json.getString("credits");
                        check_class = json.getString("check_class");
                        check_complaints = json.getString("check_complaints");
                        check_exam_timetable = json.getString("check_exam_timetable");
                        check_subject_timetable = json.getString("check_subject_timetable");
                        check_messenger = json.getString("check_messenger");
                        check_students_list = json.getString("check_students_list");
                        check_exam_names = json.getString("check_exam_names");
                        check_subjects = json.getString("check_subjects");
                        check_subject_marks = json.getString("check_subject_marks");
                        check_exam_grades = json.getString("check_exam_grades");

                    }
                } catch (Exception e) {

                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            // dismiss the dialog
            progressDialog.dismiss();

            if (value == 1) {
                // reload the student list when the server reports a change
                if (!(File.getString("check_students_list", "")).equals(check_students_list)) {
                    File.edit().putString("check_students_list1", check_students_list).apply();
                    new searchstudents().execute();
                }
            }

        }
    }



        /**
         * Posts the filled form to the server as add_new_student. The reply code chooses a toast,
         * and on success the table sync chain starts.
         */
        @SuppressLint("StaticFieldLeak")
    private class addstudent extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Add_Student.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "add_new_student"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            // Class and section come from the preferences written by the search button, which is
            // the pair the registration number was generated for.
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));

            params.add(new BasicNameValuePair("admission_no", admission.getText().toString()));
            // The registration number is sent under both student_reg_no and student_reg_num.
            params.add(new BasicNameValuePair("student_reg_no", reg_num.getText().toString()));

            // Saved as sreg_num before the request, so the later searchstudents call sends it. It
            // is written whether or not the add succeeds.
            File.edit().putString("sreg_num", reg_num.getText().toString()).apply();
            params.add(new BasicNameValuePair("student_reg_num", reg_num.getText().toString()));
            params.add(new BasicNameValuePair("student_name", student_name.getText().toString()));
            params.add(new BasicNameValuePair("parent_name", parent_name.getText().toString()));
            params.add(new BasicNameValuePair("parent_mobile", parent_mobile.getText().toString()));
            params.add(new BasicNameValuePair("parent_email", parent_email.getText().toString()));
            params.add(new BasicNameValuePair("parent_name2", mother_name.getText().toString()));
            params.add(new BasicNameValuePair("parent_mobile2", mother_mobile.getText().toString()));
            params.add(new BasicNameValuePair("parent_email2", mother_email.getText().toString()));
            params.add(new BasicNameValuePair("student_blood", blood.getText().toString()));
            params.add(new BasicNameValuePair("student_caste", caste.getText().toString()));
            params.add(new BasicNameValuePair("student_address", address.getText().toString()));
            params.add(new BasicNameValuePair("student_dob", student_dob.getText().toString()));
            params.add(new BasicNameValuePair("student_mobile", student_mobile.getText().toString()));
            params.add(new BasicNameValuePair("student_email", student_email.getText().toString()));
            params.add(new BasicNameValuePair("student_aadhar", student_aadhar.getText().toString()));
            params.add(new BasicNameValuePair("student_gender", gender.getSelectedItem().toString()));



            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            // Reset so that a null or malformed reply leaves 0. Zero matches no branch in
            // onPostExecute, so no toast appears.
            value = 0;

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            if (json != null) {
                try {
                    if (!json.isNull("value")) {

                        int success = json.getInt("value");

                        value = success;

                    }
                } catch (Exception e) {

                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            // dismiss the dialog
            progressDialog.dismiss();

            // Server codes: 1 means added, which also starts check_datas to refresh the local
            // list; 2 means the registration number already exists; 3 to 6 mean a missing name,
            // gender, class or section. Any other value, including 0 from a failed request, shows
            // nothing.
            if (value == 1) {

                StyleableToast.makeText(getApplicationContext(), "Student Added...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
                new check_datas().execute();
            } else if (value == 2) {
                StyleableToast.makeText(getApplicationContext(), "Reg Num Already Exists...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            } else if (value == 3) {
                StyleableToast.makeText(getApplicationContext(), "Student Name..?", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            } else if (value == 4) {
                StyleableToast.makeText(getApplicationContext(), "Gender...?", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            } else if (value == 5) {
                StyleableToast.makeText(getApplicationContext(), "Student Class...?", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            } else if (value == 6) {
                StyleableToast.makeText(getApplicationContext(), "Student Section...?", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            }

        }
    }


    /**
     * Asks the server, with type STUDENT and the stored class and section, for the next
     * registration and admission numbers. On success it opens the form prefilled with them,
     * together with the local boy/girl counts for that class.
     */
    @SuppressLint("StaticFieldLeak")
    public class searchregnum extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Add_Student.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "add_new_admission"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("type", "STUDENT"));
            value = 0;

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            if (json != null) {
                try {
                    if (!json.isNull("value")) {

                        int success = json.getInt("value");

                        value = success;
                        // Both numbers are read after value is set. If either key is missing,
                        // getString throws and the catch resets value to 0, so the form is not
                        // shown.
                        student_reg_nums = json.getString("student_reg_num");
                        admission_nos = json.getString("admission_no");

                    }
                } catch (Exception e) {
                    value = 0;

                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            // dismiss the dialog
            progressDialog.dismiss();

            // Success switches to the form pane and fills the generated numbers plus the class and
            // section labels from preferences. The class and section are shown as text, not
            // editable, because addstudent sends the stored pair.
            if (value == 1) {

                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                reg_num.setText(student_reg_nums);
                admission.setText(admission_nos);
                textterm1.setText(File.getString("student_class",""));
                textterm2.setText(File.getString("student_section",""));
                // The Handler is created in onPostExecute, so it is bound to the UI thread. The
                // new Thread only posts to it, which means the cursor query and the counting
                // actually run on the UI thread.
                final Handler mHandler = new Handler();
                new Thread(new Runnable() {
                    public void run() {

                        // count boys and girls of the selected class and section on the UI thread
                        mHandler.post(new Runnable() {

                            public void run() {
                                try {

                                    // Column 0 of getstudentscount is compared with "MALE", and
                                    // every other value counts as a girl. For example, rows MALE,
                                    // FEMALE, MALE give 2 boys, 1 girl and a total of 3. A null
                                    // value makes equals throw, and the empty catch then leaves
                                    // the labels unchanged.
                                    Cursor c = dbstudent.getstudentscount(File.getString("student_class",""),File.getString("student_section",""));
                                    int count = c.getCount();
                                    doc_codes = new String[count];
                                    int boyscount=0;
                                    int girlscount=0;
                                    int index=0;
                                    if (c.moveToFirst())
                                        do {
                                            doc_codes[index] = c.getString(0);

                                            if(doc_codes[index].equals("MALE")){
                                                boyscount+=1;
                                            }else{
                                                girlscount+=1;
                                            }
                                            index++;
                                        } while (c.moveToNext());


                                    textterm3.setText(""+boyscount);
                                    textterm4.setText(""+girlscount);
                                    // The total is the cursor's row count, so it equals boys plus
                                    // girls whenever the loop finishes.
                                    textterm5.setText(""+count);
                                    c.close();

                                } catch (Exception ex) {
                                }
                            }


                        });
                    }
                }).start();


            }

        }
    }

}
