/*
 * Runs a screen for taking one period's attendance for a class and section, using a local roster
 * and a remote service. The teacher picks class, section and period, enters the section password,
 * and searchstudents builds the roster from the local student database while the server checks
 * whether the period can be marked. Taps on roster rows move students in and out of an absent set,
 * which MarkAttendances posts. On success, Presenttask and Absenttask fetch the server's present
 * and absent lists, and taps on those rows send single corrections through Markpresent or
 * Markabsent.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Nearly all state lives in fields rather than locals, because the listeners set up in initialize
 * and the inner AsyncTask classes read and overwrite the same arrays, lists, counters and dialogs
 * across calls.
 */
public class Admin_Sc_Mark_Attendance extends AppCompatActivity {

    /**
     * Adapter for the server's present list on mRecyclerView2. Each successful Presenttask run
     * replaces it with a new one.
     */
    RecyclerView.Adapter mAdapter2;
    RecyclerView.Adapter mAdapter3;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView.LayoutManager mLayoutManager2;
    RecyclerView.LayoutManager mLayoutManager3;
    RecyclerView.LayoutManager LayoutManager2;

    ListView listview1,listview2;
    ProgressDialog progressDialog,progressDialog6;
    CountDownTimer timers5;
    DB_class_sections dbHelper;
    DBHandler_students_list db;
    /**
     * The "shopuser" preferences act as the store the steps share. They hold the session and login
     * fields sent with every request, the class, section and period saved when a search starts,
     * and the reg_num of the student picked for a single correction.
     */
    SharedPreferences File;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    Typeface facess,facessher,facess2,facess3;
    Button manage_tokens, back, start, search_students;
    /**
     * sessions1 and sessions2 hold the reg numbers and names of the roster rows in cursor order,
     * filled by loadstudents. The roster tap handler indexes both with the tapped row position.
     */
    String[] ids, ids1, web,doc_codes, imageId, sessions, sessions1, sessions2, student_name,
            student_name_1, student_gender, student_gender_1, doc_timings, dates, codes, times, mobiles,descriptions;
    Integer[] imageId1,imageIds;
    TextView absents,presents,boyss,girlss,totalss;
    String tokencompleted,tokencount, sms_spent,voice_spent,girls_abs;
    /**
     * Holds two adapters in turn: loadstudents sets it to the roster adapter on listview, and
     * Absenttask later replaces it with the absent-list adapter on mRecyclerView. The field keeps
     * only the latest.
     */
    RecyclerView.Adapter mAdapter;
    TextView category,next_token_mobile,date,girls,boys_count,period_name;
    String hos_name,credits_value;
    TextView total_students,shopname,class_name_view;
    /**
     * student_reg_num is filled by Presenttask in the order of the present list, so a row position
     * on mRecyclerView2 indexes it directly when a student is switched to absent.
     */
    String[] student_reg_num,periods,periods_reg_num,periods_class,periods_section,periods_present,periods_absent,
            periods2_present,periods2_absent,periods3_present,periods3_absent,periods4_present,percentages2,
            periods4_absent,periods5_present,periods5_absent,periods6_present,periods6_absent,periods7,periods8,
            periods7_present,periods7_absent,periods8_present,periods8_absent,periods2,
            periods3,periods4,periods5,student_photo,
            periods6,period_id;
    /**
     * student_reg_num_1 holds the absent list's reg numbers in server order, so row position p on
     * mRecyclerView maps to student_reg_num_1[p] when that student is switched to present.
     */
    String[] student_reg_num_1, tokennumber;
    String password,token_date;
    /**
     * rowss is the roster size from the last loadstudents run and is the base for present = rowss
     * minus absents. boy, girl and total are the roster's gender counts. value holds the latest
     * server result code, and whichever task wrote it last wins.
     */
    int rowss=0,value,boy=0,girl=0,total=0;
    JSONParser jsonParser;
    DatePicker picker;
    String[] doc_name, doc_timing, status, status_1;
    ArrayList<String> classaraylist,sectionsaraylist;
    /**
     * Reg numbers of the server's present list, cleared and refilled on each Presenttask run.
     */
    ArrayList<String> tokentable;
    /**
     * Reg numbers of the server's absent list, cleared and refilled on each Absenttask run.
     */
    ArrayList<String> tokentable2;
    /**
     * The absent set being built before marking: reg numbers of the roster rows the teacher has
     * ticked. MarkAttendances sends its contents, and its size drives the absents label.
     */
    ArrayList<String> tokentable3;
    ArrayList<String> tokentable4;
    String[] doc_timing2, code, description;
    TextView doc_names;
    EditText shoploginpass;
    CoordinatorLayout coordinatorLayout;

    /**
     * listview shows the local roster for marking, mRecyclerView shows the server's absent list,
     * and mRecyclerView2 shows its present list.
     */
    RecyclerView listview,mRecyclerView,mRecyclerView2,mRecyclerView3;

    Spinner classes,sections,period;

    TimePicker timepicker;
    View doctor_details,card_title,student_details_view,student_details_view2;
    View credits,view_one,credits_reports;
    View bottom_button,profile,absent_list,present_list;
    View dashboard,settings;
    /**
     * layout1 is the selection form (class, section, period, password), and layout2 is the marking
     * view. A successful search or mark hides the first and shows the second.
     */
    View layout1,layout2;

