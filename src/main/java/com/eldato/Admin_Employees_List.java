/*
 * Shows an administrator's staff list, read from a local employee table and grouped by role, and
 * keeps two local tables (employees and a marks summary) in step with a server. Every part shares
 * the SharedPreferences store "shopuser": it holds the request parameters, the version markers and
 * the values handed to other activities. onCreate wires the views and starts a download for each
 * table whose marker "check_X" differs from the pending marker "check_X1". It then fills the
 * role-count strip and the role spinner. A download wipes its table, inserts the server rows and,
 * on a result of 1, copies the pending marker onto the base one. The search button stores the
 * chosen role and lists that role's staff, and tapping a row opens the detail screen.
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
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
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

import com.github.ag.floatingactionmenu.OptionsFabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that holds the views, cached arrays and background tasks; the tasks are inner classes
 * so they can write straight into its fields and preferences.
 */
public class Admin_Employees_List extends AppCompatActivity {

    RecyclerView listview;
    Button manage_tokens,back,search_students,start;
    Typeface facess,facess2,facess3;
    View layout1,layout2;
    String token_date,tokencount,tokencompleted;
    ListView listview1,listview2;
    RecyclerView erecycler_view,mRecyclerView,mRecyclerView2,mRecyclerView3;
    ArrayList<String> tokentable,tokentable2,tokentable3,tokentable4;
    TextView next_token_num,next_token_mobile,tboys,girls,doc_names,ttotal,period_name,shopname;
    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3,mAdapter5;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3,eLayoutManager,LayoutManager2;
    View dashboard,profile,doctor_details,settings,view_one,student_details_view,student_details_view2,credits,credits_reports;
    TimePicker timepicker;
    DatePicker picker;
    Dialog dialog;
    TextView date,class_name_view,category;
    Spinner classes,sections,period;
    OptionsFabLayout fabWithOptions,fabWithOptions2;
    ProgressDialog progressDialog,progressDialog2;
    CountDownTimer timers,timerss,timersss;
    /**
     * Holds the last "value" field parsed by any of the three background tasks; check_datas reads
     * it in onPostExecute to decide whether to compare markers.
     */
    int value;
    /**
     * Preference store opened in onCreate and read by every listener and task; it must be set
     * before initialize, showtypes or any task runs.
     */
    SharedPreferences File;
    String sms_spent,voice_spent,girls_abs,hos_name,credits_value;
    EditText shoploginpass;
    String[] id,statuss,student_name,student_gender,student_reg_num,ids,datess;
    String[] student_id,student_num2,student_num,student_class,student_section,student_name_1,
            student_gender_1,student_reg_num_1;
    String[] emp_id;
    String[] imageId,mobiles,sessions;
    Integer[] imageId1,imageIds;
    String [] web,times;
    String [] codes,descriptions,status,dates,timess1,status_1,doc_name,doc_timing,doc_codes;
    String [] student_photo,student_pass,student_academic_year,datess1,doc_timing2,doc_timings,sessions1;
    String [] parent_name_2,parent_num_2,parent_name,parent_num,parent_email_1,parent_email_2,random_admission;
    String[] employee_random;
    String[] student_classss,student_sectionss,exam_namesss;
    String[]total_students,total_marksss,percentage,sessions2;
    String[] idsub,admission_no,code,description,son_daughter,tokennumber;
    /**
     * A single Intent reused for each activity launch; setClass retargets it each time before
     * startActivity.
     */
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    String[] subject_name,student_emis,student_aadhar,student_date_of_birth,student_address,student_blood,student_caste;
    JSONParser jsonParser;
    /**
     * Backing lists for the add-student dialog spinners; sectionsaraylist is cleared and refilled
     * in place, so the adapter built on it sees the new items after notifyDataSetChanged.
     */
    ArrayList<String>sectionsaraylist,classaraylist;
    DB_class_sections dbHelper;
    DBHandler_Faculties_list dbemployee;
    DBHandler_students_list db;
    DB_marks_bridge dbmbridge;
    String[] employee_id,employee_name,employee_mobile,employee_gender,employee_pass,employee_email,employee_type,complaint_count;
    String[] employee_access,employee_dob,employee_aadhar,employee_blood,employee_caste,employee_address,employee_father;
    String[] employee_proof,employee_proof_num,employee_salary,employee_wage,employee_category,employee_photo;
    String[] employee_father_mobile,employee_father_email,employee_ac_no,employee_maritial,employee_experience,employee_ifsc;
    String[] tsession_num,total_pass,total_fail;
    String[] emp_type,emp_counts,attendance;
    /**
     * Latest markers reported by the server, set in check_datas.doInBackground and compared with
     * the stored markers in its onPostExecute.
     */
    String check_employees_list,check_subject_marks;
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Sets the theme before setContentView so the inflated layout picks up its styles.
        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme2);
        setContentView(R.layout.admin_employee_list);
        Toolbar toolbar1 = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar1);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);

        // Opened first because every later step reads request parameters or markers from it.
        File= getSharedPreferences("shopuser", MODE_PRIVATE);
        jsonParser = new JSONParser();
        tokentable = new ArrayList<String>();
        tokentable2 = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();
        tokentable4 = new ArrayList<String>();
        classaraylist=new ArrayList<String>();
        sectionsaraylist=new ArrayList<String>();
        dbHelper=new DB_class_sections(getApplicationContext());
        dbemployee=new DBHandler_Faculties_list(getApplicationContext());
        db=new DBHandler_students_list(getApplicationContext());
        dbmbridge=new DB_marks_bridge(getApplicationContext());
        // Main employee list; it stays empty until showstudents sets its adapter. mLayoutManager
        // is later reassigned for mRecyclerView, but this list keeps the manager instance attached
        // here.
        listview= (RecyclerView) findViewById(R.id.listview);
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);

        layout1=findViewById(R.id.layout1);
        layout2=findViewById(R.id.layout2);
        student_details_view=findViewById(R.id.student_details_view);
        student_details_view2=findViewById(R.id.student_details_view2);
        // Only the summary layout shows at start; showstudents switches to layout2 and the back
        // button switches back.
        layout2.setVisibility(View.GONE);
        doc_names=(TextView)findViewById(R.id.doc_name);
        classes=(Spinner)findViewById(R.id.classes);

        erecycler_view= (RecyclerView) findViewById(R.id.erecycler_view);
        // The role-count strip scrolls sideways, one card per employee type from showtypes.
        eLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        erecycler_view.setLayoutManager(eLayoutManager);


        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView2 = (RecyclerView) findViewById(R.id.recycler_view2);
        mLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);
        back=(Button)findViewById(R.id.back);
        student_details_view2.setVisibility(View.GONE);
        search_students=(Button)findViewById(R.id.search_students);

        // Must run after back, search_students and both recycler views are looked up, since it
        // attaches listeners to them; calling it earlier would dereference null fields.
        initialize();


        /* fonts here */
        facess3 = Typeface.createFromAsset(getAssets(),"font/Aharoni Bold.ttf");
        facess2 = Typeface.createFromAsset(getAssets(),"font/Montserrat-Medium.ttf");
        facess = Typeface.createFromAsset(getAssets(),"font/Cronos-Pro-Semibold.ttf");
        TextView tohead=(TextView)findViewById(R.id.text1);
        TextView total_hos_staff=(TextView)findViewById(R.id.text3);
        TextView yestoday_att=(TextView)findViewById(R.id.text6);
        TextView today=(TextView)findViewById(R.id.text7);
        tohead.setTypeface(facess3);
        total_hos_staff.setTypeface(facess2);
        yestoday_att.setTypeface(facess3);
        today.setTypeface(facess3);

        // Starts the marks download only when the stored marker differs from the pending one, e.g.
        // a stored "4" against a pending "5". Equal markers mean the local table is already
        // current.
        if(!(File.getString("check_subject_marks","")).equals(File.getString("check_subject_marks1",""))){
            new showmarks_bridge().execute();
        }
        // Same check for the employee table; both downloads may run at once, each with its own
        // progress dialog.
        if(!(File.getString("check_employees_list","")).equals(File.getString("check_employees_list1",""))){
            new searchemployees().execute();
        }
        // Fills the role counts at once from whatever the local table holds; a download that
        // succeeds calls showtypes again to show the fresh counts.
        showtypes();
        search_students.setTypeface(facess);
        back.setTypeface(facess);

        initFabActionMenu();


        classes.setAdapter(null);
        // Fixed role labels; the selected label is stored as employee_type and passed to
        // getemloyeedetails as the query key, so a label lists staff only if rows carry that exact
        // type text.
        String[] branches = {"Principal", "VicePrincipal", "Chairman", "ViceChairman", "Coordinator", "AO","HOD","Teachers","Watchman","Security","Driver","Attendar","Assistant","DataEntryOperator","Trustee"};

        // Subclass that applies the custom font to both the closed spinner view and each dropdown
        // row. The casts hold because ArrayAdapter built from a layout with no text view id
        // requires that layout's root to be a TextView.
        ArrayAdapter adapter=new ArrayAdapter<String>(this, R.layout.spinnertext, branches)
        {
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

        classes.setAdapter(adapter);
        // Picking a role only clears the section list; the employee list is refreshed only when
        // the search button is pressed.
        classes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sectionsaraylist.clear();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Position indexes sessions1 and complaint_count, which showstudents fills in the same
        // order it hands rows to the adapter. Rows exist only after showstudents has set the
        // adapter, so the arrays match the list.
        listview.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        File.edit().putString("employee_type",File.getString("employee_type","")).apply();
                        // The detail screen gets its input through preferences rather than Intent
                        // extras: the row's mobile and the value of its "ids" column.
                        File.edit().putString("employee_mobile",sessions1[position]).apply();
                        File.edit().putString("emp_id",complaint_count[position]).apply();
                        Changeactivity.setClass(getApplicationContext(), Admin_Employee_Details_Activity.class);
                        startActivity(Changeactivity);
                    }
                })
        );

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items fall through to return true; anything unmatched goes to the superclass.
        if(item.getItemId()==R.id.refresh_all){

        }
        else if(item.getItemId() == android.R.id.home){
            // Up navigation triggers the normal back handling, then finish ensures the activity
            // closes.
            onBackPressed();
            finish();
        }
        else{
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
    /**
     * Sets up the floating action menu: the main button only closes an open menu, "add" opens a
     * class and section dialog that leads to Admin_Sc_Add_Student, and "delete" just closes the
     * menu.
     */
    private void initFabActionMenu(){
        fabWithOptions = (OptionsFabLayout) findViewById(R.id.fab_l);
        // Setting colors for Mini FABs - first is a normal state, second is for a pressed state
        fabWithOptions.setMiniFabsColors(R.color.colorPrimary,R.color.red);
        // Responding for click of the Main FAB
        fabWithOptions.setMainFabOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only when open keeps a tap on the main button from acting when no
                // options are showing.
                if (fabWithOptions.isOptionsMenuOpened()) {
                    fabWithOptions.closeOptionsMenu();
                }
            }
        });
        fabWithOptions.setMiniFabSelectedListener(new OptionsFabLayout.OnMiniFabSelectedListener() {
            @Override public void onMiniFabSelected(MenuItem fabItem) {
                switch (fabItem.getItemId()) {
                    case R.id.add: {
                        dialog = new Dialog(Admin_Employees_List.this);
                        dialog.setContentView(R.layout.dialog_add_student);
                        final Typeface typeface = Typeface.createFromAsset(getAssets(),"font/Montserrat-Medium.ttf");

                        TextView textviews1=(TextView)dialog.findViewById(R.id.textviews1);
                        final Spinner classess=(Spinner)dialog.findViewById(R.id.classes2);
                        final Spinner sectionss=(Spinner)dialog.findViewById(R.id.sections2);
                        // Adapters are detached before the class list is rebuilt so the spinners
                        // never show a list mid-update.
                        classess.setAdapter(null);
                        sectionss.setAdapter(null);
                        // Cleared each time the dialog opens; without it repeated opens would
                        // append the class names again.
                        classaraylist.clear();
                        Cursor cursor = dbHelper.getclassnames();
                        if (cursor.moveToFirst()) {
                            do {
                                // Column looked up by name, so the class table only needs to
                                // expose "class_name", in any column order.
                                classaraylist.add(cursor.getString(cursor.getColumnIndex("class_name")));
                            } while (cursor.moveToNext());
                        }
                        // Closing the cursor after the loop releases it even when the table is
                        // empty and moveToFirst returned false.
                        cursor.close();
                        try
                        {
                            classess.setAdapter(new ArrayAdapter(Admin_Employees_List.this, android.R.layout.simple_dropdown_item_1line, classaraylist));
                            // The section adapter wraps the shared list, so it starts with
                            // whatever sections the previous selection left. The class listener
                            // below replaces them.
                            sectionss.setAdapter(new ArrayAdapter(Admin_Employees_List.this,android.R.layout.simple_dropdown_item_1line, sectionsaraylist));
                        }catch (Exception e){
                            Log.d("ERROR",e.getMessage());
                        }
                        classess.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                sectionsaraylist.clear();
                                // Sections are queried by the selected class name; a class with no
                                // sections leaves the list empty.
                                Cursor cursor = dbHelper.getsection(classess.getSelectedItem().toString());
                                if (cursor.moveToFirst()) {
                                    do {
                                        sectionsaraylist.add(cursor.getString(cursor.getColumnIndex("section_name")));
                                    } while (cursor.moveToNext());
                                }
                                cursor.close();
                                ((ArrayAdapter) sectionss.getAdapter()).notifyDataSetChanged();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        Button search_students=(Button)dialog.findViewById(R.id.search_students);
                        textviews1.setTypeface(typeface);
                        search_students.setTypeface(typeface);

                        search_students.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // getSelectedItem returns null when a spinner is empty, so
                                // toString throws and control jumps to the catch.
                                // Admin_Sc_Add_Student therefore starts only when both a class and
                                // a section are selected.
                                try{
                                    // The target activity reads class and section from
                                    // preferences, so both are written before it starts.
                                    File.edit().putString("class",classess.getSelectedItem().toString()).apply();
                                    File.edit().putString("section",sectionss.getSelectedItem().toString()).apply();
                                    Changeactivity.setClass(getApplicationContext(), Admin_Sc_Add_Student.class);
                                    startActivity(Changeactivity);
                                    // The dialog is cancelled after the launch so it doesn't
                                    // reappear when the user returns.
                                    dialog.cancel();
                                }catch (Exception e){
                                    Log.d("ERROR",e.getMessage());
                                }
                            }
                        });
                        dialog.show();
                        // The options menu closes as the dialog appears, leaving only the dialog
                        // on screen.
                        fabWithOptions.closeOptionsMenu();
                        break;
                    }
                    case R.id.delete: {
                        fabWithOptions.closeOptionsMenu();
                        break;
                    }
                }
            }
        });
    }
    /**
     * Attaches the listeners that depend on views looked up in onCreate; onCreate calls it once,
     * before any data is loaded.
     */
    public void initialize() {
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // Stores the tapped row's value under "reg_num", indexed by adapter
                        // position.
                        File.edit().putString("reg_num", student_reg_num_1[position]).apply();
                    }
                })
        );
        mRecyclerView2.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        File.edit().putString("reg_num", student_reg_num[position]).apply();
                    }
                })
        );

        // Restores the opening state: exact inverse of the visibility swap at the end of
        // showstudents.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
                student_details_view2.setVisibility(View.VISIBLE);
                student_details_view.setVisibility(View.GONE);
            }
        });

        search_students.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // The role goes into preferences first because showstudents reads employee_type
                // from there, not from the spinner. The row tap handler also reads it back from
                // there.
                File.edit().putString("employee_type",classes.getSelectedItem().toString()).apply();
                showstudents();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fees_menu,menu);
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showtypes(){
        // The old adapter is removed first so the strip never binds to arrays being replaced.
        erecycler_view.setAdapter(null);
        {
            Cursor cc = dbemployee.gettypescount();
            // Both arrays are sized to the cursor's row count, so index i never runs past them; an
            // empty table yields zero-length arrays and an empty strip.
            emp_type = new String[cc.getCount()];
            emp_counts = new String[cc.getCount()];
            int i = 0;
            if (cc.moveToFirst()) {
                do {
                    emp_type[i] = cc.getString(0);
                    int count1 = dbemployee.tyes_count(emp_type[i]);
                    // Counts are kept as strings because the strip adapter takes String arrays.
                    emp_counts[i] = "" + count1;
                    i++;
                } while (cc.moveToNext());
            }
            cc.close();
        }
        mAdapter5 = new Hlv_Adapter_Types_count(Admin_Employees_List.this, emp_type,emp_counts);
        erecycler_view.setAdapter(mAdapter5);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showstudents(){
        listview.setAdapter(null);
        {
            // The query key comes from preferences, so it matches whatever the search button last
            // stored.
            Cursor cc = dbemployee.getemloyeedetails(File.getString("employee_type",""));
            imageId = new String[cc.getCount()];
            doc_name = new String[cc.getCount()];
            doc_codes = new String[cc.getCount()];
            descriptions = new String[cc.getCount()];
            // Each array is sized to the row count, so row i of the cursor always lands at index i
            // of every array.
            sessions1 = new String[cc.getCount()];
            sessions2 = new String[cc.getCount()];
            complaint_count = new String[cc.getCount()];
            attendance = new String[cc.getCount()];
            student_photo = new String[cc.getCount()];
            int i = 0, iimage = 1;
            if (cc.moveToFirst()) {
                do {
                    doc_name[i] = cc.getString(cc.getColumnIndex("employee_type"));
                    descriptions[i] = cc.getString(cc.getColumnIndex("student_section"));
                    sessions1[i] = cc.getString(cc.getColumnIndex("employee_mobile"));
                    sessions2[i] = cc.getString(cc.getColumnIndex("name"));
                    doc_codes[i] = cc.getString(cc.getColumnIndex("gender"));
                    // The "ids" column goes into complaint_count; the tap handler passes this
                    // value to the detail screen as emp_id.
                    complaint_count[i] = cc.getString(cc.getColumnIndex("ids"));
                    attendance[i] = "";
                    student_photo[i] = cc.getString(cc.getColumnIndex("photo"));
                    if (Objects.equals(doc_codes[i], "MALE")) {
                    } else if (Objects.equals(doc_codes[i], "FEMALE")) {
                    }
                    // iimage starts at 1 while i starts at 0, so imageId holds a 1-based serial
                    // number: the row at index 2 gets "3".
                    imageId[i] = "" + iimage;
                    iimage++;
                    i++;
                } while (cc.moveToNext());
            }
            // Closed after reading; the arrays keep the data for the adapter and the tap handler.
            cc.close();
        }

        // Switches from the summary layout to the list layout; the back button reverses all four
        // changes.
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.VISIBLE);
        student_details_view2.setVisibility(View.GONE);
        student_details_view.setVisibility(View.VISIBLE);
        // Argument order is serial, mobile, name, gender, photo, id, all aligned by index with the
        // cursor rows.
        mAdapter = new Hlv_Adapter_Employee_List(Admin_Employees_List.this, imageId, sessions1,sessions2,doc_codes,student_photo,complaint_count);
        listview.setAdapter(mAdapter);
    }


    @SuppressLint("StaticFieldLeak")
    private class showmarks_bridge extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog2 = new ProgressDialog(Admin_Employees_List.this);
            progressDialog2.setMessage("Please Wait...");
            progressDialog2.setCancelable(false);
            progressDialog2.show();
            // Deletion happens before the request, so the table stays empty until rows are
            // inserted in doInBackground.
            dbmbridge.deleteAll();
        }
        @Override
        protected String doInBackground(String... args) {
            int result = 0;
            // Building Parameters
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("action_perform", "show_marks_bridge"));
            // Every request parameter comes from preferences; the request URL itself is stored
            // under "utype".
            params1.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            params1.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            params1.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params1.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params1.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params1.add(new BasicNameValuePair("db_name", File.getString("db_name","")));
            String getpublicdetails= File.getString("utype","");
            JSONObject json = jsonParser.makeHttpRequest(getpublicdetails,"POST", params1);

            // A null response skips parsing, so result stays 0 and onPostExecute leaves the
            // markers unchanged.
            if(json !=null){
                try {
                    // Only a response carrying "value" is parsed; its rows come from the
                    // "students_marks" array.
                    if (!(json.isNull("value"))) {
                        value = json.getInt("value");
                        JSONArray shoplistjson = json.getJSONArray("students_marks");

                        // Every field array is sized to the JSON array length, so index i is valid
                        // for all of them inside the loop.
                        idsub = new String[shoplistjson.length()];
                        datess1 = new String[shoplistjson.length()];
                        timess1 = new String[shoplistjson.length()];
                        student_classss = new String[shoplistjson.length()];
                        student_sectionss = new String[shoplistjson.length()];
                        exam_namesss = new String[shoplistjson.length()];
                        subject_name = new String[shoplistjson.length()];
                        total_students = new String[shoplistjson.length()];
                        total_marksss = new String[shoplistjson.length()];
                        total_pass = new String[shoplistjson.length()];
                        total_fail = new String[shoplistjson.length()];
                        percentage = new String[shoplistjson.length()];
                        statuss = new String[shoplistjson.length()];
                        emp_id = new String[shoplistjson.length()];
                        tsession_num = new String[shoplistjson.length()];

                        for (int i = 0; (i < shoplistjson.length()); i++) {
                            // getString throws JSONException when a key is missing. The catch then
                            // ends the loop, rows already inserted stay in the table and result
                            // stays 0.
                            idsub[i] = shoplistjson.getJSONObject(i).getString("id");
                            datess1[i] = shoplistjson.getJSONObject(i).getString("date");
                            timess1[i] = shoplistjson.getJSONObject(i).getString("time");
                            student_classss[i] = shoplistjson.getJSONObject(i).getString("student_class");
                            student_sectionss[i] = shoplistjson.getJSONObject(i).getString("student_section");
                            exam_namesss[i] = shoplistjson.getJSONObject(i).getString("exam_name");
                            subject_name[i] = shoplistjson.getJSONObject(i).getString("subject_name");
                            total_students[i] = shoplistjson.getJSONObject(i).getString("total_students");
                            total_marksss[i] = shoplistjson.getJSONObject(i).getString("total_marks");
                            total_pass[i] = shoplistjson.getJSONObject(i).getString("total_pass");
                            total_fail[i] = shoplistjson.getJSONObject(i).getString("total_fail");
                            percentage[i] = shoplistjson.getJSONObject(i).getString("percentage");
                            statuss[i] = shoplistjson.getJSONObject(i).getString("status");
                            emp_id[i] = shoplistjson.getJSONObject(i).getString("emp_id");
                            tsession_num[i] = shoplistjson.getJSONObject(i).getString("tsession_num");

                            // One insert per row, with the fifteen fields in the order
                            // insert_subjects declares them.
                            dbmbridge.insert_subjects(idsub[i],datess1[i],timess1[i],student_classss[i],student_sectionss[i],
                                    exam_namesss[i],subject_name[i],total_students[i],total_marksss[i],total_pass[i],total_fail[i],
                                    percentage[i],statuss[i],emp_id[i],tsession_num[i]);
                        }
                        // Set only after the loop finishes, so a partial load never reports
                        // success.
                        result = json.getInt("value");
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }

            }
            // Returned as text because the task's result type is String; onPostExecute compares it
            // with "1".
            return "" + result;
        }
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog2.dismiss();
            // Only a value of 1 counts as success. Copying the pending marker onto
            // check_subject_marks makes the onCreate check match next time and skips the download.
            // Any other result leaves the markers unequal, so the download runs again on the next
            // launch.
            if("1".equals(file_url)){
                File.edit().putString("check_subject_marks",
                        File.getString("check_subject_marks1","")).apply();
                showtypes();
            }
        }
    }
    @SuppressLint("StaticFieldLeak")
    private class searchemployees extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Employees_List.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            // Horizontal style is needed for setMax and setProgress to show as a filling bar.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
            timers = new CountDownTimer(90000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Elapsed seconds: the cast applies to the difference before integer division,
                    // so millisUntilFinished of 87000 gives (90000 - 87000) / 1000 = 3.
                    int progress = (int) (90000 - millisUntilFinished) / 1000;
                    onProgressUpdates("" + progress);
                }
                @Override
                public void onFinish() {
                    // The bar returns to 0 when the full 90 seconds run out.
                    onProgressUpdates("" + 0);
                }
            }.start();
            // The table is cleared before the request starts, so it holds only the rows this run
            // inserts.
            dbemployee.deleteAll();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("action_perform", "all_employees_list"));
            params1.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            params1.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            params1.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params1.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params1.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params1.add(new BasicNameValuePair("db_name", File.getString("db_name","")));
            String getpublicdetails= File.getString("utype","");
            // Same parameters and endpoint as the marks download, with a different action_perform
            // value.
            JSONObject json = jsonParser.makeHttpRequest(getpublicdetails,"POST", params1);
            // The request has returned, so the wait timer stops and the bar resets before it is
            // reused to count inserted rows.
            timers.cancel();onProgressUpdates("" + 0);
            int result = 0;
            try {
                // There is no null check on this response; a null json throws here and lands in
                // the same catch as a malformed response.
                if (!(json.isNull("value"))) {
                    value = json.getInt("value");

                    JSONArray shoplistjson = json.getJSONArray("student_details");
                    // The bar's maximum becomes the row count, e.g. 50 employees give a maximum of
                    // 50.
                    progressDialog.setMax(shoplistjson.length());
                    ids = new String[shoplistjson.length()];
                    datess = new String[shoplistjson.length()];
                    employee_name = new String[shoplistjson.length()];
                    employee_mobile = new String[shoplistjson.length()];
                    employee_gender = new String[shoplistjson.length()];
                    employee_pass = new String[shoplistjson.length()];
                    employee_email = new String[shoplistjson.length()];
                    employee_type = new String[shoplistjson.length()];
                    employee_access = new String[shoplistjson.length()];
                    employee_dob = new String[shoplistjson.length()];
                    employee_aadhar = new String[shoplistjson.length()];
                    employee_blood = new String[shoplistjson.length()];
                    employee_caste = new String[shoplistjson.length()];
                    employee_address = new String[shoplistjson.length()];
                    employee_father = new String[shoplistjson.length()];
                    employee_proof = new String[shoplistjson.length()];
                    employee_proof_num = new String[shoplistjson.length()];
                    employee_salary = new String[shoplistjson.length()];
                    employee_wage = new String[shoplistjson.length()];
                    employee_category = new String[shoplistjson.length()];
                    employee_random = new String[shoplistjson.length()];
                    employee_photo = new String[shoplistjson.length()];
                    employee_id = new String[shoplistjson.length()];
                    employee_father_mobile = new String[shoplistjson.length()];
                    employee_father_email = new String[shoplistjson.length()];
                    employee_ac_no = new String[shoplistjson.length()];
                    employee_maritial = new String[shoplistjson.length()];
                    employee_experience = new String[shoplistjson.length()];
                    employee_ifsc = new String[shoplistjson.length()];

                    for (int i = 0; (i < shoplistjson.length()); i++) {
                        // Each element is fetched once into c and read field by field; any missing
                        // key throws and ends the loop early, and result stays 0.
                        JSONObject c = shoplistjson.getJSONObject(i);
                        ids[i] = c.getString("id");
                        datess[i] = c.getString("date");
                        employee_name[i] = c.getString("employee_name");
                        employee_mobile[i] = c.getString("employee_mobile");
                        employee_gender[i] = c.getString("employee_gender");
                        employee_pass[i] = c.getString("employee_pass");
                        employee_email[i] = c.getString("employee_email");
                        employee_type[i] = c.getString("employee_type");
                        employee_access[i] = c.getString("employee_access");
                        employee_dob[i] = c.getString("employee_dob");
                        employee_aadhar[i] = c.getString("employee_aadhar");
                        employee_blood[i] = c.getString("employee_blood");
                        employee_caste[i] = c.getString("employee_caste");
                        employee_address[i] = c.getString("employee_address");
                        employee_father[i] = c.getString("employee_father");
                        employee_proof[i] = c.getString("employee_proof");
                        employee_proof_num[i] = c.getString("employee_proof_num");
                        employee_salary[i] = c.getString("employee_salary");
                        employee_wage[i] = c.getString("employee_wage");
                        employee_category[i] = c.getString("employee_category");
                        employee_random[i] = c.getString("employee_random");
                        employee_photo[i] = c.getString("employee_photo");
                        employee_id[i] = c.getString("employee_id");
                        employee_father_mobile[i] = c.getString("employee_father_mobile");
                        employee_father_email[i] = c.getString("employee_father_email");
                        employee_ac_no[i] = c.getString("employee_ac_no");
                        employee_maritial[i] = c.getString("employee_maritial");
                        employee_experience[i] = c.getString("employee_experience");
                        employee_ifsc[i] = c.getString("employee_ifsc");

                        // insertPerson takes all twenty-nine fields in this exact order; its
                        // boolean result drives the progress bar.
                        boolean s=dbemployee.insertPerson(ids[i],datess[i],employee_name[i],employee_mobile[i],employee_gender[i],
                                employee_pass[i],employee_email[i],employee_type[i],employee_access[i],
                                employee_dob[i],employee_aadhar[i],employee_blood[i],employee_caste[i],
                                employee_address[i],employee_father[i],
                                employee_proof[i],employee_proof_num[i],employee_salary[i],employee_wage[i],employee_category[i],
                                employee_random[i],employee_photo[i],employee_id[i],employee_father_mobile[i],employee_father_email[i],
                                employee_ac_no[i],employee_maritial[i],employee_experience[i],employee_ifsc[i]);
                        if(s){
                            // Progress moves only for rows that inserted, and it uses the 0-based
                            // index, so with 50 rows the last update sets 49.
                            onProgressUpdates("" + i);
                        }
                    }
                    // Reached only when every row was parsed, so a 1 here means the whole list was
                    // processed.
                    result = json.getInt("value");
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return "" + result;
        }
        /**
         * Takes the progress as text and parses it back to an int. It is called from the timer,
         * from doInBackground and from onPostExecute paths alike.
         */
        void onProgressUpdates(String integer){
            progressDialog.setProgress(Integer.parseInt(integer));
        }
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            // On success the pending employee marker becomes the stored one, so the onCreate
            // comparison matches and skips the download next launch.
            if("1".equals(file_url)){
                File.edit().putString("check_employees_list",
                        File.getString("check_employees_list1","")).apply();
                // Refreshes the role-count strip from the newly filled table.
                showtypes();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class check_datas extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        protected String doInBackground(String... args) {
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("action_perform", "check_datas"));
            params1.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            // Unlike the two downloads, this request also sends the stored token and login
            // credentials.
            params1.add(new BasicNameValuePair("token", File.getString("token","")));
            params1.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            params1.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params1.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params1.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params1.add(new BasicNameValuePair("login_pass", File.getString("login_pass","")));
            params1.add(new BasicNameValuePair("login_pass", File.getString("login_pass","")));
            String getpublicdetails= File.getString("utype","");
            JSONObject json = jsonParser.makeHttpRequest(getpublicdetails,"POST", params1);
            // A null response leaves value and the markers untouched, so onPostExecute decides
            // from whatever value already held.
            if(json !=null){
                try {
                    if (!(json.isNull("value"))) {
                        value = json.getInt("value");
                        // The shop name and both markers are read only when "value" is present; a
                        // missing key throws and leaves the remaining fields unchanged.
                        hos_name = json.getString("shop_name");

                        check_employees_list=json.getString("check_employees_list");
                        check_subject_marks=json.getString("check_subject_marks");
                    }
                }catch (Exception e){
                    Log.d("ERROR",e.getMessage());
                }
            }
            // The result string is unused; onPostExecute works from the value field and the marker
            // fields this method set.
            return null;
        }
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // value is shared with the other tasks, and here it reads the value this task's
            // doInBackground just parsed, which must be 1 before any marker is compared.
            if(value==1){
                if(!(File.getString("check_employees_list","")).equals(check_employees_list)){
                    // The new marker is saved as pending before the download starts, so onCreate
                    // retries the download if it fails to finish.
                    File.edit().putString("check_employees_list1",check_employees_list).apply();
                    new searchemployees().execute();
                }
                if(!(File.getString("check_subject_marks","")).equals(check_subject_marks)){
                    // Same pattern for the marks table: store the pending marker, then download;
                    // the task's success copies it onto check_subject_marks.
                    File.edit().putString("check_subject_marks1",check_subject_marks).apply();
                    new showmarks_bridge().execute();
                }
            }
        }
    }
}
