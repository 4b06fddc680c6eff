/*
 * Shows stored exam grades for one class, section and exam after a password check, and keeps a
 * local copy of all grades in DB_Student_Grades that is downloaded again from the server when a
 * stored version token changes. onCreate finds the views, sets fonts and listeners, starts
 * searchgrades when check_exam_grades differs from check_exam_grades1, and then fills the exam,
 * class and section spinners from the local table through loadclasses. The search button saves the
 * chosen class, section, exam and password to the shopuser preferences and checks them against
 * DB_class_sections. On a match it builds the tab pager through viewmarks and swaps the visible
 * layouts. The AsyncTask inner classes post to a URL kept in the utype preference, report their
 * outcome through the shared value field, and call loadclasses again so the spinners follow the
 * refreshed table.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that holds the screen state in fields shared by its listeners and inner AsyncTasks.
 * Most String arrays are parallel arrays indexed by row, so index i in every array describes the
 * same student record. Most listeners read the current choice from the shopuser preferences rather
 * than from the spinners.
 */
public class Admin_Sc_View_Grades extends AppCompatActivity {

    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();


    OptionsFabLayout fabWithOptions;
    /**
     * The shopuser SharedPreferences. It carries the session and login values sent with each
     * request, the chosen class, section and exam, and the two grade version tokens that decide
     * when grades are downloaded again.
     */
    SharedPreferences File;

    Button search_students,start,submit_marks,submit_complaint,manage_tokens,back;
    Dialog dialog;
    CountDownTimer timers,timerss,timersss;

    EditText shoploginpass,complaint_text,complaint_text2,total_marks,min_marks,total_internal,marks,internalmarks2;
    TextView shopname;
    Typeface facess;
    TextView category,class_name_view,period_name,doc_names,next_token_code,next_token_mobile,next_token_time,next_token_num;
    View profile,doctor_details,dashboard,credits,settings,layout2,layout1,student_details_view,student_details_view2,
            view_one,credits_reports;
    RecyclerView.Adapter mAdapters;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapters2,mAdapter3,mAdapter4,mAdapter5;
    ArrayList<String> marks_alist2;
    TextView textviews1,textviews2,girls;
    ListView listview1,listview2;
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3,mRecyclerView5;
    RecyclerView.Adapter mAdapter;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    TextView date;
    RecyclerView.LayoutManager mLayoutManager,LayoutManager2,mLayoutManager2,mLayoutManager3,mLayoutManager4,mLayoutManager5;
    RecyclerView listview;
    /**
     * Shared by every background task. Each task passes the URL from the utype preference, the
     * POST method and its name/value pairs, and reads back a JSONObject.
     */
    JSONParser jsonParser;
    TimePicker timepicker;
    DatePicker picker;
    Spinner period;

    Integer[] imageIds,imageId1;
    String[] web,admission_no,code,codes,gender,total_markss,markss,percentage,imageId;
    String credits_value,check_class,check_complaints,check_exam_timetable,check_subject_timetable,
            check_messenger,check_students_list,check_exam_names,check_subjects,check_subject_marks,check_exam_grades,
            creditss;
    String[] grade,grade1,grade2,grade3,grade4,grade5,grade6,grade7,grade8,grade9,grade10,grade11,grade12,grade13,grade14,grade15,grade16,
            subject_mark_1,subject_mark_2,subject_mark_3,subject_mark_4,subject_mark_5,subject_mark_6,subject_mark_7,subject_mark_8,subject_mark_9,
            subject_mark_10,subject_mark_11,subject_mark_12,subject_mark_13,subject_mark_14,subject_mark_15,subject_mark_16,
            subject_mark_1_max,subject_mark_2_max,subject_mark_3_max,subject_mark_4_max,subject_mark_5_max,subject_mark_6_max,
            subject_mark_7_max,subject_mark_8_max,subject_mark_9_max,subject_mark_10_max,subject_mark_11_max,subject_mark_12_max,
            subject_mark_13_max,subject_mark_14_max,subject_mark_15_max,subject_mark_16_max,subject_name_1,subject_name_2,
            subject_name_3,subject_name_4,subject_name_5,subject_name_6,subject_name_7,subject_name_8,subject_name_9,subject_name_10,
            subject_name_11,subject_name_12,subject_name_13,subject_name_14,subject_name_15,subject_name_16;
    /**
     * tokentable holds the exam names shown in the exam spinner. loadclasses clears and refills it
     * in place, and the spinner's adapter is built directly on this list.
     */
    ArrayList<String> tokentable,tokentable2,serial,tokentable3,tokentable4;
    String token_date,tokencompleted,tokencount,total;
    /**
     * db reads the marks table used by the start dialog and by showmarks. dbgrades holds the
     * downloaded grades that feed the spinners. dbclass is queried only for the class, section and
     * password match.
     */
    DB_Student_Marks db;
    DB_Student_Grades dbgrades;
    DB_class_sections dbclass;
    /**
     * One ProgressDialog field is reused by both download tasks. Each onPreExecute replaces it and
     * each onPostExecute dismisses whichever instance the field holds at that moment.
     */
    ProgressDialog progressDialog,progressDialog2 ;
    /**
     * Status code shared by the AsyncTasks. Each task sets it from the server's "value" key in
     * doInBackground and branches on it in onPostExecute. A task that never reaches that
     * assignment sees whatever an earlier task left here, or 0 before any task has run.
     */
    int value;
    String hos_name,sms_spent,voice_spent;
    String[] name,status_1,student_name_1,student_reg_num_1,student_gender_1;

    /**
     * Lists backing the class and section spinners. Their adapters are built on these same lists,
     * so clearing a list also empties what the spinner shows until a new adapter is set.
     */
    ArrayList<String> classaraylist,sectionsaraylist;
    Spinner classes,sections,exam_names;

