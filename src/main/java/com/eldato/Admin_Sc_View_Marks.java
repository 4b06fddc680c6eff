/*
 * Lets a user choose an exam, class, section and subject from lists cached in local databases,
 * check a section password, and then view, edit, resubmit or delete that subject's marks on the
 * server. onCreate finds the views, calls initialize to attach listeners, may start
 * showmarks_bridge to refresh the cached lists, and fills the spinners through loadclasses. The
 * chosen class, section, subject, exam and total are written to the "shopuser" preferences, and
 * the PDF link and the background tasks read them back from there rather than from the spinners.
 * Each task passes the server's result code to its onPostExecute through the shared value field.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Admin_Sc_View_Marks extends AppCompatActivity{

    TextView shopname,period_name,class_name_view,doc_names,textviews1,textviews2,next_token_code,next_token_num,next_token_mobile,next_token_time,category,date,girls;
    Spinner classes,sections,period,exam_names;
    View layout1,layout2,profile,settings,dashboard,credits,credits_reports,doctor_details,student_details_view, student_details_view2, view_one;
    Button start,back,submit_marks, submit_complaint,search_students,manage_tokens;
    /**
     * The "shopuser" preferences, opened in onCreate; the current selection, the server change
     * stamps and most request parameters used by this activity are stored in or read from here.
     */
    SharedPreferences File;
    ImageView download_btn;
    /**
     * Result code shared by the background tasks: doInBackground stores the server's integer
     * "value" and onPostExecute branches on it. deletemarks and submitmarks reset it to 0 first,
     * so a failed request leaves 0 and no branch fires; showmarks_bridge and check_datas do not
     * reset it.
     */
    int value;
    Typeface facess;
    String hos_name,check_students_list,check_complaints,check_class,check_exam_timetable,check_subject_timetable,check_exam_names,check_subjects,check_messenger,check_subject_marks,check_exam_grades;
    String[] id,student_id,delete_ids,tsession_num,student_name,student_aadhar,student_date_of_birth,student_gender,student_address,student_caste,student_blood,student_classses,student_sectiones,student_reg_num,student_pass,section,web,description,name,codes,
            datess1,timess1,student_classs,student_sections,exam_namess,total_students,total_pass,total_fail,percentage,status,emp_id;
    String voice_spent,sms_spent,creditss;
    /**
     * One ProgressDialog reference reused by the tasks that show progress; each creates a new
     * dialog in it and dismisses that one when it finishes.
     */
    ProgressDialog progressDialog,progressDialog2;
    String credits_value,tokencount,tokencompleted;
    JSONParser jsonParser;
    /**
     * Local store behind the exam, class, section and subject spinners; showmarks_bridge empties
     * it and refills it from the server.
     */
    DB_marks_bridge dbHelper;
    /**
     * Queried during a search for the class and section password and for the subject's max and
     * internal marks.
     */
    DB_class_sections dbclass;
    DB_Student_Overall_Marks dbmarks;
    /**
     * Per-student marks rows, read by the marks dialog, the editable list and submitmarks.
     */
    DB_Student_Marks db;
    EditText marks,internalmarks2,shoploginpass,complaint_text,complaint_text2,min_marks,total_internal,total_marks;
    TimePicker timepicker;
    DatePicker picker;

    OptionsFabLayout fabWithOptions;
    RecyclerView listview,mRecyclerView,mRecyclerView2,mRecyclerView3,mRecyclerView5;
    ListView listview1,listview2;
    /**
     * tokentable holds exam names, tokentable2 subject names, and classaraylist and
     * sectionsaraylist the class and section names. The spinner ArrayAdapters wrap these same list
     * objects, so each loader clears its list and then builds a fresh adapter.
     */
    ArrayList<String> serial,marks_alist2,tokentable,tokentable2,tokentable3,tokentable4,classaraylist,sectionsaraylist;
    /**
     * Parallel arrays filled index by index from one cursor, so position k in the arrays filled
     * together describes the same student; they are reallocated to the row count on each fill.
     */
    String[] examnames_list,subjectnames_list,exam_name,subject_name,total_marksss,exam_namesss,student_classss,student_sectionss,exam_status,exam_code,son_daughter,parent_name,parent_num,imageId,ids,ida,idss,status_1,idsss,times,timess,dates,datesss,datess,doc_name,doc_codes,doc_timing,doc_timing2,doc_timings,parent_name_2,parent_num_2,idsub,subjects2,reg_num2,names2,serial2,percentage2,grade2,marks2,gender,mobiles,ids1,statuss,tokennumber,complaint_count,parent_email_1,parent_email_2,total_markss,internal,subject_total,min_markss,student_photo;
    String[] admission_no,code,comclass,descriptions,random_admission,reg_num,sessions,sessions1,sessions2,student_academic_year,student_class,student_emis,student_gender_1,student_name_1,student_num,student_num2,student_reg_num_1,student_section,subject_codes,subjects;
    Integer[] imageId1,imageIds;
    String girlss,girls_abs,boys,total,token_date;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    RecyclerView.Adapter mAdapter,mAdapters;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3,mAdapter4,mAdapter5,mAdapters2;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3,mLayoutManager4,mLayoutManager5,LayoutManager2;
    TabLayout tabLayout;
    /**
     * Marks dialog opened by the start button; submitmarks cancels it when the server accepts the
     * marks.
     */
    Dialog dialog;
    CountDownTimer timers,timerss,timersss;


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks up its
        // attributes.
        setTheme(R.style.bluetheme);
        setContentView(R.layout.sc_view_marks);

        ImageView toolbar = (ImageView) findViewById(R.id.img_tool_back);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        File = getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        download_btn = (ImageView) findViewById(R.id.download_btn);
        // Hidden until a successful search has saved a full selection, because the PDF request is
        // built from those saved values.
        download_btn.setVisibility(View.GONE);
        download_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(Admin_Sc_View_Marks.this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Download PDF")
                        .setMessage("Are you sure to Download PDF?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Each saved value goes through Uri.encode, so spaces or
                                // ampersands in a class, section, exam or subject name stay inside
                                // their own query parameter; the ACTION_VIEW intent hands the
                                // address to whichever installed app handles it.
                                Uri uri = Uri.parse( "http://school-portal.example/G/dsubm.php?session_num="+Uri.encode(File.getString("sphonenumber",""))+"&student_class="+Uri.encode(File.getString("student_class",""))+"&student_section="+Uri.encode(File.getString("student_section",""))+"&exam_name="+Uri.encode(File.getString("exam_name",""))+"&exam_subject="+Uri.encode(File.getString("subject","")) );
                                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }
        });

        // The helpers get the application context, so they are not tied to this activity instance.
        dbHelper = new DB_marks_bridge(this.getApplicationContext());
        dbclass = new DB_class_sections(this.getApplicationContext());
        dbmarks = new DB_Student_Overall_Marks(this.getApplicationContext());
        db = new DB_Student_Marks(this.getApplicationContext());

        shopname = (TextView)findViewById(R.id.shopname);
        jsonParser = new JSONParser();
        // The lists are created here, before initialize and loadclasses, because the spinner
        // adapters keep references to these exact objects.
        tokentable = new ArrayList<String>();
        tokentable2 = new ArrayList<String>();
        serial = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();
        tokentable4 = new ArrayList<String>();
        marks_alist2 = new ArrayList<String>();
        classaraylist = new ArrayList<String>();
        sectionsaraylist = new ArrayList<String>();

        // Header text comes straight from the saved shop_name; an unset key shows an empty header.
        shopname.setText(File.getString("shop_name",""));

        period_name = (TextView)findViewById(R.id.period_name);

        // Resets the show_marks preference to an empty string each time the screen opens.
        File.edit().putString("show_marks","").apply();
        listview = (RecyclerView) findViewById(R.id.listview);
        listview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);

        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        student_details_view = findViewById(R.id.student_details_view);
        student_details_view2 = findViewById(R.id.student_details_view2);
        // The screen starts in search mode: layout1 visible, the results layout and the tabbed
        // details hidden.
        layout2.setVisibility(View.GONE);

        doc_names = (TextView)findViewById(R.id.doc_name);
        category = (TextView)findViewById(R.id.category);
        class_name_view = (TextView)findViewById(R.id.class_name_view);
        classes = (Spinner)findViewById(R.id.classes);
        sections = (Spinner)findViewById(R.id.sections);

        mRecyclerView2 = (RecyclerView)findViewById(R.id.recycler_view2);
        mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);

        CardView tool = (CardView)findViewById(R.id.toolbar);
        tool.setBackgroundColor(getResources().getColor(R.color.carddark));
        back = (Button)findViewById(R.id.back);
        start = (Button)findViewById(R.id.start);
        student_details_view2.setVisibility(View.GONE);
        search_students = (Button)findViewById(R.id.search_students);
        period = (Spinner)findViewById(R.id.period);
        exam_names = (Spinner)findViewById(R.id.exam_names);
        shoploginpass = (EditText)findViewById(R.id.shoploginpass);

        // initialize attaches listeners to listview, back, search_students, start and the class
        // and section spinners, so it must run after all of them are found above.
        initialize();
        Typeface boldtype = Typeface.createFromAsset(getAssets(),  "font/Aharoni Bold.ttf");
        Typeface regularfonts = Typeface.createFromAsset(getAssets(),  "font/Montserrat-Medium.ttf");
        // facess is kept in a field because the spinner adapters in loadclasses and loadsubjects
        // and the tabs built in viewmarks apply it to every row, so it must be loaded before
        // loadclasses runs.
        facess = Typeface.createFromAsset(getAssets(),  "font/Cronos-Pro-Semibold.ttf");

        TextView t1 = (TextView)findViewById(R.id.text1);
        TextView t2 = (TextView)findViewById(R.id.text2);
        TextView t3 = (TextView)findViewById(R.id.text3);
        TextView t4 = (TextView)findViewById(R.id.text4);
        TextView t5 = (TextView)findViewById(R.id.text5);
        TextView t7 = (TextView)findViewById(R.id.text7);
        TextView t8 = (TextView)findViewById(R.id.text8);
        TextView t9 = (TextView)findViewById(R.id.text9);
        TextView t10 = (TextView)findViewById(R.id.text10);

        t1.setTypeface(boldtype);
        t2.setTypeface(regularfonts);
        t3.setTypeface(regularfonts);
        t4.setTypeface(regularfonts);
        t5.setTypeface(regularfonts);
        t8.setTypeface(regularfonts);
        t9.setTypeface(regularfonts);
        t10.setTypeface(regularfonts);
        // The class and section caption labels on both screens come from the saved class_type and
        // section_type strings.
        t3.setText(File.getString("class_type",""));
        t4.setText(File.getString("section_type",""));
        t8.setText(File.getString("class_type",""));
        t9.setText(File.getString("section_type",""));
        t7.setTypeface(boldtype);

        search_students.setTypeface(facess);
        shoploginpass.setTypeface(facess);
        class_name_view.setTypeface(facess);
        category.setTypeface(facess);
        period_name.setTypeface(facess);
        start.setTypeface(facess);
        back.setTypeface(facess);

        // Sets up the floating menu, which stays hidden until a successful search.
        initFabActionMenu();

        // A refresh runs only when the applied stamp differs from the pending one: check_datas
        // stores a newer server stamp as check_subject_marks1, and showmarks_bridge copies it into
        // check_subject_marks on success. For example "7" against "8" starts a refresh, while two
        // equal values skip it.
        if(!File.getString("check_subject_marks","").equals(File.getString("check_subject_marks1",""))){
            new showmarks_bridge().execute();
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // execute() runs onPreExecute synchronously, so when a refresh was started the bridge
        // store is already cleared here and these spinners fill from an empty store;
        // showmarks_bridge calls loadclasses again once new rows arrive.
        loadclasses();
    }

    /**
     * Fills the exam and class spinners from dbHelper and installs the class listener that
     * rebuilds the section spinner. Called from onCreate and again after showmarks_bridge
     * refreshes the cache.
     */
    public void loadclasses(){
        Cursor c = dbHelper.getexam_name();
        tokentable.clear();
        exam_names.setAdapter(null);
        // An empty cursor leaves the list empty, so the exam spinner shows no entries.
        if(c.moveToFirst()){
            do{
                String not = c.getString(c.getColumnIndex("exam_name"));
                tokentable.add(not);
            }while(c.moveToNext());
        }
        c.close();
        // The anonymous subclass applies facess to both the closed view and each dropdown row; the
        // casts rely on the spinnertext layout's root being a TextView.
        ArrayAdapter<String> exams = new ArrayAdapter<String>(Admin_Sc_View_Marks.this,R.layout.spinnertext, tokentable){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(facess);
                return v;
            }
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(facess);
                return v;
            }
        };
        exam_names.setAdapter(exams);

        // This cursor stays open while the adapter and listener are built and is closed at the end
        // of the method.
        Cursor bs = dbHelper.getclassnames();
        classaraylist.clear();
        sectionsaraylist.clear();
        if(bs.moveToFirst()){
            do{
                String rel = bs.getString(bs.getColumnIndex("class_name"));
                classaraylist.add(rel);
            }while(bs.moveToNext());
        }

        classes.setAdapter(null);
        ArrayAdapter<String> classes1 = new ArrayAdapter<String>(Admin_Sc_View_Marks.this,R.layout.spinnertext, classaraylist){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(facess);
                return v;
            }
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(facess);
                return v;
            }
        };
        classes.setAdapter(classes1);
        // A Spinner holds a single item-selected listener, and this call runs after initialize, so
        // this listener replaces the one initialize set: class changes rebuild the section list,
        // and subjects then reload through the sections listener when the new section adapter
        // reports a selection.
        classes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The list is cleared first so sections of the previously selected class do not
                // carry over.
                sectionsaraylist.clear();
                // Sections are looked up by the text of the class now selected.
                Cursor cs = dbHelper.getsection(classes.getSelectedItem().toString());
                if(cs.moveToFirst()){
                    do{
                        String rel = cs.getString(cs.getColumnIndex("section_name"));
                        sectionsaraylist.add(rel);
                    }while(cs.moveToNext());
                }
                cs.close();
                sections.setAdapter(null);
                ArrayAdapter<String> section = new ArrayAdapter<String>(Admin_Sc_View_Marks.this,R.layout.spinnertext, sectionsaraylist){
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        ((TextView) v).setTypeface(facess);
                        return v;
                    }
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View v = super.getDropDownView(position, convertView, parent);
                        ((TextView) v).setTypeface(facess);
                        return v;
                    }
                };
                sections.setAdapter(section);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Performs the same section load as onItemSelected for the class currently shown.
                sectionsaraylist.clear();
                Cursor cs = dbHelper.getsection(classes.getSelectedItem().toString());
                if(cs.moveToFirst()){
                    do{
                        String rel = cs.getString(cs.getColumnIndex("section_name"));
                        sectionsaraylist.add(rel);
                    }while(cs.moveToNext());
                }
                sections.setAdapter(null);
                ArrayAdapter<String> section = new ArrayAdapter<String>(Admin_Sc_View_Marks.this,R.layout.spinnertext, sectionsaraylist){
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        ((TextView) v).setTypeface(facess);
                        return v;
                    }
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View v = super.getDropDownView(position, convertView, parent);
                        ((TextView) v).setTypeface(facess);
                        return v;
                    }
                };
                sections.setAdapter(section);
            }
        });
        if(!bs.isClosed()){
            bs.close();
        }
    }

    /**
     * Lists the subjects stored for the chosen exam, class and section in the period spinner.
     * search_students returns early while that spinner has no selection, so a combination with no
     * stored subjects cannot be searched.
     */
    public void loadsubjects(){
        Cursor c = dbHelper.getsubjects(exam_names.getSelectedItem().toString(),classes.getSelectedItem().toString(),sections.getSelectedItem().toString());
        tokentable2.clear();
        period.setAdapter(null);
        if(c.moveToFirst()){
            do{
                String not = c.getString(c.getColumnIndex("subject_name"));
                tokentable2.add(not);
            }while(c.moveToNext());
        }
        ArrayAdapter<String> periods = new ArrayAdapter<String>(Admin_Sc_View_Marks.this,R.layout.spinnertext, tokentable2){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(facess);
                return v;
            }
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(facess);
                return v;
            }
        };
        period.setAdapter(periods);
        if(!c.isClosed()){
            c.close();
        }
    }

    /**
     * Adds the nine result tabs and binds them to the pager. Each call appends nine more tabs, so
     * back and submitmarks call removeAllTabs before it runs again; the pager adapter is sized
     * from getTabCount, which matches pages to tabs one to one only when the bar started empty.
     */
    public void viewmarks(){
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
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

        // The adapter is told how many pages to create from the tab count just built.
        Admin_ViewMarks_Activity_Adapter adapter = new Admin_ViewMarks_Activity_Adapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // Two-way link: swiping the pager moves the tab indicator, and selecting a tab moves the
        // pager to the same index.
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
        // Each tab gets its own inflated TextView so the tab uses facess; the cast assumes
        // custom_tab5's root is a TextView.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab5, null);
            textView.setTypeface(facess);
            tabLayout.getTabAt(i).setCustomView(textView);
        }
    }

    /**
     * Configures the floating options menu, which starts hidden and is made visible by
     * search_students. The delete option asks for confirmation before starting deletemarks; the
     * edit option loads the editable marks list through showmarks.
     */
    private void initFabActionMenu() {
        fabWithOptions = (OptionsFabLayout)findViewById(R.id.fab_l);
        fabWithOptions.setVisibility(View.GONE);
        fabWithOptions.setMiniFabsColors(R.color.colorPrimary, R.color.red);

        fabWithOptions.setMainFabOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the main button while the options are open closes them.
                if (fabWithOptions.isOptionsMenuOpened()) {
                    fabWithOptions.closeOptionsMenu();
                }
            }
        });

        fabWithOptions.setMiniFabSelectedListener(new OptionsFabLayout.OnMiniFabSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onMiniFabSelected(MenuItem fabItem) {
                switch (fabItem.getItemId()) {
                    case R.id.delete: {
                        // The menu is closed before the confirmation dialog appears.
                        fabWithOptions.closeOptionsMenu();
                        AskOption().show();
                        break;
                    }
                    case R.id.edit: {
                        showmarks();
                        fabWithOptions.closeOptionsMenu();
                        break;
                    }
                }
            }
        });
    }

    /**
     * Returns a created but unshown dialog; the caller shows it. Only the Delete button starts
     * deletemarks, which reads the exam, class, section and subject from the saved preferences.
     */
    private android.app.AlertDialog AskOption() {
        return new android.app.AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Do you want to Delete")
                .setIcon(R.drawable.delete)

                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        new deletemarks().execute();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    /**
     * super.onBackPressed is not called, so the back key never leaves the screen directly; only
     * the Yes button finishes the activity.
     */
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
     * Attaches listeners for row taps, the back, search and start buttons, and the class and
     * section spinners. It reads no spinner data while attaching, so it can run before loadclasses
     * fills them.
     */
    public void initialize(){
        // Tapping a row toggles focus between that row's marks and marks2 fields and asks the
        // keyboard to show for the field that receives focus.
        listview.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override public void onItemClick(View view, int position) {
                EditText p = (EditText)view.findViewById(R.id.marks);
                EditText p2 = (EditText)view.findViewById(R.id.marks2);

                try {
                    // getCurrentFocus returns null when nothing is focused; the resulting
                    // exception lands in the catch block, which focuses the row's marks field just
                    // as the default case does.
                    View current = Admin_Sc_View_Marks.this.getCurrentFocus();
                    switch (current.getId()) {

                        // The switch compares view ids only, so a focused marks field in a
                        // different row sends focus to this row's marks2, and marks2 anywhere
                        // sends it to this row's marks.
                        case R.id.marks:
                            p2.requestFocus();
                            InputMethodManager ims = (InputMethodManager) Admin_Sc_View_Marks.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            ims.showSoftInput(p2, InputMethodManager.SHOW_IMPLICIT);
                            break;

                        case R.id.marks2:
                            p.requestFocus();
                            InputMethodManager ims11 = (InputMethodManager) Admin_Sc_View_Marks.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            ims11.showSoftInput(p, InputMethodManager.SHOW_IMPLICIT);
                            break;

                        default:
                            p.requestFocus();
                            InputMethodManager ims2 = (InputMethodManager) Admin_Sc_View_Marks.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            ims2.showSoftInput(p, InputMethodManager.SHOW_IMPLICIT);
                            break;
                    }
                } catch (Exception e) {
                    p.requestFocus();
                    InputMethodManager ims2 = (InputMethodManager) Admin_Sc_View_Marks.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    ims2.showSoftInput(p, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }));

        // Returns to the search screen and empties the tab bar so the next viewmarks call starts
        // from zero tabs.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
                student_details_view.setVisibility(View.VISIBLE);
                student_details_view2.setVisibility(View.GONE);
                tabLayout.removeAllTabs();
            }
        });

        search_students.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No subject selected means the chosen exam, class and section have no subjects
                // loaded, so nothing is saved or searched.
                if(period.getSelectedItem()==null){
                    return;
                }
                // The selection and typed password are saved before the password check, so these
                // preference values change even when the password turns out wrong.
                File.edit().putString("student_class",classes.getSelectedItem().toString()).apply();
                File.edit().putString("student_section",sections.getSelectedItem().toString()).apply();
                File.edit().putString("subject",period.getSelectedItem().toString()).apply();
                File.edit().putString("exam_name",exam_names.getSelectedItem().toString()).apply();
                File.edit().putString("password",shoploginpass.getText().toString()).apply();

                // The password counts as valid when dbclass returns at least one row for this
                // class, section and typed text; zero rows shows the toast and stops.
                Cursor pass = dbclass.getpassword(File.getString("student_class",""),File.getString("student_section",""),shoploginpass.getText().toString());
                int counts = pass.getCount();
                pass.close();
                if(counts<=0){
                    StyleableToast.makeText(getApplicationContext(),"Wrong Password...", Toast.LENGTH_SHORT,R.style.Dangertoast).show();
                    return;
                }
                // The subject's total is max_marks plus int_marks from the last matching row,
                // stored as text; for example 80 and 20 give "100". With no matching row the
                // previous totals value stays in place.
                Cursor limits = dbclass.getsubjectmaxmin(File.getString("student_class",""),File.getString("student_section",""),File.getString("subject",""));
                if(limits.moveToLast()){
                    File.edit().putString("totals",String.valueOf(limits.getInt(limits.getColumnIndex("max_marks"))+limits.getInt(limits.getColumnIndex("int_marks")))).apply();
                }
                limits.close();
                // Tabs are built before the results layout is shown.
                viewmarks();

                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                student_details_view.setVisibility(View.GONE);
                student_details_view2.setVisibility(View.VISIBLE);
                fabWithOptions.setVisibility(View.VISIBLE);
                download_btn.setVisibility(View.VISIBLE);

                // Header labels are read back from the saved preferences, so they match exactly
                // what the tasks and the PDF link will send.
                category.setText(File.getString("student_section",""));
                class_name_view.setText(File.getString("student_class",""));
                period_name.setText(File.getString("subject",""));
            }
        });

        // Opens a new dialog listing each student's marks from db. The dialog is shown only when
        // db.calculatemarks accepts the saved totals; otherwise it is built but never shown.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog = new Dialog(Admin_Sc_View_Marks.this);
                dialog.setContentView(R.layout.dialog_add_marks);

                textviews1 = (TextView) dialog.findViewById(R.id.textviews1);
                submit_marks = (Button) dialog.findViewById(R.id.submit_marks);

                // The font is read from assets again on every open.
                Typeface boldtype = Typeface.createFromAsset(getAssets(),  "font/Cronos-Pro-Semibold.ttf");
                textviews1.setTypeface(boldtype);
                submit_marks.setTypeface(boldtype);

                submit_marks.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // submitmarks sends the rows stored in db, not values read from this
                        // dialog's views.
                        new submitmarks().execute();
                    }
                });

                mRecyclerView5 = (RecyclerView)dialog.findViewById(R.id.recycler_view5);
                mLayoutManager5 = new LinearLayoutManager(Admin_Sc_View_Marks.this, LinearLayoutManager.VERTICAL, false);
                mRecyclerView5.setLayoutManager(mLayoutManager5);
                mRecyclerView5.setAdapter(null);

                if(db.calculatemarks(File.getString("totals",""))){
                    Cursor ccs = db.getAllPersons();
                    // Arrays are sized from numberOfRows, and the loop below fills one index per
                    // cursor row.
                    int counts = db.numberOfRows();
                    int i = 0;
                    serial2 = new String[counts];names2 = new String[counts];reg_num2 = new String[counts];subjects2 = new String[counts];
                    percentage2 = new String[counts];subject_total = new String[counts];internal = new String[counts];total_markss = new String[counts];
                    exam_status = new String[counts];

                    // a runs one ahead of i, giving 1-based serial numbers: the row at index 0
                    // shows "1".
                    int a= 1;
                    if (ccs.moveToFirst()) {
                        do {
                            serial2[i] = ""+a;
                            names2[i] = ccs.getString(ccs.getColumnIndex("student_name"));
                            reg_num2[i] = ccs.getString(ccs.getColumnIndex("reg_num"));
                            subjects2[i] = ccs.getString(ccs.getColumnIndex("subject_name"));
                            subject_total[i] = ccs.getString(ccs.getColumnIndex("subject_marks"));
                            internal[i] = ccs.getString(ccs.getColumnIndex("internal"));
                            percentage2[i] = ccs.getString(ccs.getColumnIndex("percentage"));
                            total_markss[i] = ccs.getString(ccs.getColumnIndex("total_marks"));
                            // Status is left blank in this dialog's rows.
                            exam_status[i] = "";
                            i++;
                            a++;
                        } while (ccs.moveToNext());
                    }
                    ccs.close();
                    mAdapter = new List_Adapter_Marks(Admin_Sc_View_Marks.this,serial2,reg_num2,names2,subjects2,subject_total,internal,total_markss,percentage2,exam_status);
                    mRecyclerView5.setAdapter(mAdapter);
                    dialog.show();
                }
            }
        });

        // Saves the chosen class and section and reloads the subject spinner. loadclasses later
        // installs its own class listener in place of this one.
        classes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                File.edit().putString("student_class",classes.getSelectedItem().toString()).apply();
                File.edit().putString("student_section",sections.getSelectedItem().toString()).apply();
                loadsubjects();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                File.edit().putString("student_class",classes.getSelectedItem().toString()).apply();
                File.edit().putString("student_section",sections.getSelectedItem().toString()).apply();
                loadsubjects();
            }
        });
        // A section change saves the class and section pair and reloads subjects for the current
        // exam, class and section.
        sections.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                File.edit().putString("student_class",classes.getSelectedItem().toString()).apply();
                File.edit().putString("student_section",sections.getSelectedItem().toString()).apply();
                loadsubjects();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds the editable marks list from all rows in db and shows it in the results layout, with
     * student_details_view visible instead of the tabbed view. Called from the floating menu's
     * edit option.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showmarks(){
        marks_alist2.clear();
        tokentable4.clear();
        Cursor ccs = db.getAllPersons();
        // Arrays are sized from this cursor's own count, so each row has a slot.
        int counts = ccs.getCount();
        int i = 0;
        serial2 = new String[counts];names2 = new String[counts];reg_num2 = new String[counts];subjects2 = new String[counts];marks2 = new String[counts];
        percentage2 = new String[counts];grade2 = new String[counts];subject_total = new String[counts];internal = new String[counts];total_markss = new String[counts];
        exam_status = new String[counts];doc_codes = new String[counts];min_markss = new String[counts];student_photo = new String[counts];

        int a= 1;
        if(ccs.moveToFirst()) {
            do {
                serial2[i] = ""+a;
                names2[i] = ccs.getString(ccs.getColumnIndex("student_name"));
                reg_num2[i] = ccs.getString(ccs.getColumnIndex("reg_num"));
                subjects2[i] = ccs.getString(ccs.getColumnIndex("subject_name"));
                subject_total[i] = ccs.getString(ccs.getColumnIndex("subject_marks"));
                internal[i] = ccs.getString(ccs.getColumnIndex("internal"));
                total_markss[i] = ccs.getString(ccs.getColumnIndex("total_marks"));
                percentage2[i] = ccs.getString(ccs.getColumnIndex("percentage"));
                exam_status[i] = ccs.getString(ccs.getColumnIndex("status"));
                // doc_codes holds each student's gender column here, and it is what the list
                // adapter receives for that position.
                doc_codes[i] = ccs.getString(ccs.getColumnIndex("student_gender"));
                min_markss[i] = ccs.getString(ccs.getColumnIndex("min_marks"));
                // No photo is supplied, so each row gets an empty string.
                student_photo[i] = "";
                if(Objects.equals(doc_codes[i], "MALE")){
                }else if(Objects.equals(doc_codes[i], "FEMALE")){
                }
                i++;
                a++;
            } while (ccs.moveToNext());
        }
        ccs.close();
        listview.setAdapter(null);
        // Switches to the results layout but shows the editable list view rather than the tabbed
        // details.
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.VISIBLE);
        student_details_view2.setVisibility(View.GONE);
        student_details_view.setVisibility(View.VISIBLE);

        category.setText(File.getString("student_section",""));
        class_name_view.setText(File.getString("student_class",""));
        period_name.setText(File.getString("subject",""));
        // The adapter receives serial, register number, name, gender, photo, internal and subject
        // marks; the other arrays filled above stay only in fields.
        mAdapters = new List_Adapter_Edit_Marks3(Admin_Sc_View_Marks.this,serial2,reg_num2,names2,doc_codes,student_photo,internal,subject_total);
        listview.setAdapter(mAdapters);
    }

    /**
     * Downloads the marks summary rows from the server, stores them in dbHelper and, on success,
     * marks the pending stamp as applied and reloads the spinners.
     */
    @SuppressLint("StaticFieldLeak")
    private class showmarks_bridge extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // setCancelable(false) keeps the back key from dismissing the dialog while the cache
            // is being rebuilt.
            progressDialog = new ProgressDialog(Admin_Sc_View_Marks.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Clears the local store on the UI thread before the request starts; if the request
            // fails, the store stays empty until a later refresh succeeds.
            dbHelper.deleteAll();
        }

        @Override
        protected String doInBackground(String... strings) {
            List<NameValuePair> detail = new ArrayList<NameValuePair>();
            detail.add(new BasicNameValuePair("action_perform", "show_marks_bridge"));
            detail.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            detail.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            detail.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            detail.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            detail.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            Cursor sds = dbHelper.getAllids();
            if(sds.moveToFirst()) {
                do {
                    // Repeating the key "ids[]" sends the ids as one array parameter, one entry
                    // per row returned by getAllids.
                    detail.add(new BasicNameValuePair("ids[]", sds.getString(sds.getColumnIndex("ids"))));
                } while (sds.moveToNext());
            }
            sds.close();
            detail.add(new BasicNameValuePair("db_name",File.getString("db_name","")));

            // The endpoint address comes from the saved "utype" preference; a null reply skips
            // parsing and leaves value as it was.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", detail);
            if (json != null) {
                try {
                    // A missing or null "value" field means nothing is parsed or stored.
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        JSONArray products = json.getJSONArray("students_marks"); // JSON Array
                        // All arrays get the response length, and each element is inserted into
                        // dbHelper as soon as it is read, so a parse error partway keeps the rows
                        // already inserted.
                        idsub = new String[products.length()];datess1 = new String[products.length()];timess1 = new String[products.length()];student_classss = new String[products.length()];
                        student_sectionss = new String[products.length()];exam_namesss = new String[products.length()];subject_name = new String[products.length()];
                        total_students = new String[products.length()];total_marksss = new String[products.length()];
                        total_pass = new String[products.length()];total_fail = new String[products.length()];percentage = new String[products.length()];
                        statuss = new String[products.length()];emp_id = new String[products.length()];tsession_num = new String[products.length()];
                        for (int i = 0; i < products.length(); i++) {
                            idsub[i] = products.getJSONObject(i).getString("id");
                            datess1[i] = products.getJSONObject(i).getString("date");
                            timess1[i] = products.getJSONObject(i).getString("time");
                            student_classss[i] = products.getJSONObject(i).getString("student_class");
                            student_sectionss[i] = products.getJSONObject(i).getString("student_section");
                            exam_namesss[i] = products.getJSONObject(i).getString("exam_name");
                            subject_name[i] = products.getJSONObject(i).getString("subject_name");
                            total_students[i] = products.getJSONObject(i).getString("total_students");
                            total_marksss[i] = products.getJSONObject(i).getString("total_marks");
                            total_pass[i] = products.getJSONObject(i).getString("total_pass");
                            total_fail[i] = products.getJSONObject(i).getString("total_fail");
                            percentage[i] = products.getJSONObject(i).getString("percentage");
                            statuss[i] = products.getJSONObject(i).getString("status");
                            emp_id[i] = products.getJSONObject(i).getString("emp_id");
                            tsession_num[i] = products.getJSONObject(i).getString("tsession_num");
                            dbHelper.insert_subjects(idsub[i],datess1[i],timess1[i],student_classss[i],student_sectionss[i],exam_namesss[i],subject_name[i],total_students[i],
                                    total_marksss[i],total_pass[i],total_fail[i],percentage[i],statuss[i],emp_id[i],tsession_num[i]);
                        }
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
            progressDialog.dismiss();
            // Only value 1 copies the pending stamp and refreshes the spinners; otherwise
            // check_subject_marks stays unchanged, so the comparison in the next onCreate still
            // differs and the refresh runs again.
            if(value==1){
                File.edit().putString("check_subject_marks",File.getString("check_subject_marks1","")).apply();
                loadclasses();
            }
        }
    }

    /**
     * Sends the stored change stamps and login fields and reads back the server's current stamps;
     * of these, only the subject-marks stamp is acted on here.
     */
    @SuppressLint("StaticFieldLeak")
    public class check_datas extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            List<NameValuePair> detail = new ArrayList<NameValuePair>();
            detail.add(new BasicNameValuePair("action_perform", "check_datas"));
            detail.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            detail.add(new BasicNameValuePair("token", File.getString("token","")));
            detail.add(new BasicNameValuePair("check_credits", File.getString("check_credits","")));
            detail.add(new BasicNameValuePair("check_class", File.getString("check_class","")));
            detail.add(new BasicNameValuePair("check_complaints", File.getString("check_complaints","")));
            detail.add(new BasicNameValuePair("check_exam_timetable", File.getString("check_exam_timetable","")));
            detail.add(new BasicNameValuePair("check_subject_timetable", File.getString("check_subject_timetable","")));
            detail.add(new BasicNameValuePair("check_messenger", File.getString("check_messenger","")));
            detail.add(new BasicNameValuePair("check_students_list", File.getString("check_students_list","")));
            detail.add(new BasicNameValuePair("check_exam_names", File.getString("check_exam_names","")));
            detail.add(new BasicNameValuePair("check_subjects", File.getString("check_subjects","")));
            detail.add(new BasicNameValuePair("check_subject_marks", File.getString("check_subject_marks","")));
            detail.add(new BasicNameValuePair("check_exam_grades", File.getString("check_exam_grades","")));
            detail.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            detail.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            detail.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            detail.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            detail.add(new BasicNameValuePair("login_pass",File.getString("login_pass","")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", detail);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        // Shop name, credits and the other stamps are kept only in activity
                        // fields.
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

            if(value==1){
                // A differing stamp is saved as the pending check_subject_marks1 before
                // showmarks_bridge runs, so the bridge can copy it into check_subject_marks once
                // its download succeeds.
                if(!File.getString("check_subject_marks","").equals(check_subject_marks)){
                    File.edit().putString("check_subject_marks1",check_subject_marks).apply();
                    new showmarks_bridge().execute();
                }
            }
        }
    }

    /**
     * Asks the server to delete the marks for the saved exam, class, section and subject.
     */
    @SuppressLint("StaticFieldLeak")
    private class deletemarks extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset so a 1 left by an earlier task cannot be read as this request's success.
            value = 0;
            progressDialog = new ProgressDialog(Admin_Sc_View_Marks.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

        }
        @Override
        protected String doInBackground(String... strings) {
            List<NameValuePair> detail = new ArrayList<NameValuePair>();
            detail.add(new BasicNameValuePair("action_perform", "delete_marks"));
            detail.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            detail.add(new BasicNameValuePair("exam_name", File.getString("exam_name","")));
            detail.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
            detail.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            detail.add(new BasicNameValuePair("subject", File.getString("subject","")));
            // The fixed status "marks" is sent with every delete request.
            detail.add(new BasicNameValuePair("status", "marks"));
            detail.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            detail.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            detail.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            detail.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            detail.add(new BasicNameValuePair("db_name",File.getString("db_name","")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", detail);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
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
            progressDialog.dismiss();
            // 1 means deleted: the layouts are reset and the activity finishes. 2 shows a failure
            // toast; 0, left when the request or parse fails, shows nothing.
            if(value==1){
                StyleableToast.makeText(getApplicationContext(),"Marks Deleted", Toast.LENGTH_SHORT,R.style.Dangertoast).show();
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
                student_details_view.setVisibility(View.VISIBLE);
                student_details_view2.setVisibility(View.GONE);
                fabWithOptions.setVisibility(View.GONE);
                finish();
            }else if(value==2){
                StyleableToast.makeText(getApplicationContext(),"Marks Not Deleted", Toast.LENGTH_SHORT,R.style.Dangertoast).show();
            }
        }
    }

    /**
     * Uploads every row of db as the marks for the saved class, section, exam and subject.
     */
    @SuppressLint("StaticFieldLeak")
    private class submitmarks extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset so a 1 from an earlier task cannot close the dialog after a failed upload.
            value = 0;
            progressDialog = new ProgressDialog(Admin_Sc_View_Marks.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... strings) {
            List<NameValuePair> detail = new ArrayList<NameValuePair>();
            detail.add(new BasicNameValuePair("action_perform", "update_marks"));
            detail.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            detail.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
            detail.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            detail.add(new BasicNameValuePair("exam_name", File.getString("exam_name","")));
            detail.add(new BasicNameValuePair("subject", File.getString("subject","")));
            Cursor sds2 = db.getAllPersons();
            if(sds2.moveToFirst()) {
                do {
                    // Five keys are added per row in the same order, so index k of each array
                    // parameter belongs to the same student: the first row fills slot 0 of
                    // student_reg_num[], student_marks[], intern_marks[], percentage[] and
                    // total_marks[].
                    detail.add(new BasicNameValuePair("student_reg_num[]", sds2.getString(sds2.getColumnIndex("reg_num"))));
                    detail.add(new BasicNameValuePair("student_marks[]", sds2.getString(sds2.getColumnIndex("subject_marks"))));
                    detail.add(new BasicNameValuePair("intern_marks[]", sds2.getString(sds2.getColumnIndex("internal"))));
                    detail.add(new BasicNameValuePair("percentage[]", sds2.getString(sds2.getColumnIndex("percentage"))));
                    detail.add(new BasicNameValuePair("total_marks[]", sds2.getString(sds2.getColumnIndex("total_marks"))));
                } while (sds2.moveToNext());
            }
            sds2.close();
            detail.add(new BasicNameValuePair("db_name",File.getString("db_name","")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", detail);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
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
            progressDialog.dismiss();
            // 1 closes the marks dialog and rebuilds the tabs from zero; 2 and 3 show their
            // toasts; 0 after a failed request shows nothing and leaves the dialog open.
            if(value==1){
                dialog.cancel();
                StyleableToast.makeText(getApplicationContext(),"Marks Updated..", Toast.LENGTH_SHORT,R.style.Dangertoast).show();
                tabLayout.removeAllTabs();
                viewmarks();
            }else if(value==2) {
                StyleableToast.makeText(getApplicationContext(),"Marks Already Added..", Toast.LENGTH_SHORT,R.style.Dangertoast).show();
            }else if(value==3) {
                StyleableToast.makeText(getApplicationContext(),"Wrong Password...", Toast.LENGTH_SHORT,R.style.Dangertoast).show();
            }
        }
    }

    /**
     * Streams the first URL argument into a file on external storage on a background thread, with
     * the shared progress dialog showing while it runs.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {
        private Context context;
        private PowerManager.WakeLock mWakeLock;

        /**
         * The progress dialog is shown from the constructor, so the task must be constructed on
         * the UI thread.
         */
        protected DownloadTask(Context context) {
            this.context = context;
            progressDialog = new ProgressDialog(Admin_Sc_View_Marks.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        @SuppressLint("SdCardPath")
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // A non-200 status returns a message string and writes no file.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // getContentLength gives -1 when the length is unknown; the fileLength > 0 check
                // below then skips progress reports.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                output = new FileOutputStream("/sdcard/file_name.jpg");

                // Copies in 4096-byte chunks until read returns -1, writing only the count bytes
                // actually read each time.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // Cancellation closes the input and returns null; the finally block still
                    // closes the output and disconnects.
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    // total is a long, so total * 100 cannot overflow for large files; for example
                    // 2048 bytes read of 8192 gives 25.
                    if (fileLength > 0)
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any exception is returned as its text, and the finally block still releases the
                // streams and connection.
                return e.toString();
            } finally {
                // Errors while closing are swallowed so the disconnect below still runs.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed and the toast shown whatever doInBackground returned; the
            // result string is not inspected.
            progressDialog.dismiss();
            StyleableToast.makeText(getApplicationContext(),"Marks Updated..", Toast.LENGTH_SHORT,R.style.Dangertoast).show();

        }
    }
}
