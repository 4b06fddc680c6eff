/*
 * Lets an administrator view, add and delete class-and-section pairs, called courses on screen,
 * kept both on a remote server and in a local database. Each server call runs in an AsyncTask that
 * posts form fields read from the "shopuser" preferences to the URL stored under "utype", then
 * stores the integer reply in the shared field value for onPostExecute to check. check_datas
 * compares the server's check_class marker with the stored one and, when they differ,
 * showclasssections downloads the full list, replaces the local table and refills the class
 * spinner through loadclasses.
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
 * Working state lives in fields that the UI thread and the background tasks share. value and
 * progressDialog are reused by every task, so each task reads value in onPostExecute after its own
 * doInBackground has written it.
 */
public class Admin_Add_Course_List extends AppCompatActivity {
    /**
     * Only a few of these arrays receive values in this class. loadsubjects fills sclass, ssection
     * and ids, and the row tap handler reads sclass and ssection. showclasssections fills
     * class_namess, section_names and passwords.
     */
    String[] grade_ids,percentage2,grade2,internal,dates,times,tsession,otherfees_categoty,otherfees_id,otherfees_fees,otherfees_subfees,attendance,extra,extra2,extra3,extra4,sclass,ssection,status3,names2,reg_num2,admission_noss,serial2,doc_name,doc_codes,doc_timings,doc_timing2,complaint_count,status,description,descriptions,categorys,subject_name,subject_code,subject_codes,employee_id,fees_discount,fees_id,fees_terms,fees_request,total_fees,subject_total,subjects,ids,subjects2,idsub,mobiles,idb,status2,doc_timing,exam_code,internal_marks,exam_status,exam_name,maximum_marks,minimum_marks,min_markss,sessions,status_1,ida,random_admission,code,codes,class_name,section,section_names,class_namess,imageId,passwords,web,son_daughter,parent_names,parent_email_1,parent_num,student_photo,student_address,student_blood,student_caste,student_name_1,student_reg_num_1,student_section,student_gender_1,tname,total_markss,marks2,discount_fees,student_id,bus_route,bus_id,bus_destination,bus_fees,emp_type,genders,student_num,student_emis,student_genders,student_date_of_birth,student_classes,student_sections,student_num2,student_academic_year,years,sessions1,sessions2,student_classs,tokennumber,student_names,student_gender,student_reg_num,parent_name_2,parent_num_2,parent_email_2,student_sectionss,student_reg_numss,student_aadhars,student_photos,student_pass,datess,student_fees_termss,student_fees_totals,student_fees_terms,student_fees_total,student_fees_paid,student_fees_balance,student_fees_terms_bus,student_fees_total_bus,student_fees_paid_bus,student_fees_balance_bus,term_status,terms5,terms6,terms7,terms8;
    String[] term1,term1_bal,term1_bal_bus,term1_lastdate,term1_lastdate_bus,term1_paid,term1_paid_bus,term1_status,term1_status_bus,term1_total,term1_total_bus;
    String[] term2,term2_bal,term2_bal_bus,term2_lastdate,term2_lastdate_bus,term2_paid,term2_paid_bus,term2_status,term2_status_bus,term2_total,term2_total_bus;
    String[] term3,term3_bal,term3_bal_bus,term3_lastdate,term3_lastdate_bus,term3_paid,term3_paid_bus,term3_status,term3_status_bus,term3_total,term3_total_bus;
    String[] term4,term4_bal,term4_bal_bus,term4_lastdate,term4_lastdate_bus,term4_paid,term4_paid_bus,term4_status,term4_status_bus,term4_total,term4_total_bus;
    String[] term5,term5_bal,term5_bal_bus,term5_lastdate,term5_lastdate_bus,term5_paid,term5_paid_bus,term5_status,term5_status_bus,term5_total,term5_total_bus;
    String[] term6,term6_bal,term6_bal_bus,term6_lastdate,term6_lastdate_bus,term6_paid,term6_paid_bus,term6_status,term6_status_bus,term6_total,term6_total_bus;
    String[] term7,term7_bal,term7_bal_bus,term7_lastdate,term7_lastdate_bus,term7_paid,term7_paid_bus,term7_status,term7_status_bus,term7_total,term7_total_bus;
    String[] term8,term8_bal,term8_bal_bus,term8_lastdate,term8_lastdate_bus,term8_paid,term8_paid_bus,term8_status,term8_status_bus,term8_total,term8_total_bus;
    String term1s,term2s,term3s,term4s,term5s,term6s,term7s,term8s;
    /**
     * Shared HTTP helper. Every task calls makeHttpRequest on it, and the code treats a null
     * result as no reply.
     */
    JSONParser jsonParser;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    /**
     * The "shopuser" preferences carry session data, such as login fields and the server URL under
     * "utype". They also carry values handed from click handlers to the background tasks, such as
     * class_name or sclass. Each key must be written before the task that reads it is started.
     */
    SharedPreferences File;
    /**
     * Reply code of the latest server call, written in doInBackground and read in onPostExecute.
     * Every task treats 1 as success, and addclass_names also handles 2 and 3.
     */
    int value;
    Spinner classes,gender,sections,period;
    Typeface facess,facess2,facess3;
    /**
     * showclasssections appends to tokentable each class name whose local insert succeeded.
     * Nothing here clears it, so it keeps growing across refreshes.
     */
    ArrayList<String> tokentable,tokentable2,tokentable3,tokentable4;
    /**
     * classaraylist backs the class spinner. sectionsaraylist holds the sections of the currently
     * selected class and is refilled on every selection.
     */
    ArrayList<String> classaraylist,sectionsaraylist;
    DBHandler_students_list db;
    DBHandler_fees_details dbfees;
    DBHandler_fees_list2 dbfees2;
    DB_class_sections dbHelper;
    String tokencount,tokencompleted;
    /**
     * A single dialog reference shared by all tasks. Each onPreExecute replaces it with a new
     * dialog, and each onPostExecute dismisses whichever dialog it holds at that moment.
     */
    ProgressDialog progressDialog;
    Button back,addstudent,manage_tokens,start;
    String student_reg_nums;
    EditText discounts,paid_now;
    EditText student_name,reg_num,admission,parent_name,parent_mobile,parent_email,mother_name,mother_mobile,mother_email,blood,caste,address,student_dob,student_mobile,student_email,student_aadhar;
    TextView total_fee;
    Button search_students,search_students2;
    long totalfee = 0;
    String hos_name;
    String credits_value;
    String total_feess;
    String check_admission;
    /**
     * Marker returned by the server to check_datas. It is compared with the stored "check_class"
     * preference to decide whether the local class list is stale.
     */
    String check_class;
    String check_fees_list;
    String voice_spent;
    String sms_spent;
    String admission_nos;
    String fees_discounts;
    String girls_abs;
    CountDownTimer timers;
    View dashboard,profile,settings,student_details_view,student_details_view2,credits,credits_reports,doctor_details,termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8,termview9;
    RecyclerView listview;
    ListView listview1,listview2;
    String token_date,fees_termss,term_statuss,fees_paids;
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;
    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3,LayoutManager2;
    View layout1,layout2;
    OptionsFabLayout fabWithOptions,fabWithOptions2;
    TextView next_token_num,next_token_mobile;
    TextView period_name,category,doc_names,date,shopname,ttotal,girls,tboys,textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8;
    TimePicker timepicker;
    View view_one;
    Dialog dialog;
    DatePicker picker;
    EditText shoploginpass;
    Integer[] imageIds;
    Integer[] imageId1;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated views pick it up.
        setTheme(R.style.bluetheme2);
        setContentView(R.layout.admin_add_course_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was just called
        // with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);
        File = getSharedPreferences("shopuser",MODE_PRIVATE);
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

        facess3 = Typeface.createFromAsset(getAssets(),
                "font/Aharoni Bold.ttf");
        facess2 = Typeface.createFromAsset(getAssets(),
                "font/Montserrat-Medium.ttf");
        // facess is the typeface applied to nearly every text widget and to the rows of the class
        // spinner.
        facess = Typeface.createFromAsset(getAssets(),
                "font/Cronos-Pro-Semibold.ttf");
        classes = findViewById(R.id.classes);
        gender = findViewById(R.id.gender);
        // Clears any student and class selection left by other screens. loadsubjects and the tasks
        // therefore see empty values until the user searches.
        File.edit().putString("sreg_num", "").apply();
        File.edit().putString("student_class", "").apply();
        File.edit().putString("student_section", "").apply();
        search_students = findViewById(R.id.search_students);
        mRecyclerView2 = findViewById(R.id.mRecyclerView2);
        mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);
        // A tap on a section row asks for confirmation, then stores that row's class and section
        // under sclass and ssec for deletefees to post. position indexes the arrays that
        // loadsubjects built and also gave to the adapter, so the tapped row and its data stay
        // matched.
        mRecyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                new AlertDialog.Builder(Admin_Add_Course_List.this)
                        .setTitle("Delete..?")
                        .setMessage("Are you sure to Delete?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Both keys are written before execute so the background thread
                                // reads the new values. apply updates the in-memory preferences at
                                // once, even though the disk write happens later.
                                File.edit().putString("sclass",sclass[position]).apply();
                                File.edit().putString("ssec",ssection[position]).apply();
                                new deletefees().execute();
                            }
                        })
                        .setNegativeButton("No",null)
                        .show();

            }
        }));

        // Runs only after classes and facess are assigned, because loadclasses fills that spinner
        // and styles its rows. At this point it shows whatever the local table already holds,
        // before any server sync.
        loadclasses();


        // Starts the staleness check. If the server's marker differs, a full download follows and
        // the spinner is refilled again when it ends.
        new check_datas().execute();

        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        layout2.setVisibility(View.GONE);
        discounts = findViewById(R.id.discounts);
        paid_now = findViewById(R.id.paid_now);
        student_name = findViewById(R.id.student_name);
        reg_num = findViewById(R.id.reg_num);
        admission = findViewById(R.id.admission);
        parent_name = findViewById(R.id.parent_name);
        parent_mobile = findViewById(R.id.parent_mobile);
        parent_email = findViewById(R.id.parent_email);
        mother_name = findViewById(R.id.mother_name);
        mother_mobile = findViewById(R.id.mother_mobile);
        mother_email = findViewById(R.id.mother_email);
        blood = findViewById(R.id.blood);
        caste = findViewById(R.id.caste);
        address = findViewById(R.id.address);
        student_dob = findViewById(R.id.student_dob);
        student_mobile = findViewById(R.id.student_mobile);
        student_email = findViewById(R.id.student_email);
        student_aadhar = findViewById(R.id.student_aadhar);
        total_fee = findViewById(R.id.total_fee);

        // Before any search, this counter shows the class count the local table reports.
        // loadsubjects later reuses the same view to show the section count.
        int getclassescount = dbHelper.getclassescount();
        total_fee.setText(""+getclassescount);

        TextView textView = findViewById(R.id.text1);
        TextView textView2 = findViewById(R.id.text3);
        TextView textView8 = findViewById(R.id.text8);
        discounts.setTypeface(facess);
        textView.setTypeface(facess);
        textView8.setTypeface(facess);
        textView2.setTypeface(facess);
        // The header text comes from the class_type preference and is empty when that key is
        // missing.
        textView2.setText(File.getString("class_type",""));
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

        // Saves the selected class under student_class and lists its sections. When the spinner is
        // empty, getSelectedItem returns null and the resulting exception is swallowed, so the
        // list stays as it was.
        search_students.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onClick(View v) {
                try {
                    File.edit().putString("student_class",classes.getSelectedItem().toString()).apply();
                    loadsubjects();
                } catch (Exception ignored) {

                }

            }
        });

        back = findViewById(R.id.back);
        addstudent = findViewById(R.id.addstudent);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Inflates fees_menu, whose refresh_all item onOptionsItemSelected handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.fees_menu, menu);
        return true;
    }

    /**
     * Rebuilds the class spinner from the local class table. It reads every class_name row into
     * classaraylist and installs a fresh adapter that draws both the closed spinner and its
     * drop-down in facess. It also attaches a listener that reloads sectionsaraylist for each
     * selection. It runs at start and after each download where value is 1.
     */
    public void loadclasses(){
        Cursor cursor = dbHelper.getclassnames();
        // Both lists are cleared first so repeated calls, such as after a refresh, do not add to
        // the earlier contents.
        classaraylist.clear();
        sectionsaraylist.clear();
        // moveToFirst returns false on an empty table, which leaves the spinner with no items.
        if (cursor.moveToFirst()) {
            do {
                String classs = cursor.getString(cursor.getColumnIndex("class_name"));
                classaraylist.add(classs);
            } while (cursor.moveToNext());
        }
        classes.setAdapter(null);
        ArrayAdapter<String> branch = new ArrayAdapter<String>(this,
                R.layout.spinnertext,classaraylist){
            // The cast to TextView requires the spinnertext layout to have a TextView as its root.
            // This adapter only changes the typeface; the text comes from the base ArrayAdapter.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(facess);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v =super.getDropDownView(position, convertView,parent);
                ((TextView) v).setTypeface(facess);
                return v;
            }
        };
        // Setting the ArrayAdapter data on the Spinner
        classes.setAdapter(branch);
        classes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                sectionsaraylist.clear();
                // Looks up the sections of the chosen class. The cursor is closed after reading so
                // repeated selections do not leave cursors open.
                Cursor cursor = dbHelper.getsection(classes.getSelectedItem().toString());
                if (cursor.moveToFirst()) {
                    do {
                        String classs = cursor.getString(cursor.getColumnIndex("section_name"));
                        sectionsaraylist.add(classs);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                sectionsaraylist.clear();
                // onNothingSelected can run when no item is selected, so the lookup is skipped
                // when getSelectedItem is null.
                if (classes.getSelectedItem() == null) {
                    return;
                }
                Cursor cursor = dbHelper.getsection(classes.getSelectedItem().toString());
                if (cursor.moveToFirst()) {
                    do {
                        String classs = cursor.getString(cursor.getColumnIndex("section_name"));
                        sectionsaraylist.add(classs);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        });

        // The class cursor stays open while the adapter is built and is closed only here. The
        // guard avoids closing a cursor that is already closed.
        if(!cursor.isClosed()) {
            cursor.close();
        }

    }

    /**
     * Lists the sections of the class saved under student_class, one row per row returned by
     * getsection. The class is repeated in sclass and column 0 goes into ssection. For class "BSc"
     * with sections A, B and C, the count is 3, the counter shows "3", sclass becomes [BSc, BSc,
     * BSc] and ssection becomes [A, B, C].
     */
    public void loadsubjects(){
        // The old adapter is removed first, so the list is empty while the new arrays are built.
        mRecyclerView2.setAdapter(null);
        Cursor c = dbHelper.getsection(File.getString("student_class",""));
        // Every array is sized to this count, so index h stays in range as long as the cursor
        // yields exactly getCount rows.
        int getclassescount = c.getCount();
        int total_subjects = getclassescount;
        total_fee.setText(""+total_subjects);
        sclass = new String[total_subjects];
        ssection = new String[total_subjects];
        subject_name = new String[total_subjects];
        subject_code = new String[total_subjects];
        maximum_marks = new String[total_subjects];
        minimum_marks = new String[total_subjects];
        internal_marks = new String[total_subjects];
        employee_id = new String[total_subjects];
        terms5 = new String[total_subjects];
        terms6 = new String[total_subjects];
        terms7 = new String[total_subjects];
        terms8 = new String[total_subjects];
        student_fees_termss = new String[total_subjects];
        student_fees_totals = new String[total_subjects];
        ids = new String[total_subjects];
        int h = 0;
        if (c.moveToFirst()) {
            do {
                // Only ids, sclass and ssection are filled for each row. The other arrays sized
                // above keep null entries.
                ids[h] = "";
                sclass[h] = File.getString("student_class","");
                ssection[h] = c.getString(0);
                h++;
            } while (c.moveToNext());
        }
        c.close();

        // The adapter receives the same arrays that the tap handler indexes, which keeps a tapped
        // position matched to its class and section.
        mAdapter2 = new HLV_Class_List(this,sclass,ssection);
        mRecyclerView2.setAdapter(mAdapter2);

    }

    /**
     * Wires up the floating menu. The main button only closes an open options menu, the edit mini
     * button opens the add dialog, and the delete mini button just closes the menu.
     */
    public void initFabActionMenu() {
        fabWithOptions = findViewById(R.id.fab_l);
        fabWithOptions.setMainFabOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(fabWithOptions.isOptionsMenuOpened())
                    fabWithOptions.closeOptionsMenu();
            }
        });
        fabWithOptions.setMiniFabSelectedListener(new OptionsFabLayout.OnMiniFabSelectedListener() {
            @Override
            public void onMiniFabSelected(MenuItem fabItem) {
                switch (fabItem.getItemId()) {
                    case R.id.edit:
                        fabWithOptions.closeOptionsMenu();
                        // The dialog's fields are captured as final locals so the button handler
                        // can read them after the dialog is shown.
                        final Dialog dialog = new Dialog(Admin_Add_Course_List.this);
                        dialog.setContentView(R.layout.dialog_add_class_names);
                        TextView text2 = dialog.findViewById(R.id.text1);
                        final EditText subject_name = dialog.findViewById(R.id.subject_name);
                        final EditText subject_code = dialog.findViewById(R.id.subject_code);
                        final EditText student_reg = dialog.findViewById(R.id.password);
                        Button add_subjects = dialog.findViewById(R.id.add_subjects);
                        add_subjects.setTypeface(facess);
                        subject_name.setTypeface(facess);
                        subject_code.setTypeface(facess);
                        student_reg.setTypeface(facess);
                        text2.setTypeface(facess);
                        add_subjects.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // The three keys are cleared and then written with the typed text.
                                // addclass_names reads class_name, section_name and password on
                                // its background thread, so they must be stored before execute.
                                // Empty fields are sent as empty strings, with no check here.
                                File.edit().putString("class_name","").apply();
                                File.edit().putString("section_name","").apply();
                                File.edit().putString("password","").apply();
                                File.edit().putString("class_name",subject_name.getText().toString()).apply();
                                File.edit().putString("section_name",subject_code.getText().toString()).apply();
                                File.edit().putString("password",student_reg.getText().toString()).apply();
                                // cancel closes the dialog before the request starts, since the
                                // typed text is already stored in the preferences.
                                dialog.cancel();
                                new addclass_names().execute();
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.delete:
                        fabWithOptions.closeOptionsMenu();
                        break;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // refresh_all forces a full download without first running check_datas, so the local table
        // is replaced even when the marker has not changed.
        if (item.getItemId() == R.id.refresh_all) {
            new showclasssections().execute();
            return true;
        }

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("StaticFieldLeak")
    private class showclasssections extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() { super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Add_Course_List.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // The request carries the session and login fields plus db_name, and the endpoint URL
            // comes from the utype preference.
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "all_class_sections"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("date_search",File.getString("date_search","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("reg_num",File.getString("sreg_num","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    // A reply without value leaves both value and the local table untouched.
                    if(!json.isNull("value")) {
                        value = json.getInt("value");
                        JSONArray dataList = json.getJSONArray("class_names");
                        // The local table is cleared only after the class_names array has been
                        // read. A reply that lacks the array throws before anything is deleted.
                        dbHelper.deleteclass_names();
                        class_namess = new String[dataList.length()];
                        section_names = new String[dataList.length()];
                        passwords = new String[dataList.length()];
                        // Each entry needs class, sec and password. A missing key throws, ends the
                        // loop and keeps only the rows inserted so far.
                        for (int i = 0; i < dataList.length(); i++) {
                            class_namess[i] = dataList.getJSONObject(i).getString("class");
                            section_names[i] = dataList.getJSONObject(i).getString("sec");
                            passwords[i] = dataList.getJSONObject(i).getString("password");
                            boolean isinsert = dbHelper.insert_classes(class_namess[i],section_names[i],passwords[i]);
                            if(isinsert){
                                tokentable.add(class_namess[i]);
                            }
                        }
                    }
                } catch(Exception e){ Log.d("ERROR", e.getMessage()); }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            // Copies check_class1, the marker that check_datas parked, into check_class so later
            // checks treat the list as current. loadclasses then shows the new rows.
            if(value == 1){
                File.edit().putString("check_class",File.getString("check_class1","")).apply();
                loadclasses();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class addclass_names extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() { super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Add_Course_List.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // value is reset here, so a failed request or a reply without value falls through to
            // the final else in onPostExecute.
            value = 0;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "add_class_section"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("student_class",File.getString("class_name","")));
            params.add(new BasicNameValuePair("student_section",File.getString("section_name","")));
            params.add(new BasicNameValuePair("password",File.getString("password","")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    if(!json.isNull("value")) {
                        value = json.getInt("value");
                    }
                } catch(Exception e){ Log.d("ERROR", e.getMessage()); }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            // Code 1 means the course was added and triggers a full download so it appears. Code 2
            // means the name is a duplicate and code 3 means adding is disabled. Any other result,
            // including no reply, shows No Datas Found.
            if(value == 1){
                Toast.makeText(Admin_Add_Course_List.this,"Course Added...", Toast.LENGTH_LONG).show();
                new showclasssections().execute();
            } else if(value == 2){
                Toast.makeText(Admin_Add_Course_List.this,"Course Name Already Added...", Toast.LENGTH_LONG).show();
            } else if(value == 3){
                Toast.makeText(Admin_Add_Course_List.this,"Ask Admin to Enable Add Option...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Admin_Add_Course_List.this,"No Datas Found", Toast.LENGTH_LONG).show();
            }

        }
    }

    @SuppressLint("StaticFieldLeak")
    public class deletefees extends AsyncTask<String, String, String> {

        public deletefees(){
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Add_Course_List.this);
            progressDialog.setMessage("Please Wait...");
            // The dialog is not cancelable, so the user cannot dismiss it while the delete is
            // pending.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            value = 0;
            List<NameValuePair> params = new ArrayList<>();
            // Deletion uses the add_class_section action and is marked by the type field set to
            // DELETE.
            params.add(new BasicNameValuePair("action_perform","add_class_section"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("id", File.getString("delete_id","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("login_pass",File.getString("login_pass","")));
            params.add(new BasicNameValuePair("type", "DELETE"));
            params.add(new BasicNameValuePair("student_class", File.getString("sclass","")));
            params.add(new BasicNameValuePair("student_section", File.getString("ssec","")));
            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (jsonObject != null) {
                try {
                    if(!jsonObject.isNull("value")) {
                        value = jsonObject.getInt("value");
                    }
                } catch(Exception e){ Log.d("ERROR", e.getMessage()); }
            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            // Only code 1 produces feedback; other replies just close the dialog. After a delete,
            // check_datas decides whether to download the list again, which it does only if the
            // server's marker changed.
            if(value == 1) {
                StyleableToast.makeText(getApplicationContext(),"Course Deleted", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                new check_datas().execute();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class check_datas extends AsyncTask<String, String, String> {

        public check_datas(){
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            // Every check_ marker held in the preferences is sent, and only check_class is read
            // back here.
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform","check_datas"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("token",File.getString("token","")));
            params.add(new BasicNameValuePair("check_credits",File.getString("check_credits","")));
            params.add(new BasicNameValuePair("check_class",File.getString("check_class","")));
            params.add(new BasicNameValuePair("check_complaints",File.getString("check_complaints","")));
            params.add(new BasicNameValuePair("check_exam_timetable",File.getString("check_exam_timetable","")));
            params.add(new BasicNameValuePair("check_subject_timetable",File.getString("check_subject_timetable","")));
            params.add(new BasicNameValuePair("check_messenger",File.getString("check_messenger","")));
            params.add(new BasicNameValuePair("check_students_list",File.getString("check_students_list","")));
            params.add(new BasicNameValuePair("check_exam_names",File.getString("check_exam_names","")));
            params.add(new BasicNameValuePair("check_subjects",File.getString("check_subjects","")));
            params.add(new BasicNameValuePair("check_subject_marks",File.getString("check_subject_marks","")));
            params.add(new BasicNameValuePair("check_exam_grades",File.getString("check_exam_grades","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("login_pass",File.getString("login_pass","")));
            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (jsonObject != null) {
                try {
                    if(!jsonObject.isNull("value")) {
                        value = jsonObject.getInt("value");
                        check_class = jsonObject.getString("check_class");
                    }
                } catch(Exception e){ Log.d("ERROR", e.getMessage()); }
            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Suppose the stored marker is "5" and the server returns "6". They differ, so "6" is
            // parked in check_class1 and showclasssections runs. That task copies "6" into
            // check_class when its onPostExecute sees value equal to 1.
            if(value == 1){
                if(!File.getString("check_class","").equals(check_class)){
                    File.edit().putString("check_class1",check_class).apply();
                    new showclasssections().execute();
                }
            }
        }
    }

}
