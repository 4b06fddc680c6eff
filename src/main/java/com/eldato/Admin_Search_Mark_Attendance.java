/*
 * Lets a staff user search the local student list, choose students as absent, and send the absent
 * list for a chosen period to a server. Typing in the toolbar search box fills the upper list from
 * one local database. Tapping a row there, after a confirmation, adds that student to or removes
 * them from a second local table of absentees. After each change that table is reread into the
 * lower list, the absent count, and two in-memory lists: registration numbers and distinct
 * class,section pairs. Submitting asks for a period, stores it in shared preferences, and runs a
 * background task that posts both lists with session values from preferences; a reply of 1 clears
 * the local absent table.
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
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.muddzdev.styleabletoastlibrary.StyleableToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The screen has two lists. The upper one holds search results from db and is the only one that
 * reacts to taps. The lower one mirrors dbstudent and is what gets submitted.
 */
public class Admin_Search_Mark_Attendance extends AppCompatActivity {

    Spinner classes,sections;
    /**
     * classaraylist holds each distinct "class,section" string among the absent students, rebuilt
     * by showstudents2 and sent as student_classes[].
     */
    ArrayList<String> classaraylist,sectionsaraylist;


    Dialog dialog,dialogs;
    DatePicker picker;
    TimePicker timepicker;

    Spinner period;

    ProgressDialog progressDialog,progressDialog6;
    View view_one;
    TextView period_name;

    RecyclerView listview;
    ListView listview1, listview2;
    TextView date;
    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3;
    public static final int RequestPermissionCode = 1;
    CoordinatorLayout coordinatorLayout;
    TextView next_token_mobile, next_token_time, next_token_num, next_token_code;
    TextView girls;
    RecyclerView mRecyclerView, mRecyclerView3;
    Button start, manage_tokens, search_students, back;
    CountDownTimer timers,timers2;
    String tokencount, tokencompleted, token_date, check_complaints;
    /**
     * reg_numarray holds the registration number of every row in the absent table as of the last
     * showstudents2 run. The tap handler uses it to reject duplicates, and MarkAttendances sends
     * it as absent_students[].
     */
    ArrayList<String> reg_numarray, student_classarray, tokentable, tokentable2;

    /**
     * Preferences file "shopuser". The submit task reads its session values from here, and the
     * screen writes the chosen period under "period_name" and the current search text under
     * "value".
     */
    SharedPreferences File;

    Typeface facess;

    Button submit_attendance;

    /**
     * db is searched by the toolbar text. dbstudent holds the absent students: the tap handler
     * writes it, showstudents2 reads it, and the delete menu and a successful submission empty it.
     */
    DBHandler_students_list db;
    DBHandler_students_list_attendance dbstudent;

    /**
     * Result code of the last submission, set from the server reply and read in onPostExecute; 0
     * means no usable reply.
     */
    int value;
    View dashboard, student_details_view,student_details_view2, layout1, layout2, doctor_details, profile, credits, credits_reports, settings;
    CircleImageView profile_images;
    TextView category, doc_names,net_total;
    TextView class_name_view;

    DBHandler_fees_list2 dbfees;
    DB_Student_Grades dbgrades;
    DBHandler_complaints_list dbcomp;


    EditText edt_tool_search;
    RecyclerView mRecyclerView2;
    RecyclerView.LayoutManager LayoutManager2;

    String girls_abs;

    JSONParser jsonParser;
    String[] web,times,doc_codes,codes,description,doc_timing,doc_timings,id; String[] imageId,status,status_1,tokennumber;

    String[] doc_codes2,doc_timing2,doc_name2; String[] imageId2,attendance2,complaint_count2,sessions22,descriptions2;