    String[] dates,datess,datesss,times,timess,serial2,names2,reg_num2,subjects2,grades2,reg_nums,subjectss,marks2,student_photo,mobiles,
            parent_name,parent_num,parent_email_1,son_daughter,student_class,student_name,student_aadhar,student_num,student_num2,
            student_pass,student_section,student_gender,student_address,student_caste,student_blood,
            student_date_of_birth,student_reg_num,names,percentage2,subject_total,internal,student_emis,
            exam_namess,exam_status,examnames_list,subjectnames_list,subjects,subject_codes,sessions,sessions1,sessions2;
    String[] doc_codes,min_markss,random_admission,student_classes,student_classs,student_sectiones,student_sectionss,exam_name2,idb,genders,
            section,status,student_academic_year,student_id,parent_name_2,parent_num_2,parent_email_2,
            idss,idsss,id,tokennumber,comclass,complaint_count;
    String girlss,boys,girls_abs;
    String[] doc_name;String[] ida,ids,ids1,exam_code,exam_name;
    String[] student_sections,student_classses;

    /**
     * JSON key that holds the server's numeric status. The tasks treat 1 and 2 as success codes
     * and any other value as nothing to apply.
     */
    private static final String TAG_SUCCESS = "value";
    TabLayout tabLayout;

    ImageView download_btn;
    String[] description,doc_timings,doc_timing2,
            doc_timing,descriptions;
    /**
     * Record ids returned by deleteallgrades' ALLIDS request. They are passed to
     * dbgrades.deletecomplaints when the server answers with status 1.
     */
    String[] grade_ids;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses bluetheme's
        // attributes.
        setTheme(R.style.bluetheme);
        setContentView(R.layout.sc_view_grades);

