/*
 * Marks-entry screen: the user picks an exam, class, section and subject from locally cached lists
 * and passes a password check against local data. The screen then seeds a sheet of students into a
 * local marks table with default values, shows the computed rows in a review dialog and posts them
 * to a server. The "shopuser" SharedPreferences hold the shared state: handlers write the
 * selection and mark limits there, and the local loaders and background tasks read them back. Each
 * server call goes through JSONParser.makeHttpRequest to the URL stored under "utype". It leaves
 * the reply's integer status in the field value, and onPostExecute acts on it.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state lives in fields of this one activity, so the spinners, the local tables and the
 * background tasks share data through these fields and the preferences file. Many of the arrays
 * below are reassigned by whichever loader ran last.
 */
public class Admin_Sc_Add_Marks extends AppCompatActivity {
    /**
     * Reused intent that opens the subject list from the first floating menu; its target class is
     * set just before each start.
     */
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    Spinner classes,sections,exam_names,period,sortings;
    TextView category,class_name_view,period_name,doc_names,intern,date,exam;
    RecyclerView listview,listview5;
    ListView listview1,listview2;
    RecyclerView mRecyclerView, mRecyclerView2, mRecyclerView3, mRecyclerView5;
    RecyclerView.Adapter mAdapter;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapters, mAdapters2, mAdapter3, mAdapter4, mAdapter5;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    RecyclerView.LayoutManager LayoutManager2;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2, mLayoutManager3, mLayoutManager4, mLayoutManager5;
    TextView next_token_time, next_token_code, next_token_num, next_token_mobile, shopname, sub_name, max_marks, girls, min;
    String[] web, imageId, attendance, tsession_num, student_num, student_num2;
    Integer[] imageId1, imageIds;
    /**
     * tokentable holds exam names and tokentable2 the subjects set up for the chosen class and
     * section. tokentable3 holds the subjects that already have a summary row in the bridge table
     * for the chosen exam. tokentable4 collects the names of students whose insert into the
     * working table succeeded.
     */
    ArrayList<String> tokentable,tokentable2,tokentable3,classaraylist,sectionsaraylist,marks_student_marks,marks_internal_marks,serial;
    ArrayList<String> tokentable4,marks_alist2;
    /**
     * Opened as the private preferences file "shopuser". Besides the selection keys written in
     * this screen, it supplies session, login and server values written elsewhere.
     */
    SharedPreferences File;
    String check_class, creditss, credits_value, token_date, tokencount, tokencompleted;
    String check_complaints, check_exam_timetable, check_students_list, check_subject_timetable, check_subjects, check_subject_marks, total,
            check_exam_grades, check_exam_names, check_messenger, boys, girlss;
    /**
     * Per-row arrays: the same index in each array describes one student or row. Loaders replace
     * them with new arrays, so an adapter built earlier keeps pointing at the arrays it was given.
     */
    String[] student_name, student_blood, student_date_of_birth, student_photo, student_emis, student_aadhar, student_gender_1, student_reg_num_1, student_name_1;
    String[] student_gender,mobiles,parent_name,parent_name_2,parent_num,parent_num_2,parent_email_1,parent_email_2,student_caste,son_daughter;
    String[] student_reg_num,internal,student_address,student_pass,random_admission,student_class,student_classs,student_classses,student_classss,student_section,student_sections,student_sectionss,student_sectiones,student_academic_year;
    String[] description,student_id,serial2,names2,reg_num2,subjects2,marks2,grade2,subject_total,total_markss,percentage2,percentage,complaint_count,exam_status,statuss,emp_id;
    String[] timess,dates,times,datess,datesss,code,descriptions,sessions,subject_codes,sessions1,sessions2,doc_codes;
    String[] doc_name,doc_timing,doc_timing2,doc_timings,exam_name,ida,id,exam_namesss,exam_namess,exam_code,status,min_markss,total_students;
    String[] subject_name,name,status_1,ids,codes,subjects,subjectnames_list,examnames_list;
    String[] timess1,datess1,total_pass,total_fail;
    String[] admission_no,comclass,gender,idss,ids1,idsub,reg_num,section,tokennumber;
    TextView textviews1, textviews2;
    EditText marks,internalmarks2,total_marks,min_marks,total_internal;
    Button submit_marks,back,start,start2,search_students;
    JSONParser jsonParser;
    String[] total_marksss;
    String[] idsss;
    ProgressDialog progressDialog,progressDialog2;
    /**
     * value is the status code of the last finished server reply and is shared by every task.
     * total_max_marks, total_min_marks and total_int_marks are filled when a subject is picked,
     * and the student search requires the first two to be above zero.
     */
    int value,total_max_marks=0,total_min_marks,total_int_marks;
    DatePicker picker;
    TimePicker timepicker;
    EditText complaint_text, complaint_text2;
    Button submit_complaint,manage_tokens;
    Dialog dialog;
    /**
     * Local working table for the sheet being entered. It is emptied and reseeded each time
     * students are loaded, and both submit tasks read every row from it.
     */
    DB_Add_Marks db;
    String girls_abs;
    String sms_spent,hos_name;
    String voice_spent;
    Typeface facess, facess2,facess3;
    CountDownTimer timerss;
    /**
     * dbHelper is the local cache of exams, classes, sections, subjects, subject limits and
     * passwords; dbmarks is used only by deleteallmarks.
     */
    DB_class_sections dbHelper;    DB_Student_Overall_Marks dbmarks;
    /**
     * Student roster cache; its two queries back the two sort choices, REGISTER and NAMES.
     */
    DBHandler_students_list dbs;
    View layout1,layout2,view_one,student_details_view,student_details_view2,profile,dashboard,credits,credits_reports,doctor_details,settings;
    EditText shoploginpass;
    OptionsFabLayout fabWithOptions,fabWithOptions2;
    /**
     * Bridge table of per-subject summary rows downloaded by showmarks_bridge. loadsubjects uses
     * it to tell which subjects already have marks for the chosen exam, class and section.
     */
    DB_marks_bridge dbmbridge;
    /**
     * Builds the screen, resets the selection keys, styles the views, resyncs the bridge table
     * when its marker is stale and then fills the spinners. loadclasses runs before initialize,
     * and the search handler that initialize installs reads the selections those spinners hold.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated views pick it up.
        setTheme(R.style.bluetheme2);
        setContentView(R.layout.sc_add_marks);
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow is handled in onOptionsItemSelected, which routes it to the same exit
        // confirmation as the back key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);
        dbmbridge=new DB_marks_bridge(getApplicationContext());
        dbmarks=new DB_Student_Overall_Marks(getApplicationContext());
        dbs=new DBHandler_students_list(getApplicationContext());
        File = getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        // Selection and limit keys are blanked on every entry, so a value left from an earlier
        // visit never reaches the search or submit tasks. They are refilled from the spinners when
        // the user searches.
        File.edit().putString("student_class", "").apply();
        File.edit().putString("student_section", "").apply();
        File.edit().putString("exam_name", "").apply();
        File.edit().putString("subject", "").apply();
        File.edit().putString("max_marks", "").apply();
        File.edit().putString("min_marks", "").apply();
        File.edit().putString("total_internal", "").apply();
        File.edit().putString("totals", "").apply();
        File.edit().putString("total_marks","").apply();

        // A single JSONParser instance is shared by every background task in this screen.
        jsonParser = new JSONParser();
        tokentable = new ArrayList<String>();
        tokentable2 = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();
        db = new DB_Add_Marks(this);
        dbHelper = new DB_class_sections(getApplicationContext());
        marks_student_marks = new ArrayList<String>();
        marks_internal_marks = new ArrayList<String>();
        serial = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();
        tokentable4 = new ArrayList<String>();
        marks_alist2 = new ArrayList<String>();
        classaraylist = new ArrayList<String>();
        sectionsaraylist = new ArrayList<String>();
        period_name = (TextView) findViewById(R.id.period_name);
        listview = (RecyclerView) findViewById(R.id.listview);
        // The sheet's row count changes with every load, so the list is not declared fixed-size.
        listview.setHasFixedSize(false);
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);

        // These keys are also reset to empty every time the screen opens.
        File.edit().putString("show_marks", "").apply();
        File.edit().putString("A2", "").apply();
        File.edit().putString("A3", "").apply();
        File.edit().putString("A4", "").apply();
        File.edit().putString("A5", "").apply();
        File.edit().putString("A6", "").apply();
        File.edit().putString("A7", "").apply();
        File.edit().putString("A8", "").apply();
        File.edit().putString("A9", "").apply();

        layout1=findViewById(R.id.layout1);
        layout2=findViewById(R.id.layout2);
        student_details_view=findViewById(R.id.student_details_view);
        student_details_view2=findViewById(R.id.student_details_view2);
        // layout1 is the selection form and layout2 the student sheet; only the form is visible
        // until students are loaded.
        layout2.setVisibility(View.GONE);
        doc_names = (TextView) findViewById(R.id.doc_name);
        category = (TextView) findViewById(R.id.category);
        class_name_view = (TextView) findViewById(R.id.class_name_view);
        classes = (Spinner) findViewById(R.id.classes);
        sections = (Spinner) findViewById(R.id.sections);
        sortings = (Spinner) findViewById(R.id.sortings);
        next_token_time = (TextView) findViewById(R.id.next_token_time);
        next_token_code = (TextView) findViewById(R.id.next_token_code);
        shoploginpass=(EditText)findViewById(R.id.shoploginpass);

        mRecyclerView2 = (RecyclerView) findViewById(R.id.recycler_view2);
        mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);
        max_marks = (TextView) findViewById(R.id.max_marks);
        min = (TextView) findViewById(R.id.min);
        intern = (TextView) findViewById(R.id.intern);
        sub_name = (TextView) findViewById(R.id.sub_name);
        girls = (TextView) findViewById(R.id.girls);
        back = (Button) findViewById(R.id.back);
        start = (Button) findViewById(R.id.start);
        start2 = (Button) findViewById(R.id.start2);
        student_details_view2.setVisibility(View.GONE);
        search_students=(Button)findViewById(R.id.search_students);
        period=(Spinner)findViewById(R.id.period) ;
        exam_names=(Spinner)findViewById(R.id.exam_names) ;
        total_marks=(EditText)findViewById(R.id.total_marks);
        min_marks=(EditText)findViewById(R.id.min_marks);
        total_internal=(EditText)findViewById(R.id.total_internal) ;

        // The three limit fields pass focus forward once they hold two or more characters:
        // total_marks to min_marks, min_marks to total_internal, then total_internal to the
        // password field. Typing "1" leaves focus in place, while typing "10" jumps. setText also
        // fires onTextChanged, so the values the subject listener writes move focus the same way.
        total_marks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>1){
                    min_marks.requestFocus();
                }

            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        min_marks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>1){
                    total_internal.requestFocus();
                }

            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        total_internal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>1){
                    shoploginpass.requestFocus();
                }

            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Fonts are read from the assets font folder. facess3 and facess2 style the fixed labels,
        // and facess styles the inputs, buttons, value labels and spinner rows.
        facess3 = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        facess2 = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        facess = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");
        TextView text1=(TextView)findViewById(R.id.text1) ;
        TextView text2=(TextView)findViewById(R.id.text2) ;
        TextView text3=(TextView)findViewById(R.id.text3) ;
        TextView text4=(TextView)findViewById(R.id.text4) ;
        TextView text5=(TextView)findViewById(R.id.text5) ;
        TextView text7=(TextView)findViewById(R.id.text7);
        TextView text8=(TextView)findViewById(R.id.text8) ;
        TextView text9=(TextView)findViewById(R.id.text9) ;
        TextView text10=(TextView)findViewById(R.id.text10) ;
        TextView text13=(TextView)findViewById(R.id.text13) ;
        TextView text14=(TextView)findViewById(R.id.text14) ;
        TextView text15=(TextView)findViewById(R.id.text15) ;
        TextView text16=(TextView)findViewById(R.id.text16) ;
        TextView text17=(TextView)findViewById(R.id.text17) ;
        TextView text18=(TextView)findViewById(R.id.text18) ;
        TextView text19=(TextView)findViewById(R.id.text19) ;
        TextView text20=(TextView)findViewById(R.id.text20) ;

        text20.setTypeface(facess3);text16.setTypeface(facess3);text17.setTypeface(facess3);text18.setTypeface(facess3);text19.setTypeface(facess3);
        text1.setTypeface(facess3);text2.setTypeface(facess2);text3.setTypeface(facess2);text4.setTypeface(facess2);
        text5.setTypeface(facess2);
        text8.setTypeface(facess2);
        text9.setTypeface(facess2);text10.setTypeface(facess2);text13.setTypeface(facess2);text14.setTypeface(facess2);text15.setTypeface(facess2);
        // The class and section labels come from preference keys written elsewhere and stay empty
        // when those keys are unset.
        text3.setText(File.getString("class_type",""));
        text4.setText(File.getString("section_type",""));
        text7.setTypeface(facess3);
        search_students.setTypeface(facess);
        shoploginpass.setTypeface(facess);
        total_marks.setTypeface(facess);
        min_marks.setTypeface(facess);
        total_internal.setTypeface(facess);

        class_name_view.setTypeface(facess);
        category.setTypeface(facess);
        period_name.setTypeface(facess);
        next_token_time.setTypeface(facess);
        next_token_code.setTypeface(facess);
        girls.setTypeface(facess);
        start.setTypeface(facess);
        // start2 belongs to the edit path and stays hidden until marks have been submitted or
        // loaded for editing.
        start2.setTypeface(facess);start2.setVisibility(View.GONE);
        back.setTypeface(facess);
        max_marks.setTypeface(facess);
        min.setTypeface(facess);
        intern.setTypeface(facess);
        sub_name.setTypeface(facess);

        // The floating menus are wired before any task can run, because submitmarks, deletemarks
        // and the loaders change their visibility.
        initFabActionMenu();
        // When the marker under check_subject_marks1 (written by check_datas) differs from
        // check_subject_marks, the bridge table is stale and is downloaded again. showmarks_bridge
        // copies the newer marker over only on success, so a failed download keeps the keys
        // different and retries on the next launch. When both keys are empty they match and
        // nothing is fetched.
        if(!File.getString("check_subject_marks","").equals(File.getString("check_subject_marks1","")))
        {
            new showmarks_bridge().execute();
        }
        // loadclasses fills the spinners and chains the class, section and subject listeners;
        // initialize then wires the sheet, the buttons and the dialogs.
        loadclasses();
        initialize();

    }
    /**
     * Fills the sort, exam and class spinners from the local cache. It installs listeners that
     * cascade a class choice into sections and a section choice into subjects. It runs again after
     * a successful bridge sync, so each list is cleared before it is refilled.
     */
    public void loadclasses()
    {
        sortings.setAdapter(null);
        // Only the text "NAMES" selects the name-ordered loader; any other choice falls back to
        // showstudents.
        String[] sorting_items = new String [2];
        sorting_items[0]="REGISTER";
        sorting_items[1]="NAMES";
        // The anonymous ArrayAdapter overrides the row views only to apply facess to both the
        // closed spinner and its drop-down. The cast to TextView needs spinnertext's root to be a
        // TextView, which a plain ArrayAdapter with no field id requires anyway.
        ArrayAdapter<String> adapters = new ArrayAdapter<String>(Admin_Sc_Add_Marks.this, R.layout.spinnertext, sorting_items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView myText = (TextView) view;
                myText.setTypeface(facess);
                return view;
            }
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView myText = (TextView) view;
                myText.setTypeface(facess);
                return view;
            }};
        sortings.setAdapter(adapters);

        // The exam list is cleared first because the adapter is built over this same list object.
        // Without the clear, a reload after a sync would show every exam twice.
        tokentable.clear();
        exam_names.setAdapter(null);
        // moveToFirst returns false on an empty result. With no cached exams the spinner therefore
        // stays empty, and getSelectedItem later returns null.
        Cursor res2 =dbHelper. getexam_name();
        if (res2.moveToFirst()) {
            do {
                String doc_name = res2.getString(res2.getColumnIndex("exam_name"));
                tokentable.add(doc_name);
            }
            while (res2.moveToNext());
        }
        res2.close();
        ArrayAdapter<String> adapters2 = new ArrayAdapter<String>(Admin_Sc_Add_Marks.this, R.layout.spinnertext, tokentable) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView myText = (TextView) view;
                myText.setTypeface(facess);
                return view;
            }
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView myText = (TextView) view;
                myText.setTypeface(facess);
                return view;
            }};
        exam_names.setAdapter(adapters2);


        // Class names come from the same cache; sections are loaded by the class listener below,
        // not here.
        Cursor res =dbHelper. getclassnames();
        classaraylist.clear();sectionsaraylist.clear();
        if (res.moveToFirst()) {
            do {
                String doc_name = res.getString(res.getColumnIndex("class_name"));
                classaraylist.add(doc_name);
            }
            while (res.moveToNext());
        }
        res.close();


        classes.setAdapter(null);

        ArrayAdapter<String> adapters3 = new ArrayAdapter<String>(Admin_Sc_Add_Marks.this, R.layout.spinnertext, classaraylist) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView myText = (TextView) view;
                myText.setTypeface(facess);
                return view;
            }
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView myText = (TextView) view;
                myText.setTypeface(facess);
                return view;
            }};
        classes.setAdapter(adapters3);

        // Each class choice reloads the sections for that class and replaces the section spinner's
        // adapter. The section listener below then stores the class and section pair and loads the
        // subjects once the section spinner reports its selection.
        classes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3)
            {
                sectionsaraylist.clear();
                Cursor res =dbHelper. getsection(classes.getSelectedItem().toString());
                if (res.moveToFirst()) {
                    do {
                        String doc_name = res.getString(res.getColumnIndex("section_name"));
                        sectionsaraylist.add(doc_name);
                    }
                    while (res.moveToNext());
                }
                res.close();
                sections.setAdapter(null);  ArrayAdapter<String> adapters3 = new ArrayAdapter<String>(Admin_Sc_Add_Marks.this, R.layout.spinnertext, sectionsaraylist) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        TextView myText = (TextView) view;
                        myText.setTypeface(facess);
                        return view;
                    }
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView myText = (TextView) view;
                        myText.setTypeface(facess);
                        return view;
                    }};
                sections.setAdapter(adapters3);

            }
            // Repeats the section load for the current class so the section list still matches it
            // when the framework reports no selection.
            public void onNothingSelected(AdapterView<?> arg0)
            {
                sectionsaraylist.clear();
                Cursor res =dbHelper. getsection(classes.getSelectedItem().toString());
                if (res.moveToFirst()) {
                    do {
                        String doc_name = res.getString(res.getColumnIndex("section_name"));
                        sectionsaraylist.add(doc_name);
                    }
                    while (res.moveToNext());
                }
                res.close();
                sections.setAdapter(null);  ArrayAdapter<String> adapters3 = new ArrayAdapter<String>(Admin_Sc_Add_Marks.this, R.layout.spinnertext, sectionsaraylist) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        TextView myText = (TextView) view;
                        myText.setTypeface(facess);
                        return view;
                    }
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView myText = (TextView) view;
                        myText.setTypeface(facess);
                        return view;
                    }};
                sections.setAdapter(adapters3);
            }
        });
        // The chosen class and section are stored before loadsubjects runs, because the limits
        // lookup in the subject listener reads them from the preferences rather than from the
        // spinners.
        sections.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3)
            {
                File.edit().putString("student_class", classes.getSelectedItem().toString()).apply();
                File.edit().putString("student_section", sections.getSelectedItem().toString()).apply();
                loadsubjects();
            }
            public void onNothingSelected(AdapterView<?> arg0)
            {
                File.edit().putString("student_class", classes.getSelectedItem().toString()).apply();
                File.edit().putString("student_section", sections.getSelectedItem().toString()).apply();
                loadsubjects();
            }
        });


        // Keeps the soft keyboard hidden when the screen first shows, so it opens only when a
        // field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    /**
     * Rebuilds two subject lists for the current exam, class and section, then installs the
     * subject, exam and sort listeners. It runs again on every section or exam change, so the
     * listeners are replaced each time and iCurrentSelection is captured again.
     */
    public void loadsubjects()
    {
        // Subjects that already have a summary row in the bridge table for this exam, class and
        // section; the subject listener refuses these. All three spinners need a selection here,
        // otherwise getSelectedItem returns null.
        Cursor res33 =dbmbridge.getsubjects(exam_names.getSelectedItem().toString(),classes.getSelectedItem().toString(),
                sections.getSelectedItem().toString());
        tokentable3.clear();
        if (res33.moveToFirst()) {
            do {
                String doc_name = res33.getString(res33.getColumnIndex("subject_name"));
                tokentable3.add(doc_name);
            }
            while (res33.moveToNext());
        }
        res33.close();

        // Every subject set up for the class and section feeds the subject spinner, including
        // those already recorded. Those are flagged only once the user picks them.
        Cursor res =dbHelper. getsubjects(classes.getSelectedItem().toString(),sections.getSelectedItem().toString());
        tokentable2.clear();
        period.setAdapter(null);
        if (res.moveToFirst()) {
            do {
                String doc_name = res.getString(res.getColumnIndex("subject_name"));
                tokentable2.add(doc_name);
            }
            while (res.moveToNext());
        }


        ArrayAdapter<String> adapters2 = new ArrayAdapter<String>(Admin_Sc_Add_Marks.this, R.layout.spinnertext, tokentable2) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView myText = (TextView) view;
                myText.setTypeface(facess);
                return view;
            }
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView myText = (TextView) view;
                myText.setTypeface(facess);
                return view;
            }};
        period.setAdapter(adapters2);
        // The subject cursor is closed once its values have been copied into tokentable2, which
        // the adapter keeps.
        if (!res.isClosed()) {
            res.close();
        }        period.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            // Picking an already recorded subject blanks the limit fields and shows a warning.
            // Otherwise the limits are read from getsubjectmaxmin for the class and section stored
            // in the preferences.
            public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3)
            {
                String name = period.getSelectedItem().toString();
                if(tokentable3.contains(name))
                {
                    total_marks.setText("");min_marks.setText("");total_internal.setText("");
                    total_max_marks=0;total_min_marks=0;total_int_marks=0;
                    StyleableToast.makeText(getApplicationContext(), name+" Marks Already Added",
                            Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                }else {
                    Cursor ress = dbHelper.getsubjectmaxmin(File.getString("student_class", ""), File.getString("student_section", ""), name);
                    // The totals are reset to zero only when at least one limits row exists. With
                    // no rows, both the totals and the fields keep the previous subject's values.
                    if (ress.getCount() > 0) {
                        total_max_marks=0;
                        total_min_marks=0;
                        total_int_marks=0;
                        // moveToLast places the cursor on the final row, and moveToNext then
                        // returns false, so the body runs once and the fields show that row's
                        // values. For rows (80, 28, 20) followed by (100, 35, 0), the fields read
                        // 100, 35 and 0.
                        if (ress.moveToLast()) {
                            do {
                                total_max_marks= total_max_marks+ress.getInt(ress.getColumnIndex("max_marks"));
                                total_min_marks= total_min_marks+ress.getInt(ress.getColumnIndex("min_marks"));
                                total_int_marks= total_int_marks+ress.getInt(ress.getColumnIndex("int_marks"));
                            }
                            while (ress.moveToNext());
                        }
                        // Writing the fields fires their text watchers, which can pass focus along
                        // to the next limit field.
                        total_marks.setText(total_max_marks+"");
                        min_marks.setText(total_min_marks+"");
                        total_internal.setText(total_int_marks+"");
                    }
                    ress.close();
                }

            }
            // Runs the same already-recorded check and limits lookup as onItemSelected when the
            // framework reports no subject.
            public void onNothingSelected(AdapterView<?> arg0)
            {
                String name = period.getSelectedItem().toString();
                if(tokentable3.contains(name))
                {
                    total_marks.setText("");min_marks.setText("");total_internal.setText("");
                    StyleableToast.makeText(getApplicationContext(), name+" Marks Already Added",
                            Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                }else {
                    Cursor ress = dbHelper.getsubjectmaxmin(File.getString("student_class", ""), File.getString("student_section", ""), name);
                    if (ress.getCount() > 0) {
                        total_max_marks=0;
                        total_min_marks=0;
                        total_int_marks=0;
                        if (ress.moveToLast()) {
                            do {
                                total_max_marks= total_max_marks+ress.getInt(ress.getColumnIndex("max_marks"));
                                total_min_marks= total_min_marks+ress.getInt(ress.getColumnIndex("min_marks"));
                                total_int_marks= total_int_marks+ress.getInt(ress.getColumnIndex("int_marks"));
                            }
                            while (ress.moveToNext());
                        }
                        total_marks.setText(total_max_marks+"");
                        min_marks.setText(total_min_marks+"");
                        total_internal.setText(total_int_marks+"");
                    }
                    ress.close();
                }
            }
        });
        // Changing the exam changes which subjects count as already recorded, so both subject
        // lists are rebuilt.
        exam_names.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3)
            {
                loadsubjects();
            }
            public void onNothingSelected(AdapterView<?> arg0)
            {
            }
        });
        // The sort position is captured when the listeners are installed, and the sort listener
        // reloads only when the new position differs from it. The callback the spinner fires for
        // its initial selection therefore loads no students before the password check. Choosing
        // NAMES from the captured REGISTER (0 to 1) runs showstudents2 after a passed search, while picking REGISTER
        // again matches the captured 0 and loads nothing.
        final int iCurrentSelection = sortings.getSelectedItemPosition();
        sortings.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3)
            {
                if (iCurrentSelection != arg2 && !File.getString("total_marks", "").isEmpty()){
                    if(sortings.getSelectedItem().toString().equals("NAMES")){
                        showstudents2();
                    }else{
                        showstudents();
                    }

                }
            }
            public void onNothingSelected(AdapterView<?> arg0)
            {
            }
        });
    }
    TabLayout tabLayout;
    /**
     * Adds the nine result tabs and binds them to a pager. The page-change listener moves the tab
     * strip when the user swipes, and the tab listener moves the pager when a tab is tapped,
     * keeping the two in step.
     */
    public void viewmarks() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText("MARKS"));
        tabLayout.addTab(tabLayout.newTab().setText("FAILURES"));
        tabLayout.addTab(tabLayout.newTab().setText("ABSENTS"));
        tabLayout.addTab(tabLayout.newTab().setText("LOW PERFORMANCE <60"));
        tabLayout.addTab(tabLayout.newTab().setText("TOP PERFORMANCE >60"));
        tabLayout.addTab(tabLayout.newTab().setText("BOYS LOWER <60"));
        tabLayout.addTab(tabLayout.newTab().setText("GIRLS LOWER <60"));
        tabLayout.addTab(tabLayout.newTab().setText("BOYS TOPPER >60"));
        tabLayout.addTab(tabLayout.newTab().setText("GIRLS TOPPER >60"));

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The tab count is read after all tabs are added, so the pager adapter is created for nine
        // pages, one per tab.
        final Admin_ViewMarks_Activity_Adapter adapter = new Admin_ViewMarks_Activity_Adapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * Wires two floating option menus. The first shows on entry: its edit item opens the subject
     * list screen and its delete item opens the add-exam dialog. The second stays hidden until
     * submitmarks succeeds. Its edit item rebuilds the list from the local table through
     * showmarks, and its delete item asks for confirmation before deletemarks runs.
     */
    private void initFabActionMenu() {
        fabWithOptions = (OptionsFabLayout) findViewById(R.id.fab_l);
        fabWithOptions2= (OptionsFabLayout) findViewById(R.id.fab_2);
        fabWithOptions2.setVisibility(View.GONE);
        fabWithOptions.setMiniFabsColors(R.color.colorPrimary, R.color.red);
        fabWithOptions2.setMiniFabsColors(R.color.colorPrimary, R.color.green_fab);
        fabWithOptions.setMainFabOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the main button while the options are open closes them.
                if (fabWithOptions.isOptionsMenuOpened()) {
                    fabWithOptions.closeOptionsMenu();
                }
            }
        });
        fabWithOptions2.setMainFabOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fabWithOptions2.isOptionsMenuOpened()) {
                    fabWithOptions2.closeOptionsMenu();
                }
            }
        });
        fabWithOptions2.setMiniFabSelectedListener(new OptionsFabLayout.OnMiniFabSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onMiniFabSelected(MenuItem fabItem) {
                switch (fabItem.getItemId()) {
                    case R.id.edit:
                        showmarks();
                        fabWithOptions2.closeOptionsMenu();
                        break;
                    // The delete item closes the menu and only shows the confirmation from
                    // AskOption, so nothing is deleted without a second tap on Delete.
                    case R.id.delete:
                        fabWithOptions2.closeOptionsMenu();
                        AskOption().show();
                        break;
                }
            }
        });
        fabWithOptions.setMiniFabSelectedListener(new OptionsFabLayout.OnMiniFabSelectedListener() {
            @Override
            public void onMiniFabSelected(MenuItem fabItem) {
                switch (fabItem.getItemId()) {
                    case R.id.edit:
                        fabWithOptions.closeOptionsMenu();
                        Changeactivity.setClass(Admin_Sc_Add_Marks.this, Admin_Add_Subjects_List.class);
                        startActivity(Changeactivity);
                        break;
                    case R.id.delete:
                        // This item builds a dialog for adding an exam name and code to the class
                        // and section chosen in the spinners.
                        dialog = new Dialog(Admin_Sc_Add_Marks.this);
                        dialog.setContentView(R.layout.dialog_add_exam);
                        // Reassigning the shared facess field changes the font that spinner rows
                        // and every later use of facess pick up from now on.
                        facess = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
                        textviews1 = (TextView) dialog.findViewById(R.id.textviews1);
                        textviews2 = (TextView) dialog.findViewById(R.id.textviews2);
                        complaint_text = (EditText) dialog.findViewById(R.id.complaint_text);
                        complaint_text2 = (EditText) dialog.findViewById(R.id.complaint_text2);
                        submit_complaint = (Button) dialog.findViewById(R.id.submit_complaint);
                        textviews1.setTypeface(facess);
                        textviews2.setTypeface(facess);
                        complaint_text.setTypeface(facess);
                        complaint_text2.setTypeface(facess);
                        submit_complaint.setTypeface(facess);
                        // The pair is saved under the separate keys "class" and "section", which
                        // Addexam reads. If a spinner is empty, getSelectedItem returns null and
                        // toString throws. The error is logged, and the dialog still opens without
                        // the class label.
                        try{
                            File.edit().putString("class", classes.getSelectedItem().toString()).apply();
                            File.edit().putString("section", sections.getSelectedItem().toString()).apply();
                            String comb=classes.getSelectedItem().toString()+" - "+
                                    sections.getSelectedItem().toString();
                            textviews2.setText(comb);
                        }catch (Exception e){
                            Log.d("ERROR",e.getMessage());
                        }

                        submit_complaint.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Overwrites the exam_name key with the typed name; the search
                                // handler replaces it from the spinner again before loading
                                // students.
                                File.edit().putString("exam_name", complaint_text.getText().toString()).apply();
                                File.edit().putString("exam_code", complaint_text2.getText().toString()).apply();
                                // The dialog is cancelled right after the task starts, and the
                                // task's success branch cancels the shared dialog field once more.
                                new Addexam().execute();
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                        fabWithOptions.closeOptionsMenu();
                        break;
                }
            }
        });

    }
    /**
     * Back asks for confirmation and finishes only on Yes; No leaves the screen as it is.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Exit")
                .setMessage("Are you sure you want to exit?")

                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
    /**
     * The toolbar's up arrow goes through the same exit confirmation as the back key; other items
     * go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds the delete confirmation without showing it. Only the Delete button starts
     * deletemarks, which removes the marks for the exam, class, section and subject stored in the
     * preferences.
     */
    private android.app.AlertDialog AskOption()
    {
        android.app.AlertDialog myQuittingDialogBox =new android.app.AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Do you want to Delete")
                .setIcon(R.drawable.delete)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new deletemarks().execute();
                        dialog.dismiss();

                    }

                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        return myQuittingDialogBox;
    }
    /**
     * Installs the row tap handler on the student sheet and the click handlers for back, search,
     * start and start2. It relies on loadclasses having filled the spinners and on the subject
     * listener having set total_int_marks.
     */
    public void initialize() {
        // A tap on a row moves focus inside that row. When internal marks are configured it
        // toggles between marks and marks2: marks goes to marks2, marks2 goes to marks, and
        // anything else goes to marks. Without internal marks, focus always goes to marks. The
        // keyboard is then requested for the field that gains focus.
        listview.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onItemClick(View view, int position) {
                marks = (EditText) view.findViewById(R.id.marks);
                // marks2 is looked up only when internal marks are configured; otherwise
                // internalmarks2 keeps the view from an earlier tap.
                if(total_int_marks>0){
                    internalmarks2 = (EditText) view.findViewById(R.id.marks2);
                }
                try {
                    if(total_int_marks>0){
                        // Toggle focus between the marks and internal marks fields
                        switch (getCurrentFocus().getId()) {
                            case R.id.marks: {
                                internalmarks2.requestFocus();
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.showSoftInput(internalmarks2, InputMethodManager.SHOW_IMPLICIT);
                                break;
                            }
                            case R.id.marks2: {
                                marks.requestFocus();
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.showSoftInput(marks, InputMethodManager.SHOW_IMPLICIT);
                                break;
                            }
                            default:
                                marks.requestFocus();
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.showSoftInput(marks, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }else{
                        switch (getCurrentFocus().getId()) {
                            case R.id.marks:
                            default:
                                marks.requestFocus();
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.showSoftInput(marks, InputMethodManager.SHOW_IMPLICIT);
                                break;
                        }
                    }
                }catch (Exception ex){
                    // With no focused view, getCurrentFocus returns null and the getId call
                    // throws, so this path simply focuses the marks field and opens the keyboard.
                    marks.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(marks, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }));
        // Back only swaps the layouts; the working table and the loaded sheet stay as they are
        // until the next search reseeds them.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
                student_details_view.setVisibility(View.VISIBLE);
                student_details_view2.setVisibility(View.GONE);
            }
        });
        // Search refills the keys from the spinners. The password typed into shoploginpass must
        // match a local record for the class and section. Both the max and min totals must also be
        // above zero, otherwise a toast asks for the limits first. Any exception, such as a
        // spinner with nothing selected, is only logged.
        search_students.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // Blanking the keys first means that if a spinner read throws below, later tasks
                // see empty values rather than the previous selection.
                File.edit().putString("total_marks","").apply();
                File.edit().putString("min_marks", "").apply();
                File.edit().putString("total_internal", "").apply();
                File.edit().putString("student_class", "").apply();
                File.edit().putString("student_section", "").apply();
                File.edit().putString("subject", "").apply();
                File.edit().putString("exam_name", "").apply();
                try{
                    File.edit().putString("student_class", classes.getSelectedItem().toString()).apply();
                    File.edit().putString("student_section", sections.getSelectedItem().toString()).apply();
                    File.edit().putString("subject", period.getSelectedItem().toString()).apply();
                    File.edit().putString("exam_name", exam_names.getSelectedItem().toString()).apply();
                    Cursor ress33 =dbHelper.getpassword(File.getString("student_class", ""),File.getString("student_section", ""),shoploginpass.getText().toString());
                    boolean passwordFound = ress33.getCount()>0;
                    ress33.close();
                    if(passwordFound){
                        if(total_max_marks>0 && total_min_marks>0)
                        {
                            File.edit().putString("total_marks", String.valueOf(total_max_marks)).apply();
                            File.edit().putString("min_marks", String.valueOf(total_min_marks)).apply();
                            File.edit().putString("total_internal", String.valueOf(total_int_marks)).apply();
                            // totals is the maximum plus the internal maximum: 100 and 20 give
                            // "120", the value start and start2 later pass to calculatemarks.
                            int totals=total_max_marks+total_int_marks;
                            File.edit().putString("totals", String.valueOf(totals)).apply();
                            showstudents();
                        }else{
                            StyleableToast.makeText(getApplicationContext(),
                                    "Update Min & Max Marks First..", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                        }
                    }else{
                        StyleableToast.makeText(getApplicationContext(),
                                "Wrong Password...", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                    }

                }catch (Exception e)
                {
                    Log.d("ERROR",e.getMessage());
                }
            }
        });
        // Opens the review dialog for a new sheet. calculatemarks receives the stored totals. Only
        // when it returns true is every working-table row copied into parallel arrays and shown;
        // otherwise the dialog is built but never shown. Submitting from this dialog runs
        // submitmarks.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new Dialog(Admin_Sc_Add_Marks.this);
                dialog.setContentView(R.layout.dialog_add_marks);
                textviews1 = (TextView) dialog.findViewById(R.id.textviews1);
                submit_marks = (Button) dialog.findViewById(R.id.submit_marks);
                textviews1.setTypeface(facess);
                submit_marks.setTypeface(facess);
                submit_marks.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new submitmarks().execute();
                    }
                });
                mRecyclerView5 = (RecyclerView) dialog.findViewById(R.id.recycler_view5);
                mLayoutManager5 = new LinearLayoutManager(Admin_Sc_Add_Marks.this, LinearLayoutManager.VERTICAL, false);
                mRecyclerView5.setLayoutManager(mLayoutManager5);
                mRecyclerView5.setAdapter(null);
                // The arrays are sized from numberOfRows while the cursor supplies the rows, so
                // the two counts have to agree for every slot to be filled.
                if (db.calculatemarks(File.getString("totals", ""))) {
                    Cursor res = db.getAllPersons();
                    int numRows = db.numberOfRows();
                    serial2 = new String[numRows];
                    names2 = new String[numRows];
                    reg_num2 = new String[numRows];
                    subjects2 = new String[numRows];
                    percentage2 = new String[numRows];
                    subject_total = new String[numRows];
                    internal = new String[numRows];
                    total_markss = new String[numRows];
                    exam_status=new String[numRows];
                    int i = 0;
                    int j=1;
                    if (res.moveToFirst()) {
                        do {
                            // Serial numbers start at 1 (j) while the array index starts at 0 (i);
                            // exam_status is left blank in this preview.
                            serial2[i] = j+"";
                            names2[i] = res.getString(res.getColumnIndex("student_name"));
                            reg_num2[i] = res.getString((res.getColumnIndex("reg_num")));
                            subjects2[i] = (res.getString(res.getColumnIndex("subject_name")));
                            subject_total[i] = res.getString(res.getColumnIndex("subject_marks"));
                            internal[i] = res.getString(res.getColumnIndex("internal"));
                            percentage2[i] = res.getString(res.getColumnIndex("percentage"));
                            total_markss[i]=res.getString(res.getColumnIndex("total_marks"));
                            exam_status[i]="";
                            i++;
                            j++;
                        }
                        while (res.moveToNext());

                    }
                    res.close();

                    mAdapter = new List_Adapter_Marks(Admin_Sc_Add_Marks.this, serial2, reg_num2, names2, subjects2,
                            subject_total,  internal,total_markss,percentage2,exam_status);
                    mRecyclerView5.setAdapter(mAdapter);
                    dialog.show();
                } }
        });
        // Same review as start, but for the edit path: its submit runs submitmarks2, which updates
        // existing marks instead of adding them. The local facess shadows the field, so this font
        // choice does not leak into other views.
        start2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new Dialog(Admin_Sc_Add_Marks.this);
                dialog.setContentView(R.layout.dialog_add_marks);
                textviews1 = (TextView) dialog.findViewById(R.id.textviews1);
                submit_marks = (Button) dialog.findViewById(R.id.submit_marks);
                Typeface facess = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");
                textviews1.setTypeface(facess);
                submit_marks.setTypeface(facess);
                submit_marks.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new submitmarks2().execute();
                    }
                });

                mRecyclerView5 = (RecyclerView) dialog.findViewById(R.id.recycler_view5);
                mLayoutManager5 = new LinearLayoutManager(Admin_Sc_Add_Marks.this, LinearLayoutManager.VERTICAL, false);
                mRecyclerView5.setLayoutManager(mLayoutManager5);
                mRecyclerView5.setAdapter(null);
                if (db.calculatemarks(File.getString("totals", ""))) {
                    Cursor res = db.getAllPersons();
                    int numRows = db.numberOfRows();
                    serial2 = new String[numRows];
                    names2 = new String[numRows];
                    reg_num2 = new String[numRows];
                    subjects2 = new String[numRows];
                    percentage2 = new String[numRows];
                    subject_total = new String[numRows];
                    internal = new String[numRows];
                    total_markss = new String[numRows];
                    exam_status=new String[numRows];
                    int i = 0;
                    int j=1;
                    if (res.moveToFirst()) {
                        do {
                            serial2[i] = j+"";
                            names2[i] = res.getString(res.getColumnIndex("student_name"));
                            reg_num2[i] = res.getString((res.getColumnIndex("reg_num")));
                            subjects2[i] = (res.getString(res.getColumnIndex("subject_name")));
                            subject_total[i] = res.getString(res.getColumnIndex("subject_marks"));
                            internal[i] = res.getString(res.getColumnIndex("internal"));
                            percentage2[i] = res.getString(res.getColumnIndex("percentage"));
                            total_markss[i]=res.getString(res.getColumnIndex("total_marks"));
                            exam_status[i]="";
                            i++;
                            j++;
                        }
                        while (res.moveToNext());
                    }
                    res.close();
                    mAdapter = new List_Adapter_Marks(Admin_Sc_Add_Marks.this, serial2, reg_num2, names2, subjects2,
                            subject_total,  internal,total_markss,percentage2,exam_status);
                    mRecyclerView5.setAdapter(mAdapter);
                    dialog.show();
                } }
        });
    }
    private void refresh()
    {
        new Showattendancecount().execute();
    }
    /**
     * Posts show_attendance_counts for the class and section stored under "class" and "sec", along
     * with the date and period keys. A reply with a value has its absent and count strings copied
     * into fields. onPostExecute fills the counters only when value is 1.
     */
    private class Showattendancecount extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_attendance_counts"));
            params.add(new BasicNameValuePair("session_num",  File.getString("sphonenumber",""))); 
            params.add(new BasicNameValuePair("student_class",File.getString("class","")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec","")));
            params.add(new BasicNameValuePair("date_search", File.getString("date_search","")));
            params.add(new BasicNameValuePair("period",File.getString("periodname","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            if (json != null) {
                try {
                    if(!json.isNull("value")) {
                        // A reply counts only when it has a non-null value; the count strings are
                        // copied as text without conversion.
                        value = json.getInt("value");
                        tokencount = json.getString("students_absent");
                        tokencompleted = json.getString("students_present");
                        sms_spent = json.getString("boys_absent");
                        girls_abs = json.getString("girls_absent");
                        voice_spent = json.getString("students_count");
                        return null;
                    }
                } catch (Exception ex) {
                    Log.d("ERROR",ex.getMessage());
                }
            }
            // Reached when the reply is null, has no value or is missing a field, even if value
            // was read before a later field failed, so a broken reply never reports success.
            value=0;
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // progressDialog is the shared field and is not created by this task, so one has to
            // exist before it runs.
            progressDialog.dismiss();
            if (value == 1) {
                next_token_time.setText(sms_spent);
                next_token_code.setText(voice_spent);
                girls.setText(girls_abs);
            }
        }
    }


    /**
     * Sends the stored version marker for each cached area and reads the server's current markers.
     * On value 1 it compares only the subject-marks marker. If that marker differs from the stored
     * one, the new marker goes under check_subject_marks1 and showmarks_bridge starts, committing
     * it to check_subject_marks once the download succeeds. The other markers are read into fields
     * but not stored.
     */
    public class check_datas extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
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
            params.add(new BasicNameValuePair("usertype",  File.getString("usertype",""))); 
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("login_pass",File.getString("login_pass","")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    if(!json.isNull("value")) {
                        value = json.getInt("value");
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
                } catch (Exception ex) {
                    Log.d("ERROR",ex.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            if (value == 1) {
                if(!File.getString("check_subject_marks","").equals(check_subject_marks)){
                    File.edit().putString("check_subject_marks1",check_subject_marks).apply();
                    new showmarks_bridge().execute();
                }
            }
        }
    }
    /**
     * Server-side variant of loading the sheet: it posts the selection, the limits and the typed
     * password, then seeds the working table with one default row per returned student. On value 1
     * it shows the sheet; codes 3 and 4 report a wrong password and marks already added.
     */
    private class searchstudents extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Add_Marks.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // onPreExecute runs on the main thread before the request, so the previous sheet, the
            // lists and the working table are cleared before anything is inserted.
            tokentable4.clear();tokentable3.clear();
            listview.setAdapter(null);
            marks_student_marks.clear();
            marks_internal_marks.clear();
            db.deleteAll();
        }
        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "search_students_marks"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("exam_name",File.getString("exam_name",""))); 
            params.add(new BasicNameValuePair("subject", File.getString("subject","")));
            params.add(new BasicNameValuePair("total_marks", File.getString("total_marks","")));
            params.add(new BasicNameValuePair("min_marks", File.getString("min_marks","")));
            params.add(new BasicNameValuePair("total_internal", File.getString("total_internal","")));
            params.add(new BasicNameValuePair("password", shoploginpass.getText().toString()));
            params.add(new BasicNameValuePair("usertype",  File.getString("usertype",""))); 
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            try {
                value = json.getInt("value");
                if(!json.isNull("value")) {
                        next_token_time.setText(json.getString("tboys"));
                    next_token_code.setText(json.getString("total"));
                    girls.setText(json.getString("tgirls"));

                    // The arrays are sized from the returned student_details list, one entry per
                    // student, and imageId carries serial numbers starting at 1.
                    JSONArray res = json.getJSONArray("student_details");
                    imageId = new String[res.length()];
                    doc_name = new String[res.length()];
                    doc_codes = new String[res.length()];
                    descriptions = new String[res.length()];
                    sessions1 = new String[res.length()];
                    sessions2 = new String[res.length()];
                    int s = 1;
                    for (int i = 0; i < res.length(); i++) {
                        JSONObject res_obj = res.getJSONObject(i);
                        doc_name[i] = res_obj.getString("class");
                        descriptions[i] = res_obj.getString("section");
                        sessions1[i] = res_obj.getString("reg_num");
                        sessions2[i] = res_obj.getString("name");
                        doc_codes[i] = res_obj.getString("gender");
                        imageId[i] = s + "";
                        // Each student gets a row with fixed default mark fields plus the current
                        // selection and limits from the preferences. Only rows the table accepts
                        // are listed in tokentable4.
                        if (db.insertstudents(sessions2[i], doc_codes[i], sessions1[i],"0","AB","","0",
                                File.getString("student_class", ""), File.getString("student_section", ""),
                                File.getString("exam_name", ""), File.getString("subject", ""),
                                File.getString("total_marks", ""), File.getString("total_internal", ""), File.getString("min_marks", ""),""))
                        {
                            tokentable4.add(sessions2[i]);
                        } s++;
                    }
                }
            } catch (Exception ex) {
                Log.d("ERROR",ex.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            // Only code 1 swaps the layouts and builds the adapter; codes 3 and 4 leave the form
            // visible with a toast, and any other code shows nothing.
            if(value==1) {
                start.setVisibility(View.VISIBLE);
                start2.setVisibility(View.GONE);
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                student_details_view2.setVisibility(View.GONE);
                student_details_view.setVisibility(View.VISIBLE);

                category.setText(File.getString("student_section", ""));
                class_name_view.setText(File.getString("student_class", ""));
                period_name.setText(File.getString("subject", ""));
                mAdapter = new List_Adapter_Add_Marks(Admin_Sc_Add_Marks.this, imageId, sessions1, sessions2, doc_codes, doc_codes);
                listview.setAdapter(mAdapter);
                // The toast reports how many rows the working table holds after seeding.
                int totals=db.numberOfRows();
                StyleableToast.makeText(getApplicationContext(),
                        "Ready " + String.valueOf(totals), Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }else if(value==3) {
                StyleableToast.makeText(getApplicationContext(),
                        "Wrong Password..!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }else if(value==4){
                StyleableToast.makeText(getApplicationContext(),
                        "Marks Already Added..!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }
    /**
     * Local loader behind the search button and the REGISTER sort, running on the main thread. It
     * empties the working table, reads the roster for the stored class and section, and seeds one
     * default row per student with the stored exam, subject and limits. It then counts genders and
     * shows the sheet. Because the table is emptied first, each call restarts the sheet from
     * defaults.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showstudents(){
        progressDialog = new ProgressDialog(Admin_Sc_Add_Marks.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        tokentable4.clear();tokentable3.clear();
        listview.setAdapter(null);
        marks_student_marks.clear();
        marks_internal_marks.clear();
        db.deleteAll();
        listview.setAdapter(null);
        Cursor res=dbs.getstudentswihtphoto(File.getString("student_class", ""),File.getString("student_section", ""));
        int numRows = res.getCount();
        imageId = new String[numRows];
        doc_name = new String[numRows];
        doc_codes = new String[numRows];
        descriptions = new String[numRows];
        sessions1 = new String[numRows];
        sessions2 = new String[numRows];
        complaint_count=new String[numRows];
        attendance=new String[numRows];
        student_photo=new String[numRows];
        // count tallies rows whose gender is exactly "MALE", and count2 every other value: for
        // MALE, FEMALE, MALE the labels show 2, a total of 3, and 1.
        int i = 0; int j=1;int count=0;int count2=0;
        if (res.moveToFirst()) {
            do {
                doc_name[i]=res.getString(res.getColumnIndex("student_class"));
                descriptions[i]=res.getString(res.getColumnIndex("student_section"));
                sessions1[i]=res.getString((res.getColumnIndex("student_reg_num")));
                sessions2[i]=res.getString(res.getColumnIndex("student_name"));
                doc_codes[i]=res.getString(res.getColumnIndex("student_gender"));
                complaint_count[i]="";
                attendance[i]="";
                student_photo[i]=res.getString(res.getColumnIndex("student_photo"));
                if(doc_codes[i].equals("MALE")) { count++; }else{ count2++;}
                imageId[i]=j+"";
                // The insert takes the exam, subject and limits from the preferences, which is why
                // the search handler writes them before calling this method.
                if(db.insertstudents(sessions2[i], doc_codes[i], sessions1[i],"0","AB","","0",
                        File.getString("student_class", ""), File.getString("student_section", ""),
                        File.getString("exam_name", ""), File.getString("subject", ""),
                        File.getString("total_marks", ""), File.getString("total_internal", ""), File.getString("min_marks", ""),""))
                { tokentable4.add(sessions2[i]); }
                i++;
                j++;
            }
            while (res.moveToNext());
        }
        next_token_time.setText(count+"");
        next_token_code.setText(numRows+"");
        girls.setText(count2+"");
        start.setVisibility(View.VISIBLE);start2.setVisibility(View.GONE);
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.VISIBLE);
        student_details_view2.setVisibility(View.GONE);
        student_details_view.setVisibility(View.VISIBLE);
        category.setText(File.getString("student_section", ""));
        class_name_view.setText(File.getString("student_class", ""));
        res.close();
        // Unlike searchstudents, the header here shows the exam name, and the labels below show
        // the stored limits and subject.
        period_name.setText(File.getString("exam_name", ""));
        mAdapter = new List_Adapter_Add_Marks(Admin_Sc_Add_Marks.this, imageId, sessions1, sessions2, doc_codes, student_photo);
        listview.setAdapter(mAdapter);

        StyleableToast.makeText(getApplicationContext(), "Ready ", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
        // The limit labels show the preference values written by the search handler; with a
        // maximum of 100, a minimum of 35 and 20 internal, they read 100, 35 and 20.
        max_marks.setText(File.getString("total_marks", ""));
        min.setText(File.getString("min_marks", ""));
        intern.setText(File.getString("total_internal", ""));
        sub_name.setText(File.getString("subject", ""));
        fabWithOptions.setVisibility(View.GONE);
        progressDialog.dismiss();
    }
    /**
     * Same as showstudents but reads the roster through getstudentsbynames; the NAMES sort calls
     * it. Like showstudents, it empties and reseeds the working table, so switching the order puts
     * every row back to its default values.
     */
    public void showstudents2(){
        progressDialog = new ProgressDialog(Admin_Sc_Add_Marks.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        tokentable4.clear();tokentable3.clear();
        listview.setAdapter(null);
        marks_student_marks.clear();
        marks_internal_marks.clear();
        db.deleteAll();
        listview.setAdapter(null);
        Cursor res=dbs.getstudentsbynames(File.getString("student_class", ""),File.getString("student_section", ""));
        int numRows = res.getCount();
        imageId = new String[numRows];
        doc_name = new String[numRows];
        doc_codes = new String[numRows];
        descriptions = new String[numRows];
        sessions1 = new String[numRows];
        sessions2 = new String[numRows];
        complaint_count=new String[numRows];
        attendance=new String[numRows];
        student_photo=new String[numRows];
        int i = 0; int j=1;int count=0;int count2=0;
        if (res.moveToFirst()) {
            do {
                doc_name[i]=res.getString(res.getColumnIndex("student_class"));
                descriptions[i]=res.getString(res.getColumnIndex("student_section"));
                sessions1[i]=res.getString((res.getColumnIndex("student_reg_num")));
                sessions2[i]=res.getString(res.getColumnIndex("student_name"));
                doc_codes[i]=res.getString(res.getColumnIndex("student_gender"));
                complaint_count[i]="";
                attendance[i]="";
                student_photo[i]=res.getString(res.getColumnIndex("student_photo"));
                if(doc_codes[i].equals("MALE")) { count++; }else{ count2++;}
                imageId[i]=j+"";
                if(db.insertstudents(sessions2[i], doc_codes[i], sessions1[i],"0","AB","","0",
                        File.getString("student_class", ""), File.getString("student_section", ""),
                        File.getString("exam_name", ""), File.getString("subject", ""),
                        File.getString("total_marks", ""), File.getString("total_internal", ""), File.getString("min_marks", ""),""))
                { tokentable4.add(sessions2[i]); }
                i++;
                j++;
            }
            while (res.moveToNext());
        }
        next_token_time.setText(count+"");
        next_token_code.setText(numRows+"");
        girls.setText(count2+"");
        start.setVisibility(View.VISIBLE);start2.setVisibility(View.GONE);
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.VISIBLE);
        student_details_view2.setVisibility(View.GONE);
        student_details_view.setVisibility(View.VISIBLE);
        category.setText(File.getString("student_section", ""));
        class_name_view.setText(File.getString("student_class", ""));
        res.close();
        period_name.setText(File.getString("exam_name", ""));
        mAdapter = new List_Adapter_Add_Marks(Admin_Sc_Add_Marks.this, imageId, sessions1, sessions2, doc_codes, student_photo);
        listview.setAdapter(mAdapter);

        StyleableToast.makeText(getApplicationContext(), "Ready ", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
        max_marks.setText(File.getString("total_marks", ""));
        min.setText(File.getString("min_marks", ""));
        intern.setText(File.getString("total_internal", ""));
        sub_name.setText(File.getString("subject", ""));
        fabWithOptions.setVisibility(View.GONE);
        progressDialog.dismiss();
    }
    /**
     * Fetches the existing marks for the stored exam, class, section and subject from the server
     * and rebuilds the working table from them. On value 1 it shows the editing list on
     * mRecyclerView2 with start2 in place of start, so a later submit goes through submitmarks2.
     */
    private class searchmarks extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Add_Marks.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            mRecyclerView2.setAdapter(null);
            marks_alist2.clear();
            // The working table is emptied first so that it ends up holding only the fetched rows.
            db.deleteAll();
        }
        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_marks"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("exam_name",  File.getString("exam_name",""))); 
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("subject", File.getString("subject","")));
            params.add(new BasicNameValuePair("status", "marks"));
            params.add(new BasicNameValuePair("usertype",  File.getString("usertype",""))); 
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        boys = json.getString("boys");
                        girlss = json.getString("girls");
                        total = json.getString("total");
                        JSONArray res = json.getJSONArray("students_marks");
                        serial2 = new String[res.length()];
                        names2 = new String[res.length()];
                        reg_num2 = new String[res.length()];
                        subjects2 = new String[res.length()];
                        marks2 = new String[res.length()];
                        percentage2 = new String[res.length()];
                        grade2 = new String[res.length()];
                        subject_total = new String[res.length()];
                        internal = new String[res.length()];
                        total_markss = new String[res.length()];
                        exam_status=new String[res.length()];
                        int s = 1;
                        for (int i = 0; i < res.length(); i++) {

                            JSONObject res_obj = res.getJSONObject(i);
                            serial2[i] = s + "";
                            names2[i] = res_obj.getString("name");
                            reg_num2[i] = res_obj.getString("reg_num");
                            subjects2[i] = res_obj.getString("subjects");
                            subject_total[i] = res_obj.getString("subject_total");
                            internal[i] = res_obj.getString("internal");
                            total_markss[i]=res_obj.getString("total_marks");
                            percentage2[i] = res_obj.getString("percentage");
                            exam_status[i]=res_obj.getString("status");
                            // The fetched internal, subject, percentage, total and status values
                            // are written into the working table so the edit review can read them
                            // back.
                            if(db.insertstudents(sessions2[i],sessions2[i],reg_num2[i],internal[i],subject_total[i], percentage2[i],
                                    total_markss[i], File.getString("student_class", ""),File.getString("student_section", ""),
                                    File.getString("exam_name", ""), File.getString("subject", ""),
                                    File.getString("total_marks", ""), File.getString("total_internal", ""), File.getString("min_marks", ""),exam_status[i]))
                            { tokentable4.add(sessions2[i]); }
                            s++;
                        }
                    }
                } catch (Exception ex) {
                    Log.d("ERROR",ex.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            if (value == 1) {
                mRecyclerView2.setAdapter(null);
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                student_details_view2.setVisibility(View.GONE);
                student_details_view.setVisibility(View.VISIBLE);
                category.setText(File.getString("student_section", ""));
                class_name_view.setText(File.getString("student_class", ""));
                period_name.setText(File.getString("subject", ""));
                mAdapter = new List_Adapter_Edit_Marks(Admin_Sc_Add_Marks.this, serial2, reg_num2, names2, subjects2,
                        subject_total,internal);
                mRecyclerView2.setAdapter(mAdapter);
                start.setVisibility(View.GONE);start2.setVisibility(View.VISIBLE); }
        }
    }
    /**
     * Rebuilds the editing list from the working table instead of the server; the edit item of the
     * second floating menu calls it after marks are added. Each row's name, register number,
     * gender and internal and subject marks go to List_Adapter_Edit_Marks3. start2 replaces start
     * so the review submits through submitmarks2.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showmarks() {
        marks_alist2.clear();
        tokentable4.clear();
        Cursor res = db.getAllPersons();
        // Here the arrays are sized from the cursor's own count, so they always match the rows
        // read.
        int numRows = res.getCount();
        serial2 = new String[numRows];
        names2 = new String[numRows];
        reg_num2 = new String[numRows];
        subjects2 = new String[numRows];
        marks2 = new String[numRows];
        percentage2 = new String[numRows];
        grade2 = new String[numRows];
        subject_total = new String[numRows];
        internal = new String[numRows];
        total_markss = new String[numRows];
        exam_status=new String[numRows];doc_codes=new String[numRows];
        min_markss=new String[numRows];student_photo=new String[numRows];
        int i = 0;
        int s = 1;
        if (res.moveToFirst()) {
            do {
                serial2[i] = s+"";
                names2[i] = res.getString(res.getColumnIndex("student_name"));
                reg_num2[i] = res.getString((res.getColumnIndex("reg_num")));
                subjects2[i] = (res.getString(res.getColumnIndex("subject_name")));
                subject_total[i] = res.getString(res.getColumnIndex("subject_marks"));
                internal[i] = res.getString(res.getColumnIndex("internal"));
                total_markss[i]=res.getString(res.getColumnIndex("total_marks"));
                percentage2[i] = res.getString(res.getColumnIndex("percentage"));
                exam_status[i]=res.getString(res.getColumnIndex("status"));
                doc_codes[i]=res.getString(res.getColumnIndex("student_gender"));
                min_markss[i]=res.getString(res.getColumnIndex("min_marks"));
                student_photo[i]="";
               if(Objects.equals(doc_codes[i], "MALE"))
                {

                }else if(Objects.equals(doc_codes[i], "FEMALE"))
               {

               }
                i++;
                s++;
            }
            while (res.moveToNext());
        }
        mRecyclerView2.setAdapter(null);
        layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                student_details_view2.setVisibility(View.GONE);
                student_details_view.setVisibility(View.VISIBLE);
                category.setText(File.getString("student_section", ""));
                class_name_view.setText(File.getString("student_class", ""));
                period_name.setText(File.getString("exam_name", ""));
                mAdapter = new List_Adapter_Edit_Marks3(Admin_Sc_Add_Marks.this, serial2, reg_num2, names2, doc_codes, student_photo,
                        internal,subject_total);
                mRecyclerView2.setAdapter(mAdapter);
                start.setVisibility(View.GONE);start2.setVisibility(View.VISIBLE);

    }
    /**
     * Posts update_marks with the selection and every working-table row. Reply 1 closes the
     * review, shows the result area and builds the tabs; replies 2 and 3 report marks already
     * added and a wrong password.
     */
    private class submitmarks2 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Add_Marks.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "update_marks"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("exam_name",  File.getString("exam_name",""))); 
            params.add(new BasicNameValuePair("subject", File.getString("subject","")));
            params.add(new BasicNameValuePair("usertype",  File.getString("usertype",""))); 
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            // Each row appends five entries with [] names, always in the same order, so the
            // server-side arrays line up by index: row k's register number, marks, internal,
            // percentage and total all sit at position k. The cursor is read inside
            // doInBackground, off the main thread.
            Cursor ress=db.getAllPersons();
            if(ress.moveToFirst()){
                do{
                    params.add(new BasicNameValuePair("student_reg_num[]",ress.getString(ress.getColumnIndex("reg_num"))));
                    params.add(new BasicNameValuePair("student_marks[]", ress.getString(ress.getColumnIndex("subject_marks"))));
                    params.add(new BasicNameValuePair("intern_marks[]", ress.getString(ress.getColumnIndex("internal"))));
                    params.add(new BasicNameValuePair("percentage[]", ress.getString(ress.getColumnIndex("percentage"))));
                    params.add(new BasicNameValuePair("total_marks[]", ress.getString(ress.getColumnIndex("total_marks"))));
                }while(ress.moveToNext());
            }
            ress.close();
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            value=0;
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    if(!json.isNull("value")) {
                        value = json.getInt("value");
                    }
                } catch (Exception ex) {
                    Log.d("ERROR",ex.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            if (value == 1) {

                dialog.cancel();
                // show_marks is blanked again after a successful update.
                File.edit().putString("show_marks","").apply();
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                student_details_view.setVisibility(View.GONE);
                student_details_view2.setVisibility(View.VISIBLE);
                StyleableToast.makeText(getApplicationContext(),
                        "Marks Updated..", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                viewmarks();
            }else if(value==2) {
                StyleableToast.makeText(getApplicationContext(),
                        "Marks Already Added..", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }else if(value==3){
                StyleableToast.makeText(getApplicationContext(),
                        "Wrong Password...", Toast.LENGTH_SHORT, R.style.Dangertoast).show();}
        }
    }
    /**
     * Posts add_marks_subject with the selection, the limits and every working-table row, using
     * the same five-array layout as submitmarks2. The total_marks key is sent as max_marks. On
     * value 1 it swaps the first floating menu for the second, closes the review and builds the
     * result tabs.
     */
    private class submitmarks extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Add_Marks.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // tokentable3 is emptied here, so until loadsubjects runs again the subject listener
            // flags no subject as already recorded.
            tokentable3.clear();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "add_marks_subject"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("exam_name",  File.getString("exam_name",""))); 
            params.add(new BasicNameValuePair("subject", File.getString("subject","")));
            params.add(new BasicNameValuePair("max_marks", File.getString("total_marks","")));
            params.add(new BasicNameValuePair("min_marks", File.getString("min_marks","")));
            params.add(new BasicNameValuePair("total_internal", File.getString("total_internal","")));
            params.add(new BasicNameValuePair("usertype",  File.getString("usertype",""))); 
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            Cursor ress=db.getAllPersons();
            if(ress.moveToFirst()){
                do{
                    params.add(new BasicNameValuePair("student_reg_num[]",ress.getString(ress.getColumnIndex("reg_num"))));
                    params.add(new BasicNameValuePair("student_marks[]", ress.getString(ress.getColumnIndex("subject_marks"))));
                    params.add(new BasicNameValuePair("intern_marks[]", ress.getString(ress.getColumnIndex("internal"))));
                    params.add(new BasicNameValuePair("percentage[]", ress.getString(ress.getColumnIndex("percentage"))));
                    params.add(new BasicNameValuePair("total_marks[]", ress.getString(ress.getColumnIndex("total_marks"))));
                }while(ress.moveToNext());
            }
            ress.close();
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            value=0;
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    if(!json.isNull("value")) {
                        value = json.getInt("value");
                    }
                } catch (Exception ex) {
                    Log.d("ERROR",ex.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            // On success the second floating menu, whose items edit or delete what was just added,
            // replaces the first, and student_details_view2 takes the place of the sheet.
            if (value == 1) {
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                start2.setVisibility(View.GONE);
                student_details_view.setVisibility(View.GONE);
                student_details_view2.setVisibility(View.VISIBLE);
                fabWithOptions.setVisibility(View.GONE);
                fabWithOptions2.setVisibility(View.VISIBLE);
                StyleableToast.makeText(getApplicationContext(),
                        "Marks Added..", Toast.LENGTH_SHORT, R.style.Dangertoast).show();

                dialog.cancel();
                viewmarks();
            }else if(value==2) {
                StyleableToast.makeText(getApplicationContext(),
                        "Marks Already Added..", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }else if(value==3){
                StyleableToast.makeText(getApplicationContext(),
                        "Wrong Password...", Toast.LENGTH_SHORT, R.style.Dangertoast).show();}
        }
    }
    /**
     * Downloads the per-subject summary rows into the bridge table. The table is emptied in
     * onPreExecute on the main thread, before doInBackground reads getAllids for the ids list.
     * Each returned row is inserted with its class, section, exam, subject, counts, percentage and
     * status. On value 1 the marker is committed and the spinners are reloaded, so the
     * already-recorded check uses the fresh rows.
     */
    private class showmarks_bridge extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Add_Marks.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            dbmbridge.deleteAll();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_marks_bridge"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            Cursor ress =dbmbridge.getAllids();
            if(ress.moveToFirst()){
                do{
                    // Every stored id is sent as a repeated ids[] entry in cursor order.
                    params.add(new BasicNameValuePair("ids[]",ress.getString(ress.getColumnIndex("ids"))));
                }while(ress.moveToNext());
            }params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    if(!json.isNull("value")) {
                        value = json.getInt("value");
                        JSONArray res3 = json.getJSONArray("students_marks");
                        idsub = new String[res3.length()];
                        datess1 = new String[res3.length()];
                        timess1 = new String[res3.length()];
                        student_classss = new String[res3.length()];
                        student_sectionss = new String[res3.length()];
                        exam_namesss = new String[res3.length()];
                        subject_name = new String[res3.length()];
                        total_students = new String[res3.length()];
                        total_marksss = new String[res3.length()];
                        total_pass = new String[res3.length()];
                        total_fail = new String[res3.length()];
                        percentage = new String[res3.length()];
                        statuss = new String[res3.length()];
                        emp_id = new String[res3.length()];
                        tsession_num = new String[res3.length()];

                        for (int i = 0; i < res3.length(); i++) {
                            idsub[i] = res3.getJSONObject(i).getString("id");
                            datess1[i] = res3.getJSONObject(i).getString("date");
                            timess1[i] = res3.getJSONObject(i).getString("time");
                            student_classss[i] = res3.getJSONObject(i).getString("student_class");
                            student_sectionss[i] = res3.getJSONObject(i).getString("student_section");
                            exam_namesss[i] = res3.getJSONObject(i).getString("exam_name");
                            subject_name[i] = res3.getJSONObject(i).getString("subject_name");
                            total_students[i] = res3.getJSONObject(i).getString("total_students");
                            total_marksss[i] = res3.getJSONObject(i).getString("total_marks");
                            total_pass[i] = res3.getJSONObject(i).getString("total_pass");
                            total_fail[i] = res3.getJSONObject(i).getString("total_fail");
                            percentage[i] = res3.getJSONObject(i).getString("percentage");
                            statuss[i] = res3.getJSONObject(i).getString("status");
                            emp_id[i] = res3.getJSONObject(i).getString("emp_id");
                            tsession_num[i] = res3.getJSONObject(i).getString("tsession_num");
                            dbmbridge.insert_subjects(idsub[i],datess1[i], timess1[i],student_classss[i], student_sectionss[i],
                                    exam_namesss[i], subject_name[i],total_students[i], total_marksss[i], total_pass[i], total_fail[i],
                                    percentage[i], statuss[i],emp_id[i], tsession_num[i]);

                        }
                    }

                } catch (Exception ex) {
                    Log.d("ERROR",ex.getMessage());
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            if(value==1) {
                // Copying check_subject_marks1 into check_subject_marks marks the sync as done;
                // onCreate then finds the two keys equal and skips the download.
                File.edit().putString("check_subject_marks",File.getString("check_subject_marks1","")).apply();
                loadclasses();
            }
        }
    }

    /**
     * Posts delete_marks for the exam, class, section and subject stored in the preferences. On
     * value 1 it resets the layouts and finishes the activity; value 2 only reports that nothing
     * was deleted.
     */
    private class deletemarks extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Add_Marks.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "delete_marks"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("exam_name",  File.getString("exam_name",""))); 
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("subject", File.getString("subject","")));
            params.add(new BasicNameValuePair("status", "marks"));
            params.add(new BasicNameValuePair("usertype",  File.getString("usertype",""))); 
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            value=0;
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    if(!json.isNull("value")) {
                        value = json.getInt("value");
                    }
                } catch (Exception ex) {
                    Log.d("ERROR",ex.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            if (value == 1) {
                StyleableToast.makeText(getApplicationContext(),
                        "Marks Deleted", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
                student_details_view.setVisibility(View.VISIBLE);
                student_details_view2.setVisibility(View.GONE);
                fabWithOptions.setVisibility(View.GONE);
                // After a successful delete the screen closes, and the user returns to the
                // previous activity.
                finish();
            }else if(value==2)
            {
                StyleableToast.makeText(getApplicationContext(),
                        "Marks Not Deleted", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }

    /**
     * Posts add_subjects with the class and section saved under "class" and "section" plus a
     * subject name and code from the preferences. Code 1 means added and closes the shared dialog,
     * 2 a duplicate, 3 adding disabled, and anything else no data.
     */
    private class Addsubjects extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Add_Marks.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "add_subjects"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype",  File.getString("usertype",""))); 
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("student_class", File.getString("class","")));
            params.add(new BasicNameValuePair("student_section", File.getString("section","")));
            params.add(new BasicNameValuePair("subject_name", File.getString("subject_name","")));
            params.add(new BasicNameValuePair("subject_code", File.getString("subject_code","")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    if(!json.isNull("value")) {
                        value = json.getInt("value");
                    }
                } catch (Exception ex) {
                    Log.d("ERROR",ex.getMessage());
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            if (value == 1) {

                dialog.cancel();Toast.makeText(Admin_Sc_Add_Marks.this,"Subject Added...",Toast.LENGTH_LONG).show();
            }else if(value==2) {
                Toast.makeText(Admin_Sc_Add_Marks.this,"Subject Name Already Added...",Toast.LENGTH_LONG).show();
            }else if(value==3){
                Toast.makeText(Admin_Sc_Add_Marks.this,"Ask Admin to Enable Add Option...",Toast.LENGTH_LONG).show();
            }  else {
                Toast.makeText(Admin_Sc_Add_Marks.this,"No Datas Found",Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Sends the exam name and code saved by the add-exam dialog, with the class and section stored
     * under "class" and "section". Code 1 means added, 2 a duplicate name, 3 adding disabled, and
     * anything else no data. Nothing here updates the local exam list, so the exam spinner keeps
     * its current entries.
     */
    private class Addexam extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Add_Marks.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "add_exams"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype",  File.getString("usertype",""))); 
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("student_class", File.getString("class","")));
            params.add(new BasicNameValuePair("student_section", File.getString("section","")));
            params.add(new BasicNameValuePair("exam_name", File.getString("exam_name","")));
            params.add(new BasicNameValuePair("exam_code", File.getString("exam_code","")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    if(!json.isNull("value")) {
                        value = json.getInt("value");
                    }
                } catch (Exception ex) {
                    Log.d("ERROR",ex.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            if (value == 1) {
  
                dialog.cancel(); Toast.makeText(Admin_Sc_Add_Marks.this,"Exam Added...",Toast.LENGTH_LONG).show();
            }else if(value==2) {
                Toast.makeText(Admin_Sc_Add_Marks.this,"Exam Name Already Added...",Toast.LENGTH_LONG).show();
            }else if(value==3){
                Toast.makeText(Admin_Sc_Add_Marks.this,"Ask Admin to Enable Add Option...",Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Admin_Sc_Add_Marks.this,"No Datas Found",Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Asks the server for all overall-marks ids (type ALLIDS). On value 1 the returned ids are
     * passed to dbmarks.deletecomplaints; on value 2 the whole overall-marks table is cleared. In
     * both cases the subject-marks marker is committed and the activity finishes.
     */
    private class deleteallmarks extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_show_marks"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("type", "ALLIDS"));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            try {
                value = json.getInt("value");
                if (!json.isNull("value")) {
                    JSONArray res = json.getJSONArray("students_marks");
                    idsss = new String[res.length()];
                    for (int i = 0; i < res.length(); i++) {
                        JSONObject res_obj = res.getJSONObject(i);
                        idsss[i] = res_obj.getString("id");
                    }
                }  } catch (Exception ex) {
                Log.d("ERROR",ex.getMessage());}
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            if(value==1) {
                // The delete call is skipped when the returned id list is empty, but the marker is
                // still committed.
                if(idsss.length>0){
                    dbmarks.deletecomplaints(idsss);
                }
                File.edit().putString("check_subject_marks",File.getString("check_subject_marks1","")).apply();
                finish();
            }else if(value==2){
                dbmarks.deleteAll();
                File.edit().putString("check_subject_marks",File.getString("check_subject_marks1","")).apply();
                finish();
            }
        }
    }
}
