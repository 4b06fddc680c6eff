/*
 * Shows a weekly subject timetable as seven day tabs (MON to SUN) over a ViewPager, opening on the
 * tab for today's weekday. When two sync markers in the "shopuser" preferences differ, a
 * background task posts the user's session fields to a server URL kept in those same preferences.
 * It then replaces the local timetable table with the returned rows and, on success, copies one
 * marker onto the other so later launches skip the download. onCreate must set selecttab before
 * viewmarks builds the tabs, and must create jsonParser and the database helper before the task
 * starts.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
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
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class Student_Subject_TimeTable extends AppCompatActivity {
    Spinner period;
    ProgressDialog progressDialog;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    Button start;
    Button search_students;
    EditText shoploginpass;
    ArrayList<String> classaraylist;
    Spinner classes;
    ArrayList<String> sectionsaraylist;
    Spinner sections;
    Button manage_tokens;
    View credits_reports;

    TextView next_token_num;
    TextView next_token_time;
    TextView next_token_code;
    TextView next_token_mobile;
    JSONParser jsonParser;
    View student_details_view2;
    View layout1;
    View layout2;
    /**
     * Index of the tab to open with, 0 for Monday through 6 for Sunday. onCreate writes it before
     * viewmarks reads it.
     */
    int selecttab=0;

    TextView category;
    TextView titles2;
    View student_details_view;
    TextView shopname;
    TextView class_name_view;
    ListView listview1;
    ListView listview2;

    TabLayout tabLayout;
    /**
     * Preferences file "shopuser". It holds the session fields sent to the server, the server URL
     * under "utype", and both sync markers.
     */
    SharedPreferences File;
    TextView date;
    TimePicker timepicker;


    RecyclerView listview;


    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    RecyclerView mRecyclerView2;
    RecyclerView.Adapter mAdapter2;
    RecyclerView.LayoutManager LayoutManager2;
    RecyclerView.LayoutManager mLayoutManager2;

    RecyclerView mRecyclerView3;
    RecyclerView.Adapter mAdapter3;
    RecyclerView.LayoutManager mLayoutManager3;

    RecyclerView.Adapter mAdapter4;

    RecyclerView classess;
    RecyclerView sectionss;

    String[] web;

    String[] titles;

    DB_class_sections dbHelper;
    View view_one;

    String tokencompleted;
    Typeface facess;

    ArrayList<String>tokentable;
    ArrayList<String>tokentable2;
    ArrayList<String>tokentable3;
    ArrayList<String>tokentable4;

    String tokencount;
    String token_date;
    /**
     * Status from the server reply. It is written on the background thread and read in
     * onPostExecute, where only 1 counts as a finished sync.
     */
    int value;

    Dialog dialog;
    Button back;

    View credits;
    View settings;
    View dashboard;
    View profile;
    View doctor_details;

    TextView doc_names;

    TextView girls;
    DatePicker picker;

    String credits_value;
    String sms_spent;
    String voice_spent;
    Integer[] imageIds;
    String hos_name;
    String girls_abs;
    String[] doc_name;
    Integer[] imageId1;
    String[] imageId;
    String[] doc_timing;

    String[] doc_timing2;

    String[] doc_codes;

    /**
     * Parallel arrays filled from the server reply. Index i across all of them describes one
     * timetable row, and each is sized to the length of the reply array.
     */
    String[] student_class1;
    String[] student_section1;
    String[] day;
    String[] period1;
    String[] period1_from;
    String[] period1_to;
    String[] period2;
    String[] period2_from;
    String[] period2_to;
    String[] period3;
    String[] period3_from;
    String[] period3_to;
    String[] period4;
    String[] period4_from;
    String[] period4_to;
    String[] period5;
    String[] period5_from;
    String[] period5_to;
    String[] period6;
    String[] period6_from;
    String[] period6_to;
    String[] period7;
    String[] period7_from;
    String[] period7_to;
    String[] period8;
    String[] period8_from;
    String[] period8_to;
    String[] breakt;
    String[] breakt_from;
    String[] breakt_to;
    String[] status;
    String[] id1;
    /**
     * Helper for the local subject timetable table, which the download task clears and then
     * refills row by row.
     */
    DB_Subject_Timetable dbsubtimetable;

    String[] tsession_num;
    String[] student_name;
    String[] status_1;
    String[] student_reg_num;
    String[] student_gender;
    String[] emp_photo;
    String[] emp_type;
    String[] complaint_count;
    String[] description;
    String[] percentages;
    String[] codes;
    String[] doc_timings;

    String[] action_done;
    DB_Activities dbactivity;

    String[] subjectss;
    String[] total_subjectss;
    String[] sessions;
    String[] times;
    String[] tokennumber;
    String[] snos;
    String[] ids;
    String[] descriptions;
    String[] code;
    String[] dates;
    String[] sessions1;
    String[] sno;
    String[] sessions2;
    String[] mobiles;
    String[] name;


    String[] student_name_1;
    String[] student_reg_num_1;
    String[] student_gender_1;


    String[] examnames_list;

    String[] student_classes;
    TextView period_name;


    /**
     * Order matters here: the weekday sets selecttab, the download may start, and then the tabs
     * are built. The tabs therefore appear before any download finishes.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.bluetheme);
        setContentView(R.layout.student_subject_timetable);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Both helpers use the application context, so they are not tied to this activity's
        // lifetime.
        dbsubtimetable=new DB_Subject_Timetable (getApplicationContext());
        dbHelper=new DB_class_sections(getApplicationContext());

        File= getSharedPreferences("shopuser", Context.MODE_PRIVATE);


        // viewmarks replaces this typeface with another font before the tabs use it.
        facess=Typeface.createFromAsset(getAssets(),"font/Cronos-Pro-Semibold.ttf");


        try {
            Calendar calendar = Calendar.getInstance();
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, while the tabs start at
            // Monday. The switch maps the two, so Sunday (1) gives tab 6 and Monday (2) gives tab
            // 0.
            int day = calendar.get(Calendar.DAY_OF_WEEK);

            switch (day) {
                case Calendar.MONDAY:
                    // Current day is Monday
                    getSupportActionBar().setTitle("TIMETABLE");
                    getSupportActionBar().setSubtitle("MONDAY");

                    selecttab = 0;
                    break;
                case Calendar.TUESDAY:
                    getSupportActionBar().setTitle("TIMETABLE");
                    getSupportActionBar().setSubtitle("TUESDAY");
                    selecttab = 1;
                    break;
                case Calendar.WEDNESDAY:
                    getSupportActionBar().setTitle("TIMETABLE");
                    getSupportActionBar().setSubtitle("WEDNESDAY");
                    selecttab = 2;
                    break;
                case Calendar.THURSDAY:
                    getSupportActionBar().setTitle("TIMETABLE");
                    getSupportActionBar().setSubtitle("THURSDAY");
                    selecttab = 3;
                    break;
                case Calendar.FRIDAY:
                    getSupportActionBar().setTitle("TIMETABLE");
                    getSupportActionBar().setSubtitle("FRIDAY");
                    selecttab = 4;
                    break;
                case Calendar.SATURDAY:
                    getSupportActionBar().setTitle("TIMETABLE");
                    getSupportActionBar().setSubtitle("SATURDAY");
                    selecttab = 5;
                    break;
                case Calendar.SUNDAY:
                    getSupportActionBar().setTitle("TIMETABLE");
                    getSupportActionBar().setSubtitle("SUNDAY");
                    selecttab = 6;
                    break;
            }

        } catch (Exception e) {

        }


        // Must exist before the task runs, because doInBackground calls it.
        jsonParser= new JSONParser();

        // The download runs only when the two markers differ. Both default to "", so if neither is
        // stored, nothing is fetched. After a successful sync, onPostExecute makes them equal.
        if (!File.getString("check_subject_timetable","").equals(File.getString("check_subject_timetable1",""))) {
            //downloading the subject timetable from the server using async tasks
            showsubjecttimetable s = new showsubjecttimetable();
            // execute returns at once and the request runs off the UI thread. The rest of onCreate
            // continues while the progress dialog is showing.
            s.execute();

        }

        tokentable=new ArrayList<String>();
        tokentable2=new ArrayList<String>();
        tokentable3=new ArrayList<String>();
        tokentable4=new ArrayList<String>();
        classaraylist=new ArrayList<String>();
        sectionsaraylist=new ArrayList<String>();

        // Builds the tabs and pager, relying on selecttab already being set above.
        viewmarks();

        // Copies the student's class and section into the subject keys. apply writes to disk
        // asynchronously, but the in-memory values change immediately.
        File.edit().putString("subject_class", File.getString("student_class", "")).apply();
        File.edit().putString("subject_section", File.getString("student_section", "")).apply();


        todaydate();


    }

    /**
     * Adds the seven tabs in the same Monday-first order that onCreate uses for selecttab, wires
     * them to the pager and gives each tab a custom styled view.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void viewmarks() {


        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("MON"));
        tabLayout.addTab(tabLayout.newTab().setText("TUE"));
        tabLayout.addTab(tabLayout.newTab().setText("WED"));
        tabLayout.addTab(tabLayout.newTab().setText("THU"));
        tabLayout.addTab(tabLayout.newTab().setText("FRI"));
        tabLayout.addTab(tabLayout.newTab().setText("SAT"));
        tabLayout.addTab(tabLayout.newTab().setText("SUN"));
        facess=Typeface.createFromAsset(getAssets(),"font/Aharoni Bold.ttf");

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter is given the tab count, 7, so there is one pager page per day.
        PagerAdapter adapter = new Admin_Subject_TimeTable_Adapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Links both directions: swiping the pager updates the selected tab, and the listener
        // below moves the pager when a tab is tapped.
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

        try {
            // The listener is registered first so that selecting a tab also moves the pager. For
            // Monday, tab 0 is already selected as the first tab added, and the pager already sits
            // on page 0.
            tabLayout.getTabAt(selecttab).select();

        } catch (Exception e) {

        }


        // Each tab gets an inflated custom TextView using the font loaded above.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab5, null);
            tv.setTypeface(facess);
            tabLayout.getTabAt(i).setCustomView(tv);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar's up arrow behaves like Back and then also finishes the activity.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;


        }
        // Any other menu item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing keeps it from outliving the activity's window
        // when the activity is destroyed while the download runs.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void todaydate() {
    }


    /**
     * A non-static inner task, so it reads and writes the activity's fields directly:
     * progressDialog, File, jsonParser, value and the row arrays.
     */
    @SuppressLint("StaticFieldLeak")
    private class showsubjecttimetable extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // This runs on the UI thread before the request is sent. The local table is emptied
            // only once a reply with "subject_names" has arrived.
            progressDialog = new ProgressDialog(Student_Subject_TimeTable.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... sarg) {


            // The parameters are sent as form fields of a POST request. Each one falls back to ""
            // when its preference is absent.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform","all_subject_timetable"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));

            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("reg_num",File.getString("sreg_num","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            // The target URL itself comes from the "utype" preference. If the result is null,
            // nothing below runs and the local table is left as it was.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            if (json != null) {
                try {
                    // If the reply lacks "value" or holds null there, the table is left untouched.
                    if(!json.isNull("value"))
                    {
                        value = json.getInt("value");

                        // getJSONArray throws when "subject_names" is missing or is not an array.
                        // Because it runs before deleteAll, the old rows survive in that case.
                        JSONArray jsonArray = json.getJSONArray("subject_names");

                        dbsubtimetable.deleteAll();

                        // Every array is sized to the reply length. An empty "subject_names" array
                        // still clears the table and leaves all arrays at length 0.
                        id1=new String[jsonArray.length()];
                        student_class1=new String[jsonArray.length()];
                        student_section1=new String[jsonArray.length()];
                        day=new String[jsonArray.length()];
                        period1=new String[jsonArray.length()];
                        period1_from=new String[jsonArray.length()];
                        period1_to=new String[jsonArray.length()];
                        period2=new String[jsonArray.length()];
                        period2_from=new String[jsonArray.length()];
                        period2_to=new String[jsonArray.length()];
                        period3=new String[jsonArray.length()];
                        period3_from=new String[jsonArray.length()];
                        period3_to=new String[jsonArray.length()];
                        period4=new String[jsonArray.length()];
                        period4_from=new String[jsonArray.length()];
                        period4_to=new String[jsonArray.length()];
                        period5=new String[jsonArray.length()];
                        period5_from=new String[jsonArray.length()];
                        period5_to=new String[jsonArray.length()];
                        period6=new String[jsonArray.length()];
                        period6_from=new String[jsonArray.length()];
                        period6_to=new String[jsonArray.length()];
                        period7=new String[jsonArray.length()];
                        period7_from=new String[jsonArray.length()];
                        period7_to=new String[jsonArray.length()];
                        period8=new String[jsonArray.length()];
                        period8_from=new String[jsonArray.length()];
                        period8_to=new String[jsonArray.length()];
                        breakt=new String[jsonArray.length()];
                        breakt_from=new String[jsonArray.length()];
                        breakt_to=new String[jsonArray.length()];
                        status=new String[jsonArray.length()];


                        // Every element must carry all 32 keys. If one is missing, getString
                        // throws, the loop stops, and the rows inserted before that point stay in
                        // the table.
                        for (int i = 0; i <jsonArray.length(); i++) {

                            id1[i]=jsonArray.getJSONObject(i).getString("id");
                            student_class1[i]=jsonArray.getJSONObject(i).getString("student_class");
                            student_section1[i]=jsonArray.getJSONObject(i).getString("student_section");
                            day[i]=jsonArray.getJSONObject(i).getString("day");
                            period1[i]=jsonArray.getJSONObject(i).getString("period1");
                            period1_from[i]=jsonArray.getJSONObject(i).getString("period1_from");
                            period1_to[i]=jsonArray.getJSONObject(i).getString("period1_to");
                            period2[i]=jsonArray.getJSONObject(i).getString("period2");
                            period2_from[i]=jsonArray.getJSONObject(i).getString("period2_from");
                            period2_to[i]=jsonArray.getJSONObject(i).getString("period2_to");
                            period3[i]=jsonArray.getJSONObject(i).getString("period3");
                            period3_from[i]=jsonArray.getJSONObject(i).getString("period3_from");
                            period3_to[i]=jsonArray.getJSONObject(i).getString("period3_to");
                            period4[i]=jsonArray.getJSONObject(i).getString("period4");
                            period4_from[i]=jsonArray.getJSONObject(i).getString("period4_from");
                            period4_to[i]=jsonArray.getJSONObject(i).getString("period4_to");
                            period5[i]=jsonArray.getJSONObject(i).getString("period5");
                            period5_from[i]=jsonArray.getJSONObject(i).getString("period5_from");
                            period5_to[i]=jsonArray.getJSONObject(i).getString("period5_to");
                            period6[i]=jsonArray.getJSONObject(i).getString("period6");
                            period6_from[i]=jsonArray.getJSONObject(i).getString("period6_from");
                            period6_to[i]=jsonArray.getJSONObject(i).getString("period6_to");
                            period7[i]=jsonArray.getJSONObject(i).getString("period7");
                            period7_from[i]=jsonArray.getJSONObject(i).getString("period7_from");
                            period7_to[i]=jsonArray.getJSONObject(i).getString("period7_to");
                            period8[i]=jsonArray.getJSONObject(i).getString("period8");
                            period8_from[i]=jsonArray.getJSONObject(i).getString("period8_from");
                            period8_to[i]=jsonArray.getJSONObject(i).getString("period8_to");
                            breakt[i]=jsonArray.getJSONObject(i).getString("breakt");
                            breakt_from[i]=jsonArray.getJSONObject(i).getString("breakt_from");
                            breakt_to[i]=jsonArray.getJSONObject(i).getString("breakt_to");
                            status[i]=jsonArray.getJSONObject(i).getString("status");


                            // The arguments follow the parameter order of insert_subjects: id,
                            // class, section, day, then the name, from and to of each of the eight
                            // periods, then the break, then status.
                            dbsubtimetable.insert_subjects(id1[i],student_class1[i],student_section1[i],day[i],period1[i],period1_from[i],period1_to[i],
                                    period2[i],period2_from[i],period2_to[i],period3[i],period3_from[i],period3_to[i],period4[i],period4_from[i],
                                    period4_to[i],period5[i],period5_from[i],period5_to[i],period6[i],period6_from[i],period6_to[i],period7[i],
                                    period7_from[i],period7_to[i],period8[i],period8_from[i],period8_to[i],breakt[i],breakt_from[i],breakt_to[i],
                                    status[i]);

                        }
                    }

                } catch (Exception e) {
                    // A failure anywhere in parsing ends the loop and is logged, and value is
                    // reset to 0 so onPostExecute does not mark the sync as done.
                    value = 0;
                    Log.d("ERROR",e.getMessage());
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // The dialog is dismissed whether or not the sync succeeded.
            progressDialog.dismiss();

            // Only value 1 marks the sync as done. Copying check_subject_timetable1 into
            // check_subject_timetable makes the condition in onCreate false on the next launch.
            if (value == 1) {

                File.edit().putString("check_subject_timetable",File.getString("check_subject_timetable1","")).apply();

                // The toast shows the row count now in the local table. For example, a reply with
                // 6 rows shows "6".
                int students=dbsubtimetable.numberOfRows();
                StyleableToast message1=StyleableToast.makeText(Student_Subject_TimeTable.this,""+students, Toast.LENGTH_SHORT,R.style.Dangertoast);
                message1.show();

            }

        }

    }

}