    String[] bus_paid_mode, bus_paid_category, bus_paid_date, bus_paid_time, bus_paid_year, bus_paid_total_fees, bus_paid_discount_fees, bus_paid_fees_balance, bus_paid_student_total_balance, bus_paid_no, bus_paid_invoice_no,  bus_paid_reference,bus_paid_t1,bus_paid_t2,bus_paid_t3,bus_paid_t4,bus_paid_t5,bus_paid_t6,bus_paid_t7,bus_paid_t8;
    String[] mobiles,datess,dates, descriptions,attendance,complaint_count,code;
    String[] doc_name,otherfees_id,otherfees_categoty,otherfees_subfees,otherfees_fees,student_name_1, student_reg_num_1, student_gender_1;
    String[] bus_id,bus_route,bus_destination,bus_fees,student_fees_total_bus,student_fees_paid_bus,student_fees_balance_bus,student_fees_terms_bus,term1_total_bus,term1_paid_bus,term1_bal_bus,term1_lastdate_bus,term1_status_bus, term2_total_bus,term2_paid_bus,term2_bal_bus,term2_lastdate_bus,term2_status_bus, term3_total_bus,term3_paid_bus,term3_bal_bus,term3_lastdate_bus,term3_status_bus, term4_total_bus,term4_paid_bus,term4_bal_bus,term4_lastdate_bus,term4_status_bus,term5_total_bus,term5_paid_bus,term5_bal_bus,term5_lastdate_bus,term5_status_bus, term6_total_bus,term6_paid_bus,term6_bal_bus,term6_lastdate_bus,term6_status_bus,term7_total_bus,term7_paid_bus,term7_bal_bus,term7_lastdate_bus,term7_status_bus,term8_total_bus,term8_paid_bus,term8_bal_bus,term8_lastdate_bus,term8_status_bus;
    String[] student_emis,student_fees_total, student_section, student_blood, student_date_of_birth,student_gender, student_caste, student_address, student_aadhar, student_pass, student_academic_year, student_id, student_reg_num, student_name, student_classs,student_fees_paid, student_fees_balance,  student_fees_terms,term1_total,term1_paid,term1_bal,term1_lastdate,term1_status, term2_total,term2_paid,term2_bal,term2_lastdate,term2_status, term3_total,term3_paid,term3_bal,term3_lastdate,term3_status, term4_total,term4_paid,term4_bal,term4_lastdate,term4_status,term5_total,term5_paid,term5_bal,term5_lastdate,term5_status, term6_total,term6_paid,term6_bal,term6_lastdate,term6_status,term7_total,term7_paid,term7_bal,term7_lastdate,term7_status,term8_total,term8_paid,term8_bal,term8_lastdate,term8_status;
    String[] paid_mode, paid_category, paid_date, paid_time, paid_year, paid_total_fees, paid_discount_fees, paid_fees_balance, paid_student_total_balance, paid_no, paid_invoice_no,  paid_reference,paid_t1,paid_t2,paid_t3,paid_t4,paid_t5,paid_t6,paid_t7,paid_t8;

    /**
     * sessions1 (registration number) and sessions2 (name) are index-aligned with doc_name
     * (class), descriptions (section), doc_codes (gender) and student_photo for the search
     * results. sessions12 and sessions22 play the same roles for the absent list.
     */
    String[] sessions,sessions1,sessions12,sessions2;
    String[] sno, fees_discount, admission_nos, parent_name, parent_name_2, parent_email_1, parent_email_2, parent_num, parent_num_2,son_daughter,random_admission,student_photo2,student_photo,student_num,student_num2;


    Intent intent;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    String hos_name;

