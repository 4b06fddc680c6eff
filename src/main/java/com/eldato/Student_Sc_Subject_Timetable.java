/*
 * Shows a student's weekly subject timetable. Tapping one of seven day rows saves that day, the
 * student's class and the student's section into shared preferences. A background POST then
 * fetches the subject rows for that day and shows them as cards in a horizontal RecyclerView in
 * place of the day list. The "shopuser" preferences file is the shared state between click
 * handlers and tasks: it holds the session number, the server address under utype, the screen size
 * and the chosen day, class and section. A second task loads class and section names into two
 * spinners. Both tasks write the same progressDialog and value fields and only update the screen
 * when value is 1.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wenchao.cardstack.CardStack;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Student_Sc_Subject_Timetable extends AppCompatActivity {

    String waiting_tokens,new_time;
    String token_num,token_mobilenum,token_time,token_date,token_code;
    String ongoing,tokenwaiting;
    int customercount;
    ProgressDialog progressDialog;
    /**
     * Preferences opened in onCreate; the day click handler writes day, class and sec here and the
     * background task reads them back when it builds the request.
     */
    SharedPreferences File;
    JSONParser jsonParser;
    /**
     * Status from the last server response, written by whichever task ran last; onPostExecute in
     * both tasks acts only when it equals 1. It is assigned only when the response has a non-null
     * value field (or reset to 0 on a parse error), so otherwise the earlier number stays.
     */
    int value;

    TextView total_stds,next_token_num,next_token_code,next_token_mobile,next_token_time,token_dates,timing,category,exam_title;
    TextView doc_name,shoptitle;

    ArrayList<String>tokentable,tokentable2;
    ArrayList<String>classaraylist,sectionsaraylist;

    String[]days,class_names,titles;
    String[]sno,status;
    String[]classstring,sectionstring,class_string,sec_string,classess,sectionss,dayss;
    String[] classes,sections;

    View scrollbars,stackview,view2;

    Button Generatetokenbtn,back,back1,back3,search_marks,searchstudents;

    EditText totalmarks,examname,examsubject,examdate;

    String   i,j,k,l,m,n,o,p,q,r,s,t;

    String   tboys,tgirls,totals;
    CardView toolbar;

    View listviewshow;

    View total_marks_view,marks_view;

    Spinner classnames,sectionnames,subjectname;
    ListView choosed,examnames;
    ListView marks_listview;
    ListView marks_listview2;
    ListView customers;
    ArrayList examsnameslist;
    /**
     * Filled with the serial of each fetched row and cleared before every request.
     */
    ArrayList<String>marks_alist,marks_alist2;
    ArrayList classstorage;
    ArrayList sectionstorage;
    ArrayList <String>Examstorage;

    View  total_marks_view2;

    String ArrayListstrings;

    Integer[] imageId;

    String[] names,reg_num,subjects,marks,percentage,grade;
    String[] names2,reg_num2,subjects2,marks2,percentage2,grade2;
    String[]exam_names,exam_names_list,subjectnames_list;
    String[] student_reg_num,student_name,student_gender,status_1,student_reg_num_1,student_name_1,student_gender_1;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    String[] serial,serial2;
    private CardStack mCardStack;
    String[]examnames_list;
    BottomNavigationView bottom_navigation;
    private Intent Changeactivity =new Intent();


    /**
     * Sets up the screen: it picks a row height from the stored screen size, sizes the day list to
     * hold all seven rows, and keeps the results panel and card stack hidden until a day is
     * chosen.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme);
        setContentView(R.layout.sc_student_subject_timetable);

        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        jsonParser = new JSONParser();

        ImageView img_back =(ImageView)findViewById(R.id.img_tool_back) ;
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        tokentable = new ArrayList();
        marks_alist = new ArrayList();
        marks_alist2 = new ArrayList();
        examnames =(ListView)findViewById(R.id.examnames);
        toolbar =(CardView)findViewById(R.id.toolbar);
        classaraylist =new ArrayList<>();
        sectionsaraylist =new ArrayList<>();

        search_marks =(Button)findViewById(R.id.search_students);
        back1 = (Button)findViewById(R.id.back1);

        classnames =(Spinner)findViewById(R.id.classnames);
        sectionnames =(Spinner)findViewById(R.id.sectionnames);

        scrollbars =findViewById(R.id.scrollbars);
        listviewshow =findViewById(R.id.listviewshow);

        stackview =findViewById(R.id.stackview);
        view2 =findViewById(R.id.view2);

        view2.setVisibility(View.GONE);
        stackview.setVisibility(View.GONE);

        int height;

        // Any SCREENSIZE other than NORMAL or LARGE, including a missing key, uses the small
        // screen height. Each of these string resources must parse as an integer, or parseInt
        // throws and onCreate fails.
        if ("NORMAL".equals(File.getString("SCREENSIZE", ""))) {
            height = Integer.parseInt(getString(R.string.normalscreen));
        } else if ("LARGE".equals(File.getString("SCREENSIZE", ""))) {
            height = Integer.parseInt(getString(R.string.largescreen));

        }else {height = Integer.parseInt(getString(R.string.smallscreen));
        }

        // Row numbers matched by index with days and titles; the adapter pairs the three arrays
        // position by position.
        String[] strings = {
                "1", "2", "3", "4","5","6","7" };

        days =new String[]{"MONDAY","TUESDAY","WEDNESDAY","THURSDAY","FRIDAY","SATURDAY","SUNDAY"};
        titles = new String[] {"DAY", "DAY", "DAY", "DAY","DAY","DAY","DAY"};



        // one row height per day of the week
        ViewGroup.LayoutParams params = examnames.getLayoutParams();
        // For example, a stored height of 60 makes the list 420 tall, so all seven days fit
        // without the list scrolling.
        params.height = height*7;
        examnames.requestLayout();
        examnames.setAdapter(new List_Adapter_Exam_adapter(this, strings,days,titles));


        String[] strings1 = {
                "1", "2", "3", "4","5","6","7" };

        String[] names =new String[]{"1","2","3","4","5","6","7"};
        String[] marks =new String[]{"1","2","3","4","5","6","7"};
        String[] total_marks =new String[]{"1","2","3","4","5","6","7"};
        String[] result =new String[]{"1","2","3","4","5","6","7"};


        mRecyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        // Horizontal orientation lets the subject cards for one day scroll sideways.
        mLayoutManager = new LinearLayoutManager(Student_Sc_Subject_Timetable.this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        view2.setVisibility(View.GONE);
        // Has to run after the views above are found, because the listeners it attaches use back1,
        // examnames and search_marks.
        initialize();

        TextView titles2 =(TextView)findViewById(R.id.titles2);
        TextView titles1 =(TextView)findViewById(R.id.titles1);

        // The font file has to exist at this assets path, or createFromAsset fails and the screen
        // does not open.
        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Aharoni Bold.ttf");
        titles2.setTypeface(font);
        titles1.setTypeface(font);

    }

    /**
     * Attaches the click listeners; it relies on the fields set in onCreate and is called once
     * from there.
     */
    public void initialize(){

        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Undoes the view swap made by the class-loading task: the day list comes back and
                // the spinner panel is hidden.
                listviewshow.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
            }
        });



        examnames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {




                // The row position indexes into days, so the list rows must stay in the same order
                // as that array; position 0 stores MONDAY. apply updates the in-memory preferences
                // at once, so the task started below reads these values even before they reach
                // disk.
                File.edit().putString("day",days[position]).apply();
                // Copies the stored student class and section into the class and sec keys, which
                // are the keys the task reads.
                File.edit().putString("class",File.getString("student_class","")).apply();
                File.edit().putString("sec",File.getString("student_section","")).apply();
                // A new task object is made per tap because an AsyncTask instance can only be
                // executed once.
                new searchexammarks().execute();

            }
        });


        search_marks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    @SuppressLint("StaticFieldLeak")
    private class searchexammarks extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is made each run and stored in the shared field, and onPostExecute
            // dismisses whatever dialog that field holds at that point.
            progressDialog = new ProgressDialog(Student_Sc_Subject_Timetable.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

            // Cleared on the UI thread before the background loop starts adding to it.
            marks_alist.clear();
        }

        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "show_extra_options"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("day", File.getString("day","")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec","")));
            params.add(new BasicNameValuePair("status", "SUBJECT"));

            // The server address comes from the utype preference. If no JSON object comes back,
            // nothing is parsed and value keeps its earlier number.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            if (json != null) {
                try {

                    if (!json.isNull("value")) {

                        value = json.getInt("value");
                        // Each result object supplies keys one to five, read as serial, subject,
                        // marks, percentage and grade. For example, three results give arrays of
                        // length 3 for every field.
                        JSONArray jsonarr = json.getJSONArray("results");

                        serial = new String[jsonarr.length()];
                        names = new String[jsonarr.length()];
                        reg_num = new String[jsonarr.length()];
                        subjects = new String[jsonarr.length()];
                        marks = new String[jsonarr.length()];
                        percentage = new String[jsonarr.length()];
                        grade = new String[jsonarr.length()];
                        classess = new String[jsonarr.length()];
                        sectionss = new String[jsonarr.length()];
                        dayss = new String[jsonarr.length()];


                        for (int i = 0; i < jsonarr.length(); i++) {
                            JSONObject jsonobj = jsonarr.getJSONObject(i);

                            serial[i] = jsonobj.getString("one");
                            subjects[i] = jsonobj.getString("two");
                            marks[i] = jsonobj.getString("three");
                            percentage[i] = jsonobj.getString("four");
                            grade[i] = jsonobj.getString("five");

                            // The class, section and day from preferences are repeated into every
                            // row, so the adapter gets arrays of the same length indexed by row.
                            classess[i] = File.getString("class","");
                            sectionss[i] = File.getString("sec","");
                            dayss[i] = File.getString("day","");


                            marks_alist.add(serial[i]);

                        }
                    }
                } catch (Exception e) {
                    // If one row fails to parse, the loop stops and the rest of the arrays stay
                    // null. Value is reset here so the adapter never receives partly filled
                    // arrays.
                    value = 0;
                    Log.d("ERROR", e.getMessage());
                }
            }
            // The return value is not used; results reach onPostExecute through the fields filled
            // above.
            return null;
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();

            // The dialog is dismissed first in every case; any value other than 1 leaves the day
            // list on screen.
            if (value == 1) {
                view2.setVisibility(View.GONE);

                // The adapter reads the arrays by shared index, so all of them must have the same
                // length.
                mRecyclerView.setAdapter(new HLVAdapter_Subject(Student_Sc_Subject_Timetable.this, serial,subjects,marks,percentage,grade,classess,sectionss,dayss));

                // Hides the day list area and shows the card region, then colours the toolbar
                // green to mark that results are showing.
                scrollbars.setVisibility(View.GONE);
                stackview.setVisibility(View.VISIBLE);
                toolbar.setBackgroundColor(getResources().getColor(R.color.cardgreen));

            }

        }

    }
    /**
     * Background task that loads the class and section names for the spinners
     * */

    @SuppressLint("StaticFieldLeak")
    private class searchclasses extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Writes the same progressDialog field as the timetable task.
            progressDialog = new ProgressDialog(Student_Sc_Subject_Timetable.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // The lists are emptied and the spinners are detached before the background thread
            // adds to the lists, so no spinner is bound to a list while it is being filled.
            classaraylist.clear();
            sectionsaraylist.clear();

            classnames.setAdapter(null);
            sectionnames.setAdapter(null);
        }

        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "show_class_sections"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("date_search", File.getString("date_search","")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""),"POST", params);

            if (json != null) {
                try {

                    if (!json.isNull("value")) {

                        value = json.getInt("value");
                        // Reads class names from objects under the key "class", then section names
                        // from a second array using the key "sec"; each name is added to the list
                        // for its spinner.
                        JSONArray jsonarr = json.getJSONArray("class_names");

                        class_string = new String[jsonarr.length()];

                        for (int i = 0; i < jsonarr.length(); i++) {
                            JSONObject jsonobj = jsonarr.getJSONObject(i);
                            class_string[i] = jsonobj.getString("class");
                            classaraylist.add(class_string[i]);
                        }

                        jsonarr = json.getJSONArray("section_names");

                        sec_string = new String[jsonarr.length()];

                        for (int i = 0; i < jsonarr.length(); i++) {
                            JSONObject jsonobj = jsonarr.getJSONObject(i);
                            sec_string[i] = jsonobj.getString("sec");
                            sectionsaraylist.add(sec_string[i]);
                        }
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();

            if (value == 1) {
                // Shows the spinner panel in place of the day list; the back1 button reverses
                // this.
                view2.setVisibility(View.VISIBLE);

                listviewshow.setVisibility(View.GONE);


                // Each spinner shows its list as single-line dropdown items, one entry per name
                // returned by the server.
                classnames.setAdapter(new ArrayAdapter<> (Student_Sc_Subject_Timetable.this, android.R.layout.simple_dropdown_item_1line, classaraylist));

                sectionnames.setAdapter(new ArrayAdapter<> (Student_Sc_Subject_Timetable.this, android.R.layout.simple_dropdown_item_1line, sectionsaraylist));

            }

        }

    }
}