    TextView next_token_num;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme runs before setContentView because views inflated afterwards read their
        // attributes from the theme in force at inflation time.
        setTheme(R.style.bluetheme2);
        setContentView(R.layout.sc_mark_attendance);

        File = getSharedPreferences("shopuser", MODE_PRIVATE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The home arrow arrives in onOptionsItemSelected as android.R.id.home, which routes it to
        // the same exit confirmation as the back key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);

        // createFromAsset throws at startup if a named font file is absent from the assets folder,
        // so these paths must match the packaged files exactly.
        facess3 = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        facess2 = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        facess = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");

        dbHelper = new DB_class_sections(getApplicationContext());
        db = new DBHandler_students_list(getApplicationContext());

        jsonParser = new JSONParser();

        tokentable = new ArrayList<String>();
        tokentable2 = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();
        tokentable4 = new ArrayList<String>();
        classaraylist = new ArrayList<String>();
        sectionsaraylist = new ArrayList<String>();

        date = (TextView)findViewById(R.id.date);
        period_name = (TextView)findViewById(R.id.period_name);

        absent_list = findViewById(R.id.absent_list);
        present_list = findViewById(R.id.present_list);
        final TextView text6 = (TextView)findViewById(R.id.text6);
        final TextView text7 = (TextView)findViewById(R.id.text7);

        totalss = (TextView)findViewById(R.id.totalss);
        girlss = (TextView)findViewById(R.id.girlss);
        boyss = (TextView)findViewById(R.id.boyss);
        presents = (TextView)findViewById(R.id.presents);
        absents = (TextView)findViewById(R.id.absents);

        bottom_button = findViewById(R.id.bottom_button);
        // The mark button stays hidden until searchstudents gets a success code, so marking cannot
        // start before the roster and server check are done.
        bottom_button.setVisibility(View.GONE);

        totalss.setTypeface(facess);
        girlss.setTypeface(facess);
        boyss.setTypeface(facess);
        presents.setTypeface(facess);
        absents.setTypeface(facess);

        // Counters start at "0" and are filled only after a successful search or a count refresh.
        presents.setText("0");
        boyss.setText("0");
        girlss.setText("0");
        totalss.setText("0");

        // The absent tab starts underlined because absent_list is the visible list at first and
        // present_list is hidden just below.
        text6.setPaintFlags(text6.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        present_list.setVisibility(View.GONE);

        // text7 and text6 act as two tabs: each one shows its own list, hides the other, and moves
        // the underline to itself.
        text7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                absent_list.setVisibility(View.GONE);
                present_list.setVisibility(View.VISIBLE);
                // Setting the flags to 0 clears every paint flag on text6, not only the underline,
                // which is enough here because only the underline was added.
                text6.setPaintFlags(0);
                text7.setPaintFlags(text7.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
        });
        text6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                absent_list.setVisibility(View.VISIBLE);
                present_list.setVisibility(View.GONE);
                text7.setPaintFlags(0);
                text6.setPaintFlags(text6.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
        });

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        listview = (RecyclerView)findViewById(R.id.listview);
        // Built with the application context. The field is reassigned a few lines below, but
        // listview keeps this manager.
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);

        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        student_details_view = findViewById(R.id.student_details_view);
        student_details_view2 = findViewById(R.id.student_details_view2);
        // The marking view stays hidden until searchstudents or MarkAttendances gets a success
        // code.
        layout2.setVisibility(View.GONE);

        doc_names = (TextView)findViewById(R.id.doc_name);
        category = (TextView)findViewById(R.id.category);
        class_name_view = (TextView)findViewById(R.id.class_name_view);

        classes = (Spinner)findViewById(R.id.classes);
        sections = (Spinner)findViewById(R.id.sections);
        shoploginpass = (EditText)findViewById(R.id.shoploginpass);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // From here on the field refers to mRecyclerView's manager.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView2 = (RecyclerView) findViewById(R.id.recycler_view2);
        mLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);

        back = (Button)findViewById(R.id.back);
        start = (Button)findViewById(R.id.start);

        student_details_view2.setVisibility(View.GONE);
        search_students = (Button)findViewById(R.id.search_students);
        period = (Spinner)findViewById(R.id.period);
        period.setAdapter(null);
        // The period spinner offers three fixed choices. The selected text is saved as
        // "periodname" at search time and is sent as the period with every later request.
        ArrayAdapter sectionsadppter = new ArrayAdapter<String>(Admin_Sc_Mark_Attendance.this,
                R.layout.spinnertext,new String[]{
                "FIRST","SECOND","THIRD"
        }) {
            @Override
            public View getView(int pos, View cnvtView, ViewGroup prnt) {
                // The cast to TextView holds because spinnertext is used as the whole item view.
                // ArrayAdapter with only a resource id needs that layout's root to be a TextView.
                View vvv = super.getView(pos, cnvtView, prnt);
                ((TextView) vvv).setTypeface(facess);
                return vvv;
            }

            @Override
            public View getDropDownView(int position, View convertView,ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                ((TextView) view).setTypeface(facess);
                return view;
            }
        };
        period.setAdapter(sectionsadppter);

        // The date label is filled with today's date before the listeners are wired, so a search
        // done without opening the picker sends today's date.
        todaydate();
        todaydate2();
        initialize();

        TextView text1 = (TextView)findViewById(R.id.text1);
        TextView text2 = (TextView)findViewById(R.id.text2);
        TextView text3 = (TextView)findViewById(R.id.text3);
        TextView text4 = (TextView)findViewById(R.id.text4);
        TextView text5 = (TextView)findViewById(R.id.text5);
        TextView text10 = (TextView)findViewById(R.id.text10);
        TextView text11 = (TextView)findViewById(R.id.text11);
        TextView text12 = (TextView)findViewById(R.id.text12);
        TextView text13 = (TextView)findViewById(R.id.text13);
        TextView text14 = (TextView)findViewById(R.id.text14);
        TextView text15 = (TextView)findViewById(R.id.text15);

        text1.setTypeface(facess3);
        text2.setTypeface(facess2);
        text3.setTypeface(facess2);
        text4.setTypeface(facess2);
        text5.setTypeface(facess2);
        text10.setTypeface(facess2);
        text11.setTypeface(facess2);
        text12.setTypeface(facess2);
        text13.setTypeface(facess2);
        text14.setTypeface(facess2);
        text15.setTypeface(facess2);

        text6.setTypeface(facess3);
        text7.setTypeface(facess3);

        // Both labels show values kept in preferences from earlier screens, and an empty string
        // when the key is absent.
        text3.setText(File.getString("class_type",""));
        text4.setText(File.getString("section_type",""));

        search_students.setTypeface(facess);
        date.setTypeface(facess);
        shoploginpass.setTypeface(facess);
        class_name_view.setTypeface(facess);
        category.setTypeface(facess);
        period_name.setTypeface(facess);
        start.setTypeface(facess);
        back.setTypeface(facess);

        // The class spinner is filled from the local class-sections table. An empty table leaves
        // the spinner with no items.
        Cursor c = dbHelper.getclassnames();
        classaraylist.clear();
        if (c.moveToFirst()) {
            do {
                String department_name = c.getString(c.getColumnIndex("class_name"));
                classaraylist.add(department_name);
            } while (c.moveToNext());
        }

        classes.setAdapter(null);
        ArrayAdapter classadppter = new ArrayAdapter<String>(Admin_Sc_Mark_Attendance.this,
                R.layout.spinnertext,classaraylist) {
            @Override
            public View getView(int pos, View cnvtView, ViewGroup prnt) {
                View vvv = super.getView(pos, cnvtView, prnt);
                ((TextView) vvv).setTypeface(facess);
                return vvv;
            }

            @Override
            public View getDropDownView(int position, View convertView,ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                ((TextView) view).setTypeface(facess);
                return view;
            }
        };
        classes.setAdapter(classadppter);
        // A Spinner calls onItemSelected for its first item once an adapter with items is set, so
        // the sections spinner fills on start. Each later class choice builds a new sections
        // adapter, which resets the section selection.
        classes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sectionsaraylist.clear();
                Cursor c = dbHelper.getsection(classes.getSelectedItem().toString());
                if (c.moveToFirst()) {
                    do {
                        String department_name = c.getString(c.getColumnIndex("section_name"));
                        sectionsaraylist.add(department_name);
                    } while (c.moveToNext());
                }
                c.close();
                sections.setAdapter(null);
                ArrayAdapter sectionsadppter = new ArrayAdapter<String>(Admin_Sc_Mark_Attendance.this,
                        R.layout.spinnertext,sectionsaraylist) {
                    @Override
                    public View getView(int pos, View cnvtView, ViewGroup prnt) {
                        View vvv = super.getView(pos, cnvtView, prnt);
                        ((TextView) vvv).setTypeface(facess);
                        return vvv;
                    }

                    @Override
                    public View getDropDownView(int position, View convertView,ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        ((TextView) view).setTypeface(facess);
                        return view;
                    }
                };
                sections.setAdapter(sectionsadppter);
            }
            // Rebuilds the sections list from the class spinner's current selection, the same way
            // as a normal selection.
            public void onNothingSelected(AdapterView<?> parent) {
                sectionsaraylist.clear();
                Cursor c = dbHelper.getsection(classes.getSelectedItem().toString());
                if (c.moveToFirst()) {
                    do {
                        String department_name = c.getString(c.getColumnIndex("section_name"));
                        sectionsaraylist.add(department_name);
                    } while (c.moveToNext());
                }
                sections.setAdapter(null);
                ArrayAdapter sectionsadppter = new ArrayAdapter<String>(Admin_Sc_Mark_Attendance.this,
                        R.layout.spinnertext,sectionsaraylist) {
                    @Override
                    public View getView(int pos, View cnvtView, ViewGroup prnt) {
                        View vvv = super.getView(pos, cnvtView, prnt);
                        ((TextView) vvv).setTypeface(facess);
                        return vvv;
                    }

                    @Override
                    public View getDropDownView(int position, View convertView,ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        ((TextView) view).setTypeface(facess);
                        return view;
                    }
                };
                sections.setAdapter(sectionsadppter);
            }
        });

        // The class cursor is closed only after the listener setup, since it was read fully into
        // classaraylist at the start.
        if (!c.isClosed()) {
            c.close();
        }
    }

    @Override
    public void onBackPressed() {
        // Both the back key and the toolbar home arrow end here. Only the Yes button finishes the
        // activity, and No just closes the dialog.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Exit")
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. Day and month below 10 get a leading zero, so
     * day 7 with MONTH 0 gives "07/01/" followed by the year. Requests send this label's text as
     * date_search.
     */
    private void todaydate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        month = month + 1;
        if (day >= 10) {
            if (month >= 10) {
                date.setText(day + "/" + month + "/" + year);
            } else {
                date.setText(day + "/0" + month + "/" + year);
            }
        } else {
            if (month >= 10) {
                date.setText("0" + day + "/" + month + "/" + year);
            } else {
                date.setText("0" + day + "/0" + month + "/" + year);
            }
        }
    }
    /**
     * Builds the same zero-padded day/month/year string as todaydate and stores it under
     * "today_date" in the shared preferences with apply, which writes asynchronously.
     */
    private void todaydate2() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        month = month + 1;
        if (day >= 10) {
            if (month >= 10) {
                File.edit().putString("today_date",day + "/" + month + "/" + year).apply();
            } else {
                File.edit().putString("today_date",day + "/0" + month + "/" + year).apply();
            }
        } else {
            if (month >= 10) {
                File.edit().putString("today_date","0" + day + "/" + month + "/" + year).apply();
            } else {
                File.edit().putString("today_date","0" + day + "/0" + month + "/" + year).apply();
            }
        }
        File.getString("today_date","").equals(File.getString("today_date1",""));
    }

    /**
     * Called once from onCreate after every view it touches has been found. It wires the date
     * dialog, the three list tap handlers, and the back, search and mark buttons.
     */
    public void initialize() {

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new DatePicker is made on each tap and stored in the picker field before
                // Datepickers runs, because Datepickers initialises whatever the field holds at
                // that moment.
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Admin_Sc_Mark_Attendance.this);
                picker = new DatePicker(Admin_Sc_Mark_Attendance.this);
                picker.setCalendarViewShown(false);
                builder.setTitle("Create Year");
                builder.setView(picker);
                Datepickers();
                builder.setNegativeButton("Cancel", null);
                builder.setPositiveButton("SET", null);
                builder.show();
            }
        });

        // Roster taps: a checked box means the student is currently in the absent set. Confirming
        // removes or adds the reg number at the tapped position, and performClick flips the box to
        // match.
        listview.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int postion) {

                        final CheckBox cb = (CheckBox) view.findViewById(R.id.checkBox);

                        if (cb.isChecked()) {
                            new AlertDialog.Builder(Admin_Sc_Mark_Attendance.this)
                                    .setTitle("" + sessions2[postion])
                                    .setMessage("Change as present..?")
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // ArrayList.remove(Object) drops the first matching
                                            // reg number. The add branch runs only for unchecked
                                            // rows, so a number is not added twice through this
                                            // handler.
                                            tokentable3.remove(sessions1[postion]);
                                            Snackbar.make(coordinatorLayout, sessions2[postion] + " Present ", Snackbar.LENGTH_LONG).show();
                                            cb.performClick();
                                            int abst = tokentable3.size();
                                            absents.setText(""+abst);
                                            // Present is derived rather than tracked: with 40 rows
                                            // and 3 reg numbers in the absent set, absents shows 3
                                            // and presents shows 40 - 3 = 37.
                                            abst = rowss - abst;
                                            presents.setText(""+abst);

                                        }
                                    })
                                    .setNegativeButton("No", null).show();
                        } else if(!cb.isChecked()){
                            new AlertDialog.Builder(Admin_Sc_Mark_Attendance.this)
                                    .setTitle("" + sessions2[postion])
                                    .setMessage("Change as absent..?")
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            tokentable3.add(sessions1[postion]);
                                            Snackbar.make(coordinatorLayout, sessions2[postion] + " Absent", Snackbar.LENGTH_LONG).show();
                                            cb.performClick();
                                            int abst = tokentable3.size();
                                            absents.setText(""+abst);
                                            abst = rowss - abst;
                                            presents.setText(""+abst);

                                        }
                                    })
                                    .setNegativeButton("No", null).show();
                        }
                    }
                })
        );

        // Taps on the server's absent list: the chosen reg number is written to preferences under
        // "reg_num", which Markpresent reads when it builds its request.
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        new AlertDialog.Builder(Admin_Sc_Mark_Attendance.this)
                                .setTitle("Change Attendance")
                                .setMessage("Are you sure to Change?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        File.edit().putString("reg_num",student_reg_num_1[position]).apply();
                                        new Markpresent().execute();
                                    }
                                })
                                .setNegativeButton("No", null).show();
                    }
                })
        );
        // Taps on the server's present list: the reg number at the tapped position goes to
        // preferences as "reg_num" for Markabsent to send with status ABSENT.
        mRecyclerView2.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        new AlertDialog.Builder(Admin_Sc_Mark_Attendance.this)
                                .setTitle("Change Attendance")
                                .setMessage("Are you sure to Change?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        File.edit().putString("reg_num",student_reg_num[position]).apply();
                                        new Markabsent().execute();

                                    }
                                })
                                .setNegativeButton("No", null).show();
                    }
                })
        );

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        search_students.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selections are saved before any request. Later tasks read class, section and
                // period from preferences rather than from the spinners, so changing a spinner
                // after a search does not change what they send.
                File.edit().putString("class",classes.getSelectedItem().toString()).apply();
                File.edit().putString("sec",sections.getSelectedItem().toString()).apply();
                File.edit().putString("periodname",period.getSelectedItem().toString()).apply();

                // The typed password is first checked against the local table for the saved class
                // and section. Only a matching row starts searchstudents, which sends the same
                // password to the server for its own check.
                Cursor cursor = dbHelper.getpassword(File.getString("class",""),
                        File.getString("sec",""),
                        shoploginpass.getText().toString());
                boolean found = cursor.getCount() > 0;
                cursor.close();
                if (found) {
                    new searchstudents().execute();
                } else {
                    StyleableToast.makeText(getApplicationContext(), "Wrong Password...", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                }
            }
        });

        // Sends the current absent set for the saved class, section, period and the date in the
        // label.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MarkAttendances().execute();
            }
        });
    }

    /**
     * Starts the picker on today's date. Each change rewrites the date label at once in the same
     * zero-padded dd/MM/yyyy form. The dialog buttons have no listeners, so SET and Cancel just
     * close it; every request sends the date the label shows.
     */
    private void Datepickers() {

        Calendar calendar = Calendar.getInstance();
        picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {

                    @SuppressLint("SetTextI18n")
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The day, month and year are read back from the picker rather than from
                        // the callback arguments. getMonth is zero-based, so index 2 with day 5
                        // becomes "05/03/" followed by the year.
                        int month = picker.getMonth() + 1;
                        if (picker.getDayOfMonth() >= 10) {
                            if (month >= 10) {
                                date.setText(picker.getDayOfMonth() + "/" + month + "/" + picker.getYear());
                            } else {
                                date.setText(picker.getDayOfMonth() + "/0" + month + "/" + picker.getYear());
                            }
                        } else {
                            if (month >= 10) {
                                date.setText("0" + picker.getDayOfMonth() + "/" + month + "/" + picker.getYear());
                            } else {
                                date.setText("0" + picker.getDayOfMonth() + "/0" + month + "/" + picker.getYear());
                            }
                        }
                    }
                });
    }

    /**
     * Requests fresh counts. Presenttask calls this after filling the present list, so the labels
     * follow each server change.
     */
    public void refresh() {
        new Showattendancecount().execute();
    }

    @SuppressLint("StaticFieldLeak")
    private class searchattendance extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog6 = new ProgressDialog(Admin_Sc_Mark_Attendance.this);
            progressDialog6.setMessage("Updating Attendance Wait...");
            progressDialog6.setIndeterminate(false);
            progressDialog6.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog6.show();

            timers5 = new CountDownTimer(90000, 1000) {
                public void onTick(long millisUntilFinished) {
                    int progress = (int) (90000 - millisUntilFinished)/1000;
                    onProgressUpdatess(""+progress);
                }

                public void onFinish() {
                    onProgressUpdatess("0");
                }
            }.start();

        }

        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_attendance_dates"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            timers5.cancel();
            onProgressUpdatess("0");
            try {
                if(!(jsonObject.isNull("value"))) {
                    value = jsonObject.getInt("value");
                    JSONArray jsonArray = jsonObject.getJSONArray("student_details");

                    progressDialog6.setMax(jsonArray.length());
                    period_id = new String[jsonArray.length()];
                    periods_reg_num = new String[jsonArray.length()];
                    periods_class = new String[jsonArray.length()];
                    periods_section = new String[jsonArray.length()];
                    periods = new String[jsonArray.length()];
                    periods_present = new String[jsonArray.length()];
                    periods_absent = new String[jsonArray.length()];
                    periods2 = new String[jsonArray.length()];
                    periods2_present = new String[jsonArray.length()];
                    periods2_absent = new String[jsonArray.length()];
                    periods3 = new String[jsonArray.length()];
                    periods3_present = new String[jsonArray.length()];
                    periods3_absent = new String[jsonArray.length()];
                    periods4 = new String[jsonArray.length()];
                    periods4_present = new String[jsonArray.length()];
                    periods4_absent = new String[jsonArray.length()];
                    periods5 = new String[jsonArray.length()];
                    periods5_present = new String[jsonArray.length()];
                    periods5_absent = new String[jsonArray.length()];
                    periods6 = new String[jsonArray.length()];
                    periods6_present = new String[jsonArray.length()];
                    periods6_absent = new String[jsonArray.length()];
                    periods7 = new String[jsonArray.length()];
                    periods7_present = new String[jsonArray.length()];
                    periods7_absent = new String[jsonArray.length()];
                    periods8 = new String[jsonArray.length()];
                    periods8_present = new String[jsonArray.length()];
                    periods8_absent = new String[jsonArray.length()];
                    percentages2 = new String[jsonArray.length()];

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject phpObject = jsonArray.getJSONObject(i);
                        period_id[i] = (phpObject.getString("id"));
                        periods_reg_num[i] = (phpObject.getString("student_reg_num"));
                        periods_class[i] = (phpObject.getString("student_class"));
                        periods_section[i] = (phpObject.getString("student_section"));

                        periods[i] = (phpObject.getString("period"));
                        periods_present[i] = (phpObject.getString("period_present"));
                        periods_absent[i] = (phpObject.getString("period_absent"));

                        periods2[i] = (phpObject.getString("period2"));
                        periods2_present[i] = (phpObject.getString("period2_present"));
                        periods2_absent[i] = (phpObject.getString("period2_absent"));

                        periods3[i] = (phpObject.getString("period3"));
                        periods3_present[i] = (phpObject.getString("period3_present"));
                        periods3_absent[i] = (phpObject.getString("period3_absent"));

                        periods4[i] = (phpObject.getString("period4"));
                        periods4_present[i] = (phpObject.getString("period4_present"));
                        periods4_absent[i] = (phpObject.getString("period4_absent"));

                        periods5[i] = (phpObject.getString("period5"));
                        periods5_present[i] = (phpObject.getString("period5_present"));
                        periods5_absent[i] = (phpObject.getString("period5_absent"));

                        periods6[i] = (phpObject.getString("period6"));
                        periods6_present[i] = (phpObject.getString("period6_present"));
                        periods6_absent[i] = (phpObject.getString("period6_absent"));

                        periods7[i] = (phpObject.getString("period7"));
                        periods7_present[i] = (phpObject.getString("period7_present"));
                        periods7_absent[i] = (phpObject.getString("period7_absent"));

                        periods8[i] = (phpObject.getString("period8"));
                        periods8_present[i] = (phpObject.getString("period8_present"));
                        periods8_absent[i] = (phpObject.getString("period8_absent"));

                        percentages2[i] = (phpObject.getString("percentage"));


                        if(db.update_attendance(periods_reg_num[i],
                                periods_class[i],
                                periods_section[i],
                                periods[i],
                                periods_present[i],
                                periods_absent[i],
                                periods2[i],
                                periods2_present[i],
                                periods2_absent[i],
                                periods3[i],
                                periods3_present[i],
                                periods3_absent[i],
                                periods4[i],
                                periods4_present[i],
                                periods4_absent[i],
                                periods5[i],
                                periods5_present[i],
                                periods5_absent[i],
                                periods6[i],
                                periods6_present[i],
                                periods6_absent[i],
                                periods7[i],
                                periods7_present[i],
                                periods7_absent[i],
                                periods8[i],
                                periods8_present[i],
                                periods8_absent[i],
                                percentages2[i]
                        )) {
                            onProgressUpdatess(""+i);
                        }
                    }
                }

            } catch (Exception e) {
                value = 0;
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        void onProgressUpdatess(String s) {
            progressDialog6.setProgress(Integer.parseInt(s));
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog6.dismiss();
            if (value == 1) {
                File.edit().putString("today_date1",File.getString("today_date","")).apply();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class searchstudents extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // loadstudents posts its work to the main thread, so the roster fills in while the
            // server request is running. The counts shown in onPostExecute come from that run.
            loadstudents();
            progressDialog = new ProgressDialog(Admin_Sc_Mark_Attendance.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Clearing the absent set makes every new search start with all students present,
            // which is why presents is later set to the full total.
            tokentable4.clear();
            tokentable3.clear();
        }

        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The date sent is the label's text at the moment doInBackground runs, which is the
            // date chosen in the picker or today's date.
            params.add(new BasicNameValuePair("action_perform", "check_for_attendance"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
            params.add(new BasicNameValuePair("date_search", date.getText().toString()));
            params.add(new BasicNameValuePair("period", File.getString("periodname", "")));
            params.add(new BasicNameValuePair("password", shoploginpass.getText().toString()));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            // value is reset before parsing, so a response without a "value" field leaves it at 0
            // and falls through to the connection message.
            value = 0;
            try {
                if (!(jsonObject.isNull("value"))) {
                    value = jsonObject.getInt("value");
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        @SuppressLint("SetTextI18n")
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            // Result codes: 1 opens the marking view, 3 is a server-side password rejection, 4
            // means this period is already marked, and any other value is shown as a connection
            // problem.
            if (value == 1) {
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                student_details_view2.setVisibility(View.GONE);
                student_details_view.setVisibility(View.VISIBLE);

                category.setText(File.getString("sec",""));
                class_name_view.setText(File.getString("class",""));
                period_name.setText(File.getString("periodname",""));

                // The absent set was just cleared, so presents equals the roster total. boy and
                // girl come from the gender counts taken by loadstudents.
                presents.setText(""+total);
                boyss.setText(""+boy);
                girlss.setText(""+girl);
                totalss.setText(""+total);

                bottom_button.setVisibility(View.VISIBLE);

            } else if (value == 3) {
                StyleableToast.makeText(getApplicationContext(), "Wrong Password...", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }  else if (value == 4) {
                StyleableToast.makeText(getApplicationContext(), "Already Marked For this Period...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }  else {
                StyleableToast.makeText(getApplicationContext(), "Connect to Internet...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }

    /**
     * Rebuilds the roster for the class and section saved in preferences. It runs the query from a
     * Runnable that a background thread posts back to the main thread.
     */
    public void loadstudents() {

        // A Handler made with no arguments binds to the calling thread's looper. Here that is the
        // main thread (onPreExecute), so the posted block, database query included, runs on the
        // main thread.
        final Handler mHandler = new Handler();
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        listview.setAdapter(null);
                        Cursor c = db.getstudentswihtphoto(File.getString("class",""),File.getString("sec",""));
                        // Every roster array is sized to the row count up front, and the loop
                        // fills them in step. An empty result leaves zero-length arrays and a
                        // total of 0.
                        rowss = c.getCount();
                        imageId = new String[rowss];
                        doc_name = new String[rowss];
                        doc_codes = new String[rowss];
                        descriptions = new String[rowss];
                        sessions1 = new String[rowss];
                        sessions2 = new String[rowss];
                        student_photo = new String[rowss];

                        int i = 0;
                        boy = 0;
                        girl = 0;
                        // total is the full row count, so students whose gender is neither exact
                        // "MALE" nor "FEMALE" still count toward it. For example, three rows MALE,
                        // FEMALE and a third value give boy 1, girl 1 and total 3.
                        total = rowss;

                        if (c.moveToFirst()) {
                            int num = 1;
                            do {
                                doc_name[i] = c.getString(c.getColumnIndex("student_class"));
                                descriptions[i] = c.getString(c.getColumnIndex("student_section"));
                                sessions1[i] = c.getString(c.getColumnIndex("student_reg_num"));
                                sessions2[i] = c.getString(c.getColumnIndex("student_name"));
                                doc_codes[i] = c.getString(c.getColumnIndex("student_gender"));
                                student_photo[i] = c.getString(c.getColumnIndex("student_photo"));

                                if (doc_codes[i].equals("MALE")) {
                                    boy = boy+1;
                                } else if (doc_codes[i].equals("FEMALE")) {
                                    girl = girl+1;
                                }
                                // imageId holds the 1-based row number as text ("1", "2", "3"…),
                                // passed to the roster adapter along with the reg numbers, names,
                                // genders and photos.
                                imageId[i] = num+"";
                                num++;
                                i++;
                            } while (c.moveToNext());
                        }
                        c.close();
                        // The adapter receives the arrays in the same row order the tap handler
                        // uses, so position p refers to sessions1[p] and sessions2[p].
                        mAdapter = new List_Adapter_Mark_Attendancess(Admin_Sc_Mark_Attendance.this,
                                imageId,sessions1,sessions2,doc_codes,student_photo);
                        listview.setAdapter(mAdapter);
                    }
                });
            }
        });
        mThread.start();
    }

    @SuppressLint("StaticFieldLeak")
    public class Showattendancecount extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_attendance_counts"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
            params.add(new BasicNameValuePair("date_search", date.getText().toString()));
            params.add(new BasicNameValuePair("period", File.getString("periodname", "")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (jsonObject != null) {
                try {
                    if (!(jsonObject.isNull("value"))) {
                        value = jsonObject.getInt("value");
                        tokencount = jsonObject.getString("students_absent");
                        tokencompleted = jsonObject.getString("students_present");
                        sms_spent = jsonObject.getString("boys_absent");
                        girls_abs = jsonObject.getString("girls_absent");
                        voice_spent = jsonObject.getString("students_count");
                        // Returns the result code as text so onPostExecute can test it against
                        // "1". Every failure path returns null after resetting value to 0.
                        return String.valueOf(jsonObject.getInt("value"));
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            value = 0;
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // This task creates no dialog of its own. It dismisses whichever dialog the shared
            // progressDialog field currently holds, which Presenttask has set up before calling
            // refresh.
            progressDialog.dismiss();
            // Only a code of "1" updates the labels, overwriting the locally derived counts with
            // the server's figures.
            if ("1".equals(file_url)) {
                absents.setText(tokencount);
                presents.setText(tokencompleted);
                totalss.setText(voice_spent);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class Presenttask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Mark_Attendance.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // The present list is cleared and its adapter detached before the request, so the old
            // rows do not stay on screen while the new list loads.
            tokentable.clear();
            mRecyclerView2.setAdapter(null);

        }

        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "present_students"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
            params.add(new BasicNameValuePair("date_search", date.getText().toString()));
            params.add(new BasicNameValuePair("period", File.getString("periodname", "")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (jsonObject != null) {
                try {
                    if (!(jsonObject.isNull("value"))) {
                        value = jsonObject.getInt("value");

                        JSONArray jsonArray = jsonObject.getJSONArray("students_present");
                        ids = new String[jsonArray.length()];
                        student_reg_num = new String[jsonArray.length()];
                        student_name = new String[jsonArray.length()];
                        student_gender = new String[jsonArray.length()];
                        status = new String[jsonArray.length()];

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject phpObject = jsonArray.getJSONObject(i);
                            ids[i] = (phpObject.getString("id"));
                            student_reg_num[i] = (phpObject.getString("student_reg_num"));
                            student_name[i] = (phpObject.getString("student_name"));
                            student_gender[i] = (phpObject.getString("student_gender"));
                            status[i] = (phpObject.getString("status"));

                            // The five arrays and tokentable are filled in the same index order,
                            // keeping each present-list row aligned with its reg number.
                            tokentable.add(student_reg_num[i]);

                        }
                        // Returning the code as text lets onPostExecute use the return value
                        // instead of the shared value field, which other tasks may overwrite.
                        return String.valueOf(jsonObject.getInt("value"));
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            value = 0;
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            // On "1", the present list is rebuilt from the new arrays, and refresh then starts a
            // count request.
            if ("1".equals(file_url)) {

                mAdapter2 = new HLVAdapter_Attendance_List2(Admin_Sc_Mark_Attendance.this, ids, student_reg_num, student_name, student_gender,status);
                mRecyclerView2.setAdapter(mAdapter2);
                // Chains the count refresh after the list refresh so the labels match the server
                // after each change.
                refresh();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class Absenttask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // Shows no progress dialog and only clears the old absent list and detaches its
            // adapter before fetching.
            super.onPreExecute();

            tokentable2.clear();
            mRecyclerView.setAdapter(null);

        }

        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "absent_students"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
            params.add(new BasicNameValuePair("date_search", date.getText().toString()));
            params.add(new BasicNameValuePair("period", File.getString("periodname", "")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (jsonObject != null) {
                try {
                    if (!(jsonObject.isNull("value"))) {
                        value = jsonObject.getInt("value");

                        JSONArray jsonArray = jsonObject.getJSONArray("students_absent");
                        ids1 = new String[jsonArray.length()];
                        student_reg_num_1 = new String[jsonArray.length()];
                        student_name_1 = new String[jsonArray.length()];
                        student_gender_1 = new String[jsonArray.length()];
                        status_1 = new String[jsonArray.length()];

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject phpObject = jsonArray.getJSONObject(i);
                            ids1[i] = (phpObject.getString("id"));
                            student_reg_num_1[i] = (phpObject.getString("student_reg_num"));
                            student_name_1[i] = (phpObject.getString("student_name"));
                            student_gender_1[i] = (phpObject.getString("student_gender"));
                            status_1[i] = (phpObject.getString("status"));

                            tokentable2.add(student_reg_num_1[i]);
                        }
                        // Success returns null like the failure paths, so onPostExecute tests the
                        // shared value field, which this method set just before.
                        return null;
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            value = 0;
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            // A code of 1 rebuilds the absent list from ids1 and the other _1 arrays, which the
            // Markpresent tap handler indexes by row position.
            if (value == 1) {
                mAdapter = new HLVAdapter_Attendance_List(Admin_Sc_Mark_Attendance.this, ids1, student_reg_num_1, student_name_1, student_gender_1,status_1);
                mRecyclerView.setAdapter(mAdapter);

            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class Markpresent extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Mark_Attendance.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Sends a single-student correction, with status PRESENT, for the reg number saved
            // under "reg_num" by the absent-list tap handler.
            params.add(new BasicNameValuePair("action_perform", "update_attendance"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
            params.add(new BasicNameValuePair("student_reg_num", File.getString("reg_num", "")));
            params.add(new BasicNameValuePair("date_search", date.getText().toString()));
            params.add(new BasicNameValuePair("period", File.getString("periodname", "")));
            params.add(new BasicNameValuePair("status", "PRESENT"));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (jsonObject != null) {
                try {
                    if (!(jsonObject.isNull("value"))) {
                        value = jsonObject.getInt("value");
                        return null;
                    }

                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            value = 0;
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            // After a confirmed change, both server lists are fetched again. Presenttask's
            // completion then refreshes the counts.
            if (value == 1) {
                new Presenttask().execute();
                new Absenttask().execute();
                Snackbar.make(coordinatorLayout, "Changed as Present...!", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class Markabsent extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Mark_Attendance.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Same request as Markpresent but with status ABSENT, for the reg number saved by the
            // present-list tap handler.
            params.add(new BasicNameValuePair("action_perform", "update_attendance"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
            params.add(new BasicNameValuePair("student_reg_num", File.getString("reg_num", "")));
            params.add(new BasicNameValuePair("date_search", date.getText().toString()));
            params.add(new BasicNameValuePair("period", File.getString("periodname", "")));
            params.add(new BasicNameValuePair("status", "ABSENT"));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            // Reset before parsing, so any response without a "value" field leaves it at 0 and no
            // lists are reloaded.
            value = 0;
            try {
                if (!(jsonObject.isNull("value"))) {
                    value = jsonObject.getInt("value");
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
            // A code of 1 reloads both lists, the same way as a change to present.
            if (value == 1) {
                new Presenttask().execute();
                new Absenttask().execute();
                Snackbar.make(coordinatorLayout, "Changed as Absent...!", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class MarkAttendances extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Mark_Attendance.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

        }
        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Posts the whole period in one request, with the password sent again so the server
            // can check it at marking time as well.
            params.add(new BasicNameValuePair("action_perform", "mark_attendance"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
            params.add(new BasicNameValuePair("date_search", date.getText().toString()));
            params.add(new BasicNameValuePair("period", File.getString("periodname", "")));
            params.add(new BasicNameValuePair("password", shoploginpass.getText().toString()));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));

            // Each absent reg number becomes its own "absent_students[]" pair. For example, an
            // absent set [A, B] adds two pairs with that key, and an empty set adds none.
            for (int i = 0;i<tokentable3.size();i++) {
                params.add(new BasicNameValuePair("absent_students[]", tokentable3.get(i)));
            }
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));

            // Set to 0 before the request, so a null or code-less response falls through to the
            // "No Datas Found" message.
            value = 0;
            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (jsonObject != null) {
                try {
                    if (!(jsonObject.isNull("value"))) {
                        value = jsonObject.getInt("value");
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
            // On success the view switches from the roster to the server's present and absent
            // lists, which are fetched at once, and the mark button is hidden so the same period
            // cannot be posted again from this view.
            if (value == 1) {
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);

                student_details_view.setVisibility(View.GONE);
                student_details_view2.setVisibility(View.VISIBLE);
                new Presenttask().execute();
                new Absenttask().execute();

                bottom_button.setVisibility(View.GONE);
                Snackbar.make(coordinatorLayout, "Attendance Marked..!", Snackbar.LENGTH_LONG).show();
            } else if (value == 2) {
                StyleableToast.makeText(getApplicationContext(), "Attendance Marked for this Period...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }else if (value == 3){
                StyleableToast.makeText(getApplicationContext(), "Wrong Password...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }else {
                StyleableToast.makeText(getApplicationContext(), "No Datas Found...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }

        }
    }
}
