/*
 * Shows the subjects stored in a local SQLite table for one class and section, and lets the user
 * add, delete and re-download subjects through a server. Both spinners are filled from the local
 * class and section tables, and the search button lists matching subjects in a RecyclerView.
 * Adding a subject uses a dialog, deleting uses a tap on a row, and refreshing uses a menu item;
 * each runs an AsyncTask that POSTs to the address stored under the utype preference. The handlers
 * pass their inputs to the tasks through the shared "shopuser" preferences, not through task
 * arguments. Each task passes the server's result code to its onPostExecute through the shared
 * value field.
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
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
 * Activity that owns every view, database helper and background task used on the subject screen.
 * Its nested AsyncTask classes are inner classes, so they read and write the activity's fields
 * directly.
 */
public class Admin_Add_Subjects_List extends AppCompatActivity {

    /**
     * mRecyclerView2 is the list this activity fills. It gets a vertical LinearLayoutManager in
     * onCreate, and loadsubjects gives it a new HLV_Subjects_List adapter each time it runs.
     */
    RecyclerView mRecyclerView, mRecyclerView2, mRecyclerView3;
    RecyclerView.Adapter mAdapter, mAdapter2, mAdapter3;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager2, mLayoutManager3,LayoutManager2;

    CountDownTimer timers;

    //Define shared Preferences to used across the app
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    /**
     * Opened in onCreate as the "shopuser" preferences. It holds the session and login values sent
     * with every request, the server address under utype, and the values each task reads as its
     * parameters: the dialog inputs and delete_id.
     */
    SharedPreferences File;

    //Define objects
    EditText mother_name,mother_mobile,mother_email;
    EditText student_name, reg_num, admission, discounts, paid_now, parent_name, parent_mobile, parent_email;
    EditText blood,  caste, address, student_dob, student_mobile, student_email, student_aadhar;
    Spinner classes, sections, gender;
    String sms_spent, tokencount, tokencompleted;
    String voice_spent, hos_name;
    String student_reg_nums, check_fees_list,check_admission;
    String admission_nos;
    Button search_students, back, addstudent,search_students2,manage_tokens,start;
    TextView total_fee, ttotal,date,girls,tboys;
    TextView next_token_num, next_token_mobile,doc_names,category,period_name;

    /**
     * One parser shared by all four tasks. Each task checks its result for null and skips reading
     * when there is no JSON object.
     */
    JSONParser jsonParser;
    DatePicker picker;
    TimePicker timepicker;
    String fees_discounts, fees_paids;
    String fees_termss, total_feess,girls_abs;
    long totalfee = 0;
    /**
     * Server result code, written in doInBackground and read in onPostExecute of the same task.
     * Addsubjects, showsubjects, deletefees and check_datas all write it. Only Addsubjects resets
     * it to 0 first, so in the other tasks a response without "value" leaves the code from the
     * previous task in place.
     */
    int value;
    OptionsFabLayout fabWithOptions,fabWithOptions2;
    DBHandler_students_list db;
    DB_class_sections dbHelper;
    DBHandler_fees_details dbfees;
    DBHandler_fees_list2 dbfees2;
    ArrayList<String> classaraylist,sectionsaraylist,tokentable,tokentable2,tokentable3,tokentable4;