    TextView shopname;
    EditText shoploginpass;
    String[] ids;
    Integer[] imageId1;
    Integer[] imageIds;
    String encoded;
    String voice_spent,sms_spent,credits_value;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.bluetheme);
        setContentView(R.layout.admin_search_mark_attendance);
        // The preferences must be opened before any listener below runs, because every click path
        // reads or writes them.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        db = new DBHandler_students_list(getApplicationContext());
        dbstudent = new DBHandler_students_list_attendance(getApplicationContext());
        edt_tool_search = (EditText) findViewById(R.id.edt_tool_search);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);

        dbfees = new DBHandler_fees_list2(getApplicationContext());
        dbgrades = new DB_Student_Grades(getApplicationContext());
        dbcomp = new DBHandler_complaints_list(getApplicationContext());

        jsonParser = new JSONParser();
        reg_numarray = new ArrayList<>();
        classaraylist = new ArrayList<>();
        sectionsaraylist = new ArrayList<>();

        // mRecyclerView shows search results and gets the tap listener in initialize;
        // mRecyclerView2 shows the absent list.
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView2 = findViewById(R.id.mRecyclerView2);
        mRecyclerView2.setHasFixedSize(true);
        mLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);

        // The font is loaded once here and applied to the buttons, the text views and every
        // spinner row.
        facess = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");


        submit_attendance = (Button) findViewById(R.id.submit_attendance);
        submit_attendance.setTypeface(facess);
        submit_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(Admin_Search_Mark_Attendance.this);
                dialog.setContentView(R.layout.dialog_search_mark_attendance);

                // Each time the dialog opens, the stored period is reset, so an earlier choice is
                // not reused if the dialog is closed without submitting.
                File.edit().putString("period_name","").apply();

                final Spinner period = (Spinner) dialog.findViewById(R.id.period);
                String[] items = new String[]{"FIRST", "SECOND", "THIRD"};
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(Admin_Search_Mark_Attendance.this, R.layout.spinnertext, items) {

                    // Both overrides take the default row from R.layout.spinnertext and set the
                    // custom font. getView covers the closed spinner and getDropDownView covers
                    // the open list, so that layout must be a single TextView for the cast to
                    // hold.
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
                period.setAdapter(adapter1);


                TextView text5 = (TextView) dialog.findViewById(R.id.text5);
                Button search_students = (Button) dialog.findViewById(R.id.search_students);
                text5.setTypeface(facess);
                search_students.setTypeface(facess);

                search_students.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.cancel();


                        // The period is saved before the task starts because doInBackground reads
                        // "period_name" from preferences, not from the spinner.
                        File.edit().putString("period_name",period.getSelectedItem().toString()).apply();
                        new MarkAttendances().execute();
                    }
                });

                dialog.show();

            }
        });

        TextView text1 = (TextView) findViewById(R.id.text1);
        net_total = (TextView) findViewById(R.id.net_total);
        net_total.setTypeface(facess);
        text1.setTypeface(facess);
        edt_tool_search.setTypeface(facess);
        TextView titles = (TextView) findViewById(R.id.titles);
        titles.setTypeface(facess);
        loadToolBarSearch();
        initialize();


        // Fills the lower list, the counter and both in-memory lists from whatever is already in
        // the absent table. Without this call a submission right after opening would send empty
        // lists.
        showstudents2();



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.delete_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // This empties the local absent table and then rebuilds the list on screen and the
        // counter.
        if (id == R.id.delete_all) {
            dbstudent.deleteAll();
            showstudents2();
            return true;
        }if (id == android.R.id.home) {
            onBackPressed();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Tap positions index the arrays filled by showstudents, so a tap is only meaningful after a
     * search has filled the upper list.
     */
    private void initialize() {

        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view,final int postion) {

                // The state of the tapped row's checkbox picks the direction: checked offers to
                // mark present, unchecked offers to mark absent.
                final CheckBox cb = (CheckBox) view.findViewById(R.id.checkBox);


                  if(cb.isChecked()){

                        new AlertDialog.Builder(Admin_Search_Mark_Attendance.this)
                                .setTitle(""+sessions2[postion])
                                .setMessage("Change as present..?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                        // The row is removed from the absent table by registration
                                        // number. Only when the delete reports success is the
                                        // checkbox toggled and the lower list reloaded.
                                        if(dbstudent.deleteid(sessions1[postion])) {
                                            cb.performClick();

                                            showstudents2();
                                        }

                                    }
                                })
                                .setNegativeButton("No", null)
                                .show();

                    }else if(!cb.isChecked()){

                          new AlertDialog.Builder(Admin_Search_Mark_Attendance.this)
                                  .setTitle(""+sessions2[postion])
                                  .setMessage("Change as absent..?")
                                  .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                      public void onClick(DialogInterface dialog, int which) {
                                          // reg_numarray reflects the absent table as of the last
                                          // reload, so a student already in it gets "Already
                                          // Marked" and no second row.
                                          if(!reg_numarray.contains(sessions1[postion])) {


                                              // The arguments go in the order registration number,
                                              // name, class, section, gender, photo; showstudents2
                                              // reads them back by column name.
                                              if (dbstudent.insertPerson2(sessions1[postion], sessions2[postion], doc_name[postion], descriptions[postion], doc_codes[postion], student_photo[postion])) {
                                                  // performClick flips the checkbox to match the new
                                                  // stored state. The reload then updates the count
                                                  // and the lists that the submit task sends.
                                                  cb.performClick();
                                                  showstudents2();

                                              }
                                          }else{
                                              StyleableToast.makeText(getApplicationContext(), "Already Marked", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                                          }

                                      }
                                  })
                                  .setNegativeButton("No", null)
                                  .show();

                    }



            }
        }));




    }



    public void loadToolBarSearch() {

        edt_tool_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing the keyboard's Done key searches at any text length, including empty or
                // short text.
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

        edt_tool_search.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {


            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Every keystroke stores the full current text under "value". The search itself
                // reads the EditText directly, not this preference.
                File.edit().putString("value", s.toString()).apply();
                // The search runs only from the third character onward: typing "ab" does nothing,
                // and "abc" runs showstudents.
                if (s.length() > 2) {
                    showstudents();

                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The activity finishes only after the user confirms; "No" leaves the screen open.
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
     * The new thread only posts the Runnable to a Handler created on the calling UI thread. The
     * query, the array building and the adapter swap therefore all run on the UI thread, between
     * showing and dismissing the progress dialog.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showstudents() {
        Handler mHandler3 = new Handler();
        new Thread(new Runnable() {
            public void run() {
                mHandler3.post(new Runnable() {
                    public void run() {
                        try {


                            progressDialog = new ProgressDialog(Admin_Search_Mark_Attendance.this);
                            progressDialog.setMessage("Please Wait...");
                            progressDialog.show();


                            // The old adapter is detached before the arrays it was built from are
                            // replaced by new ones.
                            mRecyclerView.setAdapter(null);
                            Cursor all_students = db.searchstudents(edt_tool_search.getText().toString());
                            int counts_students = all_students.getCount();

                            // Each array is sized to the cursor's row count, so row i of the
                            // cursor fills index i of every array.
                            imageId = new String[counts_students];
                            doc_name = new String[counts_students];
                            doc_codes = new String[counts_students];
                            descriptions = new String[counts_students];
                            sessions1 = new String[counts_students];
                            sessions2 = new String[counts_students];
                            complaint_count = new String[counts_students];
                            attendance = new String[counts_students];
                            student_photo = new String[counts_students];
                            int i = 0;
                            int j = 1;

                            if (all_students.moveToFirst()) {
                                do {
                                    doc_name[i] = all_students.getString(all_students
                                            .getColumnIndex("student_class"));
                                    descriptions[i] = all_students.getString(all_students
                                            .getColumnIndex("student_section"));

                                    sessions1[i] = all_students.getString(all_students
                                            .getColumnIndex("student_reg_num"));
                                    sessions2[i] = all_students.getString(all_students
                                            .getColumnIndex("student_name"));
                                    doc_codes[i] = all_students.getString(all_students
                                            .getColumnIndex("student_gender"));
                                    complaint_count[i] = "";
                                    student_photo[i] = all_students.getString(all_students
                                            .getColumnIndex("student_photo"));

                                    // imageId holds a 1-based serial as text: rows 0, 1 and 2 get
                                    // "1", "2" and "3".
                                    imageId[i] = Integer.toString(j);
                                    i++;
                                    j++;
                                } while (all_students.moveToNext());
                            }
                            // The cursor is closed once the arrays hold all its values; the
                            // adapter is built only from the arrays.
                            all_students.close();


                            // The adapter gets the serial, registration number, name, gender and
                            // photo. Class and section stay in doc_name and descriptions, where
                            // the tap handler reads them when inserting an absentee.
                            mAdapter = new List_Adapter_Mark_Attendancess(Admin_Search_Mark_Attendance.this, imageId, sessions1, sessions2, doc_codes,student_photo);
                            mRecyclerView.setAdapter(mAdapter);

                            progressDialog.dismiss();

                        } catch (Exception e) {

                        }
                    }
                });
            }
        }).start();

    }


    /**
     * Rebuilds the lower list and the in-memory lists from the absent table. It runs on the UI
     * thread in the same way as showstudents.
     */
    public void showstudents2() {
        Handler mHandler3 = new Handler();
        new Thread(new Runnable() {
            public void run() {
                mHandler3.post(new Runnable() {
                    public void run() {
                        try {

                            // The lists are cleared first; otherwise each reload would append to
                            // them and the count and submitted values would grow with duplicates.
                            reg_numarray.clear();
                            classaraylist.clear();
                            sectionsaraylist.clear();

                            mRecyclerView2.setAdapter(null);
                            Cursor all_students2 = dbstudent.getAllPersons();
                            int counts_students2 = all_students2.getCount();

                            imageId2 = new String[counts_students2];
                            doc_name2 = new String[counts_students2];
                            doc_codes2 = new String[counts_students2];
                            descriptions2 = new String[counts_students2];
                            sessions12 = new String[counts_students2];
                            sessions22 = new String[counts_students2];
                            complaint_count2 = new String[counts_students2];
                            attendance2 = new String[counts_students2];
                            student_photo2 = new String[counts_students2];
                            int i = 0;
                            int j = 1;

                            if (all_students2.moveToFirst()) {
                                do {
                                    doc_name2[i] = all_students2.getString(all_students2
                                            .getColumnIndex("student_class"));
                                    descriptions2[i] = all_students2.getString(all_students2
                                            .getColumnIndex("student_section"));

                                    sessions12[i] = all_students2.getString(all_students2
                                            .getColumnIndex("student_reg_num"));
                                    sessions22[i] = all_students2.getString(all_students2
                                            .getColumnIndex("student_name"));
                                    doc_codes2[i] = all_students2.getString(all_students2
                                            .getColumnIndex("student_gender"));
                                    complaint_count2[i] = "";
                                    student_photo2[i] = all_students2.getString(all_students2
                                            .getColumnIndex("student_photo"));

                                    imageId2[i] = Integer.toString(j);
                                    j++;

                                    // Every absent row adds its registration number, so
                                    // reg_numarray ends with one entry per row.
                                    reg_numarray.add(sessions12[i]);

                                    // Only new pairs are kept. Rows (5,A), (5,A) and (6,B) give
                                    // ["5,A", "6,B"].
                                    if (!classaraylist.contains(doc_name2[i] + "," + descriptions2[i])) {
                                        classaraylist.add(doc_name2[i] + "," + descriptions2[i]);
                                    }

                                    i++;

                                } while (all_students2.moveToNext());
                            }
                            all_students2.close();


                            mAdapter2 = new List_Adapter_Mark_Attendancess(Admin_Search_Mark_Attendance.this, imageId2, sessions12, sessions22, doc_codes2,student_photo2);
                            mRecyclerView2.setAdapter(mAdapter2);

                            // The counter shows the number of absent rows read. An empty table
                            // shows 0.
                            int sizes=reg_numarray.size();
                            net_total.setText(""+sizes);

                        } catch (Exception e) {

                        }
                    }
                });

            }
        }).start();

    }






    /**
     * Sends the absent list for the stored period. It relies on showstudents2 having filled
     * classaraylist and reg_numarray, which doInBackground reads from the worker thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class MarkAttendances extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // value is reset so that a failed request, or a reply without "value", ends in the
            // final "No Datas Found" branch.
            value = 0;
            progressDialog = new ProgressDialog(Admin_Search_Mark_Attendance.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<>();

            params.add(new BasicNameValuePair ("action_perform", "mark_attendance_search"));
            // Session details come from preferences, each defaulting to an empty string when the
            // key is missing.
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("date_search", File.getString("date_search", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("period", File.getString("period_name", "")));

            // Each entry becomes its own pair under the same name. Two absent students in 5,A and
            // 6,B give student_classes[] twice and absent_students[] twice.
            for(int i=0;i<classaraylist.size();i++){
                params.add(new BasicNameValuePair("student_classes[]", classaraylist.get(i)));
            }
            for(int i=0;i<reg_numarray.size();i++){
                params.add(new BasicNameValuePair("absent_students[]", reg_numarray.get(i)));
            }

            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            // The request target is the string stored under "utype", and the reply is expected as
            // a JSON object.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            try {
                // value is set only when the reply exists and carries a non-null "value". If
                // getInt throws, the error is logged and value stays 0.
                if (json != null && !json.isNull("value")) {
                    value = json.getInt("value");
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            // The outcome is passed to onPostExecute through the value field, not through this
            // return value.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            if (value == 1) {

                // On 1 the local absent table is emptied and reloaded, so the counter shows 0 and
                // the lists start empty for the next period.
                dbstudent.deleteAll();
                StyleableToast.makeText(getApplicationContext(), "Attendance Marked", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                showstudents2();

            } else if (value == 2) {

                // On 2 the server reports this period already marked. The local absent table is
                // kept, so the same list can be sent for another period.
                StyleableToast.makeText(getApplicationContext(), "Attendance Marked for this Period...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();

            }
            else if (value == 3) {

                StyleableToast.makeText(getApplicationContext(), "Wrong Password...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();

            }
            else {
                StyleableToast.makeText(getApplicationContext(), "No Datas Found...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }


}
