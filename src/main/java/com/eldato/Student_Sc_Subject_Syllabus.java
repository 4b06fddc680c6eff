/*
 * Android screen that lists a student's subjects and, when one is tapped, shows that subject's
 * syllabus entries as a stack of cards. onCreate binds the views, saves a screen-size bucket into
 * the "shopuser" preferences and calls initialize, which starts searchsubjects to fill the list. A
 * tap saves the subject name to the same preferences, and searchexammarks reads it back to build
 * the card stack. The AsyncTasks share the activity's fields: value carries the server status from
 * doInBackground to onPostExecute, and the result arrays and lists are rebuilt on each run. Two
 * further tasks load exam names into the same list, and class and section names into the two
 * spinners.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.wenchao.cardstack.CardStack;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Student_Sc_Subject_Syllabus extends AppCompatActivity {
    String ArrayListstrings;
    ArrayList<String> Examstorage;
    Button Generatetokenbtn;
    Button back;
    Button back1;
    Button back3;
    BottomNavigationView bottom_navigation;
    TextView category;
    ListView choosed;
    String[] class_names;
    String[] class_string;
    ArrayList<String> classaraylist;
    String[] classes;
    Spinner classnames;
    ArrayList classstorage;
    String[] classstring;
    int customercount;
    ListView customers;
    TextView doc_name;
    String[] exam_names;
    String[] exam_names_list;
    TextView exam_title;
    EditText examdate;
    EditText examname;
    ListView examnames;
    String[] examnames_list;
    ArrayList examsnameslist;
    EditText examsubject;
    String[] grade;
    String[] grade2;
    String i;
    String[] ids;
    Integer[] imageId;
    String j;
    /**
     * Sends every request in this screen; each task calls makeHttpRequest on it from a background
     * thread.
     */
    JSONParser jsonParser;
    String k;
    String l;
    View listviewshow;
    String m;
    RecyclerView.Adapter mAdapter;
    CardStack mCardStack;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    String[] marks;
    String[] marks2;
    ArrayList<String> marks_alist;
    ArrayList<String> marks_alist2;
    ListView marks_listview;
    ListView marks_listview2;
    View marks_view;
    String n;
    String new_time;
    String o;
    String ongoing;
    String p;
    String q;
    String r;
    String s;
    TextView shoptitle;
    String[] status_1;
    String[] student_gender_1;
    String[] student_name_1;
    String[] student_reg_num_1;
    OptionsFabLayout fabWithOptions;
    Button search_marks;
    Button searchstudents;
    ArrayList sectionstorage;
    String[] sectionstring;
    View stackview;
    Spinner subject_name;
    Spinner subjectname;
    String[] subjectnames_list;
    String t;
    TextView timing;
    String token_code;
    TextView token_dates;
    String token_mobilenum;
    String token_num;
    String tokenwaiting;
    /**
     * Exam names from searchexamnames; its size sets the list height, so the task clears it before
     * each run.
     */
    ArrayList<String> tokentable;
    /**
     * Subject names from searchsubjects; its size drives the list height in the same way as
     * tokentable.
     */
    ArrayList<String> tokentable2;
    CardView toolbar;
    View total_marks_view;
    View total_marks_view2;
    TextView total_stds;
    EditText totalmarks;
    String totals;
    View view2;
    String waiting_tokens;
    /**
     * One Intent reused by all bottom-bar clicks; setClass swaps the target activity before each
     * startActivity.
     */
    private Intent Changeactivity = new Intent();
    /**
     * The "shopuser" preferences hold the user keys that every request reads (phone number,
     * "utype", class, section, subject) and the SCREENSIZE bucket that the tasks use for row
     * height.
     */
    SharedPreferences File;
    /**
     * Status shared by each task's two phases: set from the response's "value" field, forced to 0
     * on any failure, and checked in onPostExecute (1 renders, 2 shows a "nothing found" toast).
     */
    int value;
    String[] titles,sections;
    String[] sno;
    String[] serial;
    String[] names;
    String[] reg_num;
    String[] status;
    String[] subjects;
    String[] student_name;
    String[] student_reg_num;
    String[] student_gender;
    String[] serial2;
    String[] names2;
    String[] reg_num2;
    String[] subjects2;
    String[] percentage;
    String token_time;
    View scrollbars;
    TextView next_token_num;
    TextView next_token_code;
    TextView next_token_mobile;
    TextView next_token_time;
    String token_date;
    String tgirls,tboys;
    /**
     * Shared by searchexammarks and searchclasses; each creates a new dialog in onPreExecute and
     * dismisses it in onPostExecute.
     */
    ProgressDialog progressDialog;
    String[] percentage2;
    ArrayList<String> sectionsaraylist;
    Spinner sectionnames;
    String[] sec_string;

    /**
     * KITKAT is the minimum API level declared for onCreate.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme);
        setContentView(R.layout.sc_student_subject_syllabus);
        // Preferences must be loaded before the screen-size switch below and before initialize,
        // because both read or write through File.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        jsonParser = new JSONParser();
        mCardStack = (CardStack) findViewById(R.id.container);
        ImageView back = (ImageView) findViewById(R.id.img_tool_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        tokentable = new ArrayList<String>();
        tokentable2 = new ArrayList<String>();
        marks_alist = new ArrayList<String>();
        marks_alist2 = new ArrayList<String>();
        examnames = (ListView) findViewById(R.id.examnames);
        // Masking keeps only the size bits of screenLayout, so the switch sees SMALL, NORMAL,
        // LARGE, XLARGE or UNDEFINED.
        int layout = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        // The stored bucket later picks the per-row height resource; any size other than SMALL or
        // LARGE, XLARGE included, is saved as NORMAL.
        switch (layout) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                File.edit().putString("SCREENSIZE","SMALL").apply();
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                File.edit().putString("SCREENSIZE","NORMAL").apply();
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                File.edit().putString("SCREENSIZE","LARGE").apply();
                break;
            default:
                File.edit().putString("SCREENSIZE","NORMAL").apply();
        }
        classaraylist = new ArrayList<String>();
        sectionsaraylist = new ArrayList<String>();
        search_marks = (Button) findViewById(R.id.search_students);
        toolbar = (CardView) findViewById(R.id.toolbar);
        back1 = (Button) findViewById(R.id.back1);
        classnames = (Spinner) findViewById(R.id.classnames);
        sectionnames = (Spinner) findViewById(R.id.sectionnames);
        view2 = findViewById(R.id.view2);
        marks_view = findViewById(R.id.marks_view);
        listviewshow = findViewById(R.id.listviewshow);
        scrollbars = findViewById(R.id.scrollbars);
        stackview = findViewById(R.id.stackview);
        // Only the subject list area (view2) starts visible; the card stack and marks view stay
        // hidden until searchexammarks succeeds.
        stackview.setVisibility(View.GONE);
        marks_view.setVisibility(View.GONE);
        view2.setVisibility(View.VISIBLE);
        listviewshow.setVisibility(View.GONE);
        TextView titles2 = (TextView) findViewById(R.id.titles2);
        TextView titles1 = (TextView) findViewById(R.id.titles1);
        Typeface face = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Aharoni Bold.ttf");
        titles2.setTypeface(face);
        titles1.setTypeface(face);
        // A missing usertype reads as "", so only users stored as "student" get the floating menu
        // hidden.
        if (File.getString("usertype","").equals("student")){
            fabWithOptions = (OptionsFabLayout) findViewById(R.id.fab_l);
            fabWithOptions.setVisibility(View.GONE);
        }
        // Must run after all findViewById calls, because initialize attaches listeners to
        // examnames, back1 and search_marks.
        initialize();

    }

    public void initialize() {
        // Starts the subject request right away; the list stays empty until its onPostExecute sets
        // an adapter.
        new searchsubjects().execute();
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The position indexes subjectnames_list, the same array the list adapter was built from,
        // so the stored name matches the tapped row.
        examnames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The subject is passed through preferences rather than as a task argument, and
                // searchexammarks reads it back in doInBackground; apply runs before execute, so
                // the in-memory value is already there.
                File.edit().putString("subject_name", subjectnames_list[position]).apply();
                new searchexammarks().execute();
            }
        });
        search_marks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Wires the four bottom-bar views to their activities, all through the shared Changeactivity
     * Intent.
     */
    public void bottom() {
        View dashboard = findViewById(R.id.dashboard);
        View profile = findViewById(R.id.profile);
        View settings = findViewById(R.id.settings);
        View credits = findViewById(R.id.credits);

        dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Changeactivity.setClass(getApplicationContext(), Admin_Dashboard.class);
                startActivity(Changeactivity);
            }
        });

        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Changeactivity.setClass(getApplicationContext(), Admin_Sc_Today_Attendance.class);
                startActivity(Changeactivity);
            }
        });

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Changeactivity.setClass(getApplicationContext(), Admin_Sms_Announce_login.class);
                startActivity(Changeactivity);
            }
        });
        credits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Changeactivity.setClass(getApplicationContext(), Admin_Sc_Student_Details.class);
                startActivity(Changeactivity);
            }
        });
    }

    /**
     * Loads the subject names for the stored class, section and registration number, then shows
     * them as numbered rows in examnames.
     */
    private class searchsubjects extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears the old names and detaches the adapter so a rerun does not add to the
            // previous row count or show stale rows while loading.
            tokentable2.clear();
            examnames.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... params) {
            JSONObject json = null;
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_subject_names"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            nameValuePairs.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            nameValuePairs.add(new BasicNameValuePair("student_reg_num", File.getString("sreg_num", "")));
            // The request goes to whatever "utype" holds in preferences, passed as the first
            // argument of makeHttpRequest; a null result skips parsing and leads to value = 0.
            json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);
            if (json != null) {
                try {
                    // A response without "value" is treated as a failure. A missing
                    // "subject_names" array throws and lands in the catch.
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        JSONArray userinfo = json.getJSONArray("subject_names");
                        subjectnames_list = new String[userinfo.length()];
                        sno = new String[userinfo.length()];
                        titles = new String[userinfo.length()];
                        // sno holds 1-based serial labels, so three subjects give "1", "2", "3"
                        // beside the names.
                        int count = 1;
                        for (int i = 0; i < userinfo.length(); ++i) {
                            JSONObject c = userinfo.getJSONObject(i);
                            sno[i] = "" + (count);
                            subjectnames_list[i] = c.getString("subjects");
                            titles[i] = "Subject";
                            tokentable2.add(subjectnames_list[i]);
                            count++;
                        }
                        // Returning here keeps the server's value; only the fall-through paths
                        // below reset it.
                        return null;
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            // Reached on a null response, a missing "value" or any exception, so onPostExecute
            // draws nothing.
            value = 0;
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            if (value == 1) {
                int textsize = 0;
                // Each bucket maps to an integer string resource, and SMALL or any unexpected
                // value falls to smallscreen. Integer.parseInt throws if that resource is not
                // plain digits.
                if ("NORMAL".equals(File.getString("SCREENSIZE", ""))){
                    textsize = Integer.parseInt(getString(R.string.normalscreen));
                }else if ("LARGE".equals(File.getString("SCREENSIZE", ""))){
                    textsize = Integer.parseInt(getString(R.string.largescreen));
                }else {
                    textsize = Integer.parseInt(getString(R.string.smallscreen));
                }
                // The ListView is sized to fit all rows, not scrolled: with 4 subjects and a
                // per-row value of 120, the height becomes 480 pixels.
                examnames.getLayoutParams().height = tokentable2.size() * textsize;
                examnames.requestLayout();
                // sno, subjectnames_list and titles are parallel arrays of equal length, built
                // together in doInBackground.
                examnames.setAdapter(new List_Adapter_Exam_adapter(Student_Sc_Subject_Syllabus.this, sno, subjectnames_list, titles));
                view2.setVisibility(View.VISIBLE);
                listviewshow.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Loads the exam names for the session into examnames, using the same numbering and height
     * rules as searchsubjects.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchexamnames extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tokentable.clear();
            examnames.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... params) {
            JSONObject json = null;
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
            // Sends only the action and session number, so the exam list does not depend on class
            // or section.
            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_exam_names"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        JSONArray userinfo = json.getJSONArray("exam_names");
                        examnames_list = new String[userinfo.length()];
                        sno = new String[userinfo.length()];
                        titles = new String[userinfo.length()];
                        int count = 1;
                        for (int i = 0; i < userinfo.length(); ++i) {
                            JSONObject c = userinfo.getJSONObject(i);
                            sno[i] = "" + (count);
                            examnames_list[i] = c.getString("exams");
                            tokentable.add(examnames_list[i]);
                            titles[i] = "Exam Name";
                            count++;
                        }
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
            if (value == 1) {
                int textsize = 0;
                if ("NORMAL".equals(File.getString("SCREENSIZE", ""))){
                    textsize = Integer.parseInt(getString(R.string.normalscreen));
                }else if ("LARGE".equals(File.getString("SCREENSIZE", ""))){
                    textsize = Integer.parseInt(getString(R.string.largescreen));
                }else {
                    textsize = Integer.parseInt(getString(R.string.smallscreen));
                }
                // Uses tokentable's size, which holds the same count as examnames_list after a
                // full parse.
                examnames.getLayoutParams().height = tokentable.size() * textsize;
                examnames.requestLayout();
                examnames.setAdapter(new List_Adapter_Exam_adapter(Student_Sc_Subject_Syllabus.this, sno, examnames_list, titles));
                Toast.makeText(Student_Sc_Subject_Syllabus.this, "Exam Names Showed...", Toast.LENGTH_LONG).show();
            }
            // Status 2 is the server's answer for an empty exam list; it only shows a toast and
            // leaves the list cleared.
            if (value == 2) {
                Toast.makeText(Student_Sc_Subject_Syllabus.this, "No Exams Created...", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Fetches the syllabus entries for the tapped subject and shows them in the card stack in
     * place of the subject list.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchexammarks extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The blocking dialog stops further taps while the request runs; onPostExecute always
            // dismisses it, whatever the status.
            progressDialog = new ProgressDialog(Student_Sc_Subject_Syllabus.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            marks_alist.clear();
        }

        @Override
        protected String doInBackground(String... params) {
            JSONObject json = null;
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_extra_options"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // The subject comes from the list tap. Class and section are read from the "class" and
            // "sec" keys, not the "student_class" and "student_section" keys that searchsubjects
            // sends.
            nameValuePairs.add(new BasicNameValuePair("subject_name", File.getString("subject_name", "")));
            nameValuePairs.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            nameValuePairs.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
            // The fixed "SYLLABUS" status selects which entries this request asks for.
            nameValuePairs.add(new BasicNameValuePair("status", "SYLLABUS"));
            json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        JSONArray userinfo = json.getJSONArray("results");
                        // Eight parallel arrays, all sized to the results length so the card
                        // adapter can index them together.
                        serial = new String[userinfo.length()];
                        names = new String[userinfo.length()];
                        reg_num = new String[userinfo.length()];
                        subjects = new String[userinfo.length()];
                        marks = new String[userinfo.length()];
                        percentage = new String[userinfo.length()];
                        grade = new String[userinfo.length()];
                        ids = new String[userinfo.length()];
                        for (int i = 0; i < userinfo.length(); ++i) {
                            JSONObject c = userinfo.getJSONObject(i);
                            // Fields "one", "two" and "three" fill serial, names and subjects. A
                            // missing field throws, and value is then reset to 0.
                            serial[i] = c.getString("one");
                            names[i] = c.getString("two");
                            subjects[i] = c.getString("three");
                            ids[i] = c.getString("id");
                            // These three arrays repeat the stored class, section and subject on
                            // every row, so each card carries the same context.
                            marks[i] = File.getString("class","");
                            percentage[i] = File.getString("sec","");
                            grade[i] = File.getString("subject_name","");
                            marks_alist.add(serial[i]);
                        }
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
            // The dialog is dismissed before the status check, so it also closes on failure.
            progressDialog.dismiss();
            if (value == 1) {
                // On success the subject list (view2) is hidden and the card stack shown. The user
                // returns through the back image, which finishes the activity.
                marks_view.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                listviewshow.setVisibility(View.GONE);
                scrollbars.setVisibility(View.GONE);
                stackview.setVisibility(View.VISIBLE);
                // The argument order is serial, names, class, section, subjects, subject name,
                // ids, so the arrays go in the marks and percentage slots by position, not by
                // meaning.
                mCardStack.setAdapter(new List_Adapter_Subject_Syllabus(Student_Sc_Subject_Syllabus.this, serial, names, marks, percentage, subjects, grade, ids));
                toolbar.setBackgroundColor(getResources().getColor(R.color.cardblue));
            }
            // Status 2 means no syllabus for this subject; the subject list stays visible.
            if (value == 2) {
                Toast.makeText(Student_Sc_Subject_Syllabus.this, "No Syllabus Found...", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads class and section names from one response and puts them into the two spinners.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchclasses extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Student_Sc_Subject_Syllabus.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // The backing lists are cleared and the adapters detached, so a rerun cannot append to
            // old entries.
            classaraylist.clear();
            sectionsaraylist.clear();
            classnames.setAdapter(null);
            sectionnames.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... params) {
            JSONObject json = null;
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_class_sections"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // date_search is read from preferences, and a missing key sends an empty value.
            nameValuePairs.add(new BasicNameValuePair("date_search", File.getString("date_search", "")));
            json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        JSONArray userinfo = json.getJSONArray("class_names");
                        class_string = new String[userinfo.length()];
                        for (int i = 0; i < userinfo.length(); ++i) {
                            JSONObject c = userinfo.getJSONObject(i);
                            class_string[i] = c.getString("class");
                            classaraylist.add(class_string[i]);
                        }
                        // Sections are parsed after classes. If "section_names" is missing, the
                        // exception leaves classaraylist partly filled, but value becomes 0 and
                        // neither spinner gets an adapter.
                        JSONArray sectioninfo = json.getJSONArray("section_names");
                        sec_string = new String[sectioninfo.length()];
                        for (int i = 0; i < sectioninfo.length(); ++i) {
                            JSONObject c = sectioninfo.getJSONObject(i);
                            sec_string[i] = c.getString("sec");
                            sectionsaraylist.add(sec_string[i]);
                        }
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
            if (value == 1) {
                // Each ArrayAdapter wraps the activity's list object itself, so clearing that list
                // on the next run also empties the spinner's data.
                classnames.setAdapter(new ArrayAdapter<String>(Student_Sc_Subject_Syllabus.this, android.R.layout.simple_dropdown_item_1line, classaraylist));
                sectionnames.setAdapter(new ArrayAdapter<String>(Student_Sc_Subject_Syllabus.this, android.R.layout.simple_dropdown_item_1line, sectionsaraylist));
            }
        }
    }
}