    Integer[] imageId1, imageIds;
    /**
     * ids holds the row_id of each subject row, index-aligned with the positions shown in
     * mRecyclerView2. The row click handler uses ids[position] to pick the subject to delete.
     */
    String[] web, imageId, ids,ida,idb,idsub,grade_ids,doc_codes,tokennumber,employee_id;
    String[] student_genders, student_classs, student_sectionss, student_names;
    String[] student_address, student_caste, student_blood;
    String[] fees_id, emp_type, fees_request, fees_discount, fees_terms, total_fees,student_date_of_birth;
    String[] marks2,names2,percentage2,grade2,serial2,son_daughter,student_academic_year,student_emis,student_aadhars;
    String[] subject_name,subject_code,maximum_marks,minimum_marks,internal_marks,status2,extra,extra2;
    String[] term1,term2,term3,term4,term5,term6,term7,term8;
    String[] term1_total,term2_total,term3_total,term4_total,term5_total,term6_total,term7_total,term8_total;
    String[] term1_paid,term2_paid,term3_paid,term4_paid,term5_paid,term6_paid,term7_paid,term8_paid;
    String[] term1_bal,term2_bal,term3_bal,term4_bal,term5_bal,term6_bal,term7_bal,term8_bal;
    String[] term1_status,term2_status,term3_status,term4_status,term5_status,term6_status,term7_status,term8_status;
    String[] term1_lastdate,term2_lastdate,term3_lastdate,term4_lastdate,term5_lastdate,term6_lastdate,term7_lastdate,term8_lastdate;
    String[] term1_total_bus,term2_total_bus,term3_total_bus,term4_total_bus,term5_total_bus,term6_total_bus,term7_total_bus,term8_total_bus;
    String[] term1_paid_bus,term2_paid_bus,term3_paid_bus,term4_paid_bus,term5_paid_bus,term6_paid_bus,term7_paid_bus,term8_paid_bus;
    String[] term1_bal_bus,term2_bal_bus,term3_bal_bus,term4_bal_bus,term5_bal_bus,term6_bal_bus,term7_bal_bus,term8_bal_bus;
    String[] term1_status_bus,term2_status_bus,term3_status_bus,term4_status_bus,term5_status_bus,term6_status_bus,term7_status_bus,term8_status_bus;
    String[] term1_lastdate_bus,term2_lastdate_bus,term3_lastdate_bus,term4_lastdate_bus,term5_lastdate_bus,term6_lastdate_bus,term7_lastdate_bus,term8_lastdate_bus;
    String[] terms5,terms6,terms7,terms8;
    String[] bus_route,bus_destination,bus_fees,bus_id;
    String[] student_fees_balance,student_fees_totals,student_fees_paid;
    String[] student_fees_balance_bus,student_fees_total_bus,student_fees_paid_bus,status;
    String[] doc_timings,doc_timing,doc_timing2,times,dates,years,subjects,extra3,extra4;
    String[] categorys,complaint_count,internal,status3,min_markss,total_markss;
    String[] student_sections,tname,sclass,ssection,class_name,section;
    String[] student_reg_numss,student_fees_terms,student_fees_terms_bus;
    String[] sessions,subjects2,discount_fees;
    String[] tsession,codes,descriptions,student_photos,student_photo;
    String[] admission_noss,otherfees_id,otherfees_categoty,genders;
    String[] mobiles;
    String[] parent_names;
    String[] student_id, student_pass, student_classes;
    String[] exam_code,parent_name_2,parent_email_2,parent_num_2,parent_email_1,parent_num;

    String[] code,doc_name,random_admission,sessions2;
    String[] datess,attendance,sessions1;

    String[] student_reg_num, student_section,student_num2;
    String[] student_num,student_gender,student_fees_termss,student_fees_total;
    String[] student_gender_1,student_reg_num_1,student_name_1;

    String[] exam_status,exam_name;
    String[] description;

    String[] otherfees_fees,otherfees_subfees;
    String[] subject_total,subject_codes;
    String[] status_1,reg_num2;

    /**
     * A single dialog field is reused by Addsubjects, showsubjects and deletefees. Each
     * onPreExecute replaces it with a new dialog, and each onPostExecute dismisses whatever dialog
     * the field holds at that moment.
     */
    ProgressDialog progressDialog;
    Dialog dialog;
    String token_date;
    // RecyclerView
    RecyclerView listview;
    ListView listview1,listview2;
    View layout1,layout2,view_one;
    Typeface facess,facess2,facess3;
    Spinner period;
    EditText shoploginpass;
    String credits_value,term1s,term2s,term3s,term4s,term5s,term6s,term7s,term8s,term_statuss,term_status[];
    TextView shopname,textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8;
    View doctor_details, credits, credits_reports, settings, profile,student_details_view,student_details_view2;
    View dashboard,termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8,termview9;