        ImageView toolbar=(ImageView) findViewById(R.id.img_tool_back);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back image closes the screen directly, without the confirmation
                // dialog that the hardware back key shows.
                Admin_Sc_View_Grades.this.finish();
            }
        });

        dbclass =new DB_class_sections(getApplicationContext());
        dbgrades = new DB_Student_Grades(getApplicationContext());
        db = new DB_Student_Marks(getApplicationContext());
        // Every later preference read and write in this class goes through this one private
        // "shopuser" file.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);

        download_btn = (ImageView) findViewById(R.id.download_btn);
        // The download button stays hidden until a search succeeds or showmarks runs. Both of them
        // make it visible again.
        download_btn.setVisibility(View.GONE);
        download_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new android.support.v7.app.AlertDialog.Builder(Admin_Sc_View_Grades.this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Download PDF")
                        .setMessage("Are you sure to Download PDF?")
                        .setPositiveButton("Yes",  new DialogInterface.OnClickListener() {


                            public void onClick(DialogInterface dialog, int which) {

                                // The report URL takes the session number, class, section, exam
                                // name and subject from preferences. Each value is URL-encoded so
                                // spaces or ampersands in a class or exam name cannot split the
                                // query string. Class, section and exam come from the last
                                // successful search.
                                Uri uri = Uri.parse("http://reports.example/G/dgs.php?session_num="+Uri.encode(File.getString("sphonenumber", ""))+
                                        "&student_class="+Uri.encode(File.getString("student_class", ""))+"&student_section="+Uri.encode(File.getString("student_section", ""))+
                                        "&exam_name="+Uri.encode(File.getString("exam_name", ""))+"&exam_subject="+Uri.encode(File.getString("subject", "")));
                                // The report opens in whatever app handles ACTION_VIEW for the
                                // URI, normally a browser. The PDF itself is not fetched by this
                                // activity.
                                Intent launchBrowser = new Intent(Intent.ACTION_VIEW,uri);
                                startActivity(launchBrowser);
                            }})
                        .setNegativeButton("No", null).show();


            }
        });

        shopname = (TextView) findViewById(R.id.shopname);
        jsonParser = new JSONParser();

        tokentable=new ArrayList<>();
        tokentable2=new ArrayList<>();
        serial=new ArrayList<>();
        tokentable3=new ArrayList<>();
        tokentable4=new ArrayList<>();
        // The lists are created before initialize and loadclasses, which add to them and hand them
        // to adapters.
        marks_alist2=new ArrayList<String>();
        classaraylist=new ArrayList<String>();
        sectionsaraylist=new ArrayList<String>();

        shopname.setText(File.getString("shop_name", ""));

        period_name = (TextView) findViewById(R.id.period_name);

        // Resets show_marks to an empty string on every launch. This class only writes the key and
        // never reads it.
        File.edit().putString("show_marks", "").apply();

        listview = (RecyclerView) findViewById(R.id.listview);
        listview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        // The main list uses a vertical LinearLayoutManager. showmarks later sets its adapter.
        listview.setLayoutManager(mLayoutManager);

        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        student_details_view= findViewById(R.id.student_details_view);
        student_details_view2= findViewById(R.id.student_details_view2);

        // The screen starts on layout1, the search form. layout2 with the results appears only
        // after a successful search or showmarks.
        layout2.setVisibility(View.GONE);

        doc_names = (TextView) findViewById(R.id.doc_name);
        category = (TextView) findViewById(R.id.category);

        class_name_view = (TextView) findViewById(R.id.class_name_view);
        classes = (Spinner) findViewById(R.id.classes);
        sections = (Spinner) findViewById(R.id.sections);
        mRecyclerView2 = (RecyclerView) findViewById(R.id.recycler_view2);
        mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);

        CardView cardview= (CardView) findViewById(R.id.toolbar);
        cardview.setBackgroundColor(getResources().getColor(R.color.carddark));

        back = (Button) findViewById(R.id.back);
        start = (Button) findViewById(R.id.start);


        student_details_view2.setVisibility(View.GONE);
        search_students = (Button) findViewById(R.id.search_students);
        exam_names = (Spinner) findViewById(R.id.exam_names);

        shoploginpass = (EditText) findViewById(R.id.shoploginpass);

        // initialize attaches listeners to back, start, search_students and the spinners, so it
        // must run after all of those views are found above. It runs before loadclasses, so the
        // class spinner listener set here is later replaced by the one loadclasses installs.
        initialize();


        Typeface Face = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");

        Typeface Facess = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        // facess is kept in a field because the spinner adapters built in loadclasses apply it to
        // every row. It is assigned before loadclasses runs at the end of onCreate.
        facess = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");
        TextView text1 = (TextView) findViewById(R.id.text1);
        TextView text2 = (TextView) findViewById(R.id.text2);
        TextView text3 = (TextView) findViewById(R.id.text3);
        TextView text4 = (TextView) findViewById(R.id.text4);
        TextView text7 = (TextView) findViewById(R.id.text7);
        TextView text8 = (TextView) findViewById(R.id.text8);
        TextView text9 = (TextView) findViewById(R.id.text9);
        TextView text10 = (TextView) findViewById(R.id.text10);


        text1.setTypeface(Face);
        text2.setTypeface(Facess);
        text3.setTypeface(Facess);
        text4.setTypeface(Facess);
        text8.setTypeface(Facess);
        text9.setTypeface(Facess);
        text10.setTypeface(Facess);
        // The class and section labels come from class_type and section_type in preferences, not
        // from the spinners.
        text3.setText(File.getString("class_type", ""));
        text4.setText(File.getString("section_type", ""));
        text8.setText(File.getString("class_type", ""));
        text9.setText(File.getString("section_type", ""));

        text7.setTypeface(Face);

        search_students.setTypeface(facess);
        shoploginpass.setTypeface(facess);
        class_name_view.setTypeface(facess);
        category.setTypeface(facess);
        period_name.setTypeface(facess);
        start.setTypeface(facess);
        back.setTypeface(facess);

        // Re-download grades when the stored version differs from the latest known one
        if (!File.getString("check_exam_grades","").equals(File.getString("check_exam_grades1",""))){
            // On a first launch both keys are missing and read as "", so they compare equal and no
            // download starts. A download begins only after check_datas has stored a newer token
            // in check_exam_grades1, for example "6" against a stored "5".
            new searchgrades().execute();
        }
        initFabActionMenu();
        // Keeps the soft keyboard closed on entry, even though the password field is on the first
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // This runs right away, without waiting for searchgrades, because that task is
        // asynchronous. The spinners first show whatever the grades table already holds.
        // searchgrades calls loadclasses again once its download succeeds.
        loadclasses();
    }

    /**
     * Rebuilds the exam, class and section spinners from DB_Student_Grades. It is called at
     * startup and after every grade download or deletion. The section list depends on the selected
     * class, so it is filled inside the class spinner's selection listener.
     */
    public void loadclasses(){

        Cursor data = dbgrades.getexam_name();
        // The exam list is cleared first so that a reload replaces the names instead of appending
        // a second copy of every exam.
        tokentable.clear();
        // The old adapter is detached before a new one is built on the refilled list.
        exam_names.setAdapter(null);
        // Each row's exam_name is added in cursor order. Any duplicates or ordering come from the
        // getexam_name query, not from this loop.
        if (data.moveToFirst()) {
            do {

                String exam_names = data.getString(data.getColumnIndex("exam_name"));

                tokentable.add(exam_names);

            } while(data.moveToNext());
        }
        data.close();

        // The adapter subclass only overrides the closed view and the dropdown rows so that both
        // use the facess font. The text itself comes from the standard ArrayAdapter behaviour.
        ArrayAdapter<String> dataAdapters = new ArrayAdapter<String>(this,R.layout.spinnertext,tokentable) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(facess);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v =super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(facess);
                return v;
            }
        };

        exam_names.setAdapter(dataAdapters);

        Cursor data1 = dbgrades.getclassnames();
        // The section list is cleared together with the class list, so a stale section cannot
        // remain while the class adapter is replaced.
        classaraylist.clear();sectionsaraylist.clear();
        if (data1.moveToFirst()) {
            do {
                String clname1 = data1.getString(data1.getColumnIndex("student_class"));
                classaraylist.add(clname1);
            } while (data1.moveToNext());
        }

        classes.setAdapter(null);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,R.layout.spinnertext,classaraylist) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(facess);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(facess);
                return v;
            }
        };

        classes.setAdapter(dataAdapter);

        // This replaces the class spinner listener set in initialize, because a Spinner keeps only
        // one OnItemSelectedListener. When the new adapter is laid out, Android reports position 0
        // as selected, so the sections for the first class load without a tap.
        classes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1,

                                       int arg2, long arg3) {

                sectionsaraylist.clear();
                // The selected class text is the query key. A class with no section rows leaves
                // the section spinner empty.
                Cursor data1 = dbgrades.getsection(classes.getSelectedItem().toString());
                if (data1.moveToFirst()) {
                    do {
                        String sectionss = data1.getString(data1.getColumnIndex("student_section"));
                        sectionsaraylist.add(sectionss);
                    } while (data1.moveToNext());
                }
                // Each selection opens a fresh cursor, so it is closed here before the next
                // selection opens another.
                data1.close();

                sections.setAdapter(null);

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Admin_Sc_View_Grades.this,R.layout.spinnertext,sectionsaraylist) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {

                        View v = super.getView(position, convertView, parent);
                        ((TextView) v).setTypeface(facess);
                        return v;
                    }

                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View v = super.getDropDownView(position, convertView, parent);
                        ((TextView) v).setTypeface(facess);
                        return v;
                    }
                };
                sections.setAdapter(dataAdapter);


            }

            public void onNothingSelected(AdapterView<?> arg0) {
                sectionsaraylist.clear();
                // With no class selected there is nothing to query, so the section spinner is
                // simply cleared.
                if (classes.getSelectedItem() == null) {
                    sections.setAdapter(null);
                    return;
                }
                Cursor data1 = dbgrades.getsection(classes.getSelectedItem().toString());
                if (data1.moveToFirst()) {
                    do {
                        String sectionss = data1.getString(data1.getColumnIndex("student_section"));
                        sectionsaraylist.add(sectionss);
                    } while (data1.moveToNext());
                }

                sections.setAdapter(null);

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Admin_Sc_View_Grades.this,R.layout.spinnertext,sectionsaraylist) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {

                        View v = super.getView(position, convertView, parent);
                        ((TextView) v).setTypeface(facess);
                        return v;
                    }

                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View v = super.getDropDownView(position, convertView, parent);
                        ((TextView) v).setTypeface(facess);
                        return v;
                    }
                };
                sections.setAdapter(dataAdapter);

            }

        });

        // Only the class-name cursor from getclassnames is closed here. The listeners above
        // declare their own local cursors, also called data1, which hide this one inside their
        // bodies.
        if (!data1.isClosed()){
            data1.close();
        }

    }

    /**
     * Adds twelve fixed tabs and connects them to the ViewPager. Each call appends to the existing
     * tab strip, which is why the back button removes all tabs before another search can call this
     * again.
     */
    public void viewmarks(){
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("GRADES"));
        tabLayout.addTab(tabLayout.newTab().setText("MARKS VIEW"));
        tabLayout.addTab(tabLayout.newTab().setText("A1"));
        tabLayout.addTab(tabLayout.newTab().setText("A2"));
        tabLayout.addTab(tabLayout.newTab().setText("B1"));
        tabLayout.addTab(tabLayout.newTab().setText("B2"));
        tabLayout.addTab(tabLayout.newTab().setText("C1"));
        tabLayout.addTab(tabLayout.newTab().setText("C2"));
        tabLayout.addTab(tabLayout.newTab().setText("D1"));
        tabLayout.addTab(tabLayout.newTab().setText("D2"));
        tabLayout.addTab(tabLayout.newTab().setText("E1"));
        tabLayout.addTab(tabLayout.newTab().setText("E2"));

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The pager adapter is created with the current tab count, 12 after a first call, so there
        // is one page for each tab.
        Admin_View_Grades_Activity_Adapter adapter = new Admin_View_Grades_Activity_Adapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // The pager moves the tab indicator when the user swipes, and the tab listener below moves
        // the pager when the user taps a tab. Together they keep both in step.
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
     * Sets up the floating options menu. It stays hidden until a successful search makes it
     * visible.
     */
    private void initFabActionMenu() {

        fabWithOptions = (OptionsFabLayout) findViewById(R.id.fab_l);
        fabWithOptions.setVisibility(View.GONE);
        fabWithOptions.setMiniFabsColors(R.color.colorPrimary, R.color.red);

        fabWithOptions.setMainFabOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the main button only closes an open options menu. Opening it is left to
                // the OptionsFabLayout library.
                if (fabWithOptions.isOptionsMenuOpened()) {
                    fabWithOptions.closeOptionsMenu();
                }
            }
        });
        fabWithOptions.setMiniFabSelectedListener(new OptionsFabLayout.OnMiniFabSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onMiniFabSelected(MenuItem miniFabItem) {
                switch (miniFabItem.getItemId()) {
                    case R.id.edit:
                        // The edit option loads the marks table into the main list through
                        // showmarks and then closes the menu. The delete option only closes the
                        // menu.
                        showmarks();
                        fabWithOptions.closeOptionsMenu();
                        break;
                    case R.id.delete:
                        fabWithOptions.closeOptionsMenu();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The hardware back key asks for confirmation before it finishes the activity. Choosing
        // "No" has no listener, so the dialog simply closes.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Exit")
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes",  new DialogInterface.OnClickListener() {


                    public void onClick(DialogInterface dialog, int which) {
                       Admin_Sc_View_Grades.this.finish();

                    }})
                .setNegativeButton("No", null).show();
    }


    /**
     * Attaches the button and spinner listeners. It relies on onCreate having already found every
     * view it touches.
     */
    public void initialize(){

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the search form. The visibility changes here are the reverse of the
                // ones a successful search makes.
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
                student_details_view.setVisibility(View.VISIBLE);
                student_details_view2.setVisibility(View.GONE);
                // Clears the tabs that viewmarks added, so the next successful search starts from
                // an empty tab strip instead of holding 24 tabs.
                tabLayout.removeAllTabs();


            }
        });

        search_students.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens while any spinner is empty, for example before any grades have
                // been downloaded.
                if (classes.getSelectedItem() == null || sections.getSelectedItem() == null || exam_names.getSelectedItem() == null) {
                    return;
                }
                // The choice is saved to preferences first. The password query, the header labels
                // and the PDF URL all read these keys rather than the spinners.
                File.edit().putString("student_class", classes.getSelectedItem().toString()).apply();
                File.edit().putString("student_section", sections.getSelectedItem().toString()).apply();
                File.edit().putString("exam_name", exam_names.getSelectedItem().toString()).apply();
                File.edit().putString("password", shoploginpass.getText().toString()).apply();
                // The password is checked by looking for rows in DB_class_sections that match the
                // saved class, saved section and typed password. Any matching row counts as
                // success.
                Cursor data = dbclass.getpassword(File.getString("student_class", ""),File.getString("student_section", ""),shoploginpass.getText().toString());
                int count =data.getCount();
                data.close();

                if (count>0){
                    // viewmarks runs only on success, so each successful search adds one set of
                    // tabs. The back button has to clear them before the next search.
                    viewmarks();
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                    student_details_view.setVisibility(View.GONE);
                    student_details_view2.setVisibility(View.VISIBLE);
                    fabWithOptions.setVisibility(View.VISIBLE);
                    download_btn.setVisibility(View.VISIBLE);

                    // The header labels are filled from the keys saved just above, so they show
                    // exactly what was searched.
                    category.setText(File.getString("student_section",""));
                    class_name_view.setText(File.getString("student_class",""));
                    period_name.setText(File.getString("exam_name", ""));
                }else {
                    StyleableToast.makeText(getApplicationContext(), "Wrong Password...", Toast.LENGTH_SHORT,
                            R.style.Dangertoast).show();
                }

            }
        });

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Dialog is built on every tap, so its views and adapter are found again
                // each time.
                dialog  = new Dialog(Admin_Sc_View_Grades.this);
                dialog.setContentView(R.layout.dialog_add_marks);
                textviews1 = (TextView) dialog.findViewById(R.id.textviews1);
                submit_marks = (Button) dialog.findViewById(R.id.submit_marks);

                Typeface Face = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");
                textviews1.setTypeface(Face);
                submit_marks.setTypeface(Face);

                submit_marks.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                mLayoutManager5 = new LinearLayoutManager(Admin_Sc_View_Grades.this, LinearLayoutManager.VERTICAL, false);
                mRecyclerView5 = (RecyclerView) dialog.findViewById(R.id.recycler_view5);
                mRecyclerView5.setLayoutManager(mLayoutManager5);
                mRecyclerView5.setAdapter(null);
                // calculatemarks is given the totals preference. Its boolean result decides
                // whether the dialog is shown at all. When it returns false, the dialog is built
                // but never shown.
                boolean getmarks = db.calculatemarks(File.getString("totals", ""));

                if (getmarks) {
                    Cursor result = db.getAllPersons();
                    // The arrays are sized from numberOfRows while the loop walks getAllPersons.
                    // They must hold every row the cursor returns, because each row fills index i.
                    int count = db.numberOfRows();
                    serial2 = new String[count];
                    names2 = new String[count];
                    reg_num2 = new String[count];
                    subjects2 = new String[count];
                    percentage2 = new String[count];
                    subject_total = new String[count];
                    internal = new String[count];
                    total_markss = new String[count];
                    exam_status = new String[count];
                    int i = 0;
                    int j= 1;

                    if (result.moveToFirst()) {
                        do {

                            // Serial numbers start at 1 while array indexes start at 0, so the
                            // third row gets index 2 and serial "3".
                            serial2[i] = "" + (j);
                            names2[i] = result.getString(result.getColumnIndex("student_name"));
                            reg_num2[i] = result.getString(result.getColumnIndex("reg_num"));
                            subjects2[i] = result.getString(result.getColumnIndex("subject_name"));
                            subject_total[i] = result.getString(result.getColumnIndex("subject_marks"));
                            internal[i] = result.getString(result.getColumnIndex("internal"));
                            percentage2[i] = result.getString(result.getColumnIndex("percentage"));
                            total_markss[i] = result.getString(result.getColumnIndex("total_marks"));
                            // This dialog leaves the status column blank for every row. showmarks,
                            // by contrast, reads status from the table.
                            exam_status[i] ="";

                            i++;j++;
                        } while (result.moveToNext());
                    }
                    result.close();

                    mAdapter = new List_Adapter_Marks(Admin_Sc_View_Grades.this, serial2,reg_num2,names2,subjects2,subject_total,internal,total_markss,percentage2,exam_status);
                    mRecyclerView5.setAdapter(mAdapter);

                    dialog.show();
                }

            }
        });

        // This listener is replaced when loadclasses sets its own listener on the same spinner
        // later in onCreate. Only the section spinner keeps its listener from here.
        classes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1,

                                       int arg2, long arg3) {

                File.edit().putString("student_class", classes.getSelectedItem().toString()).apply();
                File.edit().putString("student_section", sections.getSelectedItem().toString()).apply();


            }

            public void onNothingSelected(AdapterView<?> arg0) {
                File.edit().putString("student_class", classes.getSelectedItem().toString()).apply();
                File.edit().putString("student_section", sections.getSelectedItem().toString()).apply();
            }

        });

        sections.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1,

                                       int arg2, long arg3) {

                // Each section change writes both the class and the section, so the saved pair
                // matches the spinners before a search.
                File.edit().putString("student_class", classes.getSelectedItem().toString()).apply();
                File.edit().putString("student_section", sections.getSelectedItem().toString()).apply();


            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });
    }


    /**
     * Sends every cached check_* version token, plus the session and login values, to the server
     * and reads back the current tokens. Only the exam grades token is acted on, in onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public class check_datas extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(String... params) {
            String cname1 = null;
            // Building Parameters
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("action_perform", "check_datas"));
            params1.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params1.add(new BasicNameValuePair("token", File.getString("token", "")));
            params1.add(new BasicNameValuePair("check_credits", File.getString("check_credits", "")));
            params1.add(new BasicNameValuePair("check_class", File.getString("check_class", "")));
            params1.add(new BasicNameValuePair("check_complaints", File.getString("check_complaints", "")));
            params1.add(new BasicNameValuePair("check_exam_timetable", File.getString("check_exam_timetable", "")));
            params1.add(new BasicNameValuePair("check_subject_timetable", File.getString("check_subject_timetable", "")));
            params1.add(new BasicNameValuePair("check_messenger", File.getString("check_messenger", "")));
            params1.add(new BasicNameValuePair("check_students_list", File.getString("check_students_list", "")));
            params1.add(new BasicNameValuePair("check_exam_names", File.getString("check_exam_names", "")));
            params1.add(new BasicNameValuePair("check_subjects", File.getString("check_subjects", "")));
            params1.add(new BasicNameValuePair("check_subject_marks", File.getString("check_subject_marks", "")));
            params1.add(new BasicNameValuePair("check_exam_grades", File.getString("check_exam_grades", "")));
            params1.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params1.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params1.add(new BasicNameValuePair("emp_type",File.getString("emp_type", "")));
            params1.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params1.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));

            // getting JSON Object
            String utype=File.getString("utype", "");
            // The request URL is the utype preference. A null reply leaves every field unchanged
            // and makes doInBackground return null.
            JSONObject json = jsonParser.makeHttpRequest(utype, "POST", params1);
            if (json != null) {
                try {

                    // The fields are filled only when the reply carries the status key. Any key
                    // missing after that raises a JSONException, which is logged, and the values
                    // read before it are kept.
                    if (!json.isNull(TAG_SUCCESS)) {

                        value = json.getInt(TAG_SUCCESS);
                        hos_name= json.getString("shop_name");
                        creditss=json.getString("credits");
                        check_class=json.getString("check_class");
                        check_complaints=json.getString("check_complaints");
                        check_exam_timetable=json.getString("check_exam_timetable");
                        check_subject_timetable=json.getString("check_subject_timetable");
                        check_messenger=json.getString("check_messenger");
                        check_students_list=json.getString("check_students_list");
                        check_exam_names=json.getString("check_exam_names");
                        check_subjects=json.getString("check_subjects");
                        check_subject_marks=json.getString("check_subject_marks");
                        check_exam_grades=json.getString("check_exam_grades");


                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }

            return cname1;
        }

        @Override
        protected void onPostExecute(String cname1) {
            super.onPostExecute(cname1);
            // The grade token is acted on only on status 1.
            if (value==1){

                // When the local token differs from the server's, the new token goes into
                // check_exam_grades1 before the download starts. searchgrades copies it into
                // check_exam_grades only on success. Example: stored "5" and server "6" gives
                // check_exam_grades1 = "6". A failed download leaves "5", so the next onCreate
                // sees the mismatch and retries.
                if (!File.getString("check_exam_grades","").equals(check_exam_grades)){
                    File.edit().putString("check_exam_grades1",check_exam_grades).apply();
                    new searchgrades().execute();
                }


            }

        }

    }

    /**
     * Asks the server, with type ALLIDS, for a list of record ids and then deletes local grade
     * rows according to the returned status.
     */
    @SuppressLint("StaticFieldLeak")
    private class deleteallgrades extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_View_Grades.this);
            progressDialog.setMessage("Downloading Grades Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... args) {

            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_grades"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("type", "ALLIDS"));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));


            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            try {
                // The status is read before the null check on the same key. A missing key or a
                // null reply throws, the exception is logged, and value keeps whatever an earlier
                // task left in it.
                value = json.getInt(TAG_SUCCESS);
                if (!json.isNull(TAG_SUCCESS)) {
                    // Only the id of each entry in student_details is kept, in reply order, and
                    // the array is sized to match. An empty array gives an empty id list.
                    JSONArray products = json.getJSONArray("student_details");
                    grade_ids = new String[products.length()];
                    for (int i = 0; i < products.length(); i++) {
                        JSONObject c = products.getJSONObject(i);
                        grade_ids[i] = c.getString("id");
                    }

                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }

            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();

            if (value==1){

                try {
                    // Status 1 passes the returned ids to deletecomplaints on the grades helper,
                    // status 2 empties the table, and any other status only reloads the spinners.
                    // Each branch ends with loadclasses so the spinners reflect the table.
                    dbgrades.deletecomplaints(grade_ids);
                    loadclasses();

                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }


            }else if (value==2){

                try {
                    dbgrades.deleteAll();
                    loadclasses();

                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }

            }else {
                loadclasses();
            }
        }
    }

    /**
     * Downloads every grade record and replaces the local DB_Student_Grades table with it. A
     * non-cancelable progress dialog is shown while it runs.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchgrades extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_View_Grades.this);
            progressDialog.setMessage("Downloading Grades Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }
        @Override
        protected String doInBackground(String... args) {

            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_grades"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));


            // getting JSON string from URL

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            if (json != null) {
                try {

                    if (!json.isNull(TAG_SUCCESS)) {
                        // value is set before the array is read, so a reply whose status is 1 but
                        // which has no students_marks array still ends with value 0 through the
                        // catch below.
                        value = json.getInt(TAG_SUCCESS);
                        JSONArray emp = json.getJSONArray("students_marks");
                        // The table is emptied before any insert, so the download replaces the
                        // local grades instead of merging with them. This happens only after the
                        // students_marks array has been found.
                        dbgrades.deleteAll();
                        // Each field array is sized to the record count, for example 40 records
                        // give 40 slots in every array. The arrays stay in the fields after the
                        // task ends.
                        names = new String[emp.length()];
                        reg_nums = new String[emp.length()];
                        subjectss = new String[emp.length()];
                        markss = new String[emp.length()];
                        percentage = new String[emp.length()];
                        grade = new String[emp.length()];
                        student_classes = new String[emp.length()];
                        student_sectionss = new String[emp.length()];
                        idb = new String[emp.length()];
                        genders = new String[emp.length()];
                        exam_name2 = new String[emp.length()];
                        subject_name_1 = new String[emp.length()];
                        subject_mark_1 = new String[emp.length()];
                        subject_name_2 = new String[emp.length()];
                        subject_mark_2 = new String[emp.length()];
                        subject_name_3 = new String[emp.length()];
                        subject_mark_3 = new String[emp.length()];
                        subject_name_4 = new String[emp.length()];
                        subject_mark_4 = new String[emp.length()];
                        subject_name_5 = new String[emp.length()];
                        subject_mark_5 = new String[emp.length()];
                        subject_name_6 = new String[emp.length()];
                        subject_mark_6 = new String[emp.length()];
                        subject_name_7 = new String[emp.length()];
                        subject_mark_7 = new String[emp.length()];
                        subject_name_8 = new String[emp.length()];
                        subject_mark_8 = new String[emp.length()];
                        subject_name_9 = new String[emp.length()];
                        subject_mark_9 = new String[emp.length()];
                        subject_name_10 = new String[emp.length()];
                        subject_mark_10 = new String[emp.length()];
                        subject_name_11 = new String[emp.length()];
                        subject_mark_11 = new String[emp.length()];
                        subject_name_12 = new String[emp.length()];
                        subject_mark_12 = new String[emp.length()];
                        subject_name_13 = new String[emp.length()];
                        subject_mark_13 = new String[emp.length()];
                        subject_name_14 = new String[emp.length()];
                        subject_mark_14 = new String[emp.length()];
                        subject_name_15 = new String[emp.length()];
                        subject_mark_15 = new String[emp.length()];
                        subject_name_16 = new String[emp.length()];
                        subject_mark_16 = new String[emp.length()];

                        subject_mark_1_max = new String[emp.length()];
                        subject_mark_2_max = new String[emp.length()];
                        subject_mark_3_max = new String[emp.length()];
                        subject_mark_4_max = new String[emp.length()];
                        subject_mark_5_max = new String[emp.length()];
                        subject_mark_6_max = new String[emp.length()];
                        subject_mark_7_max = new String[emp.length()];
                        subject_mark_8_max = new String[emp.length()];
                        subject_mark_9_max = new String[emp.length()];
                        subject_mark_10_max = new String[emp.length()];
                        subject_mark_11_max = new String[emp.length()];
                        subject_mark_12_max = new String[emp.length()];
                        subject_mark_13_max = new String[emp.length()];
                        subject_mark_14_max = new String[emp.length()];
                        subject_mark_15_max = new String[emp.length()];
                        subject_mark_16_max = new String[emp.length()];
                        grade1 = new String[emp.length()];
                        grade2 = new String[emp.length()];
                        grade3 = new String[emp.length()];
                        grade4 = new String[emp.length()];
                        grade5 = new String[emp.length()];
                        grade6 = new String[emp.length()];
                        grade7 = new String[emp.length()];
                        grade8 = new String[emp.length()];
                        grade9 = new String[emp.length()];
                        grade10 = new String[emp.length()];
                        grade11 = new String[emp.length()];
                        grade12 = new String[emp.length()];
                        grade13 = new String[emp.length()];
                        grade14 = new String[emp.length()];
                        grade15 = new String[emp.length()];
                        grade16 = new String[emp.length()];


                        // Every key is read with getString, which throws when a key is missing. A
                        // record without subject_mark_9, for example, ends the loop. Rows inserted
                        // before it stay in the table, and value becomes 0.
                        for (int i = 0; i < emp.length(); i++) {

                            JSONObject c = emp.getJSONObject(i);
                            names[i] = c.getString("name");
                            reg_nums[i] = c.getString("reg_num");
                            subjectss[i] = c.getString("subjects");
                            markss[i] = c.getString("total_marks");
                            percentage[i] = c.getString("percentage");
                            grade[i] = c.getString("grade");

                            exam_name2[i] = c.getString("exam_name");
                            student_classes[i] = c.getString("student_class");
                            student_sectionss[i] = c.getString("student_section");
                            idb[i] = c.getString("id");
                            genders[i] = c.getString("student_gender");

                            subject_name_1[i] = c.getString("subject_name_1");
                            subject_mark_1[i] = c.getString("subject_mark_1");
                            subject_name_2[i] = c.getString("subject_name_2");
                            subject_mark_2[i] = c.getString("subject_mark_2");
                            subject_name_3[i] = c.getString("subject_name_3");
                            subject_mark_3[i] = c.getString("subject_mark_3");
                            subject_name_4[i] = c.getString("subject_name_4");
                            subject_mark_4[i] = c.getString("subject_mark_4");
                            subject_name_5[i] = c.getString("subject_name_5");
                            subject_mark_5[i] = c.getString("subject_mark_5");
                            subject_name_6[i] = c.getString("subject_name_6");
                            subject_mark_6[i] = c.getString("subject_mark_6");
                            subject_name_7[i] = c.getString("subject_name_7");
                            subject_mark_7[i] = c.getString("subject_mark_7");
                            subject_name_8[i] = c.getString("subject_name_8");
                            subject_mark_8[i] = c.getString("subject_mark_8");
                            subject_name_9[i] = c.getString("subject_name_9");
                            subject_mark_9[i] = c.getString("subject_mark_9");
                            subject_name_10[i] = c.getString("subject_name_10");
                            subject_mark_10[i] = c.getString("subject_mark_10");
                            subject_name_11[i] = c.getString("subject_name_11");
                            subject_mark_11[i] = c.getString("subject_mark_11");
                            subject_name_12[i] = c.getString("subject_name_12");
                            subject_mark_12[i] = c.getString("subject_mark_12");
                            subject_name_13[i] = c.getString("subject_name_13");
                            subject_mark_13[i] = c.getString("subject_mark_13");
                            subject_name_14[i] = c.getString("subject_name_14");
                            subject_mark_14[i] = c.getString("subject_mark_14");
                            subject_name_15[i] = c.getString("subject_name_15");
                            subject_mark_15[i] = c.getString("subject_mark_15");
                            subject_name_16[i] = c.getString("subject_name_16");
                            subject_mark_16[i] = c.getString("subject_mark_16");

                            // The per-subject maximum keys are named by slot number alone, for
                            // example 3_max for the third subject. Each one is stored next to that
                            // subject's name and mark.
                            subject_mark_1_max[i] = c.getString("1_max");
                            subject_mark_2_max[i] = c.getString("2_max");
                            subject_mark_3_max[i] = c.getString("3_max");
                            subject_mark_4_max[i] = c.getString("4_max");
                            subject_mark_5_max[i] = c.getString("5_max");
                            subject_mark_6_max[i] = c.getString("6_max");
                            subject_mark_7_max[i] = c.getString("7_max");
                            subject_mark_8_max[i] = c.getString("8_max");
                            subject_mark_9_max[i] = c.getString("9_max");
                            subject_mark_10_max[i] = c.getString("10_max");
                            subject_mark_11_max[i] = c.getString("11_max");
                            subject_mark_12_max[i] = c.getString("12_max");
                            subject_mark_13_max[i] = c.getString("13_max");
                            subject_mark_14_max[i] = c.getString("14_max");
                            subject_mark_15_max[i] = c.getString("15_max");
                            subject_mark_16_max[i] = c.getString("16_max");

                            grade1[i] = c.getString("grade1");
                            grade2[i] = c.getString("grade2");
                            grade3[i] = c.getString("grade3");
                            grade4[i] = c.getString("grade4");
                            grade5[i] = c.getString("grade5");
                            grade6[i] = c.getString("grade6");
                            grade7[i] = c.getString("grade7");
                            grade8[i] = c.getString("grade8");
                            grade9[i] = c.getString("grade9");
                            grade10[i] = c.getString("grade10");
                            grade11[i] = c.getString("grade11");
                            grade12[i] = c.getString("grade12");
                            grade13[i] = c.getString("grade13");
                            grade14[i] = c.getString("grade14");
                            grade15[i] = c.getString("grade15");
                            grade16[i] = c.getString("grade16");



                            // One row is inserted per record, straight from index i of the arrays.
                            // The record therefore reaches the table as soon as it is parsed, not
                            // after the whole reply has been read.
                            dbgrades.insertstudents2(names[i], reg_nums[i],genders[i], student_classes[i], student_sectionss[i],
                                    subjectss[i], markss[i], percentage[i], grade[i],exam_name2[i],idb[i],
                                    subject_name_1[i], subject_mark_1[i], subject_name_2[i], subject_mark_2[i],
                                    subject_name_3[i], subject_mark_3[i], subject_name_4[i], subject_mark_4[i],
                                    subject_name_5[i], subject_mark_5[i], subject_name_6[i], subject_mark_6[i],
                                    subject_name_7[i], subject_mark_7[i], subject_name_8[i], subject_mark_8[i],
                                    subject_name_9[i], subject_mark_9[i], subject_name_10[i], subject_mark_10[i],
                                    subject_name_11[i], subject_mark_11[i], subject_name_12[i], subject_mark_12[i],
                                    subject_name_13[i], subject_mark_13[i], subject_name_14[i], subject_mark_14[i],
                                    subject_name_15[i], subject_mark_15[i], subject_name_16[i], subject_mark_16[i],
                                    subject_mark_1_max[i], subject_mark_2_max[i], subject_mark_3_max[i], subject_mark_4_max[i],
                                    subject_mark_5_max[i], subject_mark_6_max[i], subject_mark_7_max[i], subject_mark_8_max[i],
                                    subject_mark_9_max[i], subject_mark_10_max[i], subject_mark_11_max[i], subject_mark_12_max[i],
                                    subject_mark_13_max[i], subject_mark_14_max[i], subject_mark_15_max[i], subject_mark_16_max[i],
                                    grade1[i], grade2[i], grade3[i], grade4[i],
                                    grade5[i], grade6[i], grade7[i], grade8[i],
                                    grade9[i], grade10[i], grade11[i], grade12[i],
                                    grade13[i], grade14[i], grade15[i], grade16[i]);
                        }

                    }


                } catch (Exception e) {
                    // Forcing value to 0 stops onPostExecute from committing the new token after a
                    // partial download, so check_exam_grades keeps its old value and the next
                    // launch retries.
                    value = 0;
                    Log.d("ERROR", e.getMessage());
                }
            }

            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();

             // Statuses 1 and 2 are handled the same way: the spinners are reloaded and the
             // pending token from check_exam_grades1 becomes the stored token. Any other status
             // skips both steps, so neither the spinners nor the version change.
             if (value==1){
                 loadclasses();
                 File.edit().putString("check_exam_grades",File.getString("check_exam_grades1","")).apply();

            }else if (value==2){
                loadclasses();
                 File.edit().putString("check_exam_grades",File.getString("check_exam_grades1","")).apply();

            }
        }
    }

    /**
     * Loads every row of DB_Student_Marks into parallel arrays and shows them in the main list
     * with the edit-marks adapter. It is reached from the floating menu's edit option.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showmarks() {
        // Both lists are cleared on each call, but only the arrays below are passed to the
        // adapter.
        marks_alist2.clear();
        tokentable4.clear();

        Cursor rs = db.getAllPersons();
        // Here the arrays are sized from the cursor's own row count, so they always match the loop
        // below.
        int count = rs.getCount();

        serial2 = new String[count];
        names2 = new String[count];
        reg_num2 = new String[count];
        subjects2 = new String[count];
        marks2 = new String[count];
        percentage2 = new String[count];
        grades2 = new String[count];
        subject_total = new String[count];
        internal = new String[count];
        total_markss = new String[count];
        exam_status = new String[count];
        doc_codes = new String[count];
        min_markss = new String[count];
        student_photo = new String[count];


        if (rs.moveToFirst()) {
            // j is the array index and i is the serial shown to the user, so the first row gets
            // index 0 and serial "1".
            int j = 0;
            int i =1;


            do {

                serial2[j] = "" + (i);
                names2[j] = rs.getString(rs.getColumnIndex("student_name"));
                reg_num2[j] = rs.getString(rs.getColumnIndex("reg_num"));
                subjects2[j] = rs.getString(rs.getColumnIndex("subject_name"));
                subject_total[j] = rs.getString(rs.getColumnIndex("subject_marks"));
                internal[j] = rs.getString(rs.getColumnIndex("internal"));
                total_markss[j] =rs.getString(rs.getColumnIndex("total_marks"));
                percentage2[j] = rs.getString(rs.getColumnIndex("percentage"));
                exam_status[j] = rs.getString(rs.getColumnIndex("status"));
                // doc_codes receives the student_gender column, for example "MALE" or "FEMALE".
                // That array is what the adapter receives as its fourth argument.
                doc_codes[j] = rs.getString(rs.getColumnIndex("student_gender"));
                min_markss[j] = rs.getString(rs.getColumnIndex("min_marks"));
                student_photo[j] = "";

                if (Objects.equals(doc_codes[j], "MALE")) {

                } else if (Objects.equals(doc_codes[j], "FEMALE")) {
                }

                j++;
                i++;
            } while (rs.moveToNext());
        }
        rs.close();


        listview.setAdapter(null);

                // Unlike a search, this keeps student_details_view visible and hides
                // student_details_view2. It also shows the download button without adding tabs.
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                student_details_view2.setVisibility(View.GONE);
                student_details_view.setVisibility(View.VISIBLE);
                download_btn.setVisibility(View.VISIBLE);


                // The headers show the class, section and exam last saved in preferences, which
                // may come from an earlier search rather than the current spinner values.
                category.setText(File.getString("student_section", ""));
                class_name_view.setText(File.getString("student_class",""));
                period_name.setText(File.getString("exam_name",""));


                // The adapter gets only the serials, registration numbers, names, genders, empty
                // photo strings, internal marks and subject totals. Percentage, status and minimum
                // marks are filled but not passed to it.
                mAdapters = new List_Adapter_Edit_Marks3(this, serial2, reg_num2, names2, doc_codes, student_photo,internal,subject_total);
                listview.setAdapter(mAdapters);
            }
}