    /**
     * Builds the screen. It sets the theme before setContentView, then the toolbar, preferences,
     * database helpers and fonts. It wires the row delete click and fills the spinners. It starts
     * check_datas and shows the local subject count. The order matters: File and dbHelper must
     * exist before loadclasses and the count query use them, and the spinners must be found before
     * loadclasses sets their adapters.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle on) {
        super.onCreate(on);
        this.setTheme(R.style.bluetheme2);

        setContentView(R.layout.admin_add_subjects_list);
        //Setup the toolbar for the activity

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow, which onOptionsItemSelected handles as android.R.id.home. The title
        // is cleared so the toolbar shows no activity label.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);


        // Created before any handler or task runs, because every click handler and doInBackground
        // in this class reads its keys from File.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        jsonParser = new JSONParser();
        tokentable = new ArrayList<>();
        tokentable2 = new ArrayList<>();
        tokentable3 = new ArrayList<>();
        tokentable4 = new ArrayList<>();
        classaraylist = new ArrayList<>();
        sectionsaraylist = new ArrayList<>();
        dbHelper = new DB_class_sections(getApplicationContext());
        db = new DBHandler_students_list(getApplicationContext());
        dbfees = new DBHandler_fees_details(getApplicationContext());
        dbfees2 = new DBHandler_fees_list2(getApplicationContext());
        // Fonts are loaded once from assets and reused. facess is set on almost every text view
        // and inside every spinner adapter below.
        facess3 = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        facess2 = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        facess = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");

        //Initialize the list which are contained in spinner
        classes = (Spinner) findViewById(R.id.classes);
        sections = (Spinner) findViewById(R.id.sections);
        gender = (Spinner) findViewById(R.id.gender);
        // Clears the selection keys left by earlier screens, so stale values are not read as the
        // current choice. student_class and student_section are written again when the search
        // button is pressed.
        File.edit().putString("sreg_num","").apply();
        File.edit().putString("student_class","").apply();
        File.edit().putString("student_section","").apply();



        search_students = (Button) findViewById(R.id.search_students);
        mRecyclerView2 = (RecyclerView) findViewById(R.id.mRecyclerView2);
        mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);
        // A tap on any row opens a delete confirmation. Rows only exist after loadsubjects has
        // run, and that call also rebuilds ids, so position always indexes an ids array of the
        // same length as the list.
        mRecyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                new AlertDialog.Builder(Admin_Add_Subjects_List.this)
                        .setTitle("Delete..?")
                        .setMessage("Are you sure to Delete?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // The id goes through preferences because deletefees takes no
                                // arguments and reads delete_id in doInBackground. apply() updates
                                // the in-memory preferences at once, so the task sees the new id
                                // even though the disk write is asynchronous.
                                File.edit().putString("delete_id", ids[position]).apply();

                                new deletefees().execute();



                            }
                        }).setNegativeButton("No", null).show();


            }
        }));

        // Fills the class spinner, and through its selection listener the section spinner. The
        // search button depends on both spinners having items.
        loadclasses();

        //Check for the Credits and Datas, which are used for till the activity
        new check_datas().execute();
        //Adjust the layout will visibility
        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        // layout2 starts hidden. The back button below hides it again and shows layout1.
        layout2.setVisibility(View.GONE);
        //Initialize the values for the add student
        discounts = (EditText) findViewById(R.id.discounts);
        paid_now = (EditText) findViewById(R.id.paid_now);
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

        total_fee = (TextView) findViewById(R.id.total_fee);
        // Before any search, the count label shows the number of subjects in the whole local
        // table. After a search, loadsubjects replaces it with the count for the chosen class and
        // section, so the same label changes meaning.
        int check_subjects=dbHelper.getsubjectscount();
        total_fee.setText(""+check_subjects);

        TextView text1 = (TextView) findViewById(R.id.text1);
        TextView text3 = (TextView) findViewById(R.id.text3);
        TextView text4 = (TextView) findViewById(R.id.text4);
        TextView text8 = (TextView) findViewById(R.id.text8);

        discounts.setTypeface(facess);
        text1.setTypeface(facess);
        text8.setTypeface(facess);

        text3.setTypeface(facess);
        text4.setTypeface(facess);
        // The class and section labels take their wording from the class_type and section_type
        // preferences. The "" + prefix keeps the text as a String, and the label is empty when a
        // key is absent.
        text3.setText("" + File.getString("class_type", ""));
        text4.setText("" + File.getString("section_type", ""));
        total_fee.setTypeface(facess);
        paid_now.setTypeface(facess);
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

        initFabActionMenu();
        // Saves the chosen class and section to preferences and then lists their subjects. When a
        // spinner has no items, getSelectedItem() returns null and toString() throws. The catch
        // swallows this, so the list simply stays as it was.
        search_students.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                try {
                    File.edit().putString("student_class", classes.getSelectedItem().toString()).apply();
                    File.edit().putString("student_section", sections.getSelectedItem().toString()).apply();
                    loadsubjects();
                } catch (Exception ignored) {

                }
            }
        });


        back = (Button) findViewById(R.id.back);
        addstudent = (Button) findViewById(R.id.addstudent);


        // Returns the screen to layout1 by hiding layout2.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Inflates the fees_menu entries. onOptionsItemSelected acts only on refresh_all and the
     * toolbar home button.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.fees_menu, menu);
        return true;
    }

    /**
     * Reads class names from the local table into classaraylist and shows them in the classes
     * spinner. Each class selection reloads that class's sections into the sections spinner, and
     * the gender spinner gets a fixed two-item list. Both lists are cleared first, so calling this
     * again does not duplicate entries.
     */
    public void loadclasses() {
        Cursor cursor = dbHelper.getclassnames();
        classaraylist.clear();
        sectionsaraylist.clear();
        if (cursor.moveToFirst()) {
            do {
                String category = cursor.getString(cursor.getColumnIndex("class_name"));
                classaraylist.add(category);
            } while (cursor.moveToNext());
        }
        // The old adapter is detached before the new one is built around the refilled
        // classaraylist.
        classes.setAdapter(null);
        // Anonymous adapter that applies facess to the closed spinner view and to every drop-down
        // row. The same pattern is repeated for the sections, gender and dialog spinners.
        ArrayAdapter<String> category1 = new ArrayAdapter<String>(this, R.layout.spinnertext, classaraylist) {

            @Override
            public View getView(int position, View v, ViewGroup parent) {
                View view = super.getView(position, v, parent);
                ((TextView) view).setTypeface(facess);
                return view;
            }

            @Override
            public View getDropDownView(int position, View v, ViewGroup parent) {
                View view = super.getDropDownView(position, v, parent);
                ((TextView) view).setTypeface(facess);
                return view;
            }
        };
        classes.setAdapter(category1);
        // Spinner reports its initial selection through onItemSelected once it is laid out with a
        // non-empty adapter. That is how the sections spinner is filled for the first class
        // without any user action. For example, with classes A and B, A is selected first and
        // getsection("A") fills the sections.
        classes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // sectionsaraylist is the activity field, and the adapter built below wraps it.
                // Clearing and refilling it here replaces the section choices for the newly
                // selected class.
                sectionsaraylist.clear();
                Cursor cursor = dbHelper.getsection(classes.getSelectedItem().toString());
                if (cursor.moveToFirst()) {
                    do {
                        String category = cursor.getString(cursor.getColumnIndex("section_name"));
                        sectionsaraylist.add(category);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                sections.setAdapter(null);
                ArrayAdapter<String> category1 = new ArrayAdapter<String>(Admin_Add_Subjects_List.this, R.layout.spinnertext, sectionsaraylist) {

                    @Override
                    public View getView(int position, View v, ViewGroup parent) {
                        View view = super.getView(position, v, parent);
                        ((TextView) view).setTypeface(facess);
                        return view;
                    }

                    @Override
                    public View getDropDownView(int position, View v, ViewGroup parent) {
                        View view = super.getDropDownView(position, v, parent);
                        ((TextView) view).setTypeface(facess);
                        return view;
                    }
                };
                sections.setAdapter(category1);
            }

            // Called when the spinner loses its selection. It repeats the same section lookup for
            // whatever item getSelectedItem() now returns.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                sectionsaraylist.clear();
                Cursor cursor = dbHelper.getsection(classes.getSelectedItem().toString());
                if (cursor.moveToFirst()) {
                    do {
                        String category = cursor.getString(cursor.getColumnIndex("section_name"));
                        sectionsaraylist.add(category);
                    } while (cursor.moveToNext());
                }
                sections.setAdapter(null);
                ArrayAdapter<String> category1 = new ArrayAdapter<String>(Admin_Add_Subjects_List.this, R.layout.spinnertext, sectionsaraylist) {

                    @Override
                    public View getView(int position, View v, ViewGroup parent) {
                        View view = super.getView(position, v, parent);
                        ((TextView) view).setTypeface(facess);
                        return view;
                    }

                    @Override
                    public View getDropDownView(int position, View v, ViewGroup parent) {
                        View view = super.getDropDownView(position, v, parent);
                        ((TextView) view).setTypeface(facess);
                        return view;
                    }
                };
                sections.setAdapter(category1);
            }
        });
        // This is the class-name cursor from the top of the method. The listeners above open and
        // use their own cursors, so this one can be closed here.
        if (!cursor.isClosed()) {
            cursor.close();
        }
        gender.setAdapter(null);
        // Gender choices are fixed in code, not read from the database.
        String title[] = {"MALE", "FEMALE"
        };
        ArrayAdapter<String> category4 = new ArrayAdapter<String>(this, R.layout.spinnertext, title) {

            @Override
            public View getView(int position, View v, ViewGroup parent) {
                View view = super.getView(position, v, parent);
                ((TextView) view).setTypeface(facess);
                return view;
            }

            @Override
            public View getDropDownView(int position, View v, ViewGroup parent) {
                View view = super.getDropDownView(position, v, parent);
                ((TextView) view).setTypeface(facess);
                return view;
            }
        };
        gender.setAdapter(category4);


    }

    /**
     * Lists the subjects of the class and section currently selected in the spinners. It asks
     * getsubjects2 for matching rows and sizes every array to the cursor's count. It copies each
     * column into the array at the same index and hands the arrays to HLV_Subjects_List. For
     * example, 3 rows give arrays of length 3 filled at i = 0, 1 and 2, with the label showing
     * "3". With 0 rows, moveToFirst() is false, the arrays stay empty, the list is blank and the
     * label shows "0".
     */
    public void loadsubjects() {
        // The old adapter is removed before the arrays it points at are replaced below.
        mRecyclerView2.setAdapter(null);
        Cursor cursor = dbHelper.getsubjects2(classes.getSelectedItem().toString(),sections.getSelectedItem().toString());
        int check_subjects= cursor.getCount();
        total_fee.setText(""+check_subjects);
        sclass = new String[check_subjects];
        ssection = new String[check_subjects];
        subject_name = new String[check_subjects];
        subject_code = new String[check_subjects];
        maximum_marks = new String[check_subjects];
        minimum_marks = new String[check_subjects];
        internal_marks = new String[check_subjects];
        employee_id = new String[check_subjects];

        terms5 = new String[check_subjects];
        terms6 = new String[check_subjects];
        terms7 = new String[check_subjects];
        terms8 = new String[check_subjects];
        student_fees_termss = new String[check_subjects];
        student_fees_totals = new String[check_subjects];
        // ids is reallocated on every load, so a row position always matches the row_id of the
        // list currently shown.
        ids = new String[check_subjects];

        if (cursor.moveToFirst()) {
            int i = 0;
            do {
                ids[i] = cursor.getString(cursor.getColumnIndex("row_id"));
                sclass[i] = cursor.getString(cursor.getColumnIndex("class_name"));
                ssection[i] = cursor.getString(cursor.getColumnIndex("section_name"));
                subject_name[i] = cursor.getString(cursor.getColumnIndex("subject_name"));
                subject_code[i] = cursor.getString(cursor.getColumnIndex("subject_code"));
                maximum_marks[i] = cursor.getString(cursor.getColumnIndex("max_marks"));
                minimum_marks[i] = cursor.getString(cursor.getColumnIndex("min_marks"));
                internal_marks[i] = cursor.getString(cursor.getColumnIndex("int_marks"));
                employee_id[i] = cursor.getString(cursor.getColumnIndex("emp_id"));
                i++;
            } while (cursor.moveToNext());
        }

        cursor.close();
        // The adapter gets the eight display arrays. row_id is kept only in ids, where the delete
        // click reads it.
        mAdapter2 = new HLV_Subjects_List(this, sclass,ssection,subject_name,subject_code,maximum_marks,minimum_marks,internal_marks,employee_id);
        mRecyclerView2.setAdapter(mAdapter2);

    }
    /**
     * Sets up the floating options menu. A tap on the main button only closes the menu when it is
     * open. The edit item opens the add-subject dialog, and the delete item only closes the menu.
     */
    public void initFabActionMenu() {
        fabWithOptions = (OptionsFabLayout) findViewById(R.id.fab_l);
        //set main action clicklistener
        fabWithOptions.setMainFabOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fabWithOptions.isOptionsMenuOpened()) {
                    fabWithOptions.closeOptionsMenu();
                }
            }
        });
        //set mini FAB's menu item clicklistener
        fabWithOptions.setMiniFabSelectedListener(new OptionsFabLayout.OnMiniFabSelectedListener() {
            @Override
            public void onMiniFabSelected(MenuItem fabItem) {
                switch (fabItem.getItemId()) {
                    case R.id.edit:
                        fabWithOptions.closeOptionsMenu();
                        // The dialog has its own class and section spinners, backed by local lists
                        // declared below. Choosing in the dialog does not change the main screen's
                        // spinners or sectionsaraylist.
                        final Dialog dialog = new Dialog(Admin_Add_Subjects_List.this);
                        dialog.setContentView(R.layout.dialog_add_subjects2);
                        final Spinner classes2;
                        final Spinner sections2;
                        classes2 = (Spinner) dialog.findViewById(R.id.classes2);
                        sections2 = (Spinner) dialog.findViewById(R.id.sections2);
                        TextView text1=(TextView) dialog.findViewById(R.id.text1);
                        TextView text3=(TextView) dialog.findViewById(R.id.text3);
                        TextView text4=(TextView) dialog.findViewById(R.id.text4);
                        // The dialog labels use the same class_type and section_type wording as
                        // the main screen.
                        text3.setText("" + File.getString("class_type", ""));
                        text4.setText("" + File.getString("section_type", ""));
                        final EditText subject_name=(EditText) dialog.findViewById(R.id.subject_name);
                        final EditText subject_code=(EditText) dialog.findViewById(R.id.subject_code);
                        final EditText maxmarks=(EditText) dialog.findViewById(R.id.maxmarks);
                        final EditText minmarks=(EditText) dialog.findViewById(R.id.minmarks);
                        final EditText internal_marks=(EditText) dialog.findViewById(R.id.internal_marks);
                        Button add_subjects = (Button) dialog.findViewById(R.id.add_subjects);
                        add_subjects.setTypeface(facess);


                        subject_name.setTypeface(facess);
                        subject_code.setTypeface(facess);
                        maxmarks.setTypeface(facess);
                        minmarks.setTypeface(facess);
                        internal_marks.setTypeface(facess);
                        text3.setTypeface(facess);
                        text4.setTypeface(facess);
                        text1.setTypeface(facess);
                        // Copies the dialog inputs into preferences and then starts Addsubjects,
                        // which reads them back as its request parameters. Values are sent as
                        // typed, and the server's result code decides what the user is told.
                        add_subjects.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each key is cleared before being set, so a key whose new value
                                // cannot be read is not left holding the previous subject's input.
                                File.edit().putString("sclass","").apply();
                                File.edit().putString("ssec","").apply();
                                File.edit().putString("subject_name","").apply();
                                File.edit().putString("subject_code","").apply();
                                File.edit().putString("max_marks","").apply();
                                File.edit().putString("min_marks","").apply();
                                File.edit().putString("int_marks","").apply();

                                // Throws if the dialog's spinners have no items, because
                                // getSelectedItem() is then null.
                                File.edit().putString("sclass",classes2.getSelectedItem().toString()).apply();
                                File.edit().putString("ssec",sections2.getSelectedItem().toString()).apply();
                                File.edit().putString("subject_name",subject_name.getText().toString()).apply();
                                File.edit().putString("subject_code",subject_code.getText().toString()).apply();
                                File.edit().putString("max_marks",maxmarks.getText().toString()).apply();
                                File.edit().putString("min_marks",minmarks.getText().toString()).apply();
                                File.edit().putString("int_marks",internal_marks.getText().toString()).apply();
                                // The dialog is closed before the task starts. The task needs
                                // nothing from the dialog except the values already stored in
                                // File.
                                dialog.cancel();

                                new Addsubjects().execute();
                            }
                        });
                        // These spinners are filled after the click listener is attached. The
                        // listener reads them only when the button is pressed, so this order does
                        // not matter.
                        Cursor cursor = dbHelper.getclassnames();
                        final ArrayList<String> classaraylist = new ArrayList<>();
                        final ArrayList<String> sectionsaraylist = new ArrayList<>();
                        if (cursor.moveToFirst()) {
                            do {
                                String category = cursor.getString(cursor.getColumnIndex("class_name"));
                                classaraylist.add(category);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        classes2.setAdapter(null);
                        ArrayAdapter<String> category1 = new ArrayAdapter<String>(Admin_Add_Subjects_List.this, R.layout.spinnertext, classaraylist) {

                            @Override
                            public View getView(int position, View v, ViewGroup parent) {
                                View view = super.getView(position, v, parent);
                                ((TextView) view).setTypeface(facess);
                                return view;
                            }

                            @Override
                            public View getDropDownView(int position, View v, ViewGroup parent) {
                                View view = super.getDropDownView(position, v, parent);
                                ((TextView) view).setTypeface(facess);
                                return view;
                            }
                        };
                        classes2.setAdapter(category1);
                        // Same cascade as the main screen: the dialog's initial class selection
                        // fills sections2 from getsection for that class.
                        classes2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                sectionsaraylist.clear();
                                Cursor cursor = dbHelper.getsection(classes2.getSelectedItem().toString());
                                if (cursor.moveToFirst()) {
                                    do {
                                        String category = cursor.getString(cursor.getColumnIndex("section_name"));
                                        sectionsaraylist.add(category);
                                    } while (cursor.moveToNext());
                                }
                                cursor.close();
                                sections2.setAdapter(null);
                                ArrayAdapter<String> category1 = new ArrayAdapter<String>(Admin_Add_Subjects_List.this, R.layout.spinnertext, sectionsaraylist) {

                                    @Override
                                    public View getView(int position, View v, ViewGroup parent) {
                                        View view = super.getView(position, v, parent);
                                        ((TextView) view).setTypeface(facess);
                                        return view;
                                    }

                                    @Override
                                    public View getDropDownView(int position, View v, ViewGroup parent) {
                                        View view = super.getDropDownView(position, v, parent);
                                        ((TextView) view).setTypeface(facess);
                                        return view;
                                    }
                                };
                                sections2.setAdapter(category1);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                sectionsaraylist.clear();
                                Cursor cursor = dbHelper.getsection(classes2.getSelectedItem().toString());
                                if (cursor.moveToFirst()) {
                                    do {
                                        String category = cursor.getString(cursor.getColumnIndex("section_name"));
                                        sectionsaraylist.add(category);
                                    } while (cursor.moveToNext());
                                }
                                sections2.setAdapter(null);
                                ArrayAdapter<String> category1 = new ArrayAdapter<String>(Admin_Add_Subjects_List.this, R.layout.spinnertext, sectionsaraylist) {

                                    @Override
                                    public View getView(int position, View v, ViewGroup parent) {
                                        View view = super.getView(position, v, parent);
                                        ((TextView) view).setTypeface(facess);
                                        return view;
                                    }

                                    @Override
                                    public View getDropDownView(int position, View v, ViewGroup parent) {
                                        View view = super.getDropDownView(position, v, parent);
                                        ((TextView) view).setTypeface(facess);
                                        return view;
                                    }
                                };
                                sections2.setAdapter(category1);
                            }
                        });
                        dialog.show();
                        break;
                    // The delete item only closes the menu; subjects are deleted by tapping a row
                    // in the list.
                    case R.id.delete:
                        fabWithOptions.closeOptionsMenu();
                        break;
                }
            }
        });
    }
    /**
     * refresh_all re-downloads every subject into the local table through showsubjects. The home
     * arrow calls onBackPressed and then finish to leave the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.refresh_all) {

            new showsubjects().execute();

            return true;
        }
        else if (item.getItemId() == android.R.id.home) {

            onBackPressed();
            finish();

            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sends the dialog's subject to the server with action add_subjects. The reply's "value"
     * chooses the message: 1 means added, 2 means the subject name already exists, and 3 means
     * adding is not enabled. Any other code, including no reply, shows "No Datas Found".
     */
    @SuppressLint("StaticFieldLeak")
    private class Addsubjects extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Add_Subjects_List.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

        }

        @Override

        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "add_subjects"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("sclass", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("ssec", "")));
            params.add(new BasicNameValuePair("subject_name", File.getString("subject_name", "")));
            params.add(new BasicNameValuePair("subject_code", File.getString("subject_code", "")));
            params.add(new BasicNameValuePair("max_marks", File.getString("max_marks", "")));
            params.add(new BasicNameValuePair("min_marks", File.getString("min_marks", "")));
            params.add(new BasicNameValuePair("int_marks", File.getString("int_marks", "")));
            // Reset before the request so a failed call, or a reply without "value", falls through
            // to the final else branch rather than reusing a code from an earlier task.
            value = 0;
            // The request goes to the address stored under utype. A null result skips parsing and
            // leaves value at 0.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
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
        protected void onPostExecute(String e_visible) {
            super.onPostExecute(e_visible);
            progressDialog.dismiss();
            if (value == 1) {
                // On success the list is redrawn from the local table for the main spinners'
                // current class and section.
                loadsubjects();
                Toast.makeText(Admin_Add_Subjects_List.this,"Subject Added...",Toast.LENGTH_LONG).show();



            } else if (value== 2) {
                Toast.makeText(Admin_Add_Subjects_List.this,"Subject Name Already Added...",Toast.LENGTH_LONG).show();


            } else if (value== 3) {
                Toast.makeText(Admin_Add_Subjects_List.this,"Ask Admin to Enable Add Option...",Toast.LENGTH_LONG).show();

            } else {
                Toast.makeText(Admin_Add_Subjects_List.this,"No Datas Found",Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Downloads the full subject list (action all_subjects_list) and rewrites the local subject
     * table with it. The list on screen is refreshed only when the reply carries a value of 1 and
     * both spinners have a selection.
     */
    @SuppressLint("StaticFieldLeak")
    private class showsubjects extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Add_Subjects_List.this);
            progressDialog.setMessage("Please Wait...");
            // Not cancelable, so the user cannot interact with the screen while the local table is
            // being rewritten.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override

        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_subjects_list"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        // getJSONArray throws when subject_names is missing. Because the delete
                        // comes after it, a reply without the array leaves the local table
                        // untouched.
                        JSONArray list1=json.getJSONArray("subject_names");
                        // Local subjects are removed only once the reply has a "value" and a
                        // subject_names array. If a later row fails to parse, the rows inserted
                        // before it stay and the exception is logged.
                        dbHelper.deletesubjects();
                        student_classs=new String[list1.length()];
                        student_sections=new String[list1.length()];
                        subjects=new String[list1.length()];
                        subject_codes=new String[list1.length()];
                        maximum_marks=new String[list1.length()];
                        minimum_marks=new String[list1.length()];
                        internal_marks=new String[list1.length()];
                        employee_id=new String[list1.length()];
                        idsub=new String[list1.length()];


                        // Each JSON row fills the arrays at index i and is written to the local
                        // table in the same pass. With 5 rows, 5 inserts run for i = 0 through 4,
                        // and the server's "id" is passed as the last insert argument.
                        for(int i=0;i<list1.length();i++) {
                            student_classs[i]=list1.getJSONObject(i).getString("student_class");
                            student_sections[i]=list1.getJSONObject(i).getString("student_section");
                            subjects[i]=list1.getJSONObject(i).getString("subjects");
                            subject_codes[i]=list1.getJSONObject(i).getString("subject_codes");
                            maximum_marks[i]=list1.getJSONObject(i).getString("max_marks");
                            minimum_marks[i]=list1.getJSONObject(i).getString("min_marks");
                            internal_marks[i]=list1.getJSONObject(i).getString("int_marks");
                            employee_id[i]=list1.getJSONObject(i).getString("emp_id");
                            idsub[i]=list1.getJSONObject(i).getString("id");

                            dbHelper.insert_subjects(student_classs[i],student_sections[i],
                                    subjects[i],subject_codes[i],maximum_marks[i],minimum_marks[i],
                                    internal_marks[i],employee_id[i],idsub[i]);
                        }
                    }
                } catch (Exception e) {

                    Log.d("ERROR", e.getMessage());
                }
            }

            return null;

        }

        @Override
        protected void onPostExecute(String e_visible) {
            super.onPostExecute(e_visible);
            progressDialog.dismiss();

            if (value == 1) {
                // Copies check_subjects1 into check_subjects, the key check_datas sends to the
                // server. loadsubjects reads both spinners, so it runs only when each has a
                // selected item.
                File.edit().putString("check_subjects",File.getString("check_subjects1","")).apply();
                if (classes.getSelectedItem() != null && sections.getSelectedItem() != null) {
                    loadsubjects();
                }


            }
        }
    }
    /**
     * Deletes the subject whose id was stored under delete_id. It posts the add_subjects action
     * with type DELETE, plus login_pass. On a value of 1 it shows a toast and re-downloads the
     * subject list. Other codes end silently with only the progress dialog dismissed.
     */
    @SuppressLint("StaticFieldLeak")
    public class deletefees extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(Admin_Add_Subjects_List.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override

        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "add_subjects"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("id", File.getString("delete_id", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));
            params.add(new BasicNameValuePair("type", "DELETE"));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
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
        protected void onPostExecute(String e_visible) {
            super.onPostExecute(e_visible);
            progressDialog.dismiss();
            if (value == 1) {
                StyleableToast.makeText(getApplicationContext(), "Subject Deleted", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                // The local table is not edited here. showsubjects replaces it with the server's
                // list, which no longer holds the deleted subject, and then redraws the list.
                new showsubjects().execute();
                //Check for the Credits and Datas, which are used for till the activity
                new check_datas().execute();

            }
        }
    }
    /**
     * Sends the stored check_* preference values together with the session and login fields
     * (action check_datas). When the reply has a "value", it stores shop_name, check_fees_list and
     * check_admission in fields. The UI is not updated.
     */
    @SuppressLint("StaticFieldLeak")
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


            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        // value is written before the three getString calls. If any of those keys
                        // is missing, getString throws after value is set, and the exception is
                        // logged.
                        value = json.getInt("value");
                        hos_name = json.getString("shop_name");
                        check_fees_list = json.getString("check_fees_list");
                        check_admission= json.getString("check_admission");


                    }
                } catch (Exception e) {

                    Log.d("ERROR", e.getMessage());
                }
            }

            return null;

        }

        @Override
        protected void onPostExecute(String e_visible) {
            super.onPostExecute(e_visible);
        }
    }
}
